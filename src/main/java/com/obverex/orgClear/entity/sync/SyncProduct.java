/*
 * Maps one row of t_sync_product: an exchange code and a product code, both required, with an
 * optional name, a trade currency of up to three characters and an exchange rate.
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
 * 同步到交易的品种
 */
@Entity
@Table(name = "t_sync_product")
public class SyncProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	@Column(name = "productid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;
	@Column(name = "productname", length = 100)
	@Length(min = 0, max = 100)
	private String productName;
	@Column(name = "tradecurrency", length = 3)
	@Length(min = 0, max = 3)
	private String tradeCurrency;
	@Column(name = "exchangerate", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private double exchangeRate;

	/**
	 * JPA needs this because the five-argument constructor removes the implicit one.
	 */
	public SyncProduct() {
	}

	/**
	 * Sets every persistent field except id, which stays null until the insert assigns it.
	 */
	public SyncProduct(String exchID, String productID, String productName, String tradeCurrency, double exchangeRate) {
		this.exchID = exchID;
		this.productID = productID;
		this.productName = productName;
		this.tradeCurrency = tradeCurrency;
		this.exchangeRate = exchangeRate;
	}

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

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTradeCurrency() {
		return tradeCurrency;
	}

	public void setTradeCurrency(String tradeCurrency) {
		this.tradeCurrency = tradeCurrency;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

}
