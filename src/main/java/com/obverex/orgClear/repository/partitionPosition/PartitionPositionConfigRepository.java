/*
 * Reads partition position configuration rows by trading client, status or limitOptions, where a
 * null instClientID or status means that field is not filtered, so findByQuery returns every row
 * when both are null.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.PartitionPositionConfig;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findByLimitOptions always filters on limitOptions, so a null there matches nothing, but a null
 * instClientID lets rows of every client match. Since it returns one entity, two matching clients
 * make the call fail.
 */
@Repository("partitionPositionConfigRepository")
@EntityClass(entityClass = PartitionPositionConfig.class)
public interface PartitionPositionConfigRepository extends CrudRepository<PartitionPositionConfig, Long> {
    /**
     * 通过交易账户、状态进行查询
     * 
     * @param instClientID
     * @param status
     * @return
     */
    @Query("select p from PartitionPositionConfig p where (p.status = :status or :status is null) "
            + " and (p.instClientID = :instClientID or :instClientID is null) ")
    List<PartitionPositionConfig> findByQuery(@Param("instClientID") String instClientID,
            @Param("status") String status);

    /**
     * 通过交易账户和限额性质查询
     * 
     * @param instClientID
     * @param limitOptions
     * @return
     */
    @Query("select p from PartitionPositionConfig p where (p.limitOptions = :limitOptions) "
            + " and (p.instClientID = :instClientID or :instClientID is null) ")
    PartitionPositionConfig findByLimitOptions(@Param("instClientID") String instClientID,
            @Param("limitOptions") String limitOptions);
}
