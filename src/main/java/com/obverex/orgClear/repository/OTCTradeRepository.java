/*
 * Queries OTCTrade records, and fetches single OperOTCTrade and HisOTCTrade rows by the same
 * six-field order key. In most searches a null argument disables its clause. Several searches
 * admit only investors that are capital or sub-capital accounts of the client, through a join or a
 * subquery. In the check and Pk queries, the innerAccountID or investorId parameter is compared
 * with the investorId field rather than the innerAccountID field.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.his.HisOTCTrade;
import com.obverex.orgClear.entity.sync.OperOTCTrade;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * deleteAll is listed as forbidden for this repository.
 */
@Repository
@Forbid(forbiddenMethods = { "deleteAll" })
@EntityClass(entityClass = OTCTrade.class)
public interface OTCTradeRepository extends CrudRepository<OTCTrade, Long> {

	// Unfiltered read of every OTCTrade, returned as a List.
	@Query("select p from OTCTrade p ")
	public List<OTCTrade> findAllOTCTrade();

	// The trade date range is inclusive and has no null escape, so both bounds are required; the
	// other five filters are optional. Parameters bind by name, and callers pass instClientID last
	// even though the query tests it earlier.
	@Query("select p from OTCTrade p " + "	where p.tradeDate between :startDate and :endDate "
			+ " 	and (p.exchangeId = :exchangeId or :exchangeId is null) " + " and (p.instClientID = :instClientID or :instClientID is null)"
			+ "	and (p.innerAccountID = :innerAccountID or :innerAccountID is null )"
			+ "	and (p.direction = :direction or :direction is null )" + "   and (p.originTradeID = :originTradeID or :originTradeID is null ) ")
	public List<OTCTrade> findByCondition(@Param("startDate") String startDate, @Param("endDate") String endDate,
			@Param("exchangeId") String exchangeId, @Param("innerAccountID") String innerAccountID,
			@Param("direction") String direction, @Param("originTradeID") String originTradeID,
			@Param("instClientID") String instClientID);

	// Counts every OTCTrade row, with no filter.
	@Query("select count(p) from OTCTrade p ")
	public int findCount();

	// Implicit inner join, so a trade is returned only when its investorId is the innerAccountID
	// of a CapitalAccount with the same instClientID. Trades whose investor has no such account
	// are left out, and a trade appears once per matching account row. All six filters are
	// optional.
	@Query("select p from OTCTrade p,CapitalAccount c " + "	where (p.tradeDate = :tradeDate or :tradeDate is null) "
			+ " 	and (p.exchangeId = :exchangeId or :exchangeId is null) "
			+ "	and (p.direction = :direction or :direction is null )"
			+ "   and (p.originTradeID = :originTradeID or :originTradeID is null ) "
			+ "	and (p.instClientID = :instClientID or :instClientID is null )"
			+ "   and (p.investorId = :innerAccountID or :innerAccountID is null ) "
			+ " and c.instClientID = p.instClientID and c.innerAccountID = p.investorId ")
	public List<OTCTrade> checkCapTrade(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId,
			@Param("direction") String direction, @Param("originTradeID") String originTradeID,
			@Param("instClientID") String instClientID, @Param("innerAccountID") String innerAccountID);

	// Same as checkCapTrade, except the investor must be the subAccountID of a SubCapitalAccount
	// of the same client.
	@Query("select p from OTCTrade p,SubCapitalAccount c " + "	where (p.tradeDate = :tradeDate or :tradeDate is null) "
			+ " 	and (p.exchangeId = :exchangeId or :exchangeId is null) "
			+ "	and (p.direction = :direction or :direction is null )"
			+ "   and (p.originTradeID = :originTradeID or :originTradeID is null ) "
			+ "	and (p.instClientID = :instClientID or :instClientID is null )"
			+ "   and (p.investorId = :innerAccountID or :innerAccountID is null ) "
			+ " and c.instClientID = p.instClientID and c.subAccountID = p.investorId ")
	List<OTCTrade> checkSubTrade(@Param("tradeDate") String tradeDate, @Param("exchangeId") String exchangeId,
			@Param("direction") String direction, @Param("originTradeID") String originTradeID,
			@Param("instClientID") String instClientID, @Param("innerAccountID") String innerAccountID);

