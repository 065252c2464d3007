/*
 * Holds the JPQL and native SQL that one settlement pass runs against the trade, position, price,
 * fee, money and capital tables for a single settle date. Read methods join trades or position
 * details with instrument, product, settle price and exchange rate rows and build aggregate
 * objects through constructor expressions. Write methods either zero or remove rows for one date,
 * or copy the live operational tables into history tables stamped with that date. Most archive
 * targets have a delete for the date and a matching insert, and the delete has to run first so a
 * repeated pass starts from an empty slice. Dates are Strings compared with < and >, so they sort
 * correctly only when every date shares one fixed-width format.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.AccountCapital;
import com.obverex.orgClear.entity.dailysettle.BaseAccountCapital;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.his.HisPosition;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.OperSGEDeferRate;
import com.obverex.orgClear.tmp.TmpSingleEdgePosition;
import com.obverex.orgClear.tmp.TmpSubPosition;
import com.obverex.orgClear.tmp.TmpSumSubMoneyIO;
import com.obverex.orgClear.tmp.TmpTrade;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 类DailySettleRepository Description: 日结Repository
 */
@Repository("dailySettleRepository")
@EntityClass(entityClass = Trade.class)
public interface DailySettleRepository extends JpaRepository<Trade, Long> {

	/**
	 * Aggregates every trade, with no date filter, into one row per sub-account, exchange,
	 * product, instrument and direction. The inner join to SettlePrice on the trade's own date
	 * drops trades that have no price row for that day, and the join to SubCapitalAccount drops
	 * trades of unknown sub-accounts. offsetFlag and hedgeFlag are fixed to empty strings because
	 * the group mixes them. tradeMoney is volume times price times multiplier: trades of 3 at 100
	 * and 2 at 110 with multiplier 10 give volume 5 and tradeMoney 3000 + 2200 = 5200.
	 * MAX(tradeDate) is the latest date in the group.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpTrade(Max(t.tradeDate) as tradeDate, t.exchangeId as exchID, t.direction, t.subAccountId as subAccountID, MAX(sc.innerAccountID) as innerAccountID, t.productID as productID, t.instrumentId as instrumentID, '' as offsetFlag, '' as hedgeFlag, sum(t.volume) as volume, sum(t.volume * t.tradePrice * i.volumeMultiple) as tradeMoney, MAX(i.volumeMultiple), MAX(i.productType), MAX(i.optionSeriesID),  MAX(i.optionType), MAX(i.strikePrice), MAX(p.underlyingID), MAX(s.settlePrice), MAX(s.lastSettlePrice)) from "
			+ "Trade t , Instrument i, Product p, SettlePrice s, SubCapitalAccount sc "
			+ "where t.exchangeId = i.exchID and t.productID = i.productID and t.instrumentId = i.instrumentID "
			+ "and t.exchangeId = p.exchID and t.productID = p.productID "
			+ "and t.tradeDate = s.settleDate and t.exchangeId = s.exchID and t.productID = s.productID "
			+ "and t.instrumentId = s.instrumentID and t.subAccountId = sc.subAccountID "
			+ "group by t.subAccountId, t.exchangeId, t.productID, t.instrumentId, t.direction "
			+ "order by t.subAccountId, t.exchangeId, t.productID, t.instrumentId ")
	List<TmpTrade> getTmpTrade();

	/**
	 * Reads positions from the latest SubPosition date before settleDate, but prices them with
	 * settleDate's SettlePrice rows. Rows where both long and short are zero are skipped, and a
	 * position with no price row for settleDate is dropped by the inner join.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubPosition(s.subAccountID, s.exchID, s.productID, s.instrumentID, "
			+ "s.innerAccountID, s.longPosition, s.shortPosition, i.volumeMultiple, i.productType, i.optionSeriesID, "
			+ "i.optionType, i.strikePrice, p.underlyingID, sp.settlePrice, sp.lastSettlePrice) "
			+ "from SubPosition s, Instrument i, Product p, SettlePrice sp "
			+ "where s.settleDate = (select MAX(settleDate) from SubPosition where settleDate < :settleDate) and "
			+ "(s.longPosition > 0 or s.shortPosition > 0) and sp.settleDate = :settleDate and s.exchID = i.exchID and s.productID = i.productID and "
			+ "s.instrumentID = i.instrumentID and s.exchID = p.exchID and s.productID = p.productID and "
			+ "s.exchID = sp.exchID and s.productID = sp.productID and s.instrumentID = sp.instrumentID "
			+ "order by s.subAccountID, s.exchID, s.productID, s.instrumentID")
	List<TmpSubPosition> getTmpSubPosition(@Param("settleDate") String settleDate);

	/**
	 * Returns managed Trade entities for the settle date, so a change to them inside an open
	 * persistence context is flushed on commit. The sort puts trades of the same instrument and
	 * sub-account next to each other, with hedge flag and trade id last.
	 */
	@Query("select t from Trade t where t.tradeDate = :settleDate order by t.exchangeId, t.productID, t.instrumentId, "
			+ "t.subAccountId, t.hedgeFlag, t.tradeId")
	List<Trade> getCurrTrade(@Param("settleDate") String settleDate);

