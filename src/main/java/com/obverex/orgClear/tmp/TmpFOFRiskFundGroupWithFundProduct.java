/*
 * Serializable row that links a FOF group and FOF company to one fund product, the client it
 * belongs to and a product type, with a Long id. Three constructors fill it: one sets all nine
 * fields, an empty one leaves everything null for setter use, and a six-argument one sets client,
 * FOF company, product and type while leaving id, group ID and group name null.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFOFRiskFundGroupWithFundProduct implements Serializable { 

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so null means no id was given; only the nine-argument constructor or setId
	 * assigns it.
	 */
	private Long id;// 主键
	private String fundGroupID;// FOF分组ID
	private String fundGroupName;
	private String instClientID; // 投顾产品,基金公司
	private String fofInstClientID; // FOF公司ID
	private String fofInstClientName;
	private String fundProductID; // 基金产品ID
	private String fundProductName; // 基金产品名称
	private String productType;
	
	public String getFundGroupID() {
		return fundGroupID;
	}
	public void setFundGroupID(String fundGroupID) {
		this.fundGroupID = fundGroupID;
	}
	public String getFundGroupName() {
		return fundGroupName;
	}
	public void setFundGroupName(String fundGroupName) {
		this.fundGroupName = fundGroupName;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	public String getFofInstClientID() {
		return fofInstClientID;
	}
	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}
	public String getFofInstClientName() {
		return fofInstClientName;
	}
	public void setFofInstClientName(String fofInstClientName) {
		this.fofInstClientName = fofInstClientName;
	}
	public String getFundProductID() {
		return fundProductID;
	}
	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}
	public String getFundProductName() {
		return fundProductName;
	}
	public void setFundProductName(String fundProductName) {
		this.fundProductName = fundProductName;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	/**
	 * Argument order follows field order; because eight of the nine are Strings, swapping two in a
	 * call still compiles and silently mislabels the row.
	 */
	public TmpFOFRiskFundGroupWithFundProduct(Long id,String fundGroupID,String fundGroupName,String instClientID,String fofInstClientID,String fofInstClientName,String fundProductID,String fundProductName,String productType){
		this.id = id;
		this.fundGroupID = fundGroupID;
		this.fundGroupName = fundGroupName;
		this.instClientID = instClientID;
		this.fofInstClientID = fofInstClientID;
		this.fofInstClientName = fofInstClientName;
		this.fundProductID = fundProductID;
		this.fundProductName = fundProductName;
		this.productType = productType;
	}
	
	public TmpFOFRiskFundGroupWithFundProduct(){
		
	}
	
	/**
	 * Leaves id, fundGroupID and fundGroupName null, so their getters return null until the
	 * matching setters run.
	 */
	public TmpFOFRiskFundGroupWithFundProduct(String instClientID,String fofInstClientID,String fofInstClientName,String fundProductID,String fundProductName,String productType){
		this.instClientID = instClientID;
		this.fofInstClientID = fofInstClientID;
		this.fofInstClientName = fofInstClientName;
		this.fundProductID = fundProductID;
		this.fundProductName = fundProductName;
		this.productType = productType;
	}

}
