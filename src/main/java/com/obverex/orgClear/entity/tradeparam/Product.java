/*
 * Maps one row of t_product, a product definition, to a JPA entity whose validation annotations
 * mirror the column limits. The class only holds values. Nothing here links tick to its transient
 * string form tickStr, so code that shows or parses the tick has to keep the two in step. The
 * unique constraint allows one product ID per exchange, while the same product ID may appear under
 * different exchanges.
 */
package com.obverex.orgClear.entity.tradeparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * <p>
 * 产品信息表
 * </p>
 *
 */
@Entity
@Table(name = "t_product", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"exch_id","product_id"}) })
public class Product implements Serializable {

	/** 
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	// A primitive long, so an unsaved entity reports 0 rather than null until the database assigns
	// the IDENTITY value on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	/**
	  * 交易所
	  */
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	/**
	  * 产品ID
	  */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;
	/**
	  * 产品名称
	  */
	@Column(name = "product_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String productName;
	/**
	  * 基础产品
	  */
	@Column(name = "underlying_id", length = 30)
	@Length(min = 0, max = 30)
	private String underlyingID;
	/**
	  * 合约乘数
	  */
	@Column(name = "volume_multiple", nullable = false, precision = 19)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private long volumeMultiple;
	/**
	  * 交易币
	  */
	@Column(name = "trade_currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String tradeCurrency;
	/**
	  * 头寸方向
	  */
	@Column(name = "position_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String positionType;
	/**
	  * 交割方式
	  */
	@Column(name = "deliv_mode", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String delivMode;
	/**
	  * 最小变动单位
	  */
	@Column(name = "tick", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal tick;
	/**
	  * 交割提示日
	  */
	@Column(name = "deliv_remind_date", precision = 13)
	@Digits(integer = 13, fraction = 0)
	@Min(0)
	private Long delivRemindDate;
	/**
	  * 产品状态
	  */
	@Column(name = "product_status", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String productStatus;
	/**
	  * 操作者ID
	  */
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID;
	/**
	  * 操作日期
	  */
	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate;
	/**
	  * 操作时间
	  */
	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime;
	 /**
	  * 最小变动单位
	  */
	@Transient
	private String tickStr;


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getUnderlyingID() {
		return underlyingID;
	}

	public void setUnderlyingID(String underlyingID) {
		this.underlyingID = underlyingID;
	}

	public String getTradeCurrency() {
		return tradeCurrency;
	}

	public void setTradeCurrency(String tradeCurrency) {
		this.tradeCurrency = tradeCurrency;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	// @Length(min = 1) treats null as valid, so the operator ID may be absent. An empty string
	// fails, and so does a value over 20 characters.
	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	// When present, the value must be exactly eight characters, since @Length has min and max both
	// set to 8. Null passes.
	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	// When present, the value must be six to eight characters long. Null passes.
	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	// As a primitive, this can never be null, so @NotNull always holds and an unset value reads as
	// 0. @Digits(integer = 13, fraction = 0) rejects a 14-digit value such as 10000000000000.
	public long getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(long volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}

	public String getDelivMode() {
		return delivMode;
	}

	public void setDelivMode(String delivMode) {
		this.delivMode = delivMode;
	}

	// Required and non-negative under @Min(0): zero passes and -0.01 fails. At most 14 integer and
	// 8 fraction digits are allowed.
	public BigDecimal getTick() {
		return tick;
	}

	public void setTick(BigDecimal tick) {
		this.tick = tick;
	}

	// A boxed Long, so it may be null. When set, @Min(0) rejects negatives and @Digits caps it at
	// 13 digits.
	public Long getDelivRemindDate() {
		return delivRemindDate;
	}

	public void setDelivRemindDate(Long delivRemindDate) {
		this.delivRemindDate = delivRemindDate;
	}

	// Transient, so it is never read from or written to the table and is null on loaded entities
	// until a caller sets it.
	public String getTickStr() {
		return tickStr;
	}

	public void setTickStr(String tickStr) {
		this.tickStr = tickStr;
	}

	
	
	
}
