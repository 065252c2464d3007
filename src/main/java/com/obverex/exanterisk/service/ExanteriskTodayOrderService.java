package com.obverex.exanterisk.service;

import com.obverex.exanterisk.entity.TodayOrder;

/**
 * 【接口】提供保存更新委托数据
 */
public interface ExanteriskTodayOrderService {

	/**
	 * 保存或更新委托数据
	 * @param todayOrder 今日委托
	 */
	TodayOrder saveOrUpdate(TodayOrder todayOrder);
}
