/*
 * Computes investor trading-right rows for futures and stock restriction settings, both for fund
 * products and for risk accounts. It turns configured sort rules into sets of
 * "exchange:instrument:productClass" keys and then fans those keys out to matching accounts. Each
 * public entry point loads the merged instrument master data, the filtered backup market snapshot
 * and all detail, combine and dynamic sort configuration once, groups the detail rows by parent ID
 * and hands each group to a save method. The save methods call generateFutureDetail, which may
 * recurse through combine sorts, run stored native SQL or rank snapshot rows by volume or open
 * interest, and then fold the resulting sets with each row's logic flag. The insert methods join
 * the keys with parent index rows, exchanges and accounts to build TmpInvestorTradingRightSync
 * objects; most steps catch and log exceptions and return what they had built.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionContracts;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetIndex;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetIndex;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.TradingRightEnum;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionContractRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetIndexRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetIndexRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.InvestorTradingRightRTEService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpInvestorTradingRightSync;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpTradingRightRTEInstrument;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Injected under the bean name given here. The four public methods share one pipeline (load data,
 * group detail rows by parent ID, build keys, map keys to accounts) and differ only in which
 * detail, index and account tables they read.
 */
@Named("investoryTradingRightRTEService")
public class InvestorTradingRightRTEServiceImpl implements InvestorTradingRightRTEService {

	FrameworkSession session;

	@Inject
	OperLogService operLogService;
	/**
	 * Used only on the combine-sort path to rank snapshot rows into main-contract tiers; the
	 * direct dynamic-sort path uses this class's own getMainInstrument and
	 * getMainInstrumentPosition instead.
	 */
	@Inject
	RiskStromDataService riskStromDataService;
	@Inject
	FutureVarietiesRestrictionDetailRepository futureVarietiesRestrictionDetailRepository;

	@Inject
	OperInstrumentRepository operInstrumentRepository;
	@Inject
	FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

	/**
	 * Holds the contract rows written per parent ID. Both the futures and the stock save methods
	 * write into it, but only the futures one deletes the group's earlier rows first.
	 */
	@Inject
	FutureVarietiesRestrictionContractRepository futureVarietiesRestrictionContractRepository;
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;

	@Inject
	StockTradingVarietiesRestrictionDetailRepository stockTradingVarietiesRestrictionDetailRepository;

	@Inject
	StockTradingVarietiesRestrictionIndexRepository stockTradingVarietiesRestrictionIndexRepository;

	// riskAccount
	@Inject
	RiskAccountFutureVarietySetDetailRepository riskAccountFutureVarietySetDetailRepository;

	@Inject
	RiskAccountFutureVarietySetIndexRepository riskAccountFutureVarietySetIndexRepository;
	@Inject
	RiskAccountStockVarietySetDetailRepository riskAccountStockVarietySetDetailRepository;
	@Inject
	RiskAccountStockVarietySetIndexRepository riskAccountStockVarietySetIndexRepository;

	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	/**
	 * Runs the SQL text stored on dynamic sorts as native queries. Each result row is read by
	 * position: column 0 as exchange, column 1 as instrument and column 3 as a marker or product
	 * ID; column 2 is never read.
	 */
	@Inject
	EntityManager manager;
	@Inject
	ExchangeRepository exchangeRepository;

	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;

	/**
	 * Looked up with a group ID made of a prefix ("detail", "combine" or "dynamic") plus the sort
	 * master ID, to find the scope that decides the product class of the keys.
	 */
	@Inject
	RiskGroupRepository riskGroupRepository;
	/**
	 * Turns a risk group scope into the product class appended as the third field of every key
	 * built for that sort.
	 */
	@Inject
	RiskGroupDictionaryService riskGroupDictionaryService;

	private final Log logger = LogFactory.getLog(getClass());

