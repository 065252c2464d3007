/*
 * Reads and writes the sub-account position detail table for daily settlement and for reporting.
 * insertNewPositionDetail carries forward the rows of the latest earlier capital settle date to a
 * new settle date, skipping expired instruments. It sets margin, original margin, both profit/loss
 * columns, trade money and used position to zero, and is_today to '0'. getLastPositionDetail reads
 * back only rows with exactly those zeroed values, joined to instrument and settle price data, so
 * it sees carried rows that later steps have not yet settled. The insert has no check for rows
 * already on the target date, so a rerun needs deleteCurrSubPosDetail or deleteSubPosDetail first.
 * The remaining queries aggregate positions for reports, exports and per-instrument net totals.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.tmp.TmpLockPosition;
import com.obverex.orgClear.tmp.TmpOperTrade;
import com.obverex.orgClear.tmp.TmpSubPositionDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Data repository for SubPositionDetail keyed by Long; apart from the one derived finder,
 * every method runs the query in its annotation. The three modifying methods use REQUIRED
 * propagation, so they join a caller's transaction when one exists. Settle dates are Strings, so
 * >=, <= and MAX order them as text and match the calendar only when the stored format sorts that
 * way.
 */
@Repository("subPositionDetailRepository")
@EntityClass(entityClass = SubPositionDetail.class)
public interface SubPositionDetailRepository extends CrudRepository<SubPositionDetail, Long> {
	
	/**
	 * 插入新的持仓明细，即持仓明细结转（上一交易日持仓数据-不是已到期的合约）
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "insert into t_sub_position_detail (settle_date, inst_client_id, sub_account_id, trader_id, exch_id, product_id, instrument_id, inner_account_id, trade_id, direction, trade_type, position, open_price, settle_price, "
	        + "last_settle_price, profitloss_by_date, profitloss_by_trade, client_id, margin, origin_margin, currency, trade_date, is_today,trade_money,product_type,used_position ) "
	        + "select :settleDate,inst_client_id, sub_account_id, trader_id, exch_id, product_id, instrument_id, inner_account_id, trade_id, direction, trade_type, position, open_price, settle_price, last_settle_price, 0, 0, client_id, 0, 0, currency, trade_date, '0', 0,product_type,0.0 "
            + " from t_sub_position_detail s "
            + " where  CONCAT(s.exch_id,s.instrument_id) NOT IN ( SELECT  CONCAT(ss.exch_id,ss.instrument_id) FROM t_instrument ss WHERE ss.end_trade_date < :settleDate ) "
            + " and  s.settle_date = (select MAX(settle_date) from t_sub_account_capital where settle_date < :settleDate) ", nativeQuery = true)
	public int insertNewPositionDetail(@Param("settleDate") String settleDate);
	
	/**
	 * 业务：持仓数据迁移
	 * 说明：获取上一交易日的持仓数据
	 */
	@Query("select new com.obverex.orgClear.entity.dailysettle.SubPositionDetail(spd.id, spd.settleDate, spd.instClientID, spd.subAccountID, spd.traderID, " +
			"spd.exchID, spd.productID, spd.instrumentID, spd.innerAccountID, spd.tradeID, spd.direction, spd.tradeType, spd.position, " +
			"spd.openPrice, s.settlePrice, s.lastSettlePrice, spd.clientID, spd.currency, spd.tradeDate, i.volumeMultiple, i.productType, " +
            "i.optionSeriesID, i.optionType, i.strikePrice, spd.isToday, spd.tradeMoney) " +
			"from SubPositionDetail spd, Instrument i, SettlePrice s where " +
			"spd.settleDate = :settleDate and (spd.margin = 0 and spd.originMargin = 0 and spd.profitlossByDate = 0 and " +
			"spd.profitlossByTrade = 0 and spd.isToday = 0) and spd.exchID = i.exchID and spd.productID = i.productID and spd.instrumentID = i.instrumentID and " +
			"s.settleDate = :settleDate and spd.exchID = s.exchID and spd.productID = s.productID and spd.instrumentID = s.instrumentID ")
	public List<SubPositionDetail> getLastPositionDetail(@Param("settleDate") String settleDate);

