/*
 * Declares the operations for stock-option and spot fee-rate settings: reading every row as a
 * TmpStocProductFeeSetObject view, two sources of dropdown data, a filtered search, and create,
 * update and delete. Saving takes a StockProductFeeSet entity but returns the view type, while
 * update returns the entity. Only delete declares ServiceException, and it takes a boxed Long id.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;
import com.obverex.orgClear.tmp.TmpStocProductFeeSetObject;
import com.obverex.orgClear.tmp.TmpStockProductFeeSetPullDownDatas;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * Carries the framework's Gateway annotation, like the other service interfaces next to it.
 */
@Gateway
public interface StockProductFeeSetService {
	
	/**
	 * 获取股票期权  现货手续费费率静态表数据(合约费用设置界面使用)
	 * @param
	 * @return
	 */
	public List<TmpStocProductFeeSetObject> getAllStockProductFeeSetData();
	
	
	/**
	 * 获取下拉框数据(供包装合约费用设置对类TmpStocProductFeeSetObject使用)
	 * @param
	 * @return
	 */
	public TmpStockProductFeeSetPullDownDatas getPullDownDatas();

	/**
	 * 获取模态框下拉框数据(供模态框使用)
	 * @param :
	 * @return
	 */
	TmpStockProductFeeSetPullDownDatas getModalPullDownDatas();

	/**
	 * 根据特定条件查询合约费用信息
	 * @param tsstdObject
	 * @return
	 */
	public List<TmpStocProductFeeSetObject> findStockProductFeeSetEntity(TmpStocProductFeeSetObject tsstdObject);

	/**
	 * 删除合约费用信息
	 * @param
	 */
	public void deleteStockProductFeeSetEntity(@NotNull Long id) throws ServiceException;

	/**
	 * 增加合约费用信息
	 * @param
	 */
	public TmpStocProductFeeSetObject saveStockProductFeeSetEntity(StockProductFeeSet tsstdObject);

	/**
	 * 修改合约费用信息
	 * @param tsstObject
	 */
	public StockProductFeeSet updateStockProductFeeSetEntity(StockProductFeeSet tsstObject);
}
