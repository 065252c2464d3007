/*
 * Counts the whole days from one yyyyMMdd settlement date to a later one, giving 0 when the second
 * is not later or either date fails to parse, after logging the error.
 */
package com.obverex.orgClear.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>： 结算时间差</p>
 */
public class DiffDays {
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * 计算持仓天数
	 * @param settleDate 开仓结算日
	 * @param nextSettleDate 查询日下一结算日
	 * @return 持仓天数
	 */
	public Long getDiffDays(String settleDate, String nextSettleDate) {
		if (nextSettleDate.compareTo(settleDate) <= 0) {
			return 0L;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(Constants.CONST_DATAFORMAT);
			try {
				Date startDate = sdf.parse(settleDate);
				Date endDate = sdf.parse(nextSettleDate);
				// Two days apart gives 172800000 ms divided by 86400000, which is 2.
				return (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
			} catch (ParseException e) {
				logger.error(e);
			}
		}
		return 0L;
	}
}
