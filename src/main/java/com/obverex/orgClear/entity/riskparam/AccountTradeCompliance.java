/*
 * Maps one row of t_account_trade_compliance to a JPA entity. Each row holds two whole-number
 * amount ceilings, maxPosiAmt and maxCancelAmt, for one combination of instClientID, accountID,
 * exchID and productID. The table's unique constraint allows at most one row per such combination,
 * so inserting a second row with the same four values fails in the database. Bean Validation
 * requires the four key strings to be non-blank and within their column lengths. It requires both
 * amounts to be present, with at most 13 integer digits and no fraction.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 账户交易合规参数
 */
@Entity
@Table(name = "t_account_trade_compliance", uniqueConstraints = @UniqueConstraint(columnNames = {
		"inst_client_id", "account_id", "exch_id", "product_id" }))
public class AccountTradeCompliance implements Serializable {

	private static final long serialVersionUID = 1L;

	// Left null on new objects. With IDENTITY generation the database assigns the key when the row
	// is inserted, and the provider writes it back here.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 实际客户编码
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1,max=50)
	private String instClientID;

	/**
	 * 账户
	 */
	@Column(name = "account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1,max=50)
	private String accountID;

	/**
	 * 交易所
	 */
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min=1,max=10)
	private String exchID;

	/**
	 * 产品
	 */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min=1,max=30)
	private String productID;

	/**
	 * 最大累计持仓金额
	 */
	@Column(name = "max_posi_amt", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxPosiAmt;

	/**
	 * 最大累计撤单金额
	 */
	@Column(name = "max_cancel_amt", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private BigDecimal maxCancelAmt;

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

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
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

	public BigDecimal getMaxPosiAmt() {
		return maxPosiAmt;
	}

	// A value with a fractional part such as 100.5, or with 14 integer digits, fails the @Digits
	// check, and null fails @NotNull.
	public void setMaxPosiAmt(BigDecimal maxPosiAmt) {
		this.maxPosiAmt = maxPosiAmt;
	}

	public BigDecimal getMaxCancelAmt() {
		return maxCancelAmt;
	}

	public void setMaxCancelAmt(BigDecimal maxCancelAmt) {
		this.maxCancelAmt = maxCancelAmt;
	}

}
