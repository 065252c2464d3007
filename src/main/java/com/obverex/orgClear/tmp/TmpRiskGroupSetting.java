/*
 * Holds a risk group setting as plain serializable values: seven condition strings from lconval
 * through rconunit, a condition time, a risk type, and six BigDecimal values for P&L, D, G, T, V
 * and R. No method here combines or evaluates these fields; each accessor only stores or returns
 * its field.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**风险组设置
 */
public class TmpRiskGroupSetting implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The seven condition strings are kept exactly as given, with no parsing of values or units,
	 * and neither constructor sets them.
	 */
	private String lconval;   
	private String lconunit; 
	private String lcontag;
	private String condfield;
	private String rcontag;
	private String rconval;
	private String rconunit;
	//条件时间
	private String conTime;
	/**
	 * riskType is left null by both constructors, and its setter applies no checks.
	 */
	private String riskType;
	//P&L值
	private BigDecimal plValue;
	// D值 
	private BigDecimal dValue;
	//G值
	private BigDecimal gValue;
	//T值
	private BigDecimal tValue;
	//V值
	private BigDecimal vValue;
	//R值
	private BigDecimal rValue;
	
	public TmpRiskGroupSetting() {
	}
	/**
	 * Sets only the six numeric values; the condition strings, conTime and riskType stay null
	 * until their setters run.
	 */
	public TmpRiskGroupSetting(BigDecimal plValue, BigDecimal dValue, BigDecimal gValue, BigDecimal tValue,
			BigDecimal vValue, BigDecimal rValue) {
		this.plValue = plValue;
		this.dValue = dValue;
		this.gValue = gValue;
		this.tValue = tValue;
		this.vValue = vValue;
		this.rValue = rValue;
	}
	public String getLconval() {
		return lconval;
	}
	public void setLconval(String lconval) {
		this.lconval = lconval;
	}
	public String getLconunit() {
		return lconunit;
	}
	public void setLconunit(String lconunit) {
		this.lconunit = lconunit;
	}
	public String getLcontag() {
		return lcontag;
	}
	public void setLcontag(String lcontag) {
		this.lcontag = lcontag;
	}
	public String getCondfield() {
		return condfield;
	}
	public void setCondfield(String condfield) {
		this.condfield = condfield;
	}
	public String getRcontag() {
		return rcontag;
	}
	public void setRcontag(String rcontag) {
		this.rcontag = rcontag;
	}
	public String getRconval() {
		return rconval;
	}
	public void setRconval(String rconval) {
		this.rconval = rconval;
	}
	public String getRconunit() {
		return rconunit;
	}
	public void setRconunit(String rconunit) {
		this.rconunit = rconunit;
	}
	public String getConTime() {
		return conTime;
	}
	public void setConTime(String conTime) {
		this.conTime = conTime;
	}
	public String getRiskType() {
		return riskType;
	}
	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}
	public BigDecimal getPlValue() {
		return plValue;
	}
	public void setPlValue(BigDecimal plValue) {
		this.plValue = plValue;
	}
	/**
	 * These accessors keep the field's lowercase first letter, as in getdValue, so the bean
	 * property name derived from them is dValue, which matches the field.
	 */
	public BigDecimal getdValue() {
		return dValue;
	}
	public void setdValue(BigDecimal dValue) {
		this.dValue = dValue;
	}
	public BigDecimal getgValue() {
		return gValue;
	}
	public void setgValue(BigDecimal gValue) {
		this.gValue = gValue;
	}
	public BigDecimal gettValue() {
		return tValue;
	}
	public void settValue(BigDecimal tValue) {
		this.tValue = tValue;
	}
	public BigDecimal getvValue() {
		return vValue;
	}
	public void setvValue(BigDecimal vValue) {
		this.vValue = vValue;
	}
	public BigDecimal getrValue() {
		return rValue;
	}
	public void setrValue(BigDecimal rValue) {
		this.rValue = rValue;
	}
}
