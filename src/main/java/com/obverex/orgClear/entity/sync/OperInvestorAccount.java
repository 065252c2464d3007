/*
 * Maps rows of t_oper_investoraccount to a JPA entity for real-time funds, and also serves as the
 * row object for query results and exports through transient fields that are never written to the
 * table. Its four constructors fill different subsets of fields. Two build query rows with numeric
 * amounts, the longer one delegating to the shorter and adding currency and premium. One builds an
 * account-group summary row, reusing accountID and brokerageFirmID for group and institution
 * codes, and one builds an export row whose amounts are already text. Amounts are primitive
 * doubles, so any amount a constructor skips reads as 0.0, not null.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 实时资金
 */
@Entity
@Table(name = "t_oper_investoraccount")
public class OperInvestorAccount implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from an identity column on insert; none of the constructors sets it, so rows
	 * built through them are not tied to a stored record.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Maps the brokerid column, which is NOT NULL with at most 10 characters; Bean Validation,
	 * when it runs, rejects null, blank or longer values. The summary constructor stores an
	 * institution client code in this field.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	/**
	 * Optional, and zero length is allowed; in a summary row it holds the account group code
	 * rather than an account code.
	 */
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID;
	@Column(name = "prebalance", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double preBalance;
	@Column(name = "preavailable", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double preAvailable;
	@Column(name = "deposit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double deposit;
	@Column(name = "withdraw", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double withdraw;
	@Column(name = "margin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double margin;
	@Column(name = "premium", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double premium;
	@Column(name = "fee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double fee;
	@Column(name = "frozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double frozenMargin;
	@Column(name = "frozenpremium", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double frozenPremium;
	@Column(name = "frozenfee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double frozenFee;
	@Column(name = "closeprofit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double closeProfit;
	/**
	 * The field and its accessors keep the lowercase spelling manualfrozen, so any property-name
	 * reference, for example in a query, must use that exact form.
	 */
	@Column(name = "manualfrozen", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double manualfrozen;
	@Column(name = "positionprofit", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double positionProfit;
	@Column(name = "available", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double available;
	@Column(name = "balance", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double balance;
	@Column(name = "longmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double longMargin;
	@Column(name = "shortmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double shortMargin;
	@Column(name = "longfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double longFrozenMargin;
	@Column(name = "shortfrozenmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double shortFrozenMargin;
	@Column(name = "dynamicrights", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double dynamicRights;
	@Column(name = "risk", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double risk;
	@Column(name = "otherfee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double otherFee;
	@Column(name = "mortgage", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double mortgage;
	/**
	 * Holds at most 3 characters. Only the 18-argument query constructor and the export
	 * constructor set it, so total rows and summary rows leave it null.
	 */
	@Column(name = "currency", length = 3)
	@Length(min = 0, max = 3)
	private String currency;
	@Column(name = "totalfrozenpos", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double totalFrozenPos;
	@Column(name = "todayinout", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double todayInOut;
	@Column(name = "releasemargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double releaseMargin;
	/**
	 * A plain int with no validation; it defaults to 0 and no constructor sets it.
	 */
	@Column(name = "isprofitcanuse")
	private int isProfitCanUse;
	@Column(name = "premiumin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double premiumIn;
	@Column(name = "premiumout", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private double premiumOut;
	/**
	 * Transient fields from here on are skipped by JPA on load and save, so they hold values only
	 * while the object lives. searchType, the two risk strings, accSumPositionProfit and the three
	 * option money fields are filled only through setters in this class.
	 */
	@Transient
	private String searchType;
	@Transient
	private String accountName;
	@Transient
	private String instClientName;
	/**
	 * The BigDecimal transient fields default to null rather than zero, so callers summing or
	 * formatting them must handle null.
	 */
	@Transient
	private BigDecimal accSumPositionProfit;
	@Transient
	private String allRisk;
	@Transient
	private String marginRisk;
	@Transient
	private BigDecimal longOptionMoney;
	@Transient
	private BigDecimal shortOptionMoney;
	@Transient
	private BigDecimal optionMoneyBlance;
	/**
	 * These text fields carry preformatted amounts for export and are set only by the export
	 * constructor or their setters; the numeric fields of such a row stay 0.0.
	 */
	@Transient
	private String preBalanceStr;
	@Transient
	private String depositStr;
	@Transient
	private String marginStr;
	@Transient
	private String feeStr;
	@Transient
	private String frozenMarginStr;
	@Transient
	private String frozenFeeStr;
	@Transient
	private String closeProfitStr;
	@Transient
	private String positionProfitStr;
	@Transient
	private String availableStr;
	@Transient
	private String dynamicRightsStr;
	@Transient
	private String premiumStr;
	@Transient
	private String riskStr;

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows; it leaves
	 * every double at 0.0, the int at 0 and every reference field null.
	 */
	public OperInvestorAccount() {
	}

	/**
	 * 实时资金查询行（合计行不带币种和权利金）
	 */
	public OperInvestorAccount(String traderID, String accountName, String instClientName, double preBalance,
			double deposit, double margin, double fee, double frozenMargin, double frozenFee, double closeProfit,
			double positionProfit, double available, double dynamicRights, double premiumIn, double premiumOut,
			double risk) {
		// This constructor, the summary constructor and the export constructor all take 16
		// parameters, so Java picks one by argument types: three Strings followed by doubles
		// selects this one. It leaves withdraw, balance, accountID, brokerageFirmID, currency and
		// premium at their defaults, so a total row built here has a null currency and a 0.0
		// premium.
		this.traderID = traderID;
		this.accountName = accountName;
		this.instClientName = instClientName;
		this.preBalance = preBalance;
		this.deposit = deposit;
		this.margin = margin;
		this.fee = fee;
		this.frozenMargin = frozenMargin;
		this.frozenFee = frozenFee;
		this.closeProfit = closeProfit;
		this.positionProfit = positionProfit;
		this.available = available;
		this.dynamicRights = dynamicRights;
		this.premiumIn = premiumIn;
		this.premiumOut = premiumOut;
		this.risk = risk;
	}

	/**
	 * 实时资金查询行
	 */
	public OperInvestorAccount(String traderID, String accountName, String instClientName, double preBalance,
			double deposit, double margin, double fee, double frozenMargin, double frozenFee, double closeProfit,
			double positionProfit, double available, double dynamicRights, double premiumIn, double premiumOut,
			double risk, String currency, double premium) {
		// Java requires the this(...) call first, so the shared assignments run before currency
		// and premium are added; the two query row shapes therefore differ only in those two
		// fields.
		this(traderID, accountName, instClientName, preBalance, deposit, margin, fee, frozenMargin, frozenFee,
				closeProfit, positionProfit, available, dynamicRights, premiumIn, premiumOut, risk);
		this.currency = currency;
		this.premium = premium;
	}

	/**
	 * 资金账户组汇总行：账户组代码记在accountID，账户组名称记在accountName
	 */
	public OperInvestorAccount(String accountGroupID, String accountGroupName, double dynamicRights,
			double positionProfit, double available, double fee, double closeProfit, double deposit, double withdraw,
			double margin, double frozenMargin, double frozenFee, double balance, double preBalance,
			String instClientID, String instClientName) {
		// The argument order differs from the query constructors: dynamicRights comes before
		// positionProfit and preBalance comes near the end. Because every amount is a double,
		// swapped arguments still compile, so callers must match this order exactly; passing 100.0
		// then 5.0 after the name sets dynamicRights to 100.0 and positionProfit to 5.0.
		this.accountID = accountGroupID;
		this.accountName = accountGroupName;
		this.dynamicRights = dynamicRights;
		this.positionProfit = positionProfit;
		this.available = available;
		this.fee = fee;
		this.closeProfit = closeProfit;
		this.deposit = deposit;
		this.withdraw = withdraw;
		this.margin = margin;
		this.frozenMargin = frozenMargin;
		this.frozenFee = frozenFee;
		this.balance = balance;
		this.preBalance = preBalance;
		// The institution client code goes into brokerageFirmID, so getBrokerageFirmID on a
		// summary row returns that code, while traderID stays null.
		this.brokerageFirmID = instClientID;
		this.instClientName = instClientName;
	}

	/**
	 * 实时资金导出行（金额已格式化为文本）
	 */
	public OperInvestorAccount(String traderID, String accountName, String instClientName, String preBalanceStr,
			String depositStr, String marginStr, String feeStr, String frozenMarginStr, String frozenFeeStr,
			String closeProfitStr, String positionProfitStr, String availableStr, String dynamicRightsStr,
			String premiumStr, String riskStr, String currency) {
		// Chosen when every amount argument is a String. Only text fields, traderID, the two names
		// and currency are filled, so getBalance and the other numeric getters on an export row
		// return 0.0 rather than the formatted value.
		this.traderID = traderID;
		this.accountName = accountName;
		this.instClientName = instClientName;
		this.preBalanceStr = preBalanceStr;
		this.depositStr = depositStr;
		this.marginStr = marginStr;
		this.feeStr = feeStr;
		this.frozenMarginStr = frozenMarginStr;
		this.frozenFeeStr = frozenFeeStr;
		this.closeProfitStr = closeProfitStr;
		this.positionProfitStr = positionProfitStr;
		this.availableStr = availableStr;
		this.dynamicRightsStr = dynamicRightsStr;
		this.premiumStr = premiumStr;
		this.riskStr = riskStr;
		this.currency = currency;
	}

	/**
	 * Returns null for rows built by any of the public constructors until an id is set or assigned
	 * on persist.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	/**
	 * Primitive getters never return null; an amount that was never set reads as 0.0, the same as
	 * a true zero.
	 */
	public double getPreBalance() {
		return preBalance;
	}

	public void setPreBalance(double preBalance) {
		this.preBalance = preBalance;
	}

	public double getPreAvailable() {
		return preAvailable;
	}

	public void setPreAvailable(double preAvailable) {
		this.preAvailable = preAvailable;
	}

	public double getDeposit() {
		return deposit;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public double getWithdraw() {
		return withdraw;
	}

	public void setWithdraw(double withdraw) {
		this.withdraw = withdraw;
	}

	public double getMargin() {
		return margin;
	}

	public void setMargin(double margin) {
		this.margin = margin;
	}

	public double getPremium() {
		return premium;
	}

	public void setPremium(double premium) {
		this.premium = premium;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getFrozenMargin() {
		return frozenMargin;
	}

	public void setFrozenMargin(double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}

	public double getFrozenPremium() {
		return frozenPremium;
	}

	public void setFrozenPremium(double frozenPremium) {
		this.frozenPremium = frozenPremium;
	}

	public double getFrozenFee() {
		return frozenFee;
	}

	public void setFrozenFee(double frozenFee) {
		this.frozenFee = frozenFee;
	}

	public double getCloseProfit() {
		return closeProfit;
	}

	public void setCloseProfit(double closeProfit) {
		this.closeProfit = closeProfit;
	}

	public double getManualfrozen() {
		return manualfrozen;
	}

	public void setManualfrozen(double manualfrozen) {
		this.manualfrozen = manualfrozen;
	}

	public double getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}

	public double getAvailable() {
		return available;
	}

	public void setAvailable(double available) {
		this.available = available;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getLongMargin() {
		return longMargin;
	}

	public void setLongMargin(double longMargin) {
		this.longMargin = longMargin;
	}

	public double getShortMargin() {
		return shortMargin;
	}

	public void setShortMargin(double shortMargin) {
		this.shortMargin = shortMargin;
	}

	public double getLongFrozenMargin() {
		return longFrozenMargin;
	}

	public void setLongFrozenMargin(double longFrozenMargin) {
		this.longFrozenMargin = longFrozenMargin;
	}

	public double getShortFrozenMargin() {
		return shortFrozenMargin;
	}

	public void setShortFrozenMargin(double shortFrozenMargin) {
		this.shortFrozenMargin = shortFrozenMargin;
	}

	public double getDynamicRights() {
		return dynamicRights;
	}

	public void setDynamicRights(double dynamicRights) {
		this.dynamicRights = dynamicRights;
	}

	public double getRisk() {
		return risk;
	}

	public void setRisk(double risk) {
		this.risk = risk;
	}

	public double getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(double otherFee) {
		this.otherFee = otherFee;
	}

	public double getMortgage() {
		return mortgage;
	}

	public void setMortgage(double mortgage) {
		this.mortgage = mortgage;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getTotalFrozenPos() {
		return totalFrozenPos;
	}

	public void setTotalFrozenPos(double totalFrozenPos) {
		this.totalFrozenPos = totalFrozenPos;
	}

	public double getTodayInOut() {
		return todayInOut;
	}

	public void setTodayInOut(double todayInOut) {
		this.todayInOut = todayInOut;
	}

	public double getReleaseMargin() {
		return releaseMargin;
	}

	public void setReleaseMargin(double releaseMargin) {
		this.releaseMargin = releaseMargin;
	}

	/**
	 * Returns 0 unless a setter or a loaded row supplies another value.
	 */
	public int getIsProfitCanUse() {
		return isProfitCanUse;
	}

	public void setIsProfitCanUse(int isProfitCanUse) {
		this.isProfitCanUse = isProfitCanUse;
	}

	public double getPremiumIn() {
		return premiumIn;
	}

	public void setPremiumIn(double premiumIn) {
		this.premiumIn = premiumIn;
	}

	public double getPremiumOut() {
		return premiumOut;
	}

	public void setPremiumOut(double premiumOut) {
		this.premiumOut = premiumOut;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	/**
	 * In summary rows this returns the account group name rather than an account name.
	 */
	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getInstClientName() {
		return instClientName;
	}

	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}

	/**
	 * Returns null unless setAccSumPositionProfit was called, since no constructor fills this
	 * field.
	 */
	public BigDecimal getAccSumPositionProfit() {
		return accSumPositionProfit;
	}

	public void setAccSumPositionProfit(BigDecimal accSumPositionProfit) {
		this.accSumPositionProfit = accSumPositionProfit;
	}

	public String getAllRisk() {
		return allRisk;
	}

	public void setAllRisk(String allRisk) {
		this.allRisk = allRisk;
	}

	public String getMarginRisk() {
		return marginRisk;
	}

	public void setMarginRisk(String marginRisk) {
		this.marginRisk = marginRisk;
	}

	public BigDecimal getLongOptionMoney() {
		return longOptionMoney;
	}

	public void setLongOptionMoney(BigDecimal longOptionMoney) {
		this.longOptionMoney = longOptionMoney;
	}

	public BigDecimal getShortOptionMoney() {
		return shortOptionMoney;
	}

	public void setShortOptionMoney(BigDecimal shortOptionMoney) {
		this.shortOptionMoney = shortOptionMoney;
	}

	/**
	 * The accessors keep the spelling optionMoneyBlance, so property-name lookups must use that
	 * exact spelling.
	 */
	public BigDecimal getOptionMoneyBlance() {
		return optionMoneyBlance;
	}

	public void setOptionMoneyBlance(BigDecimal optionMoneyBlance) {
		this.optionMoneyBlance = optionMoneyBlance;
	}

	/**
	 * Returns null for rows not built by the export constructor unless it was set directly.
	 */
	public String getPreBalanceStr() {
		return preBalanceStr;
	}

	public void setPreBalanceStr(String preBalanceStr) {
		this.preBalanceStr = preBalanceStr;
	}

	public String getDepositStr() {
		return depositStr;
	}

	public void setDepositStr(String depositStr) {
		this.depositStr = depositStr;
	}

	public String getMarginStr() {
		return marginStr;
	}

	public void setMarginStr(String marginStr) {
		this.marginStr = marginStr;
	}

	public String getFeeStr() {
		return feeStr;
	}

	public void setFeeStr(String feeStr) {
		this.feeStr = feeStr;
	}

	public String getFrozenMarginStr() {
		return frozenMarginStr;
	}

	public void setFrozenMarginStr(String frozenMarginStr) {
		this.frozenMarginStr = frozenMarginStr;
	}

	public String getFrozenFeeStr() {
		return frozenFeeStr;
	}

	public void setFrozenFeeStr(String frozenFeeStr) {
		this.frozenFeeStr = frozenFeeStr;
	}

	public String getCloseProfitStr() {
		return closeProfitStr;
	}

	public void setCloseProfitStr(String closeProfitStr) {
		this.closeProfitStr = closeProfitStr;
	}

	public String getPositionProfitStr() {
		return positionProfitStr;
	}

	public void setPositionProfitStr(String positionProfitStr) {
		this.positionProfitStr = positionProfitStr;
	}

	public String getAvailableStr() {
		return availableStr;
	}

	public void setAvailableStr(String availableStr) {
		this.availableStr = availableStr;
	}

	public String getDynamicRightsStr() {
		return dynamicRightsStr;
	}

	public void setDynamicRightsStr(String dynamicRightsStr) {
		this.dynamicRightsStr = dynamicRightsStr;
	}

	public String getPremiumStr() {
		return premiumStr;
	}

	public void setPremiumStr(String premiumStr) {
		this.premiumStr = premiumStr;
	}

	/**
	 * Like the other text accessors, returns null unless the export constructor or the setter
	 * filled it; it is never derived from the numeric risk.
	 */
	public String getRiskStr() {
		return riskStr;
	}

	public void setRiskStr(String riskStr) {
		this.riskStr = riskStr;
	}

}
