package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskOperLog;

import java.util.List;
import java.util.Map;

/**
 * @Description: 新风控操作日志Service
 */
@Gateway
public interface RiskOperLogService {

	/**
	 * 添加日志
	 * 
	 * @param accInstClientID
	 * @param accId
	 * @param new_o
	 * @param old_o
	 */
	void addCompareLog(String accInstClientID, String accId, Object new_o, Object old_o);

	/**
	 * 添加日志
	 * 
	 * @param accInstClientID
	 * @param accId
	 * @param entity
	 * @param operType
	 */
	void addCompareLog(String accInstClientID, String accId, Object entity, String operType);

	/**
	 * 添加日志
	 * 
	 * @param accInstClientID
	 * @param accId
	 * @param new_o
	 * @param old_o
	 * @param currMenuId
	 */
	void addCompareLog(String accInstClientID, String accId, Object new_o, Object old_o, String currMenuId);

	/**
	 * 添加日志
	 * 
	 * @param accInstClientID
	 * @param accId
	 * @param entity
	 * @param operType
	 * @param currMenuId
	 */
	void addCompareLog(String accInstClientID, String accId, Object entity, String operType, String currMenuId);

	/**
	 * 添加日志
	 * 
	 * @param accInstClientID
	 * @param accId
	 * @param operType
	 * @param operFuncDesc
	 * @param operContent
	 * @param operContentDesc
	 */

	void addCompareLog(String accInstClientID, String accId, String operType, String operFuncDesc, String operContent, String operContentDesc);

	/**
	 * 添加日志
	 * 
	 * @param accInstClientID
	 * @param accId
	 * @param operType
	 * @param operFuncDesc
	 * @param operContent
	 * @param operContentDesc
	 * @param currMenuId
	 */
	void addCompareLog(String accInstClientID, String accId, String operType, String operFuncDesc, String operContent, String operContentDesc, String currMenuId);

	/**
	 * 展示策略变更历史信息（任意时间任意多个资金帐号加资金帐户IDInvestor id放入logvalue字段里）
	 * 
	 * @param instClientID
	 * @param menuId
	 * @param accType
	 * @param accId
	 * @param operUserId
	 * @param begindate
	 * @param enddate
	 */
	List<RiskOperLog> getRiskOperLogList(String instClientID, String menuId, String accType, String accId, String operUserId, String begindate, String enddate);

	/**
	 * 获取所有的客户信息
	 */
	public Map<String, List<InstClient>> getAllInstClient();

	/**
	 * 根据Id和类型获取对应的中文名称
	 * 
	 * @param accInstClientID
	 * @param accType
	 */
	public List<RiskOperLog> getFundProductOrSubAccount(String accInstClientID, String accType);

	/**
	 * 根据字符串的方式获取结果
	 * 
	 * @param accInstClientID
	 * @param accType
	 */
	public List<RiskOperLog> getFundProductOrSubAccount2(String accInstClientID, String accType);

	/**
	 * 根据账户说明类型获取日志操作范围
	 * 
	 * @param accType
	 */
	List<RiskIndexTplDict> getRiskIndexTplDict(String accType);

	/**
	 * 获取所有用户
	 */
	public List<TradeUser> getAllUser(String brokerID);

	/**
	 * 获取所有的风控模板
	 */
	public List<RiskIndexTpl> getAllTpl(String accType);
}