	/**
	 * Builds detached Trade objects for productType '1', '2' and 'a' only, filling settle and last
	 * settle price from SettlePrice for the trade date. Because that join is inner, a trade whose
	 * instrument has no price row for the date is left out rather than given a null price. The
	 * select list must keep the order and arity of the Trade constructor, and reordering it
	 * silently shifts values into the wrong fields.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.Trade("
			+ "t.tradeDate, t.instClientID, t.exchangeId, t.tradeId, t.direction, t.subAccountId, t.brokerId, "
			+ "t.participantId, t.clientId, t.investorId, t.orderId, t.orderLocalId, t.innerAccountID, t.productID, "
			+ "t.instrumentId, t.offsetFlag, t.hedgeFlag, t.tradeSrc, t.tradePrice, t.volume, t.originTradeID, t.tradeingDate, "
			+ "t.tradeingTime, t.tradeFee, t.brokerTradeFee, i.volumeMultiple, i.productType, s.settlePrice, s.lastSettlePrice, "
			+ "i.optionSeriesID, i.optionType, i.strikePrice, p.tradeCurrency, i.positionType) "
			+ "from Trade t, Instrument i, Product p, SettlePrice s "
			+ "where t.tradeDate = :settleDate and ( i.productType = '1' or i.productType = '2' or  i.productType = 'a') "
			+ "and t.exchangeId = i.exchID and t.productID = i.productID and t.instrumentId = i.instrumentID "
			+ "and t.exchangeId = p.exchID and t.productID = p.productID "
			+ "and t.tradeDate = s.settleDate and t.exchangeId = s.exchID and t.productID = s.productID "
			+ "and t.instrumentId = s.instrumentID "
			+ "order by i.productType, t.tradeDate, t.tradeId, t.id")
	List<Trade> getTradeDetail(@Param("settleDate") String settleDate);

	/**
	 * Complement of getTradeDetail for the same date: it takes the trades whose productType is
	 * none of '1', '2' or 'a'. It has no SettlePrice join and passes tradePrice into both price
	 * slots, so these trades never drop for lack of a price. A row with a null productType fails
	 * both the = tests there and the != tests here under SQL null rules, so it appears in neither
	 * list.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.Trade("
			+ "t.tradeDate, t.instClientID, t.exchangeId, t.tradeId, t.direction, t.subAccountId, t.brokerId, "
			+ "t.participantId, t.clientId, t.investorId, t.orderId, t.orderLocalId, t.innerAccountID, t.productID, "
			+ "t.instrumentId, t.offsetFlag, t.hedgeFlag, t.tradeSrc, t.tradePrice, t.volume, t.originTradeID, t.tradeingDate, "
			+ "t.tradeingTime, t.tradeFee, t.brokerTradeFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, "
			+ "i.optionSeriesID, i.optionType, i.strikePrice, p.tradeCurrency, i.positionType) "
			+ "from Trade t, Instrument i, Product p "
			+ "where t.tradeDate = :settleDate and i.productType != '1' and i.productType != '2' and  i.productType != 'a' "
			+ "and t.exchangeId = i.exchID and t.productID = i.productID and t.instrumentId = i.instrumentID "
			+ "and t.exchangeId = p.exchID and t.productID = p.productID "
			+ "order by t.tradeDate, t.tradeId, t.id")
	List<Trade> getGoodsTradeDetail(@Param("settleDate") String settleDate);

	/**
	 * Every grouping column is pinned by a parameter, so the query yields at most one row, and
	 * Spring Data returns null when the sub-account has no trades in that currency on that date.
	 * Multiplying by 1.0 makes the sums floating point for the constructor. Trade money for
	 * productType '2' is split by direction '1' and '0' into two slots, and the last two sums
	 * split trades of all other types by direction '0' then '1'. Each amount is price times volume
	 * times the product multiplier.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.SubAccountCapital("
			+ "s.tradeDate, s.instClientID, s.subAccountId, MAX(s.innerAccountID), "
			+ "0.0, 0.0, 0.0, 0.0, sum(s.tradeFee * 1.0), "
			+ "0.0, 0.0, sum(s.brokerTradeFee * 1.0), 0.0, "
			+ "0.0, sum(case when i.productType = '2' and s.direction = '1' then (s.tradePrice * s.volume * p.volumeMultiple) else 0 end) * 1.0, "
			+ "sum(case when i.productType = '2' and s.direction = '0' then (s.tradePrice * s.volume * p.volumeMultiple) else 0 end) * 1.0, "
			+ "0.0, 0.0, 0.0, 0.0, 0.0, "
			+ "0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "
			+ "0.0, 0.0, p.tradeCurrency, 0.0, 0.0, "
			+ "sum(case when i.productType != '1' and i.productType != '2' and i.productType != 'a'  and s.direction = '0' then (s.tradePrice * s.volume * p.volumeMultiple) else 0 end) * 1.0, "
			+ "sum(case when i.productType != '1' and i.productType != '2' and i.productType != 'a' and s.direction = '1' then (s.tradePrice * s.volume * p.volumeMultiple) else 0 end) * 1.0) "
			+ "from Trade s, Instrument i,Product p "
			+ "where s.tradeDate = :settleDate and s.instClientID = :instClientID and "
			+ "s.subAccountId = :subAccountID and p.tradeCurrency = :currency "
			+ "and s.exchangeId = p.exchID and s.productID = p.productID and s.exchangeId = i.exchID and s.productID = i.productID "
			+ "and s.instrumentId = i.instrumentID "
			+ "group by s.tradeDate, s.instClientID, s.subAccountId, p.tradeCurrency")
	SubAccountCapital getSumFee(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
			@Param("subAccountID") String subAccountID, @Param("currency") String currency);

	/**
	 * Zeroes both fee columns on the date's trades with tradeSrc 1 and returns the number of rows
	 * changed. Like every bulk JPQL update or delete, it bypasses the persistence context, so
	 * Trade entities loaded earlier in the same context keep their old fees until refreshed.
	 * REQUIRED joins the caller's transaction when there is one.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update Trade t set t.tradeFee = 0, t.brokerTradeFee = 0 "
			+ "where t.tradeDate = :settleDate and t.tradeSrc = 1")
	int updateTrade(@Param("settleDate") String settleDate);

	/**
	 * Sums one inner account's trade fees for the date after converting each trade from its
	 * product currency into the account's currency. The join picks the current ExchangeRate row
	 * whose currency is the product currency and whose exchangeCurrency is the account currency,
	 * and a trade with no such row drops out entirely. With tradeFee 12, brokerTradeFee 8 and rate
	 * 0.5, the first sum gets 4 and the difference slot gets (12 - 8) * 0.5 = 2. The result is
	 * null when nothing matches.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.AccountCapital(s.tradeDate, s.innerAccountID, "
			+ "0.0, 0.0, 0.0, 0.0, sum(s.brokerTradeFee * e.exchangeRate) * 1.0, 0.0, "
			+ "0.0, 0.0, 0.0, 0.0, 0.0, "
			+ "0.0, 0.0, 0.0, 0.0, "
			+ "0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "
			+ "sum((s.tradeFee - s.brokerTradeFee) * e.exchangeRate) * 1.0, 0.0, 0.0, 0.0, 0.0, "
			+ "0.0, 0.0, 0.0, 0.0, 0.0) "
			+ "from Trade s, Product p, CapitalAccount c, ExchangeRate e "
			+ "where s.tradeDate = :settleDate and s.innerAccountID = :innerAccountID "
			+ "and e.isCurrent = 1 and s.exchangeId = p.exchID and s.productID = p.productID "
			+ "and s.innerAccountID = c.innerAccountID "
			+ "and p.tradeCurrency = e.currency and c.currency = e.exchangeCurrency "
			+ "group by s.tradeDate, s.innerAccountID")
	AccountCapital getAccountSumFee(@Param("settleDate") String settleDate,
			@Param("innerAccountID") String innerAccountID);

	/**
	 * Clears only the tradeSrc 3 trades of the date. getOperTrade builds its Trade objects with
	 * tradeSrc '3', so running this first keeps a repeated load of those trades from stacking on
	 * copies left by an earlier pass, while trades from other sources stay in place.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from Trade t where t.tradeDate = :settleDate and t.tradeSrc = 3")
	int deleteCurrTrade(@Param("settleDate") String settleDate);

	/**
	 * Turns every OperTrade row, with no date filter, into a Trade object with tradeSrc '3'. The
	 * EXISTS test keeps only trades whose investor and brokerage firm pair is a known sub-account,
	 * and unlike a join it cannot repeat a trade when several matching sub-account rows exist.
	 * investorID fills two constructor slots, usedFee fills both fee slots, and tradePrice fills
	 * both price slots. The product is resolved through the Instrument row, because the product
	 * join uses i.productID.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.Trade("
			+ "t.tradingDay, t.exchID, 0, t.direction, t.investorID, t.brokerageFirmID, t.participantID, "
			+ "t.clientID, t.investorID, t.orderSysID, t.userOrderLocalID, t.subInvestorID, i.productID, "
			+ "t.instrumentID, t.offsetFlag, t.hedgeFlag, '3', t.tradePrice, t.tradeVolume, t.tradeID, t.tradingDay, "
			+ "t.tradeTime, t.usedFee, t.usedFee, i.volumeMultiple, i.productType, t.tradePrice, t.tradePrice, "
			+ "i.optionSeriesID, i.optionType, i.strikePrice, p.tradeCurrency, i.positionType, 0, 0.0, 0.0, t.brokerageFirmID) "
			+ "from OperTrade t, Instrument i, Product p where exists (select 1 from SubCapitalAccount sc "
			+ "where sc.subAccountID = t.investorID and sc.instClientID = t.brokerageFirmID) "
			+ "and t.exchID = i.exchID and t.instrumentID = i.instrumentID "
			+ "and t.exchID = p.exchID and i.productID = p.productID "
			+ "order by t.id")
	List<Trade> getOperTrade();

	/**
	 * Totals open volume and remaining margin per sub-account, exchange, product group and trade
	 * type for groups with marginCombType 1. The remaining margin is the unused share of
	 * originMargin: with originMargin 1000, position 10 and usedPosition 4 it is 1000 - 1000 / 10
	 * * 4 = 600. The usedPosition < position filter keeps only rows with unused volume. A group
	 * row with productID 'default' matches every product on its exchange, so a position can also
	 * fall into a group that names its product. Expired instruments (endTradeDate not after the
	 * date) and productType 2 are excluded.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSingleEdgePosition(s.tradeType, s.settleDate, s.instClientID,"
			+ " s.subAccountID, s.exchID, se.productGroupID, sum(case when s.direction = 0 then s.position else 0 end) "
			+ "as longPosition, "
			+ "sum(case when s.direction = 1 then s.position else 0 end) as shortPosition, "
			+ "sum(case when s.direction = 0 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) else 0 end) "
			+ "as longMargin, sum(case when s.direction = 1 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) "
			+ "else 0 end) as shortMargin) from SubPositionDetail s, SingleEdgeProductGroup se,Instrument i  "
			+ "where s.settleDate = :settleDate and s.exchID = se.exchID and "
			+ "(s.productID = se.productID or se.productID = 'default') and s.usedPosition < s.position "
			+ "and s.productType <> 2  and se.marginCombType = 1  "
			+ "and s.exchID = i.exchID and s.instrumentID = i.instrumentID and i.endTradeDate > :settleDate "
			+ "group by s.settleDate, s.instClientID, "
			+ "s.subAccountID, s.exchID, se.productGroupID, s.tradeType ")
	List<TmpSingleEdgePosition> getSubSingleEdgePosition(@Param("settleDate") String settleDate);

	/**
	 * Same totals as getSubSingleEdgePosition, but the groups come from
	 * LastSingleEdgeProductGroup, the snapshot that insertLastSingleEdgeProductGroup writes. There
	 * is no Instrument join here, so positions in instruments whose trading has ended are still
	 * counted.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSingleEdgePosition(s.tradeType, s.settleDate, s.instClientID,"
			+ " s.subAccountID, s.exchID, se.productGroupID, sum(case when s.direction = 0 then s.position else 0 end) "
			+ "as longPosition, sum(case when s.direction = 1 then s.position else 0 end) as shortPosition, "
			+ "sum(case when s.direction = 0 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) else 0 end) "
			+ "as longMargin, sum(case when s.direction = 1 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) "
		 	+ "else 0 end) as shortMargin) from SubPositionDetail s, LastSingleEdgeProductGroup se "
			+ "where s.settleDate = :settleDate and s.exchID = se.exchID and "
			+ "(s.productID = se.productID or se.productID = 'default') and s.usedPosition < s.position "
			+ "and s.productType <> 2  and se.marginCombType = 1 "
			+ "group by s.settleDate, s.instClientID, "
			+ "s.subAccountID, s.exchID, se.productGroupID, s.tradeType ")
	List<TmpSingleEdgePosition> getSubLastSingleEdgePosition(@Param("settleDate") String settleDate);

	/**
	 * Totals for groups with marginCombType 4, where each instrument gets its own row inside the
	 * product group, so the grouping adds instrumentID. This constructor takes tradeType last and
	 * adds instrumentID, unlike the marginCombType 1 queries, so the argument order has to match
	 * that overload. Remaining margin uses the same unused-share formula, and instruments whose
	 * endTradeDate is not after the settle date are excluded.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSingleEdgePosition(s.settleDate, s.instClientID,"
			+ " s.subAccountID, s.exchID, se.productGroupID, "
			+ " sum(case when s.direction = 0 then s.position else 0 end) as longPosition, "
			+ "sum(case when s.direction = 1 then s.position else 0 end) as shortPosition, "
			+ "sum(case when s.direction = 0 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) else 0 end) "
			+ "as longMargin, sum(case when s.direction = 1 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) else 0 end) as shortMargin, "
			+ " s.instrumentID, s.tradeType ) "
			+ "from SubPositionDetail s, SingleEdgeProductGroup se,Instrument i  "
			+ "where s.settleDate = :settleDate and s.exchID = se.exchID and "
			+ "(s.productID = se.productID or se.productID = 'default') and s.usedPosition < s.position "
			+ "and s.productType <> 2  and s.exchID = i.exchID and s.instrumentID = i.instrumentID "
			+ "and i.endTradeDate > :settleDate  and se.marginCombType = 4  "
			+ "group by s.settleDate, s.instClientID, "
			+ "s.subAccountID, s.exchID, se.productGroupID , s.instrumentID, s.tradeType ")
	List<TmpSingleEdgePosition> getInsSubSingleEdgePosition(@Param("settleDate") String settleDate);

	/**
	 * marginCombType 4 variant read from the LastSingleEdgeProductGroup snapshot. It has no
	 * Instrument join, so it keeps positions in instruments whose trading has ended, while the
	 * live-table version drops them.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSingleEdgePosition(s.settleDate, s.instClientID,"
			+ " s.subAccountID, s.exchID, se.productGroupID, "
			+ " sum(case when s.direction = 0 then s.position else 0 end) as longPosition, "
			+ "sum(case when s.direction = 1 then s.position else 0 end) as shortPosition, "
			+ "sum(case when s.direction = 0 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) else 0 end) "
			+ "as longMargin, sum(case when s.direction = 1 then (s.originMargin - s.originMargin/ s.position * s.usedPosition) else 0 end) as shortMargin, "
			+ " s.instrumentID, s.tradeType ) "
			+ "from SubPositionDetail s, LastSingleEdgeProductGroup se  "
			+ "where s.settleDate = :settleDate and s.exchID = se.exchID and "
			+ "(s.productID = se.productID or se.productID = 'default') and s.usedPosition < s.position "
			+ "and s.productType <> 2  and se.marginCombType = 4  "
			+ "group by s.settleDate, s.instClientID, "
			+ "s.subAccountID, s.exchID, se.productGroupID , s.instrumentID, s.tradeType ")
	List<TmpSingleEdgePosition> getInsSubLastSingleEdgePosition(@Param("settleDate") String settleDate);

	/**
	 * Sets margin to 0 on one sub-account's position details in one direction when a product of
	 * the given group matches the detail's product. The EXISTS test compares productID exactly, so
	 * products covered only through a 'default' group row are not cleared, unlike the selection
	 * queries below. Returns the row count.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("update SubPositionDetail s set s.margin = 0 "
			+ "where s.settleDate = :settleDate and s.instClientID = :instClientID and "
			+ "s.subAccountID = :subAccountID and s.direction = :direction "
			+ "and exists (select 1 from SingleEdgeProductGroup se "
			+ "where se.productGroupID = :productGroupID and se.productID = s.productID and se.exchID = s.exchID)")
	int updateSubSingleEdgeMargin(@Param("settleDate") String settleDate,
			@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("productGroupID") String productGroupID, @Param("direction") String direction);

	/**
	 * Loads the managed position details that belong to one product group, sub-account, direction
	 * and trade type on the date. Here a 'default' group row matches any product of its exchange.
	 * Rows in expired instruments and productType 2 are left out, matching the filters of
	 * getSubSingleEdgePosition, so the rows returned are the ones that query totalled.
	 */
	@Query("select s from SubPositionDetail s,Instrument i where s.settleDate = :settleDate and s.instClientID = :instClientID and "
			+ "s.subAccountID = :subAccountID and s.direction = :direction  and s.tradeType = :tradeType "
			+ "and exists (select 1 from SingleEdgeProductGroup se "
			+ "where se.productGroupID = :productGroupID and (se.productID = 'default' or se.productID = s.productID)" +
			" and se.exchID = s.exchID)"
			+ " and s.exchID = i.exchID and s.instrumentID = i.instrumentID and i.endTradeDate > :settleDate"
			+ " and s.productType <> 2 ")
	List<SubPositionDetail> selectSubSingleEdgeMargin(@Param("settleDate") String settleDate,
			@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("productGroupID") String productGroupID, @Param("direction") String direction,@Param("tradeType") String tradeType);

