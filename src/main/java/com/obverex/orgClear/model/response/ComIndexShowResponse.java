/*
 * Carries a fixed set of fourteen integer counts, either all at once through the positional
 * constructor or one by one through setters; nothing is computed or checked here. The counts cover
 * account totals by kind, investor-role totals, I5 platform user totals and product, interface and
 * API totals. Each is held as a plain int that reads 0 when never set. Because the class is
 * Serializable with a fixed version number, instances can be written and read back by standard
 * Java serialization.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

public class ComIndexShowResponse implements Serializable{
	
	/**
	 * Kept at 1L through field changes, so a stream written before a field was added still
	 * deserializes, with the new field left at 0, instead of failing on a version mismatch.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Leaves all fourteen counts at 0, so callers fill them through the setters.
	 */
	public ComIndexShowResponse() {
	}
	
	// 期货账户数
	private int futureAcc;
	// 股票账户数
	private int shareAcc;
	// 信用账户数
	private int creditAcc;
	// 个人独立投资者数量
	private int indepInvest;
	// 投资顾问数量
	private int investAdvis;
	// 投资管理者数量
	private int investAdmin;
	// I5平台查询用户数
	private int searchPerson;
	// I5平台风控用户数
	private int riskPerson;
	// 解约用户数
	private int unwindPerson;
	// I5平台委托用户数
	private int ordersPerson;
	// I5平台转账用户数
	private int transPerson;
	// 产品数量
	private int productNum;
	// 接口数量
	private int interfaceNum;
	// I5平台API使用数
	private int apiNum;
	
	/**
	 * All fourteen arguments are ints taken by position, so swapping two of them (for example
	 * riskPerson and unwindPerson) still compiles and silently stores each count in the other's
	 * field; call sites must keep this exact order.
	 */
	public ComIndexShowResponse(int futureAcc, int shareAcc, int creditAcc, int indepInvest, int investAdvis,
			int investAdmin, int searchPerson, int riskPerson, int unwindPerson, int ordersPerson, int transPerson,
			int productNum, int interfaceNum, int apiNum) {
		super();
		this.futureAcc = futureAcc;
		this.shareAcc = shareAcc;
		this.creditAcc = creditAcc;
		this.indepInvest = indepInvest;
		this.investAdvis = investAdvis;
		this.investAdmin = investAdmin;
		this.searchPerson = searchPerson;
		this.riskPerson = riskPerson;
		this.unwindPerson = unwindPerson;
		this.ordersPerson = ordersPerson;
		this.transPerson = transPerson;
		this.productNum = productNum;
		this.interfaceNum = interfaceNum;
		this.apiNum = apiNum;
	}
	public int getFutureAcc() {
		return futureAcc;
	}
	public void setFutureAcc(int futureAcc) {
		this.futureAcc = futureAcc;
	}
	public int getShareAcc() {
		return shareAcc;
	}
	public void setShareAcc(int shareAcc) {
		this.shareAcc = shareAcc;
	}
	public int getCreditAcc() {
		return creditAcc;
	}
	public void setCreditAcc(int creditAcc) {
		this.creditAcc = creditAcc;
	}
	public int getIndepInvest() {
		return indepInvest;
	}
	public void setIndepInvest(int indepInvest) {
		this.indepInvest = indepInvest;
	}
	public int getInvestAdvis() {
		return investAdvis;
	}
	public void setInvestAdvis(int investAdvis) {
		this.investAdvis = investAdvis;
	}
	public int getInvestAdmin() {
		return investAdmin;
	}
	public void setInvestAdmin(int investAdmin) {
		this.investAdmin = investAdmin;
	}
	public int getSearchPerson() {
		return searchPerson;
	}
	public void setSearchPerson(int searchPerson) {
		this.searchPerson = searchPerson;
	}
	public int getRiskPerson() {
		return riskPerson;
	}
	public void setRiskPerson(int riskPerson) {
		this.riskPerson = riskPerson;
	}
	public int getUnwindPerson() {
		return unwindPerson;
	}
	public void setUnwindPerson(int unwindPerson) {
		this.unwindPerson = unwindPerson;
	}
	public int getOrdersPerson() {
		return ordersPerson;
	}
	public void setOrdersPerson(int ordersPerson) {
		this.ordersPerson = ordersPerson;
	}
	public int getTransPerson() {
		return transPerson;
	}
	public void setTransPerson(int transPerson) {
		this.transPerson = transPerson;
	}
	public int getProductNum() {
		return productNum;
	}
	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}
	public int getInterfaceNum() {
		return interfaceNum;
	}
	public void setInterfaceNum(int interfaceNum) {
		this.interfaceNum = interfaceNum;
	}
	public int getApiNum() {
		return apiNum;
	}
	public void setApiNum(int apiNum) {
		this.apiNum = apiNum;
	}
	
}
