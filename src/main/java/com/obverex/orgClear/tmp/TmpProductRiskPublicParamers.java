/*
 * Bundles five option lists into one serializable object: three of TmpRiskStromDataIndexTplParam
 * and two of TmpProductRiskGroupAndIndexTplData. Every list is null until its setter is called.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName  全部的参数、
 */
public class TmpProductRiskPublicParamers  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Java serialization of this object only succeeds if each list implementation and every
	 * element in it is serializable.
	 */
	private List<TmpRiskStromDataIndexTplParam> actionCodeList;  // 风控类别表
	private List<TmpRiskStromDataIndexTplParam> lcontagList;     // 是否入账表
	private List<TmpRiskStromDataIndexTplParam> rcontagList;     // 监控类别
	private List<TmpProductRiskGroupAndIndexTplData> idxGroup;   // 风险的组
	private List<TmpProductRiskGroupAndIndexTplData> idxTpl;     // 风险指标
	/**
	 * The getters return the stored list and the setters keep the caller's list, so a change made
	 * through either reference is seen through the other.
	 */
	public List<TmpRiskStromDataIndexTplParam> getActionCodeList() {
		return actionCodeList;
	}
	public void setActionCodeList(List<TmpRiskStromDataIndexTplParam> actionCodeList) {
		this.actionCodeList = actionCodeList;
	}
	public List<TmpRiskStromDataIndexTplParam> getLcontagList() {
		return lcontagList;
	}
	public void setLcontagList(List<TmpRiskStromDataIndexTplParam> lcontagList) {
		this.lcontagList = lcontagList;
	}
	public List<TmpRiskStromDataIndexTplParam> getRcontagList() {
		return rcontagList;
	}
	public void setRcontagList(List<TmpRiskStromDataIndexTplParam> rcontagList) {
		this.rcontagList = rcontagList;
	}
	public List<TmpProductRiskGroupAndIndexTplData> getIdxGroup() {
		return idxGroup;
	}
	public void setIdxGroup(List<TmpProductRiskGroupAndIndexTplData> idxGroup) {
		this.idxGroup = idxGroup;
	}
	public List<TmpProductRiskGroupAndIndexTplData> getIdxTpl() {
		return idxTpl;
	}
	public void setIdxTpl(List<TmpProductRiskGroupAndIndexTplData> idxTpl) {
		this.idxTpl = idxTpl;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
