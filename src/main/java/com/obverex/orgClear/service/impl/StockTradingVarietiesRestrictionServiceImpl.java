/*
 * Maintains stock trading variety restriction schemes for one fund product under a broker: an
 * index row holds the buy and sell switches, and detail rows linked to it by pID each carry an
 * operator flag plus a sortTypeID/masterID pair. Save, update and delete write these rows, record
 * a compare log through riskOperLogService, and then call tradingRightRTE. tradingRightRTE
 * recomputes the fund's investor trading rights from the future and stock real-time services and
 * sends insert, update or delete commands for each difference from the stored rights.
 * tieldAllStockGroup2ContractList separately rebuilds the contract table by grouping all detail
 * rows per scheme and resolving each group's operators into a contract set. Caller operator codes
 * ("0", "1", "-1") are stored as descriptions by changeDESC and turned back into codes by
 * opChangeDESC when schemes are read.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionContracts;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.StockVarietiesRestrictionContractRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.FutureVarietiesRestrictionService;
import com.obverex.orgClear.service.InvestorTradingRightRTEService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.StockTradingVarietiesRestrictionService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;
import com.obverex.orgClear.tmp.TmpStockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.tmp.TmpStockTradingVarietiesRestrictionList;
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

/**
 * Bean registered under the name callers look up; apart from the logger, every field is an
 * injected collaborator, so no per-call state is kept on the instance.
 */
@Named("stockTradingVarietiesRestrictionService")

// 股票交易品种限制的实现类
public class StockTradingVarietiesRestrictionServiceImpl implements StockTradingVarietiesRestrictionService {

	@Inject
	OperLogService operLogService;// 操盘记录日志
	
	@Inject
	private StockTradingVarietiesRestrictionDetailRepository stockTradingVarietiesRestrictionDetailRepository; // 储存方案细节的数据库仓库
	@Inject
	private StockTradingVarietiesRestrictionIndexRepository stockTradingVarietiesRestrictionIndexRepository; // 储存总方案的数据库仓库
	
	@Inject
	private StockVarietiesRestrictionContractRepository stockVarietiesRestrictionContractRepository;// 储存合约方案的数据库仓库
	
	@Inject
	CapitalAccountRepository capitalAccountRepository;// 资金账户数据库仓库的接口

	@Inject
	SyncTbCommandRepository syncTbCommandRepository;

	/**
	 * Receives each trading-right insert, update or delete command built in tradingRightRTE, one
	 * single-row list per call.
	 */
	@Inject
	TbCommandService tbCommandService;

	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;

	@Inject
	OperInstrumentRepository operInstrumentRepository; // 风险系统运营平台配置的合约总表的参数，所有的合约

	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;

	@Inject
	RiskStromDataService riskStromDataService;

	@Inject
	EntityManager manager;

	/**
	 * Takes the after and before scheme objects; typeName is filled with the operator summary
	 * string before each call so the log shows the varieties involved.
	 */
	@Inject
	RiskOperLogService riskOperLogService;

	/**
	 * Supplies the currently stored investor trading rights as Object[] rows read by position: 0
	 * broker, 1 investor, 2 exchange, 3 instrument, 4 right, 5 product class.
	 */
	@Inject
	FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
	
	/**
	 * Computes the target future and stock trading rights for one fund and broker; tradingRightRTE
	 * merges its results, keeping the larger right.
	 */
	@Inject
	InvestorTradingRightRTEService investorTradingRightRTEService;
	/**
	 * generateFutureDetail returns exchSet, proSet and instSet contract-key sets for one
	 * sortTypeID/masterID pair, which saveEachList combines.
	 */
	@Inject
	FutureVarietiesRestrictionService futureVarietiesRestrictionService;
	
	/**
	 * Only the first row returned by findAll is used, for the trading day stamped on every sync
	 * command.
	 */
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	
	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	
	/**
	 * Sub-accounts of the fund are added to the investor list alongside the capital accounts.
	 */
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	
	/**
	 * Products are grouped by exchange so that an exchange-wide right can be expanded to each
	 * product on that exchange.
	 */
	@Inject
	ProductRepository productRepository;
	
