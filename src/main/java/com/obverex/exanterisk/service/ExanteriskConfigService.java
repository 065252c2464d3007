package com.obverex.exanterisk.service;

import com.obverex.orgClear.entity.account.TradeUser;

import java.util.List;

/** 
 * 【风控接口】查询风控管理员列表   
 */
public interface ExanteriskConfigService {

	/** 
	 * 【风控接口】查询风控管理员列表   
	 **/
	List<TradeUser> queryRiskManagerList();

}
