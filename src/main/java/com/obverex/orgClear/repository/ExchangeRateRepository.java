/*
 * Reads and updates exchange rates kept per currency and settlement currency, where an isCurrent
 * flag of 1 marks the live rate. updateOldExchangeRate sets the flag to 0 on every current row for
 * one pair and returns how many rows changed. findCurExchangeRate reads only flagged rows, newest
 * date and time first. A rate saved with the flag set after that update is therefore the only
 * current row for its pair.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * findByCondition and findByCondition1 run the same query. A null argument drops its filter, and
 * results are sorted by exchangeDate, then exchangeTime, both descending, then by currency
 * ascending. updateOldExchangeRate has no null fallback, and e.currency = null is never true in
 * SQL, so a null currency or exchangeCurrency updates 0 rows. Under REQUIRED it joins the caller's
 * transaction or opens a new one.
 */
@Repository
@EntityClass(entityClass = ExchangeRate.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface ExchangeRateRepository extends CrudRepository<ExchangeRate, Long>{

	/**
	 *根据查询条件查询
	 * @param exchangeDate 汇率日期
	 * @param currency 货币币种
	 * @param exchangeCurrency 结算币种
	 */
	@Query("select c from ExchangeRate c where (c.exchangeDate = :exchangeDate or :exchangeDate is null) and " +
			"(c.currency = :currency or :currency is null) " +
			"and (c.exchangeCurrency = :exchangeCurrency or :exchangeCurrency is null) " +
			"order by c.exchangeDate desc,c.exchangeTime desc,c.currency asc")
	List<ExchangeRate> findByCondition(@Param("exchangeDate") String exchangeDate, @Param("currency") String currency, @Param("exchangeCurrency") String exchangeCurrency);
	
	//更新以前的当前所有汇率币种为非当前状态
	@Transactional(propagation=Propagation.REQUIRED)
	@Modifying
	@Query("update ExchangeRate e set e.isCurrent = 0 where e.isCurrent = 1 and e.currency = :currency and e.exchangeCurrency = :exchangeCurrency")
	int updateOldExchangeRate(@Param("currency") String currency, @Param("exchangeCurrency") String exchangeCurrency);
	
	/**
	 *根据查询条件查询
	 * @param exchangeDate 汇率日期
	 * @param currency 货币币种
	 * @param exchangeCurrency 结算币种
	 */
	@Query("select c from ExchangeRate c where (c.exchangeDate = :exchangeDate or :exchangeDate is null) and " +
			"(c.currency = :currency or :currency is null) " +
			"and (c.exchangeCurrency = :exchangeCurrency or :exchangeCurrency is null) " +
			"order by c.exchangeDate desc,c.exchangeTime desc,c.currency asc")
	List<ExchangeRate> findByCondition1(@Param("exchangeDate") String exchangeDate, @Param("currency") String currency, @Param("exchangeCurrency") String exchangeCurrency);

	/**
	 *查询当前汇率
	 * @param currency 货币币种
	 * @param exchangeCurrency 结算币种
	 */
	@Query("select c from ExchangeRate c where (c.isCurrent = 1 ) and " +
			"(c.currency = :currency or :currency is null) " +
			"and (c.exchangeCurrency = :exchangeCurrency or :exchangeCurrency is null) " +
			"order by c.exchangeDate desc,c.exchangeTime desc")
	List<ExchangeRate> findCurExchangeRate(@Param("currency") String currency, @Param("exchangeCurrency") String exchangeCurrency);

}
