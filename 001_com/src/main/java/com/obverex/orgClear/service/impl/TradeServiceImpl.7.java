package com.obverex.orgClear.service.impl;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.repository.partitionPosition.CapitalAccountSequenceRepository;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("tradeService")
public class TradeServiceImpl implements TradeService {
	
	@Inject
	CapitalAccountSequenceRepository capitalAccountSequenceRepository;
	
	@Inject
	InstClientRepository instClientRepository;
	
	@Inject
	TradeRepository tradeRepository;
	
	@Inject
	OTCTradeRepository otcTradeRepository;

	private FrameworkSession session;
	
	@Override
	public Boolean checkInnerAccountID(Trade trade) {
		// A trade without an inner account ID passes the check.
		if(trade.getInnerAccountID() == null){
			return true;
		}
		SubCapitalAccount tmp = null;
		tmp = capitalAccountSequenceRepository.findSubCapitalAccount(trade.getInstClientID(), trade.getSubAccountId());
		// An unknown sub account fails the check.
		if(tmp != null){
			// A sub account with no inner account of its own passes only if one of its account
			// relations has the trade's inner account ID. An empty relation list fails.
			if(tmp.getInnerAccountID() == null){
				List<AccountRelation> accountRelationList = capitalAccountSequenceRepository.findAccountRelation(tmp.getInstClientID(), tmp.getSubAccountID());
				Boolean flag = false;
				for(AccountRelation accountRelation :accountRelationList){
					if(accountRelation.getInnerAccountID().equals(trade.getInnerAccountID())){
						flag = true;
						break;
					}
				}
				return flag;
			}
			if(tmp.getInnerAccountID().equals(trade.getInnerAccountID())){
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public List<Trade> findBulkTrade(Trade trade) {
		String settleDate = getSysDate();
		Map<String, Trade> subTradeMap = new HashMap<>();
		List<Trade> result = new ArrayList<>();
		List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();
		// Sub trades are taken for the whole day, whatever time window the request has.
		List<Trade> subList = tradeRepository.getOperSubTrade(PsUtil.convertToNull(trade.getInstClientID()),
									   null,
									   null,
									   null,
									   null,
									   null,
									   null,
									   "00:00:00",
									   "23:59:59");
		for(Trade entity : subList) {
			if (entity.getTradeType().equals("4")) {
				// For type "4" trades the origin trade ID comes from the OTC trade with the same
				// order ID. If several match, the last one wins.
				for (OTCTrade OTCTrade1 : OTCTradeList) {
					if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
					}
				}
			}
			// Every row gets the settle date, so the keys match those built for capital trades.
			entity.setTradeDate(settleDate);
		}
		List<Trade> tmpSubList = tradeRepository.findTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID())
				, null, null, null, null, null, null, "00:00:00", "23:59:59");
		subList.addAll(tmpSubList);
		for(Trade entity :subList){
			// The key only records presence. Duplicate keys overwrite each other, but every sub
			// trade is still in subList for the subtraction below.
			subTradeMap.put(entity.getInstClientID()+"-"+settleDate+"-"+entity.getOriginTradeID()+"-"+entity.getExchangeId()+"-"+entity.getDirection(), entity);
		}
		List<Trade> capList = new ArrayList<>();
		List<Trade> tmpList = new ArrayList<>();
		// When the start time compares after the end time, for example "21:00:00" to "02:30:00",
		// the reverse-time queries are used. Both times must be non-null here.
		if(trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0){
			tmpList = tradeRepository.getOperCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		else{
			tmpList = tradeRepository.getOperCapTrade(PsUtil.convertToNull(trade.getInstClientID()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		for(Trade entity : tmpList){
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade1 : OTCTradeList) {
					if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
					}
				}
			}
			entity.setTradeDate(settleDate);
			if(trade.getOriginTradeID() != null){
				// The origin trade ID filter is a substring match, not equality.
				if(entity.getOriginTradeID().contains(trade.getOriginTradeID())){
					capList.add(entity);
				}
			}
			else{
				capList.add(entity);
			}
		}
		List<HisTrade> tmpCapList = new ArrayList<>();
		if(trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
			tmpCapList = tradeRepository.findHisTradeBySrcReverseTime(settleDate,
					PsUtil.convertToNull(trade.getInstClientID()),
					PsUtil.convertToNull(trade.getInnerAccountID()),
					PsUtil.convertToNull(trade.getExchangeId()),
					PsUtil.convertToNull(trade.getProductID()),
					PsUtil.convertToNull(trade.getInstrumentId()),
					PsUtil.convertToNull(trade.getDirection()),
					PsUtil.convertToNull(trade.getOffsetFlag()),
					PsUtil.convertToNull(trade.getStartTradeingTime()),
					PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		else{
			tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID())
				, PsUtil.convertToNull(trade.getInnerAccountID()), PsUtil.convertToNull(trade.getExchangeId())
				, PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId())
				, PsUtil.convertToNull(trade.getDirection()), PsUtil.convertToNull(trade.getOffsetFlag())
				, PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
		}
		for(HisTrade hisTrade :tmpCapList){
			Trade tmpTrade = changeHisTradeToTrade(hisTrade);
			if(trade.getOriginTradeID() != null){
				if(tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())){
					capList.add(tmpTrade);
				}
			}
			else{
				capList.add(tmpTrade);
			}
		}
		// A capital trade with no sub trade under the same key is returned unchanged. Otherwise
		// its volume is reduced by each matching sub trade, and it is returned only if some volume
		// is left. For example, 10 minus 4 and 6 leaves 0, so the trade is dropped. 10 minus 4
		// leaves 6, so it is returned with volume 6.
		for(Trade entity :capList){
//			如果丛表没有，则直接加入结果
			if(!subTradeMap.containsKey(entity.getInstClientID()+"-"+settleDate+"-"+entity.getOriginTradeID()+"-"+entity.getExchangeId()+"-"+entity.getDirection()) ){
				// stripTrailingZeros with toPlainString turns 12.500 into "12.5" and 1E+2 into
				// "100".
				entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
				result.add(entity);
				continue;
			}
			else{
				for(Trade subTrade :subList){
					// The settle date is not compared because every key above uses the same
					// settleDate.
					if(subTrade.getInstClientID().equals(entity.getInstClientID())
							&& subTrade.getOriginTradeID().equals(entity.getOriginTradeID())
							&& subTrade.getExchangeId().equals(entity.getExchangeId())
							&& subTrade.getDirection().equals(entity.getDirection())){
						// This changes the volume on the returned entity itself.
						entity.setVolume(entity.getVolume().subtract(subTrade.getVolume()));
						if(entity.getVolume().compareTo(BigDecimal.ZERO)<=0){
							break;
						}
					}
				}
				if(entity.getVolume().compareTo(BigDecimal.ZERO)>0){
					entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
					result.add(entity);
				}
			}
		}
		return result;
	}

