/*
 * Maps one row of t_sync_legposition: broker, exchange, investor, instrument and hedge flag,
 * followed by long and short combined and leg positions, leg margins and frozen margins, and
 * actual margin and actual frozen margin. Only the broker and investor identifiers are required.
 * No constructor is declared, so Java's implicit no-argument one serves JPA and every value is
 * filled through the setters.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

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
 * 同步到交易的单腿持仓
 */
@Entity
@Table(name = "t_sync_legposition")
public class SyncLegPosition implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert; null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * The field brokerageFirmID is stored in column brokerid, so JPQL uses the field name and
	 * native SQL the column name.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	/**
	 * The field traderID is stored in column investorid.
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag;
	@Column(name = "longcombposition", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double longCombPosition;
	@Column(name = "longlegposition", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double longLegPosition;
	@Column(name = "longlegmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double longLegMargin;
	@Column(name = "longlegfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double longLegFrozenMargin;
	@Column(name = "shortcombposition", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double shortCombPosition;
	@Column(name = "shortlegposition", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private double shortLegPosition;
	@Column(name = "shortlegmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double shortLegMargin;
	@Column(name = "shortlegfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double shortLegFrozenMargin;
	/**
	 * actualMargin and actualFrozenMargin are stored values in their own right. No method here
	 * derives them from the long or short leg margins, so whatever code fills this row must set
	 * them.
	 */
	@Column(name = "actualmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double actualMargin;
	@Column(name = "actualfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double actualFrozenMargin;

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

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public double getLongCombPosition() {
		return longCombPosition;
	}

	public void setLongCombPosition(double longCombPosition) {
		this.longCombPosition = longCombPosition;
	}

	public double getLongLegPosition() {
		return longLegPosition;
	}

	public void setLongLegPosition(double longLegPosition) {
		this.longLegPosition = longLegPosition;
	}

	public double getLongLegMargin() {
		return longLegMargin;
	}

	public void setLongLegMargin(double longLegMargin) {
		this.longLegMargin = longLegMargin;
	}

	public double getLongLegFrozenMargin() {
		return longLegFrozenMargin;
	}

	public void setLongLegFrozenMargin(double longLegFrozenMargin) {
		this.longLegFrozenMargin = longLegFrozenMargin;
	}

	public double getShortCombPosition() {
		return shortCombPosition;
	}

	public void setShortCombPosition(double shortCombPosition) {
		this.shortCombPosition = shortCombPosition;
	}

	public double getShortLegPosition() {
		return shortLegPosition;
	}

	public void setShortLegPosition(double shortLegPosition) {
		this.shortLegPosition = shortLegPosition;
	}

	public double getShortLegMargin() {
		return shortLegMargin;
	}

	public void setShortLegMargin(double shortLegMargin) {
		this.shortLegMargin = shortLegMargin;
	}

	public double getShortLegFrozenMargin() {
		return shortLegFrozenMargin;
	}

	public void setShortLegFrozenMargin(double shortLegFrozenMargin) {
		this.shortLegFrozenMargin = shortLegFrozenMargin;
	}

	public double getActualMargin() {
		return actualMargin;
	}

	public void setActualMargin(double actualMargin) {
		this.actualMargin = actualMargin;
	}

	public double getActualFrozenMargin() {
		return actualFrozenMargin;
	}

	public void setActualFrozenMargin(double actualFrozenMargin) {
		this.actualFrozenMargin = actualFrozenMargin;
	}

}