	/**
	 * 根据条件获取子账号持仓明细
	 * @param settleDate
	 * @param instClientID
	 * @param subAccountID
	 * @param exchID
	 * @param productID
	 * @param instrumentID
	 * @param direction
	 * @param isToday
	 * @param tradeType
	 * @return
	 */
	@Query("select s from SubPositionDetail s where s.settleDate = :settleDate and s.instClientID = :instClientID and s.subAccountID = :subAccountID " +
			"and s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID and (s.direction = :direction or :direction is null) " +
			"and (s.tradeType = :tradeType or :tradeType is null) and (s.isToday = :isToday or :isToday is null) order by s.id")
	public List<SubPositionDetail> findSubPosDetail(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
			@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
			@Param("instrumentID") String instrumentID, @Param("direction") String direction, @Param("isToday") String isToday,
			@Param("tradeType") String tradeType);

	/**
	 * 根据条件获取子账号持仓明细
	 * @param settleDate
	 * @param instClientID
	 * @param subAccountID
	 * @param exchID
	 * @param productID
	 * @param instrumentID
	 * @param direction
	 * @param isToday
	 * @param tradeType
	 * @return
	 */
	@Query("select s from SubPositionDetail s where s.settleDate = :settleDate and s.instClientID = :instClientID and s.subAccountID = :subAccountID " +
			"and s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID and (s.direction = :direction or :direction is null) " +
			"and (s.isToday = :isToday or :isToday is null) and (s.tradeType = :tradeType or :tradeType is null) order by s.id")
	public List<SubPositionDetail> findSubPosDetailTradeType(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
			@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
			@Param("instrumentID") String instrumentID, @Param("direction") String direction, @Param("isToday") String isToday,
			@Param("tradeType") String tradeType);

	/**
	 * 获取子账号期权持仓明细
	 * @param settleDate
	 * @return
	 */
	@Query("select s from SubPositionDetail s where s.settleDate = :settleDate and s.productType ='2' and  s.direction ='1' and s.exchID ='CZCE' order by s.id")
	public List<SubPositionDetail> findOptionSubPosDetail(@Param("settleDate") String settleDate);

	
	/**
	 * 业务：查询锁仓明细
	 * 参数：settleDate 交易日
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpLockPosition(s.settleDate, s.subAccountID, s.exchID, s.productID, " +
			"sum(case when s.direction = 0 then s.position else 0 end) as longPosition, " +
			"sum(case when s.direction = 1 then s.position else 0 end) as shortPosition, " +
			"MAX(p.lockMarginAmt) as lockAmt) from SubPositionDetail s, ProductMarginSet p " +
			"where s.settleDate = :settleDate and p.isLockMargin = 1 " +
			"and s.innerAccountID = p.innerAccountID and s.exchID = p.exchID and s.productID = p.productID " +
			"group by s.settleDate, s.subAccountID, s.exchID, s.productID")
	public List<TmpLockPosition> findLockPosition(@Param("settleDate") String settleDate);
	
	/**
	 * 根据日期，子账号有ID，交易所ID，品种ID获取子账号持仓明细
	 * @param settleDate
	 * @param subAccountID
	 * @param exchID
	 * @param productID
	 * @return
	 */
	public List<SubPositionDetail> findBySettleDateAndSubAccountIDAndExchIDAndProductID(String settleDate, String subAccountID, String exchID, String productID);

