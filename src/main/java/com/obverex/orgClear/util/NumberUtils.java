/*
 * Rounds numbers half-up to fixed scales, turns null, blank or non-finite input into 0, turns zero
 * divisors into 1, and does double arithmetic through BigDecimal. Doubles are converted through
 * Double.toString, the shortest decimal that gives back the same double, so results follow the
 * printed value rather than the binary one.
 */
package com.obverex.orgClear.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * 数值工具：四舍五入格式化、空值转 0、除数 0 转 1、精确的 double 加减乘。
 */
public class NumberUtils {

	/** 保留 scale 位小数（四舍五入）；null 返回 null */
	public static BigDecimal formatBigDecimal(BigDecimal value, int scale) {
		if (value == null) {
			return null;
		}
		return value.setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/** null 转 0 */
	public static BigDecimal formatBigDecimalNullTo0(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/** null 转 0 */
	public static long formatNullOrBlankTo0(Long value) {
		return value == null ? 0L : value.longValue();
	}

	/** 保留 2 位小数（四舍五入） */
	public static BigDecimal formatdouble(double value) {
		return formatdouble(value, 2);
	}

	/** 保留 2 位小数（四舍五入）；null 转 0 */
	public static BigDecimal formatdouble(BigDecimal value) {
		return formatBigDecimalNullTo0(value).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/** 保留 scale 位小数（四舍五入）；非数（NaN、无穷）按 0 */
	public static BigDecimal formatdouble(double value, int scale) {
		// NaN and the infinities become 0 because BigDecimal cannot represent them and its
		// constructor would throw.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			value = 0;
		}
		// The double 2.675 lies just below 2.675, so new BigDecimal(double) would round it to
		// 2.67; Double.toString gives "2.675", which rounds to 2.68.
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/** 保留 4 位小数（四舍五入） */
	public static BigDecimal formatdouble4(double value) {
		return formatdouble(value, 4);
	}

	/** 保留 4 位小数（四舍五入）；null 转 0 */
	public static BigDecimal formatdouble4(BigDecimal value) {
		return formatBigDecimalNullTo0(value).setScale(4, BigDecimal.ROUND_HALF_UP);
	}

	/** 用作除数：null 或 0 转 1 */
	public static BigDecimal formatdouble0to1(Number value) {
		if (value == null) {
			return BigDecimal.ONE;
		}
		BigDecimal d = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
		// compareTo ignores scale, so 0.00 also counts as zero, where equals would miss it.
		return d.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : d;
	}

	/** 用作除数：0 转 1 */
	public static int formatint0to1(int value) {
		return value == 0 ? 1 : value;
	}

	/** 字符串转 double；空白转 0 */
	public static double getDouble(String value) {
		if (StringUtils.isBlank(value)) {
			return 0;
		}
		// Non-numeric text throws NumberFormatException; only blank input maps to 0.
		return Double.parseDouble(value.trim());
	}

	/** 字符串转 BigDecimal；空白转 0 */
	public static BigDecimal strToDecimal(String value) {
		if (StringUtils.isBlank(value)) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(value.trim());
	}

	/** 数据串（可含千分位逗号、科学计数法）转 BigDecimal；空白转 0 */
	public static BigDecimal formatDataToBigdecimal(String value) {
		if (StringUtils.isBlank(value)) {
			return BigDecimal.ZERO;
		}
		// Only commas are removed, so "1,234.5" becomes 1234.5, and the BigDecimal parser accepts
		// "1.2E3".
		return new BigDecimal(value.trim().replace(",", ""));
	}

	/** 四舍五入到 scale 位 */
	public static double roundDouble(double value, int scale) {
		return formatdouble(value, scale).doubleValue();
	}

	/** 四舍五入到 4 位 */
	public static double roundDouble4(double value) {
		return roundDouble(value, 4);
	}

	/** 精确加法 */
	public static double add(double v1, double v2) {
		// Adding 0.1 and 0.2 this way yields 0.3, where plain double addition gives
		// 0.30000000000000004.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/** 精确减法 */
	public static double sub(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/** 精确乘法 */
	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