	/**
	 * Snapshot-group counterpart of selectSubSingleEdgeMargin. It skips the Instrument join and
	 * the endTradeDate test, in line with getSubLastSingleEdgePosition, so the rows fetched match
	 * those that query grouped.
	 */
	@Query("select s from SubPositionDetail s where s.settleDate = :settleDate and s.instClientID = :instClientID and "
			+ "s.subAccountID = :subAccountID and s.direction = :direction  and s.tradeType = :tradeType "
			+ "and exists (select 1 from LastSingleEdgeProductGroup se "
			+ "where se.productGroupID = :productGroupID and (se.productID = 'default' or se.productID = s.productID)" +
			" and se.exchID = s.exchID)"
			+ " and s.productType <> 2 ")
	List<SubPositionDetail> selectSubLastSingleEdgeMargin(@Param("settleDate") String settleDate,
			@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("productGroupID") String productGroupID, @Param("direction") String direction,@Param("tradeType") String tradeType);

	/**
	 * Per-instrument lookup used with the marginCombType 4 totals. It does not consult any product
	 * group table and narrows by exchange and instrument directly, still excluding expired
	 * instruments and productType 2.
	 */
	@Query("select s from SubPositionDetail s,Instrument i where s.settleDate = :settleDate and s.instClientID = :instClientID and "
			+ "s.subAccountID = :subAccountID and s.direction = :direction  and  s.instrumentID =:instrumentID " +
			" and  s.exchID =:exchID  and s.tradeType = :tradeType"
			+ " and s.exchID = i.exchID and s.instrumentID = i.instrumentID and i.endTradeDate > :settleDate "
			+ "and s.productType <> 2 ")
	List<SubPositionDetail> selectInsSubSingleEdgeMargin(
			@Param("settleDate") String settleDate,
			@Param("instClientID") String instClientID,
			@Param("subAccountID") String subAccountID,
			@Param("instrumentID") String instrumentID,
			@Param("exchID") String exchID,
			@Param("direction") String direction,@Param("tradeType") String tradeType);

