/*
 * Maps one row of t_sub_capital_account, a sub account under an institution client, with a
 * generated id and at most one row per pair of instClientID and subAccountID. Hibernate Validator
 * annotations repeat the column limits, so a bean validated before saving is rejected on length or
 * format instead of failing at the database. Almost every field is a plain string read and written
 * through accessors with no logic, while brokerName and market are transient and exist only in
 * memory. Each constructor fills a different subset of fields, so callers must set the remaining
 * required ones before validation.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Because of the unique constraint, a second row with the same instClientID and subAccountID fails
 * on insert even when every other field differs.
 */
@Entity
@Table(name = "t_sub_capital_account", uniqueConstraints = @UniqueConstraint(columnNames = { "inst_client_id",
		"sub_account_id" }))
public class SubCapitalAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	// A primitive long, so an unsaved instance reports 0 until the database assigns the real value
	// through its identity column on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	// Required both by the column and by validation; NotBlank also rejects values made only of
	// whitespace, and the length ceiling matches the 50-character column.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "sub_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountID;
	@Column(name = "sub_account_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String subAccountName;
	// Optional, because Length accepts null and min 0 also allows an empty string, unlike the
	// required fields above.
	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID;
	// Held as a String, but Digits still checks it as a decimal with at most 16 integer and 3
	// fraction digits, which together match precision 19 and scale 3 (16 + 3 = 19); for example
	// 1234.567 passes while 1234.5678 fails on its fourth decimal.
	@Column(name = "quota", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private String quota;
	@Column(name = "trader_id", length = 20)
	@Length(min = 0, max = 20)
	private String traderID;
	@Column(name = "sub_account_group_id", length = 250)
	@Length(min = 0, max = 250)
	private String subAccountGroupID;
	@Column(name = "account_group_id", length = 50)
	@Length(min = 0, max = 50)
	private String accountGroupID;
	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency;
	@Column(name = "trade_right", length = 1)
	@Length(min = 0, max = 1)
	private String tradeRight;
	// Required and exactly one character long, so both an empty string and a two-character code
	// fail validation; isActive below follows the same rule.
	@Column(name = "position_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String positionType;
	@Column(name = "is_active", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	@Column(name = "fund_product_id", length = 100)
	@Length(min = 0, max = 100)
	private String fundProductID;
	@Column(name = "follow_account", length = 1)
	@Length(min = 0, max = 1)
	private String followAccount;
	@Column(name = "parent_investor_order", length = 1)
	@Length(min = 0, max = 1)
	private String parentInvestorOrder;
	// Transient, so it is never read from or written to the table and its value is lost when the
	// entity is reloaded.
	@Transient
	private String brokerName;

	// Also transient; only the five-argument constructor and setMarket fill it.
	@Transient
	private String market;

	// Only this constructor defaults tradeRight to the code 0, while the other constructors leave
	// it null, which Length accepts.
	public SubCapitalAccount() {
		setTradeRight("0");
	}

	// Sets the two key fields and the name, but positionType and isActive, which are also
	// required, stay null until set.
	public SubCapitalAccount(String instClientID, String subAccountID, String subAccountName) {
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
	}

	// Leaves subAccountName and positionType null, so an instance built here fails NotNull
	// validation unless both are set afterwards.
	public SubCapitalAccount(String instClientID, String fundProductID, String subAccountID, String market,
			String isActive) {
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.subAccountID = subAccountID;
		this.market = market;
		this.isActive = isActive;
	}

	// Fills every required field, so with valid values the object can pass validation without
	// further setters; quota, innerAccountID and the operator fields stay null.
	public SubCapitalAccount(String instClientID, String subAccountID, String subAccountName, String traderID,
			String subAccountGroupID, String accountGroupID, String currency, String positionType, String isActive) {
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.subAccountName = subAccountName;
		this.traderID = traderID;
		this.subAccountGroupID = subAccountGroupID;
		this.accountGroupID = accountGroupID;
		this.currency = currency;
		this.positionType = positionType;
		this.isActive = isActive;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return this.instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getSubAccountID() {
		return this.subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getInnerAccountID() {
		return this.innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	// Returns the raw string, so callers must parse it themselves before doing any arithmetic.
	public String getQuota() {
		return this.quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getTraderID() {
		return this.traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getSubAccountGroupID() {
		return this.subAccountGroupID;
	}

	public void setSubAccountGroupID(String subAccountGroupID) {
		this.subAccountGroupID = subAccountGroupID;
	}

	public String getIsActive() {
		return this.isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getOperatorID() {
		return this.operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return this.operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return this.operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getAccountGroupID() {
		return this.accountGroupID;
	}

	public void setAccountGroupID(String accountGroupID) {
		this.accountGroupID = accountGroupID;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

	public String getTradeRight() {
		return tradeRight;
	}

	public void setTradeRight(String tradeRight) {
		this.tradeRight = tradeRight;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getFollowAccount() {
		return followAccount;
	}

	public void setFollowAccount(String followAccount) {
		this.followAccount = followAccount;
	}

	public String getParentInvestorOrder() {
		return parentInvestorOrder;
	}

	public void setParentInvestorOrder(String parentInvestorOrder) {
		this.parentInvestorOrder = parentInvestorOrder;
	}
}
