package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.tradeparam.SpotTrade;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * delete returns an int here, while SpotStorageService.delete is void. findByQuery takes startDate
 * and endDate as plain Strings, so caller and implementation must agree on their format.
 */
@Gateway
public interface SpotTradeService {
	
	/**
	 * 新增
	 * @param spotTrade
	 * @return
	 */
	public SpotTrade add(@NotNull SpotTrade spotTrade);
	
	/**
	 * 修改
	 * @param spotTrade
	 * @return
	 */
	public SpotTrade update(@NotNull SpotTrade spotTrade);
	
	/**
	 * 根据ID删除
	 * @param id
	 */
	public int delete(@NotNull long id);
	
	/**
	 * 根据条件查询
	 * @return
	 */
	public List<SpotTrade> findByQuery(SpotTrade spotTrade,String startDate, String endDate);

	/**
	 * 现货仓单导入
	 * @param in
	 * @return
	 * @throws com.dev.framework.core.exception.ServiceException
	 * @throws java.io.IOException
	 */
	public Map<String, String> uploadExcel(InputStream in)
			throws ServiceException,IOException;
}
