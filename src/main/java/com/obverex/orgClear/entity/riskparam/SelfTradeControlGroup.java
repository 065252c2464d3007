/*
 * Maps a named group owned by one institution client onto t_self_trade_control_group. Each row
 * carries an inner-account string, a one-character group type, and operator, date and time fields.
 * Transient fields carry display values that are never stored.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * The unique constraint makes a group name unique per client, not globally. Two clients may share
 * a name, but a second group with the same client and name is refused by the database at insert,
 * not by validation.
 */
@Entity
@Table(name = "t_self_trade_control_group", uniqueConstraints = @UniqueConstraint(columnNames = {"inst_client_id", "group_name"}))
public class SelfTradeControlGroup implements Serializable{
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Required, 1 to 100 characters; @NotBlank also rejects a name made only of spaces.
	@Column(name = "group_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String groupName;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	// Held as one string of up to 500 characters; null or empty passes validation.
	@Column(name = "inner_account_id", length = 500)
	@Length(min = 0, max = 500)
	private String innerAccountID;

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min= 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min= 0, max = 8)
	private String operateTime;

	// Required, exactly one character.
	@Column(name = "group_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String groupType;//自成交组类型

	// Not stored; set only by the nine-argument constructor or setAccounts.
	@Transient
	private String accounts;

	@Transient
	private String shortProductName;

	// prewarnCount is a transient String here, the same type as the stored column of
	// SelfTradePrewarnCount; shortProductName above is likewise transient.
	@Transient
	private String prewarnCount;

	// The no-argument constructor JPA uses when loading rows; all fields start null.
	public SelfTradeControlGroup() {
		super();
	}

	// The id parameter is a primitive long boxed into the Long field, so this constructor always
	// leaves a non-null id. shortProductName and prewarnCount stay null.
	public SelfTradeControlGroup(long id, String groupName, String instClientID,
			String innerAccountID, String operatorID, String operateDate,
			String operateTime, String groupType, String accounts) {
		super();
		this.id = id;
		this.groupName = groupName;
		this.instClientID = instClientID;
		this.innerAccountID = innerAccountID;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.groupType = groupType;
		this.accounts = accounts;
	}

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

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getPrewarnCount() {
		return prewarnCount;
	}

	public void setPrewarnCount(String prewarnCount) {
		this.prewarnCount = prewarnCount;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getAccounts() {
		return accounts;
	}

	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

}
