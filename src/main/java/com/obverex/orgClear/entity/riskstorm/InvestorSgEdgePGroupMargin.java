/*
 * Holds margin totals for one broker, investor, account and product group, as a plain serializable
 * bean with no persistence mapping. An instance is filled either through the no-argument
 * constructor plus setters, or in one step through the all-arguments constructor. The getters and
 * setters only move values and do no checking or arithmetic.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 客户保证金汇总信息临时实体类
 * @ClassName: InvestorSgEdgePGroupMargin 
 * 
 */
public class InvestorSgEdgePGroupMargin implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable between builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String brokerID;
    private String investorID;
    private String accountID;
    private String productGroupID;
    private String productGroupCodes;
    /**
     * The three amounts are kept exactly as given: they may be null, no scale or rounding is
     * applied, and nothing enforces any relation between usedMargin and the long and short parts.
     */
    private BigDecimal usedMargin;
    private BigDecimal usedLongMargin;
    private BigDecimal usedShortMargin;
    /**
     * This is a String rather than a boolean, so any text is accepted, including null.
     */
    private String isUsedBig;
    
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getInvestorID() {
		return investorID;
	}
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}
	public String getAccountID() {
		return accountID;
	}
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	public String getProductGroupID() {
		return productGroupID;
	}
	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}
	public String getProductGroupCodes() {
		return productGroupCodes;
	}
	public void setProductGroupCodes(String productGroupCodes) {
		this.productGroupCodes = productGroupCodes;
	}
	public BigDecimal getUsedMargin() {
		return usedMargin;
	}
	public void setUsedMargin(BigDecimal usedMargin) {
		this.usedMargin = usedMargin;
	}
	public BigDecimal getUsedLongMargin() {
		return usedLongMargin;
	}
	public void setUsedLongMargin(BigDecimal usedLongMargin) {
		this.usedLongMargin = usedLongMargin;
	}
	public BigDecimal getUsedShortMargin() {
		return usedShortMargin;
	}
	public void setUsedShortMargin(BigDecimal usedShortMargin) {
		this.usedShortMargin = usedShortMargin;
	}
	public String getIsUsedBig() {
		return isUsedBig;
	}
	public void setIsUsedBig(String isUsedBig) {
		this.isUsedBig = isUsedBig;
	}
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public InvestorSgEdgePGroupMargin() {
		super();
	}
	/**
	 * The arguments follow the field order. Five String parameters come first, so swapping two of
	 * them still compiles and silently stores the values in the wrong fields.
	 */
	public InvestorSgEdgePGroupMargin(String brokerID, String investorID, String accountID, String productGroupID,
			String productGroupCodes, BigDecimal usedMargin, BigDecimal usedLongMargin, BigDecimal usedShortMargin,
			String isUsedBig) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.accountID = accountID;
		this.productGroupID = productGroupID;
		this.productGroupCodes = productGroupCodes;
		this.usedMargin = usedMargin;
		this.usedLongMargin = usedLongMargin;
		this.usedShortMargin = usedShortMargin;
		this.isUsedBig = isUsedBig;
	}
    
    
}
