package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupNetValueRecord;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 分组净值记录（每个分组、客户一条）
 */
@Repository("fOFRiskGroupNetValueRecordRepository")
@EntityClass(entityClass = FOFRiskGroupNetValueRecord.class)
public interface FOFRiskGroupNetValueRecordRepository extends CrudRepository<FOFRiskGroupNetValueRecord, Long> {

    /**
     * 按分组、客户查询净值记录；交易日期为空则不限
     */
    @Query("select r from FOFRiskGroupNetValueRecord r where r.fundProductGroupID = :groupID "
            + "and r.instClientID = :instClientID and (:tradeDate Is Null or r.tradeDate = :tradeDate)")
    FOFRiskGroupNetValueRecord findByCondition(@Param("groupID") String groupID,
                                               @Param("instClientID") String instClientID,
                                               @Param("tradeDate") String tradeDate);
}
