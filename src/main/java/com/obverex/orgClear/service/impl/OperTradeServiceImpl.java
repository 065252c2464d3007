/*
 * Serves trade-flow queries by resolving a broker (institution client) id, from the request or
 * from the session attribute "instClientID", and passing it with other filters to
 * OperTradeRepository or OperTradeMapper. The returned rows, either Object arrays or column maps,
 * become TmpOperTrade objects or string maps. Several methods enrich rows from shared lookups:
 * broker abbreviations from CommService.getInstClient, sub-account group ids, and a
 * contract-multiplier table merged from three instrument sources. That table gives trade amount as
 * price × multiplier × volume. The session also supplies the user id, and
 * CommService.getIsSuperRisker decides whether the user-limited query variants run.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperTrade;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.mapper.OperTradeMapper;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperTradeRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperTradeService;
import com.obverex.orgClear.tmp.TmpOperTrade;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Registered under the name operTradeService; besides the injected collaborators and the session
 * it keeps no state, so each call rebuilds its own lookup maps.
 */
@Named("operTradeService")
public class OperTradeServiceImpl implements OperTradeService {
	/**
	 * Source of native-query rows, which are Object arrays with a fixed column order, and of
	 * ready-made TmpOperTrade lists for the detail and sub-account queries.
	 */
	@Inject
	OperTradeRepository operTradeRepository;
	
	/**
	 * Read for two attributes: "instClientID", the default broker when the caller gives none, and
	 * "userId", which limits the non-super-risker queries in findAllTraderDetail and
	 * fidTradeDetail4RiskCS.
	 */
	private FrameworkSession session;
	
	/**
	 * Paged variant used only by findAllByQueryInMapper; it returns rows as maps keyed by column
	 * alias.
	 */
	@Inject
	OperTradeMapper operTradeMapper;
	@Inject
	private CommService commService;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	/**
	 * Supplies two of the three multiplier sources, backup instrument rows and Instrument rows,
	 * which are merged first.
	 */
	@Inject
	private OperInstrumentBackUpRepository operInstrumentBackUpRepository;
	/**
	 * Supplies the third multiplier source; its entries are merged last, so they override the
	 * other two for the same exchange#instrument key.
	 */
	@Inject		 
	private RiskStormDataRepository riskStormDataRepository;

	/**
	 * Returns one TmpOperTrade per row of findCapitalInfosByQuery, in repository order, or an
	 * empty list when no rows come back. Columns 9, 10 and 14 are parsed as BigDecimal volume,
	 * price and fee; the other 16 columns are copied as strings, and a null cell stays null.
	 */
	@Override
	public List<TmpOperTrade> findByQuery(OperTrade operTrade) {

		String instClientID = null;

		// An explicit brokerage firm id wins over the session broker; only a null value, not a
		// blank one, triggers the fallback here.
		if (operTrade.getBrokerageFirmID() != null) {
			instClientID = operTrade.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}

		// Each filter passes through PsUtil.convertToNull first, so the repository receives the
		// converted form of investor, instrument and broker.
		List<Object[]> tmp = operTradeRepository.findCapitalInfosByQuery(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		List<TmpOperTrade> result = new ArrayList<>();

		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				TmpOperTrade entity = new TmpOperTrade(toString(objs[0]), // tradeTime
						toString(objs[1]), // tradeID
						toString(objs[2]), // investorID
						toString(objs[3]), // accountName
						toString(objs[4]), // exchID
						toString(objs[5]), // instrumentID
						toString(objs[6]), // direction
						toString(objs[7]), // offsetFlag
						toString(objs[8]), // hedgeFlag
						new BigDecimal(toString(objs[9])), // tradeVolume
						new BigDecimal(toString(objs[10])), // tradeprice
						toString(objs[11]), // orderSysID
						toString(objs[12]), // placeSeat
						toString(objs[13]), // tradeType
						new BigDecimal(toString(objs[14])), // usedfee
						toString(objs[15]), // brokerid
						toString(objs[16]), // userId
						toString(objs[17]), // investManager
						toString(objs[18]));// tradeUser
				result.add(entity);
			}
		}

