/*
 * Holds three native asset-summary queries that return Object[] rows with broadly the same column
 * layout. The first summarises per investor account and computes a leverage ratio from t_leverage.
 * The second rolls positions up to account groups. The third reads sub-account positions. Each
 * query keeps only rows with position > 0. A null filter parameter matches every value.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.sync.SInvestorPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operAssetSummaryRepository")
@EntityClass(entityClass = SInvestorPosition.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface OperAssetSummaryRepository extends CrudRepository<SInvestorPosition, Long> {
    /**
     * Leverage divides the position by the first non-null leverage_base, checked in this order:
     * account plus instrument, account plus product, account group plus instrument, then account
     * group plus product. Product-level rows are those whose instrument_id is null. Example:
     * position 10 with no instrument entry and a product entry of base 5 gives 2. Each leverage
     * row must also match the exchange's is_domestic flag. Missing instrument, exchange or
     * leverage rows give a null leverage rather than dropping the position. The alias
     * positionProfit is the position's own profit, while sumPositionProfit is the account-level
     * figure.
     */
    @Query(value = "SELECT "
    		+ "p.investorid,"
    		+ "s.account_name,"
    		+ "p.instrumentid,"
    		+ "p.direction,"
    		+ "p.position,"
    		+ "a.prebalance,"
    		+ "m.presettlementprice,"
    		+ "m.lastprice,"
    		+ "p.positionprofit positionProfit,"
    		+ "p.usedmargin,"
    		+ "a.dynamicrights,"
    		+ "a.closeprofit,"
    		+ "a.positionprofit sumPositionProfit,"
    		+ "  CASE WHEN l1.leverage_base IS NOT NULL THEN p.position / l1.leverage_base "
    		+ "WHEN l1.leverage_base IS NULL AND l2.leverage_base IS NOT NULL THEN p.position / l2.leverage_base "
    		+ "WHEN l1.leverage_base IS NULL AND l2.leverage_base IS NULL AND l3.leverage_base IS NOT NULL THEN p.position/l3.leverage_base "
    		+ "WHEN l1.leverage_base IS NULL AND l2.leverage_base IS NULL AND l3.leverage_base IS NULL AND l4.leverage_base IS NOT NULL THEN p.position/l4.leverage_base "
    		+ "ELSE NULL END AS leverage,"
    		+ "ic.inst_client_abbr_name "
    		+ "FROM "
    		+ "t_oper_marketdata m "
    		+ "INNER JOIN t_s_investorposition p ON m.instrumentid = p.instrumentid AND p.exchangeid = m.exchangeid "
    		+ "INNER JOIN t_oper_investoraccount a ON p.investorid = a.investorid AND p.brokerid = a.brokerid "
    		+ "INNER JOIN t_capital_account s ON s.inner_account_id = p.investorid AND p.brokerid = s.inst_client_id "
    		+ "LEFT JOIN t_oper_instrument i ON i.instrumentid = p.instrumentid AND p.exchangeid = i.exchangeid "
    		+ "LEFT JOIN t_exchange e ON e.exch_id = i.exchangeid "
    		+ "LEFT JOIN t_leverage l1 ON l1.account_id = p.investorid AND l1.inst_client_id = p.brokerid AND l1.leverage_type = e.is_domestic AND l1.instrument_id = p.instrumentid AND l1.instrument_id IS NOT NULL "
    		+ "LEFT JOIN t_leverage l2 ON l2.account_id = p.investorid AND l2.inst_client_id = p.brokerid AND l2.leverage_type = e.is_domestic AND l2.product_id = i.productid AND l2.instrument_id IS NULL "
    		+ "LEFT JOIN t_leverage l3 ON l3.account_id = s.account_group_id AND l3.inst_client_id = p.brokerid AND l3.leverage_type = e.is_domestic AND l3.instrument_id = p.instrumentid AND l3.instrument_id IS NOT NULL "
    		+ "LEFT JOIN t_leverage l4 ON l4.account_id = s.account_group_id AND l4.inst_client_id = p.brokerid AND l4.leverage_type = e.is_domestic AND l4.product_id = i.productid AND l4.instrument_id IS NULL "
    		+ "LEFT JOIN t_inst_client ic ON ic.inst_client_id = p.brokerid "
    		+ " WHERE p.position > 0 and (p.investorid = :innerAccountID or :innerAccountID is null) and (p.brokerid = :instClientID or :instClientID is null)"
    		+ " GROUP BY p.brokerid,p.investorid,p.exchangeid,p.instrumentid,p.direction ", nativeQuery = true)
    List<Object[]> findAllOperAssetSummaryEntity(@Param("innerAccountID") String innerAccountID,@Param("instClientID") String instClientID);
    
    /**
     * Positions are summed per group, broker, exchange, instrument and direction. The account
     * totals come from the derived table d instead, which sums t_oper_investoraccount per broker
     * and group first. Summing accounts in the outer query would count each account once for every
     * position row joined to it. Leverage uses only the group-plus-instrument and
     * group-plus-product bases. For example, summed positions 4 and 6 with base 5 give 2. The
     * INNER JOINs to instrument and group exclude positions lacking either.
     */
    @Query(value = "SELECT g.account_group_id,g.account_group_name,p.instrumentid,p.direction,SUM(p.position),d.sumprebalance,m.presettlementprice,m.lastprice,"
    		+ "SUM(p.positionprofit) positionProfit,SUM(p.usedmargin),d.sumdynamicrights,d.sumcloseprofit,d.sumpositionprofit sumPositionProfit,"
    		+ "CASE WHEN l1.leverage_base IS NOT NULL THEN SUM(p.position) / l1.leverage_base WHEN l1.leverage_base IS NULL AND l2.leverage_base IS NOT NULL THEN SUM(p.position) / l2.leverage_base "
    		+ "ELSE NULL END AS leverage,ic.inst_client_abbr_name "
    		+ "FROM t_oper_marketdata m INNER JOIN t_s_investorposition p ON p.instrumentid = m.instrumentid AND p.exchangeid = m.exchangeid "
    		+ "INNER JOIN t_capital_account s ON s.inner_account_id = p.investorid AND p.brokerid = s.inst_client_id "
    		+ "INNER JOIN t_oper_instrument i ON i.instrumentid = p.instrumentid AND p.exchangeid = i.exchangeid "
    		+ "INNER JOIN t_account_group g ON s.account_group_id = g.account_group_id AND s.inst_client_id = g.inst_client_id "
    		+ "INNER JOIN (SELECT a.brokerid brokerid,g.account_group_id account_group_id,SUM(a.prebalance) sumprebalance,SUM(a.dynamicrights) sumdynamicrights,SUM(a.closeprofit) "
    		+ "sumcloseprofit,SUM(a.positionprofit) sumpositionprofit FROM t_oper_investoraccount a INNER JOIN t_capital_account s ON a.investorid = s.inner_account_id "
    		+ "AND s.inst_client_id = a.brokerid INNER JOIN t_account_group g ON g.inst_client_id = s.inst_client_id AND g.account_group_id = s.account_group_id "
    		+ "GROUP BY s.inst_client_id,s.account_group_id) d ON d.brokerid = p.brokerid AND d.account_group_id = g.account_group_id "
    		+ "LEFT JOIN t_inst_client ic ON ic.inst_client_id = p.brokerid "
    		+ " LEFT JOIN t_exchange e ON e.exch_id = i.exchangeid "
    		+ " LEFT JOIN t_leverage l1 ON l1.account_id = g.account_group_id AND l1.inst_client_id = p.brokerid AND l1.leverage_type = e.is_domestic AND " 
    		+ " l1.instrument_id = p.instrumentid AND l1.instrument_id IS NOT NULL "
    		+ "LEFT JOIN t_leverage l2 ON l2.account_id = g.account_group_id AND l2.inst_client_id = p.brokerid AND l2.leverage_type = e.is_domestic AND l2.product_id = i.productid AND l2.instrument_id IS NULL "
    		+ "WHERE p.position > 0 and (g.account_group_id = :accountGroupID or :accountGroupID is null) and (p.brokerid = :instClientID or :instClientID is null) GROUP BY g.account_group_id,p.brokerid,p.exchangeid,p.instrumentid,p.direction ", nativeQuery = true)
    List<Object[]> findAllCapitalGroupOperAssetSummaryEntity(@Param("accountGroupID") String accountGroupID,@Param("instClientID") String instClientID);
    
    /**
     * Reads t_oper_investorposition against sub capital accounts and names each row by
     * sub_account_name. Market data and investor account are LEFT JOINed, so a position missing
     * either still appears, with null price or account columns. Only the broker filter is offered,
     * and null means every broker.
     */
    @Query(value = "SELECT p.accountid,s.sub_account_name,p.instrumentid,p.direction,p.position,a.prebalance,m.presettlementprice,m.lastprice,p.positionprofit,p.usedmargin,a.dynamicrights,"
    		+"a.closeprofit,a.positionprofit sumpositionprofit,ic.inst_client_abbr_name "
    		+"FROM t_oper_investorposition p INNER JOIN t_sub_capital_account s ON s.sub_account_id = p.investorid AND p.brokerid = s.inst_client_id "
    		+" LEFT JOIN t_inst_client ic ON p.brokerid = ic.inst_client_id "
    		+" LEFT JOIN t_oper_marketdata m ON p.instrumentid = m.instrumentid AND p.exchangeid = m.exchangeid "
    		+"LEFT JOIN t_oper_investoraccount a ON p.investorid = a.investorid AND p.brokerid = a.brokerid "
    		+"LEFT JOIN t_settle_price sp ON p.exchangeid = sp.exch_id AND p.instrumentid = sp.instrument_id "
    		+"AND sp.settle_date = (SELECT MAX(ss.settle_date) FROM t_settle_price ss) WHERE p.position > 0 and (p.brokerid = :instClientID or :instClientID is null) "
    		+"GROUP BY p.brokerid,p.investorid,p.exchangeid,p.instrumentid,p.direction", nativeQuery = true)
    List<Object[]> findAllOperAssetSummaryEntity(@Param("instClientID") String instClientID);
}
