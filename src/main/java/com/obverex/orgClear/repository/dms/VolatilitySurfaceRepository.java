/*
 * Fetches one volatility surface parameter row by exchange and instrument, where a null argument
 * drops that filter.
 */
package com.obverex.orgClear.repository.dms;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.dms.TVolatilitySurface;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * With both arguments null every row matches, and because findByCondition returns a single entity,
 * more than one match makes the call fail instead of picking one.
 */
@Repository("volatilitySurfaceRepository")
@EntityClass(entityClass = TVolatilitySurface.class)
public interface VolatilitySurfaceRepository extends CrudRepository<TVolatilitySurface, Long> {

    /**
     * 获取波动率参数表记录
     * 
     * @param exchId
     * @param instrumentId
     * @return
     */
    @Query("select v from TVolatilitySurface v where  (v.exchId = :exchId or :exchId is null)  AND  (v.instrumentId = :instrumentId or  :instrumentId is null) ")
    TVolatilitySurface findByCondition(@Param("exchId") String exchId, @Param("instrumentId") String instrumentId);

}
