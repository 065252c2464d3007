package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;
import com.obverex.orgClear.entity.riskparam.SelfTradePrewarnCount;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorSelfTradeField;
import com.obverex.orgClear.entity.riskstorm.TmpRiskSelfTradeControl;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.repository.AccountSelfTradeControlRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.AccountSelfTradeControlService;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.spout.SpoutOutputCollector;
import org.apache.storm.tuple.Values;

/**
 * Keeps self-trade control parameters in the cache in sync with the database and builds account
 * lists for the risk topology.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Inject
	RiskStormDataRepository riskStormDataRepository;
	private FrameworkSession session;
	@Inject
	private CommService commService;
	@Inject
	private FrameworkCacheService globalCacheService;
	@Inject
	private transient AccountSelfTradeControlService accountSelfTradeControlService;
	@Inject
	private AccountSelfTradeControlRepository accountSelfTradeControlRepository;
	private Gson gson = (Gson) ApplicationUtils.getService(Gson.class);
	private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 *  覆盖之前
	 */
	private void getInitSelfTradeControl(String flg){
		// The current snapshot is cleared before rebuilding, so a failure in the queries below
		// leaves JSON null under this key, not stale data.
		globalCacheService.put("riskstorm.cache.RiskSelfTradePrewarnCount_curr", GlobalRiskObj.gson.toJson(null),-1);
		if("1".equals(flg)){
			globalCacheService.put("riskstorm.cache.RiskSelfTradePrewarnCount", GlobalRiskObj.gson.toJson(null),-1);
		}
		List<SelfTradeControlGroup> selfTradeControlGroups =
				accountSelfTradeControlRepository.findByQuery(PsUtil.convertToNull(null),PsUtil.convertToNull(null),null);
		SelfTradePrewarnCount selfTradePrewarnCount = accountSelfTradeControlService.getPreWarnCount();
		TmpRiskSelfTradeControl tmpRiskSelfTradeControl = new TmpRiskSelfTradeControl();
		if(selfTradePrewarnCount!=null){
			tmpRiskSelfTradeControl.setPrewarnCount(selfTradePrewarnCount.getPrewarnCount());
		}
		Hashtable<String, SelfTradeControlGroup> tmpSelfTradeControlGroup = new Hashtable<String, SelfTradeControlGroup>();
		// With no rows the group map stays unset, and callers then see no group list and compare
		// only the prewarn count.
		if(selfTradeControlGroups!=null&&selfTradeControlGroups.size()>0){
			for(int k=0;k<selfTradeControlGroups.size();k++){
				SelfTradeControlGroup selfTrade = selfTradeControlGroups.get(k);
				// Map key is instClientID#innerAccountID#groupName; a later row with the same
				// three values replaces the earlier one.
				String key = selfTrade.getInstClientID()+"#"+selfTrade.getInnerAccountID()+"#"+selfTrade.getGroupName();
				tmpSelfTradeControlGroup.put(key, selfTrade);
			}
			tmpRiskSelfTradeControl.setSelfTradeControlGroupList(tmpSelfTradeControlGroup);
		}
		// "0" writes the current snapshot, "1" and "2" the baseline; any other flag only clears
		// the current key.
		if("0".equals(flg)){
			globalCacheService.put("riskstorm.cache.RiskSelfTradePrewarnCount_curr",
				GlobalRiskObj.gson.toJson(tmpRiskSelfTradeControl),-1);
		}else if("1".equals(flg)||"2".equals(flg)){
			globalCacheService.put("riskstorm.cache.RiskSelfTradePrewarnCount",
					GlobalRiskObj.gson.toJson(tmpRiskSelfTradeControl),-1);
		}
	}
	/**
	 * 查询自成行参数变化信息并同步到缓存
	 * @param collector 
	 */
	public void getRiskSelfTradeControl(SpoutOutputCollector collector) {
		// Runs outside the try, so errors while rebuilding the current snapshot reach the caller
		// instead of being logged.
		getInitSelfTradeControl("0");
		Hashtable<String, SelfTradeControlGroup> chgedTables = new Hashtable<String, SelfTradeControlGroup>();
		//变更记录
		Hashtable<String, SelfTradeControlGroup> chgListDtl = new Hashtable<String, SelfTradeControlGroup>();
		TmpRiskSelfTradeControl selfTradePrewarnCount_curr = null;
		// 获得缓存中当前的自成交控制参数
		String curr_key = globalCacheService.get("riskstorm.cache.RiskSelfTradePrewarnCount_curr");
		if (!StringUtils.isEmpty(curr_key)) {
			selfTradePrewarnCount_curr = GlobalRiskObj.gson.fromJson(curr_key,
					new TypeToken<TmpRiskSelfTradeControl>() {
					}.getType());
		}
		TmpRiskSelfTradeControl selfTradePrewarnCount = null;
		// 获得缓存中上一次的自成交控制参数
		String old_key = globalCacheService.get("riskstorm.cache.RiskSelfTradePrewarnCount");
		if (!StringUtils.isEmpty(old_key)) {
			selfTradePrewarnCount = GlobalRiskObj.gson.fromJson(old_key,
					new TypeToken<TmpRiskSelfTradeControl>() {
					}.getType());
		}
		boolean changeCount = false;
		try {
			if (selfTradePrewarnCount_curr.getSelfTradeControlGroupList() != null) {
				Iterator<String> iterator = selfTradePrewarnCount_curr.getSelfTradeControlGroupList().keySet().iterator();
				for (; iterator.hasNext();) {
					String tmpkey_curr = iterator.next();
					SelfTradeControlGroup paraMain_curr = selfTradePrewarnCount_curr.getSelfTradeControlGroupList().get(tmpkey_curr);
					SelfTradeControlGroup paraMain = null;
					if (selfTradePrewarnCount != null) {
						if(selfTradePrewarnCount.getSelfTradeControlGroupList()!=null){
							if(selfTradePrewarnCount.getSelfTradeControlGroupList().containsKey(tmpkey_curr)){
								paraMain = selfTradePrewarnCount.getSelfTradeControlGroupList().get(tmpkey_curr);
							}
						}
					}
					// A key absent from the baseline counts as added; an existing key counts as
					// changed when its fields differ or the global prewarn count differs.
					if (paraMain == null) {
						chgListDtl.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
						chgedTables.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
					} else {
						if (ObjectReflectUtil.chkeckListObjIsEqual(paraMain_curr, paraMain)&&
								selfTradePrewarnCount_curr.getPrewarnCount().equals(selfTradePrewarnCount.getPrewarnCount())) {
						} else { 
							chgListDtl.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
							chgedTables.put(paraMain_curr.getInstClientID()+"#"+paraMain_curr.getInnerAccountID()+"#"+paraMain_curr.getGroupName(), paraMain_curr);
						} 
					}
				}
			}else{
				if(selfTradePrewarnCount_curr!=null&&selfTradePrewarnCount!=null&&
						!selfTradePrewarnCount_curr.getPrewarnCount().equals(selfTradePrewarnCount.getPrewarnCount())){
					changeCount = true;
				}
			}
			Hashtable<String, SelfTradeControlGroup> delListDtl = new Hashtable<String, SelfTradeControlGroup>();
			if (selfTradePrewarnCount != null) {
				if(selfTradePrewarnCount.getSelfTradeControlGroupList()!=null){
					Iterator<String> iterator_old = selfTradePrewarnCount.getSelfTradeControlGroupList().keySet().iterator();
					for (; iterator_old.hasNext();) {
						String tmpkey_curr = iterator_old.next();
						SelfTradeControlGroup paraMain_curr = null;
						if (selfTradePrewarnCount_curr != null) {
							if(selfTradePrewarnCount_curr.getSelfTradeControlGroupList()!=null){
								if(selfTradePrewarnCount_curr.getSelfTradeControlGroupList().containsKey(tmpkey_curr)){
									paraMain_curr = selfTradePrewarnCount_curr.getSelfTradeControlGroupList().get(tmpkey_curr);
								}
							}
						}
						SelfTradeControlGroup paraMain = null;
						if (selfTradePrewarnCount != null) {
							if(selfTradePrewarnCount.getSelfTradeControlGroupList()!=null){
								if(selfTradePrewarnCount.getSelfTradeControlGroupList().containsKey(tmpkey_curr)){
									paraMain = selfTradePrewarnCount.getSelfTradeControlGroupList().get(tmpkey_curr);
								}
							}
						}
						// Keys only in the baseline are deletions; they go into chgedTables but
						// not chgListDtl, so no counters are reset for them.
						if (paraMain_curr == null && paraMain != null) {
							delListDtl.put(paraMain.getInstClientID()+"#"+paraMain.getInnerAccountID()+"#"+paraMain.getGroupName(), paraMain);
							chgedTables.put(paraMain.getInstClientID()+"#"+paraMain.getInnerAccountID()+"#"+paraMain.getGroupName(), paraMain);
						}
					}
				}
			}
			if(delListDtl!=null&&delListDtl.size()>0){
			//被覆盖掉了
				getInitSelfTradeControl("1");
			}
			TmpRiskSelfTradeControl prewarnCount = new TmpRiskSelfTradeControl();
			if(chgListDtl!=null&&chgListDtl.size()>0){
				Iterator<String> iterator_chg = chgListDtl.keySet().iterator();
				Hashtable<String, SelfTradeControlGroup> tmpSelfTradeControlGroup = new Hashtable<String, SelfTradeControlGroup>();
				for (; iterator_chg.hasNext();) {
					String tmpkey_curr = iterator_chg.next();
					SelfTradeControlGroup chgidx = chgListDtl.get(tmpkey_curr);
					// Rewrites the baseline snapshot from the database, once per changed entry, so
					// the next poll compares against the new state and does not report the same
					// change again.
					getInitSelfTradeControl("2");
					// The counter key is instClientID#groupName without innerAccountID, so entries
					// that differ only by inner account reset the same counter.
					QueueService.tmpRiskSelfTradeCount.put(chgidx.getInstClientID()+"#"+chgidx.getGroupName(), 0);
					String key = chgidx.getInstClientID()+"#"+chgidx.getInnerAccountID()+"#"+chgidx.getGroupName();
					prewarnCount.setSelfTradeControlGroupList(chgListDtl);
					tmpSelfTradeControlGroup.put(key, chgidx);
				}
			}
			// Precedence makes this (changes && changed-entry list) || changeCount, so deletions
			// alone re-emit nothing unless entries were also added or changed, or the prewarn
			// count changed with no current group list.
			if ((chgedTables!=null&&chgedTables.size()>=1)&&
					(prewarnCount!=null&&prewarnCount.getSelfTradeControlGroupList()!=null) || changeCount) {
				//缓存保存预警值
				globalCacheService.put("riskstorm.cache.RiskSelfTradePrewarnCount_curr",
						gson.toJson(selfTradePrewarnCount_curr));
				  //重新检查与所有自成交成交回报
				List<RedisInvestorSelfTradeField> redisInvestorTradeList = null;
				String rtnTradeKey=globalCacheService.get("riskstorm.cache.rtnTradeData:");
				if (!StringUtils.isEmpty(rtnTradeKey)) {
					redisInvestorTradeList = GlobalRiskObj.gson.fromJson(rtnTradeKey,
							new TypeToken<Queue<RedisInvestorSelfTradeField>>() {
							}.getType());
				}
				if (redisInvestorTradeList!=null&&redisInvestorTradeList.size() > 0) {
					// Every cached trade return is sent again as (brokerID, investorID, JSON) so
					// self-trades are rechecked against the new parameters.
					for (RedisInvestorSelfTradeField investorTrade : redisInvestorTradeList) {
						collector.emit(new Values(investorTrade.getBrokerID(), investorTrade.getInvestorID(),
								GlobalRiskObj.gson.toJson(new CQdpFtdcFieldEntity(QueueService.tradingday,
										"riskCapitalSelfTrade",
										investorTrade.getBrokerID(), investorTrade.getInvestorID(),
										"default", "default",
										"default", null, null, investorTrade))));
					}
				}
			}
		} catch (Exception e) {
			// Errors are only logged; cache writes and emits done before the failure stay in
			// place.
			logger.error(e);
		}
	}
	
	@Override
	public void saveIceConnectInfo(String currentDatetime,String warnInfo,String cfgAction,String isHandled,String tplID,String saveOrUpdate){
		warnInfo=PsUtil.formatNulltoBlank(warnInfo);
		tplID=PsUtil.formatNulltoBlank(tplID);
		saveOrUpdate=PsUtil.formatNulltoBlank(saveOrUpdate);
		cfgAction=PsUtil.formatNulltoBlank(cfgAction);
		isHandled=PsUtil.formatNulltoBlank(isHandled);
		// Split on a single space: a value with no space leaves both date and time blank, and
		// parts after the second are ignored.
		String[] warnDateAndTime = PsUtil.formatNulltoBlank(currentDatetime).split(" ");
		String wardDate = "";
		String warnTime = "";
		if(warnDateAndTime.length>=2){
			wardDate = warnDateAndTime[0];
			warnTime = warnDateAndTime[1];
		}
		if(saveOrUpdate.equalsIgnoreCase("save")){//保存
			 RiskWarnResult wr = new RiskWarnResult("-", "-", wardDate, warnTime, "-", "-", 
					 												tplID, "ice", warnInfo, "-", isHandled, "-", "-", cfgAction);
			 // Runs before the new row is saved, so it only affects rows already stored.
			 riskWarnResultRepository.changeIceStatus();
			 riskWarnResultRepository.save(wr);
			
		}else{//更新
			 RiskWarnResult wr = new RiskWarnResult("-", "-", wardDate, warnTime, "-", "-", 
						"risk", "risk", warnInfo, "-", "0", "-", "-", "-");
			 riskWarnResultRepository.save(wr);
		}
	}

	@Override
	public List<CapitalAccount> getSubCapitalAccount() {
		Hashtable<String, CapitalAccount> maplist = new Hashtable<String, CapitalAccount>();
		List<Object[]> dtlObjList = riskStormDataRepository.getSubCapitalAccount();
		if (dtlObjList != null) {
			for (int i = 0; i < dtlObjList.size(); i++) {
				String instclientid = "";
				String traderid = "";
				String subaccountid = "";
				String subaccountname = "";
				String fundproductid = "";
				String market = "";
				String currency = "";
				String groupId = "";
				String traders = "";
				
				if (dtlObjList.get(i)[0] != null) {
					instclientid = dtlObjList.get(i)[0].toString();
				}
				if (dtlObjList.get(i)[1] != null) {
					traderid = dtlObjList.get(i)[1].toString();
				}
				if (dtlObjList.get(i)[2] != null) {
					subaccountid = dtlObjList.get(i)[2].toString();
				}
				if (dtlObjList.get(i)[3] != null) {
					subaccountname = dtlObjList.get(i)[3].toString();
				}
				if (dtlObjList.get(i)[4] != null) {
					fundproductid = dtlObjList.get(i)[4].toString();
				}
				if (dtlObjList.get(i)[5] != null) {
					market = dtlObjList.get(i)[5].toString();
				}
				if (dtlObjList.get(i)[6] != null) {
					currency = dtlObjList.get(i)[6].toString();
				}
				if (dtlObjList.get(i)[7] != null) {
					groupId = dtlObjList.get(i)[7].toString();
				}
				if (dtlObjList.get(i)[8] != null) {
					traders = dtlObjList.get(i)[8].toString();
				}
				// Rows are merged per instclientid#subaccountid; the first row supplies the
				// constructor fields and its row index, and the last row's groupId wins.
				CapitalAccount accobj = maplist.get(instclientid + "#" + subaccountid);
				if (accobj == null) {
					accobj = new CapitalAccount(i, instclientid, traderid, subaccountid, subaccountname, fundproductid, currency,
							market + ",");
				} else {
					// Each row adds "market," so rows SH and SZ give "SH,SZ," before the final
					// prefix.
					accobj.setMarket(accobj.getMarket() + market + ",");
				}
				accobj.setAccountGroupID(groupId);
				// Traders build up with a leading comma: rows T1 and T2 give ",T1,T2".
				accobj.setTraders(PsUtil.formatNulltoBlank(accobj.getTraders())+ ","+traders);
				maplist.put(instclientid + "#" + subaccountid, accobj);
			}
		}
		Iterator<String> it_capit = maplist.keySet().iterator();
		while (it_capit.hasNext()) {
			String capitkey = it_capit.next();
			CapitalAccount currCapit = maplist.get(capitkey);
			// The leading comma turns "SH,SZ," into ",SH,SZ,", so each market is bounded by commas
			// on both sides.
			currCapit.setMarket("," + currCapit.getMarket());
		}
		List<CapitalAccount> list = new ArrayList<CapitalAccount>();
		// Order follows Hashtable iteration, not the query's row order.
		list.addAll(maplist.values());
		return list;
	}
	@Inject
	CapitalAccountRepository capitalAccountRepository;	
	public List<CapitalAccount> getCapitalAccountByFund(String brokerID, String fundProductID) {
		List<CapitalAccount> back = new ArrayList<CapitalAccount>();

		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundProductID = PsUtil.formatNulltoBlank(fundProductID);

		// Super riskers see every account of the fund; others only accounts tied to their session
		// userId, blank if none is set.
		if (commService.getIsSuperRisker()) {
			// This repository method takes fundProductID before brokerID, unlike the user-scoped
			// call below.
			List<CapitalAccount> cs = capitalAccountRepository.findAccountByFund(fundProductID, brokerID);
			// A null repository result becomes an empty list, so callers never receive null.
			if (cs != null) {
				back = cs;
			}
		} else {
			String userId = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
			List<CapitalAccount> cs = capitalAccountRepository.findAccByFundIDAndUserID(brokerID, fundProductID, userId);
			if (cs != null) {
				back = cs;
			}
		}
		return back;
	}
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	public List<SubCapitalAccount> getriskAccountByFund(String brokerID, String fundProductID) {
		List<SubCapitalAccount> back = new ArrayList<SubCapitalAccount>();

		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundProductID = PsUtil.formatNulltoBlank(fundProductID);

		if (commService.getIsSuperRisker()) {
			List<SubCapitalAccount> cs = subCapitalAccountRepository.findRiskAccountByFund(brokerID, fundProductID);
			if (cs != null) {
				back = cs;
			}
		} else {
			String userId = PsUtil.formatNulltoBlank((String) session.getAttribute("userId"));
			List<SubCapitalAccount> cs = subCapitalAccountRepository.findRiskAccByFundIDAndUserID(brokerID, fundProductID, userId);
			if (cs != null) {
				back = cs;
			}
		}
		return back;
	}
	
	@Inject
	private RiskWarnResultRepository riskWarnResultRepository;	 
 
 
}
