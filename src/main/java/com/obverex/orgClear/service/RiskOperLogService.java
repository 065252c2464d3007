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
	 * @param module
	 * @param operType
	 * @param oldValue
	 * @param newValue
	 */
	void addCompareLog(String module, String operType, Object oldValue, Object newValue);

	/**
	 * 添加日志
	 * 
	 * @param module
	 * @param operType
	 * @param already
	 * @param waitFor
	 */
	void addCompareLog(String module, String operType, Object already, String waitFor);

	/**
	 * 添加日志
	 * 
	 * @param module
	 * @param operType
	 * @param oldValue
	 * @param newValue
	 * @param fundProductID
	 */
	void addCompareLog(String module, String operType, Object oldValue, Object newValue, String fundProductID);

	/**
	 * 添加日志
	 * 
	 * @param module
	 * @param operType
	 * @param oldValue
	 * @param newValue
	 * @param fundProductID
	 */
	void addCompareLog(String module, String operType, Object oldValue, String newValue, String fundProductID);

	/**
	 * 添加日志
	 * 
	 * @param module
	 * @param operType
	 * @param oldValue
	 * @param newValue
	 * @param symbol1
	 * @param symbol2
	 */

	void addCompareLog(String module, String operType, String oldValue, String newValue, String symbol1, String symbol2);

	/**
	 * 添加日志
	 * 
	 * @param module
	 * @param operType
	 * @param oldValue
	 * @param newValue
	 * @param symbol1
	 * @param symbol2
	 * @param fundProductID
	 */
	void addCompareLog(String module, String operType, String oldValue, String newValue, String symbol1, String symbol2, String fundProductID);

	/**
	 * 展示策略变更历史信息（任意时间任意多个资金帐号加资金帐户IDInvestor id放入logvalue字段里）
	 * 
	 * @param module
	 * @param operType
	 * @param tradingDayStart
	 * @param tradingDayEnd
	 * @param fundAccountID
	 * @param investor
	 * @param brokerID
	 */
	List<RiskOperLog> getRiskOperLogList(String module, String operType, String tradingDayStart, String tradingDayEnd, String fundAccountID, String investor, String brokerID);

	/**
	 * 获取所有的客户信息
	 */
	public Map<String, List<InstClient>> getAllInstClient();

	/**
	 * 根据Id和类型获取对应的中文名称
	 * 
	 * @param ids
	 * @param type
	 */
	public List<RiskOperLog> getFundProductOrSubAccount(String ids, String type);

	/**
	 * 根据字符串的方式获取结果
	 * 
	 * @param ids
	 * @param type
	 */
	public List<RiskOperLog> getFundProductOrSubAccount2(String ids, String type);

	/**
	 * 根据模板ID获取模板访问的资金帐号
	 * 
	 * @param tplId
	 */
	List<RiskIndexTplDict> getRiskIndexTplDict(String tplId);

	/**
	 * 获取所有用户
	 */
	public List<TradeUser> getAllUser(String usageType);

	/**
	 * 获取所有的风控模板
	 */
	public List<RiskIndexTpl> getAllTpl(String usageType);
}
