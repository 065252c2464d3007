package com.obverex.orgClear.iceApi;

/**
 * initsAllRedisData reports success as a boolean, while initsAllMemoData reports nothing back.
 */
public interface RiskInitsDataService {
	/**
	 * @Description 初始化所有的基础数据去redis, 启动时调用
	 */
	boolean initsAllRedisData();

	/**
	 * @Description 初始化所有的基础数据, 交易日切换时调用
	 */
	void initsAllMemoData();

	/**
	 * 获取交易日
	 */
	String getTradingday();
}
