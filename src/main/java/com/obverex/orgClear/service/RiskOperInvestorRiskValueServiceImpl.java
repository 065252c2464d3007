/*
 * Picks out the investor risk control values that need to be pushed downstream and emits them as
 * Storm tuples. The repository is queried for two fixed risk codes, large-order and frequent-order
 * calculation. A value is kept only if it is new or its integer control value changed since the
 * previous call. Previous values survive between calls as a JSON map in the global cache, and
 * getNeedHandelRiskValue both reads and rewrites that map. initInvestorRiskValue runs the steps in
 * order: codes, values, filter, emit.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.sync.OperInvestorRiskValue;
import com.obverex.orgClear.enums.RiskCodeEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskOperInvestorRiskValueService;
import com.obverex.orgClear.repository.OperInvestorRiskValueRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

@Named("riskOperInvestorRiskValueService")
public class RiskOperInvestorRiskValueServiceImpl implements RiskOperInvestorRiskValueService {
	
	private final Log logger = LogFactory.getLog(getClass());
	
	@Inject
	private OperInvestorRiskValueRepository operInvestorRiskValueRepository;
	@Inject
	private FrameworkCacheService globalCacheService;
	/**
	 * Taken from the application context when the instance is built; it is used only for emitted
	 * payloads, while the cache JSON goes through GlobalRiskObj.gson.
	 */
	private Gson gson = ApplicationUtils.getService(Gson.class);

	@Override
	public void initInvestorRiskValue(SpoutOutputCollector collector) {
		
		List<String> riskCodeList = getControRiskCode();
		
		List<OperInvestorRiskValue> riskValueList = getControlRiskValue(riskCodeList);
		
		List<OperInvestorRiskValue> needHandleList = getNeedHandelRiskValue(riskValueList);
		
		sendDataStream(collector,needHandleList);
		
	}
	
	/**
	 * Keys every value by six fields, starting from the map cached by the last call. A key not yet
	 * in the map is added and returned. A key already present is returned only if compareRiskValue
	 * reports a change, for example cached 5 and new 6, and its cached value is replaced. Cached 5
	 * and new 5 is skipped. Keys that no longer appear in the input stay in the map.
	 */
	public List<OperInvestorRiskValue> getNeedHandelRiskValue(List<OperInvestorRiskValue> riskValuesList) {
		List<OperInvestorRiskValue> resultList = new ArrayList<>();
		Map<String,OperInvestorRiskValue> oldRiskValueMap = new HashMap<>();
		String cashKey = globalCacheService.get("riskstorm.cache.RiskInvestorRiskValue:");
		// With no cached map, every input value counts as new and is returned.
		if(!StringUtils.isEmpty(cashKey))
		{
			oldRiskValueMap = GlobalRiskObj.gson.fromJson(cashKey, new TypeToken<HashMap<String, OperInvestorRiskValue>>(){}.getType());
		}
		
		for(OperInvestorRiskValue riskValue : riskValuesList)
		{
			// The key format must stay identical across calls, or every value would look new again
			// after a change.
			String key = riskValue.getBrokerID() + "#" + riskValue.getInvestorID() + "#" + riskValue.getRiskCode() + "#" 
						+ riskValue.getRiskDimType() + "#" + riskValue.getRiskDimID() + "#" + riskValue.getProductClass();
			if(oldRiskValueMap.containsKey(key))
			{
				if(compareRiskValue(oldRiskValueMap.get(key),riskValue))
				{
					oldRiskValueMap.put(key, riskValue);
					resultList.add(riskValue);
				}
			}
			else
			{
				oldRiskValueMap.put(key, riskValue);
				resultList.add(riskValue);
			}
		}
		//在这里可以放入缓存中
		if(!oldRiskValueMap.isEmpty())
		{
			// Written only when the map is non-empty, so an empty input with no prior cache leaves
			// the cache key absent.
			globalCacheService.put("riskstorm.cache.RiskInvestorRiskValue:", GlobalRiskObj.gson.toJson(oldRiskValueMap));
		}
		return resultList;
	}

	/**
	 * Returns true only when the two integer control values differ by compareTo; changes in any
	 * other field do not make a value count as changed.
	 */
	private boolean compareRiskValue(OperInvestorRiskValue oldRiskValue, OperInvestorRiskValue newRiskValue) {
		boolean flag = false;
		
		if(oldRiskValue.getRiskCtrlValInt().compareTo(newRiskValue.getRiskCtrlValInt()) != 0)
		{
			flag = true;
		}
		
		return flag;
	}

	private List<OperInvestorRiskValue> getControlRiskValue(List<String> riskCodeList) {
		return this.operInvestorRiskValueRepository.getControlInvestorRiskValue(riskCodeList);
	}

	/**
	 * This fixed pair of codes is the only filter passed to the repository query.
	 */
	private List<String> getControRiskCode() {
		List<String> resultList = new ArrayList<>();
		
		resultList.add(RiskCodeEnum.CN_LARGE_ORD_CAL.getStringValue());
		
		resultList.add(RiskCodeEnum.CN_FREQUENT_ORD_CAL.getStringValue());
		
		return resultList;
	}
	
	/**
	 * Emits one tuple per value: broker ID, investor ID, and JSON of an entity typed
	 * "riskInvestorRiskValue" stamped with the current QueueService trading day. A null or empty
	 * list emits nothing.
	 */
	public void sendDataStream(SpoutOutputCollector collector,List<OperInvestorRiskValue> riskValuesList) {
		if(null == riskValuesList || riskValuesList.isEmpty())
		{
			return ;
		}
		
		for(OperInvestorRiskValue riskValue : riskValuesList)
		{
			collector.emit(new Values(riskValue.getBrokerID(),riskValue.getInvestorID(),gson.toJson(new CQdpFtdcFieldEntity<>(
					QueueService.tradingday, "riskInvestorRiskValue", riskValue.getBrokerID(), 
					riskValue.getInvestorID(), "", "", "", "", null,null ,riskValue))));
		}
		
	}

}
