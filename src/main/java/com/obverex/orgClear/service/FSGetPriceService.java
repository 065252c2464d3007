/*
 * Manages HisFixedTimeMarketData records together with a fixed settlement time held as a String,
 * which getTime reads and setTime writes.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.his.HisFixedTimeMarketData;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * 固定结算价管理
 *
 */
@Gateway
public interface FSGetPriceService {
	
	public HisFixedTimeMarketData add(HisFixedTimeMarketData hisFixedTimeMarketData);
	
	public void delete(@NotNull Long id);
	
	public HisFixedTimeMarketData update(@NotNull HisFixedTimeMarketData hisFixedTimeMarketData);
	
	public List<HisFixedTimeMarketData> findByCondition(HisFixedTimeMarketData hisFixedTimeMarketData);

	/**
	 * Returns rows for the given date string as untyped maps with String keys, not as entities.
	 */
	public List<Map<String, Object>> getAddItems(String addDate);
	/**
	 * 查询固定结算时间
	 * @return
	 */
	public String getTime();
	/**
	 * 设置固定结算时间
	 * @param time
	 * @return
	 */
	public String setTime(String time);
}
