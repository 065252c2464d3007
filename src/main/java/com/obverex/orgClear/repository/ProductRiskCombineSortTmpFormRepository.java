/*
 * Data access for ProductRiskCombineSortTmpForm rows grouped by combineSortMasterID. It offers a
 * bulk delete for one master id and a full read. A third query turns that master's instrument ids
 * into TmpProductRiskSortContentData objects.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortTmpForm;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("productRiskCombineSortTmpFormRepository")
@EntityClass(entityClass = ProductRiskCombineSortTmpForm.class)
public interface ProductRiskCombineSortTmpFormRepository extends JpaRepository<ProductRiskCombineSortTmpForm, Long> {
    /**
     * Joins or starts a transaction; the bulk delete bypasses the persistence context, so entities
     * for these rows that are already loaded stay in memory.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("delete from ProductRiskCombineSortTmpForm a  where a.combineSortMasterID =:combineSortMasterID")
    void deleteByCombineSortMasterID(@Param("combineSortMasterID") String combineSortMasterID);

    @Query(value = "select t from ProductRiskCombineSortTmpForm t ")
    List<ProductRiskCombineSortTmpForm> getProductRiskCombineSortTmpForm();

    /**
     * A constructor expression builds one TmpProductRiskSortContentData per matching row from
     * instrumentID alone; the parameter is named detailSortMasterID but is compared with
     * combineSortMasterID.
     */
    @Query(value = "select new com.obverex.orgClear.tmp.TmpProductRiskSortContentData(a.instrumentID) from ProductRiskCombineSortTmpForm a  where a.combineSortMasterID=:detailSortMasterID")
    List<TmpProductRiskSortContentData> getTmpContentDataByCombineSortInFo(@Param("detailSortMasterID") String detailSortMasterID);
}
