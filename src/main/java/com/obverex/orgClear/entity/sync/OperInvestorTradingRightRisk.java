/*
 * Holds one row of t_oper_investortradingrightrisk. For each broker, investor, exchange and
 * instrument it stores four single-digit values for buy-open, buy-close, sell-open and sell-close,
 * plus a product class. JPA maps the persisted fields by their @Column names, and Bean Validation
 * checks the annotated limits whenever the entity is validated. Two display-only names travel with
 * the object but are never stored. The two field-filling constructors differ only in whether
 * productClass is set; the one without it leaves productClass null.
 */
package com.obverex.orgClear.entity.sync;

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
 * 投资者交易权限风险参数
 */
@Entity
@Table(name = "t_oper_investortradingrightrisk")
public class OperInvestorTradingRightRisk implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this value on insert (IDENTITY), so it is null on a new object until
	 * the object is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;// 主键

	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;//期货公司

	/**
	 * The field is named traderID but maps to the investorid column, so JPQL queries refer to
	 * traderID while native SQL uses investorid.
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;//客户号
	
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;//交易所
	
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;//合约代码

	/**
	 * Digits(integer = 1, fraction = 0) admits only one-digit whole numbers: 0 or 1 pass, while 10
	 * or 0.5 fail. Null passes because no NotNull is set. The same rule holds for the next three
	 * flags and for productClass.
	 */
	@Column(name = "buyopen", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal buyOpen;// 买开仓
	
	@Column(name = "buyclose", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal buyClose;// 买平仓
	
	@Column(name = "sellopen", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal sellOpen;// 卖开仓
	
	@Column(name = "sellclose", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal sellClose;// 卖平仓
	
	@Column(name = "productclass", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal productClass;// 产品类型
	
	/**
	 * This field and instrumentName are transient, so they are never read from or written to the
	 * table. They stay null after loading unless a caller fills them.
	 */
	@Transient
	private String brokerName;//期货公司名
	@Transient
	private String instrumentName;//合约名
	
	
	public OperInvestorTradingRightRisk() {
	}

	/**
	 * The argument order differs from the field order: brokerID comes last, after the four flags,
	 * so positional callers must follow that order. The database assigns id, and productClass
	 * stays null.
	 */
	public OperInvestorTradingRightRisk(String traderID, String exchID,
			String instrumentID, BigDecimal buyOpen, BigDecimal buyClose,
			BigDecimal sellOpen, BigDecimal sellClose, String brokerID) {
		
		super();
		this.traderID = traderID;//交易号
		this.exchID = exchID;//交易所
		this.instrumentID = instrumentID;//合约代码
		this.buyOpen = buyOpen;
		this.buyClose = buyClose;
		this.sellOpen = sellOpen;
		this.sellClose = sellClose;
		this.brokerID = brokerID;//期货公司
	}
	
	/**
	 * Works like the eight-argument constructor but also takes productClass as the ninth argument.
	 */
	public OperInvestorTradingRightRisk(String traderID, String exchID,
			String instrumentID, BigDecimal buyOpen, BigDecimal buyClose,
			BigDecimal sellOpen, BigDecimal sellClose, String brokerID,BigDecimal productClass) {
		
		super();
		this.traderID = traderID;//交易号
		this.exchID = exchID;//交易所
		this.instrumentID = instrumentID;//合约代码
		this.buyOpen = buyOpen;
		this.buyClose = buyClose;
		this.sellOpen = sellOpen;
		this.sellClose = sellClose;
		this.brokerID = brokerID;//期货公司
		this.productClass = productClass;
	}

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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public BigDecimal getBuyOpen() {
		return buyOpen;
	}

	public void setBuyOpen(BigDecimal buyOpen) {
		this.buyOpen = buyOpen;
	}

	public BigDecimal getBuyClose() {
		return buyClose;
	}

	public void setBuyClose(BigDecimal buyClose) {
		this.buyClose = buyClose;
	}

	public BigDecimal getSellOpen() {
		return sellOpen;
	}

	public void setSellOpen(BigDecimal sellOpen) {
		this.sellOpen = sellOpen;
	}

	public BigDecimal getSellClose() {
		return sellClose;
	}

	public void setSellClose(BigDecimal sellClose) {
		this.sellClose = sellClose;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public BigDecimal getProductClass() {
		return productClass;
	}

	public void setProductClass(BigDecimal productClass) {
		this.productClass = productClass;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}
}
