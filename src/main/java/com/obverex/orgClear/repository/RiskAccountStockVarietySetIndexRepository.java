/*
 * Looks up stock variety set index rows, which carry broker, risk account, type and buy and sell
 * settings; the stock detail queries join on their id. The account query treats either argument as
 * optional: broker "B1" with a null account returns all of B1's accounts.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetIndex;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskAccountStockVarietySetIndexRepository")
@EntityClass(entityClass = RiskAccountStockVarietySetIndex.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface RiskAccountStockVarietySetIndexRepository extends
		CrudRepository<RiskAccountStockVarietySetIndex, Long> {

	/**
	 * 根据经纪商ID和风控账户查询
	 * @param instClientID
	 * @param riskAccount
	 * @return
	 */
	@Query("select new  com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetIndex(id, brokerID, riskAccount,riskAccountName,typeFlag, typeName, assetType,buy,sell) from RiskAccountStockVarietySetIndex p " +
			"	where (p.brokerID = :instClientID or :instClientID is null)  and (p.riskAccount = :riskAccount or :riskAccount is null)")
	public List<RiskAccountStockVarietySetIndex> findRiskAccountSetByBrokerIDAndRiskAccount(@Param("instClientID") String instClientID, @Param("riskAccount")String riskAccount);


	/**
	 * Unlike the projection above, which copies nine fields into unmanaged objects, this returns
	 * managed entities with every column. A null instClientID returns every row.
	 */
	@Query("select a from RiskAccountStockVarietySetIndex a where a.brokerID = :instClientID or :instClientID is null")
	public List<RiskAccountStockVarietySetIndex>  findAllByBrokerID(@Param("instClientID")String instClientID);


}
