/*
 * JPA entity for one product row of t_uni_product: exchange and product codes, an optional name, a
 * tick size, a contract multiple and a currency. Its limits match the UniInstrument columns of the
 * same names, so a product's values also fit its instruments' columns.
 */
package com.obverex.qdinstrulist.entity;

import java.io.Serializable;
import java.math.BigDecimal;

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
 * 合约中心品种
 */
@Entity
@Table(name = "t_uni_product")
public class UniProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert, so id is null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "exchange_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchangeId;
	/**
	 * Required here, though optional on UniInstrument; NotBlank also rejects codes of only
	 * whitespace.
	 */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productId;
	/**
	 * Optional name of up to 100 characters; null passes.
	 */
	@Column(name = "product_name", length = 100)
	@Length(min = 0, max = 100)
	private String productName;
	/**
	 * 14 integer and 8 fractional digits within precision 22: 0.00000001 fits, while a ninth
	 * decimal fails validation.
	 */
	@Column(name = "price_tick", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal priceTick;
	/**
	 * Whole numbers only, up to 19 digits.
	 */
	@Column(name = "volume_multiple", precision = 19, scale = 0)
	@Digits(integer = 19, fraction = 0)
	private BigDecimal volumeMultiple;
	/**
	 * At most three characters; null passes.
	 */
	@Column(name = "currency", length = 3)
	@Length(min = 0, max = 3)
	private String currency;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public BigDecimal getPriceTick() {
		return priceTick;
	}

	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}

	public BigDecimal getVolumeMultiple() {
		return volumeMultiple;
	}

	public void setVolumeMultiple(BigDecimal volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
