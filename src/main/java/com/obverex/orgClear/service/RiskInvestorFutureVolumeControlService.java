package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorFutureVolumeControl;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;

import java.util.List;

/**
 * update, delete and save all take the broker ID, the account ID and the account type.
 */
@Gateway
public interface RiskInvestorFutureVolumeControlService {
	// 新增（取当前登陆用户管理的所有客户）
	List<InstClient> getCurrentInstClient();

	// 新增（取对应客户的投资者账户）
	List<CapitalAccount> getInvestor(String instClientID);

	// 查询商品
	List<Product> getProduct(String exchangeID);

	// 查询合约ID
	List<Instrument> getInstrument(String productID, String productType);

	// 根据内控产品代码和期权编码查询投资者持仓量控制
	List<RiskInvestorFutureVolumeControl> find(String clientID, String accountID, String type);

	// 更新
	List<RiskInvestorFutureVolumeControl> update(RiskInvestorFutureVolumeControl riskInvestorFutureVolumeControl, String brokerID, String investorID, String type) throws ServiceException;

	// 删除
	List<RiskInvestorFutureVolumeControl> delete(RiskInvestorFutureVolumeControl riskInvestorFutureVolumeControl, String brokerID, String accountID, String type) throws ServiceException;

	// 新增
	List<RiskInvestorFutureVolumeControl> save(RiskInvestorFutureVolumeControl add, String brokerID, String accountID, String type) throws ServiceException;

	/* 同步到tsync_investor_risk_rule */
	void dataToSync();
}
