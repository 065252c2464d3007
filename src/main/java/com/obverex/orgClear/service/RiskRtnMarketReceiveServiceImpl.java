/*
 * Fans cached market snapshots out to the shared return queue. The set of position instruments is
 * read from the global cache, and each instrument's snapshot is fetched under the market-data
 * prefix. For each snapshot found, RiskIceService is told about the instrument. Then one entry per
 * investor in QueueService.investorTable is added to QueueService.rtnDataqueue. Nothing is emitted
 * on the collector itself.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.ice.RiskIceService;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskRtnMarketReceiveService;
import com.obverex.orgClear.util.Constants;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.springframework.util.StringUtils;

@Named("riskRtnMarketReceiveService")
public class RiskRtnMarketReceiveServiceImpl implements RiskRtnMarketReceiveService {
	
	@Inject
	private FrameworkCacheService globalCacheService;
	/**
	 * Taken from the application context at construction; transient keeps it out of any Java
	 * serialization of the service.
	 */
	private transient Gson gson = ApplicationUtils.getService(Gson.class);

	private final Log logger = LogFactory.getLog(getClass()); 
	
	/**
	 * For every cached instrument with a market snapshot, queues one "riskMarket" entry per
	 * investor table entry. For example, 3 instruments and 4 entries give 12. Each snapshot also goes to the pre-risk
	 * engine, while it runs.
	 */
	@Override
	public void stormCollectorEmit(SpoutOutputCollector collector, List<Object> tuple) {
		// Any exception is logged and ends the whole pass, so instruments after the failing one
		// are not processed in that call.
		try {
			
			
			String posinstrumentstr = globalCacheService.get("riskstorm.cache.posiInstrumentdata:");
			if(!StringUtils.isEmpty(posinstrumentstr)){
				// Only the keys of this table are used, as instrument keys; its values are
				// ignored.
				Hashtable<String,String> posinstrumentTable = gson.fromJson(posinstrumentstr,Hashtable.class);
				Set<String> keysPoiIns = posinstrumentTable.keySet();
				Iterator<String> it = keysPoiIns.iterator();
				while(it.hasNext()){
					/**
					 * 获取行情
					 */
					String key=it.next();
					// An instrument with no cached snapshot is skipped entirely, with no
					// notification and no queue entries.
					String jsonstr = globalCacheService.get(Constants.CACHE_MD_PREFIX+key );
					if(StringUtils.isEmpty(jsonstr)){
						continue;
					}
					RiskIceService.rtnMarket(key);
					/**
					 * 向队列中添加信息 内容为行情  投资者为：交易员
					 */
					Iterator<?> it2 = QueueService.investorTable.keySet().iterator();
					while(it2.hasNext()){
						String key2 = (String)it2.next();
						SyncInvestor value2 = (SyncInvestor) QueueService.investorTable.get(key2);
						// The snapshot JSON is parsed again for each investor, so every queued
						// entry holds its own MarketDataSnapshot object; the entry uses the
						// brokerage firm ID and the trader ID as its two identity fields.
						QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity<>(QueueService.tradingday, "riskMarket", value2.getBrokerageFirmID() , value2.getTraderID(), "", "", "", "",gson.fromJson(jsonstr, MarketDataSnapshot.class)));
					}
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		
		
	}

}
