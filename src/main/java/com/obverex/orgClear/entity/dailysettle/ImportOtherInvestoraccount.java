/*
 * Maps one row of t_import_other_investoraccount to a JPA entity with a database-generated
 * identity key, a required 8-character trade date, a required non-negative money amount and a
 * required one-character participant flag. The other columns are optional strings limited by their
 * column widths. Setters store values as given, so the constraint annotations take effect only
 * when a Bean Validation validator runs on the object.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_import_other_investoraccount")
public class ImportOtherInvestoraccount implements Serializable {

	/**
	 * Fixed at 1, so serialized instances stay readable after compatible field changes; change it
	 * when an older serialized form must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so a new instance holds 0 until the database assigns the identity value on
	 * insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 8, max = 8)
	private String tradeDate;

	/**
	 * No constraint annotation, so null or any length passes validation; the 50-character limit
	 * belongs only to the column.
	 */
	@Column(name = "inner_account_id", length = 50)
	private String innerAccountID;

	/**
	 * Null passes, and so does any value of up to 10 characters, the column width; 11 characters
	 * fails.
	 */
	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeId;

	@Column(name = "money_product_id", length = 30)
	private String moneyProductID;

	@Column(name = "money", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal money;

	@Column(name = "remark", length = 255)
	@Length(min = 0, max = 255)
	private String remark;

	@Column(name = "order_user_id", length = 30)
	private String orderUserID;

	@Column(name = "is_participant", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isparticipant;

	@Column(name = "currency", length = 10)
	private String currency;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getMoneyProductID() {
		return moneyProductID;
	}

	public void setMoneyProductID(String moneyProductID) {
		this.moneyProductID = moneyProductID;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOrderUserID() {
		return orderUserID;
	}

	public void setOrderUserID(String orderUserID) {
		this.orderUserID = orderUserID;
	}

	public String getIsparticipant() {
		return isparticipant;
	}

	public void setIsparticipant(String isparticipant) {
		this.isparticipant = isparticipant;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
