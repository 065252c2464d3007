/*
 * Static helpers shared by the FOF risk services in this package; the private constructor prevents
 * instances. div, s8 and bd round to eight decimals with HALF_UP. Missing or non-finite input
 * becomes null rather than an exception, and callers test for that null.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * FOF风控各服务共用：实体转Map与复制、空值按0计、除法（分母为0或空时为null）、数值转换、逗号分隔的产品列表。
 */
final class FOFRiskHelper {
	private FOFRiskHelper() {
	}

	/**
	 * Each bean becomes a map of its readable properties, minus the class entry that
	 * PropertyUtils.describe adds for getClass; reflection errors become IllegalStateException.
	 */
	static List<Map<String, Object>> toMaps(List<?> rows) {
		List<Map<String, Object>> maps = new ArrayList<>();
		for (Object o : rows) {
			try {
				Map<String, Object> m = new LinkedHashMap<>(PropertyUtils.describe(o));
				m.remove("class");
				maps.add(m);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return maps;
	}

	static BigDecimal nz(BigDecimal v) {
		return v == null ? BigDecimal.ZERO : v;
	}

	static BigDecimal div(BigDecimal a, BigDecimal b) {
		// Example: 1 / 3 gives 0.33333333, while a zero divisor or a null on either side gives
		// null.
		return a == null || b == null || b.signum() == 0 ? null : a.divide(b, 8, RoundingMode.HALF_UP);
	}

	/** 逗号分隔的产品代码；空串为 null（不限） */
	static List<String> ids(String csv) {
		// Spaces around commas are dropped, so " A , B " gives A and B; Arrays.asList returns a
		// fixed-size list.
		return csv == null || csv.trim().isEmpty() ? null : Arrays.asList(csv.trim().split("\\s*,\\s*"));
	}

	static BigDecimal s8(BigDecimal v) {
		return v == null ? null : v.setScale(8, RoundingMode.HALF_UP);
	}

	static Double dbl(BigDecimal v) {
		return v == null ? null : v.doubleValue();
	}

	/** 非有限值（NaN、无穷）为 null，其余保留8位小数 */
	static BigDecimal bd(double v) {
		return Double.isNaN(v) || Double.isInfinite(v) ? null : BigDecimal.valueOf(v).setScale(8, RoundingMode.HALF_UP);
	}

	static Double num(double v) {
		return Double.isNaN(v) || Double.isInfinite(v) ? null : v;
	}

	/** 同类新对象，复制全部属性 */
	@SuppressWarnings("unchecked")
	static <T> T copy(T o) {
		try {
			// Needs an accessible no-argument constructor, and the copy is shallow, so nested
			// objects are shared with the source.
			T c = (T) o.getClass().newInstance();
			PropertyUtils.copyProperties(c, o);
			return c;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 成交金额；未推送时按 价格 * 数量 * 合约乘数 */
	static BigDecimal tradeAmount(FOFRiskOperTrade t) {
		// Example: price 10, volume 2 and multiplier 300 give 6000; a missing multiplier counts as
		// 1, and a missing price or volume yields 0.
		return t.getTradeAmnt() != null ? t.getTradeAmnt() : nz(t.getTradePrice())
				.multiply(BigDecimal.valueOf(t.getTradeVolume() == null ? 0 : t.getTradeVolume()))
				.multiply(BigDecimal.valueOf(t.getVolumeMultiple() == null ? 1 : t.getVolumeMultiple()));
	}

	static boolean contains(String value, String part) {
		// A null or blank part matches anything; otherwise the trimmed part must occur in a
		// non-null value.
		return part == null || part.trim().isEmpty() || (value != null && value.contains(part.trim()));
	}
}
