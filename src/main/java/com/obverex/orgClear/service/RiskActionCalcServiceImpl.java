/*
 * Turns risk-engine output for one broker and fund product into trading-right commands, warning
 * messages and saved warning records. RiskActionCalc parses a JSON CGroupObjectEntity and compares
 * each right with its cached previous copy. It expands changed rights into each investor's cached
 * table through setInvestorrightGroup and privilegeMerger, then folds them into a per-instrument
 * summary. Entries that differ from the last cached summary are queued on
 * QueueService.syncTbComdqueue and pushed to a Redis list. SaveRiskActionSendMsg does the same for
 * warnings through syncTbComdqueue_warnInfo and generateRiskWarnResult, and riskRightToTrade and
 * riskMessageToTrade turn single items into comma-joined SyncTbCommand payloads. All methods share
 * the static state in QueueService and cache keys under the "riskstorm.cache." prefix.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.redis.RedisService;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskActionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.InputIdEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskActionCalcService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.RiskActionDetailRepository;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;
import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * The injected collaborators are transient, so Java serialization skips them and they are null in
 * a deserialized copy unless injection runs again.
 */
@Named("riskActionCalcService")
public class RiskActionCalcServiceImpl implements RiskActionCalcService {

	/**
	 * String key-value cache holding every "riskstorm.cache." entry this class reads and writes:
	 * per-investor right tables, previous rights and warnings, and per-fund summaries.
	 */
	@Inject
	private transient FrameworkCacheService globalCacheService;
	
	@Inject
	private transient TbCommandService tbCommandService;
	@Inject
	private transient SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	private transient RiskWarnResultRepository riskWarnResultRepository;
	@Inject
	private transient UtilGetRedisDataService utilGetRedisDataService;
	@Inject
	private transient RedisService redisService;
	@Inject
	private transient RiskActionDetailRepository riskActionDetailRepository;
	@Inject
	private transient RiskGroupDictionaryService riskGroupDictionaryService;
	@Inject
	private transient CapitalAccountRepository capitalAccountRepository;
	@Inject
	private transient SubCapitalAccountRepository subCapitalAccountRepository;

	private static Log logger = LogFactory.getLog(RiskActionCalcServiceImpl.class);

	/**
	 * Static, so one monitor serves every instance in the JVM; it makes the test and clear of
	 * QueueService.syncFlag in setInvestorrightGroup a single step for callers in this class.
	 */
	private static final Object SYNC_FLAG_LOCK = new Object();

	/**
	 * Runs the expansion and merge of riskRight into the investor's cached table, then returns
	 * true in every case, so the caller's check of the result always records the change.
	 */
	private boolean isRecoverRight(String BrokerID,String FundProductId,RiskRightDetail riskRight,RiskRightDetail oldRight,String InpttplId,Hashtable<String,RiskRightDetail> checkRightDetail)
	{
		boolean b=true;
		
		setInvestorrightGroup(riskRight,InpttplId,checkRightDetail);
		
		return b;
	}
	
