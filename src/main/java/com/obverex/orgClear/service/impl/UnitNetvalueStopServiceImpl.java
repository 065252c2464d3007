/*
 * Maintains an institution's per-fund unit net value lines (plain, warning and stop-loss) and
 * keeps a chain of risk detail rows in step with them. Each configured value owns one detail row
 * under one master row of template "7", and that detail encodes the band lconval1 < P <= rconval1.
 * The lower bound lconval1 is the next smaller configured value, or "0" if there is none. Saving
 * and deleting both find the nearest higher and lower neighbours with getLaterRisk and
 * getBeforeRisk, reinsert the higher neighbour's detail with a corrected lower bound, and repoint
 * its config row to the new detail id. Warning and stop-loss values are also copied onto the fund
 * product row, and an update is a delete followed by a save.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.RiskActionDetailRepository;
import com.obverex.orgClear.repository.RiskStormDataAddDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.UnitNetvalueStopService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 单位净值配置service实现
 */
@Named("unitNetvalueStopService")
public class UnitNetvalueStopServiceImpl implements UnitNetvalueStopService {
	// 单位净值止损仓库
	@Inject
	private UnitNetvalueStopRepository unitNetvalueStopRepository;
	// 风险事件与处置策略关联Repository
	@Inject
	private RiskActionDetailRepository riskActionDetailRepository;
	// 风暴配置Repository
	@Inject
	private RiskStormDataRepository riskStormDataRepository;
	// 风暴配置明细Repository
	@Inject
	private RiskStormDataAddDataRepository riskStormDataAddDataRepository;
	/**
	 * Writes compare logs for save, delete and update; save and delete skip it when their flag
	 * argument is not "true".
	 */
	@Inject
	private RiskOperLogService riskOperLogService;
	/**
	 * Holds the fund product row whose warnLevel and stopLossLevel mirror the type "2" and type
	 * "3" values.
	 */
	@Inject
	private FundProductRepository fundProductRepository;

	/**
	 * Used where delete and update swallow a failure and return false.
	 */
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * 根据机构号和产品号：列表页面条件查询
	 */
	@Override
	public List<UnitNetvalueStop> findConditionByBrokerIDAndFundID(String fundID, String brokerID)
			throws ServiceException {
		// Copies into a fresh list so the caller gets an empty list, not null, when the repository
		// returns null.
		List<UnitNetvalueStop> backList = new ArrayList<UnitNetvalueStop>();
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundID = PsUtil.formatNulltoBlank(fundID);
		// Both IDs are required; the broker is checked first, so a call missing both reports the
		// broker error.
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		} else if (fundID.equals("")) {
			throw new ServiceException(1, "获取基金产品错误");
		}

