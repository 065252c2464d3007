/*
 * Serializable set of search conditions for user sessions: broker, user, user type, role, a lower
 * bound on login count and a date range. All of them are strings with no parsing or checks here,
 * so the code that reads them must interpret and validate them.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 用户会话查询条件
 */
public class TmpOperUserSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private String brokerageFirmID;

	private String userID;

	private String userType;

	private String role;

	/**
	 * Held as text, not a number, and never parsed in this class; any numeric comparison needs a
	 * conversion by the reader.
	 */
	private String logintimes; // 登录次数下限

	private String startTime; // 开始日期

	private String endTime; // 结束日期

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLogintimes() {
		return logintimes;
	}

	public void setLogintimes(String logintimes) {
		this.logintimes = logintimes;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
