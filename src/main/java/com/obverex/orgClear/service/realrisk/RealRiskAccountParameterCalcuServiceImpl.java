/*
 * Checks after an order whether a fund unit's equity or margin ratio breaks its configured risk
 * parameters, and on a breach marks the shared RealRiskResult. Capital data arrives as captObj,
 * while the rules come from the static map MemDataStruct.riskAccountParameterList and are matched
 * to investorID by sub-account ID, ignoring case. The first matching rule that either sits inside
 * its tolerated band or raises a warning ends the method. Exceptions are logged and swallowed,
 * leaving the result untouched.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * 资金单元风控参数规则计算
 */
@Named("realRiskAccountParameterCalcuService")
public class RealRiskAccountParameterCalcuServiceImpl implements RealRiskAccountParameterCalcuService {

	/**
	 * Formats equity and ratios in messages with at most two decimals.
	 */
	private DecimalFormat df2 = new DecimalFormat("#.##");
	private final Log logger = LogFactory.getLog(getClass());

	public void calcRiskAccountParameter(BasicOutputCollector collector, String BrokerID, String investorID, String direction, String offsetFlag,
										 RealRiskAccountCapital captObj, RealRiskResult realRiskResult) {
		try {
			boolean isPreRisk = true;
			if (captObj == null) {
				return;
			}
			// Investor type "1" is skipped entirely, so no rule is checked for it.
			if ("1".equalsIgnoreCase(captObj.getInvestorType())) {
				return;
			}
			double balance = captObj.getBalance();
			double tradeMargin = captObj.getTradeMargin();
			HashMap<String, SubAccountRiskParam> subAccountRiskParamEntity = MemDataStruct.riskAccountParameterList;
			if (subAccountRiskParamEntity != null && subAccountRiskParamEntity.size() > 0) {
				for (Iterator<String> it = subAccountRiskParamEntity.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					SubAccountRiskParam valueIdx = subAccountRiskParamEntity.get(key);
					if (!valueIdx.getSubAccountID().equalsIgnoreCase(investorID)) {
						continue;
					}

					double callRisk = valueIdx.getCallRisk().doubleValue();
					double forceRisk = valueIdx.getForceRisk().doubleValue();
					String warnInfo = "";
					String actionCode = "0";
					// Type "0" compares account equity with absolute amounts: equity in
					// (forceRisk, callRisk] returns at once with no flag, equity at or below
					// forceRisk warns, and equity above callRisk falls through to the next rule.
					if ("0".equals(valueIdx.getAccParamType())) {
						if (forceRisk < balance && balance <= callRisk) {
							return;
						}
						if (balance <= forceRisk) {
							warnInfo = "按金额,资产单元【" + valueIdx.getSubAccountID() + "】下单后账户权益【" + df2.format(balance) + "】<= 强平风险度【" + df2.format
									(forceRisk) + "】符合预警";
							actionCode = "1";
						}
					} else if ("1".equals(valueIdx.getAccParamType())) {
						// Type "1" compares margin over equity, rounded to two decimals and scaled
						// to a percentage: margin 30000 on equity 100000 gives 0.30, then 30. With
						// forceRisk 80 and callRisk 60, 30 falls through, 70 returns unflagged and
						// 85 warns.
						double riskRatio = NumberUtils.roundDouble(tradeMargin / balance, 2) * 100;
						double forceRiskRatio = forceRisk;
						double callRiskRatio = callRisk;
						if (forceRiskRatio > riskRatio && riskRatio >= callRiskRatio) {
							return;
						}
						if (riskRatio >= forceRiskRatio) {
							warnInfo = "按比例,资产单元【" + valueIdx.getSubAccountID() + "】下单后账户风险度【" + df2.format(riskRatio) + "%】>= 强平风险度比例【" + df2.format
									(forceRiskRatio) + "%】符合预警";
							actionCode = "1";
						}
					}

					// && binds tighter than ||, so while isPreRisk is true this skips only rules
					// that produced no warning.
					if (!isPreRisk || "".equals(warnInfo) && "0".equals(actionCode)) {
						continue;
					}
					// A warning flags the result and returns, so later matching rules are not
					// examined.
					realRiskResult.setRiskInfo(warnInfo);
					realRiskResult.setRiskFlag(1);
					realRiskResult.setRiskInfoAbbr("资产单元"+valueIdx.getSubAccountID()+"风险度超标!");
					return;
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
	}

}
