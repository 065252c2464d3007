package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.fofrisk.RiskNode;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * fof风控节点 jra
 */
@Repository("fundProductRisknodeRepository")
@EntityClass(entityClass = RiskNode.class)
public interface FundProductRisknodeRepository extends CrudRepository<RiskNode,Long> {


    /**
     * 按基金产品查询FOF风控节点
     * @param fundProductID 基金产品ID
     * @param instClientID  机构客户代码
     * @return
     */
    @Query("select rn from RiskNode rn where (:fundProductID Is Null or rn.fundProductID= :fundProductID) and (:instClientID Is Null or rn.instClientID =:instClientID)")
    List<RiskNode> findBycondition(@Param(value = "fundProductID") String fundProductID,
                                   @Param(value = "instClientID") String instClientID);

    /**
     * 按条件查询FOF风控节点信息
     * @return
     */
    @Query("select rn from RiskNode rn where (:userIp Is Null or rn.userIp= :userIp) and (:userPort Is Null or rn.userPort = :userPort) and (:fofInstID Is Null or rn.fofInstID = :fofInstID) and (:fundProductID Is Null or rn.fundProductID = :fundProductID) and (:instClientID Is Null or rn.instClientID = :instClientID) ")
    List<RiskNode> findByCondition(@Param(value = "userIp")String userIp,
                                   @Param(value = "userPort")String userPort,
                                   @Param(value = "fofInstID")String fofInstID,
                                   @Param(value = "fundProductID")String fundProductID,
                                   @Param(value = "instClientID")String instClientID);


    /**
     * 按条件查询FOF风控节点信息（排除自身）
     * @return
     */
    @Query("select rn from RiskNode rn where (:userIp Is Null or rn.userIp= :userIp) and (:userPort Is Null or rn.userPort = :userPort) and (:fofInstID Is Null or rn.fofInstID = :fofInstID) and (:fundProductID Is Null or rn.fundProductID = :fundProductID) and (:instClientID Is Null or rn.instClientID = :instClientID) and rn.id <> :id")
    List<RiskNode> findByNotSelf(@Param(value = "userIp") String userIp,
                                 @Param(value = "userPort") String userPort,
                                 @Param(value = "fofInstID") String fofInstID,
                                 @Param(value = "fundProductID") String fundProductID,
                                 @Param(value = "instClientID") String instClientID,
                                 @Param(value = "id") Long id
    );


}
