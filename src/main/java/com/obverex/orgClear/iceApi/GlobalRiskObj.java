/*
 * Holds process-wide static state for the Ice risk connection: a Gson instance, proxies, adapter,
 * connection, per-user credential arrays, flags and a one-time initializer. Several fields are
 * filled when the class loads, from the application context and system configuration, so both must
 * be ready before this class is first used.
 */
package com.obverex.orgClear.iceApi;

import Ice.Connection;
import Ice.Identity;
import Ice.ObjectAdapter;
import Ice.ObjectPrx;

import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderApiPrx;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrx;

public class GlobalRiskObj {
	public static transient Gson gson = ApplicationUtils.getService(Gson.class);
	public static String  CN_ICE_FIX_LOGIN_UID = "Obverex_RiskStorm";
	public static String zookeeperStatus = SystemConfigProperties.getProperty("zookeeper.enabled");//zookeeper 是否开启
	public static boolean bgLockMutex = false;
	
	public static ObjectPrx prx = null;
	public static QdamIceTraderApiPrx sender = null;
	public static QdamIceTraderSpiPrx receiver = null;
	public static ObjectAdapter adapter = null;
	public static Identity identity = null;
	
	public static Connection connection = null;
	
	public static boolean iceIsConnect = true;
	public static String[] ice_brokerID;   
	public static String  ice_brokerIDS=""; 
	public static String[]  ice_userid;
	public static String[]  ice_userpwd;
	public static int[] SessionID;           //用户登录后的SessionID  
	public static boolean initflag = false;
	
	/**
	 * Synchronized on the class, so concurrent first calls load memory data once; initflag is set
	 * only after loading returns, so an exception leaves it false and a later call retries.
	 */
	public static  synchronized void initApp(){
		if(!initflag){
			RiskInitsDataService riskInitsDataService = ApplicationUtils.getService(RiskInitsDataService.class);
			riskInitsDataService.initsAllMemoData();
			initflag = true;
		}
	}

}
