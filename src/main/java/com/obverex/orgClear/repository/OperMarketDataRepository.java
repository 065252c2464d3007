/*
 * Reads market quote rows: last, settlement, pre-settlement and close prices, volume and open
 * interest. They are looked up alone or joined to instrument and product data. Single-price
 * lookups return one BigDecimal. List queries return entities or raw Object[] rows.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperMarketData;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 行情数据数据
 *
 */
@Repository("operMarketDataRepository")
@EntityClass(entityClass = OperMarketData.class)
public interface OperMarketDataRepository extends CrudRepository<OperMarketData, Long> {
    /**
     * Each Object[] holds, by index: 0 exchID, 1 productID, 2 instrumentID, 3 lastPrice, 4
     * volumeMultiple, 5 tradeCurrency, 6 openInterest. Quotes reach the product through Instrument
     * on exchange and instrument ID. Null exchange or product arguments drop that filter. Rows
     * come sorted by open interest, highest first.
     */
    @Query("select o.exchID,p.productID,o.instrumentID,o.lastPrice,i.volumeMultiple,p.tradeCurrency,o.openInterest "
            + " from OperMarketData o,Instrument i,Product p " + " where (p.exchID = :exchID or :exchID is null) "
            + " and (p.productID = :productID or :productID is null) " + " and (o.exchID = i.exchID) "
            + " and (o.instrumentID = i.instrumentID) " + " and (p.exchID = i.exchID) "
            + " and (p.productID = i.productID) order by o.openInterest desc")
    List<Object[]> findByExchIDAndProductID(@Param("exchID") String exchID, @Param("productID") String productID);

    /**
     * Single-value result: null when no quote matches. More than one match for the exchange and
     * instrument pair is an error, not a pick.
     */
    @Query("select p.lastPrice from OperMarketData p where (p.exchID = :exchID) and (p.instrumentID = :instrumentID) ")
    BigDecimal getLastPriceByExchIDAndInstrumentID(@Param("exchID") String exchID,
                                                   @Param("instrumentID") String instrumentID);

    /**
     * Same shape as the last-price lookup, reading preSettlementPrice instead. Null when absent,
     * and it fails on multiple matches.
     */
    @Query("select p.preSettlementPrice from OperMarketData p where (p.exchID = :exchID) and (p.instrumentID = :instrumentID) ")
    BigDecimal getPreSettlePriceByExchIDAndInstrumentID(@Param("exchID") String exchID,
                                                        @Param("instrumentID") String instrumentID);

    /**
     * The inner join to Instrument drops quotes for instruments with no Instrument row.
     */
    @Query("select c from OperMarketData c, Instrument a where c.exchID = a.exchID and c.instrumentID = a.instrumentID")
    List<OperMarketData> getLastPrice();

    /**
     * Both filters are optional, but the result is a single value. With either argument null, more
     * than one quote can match, and the call then fails instead of returning a price.
     */
    @Query("select p.preSettlementPrice from OperMarketData p where (p.exchID = :exchID or :exchID is null)" +
            " and (p.instrumentID = :instrumentID or :instrumentID is null) ")
    BigDecimal findByExchIDAndInstrumentId(@Param("exchID") String exchID, @Param("instrumentID") String instrumentID);

    /**
     * Every quote row, with no join. Unlike getLastPrice, quotes without an Instrument row are
     * included.
     */
    @Query("select c from OperMarketData c")
    List<OperMarketData> getFixTimeLastPrice();

    /**
     * The constructor copies productID from the joined Instrument, so only quotes with a known
     * instrument are returned.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperMarketData(o.tradingDay, o.exchID, i.productID," +
            "o.instrumentID, o.preSettlementPrice, o.settlementPrice, o.lastPrice,o.volume,o.preClosePrice,o.closePrice ) " +
            "from OperMarketData o, Instrument i where o.exchID = i.exchID and o.instrumentID = i.instrumentID")
    List<OperMarketData> getSettlePrice();

    //按子账户持仓查询行情数据
    @Query("select m from OperMarketData m, SubPositionDetail d "
            + " where m.exchID = d.exchID " + " and m.instrumentID = d.instrumentID "
            + " and m.tradingDay = :settleDate "
            + " and d.settleDate = (select max(sa.settleDate) from SubAccountCapital sa where sa.settleDate < :settleDate)")
    List<OperMarketData> getOperMarketBySubPosition(@Param("settleDate") String settleDate);

    //按成交查询行情数据
    @Query("select m from OperMarketData m, Trade t "
            + " where m.exchID = t.exchangeId " + " and m.instrumentID = t.instrumentId "
            + " and m.tradingDay = t.tradeingDate "
            + " and t.tradeingDate = :settleDate")
    List<OperMarketData> getOperMarketByTrade(@Param("settleDate") String settleDate);

    //按交易日查询行情数据
    @Query("select m from OperMarketData m where m.tradingDay = :settleDate")
    List<OperMarketData> findBySettleDate(@Param("settleDate") String settleDate);

    /**
     * 	查询获取指定的 合约代码指定的当前价，昨结算价
     */
    @Query(value = " SELECT "
            + " m.lastprice , "
            + " m.presettlementprice "
            + " FROM t_oper_marketdata m "
            + " where (m.exchangeid = :exchID or :exchID is null ) "
            + " and (m.instrumentid = :instrumentID or :instrumentID is null) "
            , nativeQuery = true)
    List<Object[]> findPrice(@Param("exchID") String exchID, @Param("instrumentID") String instrumentID);
}
