package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.FixedIncomeSet;
import com.obverex.orgClear.entity.account.FundProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 风控参数 ---- 固收设置 jpa
 */
@Repository("fixedIncomeSetRepository")
@EntityClass(entityClass = FixedIncomeSet.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface FixedIncomeSetRepository extends CrudRepository<FixedIncomeSet, Long> {

    /**
     * 根据查询条件基金产品ID，固收产品名查询固收产品信息
     *
     * @param fundProductID  基金产品ID
     * @param fixedIncomeName 固收产品名称
     * @return
     */
    @Query("select f from FixedIncomeSet f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:fixedIncomeName Is Null or f.fixedIncomeName like CONCAT('%',:fixedIncomeName,'%'))  and (:instClientID Is Null or f.instClientID=:instClientID)  order by f.instClientID,f.fundProductID,f.fixedIncomeName")
    List<FixedIncomeSet> getAllFixedIncomeSetEntity(@Param(value = "fundProductID") String fundProductID, @Param(value = "fixedIncomeName") String fixedIncomeName,@Param(value = "instClientID") String instClientID);

    /**
     * 根据固收产品ID，查询对应的主观多策略产品ID,固收产品名称
     *
     * @param startDate 交易日
     * @param endSubDate 预设结束时间
     * @return
     */
    @Query("select f from FixedIncomeSet f where (:startDate Is Null or f.startDate <=:startDate) and (:instClientID Is Null or f.instClientID=:instClientID) and  CONCAT(f.instClientID,f.fundProductID) IN ( SELECT  CONCAT(p.instClientID,p.fundProductID)   from FundProduct p where (:startDate Is Null or p.startDate<= :startDate) and ( p.endDate Is Null or p.endDate >=:endSubDate))  ")
    List<FixedIncomeSet> findByStartDate(@Param(value = "startDate") String startDate, @Param(value="endSubDate") String endSubDate,@Param(value = "instClientID") String instClientID);

    /**
     * 根据主观多策略产品ID，查询对应的固收设置
     *
     * @param fundProductID 主观多策略产品ID
     * @param startDate 启用日期
     * @return
     */
    @Query("select f from FundProduct f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:instClientID Is Null or f.instClientID=:instClientID)  and (:startDate Is Null or f.startDate <=:startDate)  and (:startDate Is Null or  f.endDate Is Null or f.endDate >=:startDate)  ")
    FundProduct findProduceByStartDate(@Param(value = "fundProductID") String fundProductID, @Param(value = "startDate") String startDate,@Param(value = "instClientID") String instClientID);

    /**
     * 根据主观多策略产品ID，查询对应的固收设置(无日期)
     *
     * @param fundProductID 主观多策略产品ID
     * @param startDate 启用日期
     * @return
     */
    @Query("select f from FundProduct f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:instClientID Is Null or f.instClientID=:instClientID)  and (:startDate Is Null or  f.endDate Is Null or f.endDate >=:startDate)  ")
    FundProduct findProduceByProductId(@Param(value = "fundProductID") String fundProductID, @Param(value = "startDate") String startDate,@Param(value = "instClientID") String instClientID);

    /**
     * 查询
     *
     * @param fundProductID
     * @param fixedIncomeName
     * @param instClientID
     * @return
     */
    @Query("select f from FixedIncomeSet f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:fixedIncomeName Is Null or f.fixedIncomeName =:fixedIncomeName or :fixedIncomeName  is null)  and (:instClientID Is Null or f.instClientID=:instClientID)  order by f.fundProductID asc")
    List<FixedIncomeSet> findByFixedIncomeSetEntityQuer(@Param(value = "fundProductID") String fundProductID, @Param(value = "fixedIncomeName") String fixedIncomeName,@Param(value = "instClientID") String instClientID);




}
