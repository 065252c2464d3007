package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorOrderField;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorTradeField;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.TmpRiskIdxGrp;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.StockAmtFeeOccurAmt;
import com.obverex.orgClear.tmp.TmpClientFee;
import com.obverex.orgClear.tmp.TmpClientFeeOfStock;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Function:对应中间库Redis的缓存操作方法
 * </pre>
 */
public interface UtilGetRedisDataService {
	
	//===========================当前订单和成交的同步序号===================
	
	public void saveCurrQueueId(int sn);
	
	/**
	 * The sequence number is an int, so the value exchanged with saveCurrQueueId cannot exceed
	 * Integer.MAX_VALUE.
	 */
	public int getCurrQueueId();

	//===========================Redis操作===================
	
	/**
	 * <pre>
	 * Function:查询行情快照（Redis中）
	 * </pre>
	 * 
	 * @param exchangeKey
	 * @param instKey
	 * @return
	 */
	public MarketDataSnapshot getmarketdata(String exchangeKey,String instKey);
	
	/**
	 * Returns a Hashtable, so a missing instrument shows up as an absent key, never as a null
	 * value.
	 */
	public Hashtable<String ,MarketDataSnapshot> getmarketdataByProductID(String exchangeId, String productId);
	
	/**
	 * Only the snapshot is passed, so where it is stored can only be decided from the snapshot's
	 * own fields. Those fields must be set before this call.
	 */
	public void savemarketdata(MarketDataSnapshot marketData);
	
	/**
	 * marketDatas is a Hashtable, so every instrument key and snapshot must be non-null before it
	 * is put in. Hashtable.put throws NullPointerException on either.
	 */
	public void savemarketdataByProduct(String exchangeId, String productId,Hashtable<String ,MarketDataSnapshot> marketDatas);

	/**
	 * <pre>
	 * Function:查询合约(Redis中)
	 * </pre>
	 * 
	 * @param exchangeId
	 * @param instrumentId
	 * @return
	 */
	public OperInstrument getInstrument(String exchangeId, String instrumentId);

	/**
	 * <pre>
	 * Function:查询收费方案（Redis中）
	 * </pre>
	 * 
	 * @param brokerId
	 * @param investorId
	 * @param ExchangeID
	 * @param ProductID
	 * @param InstrumentID
	 * @param productClass
	 * @return
	 */
	public TmpClientFee getFee(String brokerId, String investorId,
			String ExchangeID, String ProductID, String InstrumentID,
			String productClass);
	/**
	 * <pre>
	 * Function:查询收费方案，（Redis中）带区域和城市
	 * </pre>
	 * 
	 * @param brokerId
	 *            申请单位Id
	 * @param investorId
	 *            投资者Id
	 * @param accountId
	 *            账户Id
	 * @param instrument
	 *            合约Obj
	 * @param direction
	 *            买卖
	 * @param tradeamt
	 *            成交额（(开仓)，昨仓)）或者 成交量（平今）
	 * @return
	 */
	public TmpClientFeeOfStock getFee_stock(String brokerId, String investorId,
			String accountId, OperInstrument instrument, String direction,
			BigDecimal tradeamt);

	/**
	 * <pre>
	 * Function:查询保证金方案（Redis中）
	 * </pre>
	 * 
	 * @param brokerId
	 * @param investorId
	 * @param ExchangeID
	 * @param ProductID
	 * @param InstrumentID
	 * @param HedgeFlag
	 * @param instrument
	 * @return
	 */
	public TmpClientMargin getMargin(String brokerId, String investorId,
			String ExchangeID, String ProductID, String InstrumentID,
			String HedgeFlag, OperInstrument instrument);

	/**
	 * <pre>
	 * Function:查询客户资料（Redis中）
	 * </pre>
	 * 
	 * @param brokerId
	 * @param investorId
	 * @return
	 */
	public SyncInvestor getInvestor(String brokerId, String investorId);
	
