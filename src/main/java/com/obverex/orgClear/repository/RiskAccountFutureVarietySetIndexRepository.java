/*
 * Looks up futures variety set index rows, which carry broker, risk account, type and the
 * buy-open, buy-flat, sell-open and sell-flat settings. The list queries treat a null filter
 * argument as a wildcard, and one method fetches a single row by primary key.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetIndex;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("riskAccountFutureVarietySetIndexRepository")
@EntityClass(entityClass = RiskAccountFutureVarietySetIndex.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface RiskAccountFutureVarietySetIndexRepository extends
		CrudRepository<RiskAccountFutureVarietySetIndex, Long> {

	/**
	 * Both filters are optional: with instClientID "B1" and riskAccount null, every account under
	 * B1 is returned, and with both null every row is. The results are constructor-built copies of
	 * the eleven listed fields, not managed entities.
	 */
	@Query("select new  com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetIndex(id, brokerID, riskAccount,riskAccountName,typeFlag, typeName, assetType, buyOpen, buyFlat, sellOpen,sellFlat) from RiskAccountFutureVarietySetIndex p " +
			"	where (p.brokerID = :instClientID or :instClientID is null)  and (p.riskAccount = :riskAccount or :riskAccount is null)")
	public List<RiskAccountFutureVarietySetIndex> findRiskAccountSetByBrokerIDAndRiskAccount(@Param("instClientID") String instClientID, @Param("riskAccount")String riskAccount);


	/**
	 * Unlike the projection above, this returns managed entities with every column; a null
	 * instClientID returns all rows.
	 */
	@Query("select a from RiskAccountFutureVarietySetIndex a where a.brokerID = :instClientID or :instClientID is null")
	public List<RiskAccountFutureVarietySetIndex>  findAllByBrokerID(@Param("instClientID")String instClientID);


	/**
	 * Returns null when no row has the given id.
	 */
	@Query("select a from RiskAccountFutureVarietySetIndex a where a.id = :id")
	public RiskAccountFutureVarietySetIndex   getTradingRightById(@Param("id") Long id);



}
