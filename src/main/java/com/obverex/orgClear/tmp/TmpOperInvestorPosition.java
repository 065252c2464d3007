/*
 * Maps one held position to the tmp_oper_investorposition table through JPA, with the id assigned
 * by a database identity column. Bean Validation annotations on each persistent field repeat the
 * column limits, so an out-of-range value can be rejected before it reaches the database.
 * volumeMultiple is marked transient and is carried only in memory. Several field names differ
 * from their columns, so queries against the table must use the column names shown in the
 * annotations.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 持仓临时表
 * 
 */
@Entity
@Table(name = "tmp_oper_investorposition")
public class TmpOperInvestorPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID; // 经纪公司编号
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	/**
	 * Maps to column investorid and may be null or empty, unlike the required broker, exchange,
	 * instrument, direction and hedge fields.
	 */
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String traderID; // 交易员编号
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID; // 合约编号
	/**
	 * Length exactly 1 for both direction and hedgeFlag, so each holds a single-character code.
	 */
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction; // 买卖方向
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag; // 投机套保标记
	@Column(name = "usedmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double usedMargin; // 使用保证金
	/**
	 * Same rule with 13 integer and 6 fraction digits, matching precision 19 and scale 6.
	 */
	@Column(name = "position", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double position; // 持仓数
	/**
	 * 14 integer and 8 fraction digits make up precision 22; lastPrice below has the same limits
	 * but is held as BigDecimal.
	 */
	@Column(name = "positioncost", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double positionCost; // 持仓成本	
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID; // 投资者帐号
	@Column(name = "lastprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal lastPrice; // 合约最新价
	@Column(name = "productid", length = 30)
	@Length(min = 0, max = 30)
	private String productID; // 品种代码
	/**
	 * Not mapped to a column, so it is never stored; an instance loaded from the table has it null
	 * until setVolumeMultiple is called.
	 */
	@Transient
	private BigDecimal volumeMultiple; // 合约乘数
	
	/**
	 * JPA needs this no-argument constructor to create instances for rows it loads.
	 */
	public TmpOperInvestorPosition() {
	}

	/**
	 * Sets every field except id, which stays null until the database assigns an identity value on
	 * insert.
	 */
	public TmpOperInvestorPosition(String brokerageFirmID, String exchID,
			String traderID, String instrumentID, String direction,
			String hedgeFlag, double usedMargin, double position,
			double positionCost, String accountID, BigDecimal lastPrice,
			String productID, BigDecimal volumeMultiple) {
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.traderID = traderID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.usedMargin = usedMargin;
		this.position = position;
		this.positionCost = positionCost;
		this.accountID = accountID;
		this.lastPrice = lastPrice;
		this.productID = productID;
		this.volumeMultiple = volumeMultiple;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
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

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public double getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public BigDecimal getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(BigDecimal volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}
	
}
