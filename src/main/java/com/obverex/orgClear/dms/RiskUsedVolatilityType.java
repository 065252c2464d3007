/*
 * Maps one row of t_risk_used_volatilitytype. It pairs an exchange and an instrument code with the
 * volatility type used for them, under a database-generated id. All three strings are optional and
 * capped by matching column and @Length limits.
 */
package com.obverex.orgClear.dms;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 合约使用的波动率类型
 */
@Entity
@Table(name = "t_risk_used_volatilitytype")
public class RiskUsedVolatilityType implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "exchid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;
	@Column(name = "volatility_type", length = 2)
	@Length(min = 0, max = 2)
	private String volatilityType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getVolatilityType() {
		return volatilityType;
	}

	public void setVolatilityType(String volatilityType) {
		this.volatilityType = volatilityType;
	}

}
