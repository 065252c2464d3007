/*
 * Serializes number generation per instance: getSerialNumber locks the object and returns whatever
 * the subclass's process builds.
 */
package com.obverex.orgClear.util;

/**
 * 
* @ClassName: SerialNumber 
* @Description: 流水号生成抽象类，具体生成规则由子类的process实现
 */
abstract class SerialNumber {
	public synchronized String getSerialNumber(){
		return process();
	}
	
	protected abstract String process();
}
