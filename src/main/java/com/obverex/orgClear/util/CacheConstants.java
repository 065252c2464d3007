/*
 * Groups string prefixes for cache keys. Each ends with a colon so a caller can append its own
 * identifier, for example the rtnorder prefix followed by an id.
 */
package com.obverex.orgClear.util;

public interface CacheConstants {
	
	public static final String EXANTERISK_POSITION_MAP_PREFIX = "exanterisk.position.map:";

	public static final String EXANTERISK_RTNORDER_PREFIX = "exanterisk.rtnorder:";
	
	public static final String EXANTERISK_INSTRUMENTRISKRESULT_MAP_PREFIX = "exanterisk.instrumentriskresult.map:";
	
	public static final String EXANTERISK_TRADEUSERRISKRESULT_PREFIX = "exanterisk.tradeuserriskresult:";

	/**
	 * 保存交易客户端最新行情数据
	 */
	public static final String QDIAMAPP_MD_PREFIX = "qdiamapp.marketdata:";
}
