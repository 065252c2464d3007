/*
 * Runs a command through a ShellHelper opened with the given url and credentials, logging it
 * first. Returns exec's result, or 4 after logging the message whenever any exception is thrown.
 */
package com.obverex.orgClear.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShellUtil {
	
	private final static Logger logger = LoggerFactory.getLogger(ShellUtil.class);
	
	public static int run(String command,String url, String user, String password){
		
		logger.info("######    调用交易脚本，验证上层   ######");
		logger.info("######    " + command);
		
		
		ShellHelper executor = new ShellHelper(url, user, password);
		
		try{
			logger.info("######    调用交易脚本，验证上层   结束   ######");
			return executor.exec(command);
		}
	    // Catch All Exceptions!!!
		catch (Exception e) {
			logger.error(e.getMessage());
			return 4;
		}
	}
}
