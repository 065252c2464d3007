/*
 * JPA entity for table t_position_audit_info. It records a position quantity for a client number,
 * with optional internal account, sub-account, exchange and instrument. Only the client number is
 * required; the rest may be null or empty when validation runs, and the accessors add no checks.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 场外持仓审核信息
 */
@Entity
@Table(name = "t_position_audit_info")
public class PositionAuditInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled in by the database on insert; new instances carry null until persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID; // 内部资金账号

	@Column(name = "sub_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String subAccountID; // 子账号

	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所

	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约

	@Column(name = "position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal position; // 持仓量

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

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public BigDecimal getPosition() {
		return position;
	}

	public void setPosition(BigDecimal position) {
		this.position = position;
	}
}
