/*
 * Maps t_futures_trade: one imported futures trade with its date, trader, exchange, product,
 * instrument, direction, offset flag, price and volume, plus the operator who recorded it and
 * when. Only tradeDate is required. productName and exchName are transient and never stored. The
 * two convenience constructors build partial trades, which is why the no-argument constructor JPA
 * needs is declared explicitly.
 */
package com.obverex.orgClear.entity.tradeparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 期货成交（导入）
 */
@Entity
@Table(name = "t_futures_trade")
public class FuturesTrade implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * The only required column: null, empty or blank dates fail validation, and at most eight
	 * characters fit.
	 */
	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradeDate; // 成交日期

	/**
	 * Optional and up to 50 characters, wider than the 20-character investor columns in the sync
	 * entities.
	 */
	@Column(name = "trader_id", length = 50)
	@Length(min = 0, max = 50)
	private String traderID; // 交易员

	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所

	@Column(name = "product_id", length = 30)
	@Length(min = 0, max = 30)
	private String productID; // 品种

	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约

	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 买卖方向

	@Column(name = "offset_flag", length = 1)
	@Length(min = 0, max = 1)
	private String offsetFlag; // 开平标志

	@Column(name = "price")
	private Double price; // 成交价格

	@Column(name = "volume")
	private Double volume; // 成交数量

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	@Transient
	private String productName; // 品种名称

	@Transient
	private String exchName; // 交易所名称

	/**
	 * JPA needs this because declaring the other constructors removes the implicit one.
	 */
	public FuturesTrade() {
	}

	/**
	 * Sets the date, product, exchange, direction and volume plus both transient names.
	 * Instrument, trader, offset flag, price and the operator fields stay null.
	 */
	public FuturesTrade(String tradeDate, String productID, String productName, String exchID, String exchName,
			String direction, Double volume) {
		this.tradeDate = tradeDate;
		this.productID = productID;
		this.productName = productName;
		this.exchID = exchID;
		this.exchName = exchName;
		this.direction = direction;
		this.volume = volume;
	}

	/**
	 * Same as the seven-argument constructor but without the names, so productName and exchName
	 * also stay null.
	 */
	public FuturesTrade(String tradeDate, String productID, String exchID, String direction, Double volume) {
		this.tradeDate = tradeDate;
		this.productID = productID;
		this.exchID = exchID;
		this.direction = direction;
		this.volume = volume;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getVolume() {
		return volume;
	}

	public void setVolume(Double volume) {
		this.volume = volume;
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getExchName() {
		return exchName;
	}

	public void setExchName(String exchName) {
		this.exchName = exchName;
	}
}
