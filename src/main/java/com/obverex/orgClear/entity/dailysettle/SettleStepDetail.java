/*
 * JPA entity for table t_settle_step_detail; each row is one settlement step on a settlement date.
 * It records the step code and name, a one-character execution status and result, a remark, and
 * the operator and time of the change. Two transient fields carry page-only data alongside the
 * persisted columns. Only the settlement date is required when validation runs.
 */
package com.obverex.orgClear.entity.dailysettle;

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

/**
 * 日终结算步骤执行明细
 */
@Entity
@Table(name = "t_settle_step_detail")
public class SettleStepDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	@Column(name = "step_code", length = 20)
	@Length(min = 0, max = 20)
	private String stepCode; // 步骤代码

	@Column(name = "step_name", length = 100)
	@Length(min = 0, max = 100)
	private String stepName; // 步骤名称

	/**
	 * The field is named executeStatus but the column is extcute_status. JPQL and criteria queries
	 * use the field name; native SQL uses the column name.
	 */
	@Column(name = "extcute_status", length = 1)
	@Length(min = 0, max = 1)
	private String executeStatus; // 执行状态

	/**
	 * Same naming split as the status: field executeResult, column extcute_result. Both hold at
	 * most one character.
	 */
	@Column(name = "extcute_result", length = 1)
	@Length(min = 0, max = 1)
	private String executeResult; // 执行结果

	/**
	 * Allows up to 2000 characters, the longest text column in this entity.
	 */
	@Column(name = "remark", length = 2000)
	@Length(min = 0, max = 2000)
	private String remark; // 备注

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	@Transient
	private String handleMenu; // 处理菜单（取自结算步骤）

	/**
	 * Also transient; whatever is set here is not saved and is gone when the row is loaded again.
	 */
	@Transient
	private String runFlag; // 页面可执行标志

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getStepCode() {
		return stepCode;
	}

	public void setStepCode(String stepCode) {
		this.stepCode = stepCode;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getExecuteStatus() {
		return executeStatus;
	}

	public void setExecuteStatus(String executeStatus) {
		this.executeStatus = executeStatus;
	}

	public String getExecuteResult() {
		return executeResult;
	}

	public void setExecuteResult(String executeResult) {
		this.executeResult = executeResult;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getHandleMenu() {
		return handleMenu;
	}

	public void setHandleMenu(String handleMenu) {
		this.handleMenu = handleMenu;
	}

	public String getRunFlag() {
		return runFlag;
	}

	public void setRunFlag(String runFlag) {
		this.runFlag = runFlag;
	}
}