	/**
	 * Backup instrument rows are merged with the live ones into one set of known
	 * exchange#product#class keys.
	 */
	@Inject
	OperInstrumentBackUpRepository operInstrumentBackUpRepository;

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 储存分域资金投资方案
	 * 
	 * @param tmpStockTradingVarietiesRestrictionList
	 * @param listBrokerID
	 */
	public boolean saveStockTradingVarietiesRestriction(TmpStockTradingVarietiesRestrictionList tmpStockTradingVarietiesRestrictionList,
			String listBrokerID) throws ServiceException {
		// Any exception, including the ServiceException thrown for a blank broker ID, is caught
		// below, logged and reported as false, so callers never receive an exception from this
		// method.
		try {
			// 记录操作的日期
			String operateDate = DateUtils.currentDate();
			// 记录操盘的时间
			String operateTime = DateUtils.currentTime();
			// 定义集成传过来的表的实体对象
			StockTradingVarietiesRestrictionIndex stockIndex = new StockTradingVarietiesRestrictionIndex();

			String brokerID = PsUtil.formatNulltoBlank(listBrokerID);// 从旁路一侧获取机构号
			if (brokerID.equals("")) {
				// 获取机构号错误
				throw new ServiceException(1, "获取机构号错误");
			}

			String fundID = tmpStockTradingVarietiesRestrictionList.getFundID();// 产品代码

			stockIndex.setBrokerID(brokerID);
			stockIndex.setFundID(fundID);
			// changeStatus maps "true" to "0" and "false" to "1"; any other input is stored as an
			// empty string.
			stockIndex.setBuy(changeStatus(tmpStockTradingVarietiesRestrictionList.getBuy()));// 买开
			stockIndex.setSell(changeStatus(tmpStockTradingVarietiesRestrictionList.getSell()));// 卖开
			stockIndex.setOperateDate(operateDate);// 操作日期
			stockIndex.setOperateTime(operateTime);// 操作的时间

			// 保存主表
			StockTradingVarietiesRestrictionIndex stockIndex_back = stockTradingVarietiesRestrictionIndexRepository.save(stockIndex);

			// 处理细节的品种数据
			List<TmpStockTradingVarietiesRestrictionDetail> stockLists = tmpStockTradingVarietiesRestrictionList.getStockLists();
			// Readable operator summary: details with flags -1 "A", 0 "B", 1 "C" give "A且B排除C"; it
			// is only used for the log entry.
			String capitalTypes = "";// 类型的名称
			// Each detail row takes the id generated by the index save above as its pID, so the
			// index must be saved first.
			for (TmpStockTradingVarietiesRestrictionDetail tmp : stockLists) {
				// 声明一个细节列表
				StockTradingVarietiesRestrictionDetail stockDetail = new StockTradingVarietiesRestrictionDetail();
				// 每一条种类的数据中由存储在细节品种存储表中的品种的ID
				stockDetail.setExchangeID(tmp.getExchangeID());
				// 每一条种类的数据中由存储在细节品种存储表中的品种的类型
				String str = changeDESC(tmp.getTypeFlag());
				// changeDESC turns "0" into 且 (intersect) and "1" into 排除 (exclude); "-1" or any
				// unknown code becomes an empty string, which saveEachList treats as union.
				stockDetail.setTypeFlag(str);// 值需要转换
				// 每一条种类的数据中由存储在细节品种存储表中的品种的类型名称
				stockDetail.setTypeName(tmp.getSortNames());
				// 把主表的id值存储在细节表中的pid事项pid代表外键
				stockDetail.setpID(stockIndex_back.getId() + "");
				// masterID and sortTypeID form the pair later passed to generateFutureDetail to
				// expand this detail into contracts.
				stockDetail.setMasterID(tmp.getMasterID());
				stockDetail.setSortTypeID(tmp.getSortTypeID());

				if (str.equals("且")) {
					capitalTypes = capitalTypes + "且" + tmp.getSortNames();
				}
				if (str.equals("排除")) {
					capitalTypes = capitalTypes + "排除" + tmp.getSortNames();
				}
				if (str.equals("")) {
					capitalTypes = capitalTypes + tmp.getSortNames();
				}

				stockTradingVarietiesRestrictionDetailRepository.save(stockDetail);
			}

			// 存一个简单的数据内容在名称中
			stockTradingVarietiesRestrictionIndexRepository.save(stockIndex_back);
			// The summary only feeds the compare log entry below.
			stockIndex_back.setTypeName(capitalTypes);

			// 添加日志
			riskOperLogService.addCompareLog(brokerID, fundID, stockIndex_back, OperTypeEnum.CN_INSERT.getStringValue());
			// 同步交易权限
			tradingRightRTE(fundID, brokerID);
			// Reached only after tradingRightRTE has sent its commands; an exception raised there
			// also makes the method return false.
			return true;
		} catch (Exception e) {
			logger.error("保存失败", e);
			return false;
		}
	}

