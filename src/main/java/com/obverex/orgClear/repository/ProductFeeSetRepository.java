package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.feeset.ProductFeeSet;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 客户-期货品种-比例费率设置
 */
@Repository
@EntityClass(entityClass = ProductFeeSet.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface ProductFeeSetRepository extends CrudRepository<ProductFeeSet, Long> {

    /**
     * 根据多条件查询
     * @param innerAccountID
     * @param exchID
     * @param productID
     * @return
     */
    @Query("select d from ProductFeeSet d where (d.innerAccountID = :innerAccountID or :innerAccountID is null) and " +
            "(d.exchID = :exchID or :exchID is null) and (d.productID = :productID or :productID is null) " +
            "and (d.tradeType = :tradeType or :tradeType is null)")
    List<ProductFeeSet> queryByCondition(@Param("innerAccountID") String innerAccountID, @Param("exchID") String exchID,
                                         @Param("productID") String productID, @Param("tradeType")String tradeType);
}
