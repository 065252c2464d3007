/*
 * Runs read-only lookups of risk control parameters for a broker and fund, with each method
 * reading one repository. Some methods return repository entities unchanged. The others receive
 * raw Object[] rows and turn each row into a new HashMap whose keys are fixed by column position,
 * so the repository's column order and types must match the indexes and String casts used here.
 * The map-building methods return an empty list, never null, when the repository yields null or no
 * rows. Most filter values pass through PsUtil.convertToNull first; the indicator threshold lookup
 * passes its id directly.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskDirectionControlRepository;
import com.obverex.orgClear.repository.RiskExchangeOrderControlRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.service.ProductRiskParamsQueryService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("productRiskParamsQueryService")
public class ProductRiskParamsQueryServiceImpl implements ProductRiskParamsQueryService {
	@Inject
	RiskExchangeOrderControlRepository riskExchangeOrderControlRepository;
	@Inject
	RiskFutureVolumeControlRepository riskFutureVolumeControlRepository;
	@Inject
	RiskDirectionControlRepository riskDirectionControlRepository;
	@Inject
	StockTradingVarietiesRestrictionIndexRepository stockTradingVarietiesRestrictionIndexRepository;
	@Inject
	FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
	@Inject
	RiskIndexSetRepository riskIndexSetRepository;
	@Inject
	IndicatorThresholdRepository indicatorThresholdRepository;
	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;
	@Inject
	UnitNetvalueStopRepository unitNetvalueStopRepository;

	/**
	 * 查询区间交易报单笔数控制
	 */
	@Override
	public List<RiskExchangeOrderControlEntity> findRiskExchangeOrderControlByQuery(
			RiskExchangeOrderControlEntity riskExchangeOrderControlEntity) {
		// Passes the entity's broker id first and its fund id second to the repository method.
		return riskExchangeOrderControlRepository.getAllByFundIDAndBrokerID(
				PsUtil.convertToNull(riskExchangeOrderControlEntity.getBrokerID()),
				PsUtil.convertToNull(riskExchangeOrderControlEntity.getFundID()));
	}

	/**
	 * 查询期货交易总手控制
	 */
	@Override
	public List<RiskFutureVolumeControlEntity> findRiskFutureVolumeControlByQuery(
			RiskFutureVolumeControlEntity riskFutureVolumeControlEntity) {
		// Passes the broker id and then the fund id; the fund id fills the repository method's
		// second parameter.
		return riskFutureVolumeControlRepository.findAllByBrokerIDAndProductID(
				PsUtil.convertToNull(riskFutureVolumeControlEntity.getBrokerID()),
				PsUtil.convertToNull(riskFutureVolumeControlEntity.getFundID()));
	}

	/**
	 * 查询净持仓方向限制
	 */
	@Override
	public List<RiskDirectionControlEntity> findRiskDirectionControlByQuery(
			RiskDirectionControlEntity riskDirectionControlEntity) {
		// Uses the same argument order as the order-count query: broker id first, fund id second.
		return riskDirectionControlRepository.getAllByFundIDAndBrokerID(
				PsUtil.convertToNull(riskDirectionControlEntity.getBrokerID()),
				PsUtil.convertToNull(riskDirectionControlEntity.getFundID()));
	}

	/**
	 * 根据券商和基金产品查询股票类交易品种限制
	 */
	@Override
	public List<Map<String, Object>> findStockTradingVarietiesRestrictionIndexByQuery(
			StockTradingVarietiesRestrictionIndex stockTradingVarietiesRestrictionIndex) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object[]> tmpList = stockTradingVarietiesRestrictionIndexRepository.formTransferRiskParam(
				PsUtil.convertToNull(stockTradingVarietiesRestrictionIndex.getBrokerID()),
				PsUtil.convertToNull(stockTradingVarietiesRestrictionIndex.getFundID()));
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			// A fresh map is created for each row, so rows stay independent even though the
			// variable is declared outside the loop.
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				entity.put("info", (String) objs[0]);
				// Column 1 holds the buy flag and column 2 the sell flag; the string "0" maps to
				// 允许 (allowed) and any other value maps to 禁止 (forbidden). For example, a row
				// {"A", "0", "1"} becomes {info=A, buy=允许, sell=禁止}. A null flag throws on equals.
				if (((String) objs[1]).equals("0")) {
					entity.put("buy", "允许");
				} else {
					entity.put("buy", "禁止");
				}
				if (((String) objs[2]).equals("0")) {
					entity.put("sell", "允许");
				} else {
					entity.put("sell", "禁止");
				}
				result.add(entity);
			}

		}
		return result;
	}

	/**
	 * 根据券商和基金产品查询期货类交易品种限制
	 */
	@Override
	public List<Map<String, Object>> findFutureVarietiesRestrictionIndexByQuery(
			FutureVarietiesRestrictionIndex futureVarietiesRestrictionIndex) {
		// Handles empty results the same way as the stock query; only the number of flag columns
		// differs.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object[]> tmpList = futureVarietiesRestrictionIndexRepository.formTransferRiskParam(
				PsUtil.convertToNull(futureVarietiesRestrictionIndex.getBrokerID()),
				PsUtil.convertToNull(futureVarietiesRestrictionIndex.getFundID()));
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				entity.put("info", (String) objs[0]);
				// Flag columns 1 to 4 map in order to buyOpen, buyFlat, sellOpen and sellFlat,
				// with "0" giving 允许 and anything else 禁止. For example, a row {"X", "0", "0", "1",
				// "0"} sets every key to 允许 except sellOpen.
				if (((String) objs[1]).equals("0")) {
					entity.put("buyOpen", "允许");
				} else {
					entity.put("buyOpen", "禁止");
				}
				if (((String) objs[2]).equals("0")) {
					entity.put("buyFlat", "允许");
				} else {
					entity.put("buyFlat", "禁止");
				}
				if (((String) objs[3]).equals("0")) {
					entity.put("sellOpen", "允许");
				} else {
					entity.put("sellOpen", "禁止");
				}
				if (((String) objs[4]).equals("0")) {
					entity.put("sellFlat", "允许");
				} else {
					entity.put("sellFlat", "禁止");
				}
				result.add(entity);
			}

		}
		return result;
	}

	/**
	 * 查询内置风控指标
	 */
	@Override
	public List<RiskIndexSet> findRiskIndexSetByQuery(RiskIndexSet riskIndexSet) {
		// Here the fund id is passed first and the broker id second, the reverse of the other
		// broker-and-fund queries in this class.
		return riskIndexSetRepository.findByfundIDAndBrokerID(PsUtil.convertToNull(riskIndexSet.getFundId()),
				PsUtil.convertToNull(riskIndexSet.getBrokerID()));
	}

	/**
	 * 根据id 查询风控指标阀值 -- 自定义风控指标--风控指标阀值
	 */
	@Override
	public List<Map<String, Object>> findIndicatorThresholdByQuery(IndicatorThreshold indicatorThreshold) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// The id from getmId goes to the repository as is, without PsUtil.convertToNull.
		List<Object[]> tmpList = indicatorThresholdRepository.formTransferRiskParam(indicatorThreshold.getmId());
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				// Every column is cast to String, so a non-String value in any of these five
				// positions throws ClassCastException.
				entity.put("date", (String) objs[0]);
				entity.put("time", (String) objs[1]);
				entity.put("cond1", (String) objs[2]);
				entity.put("cond2", (String) objs[3]);
				entity.put("dictName", (String) objs[4]);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * 根据风控模板 查询 自定义风控指标
	 */
	@Override
	public List<Map<String, Object>> findRiskFundProductIdxByQuery(RiskFundProductIdx riskFundProductIdx) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object[]> tmpList = riskFundProductIdxRepository.formProportionDatasByTplID(
				PsUtil.convertToNull(riskFundProductIdx.getBrokerID()),
				PsUtil.convertToNull(riskFundProductIdx.getFundId()),
				PsUtil.convertToNull(riskFundProductIdx.getTplID()));
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				// Each row yields only two entries, dictName from column 0 and descr from column
				// 1; any further columns are ignored.
				entity.put("dictName", (String) objs[0]);
				entity.put("descr", (String) objs[1]);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * 查询单位净值止损
	 */
	@Override
	public List<Map<String, Object>> findUnitNetValueStopByQuery(UnitNetvalueStop unitNetValueStop) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<Object[]> tmpList = unitNetvalueStopRepository.formTransferRiskParam(
				PsUtil.convertToNull(unitNetValueStop.getBrokerID()),
				PsUtil.convertToNull(unitNetValueStop.getFundID()));
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				// The first column may arrive as a Double or a String. A Double is turned into
				// text with String.valueOf, so 0.95 becomes "0.95", and anything else is cast to
				// String. Because the runtime type name is checked first, a null in this column
				// throws before either branch runs.
				if (objs[0].getClass().getTypeName().contains("Double")) {
					entity.put("unitNetValue", String.valueOf((Double) objs[0]));
				} else {
					entity.put("unitNetValue", (String) objs[0]);
				}
				// Columns 1 and 2 are cast to String without a type check.
				entity.put("valueType", (String) objs[1]);
				entity.put("action", (String) objs[2]);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * 查询日最大回撤
	 */
	@Override
	public List<Map<String, Object>> findDayMaxRetraceByQuery(RiskFundProductIdx riskFundProductIdx) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// Calls a different query on the repository used by findRiskFundProductIdxByQuery,
		// filtered by broker and fund only, with no template id.
		List<Object[]> tmpList = riskFundProductIdxRepository.formDayMaxRetraceDatas(
				PsUtil.convertToNull(riskFundProductIdx.getBrokerID()),
				PsUtil.convertToNull(riskFundProductIdx.getFundId()));
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				// Each row is read by position from 0 to 5, so adding or reordering columns in the
				// repository query shifts these keys.
				entity.put("startDate", (String) objs[0]);
				entity.put("endDate", (String) objs[1]);
				entity.put("startTime", (String) objs[2]);
				entity.put("endTime", (String) objs[3]);
				entity.put("cond", (String) objs[4]);
				entity.put("dictName", (String) objs[5]);
				result.add(entity);
			}
		}
		return result;
	}

	/**
	 * 查询净值率
	 */
	@Override
	public List<Map<String, Object>> findNetValueRatiosByQuery(RiskFundProductIdx riskFundProductIdx) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// Runs a third query on that repository, again filtered by broker and fund only.
		List<Object[]> tmpList = riskFundProductIdxRepository.formNetValueRatioDatas(
				PsUtil.convertToNull(riskFundProductIdx.getBrokerID()),
				PsUtil.convertToNull(riskFundProductIdx.getFundId()));
		if (tmpList != null && tmpList.size() > 0) {
			Map<String, Object> entity = null;
			for (Object[] objs : tmpList) {
				entity = new HashMap<String, Object>();
				// All ten columns, indexes 0 to 9, are cast to String, including netValue and
				// threshold, so the query must deliver them as text; unlike
				// findUnitNetValueStopByQuery, there is no Double branch.
				entity.put("netValue", (String) objs[0]);
				entity.put("startDate", (String) objs[1]);
				entity.put("endDate", (String) objs[2]);
				entity.put("startTime", (String) objs[3]);
				entity.put("endTime", (String) objs[4]);
				entity.put("dictName", (String) objs[5]);
				entity.put("isRecovery", (String) objs[6]);
				entity.put("groupName", (String) objs[7]);
				entity.put("name", (String) objs[8]);
				entity.put("threshold", (String) objs[9]);
				result.add(entity);
			}
		}
		return result;
	}

}
