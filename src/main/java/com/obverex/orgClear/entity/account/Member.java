/*
 * JPA entity for t_member, one member row identified by a required member ID of up to 10
 * characters, with an optional brokerage firm ID and exchange ID of the same length, plus operator
 * audit fields. Only memberID carries @NotNull and @NotBlank, and the other fields accept null.
 * The exchange ID has the same length limit as Exchange.exchID, but no JPA relationship links the
 * two entities, so nothing here checks that the exchange exists.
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
 * Member entity. 会员
 */
@Entity
@Table(name = "t_member")
public class Member implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column when the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerage_firm_id", length = 10)
	@Length(min = 0, max = 10)
	private String brokerageFirmID;
	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	@Column(name = "member_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String memberID;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * Date and time are kept as separate strings of up to 8 characters.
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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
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
