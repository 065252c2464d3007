/*
 * Computes live profit-and-loss and option Greek indicators for one investor inside a Storm bolt,
 * then checks them against configured risk-indicator settings to raise or lift warnings and
 * trading-right limits. calcRiskPLGreeksIdx works per underlying: it totals P&L from trades,
 * carried amounts, money in and out, fees and marked-to-market positions, and prices each
 * instrument's Greeks through the American or European option services. It stores per-instrument
 * values in the investor's greeksIdxKey hash, writes the per-underlying sums into the shared
 * RiskGreeksPlIndexDms_curr: hash and emits a tuple. sumRiskPLGreeksIdx reads that hash for every
 * investor, rolls it up by investor, product and underlying, and evaluates each matching setting's
 * threshold expression. It then compares the outcome with the warnings and rights saved for the
 * investor and underlying; both methods share state only through the cache service and
 * QueueService's static tables.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.common.reflect.TypeToken;
import com.obverex.orgClear.dms.TVolatilitySurface;
import com.obverex.orgClear.dms.VolatilityStatusEnum;
import com.obverex.orgClear.dms.VolatilitySurface;
import com.obverex.orgClear.dms.VolatilitySurfaceImport;
import com.obverex.orgClear.dms.VolatilityTypeEnum;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.riskstorm.TmpRiskGreeksExpress;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.enums.RiskGreeksEnum;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.enums.RiskRangeEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskPLGreeksService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.dms.RiskUsedVolatilityTypeRepository;
import com.obverex.orgClear.repository.dms.VolatilitySurfaceImportRepository;
import com.obverex.orgClear.repository.dms.VolatilitySurfaceRepository;
import com.obverex.orgClear.tmp.TmpRiskGroupSetting;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.VolatilityUtils;
import com.obverex.qdquest.option.api.AmericanOptionService;
import com.obverex.qdquest.option.api.EuropeanOptionService;
import com.obverex.qdquest.util.CalculateConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

/**
 * Registered under the name riskPLGreeksService; every field is an injected collaborator or the
 * logger, so all working data of a call lives in the cache, the repositories and QueueService's
 * static tables.
 */
@Named("riskPLGreeksService")
public class RiskPLGreeksServiceImpl implements RiskPLGreeksService{
	
	/**
	 * Cache used both for inputs (price-model params, risk settings, money and fee JSON, timer
	 * starts) and for outputs (indicator hashes, saved warnings and rights); it is transient, so
	 * Java serialization skips it.
	 */
	@Inject
	private transient FrameworkCacheService globalCacheService;
	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;
	/**
	 * Source of the trading-domain volatility surface, which getVS uses when the configured
	 * volatility type is blank or TRADE.
	 */
	@Inject
	private VolatilitySurfaceRepository vs;// 波动率曲面接口
	/**
	 * Gives the volatility type configured for an exchange and underlying; its answer decides
	 * which surface getVS loads in the off-exchange price model.
	 */
	@Inject
	RiskUsedVolatilityTypeRepository riskUsedVolTypeRepository;//波动率曲面使用类型接口
	/**
	 * Source of imported volatility surfaces, looked up by exchange, underlying, type and NORMAL
	 * status.
	 */
	@Inject
	VolatilitySurfaceImportRepository vsi;// 波动率曲面导入接口
	
	/**
	 * Most diagnostics in this class, including ordinary price traces, are written at error level.
	 */
	private static final Log log = LogFactory.getLog(RiskPLGreeksServiceImpl.class);
	
	/**
	 * 按合约重新计算P&L，GREEKS指标
	 */
	@Override
	public void calcRiskPLGreeksIdx(BasicOutputCollector collector, String BrokerID, String InvestorID,
			String InptExchangeID,String InptProductID, String InptInstrumentID,
			CQdpFtdcFieldEntity<?> dataObj) {
		// The capital object is checked here and supplies the investor type for the output key; a
		// null object ends the call with no cache write and no emitted tuple.
		RedisAccountCapital captobj = (RedisAccountCapital)dataObj.object;
		if(captobj == null){
			return;
		}
		String InptDirect = dataObj.Direct;
		// The literal instrument "default" skips all work, including the emit at the end.
		if(!"default".equalsIgnoreCase(InptInstrumentID)){
			OperInstrument inst = utilGetRedisDataService.getInstrument(InptExchangeID, InptInstrumentID);
			if(inst == null){
				log.error("calcRiskPLGreeksIdx "+InptExchangeID+":"+InptInstrumentID+",合约不存在!");
				return;
			}
			String InstrumentID = InptInstrumentID;
			// Product class "2" is the option branch (the P&L loop's else is marked as
			// non-option); indicators are grouped by underlying, so an option is keyed under its
			// underlying instrument instead of its own code.
			if("2".equals(inst.getProductClass() )){
				InstrumentID = inst.getUnderlyingInstrID();
			}
			String productId = inst.getProductID();
			Hashtable<String, RiskPLLastPriceParam> plPriceParamMap = null;
			// The price-model table is read once per call and passed to both the P&L and the Greek
			// calculations, so both use the same snapshot; when it is absent the map stays null
			// and every lookup falls back to the last price.
			String plPriceParamKey = globalCacheService.get("riskstorm.cache.RiskPLLastPrice:"); //取出redis中按品种存储的价格类型
			if(!StringUtils.isEmpty(plPriceParamKey)){
				plPriceParamMap = GlobalRiskObj.gson.fromJson(plPriceParamKey, new TypeToken<Hashtable<String,RiskPLLastPriceParam>>(){}.getType());
			}
			String investorType = captobj.getInvestorType();
			// Output field prefix B#I#investorType#EX#product#underlying; the indicator code is
			// appended for each of the six writes, and sumRiskPLGreeksIdx later drops the
			// investor-type segment before summing.
			String key = BrokerID + "#" + InvestorID + "#" + investorType + "#" +InptExchangeID + "#"+productId + "#" + InstrumentID ;
			//计算实时P&L指标
			BigDecimal sumidxVal_pl =sumRiskPLIdx(BrokerID, InvestorID, InptExchangeID, InptProductID, InstrumentID, InptDirect,plPriceParamMap);
			// A null P&L means no position and no trade today. It is stored as an empty string,
			// which the per-product summing reads as zero. Scale 6 with ROUND_HALF_UP,
			// e.g. 1.2345675 becomes 1.234568.
			String plValue = sumidxVal_pl==null?"":sumidxVal_pl.setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			globalCacheService.hset("riskstorm.cache.RiskGreeksPlIndexDms_curr:", 
					key + "#"+ RiskGreeksEnum.PL.getStringValue()
					, plValue);
			// object2 carries the position of the triggering instrument; passing it with Id 1L
			// makes getRiskIdxVal scale and store that instrument's value, so each store must run
			// before its sum or the sum would read the previous value.
			RedisAccountCapital cpt = (RedisAccountCapital)dataObj.object2;
			//重新计算Greeks指标
			getRiskIdxVal(BrokerID, InvestorID, inst, InptExchangeID, InptProductID,
					InptInstrumentID, InstrumentID, InptDirect, RiskGreeksEnum.GREEKSD.getStringValue(), null, 1L, cpt,plPriceParamMap);
			// Sums every stored value of this indicator for the investor under EX#underlying,
			// across instruments and directions; unlike P&L this is never null, and zero when
			// nothing is stored.
			BigDecimal sumidxVal_d = sumRiskGreeksIdx(BrokerID, InvestorID, InptExchangeID,InstrumentID,InptDirect,RiskGreeksEnum.GREEKSD.getStringValue()).setScale(6, BigDecimal.ROUND_HALF_UP);
			globalCacheService.hset("riskstorm.cache.RiskGreeksPlIndexDms_curr:", key+"#"+RiskGreeksEnum.GREEKSD.getStringValue()
					, sumidxVal_d.toString());
			
			// Same store-then-sum pair for GREEKSG; the GREEKST, GREEKSV and GREEKSR blocks below
			// repeat it with their own code.
			getRiskIdxVal(BrokerID, InvestorID, inst, InptExchangeID, InptProductID,
					InptInstrumentID, InstrumentID, InptDirect, RiskGreeksEnum.GREEKSG.getStringValue(), null, 1L, cpt,plPriceParamMap);
			BigDecimal sumidxVal_g = sumRiskGreeksIdx(BrokerID, InvestorID, InptExchangeID,InstrumentID,InptDirect,RiskGreeksEnum.GREEKSG.getStringValue()).setScale(6, BigDecimal.ROUND_HALF_UP);
			globalCacheService.hset("riskstorm.cache.RiskGreeksPlIndexDms_curr:", key+"#"+RiskGreeksEnum.GREEKSG.getStringValue()
					, sumidxVal_g.toString());
			
			getRiskIdxVal(BrokerID, InvestorID, inst, InptExchangeID, InptProductID,
					InptInstrumentID, InstrumentID, InptDirect, RiskGreeksEnum.GREEKST.getStringValue(), null, 1L, cpt,plPriceParamMap);
			BigDecimal sumidxVal_t = sumRiskGreeksIdx(BrokerID, InvestorID, InptExchangeID,InstrumentID,InptDirect,RiskGreeksEnum.GREEKST.getStringValue()).setScale(6, BigDecimal.ROUND_HALF_UP);
			globalCacheService.hset("riskstorm.cache.RiskGreeksPlIndexDms_curr:", key+"#"+RiskGreeksEnum.GREEKST.getStringValue()
					, sumidxVal_t.toString());
			
			getRiskIdxVal(BrokerID, InvestorID, inst, InptExchangeID, InptProductID,
					InptInstrumentID, InstrumentID, InptDirect, RiskGreeksEnum.GREEKSV.getStringValue(), null, 1L, cpt,plPriceParamMap);
			BigDecimal sumidxVal_v = sumRiskGreeksIdx(BrokerID, InvestorID, InptExchangeID,InstrumentID,InptDirect,RiskGreeksEnum.GREEKSV.getStringValue()).setScale(6, BigDecimal.ROUND_HALF_UP);
			globalCacheService.hset("riskstorm.cache.RiskGreeksPlIndexDms_curr:", key+"#"+RiskGreeksEnum.GREEKSV.getStringValue()
					, sumidxVal_v.toString());
			
			getRiskIdxVal(BrokerID, InvestorID, inst, InptExchangeID, InptProductID,
					InptInstrumentID, InstrumentID, InptDirect, RiskGreeksEnum.GREEKSR.getStringValue(), null, 1L, cpt,plPriceParamMap);
			BigDecimal sumidxVal_r = sumRiskGreeksIdx(BrokerID, InvestorID, InptExchangeID,InstrumentID,InptDirect,RiskGreeksEnum.GREEKSR.getStringValue()).setScale(6, BigDecimal.ROUND_HALF_UP);
			globalCacheService.hset("riskstorm.cache.RiskGreeksPlIndexDms_curr:", key+"#"+RiskGreeksEnum.GREEKSR.getStringValue()
					, sumidxVal_r.toString());
			// Emitted only after all six fields are written; the entity carries the input
			// exchange, product and instrument ids, not the mapped underlying.
			collector.emit(new Values(BrokerID, InvestorID, "17", GlobalRiskObj.gson.toJson(new CGroupObjectEntity(BrokerID, InvestorID,
					InptExchangeID, InptProductID, InptInstrumentID))));
		}
	}
	