	/**
	 * Creates a zero-filled SubAccountCapital for each settle date, client, sub-account and
	 * currency that has SubMoneyIO rows but no capital row yet. The NOT EXISTS test checks all
	 * four keys, so a sub-account that already has capital in one currency still gets a new row
	 * for another currency that only saw deposits or withdrawals. innerAccountID is an empty
	 * string. The objects are built, not persisted, by this query.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.SubAccountCapital"
			+ "(sm.settleDate, sm.instClientID, sm.subAccountID, '', 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,"
			+ " 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, sm.currency, 0.0, 0.0, 0.0, 0.0) "
			+ "from SubMoneyIO sm where sm.settleDate = :settleDate and not exists (select 1 from SubAccountCapital s "
			+ "where sm.settleDate = s.settleDate and "
			+ "sm.instClientID = s.instClientID and sm.subAccountID = s.subAccountID and sm.currency = s.currency) "
			+ "group by sm.settleDate, sm.instClientID, "
			+ "sm.subAccountID, sm.currency")
	List<SubAccountCapital> generateSACFromMoneyIO(@Param("settleDate") String settleDate);

	/**
	 * Sums one sub-account's money out and in for one currency on the date. The WHERE clause fixes
	 * instClientID along with the grouping columns, so at most one row comes back, or null when
	 * there were no movements. The constructor takes moneyOut before moneyIn.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSumSubMoneyIO(sm.settleDate, sm.instClientID, sm.subAccountID, "
			+ "sm.currency, sum(sm.moneyOut), sum(sm.moneyIn)) from SubMoneyIO sm "
			+ "where sm.settleDate = :settleDate and sm.instClientID = :instClientID and "
			+ "sm.subAccountID = :subAccountID and sm.currency = :currency "
			+ "group by sm.settleDate, sm.subAccountID, sm.currency")
	TmpSumSubMoneyIO getSumSubMoneyIO(@Param("settleDate") String settleDate,
			@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("currency") String currency);

	/**
	 * Returns market data rows for productType '1', '2' and 'a' instruments that have at least one
	 * OperClientPosition row for the same exchange and instrument that is not all zero. A position
	 * row counts as empty only when position, ydPosition, openVolume and closeVolume are all 0, so
	 * an instrument opened and closed within the day still qualifies. The product id comes from
	 * Instrument rather than the market data.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.OperMarketData(o.tradingDay, o.exchID, i.productID,"
			+ "o.instrumentID, o.preSettlementPrice, o.settlementPrice, o.lastPrice,o.volume,o.preClosePrice,o.closePrice ) "
			+ "from OperMarketData o, Instrument i where o.exchID = i.exchID and o.instrumentID = i.instrumentID "
			+ "and (i.productType = '1' or i.productType = '2' or  i.productType = 'a') "
			+ "and exists (select 1 from OperClientPosition ocp where ocp.exchID = o.exchID "
			+ "and ocp.instrumentID = o.instrumentID  "
			+ "and ocp.id not in ( select ocpp.id from OperClientPosition ocpp where ocpp.position=0 and ocpp.ydPosition =0  and ocpp.openVolume = 0 and ocpp.closeVolume = 0 ))  "
			+ " )")
	List<OperMarketData> getOperMarketData();

	/**
	 * Native UNION of exchange and instrument keys built as exchange, '#', instrument, so exchange
	 * X with instrument Y gives 'X#Y'. It gathers instruments held at the last settle date with a
	 * nonzero long or short, traded on the settle date, or present in operational trades of known
	 * sub-accounts, that last branch having no date filter. UNION removes keys repeated across the
	 * branches. Table and column names here are physical ones, not entity names.
	 */
	@Query(value = "SELECT DISTINCT(CONCAT(s.exch_id,'#',s.instrument_id)) FROM t_sub_position s WHERE s.settle_date = :lastSettleDate AND (s.long_position <> 0 OR s.short_position <> 0)"
			+ " UNION "
			+ "SELECT DISTINCT(CONCAT(t.exchangeid,'#',t.instrument_id)) FROM t_trade t WHERE t.trade_date = :settleDate"
			+ " UNION "
			+ "SELECT DISTINCT(CONCAT(o.exchangeid,'#',o.instrumentid)) FROM t_oper_trade o,t_sub_capital_account s WHERE o.brokerid = s.inst_client_id AND o.investorid = s.sub_account_id"
			, nativeQuery = true)
	List<String> getInstrumentList(@Param("lastSettleDate") String lastSettleDate, @Param("settleDate") String settleDate);

	/**
	 * Overload that filters by a caller-supplied list of product types instead of open positions.
	 * endTradeDate >= settleDate keeps instruments whose last trading day is the settle date
	 * itself, while the single-edge queries use > and drop them.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.OperMarketData(o.tradingDay, o.exchID, i.productID,"
			+ "o.instrumentID, o.preSettlementPrice, o.settlementPrice, o.lastPrice,o.volume,o.preClosePrice,o.closePrice ) "
			+ "from OperMarketData o, Instrument i where o.exchID = i.exchID and o.instrumentID = i.instrumentID "
			+ "and i.productType IN (:productTypeList)"
			+ " and i.endTradeDate >= :settleDate ")
	List<OperMarketData> getOperMarketData(@Param("settleDate") String settleDate,
			@Param("productTypeList") List<String> productTypeList);

	/**
	 * Same open-position filter as the no-argument getOperMarketData, restricted to productType
	 * '2'. An instrument is kept only if some OperClientPosition row for it has a nonzero
	 * position, ydPosition, openVolume or closeVolume.
	 */
	@Query("select new com.obverex.orgClear.entity.sync.OperMarketData(o.tradingDay, o.exchID, i.productID,"
			+ "o.instrumentID, o.preSettlementPrice, o.settlementPrice, o.lastPrice,o.volume,o.preClosePrice,o.closePrice ) "
			+ "from OperMarketData o, Instrument i where o.exchID = i.exchID and o.instrumentID = i.instrumentID "
			+ "and (i.productType = '2') "
			+ "and exists (select 1 from OperClientPosition ocp where ocp.exchID = o.exchID "
			+ "and ocp.instrumentID = o.instrumentID  "
			+ "and ocp.id not in ( select ocpp.id from OperClientPosition ocpp where ocpp.position=0 and ocpp.ydPosition =0  and ocpp.openVolume = 0 and ocpp.closeVolume = 0 ))  "
			+ " )")
	List<OperMarketData> getOperMarketDataOption();

