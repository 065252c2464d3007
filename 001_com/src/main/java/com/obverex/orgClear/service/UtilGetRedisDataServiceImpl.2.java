package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService{
	
	@Inject
	private transient FrameworkCacheService globalCacheService;

	private BigDecimal bzero = BigDecimal.ZERO;
	private static final Log log = LogFactory.getLog(UtilGetRedisDataServiceImpl.class);

	@Override
	public RedisInvestorPosition getPositionByTrade(CIceTradeField Trade,OperInstrument inst)
	{
		RedisInvestorPosition PosObj = null;
		
		String objKey = getPoskey(Trade,inst);
		
		String posstr = globalCacheService.get("riskstorm.cache.positiondata:"+objKey);
		
		if(!PsUtil.isNullOrBlank(posstr))
		{
			PosObj = GlobalRiskObj.gson.fromJson(posstr, RedisInvestorPosition.class);
		}
		
		// A missing position is only logged for closing trades. An opening trade on a new
		// instrument legitimately has no cached position yet.
		if(!"0".equalsIgnoreCase(Trade.OffsetFlag))
		{
			if(PosObj==null)
			{
				log.error("position is not found:"+GlobalRiskObj.gson.toJson(Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.InstrumentID+"#"+Trade.Direction+"#"+Trade.HedgeFlag));
			}
		}
		
		// This method never returns null. When nothing is cached, it returns a zero-quantity,
		// zero-amount position built from the trade's own fields and the account resolved for the
		// investor.
		if(PosObj==null)
		{
			String AccountID = getInvestorAccountId(Trade.BrokerID,Trade.InvestorID);
			PosObj = new RedisInvestorPosition(Trade.BrokerID, Trade.InvestorID, Trade.ExchangeID, inst.getProductID(),
					Trade.InstrumentID, Trade.Direction, Trade.HedgeFlag, 0, BigDecimal.ZERO,BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
					AccountID, 0, 0, BigDecimal.ZERO, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
			
		}
		// The product fields are always overwritten from the instrument and posisrc is cleared,
		// even on a position read from the cache.
		PosObj.setProductClass(inst.getProductClass());
		PosObj.setProductGroupID(inst.getProductGroupID());
		PosObj.setProductID(inst.getProductID());
		PosObj.setPosisrc("");
		return PosObj;
	}

	@Override
	public RedisInvestorPosition getPositionByCombPosiKey(String objKey)
	{
		RedisInvestorPosition PosObj = null;
		
		String posstr = globalCacheService.get("riskstorm.cache.positiondata:"+objKey);
		
		if(!PsUtil.isNullOrBlank(posstr))
		{
			PosObj = GlobalRiskObj.gson.fromJson(posstr, RedisInvestorPosition.class);
		}
		
		if(PosObj==null)
		{
			// Unlike getPositionByTrade, this returns null when nothing is cached, so callers must
			// check for it.
			log.error("comb position is not found:"+objKey);
		}
		return PosObj;
	}

	@Override
	public Hashtable<String, String> getPositionKeyByBrokerID(String BrokerID)
	{
	    String ivstpostr = globalCacheService.get("riskstorm.cache.positionKey:"+BrokerID);
		// The values are untyped because callers here only iterate the keys. The result is null
		// when the broker has no key entry.
		Hashtable<String, String> posiKeyTable = GlobalRiskObj.gson.fromJson(ivstpostr, Hashtable.class);
		return posiKeyTable;
	}

	@Override
	public List<RedisInvestorPosition> getPositionByInvestorID(String BrokerID, String InvestorID)
	{
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, RedisInvestorPosition> posiTable = this.getPositionHashtableByInvestorID(BrokerID, InvestorID);
		if(posiTable!=null)
		{
			list.addAll(posiTable.values());
		}
		return list;
	}
	
	@Override
	public Hashtable<String, RedisInvestorPosition> getPositionHashtableByInvestorID(String BrokerID, String InvestorID)
	{
		String ivstpostr = globalCacheService.get("riskstorm.cache.positiondataofInvestor:"+BrokerID+"#"+InvestorID);
		Hashtable<String, RedisInvestorPosition> posiKeyTable = GlobalRiskObj.gson.fromJson(ivstpostr, new TypeToken<Hashtable<String, RedisInvestorPosition>>() {
        }.getType());
		// Callers can rely on a non-null table. A missing entry gives an empty one.
		if(posiKeyTable==null)
		{
			posiKeyTable = new Hashtable<String, RedisInvestorPosition>();
		}
		return posiKeyTable;
	}

	/**
	 * 取经纪商下的所有持仓数据，再按投资者过滤汇总。
	 * @param BrokerID
	 * @param InvestorID
	 * @return
	 */
	public RedisInvestorPosition getPositionByBrokerIDInvestorIDOfSum(String BrokerID, String InvestorID) {
		RedisInvestorPosition sum = new RedisInvestorPosition(0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, 0);
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if(posiKeyTable!=null)
		{
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition)
			{
				RedisInvestorPosition TmpPosObj = getPosition(key);
				if (TmpPosObj == null) {
					continue;
				}
				// Broker and investor are compared case-insensitively. Null amounts count as zero,
				// so one incomplete position does not break the sum.
				if ((TmpPosObj.getBrokerID() + "#" + TmpPosObj.getInvestorID()).equalsIgnoreCase(BrokerID + "#" + InvestorID))
				{
					sum.setPosition(sum.getPosition() + TmpPosObj.getPosition());
					sum.setUsedMargin(sum.getUsedMargin().add(NumberUtils.formatBigDecimalNullTo0(TmpPosObj.getUsedMargin())));
					sum.setPositionValue(sum.getPositionValue().add(NumberUtils.formatBigDecimalNullTo0(TmpPosObj.getPositionValue())));
					sum.setPositionProfit(sum.getPositionProfit().add(NumberUtils.formatBigDecimalNullTo0(TmpPosObj.getPositionProfit())));
					sum.setTradeVol(sum.getTradeVol()+TmpPosObj.getTradeVol());

				}
			}
		}
		return sum;
	}
	
	@Override
	public List<RedisInvestorPosition> getPositionByFundId(String BrokerID, String fundProductID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);

				if (TmpPosObj == null) {
					continue;
				}
				// Positions whose account has no fund product resolve to an empty id. They only
				// match when fundProductID is also empty.
				String TmpFundProductId = this.getFundProductId(BrokerID, TmpPosObj.getAccountID()); 
				
				if ((BrokerID + "#" +fundProductID).equalsIgnoreCase(TmpPosObj.getBrokerID() + "#" + TmpFundProductId))
				{
					list.add(TmpPosObj);
				}
			}
		}
		return list;
	}

	public List<RedisInvestorPosition> getPositionByFundId(String BrokerID, String fundProductID, String ProductClass, String ProductID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);

				if (TmpPosObj == null) {
					continue;
				}
				String TmpFundProductId = this.getFundProductId(BrokerID, TmpPosObj.getAccountID()); 
				
				// ProductID must be a comma-wrapped list, so ",IF,IC," matches product "IC" but
				// not "I". Without the outer commas, the first and last entries never match.
				if ((BrokerID + "#" +fundProductID).equalsIgnoreCase(TmpPosObj.getBrokerID() + "#" + TmpFundProductId)
						&& ProductID.indexOf("," + TmpPosObj.getProductID() + ",") != -1)
				{
					list.add(TmpPosObj);
				}
			}
		}
		return list;
	}
	
	public List<RedisInvestorPosition> getPositionByBrokerID(String BrokerID) {
		List<RedisInvestorPosition> list = new ArrayList<RedisInvestorPosition>();
		Hashtable<String, String> posiKeyTable = getPositionKeyByBrokerID(BrokerID);
		if (posiKeyTable != null) {
			Set<String> keysPosition = posiKeyTable.keySet();
			for (String key : keysPosition) {
				RedisInvestorPosition TmpPosObj = getPosition(key);

				if (TmpPosObj == null) {
					continue;
				}
				list.add(TmpPosObj);
			}
		}
		return list;
	}
	
	/**
	 * describe:获取基金产品 id，找不到时返回空串
	 * 
	 * @param BrokerID
	 * @param AccountID
	 **/
	@Override
	public String getFundProductId(String BrokerID, String AccountID)
	{
		// Returns an empty string both when the account is missing and when it has no fund
		// product, so callers cannot tell the two apart.
		Object obj = QueueService.capitalAccountTable.get(BrokerID+"#"+AccountID);
		if(obj!=null)
		{
			CapitalAccount account = (CapitalAccount) obj;
			if (null == account.getFundProductID())
			{
				return "";
			}
			return account.getFundProductID();
		}
		return "";
	}

	@Override
	public FundProduct getFundProductInfo(String BrokerID, String fundProductID) {
		FundProduct fundProduct = null;
		String funstr = globalCacheService.get("riskstorm.cache.fundProductInfodata:"+BrokerID+"#"+fundProductID);
		if(!PsUtil.isNullOrBlank(funstr))
		{
			fundProduct = GlobalRiskObj.gson.fromJson(funstr, FundProduct.class);
		}
		return fundProduct;
	}

	@Override
	public RedisFundProductNet getRedisFundProductNet(String BrokerID, String fundProductID)
	{
		String funnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:"+BrokerID+"#"+fundProductID);
		RedisFundProductNet funnet = null;
		if(!PsUtil.isNullOrBlank(funnetstr))
		{
			funnet = GlobalRiskObj.gson.fromJson(funnetstr, RedisFundProductNet.class);
		}
		else
		{
			// A missing entry gives a zero-filled net with fundProductID in both id slots, so
			// callers never get null.
			funnet = new RedisFundProductNet(BrokerID, fundProductID, fundProductID, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
		}
		return funnet;
	}
	
	@Override
	public RedisFundProductNet getRedisFundProductNetByInvestorID(String BrokerID, String AccountID)
	{
		String fundProductID = "";
		
		
		// This is a linear scan that matches the broker against InstClientID and stops at the
		// first match. If no account matches, fundProductID stays empty.
		Set<String> keys = QueueService.capitalAccountTable.keySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext())
		{
			String tmpkey = (String) it.next();
			CapitalAccount captAcc = (CapitalAccount) QueueService.capitalAccountTable.get(tmpkey);
			
			if(captAcc!=null)
			{
				// A null AccountID matches no account.
				if(AccountID!=null && BrokerID.equalsIgnoreCase(captAcc.getInstClientID()) && AccountID.equalsIgnoreCase(captAcc.getAccountID()))
				{
					fundProductID = captAcc.getFundProductID();
					break;
				}
			}
		}
		
		String funnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:"+BrokerID+"#"+fundProductID);
		RedisFundProductNet funnet = null;
		if(!PsUtil.isNullOrBlank(funnetstr))
		{
			funnet = GlobalRiskObj.gson.fromJson(funnetstr, RedisFundProductNet.class);
		}
		else
		{
			funnet = new RedisFundProductNet(BrokerID, fundProductID, fundProductID, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero);
		}
		return funnet;
	}

	@Override
	public Hashtable<String, RedisFundProductGroupMrgn> getFundSingleProductMrgnList(String BrokerID, String fundProductID)
	{
		Hashtable<String, RedisFundProductGroupMrgn> rtnsmlist = null;
		String singmstr = globalCacheService.get("riskstorm.cache.fundSingledata:"+BrokerID+"#"+fundProductID);
		if(!PsUtil.isNullOrBlank(singmstr))
		{
			rtnsmlist = GlobalRiskObj.gson.fromJson(singmstr, new TypeToken<Hashtable<String, RedisFundProductGroupMrgn>>() {
	        }.getType());
		}
		return rtnsmlist;
	}
	
	@Override
	public void saveFundSingleProductMrgnList(String BrokerID, String fundProductID,Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable)
	{
		// Entries in the new table replace stored entries with the same key. Stored entries that
		// are absent from the new table are kept.
		Hashtable<String, RedisFundProductGroupMrgn> listgrpmgr = getFundSingleProductMrgnList(BrokerID, fundProductID);
		if(listgrpmgr == null)
		{
			globalCacheService.put("riskstorm.cache.fundSingledata:"+BrokerID+"#"+fundProductID,GlobalRiskObj.gson.toJson(fundPrdGroupTable));
		}
		else
		{
			try {
				Iterator<?> it = fundPrdGroupTable.keySet().iterator();
				while (it.hasNext()) 
				{
					String tmpkey = (String) it.next();
					RedisFundProductGroupMrgn tmpmrgn = fundPrdGroupTable.get(tmpkey);
					listgrpmgr.put(tmpkey, tmpmrgn);
				}
				globalCacheService.put("riskstorm.cache.fundSingledata:"+BrokerID+"#"+fundProductID,GlobalRiskObj.gson.toJson(listgrpmgr));
			} catch (Exception e) {
			}
		}
	}
	
	public List<CapitalAccount> getAccountListByFundProductId(String BrokerID,String fundProductID) {
		List<CapitalAccount> capacclist = new ArrayList<CapitalAccount>();
		Set<String> keys = QueueService.capitalAccountTable.keySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext()) 
		{
			String tmpkey = (String) it.next();
			CapitalAccount captAcc = (CapitalAccount) QueueService.capitalAccountTable.get(tmpkey);
			
			// The broker is matched against InstClientID, not against the map key.
			if(BrokerID.equalsIgnoreCase(captAcc.getInstClientID()))
			{
				if(fundProductID.equalsIgnoreCase(captAcc.getFundProductID())) 
				{
					capacclist.add(captAcc);
				}
			}
		}
		return capacclist;
	}
	
	public List<CapitalAccount> getAccountListByFundProductId(String BrokerID,String fundProductID,String InvestorID) {
		List<CapitalAccount> capacclist = new ArrayList<CapitalAccount>();
		Set<String> keys = QueueService.capitalAccountTable.keySet();
		Iterator<?> it = keys.iterator();
		while (it.hasNext()) 
		{
			String tmpkey = (String) it.next();
			CapitalAccount captAcc = (CapitalAccount) QueueService.capitalAccountTable.get(tmpkey);
			
			if(BrokerID.equalsIgnoreCase(captAcc.getInstClientID()))
			{
				if(fundProductID.equalsIgnoreCase(captAcc.getFundProductID())) 
				{
					// The investor is matched against InnerAccountID.
					if(InvestorID.equalsIgnoreCase(captAcc.getInnerAccountID()))
						capacclist.add(captAcc);
				}
			}
		}
		return capacclist;
	}

	/**
	 * 更新资金当前市值
	 */
	@Override
	public void updFundNetValue(RedisFundProductNet fundnetval)
	{
		// This writes to fundNetValuedata, a different key from the fundNetdata key that
		// getRedisFundProductNet and saveRedisFundProductNet use.
		globalCacheService.put("riskstorm.cache.fundNetValuedata:"+fundnetval.getInstClientID()+"#"+fundnetval.getFundProductID(),GlobalRiskObj.gson.toJson(fundnetval));
	}
	
	/**
	 * 保存产品 风险率
	 * */
	@Override
	public void savefundMrgnRatiodata(String BrokerID, String FundProductId,String InpttplId,Hashtable<String,TmpRiskFundProductIndexDtlResult> fundProductIndexDtlResult)
	{
		// Merges into the stored table in the same way as saveFundSingleProductMrgnList: new keys
		// win and old keys are kept.
		Hashtable<String, TmpRiskFundProductIndexDtlResult> listgrpmgr = getfundMrgnRatiodata(BrokerID, FundProductId,InpttplId);
		if(listgrpmgr == null)
		{
			globalCacheService.put("riskstorm.cache.fundMrgnRatiodataCurr:"+BrokerID+"#"+FundProductId+"#"+InpttplId,GlobalRiskObj.gson.toJson(fundProductIndexDtlResult),-1);
		}
		else
		{
			try 
			{
				Iterator<?> it = fundProductIndexDtlResult.keySet().iterator();
				while (it.hasNext())
				{
					String tmpkey = (String) it.next();
					TmpRiskFundProductIndexDtlResult tmpmrgn = fundProductIndexDtlResult.get(tmpkey);
					listgrpmgr.put(tmpkey, tmpmrgn);
				}
				globalCacheService.put("riskstorm.cache.fundMrgnRatiodataCurr:"+BrokerID+"#"+FundProductId+"#"+InpttplId,GlobalRiskObj.gson.toJson(listgrpmgr),-1);
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public Hashtable<String,TmpRiskFundProductIndexDtlResult> getfundMrgnRatiodata(String BrokerID, String FundProductId,String InpttplId)
	{
		// Never returns null. A missing or blank cache entry gives an empty table.
		Hashtable<String,TmpRiskFundProductIndexDtlResult> list = new Hashtable<String,TmpRiskFundProductIndexDtlResult>();
		String str = globalCacheService.get("riskstorm.cache.fundMrgnRatiodataCurr:"+BrokerID+"#"+FundProductId+"#"+InpttplId);
		if(!PsUtil.isNullOrBlank(str))
		{
			list = GlobalRiskObj.gson.fromJson(str, new TypeToken<Hashtable<String,TmpRiskFundProductIndexDtlResult>>(){}.getType());
		}
		return list;
	}

	@Override
	public void saveRedisFundProductNet(String BrokerID, String FundProductId,RedisFundProductNet fundNetValue)
	{
		// Updating the max and min before the drawdown calculation below is what keeps the
		// drawdown within range.
		if(fundNetValue.getFundNetValue().compareTo(fundNetValue.getMaxfundNetValue())>0)
		{
			fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
		}
		if(fundNetValue.getFundUnitNetValue().compareTo(fundNetValue.getMaxfundUnitNetValue())>0)
		{
			fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
		}
		if(fundNetValue.getFundNetValue().compareTo(fundNetValue.getMinfundNetValue())<0)
		{
			fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
		}
		
		// 当前回撤率 = (最大净值 - 当前净值) / 最大净值
		BigDecimal cuRetValue = BigDecimal.ZERO;
		if(fundNetValue.getMaxfundNetValue()!=null&&fundNetValue.getMaxfundNetValue().compareTo(BigDecimal.ZERO)!=0)
		{
			if(fundNetValue.getFundNetValue()!=null)
				cuRetValue = fundNetValue.getMaxfundNetValue().subtract(fundNetValue.getFundNetValue()).divide(fundNetValue.getMaxfundNetValue(), 6,4);
		}
		if(cuRetValue.compareTo(fundNetValue.getMaxRetRatio())>0)
		{
			fundNetValue.setMaxRetRatio(cuRetValue);
		}
		// System.nanoTime is not wall-clock time, so this stamp only orders writes made within the
		// same JVM.
		fundNetValue.setTimestamp(System.nanoTime());
		globalCacheService.put("riskstorm.cache.fundNetdata:"+BrokerID+"#"+FundProductId,GlobalRiskObj.gson.toJson(fundNetValue),-1);
	}
	
	@Override
	public boolean isHaveRedisFundProductNet(String BrokerID, String FundProductId)
	{
		boolean b = false;
		String funnetstr = globalCacheService.get("riskstorm.cache.fundNetdata:"+BrokerID+"#"+FundProductId);
		// A blank cached value counts as absent, the same rule the readers use.
		if(!PsUtil.isNullOrBlank(funnetstr))
		{
			b = true;
		}
		return b;
	}
	
	public String getRedisStringValue(String key)
	{
		return globalCacheService.get(key);
	}
	
	public BigDecimal getOperMarketData(String ExchangeID,String instrumentID)
	{
		// Returns zero when there is no market data for the instrument. It returns null if the
		// stored pre-settlement price is null.
		BigDecimal prePrice = new BigDecimal(0);
		Object obj = QueueService.instrumentPrePriceTable.get(ExchangeID+"#"+instrumentID);
		if (obj != null)
		{
			OperMarketData mrkdata = (OperMarketData) obj;
			prePrice = mrkdata.getPreSettlementPrice();
			return prePrice;
		}
		return prePrice;
	}
	
	public OperMarketData getOperMarketDataObj(String ExchangeID,String instrumentID)
	{
		OperMarketData mrkdata = null;
		Object obj = QueueService.instrumentPrePriceTable.get(ExchangeID+"#"+instrumentID);
		if (obj != null)
		{
			mrkdata = (OperMarketData) obj;
			return mrkdata;
		}
		return mrkdata;
	}
	
	/**
	 * 平仓成交取反方向的持仓键，开仓成交取同方向的持仓键
	 */
	@Override
	public String getPoskey(CIceTradeField Trade,OperInstrument inst)
	{
		String posKey = "";
		
		if(!"0".equalsIgnoreCase(Trade.OffsetFlag))
		{
			if("0".equalsIgnoreCase(Trade.Direction))
			{
				posKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+inst.getProductID()+"#"+Trade.InstrumentID+"#"+"1"+"#"+Trade.HedgeFlag;
			}
			else
			{
				posKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+inst.getProductID()+"#"+Trade.InstrumentID+"#"+"0"+"#"+Trade.HedgeFlag;
			}
		}
		else
		{
			posKey = Trade.BrokerID+"#"+Trade.InvestorID+"#"+Trade.ExchangeID+"#"+inst.getProductID()+"#"+Trade.InstrumentID+"#"+Trade.Direction+"#"+Trade.HedgeFlag;
		}
		
		return posKey;
	}
}
