/*
 * Keeps in-memory thresholds for large and for frequent order cancellation in step with the
 * repository, and raises warnings when an investor's counted value reaches its threshold. The
 * spout side reloads warning-type anomaly records and expands "default" exchange records to every
 * exchange in the dictionary. It adds new or changed entries to the shared QueueService maps,
 * removes stale ones, and re-emits cached risk values that match each added or changed entry. The
 * bolt side looks up the threshold for an incoming risk value by broker#investor#exchange. When
 * the value is at or above the threshold, it builds, saves and emits a warning.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.sync.OperInvestorRiskValue;
import com.obverex.orgClear.enums.AbnormalTypeEnum;
import com.obverex.orgClear.enums.InputIdEnum;
import com.obverex.orgClear.enums.RiskCodeEnum;
import com.obverex.orgClear.enums.RiskControlTypeEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskLargeAndFrequentCancleOrderService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.AnomalyExchInfoRepository;
import com.obverex.orgClear.util.Constants;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

@Named("riskLargeAndFrequentCancleOrderService")
public class RiskLargeAndFrequentCancleOrderServiceImpl implements RiskLargeAndFrequentCancleOrderService {
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	private final Log logger = LogFactory.getLog(this.getClass());

	@Inject
	private AnomalyExchInfoRepository anomalyExchInfoRepository;
	@Inject
	private FrameworkCacheService globalCacheService;
	@Inject
	private AnomalyExchInfoService anomalyExchInfoService;

	/**
	 * Used for the spout-side emit; other serialisation here goes through GlobalRiskObj.gson.
	 */
	private Gson gson = ApplicationUtils.getService(Gson.class);

	/**
	 * Prefix for warning keys; the risk code is appended per warning.
	 */
	private String RiskLargeAndFrequentControlAction = "riskstorm.cache.RiskLargeAndFrequentControlAction:";

	@Override
	public void updateInitRiskLargeAndFrequent(SpoutOutputCollector collector) {
		// Frequent rules are refreshed before large ones; each refresh reads and updates only its
		// own map.
		updateInitFrequentInfo(collector);
		updateInitLargeInfo(collector);
	}

	@Override
	public void calcRiskLargeAndFrequentControl(BasicOutputCollector collector, String BrokerID, String InvestorID,
			CQdpFtdcFieldEntity<?> dataObj) {
		OperInvestorRiskValue riskValue = (OperInvestorRiskValue) dataObj.object3;
		// Only entities typed "riskInvestorRiskValue" that carry a value in object3 are handled;
		// anything else is ignored.
		if (!("riskInvestorRiskValue").equals(dataObj.type) || null == riskValue) {
			return;
		}
		handleLargeOrdCal(collector, riskValue);
	}

	private void handleLargeOrdCal(BasicOutputCollector collector, OperInvestorRiskValue riskValue) {
		Hashtable<String, RiskWarnResult> currriskWarnResult = new Hashtable<String, RiskWarnResult>();

		// Pipe-separated dimension: part 0 is the exchange and part 1 the instrument; a warning
		// reads both parts.
		String[] rsikDimID = riskValue.getRiskDimID().split("\\|");

		// Same broker#investor#exchange format that getAnomalyMap builds, so lookups hit entries
		// loaded by the spout side.
		String key = riskValue.getBrokerID() + "#" + riskValue.getInvestorID() + "#"
				+ rsikDimID[0];// 交易所维度
		AnomalyExchInfo anomaly = null;

		// The risk code picks which threshold map to consult; any other code is ignored.
		if ((RiskCodeEnum.CN_LARGE_ORD_CAL.getStringValue()).equals(riskValue.getRiskCode())) {

			anomaly = QueueService.riskLargeCancleOrderAnomaly.get(key);
		} else if ((RiskCodeEnum.CN_FREQUENT_ORD_CAL.getStringValue()).equals(riskValue.getRiskCode())) {

			anomaly = QueueService.riskFrequentCancleOrderAnomaly.get(key);
		} else {
			return;
		}
		if (null == anomaly) {
			return;
		}

		// Fires when threshold <= count. Example: threshold 10 and count 10 warns; count 9 does
		// not.
		if (anomaly.getControlValue().compareTo(riskValue.getRiskCtrlValInt()) <= 0) {

			// 信息加入到实时计算结果中
			String riskdesc = "资金账号【" + riskValue.getInvestorID() + "】交易所代码【" + rsikDimID[0] + "】合约代码【" + rsikDimID[1]
					+ "】：" + getRiskDesc(riskValue.getRiskCode()) + riskValue.getRiskCtrlValInt() + "次，阈值为"
					+ anomaly.getControlValue().intValue() + "次，触发预警。";
			// 将异常报告加入到结果中
			RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(riskValue.getBrokerID(),
					riskValue.getInvestorID(), "18",
					"18", riskdesc, "3", "1", "1",
					"investor", "", "3");
			// The key includes the risk code and the anomaly id, so a replaced threshold record
			// gives a different key.
			String warnKey = utilGetRedisDataService.getWarnInfoKey(RiskLargeAndFrequentControlAction + riskValue.getRiskCode(),
					riskValue.getBrokerID(), riskValue.getInvestorID(), riskValue.getInvestorID(), rsikDimID[0],
					rsikDimID[1], InputIdEnum.CN_LARGE_FREQUENT.getStringValue(), anomaly.getId().toString());// 资金账号异常信息
			
			// The local result table is passed only to this call, so the emit below happens only
			// if this call puts an entry into it.
			utilGetRedisDataService.saveRiskCaclWarnInfoList(riskValue.getBrokerID(), riskValue.getInvestorID(),
					riskValue.getInvestorID(), rsikDimID[0], rsikDimID[1], "18",
					"18", riskdesc, warnKey, warnResult, currriskWarnResult);
		}
		if (currriskWarnResult.isEmpty()) {
			return;
		}
		// 将当前采集的数据经过实时计算流程计算一遍
		collector.emit(new Values(riskValue.getBrokerID(), riskValue.getInvestorID(),
				InputIdEnum.CN_LARGE_FREQUENT.getStringValue(),
				GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(new Hashtable<Object, Object>()), GlobalRiskObj.gson.toJson(currriskWarnResult), ""))));

	}

	/**
	 * Unknown codes give an empty description.
	 */
	private String getRiskDesc(String riskCode) {
		if ((RiskCodeEnum.CN_LARGE_ORD_CAL.getStringValue()).equals(riskCode)) {
			return "大额报撤单";
		}
		if ((RiskCodeEnum.CN_FREQUENT_ORD_CAL.getStringValue()).equals(riskCode)) {
			return "频繁报撤单";
		}
		return "";
	}
	
	/**
	 * Loads warning-type frequent rules, keys them, then adds or replaces entries in the shared
	 * map. Cached risk values are resent for every entry that was added or whose id changed.
	 */
	private void updateInitFrequentInfo(SpoutOutputCollector collector) {
		List<AnomalyExchInfo> anomalyList = anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue(),
				RiskControlTypeEnum.CN_RISKING_WARN.getStringValue());
		
		Map<String, RiskStromDataDictionary> frequentMap = anomalyExchInfoService.getTradeDict(Constants.FREQUENT_DICT_NUM);
		
		Map<String, AnomalyExchInfo> anomalyMap = getAnomalyMap(anomalyList, frequentMap);
		
		if (!anomalyMap.isEmpty()) {
			for (Entry<String, AnomalyExchInfo> entry : anomalyMap.entrySet()) {
				boolean flag = false;
				// An entry whose key exists with the same id is left as it is and triggers no
				// resend, even if other fields changed.
				if (!QueueService.riskFrequentCancleOrderAnomaly.containsKey(entry.getKey())) {
					flag = true;
					QueueService.riskFrequentCancleOrderAnomaly.put(entry.getKey(), entry.getValue());
				} else {
					AnomalyExchInfo anomaly = QueueService.riskFrequentCancleOrderAnomaly.get(entry.getKey());
					if (anomaly.getId().compareTo(entry.getValue().getId()) != 0) {
						flag = true;
						QueueService.riskFrequentCancleOrderAnomaly.put(entry.getKey(), entry.getValue());
					}
				}
				if (flag) {
					// 重新发送与该异常信息匹配的风险值
					sendDataStream(collector, entry.getValue());
				}
			}
		} 
		
		// Keys missing from the fresh load are dropped; an empty load clears the whole map, so no
		// frequent warnings fire afterwards.
		for (Entry<String, AnomalyExchInfo> entry : QueueService.riskFrequentCancleOrderAnomaly.entrySet()) {
			if (!anomalyMap.containsKey(entry.getKey())) {
				QueueService.riskFrequentCancleOrderAnomaly.remove(entry.getKey());
			}
		}
		
	}
	
	
	/**
	 * Same refresh as the frequent one, applied to the large-order rules and their map.
	 */
	private void updateInitLargeInfo(SpoutOutputCollector collector) {
		List<AnomalyExchInfo> anomalyList = anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue(),
				RiskControlTypeEnum.CN_RISKING_WARN.getStringValue());
		
		Map<String, RiskStromDataDictionary> largeMap = anomalyExchInfoService.getTradeDict(Constants.LARGE_DICT_NUM);
		
		Map<String, AnomalyExchInfo> anomalyMap = getAnomalyMap(anomalyList, largeMap);
		
		if (!anomalyMap.isEmpty()) {
			for (Entry<String, AnomalyExchInfo> entry : anomalyMap.entrySet()) {
				boolean flag = false;
				if (!QueueService.riskLargeCancleOrderAnomaly.containsKey(entry.getKey())) {
					flag = true;
					QueueService.riskLargeCancleOrderAnomaly.put(entry.getKey(), entry.getValue());
				} else {
					AnomalyExchInfo anomaly = QueueService.riskLargeCancleOrderAnomaly.get(entry.getKey());
					if (anomaly.getId().compareTo(entry.getValue().getId()) != 0) {
						flag = true;
						QueueService.riskLargeCancleOrderAnomaly.put(entry.getKey(), entry.getValue());
					}
				}
				if (flag) {
					sendDataStream(collector, entry.getValue());
				}
			}
		} 
		
		for (Entry<String, AnomalyExchInfo> entry : QueueService.riskLargeCancleOrderAnomaly.entrySet()) {
			if (!anomalyMap.containsKey(entry.getKey())) {
				QueueService.riskLargeCancleOrderAnomaly.remove(entry.getKey());
			}
		}
	}
	
	
	/**
	 * Reads the full cached risk-value map; if the cache entry is empty, nothing is emitted.
	 */
	private void sendDataStream(SpoutOutputCollector collector, AnomalyExchInfo anomaly) {
		Map<String, OperInvestorRiskValue> oldRiskValueMap = new HashMap<String, OperInvestorRiskValue> ();
		String cashKey = globalCacheService.get("riskstorm.cache.RiskInvestorRiskValue:");
	
		if (!StringUtils.isEmpty(cashKey)) {
			oldRiskValueMap = GlobalRiskObj.gson.fromJson(cashKey, new TypeToken<HashMap<String, OperInvestorRiskValue>>() {
			}.getType());
		}
			
		// A value is re-emitted only when broker, investor, risk code and exchange all match the
		// anomaly, using the type string that calcRiskLargeAndFrequentControl accepts.
		for (Entry<String, OperInvestorRiskValue> entry : oldRiskValueMap.entrySet()) {
			OperInvestorRiskValue riskValue = entry.getValue();
			
			String [] riskDimID = riskValue.getRiskDimID().split("\\|");//交易所过滤
			
			boolean instClientFlag = riskValue.getBrokerID().equals(anomaly.getInstClientID());
			boolean investorFlag = riskValue.getInvestorID().equals(anomaly.getInnerAccountID());
			
			// Frequent maps to the frequent risk code, large to the large one, and any other type
			// to an empty string.
			String anormalyType = AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue().equals(anomaly.getAbnormalType()) ? RiskCodeEnum.CN_FREQUENT_ORD_CAL.getStringValue() 
					: AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue().equals(anomaly.getAbnormalType()) ? RiskCodeEnum.CN_LARGE_ORD_CAL.getStringValue() : "";
			
			boolean riskCodeFlag = riskValue.getRiskCode().equals(anormalyType);
			// An anomaly with exchange "default" matches every exchange; otherwise part 0 of the
			// dimension must equal it.
			boolean exchIDFlag = "default".equals(anomaly.getExchID()) ? true : riskDimID[0].equals(anomaly.getExchID());
			
			
			if (instClientFlag && investorFlag && riskCodeFlag && exchIDFlag) {
				collector.emit(new Values(riskValue.getBrokerID(), riskValue.getInvestorID(), gson.toJson(
						new CQdpFtdcFieldEntity(QueueService.tradingday, "riskInvestorRiskValue",
								riskValue.getBrokerID(), riskValue.getInvestorID(), "", "", "", "", null, null, riskValue))));
			}
		}
	}

	/**
	 * Keys each rule by client#account#exchange. A "default" rule becomes one copy per dictionary
	 * entry. Example: dictionary exchanges X and Y give keys B#A#X and B#A#Y. On equal keys, the
	 * rule later in the list wins.
	 */
	private Map<String, AnomalyExchInfo> getAnomalyMap(List<AnomalyExchInfo> anomalyList,
			Map<String, RiskStromDataDictionary> dictMap) {
		Map<String, AnomalyExchInfo> resultMap = new HashMap<>();
		if (null == anomalyList || anomalyList.isEmpty()) {
			return resultMap;
		}
		for (AnomalyExchInfo anomaly : anomalyList) {
			if (!"default".equals(anomaly.getExchID())) {
				String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID()
						+ "#" + anomaly.getExchID();
				resultMap.put(key, anomaly);
			} else {
				for (Entry<String, RiskStromDataDictionary> dict : dictMap.entrySet()) {
					// The JSON round trip makes a separate copy, so setting each exchange leaves
					// the source record and earlier copies unchanged.
					AnomalyExchInfo exchAnomaly = GlobalRiskObj.gson.fromJson(GlobalRiskObj.gson.toJson(anomaly),
							AnomalyExchInfo.class);
					exchAnomaly.setExchID(dict.getValue().getDictId());
					String key = exchAnomaly.getInstClientID() + "#" + exchAnomaly.getInnerAccountID()
							+ "#" + exchAnomaly.getExchID();
					resultMap.put(key, exchAnomaly);
				}
			}
		}
		return resultMap;
	}

}
