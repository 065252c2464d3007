/*
 * Holds investor order records, keyed by broker, investor and order system id, with bulk removal
 * per broker. The deletion runs as a JPQL bulk statement.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorOrderField;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskInvestorOrderFieldRepository")
@EntityClass(entityClass = RedisInvestorOrderField.class)
public interface RiskInvestorOrderFieldRepository extends CrudRepository<RedisInvestorOrderField, Long>{
	
	/**
	 * A null brokerID deletes every row. As a JPA bulk delete, it skips entity lifecycle callbacks
	 * and leaves already-loaded entities in the persistence context. It joins the caller's
	 * transaction or starts one.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RedisInvestorOrderField t where (t.brokerID=:brokerID or :brokerID is null)")
	void deleteRedisInvestorOrderBybrokerId(@Param("brokerID") String brokerID);
	
	/**
	 * Expects at most one row for the three-part key. A null argument never matches.
	 */
	@Query("select t from RedisInvestorOrderField t where t.brokerID=:brokerID and t.investorID=:investorID and t.orderSysID=:orderSysID ")
	RedisInvestorOrderField findByByKeyID(@Param("brokerID") String brokerID,@Param("investorID") String investorID,@Param("orderSysID") String orderSysID);


}
