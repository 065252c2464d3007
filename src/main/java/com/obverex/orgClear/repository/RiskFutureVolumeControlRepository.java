/*
 * Manages volume-control rows (RiskFutureVolumeControlEntity) and the staging table
 * t_sync_investorriskrule. The first finder and the bulk delete share the same five-part key of
 * broker, fund, exchange, product and product class, so a caller can read and remove exactly the
 * same set of rows. Two native inserts write sync rows that differ only in which control-value
 * column they fill, integer or decimal. deleteSync empties the staging table. Every write method
 * runs under REQUIRED propagation, joining the caller's transaction when there is one.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskFutureVolumeControlRepository")
@EntityClass(entityClass = RiskFutureVolumeControlEntity.class)
public interface RiskFutureVolumeControlRepository extends CrudRepository<RiskFutureVolumeControlEntity, Long>{

	/**
	 * All five arguments are compared with = and none has a null escape, so a null for any key
	 * yields an empty list. Filtering is by broker, fund, exchange, product and product class.
	 */
	@Query("select a from RiskFutureVolumeControlEntity a where a.brokerID = :brokerID and a.fundID = :fundID and a.exchangeID = :exchID and a.productID = :productID and a.productClass = :productClass")
	List<RiskFutureVolumeControlEntity> findAllByBrokerIDAndProductIDAndExhangeIDAndProductID(@Param("brokerID") String brokerID, @Param("fundID") String fundID, @Param("exchID") String exchID, @Param("productID") String productID, @Param("productClass") String productClass);
	
	/**
	 * Matches on brokerID and fundID only, so it returns every exchange, product and product class
	 * under that pair.
	 */
	@Query("select a from RiskFutureVolumeControlEntity a where a.brokerID = :brokerID and a.fundID = :fundID")
	List<RiskFutureVolumeControlEntity> findAllByBrokerIDAndProductID(@Param("brokerID") String brokerID,@Param("fundID") String fundID);
	
	/**
	 * This is a bulk JPQL delete on the same five keys as the first finder. It does not load the
	 * entities, so nothing cascades and entities already held in the current persistence context
	 * are not refreshed. It returns void, so the caller cannot learn how many rows were removed.
	 */
	@Modifying
    @Transactional(propagation= Propagation.REQUIRED)
	@Query("delete from RiskFutureVolumeControlEntity t where t.brokerID = :brokerID and t.fundID = :fundID and t.exchangeID = :exchID and t.productID = :productID and t.productClass = :productClass")
	void deleteDataByBrokerIDAndFundIDAndExchangeIDAndProductID(@Param("brokerID") String brokerID, @Param("fundID") String fundID, @Param("exchID") String exchID, @Param("productID") String productID, @Param("productClass") String productClass);

	/**
	 * Returns every row, with no filter.
	 */
	@Query("select a from RiskFutureVolumeControlEntity a ")
	List<RiskFutureVolumeControlEntity> findAddData();
	
	/**用于数据写入T_SYNC_INVESTORRISKRULE,参数带整数*/
	@Modifying
	@Transactional(propagation= Propagation.REQUIRED)
	@Query(value ="insert into t_sync_investorriskrule(brokerID, investorID,productclass, riskCode, riskName, riskDimType, riskDimID, riskCtrlValInt, resetTimeGap) "+
					"VALUES(:brokerID,:InvestorID,:productclass,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:RiskCtrlValInt,:ResetTimeGap); ",nativeQuery = true)
	int insertIntoSync(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID,@Param("productclass")String productClass,@Param("RiskCode")String riskCode,
                       @Param("RiskName") String riskName, @Param("RiskDimType") String riskDimType, @Param("RiskDimID") String riskDimID,
                       @Param("RiskCtrlValInt") Integer riskCtrlValInt, @Param("ResetTimeGap") String resetTimeGap);

	/**用于数据写入T_SYNC_INVESTORRISKRULE，参数带小数*/
	@Modifying
	@Transactional(propagation= Propagation.REQUIRED)
	@Query(value ="insert into t_sync_investorriskrule(brokerID, investorID,productclass, riskCode, riskName, riskDimType, riskDimID, riskctrlvaldouble, resetTimeGap) "+
			  		"VALUES(:brokerID,:InvestorID,:productclass,:RiskCode,:RiskName,:RiskDimType,:RiskDimID,:riskctrlvaldouble,:ResetTimeGap); ",nativeQuery = true)
	int insertIntoSync2(@Param("brokerID") String brokerID, @Param("InvestorID") String investorID, @Param("productclass")String productClass,@Param("RiskCode")String riskCode,
                        @Param("RiskName") String riskName, @Param("RiskDimType") String riskDimType, @Param("RiskDimID") String riskDimID,
                        @Param("riskctrlvaldouble") Double riskCtrlValDouble, @Param("ResetTimeGap") String resetTimeGap);

	/**
	 * The where 1=1 condition holds for every row, so this clears the whole
	 * t_sync_investorriskrule table. That includes rows written by insertIntoSync and
	 * insertIntoSync2 here and by the risk-control repository's insert into the same table.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_sync_investorriskrule where 1=1; ",nativeQuery = true)
	void deleteSync();
}
