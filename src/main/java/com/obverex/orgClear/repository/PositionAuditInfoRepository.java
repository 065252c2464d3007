package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.dailysettle.PositionAuditInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 境外持仓审核repository接口
 */
@Repository("positionAuditInfoRepository")
@EntityClass(entityClass = PositionAuditInfo.class)
public interface PositionAuditInfoRepository extends CrudRepository<PositionAuditInfo, Long> {

    /**
     * 根据子账户和机构查询境外持仓
     * @param subAccountIDs
     * @param brokerID
     * @return
     */
    @Query(nativeQuery = true, value = "SELECT o.position, o.instrument_id, o.sub_account_id FROM t_position_audit_info o  WHERE o.sub_account_id in :sql and o.inst_client_id = :brokerid ")
    List<Object[]> findSubAccOutSideInfo(@Param("sql") List<String> subAccountIDs ,@Param("brokerid") String brokerID);
}
