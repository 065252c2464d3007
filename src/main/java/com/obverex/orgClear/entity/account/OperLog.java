/*
 * JPA entity for t_oper_log, one operation log row. It holds an optional institution client ID, a
 * one-character level, a function name and description, full content and its description, a
 * two-character type, a one-character class, and the operator ID, IP, date and time. No field is
 * required by validation, so a row may be saved with any of them null. Two transient dates,
 * beginDate and endDate, are carried on the object but never stored in or loaded from the table.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

/**
 * OperLog entity. 操作日志
 */
@Entity
@Table(name = "t_oper_log")
public class OperLog implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until insert, when the database identity column supplies it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	@Column(name = "log_level", length = 1)
	@Length(min = 0, max = 1)
	private String logLevel;
	/**
	 * The function name and its description each allow up to 200 characters, the widest bounded
	 * columns in this entity.
	 */
	@Column(name = "oper_func", length = 200)
	@Length(min = 0, max = 200)
	private String operFunc;
	@Column(name = "oper_func_desc", length = 200)
	@Length(min = 0, max = 200)
	private String operFuncDesc;
	@Lob
	@Column(name = "oper_content")
	private String operContent;
	@Lob
	@Column(name = "oper_content_desc")
	private String operContentDesc;
	/**
	 * Allows two characters, while the level and class fields allow one.
	 */
	@Column(name = "oper_type", length = 2)
	@Length(min = 0, max = 2)
	private String operType;
	@Column(name = "oper_class", length = 1)
	@Length(min = 0, max = 1)
	private String operClass;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * Allows up to 50 characters, wider than operatorID's 20.
	 */
	@Column(name = "operator_ip", length = 50)
	@Length(min = 0, max = 50)
	private String operatorIP;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	/**
	 * Transient, so JPA ignores it: setting it changes nothing in the database, and it is null on
	 * every loaded row until set.
	 */
	@Transient
	private String beginDate;
	/**
	 * Works the same way as beginDate, and no code here relates the two dates or checks their
	 * order.
	 */
	@Transient
	private String endDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public String getOperClass() {
		return operClass;
	}

	public void setOperClass(String operClass) {
		this.operClass = operClass;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperatorIP() {
		return operatorIP;
	}

	public void setOperatorIP(String operatorIP) {
		this.operatorIP = operatorIP;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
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

}
