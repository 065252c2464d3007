/*
 * Data access for ProductRiskCombineSortSubForm rows: a full-table read and a bulk delete of every
 * row that belongs to one combineSortMasterID.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("productRiskCombineSortSubFormRepository")
@EntityClass(entityClass = ProductRiskCombineSortSubForm.class)
public interface ProductRiskCombineSortSubFormRepository extends JpaRepository<ProductRiskCombineSortSubForm, Long> {

    @Query(value = "select t from ProductRiskCombineSortSubForm t")
    List<ProductRiskCombineSortSubForm> getProductRiskCombineSortSubForm();

    /**
     * Bulk JPQL delete that joins the caller's transaction or starts one. It goes straight to the
     * database, so entities for these rows that are already loaded stay in the persistence
     * context. An id with no rows deletes nothing and raises no error.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("delete from ProductRiskCombineSortSubForm a  where a.combineSortMasterID =:combineSortMasterID")
    void deleteByCombineSortMasterID(@Param("combineSortMasterID") String combineSortMasterID);
}