	/**
	 * Rebuilds the contract rows for every scheme: all detail rows are grouped by pID, and each
	 * group is resolved and saved by saveEachList. The outer list has one entry per scheme, in
	 * HashMap iteration order, which does not follow pID order.
	 */
	@Override
	@Changeable
	public List<List<StockTradingVarietiesRestrictionContracts>> tieldAllStockGroup2ContractList() throws ServiceException {
		List<StockTradingVarietiesRestrictionDetail> allList = stockTradingVarietiesRestrictionDetailRepository.findAllDetail();
		Map<String, Object> maps = spliteList(allList); // 转化为map进行计算
		List<List<StockTradingVarietiesRestrictionContracts>> lists = new ArrayList<>();
		Iterator<Map.Entry<String, Object>> it = maps.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			// The cast holds because spliteList stores a List of details under every key.
			List<StockTradingVarietiesRestrictionDetail> localList = (List<StockTradingVarietiesRestrictionDetail>) entry.getValue();
			List<StockTradingVarietiesRestrictionContracts> each = saveEachList(localList);
			lists.add(each);
		}
		return lists;
	}

	/**
	 * Resolves one scheme's detail rows into a contract set and saves one contract row per
	 * element. localList must be non-empty and share a single pID, as spliteList guarantees,
	 * because pID is taken from its first element.
	 */
	private List<StockTradingVarietiesRestrictionContracts> saveEachList(List<StockTradingVarietiesRestrictionDetail> localList)
			throws ServiceException {
		List<StockTradingVarietiesRestrictionContracts> saveList = new ArrayList<>();
		int count = 0;
		int size = localList.size();
		Set<String> contractSets = new HashSet<>();
		// A single detail uses its broadest non-empty set: exchange keys if present, otherwise
		// product keys, otherwise instrument keys; its operator flag is ignored.
		if(localList.size()==1){
			Map<String,Set<String>> eachSet = futureVarietiesRestrictionService.generateFutureDetail(localList.get(0).getSortTypeID(), localList.get(0).getMasterID());
			if (eachSet.get("exchSet")!=null&&eachSet.get("exchSet").size()>0) {
				contractSets.addAll(eachSet.get("exchSet"));
			} else if (eachSet.get("proSet")!=null&&eachSet.get("proSet").size()>0) {
				contractSets.addAll(eachSet.get("proSet"));
			} else {
				contractSets.addAll(eachSet.get("instSet"));
			}
		}else{
			// Several details are folded in list order over instrument keys only: an empty flag
			// unions, 且 intersects and 排除 removes. Order matters: [A "", B 且, C 排除] gives (A ∩ B)
			// minus C, while a leading 且 row intersects the still-empty set and adds nothing.
			for (; count < size; count++) {
				StockTradingVarietiesRestrictionDetail stock = localList.get(count);
				// 空标记取并集，且取交集，排除则从集合中去掉相同的合约
				Map<String,Set<String>> eachSet = futureVarietiesRestrictionService.generateFutureDetail(stock.getSortTypeID(),stock.getMasterID());
				// A null result from generateFutureDetail skips that detail.
				if(eachSet!=null){
					String flag = stock.getTypeFlag();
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
		String pID = localList.get(0).getpID();
		for (String tmp : contractSets) {
			StockTradingVarietiesRestrictionContracts contract = new StockTradingVarietiesRestrictionContracts();
			// Keys are colon-separated: "EX:INST:CLASS" gives exchange EX, contract INST and class
			// CLASS, while a two-part "EX:CLASS" gives contract "default", covering the whole
			// exchange. A key without any colon fails when index 1 is read.
			String[] insAndExch = tmp.split(":");
			contract.setpID(pID);
			if (insAndExch.length > 2) {
				contract.setContracts(insAndExch[1]);
				contract.setProductClass(insAndExch[2]);
			} else {
				contract.setContracts("default");
				contract.setProductClass(insAndExch[1]);
			}
			contract.setExchangeID(insAndExch[0]);
			saveList.add(contract);
		}
		// All contract rows of the scheme are saved in one batch call; existing rows are not
		// removed here, and deleteAll clears the table separately.
		stockVarietiesRestrictionContractRepository.save(saveList);
		return saveList;
	}

	/**
	 * Removes duplicates while keeping first-occurrence order, e.g. ["3","5","3"] gives ["3","5"];
	 * the linear contains check makes it quadratic in the array length.
	 */
	public String[] array_unique(String[] strs) {
		List<String> list = new LinkedList<String>();
		for (int i = 0; i < strs.length; i++) {
			if (!list.contains(strs[i])) {
				list.add(strs[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Groups detail rows by pID: the distinct pIDs come from array_unique, then the whole list is
	 * rescanned per pID, so each group keeps the rows' original order. An empty input gives an
	 * empty map.
	 */
	private Map<String, Object> spliteList(List<StockTradingVarietiesRestrictionDetail> allList) {
		Map<String, Object> maps = new HashMap<>();
		int size = allList.size();
		String[] strs = new String[size];
		for (int i = 0; i < size; i++) {
			strs[i] = allList.get(i).getpID();
		}

		String[] newStr = array_unique(strs);
		int strSize = newStr.length;
		for (int j = 0; j < strSize; j++) {
			String pID = newStr[j];
			List<StockTradingVarietiesRestrictionDetail> list = new ArrayList<>();
			for (int k = 0; k < size; k++) {
				if (allList.get(k).getpID().equals(pID)) {
					list.add(allList.get(k));
				}
			}
			maps.put(pID, list);
		}

		return maps;
	}

	/**
	 * 根据id删除相关的分域资金投资方案
	 * 
	 * @param id
	 */
	public boolean deleteStockTradingVarietiesRestrictionByID(Integer id) throws ServiceException {
		Long newID = Long.valueOf(id);
		try {
			if (newID == null) {
				return false;
			}
			// The index and its details are read before deleting so the log entry can still
			// describe the scheme; a missing index returns false without deleting anything.
			StockTradingVarietiesRestrictionIndex indexObj = stockTradingVarietiesRestrictionIndexRepository.findOne(newID);
			List<StockTradingVarietiesRestrictionDetail> detailObjList = stockTradingVarietiesRestrictionDetailRepository
					.findByPID(newID + "");
			if (indexObj == null || detailObjList == null) {
				return false;
			}
			// Details are removed before the index they reference.
			stockTradingVarietiesRestrictionDetailRepository.deleteByPID(newID.longValue());
			// 删除主表
			stockTradingVarietiesRestrictionIndexRepository.delete(newID);
			String capitalTypes = "";
			// Stored flags are already descriptions (且, 排除 or empty), so they are compared
			// directly, whereas the save path converts caller codes first.
			for (StockTradingVarietiesRestrictionDetail tmp : detailObjList) {
				if (tmp.getTypeFlag().equals("且")) {
					capitalTypes = capitalTypes + "且" + tmp.getTypeName();
				}
				if (tmp.getTypeFlag().equals("排除")) {
					capitalTypes = capitalTypes + "排除" + tmp.getTypeName();
				}
				if (tmp.getTypeFlag().equals("")) {
					capitalTypes = capitalTypes + tmp.getTypeName();
				}
			}
			indexObj.setTypeName(capitalTypes);
			riskOperLogService.addCompareLog(indexObj.getBrokerID(), indexObj.getFundID(), indexObj,
					OperTypeEnum.CN_DELETE.getStringValue());
			// 同步交易权限
			tradingRightRTE(indexObj.getFundID(), indexObj.getBrokerID());
			return true;
		} catch (Exception e) {
			// Unlike save and update, failures here are rethrown as a ServiceException instead of
			// being returned as false.
			logger.error(e);
			throw new ServiceException(1, "删除失败");
		}
	}

	// 值转换
	private String changeDESC(String typeFlag) {
		// Each input matches at most one branch; opChangeDESC is its inverse.
		String result = "";
		if ("0".equals(typeFlag)) {
			result = "且";
		}
		if ("1".equals(typeFlag)) {
			result = "排除";
		}
		if ("-1".equals(typeFlag)) {
			result = "";
		}
		return result;
	}

	private String changeStatus(String str) {

		// Only the exact lowercase strings are recognised; "TRUE" or null gives an empty string.
		String lStr = "";
		if ("true".equals(str)) {
			lStr = "0";
		}
		if ("false".equals(str)) {
			lStr = "1";
		}
		return lStr;
	}

	/**
	 * 根据产品代码和机构号等参数得到相关的股票交易方案
	 * 
	 * @param fundID
	 * @param brokerID
	 * @return
	 */
	public List<TmpStockVarietySet> findStockByBrokerIDAndFundID(String fundID, String brokerID)
			throws ServiceException {

		// A blank broker ID is thrown to the caller here, since this method has no catch.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		if (brokerID.equals("")) {
			// 获取机构号错误
			throw new ServiceException(1, "获取机构号错误");
		}

		List<StockTradingVarietiesRestrictionIndex> indexLists = stockTradingVarietiesRestrictionIndexRepository
				.findStockIndexByBrokerIDAndFundID(brokerID, fundID);
		List<TmpStockVarietySet> sets = new ArrayList<>();
		// One TmpStockVarietySet per index row; details are looked up by the index id passed as a
		// string pID.
		for (int i = 0; i < indexLists.size(); i++) {
			TmpStockVarietySet set = new TmpStockVarietySet();

			// 查询细节表中的数据内容
			String id = indexLists.get(i).getId() + "";
			List<StockTradingVarietiesRestrictionDetail> details = stockTradingVarietiesRestrictionDetailRepository.findByPID(id);
			String assetType = "";
			String typeFlag = "";
			String typeName = "";
			// Example: details (且, "A") and ("", "B") give typeFlag "0;-1;", typeName "A;B;" and
			// assetType "且【A】【B】"; the first two keep a trailing semicolon.
			for (int j = 0; j < details.size(); j++) {
				typeFlag = typeFlag + opChangeDESC(details.get(j).getTypeFlag()) + ";";
				typeName = typeName + details.get(j).getTypeName() + ";";
				assetType = assetType + details.get(j).getTypeFlag() + "【" + details.get(j).getTypeName() + "】";
			}
			set.setAssetType(assetType);
			set.setTypeFlag(typeFlag);
			set.setTypeName(typeName);
			// fundID and brokerID are copied from the arguments, not from the index row.
			set.setFundID(fundID);
			set.setBrokerID(brokerID);
			set.setBuy(indexLists.get(i).getBuy());
			set.setSell(indexLists.get(i).getSell());
			set.setId(id);
			sets.add(set);
		}
		return sets;
	}

	/**
	 * 把描述转换回标记值
	 * 
	 * @param typeFlag
	 * @return
	 */
	private String opChangeDESC(String typeFlag) {
		// Restores the caller's codes for display; an unknown description gives an empty string.
		String result = "";
		if ("且".equals(typeFlag)) {
			result = "0";
		}
		if ("排除".equals(typeFlag)) {
			result = "1";
		}
		if ("".equals(typeFlag)) {
			result = "-1";
		}
		return result;
	}

	/**
	 * 修改一条分域资金投资品种限制方案
	 * 
	 * @param tmpStockTradingVarietiesRestrictionList
	 * @param listBrokerID
	 * @return
	 */
	public boolean updateStockTradingVarietiesRestriction(TmpStockTradingVarietiesRestrictionList tmpStockTradingVarietiesRestrictionList,
			String listBrokerID) throws ServiceException {
		// As in save, every exception, including a blank broker ID, ends as false, here without
		// logging.
		try {
			String brokerID = PsUtil.formatNulltoBlank(listBrokerID);
			if (brokerID.equals("")) {
				// 获取机构号错误
				throw new ServiceException(1, "获取机构号错误");
			}
			long lID = Long.valueOf(tmpStockTradingVarietiesRestrictionList.getId());
			String sID = tmpStockTradingVarietiesRestrictionList.getId() + "";
			StockTradingVarietiesRestrictionIndex newIndex = stockTradingVarietiesRestrictionIndexRepository.findOne(lID);
			if (newIndex == null) {
				return false;
			}
			// A property copy of the loaded index serves as the before-image for the compare log,
			// because newIndex itself is modified below.
			StockTradingVarietiesRestrictionIndex obj_old = new StockTradingVarietiesRestrictionIndex();
			BeanUtils.copyProperties(newIndex, obj_old);
			// 得到旧的细节品种名称
			List<StockTradingVarietiesRestrictionDetail> oldDetail = stockTradingVarietiesRestrictionDetailRepository
					.findByPID(lID + "");
			// The old summary is built from the stored details before they are deleted.
			String capitalTypesOld = "";
			for (StockTradingVarietiesRestrictionDetail tmp : oldDetail) {
				if (tmp.getTypeFlag().equals("且")) {
					capitalTypesOld = capitalTypesOld + "且" + tmp.getTypeName();
				}
				if (tmp.getTypeFlag().equals("排除")) {
					capitalTypesOld = capitalTypesOld + "排除" + tmp.getTypeName();
				}
				if (tmp.getTypeFlag().equals("")) {
					capitalTypesOld = capitalTypesOld + tmp.getTypeName();
				}
			}
			obj_old.setTypeName(capitalTypesOld);
			// Only buy, sell and the detail rows change; fundID, brokerID and the operate date and
			// time keep their stored values.
			newIndex.setBuy(changeStatus(tmpStockTradingVarietiesRestrictionList.getBuy()));// 买开
			newIndex.setSell(changeStatus(tmpStockTradingVarietiesRestrictionList.getSell()));// 卖开

			StockTradingVarietiesRestrictionIndex stockIndex_back = stockTradingVarietiesRestrictionIndexRepository
					.save(newIndex);

			//删除细节表数据
			stockTradingVarietiesRestrictionDetailRepository.deleteByPID(sID);
			// 处理细节的品种数据
			List<TmpStockTradingVarietiesRestrictionDetail> stockLists = tmpStockTradingVarietiesRestrictionList
					.getStockLists();

			// The old detail rows were just removed by pID and are replaced wholesale by the
			// incoming list, each row linked to the unchanged index id.
			String capitalTypes = "";// 类型的名称
			for (TmpStockTradingVarietiesRestrictionDetail tmp : stockLists) {
				// 声明一个细节列表
				StockTradingVarietiesRestrictionDetail stockDetail = new StockTradingVarietiesRestrictionDetail();
				// 每一条种类的数据中由存储在细节品种存储表中的品种的ID
				stockDetail.setExchangeID(tmp.getExchangeID());
				// 每一条种类的数据中由存储在细节品种存储表中的品种的类型
				String str = changeDESC(tmp.getTypeFlag());
				stockDetail.setTypeFlag(str);// 值需要转换
				// 每一条种类的数据中由存储在细节品种存储表中的品种的类型名称
				stockDetail.setTypeName(tmp.getSortNames());
				// 把主表的id值存储在细节表中的pid事项pid代表外键
				stockDetail.setpID(stockIndex_back.getId() + "");
				stockDetail.setMasterID(tmp.getMasterID());
				stockDetail.setSortTypeID(tmp.getSortTypeID());

				stockTradingVarietiesRestrictionDetailRepository.save(stockDetail);

				if (str.equals("且")) {
					capitalTypes = capitalTypes + "且" + tmp.getSortNames();
				}
				if (str.equals("排除")) {
					capitalTypes = capitalTypes + "排除" + tmp.getSortNames();
				}
				if (str.equals("")) {
					capitalTypes = capitalTypes + tmp.getSortNames();
				}
			}
			newIndex.setTypeName(capitalTypes);
			riskOperLogService.addCompareLog(stockIndex_back.getBrokerID(), stockIndex_back.getFundID(), newIndex,
					obj_old);
			// The raw listBrokerID is passed; tradingRightRTE normalises blanks itself.
			tradingRightRTE(stockIndex_back.getFundID(), listBrokerID);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void deleteAll() {
		// Clears only the resolved contract table; index and detail rows stay, so
		// tieldAllStockGroup2ContractList can rebuild the table from them.
		stockVarietiesRestrictionContractRepository.deleteAll();
	}
	
	/**
	 * Recomputes the desired trading rights for every investor account of one fund under one
	 * broker and reconciles them with the stored rights. Desired keys missing from the store get
	 * an insert command, keys whose right differs get an update, and stored keys no longer wanted
	 * get a delete.
	 */
	@Override
	public void tradingRightRTE(String fundID,String brokerIDData){
		fundID = PsUtil.formatNulltoBlank(fundID);
		brokerIDData = PsUtil.formatNulltoBlank(brokerIDData);
		
		// Formatted once, so every command sent by this call carries the same time.
		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		Date now = new Date();
		
		SyncTbCommand save = new SyncTbCommand();
		SyncSystemStatus syncSystemStatus = new SyncSystemStatus();
		
		Iterable<SyncSystemStatus> iterTmp = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus>  iterator = iterTmp.iterator();
	    
	      // If no status row exists, the empty SyncSystemStatus created above supplies the trading
	      // day.
	      if(iterator.hasNext()){
	    	  syncSystemStatus = iterator.next();
	      }
	      
	    //资金账号投资者，记录数据
	      List<CapitalAccount> capitalListy = capitalAccountRepository.findCapitalAccount(); 
			// Investor IDs are joined with a leading colon, e.g. ":A1:S1", so the later split
			// yields an empty first element that is queried as well.
			String investorIDs ="";
			for(CapitalAccount t1:capitalListy){
				// Broker and fund are matched case-insensitively after null-to-blank
				// normalisation.
				if(PsUtil.formatNulltoBlank(t1.getInstClientID()).equalsIgnoreCase(PsUtil.formatNulltoBlank(brokerIDData))
						&&PsUtil.formatNulltoBlank(t1.getFundProductID()).equalsIgnoreCase(fundID)){
					investorIDs += ":"+PsUtil.formatNulltoBlank(t1.getInnerAccountID());
				}
			}
			
			List<SubCapitalAccount> subList = subCapitalAccountRepository.findAllData();
			for(SubCapitalAccount t1:subList){
				String br = PsUtil.formatNulltoBlank(t1.getInstClientID());
				String fp = PsUtil.formatNulltoBlank(t1.getFundProductID());
				if(br.equalsIgnoreCase(brokerIDData)&&fp.equalsIgnoreCase(fundID)){
					investorIDs += ":"+PsUtil.formatNulltoBlank(t1.getSubAccountID());
				}
			}
	      
	      List<Product> products  = (List<Product>) productRepository.findAll();
	          // 按照交易所分类
	       Map<String,List<Product>>productMap = products.parallelStream().collect(Collectors.groupingBy(Product::getExchID));     
			  //风险系统合约//
		   Map<String,String> riskInstMap = new Hashtable<>();
		   // riskInstMap serves as a set of exchange#product#class keys known to the risk system,
		   // live or backup; its values are never read.
		   List<OperInstrument> operInsts = (List<OperInstrument>) operInstrumentRepository.findAll();
		   if (operInsts != null) {
				for (OperInstrument obj : operInsts) {
					String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
							+ PsUtil.formatNulltoBlank(obj.getProductID()) + "#"
							+ PsUtil.formatNulltoBlank(obj.getProductClass());
					riskInstMap.put(key, "1");
				}
			}
		   List<OperInstrumentBackUp> operInstsBack = (List<OperInstrumentBackUp>) operInstrumentBackUpRepository.findAll();
		   if (operInstsBack != null) {
				for (OperInstrumentBackUp obj : operInstsBack) {
					String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#"
							+ PsUtil.formatNulltoBlank(obj.getProductID()) + "#"
							+ PsUtil.formatNulltoBlank(obj.getProductClass());
					riskInstMap.put(key, "1");
				}
			}
		   //期货
		   List<TmpInvestorTradingRightSync> future = investorTradingRightRTEService.futureTradingRightRealTime(fundID, brokerIDData);
		   // Future rights are keyed by broker,investor,exchange,instrument,class, and rows with a
		   // blank right are skipped. For a repeated key the numerically larger right is kept: 1
		   // then 2 gives 2, and 2 then 1 keeps 2. A non-numeric right throws
		   // NumberFormatException.
		   Map<String,String> futureMap = new HashMap<>();
		   if(future!=null){
			   for(TmpInvestorTradingRightSync obj :future){
					String brokerId = PsUtil.formatNulltoBlank(obj.getBrokerID());
					String investorid = PsUtil.formatNulltoBlank(obj.getInvestorID());
					String exchId = PsUtil.formatNulltoBlank(obj.getExchID());
					String instrumentid = PsUtil.formatNulltoBlank(obj.getInstrumentID());
					String productclass = PsUtil.formatNulltoBlank(obj.getProductClass());
					String tradingright = PsUtil.formatNulltoBlank(obj.getTradingRight());
					
					//没找到交易权限则跳过
					if(tradingright.equals("")){
						continue;
					}
					String key = brokerId+","+investorid+","+exchId+","+instrumentid+","+productclass;
					
					if(futureMap.get(key)!=null){
						//旧
						int oldRight	 = Integer.parseInt(futureMap.get(key));
						//新
						int newRight	 = Integer.parseInt(tradingright);
						if(newRight<oldRight){
							tradingright = oldRight+"";
						}
					}
					
					futureMap.put(key, tradingright);
				}
		   }
		   
		   // syncMap collects the final desired rights, keyed the same way as futureMap.
		   Map<String,String> syncMap = new HashMap<>();
		   
		   Iterator<String> it = futureMap.keySet().iterator();
		   while(it.hasNext()){
			   String key = it.next();
			   String tradingright = futureMap.get(key);
			   // split drops trailing empty fields, such as an empty product class, so missing
			   // positions fall back to empty strings.
			   String[] keyStr = key.split(",");
			   String brokerId = keyStr.length >0 ? PsUtil.formatNulltoBlank(keyStr[0]): "";
			   String investorid = keyStr.length >1 ? PsUtil.formatNulltoBlank(keyStr[1]): "";
			   String exchId = keyStr.length >2 ? PsUtil.formatNulltoBlank(keyStr[2]): "";
			   String instrumentid = keyStr.length >3 ? PsUtil.formatNulltoBlank(keyStr[3]): "";
			   String productclass = keyStr.length >4 ? PsUtil.formatNulltoBlank(keyStr[4]): "";
			   // Rows for the default exchange, or with a specific instrument, are copied
			   // unchanged; only a specific exchange with the default instrument is expanded.
			   if(exchId.equals("default")||(!exchId.equals("default")&&!instrumentid.equals("default"))){
				   String keyTmp = brokerId + "," + investorid + "," + exchId + "," + instrumentid + "," +productclass;
				   syncMap.put(keyTmp, tradingright);
			   }else{
				   //复制到全部品种
				   if (productMap != null && productMap.get(exchId) != null && productMap.get(exchId).size() > 0) {
					   // Example: "B,I,EX,default,1" with right 2, products P1 and P2 on EX, and
					   // only EX#P1#1 in riskInstMap yields just "B,I,EX,P1,1" with right 2. An
					   // exchange with no products yields nothing.
					   List<Product> tmpProducts = productMap.get(exchId);
					   for(Product p:tmpProducts){
						    String tmpProductId = PsUtil.formatNulltoBlank(p.getProductID());
						  	String keyTmp = brokerId+","+investorid+","+exchId+","+tmpProductId+","+productclass;
						  	// An existing key is not overwritten here, while explicit instrument
						  	// rows are put unconditionally, so an explicit row wins over an
						  	// expansion whatever the map's iteration order.
						  	if(syncMap.get(keyTmp)!=null){
						  		continue;
							}
							if (riskInstMap.get(exchId+"#"+tmpProductId+"#"+productclass) == null) {  
								//risk中删除了部分合约
								continue;
							}
							syncMap.put(keyTmp,tradingright);
						}
				   }
			   }
		   }
		   
		   //股票
		   List<TmpInvestorTradingRightSync> stock = investorTradingRightRTEService.stockTradingRightRealTime(fundID, brokerIDData);
		   
		   // Stock rights are merged into the same map with the same larger-right rule, so a stock
		   // right can raise an existing future right with an identical key.
		   if(stock!=null){
			   for(TmpInvestorTradingRightSync sync:stock){
				    String brokerID = PsUtil.formatNulltoBlank(sync.getBrokerID());
					String investorID =PsUtil.formatNulltoBlank(sync.getInvestorID());
					String exchangeID = PsUtil.formatNulltoBlank(sync.getExchID());
					String instrumentID = PsUtil.formatNulltoBlank(sync.getInstrumentID());
					String productClass = PsUtil.formatNulltoBlank(sync.getProductClass());
					String tradingright = PsUtil.formatNulltoBlank(sync.getTradingRight());
							
					if(tradingright.equals("")){
							continue;
					}
					String key = brokerID+","+investorID+","+exchangeID+","+instrumentID+","+productClass;
					if (syncMap.get(key) != null) {
							//旧
						int oldRight = Integer.parseInt(syncMap.get(key));
							//新
						int newRight = Integer.parseInt(tradingright);
						if (newRight < oldRight) {
							tradingright = oldRight + "";
						}
					}
					syncMap.put(key, tradingright);
			   }
		   }
		   
			
			  String investorArr [] = investorIDs.split(":"); 
			  List<Object[]> operRightList = new ArrayList<Object[]>(); 
			  // Each investor's stored rows are filtered: a specific instrument is kept, as is a
			  // row with default exchange and instrument whose class is not "0". A specific
			  // exchange with the default instrument is dropped, so such rows are neither compared
			  // nor deleted.
			  for(String investorID:investorArr){
					List<Object[]> operRightListTmp =futureVarietiesRestrictionIndexRepository.getAllOperInvestorTradingRight(brokerIDData,investorID); //运营
					if(operRightListTmp!=null){
							for(int k=0;k<operRightListTmp.size();k++){
								String exchangeID = PsUtil.formatNulltoBlank((String)(operRightListTmp.get(k))[2]);
								String instrumentID = PsUtil.formatNulltoBlank((String)(operRightListTmp.get(k))[3]);
								String productClass = PsUtil.formatNulltoBlank((String)(operRightListTmp.get(k))[5]);
								if(!instrumentID.equalsIgnoreCase("default")){
						         operRightList.add(operRightListTmp.get(k));
								}else if(instrumentID.equalsIgnoreCase("default")&&exchangeID.equalsIgnoreCase("default")&&!productClass.equalsIgnoreCase("0")){
						    	operRightList.add(operRightListTmp.get(k));
								}
							}
				      }
		       }
			
			// Each desired key is searched linearly and case-insensitively among the stored rows;
			// a match with a different right sends an update, a match with an equal right sends
			// nothing, and no match leads to an insert below.
			Iterator<Map.Entry<String, String>> iter = syncMap.entrySet().iterator();
			while(iter.hasNext()){
				boolean isHas = false;
			    Map.Entry<String, String> entry = iter.next();
			    String key = entry.getKey();
			    String val = entry.getValue();
			    for(int i=0;i<operRightList.size();i++){
			    	String brokerID="";
			    	if(operRightList.get(i)[0]!=null){
			    		brokerID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[0]);
			    	}
			    	 
					String exchangeID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[2]);
					String instrumentID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[3]);
					String investorID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[1]);
					String productClass = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[5]);
					String tradingRight =PsUtil.formatNulltoBlank((String)(operRightList.get(i))[4]);
					String old1 = brokerID+","+investorID+","+exchangeID+","+instrumentID+","+productClass;
					String old2 = tradingRight;
					if(key.equalsIgnoreCase(old1)){
						if(!val.equalsIgnoreCase(old2)){
							// The SyncTbCommand only assembles the values; what is dispatched is a
							// one-element list holding the field-name and field-content map, e.g.
							// content "B,I,EX,P1,1,2".
							save = new SyncTbCommand();
					        save.setCommandDate(syncSystemStatus.getTradingDay());
					        save.setCommandTime(timeFormat.format(now));
					        save.setCommandType("DbUpdInvestorTradingRight");
					        save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
					        save.setFieldContent(key+","+val);
					        List<Map<String,String>> tmp = new ArrayList<>();
							Map<String,String> tmpMap = new HashMap<>();
							tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
							tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
							tmp.add(tmpMap);
							tbCommandService.dealWithSyncTbCommandData(tmp,save.getCommandType());
						}
						isHas = true;
						break;
					}
			    }
			    
			    // Keys that match no stored row are inserted with the desired right.
			    if(!isHas){
			    	save = new SyncTbCommand();
			        save.setCommandDate(syncSystemStatus.getTradingDay());
			        save.setCommandTime(timeFormat.format(now));
			        save.setCommandType("DbInsInvestorTradingRight");
			        save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
			        save.setFieldContent(key+","+val);
			        List<Map<String,String>> tmp = new ArrayList<>();
					Map<String,String> tmpMap = new HashMap<>();
					tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
					tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
					tmp.add(tmpMap);
					tbCommandService.dealWithSyncTbCommandData(tmp,save.getCommandType());		
				}
			}
			
			// Reverse pass: a stored row whose key matches no desired key, compared
			// case-insensitively, is deleted, and its stored right is sent along with the key.
			for(int i=0;i<operRightList.size();i++){
				String brokerID="";
		    	if(operRightList.get(i)[0]!=null){
		    		brokerID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[0]);
		    	}
		    	 
				String exchangeID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[2]);
				String instrumentID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[3]);
				String investorID = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[1]);
				String productClass = PsUtil.formatNulltoBlank((String)(operRightList.get(i))[5]);
				String tradingRight =PsUtil.formatNulltoBlank((String)(operRightList.get(i))[4]);
				String old1 = brokerID+","+investorID+","+exchangeID+","+instrumentID+","+productClass;
				String old2 = tradingRight;
				if(syncMap.keySet().stream().noneMatch(old1::equalsIgnoreCase)){
					save = new SyncTbCommand();
			        save.setCommandDate(syncSystemStatus.getTradingDay());
			        save.setCommandTime(timeFormat.format(now));
			        save.setCommandType("DbDelInvestorTradingRight");
			        save.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,ProductClass,TradingRight");
			        save.setFieldContent(old1+","+old2);
			        List<Map<String,String>> tmp = new ArrayList<>();
					Map<String,String> tmpMap = new HashMap<>();
					tmpMap.put(Constants.SYNC_TB_FIELDNAME, save.getFieldName());
					tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, save.getFieldContent());
					tmp.add(tmpMap);
					tbCommandService.dealWithSyncTbCommandData(tmp,save.getCommandType());	
				}
			}  
	}
	
}
