package com.obverex.orgClear.service;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.DefaultStockProductFeeSetRepository;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskSubAccParamRepository;
import com.obverex.orgClear.repository.StockProductFeeSetRepository;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Loads risk, fee and index data into the shared QueueService maps and the framework cache. Only
 * brokers that pass isLoginBrokerId are loaded.
 */
@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService{

	@Inject
	private transient FrameworkCacheService globalCacheService;
	
	@Inject
	private transient UtilGetRedisDataService    utilGetRedisDataService;
	
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;
	
	@Inject
	private transient SubAccountRiskParamService subAccountRiskParamService;
	
	@Inject
	private transient StockAddInformationImportService stockAddInformationImportService;
	
	@Inject
	private transient DefaultStockProductFeeSetRepository defaultStockProductFeeSetRepository;
	
	@Inject
	private transient StockProductFeeSetRepository stockProductFeeSetRepository;

	@Inject
	private transient RiskIndexSetRepository riskIndexSetRepository;

	@Inject
	private transient IndexCalculationFormulaRepository indexCalculationFormulaRepository;

	@Inject
	private transient IndicatorThresholdRepository indicatorThresholdRepository;

	@Inject
	private transient RiskFundProductIdxRepository riskFundProductIdxRepository;


	@Inject
	private  RiskSubAccParamRepository riskSubAccParamRepository;

	/**
	 * Queues one zero-price, zero-volume "riskRtnTrade" event per qualifying account, built as
	 * JSON and parsed into CIceTradeField.
	 */
	@Override
	public void initMonisendTrade(String futuresInstr, String gzqhInstr) {
		// The check is case-sensitive against "false", so null or any other value lets
		// initialization run.
		if (Boolean.FALSE.toString().equals(QueueService.isStartIce)) {
			return;
		}
		String trade = "";
		try {
			String currdate = QueueService.tradingday;
			List<Object[]> investorPositionInstrlist = riskStormDataRepository.getinvestorPositionInstrToCaclIdx();
			// With no position rows, it falls back to group-based lists. With position rows, those
			// lists are not read at all.
			if (investorPositionInstrlist == null || investorPositionInstrlist.size() == 0) {
				List<Object[]> investorGrpInstrlist = riskStormDataRepository
						.getinvestorGrpInstrlist(currdate);
				for (int i = 0; i < investorGrpInstrlist.size(); i++) {
					String brokerid = investorGrpInstrlist.get(i)[0].toString();
					String investorid = investorGrpInstrlist.get(i)[1].toString();
					String exchangeID = investorGrpInstrlist.get(i)[3].toString();
					String instrumentID = investorGrpInstrlist.get(i)[4].toString();
					if(utilGetRedisDataService.isLoginBrokerId(brokerid)){
						instrumentID = "default";
						if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid)
								&& !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
							// TradeVolume, TradePrice and TradeAmnt are all 0, so the event
							// carries no fill quantity.
							trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid
									+ "\",\"InvestorID\":\"" + investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
									+ exchangeID + "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
									+ instrumentID
									+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
							CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
							QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday,
									"riskRtnTrade", Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
						}
					}
				}
				List<Object[]> investorGrpInstrlistOfSys = riskStormDataRepository
						.getinvestorGrpInstrlistOfsys(currdate);
				for (int i = 0; i < investorGrpInstrlistOfSys.size(); i++) {
					String brokerid = investorGrpInstrlistOfSys.get(i)[0].toString();
					String investorid = investorGrpInstrlistOfSys.get(i)[1].toString();
					String groupId = PsUtil.formatNulltoBlank(investorGrpInstrlistOfSys.get(i)[2].toString());
					if ("futures".equalsIgnoreCase(groupId) || "gzqh".equalsIgnoreCase(groupId)) {
						if(utilGetRedisDataService.isLoginBrokerId(brokerid)){
							String exchangeID = "";
							String instrumentID = "";
							if ("futures".equalsIgnoreCase(groupId)) {
								// futuresInstr and gzqhInstr must have the form
								// "exchange-instrument"; without a hyphen the index [1] throws,
								// and the outer catch then silently ends the whole method.
								exchangeID = futuresInstr.split("-")[0];
								instrumentID = futuresInstr.split("-")[1];
							} else if ("gzqh".equalsIgnoreCase(groupId)) {
								exchangeID = gzqhInstr.split("-")[0];
								instrumentID = gzqhInstr.split("-")[1];
							}
							// The value split from the argument is replaced, so only the exchange
							// part reaches the trade.
							instrumentID = "default";
							if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid)
									&& !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
								trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid
										+ "\",\"InvestorID\":\"" + investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
										+ exchangeID + "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
										+ instrumentID
										+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
								CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
								QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday,
										"riskRtnTrade", Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
							}
						}
					}
				}
			} else {
				for (int i = 0; i < investorPositionInstrlist.size(); i++) {
					String brokerid = investorPositionInstrlist.get(i)[0].toString();
					String investorid = investorPositionInstrlist.get(i)[1].toString();
					String exchangeID = investorPositionInstrlist.get(i)[2].toString();
					String instrumentID = investorPositionInstrlist.get(i)[4].toString();
					// The login check runs before the blank check, so isLoginBrokerId may receive
					// a blank ID.
					if (!utilGetRedisDataService.isLoginBrokerId(brokerid))
						continue;
					if (PsUtil.isNullOrBlank(brokerid) || PsUtil.isNullOrBlank(investorid)
							|| PsUtil.isNullOrBlank(exchangeID) || PsUtil.isNullOrBlank(instrumentID)) {
						continue;
					}
					trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid
							+ "\",\"InvestorID\":\"" + investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
							+ exchangeID + "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
							+ instrumentID
							+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
					CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
					QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday,
							"riskRtnTrade", Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
				}
			}
			// Sub-account parameters are queued whichever branch ran above. An empty list ends the
			// method here.
			List<SubAccountRiskParam> tempParameterList = subAccountRiskParamService.findAll();
			if (tempParameterList == null || tempParameterList.size() == 0) {
				return;
			}
			for (SubAccountRiskParam subAccountRiskParam : tempParameterList) {
				String brokerid = subAccountRiskParam.getInstClientID();
				String investorid = subAccountRiskParam.getSubAccountID();
				if (!utilGetRedisDataService.isLoginBrokerId(brokerid))
					continue;
				if (PsUtil.isNullOrBlank(brokerid) || PsUtil.isNullOrBlank(investorid)) {
					continue;
				}
				// Exchange and instrument are both "default" for these events.
				trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid + "\",\"InvestorID\":\""
						+ investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\"" + "default"
						+ "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\"" + "default"
						+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
				CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade, CIceTradeField.class);
				QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskRtnTrade",
						Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
			}
		} catch (Exception ignored) {
		}
	}



	/**
	 * Rows are selected using the date and time taken at the start of the call, and are stored
	 * under both the current and the old map.
	 */
	@Override
	public void initRiskDayMaxDrawdowStopLoss() {
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		List<TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = riskFundProductIdxRepository.getAllRiskDayStopLossDataByDateTime(PsUtil.convertToNull(null),PsUtil.convertToNull(null),"10",currdate,currtime);
		for(TmpRiskDayStopLossEntity tmpRiskEntity : tmpRiskDayStopLossEntity) {
			if (!utilGetRedisDataService.isLoginBrokerId(tmpRiskEntity.getBrokerID()))
				continue;
			// Rows with the same broker, fund, template and index overwrite each other, and the
			// last one read wins.
			String key = tmpRiskEntity.getBrokerID() + "#" + tmpRiskEntity.getFundID() + "#" + tmpRiskEntity.getTplID() + "#" + tmpRiskEntity.getIdxID();
			QueueService.riskDayMaxDrawdowStopLoss.put(key, tmpRiskEntity);
			// Both maps hold the same object, so a change made through one entry is seen through
			// the other.
			QueueService.riskDayMaxDrawdowStopLoss_old.put(key, tmpRiskEntity);
		}
		// The whole map is written, including entries from earlier calls, because the maps are not
		// cleared here.
		globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_curr:", GlobalRiskObj.gson.toJson(QueueService.riskDayMaxDrawdowStopLoss), -1);
		globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_old:", GlobalRiskObj.gson.toJson(QueueService.riskDayMaxDrawdowStopLoss_old), -1);
	}

	/**
	 * Fills the current and old sub-account parameter maps with the same objects and writes both
	 * to the cache. A null list still writes both maps.
	 */
	@Override
	public void initRiskAccountParameterList() {
		List<RiskSubAccParamEntity> subAccParams = (List<RiskSubAccParamEntity>) riskSubAccParamRepository.findAll();
		if (subAccParams != null) {
			for (RiskSubAccParamEntity obj : subAccParams) {
				// Rows whose action code is "d" in either case are skipped. A null code counts as
				// blank and the row is kept.
				if(!"d".equalsIgnoreCase(PsUtil.formatNulltoBlank(obj.getActionCode()))) {
					if (!utilGetRedisDataService.isLoginBrokerId(obj.getInstClientID()))
						continue;
					// The key ends with the row id, so two rows never share a key even when the
					// other fields match.
					String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getSubAccountID()) + "#" + PsUtil.formatNulltoBlank(obj.getRiskIndex()) + "#" + PsUtil.formatNulltoBlank(obj.getActionCode()) + "#" + PsUtil.formatNulltoBlank(obj.getId().toString());
					QueueService.riskAccountParameterList.put(key,obj);
					QueueService.riskAccountParameterList_old.put(key,obj);
				}
			}
		}
		globalCacheService.put("riskstorm.cache.RiskAccountParameterList:", GlobalRiskObj.gson.toJson(QueueService.riskAccountParameterList), -1);
		globalCacheService.put("riskstorm.cache.RiskAccountParameterList_old:", GlobalRiskObj.gson.toJson(QueueService.riskAccountParameterList_old), -1);
	}

	/**
	 * Security additions are keyed by market and security ID. Fee tables are keyed by broker or
	 * client first.
	 */
	private void initStocksInfo(List<InstClient> instClientlist){
		List<TmpSecuritisIssueInfo> tempParameterList1 = stockAddInformationImportService.findBond("3");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList1) {
			QueueService.stock_zq_additions.put(stockRiskParam.getTradeMarket() + "#" + stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<TmpSecuritisIssueInfo> tempParameterList2 = stockAddInformationImportService.findStock("2");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList2) {
			QueueService.stock_gp_additions.put(stockRiskParam.getTradeMarket() + "#" + stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<TmpSecuritisIssueInfo> tempParameterList3 = stockAddInformationImportService.findfund("4");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList3) {
			QueueService.stock_jj_additions.put(stockRiskParam.getTradeMarket() + "#" + stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<DefaultStockProductFeeSet> tempParameterList4 = defaultStockProductFeeSetRepository.findAllList();
		for (DefaultStockProductFeeSet stockRiskParam : tempParameterList4) {
			if (!utilGetRedisDataService.isLoginBrokerId(stockRiskParam.getBrokerID()))
				continue;
			// A fee row with a blank broker is copied under every logged-in client, and rows later
			// in the list overwrite earlier ones with the same key. Such a row only gets here if
			// isLoginBrokerId accepts the blank ID.
			if(PsUtil.isNullOrBlank(stockRiskParam.getBrokerID())){
				for(InstClient ins : instClientlist){
					if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID()))
						continue;
					QueueService.investorfeeTable_Stocks_d.put(ins.getInstClientID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
				}
			}else {
				// A row with a named broker is stored only under that broker.
				QueueService.investorfeeTable_Stocks_d.put(stockRiskParam.getBrokerID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
			}
		}
		List<StockProductFeeSet> tempParameterList5 = stockProductFeeSetRepository.findAllList();
		for (StockProductFeeSet stockRiskParam : tempParameterList5) {
			if (!utilGetRedisDataService.isLoginBrokerId(stockRiskParam.getBrokerID()))
				continue;
			if(PsUtil.isNullOrBlank(stockRiskParam.getBrokerID())){
				for(InstClient ins : instClientlist){
					if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID()))
						continue;
					// This key adds the account ID, unlike the default fee table.
					QueueService.investorfeeTable_Stocks.put(ins.getInstClientID() + "#" + stockRiskParam.getAccountID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
				}
			}else {
				QueueService.investorfeeTable_Stocks.put(stockRiskParam.getBrokerID() + "#" + stockRiskParam.getAccountID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
			}
		}
	}

	/**
	 * 初始化风控指标数据
	 * 获取所有的风控指标数据
	 */
	private void initRiskIndex() {
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		//风指标数据
		List<RiskIndexSet> riskIndexList = riskIndexSetRepository.findByBrokerId(PsUtil.convertToNull(null),
				currdate, currtime);
		// With no risk index sets, neither cache entry is written.
		if (riskIndexList != null && riskIndexList.size() > 0) {
			for (RiskIndexSet riskIndexSet : riskIndexList) {
				if (!utilGetRedisDataService.isLoginBrokerId(riskIndexSet.getBrokerID()))
					continue;
				//指标计算公式数据
				List<IndexCalculationFormula> indexCalculationFormulaList = indexCalculationFormulaRepository.
						queryFormulaByMId(riskIndexSet.getId());
				// Thresholds and the registration in riskIndexSexList happen inside this formula
				// loop, so a risk index set with no formulas is never registered, and a set with
				// several formulas runs the same threshold query once per formula.
				for(IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList){
					String key = indexCalculationFormula.getmId()+"#"+indexCalculationFormula.getGroupName()+"#"+indexCalculationFormula.getId();
					QueueService.riskIndexCalculationFormulaList.put(key, indexCalculationFormula);
					if(indexCalculationFormulaList != null && indexCalculationFormulaList.size() > 0){
						riskIndexSet.setIndexCalculationFormulaList(indexCalculationFormulaList);
					}
					//指标参数阈值数据
					List<IndicatorThreshold> indicatorThresholdList = indicatorThresholdRepository.queryThresholdByMIdAndDateTime(riskIndexSet.getId(),currdate,currtime);
					for(IndicatorThreshold indicatorThreshold : indicatorThresholdList) {
						String key1 = indicatorThreshold.getmId() + "#" + indicatorThreshold.getId();
						QueueService.riskIndicatorThresholdList.put(key1, indicatorThreshold);
						if(indicatorThresholdList != null && indicatorThresholdList.size() > 0){
							riskIndexSet.setIndicatorThresholdList(indicatorThresholdList);
						}
					}
					//指标最基础的信息数据
					QueueService.riskIndexSexList.put(riskIndexSet.getBrokerID() + "#" + riskIndexSet.getFundId() + "#" + riskIndexSet.getIndexName(), riskIndexSet);
					QueueService.riskIndexSexList_old.put(riskIndexSet.getBrokerID() + "#" + riskIndexSet.getFundId() + "#" + riskIndexSet.getIndexName(), riskIndexSet);
				}
			}
			// The old map goes under the key without a suffix and the current map under "_curr".
			globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction:", GlobalRiskObj.gson.toJson(QueueService.riskIndexSexList_old), -1);
			globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction_curr:", GlobalRiskObj.gson.toJson(QueueService.riskIndexSexList), -1);
		}
	}
}
