/*
 * Declares a Spring Data repository for SubCapitalAccount rows, where each method is a declared
 * JPQL or native SQL query. Most filters take a nullable parameter and use the pattern "param is
 * null or field = param", so passing null drops that condition. Sub accounts reach capital
 * accounts in three ways: directly through their own innerAccountID, through AccountRelation rows
 * when innerAccountID is null, or through a shared account group. Many queries read users through
 * UserAccount, whose innerAccountID is matched against the sub account's subAccountID. Native
 * queries use MySQL functions and backquotes, so they depend on that database.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.model.response.InvestorRsp;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SubCapitalAccount.class)
@Forbid(forbiddenMethods={"deleteAll"})
public interface SubCapitalAccountRepository extends CrudRepository<SubCapitalAccount,Long> {

    // Both conditions must hold: the literal '2' on parentInvestorOrder, and a direct
    // innerAccountID. Accounts linked only through AccountRelation have a null innerAccountID, so
    // they never appear here.
    @Query("select sc from SubCapitalAccount sc where sc.parentInvestorOrder = '2' and sc.innerAccountID is not null ")
    List<SubCapitalAccount> findAllSingleParentInvestorOrder();

    // Each of the five filters is skipped when its argument is null, so findByCondition(null,
    // null, null, null, null) returns every row. Rows are sorted by isActive descending, so as
    // strings '1' comes before '0'; ties are broken by client, then by sub account.
    @Query("select t from SubCapitalAccount t where (:subAccount Is Null or t.subAccountID=:subAccount) and (:innerAccountId Is Null or t.innerAccountID=:innerAccountId) and (:instClientID Is Null or t.instClientID=:instClientID) " +
            "and (:isActive Is Null or t.isActive=:isActive) and (:traderID Is Null or t.traderID=:traderID) order by t.isActive desc,t.instClientID asc,t.subAccountID asc")
    List<SubCapitalAccount> findByCondition(@Param("subAccount") String subAccount,
                                            @Param("innerAccountId") String innerAccountId,
                                            @Param("isActive") String isActive,
                                            @Param("traderID") String traderID,@Param("instClientID") String instClientID);

    // Neither isActive nor DISTINCT is applied here. A sub account linked to several UserAccount
    // rows is returned once per link; with userID null, an account shared by three users appears
    // three times.
    @Query("select sc from SubCapitalAccount sc,UserAccount a WHERE (:userID Is Null or a.userID=:userID) and (:instClientID Is Null or a.instClientID=:instClientID) and  a.innerAccountID = sc.subAccountID and a.instClientID = sc.instClientID ")
    List<SubCapitalAccount> findByUser(@Param("userID") String userID,@Param("instClientID") String instClientID);

    // This lists active accounts that have no SubAccountCapital row for settleDate. The NOT IN
    // check matches on subAccountID alone, so a capital row under any client excludes the account.
    // Under SQL null rules, a null subAccountID among that date's capital rows makes NOT IN match
    // nothing.
    @Query("select sc from SubCapitalAccount sc where sc.isActive = 1 and  (sc.instClientID = :instClientID or :instClientID is null ) and  sc.subAccountID not in (select sa.subAccountID from SubAccountCapital sa where sa.settleDate = :settleDate) ")
    List<SubCapitalAccount> findNewSubCapitalAccount(@Param("settleDate") String settleDate,@Param("instClientID") String instClientID);
    // Unlike findNewSubCapitalAccount, this correlated NOT EXISTS matches on both client and
    // subAccountID. A capital row for the same ID under another client therefore does not hide the
    // account, and null IDs in SubAccountCapital do not empty the result.
    @Query("select sc from SubCapitalAccount sc where sc.isActive = 1 and not exists (select 1 from SubAccountCapital sa where sa.settleDate = :settleDate and sa.instClientID = sc.instClientID and sa.subAccountID = sc.subAccountID) ")
    List<SubCapitalAccount> getNewSubCapitalAccount(@Param("settleDate") String settleDate);

    // This counts rows rather than loading them. A result above zero means at least one row passes
    // every filter that was given. With all arguments null it counts the whole table.
    @Query("select count(t) from SubCapitalAccount t where  (:innerAccountId Is Null or t.innerAccountID=:innerAccountId)  and  (:traderId Is Null or t.traderID=:traderId) and  (:instClientID Is Null or t.instClientID=:instClientID) and (:isActive is Null or t.isActive=:isActive) ")
    int queryExist(@Param("innerAccountId") String innerAccountId, @Param("traderId") String traderId,@Param("isActive") String isActive,@Param("instClientID") String instClientID);

    // Both arguments are required. Spring Data throws an exception if more than one row matches,
    // and returns null if none does.
    @Query("select s from SubCapitalAccount s where  s.instClientID = :instClientID and s.subAccountID = :subAccountID")
    SubCapitalAccount findTrader(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);

    // The query walks three steps: TradeUser rows for userID and userType give user IDs,
    // UserTrader maps those to trader IDs, and active sub accounts with those traderIDs are
    // returned. userID and userType are compared with plain "=", so a null for either gives an
    // empty list.
    @Query("select s from SubCapitalAccount s where  s.isActive ='1' and (s.instClientID = :instClientID or :instClientID is null )  and s.traderID in (select u.traderID from UserTrader u where u.userID in (select t.userID from TradeUser t where t.userID = :userID and t.userType = :userType))")
    List<SubCapitalAccount> findByUserId(@Param("userID") String userID,@Param("userType")String userType,@Param("instClientID") String instClientID);

    // This uses the same TradeUser and UserTrader chain as findByUserId, but matches the trader
    // IDs against CapitalAccount.innerAccountID and returns capital accounts.
    @Query("select s from CapitalAccount s where  s.isActive ='1'  and  (s.instClientID = :instClientID or :instClientID is null ) and s.innerAccountID in (select u.traderID from UserTrader u where u.userID in (select t.userID from TradeUser t where t.userID = :userID and t.userType = :userType))")
    List<CapitalAccount> findCapitalAccountByUserId(@Param("userID") String userID,@Param("userType")String userType,@Param("instClientID") String instClientID);

    // This returns one entry per distinct subAccountGroupID reached through the trader chain.
    // Unlike findByUserId, inactive accounts are included.
    @Query("select s.subAccountGroupID from SubCapitalAccount  s where  (s.instClientID = :instClientID or :instClientID is null )  and  s.traderID in (select u.traderID from UserTrader u where u.userID in (select t.userID from TradeUser t where t.userID = :userID and t.userType = :userType)) group by s.subAccountGroupID")
    List<Object[]> findGroupByUserId(@Param("userID") String userID,@Param("userType")String userType,@Param("instClientID") String instClientID);

    /** 子账户(通道)风控参数*/
    @Query("select s.subAccountID,s.subAccountName,r.initFund,r.callRisk,r.forceRisk,r.maxCancelAmt,r.maxMargin,r.maxPosiAmt,r.accParamType,r.id,r.instClientID from SubCapitalAccount s,SubAccountRiskParam r where s.subAccountID = r.subAccountID  and  s.instClientID = r.instClientID and (s.instClientID = :instClientID or :instClientID is null )  and (:subAccountId is null or r.subAccountID = :subAccountId)  and (s.isActive=1 )  order by r.subAccountID asc")
    List<Object[]> findSubById(@Param("subAccountId") String subAccountId,@Param("instClientID") String instClientID);

    /** 综合账户风控参数*/
    @Query("select s.innerAccountID,s.accountName,r.initFund,r.callRisk,r.forceRisk,r.maxCancelAmt,r.maxMargin,r.maxPosiAmt,r.id from CapitalAccount s,SubAccountRiskParam r where s.innerAccountID = r.subAccountID   and (s.instClientID = :instClientID or :instClientID is null )  and (:subAccountId is null or r.subAccountID = :subAccountId) order by r.subAccountID asc")
    List<Object[]> findById(@Param("subAccountId") String subAccountId,@Param("instClientID") String instClientID);

    // Only the client filter is optional. isActive is fixed to the string '1'.
    @Query("select s from SubCapitalAccount s where s.isActive = '1' and ( s.instClientID = :instClientID or :instClientID is null) ")
    List<SubCapitalAccount> findAllIsActive(@Param("instClientID") String instClientID);

    // A sub account is included only if its subAccountID has at least one SubAccountRiskParam row
    // for any client. The client filter applies to the sub account, not to the risk parameter.
    @Query("select c from SubCapitalAccount c where c.subAccountID in (select s.subAccountID from SubAccountRiskParam s) and c.isActive = '1' and  (c.instClientID = :instClientID or :instClientID is null) ")
    List<SubCapitalAccount> findAllActiveRisParam(@Param("instClientID") String instClientID);

     // This mirrors findAllActiveRisParam for CapitalAccount. A capital account's innerAccountID
     // is matched against SubAccountRiskParam.subAccountID.
     @Query("select c from CapitalAccount c where c.innerAccountID in (select s.subAccountID from SubAccountRiskParam s) and c.isActive = '1' and  (c.instClientID = :instClientID or :instClientID is null) ")
    List<CapitalAccount> findAllActiveAccParam(@Param("instClientID") String instClientID);

    // Columns by index are: 0 sub_account_id, 1 name, 2 telephone, 3 currency, 4 position_type, 5
    // innerAccountid, 6 is_active, 7 address, 8 fund_product_id, 9 sub_account_group_id, 10
    // inst_client_id, 11 account_group_id. Column 5 is "inner IDs@@follow flags". For a direct
    // link it is sc's own values, for example "A1@@1", or "A1@@" when follow_account is null.
    // Otherwise all relation rows are concatenated with commas: relations (A1, 1) and (A2, null)
    // give "A1,A2@@1,". With no relation rows the subquery yields null. The inner join drops
    // accounts that have no t_trader_info row with a matching trader_id. traderName matches as a
    // substring.
    @Query(value = "SELECT sc.sub_account_id,sc.sub_account_name,i.telephone,sc.currency,sc.position_type,CASE WHEN  sc.inner_account_id IS NULL THEN " +
            "(SELECT CONCAT(GROUP_CONCAT(r.inner_account_id),'@@',GROUP_CONCAT(IFNULL(r.follow_account,''))) FROM t_account_relation r WHERE r.inst_client_id = sc.inst_client_id AND r.sub_account_id = sc.sub_account_id GROUP BY r.inst_client_id,r.sub_account_id) " +
            "ELSE CONCAT(sc.inner_account_id,'@@', IFNULL(sc.follow_account,'')) END AS innerAccountid,sc.is_active,i.address,sc.fund_product_id,sc.sub_account_group_id,sc.inst_client_id,sc.account_group_id " +
            "FROM t_sub_capital_account sc INNER JOIN t_trader_info i ON sc.inst_client_id = i.inst_client_id AND sc.sub_account_id = i.trader_id " +
            "WHERE (sc.inst_client_id = :instClientID or :instClientID is null) and (sc.sub_account_name like concat('%', :traderName,'%') or :traderName is null) and (sc.sub_account_id = :traderID or :traderID is null)" +
            " and (sc.is_active = :isActive or :isActive is null) order by sc.is_active desc,sc.inst_client_id,sc.sub_account_id", nativeQuery = true)
    List<Object[]> getTraderDetailList(
            @Param("traderID") String traderID,
            @Param("traderName") String traderName,
            @Param("instClientID") String instClientID,
            @Param("isActive") String isActive);

    // This counts sub accounts in an account group, optionally limited to one client. With both
    // arguments null it counts every row.
    @Query("select count(t) from SubCapitalAccount t where  (:accountGroupID Is Null or t.accountGroupID=:accountGroupID)  and  (:instClientID Is Null or t.instClientID=:instClientID) ")
    int queryExistByGtoupId(@Param("accountGroupID") String accountGroupID,@Param("instClientID") String instClientID);

    // This covers directly linked sub accounts: the sub account's innerAccountID must name an
    // active capital account of the fund under the same client. The three-way join can repeat a
    // sub account, and "group by s.id" collapses those repeats to one entity each.
    @Query("select s from SubCapitalAccount s,CapitalAccount c,FundProduct f where s.instClientID = c.instClientID and c.instClientID = f.instClientID and f.fundProductID = c.fundProductID and s.innerAccountID is not null " +
            "and c.innerAccountID = s.innerAccountID and s.isActive = '1' and c.isActive = '1' and (f.instClientID = :instClientID or :instClientID is null) and (f.fundProductID = :fundProductID or :fundProductID is null) " +
            "group by s.id order by s.subAccountID asc")
    List<SubCapitalAccount> findSubAccountsByFundWithInnerAccount(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

    // This is the relation-linked counterpart of the direct-link query. Only sub accounts with a
    // null innerAccountID count, and their AccountRelation rows must point at an active capital
    // account of the fund. "group by s.id" removes repeats when several relations lead to the same
    // fund.
    @Query("select s from SubCapitalAccount s,CapitalAccount c,FundProduct f,AccountRelation r where s.instClientID = c.instClientID and c.instClientID = f.instClientID and s.instClientID = r.instClientID and s.subAccountID = r.subAccountID " +
            "and f.fundProductID = c.fundProductID and c.innerAccountID = r.innerAccountID and s.innerAccountID is null and s.isActive = '1' and c.isActive = '1' and (f.instClientID = :instClientID or :instClientID is null) " +
            "and (f.fundProductID = :fundProductID or :fundProductID is null) group by s.id order by s.subAccountID asc")
    List<SubCapitalAccount> findSubAccountsByAccountRelation(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

    // This is the group-linked case. The sub account has no direct inner account, and its
    // accountGroupID must equal the group of an active capital account of the fund, with the
    // AccountGroup row under that capital account's client.
    @Query("select s from SubCapitalAccount s,CapitalAccount c,FundProduct f,AccountGroup g where s.instClientID = c.instClientID and c.instClientID = f.instClientID and f.fundProductID = c.fundProductID " +
            "and s.accountGroupID is not null and s.innerAccountID is null and g.accountGroupID = s.accountGroupID and s.isActive = '1' and c.isActive = '1' and g.instClientID = c.instClientID and g.accountGroupID = c.accountGroupID " +
            "and (f.instClientID = :instClientID or :instClientID is null) and (f.fundProductID = :fundProductID or :fundProductID is null) group by s.id order by s.subAccountID asc")
    List<SubCapitalAccount> findSubAccountsByFundWithAccountGroup(@Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);

    // This returns every row with no filter and no defined order.
    @Query("select t from SubCapitalAccount t ")
    List<SubCapitalAccount> findAllData();

    // Either filter may be null. Inactive rows are included unless isActive is given.
    @Query("select t from SubCapitalAccount t where (:instClientID Is Null or t.instClientID=:instClientID) and (:isActive Is Null or t.isActive=:isActive) order by t.instClientID asc,t.subAccountID asc")
    List<SubCapitalAccount> findAllByIsActive(@Param("isActive") String isActive, @Param("instClientID") String instClientID);

    // The three-argument constructor builds partial objects that hold only the client, ID and
    // name, and these are not managed entities. DISTINCT collapses an account linked to several
    // users into one object when userID is null.
    @Query("select distinct new com.obverex.orgClear.entity.account.SubCapitalAccount(a.instClientID,a.subAccountID,a.subAccountName) from SubCapitalAccount a ,UserAccount b where a.isActive = '1'  " +
            "and a.instClientID = b.instClientID and a.subAccountID = b.innerAccountID and (b.userID = :userID or :userID is null) and  (a.instClientID = :instClientID or :instClientID is null )")
    List<SubCapitalAccount> findAllIsActiveAndByBrokerAndUser(@Param("instClientID") String instClientID,@Param("userID") String userID);

    // This covers relation-linked sub accounts, where innerAccountID is null, and takes market
    // from each linked capital account. DISTINCT works on all five values, so a sub account linked
    // to capital accounts in two markets yields two objects.
    @Query("select distinct new com.obverex.orgClear.entity.account.SubCapitalAccount(a.instClientID,a.fundProductID,a.subAccountID,c.market,a.isActive) from SubCapitalAccount a ,AccountRelation b ,CapitalAccount c " +
            "where a.innerAccountID is null and a.instClientID = b.instClientID and a.subAccountID = b.subAccountID and b.instClientID = c.instClientID and b.innerAccountID = c.innerAccountID")
    List<SubCapitalAccount> findSub4RiskProductLinkSub1();

    // This is the direct-link counterpart of findSub4RiskProductLinkSub1, with the same five-value
    // constructor. Callers can join both lists to cover both linkage styles.
    @Query("select distinct new com.obverex.orgClear.entity.account.SubCapitalAccount(a.instClientID,a.fundProductID,a.subAccountID,c.market,a.isActive) from SubCapitalAccount a ,CapitalAccount c " +
            "where a.innerAccountID is not null and a.instClientID = c.instClientID and a.innerAccountID = c.innerAccountID")
    List<SubCapitalAccount> findSub4RiskProductLinkSub2();

    // This runs the same lookup as findTrader with the argument order reversed. It returns null
    // when nothing matches, and throws when more than one row matches.
    @Query("select t from SubCapitalAccount t  where t.instClientID = :instClientID and t.subAccountID = :subAccountID")
    SubCapitalAccount findByBrokerIDAndSubAccountID(@Param("instClientID") String instClientID,@Param("subAccountID") String subAccountID);

    // Every filter is required here, with nothing skipped on null. Only active sub accounts linked
    // to the user through UserAccount and belonging to the fund are returned.
    @Query("select a from SubCapitalAccount a ,UserAccount b where a.isActive = '1'  " +
            "and a.instClientID = b.instClientID and a.subAccountID = b.innerAccountID and b.userID = :userID and a.instClientID = :instClientID  and a.fundProductID = :fundProductID")
    List<SubCapitalAccount> findRiskAccByFundIDAndUserID(@Param("instClientID") String instClientID,@Param("fundProductID") String fundProductID,@Param("userID") String userID);

    // This is findRiskAccByFundIDAndUserID without the user join.
    @Query("select a from SubCapitalAccount a where a.isActive = '1' " +
            " and a.instClientID = :instClientID  and a.fundProductID = :fundProductID")
    List<SubCapitalAccount> findRiskAccountByFund(@Param("instClientID") String instClientID,@Param("fundProductID") String fundProductID);


    // The WHERE clause fixes the inner account, so there is at most one group. A row comes back
    // only when exactly one of the client's sub accounts holds this inner account directly and
    // none of those sub accounts appears in the client's t_account_relation. Since the count is 1,
    // the selected columns come from that single row.
    @Query(value = "  select t.inst_client_id,t.sub_account_id,t.inner_account_id,t.position_type  from t_sub_capital_account t " +
                 "where ( t.inner_account_id=:innerAccountId) and (t.inst_client_id=:instClientID) and t.sub_account_id not in ( select ar.sub_account_id from  t_account_relation ar  where ar.inst_client_id =:instClientID ) " +
                 "GROUP BY t.inner_account_id  HAVING COUNT(1) = 1  ", nativeQuery = true)
    List<Object[]> findOneToOne(@Param("innerAccountId") String innerAccountId,@Param("instClientID") String instClientID);

    // The inner account itself must also be absent from the client's relation table. A result
    // appears only when two or more non-relation sub accounts share it. The group gives at most
    // one row, so this reports that several exist rather than listing them.
    @Query(value = "  select t.inst_client_id,t.sub_account_id ,t.inner_account_id ,t.position_type  from t_sub_capital_account t " +
            "where ( t.inner_account_id=:innerAccountId) and ( t.inst_client_id=:instClientID)   AND t.inner_account_id  NOT IN ( SELECT arr.inner_account_id FROM  t_account_relation arr  WHERE arr.inst_client_id =:instClientID ) " +
            " and t.sub_account_id not in ( select ar.sub_account_id from  t_account_relation ar  where ar.inst_client_id =:instClientID  ) GROUP BY t.inner_account_id  HAVING COUNT(1) > 1  " +
            " ", nativeQuery = true)
    List<Object[]> findOneToMore(@Param("innerAccountId") String innerAccountId,@Param("instClientID") String instClientID);

    // The IN subquery keeps only a sub account that is the sole relation row for some inner
    // account of the client. The NOT EXISTS subquery is not tied to t or to the client, so it
    // works as a yes/no gate: if any t_sub_capital_account row directly holds an inner account
    // that is linked exactly once to this sub account in the relation table, nothing is returned.
    @Query(value = " select t.inst_client_id, t.sub_account_id ,t.position_type from t_sub_capital_account t  " +
            "WHERE   not exists ( SELECT 1 FROM t_sub_capital_account tt where tt.inner_account_id in ( SELECT ar.inner_account_id FROM  t_account_relation ar  WHERE ar.inst_client_id =:instClientID and " +
            " ar.sub_account_id =:subAccountID  GROUP BY ar.inner_account_id  HAVING COUNT(1) = 1) )  and  (  t.sub_account_id=:subAccountID) and (  t.inst_client_id=:instClientID) " +
            "and t.sub_account_id in ( select ar.sub_account_id from  t_account_relation ar  where ar.inst_client_id =:instClientID  GROUP BY ar.inner_account_id  HAVING COUNT(1) = 1  ) " +
            " ", nativeQuery = true)
    List<Object[]> findMoreToOne(@Param("subAccountID") String subAccountID, @Param("instClientID") String instClientID);

    // innerAccountId is compared with "=", so null gives an empty list. Only the client filter is
    // optional, and inactive rows are included.
    @Query("select s from SubCapitalAccount s where s.innerAccountID = :innerAccountId and  (s.instClientID = :instClientID or :instClientID is null) ")
    List<SubCapitalAccount> findAllByInnerAccountId(@Param("innerAccountId")String innerAccountId, @Param("instClientID") String instClientID);

    // This merges direct holders with relation-linked sub accounts of the inner account. UNION
    // removes a pair that appears in both sources.
    @Query(value = "  select t.inst_client_id,t.sub_account_id  from t_sub_capital_account t where ( t.inner_account_id=:innerAccountId) and (t.inst_client_id=:instClientID) " +
            " union  select ar.inst_client_id,ar.sub_account_id from  t_account_relation ar  where ar.inst_client_id =:instClientID and ( ar.inner_account_id=:innerAccountId) " +
            " ", nativeQuery = true)
    List<Object[]> findSubByInnerAccountId(@Param("innerAccountId")String innerAccountId, @Param("instClientID") String instClientID);

    // This counts with the numeric literal 1 for isActive, whereas several queries above use the
    // string '1'.
    @Query("select count(*) from SubCapitalAccount s where (s.instClientID = :instClientID) and (s.isActive = 1)")
    int countActiveSubCapitalAccountByInstClientID(@Param("instClientID") String instClientID);

    // With both arguments null every row matches. If more than one row matches, Spring Data throws
    // an exception rather than choosing one.
    @Query("select c from SubCapitalAccount c where (c.subAccountID = :accountID or :accountID is null) and (c.instClientID = :instClientID or :instClientID is null) ")
    SubCapitalAccount getByAccountID(@Param("accountID") String AccountID, @Param("instClientID") String instClientID);

    // This works like findSubByInnerAccountId, but keeps only links whose follow_account equals 1,
    // whether they come from the direct column or from the relation table.
    @Query(value = "  select t.inst_client_id,t.sub_account_id  from t_sub_capital_account t  where ( t.inner_account_id=:innerAccountId)  and (t.inst_client_id=:instClientID ) " +
            " and (t.follow_account=1)  union  select ar.inst_client_id,ar.sub_account_id from  t_account_relation ar  where ar.inst_client_id =:instClientID and (ar.follow_account=1)  and ( ar.inner_account_id=:innerAccountId) " +
            " ", nativeQuery = true)
    List<Object[]> findSubByInnerAccountIdAndAccountFollow(@Param("innerAccountId")String innerAccountId, @Param("instClientID") String instClientID);

    // This returns the (client, inner account, follow flag) triples for one sub account. The
    // direct link is included only when inner_account_id is set, and UNION removes exact
    // duplicates.
    @Query(value = "  select t.inst_client_id,t.inner_account_id,t.follow_account  from t_sub_capital_account t  where ( t.sub_account_id=:subAccountID)  and (t.inst_client_id=:instClientID) and t.inner_account_id is not null  " +
            " union  select ar.inst_client_id,ar.inner_account_id, ar.follow_account  from  t_account_relation ar  where ar.inst_client_id =:instClientID and ( ar.sub_account_id=:subAccountID) " +
            " ", nativeQuery = true)
    List<Object[]> findCapAccountAndFollowBySubAccountIdAndSubAccountID(@Param("instClientID")String instClientID, @Param("subAccountID") String subAccountID);

    // Each option's key is the client and sub account joined with '#', and its label is the
    // abbreviated client name and account name joined with '_'. For example, client C1, sub S9,
    // abbreviation Ab and name Nm give "C1#S9" and "Ab_Nm". The third argument is always '2'.
    // Inactive accounts are included.
    @Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(i.instClientID || '#' || i.subAccountID,a.instClientAbbrName || '_' || i.subAccountName,'2') " +
            " from SubCapitalAccount i,InstClient a where i.instClientID = a.instClientID and (i.instClientID = :instClientID or :instClientID is null)")
    List<TmpSelectTwoEntity> findByInst4superfk(@Param("instClientID") String instClientID);

    // This builds the same options as findByInst4superfk, limited to sub accounts linked to userID
    // through UserAccount. userID is required, so null returns nothing.
    @Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(i.instClientID || '#' || i.subAccountID,a.instClientAbbrName || '_' || i.subAccountName,'2') " +
            " from SubCapitalAccount i ,UserAccount u,InstClient a where i.instClientID = u.instClientID and i.subAccountID = u.innerAccountID and i.instClientID = a.instClientID and (i.instClientID = :instClientID or :instClientID is null) and u.userID = :userID")
    List<TmpSelectTwoEntity> findByInst(@Param("instClientID") String instClientID, @Param("userID") String userID);

    // This is the reverse of findSubByInnerAccountIdAndAccountFollow. It lists the inner accounts
    // that one sub account follows with follow_account = 1, merged across both link sources.
    @Query(value = "  select t.inst_client_id,t.inner_account_id  from t_sub_capital_account t  where ( t.sub_account_id=:subAccountId)  and (t.inst_client_id=:instClientID) " +
            " and (t.follow_account=1)  union  select ar.inst_client_id,ar.inner_account_id from  t_account_relation ar  where ar.inst_client_id =:instClientID and (ar.follow_account=1)  and ( ar.sub_account_id=:subAccountId) " +
            " ", nativeQuery = true)
    List<Object[]> findSubBySubAccountIdAndAccountFollow(@Param("subAccountId")String subAccountId, @Param("instClientID") String instClientID);

    // Only direct holders are returned, and only active ones. findMulByInnerAccountID covers
    // relation links.
    @Query("select s from SubCapitalAccount s where s.innerAccountID = :innerAccountID and (s.instClientID = :instClientID or :instClientID is null) and s.isActive = '1' ")
    List<SubCapitalAccount> findSingleByInnerAccountID(@Param("innerAccountID") String innerAccountID, @Param("instClientID") String instClientID);

    // The requirement "s.innerAccountID is null" keeps direct holders out. Combined with
    // findSingleByInnerAccountID, it lists each active sub account once, for both link styles.
    @Query("select s from SubCapitalAccount s,AccountRelation a where a.innerAccountID = :innerAccountID  and (a.instClientID = :instClientID or :instClientID is null) and s.isActive = '1' " +
            "and s.innerAccountID is null and  a.instClientID = s.instClientID and a.subAccountID = s.subAccountID ")
    List<SubCapitalAccount> findMulByInnerAccountID(@Param("innerAccountID") String innerAccountID, @Param("instClientID") String instClientID);

    // This scans all clients. It returns inner accounts held directly by exactly one sub capital
    // row and absent from every relation row. A null inner_account_id in t_account_relation would
    // make NOT IN match nothing.
    @Query(value = "SELECT s.inst_client_id,s.sub_account_id,s.inner_account_id FROM t_sub_capital_account s WHERE s.inner_account_id IS NOT NULL AND " +
            " s.`inner_account_id` NOT IN (SELECT a.`inner_account_id` FROM `t_account_relation` a)  GROUP BY s.inner_account_id HAVING COUNT(s.inner_account_id) = 1", nativeQuery = true)
    List<Object[]> findSingleToSingle();

    // If innerAccountID is null, the trailing "or :innerAccountID is null" makes the whole account
    // clause true, so every active sub account of the client is returned. Otherwise a sub account
    // matches through its direct inner account or through an AccountRelation row for that inner
    // account.
    @Query("select s from SubCapitalAccount s where (s.instClientID = :instClientID or :instClientID is null) and (s.innerAccountID = :innerAccountID or s.subAccountID " +
            "IN (select a.subAccountID from AccountRelation a where (a.instClientID = :instClientID or :instClientID is null) and (a.innerAccountID = :innerAccountID or :innerAccountID is null)) or :innerAccountID is null) and s.isActive = '1'")
    List<SubCapitalAccount> getSubAccountByAccount(@Param("innerAccountID")String innerAccountID,@Param("instClientID") String instClientID);

    // This returns one response per sub account and linked user, so an account shared by three
    // users yields three entries when userID is null. The fourth constructor argument is always
    // '2'.
    @Query("select new com.obverex.orgClear.model.response.InvestorRsp(c.instClientID, c.subAccountID, c.subAccountName, '2', u.userID, c.currency) from SubCapitalAccount c," +
            "UserAccount u where c.instClientID = u.instClientID and c.subAccountID = u.innerAccountID and c.isActive = '1' " +
            "and c.instClientID = :instClientID and (u.userID = :userID or :userID is null)")
    List<InvestorRsp> getSubAccByBrokerIDAndUserID(@Param("instClientID")String instClientID,@Param("userID")String userID);
}
