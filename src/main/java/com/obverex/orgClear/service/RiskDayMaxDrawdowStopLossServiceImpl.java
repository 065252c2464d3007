/*
 * Runs the intraday drawdown stop-loss check for one fund product on each net-value update. It
 * computes the drawdown ratio from the peak and current net value, then loads the current and
 * previous index configurations from the cache as JSON. Indexes that have left the configuration
 * are unlocked, and the current set is saved as the previous set for the next call. For every
 * current index of this broker and fund, it tests the ratio range and the date/time window, then
 * locks or unlocks the capital accounts. It collects rights and warnings into two tables and emits
 * them as one tuple.
 */
package com.obverex.orgClear.service;

import com.dev.framework.service.systemService.FrameworkCacheService;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskstorm.CGroupObjectEntity;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskDayMaxDrawdowStopLossService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.DateUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.storm.topology.BasicOutputCollector;
import org.apache.storm.tuple.Values;
import org.springframework.util.StringUtils;

@Named("riskDayMaxDrawdowStopLossService")
public class RiskDayMaxDrawdowStopLossServiceImpl implements RiskDayMaxDrawdowStopLossService {
	@Inject
	private UtilGetRedisDataService utilGetRedisDataService;

	/**
	 * Prefix shared by the cache keys, warn keys and right keys of this check; each use appends an
	 * index ID, so the lock in setRight and the unlock in rollbackRight resolve to the same key.
	 */
	private String RiskDayMaxDrawdowStopLossActionRight = "riskstorm.cache.RiskDayMaxDrawdowStopLossActionRight" + ":";

	@Inject
	private FrameworkCacheService globalCacheService;

