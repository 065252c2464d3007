package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskVersionData;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskVersionDataRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskCombineSortPullDownData;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Inject
	RiskVersionDataRepository riskVersionDataRepository;

	@Inject
	OperMarketDataRepository operMarketDataRepository;

	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;

	@Inject
	OperInstrumentRepository operInstrumentRepository;

	@Inject
	EntityManager manager;

	@Inject
	RiskStormDataRepository riskStormDataRepository;

	private FrameworkSession session;

	@Inject
    private CommService commService;

	private final Log logger = LogFactory.getLog(getClass());

	public Map<String, String> judgeCombSortIsNeedOpen(String id, List<ProductRiskCombineSortSubForm> combSortSubObjList, List<ProductRiskDynamicSort> dynSortObjList,
			HashMap<String, OperInstrument> instMap) {
		Map<String, String> mapBack = new HashMap<String, String>();

		mapBack.put("isNeedOpen", "true");
		mapBack.put("exchangeIDs", "");
		mapBack.put("productIDs", "");
		mapBack.put("instrumentIDs", "");
		if (combSortSubObjList != null && combSortSubObjList.size() > 0) {
			for (ProductRiskCombineSortSubForm combSubobj : combSortSubObjList) {
				if (combSubobj.getCombineSortMasterID().equals(id)) {
					if (combSubobj.getCombineSortLogic().equals("") == false || combSubobj.getSourceSortTypeID().equals("1") == true) {
						//如果排序组合有逻辑关系或有明细排序则不能开放品种
						mapBack.put("isNeedOpen", "true");
						mapBack.put("exchangeIDs", "");
						mapBack.put("productIDs", "");
						mapBack.put("instrumentIDs", "");
						return mapBack;
					} else if (combSubobj.getCombineSortLogic().equals("") == true && combSubobj.getSourceSortTypeID().equals("3") == true) {
						//如果排序组合无逻辑关系且下级排序为动态排序则需要判断下级动态排序判断方法
						Map<String, String> mapBack2 = judgeDynSortIsNeedOpen(combSubobj.getSourceMasterID(), dynSortObjList, instMap);
						if (mapBack2 != null && mapBack2.get("isNeedOpen").equals("false")) {
							String exchangeIDs = mapBack.get("exchangeIDs") + mapBack2.get("exchangeIDs");
							String productIDs = mapBack.get("productIDs") + mapBack2.get("productIDs");
							String instrumentIDs = mapBack.get("instrumentIDs") + mapBack2.get("instrumentIDs");
							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", exchangeIDs);
							mapBack.put("productIDs", productIDs);
							mapBack.put("instrumentIDs", instrumentIDs);
						} else {
							//下级动态排序不能开放品种或数据异常
							mapBack.put("isNeedOpen", "true");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");
							return mapBack;
						}
					}
					if (combSubobj.getCombineSortLogic().equals("") == true && combSubobj.getSourceSortTypeID().equals("2") == true) {
						//如果排序组合无逻辑关系且下级排序为合并明细排序则需要判断下级合并排序判断方法
						Map<String, String> mapBack3 = judgeCombSortIsNeedOpen(combSubobj.getSourceMasterID(), combSortSubObjList, dynSortObjList, instMap);
						if (mapBack3 == null || !mapBack3.get("isNeedOpen").equals("false")) {
							//下级合并排序不能开放品种或数据异常
							mapBack.put("isNeedOpen", "true");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");
							return mapBack;
						} else {
							String exchangeIDs = mapBack.get("exchangeIDs") + mapBack3.get("exchangeIDs");
							String productIDs = mapBack.get("productIDs") + mapBack3.get("productIDs");
							String instrumentIDs = mapBack.get("instrumentIDs") + mapBack3.get("instrumentIDs");
							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", exchangeIDs);
							mapBack.put("productIDs", productIDs);
							mapBack.put("instrumentIDs", instrumentIDs);
						}
					}
				}
			}
		} else {
			//合并排序的子表结构为空则可以开放品种
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
		}
		if (mapBack.get("isNeedOpen").equals("false")) {
			//去重
			String exchIDs = "";
			String proIDs = "";
			String insIDs = "";
			Set<String> exchangeIDSet = new HashSet<>();
			Set<String> productIDSet = new HashSet<>();
			Set<String> instrumentIDSet = new HashSet<>();
			String[] exchangeIDs = mapBack.get("exchangeIDs").split(",");
			String[] productIDs = mapBack.get("productIDs").split(",");
			String[] instrumentIDs = mapBack.get("instrumentIDs").split(",");
			for (int i = 0; i < exchangeIDs.length; i++) {
				if (!PsUtil.formatNulltoBlank((exchangeIDs[i])).equals("")) {
					exchangeIDSet.add(exchangeIDs[i]);
				}
			}
			for (int j = 0; j < productIDs.length; j++) {
				if (!PsUtil.formatNulltoBlank((productIDs[j])).equals("")) {
					productIDSet.add(productIDs[j]);
				}
			}
			for (int k = 0; k < instrumentIDs.length; k++) {
				if (!PsUtil.formatNulltoBlank((instrumentIDs[k])).equals("")) {
					instrumentIDSet.add(instrumentIDs[k]);
				}
			}
			for (String s : exchangeIDSet) {
				exchIDs = exchIDs + s + ",";
			}
			for (String s : productIDSet) {
				proIDs = proIDs + s + ",";
			}
			for (String s : instrumentIDSet) {
				insIDs = insIDs + s + ",";
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", exchIDs);
			mapBack.put("productIDs", proIDs);
			mapBack.put("instrumentIDs", insIDs);
		}
		return mapBack;
	}

	public Map<String, String> judgeDynSortIsNeedOpen(String id, List<ProductRiskDynamicSort> dynSortObjList, HashMap<String, OperInstrument> instMap) {
		Map<String, String> mapBack = new HashMap<String, String>();
		if (dynSortObjList == null || instMap == null) {
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		String dynSortSQL = "";
		for (ProductRiskDynamicSort dynSortObj : dynSortObjList) {
			if (dynSortObj.getId().toString().equals(id)) {
				dynSortSQL = dynSortObj.getDynamicSortSQL();
				break;
			}
		}
		if (dynSortSQL.equals("")) {
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		if (dynSortSQL.equalsIgnoreCase("oneMI") || dynSortSQL.equalsIgnoreCase("twoMI") || dynSortSQL.equalsIgnoreCase("threeMI") || dynSortSQL.equalsIgnoreCase("fourMI")
				|| dynSortSQL.equalsIgnoreCase("fiveMI")) {
			//代表动态排序合约排序，无法获取对应成交和持仓数据来判断品种是否需要开放
			mapBack.put("isNeedOpen", "true");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		if (dynSortSQL.equalsIgnoreCase("oneMIPosition") || dynSortSQL.equalsIgnoreCase("twoMIPosition") || dynSortSQL.equalsIgnoreCase("threeMIPosition")
				|| dynSortSQL.equalsIgnoreCase("fourMIPosition") || dynSortSQL.equalsIgnoreCase("fiveMIPosition")) {
			//无法判断动态排序是否需要开放品种，默认返回不开放品种
			mapBack.put("isNeedOpen", "true");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}
		//直接执行SQL返回对应品种
		Query query = manager.createNativeQuery(dynSortSQL);
		List<Object[]> queryResult = query.getResultList();
		if (queryResult == null || queryResult.size() == 0) {
			//对应sql未找对任何品种需要开仓
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		}

		if (PsUtil.formatNulltoBlank((queryResult.get(0)[3]).toString()).equalsIgnoreCase("no")) {
			mapBack.put("isNeedOpen", "true");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
			return mapBack;
		} else if (PsUtil.formatNulltoBlank((queryResult.get(0)[3]).toString()).equalsIgnoreCase("all")) {
			String productIDs = "";
			String instrumentIDs = "";
			Set<String> productIDsSet = new HashSet<>();
			Set<String> instrumentIDsSet = new HashSet<>();
			for (int i = 0; i < queryResult.size(); i++) {
				String exchangeID = PsUtil.formatNulltoBlank(queryResult.get(i)[0].toString());
				String instrumendID = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
				instrumentIDsSet.add(exchangeID + ":" + instrumendID+",");
				OperInstrument value = instMap.get(exchangeID + ":" + instrumendID);
				if (value != null) {
					productIDsSet.add(exchangeID + ":" + PsUtil.formatNulltoBlank(value.getProductID())+ ",");
				}
			}
			for (String s : productIDsSet) {
				productIDs = productIDs + s;
			}
			for (String s : instrumentIDsSet) {
				instrumentIDs = instrumentIDs + s;
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", productIDs);
			mapBack.put("instrumentIDs", instrumentIDs);
			return mapBack;
		} else {
			String exchangeID = PsUtil.formatNulltoBlank((queryResult.get(0)[0]).toString());
			String productID = PsUtil.formatNulltoBlank((queryResult.get(0)[3]).toString());
			String productIDs = exchangeID + ":" + productID + ",";
			String instruments = "";
			for (int i = 0; i < queryResult.size(); i++) {
				String instrumendID = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
				instruments = instruments + exchangeID + ":" + instrumendID + ",";
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", productIDs);
			mapBack.put("instrumentIDs", instruments);
			return mapBack;
		}
	}

	public List<RiskGroup> getAllProductIDFromOperInstrument() {
		return riskStormDataRepository.getAllProductIDFromOperInstrument();
	}

	@Override
	public List<RiskGroup> tieldInstrumentByProductID() {

		List<RiskGroup> productIDList = getAllProductIDFromOperInstrument();

		List<OperInstrument> operInstrumentList = operInstrumentRepository.getAllOperInstrument();

		Map<String, List<OperInstrument>> productGrpList = operInstrumentList.parallelStream()
				.collect(Collectors.groupingBy(OperInstrument::getProductID));

		for (RiskGroup tmp : productIDList) {
			tmp.setBrokerID("");
			List<OperInstrument> byProductID = productGrpList.get(tmp.getGroupID());
			String productidStr = "";
			String instrumentidStr = "";
			for (OperInstrument ins : byProductID) {
				productidStr = ins.getExchID() + ":" + ins.getProductID() +":"+ ins.getProductClass()+",";
				instrumentidStr = instrumentidStr + ins.getExchID() + ":" + ins.getInstrumentID() +":"+ ins.getProductClass()+ ",";
			}
			tmp.setCodeID(instrumentidStr);
			tmp.setProductids(productidStr);
			tmp.setExchangeids("");
		}
		return productIDList;
	}

	public List<TmpProductRiskCombineSortPullDownData> getSortNameByCapitalID(String listBrokerID,
			Integer capitalID) {
		List<TmpProductRiskCombineSortPullDownData> backList = new ArrayList<>();
		// 风控定制化排序跟着会员走
		String instClientID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));

		if (commService.getIsSuperRisker()) {
			instClientID = PsUtil.formatNulltoBlank(listBrokerID);
		}
		List<RiskGroup> riskGroupList = riskStormDataRepository.getRiskGroupList(instClientID);
		if (riskGroupList != null && riskGroupList.size() > 0) {
			for (RiskGroup rg : riskGroupList) {
				if ((rg.getGroupID()).indexOf("detail") != -1
						&& (rg.getMainGroupScope().equalsIgnoreCase(capitalID + "")
								|| (rg.getMainGroupScope().equalsIgnoreCase("4")
										&& rg.getGroupScope().equalsIgnoreCase("7")))) {
					TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
					backEntity.setSortTypeID("1");
					backEntity.setSortName(rg.getGroupName());
					String masterID = (rg.getGroupID()).replaceAll("detail", "");
					backEntity.setMasterID(masterID);
					backList.add(backEntity);
				} else if ((rg.getGroupID()).indexOf("combine") != -1
						&& (rg.getMainGroupScope().equalsIgnoreCase(capitalID + "")
								|| (rg.getMainGroupScope().equalsIgnoreCase("4")
										&& rg.getGroupScope().equalsIgnoreCase("7")))) {
					TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
					backEntity.setSortTypeID("2");
					backEntity.setSortName(rg.getGroupName());
					String masterID = (rg.getGroupID()).replaceAll("combine", "");
					backEntity.setMasterID(masterID);
					backList.add(backEntity);
				} else if ((rg.getGroupID()).indexOf("dynamic") != -1
						&& (rg.getMainGroupScope().equalsIgnoreCase(capitalID + "")
								|| (rg.getMainGroupScope().equalsIgnoreCase("4")
										&& rg.getGroupScope().equalsIgnoreCase("7")))) {
					TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
					backEntity.setSortTypeID("3");
					backEntity.setSortName(rg.getGroupName());
					String masterID = (rg.getGroupID()).replaceAll("dynamic", "");
					backEntity.setMasterID(masterID);
					backList.add(backEntity);
				}
			}
		}

		return backList;
	}

	public List<RiskVersionData> getAllRiskVersionData() {
		return riskVersionDataRepository.getAllRiskVersionData();
	}

	@Override
	public void backUpData() {
		try {

			List<OperMarketData> operMarketList = (List<OperMarketData>) operMarketDataRepository.findAll();
			if (operMarketList != null && operMarketList.size() > 0) {

				if (backUpOperMarketDataRepository.count() > 0) {
					backUpOperMarketDataRepository.deleteBackUpOperMarketData();
				}

				backUpOperMarketDataRepository.BackUpOperMarketData();

			}
		} catch (Exception e) {
			logger.error(e);
		}

	}

}
