/*
 * Maps a row of t_instrument describing one tradable contract: required identifiers, type and
 * status codes, optional dates and option details, and numeric sizing values. The two constructors
 * fill the core fields in one call. They differ in whether the multiplier arrives as a BigDecimal
 * or a Long and whether currency is set. The key, audit and remaining fields go through setters.
 * Validation limits mirror the column sizes, so values that pass validation also fit their
 * columns. A transient tick string travels with the object but is never stored.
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
 * 合约信息表
 */
@Entity
@Table(name = "t_instrument", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "exch_id", "product_id", "instrument_id", "product_type" }) })
public class Instrument implements Serializable {
	private static final long serialVersionUID = 1L;

	// Primitive long, so it reads 0 on a new instance until the identity column assigns a value at
	// insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;// ID
	// One of the four columns of the unique key, with product ID, instrument ID and product type.
	// The same instrument code can therefore appear once for each combination of exchange, product
	// and product type.
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;// 交易所代码
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;// 品种代码
	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;// 合约代码
	// Optional text like this accepts null or an empty string, since Length allows zero and no
	// NotNull is present; the upper bound matches the column length.
	@Column(name = "instrument_name", length = 100)
	@Length(min = 0, max = 100)
	private String instrumentName;// 合约名称
	// This and the other date fields are plain strings of at most eight characters. Nothing in
	// this class parses or compares them, so no ordering among open, end trade and delivery dates
	// is checked here.
	@Column(name = "deliv_date", length = 8)
	@Length(min = 0, max = 8)
	private String delivDate;// 交割日期
	// NotBlank with Length 1 to 1 means exactly one character that is not whitespace.
	@Column(name = "product_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String productType;// 品种类型
	@Column(name = "open_date", length = 8)
	@Length(min = 0, max = 8)
	private String openDate;// 开始交易日期
	@Column(name = "end_trade_date", length = 8)
	@Length(min = 0, max = 8)
	private String endTradeDate;// 结束交易日期
	@Column(name = "start_deliv_date", length = 8)
	@Length(min = 0, max = 8)
	private String startDelivDate;// 开始交割日期
	@Column(name = "option_series_id", length = 30)
	@Length(min = 0, max = 30)
	private String optionSeriesID;// 期权系列代码
	@Column(name = "option_type", length = 1)
	@Length(min = 0, max = 1)
	private String optionType;// 期权类型
	// Precision 22 with scale 8 leaves 14 integer digits, matching Digits(14, 8). For example,
	// 1234.5 passes, while 0.123456789 fails with nine fractional digits.
	@Column(name = "strike_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikePrice;// 行权价格
	// Boxed but required; zero fraction digits and 13 integer digits cap it at 9999999999999.
	@Column(name = "volume_multiple", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private Long volumeMultiple;// 合约乘数
	// Optional, with the same 13-digit whole-number cap as the multiplier; null passes validation.
	@Column(name = "qty_unit")
	@Digits(integer = 13, fraction = 0)
	private Long qtyUnit;// 数量单位
	@Column(name = "position_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String positionType;// 持仓类型
	@Column(name = "deliv_mode", length = 1)
	@Length(min = 0, max = 1)
	private String delivMode;// 交割方式
	// Required and zero or greater by Min(0), with the same 14 integer and 8 fractional digit
	// limits as the strike price, so 0.00000001 is the smallest positive value that validates.
	@Column(name = "tick", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	@Min(0)
	private BigDecimal tick;// 最小变动单位
	// Holds a whole number of up to 13 digits that must not be negative, not a date string; null
	// is allowed.
	@Column(name = "deliv_remind_date", precision = 13)
	@Digits(integer = 13, fraction = 0)
	@Min(0)
	private Long delivRemindDate;// 交割通知天数
	@Column(name = "instrument_status", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String instrumentStatus;// 合约状态
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;// 操作人员编号
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;// 业务日期
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;// 操作时间
	@Column(name = "product_name", length = 100)
	@Length(min = 0, max = 100)
	private String productName;// 品种名称
	// Kept as text of up to 20 characters, so no numeric check applies to it in this class.
	@Column(name = "short_poslimit", length = 20)
	@Length(min = 0, max = 20)
	private String shortPoslimit;// 机构持仓限制（手数）
	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency;// 币种
	// Transient, so JPA neither stores nor loads it. It is null on every entity read from the
	// database and holds only what a caller sets.
	@Transient
	private String tickStr;

	// Converts the BigDecimal multiplier with longValue, which drops any fractional part (2.7
	// becomes 2) and throws NullPointerException if the argument is null. Currency, option series,
	// quantity unit, delivery mode, remind days and the audit and name fields stay null, and id
	// stays 0.
	public Instrument(String exchID, String productID, String instrumentID, String instrumentName, String delivDate,
			String productType, String openDate, String endTradeDate, String startDelivDate, String optionType,
			BigDecimal strikePrice, BigDecimal volumeMultiple, String positionType, BigDecimal tick,
			String instrumentStatus, String operatorID) {
		super();
		this.exchID = exchID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.instrumentName = instrumentName;
		this.delivDate = delivDate;
		this.productType = productType;
		this.openDate = openDate;
		this.endTradeDate = endTradeDate;
		this.startDelivDate = startDelivDate;
		this.optionType = optionType;
		this.strikePrice = strikePrice;
		this.volumeMultiple = volumeMultiple.longValue();
		this.positionType = positionType;
		this.tick = tick;
		this.instrumentStatus = instrumentStatus;
		this.operatorID = operatorID;
	}

	// Matches the other constructor but stores the Long multiplier directly, so a null passes
	// through to validation rather than failing here, and it also sets currency.
	public Instrument(String exchID, String productID, String instrumentID, String instrumentName, String delivDate,
			String productType, String openDate, String endTradeDate, String startDelivDate, String optionType,
			BigDecimal strikePrice, Long volumeMultiple, String positionType, BigDecimal tick, String instrumentStatus,
			String operatorID, String currency) {
		super();
		this.exchID = exchID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.instrumentName = instrumentName;
		this.delivDate = delivDate;
		this.productType = productType;
		this.openDate = openDate;
		this.endTradeDate = endTradeDate;
		this.startDelivDate = startDelivDate;
		this.optionType = optionType;
		this.strikePrice = strikePrice;
		this.volumeMultiple = volumeMultiple;
		this.positionType = positionType;
		this.tick = tick;
		this.instrumentStatus = instrumentStatus;
		this.operatorID = operatorID;
		this.currency = currency;
	}

	// Used by JPA to create instances when reading rows; every field starts null except id, which
	// is 0.
	public Instrument() {

	}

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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public String getDelivDate() {
		return delivDate;
	}

	public void setDelivDate(String delivDate) {
		this.delivDate = delivDate;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getOpenDate() {
		return openDate;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public String getEndTradeDate() {
		return endTradeDate;
	}

	public void setEndTradeDate(String endTradeDate) {
		this.endTradeDate = endTradeDate;
	}

	public String getStartDelivDate() {
		return startDelivDate;
	}

	public void setStartDelivDate(String startDelivDate) {
		this.startDelivDate = startDelivDate;
	}

	public String getOptionSeriesID() {
		return optionSeriesID;
	}

	public void setOptionSeriesID(String optionSeriesID) {
		this.optionSeriesID = optionSeriesID;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public BigDecimal getStrikePrice() {
		return strikePrice;
	}

	public void setStrikePrice(BigDecimal strikePrice) {
		this.strikePrice = strikePrice;
	}

	public Long getVolumeMultiple() {
		return volumeMultiple;
	}

	// Accepts null, which the NotNull constraint then rejects when the entity is validated.
	public void setVolumeMultiple(Long volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public Long getQtyUnit() {
		return qtyUnit;
	}

	public void setQtyUnit(Long qtyUnit) {
		this.qtyUnit = qtyUnit;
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

	public BigDecimal getTick() {
		return tick;
	}

	// A negative value is accepted here and only rejected by the Min(0) constraint during
	// validation.
	public void setTick(BigDecimal tick) {
		this.tick = tick;
	}

	public Long getDelivRemindDate() {
		return delivRemindDate;
	}

	public void setDelivRemindDate(Long delivRemindDate) {
		this.delivRemindDate = delivRemindDate;
	}

	public String getInstrumentStatus() {
		return instrumentStatus;
	}

	public void setInstrumentStatus(String instrumentStatus) {
		this.instrumentStatus = instrumentStatus;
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

	// Not derived from tick; it returns only what setTickStr last stored.
	public String getTickStr() {
		return tickStr;
	}

	public void setTickStr(String tickStr) {
		this.tickStr = tickStr;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getShortPoslimit() {
		return shortPoslimit;
	}

	public void setShortPoslimit(String shortPoslimit) {
		this.shortPoslimit = shortPoslimit;
	}

}
