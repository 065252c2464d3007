package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorOrderField;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorTradeField;
import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RedisInvestorPositionRepository;
import com.obverex.orgClear.repository.RiskInvestorOrderFieldRepository;
import com.obverex.orgClear.repository.RiskInvestorTradeFieldRepository;
import com.obverex.orgClear.tmp.TmpRiskStromDataRedisFundProductNet;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Cache helpers store objects as JSON through GlobalRiskObj.gson under riskstorm-prefixed keys,
 * and they write queued orders, trades and positions to the database.
 */
@Named("utilGetRedisDataService")
public class UtilGetRedisDataServiceImpl implements UtilGetRedisDataService{
	@Inject
	private transient FrameworkCacheService globalCacheService;
    
    @Inject
    private transient RedisInvestorPositionRepository redisInvestorPositionRepository;
    
    @Inject
    private transient RiskInvestorTradeFieldRepository riskInvestorTradeFieldRepository;
    
    @Inject
    private transient RiskInvestorOrderFieldRepository riskInvestorOrderFieldRepository;
	@Inject
	private transient RiskStormStatusService riskStormStatusService;
	
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 获取所有基金产品的单位净值
	 * @param InstClientID
	 * @return
	 */
	public List<RedisFundProductNet> getAllFundRedisFundProductNet(String InstClientID){
		
        List<RedisFundProductNet> list = new ArrayList<RedisFundProductNet>();
		
		List<FundProduct> fundProductList = getRedisFundProduct();
		
        // A null fund list gives an empty result. A null InstClientID keeps every fund; otherwise
        // the match ignores case.
        if(fundProductList != null)
        	for (FundProduct fund : fundProductList) {
        		
        		if (InstClientID != null
        				&& InstClientID.equalsIgnoreCase(fund.getInstClientID()) == false)
        			continue;
        		
    			RedisFundProductNet tmpfundNet = getRedisFundProductNet(
    					fund.getInstClientID(), 
    					fund.getFundProductID());
    			
    			list.add(tmpfundNet);
    		}
        
        return list;
	}
	
    
    /**
	 * 将指数占用权益详细信息保存到缓存中
	 * @param keystr
	 * @param rdtl
	 */
	public void saveRiskRightDetailByKey(String keystr,RiskRightDetail rdtl){
		// This prefix is shared with getRiskRightDetailByKey, chkischangedFundIdxRight and
		// chkRiskRightDetailByKeyIsChageAction.
		globalCacheService.put("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keystr, GlobalRiskObj.gson.toJson(rdtl));
	}

	/**
	 * 从缓存中获取指数占用权益详细信息
	 * @param keystr
	 * @return
	 */
	public RiskRightDetail getRiskRightDetailByKey(String keystr){
		
		RiskRightDetail rdtl = null;
        String oldstr = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keystr);
        if(!PsUtil.isNullOrBlank(oldstr)){	    		
            rdtl = GlobalRiskObj.gson.fromJson(oldstr,
			RiskRightDetail.class);
	     }
        return rdtl;
	}
	/**
	 * 指数占用权益信息是否已变化，为了减少不必要的数据发布，
	 * 只有数据进行变化的数据才能推送到客户端
	 * @param keyId
	 * @param Action
	 * @return
	 */
	public boolean chkischangedFundIdxRight(String keyId,String Action){
		boolean rboolean = false;
		// This reads the key that saveRiskRightDetailByKey fills and compares Action with the
		// whole stored string, ignoring case. A missing or blank entry counts as changed.
		String oldAction = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keyId);
		
		if(PsUtil.isNullOrBlank(oldAction) || !Action.equalsIgnoreCase(oldAction))
			rboolean = true;
	
