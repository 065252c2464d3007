/*
 * Stores each sub account's profit and loss on unexpired positions per settle date and instrument,
 * and reads it back as a single position or as per-currency totals split by delivery date.
 */
package com.obverex.orgClear.repository;

import com.obverex.orgClear.entity.dailysettle.SubUnduePosition;
import com.obverex.orgClear.tmp.TmpSubProfitloss;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public interface SubUnduePositionRepository extends CrudRepository<SubUnduePosition, Long> {

    /**
     * Every argument is compared with =, so a null argument matches nothing and the result is
     * null.
     */
    @Query("select s from SubUnduePosition s where s.settleDate = :settleDate and s.instClientID = :instClientID and s.subAccountID = :subAccountID and s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID")
    SubUnduePosition findExistUnduePosition(@Param("settleDate") String settleDate, @Param("instClientID") String instClientID,
                                            @Param("subAccountID") String subAccountID, @Param("exchID") String exchID, @Param("productID") String productID,
                                            @Param("instrumentID") String instrumentID);


    /**
     * For each institution, sub account and trade currency, sums undueProfitloss into two totals:
     * positions whose instrument delivers on settleDate go into the first, and those delivering
     * later go into the second. Earlier deliveries count in neither. Rows of every settleDate are
     * summed, and dates compare as strings, so they need one fixed-width format.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubProfitloss(s.instClientID, s.subAccountID, sum(case when i.delivDate = :settleDate then s.undueProfitloss else 0 end)," +
            " sum(case when i.delivDate > :settleDate then s.undueProfitloss else 0 end), p.tradeCurrency) from SubUnduePosition s," +
            " Instrument i, Product p where s.exchID = i.exchID and s.productID = i.productID and s.instrumentID = i.instrumentID and s.exchID = p.exchID and s.productID = p.productID group by s.instClientID, s.subAccountID, p.tradeCurrency")
    List<TmpSubProfitloss> findTmpSubProfitloss(@Param("settleDate") String settleDate);

    /**
     * Removes every position of settleDate and returns how many were deleted, joining the caller's
     * transaction if one is open.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from SubUnduePosition s where s.settleDate = :settleDate")
    int deleteCurrSubUnduePosition(@Param("settleDate") String settleDate);

}
