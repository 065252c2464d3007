/*
 * Maps one row of t_s_investorpositiondetail, one position lot for a trader: broker, exchange,
 * instrument, direction, hedge flag, open date, volume and open price. Broker and exchange are the
 * only columns required by both the schema and validation. Three transient fields (broker name,
 * fund product id and fund name) travel with the object but are never written to the table. The
 * eleven-argument constructor fills those transient fields together with the persistent ones.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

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
 * 持仓明细
 */
@Entity
@Table(name = "t_s_investorpositiondetail")
public class SInvestorPositionDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation; id is null on any instance built by either constructor until it is
	 * saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	/**
	 * Field traderID maps to column investorid, so JPQL uses traderID while native SQL uses
	 * investorid.
	 */
	@Column(name = "investorid", length = 20)
	@Length(min = 0, max = 20)
	private String traderID;
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction;
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;
	/**
	 * Open date is text of up to 8 characters and is not checked for any date format.
	 */
	@Column(name = "opendate", length = 8)
	@Length(min = 0, max = 8)
	private String openDate;
	@Column(name = "volume", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double volume;
	/**
	 * Open price allows 8 decimal places, against 6 for volume.
	 */
	@Column(name = "openprice", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double openPrice;
	@Transient
	private String brokerName;
	@Transient
	private String fundProductID;
	@Transient
	private String fundName;

	public SInvestorPositionDetail() {
	}

	/**
	 * Sets every field except id and openPrice, so openPrice stays 0.0 until setOpenPrice is
	 * called.
	 */
	public SInvestorPositionDetail(String brokerageFirmID, String exchID, String traderID, String instrumentID,
			String direction, String hedgeFlag, String openDate, double volume, String brokerName,
			String fundProductID, String fundName) {
		this.brokerageFirmID = brokerageFirmID;
		this.exchID = exchID;
		this.traderID = traderID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.openDate = openDate;
		this.volume = volume;
		this.brokerName = brokerName;
		this.fundProductID = fundProductID;
		this.fundName = fundName;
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

	public String getOpenDate() {
		return openDate;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

}