	/**
	 * <pre>
	 * Function:查询客户账号ID（Redis中）
	 * </pre>
	 * 
	 * @param brokerId,investorId
	 * @return
	 */
	public String getInvestorAccountId(String brokerId, String investorId);
	
	/**
	 * Takes both the incoming order and its ProductID, which goes into the lookup key. The
	 * hash-based lookups below take the order alone.
	 */
	public CIceOrderField getOrderInfo(CIceOrderField pOrder,String ProductID);
	
	public CIceOrderField getOrderInfoByOrderByHash(CIceOrderField pOrder) ;
	public CIceOrderField getOrderInfoByTradeByHash(CIceTradeField pTrade);
	
	/**
	 * <pre>
	 * Function:查询持仓信息（Redis中）
	 * </pre>
	 * 
	 * @param positionKey
	 * @return
	 */
	public RedisInvestorPosition getPosition(String positionKey);
	
	/**
	 * <pre>
	 * Function:查询持仓信息（Redis中）
	 * </pre>
	 * 
	 * @param pTrade
	 * @param instrument
	 * @return
	 */
	public RedisInvestorPosition getPositionByTrade(CIceTradeField pTrade, OperInstrument instrument);
	
	/**
	 * <pre>
	 * Function:查询持仓信息（Redis中）,主要用于Spread持仓的查询,因为Spread持仓的Key与其它持仓外的Key有差异
	 * </pre>
	 * 
	 * @param combPosiKey
	 * @return
	 */
	public RedisInvestorPosition getPositionByCombPosiKey(String combPosiKey);
	
	public Hashtable<String ,String> getPositionKeyByBrokerID(String brokerId);
	
	/**
	 * final on a parameter in an interface is not part of the method signature. Implementations
	 * may declare investorId non-final, and callers are not affected either way.
	 */
	public List<RedisInvestorPosition> getPositionByInvestorID(String brokerId, final String investorId);
	
	public List<RedisInvestorPosition> getPositionByFundId(String brokerId, String fundProductId);
	
	/**
	 * Narrows the two-argument overload to the products listed in productId. Both extra arguments
	 * are plain Strings, so their order must match the declaration.
	 */
	public List<RedisInvestorPosition> getPositionByFundId(String brokerId, String fundProductId,String ProductClass,String productId);
	
	public List<RedisInvestorPosition> getPositionByBrokerID(String brokerId);
	
	/**
	 * The returned Hashtable cannot contain null keys or values. A lookup that misses returns null
	 * rather than a null-valued entry.
	 */
	public Hashtable<String ,RedisInvestorPosition> getPositionHashtableByInvestorID(String brokerId, final String investorId);
	
	public RedisInvestorPosition getPositionByBrokerIDInvestorIDOfSum(String brokerId, String investorId);
	
	public RedisAccountCapital getAccountCapital(String brokerId,
			String InvestorID, String AccountID);
	
	/**
	 * With two String arguments Java always resolves to this overload, so the second value is
	 * taken as InvestorID and the account is looked up from it. To pass the AccountID as well,
	 * use the three-argument form.
	 */
	public RedisAccountCapital getAccountCapital(String brokerId,
			String InvestorID);
	
	public List<RedisAccountCapital> getAccountCapitalByFundId(String brokerId,
			String fundProductId);
	
	public List<RedisAccountCapital> getAccountCapitalByMarketType(String brokerId, String fundProductID, String marketType);
	
	public String getFundProductId(String brokerId, String accountId);
	
	public FundProduct getFundProductInfo(String brokerId,String fundProductId);
	
	public RedisFundProductNet getRedisFundProductNet(String brokerId, String fundProductId);
	
	public RedisFundProductNet getRedisFundProductNetByInvestorID(String brokerId, String AccountID);
	
	public Hashtable<String, RedisFundProductGroupMrgn> getFundSingleProductMrgnList(String brokerId, String fundProductID);
	
	/**
	 * The counterpart of getFundSingleProductMrgnList, keyed by the same brokerId and fundProductID.
	 * The Hashtable cannot carry null keys or margin entries.
	 */
	public void saveFundSingleProductMrgnList(String brokerId, String fundProductID,Hashtable<String, RedisFundProductGroupMrgn> mrgnList);
	
