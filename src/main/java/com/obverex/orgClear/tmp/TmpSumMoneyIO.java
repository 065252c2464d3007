/*
 * Holds one inner account's totals of money out and in, both ordinary and internal, for a
 * settlement date. The full constructor sets all four totals to two decimals with HALF_UP, but the
 * setters and the no-argument constructor skip that step. The class is not Serializable.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TmpSumMoneyIO {

    private String settleDate;// 清算日期

    private String innerAccountID;// 内部资金账号

    private BigDecimal moneyOut;// 出金合计

    private BigDecimal moneyIn;// 入金合计

    private BigDecimal innerMoneyOut;// 内部出金合计

    private BigDecimal innerMoneyIn;// 内部入金合计

    public TmpSumMoneyIO() {
    }

    /**
     * Each total goes through setScale(2, HALF_UP), so 100.005 becomes 100.01, 50 becomes 50.00
     * and 3.1449 becomes 3.14. Any null total throws NullPointerException when setScale is called
     * on it, so the constructor does not complete.
     */
    public TmpSumMoneyIO(String settleDate, String innerAccountID, BigDecimal moneyOut, BigDecimal moneyIn,
                         BigDecimal innerMoneyOut, BigDecimal innerMoneyIn) {
        setSettleDate(settleDate);
        setInnerAccountID(innerAccountID);
        setMoneyOut(moneyOut.setScale(2, RoundingMode.HALF_UP));
        setMoneyIn(moneyIn.setScale(2, RoundingMode.HALF_UP));
        setInnerMoneyOut(innerMoneyOut.setScale(2, RoundingMode.HALF_UP));
        setInnerMoneyIn(innerMoneyIn.setScale(2, RoundingMode.HALF_UP));
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public BigDecimal getMoneyOut() {
        return moneyOut;
    }

    /**
     * No rounding here; a value set after construction keeps whatever scale it was given.
     */
    public void setMoneyOut(BigDecimal moneyOut) {
        this.moneyOut = moneyOut;
    }

    public BigDecimal getMoneyIn() {
        return moneyIn;
    }

    public void setMoneyIn(BigDecimal moneyIn) {
        this.moneyIn = moneyIn;
    }

    public BigDecimal getInnerMoneyOut() {
        return innerMoneyOut;
    }

    public void setInnerMoneyOut(BigDecimal innerMoneyOut) {
        this.innerMoneyOut = innerMoneyOut;
    }

    public BigDecimal getInnerMoneyIn() {
        return innerMoneyIn;
    }

    public void setInnerMoneyIn(BigDecimal innerMoneyIn) {
        this.innerMoneyIn = innerMoneyIn;
    }

}
