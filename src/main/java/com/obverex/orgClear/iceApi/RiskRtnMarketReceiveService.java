package com.obverex.orgClear.iceApi;

import java.util.List;

import org.apache.storm.spout.SpoutOutputCollector;

/**
 * objects has the List<Object> shape that SpoutOutputCollector.emit takes as tuple values.
 */
public interface RiskRtnMarketReceiveService {
	/**
	 * @Description 监控行情数据，是否被取完
	 * @Param spoutEmitter
	 * @Param objects
	 */
	void stormCollectorEmit(SpoutOutputCollector spoutEmitter, List<Object> objects);
}
