/*
 * Reads and deletes the contract rows tied to a futures variety restriction index row through
 * their pID. deleteByPID removes all contract rows of one index id in a single native statement,
 * and findByPID loads them. findByInnerAccountAndExchAndProduct goes the other way, from an inner
 * account, exchange and product to the index rows whose contracts cover it.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionContracts;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@EntityClass(entityClass = FutureVarietiesRestrictionContracts.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface FutureVarietiesRestrictionContractRepository extends CrudRepository<FutureVarietiesRestrictionContracts, Long>{
	
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from  t_future_varieties_restriction_contracts  where p_id=:pID", nativeQuery = true)
	void deleteByPID(@Param("pID") long pID);

	/**
	 * Links the account to the index by fund and client and keeps only productClass '1' contracts.
	 * A contract naming the product and one naming 'default' can both match, and each match yields
	 * its index row, so one index row can appear more than once.
	 */
	@Query("select fi from FutureVarietiesRestrictionContracts fc,FutureVarietiesRestrictionIndex fi,CapitalAccount c "
			+ "where c.fundProductID = fi.fundID and fi.brokerID = c.instClientID and fi.id = fc.pID "
			+ "and fc.productClass = '1' and c.innerAccountID = :innerAccountID "
			+ "and fc.exchangeID = :exchID and (fc.contracts = :productID or fc.contracts = 'default')")
	List<FutureVarietiesRestrictionIndex> findByInnerAccountAndExchAndProduct(@Param("exchID") String exchID,
			@Param("productID") String productID,@Param("innerAccountID")String innerAccountID);
	
	//根据PID查询子表合约信息FutureVarietiesRestrictionContracts
	List<FutureVarietiesRestrictionContracts> findByPID(@Param("pID") String pID);
	
}
