/*
 * Reads and writes SubAccountCapital, a capital record per settle date, client, sub account and
 * currency, plus lookups of groups, trade users and sub capital accounts. Most filters follow
 * (field = :p or :p is null), so a null argument drops that filter. Report queries join capital
 * rows to trader, account and client tables and project them into TmpSubAccountCapital with a
 * computed remainFee. Because generateNoPosCapital skips accounts already holding a row for a
 * date, rows for that date survive it unless deleteCurrSubAccountCapital removes them first.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.SubAccountCapital;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("subAccountCapitalRepository")
@EntityClass(entityClass = SubAccountCapital.class)
public interface SubAccountCapitalRepository extends CrudRepository<SubAccountCapital, Long> {

	/**
	 * Returns SubAccountGroup rows rather than capital rows; a null instClientID returns groups of
	 * every client, with no type filter.
	 */
	@Query("select s from SubAccountGroup s where (s.instClientID = :instClientID or :instClientID is null) ")
	List<SubAccountGroup> findBuisnessGroup(@Param("instClientID") String instClientID);

	/**
	 * Only trade users whose role is the literal '9' are returned; the client filter is optional.
	 */
	@Query("select s from TradeUser s where (s.instClientID = :instClientID or :instClientID is null) and s.role = '9' ")
	List<TradeUser> findTradeUser(@Param("instClientID") String instClientID);

	/**
	 * Lists SubCapitalAccount rows of one client, or of all clients when instClientID is null.
	 */
	@Query("select s from SubCapitalAccount s where (s.instClientID = :instClientID or :instClientID is null) ")
	List<SubCapitalAccount> findSubByBuisnessGroup(@Param("instClientID") String instClientID);

	/**
	 * Goes from a trade user with role '9' through UserAccount links of accountType '2' to sub
	 * capital accounts, matching innerAccountID to subAccountID within one client. Grouping by
	 * client and subAccountID collapses the repeats the three-way join yields when several links
	 * reach one account.
	 */
	@Query("select s from SubCapitalAccount s ,UserAccount u,TradeUser t where (u.instClientID = :instClientID or :instClientID is null) and  (u.userID = :userID or :userID is null) and "
			+ "u.instClientID = s.instClientID and u.innerAccountID = s.subAccountID   and u.instClientID = t.instClientID and u.userID = t.userID and t.role = '9' and u.accountType = '2' group by s.instClientID,s.subAccountID")
	List<SubCapitalAccount> findSubByTradeUser(@Param("instClientID") String instClientID, @Param("userID") String userID);

	/**
	 * Joins via innerAccountID to CapitalAccount and its BrokerageFirm, so capital rows lacking
	 * either drop out. remainFee is tradeFee minus brokerTradeFee, e.g. 120 - 80 = 40.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubAccountCapital(sc.settleDate, ca.accountID, " + "bf.brokerageFirmID, bf.brokerageFirmName, "
			+ "t.traderID, t.traderName, "
			+ "sc.finalInterest, sc.lastBalance, sc.moneyIn, sc.moneyOut, sc.offsetProfitloss, sc.positionProfitloss, sc.dueProfitloss, sc.undueProfitloss, sc.longMargin, "
			+ " sc.shortMargin, sc.totalMargin, sc.tradeFee, sc.brokerTradeFee, (sc.tradeFee - sc.brokerTradeFee) as remainFee, "
			+ "ca.currency ) " + "from SubAccountCapital sc, Trader t, CapitalAccount ca, "
			+ "SubCapitalAccount sa, BrokerageFirm bf " + "where sa.traderID = t.traderID "
			+ "and sc.innerAccountID = ca.innerAccountID " + "and sc.subAccountID = sa.subAccountID "
			+ "and ca.brokerageFirmID = bf.brokerageFirmID "
			+ "and (sc.settleDate = :settleDate or :settleDate is null ) "
			+ "and (t.traderID = :traderID or :traderID is null ) "
			+ "and (ca.accountID = :accountID or :accountID is null ) "
			+ "and (ca.currency = :currency or :currency is null ) ")
	List<TmpSubAccountCapital> findByQuery(@Param("settleDate") String settleDate, @Param("traderID") String traderID,
			@Param("accountID") String accountID, @Param("currency") String currency);

	/**
	 * Same projection as findBySubAccountIDQuery, with both broker columns set to empty strings,
	 * plus a UserAccount join so the optional userID keeps only accounts linked to that user.
	 * settleDate to endDate is an inclusive range with either end optional; with userID null, an
	 * account appears once per UserAccount link.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubAccountCapital(sc.settleDate, sc.subAccountID, '', '', "
			+ "t.traderID, t.traderName, "
			+ "sc.finalInterest, sc.lastBalance, sc.moneyIn, sc.moneyOut, sc.offsetProfitloss," +
			"sc.offsetProfitlossByTrade, sc.positionProfitloss, sc.positionProfitlossByTrade, sc.dueProfitloss, sc.undueProfitloss, sc.longMargin, "
			+ " sc.shortMargin, sc.totalMargin, sc.tradeFee, sc.brokerTradeFee, (sc.tradeFee - sc.brokerTradeFee) as remainFee, "
			+ "sc.currency,sc.lastInterest,sc.balance,sa.instClientID,ic.instClientAbbrName, " +
			" sc.deferredFee,sc.buyMoney,sc.sellMoney,sc.originLongMargin,sc.originShortMargin," +
			"sc.premiumIn,sc.premiumOut,sc.exerciseFee) "
			+ "from SubAccountCapital sc, Trader t, SubCapitalAccount sa," +
			"InstClient ic  " +
					", UserAccount a " +
					" where sa.traderID = t.traderID "
			+ "and sc.subAccountID = sa.subAccountID " + "and sc.instClientID = t.instClientID " +
			"and sa.instClientID = ic.instClientID " +
			" and " + " a.innerAccountID = sc.subAccountID  and a.instClientID = sc.instClientID " +
					" and sc.instClientID = sa.instClientID " +
			"and (sc.instClientID = :instClientID or :instClientID is null) " +
			"and (sc.settleDate >= :settleDate or :settleDate is null ) "
			+ "and (sc.settleDate <= :endDate or :endDate is null ) "
			+ "and (t.traderID = :traderID or :traderID is null ) "
			+ "and (sc.subAccountID = :subAccountID or :subAccountID is null ) "
			+ "and (sc.currency = :currency or :currency is null )  " +
			" and ((:userID Is Null or a.userID=:userID) )  order by sc.settleDate asc,sc.instClientID asc,sc.subAccountID asc")
	List<TmpSubAccountCapital> findBySubAccountIDQueryByType(@Param("settleDate") String settleDate,
			@Param("traderID") String traderID, @Param("subAccountID") String subAccountID,
			@Param("currency") String currency, @Param("instClientID") String instClientID,@Param("endDate") String endDate,@Param("userID") String userID);

	/**
	 * Range report without a user link: settleDate and endDate bound an inclusive range, compared
	 * as stored strings, and either may be null for an open end. The joins require trader and sub
	 * account to share the capital row's instClientID.
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpSubAccountCapital(sc.settleDate, sc.subAccountID, '', '', "
			+ "t.traderID, t.traderName, "
			+ "sc.finalInterest, sc.lastBalance, sc.moneyIn, sc.moneyOut, sc.offsetProfitloss," +
			"sc.offsetProfitlossByTrade, sc.positionProfitloss, sc.positionProfitlossByTrade, sc.dueProfitloss, sc.undueProfitloss, sc.longMargin, "
			+ " sc.shortMargin, sc.totalMargin, sc.tradeFee, sc.brokerTradeFee, (sc.tradeFee - sc.brokerTradeFee) as remainFee, "
			+ "sc.currency,sc.lastInterest,sc.balance,sa.instClientID,ic.instClientAbbrName, " +
			" sc.deferredFee,sc.buyMoney,sc.sellMoney,sc.originLongMargin,sc.originShortMargin," +
			"sc.premiumIn,sc.premiumOut,sc.exerciseFee) "
			+ "from SubAccountCapital sc, Trader t, SubCapitalAccount sa," +
			"InstClient ic  " +
			" where sa.traderID = t.traderID "
			+ "and sc.subAccountID = sa.subAccountID " + "and sc.instClientID = t.instClientID " +
		   "and sa.instClientID = ic.instClientID " +
			" and sc.instClientID = sa.instClientID " +
			"and (sc.instClientID = :instClientID or :instClientID is null) " +
			"and (sc.settleDate >= :settleDate or :settleDate is null ) "
			+ "and (sc.settleDate <= :endDate or :endDate is null ) "
			+ "and (t.traderID = :traderID or :traderID is null ) "
			+ "and (sc.subAccountID = :subAccountID or :subAccountID is null ) "
			+ "and (sc.currency = :currency or :currency is null ) order by sc.settleDate asc,sc.instClientID asc,sc.subAccountID asc")
	List<TmpSubAccountCapital> findBySubAccountIDQuery(@Param("settleDate") String settleDate,
			@Param("traderID") String traderID, @Param("subAccountID") String subAccountID,
			@Param("currency") String currency, @Param("instClientID") String instClientID,@Param("endDate") String endDate);

	/**
	 * Bulk delete of every row on the given date across all clients, returning the number removed.
	 * REQUIRED propagation joins a running transaction or starts one; as a bulk JPQL delete it
	 * bypasses entities already loaded in the persistence context.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SubAccountCapital s where s.settleDate = :settleDate")
	int deleteCurrSubAccountCapital(@Param("settleDate") String settleDate);

	/**
	 * The subquery picks the latest date strictly before settleDate among rows with the same
	 * subAccountID and currency; the outer query then also requires instClientID. With no earlier
	 * row the subquery yields null, nothing matches and the method returns null.
	 */
	@Query("select s from SubAccountCapital s where s.instClientID = :instClientID and s.subAccountID = :subAccountID and s.currency = :currency and s.settleDate = "
			+ "(select MAX(settleDate) from SubAccountCapital where settleDate < :settleDate and subAccountID = :subAccountID and currency = :currency)")
	SubAccountCapital getLastSubAccountCapital(@Param("settleDate") String settleDate,
			@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID,
			@Param("currency") String currency);

	/**
	 * Copies every row of the single latest earlier settle date in the whole table, not per
	 * account, onto settleDate. Margin, fee, profit-loss, premium and money columns become 0;
	 * final_interest, last_interest and balance take the old final_interest, and last_balance
	 * takes the old balance. E.g. final_interest 1000 and balance 950 become 1000, 1000, 1000 and
	 * 950. NOT EXISTS skips client, account and currency combinations already present on
	 * settleDate, so a repeat call inserts nothing.
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sub_account_capital(settle_date, inst_client_id, sub_account_id, inner_account_id, total_margin, trade_margin, long_margin, short_margin, deliv_margin, profitloss, trade_fee, settle_fee, deliv_fee, broker_trade_fee, "
			+ "broker_settle_fee, broker_deliv_fee, premium_in, premium_out, rest_quota, final_interest, last_interest, position_profitloss," +
			" position_profitloss_by_trade, offset_profitloss,  offset_profitloss_by_trade, undue_profitloss, due_profitloss, balance, last_balance, "
			+ "money_out, money_in, currency, origin_long_margin, origin_short_margin, buy_money, sell_money,exercise_fee) "
			+ "select :settleDate, inst_client_id, sub_account_id, inner_account_id, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "
			+ "0.0, 0.0, 0.0, 0.0, 0.0, final_interest, final_interest, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, final_interest, balance, 0.0, 0.0, "
			+ "currency, 0.0, 0.0, 0.0, 0.0,0.0  "
			+ "from t_sub_account_capital s where s.settle_date = (select MAX(settle_date) from t_sub_account_capital where settle_date < :settleDate) and "
			+ "not exists (select 1 from t_sub_account_capital os where os.settle_date = :settleDate and os.inst_client_id = s.inst_client_id and os.sub_account_id = s.sub_account_id and os.currency = s.currency)", nativeQuery = true)
	int generateNoPosCapital(@Param("settleDate") String settleDate);

	/**
	 * Derived query on all four key fields; returns null when no row matches.
	 */
	SubAccountCapital findBySettleDateAndInstClientIDAndSubAccountIDAndCurrency(String settleDate, String instClientID,
			String subAccountID, String currency);

	/**
	 * Only subAccountID filters here; null returns every capital row.
	 */
	@Query("select s from SubAccountCapital s where (s.subAccountID = :subAccountID or :subAccountID is null) ")
	List<SubAccountCapital> findBySubAccountIDQuery(@Param("subAccountID") String subAccountID);

	/**
	 * Every client's rows for one date, the read counterpart of deleteCurrSubAccountCapital.
	 */
	@Query("select s from SubAccountCapital s where s.settleDate = :settleDate")
	List<SubAccountCapital> findCurrSubAccountCapital(@Param("settleDate") String settleDate);

	/**
	 * Both parameters are required: with no is-null branch, a null argument matches no row.
	 */
	@Query("from SubAccountCapital s where s.subAccountID = :subAccountID and s.settleDate = :settleDate")
	List<SubAccountCapital> find(@Param("subAccountID") String subAccountID, @Param("settleDate") String settleDate);

	/**
	 * Nothing is summed: each capital row of the sub account, joined through UserAccount, becomes
	 * a partial SubAccountCapital built from fifteen fields. Date, client and userID are optional;
	 * subAccountID is not.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.SubAccountCapital(s.settleDate,s.subAccountID,s.currency,s.totalMargin,s.profitloss,s.tradeFee,s.finalInterest,s.lastInterest,s.riskValue,s.moneyIn,s.moneyOut,s.instClientID," +
			"s.premiumIn,s.premiumOut,s.exerciseFee) from SubAccountCapital s ,UserAccount a  where s.subAccountID = :subAccountID  and  a.innerAccountID = s.subAccountID and a.instClientID = s.instClientID  and (s.settleDate = :settleDate or :settleDate is null)  and " +
			"(s.instClientID = :instClientID or :instClientID is null)  and ((:userID Is Null or a.userID=:userID) )  ")
		List<SubAccountCapital> getSumSubAccountCapitalByUerType(@Param("subAccountID") String subAccountID,
				@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,@Param("userID")String userID);

	/**
	 * Same fifteen-field projection without the UserAccount join, so each capital row appears once
	 * whatever its user links.
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.SubAccountCapital(s.settleDate,s.subAccountID,s.currency,s.totalMargin,s.profitloss,s.tradeFee," +
			"s.finalInterest,s.lastInterest,s.riskValue,s.moneyIn,s.moneyOut,s.instClientID,s.premiumIn,s.premiumOut,s.exerciseFee) " +
			" from SubAccountCapital s where s.subAccountID = :subAccountID  and (s.settleDate = :settleDate or :settleDate is null) and (s.instClientID = :instClientID or :instClientID is null) ")
	List<SubAccountCapital> getSumSubAccountCapital(@Param("subAccountID") String subAccountID,
													@Param("settleDate") String settleDate,@Param("instClientID") String instClientID);
}
