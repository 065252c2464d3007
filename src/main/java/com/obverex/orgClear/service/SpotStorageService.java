package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.tradeparam.SpotStorage;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
 * delete returns nothing, unlike SpotTradeService.delete, so callers cannot learn the outcome from
 * the return value. uploadExcel declares the checked ServiceException and IOException, and every
 * caller must catch or rethrow both.
 */
@Gateway
public interface SpotStorageService {
	
	/**
	 * 新增
	 * @param spotStorage
	 * @return
	 */
	public SpotStorage add(@NotNull SpotStorage spotStorage);
	
	/**
	 * 修改
	 * @param spotStorage
	 * @return
	 */
	public SpotStorage update(@NotNull SpotStorage spotStorage);
	
	/**
	 * 根据ID删除
	 * @param id
	 */
	public void delete(@NotNull long id);
	
	/**
	 * 根据条件查询
	 * @return
	 */
	public List<SpotStorage> findByQuery(SpotStorage spotStorage, String startDate, String endDate);

    /**
     * 现货仓单导入
     * @param in
     * @return
     * @throws ServiceException
     * @throws IOException
     */
    public Map<String, String> uploadExcel(InputStream in)
            throws ServiceException, IOException;
}
