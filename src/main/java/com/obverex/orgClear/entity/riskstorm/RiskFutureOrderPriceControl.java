/*
 * Maps one row of t_risk_future_order_prive_control, a priceDegree value keyed by optional broker,
 * investor, exchange and product ids. brokerName, investorName and productName are @Transient.
 * They are carried in memory only, filled by the constructor or setters, and never read from or
 * written to the table.
 */
package com.obverex.orgClear.entity.riskstorm;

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

import org.hibernate.validator.constraints.Length;

/**
 * Only id is unique, so the table allows several rows with the same broker, investor, exchange and
 * product.
 */
@Entity
@Table(name = "t_risk_future_order_prive_control", uniqueConstraints = @UniqueConstraint(columnNames = { "id" }))
public class RiskFutureOrderPriceControl implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// The four id strings are optional and limited to 50 characters; null or empty values pass
	// validation.
	@Column(name = "broker_id", length = 50)
	@Length(min = 0, max = 50)
	private String brokerID;

	@Column(name = "investor_id", length = 50)
	@Length(min = 0, max = 50)
	private String investorID;
	
	@Column(name = "exch_id", length = 50)
	@Length(min = 0, max = 50)
	private String exchID;

	@Column(name = "product_id", length = 50)
	@Length(min = 0, max = 50)
	private String productID;

	// Precision 20 with scale 2 leaves 18 digits before the point; 12.5 fits, while 1.234 has one
	// decimal too many for @Digits.
	@Column(name = "price_degree", precision = 20, scale = 2)
	@Digits(integer = 18, fraction = 2)
	private BigDecimal priceDegree;
	
	// Names are not persisted, so an instance loaded from the database has them null until they
	// are set.
	@Transient
	private String brokerName;
	
	@Transient
	private String investorName;
	
	@Transient
	private String productName;

	// No-argument constructor that JPA needs for loading rows.
	public RiskFutureOrderPriceControl() {

	}

	// Takes exchID last, although the field sits after investorID, so callers passing arguments by
	// position must follow this parameter order rather than the field order. Most of the nine
	// parameters are Strings, so a swap compiles silently.
	public RiskFutureOrderPriceControl(Long id, String brokerID, String investorID, String productID, BigDecimal priceDegree,
			String brokerName, String investorName, String productName, String exchID) {
		super();
		this.id = id;
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.productID = productID;
		this.priceDegree = priceDegree;
		this.brokerName = brokerName;
		this.investorName = investorName;
		this.productName = productName;
		this.exchID = exchID;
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

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public BigDecimal getPriceDegree() {
		return priceDegree;
	}

	public void setPriceDegree(BigDecimal priceDegree) {
		this.priceDegree = priceDegree;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getInvestorName() {
		return investorName;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