		return rboolean;
	}
	
	/**
	 * 将指数占用权益详细信息保存到缓存中
	 * @param keystr
	 * @param rdtl
	 */
	@Override
	public void saveRiskRightDetailByKey_Old(String keystr,RiskRightDetail rdtl){
		// This uses a separate "Olddata" prefix, so it never overwrites the detail stored by
		// saveRiskRightDetailByKey.
		globalCacheService.put("riskstorm.cache.fundProductIdxDtlByKeyOlddata:#"
				+ keystr, GlobalRiskObj.gson.toJson(rdtl));
	}
	
	
	/**
	 * 将各风控指标占用权益信息保存到缓存中，保存最近一次效果数据
	 * @param keystr
	 * @param rdtl
	 */
	@Override
	public void saveRiskRightDetailLast(String keystr,RiskRightDetail rdtl){
		
		// The whole table lives in one cache entry and is rewritten on each call. A second save
		// for the same keystr replaces the earlier detail.
		Hashtable<String,RiskRightDetail> riskRightList = new Hashtable<String,RiskRightDetail>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxRightDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
        
        // Hashtable rejects null keys and values, so keystr and rdtl must be non-null.
        riskRightList.put(keystr, rdtl);
		globalCacheService.put("riskstorm.cache.riskIdxRightDtlLastdata:",
				GlobalRiskObj.gson.toJson(riskRightList));
	}
	
	/**
	 * 将指数预警信息信息保存到缓存中，保存最近一次效果数据
	 * @param keystr
	 * @param rdtl
	 */
	@Override
	public void saveRiskWarnDetailLast(String keystr,RiskWarnResult rdtl){
		
		Hashtable<String,RiskWarnResult> riskRightList = new Hashtable<String,RiskWarnResult>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxWarnDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());

        // Hashtable rejects null keys and values, so keystr and rdtl must be non-null.
        riskRightList.put(keystr, rdtl);
		globalCacheService.put("riskstorm.cache.riskIdxWarnDtlLastdata:",
				GlobalRiskObj.gson.toJson(riskRightList));
	}
	

	
	/**
	 * 从缓存中获取最近一次的各风控指标占用权益信息
	 * @return
	 */
	@Override
	public Hashtable<String,RiskRightDetail> getRiskRightDetailLast(){
		
		// When nothing is cached, an empty table is returned, never null.
		Hashtable<String,RiskRightDetail> riskRightList = new Hashtable<String,RiskRightDetail>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxRightDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
        
        
		return riskRightList;
	}
	
	/**
	 * 从缓存中获取最近一次的指数预警信息
	 * @return
	 */
	@Override
	public Hashtable<String,RiskWarnResult> getRiskWarnDetailLast(){
		
		// When nothing is cached, an empty table is returned, never null.
		Hashtable<String,RiskWarnResult> riskRightList = new Hashtable<String,RiskWarnResult>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.riskIdxWarnDtlLastdata:");
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskRightList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());
                
		return riskRightList;
	}	

	/**
	 * 检查风险分布明细信息 是否已经被人为修改过
	 * @param rdtl
	 * @return
	 */
	public boolean chkRiskRightDetailByKeyIsChageAction(RiskRightDetail rdtl){	
		
		boolean rboolean = false;
		RiskRightDetail rdtlold = null;
		// The key layout is instClient#investor#default#instrument#paramType followed directly by
		// the actions, with no separator before the actions.
		String keym = rdtl.getInstClientID() + "#" + rdtl.getInvestorID()
				+ "#" + "default" + "#" + rdtl.getInstrumentID()+ "#" + rdtl.getRiskParamType()+ rdtl.getActions();
        String str = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
				+ keym);
		if (!PsUtil.isNullOrBlank(str)) {
			rdtlold = GlobalRiskObj.gson.fromJson(str,
					RiskRightDetail.class);
		} else { 			
			// The fallback key uses "default" for the instrument and puts a separator before the
			// actions.
			keym = rdtl.getInstClientID() + "#" + rdtl.getInvestorID()
			+ "#" + "default" + "#" + "default"+ "#" + rdtl.getRiskParamType()+ "#" + rdtl.getActions();
	        str = globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeydata:#"
					+ keym);
			if (!PsUtil.isNullOrBlank(str)) {
				rdtlold = GlobalRiskObj.gson.fromJson(str,
						RiskRightDetail.class);
			} 			 
		}
		
		// This counts as changed when neither key has an entry or the stored actions differ,
		// compared case-insensitively.
		if(rdtlold==null || !rdtlold.getActions().equalsIgnoreCase(rdtl.getActions())){
			rboolean = true;
		}

		return rboolean;
	}
	

	/**
	 * 获取基金产品的单位净值
	 * @return
	 */
	public List<TmpRiskStromDataRedisFundProductNet> getRiskStromFundProductNet(String BrokerID, String fundProductID)
	{
		List<TmpRiskStromDataRedisFundProductNet> list = new ArrayList<TmpRiskStromDataRedisFundProductNet>();
		
		List<FundProduct> fundProductList = getRedisFundProduct();
		
		for (FundProduct fund : fundProductList) {
			
    		// A fund is skipped only when both IDs are given and both differ from the fund's own.
    		if (BrokerID != null
    				&& BrokerID.equalsIgnoreCase(fund.getInstClientID()) == false
    				&& fundProductID != null
    				&& fundProductID.equalsIgnoreCase(fund.getFundProductID()) == false)
    			continue;
    		
			RedisFundProductNet tmpfundNet = getRedisFundProductNet(fund.getInstClientID(), 
					fund.getFundProductID());
			
			// getRedisFundProductNet must return a value for every listed fund, because its fields
			// are read directly.
			TmpRiskStromDataRedisFundProductNet tmp = new TmpRiskStromDataRedisFundProductNet(fund.getFundProductID(), fund.getFundProductName(), 
					tmpfundNet.getFundUnitNetValue(), tmpfundNet.getNetDate(), fund.getFundProductType());
			
			list.add(tmp);
			
		}
		
		return list;
	}

	
	
	/**
	 *判断某个指数预警信息是否已经变化 
	 * @param keyId
	 * @param Action
	 * @return
	 */
	public boolean chkischangedFundIdxWarn(String keyId,String Action){
		boolean rboolean = false;
		// This shares its key with saveFundIdxRightWarndata and getFundIdxRightWarndata.
		String oldAction = globalCacheService.get("riskstorm.cache.fundIdxRightdataTmp:#"
				+ keyId);
		
		if(PsUtil.isNullOrBlank(oldAction) || !Action.equalsIgnoreCase(oldAction))
			rboolean = true;
	
		return rboolean;
	}
	
	/**
	 * 将单个指数预警信息信息保存到缓存中
	 * @param keyId
	 * @param riskwarn
	 */
	public void saveFundIdxRightWarndata(String keyId,RiskWarnResult riskwarn){
		globalCacheService.put("riskstorm.cache.fundIdxRightdataTmp:#"
				+ keyId, GlobalRiskObj.gson.toJson(riskwarn));
	}
	
	/**
	 * 从缓存中获取单个指数预警信息信息
	 * @param keyId
	 * @return
	 */
	public RiskWarnResult getFundIdxRightWarndata(String keyId){
		
		RiskWarnResult riskwarn = null;
        String oldstr = globalCacheService.get("riskstorm.cache.fundIdxRightdataTmp:#"
				+ keyId);
        if(!PsUtil.isNullOrBlank(oldstr)){	    		
        	riskwarn = GlobalRiskObj.gson.fromJson(oldstr,
			RiskWarnResult.class);
	     }
        return riskwarn;
	}
	
	/**
	 * 将指数预警信息批量合并保存到缓存中
	 * @param preKeyId
	 * @param currriskwarnList
	 */
	@Override
	public void saveFundIdxRightWarndataBatch(String preKeyId,Hashtable<String,RiskWarnResult> currriskwarnList){
	
		Hashtable<String,RiskWarnResult> riskwarnList = new Hashtable<String,RiskWarnResult>();	
        String jsonstr = globalCacheService.get("riskstorm.cache.fundIdxRightBatchdataTmp:#" + preKeyId);
        
        if(!PsUtil.isNullOrBlank(jsonstr))
        	riskwarnList = GlobalRiskObj.gson.fromJson(jsonstr, 
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());

        // Entries from the current batch override cached entries with the same key.
        // currriskwarnList must be non-null, with no null keys or values.
        riskwarnList.putAll(currriskwarnList);
        
		globalCacheService.put("riskstorm.cache.fundIdxRightBatchdataTmp:#" + preKeyId,
				GlobalRiskObj.gson.toJson(riskwarnList));
	}
	
	/**
	 * 从缓存中批量获取指数预警信息
	 * @param preKeyId
	 * @return
	 */
	@Override
	public Hashtable<String,RiskWarnResult> getFundIdxRightWarndataByBatch(String preKeyId){
		
		Hashtable<String,RiskWarnResult> riskwarnList = new Hashtable<String,RiskWarnResult>();
        String oldstr = globalCacheService.get("riskstorm.cache.fundIdxRightBatchdataTmp:#"
				+ preKeyId);
        if(!PsUtil.isNullOrBlank(oldstr)){	    		
        	riskwarnList = GlobalRiskObj.gson.fromJson(oldstr,
        			new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());
	     }
        return riskwarnList;
	}
	
	/**
	 * 保存当前一次轮询最后获取的行情数据
	 * @param PosObj
	 * @param lastPrice
	 */
	public void savePositionMarketLastPrice(RedisInvestorPosition PosObj,String lastPrice){
		
	      String key_instrumentid = PosObj.getBrokerID() + "#" + PosObj.getInvestorID() + "#"
	    		  + PosObj.getInstrumentID() + "#" + PosObj.getDirection() + "#" + PosObj.getHedgeFlag() ;
	      // This key must match the one isChgPositionMarketLastPrice builds:
	      // broker#investor#instrument#direction#hedgeFlag.
	      globalCacheService.put("riskstorm.cache.PosiMrkLastPricedataCurr:#" + key_instrumentid, lastPrice+"-"+PosObj.getPosition());				
	}
	
	/**
	 * 检查持仓行情信息是否已经变化， 
	 * 如已经变化，则更新缓订阅合约中该行情信息
	 * @param PosObj
	 * @param market
	 */
	@Override
	public boolean isChgPositionMarketLastPrice(RedisInvestorPosition PosObj,MarketDataSnapshot market){
		
        //已经变化
        boolean rboolean = false;
		String key_instrumentid =  PosObj.getBrokerID() +"#" + PosObj.getInvestorID() + "#"
	    		  + PosObj.getInstrumentID() + "#" + PosObj.getDirection() + "#" + PosObj.getHedgeFlag() ;
		
	    String oldStr = globalCacheService.get("riskstorm.cache.PosiMrkLastPricedataCurr:#" + key_instrumentid); 
	    
	    if(!PsUtil.isNullOrBlank(oldStr)){
	    	// The cached value holds seven dash-separated fields in this order: last price, ask
	    	// price 1, ask volume 1, bid price 1, bid volume 1, volume and position.
	    	// savePositionMarketLastPrice writes the position as the seventh field, and the
	    	// callers below supply the first six.
	    	String oldprice = oldStr.split("-")[0];
	    	String oldaskPrice1 = oldStr.split("-")[1];
	    	String oldaskVolume1 = oldStr.split("-")[2];
	    	String oldbidPrice1 = oldStr.split("-")[3];
	    	String oldbidVolume1 = oldStr.split("-")[4];
	    	String oldvolume = oldStr.split("-")[5];
	    	String oldposi = oldStr.split("-")[6];
	    	
	    	// This reports a change when the position differs. With the same non-zero position, it
	    	// also reports one when any of the six market fields differs. An unchanged zero
	    	// position never reports a change, whatever the market does.
	    	String currposi = PosObj.getPosition() + "";
	    	//回报后持仓发生变化
	    	if(!oldposi.equalsIgnoreCase(currposi) ||
	    		(oldposi.equalsIgnoreCase(currposi) 
	    			&& !"0".equalsIgnoreCase(currposi) 
	    			&& (!oldprice.equalsIgnoreCase(market.getLastPrice() + "") ||
	    			    !oldaskPrice1.equalsIgnoreCase(market.getAskPrice1() + "") || 
	    			    !oldaskVolume1.equalsIgnoreCase(market.getAskVolume1() + "") || 
	    			    !oldbidPrice1.equalsIgnoreCase(market.getBidPrice1() + "") || 
	    			    !oldbidVolume1.equalsIgnoreCase(market.getBidVolume1() + "") || 
	    			    !oldvolume.equalsIgnoreCase(market.getVolume() + "") ))){
	    		// The volume field keeps the previously stored value. The price, ask and bid
	    		// fields take the new snapshot, and the position field takes the current one.
	    		savePositionMarketLastPrice(PosObj,
	      		      market.getLastPrice() + "-" + market.getAskPrice1() + "-" + market.getAskVolume1() + 
	      		      "-" + market.getBidPrice1() + "-" + market.getBidVolume1() + "-" + oldvolume + "-" + currposi);
	    		rboolean = true;
	    	    }
	    	}else{
	    		// With no stored entry, the first sighting of a position always counts as a change
	    		// and seeds the cache.
	    		savePositionMarketLastPrice(PosObj,
	      		      market.getLastPrice() + "-" + market.getAskPrice1() + "-" + market.getAskVolume1() +
	      		      "-" +  market.getBidPrice1() + "-" + market.getBidVolume1() + "-" + market.getVolume() + "-" + PosObj.getPosition());
	    		rboolean = true;
	    	}	

      return rboolean;
	}
	
	/**
	 * 保存固定收入中其他收入的数据
	 * @param income
	 */
	@Override
	public void savefixedOthersIncome(OtherIncome income)
	{
		// The key is instClientID#fundProductID, the same layout getfixedOthersIncome reads with
		// brokerId#fundProductID.
		globalCacheService.put("riskstorm.Cache_Fundothersincome_Curr:" + income.getInstClientID() + "#" + income.getFundProductID(), GlobalRiskObj.gson.toJson(income));
	}
	
	/**
	 * 获取固定收入中其他收入的数据
	 * @param brokerId
	 * @param fundProductID
	 */
	@Override
	public OtherIncome getfixedOthersIncome(String brokerId,
			String fundProductID)
	{
		OtherIncome	oldincome = null;
				
        String oldstr = globalCacheService.get("riskstorm.Cache_Fundothersincome_Curr:" + brokerId + "#" + fundProductID);

        if(!PsUtil.isNullOrBlank(oldstr)){	    		
            oldincome = GlobalRiskObj.gson.fromJson(oldstr,OtherIncome.class);
	     }
        // This never returns null; a missing entry yields zero income for the given broker and
        // fund.
        if(oldincome == null){
        	oldincome = new OtherIncome(brokerId,fundProductID,BigDecimal.ZERO);
        }
		
		return oldincome;
	}
	

	/**
	 * 格式输入到数据库之前处理
	 * @param srcOrd
	 */
	public void formateRiskOrderDtlToDB(RedisInvestorOrderField srcOrd){
		// Order prices and per-lot amounts are formatted before persisting. Order fields take
		// doubleValue of the result; trade fields take it directly.
		srcOrd.setLimitPrice(NumberUtils.formatdouble4(srcOrd.getLimitPrice()).doubleValue());
		srcOrd.setStopPrice(NumberUtils.formatdouble4(srcOrd.getStopPrice()).doubleValue());
		
		srcOrd.setEachFee(NumberUtils.formatdouble4(srcOrd.getEachFee()).doubleValue());
		srcOrd.setEachMargin(NumberUtils.formatdouble4(srcOrd.getEachMargin()).doubleValue());
		srcOrd.setEachPremium(NumberUtils.formatdouble4(srcOrd.getEachPremium()).doubleValue());

	}
	
	/**
	 * 格式输入到数据库之前处理
	 * @param srcTrd
	 */
	public void formateRiskTradeDtlToDB(RedisInvestorTradeField srcTrd){
		srcTrd.setTradePrice(NumberUtils.formatdouble4(srcTrd.getTradePrice()));
		srcTrd.setMarketLastPrice(NumberUtils.formatdouble4(srcTrd.getMarketLastPrice()));
		
		srcTrd.setPositionCost(NumberUtils.formatdouble4(srcTrd.getPositionCost()));
		srcTrd.setOffsetProfitloss(NumberUtils.formatdouble4(srcTrd.getOffsetProfitloss()));
		srcTrd.setFee(NumberUtils.formatdouble4(srcTrd.getFee()));

	}

	/**
	 * 将队列中的委托数据保存到数据库
	 */
	public void saveOrderDtlToDB(){
		
		try{
			RedisInvestorOrderField lastObj = new RedisInvestorOrderField();
	
		    // The queue is drained until empty, so entries added during the loop are saved in the
		    // same pass. An exception stops the loop, and entries still queued wait for the next
		    // call.
		    while(QueueService.rtnOrderDataToSavequeue.peek()!=null){
			    //获取队列先进先出的第一个数据
			    RedisInvestorOrderField sobj = QueueService.rtnOrderDataToSavequeue.poll();
			    
			    // The existing row is found by broker, investor and order system ID, and its id is
			    // carried over so the save targets that row.
			    RedisInvestorOrderField tmpOrd = riskInvestorOrderFieldRepository.findByByKeyID(sobj.getBrokerID(), sobj.getInvestorID(), sobj.getOrderSysID());
			    if(tmpOrd != null){
			    	sobj.setId(tmpOrd.getId());
			    }
			    
				formateRiskOrderDtlToDB(sobj);
				
				// lastObj is copied after formatting, so the status below describes the last order
				// taken from the queue. lastObj is never null; a blank investor ID means the queue
				// was empty.
				BeanUtils.copyProperties(lastObj,sobj);
				
			    riskInvestorOrderFieldRepository.save(sobj);
			    
			}
		    
		    //更换最近一次的最新委托状态
		    if(lastObj != null && !PsUtil.isNullOrBlank(lastObj.getInvestorID())){
		    	riskStormStatusService.saveRiskStormStatus(new RiskStormStatus("2",
		    			"order","委托回报",DateUtils.currentDatetime(),
		    			lastObj.getExchID() + "#" + lastObj.getInstrumentID() + "#" + lastObj.getOrderSysID()));
		    }
		    
		   
		}catch(Exception e){
			logger.error(e);
			System.out.println("保存委托数据失败！" + e.toString());
		}
	}

	/**
	 * 将队列中的成交数据保存到数据库
	 */
	public void saveTradeDtlToDB(){
		
		try{
			RedisInvestorTradeField lastObj = new RedisInvestorTradeField();
			
		    while(QueueService.rtnTradeDataToSavequeue.peek()!=null){
			    //获取队列先进先出的第一个数据
			    RedisInvestorTradeField sobj = QueueService.rtnTradeDataToSavequeue.poll();
			     
			    formateRiskTradeDtlToDB(sobj);
			    
			    riskInvestorTradeFieldRepository.save(sobj);
			    
			    // The copy follows the save, so lastObj only reflects trades whose save call
			    // returned.
			    BeanUtils.copyProperties(lastObj,sobj);
			    
			}
		    
		    //更换最近一次的最新成交状态
		    if(lastObj != null && !PsUtil.isNullOrBlank(lastObj.getInvestorID())){
		    	riskStormStatusService.saveRiskStormStatus(new RiskStormStatus("2",
		    			"trade","成交回报",DateUtils.currentDatetime(),
		    			lastObj.getExchangeID() + "#" + lastObj.getInstrumentID() + "#" + lastObj.getTradeID() + "#" + lastObj.getOrderSysID()));
		    }
			   
		}catch(Exception e){
			logger.error(e);
			System.out.println("保存成交数据失败！" + e.toString());
		}
	}

	/**
	 * 将各客户的持仓数据保存到数据库
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveInverstorPositionToDb(){
		
		try{
		    // All stored positions are loaded once and keyed by the same seven-part key built
		    // below, so their database ids can be recovered.
		    List<RedisInvestorPosition> tmpPositionList = (List<RedisInvestorPosition>) redisInvestorPositionRepository.findAll();
		    
		    Hashtable<String,RedisInvestorPosition> tmpPositionTable = new Hashtable<String,RedisInvestorPosition>();
		    
		    for(RedisInvestorPosition posold: tmpPositionList){		    	   		    				    				    					    				
					 String oldKey = posold.getBrokerID() + "#" + posold.getInvestorID() + "#" + posold.getExchangeID() + 
							 "#" + posold.getProductID() + "#" + posold.getInstrumentID() + "#" + posold.getDirection() + "#" + posold.getHedgeFlag();		
					 tmpPositionTable.put(oldKey, posold);
		    }
		    
		    // m counts updated rows across all clients and is never reset per client. With 450
		    // updates for one client, batches of 200 are saved at the 200th and 400th rows, and
		    // the remaining 50 are saved after that client's loop.
		    int m = 1;
        	// This walks the shared client table through its key iterator. A change to the table
        	// during the walk raises the ConcurrentModificationException filtered below.
        	for (Iterator<?> it_inst = QueueService.instClientTable.keySet().iterator(); it_inst.hasNext();) {
        	  	 //对某个客户的数据保存数据库	        	  	 
    	    	 String key_inst = (String)it_inst.next();
    	    	 InstClient instclt = (InstClient)QueueService.instClientTable.get(key_inst);	    	    
    	    	 
             //获取某个客户下用户持仓数据		    
	    	    List<RedisInvestorPosition> invPosi = getPositionByBrokerID(instclt.getInstClientID());
	    	    
	    	    List<RedisInvestorPosition> invPosiForSaveList = new ArrayList<RedisInvestorPosition>();

			    for(RedisInvestorPosition pos : invPosi){
				   
			    	//为了提高数据库保存效率，减少每次保存以前占用的主键ID，缓存数据时不做保存处理，这里需要在保存到数据库时进行单独处理	
			        //保存主键ID
			    	pos.setPositionProfit(NumberUtils.formatdouble4(pos.getPositionProfit()));
			    	pos.setPositionValue(NumberUtils.formatdouble4(pos.getPositionValue()));
				    
			        String currKey_inst = pos.getBrokerID() + "#" + pos.getInvestorID() + "#" + pos.getExchangeID() + 
						 "#" + pos.getProductID() + "#" + pos.getInstrumentID() + "#" + pos.getDirection() + "#" + pos.getHedgeFlag();
				    
				    RedisInvestorPosition tmpPosition = tmpPositionTable.get(currKey_inst);
				    
				    //接口查询的持仓无需保存到数据库
				    if(!PsUtil.isNullOrBlank(pos.getAccountID()) && PsUtil.isNullOrBlank(pos.getPosisrc())){
					    //如果数据库中已经存在该持仓数据，需要保存主键ID
				    	if(tmpPosition!=null){  
						    // Reusing the stored id points the save at the existing row instead of
						    // adding another one.
						    pos.setId(tmpPosition.getId());		
						    invPosiForSaveList.add(pos);
						    if(m%200==0){
						    	//每积累200条批量保存一次
					    	    redisInvestorPositionRepository.save(invPosiForSaveList);
					    	    invPosiForSaveList.clear();					
				    		}
						    m++;
				    	}else{
				    	   redisInvestorPositionRepository.save(pos);
					    }				   
				    }
	    	   
			    }	
			    
			    redisInvestorPositionRepository.save(invPosiForSaveList);				   		    
		    }
		    		    		    
		}catch(Exception e){
			String errmsg = e.toString();
			// ConcurrentModificationException is matched by its text and dropped without logging.
			// Any exception ends the whole pass, and because it is caught here the transaction
			// sees a normal return.
			if(errmsg.indexOf("ConcurrentModificationException")==-1){
			   logger.error(e);
			   System.out.println("保存持仓数据失败！" + e.toString());
			}
		}
	}
	
}
