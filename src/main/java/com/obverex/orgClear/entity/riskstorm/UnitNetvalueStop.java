/*
 * Maps one row of t_unit_netvalue_stop_fund: a unit net value stop setting for a fund under a
 * broker. Each row also holds an action code, the operator, the operation date and time, and type
 * codes, all as strings. The id is the primary key, generated by the database on insert, and is
 * also declared unique. The stop value itself is text of up to 50 characters; nothing here parses
 * or range-checks it.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_unit_netvalue_stop_fund", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class UnitNetvalueStop  implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 主键id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 交易商编号
	 */
	@Column(name = "broker_id", length = 20)
	@Length(min = 1, max = 20)
	private String brokerID;
	/**
	 * 基金编号
	 */
	@Column(name = "fund_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String fundID;
	/**
	 * 操作代码
	 */
	@Column(name = "actioncode", length = 10)
	@Length(min = 0, max = 10)
	private String actionCode;
	/**
	 * 单位净值止损
	 */
	@Column(name = "unit_net_value", length = 50)
	@Length(min = 0, max = 50)
	private String unitNetvalue;
	// Stored in column m_id, at most 10 characters; accessed through getmID and setmID.
	@Column(name = "m_id", length = 10)
	@Length(min = 0, max = 10)
	private String mID;
	/**
	 * 操作员账号
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	/**
	 * 操作类型
	 */
	@Column(name = "tag_type", length = 8)
	@Length(min = 0, max = 8)
	private String tagType;
	/**
	 * 值类型
	 */
	@Column(name = "value_type", length = 8)
	@Length(min = 0, max = 8)
	private String valueType;

	// No-argument constructor used by JPA when it loads rows.
	public UnitNetvalueStop() {
		super();
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	// The column is declared non-null, but @Length treats null as valid, so validation does not
	// catch a null fundID. An empty string is caught, through the minimum of 1.
	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getUnitNetvalue() {
		return unitNetvalue;
	}

	public void setUnitNetvalue(String unitNetvalue) {
		this.unitNetvalue = unitNetvalue;
	}

	public String getmID() {
		return mID;
	}

	public void setmID(String mID) {
		this.mID = mID;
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

	// tagType and valueType are free strings of up to 8 characters; no set of allowed values is
	// enforced here.
	public String getTagType() {
		return tagType;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	// Builds an instance with only the key set; every other field stays null.
	public UnitNetvalueStop(Long id) {
		this.id = id;
	}
	

}
