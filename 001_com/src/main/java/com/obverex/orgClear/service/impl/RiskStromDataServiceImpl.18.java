package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSort;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDetailSortSubForm;
import com.obverex.orgClear.entity.riskstorm.ProductRiskcombineSort;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortContentData;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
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
 * Builds risk sort data: the top open-interest contracts of each product, and the stored detail
 * and combine sort contents for a query.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

	@Inject
	OperInstrumentRepository operInstrumentRepository;
	@Inject
	ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;

	@Inject
	ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;

	@Inject
	ProductRiskcombineSortRepository productRiskcombineSortRepository;
	
	@Inject
	ProductRiskDetailSortRepository productRiskDetailSortRepository;
	

	private final Log logger = LogFactory.getLog(getClass());

	

	@Override
	public List<TmpProductRiskSortContentData> getMainInstrumentPosition(String dSql,
			List<BackUpOperMarketData> backUpOperMarketDataList) {
		List<TmpProductRiskSortContentData> backList = null;
		try {
			List<TmpProductRiskSortContentData> oneMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> twoMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> threeMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> fourMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			List<TmpProductRiskSortContentData> fiveMIListPosition = new ArrayList<TmpProductRiskSortContentData>();
			// 获得同一品种的合约数据
			Map<String, List<BackUpOperMarketData>> productGrpList = backUpOperMarketDataList.parallelStream()
					.collect(Collectors.groupingBy(BackUpOperMarketData::getProductID));
			for (Iterator it = productGrpList.entrySet().iterator(); it.hasNext();) {
				List<TmpProductRiskSortContentData> mIList1 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList2 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList3 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList4 = new ArrayList<TmpProductRiskSortContentData>();
				List<TmpProductRiskSortContentData> mIList5 = new ArrayList<TmpProductRiskSortContentData>();
				Map.Entry entry = (Map.Entry) it.next();
				String ProductId = (String) entry.getKey();
				List<BackUpOperMarketData> instrlist = (List<BackUpOperMarketData>) entry.getValue();
				// 品种同一下的 合约数据降序排序
				List<BackUpOperMarketData> instrlist_sort = instrlist.parallelStream()
						.sorted((p, p2) -> p2.getOpenInterest().compareTo(p.getOpenInterest())).collect(Collectors.toList());
				// Contracts come sorted by open interest, highest first. Ranks therefore fill in
				// order, and a contract never falls back to an earlier rank. Equal open interest
				// shares a rank, so one rank can hold several contracts. Example: 500, 500, 300,
				// 200, 200, 100, 50, 10 gives rank one {500, 500}, two {300}, three {200, 200},
				// four {100} and five {50}, and 10 ends the loop.
				for (BackUpOperMarketData tmp : instrlist_sort) {
					// 第一持仓合约
					if (mIList1.size() == 0) {
						TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
						save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
						save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
						save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
						save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
						mIList1.add(save);
					} else {
						BigDecimal OpenInterestOld1 = NumberUtils
								.formatBigDecimalNullTo0(mIList1.get(0).getOpenInterest());
						BigDecimal OpenInterestNew = NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest());
						// BigDecimal compareTo ignores scale, so 100 and 100.00 fall in the same
						// rank. Each contract is compared only with the first entry of the current
						// rank.
						if (OpenInterestOld1.compareTo(OpenInterestNew) == 0) {
							TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
							save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
							save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
							save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
							save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
							mIList1.add(save);
						} else {
							// 第二持仓合约
							if (mIList2.size() == 0) {
								TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
								save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
								save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
								save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
								save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
								mIList2.add(save);
							} else {
								BigDecimal OpenInterestOld2 = NumberUtils
										.formatBigDecimalNullTo0(mIList2.get(0).getOpenInterest());
								BigDecimal OpenInterestNew2 = NumberUtils
										.formatBigDecimalNullTo0(tmp.getOpenInterest());
								if (OpenInterestOld2.compareTo(OpenInterestNew2) == 0) {
									TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
									save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
									save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
									save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
									save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
									mIList2.add(save);
								} else {
									// 第三持仓合约
									if (mIList3.size() == 0) {
										TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
										save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
										save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
										save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
										save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
										mIList3.add(save);
									} else {
										BigDecimal OpenInterestOld3 = NumberUtils
												.formatBigDecimalNullTo0(mIList3.get(0).getOpenInterest());
										BigDecimal OpenInterestNew3 = NumberUtils
												.formatBigDecimalNullTo0(tmp.getOpenInterest());
										if (OpenInterestOld3.compareTo(OpenInterestNew3) == 0) {
											TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
											save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
											save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
											save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
											save.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
											mIList3.add(save);
										} else {
											// 第四持仓合约
											if (mIList4.size() == 0) {
												TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
												save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
												save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
												save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
												save.setOpenInterest(
														NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
												mIList4.add(save);
											} else {
												BigDecimal OpenInterestOld4 = NumberUtils
														.formatBigDecimalNullTo0(mIList4.get(0).getOpenInterest());
												BigDecimal OpenInterestNew4 = NumberUtils
														.formatBigDecimalNullTo0(tmp.getOpenInterest());
												if (OpenInterestOld4.compareTo(OpenInterestNew4) == 0) {
													TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
													save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
													save.setInstrumenID(PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
													save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
													save.setOpenInterest(
															NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
													mIList4.add(save);
												} else {
													// 第五持仓合约
													if (mIList5.size() == 0) {
														TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
														save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
														save.setInstrumenID(
																PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
														save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
														save.setOpenInterest(
																NumberUtils.formatBigDecimalNullTo0(tmp.getOpenInterest()));
														mIList5.add(save);
													} else {
														BigDecimal OpenInterestOld5 = NumberUtils
																.formatBigDecimalNullTo0(mIList5.get(0).getOpenInterest());
														BigDecimal OpenInterestNew5 = NumberUtils
																.formatBigDecimalNullTo0(tmp.getOpenInterest());
														if (OpenInterestOld5.compareTo(OpenInterestNew5) == 0) {
															TmpProductRiskSortContentData save = new TmpProductRiskSortContentData();
															save.setExchangeID(PsUtil.formatNulltoBlank(tmp.getExchID()));
															save.setInstrumenID(
																	PsUtil.formatNulltoBlank(tmp.getInstrumentID()));
															save.setInfo(PsUtil.formatNulltoBlank(tmp.getInstrumentName()));
															save.setOpenInterest(NumberUtils
																	.formatBigDecimalNullTo0(tmp.getOpenInterest()));
															mIList5.add(save);
														} else {
															// A sixth distinct open interest ends this product.
															// The rest are smaller and are dropped.
															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Each rank list gathers contracts from every product. Product order follows the
				// grouping map and is not sorted.
				oneMIListPosition.addAll(mIList1);
				twoMIListPosition.addAll(mIList2);
				threeMIListPosition.addAll(mIList3);
				fourMIListPosition.addAll(mIList4);
				fiveMIListPosition.addAll(mIList5);
			}
			// dSql picks one rank, matched ignoring case. Any other value leaves the result null.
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
	 * Returns the contracts of the detail sort whose broker, capital type, name, sort type and
	 * data source match the query. Each contract is filled with its exchange and name. Both tables
	 * are loaded whole and filtered in memory.
	 */
	public List<TmpProductRiskSortContentData> getDetailSortContractData(TmpProductRiskSortQuery entity) {
		List<TmpProductRiskSortContentData> back = new ArrayList<TmpProductRiskSortContentData>();
		String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
		String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
		String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
		String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
		String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
		// The fields are joined with no separator, so the match is on the combined text rather
		// than field by field.
		String str1 = brokerID + capitalTypeID + sortName + sortTypeID + dataSourceID;
		List<ProductRiskDetailSort> detaileSortNoRepeatList = productRiskDetailSortRepository.getProductRiskDetailSort();
		List<ProductRiskDetailSortSubForm> productRiskDetailSortSubFormList = productRiskDetailSortSubFormRepository.getProductRiskDetailSortSubForm();
		Long id1 = null;
		for (ProductRiskDetailSort tmp1 : detaileSortNoRepeatList) {
			String brokerID2 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());
			String capitalTypeID2 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());
			String sortName2 = PsUtil.formatNulltoBlank(tmp1.getSortName());
			String sortTypeID2 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());
			String dataSourceID2 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());
			String str2 = brokerID2 + capitalTypeID2 + sortName2 + sortTypeID2 + dataSourceID2;
			// If several master rows match, the last one's id is kept. If none match, id1 stays
			// null.
			if (str1.equals(str2)) {
				id1 = tmp1.getId();
			}
		}
		
		for (ProductRiskDetailSortSubForm tmp2 : productRiskDetailSortSubFormList) {
			// With no match, id1 + "" is the text "null", so only subform rows whose master ID
			// holds that text are returned. A null master ID on a subform row throws, and this
			// method has no catch.
			if (tmp2.getDetailSortMasterID().equals(id1 + "")) {
				TmpProductRiskSortContentData tmpCD = new TmpProductRiskSortContentData();
				tmpCD.setCapitalTypeID(capitalTypeID);
				tmpCD.setSortName(sortName);
				tmpCD.setId(id1);
				tmpCD.setBrokerID(brokerID);
				tmpCD.setInstrumenID(tmp2.getInstrumentID());
				List<Object[]> instrumentNameList = operInstrumentRepository
						.getinstrumentNameByID2(tmp2.getInstrumentID());
				// Query rows are read as exchange, instrument ID and name. Without a subform
				// exchange, the first row with the same instrument ID wins; otherwise the exchange
				// must match too. If no row matches, exchange and info stay unset.
				if (instrumentNameList != null && instrumentNameList.size() > 0) {
					for (Object[] obj : instrumentNameList) {
						if (PsUtil.formatNulltoBlank(tmp2.getExchangeID()).equalsIgnoreCase("")) {
							if (obj[1].toString().equalsIgnoreCase(tmp2.getInstrumentID())) {
								tmpCD.setInfo(obj[2].toString());
								tmpCD.setExchangeID(obj[0].toString());
								break;
							}
						} else {
							if (obj[1].toString().equalsIgnoreCase(tmp2.getInstrumentID())
									&& obj[0].toString().equalsIgnoreCase(tmp2.getExchangeID())) {
								tmpCD.setInfo(obj[2].toString());
								tmpCD.setExchangeID(obj[0].toString());
								break;
							}
						}
					}
				}
				back.add(tmpCD);
			}
		}
		return back;
	}
   
	
	/*
	 * 组合合约排序明细数据，按标签分组返回
	 */
	public List<List<TmpProductRiskSortContentData>> toachDetailButtonForCombine(TmpProductRiskSortQuery entity)
			throws ServiceException {
		// Failures are logged, and the groups built so far are returned instead of an exception.
		List<List<TmpProductRiskSortContentData>> backList = new ArrayList<List<TmpProductRiskSortContentData>>();
		List<TmpProductRiskSortContentData> back = new ArrayList<TmpProductRiskSortContentData>();
		try {
			String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
			String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
			String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
			String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
			String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
			String str1 = brokerID + capitalTypeID + sortName + sortTypeID + dataSourceID;
			List<ProductRiskcombineSort> combineSortNoRepeatList = productRiskcombineSortRepository
					.getProductRiskcombineSort();
			List<ProductRiskCombineSortSubForm> productRiskCombineSortSubFormList = productRiskCombineSortSubFormRepository
					.getProductRiskCombineSortSubForm();
			Long id1 = null;
			// The master id is chosen the same way as for detail sorts: the last match wins, and
			// it stays null when nothing matches.
			for (ProductRiskcombineSort tmp1 : combineSortNoRepeatList) {
				String brokerID2 = PsUtil.formatNulltoBlank(tmp1.getBrokerID());
				String capitalTypeID2 = PsUtil.formatNulltoBlank(tmp1.getCapitalTypeID());
				String sortName2 = PsUtil.formatNulltoBlank(tmp1.getSortName());
				String sortTypeID2 = PsUtil.formatNulltoBlank(tmp1.getSortTypeID());
				String dataSourceID2 = PsUtil.formatNulltoBlank(tmp1.getDataSourceID());
				String str2 = brokerID2 + capitalTypeID2 + sortName2 + sortTypeID2 + dataSourceID2;
				if (str1.equals(str2)) {
					id1 = tmp1.getId();
				}
			}
			for (ProductRiskCombineSortSubForm tmp2 : productRiskCombineSortSubFormList) {
				TmpProductRiskSortContentData tmpCD = new TmpProductRiskSortContentData();
				if (tmp2.getCombineSortMasterID().equals(id1 + "")) {
					tmpCD.setCapitalTypeID(capitalTypeID);
					tmpCD.setSortName(sortName);
					tmpCD.setId(id1);
					// Here the exchange, instrument and info fields carry the combine tag, logic
					// and description, not exchange or contract codes.
					tmpCD.setExchangeID(tmp2.getCombineSortTag());
					tmpCD.setInstrumenID(tmp2.getCombineSortLogic());
					tmpCD.setInfo(tmp2.getCombineSortInFo());
					tmpCD.setSourceMasterID(tmp2.getSourceMasterID());
					tmpCD.setSourceSortTypeID(tmp2.getSourceSortTypeID());
					tmpCD.setBrokerID(brokerID);
					tmpCD.setTag(tmp2.getTag());
					back.add(tmpCD);
				}
			}
			// Groups come out in HashSet order, so their order is not fixed between calls. Rows
			// within a group keep the subform order.
			Set<String> tag = new HashSet<String>();
			for (TmpProductRiskSortContentData t : back) {
				tag.add(t.getTag());
			}
			for (String tt : tag) {
				List<TmpProductRiskSortContentData> a1 = new ArrayList<TmpProductRiskSortContentData>();
				for (TmpProductRiskSortContentData t : back) {
					// A null tag is accepted by the set but makes equals throw here. That ends the
					// grouping early through the catch.
					if (t.getTag().equals(tt)) {
						a1.add(t);
					}
				}
				backList.add(a1);
			}
		} catch (Exception e) {
			logger.error(e);
		}

		return backList;
	}

}