	/**
	 * 删除当天日期的子账号持仓明细
	 * @param settleDate
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SubPositionDetail s where s.settleDate = :settleDate")
	public int deleteCurrSubPosDetail(@Param("settleDate") String settleDate);

	/**
	 * 删除大于等于当天日期的子账号持仓明细
	 * @param settleDate
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from SubPositionDetail s where s.settleDate >= :settleDate")
	public int deleteSubPosDetail(@Param("settleDate") String settleDate);

	/**
	 * For one sub-account, settle date and direction, returns one Object[] per client, instrument
	 * and trade type, with elements in select order: instrumentID, total position, average open
	 * price, last settle price, settle price, total margin, tradeType, both profit/loss totals,
	 * direction, instClientID. The average is weighted by position: 2 lots at 100 and 3 at 110
	 * give (200+330)/5 = 106. A null instClientID drops the client filter.
	 */
	@Query("select s.instrumentID,SUM(s.position),SUM(s.position * s.openPrice) / SUM(s.position),s.lastSettlePrice," +
			"s.settlePrice,sum(s.margin),s.tradeType,sum(s.profitlossByDate),sum(s.profitlossByTrade),s.direction,s.instClientID " +
			" from SubPositionDetail s where  s.subAccountID = :subAccountID " +
			" and s.settleDate = :settleDate  and s.direction = :direction  and (s.instClientID = :instClientID or :instClientID is null) " +
			" group by s.instClientID,s.instrumentID,s.tradeType order by s.exchID asc,s.productID asc,s.instrumentID asc,s.tradeType asc")
	public List<Object[]> findBySettleDateAndSubAccountID(@Param("subAccountID") String subAccountID, @Param("settleDate") String settleDate, @Param("direction") String direction,  @Param("instClientID") String instClientID);
	
	
	/**
	 * Same aggregation and element order as findBySettleDateAndSubAccountID, with an extra join to
	 * UserAccount on innerAccountID = subAccountID and a matching instClientID. Position rows
	 * without such an account row are therefore excluded even when userID is null. A non-null
	 * userID keeps only positions whose joined account has that user.
	 */
	@Query("select s.instrumentID,SUM(s.position),SUM(s.position * s.openPrice) / SUM(s.position)," +
			"s.lastSettlePrice,s.settlePrice,sum(s.margin),s.tradeType,sum(s.profitlossByDate),sum(s.profitlossByTrade)"
			+ ",s.direction,s.instClientID  from SubPositionDetail s ,UserAccount a where  s.subAccountID = :subAccountID  and s.settleDate = :settleDate" +
			"  and s.direction = :direction  and  a.innerAccountID = s.subAccountID and a.instClientID = s.instClientID "
			+ " and (s.instClientID = :instClientID or :instClientID is null) " +
			" and (:userID Is Null or a.userID=:userID)" +
			" group by s.instClientID,s.instrumentID,s.tradeType order by s.exchID " +
			"asc,s.productID asc,s.instrumentID asc,s.tradeType asc")
	public List<Object[]> findBySettleDateAndSubAccountIDByUserTye(@Param("subAccountID") String subAccountID, @Param("settleDate") String settleDate, @Param("direction") String direction,  @Param("instClientID") String instClientID,@Param("userID") String userID);

