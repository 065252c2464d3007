package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupWarnResult;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF分组净值预警结果；分组净值由分组内子基金当日净值汇总：
 * 单位净值 = 子基金净值之和 / 子基金份额（净值 / 单位净值）之和。
 */
@Repository("fOFRiskGroupWarnResultRepository")
@EntityClass(entityClass = FOFRiskGroupWarnResult.class)
public interface FOFRiskGroupWarnResultRepository extends CrudRepository<FOFRiskGroupWarnResult, Long> {

    /**
     * 分组当日最新净值。列：[0] 分组ID，[1] 客户号，[2] 计提后单位净值，[3] 单位净值
     */
    @Query(value = "select w.fund_group_id, w.inst_client_id, "
            + " sum(n.fund_net_value) / sum(n.fund_net_value / n.fund_unit_net_value) as accrued_unit_net_value, "
            + " sum(n.fund_net_value) / sum(n.fund_net_value / n.fund_unit_net_value) as unit_net_value "
            + " from t_fof_risk_fundgroup_with_fundproduct w "
            + " inner join t_fof_risk_fund_net_value n on n.fund_product_id = w.fund_product_id "
            + " and n.inst_client_id = w.inst_client_id and n.fof_inst_client_id = w.fof_inst_client_id "
            + " where w.fund_group_id = :groupID and w.inst_client_id = :instClientID and n.net_date = :netDate "
            + " and n.fund_unit_net_value <> 0 "
            + " and n.net_time = (select max(m.net_time) from t_fof_risk_fund_net_value m "
            + "   where m.fund_product_id = n.fund_product_id and m.inst_client_id = n.inst_client_id "
            + "   and m.fof_inst_client_id = n.fof_inst_client_id and m.net_date = :netDate) "
            + " group by w.fund_group_id, w.inst_client_id", nativeQuery = true)
    List<Object[]> groupIOPV(@Param("netDate") String netDate,
                             @Param("groupID") String groupID,
                             @Param("instClientID") String instClientID);

    /**
     * 分组当日初始净值（各子基金当日最早一笔净值）。列同 groupIOPV
     */
    @Query(value = "select w.fund_group_id, w.inst_client_id, "
            + " sum(n.fund_net_value) / sum(n.fund_net_value / n.fund_unit_net_value) as accrued_unit_net_value, "
            + " sum(n.fund_net_value) / sum(n.fund_net_value / n.fund_unit_net_value) as unit_net_value "
            + " from t_fof_risk_fundgroup_with_fundproduct w "
            + " inner join t_fof_risk_fund_net_value n on n.fund_product_id = w.fund_product_id "
            + " and n.inst_client_id = w.inst_client_id and n.fof_inst_client_id = w.fof_inst_client_id "
            + " where w.fund_group_id = :groupID and w.inst_client_id = :instClientID and n.net_date = :netDate "
            + " and n.fund_unit_net_value <> 0 "
            + " and n.net_time = (select min(m.net_time) from t_fof_risk_fund_net_value m "
            + "   where m.fund_product_id = n.fund_product_id and m.inst_client_id = n.inst_client_id "
            + "   and m.fof_inst_client_id = n.fof_inst_client_id and m.net_date = :netDate) "
            + " group by w.fund_group_id, w.inst_client_id", nativeQuery = true)
    List<Object[]> initGroupIOPV(@Param("netDate") String netDate,
                                 @Param("groupID") String groupID,
                                 @Param("instClientID") String instClientID);

    /**
     * 分组内子基金当日最新净值时间
     */
    @Query(value = "select max(n.net_time) from t_fof_risk_fundgroup_with_fundproduct w "
            + " inner join t_fof_risk_fund_net_value n on n.fund_product_id = w.fund_product_id "
            + " and n.inst_client_id = w.inst_client_id and n.fof_inst_client_id = w.fof_inst_client_id "
            + " where w.fund_group_id = :groupID and w.inst_client_id = :instClientID and n.net_date = :netDate", nativeQuery = true)
    String getMaxNetTime(@Param("netDate") String netDate,
                         @Param("groupID") String groupID,
                         @Param("instClientID") String instClientID);

    /**
     * 当日生效的分组净值风控参数。列：[0] 分组ID，[1] 是否计提，[2] 预警类型，[3] 预警级别，
     * [4] 下限，[5] 上限，[6] 客户号，[7] 明细参数ID
     */
    @Query(value = "select p.fund_group_id, p.is_provision, p.warn_type, u.warn_level, "
            + " u.lower_limit, u.upper_limit, p.inst_client_id, u.id "
            + " from t_fof_risk_fundgroup_net_risk_param p "
            + " inner join t_fof_risk_group_unit_net_risk_param u on u.fund_group_net_risk_param_id = p.id "
            + " where p.fund_group_id = :groupID and p.inst_client_id = :instClientID "
            + " and (p.start_date is null or p.start_date = '' or p.start_date <= :netDate) "
            + " and (p.end_date is null or p.end_date = '' or p.end_date >= :netDate) "
            + " and (p.start_time is null or p.start_time = '' or p.start_time <= date_format(now(), '%H:%i:%s')) "
            + " and (p.end_time is null or p.end_time = '' or p.end_time >= date_format(now(), '%H:%i:%s')) "
            + " order by p.id, u.id", nativeQuery = true)
    List<Object[]> queryRiskParam(@Param("netDate") String netDate,
                                  @Param("groupID") String groupID,
                                  @Param("instClientID") String instClientID);

    /**
     * 按状态、分组、客户、预警类型、预警日期、预警级别查询预警结果（参数为空则不限）
     */
    @Query("select r from FOFRiskGroupWarnResult r where (:isActive Is Null or r.isActive = :isActive) "
            + "and (:groupID Is Null or r.fOFfundProductGroupID = :groupID) "
            + "and (:instClientID Is Null or r.instClientID = :instClientID) "
            + "and (:riskType Is Null or r.riskType = :riskType) "
            + "and (:warnDate Is Null or r.warnDate = :warnDate) "
            + "and (:warnLevel Is Null or r.warnLevel = :warnLevel) order by r.id desc")
    List<FOFRiskGroupWarnResult> queryByActive(@Param("isActive") String isActive,
                                               @Param("groupID") String groupID,
                                               @Param("instClientID") String instClientID,
                                               @Param("riskType") String riskType,
                                               @Param("warnDate") String warnDate,
                                               @Param("warnLevel") String warnLevel);
}
