/*
 * Checks a fund product's intraday drawdown after an order against the drawdown rules held in
 * memory; when a matching rule has action "2", it marks the shared RealRiskResult with a
 * description of the breach. Both the capital-account group and the rule set are looked up in
 * MemDataStruct under the key brokerID#fundId, and nothing is checked when there are no capital
 * accounts. Each rule's range is tested by isWithinBounds, which applies the left limit and then
 * hands the right limit to isWithinRightBound. Exceptions are logged and swallowed, leaving the
 * result untouched.
 */
package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.storm.topology.BasicOutputCollector;

/**
 * 日内回撤平仓
 */
@Named("realRiskDayMaxDrawdowStopLossService")
public class RealRiskDayMaxDrawdowStopLossServiceImpl implements RealRiskDayMaxDrawdowStopLossService {

	/**
	 * Formats net values and ratios with up to six decimals, matching the rounding of the drawdown
	 * ratio.
	 */
	private DecimalFormat df4 = new DecimalFormat("#.######");
	private final Log logger = LogFactory.getLog(getClass());

	@Override
	public void calcRiskDayMaxDrawdowStopLoss(BasicOutputCollector collector, String brokerID, String fundId, double maxFuntNetValue, double currNetValue,
			String direction, String offsetFlag, RealRiskResult realRiskResult) {

		try {
			HashMap<String, CapitalAccount> capitalList = (HashMap) MemDataStruct.capitalAccountGroupTable.get(brokerID + "#" + fundId);
			if (capitalList == null || capitalList.size() <= 0) {
				return;
			}

			// Drawdown is the fall from the day's peak net value as a fraction of that peak,
			// rounded to six places: a peak of 1.25 and a current value of 1.20 give 0.05/1.25 =
			// 0.04.
			double dayStopLossRatio = NumberUtils.roundDouble((maxFuntNetValue - currNetValue) / maxFuntNetValue, 6);
			// 获取有效的日内回测平仓规则
			HashMap<String, TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = (HashMap) MemDataStruct.riskDayMaxDrawdowStopLoss.get(brokerID + "#" + fundId);
			boolean resultFlg = false;
			boolean isPreRisk = true;
			if (tmpRiskDayStopLossEntity != null) {
				for (Iterator<String> it = tmpRiskDayStopLossEntity.keySet().iterator(); it.hasNext();) {
					String key = it.next();
					TmpRiskDayStopLossEntity valueIdx = tmpRiskDayStopLossEntity.get(key);
					if (!valueIdx.getFundID().equals(fundId) || !valueIdx.getBrokerID().equals(brokerID)) {
						continue;
					}
					// A matching rule with action "3" ends the whole check with no flag, even if
					// other rules would match.
					if ("3".equals(valueIdx.getActionCode())) {
						return;
					}
					String lcontag1 = valueIdx.getLcontag1();
					String rcontag1 = valueIdx.getRcontag1();
					// isWithinBounds takes rcontag before lcontag, and this call passes them in that
					// order.
					resultFlg = isWithinBounds(dayStopLossRatio, valueIdx.getLconval1(), valueIdx.getRconval1(), rcontag1, lcontag1);
					if (!resultFlg) {
						continue;
					}
					// The range text reads left value, left operator, ratio, right operator, right
					// value; the branches below drop whichever side has an empty operator.
					String riskdesc = "产品日内最大净值为【" + df4.format(maxFuntNetValue) + "】，实时净值为【" + df4.format(currNetValue)
							+ "】，下单后日内回撤比例为【" + df4.format(dayStopLossRatio) + "】，符合预警范围【" + valueIdx.getLconval1() + valueIdx.getLcontag1()
							+ "回撤比例" + valueIdx.getRcontag1() + valueIdx.getRconval1() + "】";
					if (valueIdx.getLcontag1() == null || "".equals(valueIdx.getLcontag1())) {
						riskdesc = "产品日内最大净值为【" + df4.format(maxFuntNetValue) + "】，实时净值为【" + df4.format(currNetValue) + "】，下单后日内回撤比例为【"
								+ df4.format(dayStopLossRatio) + "】，符合预警范围【回撤比例" + valueIdx.getRcontag1() + valueIdx.getRconval1() + "】";
					}
					else {
						if (valueIdx.getRcontag1() == null || "".equals(valueIdx.getRcontag1())) {
							riskdesc = "产品日内最大净值为【" + df4.format(maxFuntNetValue) + "】，实时净值为【" + df4.format(currNetValue) + "】，下单后日内回撤比例为【"
									+ df4.format(dayStopLossRatio) + "】，符合预警范围【" + valueIdx.getLconval1() + valueIdx.getLcontag1() + "回撤比例】";
						}
					}
					// Only action "2" flags the result; a rule that is in range but has another
					// action is passed over and the loop moves on.
					if (!isPreRisk || "".equals(riskdesc) || !"2".equals(valueIdx.getActionCode())) {
						continue;
					}
					realRiskResult.setRiskInfo(riskdesc);
					realRiskResult.setRiskFlag(1);
					realRiskResult.setRiskInfoAbbr("日内回撤超标!");
					return;
				}
			}
		}
		catch (Exception e) {
			logger.error(e);
		}
	}

	/**
	 * Tests "lconval lcontag value" and then the right side. An empty left limit tests only the
	 * right side, and a left operator other than "<", "=" or "<=" yields false. E.g. lconval
	 * "0.03" with "<" and rconval "0.05" with "<=" accept 0.04 but reject 0.03.
	 */
	private boolean isWithinBounds(double value, String lconval, String rconval, String rcontag, String lcontag) {
		boolean flg = false;
		double tmpLconval = 0.0;
		if (!"".equals(lconval)) {
			tmpLconval = NumberUtils.getDouble(lconval);
		}
		if (lconval == null || "".equals(lconval)) {
			flg = isWithinRightBound(value, rconval, rcontag);
		}
		else if ("<".equals(lcontag) && tmpLconval < value) {
			flg = isWithinRightBound(value, rconval, rcontag);
		}
		else if ("=".equals(lcontag) && tmpLconval == value) {
			flg = isWithinRightBound(value, rconval, rcontag);
		}
		else if ("<=".equals(lcontag) && (tmpLconval < value || tmpLconval == value)) {
			flg = isWithinRightBound(value, rconval, rcontag);
		}
		return flg;
	}

	/**
	 * Tests "value rcontag rconval1". An empty limit accepts any value, so a rule with both limits
	 * empty matches every ratio, while an unsupported operator rejects it.
	 */
	private boolean isWithinRightBound(double dayStopLossRatio, String rconval1, String rcontag1) {
		boolean flg = false;
		double tmpRconval = 0.0;
		if (!"".equals(rconval1)) {
			tmpRconval = NumberUtils.getDouble(rconval1);
		}
		if (rconval1 == null || "".equals(rconval1)) {
			flg = true;
		}
		else if ("<".equals(rcontag1) && dayStopLossRatio < tmpRconval) {
			flg = true;
		}
		else if ("=".equals(rcontag1) && dayStopLossRatio == tmpRconval) {
			flg = true;
		}
		else if ("<=".equals(rcontag1) && (dayStopLossRatio < tmpRconval || dayStopLossRatio == tmpRconval)) {
			flg = true;
		}
		return flg;
	}

}
