/*
 * Holds stock fee figures as BigDecimal values: bFee, sFee and minFee; bTax, sTax and minTax;
 * bTransferFee, sTransferFee and minTransferFee; a totalFee; and three _sj amounts. Nothing here
 * computes or checks a value, so totalFee is stored as given rather than summed from the others.
 * Instances are filled through the thirteen-argument constructor or the setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpClientFeeOfStock implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal bFee;
	private BigDecimal sFee;
	private BigDecimal minFee;
	
	private BigDecimal bTax;
	private BigDecimal sTax;
	private BigDecimal minTax;
	
	private BigDecimal bTransferFee;
	private BigDecimal sTransferFee;
	private BigDecimal minTransferFee;
	
	private BigDecimal totalFee;
	
	//上交费用
	private BigDecimal yjFee_sj;
	private BigDecimal Tax_sj;
	private BigDecimal TransferFee_sj;
	
	/**
	 * With a lowercase b after get, java.beans introspection reports the property as bFee,
	 * matching the field. Renaming the getter to getBFee would make the property name BFee
	 * instead.
	 */
	public BigDecimal getbFee() {
		return bFee;
	}
	public void setbFee(BigDecimal bFee) {
		this.bFee = bFee;
	}
	public BigDecimal getsFee() {
		return sFee;
	}
	public void setsFee(BigDecimal sFee) {
		this.sFee = sFee;
	}
	public BigDecimal getMinFee() {
		return minFee;
	}
	public void setMinFee(BigDecimal minFee) {
		this.minFee = minFee;
	}
	public BigDecimal getbTax() {
		return bTax;
	}
	public void setbTax(BigDecimal bTax) {
		this.bTax = bTax;
	}
	public BigDecimal getsTax() {
		return sTax;
	}
	public void setsTax(BigDecimal sTax) {
		this.sTax = sTax;
	}
	public BigDecimal getMinTax() {
		return minTax;
	}
	public void setMinTax(BigDecimal minTax) {
		this.minTax = minTax;
	}
	public BigDecimal getbTransferFee() {
		return bTransferFee;
	}
	public void setbTransferFee(BigDecimal bTransferFee) {
		this.bTransferFee = bTransferFee;
	}
	public BigDecimal getsTransferFee() {
		return sTransferFee;
	}
	public void setsTransferFee(BigDecimal sTransferFee) {
		this.sTransferFee = sTransferFee;
	}
	public BigDecimal getMinTransferFee() {
		return minTransferFee;
	}
	public void setMinTransferFee(BigDecimal minTransferFee) {
		this.minTransferFee = minTransferFee;
	}
	public BigDecimal getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(BigDecimal totalFee) {
		this.totalFee = totalFee;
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
		// The field is capitalised as Tax_sj and the parameter is tax_sj, so the assignment writes
		// the field; giving both the same name would make it a self-assignment.
		Tax_sj = tax_sj;
	}
	public BigDecimal getTransferFee_sj() {
		return TransferFee_sj;
	}
	public void setTransferFee_sj(BigDecimal transferFee_sj) {
		TransferFee_sj = transferFee_sj;
	}
	/**
	 * Leaves every field null until its setter is called.
	 */
	public TmpClientFeeOfStock() {
		super();
	}
	/**
	 * All thirteen parameters are BigDecimal, so a misordered call still compiles. The order is
	 * the fee, tax and transfer groups, each given as b, s and then min, followed by totalFee and
	 * the three _sj values.
	 */
	public TmpClientFeeOfStock(BigDecimal bFee, BigDecimal sFee,
			BigDecimal minFee, BigDecimal bTax, BigDecimal sTax,
			BigDecimal minTax, BigDecimal bTransferFee,
			BigDecimal sTransferFee, BigDecimal minTransferFee,
			BigDecimal totalFee, BigDecimal yjFee_sj, BigDecimal tax_sj, BigDecimal transferFee_sj) {
		super();
		this.bFee = bFee;
		this.sFee = sFee;
		this.minFee = minFee;
		this.bTax = bTax;
		this.sTax = sTax;
		this.minTax = minTax;
		this.bTransferFee = bTransferFee;
		this.sTransferFee = sTransferFee;
		this.minTransferFee = minTransferFee;
		this.totalFee = totalFee;
		this.yjFee_sj = yjFee_sj;
		Tax_sj = tax_sj;
		TransferFee_sj = transferFee_sj;
	}

}
