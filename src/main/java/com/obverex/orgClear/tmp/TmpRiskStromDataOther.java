/*
 * Describes one risk item for a fund: an active window given as start and end date and time
 * strings, a status, an index name, a BigDecimal threshold and a tplID. Values are stored exactly
 * as given; nothing here parses the dates or times, compares start with end or checks the
 * threshold. The date and time fields hold separate display text, and this class does not derive
 * them from the window fields.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 产品风控事项（日期时间区间、状态、指标）
 */
public class TmpRiskStromDataOther implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String fundId;

	private String startDate;

	private String startTime;

	private String endDate;

	private String endTime;

	private String status;

	private String name; // 指标名称

	private BigDecimal threshold; // 阈值

	private String tplID;

	private String date; // 显示用日期区间

	private String time; // 显示用时间区间

	public TmpRiskStromDataOther() {
	}

	/**
	 * Fills ten of the twelve fields; date and time stay null and must be set afterwards if
	 * display text is needed. Six adjacent String parameters make the argument order easy to get
	 * wrong without a compile error.
	 */
	public TmpRiskStromDataOther(Long id, String fundId, String startDate, String startTime, String endDate,
			String endTime, String status, String name, BigDecimal threshold, String tplID) {
		this.id = id;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.status = status;
		this.name = name;
		this.threshold = threshold;
		this.tplID = tplID;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getThreshold() {
		return threshold;
	}

	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
