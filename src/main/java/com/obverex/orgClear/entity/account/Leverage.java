/*
 * Maps one leverage setting to a row of t_leverage, keyed by an identity id and kept unique per
 * client, account, product, instrument and leverage type. Column attributes shape the table
 * definition, while the validation annotations are checked whenever Bean Validation runs on the
 * entity, such as before persisting. The class holds data only: callers fill it through the
 * setters and read it back through the getters.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Leverage entity. 资金账单杠杆Entity
 */
@Entity
@Table(name = "t_leverage", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id", "account_id","product_id","instrument_id","leverage_type" }) })
public class Leverage implements Serializable {
	// Fixed serial version, so Java serialization does not fall back to a UID computed from the
	// class shape, which changes whenever members change.
	private static final long serialVersionUID = 1L;
	
	// Null until the row is inserted; with IDENTITY the database assigns the key on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Required and one of the five unique-key columns; a value of only spaces passes the length
	// check but fails @NotBlank.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String accountID;
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;
	// The only column of the unique key that may be null or empty; the other four must be
	// non-blank.
	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	@Column(name = "leverage_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String leverageType;
	// Eight integer digits and three fraction digits match precision 11 and scale 3. For example,
	// 12345678.125 is accepted, while 123456789.5 fails validation for its nine integer digits and
	// 1.2345 fails for its four fraction digits.
	@Column(name = "leverage_base", nullable = false, precision = 11, scale = 3)
	@NotNull
	@Digits(integer = 8, fraction = 3)
	private BigDecimal leverageBase;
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

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getLeverageType() {
		return leverageType;
	}

	public void setLeverageType(String leverageType) {
		this.leverageType = leverageType;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public BigDecimal getLeverageBase() {
		return leverageBase;
	}

	public void setLeverageBase(BigDecimal leverageBase) {
		this.leverageBase = leverageBase;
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

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

}
