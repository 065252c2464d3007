/*
 * Stores investor trade records and offers a bulk delete per broker, in the same way as the
 * order-record repository.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorTradeField;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskInvestorTradeFieldRepository")
@EntityClass(entityClass = RedisInvestorTradeField.class)
public interface RiskInvestorTradeFieldRepository extends CrudRepository<RedisInvestorTradeField, Long>{

	/**
	 * A null brokerID clears the whole table. As a bulk JPQL delete, it skips lifecycle callbacks,
	 * and it joins or starts a transaction.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from RedisInvestorTradeField t where (t.brokerID=:brokerID or :brokerID is null)")
	void deleteRedisInvestorTradeBybrokerId(@Param("brokerID") String brokerID);

}
