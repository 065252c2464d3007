package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.tmp.TmpSubMoneyIO;

import java.util.List;
import java.util.Map;

/**
 * checkDate returns a String rather than a boolean, and its meaning is set by the implementation.
 * findByCondition takes its dates as Strings.
 */
@Gateway
public interface SubMoneyIOService {
	/**
	 * 添加出入金记录
	 * @param
	 */
	public SubMoneyIO add(SubMoneyIO subMoneyIO);
	
	/**
	 * 根据条件搜索出入金记录
	 * @return
	 */
	public List<TmpSubMoneyIO> findByCondition(TmpSubMoneyIO entity,String startDate,String endDate);
	
	/**
	 * 根据条件搜索出入金
	 * @param params
	 * @return
	 */
	public List<TmpSubMoneyIO> find(Map<String, Object> params);

	/**
	 * 查询所有
	 * @return
	 */
	public List<TmpSubMoneyIO> findAllList();

	/**
	 * 检查合约代码
	 * @param exchangeID
	 * @param instrumentID
	 * @return
	 */
	public List<Instrument> checkInstrumentID(String exchangeID,String instrumentID);


	/**
	 * 检查日期
	 * @param date
	 * @return
	 */
	public String checkDate(String date);
}
