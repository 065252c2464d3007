/*
 * JPA access to the risk aggregation style table (ProductRiskcombineSort). Queries select rows by
 * sortName, capitalTypeID, sortTypeID, dataSourceID and brokerID, and one bulk delete removes rows
 * matching all five. The constructor-expression queries return entities filled only with the
 * listed fields. In filters written as "(field = :p or :p is null)", a null argument drops that
 * condition. Variants differ in how they treat brokerID: an exact match; a null argument that
 * matches every broker; or the given broker together with rows whose brokerID is an empty string.
 * The delete runs in a transaction and joins a caller's transaction when one is open.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * 风险聚合样式相关JPA
 */
@Repository("productRiskcombineSortRepository")
@EntityClass(entityClass=ProductRiskcombineSort.class)
public interface ProductRiskcombineSortRepository extends JpaRepository<ProductRiskcombineSort,Long>{
    
    /**
     * 根据风险聚合样式名称、资金类别ID、行业分类ID、分档类型ID、经纪人ID查询
     * @param sortName 
     * @param capitalTypeID
     * @param sortTypeID
     * @param dataSourceID
     * @param brokerId
     * @return
     */
    @Query("select t from ProductRiskcombineSort t where t.sortName=:sortName and t.capitalTypeID=:capitalTypeID "
            + "and t.sortTypeID=:sortTypeID and t.dataSourceID=:dataSourceID and t.brokerID=:brokerId")
    List<ProductRiskcombineSort> getProductRiskcombineSortBySortNameAndSoOn(
            @Param("sortName") String sortName,@Param("capitalTypeID") String capitalTypeID,
            @Param("sortTypeID") String sortTypeID,@Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);
    
    /**
     * 查询风险聚合样式表中所有的数据
     * @return
     */
    @Query("select t from ProductRiskcombineSort t")
    List<ProductRiskcombineSort> getProductRiskcombineSort();
    
