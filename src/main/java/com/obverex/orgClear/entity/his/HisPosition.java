package com.obverex.orgClear.entity.his;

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
 * 持仓历史表对应的实体.
 *
 */
@Entity
@Table(name = "t_his_position")
public class HisPosition implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	// =Mutable Attributes
	/** 主键（自增策略） */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/** 清算日期（YYYYMMDD）*/
	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String settleDate;

	/** 经纪公司代码*/
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	/** 交易所代码*/
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	/** 投资者代码*/
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String traderID;

	/** 合约代码*/
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/** 买卖方向*/
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;

	/** 投机套保标志*/
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;

	/** 保证金占用*/
	@Column(name = "usedmargin", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private double usedMargin;

	/** 总持仓*/
	@Column(name = "position", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double position;

	/**
	 * This column declares no length, so the JPA default of 255 characters applies, and no
	 * validation constraint checks it. Nothing in this class derives it from position; both are
	 * set independently.
	 */
	@Column(name = "encrypt_position")
	private String encryptPosition;

	/** 持仓成本*/
	@Column(name = "positioncost", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double positionCost;

	/** 昨持仓*/
	@Column(name = "ydposition", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double ydPosition;

	/** 昨持仓成本*/
	@Column(name = "ydpositioncost", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double ydPositionCost;

	/** 冻结的保证金*/
	@Column(name = "frozenmargin", precision = 21, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private double frozenMargin;

	/** 冻结的仓位*/
	@Column(name = "frozenposition", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double frozenPosition;

	/** 冻结的平仓*/
	@Column(name = "frozenclosing", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double frozenClosing;

	/** 持仓盈亏*/
	@Column(name = "positionprofit", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private double positionProfit;

	/** 冻结权利金*/
	@Column(name = "frozenpremium", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private double frozenPremium;

	/** 上次成交的交易记录编号*/
	@Column(name = "lasttradeid", length = 70)
	@Length(min = 0, max = 70)
	private String lastTradeID;

	/** 上次报单本地编号*/
	@Column(name = "lastorderlocalid", length = 32)
	@Length(min = 0, max = 32)
	private String lastOrderLocalID;

	/** 总平仓量*/
	@Column(name = "positionclose", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double positionClose;

	/** 总昨平仓量*/
	@Column(name = "ydpositionclose", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double ydPositionClose;

	/** 昨仓冻结的平仓*/
	@Column(name = "ydFrozenclosing", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double ydFrozenClosing;

	/** 总开仓量*/
	@Column(name = "openvolume", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double openVolume;

	/** 总平仓量*/
	@Column(name = "closevolume", precision = 21, scale = 8)
	@Digits(integer = 13, fraction = 8)
	private double closeVolume;

	/** 平仓盈亏*/
	@Column(name = "closeprofit", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private double closeProfit;

	/** 投资者帐号*/
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID;

	/** 参与者代码*/
	@Column(name = "participantid", length = 20)
	@Length(min = 0, max = 20)
	private String participantID;

	/** 交易编码*/
	@Column(name = "clientid", length = 20)
	@Length(min = 0, max = 20)
	private String clientID;

	/** 最后一次撮合价格*/
	@Column(name = "lastprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double lastPrice;

	/** 产品ID*/
	@Column(name = "productid", length = 30)
	@Length(min = 0, max = 30)
	private String productID;

	/** 今日持仓*/
	@Column(name = "todayposition", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal todayPosition;

	/** 今日冻结的平仓*/
	@Column(name = "todayfrozenclosing", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal todayFrozenClosing;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows. On a fresh
	 * instance every double field is 0.0 and every String and BigDecimal field is null.
	 */
	public HisPosition() {
		super();
	}

	/**
	 * Sets every column except id, which stays null so the IDENTITY strategy can assign it on
	 * insert. lastPrice is taken as BigDecimal here, although its getter and setter use double.
	 * Many arguments share a type, so a swap in argument order still compiles and silently moves
	 * values between columns.
	 */
	public HisPosition(String settleDate, String brokerageFirmID, String exchID, String traderID,
			String instrumentID, String direction, String hedgeFlag, double usedMargin, double position,
			String encryptPosition, double positionCost, double ydPosition, double ydPositionCost,
			double frozenMargin, double frozenPosition, double frozenClosing, double positionProfit,
			double frozenPremium, String lastTradeID, String lastOrderLocalID, double positionClose,
			double ydPositionClose, double ydFrozenClosing, double openVolume, double closeVolume, double closeProfit,
			String accountID, String participantID, String clientID, BigDecimal lastPrice, String productID,
			BigDecimal todayPosition, BigDecimal todayFrozenClosing) {
		this.settleDate = settleDate;
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.traderID = traderID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.usedMargin = usedMargin;
		this.position = position;
		this.encryptPosition = encryptPosition;
		this.positionCost = positionCost;
		this.ydPosition = ydPosition;
		this.ydPositionCost = ydPositionCost;
		this.frozenMargin = frozenMargin;
		this.frozenPosition = frozenPosition;
		this.frozenClosing = frozenClosing;
		this.positionProfit = positionProfit;
		this.frozenPremium = frozenPremium;
		this.lastTradeID = lastTradeID;
		this.lastOrderLocalID = lastOrderLocalID;
		this.positionClose = positionClose;
		this.ydPositionClose = ydPositionClose;
		this.ydFrozenClosing = ydFrozenClosing;
		this.openVolume = openVolume;
		this.closeVolume = closeVolume;
		this.closeProfit = closeProfit;
		this.accountID = accountID;
		this.participantID = participantID;
		this.clientID = clientID;
		// A null lastPrice throws NullPointerException here, so callers must always pass a value.
		// The BigDecimal is narrowed to the double field, so digits beyond what a double holds are
		// rounded to the nearest double.
		this.lastPrice = lastPrice.doubleValue();
		this.productID = productID;
		this.todayPosition = todayPosition;
		this.todayFrozenClosing = todayFrozenClosing;
	}

	/**
	 * Gets {@link #id}.
	 *
	 * @return the {@link #id}
	 */
	public Long getId() {
		// Null until the row has been inserted, because the database assigns the IDENTITY value.
		return id;
	}

	/**
	 * Sets {@link #id}.
	 * 
	 * @param id
	 *            the {@link #id}
	 */
	public void setId(Long id) {
		// Normally left unset on new rows; with the IDENTITY strategy the database supplies the
		// key.
		this.id = id;
	}

	/**
	 * Gets {@link #settleDate}.
	 *
	 * @return the {@link #settleDate}
	 */
	public String getSettleDate() {
		// When validated, this must be exactly 8 characters, in the YYYYMMDD form, e.g. "20240131"
		// has length 8.
		return settleDate;
	}

	/**
	 * Sets {@link #settleDate}.
	 * 
	 * @param settleDate
	 *            the {@link #settleDate}
	 */
	public void setSettleDate(String settleDate) {
		// The setter accepts any string; the non-blank, exactly-8-characters rule is enforced only
		// when Bean Validation runs on the entity.
		this.settleDate = settleDate;
	}

	/**
	 * Gets {@link #brokerageFirmID}.
	 *
	 * @return the {@link #brokerageFirmID}
	 */
	public String getBrokerageFirmID() {
		// When validated, this is required, non-blank and 1 to 10 characters long.
		return brokerageFirmID;
	}

	/**
	 * Sets {@link #brokerageFirmID}.
	 * 
	 * @param brokerageFirmID
	 *            the {@link #brokerageFirmID}
	 */
	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	/**
	 * Gets {@link #exchID}.
	 *
	 * @return the {@link #exchID}
	 */
	public String getExchID() {
		// When validated, this is required, non-blank and 1 to 10 characters long.
		return exchID;
	}

	/**
	 * Sets {@link #exchID}.
	 *
	 * @param exchID
	 *            the {@link #exchID}
	 */
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	/**
	 * Gets {@link #traderID}.
	 *
	 * @return the {@link #traderID}
	 */
	public String getTraderID() {
		// Optional: the column is nullable and @Length(min = 0) also allows an empty string, up to
		// 20 characters.
		return traderID;
	}

	/**
	 * Sets {@link #traderID}.
	 * 
	 * @param traderID
	 *            the {@link #traderID}
	 */
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	/**
	 * Gets {@link #instrumentID}.
	 *
	 * @return the {@link #instrumentID}
	 */
	public String getInstrumentID() {
		// When validated, this is required, non-blank and 1 to 30 characters long.
		return instrumentID;
	}

	/**
	 * Sets {@link #instrumentID}.
	 * 
	 * @param instrumentID
	 *            the {@link #instrumentID}
	 */
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	/**
	 * Gets {@link #direction}.
	 *
	 * @return the {@link #direction}
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * Sets {@link #direction}.
	 * 
	 * @param direction
	 *            the {@link #direction}
	 */
	public void setDirection(String direction) {
		// When validated, direction must be exactly one non-blank character.
		this.direction = direction;
	}

	/**
	 * Gets {@link #hedgeFlag}.
	 *
	 * @return the {@link #hedgeFlag}
	 */
	public String getHedgeFlag() {
		return hedgeFlag;
	}

	/**
	 * Sets {@link #hedgeFlag}.
	 *
	 * @param hedgeFlag
	 *            the {@link #hedgeFlag}
	 */
	public void setHedgeFlag(String hedgeFlag) {
		// When validated, hedgeFlag must be exactly one non-blank character.
		this.hedgeFlag = hedgeFlag;
	}

	/**
	 * Gets {@link #usedMargin}.
	 *
	 * @return the {@link #usedMargin}
	 */
	public double getUsedMargin() {
		// Primitive double, so it can never hold null and a new entity stores 0.0. Column
		// precision 24 with scale 8 leaves 24 - 8 = 16 integer digits, matching @Digits(integer =
		// 16).
		return usedMargin;
	}

	/**
	 * Sets {@link #usedMargin}.
	 *
	 * @param usedMargin the {@link #usedMargin}
	 */
	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	/**
	 * Gets {@link #position}.
	 *
	 * @return the {@link #position}
	 */
	public double getPosition() {
		// Column precision 21 with scale 8 leaves 21 - 8 = 13 integer digits, so the largest value
		// the column holds is 9999999999999.99999999.
		return position;
	}

	/**
	 * Sets {@link #position}.
	 *
	 * @param position the {@link #position}
	 */
	public void setPosition(double position) {
		this.position = position;
	}

	/**
	 * Gets {@link #encryptPosition}.
	 *
	 * @return the {@link #encryptPosition}
	 */
	public String getEncryptPosition() {
		return encryptPosition;
	}

	/**
	 * Sets {@link #encryptPosition}.
	 *
	 * @param encryptPosition
	 *            the {@link #encryptPosition}
	 */
	public void setEncryptPosition(String encryptPosition) {
		this.encryptPosition = encryptPosition;
	}

	/**
	 * Gets {@link #positionCost}.
	 *
	 * @return the {@link #positionCost}
	 */
	public double getPositionCost() {
		// Precision 22 with scale 8 leaves 14 integer digits.
		return positionCost;
	}

	/**
	 * Sets {@link #positionCost}.
	 *
	 * @param positionCost the {@link #positionCost}
	 */
	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	/**
	 * Gets {@link #ydPosition}.
	 *
	 * @return the {@link #ydPosition}
	 */
	public double getYdPosition() {
		return ydPosition;
	}

	/**
	 * Sets {@link #ydPosition}.
	 *
	 * @param ydPosition the {@link #ydPosition}
	 */
	public void setYdPosition(double ydPosition) {
		this.ydPosition = ydPosition;
	}

	/**
	 * Gets {@link #ydPositionCost}.
	 *
	 * @return the {@link #ydPositionCost}
	 */
	public double getYdPositionCost() {
		return ydPositionCost;
	}

	/**
	 * Sets {@link #ydPositionCost}.
	 *
	 * @param ydPositionCost the {@link #ydPositionCost}
	 */
	public void setYdPositionCost(double ydPositionCost) {
		this.ydPositionCost = ydPositionCost;
	}

	/**
	 * Gets {@link #frozenMargin}.
	 *
	 * @return the {@link #frozenMargin}
	 */
	public double getFrozenMargin() {
		return frozenMargin;
	}

	/**
	 * Sets {@link #frozenMargin}.
	 *
	 * @param frozenMargin the {@link #frozenMargin}
	 */
	public void setFrozenMargin(double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}

	/**
	 * Gets {@link #frozenPosition}.
	 *
	 * @return the {@link #frozenPosition}
	 */
	public double getFrozenPosition() {
		return frozenPosition;
	}

	/**
	 * Sets {@link #frozenPosition}.
	 *
	 * @param frozenPosition the {@link #frozenPosition}
	 */
	public void setFrozenPosition(double frozenPosition) {
		this.frozenPosition = frozenPosition;
	}

	/**
	 * Gets {@link #frozenClosing}.
	 *
	 * @return the {@link #frozenClosing}
	 */
	public double getFrozenClosing() {
		return frozenClosing;
	}

	/**
	 * Sets {@link #frozenClosing}.
	 *
	 * @param frozenClosing the {@link #frozenClosing}
	 */
	public void setFrozenClosing(double frozenClosing) {
		this.frozenClosing = frozenClosing;
	}

	/**
	 * Gets {@link #positionProfit}.
	 *
	 * @return the {@link #positionProfit}
	 */
	public double getPositionProfit() {
		return positionProfit;
	}

	/**
	 * Sets {@link #positionProfit}.
	 *
	 * @param positionProfit the {@link #positionProfit}
	 */
	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}

	/**
	 * Gets {@link #frozenPremium}.
	 *
	 * @return the {@link #frozenPremium}
	 */
	public double getFrozenPremium() {
		return frozenPremium;
	}

	/**
	 * Sets {@link #frozenPremium}.
	 *
	 * @param frozenPremium the {@link #frozenPremium}
	 */
	public void setFrozenPremium(double frozenPremium) {
		this.frozenPremium = frozenPremium;
	}

	/**
	 * Gets {@link #lastTradeID}.
	 *
	 * @return the {@link #lastTradeID}
	 */
	public String getLastTradeID() {
		// Optional, up to 70 characters; an empty string passes validation.
		return lastTradeID;
	}

	/**
	 * Sets {@link #lastTradeID}.
	 *
	 * @param lastTradeID
	 *            the {@link #lastTradeID}
	 */
	public void setLastTradeID(String lastTradeID) {
		this.lastTradeID = lastTradeID;
	}

	/**
	 * Gets {@link #lastOrderLocalID}.
	 *
	 * @return the {@link #lastOrderLocalID}
	 */
	public String getLastOrderLocalID() {
		// Optional, up to 32 characters; an empty string passes validation.
		return lastOrderLocalID;
	}

	/**
	 * Sets {@link #lastOrderLocalID}.
	 *
	 * @param lastOrderLocalID
	 *            the {@link #lastOrderLocalID}
	 */
	public void setLastOrderLocalID(String lastOrderLocalID) {
		this.lastOrderLocalID = lastOrderLocalID;
	}

	/**
	 * Gets {@link #positionClose}.
	 *
	 * @return the {@link #positionClose}
	 */
	public double getPositionClose() {
		return positionClose;
	}

	/**
	 * Sets {@link #positionClose}.
	 *
	 * @param positionClose the {@link #positionClose}
	 */
	public void setPositionClose(double positionClose) {
		this.positionClose = positionClose;
	}

	/**
	 * Gets {@link #ydPositionClose}.
	 *
	 * @return the {@link #ydPositionClose}
	 */
	public double getYdPositionClose() {
		return ydPositionClose;
	}

	/**
	 * Sets {@link #ydPositionClose}.
	 *
	 * @param ydPositionClose the {@link #ydPositionClose}
	 */
	public void setYdPositionClose(double ydPositionClose) {
		this.ydPositionClose = ydPositionClose;
	}

	/**
	 * Gets {@link #ydFrozenClosing}.
	 *
	 * @return the {@link #ydFrozenClosing}
	 */
	public double getYdFrozenClosing() {
		return ydFrozenClosing;
	}

	/**
	 * Sets {@link #ydFrozenClosing}.
	 *
	 * @param ydFrozenClosing the {@link #ydFrozenClosing}
	 */
	public void setYdFrozenClosing(double ydFrozenClosing) {
		this.ydFrozenClosing = ydFrozenClosing;
	}

	/**
	 * Gets {@link #openVolume}.
	 *
	 * @return the {@link #openVolume}
	 */
	public double getOpenVolume() {
		return openVolume;
	}

	/**
	 * Sets {@link #openVolume}.
	 *
	 * @param openVolume the {@link #openVolume}
	 */
	public void setOpenVolume(double openVolume) {
		this.openVolume = openVolume;
	}

	/**
	 * Gets {@link #closeVolume}.
	 *
	 * @return the {@link #closeVolume}
	 */
	public double getCloseVolume() {
		return closeVolume;
	}

	/**
	 * Sets {@link #closeVolume}.
	 *
	 * @param closeVolume the {@link #closeVolume}
	 */
	public void setCloseVolume(double closeVolume) {
		this.closeVolume = closeVolume;
	}

	/**
	 * Gets {@link #closeProfit}.
	 *
	 * @return the {@link #closeProfit}
	 */
	public double getCloseProfit() {
		return closeProfit;
	}

	/**
	 * Sets {@link #closeProfit}.
	 *
	 * @param closeProfit the {@link #closeProfit}
	 */
	public void setCloseProfit(double closeProfit) {
		this.closeProfit = closeProfit;
	}

	/**
	 * Gets {@link #accountID}.
	 *
	 * @return the {@link #accountID}
	 */
	public String getAccountID() {
		// Optional, up to 20 characters; an empty string passes validation.
		return accountID;
	}

	/**
	 * Sets {@link #accountID}.
	 *
	 * @param accountID the {@link #accountID}
	 */
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	/**
	 * Gets {@link #participantID}.
	 *
	 * @return the {@link #participantID}
	 */
	public String getParticipantID() {
		return participantID;
	}

	/**
	 * Sets {@link #participantID}.
	 *
	 * @param participantID the {@link #participantID}
	 */
	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	/**
	 * Gets {@link #clientID}.
	 *
	 * @return the {@link #clientID}
	 */
	public String getClientID() {
		return clientID;
	}

	/**
	 * Sets {@link #clientID}.
	 *
	 * @param clientID the {@link #clientID}
	 */
	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	/**
	 * Gets {@link #lastPrice}.
	 *
	 * @return the {@link #lastPrice}
	 */
	public double getLastPrice() {
		// Stored as a double although the constructor takes a BigDecimal. Precision 22 with scale
		// 8 leaves 14 integer digits.
		return lastPrice;
	}

	/**
	 * Sets {@link #lastPrice}.
	 *
	 * @param lastPrice the {@link #lastPrice}
	 */
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	/**
	 * Gets {@link #productID}.
	 *
	 * @return the {@link #productID}
	 */
	public String getProductID() {
		// Optional, up to 30 characters; an empty string passes validation.
		return productID;
	}

	/**
	 * Sets {@link #productID}.
	 * 
	 * @param productID
	 *            the {@link #productID}
	 */
	public void setProductID(String productID) {
		this.productID = productID;
	}

	/**
	 * Gets {@link #todayPosition}.
	 *
	 * @return the {@link #todayPosition}
	 */
	public BigDecimal getTodayPosition() {
		// Unlike the double quantities, this is a BigDecimal and is null until set. Precision 19
		// with scale 6 leaves 13 integer digits, e.g. 1234567890123.123456 fits.
		return todayPosition;
	}

	/**
	 * Sets {@link #todayPosition}.
	 *
	 * @param todayPosition
	 *            the {@link #todayPosition}
	 */
	public void setTodayPosition(BigDecimal todayPosition) {
		// Values with more than 6 fractional digits or 13 integer digits fail the @Digits check
		// when validated.
		this.todayPosition = todayPosition;
	}

	/**
	 * Gets {@link #todayFrozenClosing}.
	 *
	 * @return the {@link #todayFrozenClosing}
	 */
	public BigDecimal getTodayFrozenClosing() {
		// BigDecimal and null until set, so callers must check for null before doing arithmetic on
		// it.
		return todayFrozenClosing;
	}

	/**
	 * Sets {@link #todayFrozenClosing}.
	 *
	 * @param todayFrozenClosing
	 *            the {@link #todayFrozenClosing}
	 */
	public void setTodayFrozenClosing(BigDecimal todayFrozenClosing) {
		this.todayFrozenClosing = todayFrozenClosing;
	}

}
