/*
 * Reads, tags and deletes RiskFundProductIdxDtl rows, and builds risk-report views from fund,
 * net-value, warning, position and account tables. Detail rows are found or removed by tag, by id,
 * by their mId link to a RiskFundProductIdx row, or by broker and fund filters applied through
 * that link. Report queries return objects from the tmp package, built through JPQL constructor
 * expressions. Optional filters are written as (x = :p or :p is null), so a null argument switches
 * that filter off.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.tmp.TmpRiskAccount;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;
import com.obverex.orgClear.tmp.TmpRiskStromDataRiskWarnResult;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskStormDataAddDataRepository")
@EntityClass(entityClass = RiskFundProductIdxDtl.class)
public abstract interface RiskStormDataAddDataRepository extends JpaRepository<RiskFundProductIdxDtl, Long>
{
    /**
     * This is native SQL against t_risk_idx_fund_dtl, so the column names must match the table,
     * not the entity. The int returned is the number of rows updated, 0 when no row has that id.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "update t_risk_idx_fund_dtl t set t.tag=:tag where t.id=:indexId", nativeQuery = true)
    public abstract int updateTag2One(@Param("indexId") Long indexId, @Param("tag") String tag);
    
    /**
     * A JPQL bulk delete runs directly in the database without loading the entities. Entity
     * callbacks and cascades do not fire, and entities already loaded in the persistence context
     * are left as they were.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl a where a.tag = :tag")
    public abstract void deleteByTag(@Param("tag") String tag);
    
    /**
     * Returns an empty list when no row carries the tag. A null tag matches nothing, because t.tag
     * = null is never true in SQL.
     */
    @Query("select t from  RiskFundProductIdxDtl t  where t.tag = :tag")
    public abstract List<RiskFundProductIdxDtl> getByTag(@Param("tag") String tag);
    
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl a where a.mId = :mId")
    public abstract void deleteRiskStromDataByMid(@Param("mId") Long mid);
    
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl a where a.id = :id")
    public abstract void deleteRiskStromDataByid(@Param("id") Long id);
    
    /**
     * Removes detail rows whose parent RiskFundProductIdx matches the broker and fund filters.
     * Passing null for both deletes every detail row that has a parent.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl t where exists (select 1 from RiskFundProductIdx o where t.mId=o.id and (o.brokerID=:brokerageFirmID or :brokerageFirmID is null) "
            + "   and (o.fundId=:fundProductID or :fundProductID is null))")
    public abstract void deleteRiskStromDataDtl(@Param("brokerageFirmID") String brokerageFirmID, @Param("fundProductID") String fundProductID);
    
    /**
     * A row of this mId is deleted only when its date differs from operateDate or is null, and its
     * time also differs from operateTime or is null. With operateDate D and operateTime T, a row
     * stamped with another date and time is removed, but a row dated D with another time stays.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl t where t.mId=:mId "
            + "   and (t.operateDate<>:operateDate or t.operateDate is null)"
            + "   and (t.operateTime<>:operateTime or t.operateTime is null)")
    public abstract void deleteRiskStromDataDtlByDt(@Param("mId") Long mId, @Param("operateDate") String operateDate,
            @Param("operateTime") String operateTime);
    
    /**
     * The inner join pairs each net-value row with the FundProduct that has the same fund id and
     * client id; net values without such a product are dropped.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet(a.fundProductID,b.shortProductName,a.fundUnitNetValue,a.netDate,b.fundProductType,b.instClientID) from RedisFundProductNet a,FundProduct b "
            + " where a.fundProductID=b.fundProductID and a.instClientID=b.instClientID and (a.instClientID=:brokerageFirmID or :brokerageFirmID is null) "
            + "and (a.fundProductID=:fundProductID or :fundProductID is null)")
    public abstract List<TmpRiskStromDataRedisFundProductNet> getRiskStromFundProductNet(@Param("brokerageFirmID") String brokerageFirmID,
            @Param("fundProductID") String fundProductID);
    
    /**
     * A warning is returned only when both its FundProduct and the RiskIndexTpl named by tplID
     * exist.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskStromDataRiskWarnResult(a.fundProductID,b.shortProductName,a.warnDate,a.warnTime,c.name,a.warnInfo,a.isHandled,a.riskType,a.warnLevel,b.fundProductType,b.instClientID) from RiskWarnResult a,FundProduct b,RiskIndexTpl c "
            + "where a.fundProductID=b.fundProductID and a.instClientID=b.instClientID and a.tplID=c.id and (a.instClientID=:brokerageFirmID or :brokerageFirmID is null) "
            + "and (a.fundProductID=:fundProductID or :fundProductID is null)")
    public abstract List<TmpRiskStromDataRiskWarnResult> getRiskStromFundProductWarnResult(@Param("brokerageFirmID") String brokerageFirmID,
            @Param("fundProductID") String fundProductID);
    
    /**
     * Sums positive positions per exchange, instrument and direction over the sub-accounts linked
     * to the user through UserAccount. The TmpRiskAccount constructor must accept these six values
     * in this order.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskAccount(a.exchID,a.instrumentID,a.direction,sum(a.position),b.instClientID,d.instClientAbbrName) from OperClientPosition a,SubCapitalAccount b,UserAccount c,InstClient d "
            + "where a.brokerageFirmID=b.instClientID and a.traderID = b.subAccountID and b.instClientID=c.instClientID and b.subAccountID=c.innerAccountID and (a.brokerageFirmID=:brokerId or :brokerId is null) "
            + "and a.position>0 and c.userID=:userId and b.instClientID = d.instClientID GROUP BY a.exchID,a.instrumentID,a.direction)")
    public abstract List<TmpRiskAccount> getRiskAccountSumBybrokerId(@Param("brokerId") String brokerId, @Param("userId") String userId);
    
    /**
     * Also groups by client id and abbreviated name, so one instrument held under two clients
     * yields two rows.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskAccount(a.exchID,a.instrumentID,a.direction,sum(a.position),b.instClientID,d.instClientAbbrName) from OperClientPosition a,SubCapitalAccount b,InstClient d "
            + "where a.brokerageFirmID=b.instClientID and a.traderID = b.subAccountID "
            + "and a.position>0 and b.instClientID = d.instClientID GROUP BY b.instClientID,d.instClientAbbrName,a.exchID,a.instrumentID,a.direction)")
    public abstract List<TmpRiskAccount> getRiskAccountSumAll();
    
    /**
     * A sub-account counts toward the fund when it shares the capital account's inner account id,
     * or when both have the same non-null account group id. An empty string fills the name slot.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskAccount(a.exchID,a.instrumentID,a.direction,sum(a.position),b.instClientID,'') from OperClientPosition a,SubCapitalAccount b,CapitalAccount c "
            + "where a.brokerageFirmID=b.instClientID and a.traderID = b.subAccountID and b.instClientID = c.instClientID and (b.innerAccountID = c.innerAccountID or b.accountGroupID is not null and b.accountGroupID=c.accountGroupID) "
            + "and (a.brokerageFirmID=:brokerId or :brokerId is null) and c.fundProductID =:fundId and a.position>0 GROUP BY a.exchID,a.instrumentID,a.direction)")
    public abstract List<TmpRiskAccount> getRiskAccountSumByBrokerIdAndFundId(@Param("brokerId") String brokerId, @Param("fundId") String fundId);
    
    /**
     * Returns investor-account rows for the user's sub-accounts without summing them. The
     * constructor must take the 29 selected values in this order.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskAccount(b.subAccountID,b.subAccountName,a.dynamicRights,a.positionProfit, a.risk,a.longMargin,a.longFrozenMargin,a.shortMargin,a.shortFrozenMargin,a.available,a.fee,a.closeProfit,a.deposit, a.withdraw,a.margin,a.premium,a.frozenPremium,a.frozenFee,a.balance,a.otherFee,a.mortgage,a.preAvailable,a.preBalance,a.currency,b.instClientID,c.instClientAbbrName,a.frozenMargin,  a.premiumIn,a.premiumOut) from OperInvestorAccount a,SubCapitalAccount b,InstClient c, UserAccount d "
            + "where a.brokerageFirmID=b.instClientID and a.traderID = b.subAccountID and b.instClientID = c.instClientID and b.instClientID=d.instClientID and b.subAccountID=d.innerAccountID and d.userID=:userId and (a.brokerageFirmID=:brokerId or :brokerId is null)")
    public abstract List<TmpRiskAccount> getRiskAccountBybrokerId(@Param("brokerId") String brokerId, @Param("userId") String userId);
    
    /**
     * Selects the same columns with no user or broker filter.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskAccount(b.subAccountID,b.subAccountName,a.dynamicRights,a.positionProfit, a.risk,a.longMargin,a.longFrozenMargin,a.shortMargin,a.shortFrozenMargin,a.available,a.fee,a.closeProfit,a.deposit, a.withdraw,a.margin,a.premium,a.frozenPremium,a.frozenFee,a.balance,a.otherFee,a.mortgage,a.preAvailable,a.preBalance,a.currency,b.instClientID,c.instClientAbbrName,a.frozenMargin, a.premiumIn,a.premiumOut) from OperInvestorAccount a,SubCapitalAccount b,InstClient c "
            + "where a.brokerageFirmID=b.instClientID and a.traderID = b.subAccountID and b.instClientID = c.instClientID")
    public abstract List<TmpRiskAccount> getRiskAccountAll();
    
    /**
     * A sub-account that matches several capital accounts of the fund appears once per match,
     * since nothing is grouped.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpRiskAccount(b.subAccountID,b.subAccountName,a.dynamicRights,a.positionProfit, a.risk,a.longMargin,a.longFrozenMargin,a.shortMargin,a.shortFrozenMargin,a.available,a.fee,a.closeProfit,a.deposit, a.withdraw,a.margin,a.premium,a.frozenPremium,a.frozenFee,a.balance,a.otherFee,a.mortgage,a.preAvailable,a.preBalance,a.currency,b.instClientID,'') from OperInvestorAccount a,SubCapitalAccount b,CapitalAccount c "
            + "where a.brokerageFirmID=b.instClientID and a.traderID = b.subAccountID and b.instClientID = c.instClientID and (b.innerAccountID = c.innerAccountID or b.accountGroupID is not null and b.accountGroupID=c.accountGroupID) and c.fundProductID =:fundId and "
            + "(a.brokerageFirmID=:brokerId or :brokerId is null)")
    public abstract List<TmpRiskAccount> getRiskAccountBybrokerIdAndFundId(@Param("brokerId") String brokerId, @Param("fundId") String fundId);
    
    /**
     * Takes a primitive long, so null cannot be passed. Otherwise it is the same bulk delete by
     * mId as deleteRiskStromDataByMid.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from RiskFundProductIdxDtl t where t.mId=:mID")
    public abstract void deleteByMID(@Param("mID") long mID);
    
    /**
     * Returns every detail row with that mId, or an empty list when none match.
     */
    @Query("from RiskFundProductIdxDtl t where t.mId=:mID" + " or :mID is null")
    public abstract List<RiskFundProductIdxDtl> findOneByMID(@Param("mID") long mID);
}
