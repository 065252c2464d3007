/*
 * Evaluates position-ratio risk indexes for a fund product each time a position update arrives,
 * and emits a warning tuple through a Storm collector only when an index's alert state flips.
 * calcRiskMarketPositionRatio is the entry point. It resolves the fund product and its configured
 * index table, cancels today's warnings for indexes that vanished since the previous call, then
 * sends template "8" entries to caclMarketPositionRatio (volume ratios against market or issue
 * totals) and template "9" entries to caclPositionCostPriceRatio (cost, value or margin against
 * net value or capital). Each calculator sums a numerator over the positions of the same broker
 * and fund product, builds a denominator, and compares the percentage with the index threshold.
 * State kept between calls lives in FrameworkCacheService: the last action per index, a
 * per-template list of those action keys, a removal flag per index group, and the previous index
 * table.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskMarketPositionRatioService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

/**
 * Apart from the injected services, the instance holds only String prefixes that are never
 * reassigned, so everything remembered between calls goes through globalCacheService.
 */
@Named("riskMarketPositionRatioService")
public class RiskMarketPositionRatioServiceImpl implements RiskMarketPositionRatioService{
	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;
	@Inject	
	private transient	RiskStormDataRepository  riskStormDataRepository;
	@Inject
	private	transient	FrameworkCacheService globalCacheService ;
	private final Log logger = LogFactory.getLog(getClass());
	
	
	/**
	 * Prefix of the cache entry that holds, per template, a JSON map of every action key written
	 * by chkActionIsChg; isDelchgIdx reads it to find the stored actions of a removed index.
	 */
	private String CACHE_IDXRIGHTDTL_MRKPOSI_ACTION_PREFIX="riskstorm.cache.IdxRightMktPosiActiondataTmp:";
	