	// Date bounds are inclusive and optional. investorId must be among the innerAccountIDs of the
	// client's CapitalAccount rows, or of any client when instClientID is null. The originTradeID
	// argument is matched as a substring of orderSysID, so "123" matches "A1234". strategyBatch
	// also matches as a substring.
	@Query("select p from OTCTrade p "
			+ "	where  (p.tradeDate >= :startDate or :startDate is null) "
			+ "	and (p.tradeDate <= :endDate or :endDate is null) "
			+ "	and (p.exchangeId = :exchangeId or :exchangeId is null)  "
			+ "and (p.instClientID = :instClientID or :instClientID is null)"
			+ "	and (p.investorId = :innerAccountID or :innerAccountID is null )"
			+ "	and (p.investorId in (Select cp.innerAccountID from "
			+ "  CapitalAccount cp where cp.instClientID = :instClientID or :instClientID is null ) )"
			+ "	and (p.direction = :direction or :direction is null ) "
			+ " 	and (p.instrumentId =:instrumentId  or :instrumentId is null )"
			+ "	and (p.productID =:productID  or :productID is null )"
			+ "	and (p.strategyID =:strategyID  or :strategyID is null )"
			+ "	and (p.strategyBatch like CONCAT('%', :strategyBatch,'%')"
			+ "or :strategyBatch is null ) and (p.orderSysID like CONCAT('%', :originTradeID,'%') "
			+ "or :originTradeID is null ) ")
	List<OTCTrade> findOtcTradeByCapPk(@Param("startDate") String startDate, @Param("endDate") String endDate,
			@Param("exchangeId") String exchangeId, @Param("innerAccountID") String innerAccountID,
			@Param("productID") String productID, @Param("instrumentId") String instrumentId,
			@Param("direction") String direction, @Param("originTradeID") String originTradeID,
			@Param("instClientID") String instClientID, @Param("strategyID") String strategyID,
			@Param("strategyBatch") String strategyBatch);
	
	// Sub-account search: investorId must match exactly and be a subAccountID of the client's
	// SubCapitalAccount rows, while innerAccountID and instrumentId match as substrings. The time
	// window has no null escape, so both times are required. Its bounds are inclusive string
	// comparisons, so "09:00:00" to "15:00:00" keeps "10:30:00". Results are sorted by
	// originTradeID, investorId, exchangeId.
	@Query("select p from OTCTrade p "
			+ "	where  (p.tradeDate >= :startDate or :startDate is null) "
			+ "	and (p.tradeDate <= :endDate or :endDate is null) "
			+ "	and (p.exchangeId = :exchangeId or :exchangeId is null)  "
			+ "and (p.instClientID = :instClientID or :instClientID is null)"
			+ " and (p.instrumentId like CONCAT('%',:instrumentId,'%') or :instrumentId is null) "
			+ "	and (p.productID =:productID  or :productID is null )"
			+ "	and (p.investorId =:investorId  or :investorId is null )"
			+ "	and (p.innerAccountID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null )"
			+ "	and (p.investorId in (Select scp.subAccountID from "
			+ "  SubCapitalAccount scp where scp.instClientID = :instClientID or :instClientID is null ) )"
			+ "	and (p.direction = :direction or :direction is null ) "
			+ " 	and (p.offsetFlag = :offsetFlag or :offsetFlag is null )  "
			+ "	and (p.strategyID =:strategyID  or :strategyID is null )"
			+ "	and (p.strategyBatch like CONCAT('%', :strategyBatch,'%')"
			+ "or :strategyBatch is null ) and (p.orderSysID like CONCAT('%',:originTradeID,'%') "
			+ "or :originTradeID is null ) "
			+ "	and (p.tradeSrc = :tradeSrc or :tradeSrc is null) "
			+ " and (p.tradeingTime >= :startTradeingTime and p.tradeingTime <= :endTradeingTime) "
				+ " order by p.originTradeID,p.investorId,p.exchangeId")
	List<OTCTrade> findOtcTradeBySubCapPk(@Param("startDate") String startDate, @Param("endDate") String endDate,
			@Param("exchangeId") String exchangeId, @Param("innerAccountID") String innerAccountID,
			@Param("investorId") String investorId, @Param("productID") String productID,
			@Param("instrumentId") String instrumentId,
			@Param("direction") String direction, @Param("offsetFlag") String offsetFlag, @Param("originTradeID") String originTradeID,
			@Param("instClientID") String instClientID, @Param("strategyID") String strategyID,
			@Param("strategyBatch") String strategyBatch,@Param("tradeSrc") String tradeSrc,
			@Param("startTradeingTime") String startTradeingTime,@Param("endTradeingTime") String endTradeingTime);

