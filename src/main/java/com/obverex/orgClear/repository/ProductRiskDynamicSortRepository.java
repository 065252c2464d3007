/*
 * Queries and deletes for ProductRiskDynamicSort rows, each holding a dynamicSortSQL text
 * alongside sort name, capital type, sort type, data source and broker. Rows are deleted either by
 * id or by the exact five-field combination. Condition lookups come in three broker variants: null
 * switches the broker filter off, the given broker plus empty-broker rows, or no broker filter at
 * all. Constructor-expression queries return unmanaged objects that carry only the listed fields.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("productRiskDynamicSortRepository")
@EntityClass(entityClass = ProductRiskDynamicSort.class)
public interface ProductRiskDynamicSortRepository extends JpaRepository<ProductRiskDynamicSort, Long> {
    /**
     * Bulk JPQL delete of a single id. A missing id deletes nothing and raises no error, and
     * entities already loaded into the persistence context are not removed from it.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("delete from ProductRiskDynamicSort a  where a.id =:id")
    void deleteByProductRiskDynamicSortByID(@Param("id") Long id);

    @Query(value = "select t from ProductRiskDynamicSort t")
    List<ProductRiskDynamicSort> getProductRiskDynamicSort();

    /**
     * Exact match on all five fields; any null argument yields an empty list.
     */
    @Query(value = "select a.id from ProductRiskDynamicSort a  where a.sortName=:sortName and a.capitalTypeID=:capitalTypeID and a.sortTypeID=:sortTypeID and a.dataSourceID=:dataSourceID and a.brokerID=:brokerId")
    List<Long> getId(@Param("sortName") String detailSortInFo, @Param("capitalTypeID") String capitalTypeID, @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);

    /**
     * Removes only rows that match all five values exactly, in the caller's transaction or a new
     * one; a null value matches nothing.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("delete from ProductRiskDynamicSort a  where a.sortTypeID =:sortTypeID and a.brokerID =:brokerID and a.capitalTypeID =:capitalTypeID and a.dataSourceID =:dataSourceID and a.sortName =:sortName")
    void deleteDynamicSort(@Param("sortTypeID") String sortTypeID, @Param("brokerID") String brokerID,@Param("capitalTypeID") String capitalTypeID,
                          @Param("dataSourceID") String dataSourceID,@Param("sortName") String sortName);

    /**
     * The capitalTypeID argument is compared with mainCapitalTypeID, and a null argument switches
     * its filter off. With no distinct and no id selected, equal field combinations appear once
     * per row.
     */
    @Query("select new com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort(a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName, a.dataSourceID,a.dataSourceName,a.brokerID,a.dynamicSortSQL) from ProductRiskDynamicSort a  where (a.sortName=:sortName or :sortName is null) and (a.mainCapitalTypeID=:capitalTypeID or :capitalTypeID is null) and (a.sortTypeID=:sortTypeID or :sortTypeID is null) and (a.dataSourceID=:dataSourceID or :dataSourceID is null) and (a.brokerID=:brokerId or :brokerId is null)")
    List<ProductRiskDynamicSort> getProductRiskDynamicSortByCondition(@Param("sortName") String sortName, @Param("capitalTypeID")String capitalId, @Param("sortTypeID")String sortType, @Param("dataSourceID")String dataSourceId, @Param("brokerId") String broker);

    /**
     * Keeps rows of the given broker plus rows with an empty brokerID; a null broker returns only
     * the empty-broker rows.
     */
    @Query("select new com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort(a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName, a.dataSourceID,a.dataSourceName,a.brokerID,a.dynamicSortSQL) from ProductRiskDynamicSort a  where (a.sortName=:sortName or :sortName is null) and (a.mainCapitalTypeID=:capitalTypeID or :capitalTypeID is null) and (a.sortTypeID=:sortTypeID or :sortTypeID is null) and (a.dataSourceID=:dataSourceID or :dataSourceID is null) and (a.brokerID=:brokerId or a.brokerID='')")
    List<ProductRiskDynamicSort> getProductRiskDynamicSortByCondition2(@Param("sortName") String sortName, @Param("capitalTypeID")String capitalId, @Param("sortTypeID")String sortType, @Param("dataSourceID")String dataSourceId, @Param("brokerId") String broker);

    /**
     * No broker condition, so rows of every broker are returned.
     */
    @Query("select new com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort(a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName, a.dataSourceID,a.dataSourceName,a.brokerID,a.dynamicSortSQL) from ProductRiskDynamicSort a  where (a.sortName=:sortName or :sortName is null) and (a.mainCapitalTypeID=:capitalTypeID or :capitalTypeID is null) and (a.sortTypeID=:sortTypeID or :sortTypeID is null) and (a.dataSourceID=:dataSourceID or :dataSourceID is null)")
    List<ProductRiskDynamicSort> getProductRiskDynamicSortByCondition3(@Param("sortName") String sortName, @Param("capitalTypeID")String capitalId, @Param("sortTypeID")String sortType, @Param("dataSourceID")String dataSourceId);

    /**
     * No broker filter; distinct works over (id, sortName), so equal names under different ids
     * stay separate.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort(a.id,a.sortName) from ProductRiskDynamicSort a")
    List<ProductRiskDynamicSort> getAllSortName();

    /**
     * Returns objects that hold only dynamicSortSQL for that id, or an empty list when the id does
     * not exist.
     */
    @Query(value = "select new com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort(a.dynamicSortSQL) from ProductRiskDynamicSort a  where a.id=:detailSortMasterID")
    List<ProductRiskDynamicSort> getTmpContentDataByCombineSortInFo(@Param("detailSortMasterID") Long detailSortMasterID);

    /**
     * Matches capitalTypeID exactly, not mainCapitalTypeID as the condition queries do, and keeps
     * the given broker plus empty-broker rows; a null capitalID returns nothing.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort(a.id,a.sortName) from ProductRiskDynamicSort a where (a.brokerID =:brokerID or a.brokerID='') and  (a.capitalTypeID =:capitalID )")
    List<ProductRiskDynamicSort> getAllSortNameByCapitalID(@Param("brokerID") String brokerID,@Param("capitalID")String capitalID);

}