	/**
	 * Report query in which every null argument removes its filter; settleDate and endDate bound
	 * an inclusive range, and either end may be open. Rows are grouped by date, client,
	 * sub-account, exchange, instrument, product, direction and trade type. Position, prices,
	 * profit/loss and margins are summed, so two rows opened at 100 and 110 report an open price
	 * of 210, not an average. Text columns take MAX. Parameters bind by name, so their order in
	 * the method need not match the query.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.dailysettle.SubPositionDetail(t.settleDate,t.subAccountID,MAX(t.traderID),t.exchID,t.productID," +
			"t.instrumentID,MAX(t.innerAccountID),MAX(t.tradeID),t.direction,t.tradeType,SUM(t.position),SUM(t.openPrice)," +
			"SUM(t.settlePrice),SUM(t.lastSettlePrice),SUM(t.profitlossByDate),SUM(t.profitlossByTrade),MAX(t.clientID)," +
			"SUM(t.margin),SUM(t.originMargin),MAX(t.currency),MAX(t.tradeDate),MAX(t.isToday),t.instClientID,t.tradeMoney )" +
			" FROM SubPositionDetail t " +
			"WHERE (t.settleDate >= :settleDate or :settleDate is null )" +
			"  and  (t.settleDate <= :endDate or :endDate is null ) AND " +
			"(t.traderID = :traderID or :traderID is null ) AND " +
			"(t.instClientID = :instClientID or :instClientID is null ) AND " +
			"(t.subAccountID = :subAccountID or :subAccountID is null ) AND " +
			"(t.exchID = :exchID or :exchID is null ) AND " +
			"(t.currency = :currency or :currency is null ) " +
			"GROUP BY t.settleDate,t.instClientID,t.subAccountID,t.exchID,t.instrumentID,t.productID,t.direction,t.tradeType " +
			"ORDER BY t.settleDate ASC,t.instClientID ASC,t.subAccountID ASC,t.exchID ASC,t.instrumentID ASC,t.productID ASC,t.direction ASC,t.tradeType ASC")
	List<SubPositionDetail> findSubPostionDetailByQuery(@Param("settleDate") String settleDate,
			@Param("traderID") String traderID,
			@Param("subAccountID") String subAccountID,
			@Param("currency") String currency,
			@Param("exchID") String exchID,
			@Param("instClientID") String instClientID,
			@Param("endDate") String endDate);


	/**
	 * Same grouping, sums and optional filters as findSubPostionDetailByQuery, joined to
	 * UserAccount on innerAccountID = subAccountID and instClientID. Only positions with a
	 * matching account row appear. A non-null userID limits them to that user's accounts.
	 */
	@Query("SELECT new com.obverex.orgClear.entity.dailysettle.SubPositionDetail(t.settleDate,t.subAccountID,MAX(t.traderID)," +
			"t.exchID,t.productID," +
			"t.instrumentID,MAX(t.innerAccountID),MAX(t.tradeID),t.direction,"+
			"t.tradeType,SUM(t.position),SUM(t.openPrice),SUM(t.settlePrice),SUM(t.lastSettlePrice),SUM(t.profitlossByDate)," +
			"SUM(t.profitlossByTrade),MAX(t.clientID),SUM(t.margin),SUM(t.originMargin),MAX(t.currency)," +
			"MAX(t.tradeDate),MAX(t.isToday),t.instClientID,t.tradeMoney )" +
			" FROM SubPositionDetail t , UserAccount a " +
			" WHERE (t.settleDate >= :settleDate or :settleDate is null )" +
			"  and  (t.settleDate <= :endDate or :endDate is null ) AND " +
			"(t.traderID = :traderID or :traderID is null ) AND " +
			"(t.instClientID = :instClientID or :instClientID is null ) AND " +
			"(t.subAccountID = :subAccountID or :subAccountID is null ) AND " +
			"(t.exchID = :exchID or :exchID is null ) AND " +
			"(t.currency = :currency or :currency is null ) " +
			" AND (:userID Is Null or a.userID=:userID) " +
			" and a.innerAccountID = t.subAccountID and a.instClientID = t.instClientID " +
			"GROUP BY t.settleDate,t.instClientID,t.subAccountID,t.exchID,t.instrumentID,t.productID,t.direction,t.tradeType " +
			"ORDER BY t.settleDate ASC,t.instClientID ASC,t.subAccountID ASC,t.exchID ASC,t.instrumentID ASC,t.productID ASC,t.direction ASC,t.tradeType ASC")
	List<SubPositionDetail> findSubPostionDetailByQueryByUserType(@Param("settleDate") String settleDate,
													   @Param("traderID") String traderID,
													   @Param("subAccountID") String subAccountID,
													   @Param("currency") String currency,
													   @Param("exchID") String exchID,
													   @Param("instClientID") String instClientID,
													   @Param("endDate") String endDate,
													   @Param("userID") String userID);