	/**
	 * Clears the order history for the date before insertCurrOrder copies the live orders again.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisOrder h where h.settleDate = :settleDate")
	int deleteHisOrder(@Param("settleDate") String settleDate);

	/**
	 * Clears every BaseAccountCapital row for the date, whatever its type, so a new set built from
	 * getSubBaseAccountCapital does not sit beside older rows.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from BaseAccountCapital b where b.settleDate = :settleDate")
	int deleteBaseAccountCapital(@Param("settleDate") String settleDate);

	/**
	 * Rolls each sub-account's capital rows for all currencies into a single row in the
	 * sub-account's own currency. Each amount is multiplied by the current rate from the row
	 * currency to the sub-account currency: 100 in a rate-7 currency plus 50 in the own currency
	 * at rate 1 gives 750. A same-currency row needs its own rate entry, because any capital row
	 * without a matching current rate is dropped from the sums. The fourth constructor argument is
	 * the literal '2'.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.BaseAccountCapital(sc.settleDate, sc.instClientID, sc.subAccountID, '2', s.currency, "
			+ "max(sc.innerAccountID), sum(sc.totalMargin * e.exchangeRate), "
			+ "sum(sc.tradeMargin * e.exchangeRate), sum(sc.longMargin * e.exchangeRate), "
			+ "sum(sc.shortMargin * e.exchangeRate), sum(sc.delivMargin * e.exchangeRate), "
			+ "sum(sc.profitloss * e.exchangeRate), sum(sc.tradeFee * e.exchangeRate), sum(sc.settleFee * e.exchangeRate), "
			+ "sum(sc.delivFee * e.exchangeRate), sum(sc.brokerTradeFee * e.exchangeRate), "
			+ "sum(sc.brokerSettleFee * e.exchangeRate), sum(sc.brokerDelivFee * e.exchangeRate), "
			+ "sum(sc.premiumIn * e.exchangeRate), sum(sc.premiumOut * e.exchangeRate), "
			+ "sum(sc.restQuota * e.exchangeRate), sum(sc.moneyOut * e.exchangeRate), sum(sc.moneyIn * e.exchangeRate), "
			+ "sum(sc.finalInterest * e.exchangeRate), sum(sc.lastInterest * e.exchangeRate), sum(sc.positionProfitloss * e.exchangeRate),"
			+ "sum(sc.positionProfitlossByTrade * e.exchangeRate), sum(sc.offsetProfitloss * e.exchangeRate), sum(sc.offsetProfitlossByTrade * e.exchangeRate), "
			+ "sum(sc.undueProfitloss * e.exchangeRate), sum(sc.dueProfitloss * e.exchangeRate), sum(sc.balance * e.exchangeRate), sum(sc.lastBalance * e.exchangeRate), "
			+ "sum(sc.buyMoney * e.exchangeRate), sum(sc.sellMoney * e.exchangeRate), sum(sc.originLongMargin * e.exchangeRate), sum(sc.originShortMargin * e.exchangeRate), "
			+ "sum(sc.deferredFee * e.exchangeRate),sum(sc.exerciseFee * e.exchangeRate)) from "
			+ "SubAccountCapital sc, ExchangeRate e, SubCapitalAccount s "
			+ "where sc.settleDate = :settleDate and e.isCurrent = 1 and sc.instClientID = s.instClientID and "
			+ "sc.subAccountID = s.subAccountID and "
			+ "sc.currency = e.currency and s.currency = e.exchangeCurrency group by sc.settleDate, sc.instClientID, "
			+ "sc.subAccountID, s.currency")
	List<BaseAccountCapital> getSubBaseAccountCapital(@Param("settleDate") String settleDate);

	/**
	 * Copies every row of t_oper_order into t_his_order stamped with the given date, with no
	 * filter, so the operational table is taken as it stands at that moment. Both column lists are
	 * positional and must stay the same length and order. Run deleteHisOrder for the same date
	 * first.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_order(settle_date,brokerid,exchangeid,ordersysid,investorid,userid,instrumentid,"
			+ "userorderlocalid,orderpricetype,direction, "
			+ "offsetflag,hedgeflag,limitprice,volume,timecondition,gtddate,volumecondition,"
			+ "minvolume,stopprice,forceclosereason, "
			+ "isautosuspend,businessunit,usercustom,branchid,branchname,recnum,businesstype,"
			+ "adviceordersysid,tradingday,inserttime,ordersource, "
			+ "orderstatus,canceltime,cancelUserid,volumetraded,volumeremain,participantid,"
			+ "clientid,seatid,orderlocalid, "
			+ "eachfee,eachmargin,eachpremium,accountid,subAccountid,orderuserid,tradetype,"
			+ "dealflag,tradecommision, "
			+ "tradeamnt,volumecancled,volumeinccancled,volumeinctraded,subinvestorid,investortype, "
			+ "frontid,sessionid,requestid,subordersysid,parentInvestorCode,apiid,ipaddress,"
			+ "macaddress,volumefrozenclosing,volumefrozen,errorid,errormsg,frozenmoney,orderbatchno,currency) "
			+ "select :settleDate,brokerid,exchangeid,ordersysid,investorid,userid,instrumentid,"
			+ "userorderlocalid,orderpricetype,direction, "
			+ "offsetflag,hedgeflag,limitprice,volume,timecondition,gtddate,volumecondition,"
			+ "minvolume,stopprice,forceclosereason, "
			+ "isautosuspend,businessunit,usercustom,branchid,branchname,recnum,businesstype,"
			+ "adviceordersysid,tradingday,inserttime,ordersource, "
			+ "orderstatus,canceltime,cancelUserid,volumetraded,volumeremain,participantid,"
			+ "clientid,seatid,orderlocalid, "
			+ "eachfee,eachmargin,eachpremium,accountid,subAccountid,orderuserid,tradetype,"
			+ "dealflag,tradecommision, "
			+ "tradeamnt,volumecancled,volumeinccancled,volumeinctraded,subinvestorid,investortype, "
			+ "frontid,sessionid,requestid,subordersysid,parentinvestorCode,apiid,ipaddress,"
			+ "macaddress,volumefrozenclosing,volumefrozen,errorid,errormsg,frozenmoney,orderbatchno,currency "
			+ "from t_oper_order", nativeQuery = true)
	int insertCurrOrder(@Param("settleDate") String settleDate);


	/**
	 * Deletes only the tradeSrc 3 history for the date, which is exactly what insertCurrTrade
	 * writes, so history trades from other sources survive a rerun.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisTrade h where h.settleDate = :settleDate and h.tradeSrc = 3")
	int deleteHisTrade(@Param("settleDate") String settleDate);

	/**
	 * Archives every operational trade with trade_src '3' and the given settle date. The LEFT JOIN
	 * supplies product_id from t_oper_instrument and keeps trades whose instrument is missing
	 * there, with a null product_id. If t_oper_instrument holds several rows for one exchange and
	 * instrument, each trade is inserted once per such row.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_trade(settle_date, tradingday, brokerid, exchangeid, participantid, "
			+ "seatid, investorid, clientid, userid, usercustom, tradeid, ordersysid, userorderlocalid, "
			+ "instrumentid, direction, offsetflag, hedgeflag, tradeprice, "
			+ "tradevolume, tradetime, clearingpartid, tradeamnt, recnum, "
			+ "commision, stamptax, transferfee, usedfee, usedmargin, premium, "
			+ "tradetype, accountid,  orderuserid, orderlocalid, "
			+ "isforgertn, subinvestorid, subaccountid, investortype, trade_src,product_id,"
			+ " branchid,branchname , adviceordersysid , ipaddress, macaddress) "
			+ "select :settleDate, ot.tradingday, ot.brokerid, ot.exchangeid, ot.participantid, "
			+ "ot.seatid, ot.investorid, ot.clientid, ot.userid, ot.usercustom, ot.tradeid, "
			+ "ot.ordersysid, ot.userorderlocalid, ot.instrumentid, ot.direction, ot.offsetflag, "
			+ "ot.hedgeflag, ot.tradeprice, ot.tradevolume, ot.tradetime, "
			+ "ot.clearingpartid, ot.tradeamnt, ot.recnum, ot.commision, ot.stamptax, "
			+ "ot.transferfee, ot.usedfee, ot.usedmargin, ot.premium, ot.tradetype, "
			+ "ot.accountid, ot.orderuserid, ot.orderlocalid, ot.isforgertn, "
			+ "ot.subinvestorid, ot.subaccountid, ot.investortype, '3',ti.productid, ot.branchid,ot.branchname ,ot.adviceordersysid ,ot.ipaddress,ot.macaddress"
			+ " from t_oper_trade ot LEFT JOIN t_oper_instrument ti on ot.exchangeid=ti.exchangeid and ot.instrumentid=ti.instrumentid  ", nativeQuery = true)
	int insertCurrTrade(@Param("settleDate") String settleDate);

	/**
	 * Clears the position history for the date so it can be rebuilt from getHisPosition.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisPosition h where h.settleDate = :settleDate")
	int deleteHisPosition(@Param("settleDate") String settleDate);

	/**
	 * Maps every OperClientPosition with a nonzero position into a HisPosition, with no date on
	 * the source rows. The first and tenth constructor arguments are empty strings, so the settle
	 * date is not set by this query. The inner join to Instrument drops positions in instruments
	 * missing from that table.
	 */
	@Query("select new com.obverex.orgClear.entity.his.HisPosition"
			+ "('', s.brokerageFirmID, s.exchID, s.traderID, s.instrumentID, s.direction, s.hedgeFlag, "
			+ "s.usedMargin, s.position, '', s.positionCost, s.ydPosition, s.ydPositionCost, s.frozenMargin, "
			+ "s.frozenPosition, s.frozenClosing, s.positionProfit, s.frozenPremium, s.lastTradeID, "
			+ "s.lastOrderLocalID, s.positionClose, s.ydPositionClose, s.ydFrozenClosing, s.openVolume, "
			+ "s.closeVolume, s.closeProfit, s.accountID, s.participantID, s.clientID, s.lastPrice, s.productID,s.todayPosition,s.todayFrozenClosing) "
			+ "from OperClientPosition s,Instrument i where s.exchID = i.exchID and s.instrumentID = i.instrumentID and s.position != 0 ")
	List<HisPosition> getHisPosition();

	/**
	 * Loads the whole default fee table with no filter or order.
	 */
	@Query("select d from DefaultFeeSet d  ")
	List<DefaultFeeSet> getDefaultFeeSet();

	/**
	 * Loads every sub-account product fee row, unfiltered and unordered.
	 */
	@Query("select s from SubProductFeeSet s ")
	List<SubProductFeeSet> getSubProductFeeSet();


	/**
	 * Loads every fee template product row, unfiltered and unordered.
	 */
	@Query("select s from FeeTemplateProduct  s   ")
	List<FeeTemplateProduct> findAllFeeTemplate();