	// 期货
	@Override
	public List<TmpInvestorTradingRightSync> futureTradingRightRealTime(String fundID, String listBrokerID) {
		// Returns the rights for one fund and broker. If anything inside the try fails, it returns
		// an empty list. The instrument, snapshot and sort loads before the try sit outside it, so
		// their exceptions reach the caller.
		List<TmpInvestorTradingRightSync> allSync = new ArrayList<TmpInvestorTradingRightSync>();
		List<OperInstrument> instObjList1 = new ArrayList<OperInstrument>();// 期货主数据+备用主数据的合集

		// 获取期货主数据
		List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
		// 获取期货备用主数据
		List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
		// Backup instruments are appended after the main ones, so in the map below a backup entry
		// replaces a main entry with the same key. For example, if both lists hold EX:AB01, the
		// backup object remains.
		instObjList1.addAll(operInst);
		instObjList1.addAll(backUpOperIns);

		// 将期货主数据+期货备用主数据校验重复 重复以期货备用主数据为准
		HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();
		for (OperInstrument inst : instObjList1) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());// 交易所ID
			String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());// 合约ID

			// The exchange:instrument key is also the lookup key for snapshot rows below and in
			// judgeDynSortIsNeedOpen. Both sides pass their IDs through PsUtil.formatNulltoBlank
			// the same way, so the keys are built alike.
			String key = exhangeID + ":" + instrumentID;
			instMap.put(key, inst);
		}
		// The de-duplicated list feeds the "futures" sort type, which scans every instrument for
		// product class 1 or 2.
		List<OperInstrument> instObjList = new ArrayList<OperInstrument>();// 去重之后的列表
		for (Entry<String, OperInstrument> entry : instMap.entrySet()) {
			if (entry.getValue() != null) {
				instObjList.add(entry.getValue());
			}
		}

		// 获取备用行情快照数据
		List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
		// Only snapshot rows whose instrument exists in the merged map survive. Each gets the
		// product ID and name of that instrument, and the product ID is what the main-contract
		// ranking groups by.
		List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
		// 过滤掉在主数据中找不到的备用行情
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);// 匹配主数据
			if (tmpArr == null) {
				continue;
			} else {
				tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));// 从主数据补充品种ID和合约名称
				tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
				backUpOperMarketDataList.add(tmp);
			}
		}

		// 排序查询相关数据
		// 查询全部的动态排序
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// 查询全部的组合排序
		List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
				.getProductRiskCombineSortSubForm();
		// 查询全部的明细排序
		List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
				.getProductRiskDetailSortSubForm();

		// The three sort tables loaded above are read once and passed down, so every group and
		// every combine-sort recursion in this call sees the same configuration.
		try {
			List<TmpTradingRightRTEInstrument> allIns = new ArrayList<TmpTradingRightRTEInstrument>();
			// Detail rows for this broker and fund. Each row names a sort type, a sort master ID
			// and a logic flag, and rows sharing a parent ID form one restriction group.
			List<FutureVarietiesRestrictionDetail> futureDetailList = futureVarietiesRestrictionDetailRepository
					.findAllDetailByBrokerIDAndFundID(listBrokerID, fundID);
			// map key:pID value:DetailList
			Map<String, Object> maps = futurespliteList(futureDetailList);

			// Each map entry is one parent ID with its detail rows in query order. The HashMap
			// gives no order across groups, which only changes the order of the combined
			// instruments.
			Iterator<Entry<String, Object>> it = maps.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				@SuppressWarnings("unchecked")
				List<FutureVarietiesRestrictionDetail> localList = (List<FutureVarietiesRestrictionDetail>) entry
						.getValue();
				List<TmpTradingRightRTEInstrument> tmpInsList = savefutureInstrument(localList, listBrokerID,
						backUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
						instObjList);
				if (tmpInsList != null) {
					allIns.addAll(tmpInsList);
				}
			}
			// 将标的转换为权限数据
			List<TmpInvestorTradingRightSync> tmpSyncList = insertfutureToRightTable(allIns, listBrokerID);
			if (tmpSyncList != null) {
				allSync = tmpSyncList;
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return allSync;
	}

	private List<TmpTradingRightRTEInstrument> savefutureInstrument(List<FutureVarietiesRestrictionDetail> futureDetailList,
			String brokerID, List<BackUpOperMarketData> BackUpOperMarketDataList, HashMap<String, OperInstrument> instMap,
			List<ProductRiskDetailSortSubForm> detailSubFormList, List<ProductRiskCombineSortSubForm> combineSubFormList,
			List<ProductRiskDynamicSort> dynaminList, List<OperInstrument> instObjList) {
		// Builds the key set for one group, replaces that group's stored contract rows with it and
		// returns one instrument per key. The given brokerID is copied onto every instrument.
		List<TmpTradingRightRTEInstrument> backList = new ArrayList<TmpTradingRightRTEInstrument>();
		List<FutureVarietiesRestrictionContracts> concatList = new ArrayList<FutureVarietiesRestrictionContracts>();
		try {
			Set<String> contractSets = new HashSet<>();
			// A single-row group takes the broadest non-empty set: exchange-wide keys first, then
			// product keys, then instrument keys; its logic flag is never read. A product key such
			// as EX:AB:class later yields the instrument field AB. A dynamic sort whose query
			// marks rows "all" fills exchSet, so only EX:default:class is kept.
			if (futureDetailList.size() == 1) {
				// 组成了一条明细数据
				Map<String, Set<String>> eachSet = generateFutureDetail(futureDetailList.get(0).getSortTypeID(),
						futureDetailList.get(0).getMasterID(), BackUpOperMarketDataList, instMap, detailSubFormList,
						combineSubFormList, dynaminList, instObjList);
				if (eachSet.get("exchSet") != null && eachSet.get("exchSet").size() > 0) {
					contractSets.addAll(eachSet.get("exchSet"));
				} else if (eachSet.get("proSet") != null && eachSet.get("proSet").size() > 0) {
					contractSets.addAll(eachSet.get("proSet"));
				} else {
					contractSets.addAll(eachSet.get("instSet"));
				}
			} else {
				// Rows of a larger group are folded in list order, and only each row's instSet is
				// read. A blank flag adds, "且" keeps the intersection, "排除" removes, and any other
				// flag changes nothing. For example, rows blank {a,b}, "且" {b,c}, "排除" {b} give
				// {a,b}, then {b}, then {}. Because the set starts empty, a leading "且" row leaves
				// it empty.
				for (FutureVarietiesRestrictionDetail stock : futureDetailList) {
					// 计排序的结果
					Map<String, Set<String>> eachSet = generateFutureDetail(stock.getSortTypeID(), stock.getMasterID(),
							BackUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
							instObjList);
					if (eachSet != null) {
						String flag = stock.getTypeFlag();
						if ("且".equals(flag)) {
							contractSets.retainAll(eachSet.get("instSet"));
						}
						if ("".equals(flag)) {
							contractSets.addAll(eachSet.get("instSet"));
						}
						if ("排除".equals(flag)) {
							contractSets.removeAll(eachSet.get("instSet"));
						}
					} else {
						continue;
					}
				}
			}
			// The first row's parent ID stands for the whole group, since futurespliteList placed
			// only rows with the same pID in it. It must parse as a long for the delete below.
			String masterID = futureDetailList.get(0).getpID();
			
			//根据主表ID删除原来的合约品种
			futureVarietiesRestrictionContractRepository.deleteByPID(Long.valueOf(masterID));
			for (String tmp : contractSets) {
				// 保存在合约品种列表中
				FutureVarietiesRestrictionContracts futureConsts = new FutureVarietiesRestrictionContracts();
				// 保存在标的临时表中
				TmpTradingRightRTEInstrument contract = new TmpTradingRightRTEInstrument();
				// Keys have the form exchange:instrument:productClass. For example, "EX:AB01:1"
				// gives exchange EX, instrument AB01 and class 1. "EX:default:1" stands for a
				// whole exchange, and "default:default:0" comes from the all-futures sort.
				String[] insAndExch = tmp.split(":");
				contract.setFatherID(masterID);//主表ID
				futureConsts.setpID(masterID);

				// 标的
				if (insAndExch.length > 1) {
					contract.setInstruments(insAndExch[1]);
					futureConsts.setContracts(insAndExch[1]);
				} else {
					contract.setInstruments("default");// 默认
					futureConsts.setContracts("default");
				}
				// 品种分类
				if (insAndExch.length > 2) {

					contract.setProductClass(insAndExch[2]);
					futureConsts.setProductClass(insAndExch[2]);
				} else {

					contract.setProductClass(ProductTypeEnum.CN_DEFAULT.getStringValue());// 默认
					futureConsts.setProductClass(ProductTypeEnum.CN_DEFAULT.getStringValue());

				}
				// 交易所
				contract.setExchangeID(insAndExch[0]);
				futureConsts.setExchangeID(insAndExch[0]);
				// 经纪公司
				contract.setBrokerID(brokerID);

				// The instrument returns to the caller for the rights step, and the contract row
				// is stored. Both carry the same exchange, instrument, class and parent ID.
				backList.add(contract);
				concatList.add(futureConsts);
			}
		} catch (Exception e) {
			// Errors are logged; the contract rows built so far are still saved, and the
			// instruments built so far are returned.
			logger.error(e);
		}
		futureVarietiesRestrictionContractRepository.save(concatList);
		return backList;
	}

	
	//将合约品种转换为权限数据
	private List<TmpInvestorTradingRightSync> insertfutureToRightTable(List<TmpTradingRightRTEInstrument> tmpInsList,
			String instClientID) {
		// Expands each instrument into one right row per matching active capital account and one
		// per matching active sub-account. instClientID selects the index rows by broker.
		List<TmpInvestorTradingRightSync> backList = new ArrayList<TmpInvestorTradingRightSync>();
		try {
			// Exchanges are keyed by exchange ID so that each instrument's market can be found.
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
			for (Exchange e : exchangeList) {
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}
			// 所有相关的主表设置
			List<FutureVarietiesRestrictionIndex> indexList = futureVarietiesRestrictionIndexRepository
					.findAllByBrokerID(instClientID);
			// 查询所有资金账号
			List<CapitalAccount> capitalListy = capitalAccountRepository.findCapitalAccount();
			// 查询所有子账号
			List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();

			// Both sub-account queries are merged without de-duplication, so an account present in
			// both lists is visited twice and, if it matches, yields two rows.
			List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
			List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
			if (subAccs1 != null) {
				subAccs.addAll(subAccs1);
			}
			if (subAccs2 != null) {
				subAccs.addAll(subAccs2);
			}

			// Fund ID and the four flags come from the index row whose ID equals the instrument's
			// fatherID. With no such row they stay blank, tradingRight stays blank, and only
			// accounts whose formatted fund product is blank can match.
			for (TmpTradingRightRTEInstrument obj : tmpInsList) {
				String brokerID = PsUtil.formatNulltoBlank(obj.getBrokerID());
				String exchangeID = PsUtil.formatNulltoBlank(obj.getExchangeID());
				String instruments = PsUtil.formatNulltoBlank(obj.getInstruments());
				String productClass = PsUtil.formatNulltoBlank(obj.getProductClass());
				String tradingRight = "";
				String buyFlag = "";
				String sellFlag = "";
				String buyOpen = "";
				String sellOpen = "";
				String fundID = "";
				// 查询开仓平仓权限
				for (FutureVarietiesRestrictionIndex indexObj : indexList) {
					if (!indexObj.getId().toString().equals(obj.getFatherID())) {
						// fatherID与此标的主表ID对应不上，继续循环
						continue;
					} else {
						fundID = PsUtil.formatNulltoBlank(indexObj.getFundID());
						buyFlag = PsUtil.formatNulltoBlank(indexObj.getBuyFlat());
						sellFlag = PsUtil.formatNulltoBlank(indexObj.getSellFlat());
						buyOpen = PsUtil.formatNulltoBlank(indexObj.getBuyOpen());
						sellOpen = PsUtil.formatNulltoBlank(indexObj.getSellOpen());
						break;
					}
				}
				// 计算交易权限位
				if (buyFlag.equals("1") && sellFlag.equals("1") && buyOpen.equals("1") && sellOpen.equals("1")) {
					tradingRight = "2";
				}
				if (buyFlag.equals("0") && sellFlag.equals("0") && buyOpen.equals("1") && sellOpen.equals("1")) {
					tradingRight = "1";
				}
				if (buyFlag.equals("0") && sellFlag.equals("0") && buyOpen.equals("0") && sellOpen.equals("0")) {
					tradingRight = "0";
				}

				// The "default" exchange from the all-futures key has no exchange row, so its
				// market is fixed here. Any other ID missing from the exchange table skips the
				// instrument entirely, for capital and sub-accounts alike.
				String market = "";
				// 交易所ID为default的 交易所类型为0
				if (exchangeID.equalsIgnoreCase("default")) {

					// market类型 0期货 1证券
					market = "0";
				} else {

					if (exchMap.get(exchangeID) == null) {
						continue;
					} else {
						market = PsUtil.formatNulltoBlank(exchMap.get(exchangeID).getMarket());
					}

				}
				// 获取交易ID
				// 遍历所有的资金账号

				for (CapitalAccount t1 : capitalListy) {

					// A capital account matches when it is active, its client ID equals the broker
					// and its fund product equals the index row's fund (both ignoring case), and
					// its market equals this market exactly. The sub-account check below compares
					// the market ignoring case.
					if (IsNotEnum.CN_YES.getStringValue().equals(PsUtil.formatNulltoBlank(t1.getIsActive()))) {

						boolean brokerIdFlag = PsUtil.formatNulltoBlank(t1.getInstClientID())
								.equalsIgnoreCase(PsUtil.formatNulltoBlank(brokerID));
						boolean fundIdFlag = PsUtil.formatNulltoBlank(t1.getFundProductID()).equalsIgnoreCase(fundID);
						boolean marketFlag = PsUtil.formatNulltoBlank(t1.getMarket()).equals(market);
						if (brokerIdFlag && fundIdFlag && marketFlag) {

							String investorID = t1.getInnerAccountID();
							TmpInvestorTradingRightSync backObj = new TmpInvestorTradingRightSync();
							backObj.setBrokerID(brokerID);
							backObj.setExchID(exchangeID);
							boolean flag = false;
							// notAllowProduct is a comma list of exchange#product pairs, such as
							// "EX#AB,EY#CD". A pair equal to this exchange and this instrument
							// field overrides the right with CN_NOTALLOWTRADING. A product-level
							// key such as EX:AB:class therefore matches EX#AB. A pair without "#"
							// raises an index exception that the outer catch logs, which ends the
							// method with the rows built so far.
							String notAllowProduct = t1.getNotAllowProduct();
							if (null != notAllowProduct && !"".equals(notAllowProduct)) {
								String[] productIDArr = notAllowProduct.split(",");

								for (String productIDStrs : productIDArr) {
									String exchID = productIDStrs.split("#")[0];
									String productID = productIDStrs.split("#")[1];

									if (exchID.equals(exchangeID) && productID.equals(instruments)) {
										flag = true;
										break;
									}
								}
							}

							if (flag) {
								backObj.setTradingRight(TradingRightEnum.CN_NOTALLOWTRADING.getStringValue());
							} else {
								backObj.setTradingRight(tradingRight);
							}

							backObj.setInstrumentID(instruments);
							backObj.setInvestorID(investorID);
							backObj.setProductClass(productClass);

							backList.add(backObj);

						}
					}

				}

				// 遍历子账号插入到临时表中
				for (SubCapitalAccount sub : subAccs) {
					if (PsUtil.formatNulltoBlank(sub.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {

						String br = PsUtil.formatNulltoBlank(sub.getInstClientID());
						String fp = PsUtil.formatNulltoBlank(sub.getFundProductID());
						String et = PsUtil.formatNulltoBlank(sub.getMarket());
						if (br.equalsIgnoreCase(brokerID) && fp.equalsIgnoreCase(fundID) && et.equalsIgnoreCase(market)) {

							String subId = PsUtil.formatNulltoBlank(sub.getSubAccountID());
							TmpInvestorTradingRightSync backObj = new TmpInvestorTradingRightSync();
							backObj.setBrokerID(brokerID);
							backObj.setExchID(exchangeID);
							backObj.setInstrumentID(instruments);
							backObj.setInvestorID(subId);
							backObj.setTradingRight(tradingRight);
							backObj.setProductClass(productClass);

							backList.add(backObj);
						}
					}

				}
			}
		} catch (Exception e) {
			// An exception anywhere ends the whole loop; the rows built before it are returned.
			logger.error(e);
		}
		return backList;
	}

	@Override
	public List<TmpInvestorTradingRightSync> stockTradingRightRealTime(String fundID, String listBrokerID) {
		// Same pipeline as the futures method, except that every load is inside the try, so any
		// failure returns an empty list. Detail rows come from the stock restriction tables and
		// rights from insertstockToRightTable.
		List<TmpInvestorTradingRightSync> allSync = new ArrayList<TmpInvestorTradingRightSync>();
		try {
			// The stock path draws its keys from the same instrument master and backup data as
			// futures, because generateFutureDetail is shared by all four paths.
			List<OperInstrument> instObjList1 = new ArrayList<OperInstrument>();// 期货主数据+备用主数据的合集
			// 获取期货主数据
			List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
			// 获取期货备用主数据
			List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
			instObjList1.addAll(operInst);
			instObjList1.addAll(backUpOperIns);

			// 将期货主数据+期货备用主数据校验重复 重复以期货备用主数据为准
			HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();
			for (OperInstrument inst : instObjList1) {
				String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());// 交易所ID
				String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());// 合约ID
				String key = exhangeID + ":" + instrumentID;
				instMap.put(key, inst);
			}
			List<OperInstrument> instObjList = new ArrayList<OperInstrument>();// 去重之后的列表
			for (Entry<String, OperInstrument> entry : instMap.entrySet()) {
				if (entry.getValue() != null) {
					instObjList.add(entry.getValue());
				}
			}

			// 获取备用行情快照数据
			List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
			// Snapshot rows without a master instrument are dropped, and survivors get the product
			// ID that the main-contract ranking groups by.
			List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
			// 过滤掉在主数据中找不到的备用行情
			for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
				String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
				String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
				OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);// 匹配主数据
				if (tmpArr == null) {
					continue;
				} else {
					tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));// 从主数据补充品种ID和合约名称
					tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
					backUpOperMarketDataList.add(tmp);
				}
			}

			// 查询全部的动态排序
			List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
			// 查询全部的组合排序
			List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
					.getProductRiskCombineSortSubForm();
			// 查询全部的明细排序
			List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
					.getProductRiskDetailSortSubForm();

			List<TmpTradingRightRTEInstrument> allIns = new ArrayList<TmpTradingRightRTEInstrument>();
			// Stock detail rows for the broker and fund, grouped by parent ID in stockspliteList
			// with row order kept inside each group.
			List<StockTradingVarietiesRestrictionDetail> stockDetailList = stockTradingVarietiesRestrictionDetailRepository
					.findAllByBrokerIDAndFundID(listBrokerID, fundID);
			// map key:pID value:DetailList
			Map<String, Object> maps = stockspliteList(stockDetailList);

			Iterator<Entry<String, Object>> it = maps.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				@SuppressWarnings("unchecked")
				List<StockTradingVarietiesRestrictionDetail> localList = (List<StockTradingVarietiesRestrictionDetail>) entry
						.getValue();
				// Each group uses the same key generation as futures; only the detail row type
				// differs.
				List<TmpTradingRightRTEInstrument> tmpInsList = saveStockInstrument(localList, listBrokerID,
						backUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
						instObjList);
				if (tmpInsList != null) {
					allIns.addAll(tmpInsList);
				}
			}
			// 将标的转换为权限数据
			List<TmpInvestorTradingRightSync> tmpSyncList = insertstockToRightTable(allIns, listBrokerID);
			if (tmpSyncList != null) {
				allSync = tmpSyncList;
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return allSync;
	}

	private List<TmpTradingRightRTEInstrument> saveStockInstrument(List<StockTradingVarietiesRestrictionDetail> stockDetailList,
			String brokerID, List<BackUpOperMarketData> BackUpOperMarketDataList, HashMap<String, OperInstrument> instMap,
			List<ProductRiskDetailSortSubForm> detailSubFormList, List<ProductRiskCombineSortSubForm> combineSubFormList,
			List<ProductRiskDynamicSort> dynaminList, List<OperInstrument> instObjList) {
		// Builds keys for one stock restriction group as savefutureInstrument does and writes
		// contract rows through the futures contract repository. Unlike that method, it does not
		// delete the group's earlier rows before saving.
		List<TmpTradingRightRTEInstrument> backList = new ArrayList<TmpTradingRightRTEInstrument>();
		// 保存在合约品种列表中
		List<FutureVarietiesRestrictionContracts> concatList = new ArrayList<FutureVarietiesRestrictionContracts>();
		try {
			Set<String> contractSets = new HashSet<>();
			// Single-row groups choose exchSet, then proSet, then instSet. Multi-row groups fold
			// instSet by each row's flag in list order, starting from an empty set.
			if (stockDetailList.size() == 1) {
				// 组成了一条明细数据
				Map<String, Set<String>> eachSet = generateFutureDetail(stockDetailList.get(0).getSortTypeID(),
						stockDetailList.get(0).getMasterID(), BackUpOperMarketDataList, instMap, detailSubFormList,
						combineSubFormList, dynaminList, instObjList);
				if (eachSet.get("exchSet") != null && eachSet.get("exchSet").size() > 0) {
					contractSets.addAll(eachSet.get("exchSet"));
				} else if (eachSet.get("proSet") != null && eachSet.get("proSet").size() > 0) {
					contractSets.addAll(eachSet.get("proSet"));
				} else {
					contractSets.addAll(eachSet.get("instSet"));
				}
			} else {
				for (StockTradingVarietiesRestrictionDetail stock : stockDetailList) {
					// 计排序的结果
					Map<String, Set<String>> eachSet = generateFutureDetail(stock.getSortTypeID(), stock.getMasterID(),
							BackUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
							instObjList);
					if (eachSet != null) {
						String flag = stock.getTypeFlag();
						if ("且".equals(flag)) {
							contractSets.retainAll(eachSet.get("instSet"));
						}
						if ("".equals(flag)) {
							contractSets.addAll(eachSet.get("instSet"));
						}
						if ("排除".equals(flag)) {
							contractSets.removeAll(eachSet.get("instSet"));
						}
					} else {
						continue;
					}
				}
			}
			// Every row in the group shares this pID; it is copied as a string onto instruments
			// and contract rows.
			String masterID = stockDetailList.get(0).getpID();
			for (String tmp : contractSets) {

				// 保存在合约品种列表中
				FutureVarietiesRestrictionContracts futureConsts = new FutureVarietiesRestrictionContracts();

				// 保存在标的临时表中
				TmpTradingRightRTEInstrument contract = new TmpTradingRightRTEInstrument();
				// For example, "EX:AB01:1" gives exchange EX, instrument AB01 and class 1. Missing
				// fields fall back to "default" for the instrument and CN_DEFAULT for the class.
				String[] insAndExch = tmp.split(":");

				contract.setFatherID(masterID);
				futureConsts.setpID(masterID);

				// 标的
				if (insAndExch.length > 1) {

					contract.setInstruments(insAndExch[1]);
					futureConsts.setContracts(insAndExch[1]);

				} else {

					contract.setInstruments("default");// 默认
					futureConsts.setContracts("default");

				}

				// 品种分类
				if (insAndExch.length > 2) {

					contract.setProductClass(insAndExch[2]);
					futureConsts.setProductClass(insAndExch[2]);

				} else {

					contract.setProductClass(ProductTypeEnum.CN_DEFAULT.getStringValue());// 默认
					futureConsts.setProductClass(ProductTypeEnum.CN_DEFAULT.getStringValue());

				}
				// 交易所
				contract.setExchangeID(insAndExch[0]);
				// 经纪公司
				contract.setBrokerID(brokerID);

				// 添加到合约品种表
				futureConsts.setExchangeID(insAndExch[0]);

				backList.add(contract);
				// 添加到合约品种表
				concatList.add(futureConsts);

			}
		} catch (Exception e) {
			// On error, the contract rows built so far are still saved and the instruments built
			// so far returned.
			logger.error(e);
		}
		futureVarietiesRestrictionContractRepository.save(concatList);
		return backList;
	}

	private List<TmpInvestorTradingRightSync> insertstockToRightTable(List<TmpTradingRightRTEInstrument> tmpInsList,
			String instClientID) {

		// Expands stock instruments into rows per matching active capital account and sub-account.
		// The right comes from the index row's buy and sell flags.
		List<TmpInvestorTradingRightSync> backList = new ArrayList<TmpInvestorTradingRightSync>();
		try {
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
			for (Exchange e : exchangeList) {
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}

			// 所有相关的主表设置
			List<StockTradingVarietiesRestrictionIndex> indexList = stockTradingVarietiesRestrictionIndexRepository
					.findAllByBrokerID(instClientID);
			// 查询所有资金账号
			List<CapitalAccount> capitalListy = capitalAccountRepository.findCapitalAccount();
			// 所有的子账号
			List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();

			List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
			List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();
			if (subAccs1 != null) {
				subAccs.addAll(subAccs1);
			}
			if (subAccs2 != null) {
				subAccs.addAll(subAccs2);
			}
			for (TmpTradingRightRTEInstrument obj : tmpInsList) {
				String brokerID = PsUtil.formatNulltoBlank(obj.getBrokerID());
				String investorID = "";
				String exchangeID = PsUtil.formatNulltoBlank(obj.getExchangeID());
				String instruments = PsUtil.formatNulltoBlank(obj.getInstruments());
				String productClass = PsUtil.formatNulltoBlank(obj.getProductClass());
				String tradingRight = "";
				String buy = "";
				String sell = "";
				String fundID = "";
				// The first index row whose ID matches fatherID supplies fund ID and flags; no
				// match leaves them blank.
				for (StockTradingVarietiesRestrictionIndex indexObj : indexList) {
					if (indexObj.getId().toString().equals(obj.getFatherID())) {
						fundID = PsUtil.formatNulltoBlank(indexObj.getFundID());
						// 查询买卖权限
						buy = PsUtil.formatNulltoBlank(indexObj.getBuy());
						sell = PsUtil.formatNulltoBlank(indexObj.getSell());
						break;
					}
				}
				// 计算交易权限位
				if (buy.equals("1") && sell.equals("1")) {
					tradingRight = "2";
				}
				if (buy.equals("1") && sell.equals("0")) {
					tradingRight = "1";
				}
				if (buy.equals("0") && sell.equals("0")) {
					tradingRight = "0";
				}
				// There is no default-exchange case here, so an instrument on the "default"
				// exchange is kept only if the exchange table has that ID.
				if (exchMap.get(exchangeID) == null) {
					continue;
				}
				String market = PsUtil.formatNulltoBlank(exchMap.get(exchangeID).getMarket());

				// 获取交易ID
				// 遍历所有的资金账号

				for (CapitalAccount t1 : capitalListy) {
					// Capital accounts match on active flag, broker and fund ignoring case, and
					// exact market. No notAllowProduct override applies on the stock side.
					if (PsUtil.formatNulltoBlank(t1.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {

						if (PsUtil.formatNulltoBlank(t1.getInstClientID())
								.equalsIgnoreCase(PsUtil.formatNulltoBlank(brokerID))
								&& PsUtil.formatNulltoBlank(t1.getFundProductID()).equalsIgnoreCase(fundID)
								&& PsUtil.formatNulltoBlank(t1.getMarket()).equals(market)) {
							investorID = PsUtil.formatNulltoBlank(t1.getInnerAccountID());
							TmpInvestorTradingRightSync backObj = new TmpInvestorTradingRightSync();
							backObj.setBrokerID(brokerID);
							backObj.setExchID(exchangeID);
							backObj.setInstrumentID(instruments);
							backObj.setInvestorID(investorID);
							backObj.setTradingRight(tradingRight);
							backObj.setProductClass(productClass);

							backList.add(backObj);

						}
					}

				}
				// 遍历子账号插入到临时表中
				for (SubCapitalAccount sub : subAccs) {
					// Sub-accounts use the same active, broker and fund filters but compare the
					// market ignoring case.
					if (PsUtil.formatNulltoBlank(sub.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {

						String br = PsUtil.formatNulltoBlank(sub.getInstClientID());
						String fp = PsUtil.formatNulltoBlank(sub.getFundProductID());
						String et = PsUtil.formatNulltoBlank(sub.getMarket());
						if (br.equalsIgnoreCase(brokerID) && fp.equalsIgnoreCase(fundID) && et.equalsIgnoreCase(market)) {

							String subId = PsUtil.formatNulltoBlank(sub.getSubAccountID());
							TmpInvestorTradingRightSync backObj = new TmpInvestorTradingRightSync();
							backObj.setBrokerID(brokerID);
							backObj.setExchID(exchangeID);
							backObj.setInstrumentID(instruments);
							backObj.setInvestorID(subId);
							backObj.setTradingRight(tradingRight);
							backObj.setProductClass(productClass);
							backList.add(backObj);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception ends the loop; rows built before it are returned.
			logger.error(e);
		}
		return backList;
	}

	// 风控账户里期货品种集合设置
	@Override
	public List<TmpInvestorTradingRightSync> riskFutureTradingRightRealTime(String brokerID, String riskAccountID) {

		// Risk-account version of the futures path. Detail rows are chosen by broker and risk
		// account, groups become instruments without writing contract rows, and each right row
		// goes to the risk account itself, provided it exists as an active sub-account.
		List<TmpInvestorTradingRightSync> allSync = new ArrayList<TmpInvestorTradingRightSync>();
		try {
			List<OperInstrument> instObjList1 = new ArrayList<OperInstrument>();// 期货主数据+备用主数据的合集
			// 获取期货主数据
			List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
			// 获取期货备用主数据
			List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
			instObjList1.addAll(operInst);
			instObjList1.addAll(backUpOperIns);

			// 将期货主数据+期货备用主数据校验重复 重复以期货备用主数据为准
			HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();
			for (OperInstrument inst : instObjList1) {
				String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());// 交易所ID
				String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());// 合约ID
				String key = exhangeID + ":" + instrumentID;
				instMap.put(key, inst);
			}
			List<OperInstrument> instObjList = new ArrayList<OperInstrument>();// 去重之后的列表
			for (Entry<String, OperInstrument> entry : instMap.entrySet()) {
				if (entry.getValue() != null) {
					instObjList.add(entry.getValue());
				}
			}

			// 获取备用行情快照数据
			List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
			List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
			// 过滤掉在主数据中找不到的备用行情
			for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
				String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
				String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
				OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);// 匹配主数据
				if (tmpArr == null) {
					continue;
				} else {
					tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));// 从主数据补充品种ID和合约名称
					tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
					backUpOperMarketDataList.add(tmp);
				}
			}

			// 查询全部的动态排序
			List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
			// 查询全部的组合排序
			List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
					.getProductRiskCombineSortSubForm();
			// 查询全部的明细排序
			List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
					.getProductRiskDetailSortSubForm();

			List<TmpTradingRightRTEInstrument> allIns = new ArrayList<TmpTradingRightRTEInstrument>();
			// The risk-account ID selects the detail rows; the broker alone selects the index rows
			// read later.
			List<RiskAccountFutureVarietySetDetail> riskFutureDetailList = riskAccountFutureVarietySetDetailRepository
					.findAllByBrokerIDAndRiskAccountID(brokerID, riskAccountID);
			// map key:pID value:DetailList
			Map<String, Object> maps = riskFuturespliteList(riskFutureDetailList);

			Iterator<Entry<String, Object>> it = maps.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				@SuppressWarnings("unchecked")
				List<RiskAccountFutureVarietySetDetail> localList = (List<RiskAccountFutureVarietySetDetail>) entry
						.getValue();
				// Groups are processed one at a time, and their instruments are collected before a
				// single conversion to rights.
				List<TmpTradingRightRTEInstrument> tmpInsList = saveRiskFutureInstrument(localList, brokerID,
						backUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
						instObjList);
				if (tmpInsList != null) {
					allIns.addAll(tmpInsList);
				}
			}
			// 将标的转换为权限数据
			List<TmpInvestorTradingRightSync> tmpSyncList = insertRiskFutureToRightTable(allIns, brokerID);
			if (tmpSyncList != null) {
				allSync = tmpSyncList;
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return allSync;
	}

	private List<TmpTradingRightRTEInstrument> saveRiskFutureInstrument(
			List<RiskAccountFutureVarietySetDetail> riskFutureDetailList, String brokerID,
			List<BackUpOperMarketData> BackUpOperMarketDataList, HashMap<String, OperInstrument> instMap,
			List<ProductRiskDetailSortSubForm> detailSubFormList, List<ProductRiskCombineSortSubForm> combineSubFormList,
			List<ProductRiskDynamicSort> dynaminList, List<OperInstrument> instObjList) {

		// Same key building as savefutureInstrument, but nothing is stored and the fallback
		// product class is the literal "0".
		List<TmpTradingRightRTEInstrument> backList = new ArrayList<TmpTradingRightRTEInstrument>();

		try {
			Set<String> contractSets = new HashSet<>();
			// A single row picks the broadest non-empty set; several rows fold instSet by their
			// flags in list order.
			if (riskFutureDetailList.size() == 1) {
				// 组成了一条明细数据
				Map<String, Set<String>> eachSet = generateFutureDetail(riskFutureDetailList.get(0).getSortTypeID(),
						riskFutureDetailList.get(0).getMasterID(), BackUpOperMarketDataList, instMap, detailSubFormList,
						combineSubFormList, dynaminList, instObjList);
				if (eachSet.get("exchSet") != null && eachSet.get("exchSet").size() > 0) {
					contractSets.addAll(eachSet.get("exchSet"));
				} else if (eachSet.get("proSet") != null && eachSet.get("proSet").size() > 0) {
					contractSets.addAll(eachSet.get("proSet"));
				} else {
					contractSets.addAll(eachSet.get("instSet"));
				}
			} else {
				for (RiskAccountFutureVarietySetDetail stock : riskFutureDetailList) {
					// 计排序的结果
					Map<String, Set<String>> eachSet = generateFutureDetail(stock.getSortTypeID(), stock.getMasterID(),
							BackUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
							instObjList);
					if (eachSet != null) {
						String flag = stock.getTypeFlag();
						if ("且".equals(flag)) {
							contractSets.retainAll(eachSet.get("instSet"));
						}
						if ("".equals(flag)) {
							contractSets.addAll(eachSet.get("instSet"));
						}
						if ("排除".equals(flag)) {
							contractSets.removeAll(eachSet.get("instSet"));
						}
					} else {
						continue;
					}
				}
			}
			// The first row's pID is the group's parent ID. It is kept as a string and never
			// parsed here.
			String masterID = riskFutureDetailList.get(0).getpID();
			for (String tmp : contractSets) {
				// 保存在标的临时表中
				TmpTradingRightRTEInstrument contract = new TmpTradingRightRTEInstrument();
				// For example, "EX:default:0" gives the instrument "default", standing for every
				// instrument on exchange EX.
				String[] insAndExch = tmp.split(":");
				contract.setFatherID(masterID);
				// 标的
				if (insAndExch.length > 1) {

					contract.setInstruments(insAndExch[1]);

				} else {

					contract.setInstruments("default");// 默认

				}
				// 品种
				if (insAndExch.length > 2) {

					contract.setProductClass(insAndExch[2]);

				} else {

					contract.setProductClass("0");// 默认

				}
				// 交易所
				contract.setExchangeID(insAndExch[0]);

				// 经纪公司
				contract.setBrokerID(brokerID);
				backList.add(contract);
			}
		} catch (Exception e) {
			// On error, the instruments built so far are returned.
			logger.error(e);
		}

		return backList;
	}

	private List<TmpInvestorTradingRightSync> insertRiskFutureToRightTable(List<TmpTradingRightRTEInstrument> tmpInsList,
			String instClientID) {

		// Emits at most one row per instrument. The investor is the index row's risk account, and
		// the row is kept only if broker, that account and the market form the key of an active
		// sub-account.
		List<TmpInvestorTradingRightSync> backList = new ArrayList<TmpInvestorTradingRightSync>();
		try {
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
			for (Exchange e : exchangeList) {
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}
			// Keys are broker:subAccountID:market. A later sub-account with the same key replaces
			// an earlier one, which does not matter because only presence is tested.
			HashMap<String, SubCapitalAccount> subMap = new HashMap<String, SubCapitalAccount>();

			List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();
			List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
			List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();

			if (subAccs1 != null) {
				subAccs.addAll(subAccs1);

			}
			if (subAccs2 != null) {
				subAccs.addAll(subAccs2);

			}

			// 遍历获取子账号map
			for (SubCapitalAccount obj : subAccs) {
				// 主帐号ID＋子账号ID+交易所类型到SubCapitalAccount映射
				if (!PsUtil.formatNulltoBlank(obj.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + ":"
						+ PsUtil.formatNulltoBlank(obj.getSubAccountID()) + ":"
						+ PsUtil.formatNulltoBlank(obj.getMarket());
				subMap.put(key, obj);

			}

			// 所有相关的主表设置
			List<RiskAccountFutureVarietySetIndex> indexList = riskAccountFutureVarietySetIndexRepository
					.findAllByBrokerID(instClientID);
			// A fresh result object per instrument; it is added only when the sub-account key
			// matches.
			for (TmpTradingRightRTEInstrument obj : tmpInsList) {
				TmpInvestorTradingRightSync backObj = new TmpInvestorTradingRightSync();
				String brokerID = PsUtil.formatNulltoBlank(obj.getBrokerID());
				String investorID = "";
				String exchangeID = PsUtil.formatNulltoBlank(obj.getExchangeID());
				String instruments = PsUtil.formatNulltoBlank(obj.getInstruments());
				String productClass = PsUtil.formatNulltoBlank(obj.getProductClass());
				String tradingRight = "";
				String buyFlat = "";
				String sellFlat = "";
				String buyOpen = "";
				String sellOpen = "";
				// With no matching index row, the investor ID stays blank, so the key has an empty
				// middle field and matches only a sub-account with a blank ID.
				for (RiskAccountFutureVarietySetIndex indexObj : indexList) {
					if (!indexObj.getId().toString().equals(obj.getFatherID())) {
						continue;

					} else {
						investorID = PsUtil.formatNulltoBlank(indexObj.getRiskAccount());
						buyFlat = PsUtil.formatNulltoBlank(indexObj.getBuyFlat());
						sellFlat = PsUtil.formatNulltoBlank(indexObj.getSellFlat());
						buyOpen = PsUtil.formatNulltoBlank(indexObj.getBuyOpen());
						sellOpen = PsUtil.formatNulltoBlank(indexObj.getSellOpen());
						break;
					}
				}
				// 计算交易权限位
				if (buyFlat.equals("1") && sellFlat.equals("1") && buyOpen.equals("1") && sellOpen.equals("1")) {
					tradingRight = "2";
				}
				if (buyFlat.equals("0") && sellFlat.equals("0") && buyOpen.equals("1") && sellOpen.equals("1")) {
					tradingRight = "1";
				}
				if (buyFlat.equals("0") && sellFlat.equals("0") && buyOpen.equals("0") && sellOpen.equals("0")) {
					tradingRight = "0";
				}

				// The default exchange gets market "0". An unknown exchange gives a blank market
				// instead of being skipped, so its key ends in ":" and matches only a sub-account
				// with a blank market. For example, broker B1, risk account R1 and market "0" give
				// "B1:R1:0".
				String market = "";
				if (exchangeID.equalsIgnoreCase("default")) {

					market = "0";
				} else {

					if (exchMap.get(exchangeID) == null) {
						market = "";
					} else {
						market = PsUtil.formatNulltoBlank(exchMap.get(exchangeID).getMarket());
					}
				}

				String key = brokerID + ":" + investorID + ":" + market;
				if (subMap.get(key) != null) {// 存在

					backObj.setBrokerID(brokerID);
					backObj.setExchID(exchangeID);
					backObj.setInstrumentID(instruments);
					backObj.setInvestorID(investorID);
					backObj.setProductClass(productClass);
					backObj.setTradingRight(tradingRight);

					backList.add(backObj);
				}

			}
		} catch (Exception e) {
			// An exception ends the loop; rows built before it are returned.
			logger.error(e);
		}
		return backList;
	}

	@Override
	public List<TmpInvestorTradingRightSync> riskStockTradingRightRealTime(String brokerID, String riskAccountID) {

		// Risk-account stock path. It uses the same loading and grouping as the other three, and
		// rights come from insertriskStockToRightTable; failures inside the try give an empty
		// list.
		List<TmpInvestorTradingRightSync> allSync = new ArrayList<TmpInvestorTradingRightSync>();
		try {
			List<OperInstrument> instObjList1 = new ArrayList<OperInstrument>();// 期货主数据+备用主数据的合集
			// 获取期货主数据
			List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
			// 获取期货备用主数据
			List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
			instObjList1.addAll(operInst);
			instObjList1.addAll(backUpOperIns);

			// 将期货主数据+期货备用主数据校验重复 重复以期货备用主数据为准
			HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();
			for (OperInstrument inst : instObjList1) {
				String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());// 交易所ID
				String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());// 合约ID
				String key = exhangeID + ":" + instrumentID;
				instMap.put(key, inst);
			}
			List<OperInstrument> instObjList = new ArrayList<OperInstrument>();// 去重之后的列表
			for (Entry<String, OperInstrument> entry : instMap.entrySet()) {
				if (entry.getValue() != null) {
					instObjList.add(entry.getValue());
				}
			}

			// 获取备用行情快照数据
			List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
			List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<BackUpOperMarketData>();
			// 过滤掉在主数据中找不到的备用行情
			for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
				String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
				String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
				OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);// 匹配主数据
				if (tmpArr == null) {
					continue;
				} else {
					tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));// 从主数据补充品种ID和合约名称
					tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
					backUpOperMarketDataList.add(tmp);
				}
			}

			// 查询全部的动态排序
			List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
			// 查询全部的组合排序
			List<ProductRiskCombineSortSubForm> combineSubFormList = productRiskCombineSortSubFormRepository
					.getProductRiskCombineSortSubForm();
			// 查询全部的明细排序
			List<ProductRiskDetailSortSubForm> detailSubFormList = productRiskDetailSortSubFormRepository
					.getProductRiskDetailSortSubForm();

			List<TmpTradingRightRTEInstrument> allIns = new ArrayList<TmpTradingRightRTEInstrument>();
			// Detail rows for the broker and risk account, grouped by parent ID in
			// riskStockspliteList.
			List<RiskAccountStockVarietySetDetail> riskStockDetailList = riskAccountStockVarietySetDetailRepository
					.findAllByBrokerIDAndRiskAccountID(brokerID, riskAccountID);
			// map key:pID value:DetailList
			Map<String, Object> maps = riskStockspliteList(riskStockDetailList);

			Iterator<Entry<String, Object>> it = maps.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				@SuppressWarnings("unchecked")
				List<RiskAccountStockVarietySetDetail> localList = (List<RiskAccountStockVarietySetDetail>) entry
						.getValue();
				// Each group yields instruments only; nothing is written to the contract table on
				// this path.
				List<TmpTradingRightRTEInstrument> tmpInsList = saveriskStockInstrument(localList, brokerID,
						backUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
						instObjList);
				if (tmpInsList != null) {
					allIns.addAll(tmpInsList);
				}
			}
			// 将标的转换为权限数据
			List<TmpInvestorTradingRightSync> tmpSyncList = insertriskStockToRightTable(allIns, brokerID);
			if (tmpSyncList != null) {
				allSync = tmpSyncList;
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return allSync;
	}

	private List<TmpTradingRightRTEInstrument> saveriskStockInstrument(List<RiskAccountStockVarietySetDetail> riskStockDetailList,
			String brokerID, List<BackUpOperMarketData> BackUpOperMarketDataList, HashMap<String, OperInstrument> instMap,
			List<ProductRiskDetailSortSubForm> detailSubFormList, List<ProductRiskCombineSortSubForm> combineSubFormList,
			List<ProductRiskDynamicSort> dynaminList, List<OperInstrument> instObjList) {

		// Builds instruments for one risk stock group without storing contract rows. The fallback
		// product class is "0".
		List<TmpTradingRightRTEInstrument> backList = new ArrayList<TmpTradingRightRTEInstrument>();

		try {

			Set<String> contractSets = new HashSet<>();
			// A single row picks exchSet, then proSet, then instSet; several rows fold instSet by
			// flag in list order.
			if (riskStockDetailList.size() == 1) {
				// 组成了一条明细数据
				Map<String, Set<String>> eachSet = generateFutureDetail(riskStockDetailList.get(0).getSortTypeID(),
						riskStockDetailList.get(0).getMasterID(), BackUpOperMarketDataList, instMap, detailSubFormList,
						combineSubFormList, dynaminList, instObjList);
				if (eachSet.get("exchSet") != null && eachSet.get("exchSet").size() > 0) {
					contractSets.addAll(eachSet.get("exchSet"));
				} else if (eachSet.get("proSet") != null && eachSet.get("proSet").size() > 0) {
					contractSets.addAll(eachSet.get("proSet"));
				} else {
					contractSets.addAll(eachSet.get("instSet"));
				}
			} else {
				for (RiskAccountStockVarietySetDetail stock : riskStockDetailList) {
					// 计排序的结果
					Map<String, Set<String>> eachSet = generateFutureDetail(stock.getSortTypeID(), stock.getMasterID(),
							BackUpOperMarketDataList, instMap, detailSubFormList, combineSubFormList, dynaminList,
							instObjList);
					if (eachSet != null) {
						String flag = stock.getTypeFlag();
						if ("且".equals(flag)) {
							contractSets.retainAll(eachSet.get("instSet"));
						}
						if ("".equals(flag)) {
							contractSets.addAll(eachSet.get("instSet"));
						}
						if ("排除".equals(flag)) {
							contractSets.removeAll(eachSet.get("instSet"));
						}
					} else {
						continue;
					}
				}
			}
			// The group's parent ID, copied onto each instrument as fatherID for the index lookup
			// later.
			String masterID = riskStockDetailList.get(0).getpID();
			for (String tmp : contractSets) {
				// 保存在标的临时表中
				TmpTradingRightRTEInstrument contract = new TmpTradingRightRTEInstrument();
				// A key such as "EX:AB01:2" gives exchange EX, instrument AB01 and class 2.
				String[] insAndExch = tmp.split(":");
				contract.setFatherID(masterID);
				// 标的
				if (insAndExch.length > 1) {

					contract.setInstruments(insAndExch[1]);

				} else {

					contract.setInstruments("default");// 默认

				}
				// A third field supplies the product class; otherwise "0" is used.
				if (insAndExch.length > 2) {

					contract.setProductClass(insAndExch[2]);

				} else {

					contract.setProductClass("0");// 默认

				}
				// 交易所
				contract.setExchangeID(insAndExch[0]);
				// 经纪公司
				contract.setBrokerID(brokerID);

				backList.add(contract);
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return backList;
	}

	private List<TmpInvestorTradingRightSync> insertriskStockToRightTable(List<TmpTradingRightRTEInstrument> tmpInsList,
			String instClientID) {

		// Same single-row rule as the risk futures version, with the right taken from buy and sell
		// flags.
		List<TmpInvestorTradingRightSync> backList = new ArrayList<TmpInvestorTradingRightSync>();

		try {
			List<Exchange> exchangeList = exchangeRepository.findAllExchange();
			HashMap<String, Exchange> exchMap = new HashMap<String, Exchange>();
			for (Exchange e : exchangeList) {
				String key = PsUtil.formatNulltoBlank(e.getExchID());
				exchMap.put(key, e);
			}

			// Active sub-accounts keyed broker:subAccountID:market; only presence of a key is
			// tested.
			HashMap<String, SubCapitalAccount> subMap = new HashMap<String, SubCapitalAccount>();

			List<SubCapitalAccount> subAccs = new ArrayList<SubCapitalAccount>();
			List<SubCapitalAccount> subAccs1 = subCapitalAccountRepository.findSub4RiskProductLinkSub1();
			List<SubCapitalAccount> subAccs2 = subCapitalAccountRepository.findSub4RiskProductLinkSub2();

			if (subAccs1 != null) {
				subAccs.addAll(subAccs1);

			}
			if (subAccs2 != null) {
				subAccs.addAll(subAccs2);

			}

			// 遍历获取子账号map
			for (SubCapitalAccount obj : subAccs) {
				// 主帐号ID＋子账号ID+交易所类型到SubCapitalAccount映射
				if (!PsUtil.formatNulltoBlank(obj.getIsActive()).equals(IsNotEnum.CN_YES.getStringValue())) {
					continue;
				}
				String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + ":"
						+ PsUtil.formatNulltoBlank(obj.getSubAccountID()) + ":"
						+ PsUtil.formatNulltoBlank(obj.getMarket());
				subMap.put(key, obj);

			}

			List<RiskAccountStockVarietySetIndex> indexList = riskAccountStockVarietySetIndexRepository
					.findAllByBrokerID(instClientID);
			for (TmpTradingRightRTEInstrument obj : tmpInsList) {
				TmpInvestorTradingRightSync backObj = new TmpInvestorTradingRightSync();
				String brokerID = PsUtil.formatNulltoBlank(obj.getBrokerID());
				String investorID = "";
				String exchangeID = PsUtil.formatNulltoBlank(obj.getExchangeID());
				String instruments = PsUtil.formatNulltoBlank(obj.getInstruments());
				String productClass = PsUtil.formatNulltoBlank(obj.getProductClass());
				String tradingRight = "";
				String buy = "";
				String sell = "";

				// The matching index row supplies the risk account used as investor ID, plus the
				// buy and sell flags.
				for (RiskAccountStockVarietySetIndex indexObj : indexList) {
					if (indexObj.getId().toString().equals(obj.getFatherID())) {
						investorID = PsUtil.formatNulltoBlank(indexObj.getRiskAccount());
						buy = PsUtil.formatNulltoBlank(indexObj.getBuy());
						sell = PsUtil.formatNulltoBlank(indexObj.getSell());
						break;
					}
				}
				// 计算交易权限位
				if (buy.equals("1") && sell.equals("1")) {
					tradingRight = "2";
				}
				if (buy.equals("1") && sell.equals("0")) {
					tradingRight = "1";
				}
				if (buy.equals("0") && sell.equals("0")) {
					tradingRight = "0";
				}
				// An instrument whose exchange is missing from the exchange table gives no row.
				if (exchMap.get(exchangeID) == null) {
					continue;
				}
				// The key is broker:riskAccount:market, such as "B1:R1:1". Only a matching active
				// sub-account produces a row.
				String key = brokerID + ":" + investorID + ":"
						+ PsUtil.formatNulltoBlank(exchMap.get(exchangeID).getMarket());

				if (subMap.get(key) != null) {

					backObj.setBrokerID(brokerID);
					backObj.setExchID(exchangeID);
					backObj.setInstrumentID(instruments);
					backObj.setInvestorID(investorID);
					backObj.setTradingRight(tradingRight);
					backObj.setProductClass(productClass);
					backList.add(backObj);
				}

			}
		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}

	// 期货排序计算结果合集
	private Map<String, Set<String>> generateFutureDetail(String sourceSortTypeID, String sorceMasterID,
			List<BackUpOperMarketData> backUpOperMarketDataList, HashMap<String, OperInstrument> instMap,
			List<ProductRiskDetailSortSubForm> detailSubFormList, List<ProductRiskCombineSortSubForm> combineSubFormList,
			List<ProductRiskDynamicSort> dynaminList, List<OperInstrument> instObjList) {
		// 风控组范围
		String groupScope = "";
		// 品种分类
		String productClass = "";
		// Returns three sets under "exchSet", "proSet" and "instSet", holding
		// exchange:instrument-or-product:productClass keys. The sort type is "1" (detail), "2"
		// (combine), "3" (dynamic) or "futures"; other types give three empty sets. The product
		// class comes from the sort's risk group.
		RiskGroup riskGroup = new RiskGroup();

		// The group ID is the prefix for the sort type plus the master ID; for example, type "2"
		// with master 12 looks up "combine12". For "futures" no lookup runs.
		if (sourceSortTypeID.equals("1")) {
			String groupId = "detail" + sorceMasterID;
			riskGroup = riskGroupRepository.selectByGroupID(groupId);
		}
		if (sourceSortTypeID.equals("2")) {
			String groupId = "combine" + sorceMasterID;
			riskGroup = riskGroupRepository.selectByGroupID(groupId);
		}
		if (sourceSortTypeID.equals("3")) {
			String groupId = "dynamic" + sorceMasterID;
			riskGroup = riskGroupRepository.selectByGroupID(groupId);
		}

		if (riskGroup != null && riskGroup.getGroupScope() != null) {
			groupScope = riskGroup.getGroupScope();
		}
		// The dictionary's product class is appended to every key built below, so all keys of one
		// sort share one class, except on the "futures" branch.
		RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(groupScope);
		productClass = PsUtil.formatNulltoBlank(rel.getProductClass());

		List<TmpProductRiskSortContentData> tmpContentData = new ArrayList<TmpProductRiskSortContentData>();
		// 返回的合集
		Map<String, Set<String>> backMap = new HashMap<String, Set<String>>();
		// 表示自定义标的(包含品种分类)
		Set<String> instSet = new HashSet<>();
		// 表示交易所全部的标的(包含品种分类)
		Set<String> exchSet = new HashSet<>();
		// 全品种(包含品种分类)
		Set<String> proSet= new HashSet<>();


		// The "futures" type puts the all-futures key into exchSet and every instrument of class 1
		// or 2 into instSet, keyed with the instrument's own class rather than the group's.
		if (sourceSortTypeID.equalsIgnoreCase("futures")) {
			//期货主力合约
			exchSet.add("default" + ":" + "default" + ":" + "0");
			for (OperInstrument inst : instObjList) {
				// 品种分类 1期货 2期权
				if ((inst.getProductClass().equals("1") || inst.getProductClass().equals("2"))) {
					instSet.add(inst.getExchID() + ":" + inst.getInstrumentID() + ":" + inst.getProductClass());
				} else {
					continue;
				}
			}
		}


		// 1明细排序
		if (sourceSortTypeID.equals("1")) {
			// Detail sorts list their instruments directly; each content row becomes one key with
			// the group's class.
			tmpContentData = productRiskDetailSortSubFormRepository.getTmpContentDataByCombineSortInFoB(sorceMasterID);
			for (TmpProductRiskSortContentData tmp : tmpContentData) {
				instSet.add(tmp.getExchangeID() + ":" + tmp.getInstrumenID() + ":" + productClass);
			}
		} // 2组合排序
		else if (sourceSortTypeID.equals("2")) {
			// 判断组合排序是否需要展开计算
			Map<String, String> mapBack = judgeCombSortIsNeedOpen(sorceMasterID, combineSubFormList, dynaminList, instMap);
			// If the combine sort cannot be reduced to plain ID lists, it is expanded fully. A
			// null result, which only the cycle check returns, leaves instSet empty.
			if (mapBack.get("isNeedOpen").equals("true")) {

				Set<String> combSet = getProductRiskCombineSortTmpForm(sorceMasterID, backUpOperMarketDataList,
						combineSubFormList, dynaminList, detailSubFormList, productClass);
				if (combSet != null) {
					instSet = combSet;
				}
			} else {
				// Otherwise the comma lists become keys. An instrument entry "EX:AB01" becomes
				// "EX:AB01:class" in instSet, and a product entry "EX:AB" goes to proSet. Empty
				// pieces, as from an empty list, are skipped.
				String[] instruments = mapBack.get("instrumentIDs").split(",");
				String[] productids = mapBack.get("productIDs").split(",");
				for (int i = 0; i < instruments.length; i++) {
					if (!instruments[i].equals("")) {
						instSet.add(instruments[i] + ":" + productClass);
					}
				}
				for (int j = 0; j < productids.length; j++) {
					if (!productids[j].equals("")) {
						proSet.add(productids[j] + ":" + productClass);
					}
				}
			}
		} else if (sourceSortTypeID.equals("3")) {// 3动态排序
			String DynamicSQL = "";
			// 从数据库获取动态排序的sql语句
			List<ProductRiskDynamicSort> tmpSql = productRiskDynamicSortRepository
					.getTmpContentDataByCombineSortInFo(new Long(sorceMasterID));
			// The stored SQL of the first row for this master ID decides the path. An empty result
			// raises an exception that the calling save method catches, and a blank SQL adds
			// nothing.
			DynamicSQL = tmpSql.get(0).getDynamicSortSQL();
			if (DynamicSQL == null || DynamicSQL.equalsIgnoreCase("")) {
			} else {
				// The names oneMI to fiveMI pick a volume tier and the names ending in Position
				// pick an open-interest tier. Both are computed from the snapshot rows instead of
				// by SQL.
				if (DynamicSQL.equalsIgnoreCase("oneMI") || DynamicSQL.equalsIgnoreCase("twoMI")
						|| DynamicSQL.equalsIgnoreCase("threeMI") || DynamicSQL.equalsIgnoreCase("fourMI")
						|| DynamicSQL.equalsIgnoreCase("fiveMI")) {
					// 主力合约
					List<TmpProductRiskSortContentData> backList = getMainInstrument(DynamicSQL,
							backUpOperMarketDataList);
					if (backList != null && backList.size() > 0) {
						for (TmpProductRiskSortContentData tt : backList) {
							instSet.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + productClass);
						}
					}
				} else {
					if (DynamicSQL.equalsIgnoreCase("oneMIPosition") || DynamicSQL.equalsIgnoreCase("twoMIPosition")
							|| DynamicSQL.equalsIgnoreCase("threeMIPosition") || DynamicSQL.equalsIgnoreCase("fourMIPosition")
							|| DynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
						List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(DynamicSQL,
								backUpOperMarketDataList);
						if (backList != null && backList.size() > 0) {
							for (TmpProductRiskSortContentData tt : backList) {
								instSet.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + productClass);
							}
						}
					} else {
						// Any other text runs as native SQL, and column 3 of each row decides the
						// outcome. "no" adds only the instrument, if column 1 is not blank. "all"
						// adds the instrument and the exchange-wide key EX:default:class. Any
						// other value is taken as a product ID and adds both the instrument and
						// EX:product:class; for example, row (EX, AB01, -, AB) gives EX:AB01:class
						// and EX:AB:class.
						Query query = manager.createNativeQuery(DynamicSQL);

						List<Object[]> queryResult = query.getResultList();
						if (queryResult != null && queryResult.size() > 0) {
							// For these two master IDs, every row adds its instrument without the
							// column 3 test, and exchSet gets default:default:class. A single-row
							// group then keeps only that key.
							if(!sorceMasterID.equals("137")&&!sorceMasterID.equals("85")){
								for (int i = 0; i < queryResult.size(); i++) {
									if (PsUtil.formatNulltoBlank(queryResult.get(i)[3].toString()).equalsIgnoreCase("no")) {
										if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString())) {
											instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":"
													+ productClass);
										}
									} else {
										if (PsUtil.formatNulltoBlank(queryResult.get(i)[3].toString()).equalsIgnoreCase("all")) {
											instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":"
													+ productClass);
											// 将交易所全部标的添加到exchSet中
											exchSet.add(PsUtil.formatNulltoBlank(queryResult.get(i)[0].toString()) +":default"+":"+productClass);
										} else {
											instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":"
													+ productClass);
											proSet.add(queryResult.get(i)[0].toString() +":"+ queryResult.get(i)[3].toString() + ":"
													+ productClass);
										}
									}

								}
							}else{
								// 特殊处理：此类排序在exchSet中存为default:default:品种分类
								for (int i = 0; i < queryResult.size(); i++) {
									instSet.add(queryResult.get(i)[0].toString() + ":" + queryResult.get(i)[1].toString() + ":"
											+ productClass);
									exchSet.add("default" + ":" + "default" + ":" + productClass);
								}
							}
						}

					}

				}
			}
		}
		// Every normal return carries all three keys, possibly with empty sets, so callers read
		// them without a missing-key check.
		backMap.put("exchSet", exchSet);
		backMap.put("proSet", proSet);
		backMap.put("instSet", instSet);

		return backMap;
	}

	// 计算组合排序的标的集合
	private Set<String> getProductRiskCombineSortTmpForm(String id, List<BackUpOperMarketData> BackUpOperMarketDataList,
			List<ProductRiskCombineSortSubForm> combineSubFormList, List<ProductRiskDynamicSort> dynaminList,
			List<ProductRiskDetailSortSubForm> detailSubFormList, String productClass) {
		// Computes a combine sort's keys by grouping its sub-rows by tag, folding each tag's rows
		// with their logic, and uniting the tags. idList holds only the current ID, for the direct
		// self-reference test.
		List<String> idList = new ArrayList<String>();
		idList.add(id);
		// 返回的合集
		Set<String> backSet = new HashSet<String>();
		try {
			List<ProductRiskCombineSortSubForm> CombineSortSubList = new ArrayList<ProductRiskCombineSortSubForm>();
			// 储存taglist
			Set<String> tagSet = new HashSet<String>();
			// 遍历获取统一主表ID的不同的组的List
			for (ProductRiskCombineSortSubForm t : combineSubFormList) {
				// Only sub-rows whose master ID equals id (ignoring case) take part; each distinct
				// tag forms one group.
				if (t.getCombineSortMasterID().equalsIgnoreCase(id)) {
					CombineSortSubList.add(t);
					tagSet.add(t.getTag());
				}
			}
			// 遍历
			for (String tag : tagSet) {

				List<ProductRiskCombineSortSubForm> sameTaglist = new ArrayList<ProductRiskCombineSortSubForm>();
				for (ProductRiskCombineSortSubForm com : CombineSortSubList) {
					if (com.getTag().equalsIgnoreCase(tag) && com.getCombineSortMasterID().equalsIgnoreCase(id)) {
						sameTaglist.add(com);
					}
				}
				// Within a tag, the set starts empty and rows apply in list order: blank logic
				// unites, "且" intersects, "排除" removes. For example, tag rows blank {a,b} then "且"
				// {b,c} give {b}; a second tag with blank {d} makes the result {b,d}.
				Set<String> tmpSet = new HashSet<String>();
				for (ProductRiskCombineSortSubForm sameTag : sameTaglist) {
					// 部分返回数据
					Set<String> in = new HashSet<String>();
					// 明细排序
					if (sameTag.getSourceSortTypeID().equalsIgnoreCase("1")) {
						// A detail source contributes every detail sub-row whose master ID
						// matches, keyed with the caller's product class.
						for (ProductRiskDetailSortSubForm t : detailSubFormList) {
							if (t.getDetailSortMasterID().equalsIgnoreCase(sameTag.getSourceMasterID())) {
								in.add(t.getExchangeID() + ":" + t.getInstrumentID() + ":" + productClass);
							}
						}
					}
					// 动态排序
					String dynamicSQL = "";
					if (sameTag.getSourceSortTypeID().equalsIgnoreCase("3")) {
						// A dynamic source is found by ID in the preloaded list; the break below
						// means only the first match is used.
						for (ProductRiskDynamicSort t : dynaminList) {
							if (sameTag.getSourceMasterID().equalsIgnoreCase(t.getId().toString())) {
								dynamicSQL = t.getDynamicSortSQL();
								if (dynamicSQL == null) {
								} else {
									if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI")
											|| dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI")
											|| dynamicSQL.equalsIgnoreCase("fiveMI")) {
										List<TmpProductRiskSortContentData> backList = riskStromDataService
												.getMainInstrument(dynamicSQL, BackUpOperMarketDataList);
										if (backList != null && backList.size() > 0) {
											for (TmpProductRiskSortContentData tt : backList) {
												in.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":" + productClass);
											}
										}
									} else {
										if (dynamicSQL.equalsIgnoreCase("oneMIPosition") || dynamicSQL.equalsIgnoreCase("twoMIPosition")
												|| dynamicSQL.equalsIgnoreCase("threeMIPosition")
												|| dynamicSQL.equalsIgnoreCase("fourMIPosition")
												|| dynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
											List<TmpProductRiskSortContentData> backList = riskStromDataService
													.getMainInstrumentPosition(dynamicSQL, BackUpOperMarketDataList);
											if (backList != null && backList.size() > 0) {
												for (TmpProductRiskSortContentData tt : backList) {
													in.add(tt.getExchangeID() + ":" + tt.getInstrumenID() + ":"
															+ productClass);
												}
											}
										} else {

											// Native SQL here keeps every row with a non-blank
											// column 1 and ignores column 3, unlike the direct
											// dynamic-sort path.
											Query query = manager.createNativeQuery(dynamicSQL);

											List<Object[]> queryResult = query.getResultList();
											if (queryResult != null && queryResult.size() > 0) {
												for (int i = 0; i < queryResult.size(); i++) {
													if (!PsUtil.isNullOrBlank(queryResult.get(i)[1].toString())) {
														in.add(queryResult.get(i)[0].toString() + ":"
																+ queryResult.get(i)[1].toString() + ":" + productClass);
													}
												}
											}

										}
									}
								}
								break;
							}
						}
					}
					// 递归

					if (sameTag.getSourceSortTypeID().equalsIgnoreCase("2")) {
						// A self-reference, or a source that leads back here through blank-logic
						// combine sorts, returns null for the whole call and drops every tag. A
						// recursive caller treats null like an empty set.
						if (idList.contains(sameTag.getSourceMasterID()) || combSortReaches(sameTag.getSourceMasterID(), id,
								combineSubFormList, new HashSet<String>())) {
							return null;
						} else {
							// The child is computed with the parent's product class, not its own
							// risk group's. Its keys join this row's set before the row's logic
							// applies.
							Set<String> tt = getProductRiskCombineSortTmpForm(sameTag.getSourceMasterID(),
									BackUpOperMarketDataList, combineSubFormList, dynaminList, detailSubFormList,
									productClass);
							if (tt != null && tt.size() > 0) {
								in.addAll(tt);
							}

						}
					}
					// A row whose logic is none of the three values contributes nothing to its
					// tag.
					if (sameTag.getCombineSortLogic().equals("")) {
						// 或
						tmpSet.addAll(in);
					}
					if (sameTag.getCombineSortLogic().equals("且")) {
						// 且
						tmpSet.retainAll(in);
					}
					if (sameTag.getCombineSortLogic().equals("排除")) {
						// 排除
						tmpSet.removeAll(in);

					}

				}
				// Tags are united, so rows of different tags never intersect or exclude each
				// other.
				backSet.addAll(tmpSet);
			}

		} catch (Exception e) {
			// An exception returns the tags finished so far.
			logger.error(e);
		}
		return backSet;
	}

	private Map<String, Object> futurespliteList(List<FutureVarietiesRestrictionDetail> allList) {

		// Groups detail rows by pID into lists that keep the original row order, which the logic
		// fold depends on. Values are typed Object and cast back by the caller. For example, pIDs
		// 5,7,5 give 5 with rows one and three, and 7 with row two.
		Map<String, Object> maps = new HashMap<String, Object>();

		int size = allList.size(); // 数组大小
		String[] strs = new String[size]; // 定义一数组
		for (int i = 0; i < size; i++) {
			strs[i] = allList.get(i).getpID(); // 按顺序放入每条明细的pID,用于计算拥有不同的pID
		}
		String[] newStr = array_unique(strs);
		int strSize = newStr.length;
		for (int j = 0; j < strSize; j++) {
			String pID = newStr[j];
			List<FutureVarietiesRestrictionDetail> list = new ArrayList<FutureVarietiesRestrictionDetail>();
			for (int k = 0; k < size; k++) {
				if (allList.get(k).getpID().equals(pID)) {
					list.add(allList.get(k));
				}
			}
			maps.put(pID, list);

		}
		return maps;

	}

	private Map<String, Object> stockspliteList(List<StockTradingVarietiesRestrictionDetail> allList) {

		// Same grouping by pID for stock detail rows, keeping row order inside each list.
		Map<String, Object> maps = new HashMap<String, Object>();

		int size = allList.size(); // 数组大小
		String[] strs = new String[size]; // 定义一数组
		for (int i = 0; i < size; i++) {
			strs[i] = allList.get(i).getpID(); // 按顺序放入每条明细的pID,用于计算拥有不同的pID
		}
		String[] newStr = array_unique(strs);
		int strSize = newStr.length;
		for (int j = 0; j < strSize; j++) {
			String pID = newStr[j];
			List<StockTradingVarietiesRestrictionDetail> list = new ArrayList<StockTradingVarietiesRestrictionDetail>();
			for (int k = 0; k < size; k++) {
				if (allList.get(k).getpID().equals(pID)) {
					list.add(allList.get(k));
				}
			}
			maps.put(pID, list);

		}
		return maps;

	}

	private Map<String, Object> riskFuturespliteList(List<RiskAccountFutureVarietySetDetail> allList) {

		// Same grouping by pID for risk-account futures detail rows.
		Map<String, Object> maps = new HashMap<String, Object>();

		int size = allList.size(); // 数组大小
		String[] strs = new String[size]; // 定义一数组
		for (int i = 0; i < size; i++) {
			strs[i] = allList.get(i).getpID(); // 按顺序放入每条明细的pID,用于计算拥有不同的pID
		}
		String[] newStr = array_unique(strs);
		int strSize = newStr.length;
		for (int j = 0; j < strSize; j++) {
			String pID = newStr[j];
			List<RiskAccountFutureVarietySetDetail> list = new ArrayList<RiskAccountFutureVarietySetDetail>();
			for (int k = 0; k < size; k++) {
				if (allList.get(k).getpID().equals(pID)) {
					list.add(allList.get(k));
				}
			}
			maps.put(pID, list);

		}
		return maps;

	}

	private Map<String, Object> riskStockspliteList(List<RiskAccountStockVarietySetDetail> allList) {

		// Same grouping by pID for risk-account stock detail rows.
		Map<String, Object> maps = new HashMap<String, Object>();

		int size = allList.size(); // 数组大小
		String[] strs = new String[size]; // 定义一数组
		for (int i = 0; i < size; i++) {
			strs[i] = allList.get(i).getpID(); // 按顺序放入每条明细的pID,用于计算拥有不同的pID
		}
		String[] newStr = array_unique(strs);
		int strSize = newStr.length;
		for (int j = 0; j < strSize; j++) {
			String pID = newStr[j];
			List<RiskAccountStockVarietySetDetail> list = new ArrayList<RiskAccountStockVarietySetDetail>();
			for (int k = 0; k < size; k++) {
				if (allList.get(k).getpID().equals(pID)) {
					list.add(allList.get(k));
				}
			}
			maps.put(pID, list);

		}
		return maps;

	}

	private String[] array_unique(String[] strs) {
		// Removes duplicates while keeping first-seen order; for example, [3,1,3] gives [3,1].
		// Each contains check scans the list, so the time grows with the square of the row count.
		List<String> list = new LinkedList<String>();
		for (int i = 0; i < strs.length; i++) {
			if (!list.contains(strs[i])) {
				list.add(strs[i]);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * 对备用行情快照数据按成交量排序，返回主力合约
	 * 
	 * @param dSql
	 * @return
	 */
	private List<TmpProductRiskSortContentData> getMainInstrument(String dSql,
			List<BackUpOperMarketData> BackUpOperMarketDataList) {

		// Returns null if dSql names no tier or an exception occurs; otherwise it returns the
		// chosen tier across all products. Callers treat null and empty alike.
		List<TmpProductRiskSortContentData> backList = null;

		try {
			List<TmpProductRiskSortContentData> oneMI = new ArrayList<TmpProductRiskSortContentData>();// 一值
			List<TmpProductRiskSortContentData> twotMI = new ArrayList<TmpProductRiskSortContentData>();// 二值
			List<TmpProductRiskSortContentData> threetMI = new ArrayList<TmpProductRiskSortContentData>();// 三值
			List<TmpProductRiskSortContentData> fourMI = new ArrayList<TmpProductRiskSortContentData>();// 四值
			List<TmpProductRiskSortContentData> fiveMI = new ArrayList<TmpProductRiskSortContentData>();// 五值

			// 按照productID分组
			Map<String, List<BackUpOperMarketData>> productGrpList = BackUpOperMarketDataList.parallelStream()
					.collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
			// Each product's snapshot rows are ranked on their own, highest volume first.
			Iterator it = productGrpList.entrySet().iterator();
			while (it.hasNext()) {
				List<TmpProductRiskSortContentData> MIList1 = new ArrayList<TmpProductRiskSortContentData>();// 一值
				List<TmpProductRiskSortContentData> MIList2 = new ArrayList<TmpProductRiskSortContentData>();// 二值
				List<TmpProductRiskSortContentData> MIList3 = new ArrayList<TmpProductRiskSortContentData>();// 三值
				List<TmpProductRiskSortContentData> MIList4 = new ArrayList<TmpProductRiskSortContentData>();// 四值
				List<TmpProductRiskSortContentData> MIList5 = new ArrayList<TmpProductRiskSortContentData>();// 五值

				Entry entry = (Entry) it.next();
				String ProductId = (String) entry.getKey();
				@SuppressWarnings("unchecked")
				List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
				// 对于相同的品种ID，Volume降序排列
				List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream()
						.sorted((p, p2) -> (NumberUtils.formatBigDecimalNullTo0(p2.getVolume())
								.compareTo(NumberUtils.formatBigDecimalNullTo0(p.getVolume()))))
						.collect(Collectors.toList());
				// Rows fill up to five tiers of distinct volume. A row equal to the current tier's
				// first volume joins it, a lower one opens the next tier, and the first row below
				// the fifth tier ends this product. For example, volumes 100,100,80,50,50,30,20,10
				// give tiers {100,100}, {80}, {50,50}, {30}, {20}, and 10 is dropped.
				for (BackUpOperMarketData tmp : instrlist_sort) {
					if (MIList1.size() == 0) {
						TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
						save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
						save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
						save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
						save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
						MIList1.add(save);
					} else {
						BigDecimal volumeOld1 = NumberUtils.formatBigDecimalNullTo0(MIList1.get(0).getVolume());
						BigDecimal volumeNew = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
						if (volumeOld1.compareTo(volumeNew) == 0) {
							TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
							save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
							save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
							save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
							save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
							MIList1.add(save);
						} else if (MIList2.size() == 0) {

							TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
							save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
							save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
							save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
							save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
							MIList2.add(save);
						} else {
							BigDecimal volumeOld2 = NumberUtils.formatBigDecimalNullTo0(MIList2.get(0).getVolume());
							BigDecimal volumeNew2 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
							if (volumeOld2.compareTo(volumeNew2) == 0) {
								TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
								save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
								save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
								save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
								save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
								MIList2.add(save);
							} else if (MIList3.size() == 0) {
								TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
								save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
								save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
								save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
								save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
								MIList3.add(save);
							} else {
								BigDecimal volumeOld3 = NumberUtils.formatBigDecimalNullTo0(MIList3.get(0).getVolume());
								BigDecimal volumeNew3 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
								if (volumeOld3.compareTo(volumeNew3) == 0) {
									TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
									save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
									save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
									save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
									save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
									MIList3.add(save);
								} else if (MIList4.size() == 0) {
									TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
									save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
									save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
									save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
									save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
									MIList4.add(save);
								} else {
									BigDecimal volumeOld4 = NumberUtils.formatBigDecimalNullTo0(MIList4.get(0).getVolume());
									BigDecimal volumeNew4 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
									if (volumeOld4.compareTo(volumeNew4) == 0) {
										TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
										save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
										save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
										save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
										save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
										MIList4.add(save);
									} else if (MIList5.size() == 0) {
										TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
										save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
										save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
										save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
										save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
										MIList5.add(save);
									}

									else {
										BigDecimal volumeOld5 = NumberUtils
												.formatBigDecimalNullTo0(MIList5.get(0).getVolume());
										BigDecimal volumeNew5 = NumberUtils.formatBigDecimalNullTo0(tmp.getVolume());
										if (volumeOld5.compareTo(volumeNew5) == 0) {
											TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
											save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
											save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
											save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
											save.setVolume(NumberUtils.formatBigDecimalNullTo0(tmp.getVolume()));
											MIList5.add(save);
										} else {
											break;
										}
									}
								}

							}
						}
					}

				}

				// 将相同品种ID下的一值放入总的数组里
				oneMI.addAll(MIList1);
				// Tiers are merged across products, so twoMI returns every product's instruments
				// with the second-highest volume.
				twotMI.addAll(MIList2);
				threetMI.addAll(MIList3);
				fourMI.addAll(MIList4);
				fiveMI.addAll(MIList5);
			}
			// 所有品种ID下的一值
			if (dSql.equalsIgnoreCase("oneMI")) {
				backList = oneMI;
			} else if (dSql.equalsIgnoreCase("twoMI")) {
				backList = twotMI;
			} else if (dSql.equalsIgnoreCase("threeMI")) {
				backList = threetMI;

			} else if (dSql.equalsIgnoreCase("fourMI")) {
				backList = fourMI;
			} else if (dSql.equalsIgnoreCase("fiveMI")) {
				backList = fiveMI;
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}

	/**
	 * 对备用行情快照数据按持仓量排序，返回主力合约
	 * 
	 * @param dSql
	 * @return
	 */
	private List<TmpProductRiskSortContentData> getMainInstrumentPosition(String dSql,
			List<BackUpOperMarketData> BackUpOperMarketDataList) {

		// Same five-tier ranking as getMainInstrument, but by open interest and selected by the
		// Position names; null on no match or error.
		List<TmpProductRiskSortContentData> backList = null;

		try {
			List<TmpProductRiskSortContentData> oneMIListPosition = new ArrayList<TmpProductRiskSortContentData>();// 一值
			List<TmpProductRiskSortContentData> twoMIListPosition = new ArrayList<TmpProductRiskSortContentData>();// 二值
			List<TmpProductRiskSortContentData> threeMIListPosition = new ArrayList<TmpProductRiskSortContentData>();// 三值
			List<TmpProductRiskSortContentData> fourMIListPosition = new ArrayList<TmpProductRiskSortContentData>();// 四值
			List<TmpProductRiskSortContentData> fiveMIListPosition = new ArrayList<TmpProductRiskSortContentData>();// 五值
			// 按照productID分组
			Map<String, List<BackUpOperMarketData>> productGrpList = BackUpOperMarketDataList.parallelStream()
					.collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
			Iterator it = productGrpList.entrySet().iterator();
			while (it.hasNext()) {
				List<TmpProductRiskSortContentData> MIList1 = new ArrayList<TmpProductRiskSortContentData>();// 一值
				List<TmpProductRiskSortContentData> MIList2 = new ArrayList<TmpProductRiskSortContentData>();// 二值
				List<TmpProductRiskSortContentData> MIList3 = new ArrayList<TmpProductRiskSortContentData>();// 三值
				List<TmpProductRiskSortContentData> MIList4 = new ArrayList<TmpProductRiskSortContentData>();// 四值
				List<TmpProductRiskSortContentData> MIList5 = new ArrayList<TmpProductRiskSortContentData>();// 五值

				Entry entry = (Entry) it.next();
				String ProductId = (String) entry.getKey();
				@SuppressWarnings("unchecked")
				List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
				// 对于相同的品种ID，OpenInterest降序排列
				List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream()
						.sorted((p, p2) -> (NumberUtils.formatBigDecimalNullTo0(p2.getOpenInterest())
								.compareTo(NumberUtils.formatBigDecimalNullTo0(p.getOpenInterest()))))
						.collect(Collectors.toList());
				// For example, open interest 9,7,7,4 gives tier 1 {9}, tier 2 {7,7} and tier 3
				// {4}; tiers 4 and 5 stay empty for that product.
				for (BackUpOperMarketData tmp : instrlist_sort) {
					if (MIList1.size() == 0) {
						TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
						save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
						save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
						save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
						save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
						MIList1.add(save);
					} else {
						BigDecimal OpenInterestOld1 = NumberUtils.formatBigDecimalNullTo0(MIList1.get(0).getOpenInterest());
						BigDecimal OpenInterestNew = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
						if (OpenInterestOld1.compareTo(OpenInterestNew) == 0) {
							TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
							save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
							save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
							save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
							save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
							MIList1.add(save);
						} else if (MIList2.size() == 0) {

							TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
							save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
							save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
							save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
							save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
							MIList2.add(save);
						} else {
							BigDecimal OpenInterestOld2 = NumberUtils.formatBigDecimalNullTo0(MIList2.get(0).getOpenInterest());
							BigDecimal OpenInterestNew2 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
							if (OpenInterestOld2.compareTo(OpenInterestNew2) == 0) {
								TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
								save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
								save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
								save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
								save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
								MIList2.add(save);
							} else if (MIList3.size() == 0) {
								TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
								save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
								save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
								save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
								save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
								MIList3.add(save);
							} else {
								BigDecimal OpenInterestOld3 = NumberUtils.formatBigDecimalNullTo0(MIList3.get(0).getOpenInterest());
								BigDecimal OpenInterestNew3 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
								if (OpenInterestOld3.compareTo(OpenInterestNew3) == 0) {
									TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
									save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
									save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
									save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
									save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
									MIList3.add(save);
								} else if (MIList4.size() == 0) {
									TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
									save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
									save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
									save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
									save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
									MIList4.add(save);
								} else {
									BigDecimal OpenInterestOld4 = NumberUtils.formatBigDecimalNullTo0(MIList4.get(0).getOpenInterest());
									BigDecimal OpenInterestNew4 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
									if (OpenInterestOld4.compareTo(OpenInterestNew4) == 0) {
										TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
										save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
										save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
										save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
										save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
										MIList4.add(save);
									} else if (MIList5.size() == 0) {
										TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
										save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
										save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
										save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
										save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
										MIList5.add(save);
									}

									else {
										BigDecimal OpenInterestOld5 = NumberUtils
												.formatBigDecimalNullTo0(MIList5.get(0).getOpenInterest());
										BigDecimal OpenInterestNew5 = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
										if (OpenInterestOld5.compareTo(OpenInterestNew5) == 0) {
											TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
											save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
											save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
											save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
											save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
											MIList5.add(save);
										} else {
											break;
										}
									}
								}

							}
						}
					}

				}

				// 将相同品种ID下的一值放入总的数组里
				oneMIListPosition.addAll(MIList1);
				// Each tier collects the same rank from every product.
				twoMIListPosition.addAll(MIList2);
				threeMIListPosition.addAll(MIList3);
				fourMIListPosition.addAll(MIList4);
				fiveMIListPosition.addAll(MIList5);
			}
			// 所有品种ID下的一值
			if (dSql.equalsIgnoreCase("oneMIPosition")) {
				backList = oneMIListPosition;
			} else if (dSql.equalsIgnoreCase("twoMIPosition")) {
				backList = twoMIListPosition;
			} else if (dSql.equalsIgnoreCase("threeMIPosition")) {
				backList = threeMIListPosition;

			} else if (dSql.equalsIgnoreCase("fourMIPosition")) {
				backList = fourMIListPosition;
			} else if (dSql.equalsIgnoreCase("fiveMIPosition")) {
				backList = fiveMIListPosition;
			}

		} catch (Exception e) {
			logger.error(e);
		}
		return backList;
	}

	/**
	 * 判断组合排序是否有条件 只要含有条件就返回全品种下的所有标的
	 * 
	 * @param id
	 * @return
	 */
	private Map<String, String> judgeCombSortIsNeedOpen(String id, List<ProductRiskCombineSortSubForm> combSortSubObjList,
			List<ProductRiskDynamicSort> dynSortObjList, HashMap<String, OperInstrument> instMap) {

		// Decides whether a combine sort must be expanded ("isNeedOpen" "true") or can be
		// described by comma lists of exchange IDs, exchange:product IDs and exchange:instrument
		// IDs. The answer starts as "true", so a sort with no sub-rows in a non-empty list stays
		// expanded.
		Map<String, String> mapBack = new HashMap<String, String>();
		mapBack.put("isNeedOpen", "true");
		mapBack.put("exchangeIDs", "");
		mapBack.put("productIDs", "");
		mapBack.put("instrumentIDs", "");
		if (combSortSubObjList != null && combSortSubObjList.size() > 0) {
			for (ProductRiskCombineSortSubForm combSubobj : combSortSubObjList) {
				if (combSubobj.getCombineSortMasterID().equals(id)) {
					// Any sub-row with a non-blank logic flag or a detail source forces expansion
					// and stops the scan.
					if (!combSubobj.getCombineSortLogic().equals("") || combSubobj.getSourceSortTypeID().equals("1")) {
						// 只要有逻辑 则是全品种
						mapBack.put("isNeedOpen", "true");
						mapBack.put("exchangeIDs", "");
						mapBack.put("productIDs", "");
						mapBack.put("instrumentIDs", "");
						break;
					}

					// A blank-logic dynamic source adds its lists when it can be reduced;
					// otherwise expansion is forced and the scan stops.
					if (combSubobj.getCombineSortLogic().equals("") && combSubobj.getSourceSortTypeID().equals("3")) {

						Map<String, String> mapBack2 = judgeDynSortIsNeedOpen(combSubobj.getSourceMasterID(), dynSortObjList,
								instMap);
						if (mapBack2 != null && mapBack2.get("isNeedOpen").equals("false")) {
							// Lists end with a comma, so appending is plain concatenation; for
							// example, "EX:A1," plus "EX:B2," gives "EX:A1,EX:B2,".
							String exchangeIDs = mapBack.get("exchangeIDs") + mapBack2.get("exchangeIDs");
							String productIDs = mapBack.get("productIDs") + mapBack2.get("productIDs");
							String instrumentIDs = mapBack.get("instrumentIDs") + mapBack2.get("instrumentIDs");

							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", exchangeIDs);
							mapBack.put("productIDs", productIDs);
							mapBack.put("instrumentIDs", instrumentIDs);
						} else {
							mapBack.put("isNeedOpen", "true");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");
							break;
						}
					}

					// 子表来源为组合排序时递归判断
					if (combSubobj.getCombineSortMasterID().equals(id) && combSubobj.getCombineSortLogic().equals("")
							&& combSubobj.getSourceSortTypeID().equals("2")) {

						// A source that leads back to this group adds nothing.
						if (combSortReaches(combSubobj.getSourceMasterID(), id, combSortSubObjList,
								new HashSet<String>())) {
							// The result is marked reducible and the scan moves on. If this is the
							// only sub-row, the lists stay empty.
							mapBack.put("isNeedOpen", "false");
							continue;
						}
						// Reducible child sorts add their lists; a child that needs expansion
						// makes this sort expand too.
						Map<String, String> mapBack3 = judgeCombSortIsNeedOpen(combSubobj.getSourceMasterID(),
								combSortSubObjList, dynSortObjList, instMap);
						if (mapBack3 != null && mapBack3.get("isNeedOpen").equals("false")) {
							String exchangeIDs = mapBack.get("exchangeIDs") + mapBack3.get("exchangeIDs");
							String productIDs = mapBack.get("productIDs") + mapBack3.get("productIDs");
							String instrumentIDs = mapBack.get("instrumentIDs") + mapBack3.get("instrumentIDs");

							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", exchangeIDs);
							mapBack.put("productIDs", productIDs);
							mapBack.put("instrumentIDs", instrumentIDs);

						} else {
							mapBack.put("isNeedOpen", "true");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");
							break;
						}
					}
				}
			}
		} else {
			// An empty or null sub-row list counts as reducible with no IDs.
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
		}
		// Reducible results are de-duplicated. Each list is split on commas, blank pieces are
		// dropped, and the rest are rejoined with a trailing comma in set order; for example,
		// "EX:A1,EX:A1," becomes "EX:A1,".
		if (mapBack.get("isNeedOpen").equals("false")) {
			String exchIDs = "";
			String proIDs = "";
			String insIDs = "";
			Set<String> exchangeIDSet = new HashSet<String>();
			Set<String> productIDSet = new HashSet<String>();
			Set<String> instrumentIDSet = new HashSet<String>();
			
			String exchangeIDs[] = mapBack.get("exchangeIDs").split(",");
			String productIDs[] = mapBack.get("productIDs").split(",");
			String instrumentIDs[] = mapBack.get("instrumentIDs").split(",");
			for (int i = 0; i < exchangeIDs.length; i++) {
				if (!PsUtil.formatNulltoBlank(exchangeIDs[i]).equals("")) {
					exchangeIDSet.add(exchangeIDs[i]);
				}
			}
			for (int j = 0; j < productIDs.length; j++) {
				if (!PsUtil.formatNulltoBlank(productIDs[j]).equals("")) {
					productIDSet.add(productIDs[j]);
				}
			}
			for (int k = 0; k < instrumentIDs.length; k++) {
				if (!PsUtil.formatNulltoBlank(instrumentIDs[k]).equals("")) {
					instrumentIDSet.add(instrumentIDs[k]);
				}
			}
			for (String s1 : exchangeIDSet) {
				exchIDs += s1 + ",";
			}
			for (String s2 : productIDSet) {
				proIDs += s2 + ",";
			}
			for (String s3 : instrumentIDSet) {
				insIDs += s3 + ",";
			}
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", exchIDs);
			mapBack.put("productIDs", proIDs);
			mapBack.put("instrumentIDs", insIDs);
		}

		return mapBack;
	}

	private boolean combSortReaches(String from, String target,
			List<ProductRiskCombineSortSubForm> combSortSubObjList, Set<String> visited) {
		// Depth-first search along blank-logic combine-source edges, returning true if target is
		// reachable from `from`, including when they are equal. For example, if A has a blank row
		// sourced from B and B one sourced from A, then reaching A from B is true.
		if (from.equals(target)) {
			return true;
		}
		// An ID already visited returns false, so cycles that do not pass through target end.
		if (!visited.add(from)) {
			return false;
		}
		for (ProductRiskCombineSortSubForm sub : combSortSubObjList) {
			if (sub.getCombineSortMasterID().equals(from) && sub.getCombineSortLogic().equals("")
					&& sub.getSourceSortTypeID().equals("2")
					&& combSortReaches(sub.getSourceMasterID(), target, combSortSubObjList, visited)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断动态排序是否需要展开计算 主力合约类排序需要展开 否则返回查询结果中的品种和标的
	 * 
	 * @param id
	 * @return
	 */
	private Map<String, String> judgeDynSortIsNeedOpen(String id, List<ProductRiskDynamicSort> dynSortObjList,
			HashMap<String, OperInstrument> instMap) {

		// Reports whether a dynamic sort needs expansion and, when it does not, returns its lists
		// in the same comma format that judgeCombSortIsNeedOpen concatenates.
		Map<String, String> mapBack = new HashMap<String, String>();
		// Missing lists give a reducible, empty answer.
		if (dynSortObjList == null || instMap == null) {
			mapBack.put("isNeedOpen", "false");
			mapBack.put("exchangeIDs", "");
			mapBack.put("productIDs", "");
			mapBack.put("instrumentIDs", "");
		} else {
			String dynSortSQL = "";
			// Only the first sort with this ID is read. An unknown ID leaves the SQL blank, which
			// gives a reducible, empty answer.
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
			} else {
				// Tier names depend on live snapshot ranking, so they cannot be reduced to lists
				// and need expansion.
				if (dynSortSQL.equalsIgnoreCase("oneMI") || dynSortSQL.equalsIgnoreCase("twoMI")
						|| dynSortSQL.equalsIgnoreCase("threeMI") || dynSortSQL.equalsIgnoreCase("fourMI")
						|| dynSortSQL.equalsIgnoreCase("fiveMI")) {

					mapBack.put("isNeedOpen", "true");
					mapBack.put("exchangeIDs", "");
					mapBack.put("productIDs", "");
					mapBack.put("instrumentIDs", "");

				} else {
					if (dynSortSQL.equalsIgnoreCase("oneMIPosition") || dynSortSQL.equalsIgnoreCase("twoMIPosition")
							|| dynSortSQL.equalsIgnoreCase("threeMIPosition") || dynSortSQL.equalsIgnoreCase("fourMIPosition")
							|| dynSortSQL.equalsIgnoreCase("fiveMIPosition")) {

						mapBack.put("isNeedOpen", "true");
						mapBack.put("exchangeIDs", "");
						mapBack.put("productIDs", "");
						mapBack.put("instrumentIDs", "");

					} else {
						// The stored SQL runs here only to inspect its rows; the first row's
						// column 3 alone chooses the branch.
						Query query = manager.createNativeQuery(dynSortSQL);
						List<Object[]> queryResult = query.getResultList();
						if (queryResult == null || queryResult.size() == 0) {
							mapBack.put("isNeedOpen", "false");
							mapBack.put("exchangeIDs", "");
							mapBack.put("productIDs", "");
							mapBack.put("instrumentIDs", "");

						} else {
							// A "no" marker needs expansion.
							if (PsUtil.formatNulltoBlank(queryResult.get(0)[3].toString()).equalsIgnoreCase("no")) {
								mapBack.put("isNeedOpen", "true");
								mapBack.put("exchangeIDs", "");
								mapBack.put("productIDs", "");
								mapBack.put("instrumentIDs", "");
							} else {
								// For "all", every row's exchange:instrument is listed, plus
								// exchange:product for rows found in instMap. For example, row
								// (EX, AB01) whose master product is AB gives "EX:AB01," and
								// "EX:AB,".
								if (PsUtil.formatNulltoBlank(queryResult.get(0)[3].toString()).equalsIgnoreCase("all")) {
									String productIDs = "";
									String instrumentIDs = "";
									Set<String> productIDsSet = new HashSet<String>();
									Set<String> instrumentIDsSet = new HashSet<String>();

									for (int i = 0; i < queryResult.size(); i++) {
										String exchangeID1 = PsUtil.formatNulltoBlank(queryResult.get(i)[0].toString());
										String instrumendID1 = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
										instrumentIDsSet.add(exchangeID1 + ":" + instrumendID1 + ",");

										OperInstrument value = instMap.get(exchangeID1 + ":" + instrumendID1);
										if (value != null) {
											productIDsSet.add(exchangeID1 + ":"
													+ PsUtil.formatNulltoBlank(value.getProductID()) + ",");
										}

									}
									for (String s1 : productIDsSet) {
										productIDs += s1;
									}
									for (String s2 : instrumentIDsSet) {
										instrumentIDs += s2;
									}
									mapBack.put("isNeedOpen", "false");
									mapBack.put("exchangeIDs", "");
									mapBack.put("productIDs", productIDs);
									mapBack.put("instrumentIDs", instrumentIDs);
								} else {
									// Otherwise column 3 of the first row is taken as the product
									// for all rows, and every row's instrument is listed under the
									// first row's exchange.
									String exchangeID1 = PsUtil.formatNulltoBlank(queryResult.get(0)[0].toString());
									String productID1 = PsUtil.formatNulltoBlank(queryResult.get(0)[3].toString());
									String productIDs = exchangeID1 + ":" + productID1 + ",";
									String instruments = "";
									for (int i = 0; i < queryResult.size(); i++) {
										String instrumendID1 = PsUtil.formatNulltoBlank(queryResult.get(i)[1].toString());
										instruments += exchangeID1 + ":" + instrumendID1 + ",";
									}
									mapBack.put("isNeedOpen", "false");
									mapBack.put("exchangeIDs", "");
									mapBack.put("productIDs", productIDs);
									mapBack.put("instrumentIDs", instruments);
								}
							}
						}
					}
				}
			}
		}
		return mapBack;
	}
	
}
