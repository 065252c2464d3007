/*
 * Reads historical positions through native SQL, either single-instrument rows from t_his_position
 * or combination-leg rows from t_his_combpositionlegdetail, each joined to a capital account or a
 * sub-capital account by investor and broker id. Every filter argument is optional: the pattern
 * "(col = :p or :p is null)" makes a null argument always true, so it switches that filter off.
 * Date bounds are inclusive and compared directly with settle_date. Combination queries match
 * instrumentID as a substring of combinstrumentid and keep only rows whose position is above zero.
 * The expanded variants also sum leg margins and positions per settle date, investor, exchange,
 * combination, leg pair and leg1 direction.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Every query here is native SQL returning raw Object[] rows, so callers read values by position.
 * Element order follows the select list, and reordering or inserting a column shifts every index
 * after it. Each Cap/SubCap pair selects the same columns in the same order, so one row mapping
 * reads both; keep each pair in step when editing either.
 */
@Repository("hisPositionRepository")
@EntityClass(entityClass = HisPosition.class)
public interface HisPositionRepository extends CrudRepository<HisPosition, Long> {
    /**
     * positionAvg divides positioncost by position, then by the instrument's volume_multiple, then
     * by the current exchange rate from the product's trade currency to the account currency; for
     * example, cost 60000, position 2, multiplier 10 and rate 1 give 3000. If no product or no
     * current rate row matches, the LEFT JOINs leave exchange_rate null, and positionAvg comes
     * back null. The subquery drops instruments whose product_type is '3' even when productType is
     * null. Index 9 holds positionAvg; index 13 holds the unaliased client name, null when no
     * t_inst_client row matches.
     */
    @Query(value = "SELECT  hp.settle_date as settleDate, hp.accountid as accountID, ac.account_name as accountName, " +
            "hp.brokerid as brokerid, hp.exchangeid as exchID, hp.instrumentid as instrumentID, " +
            "hp.direction as direction, hp.hedgeFlag as hedgeFlag, hp.position as position, " +
            "hp.positioncost/position/i.volume_multiple/e.exchange_rate as positionAvg, hp.usedmargin as usedMargin, hp.positionprofit as positionProfit, hp.lastprice as lastPrice, ic.inst_client_name " +
            "  FROM t_his_position hp INNER JOIN t_capital_account ac ON hp.accountid = ac.account_id AND hp.brokerid = ac.inst_client_id " +
            "INNER JOIN t_instrument i ON i.instrument_id = hp.instrumentid and i.exch_id = hp.exchangeid " +
            "LEFT JOIN t_inst_client ic ON  hp.brokerid = ic.inst_client_id " +
            "LEFT JOIN t_product p ON p.product_id = i.product_id and p.exch_id= i.exch_id " +
            "LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency AND e.exchange_currency = ac.currency AND e.is_current = '1' " +
            "WHERE (hp.settle_date >= :settleStartDate or :settleStartDate is null) AND " +
            " (hp.settle_date <= :settleEndDate or :settleEndDate is null) AND " +
            " (hp.investorid = :accountID or :accountID is null) AND " +
            " (hp.brokerid = :instClientID or :instClientID is null) " +
            "and (hp.instrumentid  in (select instrument_id from  t_instrument  where product_type <> '3' and (product_type =:productType or :productType is null) ))" +
            "  AND (hp.instrumentid = :instrumentID or :instrumentID is null)", nativeQuery = true)
    List<Object[]> getHisPositionByCap(@Param("settleStartDate") String settleStartDate,
                                       @Param("settleEndDate") String settleEndDate,
                                       @Param("accountID") String accountID,
                                       @Param("instrumentID") String instrumentID,
                                       @Param("productType") String productType,
                                       @Param("instClientID") String instClientID);

    /**
     * Sub-account twin of getHisPositionByCap, with the same filters, joins and positionAvg
     * formula. The account side comes from t_sub_capital_account, matched on sub_account_id and
     * inst_client_id, and accountName is the sub-account name. Positions without a matching
     * sub-account row are dropped by the INNER JOIN. The select list stays column-for-column
     * aligned with the capital-account query, so rows from both can be read the same way.
     */
    @Query(value = "SELECT  hp.settle_date as settleDate, hp.accountid as accountID, ac.sub_account_name as accountName, " +
            "hp.brokerid as brokerid, hp.exchangeid as exchID, hp.instrumentid as instrumentID, " +
            "hp.direction as direction, hp.hedgeFlag as hedgeFlag, hp.position as position, " +
            "hp.positioncost/position/i.volume_multiple/e.exchange_rate as positionAvg, hp.usedmargin as usedMargin, hp.positionprofit as positionProfit, hp.lastprice as lastPrice, ic.inst_client_name " +
            "FROM t_his_position hp INNER JOIN t_sub_capital_account ac ON hp.accountid = ac.sub_account_id AND hp.brokerid = ac.inst_client_id " +
            "INNER JOIN t_instrument i ON i.instrument_id = hp.instrumentid and i.exch_id = hp.exchangeid " +
            "LEFT JOIN t_inst_client ic ON  hp.brokerid = ic.inst_client_id " +
            "LEFT JOIN t_product p ON p.product_id = i.product_id and p.exch_id= i.exch_id " +
            "LEFT JOIN t_exchange_rate e ON e.currency = p.trade_currency AND e.exchange_currency = ac.currency AND e.is_current = '1' " +
            "WHERE (hp.settle_date >= :settleStartDate or :settleStartDate is null) AND " +
            " (hp.settle_date <= :settleEndDate or :settleEndDate is null) AND " +
            " (hp.investorid = :accountID or :accountID is null) AND " +
            " (hp.brokerid = :instClientID or :instClientID is null) " +
            "and (hp.instrumentid  in (select instrument_id from  t_instrument  where product_type <> '3' and (product_type =:productType or :productType is null) )) " +
            "  AND (hp.instrumentid = :instrumentID or :instrumentID is null)", nativeQuery = true)
    List<Object[]> getHisPositionBySubCap(@Param("settleStartDate") String settleStartDate,
                                          @Param("settleEndDate") String settleEndDate,
                                          @Param("accountID") String accountID,
                                          @Param("instrumentID") String instrumentID,
                                          @Param("productType") String productType,
                                          @Param("instClientID") String instClientID);


