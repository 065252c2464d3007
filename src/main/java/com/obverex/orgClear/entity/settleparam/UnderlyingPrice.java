/*
 * Maps one underlying's settlement price for a settle date to t_underlying_price for JPA. The
 * table declares settle_date and underlying_id unique together, so each underlying has at most one
 * row per settle date, and a second insert for the same pair is rejected by the database.
 */
package com.obverex.orgClear.entity.settleparam;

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
 * 标的结算价
 */
@Entity
@Table(name = "t_underlying_price", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"settle_date","underlying_id"}) })
public class UnderlyingPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	// Database-assigned on insert; null on a new instance.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// Required and at most eight characters, as the first part of the unique key.
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	// Required key part of up to 30 characters; blank text is rejected.
	@Column(name = "underlying_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String underlyingID; // 标的结算代码

	// Nullable, so a row can exist before its price is known; precision 22 with scale 8 matches
	// Digits 14 plus 8, so 3521.12345678 validates while a ninth decimal place fails.
	@Column(name = "settle_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settlePrice; // 结算价

	// Audit fields, optional and length-limited only.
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

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getUnderlyingID() {
		return underlyingID;
	}

	public void setUnderlyingID(String underlyingID) {
		this.underlyingID = underlyingID;
	}

	public BigDecimal getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(BigDecimal settlePrice) {
		this.settlePrice = settlePrice;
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
