/*
 * Writes synchronised investor risk parameters from the partition position configuration and looks
 * them up by their full key. savePartitionPositionConfig copies the configuration table in one
 * native insert, and findByQuery reads back a single row by all six key fields.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncInvestorRiskParam;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The select has no WHERE, so every row of t_partition_position_config yields one inserted row.
 * inst_client_id becomes brokerid, and investorid, exchangeid, paramdimcode, paramdimid and
 * productclass get fixed literals. status goes to paramvalbool, and limit_options picks paramtype:
 * its three listed texts give '9', 'a' and 'b', and any other text falls back to '9'. The insert
 * joins the caller's transaction or opens one and returns the number of rows inserted. findByQuery
 * fails if more than one row shares the six key values.
 */
@Repository("syncInvestorRiskParamRepository")
@EntityClass(entityClass = SyncInvestorRiskParam.class)
public interface SyncInvestorRiskParamRepository extends CrudRepository<SyncInvestorRiskParam, Long> {

    /**
     * 将t_partition_position_config表的全部配置同步到风险参数表中，限额性质映射为参数类型
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_investorriskparam(brokerid, investorid, exchangeid, paramdimcode, paramdimid, productclass, paramtype, paramvalbool) "
            + "select c.inst_client_id , " + "'00000000', " + " 'default', " + "'0', " + "'default', " + " '0', "
            + "case when c.limit_options = '限仓设置' then '9' "
            + " when c.limit_options = '限额设置' then 'a' " + "  when c.limit_options = '报撤单比例设置' then 'b' else '9' end, "
            + "c.status " + "from t_partition_position_config c ", nativeQuery = true)
    int savePartitionPositionConfig();

    /**
     * 根据同步风险参数表的索引获取该条记录
     * 
     * @param brokerID
     * @param traderID
     * @param exchID
     * @param paramDimCode
     * @param productClass
     * @param paramType
     * @return
     */
    @Query("select s from SyncInvestorRiskParam s where (s.brokerID = :brokerID) " + " and (s.traderID = :traderID) "
            + " and (s.exchID = :exchID) " + " and (s.paramDimCode = :paramDimCode) "
            + " and (s.productClass = :productClass) " + " and (s.paramType = :paramType) ")
    SyncInvestorRiskParam findByQuery(@Param("brokerID") String brokerID, @Param("traderID") String traderID,
            @Param("exchID") String exchID, @Param("paramDimCode") String paramDimCode,
            @Param("productClass") String productClass, @Param("paramType") String paramType);
}
