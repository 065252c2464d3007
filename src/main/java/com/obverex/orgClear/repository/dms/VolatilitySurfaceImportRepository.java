/*
 * Looks up imported volatility surface records by exchange, instrument, surface type and status,
 * and each method picks the newest record in its own way. findByInstrumentId sorts matches by
 * createDatetime, newest first, while findByCondition and findByLastVolatilityType treat the
 * highest id as newest, so the two choices agree only while ids grow in creation order.
 * findLastPublishByInstrumentId ignores status and returns the largest publishDateTime, or null
 * when nothing matches. findByVolId returns a record only if it currently has the given status,
 * and null otherwise.
 */
package com.obverex.orgClear.repository.dms;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.dms.VolatilitySurfaceImport;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findByCondition returns at most one row because its outer query matches the single id chosen by
 * max(v.id); when nothing matches, the subquery yields null and the method returns null.
 * findByLastVolatilityType groups by exchange and instrument and keeps the largest id in each
 * group. For example, if one instrument has ids 3 and 7 for the type and another has id 5, it
 * returns records 7 and 5. findAllVolatilitySurfaceImport applies no filter and no ordering.
 */
@Repository("volatilitySurfaceImportRepository")
@EntityClass(entityClass = VolatilitySurfaceImport.class)
public interface VolatilitySurfaceImportRepository extends CrudRepository<VolatilitySurfaceImport, Long> {

    /**
     * 按状态获取promise文件
     * 
     * @param exchId
     * @param instrumentId
     * @param volatilityType
     * @param volatilityStatus
     * @return
     */
    @Query("select v from VolatilitySurfaceImport v where v.exchId = :exchId and v.instrumentId = :instrumentId and v.volatilityType = :volatilityType  and Volatility_Status = :volatilityStatus order by createDatetime desc")
    List<VolatilitySurfaceImport> findByInstrumentId(@Param("exchId") String exchId,
            @Param("instrumentId") String instrumentId, @Param("volatilityType") String volatilityType,
            @Param("volatilityStatus") String volatilityStatus);
    
    /**
     * 获取promise文件
     * 
     * @param exchId
     * @param instrumentId
     * @param volatilityType
     * @param volatilityStatus
     * @return
     */
    @Query(value = " select * from t_volatility_surface_import c where c.id=("
            + "select max(v.id) from t_volatility_surface_import v where v.Exch_ID = :exchId  and v.Instrument_ID = :instrumentId "
            + "and v.Volatility_Type = :volatilityType  "
            + "and Volatility_Status = :volatilityStatus"
            + ") ", nativeQuery = true)
    VolatilitySurfaceImport findByCondition(@Param("exchId") String exchId, @Param("instrumentId") String instrumentId,
            @Param("volatilityType") String volatilityType, @Param("volatilityStatus") String volatilityStatus);

    /**
     * 
     * @param volatilityType
     * @return
     */
    // 获取当前模型最新的品种数据
    @Query("select v from VolatilitySurfaceImport v where v.id in "
            + "(select max(tmp.id) from VolatilitySurfaceImport tmp where tmp.volatilityType = :volatilityType group by tmp.exchId,tmp.instrumentId) ")
    List<VolatilitySurfaceImport> findByLastVolatilityType(@Param("volatilityType") String volatilityType);

    /**
     * 查询全部导入记录
     * 
     * @return
     */
    @Query("select c from VolatilitySurfaceImport c ")
    List<VolatilitySurfaceImport> findAllVolatilitySurfaceImport();

    /**
     * 获取曲面上次发布时间
     * 
     * @param exchId
     * @param instrumentId
     * @param volatilityType
     * @return
     */
    @Query("select MAX(v.publishDateTime) from VolatilitySurfaceImport v where v.exchId = :exchId and v.instrumentId = :instrumentId and v.volatilityType = :volatilityType order by createDatetime desc")
    String findLastPublishByInstrumentId(@Param("exchId") String exchId, @Param("instrumentId") String instrumentId,
            @Param("volatilityType") String volatilityType);

    /**
     * 获取id一致的promise曲面的当前状态下的promise文件
     * 
     * @param id
     * @param volatilityStatus
     * @return
     */
    @Query("select c from VolatilitySurfaceImport c where c.id = :id and c.volatilityStatus = :volatilityStatus ")
    VolatilitySurfaceImport findByVolId(@Param("id") long id, @Param("volatilityStatus") String volatilityStatus);

}
