/*
 * Maps table t_sync_investor, where each row is one trading account. It holds the account's
 * broker, name, type, group, parent account, link and interface settings, plus one-character flags
 * and numeric switches. Three constructors fill different subsets of the fields and leave the rest
 * null, and the accessors read and write single fields without checks. Several Java names differ
 * from their columns: brokerageFirmID is stored in brokerid, traderID in investorid, traderName in
 * investorname and parentTraderID in parentinvestorid.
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
 * Only brokerageFirmID, traderID and traderName are required and non-blank, with at most 10, 20
 * and 100 characters. checkAccount, checkPosition and orderWarning allow one integer digit and no
 * fraction, so 0 through 9 pass validation and 10 fails; loginStatus allows up to 13 digits.
 */
@Entity
@Table(name = "t_sync_investor")
public class SyncInvestor implements Serializable {

	/**
	 * Serialized instances carry this value, and a reader whose value differs throws
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 机构代码
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	/**
	 * TraderID
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;

	/**
	 * TraderName
	 */
	@Column(name = "investorname", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String traderName;

	/**
	 * Investor Type
	 */
	@Column(name = "investortype", length = 1)
	@Length(min = 0, max = 1)
	private String investorType;

	/**
	 * 组代码
	 */
	@Column(name = "groupid", length = 50)
	@Length(min = 0, max = 50)
	private String groupID;

	/**
	 * 组名称
	 */
	@Column(name = "groupname", length = 100)
	@Length(min = 0, max = 100)
	private String groupName;

	/**
	 * 别名
	 */
	@Column(name = "alias", length = 100)
	@Length(min = 0, max = 100)
	private String alias;

	/**
	 * 连接方式
	 */
	@Column(name = "linktype", length = 1)
	@Length(min = 0, max = 1)
	private String linkType;

	/**
	 * 用户父帐号
	 */
	@Column(name = "parentinvestorid", length = 20)
	@Length(min = 0, max = 20)
	private String parentTraderID;

	/**
	 * 来自接口
	 */
	@Column(name = "apiid", length = 20)
	@Length(min = 0, max = 20)
	private String apiID;

	/**
	 * 持仓类型
	 */
	@Column(name = "positiontype", length = 1)
	@Length(min = 0, max = 1)
	private String positionType;

	/**
	 * 自成交阻止类型
	 */
	@Column(name = "selftradeavoidtype", length = 1)
	@Length(min = 0, max = 1)
	private String selfTradeAvoidType;

	/**
	 * 交易权限
	 */
	@Column(name = "tradingright", length = 1)
	@Length(min = 0, max = 1)
	private String tradingRight;

	/**
	 * 检查帐号
	 */
	@Column(name = "checkaccount", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkAccount;

	/**
	 * 检查持仓
	 */
	@Column(name = "checkposition", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal checkPosition;

	/**
	 * 下单警告
	 */
	@Column(name = "orderwarning", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private BigDecimal orderWarning;

	/**
	 * 查询是否需要更新用户持仓
	 */
	@Column(name = "qryupaccposi", precision = 1)
	@Digits(integer = 1, fraction = 0)
	private Integer qryUpAccPosi;

	/**
	 * 登录状态
	 */
	@Column(name = "loginstatus", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal loginStatus;

	/**
	 * 用户分配类型
	 */
	@Column(name = "distributetype", length = 1)
	@Length(min = 0, max = 1)
	private String distributeType;

	/**
	 * parentInvestorCode
	 */
	@Column(name = "parentinvestorcode", length = 1)
	@Length(min = 0, max = 1)
	private String parentInvestorCode;

	/**
	 * 是否检查风控
	 */
	@Column(name = "checkrisk", length = 1)
	@Length(min = 0, max = 1)
	private String checkRisk;

	/**
	 * JPA uses this constructor when reading rows, and every field starts null.
	 */
	public SyncInvestor() {
	}

	public SyncInvestor(String brokerageFirmID, String traderID, String traderName, String investorType,
			String parentTraderID, String positionType, String selfTradeAvoidType, String tradingRight,
			String linkType, int checkAccount, int checkPosition, int orderWarning, int loginStatus,
			String parentInvestorNum, String distributeType, String checkRisk) {
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.traderName = traderName;
		this.investorType = investorType;
		this.parentTraderID = parentTraderID;
		this.positionType = positionType;
		this.selfTradeAvoidType = selfTradeAvoidType;
		this.tradingRight = tradingRight;
		this.linkType = linkType;
		// new BigDecimal(int) is exact with scale 0, so 1 is stored as 1 and not 1.0, and these
		// four fields are never null after this constructor.
		this.checkAccount = new BigDecimal(checkAccount);
		this.checkPosition = new BigDecimal(checkPosition);
		this.orderWarning = new BigDecimal(orderWarning);
		// An int is at most 10 digits (2147483647), so this value always fits the 13 digits
		// loginStatus allows.
		this.loginStatus = new BigDecimal(loginStatus);
		// A value longer than one character is kept here but fails @Length(max = 1) when the
		// entity is validated.
		this.parentInvestorCode = parentInvestorNum;
		this.distributeType = distributeType;
		this.checkRisk = checkRisk;
	}

	/**
	 * 
	 * @param brokerageFirmID
	 * @param traderID
	 * @param traderName
	 * @param investorType
	 * @param groupID
	 * @param groupName
	 * @param linkType
	 * @param apiID
	 * @param positionType
	 * @param selfTradeAvoidType
	 * @param tradingRight
	 */
	public SyncInvestor(String brokerageFirmID, String traderID, String traderName, String investorType, String groupID,
			String groupName, String linkType, String apiID, String positionType, String selfTradeAvoidType,
			String tradingRight) {
		// This constructor sets groupID, groupName and apiID. It leaves id, alias, parentTraderID,
		// the four numeric flags, qryUpAccPosi, distributeType, parentInvestorCode and checkRisk
		// null.
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.traderName = traderName;
		this.investorType = investorType;
		this.groupID = groupID;
		this.groupName = groupName;
		this.linkType = linkType;
		this.apiID = apiID;
		this.positionType = positionType;
		this.selfTradeAvoidType = selfTradeAvoidType;
		this.tradingRight = tradingRight;
	}

	/**
	 * 
	 * @param id
	 * @param brokerageFirmID
	 * @param traderID
	 * @param traderName
	 * @param investorType
	 * @param groupID
	 * @param groupName
	 * @param alias
	 * @param linkType
	 * @param parentTraderID
	 * @param apiID
	 * @param positionType
	 * @param selfTradeAvoidType
	 * @param tradingRight
	 * @param checkAccount
	 * @param checkPosition
	 * @param orderWarning
	 * @param qryUpAccPosi
	 * @param loginStatus
	 * @param distributeType
	 * @param parentInvestorCode
	 * @param checkRisk
	 */
	public SyncInvestor(Long id, String brokerageFirmID, String traderID, String traderName, String investorType,
			String groupID, String groupName, String alias, String linkType, String parentTraderID, String apiID,
			String positionType, String selfTradeAvoidType, String tradingRight, BigDecimal checkAccount,
			BigDecimal checkPosition, BigDecimal orderWarning, Integer qryUpAccPosi, BigDecimal loginStatus,
			String distributeType, String parentInvestorCode, String checkRisk) {
		// Assigns all 22 persistent fields. It takes the flags as BigDecimal and qryUpAccPosi as
		// Integer, so a stored row can be rebuilt unchanged. It is the only constructor that sets
		// id, alias or qryUpAccPosi.
		this.id = id;
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.traderName = traderName;
		this.investorType = investorType;
		this.groupID = groupID;
		this.groupName = groupName;
		this.alias = alias;
		this.linkType = linkType;
		this.parentTraderID = parentTraderID;
		this.apiID = apiID;
		this.positionType = positionType;
		this.selfTradeAvoidType = selfTradeAvoidType;
		this.tradingRight = tradingRight;
		this.checkAccount = checkAccount;
		this.checkPosition = checkPosition;
		this.orderWarning = orderWarning;
		this.qryUpAccPosi = qryUpAccPosi;
		this.loginStatus = loginStatus;
		this.distributeType = distributeType;
		this.parentInvestorCode = parentInvestorCode;
		this.checkRisk = checkRisk;
	}

	/**
	 * Null until insert, because the IDENTITY strategy lets the database assign the key.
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
	 * Returns the value stored in column investorid, since this field is named traderID in Java
	 * only.
	 */
	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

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

	/**
	 * parentTraderID comes from column parentinvestorid and is up to 20 characters, separate from
	 * parentInvestorCode, which holds one character.
	 */
	public String getParentTraderID() {
		return parentTraderID;
	}

	public void setParentTraderID(String parentTraderID) {
		this.parentTraderID = parentTraderID;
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

	public String getApiID() {
		return apiID;
	}

	public void setApiID(String apiID) {
		this.apiID = apiID;
	}

	public String getTradingRight() {
		return tradingRight;
	}

	public void setTradingRight(String tradingRight) {
		this.tradingRight = tradingRight;
	}

	/**
	 * BigDecimal equals also compares scale, so 1 and 1.0 are unequal; compareTo compares these
	 * flags by value alone.
	 */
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
	 * loginStatus is numeric with up to 13 integer digits, unlike the one-digit check flags.
	 */
	public BigDecimal getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(BigDecimal loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getParentInvestorCode() {
		return parentInvestorCode;
	}

	public void setParentInvestorCode(String parentInvestorCode) {
		this.parentInvestorCode = parentInvestorCode;
	}

	/**
	 * Unlike the other flags this is an Integer. Only the full constructor or this setter fills
	 * it, so a null here means it was never set.
	 */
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
	 * checkRisk is a one-character string, not a number like checkAccount and checkPosition, and
	 * may be null or empty.
	 */
	public String getCheckRisk() {
		return checkRisk;
	}

	public void setCheckRisk(String checkRisk) {
		this.checkRisk = checkRisk;
	}

}