	/**
	 * Export form of findSubPostionDetailByQuery: same filters, grouping and sums, but it builds
	 * TmpSubPositionDetail and adds the client's abbreviated name from InstClient. Positions whose
	 * client has no InstClient row drop out. In this method exchID comes before currency, unlike
	 * findSubPostionDetailByQuery, so callers must pass arguments in this order.
	 */
	@Query("SELECT new com.obverex.orgClear.tmp.TmpSubPositionDetail(t.settleDate,t.subAccountID,MAX(t.traderID),t.exchID,t.productID," +
			"t.instrumentID,MAX(t.innerAccountID),MAX(t.tradeID),t.direction,t.tradeType,SUM(t.position),SUM(t.openPrice)," +
			"SUM(t.settlePrice),SUM(t.lastSettlePrice),SUM(t.profitlossByDate),SUM(t.profitlossByTrade),MAX(t.clientID)," +
			"SUM(t.margin),SUM(t.originMargin),MAX(t.currency),MAX(t.tradeDate),MAX(t.isToday),ic.instClientAbbrName)" +
			" FROM SubPositionDetail t,InstClient ic " +
			"WHERE (t.settleDate >= :settleDate or :settleDate is null )" +
			" AND (t.settleDate <= :endDate or :endDate is null ) " +
			"AND (t.traderID = :traderID or :traderID is null ) " +
			"AND (t.instClientID = :instClientID or :instClientID is null ) " +
			"AND (t.instClientID = ic.instClientID ) " +
			"AND (t.subAccountID = :subAccountID or :subAccountID is null ) " +
			"AND (t.exchID = :exchID or :exchID is null ) " +
			"AND (t.currency = :currency or :currency is null ) " +
			"GROUP BY t.settleDate,t.instClientID,t.subAccountID,t.exchID,t.instrumentID,t.productID,t.direction,t.tradeType " +
			"ORDER BY t.settleDate ASC,t.instClientID ASC,t.subAccountID ASC,t.exchID ASC,t.instrumentID ASC,t.productID ASC,t.direction ASC,t.tradeType ASC")
	List<TmpSubPositionDetail> exportSubPostionDetailByQuery(@Param("settleDate") String settleDate,
															 @Param("traderID") String traderID,
															 @Param("subAccountID") String subAccountID,
															 @Param("exchID") String exchID,
															 @Param("currency") String currency,
															 @Param("instClientID") String instClientID,
															 @Param("endDate") String endDate);


	/**
	 * Export query combining the InstClient join of exportSubPostionDetailByQuery with the
	 * UserAccount join and optional userID filter of findSubPostionDetailByQueryByUserType. A row
	 * appears only when both a client row and an account row match. Argument order is the same as
	 * the other export method, with userID last.
	 */
	@Query("SELECT new com.obverex.orgClear.tmp.TmpSubPositionDetail(t.settleDate,t.subAccountID,MAX(t.traderID),t.exchID,t.productID," +
			"t.instrumentID,MAX(t.innerAccountID),MAX(t.tradeID),t.direction,t.tradeType,SUM(t.position),SUM(t.openPrice)," +
			"SUM(t.settlePrice),SUM(t.lastSettlePrice),SUM(t.profitlossByDate),SUM(t.profitlossByTrade),MAX(t.clientID)," +
			"SUM(t.margin),SUM(t.originMargin),MAX(t.currency),MAX(t.tradeDate),MAX(t.isToday),ic.instClientAbbrName)" +
			" FROM SubPositionDetail t,InstClient ic ,UserAccount a " +
			" WHERE (t.settleDate >= :settleDate or :settleDate is null ) " +
			"AND (t.settleDate <= :endDate or :endDate is null ) " +
			"AND (t.traderID = :traderID or :traderID is null ) " +
			"AND (t.instClientID = :instClientID or :instClientID is null ) " +
			"AND (t.instClientID = ic.instClientID ) " +
			"AND (t.subAccountID = :subAccountID or :subAccountID is null ) " +
			"AND (t.exchID = :exchID or :exchID is null ) " +
			" AND (:userID Is Null or a.userID=:userID) " +
			" and a.innerAccountID = t.subAccountID and a.instClientID = t.instClientID " +
			"AND (t.currency = :currency or :currency is null ) " +
			"GROUP BY t.settleDate,t.instClientID,t.subAccountID,t.exchID,t.instrumentID,t.productID,t.direction,t.tradeType " +
			"ORDER BY t.settleDate ASC,t.instClientID ASC,t.subAccountID ASC,t.exchID ASC,t.instrumentID ASC,t.productID ASC,t.direction ASC,t.tradeType ASC")
	List<TmpSubPositionDetail> exportSubPostionDetailByQueryByType(@Param("settleDate") String settleDate,
																   @Param("traderID") String traderID,
																   @Param("subAccountID") String subAccountID,
																   @Param("exchID") String exchID,
																   @Param("currency") String currency,
																   @Param("instClientID") String instClientID,
																   @Param("endDate") String endDate,
																   @Param("userID") String userID);