	/**
	 * Both overloads take only Strings. The three-argument form adds InvestorID after
	 * fundProductID, so a caller that swaps the two sends each into the other's slot without any
	 * compile error.
	 */
	public List<CapitalAccount> getAccountListByFundProductId(String brokerId,String fundProductId);
	
	public List<CapitalAccount> getAccountListByFundProductId(String brokerId,String fundProductID,String InvestorID);
	
	/**
	 * <pre>
	 * Function:更新基金产品净值
	 * </pre>
	 * 
	 * @param fundProductNet
	 */
	public void updFundNetValue(RedisFundProductNet fundProductNet);
	
	/**
	 * Returns only a BigDecimal price. Use getOperMarketDataObj when other market fields are
	 * needed.
	 */
	public BigDecimal getOperMarketData(String exchangeId, String instrumentId);
	
	public OperMarketData getOperMarketDataObj(String exchangeId, String instrumentId);
	
	public String getPoskey(CIceTradeField trade, OperInstrument instrument);

	/**
	 * <pre>
	 * Function:刷新投资者持仓的申请单位，投资者编号，账户编号，合约编号，持仓方向,更新MAP
	 * </pre>
	 * 
	 * @param BrokerID
	 * @param volume
	 * @param trade
	 * @param ProductID
	 */
	public void updPosiKeyTable(String BrokerID, double volume,
			CIceTradeField trade, String ProductID);
	
	/**
	 * <pre>
	 * Function:刷新投资者持仓的申请单位，投资者编号，账户编号，合约编号，持仓方向,更新MAP，简单处理，不做组合的处理
	 * </pre>
	 * 
	 * @param BrokerID
	 * @param volume
	 * @param objKey
	 * @param ProductID
	 * @param exchangeID
	 * @param instrument
	 */
	public void updPosiKeyTableNoTrade(String BrokerID, double volume,
			String objKey,String ProductID,String exchangeID,String instrument);
	
	/**
	 * <pre>
	 * Function:刷新投资者报单的申请单位，投资者编号，账户编号,OrderKey，更新MAP
	 * </pre>
	 * 
	 * @param order
	 * @param ProductID
	 */
	public void saveRedisOrderDtl(CIceOrderField order, String ProductID);
	
	/**
	 * Takes the same arguments as saveRedisOrderDtl. The two are told apart only by name.
	 */
	public void saveRedisOrderDtlByHash(CIceOrderField order, String ProductID);
	
	/**
	 * <pre>
	 * Function:计算股票冻结金额、冻结手续费、发生手续费
	 * </pre>
	 */
	public StockAmtFeeOccurAmt getStockAmtFeeOccurAmt(String brokerId, String investorId,
			String accountId, OperInstrument instrument, String direction,
			double price,int volume);
	
	public void updateRedisTradeByOrder_stock(CIceOrderField order,
			String ProductID, StockAmtFeeOccurAmt occurAmt);
	
	public StockAmtFeeOccurAmt updateRedisTradeByTrade_stock(CIceTradeField trade, OperInstrument instrument, String AccountID);
	/**
	 * <pre>
	 * Function:更新账户资金信息（资金账号，申请单位，投资者，当前资金，冻结保证金，冻结手续费），  股指、商品的撤单处理也在此处处理（按数量，金额均可）
	 * </pre>
	 */
	public StockAmtFeeOccurAmt UnFreezenOrder_stock(String brokerId, String investorId,
			String ExchangeID, String instrumentId,String Direction,
			String HedgeFlag,String OrderSysID,int volume,String AccountID,
			double price,OperInstrument instrument);
	
	public void saveRedisTradeDtl(CIceTradeField trade, String ProductID);
	/**
	 * Takes the same argument types as saveRedisTradeDtl, so the method name alone decides which
	 * one is called.
	 */
	public void saveRedisTradeDtlByKey(CIceTradeField trade, String tradeKey);
	
