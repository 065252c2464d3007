/*
 * Holds five values with no logic beyond storing them: frzMrgn, frzMrgn1, frzMrgn2 and frzFee as
 * doubles, and frzVolume as an int.
 */
package com.obverex.orgClear.entity.riskstorm.real;

public class tmpRealFrzOrder {
	
	/**
	 * The fields are public as well as having accessors, so callers may bypass the setters; both
	 * routes change the same value.
	 */
	public double frzMrgn;
	public double frzMrgn1;
	public double frzMrgn2;
	public double frzFee;
	public int frzVolume;
	public double getFrzMrgn() {
		return frzMrgn;
	}
	public void setFrzMrgn(double frzMrgn) {
		this.frzMrgn = frzMrgn;
	}
	public double getFrzMrgn1() {
		return frzMrgn1;
	}
	public void setFrzMrgn1(double frzMrgn1) {
		this.frzMrgn1 = frzMrgn1;
	}
	public double getFrzMrgn2() {
		return frzMrgn2;
	}
	public void setFrzMrgn2(double frzMrgn2) {
		this.frzMrgn2 = frzMrgn2;
	}
	public double getFrzFee() {
		return frzFee;
	}
	public void setFrzFee(double frzFee) {
		this.frzFee = frzFee;
	}
	public int getFrzVolume() {
		return frzVolume;
	}
	public void setFrzVolume(int frzVolume) {
		this.frzVolume = frzVolume;
	}
	/**
	 * This is the only constructor. frzMrgn1 and frzMrgn2 start at zero, and frzVolume sits
	 * between margin and fee instead of following field order.
	 */
	public tmpRealFrzOrder(double frzMrgn, int frzVolume, double frzFee) {
		super();
		this.frzMrgn = frzMrgn;
		this.frzVolume = frzVolume;
		this.frzFee = frzFee;
	}
	
	
	
}
