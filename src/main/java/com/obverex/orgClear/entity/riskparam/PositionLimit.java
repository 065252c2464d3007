/*
 * Maps one row of t_position_limit, the maximum long and short position for a client on an
 * exchange and product type, optionally narrowed to an instrument. Both limits are optional whole
 * numbers of up to 13 digits. The entity neither checks positions against them nor compares the
 * two.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * 限仓设置
 */
@Entity
@Table(name = "t_position_limit")
public class PositionLimit implements Serializable {

	/**
	 * Fixed so earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database identity value, null until inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Required, non-blank, at most 50 characters.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	/**
	 * Required exchange code of at most 20 characters.
	 */
	@Column(name = "exch_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String exchID; // 交易所

	/**
	 * Optional: min 0 lets "" pass and null is allowed, so a row may name no instrument.
	 */
	@Column(name = "instrument_id", length = 50)
	@Length(min = 0, max = 50)
	private String instrumentID; // 品种/合约

	/**
	 * Exactly one non-blank character.
	 */
	@Column(name = "product_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String productType; // 产品类型

	/**
	 * Scale 0 and Digits(13, 0) allow only whole numbers: 9999999999999 passes, while 100.5 fails
	 * validation for its fractional digit. Null is allowed.
	 */
	@Column(name = "max_long_position", precision = 13, scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxLongPosition; // 最大多头持仓

	/**
	 * The same whole-number bound as the long side; negative values are not excluded by any
	 * annotation here.
	 */
	@Column(name = "max_short_position", precision = 13, scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxShortPosition; // 最大空头持仓

	/**
	 * Optional audit fields for the last change.
	 */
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

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public BigDecimal getMaxLongPosition() {
		return maxLongPosition;
	}

	public void setMaxLongPosition(BigDecimal maxLongPosition) {
		this.maxLongPosition = maxLongPosition;
	}

	public BigDecimal getMaxShortPosition() {
		return maxShortPosition;
	}

	public void setMaxShortPosition(BigDecimal maxShortPosition) {
		this.maxShortPosition = maxShortPosition;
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