	// Same filters as findOtcTradeBySubCapPk, but the time window wraps past midnight. It keeps
	// times from startTradeingTime to 23:59:59 or from 00:00:00 to endTradeingTime. With start
	// "21:00:00" and end "02:30:00", "22:15:00" and "01:00:00" match but "12:00:00" does not. When
	// start is at or before end, the two ranges cover the whole day, so the time filter then drops
	// nothing.
	@Query("select p from OTCTrade p "
			+ "	where  (p.tradeDate >= :startDate or :startDate is null) "
			+ "	and (p.tradeDate <= :endDate or :endDate is null) "
			+ "	and (p.exchangeId = :exchangeId or :exchangeId is null)  "
			+ "and (p.instClientID = :instClientID or :instClientID is null)"
			+ " and (p.instrumentId like CONCAT('%',:instrumentId,'%') or :instrumentId is null) "
			+ "	and (p.productID =:productID  or :productID is null )"
			+ "	and (p.investorId =:investorId  or :investorId is null )"
			+ "	and (p.innerAccountID like CONCAT('%',:innerAccountID,'%') or :innerAccountID is null )"
			+ "	and (p.investorId in (Select scp.subAccountID from "
			+ "  SubCapitalAccount scp where scp.instClientID = :instClientID or :instClientID is null ) )"
			+ "	and (p.direction = :direction or :direction is null ) "
			+ " 	and (p.offsetFlag = :offsetFlag or :offsetFlag is null )  "
			+ "	and (p.strategyID =:strategyID  or :strategyID is null )"
			+ "	and (p.strategyBatch like CONCAT('%', :strategyBatch,'%')"
			+ "or :strategyBatch is null ) and (p.orderSysID like CONCAT('%',:originTradeID,'%') "
			+ "or :originTradeID is null ) "
			+ "	and (p.tradeSrc = :tradeSrc or :tradeSrc is null) "
			+ " and ((p.tradeingTime >= :startTradeingTime and p.tradeingTime <= '23:59:59') or  " +
			"(p.tradeingTime <= :endTradeingTime and p.tradeingTime >= '00:00:00')) " 
				+ " order by p.originTradeID,p.investorId,p.exchangeId")
	List<OTCTrade> findOtcTradeBySubCapPkReverseTime(@Param("startDate") String startDate, @Param("endDate") String endDate,
			@Param("exchangeId") String exchangeId, @Param("innerAccountID") String innerAccountID,
			@Param("investorId") String investorId, @Param("productID") String productID,
			@Param("instrumentId") String instrumentId,
			@Param("direction") String direction, @Param("offsetFlag") String offsetFlag, @Param("originTradeID") String originTradeID,
			@Param("instClientID") String instClientID, @Param("strategyID") String strategyID,
			@Param("strategyBatch") String strategyBatch,@Param("tradeSrc") String tradeSrc,
			@Param("startTradeingTime") String startTradeingTime,@Param("endTradeingTime") String endTradeingTime);

	// All six keys are required and compared exactly, so a null argument matches nothing. The
	// query reads OperOTCTrade rather than OTCTrade and returns one entity: null when absent, and
	// an error when more than one row matches.
	@Query("select p from OperOTCTrade p "
			+ "	where (p.orderSysID = :orderSysID) "
			+ "and (p.tradingDay = :tradingDay) "
			+ "and (p.brokerageFirmID = :brokerid) "
			+ "and (p.investorId = :investorId) "
			+ " and (p.exchangeId = :exchangeId) "
			+ "and (p.direction = :direction) ")
	OperOTCTrade findOperOTCTradeByOrderSysID(@Param("orderSysID") String orderSysID,
			@Param("tradingDay") String tradingDay,
			@Param("brokerid") String brokerid,
			@Param("investorId") String investorId,
			@Param("exchangeId") String exchangeId,
			@Param("direction") String direction);

	// Same exact six-field lookup against HisOTCTrade, with the same single-result rules.
	@Query("select p from HisOTCTrade p "
			+ "	where (p.orderSysID = :orderSysID) "
			+ "and (p.tradingDay = :tradingDay) "
			+ "and (p.brokerageFirmID = :brokerid) "
			+ "and (p.investorId = :investorId) "
			+ " and (p.exchangeId = :exchangeId) "
			+ "and (p.direction = :direction) ")
	HisOTCTrade findHisOTCTradeByOrderSysID(@Param("orderSysID") String orderSysID,
			@Param("tradingDay") String tradingDay,
			@Param("brokerid") String brokerid,
			@Param("investorId") String investorId,
			@Param("exchangeId") String exchangeId,
			@Param("direction") String direction);
}
