/*
 * Runs once a minute and, for every fund product group, reads the group's current unit net value
 * and its after-provision unit net value. It keeps one running record per group and client holding
 * the historical and same-day maxima and the day's opening values. It also stores a net value
 * snapshot keyed by date and net time. It then checks each configured risk parameter against four
 * measures: the value itself, the decline from the opening value, the drawdown from today's
 * maximum and the drawdown from the historical maximum. The warning results are reconciled so that
 * the stored active warning for each warning type follows the latest run.
 */
package com.obverex.fofrisk.service.impl;

import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.FOFFundProductGroup;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupNetValue;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupNetValueRecord;
import com.obverex.orgClear.entity.riskparam.FOFRiskGroupWarnResult;
import com.obverex.orgClear.enums.WarnTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.repository.FOFFundGroupRepository;
import com.obverex.orgClear.repository.FOFRiskFundGroupNetValueRepository;
import com.obverex.orgClear.repository.FOFRiskFundGroupWithFundProductRepository;
import com.obverex.orgClear.repository.FOFRiskGroupNetValueRecordRepository;
import com.obverex.orgClear.repository.FOFRiskGroupUnitNetRiskParamRepository;
import com.obverex.orgClear.repository.FOFRiskGroupWarnResultRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.util.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Spring singleton bean; its only state is the injected repositories and the two formatters, so
 * everything a run needs to carry to the next run goes through the repositories.
 */
@Component
@Singleton
@Named("fOFRiskGroupWarnService")
public class FOFRiskGroupWarnServiceImpl {
	@Inject
	FOFRiskGroupWarnResultRepository fOFRiskGroupWarnResultRepository;

	@Inject
	FOFFundGroupRepository fOFFundGroupRepository;

	@Inject
	FOFRiskFundGroupNetValueRepository fOFRiskFundGroupNetValueRepository;

	@Inject
	FOFRiskGroupUnitNetRiskParamRepository fOFRiskGroupUnitNetRiskParamRepository;

	@Inject
	FOFRiskFundGroupWithFundProductRepository fOFRiskFundGroupWithFundProductRepository;

	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;

	@Inject
	FOFRiskGroupNetValueRecordRepository fOFRiskGroupNetValueRecordRepository;

	/**
	 * Stamps each warning's date; saveWarnInfo compares these date strings to tell a repeat
	 * warning on the same day from one on a new day, so changing the pattern changes that rule.
	 */
	SimpleDateFormat dateDf = new SimpleDateFormat(DateUtils.DATE_PATTERN);

	/**
	 * Stamps each warning's time of day, alongside the date set from dateDf.
	 */
	SimpleDateFormat timeDf = new SimpleDateFormat(DateUtils.TIME_PATTERN);