	/**
	 * Returns a fresh copy of the investor table stored under keystr, which callers build as
	 * instClientID#investorID; a missing or empty cache value yields an empty table.
	 */
	private Hashtable<String, RiskRightDetail> getInvRightList(String keystr,String BrokerID,String FundProductID)
	{
		Hashtable<String,RiskRightDetail> invRight=new Hashtable<String,RiskRightDetail>();

		Hashtable<String,RiskRightDetail> tmpright=null;
		// Same key prefix that setInvestorrightGroup writes, so both methods must keep it
		// identical.
		String jsonstr=globalCacheService.get("riskstorm.cache.rightdetaildataKey:"+keystr);
		if(!StringUtils.isEmpty(jsonstr))
		{
			tmpright=GlobalRiskObj.gson.fromJson(jsonstr,new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
		}
		if(tmpright!=null)
		{
			invRight.putAll(tmpright);
		}
		return invRight;
	}
	
	/**
	 * Expands one right into copies per exchange, instrument and product class, merges them into
	 * the investor's cached table, and writes the table back while holding QueueService.syncFlag.
	 */
	private void setInvestorrightGroup(RiskRightDetail riskRight,String InpttplId,Hashtable<String, RiskRightDetail> checkRightDetail)
	{
		// Cache key for the investor table, e.g. "B1#I1"; every copy made below lands in this one
		// table.
		String keystr=riskRight.getInstClientID()+"#"+riskRight.getInvestorID();
		Hashtable<String,RiskRightDetail> invRight=new Hashtable<String,RiskRightDetail>();
	
		
		// Waits until QueueService.syncFlag is true and then claims it by setting it false. It is
		// set back to true in the finally block at the end of this method.
		synchronized(SYNC_FLAG_LOCK)
		{
		// The spin runs while SYNC_FLAG_LOCK is held, so other callers of this method wait on the
		// monitor rather than spin. The flag is cleared inside the same block, so two threads
		// cannot both pass the loop.
		while(QueueService.syncFlag==false)
		{
			
		}
		QueueService.syncFlag=false;
		}
		try{
		
		// Read after the flag is claimed, so the read at this point and the write-back further
		// down form one read-modify-write.
		String jsonstr=globalCacheService.get("riskstorm.cache.rightdetaildataKey:"+keystr);
		if(!StringUtils.isEmpty(jsonstr))
		{
			invRight=GlobalRiskObj.gson.fromJson(jsonstr,new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
		}
		
		logger.info("==========初始化后invRight存放权限信息【"+keystr+"】========="+GlobalRiskObj.gson.toJson(invRight));

		// Only the part before the first "#" is used for lookups, e.g. "G1#x" becomes "G1"; a null
		// group becomes "".
		String groupId=PsUtil.formatNulltoBlank(riskRight.getGroupID());
		groupId=groupId.split("#")[0];
		String groupcodes="";
		String riskParamType=PsUtil.formatNulltoBlank(riskRight.getRiskParamType());
		// flag records how the entries of groupcodes are read: 1 for exchange lists, 2 for product
		// lists, 3 for code lists or when no group or no codes are found.
		int flag=3;//缺省品种控制
		// Group looked up by instClientID#groupId; exchange IDs take precedence over product IDs,
		// which take precedence over code IDs.
		RiskGroup tmpgrp=QueueService.riskProdGrpTable.get(riskRight.getInstClientID()+"#"+groupId);
		if(tmpgrp!=null&&!PsUtil.isNullOrBlank(tmpgrp.getExchangeids()))
		{
			groupcodes=tmpgrp.getExchangeids();//交易所
			flag=1;
		}else if(tmpgrp!=null&&!PsUtil.isNullOrBlank(tmpgrp.getProductids()))//品种
		{
			groupcodes=tmpgrp.getProductids();
			flag=2;
		}else if(tmpgrp!=null&&!PsUtil.isNullOrBlank(tmpgrp.getCodeID()))//合约字段
		{
			//合约
			groupcodes=tmpgrp.getCodeID();
			flag=3;
		}
		// One slot when the group is "futures", the type is "15", "16" or "3", or there are no
		// codes; otherwise one slot per comma entry, e.g. "SHFE:cu:1,DCE:m:1" gives 2.
		int arrlen=0;
		if("futures".equalsIgnoreCase(groupId)||"15".equalsIgnoreCase(riskParamType)||"16".equalsIgnoreCase(riskParamType)||"3".equalsIgnoreCase(riskParamType)||"".equalsIgnoreCase(groupcodes))
		{
			arrlen=1;
		}else
		{
			arrlen=groupcodes.split(",").length;
		}
		// String.split drops trailing empty strings, so groupcodes "," splits to length 0; this
		// guard keeps at least one slot.
		if(arrlen==0)
		{
			arrlen=1;
		}
		String[] instrarr=new String[arrlen];
		if("futures".equalsIgnoreCase(groupId)||"15".equalsIgnoreCase(riskParamType)||"16".equalsIgnoreCase(riskParamType)||"3".equalsIgnoreCase(riskParamType)||"".equalsIgnoreCase(groupcodes))
		{
			// Keeps the right's own exchange only for types "3", "15" and "16"; other types get
			// "default".
			String tmpexchId=getExchIdByInstrId(riskRight.getExchID(),riskRight.getInstrumentID(),riskParamType);
			if("futures".equalsIgnoreCase(groupId))
			{
				instrarr[0]=tmpexchId+":"+riskRight.getInstrumentID()+":0";
			}else
			{
				// Product class comes from the first group entry: its third field if present, else
				// its second, e.g. "SHFE:cu:2" gives "2". With no codes it stays "1", and type
				// "11" forces "0".
				String productClassTmp="1";//默认期货
				try{
					
					//格式：交易所:品种:产品分类
					String[] tmparr = groupcodes.split(",")[0].split(":");
					if(tmparr.length>2){
						productClassTmp = tmparr[2];
					}else if(tmparr.length>1){
						productClassTmp = tmparr[1];
					}
				}catch(Exception e)
				{
					
				}
				if("11".equalsIgnoreCase(riskParamType))
				{
					productClassTmp="0";
				}
				
				// Example: exchange "default", instrument "IF2106" and class "1" give the single
				// entry "default:IF2106:1".
				instrarr[0]=tmpexchId+":"+riskRight.getInstrumentID()+":"+productClassTmp;
			}
		}else
		{
			// Each entry keeps the form exchange:code:class and is taken apart in the loop below.
			instrarr=groupcodes.split(",");
		}
		
		
		// Only slot 0 is overwritten here; any other slots of instrarr keep their earlier values.
		if(("17".equalsIgnoreCase(riskParamType)&&groupId.indexOf("futures")!=-1)||"DMS".equalsIgnoreCase(riskParamType)&&groupId.indexOf("futures")!=-1)
		{
			instrarr[0]="default:default:0";//期权单基础组走通用期货
		}else if("17".equalsIgnoreCase(riskParamType)||"DMS".equalsIgnoreCase(riskParamType))
		{
			//应该获取母合约组中包含的所有子合约和组合合约 
			Hashtable<String, Object> tmptab=QueueService.opTioninstrumentTable.get(riskRight.getExchID()+"#"+riskRight.getInstrumentID());
			if(tmptab!=null)
			{
				instrarr=new String[tmptab.size()+1];
				int idx=0;
				Iterator<Object> itch=tmptab.values().iterator();
				while(itch.hasNext())
				{
					OperInstrument tmpins=(OperInstrument)itch.next();
					instrarr[idx]=tmpins.getExchID()+":"+tmpins.getInstrumentID()+":"+tmpins.getProductClass();
					idx=idx+1;
				}
				instrarr[idx]=riskRight.getExchID()+":"+riskRight.getInstrumentID()+":"+1;//包含母合约
			}else
			{
				// With no children, the only entry is the right's own exchange, instrument and
				// product class.
				instrarr[0]=riskRight.getExchID()+":"+riskRight.getInstrumentID()+":"+riskRight.getProductClass();
			}
		}
		// Defaults used when no group is found or the product type relation has no class.
		String groupScope="0";
		String productClass="0";

		if(tmpgrp!=null)
		{
			groupScope=tmpgrp.getGroupScope();
		}
		//根据基础组查询RISK_PRODUCT_TYPE_REL，如果有记录则取数据库中的，否则取默认的0
		RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(groupScope);
		if(!PsUtil.formatNulltoBlank(rel.getProductClass()).equals("")){
			productClass = PsUtil.formatNulltoBlank(rel.getProductClass());
		}

		//期货组产品分类固定为0
		if("futures".equalsIgnoreCase(riskRight.getGroupID()))
		{
			productClass="0";
		}
			
		// productClass is not reset for each entry, so an entry without a class field keeps the
		// value from the previous entry or the group default.
		for(int i=0;i<instrarr.length;i++)
		{
			String instrsarry=instrarr[i];
			// Empty entries, e.g. from "a,,b", produce nothing.
			if("".equalsIgnoreCase(instrsarry))
			{
				continue;
			}
			// Fields missing from the entry stay "default".
			String exchId="default";
			String instrsId="default";
			String[] tmparr=instrsarry.split(":");
			if(tmparr.length>0)
			{
				exchId=tmparr[0];
			}
			// For exchange lists the instrument stays "default" unless the type is "15", "16" or
			// "3". For example, type "1" with entry "SHFE:cu:1" gives exchange SHFE, instrument
			// default and class 1.
			if(flag==1)//合约字段为交易所
			{
				//格式：交易所:品种:产品分类
				if(tmparr.length>2)
				{
					productClass=tmparr[2];
				}else if(tmparr.length>1)
				{
					productClass=tmparr[1];
				}
					
				if("15".equalsIgnoreCase(riskParamType)||"16".equalsIgnoreCase(riskParamType)||"3".equalsIgnoreCase(riskParamType))
				{
					//适用合约字段为交易所的适用品种，具体填写合约名称，关联产品、合约、实例限制
					if(tmparr.length>1)
					{
						instrsId=tmparr[1];
					}
				}
	
			}else//合约字段为品种或者合约
			{
				// For product or code lists the second field is the instrument and the third the
				// class.
				if(tmparr.length>1)
				{
					instrsId=tmparr[1];
				}
				if(tmparr.length>2)
				{
					productClass=tmparr[2];
				}
			}
			// An entry such as ":cu:1" has an empty exchange and is skipped.
			if("".equalsIgnoreCase(exchId)||"".equalsIgnoreCase(instrsId))
			{
				continue;
			}
			
			// Each of the three cases turns class "0" into "1:2", which the split below turns into
			// one copy for class 1 and one for class 2.
			if((("15".equals(riskParamType)||"16".equals(riskParamType)||"3".equals(riskParamType))&&"futures".equalsIgnoreCase(riskRight.getGroupID())&&"0".equals(productClass))
					||("17".equals(riskParamType)&&!"futures".equalsIgnoreCase(groupId)&&"0".equals(productClass))
					||("DMS".equals(riskParamType)&&(!"default".equalsIgnoreCase(exchId)||!"default".equalsIgnoreCase(instrsId))&&"0".equals(productClass))
					)
			{
				//组为“期货组”的风控配置，产品分类传0时，改为1：2
				//当“适用合约字段”为交易所,且适用品种填写为期货组时,传“产品类型:1:2”
				//当期权单笔报单对股票期权、期权合约，品种以期货组配置时，填写产品类型，传“1:2”，而非“0”
				productClass="1:2";
			}
				
			// One copy per colon-separated class, e.g. "1:2" yields two RiskRightDetail objects.
			String[] productClassArr=productClass.split(":");
			for(int j=0;j<productClassArr.length;j++)
			{			
				RiskRightDetail riskRightBak=new RiskRightDetail();
				// Spring copies the bean properties onto a new object, so changing the copy's
				// exchange, instrument and class leaves riskRight untouched for the next pass.
				BeanUtils.copyProperties(riskRight,riskRightBak);
				riskRightBak.setExchID(exchId);
				riskRightBak.setInstrumentID(instrsId);
				riskRightBak.setProductClass(productClassArr[j]);
				
				// For template "12" the copy is also merged under a key that adds
				// AssetIndicatorsNum. This is in addition to the branch below, so the copy is
				// stored under two keys.
				if("12".equals(InpttplId))
				{
					//适用合约字段为品种，具体填写合约名称：适用合约字段填写为“品种”，具体子合约支持用循环传值展开的方法填写内容，但传下来的数据是正常的合约
					String key=riskRightBak.getInstClientID()+"#"+riskRightBak.getInvestorID()+"#"+riskRightBak.getExchID()+"#"+riskRightBak.getInstrumentID()+"#"+riskRightBak.getProductClass()+"#"+InpttplId+"#"+riskRightBak.getGroupID()+"#"+riskRightBak.getAssetIndicatorsNum();
					privilegeMerger(key,riskRightBak,checkRightDetail,invRight);
				}
				// Tests the whole productClass string, so a "1:2" value never takes this branch. A
				// match fans the right out to one copy per exchange in QueueService.fuexchTable,
				// each stored under its own key.
				if("futures".equalsIgnoreCase(riskRight.getGroupID())&&("default".equalsIgnoreCase(exchId))&&"default".equalsIgnoreCase(instrsId)&&"1".equalsIgnoreCase(productClass)&&QueueService.fuexchTable.size()>0)
				{
					Iterator<Exchange> itch=QueueService.fuexchTable.values().iterator();
					while(itch.hasNext())
					{
						Exchange exchtmp=itch.next();
						riskRightBak.setExchID(exchtmp.getExchID());
						RiskRightDetail rgttmp=new RiskRightDetail();
						BeanUtils.copyProperties(riskRightBak,rgttmp);
						//股票期权“产品分类”支持增加设置为0
						if("7".equalsIgnoreCase(riskParamType))
						{
							// For type "7" every per-exchange copy gets class "0".
							rgttmp.setProductClass("0");
							
						}
						String key=rgttmp.getInstClientID()+"#"+rgttmp.getInvestorID()+"#"+rgttmp.getExchID()+"#"+rgttmp.getInstrumentID()+"#"+rgttmp.getProductClass()+"#"+InpttplId+"#"+rgttmp.getGroupID();
						privilegeMerger(key,rgttmp,checkRightDetail,invRight);
					}
				}else if("11".equalsIgnoreCase(riskParamType))
				{
					// After the merge the copy is also put into invRight, so invRight holds it
					// under the original right key whichever entry privilegeMerger keeps in the
					// check map.
					privilegeMerger(riskRightBak.getRightkey(),riskRightBak,checkRightDetail,invRight);//持仓限额直接以原key做为唯一键，这里不做处理
					invRight.put(riskRightBak.getRightkey(),riskRightBak);

				}else if(PsUtil.isNullOrBlank(riskRight.getGroupID())&&("default".equalsIgnoreCase(exchId))&&"default".equalsIgnoreCase(instrsId)&&!"0".equalsIgnoreCase(riskRightBak.getProductClass()))
				{
					RiskRightDetail rgttmp=new RiskRightDetail();
					BeanUtils.copyProperties(riskRightBak,rgttmp);
					rgttmp.setProductClass("0");
					String key=rgttmp.getInstClientID()+"#"+rgttmp.getInvestorID()+"#"+rgttmp.getExchID()+"#"+rgttmp.getInstrumentID()+"#"+rgttmp.getProductClass()+"#"+InpttplId+"#"+rgttmp.getGroupID();
					privilegeMerger(key,rgttmp,checkRightDetail,invRight);
					
				}else
				{
					// Key layout is client#investor#exchange#instrument#class#template#group, e.g.
					// "B1#I1#SHFE#cu#1#5#G1".
					String key=riskRightBak.getInstClientID()+"#"+riskRightBak.getInvestorID()+"#"+riskRightBak.getExchID()+"#"+riskRightBak.getInstrumentID()+"#"+riskRightBak.getProductClass()+"#"+InpttplId+"#"+riskRightBak.getGroupID();
					privilegeMerger(key,riskRightBak,checkRightDetail,invRight);
					
				}
				
				
			}
		}
		
		// Writes back the whole table, including the entries loaded from cache that this call did
		// not replace.
		globalCacheService.put("riskstorm.cache.rightdetaildataKey:"+keystr, GlobalRiskObj.gson.toJson(invRight));
		logger.info("======invRight存放权限信息【"+keystr+"】====="+GlobalRiskObj.gson.toJson(invRight));
		}finally{
		// Runs on every exit, including exceptions; without it syncFlag would stay false and every
		// later call would spin forever in the loop above.
		QueueService.syncFlag=true;
		}
	}
	
	//investorRight合并，选择限制更严格的那条保留
	private void privilegeMerger(String key, RiskRightDetail riskRightDetail, Hashtable<String, RiskRightDetail> checkRightDetail, Hashtable<String, RiskRightDetail> invRight) {
		// checkRightDetail is shared by all rights in one RiskActionCalc call, so the winner is
		// chosen across the whole batch. A new entry wins when the key is absent or the held
		// actions string compares lower, e.g. held "1" and new "3". Equal actions keep the first.
		// The comparison is on strings, so held "10" loses to new "9". Only a winner reaches
		// invRight.
		boolean flag = false;
		if(!checkRightDetail.containsKey(key)){
			flag = true;
		}else{
			RiskRightDetail checkRiskRightDetail = checkRightDetail.get(key);
			if(checkRiskRightDetail.getActions().compareTo(riskRightDetail.getActions())<0){
				flag = true;
			}
		}
		//新配置控制力度更大时，此条权限放进Map中
		if(flag){
			checkRightDetail.put(key, riskRightDetail);
			invRight.put(key, riskRightDetail);
		}
		
	}

	private String getExchIdByInstrId(String exchId, String instrorProdId,String riskParamType) {
		//仅3、15、16类型保留交易所代码，其余传default
		String tmpexchId="default";
		if("3".equalsIgnoreCase(riskParamType)||"15".equalsIgnoreCase(riskParamType)||"16".equalsIgnoreCase(riskParamType))
		{
			tmpexchId=exchId;
		}
		return tmpexchId;
	}

	
	
/**
 * Sends one merged right as a trading-right command, a delete when isDelete is "1" and an insert
 * otherwise. A blank or "0" class on a real instrument sends two commands, for classes 1 and 2.
 * For example, instrument "cu2106" with class "0" sends two, and instrument "default" with blank
 * class sends one with "0".
 */
public void riskRightToTrade(RiskRightDetail riskRight,String isDelete){


		try{
			SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
			String tradingday = QueueService.tradingday;
			String exchId = riskRight.getExchID();
			String instrsId= riskRight.getInstrumentID();
			String productClass = riskRight.getProductClass();
			List<String> productClassList = new ArrayList<String>();
			//产品分类为空或0且合约不是default时，拆分为1和2下传
			if( ( (PsUtil.isNullOrBlank(productClass)||"0".equals(productClass)) ) &&
					!("default".equals(instrsId))){
				productClassList.add("1");
				productClassList.add("2");			
			}else{
				if(PsUtil.isNullOrBlank(productClass)){
					productClassList.add("0");
				}else{
					productClassList.add(productClass);
				}
			}
			for(String proClass:productClassList){
				SyncTbCommand syncTbCommand = new SyncTbCommand();
				Date now=new Date();
				if(isDelete.compareTo("1")==0)
				{
					syncTbCommand.setCommandType("DbDelInvestorTradingRightRisk");	
				}else
				{
					syncTbCommand.setCommandType("DbInsInvestorTradingRightRisk");	
				}
				// Names and values are parallel comma lists, so their order must match and values
				// must not contain commas. BuyClose takes buyOffset and SellClose takes
				// sellOffset, and the trailing ",," leaves the two Dbmt fields empty.
				syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,BuyOpen,BuyClose,SellOpen,SellClose,ProductClass,DbmtTopicID,DbmtSequenceID");
				syncTbCommand.setFieldContent(riskRight.getInstClientID()+","+riskRight.getInvestorID()+","+exchId+","+instrsId+","+riskRight.getBuyOpen()+","+riskRight.getBuyOffset()+","+riskRight.getSellOpen()+","+riskRight.getSellOffset()+","+proClass+",,");
				List<Map<String, String>> tmp=new ArrayList<Map<String, String>>();
				Map<String, String> tmpMap=new HashMap<String, String>();
				tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
				tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
				tmp.add(tmpMap);
				// Each command is sent as a one-element list of maps keyed by the Constants
				// field-name and field-content keys.
				tbCommandService.dealWithSyncTbCommandData(tmp,syncTbCommand.getCommandType());
			}
		}catch(Exception e)
		{
			// An exception ends the loop, so classes after the failing one are not sent; a null
			// isDelete fails here as well.
			logger.error("风控权限实时上场异常，原因："+e.getMessage());
		}
	}	

	/**
	 * Sends one notification command. investorID fills both UserID and InvestorID, and Nums and
	 * WarnID are fixed at 1.
	 */
	public void riskMessageToTrade(String BrokerID,String warnLevel,String investorID,String warnInfo){

		try{
			// Full-width commas keep the message text from splitting the comma-joined field list;
			// a null warnInfo throws and is only logged.
			warnInfo = warnInfo.replace(",", "，"); //替换一下多余逗号。
			SyncTbCommand syncTbCommand = new SyncTbCommand();
			SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
			Date now=new Date();
			syncTbCommand.setCommandType("DbAddMessageNotify");
			syncTbCommand.setFieldName("BrokerID,UserID,InvestorID,Nums,WarnLevel,WarnID,WarnMsg,WarnTime,DbmtTopicID,DbmtSequenceID");
			// Example: B1, I1, level 2 and text x give B1,I1,I1,1,2,1,"x",<time>,, with the time
			// formatted by DateUtils.TIME_PATTERN.
			syncTbCommand.setFieldContent(
					BrokerID
					+","+investorID
					+","+investorID
					+",1,"
					+warnLevel+",1,\""+ warnInfo
					+"\","+timeFormat.format(now)
					+",,");
			List<Map<String, String>> tmp=new ArrayList<Map<String, String>>();
			Map<String, String> tmpMap=new HashMap<String, String>();
			tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
			tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
			tmp.add(tmpMap);
			tbCommandService.dealWithSyncTbCommandData(tmp,syncTbCommand.getCommandType());
		}catch(Exception e)
		{
			logger.info(e);
		}		
	}
	
	/**
	 * Builds and saves a new warning record. Template "17" or "igroup" takes the fund product from
	 * the warning itself, and any other template takes the FundProductID argument.
	 */
	private void generateRiskWarnResult(RiskWarnResult riskRight,String BrokerID,String FundProductID){
		try{
			String action=riskRight.getAction();
			RiskWarnResult riskWarnResult=new RiskWarnResult();
			riskWarnResult.setInstClientID(BrokerID);
			if("17".equalsIgnoreCase(riskRight.getTplID()) || "igroup".equals(riskRight.getTplID())){
				riskWarnResult.setFundProductID(riskRight.getFundProductID());
			}else{
				riskWarnResult.setFundProductID(FundProductID);
			}
			riskWarnResult.setWarnDate(DateUtils.currentDate());
			riskWarnResult.setWarnTime(DateUtils.currentTime());
			riskWarnResult.setRiskType(riskRight.getRiskType());
			riskWarnResult.setRiskParamType(riskRight.getRiskParamType());
			// A null or empty warn level is stored as "0".
			if(!"".equalsIgnoreCase(riskRight.getWarnLevel())&&riskRight.getWarnLevel()!=null)
			{
			    riskWarnResult.setWarnLevel(riskRight.getWarnLevel());
			}
			else 
			{
				riskWarnResult.setWarnLevel("0");
			}
			
			riskWarnResult.setIsActive(IsNotEnum.CN_YES.getStringValue());
			
			// Action "0" is saved as already handled, and every other action as unhandled.
			if("0".equalsIgnoreCase(action))//已恢复
			{
				riskWarnResult.setIsHandled("1");//已处理
			}else
			{
				riskWarnResult.setIsHandled("0");
			}
			riskWarnResult.setTplID(riskRight.getTplID());
			
			// A null isAutoRecover defaults to "1", which also lets the update after the save run
			// for action "0".
			if(riskRight.getIsAutoRecover()==null)
			{
				riskWarnResult.setIsAutoRecover("1");
			}else
			{
				riskWarnResult.setIsAutoRecover(riskRight.getIsAutoRecover());

			}
			riskWarnResult.setWarnInfo(riskRight.getWarnInfo());
			riskWarnResult.setGroupID(riskRight.getGroupID());
			// A blank cfgAction defaults to "3", and that value feeds the update after the save.
			if(!PsUtil.isNullOrBlank(riskRight.getCfgAction()))
			{
				riskWarnResult.setCfgAction(riskRight.getCfgAction());
			}else
			{
				riskWarnResult.setCfgAction("3");
			}
			riskWarnResult.setKeyID(PsUtil.formatNulltoBlank(riskRight.getKeyID()));
			riskWarnResult.setRiskObjType(riskRight.getRiskObjType());
			riskWarnResult.setFundDtlId(riskRight.getFundDtlId());
			// RightisChg "0" is set by SaveRiskActionSendMsg when the action is unchanged but the
			// rule text differs. Before a new row is saved, existing matching rows are marked so
			// that one row stays for the warning, and a failure here is logged without stopping
			// the save.
			if("1".equalsIgnoreCase(action)&&"0".equalsIgnoreCase(PsUtil.formatNulltoBlank(riskRight.getRightisChg())))//判断如果多个模板同时命中同一个预警时，只生产一条。
			{
				try{
					riskWarnResultRepository.updateRiskWarnResultIsHandle(riskWarnResult.getInstClientID(), riskWarnResult.getFundProductID(),null, riskWarnResult.getRiskType(), riskWarnResult.getRiskParamType(), riskWarnResult.getTplID(), PsUtil.formatNulltoBlank(riskWarnResult.getGroupID()),"",riskWarnResult.getFundDtlId());
				}catch(Exception ex){
					logger.info(ex);
				}
			}
			riskWarnResultRepository.save(riskWarnResult);
			System.out.println(DateUtils.getsysid()+"---"+riskWarnResult.getWarnInfo());
			//状态为0(解除)且可自动恢复的，更新这部分到已处理
			if ("0".equalsIgnoreCase(action) && "1".equalsIgnoreCase(riskWarnResult.getIsAutoRecover())){
				try{
					riskWarnResultRepository.updateRiskWarnResultIsHandleFor7Tpl(riskWarnResult.getInstClientID(), riskWarnResult.getFundProductID(),null, riskWarnResult.getRiskType(), riskWarnResult.getRiskParamType(), riskWarnResult.getTplID(), PsUtil.formatNulltoBlank(riskWarnResult.getGroupID()),riskWarnResult.getCfgAction(),riskWarnResult.getFundDtlId(),PsUtil.convertToNull(riskWarnResult.getKeyID()));
				}catch(Exception ex){
					logger.info(ex);
			}
			}
		}catch(Exception e)
		{
			// Nothing is rethrown; every failure ends in the log.
			logger.info(e);
		}	
	
	}
	
	/**
	 * Finds rights that changed since the last call, expands them into the per-investor tables,
	 * rebuilds a per-instrument summary for the affected investors, queues commands for summary
	 * entries that differ from the cached summary, and pushes the whole shared queue to Redis.
	 */
	public void RiskActionCalc(BasicOutputCollector collector,String BrokerID,String FundProductID,String InpttplId,String obj)
	{
		try{
			CGroupObjectEntity dataObj=GlobalRiskObj.gson.fromJson(obj, CGroupObjectEntity.class);
			//当前权限明细
			Hashtable<String,RiskRightDetail> currRiskRightDetail=GlobalRiskObj.gson.fromJson(dataObj.object3,new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
			// Keyed by broker, level, investor and remark, so identical messages collapse into one
			// entry.
			Hashtable<String, CGroupObjectEntity> rightMessageList=new Hashtable<String, CGroupObjectEntity>();
			
			//权限有实时更新的对象KEY
			Hashtable<String, String> currRiskRightDetail_Chg=new Hashtable<String, String>();
			
			
			if(currRiskRightDetail!=null)
			{
				// One map for the whole batch, so privilegeMerger compares rights against each
				// other across all keys of this call.
				Hashtable<String, RiskRightDetail> checkRightDetail = new Hashtable<String, RiskRightDetail>();
				Iterator<String> it_1=currRiskRightDetail.keySet().iterator();//取出所有
				while (it_1.hasNext()) {
					String keystr=it_1.next();
					RiskRightDetail currRight=currRiskRightDetail.get(keystr);//取出当前一条
					
					RiskRightDetail oldRight = null;
					
					String currAction = currRight.getActions();
					
					String isChg="0";//是否有更新
					
					String oldstr=globalCacheService.get("riskstorm.cache.fundProductIdxDtlByKeyOlddata:#"+keystr);

					
					if(!StringUtils.isEmpty(oldstr))
					{
						oldRight=GlobalRiskObj.gson.fromJson(oldstr, RiskRightDetail.class);
					}
					
					// A first sighting that is already a release stores nothing, so the key stays
					// unseen until a non-"0" action arrives.
					if(oldRight==null&&"0".equalsIgnoreCase(currAction))//关联针对不同的模板解除的情况，专门针对7防刷单
					{
						continue;
					}
										
					// A first sighting counts as a change and is expanded as an insert.
					if(oldRight==null)
					{
						isChg="1";
						rightMessageList.put("riskMessageToTrade#"+BrokerID+"#"+currRight.getWarnLevel()+"#"+currRight.getInvestorID()+"#"+currRight.getRemark(), new CGroupObjectEntity("riskMessageToTrade",BrokerID,currRight.getWarnLevel(),currRight.getInvestorID(),currRight.getRemark()));
						currRight.setDeloradd("0");
						//定制权限最优保存
						isRecoverRight(BrokerID,FundProductID,currRight,oldRight,InpttplId,checkRightDetail);
						String changeKey=currRight.getInstClientID()+"#"+currRight.getInvestorID();
						String changeValue=currRight.getInstClientID()+"#"+currRight.getInvestorID();
						if(null!=currRight.getFundDtlId()&&!"".equals(currRight.getFundDtlId()))
						{
							changeKey += "#"+currRight.getFundDtlId();
						}
						currRiskRightDetail_Chg.put(changeKey,changeValue);
					}else if(oldRight.getBuyOpen().compareTo(currRight.getBuyOpen())!=0||
							 oldRight.getBuyOffset().compareTo(currRight.getBuyOffset())!=0||
							 oldRight.getSellOpen().compareTo(currRight.getSellOpen())!=0||
							 oldRight.getSellOffset().compareTo(currRight.getSellOffset())!=0)
					{
						rightMessageList.put("riskMessageToTrade#"+BrokerID+"#"+currRight.getWarnLevel()+"#"+currRight.getInvestorID()+"#"+currRight.getRemark(), new CGroupObjectEntity("riskMessageToTrade",BrokerID,currRight.getWarnLevel(),currRight.getInvestorID(),currRight.getRemark()));
						isChg="1";
						
						// All four flags at 1 marks the right with deloradd "1", which the queuing
						// step below turns into a delete command.
						if(currRight.getBuyOpen().compareTo(BigDecimal.ONE)==0&&currRight.getBuyOffset().compareTo(BigDecimal.ONE)==0&&
						   currRight.getSellOpen().compareTo(BigDecimal.ONE)==0&&currRight.getSellOffset().compareTo(BigDecimal.ONE)==0)
						{
							currRight.setDeloradd("1");
						}else
						{
							currRight.setDeloradd("0");
						}
						if(isRecoverRight(BrokerID,FundProductID,currRight,oldRight,InpttplId,checkRightDetail))
						{
							String changeKey=currRight.getInstClientID()+"#"+currRight.getInvestorID();
							String changeValue=currRight.getInstClientID()+"#"+currRight.getInvestorID();
							if(null!=currRight.getFundDtlId()&&!"".equals(currRight.getFundDtlId()))
							{
								changeKey += "#"+currRight.getFundDtlId();
							}
							currRiskRightDetail_Chg.put(changeKey,changeValue);
						}
					}
					
					// Only changed rights are saved as the new previous and last copies; unchanged
					// rights leave the cache as it is.
					if("1".equalsIgnoreCase(isChg))
					{
						utilGetRedisDataService.saveRiskRightDetailByKey_Old(keystr, currRight);//更新旧数据
						
						Thread th=Thread.currentThread();
						System.out.println("权限更新Tread name:"+th.getName());
						System.out.println(DateUtils.getsysid()+"权限更新-----》"+keystr+"   "+GlobalRiskObj.gson.toJson(currRight));
						utilGetRedisDataService.saveRiskRightDetailLast(keystr, currRight);
						
												
					}
					
				}  
				
			}
			Iterator<String> it_msg=rightMessageList.keySet().iterator();
			while (it_msg.hasNext()) {
				String keystr=it_msg.next();
				CGroupObjectEntity entity=rightMessageList.get(keystr);
			}
					
			//处理当前权限类型，以便获取产品下所有投资者权限
			Hashtable<String,RiskRightDetail> rightTbCommSum=new Hashtable<String,RiskRightDetail>();
			
			Iterator<String> it_chg=currRiskRightDetail_Chg.keySet().iterator();
			while (it_chg.hasNext())
			{
				//权限KEY
				String rkeystr=it_chg.next();
				
				String invmkey=currRiskRightDetail_Chg.get(rkeystr);
							
				// Reads the table that setInvestorrightGroup wrote earlier in this call.
				Hashtable<String,RiskRightDetail> invRight=getInvRightList(invmkey,BrokerID,FundProductID);
				Iterator<?> it=invRight.keySet().iterator();
				while (it.hasNext()) {
					//取出投资者所有权限
					String tmpkey=(String) it.next();
					RiskRightDetail tmpright=invRight.get(tmpkey);//取出投资者单个权限
					String tmpInstrkey=tmpright.getInstClientID()+"#"+tmpright.getInvestorID()+"#"+tmpright.getExchID()+"#"+tmpright.getInstrumentID()+"#"+tmpright.getProductClass();
					
					String validStr=tmpright.getInstClientID()+"#"+tmpright.getInvestorID();
					String fundValidStr=tmpright.getInstClientID()+"#"+tmpright.getInvestorID();
					//有定制方案时带上方案号
					if(null!=tmpright.getFundDtlId()&&!"".equals(tmpright.getFundDtlId()))
					{
						fundValidStr = validStr + "#"+tmpright.getFundDtlId();
					}
					// A key "B1#I1" matches every entry of that investor, because validStr never
					// carries a plan. A key "B1#I1#F9" matches only entries with fundDtlId F9.
					if(rkeystr.equalsIgnoreCase(validStr) || rkeystr.equalsIgnoreCase(fundValidStr))
					{
						//取出对应key组成的正确的当前权限信息
						RiskRightDetail tmpResult=rightTbCommSum.get(tmpInstrkey);
						// The first entry for an instrument seeds the result. After that a zero in
						// either entry wins for each flag, e.g. BuyOpen 1 and 0 give 0, and
						// deloradd comes from whichever entry is processed last.
						if(tmpResult==null)
						{
							tmpResult=new RiskRightDetail(tmpright.getInstClientID(), tmpright.getInvestorID(), tmpright.getExchID(), tmpright.getInstrumentID(),tmpright.getRiskParamType(), tmpright.getActions(), tmpright.getCfgactions(), tmpright.getWarnLevel(), tmpright.getGroupID(), tmpright.getRightkey());
							tmpResult.setBuyOpen(tmpright.getBuyOpen());
							tmpResult.setBuyOffset(tmpright.getBuyOffset());
							tmpResult.setSellOpen(tmpright.getSellOpen());
							tmpResult.setSellOffset(tmpright.getSellOffset());
							tmpResult.setProductClass(tmpright.getProductClass());
						}else
						{
							if(tmpResult.getBuyOpen().compareTo(BigDecimal.ZERO)==0||tmpright.getBuyOpen().compareTo(BigDecimal.ZERO)==0)
							{
								tmpResult.setBuyOpen(BigDecimal.ZERO);
							}
							if(tmpResult.getBuyOffset().compareTo(BigDecimal.ZERO)==0||tmpright.getBuyOffset().compareTo(BigDecimal.ZERO)==0)
							{
								tmpResult.setBuyOffset(BigDecimal.ZERO);
							}
							if(tmpResult.getSellOpen().compareTo(BigDecimal.ZERO)==0||tmpright.getSellOpen().compareTo(BigDecimal.ZERO)==0)
							{
								tmpResult.setSellOpen(BigDecimal.ZERO);
							}
							if(tmpResult.getSellOffset().compareTo(BigDecimal.ZERO)==0||tmpright.getSellOffset().compareTo(BigDecimal.ZERO)==0)
							{
								tmpResult.setSellOffset(BigDecimal.ZERO);
							}
						}
						tmpResult.setDeloradd(tmpright.getDeloradd());
						rightTbCommSum.put(tmpInstrkey,tmpResult);	
					}
					
				}
			}
			
			//通过比较判断恢复和限制
			
			Hashtable<String,RiskRightDetail> rightTbCommSum_Chg=new Hashtable<String,RiskRightDetail>();
			Hashtable<String,RiskRightDetail> rightTbCommSum_Old=new Hashtable<String,RiskRightDetail>();
			
			
			// Summary from the previous call for this broker and fund; it is missing on the first
			// call.
			String oldstrsum=globalCacheService.get("riskstorm.cache.idxrighttbcommsumchg:#"+BrokerID+"#"+FundProductID);
			if(!StringUtils.isEmpty(oldstrsum))
			{
				rightTbCommSum_Old=GlobalRiskObj.gson.fromJson(oldstrsum,new TypeToken<Hashtable<String,RiskRightDetail>>(){}.getType());
			}
			
			//获取基金下所有投资者的权限，与基金下权限的旧数据比较，如果改变就将权限对象放到rightTbCommSum_Chg里面等待输出
			Iterator itm=rightTbCommSum.keySet().iterator();//循环所有权限信息
			while(itm.hasNext())
			{
				String mkey=(String)itm.next();//取出一个投资者对象
				RiskRightDetail tmpRight = rightTbCommSum.get(mkey);
				RiskRightDetail tmpRight_old = null;
				
				if(rightTbCommSum_Old!=null)
				{
					tmpRight_old = rightTbCommSum_Old.get(mkey);
				}
				
				// An entry counts as unchanged only when cfgactions, product class and all four
				// flags match, so changes in other fields are not sent.
				if(tmpRight_old!=null&&
				tmpRight.getCfgactions().equalsIgnoreCase(tmpRight_old.getCfgactions())&&
				tmpRight.getProductClass().equalsIgnoreCase(tmpRight_old.getProductClass())&&
				tmpRight.getBuyOffset().compareTo(tmpRight_old.getBuyOffset())==0&&
				tmpRight.getBuyOpen().compareTo(tmpRight_old.getBuyOpen())==0&&
				tmpRight.getSellOffset().compareTo(tmpRight_old.getSellOffset())==0&&
				tmpRight.getSellOpen().compareTo(tmpRight_old.getSellOpen())==0
				)
				{
					continue;
				}
				
				rightTbCommSum_Chg.put(mkey, tmpRight);
			}
			// The saved snapshot is exactly this call's summary, not merged with the old one, so
			// instruments missing from it have no old entry on the next call; an empty summary
			// leaves the old snapshot in place.
			if(rightTbCommSum.size()>0)
			{
				globalCacheService.put("riskstorm.cache.idxrighttbcommsumchg:#"+BrokerID+"#"+FundProductID, GlobalRiskObj.gson.toJson(rightTbCommSum));
			}
			
		
			Iterator itm1=rightTbCommSum_Chg.keySet().iterator();//循环所有权限信息
			while(itm1.hasNext())
			{
				String mkey=(String)itm1.next();//取出一个投资者对象
				
				RiskRightDetail tmpRight = rightTbCommSum_Chg.get(mkey);
				// The queued entry names riskRightToTrade and carries the serialized right plus
				// "1" or "0", matching that method's parameters; the "1" is used only for deloradd
				// "1" with all flags at 1.
				if("1".equalsIgnoreCase(tmpRight.getDeloradd())&&tmpRight.getBuyOpen().compareTo(BigDecimal.ONE)==0&&tmpRight.getBuyOffset().compareTo(BigDecimal.ONE)==0&&
				tmpRight.getSellOpen().compareTo(BigDecimal.ONE)==0&&tmpRight.getSellOffset().compareTo(BigDecimal.ONE)==0)
				{
					QueueService.syncTbComdqueue.add(new CGroupObjectEntity("riskRightToTrade",GlobalRiskObj.gson.toJson(tmpRight),"1"));
				}else
				{
					QueueService.syncTbComdqueue.add(new CGroupObjectEntity("riskRightToTrade",GlobalRiskObj.gson.toJson(tmpRight),"0"));
				}
			}
			

		}catch(Exception e)
		{
			logger.info(e);
		}
		
		//发送给tbcommond
		int tbCommonSize = QueueService.syncTbComdqueue.size();
		for(int i = 0; i < tbCommonSize; i++){
			CGroupObjectEntity sobj = (CGroupObjectEntity) QueueService.syncTbComdqueue.poll();
			if(sobj==null)
			{
				break;
			}
			redisService.rpush("riskstorm.cache.syncTbComdqueue", new String[]{GlobalRiskObj.gson.toJson(sobj)});
		}
		
	}
	
	
	/**
	 * Finds warnings whose action or rule text changed, then caches them, logs market state,
	 * queues notification messages and saves warning records, and finally pushes the shared
	 * warning queue to Redis.
	 */
	public void SaveRiskActionSendMsg(String BrokerID,String FundProductID,String InpttplId,String obj)
	{
		try{
			CGroupObjectEntity dataObj=GlobalRiskObj.gson.fromJson(obj, CGroupObjectEntity.class);
			//当前预警信息
			Hashtable<String,RiskWarnResult> currRiskRightMsg=GlobalRiskObj.gson.fromJson(dataObj.object4,new TypeToken<Hashtable<String,RiskWarnResult>>(){}.getType());
			if(currRiskRightMsg==null)
			{
				return;
			}
			Iterator<String> it=currRiskRightMsg.keySet().iterator();
			while (it.hasNext()) {
				String keystr=it.next();
				//获取权限KEY
				RiskWarnResult currRight=currRiskRightMsg.get(keystr);
				String currAction=currRight.getAction();
				RiskWarnResult oldRight = null;
				int isChg=0;//是否有更新
				String oldRiskWarnStr=globalCacheService.get("riskstorm.cache.fundRightMsgdata:"+keystr);
				if(!StringUtils.isEmpty(oldRiskWarnStr))
				{
					oldRight=GlobalRiskObj.gson.fromJson(oldRiskWarnStr, RiskWarnResult.class);//取出上次执行的动作
				}
				// A first sighting that is already a release is ignored and stays unseen.
				if(oldRight==null&&"0".equalsIgnoreCase(currAction))
				{
					continue;
				}
				if(oldRight==null){
					isChg=1;
				}
				else if( !currRight.getAction().equalsIgnoreCase(oldRight.getAction()) ){
					isChg=1;
				}else if(currRight.getAction().equalsIgnoreCase(oldRight.getAction())&&
						 !PsUtil.formatNulltoBlank(currRight.getRightStr()).equalsIgnoreCase(PsUtil.formatNulltoBlank(oldRight.getRightStr())))
				{
					// Same action with different rule text marks the warning with RightisChg "0",
					// which makes generateRiskWarnResult mark older rows before saving.
					isChg=1;//这里只要是超过配置前后数不一样的预警信息（包括解除），都要根据context和time，生产预警信息
					currRight.setRightisChg("0");
				}
		
				if(isChg==1){
						Thread th=Thread.currentThread();
						System.out.println("预警信息更新Tread name:"+th.getName());
						String msg=DateUtils.getsysid()+"预警信息更新---"+keystr+":"+currRight.getWarnInfo();
						System.out.println(msg);
						// Written before the rest of the branch, so if a later step throws, the
						// outer catch ends the loop but this warning already counts as seen and is
						// not reprocessed by a later call with the same data.
						globalCacheService.put("riskstorm.cache.fundRightMsgdata:"+keystr,GlobalRiskObj.gson.toJson(currRight));
						outputMemoryData(BrokerID,FundProductID,keystr,currRight.getWarnInfo());

						
						// Outside the four listed input templates, one message goes to every
						// capital account and every risk sub-account of the fund, e.g. 2 accounts
						// and 1 sub-account queue 3 messages. For the listed templates a single
						// message goes to FundProductID.
						if(!InputIdEnum.CN_SUB_ACCOUNT_RISK.getStringValue().equals(InpttplId)
								&& !InputIdEnum.CN_PL_GREEKS.getStringValue().equals(InpttplId) && !InputIdEnum.CN_ACCOUNT_TRADE.getStringValue().equals(InpttplId) && !InputIdEnum.CN_LARGE_FREQUENT.getStringValue().equals(InpttplId)){
							List<CapitalAccount> caList = capitalAccountRepository.findAccountByFund(FundProductID,BrokerID);
							if(null!=caList && !caList.isEmpty()){
								for(CapitalAccount capitalAccount:caList){
									QueueService.syncTbComdqueue_warnInfo.add(new CGroupObjectEntity("riskMessageToTrade",BrokerID,currRight.getWarnLevel(),capitalAccount.getInnerAccountID(),currRight.getWarnInfo()));
								}
							}
							List<SubCapitalAccount> subCapList = subCapitalAccountRepository.findRiskAccountByFund(BrokerID,FundProductID);
							if(null!=subCapList && !subCapList.isEmpty()){
								for(SubCapitalAccount subCap:subCapList){
									QueueService.syncTbComdqueue_warnInfo.add(new CGroupObjectEntity("riskMessageToTrade",BrokerID,currRight.getWarnLevel(),subCap.getSubAccountID(),currRight.getWarnInfo()));
								}
							}
							
						}else{
							QueueService.syncTbComdqueue_warnInfo.add(new CGroupObjectEntity("riskMessageToTrade",BrokerID,currRight.getWarnLevel(),FundProductID,currRight.getWarnInfo()));
						}
						

						// The match ignores case, so "dms" also skips the warning record.
						if(!InpttplId.equalsIgnoreCase("DMS"))//DMS不生成预警记录
						{
							generateRiskWarnResult(currRight,BrokerID,FundProductID);
						}

						utilGetRedisDataService.saveRiskWarnDetailLast(keystr,currRight);

		
					
				}
				
			}  
			
		}catch(Exception e)
		{
			logger.info(e);
		}		
		
		// The size is read once, so only entries present at that moment are pushed in this call.
		int tbCommonSize = QueueService.syncTbComdqueue_warnInfo.size();
		for(int i = 0; i < tbCommonSize; i++){
			CGroupObjectEntity sobj = (CGroupObjectEntity) QueueService.syncTbComdqueue_warnInfo.poll();
			redisService.rpush("riskstorm.cache.syncTbComdqueue_warnInfo", new String[]{GlobalRiskObj.gson.toJson(sobj)});
		}
	}


	
	/**
	 * Upserts the latest rights as type "1" and warnings as type "2". An existing row found by
	 * type and key lends its id, so save updates that row instead of adding one, and the action
	 * and full JSON are stored on it.
	 */
	public void SaveRiskActionDetailToDB()
	{
		
		
		// Both fetches sit outside the try, so their exceptions reach the caller, while a failure
		// inside the try stops the remaining rights and all warnings.
		Hashtable<String,RiskRightDetail> rightlist=utilGetRedisDataService.getRiskRightDetailLast();
		Hashtable<String,RiskWarnResult> warnlist=utilGetRedisDataService.getRiskWarnDetailLast();
		try{
		
			Iterator<String> it=rightlist.keySet().iterator();
			while (it.hasNext()) {
				String keystr=it.next();
				RiskRightDetail currRight=rightlist.get(keystr);
				
				RiskActionDetail riskActionDtl=new RiskActionDetail();
				
				RiskActionDetail old=riskActionDetailRepository.findByKeyID("1",keystr);
				
				if(old!=null)
				{
					riskActionDtl.setId(old.getId());
				}
				
				riskActionDtl.setAction(currRight.getActions());
				riskActionDtl.setRightType("1");
				riskActionDtl.setRightKey(keystr);
				
				riskActionDtl.setRightStr(GlobalRiskObj.gson.toJson(currRight));
							
	
				riskActionDetailRepository.save(riskActionDtl);
			}
		
			Iterator<String> it1=warnlist.keySet().iterator();
			while (it1.hasNext()) {
				String keystr=it1.next();
				RiskWarnResult currRight=warnlist.get(keystr);
				
				RiskActionDetail riskActionDtl=new RiskActionDetail();
				
				RiskActionDetail old=riskActionDetailRepository.findByKeyID("2",keystr);
				
				if(old!=null)
				{
					riskActionDtl.setId(old.getId());
				}
				
				riskActionDtl.setAction(currRight.getAction());
				riskActionDtl.setRightType("2");
				riskActionDtl.setRightKey(keystr);
				
				riskActionDtl.setRightStr(GlobalRiskObj.gson.toJson(currRight));
							
	
				riskActionDetailRepository.save(riskActionDtl);
			}
		
		}catch(Exception e)
		{
			logger.info(e);
		}
		
	}

	/**
	 * Logs the warning, then the market data, positions, capital and fund net value for the fund,
	 * all stamped with one system id so the lines can be matched later; every failure after the
	 * first log line is swallowed.
	 */
	private void outputMemoryData(String BrokerID,String FundProductID,String warn_keystr,String warnInfo)
	{
		String systimeid=DateUtils.getsysid();
		String curr_msg="【curr_warninfo】"+systimeid+" ------ "+warn_keystr+":"+warnInfo;
		logger.info(curr_msg);
		
		try{
			//持仓KEY
			List<RedisInvestorPosition> positionList=utilGetRedisDataService.getPositionByFundId(BrokerID, FundProductID);
			//资金KEY
			List<RedisAccountCapital> capitList=utilGetRedisDataService.getAccountCapitalByFundId(BrokerID, FundProductID);

			RedisFundProductNet fundnet=utilGetRedisDataService.getRedisFundProductNet(BrokerID, FundProductID);
			StringBuilder mrktStr=new StringBuilder();
			// The Hashtable holds each exchange#instrument once, so two positions in one
			// instrument trigger one market lookup.
			Hashtable<String,String> posInstrTables=new Hashtable<String,String>();
			for(RedisInvestorPosition posi:positionList){
				posInstrTables.put(posi.getExchangeID()+"#"+posi.getInstrumentID(), "0");
			}
			Iterator<String> it=posInstrTables.keySet().iterator();
			while (it.hasNext()) {
				String keystr=it.next();
				String mrktJsonStr=globalCacheService.get(Constants.CACHE_MD_PREFIX+keystr);
				if(!PsUtil.isNullOrBlank(mrktJsonStr))
				{
					// Each market JSON is followed by a comma, so the logged list ends with a
					// trailing comma.
					mrktStr.append(mrktJsonStr).append(",");
				}
			}
			if(mrktStr.length()>0)
			{
				curr_msg="【curr_market】"+systimeid+" ------ "+mrktStr.toString();
				logger.info(curr_msg);
			}
			curr_msg="【curr_position】"+systimeid+" ------ "+ GlobalRiskObj.gson.toJson(positionList);
			logger.info(curr_msg);
			curr_msg="【curr_capital】"+systimeid+" ------ "+GlobalRiskObj.gson.toJson(capitList);
			logger.info(curr_msg);
			curr_msg="【curr_fundnet】"+systimeid+" ------ "+GlobalRiskObj.gson.toJson(fundnet);
			logger.info(curr_msg);

		
		}catch(Exception e)
		{
			
		}
	}
}
