package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.tradeparam.SysCalendar;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RedisAccountCapitalRepository;
import com.obverex.orgClear.repository.RedisInvestorPositionRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {
	
	@Inject
	private transient FrameworkCacheService globalCacheService;
	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;

	@Inject
	private transient RedisInvestorPositionRepository redisInvestorPositionRepository;

	@Inject
	private transient RedisAccountCapitalRepository redisAccountCapitalRepository;
	private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);
	
	/**
	 * Writes a table to the log in chunks so that no single line grows unbounded. Any exception
	 * while logging is dropped.
	 */
	private void writeLog(String logType, Hashtable<String, Object> objTabs) {
		try {
			int cnt = 1;
			int rowcnt = 1;
			List<Object> list = new ArrayList<Object>();
			Iterator<String> it = objTabs.keySet().iterator();
			while (it.hasNext()) {
				Object value = objTabs.get(it.next());
				list.add(value);
				// Each log line holds 99 values, because cnt starts at 1 and flushes at 100. For
				// example, 250 entries log as lines 1, 2 and 3 with 99, 99 and 52 values, each
				// tagged with the total of 250.
				if (++cnt >= 100) {
					this.logger.info(logType + "_" + rowcnt + "_" + objTabs.size() + ":" + GlobalRiskObj.gson.toJson(list));
					list.clear();
					cnt = 1;
					++rowcnt;
				}
			}
			if (list.size() > 0) {
				this.logger.info(logType + "_" + rowcnt + "_" + objTabs.size() + ":" + GlobalRiskObj.gson.toJson(list));
			}
		} catch (Exception e) {
		}
	}

	 /**
     * 启动时初始化组保证金
     */
	@Override
	public void initCombPosition(boolean isGlobal) {
		BigDecimal marginBacl1 = BigDecimal.ZERO;
		BigDecimal marginBacl2 = BigDecimal.ZERO;
		String pretradingday = QueueService.tradingday;
		List<SysCalendar> prelist = riskStormDataRepository.getPreTradingday(QueueService.tradingday);
		// If no earlier calendar day is returned, combinations are read for the current trading
		// day.
		if (prelist != null && prelist.size() > 0) {
			pretradingday = prelist.get(0).getFullDate();
		}
		List<CombPositionDetail> comblist = riskStormDataRepository.getCurrCombPositionDetail(pretradingday);
		if (isGlobal) {
			int i = 0;
			for (CombPositionDetail comb : comblist) {
				RiskCombPositionDetail riskComb = new RiskCombPositionDetail();
				CapitalAccount capit  = getCapitalAccountByAccountId(comb);
				if (capit == null) {
					continue;
				}
				// dtlId counts only combinations that have an account, so ids run 1..n with no
				// gaps.
				i++;
				// each combination starts without the previous combination's leg margins
				marginBacl1 = BigDecimal.ZERO;
				marginBacl2 = BigDecimal.ZERO;
				riskComb.setDtlId(new Long(i));
				riskComb.setTradingDay(QueueService.tradingday);
				riskComb.setBrokerID(capit.getInstClientID());
				riskComb.setInvestorID(capit.getInnerAccountID());
				riskComb.setAccountID(capit.getAccountID());
				riskComb.setExchID(comb.getExchID());
				riskComb.setHedgeFlag(comb.getHedgeFlag());
				riskComb.setCombInstrumentID(comb.getCombInstrumentID());
				riskComb.setInstrumentID1(comb.getInstrumentID1());
				riskComb.setDirection1(comb.getDirection1());
				riskComb.setPositionPrice1(comb.getPositionPrice1());
				riskComb.setInstrumentID2(comb.getInstrumentID2());
				riskComb.setDirection2(comb.getDirection2());
				riskComb.setPositionPrice2(comb.getPositionPrice2());
				riskComb.setPosition((int) comb.getPosition());
				String ProductID1 = "";
				String ProductID2 = "";
				OperInstrument inst = utilGetRedisDataService.getInstrument(riskComb.getExchID(),riskComb.getInstrumentID1());
				if (inst != null) {
					MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(riskComb.getExchID(),riskComb.getInstrumentID1());
					TmpClientMargin margin = utilGetRedisDataService.getMargin(riskComb.getBrokerID(),riskComb.getInvestorID(), riskComb.getExchID(),inst.getProductID(), riskComb.getInstrumentID1(),riskComb.getHedgeFlag(), inst);
					marginBacl1 = RiskInvestorCapitalCalc.caclPositionMarginOfPositionDetail(margin, market, inst,riskComb.getPosition(), riskComb.getDirection1(),capit.getCurrency());
					ProductID1 = inst.getProductID();
				}
				inst = utilGetRedisDataService.getInstrument(riskComb.getExchID(),riskComb.getInstrumentID2());
				if (inst != null) {
					MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(riskComb.getExchID(),riskComb.getInstrumentID2());
					TmpClientMargin margin = utilGetRedisDataService.getMargin(riskComb.getBrokerID(),riskComb.getInvestorID(), riskComb.getExchID(), inst.getProductID(),riskComb.getInstrumentID2(),riskComb.getHedgeFlag(), inst);
					marginBacl2 = RiskInvestorCapitalCalc.caclPositionMarginOfPositionDetail(margin, market, inst,riskComb.getPosition(), riskComb.getDirection2(),capit.getCurrency());
					ProductID2 = inst.getProductID();
				}
				riskComb.setMargin1(marginBacl1);
				riskComb.setMargin2(marginBacl2);
				// The combination margin is the larger of the two leg margins. For example, legs
				// of 1200 and 800 give 1200. A leg whose instrument is not found keeps a margin of
				// 0.
				if (marginBacl1.compareTo(marginBacl2) > 0) {
					riskComb.setMargin(marginBacl1);
				} else {
					riskComb.setMargin(marginBacl2);
				}
				// The key must follow the positionTable layout
				// broker#investor#exchange#product#instrument#direction#hedge. If the instrument
				// lookup failed, the product part is empty.
				String poskey1 = riskComb.getBrokerID() + "#" + riskComb.getInvestorID() + "#" + riskComb.getExchID()+ "#" + ProductID1 + "#" + riskComb.getInstrumentID1() + "#" + riskComb.getDirection1()+ "#" + riskComb.getHedgeFlag();
				RedisInvestorPosition posi1 = QueueService.positionTable.get(poskey1);
				if (posi1 != null) {
					posi1.setComb_position(riskComb.getPosition());
					// Leg position is what is left outside the combination. For example, position
					// 10 with comb position 4 leaves 6. Comb position is set from this combination
					// rather than added to.
					posi1.setLeg_position(posi1.getPosition() - posi1.getComb_position());
					// The leg's share of this combination's margin is taken out of the leg's used
					// margin, so it is not counted both on the leg and on the combination.
					posi1.setLegUsedMargin(posi1.getLegUsedMargin().subtract(riskComb.getMargin1()));
					QueueService.positionTable.put(poskey1, posi1);
				}

				String poskey2 = riskComb.getBrokerID() + "#" + riskComb.getInvestorID() + "#" + riskComb.getExchID()+ "#" + ProductID2 + "#" + riskComb.getInstrumentID2() + "#" + riskComb.getDirection2()+ "#" + riskComb.getHedgeFlag();
				RedisInvestorPosition posi2 = QueueService.positionTable.get(poskey2);
				if (posi2 != null) {
					posi2.setComb_position(riskComb.getPosition());
					posi2.setLeg_position(posi2.getPosition() - posi2.getComb_position());
					posi2.setLegUsedMargin(posi2.getLegUsedMargin().subtract(riskComb.getMargin2()));
					QueueService.positionTable.put(poskey2, posi2);
				}
				utilGetRedisDataService.saveRedisCombPositionOfInvestor(riskComb);
			}
		}
		// This is set to the full list size, including combinations skipped for having no account,
		// so it is never below the largest dtlId assigned above. It is set even when isGlobal is
		// false.
		QueueService.initcombSeq = comblist.size();
		
	}

	
	@Override
	public void initBigEdgeGroup(List<OperInvestorAccount> operInvAcclist) {

		List<Object[]> bigGroupList = riskStormDataRepository.getRiskProductInstrumentGroup();
		for (int i = 0; i < bigGroupList.size(); i++) {
			// Row columns are exchange, group and product. Products are appended per
			// exchange#group as a comma-terminated list such as "A,B,". Calling this again appends
			// the same codes again.
			String exchID = bigGroupList.get(i)[0].toString();
			String groupId = bigGroupList.get(i)[1].toString();
			String productId = bigGroupList.get(i)[2].toString();
			String skey = exchID + "#" + groupId;
			String ProductCodes = QueueService.instrumentGroupTable.get(skey);
			ProductCodes = PsUtil.formatNulltoBlank(ProductCodes) + productId + ",";
			QueueService.instrumentGroupTable.put(skey, ProductCodes);
		}

		List<Object[]> bigGroupList_No = riskStormDataRepository.getRiskProductInstrumentGroup_No();
		for (int i = 0; i < bigGroupList_No.size(); i++) {
			String exchID = bigGroupList_No.get(i)[0].toString();
			String instrumentId = bigGroupList_No.get(i)[2].toString();
			// Here column 2 is read as the instrument id and stored under exchange#instrument.
			QueueService.instrumentGroupTable_No.put(exchID + "#" + instrumentId, instrumentId);
		}

	}

	/**
	 * Keeps a per-broker JSON set of position keys in the cache. The value "1" only marks that a
	 * key is present. A missing or empty entry starts a new set, and the whole set is rewritten on
	 * each call.
	 */
	public void savePosiKey(String brokerID ,String posikey)
	{
		Hashtable<String ,String> posiKeyTable = null;
		String posikeystr = globalCacheService.get("riskstorm.cache.positionKey:" + brokerID);
		if (!StringUtils.isEmpty(posikeystr)) {
			posiKeyTable = GlobalRiskObj.gson.fromJson(posikeystr, Hashtable.class);	
		}
		if (posiKeyTable==null)
		{
			posiKeyTable = new Hashtable<String ,String>();
		}
		posiKeyTable.put(posikey,"1");		
		globalCacheService.put("riskstorm.cache.positionKey:" + brokerID, GlobalRiskObj.gson.toJson(posiKeyTable));		
	}

	
	/***
	 * 程序启动时将SQL数据保存到Redis
	 */
	private void initDataSaveRedis_Position() {
		Hashtable<String ,String> posinstrumentTable = new Hashtable<String ,String>();
		Iterator<String> it = QueueService.positionTable.keySet().iterator();
	    	while (it.hasNext()) {
	    		String key = it.next();
	    		RedisInvestorPosition value =QueueService.positionTable.get(key);
	    		if (!utilGetRedisDataService.isLoginBrokerId(value.getBrokerID()))
	    		{
	    			continue;
	    		}
	    		value.setTimestamp(System.nanoTime());
			utilGetRedisDataService.saveRedisPosition(key, value);

			savePosiKey(value.getBrokerID(),key);

			String posistr = value.getExchangeID() + "#" +  value.getInstrumentID();
			posinstrumentTable.put(posistr, "1");
			// Only positions with a blank posisrc are written to the repository, and only when
			// StartAfterRisk is set. A failed save is logged and the loop moves on to the next
			// position.
			if (PsUtil.isNullOrBlank(value.getPosisrc()) && MemDataStruct.StartAfterRisk) {
				try {
					redisInvestorPositionRepository.save(value);
				}
				catch (Exception ex) {
					logger.error("保存持仓信息失败：" + value.getBrokerID() +"#" +	 value.getInvestorID() + "#" + value.getAccountID() + "#" + ex.getMessage());
				}
			}		

		}
	     
	    // Lists each distinct exchange#instrument pair that has at least one saved position.
	    globalCacheService.put("riskstorm.cache.posiInstrumentdata:", GlobalRiskObj.gson.toJson(posinstrumentTable));
	    
	}
	
	/***
	 * 程序启动时将SQL数据保存到Redis
	 */
	private void initDataSaveRedis_Capit() {
		Iterator<?> it = QueueService.accountCapitalTable.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			RedisAccountCapital value = QueueService.accountCapitalTable.get(key);
			// Capital rows with a blank investor are neither saved nor cached.
			if (PsUtil.isNullOrBlank(value.getInvestorID()))
			{
				continue;
			}

			if (!utilGetRedisDataService.isLoginBrokerId(value.getBrokerID()))
			{
				continue;
			}

			// The stored id is reused so that the save below updates the existing row instead of
			// inserting a second one for the same broker, investor and account.
			RedisAccountCapital capittmp = redisAccountCapitalRepository.findByByKeyID(value.getBrokerID(), value.getInvestorID(), value.getAccountID());
			if (capittmp!=null)
			{
				value.setId(capittmp.getId());
			}
			value.setTimestamp(System.nanoTime());
			
			  if (MemDataStruct.StartAfterRisk) {
				  RedisAccountCapital rtnRedisAcc = (RedisAccountCapital) redisAccountCapitalRepository.save(value);
				  // The cache write comes after the save so the cached capital carries the
				  // repository id.
				  value.setId(rtnRedisAcc.getId());/// 保存完毕，更新ID
			  }utilGetRedisDataService.saveRedisCapital(key, value);
		}
	     
	    Iterator<?> it1 = QueueService.inverstorRightGroupTable.keySet().iterator();
	    while (it1.hasNext()) {
			String key = (String)it1.next();
			Object value = QueueService.inverstorRightGroupTable.get(key);
			globalCacheService.put("riskstorm.cache.inverstorRightdata:" + key, GlobalRiskObj.gson.toJson(value));
		}

	    globalCacheService.put("riskstorm.cache.fundProductListdata:", GlobalRiskObj.gson.toJson(QueueService.fundProductTable));

	}
	
	/**
	 * 初始化市场组合持仓风险度（直接操作Redis格式）
	 * 存储：fundPositiontable.put(key, position)
	 */
	public void initRiskMarketPosition()
	{
		Iterator<String> it = QueueService.instClientTable.keySet().iterator();
		while (it.hasNext()) {
			String keytmp = it.next();
			InstClient instClient = (InstClient) QueueService.instClientTable.get(keytmp);
			String BrokerID = instClient.getInstClientID();

			if (!utilGetRedisDataService.isLoginBrokerId(BrokerID))
			{
				continue;
			}

			Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			if (posiKeyTable!=null)
			{
				Set<String> keysPosition = posiKeyTable.keySet();
				for (String key : keysPosition) {
					RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
					if (PosObj == null)
					{
						continue;
					}

					// The broker is checked again on each position, since it is read back from the
					// cache by key.
					if (!utilGetRedisDataService.isLoginBrokerId(PosObj.getBrokerID()))
					{
						continue;
					}

					String FundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
					Long prdLongval = QueueService.RiskMarketPosition_fundPositiontable.get("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID());
					Long insLongval = QueueService.RiskMarketPosition_fundPositiontable.get("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID() +"#" + PosObj.getInstrumentID());
					// Totals accumulate per broker, fund product and product, and per product and
					// instrument. A missing total counts as 0. For example, positions of 3 and 5
					// in one product give 8. The table is not cleared first, so running this again
					// adds on top.
					QueueService.RiskMarketPosition_fundPositiontable.put("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID(), PosObj.getPosition() + NumberUtils.formatNullOrBlankTo0(prdLongval));
					QueueService.RiskMarketPosition_fundPositiontable.put("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID() +"#"+ PosObj.getInstrumentID(), PosObj.getPosition() + NumberUtils.formatNullOrBlankTo0(insLongval));
				}
			}
		}

	}
	
	/**
	 * 初始化持仓金额组合持仓风险度（直接操作Redis格式）
	 * 存储：fundPositiontable.put(key, position)
	 */
	public void initRiskPositionCostPrice()
	{
		// Both tables are cleared first, so each run rebuilds the totals from scratch.
		QueueService.RiskPositionCostPrice_fundPositiontable.clear();
		QueueService.RiskPositionCostPrice_fundPositiontable_Old.clear();
		Iterator<String> it = QueueService.instClientTable.keySet().iterator();
		while (it.hasNext()) {
			String keytmp = it.next();
			InstClient instClient = (InstClient) QueueService.instClientTable.get(keytmp);
			String BrokerID = instClient.getInstClientID();

			if (!utilGetRedisDataService.isLoginBrokerId(BrokerID))
			{
				continue;
			}

			Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			if (posiKeyTable!=null)
			{
				Set<String> keysPosition = posiKeyTable.keySet();
				for (String key : keysPosition) {
					RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
					if (PosObj == null)
					{
						continue;
					}

					if (!utilGetRedisDataService.isLoginBrokerId(PosObj.getBrokerID()))
					{
						continue;
					}

					String FundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
					Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpPosIdxTable= utilGetRedisDataService.getRiskIndexParamDtlTableOfPostion(BrokerID, FundProductId);
					if (tmpPosIdxTable!=null)
					{
						Iterator<String> itIdx = tmpPosIdxTable.keySet().iterator();
						while (itIdx.hasNext()) {
							String keyIdx = itIdx.next();
							TmpRiskFundProductIdxdtlvalue valueIdx = tmpPosIdxTable.get(keyIdx);
							// Only index entries with template "8" take part in cost-price totals.
							if ("8".equalsIgnoreCase(valueIdx.getTplID()))
							{
								// The code list is wrapped in commas so the first and last codes
								// have the same delimiters as the rest.
								String groupCodes ="," + valueIdx.getInstruments()+",";
								String groupId = valueIdx.getGroupID();
								// Group "futures" takes every position without a group membership
								// check.
								if ("futures".equalsIgnoreCase(groupId) ||  utilGetRedisDataService.chkExchangeInstrumentIsInGroup(groupId, groupId, groupCodes, PosObj.getExchangeID(), PosObj.getInstrumentID()))
								{									
									QueueService.RiskPositionCostPrice_fundPositiontable_Old.put(key, PosObj);

									RedisInvestorPosition oldPosSignInstr = QueueService.RiskPositionCostPrice_fundPositiontable.get("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId + "#" + PosObj.getProductID()+ "#" + PosObj.getInstrumentID());
									if (oldPosSignInstr==null)
									{									
										// The first matching position is stored itself. Later
										// positions add their cost and value into that same stored
										// object.
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId + "#" + PosObj.getProductID()+ "#" + PosObj.getInstrumentID() ,PosObj);
									}
									else
									{
										oldPosSignInstr.setPositionCost(oldPosSignInstr.getPositionCost().add(PosObj.getPositionCost()));
										oldPosSignInstr.setPositionValue(oldPosSignInstr.getPositionValue().add(PosObj.getPositionValue()));
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId + "#" + PosObj.getProductID()+ "#" + PosObj.getInstrumentID() , oldPosSignInstr);
									}  
									
									
									// A second total is kept per group across all products and
									// instruments, built the same way.
									RedisInvestorPosition oldPosSumGrp = QueueService.RiskPositionCostPrice_fundPositiontable.get("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId);
									if (oldPosSumGrp==null)
									{									
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId ,PosObj);
									}
									else
									{
										oldPosSumGrp.setPositionCost(oldPosSumGrp.getPositionCost().add(PosObj.getPositionCost()));
										oldPosSumGrp.setPositionValue(oldPosSumGrp.getPositionValue().add(PosObj.getPositionValue()));
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId , oldPosSumGrp);
									}  
								}
							}
						}
					}
				}
			}
		}
	}	
		
}
