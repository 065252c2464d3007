/*
 * Declares maintenance of RiskPLLastPriceParam records. It offers dropdown lookups for clients,
 * exchanges, products by exchange ID and instruments, writes that pair the changed entity with a
 * condition entity, and a query by example entity.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.tradeparam.Product;

import java.util.List;
import java.util.Map;

@Gateway
public interface RiskPLLastPriceParamService {

	/**
	 * 描述:新增页“客户主体”下拉框查询
	 */
	List<InstClient> findInstClients();

	/**
	 * 描述: 交易所下拉框查询
	 */
	List<Exchange> findAll();

	/**
	 * 描述:通过交易所获取品种代码
	 */
	List<Product> findProductIDByExchID(String exchID);

	/**
	 * 描述:合约下拉框查询
	 */
	List<Map<String, String>> queryChangeInst(RiskPLLastPriceParam riskPLLastPriceParam);

	/**
	 * add, delete and update each return a list and declare ServiceException; findByQuery declares
	 * no checked exception.
	 */
	List<RiskPLLastPriceParam> add(RiskPLLastPriceParam add, RiskPLLastPriceParam condition) throws ServiceException;

	List<RiskPLLastPriceParam> delete(RiskPLLastPriceParam del, RiskPLLastPriceParam condition) throws ServiceException;

	List<RiskPLLastPriceParam> update(RiskPLLastPriceParam update, RiskPLLastPriceParam condition) throws ServiceException;

	List<RiskPLLastPriceParam> findByQuery(RiskPLLastPriceParam query);

}
