package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionContracts;
import com.obverex.orgClear.tmp.TmpStockTradingVarietiesRestrictionList;
import com.obverex.orgClear.tmp.TmpStockVarietySet;

import java.util.List;

/**
 * The save, update and delete methods return a boolean and can also throw ServiceException, so
 * callers must handle both outcomes. deleteAll takes no filter and declares no checked exception.
 */
@Gateway
public interface StockTradingVarietiesRestrictionService {
	
	/**
	 * 保存限制品种数据
	 * @return
	 * @throws com.dev.framework.core.exception.ServiceException
	 */
	public boolean saveStockTradingVarietiesRestriction(TmpStockTradingVarietiesRestrictionList TVarietiesList, String listBrokerID) throws ServiceException;
	
	/**
	 * 更新资金账户交易限制品种设置
	 * @param TVarietiesList
	 * @param listBrokerID
	 * @return boolean
	 * @throws com.dev.framework.core.exception.ServiceException
	 */
	public boolean updateStockTradingVarietiesRestriction(TmpStockTradingVarietiesRestrictionList TVarietiesList, String listBrokerID) throws ServiceException;
	
	
	/**
	 * 删除资金账户交易限制品种
	 * @param id   id
	 * @return
	 * @throws com.dev.framework.core.exception.ServiceException
	 */
	public boolean deleteStockTradingVarietiesRestrictionByID(Integer id) throws ServiceException;
	
	/**
	 * 删除所有
	 */
	public void deleteAll();
	
	/**
	 * 将所有股票类型的持仓限制放到一个二维数组里面
	 * @param
	 * @throws com.dev.framework.core.exception.ServiceException
	 */
	public List<List<StockTradingVarietiesRestrictionContracts>> tieldAllStockGroup2ContractList() throws ServiceException;
	
	/**
	 * 根据资金账户设置所有股票品种
	 * @param fundID
	 * @param brokerIDData
	 */
	public void tradingRightRTE(String fundID,String brokerIDData);

	/**
     * 资金账户查询所有股票品种
     * @param fundID
     * @param brokerID
     * @throws com.dev.framework.core.exception.ServiceException
     */
	public List<TmpStockVarietySet> findStockByBrokerIDAndFundID(String fundID,String brokerID) throws ServiceException;
}
