/*
 * Records a per-fund restriction setting as an id, a fund id and a one-letter type code, as a
 * serializable bean without logic.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 产品黑白名单 / 交割期设置
 */
public class TmpRiskStromDataWhiteOrBlackOrDelivery implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String fundId;

	/**
	 * Despite its name this is a String code rather than a number; the class does not check that
	 * it holds one of the listed letters.
	 */
	private String threshold; // 限制类型（b黑名单 w白名单）

	public TmpRiskStromDataWhiteOrBlackOrDelivery() {
	}

	public TmpRiskStromDataWhiteOrBlackOrDelivery(Long id, String fundId, String threshold) {
		this.id = id;
		this.fundId = fundId;
		this.threshold = threshold;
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

	public String getThreshold() {
		return threshold;
	}

	public void setThreshold(String threshold) {
		this.threshold = threshold;
	}
}
