/*
 * Shared accessors over the risk engine's cached state: instruments, fees, margins, market data,
 * positions, comb positions, account capital, fund product net values, index parameters and group
 * margins, plus queue inserts for orders and trades. Most state goes through paired get and save
 * methods that take the same key arguments, broker with investor or fund product. The no-argument
 * init and save...ToDb methods can act only on state the implementation holds. Key builders and
 * trade builders turn order and trade fields into cache keys and CIceTradeField copies.
 */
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
	 * In-memory data accessors for the risk bolts. Most cache keys start with the broker ID,
	 * followed by the investor or fund product and then the entity key.
	 */
	boolean isLoginBrokerId(String pBrokerId);

	/**
	 * Instrument lookup is keyed by exchange and instrument ID only, with no broker argument.
	 */
	RiskInstrument getInstrument(String exchangeId, String instrumentId);
	/**
	 * Fee lookup narrows from broker and investor down to exchange, product and instrument.
	 */
	TmpRiskClientFee getFee(String pBrokerID, String investorid, String pExchangeID, String pProductID,
			String instrumentId);
	/**
	 * Unlike getFee, margin also needs the hedge flag and the already-resolved instrument.
	 */
	TmpRiskClientMargin getMargin(String pBrokerID, String investorid, String pExchangeID, String pProductID,
			String instrumentId, String pHedgeFlag, RiskInstrument instrument);
	/**
	 * Option fees take the same five-part key as getFee but come from a separate method.
	 */
	TmpRiskClientFee getOptionFee(String pBrokerID, String investorid, String pExchangeID, String pProductID,
			String instrumentId);
	/**
	 * Like instruments, market data is keyed only by exchange and instrument ID.
	 */
	RealRiskMarketData getmarketdata(String exchangeId, String instrumentId);
	/**
	 * Maps a broker's account ID to a fund product ID, the kind of value the pFundProductId
	 * parameters below take.
	 */
	String getFundProductId(String pBrokerID, String pAccountID);
	/**
	 * The input-order variant also carries an otype string alongside the field. All the queue
	 * inserts return nothing.
	 */
	void insertInputOrderOfQueue(CIceInputOrderField objCIceInputOrderField, String pOtype);
	void insertOrderOfQueue(CIceOrderField orderField);
	void insertrtnDataToKafkaQueue(CQdpFtdcFieldEntity<Object> rtnField);
	void insertrtnOrderToQueue(CQdpFtdcFieldEntity<Object> rtnField);
	/**
	 * Volume multiple, market last price, position cost, offset profit and loss and fee are
	 * computed by the caller before queueing.
	 */
	void insertTradeOfQueue(CIceTradeField tradeFieldEntity, double pVolumeMultiple, double pMarketLastPrice, double pPositionCost,
			double pOffsetProfitloss, double pFee);
	/**
	 * Keyed by broker and fund product, the same pair getRiskFundProductNet and saveRiskFundProductNet
	 * use.
	 */
	boolean isHaveRiskFundProductNet(String pBrokerID,String pFundProductId);
	RealRiskFundProductNet getRiskFundProductNet(String pBrokerID,String pFundProductID);
	void saveRiskFundProductNet(String pBrokerID,String pFundProductId,RealRiskFundProductNet pFundProduct);
	/**
	 * Unlike saveRiskFundProductNet, this receives no key arguments, only the net object.
	 */
	void updFundNetValue(RealRiskFundProductNet pFundProduct);
	/**
	 * Fixed other income is saved from the object alone but read back by broker and fund product.
	 */
	void savefixedOthersIncome(RiskOtherIncome pRiskOtherIncome);
	RiskOtherIncome getfixedOthersIncome(String pBrokerID,String pFundProductId);
	boolean isFutures(String pProductClass);
	/**
	 * Unlike isFutures, this needs no product class; exchange and instrument ID are enough.
	 */
	boolean isFuturesByKey(String pExchangeId, String pInstrumentId);
	/**
	 * pGroupCodes is the instrument map for a group, as returned by getInstrumentsByGroupId or
	 * gethashMapGrpBYGrpCodes.
	 */
	boolean chkExchangeInstrumentIsInGroup(String pGroupId, HashMap<String, String> pGroupCodes,
			String pExchangeID, String pInstrumentID);
	HashMap<String, String> getInstrumentsByGroupId(String pBrokerID, String pGroupCode);
	/**
	 * Order validity is judged from broker and user ID alone.
	 */
	boolean isValidOrder(String pBrokerID, String pUserID);
	/**
	 * Like chkExchangeInstrumentIsInGroup, but also receives the product class and product ID.
	 */
	boolean isInGroupCodesOfInstrumentId(String pGroupId, HashMap<String, String> pGroupCodes,
			String pExchangeId, String pProductClass, String pProductID, String pInstrumentID);
	/**
	 * Counterpart of getInstrumentsByGroupId, using the same broker ID and group code.
	 */
	void setInstrumentsByGroupId(String pBrokerID, String pGroupCode, HashMap<String, String> hashInstrument);
	/**
	 * Stores order detail with its product ID. The two lookups below each return a CIceOrderField,
	 * one found from an order and one from a trade.
	 */
	void saveRiskOrderDtlByHash(CIceOrderField pEntity,String pProductID);
	CIceOrderField getOrderInfoByOrderByHash(CIceOrderField orderField);
	CIceOrderField getOrderInfoByTradeByHash(CIceTradeField tradeFieldEntity);
	/**
	 * Temporary comb positions are keyed by broker, investor and order system ID, the
	 * same triple used by the save method.
	 */
	TmpRiskCombPositionDetail getRiskCombPositionOfInvestorOfTmp(String pBrokerID, String pInvestorID,
			String pOrderSysID);
	/**
	 * Takes the same broker, investor and order system ID triple as the getter above, plus the
	 * detail to store.
	 */
	void saveRiskCombPositionOfInvestorOfTmp(String pBrokerID, String pInvestorID, String pOrderSysID,
			TmpRiskCombPositionDetail pCombDetail);
	/**
	 * Real comb positions are listed per broker and investor. The list save takes that pair, while
	 * the single save takes only the detail object.
	 */
	List<RealRiskCombPositionDetail> getRiskCombPositionOfInvestor(String pBrokerID, String pInvestorID);
	void saveRiskCombPositionOfInvestor(RealRiskCombPositionDetail riskCombPosition);
	void saveRiskCombPositionListOfInvestor(String pBrokerID , String pInvestorID,List<RealRiskCombPositionDetail> pCombDetailList);
	/**
	 * The position key and the input-order keys from a trade or order also need the resolved
	 * instrument. The order-trade keys, and the input-order key from an input order, need only the
	 * field.
	 */
	String getPoskey(CIceTradeField pTradeFieldEntity, RiskInstrument pInstrument);
	String getInputOrderKeyByTrade(CIceTradeField pTradeFieldEntity, RiskInstrument pInstrument);
	String getInputOrderKeyByOrder(CIceOrderField pOrderFieldEntity, RiskInstrument pInstrument);
	String getInputOrderKeyByInputOrder(CIceInputOrderField pInputOrderEntity);
	String getOrderTradeKeyByOrder(CIceOrderField pOrderFieldEntity);
	String getOrderTradeKeyByTrade(CIceTradeField tradeFieldEntity);
	String getOrderTradeKeyByInputOrder(CIceInputOrderField pInputOrderEntity);
	/**
	 * Builds a TmpPreRiskTrade from a trade, its instrument, the current position and an otype
	 * string.
	 */
	TmpPreRiskTrade getTmpTrade(CIceTradeField pTradeFieldEntity, RiskInstrument pInstrument, RealRiskInvestorPosition position, String pOtype);
	/**
	 * Position lookup by broker, investor and a precomputed key string.
	 */
	RealRiskInvestorPosition getPosition(String pBrokerID, String pInvestorID, String pKey);
	/**
	 * Finds the position from a trade, given fund product and account IDs instead of broker and
	 * investor.
	 */
	RealRiskInvestorPosition getPositionByTrade(String pFundProductID, String pAccountID, CIceTradeField pTradeFieldEntity,
			RiskInstrument pInstrument);
	/**
	 * Both return position maps keyed by string. One is scoped to a fund product, the other to one
	 * investor.
	 */
	HashMap<String, RealRiskInvestorPosition> getPositionByFundProductId(String pBrokerID, String pFundProductID);
	HashMap<String, RealRiskInvestorPosition> getPositionHashtableByInvestorID(String pBrokerID, String pInvestorID);
	/**
	 * Saves one position into an investor's table under pPosiKey.
	 */
	void savePositionListTable(String pBrokerID, String pInvestorID, String pPosiKey, RealRiskInvestorPosition position);
	void saveRiskPosition(CIceTradeField pTradeFieldEntity, RealRiskInvestorPosition tmpPosition, RiskInstrument pInstrument);
	/**
	 * Takes one position together with a whole position map of the type
	 * getPositionHashtableByInvestorID returns.
	 */
	void reCalBigMarginByPosition(RealRiskInvestorPosition pRiskPosiEntity, HashMap<String, RealRiskInvestorPosition> listTableOfInvestorPositionList);
	/**
	 * Returns nothing, so any capital result lands in the passed pAccountCapital or in cached
	 * state.
	 */
	void reCalCapitByPosition(RealRiskAccountCapital pAccountCapital, HashMap<String, RealRiskInvestorPosition> pListTable);
	/**
	 * Capital is read by broker, investor and account as separate arguments, while saveRiskCapital
	 * takes the joined key.
	 */
	RealRiskAccountCapital getAccountCapital(String pBrokerID, String pInvestorID, String pAccountID);
	List<RealRiskAccountCapital> getAccountCapitalByFundId(String pBrokerID, String pFundProductId);
	/**
	 * pObjKey is the whole cache key (broker#investor#account), built by the caller.
	 */
	void saveRiskCapital(String pObjKey, RealRiskAccountCapital pCaptObj);
	/**
	 * Index parameter detail maps are fetched and saved per broker and fund ID.
	 */
	HashMap<String, TmpRealRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String pBrokerID,
			String pFundId);
	void saveRiskIndexParamDtlTableOfPostion(String pBrokerID, String pFundId,
			HashMap<String, TmpRealRiskFundProductIdxdtlvalue> hashRiskIndexParamDtl);
	void resetIdxParamsName(TmpRealRiskFundProductIdxdtlvalue pIndexParamDtl);
	/**
	 * These init and save methods take no arguments, so they work only on data the implementation
	 * keeps. initInputOrderDtlFromDB_Ctp is a second input-order loader.
	 */
	void initInputOrderDtlFromDB();
	void initInputOrderDtlFromDB_Ctp();
	void saveInputOrderDtlToDB();
	void saveOrderDtlToDB();
	void saveTradeDtlToDB();
	void saveInverstorPositionToDb();
	void saveInverstorCombPositionToDb();
	void saveInverstorAccCapitalToDb();
	/**
	 * tmpVolume is the traded volume and pLimitPrice its price, together with the volume multiple,
	 * trade type and offset flag.
	 */
	double getRiskExchangeOthersFee(String pBrokerId, String pExchangeID, String pProductID, String pInstrumentID,
			double pVolumeMultiple, String pTradetype,String pOffsetFlag,int tmpVolume, double pLimitPrice);
	/**
	 * Returns an account ID for an investor under a broker.
	 */
	String getInvestorAccountId(String pBrokerID, String pInvestorID);
	/**
	 * Compares a position with a market data record and answers with a boolean.
	 */
	boolean isChgPositionMarketLastPrice(RealRiskInvestorPosition pRiskPosiEntity,
			RealRiskMarketData pRiskMarketDataEntity);
	/**
	 * Both return whole index parameter tables, with no broker or fund filter argument.
	 */
	HashMap<String, TmpRiskFundProductIdx> getRiskIndexParamTable();
	HashMap<String, RiskFundProductIdxDtl> getRiskIndexParamDtlTable();
	/**
	 * Returns a blank group margin per index of the broker's fund product; the exchange, product
	 * and instrument pick the per-product groups.
	 */
	HashMap<String, RealRiskFundProductGroupMrgn> getFundProductGroupMrgnOfBlank(String pBrokerID, String pFundProductId,
			String pExchangeID, String pProductID, String pInstrumentID);
	/**
	 * Returns nothing, so any update lands in the passed group margin map or in cached state. The
	 * position and comb detail are the inputs.
	 */
	void updFundProductGroupMrgnByProductId(String pBrokerID, String pFundProductID,
			HashMap<String, RealRiskFundProductGroupMrgn> hashFundProductGroupMargin, RealRiskInvestorPosition pPosition, RealRiskCombPositionDetail pCombPositionDetail);
	/**
	 * Single-product margin maps are saved and read per broker and fund product.
	 */
	void saveFundSingleProductMrgnList(String pBrokerID, String pFundProductID,
			HashMap<String, RealRiskFundProductGroupMrgn> hashFundProductSingleMrgn);
	HashMap<String, RealRiskFundProductGroupMrgn> getFundSingleProductMrgnList(String pBrokerID,
			String pFundProductID);
	/**
	 * Besides broker and fund product, the index lookup also takes a bolt ID.
	 */
	HashMap<String, TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String pBrokerID, String pFundProductId,
			String pBoltId);
	/**
	 * Takes a group ID string, an existing capital map and a template ID, and returns a map of the
	 * same type.
	 */
	HashMap<String, CapitalAccount> getCapitalListByGroupId(String pBrokerID, String pGroupIds,
			HashMap<String, CapitalAccount> hashCapitalList, String pTplId);
	/**
	 * Detail entries for one index are looked up by its numeric ID.
	 */
	HashMap<String, RiskFundProductIdxDtl> getRiskFundProductIdxDtl(Long pId);
	/**
	 * Capital totals for a fund product are summed either by market type, or by product class and
	 * product ID in the next method.
	 */
	RealRiskAccountCapital getAccCaptSumByMarket(String pBrokerId, String pFundProductId, String pMarketType);
	RealRiskAccountCapital getAccCaptSumByProductId(String pBrokerId, String pFundProductID, String pProductClass,
			String pProductID);
	/**
	 * Returns the String-to-String map type that the group membership checks take as pGroupCodes.
	 */
	HashMap<String, String> gethashMapGrpBYGrpCodes(String pGrpcodes);
	/**
	 * Source and target are plain Objects, so the compiler does not check that their types match.
	 */
	void copyProperties(Object source, Object target);

	/**
	 * Each formate method takes one cached record type and returns nothing, so any change is made
	 * on the object passed in.
	 */
	void formateRiskInputOrderDtlToDB(RealRiskInvestorInputOrder inputOrderDtl);
	void formateRiskOrderDtlToDB(RealRiskInvestorOrder orderDtl);
	void formateRiskTradeDtlToDB(RealRiskInvestorTrade tradeDtl);
	void formateRiskFundProductNet(RealRiskFundProductNet FundProductNet);
	void formateRiskInverstorPosition(RealRiskInvestorPosition InverstorPosition);
	void formateRiskInverstorCombPosition(RealRiskCombPositionDetail InverstorCombPosition);
	void formateRiskAccountCapital(RealRiskAccountCapital AccountCapital);
	
	
	/**
	 * Fills a caller-supplied trade field from an input order, using the instrument info.
	 */
	void copyDataFromInputOrderToTrade(CIceInputOrderField inputOrderFieldEntity, CIceTradeField quoteTradeFieldEntity,RiskInstrument insInfo);
	/**
	 * Builds a trade from an input order or cancelled order; pSeq becomes the trade's seq
	 * and pOtype decides whether its flags are reversed.
	 */
	CIceTradeField getTradeForInputOrder(RiskInstrument instInfo, CIceInputOrderField inputOrderField, int pSeq,
			String pOtype);
	void copyDataFromCancelOrderToTrade(CIceOrderField orderFieldEntity, CIceTradeField quoteTradeFieldEntity,RiskInstrument insInfo);
	/**
	 * Counterpart of getTradeForInputOrder for a cancelled order, with the same seq and otype
	 * arguments.
	 */
	CIceTradeField getTradeForCancelOrder(RiskInstrument instInfo, CIceOrderField orderField, int pSeq,
			String pOtype);
	/**
	 * Takes no arguments and returns nothing.
	 */
	void UpdSyncTbCommdOfMrgnFee();
	

}