	/**
	 * <pre>
	 * Function:刷新投资者持仓的申请单位，投资者编号，账户编号，合约编号，持仓方向,更新MAP
	 * </pre>
	 * 
	 * @param trade
	 * @param position
	 * @param instrument
	 */
	public void saveRedisPosition(CIceTradeField trade,
			RedisInvestorPosition position, OperInstrument instrument);
	
	/**
	 * Stores the position under an explicit key, while the trade-based overload above takes the
	 * trade and instrument instead.
	 */
	public void saveRedisPosition(String positionKey,
			RedisInvestorPosition position);
	
	/**
	 * Takes the same arguments as saveRedisPosition(String, RedisInvestorPosition), so choosing
	 * between the two must be done by name.
	 */
	public void saveRedisPosition_Sign(String positionKey,
			RedisInvestorPosition position);
	
	/**
	 * <pre>
	 * Function:刷新投资者合计持仓的申请单位，投资者编号，账户编号，合约编号，持仓方向,更新MAP
	 * </pre>
	 * 
	 * @param investorKey
	 * @param position
	 */
	public void saveRedisPositionOfInvestor(String investorKey,
			RedisInvestorPosition position);
	
	/**
	 * <pre>
	 * Function:刷新投资者组合持仓
	 * </pre>
	 * 
	 * @param position
	 */
	public void saveRedisCombPositionOfInvestor(RiskCombPositionDetail position);
	
	/**
	 * Replaces or writes the whole list for one broker and investor, which
	 * getRedisCombPositionOfInvestor reads by the same two ids.
	 */
	public void saveRedisCombPositionListOfInvestor(String brokerId, String InvestorID, List<RiskCombPositionDetail> combPositions);
	
	public List<RiskCombPositionDetail> getRedisCombPositionOfInvestor(String brokerId,String InvestorID);
	
	public TmpRiskCombPositionDetail getRedisCombPositionOfInvestorOfTmp(String brokerId, String InvestorID,String OrderSysID);

	/**
	 * <pre>
	 * Function:缓存投资者组合持仓
	 * </pre>
	 * 
	 * @param brokerId
	 * @param InvestorID
	 * @param OrderSysID
	 * @param position
	 */
	public void saveRedisCombPositionOfInvestorOfTmp(String brokerId,
			String InvestorID, String OrderSysID,
			TmpRiskCombPositionDetail position);
	
	/**
	 * <pre>
	 * Function:刷新申请单位，投资者编号，账户编号（capitalKey为申请单位，投资者编号，账户编号）,更新Redis中的AccountCapital对象
	 * </pre>
	 * 
	 * @param capitalKey
	 * @param capital
	 */
	public void saveRedisCapital(String capitalKey, RedisAccountCapital capital);
	
	/**
	 * <pre>
	 * Function:获取客户的各品种保证金使用情况(客户，全部品种，全部投机，变动保证金,组合保证金)，用于处理某一客户某一品种保证金平仓释放
	 * </pre>
	 */
	public Hashtable<String , RedisFundProductGroupMrgn> getFundProductGroupMrgnOfBlank(String brokerId,
			String FundProductId,String InptExchangeID,String InptProductID,String InptInstrumentID);
	
	/**
	 * <pre>
	 * Function:获取客户的各品种保证金使用情况
	 * </pre>
	 * 
	 * @param brokerId
	 * @param FundProductId
	 * @return
	 */
	public Hashtable<String , RedisFundProductGroupMrgn> getFundProductGroupMrgn(String brokerId,
			String FundProductId);
	
	/**
	 * <pre>
	 * Function:更新客户的各品种保证金使用情况，只考虑客户自身的持仓，不包含基金的品种，因为基金的品种涉及到多个客户
	 * </pre>
	 * 
	 * @param brokerId
	 * @param FundProductId
	 * @param mrgnTable
	 * @param position
	 * @param combposition
	 */
	public void updFundProductGroupMrgnByProductId(String brokerId,String FundProductId,
			Hashtable<String, RedisFundProductGroupMrgn> mrgnTable,RedisInvestorPosition position,RiskCombPositionDetail combposition);
	
