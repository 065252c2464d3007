/*
 * Reads default stock product fee settings, optionally filtered by broker, exchange, market and
 * stock type. Unlike the client rule in the fee and margin repositories, a null brokerID here
 * means any broker.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("defaultStockProductFeeSetRepository")
@EntityClass(entityClass=DefaultStockProductFeeSet.class)
public interface DefaultStockProductFeeSetRepository extends CrudRepository<DefaultStockProductFeeSet, Long> {
	
	/**
	 * A null brokerID returns rows for all brokers, including those with no broker.
	 */
	@Query("select t from DefaultStockProductFeeSet t "
			+ "where (t.brokerID =:brokerID or :brokerID is null)")
	List<DefaultStockProductFeeSet> findAllDefaultStockProductFeeSet(@Param("brokerID")String brokerID);
	
	/**
	 * Each of the four filters turns off independently when its argument is null. Passing all
	 * nulls returns the same rows as findAllList.
	 */
	@Query("select t from DefaultStockProductFeeSet t where"
			+ " (t.brokerID =:brokerID or :brokerID is null)"
			+ " and (t.exchID =:exchID or :exchID is null)"
			+ " and (t.marketID =:marketID or :marketID is null)"
			+ " and (t.stockTypeID =:stockTypeID or :stockTypeID is null)")
	List<DefaultStockProductFeeSet> findDefaultStockProductFeeSetEntity(@Param("brokerID")String brokerID,
			@Param("exchID")String exchID,@Param("marketID")String marketID,@Param("stockTypeID")String stockTypeID);

	@Query("select t from DefaultStockProductFeeSet t")
	List<DefaultStockProductFeeSet> findAllList();
	
}
