/*
 * Maintains volume control rules for sub accounts, keyed by broker, sub account, exchange,
 * product, product class and instrument. The lookups separate product-level rules, stored with an
 * empty instrumentID, from instrument-level rules with a non-empty one. One delete removes an
 * exact key. insertIntoSync writes a rule row into t_sync_investorriskrule with native SQL rather
 * than through this entity.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVolumeControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskAccountFutureVolumeControlRepository")
@EntityClass(entityClass = RiskAccountFutureVolumeControlEntity.class)
public interface RiskAccountFutureVolumeControlRepository extends
		CrudRepository<RiskAccountFutureVolumeControlEntity, Long> {

	/**
	 * Both arguments are optional wildcards; with brokerID "B1" and subAccountID null it returns
	 * every rule under B1.
	 */
	@Query("select a from RiskAccountFutureVolumeControlEntity a " +
			" where (a.brokerID = :brokerID or :brokerID is null) and (a.subAccountID = :subAccountID or :subAccountID is null)")
	public List<RiskAccountFutureVolumeControlEntity> findAllByBrokerID(@Param("brokerID")String instClientID, @Param("subAccountID") String subAccountID);


	/**
	 * Matches only product-level rules, whose instrumentID is the empty string. A row with a null
	 * instrumentID is returned by neither this query nor the next, because comparisons with null
	 * never hold. Only brokerID may be passed as null to act as a wildcard.
	 */
	@Query("select a from RiskAccountFutureVolumeControlEntity a where (a.brokerID = :brokerID or :brokerID is null) and a.subAccountID = :subAccountID " +
			"and a.exchangeID = :exchID and a.productID = :productID and a.instrumentID = '' and a.productClass = :productClass")
	public List<RiskAccountFutureVolumeControlEntity> findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountID(@Param("brokerID")String instClientID,
																											   @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
																											   @Param("productID") String productID, @Param("productClass") String productClass);


	/**
	 * Matches the instrument-level rules under the given product, those whose instrumentID is a
	 * non-empty string.
	 */
	@Query("select a from RiskAccountFutureVolumeControlEntity a where (a.brokerID = :brokerID or :brokerID is null) and a.subAccountID = :subAccountID " +
			"and a.exchangeID = :exchID and a.productID = :productID and a.instrumentID <> '' and a.productClass = :productClass")
	public List<RiskAccountFutureVolumeControlEntity>  findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountIDAndInstrumentIDIsNULL(@Param("brokerID")String instClientID,
																																	  @Param("subAccountID") String subAccountID, @Param("exchID") String exchID,
																																	  @Param("productID") String productID, @Param("productClass") String productClass);


	/**
	 * Matches one exact instrumentID, or rows with a null instrumentID when null is passed.
	 * Passing "" selects the product-level rule, giving the same rows as the empty-string query
	 * above.
	 */
	@Query("select a from RiskAccountFutureVolumeControlEntity a where (a.brokerID = :brokerID or :brokerID is null) and a.subAccountID = :subAccountID " +
			"and a.exchangeID = :exchID and a.productID = :productID and (a.instrumentID = :instrumentID or (a.instrumentID is null and :instrumentID is null)) and a.productClass = :productClass")
	public List<RiskAccountFutureVolumeControlEntity>  findAllByBrokerIDAndProductIDAndExhangeIDAndSubAccountIDAndInstrumentID(@Param("brokerID")String instClientID,
																																		   @Param("subAccountID") String subAccountID,
																																		   @Param("exchID") String exchID,
																																		   @Param("productID") String productID,
																																		   @Param("instrumentID") String instrumentID, @Param("productClass") String productClass);

	/**
	 * Bulk JPQL delete that joins the caller's transaction or starts one; it bypasses the
	 * persistence context, so entities already loaded keep their state. Every argument is compared
	 * with plain equality, so a null brokerID or instrumentID deletes nothing, unlike the lookups
	 * that accept null.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RiskAccountFutureVolumeControlEntity t where t.brokerID = :brokerID and t.subAccountID = :subAccount and t.exchangeID = :exchID and t.productID = :productID and t.instrumentID = :instrumentID and t.productClass = :productClass")
	public void deleteDataByBrokerIDAndSubAccountAndExchangeIDAndProductID(@Param("brokerID") String brokerID,
																		@Param("subAccount") String subAccount,
																		@Param("exchID") String exchID,
																		@Param("productID") String productID,
																		@Param("instrumentID") String instrumentID, @Param("productClass") String productClass);



	/**
	 * Returns every rule without filtering.
	 */
	@Query("select a from RiskAccountFutureVolumeControlEntity a " )
	public  List<RiskAccountFutureVolumeControlEntity>  findAllData();


	/**
	 * Returns the inserted row count reported by the database. Every value, including
	 * riskCtrlValInt and resetTimeGap, is bound as a String.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sync_investorriskrule(brokerID, investorID, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap) VALUES(:brokerID,:InvestorID,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ", nativeQuery = true)
	int insertIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID,
						@Param("RiskCode")String riskCode,
						@Param("RiskName") String riskName,
						@Param("RiskDimType") String riskDimType,
						@Param("RiskDimID") String riskDimID,
						@Param("RiskCtrlValInt") String riskCtrlValInt, @Param("ResetTimeGap") String resetTimeGap);




}