	/**
	 * <pre>
	 * Function:获取客户订阅基金的风控指标
	 * </pre>
	 * 
	 * @param brokerId
	 * @param FundProductId
	 * @param boltId
	 * @return
	 */
	public Hashtable<String , TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String brokerId,
			String FundProductId,String boltId);
	
	/**
	 * <pre>
	 * Function:获取风控指标的详细参数，请在getRiskFundProductIdxByFundId后再使用
	 * </pre>
	 * 
	 * @param brokerId
	 * @param FundProductId
	 * @param idxId
	 * @return
	 */
	public Hashtable<String , RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String brokerId,
			String FundProductId,Long idxId);
	
	
	/**
	 * <pre>
	 * Function:保存某一产品的风控指标结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundproductid
	 * @param indexcode
	 * @param resultList
	 */
	public void savefundMrgnRatiodata(String brokerId,String fundproductid,String indexcode,Hashtable<String,TmpRiskFundProductIndexDtlResult> resultList);
	
	/**
	 * <pre>
	 * Function:获取计算的结果，用于风控预警的处理
	 * </pre>
	 * 
	 * @param brokerId
	 * @return
	 */
	public Hashtable<String, TmpRiskFundProductIndexDtlResult> getfundMrgnRatiodata(
			String brokerId, String fundProductId, String InpttplId);
	
	/**
	 * <pre>
	 * Function:缓存某一基金产品的当前净值计算结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundproductid
	 * @param net
	 */
	public void saveRedisFundProductNet(String brokerId,String fundproductid, RedisFundProductNet net);
	
	/**
	 * <pre>
	 * Function:检查是否存在某一基金的缓存存在，用于判定第一次计算产品净值时使用
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @return
	 */
	public boolean isHaveRedisFundProductNet(String brokerId, String fundProductId);
	
	/**
	 * <pre>
	 * Function:获取String类型的Redis缓存值

	 * </pre>
	 * 
	 * @param key
	 * @return
	 */
	public String getRedisStringValue(String key) ;
	
	/**
	 * <pre>
	 * Function: 缓存上一个时点的基金产品净值计算结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundproductid
	 * @param fundNetValue
	 */
	public void saveoldtmpfunnet(String brokerId, String fundproductid, String fundNetValue);
	/**
	 * saveoldtmpfunnet stores the net value as a JSON String; this reads it back as a single net
	 * value per broker and fund product.
	 */
	public RedisFundProductNet getoldtmpfunnet(String brokerId, String fundProductId);
	
	/**
	 * <pre>
	 * Function: 保存上一时间点的基金产品参数详细设置,数据处理时defaultValue处理
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param tmpdtlList
	 */
	public void saveOldRiskFundProductIdxDtl(String brokerId, String fundProductId, String tmpdtlList);
	/**
	 * The matching save takes the detail table as a JSON String. This getter reads it back and
	 * returns all entries for the fund product.
	 */
	public Hashtable<String, RiskFundProductIdxDtl> getOldRiskFundProductIdxDtl(String brokerId,String fundProductId);
	
	/**
	 * <pre>
	 * Function: 保存基金产品对某一风控指标的计算结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param InpttplId
	 * @param tmpdtlList
	 */
	public void saveTmpRiskFundProductIndexDtlResult(String brokerId,
			String fundProductId, String InpttplId, String tmpdtlList);
	
	/**
	 * <pre>
	 * Function: 获取基金产品对某一风控指标的计算结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param InpttplId
	 * @return
	 */
	public Hashtable<String, TmpRiskFundProductIndexDtlResult> getTmpRiskFundProductIndexDtlResult(String brokerId,
			String fundProductId, String InpttplId);
	
	/**
	 * Takes no brokerId, unlike the other fund lookups, so the list is not limited to one broker
	 * by any argument.
	 */
	public List<FundProduct> getRedisFundProduct();
	
	public List<RedisFundProductNet> getAllFundRedisFundProductNet(String brokerId);
	
	public void saveRiskRightDetailByKey(String Key, RiskRightDetail rigth);
	
	public RiskRightDetail getRiskRightDetailByKey(String key);
	
	public void saveRiskRightDetailByKey_Old(String Key, RiskRightDetail rigth);
	
	public void saveRiskRightDetailLast(String Key, RiskRightDetail rigth);
	
	public void saveRiskWarnDetailLast(String Key, RiskWarnResult rigth);
	
	public Hashtable<String, RiskRightDetail> getRiskRightDetailLast();
	
	public Hashtable<String, RiskWarnResult> getRiskWarnDetailLast();
	
	public boolean chkRiskRightDetailByKeyIsChageAction(RiskRightDetail rdtl);
	
	public List<TmpRiskStromDataRedisFundProductNet> getRiskStromFundProductNet(String brokerId, String fundProductId);
	
	public boolean chkischangedFundIdxWarn(String keyId, String Action);
	
	public boolean chkischangedFundIdxRight(String keyId, String Action);
	
	public void saveFundIdxRightWarndata(String key, RiskWarnResult data);
	
	public RiskWarnResult getFundIdxRightWarndata(String key);

	/**
	 * Saving is keyed by preKeyId alone, and reading back below takes the same key, so the caller
	 * has to pass a key consistent with how the batch was stored.
	 */
	public void saveFundIdxRightWarndataBatch(String preKeyId,
			Hashtable<String,RiskWarnResult> warnTable);
	
	public Hashtable<String,RiskWarnResult> getFundIdxRightWarndataByBatch(String key);
	
	
	public void savePositionMarketLastPrice(RedisInvestorPosition position, String lastPrice);
	/**
	 * Compares a position with a snapshot and returns only a boolean. The last price itself is
	 * stored through savePositionMarketLastPrice, which takes it as a String.
	 */
	public  boolean isChgPositionMarketLastPrice(RedisInvestorPosition dest, MarketDataSnapshot matchMarketdata);
	
	public void savefixedOthersIncome(OtherIncome otherIncome);
	
	/**
	 * <pre>
	 * Function:获取当前账号的第三方非交易费用收费
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductID
	 * @return
	 */
	public OtherIncome getfixedOthersIncome(String brokerId, String fundProductID);
	
	
	/**
	 * The group's instruments are held as one String per broker and group, not as a list. Any
	 * splitting is up to the caller.
	 */
	public String getInstrumentsByGroupId(String BrokerID, String groupId);
		
	/**
	 * Overwrites the single String held for this broker and group.
	 */
	public void setInstrumentsByGroupId(String BrokerID, String groupId,
			String Instruments);
	
	public void saveOrderDtlToDB();
	public void saveTradeDtlToDB();
	
	public void formateRiskOrderDtlToDB(RedisInvestorOrderField order);
	public void formateRiskTradeDtlToDB(RedisInvestorTradeField trade);
	public void saveInverstorPositionToDb();
	
	/**
	 * <pre>
	 * Function:存储投资者的P/L及期权的希腊字母指标
	 * </pre>
	 * 
	 */
	public void saveInverstorPlGreeksIdxToDb();
	public void saveInverstorCombPositionToDb();
	public void saveInverstorAccCapitalToDb();
	public void saveRiskMarketDataToDb();
	
	/**
	 * volumeMultiple is a boxed Long, so null compiles as an argument. Volume is an int and price
	 * a double, while the result is a BigDecimal.
	 */
	public BigDecimal getRiskExchangeOthersFee(String brokerId,String ExchangeID,String ProductID,String InstrumentID,Long volumeMultiple,String tradetype,String OffsetFlag,int currTradeVolume,double tradePrice);
	
	public boolean isLoginBrokerId(String brokerId);
	public boolean isFutures(String ProductIDClass);
	public boolean isFuturesByKey(String exchangeId,String instrumentId);
	
	/**
	 * <pre>
	 * Function: 用于判定某一期权合约是否在某一品种组中
	 * </pre>
	 */
	public boolean isInGroupCodesOfInstrumentId(String DefGroupId,String GroupId,String GroupCodes,String exchangeId,String ProductClass,String ProductID,String instrumentId);
	
	/**
	 * <pre>
	 * Function: 用于判定某一期权合约是否在某一品种组中
	 * </pre>
	 */
	public boolean chkExchangeInstrumentIsInGroup(String DefGroupId,String GroupId,String groupCodes,String ExchangeID,String InstrumentID);
	
	
	public void resetIdxParamsName(TmpRiskFundProductIdxdtlvalue idxValue);
	
	public RedisAccountCapital getAccCaptSumByMarket(String brokerId, String FundProductId, String marketType);
	
	public RedisAccountCapital getAccCaptSumByProductId(String brokerId,String fundProductID,String ProductClass,String productId);
	
	/**
	 * Almost every parameter here is a String. Swapping two of them, for example tmpGroupId and
	 * Idxname, still compiles, so argument order has to be checked against this declaration.
	 * rightList is a Hashtable, which rejects null keys and values, so any entry put into it needs
	 * both.
	 */
	public void saveRiskCaclWarnRightList(String redisPrex, String BrokerID,String fundProductId, String fundname, BigDecimal fundNetValue,String productId,String instrumentId,int direct,
			String tplId, String IdxID,String Idxname,String tmpGroupId, String mainGroupId,String mainDefaultGroupId, String rdtlkeyid, String action,
			String cfgAction, String riskLevel,String expreValue,String Threshold,RiskRightDetail rightDetail,Hashtable<String, RiskRightDetail> rightList);
	
	public void saveRiskCaclWarnInfoList(String brokerId, String fundId,String fundname, String InptProductID, String InptInstrumentID,String tplId,String IdxID,
			String Idxname, String msgkid, RiskWarnResult riskWarnInfo,Hashtable<String,RiskWarnResult> WarnList) ;
	
	/**
	 * Like saveRiskCaclWarnInfoList, this takes many adjacent Strings where the compiler cannot
	 * catch a misordering. Both tables are Hashtables and cannot hold null keys or values.
	 */
	public void DelIdxRecoverWarn(String brokerId, String fundId, String investorID,String exchangeId, String productId,String instrumentId,
			 String tplId, String tmpGroupId,Hashtable<String,RiskWarnResult> WarnList,Hashtable<String,RiskRightDetail> rightDetailList,String fundname,String indexname,String redisPrex);
	
	public RiskWarnResult newRiskWarnResult(String brokerId, String fundProductID,String riskType, String riskParamType, String warnInfo,String warnLevel,String isAutoRecover,String action, String tplID, String groupID, String cfgAction);
	public RiskWarnResult newRiskWarnResultByFund(String brokerId, String fundProductID,String riskType, String riskParamType, String warnInfo,String warnLevel,String isAutoRecover,String action, String tplID, String groupID,String cfgAction, String fundDtlID);
	
	/**
	 * The getWarnInfoKey overloads differ only in how many String arguments they take. Leaving out
	 * or adding one argument still compiles but picks another overload and builds a different key.
	 * With eight arguments the key leaves out assetIndicatorsNum (see the overload below).
	 */
	public String getWarnInfoKey(String funcPrekey, String brokerID,String fundProductId, String investorID, String exchangeID,String ProductID,String tplId,String groupId,String assetIndicatorsNum);
	public String getWarnInfoKey(String funcPrekey, String brokerID,String fundProductId, String tplId);
	public String getWarnInfoKey(String funcPrekey, String brokerID,String fundProductId, String investorID,String tplId);
	/**
	 * This is the only eight-String overload. A call that means to use assetIndicatorsNum needs all
	 * nine arguments.
	 */
	public String getWarnInfoKey(String funcPrekey, String brokerID,String fundProductId, String investorID, String exchangeID,String ProductID,String tplId,String groupId);
	public String getWarnInfoKey(String funcPrekey, String brokerID,String fundProductId, String investorID, String tplId,String groupId);
	
	public Hashtable<String, String> getIdxActionList(String preKey);
	public void saveIdxActionList(String preKey, String keyId,String action,String riskLevel);	
	public void saveIdxActionListByBatch(String preKey, Hashtable<String, String> idxList);	

	/**
	 * The Map<?,?> wildcard lets any filter map be passed, but it also means the implementation can
	 * only read it; apart from null, nothing can be put into filters through this parameter.
	 * winTime is the length in seconds of the window that starts at beginTime.
	 */
	public int getCountOfOrder_Fund(Map<?,?> filters,CIceOrderField order_proc, String beginTime, int winTime);
	public List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String brokerId,String fundProductId);

	public void reCalBigMarginByPosition(RedisAccountCapital capital,RedisInvestorPosition position, 
			Hashtable<String, RedisInvestorPosition> origPostionTable);

	public void reCalCapitByPosition(RedisAccountCapital capital,Hashtable<String, RedisInvestorPosition> positionList) ;
	
	
	public Hashtable<String, TmpRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String brokerId,String FundId);
	
	public void saveRiskIndexParamDtlTableOfPostion(String brokerId,String FundId,Hashtable<String, TmpRiskFundProductIdxdtlvalue> RiskProductIdxdtlvalueTable);
	
	public Hashtable<String, TmpRiskFundProductIdx> getRiskIndexParamTable(String brokerId,String fundProductId);
	public Hashtable<String, RiskFundProductIdxDtl> getRiskIndexParamDtlTable(String brokerId,String fundProductId);
	/**
	 * No brokerId or fundProductId is passed, unlike getRiskIndexParamTable, so where each entry
	 * is stored can only come from the entries themselves.
	 */
	public void saveRiskIndexParamTable(Hashtable<String, TmpRiskFundProductIdx> idxParamstable);
	/**
	 * Same as saveRiskIndexParamTable: the storage target can only come from each
	 * RiskFundProductIdxDtl in the table.
	 */
	public void saveRiskIndexParamDtlTable(Hashtable<String, RiskFundProductIdxDtl> idxparamdtls);
	
	
	/**
	 * <pre>
	 * Function: 支持仿真的各类资金账户信息的获取
	 * </pre>
	 */
	public Hashtable<String, CapitalAccount> getCapitalListByGroupId(String brokerId,String GroupIds,Hashtable<String,CapitalAccount> accountTable, String tplId);
	
	/**
	 * <pre>
	 * Function: 获取Redis中的品种组中品种
	 * </pre>
	 */
	public List<OperInstrument> getRiskProdGrpTableDetail(String brokerId,String groupId);
	
	/**
	 * Checked by BrokerID and userId only; no order object is passed.
	 */
	public boolean isValidOrder(String BrokerID,String userId);
	
	public void formateRedisFundProductNet(RedisFundProductNet fundProductNet);
	
	/**
	 * <pre>
	 * Function:  支持spread成交时候的处理
	 * </pre>
	 */
	public void inserttradeOfQueue(CIceTradeField trade,Long volumeMultiple,BigDecimal marketLastPrice,BigDecimal positionCost,BigDecimal offsetProfitloss,BigDecimal chargefee);
	
	/**
	 * <pre>
	 * Function:  重新计算持仓的盈亏及逐笔对冲的明细
	 * </pre>
	 */
	public void calcPositionDtlProfit();
	
	/**
	 * <pre>
	 * Function:  新的风控指标预警Hash（指标ID,预警级别（平仓线、追保线、强平线、撤单控制线））
	 * </pre>
	 */
	public Hashtable<String, TmpRiskIdxGrp> getAllRiskIndexParamTable();
	
	/**
	 * <pre>
	 * Function:  是否可以发送风险提示
	 * </pre>
	 */
	public boolean isSendInRiskIdxGrp(Hashtable<String, TmpRiskIdxGrp> RiskIdxGrpTable,
			Hashtable<String, String> ActionTable, String brokerId,
			String accountId, String ExchangeID, String productClass,
			String ProductID,String InstrumentID, String direction);

}
