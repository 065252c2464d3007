/*
 * A concrete JPA entity for table t_risk_investor_order. Every column, the identity key and the
 * validation rules come from the mapped superclass; this class adds only constructors.
 */
package com.obverex.orgClear.entity.riskstorm;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 风控委托回报明细（报单回报落库）
 */
@Entity
@Table(name = "t_risk_investor_order")
public class RedisInvestorOrderField extends InvestorOrderFields {

	private static final long serialVersionUID = 1L;

	/**
	 * JPA needs this constructor to build instances when it reads rows, and all inherited fields
	 * start null or zero.
	 */
	public RedisInvestorOrderField() {
	}

	/**
	 * Forwards all 47 values unchanged, and in the same order, to the superclass constructor. id
	 * and timestamp are left unset, so timestamp stays 0 until setTimestamp is called.
	 */
	public RedisInvestorOrderField(String brokerID, String investorID, String userID, String userOrderLocalID,
			String userCustom, String exchID, String orderSysID, String instrumentID,
			String orderPriceType, String direction, String offsetFlag, String hedgeFlag,
			double limitPrice, int volume, String timeCondition, String gtdDate,
			String volumeCondition, int minVolume, double stopPrice, String forceCloseReason,
			int isAutoSuspend, String businessUnit, String businessType, String tradingDay,
			String insertTime, String orderSource, String orderStatus, String cancelTime,
			String cancelUserID, int volumeTraded, int volumeRemain, int volumeCancled,
			int volumeIncCancled, int volumeIncTraded, int errorID, String errorMsg,
			String accountID, int frontID, int sessionID, int requestID, double eachFee,
			double eachMargin, double eachPremium, String ipAddress, String macAddress,
			String branchID, int recNum) {
		super(brokerID, investorID, userID, userOrderLocalID, userCustom, exchID, orderSysID, instrumentID, orderPriceType, direction, offsetFlag, hedgeFlag, limitPrice, volume, timeCondition, gtdDate, volumeCondition, minVolume, stopPrice, forceCloseReason, isAutoSuspend, businessUnit, businessType, tradingDay, insertTime, orderSource, orderStatus, cancelTime, cancelUserID, volumeTraded, volumeRemain, volumeCancled, volumeIncCancled, volumeIncTraded, errorID, errorMsg, accountID, frontID, sessionID, requestID, eachFee, eachMargin, eachPremium, ipAddress, macAddress, branchID, recNum);
	}
}
