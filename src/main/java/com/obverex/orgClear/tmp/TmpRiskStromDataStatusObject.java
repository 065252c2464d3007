package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * 业务状态查询对象
 */
public class TmpRiskStromDataStatusObject implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * statusList stays null, so callers must check it before iterating.
	 */
	public TmpRiskStromDataStatusObject() {
	}
	
	private List<TmpRiskStromDataIndexTplParam> statusList = null;// 状态列表
	
	 private String status;

	/**
	 * 获取状态
	 * @return status 状态
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 设置状态
	 * @param   status 状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show here. Serializing
	 * this object also serializes each element.
	 */
	public TmpRiskStromDataStatusObject(List<TmpRiskStromDataIndexTplParam> statusList) {
		this.statusList = statusList;
	}

	/**
	 * statusList
	 * @return statusList
	 */
	public List<TmpRiskStromDataIndexTplParam> getStatusList() {
		return statusList;
	}

	/**
	 * @param statusList
	 *            the statusList to set
	 */
	public void setStatusList(List<TmpRiskStromDataIndexTplParam> statusList) {
		this.statusList = statusList;
	}

	/**
	 * 获取serialversionuid
	 * @return serialVersionUID serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
