/*
 * Summarises sub-account offset details and trades per instrument for daily settlement, deletes
 * one settle date's details, and serves bill queries that collapse detail rows per instrument and
 * direction. The position queries join Instrument on exchange, product and instrument IDs to read
 * productType and volumeMultiple, and they return TmpSubPosition objects. The bill queries return
 * SubOffsetDetail objects built by constructor expressions.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.SubOffsetDetail;
import com.obverex.orgClear.tmp.TmpSubPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分账户冲销明细数据接口
 */
@Repository("subOffsetDetailRepository")
@EntityClass(entityClass = SubOffsetDetail.class)
public interface SubOffsetDetailRepository extends CrudRepository<SubOffsetDetail, Long> {

    /**
     * For one settle date, this groups details by client, sub-account, exchange, product,
     * instrument and tradeType. It sums both profit-and-loss columns and takes MAX(innerAccountID)
     * as the single value for each group. The last two arguments sum premium amounts for
     * productType '2' only, split by direction '1' and '0'. Each row is rounded to 3 places before
     * summing; for example, price 2.5, volume 4 and multiplier 10 give 100.000. Details with no
     * matching Instrument row are dropped by the join.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubPosition(s.settleDate, s.instClientID, s.subAccountID, s.exchID, s.productID, s.instrumentID, MAX(s.innerAccountID), sum(s.profitlossByDate),sum(s.profitlossByTrade),s.tradeType,sum(case when s.direction = '1' and i.productType ='2'  then round(s.tradePrice * s.volume * i.volumeMultiple,3) else 0 end),sum(case when s.direction = '0' and i.productType ='2'  then round(s.tradePrice * s.volume * i.volumeMultiple,3) else 0 end) ) from SubOffsetDetail s,Instrument i where s.settleDate = :settleDate and s.exchID = i.exchID and s.productID = i.productID and s.instrumentID = i.instrumentID group by s.settleDate, s.instClientID, s.subAccountID, s.exchID, s.productID, s.instrumentID,s.tradeType")
    List<TmpSubPosition> findOffsetSubPos(@Param("settleDate") String settleDate);

    /**
     * Computes the same direction-split premium sums from the Trade rows of the given trade date.
     * It groups by hedgeFlag instead of tradeType and carries no profit-and-loss values.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubPosition(s.tradeDate, s.instClientID, s.subAccountId, s.exchangeId, s.productID, s.instrumentId, MAX(s.innerAccountID), s.hedgeFlag,sum(case when s.direction = '1' and i.productType ='2'  then round(s.tradePrice * s.volume * i.volumeMultiple,3) else 0 end),sum(case when s.direction = '0' and i.productType ='2'  then round(s.tradePrice * s.volume * i.volumeMultiple,3) else 0 end) ) from Trade s,Instrument i where s.tradeDate = :settleDate and s.exchangeId = i.exchID and s.productID = i.productID and s.instrumentId = i.instrumentID group by s.tradeDate, s.instClientID, s.subAccountId, s.exchangeId, s.productID, s.instrumentId,s.hedgeFlag")
    List<TmpSubPosition> findOffsetSubPosPremium(@Param("settleDate") String settleDate);

    /**
     * 【按结算日期】删除分账户冲销明细数据
     * @param settleDate 结算日期
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from SubOffsetDetail s where s.settleDate = :settleDate")
    int deleteCurrSubOffsetDetail(@Param("settleDate") String settleDate);

    /**
     *  察看 账户平仓明细
     * @param tradeDate
     * @param subAccountID
     * @param instClientID
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.SubOffsetDetail(s.subAccountID,s.exchID,s.productID,s.instrumentID,case when s.direction = '0' then '买' else '卖' end,SUM(s.tradePrice * s.volume) / SUM(s.volume),SUM(s.openPrice * s.volume) / SUM(s.volume),SUM(s.volume),s.lastSettlePrice,SUM(s.profitlossByDate),SUM(s.profitlossByTrade),s.currency,s.tradeDate,s.instClientID,s.tradeType) from SubOffsetDetail s where (s.settleDate = :tradeDate or :tradeDate is null ) and s.subAccountID = :subAccountID and (s.instClientID = :instClientID or :instClientID is null) group by s.instClientID,s.subAccountID,s.tradeDate,s.exchID,s.productID,s.instrumentID,s.direction,s.currency,s.tradeType ")
    List<SubOffsetDetail> billQuerySubOffset(@Param("subAccountID") String subAccountID,
                                             @Param("tradeDate") String tradeDate,
                                             @Param("instClientID") String instClientID
    );


    /**
     * Matches billQuerySubOffset but passes only profitlossByTrade and leaves out the by-date
     * total. Prices are volume-weighted: 2 lots at 10 and 3 lots at 20 give (20 + 60) / 5 = 16.
     * Direction '0' becomes 买 and any other value becomes 卖. A null tradeDate covers all settle
     * dates.
     */
    @Query("select new com.obverex.orgClear.entity.dailysettle.SubOffsetDetail(s.subAccountID,s.exchID,s.productID,s.instrumentID,case when s.direction = '0' then '买' else '卖' end,SUM(s.tradePrice * s.volume) / SUM(s.volume),SUM(s.openPrice * s.volume) / SUM(s.volume),SUM(s.volume),s.lastSettlePrice,SUM(s.profitlossByTrade),s.currency,s.tradeDate,s.instClientID,s.tradeType) from SubOffsetDetail s where (s.settleDate = :tradeDate or :tradeDate is null)  and s.subAccountID = :subAccountID and (s.instClientID = :instClientID or :instClientID is null) group by s.instClientID,s.subAccountID,s.tradeDate,s.exchID,s.productID,s.instrumentID,s.direction,s.currency ,s.tradeType ")
    List<SubOffsetDetail> billQuerySubOffsetByTrade(@Param("subAccountID") String subAccountID,
                                                    @Param("tradeDate") String tradeDate,
                                                    @Param("instClientID") String instClientID
    );
}
