package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.OtherIncomeSet;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 其他收入设置表repository接口
 */

@Repository("otherIncomeSetRepository")
@EntityClass(entityClass = OtherIncomeSet.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface OtherIncomeSetRepository extends CrudRepository<OtherIncomeSet, Long> {


   /**
    * 其他收入卡片增加里的下拉列表 (根据条件分组)
    * @param fundProductID
    * @param incomeType
    */
   @Query("select f from OtherIncomeSet f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:incomeType Is Null or f.incomeType=:incomeType)  and (:instClientID Is Null or f.instClientID=:instClientID)  group by f.instClientID, f.fundProductID, f.incomeType   order by f.instClientID,f.fundProductID,f.incomeType")
   List<OtherIncomeSet>  getAllOtherIncomeSetEntity(@Param("fundProductID") String fundProductID, @Param("incomeType")String incomeType,
                                                    @Param("instClientID") String instClientID);


   /**
    * 总查询
    * @return
    */
    @Query("select f from OtherIncomeSet f  where (:instClientID Is Null or f.instClientID=:instClientID)  group by f.instClientID, f.fundProductID, f.incomeType  order by f.fundProductID asc ")
   List<OtherIncomeSet>  findAllGroupSet(@Param("instClientID") String instClientID);


    /**
     * 其他收入设置查询
     * @return
     */
    @Query("select f from OtherIncomeSet f  where ( f.startDate >= :startDate or :startDate Is Null)  and ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and (:instClientID Is Null or f.instClientID=:instClientID) and ( f.incomeType = :incomeType  or :incomeType Is Null)and ( f.startDate <= :endDate  or :endDate Is Null)  order by f.startDate asc")
    List<OtherIncomeSet> findOtherIncomeSetEntity( @Param("fundProductID") String fundProductID,@Param("incomeType") String incomeType, @Param("startDate")String startDate,
                                                   @Param("endDate")String endDate,@Param("instClientID") String instClientID);



    /**
   * 其他收入设置表里当期有效的产品 结息 利息收益 每日收益
   * @param startDate
   * @return
   */
   @Query("select f from OtherIncomeSet f where (:startDate Is Null or f.startDate <=:startDate)  and (:instClientID Is Null or f.instClientID=:instClientID)  and CONCAT(f.instClientID,f.fundProductID) IN ( SELECT  CONCAT(p.instClientID,p.fundProductID)   from FundProduct p where (:startDate Is Null or p.startDate<= :startDate) and  ( p.endDate is null or p.endDate >=:endSubDate)) ")
    List<OtherIncomeSet> findByStartDateAndIncomeType( @Param("startDate") String startDate,@Param("endSubDate") String endSubDate,@Param("instClientID") String instClientID);



   /**
   * 第一次每日收益补充其他收益
   */
    @Query("select f from OtherIncomeSet f where (:startDate Is Null or f.startDate=:startDate)  and (:instClientID Is Null or f.instClientID=:instClientID)  and  (:fundProductID Is Null or f.fundProductID=:fundProductID)  and ( f.incomeType=0)")
    List<OtherIncomeSet> findOtherIncomeSetByTypeAndDate(@Param("startDate") String startDate,@Param("fundProductID") String fundProductID,@Param("instClientID") String instClientID);

   /**
    * 卡片增加日合计
    * @param fundProductID
    * @param incomeType
    * @param startDate
    * @return
    */
   @Query("select sum(setValue) from OtherIncomeSet f  where ( f.startDate=:startDate or :startDate Is Null)  and ( f.fundProductID = :fundProductID or :fundProductID Is Null)  and (:instClientID Is Null or f.instClientID=:instClientID) and ( f.incomeType = :incomeType  or :incomeType Is Null)")
   BigDecimal findtodyTotal( @Param("fundProductID") String fundProductID,@Param("incomeType") String incomeType,@Param("startDate")String startDate,
                                @Param("instClientID") String instClientID);



   /**
    * 当期产品 只看 fuProductID and instClientID
    * @param startDate
    * @return
    */
    @Query("select p from FundProduct p where p.startDate<= :startDate and ( p.endDate is null or p.endDate >=:startDate) ")
    List<FundProduct> findByStartDate(@Param("startDate") String startDate);


   /**
   * 看产品的
   * @param startDate
   * @param fundProductID
   * @return
   */
   @Query("select p from FundProduct p where p.startDate<= :startDate and ( p.endDate is null or p.endDate >=:startDate) and ( p.fundProductID = :fundProductID or :fundProductID Is Null)  and (:instClientID Is Null or p.instClientID=:instClientID) ")
   FundProduct findByStartDateAndProId(@Param("startDate") String startDate,@Param("fundProductID")String fundProductID, @Param("instClientID") String instClientID);



}
