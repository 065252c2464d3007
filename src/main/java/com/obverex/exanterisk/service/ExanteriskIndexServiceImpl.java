/*
 * Builds the risk figures shown on the home page from values already cached in Redis, without
 * computing risk itself. Instrument results live in a hash and trade-user results under a plain
 * key, each named prefix + brokerid + "_" + userid. holdingQuery loads the positions and fills in
 * floating profit/loss from the latest market price. getTradeUserRiskIndex calls holdingQuery and
 * overwrites appliedProfitLoss on every request.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.json.FrameworkJsonService;
import com.dev.framework.core.redis.RedisService;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.exanterisk.enums.BuySellEnums;
import com.obverex.exanterisk.vo.InstrumentRiskResult;
import com.obverex.exanterisk.vo.MarketData;
import com.obverex.exanterisk.vo.TradeUserPosition;
import com.obverex.exanterisk.vo.TradeUserRiskResult;
import com.obverex.orgClear.util.CacheConstants;
import com.obverex.orgClear.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 首页 <br>
 * 
 */
@Named("exanteriskIndexService")
@Singleton
public class ExanteriskIndexServiceImpl implements ExanteriskIndexService {
	@Inject
	private RedisService redisService;

	@Inject
	private FrameworkJsonService frameworkJsonService;
	
	@Inject
    private FrameworkCacheService frameworkCacheService;
	
	@Inject
	private ExanteriskMarketDataService exanteriskMarketDataService;

	@Override
	public InstrumentRiskResult getInstrumentRiskIndex(String brokerid, String userid,String instrumentID) {
		// The hash holds one field per instrumentID; e.g. broker B1, user U1 reads field IF01 from
		// prefix + "B1_U1".
		String instrumentriskresultKey = CacheConstants.EXANTERISK_INSTRUMENTRISKRESULT_MAP_PREFIX + brokerid + "_"
				+ userid;
		String instrumentriskresultJson = redisService.hget(instrumentriskresultKey, instrumentID);
		InstrumentRiskResult instrumentRiskResult = frameworkJsonService.fromJson(instrumentriskresultJson,
				InstrumentRiskResult.class);
		
		
		return instrumentRiskResult;
	}

	@Override
	public TradeUserRiskResult getTradeUserRiskIndex(String brokerid, String userid) {
		String tradeUserRiskResultKey = CacheConstants.EXANTERISK_TRADEUSERRISKRESULT_PREFIX + brokerid + "_" + userid;
    	String tradeUserRiskResultJson = frameworkCacheService.get(tradeUserRiskResultKey);
    	TradeUserRiskResult tradeUserRiskResult = frameworkJsonService.fromJson(tradeUserRiskResultJson, TradeUserRiskResult.class);
    	// When nothing usable is cached, a default result for this broker and user is built with
    	// appliedCapital 0.0, so callers get a result rather than null.
    	if(tradeUserRiskResult==null){
    		tradeUserRiskResult = new TradeUserRiskResult();
        	tradeUserRiskResult.setBrokerid(brokerid);
        	tradeUserRiskResult.setUserid(userid);
        	tradeUserRiskResult.setAppliedCapital(0.0);
    	}
    	double appliedProfitLoss = 0;
    	// Sums closed and floating profit/loss over all positions; e.g. close 20 and floating -5
    	// on one position, plus 10 and 0 on another, gives 25.
    	List<TradeUserPosition> positionList = this.holdingQuery(brokerid, userid);
    	if (positionList != null) {
			for (TradeUserPosition tradeUserPosition : positionList) {
				appliedProfitLoss = NumberUtils.add(appliedProfitLoss, tradeUserPosition.getCloseProfitLoss());
				appliedProfitLoss = NumberUtils.add(appliedProfitLoss, tradeUserPosition.getLastProfitLoss());
			}
		}
    	tradeUserRiskResult.setAppliedProfitLoss(appliedProfitLoss);
		return tradeUserRiskResult;
	}
	
	@Override
	public List<TradeUserPosition> holdingQuery(String brokerid, String userid) {
		List<TradeUserPosition> positionList = new ArrayList<>();
		// Each hash value is one position's JSON; the field names are not used.
		Map<String, String> map = redisService.hgetAll(CacheConstants.EXANTERISK_POSITION_MAP_PREFIX + brokerid + "_" + userid);
		if (map != null) {
			TradeUserPosition tradeUserPosition = null;
			for (String positionJson : map.values()) {
				tradeUserPosition = frameworkJsonService.fromJson(positionJson, TradeUserPosition.class);
				positionList.add(tradeUserPosition);
			}
		}
		// 计算浮动盈亏
		if (positionList != null && positionList.size() > 0) {
			MarketData marketData = null;
			double lastPrice = 0;
			double lastProfitLoss = 0;
			for (TradeUserPosition tradeUserPosition : positionList) {
				marketData = exanteriskMarketDataService.getMarketData(tradeUserPosition.getInstrumentID());
				// With no market data, the average price is used as the last price, which makes
				// that position's floating profit/loss 0.
				if (marketData != null) {
					lastPrice = marketData.getLastPrice();
				}else{
					lastPrice = tradeUserPosition.getAvgPrice();
				}
				// BUY earns (last - avg) * position, and any other type earns (avg - last) *
				// position; e.g. avg 100, last 103, position 5 gives 15 for BUY and -15 otherwise.
				// intValue() drops any fractional part of the position.
				if (BuySellEnums.BUY.getStringValue().equals(tradeUserPosition.getType())) {
					lastProfitLoss = NumberUtils.mul(
							NumberUtils.sub(lastPrice, tradeUserPosition.getAvgPrice()),
							tradeUserPosition.getPosition().intValue());
				} else {
					lastProfitLoss = NumberUtils.mul(
							NumberUtils.sub(tradeUserPosition.getAvgPrice(), lastPrice),
							tradeUserPosition.getPosition().intValue());
				}
				tradeUserPosition.setLastProfitLoss(lastProfitLoss);
			}
		}
		return positionList;
	}
}
