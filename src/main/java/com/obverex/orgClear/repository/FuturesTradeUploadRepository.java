/*
 * Searches uploaded futures trade rows, where every filter is optional and turns off when its
 * argument is null. The three finders differ only in which columns they filter, and their date
 * bounds are inclusive string comparisons.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.FuturesTradeUpload;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("futuresTradeUploadRepository")
@EntityClass(entityClass = FuturesTradeUpload.class)
public interface FuturesTradeUploadRepository extends CrudRepository<FuturesTradeUpload, Long> {

    /**
     * Six optional filters. Parameters bind by name, so the signature putting productID before
     * instClientID does not have to follow the where clause.
     */
    @Query("select t from FuturesTradeUpload t where (t.tradeDate >= :beginDate or :beginDate is null) and (t.tradeDate <= :endDate or :endDate is null) and (t.accountID = :accountID or :accountID is null)" +
            " and (t.exchID = :exchID or :exchID is null) and (t.instClientID = :instClientID or :instClientID is null) and (t.productID = :productID or :productID is null)")
    List<FuturesTradeUpload> findByCondition(@Param("beginDate") String beginDate, @Param("endDate") String endDate, @Param("accountID") String accountID,
                                            @Param("exchID") String exchID, @Param("productID") String productID,@Param("instClientID") String instClientID);

    /**
     * Exact match on deal id and trade date; with both null every upload row is returned.
     */
    @Query("select t from FuturesTradeUpload t where (t.dealID = :dealID or :dealID is null) and (t.tradeDate = :tradeDate or :tradeDate is null)")
    List<FuturesTradeUpload> findByDealID(@Param("dealID") String dealID,@Param("tradeDate") String tradeDate);

    /**
     * Like findByCondition without the exchange filter, binding the settle-date range to tradeDate
     * and subAccountId to accountID.
     */
    @Query("select t from FuturesTradeUpload t where (t.tradeDate >= :starteSettleDate or :starteSettleDate is null) and " +
            "(t.tradeDate <= :endSettleDate or :endSettleDate is null) and (t.accountID = :subAccountId or :subAccountId is null) " +
            "and (t.instClientID = :instClientID or :instClientID is null) and (t.productID = :productId or :productId is null)")
    List<FuturesTradeUpload> findFuturesTradeByCondition(@Param("starteSettleDate") String starteSettleDate, @Param("endSettleDate") String endSettleDate, @Param("subAccountId") String subAccountId,
                                                         @Param("productId") String productId, @Param("instClientID") String instClientID);

}
