package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskFutureRiskControl;

import java.util.List;

/**
 * find takes clientID and investorID, while getInvestor takes instClientID. The three write
 * methods share the brokerID and investorID parameters and declare ServiceException.
 */
@Gateway
public interface RiskFutureRiskControlService {
	// 新增（取当前登陆用户管理的所有客户）
	List<InstClient> getCurrentInstClient();

	// 新增（取对应客户的投资者账户）
	List<CapitalAccount> getInvestor(String instClientID);

	// 查询
	List<RiskFutureRiskControl> find(String clientID, String investorID);

	// 更新
	List<RiskFutureRiskControl> update(RiskFutureRiskControl riskFutureRiskControl, String brokerID, String investorID) throws ServiceException;

	// 删除
	List<RiskFutureRiskControl> delete(RiskFutureRiskControl riskFutureRiskControl, String brokerID, String investorID) throws ServiceException;

	// 新增
	List<RiskFutureRiskControl> save(RiskFutureRiskControl riskFutureRiskControl, String brokerID, String investorID) throws ServiceException;

	/**
	 * Declares no checked exception, unlike the write methods above.
	 */
	void dataToSync();

}
