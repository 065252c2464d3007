/*
 * Maps one row of t_sync_investortradingright: a broker and investor pair, both required, with an
 * exchange, instrument, trading right and product class that may each be null. The validation
 * limits match the column widths, so an overlong or blank required value fails Bean Validation.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 同步到交易的客户交易权限
 */
@Entity
@Table(name = "t_sync_investortradingright")
public class SyncInvestorTradingRight implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns this on insert, so it stays null on a new object,
	 * including one built by the six-argument constructor.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;
	/**
	 * The field is traderID but the column is investorid, so JPQL uses traderID while native SQL
	 * must use investorid.
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	@Column(name = "tradingright", length = 1)
	@Length(min = 0, max = 1)
	private String tradingRight;
	@Column(name = "productclass", length = 1)
	@Length(min = 0, max = 1)
	private String productClass;

	/**
	 * JPA needs this because declaring the six-argument constructor removes Java's implicit
	 * no-argument one.
	 */
	public SyncInvestorTradingRight() {
	}

	/**
	 * Sets every persistent field except id and checks nothing, so a blank brokerID only fails
	 * once Bean Validation runs on the entity.
	 */
	public SyncInvestorTradingRight(String brokerID, String traderID, String exchID, String instrumentID,
			String tradingRight, String productClass) {
		this.brokerID = brokerID;
		this.traderID = traderID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.tradingRight = tradingRight;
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

	public String getTradingRight() {
		return tradingRight;
	}

	public void setTradingRight(String tradingRight) {
		this.tradingRight = tradingRight;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

}
