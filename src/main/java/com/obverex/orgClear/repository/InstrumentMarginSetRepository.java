package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.InstrumentMarginSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 产品交易保证金Repository
 */
@Repository("instrumentMarginSetRepository")
@EntityClass(entityClass = InstrumentMarginSet.class)
public interface InstrumentMarginSetRepository extends CrudRepository<InstrumentMarginSet, Long> {
    /*
     * 根据账户、交易所、产品、合约和交易类型查询
     */
    InstrumentMarginSet findByInnerAccountIDAndExchIDAndProductIDAndInstrumentIDAndTradeType(
            String innerAccountID, String exchID, String productID, String instrumentID, String tradeType);
	  /*
    * 根据查询条件查询所有产品
    */
    @Query("select i from InstrumentMarginSet i where (i.innerAccountID = :innerAccountID or :innerAccountID is null)"
            + " and (i.exchID = :exchID or :exchID is null) and (i.productID = :productID or :productID is null) and (i.instrumentID = :instrumentID or :instrumentID is null) and (i.tradeType = :tradeType or :tradeType is null)")
    public Iterable<InstrumentMarginSet> findByQuery(@Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID, @Param("productID") String productID, @Param("instrumentID") String instrumentID,
            @Param("tradeType") String tradeType);
    
    /**
     * 查询带有待维护产品保证金的产品
     * 
     * @return
     */
    @Query("from InstrumentMarginSet dm where dm.productID in(select productID from Product)")
	List<InstrumentMarginSet> findByProductType();
}
