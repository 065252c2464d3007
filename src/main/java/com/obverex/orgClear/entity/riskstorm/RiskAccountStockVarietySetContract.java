/*
 * Maps a row of t_risk_account_stock_set_contract, the securities counterpart of the futures
 * contract entity with the same fields and limits. It holds a contract code of up to 30
 * characters, a parent link in pID, an exchange and a one-character product class.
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

/**
 * 证券品种组合约
 * 
 * @Table: t_risk_account_stock_set_contract
 */
@Entity
@Table(name = "t_risk_account_stock_set_contract", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskAccountStockVarietySetContract implements Serializable {

	private static final long serialVersionUID = 1L;
	// Field access applies because @Id annotates a field, and IDENTITY means id stays null until
	// the row is inserted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "contract", length = 30)
	@Length(min = 0, max = 30)
	private String contract;

	// pID is text, not a Long, so it is stored and matched as a string of up to 20 characters.
	@Column(name = "p_id", length = 20)
	@Length(min = 0, max = 20)
	private String pID;


	@Column(name = "exchange_id", length = 20)
	@Length(min = 0, max = 20)
	private String exchangeID;
	

	// Holds at most one character; null and the empty string also pass validation.
	@Column(name= "productclass", length = 1)
	@Length(min = 0, max = 1)
	private String productClass;

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public void setContract(String contract) {
		this.contract = contract;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * <p>
	 * Discription:[getter方法 : 父ID]
	 * </p>
	 * 
	 * @return String pID
	 */
	public String getpID() {
		return pID;
	}

	/**
	 * <p>
	 * Discription:[setter方法 : 父ID]
	 * </p>
	 * 
	 * @param pID
	 */
	public void setpID(String pID) {
		this.pID = pID;
	}


	public String getContract() {
		return contract;
	}


	// Writes contract just as setContract does; to JavaBeans introspection it is a distinct,
	// write-only contracts property.
	public void setContracts(String contract) {
		this.contract = contract;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}
	
	
}
