/*
 * One void check that is handed a Storm SpoutOutputCollector and returns nothing.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * 查询直接权益有没有更新
 */
@Gateway
public interface RiskDmsRightDetailService {
	void  chkRiskDmsRightDetailIsNewParam( final SpoutOutputCollector collector);
	
}
