/*
 * Carries the money figures of a stock trade as BigDecimal values: trade amount, fee, occurred
 * amount and chgfee, plus two further groups of fee parts. The second group's field names end in
 * _sj. The class does no arithmetic. Callers fill it through the setters or the four-value
 * constructor and read the values back.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockAmtFeeOccurAmt implements Serializable{
	private static final long serialVersionUID = 1L;
	private BigDecimal tradeamt;  //成交金额
	private BigDecimal fee;       //费用
	private BigDecimal occuramt;  //发生金额
	private BigDecimal chgfee;    //改备后充抵保证金
	//其他费用
	private BigDecimal yjFee;
	/**
	 * Each of yjFee, Tax and TransferFee has a min counterpart stored beside it. Nothing in this
	 * class compares or combines a value with its min counterpart.
	 */
	private BigDecimal minyjFee;
	private BigDecimal Tax;
	private BigDecimal minTax;
	private BigDecimal TransferFee;
	private BigDecimal minTransferFee;
	//上交费用
	private BigDecimal yjFee_sj;
	private BigDecimal Tax_sj;
	private BigDecimal TransferFee_sj;
	
	public BigDecimal getTradeamt() {
		return tradeamt;
	}
	public void setTradeamt(BigDecimal tradeamt) {
		this.tradeamt = tradeamt;
	}
	public BigDecimal getFee() {
		return fee;
	}
	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}
	public BigDecimal getOccuramt() {
		return occuramt;
	}
	public void setOccuramt(BigDecimal occuramt) {
		this.occuramt = occuramt;
	}
	public BigDecimal getChgfee() {
		return chgfee;
	}
	public void setChgfee(BigDecimal chgfee) {
		this.chgfee = chgfee;
	}
	
	/**
	 * Leaves every field null, so readers must handle null before doing BigDecimal arithmetic.
	 */
	public StockAmtFeeOccurAmt() {
		super();
	}
	public BigDecimal getYjFee() {
		return yjFee;
	}
	public void setYjFee(BigDecimal yjFee) {
		this.yjFee = yjFee;
	}
	public BigDecimal getMinyjFee() {
		return minyjFee;
	}
	public void setMinyjFee(BigDecimal minyjFee) {
		this.minyjFee = minyjFee;
	}
	public BigDecimal getTax() {
		return Tax;
	}
	public void setTax(BigDecimal tax) {
		// The field is named Tax and the parameter tax, so this plain assignment writes the field.
		// Renaming the parameter to Tax would turn the line into a self-assignment that leaves the
		// field unchanged.
		Tax = tax;
	}
	public BigDecimal getMinTax() {
		return minTax;
	}
	public void setMinTax(BigDecimal minTax) {
		this.minTax = minTax;
	}
	public BigDecimal getTransferFee() {
		return TransferFee;
	}
	public void setTransferFee(BigDecimal transferFee) {
		TransferFee = transferFee;
	}
	public BigDecimal getMinTransferFee() {
		return minTransferFee;
	}
	public void setMinTransferFee(BigDecimal minTransferFee) {
		this.minTransferFee = minTransferFee;
	}
	
	public BigDecimal getYjFee_sj() {
		return yjFee_sj;
	}
	public void setYjFee_sj(BigDecimal yjFee_sj) {
		this.yjFee_sj = yjFee_sj;
	}
	public BigDecimal getTax_sj() {
		return Tax_sj;
	}
	public void setTax_sj(BigDecimal tax_sj) {
		Tax_sj = tax_sj;
	}
	public BigDecimal getTransferFee_sj() {
		return TransferFee_sj;
	}
	public void setTransferFee_sj(BigDecimal transferFee_sj) {
		TransferFee_sj = transferFee_sj;
	}
	/**
	 * Sets only the four main amounts; every other fee field stays null until its setter is
	 * called.
	 */
	public StockAmtFeeOccurAmt(BigDecimal tradeamt, BigDecimal fee,
			BigDecimal occuramt, BigDecimal chgfee) {
		super();
		this.tradeamt = tradeamt;
		this.fee = fee;
		this.occuramt = occuramt;
		this.chgfee = chgfee;
	}
}