		List<UnitNetvalueStop> getBackList = unitNetvalueStopRepository.findAllUnitNetvalueGroup(brokerID, fundID);
		if (getBackList != null) {
			backList.addAll(getBackList);
		}
		return backList;
	}

	/**
	 * Adds one value and splices its detail into the band chain; refused input throws
	 * ServiceException, otherwise returns true.
	 */
	@Changeable
	@Override
	public boolean saveUnitNetvalueStop(String unitNetvalue, String actionCode, String fundID, String brokerID,
			String valueType, String tagType, String isSave) throws ServiceException {
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundID = PsUtil.formatNulltoBlank(fundID);
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		} else if (fundID.equals("")) {
			throw new ServiceException(1, "获取基金产品错误");
		}
		// The text "NaN" is stripped, then a non-empty value is rounded to 4 places with rounding
		// mode 4 (half up), e.g. "0.91235" becomes "0.9124".
		String value = PsUtil.formatNulltoBlank(unitNetvalue.replace("NaN", ""));
		if (value != null && !"".equalsIgnoreCase(value)) {
			value = new BigDecimal(value).setScale(4, 4).toString();
		}
		RiskFundProductIdx localIdx = riskStormDataRepository.findByBrokerIDAndFundIdAndTplID(brokerID, fundID, "7");
		List<UnitNetvalueStop> units = unitNetvalueStopRepository.findByBrokerIDAndFundID(brokerID, fundID);
		// A master left behind with no config rows is removed together with its details, so a
		// fresh master is created below instead of reusing stale bands.
		if (units.size() == 0 && localIdx != null) {
			// 表明已经把单位净值全部删除
			long mID = localIdx.getId();
			riskStormDataAddDataRepository.deleteByMID(mID);
			riskStormDataRepository.deleteByCondition(brokerID, fundID, "7");
			localIdx = null;
		}
		String oldWarnLevel = "";
		String oldStopLossLevel = "";
		// If several rows share a type, the last one in the list sets the old level.
		for (UnitNetvalueStop obj : units) {
			if (obj.getValueType().equals("2")) {
				oldWarnLevel = obj.getUnitNetvalue();
			}
			if (obj.getValueType().equals("3")) {
				oldStopLossLevel = obj.getUnitNetvalue();
			}
		}

		// 添加预警,判断预警线大于某些线
		if (valueType.equals("2") && !oldStopLossLevel.equals("")) {
			// 大于止损线
			if ((Double.parseDouble(value) - Double.parseDouble(oldStopLossLevel)) <= 0) {
				// A warning must be strictly above the current stop-loss; an equal value is
				// refused.
				throw new ServiceException(1, "预警线应大于止损线");
			}
		}
		// 添加止损,判断止损线小于某些线
		if (valueType.equals("3") && !oldWarnLevel.equals("")) {
			// 小于预警线
			if ((Double.parseDouble(value) - Double.parseDouble(oldWarnLevel)) >= 0) {
				// A stop-loss must be strictly below the current warning; an equal value is
				// refused.
				throw new ServiceException(1, "止损线应小于预警线");
			}
		}

		RiskFundProductIdx rfpiBack = new RiskFundProductIdx();
		RiskFundProductIdxDtl rdtlBack = new RiskFundProductIdxDtl();
		// 主表父ID
		Long id = null;
		// Reuses the existing master's id, or creates one with status "0" and blank dates and
		// takes its generated id.
		if (localIdx == null) {
			// 保存主表数据
			RiskFundProductIdx rfpi = new RiskFundProductIdx();
			rfpi.setBrokerID(brokerID);
			rfpi.setFundId(fundID);
			rfpi.setTplID("7");
			rfpi.setStartDate("");
			rfpi.setStartTime("");
			rfpi.setEndDate("");
			rfpi.setEndTime("");
			rfpi.setStatus("0");
			rfpiBack = riskStormDataRepository.save(rfpi);
			id = rfpiBack.getId();
		} else {
			id = localIdx.getId();
		}
		// 保存从表数据
		RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
		// 处置策略
		rdtl.setActionCode(PsUtil.formatNulltoBlank(actionCode));
		// 父ID
		rdtl.setmId(id);
		// New band is lconval1 < P <= value; lconval1 is filled in below once the lower neighbour
		// is known.
		rdtl.setLcontag1("<");
		rdtl.setCondfield1("P");
		rdtl.setRcontag1("<=");
		rdtl.setRconval1(value);
		rdtl.setRiskLevel("2");

		// Saved first so it has an id. The new config row is not saved until after the neighbour
		// lookups, so the new value cannot match itself as a neighbour.
		rdtlBack = riskStormDataAddDataRepository.save(rdtl);
		// 更新之前数据逻辑
		RiskFundProductIdxDtl later = getLaterRisk(value, brokerID, fundID);
		// Example: existing values 0.8000 and 1.0000, adding 0.9000 gives later = the detail of
		// 1.0000 and before = the detail of 0.8000.
		RiskFundProductIdxDtl before = getBeforeRisk(value, brokerID, fundID);
		Long dtlID = null;
		RiskFundProductIdxDtl saveDtlBackObj = new RiskFundProductIdxDtl();
		// A higher neighbour's band must now start at the new value, so it is deleted and saved
		// again with id 0 and lconval1 = value. In the example, 0.8<P<=1.0 becomes 0.9<P<=1.0, and
		// the new band is 0.8<P<=0.9.
		if (later != null) {
			RiskFundProductIdxDtl tmpDtl = new RiskFundProductIdxDtl();
			BeanUtils.copyProperties(later, tmpDtl);
			// 相同数据的删除
			dtlID = tmpDtl.getId();
			riskStormDataAddDataRepository.deleteRiskStromDataByid(dtlID);
			tmpDtl.setId(0L);
			if (before != null) {
				tmpDtl.setLconval1(value);
				rdtlBack.setLconval1(before.getRconval1());
				// The lower neighbour is saved with its fields unchanged.
				riskStormDataAddDataRepository.save(before);
				saveDtlBackObj = riskStormDataAddDataRepository.save(tmpDtl);
				riskStormDataAddDataRepository.save(rdtlBack);
			} else if (before == null) {
				// 表明此单位净值添加止损就是初始单位净值
				rdtlBack.setLconval1("0");
				tmpDtl.setLconval1(value);
				// No lower neighbour, so the new band starts at "0".
				riskStormDataAddDataRepository.save(rdtlBack);
				saveDtlBackObj = riskStormDataAddDataRepository.save(tmpDtl);
			}
			// The reinserted detail has a new id, so the config row that pointed at the deleted id
			// is found by findByMid and saved as a copy whose mID is the new id.
			Long dtlID2 = saveDtlBackObj.getId();
			// 处理单位净值配置数据
			UnitNetvalueStop oldNetObj = unitNetvalueStopRepository.findByMid(dtlID + "");
			UnitNetvalueStop newNetObj = new UnitNetvalueStop();
			BeanUtils.copyProperties(oldNetObj, newNetObj);
			newNetObj.setmID(dtlID2 + "");
			unitNetvalueStopRepository.save(newNetObj);

		} else {
			// No higher neighbour: only the new band's lower bound is set, from the lower
			// neighbour or "0".
			if (before != null) {
				rdtlBack.setLconval1(before.getRconval1());
				riskStormDataAddDataRepository.save(rdtlBack);
			} else {
				rdtlBack.setLconval1("0");
				riskStormDataAddDataRepository.save(rdtlBack);
			}
		}
		// 保存单位净值止损
		UnitNetvalueStop unit = new UnitNetvalueStop();
		unit.setBrokerID(brokerID);
		unit.setFundID(fundID);
		unit.setUnitNetvalue(value);
		unit.setActionCode(actionCode);
		// Links the config row to its detail; delete and the neighbour lookups follow this id.
		unit.setmID(rdtlBack.getId() + "");
		unit.setTagType(PsUtil.formatNulltoBlank(tagType));
		unit.setValueType(PsUtil.formatNulltoBlank(valueType));
		unitNetvalueStopRepository.save(unit);
		// 如果不为净值，而是预警或者止损，保存至基金产品表
		if (!PsUtil.formatNulltoBlank(valueType).equals("1")) {
			FundProduct getBackFPObj = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID, fundID);
			// 预警
			BigDecimal warnLevel = null;
			// 止损
			BigDecimal stopLossLevel = null;
			if (PsUtil.formatNulltoBlank(valueType).equals("2")) {
				warnLevel = new BigDecimal(value).setScale(4, 4);
				getBackFPObj.setWarnLevel(warnLevel);
			}
			if (PsUtil.formatNulltoBlank(valueType).equals("3")) {
				stopLossLevel = new BigDecimal(value).setScale(4, 4);
				getBackFPObj.setStopLossLevel(stopLossLevel);
			}

			fundProductRepository.save(getBackFPObj);
		}
		UnitNetvalueStop logObj = new UnitNetvalueStop();
		logObj.setBrokerID(brokerID);
		logObj.setFundID(fundID);
		logObj.setActionCode(actionCode);
		// The log row carries the raw input value, not the rounded one.
		logObj.setUnitNetvalue(unitNetvalue);
		logObj.setTagType(PsUtil.formatNulltoBlank(tagType));
		logObj.setValueType(PsUtil.formatNulltoBlank(valueType));

		// Update passes "false" so it can write its own single compare log.
		if (isSave.equalsIgnoreCase("true")) {
			riskOperLogService.addCompareLog(brokerID, fundID, logObj, OperTypeEnum.CN_INSERT.getStringValue());
		}
		return true;
	}

	/**
	 * Removes one config row and its detail, repairing the band chain around it; returns false if
	 * the row is missing or any step inside the try fails.
	 */
	@Changeable
	@Override
	public boolean deleteUnitNetvalueStop(Integer id, String fundID, String brokerID, String isDelete)
			throws ServiceException {
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		fundID = PsUtil.formatNulltoBlank(fundID);
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		} else if (fundID.equals("")) {
			throw new ServiceException(1, "获取基金产品错误");
		}
		// id must be non-null; it is unboxed and widened to the repository's long key.
		Long newID = (long) id;
		UnitNetvalueStop unit = unitNetvalueStopRepository.findOne(newID);
		if (unit == null) {
			return false;
		}
		// The type is captured before deletion so the matching fund product level can be cleared
		// afterwards.
		boolean isWarnLeve = false;
		boolean isStopLossLevel = false;
		if (PsUtil.formatNulltoBlank(unit.getValueType()).equals("2")) {
			isWarnLeve = true;
		}
		if (PsUtil.formatNulltoBlank(unit.getValueType()).equals("3")) {
			isStopLossLevel = true;
		}
		try {
			// mID is stored as text; non-numeric text throws and ends in the catch below.
			long mID = Long.valueOf(unit.getmID());
			List<UnitNetvalueStop> lists = unitNetvalueStopRepository.findByBrokerIDAndFundID(brokerID, fundID);
			int size = lists.size();
			// When this is the fund's only row, the whole structure goes: its detail, the master
			// found through the detail's mId, the config row and the risk action link.
			if (size == 1) {
				RiskFundProductIdxDtl targetDtl = riskStormDataAddDataRepository.findOne(mID);
				long targetID = targetDtl.getmId();
				riskStormDataAddDataRepository.delete(mID);
				riskStormDataRepository.delete(targetID);
				unitNetvalueStopRepository.delete(unit);
				if (isWarnLeve) {
					FundProduct getBackFPObj = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID,
							fundID);
					getBackFPObj.setWarnLevel(null);
					fundProductRepository.save(getBackFPObj);
				}
				if (isStopLossLevel) {
					FundProduct getBackFPObj = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID,
							fundID);
					getBackFPObj.setStopLossLevel(null);
					fundProductRepository.save(getBackFPObj);
				}
				// Link key format is broker#fund#7#futures, matching the template "7" master.
				String str = PsUtil.formatNulltoBlank(brokerID) + "#" + PsUtil.formatNulltoBlank(fundID) + "#" + "7"
						+ "#" + "futures";
				riskActionDetailRepository.deleteFromRiskActionDetail(str);

				if (isDelete.equalsIgnoreCase("true")) {
					riskOperLogService.addCompareLog(brokerID, fundID, unit, OperTypeEnum.CN_DELETE.getStringValue());
				}
				return true;
			}
			// Otherwise the gap is closed. Deleting 0.9000 from 0.8000, 0.9000 and 1.0000
			// reinserts the 1.0000 band 0.9<P<=1.0 as 0.8<P<=1.0. The strict comparisons skip the
			// row being deleted.
			String value = unit.getUnitNetvalue();
			RiskFundProductIdxDtl later = getLaterRisk(value, brokerID, fundID);
			RiskFundProductIdxDtl before = getBeforeRisk(value, brokerID, fundID);
			Long dtlID = null;
			RiskFundProductIdxDtl saveDtlBackObj = new RiskFundProductIdxDtl();
			if (later != null) {
				RiskFundProductIdxDtl tmpDtl = new RiskFundProductIdxDtl();
				BeanUtils.copyProperties(later, tmpDtl);
				// 相同数据的删除
				dtlID = tmpDtl.getId();
				riskStormDataAddDataRepository.deleteRiskStromDataByid(dtlID);
				tmpDtl.setId(0L);
				if (before != null) {
					tmpDtl.setLconval1(before.getRconval1());
					saveDtlBackObj = riskStormDataAddDataRepository.save(tmpDtl);
				} else if (before == null) {
					tmpDtl.setLconval1("0");
					saveDtlBackObj = riskStormDataAddDataRepository.save(tmpDtl);
				}
				// Repoints the neighbour's config row to the reinserted detail, as in save.
				Long dtlID2 = saveDtlBackObj.getId();
				// 处理单位净值配置数据
				UnitNetvalueStop oldNetObj = unitNetvalueStopRepository.findByMid(dtlID + "");
				UnitNetvalueStop newNetObj = new UnitNetvalueStop();
				BeanUtils.copyProperties(oldNetObj, newNetObj);
				newNetObj.setmID(dtlID2 + "");
				unitNetvalueStopRepository.save(newNetObj);
			}
			// The row's own detail and config row are removed only after the neighbour's band has
			// been fixed.
			riskStormDataAddDataRepository.delete(mID);
			unitNetvalueStopRepository.delete(newID);
			if (isWarnLeve) {
				FundProduct getBackFPObj = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID, fundID);
				getBackFPObj.setWarnLevel(null);
				fundProductRepository.save(getBackFPObj);
			}
			if (isStopLossLevel) {
				FundProduct getBackFPObj = fundProductRepository.getFundProductByBrokerIDandFundeID(brokerID, fundID);
				getBackFPObj.setStopLossLevel(null);
				fundProductRepository.save(getBackFPObj);
			}
			String str = PsUtil.formatNulltoBlank(brokerID) + "#" + PsUtil.formatNulltoBlank(fundID) + "#" + "7" + "#"
					+ "futures";
			riskActionDetailRepository.deleteFromRiskActionDetail(str);

			if (isDelete.equalsIgnoreCase("true")) {
				riskOperLogService.addCompareLog(brokerID, fundID, unit, OperTypeEnum.CN_DELETE.getStringValue());
			}
			return true;
		} catch (Exception e) {
			logger.error(e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	// 获取大于该净值的下一个数值Dtl
	private RiskFundProductIdxDtl getLaterRisk(String netvalue, String instClientID, String fundID) {
		// Stays null when the fund has no rows or no value is larger than netvalue.
		RiskFundProductIdxDtl riskDtl = null;
		Iterable<UnitNetvalueStop> iterable = unitNetvalueStopRepository.findByBrokerIDAndFundID(instClientID, fundID);
		Iterator<UnitNetvalueStop> iterator = iterable.iterator();
		String str = "";
		// Values are joined with commas and split back; split drops the trailing empty element
		// left by the final comma.
		while (iterator.hasNext()) {
			str += iterator.next().getUnitNetvalue() + ",";
		}
		if (str.length() > 0) {
			String[] arrays = str.split(",");
			// Sorts numerically ascending; every stored value must parse as a double.
			Arrays.sort(arrays, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return Double.valueOf(a).compareTo(Double.valueOf(b));
				}
			});
			int size = arrays.length;
			String targetNetvalue = "";
			int count = 0;
			for (int i = 0; i < size; i++) {
				// count keeps only the first match, i.e. the smallest value strictly greater, e.g.
				// sorted [0.8, 0.9, 1.0] with netvalue 0.85 gives 0.9.
				if (Double.valueOf(arrays[i]) > Double.valueOf(netvalue) && count == 0) {
					targetNetvalue = arrays[i];
					count++;
				}
			}
			if (!"".equals(targetNetvalue)) {
				// Looks the row up by the value text as stored, then loads the detail named by
				// that row's mID.
				UnitNetvalueStop unit = unitNetvalueStopRepository.findByNetvalueAndBrokerIDAndFundID(targetNetvalue,
						instClientID, fundID);
				long riskId = Long.valueOf(unit.getmID());
				riskDtl = riskStormDataAddDataRepository.findOne(riskId);
			}
		}
		return riskDtl;
	}

	// 获取小于该净值的上一个数值Dtl
	private RiskFundProductIdxDtl getBeforeRisk(String netvalue, String instClientID, String fundID) {
		// Same steps as getLaterRisk but in descending order, so the first match is the largest
		// value strictly smaller.
		RiskFundProductIdxDtl riskDtl = null;
		Iterable<UnitNetvalueStop> iterable = unitNetvalueStopRepository.findByBrokerIDAndFundID(instClientID, fundID);
		Iterator<UnitNetvalueStop> iterator = iterable.iterator();
		String str = "";
		while (iterator.hasNext()) {
			str += iterator.next().getUnitNetvalue() + ",";
		}
		if (str.length() > 0) {
			String[] arrays = str.split(",");
			descSort(arrays);
			int size = arrays.length;
			String targetNetvalue = "";
			int count = 0;
			for (int i = 0; i < size; i++) {
				// Example: descending [1.0, 0.9, 0.8] with netvalue 0.95 gives 0.9.
				if (Double.valueOf(arrays[i]) < Double.valueOf(netvalue) && count == 0) {
					targetNetvalue = arrays[i];
					count++;
				}
			}
			if (!"".equals(targetNetvalue)) {
				UnitNetvalueStop unit = unitNetvalueStopRepository.findByNetvalueAndBrokerIDAndFundID(targetNetvalue,
						instClientID, fundID);
				long riskId = Long.valueOf(unit.getmID());
				riskDtl = riskStormDataAddDataRepository.findOne(riskId);
			}
		}
		return riskDtl;
	}

	/*
	 * 
	 * 降序排序
	 */
	private void descSort(String[] arrays) {
		// Pairwise swaps put the largest remaining value at position i on each pass, e.g. [0.8,
		// 1.0, 0.9] becomes [1.0, 0.8, 0.9] and then [1.0, 0.9, 0.8].
		String temp = "";
		int size = arrays.length;
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
				if (Double.valueOf(arrays[i]) < Double.valueOf(arrays[j])) {
					temp = arrays[i];
					arrays[i] = arrays[j];
					arrays[j] = temp;
				}
			}
		}
	}

	/**
	 * 更新单位净值止损
	 */
	@Changeable
	@Override
	public boolean updateUnitNetvalueStop(UnitNetvalueStop stop, String brokerID) throws ServiceException {
		// Replaces a row by deleting it and saving the new values, both with logging off, then
		// writes one compare log.
		boolean flag = true;
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		stop.setBrokerID(brokerID);
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}
		Integer id = Integer.valueOf(stop.getId() + "");
		String fundID = stop.getFundID();
		String unitNetvalue = stop.getUnitNetvalue();
		String actionCode = stop.getActionCode();
		// 预警还是止损
		String valueType = PsUtil.formatNulltoBlank(stop.getValueType());
		String tagType = PsUtil.formatNulltoBlank(stop.getTagType());

		Long newID = (long) id;
		// The old row is read before deletion so the compare log can show old against new.
		UnitNetvalueStop unit = unitNetvalueStopRepository.findOne(newID);
		try {
			// A false result from delete (missing row or internal failure) returns false before
			// anything is saved.
			flag = deleteUnitNetvalueStop(id, fundID, brokerID, "false");
		} catch (ServiceException e) {
			logger.error(e);
			flag = false;
		}
		if (!flag) {
			return false;
		}

		try {
			// Passes "false" so the save writes no insert log of its own.
			flag = saveUnitNetvalueStop(unitNetvalue, actionCode, fundID, brokerID, valueType, tagType, "false");
		} catch (ServiceException e) {
			// A refused new value must not leave the old one deleted.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			throw e;
		}
		// Logs the submitted values against the row as it was before the delete.
		riskOperLogService.addCompareLog(brokerID, fundID, stop, unit);
		return flag;
	}
}