	/**
	 * Loads the whole default margin table with no filter or order.
	 */
	@Query("select d from DefaultMarginSet d")
	List<DefaultMarginSet> getDefaultMarginSet();

	/**
	 * Clears the fund net value history for the date ahead of insertCurrFundNetValue.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisFundNetValue  h where h.settleDate = :settleDate")
	int deleteHisFundNetValue(@Param("settleDate") String settleDate);

	/**
	 * Archives current fund net values with the short name and quota taken from the fund product
	 * table. The inner join on client and fund product id means a net value without a matching
	 * fund product row is not archived.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_fund_net_value(settle_date, inst_client_id, fund_product_id,"
			+ "short_fund_product_name,unit_net_value ,  fund_net_value,fund_product_quota,net_date,net_time) "
			+ " select :settleDate,fv.inst_client_id,fv.fund_product_id,"
			+ "f.short_fund_product_name ,fv.unit_net_value,fv.fund_net_value ,f.fund_product_quota,fv.net_date,fv.net_time "
			+ " from t_fund_net_value fv, t_fund_product f " + " where fv.inst_client_id =f.inst_client_id and " +
			" fv.fund_product_id =f.fund_product_id", nativeQuery = true)
	int insertCurrFundNetValue(@Param("settleDate") String settleDate);

	/**
	 * Clears the investor account history for the date ahead of insertCurrInvestorAccount.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisInvestorAccount  h where h.settleDate = :settleDate")
	int deleteHisInvestorAccount(@Param("settleDate") String settleDate);

	/**
	 * Copies every row of t_oper_investoraccount into history with the given date. As with the
	 * other archive inserts, the target and source column lists pair up by position.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_investor_account(settle_date, brokerid, investorid,"
			+ "accountid,prebalance ,preavailable, deposit , withdraw,margin, premium,  "
			+ "fee,frozenmargin,frozenpremium, frozenfee,closeprofit, manualfrozen,positionprofit,"
			+ "available,balance,longmargin,shortmargin,longfrozenmargin,  shortfrozenmargin,"
			+ "dynamicrights , risk,otherfee,mortgage,currency,totalfrozenpos,todayinout,releasemargin,isprofitcanuse ) "
			+ " select :settleDate, brokerid, investorid,"
			+ "accountid,prebalance ,preavailable, deposit , withdraw,margin, premium,  "
			+ "fee,frozenmargin,frozenpremium, frozenfee,closeprofit, manualfrozen,positionprofit,"
			+ "available,balance,longmargin,shortmargin,longfrozenmargin,  shortfrozenmargin,"
			+ "dynamicrights , risk,otherfee,mortgage,currency,totalfrozenpos,todayinout,releasemargin,isprofitcanuse "
			+ " from t_oper_investoraccount ", nativeQuery = true)
	int insertCurrInvestorAccount(@Param("settleDate") String settleDate);

	/**
	 * Loads the OperSGEDeferRate rows whose tradeDate equals the settle date.
	 */
	@Query("select o from OperSGEDeferRate o where o.tradeDate = :settleDate")
	List<OperSGEDeferRate> getOperSGEDeferRate(@Param("settleDate") String settleDate);

	/**
	 * Returns one signed deferred fee for a sub-account and currency, or null when nothing
	 * matches. Each detail's amount is position times settlePrice times multiplier times rate. It
	 * counts negative for direction '0' under a direction '0' fee row and positive under '1'. For
	 * direction '1' the signs flip. With position 2, price 300, multiplier 1000 and rate 0.0002
	 * the amount is 120: -120 for a direction '0' detail and +120 for a direction '1' detail under
	 * a direction '0' fee row. A detail matching fee rows of both directions adds both terms.
	 */
	@Query("select sum((case when s.direction = '0' then (s.position * s.settlePrice * p.volumeMultiple * d.deferredFeeRate) "
			+ "else 0 end) * (case when d.direction = '0' then -1 else 1 end) + (case when s.direction = '1' then "
			+ "(s.position * s.settlePrice * p.volumeMultiple * d.deferredFeeRate) else 0 end) * (case when d.direction = '0' "
			+ "then 1 else -1 end)) "
			+ "from SubPositionDetail s, DeferredFeeSet d, Product p "
			+ "where s.settleDate = :settleDate and d.settleDate = :settleDate and (d.direction = '0' or "
			+ "d.direction = '1') and s.instClientID = :instClientID and s.subAccountID = :subAccountID and "
			+ "s.currency = :currency and s.exchID = d.exchID and s.productID = d.productID "
			+ "and s.exchID = p.exchID and s.productID = p.productID "
			+ "group by s.settleDate, s.subAccountID, s.currency")
	Double getDeferredFee(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
			@Param("subAccountID") String subAccountID,
			@Param("currency") String currency);

