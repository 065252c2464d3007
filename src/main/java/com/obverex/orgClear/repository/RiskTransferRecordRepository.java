package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.RiskTransferRecord;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 子母基金级联数据的传输记录（每个子基金节点、表一条）
 */
@Repository("riskTransferRecordRepository")
@EntityClass(entityClass = RiskTransferRecord.class)
public interface RiskTransferRecordRepository extends CrudRepository<RiskTransferRecord, Long> {

    /**
     * 按条件查询传输记录（参数为空则不限）
     */
    @Query("select r from RiskTransferRecord r where (:instClientID Is Null or r.instClientID = :instClientID) "
            + "and (:fofInstClientID Is Null or r.fofInstClientID = :fofInstClientID) "
            + "and (:fofFundID Is Null or r.fofFundID = :fofFundID) "
            + "and (:tableName Is Null or r.tableName = :tableName) order by r.id asc")
    List<RiskTransferRecord> findByCondition(@Param("instClientID") String instClientID,
                                             @Param("fofInstClientID") String fofInstClientID,
                                             @Param("fofFundID") String fofFundID,
                                             @Param("tableName") String tableName);
}
