/*
 * Looks up ProductMarginSet settings in three ways. The first is an exact four-field derived
 * lookup returning one setting. The second is a filtered list where any null argument disables
 * that filter. The third lists only the settings whose productID appears in the Product table.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.ProductMarginSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 产品保证金设置
 */
@Repository("productMarginSetRepository")
@EntityClass(entityClass = ProductMarginSet.class)
public interface ProductMarginSetRepository extends CrudRepository<ProductMarginSet, Long> {

    /**
     * Derived query that requires all four fields to match exactly. Unlike findByQuery, a null
     * argument here is turned into an "is null" condition rather than a wildcard. It returns null
     * when no row matches and fails if more than one does.
     */
    ProductMarginSet findByInnerAccountIDAndExchIDAndProductIDAndTradeType(String innerAccountId, String exchID, String productID, String tradeType);

    /**
     * 特殊查询
     * @param innerAccountID
     * @param exchID
     * @param productID
     * @return
     */
    @Query("select p from ProductMarginSet p where (p.innerAccountID = :innerAccountID or :innerAccountID is null) and " +
            "(p.exchID = :exchID or :exchID is null) and (p.productID = :productID or :productID is null) " +
            "and (p.tradeType = :tradeType or :tradeType is null)")
    List<ProductMarginSet> findByQuery(@Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                       @Param("productID") String productID, @Param("tradeType") String tradeType);

    /**
     * 产品类型查询
     * @return
     */
    @Query("from ProductMarginSet dm where dm.productID in(select productID from Product)")
    List<ProductMarginSet> findByProductType();

}
