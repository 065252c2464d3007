/*
 * Queries and bulk changes over ProductRiskDetailSort rows, which are identified by sort name,
 * capital type, sort type, data source and broker. Lookups come in three broker variants. The
 * plain version treats a null broker as no filter, the "2" version keeps the given broker plus
 * rows with an empty broker, and the "3" version ignores the broker. Several queries build new
 * ProductRiskDetailSort objects through a constructor expression, so the results carry only the
 * listed fields and are not managed entities.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("productRiskDetailSortRepository")
@EntityClass(entityClass = ProductRiskDetailSort.class)
public interface ProductRiskDetailSortRepository extends JpaRepository<ProductRiskDetailSort, Long> {
    /**
     * Strict equality on all five fields, so any null argument matches nothing; it returns every
     * matching id, or an empty list when none match.
     */
    @Query(value = "select a.id from ProductRiskDetailSort a  where a.sortName=:sortName and a.capitalTypeID=:capitalTypeID and a.sortTypeID=:sortTypeID and a.dataSourceID=:dataSourceID and a.brokerID=:brokerId")
    List<Long> getId(@Param("sortName") String detailSortInFo, @Param("capitalTypeID") String capitalTypeID, @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);

    /**
     * Filters on sortName even though the parameter is named combineSortInFo; each match becomes a
     * TmpProductRiskSortContentData that holds only its instrumentID.
     */
    @Query(value = "select new com.obverex.orgClear.tmp.TmpProductRiskSortContentData(a.instrumentID) from ProductRiskDetailSort a  where a.sortName=:combineSortInFo")
    List<TmpProductRiskSortContentData> getTmpContentDataByCombineSortInFo(@Param("combineSortInFo") String combineSortInFo);

    /**
     * Native update with no where clause: each call writes the same four capital-type and
     * data-source values into every row of t_risk_detail_sort and returns how many rows changed.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query(value = "update t_risk_detail_sort t set  t.capital_type_name=:capitalTypeName, t.capital_type_id=:capitalTypeID, t.data_source_name =:dataSourceName, t.data_source_id=:dataSourceID",nativeQuery = true)
    int updateProductRiskDetailSort(@Param("capitalTypeName") String capitalTypeName, @Param("dataSourceName") String dataSourceName,
                                    @Param("capitalTypeID") String capitalTypeID, @Param("dataSourceID") String dataSourceID);

    @Query(value = "select t from ProductRiskDetailSort t")
    List<ProductRiskDetailSort> getProductRiskDetailSort();

    /**
     * The capitalTypeID argument is compared with mainGroupScope, not with capitalTypeID. Each
     * null argument disables its filter, and distinct collapses rows whose nine selected fields
     * are all equal.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort(a.id,a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName, a.dataSourceID,a.dataSourceName,a.brokerID) from ProductRiskDetailSort a  where (a.sortName=:sortName or :sortName is null) and (a.mainGroupScope=:capitalTypeID or :capitalTypeID is null) and (a.sortTypeID=:sortTypeID or :sortTypeID is null) and (a.dataSourceID=:dataSourceID or :dataSourceID is null) and (a.brokerID=:brokerId or :brokerId is null)")
    List<ProductRiskDetailSort> getDetaileSortNoRepeatList(@Param("sortName") String detailSortInFo, @Param("capitalTypeID") String capitalTypeID, @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);

    /**
     * Keeps rows of the given broker plus rows whose brokerID is an empty string; a null brokerId
     * never equals a column, so only the empty-broker rows come back.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort(a.id,a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName, a.dataSourceID,a.dataSourceName,a.brokerID) from ProductRiskDetailSort a  where (a.sortName=:sortName or :sortName is null) and (a.mainGroupScope=:capitalTypeID or :capitalTypeID is null) and (a.sortTypeID=:sortTypeID or :sortTypeID is null) and (a.dataSourceID=:dataSourceID or :dataSourceID is null) and (a.brokerID=:brokerId or a.brokerID='')")
    List<ProductRiskDetailSort> getDetaileSortNoRepeatList2(@Param("sortName") String detailSortInFo, @Param("capitalTypeID") String capitalTypeID, @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);

    /**
     * Same filters as the first variant but with no broker condition, so rows of every broker come
     * back.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort(a.id,a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName, a.dataSourceID,a.dataSourceName,a.brokerID) from ProductRiskDetailSort a  where (a.sortName=:sortName or :sortName is null) and (a.mainGroupScope=:capitalTypeID or :capitalTypeID is null) and (a.sortTypeID=:sortTypeID or :sortTypeID is null) and (a.dataSourceID=:dataSourceID or :dataSourceID is null)")
    List<ProductRiskDetailSort> getDetaileSortNoRepeatList3(@Param("sortName") String detailSortInFo, @Param("capitalTypeID") String capitalTypeID, @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID);

    /**
     * Deletes only rows that match all five values exactly; a null in any of them matches nothing.
     * It runs in the caller's transaction or a new one.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("delete from ProductRiskDetailSort a  where a.sortTypeID =:sortTypeID and a.brokerID =:brokerID and a.capitalTypeID =:capitalTypeID and a.dataSourceID =:dataSourceID and a.sortName =:sortName")
    void deleteDetailSort(@Param("sortTypeID") String sortTypeID, @Param("brokerID") String brokerID,@Param("capitalTypeID") String capitalTypeID,
                          @Param("dataSourceID") String dataSourceID,@Param("sortName") String sortName);

    /**
     * Distinct covers the (id, sortName) pair, so rows that share a name but have different ids
     * each appear; a null brokerID returns every row.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort(a.id,a.sortName) from ProductRiskDetailSort a where (a.brokerID =:brokerID or :brokerID is null)")
    List<ProductRiskDetailSort> getAllSortName(@Param("brokerID") String brokerID);

    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort(a.id,a.sortName) from ProductRiskDetailSort a where (a.brokerID =:brokerID or a.brokerID='')")
    List<ProductRiskDetailSort> getAllSortName2(@Param("brokerID") String brokerID);

    /**
     * Adds an exact capitalTypeID match to the broker rule of getAllSortName2, so a null capitalID
     * returns nothing.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort(a.id,a.sortName) from ProductRiskDetailSort a where (a.brokerID =:brokerID or a.brokerID='') and  (a.capitalTypeID =:capitalID )")
    List<ProductRiskDetailSort> getAllSortNameByCapitalID(@Param("brokerID") String brokerID,@Param("capitalID")String capitalID);

    /**
     * Like getId without the sort name, but it returns whole entities; a null argument matches
     * nothing.
     */
    @Query(value = "select a from ProductRiskDetailSort a  where a.capitalTypeID=:capitalTypeID and a.sortTypeID=:sortTypeID and a.dataSourceID=:dataSourceID and a.brokerID=:brokerId")
    List<ProductRiskDetailSort> getByCapitalDataSourceBrokerIDSortType(@Param("capitalTypeID") String capitalTypeID,  @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);

}
