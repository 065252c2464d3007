/*
 * Maps rows of t_future_varieties_restriction_contracts, each holding a pID, a contract code, a
 * one-character product class and an exchange ID, all optional strings. Only the implicit
 * no-argument constructor exists, which JPA uses to build instances, and the database assigns the
 * id on insert.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_future_varieties_restriction_contracts", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class FutureVarietiesRestrictionContracts implements
		Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "p_id", length = 20)
	@Length(min = 0, max = 20)
	private String pID;// 品种

	@Column(name = "contracts", length = 30)
	@Length(min = 0, max = 30)
	private String contracts;// 合约号

	@Column(name = "productclass", length = 1)
	@Length(min = 0, max = 1)
	private String productClass;// 产品类别

	@Column(name = "exchange_id", length = 20)
	@Length(min = 0, max = 20)
	private String exchangeID;// 交易所

	// Property accessors
	public Long getId() {
		return this.id;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	// Static, so JavaBeans introspection does not treat it as a property; it just returns the
	// fixed serialization version 1.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// The lowercase p after get makes JavaBeans introspection map this getter to the property pID,
	// matching the field name.
	public String getpID() {
		return pID;
	}

	public void setpID(String pID) {
		this.pID = pID;
	}

	public String getContracts() {
		return contracts;
	}

	public void setContracts(String contracts) {
		this.contracts = contracts;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

}
