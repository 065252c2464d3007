/*
 * Maps one row of table t_oper_sgedeferrate: a deferral fee rate for one trade date, exchange,
 * instrument and direction. It is a plain JPA entity with no logic beyond getters and setters.
 * Each column carries a bean-validation limit that matches its column size.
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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 黄金交易所递延费率
 */
@Entity
@Table(name = "t_oper_sgedeferrate")
public class OperSGEDeferRate implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert (IDENTITY), so id stays null on a new instance until
	 * it is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "tradedate", length = 8)
	@Length(min = 0, max = 8)
	private String tradeDate;
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction;
	@Column(name = "deferrate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal deferRate;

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

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public BigDecimal getDeferRate() {
		return deferRate;
	}

	public void setDeferRate(BigDecimal deferRate) {
		this.deferRate = deferRate;
	}

}
