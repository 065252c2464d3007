package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF子基金分组
 */
@Repository("fOFFundGroupRepository")
@EntityClass(entityClass = FOFFundProductGroup.class)
public interface FOFFundGroupRepository extends CrudRepository<FOFFundProductGroup, Long> {

    /**
     * 按客户号、分组代码、分组名称精确查询（参数为空则不限）
     */
    @Query("select g from FOFFundProductGroup g where (:instClientID is null or g.instClientID = :instClientID) "
            + "and (:fundGroupID is null or g.fundGroupID = :fundGroupID) "
            + "and (:fundGroupName is null or g.fundGroupName = :fundGroupName) order by g.fundGroupID")
    List<FOFFundProductGroup> findByCondition(@Param("instClientID") String instClientID,
                                              @Param("fundGroupID") String fundGroupID,
                                              @Param("fundGroupName") String fundGroupName);

    /**
     * 分组及其汇总信息。列：[0] id，[1] 客户号，[2] 分组代码，[3] 分组名称，[4] 产品个数，
     * [5] 分组额度（子基金产品份额之和），[6] 包含的子基金产品，[7] 机构名称。分组代码、名称按包含匹配
     */
    @Query(value = "select g.id, g.inst_client_id, g.fund_group_id, g.fund_group_name, count(distinct w.fund_product_id), "
            + " sum(p.fund_product_quota), group_concat(distinct coalesce(p.short_fund_product_name, w.fund_product_id)), "
            + " max(c.inst_client_name) from t_fof_fund_product_group g "
            + " left join t_fof_risk_fundgroup_with_fundproduct w on w.inst_client_id = g.inst_client_id and w.fund_group_id = g.fund_group_id "
            + " left join t_fof_risk_fund_product p on p.inst_client_id = w.inst_client_id and p.fund_product_id = w.fund_product_id "
            + " left join t_inst_client c on c.inst_client_id = g.inst_client_id "
            + " where (:instClientID is null or g.inst_client_id = :instClientID) "
            + " and (:fundGroupID is null or g.fund_group_id like concat('%', :fundGroupID, '%')) "
            + " and (:fundGroupName is null or g.fund_group_name like concat('%', :fundGroupName, '%')) "
            + " group by g.id, g.inst_client_id, g.fund_group_id, g.fund_group_name order by g.fund_group_id", nativeQuery = true)
    List<Object[]> findInfoByCondition(@Param("instClientID") String instClientID,
                                       @Param("fundGroupID") String fundGroupID,
                                       @Param("fundGroupName") String fundGroupName);
}