	public void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector collector, String brokerID, String fundId,
			BigDecimal maxFuntNetValue, BigDecimal currNetValue, CQdpFtdcFieldEntity<?> dataObj)
					throws ParseException {

		// The payload must be a RedisFundProductNet, or the cast throws ClassCastException before
		// anything is read or written.
		RedisFundProductNet obj = (RedisFundProductNet) dataObj.object;

		// Both tables live for one call only; the right and warn helpers fill them, and they
		// become the emitted tuple at the end.
		Hashtable<String, RiskWarnResult> currriskWarnResult = new Hashtable<String, RiskWarnResult>();
		Hashtable<String, RiskRightDetail> currRiskRightDetail = new Hashtable<String, RiskRightDetail>();

		// Accounts are grouped under "brokerID#fundId". With no group the method returns before
		// the previous-index snapshot is rewritten, so the unlock pass will still see those
		// indexes on a later call.
		Hashtable<String, CapitalAccount> capitalList = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable.get(brokerID + "#" + fundId);
		if (capitalList == null || capitalList.size() <= 0)
			return;
		// 计算当前日内最大回撤止损比率
		BigDecimal  dayStopLossRatio = NumberUtils.formatdouble((maxFuntNetValue.doubleValue() -  currNetValue.doubleValue())/NumberUtils.formatdouble0to1(maxFuntNetValue).doubleValue(),6);

		// 获取当前风控参数指标-指标库生效的指标集合
		String curr_key = globalCacheService.get("riskstorm.cache.RiskDayMaxDrawdowStopLoss_curr" + ":");
		// Stays null when the cache entry is empty; then no index is evaluated and the previous
		// snapshot is cleared below.
		Hashtable<String, TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = null;
		if (!StringUtils.isEmpty(curr_key)) {

			tmpRiskDayStopLossEntity = (Hashtable<String, TmpRiskDayStopLossEntity>) GlobalRiskObj.gson
					.fromJson(curr_key, new TypeToken<Hashtable<String, TmpRiskDayStopLossEntity>>() {
					}.getType());
		}
		// 获取前一次的风控参数指标-指标库生效的指标集合
		Hashtable<String, TmpRiskDayStopLossEntity> riskDayStopLossTable_old = null;
		// This snapshot must be read before the put calls below overwrite it, or removed indexes
		// could not be detected.
		String old_key = globalCacheService.get("riskstorm.cache.RiskDayMaxDrawdowStopLoss_old" + ":");
		if (!StringUtils.isEmpty(old_key)) {

			riskDayStopLossTable_old = (Hashtable<String, TmpRiskDayStopLossEntity>) GlobalRiskObj.gson
					.fromJson(old_key, new TypeToken<Hashtable<String, TmpRiskDayStopLossEntity>>() {
					}.getType());
		};

		// Set when at least one index was unlocked; only the branch that stores a non-empty
		// current set reads it.
		boolean delFlg = false;
		/** 处理已失效的指标 */

		if (riskDayStopLossTable_old != null && riskDayStopLossTable_old.size() > 0) {

			Iterator<String> it_old = riskDayStopLossTable_old.keySet().iterator();
			while (it_old.hasNext()) {
				String tmpkey_curr = it_old.next();
				TmpRiskDayStopLossEntity paraMain_old = riskDayStopLossTable_old.get(tmpkey_curr);
				TmpRiskDayStopLossEntity paraMain_curr = null;
				if (tmpRiskDayStopLossEntity != null) {
					paraMain_curr = tmpRiskDayStopLossEntity.get(tmpkey_curr);
				}
				// An index in the previous snapshot but missing from the current set (or with no
				// current set at all) has been withdrawn. Its restrictions are removed through
				// DelIdxRecoverWarn under its own broker, fund and template, using the prefixed
				// index key.
				if (paraMain_curr == null) {
					// 解锁
					String riskdesc = "当前产品日内最大净值为【" + maxFuntNetValue + "】，实时净值为【"
							+ currNetValue + "】，当前日内回撤比例【" + dayStopLossRatio + "】";
					// 解锁购买，开仓，平仓，平今的权限
					utilGetRedisDataService.DelIdxRecoverWarn(paraMain_old.getBrokerID(),
							paraMain_old.getFundID(), paraMain_old.getFundID(), "default", "default", "default",
							paraMain_old.getTplID(), "", currriskWarnResult, currRiskRightDetail, "日内最大回撤止损", riskdesc,
							RiskDayMaxDrawdowStopLossActionRight + paraMain_old.getIdxID());
					delFlg = true;
				}
			}
		}

		/** 存储前一次参数的指标集合 */
		if (tmpRiskDayStopLossEntity != null && tmpRiskDayStopLossEntity.size() > 0) {
			if (delFlg) {
				// The snapshot is first written as serialized null and then immediately replaced
				// by the current set on the next statement.
				globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_old" + ":", GlobalRiskObj.gson.toJson((Hashtable<String, TmpRiskDayStopLossEntity>) null),
						-1);
			}
			// The current set becomes the previous snapshot, so an index that disappears before
			// the next call is unlocked by the loop above.
			globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_old" + ":",
					GlobalRiskObj.gson.toJson(tmpRiskDayStopLossEntity), -1);
		} else {
			// With no current indexes, the snapshot is stored as serialized null, so the next call
			// finds nothing to unlock.
			globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_old" + ":", GlobalRiskObj.gson.toJson((Hashtable<String, TmpRiskDayStopLossEntity>) null),
					-1);
		}

		/** 处理生效的指标 */
		if (tmpRiskDayStopLossEntity != null) {
			// 计算并设置权限控制
			Iterator<String> it = tmpRiskDayStopLossEntity.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				TmpRiskDayStopLossEntity valueIdx = tmpRiskDayStopLossEntity.get(key);

				// Written for every index before the product filter, so indexes of other products
				// also get an empty entry under this broker and fund.
				globalCacheService
						.put(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID() + "" + brokerID + "#" + fundId
								+ "#" + 10 + "#", "");

				// 只处理该产品的指标
				if (valueIdx.getFundID().equals(obj.getFundProductID()) && valueIdx.getBrokerID().equals(brokerID)) {

					// 计算时间维度是否满足
					boolean dateFlg = isInEffectivePeriod(valueIdx);
					// 计算数值维度是否满足
					BigDecimal lconval1 = null;
					// An empty bound stays null, so isWithinBounds treats that side as unbounded.
					if (!"".equals(valueIdx.getLconval1())) {
						// A non-empty bound is parsed and rounded to six places, the same scale as
						// the ratio, which the "=" comparisons rely on.
						lconval1 = NumberUtils.formatdouble(NumberUtils.getDouble(valueIdx.getLconval1()),6);
					}

					BigDecimal rconval1 = null;
					if (!"".equals(valueIdx.getRconval1())) {
						rconval1 = NumberUtils.formatdouble(NumberUtils.getDouble(valueIdx.getRconval1()),6);
					}
					String lcontag1 = valueIdx.getLcontag1();
					String rcontag1 = valueIdx.getRcontag1();
					// The right tag is passed before the left one, matching the parameter order of
					// isWithinBounds.
					boolean resultFlg = isWithinBounds(dayStopLossRatio, lconval1, rconval1, rcontag1, lcontag1);

					// An alert needs both the value range and the time window to hold; failing
					// either one takes the recovery branch.
					if (resultFlg && dateFlg) {

						String actionInfo = "";
						
						// 设置权限控制，本金账户权限设置
						String riskdesc = "当前产品日内最大净值为【" + maxFuntNetValue + "】，实时净值为【"
								+ currNetValue + "】，当前日内回撤比例【" + dayStopLossRatio + "】，符合预警比例范围【"
								+ valueIdx.getLconval1() + valueIdx.getLcontag1() + "回撤比例" + valueIdx.getRcontag1()
								+ valueIdx.getRconval1() + "】";
						// With a blank left tag, the text shows only the right side of the range;
						// with a blank right tag, only the left side.
						if(valueIdx.getLcontag1() == null || "".equals(valueIdx.getLcontag1())){
							riskdesc = "当前产品日内最大净值为【" + maxFuntNetValue + "】，实时净值为【"
									+ currNetValue + "】，当前日内回撤比例【" + dayStopLossRatio + "】，符合预警比例范围【"
									 + "回撤比例" + valueIdx.getRcontag1()
									+ valueIdx.getRconval1() + "】";
						}else if(valueIdx.getRcontag1() == null || "".equals(valueIdx.getRcontag1())){
							riskdesc = "当前产品日内最大净值为【" + maxFuntNetValue + "】，实时净值为【"
									+ currNetValue + "】，当前日内回撤比例【" + dayStopLossRatio + "】，符合预警比例范围【"
									+ valueIdx.getLconval1() + valueIdx.getLcontag1() + "回撤比例】";
						}
						// 禁止开仓，只可平仓
						if ("1".equals(valueIdx.getActionCode())) {
							// Only action code "1" changes account rights; any other code still
							// records a warning but leaves the accounts untouched.
							actionInfo = "所有品种只可平仓";
							
							// Every capital account in the product's group receives the same
							// close-only restriction.
							Iterator<String> itcapit = capitalList.keySet().iterator();
					        while (itcapit.hasNext()) {
					          String itcapitkey = itcapit.next();
					          CapitalAccount capitAcc =  capitalList.get(itcapitkey);
					          //设置权限
					          setRight(brokerID, fundId, capitAcc, valueIdx, obj, dayStopLossRatio,
									currRiskRightDetail, valueIdx.getActionCode());
					        }
							riskdesc = riskdesc + actionInfo;
						}
						// Apart from the description, this call differs from the recovery branch
						// only in passing "1" where that branch passes "0".
						RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(brokerID, fundId, "6",
								valueIdx.getTplID(), riskdesc, "3", "1", "1", valueIdx.getTplID(), "",
								valueIdx.getActionCode());
						utilGetRedisDataService.saveRiskCaclWarnInfoList(brokerID, fundId, obj.getFundProductAbbrName(), "default",
								"default", valueIdx.getTplID(), valueIdx.getIdxID().toString(), riskdesc,
								utilGetRedisDataService.getWarnInfoKey(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID(),
										brokerID, fundId, valueIdx.getTplID()),
								warnResult, currriskWarnResult);
					} else {
						String riskdesc = "当前产品日内最大净值为【" + maxFuntNetValue + "】，实时净值为【"
								+ currNetValue + "】，当前日内回撤比例【" + dayStopLossRatio + "】，不符合预警比例范围【"
								+ valueIdx.getLconval1() + valueIdx.getLcontag1() + "回撤比例" + valueIdx.getRcontag1()
								+ valueIdx.getRconval1() + "】，" + "指标恢复合理范围";
						// A failed time window replaces the range text, so the message names the
						// date condition instead of the ratio.
						if (!dateFlg) {
							riskdesc = "当前回撤比例的指标生效日期条件，不符合预警范围，指标恢复合理范围";
						}
						
						 //解锁本金账户
				        if ("1".equals(valueIdx.getActionCode())) {
				          // Mirrors the locking loop: each account in the group gets its rights
				          // restored under the same per-account key.
				          Iterator<String> itcapit = capitalList.keySet().iterator();
				          while (itcapit.hasNext()) {
				            String itcapitkey = itcapit.next();
				            CapitalAccount capitAcc =  capitalList.get(itcapitkey);
				            //解锁权限
				            rollbackRight(brokerID,fundId,capitAcc,valueIdx,obj,dayStopLossRatio,currRiskRightDetail);
				          }
				        }
						RiskWarnResult warnResult = utilGetRedisDataService.newRiskWarnResult(brokerID, fundId, "6",
								valueIdx.getTplID(), riskdesc, "3", "1", "0", valueIdx.getTplID(), "",
								valueIdx.getActionCode());
						utilGetRedisDataService.saveRiskCaclWarnInfoList(brokerID, fundId, obj.getFundProductAbbrName(), "default",
								"default", valueIdx.getTplID(), valueIdx.getIdxID().toString(), riskdesc,
								utilGetRedisDataService.getWarnInfoKey(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID(),
										brokerID, fundId, valueIdx.getTplID()),
								warnResult, currriskWarnResult);
					}
				}

			}
		}

		// A tuple is emitted only when some right or warning was collected, as broker, fund, "10"
		// and a JSON wrapper holding both tables as nested JSON strings.
		if (currRiskRightDetail.size() > 0 || currriskWarnResult.size() > 0) {
			collector.emit(new Values(brokerID, fundId, "10",
					GlobalRiskObj.gson.toJson(new CGroupObjectEntity("", "", GlobalRiskObj.gson.toJson(currRiskRightDetail),
							GlobalRiskObj.gson.toJson(currriskWarnResult), ""))));
		}
	}

	/**
	 * 
	 * @Title: isWithinBounds
	 * @Description: 判断当前日内最大回撤止损，是否生效
	 * @param value
	 *            当前回撤比例
	 * @param lconval
	 *            预警回撤比例
	 * @param rconval
	 *            预警回撤比例
	 * @param rcontag
	 *            符号标志
	 * @param lcontag
	 *            符号标志
	 * @return boolean true 生效 false 不生效
	 */
	private boolean isWithinBounds(BigDecimal value, BigDecimal lconval, BigDecimal rconval, String rcontag,
			String lcontag) {
		// The left bound is tested first, and the right bound is checked only if the left side
		// passes. Example: left 0.03 "<", right 0.08 "<=", ratio 0.05 gives 0.03 < 0.05, then 0.05
		// <= 0.08, so the result is true.
		boolean flg = false;

		// 判断条件1是否生效
		if (null == lconval || "".equals(lconval.toString())) {
			// A missing left bound leaves only the right side to decide.
			flg = isWithinRightBound(value, rconval, rcontag);
		} else {
			// 只判断小于
			if ("<".equals(lcontag)) {
				// 小于
				if (lconval.doubleValue() < value.doubleValue()) {
					flg = isWithinRightBound(value, rconval, rcontag);
				}
			}
			// 只判断等于
			else if ("=".equals(lcontag)) {
				// 等于
				if (lconval.equals(value)) {
					flg = isWithinRightBound(value, rconval, rcontag);
				}
			}
			// 只判断小于等于
			else if ("<=".equals(lcontag)) {
				// 小于等于
				if (lconval.doubleValue() < value.doubleValue() || lconval.equals(value)) {
					flg = isWithinRightBound(value, rconval, rcontag);
				}
			}
		}

		// A left tag other than "<", "=" or "<=" leaves the flag false, whatever the right side
		// holds.
		return flg;

	}

	/**
	 * Tests the ratio against the upper limit. A null limit always passes, and a tag other than
	 * "<", "=" or "<=" fails. "=" uses BigDecimal.equals, so the value and the scale must both
	 * match.
	 */
	private boolean isWithinRightBound(BigDecimal dayStopLossRatio, BigDecimal rconval1, String rcontag1) {
		boolean flg = false;

		// 判断条件2是否生效
		if (null == rconval1 || "".equals(rconval1.toString())) {
			flg = true;
		} else {
			// 只判断小于
			if ("<".equals(rcontag1)) {
				// 小于
				if (dayStopLossRatio.doubleValue() < rconval1.doubleValue()) {
					flg = true;
				}
			}
			// 只判断等于
			else if ("=".equals(rcontag1)) {
				// 等于
				if (dayStopLossRatio.equals(rconval1)) {
					flg = true;
				}
			}
			// 只判断小于等于
			else if ("<=".equals(rcontag1)) {
				// 小于等于
				if (dayStopLossRatio.doubleValue() < rconval1.doubleValue() || dayStopLossRatio.equals(rconval1)) {
					flg = true;
				}
			}
		}

		return flg;
	}

	/**
	 * Returns true unless the current date falls outside a configured date range or the current
	 * time falls outside a configured time range. Dates and times are formatted and compared as
	 * strings, which orders them correctly only for fixed-width, zero-padded patterns.
	 */
	private boolean isInEffectivePeriod(TmpRiskDayStopLossEntity valueIdx) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.DATE_PATTERN);
		// 开始日期
		String startDate = null;
		// A blank or null field stays null, and a range is checked only when both of its ends are
		// set.
		if (valueIdx.getStartDate() != null && valueIdx.getStartDate().length() > 0) {
			startDate = valueIdx.getStartDate();
		}
		// 结束日期
		String endDate = null;
		if (valueIdx.getEndDate() != null && valueIdx.getEndDate().length() > 0) {
			endDate = valueIdx.getEndDate();
		}
		// 开始时间
		String startTime = null;
		if (valueIdx.getStartTime() != null && valueIdx.getStartTime().length() > 0) {
			startTime = valueIdx.getStartTime();
		}
		// 结束时间
		String endTime = null;
		if (valueIdx.getEndTime() != null && valueIdx.getEndTime().length() > 0) {
			endTime = valueIdx.getEndTime();
		}

		SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// 当前日期
		String currentDate = dateFormat.format(new Date());
		// 当前时间
		String currentTime = timeFormat.format(new Date());

		// Starts as effective, so an index with no dates or times is always in its period.
		boolean dateFlg = true;
		// 判断日期是否在有效期内
		if (null != startDate && null != endDate) {
			// 判断当前日期是否在开始到结束日期的范围内。
			if ((startDate.compareTo(currentDate)) >= 0 || (endDate.compareTo(currentDate)) <= 0) {
				// 再次判断是否在开始和结束日期的当天
				if (startDate.compareTo(currentDate) != 0 && endDate.compareTo(currentDate) != 0) {
					dateFlg = false;
				}
			}
		}
		// 判断时间是否有效
		if (null != startTime && null != endTime) {
			// The start time is exclusive and the end time inclusive: at exactly the start time
			// the index is not effective, and at exactly the end time it still is.
			if (currentTime.compareTo(startTime) <= 0 || (currentTime.compareTo(endTime) > 0)) {
				dateFlg = false;
			}
		}
		
		return dateFlg;
	}

	/**
	 * 
	 * @Title: setRight
	 * @Description: 设置权限
	 * @param brokerID
	 * @param fundId
	 * @param capitAcc
	 * @param valueIdx
	 * @param obj
	 * @param dayStopLossRatio
	 * @param currRiskRightDetail
	 * @param cfgAction
	 * @return void
	 */
	private void setRight(
	    String brokerID,
	    String fundId,
	    CapitalAccount capitAcc,
	    TmpRiskDayStopLossEntity valueIdx,
	    RedisFundProductNet obj,
	    BigDecimal dayStopLossRatio,
	    Hashtable<String, RiskRightDetail> currRiskRightDetail,
	    String cfgAction) {
		// The key adds the inner account ID, so each account of the product gets its own right
		// record for this index and template.
		String keystr =  utilGetRedisDataService.getWarnInfoKey(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID(), brokerID,
		     fundId, capitAcc.getInnerAccountID(), valueIdx.getTplID());
		// Passes the configured action code and the flag "1"; rollbackRight passes "0" and the
		// action code in the next position.
		RiskRightDetail right = new RiskRightDetail(brokerID, capitAcc.getInnerAccountID(), "default", "default", valueIdx.getTplID(), valueIdx.getActionCode(), "1", "3", "", keystr);
		// Closing stays allowed (offset = ONE) while opening is blocked (open = ZERO), which
		// matches the close-only text in the caller.
		right.setBuyOffset(BigDecimal.ONE);
		right.setSellOffset(BigDecimal.ONE);
		right.setBuyOpen(BigDecimal.ZERO);
		right.setSellOpen(BigDecimal.ZERO);
		
		String riskdesc = "当前产品日内最大净值为【" + obj.getMaxfundNetValue() + "】，实时净值为【"
				+ obj.getFundNetValue() + "】，当前日内回撤比例【" + dayStopLossRatio + "】，符合预警比例范围【"
				+ valueIdx.getLconval1() + valueIdx.getLcontag1() + "回撤比例" + valueIdx.getRcontag1()
				+ valueIdx.getRconval1() + "，";
		// Uses the net values carried on the payload rather than the caller's arguments. The "1"
		// after keystr marks this as a lock, and rollbackRight passes "0" there.
		utilGetRedisDataService.saveRiskCaclWarnRightList(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID(), brokerID, fundId, obj.getFundProductAbbrName(),
				obj.getFundNetValue(), "default", "default", 0, valueIdx.getTplID(), valueIdx.getIdxID().toString(),
				riskdesc, "", "", "", keystr, "1", cfgAction, "3", // 风控参数指标
				dayStopLossRatio.toString(), "", right, currRiskRightDetail);
	}
	
	/**
	 * 
	 * @Title: rollbackRight
	 * @Description: 解锁权限
	 * @param brokerID
	 * @param fundId
	 * @param capitAcc
	 * @param valueIdx
	 * @param obj
	 * @param dayStopLossRatio
	 * @param currRiskRightDetail
	 * @return void
	 */
	private void rollbackRight(
	    String brokerID,
	    String fundId,
	    CapitalAccount capitAcc,
	    TmpRiskDayStopLossEntity valueIdx,
	    RedisFundProductNet obj,
	    BigDecimal dayStopLossRatio,
	    Hashtable<String, RiskRightDetail> currRiskRightDetail) {
		// Builds the same per-account key as setRight, so this record overwrites that account's
		// lock for the index.
		String keystr =  utilGetRedisDataService.getWarnInfoKey(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID(),
		           brokerID, fundId, capitAcc.getInnerAccountID(), valueIdx.getTplID());
		 // All four open and offset rights are set to ONE, so both opening and closing are allowed
		 // again.
		 RiskRightDetail right = new RiskRightDetail(brokerID, capitAcc.getInnerAccountID(), "default", "default", valueIdx.getTplID(), "0", valueIdx.getActionCode(), "3", "",keystr);
		right.setBuyOffset(BigDecimal.ONE);
		right.setSellOffset(BigDecimal.ONE);
		right.setBuyOpen(BigDecimal.ONE);
		right.setSellOpen(BigDecimal.ONE);
		String riskdesc = "当前产品日内最大净值为【" + obj.getMaxfundNetValue() + "】，实时净值为【"
				+ obj.getFundNetValue() + "】，当前日内回撤比例【" + dayStopLossRatio + "】，不符合预警比例范围【"
				+ valueIdx.getLconval1() + valueIdx.getLcontag1() + "回撤比例" + valueIdx.getRcontag1()
				+ valueIdx.getRconval1() + "】，";
		
		// Same call shape as in setRight, with "0" in place of "1" and the action code in the next
		// position.
		utilGetRedisDataService.saveRiskCaclWarnRightList(RiskDayMaxDrawdowStopLossActionRight + valueIdx.getIdxID(), brokerID, fundId, obj.getFundProductAbbrName(),
				obj.getFundNetValue(), "default", "default", 0, valueIdx.getTplID(), valueIdx.getIdxID().toString(),
				riskdesc, "", "", "", keystr, "0", valueIdx.getActionCode(), "3", // 风控
				dayStopLossRatio.toString(), "", right, currRiskRightDetail);
	}
}
