package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

/**
 * Deposit and withdrawal totals of one sub account and currency on a settle date, kept in the
 * TmpSubMoneyIO fields; the totals are stored as summed, without rounding.
 */
public class TmpSumSubMoneyIO extends TmpSubMoneyIO {

	private static final long serialVersionUID = 1L;

	public TmpSumSubMoneyIO(String settleDate, String instClientID, String subAccountID, String currency,
			BigDecimal moneyOut, BigDecimal moneyIn) {
		setSettleDate(settleDate);
		setInstClientID(instClientID);
		setSubAccountID(subAccountID);
		setCurrency(currency);
		setMoneyOut(moneyOut);
		setMoneyIn(moneyIn);
	}
}