    /**
     * 历史组合持仓合约明细查询
     */
    @Query(value = "   SELECT o.investorid,ic.inst_client_abbr_name as instClientName,o.exchangeid ," +
            "o.combinstrumentid,o.leg1instrumentid,o.leg1margin,  " +
            "o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position, c.account_name as accountName ," +
            "o.settle_date as settleDate " +
            "  FROM t_his_combpositionlegdetail o INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id " +
            " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id " +
            "  WHERE (o.investorid = :accountID or :accountID is null) and (o.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            " and (o.brokerid = :instClientID or :instClientID is null) " +
            " and  (o.settle_date >= :settleStartDate or :settleStartDate is null) " +
            " AND  (o.settle_date <= :settleEndDate or :settleEndDate is null) " +
            " and (o.position > 0 ) " +
            " ORDER BY o.investorid ASC,o.exchangeid ASC ", nativeQuery = true)
    List<Object[]> findComClientPosByCapQuery(@Param("settleStartDate") String settleStartDate,
                                              @Param("settleEndDate") String settleEndDate,
                                              @Param("accountID") String accountID,
                                              @Param("instrumentID") String instrumentID,
                                              @Param("instClientID") String instClientID);

    /**
     * 历史组合持仓合约明细查询
     */
    @Query(value = "   SELECT o.investorid,ic.inst_client_abbr_name as instClientName,o.exchangeid ," +
            "o.combinstrumentid,o.leg1instrumentid,o.leg1margin,  " +
            "o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position," +
            "c.sub_account_name as accountName," +
            "o.settle_date as settleDate " +
            " FROM t_his_combpositionlegdetail o INNER  JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " +
            " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id " +
            "  WHERE (o.investorid = :accountID or :accountID is null) and (o.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            " and (o.brokerid = :instClientID or :instClientID is null) " +
            " and  (o.settle_date >= :settleStartDate or :settleStartDate is null) " +
            " AND  (o.settle_date <= :settleEndDate or :settleEndDate is null) " +
            " and (o.position > 0 ) " +
            " ORDER BY o.investorid ASC,o.exchangeid ASC ", nativeQuery = true)
    List<Object[]> findComClientPosBySubCapQuery(@Param("settleStartDate") String settleStartDate,
                                                 @Param("settleEndDate") String settleEndDate,
                                                 @Param("accountID") String accountID,
                                                 @Param("instrumentID") String instrumentID,
                                                 @Param("instClientID") String instClientID);


