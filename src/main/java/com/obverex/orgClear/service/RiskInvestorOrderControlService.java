/*
 * Declares order-control maintenance around RiskInvestorOrderControl: two dropdown lookups, a
 * query, three writes that each pair an entity with a condition entity and return a list, and a
 * void sync method.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorOrderControl;

import java.util.List;

@Gateway
public interface RiskInvestorOrderControlService {

	/**
	 * 描述:新增页“客户主体”下拉框查询
	 */
	List<InstClient> findInstClients();

	/**
	 * 描述: 交易所下拉框查询
	 */
	List<Exchange> findExchanges();

	List<RiskInvestorOrderControl> query(RiskInvestorOrderControl riskInvestorOrderControl) throws ServiceException;

	/**
	 * The condition entity is passed apart from the one being saved, and the returned list has the
	 * same type as the result of query.
	 */
	List<RiskInvestorOrderControl> save(RiskInvestorOrderControl save, RiskInvestorOrderControl condition) throws ServiceException;

	List<RiskInvestorOrderControl> update(RiskInvestorOrderControl update, RiskInvestorOrderControl condition) throws ServiceException;

	List<RiskInvestorOrderControl> del(RiskInvestorOrderControl del, RiskInvestorOrderControl condition) throws ServiceException;

	void dataAddToTSyncInvestorRiskRule();
}
