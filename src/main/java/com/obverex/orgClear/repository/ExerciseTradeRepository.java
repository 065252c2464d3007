/*
 * Reads exercise trades in three ways: a filtered listing, a fee total and a volume total. The
 * listing requires startDate and endDate, compared as strings with an inclusive between, while its
 * other arguments drop out when null. Both totals use SUM, which yields null rather than zero when
 * no row matches. Their filters have no null fallback, so any null argument also gives null.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.ExerciseTrade;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * subAccountID and instrumentId match as suffixes through CONCAT('%', value), so instrumentId
 * "2409" finds "AB2409" but not "24091". getExerciseFee joins each trade to the Product with the
 * same exchID and productID and keeps only products whose tradeCurrency equals currency, so fees
 * are totalled per currency. findOperClientPositionByCon binds brokerageFirmID to instClientID and
 * traderID to subAccountId, then sums volume for one date, instrument and direction.
 */
@Repository
@Forbid(forbiddenMethods = { "deleteAll" })
@EntityClass(entityClass = ExerciseTrade.class)
public interface ExerciseTradeRepository extends CrudRepository<ExerciseTrade, Long> {

	/**
	 * 根据条件查询行权成交
	 * @return
	 */
	@Query("select p from ExerciseTrade p "
			+ "where p.tradeDate between :startDate and :endDate  "
			+ "and (p.exchangeId = :exchangeId or :exchangeId is null) "
			+ " and (p.instClientID = :instClientID or :instClientID is null)"
			+ "and (p.subAccountId like CONCAT('%',:subAccountID) or :subAccountID is null )"
			+ "and (p.productID = :productID or :productID is null )  "
			+ "and (p.instrumentId like CONCAT('%',:instrumentId) or :instrumentId is null) "
			+ "and (p.direction = :direction or :direction is null )  "
			+ "and (p.hedgeFlag = :hedgeFlag or :hedgeFlag is null )  ")
	List<ExerciseTrade> findByCondition(@Param("startDate") String startDate,
										@Param("endDate") String endDate,
										@Param("exchangeId") String exchangeId,
										@Param("subAccountID") String subAccountID,
										@Param("productID") String productID,
										@Param("instrumentId") String instrumentId,
										@Param("direction") String direction,
										@Param("instClientID") String instClientID,
										@Param("hedgeFlag") String hedgeFlag);


	/**
	 * 获取行权手续费
	 * @param settleDate
	 * @param instClientID
	 * @param subAccountID
	 * @param currency
	 * @return
	 */
	@Query("select  sum(s.tradeFee * 1.0) "
			+ "from ExerciseTrade s, Product p where s.tradeDate = :settleDate and s.instClientID = :instClientID and s.subAccountId = :subAccountID "
			+ "and p.tradeCurrency = :currency and s.exchangeId = p.exchID and s.productID = p.productID and s.subAccountId = :subAccountID ")
	BigDecimal getExerciseFee(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID, @Param("currency") String currency);

	/**
	 * 获取期货公司当日行权数量合计
	 * @param brokerageFirmID
	 * @param exchID
	 * @param traderID
	 * @param productID
	 * @param instrumentID
	 * @param direction
	 * @param settleDate
	 * @return
	 */
	@Query("select sum(o.volume) from ExerciseTrade o where o.instClientID = :brokerageFirmID and o.subAccountId = :traderID "
			+ "and o.exchangeId = :exchID and o.productID = :productID and o.instrumentId = :instrumentID "
			+ "and o.direction = :direction and o.tradeDate = :settleDate ")
	BigDecimal findOperClientPositionByCon(@Param("brokerageFirmID")String brokerageFirmID,
										   @Param("exchID")String exchID,
										   @Param("traderID")String traderID,
										   @Param("productID")String productID,
										   @Param("instrumentID")String instrumentID,
										   @Param("direction")String direction,
										   @Param("settleDate")String settleDate);
}