	/**
	 * 累加对应P&L指标
	 * @param BrokerID
	 * @param InvestorID
	 * @param InptExchangeID
	 * @param productID
	 * @param InstrumentID
	 * @param InptDirect
	 * @return
	 */
	private BigDecimal sumRiskPLIdx(String BrokerID, String InvestorID,
			String InptExchangeID, String productID,String InstrumentID,
			String InptDirect,Hashtable<String, RiskPLLastPriceParam> plPriceParamMap) {
			// Positions are copied into a fresh list so a null lookup becomes an empty list; with
			// no matching position the method returns null.
			List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
			//计算P&L指标
			//P&L=（卖金额+买持仓-买金额-卖持仓）+入金-出金-手续费
			
			BigDecimal BuyTrdAmt = BigDecimal.ZERO;//买成交额
			BigDecimal SellTrdAmt = BigDecimal.ZERO;//卖成交额
			BigDecimal BuyPosiAmt = BigDecimal.ZERO;//买持仓
			BigDecimal SellPosiAmt = BigDecimal.ZERO;//卖持仓
			BigDecimal sumMioFee = BigDecimal.ZERO;//入金-出金-FEE
			// Working copies of the ids used in every QueueService and cache key below;
			// InstrumentID is already the underlying for options, so all lookups are keyed by
			// underlying.
			String tmpBrokerID = BrokerID;
			String tmpInvestorID = InvestorID;
			List<RedisInvestorPosition> tmplist = utilGetRedisDataService.getPositionByInvestorID(tmpBrokerID, tmpInvestorID);
			if (tmplist !=null) {
				list.addAll(tmplist);
			}
			BigDecimal MoneyIn=BigDecimal.ZERO;//入金
			BigDecimal MoneyOut=BigDecimal.ZERO;//出金
			BigDecimal Fee=BigDecimal.ZERO;//Fee
			//当天成交
			HisTrade btrd = QueueService.hisTradeTable.get(tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID
					+"#"+"0");
			if(btrd != null){
				BuyTrdAmt = BuyTrdAmt.add(btrd.getTradeAmnt());
				Fee = Fee.add(btrd.getUsedFee());
			}
			HisTrade strd = QueueService.hisTradeTable.get(tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID
					+"#"+"1");
			if(strd != null){
				SellTrdAmt = SellTrdAmt.add(strd.getTradeAmnt());
				Fee = Fee.add(strd.getUsedFee());
			}
			//累加已持久化到金额
			BigDecimal relByAmt = QueueService.PlTradAmt.get(tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"
					+InstrumentID+"#"+"0");			
			// Amounts already persisted for the same key and side are added on top of today's
			// trades.
			if(relByAmt != null){
				BuyTrdAmt = BuyTrdAmt.add(relByAmt);
			}			
			BigDecimal relSellAmt = QueueService.PlTradAmt.get(tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"
					+InstrumentID+"#"+"1");
			if(relSellAmt != null){
				SellTrdAmt = SellTrdAmt.add(relSellAmt);
			}
			//累加前一交易日留仓金额
			BigDecimal preYearLastBuyMonery = QueueService.preYearLastTradingDayMonery.get(
					tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID+"#"+"0") 
					== null ? BigDecimal.ZERO : QueueService.preYearLastTradingDayMonery.get(
							tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID+"#"+"0");
			BigDecimal preYearLastSellMonery = QueueService.preYearLastTradingDayMonery.get(
					tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID+"#"+"1") 
					== null ? BigDecimal.ZERO :QueueService.preYearLastTradingDayMonery.get(
							tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID+"#"+"1");
			// Carried amounts from the previous period are folded into the trade totals of the
			// same side; a missing entry counts as zero.
			SellTrdAmt=SellTrdAmt.add(preYearLastSellMonery);
			BuyTrdAmt=BuyTrdAmt.add(preYearLastBuyMonery);
			
			// The cached money-movement JSON sets MoneyIn and MoneyOut; the historical table then
			// adds to them, so a missing JSON simply starts both from zero.
			String jstr = globalCacheService.get("riskstorm.cache.SubAccMioKey:#"+tmpBrokerID+"#"+tmpInvestorID+"#"+InptExchangeID+"#"+InstrumentID);
			if(!PsUtil.isNullOrBlank(jstr)){
				SubMoneyIO mio = GlobalRiskObj.gson.fromJson(jstr, SubMoneyIO.class);
				MoneyIn=mio.getMoneyIn();
				MoneyOut=mio.getMoneyOut();
			}
			TmpSubAccountCapital hismiofee = QueueService.hisMioFeeTable.get(tmpBrokerID+"#"+tmpInvestorID+"#"
							+InptExchangeID+"#"+InstrumentID);
			if(hismiofee != null){
				MoneyIn=MoneyIn.add(hismiofee.getMoneyIn());
				MoneyOut=MoneyOut.add(hismiofee.getMoneyOut());
				Fee = Fee.add(hismiofee.getExerciseFee()).add(hismiofee.getTradeFee());
			}
			// Current exercise and trade fees from the cache make the fourth fee source after the
			// buy trade, sell trade and historical entries.
			String jstr2 = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#"+tmpBrokerID+"#"+tmpInvestorID+"#"
							+InptExchangeID+"#"+InstrumentID);
			if(!PsUtil.isNullOrBlank(jstr2)){
				TmpSubAccountCapital capt = GlobalRiskObj.gson.fromJson(jstr2, TmpSubAccountCapital.class);
				Fee = Fee.add(capt.getExerciseFee()).add(capt.getTradeFee());
			}
			// Example: in 10000, out 2000, fees 50 gives a money-and-fee term of 7950.
			sumMioFee=sumMioFee.add(MoneyIn.subtract(MoneyOut).subtract(Fee));
			
