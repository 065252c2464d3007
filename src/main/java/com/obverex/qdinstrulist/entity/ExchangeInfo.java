/*
 * JPA entity for one exchange row of t_exchange_info, a code and an optional name, with Bean
 * Validation limits that match the column sizes.
 */
package com.obverex.qdinstrulist.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 合约中心交易所
 */
@Entity
@Table(name = "t_exchange_info")
public class ExchangeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert (IDENTITY), so id stays null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Required: NotBlank also rejects codes of only whitespace, and at most 10 characters fit the
	 * column.
	 */
	@Column(name = "exchange_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchangeId;
	/**
	 * Optional: null passes the Length check, and so does the empty string since min is 0.
	 */
	@Column(name = "exchange_name", length = 100)
	@Length(min = 0, max = 100)
	private String exchangeName;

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

	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

}
