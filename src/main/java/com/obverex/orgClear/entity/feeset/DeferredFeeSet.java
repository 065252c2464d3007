/*
 * JPA entity for table t_deferred_fee_set. It stores a deferred fee rate per settlement date and
 * product or instrument code, with an optional exchange and a one-character payment direction,
 * plus the operator and change time. Settlement date and product code are required; the rate
 * itself may be null. The accessors are plain field reads and writes.
 */
package com.obverex.orgClear.entity.feeset;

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
 * 递延费率设置
 */
@Entity
@Table(name = "t_deferred_fee_set")
public class DeferredFeeSet implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	/**
	 * Optional: null or empty passes validation, so rows can be stored without an exchange.
	 */
	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所

	/**
	 * Required, up to 30 non-blank characters; nothing in this class tells a product code from an
	 * instrument code.
	 */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID; // 品种/合约

	/**
	 * One character at most; this class enforces no set of allowed values.
	 */
	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 支付方向

	@Column(name = "deferred_fee_rate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal deferredFeeRate; // 递延费率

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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public BigDecimal getDeferredFeeRate() {
		return deferredFeeRate;
	}

	public void setDeferredFeeRate(BigDecimal deferredFeeRate) {
		this.deferredFeeRate = deferredFeeRate;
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
