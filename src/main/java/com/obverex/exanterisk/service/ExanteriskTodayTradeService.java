package com.obverex.exanterisk.service;

import com.obverex.exanterisk.entity.TodayTrade;

/** 
 * 【接口】提供保存更新成交数据
 */
public interface ExanteriskTodayTradeService {

	/**
	 * 保存或更新成交数据
	 * @param todayTrade 今日成交
	 */
	TodayTrade saveOrUpdate(TodayTrade todayTrade);
}
