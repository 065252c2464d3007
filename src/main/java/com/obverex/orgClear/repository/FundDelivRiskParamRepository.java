/*
 * Spring Data repository that reads fund delivery-limit risk parameters (FundDelivRiskParam rows)
 * with two JPQL queries. Each optional filter is written as "param is null or column = param", so
 * a null argument drops that filter and all-null arguments return every row. Results are ordered
 * by fund product ID, then product ID. The first query joins FundProduct on both fundProductID and
 * instClientID to pull in the product short name, so rows with no matching product are left out.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.FundDelivRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *
 * 基金交割期限风控 jpa
 */
@Repository("fundDelivRiskParamRepository")
@EntityClass(entityClass = FundDelivRiskParam.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface FundDelivRiskParamRepository extends CrudRepository<FundDelivRiskParam, Long> {

    /**
     * 查询所有的基金交割日期
     *
     * @param fundProductID
     * @param instClientID
     * @return
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.FundDelivRiskParam(f.fundProductID,f.productID,f.beforeDelivMonths,f.tradeRight,f.operatorID,f.operateDate,f.operateTime,p.shortProductName,f.id,f.instClientID) from FundDelivRiskParam f,FundProduct p where f.fundProductID = p.fundProductID and f.instClientID = p.instClientID and (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:instClientID Is Null or f.instClientID=:instClientID) order by f.fundProductID asc,f.productID asc")
    List<FundDelivRiskParam> queryDelivByFundProductID(@Param(value = "fundProductID") String fundProductID,@Param(value = "instClientID") String instClientID);

    // Uses the same optional filters as queryDelivByFundProductID plus productID, but does not
    // join FundProduct. Rows whose fund has no product record are still returned, and no short
    // name is looked up. For example, ("F1", null, null) returns F1's rows for every product and
    // every client.
    @Query("select f from FundDelivRiskParam f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:productID Is Null or f.productID=:productID) and (:instClientID Is Null or f.instClientID=:instClientID) order by f.fundProductID asc,f.productID asc")
    List<FundDelivRiskParam> queryDelivByFundIDAndProductID(@Param(value = "fundProductID") String fundProductID,@Param(value = "productID") String productID,@Param(value = "instClientID") String instClientID);


}
