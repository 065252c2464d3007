/*
 * Maps one row of t_risk_future_volume_control through JPA, holding futures volume limits scoped
 * by broker, fund, exchange, product and contract class. The three limits are kept as strings of
 * up to 10 characters rather than numbers. Any code comparing them with actual volumes must parse
 * them first and handle empty or non-numeric text. The database assigns the key on insert, and the
 * class has only the implicit no-argument constructor, so rows are built through the setters.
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

/**
 * @ClassName RiskFutureVolumeControlEntity
 * 期货的交易量控制配置实体
 **/
@Entity
@Table(name = "t_risk_future_volume_control", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "id" }) })
public class RiskFutureVolumeControlEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	//主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)// 指定主键的生成规则
	@Column(name = "id")
	private Long id;

	// @Length counts characters and treats null as valid, so any scope field may be left unset. A
	// value longer than 10 characters fails validation and would not fit the 10-character column.
	@Column(name = "broker_id", length = 10)
	@Length(min = 0, max = 10)
	private String brokerID;// 公司ID

	@Column(name = "fund_id", length = 20)
	@Length(min = 0, max = 20)
	private String fundID; // 基金ID

	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID; // 交易所ID

	@Column(name = "product_id", length = 10)
	@Length(min = 0, max = 10)
	private String productID; // 交易端产品ID

	// This column's name is written in camel case, unlike the others, and must match the table
	// exactly. Renaming the Java field does not change the column it maps to.
	@Column(name = "productClass", length = 10)
	@Length(min = 0, max = 10)
	private String productClass; // 合约类型

	// Each limit is text: "500" passes, while an 11-character value such as "12345678901" fails
	// @Length.
	@Column(name = "max_position_volume_instrument", length = 10)
	@Length(min = 0, max = 10)
	private String maxPositionVolumeInstrument;// 单一合约最大持仓

	@Column(name = "max_kill_order_volume_instrument", length = 10)
	@Length(min = 0, max = 10)
	private String maxKillOrderVolumeInstrument; // 单一合约单笔最大报单量

	@Column(name = "max_open_volume_product", length = 10)
	@Length(min = 0, max = 10)
	private String maxOpenVolumeProduct; // 单一品种当日最大开仓量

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

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getMaxPositionVolumeInstrument() {
		return maxPositionVolumeInstrument;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public void setMaxPositionVolumeInstrument(String maxPositionVolumeInstrument) {
		this.maxPositionVolumeInstrument = maxPositionVolumeInstrument;
	}

	public String getMaxKillOrderVolumeInstrument() {
		return maxKillOrderVolumeInstrument;
	}

	public void setMaxKillOrderVolumeInstrument(String maxKillOrderVolumeInstrument) {
		this.maxKillOrderVolumeInstrument = maxKillOrderVolumeInstrument;
	}

	public String getMaxOpenVolumeProduct() {
		return maxOpenVolumeProduct;
	}

	public void setMaxOpenVolumeProduct(String maxOpenVolumeProduct) {
		this.maxOpenVolumeProduct = maxOpenVolumeProduct;
	}

	// A static accessor for the serialization constant. Because it is static, it is not treated as
	// an entity property.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
