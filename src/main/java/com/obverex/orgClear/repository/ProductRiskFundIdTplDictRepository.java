/*
 * Read access to ProductRiskFundIdTplDict: besides the inherited JpaRepository methods, one query
 * loads every row.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskFundIdTplDict;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository("productRiskFundIdTplDictRepository")
@EntityClass(entityClass = ProductRiskFundIdTplDict.class)
public interface ProductRiskFundIdTplDictRepository  extends JpaRepository<ProductRiskFundIdTplDict, Long> {

    /**
     * Equivalent to findAll(): there is no filter and no ordering, so rows come back in whatever
     * order the database returns.
     */
    @Query(value = "select t from ProductRiskFundIdTplDict t")
    List<ProductRiskFundIdTplDict> getAllTplDict();
}
