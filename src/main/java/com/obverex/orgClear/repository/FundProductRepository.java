/*
 * Spring Data repository over FundProduct that also reads CapitalAccount rows for a fund. Most
 * queries treat each null argument as "any value" and sort by client, then fund product ID. Some
 * queries keep only rows with isActive '1', while findByFundProductPM, findFundProductByConts,
 * findFundProduct and getFundProductByBrokerIDandFundeID do not check it. findActiveFund treats a
 * null startDate or endDate as an open bound, so a product with both bounds null counts as active
 * on every settle date. getFundProductByBrokerIDandFundeID requires both keys and returns a single
 * entity.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *@DESCRIPTION: 基金产品 jpa
 */
@Repository("fundProductRepository")
@EntityClass(entityClass = FundProduct.class)

@Forbid(forbiddenMethods = {"deleteAll"})
public interface FundProductRepository extends CrudRepository<FundProduct, Long>{

    /**
     * @DESCRIPTION: 按条件查询有效的基金产品信息
     * @param fundProductID 基金产品ID
     * @param fundProductName 基金产品名称（模糊匹配）
     * @param instClientID  机构客户代码
     * @return 查询结果
     */
    @Query("select f from FundProduct f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:fundProductName Is Null or f.fundProductName like CONCAT('%',:fundProductName,'%'))  and (:instClientID Is Null or f.instClientID =:instClientID) and (f.isActive='1') order by f.instClientID asc,f.fundProductID asc")
    List<FundProduct> queryByCondition(@Param(value = "fundProductID") String fundProductID
            ,@Param(value = "fundProductName") String fundProductName
            ,@Param(value = "instClientID") String instClientID
    );

    /**
     *@DESCRIPTION: 按条件查询有效的资金账户信息
     * @param fundProductID 基金产品ID
     * @param instClientID  机构客户代码
     * @return 查询结果
     */
    @Query("select c from CapitalAccount c where (:fundProductID Is Null or c.fundProductID =:fundProductID) and (:instClientID Is Null or c.instClientID =:instClientID) and (c.isActive='1') ")
    List<CapitalAccount> queryCapitalByCondition(@Param(value = "fundProductID") String fundProductID
            ,@Param(value = "instClientID") String instClientID);

    /**
     * @DESCRIPTION: 按条件查询基金产品信息
     * @param fundProductID 基金产品ID
     * @param instClientID  机构客户代码
     * @return 查询结果
     */
    @Query("select f from FundProduct f where (:fundProductID Is Null or f.fundProductID=:fundProductID)  and (:instClientID Is Null or f.instClientID =:instClientID)  order by f.fundProductID asc")
    List<FundProduct> findByFundProductPM(@Param(value = "fundProductID") String fundProductID,
                                          @Param(value = "instClientID") String instClientID);

    /**
     * 查询未到期的基金产品信息
     * @param fundProductID
     * @param instClientID
     * @param linkAccountType
     * @param endDate
     * @return
     */

   @Query("select f from FundProduct f where (:fundProductID Is Null or f.fundProductID=:fundProductID)  and (:instClientID Is Null or f.instClientID =:instClientID)  and (:linkAccountType Is Null or f.linkAccountType =:linkAccountType)  and (f.endDate Is Null or f.endDate > :endDate)  order by f.instClientID asc,f.fundProductID asc")
    List<FundProduct> findFundProduct(@Param(value = "fundProductID") String fundProductID,
                                     @Param(value = "instClientID") String instClientID,
                                     @Param(value = "linkAccountType") String linkAccountType,
                                      @Param(value = "endDate")String endDate);

    // Uses the same filters as findByFundProductPM and also ignores isActive. It sorts by client
    // first, so with a null client one client's products are grouped together instead of
    // interleaved by product ID.
    @Query("select f from FundProduct f where (:fundProductID Is Null or f.fundProductID=:fundProductID)  and (:instClientID Is Null or f.instClientID =:instClientID)  order by f.instClientID asc,f.fundProductID asc")
    List<FundProduct> findFundProductByConts(@Param(value = "fundProductID")String fundProductID,
                                            @Param(value = "instClientID")String instClientID);

    /**
     * 查询结算日有效的基金产品
     *
     * @param settleDate 结算日期
     * @return 基金产品列表
     */
    @Query(value = "select f from FundProduct f where f.isActive = 1 and ((f.startDate = null and f.endDate = null) or  (f.startDate = null and f.endDate >= :settleDate) or  (f.startDate <= :settleDate and f.endDate = null) or  (f.startDate <= :settleDate and f.endDate >= :settleDate))")
    List<FundProduct> findActiveFund(@Param(value = "settleDate") String settleDate);
    // Counts FundProduct rows whose operatorID equals userName and whose client matches. A null
    // argument disables its filter, so (null, null) counts every product row and (null, "C1")
    // counts all of client C1's products.
    @Query("select count(c.id) from FundProduct c where (c.operatorID = :userName or :userName is null)  and (c.instClientID = :instClientID  or :instClientID is null) ")
    int findAllPersonInfor(@Param("userName") String userName, @Param("instClientID") String instClientID);

    /**
     *
     * 查询所有基金产品
     * @return
     */
    @Query("select f from FundProduct f")
    public List<FundProduct> findAllFundProduct();

    /**
     * 根据机构客户代码和基金产品ID查询基金产品
     * @param instClientID
     * @param fundProductID
     * @return
     */
    @Query("select f from FundProduct f where f.instClientID = :instClientID and f.fundProductID = :fundProductID")
    public FundProduct getFundProductByBrokerIDandFundeID(@Param("instClientID") String instClientID, @Param("fundProductID") String fundProductID);

    // Returns active products only, and a null client returns active products of every client. The
    // sort uses fundProductID alone, so in that case products from different clients are mixed
    // together in ID order.
    @Query("select f from FundProduct f where (f.instClientID = :instClientID or :instClientID is null) and f.isActive = '1' order by f.fundProductID asc")
    public List<FundProduct> findByBrokerID(@Param("instClientID") String instClientID);

    // Inner join with UserFundProduct on client and fund product ID, keeping the active products
    // linked to the given user. Neither parameter has a null guard, so a null client or user
    // matches nothing. A product that appears in several matching link rows is returned once per
    // row.
    @Query("select f from FundProduct f,UserFundProduct u where f.instClientID = u.instClientID and f.fundProductID = u.fundProductID and f.instClientID = :instClientID and u.userID = :userID and f.isActive = '1' order by f.fundProductID asc")
    public List<FundProduct> findByBrokerIDAndUserID(@Param("instClientID") String instClientID, @Param("userID") String userID);
}
