/*
 * Describes one risk classification as serializable data: its id and name, capital type, source
 * type, data source and broker, each as a code and name pair. It also carries the classification's
 * content entries twice, as a flat list and as a list of groups. All fields are null until set,
 * and the accessors pass values and list references straight through.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 *  风险分类查询
 *  
 */
public class TmpProductRiskSortQuery  implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a String here, whereas TmpProductRiskSortContentData keeps its id as a Long, so
	 * copying between the two needs a conversion, and an unparsable string fails there.
	 */
	private String id;  		   //主键ID
	private String sortName;  	   //分类名称
	private String capitalTypeID;  //资金类别 ID
	private String capitalTypeName;//资金类别名称
	private String sortTypeID;     //来源类别编码
	private String sortTypeName;   //来源类别名称
	private String dataSourceID;   //数据来源编码
	private String dataSourceName; //数据来源名称
	private String brokerID;      //期货账户
	private String brokerName;       
	/**
	 * Kept separate from brokerID; nothing in this class copies one into the other or compares
	 * them.
	 */
	private String sessionBrokerID;       

	/**
	 * The flat list and the grouped list below are independent: setting one does not fill or
	 * update the other, so a caller that needs both must build both.
	 */
	private List<TmpProductRiskSortContentData> contentDataList; // 分类内容列表
	private List<List<TmpProductRiskSortContentData>> contentDataList1; // 分组的分类内容列表
	
	
	public List<List<TmpProductRiskSortContentData>> getContentDataList1() {
		return contentDataList1;
	}
	public void setContentDataList1(
			List<List<TmpProductRiskSortContentData>> contentDataList1) {
		this.contentDataList1 = contentDataList1;
	}
	public String getSessionBrokerID() {
		return sessionBrokerID;
	}
	public void setSessionBrokerID(String sessionBrokerID) {
		this.sessionBrokerID = sessionBrokerID;
	}
	public String getBrokerName() {
		return brokerName;
	}
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSortName() {
		return sortName;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	public String getCapitalTypeID() {
		return capitalTypeID;
	}
	public void setCapitalTypeID(String capitalTypeID) {
		this.capitalTypeID = capitalTypeID;
	}
	public String getCapitalTypeName() {
		return capitalTypeName;
	}
	public void setCapitalTypeName(String capitalTypeName) {
		this.capitalTypeName = capitalTypeName;
	}
	public String getSortTypeID() {
		return sortTypeID;
	}
	public void setSortTypeID(String sortTypeID) {
		this.sortTypeID = sortTypeID;
	}
	public String getSortTypeName() {
		return sortTypeName;
	}
	public void setSortTypeName(String sortTypeName) {
		this.sortTypeName = sortTypeName;
	}
	public String getDataSourceID() {
		return dataSourceID;
	}
	public void setDataSourceID(String dataSourceID) {
		this.dataSourceID = dataSourceID;
	}
	public String getDataSourceName() {
		return dataSourceName;
	}
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public List<TmpProductRiskSortContentData> getContentDataList() {
		return contentDataList;
	}
	public void setContentDataList(
			List<TmpProductRiskSortContentData> contentDataList) {
		this.contentDataList = contentDataList;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
