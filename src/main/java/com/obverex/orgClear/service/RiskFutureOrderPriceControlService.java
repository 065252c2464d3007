package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskFutureOrderPriceControl;
import com.obverex.orgClear.entity.tradeparam.Product;

import java.util.List;

/**
 * update, delete and save all take brokerID and investorID as Strings, return a list and declare
 * ServiceException. The lookups declare none.
 */
@Gateway
public interface RiskFutureOrderPriceControlService {
	// 查询当前用户所管辖的客户
	List<InstClient> getCurrentInstClient();

	// 根据系统类型和客户编号查询子资金帐号
	List<CapitalAccount> getInvestor(String brokerID);

	// 根据交易所ID查询商品ID
	List<Product> getProduct(String exchangeID);

	// 根据客户编号和子资金账号查询可编辑的结构和报单价差
	List<RiskFutureOrderPriceControl> findByBrokerIDAndInvestorID(String brokerID, String investorID);

	// 人工参与参数修改
	List<RiskFutureOrderPriceControl> update(RiskFutureOrderPriceControl modify, String brokerID, String investorID) throws ServiceException;

	// 人工参与参数删除
	List<RiskFutureOrderPriceControl> delete(RiskFutureOrderPriceControl riskFutureOrderPriceControl, String brokerID, String investorID) throws ServiceException;

	// 人工参与参数增加
	List<RiskFutureOrderPriceControl> save(RiskFutureOrderPriceControl riskFutureOrderPriceControl, String brokerID, String investorID) throws ServiceException;

	/**
	 * Takes nothing and returns nothing, and declares no checked exception.
	 */
	void dataToSync();

}
