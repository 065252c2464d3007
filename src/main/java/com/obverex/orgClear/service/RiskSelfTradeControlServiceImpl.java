/*
 * Detects self-trades on incoming trade messages and emits warnings when a configured count is
 * reached. For one trade it resolves the capital account from QueueService.riskSelfTradeAccount.
 * It then loads the cached trades that share the same TradeID and account group. For each matching
 * counterpart it increments counters in shared QueueService maps and builds and emits a warning
 * once the anomaly threshold is met. initRiskSelftTrade refreshes the anomaly and account maps
 * from the repositories; accounts or anomalies missing from those maps make the calculation do
 * nothing, so it depends on that refresh.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorSelfTradeField;
import com.obverex.orgClear.enums.AbnormalTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.RiskControlTypeEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskSelfTradeControlService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.AnomalyExchInfoRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

@Named("riskSelfTradeControlService")
public class RiskSelfTradeControlServiceImpl implements RiskSelfTradeControlService {

	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;
	/**
	 * Prefix used only to build warning keys, followed by "#" plus broker, investor and anomaly
	 * ID.
	 */
	private String RiskSelfTradeControlAction = "riskstorm.cache.RiskSelfTradeControlAction:";
	@Inject 
	private FrameworkCacheService globalCacheService;
	@Inject
	private AnomalyExchInfoRepository anomalyExchInfoRepository;
	@Inject
	private CapitalAccountRepository capitalAccountRepository;
	
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * A null at any step turns into an empty trade list further on, so an unsupported message type
	 * or an unknown account emits nothing.
	 */
	@Override
	public void calcRiskSelfTradeControl(BasicOutputCollector collector, String BrokerID, String InvestorID,
			CQdpFtdcFieldEntity<?> dataObj) {
		
		CIceTradeField trade = getTrade(dataObj);
		
		CapitalAccount capitalAccount = getCapitalAccount(trade);
		
		List<RedisInvestorSelfTradeField> selfTradeList = getTradeGroup(trade,capitalAccount);
		
		handleSelfTrade(collector,capitalAccount,selfTradeList,trade);
		
	}

	private CIceTradeField getTrade(CQdpFtdcFieldEntity<?> dataObj) {
		// Only the "riskCapitalTrade" and "riskCapitalSelfTrade" message types carry a trade in
		// object2; any other type yields null.
		if(!"riskCapitalTrade".equals(dataObj.type) && 
				!"riskCapitalSelfTrade".equals((dataObj.type)))
		{
			return null;
		}
		return (CIceTradeField) dataObj.object2;
	}

	private CapitalAccount getCapitalAccount(CIceTradeField trade) {
		// A trade with a null or empty broker ID is treated like a missing trade.
		if(null == trade || null == trade.BrokerID || "".equals(trade.BrokerID))
			return null;
		// Accounts are looked up by broker ID and investor ID joined with "#"; a miss is logged
		// and returns null.
		String accountKey = trade.BrokerID + "#" + trade.InvestorID;
		CapitalAccount capitalAccount = QueueService.riskSelfTradeAccount.get(accountKey);
		if(null == capitalAccount)
		{
			logger.error("机构【" + trade.BrokerID + "】  账号【" + trade.InvestorID + "】  没有找到对应的异常行为控制组！");
			return null;
		}
		return capitalAccount;
	}

	/**
	 * 获取对应组的成交
	 * @param trade
	 * @param capitalAccount 
	 * @return
	 */
	private List<RedisInvestorSelfTradeField> getTradeGroup(CIceTradeField trade, CapitalAccount capitalAccount) {
		List<RedisInvestorSelfTradeField> selfTradeList = new ArrayList<>();
		if(null == capitalAccount)
			return selfTradeList;
		// The key joins TradeID and the account's abnormal group, so only legs of the same trade
		// recorded for the same group are compared.
		String tradeGroupKey = "riskstorm.cache.rtnTradeData:" + trade.TradeID + "#" + capitalAccount.getAbnomarGroup();
		String tradeGroupJsonStr = globalCacheService.get(tradeGroupKey);
		if(!StringUtils.isEmpty(tradeGroupJsonStr))
		{
			selfTradeList = GlobalRiskObj.gson.fromJson(tradeGroupJsonStr, new TypeToken<ArrayList<RedisInvestorSelfTradeField>>(){}.getType());
		}
		return selfTradeList;
	}

	private void handleSelfTrade(BasicOutputCollector collector,CapitalAccount capitalAccount, List<RedisInvestorSelfTradeField> selfTradeList, CIceTradeField trade) {
		for(RedisInvestorSelfTradeField selfTrade : selfTradeList)
		{
			// A counterpart leg must come from a different order, on the same exchange and broker,
			// with the opposite direction and the same trade ID, and must not have a later
			// sequence. Each leg that matches triggers its own count increment, so two matching
			// legs raise the count by two.
			if(!trade.OrderSysID.equals(selfTrade.getOrderSysID())
					&& trade.ExchangeID.equals(selfTrade.getExchangeID())
					&& !trade.Direction.equals(selfTrade.getDirection())
					&& trade.TradeID.equals(selfTrade.getTradeID())
					&& trade.BrokerID.equals(selfTrade.getBrokerID())
					&& selfTrade.getSeq() <= trade.seq)
			{
				structureWarnInfo(collector, trade, capitalAccount, selfTrade);
			}
			
		}
	}
	
	/**
	 * 触发预警
	 * 通过机构和内部账号确认控制组 
	 * 处理步骤：
	 *  1	根据账号分散化分组是否为非默认组，如果为默认组，在则查询本账号在全市场的自成交次数
	 *  2   如果非默认组，在查询本账号在账号分散化分组中 与对方成交的次数
	 *  3   组装自成交预警信息
	 * @param trade
	 * @param capitalAccount
	 * @param selfTrade
	 */
	private void structureWarnInfo(BasicOutputCollector collector, CIceTradeField trade, CapitalAccount capitalAccount,
			RedisInvestorSelfTradeField selfTrade) {
		// Starts empty for each counterpart and is filled only by the save call in the chosen
		// handler; it stays empty below the threshold.
		Hashtable<String, RiskWarnResult> currriskWarnResult = new Hashtable<String, RiskWarnResult>();
		// The anomaly is keyed by the account's InstClientID and InnerAccountID, not by broker and
		// investor; with no configured anomaly nothing happens.
		AnomalyExchInfo anomaly = QueueService.riskSelfTradeAnomaly.get(capitalAccount.getInstClientID() + "#" + capitalAccount.getInnerAccountID());
		if(null == anomaly)
			return;
		/**
		 * 默认组 计算在全市场的自成交次数 
		 */
		if(IsNotEnum.CN_YES.getStringValue().equals(anomaly.getGroupType()))
		{
			hadleDefaultGroupWarn(trade,anomaly,selfTrade,currriskWarnResult);
		}
		else
		{
			hadleNotDefaultGroupWarn(trade, anomaly, selfTrade, currriskWarnResult);
		}
		
		if(currriskWarnResult.size() == 0)
			return;
		
		//直接发射
		collector.emit(new Values(trade.BrokerID, trade.InvestorID, "13", GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(new Hashtable<String, RiskWarnResult>()), GlobalRiskObj.gson.toJson(currriskWarnResult), ""))));
		
	}
	
	/**
	 * 默认组
	 * @param trade
	 * @param currriskWarnResult
	 * @param anomaly
	 * @param selfTrade
	 */
	private void hadleDefaultGroupWarn(CIceTradeField trade, AnomalyExchInfo anomaly,
			RedisInvestorSelfTradeField selfTrade, Hashtable<String, RiskWarnResult> currriskWarnResult) {
		// The per-investor counter is incremented before the comparison and is not reset in this
		// code. With a control value of 3, the first two self-trades only count, and the third and
		// every later one warns.
		Integer count = QueueService.tmpRiskSelfTradeCount_all.get(trade.BrokerID + "#" + trade.InvestorID);
		if (null == count)
			count = 0;
		Integer t_count = ++count;
		QueueService.tmpRiskSelfTradeCount_all.put(trade.BrokerID + "#" + trade.InvestorID, t_count);
		/**
		 * 如果当前数量，小于配置的次数，则不触发预警
		 */
		if(t_count < anomaly.getControlValue().intValue())
		{
			return;
		}
		
		/**
		 * 到此则为触发预警
		 */
		String riskdesc = "资金账号："+selfTrade.getInvestorID()+",自成交"+t_count+"次，阈值为"+anomaly.getControlValue().intValue()+"次，触发预警。";
		String warnKey = RiskSelfTradeControlAction + "#" + trade.BrokerID + "#" + trade.InvestorID + "#" + anomaly.getId();
   		// Builds the warning against the counterpart's investor ID with target type "investor",
   		// and saves it under the key derived from warnKey.
   		RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(trade.BrokerID,
   				selfTrade.getInvestorID(), "13","13", riskdesc,
				"3", "1", "1", "investor", "","3");
		utilGetRedisDataService.saveRiskCaclWarnInfoList(trade.BrokerID,selfTrade.getInvestorID(),
				trade.InvestorID, "default",
				"default",
				"13",
				"13", riskdesc, 
				utilGetRedisDataService.getWarnInfoKey(warnKey,trade.BrokerID,trade.InvestorID,"13"),
				warnResult, currriskWarnResult);
	}

	private void hadleNotDefaultGroupWarn(CIceTradeField trade, AnomalyExchInfo anomaly,
			RedisInvestorSelfTradeField selfTrade, Hashtable<String, RiskWarnResult> currriskWarnResult) {
		/**
		 * 计算在全市场中的自成交次数
		 */
		if(trade.InvestorID.equals(selfTrade.getInvestorID()))
		{
			Integer defaultCount = QueueService.tmpRiskSelfTradeCount_all.get(trade.BrokerID + "#" + trade.InvestorID);
			if (null == defaultCount)
				defaultCount = 0;
			defaultCount++;
			QueueService.tmpRiskSelfTradeCount_all.put(trade.BrokerID + "#" + trade.InvestorID, defaultCount);
		}
		
		/**
		 * 账号分散化组自成交次数
		 */
		Integer count = QueueService.tmpRiskSelfTradeCount.get(trade.BrokerID + "#" + anomaly.getAbnormalGroup());
		if (null == count)
			count = 0;
		Integer t_count = ++count;
		QueueService.tmpRiskSelfTradeCount.put(trade.BrokerID + "#" + anomaly.getAbnormalGroup(), t_count);
		/**
		 * 如果当前数量，小于配置的次数，则不触发预警
		 */
		if(t_count < anomaly.getControlValue().intValue())
		{
			return;
		}
		
		/**
		 * 到此则为触发预警
		 */
		String riskdesc = "资金账号组："+anomaly.getAccountGroupName()+"中【"+trade.InvestorID+"】与【"+selfTrade.getInvestorID()+"】自成交"+t_count+"次，阈值为"+anomaly.getControlValue().intValue()+"次，触发预警。";
		String warnKey = RiskSelfTradeControlAction + "#" + trade.BrokerID + "#" + trade.InvestorID + "#" + anomaly.getId();
   		// Unlike the default path, the warning names the account group rather than an investor,
   		// with target type "igroup".
   		RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(trade.BrokerID,
   				anomaly.getAccountGroupName(), "13","13", riskdesc,
				"3", "1", "1", "igroup", "","3");
		utilGetRedisDataService.saveRiskCaclWarnInfoList(trade.BrokerID,anomaly.getAccountGroupName(),
				trade.InvestorID, "default",
				"default",
				"13",
				"13", riskdesc, 
				utilGetRedisDataService.getWarnInfoKey(warnKey,trade.BrokerID,trade.InvestorID,"13"),
				warnResult, currriskWarnResult);
		
	}


	@Override
	public void initRiskSelftTrade(SpoutOutputCollector collector) {
		/**
		 * 初始化自成交异常行为控制组
		 */
		updateInitSelfAccount(collector);
		/**
		 * 资金账号 是否开启了自成交异常行为控制组
		 */
		updateInitAccountInfo();
	}
	

	private void updateInitSelfAccount(SpoutOutputCollector collector) {
		// Loads only anomaly settings of the account-self-trade type whose control type is
		// warning.
		List<AnomalyExchInfo> anomalyList = anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue());
		Map<String, AnomalyExchInfo> anomalyMap = new HashMap<>();
		if(null != anomalyList && !anomalyList.isEmpty())
		{
			for(AnomalyExchInfo anomaly : anomalyList)
			{
				// Settings that share the same client and inner account key collapse to the last
				// one in the list.
				String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID();
				anomalyMap.put(key, anomaly);
			}
		}
		
		if(!anomalyMap.isEmpty())
		{
			for(Map.Entry<String, AnomalyExchInfo> entry : anomalyMap.entrySet())
			{
				// New and changed settings are written into the shared map before stale ones are
				// dropped.
				QueueService.riskSelfTradeAnomaly.put(entry.getKey(), entry.getValue());
			}
		}
		
		// Removes shared entries missing from the fresh load; an empty load clears the map.
		for(Map.Entry<String, AnomalyExchInfo> entry : QueueService.riskSelfTradeAnomaly.entrySet())
		{
			if(!anomalyMap.containsKey(entry.getKey()))
			{
				QueueService.riskSelfTradeAnomaly.remove(entry.getKey());
			}
		}
	}
	
	private void updateInitAccountInfo() {
		
		// Loads capital accounts with a null first filter and the CN_YES flag, keyed the same way
		// as the anomaly settings.
		List<CapitalAccount> accountList = capitalAccountRepository.findMainBroCapsByInst(null, IsNotEnum.CN_YES.getStringValue());
		Map<String, CapitalAccount> capitalAccMap = new HashMap<>();
		if(null != accountList && !accountList.isEmpty())
		{
			for(CapitalAccount account : accountList)
			{
				String key = account.getInstClientID() + "#" + account.getInnerAccountID();
				capitalAccMap.put(key, account);
			}
		}
		if(!capitalAccMap.isEmpty())
		{
			for(Map.Entry<String, CapitalAccount> entry : capitalAccMap.entrySet())
			{
				// Only accounts already in the shared map are refreshed; this method adds no new
				// keys to it.
				if(QueueService.riskSelfTradeAccount.containsKey(entry.getKey()))
				{
					QueueService.riskSelfTradeAccount.put(entry.getKey(), entry.getValue());
				}
			}
		}
		if(!QueueService.riskSelfTradeAccount.isEmpty())
		{
			// Drops shared accounts that the fresh load no longer returns, so an empty load clears
			// the map.
			for(Map.Entry<String, CapitalAccount> entry : QueueService.riskSelfTradeAccount.entrySet())
			{
				if(!capitalAccMap.containsKey(entry.getKey()))
				{
					QueueService.riskSelfTradeAccount.remove(entry.getKey());
				}
			}
		}
		
	}

}
