package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.SInvestorPositionDetail;

import java.util.List;
import java.util.Map;

/**
 * Every filter is a String. getOperClientPosition takes six of them. No
 * method here declares a checked exception.
 */
@Gateway
public interface RiskBuildPositionQueryService {
	//查询客户
	Map<String, List<InstClient>> getInstClient();
	// 从内控产品表中查询内控产品信息
	public List<FundProduct> getFundProduct(String brokerID);
	//获取账户
	public List<CapitalAccount> getCapitalAccount(String brokerID, String fundID);
	//查询交易所
	public List<Exchange> getExchange();
	//加载历史仓位表操作客户持仓数据sql
	public List<SInvestorPositionDetail> getOperClientPosition(String brokerID, String fundID, String investorID, String exchID,
			String instrumentID, String direction);
}