	/**
	 * Returns every detail row on the latest settle date in the position detail table itself. The
	 * caller gives no date. This differs from the queries below that take the latest
	 * SubAccountCapital date before a given date.
	 */
	@Query("select s from SubPositionDetail s where  " +
			"s.settleDate = (select MAX(settleDate) from SubPositionDetail ) ")
	public List<SubPositionDetail> findByMaxSettleDate();

	/**
	 * 根据日期获取子账号持仓明细
	 * @return
	 */
	@Query("select s from SubPositionDetail s, Instrument i where " +
			"s.exchID = i.exchID and s.instrumentID = i.instrumentID and s.settleDate = " +
			"(select MAX(settleDate) from SubAccountCapital where settleDate < :settleDate) and i.endTradeDate > s.settleDate order by s.id")
	public List<SubPositionDetail> findPositionDetailByMaxSettleDate(@Param("settleDate") String settleDate);

	/**
	 * Native query that sums position per instrument and direction for the given sub-accounts of
	 * one client, on the latest settle date in t_sub_position_detail. Each Object[] holds the sum,
	 * instrument_id and direction. The list argument is bound to the IN clause.
	 */
	@Query(value = "select sum(position),instrument_id ,direction from   t_sub_position_detail where sub_account_id in :sql "
			+ " and inst_client_id = :instClientID "+" and settle_date = (select MAX(settle_date) from t_sub_position_detail ) group by instrument_id,direction order by instrument_id ,direction ", nativeQuery = true)
	public List<Object[]> findBySqlAndInstClientID(@Param("sql") List<String> sql,@Param("instClientID") String instClientID);
	
	
	/**
	 * Native query giving the net position per instrument: direction 0 totals minus direction 1
	 * totals, for the listed sub-accounts of one client. It uses the latest settle date in
	 * t_sub_account_capital. For example, 10 on direction 0 and 4 on direction 1 yields 6. The
	 * HAVING clause drops any instrument whose two sides cancel to 0. Each Object[] is position,
	 * exch_id, instrument_id.
	 */
	@Query(value = "select (sum(case when direction = 0 then position else 0 end) - sum(case when direction = 1 then position else 0 end)) AS position,exch_id,instrument_id from   t_sub_position_detail "
			+ "where sub_account_id in :sql  and settle_date = (select MAX(settle_date) from t_sub_account_capital ) and inst_client_id = :instClientID "
			+ "group by instrument_id having (sum(case when direction = 0 then position else 0 end) - sum(case when direction = 1 then position else 0 end)) <> 0 ", nativeQuery = true)
	public List<Object[]> findBySqlAndInstClientIDAndDirection(@Param("sql") List<String> sql,@Param("instClientID") String instClientID);

	
	/**
	 * Native per-instrument totals for the listed sub-accounts of one client on one settle date.
	 * The result columns are settle_date, exch_id, instrument_id, trade_type, the direction 0 sum
	 * (aliased settle_price), the direction 1 sum (aliased margin), and their difference. Callers
	 * read the Object[] by index, so the aliases do not describe the values they carry.
	 */
	@Query(value = " select settle_date,exch_id,instrument_id,trade_type,sum(case when direction = 0 then position else 0 end) as settle_price, "
			+ " sum(case when direction = 1 then position else 0 end) as margin, "
			+ " (sum(case when direction = 0 then position else 0 end) - sum(case when direction = 1 then position else 0 end)) as position "
			+ " from t_sub_position_detail where sub_account_id in :sql and settle_date = :settleDate and inst_client_id = :instClientID group by exch_id,instrument_id ", nativeQuery = true)
	public List<Object[]> findSubPositionByGroup(@Param("sql") List<String> sql,@Param("instClientID") String instClientID,@Param("settleDate") String settleDate);
	