    /**
     * 历史组合持仓(展开对锁)查询
     */
    @Query(value = " SELECT   " +
            "tempp.investorid, tempp.instClientName,tempp.exchangeid ,tempp.combinstrumentid,tempp.leg1instrumentid, SUM(tempp.leg1margin) AS leg1margin,  " +
            "  SUM(tempp.leg1position) AS leg1position,tempp.leg2instrumentid, " +
            "SUM(tempp.leg2margin) AS leg2margin,  " +
            "SUM(tempp.leg2position) AS leg2position,tempp.leg1direction,SUM(tempp.position) AS position, " +
            "tempp.accountName  ,tempp.settleDate ,tempp.brokerid  " +
            " FROM  " +
            " ( SELECT  " +
            " o.investorid,ic.inst_client_abbr_name AS instClientName,o.exchangeid ,o.combinstrumentid,o.leg1instrumentid,o.leg1margin,  " +
            "  o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position, " +
            "c.account_name AS accountName ," +
            "o.settle_date as settleDate, " +
            "o.brokerid   " +
            " FROM " +
            " (SELECT oo.investorid, oo.brokerid,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction" +
            ",oo.settle_date " +
            " FROM t_his_combpositionlegdetail oo " +
            " GROUP BY oo.settle_date,oo.investorid, oo.brokerid ,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction " +
            " ) temp , t_his_combpositionlegdetail o" +
            " INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id AND o.brokerid = c.inst_client_id  " +
            " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id  " +
            " WHERE  temp.investorid =o.investorid AND temp.brokerid= o.brokerid" +
            " AND temp.exchangeid= o.exchangeid AND temp.combinstrumentid= o.combinstrumentid" +
            " AND temp.leg1instrumentid= o.leg1instrumentid  " +
            " AND temp.leg2instrumentid= o.leg2instrumentid AND temp.leg1direction= o.leg1direction" +
            " AND temp.settle_date= o.settle_date  " +
            " ) tempp  " +
            " WHERE (tempp.investorid = :accountID or :accountID is null) and " +
            " (tempp.settleDate >= :settleStartDate or :settleStartDate is null) " +
            " AND  (tempp.settleDate <= :settleEndDate or :settleEndDate is null) " +
            " and (tempp.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            " and (tempp.brokerid = :instClientID or :instClientID is null) " +
            " and (tempp.position > 0 ) " +
            " GROUP BY " +
            " tempp.settleDate, tempp.investorid, tempp.instClientName ,tempp.exchangeid,tempp.combinstrumentid,tempp.leg1instrumentid,tempp.leg2instrumentid,tempp.leg1direction " +
            "    ORDER BY " +
            " tempp.settleDate ASC,  tempp.investorid ASC,tempp.instClientName ASC,tempp.exchangeid ASC ,tempp.leg1direction  ASC ", nativeQuery = true)
    List<Object[]> findComClientPosExpByCapQuery(@Param("settleStartDate") String settleStartDate,
                                                 @Param("settleEndDate") String settleEndDate,
                                                 @Param("accountID") String accountID,
                                                 @Param("instrumentID") String instrumentID,
                                                 @Param("instClientID") String instClientID);

    /**
     * 历史组合持仓(展开对锁)查询
     */
    @Query(value = "   SELECT   " +
            "tempp.investorid, tempp.instClientName,tempp.exchangeid ,tempp.combinstrumentid,tempp.leg1instrumentid, SUM(tempp.leg1margin) AS leg1margin,  " +
            "  SUM(tempp.leg1position) AS leg1position,tempp.leg2instrumentid, " +
            "SUM(tempp.leg2margin) AS leg2margin,  " +
            "SUM(tempp.leg2position) AS leg2position,tempp.leg1direction,SUM(tempp.position) AS position, " +
            "tempp.accountName  ,tempp.settleDate, tempp.brokerid  " +
            " FROM  " +
            " ( SELECT  " +
            " o.investorid,ic.inst_client_abbr_name AS instClientName,o.exchangeid ,o.combinstrumentid,o.leg1instrumentid,o.leg1margin,  " +
            "  o.leg1position,o.leg2instrumentid,o.leg2margin,o.leg2position,o.leg1direction,o.position, " +
            "c.sub_account_name AS accountName ," +
            "o.settle_date as settleDate, o.brokerid    " +
            " FROM " +
            " (SELECT oo.investorid, oo.brokerid,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction ,oo.settle_date" +
            " FROM t_his_combpositionlegdetail oo " +
            " GROUP BY  oo.settle_date, oo.investorid, oo.brokerid ,oo.exchangeid,oo.combinstrumentid,oo.leg1instrumentid,oo.leg2instrumentid,oo.leg1direction " +
            " ) temp , t_his_combpositionlegdetail o" +
            " INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id AND o.brokerid = c.inst_client_id  " +
            " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id  " +
            " WHERE  temp.investorid =o.investorid AND temp.brokerid= o.brokerid" +
            " AND temp.exchangeid= o.exchangeid AND temp.combinstrumentid= o.combinstrumentid" +
            " AND temp.leg1instrumentid= o.leg1instrumentid  " +
            " AND temp.leg2instrumentid= o.leg2instrumentid AND temp.leg1direction= o.leg1direction" +
            " AND temp.settle_date= o.settle_date  " +
            " ) tempp  " +
            " WHERE (tempp.investorid = :accountID or :accountID is null) and (tempp.combinstrumentid like CONCAT('%',:instrumentID,'%') or :instrumentID is null) " +
            " and  (tempp.settleDate >= :settleStartDate or :settleStartDate is null) " +
            " AND  (tempp.settleDate <= :settleEndDate or :settleEndDate is null) " +
            " and (tempp.brokerid = :instClientID or :instClientID is null) " +
            " and (tempp.position > 0 ) " +
            " GROUP BY tempp.settleDate,  " +
            "tempp.investorid, tempp.instClientName ,tempp.exchangeid,tempp.combinstrumentid,tempp.leg1instrumentid,tempp.leg2instrumentid,tempp.leg1direction " +
            "    ORDER BY tempp.settleDate ASC, tempp.investorid ASC,tempp.instClientName ASC,tempp.exchangeid ASC ,tempp.leg1direction  ASC  ", nativeQuery = true)
    List<Object[]> findComClientPosExpBySubCapQuery(@Param("settleStartDate") String settleStartDate,
                                                    @Param("settleEndDate") String settleEndDate,
                                                    @Param("accountID") String accountID,
                                                    @Param("instrumentID") String instrumentID,
                                                    @Param("instClientID") String instClientID);

}