	/**
	 * Lists exchange, product, instrument and type for position details of productType '1', '2' or
	 * 'a' on the latest capital settle date before the given one. The earlier date comes from
	 * SubAccountCapital, not from SubPosition as in getTmpSubPosition. The query has no DISTINCT,
	 * so an instrument held in several detail rows appears once per row.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.Trade(s.exchID, s.productID, s.instrumentID, p.productType)"
			+ " from SubPositionDetail s, Instrument p "
			+ "where s.exchID = p.exchID and s.productID = p.productID "
			+ " and (p.productType = '1' or p.productType = '2' or p.productType = 'a') "
			+ "and p.instrumentID = s.instrumentID and "
			+ "s.settleDate = (select max(sa.settleDate) from SubAccountCapital sa "
			+ "where sa.settleDate < :settleDate) "
			// skip instruments whose trading ended before the settle date
			+ " and  CONCAT(s.exchID,s.instrumentID) "
			+ "NOT IN "
			+ "( SELECT  CONCAT(ss.exchID,ss.instrumentID) FROM Instrument ss WHERE ss.endTradeDate < :settleDate ) ")
	List<Trade> getYetSubPositionWithoutSettlePrice(@Param("settleDate") String settleDate);

	/**
	 * Lists exchange, product, instrument and type for each trade on the date in productType '1',
	 * '2' or 'a', one entry per trade row with no deduplication.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.Trade(t.exchangeId, t.productID, t.instrumentId, p.productType) "
			+ "from Trade t, Instrument p where t.exchangeId = p.exchID and t.productID = p.productID "
			+ " and (p.productType = '1' or p.productType = '2' or p.productType = 'a' )"
			+ "and p.instrumentID = t.instrumentId and t.tradeDate = :settleDate "
			)

	List<Trade> getTempTradeWithoutSettlePrice(@Param("settleDate") String settleDate);


	/**
	 * Clears the advice order history for the date before insertCurrAdviceOrder runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisAdviceOrder h where h.settleDate = :settleDate")
	int deleteHisAdviceOrder(@Param("settleDate") String settleDate);

	/**
	 * Clears the OTC trade history for the date before insertCurrOTCTrade runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisOTCTrade h where h.settleDate = :settleDate")
	int deleteHisOTCTrade(@Param("settleDate") String settleDate);


	/**
	 * Copies every row of t_oper_adviceorder into history stamped with the date. The first target
	 * column takes the :settleDate parameter, and the rest pair positionally with the source.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_adviceorder(settle_date, brokerid, investorid, userid, userorderlocalid, usercustom, "
			+ "exchangeid, ordersysid, instrumentid, orderpricetype, direction, offsetflag, hedgeflag, "
			+ " limitprice, volume, timecondition, gtddate, volumecondition,  minvolume, stopprice, forceclosereason, "
			+ "isautosuspend, businessunit, branchid,branchname, recnum, businesstype, investoradvicer, "
			+ "investormanager, usertrader, tradingday, inserttime, ordersource, orderstatus, canceltime, "
			+ "canceluserid, volumetraded, volumeremain, volumecancled, errorid, errormsg, volumeinccancled, "
			+ "volumeinctraded, eachfee, eachmargin, eachpremium, accountid, frontid, sessionid, requestid, "
			+ "ipaddress, macaddress, volumefrozen,currency) "
			+ "select :settleDate, brokerid, investorid, userid, userorderlocalid, usercustom, "
			+ "exchangeid, ordersysid, instrumentid, orderpricetype, direction, offsetflag, hedgeflag, "
			+ " limitprice, volume, timecondition, gtddate, volumecondition,  minvolume, stopprice, forceclosereason, "
			+ "isautosuspend, businessunit, branchid,branchname, recnum, businesstype, investoradvicer, "
			+ "investormanager, usertrader, tradingday, inserttime, ordersource, orderstatus, canceltime, "
			+ "canceluserid, volumetraded, volumeremain, volumecancled, errorid, errormsg, volumeinccancled, "
			+ "volumeinctraded, eachfee, eachmargin, eachpremium, accountid, frontid, sessionid, requestid, "
			+ "ipaddress, macaddress, volumefrozen,currency "
			+ "from t_oper_adviceorder", nativeQuery = true)
	int insertCurrAdviceOrder(@Param("settleDate") String settleDate);

	/**
	 * Copies every operational OTC trade into history with the given settle date, unfiltered.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_otctrade(settle_date, ordersysid, errorcode, errormsg, "
			+ "tradetype,orderpricetype ,brokerid, tradingday , exchangeid,userid,  direction,investorid, "
			+ "instrumentid,offsetflag,limitprice,volume,inserttime,subinvestorid) "
			+ " select :settleDate,ordersysid, errorcode, errormsg, "
			+ "tradetype,orderpricetype ,brokerid, tradingday , exchangeid,userid,  direction,investorid, "
			+ "instrumentid,offsetflag,limitprice,volume,inserttime,subinvestorid "
			+ " from t_oper_otctrade", nativeQuery = true)
	int insertCurrOTCTrade(@Param("settleDate") String settleDate);

	/**
	 * Clears the advice order action history for the date before insertCurrAdviceOrderAction runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisAdviceOrderAction h where h.settleDate = :settleDate")
	int deleteHisAdviceOrderAction(@Param("settleDate") String settleDate);


	/**
	 * Copies every row of t_oper_adviceorderaction into history with the settle date. Its column
	 * list matches the advice order archive one for one.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_adviceorderaction(settle_date, brokerid, investorid, userid, userorderlocalid, usercustom, "
			+ "exchangeid, ordersysid, instrumentid, orderpricetype, direction, offsetflag, hedgeflag, "
			+ " limitprice, volume, timecondition, gtddate, volumecondition,  minvolume, stopprice, forceclosereason, "
			+ "isautosuspend, businessunit, branchid,branchname, recnum, businesstype, investoradvicer, "
			+ "investormanager, usertrader, tradingday, inserttime, ordersource, orderstatus, canceltime, "
			+ "canceluserid, volumetraded, volumeremain, volumecancled, errorid, errormsg, volumeinccancled, "
			+ "volumeinctraded, eachfee, eachmargin, eachpremium, accountid, frontid, sessionid, requestid, "
			+ "ipaddress, macaddress, volumefrozen,currency ) "
			+ "select :settleDate, brokerid, investorid, userid, userorderlocalid, usercustom, "
			+ "exchangeid, ordersysid, instrumentid, orderpricetype, direction, offsetflag, hedgeflag, "
			+ " limitprice, volume, timecondition, gtddate, volumecondition,  minvolume, stopprice, forceclosereason, "
			+ "isautosuspend, businessunit, branchid,branchname, recnum, businesstype, investoradvicer, "
			+ "investormanager, usertrader, tradingday, inserttime, ordersource, orderstatus, canceltime, "
			+ "canceluserid, volumetraded, volumeremain, volumecancled, errorid, errormsg, volumeinccancled, "
			+ "volumeinctraded, eachfee, eachmargin, eachpremium, accountid, frontid, sessionid, requestid, "
			+ "ipaddress, macaddress, volumefrozen,currency "
			+ "from t_oper_adviceorderaction", nativeQuery = true)
	int insertCurrAdviceOrderAction(@Param("settleDate") String settleDate);

	/**
	 * Clears the user session history for the date before insertCurrUserSession runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisUserSession h where h.settleDate = :settleDate")
	int deleteHisUserSession(@Param("settleDate") String settleDate);

	/**
	 * Copies every live user session row into history stamped with the settle date.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_usersession(settle_date, brokerid, userid, usertype, sessionid,frontid ,logintime,"
			+ " ipaddress , macaddress,userproductinfo,  interfaceproductinfo,protocolinfo) "
			+ " select :settleDate, brokerid, userid, usertype, sessionid,frontid ,logintime,"
			+ " ipaddress , macaddress,userproductinfo,  interfaceproductinfo,protocolinfo"
			+ " from t_oper_usersession", nativeQuery = true)
	int insertCurrUserSession(@Param("settleDate") String settleDate);

	/**
	 * Clears the failed order history for the date before insertCurrOrderInsertFailed runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisOrderInsertFailed h where h.settleDate = :settleDate")
	int deleteHisOrderInsertFailed(@Param("settleDate") String settleDate);

	/**
	 * Copies every failed order insert into history. Here settle_date is the third target column,
	 * and the source list puts :settleDate in the same third place to stay aligned.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_orderinsertfailed(brokerid, exchangeid, settle_date, ordersysid, investorid,"
			+ "userid ,instrumentid, userorderlocalid , orderpricetype,direction,"
			+ "offsetflag,hedgeflag,limitprice,volume,timecondition,gtddate,volumecondition, "
			+ "minvolume,stopprice,forceclosereason,isautosuspend,businessunit,usercustom,"
			+ "branchid,recnum,businesstype,adviceordersysid,tradingday,inserttime,ordersource,"
			+ "orderstatus,canceltime,canceluserid,volumetraded,volumeremain,participantid,"
			+ "clientid,seatid,orderlocalid,eachfee,eachmargin,eachpremium,accountid,subAccountid,"
			+ "orderuserid,tradetype,dealflag,tradecommision,tradeamnt,volumecancled,"
			+ "volumeinccancled,volumeinctraded,subinvestorid,investortype,frontid,sessionid,"
			+ "requestid,subordersysid,parentinvestorcode,apiid,ipaddress,macaddress,errorid,errormsg,"
			+ "volumefrozenclosing,volumefrozen,frozenmoney,orderbatchno,currency) "
			+ " select brokerid, exchangeid, :settleDate, ordersysid, investorid,"
			+ "userid ,instrumentid, userorderlocalid , orderpricetype,direction,"
			+ "offsetflag,hedgeflag,limitprice,volume,timecondition,gtddate,volumecondition, "
			+ "minvolume,stopprice,forceclosereason,isautosuspend,businessunit,usercustom,"
			+ "branchid,recnum,businesstype,adviceordersysid,tradingday,inserttime,ordersource,"
			+ "orderstatus,canceltime,canceluserid,volumetraded,volumeremain,participantid,"
			+ "clientid,seatid,orderlocalid,eachfee,eachmargin,eachpremium,accountid,subAccountid,"
			+ "orderuserid,tradetype,dealflag,tradecommision,tradeamnt,volumecancled,"
			+ "volumeinccancled,volumeinctraded,subinvestorid,investortype,frontid,sessionid,"
			+ "requestid,subordersysid,parentinvestorcode,apiid,ipaddress,macaddress,errorid,errormsg,"
			+ "volumefrozenclosing,volumefrozen,frozenmoney,orderbatchno,currency "
			+ " from t_oper_orderinsertfailed", nativeQuery = true)
	int insertCurrOrderInsertFailed(@Param("settleDate") String settleDate);


	/**
	 * Clears the combined position leg history for the date before insertCurrCombPosition runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisCombPositionLegDetail h where h.settleDate = :settleDate")
	int deleteHisCombPosition(@Param("settleDate") String settleDate);

	/**
	 * Copies every combined position with its three legs' instrument, margin, direction and
	 * position into history with the settle date.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_combpositionlegdetail(settle_date,tradingday, brokerid, exchangeid,"
			+ " investorid, combinstrumentid, usedmargin,  hedgeflag, position , leg1instrumentid,leg1margin,leg1direction,leg1position, "
			+ "leg2instrumentid, leg2margin, leg2direction,leg2position,  leg3instrumentid,leg3margin, leg3direction, leg3position) "
			+ " select :settleDate,tradingday, brokerid, exchangeid,"
			+ " investorid, combinstrumentid, usedmargin, hedgeflag, position , leg1instrumentid,leg1margin, leg1direction,leg1position, "
			+ "leg2instrumentid, leg2margin, leg2direction,leg2position,  leg3instrumentid,leg3margin, leg3direction, leg3position "
			+ " from t_oper_combpositionlegdetail ", nativeQuery = true)
	int insertCurrCombPosition(@Param("settleDate") String settleDate);

	/**
	 * Clears the exec order history for the date before insertCurrExecOrder runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisExecOrder h where h.settleDate = :settleDate")
	int deleteHisExecOrder(@Param("settleDate") String settleDate);

	/**
	 * Clears the option self-close history for the date before insertCurrOptionSelfClose runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisOptionSelfClose h where h.settleDate = :settleDate")
	int deleteHisOptionSelfClose(@Param("settleDate") String settleDate);

	/**
	 * Copies every row of t_oper_execorder into history with the settle date. The column list is
	 * shared with insertCurrExecOrderInsertFailed, so a column added to one is usually needed in
	 * the other.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_execorder(settle_date,brokerid, investorid, userid,userorderlocalid, usercustom, exchangeid,ordersysid,"
			+ "instrumentid,offsetflag,hedgeflag,  volume,businessunit,actiontype,posidirection,reservepositionflag,  closeflag,execresulttype,"
			+ "tradingday,inserttime,ordersource,  orderstatus,canceltime,cancelUserid,volumetraded,volumeremain,  volumecancled,errorid,"
			+ "errormsg,volumeinccancled,volumeinctraded,  accountid,frontid,sessionid,requestid,eachfee,  eachmargin,eachpremium,"
			+ "ipaddress,macaddress,branchid,  recnum,participantid,clientid,seatid,orderlocalid,    subAccountid,orderuserid,tradetype,"
			+ "dealflag,tradecommision,  tradeamnt,subinvestorid,investortype,subordersysid,parentinvestorcode,   apiid,"
			+ "volumefrozenclosing,volumefrozen,frozenmoney,adviceordersysid,  orderbatchno ) "
			+ " select :settleDate, brokerid , investorid, userid,userorderlocalid, usercustom, exchangeid,ordersysid,instrumentid,offsetflag,hedgeflag,  "
			+ "volume,businessunit,actiontype,posidirection,reservepositionflag,  closeflag,execresulttype,"
			+ "tradingday,inserttime,ordersource,  orderstatus,canceltime,cancelUserid,volumetraded,volumeremain,  volumecancled,errorid,"
			+ "errormsg,volumeinccancled,volumeinctraded,  accountid,frontid,sessionid,requestid,eachfee,  eachmargin,eachpremium,"
			+ "ipaddress,macaddress,branchid,  recnum,participantid,clientid,seatid,orderlocalid,    subAccountid,orderuserid,tradetype,"
			+ "dealflag,tradecommision,  tradeamnt,subinvestorid,investortype,subordersysid,parentinvestorcode,   apiid,"
			+ "volumefrozenclosing,volumefrozen,frozenmoney,adviceordersysid,  orderbatchno "
			+ " from t_oper_execorder ", nativeQuery = true)
	int insertCurrExecOrder(@Param("settleDate") String settleDate);

	/**
	 * Copies every option self-close row into history with the settle date, unfiltered.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = " INSERT INTO t_his_optionselfclose (settle_date, accountid, apiid, brokerid, businessunit, "
			+ "clientid, currency, exchangeid, frontid, hedgeflag, "
			+ "instrumentid, investunitid, investorid, ipaddress, macaddress, "
			+ "optselfcloseflag, optionselfcloseref, orderlocalid, requestid, "
			+ "sessionid, userid, volume ) "
			+ "SELECT "
			+ ":settleDate, accountid, apiid, brokerid, businessunit, "
			+ "clientid, currency, exchangeid, frontid, hedgeflag, "
			+ "instrumentid, investunitid, investorid, ipaddress, macaddress, "
			+ "optselfcloseflag, optionselfcloseref, orderlocalid, requestid, "
			+ "sessionid, userid, volume "
			+ "FROM t_oper_optionselfclose ", nativeQuery = true)
	int insertCurrOptionSelfClose(@Param("settleDate") String settleDate);

	/**
	 * Clears the failed exec order history for the date before insertCurrExecOrderInsertFailed
	 * runs.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from HisExecOrderInsertFailed h where h.settleDate = :settleDate")
	int deleteHisExecOrderInsertFailed(@Param("settleDate") String settleDate);

	/**
	 * Copies every failed exec order into history with the settle date, pairing columns by
	 * position just as insertCurrExecOrder does.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_his_execorderinsertfailed(settle_date,brokerid, investorid, userid,userorderlocalid, usercustom, exchangeid,ordersysid,"
			+ "instrumentid,offsetflag,hedgeflag,  volume,businessunit,actiontype,posidirection,reservepositionflag,  closeflag,execresulttype,"
			+ "tradingday,inserttime,ordersource,  orderstatus,canceltime,cancelUserid,volumetraded,volumeremain,  volumecancled,errorid,"
			+ "errormsg,volumeinccancled,volumeinctraded,  accountid,frontid,sessionid,requestid,eachfee,  eachmargin,eachpremium,"
			+ "ipaddress,macaddress,branchid,  recnum,participantid,clientid,seatid,orderlocalid,    subAccountid,orderuserid,tradetype,"
			+ "dealflag,tradecommision,  tradeamnt,subinvestorid,investortype,subordersysid,parentinvestorcode,   apiid,"
			+ "volumefrozenclosing,volumefrozen,frozenmoney,adviceordersysid,  orderbatchno "
			+ " ) "
			+ " select :settleDate, brokerid , investorid, userid,userorderlocalid, usercustom, exchangeid,ordersysid,instrumentid,offsetflag,hedgeflag,  "
			+ "volume,businessunit,actiontype,posidirection,reservepositionflag,  closeflag,execresulttype,"
			+ "tradingday,inserttime,ordersource,  orderstatus,canceltime,cancelUserid,volumetraded,volumeremain,  volumecancled,errorid,"
			+ "errormsg,volumeinccancled,volumeinctraded,  accountid,frontid,sessionid,requestid,eachfee,  eachmargin,eachpremium,"
			+ "ipaddress,macaddress,branchid,  recnum,participantid,clientid,seatid,orderlocalid,    subAccountid,orderuserid,tradetype,"
			+ "dealflag,tradecommision,  tradeamnt,subinvestorid,investortype,subordersysid,parentinvestorcode,   apiid,"
			+ "volumefrozenclosing,volumefrozen,frozenmoney,adviceordersysid,  orderbatchno "
			+ " from t_oper_execorderinsertfailed ", nativeQuery = true)
	int insertCurrExecOrderInsertFailed(@Param("settleDate") String settleDate);


	/**
	 * Empties the whole product group snapshot table, not one date, so it has to run before
	 * insertLastSingleEdgeProductGroup or the snapshot would hold both old and new groups.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_last_single_edge_product_group", nativeQuery = true)
	int deleteLastSingleEdgeProductGroup();

	/**
	 * Rebuilds the snapshot from the live product groups, which the Last single-edge queries read.
	 * The operator date comes from the database clock: MySQL CURDATE() gives a dashed date, and
	 * removing the dashes leaves eight digits, with curtime() as the time.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_last_single_edge_product_group(exch_id, product_id, product_group_id, product_group_name, "
			+ "margin_comb_type,operator_id,operate_date,operate_time)"
			+ " select exch_id, product_id, product_group_id, product_group_name, "
			+ "margin_comb_type,:userID,SUBSTRING(REPLACE(CURDATE(),'-',''),1,8),curtime() "
			+ " from t_single_edge_product_group ", nativeQuery = true)
	int insertLastSingleEdgeProductGroup(@Param("userID") String userID);

	/**
	 * Empties the whole exchange rate snapshot table before insertLastExchangeRate fills it again.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "delete from t_last_exchange_rate", nativeQuery = true)
	int deleteLastExchangeRate();

	/**
	 * Snapshots only the current exchange rates (is_current '1'), stamped with the operator id and
	 * the database server's date and time, in the same eight-digit date format as the product
	 * group snapshot.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_last_exchange_rate(exchange_date, exchange_time, currency, exchange_currency, "
			+ "exchange_rate,is_current,operator_id,operate_date,operate_time)"
			+ " select exchange_date, exchange_time, currency, exchange_currency, "
			+ "exchange_rate,is_current,:userID,SUBSTRING(REPLACE(CURDATE(),'-',''),1,8),curtime() "
			+ " from t_exchange_rate where is_current = '1' ", nativeQuery = true)
	int insertLastExchangeRate(@Param("userID") String userID);

	/**
	 * Returns the latest SubAccountCapital settle date strictly before the given one, or null when
	 * there is none. The comparison is on strings, using the same subquery
	 * getYetSubPositionWithoutSettlePrice uses to pick its position date.
	 */
	@Query("select MAX(settleDate) from SubAccountCapital where settleDate < :settleDate ")
	String findSupSettleDate(@Param("settleDate") String settleDate);

}
