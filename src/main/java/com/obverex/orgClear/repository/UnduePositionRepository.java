/*
 * Reads, clears and aggregates unexpired positions kept per settlement date, turning them into
 * per-account profit and loss rows.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.UnduePosition;
import com.obverex.orgClear.tmp.TmpSubProfitloss;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 未到期持仓
 */
@Repository("unduePositionRepository")
@EntityClass(entityClass = UnduePosition.class)
public interface UnduePositionRepository extends CrudRepository<UnduePosition, Long> {

    /**
     * All five values must match exactly; the Java argument tradingDay binds to the :settleDate
     * name, and a null argument matches nothing.
     */
    @Query("select s from UnduePosition s where s.settleDate = :settleDate and s.innerAccountID = :innerAccountID and s.exchID = :exchID and s.productID = :productID and s.instrumentID = :instrumentID")
    UnduePosition findExistUnduePosition(@Param("settleDate") String tradingDay, @Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                                     @Param("productID") String productID, @Param("instrumentID") String instrumentID);

    /**
     * Bulk delete of one date's rows, returning the count; it bypasses the persistence context, so
     * already loaded objects stay in memory.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from UnduePosition u where u.settleDate = :settleDate")
    int deleteCurrUnduePosition(@Param("settleDate") String settleDate);

    /**
     * Per innerAccountID, converts undueProfitloss at the current rate into the account currency,
     * then splits it: instruments delivering on settleDate go to the first sum, later ones to the
     * second, earlier ones to neither. Example: 100 at rate 7 due on settleDate adds 700 to the
     * first sum. Positions with no matching instrument, product, account or current rate drop out
     * of the join.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubProfitloss('', s.innerAccountID, sum(case when i.delivDate = :settleDate then (s.undueProfitloss * e.exchangeRate) else 0 end)," +
            " sum(case when i.delivDate > :settleDate then (s.undueProfitloss * e.exchangeRate) else 0 end), '') " +
            "from UnduePosition s, Instrument i, Product p, CapitalAccount c, ExchangeRate e " +
            "where e.isCurrent = 1 and s.exchID = i.exchID and s.productID = i.productID and s.instrumentID = i.instrumentID " +
            "and s.exchID = p.exchID and s.productID = p.productID and s.innerAccountID = c.innerAccountID and p.tradeCurrency = e.currency " +
            "and c.currency = e.exchangeCurrency group by s.innerAccountID")
    List<TmpSubProfitloss> findTmpProfitloss(@Param("settleDate") String settleDate);

}
