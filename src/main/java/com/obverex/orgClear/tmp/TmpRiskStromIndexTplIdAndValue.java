/*
 * Holds one threshold entry for a template within a group, with the ids and names of both, all as
 * Strings, and only the implicit no-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 新增指标时的指标阈值项
 */
public class TmpRiskStromIndexTplIdAndValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The getter is getTplid, so the bean property is named tplid, unlike tplID in the sibling
	 * classes.
	 */
	private String tplid;

	private String tplName;

	private String groupID;

	private String groupName;

	/**
	 * Kept as text; no parsing or range check is done here.
	 */
	private String threshold;

	public String getTplid() {
		return tplid;
	}

	public void setTplid(String tplid) {
		this.tplid = tplid;
	}

	public String getTplName() {
		return tplName;
	}

	public void setTplName(String tplName) {
		this.tplName = tplName;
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

	public String getThreshold() {
		return threshold;
	}

	public void setThreshold(String threshold) {
		this.threshold = threshold;
	}
}
