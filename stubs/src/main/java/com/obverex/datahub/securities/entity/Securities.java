// Stands in for the data hub's com.obverex.datahub.securities.entity.Securities (written from its callers
// InstrumentServiceImpl.insertSzSecurities and the JPQL of InstrumentRepository.updaSzInstrument): the Shenzhen
// securities list table.
package com.obverex.datahub.securities.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_sz_securities")
public class Securities {

	@Id
	@Column(name = "security_id", length = 20)
	private String securityID;

	@Column(name = "symbol", length = 64)
	private String symbol;

	/** Shenzhen security type code, mapped to a product by InstrumentServiceImpl */
	@Column(name = "security_type", length = 8)
	private String securityType;

	/** yyyyMMdd */
	@Column(name = "list_date", length = 8)
	private String listDate;

	/** "Y"/"N" */
	@Column(name = "day_trading", length = 1)
	private String dayTrading;

	@Column(name = "prev_close_px", precision = 20, scale = 4)
	private BigDecimal prevClosePx;

	@Column(name = "currency", length = 8)
	private String currency;

	public String getSecurityID() {
		return securityID;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getSecurityType() {
		return securityType;
	}

	public String getListDate() {
		return listDate;
	}

	public String getDayTrading() {
		return dayTrading;
	}

	public BigDecimal getPrevClosePx() {
		return prevClosePx;
	}

	public String getCurrency() {
		return currency;
	}
}
