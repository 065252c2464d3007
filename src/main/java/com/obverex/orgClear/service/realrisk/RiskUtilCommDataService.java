package com.obverex.orgClear.service.realrisk;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.DisabledValid;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorInputOrder;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorOrder;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorTrade;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.RiskOtherIncome;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientFee;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

import java.util.HashMap;
import java.util.List;

// 获取内存数据
@DisabledLog
@DisabledValid
public interface RiskUtilCommDataService {
	/**
	 * In-memory data accessors for the risk bolts. Most cache keys start with pPrimaryKey,
	 * followed by user or investor and then the entity key.
	 */
	boolean isLoginBrokerId(String pPrimaryKey);

	/**
	 * Instruments and market data are both keyed by exchange ID plus instrument ID.
	 */
	RiskInstrument getInstrument(String exchangeId, String instrumentId);
	TmpRiskClientFee getFee(String userid, String investorid, String productClass, String exchangeId,
			String instrumentId);
	/**
	 * Unlike getFee, margin also needs the trading day and the already-resolved instrument.
	 */
	TmpRiskClientMargin getMargin(String userid, String investorid, String productClass, String exchangeId,
			String instrumentId, String tradingDay, RiskInstrument instrument);
	/**
	 * Same parameters as getFee, but options have their own fee lookup.
	 */
	TmpRiskClientFee getOptionFee(String userid, String investorid, String productClass, String exchangeId,
			String instrumentId);
	RealRiskMarketData getmarketdata(String exchangeId, String instrumentId);
	String getFundProductId(String userid, String investorid);
	void insertInputOrderOfQueue(CIceInputOrderField objCIceInputOrderField, String pPrimaryKey);
	void insertOrderOfQueue(CIceOrderField orderField);
	void insertrtnDataToKafkaQueue(CQdpFtdcFieldEntity<Object> rtnField);
	void insertrtnOrderToQueue(CQdpFtdcFieldEntity<Object> rtnField);
	/**
	 * Margin, fee, close profit, position profit and trade amount are computed by the caller
	 * before queueing.
	 */
	void insertTradeOfQueue(CIceTradeField tradeFieldEntity, double margin, double fee, double closeprofit,
			double positionProfit, double tradeAmount);
	/**
	 * Keyed by broker and investor, the same pair getRiskFundProductNet and saveRiskFundProductNet
	 * use.
	 */
	boolean isHaveRiskFundProductNet(String pBrokerID,String pInvestorId);
	RealRiskFundProductNet getRiskFundProductNet(String pBrokerID,String pInvestorId);
	void saveRiskFundProductNet(String pBrokerID,String pInvestorId,RealRiskFundProductNet pFundProduct);
	void updFundNetValue(RealRiskFundProductNet pFundProduct);
	void savefixedOthersIncome(RiskOtherIncome pRiskOtherIncome);
	RiskOtherIncome getfixedOthersIncome(String pInvestorId,String pTradingDay);
	boolean isFutures(String pProductClass);
	boolean isFuturesByKey(String pExchangeId, String pInstrumentId);
	/**
	 * hashMapGrp is the instrument map for a group, as returned by getInstrumentsByGroupId or
	 * gethashMapGrpBYGrpCodes.
	 */
	boolean chkExchangeInstrumentIsInGroup(String pExchangeId, HashMap<String, String> hashMapGrp,
			String pInstrumentId, String pProductClass);
	HashMap<String, String> getInstrumentsByGroupId(String pKey, String pGroupCode);
	boolean isValidOrder(String pKey, String pUserID);
	boolean isInGroupCodesOfInstrumentId(String pPrimaryKey, HashMap<String, String> hashMapGrp,
			String pExchangeId, String pInstrumentId, String pProductClass, String pGroupCode);
	/**
	 * Counterpart of getInstrumentsByGroupId, using the same primary key and group code.
	 */
	void setInstrumentsByGroupId(String pPrimaryKey, String pGroupCode, HashMap<String, String> hashInstrument);
	void saveRiskOrderDtlByHash(CIceOrderField pEntity,String pKey);
	CIceOrderField getOrderInfoByOrderByHash(CIceOrderField orderField);
	CIceOrderField getOrderInfoByTradeByHash(CIceTradeField tradeFieldEntity);
	/**
	 * Temporary comb positions are keyed by primary key, fund product and comb position key, the
	 * same triple used by the save method.
	 */
	TmpRiskCombPositionDetail getRiskCombPositionOfInvestorOfTmp(String pPrimaryKey, String pFundProductId,
			String pCombPosiKey);
	void saveRiskCombPositionOfInvestorOfTmp(String pPrimaryKey, String pFundProductId, String pCombPosiKey,
			TmpRiskCombPositionDetail pCombDetail);
	List<RealRiskCombPositionDetail> getRiskCombPositionOfInvestor(String pPrimaryKey, String pFundProductId);
	void saveRiskCombPositionOfInvestor(RealRiskCombPositionDetail riskCombPosition);
	void saveRiskCombPositionListOfInvestor(String pPrimaryKey , String pFundProductId,List<RealRiskCombPositionDetail> pCombDetailList);
	String getPoskey(CIceTradeField pTradeFieldEntity, RiskInstrument pInstrument);
	/**
	 * The ByTrade, ByOrder and ByInputOrder forms derive one key from different message types. A
	 * change to one has to be mirrored in the others for one order's messages to meet under the
	 * same key.
	 */
	String getInputOrderKeyByTrade(CIceTradeField pTradeFieldEntity, RiskInstrument pInstrument);
	String getInputOrderKeyByOrder(CIceOrderField pOrderFieldEntity, RiskInstrument pInstrument);
	String getInputOrderKeyByInputOrder(CIceInputOrderField pInputOrderEntity);
	/**
	 * Same rule as the input-order keys: order-trade keys from orders, trades and input orders
	 * have to match each other.
	 */
	String getOrderTradeKeyByOrder(CIceOrderField pOrderFieldEntity);
	String getOrderTradeKeyByTrade(CIceTradeField tradeFieldEntity);
	String getOrderTradeKeyByInputOrder(CIceInputOrderField pInputOrderEntity);
	TmpPreRiskTrade getTmpTrade(CIceTradeField pTradeFieldEntity, RiskInstrument pInstrument, RealRiskInvestorPosition position, String pFundProductId);
	RealRiskInvestorPosition getPosition(String pUserID, String pGro, String pPositionKey);
	RealRiskInvestorPosition getPositionByTrade(String pUserID, String pGro, CIceTradeField pTradeFieldEntity,
			RiskInstrument pInstrument);
	HashMap<String, RealRiskInvestorPosition> getPositionByFundProductId(String pFundProduct, String pPositionOfTrade);
	HashMap<String, RealRiskInvestorPosition> getPositionHashtableByInvestorID(String pPrimaryKey, String pUserID);
	void savePositionListTable(String pPrimaryKey, String pUserID, String pBaseOfPosition, RealRiskInvestorPosition position);
	void saveRiskPosition(CIceTradeField pTradeFieldEntity, RealRiskInvestorPosition tmpPosition, RiskInstrument pInstrument);
	/**
	 * Big-side margin is recomputed from the whole position map, not from the single position
	 * alone.
	 */
	void reCalBigMarginByPosition(RealRiskInvestorPosition pRiskPosiEntity, HashMap<String, RealRiskInvestorPosition> listTableOfInvestorPositionList);
	/**
	 * Capital is rebuilt from the full position map passed in.
	 */
	void reCalCapitByPosition(RealRiskAccountCapital pAccountCapital, HashMap<String, RealRiskInvestorPosition> pListTable);
	RealRiskAccountCapital getAccountCapital(String pPrimaryKey, String pUserID, String pAccountOfCapital);
	List<RealRiskAccountCapital> getAccountCapitalByFundId(String pPrimaryKey, String pFundProductId);
	/**
	 * Keyed by capital account alone, without a primary key.
	 */
	void saveRiskCapital(String pAccountOfCapital, RealRiskAccountCapital leftRiskCapital);
	HashMap<String, TmpRealRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String pPrimaryKey,
			String pPositionKey);
	void saveRiskIndexParamDtlTableOfPostion(String pPrimaryKey, String pFundProductIDAndGroupCode,
			HashMap<String, TmpRealRiskFundProductIdxdtlvalue> hashRiskIndexParamDtl);
	void resetIdxParamsName(TmpRealRiskFundProductIdxdtlvalue pIndexParamDtl);
	void initInputOrderDtlFromDB();
	/**
	 * CTP counterpart of initInputOrderDtlFromDB.
	 */
	void initInputOrderDtlFromDB_Ctp();
	void saveInputOrderDtlToDB();
	void saveOrderDtlToDB();
	void saveTradeDtlToDB();
	void saveInverstorPositionToDb();
	void saveInverstorCombPositionToDb();
	void saveInverstorAccCapitalToDb();
	/**
	 * tmpVolume is an int and customfee a caller-supplied fee, together with the last price and
	 * position keys.
	 */
	double getRiskExchangeOthersFee(String pPrimaryKey, String pUserID, String pGroupCode, String pExchangeID,
			double lastPrice, String pPosition,String pPosition3,int tmpVolume, double customfee);
	String getInvestorAccountId(String pPrimaryKey, String pUserID);
	boolean isChgPositionMarketLastPrice(RealRiskInvestorPosition pRiskPosiEntity,
			RealRiskMarketData pRiskMarketDataEntity);
	HashMap<String, TmpRiskFundProductIdx> getRiskIndexParamTable();
	HashMap<String, RiskFundProductIdxDtl> getRiskIndexParamDtlTable();
	/**
	 * margin_group_id and pCodeNo select the group whose margin map is returned.
	 */
	HashMap<String, RealRiskFundProductGroupMrgn> getFundProductGroupMrgnOfBlank(String pPrimaryKey, String pUserID,
			String pInvestorId, String margin_group_id, String pCodeNo);
	void updFundProductGroupMrgnByProductId(String pPrimaryKey, String pFundProductID,
			HashMap<String, RealRiskFundProductGroupMrgn> hashFundProductGroupMargin, RealRiskInvestorPosition pPosition, RealRiskCombPositionDetail pCombPositionDetail);
	void saveFundSingleProductMrgnList(String pPrimaryKey, String pFundProductID,
			HashMap<String, RealRiskFundProductGroupMrgn> hashFundProductSingleMrgn);
	HashMap<String, RealRiskFundProductGroupMrgn> getFundSingleProductMrgnList(String pPrimaryKey,
			String pFundProductID);
	HashMap<String, TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String pCacheType, String pPrimaryKey,
			String pFundProductId);
	HashMap<String, CapitalAccount> getCapitalListByGroupId(String pPrimaryKey, String pInvestorID,
			HashMap<String, CapitalAccount> hashCapitalList, String pGroupCode);
	HashMap<String, RiskFundProductIdxDtl> getRiskFundProductIdxDtl(Long pId);
	RealRiskAccountCapital getAccCaptSumByMarket(String pBrokerId, String pInvestorID, String pExchangeId);
	RealRiskAccountCapital getAccCaptSumByProductId(String pBrokerId, String pInvestorID, String pFundProductId,
			String pTradingDay);
	HashMap<String, String> gethashMapGrpBYGrpCodes(String pCodeNo);
	void copyProperties(Object source, Object target);

	/**
	 * One formatter per entity type written by the save*ToDB methods.
	 */
	void formateRiskInputOrderDtlToDB(RealRiskInvestorInputOrder inputOrderDtl);
	void formateRiskOrderDtlToDB(RealRiskInvestorOrder orderDtl);
	void formateRiskTradeDtlToDB(RealRiskInvestorTrade tradeDtl);
	void formateRiskFundProductNet(RealRiskFundProductNet FundProductNet);
	void formateRiskInverstorPosition(RealRiskInvestorPosition InverstorPosition);
	void formateRiskInverstorCombPosition(RealRiskCombPositionDetail InverstorCombPosition);
	void formateRiskAccountCapital(RealRiskAccountCapital AccountCapital);
	
	
	void copyDataFromInputOrderToTrade(CIceInputOrderField inputOrderFieldEntity, CIceTradeField quoteTradeFieldEntity,RiskInstrument insInfo);
	/**
	 * Builds a trade from an input order or cancelled order for the given volume; zeroTime1 is
	 * passed into the built trade.
	 */
	CIceTradeField getTradeForInputOrder(RiskInstrument instInfo, CIceInputOrderField inputOrderField, int vol,
			String zeroTime1);
	void copyDataFromCancelOrderToTrade(CIceOrderField orderFieldEntity, CIceTradeField quoteTradeFieldEntity,RiskInstrument insInfo);
	CIceTradeField getTradeForCancelOrder(RiskInstrument instInfo, CIceOrderField orderField, int vol,
			String zeroTime1);
	void UpdSyncTbCommdOfMrgnFee();
	

}
