/*
 * Builds per-position asset summaries straight into TmpOperAssetSummary objects with a JPQL
 * constructor expression. It joins market data, client positions, investor accounts, sub-accounts
 * and settlement prices.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.tmp.TmpOperAssetSummary;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository("operAssetSummaryMOMRepository")
@EntityClass(entityClass = OperClientPosition.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface OperAssetSummaryMOMRepository extends CrudRepository<OperClientPosition, Long> {
    /**
     * The joins are written as WHERE conditions, so a position missing any of the five sources is
     * dropped. The settlement date is the single latest date in the whole SettlePrice table. An
     * instrument with no price on that date therefore disappears. Only open positions (position >
     * 0) are kept, one group per firm, trader, exchange, instrument and direction.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpOperAssetSummary(p.accountID,s.subAccountName,p.instrumentID,p.direction,p.position,a.preBalance,sp.settlePrice,m.lastPrice,p.positionProfit,"
            + "p.usedMargin,a.dynamicRights,a.closeProfit,a.positionProfit,p.brokerageFirmID) "
            + "from OperMarketData m,OperClientPosition p,OperInvestorAccount a,SubCapitalAccount s,SettlePrice sp "
            + "where p.instrumentID =  m.instrumentID "
            + "and p.exchID = m.exchID "
            + "and p.traderID = a.traderID "
            + "and p.brokerageFirmID = a.brokerageFirmID "
            + "and s.subAccountID = p.traderID "
            + "and p.brokerageFirmID = s.instClientID "
            + "and p.instrumentID = sp.instrumentID "
            + "and p.exchID = sp.exchID "
            + "and sp.settleDate = (select max(settleDate) from SettlePrice) "
            + "and p.position > 0 "
            + "group by p.brokerageFirmID,p.traderID,p.exchID,p.instrumentID,p.direction")
    List<TmpOperAssetSummary> findAllOperAssetSummaryEntity();
}
