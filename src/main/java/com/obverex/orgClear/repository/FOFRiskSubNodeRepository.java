package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFRiskSubNode;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF子基金节点
 */
@Repository("fOFRiskSubNodeRepository")
@EntityClass(entityClass = FOFRiskSubNode.class)
public interface FOFRiskSubNodeRepository extends CrudRepository<FOFRiskSubNode, Long> {

    /**
     * 按条件查询子基金节点（参数为空则不限）
     */
    @Query("select n from FOFRiskSubNode n where (:fofInstClientID Is Null or n.fofInstClientID = :fofInstClientID) "
            + "and (:fundProductID Is Null or n.fundProductID = :fundProductID) "
            + "and (:fundProductName Is Null or n.fundProductName = :fundProductName) "
            + "and (:userID Is Null or n.userID = :userID) "
            + "and (:instClientID Is Null or n.instClientID = :instClientID) order by n.id asc")
    List<FOFRiskSubNode> findByCondition(@Param("fofInstClientID") String fofInstClientID,
                                         @Param("fundProductID") String fundProductID,
                                         @Param("fundProductName") String fundProductName,
                                         @Param("userID") String userID,
                                         @Param("instClientID") String instClientID);

    /**
     * 有子基金节点的客户号
     */
    @Query("select distinct n.instClientID from FOFRiskSubNode n order by n.instClientID")
    List<String> findInstClientIDs();
}
