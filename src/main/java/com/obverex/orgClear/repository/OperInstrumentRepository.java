/*
 * Reads and maintains synchronized instrument data through JPQL constructor projections and native
 * SQL on t_oper_instrument, t_last_oper_instrument, t_sync_instrument and t_instrument. Many
 * queries inner-join OperInstrument to Product, Exchange, OperMarketData or Instrument, so rows
 * without a partner there drop out of the results. Each modifying method runs in a transaction and
 * joins the caller's transaction if one is open. deleteSyncInstrument and insertSecurities work as
 * a pair on the SSE and SZSE rows of t_sync_instrument, and the caller must run the delete first
 * or the old rows stay beside the new ones.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.tmp.TmpCurrInstrument;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("operInstrumentRepository")
@EntityClass(entityClass = OperInstrument.class)
public interface OperInstrumentRepository extends CrudRepository<OperInstrument, Long> {

    /**
     * Returns only product class '1' or '2' instruments that Instrument does not yet hold for the
     * same exchange, instrument id and type, so a repeated call yields only what is still missing.
     * An instrument matches a product on its exchange when its product id equals the product's id,
     * or that id plus '_f' or '_o': product 'cu' matches 'cu', 'cu_f' and 'cu_o'. If products 'cu'
     * and 'cu_f' both exist, an instrument of 'cu_f' matches both and is returned twice.
     */
    @Query("select new com.obverex.orgClear.entity.tradeparam.Instrument(p.exchID, p.productID, oi.instrumentID, " +
            "oi.instrumentName, (oi.delivYear || oi.delivMonth), oi.productClass, " +
            "oi.openDate, oi.expireDate, oi.startDelivDate, " +
            "oi.optionsType, oi.strikePrice, " +
            "p.volumeMultiple, p.positionType, oi.priceTick, " +
            "'1', 'QDP',oi.currency) " +
            "from OperInstrument oi, Product p where oi.productClass in ('1','2') and p.exchID=oi.exchID and (oi" +
            ".productID = p.productID or (oi.productID = p.productID || '_f') or ( oi.productID = p.productID || '_o')) and " +
            "not exists " +
            "(select 1 from Instrument i where i.exchID = oi.exchID and i.instrumentID = oi.instrumentID and i.productType = oi.productClass)")
    Iterable<Instrument> getInstrument();


    /**
     * Sets Instrument.endTradeDate to the expireDate of the matching OperInstrument (same
     * exchange, instrument id and type) on every exchange except SZSE, SSE and SGE. The exists
     * clause restricts the update to rows that have a match, so unmatched instruments keep their
     * date instead of becoming null. The subquery must return at most one row per instrument,
     * because SQL rejects a scalar subquery that returns several. Returns the updated row count.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update Instrument s set s.endTradeDate = (select oi.expireDate  from OperInstrument oi  where oi.exchID =s.exchID   and  oi.productClass = s.productType and s.instrumentID=oi.instrumentID )  where  s.exchID " +
            "not in ('SZSE','SSE','SGE') and  exists  (select 1 from OperInstrument i  " +
            "where s.exchID =i.exchID and i.instrumentID = s.instrumentID and s.productType = i.productClass " +
            " )")
    int updateInstrument();


    /**
     * Deletes only the SSE and SZSE rows and returns how many it removed.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " delete from  t_oper_instrument  where  exchangeid IN ('SZSE','SSE')  " , nativeQuery = true)
    int deleteOperInstrument();


    /**
     * Keeps instrument id '131990'. insertSecurities excludes the same id from its source, so
     * running the two in sequence neither removes that row nor copies it again.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from  t_sync_instrument  where  exchangeid IN ('SZSE','SSE') and instrumentid not in ('131990') " ,nativeQuery = true)
    int deleteSyncInstrument();


    /**
     * Copies type '7' rows of t_instrument whose status is neither '2' nor '3', filling most
     * columns with fixed literals. Values map to the column list by position, so both lists must
     * change together. productgroupid is 3 for SSE product 27, 1 for other SSE products, 2 for
     * SZSE, and null for any other exchange, because the case has no else. underlyinginstrid is
     * 888880 for SSE product 9, 131990 for SZSE product 9, and 0 otherwise. Returns the inserted
     * count.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = " insert into t_sync_instrument(exchangeid, productid, instrumentid,instrumentname, " +
            "deliveryyear, deliverymonth, volumemultiple, pricetick, instrumentstatus, " +
            "createdate, opendate, expiredate, startdelivdate, enddelivdate, basisprice," +
            " presettlementprice, istrading,currency,productclass,positiontype,strikeprice," +
            "optionstype,exchangerate,optionsmode,productgroupid," +
            "legqty,margincombtype,productname,shortposlimit,underlyinginstrid) " +

            " select c.exch_id,c.product_id, c.instrument_id, c.instrument_name, "
            + "'2099', '1', '1',c.tick,c.instrument_status,c.operate_date,c.open_date,'2099','1','1','0',"
            + "c.strike_price,'1',c.currency,'7', " +
            "'2','0.00000000','0','1.00000000','0',  " +
            "case when c.exch_id = 'SSE' and c.product_id = 27 " +
            "  then 3 " +
            "   when c.exch_id = 'SSE'  and c.product_id != 27 " +
            "  then 1 " +
            "    when c.exch_id = 'SZSE' then 2 end,'0','0',c.product_name," +
            "c.short_poslimit,  " +
            "case when c.exch_id = 'SSE' and c.product_id = 9" +
            "  then 888880 " +
            "   when c.exch_id = 'SZSE'  and c.product_id = 9  " +
            " then 131990 else 0 end " +

            " from t_instrument c    " +
            "where  c.product_type ='7' and c.instrument_status !='3' " +
            "and c.instrument_status !='2'  and c.instrument_id not in ('131990') " ,nativeQuery = true)
    int insertSecurities();



    /**
     * Passing null for a parameter turns its filter off, so three nulls return every row, sorted
     * by exchange, product and instrument id.
     */
    @Query("select t from OperInstrument t where (t.exchID = :exchID or :exchID is null) and (t.productID = :productID or " +
            ":productID is null) " +
            "and (t.instrumentID = :instrumentID or :instrumentID is null) " + "order by t.exchID asc,t.productID asc,t.instrumentID asc")
    List<OperInstrument> findByCondition(@Param("exchID") String exchID, @Param("productID") String productID,
                                         @Param("instrumentID") String instrumentID);

    /**
     * The inner join adds the exchange name and isDomestic flag, and drops instruments whose
     * exchange has no Exchange row.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpCurrInstrument(oi.instrumentID, oi.instrumentName, " +
            "oi.productID, oi.exchID, e.exchName, e.isDomestic, oi.productClass) " +
            "from OperInstrument oi, Exchange e where oi.exchID = e.exchID")
    List<TmpCurrInstrument> getCurrInstrument();

    /**
     * productID comes from the joined OperInstrument. Market data with no matching instrument is
     * left out.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperMarketData(o.tradingDay, o.exchID, i.productID," +
            "o.instrumentID, o.preSettlementPrice, o.settlementPrice, o.lastPrice,o.volume," +
            "o.preClosePrice,o.closePrice ) " +
            "from OperMarketData o, OperInstrument i where o.exchID = i.exchID and o.instrumentID = i.instrumentID ")
    List<OperMarketData> getAllOperMarketData();

    /**
     * Returns a list because one instrument id may exist on several exchanges.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperInstrument(a.instrumentName) from OperInstrument a where a.instrumentID=:instrumentID ")
    List<OperInstrument> getinstrumentNameByID(@Param("instrumentID") String instrumentID);

    /**
     * Searches both the current and the last instrument tables. DISTINCT keeps one copy of a row
     * found identically in both. Each Object[] holds exchangeid, instrumentid and instrumentname.
     */
    @Query(value = "SELECT DISTINCT exchangeid,instrumentid,instrumentname FROM(" +
            " SELECT a.exchangeid AS exchangeid ,a.instrumentid AS instrumentid,a.instrumentname AS instrumentname FROM t_oper_instrument a WHERE a.instrumentid=:instrumenID " +
            " UNION ALL SELECT b.exchangeid AS exchangeid,b.instrumentid AS instrumentid,b.instrumentname AS instrumentname FROM t_last_oper_instrument b WHERE b.instrumentid=:instrumenID " +
            " )m", nativeQuery = true)
    List<Object[]> getinstrumentNameByID2(@Param("instrumenID") String instrumenID);

    @Query(value = "SELECT DISTINCT exchangeid,instrumentid,instrumentname FROM(" +
            " SELECT a.exchangeid AS exchangeid ,a.instrumentid AS instrumentid,a.instrumentname AS instrumentname FROM t_oper_instrument a WHERE a.productclass in('1','7') " +
            " UNION ALL SELECT b.exchangeid AS exchangeid,b.instrumentid AS instrumentid,b.instrumentname AS instrumentname FROM t_last_oper_instrument b WHERE b.productclass in('1','7') " +
            " )m", nativeQuery = true)
    List<Object[]> getinstrumentNameByProductclass();


    @Query("select t from OperInstrument t")
    List<OperInstrument> getAllOperInstrument();


    /**
     * Without DISTINCT, a row held in both tables appears twice. Each Object[] holds productid,
     * exchangeid, instrumentid and instrumentname.
     */
    @Query(value = "SELECT a.productid AS productid,a.exchangeid AS exchangeid ,a.instrumentid AS instrumentid,a.instrumentname AS instrumentname FROM t_oper_instrument a " +
            "UNION ALL SELECT b.productid AS productid,b.exchangeid AS exchangeid,b.instrumentid AS instrumentid,b.instrumentname AS instrumentname FROM t_last_oper_instrument b",
            nativeQuery = true)
    List<Object[]> getAllOperInstrumentAndBackUpData();


    @Query(value = "SELECT DISTINCT productid,exchangeid,instrumentid,instrumentname FROM(" +
            " SELECT a.productid AS productid,a.exchangeid AS exchangeid ,a.instrumentid AS instrumentid,a.instrumentname AS instrumentname FROM t_oper_instrument a where a.productclass = '1'" +
            " UNION ALL SELECT b.productid AS productid,b.exchangeid AS exchangeid,b.instrumentid AS instrumentid,b.instrumentname AS instrumentname FROM t_last_oper_instrument b where b.productclass = '1' " +
            " )m", nativeQuery = true)
    List<Object[]> getAllOperInstrumentAndBackUpData2();

    /**
     * distinct returns each exchange, product id and name triple once, however many instruments
     * share it.
     */
    @Query("select distinct new com.obverex.orgClear.entity.sync.OperInstrument(a.exchID,a.productID,a.productName)" +
            " from OperInstrument a where a.productClass=:productClass")
    List<OperInstrument> getExchangeAndProductIDByProductClass(@Param("productClass") String productClass);

    @Query("select new com.obverex.orgClear.entity.sync.OperInstrument(a.exchID,a.productID,a" +
            ".instrumentID,a.instrumentName,a.startDelivDate,a.productClass,a.expireDate) from OperInstrument a")
    List<OperInstrument> getOperInst();

    /**
     * Same projection as getOperInst but read from OperInstrumentBackUp, so the two lists line up
     * field for field.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperInstrument(a.exchID,a.productID,a" +
            ".instrumentID,a.instrumentName,a.startDelivDate,a.productClass,a.expireDate) from OperInstrumentBackUp a")
    List<OperInstrument> getBackUpOperInst();

    /**
     * Puts Instrument.productType in the slot that getOperInst4UpC fills with productClass, so
     * both lists share one constructor shape.
     */
    @Query("select new com.obverex.orgClear.entity.sync.OperInstrument(a.exchID,a.productID,a" +
            ".instrumentID,a.instrumentName,a.productType) from Instrument a")
    List<OperInstrument> getBackUpOperInst4UpC();

    @Query("select new com.obverex.orgClear.entity.sync.OperInstrument(a.exchID,a.productID,a" +
            ".instrumentID,a.instrumentName,a.productClass) from OperInstrument a")
    List<OperInstrument> getOperInst4UpC();

}