			boolean isHasTrade = false;
			for (RedisInvestorPosition posi : list) {
				BigDecimal lastPrice = BigDecimal.ZERO;
				// Positions whose instrument is unknown are skipped and add nothing to either
				// position amount.
				OperInstrument inst = utilGetRedisDataService.getInstrument(posi.getExchangeID(), posi.getInstrumentID());
				if(inst == null){
					continue;
				}
				  //品种代码
				String tmpInstrumentID = posi.getInstrumentID();
				if("2".equals(inst.getProductClass())){
					tmpInstrumentID = inst.getUnderlyingInstrID();
				}
				// A position counts only when its broker, investor, exchange, its own product id
				// and its mapped underlying all equal the inputs, so options and futures on the
				// same underlying land in one P&L.
				if((posi.getBrokerID()+"#"+posi.getInvestorID()+"#"+posi.getExchangeID()+"#"+posi.getProductID()+"#"+tmpInstrumentID)
						.equals(BrokerID+"#"+InvestorID+"#"+InptExchangeID+"#"+productID+"#"+InstrumentID)){
					// The trade check uses the position's real instrument code, not the
					// underlying; a flat position still counts when that code traded today, and a
					// flat untraded one is skipped without setting the flag.
					String tradeKey = BrokerID + "#" + InvestorID + "#" + InptExchangeID + "#" + posi.getInstrumentID();
					//无持仓且当日无成交的合约不计入
					if(posi.getPosition() != 0 || QueueService.riskPLAndGreeksTradekey.get(tradeKey) != null){
						isHasTrade = true;
					}else{
						continue;
					}
					if("2".equals(inst.getProductClass())){
						RiskPLLastPriceParam prcParam = null;
						if(plPriceParamMap != null){
							// The price model is looked up from the most specific key to the
							// broadest: product and underlying, then product with default, then
							// default for both.
							String plKey1 = posi.getBrokerID()+"#"+posi.getExchangeID()+"#"+posi.getProductID()+"#"+tmpInstrumentID;
							String plKey2 = posi.getBrokerID()+"#"+posi.getExchangeID()+"#"+posi.getProductID()+"#"+"default";
							String plKey3 =  posi.getBrokerID()+"#"+posi.getExchangeID()+"#"+"default"+"#"+"default";
							prcParam = plPriceParamMap.get(plKey1);
							if(prcParam == null){
								prcParam = plPriceParamMap.get(plKey2);
							}
							if(prcParam == null){
								prcParam = plPriceParamMap.get(plKey3);
							}
						}
						// Model "1" values the option at the mid price of best bid, best ask and
						// last; with no market data the price stays zero and the position adds
						// zero.
						if(prcParam != null && "1".equalsIgnoreCase(prcParam.getPriceModel())){ //按中间价
							MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(posi.getExchangeID(), posi.getInstrumentID());
							if(market != null){
								lastPrice = getMiddlePrice(market.getBidPrice1(), market.getAskPrice1(), market.getLastPrice());
							}
							log.error("P&L计算==="+BrokerID+"#"+InvestorID+"#"+posi.getInstrumentID()+"取中间价："+lastPrice);
						}else if(prcParam != null && "2".equalsIgnoreCase(prcParam.getPriceModel())){ //按场外价
							// Model "2" prices the option from an off-exchange volatility; it
							// stays zero when the underlying price, surface or surface value is
							// missing, and pricing still runs with it.
							BigDecimal tmpVolatility = BigDecimal.ZERO; // 场外波动率
							// 取行情
							MarketDataSnapshot market_bd = utilGetRedisDataService.getmarketdata(posi.getExchangeID(), tmpInstrumentID);					
							BigDecimal tmpLastPrice_bd = getLastPrice(market_bd);
							if (tmpLastPrice_bd.compareTo(BigDecimal.ZERO) != 0) {
								String expireDate = PsUtil.formatNulltoBlank(inst.getExpireDate());
								// Time to expiry in years from the last settlement day, e.g. 73
								// days gives 0.2.
								double t = getDayByBetweenDay(expireDate, QueueService.lastSettleDay);
								double strikePrice = NumberUtils.formatBigDecimalNullTo0(inst.getStrikePrice()).doubleValue();
								double lastPrice_bd = tmpLastPrice_bd.doubleValue();
								//取波动率曲面
								VolatilitySurface vi = null;
								// The configured volatility type picks between the trading-domain
								// and the imported surface.
								String currVolType = riskUsedVolTypeRepository.findVolType(posi.getExchangeID(), tmpInstrumentID);
								vi = getVS(posi.getExchangeID(), tmpInstrumentID, currVolType);
								if (vi == null) {
									log.error("P&L计算===获取不到"+posi.getExchangeID()+"#"+posi.getInstrumentID()+"的类型为"+currVolType+"的波动率曲面!");
								} else {
									// 取波动率
									double volatility = VolatilityUtils.getVolatility(t, (strikePrice / lastPrice_bd), vi);
									// A NaN volatility is only logged and the volatility stays
									// zero.
									if (Double.isNaN(volatility)) {
										// 波动率取不到
										log.error("P&L计算===" + posi.getExchangeID()+"#"+posi.getInstrumentID()+ "|currVolType=" + currVolType + "|LastPrice=" + lastPrice_bd + "|t=" + t
												+ "|strikePrice=" + strikePrice + "波动率曲面返回的波动率不合理："
												+ volatility);
									} else {
										tmpVolatility=new BigDecimal(volatility);
										log.error("P&L计算===" + posi.getExchangeID()+"#"+posi.getInstrumentID() + "|currVolType=" + currVolType + "|LastPrice=" + lastPrice_bd + "|t=" + t
												+ "|strikePrice=" + strikePrice + "作为参数获取场外波动率:"
												+ tmpVolatility);
									}
								}
							}else{
								log.error("P&L计算,取场外波动率曲面时===" + posi.getExchangeID()+"#"+tmpInstrumentID+"获取不到行情，或行情最新价为空或为0 "+
								"并且 昨结算价为空或0");
							}
							// Type "p" with a given volatility and no Id or capital returns the
							// value unscaled and writes nothing to the cache; the underlying code
							// selects the underlying market price.
							double tmpLastPrice = getRiskIdxVal(posi.getBrokerID(), posi.getInvestorID(), inst, posi.getExchangeID(), posi.getProductID(),
									posi.getInstrumentID(), tmpInstrumentID, posi.getDirection(), "p", tmpVolatility, null, null,plPriceParamMap);
							// Going through the string form keeps the double's short decimal text,
							// e.g. 12.3 stays 12.3 instead of its full binary expansion.
							lastPrice=new BigDecimal(tmpLastPrice+"");
						}else{ //按最新价
							// Any other or missing price model uses the last price, falling back
							// to the previous settlement price.
							MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(posi.getExchangeID(), posi.getInstrumentID());
							lastPrice = getLastPrice(market);
							log.error("P&L计算==="+BrokerID+"#"+InvestorID+"#"+posi.getInstrumentID()+"取行情最新价："+lastPrice);
						}
					}else{ //非期权，取最新价
						MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(posi.getExchangeID(), posi.getInstrumentID());
						lastPrice = getLastPrice(market);
						log.error("P&L计算==="+BrokerID+"#"+InvestorID+"#"+posi.getInstrumentID()+"取行情最新价："+lastPrice);
					}
					if("0".equalsIgnoreCase(posi.getDirection())){
						// Market value is lots times multiplier times price, e.g. 3 lots,
						// multiplier 10, price 4.5 gives 135.0; direction "0" adds to the buy side
						// and every other direction to the sell side.
						BuyPosiAmt = BuyPosiAmt.add(new BigDecimal((posi.getPosition()*posi.getVolumeMultiple().longValue())*lastPrice.doubleValue()+""));
					}else{
						SellPosiAmt = SellPosiAmt.add(new BigDecimal((posi.getPosition()*posi.getVolumeMultiple().longValue())*lastPrice.doubleValue()+""));
					}
					log.info("P&L计算===机构："+BrokerID+"资金账号"+InvestorID+"合约："+posi.getInstrumentID()+"最新价"+lastPrice+"===卖金额"+
							SellTrdAmt+"===买持仓"+BuyPosiAmt+"===买金额"+BuyTrdAmt+"===卖持仓"+SellPosiAmt+"===手续费"+sumMioFee);
				}
			}
			// P&L = sells + buy positions - buys - sell positions + money term, e.g. 1000 + 1200 -
			// 1100 - 0 - 5 = 1095; null when no position qualified.
			return isHasTrade ? SellTrdAmt.add(BuyPosiAmt).subtract(BuyTrdAmt.add(SellPosiAmt)).add(sumMioFee) : null;
	}
	
	
	/**
	 * 累加对应GREEKS指标
	 * @param BrokerID
	 * @param InvestorID
	 * @param InptExchangeID
	 * @param InstrumentID
	 * @param confield
	 * @return
	 */
	private BigDecimal sumRiskGreeksIdx(String BrokerID, String InvestorID,
			String InptExchangeID, String InstrumentID,
			String InptDirect, String confield) {
		//从redis 中获取对应指标
		BigDecimal result = BigDecimal.ZERO;
		// The investor's whole greeksIdxKey hash is copied so a null read is treated as empty and
		// the result is zero.
		Map<String, String> mapList = new HashMap<String, String>();
		String invstKey = "riskstorm.cache.greeksIdxKey:#" + BrokerID + "#" + InvestorID;
		Map<String, String> list = globalCacheService.hgetAll(invstKey);
		if (list != null) {
			mapList.putAll(list);
		}
		for (Iterator<?> it = mapList.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			String value = mapList.get(key);
			String[] keyAttr = key.split("#");
			// Each field's last segment is the indicator code written by getRiskIdxVal; only
			// fields for the requested code, compared case-insensitively, are summed.
			if (confield.equalsIgnoreCase(keyAttr[keyAttr.length - 1])) {
				String currKey = "";
				// With an empty exchange or instrument no filter applies and every stored value of
				// the indicator is summed.
				if (!"".equalsIgnoreCase(InptExchangeID)
						&& !"".equalsIgnoreCase(InstrumentID)) {
					currKey = InptExchangeID + "#" + InstrumentID;
				}
				if (!"".equalsIgnoreCase(currKey)) {
					// The filter is a substring test: the field must contain the text
					// EX#underlying anywhere.
					if ("".equalsIgnoreCase(currKey) || (key.indexOf(currKey) == -1)) {
						continue;
					}
				}
				// Stored values are Java double strings, which BigDecimal parses including
				// exponent forms such as 1.0E-4.
				result = result.add(new BigDecimal(value));
			}
		}
		return result;
	}
	
	
	/**
	 * 计算对应指标值
	 * @param InptBrokerID
	 * @param InptInvestorID
	 * @param InptExchangeID
	 * @param InptInstrumentID
	 * @param InptDirect
	 * @param idxType
	 * @param iptVolat
	 * @param Id
	 * @param cpt
	 * @return
	 */
	private double getRiskIdxVal(String InptBrokerID, String InptInvestorID,
			OperInstrument inst,String InptExchangeID, String InptProductID, String InptInstrumentID, String InstrumentID,
			String InptDirect, String idxType, BigDecimal iptVolat, Long Id,RedisAccountCapital cpt
			,Hashtable<String, RiskPLLastPriceParam> plPriceParamMap) {
		//取redis 中对应的key:机构,资金账号,交易所,标的合约,合约代码，持仓方向，指标
		String invstKey = "riskstorm.cache.greeksIdxKey:#" + InptBrokerID + "#" + InptInvestorID;
		/**
		 * 合约代码
		 */
		String instrKey = "riskstorm.cache.greeksIdxKey:#" + InptBrokerID + "#" + InptInvestorID + "#" + InptExchangeID + "#"
						+ InstrumentID + "#" + InptInstrumentID + "#" + InptDirect + "#" + idxType;
		// The field written at the end is prefix#B#I#EX#underlying#instrument#direction#idxType;
		// position is taken from cpt and is zero when cpt is null.
		int position = cpt == null ? 0:cpt.getPosition();
		if(Double.isNaN(position)){
			position=0;
		}
		double result = 0;
		// With Id set and a flat position the value is forced to zero and still written,
		// overwriting the instrument's previous stored value.
		if(Id!=null && cpt != null && cpt.getPosition() == 0){
			result = 0;
		}else{
			// Greek parameters are keyed EX#product; without them the rate stays 0 and the pricing
			// style stays empty, so neither pricing branch runs and the result is 0.
			RiskGreeksParam param= QueueService.riskGreeksParamTable.get(InptExchangeID+"#"+InptProductID);
			//需要判断是否为期货
			if((utilGetRedisDataService.isFutures(inst.getProductClass()))){
				if(RiskGreeksEnum.GREEKSD.getStringValue().equalsIgnoreCase(idxType)){
					result = 1;
				}else{
					result = 0;
				}
			}else{
				//参数：波动率，当前标地价格，行权价，到期天数，无风险利率
				double volat = 0;
				double t = 0;
				double r = 0;
				double strikePrice = NumberUtils.formatBigDecimalNullTo0(inst.getStrikePrice()).doubleValue(); //转Double值;
				String expireDate = inst.getExpireDate(); //到期时间;
				String underType = "";
				// The instrument type passed to both pricing services is fixed at 'f'.
				char instrType = 'f'; // f：期货；s：现货;
				char optType = '\0'; // 期权买卖方向(看涨、看跌)；c：看涨 (call) ；p：看跌 (put)
				// 期权类型(美式、欧式)；o：欧式；m：美式
				if ("1".equals(inst.getOptionsType())) { // 期权类型(1：看涨期权，2：看跌期权)
					// Option types other than "1" and "2" leave the call/put flag as the null
					// character.
					optType = 'c';
				}else if ("2".equals(inst.getOptionsType())) {
					optType = 'p';
				}
				//风险参数设定承载对象存储内容
				if(param!=null){
					r = param.getRiskFreeRate().doubleValue();// 获取无风险利率
					underType = param.getUnderType();
				}
				t = getDayByBetweenDay(expireDate, QueueService.lastSettleDay); // 距离到期日年数
				
				//取行情，获取最新价
				double lastPrice = 0;//期权标的价格
				   // 取行情
				MarketDataSnapshot market_fu = utilGetRedisDataService.getmarketdata(InptExchangeID, InstrumentID);
				// lastPrice is the market price of InstrumentID, which callers pass as the
				// underlying for options; a zero here makes the final result zero.
				lastPrice= getLastPrice(market_fu).doubleValue();
				
				// Holds the underlying price by default, but is replaced by the option's own price
				// when the volatility has to be backed out of it.
				double bdl_lastPrice = lastPrice; //用于计算波动率，参数标的物价格
					//波动率参数为空，按期权价格反推波动率
				if (iptVolat == null) {	 
					   // No volatility was given, so the option's own quote is read and later
					   // turned into an implied volatility.
					   MarketDataSnapshot market_qq = utilGetRedisDataService.getmarketdata(InptExchangeID, InptInstrumentID);
					   bdl_lastPrice = getLastPrice(market_qq).doubleValue();
					   RiskPLLastPriceParam prcParam = null;
						if(plPriceParamMap != null){
							String plKey1 = InptBrokerID+"#"+InptExchangeID+"#"+InptProductID+"#"+InstrumentID;
							String plKey2 = InptBrokerID+"#"+InptExchangeID+"#"+InptProductID+"#"+"default";
							String plKey3 =  InptBrokerID+"#"+InptExchangeID+"#"+"default"+"#"+"default";
							prcParam = plPriceParamMap.get(plKey1);
							if(prcParam == null){
								prcParam = plPriceParamMap.get(plKey2);
							}
							if(prcParam == null){
								prcParam = plPriceParamMap.get(plKey3);
							}
						}
					   // PriceModel2 "1" switches to the mid price; "3" and any other value keep
					   // the option's last price and only differ in the log line.
					   if(prcParam !=null && "1".equalsIgnoreCase(prcParam.getPriceModel2())){ //按中间价
					       if(market_qq !=null){
					    	   bdl_lastPrice = getMiddlePrice(market_qq.getBidPrice1(), market_qq.getAskPrice1(), market_qq.getLastPrice()).doubleValue();
					       }
					       log.error("GREEKS计算==="+InptBrokerID+"#"+InptInvestorID+"#"+InptInstrumentID+"取中间价计算波动率："+bdl_lastPrice);
					   }else if(prcParam !=null && "3".equalsIgnoreCase(prcParam.getPriceModel2())){ //按最新价
						   log.error("GREEKS计算==="+InptBrokerID+"#"+InptInvestorID+"#"+InptInstrumentID+"取行情最新价计算波动率："+bdl_lastPrice);
					   }else{
						   log.error("GREEKS计算==="+InptBrokerID+"#"+InptInvestorID+"#"+InptInstrumentID+"取行情最新价计算波动率："+bdl_lastPrice);
					   }
				}
				
				// The pricing style comes from the parameter table: "m" uses the American service,
				// "o" the European one.
				if ("m".equals(underType)) { //美式期权
					if(iptVolat == null){
						try {
							// With output 'i' the option price sits where the second call passes
							// the volatility, and the returned value is taken as the volatility;
							// on failure it stays 0.
							volat = AmericanOptionService.AmericanOption(
									instrType, 'i', optType, lastPrice, strikePrice, bdl_lastPrice, t, r, 0, CalculateConstants.AMERICAN_BSM);
						} catch (Exception e) {
							log.error(e.getMessage());
						}
					}else{
						volat = iptVolat.doubleValue();
					}
					if(lastPrice != 0){
						try {
							// The first character of idxType selects what the service returns, so
							// the Greek codes and the "p" from the P&L path each pick their own
							// output.
							result = AmericanOptionService.AmericanOption(instrType, (idxType.charAt(0)), optType, lastPrice, strikePrice, volat, t, r, 0,
									CalculateConstants.AMERICAN_BSM);
						} catch (ServiceException e) {
							log.error(e.getMessage());
						}
					}else{
						result = 0;
					}
				} else if ("o".equals(underType)) { //欧式期权
					 if(iptVolat == null){
						 try {
							volat = EuropeanOptionService.EuropeanOption(instrType, 'i', optType, lastPrice,
										strikePrice, bdl_lastPrice, t, r, 0, CalculateConstants.EUROPEAN_BSM);
						} catch (ServiceException e) {
							log.error(e.getMessage());
						}
					 }else{
						 volat = iptVolat.doubleValue();
					 }
					 if(lastPrice != 0){
						 try {
							result = EuropeanOptionService.EuropeanOption(instrType, (idxType.charAt(0)), optType, lastPrice, strikePrice,
									volat, t, r, 0, CalculateConstants.EUROPEAN_BSM);
						} catch (ServiceException e) {
							log.error(e.getMessage());
						}
					 }else{
						 result = 0;
					 }
				 }
			} 
		}
		// NaN is turned into 0 because the stored string is later parsed by BigDecimal, which
		// rejects "NaN".
		if(Double.isNaN(result)){
			result=0;
		}
		// Only calls with an Id are scaled and stored, e.g. a value of 0.5 for 10 sell lots with
		// multiplier 100 becomes -500; directions other than "0" and "1" are stored unscaled.
		if(Id!=null){
			double mv = 0;
			if(inst != null){
				mv = inst.getVolumeMultiple() == null ? 0 : inst.getVolumeMultiple().doubleValue();
			}
			if("0".equalsIgnoreCase(InptDirect)){
				result = result*position*mv;
			}else if("1".equalsIgnoreCase(InptDirect)){
				result = -1*result*position*mv;
			}
			// The field goes into the hash named after the investor, which is exactly what
			// sumRiskGreeksIdx reads back.
			globalCacheService.hset(invstKey, instrKey, (result + ""));
		}
		return result;
	}

	
	/**
	 * 得到交易日至到期日之间的年数，计算t时使用
	 * 
	 * @param expireDate
	 *            到期日
	 * @param currentDate
	 *            当时日期（交易日）
	 * @return
	 */
	public double getDayByBetweenDay(String expireDate, String currentDate) {
		double t = 0; // 时间
		double days = 0;
		// Days from the current date to expiry divided by 365, e.g. 182.5 days gives 0.5.
		days = DateUtils.getDayByBetweenDay(currentDate, expireDate);
		t = days / 365;
		return t;
	}
	
	/**
	 * 取中间价
	 * @param val1
	 * @param val2
	 * @param val3
	 * @return
	 */
	private BigDecimal getMiddlePrice(BigDecimal val1,BigDecimal val2,BigDecimal val3){
		// Null quotes count as zero, so a missing bid or ask widens the band down to zero.
		val1 = NumberUtils.formatBigDecimalNullTo0(val1);
		val2 = NumberUtils.formatBigDecimalNullTo0(val2);
		val3 = NumberUtils.formatBigDecimalNullTo0(val3);
		BigDecimal tmp1 = BigDecimal.ZERO;
		BigDecimal tmp2 = BigDecimal.ZERO;
		BigDecimal back = BigDecimal.ZERO;
		// Orders the two quotes so tmp1 is the higher and tmp2 the lower.
		if(val1.compareTo(val2) > 0){
			tmp1 = val1;
			tmp2 = val2;
		}else{
			tmp1 = val2;
			tmp2 = val1;
		}
		// Clamps the last price into the band: bid 10, ask 12 and last 13 gives 12, last 11 gives
		// 11, last 9 gives 10.
		if(val3.compareTo(tmp1) >= 0){
			back = tmp1;
		}else if(val3.compareTo(tmp2) >= 0){
			back = val3;
		}else{
			back = tmp2;
		}
		return back;
	}
	
	/**
	 * Returns the last price, or the previous settlement price when the last is null or zero; a
	 * null snapshot gives zero.
	 */
	private BigDecimal getLastPrice(MarketDataSnapshot market){
		   BigDecimal back = BigDecimal.ZERO;//行情最新价,默认为0
			if(market !=null){
				if(market.getLastPrice() != null){
					back = market.getLastPrice();
				}
				if(back.compareTo(BigDecimal.ZERO) == 0 && market.getPreSettlementPrice() !=null){
					back = market.getPreSettlementPrice();
				}
			}
		return back;
	}
	/**
	 * 获取波动率曲面
	 * 
	 * @Title: getVS
	 * @param exchId
	 *            交易所Id
	 * @param instrumentId
	 *            合约Id
	 * @param currVolType
	 *            波动率类型
	 * @return
	 */
	public VolatilitySurface getVS(String exchId, String instrumentId, String currVolType) {
		VolatilitySurface vi = null;
		// A blank type or TRADE reads the trading-domain surface; any other type reads the
		// imported surface of that type with NORMAL status.
		if ((currVolType != null && VolatilityTypeEnum.TRADE.getStringValue().compareTo(currVolType) == 0)
				|| PsUtil.isNullOrBlank(currVolType)) {// 交易域模型
			TVolatilitySurface tVolatilitySurface = vs.findByCondition(exchId, instrumentId);
			if (tVolatilitySurface == null) {
				return vi;
			}
			vi = VolatilityUtils.tranTVolatilitySurface(tVolatilitySurface);
		} else {
			// 导入的波动率曲面
			VolatilitySurfaceImport vsImp = vsi.findByCondition(exchId, instrumentId, currVolType,
					VolatilityStatusEnum.NORMAL.getStringValue());
			// Either way a missing surface returns null, which the P&L path logs and treats as
			// zero volatility.
			if (vsImp == null) {
				return vi;
			}
			vi = VolatilityUtils.tranVolatilitySurfaceImport(vsImp);
		}
		return vi;
	}

	/**
	 * 按品种计算P&L，GREEKS指标
	 */
	@Override
	public void sumRiskPLGreeksIdx(BasicOutputCollector collector,
			String BrokerID, String InvestorID, String InptExchangeID,
			String InptProductID, String InptInstrumentID) {
		// An unknown instrument stops the call before any setting is checked or anything is
		// emitted.
		OperInstrument inst = utilGetRedisDataService.getInstrument(InptExchangeID, InptInstrumentID);
		if(inst == null){
			log.error("sumRiskPLGreeksIdx "+InptExchangeID+":"+InptInstrumentID+",合约不存在!");
			return;
		}
		// Warning and right maps are saved per investor and underlying, so options resolve to
		// their underlying here as in calcRiskPLGreeksIdx.
		String InstrumentID = InptInstrumentID;
		if("2".equals(inst.getProductClass() )){
			InstrumentID = inst.getUnderlyingInstrID();
		}
		// The stored fields read B#I#T#EX#PROD#UND#<code>; the sums below read them without the
		// investor type T, as B#I#EX#PROD#UND#<code>.
		Map<String, String> instMap = new Hashtable<String, String>();
		// The regex drops the third segment, e.g. B1#I1#T#EX#P#U#code becomes B1#I1#EX#P#U#code,
		// and the hash is read for all investors, not just this one.
		for (Map.Entry<String, String> e : globalCacheService.hgetAll("riskstorm.cache.RiskGreeksPlIndexDms_curr:").entrySet()) {
			instMap.put(e.getKey().replaceFirst("^([^#]*#[^#]*)#[^#]*", "$1"), e.getValue());
		}
		Map<String, String> productMap = new Hashtable<String, String>();
		Map<String, String> invesMap = new Hashtable<String, String>();
		for(Iterator<?> it = instMap.keySet().iterator();it.hasNext();){
			String key = (String) it.next();
			// Empty values, which stand for no P&L, count as zero.
			BigDecimal value = PsUtil.isNullOrBlank(instMap.get(key)) ? BigDecimal.ZERO : new BigDecimal(instMap.get(key));
			String[] keyArr = key.split("#");
			//品种
			String productKey = keyArr[0]+"#"+keyArr[1]+"#"+keyArr[2]+"#"+keyArr[3]+"#"+keyArr[5];
			String productValue = productMap.get(productKey) == null ? value.toString() : 
				value.add(new BigDecimal(productMap.get(productKey))).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			productMap.put(productKey, productValue);
			//投资者
			String invesKey = keyArr[0]+"#"+keyArr[1]+"#"+keyArr[5];
			// Investor key B#I#code sums everything the investor holds across exchanges and
			// products.
			String invesValue = invesMap.get(invesKey) == null ? value.toString() : 
				value.add(new BigDecimal(invesMap.get(invesKey))).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			invesMap.put(invesKey, invesValue);
		}
		List<TmpRiskGreeksExpress> expList = new ArrayList<TmpRiskGreeksExpress>();
		//取风控指标设置表
		// 判断redis 中是否存在值
		Hashtable<String, RiskGroupParam> riskIndexSetList = null;
		// Risk-indicator settings are stored as one JSON map; without it no expression is
		// evaluated, but saved warnings and rights are still compared and lifted below.
		String curr_key = globalCacheService.get("riskstorm.cache.RiskGreeksIdx_curr:");
		if (!StringUtils.isEmpty(curr_key)) {
			riskIndexSetList = GlobalRiskObj.gson.fromJson(curr_key, new TypeToken<Hashtable<String, RiskGroupParam>>() {}.getType());
		}
		//遍历表
		if(riskIndexSetList != null && riskIndexSetList.size()>0){
			/** 指标key，指标汇总值*/
			Hashtable<String,TmpRiskGroupSetting> idxKeyValTable
					= new Hashtable<String,TmpRiskGroupSetting>();
			for(Iterator<String> it = riskIndexSetList.keySet().iterator();it.hasNext();){
				String key = it.next();
				RiskGroupParam valueIdx = riskIndexSetList.get(key);
				if(!valueIdx.getCompanyID().equals(BrokerID)){
					continue;
				}
				if(!valueIdx.getInvstMaps().containsKey(BrokerID+"#"+InvestorID)){
					continue;
				}
				// Settings without expressions are skipped, as are PRODUCT settings for another
				// exchange and product and UNDERL_YING settings for another exchange and
				// underlying; for PRODUCT the setting's underlying field holds the product id.
				if(valueIdx.getRiskExpressionList() == null || valueIdx.getRiskExpressionList().size() <= 0
						|| (RiskRangeEnum.PRODUCT.getStringValue().equalsIgnoreCase(valueIdx.getRiskRange()) && 
						!(InptExchangeID+"#"+InptProductID).equals(valueIdx.getExchangeID()+"#"+valueIdx.getUnderlying())) 
							|| 
							(RiskRangeEnum.UNDERL_YING.getStringValue().equalsIgnoreCase(valueIdx.getRiskRange()) &&
										 !(InptExchangeID+"#"+InstrumentID).equals(valueIdx.getExchangeID()+"#"+valueIdx.getUnderlying()))){
					continue;
				}
				// Settings with the same company, level, target, range, exchange and underlying
				// share one set of sums, which are built once per call.
				String idxKey = valueIdx.getCompanyID() + "#" + valueIdx.getRiskLevel()
						+ "#" + valueIdx.getRiskTarget() + "#"
						+ valueIdx.getRiskRange() + "#"
						+ valueIdx.getExchangeID() + "#"
						+ valueIdx.getUnderlying();
				TmpRiskGroupSetting sumIdxVal = new TmpRiskGroupSetting(BigDecimal.ZERO, BigDecimal.ZERO, 
						BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO);
				if(!idxKeyValTable.containsKey(idxKey)){
					// The range picks the rolled-up map, and the values of every investor in the
					// setting's map are added; a range that is none of the three leaves all sums
					// at zero.
					Map<String, String> invstMap = valueIdx.getInvstMaps();
					//按投资者汇总取值
					if(valueIdx.getRiskRange().equalsIgnoreCase(RiskRangeEnum.ALL.getStringValue())){
						for(Iterator<String> tmpIt = invstMap.keySet().iterator();tmpIt.hasNext();){
							String invtKey = tmpIt.next();
							BigDecimal tmpPLvalue = PsUtil.isNullOrBlank(invesMap.get(invtKey + "#" + RiskGreeksEnum.PL.getStringValue()))
									? BigDecimal.ZERO : new BigDecimal(invesMap.get(invtKey + "#" + RiskGreeksEnum.PL.getStringValue()));
							BigDecimal tmpDvalue = PsUtil.isNullOrBlank(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSD.getStringValue()))
									? BigDecimal.ZERO : new BigDecimal(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSD.getStringValue()));
							BigDecimal tmpGvalue = PsUtil.isNullOrBlank(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSG.getStringValue()))
									? BigDecimal.ZERO : new BigDecimal(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSG.getStringValue()));
							BigDecimal tmpRvalue = PsUtil.isNullOrBlank(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSR.getStringValue()))
									? BigDecimal.ZERO : new BigDecimal(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSR.getStringValue()));
							BigDecimal tmpTvalue = PsUtil.isNullOrBlank(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKST.getStringValue()))
									? BigDecimal.ZERO : new BigDecimal(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKST.getStringValue()));
							BigDecimal tmpVvalue = PsUtil.isNullOrBlank(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSV.getStringValue()))
									? BigDecimal.ZERO : new BigDecimal(invesMap.get(invtKey + "#" + RiskGreeksEnum.GREEKSV.getStringValue()));
							sumIdxVal.setPlValue(sumIdxVal.getPlValue().add(tmpPLvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setdValue(sumIdxVal.getdValue().add(tmpDvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setgValue(sumIdxVal.getgValue().add(tmpGvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setrValue(sumIdxVal.getrValue().add(tmpRvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.settValue(sumIdxVal.gettValue().add(tmpTvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setvValue(sumIdxVal.getvValue().add(tmpVvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
						}
					}
					if (valueIdx.getRiskRange().equalsIgnoreCase(RiskRangeEnum.PRODUCT.getStringValue())) {
						for (Iterator<String> tmpIt = invstMap.keySet().iterator(); tmpIt.hasNext();) {
							String invtKey = tmpIt.next();
							// Product-level key invtKey#EX#product, matching the productMap layout
							// once the code is appended.
							String tmpKey = invtKey + "#" + valueIdx.getExchangeID()+ "#" + valueIdx.getUnderlying();
							BigDecimal tmpPLvalue = PsUtil.isNullOrBlank(productMap.get(tmpKey+ "#" + RiskGreeksEnum.PL.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(productMap.get(tmpKey+ "#" + RiskGreeksEnum.PL.getStringValue()));
							BigDecimal tmpDvalue = PsUtil.isNullOrBlank(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSD.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSD.getStringValue()));
							BigDecimal tmpGvalue = PsUtil.isNullOrBlank(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSG.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSG.getStringValue()));
							BigDecimal tmpRvalue = PsUtil.isNullOrBlank(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSR.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSR.getStringValue()));
							BigDecimal tmpTvalue = PsUtil.isNullOrBlank(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKST.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKST.getStringValue()));
							BigDecimal tmpVvalue = PsUtil.isNullOrBlank(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSV.getStringValue()))?
									BigDecimal.ZERO : new BigDecimal(productMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSV.getStringValue()));
							sumIdxVal.setPlValue(sumIdxVal.getPlValue().add(tmpPLvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setdValue(sumIdxVal.getdValue().add(tmpDvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setgValue(sumIdxVal.getgValue().add(tmpGvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setrValue(sumIdxVal.getrValue().add(tmpRvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.settValue(sumIdxVal.gettValue().add(tmpTvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setvValue(sumIdxVal.getvValue().add(tmpVvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
						}
					}
					if(valueIdx.getRiskRange().equalsIgnoreCase(RiskRangeEnum.UNDERL_YING.getStringValue())){
						for(Iterator<String> tmpIt = invstMap.keySet().iterator();tmpIt.hasNext();){
							String invtKey = tmpIt.next();
							// Underlying-level key invtKey#EX#product#underlying using the input
							// product id, matching the instMap layout.
							String tmpKey = invtKey + "#" +valueIdx.getExchangeID()+"#"+InptProductID
																		+"#"+valueIdx.getUnderlying();
							BigDecimal tmpPLvalue = PsUtil.isNullOrBlank(instMap.get(tmpKey+ "#" + RiskGreeksEnum.PL.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(instMap.get(tmpKey+ "#" + RiskGreeksEnum.PL.getStringValue()));
							BigDecimal tmpDvalue = PsUtil.isNullOrBlank(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSD.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSD.getStringValue()));
							BigDecimal tmpGvalue = PsUtil.isNullOrBlank(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSG.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSG.getStringValue()));
							BigDecimal tmpRvalue = PsUtil.isNullOrBlank(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSR.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSR.getStringValue()));
							BigDecimal tmpTvalue = PsUtil.isNullOrBlank(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKST.getStringValue())) ? 
									BigDecimal.ZERO: new BigDecimal(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKST.getStringValue()));
							BigDecimal tmpVvalue = PsUtil.isNullOrBlank(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSV.getStringValue())) ? 
									BigDecimal.ZERO : new BigDecimal(instMap.get(tmpKey+ "#" + RiskGreeksEnum.GREEKSV.getStringValue()));
							sumIdxVal.setPlValue(sumIdxVal.getPlValue().add(tmpPLvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setdValue(sumIdxVal.getdValue().add(tmpDvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setgValue(sumIdxVal.getgValue().add(tmpGvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setrValue(sumIdxVal.getrValue().add(tmpRvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.settValue(sumIdxVal.gettValue().add(tmpTvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
							sumIdxVal.setvValue(sumIdxVal.getvValue().add(tmpVvalue).setScale(6, BigDecimal.ROUND_HALF_UP));
						}
					}
					idxKeyValTable.put(idxKey, sumIdxVal);
				}else{
					sumIdxVal = idxKeyValTable.get(idxKey);
				}
				
				boolean b2=false;
				String idx_express1="";
				String idx_express2="";
				Map<String,BigDecimal> indexValue = new Hashtable<String, BigDecimal>();
				List<RiskGroupExpression> riskExps = valueIdx.getRiskExpressionList();
				//有条件表达式情况，汇总
				for(RiskGroupExpression exp : riskExps){
					// Each expression names one indicator; its summed value is chosen here and
					// stays zero for an unknown code.
					String confield = exp.getCondfield();
					BigDecimal tmpValue = BigDecimal.ZERO;
					if(confield.equals(RiskGreeksEnum.PL.getStringValue())){
						tmpValue = sumIdxVal.getPlValue();
					} else if(confield.equals(RiskGreeksEnum.GREEKSD.getStringValue())){
						tmpValue = sumIdxVal.getdValue();
					} else if(confield.equals(RiskGreeksEnum.GREEKSG.getStringValue())){
						tmpValue = sumIdxVal.getgValue();
					} else if(confield.equals(RiskGreeksEnum.GREEKSR.getStringValue())){
						tmpValue = sumIdxVal.getrValue();
					} else if(confield.equals(RiskGreeksEnum.GREEKST.getStringValue())){
						tmpValue = sumIdxVal.gettValue();
					} else if(confield.equals(RiskGreeksEnum.GREEKSV.getStringValue())){
						tmpValue = sumIdxVal.getvValue();
					} 
					//记录本条件指标的实时值
					indexValue.put(QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield()), tmpValue);
					// Expressions with no bound only record their value for the message and add
					// nothing to the condition.
					if( exp.getLconval() == null && exp.getRconval()  == null ){
						continue;
					}
					//生成表达式串，并将表达式串进行求值
					String condl1 = ""; //原表达式
					String condr1 = "";
					String condl2 = ""; //指标中文表达式
					String condr2 = "";
					// Left bound gives text such as -1000<=value, e.g. -1000<=-250.5 when the sum
					// is -250.5; the readable form swaps the number for the indicator's dictionary
					// name.
					if(!PsUtil.isNullOrBlank(exp.getLcontag()) && !PsUtil.isNullOrBlank(exp.getLconval())){
						condl1 = exp.getLconval() + exp.getLcontag()+tmpValue;
						condl2 = exp.getLconval() + exp.getLcontag();
					}
					// Right bound gives value then operator then limit, e.g. -250.5<=1000.
					if(!PsUtil.isNullOrBlank(exp.getRcontag()) && !PsUtil.isNullOrBlank(exp.getRconval())){
						condr1 = tmpValue+exp.getRcontag() + exp.getRconval();
						condr2 = exp.getRcontag() + exp.getRconval();
					}
					// Clauses are joined with " and " in the evaluated string and with the "且"
					// character in the readable one, so all bounds of all expressions must hold.
					if(PsUtil.isNullOrBlank(condl1)==false && PsUtil.isNullOrBlank(condr1)==false){
						idx_express1 = PsUtil.isNullOrBlank(idx_express1) ? (condl1 + " and " + condr1)
								: (idx_express1 + " and " + condl1 + " and " + condr1);
						idx_express2= PsUtil.isNullOrBlank(idx_express2) ? (condl2
								+ QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield())+ condr2) 
								: (idx_express2 + "且" + condl2
										+ QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield()) 
										+ condr2);
					} else if (PsUtil.isNullOrBlank(condl1) == false) {
						idx_express1 = PsUtil.isNullOrBlank(idx_express1) ? condl1
								: idx_express1 + " and " + condl1;
						idx_express2 = PsUtil.isNullOrBlank(idx_express2) ? (condl2
								+ QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield())) 
								: (idx_express2 + "且" + condl2
										+ QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield()));
					}else if (PsUtil.isNullOrBlank(condr1) == false) {
						idx_express1 = PsUtil.isNullOrBlank(idx_express1) ? condr1
								: idx_express1 + " and " + condr1;
						idx_express2 = PsUtil.isNullOrBlank(idx_express2) ? (  
								QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield()) + condr2)
								: (idx_express2
										+ "且"
										+ QueueService.riskGreeksDictMapTable.get("i"+exp.getCondfield()) 
										+ condr2);
					}
				}
				// The assembled string is evaluated by ObjectReflectUtil; only a true result
				// produces a triggered entry.
				b2 = ObjectReflectUtil.calExpressValueByExpress(idx_express1);
				if (b2) {
					// The triggered entry carries the setting's identity, actions, duration, both
					// expression strings, investor map and the recorded values.
					expList.add(new TmpRiskGreeksExpress(valueIdx.getId(), 
							valueIdx.getCompanyID(), 
							valueIdx.getCompanyName(),
							valueIdx.getIdxName(),
							valueIdx.getRiskLevel(), 
							valueIdx.getRiskTarget(),
							valueIdx.getRiskTargetName(), 
							valueIdx.getRiskRange(),
							valueIdx.getExchangeID(),
							valueIdx.getUnderlying(),
							valueIdx.getRiskAction(),
							valueIdx.getRiskAction(), 
							Integer.valueOf(valueIdx.getTimeOfDuration()), 
							idx_express1,
							idx_express2,
							valueIdx.getInvstMaps(),
							indexValue));
				}
			}
		}
		//判断上一次风控指标预警权限，预警结果中的预警权限有无变化        
		 Hashtable<String, RiskWarnResult> oldRiskWarnList = null;
		 // Warnings and rights saved by the previous call for this investor and underlying;
		 // missing entries become empty maps.
		 String old_warn_key = globalCacheService.get("riskstorm.cache.RiskGreeksPlIndexWarnAction_curr:"
						+BrokerID +"#"+InvestorID +"#"+InstrumentID);
		 if (!StringUtils.isEmpty(old_warn_key)) {
			    oldRiskWarnList = GlobalRiskObj.gson.fromJson(old_warn_key,new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());
		 }
        
         Hashtable<String, RiskRightDetail> oldRiskRightList = null;
  		 String old_right_key = globalCacheService.get("riskstorm.cache.RiskGreeksPlIndexRightAction_curr:"
					+BrokerID +"#"+InvestorID +"#"+InstrumentID);
  		 if (!StringUtils.isEmpty(old_right_key)) {
  			oldRiskRightList = GlobalRiskObj.gson.fromJson(old_right_key,new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
  		 }
  		 if(oldRiskWarnList == null){
 			oldRiskWarnList = new Hashtable<String,RiskWarnResult>();
 		 }
 		  if(oldRiskRightList == null){
 			oldRiskRightList = new Hashtable<String,RiskRightDetail>();
 		  }
 		
 		  // curr holds entries to send now; all holds every triggered entry, sent or not, so a
 		  // triggered entry still waiting on its timer is not lifted.
 		  Hashtable<String,RiskWarnResult> currriskWarnResult = new Hashtable<String,RiskWarnResult>();//这一次风控指标预警权限
          Hashtable<String,RiskRightDetail> currRiskRightDetail = new Hashtable<String,RiskRightDetail>();
          Hashtable<String,RiskWarnResult> allRiskWarnResult = new Hashtable<String,RiskWarnResult>(); //补充使用户不超限不删除业务权限表所用
          Hashtable<String,RiskRightDetail> allRiskRightDetail = new Hashtable<String,RiskRightDetail>();
   		
  		  for(TmpRiskGreeksExpress expsVal : expList){
 			 // The key has nine #-separated segments, id, name, client, level, object, range,
 			 // exchange, underlying and action, and the lifting loops read range at index 5 and
 			 // exchange and underlying at 6 and 7.
 			 String keyStr = expsVal.getId() +"#"+ expsVal.getIdxName() + "#" + expsVal.getInstClientID() + "#" + expsVal.getRiskLevel() 
    				 + "#" + expsVal.getRiskObjID() 
    				 + "#" + expsVal.getRiskRange()+ "#" 
    				 + PsUtil.formatNulltoBlank(expsVal.getExchID()) + "#" 
    				 + PsUtil.formatNulltoBlank(expsVal.getUnderlying())+"#"+ expsVal.getActioncode();
    		 String tmpWarnInfo = getWarnInfo(expsVal);
    		 // The right string is a fixed value, so an entry counts as changed only when no saved
    		 // warning with that same string exists.
    		 String rightStr = "0101";
    		 RiskWarnResult oldRiskWarn = null;
  			 if(oldRiskWarnList != null){
  				oldRiskWarn = oldRiskWarnList.get(keyStr);
  			 }
    		 boolean isChg = true;
    		 // A warning already saved with the same right string is not changed and is therefore
    		 // not sent again.
    		 if (oldRiskWarn != null && oldRiskWarn.getRightStr().equalsIgnoreCase(rightStr)) {
				  isChg = false;
			}
    		 // The warning is filled with fixed type and status codes and tagged with the action
    		 // code of the triggered setting.
    		 RiskWarnResult warnResult = utilGetRedisDataService
						.newRiskWarnResult(BrokerID, expsVal.getRiskObjID(), "17", 
								"17", tmpWarnInfo, "3", "1", "1", "17", "futures",expsVal.getActioncode());
    		 warnResult.setRightStr(rightStr);
    		 warnResult.setKeyID(expsVal.getInstClientID()+"#"+expsVal.getRiskLevel() 
    				 +"#"+expsVal.getRiskObjID()+"#"+expsVal.getIdxName() + "#" +expsVal.getId());
    		 warnResult.setRiskObjType(expsVal.getRiskLevel());
    		 // Sending also needs the condition to have lasted the configured seconds; see
    		 // isSendRight.
    		 boolean isSend = isSendRight(isChg,keyStr,expsVal.getConTime());
    		 if(isChg && isSend){
    			 currriskWarnResult.put(keyStr, warnResult);
    		 }
    		 allRiskWarnResult.put(keyStr, warnResult);
    		 if(isChg){
    			 System.out.println("ischg:"+DateUtils.getsysid()+"===="+keyStr+":"+expsVal.getIdxExpress()+":"+expsVal.getIdxExpress2());
    		 }
    		 
    		 //生成合约级，品种级，机构/投资者级的业务权限 
    		 String tmpExchId="";
    		 String tmpInstruId="";
    		 String tmpGroupId= "futures";
    		 String tmpProductClass = "0";
    		 // UNDERL_YING scope uses the input instrument's product class, exchange and
    		 // underlying; PRODUCT scope uses class "0" with exchange and product; otherwise the
    		 // right covers group futures with empty exchange and instrument.
    		 if(expsVal.getRiskRange().equals(RiskRangeEnum.UNDERL_YING.getStringValue()) && !PsUtil.isNullOrBlank(expsVal.getUnderlying())){
    			tmpProductClass=inst.getProductClass();
	     		tmpExchId=expsVal.getExchID();
	     		tmpInstruId=expsVal.getUnderlying();
	     		tmpGroupId="";
    		 }else if(expsVal.getRiskRange().equals(RiskRangeEnum.PRODUCT.getStringValue()) && !PsUtil.isNullOrBlank(expsVal.getUnderlying())){
    			tmpProductClass="0";
    			tmpExchId=expsVal.getExchID();
	     		tmpInstruId=expsVal.getUnderlying();
	     		tmpGroupId="";
    		 }
    		 
    		 // Only action "1" builds rights, one per investor in the setting's map, keyed by the
    		 // warning key plus B#I.
    		 if("1".equalsIgnoreCase(expsVal.getActioncode())){
	    		 //取所有投资者
	    		 Map<String, String> myGroupCapitalList = expsVal.getInvstMaps();
		 		     Iterator<String> itd = myGroupCapitalList.keySet().iterator();
	    		 while (itd.hasNext()) {
	    			 String captAcc = itd.next();
	    				String[] invstAttrs = captAcc.split("#");
	    				String tmpBrokerID = invstAttrs[0];
	    				String tmpInvestorID = invstAttrs[1];
	    				String keystrId = keyStr + "#" + captAcc;
	    				RiskRightDetail right = new RiskRightDetail(tmpBrokerID,
								tmpInvestorID,
								tmpExchId,
								tmpInstruId,
								"17",
								"1",
								expsVal.getActioncode(),
								"3",
					     		tmpGroupId+"#"+expsVal.getId(),keystrId,"");

						// Opening is blocked on both sides while offsetting stays allowed.
						right.setBuyOpen(BigDecimal.ZERO);
						right.setBuyOffset(BigDecimal.ONE);
						right.setSellOpen(BigDecimal.ZERO);
						right.setSellOffset(BigDecimal.ONE);
						right.setRemark(tmpWarnInfo);
						right.setAssetIndicatorsNum(expsVal.getId()+"#"+expsVal.getIdxName() + "#" + expsVal.getInstClientID() + "#" + expsVal.getRiskLevel() 
			    				 + "#" + expsVal.getRiskObjID());
						right.setProductClass(tmpProductClass);
						// Like warnings, rights are sent only when changed and past the duration,
						// but recorded in the all-map either way.
						if (isChg && isSend) {
							currRiskRightDetail.put(keystrId, right);
						}
						allRiskRightDetail.put(keystrId, right);
    		     }//end while
    		  }
    	   }
  		  //找出本次不再触发的旧预警及权限，置为恢复
          Hashtable<String,RiskWarnResult> delriskWarnResult = new Hashtable<String,RiskWarnResult>();
          Hashtable<String,RiskRightDetail> delRiskRightDetail = new Hashtable<String,RiskRightDetail>();
  		  // Saved warnings that did not trigger this time are lifted, unless they belong to a
  		  // PRODUCT or UNDERL_YING scope other than the current one; keys with fewer than eight
  		  // segments are always lifted.
  		  Iterator<String> itd = oldRiskWarnList.keySet().iterator();
  		  while(itd.hasNext()){
  			    String dtlkey = itd.next();
  				if(!allRiskWarnResult.containsKey(dtlkey)){
  					String[] keyAttr = dtlkey.split("#");
  					if(keyAttr.length<8){
  						
  					}else{
  						String tmpExchInstruId = keyAttr[6]+"#"+keyAttr[7];
  						String tmpRiskRange = keyAttr[5];
  						//品种级或标的级，但品种或标的不相等的，不处理
  						if((tmpRiskRange.equalsIgnoreCase(RiskRangeEnum.PRODUCT.getStringValue()) && !tmpExchInstruId.equalsIgnoreCase(InptExchangeID+"#"+InptProductID)) || 
  								(tmpRiskRange.equalsIgnoreCase(RiskRangeEnum.UNDERL_YING.getStringValue()) && !tmpExchInstruId.equalsIgnoreCase(InptExchangeID+"#"+InstrumentID))){
  						    continue;
  						}
  					}
  					// A lifted warning gets action "0" and change flag "1111".
  					RiskWarnResult	idxwarn = oldRiskWarnList.get(dtlkey);
  					idxwarn.setAction("0");
  					//删除时是1111
  					idxwarn.setRightisChg("1111");
  					// The message is cut at the first "指标" and the recovery sentence appended, so
  					// the indicator name before it is kept; without that text the recovery clause
  					// is appended to the whole message.
  					String tmpwarnindo = idxwarn.getWarnInfo();
  					int idx=tmpwarnindo.indexOf("指标");
  					if(idx != -1){
  						tmpwarnindo = tmpwarnindo.substring(0,idx)+"指标恢复合理范围。";
  					}else{
  					    tmpwarnindo += "，恢复合理范围。";	
  					}
  					idxwarn.setWarnInfo(tmpwarnindo);
  					delriskWarnResult.put(dtlkey,idxwarn);
  				}
  		  }
  		 Iterator<String> itd1 = oldRiskRightList.keySet().iterator();
		  while(itd1.hasNext()){
			    String dtlkey = itd1.next();
				if(!allRiskRightDetail.containsKey(dtlkey)){	
					
					String[] keyAttr = dtlkey.split("#");
  					if(keyAttr.length<8){
  					}else{
  						String tmpExchInstruId = keyAttr[6]+"#"+keyAttr[7];
  						// Rights use the same scope test with two more conditions: with input
  						// instrument "default", or with empty exchange and underlying segments,
  						// the right is lifted regardless of scope.
  						String tmpRiskRange = keyAttr[5]; 					
  						//品种级或标的级，但品种或标的不相等的，不处理
  						if((tmpRiskRange.equalsIgnoreCase(RiskRangeEnum.PRODUCT.getStringValue()) && !tmpExchInstruId.equalsIgnoreCase(InptExchangeID+"#"+InptProductID)  && !"default".equalsIgnoreCase(InptInstrumentID) && !"#".equalsIgnoreCase(tmpExchInstruId)) || 
  								(tmpRiskRange.equalsIgnoreCase(RiskRangeEnum.UNDERL_YING.getStringValue()) && !tmpExchInstruId.equalsIgnoreCase(InptExchangeID+"#"+InstrumentID)  && !"default".equalsIgnoreCase(InptInstrumentID) && !"#".equalsIgnoreCase(tmpExchInstruId))){
  						    continue;
  						}
  					}
  					// A lifted right reopens all four directions.
  					RiskRightDetail	idxright = oldRiskRightList.get(dtlkey);
  					idxright.setBuyOpen(BigDecimal.ONE);
  					idxright.setBuyOffset(BigDecimal.ONE);
  					idxright.setSellOpen(BigDecimal.ONE);
  					idxright.setSellOffset(BigDecimal.ONE);
  					String tmpwarnindo = idxright.getRemark();
  					int idx=tmpwarnindo.indexOf("指标");
  					if(idx != -1){
  						tmpwarnindo = tmpwarnindo.substring(0,idx)+"指标恢复合理范围。";
  					}else{
  					    tmpwarnindo += "，恢复合理范围。";	
  					}
  					idxright.setRemark(tmpwarnindo);
  					delRiskRightDetail.put(dtlkey,idxright);
  				}
  		  }
  		  //发送接口给危险端 
  		  String currWarnStr = GlobalRiskObj.gson.toJson(currriskWarnResult);
  		  // Both current maps are serialized before the saved maps are merged, so the emit at the
  		  // end sends only this call's new entries.
  		  String currRightStr = GlobalRiskObj.gson.toJson(currRiskRightDetail); 
  		  //0,调用危险端接口告之取消的指标对应的权限
        if(delRiskRightDetail.size() > 0 || delriskWarnResult.size() > 0){
      	  // Lifted entries are removed from the saved maps so they are not lifted again, then sent
      	  // in one tuple ahead of the new entries.
      	  Iterator<String> itd2 = delriskWarnResult.keySet().iterator();
			  while(itd2.hasNext()){
        	      String dtlkey = itd2.next();
        	      oldRiskWarnList.remove(dtlkey);
			  }
			  Iterator<String> itd3 = delRiskRightDetail.keySet().iterator();
			  while(itd3.hasNext()){
        	      String dtlkey = itd3.next();
        	      oldRiskRightList.remove(dtlkey);
			  }
      	  // The lifted rights and warnings travel as JSON strings inside the entity, with empty
      	  // strings for the remaining fields.
      	  collector.emit(new Values(BrokerID,InvestorID,"17", GlobalRiskObj.gson.toJson(new CGroupObjectEntity("",
					"",GlobalRiskObj.gson.toJson(delRiskRightDetail),
					GlobalRiskObj.gson.toJson(delriskWarnResult),""))));
		}
  		  //保存指标预警权限,先放到保存redis
  		if(delRiskRightDetail.size() > 0 || delriskWarnResult.size() > 0 ||
  		   currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0){	
  			// New entries are merged in and both maps are saved only when something was lifted or
  			// sent, so unchanged calls leave the cache untouched.
  			oldRiskWarnList.putAll(currriskWarnResult);
  			oldRiskRightList.putAll(currRiskRightDetail);
  			globalCacheService.put("riskstorm.cache.RiskGreeksPlIndexWarnAction_curr:"
						+BrokerID +"#"+InvestorID +"#"+InstrumentID, GlobalRiskObj.gson.toJson(oldRiskWarnList));
  			globalCacheService.put("riskstorm.cache.RiskGreeksPlIndexRightAction_curr:"
  					+BrokerID +"#"+InvestorID +"#"+InstrumentID, GlobalRiskObj.gson.toJson(oldRiskRightList));
  		}
  		  //1，发送最新值
  	    if(currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0){
  	    	  // New rights and warnings are emitted last, in their own tuple.
  	    	  collector.emit(new Values(BrokerID,InvestorID,"17", GlobalRiskObj.gson.toJson(new CGroupObjectEntity("",
 					"",currRightStr,
 					currWarnStr,""))));
  	    }
	}   

	/**
	 * Builds the warning text from dictionary names, the risk object's display name, every
	 * recorded indicator value and the readable threshold expression.
	 */
	private String getWarnInfo(TmpRiskGreeksExpress expr) {
		String warnstr="";
		// The level display name comes from the dictionary under "g" plus the level code;
		// indicator names use the "i" prefix.
		String RiskLevel = QueueService.riskGreeksDictMapTable.get("g"+expr.getRiskLevel());//风控级别
		String RiskObjId="";//取风控对象名称
		// The object name is the client's short name for INST, the sub-account group name for DESK
		// and the investor's trader name for BOOK; otherwise, or when not found, it stays empty.
		if(RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(expr.getRiskLevel())){
			 InstClient instc = (InstClient) QueueService.instClientTable.get(expr.getInstClientID());
			 if( instc != null){
		    	 RiskObjId = instc.getInstClientAbbrName();//机构简称
			 }
		}else if(RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(expr.getRiskLevel())){
			 RiskObjId = QueueService.subAccountGroupTable.get(expr.getRiskObjID()); //子账户类型名
		}else if(RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(expr.getRiskLevel())){
			SyncInvestor invs = (SyncInvestor) QueueService.investorTable.get(expr.getInstClientID()+"#"+expr.getRiskObjID());
			if(invs != null){
				RiskObjId  = invs.getTraderName();//资金账号姓名
			}
		}
		Map<String, BigDecimal> indexValue = expr.getIndexValue();
		String RiskIndex="";
		// Recorded values are joined as name=value pairs separated by commas.
		for(Iterator<String> itd = indexValue.keySet().iterator();itd.hasNext();){
			 String key = itd.next();
			 BigDecimal value = indexValue.get(key);
			 String tmpValue = key+"="+value;
			 RiskIndex = PsUtil.isNullOrBlank(RiskIndex) ? tmpValue : RiskIndex + "," + tmpValue;
		}
		// Action "1" adds the sentence that opening is prohibited, matching the rights built for
		// that action.
		if(expr.getActioncode().equals("1")){
			warnstr = "风控级别【"+ RiskLevel +"】风控对象【" + RiskObjId + "】的【" + expr.getIdxName()+"】指标实时值为【"+RiskIndex+"】，" +
					"阈值为"+ expr.getIdxExpress2() + "，指标触发预警，禁止开仓。";
		} else {
			warnstr = "风控级别【"+ RiskLevel +"】风控对象【" + RiskObjId + "】的【" + expr.getIdxName() +"】指标实时值为【"+RiskIndex+"】，" +
					    "阈值为"+ expr.getIdxExpress2() + "，指标触发预警";
		}
		return warnstr;
	}
	/**
	 * 权限推送判断，指标需持续触发conTime秒后才推送
	 * @return 是否推送
	 */
	private boolean isSendRight(boolean isChg,String keyId,int conTime){
		// The timer start per key is stored in the cache as a wall-clock reading in milliseconds,
		// so any worker can compare it.
		boolean isSend = false;
		// A duration of zero or less sends at once and leaves the cache untouched.
		if(conTime <= 0){
			return true;
		}
		// Both readings start as now, so a first call stores its start time and sees zero elapsed
		// seconds.
		long begintime = System.currentTimeMillis();
		long currtime = System.currentTimeMillis();
		String jsonstr=globalCacheService.get("riskstorm.cache.greeksIdxRightTimeKey:"+keyId);
		if(!PsUtil.isNullOrBlank(jsonstr)){
			// An existing start time is read back from the cache, so the wait spans calls and
			// workers.
			begintime = new Long(jsonstr);
		}else{
			globalCacheService.put("riskstorm.cache.greeksIdxRightTimeKey:"+keyId, begintime+"");
		}
		// Elapsed time is whole seconds after integer division, e.g. with a 30-second duration
		// 29.9 seconds gives 29 and waits, 31 seconds sends.
		if((currtime-begintime)/1000 >= conTime){
			// After sending, the start time resets to now, so a condition that stays triggered can
			// be sent again only after another full duration.
			globalCacheService.put("riskstorm.cache.greeksIdxRightTimeKey:"+keyId, currtime+"");
			isSend = true;
			if(isChg){
				System.out.println("isSend:"+DateUtils.getsysid()+"===="+keyId);
			}
		}
		return isSend;
	}
	
}
