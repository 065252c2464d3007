/*
 * Maintains per-risk-account stock trading-variety restrictions: an index row holding buy/sell
 * status, plus detail rows that combine variety sorts through union (""), intersection ("且") or
 * exclusion ("排除") flags. Save, update and delete each write the index and its details, record an
 * operation log through riskOperLogService, and then call tradingRightRTE to recompute the
 * account's trading rights. tradingRightRTE merges future and stock rights into one key-to-right
 * map and expands exchange-level entries to products with known instruments. It then diffs that
 * map against the stored rights and sends insert, update or delete commands through
 * tbCommandService. Separately, tieldAllFutureGroup2ContractList groups every detail by pID, the
 * index ID held as a string, and expands each group into saved contract rows.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetContract;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetIndex;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetContractRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetIndexRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.FutureVarietiesRestrictionService;
import com.obverex.orgClear.service.InvestorTradingRightRTEService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskAccountFutureVarietySetService;
import com.obverex.orgClear.service.RiskAccountStockVarietySetService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpFutureVarietiesRestrictionDetail;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;
import com.obverex.orgClear.tmp.TmpStockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.tmp.TmpStockVarietySet;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named("riskAccountStockVarietySetService")
public class RiskAccountStockVarietySetServiceImpl implements RiskAccountStockVarietySetService{
    /**
     * Source of the instClientID attribute that findRiskAccountSetByBrokerIDAndRiskAccount uses to
     * scope its index query.
     */
    private FrameworkSession session;

	@Inject
	OperLogService operLogService;
	@Inject
	private RiskAccountStockVarietySetDetailRepository riskAccountStockVarietySetDetailRepository;
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	TbCommandService tbCommandService;
	@Inject
	private RiskAccountStockVarietySetIndexRepository riskAccountStockVarietySetIndexRepository;
	@Inject
	private RiskAccountStockVarietySetContractRepository riskAccountStockVarietySetContractRepository;
	@Inject
	RiskOperLogService riskOperLogService;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	EntityManager manager;
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;

	@Inject
	OperInstrumentRepository operInstrumentRepository;

	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;

	@Inject
	RiskStromDataService riskStromDataService;

	@Inject
	InvestorTradingRightRTEService investorTradingRightRTEService;

	@Inject
	FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;

	@Inject
	FutureVarietiesRestrictionService futureVarietiesRestrictionService;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;

	@Inject
	InstClientRepository instClientRepository;

	@Inject
	RiskAccountFutureVarietySetService riskAccountFutureVarietySetService;


	@Inject
	ProductRepository productRepository;

	@Inject
	OperInstrumentBackUpRepository operInstrumentBackUpRepository;

	private final Log logger = LogFactory.getLog(getClass());

    /**
     * Creates a restriction from the form. When findTrader finds no sub-account for the risk
     * account and broker, it returns false before writing anything. Otherwise it saves the index
     * and one detail per form row, logs the insert, and refreshes trading rights. Any exception is
     * logged and reported as false.
     */
    public boolean saveRiskAccountStockVarietySet(TmpStockVarietySet tmpStockVarietySet){
        try{
			String operateDate = DateUtils.currentDate();
			String operateTime = DateUtils.currentTime();

            RiskAccountStockVarietySetIndex riskFutureIndex = new RiskAccountStockVarietySetIndex();
			String instClientID = tmpStockVarietySet.getBrokerID();
			String riskAccount = tmpStockVarietySet.getRiskAccount();
			SubCapitalAccount subAccount = subCapitalAccountRepository.findTrader(riskAccount,instClientID);
			if(subAccount == null){
				return false;
			}
			riskFutureIndex.setRiskAccount(riskAccount);
			riskFutureIndex.setRiskAccountName(subAccount.getSubAccountName());
			riskFutureIndex.setBrokerID(instClientID);
            riskFutureIndex.setBuy(changeStatus(tmpStockVarietySet.getBuy()));
            riskFutureIndex.setSell(changeStatus(tmpStockVarietySet.getSell()));
			riskFutureIndex.setOperateDate(operateDate);
			riskFutureIndex.setOperateTime(operateTime);
			// The saved entity is used from here on because its generated ID, turned into a
			// string, becomes the pID of every detail row.
			RiskAccountStockVarietySetIndex riskFutureIndex_back = riskAccountStockVarietySetIndexRepository.save(riskFutureIndex);

			List<TmpStockTradingVarietiesRestrictionDetail> stockLists = tmpStockVarietySet.getStockSetLists();
			// capitalType builds a readable summary for the operation log; for example, rows
			// ("-1",A), ("0",B), ("1",C) give "A且B排除C".
			String capitalType = "";
			for(TmpStockTradingVarietiesRestrictionDetail tmp:stockLists){
				RiskAccountStockVarietySetDetail riskAccountDetail = new RiskAccountStockVarietySetDetail();

				riskAccountDetail.setExchangeID(tmp.getExchangeID());
				// Raw codes "0", "1" and "-1" are stored as "且", "排除" and ""; the contract
				// expansion and the update/delete summaries read this stored text, not the codes.
				String typeFlagDesc = changeDESC(tmp.getTypeFlag());
				riskAccountDetail.setTypeFlag(typeFlagDesc);
				riskAccountDetail.setTypeName(tmp.getSortNames());
				riskAccountDetail.setpID(riskFutureIndex_back.getId()+"");
				riskAccountDetail.setMasterID(tmp.getMasterID());
				riskAccountDetail.setSortTypeID(tmp.getSortTypeID());

				riskAccountStockVarietySetDetailRepository.save(riskAccountDetail);
				// A code outside these three adds nothing to the summary, although its detail row
				// has already been saved above.
				if(tmp.getTypeFlag().equals("0")){
					capitalType = capitalType + "且"+tmp.getSortNames();
				}
				if(tmp.getTypeFlag().equals("1")){
					capitalType = capitalType +"排除"+tmp.getSortNames();
				}
				if(tmp.getTypeFlag().equals("-1")){
					capitalType = capitalType + tmp.getSortNames();
				}
			}
			// The summary is set after saving so the log entry carries it; this method does not
			// pass it back through the repository.
			riskFutureIndex_back.setTypeName(capitalType);
			riskOperLogService.addCompareLog(instClientID, riskFutureIndex_back.getRiskAccount(), riskFutureIndex_back, OperTypeEnum.CN_INSERT.getStringValue());
			// Refreshes the account's trading rights once, after the index and every detail have
			// been written.
			tradingRightRTE(riskFutureIndex_back.getBrokerID(), riskFutureIndex_back.getRiskAccount());
            return true;

        }catch (Exception e){
            logger.error(e);
            return false;
        }
    }

    /**
     * Groups every stored detail by pID with spliteList and has saveEachList resolve and save each
     * group, giving one inner list per restriction. Group order follows HashMap iteration, so it
     * is unspecified. A null result from findAllDetail yields an empty outer list.
     */
    @Override
    @Changeable
	public List<List<RiskAccountStockVarietySetContract>> tieldAllFutureGroup2ContractList() throws ServiceException{
		List<RiskAccountStockVarietySetDetail> allList = riskAccountStockVarietySetDetailRepository.findAllDetail();
		List<List<RiskAccountStockVarietySetContract>> lists = new ArrayList<>();
		if(allList != null){
			Map<String, Object> maps = spliteList(allList);
			Iterator<Map.Entry<String, Object>> it = maps.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, Object> entry = it.next();
				// spliteList stores only detail lists as values, which this unchecked cast relies
				// on.
				List<RiskAccountStockVarietySetDetail> localList= (List<RiskAccountStockVarietySetDetail>) entry.getValue();
				List<RiskAccountStockVarietySetContract> each = saveEachList(localList);
				lists.add(each);
			}
		}

		return lists;
	}

	/**
	 * Turns one restriction's details into a set of contract keys and saves one contract per key.
	 * All details share the pID taken from the first one, and spliteList never passes an empty
	 * group.
	 */
	private List<RiskAccountStockVarietySetContract> saveEachList(List<RiskAccountStockVarietySetDetail> localList) throws ServiceException {
		List<RiskAccountStockVarietySetContract> saveList = new ArrayList<>();
		int count = 0;
		int size = localList.size();

		Set<String> contractSets = new HashSet<>();
		// A single detail uses the first non-empty set that generateFutureDetail returns, checking
		// exchSet, then proSet, then falling back to instSet.
		if(localList.size() == 1){
			Map<String, Set<String>> eachSet = futureVarietiesRestrictionService.generateFutureDetail(localList.get(0).getSortTypeID(),localList.get(0).getMasterID());
			if(eachSet.get("exchSet") != null && eachSet.get("exchSet").size() > 0){
				contractSets.addAll(eachSet.get("exchSet"));
			} else if (eachSet.get("proSet") != null && eachSet.get("proSet").size() > 0) {
				contractSets.addAll(eachSet.get("proSet"));
			} else {
				contractSets.addAll(eachSet.get("instSet"));
			}
		} else {
			// Several details combine their instSet in list order: "" adds (union), "且" keeps
			// common keys (intersection) and "排除" removes keys. Example: {a,b,c} with "", then
			// {b,c,d} with "且" gives {b,c}; then {c} with "排除" leaves {b}. A "且" or "排除" applied
			// to the still-empty set leaves it empty, and a null map skips that detail.
			for(;count<size;count++){
				RiskAccountStockVarietySetDetail future = localList.get(count);
				Map<String, Set<String>> eachSet = futureVarietiesRestrictionService.generateFutureDetail(future.getSortTypeID(),future.getMasterID());
				if(eachSet != null){
					String flag = future.getTypeFlag();
					if("".equals(flag)){
						contractSets.addAll(eachSet.get("instSet"));
					}
					if("且".equals(flag)){
						contractSets.retainAll(eachSet.get("instSet"));
					}
					if("排除".equals(flag)){
						contractSets.removeAll(eachSet.get("instSet"));
					}
				}

			}
		}


		String pID  = localList.get(0).getpID();

		// Each key is colon-separated. Three parts such as "X:c1:1" give exchange X, contract c1
		// and product class 1. Two parts such as "X:1" give contract "default" with class 1.
		for(String tmp:contractSets){
			RiskAccountStockVarietySetContract contract = new RiskAccountStockVarietySetContract();
			String[] insAndExch = tmp.split(":");
			contract.setpID(pID);

			if(insAndExch.length > 2) {
				contract.setContracts(insAndExch[1]);
				contract.setProductClass(insAndExch[2]);
			} else {
				contract.setContracts("default");
				contract.setProductClass(insAndExch[1]);

			}
			contract.setExchangeID(insAndExch[0]);
			saveList.add(contract);
		}
		// Saved as one batch after every key is built; the same list is returned to the caller.
		riskAccountStockVarietySetContractRepository.save(saveList);
		return saveList;
	}

	/**
	 * Keeps the first occurrence of each string in its original order; for example, ["5","7","5"]
	 * gives ["5","7"]. The list lookup makes the work grow with the square of the array length.
	 */
	public String[] array_unique(String[] strs)  //切割出来的数组(可能有相同元素)
	{
		List<String> list=new LinkedList<String>();   //新建一个集合类，用于存放区分后的字符串
		for(int i=0;i<strs.length;i++)     //循环遍历数组中的每一个字符串
		{
			if(!list.contains(strs[i]))  //判断此时遍历到的字符串在集合中是否已经存在
			{
				list.add(strs[i]);       //不存在的话，则将此字符串存放在集合中。
			}
		}
		return list.toArray(new String[list.size()]);  //将集合类转换成数组然后返回
	}

	/**
	 *
	 * 功能:组装数据（以pID为组装依据）
	 */
	private Map<String,Object> spliteList(List<RiskAccountStockVarietySetDetail> allList){
		// The result maps each distinct pID to its details in original order. With pIDs
		// ["5","7","5"] it holds "5"→[d0,d2] and "7"→[d1]. Every detail must carry a non-null pID
		// for the equals call below.
		Map<String,Object> maps = new HashMap<>();
		int size = allList.size();

		String[] strs = new String[size];
		for(int i=0;i<size;i++){
			strs[i] = allList.get(i).getpID();
		}
		String[] newStr = array_unique(strs);
		int strSize = newStr.length;

		for(int j = 0 ;j< strSize;j++){
			String pID = newStr[j];
			List<RiskAccountStockVarietySetDetail> list = new ArrayList<>();
			for(int k = 0;k<size;k++){
				if(allList.get(k).getpID().equals(pID)){
					list.add(allList.get(k));
				}
			}
			maps.put(pID,list);
		}

		return maps;
	}

	/**
	 * Maps form codes to stored flag text; any other code, including null, becomes "", the same as
	 * "-1".
	 */
	private String changeDESC(String typeFlag){
		String result = "";
		if("0".equals(typeFlag)){
			result = "且";
		}
		if("1".equals(typeFlag)){
			result = "排除";
		}
		if("-1".equals(typeFlag)){
			result = "";
		}
		return result;
	}
	/**
	 * Inverse of changeDESC for display: "且"→"0", "排除"→"1", ""→"-1"; any other text, including
	 * null, yields "".
	 */
	private String opChangeDESC(String typeFlag){
		String result = "";
		if("且".equals(typeFlag)){
			result = "0";
		}
		if("排除".equals(typeFlag)){
			result = "1";
		}
		if("".equals(typeFlag)){
			result = "-1";
		}
		return result;
	}


    /**
     * Lists restrictions for display. The index query takes its broker from the session attribute,
     * not from the brokerID parameter, and passes riskAccount through PsUtil.convertToNull first.
     */
    public List<TmpStockVarietySet> findRiskAccountSetByBrokerIDAndRiskAccount(String riskAccount,String brokerID){
		List<TmpStockVarietySet> backList = new ArrayList<>();
		String instClientID = (String)session.getAttribute("instClientID");
		String tmpRiskAccount = PsUtil.convertToNull(riskAccount);
		List<RiskAccountStockVarietySetIndex> indexLists = riskAccountStockVarietySetIndexRepository.findRiskAccountSetByBrokerIDAndRiskAccount(instClientID,tmpRiskAccount);
		List<TmpStockVarietySet> sets = new ArrayList<>();
		for(int i=0;i<indexLists.size();i++){
			TmpStockVarietySet set = new TmpStockVarietySet();
			String id = indexLists.get(i).getId() + "";
			List<RiskAccountStockVarietySetDetail> details = riskAccountStockVarietySetDetailRepository.findByPID(id);
			String assetType = "";
			String typeFlag = "";
			String typeName= "";
			// Three strings accumulate per detail; for example, details ("",A) and ("且",B) give
			// typeFlag "-1;0;", typeName "A;B;" and assetType "【A】且【B】".
			for(int j=0;j<details.size();j++){
				typeFlag = typeFlag+ opChangeDESC(details.get(j).getTypeFlag()) + ";";
				typeName = typeName+details.get(j).getTypeName()+ ";";
				assetType = assetType+details.get(j).getTypeFlag()+"\u3010"+details.get(j).getTypeName() + "\u3011";
			}
			set.setAssetType(assetType);
			set.setTypeFlag(typeFlag);
			set.setTypeName(typeName);
			set.setRiskAccount(indexLists.get(i).getRiskAccount());
			set.setRiskAccountName(indexLists.get(i).getRiskAccountName());
			set.setBrokerID(indexLists.get(i).getBrokerID());
			set.setBuy(indexLists.get(i).getBuy());
			set.setSell(indexLists.get(i).getSell());
			set.setId(id);
			sets.add(set);
		}
		/***
		 * 获取期货公司和交易账户加上encode后的名字
		 *
		 * */
		List<InstClient> getClientEntity = instClientRepository.findByQueryAll();
		// Clients keyed by ID, with null turned into blank, used to build the "ID_abbreviation"
		// broker name.
		HashMap<String, InstClient> clientMap = new HashMap<>();
		for (InstClient cli : getClientEntity) {
			String key = PsUtil.formatNulltoBlank(cli.getInstClientID());
			clientMap.put(key, cli);
		}
		// Sub-accounts come from the future-variety service and are keyed below by their
		// sub-account ID alone.
		List<SubCapitalAccount> getSubAccList = riskAccountFutureVarietySetService.findAllSubAccount();
		//交易账号
		Map<String, SubCapitalAccount> subAccMap = new HashMap<>();
		for (SubCapitalAccount obj : getSubAccList) {
			String key = PsUtil.formatNulltoBlank(obj.getSubAccountID());
			subAccMap.put(key, obj);
		}

		for(TmpStockVarietySet tmp:sets){
			//公司名称加上encode
			String brokerName = "";
			//交易账户名字
			String riskAccountName = "";

			// When the broker is unknown, brokerName stays empty but the row can still be
			// returned.
			if(clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())) != null){
				brokerName = PsUtil.formatNulltoBlank(tmp.getBrokerID()) + "_" + clientMap.get(PsUtil.formatNulltoBlank(tmp.getBrokerID())).getInstClientAbbrName();
			}
			// A row is returned only when some sub-account ID equals brokerID + ":" + riskAccount;
			// all other rows are dropped from the result.
			String key = PsUtil.formatNulltoBlank(tmp.getBrokerID()) + ":" + PsUtil.formatNulltoBlank(tmp.getRiskAccount());
			if(subAccMap.get(key) != null){
				//交易账户名+encode后的信息
				String[] strs = subAccMap.get(key).getSubAccountName().split("_");
				// Takes the second and third "_"-separated parts of the account name, so "a_b_c_d"
				// gives "b_c"; the name needs at least three parts.
				riskAccountName = strs[1] + "_" + strs[2];
				tmp.setBrokerName(brokerName);
				tmp.setRiskAccountName(riskAccountName);
				backList.add(tmp);
			}

		}

		return backList;
    }

    /**
     * "true"→"0", "false"→"1"; any other value, or null, gives "".
     */
    private String changeStatus(String flag){
        String lStr = "";
        if("true".equals(flag)){
            lStr = "0";
        }
        if("false".equals(flag)){
            lStr = "1";
        }
        return lStr;
    }
    /*
    * 根据id删除限制信息
    * */
    public boolean deleteRiskAccountStockeSet(Integer id) throws  ServiceException{
		Long newID = id.longValue();
        try {
            if(newID == null){
                return false;
            }

            // Details are read before deletion because they are needed afterwards to rebuild the
            // log summary. An empty list still counts as present, so false comes only from a
            // missing index.
            List<RiskAccountStockVarietySetDetail> detailObjList = riskAccountStockVarietySetDetailRepository.findByPID(newID + "");
            // 在主表索引查看此条数据是否存在
            RiskAccountStockVarietySetIndex indexObj =  riskAccountStockVarietySetIndexRepository.findOne(newID);
            if(detailObjList == null || indexObj == null){
                return false;
            }else{
                // Details are removed first, then the index they point to.
                riskAccountStockVarietySetDetailRepository.deleteByPID(newID + "");
                riskAccountStockVarietySetIndexRepository.delete(newID);

				//记录操作日志
				String capitalType = "";
				for(RiskAccountStockVarietySetDetail obj : detailObjList){
					TmpFutureVarietiesRestrictionDetail detailObj = new TmpFutureVarietiesRestrictionDetail();
					detailObj.setExchangeID(obj.getExchangeID());
					detailObj.setTypeFlag(obj.getTypeFlag());
					detailObj.setMasterID(obj.getMasterID());
					detailObj.setSortNames(obj.getTypeName());
					detailObj.setSortTypeID(obj.getSortTypeID());

					// Stored flags are text here, so the summary matches the one built on save;
					// for example, ("",A) and ("排除",C) give "A排除C".
					if(obj.getTypeFlag().equalsIgnoreCase("且")){
						capitalType = capitalType + "且"+obj.getTypeName();
					}
					if(obj.getTypeFlag().equalsIgnoreCase("排除")){
						capitalType = capitalType + "排除"+obj.getTypeName();
					}
					if(obj.getTypeFlag().equalsIgnoreCase("")){
						capitalType = capitalType + obj.getTypeName();
					}

				}
				indexObj.setTypeName(capitalType);
				riskOperLogService.addCompareLog(indexObj.getBrokerID(), indexObj.getRiskAccount(), indexObj, OperTypeEnum.CN_DELETE.getStringValue());
				tradingRightRTE(indexObj.getBrokerID(),indexObj.getRiskAccount());
                return true;
            }
        }catch (Exception e){
        	// Any failure is logged and rethrown as ServiceException with code 1, whereas save and
        	// update report failure by returning false.
        	logger.error(e);
            throw new ServiceException(1, "删除失败");
        }
    }

    /*
    * 更新限制类信息
    * */
    public boolean updateRiskAccountStockVarietySet(TmpStockVarietySet tmpStockVarietySet) throws ServiceException{
        try{
            // The ID arrives as a string; a non-numeric value throws, is caught below, and the
            // method returns false.
            long lID = Long.valueOf(tmpStockVarietySet.getId()).longValue();
            String sID = tmpStockVarietySet.getId() + "";
            // ****************根据id查询主表内容***************
            RiskAccountStockVarietySetIndex newIndex = riskAccountStockVarietySetIndexRepository.findOne(lID);
            if(newIndex == null){
                return false;
            }

			//记录主表记录信息便于 插入操作到操作日志
			RiskAccountStockVarietySetIndex obj_old = new RiskAccountStockVarietySetIndex();
			// This shallow property copy keeps the pre-update index for the compare log, since
			// newIndex is modified in place below.
			BeanUtils.copyProperties(newIndex,obj_old);

			//从副表获取对应的信息到obj_old
			List<RiskAccountStockVarietySetDetail> oldDetail = riskAccountStockVarietySetDetailRepository.findByPID(lID + "");
			// The old summary is rebuilt from the stored flag text, in the same way as in delete.
			String capitalTypeOld = "";
			for(RiskAccountStockVarietySetDetail tmp:oldDetail){
				if(tmp.getTypeFlag().equals("且")){
					capitalTypeOld = capitalTypeOld + "且"+ tmp.getTypeName();
				}
				if(tmp.getTypeFlag().equals("排除")){
					capitalTypeOld = capitalTypeOld + "排除"+ tmp.getTypeName();
				}
				if(tmp.getTypeFlag().equals("")){
					capitalTypeOld = capitalTypeOld + tmp.getTypeName();
				}
			}
			obj_old.setTypeName(capitalTypeOld);
            // ****************根据id把主表内容更新********************
            newIndex.setBuy(changeStatus(tmpStockVarietySet.getBuy()));
            newIndex.setSell(changeStatus(tmpStockVarietySet.getSell()));
            // Only buy, sell, riskAccount and the account name change. The stored brokerID stays
            // as it is, while the sub-account lookup uses the form's brokerID.
            newIndex.setRiskAccount(tmpStockVarietySet.getRiskAccount());

            String instClientID = tmpStockVarietySet.getBrokerID();
            SubCapitalAccount account = subCapitalAccountRepository.findTrader(tmpStockVarietySet.getRiskAccount(),instClientID);
            newIndex.setRiskAccountName(account.getSubAccountName());
            RiskAccountStockVarietySetIndex riskStockIndex_back = riskAccountStockVarietySetIndexRepository.save(newIndex);

            // **************根据pid删除详情中对应的内容************
            riskAccountStockVarietySetDetailRepository.deleteByPID(sID);

            // All old details were deleted by pID just above, so the form's rows fully replace
            // them under the same pID.
            List<TmpStockTradingVarietiesRestrictionDetail> stockLists = tmpStockVarietySet.getStockSetLists();
            String capitalType = "";
            for(TmpStockTradingVarietiesRestrictionDetail tmp:stockLists){
                RiskAccountStockVarietySetDetail stockDetail = new RiskAccountStockVarietySetDetail();

                stockDetail.setExchangeID(tmp.getExchangeID());
				String typeFlagDesc = changeDESC(tmp.getTypeFlag());
				stockDetail.setTypeFlag(typeFlagDesc);
                stockDetail.setTypeName(tmp.getSortNames());
                stockDetail.setpID(riskStockIndex_back.getId()+"");
				stockDetail.setMasterID(tmp.getMasterID());
				stockDetail.setSortTypeID(tmp.getSortTypeID());

                riskAccountStockVarietySetDetailRepository.save(stockDetail);
				if(tmp.getTypeFlag().equals("0")){
					capitalType = capitalType + "且"+ tmp.getSortNames();
				}
				if(tmp.getTypeFlag().equals("1")){
					capitalType = capitalType + "排除"+ tmp.getSortNames();
				}
				if(tmp.getTypeFlag().equals("-1")){
					capitalType = capitalType + tmp.getSortNames();
				}
            }
			// The compare log receives the new index with its fresh summary and the snapshot
			// carrying the old one.
			newIndex.setTypeName(capitalType);
			riskOperLogService.addCompareLog(riskStockIndex_back.getBrokerID(), riskStockIndex_back.getRiskAccount(), newIndex, obj_old);
			// Recomputes rights for the account as stored on the index after the update.
			tradingRightRTE(riskStockIndex_back.getBrokerID(), riskStockIndex_back.getRiskAccount());
            return true;
        }catch (Exception e){
            logger.error(e);
            return false;
        }
    }

	/**
	 * Clears every contract row produced by saveEachList, across all restrictions, not just one
	 * pID.
	 */
	@Override
	public void deleteAll(){
		riskAccountStockVarietySetContractRepository.deleteAll();
	}

	/**
	 * Recomputes one account's investor trading rights and pushes the differences as sync
	 * commands. It builds syncMap from future and stock rights keyed
	 * "broker,investor,exchange,instrument,class", reads the stored rights, then issues updates,
	 * inserts and deletes so that the stored rights match syncMap.
	 */
	private void tradingRightRTE(String brokerIdBase,String riskAccountID) {
		//过滤交易账户
		brokerIdBase = PsUtil.formatNulltoBlank(brokerIdBase);
		riskAccountID = PsUtil.formatNulltoBlank(riskAccountID);
		SubCapitalAccount subList = subCapitalAccountRepository.findByBrokerIDAndSubAccountID(brokerIdBase, riskAccountID);

		// Runs only for an existing sub-account whose fund product ID is blank; otherwise nothing
		// is sent.
		if (subList != null && PsUtil.formatNulltoBlank(subList.getFundProductID()).equals("")) { //去掉交易账户
			//重新覆盖投资者的交易权限
			//得到最新的同步状态
			SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
			Date now = new Date();
			SyncTbCommand command = new SyncTbCommand();
			SyncSystemStatus syncSystemStatus = new SyncSystemStatus();
			// Only the first status row is read, and its trading day dates every command; with no
			// rows, the fresh SyncSystemStatus created above supplies the day.
			Iterable<SyncSystemStatus> iterTmp = syncSystemStatusRepository.findAll();
			Iterator<SyncSystemStatus> iterator = iterTmp.iterator();
			if (iterator.hasNext()) {
				syncSystemStatus = iterator.next();
			}

			//交易所ID -> 产品
		    List<Product> products = (List<Product>) productRepository.findAll();
		    // Products grouped by exchange ID, used later to expand exchange-level rights into one
		    // entry per product.
		    Map<String, List<Product>> productMap = products.parallelStream().collect(Collectors.groupingBy(Product::getExchID));
			//交易所ID 产品ID 品种类型 -> 合约信息
			Map<String,String> riskInstMap = new Hashtable<>();
			List<OperInstrument> operInsts = (List<OperInstrument>) operInstrumentRepository.findAll();
			if (operInsts != null) {
				for (OperInstrument obj : operInsts) {
					String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" +
							PsUtil.formatNulltoBlank(obj.getProductID()) + "#" +
							PsUtil.formatNulltoBlank(obj.getProductClass());
					riskInstMap.put(key, "1");
				}
			}
			List<OperInstrumentBackUp> operInstsBack = (List<OperInstrumentBackUp>) operInstrumentBackUpRepository.findAll();
            if(operInstsBack != null) {
            	for (OperInstrumentBackUp obj : operInstsBack) {
            		String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" +
							PsUtil.formatNulltoBlank(obj.getProductID()) + "#" +
							PsUtil.formatNulltoBlank(obj.getProductClass());
            		riskInstMap.put(key, "1");
				}
			}
			//保存同步的结果
			Map<String, String> syncMap = new HashMap<>();
			//得到期货得到交易限制
			List<TmpInvestorTradingRightSync> riskFuture = investorTradingRightRTEService.riskFutureTradingRightRealTime(brokerIdBase, riskAccountID);
			//期货的交易限制
			Map<String,String> futureMap = new HashMap<>();
			if (riskFuture != null) {
				for (TmpInvestorTradingRightSync obj : riskFuture) {
					String brokerId = PsUtil.formatNulltoBlank(obj.getBrokerID());
					String investorid = PsUtil.formatNulltoBlank(obj.getInvestorID());
					String exchId = PsUtil.formatNulltoBlank(obj.getExchID());
					String instrumentid = PsUtil.formatNulltoBlank(obj.getInstrumentID());
					String productclass = PsUtil.formatNulltoBlank(obj.getProductClass());
					String tradingright = PsUtil.formatNulltoBlank(obj.getTradingRight());

					// Entries with a blank right are skipped entirely, so they neither add a key
					// nor change one.
					if(tradingright.equals("")) continue;



					// For duplicate keys the numerically larger right is kept: a stored "1"
					// followed by "0" stays "1", and a stored "1" followed by "2" becomes "2". A
					// non-numeric right throws NumberFormatException.
					String key = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," + productclass;

					//保存并修改交易权限
					if(futureMap.get(key) != null) {
						//取大的值
						int oldRight = Integer.parseInt(futureMap.get(key));
						int newRight = Integer.parseInt(tradingright);
						if(newRight < oldRight) {
							tradingright  = oldRight +"";
						}

					}
					futureMap.put(key,tradingright);
				}
			}

			for(Iterator<String> it = futureMap.keySet().iterator();it.hasNext();) {
				String key = it.next();
				String tradingright = futureMap.get(key);

				//进行拆分
				String[] keyStr = key.split(",");
				// Each merged key is split back into its five parts; any missing part becomes "".
				String brokerId = (keyStr.length > 0) ?PsUtil.formatNulltoBlank(keyStr[0]): "";
				String investorid = (keyStr.length > 1) ?PsUtil.formatNulltoBlank(keyStr[1]): "";
				String exchId = (keyStr.length > 2) ?PsUtil.formatNulltoBlank(keyStr[2]): "";
				String instrumentid = (keyStr.length > 3) ?PsUtil.formatNulltoBlank(keyStr[3]): "";
				String productclass = (keyStr.length > 4) ?PsUtil.formatNulltoBlank(keyStr[4]): "";

				//当交易所ID不为default ，合约ID为default的时候
				if(!exchId.equals("default") && instrumentid.equals("default")) {
					// Exchange-level rights (instrument "default", exchange not "default") become
					// one entry per product of that exchange that has a matching instrument.
					// Example: "B,I,E1,default,1" with products P1 and P2, where only "E1#P1#1" is
					// known, adds "B,I,E1,P1,1". These entries never overwrite an existing key,
					// while the else branch always overwrites.
					if (productMap != null && productMap.get(exchId) != null && productMap.get(exchId).size() > 0) {
						List<Product> tmpProducts = productMap.get(exchId);

						for(Product p: tmpProducts) {
							String tmpProductId = PsUtil.formatNulltoBlank(p.getProductID());
							String keyTmp = brokerId + "," + investorid + "," + exchId + "," + tmpProductId + "," + productclass;
							//判断在交易账户的交易顾虑表中是否存在相同的交易所产品
							if(syncMap.get(keyTmp) == null) {
								//判断是否存在相同的交易合约
								if(riskInstMap.get(exchId + "#" + tmpProductId + "#" + productclass) != null) {
									//添加
									syncMap.put(keyTmp,tradingright);
								}
							}
						}
					}
				} else {
					//修改
					String keyTmp = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," + productclass;
					//保存并修改交易权限
					syncMap.put(keyTmp,tradingright);
				}
			}

			// String,String 投资者ID和对应的交易权限
			List<TmpInvestorTradingRightSync> riskStock = investorTradingRightRTEService.riskStockTradingRightRealTime(brokerIdBase, riskAccountID);
			// Stock rights merge into syncMap after the future expansion using the same
			// keep-the-larger rule, so a stock right can raise a future-derived right but never
			// lower it.
			if (riskStock != null) {
				for (TmpInvestorTradingRightSync sync : riskStock) {
					String brokerID = PsUtil.formatNulltoBlank(sync.getBrokerID());
					String investorID = PsUtil.formatNulltoBlank(sync.getInvestorID());
					String exchangeID = PsUtil.formatNulltoBlank(sync.getExchID());
					String instrumentID = PsUtil.formatNulltoBlank(sync.getInstrumentID());
					String productClass = PsUtil.formatNulltoBlank(sync.getProductClass());
					String tradingright = PsUtil.formatNulltoBlank(sync.getTradingRight());
					if(tradingright.equals("")) continue;

					String key = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;

					//保存并修改交易权限
					if(syncMap.get(key) != null) {
						//取大的值
						int oldRight = Integer.parseInt(syncMap.get(key));
						int newRight = Integer.parseInt(tradingright);
						if(newRight < oldRight) {
							tradingright  = oldRight +"";
						}

					}
					syncMap.put(key,tradingright);
				}
			}

			// Stored rows are read by position: 0 broker, 1 investor, 2 exchange, 3 instrument, 4
			// right, 5 product class.
			List<Object[]> operRightList = new ArrayList<>();
			//得到交易账户的交易权限
			List<Object[]> operRightListTmp = futureVarietiesRestrictionIndexRepository.getAllOperInvestorTradingRight(brokerIdBase, riskAccountID);
			if (operRightListTmp != null) {
				for (int k = 0; k < operRightListTmp.size(); k++) {
					//只管理有合约的交易权限
					String exchangeID = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[2]);
					String instrumentID = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[3]);
					String productClass = PsUtil.formatNulltoBlank((String) operRightListTmp.get(k)[5]);

					// Only instrument-level rows, or rows where both exchange and instrument are
					// "default" and the class is not "0", take part in the diff; other stored rows
					// are neither updated nor deleted here.
					if (!instrumentID.equalsIgnoreCase("default")) {
						operRightList.add(operRightListTmp.get(k));
					} else if (instrumentID.equalsIgnoreCase("default") && exchangeID.equalsIgnoreCase("default") && !productClass.equalsIgnoreCase("0")) {
						operRightList.add(operRightListTmp.get(k));
					}
				}
			}

			// Each syncMap key is compared, ignoring case, with the first stored row that has the
			// same five fields. A different right sends DbUpdInvestorTradingRight, an equal right
			// sends nothing, and no matching row sends DbInsInvestorTradingRight.
			for (Iterator<Map.Entry<String, String>> iter = syncMap.entrySet().iterator(); iter.hasNext(); ) {
				Map.Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				String val = entry.getValue();
				boolean isHas = false;
				for (int i = 0; i < operRightList.size(); i++) {
					String brokerID = "";
					if (operRightList.get(i)[0] != null) {
						brokerID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[0]);
					}
					//交易所 合约 ID 品种类型
					String exchangeID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[2]);
					String instrumentID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[3]);
					String investorID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[1]);
					String productClass = PsUtil.formatNulltoBlank((String) operRightList.get(i)[5]);
					String tradingRight = PsUtil.formatNulltoBlank((String) operRightList.get(i)[4]);

					//如果存在数据，则修改
					String old1 = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
					String old2 = tradingRight;

					if (key.equalsIgnoreCase(old1)) {
						//如果值不相等，则更新
						if (!val.equalsIgnoreCase(old2)) {
							SyncTbCommand save = new SyncTbCommand();
							save.setCommandDate(syncSystemStatus.getTradingDay());
							save.setCommandTime(timeFormat.format(now));
							save.setCommandType("DbUpdInvestorTradingRight");
							save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
							// The content lists the five key fields followed by the right, in the
							// order of the field names; for example, "B,I,E1,P1,1,2".
							save.setFieldContent(key + "," + val);
							//同步到期货公司
							List<Map<String, String>> tmp = new ArrayList<>();
							Map<String, String> tmpMap = new HashMap<>();
							tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
							tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
							tmp.add(tmpMap);
							// Each command goes out alone, as a one-map list together with its
							// command type; the SyncTbCommand object serves only to assemble the
							// field name and content.
							tbCommandService.dealWithSyncTbCommandData(tmp, save.getCommandType());
						}
						isHas = true;
						break;
					}
				}
				//如果不存在的数据，则插入
				if (!isHas) {
					SyncTbCommand save = new SyncTbCommand();
					save.setCommandDate(syncSystemStatus.getTradingDay());
					save.setCommandTime(timeFormat.format(now));
					save.setCommandType("DbInsInvestorTradingRight");
					save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
					save.setFieldContent(key + "," + val);
					//同步到期货公司
					List<Map<String, String>> tmp = new ArrayList<>();
					Map<String, String> tmpMap = new HashMap<>();
					tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
					tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
					tmp.add(tmpMap);
					tbCommandService.dealWithSyncTbCommandData(tmp, save.getCommandType());
				}
			}
			//多余数据删除
			for (int i = 0; i < operRightList.size(); i++) {
				String brokerID = "";
				if (operRightList.get(i)[0] != null) {
					brokerID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[0]);
				}
				String exchangeID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[2]);
				String instrumentID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[3]);
				String investorID = PsUtil.formatNulltoBlank((String) operRightList.get(i)[1]);
				String productClass = PsUtil.formatNulltoBlank((String) operRightList.get(i)[5]);
				String tradingRight = PsUtil.formatNulltoBlank((String) operRightList.get(i)[4]);

				String old1 = brokerID + "," + investorID + "," + exchangeID + "," + instrumentID + "," + productClass;
				String old2 = tradingRight;

				// This second pass runs after all inserts and updates. A stored row whose key
				// matches no syncMap key, ignoring case, is removed with
				// DbDelInvestorTradingRight, and the command carries the row's stored right.
				if (syncMap.keySet().stream().noneMatch(old1::equalsIgnoreCase)) {
					//数据库中存在，更新列表中不存在，则执行删除
					SyncTbCommand save = new SyncTbCommand();
					save.setCommandDate(syncSystemStatus.getTradingDay());
					save.setCommandTime(timeFormat.format(now));
					save.setCommandType("DbDelInvestorTradingRight");
					save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
					save.setFieldContent(old1 + "," + old2);
					//同步到期货公司
					List<Map<String, String>> tmp = new ArrayList<>();
					Map<String, String> tmpMap = new HashMap<>();
					tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
					tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
					tmp.add(tmpMap);
					tbCommandService.dealWithSyncTbCommandData(tmp, save.getCommandType());
				}
			}
		}
	}
}
