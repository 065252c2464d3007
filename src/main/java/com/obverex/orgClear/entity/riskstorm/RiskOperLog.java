/*
 * Maps one row of t_risk_oper_log, an operation record stored entirely as strings. It holds who
 * acted (operator id and IP), where (menu, client, account), what was done (function, content,
 * their descriptions, type and level) and when. Five columns are required and checked for
 * non-blank values; the rest are optional and only length-bounded. Six transient fields, such as
 * display names and a begin and end date, are never stored. Apart from accessors, the class only
 * offers two constructors.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_risk_oper_log")
public class RiskOperLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With identity generation, id stays null until the database assigns it on insert. The class
	 * has no getter or setter for it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "inst_client_id", nullable = true, length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;

	@Column(name = "menu_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String menuId;

	@Column(name = "acc_type", nullable = true, length = 10)
	@Length(min = 0, max = 10)
	private String accType;

	@Column(name = "acc_inst_client_id", nullable = true, length = 50)
	@Length(min = 0, max = 50)
	private String accInstClientID;

	@Column(name = "acc_id", nullable = true, length = 50)
	@Length(min = 0, max = 50)
	private String accId;

	/**
	 * logLevel must be exactly one character long.
	 */
	@Column(name = "log_level", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String logLevel;

	@Column(name = "oper_func", nullable = false, length = 200)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 200)
	private String operFunc;

	@Column(name = "oper_func_desc", nullable = false, length = 200)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 200)
	private String operFuncDesc;

	/**
	 * operContent and operContentDesc allow up to 2000 characters and may be null or empty.
	 */
	@Column(name = "oper_content", length = 2000)
	@Length(min = 0, max = 2000)
	private String operContent;

	@Column(name = "oper_content_desc", length = 2000)
	@Length(min = 0, max = 2000)
	private String operContentDesc;

	/**
	 * operType takes one or two characters.
	 */
	@Column(name = "oper_type", nullable = false, length = 2)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 2)
	private String operType;

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	/**
	 * operateDate and operateTime are limited to 8 characters each; their format is not checked
	 * here.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	
	@Column(name = "operator_ip", length = 20)
	@Length(min = 0, max = 20)
	private String operatorIP;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * beginDate and endDate are transient: they are set and read in memory only, never stored in
	 * or loaded from the table.
	 */
	@Transient
	private String beginDate;

	@Transient
	private String endDate;

	@Transient
	private String instClientIDName;

	@Transient
	private String menuName;

	@Transient
	private String accName;
	
	@Transient
	private String operatorName;

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}
	
	public String getAccInstClientID() {
		return accInstClientID;
	}

	public void setAccInstClientID(String accInstClientID) {
		this.accInstClientID = accInstClientID;
	}
	
	public String getInstClientIDName() {
		return instClientIDName;
	}

	public void setInstClientIDName(String instClientIDName) {
		this.instClientIDName = instClientIDName;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}
	
	public String getAccId() {
		return accId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getOperFunc() {
		return operFunc;
	}

	public void setOperFunc(String operFunc) {
		this.operFunc = operFunc;
	}

	public String getOperFuncDesc() {
		return operFuncDesc;
	}

	public void setOperFuncDesc(String operFuncDesc) {
		this.operFuncDesc = operFuncDesc;
	}

	public String getOperContent() {
		return operContent;
	}

	public void setOperContent(String operContent) {
		this.operContent = operContent;
	}

	public String getOperContentDesc() {
		return operContentDesc;
	}

	public void setOperContentDesc(String operContentDesc) {
		this.operContentDesc = operContentDesc;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperatorIP() {
		return operatorIP;
	}

	public void setOperatorIP(String operatorIP) {
		this.operatorIP = operatorIP;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * JPA needs this no-argument constructor when it builds entities from rows; all fields start
	 * null.
	 */
	public RiskOperLog() {
		super();
	}

	/**
	 * Fills every field except id, beginDate and endDate, including the four transient names.
	 */
	public RiskOperLog(String instClientID, String menuId, String accType, String accInstClientID,  String accId, String logLevel,
			String operFunc, String operFuncDesc, String operContent, String operContentDesc, String operType,
			String operatorID, String operateDate, String operatorIP, String operateTime, String instClientIDName,
			String menuName, String accName, String operatorName) {
		super();
		this.instClientID = instClientID;
		this.menuId = menuId;
		this.accType = accType;
		this.accInstClientID = accInstClientID;
		this.accId = accId;
		this.logLevel = logLevel;
		this.operFunc = operFunc;
		this.operFuncDesc = operFuncDesc;
		this.operContent = operContent;
		this.operContentDesc = operContentDesc;
		this.operType = operType;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operatorIP = operatorIP;
		this.operateTime = operateTime;
		this.instClientIDName = instClientIDName;
		this.menuName = menuName;
		this.accName = accName;
		this.operatorName = operatorName;
	}

	/**
	 * Sets only instClientID, accId and accName. With menuId, logLevel, operFunc, operFuncDesc and
	 * operType left null, the object fails validation if it is persisted before those are set.
	 */
	public RiskOperLog(String instClientID, String accId, String accName) {
		super();
		this.instClientID = instClientID;
		this.accId = accId;
		this.accName = accName;
	}

	/**
	 * operatorName is transient like the other display names, so it is null on any entity loaded
	 * from the table.
	 */
	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

}
