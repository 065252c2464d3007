package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * 下拉框数据
 */
public class TmpRiskStromDataThresholdObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<String> thresholdList = null;// 阈值列表
	
	 /**
	  * The single threshold is a String here, unlike the BigDecimal threshold in the risk
	  * parameter entity.
	  */
	 private String threshold;

	/**
	 * 获取阈值
	 * @return threshold 阈值
	 */
	public String getThreshold() {
		return threshold;
	}

	/**
	 * 设置阈值
	 * @param   threshold 阈值
	 */
	public void setThreshold(String threshold) {
		this.threshold = threshold;
	}

	/**
	 * This is the only constructor. It stores the caller's list itself, not a copy.
	 */
	public TmpRiskStromDataThresholdObject(List<String> thresholdList) {
		this.thresholdList = thresholdList;
	}

	/**
	 * 获取thresholdList
	 * @return thresholdList
	 */
	public List<String> getThresholdList() {
		return thresholdList;
	}

	/**
	 * 设置thresholdList
	 * @param   thresholdList thresholdList
	 */
	public void setThresholdList(List<String> thresholdList) {
		this.thresholdList = thresholdList;
	}

	/**
	 * 获取serialversionuid
	 * @return serialVersionUID serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
