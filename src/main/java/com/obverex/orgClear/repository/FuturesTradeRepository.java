/*
 * Reads futures trade rows by optional date range, product, exchange or instrument, where each
 * null argument turns its filter off. Trade dates are compared as strings, so ranges are only
 * chronological when all values share one fixed-width format. Two queries sum volume into new
 * FuturesTrade objects, one per date, product and exchange, and the other also per direction.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.FuturesTrade;
import com.obverex.orgClear.entity.tradeparam.Instrument;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("futuresTradeRepository")
@EntityClass(entityClass = FuturesTrade.class)
public interface FuturesTradeRepository extends CrudRepository<FuturesTrade, Long> {

    /**
     * Matches instrumentID as a substring through LIKE, so a short value finds every id containing
     * it.
     */
    @Query("select t from FuturesTrade t where (t.tradeDate >= :beginDate or :beginDate is null) and (t.tradeDate <= :endDate or :endDate is null) and (t.instrumentID like CONCAT ('%',:instrumentID,'%') or :instrumentID is null)")
    List<FuturesTrade> findByCondition(@Param("beginDate") String beginDate, @Param("endDate") String endDate, @Param("instrumentID") String instrumentID);

    /**
     * Reads Instrument, not FuturesTrade. A null id matches all instruments, and more than one row
     * makes this single-result method throw.
     */
    @Query("select t from Instrument t where (t.instrumentID = :instrumentID or :instrumentID is null)")
    Instrument findByInstrumentID(@Param("instrumentID") String instrumentID);
    
    
    /**
     * The join to Product and Exchange supplies the names and drops trades whose product or
     * exchange has no row.
     */
    @Query("select new com.obverex.orgClear.entity.tradeparam.FuturesTrade (t.tradeDate,t.productID,p.productName,t.exchID,e.exchName,t.direction,sum(t.volume) ) from FuturesTrade t,Product p,Exchange e " +
            " where t.productID = p.productID and t.exchID = e.exchID " +
            " and (t.tradeDate >= :beginDate or :beginDate is null) and (t.tradeDate <= :endDate or :endDate is null) and (t.productID = :productID or :productID is null) and (t.exchID = :exchID or :exchID is null) group by t.tradeDate,t.productID,t.exchID ")
    List<FuturesTrade> findGroupBy (@Param("beginDate") String beginDate, @Param("endDate") String endDate,@Param("productID") String productID,@Param("exchID") String exchID);

    /**
     * Grouping also by direction keeps the sides apart: two trades on one date, product and
     * exchange with different directions give two rows, each with its own volume sum.
     */
    @Query("select new com.obverex.orgClear.entity.tradeparam.FuturesTrade (t.tradeDate,t.productID,t.exchID,t.direction,sum(t.volume) ) from FuturesTrade t " +
            " where (t.tradeDate >= :beginDate or :beginDate is null) and (t.tradeDate <= :endDate or :endDate is null) and (t.productID = :productID or :productID is null) and (t.exchID = :exchID or :exchID is null) group by t.tradeDate,t.productID,t.exchID,t.direction ")
    List<FuturesTrade> findByWithDirection(@Param("beginDate") String beginDate, @Param("endDate") String endDate,@Param("productID") String productID,@Param("exchID") String exchID);

    @Query("select t  from FuturesTrade t " +
            " where (t.tradeDate >= :beginDate or :beginDate is null) and (t.tradeDate <= :endDate or :endDate is null) and (t.productID = :productID or :productID is null) and (t.exchID = :exchID or :exchID is null) ")
    List<FuturesTrade> findByCommon(@Param("beginDate") String beginDate, @Param("endDate") String endDate,@Param("productID") String productID,@Param("exchID") String exchID);
}
