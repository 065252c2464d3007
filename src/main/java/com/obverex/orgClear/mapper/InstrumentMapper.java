/*
 * Reads and updates instrument rows: a paged, sortable search that returns typed Instrument
 * objects, and a one-statement update of the position type.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.tradeparam.Instrument;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InstrumentMapper {
	
	/**
	 * 更新所有的持仓类型
	 */
	int updatePositionType(@Param("type") String type);
	
	/**
	 * The Java parameter exchangeID is bound as exchID. The mapped statement sees only exchID, so
	 * renaming the Java parameter changes nothing there.
	 */
	List<Instrument> findByCondition(
			@Param("exchID") String exchangeID,
			@Param("productID") String productID,
			@Param("optionSeriesID") String optionSeriesID,
			@Param("instrumentID") String instrumentID,
			@Param("productType") String productType,
			@Param("instrumentStatus") String instrumentStatus,
			FrameworkPageable pageable,
			@Param("orderType") Integer orderType,
			@Param("orderWay") Integer orderWay
			);
}