		return result;
	}
	
	
	/**
	 * Runs the same query and the same row mapping as findByQuery, so both give the same list for
	 * the same input.
	 */
	@Override
	public List<TmpOperTrade> findAllCapitalByQuery(OperTrade operTrade) {

		String instClientID = null;

		if (operTrade.getBrokerageFirmID() != null) {
			instClientID = operTrade.getBrokerageFirmID();
		} else {
			instClientID = (String) session.getAttribute("instClientID");
		}

		List<Object[]> tmp = operTradeRepository.findCapitalInfosByQuery(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		List<TmpOperTrade> result = new ArrayList<>();

		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				TmpOperTrade entity = new TmpOperTrade(toString(objs[0]), // tradeTime
						toString(objs[1]), // tradeID
						toString(objs[2]), // investorID
						toString(objs[3]), // accountName
						toString(objs[4]), // exchID
						toString(objs[5]), // instrumentID
						toString(objs[6]), // direction
						toString(objs[7]), // offsetFlag
						toString(objs[8]), // hedgeFlag
						new BigDecimal(toString(objs[9])), // tradeVolume
						new BigDecimal(toString(objs[10])), // tradePrice
						toString(objs[11]), // orderSysID
						toString(objs[12]), // placeSeat
						toString(objs[13]), // tradeType
						new BigDecimal(toString(objs[14])), // usedfee
						toString(objs[15]), // brokerid
						toString(objs[16]), // userId
						toString(objs[17]), // investManager
						toString(objs[18]));// tradeUser
				result.add(entity);
			}
		}

		return result;
	}

	/**
	 * The repository already returns TmpOperTrade objects, so no row mapping happens; the resolved
	 * broker id is passed as is, without PsUtil.convertToNull.
	 */
	@Override
	public List<TmpOperTrade> findAllTraderByQuery(OperTrade operTrade) {
		String instClientID = null;

		if (operTrade.getBrokerageFirmID() != null)
			instClientID = operTrade.getBrokerageFirmID();
		else
			instClientID = (String) session.getAttribute("instClientID");

		return operTradeRepository.findAllTraderByQuery(PsUtil.convertToNull(PsUtil.convertToNull(operTrade.getInstrumentID())), instClientID);
	}

	@Override
	public List<TmpOperTrade> findOperTradeBySubQuery(OperTrade operTrade) {
		String instClientID = null;

		if (operTrade.getBrokerageFirmID() != null)
			instClientID = operTrade.getBrokerageFirmID();
		else
			instClientID = (String) session.getAttribute("instClientID");

		// Adds the account id as a further filter; the fifth argument is always null.
		return operTradeRepository.findOperTradeBySubQuery(PsUtil.convertToNull(operTrade.getAccountID()), PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID), null);
	}

	/**
	 * Returns null, not an empty list, when none of the three query cases applies. instClientID is
	 * used as given and is never defaulted from the session.
	 */
	@Override
	public List<TmpOperTrade> findAllCapitalByQueryByAccountIdOrGroupId(String investorId, String groupId, String accflag, String instClientID) {
		List<TmpOperTrade> list = new ArrayList<TmpOperTrade>();
		// Precedence: a non-blank investorId with accflag "1" reads sub-account capital, with "2"
		// reads account capital; otherwise a non-blank groupId reads the group. Example:
		// investorId "A", accflag "3" and groupId "G" fall through to the group query.
		if (!PsUtil.isNullOrBlank(investorId) && "1".equalsIgnoreCase(accflag))
			list = operTradeRepository.findAllCapitalByQueryByAccountIdOfSub(instClientID, investorId);
		else if (!PsUtil.isNullOrBlank(investorId) && "2".equalsIgnoreCase(accflag))
			list = operTradeRepository.findAllCapitalByQueryByAccountId(instClientID, investorId, null);
		else if (!PsUtil.isNullOrBlank(groupId))
			list = operTradeRepository.findAllCapitalByQueryByAccountGroupId(instClientID, groupId);
		else
			list = null;

		// Sets the broker's abbreviated name on each row whose broker id is in the table; rows
		// with an unknown broker keep their instClientName unchanged.
		Hashtable<String, InstClient> InstClientTabs = commService.getInstClient();
		if (list != null) {
			for (TmpOperTrade obj : list) {
				if (InstClientTabs.containsKey(obj.getBrokerid())) {
					obj.setInstClientName(InstClientTabs.get(obj.getBrokerid()).getInstClientAbbrName());
				}
			}
		}

		return list;
	}

	/**
	 * Paged search. searchType "1" reads capital trade info and any other value reads trade info;
	 * the mapper itself receives the pageable and the sort settings orderType and orderWay. The
	 * mapped rows are then wrapped with the same pageable by FrameworkPage.getFrameworkPage.
	 */
	@Override
	public FrameworkPage<TmpOperTrade> findAllByQueryInMapper(TmpOperTrade operTrade, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
		String instClientID = null;

		// Here the broker comes from getBrokerid, and the session broker is used whenever
		// PsUtil.convertToNull gives null for it.
		if (PsUtil.convertToNull(operTrade.getBrokerid()) != null)
			instClientID = operTrade.getBrokerid();
		else
			instClientID = (String) session.getAttribute("instClientID");

		List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
		// searchType must be set, because equals is called on it directly.
		if (operTrade.getSearchType().equals("1"))
			tmp = operTradeMapper.findCapitalInfosByQuery(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		else
			tmp = operTradeMapper.findTradeInfosByQuery(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
		List<TmpOperTrade> result = new ArrayList<>();

		if (tmp != null && tmp.size() > 0) {
			for (Map<String, Object> objs : tmp) {
				// Map keys must match the mapper's column aliases exactly, mostly lower case but
				// "accountName" and "instClientName" in mixed case. tradeType is always blank, and
				// the broker slot receives the client name rather than the id.
				TmpOperTrade entity = new TmpOperTrade(toString(objs.get("tradetime")), // tradeTime
						toString(objs.get("tradeid")), // tradeID
						toString(objs.get("investorid")), // investorID
						toString(objs.get("accountName")), // accountName
						toString(objs.get("exchangeid")), // exchID
						toString(objs.get("instrumentid")), // instrumentID
						toString(objs.get("direction")), // direction
						toString(objs.get("offsetflag")), // offsetFlag
						toString(objs.get("hedgeflag")), // hedgeFlag
						new BigDecimal(toString(toString(objs.get("tradevolume")))), // tradeVolume
						new BigDecimal(toString(toString(objs.get("tradeprice")))), // tradeprice
						toString(toString(objs.get("ordersysid"))), // orderSysID
						toString(objs.get("seatid")), // placeSeat
						"", // tradeType
						new BigDecimal(toString(objs.get("usedfee"))), // usedfee
						toString(objs.get("instClientName")), // brokerid
						toString(objs.get("userid")), // userId
						toString(toString(objs.get("invest_manager"))), // investManager
						toString(objs.get("trade_user")));// tradeUser

				result.add(entity);
			}
		}

		return FrameworkPage.getFrameworkPage(frameworkPageable, result);
	}

	/**
	 * Null-preserving conversion used by every row mapper: a null cell stays null instead of
	 * becoming the text "null".
	 */
	private String toString(Object o) {
		if (o == null) {
			return null;
		}
		return o.toString();
	}
	
	/**
	 * Builds an export list of the same 19-column rows as findByQuery, from findTradeInfoByCap
	 * when searchType is "1" or from findTradeInfoBySubCap otherwise, and appends one totals row.
	 * The totals row is added even when nothing matches, and then holds zeros.
	 */
	@Override
	public List<TmpOperTrade> exportExcelOT(TmpOperTrade operTrade) {

		String instClientID = null;

		if (PsUtil.convertToNull(operTrade.getBrokerid()) != null)
			instClientID = operTrade.getBrokerid();
		else
			instClientID = (String) session.getAttribute("instClientID");

		List<Object[]> tmp = new ArrayList<Object[]>();
		if (operTrade.getSearchType().equals("1")) {
			tmp = operTradeRepository.findTradeInfoByCap(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		} else {
			tmp = operTradeRepository.findTradeInfoBySubCap(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(instClientID));
		}

		List<TmpOperTrade> result = new ArrayList<>();
		// Running totals for volume, price and fee. Each addition is rescaled to three places with
		// rounding mode 4, which is BigDecimal.ROUND_HALF_UP.
		BigDecimal tradeVolume = new BigDecimal("0");
		BigDecimal tradePrice = new BigDecimal("0");
		BigDecimal fee = new BigDecimal("0");

		if (tmp != null && tmp.size() > 0) {
			for (Object[] objs : tmp) {
				// Example: volumes 1.2345 then 2 give 1.235 after the first row (half up) and
				// 3.235 after the second. These lines read the cells with toString directly, so
				// volume, price and fee cells must be non-null.
				tradeVolume = tradeVolume.add(new BigDecimal(objs[9].toString())).setScale(3, 4);
				tradePrice = tradePrice.add(new BigDecimal(objs[10].toString())).setScale(3, 4);
				fee = fee.add(new BigDecimal(objs[14].toString())).setScale(3, 4);

				// Column 13 is not read for export rows; tradeType is left blank.
				TmpOperTrade entity = new TmpOperTrade(toString(objs[0]), // tradeTime
						toString(objs[1]), // tradeID
						toString(objs[2]), // investorID
						toString(objs[3]), // accountName
						toString(objs[4]), // exchID
						toString(objs[5]), // instrumentID
						toString(objs[6]), // direction
						toString(objs[7]), // offsetFlag
						toString(objs[8]), // hedgeFlag
						new BigDecimal(toString(objs[9])), // tradeVolume
						new BigDecimal(toString(objs[10])), // tradeprice
						toString(objs[11]), // orderSysID
						toString(objs[12]), // placeSeat
						"", // tradeType
						new BigDecimal(toString(objs[14])), // usedfee
						toString(objs[15]), // brokerid
						toString(objs[16]), // userId
						toString(objs[17]), // investManager
						toString(objs[18]));// tradeUser
				result.add(entity);
			}
		}

		// Totals row: the label goes in the trade-time slot, "--" fills every other text slot, and
		// the three sums fill volume, price and fee.
		TmpOperTrade temps = new TmpOperTrade("合计", "--", "--", "--", "--", "--", "--", "--", "--", tradeVolume, tradePrice, "--", "--", "--", fee, "--", "--", "--", "--");
		result.add(temps);

		return result;
	}
  
	/**
	 * Joins the sub-account and investor trade-detail queries into one list and enriches every row
	 * with broker name, sub-account group id and trade amount.
	 */
	public List<TmpOperTrade> findAllTraderDetail(){
		List<TmpOperTrade> backList = new ArrayList<TmpOperTrade>();
		List<TmpOperTrade> list1 = new ArrayList<TmpOperTrade>();
		List<TmpOperTrade> list2 = new ArrayList<TmpOperTrade>();
		Map<String,BigDecimal> instMap = new Hashtable<String,BigDecimal>();     //品种对应的合约乘数
		// The three multiplier sources are merged in this order. For one exchange#instrument key,
		// an OperInstrument value overrides an Instrument value, which overrides a backup value;
		// entries with a null multiplier are skipped and never clear an earlier one.
		List<OperInstrumentBackUp> backInsts = operInstrumentBackUpRepository.getOperInstrumentBackUp();
		List<Instrument> insts = operInstrumentBackUpRepository.getInstrument();
		List<OperInstrument> operInsts = (List)riskStormDataRepository.getInstrument();
		if(backInsts!=null){
			for(OperInstrumentBackUp obj:backInsts){
				if(obj.getVolumeMultiple()==null){
					continue;
				}
				// The key is exchange id, "#", instrument id, for example "EX#IN1". Trade rows
				// must build the identical form to find their multiplier.
				String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = obj.getVolumeMultiple();
				instMap.put(key, volumeMultiple);
			}
		}
		if(insts!=null){
			for(Instrument obj:insts){
				if(obj.getVolumeMultiple()==null){
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
				// Instrument multipliers go through longValue, so any fractional part is dropped:
				// 2.5 becomes 2.
				BigDecimal volumeMultiple = new BigDecimal(obj.getVolumeMultiple().longValue());
				instMap.put(key, volumeMultiple);
			}
		}
		if(operInsts!=null){
			for(OperInstrument obj:operInsts){
				if(obj.getVolumeMultiple()==null){
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal volumeMultiple = obj.getVolumeMultiple();
				instMap.put(key, volumeMultiple);
			}
		}
		List<SubCapitalAccount> subs = subCapitalAccountRepository.findAllData();
		Map<String,String> subsMap = new Hashtable<String,String>();
		if(subs!=null){
			for(SubCapitalAccount sub:subs){
				// Keyed broker id, "_", sub-account id, matching the broker_investor key built for
				// each trade row below. A later duplicate key overwrites an earlier one.
				String key = PsUtil.formatNulltoBlank(sub.getInstClientID())+"_"+PsUtil.formatNulltoBlank(sub.getSubAccountID());
				String value = PsUtil.formatNulltoBlank(sub.getSubAccountGroupID());
				subsMap.put(key, value);
			}
		}
		// A super risker gets the _cjfky variants, which take no broker or user filter; everyone
		// else gets rows limited to the session broker and user.
		if(this.commService.getIsSuperRisker()){
			list1 = operTradeRepository.findAllTraderDetail4Sub_cjfky();
			list2 = operTradeRepository.findAllTraderDetail4Investor_cjfky();
		}else{
			String userID = (String)session.getAttribute("userId");
			String brokerID = (String)session.getAttribute("instClientID");
			list1 = operTradeRepository.findAllTraderDetail4Sub(brokerID,userID);
			list2 = operTradeRepository.findAllTraderDetail4Investor(brokerID,userID);
		}
		
		// Sub-account rows come first, then investor rows; a null result from either query is
		// skipped.
		if(list1!=null) backList.addAll(list1);
		if(list2!=null) backList.addAll(list2);
		
		Hashtable<String, InstClient> InstClientTabs = commService.getInstClient();
		if (backList != null) {
			for (TmpOperTrade obj : backList) {
				if (InstClientTabs.containsKey(obj.getBrokerid())) {
					obj.setInstClientName(InstClientTabs.get(obj.getBrokerid()).getInstClientAbbrName());
				}

				// A trade whose broker_investor pair has no sub-account entry gets an empty group
				// id, not null.
				String key = PsUtil.formatNulltoBlank(obj.getBrokerid())+"_"+PsUtil.formatNulltoBlank(obj.getInvestorID());
				String groupID = subsMap.get(key)==null?"":subsMap.get(key);
				obj.setGroupID(groupID);
				
				// A null price or volume counts as zero, and an exchange#instrument with no
				// multiplier entry uses zero. Example: price 3500, multiplier 10, volume 2 gives
				// 70000; with no entry it gives 0.
				BigDecimal tradePrice = obj.getTradePrice() == null?BigDecimal.ZERO:obj.getTradePrice();
				BigDecimal tradeVolume = obj.getTradeVolume() == null?BigDecimal.ZERO:obj.getTradeVolume();
				String keyTmp = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal instMup = instMap.get(keyTmp) == null ?BigDecimal.ZERO:instMap.get(keyTmp);
				BigDecimal tradeamnt = tradePrice.multiply(instMup).multiply(tradeVolume);
				obj.setTradeamnt(tradeamnt);
			}
		}
		
		return backList;
	}


	
	
		/**
		 * Returns trade rows as string maps for the risk level in map. "0" uses
		 * findPosition4Broker, and "1" flattens group trades per group and returns early. "2" and
		 * "4" use the sub or account queries, with the user-limited _fky variants unless the
		 * caller is a super risker. Any other level returns an empty list.
		 */
		public List<Map<String,String>> fidTradeDetail4RiskCS(Map<String,String> map){
			String riskLevel = PsUtil.formatNulltoBlank(map.get("riskLevel"));
			String riskObj = PsUtil.formatNulltoBlank(map.get("riskObj")); 
			String brokerID = null;
			String riskObjID = null;
			//获取经纪公司与风险对象ID
			if(riskObj.equals("")){
				brokerID = PsUtil.convertToNull((String)session.getAttribute("instClientID"));
			}else{
				// Only the first two "#" parts are read, so "B01#G7" gives broker B01 and risk
				// object G7. An empty riskObj instead uses the session broker and leaves riskObjID
				// null.
				String[] strs = riskObj.split("#");
				brokerID =PsUtil.formatNulltoBlank( strs[0]);
				riskObjID = PsUtil.formatNulltoBlank(strs[1]);
			}
			
			//获取分组ID对应的分组名称
			List<SubAccountGroup> groups = operTradeRepository.findGroup();
			// Group names keyed broker#groupID; levels 1, 2 and 4 use them to turn group ids into
			// names.
			Map<String,String> groupsMap = new Hashtable<String,String>();
			if(groups!=null){
				for(SubAccountGroup group:groups){
					String key = PsUtil.formatNulltoBlank(group.getInstClientID())+"#"+PsUtil.formatNulltoBlank(group.getSubAccountGroupID());
					String value = PsUtil.formatNulltoBlank(group.getSubAccountGroupName());
					groupsMap.put(key, value);
				}
			}
			
			
			
			
			Map<String,BigDecimal> instMap = new Hashtable<String,BigDecimal>();     //品种对应的合约乘数
			// Same three-source multiplier merge as in findAllTraderDetail, with the same override
			// order and the same exchange#instrument key.
			List<OperInstrumentBackUp> backInsts = operInstrumentBackUpRepository.getOperInstrumentBackUp();
			List<Instrument> insts = operInstrumentBackUpRepository.getInstrument();
			List<OperInstrument> operInsts = (List)riskStormDataRepository.getInstrument();
			if(backInsts!=null){
				for(OperInstrumentBackUp obj:backInsts){
					if(obj.getVolumeMultiple()==null){
						continue;
					}
					String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
					BigDecimal volumeMultiple = obj.getVolumeMultiple();
					instMap.put(key, volumeMultiple);
				}
			}
			if(insts!=null){
				for(Instrument obj:insts){
					if(obj.getVolumeMultiple()==null){
						continue;
					}
					String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
					BigDecimal volumeMultiple = new BigDecimal(obj.getVolumeMultiple().longValue());
					instMap.put(key, volumeMultiple);
				}
			}
			if(operInsts!=null){
				for(OperInstrument obj:operInsts){
					if(obj.getVolumeMultiple()==null){
						continue;
					}
					String key = PsUtil.formatNulltoBlank(obj.getExchID())+"#"+PsUtil.formatNulltoBlank(obj.getInstrumentID());
					BigDecimal volumeMultiple = obj.getVolumeMultiple();
					instMap.put(key, volumeMultiple);
				}
			}
			
			
			List<Object[]> datas = null;
			// Level "0" only loads rows here; the shared loop at the end shapes them, and it
			// applies no group filter.
			if(riskLevel.equals("0")){
				datas = operTradeRepository.findPosition4Broker(brokerID);
			}
			if(riskLevel.equals("1")){
				List<Map<String, String>> back = new ArrayList<Map<String,String>>();
				// Column layout shared with the other position queries: 0 broker id, 1 broker
				// name, 2 exchange, 3 instrument, 4 direction, 5 offset, 6 hedge, 7 order sys id,
				// 8 trade id, 9 trading day, 10 trade time, 11 group ids, 12 investor id, 13
				// investor name, 14 price, 15 volume.
				List<Object[]> groupPos = operTradeRepository.findPosition4Groups(brokerID);
				Map<String,List<Map<String, String>>> backMap = new Hashtable<String,List<Map<String, String>>>();
				
				if(groupPos!=null){
					for(int i=0;i<groupPos.size();i++){
						String brokerId = PsUtil.formatNulltoBlank((String)groupPos.get(i)[0]);
						String brokerName = PsUtil.formatNulltoBlank((String)groupPos.get(i)[1]);
						String groupID = PsUtil.formatNulltoBlank((String)groupPos.get(i)[11]);
						String investorID = PsUtil.formatNulltoBlank((String)groupPos.get(i)[12]);
						String investorName = PsUtil.formatNulltoBlank((String)groupPos.get(i)[13]);
						String exchID = PsUtil.formatNulltoBlank((String)groupPos.get(i)[2]);
						String instrumentID = PsUtil.formatNulltoBlank((String)groupPos.get(i)[3]);
						String direction = PsUtil.formatNulltoBlank((String)groupPos.get(i)[4]);
						String offsetFlag = PsUtil.formatNulltoBlank((String)groupPos.get(i)[5]);
						String hedgeFlag = PsUtil.formatNulltoBlank((String)groupPos.get(i)[6]);
						String orderSysID = PsUtil.formatNulltoBlank((String)groupPos.get(i)[7]);
						String tradeID = PsUtil.formatNulltoBlank((String)groupPos.get(i)[8]);
						String tradingDay = PsUtil.formatNulltoBlank((String)groupPos.get(i)[9]);
						String tradeTime = PsUtil.formatNulltoBlank((String)groupPos.get(i)[10]);
						BigDecimal tradePrice = groupPos.get(i)[14]==null?BigDecimal.ZERO:new BigDecimal(PsUtil.formatNulltoBlank(groupPos.get(i)[14].toString()));
						// Volume is parsed as a double and then cast, so "5.0" becomes 5 and "2.7"
						// becomes 2; a null cell counts as 0.
						Integer tradeVolume = groupPos.get(i)[15]==null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(groupPos.get(i)[15].toString()));
						BigDecimal instMup = instMap.get(exchID+"#"+instrumentID) == null ?BigDecimal.ZERO:instMap.get(exchID+"#"+instrumentID);
						BigDecimal tradeamnt = tradePrice.multiply(instMup).multiply(new BigDecimal(tradeVolume));
						
						//将组的成交流水记录，复制平放到组内账户的成交流水中展示
						if(!groupID.equals("")){
							String[] groupIds = groupID.split(",");
							for(int t=0;t<groupIds.length;t++){
								String key = groupIds[t]; //分组ID
								List<Map<String, String>> tmps = backMap.get(key)==null?new ArrayList<Map<String, String>>():backMap.get(key);
								Map<String, String> tmpMap = new Hashtable<String,String>();
								tmpMap.put("brokerId",brokerId);
								tmpMap.put("brokerName",brokerName);
								tmpMap.put("groupID",groupIds[t]);
								tmpMap.put("groupName",PsUtil.formatNulltoBlank(groupsMap.get(brokerId+"#"+groupIds[t])));
								tmpMap.put("investorID",investorID);
								tmpMap.put("investorName",investorName);
								tmpMap.put("exchID",exchID);
								tmpMap.put("instrumentID",instrumentID);
								tmpMap.put("direction",direction);
								tmpMap.put("hedgeFlag",hedgeFlag);
								tmpMap.put("offsetFlag",offsetFlag);
								tmpMap.put("orderSysID",orderSysID);
								tmpMap.put("tradeID",tradeID);
								tmpMap.put("tradingDay",tradingDay);
								tmpMap.put("tradeTime",tradeTime);
								// Price and amount are rounded half up to two places for display;
								// volume is the truncated integer.
								tmpMap.put("tradePrice",tradePrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
								tmpMap.put("tradeVolume",tradeVolume.toString());
								tmpMap.put("tradeamnt",tradeamnt.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
								tmps.add(tmpMap);
								backMap.put(key,tmps);
							}
						}
					}
				}
				// backMap is a Hashtable, so the groups' lists come out in no defined order,
				// though each list keeps its rows in query order. riskObjID is matched against the
				// group key alone, not against the broker.
				for (Map.Entry<String, List<Map<String, String>>> entry : backMap.entrySet()) {
					//若前端选择的是组号，则只从Map中获取对应的组号交易记录；若为选择组号，则获取全部交易记录
					if(PsUtil.isNullOrBlank(riskObjID)&&entry.getValue()!=null){
						back.addAll(entry.getValue());
					}else if(!PsUtil.isNullOrBlank(riskObjID)&&entry.getValue()!=null){
						String ggid = entry.getKey();
						if(riskObjID.equals(ggid)){
							back.addAll(entry.getValue());
						}
					}
				}
				return back;
			}
			// For a level other than 0, 2 or 4, datas stays null and the method returns an empty
			// list.
			if(this.commService.getIsSuperRisker()){
				if(riskLevel.equals("2")){
					datas = operTradeRepository.findPosition4Sub(brokerID,riskObjID);
				}
				if(riskLevel.equals("4")){
					datas = operTradeRepository.findPosition4Acc(brokerID,riskObjID);
				}
			}else{
				String userID = (String)session.getAttribute("userId");
				if(riskLevel.equals("2")){
					datas = operTradeRepository.findPosition4Sub_fky(brokerID,riskObjID,userID);
				}
				if(riskLevel.equals("4")){
					datas = operTradeRepository.findPosition4Acc_fky(brokerID,riskObjID,userID);
				}
			}
			List<Map<String,String>> back = new ArrayList<Map<String,String>>();
			if(datas!=null){
				for(int i=0;i<datas.size();i++){
					String brokerId = PsUtil.formatNulltoBlank((String)datas.get(i)[0]);
					String brokerName = PsUtil.formatNulltoBlank((String)datas.get(i)[1]);
					// Hyphens are removed before splitting, so "G-1,G2" becomes "G1,G2". That
					// stripped form is both looked up in groupsMap and returned as groupID.
					String groupID = PsUtil.formatNulltoBlank((String)datas.get(i)[11]).replaceAll("-", "");
					String investorID = PsUtil.formatNulltoBlank((String)datas.get(i)[12]);
					String investorName = PsUtil.formatNulltoBlank((String)datas.get(i)[13]);
					String exchID = PsUtil.formatNulltoBlank((String)datas.get(i)[2]);
					String instrumentID = PsUtil.formatNulltoBlank((String)datas.get(i)[3]);
					String direction = PsUtil.formatNulltoBlank((String)datas.get(i)[4]);
					String offsetFlag = PsUtil.formatNulltoBlank((String)datas.get(i)[5]);
					String hedgeFlag = PsUtil.formatNulltoBlank((String)datas.get(i)[6]);
					String orderSysID = PsUtil.formatNulltoBlank((String)datas.get(i)[7]);
					String tradeID = PsUtil.formatNulltoBlank((String)datas.get(i)[8]);
					String tradingDay = PsUtil.formatNulltoBlank((String)datas.get(i)[9]);
					String tradeTime = PsUtil.formatNulltoBlank((String)datas.get(i)[10]);
					BigDecimal tradePrice = datas.get(i)[14]==null?BigDecimal.ZERO:new BigDecimal(PsUtil.formatNulltoBlank(datas.get(i)[14].toString()));
					Integer tradeVolume = datas.get(i)[15]==null?0:(int)Double.parseDouble(PsUtil.formatNulltoBlank(datas.get(i)[15].toString()));
					BigDecimal instMup = instMap.get(exchID+"#"+instrumentID) == null ?BigDecimal.ZERO:instMap.get(exchID+"#"+instrumentID);
					BigDecimal tradeamnt = tradePrice.multiply(instMup).multiply(new BigDecimal(tradeVolume));
					String[] groupIds = groupID.split(",");
					
					String groupName = ""; //分组名称
					// Names are joined with commas in id order, and an unnamed id adds an empty
					// part. With G1 named "Alpha" and G9 unknown, ids G1,G9 give "Alpha,". Because
					// the test is for an empty running name, G1 unknown and G9 named "Beta" give
					// "Beta", not ",Beta".
					for(int t=0;t<groupIds.length;t++){
						if(groupName.equals("")){
							groupName = PsUtil.formatNulltoBlank(groupsMap.get(brokerId+"#"+groupIds[t]));
						}else{
							groupName = groupName+","+PsUtil.formatNulltoBlank(groupsMap.get(brokerId+"#"+groupIds[t]));
						}
					}
					
					Map<String, String> tmpMap = new Hashtable<String,String>();
					tmpMap.put("brokerId",brokerId);
					tmpMap.put("brokerName",brokerName);
					tmpMap.put("groupID",groupID);
					tmpMap.put("groupName",groupName);
					tmpMap.put("investorID",investorID);
					tmpMap.put("investorName",investorName);
					tmpMap.put("exchID",exchID);
					tmpMap.put("instrumentID",instrumentID);
					tmpMap.put("direction",direction);
					tmpMap.put("hedgeFlag",hedgeFlag);
					tmpMap.put("offsetFlag",offsetFlag);
					tmpMap.put("orderSysID",orderSysID);
					tmpMap.put("tradeID",tradeID);
					tmpMap.put("tradingDay",tradingDay);
					tmpMap.put("tradeTime",tradeTime);
					// Formatted as in level 1: price and amount are rounded half up to two places,
					// and volume is the truncated integer.
					tmpMap.put("tradePrice",tradePrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
					tmpMap.put("tradeVolume",tradeVolume.toString());
					tmpMap.put("tradeamnt",tradeamnt.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
					back.add(tmpMap);
				}
			}
			return back;
		}

}
