/*
 * Maps one row of t_brokerage_firm. It holds a required firm code and an optional name, a
 * one-character main-broker flag, a creator and creation date, and the operator, date and time of
 * the last change. All strings except the firm code may be null or empty, each within matching
 * column and @Length limits.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * BrokerageFirm entity. 经纪公司
 */
@Entity
@Table(name = "t_brokerage_firm")
public class BrokerageFirm implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerage_firm_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	@Column(name = "brokerage_firm_name", length = 100)
	@Length(min = 0, max = 100)
	private String brokerageFirmName;
	/**
	 * The main-broker flag is a single character. Its allowed values are not checked here, and
	 * null passes.
	 */
	@Column(name = "is_main_broker", length = 1)
	@Length(min = 0, max = 1)
	private String isMainBroker;
	/**
	 * The creator and create date are separate fields from operatorID and operateDate, so setting
	 * the operate fields leaves them unchanged.
	 */
	@Column(name = "creator", length = 20)
	@Length(min = 0, max = 20)
	private String creator;
	@Column(name = "create_date", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * The operate date and time are eight-character text each, with no format check here.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getBrokerageFirmName() {
		return brokerageFirmName;
	}

	public void setBrokerageFirmName(String brokerageFirmName) {
		this.brokerageFirmName = brokerageFirmName;
	}

	public String getIsMainBroker() {
		return isMainBroker;
	}

	public void setIsMainBroker(String isMainBroker) {
		this.isMainBroker = isMainBroker;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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
