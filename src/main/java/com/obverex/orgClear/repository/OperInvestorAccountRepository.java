/*
 * Queries investor account balances, filtering, summing and joining them to capital accounts, sub
 * capital accounts, user accounts and institution clients. Most filters are written as '(field =
 * :p or :p is null)', so a null argument drops that filter, while a parameter compared without
 * that guard is required because null matches nothing. Native queries return Object[] rows in the
 * order of their select lists. The totals queries return a single row whose sums default to 0.0.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("operInvestorAccountRepository")
@EntityClass(entityClass = OperInvestorAccount.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface OperInvestorAccountRepository extends CrudRepository<OperInvestorAccount, Long> {

    // Both traderID and accountID are compared with traderID, so when both are given they must be
    // equal: traderID 'A1' with accountID 'A2' returns nothing.
    @Query("select ac from OperInvestorAccount ac where " +
            "(ac.brokerageFirmID  =  :brokerageFirmID or :brokerageFirmID is null  ) " +
            " and (ac.traderID  = :traderID or :traderID is null )  " +
            " and (ac.traderID = :accountID or :accountID is null) " )
    List<OperInvestorAccount> findByCondition(@Param("brokerageFirmID") String brokerageFirmID,
                                              @Param("traderID") String traderID,
                                              @Param("accountID") String accountID);

    // Returns accounts whose broker and trader ids match a SubCapitalAccount. An account matching
    // several such rows appears once per match.
    @Query("select ac from OperInvestorAccount ac,SubCapitalAccount c where ac.brokerageFirmID = c.instClientID and ac" +
            ".traderID = c.subAccountID")
    List<OperInvestorAccount> findSubCapitalAccount();

    // Keeps accounts whose traderID is among the CapitalAccount innerAccountIDs chosen by the
    // filters. The subquery is not tied to the account's broker, so with instClientID null an
    // account matches on traderID alone, even if its capital account belongs to another client.
    @Query("select o from OperInvestorAccount o where o.traderID " +
            "in (select c.innerAccountID from CapitalAccount c where (c.innerAccountID =:innerAccountID or :innerAccountID is null) " +
            "and (c.instClientID =:instClientID or :instClientID is null)" +
            ") and (o.brokerageFirmID =:instClientID or :instClientID is null) " +
            "order by o.brokerageFirmID asc,o.traderID asc ")
    List<OperInvestorAccount> findByAccountID(@Param("innerAccountID") String innerAccountID, @Param("instClientID") String instClientID);

    // Same logic as findByAccountID, but trader ids come from SubCapitalAccount.
    @Query("select o from OperInvestorAccount o where o.traderID " +
            "in (select s.subAccountID from SubCapitalAccount s where (s.subAccountID = :subAccountID or :subAccountID is null) " +
            "and (s.instClientID =:instClientID or :instClientID is null)" +
            ") and (o.brokerageFirmID =:instClientID or :instClientID is null)  " +
            "order by o.brokerageFirmID asc,o.traderID asc ")
    List<OperInvestorAccount> findBySubAccountID(@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);


    // The parameter order is accountID, currency, instClientID.
    @Query("select ac from OperInvestorAccount ac where (ac.currency = :currency or :currency is null) and " +
            "(ac.traderID = :accountID or :accountID is null) " +
            "and (ac.brokerageFirmID =:instClientID or :instClientID is null) ")
    List<OperInvestorAccount> findAvailableByCondition(@Param("accountID") String accountID, @Param("currency") String currency,
                                                       @Param("instClientID") String instClientID);

    // Also drops accounts whose balance is zero or negative.
    @Query("select ac from OperInvestorAccount ac where (ac.brokerageFirmID = :instClientID or :instClientID is null) " +
            "and (ac.traderID  = :accountID or :accountID is null ) and ac" +
            ".balance > 0 ")
    List<OperInvestorAccount> findByAccountIDAndBroId(@Param("accountID") String accountID, @Param("instClientID") String instClientID);
  
    // fundProductID has no null guard, so it is required. Two matching balances of 100.0 and 250.5
    // give 350.5. A sum over no rows is SQL null, so the returned Double can be null and callers
    // must check it.
    @Query("select sum(o.balance) from OperInvestorAccount o, CapitalAccount c" +
            " where c.fundProductID = :fundProductID and o.traderID = c.innerAccountID " +
            "and (o.brokerageFirmID = :instClientID or :instClientID is null)" +
            " and (c.instClientID = :instClientID or :instClientID is null)")
    Double getAccountInterest(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);


    // Indexes 0 to 17 hold investorid, accountName, instClientName, prebalance, net deposit,
    // margin, fee, frozenmargin, frozenfee, closeprofit, positionprofit, available, dynamicrights,
    // premiumin, premiumout, risk, currency and premium. Net deposit is deposit minus withdraw:
    // 500 and 200 give 300, and a null in either gives null. The inner join drops accounts with no
    // capital account, while the left join leaves instClientName null when the client row is
    // missing.
    @Query(value = "SELECT o.investorid,c.account_name as accountName,ic.inst_client_abbr_name as instClientName," +
            "o.prebalance,o.deposit-o.withdraw,o.margin, " +
            " o.fee,o.frozenmargin,o.frozenfee,o.closeprofit,o.positionprofit,o.available," +
            "o.dynamicrights, o.premiumin, o.premiumout,o.risk,o.currency, o.premium " +
            " FROM t_oper_investoraccount o INNER JOIN t_capital_account c ON o.investorid = c.inner_account_id and o.brokerid = c.inst_client_id " +
            "  LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id " +
            "  WHERE (o.investorid = :accountID or :accountID is null) " +
            " and (o.brokerid = :instClientID or :instClientID is null) " +
            " ORDER BY o.brokerid,o.investorid ASC", nativeQuery = true)
    List<Object[]> findRealAccountByCapQuery(@Param("accountID") String accountID,
                                             @Param("instClientID") String instClientID);


    // Same columns as findRealAccountByCapQuery, joined to t_sub_capital_account, with the sub
    // account name at index 1.
    @Query(value = " SELECT o.investorid,c.sub_account_name as accountName,ic.inst_client_abbr_name as instClientName," +
            "o.prebalance,o.deposit-o.withdraw,o.margin, " +
            " o.fee,o.frozenmargin,o.frozenfee,o.closeprofit,o.positionprofit,o.available," +
            "o.dynamicrights,o.premiumin, o.premiumout,o.risk,o.currency, o.premium " +
            " FROM t_oper_investoraccount o INNER JOIN t_sub_capital_account c ON o.investorid = c.sub_account_id and o.brokerid = c.inst_client_id " +
            " LEFT JOIN t_inst_client ic ON  o.brokerid = ic.inst_client_id" +
            " WHERE  (o.investorid = :accountID or :accountID is null) " +
            " and (o.brokerid = :instClientID or :instClientID is null) " +
            " ORDER BY o.brokerid,o.investorid ASC ", nativeQuery = true)
    List<Object[]> findRealAccountBySubCapQuery(@Param("accountID") String accountID,
                                                @Param("instClientID") String instClientID);

    // Returns full rows for type '1' investors whose dynamicrights and prebalance are both zero.
    @Query(value = "SELECT o.* FROM t_oper_investoraccount o, t_sync_investor s WHERE s.investortype = '1' AND o.brokerid = s.brokerid AND o.investorid = s.investorid AND o.dynamicrights = 0 AND o.prebalance = 0",
            nativeQuery = true)
    List<OperInvestorAccount> findIsConnect();

    // With no group by, the aggregate always yields one row, holding a fixed label and 0.0 in
    // every slot it does not total. Each sum maps the no-row null to 0.0. Margins of 10.0 and 5.5
    // give 15.5. Only accounts linked to a CapitalAccount count.
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorAccount('合计','','',0.0,0.0," +
            "case when sum(o.margin) is null then 0.0 else sum(o.margin) end,"
            + "0.0,0.0,0.0," +
            "case when sum(o.closeProfit) is null then 0.0 else sum(o.closeProfit) end,"
            + "case when sum(o.positionProfit) is null then 0.0 else sum(o.positionProfit) end,"
            + "0.0,case when sum(o.dynamicRights) is null then 0.0 else sum(o.dynamicRights) end," +
            "  case when sum(o.premiumIn ) is null then 0.0 else sum(o.premiumIn) end," +
            " case when sum(o.premiumOut ) is null then 0.0 else sum(o.premiumOut) end, 0.0) " +
            "FROM OperInvestorAccount o,CapitalAccount c " +
            "WHERE o.brokerageFirmID = c.instClientID AND o.traderID = c.innerAccountID " +
            "AND (o.traderID = :investorID or :investorID is null) " +
            "AND (o.brokerageFirmID = :instClientID or :instClientID is null) ")
    List<OperInvestorAccount> getCapSummaryInfo(@Param("investorID")String investorID, @Param("instClientID") String instClientID);

    // Same totals, counting only accounts linked to a SubCapitalAccount.
    @Query("select new com.obverex.orgClear.entity.sync.OperInvestorAccount('合计','','',0.0,0.0," +
            "case when sum(o.margin) is null then 0.0 else sum(o.margin) end,"
            + "0.0,0.0,0.0," +
            "case when sum(o.closeProfit) is null then 0.0 else sum(o.closeProfit) end,"
            + "case when sum(o.positionProfit) is null then 0.0 else sum(o.positionProfit) end,"
            + "0.0,case when sum(o.dynamicRights) is null then 0.0 else sum(o.dynamicRights) end, " +
            "case when sum(o.premiumIn ) is null then 0.0 else sum(o.premiumIn) end, " +
            "case when sum(o.premiumOut ) is null then 0.0 else sum(o.premiumOut) end, 0.0) " +
            "FROM OperInvestorAccount o,SubCapitalAccount s " +
            "WHERE o.brokerageFirmID = s.instClientID AND o.traderID = s.subAccountID " +
            "AND (o.traderID = :investorID or :investorID is null) " +
            "AND (o.brokerageFirmID = :instClientID or :instClientID is null) ")
    List<OperInvestorAccount> getSubCapSummaryInfo(@Param("investorID")String investorID, @Param("instClientID") String instClientID);

    // Chains inner joins from fund group through fund products, sub nodes, FOF capital accounts
    // and FOF clients to accounts, so a missing link at any step drops the row. Only rows whose
    // update_date equals the server's current date, formatted as eight-digit year-month-day, are
    // kept. loginClientID is required, and ISNULL makes productGroupID optional. Columns: group
    // name, FOF client name, investorid, account_name, dynamicrights, positionprofit, margin,
    // closeprofit, isprofitcanuse.
    @Query(value = "SELECT " +
            " g.fund_group_name, " +
            " i.fof_inst_client_name, " +
            " p.investorid, " +
            " c.account_name, " +
            " p.dynamicrights, " +
            " p.positionprofit, " +
            "  p.margin, " +
            " p.closeprofit, " +
            " p.isprofitcanuse " +
            " FROM " +
            " t_fof_fund_product_group g " +
            "INNER JOIN t_fof_risk_fundgroup_with_fundproduct w ON g.fund_group_id = w.fund_group_id and g.inst_client_id = w.inst_client_id " +
            " INNER JOIN t_fof_risk_sub_node f ON f.fund_product_id = w.fund_product_id and f.inst_client_id = w.inst_client_id and f.fof_inst_client_id = w.fof_inst_client_id " +
            " INNER JOIN t_fof_risk_capital_account c ON c.fund_product_id = f.fund_product_id " +
            "AND c.inst_client_id = f.inst_client_id and c.fof_inst_client_id = f.fof_inst_client_id " +
            " INNER JOIN t_fof_inst_client i ON i.inst_client_id = f.inst_client_id and i.fof_inst_client_id = f.fof_inst_client_id " +
            " INNER JOIN t_fof_risk_oper_investoraccount p ON p.brokerid = c.inst_client_id " +
            "AND p.investorid = c.inner_account_id and p.fof_inst_client_id = c.fof_inst_client_id " +
            " WHERE " +
            " g.inst_client_id = :loginClientID and p.update_date = date_format(now(),'%Y%m%d')  " +
            " AND ( g.fund_group_id=:productGroupID or ISNULL(:productGroupID))", nativeQuery = true)
    List<Object[]> findOperInvestorAccountBycondition(@Param("loginClientID")String loginClientID , @Param("productGroupID") String productGroupID);


    // Requires an active SubCapitalAccount linked through UserAccount. With userID null, an
    // account tied to several users appears once per user.
    @Query("select ac from OperInvestorAccount ac,  UserAccount u, SubCapitalAccount s " +
            "where ac.brokerageFirmID = u.instClientID and ac.traderID = u.innerAccountID  " +
            "and u.instClientID = s.instClientID and u.innerAccountID = s.subAccountID and s.isActive = '1'  " +
            "and (u.instClientID  =  :instClientID or :instClientID is null  ) " +
            " and (u.userID  = :userID or :userID is null )   " +
            "and (ac.traderID  = :investorID or :investorID is null )  ")
    List<OperInvestorAccount> getSubCapByTradeID(@Param("instClientID") String instClientID,
                                            @Param("userID") String userID,
                                            @Param("investorID") String investorID);


    // Same as getSubCapByTradeID, but requires an active CapitalAccount instead.
    @Query("select ac from OperInvestorAccount ac,  UserAccount u, CapitalAccount c " +
            "where ac.brokerageFirmID = u.instClientID and ac.traderID = u.innerAccountID  " +
            "and u.instClientID = c.instClientID and u.innerAccountID = c.innerAccountID and c.isActive = '1'  " +
            "and (u.instClientID  =  :instClientID or :instClientID is null  ) " +
            " and (u.userID  = :userID or :userID is null )   " +
            "and (ac.traderID  = :investorID or :investorID is null )  ")
    List<OperInvestorAccount> getCapByTradeID(@Param("instClientID") String instClientID, @Param("userID") String userID,
                                           @Param("investorID") String investorID);
}
