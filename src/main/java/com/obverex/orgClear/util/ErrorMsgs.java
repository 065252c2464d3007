package com.obverex.orgClear.util;

/**
 * 各种异常提示
 *
 */
public class ErrorMsgs {
	
	/**  导入文件格式错误提示  */
	public static final String ERROR_FILE = "导入文件格式错误!";
	
	/** 指定的交易所不存在提示 */
	public static final String ERROR_EXCHANGE_NOTEXIST = "导入文件交易所代码不存在!";
	
	/** 指定的合约代码不存在提示 */
	public static final String ERROR_INSTRUMENT_NOTEXIST = "导入文件合约代码不存在!";
	
}
