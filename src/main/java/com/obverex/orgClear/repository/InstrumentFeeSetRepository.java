/*
 * Repository for per-contract trading fee settings. Both queries keep only settings whose
 * productID exists in Product, so settings for products missing from that table are never
 * returned. deleteAll is listed as forbidden.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.feeset.InstrumentFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 合约交易费用配置表 Repository 。
 *
 */
@Repository
@EntityClass(entityClass = InstrumentFeeSet.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface InstrumentFeeSetRepository extends CrudRepository<InstrumentFeeSet, Long> {
    // Five optional filters, each dropped when its argument is null; with all nulls, every fee
    // setting whose product is in Product is returned. The comparisons are exact, with no LIKE.
    @Query(value = "from InstrumentFeeSet d where (d.innerAccountID = :innerAccountID or :innerAccountID is null) " +
            "and (d.exchID = :exchID or :exchID is null) " +
            "and (d.productID = :productID or :productID is null) " +
            "and (d.instrumentID = :instrumentID or :instrumentID is null) " +
            "and (d.tradeType = :tradeType or :tradeType is null) " +
            "and d.productID in(select productID from Product)")
    public List<InstrumentFeeSet> queryByCondition(@Param("innerAccountID") String innerAccountID,
                                                   @Param("exchID") String exchID,
                                                   @Param("productID") String productID,
                                                   @Param("instrumentID") String instrumentID,
                                                   @Param("tradeType") String tradeType);

    // Takes no arguments and filters by nothing but the product subquery, so it returns every fee
    // setting whose productID appears in Product.
    @Query(value = "from InstrumentFeeSet dm where dm.productID in(select productID from Product)")
    public List<InstrumentFeeSet> queryByProductType();
}
