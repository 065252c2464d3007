/*
 * Reads and looks up OtherIncome records through Spring Data CRUD and JPQL queries. Nearly every
 * filter is written as "column = :param or :param is null", so a null argument switches that
 * filter off rather than matching null columns; passing all nulls returns every row.
 * findOtherIncomeEntity joins OtherIncomeSet on fund product, income type and institution client
 * so each result also carries the configured income name, sorted oldest first. The other lookups
 * return rows newest first, except findOtherIncomeByFundProductID, whose order is unspecified.
 * findOtherIncomeByPk returns a single entity, so a filter combination matching several rows makes
 * Spring Data fail instead of picking one. The Forbid annotation names deleteAll.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 其他收入表repository接口
 */

@Repository("otherIncomeRepository")
@EntityClass(entityClass = OtherIncome.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface OtherIncomeRepository extends CrudRepository<OtherIncome, Long> {

   /**
   * 其他收入查询
   * @return
   */
   @Query("select new com.obverex.orgClear.entity.dailysettle.OtherIncome(f.incomeDate, f.fundProductID, f.incomeType, f.currInterest,fs.incomeName,fs.instClientID)  from OtherIncome f ,OtherIncomeSet fs where f.fundProductID =fs.fundProductID and f.incomeType =fs.incomeType  and (f.instClientID=fs.instClientID)  and (:instClientID Is Null or f.instClientID=:instClientID)  and  ( f.incomeDate >= :startDate or :startDate Is Null)  and ( f.fundProductID = :fundProductID or :fundProductID Is Null) and ( f.incomeType = :incomeType  or :incomeType Is Null)and ( f.incomeDate <= :endDate  or :endDate Is Null)  order by f.incomeDate asc")
    List<OtherIncome> findOtherIncomeEntity( @Param("fundProductID") String fundProductID,@Param("incomeType") String incomeType, @Param("startDate")String startDate, @Param("endDate")String endDate,@Param("instClientID") String instClientID);


    /**
     * 结息日生成利息时使用  (待提取的利息)
     * @param fundProductID
     * @return
     */
    @Query("select f from OtherIncome f where ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and (:instClientID Is Null or f.instClientID=:instClientID) and ( f.incomeType = :incomeType  or :incomeType Is Null)order by f.incomeDate desc ")
    List<OtherIncome> findOtherIncomeByOtherIncomePk( @Param("fundProductID") String fundProductID,@Param("incomeType") String incomeType,@Param("instClientID") String instClientID);






    /**
     * 其他收入卡片增加
     * @param fundProductID
     * @param incomeDate
     * @param incomeType
     * @return
     */
    @Query("select f from OtherIncome f where ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and (:instClientID Is Null or f.instClientID=:instClientID) and ( f.incomeType = :incomeType  or :incomeType Is Null)and ( f.incomeDate = :incomeDate  or :incomeDate Is Null)order by f.incomeDate desc ")
    OtherIncome findOtherIncomeByPk( @Param("fundProductID") String fundProductID,@Param("incomeDate") String incomeDate,@Param("incomeType") String incomeType,
                                        @Param("instClientID") String instClientID);

    /**
     * 汇总条数 (待提取的利息)
     * @param fundProductID
     * @param incomeType
     * @return
     */
    @Query("select f from OtherIncome f  where ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and (:instClientID Is Null or f.instClientID=:instClientID) and ( f.incomeType = :incomeType  or :incomeType Is Null) order by f.incomeDate desc ")
    List<OtherIncome>  findTotalIns( @Param("fundProductID") String fundProductID,@Param("incomeType") String incomeType, @Param("instClientID") String instClientID);


    // Returns every row whose income type is not 0 for one income date, narrowed by product and
    // client when they are given. A null incomeDate drops the date filter and returns all dates.
    // There is no order by clause, so callers must not rely on row order.
    @Query("select f from OtherIncome f where ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and ( f.incomeType !=0)  and (:instClientID Is Null or f.instClientID=:instClientID)  and (f.incomeDate =:incomeDate or :incomeDate Is Null)")
    List<OtherIncome> findOtherIncomeByFundProductID( @Param("fundProductID") String fundProductID,@Param("incomeDate") String incomeDate,
                                     @Param("instClientID") String instClientID);

    // Counterpart of the query above. It keeps only income type 0 rows, applies no date filter,
    // and returns them newest income date first, so the first element is the latest such row.
    @Query("select f from OtherIncome f where ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and ( f.incomeType =0) and (:instClientID Is Null or f.instClientID=:instClientID) order by f.incomeDate desc ")
    List<OtherIncome>  findOtherIncomeByOtherIncomeUpDate( @Param("fundProductID") String fundProductID, @Param("instClientID") String instClientID);
}
