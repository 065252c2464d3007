/*
 * Access to ProductRiskDetailSortSubForm child rows, each of which points to a parent sort through
 * detailSortMasterID. Besides a full read and a bulk delete per parent, two projections turn a
 * parent's rows into TmpProductRiskSortContentData. One carries the instrument id alone, and the
 * other also carries the exchange id and the parent's capitalTypeID.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("productRiskDetailSortSubFormRepository")
@EntityClass(entityClass = ProductRiskDetailSortSubForm.class)
public interface ProductRiskDetailSortSubFormRepository extends CrudRepository<ProductRiskDetailSortSubForm, Long> {

    @Query(value = "select t from ProductRiskDetailSortSubForm t")
    List<ProductRiskDetailSortSubForm> getProductRiskDetailSortSubForm();

    /**
     * Despite the parameter name, rows are matched on detailSortMasterID; the bulk delete joins
     * the caller's transaction and leaves entities already in the persistence context untouched.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("delete from ProductRiskDetailSortSubForm a  where a.detailSortMasterID =:combineSortMasterID")
    void deleteByCombineSortMasterID(@Param("combineSortMasterID") String combineSortMasterID);

    /**
     * Each child row of the given parent becomes an object that holds only its instrumentID; an
     * unknown parent id yields an empty list.
     */
    @Query(value = "select new com.obverex.orgClear.tmp.TmpProductRiskSortContentData(a.instrumentID) from ProductRiskDetailSortSubForm a  where a.detailSortMasterID=:detailSortMasterID")
    List<TmpProductRiskSortContentData> getTmpContentDataByCombineSortInFo(@Param("detailSortMasterID") String detailSortMasterID);

    /**
     * Inner join with the parent ProductRiskDetailSort on its id, so child rows whose parent is
     * absent are left out; each result carries exchangeID, instrumentID and the parent's
     * capitalTypeID.
     */
    @Query(value = "select new com.obverex.orgClear.tmp.TmpProductRiskSortContentData(a.exchangeID,a.instrumentID,s.capitalTypeID) from ProductRiskDetailSortSubForm a,ProductRiskDetailSort s  where a.detailSortMasterID=:detailSortMasterID and a.detailSortMasterID = s.id")
    List<TmpProductRiskSortContentData> getTmpContentDataByCombineSortInFoB(@Param("detailSortMasterID") String detailSortMasterID);

}
