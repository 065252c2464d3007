/*
 * JPA entity for t_major_log holding a one-character logType, an operModel of up to 20 characters,
 * unbounded log content and operator audit fields. A three-argument constructor fills logType,
 * operModel and logContent. The operator ID, date and time stay null until they are set through
 * their setters.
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

import org.hibernate.validator.constraints.Length;

/**
 * MajorLog entity. 重要日志
 */
@Entity
@Table(name = "t_major_log")
public class MajorLog implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Database-generated, and null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "log_type", length = 1)
	@Length(min = 0, max = 1)
	private String logType;
	@Column(name = "oper_model", length = 20)
	@Length(min = 0, max = 20)
	private String operModel;
	@Lob
	@Column(name = "log_content")
	private String logContent;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * Needed because declaring the three-argument constructor removes Java's implicit default one,
	 * and JPA needs a no-argument constructor to build loaded rows.
	 */
	public MajorLog() {
	}

	/**
	 * Sets only logType, operModel and logContent, so id and the operator, date and time fields
	 * stay null.
	 */
	public MajorLog(String logType, String operModel, String logContent) {
		this.logType = logType;
		this.operModel = operModel;
		this.logContent = logContent;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getOperModel() {
		return operModel;
	}

	public void setOperModel(String operModel) {
		this.operModel = operModel;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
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

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

}
