package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.tmp.TmpSubPositionQuery;

import java.util.List;

/**
 * findByQuery takes four Strings: settle date, trader ID, account ID and currency.
 */
@Gateway
public interface SubPositionService {

	/**
	 * 查询所有子账户持仓数据
	 */
	public List<SubPosition> findAll();

	/**
	 * 根据经纪公司代码和子账户查找子账户持仓数据
	 */
	public List<TmpSubPositionQuery> findByQuery(String settleDate, String traderID, String accountID,String currency);
	
}
