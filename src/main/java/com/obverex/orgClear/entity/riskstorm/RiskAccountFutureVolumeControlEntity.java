/*
 * Maps a row of t_risk_account_future_volume_control: futures quantity limits for one sub-account
 * under a broker, narrowed by exchange, product, instrument and product class. Count limits are
 * stored as strings of up to 10 characters, and the two value limits are BigDecimal amounts with
 * two decimal places. brokerName and subAccountName are not columns; they start null on every
 * loaded row and hold only what a caller sets.
 */
package com.obverex.orgClear.entity.riskstorm;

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

import org.hibernate.validator.constraints.Length;

/***
 * 风控账户 期货 数量控制
 */

@Entity
@Table(name = "t_risk_account_future_volume_control", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskAccountFutureVolumeControlEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	// The database assigns id on insert, and because @Id is on a field, JPA reads and writes the
	// fields directly.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// brokerID and subAccountID are plain strings with no join, so nothing here checks that the
	// broker or sub-account exists.
	@Column(name = "broker_id", length = 10)
	@Length(min = 0, max = 10)
	private String brokerID;
	
	@Column(name = "sub_account_id", length = 20)
	@Length(min = 0, max = 20)
	private String subAccountID;

	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID;

	@Column(name = "product_id", length = 10)
	@Length(min = 0, max = 10)
	private String productID;
	
	// Instrument codes may run to 50 characters here, though the variety contract entities cap
	// their contract code at 30.
	@Column(name = "instrument_id", length = 50)
	@Length(min = 0, max = 50)
	private String instrumentID;// 合约
	
	// The column name keeps this camel-case spelling, unlike the snake_case names around it. It
	// allows 10 characters, where the variety contract entities allow one.
	@Column(name= "productClass", length = 10)
	@Length(min = 0, max = 10)
	private String productClass;

	// Limits stored in String columns must be parsed before any numeric use. Compared as text,
	// "10" sorts before "9", so a limit of 10 would appear smaller than 9.
	@Column(name = "max_position_volume_instrument", length = 10)
	@Length(min = 0, max = 10)
	private String maxPositionVolumeInstrument;
	
	@Column(name = "max_buy_position_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxBuyPositionInst;//最大双买头
	
	@Column(name = "max_sell_position_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxSellPositionInst;//最大双卖头
	
	@Column(name = "max_kill_order_volume_instrument", length = 10)
	@Length(min = 0, max = 10)
	private String maxKillOrderVolumeInstrument;
	
	@Column(name = "max_open_volume_product", length = 10)
	@Length(min = 0, max = 10)
	private String maxOpenVolumeProduct;
	
	@Column(name = "max_open_inst", length = 10)
	@Length(min = 0, max = 10)
	private String maxOpenInst;
	
	// Both null and "" pass validation, and Integer.parseInt on either throws
	// NumberFormatException, so a reader has to check for them before parsing.
	@Column(name = "max_order_volume_sin", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderVolumeSin;
	
	// Column precision 20 with scale 2 matches @Digits 18 + 2. For example, 1234.56 passes,
	// 1234.567 fails on its third decimal, any value with 19 integer digits fails, and null
	// passes.
	@Column(name = "max_order_value_sin", precision = 20, scale = 2)
	@Digits(integer = 18, fraction = 2)
	private BigDecimal maxOrderValueSin;
	
	@Column(name = "max_order_volume_pro", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderVolumePro;
	
	@Column(name = "max_order_volume_pro_nokill", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderVolumeProNoKill;
	
	// This field has the same limit as maxOrderValueSin: 18 integer digits and 2 fraction digits.
	@Column(name = "max_trader_value_pro", precision = 20, scale = 2)
	@Digits(integer = 18, fraction = 2)
	private BigDecimal maxTraderValuePro;
	
	// @Transient keeps these display names out of the table, so saving never writes them and
	// loading never fills them.
	@Transient
	private String brokerName;
	
	@Transient
	private String subAccountName;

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

	// Returns the serialization constant; as a static method it is not treated as a bean property
	// of instances.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	
	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getMaxOpenInst() {
		return maxOpenInst;
	}

	public void setMaxOpenInst(String maxOpenInst) {
		this.maxOpenInst = maxOpenInst;
	}

	public String getMaxOrderVolumeSin() {
		return maxOrderVolumeSin;
	}

	public void setMaxOrderVolumeSin(String maxOrderVolumeSin) {
		this.maxOrderVolumeSin = maxOrderVolumeSin;
	}

	public BigDecimal getMaxOrderValueSin() {
		return maxOrderValueSin;
	}

	public void setMaxOrderValueSin(BigDecimal maxOrderValueSin) {
		this.maxOrderValueSin = maxOrderValueSin;
	}

	public String getMaxOrderVolumePro() {
		return maxOrderVolumePro;
	}

	public void setMaxOrderVolumePro(String maxOrderVolumePro) {
		this.maxOrderVolumePro = maxOrderVolumePro;
	}

	public String getMaxOrderVolumeProNoKill() {
		return maxOrderVolumeProNoKill;
	}

	public void setMaxOrderVolumeProNoKill(String maxOrderVolumeProNoKill) {
		this.maxOrderVolumeProNoKill = maxOrderVolumeProNoKill;
	}

	public BigDecimal getMaxTraderValuePro() {
		return maxTraderValuePro;
	}

	public void setMaxTraderValuePro(BigDecimal maxTraderValuePro) {
		this.maxTraderValuePro = maxTraderValuePro;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getMaxBuyPositionInst() {
		return maxBuyPositionInst;
	}

	public void setMaxBuyPositionInst(String maxBuyPositionInst) {
		this.maxBuyPositionInst = maxBuyPositionInst;
	}

	public String getMaxSellPositionInst() {
		return maxSellPositionInst;
	}

	public void setMaxSellPositionInst(String maxSellPositionInst) {
		this.maxSellPositionInst = maxSellPositionInst;
	}

}