	/**
	 * 根据条件获取用户账号持仓明细
	 * @param settleDate
	 * @param instClientID
	 * @param subAccountID
	 * @param exchID
	 * @param productID
	 * @param instrumentID
	 * @param direction
	 * @param tradeType
	 * @return
	 */
	@Query("select s from SubPositionDetail s, Instrument i where s.settleDate = :settleDate and s.instClientID = :instClientID and s.subAccountID = :subAccountID " +
			"and s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID and (s.direction = :direction or :direction is null) " +
			"and s.position > s.usedPosition and (s.tradeType = :tradeType or :tradeType is null) " +
			"and s.exchID = i.exchID and s.instrumentID = i.instrumentID and i.endTradeDate > :settleDate " +
			"order by s.id")
	public List<SubPositionDetail> findComSubPosDetail(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
			@Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
			@Param("instrumentID") String instrumentID, @Param("direction") String direction, @Param("tradeType") String tradeType);

	/**
	 * 业务：结算差异处理
	 * @param market
	 * @param settleDate
	 * @return
	 */
	@Query("select new com.obverex.orgClear.tmp.TmpOperTrade(o.instClientID, o.subAccountID, o.innerAccountID, o.exchID," +
			"o.instrumentID, o.direction, o.position) from SubPositionDetail o, SubCapitalAccount t, Exchange e where " +
			"o.subAccountID = t.subAccountID and o.instClientID = t.instClientID and e.exchID = o.exchID and " +
			"e.market = :market and o.settleDate = :settleDate")
	public List<TmpOperTrade> findSubPositionDetailByMarket(@Param("market") String market, @Param("settleDate") String settleDate);

	/**
	 * JPQL form of the row selection in insertNewPositionDetail. It takes the latest
	 * SubAccountCapital settle date strictly before settleDate and excludes instruments whose end
	 * trade date is earlier than settleDate. Instruments are matched on exchID concatenated with
	 * instrumentID. An instrument ending exactly on settleDate is still returned, because the
	 * comparison is strict.
	 */
	@Query("select s from SubPositionDetail s  where  " +
			"CONCAT(s.exchID,s.instrumentID) NOT IN ( SELECT  CONCAT(ss.exchID,ss.instrumentID) FROM Instrument ss WHERE ss.endTradeDate < :settleDate ) " +
			"and  s.settleDate = (select MAX(sa.settleDate) from SubAccountCapital sa where sa.settleDate < :settleDate)")
	public List<SubPositionDetail> getLastTradeDateDetail(@Param("settleDate") String settleDate);

	/**
	 * For the same carried rows as getLastTradeDateDetail, returns one Object[] per row with the
	 * settle date, the product's trade currency and the sub-account's currency. The joins require
	 * a SubCapitalAccount for the client and sub-account and a Product for the exchange and
	 * product, so rows missing either are absent.
	 */
	@Query("select s.settleDate, p.tradeCurrency, sa.currency from SubPositionDetail s, SubCapitalAccount sa, Product p  where " +
			" s.instClientID = sa.instClientID and s.subAccountID = sa.subAccountID" +
			" and s.exchID = p.exchID and s.productID = p.productID " +
			" and CONCAT(s.exchID, s.instrumentID) NOT IN ( SELECT  CONCAT(ss.exchID, ss.instrumentID) FROM Instrument ss WHERE ss.endTradeDate < :settleDate ) " +
			"and  s.settleDate = (select MAX(sac.settleDate) from SubAccountCapital sac where sac.settleDate < :settleDate)")
	public List<Object[]> getLastTradeCurrency(@Param("settleDate") String settleDate);

	/**
	 * 通过日期,productType,direction
	 * @param settleDate
	 * @param productType
	 * @param direction
	 * @return
	 */
	@Query("select s from SubPositionDetail s where s.settleDate = :settleDate " +
			"and (s.productType = :productType or :productType is null) " +
			"and (s.direction = :direction or :direction is null) ")
	public List<SubPositionDetail> findByDateAndProductTypeAndDirection(@Param("settleDate") String settleDate, @Param("productType")
	String productType, @Param("direction") String direction);

	/**
	 * 到期合约当前持仓保证金更新为0
	 * @param settleDate
	 * @return
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query(value = "UPDATE t_sub_position_detail s,t_instrument i SET s.margin = 0 WHERE s.exch_id = i.exch_id AND s.instrument_id = i.instrument_id AND :settleDate = i.end_trade_date AND s.settle_date = :settleDate", nativeQuery = true)
	public int updateEndTradeDatePositionMargin(@Param("settleDate") String settleDate);

}
