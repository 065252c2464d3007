/*
 * Maps each row of t_risk_investor_order_control to an entity holding one upper limit for a client
 * on an exchange. It also carries a transient abbreviated client name that JPA never stores, so
 * that name is null after loading until set.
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
@Table(name = "t_risk_investor_order_control")
public class RiskInvestorOrderControl implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns id on insert, leaving it null on unsaved objects.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	@Column(name = "exch_id", length = 50)
	@Length(min = 0, max = 50)
	private String exchID;
	@Column(name = "upper_limit", length = 50)
	@Length(min = 0, max = 50)
	private String upperLimit;
	@Transient
	private String instClientAbbrName;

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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}
	
}