	/**
	 * The cron fires at second 0 of every minute, and each run processes every group in turn.
	 */
	@Scheduled(cron = "0 */1 * * * ?")
	private void warning() {
		// Loads every group up front; each group is then handled on its own, with its own
		// repository reads and writes.
		List<FOFFundProductGroup> allGroups = IteratorUtils.toArrayList(fOFFundGroupRepository.findAll()
				.iterator(), 0);
		for (FOFFundProductGroup group : allGroups) {
			// Row columns: [0] group ID, [1] client ID, [2] net value after provision, [3] unit net value
			List<Object[]> groupIPOV = fOFRiskGroupWarnResultRepository.groupIOPV(
					group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
			// Every step below reads columns 2 and 3 of row 0 without further checks, so this
			// guard skips the group before any BigDecimal could be built from a missing value.
			if (groupIPOV == null || groupIPOV.isEmpty()
					|| groupIPOV.get(0)[2] == null || groupIPOV.get(0)[3] == null)
				continue;
			// Called with a null date here, whereas the read-back after the snapshot passes the
			// operate date; the branches below handle both a missing record and one whose trade
			// date differs from the operate date.
			FOFRiskGroupNetValueRecord groupNetValueRecord = fOFRiskGroupNetValueRecordRepository
					.findByCondition(group.getFundGroupID(), group.getInstClientID(), null);
			// First record for this group and client: seed it from the stored net value history,
			// with a null date for the all-time maxima and the operate date for today's maxima.
			if (groupNetValueRecord == null) {
				BigDecimal hisMaxGroupUnitValue =
						fOFRiskFundGroupNetValueRepository
								.getMaxNetValue(null, group.getFundGroupID(), group.getInstClientID());
				BigDecimal hisMaxProvisionGroupUnitValue =
						fOFRiskFundGroupNetValueRepository
								.getMaxProvisionNetValue(null, group.getFundGroupID(), group.getInstClientID());
				BigDecimal todayMaxGroupUnitValue =
						fOFRiskFundGroupNetValueRepository
								.getMaxNetValue(group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
				BigDecimal todayMaxProvisionGroupUnitValue =
						fOFRiskFundGroupNetValueRepository
								.getMaxProvisionNetValue(group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
				// Each of the four maxima takes the stored maximum only when it is strictly above
				// the current value, and the current value otherwise. For example, stored 1.2500
				// and current 1.2400 give 1.2500, while a null stored maximum or a tie gives
				// 1.2400. Column 3 feeds the plain fields and column 2 feeds the after-provision
				// fields.
				FOFRiskGroupNetValueRecord newRecord = new FOFRiskGroupNetValueRecord();
				newRecord.setFundProductGroupID(groupIPOV.get(0)[0].toString());
				newRecord.setInstClientID(groupIPOV.get(0)[1].toString());
				newRecord.setTradeDate(group.getOperateDate());
				// setScale(4, ROUND_HALF_UP) rounds to four places, so 1.23456 becomes 1.2346. Every
				// stored and compared net value in this class uses that scale.
				if (hisMaxGroupUnitValue != null && hisMaxGroupUnitValue
						.compareTo(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
					newRecord.setHisMaxUnitNetValue(hisMaxGroupUnitValue);
				} else {
					newRecord.setHisMaxUnitNetValue(new BigDecimal(groupIPOV.get(0)[3]
							.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
				}
				if (hisMaxProvisionGroupUnitValue != null && hisMaxProvisionGroupUnitValue
						.compareTo(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
					newRecord.setHisMaxProvisionUnitNetValue(hisMaxProvisionGroupUnitValue);
				} else {
					newRecord.setHisMaxProvisionUnitNetValue(new BigDecimal(groupIPOV.get(0)[2]
							.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
				}
				if (todayMaxGroupUnitValue != null && todayMaxGroupUnitValue
						.compareTo(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
					newRecord.setTodayMaxUnitNetValue(todayMaxGroupUnitValue);
				} else {
					newRecord.setTodayMaxUnitNetValue(new BigDecimal(groupIPOV.get(0)[3]
							.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
				}
				if (todayMaxProvisionGroupUnitValue != null && todayMaxProvisionGroupUnitValue
						.compareTo(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
					newRecord.setTodayMaxProvisionUnitNetValue(todayMaxProvisionGroupUnitValue);
				} else {
					newRecord.setTodayMaxProvisionUnitNetValue(new BigDecimal(groupIPOV.get(0)[2]
							.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
				}
				// Opening values come from initGroupIOPV with the same column layout, [3] plain
				// and [2] after provision. Each is left null when the query has no row or no
				// value, and the same-day branch below tries again on later runs.
				List<Object[]> groupInitIPOV = fOFRiskGroupWarnResultRepository.initGroupIOPV(
						group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
				if (groupInitIPOV != null && groupInitIPOV.size() > 0 && groupInitIPOV.get(0)[3] != null)
					newRecord.setTodayInitUnitNetValue(new BigDecimal(groupInitIPOV.get(0)[3]
							.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
				else
					newRecord.setTodayInitUnitNetValue(null);
				if (groupInitIPOV != null && groupInitIPOV.size() > 0 && groupInitIPOV.get(0)[2] != null)
					newRecord.setTodayInitProvisionUnitNetValue(new BigDecimal(groupInitIPOV.get(0)[2]
							.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
				else
					newRecord.setTodayInitProvisionUnitNetValue(null);
				fOFRiskGroupNetValueRecordRepository.save(newRecord);
			} else {
				// Same trading day: the maxima only ratchet upward. They are read without null
				// checks; a record created above always gets four non-null maxima, because the
				// guard at the top ensured both current values exist.
				if (groupNetValueRecord.getTradeDate().equals(group.getOperateDate())) {
					// compareTo below zero means the stored maximum is under the current value, so
					// it is raised; an equal value leaves the stored one unchanged.
					if (groupNetValueRecord.getHisMaxUnitNetValue()
							.compareTo(new BigDecimal(groupIPOV.get(0)[3]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) < 0)
						groupNetValueRecord.setHisMaxUnitNetValue(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					if (groupNetValueRecord.getTodayMaxUnitNetValue()
							.compareTo(new BigDecimal(groupIPOV.get(0)[3]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) < 0)
						groupNetValueRecord.setTodayMaxUnitNetValue(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					if (groupNetValueRecord.getHisMaxProvisionUnitNetValue()
							.compareTo(new BigDecimal(groupIPOV.get(0)[2]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) < 0)
						groupNetValueRecord.setHisMaxProvisionUnitNetValue(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					if (groupNetValueRecord.getTodayMaxProvisionUnitNetValue()
							.compareTo(new BigDecimal(groupIPOV.get(0)[2]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) < 0)
						groupNetValueRecord.setTodayMaxProvisionUnitNetValue(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					// The query is retried only while an opening value is missing, so once both
					// are found they stay fixed for the rest of the day.
					if (groupNetValueRecord.getTodayInitUnitNetValue() == null ||
							groupNetValueRecord.getTodayInitProvisionUnitNetValue() == null) {
						List<Object[]> groupInitIPOV = fOFRiskGroupWarnResultRepository.initGroupIOPV(
								group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
						if (groupInitIPOV != null && groupInitIPOV.size() > 0 && groupInitIPOV.get(0)[3] != null)
							groupNetValueRecord.setTodayInitUnitNetValue(new BigDecimal(groupInitIPOV.get(0)[3]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
						else
							groupNetValueRecord.setTodayInitUnitNetValue(null);
						if (groupInitIPOV != null && groupInitIPOV.size() > 0 && groupInitIPOV.get(0)[2] != null)
							groupNetValueRecord.setTodayInitProvisionUnitNetValue(new BigDecimal(groupInitIPOV.get(0)[2]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
						else
							groupNetValueRecord.setTodayInitProvisionUnitNetValue(null);
					}
				} else {
					// New trading day: the trade date rolls forward and the historical maxima keep
					// ratcheting, but today's maxima and opening values are rebuilt for the
					// operate date instead of carried over from the previous day.
					groupNetValueRecord.setTradeDate(group.getOperateDate());
					if (groupNetValueRecord.getHisMaxUnitNetValue()
							.compareTo(new BigDecimal(groupIPOV.get(0)[3]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) < 0)
						groupNetValueRecord.setHisMaxUnitNetValue(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					if (groupNetValueRecord.getHisMaxProvisionUnitNetValue()
							.compareTo(new BigDecimal(groupIPOV.get(0)[2]
									.toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) < 0)
						groupNetValueRecord.setHisMaxProvisionUnitNetValue(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					// Same rule as when seeding: a repository maximum wins only if it is strictly
					// above the current value.
					BigDecimal todayMaxGroupUnitValue =
							fOFRiskFundGroupNetValueRepository
									.getMaxNetValue(group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
					BigDecimal todayMaxProvisionGroupUnitValue =
							fOFRiskFundGroupNetValueRepository
									.getMaxProvisionNetValue(group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
					if (todayMaxGroupUnitValue != null && todayMaxGroupUnitValue
							.compareTo(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
						groupNetValueRecord.setTodayMaxUnitNetValue(todayMaxGroupUnitValue);
					} else {
						groupNetValueRecord.setTodayMaxUnitNetValue(new BigDecimal(groupIPOV.get(0)[3]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					}
					if (todayMaxProvisionGroupUnitValue != null && todayMaxProvisionGroupUnitValue
							.compareTo(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)) > 0) {
						groupNetValueRecord.setTodayMaxProvisionUnitNetValue(todayMaxProvisionGroupUnitValue);
					} else {
						groupNetValueRecord.setTodayMaxProvisionUnitNetValue(new BigDecimal(groupIPOV.get(0)[2]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					}
					List<Object[]> groupInitIPOV = fOFRiskGroupWarnResultRepository.initGroupIOPV(
							group.getOperateDate(), group.getFundGroupID(), group.getInstClientID());
					if (groupInitIPOV != null && groupInitIPOV.size() > 0 && groupInitIPOV.get(0)[3] != null)
						groupNetValueRecord.setTodayInitUnitNetValue(new BigDecimal(groupInitIPOV.get(0)[3]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					else
						groupNetValueRecord.setTodayInitUnitNetValue(null);
					if (groupInitIPOV != null && groupInitIPOV.size() > 0 && groupInitIPOV.get(0)[2] != null)
						groupNetValueRecord.setTodayInitProvisionUnitNetValue(new BigDecimal(groupInitIPOV.get(0)[2]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
					else
						groupNetValueRecord.setTodayInitProvisionUnitNetValue(null);
				}
				// Saved before the risk checks, which read the record back by operate date and use
				// its maxima and opening values.
				fOFRiskGroupNetValueRecordRepository.save(groupNetValueRecord);
			}
			// Snapshot of the current values, stored as one row per group, client, date and net
			// time.
			FOFRiskGroupNetValue fOFRiskGroupNetValue = new FOFRiskGroupNetValue();
			fOFRiskGroupNetValue.setfOFfundProductGroupID(groupIPOV.get(0)[0].toString());
			fOFRiskGroupNetValue.setInstClientID(groupIPOV.get(0)[1].toString());
			// Always true here, because the guard at the top already skipped rows with either
			// value null.
			if (groupIPOV.get(0)[2] != null) {
				fOFRiskGroupNetValue.setGroupUnitNetValueAfterProvision(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			}
			if (groupIPOV.get(0)[3] != null) {
				fOFRiskGroupNetValue.setGroupUnitNetValue(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
			}
			fOFRiskGroupNetValue.setNetDate(group.getOperateDate());
			// The latest net time for the group becomes part of the key used to find an existing
			// snapshot.
			String netTime = fOFRiskGroupWarnResultRepository.getMaxNetTime(
					group.getOperateDate(), groupIPOV.get(0)[0].toString(),
					groupIPOV.get(0)[1].toString());
			fOFRiskGroupNetValue.setNetTime(netTime);
			List<FOFRiskGroupNetValue> hisNetValue = fOFRiskFundGroupNetValueRepository
					.findByCondition(fOFRiskGroupNetValue.getNetDate(), fOFRiskGroupNetValue.getNetTime(),
							fOFRiskGroupNetValue.getfOFfundProductGroupID(), fOFRiskGroupNetValue.getInstClientID());
			// A matching snapshot is updated in place, so repeated runs with the same net time do
			// not add rows. Only the first match gets the new values, although the whole list is
			// passed to save.
			if (hisNetValue != null && hisNetValue.size() > 0) {
				hisNetValue.get(0).setGroupUnitNetValue(fOFRiskGroupNetValue.getGroupUnitNetValue());
				hisNetValue.get(0).setGroupUnitNetValueAfterProvision(fOFRiskGroupNetValue
						.getGroupUnitNetValueAfterProvision());
				hisNetValue.get(0).setNetTime(netTime);
				fOFRiskFundGroupNetValueRepository.save(hisNetValue);
			} else {
				fOFRiskFundGroupNetValueRepository.save(fOFRiskGroupNetValue);
			}
			// Read back by operate date; the decline check tests the opening values for null,
			// while the two drawdown checks call the maxima directly.
			FOFRiskGroupNetValueRecord record =
					fOFRiskGroupNetValueRecordRepository.findByCondition(
							group.getFundGroupID(), group.getInstClientID(), group.getOperateDate());
			// Row columns as used below: [0] group ID, [1] provision flag ("0" plain, "1" after
			// provision), [2] warning type, [3] level, [4] exclusive lower bound, [5] inclusive
			// upper bound, [6] client ID, [7] risk parameter ID.
			List<Object[]> riskParamList = fOFRiskGroupWarnResultRepository.queryRiskParam(group.getOperateDate(), group.getFundGroupID(),
					group.getInstClientID());
			// One result slot per warning type. A later matching parameter of the same type
			// overwrites an earlier one, so the order of riskParamList decides which warning is
			// kept.
			FOFRiskGroupWarnResult iopvResult = null;
			FOFRiskGroupWarnResult declineResult = null;
			FOFRiskGroupWarnResult dayReturnResult = null;
			FOFRiskGroupWarnResult hisReturnResult = null;
			for (Object[] riskParam : riskParamList) {
				String warnType = riskParam[2].toString();
				BigDecimal value = null;
				if (warnType.equals(WarnTypeEnum.WARN_IOPV.getStringValue())) {
					String isProvision = null;
					// A flag other than "0" or "1" leaves value null, so isWarn returns false and
					// warn is never handed a null isProvision.
					if (riskParam[1].equals("0")) {
						value = new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
						isProvision = "0";
					} else if (riskParam[1].equals("1")) {
						value = new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP);
						isProvision = "1";
					}
					if (isWarn(value, riskParam)) {
						iopvResult = warn(value, riskParam, isProvision);
					}
				} else if (warnType.equals(WarnTypeEnum.WARN_DECLINE.getStringValue())) {
					String isProvision = null;
					// Decline is the opening value minus the current value, floored at zero so
					// that a rise reads as 0. For example, opening 1.1000 and current 1.0500 give
					// 0.0500. A missing opening value leaves value null, so no warning.
					if (riskParam[1].equals("0") && record.getTodayInitUnitNetValue() != null) {
						BigDecimal subValue = record.getTodayInitUnitNetValue().subtract(new BigDecimal(groupIPOV.get(0)[3]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
						if (subValue.compareTo(BigDecimal.ZERO) > 0) {
							value = subValue;
						} else {
							value = BigDecimal.ZERO;
						}
						isProvision = "0";
					} else if (riskParam[1].equals("1") && record.getTodayInitProvisionUnitNetValue() != null) {
						BigDecimal subValue = record.getTodayInitProvisionUnitNetValue()
								.subtract(new BigDecimal(groupIPOV.get(0)[2].toString()).setScale(4, BigDecimal.ROUND_HALF_UP));
						if (subValue.compareTo(BigDecimal.ZERO) > 0) {
							value = subValue;
						} else {
							value = BigDecimal.ZERO;
						}
						isProvision = "1";
					}
					if (isWarn(value, riskParam)) {
						declineResult = warn(value, riskParam, isProvision);
					}
				} else if (warnType.equals(WarnTypeEnum.WARN_MAX_DAYRETUEN.getStringValue())) {
					String isProvision = null;
					if (riskParam[1].equals("0")) {
						// Drawdown from today's maximum is (max - current) / max. divide with only
						// a rounding mode keeps the dividend's scale, so with both at scale 4, a
						// max of 1.2500 and a current value of 1.2000 give 0.0500 / 1.2500 =
						// 0.0400. Today's maximum was already raised to at least the current
						// value, so the result is not negative.
						value = (record.getTodayMaxUnitNetValue()
								.subtract(new BigDecimal(groupIPOV.get(0)[3].toString()).setScale(4, BigDecimal.ROUND_HALF_UP)))
								.divide(record.getTodayMaxUnitNetValue(), BigDecimal.ROUND_HALF_UP);
						isProvision = "0";
					} else if (riskParam[1].equals("1")) {
						value = (record.getTodayMaxProvisionUnitNetValue().subtract(new BigDecimal(groupIPOV.get(0)[2]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP))).divide(record.getTodayMaxProvisionUnitNetValue(), BigDecimal.ROUND_HALF_UP);
						isProvision = "1";
					}
					if (isWarn(value, riskParam)) {
						dayReturnResult = warn(value, riskParam, isProvision);
					}
				} else if (warnType.equals(WarnTypeEnum.WARN_MAX_HISRETUEN.getStringValue())) {
					String isProvision = null;
					if (riskParam[1].equals("0")) {
						// Same formula against the historical maximum: 1.5000 and 1.2000 give
						// 0.3000 / 1.5000 = 0.2000.
						value = (record.getHisMaxUnitNetValue().subtract(new BigDecimal(groupIPOV.get(0)[3]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP))).divide(record.getHisMaxUnitNetValue(), BigDecimal.ROUND_HALF_UP);
						isProvision = "0";
					} else if (riskParam[1].equals("1")) {
						value = (record.getHisMaxProvisionUnitNetValue().subtract(new BigDecimal(groupIPOV.get(0)[2]
								.toString()).setScale(4, BigDecimal.ROUND_HALF_UP))).divide(record.getHisMaxProvisionUnitNetValue(), BigDecimal.ROUND_HALF_UP);
						isProvision = "1";
					}
					if (isWarn(value, riskParam)) {
						hisReturnResult = warn(value, riskParam, isProvision);
					}
				}
			}
			// All four types go through saveWarnInfo even when their result is null, so a type
			// that no longer triggers has its active warning deactivated.
			saveWarnInfo(group, iopvResult, WarnTypeEnum.WARN_IOPV.getStringValue());
			saveWarnInfo(group, declineResult, WarnTypeEnum.WARN_DECLINE.getStringValue());
			saveWarnInfo(group, dayReturnResult, WarnTypeEnum.WARN_MAX_DAYRETUEN.getStringValue());
			saveWarnInfo(group, hisReturnResult, WarnTypeEnum.WARN_MAX_HISRETUEN.getStringValue());
		}
	}

	/**
	 * Warns when value lies in the interval (lower, upper], where a null bound is open on that
	 * side and two null bounds never warn. With 0.05 and 0.10 as bounds, 0.10 warns and 0.05 does
	 * not. A null value, caused by an unknown flag or a missing opening value, never warns.
	 */
	private boolean isWarn(BigDecimal value, Object[] riskParam) {
		if (value == null)
			return false;
		if ((riskParam[4] != null && riskParam[5] != null && value.compareTo((BigDecimal) riskParam[4]) == 1 && (value
				.compareTo((BigDecimal) riskParam[5]) == -1 || value
				.compareTo((BigDecimal) riskParam[5]) == 0)) || (riskParam[4] == null && riskParam[5] != null && (value
				.compareTo((BigDecimal) riskParam[5]) == -1 || value
				.compareTo((BigDecimal) riskParam[5]) == 0)) || (riskParam[4] != null && riskParam[5] == null && value
				.compareTo((BigDecimal) riskParam[4]) == 1))
			return true;
		return false;
	}

	/**
	 * Builds an unsaved result from the parameter row; saveWarnInfo decides whether it is
	 * inserted, merged into an existing row or dropped.
	 */
	private FOFRiskGroupWarnResult warn(BigDecimal value, Object[] riskParam, String isProvision) {
		FOFRiskGroupWarnResult fOFRiskGroupWarnResult = new FOFRiskGroupWarnResult();
		fOFRiskGroupWarnResult.setInstClientID(riskParam[6].toString());
		fOFRiskGroupWarnResult.setfOFfundProductGroupID(riskParam[0].toString());
		fOFRiskGroupWarnResult.setFofRiskGroupUnitNetRiskParamID(riskParam[7].toString());
		fOFRiskGroupWarnResult.setRiskType(riskParam[2].toString());
		fOFRiskGroupWarnResult.setWarnDate(dateDf.format(new Date()));
		fOFRiskGroupWarnResult.setWarnTime(timeDf.format(new Date()));
		fOFRiskGroupWarnResult.setWarnLevel(riskParam[3].toString());
		fOFRiskGroupWarnResult.setIsActive(IsNotEnum.CN_YES.getStringValue());
		StringBuffer waringInfo = new StringBuffer();
		// The prefix states whether the reported value is the plain or the after-provision net
		// value; the caller only gets here after isWarn succeeded, so isProvision is "0" or "1".
		if (isProvision.equals("0"))
			waringInfo.append("当前净值： ").append(value).append(" , 触发 ");
		else if (isProvision.equals("1"))
			waringInfo.append("当前计提后净值： ").append(value).append(" , 触发 ");
		// Levels "1" to "4" add a bracketed level label; any other level adds no label.
		if (fOFRiskGroupWarnResult.getWarnLevel().equals("1")) {
			waringInfo.append("【一级预警】");
		} else if (fOFRiskGroupWarnResult.getWarnLevel().equals("2")) {
			waringInfo.append("【二级预警】");
		} else if (fOFRiskGroupWarnResult.getWarnLevel().equals("3")) {
			waringInfo.append("【三级预警】");
		} else if (fOFRiskGroupWarnResult.getWarnLevel().equals("4")) {
			waringInfo.append("【四级预警】");
		}
		// The range text mirrors isWarn: the lower bound is shown with "<" and the upper with
		// "<=", in the same three cases. The case with both bounds null adds nothing, matching
		// isWarn never firing then.
		if (fOFRiskGroupWarnResult.getRiskType().equals(WarnTypeEnum.WARN_IOPV.getStringValue())) {
			if (riskParam[4] != null && riskParam[5] != null) {
				waringInfo.append(
						formatDbNumber(riskParam[4])
								+ "<"
								+ "单位净值"
								+ "<="
								+ formatDbNumber(riskParam[5]));
			} else if (riskParam[4] == null && riskParam[5] != null) {
				waringInfo.append("单位净值" + "<=" + formatDbNumber(riskParam[5]));
			} else if (riskParam[4] != null && riskParam[5] == null) {
				waringInfo.append(
						formatDbNumber(riskParam[4]) + "<"
								+ "单位净值");
			}
		} else if (fOFRiskGroupWarnResult.getRiskType().equals(WarnTypeEnum.WARN_DECLINE.getStringValue())) {
			if (riskParam[4] != null && riskParam[5] != null) {
				waringInfo.append(
						formatDbNumber(riskParam[4])
								+ "<"
								+ "单位净值跌幅"
								+ "<="
								+ formatDbNumber(riskParam[5]));
			} else if (riskParam[4] == null && riskParam[5] != null) {
				waringInfo.append(
						"单位净值跌幅" + "<=" + formatDbNumber(riskParam[5]));
			} else if (riskParam[4] != null && riskParam[5] == null) {
				waringInfo.append(
						formatDbNumber(riskParam[4]) + "<"
								+ "单位净值跌幅");
			}
		} else if (fOFRiskGroupWarnResult.getRiskType().equals(WarnTypeEnum.WARN_MAX_DAYRETUEN.getStringValue())) {
			if (riskParam[4] != null && riskParam[5] != null) {
				waringInfo.append(
						formatDbNumber(riskParam[4])
								+ "<"
								+ "日内最大回撤"
								+ "<="
								+ formatDbNumber(riskParam[5]));
			} else if (riskParam[4] == null && riskParam[5] != null) {
				waringInfo.append("日内最大回撤" + "<=" + formatDbNumber(riskParam[5]));
			} else if (riskParam[4] != null && riskParam[5] == null) {
				waringInfo.append(
						formatDbNumber(riskParam[4]) + "<"
								+ "日内最大回撤");
			}
		} else if (fOFRiskGroupWarnResult.getRiskType().equals(WarnTypeEnum.WARN_MAX_HISRETUEN.getStringValue())) {
			if (riskParam[4] != null && riskParam[5] != null) {
				waringInfo.append(
						formatDbNumber(riskParam[4])
								+ "<"
								+ "历史最高净值回撤"
								+ "<="
								+ formatDbNumber(riskParam[5]));
			} else if (riskParam[4] == null && riskParam[5] != null) {
				waringInfo.append(
						"历史最高净值回撤" + "<=" + formatDbNumber(riskParam[5]));
			} else if (riskParam[4] != null && riskParam[5] == null) {
				waringInfo.append(
						formatDbNumber(riskParam[4]) + "<"
								+ "历史最高净值回撤");
			}
		}
		fOFRiskGroupWarnResult.setWarnInfo(waringInfo.toString());
		return fOFRiskGroupWarnResult;
	}

	/**
	 * toPlainString avoids exponent notation, so 1E-7 prints as 0.0000001; a null bound prints as
	 * an empty string.
	 */
	private String formatDbNumber(Object o) {
		if (o != null)
			return new BigDecimal(o.toString()).toPlainString();
		return "";
	}

	/**
	 * Keeps the stored active warning for one group, client and warning type in step with this
	 * run's result, which may be null.
	 */
	private void saveWarnInfo(FOFFundProductGroup group, FOFRiskGroupWarnResult result, String warnType) {
		// Only the first active row returned is examined or changed, although the whole list is
		// passed to save.
		List<FOFRiskGroupWarnResult> groupWarn = fOFRiskGroupWarnResultRepository.queryByActive(
				"1", group.getFundGroupID(), group.getInstClientID(), warnType,
				null, null);
		if (groupWarn != null && groupWarn.size() > 0) {
			// Nothing triggered this run, so the active warning is closed.
			if (result == null) {
				groupWarn.get(0).setIsActive(IsNotEnum.CN_NO.getStringValue());
				fOFRiskGroupWarnResultRepository.save(groupWarn);
			} else {
				//判断是否是重复预警
				if (!groupWarn.get(0).getFofRiskGroupUnitNetRiskParamID()
						.equals(result.getFofRiskGroupUnitNetRiskParamID())) {
					// The triggering parameter changed: the old row is closed and the new result
					// is inserted as the active one.
					groupWarn.get(0).setIsActive(IsNotEnum.CN_NO.getStringValue());
					fOFRiskGroupWarnResultRepository.save(groupWarn);
					fOFRiskGroupWarnResultRepository.save(result);
				} else if (!groupWarn.get(0).getWarnLevel().equals(result.getWarnLevel())) {
					groupWarn.get(0).setIsActive(IsNotEnum.CN_NO.getStringValue());
					fOFRiskGroupWarnResultRepository.save(groupWarn);
					fOFRiskGroupWarnResultRepository.save(result);
				} else if (!result.getWarnDate().equals(groupWarn.get(0).getWarnDate())) {
					groupWarn.get(0).setIsActive(IsNotEnum.CN_NO.getStringValue());
					fOFRiskGroupWarnResultRepository.save(groupWarn);
					fOFRiskGroupWarnResultRepository.save(result);
				} else {
					// Same parameter, level and day: the existing row keeps its identity and only
					// its text is refreshed, so the value in the message tracks the latest run
					// without adding rows.
					groupWarn.get(0).setWarnInfo(result.getWarnInfo());
					fOFRiskGroupWarnResultRepository.save(groupWarn);
				}
			}
		} else {
			// No active warning yet: a result is inserted only if one triggered.
			if (result != null)
				fOFRiskGroupWarnResultRepository.save(result);
		}
	}
}
