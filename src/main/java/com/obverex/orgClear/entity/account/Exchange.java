/*
 * JPA entity holding one row of t_exchange: a database-generated id, a required exchange code of 1
 * to 10 characters, an optional name, two single-character values (isDomestic and market) and
 * operator, date and time fields. Each validation limit mirrors the length of its column, so an
 * object that passes bean validation fits the table. Plain getters and setters carry every field,
 * and nothing is derived or checked in code.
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
 * Exchange entity. 交易所
 */
@Entity
@Table(name = "t_exchange")
public class Exchange implements Serializable {
	/**
	 * Fixed at 1, so adding or removing fields does not change the version that serialization
	 * checks.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null on new objects; with IDENTITY the database assigns the value when the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	@Column(name = "exch_name", length = 100)
	@Length(min = 0, max = 100)
	private String exchName;
	@Column(name = "is_domestic", length = 1)
	@Length(min = 0, max = 1)
	private String isDomestic;
	@Column(name = "market", length = 1)
	@Length(min = 0, max = 1)
	private String market;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getExchName() {
		return exchName;
	}

	public void setExchName(String exchName) {
		this.exchName = exchName;
	}

	public String getIsDomestic() {
		return isDomestic;
	}

	public void setIsDomestic(String isDomestic) {
		this.isDomestic = isDomestic;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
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
