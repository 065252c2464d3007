package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.qdinstrulist.entity.UniProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 统一合约列表: 品种 (t_uni_product)
 */
@Repository("uniProductRepository")
@EntityClass(entityClass = UniProduct.class)
@Forbid(forbiddenMethods = { "deleteAll" })
public interface UniProductRepository extends CrudRepository<UniProduct, Long> {

	// Each null argument drops its condition.
	@Query("select p from UniProduct p where (:exchangeId is null or p.exchangeId = :exchangeId) "
			+ "and (:productId is null or p.productId = :productId) order by p.exchangeId, p.productId")
	List<UniProduct> findByCondition(@Param("exchangeId") String exchangeId, @Param("productId") String productId);
}