	/**
	 * Returns the action-key map stored for preKey, or an empty Hashtable when the cache holds
	 * nothing or an empty string, so callers can iterate without a null check. Values are the last
	 * action written, "0" or "1".
	 */
	private Hashtable<String, String> getIdxActionList(String preKey){
		Hashtable<String, String> mrkposiActionList=new Hashtable<String, String>();
		String jsonstr = globalCacheService.get(CACHE_IDXRIGHTDTL_MRKPOSI_ACTION_PREFIX+preKey);
		if(!StringUtils.isEmpty(jsonstr))
		{ 
			mrkposiActionList= GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, String>>(){}.getType()); 
		}
		return mrkposiActionList;
	}
	/**
	 * Reads the whole JSON map, adds or overwrites the entry keyed preKey#keyId, and writes the
	 * whole map back under the same cache key. Nothing in this class removes entries, so the map
	 * gains one entry per distinct index key.
	 */
	private void saveIdxActionList(String preKey,String keyId,String action){
		Hashtable<String, String> mrkposiActionList=new Hashtable<String, String>();
		String jsonstr = globalCacheService.get(CACHE_IDXRIGHTDTL_MRKPOSI_ACTION_PREFIX+preKey);
		if(!StringUtils.isEmpty(jsonstr))
		{ 
			mrkposiActionList= GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, String>>(){}.getType()); 
		}
		mrkposiActionList.put(preKey+"#"+keyId, action);
		globalCacheService.put(CACHE_IDXRIGHTDTL_MRKPOSI_ACTION_PREFIX+preKey, GlobalRiskObj.gson.toJson(mrkposiActionList)); 
	}
	// 保存动作缓存
	private String RiskMarketPositionRatioidxTplDtlAction="riskstorm.cache.RiskMarketPositionRatioidxTplDtlAction:";
	/**
	 * Decides whether an index's alert state changed since its last evaluation. The previous
	 * action is read before the new one is stored, and both the single key and the per-template
	 * list are updated on every call. A missing previous value counts as "0", so the first
	 * evaluation returns true only when the index is already in breach ("1"). A state that stays
	 * the same returns false on every later call.
	 */
	private boolean chkActionIsChg(String brokerID,String fundId,String tplID,String market,String groupID,String code,String particlesize,String numerator,String denominator,String curraction) {
		boolean b=false;

		// The descriptor is joined with commas, not "#", so that isDelchgIdx can split the stored
		// key on "#" and still get it as one segment. Example: market "0", group "futures",
		// particlesize "sum", numerator "margin", denominator "currNetValue" gives
		// "0,futures,sum,margin,currNetValue".
		String tmpgroupId=market+","+groupID+","+particlesize+","+numerator+","+denominator;
		String strkey=brokerID+"#"+fundId+"#"+tplID+"#"+market+"#"+tmpgroupId+"#"+code;
		String action=PsUtil.formatNulltoBlank(globalCacheService.get(RiskMarketPositionRatioidxTplDtlAction+"#"+tplID+"#"+strkey));
	    
	    // Storing before comparing means the cache always reflects this call, even when the caller
	    // then emits nothing.
	    globalCacheService.put(RiskMarketPositionRatioidxTplDtlAction+"#"+tplID+"#"+strkey, curraction);	 
		saveIdxActionList(RiskMarketPositionRatioidxTplDtlAction+"#"+tplID,strkey,curraction);
		
		if (PsUtil.isNullOrBlank(action)){
			action="0";
		}		
		if (!action.equalsIgnoreCase(curraction)) {
			b=true;
		}
		return b;
	}
	
	
	/**
	 * Computes a template "9" ratio. The numerator sums over the fund product's positions: for
	 * "sign" only positions on the given exchange and instrument, for "sum" any position whose
	 * instrument belongs to the index group. A "cost" numerator uses position cost, "price" uses
	 * the last price, and "margin" uses the big-leg used margin, which combination margins or
	 * account trade margins then add to or replace. The denominator keyword picks a net value or
	 * an aggregated capital field. Any exception is logged and no tuple is emitted.
	 */
	private void caclPositionCostPriceRatio(BasicOutputCollector collector,TmpRiskFundProductIdxdtlvalue valueIdx,String BrokerID,String FundProductId,String ExchangeID,String ProductID,String InstrumentID,RedisInvestorPosition  srcPosObj,OperInstrument currinst){
		try{
			String groupName=PsUtil.formatNulltoBlank(valueIdx.getGroupName());
			BigDecimal threshold=valueIdx.getThreshold();
			BigDecimal riskvalue=BigDecimal.ZERO;
			String particlesize=valueIdx.getParticlesize();
			String particlesizename=PsUtil.formatNulltoBlank(valueIdx.getParticlesizeName());
			String numeratorname=PsUtil.formatNulltoBlank(valueIdx.getNumeratorName());
			String denominatorname=PsUtil.formatNulltoBlank(valueIdx.getDenominatorName());
			String action="";
			// Numerator multiplier; at 1 it leaves currVol_fz unchanged in the scaling step before
			// the division.
			BigDecimal ml=BigDecimal.ONE;
			BigDecimal currVol_fz=BigDecimal.ZERO,currVol_fm=BigDecimal.ZERO;// 分子 分母				
			// Starts at 1 and is overwritten only when reference data for the scanned position's
			// instrument is found.
			int volumeMultiple=1;//合约乘数
			
			String groupinstrs=","+valueIdx.getInstruments()+","; // 合约代码  
			String groupid=valueIdx.getGroupID();
			
			// Positions are listed for the whole broker, then narrowed to the fund product by
			// mapping each position's account to its fund product id. A null key table skips this
			// loop, though margin numerators can still be filled below.
			Hashtable<String, String> posiKeyTable=utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			
			if (posiKeyTable!=null) {
				Set<String> keysPosition=posiKeyTable.keySet();
				for (String key : keysPosition)
				{
					RedisInvestorPosition  TmpPosObj=utilGetRedisDataService.getPosition(key);
					if (TmpPosObj==null) continue;
					String TmpFundProductId=utilGetRedisDataService.getFundProductId(BrokerID, TmpPosObj.getAccountID());
					// Only positions with the same broker and fund product as the triggering
					// position count; the comparison ignores case.
					if ((srcPosObj.getBrokerID()+"#"+FundProductId).equalsIgnoreCase(TmpPosObj.getBrokerID()+"#"+TmpFundProductId))
					{
						MarketDataSnapshot marketInstr =utilGetRedisDataService.getmarketdata(TmpPosObj.getExchangeID(), TmpPosObj.getInstrumentID()); // 合约行情快照
						// Positions without a market snapshot are skipped entirely and add nothing
						// to any numerator, including margin.
						if (marketInstr==null)
						{
							continue;
						}
						
						OperInstrument inst = utilGetRedisDataService.getInstrument(TmpPosObj.getExchangeID(),TmpPosObj.getInstrumentID());
						if (inst!=null)
						{
							volumeMultiple = inst.getVolumeMultiple().intValue();   // 合约乘数
						}
						///////////////////////////////////////指定合约相关总数计算//////////////////////////////////////////						
						if ("sign".equalsIgnoreCase(particlesize) && ExchangeID.equalsIgnoreCase(TmpPosObj.getExchangeID()) && InstrumentID.equalsIgnoreCase(TmpPosObj.getInstrumentID())) {						
							// "sign" counts only the triggering exchange and instrument. Example
							// for cost: cost 3500, multiple 10, position 2 adds 70000.00; abs() is
							// applied to the running total after each add.
							if ("cost".equalsIgnoreCase(valueIdx.getNumerator())) { // 持仓成本
								currVol_fz=currVol_fz.add(NumberUtils.formatdouble(
										 TmpPosObj.getPositionCost().doubleValue()*volumeMultiple*TmpPosObj.getPosition()
										)).abs() ;
							}
							else if ("price".equalsIgnoreCase(valueIdx.getNumerator())) { // 持仓现价值
								
								// Unlike the cost branch there is no abs() here, so the sign of
								// lastPrice × multiple × position is kept.
								currVol_fz=currVol_fz.add(NumberUtils.formatdouble(marketInstr.getLastPrice().doubleValue()*volumeMultiple*TmpPosObj.getPosition()));
							}							
							else  if ("margin".equalsIgnoreCase(valueIdx.getNumerator())) { // 持仓保证金								
								// Only the position's big-leg used margin is added, not the
								// margins of both legs.
								currVol_fz=currVol_fz.add(TmpPosObj.getBigLegUsedMargin());	// 这里只留用大边
							}
						}
						else   if ("sum".equalsIgnoreCase(particlesize) && inst!=null && utilGetRedisDataService.isInGroupCodesOfInstrumentId("",groupid, groupinstrs, ExchangeID, inst.getProductClass(),inst.getProductID(), TmpPosObj.getInstrumentID()))
						{
							// For "sum", group membership is tested with the triggering exchange
							// but the scanned position's own product class, product and
							// instrument. The formulas are then the same as for "sign".
							if ("cost".equalsIgnoreCase(valueIdx.getNumerator())) { // 持仓成本
								//合约数量*每分每点*成本价
								currVol_fz=currVol_fz.add(NumberUtils.formatdouble(
										 TmpPosObj.getPositionCost().doubleValue()*volumeMultiple*TmpPosObj.getPosition()
										)).abs() ;
							}
							else if ("price".equalsIgnoreCase(valueIdx.getNumerator())) { // 持仓现价值
								currVol_fz=currVol_fz.add(NumberUtils.formatdouble(marketInstr.getLastPrice().doubleValue()*volumeMultiple*TmpPosObj.getPosition()));
							}							
							else  if ("margin".equalsIgnoreCase(valueIdx.getNumerator())) { // 持仓保证金	
								currVol_fz=currVol_fz.add(TmpPosObj.getBigLegUsedMargin());	// 这里只留用大边
							}
						}
						
					}
					
				}
			}
			/////////////////////////////////////////分子为保证金时的计算///////////////////////////////////////////////
			if ("margin".equalsIgnoreCase(valueIdx.getNumerator())) {
				// Capital accounts of the fund are read from the shared QueueService table keyed
				// broker#fund and are used by both margin branches below.
				Hashtable<String, CapitalAccount> capitalListAll=(Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable.get(BrokerID+"#"+FundProductId);
				// For "sign", or for a "sum" over any group other than "futures", combination
				// margins are added on top of the position margins. A futures-group "sum" uses
				// account trade margins instead.
				if ("sign".equalsIgnoreCase(particlesize) || (!"futures".equalsIgnoreCase(groupid) && "sum".equalsIgnoreCase(particlesize))  ) //指定合约，或非期货分组的汇总：按组合持仓取保证金
				{
					for (Iterator<String> acc_it = capitalListAll.keySet().iterator(); acc_it.hasNext();) {
						String key=acc_it.next();
						CapitalAccount capAcc=capitalListAll.get(key);
						//取组合持仓
						List<RiskCombPositionDetail> MyCombPosiList= utilGetRedisDataService.getRedisCombPositionOfInvestor(BrokerID, capAcc.getInnerAccountID());						
						// A combination entry counts only when its broker#investor equals the
						// account being scanned; other entries in the returned list are skipped.
						String currAccKey=BrokerID+"#"+capAcc.getInnerAccountID();
						if (MyCombPosiList!=null){
							 for (RiskCombPositionDetail  comb : MyCombPosiList) {
								 if (!currAccKey.equalsIgnoreCase(comb.getBrokerID()+"#"+comb.getInvestorID())) continue;
								if ("sign".equalsIgnoreCase(particlesize) && ExchangeID.equalsIgnoreCase(comb.getExchID()) ){ // 指定合约时，合约也能做
									// A combination's margin is charged to the leg with the larger
									// leg margin, or, on a tie, to a leg whose direction is "0".
									// Example: margin1 800, margin2 500, instrument1 equals
									// InstrumentID, so comb.getMargin() is added. With margin1 =
									// margin2 = 600, direction1 "0" and instrument1 matching, it
									// is added as well. Because all cases sit in one condition,
									// each combination is added at most once per account.
									if ( (InstrumentID.equalsIgnoreCase(comb.getInstrumentID1()) && comb.getMargin1().compareTo(comb.getMargin2())>0) || 
											 (InstrumentID.equalsIgnoreCase(comb.getInstrumentID2()) && comb.getMargin2().compareTo(comb.getMargin1())>0) || 
											 (InstrumentID.equalsIgnoreCase(comb.getInstrumentID1()) && comb.getMargin1().compareTo(comb.getMargin2())==0 &&  "0".equalsIgnoreCase(comb.getDirection1())) || 
											 (InstrumentID.equalsIgnoreCase(comb.getInstrumentID2()) && comb.getMargin1().compareTo(comb.getMargin2())==0 && "0".equalsIgnoreCase(comb.getDirection2())) ) //直接取大保证金											 	
									{
										currVol_fz=currVol_fz.add(comb.getMargin()); 
									}
								}							
							else if ("sum".equalsIgnoreCase(particlesize)){								
								// Each leg's membership is tested with product class fixed to "1"
								// and the leg's own product and instrument. The same larger-leg or
								// tie rule then decides whether the combination margin is added.
								boolean b1=utilGetRedisDataService.isInGroupCodesOfInstrumentId("",groupid, groupinstrs, ExchangeID, "1",comb.getProductID1(), comb.getInstrumentID1());
								boolean b2=utilGetRedisDataService.isInGroupCodesOfInstrumentId("",groupid, groupinstrs, ExchangeID,"1", comb.getProductID2(), comb.getInstrumentID2());
								if ((b1 && comb.getMargin1().compareTo(comb.getMargin2())>0) || 
										 (b2  && comb.getMargin2().compareTo(comb.getMargin1())>0) || 
										 (b1 && comb.getMargin1().compareTo(comb.getMargin2())==0 &&  "0".equalsIgnoreCase(comb.getDirection1())) || 
										 (b2 && comb.getMargin1().compareTo(comb.getMargin2())==0 && "0".equalsIgnoreCase(comb.getDirection2())) ) //直接取大保证金	
								 {
									currVol_fz=currVol_fz.add(comb.getMargin());
								 }									
							 }
							 }		
							 
						}
					}
				}
				else if ("futures".equalsIgnoreCase(groupid) && "sum".equalsIgnoreCase(particlesize))  {
					// The position-based margins gathered earlier are discarded. The numerator
					// becomes the sum of each account's trade margin, and accounts without capital
					// data add nothing.
					currVol_fz=BigDecimal.ZERO;
					for (Iterator<String> acc_it = capitalListAll.keySet().iterator(); acc_it.hasNext();) {
						String key=acc_it.next();
						CapitalAccount capAcc=capitalListAll.get(key);
						
						RedisAccountCapital captObj = utilGetRedisDataService.getAccountCapital(BrokerID, capAcc.getInnerAccountID(),capAcc.getAccountID());
						if (captObj!=null) {
							currVol_fz=currVol_fz.add(captObj.getTradeMargin());
						}
						
					}
				}
			}
				
			//分母：净值、市值、资金			
			
			RedisFundProductNet funnet=utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductId);
			// The two net-value keywords add the fund's net value with nulls treated as 0. The
			// other keywords replace the denominator with one aggregated capital field, where the
			// market argument is "0" for futures, "1" for stocks and "" for all, as the comments
			// below note. An unmatched keyword leaves it at zero, which rules out an alert below.
			if ("preNetValue".equalsIgnoreCase(valueIdx.getDenominator())) {  //前日净值
				//前结净值	
				currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(funnet.getPrefundNetValue()));
			}
			else if ("currNetValue".equalsIgnoreCase(valueIdx.getDenominator())) {  //当前净值
				currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(funnet.getFundNetValue()));
			}
			else if ("futuresSumValue".equalsIgnoreCase(valueIdx.getDenominator())) {  // 期货市值
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId,"0");
				currVol_fm=tmp.getPositionValue();
			}
			else if ("stockSumValue".equalsIgnoreCase(valueIdx.getDenominator())) {  // 证券市值
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId,"1");
				currVol_fm=tmp.getPositionValue();
			}
			else if ("gupiaoSumValue".equalsIgnoreCase(valueIdx.getDenominator())) {  // 股票市值
				// The product-based aggregates pass a fixed product class and a comma-wrapped list
				// of codes to getAccCaptSumByProductId.
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByProductId(BrokerID, FundProductId,"7",",0,");
				currVol_fm=tmp.getPositionValue();
			}
			else if ("guozhaiSumValue".equalsIgnoreCase(valueIdx.getDenominator())) {  // 国债市值
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByProductId(BrokerID, FundProductId,"7",",1,2,3,4,5,");
				currVol_fm=tmp.getPositionValue();
			}
			else if ("jijinSumValue".equalsIgnoreCase(valueIdx.getDenominator())) {  // 基金市值
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByProductId(BrokerID, FundProductId,"7",",6,7,8,");
				currVol_fm=tmp.getPositionValue();
			}
			else if ("fundavail".equalsIgnoreCase(valueIdx.getDenominator())) {  //可用资金
				// 市场: "",股票:1,期货:0
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId, "");
				currVol_fm=tmp.getAvailMoney();
			}
			else if ("stockavail".equalsIgnoreCase(valueIdx.getDenominator())) {  //股票可用资金
				
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId, "1");
				currVol_fm=tmp.getAvailMoney();
			}
			else if ("futuresavail".equalsIgnoreCase(valueIdx.getDenominator())) {  //期货可用资金
				// 市场1=股票   0=期货								
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				currVol_fm=tmp.getAvailMoney();
			}
			else if ("stockbalance".equalsIgnoreCase(valueIdx.getDenominator())) {  //股票期初余额
				// 市场: "",股票:1,期货:0								
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId, "1");
				currVol_fm=tmp.getBalance();
			}
			else if ("futuresbalance".equalsIgnoreCase(valueIdx.getDenominator())) {  //期货期初余额
				// 市场: "",股票:1,期货:0		
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				currVol_fm=tmp.getBalance();
			}
			else if ("futuresMargin".equalsIgnoreCase(valueIdx.getDenominator())) {  //期货期货保证金
				// 市场: "",股票:1,期货:0		
				RedisAccountCapital tmp=utilGetRedisDataService.getAccCaptSumByMarket(BrokerID, FundProductId, "0");
				currVol_fm=tmp.getTradeMargin();
			}

			
			// Both sides are rounded to 2 decimals, half up, before the division, so the ratio and
			// the warning text use the same figures.
			currVol_fz=currVol_fz.multiply(ml).setScale(2, BigDecimal.ROUND_HALF_UP);
			currVol_fm=currVol_fm.setScale(2, BigDecimal.ROUND_HALF_UP);
			
			
			// The ratio is numerator ÷ denominator to 6 decimals, times 100, rounded to 4
			// decimals. Example: 250000.00 ÷ 1000000.00 = 0.250000, giving 25.0000. The
			// denominator passes through formatBigDecimalNullTo0 and formatdouble0to1 before
			// dividing.
			riskvalue=currVol_fz.divide(NumberUtils.formatdouble0to1(NumberUtils.formatBigDecimalNullTo0(currVol_fm)),6,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP);
		
			
			// The "sum" text leaves out the instrument code because the ratio covers the whole
			// group.
			String riskdesc="【"+groupName+"】的【"+particlesizename+"】【"+InstrumentID+"】【"+numeratorname+"】【"+currVol_fz+"】占该【"+denominatorname+"】【"+currVol_fm+"】";
			if ("sum".equalsIgnoreCase(particlesize))
				riskdesc="【"+groupName+"】的【"+particlesizename+"】【"+numeratorname+"】【"+currVol_fz+"】占该【"+denominatorname+"】【"+currVol_fm+"】";
			
			// An alert needs a ratio at or above the threshold and a non-zero denominator.
			// Example: 25.0000 against threshold 20 gives "1". A denominator of 0.00 gives "0"
			// whatever the ratio.
			if (riskvalue.compareTo(threshold)>=0 && currVol_fm.compareTo(BigDecimal.ZERO)!=0) {
				action="1";
				riskdesc+="的比例【"+riskvalue+"%】，阈值为【"+threshold.setScale(4, BigDecimal.ROUND_HALF_UP)+"%】。";
			}
			else {
				action="0";
				riskdesc+="的比例恢复合理范围。";
			}
			// 保存动作缓存
			String InstrumentIdOrGroupId=InstrumentID;
			// "sum" indexes keep their action under the group id and "sign" indexes under the
			// instrument, so each instrument of a "sign" index has its own state.
			if ("sum".equalsIgnoreCase(particlesize)) InstrumentIdOrGroupId=valueIdx.getGroupID();
			
			// The cache is updated whatever the result; a tuple is built only when the action
			// differs from the cached one.
			boolean bischg=chkActionIsChg(valueIdx.getBrokerID(),valueIdx.getFundId(),valueIdx.getTplID(),valueIdx.getMarket(),valueIdx.getGroupID(),InstrumentIdOrGroupId,particlesize,valueIdx.getNumerator(),valueIdx.getDenominator(),action);
			Hashtable<String, RiskWarnResult> currriskWarnResult=new Hashtable<String, RiskWarnResult>();
			if (bischg) { 
			
				// The warning's group id is market#group#particlesize#numerator#denominator, with
				// #instrument appended for "sign". isDelchgIdx matches removed indexes against
				// this exact layout.
				String tmpgroupId=valueIdx.getMarket()+"#"+valueIdx.getGroupID()+"#"+valueIdx.getParticlesize()+"#"+valueIdx.getNumerator()+"#"+valueIdx.getDenominator()+"#"+InstrumentID;
				if ("sum".equalsIgnoreCase(particlesize))
					tmpgroupId=valueIdx.getMarket()+"#"+valueIdx.getGroupID()+"#"+valueIdx.getParticlesize()+"#"+valueIdx.getNumerator()+"#"+valueIdx.getDenominator();
				String wkey= BrokerID+"#"+FundProductId+"#"+valueIdx.getTplID()+"#"+tmpgroupId+"#"+InstrumentID;
				if ("sum".equalsIgnoreCase(particlesize))
					wkey= BrokerID+"#"+FundProductId+"#"+valueIdx.getTplID()+"#"+tmpgroupId;
				
				// Risk type "5" is the type isDelchgIdx uses when it cancels template "9"
				// warnings.
				currriskWarnResult.put(wkey,
						utilGetRedisDataService.newRiskWarnResult(BrokerID, FundProductId,"5", valueIdx.getTplID(), riskdesc, valueIdx.getRiskLevel(), 
						valueIdx.getIsautorecv(),action,valueIdx.getTplID(),PsUtil.formatNulltoBlank(tmpgroupId),"3"
					));
				// The tuple carries broker, fund product and template, then JSON of a
				// CGroupObjectEntity whose last field is itself the JSON of the one-entry result
				// map.
				collector.emit(new Values(new Object[] { BrokerID,FundProductId,valueIdx.getTplID(),GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", "",GlobalRiskObj.gson.toJson(currriskWarnResult)))}));
				System.out.println(DateUtils.getsysid()+"--caclPositionCostPriceRatio:"+riskdesc+":"+riskvalue+GlobalRiskObj.gson.toJson(funnet)+"#"+currVol_fz+"#"+currVol_fm);
			}
		}
			catch(Exception e){
				// Exceptions are logged and swallowed, so the caller's loop moves on to the next
				// index.
				logger.error(e);
			}		
	}
		
	/**
	 * Prefix of the per broker#fund#template#group removal flag: "" while the index is active, "1"
	 * once cancellations for its removal have been handled.
	 */
	private String RalcRiskFundProductIdxMrkPosDelChg="riskstorm.cache.RalcRiskFundProductIdxMrkPosDelChgData:";
	
	/**
	 * Sends cancellation warnings once for an index group that has left the fund's configuration.
	 * The flag is read and then set to "1". Only a blank previous value lets the work run: either
	 * the first removal, or a flag reset to "" by calcRiskMarketPositionRatio while the index was
	 * active. Today's stored warnings of the fund are then scanned for this template and group.
	 */
	private void isDelchgIdx(BasicOutputCollector collector,String BrokerID,String fundId, Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpPosIdxTable,String ProductID,String InstrumentID,String tmptplId,String tmpGroupId,String InpttplId) {
		try{
			boolean b=false;
			String tmpIdx=PsUtil.formatNulltoBlank(globalCacheService.get(RalcRiskFundProductIdxMrkPosDelChg+""+BrokerID+"#"+fundId+"#"+tmptplId+"#"+tmpGroupId));
			globalCacheService.put(RalcRiskFundProductIdxMrkPosDelChg+""+BrokerID+"#"+fundId+"#"+tmptplId+"#"+tmpGroupId, "1");
			Hashtable<String, RiskWarnResult> currriskWarnResult=new Hashtable<String, RiskWarnResult>();
			if ( PsUtil.isNullOrBlank(tmpIdx))
			{
				b=true;
			}
			if (b) {
				//// 取当日的预警信息，推送 错误预警信息把它取消
				
				List<RiskWarnResult> list=riskStormDataRepository.queryRiskWarnOfCurrDateFundId(BrokerID, fundId, DateUtils.currentDate());
				for (RiskWarnResult riskwarn : list) {
					String tmpwarnGroupId=PsUtil.formatNulltoBlank(riskwarn.getGroupID());
					// The warning's template must be in the comma-delimited CN_MRKTPOSITPLIDS list
					// and equal the removed template. Its group id must contain the removed group,
					// which also matches "sign" warnings whose group id has a code appended.
					if (Constants.CN_MRKTPOSITPLIDS.indexOf(","+riskwarn.getTplID()+",")!=-1  &&  tmptplId.equalsIgnoreCase(riskwarn.getTplID())  && tmpwarnGroupId.indexOf(tmpGroupId)!=-1 )
					{					
						// Type "4" for template "8" and "5" otherwise, the same types the two
						// calculators use when they raise warnings.
						String risktype="5"; 
						if ("8".equalsIgnoreCase(riskwarn.getTplID()))
							risktype="4";
						
						//遍历所有值 判断是不是应该删除恢复的
						Hashtable<String,String> mrkposiActionList=getIdxActionList(RiskMarketPositionRatioidxTplDtlAction+"#"+tmptplId);
						// Walks every action key stored for this template to find those that
						// belong to the removed index.
						for (Iterator<String> ittmpMrkPosi = mrkposiActionList.keySet().iterator(); ittmpMrkPosi.hasNext();) {
							String keystr=ittmpMrkPosi.next();
							// Removing the prefix leaves
							// "#tpl#broker#fund#tpl#market#descriptor#code". After split("#"),
							// index 0 is empty, broker is at 2, fund at 3, template at 4, the
							// comma descriptor at 6 and the code at 7. Example:
							// "#9#B1#F1#9#0#0,futures,sum,margin,currNetValue#futures" gives
							// groupID "0#futures#sum#margin#currNetValue" and particlesize "sum".
							keystr=keystr.replace(RiskMarketPositionRatioidxTplDtlAction, "");
							String tmpmrk_BrokerID=keystr.split("#")[2];
							String tmpmrk_fundId=keystr.split("#")[3];
							String tmpmrk_TplID=keystr.split("#")[4];
							String tmpmrk_groupID=keystr.split("#")[6];
							tmpmrk_groupID=tmpmrk_groupID.replaceAll(",", "#");
							String tmpmrk_code=keystr.split("#")[7];
							String tmpmrk_particlesize=tmpmrk_groupID.split("#")[2];
							// Keys of another broker, fund or template are skipped.
							if ( !BrokerID.equalsIgnoreCase(tmpmrk_BrokerID) ||  ! fundId.equalsIgnoreCase(tmpmrk_fundId) || !riskwarn.getTplID().equalsIgnoreCase(tmpmrk_TplID)) 
								continue;
								 
							// A stored action belongs to the warning when its descriptor equals
							// the removed group and either the warning's group id is
							// descriptor#code or, for "sum", the descriptor alone.
							if (tmpmrk_groupID.equalsIgnoreCase(tmpGroupId) && (tmpwarnGroupId.equalsIgnoreCase(tmpmrk_groupID+"#"+tmpmrk_code)  
									   	|| (tmpwarnGroupId.equalsIgnoreCase(tmpmrk_groupID)  
									   			&&   (tmpmrk_particlesize.equalsIgnoreCase("sum")))) ) 
							{  
								// The key rebuilt as prefix + keystr is the one chkActionIsChg
								// uses. Resetting it to "0" means that if the index comes back in
								// breach, it is reported again as a change.
								globalCacheService.put(RiskMarketPositionRatioidxTplDtlAction+""+keystr,"0");
								
								String tmpIndexName=riskwarn.getIndexName();		
								String tmpwarinfo=PsUtil.formatNulltoBlank(riskwarn.getWarnInfo());	
								String tmpprename="";
							 
								// The cancellation text keeps the original warning up to and
								// including "比例" and appends "恢复合理范围。". Example:
								// "…占该【X】【Y】的比例【25.0000%】…" becomes "…占该【X】【Y】的比例恢复合理范围。". Without
								// that marker, the warning's index name is used instead.
								if (tmpwarinfo.indexOf("比例")!=-1)
									tmpprename=tmpwarinfo.substring(0,tmpwarinfo.indexOf("比例")+2)+"恢复合理范围。";
								if (!"".equalsIgnoreCase(tmpprename)) tmpIndexName=tmpprename;
						
								// The "sign" variants key the result by group and code; only "sum"
								// keys it by group alone. Each result is built with level "0",
								// auto-recover "1" and action "0".
								if ("signInstr".equalsIgnoreCase(tmpmrk_particlesize) || "sign".equalsIgnoreCase(tmpmrk_particlesize) ||  "signProduct".equalsIgnoreCase(tmpmrk_particlesize) || "signStock".equalsIgnoreCase(tmpmrk_particlesize) || "signFund".equalsIgnoreCase(tmpmrk_particlesize) || "signBond".equalsIgnoreCase(tmpmrk_particlesize)   )						
								{  
									currriskWarnResult.put(BrokerID+"#"+fundId+"#"+tmpmrk_TplID+"#"+PsUtil.formatNulltoBlank(tmpmrk_groupID)+"#"+tmpmrk_code+"#"+tmpmrk_code,
											utilGetRedisDataService.newRiskWarnResult(BrokerID, fundId, risktype,riskwarn.getTplID(), tmpIndexName, "0", 
											"1", "0", riskwarn.getTplID(),PsUtil.formatNulltoBlank(riskwarn.getGroupID()),"3"
										));
								}
								else if ("sum".equalsIgnoreCase(tmpmrk_particlesize))
								{  
									currriskWarnResult.put(BrokerID+"#"+fundId+"#"+tmpmrk_TplID+"#"+PsUtil.formatNulltoBlank(tmpmrk_groupID),
											utilGetRedisDataService.newRiskWarnResult(BrokerID, fundId, risktype,riskwarn.getTplID(), tmpIndexName, "0", 
											"1", "0", riskwarn.getTplID(),PsUtil.formatNulltoBlank(riskwarn.getGroupID()),"3"
										));
								}
							}
						}
						// One tuple is sent per matching warning. currriskWarnResult is created
						// once before the loop, so each tuple carries every cancellation gathered
						// so far, not only this warning's.
						collector.emit(new Values(new Object[] { BrokerID,fundId,riskwarn.getTplID(),GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", "",GlobalRiskObj.gson.toJson(currriskWarnResult)))}));
						System.out.println("指标删除恢复："); 
					}		
				}				
		}		
	}
	catch (Exception e) {
		// Exceptions are logged and swallowed. The removal flag was already set before the query
		// ran.
		logger.error(e);
	}
}
	
	/**
	 * Prefix of the previous index-table snapshot. It is keyed broker#fund#InpttplId, so each
	 * template filter keeps its own snapshot.
	 */
	private String RalcRiskFundProductIdxMrkPosOld="riskstorm.cache.RalcRiskFundProductIdxMrkPosOldData:"; 
	/**
	 * Computes a template "8" ratio with an integer numerator: position, trade volume, buy volume
	 * or sell volume. It sums over the fund product's positions on the same exchange and either
	 * the same instrument or, for "signProduct", the same product. The denominator comes from
	 * market snapshots or issue data: open interest, market volume, or total or flow equity.
	 * Warnings use risk type "4", and any exception is logged without emitting.
	 */
	private void caclMarketPositionRatio(BasicOutputCollector collector,TmpRiskFundProductIdxdtlvalue valueIdx,String BrokerID,String FundProductId,String ExchangeID,String ProductID,String InstrumentID,RedisInvestorPosition  srcPosObj,OperInstrument currinst){
		try{
						
			String groupName=PsUtil.formatNulltoBlank(valueIdx.getGroupName());
			BigDecimal threshold=valueIdx.getThreshold();
			BigDecimal riskvalue=BigDecimal.ZERO;
			String particlesize=valueIdx.getParticlesize();
			String particlesizename=PsUtil.formatNulltoBlank(valueIdx.getParticlesizeName());
			String numeratorname=PsUtil.formatNulltoBlank(valueIdx.getNumeratorName());
			String denominatorname=PsUtil.formatNulltoBlank(valueIdx.getDenominatorName());
			String action="";
			// The numerator is an int, so volumes are summed exactly with no rounding.
			int ml=1; // 分子的乘数
			int currVol_fz=0;// 分子
			BigDecimal currVol_fm=BigDecimal.ZERO;// 分母
		
			Hashtable<String, String> posiKeyTable=utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			if (posiKeyTable!=null) {
				Set<String> keysPosition=posiKeyTable.keySet();
				for (String key : keysPosition)
				{
					RedisInvestorPosition  TmpPosObj=utilGetRedisDataService.getPosition(key);
					if (TmpPosObj==null) continue;
					String TmpFundProductId=utilGetRedisDataService.getFundProductId(BrokerID, TmpPosObj.getAccountID());
					if ((srcPosObj.getBrokerID()+"#"+FundProductId).equalsIgnoreCase(TmpPosObj.getBrokerID()+"#"+TmpFundProductId))
					{
						///////////////////////////////////////指定合约相关总数计算//////////////////////////////////////////
							// particlesize: 指定合约=sign   指定产品=signProduct
							// numerator: 持仓=position  成交量=tradevol  买成交量=buytradevol  卖成交量=selltradevol
							// denominator: 全市场持仓=allposition  全市场成交量=alltradevol  流通市值=stkcaptflw  总市值=stkcaptsum  普通股总数=lastshare  可转债总量=distramt
							if (!"signProduct".equalsIgnoreCase(particlesize)&&
									 ExchangeID.equalsIgnoreCase(TmpPosObj.getExchangeID())   && InstrumentID.equalsIgnoreCase(TmpPosObj.getInstrumentID())) {
								// Any particlesize other than "signProduct" is treated as a
								// single-instrument match; an unmatched numerator keyword adds
								// nothing.
								if ("position".equalsIgnoreCase(valueIdx.getNumerator())) {							
									currVol_fz=currVol_fz+TmpPosObj.getPosition();
								}
									else if ("tradevol".equalsIgnoreCase(valueIdx.getNumerator())) {									
										currVol_fz=currVol_fz+TmpPosObj.getTradeVol();
									}
										else if ("buytradevol".equalsIgnoreCase(valueIdx.getNumerator())) {	
											currVol_fz=currVol_fz+TmpPosObj.getBuytradeVol();
										}
											else if ("selltradevol".equalsIgnoreCase(valueIdx.getNumerator())) {
												currVol_fz=currVol_fz+TmpPosObj.getSelltradeVol();
										}
							}
							else
							if ("signProduct".equalsIgnoreCase(particlesize) && ExchangeID.equalsIgnoreCase(TmpPosObj.getExchangeID())  && ProductID.equalsIgnoreCase(TmpPosObj.getProductID())) {
								// "signProduct" matches positions by product id on the triggering
								// exchange, so every instrument of the product is summed.
								if ("position".equalsIgnoreCase(valueIdx.getNumerator())) {							
									currVol_fz=currVol_fz+TmpPosObj.getPosition();
								}
									else if ("tradevol".equalsIgnoreCase(valueIdx.getNumerator())) {									
										currVol_fz=currVol_fz+TmpPosObj.getTradeVol();
									}
										else if ("buytradevol".equalsIgnoreCase(valueIdx.getNumerator())) {	
											currVol_fz=currVol_fz+TmpPosObj.getBuytradeVol();
										}
											else if ("selltradevol".equalsIgnoreCase(valueIdx.getNumerator())) {
												currVol_fz=currVol_fz+TmpPosObj.getSelltradeVol();
										}
							}														 
					}
					
				}
			}
			
			// Both snapshots are required, even though the instrument path uses only the first and
			// the product path only the second. If either is missing, the method returns before
			// touching the action cache or emitting.
			MarketDataSnapshot marketInstr = utilGetRedisDataService.getmarketdata(ExchangeID,InstrumentID);  // 合约行情快照
			Hashtable<String, MarketDataSnapshot> tmpMarketDataproductTable=utilGetRedisDataService.getmarketdataByProductID(ExchangeID,ProductID);
			
			if (marketInstr==null || tmpMarketDataproductTable==null) return;

			String InstrumentIdOrProductID="";
			// For products, the denominator is summed over every snapshot in the product table
			// whose product id matches; snapshots with a blank or different product id are
			// skipped.
			if ("signProduct".equalsIgnoreCase(particlesize)) {	 
				InstrumentIdOrProductID=ProductID;
				for (Iterator<String> itProdmkt=tmpMarketDataproductTable.keySet().iterator();itProdmkt.hasNext();)
				{
					String keytmpmkt=itProdmkt.next();
					MarketDataSnapshot mrkdata=tmpMarketDataproductTable.get(keytmpmkt);
					if (PsUtil.isNullOrBlank(mrkdata.getProductID()) || !ProductID.equalsIgnoreCase(mrkdata.getProductID()))
						continue;
					
						// stkcaptsum and stkcaptflw read total and flow equity from
						// stock_gp_additions, lastshare reads stock_jj_additions, and distramt
						// reads stock_zq_additions. All are keyed exchange#instrument, and
						// instruments with no entry add nothing.
						if ("stkcaptsum".equalsIgnoreCase(valueIdx.getDenominator())) { // 总市值
							TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_gp_additions.get(mrkdata.getExchID()+"#"+mrkdata.getInstrumentID());
							if ( stockRiskParam!=null) {
								currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getTotalEquity()));
							}
						}
							else if ("stkcaptflw".equalsIgnoreCase(valueIdx.getDenominator())) {  // 流通市值
								TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_gp_additions.get(mrkdata.getExchID()+"#"+mrkdata.getInstrumentID());
								if ( stockRiskParam!=null) {
									currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getFlowEquity()));
								
								}
							}
								else if ("allposition".equalsIgnoreCase(valueIdx.getDenominator())) {  // 全市场持仓
									currVol_fm=currVol_fm.add(mrkdata.getOpenInterest());
								}
									else if ("alltradevol".equalsIgnoreCase(valueIdx.getDenominator())) {  // 全市场成交量
										// Market volume goes through intValue(), so any fraction
										// is dropped before it is added.
										currVol_fm=currVol_fm.add(new BigDecimal((mrkdata.getVolume()).intValue()));
									}										 
										else if ("lastshare".equalsIgnoreCase(valueIdx.getDenominator())) { // 普通股总数
									 
											TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_jj_additions.get(mrkdata.getExchID()+"#"+mrkdata.getInstrumentID());
											if ( stockRiskParam!=null) {
												currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getTotalEquity()));
											}
										}
											else if ("distramt".equalsIgnoreCase(valueIdx.getDenominator())) { // 可转债总量
												TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_zq_additions.get(mrkdata.getExchID()+"#"+mrkdata.getInstrumentID());
												if ( stockRiskParam!=null) {
													currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getTotalEquity()));
												}
											}					
				}
 
			}
			else {			
				// Single-instrument path: the same keywords, read from the triggering instrument's
				// snapshot and issue data.
				InstrumentIdOrProductID=InstrumentID;
				if ("stkcaptsum".equalsIgnoreCase(valueIdx.getDenominator())) { // 总市值
					TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_gp_additions.get(marketInstr.getExchID()+"#"+marketInstr.getInstrumentID());
					if ( stockRiskParam!=null) {
						currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getTotalEquity()));
					}
				}
					else if ("stkcaptflw".equalsIgnoreCase(valueIdx.getDenominator())) {  // 流通市值
						TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_gp_additions.get(marketInstr.getExchID()+"#"+marketInstr.getInstrumentID());
						if ( stockRiskParam!=null) {
							currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getFlowEquity()));
						
						}
					}
						else if ("allposition".equalsIgnoreCase(valueIdx.getDenominator())) {  // 全市场持仓
							currVol_fm=currVol_fm.add(marketInstr.getOpenInterest());
						}
							else if ("alltradevol".equalsIgnoreCase(valueIdx.getDenominator())) {  // 全市场成交量
								currVol_fm=currVol_fm.add(new BigDecimal((marketInstr.getVolume()).intValue()));
							}										 
								else if ("lastshare".equalsIgnoreCase(valueIdx.getDenominator())) { // 普通股总数
							 
									TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_jj_additions.get(marketInstr.getExchID()+"#"+marketInstr.getInstrumentID());
									if ( stockRiskParam!=null) {
										currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getTotalEquity()));
									}
								}
									else if ("distramt".equalsIgnoreCase(valueIdx.getDenominator())) { // 可转债总量
										TmpSecuritisIssueInfo stockRiskParam=(TmpSecuritisIssueInfo) QueueService.stock_zq_additions.get(marketInstr.getExchID()+"#"+marketInstr.getInstrumentID());
										if ( stockRiskParam!=null) {
											currVol_fm=currVol_fm.add(NumberUtils.formatBigDecimalNullTo0(stockRiskParam.getFlowEquity()));
										}
									}				
			}
			currVol_fz=currVol_fz*ml;
			currVol_fm=currVol_fm.setScale(2, BigDecimal.ROUND_HALF_UP);
			
			// The ratio is computed in double: numerator ÷ denominator × 100, then rounded to 4
			// decimals. Example: 5000 lots against open interest 100000.00 gives 5.0000.
			riskvalue=new BigDecimal(((double)currVol_fz/NumberUtils.formatdouble0to1(NumberUtils.formatBigDecimalNullTo0(currVol_fm)).doubleValue()*100)).setScale(4, BigDecimal.ROUND_HALF_UP);
		
			
			String riskdesc="【"+groupName+"】的【"+particlesizename+"】【"+InstrumentIdOrProductID+"】【"+numeratorname+"】【"+currVol_fz+"】占该【"+particlesizename+"】【"+denominatorname+"】【"+currVol_fm+"】";
			
			Hashtable<String, RiskWarnResult> currriskWarnResult=new Hashtable<String, RiskWarnResult>();
			
			// Same rule as the template "9" calculator: the ratio must reach the threshold and the
			// denominator must be non-zero.
			if (riskvalue.compareTo(threshold)>=0 && currVol_fm.compareTo(BigDecimal.ZERO)!=0) {
				action="1";
				riskdesc+="的比例【"+riskvalue+"%】，阈值为【"+threshold.setScale(4, BigDecimal.ROUND_HALF_UP)+"%】。";
			}
			else {
				action="0";
				riskdesc+="的比例恢复合理范围。";
			}
			// 保存动作缓存
			boolean bischg=chkActionIsChg(valueIdx.getBrokerID(),valueIdx.getFundId(),valueIdx.getTplID(),valueIdx.getMarket(),valueIdx.getGroupID(),InstrumentIdOrProductID,particlesize,valueIdx.getNumerator(),valueIdx.getDenominator(),action);
			
			// Emits only on a state change. The code appears at the end of both the group id and
			// the result key, so the key contains it twice.
			if ( bischg) {
					
				String tmpgroupId=valueIdx.getMarket()+"#"+valueIdx.getGroupID()+"#"+valueIdx.getParticlesize()+"#"+valueIdx.getNumerator()+"#"+valueIdx.getDenominator()+"#"+InstrumentIdOrProductID;
				// Risk type "4" is the type isDelchgIdx uses when it cancels template "8"
				// warnings.
				currriskWarnResult.put( BrokerID+"#"+FundProductId+"#"+valueIdx.getTplID()+"#"+tmpgroupId+"#"+InstrumentIdOrProductID,
							utilGetRedisDataService.newRiskWarnResult(BrokerID, FundProductId, "4", valueIdx.getTplID(), riskdesc, valueIdx.getRiskLevel(), 
							valueIdx.getIsautorecv(),action,valueIdx.getTplID(),PsUtil.formatNulltoBlank(tmpgroupId),"3"
						));										 
	
				collector.emit(new Values(new Object[] { BrokerID,FundProductId,valueIdx.getTplID(),GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", "",GlobalRiskObj.gson.toJson(currriskWarnResult)))}));			
				System.out.println(DateUtils.getsysid()+"--caclMarketPositionRatio:"+riskdesc+":"+riskvalue+GlobalRiskObj.gson.toJson(marketInstr)+"#"+currVol_fz+"#"+currVol_fm);
				
			}
		}
		catch(Exception e){
			logger.error(e);
		}
	}
			
	/**
	 * Handles one position update. InpttplId limits evaluation to one template, and an empty value
	 * means all. Removal detection against the previous snapshot runs first, then each matching
	 * index is evaluated, and finally the current table is saved as the snapshot for the next
	 * call.
	 */
	public void calcRiskMarketPositionRatio(BasicOutputCollector collector,String BrokerID,String InvestorID,String ExchangeID,String ProductID,String InstrumentID,CQdpFtdcFieldEntity<?> dataObj,String InpttplId)
	{
		// object2 must hold a RedisInvestorPosition; updates for the instrument "default" are
		// ignored.
		RedisInvestorPosition  srcPosObj=(RedisInvestorPosition)dataObj.object2;
		if (srcPosObj==null  ||  "default".equalsIgnoreCase(InstrumentID)) return;
		String FundProductId=utilGetRedisDataService.getFundProductId(BrokerID, srcPosObj.getAccountID());
		OperInstrument currinst =utilGetRedisDataService.getInstrument(ExchangeID,InstrumentID);
		// Without instrument reference data nothing is evaluated and the snapshot is left
		// unchanged.
		if (currinst==null)	return ;
		Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpPosIdxTable=utilGetRedisDataService.getRiskIndexParamDtlTableOfPostion(BrokerID, FundProductId);
		
		Hashtable<String,TmpRiskFundProductIdxdtlvalue> tmpPosIdxTable_old=null;		
		String oldstr=globalCacheService.get(RalcRiskFundProductIdxMrkPosOld+""+BrokerID+"#"+FundProductId+"#"+InpttplId);
		if(!StringUtils.isEmpty(oldstr)){
			tmpPosIdxTable_old=GlobalRiskObj.gson.fromJson(oldstr, new TypeToken<Hashtable<String, TmpRiskFundProductIdxdtlvalue>>(){}.getType());
		}
		// An index present in the previous snapshot under a template in CN_MRKTPOSITPLIDS, but
		// missing under the same key in the current table, is treated as removed. Its descriptor
		// market#group#particlesize#numerator#denominator is passed to isDelchgIdx. A null current
		// table makes every such old entry count as removed.
		if (tmpPosIdxTable_old!=null) {  
			Iterator<String> it_old = tmpPosIdxTable_old.keySet().iterator();
			while (it_old.hasNext()) {
				TmpRiskFundProductIdxdtlvalue paraMain_old=null,paraMain_curr=null;
				String tmpkey_curr=it_old.next();									
				paraMain_old= tmpPosIdxTable_old.get(tmpkey_curr);
				if (Constants.CN_MRKTPOSITPLIDS.indexOf(","+paraMain_old.getTplID()+",")==-1)
					continue;
								

				if (tmpPosIdxTable!=null)
				{
					paraMain_curr=tmpPosIdxTable.get(tmpkey_curr);
				}
				if (paraMain_curr==null)
				{
					// 取当日的预警信息，推送 错误预警信息把它取消
					isDelchgIdx(collector, BrokerID, FundProductId, tmpPosIdxTable, ProductID, InstrumentID, paraMain_old.getTplID(), 
							paraMain_old.getMarket()+"#"+paraMain_old.getGroupID()+"#"+paraMain_old.getParticlesize()+"#"+paraMain_old.getNumerator()+"#"+paraMain_old.getDenominator(),InpttplId);
				}								
			}
			
		}
		if(tmpPosIdxTable!=null){
			Iterator<String> it = tmpPosIdxTable.keySet().iterator();
			while (it.hasNext()) {
				String key=it.next();
				TmpRiskFundProductIdxdtlvalue valueIdx=tmpPosIdxTable.get(key);
				// With a non-empty InpttplId, only indexes of that template (case-insensitive) are
				// evaluated.
				if (!InpttplId.equalsIgnoreCase(valueIdx.getTplID()) && !"".equalsIgnoreCase(InpttplId))
					continue;
				
				// Indexes whose group does not contain the triggering instrument are skipped.
				boolean flag=utilGetRedisDataService.isInGroupCodesOfInstrumentId("",valueIdx.getGroupID(), valueIdx.getInstruments(), ExchangeID, currinst.getProductClass(),currinst.getProductID(), InstrumentID);
				if (!flag) continue;
				
				String tmpgroupId=valueIdx.getMarket()+"#"+valueIdx.getGroupID()+"#"+valueIdx.getParticlesize()+"#"+valueIdx.getNumerator()+"#"+valueIdx.getDenominator();
				// Setting the removal flag to "" while the index is active lets isDelchgIdx send
				// cancellations once if the index later disappears. Templates other than "8" and
				// "9" are passed over.
				if ("8".equalsIgnoreCase(valueIdx.getTplID()))
				{  	
					globalCacheService.put(RalcRiskFundProductIdxMrkPosDelChg+""+BrokerID+"#"+FundProductId+"#"+8+"#"+tmpgroupId, "");
					
					caclMarketPositionRatio(collector,valueIdx,BrokerID,FundProductId,ExchangeID,ProductID,InstrumentID,srcPosObj,currinst);				
				}
				else if ("9".equalsIgnoreCase(valueIdx.getTplID()))
				{   
					globalCacheService.put(RalcRiskFundProductIdxMrkPosDelChg+""+BrokerID+"#"+FundProductId+"#"+9+"#"+tmpgroupId, "");
					caclPositionCostPriceRatio(collector,valueIdx,BrokerID,FundProductId,ExchangeID,ProductID,InstrumentID,srcPosObj,currinst);				
				}				
			}	
			// The full current table is saved, including entries skipped by the template filter. A
			// null table stores "", so the next call finds no previous snapshot.
			globalCacheService.put(RalcRiskFundProductIdxMrkPosOld+""+BrokerID+"#"+FundProductId+"#"+InpttplId, GlobalRiskObj.gson.toJson(tmpPosIdxTable));
		}else{
			globalCacheService.put(RalcRiskFundProductIdxMrkPosOld+""+BrokerID+"#"+FundProductId+"#"+InpttplId, "");
		}
		

	}
}
