package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskPLGreeksIdxResult;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.enums.RiskGreeksEnum;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RedisAccountCapitalRepository;
import com.obverex.orgClear.repository.RiskCombPositionDetailRepository;
import com.obverex.orgClear.repository.RiskMarketDataRepository;
import com.obverex.orgClear.repository.RiskPLGreeksIdxResultRepository;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
	
	@Inject
	private transient FrameworkCacheService globalCacheService;
	
	@Inject
	private transient RedisAccountCapitalRepository redisAccountCapitalRepository;
		
	@Inject
	private transient RiskMarketDataRepository riskMarketDataRepository;
	
	@Inject
	private transient RiskCombPositionDetailRepository riskCombPositionDetailRepository;
	@Inject
	private transient RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;
	
	private final Log logger = LogFactory.getLog(getClass());
	private static final Log log = LogFactory.getLog(UtilGetRedisDataServiceImpl.class);
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorCombPositionToDb(){
		try {
			//写入组合持仓明细
			@SuppressWarnings("rawtypes")
			Iterator it_acc = QueueService.capitalAccountTable.keySet().iterator();
			while(it_acc.hasNext()){
				String key_acc = (String)it_acc.next();
				CapitalAccount capitacc = QueueService.capitalAccountTable.get(key_acc);
	
				List<RiskCombPositionDetail> invCombPosiForSaveList = new ArrayList<RiskCombPositionDetail>();
				
				List<RiskCombPositionDetail> MyCombPosiList = getRedisCombPositionOfInvestor(capitacc.getInstClientID(), capitacc.getInnerAccountID());
				if (MyCombPosiList != null){
					for (RiskCombPositionDetail comb : MyCombPosiList){	
						comb.setPositionPrice1(NumberUtils.formatdouble4(comb.getPositionPrice1()));
                        comb.setPositionPrice2(NumberUtils.formatdouble4(comb.getPositionPrice2()));
                        comb.setMargin(NumberUtils.formatdouble4(comb.getMargin()));
                        comb.setMargin1(NumberUtils.formatdouble4(comb.getMargin1()));
                        comb.setMargin2(NumberUtils.formatdouble4(comb.getMargin2()));
                        
                        RiskCombPositionDetail tmpCombPosition = riskCombPositionDetailRepository.findByByKeyID(comb.getBrokerID(),   
                                comb.getInvestorID(), comb.getDtlId());
                        // Rows that already exist get the stored id copied so the batch save at
                        // the end updates them instead of inserting. New rows are inserted one at
                        // a time right away.
                        if (tmpCombPosition != null) {
                        	comb.setId(tmpCombPosition.getId());
                        	invCombPosiForSaveList.add(comb);
                        }else{
                        	riskCombPositionDetailRepository.save(comb);
                        }	
					}
				}
				riskCombPositionDetailRepository.save(invCombPosiForSaveList);
			}
		}catch(Exception e){
			String errmsg = e.toString();
			// A ConcurrentModificationException from the shared static tables ends this pass with
			// no log line. Every exception is caught here, so none reaches the caller, and rows
			// already saved in this pass are not undone by this method.
			if (errmsg.indexOf("ConcurrentModificationException") == -1) {
				logger.error(e);
				System.out.println("保存组合持仓明细数据失败！" + e.toString());
			}
		}
	}
	
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorAccCapitalToDb(){
		try {
			@SuppressWarnings("rawtypes")
			Iterator it_inst = QueueService.instClientTable.keySet().iterator();
			while(it_inst.hasNext()){
				String key_inst = (String)it_inst.next();
				InstClient instclt = QueueService.instClientTable.get(key_inst);

				List<RedisAccountCapital> invCapitForSaveList = new ArrayList<RedisAccountCapital>();
				@SuppressWarnings("rawtypes")
				Iterator it_acc = QueueService.capitalAccountTable.keySet().iterator();
				while(it_acc.hasNext()){
					String key_acc = (String)it_acc.next();
					CapitalAccount acc = QueueService.capitalAccountTable.get(key_acc);
					if (instclt.getInstClientID().equalsIgnoreCase(acc.getInstClientID())) {
						RedisAccountCapital accCapit = getAccountCapital(acc.getInstClientID(),acc.getInnerAccountID(), acc.getAccountID());
						if (accCapit != null  && !PsUtil.isNullOrBlank(accCapit.getAccountID())) {
							accCapit.setManualfrozen( NumberUtils.formatdouble(accCapit.getManualfrozen()));
							accCapit.setPremium(NumberUtils.formatdouble(accCapit.getPremium()));
							accCapit.setPremiumIn(NumberUtils.formatdouble(accCapit.getPremiumIn()));
							accCapit.setPremiumOut(NumberUtils.formatdouble(accCapit.getPremiumOut()));
							// Only capitals that already carry an id are saved, so an account with
							// no stored row is never inserted here.
							if (accCapit.getId() != null) {
								invCapitForSaveList.add(accCapit);
							}
						}
					}
				}
				redisAccountCapitalRepository.save(invCapitForSaveList);
			}
		} catch (Exception e){
			String errmsg = e.toString();
			if (errmsg.indexOf("ConcurrentModificationException") == -1) {
				logger.error(e);
				System.out.println("保存资金数据失败！" + e.toString());
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveInverstorPlGreeksIdxToDb(){
		riskPLGreeksIdxResultRepository.updplgreeksresult(null,"pl");
		List<RiskPLGreeksIdxResult> rstlist = riskPLGreeksIdxResultRepository.findAll();
		
		Map<String,RiskPLGreeksIdxResult> oldMap = new Hashtable<String,RiskPLGreeksIdxResult>();
		if (rstlist != null){
			for (RiskPLGreeksIdxResult obj : rstlist){
				// This key must use the same six fields in the same order as idxKey below, or
				// every entry misses and is created again as a new row.
				String key = obj.getInstClientID()+"#"+obj.getRiskObjID()+"#"+obj.getExchID()+"#"+obj.getInstrumentID()+"#"+obj.getIdxType()+"#"+obj.getRiskLevel();
				oldMap.put(key, obj);
			}
		}
		List<RiskPLGreeksIdxResult> newrstlist = new ArrayList<RiskPLGreeksIdxResult>();	
		Map<String,String> newValue = globalCacheService.hgetAll("riskstorm.cache.RiskGreeksPlIndexDms_curr:");	
		int i=1;
		try {			
			if (newValue != null) {
				@SuppressWarnings("rawtypes")
				Iterator it = newValue.keySet().iterator();
				while (it.hasNext()){
					String key = (String)it.next();
					// The cache key is split on "#". Field 4 is never read, and any missing field
					// becomes "".
					String[] keyStr = key.split("#");
					String tmpBrokerId = keyStr.length > 0 ? keyStr[0] : "";
					String tmpInvestorID = keyStr.length > 1 ? keyStr[1] : "";
					String investorType = keyStr.length > 2 ? keyStr[2] : "";
					String tmpInptExchangeID = keyStr.length > 3 ? keyStr[3] : "";
					String tmpInstrumentID = keyStr.length > 5 ? keyStr[5] : "";
					String tmpIdx = keyStr.length > 6 ? keyStr[6] : "";

					OperInstrument instr = QueueService.instrumentTable.get(tmpInptExchangeID+"#"+tmpInstrumentID);
					if (null == instr) {
						continue;
					}
					String tmpProductID = PsUtil.formatNulltoBlank(instr.getProductID());	
					// Only investorType "1" maps to INVES. Any other value, including "", maps to
					// BOOK.
					String riskLeve = investorType.equals("1") ? RiskLevelEnum.INVES.getStringValue() : RiskLevelEnum.BOOK.getStringValue();
					String idxKey = tmpBrokerId+"#"+tmpInvestorID+"#"+tmpInptExchangeID+"#"+tmpInstrumentID+"#"+tmpIdx+"#"+riskLeve;
					// A blank value becomes null. Anything else is rounded half-up to 6 places. A
					// non-numeric value throws, and the catch below ends the whole pass, skipping
					// the remaining entries and delplgreeksresult.
					BigDecimal currval = PsUtil.isNullOrBlank(newValue.get(key)) ? null:new BigDecimal(newValue.get(key)).setScale(6, BigDecimal.ROUND_HALF_UP);
					
					MarketDataSnapshot market = this.getmarketdata(tmpInptExchangeID, tmpInstrumentID);
					// With no snapshot the price stays 0, so a non-null delta or gamma comes out
					// as 0.
					BigDecimal lastPrice = BigDecimal.ZERO ;
					if (market != null){
						lastPrice = market.getLastPrice() == null ? BigDecimal.ZERO : market.getLastPrice().setScale(6,BigDecimal.ROUND_HALF_UP);
					}
					BigDecimal onezz = new BigDecimal(100);
					BigDecimal currval2 = null;
					//Delta现金
					if (tmpIdx.equals(RiskGreeksEnum.GREEKSD.getStringValue())){
						// Delta cash is value times last price, for example 2 × 3500 =
						// 7000.000000.
						currval2 = currval == null?null:currval.multiply(lastPrice).setScale(6, BigDecimal.ROUND_HALF_UP);	
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKSG.getStringValue())){
						// Gamma cash is value × price² / 100, for example 0.01 × 3500² / 100 =
						// 122.500000. The square is computed in double before it becomes a
						// BigDecimal.
						currval2 = currval == null?null:currval.multiply(new BigDecimal(Math.pow(lastPrice.doubleValue(), 2))).divide(onezz,6,BigDecimal.ROUND_HALF_UP).setScale(6, BigDecimal.ROUND_HALF_UP);
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKST.getStringValue())){
						currval2 = currval;
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKSV.getStringValue())){
						// Vega is divided by 100, for example 250 becomes 2.500000. An index type
						// not matched here leaves currval2 null.
						currval2 = currval == null ? null : currval.divide(onezz,6,BigDecimal.ROUND_HALF_UP).setScale(6, BigDecimal.ROUND_HALF_UP);
					}else if (tmpIdx.equals(RiskGreeksEnum.GREEKSR.getStringValue())){
						currval2 = currval;
					}
					
					RiskPLGreeksIdxResult tmpValue = oldMap.get(idxKey);

					if (tmpValue == null) {
						tmpValue = new RiskPLGreeksIdxResult(riskLeve,tmpBrokerId, tmpInvestorID, tmpInptExchangeID, tmpProductID,tmpInstrumentID, tmpIdx,currval);
					}else{
						tmpValue.setIdxValue(currval);
					}
					
					tmpValue.setIdxValue2(currval2);
					// Every row refreshed in this pass is marked "1" before it is saved.
					tmpValue.setFlag("1");
					newrstlist.add(tmpValue);
					
					// The counter only advances for entries actually added, because the skipped
					// ones "continue" first. So the list is flushed on every 100th added row, and
					// the save after the loop writes the rest, possibly an empty list.
					if (i % 100 == 0) {
						riskPLGreeksIdxResultRepository.save(newrstlist);
						newrstlist.clear();
					}
					i++;
				}	
			}
			riskPLGreeksIdxResultRepository.save(newrstlist);
			// This runs only after every batch has been saved without an exception.
			riskPLGreeksIdxResultRepository.delplgreeksresult();
		} catch (Exception e) {			
			log.error("saveInverstorPlGreeksIdxToDb is failed:"+e.toString());
		}
	}
	
	
	@SuppressWarnings("rawtypes")
	@Transactional(propagation=Propagation.REQUIRED)
	public void saveRiskMarketDataToDb(){

		if (MemDataStruct.preRiskIsDeBugTime == true) {
			Iterator preIt = MemDataStruct.preTimeLog.keySet().iterator();
			while (preIt.hasNext()) {
				String key = PsUtil.formatNulltoBlank((String) preIt.next());
				String value = (String) MemDataStruct.preTimeLog.get(key);
				try {
					String[] tmpArr = key.split("-");
					// Only keys of the form "text-number" are considered. Parse failures are
					// silently ignored.
					if (tmpArr.length == 2) {
						int currseq = Integer.parseInt(tmpArr[1]);
						// currSaveSeq is raised inside the loop, so an entry is logged only if its
						// sequence exceeds every one logged before it in this pass.
						if (currseq > MemDataStruct.currSaveSeq) {
							log.error("preOrderTimes："+ key + "-" + value);
							MemDataStruct.currSaveSeq = currseq;
						}
					}
				} catch (Exception e) {

				}
			}
		}

		if (MemDataStruct.StartAfterRisk) {
			try {
				List<MarketDataSnapshot> currmarketList = new ArrayList<MarketDataSnapshot>();
				int i = 1;
				Iterator<String> it = QueueService.instrumentTable.keySet().iterator();
				while(it.hasNext()){
					String key = it.next();
					OperInstrument value = QueueService.instrumentTable.get(key);
					MarketDataSnapshot market = getmarketdata(value.getExchID(), value.getInstrumentID());
	
					// A snapshot is saved only if it has a stored id, a receive time, an exchange
					// and a product id on its instrument.
					if (market != null && market.getId() != null
							&& !PsUtil.isNullOrBlank(market.getReceiveTime())
							&& !PsUtil.isNullOrBlank(market.getExchID())
							&& !PsUtil.isNullOrBlank(value.getProductID())) {
	
						market.setTradingDay(QueueService.tradingday);
	
						market.setPreSettlementPrice(NumberUtils.formatdouble4(market.getPreSettlementPrice()));
						market.setPreClosePrice(NumberUtils.formatdouble4(market.getPreClosePrice()));
						// Open interest is rounded to a whole number. A null becomes 0.
						if (market.getPreOpenInterest() != null) {
							market.setPreOpenInterest(market.getPreOpenInterest().setScale(0,BigDecimal.ROUND_HALF_UP));
						} else {
							market.setPreOpenInterest(BigDecimal.ZERO);
						}
	
						market.setPreDelta(NumberUtils.formatdouble4(market.getPreDelta()));
						market.setOpenPrice(NumberUtils.formatdouble4(market.getOpenPrice()));
						market.setHighestPrice(NumberUtils.formatdouble4(market.getHighestPrice()));
						market.setLowestPrice(NumberUtils.formatdouble4(market.getLowestPrice()));
						market.setClosePrice(NumberUtils.formatdouble4(market.getClosePrice()));
						market.setUpperLimitPrice(NumberUtils.formatdouble4(market.getUpperLimitPrice()));
						market.setLowerLimitPrice(NumberUtils.formatdouble4(market.getLowerLimitPrice()));
						market.setSettlementPrice(NumberUtils.formatdouble4(market.getSettlementPrice()));
						market.setCurrDelta(NumberUtils.formatdouble4(market.getCurrDelta()));
	
						market.setLastPrice(NumberUtils.formatdouble4(market.getLastPrice()));
						market.setVolume(market.getVolume());
						market.setTurnover(NumberUtils.formatdouble4(market.getTurnover()));
						if (market.getOpenInterest() != null) {
							market.setOpenInterest(market.getOpenInterest().setScale(0,BigDecimal.ROUND_HALF_UP));
						} else {
							market.setOpenInterest(BigDecimal.ZERO);
						}
	
						market.setBidPrice1(NumberUtils.formatdouble4(market.getBidPrice1()));
						market.setBidVolume1(market.getBidVolume1());
						market.setAskPrice1(NumberUtils.formatdouble4(market.getAskPrice1()));
						market.setAskVolume1(market.getAskVolume1());

						currmarketList.add(market);
						// Snapshots are flushed in batches of 200, and the remainder is saved
						// after the loop.
						if (i % 200 == 0) {
							riskMarketDataRepository.save(currmarketList);
							currmarketList.clear();
						}
						i++;
					}
				}
	
				riskMarketDataRepository.save(currmarketList);
			} catch (Exception e) {
				log.error("saveRiskMarketDataToDb is failed:"+e.toString());
			}
		}
	}

	public BigDecimal getRiskExchangeOthersFee(String brokerId, String ExchangeID, String ProductID, String InstrumentID, Long volumeMultiple,String tradetype, String OffsetFlag,int Volume, double LimitPrice){
		
		BigDecimal fee = BigDecimal.ZERO;
		
		RiskExchangeOthersFee feeObj = new RiskExchangeOthersFee();
		// The fee entry is looked up by instrument first, then by product, then at exchange level.
		feeObj = QueueService.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+InstrumentID+"#"+tradetype);
		if (feeObj == null) {
			feeObj = QueueService.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+ProductID+"#"+tradetype);
		}
		if (feeObj == null) {
			feeObj = QueueService.exchOtherFeeTable.get(brokerId+"#"+ExchangeID+"#"+tradetype);
		}
		if (feeObj!=null){
			// Flag "0" is open; "1", "2" and "4" are close; "3" is close today. Any other flag
			// gives a fee of 0. For example, fixed 2 × 3 lots plus rate 0.0001 × price 4000 ×
			// multiplier 10 gives 6 + 4 = 10.
			if ("0".equalsIgnoreCase(OffsetFlag)){ //开仓	
				fee = NumberUtils.formatdouble4(feeObj.getOpenFeeAmt() * Volume + feeObj.getOpenFeeRate() * LimitPrice * volumeMultiple);
			}else if ("1".equalsIgnoreCase(OffsetFlag) || "2".equalsIgnoreCase(OffsetFlag) || "4".equalsIgnoreCase(OffsetFlag)){ //平仓						
				fee = NumberUtils.formatdouble4(feeObj.getOffsetFeeAmt() * Volume + feeObj.getOffsetFeeRate() * LimitPrice * volumeMultiple);
			}else if ("3".equalsIgnoreCase(OffsetFlag)){//平今仓						
				fee = NumberUtils.formatdouble4(feeObj.getOtFeeAmt() * Volume + feeObj.getOtFeeRate() * LimitPrice * volumeMultiple);
			}
		}
		
		return fee;
	}
	
	public boolean isLoginBrokerId(String brokerId){
		boolean b = true;
		// A blank brokerId is accepted. Otherwise the id must appear comma-wrapped in
		// ice_brokerIDS, so the first and last entries also need surrounding commas, unless
		// ice_brokerIDS equals CN_ICE_FIX_LOGIN_UID.
		if (!PsUtil.isNullOrBlank(brokerId) && 
				GlobalRiskObj.ice_brokerIDS.indexOf(","+brokerId+",") == -1 && 
				!GlobalRiskObj.CN_ICE_FIX_LOGIN_UID.equalsIgnoreCase(GlobalRiskObj.ice_brokerIDS)){
			b = false;
		}
		return b;
	}

	public boolean isFutures(String ProductIDClass){
		boolean b = true;
		// Classes "1" and "3" count as futures, and so do null and blank.
		if (!"1".equalsIgnoreCase(ProductIDClass) && !"3".equalsIgnoreCase(ProductIDClass) && !PsUtil.isNullOrBlank(ProductIDClass)){
			b = false;
		}
		return b;
	}
	
	public boolean isFuturesByKey(String ExchangeID, String InstrumentID){
		boolean b = true;
		// An instrument missing from the table is treated as futures.
		OperInstrument inst = QueueService.instrumentTable.get(ExchangeID+"#"+InstrumentID);
		if (inst != null){
			b = isFutures(inst.getProductClass());
		}
		return b;
	}

	public boolean isInGroupCodesOfInstrumentId(String DefGroupId, String GroupId, String GroupCodes, String ExchangeID, String ProductClass, String ProductID, String InstrumentID){
		boolean b = true;
		// Each list test is a substring search on the list text, so an empty ProductID matches all
		// three lists.
		if (("1".equalsIgnoreCase(ProductClass) || "2".equalsIgnoreCase(ProductClass) ||"3".equalsIgnoreCase(ProductClass)) && "futures".equalsIgnoreCase(GroupId)){
		} else if ("7".equalsIgnoreCase(ProductClass) && ((",0,".indexOf(ProductID) != -1 && "allstocks".equalsIgnoreCase(GroupId)) ||
				(",6,7,8,".indexOf(ProductID) != -1 && "allfunds".equalsIgnoreCase(GroupId)) ||
				((",1,2,3,4,5,".indexOf(ProductID) != -1 || ",9,".indexOf(ProductID) != -1) && "allbonds".equalsIgnoreCase(GroupId)))){
		} else if (!chkExchangeInstrumentIsInGroup(DefGroupId, GroupId,GroupCodes,ExchangeID,InstrumentID)){
			b = false;
		}
		return b;
	}
	
	public boolean chkExchangeInstrumentIsInGroup(String DefGroupId,String GroupId,String groupCodes,String ExchangeID,String InstrumentID){
		boolean b = true;
		GroupId = PsUtil.formatNulltoBlank(GroupId);
		// && binds tighter than ||. An empty or commas-only code list therefore means "all
		// instruments" only when GroupId contains "futures".
		if (!",,".equalsIgnoreCase(groupCodes) && !",,,".equalsIgnoreCase(groupCodes) && !",,,,".equalsIgnoreCase(groupCodes) && !"".equalsIgnoreCase(groupCodes)  || GroupId.indexOf("futures") == -1){
			groupCodes = ","+groupCodes+",";
			// Each code entry must start with "exchange:instrument:", and commas are added at both
			// ends so the first and last entries match too.
			if (groupCodes.indexOf(","+ExchangeID+":"+InstrumentID+":") == -1){
				// For "sgcombmrgn", an instrument also matches when it appears on either side of
				// an "&" pair. This is a substring test.
				if ("sgcombmrgn".equalsIgnoreCase(DefGroupId) && (groupCodes.indexOf(InstrumentID+"&") != -1 || groupCodes.indexOf("&"+InstrumentID) != -1)){
				}else{
					b = false;
				}
			}
		}
		return b;
	}
		
	public List<RedisAccountCapital> getAccountCapitalByFundId(String BrokerID,String fundProductID){
		Hashtable<String,RedisAccountCapital> captTable = new Hashtable<String,RedisAccountCapital>();
		String jsonstr = globalCacheService.get("riskstorm.cache.accountCapitalByFunddata:" +
				BrokerID + "#" + fundProductID );
	
		// A cache miss gives an empty list.
		if (!PsUtil.isNullOrBlank(jsonstr)){
			captTable = GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String,RedisAccountCapital>>(){}.getType());
		}
		
		List<RedisAccountCapital> list = new ArrayList<RedisAccountCapital>();
		if(captTable!=null){
				list.addAll(captTable.values());
		}
		return list;
	}
	
	public List<RedisAccountCapital> getAccountCapitalByMarketType(String BrokerID,String fundProductID,String marketType){
		List<RedisAccountCapital> list = new ArrayList<RedisAccountCapital>();
		
		Hashtable<String,CapitalAccount> capitalList = QueueService.capitalAccountGroupTable.get(BrokerID+"#"+fundProductID);
		if (capitalList != null){
			Iterator<String> itcapit = capitalList.keySet().iterator();
			while(itcapit.hasNext()){
				String itcapitkey = itcapit.next();
				CapitalAccount capitAcc = capitalList.get(itcapitkey);	
				// An empty marketType keeps every account. Otherwise the account's market text
				// must contain the type wrapped in commas.
				if (!"".equalsIgnoreCase(marketType) && capitAcc.getMarket().indexOf(","+marketType+",") == -1){
					continue;
				}
				list.add(this.getAccountCapital(BrokerID, capitAcc.getInnerAccountID(),capitAcc.getAccountID()));
			}
		}
		return list;
	}
}
