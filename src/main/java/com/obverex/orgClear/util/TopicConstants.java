/*
 * Holds messaging topic names: one complete topic and one prefix ending in an underscore.
 */
package com.obverex.orgClear.util;

public class TopicConstants {
	/**
	 * 头寸预处理Topic
	 */
	public static final String QDIAMAPP_INPUTORDER ="qdiamapp_inputorder";
	/**
	 * 组合委托报文
	 */
	public static final String EXANTERISK_ORDERMSG_PREFIX = "exanterisk_ordermsg_";
}
