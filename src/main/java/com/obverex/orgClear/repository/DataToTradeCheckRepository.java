/*
 * Deletes and looks up DataToTradeCheck records by settle date, operate type and operate info. In
 * both lookups a null argument turns that filter off.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.system.DataToTradeCheck;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("dataToTradeCheckRepository")
@EntityClass(entityClass=DataToTradeCheck.class)
public interface DataToTradeCheckRepository extends CrudRepository<DataToTradeCheck, Long>{

    /**
     * Removes all rows for the date and type, whatever their operateInfo, and returns how many
     * were deleted. Null arguments delete nothing.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from DataToTradeCheck s where s.settleDate = :settleDate and s.operateType =:operateType ")
    int deleteDataToTradeCheck(@Param("settleDate") String settleDate ,@Param("operateType") String operateType);

    /**
     * Single-result form of findByQuery. It returns null when no row matches, and Spring Data
     * throws when more than one does. Because nulls widen the match, callers should pass all three
     * values to use it as a key lookup.
     */
    @Query("select o from DataToTradeCheck o where (o.settleDate = :settleDate or :settleDate is null) and "
    		+ "(o.operateType =:operateType or :operateType is null )and "
    		+ "( o.operateInfo =:operateInfo or :operateInfo is null ) ")
	DataToTradeCheck findByPk(@Param("settleDate")String settleDate,@Param("operateType") String operateType,
									@Param("operateInfo")String operateInfo);
    /**
     * Same filter as findByPk, but it returns every match, so several rows cause no error.
     */
    @Query("select o from DataToTradeCheck o where (o.settleDate = :settleDate or :settleDate is null) and "
    		+ "(o.operateType =:operateType or :operateType is null )and "
    		+ "( o.operateInfo =:operateInfo or :operateInfo is null ) ")
	List<DataToTradeCheck> findByQuery(@Param("settleDate")String settleDate,@Param("operateType") String operateType,
									@Param("operateInfo")String operateInfo);
}
