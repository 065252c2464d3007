/*
 * Describes one group: string identifiers, name, scope, type and kind, plus three string maps held
 * as codeID, productids and exchangeids. Values come in through the constructor or the setters and
 * leave through the getters unchanged. No lookup or membership test on the maps happens in this
 * class.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;
import java.util.HashMap;

public class TmpRiskGroup implements Serializable{
	private static final long serialVersionUID = 1L;
	private String brokerID;
	private String groupID;
	private String groupName;
	private String mainGroupScope;
	private String groupScope;
	private String groupType;
	/**
	 * The three maps are stored and returned by reference, so a caller that keeps and edits a map
	 * it passed in also changes what this group holds.
	 */
	private HashMap<String,String> codeID;
	private String groupKind;
	private HashMap<String, String> productids;
	private HashMap<String, String> exchangeids;
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getMainGroupScope() {
		return mainGroupScope;
	}
	public void setMainGroupScope(String mainGroupScope) {
		this.mainGroupScope = mainGroupScope;
	}
	public String getGroupScope() {
		return groupScope;
	}
	public void setGroupScope(String groupScope) {
		this.groupScope = groupScope;
	}
	public String getGroupType() {
		return groupType;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public HashMap<String, String> getCodeID() {
		return codeID;
	}
	public void setCodeID(HashMap<String, String> codeID) {
		this.codeID = codeID;
	}
	public String getGroupKind() {
		return groupKind;
	}
	public void setGroupKind(String groupKind) {
		this.groupKind = groupKind;
	}
	
	public HashMap<String, String> getProductids() {
		return productids;
	}
	public void setProductids(HashMap<String, String> productids) {
		this.productids = productids;
	}
	public HashMap<String, String> getExchangeids() {
		return exchangeids;
	}
	public void setExchangeids(HashMap<String, String> exchangeids) {
		this.exchangeids = exchangeids;
	}
	
	/**
	 * Leaves every field null.
	 */
	public TmpRiskGroup() {
		super();
	}
	/**
	 * Parameter order differs from field order: exchangeids comes before productids, and
	 * groupScope comes before mainGroupScope at the end. Each swapped pair shares a type, so
	 * passing the values in field order compiles but stores each one in the other field.
	 */
	public TmpRiskGroup(String brokerID, String groupID, String groupName, String groupType,
			HashMap<String,String> codeID, String groupKind, HashMap<String, String> exchangeids, HashMap<String, String> productids, String groupScope, String mainGroupScope) {
		super();
		this.brokerID = brokerID;
		this.groupID = groupID;
		this.groupName = groupName;
		this.groupType = groupType;
		this.codeID = codeID;
		this.groupKind = groupKind;
		this.exchangeids = exchangeids;
		this.productids = productids;
		this.groupScope = groupScope;
		this.mainGroupScope = mainGroupScope;
	}
	
}
