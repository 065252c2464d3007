/*
 * Looks up weight unit settings by exchange and product, either exactly or with optional filters.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.WeightUnit;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *  初始化品种权重单位设置持久层
 *
 *
 */
@Repository("weightUnitRepository")
@EntityClass(entityClass = WeightUnit.class)
public interface WeightUnitRepository extends CrudRepository<WeightUnit, Long> {

	/**
	 * Derived query on exchID and productID. It returns null when no row matches and fails when
	 * more than one row matches.
	 */
	WeightUnit findByExchIDAndProductID(String exchID, String productID);

	/**
	 * Either filter may be null. For example, ("X", null) lists every product of exchange X.
	 */
	@Query("select p from WeightUnit p where (p.exchID = :exchID or :exchID is null) "
			+ "and (p.productID = :productID or :productID is null )")
	List<WeightUnit> findByQuery(@Param("exchID") String exchID, @Param("productID") String productID);
}
