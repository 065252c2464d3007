/*
 * Reads and updates Instrument rows through Spring Data JPA. Most finders take optional filters: a
 * null argument drops that condition, so a call with every argument null returns the whole table.
 * The native-SQL methods read other tables directly and return each row as an Object[] whose slots
 * follow the column order of the select list. The two bulk updates set instrumentStatus to '3' on
 * productType '7' instruments of one exchange whose instrumentID is missing from Securities or
 * ProductInfo. If those tables are empty, every such instrument is updated.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.tradeparam.Instrument;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@EntityClass(entityClass = Instrument.class)
@Forbid(forbiddenMethods="deleteAll")
public interface InstrumentRepository extends CrudRepository<Instrument, Long> {
	
	/**
	 * Status and productType are fixed. exchID is required, because a null argument makes t.exchID
	 * = null unknown for every row and the list comes back empty.
	 */
	@Query("select t from Instrument t where t.instrumentStatus = '1' and t.exchID =:exchID and t.productType = 'a' ")
	List<Instrument> getInstrumentByCont(@Param("exchID")String exchID);
	
    /*
     * 根据查询条件查询产品
     */
    @Query("from Instrument t where (t.productID = :productID or :productID is null)"
                    + " and (:exchID is null or t.exchID = :exchID)")
    public List<Instrument> findByCondition(@Param("productID") String productID, @Param("exchID") String exchID);
    
    
    /**
     * The value bound as productID is compared with instrumentID, not productID. All three
     * arguments are optional and match exactly.
     */
    @Query("from Instrument t where (t.instrumentID = :productID or :productID is null)"
            + " and (:exchID is null or t.exchID = :exchID) and (:productType is null or t.productType = :productType)")
    public List<Instrument> findByinstrumentID(@Param("exchID") String exchID,@Param("productID") String productID,@Param("productType") String productType);
    /*
     * 根据查询条件查询产品
     */
    @Query("from Instrument t where (t.productID = :productID or :productID is null) and (:productType is null or t.productType = :productType)")
    public List<Instrument> findByProAndProductType(@Param("productID") String productID,@Param("productType") String productType);

    /**
     * Despite the name, this returns a list: with any argument null several instruments can match,
     * and with all three null the whole table comes back unordered.
     */
    @Query("from Instrument t where (t.exchID = :exchID or :exchID is null) and  (t.productID = :productID or :productID is null) "
                    + "and  (t.instrumentID = :instrumentID or :instrumentID is null)")
    public List<Instrument> findByPK(@Param("exchID") String exchID, @Param("productID") String productID,
                    @Param("instrumentID") String instrumentID);
    
    /**
     * instrumentID is matched as a substring, e.g. "60" matches every ID containing "60". The
     * other five filters are exact and optional, and results sort by exchange, then product, then
     * instrument.
     */
    @Query("from Instrument t where (t.exchID = :exchID or :exchID is null) and (t.productID = :productID or :productID is null) "
                    + "and (t.optionSeriesID = :optionSeriesID or :optionSeriesID is null) and (t.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
                    + " and (t.productType = :productType or :productType is null)  and (t.instrumentStatus = :instrumentStatus or :instrumentStatus is null)"
                    + " order by t.exchID asc,t.productID asc,t.instrumentID asc")
    public List<Instrument> findByCondition(@Param("exchID") String exchID, @Param("productID") String productID,
                    @Param("optionSeriesID") String optionSeriesID, @Param("instrumentID") String instrumentID, @Param("productType") String productType,@Param("instrumentStatus") String instrumentStatus);
    
    
    /**
     * Works like the six-argument findByCondition, but instrumentID must match exactly and there
     * is no option-series or status filter.
     */
    @Query("from Instrument t where (t.exchID = :exchID or :exchID is null) and (t.productID = :productID or :productID is null) "
                    + "and (t.instrumentID =:instrumentID or :instrumentID is null) and (t.productType = :productType or :productType is null)  order by t.exchID asc,t.productID asc,t.instrumentID asc")
    public List<Instrument> findInstrumentByCondition(@Param("exchID") String exchID,
                    @Param("productID") String productID, @Param("instrumentID") String instrumentID, @Param("productType") String productType);

    /**
     * Derived query: both arguments match exactly, and a null argument becomes an IS NULL test
     * instead of dropping the filter.
     */
    List<Instrument> queryByProductIDAndExchID(String productID, String exchID);

	/**
	 * Parameters bind by position, so innerInstrumentID is compared with instrumentID. Spring Data
	 * returns null when nothing matches and throws when more than one instrument does.
	 */
	Instrument findByExchIDAndInstrumentID(String exchID,
			String innerInstrumentID);
	
	  /**
     * 根据securityID关联表查询指定字段
     * @param securityID
     * @return
     */
    @Query(value = "SELECT \tm.price_tick,m.buy_qtyupper_limit,m.sell_qtyupper_imit,m.buy_qty_unit,m.sell_qty_unit FROM t_sz_cashauctionparams m  where m.security_id =:securityID  " ,nativeQuery = true)
    public List<Object[]> findBySecurityID(@Param("securityID")String securityID);
  
    
    /**
     * 修改深圳清单交易状态
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update Instrument t set t.instrumentStatus = '3' where t.instrumentID not in (select securityID from Securities )"
    		+"and t.exchID = 'SZSE' and t.endTradeDate ='20991001' and t.productType = '7' ")
    public int updaSzInstrument();
    
    /**
     * 修改上海清单交易状态
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("update Instrument t set t.instrumentStatus = '3' where t.instrumentID not in (select stockCode from ProductInfo )"
    		+"and t.exchID ='SSE' and t.endTradeDate ='20991001'  and t.productType = '7' ")
    public int updaShInstrument();
    
    
    
    
    
    /**
     * Native SQL on the sync table: each Object[] holds instrumentstatus at index 0 and
     * presettlementprice at index 1. Both arguments are required, and productclass is fixed.
     */
    @Query(value = "SELECT \tm.instrumentstatus,m.presettlementprice  FROM t_sync_instrument m  where m.instrumentid =:instrumentid and  m.exchangeid =:exchangeid and m.productclass = '7'  " ,nativeQuery = true)
    public List<Object[]> findSyncInstrunmentByContents(@Param("exchangeid")String exchangeid, @Param("instrumentid")String instrumentid);
    
    
    
    
    /**
     * Reads the whole table with no filter. Each Object[] follows the select list, so index 0 is
     * stock_code and index 9 is sub_stock_sort.
     */
    @Query(value = "SELECT \tm.stock_code,m.stock_name_Ch,m.stock_code_base,m.currency_variety,m.face_value, m.into_market_date,m.yesterday_close_price,m.price_position ,m.product_status ,m.sub_stock_sort  FROM t_sh_product_info m "
    		,nativeQuery = true)
    public List<Object[]> findAllProductINfo();
    
    
    /**
     * Unfiltered native read whose slots are security_id, symbol, price_lower_limit, start_date
     * and end_date, in that order.
     */
    @Query(value = "SELECT \tm.security_id,m.symbol,m.price_lower_limit, m.start_date,m.end_date  FROM t_sz_issueparams m "
    		,nativeQuery = true)
    public List<Object[]> findAllIssueparams();
    

    /**
     * Unfiltered native read; operation_type is the last of the six slots.
     */
    @Query(value = "SELECT \tm.security_code,m.security_name,m.non_trading_price, m.start_date,m.end_date ,m.operation_type  FROM t_sh_non_trading_info m "
    		,nativeQuery = true)
    public List<Object[]> findAllNonTradingInfos();
    
    
   
    /**
     * Rows whose productType is null are excluded too, since a != comparison with null is never
     * true.
     */
    @Query("select t from Instrument t where productType !='7'  ")
	List<Instrument> findInstrumentID();
}
