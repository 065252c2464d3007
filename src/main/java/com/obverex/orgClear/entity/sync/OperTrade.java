/*
 * Maps one trade record row of the t_oper_trade table to a JPA entity whose fields carry both
 * column definitions and Bean Validation constraints. Because the @Id annotation sits on a field,
 * Hibernate reads and writes the mapped fields directly. Callers move data through the getters and
 * setters, which copy values in and out with no checks or conversion. Constraints are enforced
 * only when a validator is run on the object, so a setter accepts any value and a bad one surfaces
 * later. The productType field is kept in memory only and is never stored.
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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name="t_oper_trade")
public class OperTrade implements Serializable {

	/**
	 * Fixed at 1, so serialized instances are still accepted after fields are added, as long as
	 * this value is left unchanged. Without it, Java would derive an identifier from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;
	/**主键*/
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	    
	/**交易日*/
	@Column(name = "tradingday", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradingDay;
	/**经纪公司代码*/
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	/**交易所代码*/
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	/**会员编号*/
	@Column(name = "participantid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String participantID;
	/**席位编号*/
	@Column(name = "seatid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String seatID;
	/**投资者代码*/
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investorID;
	/**交易编码*/
	@Column(name = "clientid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String clientID;
	/**用户代码*/
	@Column(name = "userid", length = 30)
	@Length(min = 0, max = 30)
	private String userID;
	/**自定义码*/
	@Column(name = "usercustom", length = 64)
	@Length(min = 0, max = 64)
	private String userCustom;
	/**成交编号*/
	@Column(name = "tradeid", nullable = false, length = 64)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 64)
	private String tradeID;
	/**报单编号*/
	@Column(name = "ordersysid", length = 32)
	@Length(min = 0, max = 32)
	private String orderSysID;
	/**本地报单编号*/
	@Column(name = "userorderlocalid", length = 30)
	@Length(min = 0, max = 30)
	private String userOrderLocalID;
	/**合约代码*/
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;
	/**买卖方向*/
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;
	/**开平标志*/
	@Column(name = "offsetflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String offsetFlag;
	/**投机套保标志*/
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;
	/**成交价格*/
	@Column(name = "tradeprice", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradePrice;
	/**成交数量*/
	@Column(name = "tradevolume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	private BigDecimal tradeVolume;
	/**成交时间*/
	@Column(name = "tradetime", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradeTime;
	/**清算会员代码*/
	@Column(name = "clearingpartid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String clearingPartID;
	/**成交金额*/
	@Column(name = "tradeamnt", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	@Min(0)
	private BigDecimal tradeAmnt;
	/**成交笔数*/
	@Column(name = "recnum", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal recNum;
	/**手续费*/
	@Column(name = "commision", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal commision;
	/**印花税*/
	@Column(name = "stamptax", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal stampTax;
	/**过户费*/
	@Column(name = "transferfee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal transferFee;
	/**交易费*/
	@Column(name = "usedfee", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal usedFee;
	/**占用保证金*/
	@Column(name = "usedmargin", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal usedMargin;
	/**权利金*/
	@Column(name = "premium", precision = 19, scale = 3)
	@Digits(integer = 16, fraction = 3)
	private BigDecimal premium;
	/**成交类型*/
	@Column(name = "tradetype", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String tradeType;
	/**账号*/
	@Column(name = "accountid", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String accountID;
	/**下单用户*/
	@Column(name = "orderuserid", length = 30)
	@Length(min = 0, max = 30)
	private String orderUserID;
	/**本地报单编号*/
	@Column(name = "orderlocalid", length = 32)
	@Length(min = 0, max = 32)
	private String orderLocalID;
	/**是否非交易所返回的成交*/
	@Column(name = "isforgertn", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private Integer isForgeRtn;
	/**子投资者代码*/
	@Column(name = "subinvestorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String subInvestorID;
	/**子账户编号*/
	@Column(name = "subaccountid", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountID;
	/**子账户 报单系统编号*/
	@Column(name = "subordersysid", length = 30)
	@Length(min = 0, max = 30)
	private String subOrderSysID;
	/**投资者类型*/
	@Column(name = "investortype", length = 1)
	@Length(min = 0, max = 1)
	private String investorType;
	/**投顾投资委托代码*/
	@Column(name = "advicerinvestuserid", length = 30)
	@Length(min = 0, max = 30)
	private String advicerInvestUserID;
	/**投顾投资管理代码*/
	@Column(name = "advicerinvestmguserid", length = 30)
	@Length(min = 0, max = 30)
	private String advicerInvestMgUserID;
	/**营业部代码*/
	@Column(name = "branchid", length = 15)
	@Length(min = 0, max = 15)
	private String branchID;
	/**营业部名字*/
	@Column(name = "branchname", length = 80)
	@Length(min = 0, max = 80)
	private String branchName;
	
	/**调单号 */
	@Column(name = "adviceordersysid", length = 64)
	@Length(min = 0, max = 64)
	private String adviceOrderSysID;

	/**IP / MAC 地址（工作方案查询的本地 SQL 读取）*/
	@Column(name = "ipaddress", length = 20)
	private String ipAddress;
	@Column(name = "macaddress", length = 20)
	private String macAddress;
	
	/**产品类型 */
	@Transient
	private String productType;

	
	/**
	 * Returns null until the entity has been inserted, because the IDENTITY strategy takes the key
	 * from the database's auto-increment at insert time and Hibernate then writes it into this
	 * field.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Normally left unset on new rows, since the key comes from the database under the IDENTITY
	 * strategy.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The trading day is held as text of 1 to 8 characters rather than as a date type, so any
	 * format or ordering rules come from whoever sets it.
	 */
	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	/**
	 * The Java name differs from the column brokerid, so JPQL queries must say brokerageFirmID
	 * while native SQL must say brokerid.
	 */
	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	/**
	 * Maps to the column exchangeid, so JPQL uses exchID and native SQL uses exchangeid.
	 */
	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Required and at most 64 characters long, the same length allowed for adviceOrderSysID and
	 * userCustom.
	 */
	public String getTradeID() {
		return tradeID;
	}

	public void setTradeID(String tradeID) {
		this.tradeID = tradeID;
	}

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public String getUserOrderLocalID() {
		return userOrderLocalID;
	}

	public void setUserOrderLocalID(String userOrderLocalID) {
		this.userOrderLocalID = userOrderLocalID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public BigDecimal getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(BigDecimal tradePrice) {
		this.tradePrice = tradePrice;
	}

	/**
	 * Kept as a BigDecimal with up to 6 decimals, so fractional volumes can be stored. Its 13
	 * integer digits plus 6 fraction digits fill the column's precision of 19.
	 */
	public BigDecimal getTradeVolume() {
		return tradeVolume;
	}

	public void setTradeVolume(BigDecimal tradeVolume) {
		this.tradeVolume = tradeVolume;
	}

	/**
	 * The trade time is text of at most 8 characters, like tradingDay, with no time type or
	 * parsing applied here.
	 */
	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getClearingPartID() {
		return clearingPartID;
	}

	public void setClearingPartID(String clearingPartID) {
		this.clearingPartID = clearingPartID;
	}

	public BigDecimal getTradeAmnt() {
		return tradeAmnt;
	}

	public void setTradeAmnt(BigDecimal tradeAmnt) {
		this.tradeAmnt = tradeAmnt;
	}

	/**
	 * Whole numbers only: fraction = 0 makes 3.5 fail, while up to 13 integer digits fit the
	 * column's precision of 13.
	 */
	public BigDecimal getRecNum() {
		return recNum;
	}

	public void setRecNum(BigDecimal recNum) {
		this.recNum = recNum;
	}

	public BigDecimal getCommision() {
		return commision;
	}

	public void setCommision(BigDecimal commision) {
		this.commision = commision;
	}

	public BigDecimal getStampTax() {
		return stampTax;
	}

	public void setStampTax(BigDecimal stampTax) {
		this.stampTax = stampTax;
	}

	public BigDecimal getTransferFee() {
		return transferFee;
	}

	public void setTransferFee(BigDecimal transferFee) {
		this.transferFee = transferFee;
	}

	public BigDecimal getUsedFee() {
		return usedFee;
	}

	public void setUsedFee(BigDecimal usedFee) {
		this.usedFee = usedFee;
	}

	public BigDecimal getUsedMargin() {
		return usedMargin;
	}

	public void setUsedMargin(BigDecimal usedMargin) {
		this.usedMargin = usedMargin;
	}

	public BigDecimal getPremium() {
		return premium;
	}

	public void setPremium(BigDecimal premium) {
		this.premium = premium;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/**
	 * Required and up to 50 characters, the same limit as subAccountID.
	 */
	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getOrderUserID() {
		return orderUserID;
	}

	public void setOrderUserID(String orderUserID) {
		this.orderUserID = orderUserID;
	}

	public String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}

	/**
	 * Required, unlike investorType and the adviser codes, which may be null or empty.
	 */
	public String getSubInvestorID() {
		return subInvestorID;
	}

	public void setSubInvestorID(String subInvestorID) {
		this.subInvestorID = subInvestorID;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public Integer getIsForgeRtn() {
		return isForgeRtn;
	}

	public void setIsForgeRtn(Integer isForgeRtn) {
		this.isForgeRtn = isForgeRtn;
	}

	public String getUserCustom() {
		return userCustom;
	}

	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
	}

	public String getInvestorType() {
		return investorType;
	}

	public void setInvestorType(String investorType) {
		this.investorType = investorType;
	}

	public String getAdvicerInvestUserID() {
		return advicerInvestUserID;
	}

	public void setAdvicerInvestUserID(String advicerInvestUserID) {
		this.advicerInvestUserID = advicerInvestUserID;
	}

	public String getAdvicerInvestMgUserID() {
		return advicerInvestMgUserID;
	}

	public void setAdvicerInvestMgUserID(String advicerInvestMgUserID) {
		this.advicerInvestMgUserID = advicerInvestMgUserID;
	}

	public String getSubOrderSysID() {
		return subOrderSysID;
	}

	public void setSubOrderSysID(String subOrderSysID) {
		this.subOrderSysID = subOrderSysID;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	/**
	 * Optional, up to 80 characters; branchID beside it allows only 15.
	 */
	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getAdviceOrderSysID() {
		return adviceOrderSysID;
	}

	public void setAdviceOrderSysID(String adviceOrderSysID) {
		this.adviceOrderSysID = adviceOrderSysID;
	}
	
	
	

}
