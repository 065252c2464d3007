package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskCombineSortPullDownData;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.util.PsUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
	/** 初始行情表 */
	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	/** 风险组合 */
	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;
	/** 自定义排序 */
	@Inject
	RiskGroupRepository riskGroupRepository;
	/** 合约Repositor */
	@Inject
	OperInstrumentRepository operInstrumentRepository;
	/** 明细合约 */
	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
	/** instClientRepository */
	@Inject InstClientRepository instClientRepository;
	/** 组合子合约表 */
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;
	/** manager */
	@Inject
	EntityManager manager;
	/** riskStormDataRepository */
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	/** productRiskDynamicSortRepository */
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
	private FrameworkSession session;
	/** productRiskcombineSortRepositor */
	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;
	/** commService */
	@Inject
	private CommService commService;
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;// Inject 注解和 autowire 注解的作用相同，只 是来源不是 Spring
	@Inject
	private RiskGroupDictionaryService riskGroupDictionaryService;

	////////////////////////// 主程序//////////////////////////////////
	/**
	 * 明细合约
	 * 
	 * @return List<TmpProductRiskSortContentData>
	 */
	public List<TmpProductRiskSortContentData> toachCombineRealDetailButton(TmpProductRiskSortQuery entity) throws ServiceException {
		// 存储返回结果
		List<TmpProductRiskSortContentData> backList = new ArrayList<TmpProductRiskSortContentData>();
		// 1.获取明细表
		List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
				.getProductRiskDetailSortSubForm();
		// 2.获取组合子表
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
				.getProductRiskCombineSortSubForm();
		// 3.获取动态表
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// 4.获取归并合约id
		List<Object[]> OperInstrumentList = operInstrumentRepository
				.getAllOperInstrumentAndBackUpData();
		// 5.归并id的map
		HashMap<String, String> instMap = new HashMap<>();
		for (int i = 0; i < OperInstrumentList.size(); i++) {
			String productID = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[0]);
			String exhangeID = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[1]);
			String instrumentID = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[2]);
			String instrumentName = PsUtil.formatNulltoBlank((String) OperInstrumentList.get(i)[3]);
			String key = exhangeID + ":" + instrumentID;
			String value = productID + ":" + instrumentName;
			instMap.put(key, value);
		}
		// 6.将市场中的行情附上归并合约id
		List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
		List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository
				.getMarketData();
		// 循环设置行情归并id
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			// 交易所ID
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			// 合约ID
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			String[] tmpArr = PsUtil.formatNulltoBlank(instMap.get(exchangeID+":"+instrumentID)).split(":");
			if (tmpArr.length == 0) {
				continue;
			} else {
				if (tmpArr.length >= 1) {
					tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr[0]));
				}
				if (tmpArr.length == 2) {
					tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr[1]));
				}
				backUpOperMarketDataList.add(tmp);
			}
		}

		String sortName = PsUtil.formatNulltoBlank(entity.getSortName());// 自定义排序名称
		String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());// 资金分类
		String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());// 排序分类 1.2表
		String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());// 数据分类 1.2表
		String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());// 经纪商
		List<ProductRiskcombineSort> tmpList = productRiskcombineSortRepository
				.getProductRiskcombineSortBySortNameAndSoOn(sortName, capitalTypeID, sortTypeID, dataSourceID,
						brokerID);
		String id = "";
		// 如果查询返回数据是0,则报出系统异常异常
		if (tmpList == null || tmpList.size() <= 0) {
			throw new ServiceException(1, "查无对应数据：给组合分类已从数据库中删除");
		}
		if (tmpList != null && tmpList.size() > 0) {
			id = tmpList.get(0).getId() + "";// 获取id
			// 调用分解程序
			Set<String> combineInsList = getProductRiskCombineSortTmpForm(id, detailSubFormList, combineSubFormList,
					dynaminList, backUpOperMarketDataList);
			// 循环数据，数据按照制定的格式，返回参数
			if (combineInsList != null && combineInsList.size() > 0) {
				for (String ids : combineInsList) {
					// 以：分割数据,获得归并合约id对应的map中取出中归并合约的数据，登台数据中
					String[] insAndexch = ids.split(":");
					String exchangidTmp = PsUtil.formatNulltoBlank(insAndexch[0]);
					String instrumentTmp = PsUtil.formatNulltoBlank(insAndexch[1]);
					String value = instMap.get(exchangidTmp + ":" + instrumentTmp);
					// value=productID:instrumentName，合约名称为空时只有一段
					String[] tmpArr = value.split(":");
					TmpProductRiskSortContentData tmp = new TmpProductRiskSortContentData();
					tmp.setExchangeID(exchangidTmp);
					tmp.setInstrumenID(instrumentTmp);
					tmp.setInfo(tmpArr.length > 1 ? PsUtil.formatNulltoBlank(tmpArr[1]) : "");
					backList.add(tmp);
				}
			}
		}
		return backList;
	}

	/**
	 * 获取自定义排序下拉数据
	 * 
	 * @param capitalTypeID
	 *            capitalTypeID
	 * @param brokerID
	 *            brokerID
	 * @return List<TmpProductRiskCombineSortPullDownData>
	 */
	public List<TmpProductRiskCombineSortPullDownData> getsortName(String capitalTypeID, String brokerID) {
		List<TmpProductRiskCombineSortPullDownData> backList = new ArrayList<TmpProductRiskCombineSortPullDownData>();
		try {
			// 经纪商
			brokerID = (String) session.getAttribute("instClientID");
			// 查询组
			List<RiskGroup> riskGroupList = riskStormDataRepository.getRiskGroupList(brokerID);
			// 如果有数据
			if (riskGroupList != null && riskGroupList.size() > 0) {
				for (RiskGroup rg : riskGroupList) {
					// 如果是明细并且资金类型一致
					if (rg.getGroupID().indexOf("detail") != -1
							&& rg.getGroupScope().equalsIgnoreCase(capitalTypeID)) {
						// 封装数据
						TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
						backEntity.setSortTypeID("1");
						backEntity.setSortName(rg.getGroupName());
						String masterID = rg.getGroupID().replaceAll("detail", "");
						backEntity.setMasterID(masterID);
						backList.add(backEntity);
					}
					// 如果是组合,并且资金类型一致
					else if (rg.getGroupID().indexOf("combine") != -1
							&& rg.getGroupScope().equalsIgnoreCase(capitalTypeID)) {
						TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
						backEntity.setSortTypeID("2");
						backEntity.setSortName(rg.getGroupName());
						String masterID = rg.getGroupID().replaceAll("combine", "");
						backEntity.setMasterID(masterID);
						backList.add(backEntity);
					}
					// 如果是动态,并且资金类型一致
					else if (rg.getGroupID().indexOf("dynamic") != -1
							&& rg.getGroupScope().equalsIgnoreCase(capitalTypeID)) {
						TmpProductRiskCombineSortPullDownData backEntity = new TmpProductRiskCombineSortPullDownData();
						backEntity.setSortTypeID("3");
						backEntity.setSortName(rg.getGroupName());
						String masterID = rg.getGroupID().replaceAll("dynamic", "");
						backEntity.setMasterID(masterID);
						backList.add(backEntity);
					}
				}
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 根据session获得当前主经纪商id和经纪商id
	 * 
	 * @return InstClient
	 */
	public InstClient getBrokerIDAndBrokerName() {
		InstClient back = new InstClient();
		String brokerID = PsUtil.formatNulltoBlank((String) session.getAttribute("instClientID"));// 主经纪商id
		List<InstClient> inscList = instClientRepository.findByQueryAll();
		String isSuperRisker="";
		if (commService.getIsSuperRisker()) {
			isSuperRisker = "1";
		} else {
			isSuperRisker = "0";
		}
		if (brokerID.equals("")) {
			back.setInstClientID("");
			back.setInstClientName("主经纪商");
			back.setAmType("1");
			back.setIsSuperRisker(isSuperRisker);
		}
		if (!brokerID.equals("")) {
			for (InstClient t : inscList) {
				if (brokerID.equals(t.getInstClientID())) {
					back.setInstClientID(brokerID);
					back.setInstClientName(t.getInstClientName());
					back.setAmType(t.getAmType());
					back.setIsSuperRisker(isSuperRisker);
				}
			}
		}
		return back;
	}

	/**
	 * 风险组合查询 Entity
	 * 
	 * @param brokerID
	 *            经纪商
	 * @param FundId
	 *            产品
	 * @return List<TmpRiskFundProductIdxdtlvalue>
	 */
	@Override
	public List<TmpRiskFundProductIdxdtlvalue> getTmpRiskFundProductIdxdtlvalueList(String brokerID, String FundId) {
		List<TmpRiskFundProductIdxdtlvalue> RiskFundProductIdxList = riskFundProductIdxRepository
				.getTmpRiskFundProductIdxdtlvalueList(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(FundId));
		for (TmpRiskFundProductIdxdtlvalue tmp : RiskFundProductIdxList) {
			// 加入合约和品种信息
			String instruments = "";
			String productids = "";
			String exchangeids = "";
			String groupID = PsUtil.formatNulltoBlank(tmp.getGroupID());
			RiskGroup grp = (RiskGroup) QueueService.riskProdGrpTable.get(tmp.getBrokerID() + "#" + groupID);
			if (grp != null) {
				instruments = grp.getCodeID();
				productids = grp.getProductids();
				exchangeids = grp.getExchangeids();
			}
			tmp.setInstruments(instruments);
			tmp.setExchangeids(exchangeids);
			tmp.setProductids(productids);

			// 设置参数名称
			utilGetRedisDataService.resetIdxParamsName(tmp);
		}

		return RiskFundProductIdxList;
	}

	/**
	 * 根据组ID获取合约列表，每项格式为 交易所:合约:市场分类
	 * 
	 * @param groupID
	 *            组ID
	 * @return List<String>
	 */
	public List<String> getTmpRiskFundProductIdxdtlvalueListByGroupID(String groupID) {
		String productClass = "";
		RiskGroup group = riskGroupRepository.selectByGroupID(PsUtil.formatNulltoBlank(groupID));
		String groupScope = "";
		groupScope = PsUtil.formatNulltoBlank(group.getGroupScope());
		RiskProductTypeRel rel;
		rel = riskGroupDictionaryService.getProductClass(groupScope);
		productClass = PsUtil.formatNulltoBlank(rel.getProductClass());// 市场分类(期货、期权、外盘)
		List<String> back = new ArrayList<>();
		// 1.获取明细表
		List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
				.getProductRiskDetailSortSubForm();
		// 2.获取组合子表
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
				.getProductRiskCombineSortSubForm();
		// 3.获取动态表
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// 4.获取归并合约id
		List<OperInstrument> instObjList = new ArrayList<OperInstrument>();
		List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
		List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
		instObjList.addAll(operInst);
		instObjList.addAll(backUpOperIns);
		// 5.归并id的map
		HashMap<String, OperInstrument> instMap = new HashMap<>();
		for (OperInstrument inst : instObjList) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());

			String key = exhangeID+":"+instrumentID;
			OperInstrument value = inst;
			instMap.put(key, value);
		}

		// 6.将市场中的行情附上归并合约id
		List<BackUpOperMarketData> backUpOperMarketDataList;
		List<BackUpOperMarketData> backUpOperMarketDataList1;
		// 说明：初始行情产品类型名和合约名称未赋值
		backUpOperMarketDataList1=backUpOperMarketDataRepository.getMarketData();
		backUpOperMarketDataList=new ArrayList<BackUpOperMarketData>();
		// 循环设置行情归并id
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			// 交易所ID
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			// 合约ID
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());// 合约id
			OperInstrument tmpArr = instMap.get(exchangeID+":"+instrumentID);
			if (tmpArr == null) {
				continue;
			}
			tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));
			tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
			backUpOperMarketDataList.add(tmp);
		}

		groupID=PsUtil.formatNulltoBlank(groupID);
		String sortTypeID;
		String id;
		if (!"".equalsIgnoreCase(groupID)) {
			sortTypeID = "";
			id = "";
			if (groupID.indexOf("detail") != -1) {
				sortTypeID = "detail";
				id = groupID.replace(sortTypeID, "");
			} else if (groupID.indexOf("combine") != -1) {
				sortTypeID = "combine";
				id = groupID.replace(sortTypeID, "");
			} else if (groupID.indexOf("dynamic") != -1) {
				sortTypeID = "dynamic";
				id = groupID.replace(sortTypeID, "");
			}
			// 7.判断对应的哪个表
			if (sortTypeID.equals("detail")) {
				for (ProductRiskDetailSortSubForm t : detailSubFormList) {
					if (id.equalsIgnoreCase(t.getDetailSortMasterID().toString()) && (!PsUtil.isNullOrBlank(t.getInstrumentID()))) {
						back.add(t.getExchangeID() + ":" + t.getInstrumentID()+":"+ productClass);
					}
				}
			} else {
				if (sortTypeID.equals("dynamic")) {
					String dynamicSQL = null;
					for (ProductRiskDynamicSort t : dynaminList) {
						if (id.equalsIgnoreCase(t.getId().toString())) {
							dynamicSQL = t.getDynamicSortSQL();
							break;
						}
					}
					if (dynamicSQL != null) {
						// 主力合约类的dynamicSQL是模板名而非SQL，分开处理
						// MI值
						if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI")
								|| dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI")
								|| dynamicSQL.equalsIgnoreCase("fiveMI")) {
							List<TmpProductRiskSortContentData> backList = getMainInstrument(dynamicSQL,
									backUpOperMarketDataList);
							// 循环数据，数据按照制定的格式，返回参数
							if (backList != null && backList.size() > 0) {
								for (TmpProductRiskSortContentData t : backList) {
									back.add(t.getExchangeID() + ":" + t.getInstrumenID()+":"+productClass);
								}
							}
							return back;
						}
						// 持仓量
						if (dynamicSQL.equalsIgnoreCase("oneMIPosition") || dynamicSQL.equalsIgnoreCase("twoMIPosition")
								|| dynamicSQL.equalsIgnoreCase("threeMIPosition")
								|| dynamicSQL.equalsIgnoreCase("fourMIPosition")
								|| dynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
							List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(dynamicSQL,
									backUpOperMarketDataList);
							if (backList != null && backList.size() > 0) {
								for (TmpProductRiskSortContentData t : backList) {
									back.add(t.getExchangeID() + ":" + t.getInstrumenID()+":"+productClass);
								}
							}
							return back;
						}

						// 取全量数据
						Query query = manager.createNativeQuery(dynamicSQL);
						// 执行查询
						List<Object[]> queryResult = query.getResultList();
						// 动态拼接结果数据,返回前台
						if (queryResult != null && queryResult.size() > 0) {
							for (int i = 0; i < queryResult.size(); i++) {
								if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString()) 
										&& (!PsUtil.isNullOrBlank(queryResult.get(i)[0].toString()))) {
									back.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString()+":"+productClass);
								}
							}
						}
					}

				} else if (sortTypeID.equals("combine")) {
					Set<String> combineInsList = getProductRiskCombineSortTmpForm(id, detailSubFormList,
							combineSubFormList, dynaminList, backUpOperMarketDataList);
					if (combineInsList != null && combineInsList.size() > 0) {
						for (String ins : combineInsList) {
							back.add(ins+":"+productClass);
						}
					}

				}
			}
		}

		return back;
	}
}