    /**
     * 查询领用表中的数据，并且去除重复的数据
     * @param sortName
     * @param capitalTypeID
     * @param sortTypeID
     * @param dataSourceID
     * @param brokerId
     * @return
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort"
            + "(a.id,a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName,"
            + " a.dataSourceID,a.dataSourceName,a.brokerID) "
            + "from ProductRiskcombineSort a  where (a.sortName=:sortName or :sortName is null) "
            + "and (a.mainGroupScope=:capitalTypeID or :capitalTypeID is null) "
            + "and (a.sortTypeID=:sortTypeID or :sortTypeID is null) "
            + "and (a.dataSourceID=:dataSourceID or :dataSourceID is null) "
            + "and (a.brokerID=:brokerId or :brokerId is null)")
   List<ProductRiskcombineSort> getCombineSortNoRepeatList(@Param("sortName") String sortName,
           @Param("capitalTypeID") String capitalTypeID, @Param("sortTypeID") String sortTypeID,
           @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);
    
    /**
     * 查询风险聚合样式表中风险聚合样式名称、资金类别、行业分类、分档类型、数据源、服务端Id
     * 根据经纪人ID、资金类别、行业分类、分档类型、数据源查询风险聚合样式名称
     * @param sortName
     * @param capitalTypeID
     * @param sortTypeID
     * @param dataSourceID
     * @param brokerId
     * @return
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort"
            + "(a.id,a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName,"
            + " a.dataSourceID,a.dataSourceName,a.brokerID) "
            + "from ProductRiskcombineSort a  where (a.sortName=:sortName or :sortName is null) "
            + "and (a.mainGroupScope=:capitalTypeID or :capitalTypeID is null) "
            + "and (a.sortTypeID=:sortTypeID or :sortTypeID is null) "
            + "and (a.dataSourceID=:dataSourceID or :dataSourceID is null) "
            + "and (a.brokerID=:brokerId or a.brokerID='')")
    List<ProductRiskcombineSort> getCombineSortNoRepeatList2(@Param("sortName") String sortName,
            @Param("capitalTypeID") String capitalTypeID,  @Param("sortTypeID") String sortTypeID,
            @Param("dataSourceID") String dataSourceID, @Param("brokerId") String brokerId);
    
    /**
     * 查询风险聚合样式表中风险聚合样式名称、资金类别、行业分类、分档类型、数据源、服务端Id
     * 根据资金类别、行业分类、分档类型、数据源查询风险聚合样式名称
     * @param sortName
     * @param capitalTypeID
     * @param sortTypeID
     * @param dataSourceID
     * @return
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort"
            + "(a.id,a.sortName,a.capitalTypeID,a.capitalTypeName,a.sortTypeID,a.sortTypeName,"
            + " a.dataSourceID,a.dataSourceName,a.brokerID) "
            + "from ProductRiskcombineSort a  where (a.sortName=:sortName or :sortName is null) "
            + "and (a.mainGroupScope=:capitalTypeID or :capitalTypeID is null) "
            + "and (a.sortTypeID=:sortTypeID or :sortTypeID is null) "
            + "and (a.dataSourceID=:dataSourceID or :dataSourceID is null)")
    List<ProductRiskcombineSort> getCombineSortNoRepeatList3(@Param("sortName") String sortName,
            @Param("capitalTypeID") String capitalTypeID,  @Param("sortTypeID") String sortTypeID,
            @Param("dataSourceID") String dataSourceID);
    
    /**
     * 根据风险聚合样式名称删除风险聚合样式
     * @param sortName
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from ProductRiskcombineSort a  where a.sortTypeID =:sortTypeID and a.brokerID =:brokerID "
            + "and a.capitalTypeID =:capitalTypeID and a.dataSourceID =:dataSourceID and a.sortName =:sortName")
    void deleteCombineSort(@Param("sortTypeID") String sortTypeID,@Param("brokerID") String brokerID,
            @Param("capitalTypeID") String capitalTypeID, @Param("dataSourceID") String dataSourceID, 
            @Param("sortName") String sortName);
    
    /**
     * Returns only the primary keys of rows whose five fields all equal the arguments. It compares
     * the same five fields as getProductRiskcombineSortBySortNameAndSoOn and deleteCombineSort, so
     * for the same values it lists the ids deleteCombineSort would remove. The comparisons are
     * plain "=", so a null argument matches no row under SQL null comparison. No match gives an
     * empty list.
     */
    @Query("select a.id from ProductRiskcombineSort a  where a.sortName=:sortName and a.capitalTypeID=:capitalTypeID "
        + "and a.sortTypeID=:sortTypeID and a.dataSourceID=:dataSourceID and a.brokerID=:brokerId")
    List<Long> getId(@Param("sortName") String sortName, @Param("capitalTypeID") String capitalTypeID,
        @Param("sortTypeID") String sortTypeID, @Param("dataSourceID") String dataSourceID, 
        @Param("brokerId")String brokerId);
    
    /**
     * 查询风险聚合样式表中去除重复后的所有sortname值
     * @return
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort"
            + "(a.id,a.sortName) from ProductRiskcombineSort a "
            + "where (a.brokerID =:brokerID or :brokerID is null)")
    List<ProductRiskcombineSort> getAllSortName(@Param("brokerID") String brokerID);
    
    /**
     * Unlike getAllSortName, a null brokerID does not widen the search to all brokers. It matches
     * rows for the given broker plus rows whose brokerID is an empty string, so null returns only
     * the empty-broker rows. DISTINCT applies to the (id, sortName) pair, and id is unique. Rows
     * id 1 and id 2 both named "A" therefore yield two results with the same sortName.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort"
            + "(a.id,a.sortName) from ProductRiskcombineSort a "
            + "where (a.brokerID =:brokerID or a.brokerID ='')")
    List<ProductRiskcombineSort> getAllSortName2(@Param("brokerID") String brokerID);
    
    /**
     * Uses the same broker rule as getAllSortName2 and also requires an exact capitalTypeID. This
     * compares the capitalTypeID field itself, not mainGroupScope as the NoRepeatList queries do.
     * A null capitalID matches nothing, because the condition has no "is null" escape.
     */
    @Query("select distinct new com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort"
            + "(a.id,a.sortName) from ProductRiskcombineSort a "
            + "where (a.brokerID =:brokerID or a.brokerID='') "
            + "and  (a.capitalTypeID =:capitalID )")
    List<ProductRiskcombineSort> getAllSortNameByCapitalID(@Param("brokerID") String brokerID,
            @Param("capitalID") String capitalID); 
    
}
