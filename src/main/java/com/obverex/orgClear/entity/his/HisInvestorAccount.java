/*
 * Maps one row of t_his_investor_account, a per-settlement-date snapshot of an investor's funds,
 * to a JPA entity, and also carries screen data that is never stored. The persistent part is keyed
 * by a database-generated id and identified in business terms by settleDate, brokerageFirmID and
 * traderID, the only fields validated as required. The @Transient part holds query criteria, names
 * supplied by callers and preformatted text versions of selected amounts, which the two long
 * constructors fill for result rows. The text fields and the double fields are set independently,
 * and nothing here derives one from the other.
 */
package com.obverex.orgClear.entity.his;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 投资者资金（历史，日终由t_oper_investoraccount复制）
 */
@Entity
@Table(name = "t_his_investor_account")
public class HisInvestorAccount implements Serializable {

	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so compatible field changes do not make older serialized instances fail with a UID mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the key on insert, so id stays null on a new object until
	 * it is persisted, and neither long constructor sets it.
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

	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID; // 经纪公司代码

	/**
	 * The Java name traderID differs from the investorid column, so JPQL must use traderID while
	 * native SQL must use investorid.
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID; // 投资者代码

	/**
	 * Optional: null passes, and min=0 also lets an empty string through.
	 */
	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID; // 资金账号

	/**
	 * Primitive doubles default to 0.0, so any amount not set before saving is stored as 0 rather
	 * than NULL, and a NULL already in the column has no representation in these fields.
	 */
	@Column(name = "prebalance")
	private double preBalance; // 上次结算准备金

	@Column(name = "preavailable")
	private double preAvailable; // 上日可用资金

	@Column(name = "deposit")
	private double deposit; // 入金金额

	@Column(name = "withdraw")
	private double withdraw; // 出金金额

	@Column(name = "margin")
	private double margin; // 占用保证金

	@Column(name = "premium")
	private double premium; // 期权权利金收支

	@Column(name = "fee")
	private double fee; // 手续费

	@Column(name = "frozenmargin")
	private double frozenMargin; // 冻结保证金

	@Column(name = "frozenpremium")
	private double frozenPremium; // 冻结权利金

	@Column(name = "frozenfee")
	private double frozenFee; // 冻结手续费

	@Column(name = "closeprofit")
	private double closeProfit; // 平仓盈亏

	/**
	 * The getter is getManualfrozen with a lowercase f, so the bean property is manualfrozen;
	 * property-based mappers and expression languages must use that spelling, not manualFrozen.
	 */
	@Column(name = "manualfrozen")
	private double manualfrozen; // 手工冻结

	@Column(name = "positionprofit")
	private double positionProfit; // 持仓盈亏

	@Column(name = "available")
	private double available; // 可用资金

	@Column(name = "balance")
	private double balance; // 结算准备金

	@Column(name = "longmargin")
	private double longMargin; // 多头占用保证金

	@Column(name = "shortmargin")
	private double shortMargin; // 空头占用保证金

	@Column(name = "longfrozenmargin")
	private double longFrozenMargin; // 多头冻结保证金

	@Column(name = "shortfrozenmargin")
	private double shortFrozenMargin; // 空头冻结保证金

	@Column(name = "dynamicrights")
	private double dynamicRights; // 动态权益

	/**
	 * Stored as a plain double; its display text riskStr is set separately and is not computed
	 * from this value.
	 */
	@Column(name = "risk")
	private double risk; // 风险度

	@Column(name = "otherfee")
	private double otherFee; // 其他费用

	@Column(name = "mortgage")
	private double mortgage; // 质押金额

	/**
	 * Up to three characters; only the 17-argument constructor fills it, and the 16-argument one
	 * leaves it null.
	 */
	@Column(name = "currency", length = 3)
	@Length(min = 0, max = 3)
	private String currency; // 币种

	@Column(name = "totalfrozenpos")
	private double totalFrozenPos; // 总冻结持仓

	@Column(name = "todayinout")
	private double todayInOut; // 今日出入金

	@Column(name = "releasemargin")
	private double releaseMargin; // 当日释放保证金

	/**
	 * Held as an int rather than a boolean, so the getter keeps the get prefix and the bean
	 * property is named isProfitCanUse.
	 */
	@Column(name = "isprofitcanuse")
	private int isProfitCanUse; // 浮盈是否可用

	@Transient
	private String searchType; // 查询类型 1:资金账号 2:子账号

	/**
	 * beginDate and endDate are plain strings with no format or order check here, so any rule that
	 * the start is not after the end must be applied by the caller.
	 */
	@Transient
	private String beginDate; // 开始日期

	@Transient
	private String endDate; // 结束日期

	@Transient
	private String accountName; // 账户名称

	@Transient
	private String instClientName; // 机构名称

	/**
	 * The Str fields hold text forms of amounts for display; setting preBalance leaves
	 * preBalanceStr unchanged and the reverse, so the caller must keep the pairs consistent.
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
	 * JPA needs a no-argument constructor to build loaded rows, and because two other constructors
	 * exist Java would not supply one, so this one must stay.
	 */
	public HisInvestorAccount() {
	}

	/**
	 * Builds a display row from text only: it fills traderID, settleDate, currency, the two names
	 * and twelve formatted amounts, while id, brokerageFirmID and every double stay null or 0.0.
	 * All arguments are positional Strings, so swapping two compiles without error; settleDate and
	 * currency come last.
	 */
	public HisInvestorAccount(String traderID, String accountName, String instClientName, String preBalanceStr,
			String depositStr, String marginStr, String feeStr, String frozenMarginStr,
			String frozenFeeStr, String closeProfitStr, String positionProfitStr,
			String availableStr, String dynamicRightsStr, String premiumStr, String riskStr,
			String settleDate, String currency) {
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
		this.settleDate = settleDate;
		this.currency = currency;
	}

	/**
	 * Same as the 17-argument constructor minus the final currency argument, which therefore stays
	 * null; settleDate is the last parameter here.
	 */
	public HisInvestorAccount(String traderID, String accountName, String instClientName, String preBalanceStr,
			String depositStr, String marginStr, String feeStr, String frozenMarginStr,
			String frozenFeeStr, String closeProfitStr, String positionProfitStr,
			String availableStr, String dynamicRightsStr, String premiumStr, String riskStr,
			String settleDate) {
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
		this.settleDate = settleDate;
	}

	/**
	 * Returns null for an object not yet persisted, since the key is assigned by the database.
	 */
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

	public int getIsProfitCanUse() {
		return isProfitCanUse;
	}

	public void setIsProfitCanUse(int isProfitCanUse) {
		this.isProfitCanUse = isProfitCanUse;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Transient, so on an entity fetched from the table this returns null unless a caller filled
	 * it after loading.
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
	 * Returns whatever text was last set through the constructor or setter; it is never derived
	 * from getRisk.
	 */
	public String getRiskStr() {
		return riskStr;
	}

	public void setRiskStr(String riskStr) {
		this.riskStr = riskStr;
	}
}
