/*
 * Maps one row of table t_oper_investor to a JPA entity that describes an investor account and its
 * trading settings. The database identity column assigns the id. Only brokerageFirmID, traderID
 * and traderName are required, enforced by column nullability, @NotNull, @NotBlank and @Length
 * minimum 1. Every other field is optional. Several Java names differ from their columns (traderID
 * maps to investorid), so queries by column name must use the @Column names. No constructor is
 * declared, so the implicit no-arg one serves JPA.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Serializable with an explicit serialVersionUID. Validation comes only from field annotations, so
 * no method here checks anything.
 */
@SuppressWarnings("serial")
@Entity
@Table(name = "t_oper_investor")
public class OperInvestor implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	// 表 id 主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long                     id;
	// 表 BrokerageFirmID 期货公司编号
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String                   brokerageFirmID;
	// 表 TraderID 用户ID
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String                   traderID;
	// 表 TraderName 用户名称
	@Column(name = "investorname", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String                   traderName;
	// 表 InvestorType 投资者类型
	@Column(name = "investortype", length = 1)
	@Length(min = 0, max = 1)
	private String                   investorType;
	// 表 GroupID 投资者分组ID
	@Column(name = "groupid", length = 50)
	@Length(min = 0, max = 50)
	private String                   groupID;
	// 表 GroupName 投资者分组名称
	@Column(name = "groupname", length = 100)
	@Length(min = 0, max = 100)
	private String                   groupName;
	// 表 Alias 投资者别名
	@Column(name = "alias", length = 100)
	@Length(min = 0, max = 100)
	private String                   alias;
	// 表 LinkType 投资者关联类型
	@Column(name = "linktype", length = 1)
	@Length(min = 0, max = 1)
	private String                   linkType;
	// 表 ParentInvestorID 父账户ID
	@Column(name = "parentinvestorid", length = 20)
	@Length(min = 0, max = 20)
	private String                   parentTraderID;
	// 表 APIId APIID
	@Column(name = "apiid", length = 20)
	@Length(min = 0, max = 20)
	private String                   apiID;
	// 表 PositionType 持仓类型
	@Column(name = "positiontype", length = 1)
	@Length(min = 0, max = 1)
	private String                   positionType;
	// 表 SelfTradeAvoidType 自成交限制
	@Column(name = "selftradeavoidtype", length = 1)
	@Length(min = 0, max = 1)
	private String                   selfTradeAvoidType;
	// 表 TradingRight 交易限制
	@Column(name = "tradingright", length = 1)
	@Length(min = 0, max = 1)
	private String                   tradingRight;
	// 表 CheckAccount 账户校验
	@Column(name = "checkaccount", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal               checkAccount;
	// 表 CheckPosition 持仓校验
	@Column(name = "checkposition", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal               checkPosition;
	// 表 OrderWarning 报单告警
	@Column(name = "orderwarning", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal               orderWarning;
	// 表 LoginStatus 登录状态
	@Column(name = "loginstatus", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal               loginStatus;
	
	// 表 QryUpAccPosi
	@Column(name = "qryupaccposi", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private Integer                  qryUpAccPosi;
	
	// 表 DistributeType 投资者分类
	@Column(name = "distributetype", length = 1)
	@Length(min = 0, max = 1)
	private String                   distributeType;
	
	// 表 ParentInvestorCode
	@Column(name = "parentinvestorcode", length = 1)
	@Length(min = 0, max = 1)
	private String                   parentInvestorCode;
	
	@Column(name = "checkrisk", length = 1)
	@Length(min = 0, max = 1)
	private String                   checkRisk;
	
	/**
	 * Null on a new instance until persist, when the database's identity column supplies the
	 * value.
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
	
	/**
	 * Maps to column investorid and is required. It allows 1 to 20 characters, and a blank value
	 * is rejected.
	 */
	public String getTraderID() {
		return traderID;
	}
	
	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}
	
	/**
	 * Maps to column investorname and is required, with 1 to 100 characters.
	 */
	public String getTraderName() {
		return traderName;
	}
	
	public void setTraderName(String traderName) {
		this.traderName = traderName;
	}
	
	public String getInvestorType() {
		return investorType;
	}
	
	public void setInvestorType(String investorType) {
		this.investorType = investorType;
	}
	
	public String getGroupID() {
		return groupID;
	}
	
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public String getLinkType() {
		return linkType;
	}
	
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	
	/**
	 * Maps to column parentinvestorid and allows up to 20 characters, the same width as traderID.
	 * It is optional.
	 */
	public String getParentTraderID() {
		return parentTraderID;
	}
	
	public void setParentTraderID(String parentTraderID) {
		this.parentTraderID = parentTraderID;
	}
	
	public String getApiID() {
		return apiID;
	}
	
	public void setApiID(String apiID) {
		this.apiID = apiID;
	}
	
	public String getPositionType() {
		return positionType;
	}
	
	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}
	
	public String getSelfTradeAvoidType() {
		return selfTradeAvoidType;
	}
	
	public void setSelfTradeAvoidType(String selfTradeAvoidType) {
		this.selfTradeAvoidType = selfTradeAvoidType;
	}
	
	public String getTradingRight() {
		return tradingRight;
	}
	
	public void setTradingRight(String tradingRight) {
		this.tradingRight = tradingRight;
	}
	
	public BigDecimal getCheckAccount() {
		return checkAccount;
	}
	
	public void setCheckAccount(BigDecimal checkAccount) {
		this.checkAccount = checkAccount;
	}
	
	public BigDecimal getCheckPosition() {
		return checkPosition;
	}
	
	public void setCheckPosition(BigDecimal checkPosition) {
		this.checkPosition = checkPosition;
	}
	
	public BigDecimal getOrderWarning() {
		return orderWarning;
	}
	
	public void setOrderWarning(BigDecimal orderWarning) {
		this.orderWarning = orderWarning;
	}
	
	/**
	 * Unlike the one-digit flags, this allows up to 13 whole digits.
	 */
	public BigDecimal getLoginStatus() {
		return loginStatus;
	}
	
	public void setLoginStatus(BigDecimal loginStatus) {
		this.loginStatus = loginStatus;
	}
	
	/**
	 * The column length is 1, so this holds at most one character, while parentTraderID allows 20.
	 */
	public String getParentInvestorCode() {
		return parentInvestorCode;
	}
	
	public void setParentInvestorCode(String parentInvestorCode) {
		this.parentInvestorCode = parentInvestorCode;
	}
	
	public Integer getQryUpAccPosi() {
		return qryUpAccPosi;
	}
	
	public void setQryUpAccPosi(Integer qryUpAccPosi) {
		this.qryUpAccPosi = qryUpAccPosi;
	}
	
	public String getDistributeType() {
		return distributeType;
	}
	
	public void setDistributeType(String distributeType) {
		this.distributeType = distributeType;
	}
	
	/**
	 * Maps to column checkrisk and is limited to one character. It is optional, so null passes
	 * validation.
	 */
	public String getCheckRisk() {
		return checkRisk;
	}
	
	public void setCheckRisk(String checkRisk) {
		this.checkRisk = checkRisk;
	}
	
}
