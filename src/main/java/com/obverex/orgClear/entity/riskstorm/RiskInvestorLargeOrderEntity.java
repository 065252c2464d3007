/*
 * Maps each row of t_risk_investor_large_order_control to an entity that pairs a client and inner
 * account with an exchange, product and type, plus two order limits held as text. The class has
 * only getters and setters, so JPA uses the implicit no-argument constructor. JPA reads and writes
 * the fields directly because the mapping annotations sit on fields. The two transient name fields
 * are never stored and stay null on loaded rows until assigned.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_risk_investor_large_order_control")
public class RiskInvestorLargeOrderEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns id on insert, so it is null on new objects until persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID;
	@Column(name = "exch_id", length = 50)
	@Length(min = 0, max = 50)
	private String exchID;
	@Column(name = "product_id", length = 50)
	@Length(min = 0, max = 50)
	private String productID;
	/**
	 * type allows only 10 characters, narrower than the 50 allowed for the other string columns
	 * here.
	 */
	@Column(name = "type", length = 10)
	@Length(min = 0, max = 10)
	private String type;
	@Column(name = "order_limit1", length = 50)
	@Length(min = 0, max = 50)
	private String orderLimit1;
	@Column(name = "order_limit2", length = 50)
	@Length(min = 0, max = 50)
	private String orderLimit2;
	/**
	 * These transient fields are not mapped to columns and are never saved.
	 */
	@Transient
	private String instClientAbbrName;
	@Transient
	private String accountName;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	
	public String getInnerAccountID() {
		return innerAccountID;
	}
	
	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}
	
	public String getExchID() {
		return exchID;
	}
	
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	
	public String getProductID() {
		return productID;
	}
	
	public void setProductID(String productID) {
		this.productID = productID;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getOrderLimit1() {
		return orderLimit1;
	}
	
	public void setOrderLimit1(String orderLimit1) {
		this.orderLimit1 = orderLimit1;
	}
	
	public String getOrderLimit2() {
		return orderLimit2;
	}
	
	public void setOrderLimit2(String orderLimit2) {
		this.orderLimit2 = orderLimit2;
	}
	
	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}
	
	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	

}
