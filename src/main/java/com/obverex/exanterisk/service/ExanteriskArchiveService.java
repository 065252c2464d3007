/*
 * Declares one operation that wipes stored trading and risk data.
 */
package com.obverex.exanterisk.service;

public interface ExanteriskArchiveService {
	/**
	 * 程序初始化清除今日委托，今日成交、交易用户风控计算结果数据、合约风控计算结果数据
	 */
	void clean();
}
