/*
 * Reads RevokeTradeLimit rows by client, exchange, product and product type. findByQuery treats
 * each null argument as no filter, compares the rest exactly and sorts by client, exchange,
 * product and product type. getCurrRevokeTradeLimit returns every row, and findById returns null
 * for an unknown id.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.RevokeTradeLimit;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * checkByQuery differs from findByQuery in two ways. A null productID matches only rows whose
 * productID is null, not every product, and productType has no null escape, so a null productType
 * returns no rows. For example, client C, exchange E, a null product and type T find only C's type
 * T rows on E that carry no product.
 */
@Repository("revokeTradeLimitRepository")
@EntityClass(entityClass = RevokeTradeLimit.class)
public interface RevokeTradeLimitRepository extends CrudRepository<RevokeTradeLimit, Long> {
    /**
     * 获取当前报撤单限制
     * 
     * @return
     */
    @Query("select r from RevokeTradeLimit r ")
    List<RevokeTradeLimit> getCurrRevokeTradeLimit();

    /**
     * 根据ID获取报撤单限制
     * 
     * @param id
     * @return
     */
    @Query("select r from RevokeTradeLimit r where (r.id = :id) ")
    RevokeTradeLimit findById(@Param("id") Long id);

    /**
     * 通过交易账户、交易所、品种、产品类型进行全对比查询
     * 
     * @param instClientID
     * @param exchID
     * @param productID
     * @param productType
     * @return
     */
    @Query("select r from RevokeTradeLimit r where (r.exchID = :exchID or :exchID is null) "
            + " and (r.productID = :productID or :productID is null) "
            + " and (r.productType = :productType or :productType is null) "
            + " and (r.instClientID = :instClientID or :instClientID is null) "
            + " order by r.instClientID,r.exchID,r.productID,r.productType")
    List<RevokeTradeLimit> findByQuery(@Param("instClientID") String instClientID, @Param("exchID") String exchID,
            @Param("productID") String productID, @Param("productType") String productType);

    /**
     * 通过交易账号、交易所、品种、产品类型判断是否重复
     * 
     * @param instClientID
     * @param exchID
     * @param productID
     * @param productType
     * @return
     */
    @Query("select r from RevokeTradeLimit r where (r.exchID = :exchID or :exchID is null) "
            + " and (r.productID = :productID or (:productID is null and r.productID is null)) "
            + " and (r.productType = :productType) "
            + " and (r.instClientID = :instClientID or :instClientID is null) "
            + " order by r.instClientID,r.exchID,r.productID,r.productType")
    List<RevokeTradeLimit> checkByQuery(@Param("instClientID") String instClientID, @Param("exchID") String exchID,
            @Param("productID") String productID, @Param("productType") String productType);
}
