/*
 * Links a record id and a fund id to a tplId, as a serializable bean with no logic beyond getters
 * and setters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 产品风控指标id与指标模板
 */
public class TmpRiskStromDataFundIdAndIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String fundId;

	private String tplId;

	public TmpRiskStromDataFundIdAndIndex() {
	}

	/**
	 * Sets only id and tplId; fundId stays null until setFundId is called.
	 */
	public TmpRiskStromDataFundIdAndIndex(Long id, String tplId) {
		this.id = id;
		this.tplId = tplId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getTplId() {
		return tplId;
	}

	public void setTplId(String tplId) {
		this.tplId = tplId;
	}
}
