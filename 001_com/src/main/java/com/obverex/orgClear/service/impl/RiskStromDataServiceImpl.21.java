package com.obverex.orgClear.service.impl;
import com.obverex.orgClear.entity.account.UserFundProduct;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDynamicSort;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskProductTypeRel;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.UserFundProductRepository;
import com.obverex.orgClear.service.RiskGroupDictionaryService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.util.PsUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds the risk group instrument lists, resolving each group's codes, product IDs
 * and exchange IDs from detail, combine and dynamic sort definitions, and appends
 * fund product groups.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService
{
	@Inject
	BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	@Inject
	OperInstrumentRepository operInstrumentRepository;
	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;// 明细排序
	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;// 组合排序
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	@Inject
	ProductRiskDynamicSortRepository productRiskDynamicSortRepository;
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	@Inject
	private UserFundProductRepository userFundProductRepository;
	@Inject
	private RiskGroupDictionaryService riskGroupDictionaryService;

	private final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Returns every risk group with its code, product and exchange lists filled in, followed by
	 * one fixed entry per fund product. Groups that are skipped keep whatever lists the repository
	 * returned.
	 */
	@Override
	public List<RiskGroup> getTmpRiskIdxGroupInstrList() {
		Iterable<SyncSystemStatus> iterTmp = syncSystemStatusRepository.findAll();
		List<RiskGroup> RiskIdxGroupInstrsList = riskStormDataRepository.getAllRiskGroup(null);
		List<ProductRiskDetailSortSubForm> detailSubFormList =
			productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
		List<ProductRiskCombineSortSubForm> combineSubFormList =
			productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
		List<ProductRiskDynamicSort> dynaminList = productRiskDynamicSortRepository.getProductRiskDynamicSort();
		// The key is the id as a string, so it matches the text left in the group ID after the
		// type word is removed.
		HashMap<String, ProductRiskDynamicSort> dyncMap = new HashMap<String, ProductRiskDynamicSort>();
		for (ProductRiskDynamicSort t : dynaminList) {
			String key = t.getId().toString();
			dyncMap.put(key, t);
		}

		List<OperInstrument> instObjList1 = new ArrayList<OperInstrument>();
		List<OperInstrument> operInst = operInstrumentRepository.getOperInst();
		List<OperInstrument> backUpOperIns = operInstrumentRepository.getBackUpOperInst();
		instObjList1.addAll(operInst);
		instObjList1.addAll(backUpOperIns);
		// Backup instruments are added after live ones, so on a duplicate exchange:instrument key
		// the backup entry replaces the live one.
		HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();
		for (OperInstrument inst : instObjList1) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(inst.getInstrumentID());
			String key = exhangeID + ":" + instrumentID;
			OperInstrument value = inst;
			instMap.put(key, value);
		}

		// This list holds one instrument per key. Its order follows the HashMap and is not
		// defined.
		List<OperInstrument> instObjList = new ArrayList<OperInstrument>();
		for (Map.Entry<String, OperInstrument> entry : instMap.entrySet()) {
			if (entry.getValue() != null) {
				instObjList.add(entry.getValue());
			}
		}
		// prepare market data
		List<BackUpOperMarketData> backUpOperMarketDataList1 = backUpOperMarketDataRepository.getMarketData();
		List<BackUpOperMarketData> backUpOperMarketDataList = new ArrayList<>();
		// Market rows with no matching instrument are dropped. Rows that are kept get the
		// instrument's product ID and name copied onto them.
		for (BackUpOperMarketData tmp : backUpOperMarketDataList1) {
			String exchangeID = PsUtil.formatNulltoBlank(tmp.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(tmp.getInstrumentID());
			OperInstrument tmpArr = instMap.get(exchangeID + ":" + instrumentID);
			if (tmpArr == null) {
				continue;
			}
			tmp.setProductID(PsUtil.formatNulltoBlank(tmpArr.getProductID()));
			tmp.setInstrumentName(PsUtil.formatNulltoBlank(tmpArr.getInstrumentName()));
			backUpOperMarketDataList.add(tmp);
		}

		for (RiskGroup riskGroup : RiskIdxGroupInstrsList) {
			String productClass = "";
			String groupScope = PsUtil.formatNulltoBlank(riskGroup.getGroupScope());
			RiskProductTypeRel rel = riskGroupDictionaryService.getProductClass(groupScope);
			productClass = PsUtil.formatNulltoBlank(rel.getProductClass());
			String instruments = "";
			String productids = "";
			String exchangeids = "";
			String groupID = PsUtil.formatNulltoBlank(riskGroup.getGroupID());
			// gzqh, futures and blank group IDs are skipped and keep the lists the repository
			// returned.
			if ("gzqh".equalsIgnoreCase(groupID) || "futures".equalsIgnoreCase(groupID)) {
				continue;
			}
			if ("".equalsIgnoreCase(groupID)) {
				continue;
			}
			String sortTypeID = "";
			String id = "";
			String zuheFlag = "";
			// Matching is by substring, tested in the order detail, combine, dynamic. Every
			// occurrence of the word is removed to get the id, so "detail12" gives "12". If none
			// matches, the group gets empty code, product and exchange lists.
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

			if (sortTypeID.equals("detail")) {
				for (ProductRiskDetailSortSubForm t : detailSubFormList) {
					if (id.equalsIgnoreCase(t.getDetailSortMasterID().toString())) {
						if (PsUtil.isNullOrBlank(t.getInstrumentID())) {// 跳过合约号为空的记录
							continue;
						}
						// Each entry is "exchange:instrument:productClass,". For example, exchange
						// X, instrument ab01 and class P give "X:ab01:P,".
						instruments += PsUtil.formatNulltoBlank(t.getExchangeID()) + ":" + t.getInstrumentID() + ":"
							+ productClass + ",";
					}
				}
			} else if (sortTypeID.equals("combine")) {// 组合
				Map<String, String> mapBack =
					this.judgeCombSortIsNeedOpen(id, combineSubFormList, dynaminList, instMap);
				// The returned map must contain "isNeedOpen", and for the else branch also
				// "instrumentIDs", "productIDs" and "exchangeIDs". A missing key throws
				// NullPointerException.
				if (mapBack.get("isNeedOpen").equals("true")) {
					Set<String> combineInsList =
						getProductRiskCombineSortTmpForm(id, detailSubFormList, combineSubFormList, dynaminList,
							backUpOperMarketDataList);
					if (combineInsList != null && combineInsList.size() > 0) {
						for (String ins : combineInsList) {
							instruments += ins + ":" + productClass + ",";
						}
					}
				} else {
					// Splitting an empty string returns one empty element. An empty list therefore
					// still appends ":" + productClass + ",".
					String[] tmpinstruments = mapBack.get("instrumentIDs").split(",");
					for (int i = 0; i < tmpinstruments.length; i++) {
						instruments += tmpinstruments[i] + ":" + productClass + ",";
					}
					String[] tmpproductids = mapBack.get("productIDs").split(",");
					for (int i = 0; i < tmpproductids.length; i++) {
						productids += tmpproductids[i] + ":" + productClass + ",";
					}
					String[] tmpexchangeids = mapBack.get("exchangeIDs").split(",");
					for (int i = 0; i < tmpexchangeids.length; i++) {
						exchangeids += tmpexchangeids[i] + ":" + productClass + ",";
					}
				}
			} else if (sortTypeID.equals("dynamic")) {// 动态
				String dynamicSQL = "";
				String dyncParam = "";
				boolean isHasExchangeID = false;
				boolean isHasProductID = false;
				boolean isJiaoGeYu = false;

				// A dynamic group with no matching definition is left unchanged rather than
				// cleared.
				if (dyncMap.get(id) == null) {
					continue;
				}
				ProductRiskDynamicSort dync = dyncMap.get(id);
				zuheFlag = PsUtil.formatNulltoBlank(dync.getCapitalTypeID());
				dynamicSQL = PsUtil.formatNulltoBlank(dync.getDynamicSortSQL());
				dyncParam = PsUtil.formatNulltoBlank(dync.getDyncParam());// 组合序号中的筛选条件
				if (dynamicSQL != null) {
					if (dynamicSQL.equalsIgnoreCase("oneMI") || dynamicSQL.equalsIgnoreCase("twoMI")
						|| dynamicSQL.equalsIgnoreCase("threeMI") || dynamicSQL.equalsIgnoreCase("fourMI")
						|| dynamicSQL.equalsIgnoreCase("fiveMI")) {
						List<TmpProductRiskSortContentData> backList = getMainInstrument(dynamicSQL,
							backUpOperMarketDataList);
						if (backList != null && backList.size() > 0) {
							for (TmpProductRiskSortContentData t : backList) {
								instruments += t.getExchangeID() + ":" + t.getInstrumenID().toString() + ":"
									+ productClass + ",";
							}
						}
					} else if (dynamicSQL.equalsIgnoreCase("oneMIPosition")
						|| dynamicSQL.equalsIgnoreCase("twoMIPosition")
						|| dynamicSQL.equalsIgnoreCase("threeMIPosition")
						|| dynamicSQL.equalsIgnoreCase("fourMIPosition")
						|| dynamicSQL.equalsIgnoreCase("fiveMIPosition")) {
						List<TmpProductRiskSortContentData> backList = getMainInstrumentPosition(dynamicSQL,
							backUpOperMarketDataList);
						if (backList != null && backList.size() > 0) {
							for (TmpProductRiskSortContentData t : backList) {
								instruments += t.getExchangeID() + ":" + t.getInstrumenID().toString() + ":"
									+ productClass + ",";
							}
						}
					} else {
						List<OperInstrument> instList = instObjList;
						String[] params = dyncParam.split(";");
						// dyncParam "" still splits into one element. Only a value made entirely
						// of semicolons gives zero parameters.
						if (params.length == 0) {
							continue;
						}

						for (int i = 0; i < params.length; i++) {
							String value = PsUtil.formatNulltoBlank(params[i]);
							// Each parameter must be "field:op:value". Fewer than three parts
							// throws ArrayIndexOutOfBoundsException. Parameters are applied in
							// order, and each one narrows instList further.
							String[] valueArr = value.split(":");
							String ziduan = PsUtil.formatNulltoBlank(valueArr[0]);
							String fuhao = PsUtil.formatNulltoBlank(valueArr[1]);
							String zhi = PsUtil.formatNulltoBlank(valueArr[2]);
							if (ziduan.equalsIgnoreCase("productClass") && fuhao.equalsIgnoreCase("=")) {
								instList =
									instList.parallelStream().filter(p -> p.getProductClass().equalsIgnoreCase(zhi))
										.collect(Collectors.toList());
							}
							if (ziduan.equalsIgnoreCase("exchID") && fuhao.equalsIgnoreCase("=")) {
								isHasExchangeID = true;
								// A comma-separated value keeps the union of the matches for each
								// exchange.
								String[] zhis = zhi.split(",");
								List<OperInstrument> instStream22 = new ArrayList<OperInstrument>();
								for (int j = 0; j < zhis.length; j++) {
									String zhiP = PsUtil.formatNulltoBlank(zhis[j]);
									List<OperInstrument> instStream33 = null;
									instStream33 =
										instList.parallelStream().filter(p -> p.getExchID().equalsIgnoreCase(zhiP))
											.collect(Collectors.toList());
									instStream22.addAll(instStream33);
								}
								instList = instStream22;
							}
							if (ziduan.equalsIgnoreCase("exchID") && fuhao.equalsIgnoreCase("!=")) {
								isHasExchangeID = true;
								instList =
									instList.parallelStream().filter(p -> !p.getExchID().equalsIgnoreCase(zhi))
										.collect(Collectors.toList());
							}
							if (ziduan.equalsIgnoreCase("productID") && fuhao.equalsIgnoreCase("=")) {
								isHasProductID = true;
								String[] zhis = zhi.split(",");
								List<OperInstrument> instStream2 = new ArrayList<OperInstrument>();
								for (int j = 0; j < zhis.length; j++) {
									String zhiP = PsUtil.formatNulltoBlank(zhis[j]);
									List<OperInstrument> instStream3 = null;
									instStream3 =
										instList.parallelStream().filter(p -> p.getProductID().equalsIgnoreCase(zhiP))
											.collect(Collectors.toList());
									instStream2.addAll(instStream3);
								}
								instList = instStream2;
							}
							if (ziduan.equalsIgnoreCase("productID") && fuhao.equalsIgnoreCase("!=")) {
								isHasProductID = true;
								// Each listed product is removed in turn.
								String[] zhis = zhi.split(",");
								for (int j = 0; j < zhis.length; j++) {
									String zhiP = PsUtil.formatNulltoBlank(zhis[j]);
									instList =
										instList.parallelStream()
											.filter(p -> !p.getProductID().equalsIgnoreCase(zhiP))
											.collect(Collectors.toList());
								}
							}
							if (ziduan.equalsIgnoreCase("expireDate") && fuhao.equalsIgnoreCase("<=")) {
								isJiaoGeYu = true;
								// Only the first status row supplies the trading day. If there are
								// no rows, this filter is not applied.
								Iterator<SyncSystemStatus> iterator = iterTmp.iterator();
								if (iterator.hasNext()) {
									String dateTime =
										PsUtil.formatNulltoBlank(iterator.next().getTradingDay());
									if (dateTime.length() < 6) {
										// This skips only the current parameter. Later parameters
										// are still applied.
										continue;
									}

									SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
									Date date = new Date();// 当前日期
									try {
										date = format.parse(dateTime);
									} catch (ParseException e) {
										// If parsing fails, the error is logged and the current
										// date is used as the trading day.
										logger.error(e);
									}
									Calendar c = Calendar.getInstance();
									c.setTime(date);
									// Keeps contracts expiring from the trading day through one
									// month later, inclusive, comparing yyyyMMdd strings as
									// integers. Calendar clamps the day, so a trading day on the
									// 31st gives a bound at the end of the next month. An expiry
									// date that is not numeric throws NumberFormatException.
									c.add(Calendar.MONTH, 1);
									String validityDate = format.format(c.getTime()).replaceAll("-", "");

									instList =
										instList.parallelStream()
											.filter(p -> !PsUtil.formatNulltoBlank(p.getExpireDate())
												.equalsIgnoreCase("")).filter(p -> p.getExpireDate().length() >= 6)
											.filter(p -> Integer.parseInt(p.getExpireDate().trim())
												- Integer.parseInt(validityDate.trim()) <= 0)
											.filter(p -> Integer.parseInt(p.getExpireDate().trim())
												- Integer.parseInt(dateTime.trim()) >= 0)
											.collect(Collectors.toList());
								}
							}
							if (ziduan.equalsIgnoreCase("expireDate") && fuhao.equalsIgnoreCase("=")) {
								isJiaoGeYu = true;
								Iterator<SyncSystemStatus> iterator = iterTmp.iterator();
								if (iterator.hasNext()) {
									String dateTime =
										PsUtil.formatNulltoBlank(iterator.next().getTradingDay());
									if (dateTime.length() < 6) {
										continue;
									}
									SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
									Date date = new Date();// 当前日期
									try {
										date = format.parse(dateTime);
									} catch (ParseException e) {
										logger.error(e);
									}
									Calendar c = Calendar.getInstance();
									c.setTime(date);
									// Only the year and month are compared, so this keeps every
									// contract expiring in the same month as the trading day.
									String validityDate = format.format(c.getTime()).replaceAll("-", "");
									instList =
										instList.parallelStream()
											.filter(p -> !PsUtil.formatNulltoBlank(p.getExpireDate())
												.equalsIgnoreCase("")).filter(p -> p.getExpireDate().length() >= 6)
											.filter(p -> p.getExpireDate().substring(0, 6)
												.equalsIgnoreCase(validityDate.substring(0, 6)))
											.collect(Collectors.toList());
								}
							}
						}

						// 根据过滤后的instList计算出对应的产品 合约 品种 交易所ID
						Set<String> exchangeSet = new HashSet<>();
						Set<String> productidSet = new HashSet<>();
						Set<String> instrumentSet = new HashSet<>();
						for (OperInstrument tmp : instList) {
							// The exchange column is filled only when exchange is restricted and
							// product is not. The product column is skipped when an expiry filter
							// was used. Instruments are always listed.
							if (isHasExchangeID && !isHasProductID) {// 只有限定交易所 输出到交易所列
								exchangeSet.add(tmp.getExchID());
							}
							if (isHasProductID && !isJiaoGeYu) {// 有限定品种则 输出到品种列
																// 排除交割域的情况
								productidSet.add(tmp.getExchID() + ":" + tmp.getProductID());
							}
							instrumentSet.add(tmp.getExchID() + ":" + tmp.getInstrumentID());
						}
						for (String t : exchangeSet) {
							exchangeids += t + ":" + productClass + ",";
						}

						for (String t : productidSet) {
							productids += t + ":" + productClass + ",";
						}

						for (String t : instrumentSet) {
							instruments += t + ":" + productClass + ",";
						}
					}
				}
			}
			riskGroup.setCodeID(PsUtil.formatNulltoBlank(instruments));
			riskGroup.setProductids(PsUtil.formatNulltoBlank(productids));
			// zuheFlag is set only for dynamic groups. Capital type "6" always blanks the exchange
			// list.
			if (zuheFlag.equals("6")) {
				riskGroup.setExchangeids("");
			} else {
				riskGroup.setExchangeids(PsUtil.formatNulltoBlank(exchangeids));
			}
		}
		// Fund product groups are appended after every risk group has been processed, so the loop
		// above never handles them. Each one gets the fixed code "default:default:0" and empty
		// product and exchange lists.
		List<UserFundProduct> getBackFundProduct = userFundProductRepository.findAllProduct();
		for (UserFundProduct obj : getBackFundProduct) {
			RiskGroup tmp = new RiskGroup();
			tmp.setGroupID(PsUtil.formatNulltoBlank("fundProduct" + obj.getInstClientID())
				+ PsUtil.formatNulltoBlank(obj.getFundProductID()));
			tmp.setCodeID("default:default:0");
			tmp.setProductids("");
			tmp.setExchangeids("");
			RiskIdxGroupInstrsList.add(tmp);
		}

		return RiskIdxGroupInstrsList;
	}
}
