package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService {
	
	@Inject
	private transient FrameworkCacheService globalCacheService; // redis
	
	/**
	 * BigDecimal is immutable, so each add returns a new value and this shared zero is never
	 * altered.
	 */
	private BigDecimal bzero = BigDecimal.ZERO;


	@Override
	public void saveRedisTradeDtlByKey(CIceTradeField Trade,String objKey)
	{
		Hashtable<String, CIceTradeField> trdTable = new Hashtable<String, CIceTradeField>();
		// The whole per-investor trade table is stored as one JSON string. It is read, updated and
		// rewritten in full, and a trade saved under an existing objKey replaces the earlier one.
		String trdstr =  globalCacheService.get("riskstorm.cache.tradedata:"+ Trade.BrokerID+"#"+Trade.InvestorID);
		if (!PsUtil.isNullOrBlank(trdstr)){
			  trdTable = (Hashtable<String, CIceTradeField>) GlobalRiskObj.gson.fromJson(trdstr, new TypeToken<Hashtable<String, CIceTradeField>>(){}.getType());
		} 
		trdTable.put(objKey, Trade);
		globalCacheService.put("riskstorm.cache.tradedata:"+ Trade.BrokerID+"#"+Trade.InvestorID, GlobalRiskObj.gson.toJson(trdTable));
	}
	
	@Override
	public void saveRedisPosition(CIceTradeField Trade,
			RedisInvestorPosition PosObj, OperInstrument inst) {
			String objKey = getPoskey(Trade, inst);
			saveRedisPosition(objKey,PosObj);
	}
	
	
	public void  saveRedisPosition_Sign(String objKey,RedisInvestorPosition PosObj) 
	{
		PosObj.setTimestamp(System.nanoTime());
		globalCacheService.put("riskstorm.cache.positiondata:"+objKey, GlobalRiskObj.gson.toJson(PosObj));
	} 
	
	@Override
	public void  saveRedisPosition(String objKey,RedisInvestorPosition PosObj) {
		// The single-position key is written first, then the per-investor table. Both writes set a
		// new nanoTime, so the table copy holds the later stamp.
		saveRedisPosition_Sign(objKey, PosObj);
		saveRedisPositionOfInvestor(objKey, PosObj);
	}
	public void saveRedisPositionOfInvestor(String objKey,RedisInvestorPosition PosObj)
	{
		PosObj.setTimestamp(System.nanoTime());
		Hashtable<String, RedisInvestorPosition> positionTable = new Hashtable<String, RedisInvestorPosition>();
		// The per-investor table is keyed by objKey, so saving a position with the same key
		// overwrites the earlier entry.
		String jsonstr =  globalCacheService.get("riskstorm.cache.positiondataofInvestor:"+ PosObj.getBrokerID()+"#"+PosObj.getInvestorID());
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (Hashtable<String, RedisInvestorPosition>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, RedisInvestorPosition>>(){}.getType());
		}
		positionTable.put(objKey, PosObj);
		globalCacheService.put("riskstorm.cache.positiondataofInvestor:"+ PosObj.getBrokerID()+"#"+PosObj.getInvestorID(), GlobalRiskObj.gson.toJson(positionTable));
	}

	@Override
	public void saveRedisCombPositionOfInvestor(RiskCombPositionDetail combPosObj) {
		String key=combPosObj.getBrokerID() + "#" + combPosObj.getInvestorID();
		List<RiskCombPositionDetail> positionTable = new ArrayList<RiskCombPositionDetail>();
		String jsonstr =  globalCacheService.get("riskstorm.cache.combpositiondataofInvestor:"+ key);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (List<RiskCombPositionDetail>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<List<RiskCombPositionDetail>>(){}.getType());
		}
		// Every call appends. The same detail saved twice appears twice in the stored list.
		positionTable.add(combPosObj);
		globalCacheService.put("riskstorm.cache.combpositiondataofInvestor:" + key, GlobalRiskObj.gson.toJson(positionTable));
	}
	
	@Override
	public void saveRedisCombPositionListOfInvestor(String BrokerID,String InvestorID,List<RiskCombPositionDetail> combPosObjList) 
	{
		String key=BrokerID + "#" + InvestorID;
		// This replaces the investor's whole stored list with the given one.
		globalCacheService.put("riskstorm.cache.combpositiondataofInvestor:" + key, GlobalRiskObj.gson.toJson(combPosObjList));	
	}
	
	@Override
	public List<RiskCombPositionDetail> getRedisCombPositionOfInvestor(String BrokerID,String InvestorID)
	{
		// If nothing is stored, an empty list is returned, never null.
		List<RiskCombPositionDetail> positionTable = new ArrayList<RiskCombPositionDetail>();
		String jsonstr =  globalCacheService.get("riskstorm.cache.combpositiondataofInvestor:"+ BrokerID+"#"+ InvestorID);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (List<RiskCombPositionDetail>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<List<RiskCombPositionDetail>>(){}.getType());
		}
		return positionTable;
	}
	
	@Override
	public TmpRiskCombPositionDetail getRedisCombPositionOfInvestorOfTmp(String BrokerID,String InvestorID,String OrderSysID) 
	{
		// This returns null when nothing is stored under broker, investor and order.
		TmpRiskCombPositionDetail positionTable = null;
		String jsonstr =  globalCacheService.get("riskstorm.cache.combpositiondataofInvestorTmp:"+ BrokerID+"#"+ InvestorID+"#"+OrderSysID);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			positionTable = (TmpRiskCombPositionDetail) GlobalRiskObj.gson.fromJson(jsonstr, TmpRiskCombPositionDetail.class);
		}
		return positionTable;
	}
	
	@Override
	public void saveRedisCombPositionOfInvestorOfTmp(String BrokerID,String InvestorID,String OrderSysID,TmpRiskCombPositionDetail comPositDtl) 
	{
		String key=BrokerID + "#" + InvestorID+"#"+OrderSysID;
		globalCacheService.put("riskstorm.cache.combpositiondataofInvestorTmp:" + key, GlobalRiskObj.gson.toJson(comPositDtl));	
	}

	@Override
	public void saveRedisCapital(String objKey, RedisAccountCapital captObj) {
		globalCacheService.put("riskstorm.cache.accountCapitaldata:"+objKey, GlobalRiskObj.gson.toJson(captObj));
		// The capital is always stored under its own key. It is copied into the per-fund table
		// only when a fund product ID is found for the account.
		String currFundProductId = getFundProductId(captObj.getBrokerID(), captObj.getAccountID());
		if(!PsUtil.isNullOrBlank(currFundProductId))
		{ 
			Hashtable<String, RedisAccountCapital> captTable = new Hashtable<String, RedisAccountCapital>();
			String jsonstr = globalCacheService.get("riskstorm.cache.accountCapitalByFunddata:" + captObj.getBrokerID()+"#"+ currFundProductId);
			if (!PsUtil.isNullOrBlank(jsonstr)) {
				captTable = (Hashtable<String, RedisAccountCapital>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, RedisAccountCapital>>(){}.getType());
			} 
			// The timestamp is set only after the single-key copy was written above, so that copy
			// carries whatever timestamp captObj had before. Only the fund-level table holds the
			// fresh nanoTime value.
			captObj.setTimestamp(System.nanoTime());
			captTable.put(objKey, captObj);
			globalCacheService.put("riskstorm.cache.accountCapitalByFunddata:" + captObj.getBrokerID()+"#"+ currFundProductId, GlobalRiskObj.gson.toJson(captTable));
		}
	}
	
	@Override
	public String getInstrumentsByGroupId(String BrokerID,String groupId) 
	{
		String Instruments="";
		// This reads the in-memory group table, not the cache, keyed "BrokerID#groupId". It
		// returns an empty string when the group is absent.
		RiskGroup tmpgrp=(RiskGroup) QueueService.riskProdGrpTable.get(BrokerID+"#"+groupId);
		if(tmpgrp!=null)
		{
			Instruments=PsUtil.formatNulltoBlank(tmpgrp.getCodeID());
		}
		return Instruments;
	}
	@Override
	public void setInstrumentsByGroupId(String BrokerID,String groupId,String Instruments) 
	{
		// This changes the shared group object in place. It does nothing when the group is absent.
		RiskGroup tmpgrp=(RiskGroup) QueueService.riskProdGrpTable.get(BrokerID+"#"+groupId);
		if(tmpgrp!=null)
		{
		  tmpgrp.setCodeID(PsUtil.formatNulltoBlank(Instruments));
		}
		
	}
	
	
	
	@Override
	public Hashtable<String, RedisFundProductGroupMrgn> getFundProductGroupMrgnOfBlank(String BrokerID, String FundProductId,String InptExchangeID,String InptProductID,String InptInstrumentID) {
		Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = new Hashtable<String, RedisFundProductGroupMrgn>();
		 Hashtable<String,TmpRiskFundProductIdx> riskIndexParamTable=getRiskIndexParamTable(BrokerID, FundProductId);
		 RedisFundProductGroupMrgn singPrdoM=null;
		 Iterator<String> it = riskIndexParamTable.keySet().iterator();
			while (it.hasNext()) {
				String tmpkey=it.next();
				TmpRiskFundProductIdx  tmpidx=riskIndexParamTable.get(tmpkey);
			 
				// Only index rows whose broker and fund match are used, compared ignoring case.
				// BrokerID and FundProductId must be non-null.
				if(BrokerID.equalsIgnoreCase(tmpidx.getBrokerID()) && FundProductId.equalsIgnoreCase(tmpidx.getFundId()))
				{
					String tmpObjkey="";
					// This is reset on every pass, so an index row that matches neither branch
					// adds nothing rather than re-adding the previous row's object.
					singPrdoM=null;
					// single-product groups get one entry per product of the input instrument
					if(("signproductid".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())) || "signproductidsum".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())) ||  "signproductidPval".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())))  && chkExchangeInstrumentIsInGroup(tmpidx.getDefaultgroupID(), tmpidx.getGroupID(), tmpidx.getGroupCodes(), InptExchangeID, InptInstrumentID))
					{
				      	// The key includes the input product and the default group kind. For
				      	// example, broker "B", fund "F", product "cu" and kind "signproductid"
				      	// give "B#F#cu#signproductid", so each of the three single-product kinds
				      	// keeps its own entry.
				      	tmpObjkey=BrokerID+"#"+FundProductId+"#"+InptProductID+"#"+PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID());
				      	singPrdoM=new RedisFundProductGroupMrgn(BrokerID,FundProductId ,"default", InptProductID,
								getInstrumentsByGroupId(BrokerID, InptProductID) , PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()), 
								bzero,bzero,bzero,bzero, bzero,bzero, bzero,bzero, bzero,bzero,bzero, bzero,bzero,bzero,bzero);
					}
					else if(!PsUtil.isNullOrBlank(tmpidx.getGroupID()) && !"signproductid".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))  && !"signproductidsum".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID())) && !"signproductidPval".equalsIgnoreCase(PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()))) 
					{ 
						
						// This is a plain group keyed by group ID. For example, "B#F#G1". All
						// amounts in the new object start at zero.
						tmpObjkey=BrokerID+"#"+FundProductId+"#"+tmpidx.getGroupID();
						singPrdoM=new RedisFundProductGroupMrgn(BrokerID,FundProductId ,"default", tmpidx.getGroupID(), tmpidx.getGroupCodes(),
				         PsUtil.formatNulltoBlank(tmpidx.getDefaultgroupID()), bzero,bzero,bzero,bzero, bzero,bzero, bzero,bzero, bzero,bzero,bzero, bzero,bzero,bzero,bzero);
				         
					}
					if(singPrdoM!=null)
					{
					  fundPrdGroupTable.put(tmpObjkey, singPrdoM);
					}
				}
			}
		return fundPrdGroupTable;
	}
	
	
	@Override
	public Hashtable<String, RedisFundProductGroupMrgn> getFundProductGroupMrgn(String BrokerID, String FundProductId) {
		Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable = new Hashtable<String, RedisFundProductGroupMrgn>();
		String jsonstr = globalCacheService.get("riskstorm.cache.fundSingledata:" + BrokerID+"#"+FundProductId);
		if (!PsUtil.isNullOrBlank(jsonstr)) {
			fundPrdGroupTable = (Hashtable<String, RedisFundProductGroupMrgn>) GlobalRiskObj.gson.fromJson(jsonstr, new TypeToken<Hashtable<String, RedisFundProductGroupMrgn>>(){}.getType());
		}
		return fundPrdGroupTable;
	}

	@Override
	public void updFundProductGroupMrgnByProductId(String BrokerID, String FundProductId, Hashtable<String, RedisFundProductGroupMrgn> fundPrdGroupTable,RedisInvestorPosition PosObj, RiskCombPositionDetail CombPosObj) {
		// The entries of the passed table are changed in place, and nothing is written back to the
		// cache. PosObj must be non-null whenever a non-"sgcombmrgn" entry exists.
		Iterator<?> it = fundPrdGroupTable.keySet().iterator();
		RedisFundProductGroupMrgn singPrdoM=null;
		String key="",GroupCodes="";
		while (it.hasNext()) {
			key=(String) it.next();
			singPrdoM = fundPrdGroupTable.get(key);
			// Entries whose default group is "sgcombmrgn" never take single-leg position amounts.
			// They only accumulate combination margins, and only when CombPosObj is non-null.
			if(!"sgcombmrgn".equals(singPrdoM.getDefaultGroupID()))
			{
			  // A null group-code string becomes ",null," here. After wrapping, the string always
			  // holds at least the two commas.
			  GroupCodes="," + singPrdoM.getGroupCodes() + ",";
			  // A group whose ID is "futures" takes every position, whatever its codes are.
			  if((!PsUtil.isNullOrBlank(GroupCodes) && chkExchangeInstrumentIsInGroup(singPrdoM.getDefaultGroupID(), singPrdoM.getGroupID(), GroupCodes, PosObj.getExchangeID(), PosObj.getInstrumentID())) ||   "futures".equalsIgnoreCase(singPrdoM.getGroupID()))
			  {
			   singPrdoM.setUsedMargin(singPrdoM.getUsedMargin().add(PosObj.getUsedMargin())); 	
			   
			   singPrdoM.setBigusedMargin(singPrdoM.getBigusedMargin().add(PosObj.getBigLegUsedMargin())); 	
				 
			   singPrdoM.setPositionValue(singPrdoM.getPositionValue().add(PosObj.getPositionValue())); 
			   // Direction "0" counts as long. Every other value, including null, is booked to the
			   // short side.
			   if("0".equalsIgnoreCase(PosObj.getDirection()) )
			   { singPrdoM.setLongusedMargin(singPrdoM.getLongusedMargin().add(PosObj.getUsedMargin())); 	
			     singPrdoM.setBiglongusedMargin(singPrdoM.getBiglongusedMargin().add(PosObj.getBigLegUsedMargin())); 	
				 singPrdoM.setLongpositionValue(singPrdoM.getLongpositionValue().add(PosObj.getPositionValue())); 
			   }
			   else
			   { singPrdoM.setShortusedMargin(singPrdoM.getShortusedMargin().add(PosObj.getUsedMargin())); 
			     singPrdoM.setBigshortusedMargin(singPrdoM.getBigshortusedMargin().add(PosObj.getBigLegUsedMargin())); 	
			     singPrdoM.setShortpositionValue(singPrdoM.getShortpositionValue().add(PosObj.getPositionValue())); 
			   }
			   
			   // Net figures are recomputed from the running long and short totals after every
			   // addition. For example, long margin 300 and short margin 120 give a net of 180.
			   // Swapping the sides gives the same 180.
			   singPrdoM.setNetusedMargin(singPrdoM.getLongusedMargin().subtract(singPrdoM.getShortusedMargin()).abs()); 
			   singPrdoM.setBignetusedMargin(singPrdoM.getBiglongusedMargin().subtract(singPrdoM.getBigshortusedMargin()).abs()); 
			   singPrdoM.setNetpositionValue(singPrdoM.getLongpositionValue().subtract(singPrdoM.getShortpositionValue()).abs()); 
			  
			  }
			}
			else if("sgcombmrgn".equals(singPrdoM.getDefaultGroupID()) && CombPosObj!=null)
			{
			   GroupCodes="," + singPrdoM.getGroupCodes() + ",";
			   
			   if((!PsUtil.isNullOrBlank(GroupCodes) && chkExchangeInstrumentIsInGroup(singPrdoM.getDefaultGroupID(), singPrdoM.getGroupID(), GroupCodes, CombPosObj.getExchID(), CombPosObj.getCombInstrumentID())) ||   "futures".equalsIgnoreCase(singPrdoM.getGroupID()))
				{
				   
				 // The combination used margin adds both leg margins. For example, margin1 50 and
				 // margin2 30 raise it by 80. The big-leg figure takes getMargin() alone.
				 singPrdoM.setCombUsedMargin(singPrdoM.getCombUsedMargin().add(CombPosObj.getMargin1()).add(CombPosObj.getMargin2())); 
				 singPrdoM.setCombBigusedMargin(singPrdoM.getCombBigusedMargin().add(CombPosObj.getMargin()));
				}
			    
			}
		}
	}
	/*
	 * TmpRiskFundProductIdx
	 */
	@Override
	public Hashtable<String,TmpRiskFundProductIdx> getRiskFundProductIdxByFundId(String BrokerID, String FundProductId,String boltId ) {
		Hashtable<String,TmpRiskFundProductIdx> tmpTable = new Hashtable<String,TmpRiskFundProductIdx>();
		
		Hashtable<String,TmpRiskFundProductIdx> riskIndexParamTable=getRiskIndexParamTable(BrokerID, FundProductId);
		Iterator<?> it = riskIndexParamTable.keySet().iterator();
		String key="";
		TmpRiskFundProductIdx singPrdoM=null;
		while (it.hasNext()) 
		{
			key = (String) it.next();
			singPrdoM =riskIndexParamTable.get(key);
			// Only rows for this bolt with status "0" are returned. A null boltId throws here.
			if(BrokerID.equalsIgnoreCase(singPrdoM.getBrokerID()) && FundProductId.equalsIgnoreCase(singPrdoM.getFundId())
					       && boltId.equalsIgnoreCase(singPrdoM.getBoltID())  && "0".equalsIgnoreCase(singPrdoM.getStatus()))
					{
			tmpTable.put(key, singPrdoM);
					}
		}
		return tmpTable;
	}
	
	

	/*
	 * riskFundProductIdxDtl
	 */
	@Override
	public Hashtable<String,RiskFundProductIdxDtl> getRiskFundProductIdxDtl(String BrokerID, String FundProductId,
			Long idxId) {
		Hashtable<String,RiskFundProductIdxDtl> tmpTable = new Hashtable<String,RiskFundProductIdxDtl>();
		Hashtable<String,RiskFundProductIdxDtl> riskIndexParamDtlTable = getRiskIndexParamDtlTable(BrokerID, FundProductId);
		Iterator<String> it = riskIndexParamDtlTable.keySet().iterator();
			String key="";
			RiskFundProductIdxDtl idxDtl=null;
			while (it.hasNext()) {
				key = it.next();
				idxDtl = riskIndexParamDtlTable.get(key);
				 // idxId must be non-null. Only detail rows whose mId equals it are kept.
				 if( idxId.compareTo(Long.valueOf(idxDtl.getmId()))==0)
					  tmpTable.put(key, idxDtl);
			}
			return tmpTable;
	}
	
	/**
	 * Values under these prefixes are stored exactly as passed. The getters parse them back as
	 * JSON.
	 */
	private String oldnetvalue="riskstorm.cache.tmpfundNetValueOld:";
	private String oldIdxDtl="riskstorm.cache.tmpfundNetIdxDtlOld:";
	
	private String olddtlRatio="riskstorm.cache.tmpfundNetdtlRatioOld:";
	@Override
	public void saveoldtmpfunnet(String BrokerID,String FundProductId,String fundNetValue)
	{
		globalCacheService.put(oldnetvalue+BrokerID+"#"+ FundProductId ,fundNetValue);
	}
	@Override
	public RedisFundProductNet getoldtmpfunnet(String BrokerID,String FundProductId)
	{
		// This returns null, not an empty object, when nothing is stored.
		String oldstr=globalCacheService.get(oldnetvalue+ BrokerID+"#"+FundProductId);
		RedisFundProductNet oldtmpfunnet=null;
		if (!PsUtil.isNullOrBlank(oldstr)) {
			oldtmpfunnet = (RedisFundProductNet) GlobalRiskObj.gson.fromJson(oldstr,RedisFundProductNet.class);
		}
		return oldtmpfunnet;
	}
	public void saveOldRiskFundProductIdxDtl(String BrokerID,String FundProductId,String tmpdtlList)
	{
		globalCacheService.put(oldIdxDtl+BrokerID+"#"+ FundProductId ,tmpdtlList);
	}
	public Hashtable<String,RiskFundProductIdxDtl> getOldRiskFundProductIdxDtl(String BrokerID,String FundProductId)
	{
		String oldstr=globalCacheService.get(oldIdxDtl+ BrokerID+"#"+FundProductId);
		// This returns null rather than an empty table when nothing is stored.
		Hashtable<String,RiskFundProductIdxDtl> tmpdtlList=null;
		if (!PsUtil.isNullOrBlank(oldstr)) {
			tmpdtlList = (Hashtable<String,RiskFundProductIdxDtl> ) GlobalRiskObj.gson.fromJson(oldstr,new TypeToken<Hashtable<String,RiskFundProductIdxDtl>>(){}.getType());
		}
		return tmpdtlList;
	}
	
	@Override
	public void saveTmpRiskFundProductIndexDtlResult(String BrokerID,String FundProductId,String InpttplId,String tmpdtlList)
	{
	   globalCacheService.put(olddtlRatio+BrokerID+"#"+ FundProductId+"#"+InpttplId ,tmpdtlList);
	}
	@Override
	public Hashtable<String,TmpRiskFundProductIndexDtlResult> getTmpRiskFundProductIndexDtlResult(String BrokerID,String FundProductId,String InpttplId)
	{
		String oldstr=globalCacheService.get(olddtlRatio+ BrokerID+"#"+FundProductId+"#"+InpttplId);
		// This returns null rather than an empty table when nothing is stored.
		Hashtable<String,TmpRiskFundProductIndexDtlResult> tmpdtlList=null;
		if (!PsUtil.isNullOrBlank(oldstr)) {
			tmpdtlList = (Hashtable<String,TmpRiskFundProductIndexDtlResult> ) GlobalRiskObj.gson.fromJson(oldstr,new TypeToken<Hashtable<String,TmpRiskFundProductIndexDtlResult>>(){}.getType());
		}
		return tmpdtlList;
	}
	
	
	public List<FundProduct> getRedisFundProduct() {
		List<FundProduct> fundProductList = new ArrayList<FundProduct>();
		Hashtable<String, FundProduct> fundProductTable = null;
		// This single key, with nothing after the colon, holds the table for all fund products.
		String str = globalCacheService.get("riskstorm.cache.fundProductListdata:");
		if (!PsUtil.isNullOrBlank(str)) {
			fundProductTable = (Hashtable<String, FundProduct>) GlobalRiskObj.gson.fromJson( 
					str, new TypeToken<Hashtable<String, FundProduct>>(){}.getType());
		}
		if(fundProductTable != null){
			// The list order follows Hashtable iteration, which is not defined.
			Iterator<?> it = fundProductTable.keySet().iterator();
			FundProduct value = null;
			String key ="";
			while(it.hasNext()){
				key = (String) it.next();
				value = fundProductTable.get(key);
				fundProductList.add(value);
			}
		}
		return fundProductList;
	}
}