	/**
	 * The client ID and the broker ID are both taken from the brokerage firm ID.
	 */
	public Trade changeHisTradeToTrade(HisTrade hisTrade){
		Trade trade = new Trade();
		trade.setBrokerId(hisTrade.getBrokerageFirmID());
		trade.setInstClientID(hisTrade.getBrokerageFirmID());
		trade.setInnerAccountID(hisTrade.getInvestorID());
		trade.setTradeDate(hisTrade.getSettleDate());
		trade.setOriginTradeID(hisTrade.getTradeID());
		trade.setTradeingDate(hisTrade.getTradingDay());
		trade.setTradeingTime(hisTrade.getTradeTime());
		trade.setTradeSrc("2");
		trade.setExchangeId(hisTrade.getExchID());
		trade.setProductID(hisTrade.getProductID());
		trade.setInstrumentId(hisTrade.getInstrumentID());
		trade.setDirection(hisTrade.getDirection());
		trade.setOffsetFlag(hisTrade.getOffsetFlag());
		trade.setHedgeFlag(hisTrade.getHedgeFlag());
		trade.setTradePrice(hisTrade.getTradePrice());
		trade.setVolume(hisTrade.getTradeVolume());
		trade.setUserID(hisTrade.getUserID());
		trade.setTradeingDate(hisTrade.getTradingDay());
		trade.setTradeingTime(hisTrade.getTradeTime());
		trade.setTradeSrc(hisTrade.getTradeSrc());
		trade.setTradeFee(hisTrade.getUsedFee());
		return trade;
	}

	// 导出成交
	@Override
	public List<Trade> exportExcelBulkTrade(Trade trade) {
		// A client ID in the session replaces the one in the request.
		String instClientID = (String) session.getAttribute("instClientID");
		if(null != instClientID){
			trade.setInstClientID(instClientID);
		}
		List<Trade> result = findBulkTrade(trade);
		// Client abbreviations are looked up by the session's client ID, not the request's.
		List<InstClient> instClientList = instClientRepository.findByQuery(PsUtil.convertToNull(instClientID),null,null);
		for(Trade trade1 : result){
			for(InstClient instClient : instClientList){
				if(instClient.getInstClientID().equals(trade1.getInstClientID())){
					trade1.setInstClientAbbrName(instClient.getInstClientAbbrName());
					break;
				}
				trade1.setVolume(trade1.getVolume().setScale(0, BigDecimal.ROUND_HALF_UP));
				trade1.setTradePrice(trade1.getTradePrice().stripTrailingZeros());
				if(trade1.getSubAccountId() == null){
					trade1.setSubAccountId("");
				}
			}
		}
		return result;
	}


}
