/*
 * Bundles a parent indicator with lists of the indicator settings it affects, the child indicator
 * numbers it affects and dictionary ids, plus the old and new product and broker names, as a
 * serializable holder.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpRiskProductParametersCopy implements Serializable {

	private static final long serialVersionUID = 1L;

	/**母指标*/
	private String point;
	
	/**该母指标影响的子指标设置*/
	private List<String> fatherPointList;
	
	/**母指标影响的子指标编号*/
	private List<String> childPointList;
	
	/**产品 券商名称*/
	private String old_ProductAndBroker;
	
	/**修改后的产品 券商名称*/
	private String new_ProductAndBroker;
	
	/**字典编号*/
	private List<String> dictId;
	
	public String getPoint() {
		return point;
	}
	
	public void setPoint(String point) {
		this.point = point;
	}
	
	/**
	 * The lists are held by reference: setters store the caller's list and getters hand the same
	 * list back, so changes made through either side show up here. All fields are null until set,
	 * since no constructor fills them.
	 */
	public List<String> getFatherPointList() {
		return fatherPointList;
	}

	public void setFatherPointList(List<String> fatherPointList) {
		this.fatherPointList = fatherPointList;
	}
	
	public List<String> getChildPointList() {
		return childPointList;
	}
	
	public void setChildPointList(List<String> childPointList) {
		this.childPointList = childPointList;
	}
	
	public String getOld_ProductAndBroker() {
		return old_ProductAndBroker;
	}
	
	public void setOld_ProductAndBroker(String old_ProductAndBroker) {
		this.old_ProductAndBroker = old_ProductAndBroker;
	}
	
	public String getNew_ProductAndBroker() {
		return new_ProductAndBroker;
	}
	
	public void setNew_ProductAndBroker(String new_ProductAndBroker) {
		this.new_ProductAndBroker = new_ProductAndBroker;
	}
	public List<String> getDictId() {
		return dictId;
	}
	public void setDictId(List<String> dictId) {
		this.dictId = dictId;
	}	
	
	
}
