package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.SubOffsetDetail;

import java.util.List;

/**
 * All four filters are Strings in the order subAccountID, tradeDate, instClientID, type, so swapped
 * arguments still compile.
 */
@Gateway
public interface SubOffsetDetailService {

	/**
	 * 根据条件查询平仓明细
	 * @return
	 */

	public List<SubOffsetDetail> billQuerySubOffset(String subAccountID,String tradeDate, String instClientID, String type);
}
