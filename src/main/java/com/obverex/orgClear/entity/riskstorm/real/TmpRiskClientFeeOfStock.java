/*
 * Stores thirteen doubles for a stock client's charges: buy, sell and minimum values for each of
 * three charge kinds, a totalFee, and three values with the _sj suffix. Nothing is derived here.
 * In particular, totalFee is set directly and is not computed from the other fields.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

public class TmpRiskClientFeeOfStock implements Serializable{
	private static final long serialVersionUID = 1L;
	private double bFee;
	private double sFee;
	private double minFee;
	private double bTax;
	private double sTax;
	private double minTax;
	private double bTransferFee;
	private double sTransferFee;
	private double minTransferFee;
	private double totalFee;
	private double yjFee_sj;
	private double Tax_sj;
	private double TransferFee_sj;
	
	
	
	/**
	 * Accessor names keep the field's lower-case first letter after get or set, as in getbFee.
	 * Reflection-based tools derive property names from that spelling, so renaming these accessors
	 * changes those names.
	 */
	public double getbFee() {
		return bFee;
	}



	public void setbFee(double bFee) {
		this.bFee = bFee;
	}



	public double getsFee() {
		return sFee;
	}



	public void setsFee(double sFee) {
		this.sFee = sFee;
	}



	public double getMinFee() {
		return minFee;
	}



	public void setMinFee(double minFee) {
		this.minFee = minFee;
	}



	public double getbTax() {
		return bTax;
	}



	public void setbTax(double bTax) {
		this.bTax = bTax;
	}



	public double getsTax() {
		return sTax;
	}



	public void setsTax(double sTax) {
		this.sTax = sTax;
	}



	public double getMinTax() {
		return minTax;
	}



	public void setMinTax(double minTax) {
		this.minTax = minTax;
	}



	public double getbTransferFee() {
		return bTransferFee;
	}



	public void setbTransferFee(double bTransferFee) {
		this.bTransferFee = bTransferFee;
	}



	public double getsTransferFee() {
		return sTransferFee;
	}



	public void setsTransferFee(double sTransferFee) {
		this.sTransferFee = sTransferFee;
	}



	public double getMinTransferFee() {
		return minTransferFee;
	}



	public void setMinTransferFee(double minTransferFee) {
		this.minTransferFee = minTransferFee;
	}



	public double getTotalFee() {
		return totalFee;
	}



	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}



	public double getYjFee_sj() {
		return yjFee_sj;
	}



	public void setYjFee_sj(double yjFee_sj) {
		this.yjFee_sj = yjFee_sj;
	}



	public double getTax_sj() {
		return Tax_sj;
	}



	/**
	 * The parameter is spelled tax_sj, which differs in case from the field Tax_sj, so the plain
	 * assignment writes the field without needing this.
	 */
	public void setTax_sj(double tax_sj) {
		Tax_sj = tax_sj;
	}



	public double getTransferFee_sj() {
		return TransferFee_sj;
	}



	public void setTransferFee_sj(double transferFee_sj) {
		TransferFee_sj = transferFee_sj;
	}



	public TmpRiskClientFeeOfStock() {
		super();
	}



	/**
	 * Takes all thirteen doubles in field declaration order, so any swap compiles unnoticed. Here
	 * the parameters Tax_sj and TransferFee_sj match the field names exactly and shadow them,
	 * which is why those assignments need this.
	 */
	public TmpRiskClientFeeOfStock(double bFee, double sFee, double minFee, double bTax, double sTax, double minTax,
			double bTransferFee, double sTransferFee, double minTransferFee, double totalFee, double yjFee_sj,
			double Tax_sj, double TransferFee_sj) {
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
		this.Tax_sj = Tax_sj;
		this.TransferFee_sj = TransferFee_sj;
	}

	
	
}
