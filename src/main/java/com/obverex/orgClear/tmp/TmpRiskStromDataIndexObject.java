/*
 * Describes one index by id, name and type, plus five lists of TmpRiskStromDataIndexTplParam
 * entries, and is Serializable. Three constructors cover increasing detail: id and name, then also
 * type, then also all five lists. There is no no-arg constructor, and any field a constructor
 * skips stays null until its setter is called.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpRiskStromDataIndexObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long indexId;
	private String indexName;
	private String indexType;
	/**
	 * Unlike the String field of the same name in TmpRiskStromDataIndexFundObject, this
	 * statusObject is a list with the same element type as the other four lists.
	 */
	private List<TmpRiskStromDataIndexTplParam> statusObject;
	private List<TmpRiskStromDataIndexTplParam> actionCodeList;// 动作类型列表

	private List<TmpRiskStromDataIndexTplParam> lcontagList1;//来源类型列表
	private List<TmpRiskStromDataIndexTplParam> condfieldList1;//字段列表
	private List<TmpRiskStromDataIndexTplParam> rcontagList1;//条件列表
	
	/**
	 * Leaves all five lists null, so callers reading them must check for null or set them first.
	 */
	public TmpRiskStromDataIndexObject(Long indexId, String indexName,String indexType) {
		super();
		this.indexId = indexId;
		this.indexName = indexName;
		this.indexType=indexType;
	}
	/**
	 * Leaves indexType null as well as the five lists.
	 */
	public TmpRiskStromDataIndexObject(Long indexId, String indexName) {
		super();
		this.indexId = indexId;
		this.indexName = indexName;
	}
	
	
	public String getIndexType() {
		return indexType;
	}
	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}
	public Long getIndexId() {
		return indexId;
	}
	public void setIndexId(Long indexId) {
		this.indexId = indexId;
	}
	public String getIndexName() {
		return indexName;
	}
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}
	public List<TmpRiskStromDataIndexTplParam> getStatusObject() {
		return statusObject;
	}
	public void setStatusObject(List<TmpRiskStromDataIndexTplParam> statusObject) {
		this.statusObject = statusObject;
	}
	public List<TmpRiskStromDataIndexTplParam> getActionCodeList() {
		return actionCodeList;
	}
	public void setActionCodeList(List<TmpRiskStromDataIndexTplParam> actionCodeList) {
		this.actionCodeList = actionCodeList;
	}
	public List<TmpRiskStromDataIndexTplParam> getLcontagList1() {
		return lcontagList1;
	}
	public void setLcontagList1(List<TmpRiskStromDataIndexTplParam> lcontagList1) {
		this.lcontagList1 = lcontagList1;
	}
	public List<TmpRiskStromDataIndexTplParam> getCondfieldList1() {
		return condfieldList1;
	}
	public void setCondfieldList1(List<TmpRiskStromDataIndexTplParam> condfieldList1) {
		this.condfieldList1 = condfieldList1;
	}
	public List<TmpRiskStromDataIndexTplParam> getRcontagList1() {
		return rcontagList1;
	}
	public void setRcontagList1(List<TmpRiskStromDataIndexTplParam> rcontagList1) {
		this.rcontagList1 = rcontagList1;
	}

	
	/**
	 * Static accessor for the serialVersionUID constant; it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Stores the five list references as given without copying, so changes the caller makes to
	 * them afterwards show through the getters.
	 */
	public TmpRiskStromDataIndexObject(Long indexId, String indexName,
			String indexType, List<TmpRiskStromDataIndexTplParam> statusObject,
			List<TmpRiskStromDataIndexTplParam> actionCodeList,
			List<TmpRiskStromDataIndexTplParam> lcontagList1,
			List<TmpRiskStromDataIndexTplParam> condfieldList1,
			List<TmpRiskStromDataIndexTplParam> rcontagList1) {
		super();
		this.indexId = indexId;
		this.indexName = indexName;
		this.indexType = indexType;
		this.statusObject = statusObject;
		this.actionCodeList = actionCodeList;
		this.lcontagList1 = lcontagList1;
		this.condfieldList1 = condfieldList1;
		this.rcontagList1 = rcontagList1;
	}
	
	
}
