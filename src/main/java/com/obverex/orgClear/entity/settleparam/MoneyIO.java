/*
 * Maps one deposit or withdrawal record of an internal fund account to t_money_io for JPA. Settle
 * date and account are required, while bank details, type, currency, amounts and flags are
 * optional and only length- or digit-limited. Without a unique constraint, any number of rows may
 * exist per account and settle date, so a total for a day has to sum them. Its columns match
 * TmpMoneyIO apart from that class's review fields.
 */
package com.obverex.orgClear.entity.settleparam;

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
 * 资金账户出入金流水
 */
@Entity
@Table(name = "t_money_io")
public class MoneyIO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert; null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	/**
	 * Required and at most 50 characters; blank text is rejected as well as null.
	 */
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID; // 内部资金账号

	@Column(name = "bank_id", length = 10)
	@Length(min = 0, max = 10)
	private String bankID; // 银行代码

	@Column(name = "bank_account", length = 20)
	@Length(min = 0, max = 20)
	private String bankAccount; // 银行账号

	/**
	 * Two characters at most; the allowed codes are not checked here.
	 */
	@Column(name = "money_type", length = 2)
	@Length(min = 0, max = 2)
	private String moneyType; // 出入金类型

	/**
	 * Precision 19 with scale 3 matches Digits 16 plus 3, so 1234.567 validates while 0.0001 fails
	 * on its fourth decimal place; null passes, since Digits accepts null.
	 */
	@Column(name = "money_out", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal moneyOut; // 出金

	/**
	 * Stored apart from moneyOut and nullable too, so a record may carry either amount, both or
	 * neither; no rule here makes them exclusive.
	 */
	@Column(name = "money_in", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal moneyIn; // 入金

	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency; // 币种

	/**
	 * One character at most; its allowed values are not checked.
	 */
	@Column(name = "is_trade", length = 1)
	@Length(min = 0, max = 1)
	private String isTrade; // 是否上场

	/**
	 * Free text up to 255 characters, matching the column length.
	 */
	@Column(name = "remark", length = 255)
	@Length(min = 0, max = 255)
	private String remark; // 备注

	/**
	 * Audit fields, optional and limited only by length.
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public BigDecimal getMoneyOut() {
		return moneyOut;
	}

	public void setMoneyOut(BigDecimal moneyOut) {
		this.moneyOut = moneyOut;
	}

	public BigDecimal getMoneyIn() {
		return moneyIn;
	}

	public void setMoneyIn(BigDecimal moneyIn) {
		this.moneyIn = moneyIn;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getIsTrade() {
		return isTrade;
	}

	public void setIsTrade(String isTrade) {
		this.isTrade = isTrade;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}
