/*
 * Reads per-account, per-product trade compliance limits. These are the maximum position and
 * cancel amounts, optionally filtered by account, exchange and product. `deleteAll` is listed in
 * `@Forbid`.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.AccountTradeCompliance;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Repository for AccountTradeCompliance.
 */
@Repository
@EntityClass(entityClass = AccountTradeCompliance.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface AccountTradeComplianceRepository extends
        CrudRepository<AccountTradeCompliance, Long> {

    /**
     * Each `Object[]` holds, in order: id, accountID, exchID, productID, productName, maxPosiAmt,
     * maxCancelAmt. The inner join on Product drops limits whose product is missing. A null
     * `accountID` returns all limits, sorted by exchange, then product.
     */
    @Query("select a.id,a.accountID,a.exchID,a.productID,p.productName,a.maxPosiAmt,a.maxCancelAmt  from AccountTradeCompliance a,Product p "
            + "	where a.productID = p.productID  and (:accountID is null or a.accountID = :accountID) "
            + "order by a.exchID asc,a.productID asc")
    List<Object[]> findByAccountID(@Param("accountID") String accountID);

    /**
     * All three filters are optional; passing all nulls returns every row.
     */
    @Query("select a from AccountTradeCompliance a where (a.accountID = :accountID or "
            + ":accountID is null) and (a.exchID = :exchID or :exchID is null) and "
            + "(a.productID = :productID or :productID is null)")
    List<AccountTradeCompliance> findByQuery(
            @Param("accountID") String accountID,
            @Param("exchID") String exchID,
            @Param("productID") String productID);
}
