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
	 * @param accountId
	 * @param instrumentId
	 * @param exchangeId
	 * @param feeType
	 * @return
	 */
	public TmpClientFee getFee(String brokerId, String investorId,
			String accountId, String instrumentId, String exchangeId,
			String feeType);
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
	 * @param price
	 *            成交额（(开仓)，昨仓)）或者 成交量（平今）
	 * @return
	 */
	public TmpClientFeeOfStock getFee_stock(String brokerId, String investorId,
			String accountId, OperInstrument instrument, String direction,
			BigDecimal price);

	/**
	 * <pre>
	 * Function:查询保证金方案（Redis中）
	 * </pre>
	 * 
	 * @param brokerId
	 * @param investorId
	 * @param accountId
	 * @param direction
	 * @param hedgeFlag
	 * @param offsetFlag
	 * @param instrument
	 * @return
	 */
	public TmpClientMargin getMargin(String brokerId, String investorId,
			String accountId, String direction, String hedgeFlag,
			String offsetFlag, OperInstrument instrument);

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
	 * Takes both the incoming order and an explicit orderKey. The hash-based lookups below take no
	 * key argument.
	 */
	public CIceOrderField getOrderInfo(CIceOrderField pOrder,String orderKey);
	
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
	 * Narrows the two-argument overload to one exchange and one product. Both extra filters are
	 * plain Strings, so their order must match the declaration.
	 */
	public List<RedisInvestorPosition> getPositionByFundId(String brokerId, String fundProductId,String exchangeId,String productId);
	
	public List<RedisInvestorPosition> getPositionByBrokerID(String brokerId);
	
	/**
	 * The returned Hashtable cannot contain null keys or values. A lookup that misses returns null
	 * rather than a null-valued entry.
	 */
	public Hashtable<String ,RedisInvestorPosition> getPositionHashtableByInvestorID(String brokerId, final String investorId);
	
	public RedisInvestorPosition getPositionByBrokerIDInvestorIDOfSum(String brokerId, String investorId);
	
	public RedisAccountCapital getAccountCapital(String brokerId,
			String accountId, String currencyId);
	
	/**
	 * With two String arguments Java always resolves to this overload, so the second value is
	 * taken as AccountKey. It is never read as an accountId with a currency left out. For an
	 * account id plus currency, use the three-argument form.
	 */
	public RedisAccountCapital getAccountCapital(String brokerId,
			String AccountKey);
	
	public List<RedisAccountCapital> getAccountCapitalByFundId(String brokerId,
			String fundProductId);
	
	public List<RedisAccountCapital> getAccountCapitalByMarketType(String brokerId, String investorId, String marketType);
	
	public String getFundProductId(String brokerId, String accountId);
	
	public FundProduct getFundProductInfo(String brokerId,String fundProductId);
	
	public RedisFundProductNet getRedisFundProductNet(String brokerId, String fundProductId);
	
	public RedisFundProductNet getRedisFundProductNetByInvestorID(String brokerId, String investorId);
	
	public Hashtable<String, RedisFundProductGroupMrgn> getFundSingleProductMrgnList(String brokerId, String investorId);
	
	/**
	 * The counterpart of getFundSingleProductMrgnList, keyed by the same brokerId and investorId.
	 * The Hashtable cannot carry null keys or margin entries.
	 */
	public void saveFundSingleProductMrgnList(String brokerId, String investorId,Hashtable<String, RedisFundProductGroupMrgn> mrgnList);
	
	/**
	 * Both overloads take only Strings. The three-argument form puts investorId between brokerId
	 * and fundProductId, so a caller that adds investorId at the end sends fundProductId into the
	 * investorId slot without any compile error.
	 */
	public List<CapitalAccount> getAccountListByFundProductId(String brokerId,String fundProductId);
	
	public List<CapitalAccount> getAccountListByFundProductId(String brokerId,String investorId,String fundProductId);
	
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
	 * @param posiKey
	 * @param volume
	 * @param trade
	 * @param direction
	 */
	public void updPosiKeyTable(String posiKey, double volume,
			CIceTradeField trade, String direction);
	
	/**
	 * <pre>
	 * Function:刷新投资者持仓的申请单位，投资者编号，账户编号，合约编号，持仓方向,更新MAP，简单处理，不做组合的处理
	 * </pre>
	 * 
	 * @param posiKey
	 * @param volume
	 * @param brokerId
	 * @param investorId
	 * @param instrumentId
	 * @param direction
	 */
	public void updPosiKeyTableNoTrade(String posiKey, double volume,
			String brokerId,String investorId,String instrumentId,String direction);
	
	/**
	 * <pre>
	 * Function:刷新投资者报单的申请单位，投资者编号，账户编号,OrderKey，更新MAP
	 * </pre>
	 * 
	 * @param order
	 * @param orderKey
	 */
	public void saveRedisOrderDtl(CIceOrderField order, String orderKey);
	
	/**
	 * Takes the same arguments as saveRedisOrderDtl. The two are told apart only by name.
	 */
	public void saveRedisOrderDtlByHash(CIceOrderField order, String orderKey);
	
	/**
	 * <pre>
	 * Function:计算股票冻结金额、冻结手续费、发生手续费
	 * </pre>
	 */
	public StockAmtFeeOccurAmt getStockAmtFeeOccurAmt(String brokerId, String investorId,
			String accountId, OperInstrument instrument, String direction,
			double price,int volume);
	
	public void updateRedisTradeByOrder_stock(CIceOrderField order,
			String orderKey, StockAmtFeeOccurAmt occurAmt);
	
	public StockAmtFeeOccurAmt updateRedisTradeByTrade_stock(CIceTradeField trade, OperInstrument instrument, String accountKey);
	/**
	 * <pre>
	 * Function:更新账户资金信息（资金账号，申请单位，投资者，当前资金，冻结保证金，冻结手续费），  股指、商品的撤单处理也在此处处理（按数量，金额均可）
	 * </pre>
	 */
	public StockAmtFeeOccurAmt UnFreezenOrder_stock(String brokerId, String investorId,
			String accountId, String instrumentId,String exchangeId,
			String direction,String offsetFlag,int volume,String hedgeFlag,
			double price,OperInstrument instrument);
	
	public void saveRedisTradeDtl(CIceTradeField trade, String tradeKey);
	/**
	 * Takes the same arguments as saveRedisTradeDtl, so the method name alone decides which one is
	 * called.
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
	 * Replaces or writes the whole list for one broker and fund product, which
	 * getRedisCombPositionOfInvestor reads by the same two ids.
	 */
	public void saveRedisCombPositionListOfInvestor(String brokerId, String fundProductId, List<RiskCombPositionDetail> combPositions);
	
	public List<RiskCombPositionDetail> getRedisCombPositionOfInvestor(String brokerId,String fundProductId);
	
	public TmpRiskCombPositionDetail getRedisCombPositionOfInvestorOfTmp(String brokerId, String fundProductId,String instrumentId);

	/**
	 * <pre>
	 * Function:缓存投资者组合持仓
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param instrumentId
	 * @param position
	 */
	public void saveRedisCombPositionOfInvestorOfTmp(String brokerId,
			String fundProductId, String instrumentId,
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
			String accountId,String investorId,String exchangeId,String productId);
	
	/**
	 * <pre>
	 * Function:获取客户的各品种保证金使用情况
	 * </pre>
	 * 
	 * @param brokerId
	 * @param accountId
	 * @return
	 */
	public Hashtable<String , RedisFundProductGroupMrgn> getFundProductGroupMrgn(String brokerId,
			String accountId);
	
	/**
	 * <pre>
	 * Function:更新客户的各品种保证金使用情况，只考虑客户自身的持仓，不包含基金的品种，因为基金的品种涉及到多个客户
	 * </pre>
	 * 
	 * @param brokerId
	 * @param accountId
	 * @param mrgnTable
	 * @param position
	 * @param combposition
	 */
	public void updFundProductGroupMrgnByProductId(String brokerId,String accountId,
			Hashtable<String, RedisFundProductGroupMrgn> mrgnTable,RedisInvestorPosition position,RiskCombPositionDetail combposition);
	
	/**
	 * <pre>
	 * Function:获取客户订阅基金的风控指标
	 * </pre>
	 * 
	 * @param brokerId
	 * @param accountId
	 * @param investorId
	 * @return
	 */
	public Hashtable<String , TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String brokerId,
			String accountId,String investorId);
	
	/**
	 * <pre>
	 * Function:获取风控指标的详细参数，请在getRiskFundProductIdxByFundId后再使用
	 * </pre>
	 * 
	 * @param brokerId
	 * @param accountId
	 * @param idxId
	 * @return
	 */
	public Hashtable<String , RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String brokerId,
			String accountId,Long idxId);
	
	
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
			String brokerId, String fundProductId, String direction);
	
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
	 * @param indexCode
	 */
	public void saveoldtmpfunnet(String brokerId, String fundproductid, String indexCode);
	/**
	 * Unlike saveoldtmpfunnet, this takes no index code and returns a single net value per broker
	 * and fund product.
	 */
	public RedisFundProductNet getoldtmpfunnet(String brokerId, String fundProductId);
	
	/**
	 * <pre>
	 * Function: 保存上一时间点的基金产品参数详细设置,数据处理时defaultValue处理
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param idxId
	 */
	public void saveOldRiskFundProductIdxDtl(String brokerId, String fundProductId, String idxId);
	/**
	 * The matching save takes idxId as a String, while getRiskFundProductIdxDtl takes it as a
	 * Long. This getter takes no idxId and returns all entries for the fund product.
	 */
	public Hashtable<String, RiskFundProductIdxDtl> getOldRiskFundProductIdxDtl(String brokerId,String fundProductId);
	
	/**
	 * <pre>
	 * Function: 保存基金产品对某一风控指标的计算结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param investorId
	 * @param lastvalue
	 */
	public void saveTmpRiskFundProductIndexDtlResult(String brokerId,
			String fundProductId, String investorId, String lastvalue);
	
	/**
	 * <pre>
	 * Function: 获取基金产品对某一风控指标的计算结果
	 * </pre>
	 * 
	 * @param brokerId
	 * @param fundProductId
	 * @param idxsubid
	 * @return
	 */
	public Hashtable<String, TmpRiskFundProductIndexDtlResult> getTmpRiskFundProductIndexDtlResult(String brokerId,
			String fundProductId, String idxsubid);
	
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
	
	public boolean chkRiskRightDetailByKeyIsChageAction(RiskRightDetail rift);
	
	public List<TmpRiskStromDataRedisFundProductNet> getRiskStromFundProductNet(String brokerId, String fundProductId);
	
	public boolean chkischangedFundIdxWarn(String brokerId, String accountId);
	
	public boolean chkischangedFundIdxRight(String brokerId, String accountId);
	
	public void saveFundIdxRightWarndata(String key, RiskWarnResult data);
	
	public RiskWarnResult getFundIdxRightWarndata(String key);

	/**
	 * Saving is keyed by fundProductId alone, while reading back below takes a generic key, so the
	 * caller has to pass a key consistent with how the batch was stored.
	 */
	public void saveFundIdxRightWarndataBatch(String fundProductId,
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
	 * @param accountId
	 * @return
	 */
	public OtherIncome getfixedOthersIncome(String brokerId, String accountId);
	
	
	/**
	 * The group's instruments are held as one String per account and group, not as a list. Any
	 * splitting is up to the caller.
	 */
	public String getInstrumentsByGroupId(String accountId, String groupId);
		
	/**
	 * Overwrites the single String held for this account and group.
	 */
	public void setInstrumentsByGroupId(String accountId, String groupId,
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
	 * costTemplateId is a boxed Long, so null compiles as an argument. Volume is an int and price
	 * a double, while the result is a BigDecimal.
	 */
	public BigDecimal getRiskExchangeOthersFee(String brokerId,String investorId,String accountId,String exchangeId,Long costTemplateId,String instrumentId,String feetype,int currTradeVolume,double tradePrice);
	
	public boolean isLoginBrokerId(String brokerId);
	public boolean isFutures(String exchangeId);
	public boolean isFuturesByKey(String exchangeId,String instrumentId);
	
	/**
	 * <pre>
	 * Function: 用于判定某一期权合约是否在某一品种组中
	 * </pre>
	 */
	public boolean isInGroupCodesOfInstrumentId(String brokerId,String fundProductId,String groupCode,String exchangeId,String productId,String productClass,String instrumentId);
	
	/**
	 * <pre>
	 * Function: 用于判定某一期权合约是否在某一品种组中
	 * </pre>
	 */
	public boolean chkExchangeInstrumentIsInGroup(String brokerId,String exchangeId,String productId,String instrumentId,String accountId);
	
	
	public void resetIdxParamsName(TmpRiskFundProductIdxdtlvalue idxValue);
	
	public RedisAccountCapital getAccCaptSumByMarket(String brokerId, String accountId, String exchangeId);
	
	public RedisAccountCapital getAccCaptSumByProductId(String brokerId,String accountId,String fundProductId,String productId);
	
	/**
	 * Almost every parameter here is a String. Swapping two of them, for example alertValue and
	 * indexValue, still compiles, so argument order has to be checked against this declaration.
	 * rightList is a Hashtable, which rejects null keys and values, so any entry put into it needs
	 * both.
	 */
	public void saveRiskCaclWarnRightList(String brokerId, String accountId,String fundProductId, String exchangeId, BigDecimal warnLevel,String productId,String instrumentId,int orderIndex,
			String commodityOrInvestor, String riskIndex,String indexValue,String alertValue, String alertType,String commodityKeyDirection, String authFlag, String keyIndex,
			String authRecord, String recordId,String checkDesc,String remark,RiskRightDetail rightDetail,Hashtable<String, RiskRightDetail> rightList);
	
	public void saveRiskCaclWarnInfoList(String brokerId, String accountId,String fundProductId, String exchangeId, String productId,String instrumentId,String riskIndex,
			String indexValue, String alertValue, RiskWarnResult riskWarnInfo,Hashtable<String,RiskWarnResult> WarnList) ;
	
	/**
	 * Like saveRiskCaclWarnInfoList, this takes many adjacent Strings where the compiler cannot
	 * catch a misordering. Both tables are Hashtables and cannot hold null keys or values.
	 */
	public void DelIdxRecoverWarn(String brokerId, String accountId, String fundProductId,String exchangeId, String productId,String instrumentId,
			 String riskIndex, String indexValue,Hashtable<String,RiskWarnResult> WarnList,Hashtable<String,RiskRightDetail> rightDetailList,String direction,String offsetFlag,String keyIndex);
	
	public RiskWarnResult newRiskWarnResult(String brokerId, String accountId,String fundProductId, String exchangeId, String productId,String instrumentId,String riskIndex,String indexValue, String alertValue, String commodityKeyDirection, String authRecord);
	public RiskWarnResult newRiskWarnResultByFund(String brokerId, String accountId,String fundProductId, String exchangeId, String productId,String instrumentId,String riskIndex,String indexValue, String alertValue, String commodityKeyDirection,String investdirection, String authRecord);
	
	/**
	 * The getWarnInfoKey overloads differ only in how many String arguments they take. Leaving out
	 * or adding one argument still compiles but picks another overload and builds a different key.
	 * With eight arguments the last one is keyIndex (see the overload below), not direction.
	 */
	public String getWarnInfoKey(String brokerId, String accountId,String fundProductId, String exchangeId, String productId,String instrumentId,String riskIndex,String direction,String offsetFlag);
	public String getWarnInfoKey(String brokerId, String accountId,String fundProductId, String exchangeId);
	public String getWarnInfoKey(String brokerId, String accountId,String fundProductId, String exchangeId,String productId);
	/**
	 * This is the only eight-String overload. A call that means to use direction and offsetFlag
	 * needs all nine arguments.
	 */
	public String getWarnInfoKey(String brokerId, String accountId,String fundProductId, String exchangeId, String productId,String instrumentId,String riskIndex,String keyIndex);
	public String getWarnInfoKey(String brokerId, String accountId,String fundProductId, String exchangeId, String productId,String instrumentId);
	
	public Hashtable<String, String> getIdxActionList(String brokerId);
	public void saveIdxActionList(String brokerId, String accountId,String fundProductId,String idxActionKey);	
	public void saveIdxActionListByBatch(String brokerId, Hashtable<String, String> idxList);	

	/**
	 * The Map<?,?> wildcard lets any order map be passed, but it also means the implementation can
	 * only read it; apart from null, nothing can be put into orderList through this parameter. The
	 * int flag has no meaning that the signature shows.
	 */
	public int getCountOfOrder_Fund(Map<?,?> orderList,CIceOrderField order_proc, String fundProductId, int flag);
	public List<TmpRiskFundProductIdx> getRiskIndexParamTableByFundId(String brokerId,String fundProductId);

	public void reCalBigMarginByPosition(RedisAccountCapital capital,RedisInvestorPosition position, 
			Hashtable<String, RedisInvestorPosition> origPostionTable);

	public void reCalCapitByPosition(RedisAccountCapital capital,Hashtable<String, RedisInvestorPosition> positionList) ;
	
	
	public Hashtable<String, TmpRiskFundProductIdxdtlvalue> getRiskIndexParamDtlTableOfPostion(String brokerId,String accountId);
	
	public void saveRiskIndexParamDtlTableOfPostion(String brokerId,String accountId,Hashtable<String, TmpRiskFundProductIdxdtlvalue> RiskProductIdxdtlvalueTable);
	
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
	public Hashtable<String, CapitalAccount> getCapitalListByGroupId(String brokerId,String fundProductId,Hashtable<String,CapitalAccount> accountTable, String groupId);
	
	/**
	 * <pre>
	 * Function: 获取Redis中的品种组中品种
	 * </pre>
	 */
	public List<OperInstrument> getRiskProdGrpTableDetail(String brokerId,String groupId);
	
	/**
	 * Checked by accountId and fundProductId only; no order object is passed.
	 */
	public boolean isValidOrder(String accountId,String fundProductId);
	
	public void formateRedisFundProductNet(RedisFundProductNet fundProductNet);
	
	/**
	 * <pre>
	 * Function:  支持spread成交时候的处理
	 * </pre>
	 */
	public void inserttradeOfQueue(CIceTradeField trade,Long queueindex,BigDecimal closeprofit,BigDecimal fundmargin,BigDecimal exchangemargin,BigDecimal chargefee);
	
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
			String accountId, String fundProductId, String productClass,
			String exchangeID,String productId, String instrumentId);

}
