/*
 * JPA entity for one capital account row in t_capital_account, plus @Transient fields that ride
 * along in the same object but never reach the table. Each persisted field carries Bean Validation
 * limits that match its column length, and the fields marked not-null also reject blank text. The
 * database assigns the id from an identity column when the row is inserted. Rows must be unique on
 * institution, brokerage firm, account id and market together. A no-argument constructor serves
 * JPA, and two partial constructors fill only the subsets named in their parameters.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Because the unique key has four columns, the same account id may appear twice under one
 * institution and brokerage firm if the market codes differ, but a repeat of all four values is
 * rejected when the row is written.
 */
@Entity
@Table(name = "t_capital_account", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"inst_client_id", "brokerage_firm_id", "account_id", "market"})})
public class CapitalAccount implements Serializable {

  // Fixed version stamp for Java serialization; changing it makes previously serialized instances
  // unreadable by this class.
  private static final long serialVersionUID = 1L;

  /**
   * id （唯一标识）
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private long id;

  /**
   * 机构id
   */
  @Column(name = "inst_client_id", nullable = false, length = 50)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 50)
  private String instClientID;

  /**
   * 内部账户id
   */
  @Column(name = "inner_account_id", nullable = false, length = 50)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 50)
  private String innerAccountID;

  /**
   * 经纪公司id
   */
  @Column(name = "brokerage_firm_id", nullable = false, length = 10)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 10)
  private String brokerageFirmID;

  /**
   * 资金账号id
   */
  @Column(name = "account_id", nullable = false, length = 20)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 20)
  private String accountID;

  /**
   * 账户名称
   */
  @Column(name = "account_name", nullable = false, length = 100)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 100)
  private String accountName;

  /**
   * 基金产品Id
   */
  @Column(name = "fund_product_id", length = 100)
  @Length(min = 0, max = 100)
  private String fundProductID;

  /**
   * 币种
   */
  @Column(name = "currency", nullable = false, length = 4)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 4)
  private String currency;

  /**
   * 密码
   */
  @Column(name = "password", length = 50)
  @Length(min = 0, max = 50)
  private String password;

  /**
   * 交易所类型
   */
  @Column(name = "market", length = 1)
  @Length(min = 0, max = 1)
  private String market;

  /**
   * 上级资金帐号id
   */
  @Column(name = "upper_account_id", length = 20)
  @Length(min = 0, max = 20)
  private String upperAccountID;

  /**
   * 交易权限
   */
  @Column(name = "trade_right", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String tradeRight;

  /**
   * 账户组id
   */
  @Column(name = "account_group_id", length = 50)
  @Length(min = 0, max = 50)
  private String accountGroupID;

  /**
   * 席位id
   */
  @Column(name = "seat_id", length = 20)
  @Length(min = 0, max = 20)
  private String seatID;

  /**
   * 持仓类型
   */
  @Column(name = "position_type", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String positionType;

  /**
   * 是否活跃
   */
  @Column(name = "is_active", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String isActive;

  /**
   * 自成交避免类型
   */
  @Column(name = "self_trade_avoid_type", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String selfTradeAvoidType;

  /**
   * 产品操作权限
   */
  @Column(name = "product_option", length = 50)
  @Length(min = 0, max = 50)
  private String productOption;

  /**
   * 交易所交易权限
   */
  @Column(name = "exch_right", length = 1024)
  @Length(min = 0, max = 1024)
  private String exchRight;

  /**
   * 操作员id
   */
  @Column(name = "operator_id", length = 20)
  @Length(min = 0, max = 20)
  private String operatorID;

  /**
   * 操作日期
   */
  @Column(name = "operate_date", length = 8)
  @Length(min = 0, max = 8)
  private String operateDate;

  /**
   * 操作时间
   */
  @Column(name = "operate_time", length = 8)
  @Length(min = 0, max = 8)
  private String operateTime;

  /**
   * 分支id
   */
  @Column(name = "branch_id", length = 15)
  @Length(min = 0, max = 15)
  private String branchID;

  /**
   * 席位用户id
   */
  @Column(name = "seat_user_id", length = 128)
  @Length(min = 0, max = 128)
  private String seatUserID;

  /**
   *  禁止交易的品种
   */
  @Column(name = "not_allow_product", length = 1024)
  @Length(min = 0, max = 1024)
  private String notAllowProduct;

  // Optional persisted column of up to 20 characters; it is the last field written to the table,
  // and every field after it is transient.
  @Column(name = "abnomar_group", length = 20)
  @Length(min = 0, max = 20)
  private String abnomarGroup;

  // JPA neither reads nor writes @Transient fields, so after a load they are null until code sets
  // them, and setting them never changes the stored row.
  @Transient
  private String investorType;

  @Transient
  private String isTrade;

  @Transient
  private String brokerName;

  @Transient
  private String instName;

  @Transient
  private String fundName;

  @Transient
  private String groupName;

  @Transient
  private String followAccount;

  @Transient
  private String traders;

  @Transient
  private String seatIsConnect;

  @Transient
  private String info;
  /********************************************* get and set **************************************************/

  public long getId() {
    // The id is a primitive long, so an instance not yet inserted reports 0 rather than null.
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getInnerAccountID() {
    return innerAccountID;
  }

  public void setInnerAccountID(String innerAccountID) {
    this.innerAccountID = innerAccountID;
  }

  public String getBrokerageFirmID() {
    return brokerageFirmID;
  }

  public void setBrokerageFirmID(String brokerageFirmID) {
    this.brokerageFirmID = brokerageFirmID;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    // Kept exactly as given, up to 50 characters, and may be null because the column is nullable.
    this.password = password;
  }

  public String getAccountID() {
    return accountID;
  }

  public void setAccountID(String accountID) {
    // One of the four unique-key columns; it must be 1 to 20 non-blank characters.
    this.accountID = accountID;
  }

  public String getFundProductID() {
    return fundProductID;
  }

  public void setFundProductID(String fundProductID) {
    this.fundProductID = fundProductID;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getUpperAccountID() {
    return upperAccountID;
  }

  public void setUpperAccountID(String upperAccountID) {
    this.upperAccountID = upperAccountID;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getIsActive() {
    return isActive;
  }

  public void setIsActive(String isActive) {
    this.isActive = isActive;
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
    // Operate date and time are plain strings limited to 8 characters; only the length is checked
    // here, not the format.
    this.operateDate = operateDate;
  }

  public String getOperateTime() {
    return operateTime;
  }

  public void setOperateTime(String operateTime) {
    this.operateTime = operateTime;
  }

  public String getTradeRight() {
    return tradeRight;
  }

  public void setTradeRight(String tradeRight) {
    this.tradeRight = tradeRight;
  }

  public String getAccountGroupID() {
    return accountGroupID;
  }

  public void setAccountGroupID(String accountGroupID) {
    this.accountGroupID = accountGroupID;
  }

  public String getSeatID() {
    return seatID;
  }

  public void setSeatID(String seatID) {
    this.seatID = seatID;
  }

  public String getPositionType() {
    return positionType;
  }

  public void setPositionType(String positionType) {
    // Required one-character code, like tradeRight, isActive and selfTradeAvoidType.
    this.positionType = positionType;
  }

  public String getInstClientID() {
    return instClientID;
  }

  public void setInstClientID(String instClientID) {
    this.instClientID = instClientID;
  }

  public String getMarket() {
    return market;
  }

  public void setMarket(String market) {
    // Market is part of the unique key but, unlike the other three key columns, may be null or
    // empty; it holds at most one character.
    this.market = market;
  }

  public String getInvestorType() {
    return investorType;
  }

  public void setInvestorType(String investorType) {
    this.investorType = investorType;
  }

  public String getProductOption() {
    return productOption;
  }

  public void setProductOption(String productOption) {
    this.productOption = productOption;
  }

  public String getExchRight() {
    return exchRight;
  }

  public void setExchRight(String exchRight) {
    // Up to 1024 characters held as one string; any inner structure is up to the callers.
    this.exchRight = exchRight;
  }

  // JPA builds entities through this no-argument constructor on load, leaving strings null and id
  // 0 until columns are copied in.
  public CapitalAccount(){}

  // Fills eight fields only. brokerageFirmID, tradeRight, positionType, isActive and
  // selfTradeAvoidType stay null, so an instance built this way fails their @NotNull checks until
  // they are set.
  public CapitalAccount(long id, String instClientID, String innerAccountID,
                        String accountID, String accountName, String fundProductID,
                        String currency, String market) {
    this.id = id;
    this.instClientID = instClientID;
    this.innerAccountID = innerAccountID;
    this.accountID = accountID;
    this.accountName = accountName;
    this.fundProductID = fundProductID;
    this.currency = currency;
    this.market = market;
  }

  public String getSelfTradeAvoidType() {
    return selfTradeAvoidType;
  }

  public void setSelfTradeAvoidType(String selfTradeAvoidType) {
    this.selfTradeAvoidType = selfTradeAvoidType;
  }

  public String getIsTrade() {
    return isTrade;
  }

  public void setIsTrade(String isTrade) {
    // Transient, like the broker, institution, fund, group and trader name fields, so it is lost
    // when the entity is saved and reloaded.
    this.isTrade = isTrade;
  }

  public String getBrokerName() {
    return brokerName;
  }

  public void setBrokerName(String brokerName) {
    this.brokerName = brokerName;
  }

  public String getInstName() {
    return instName;
  }

  public void setInstName(String instName) {
    this.instName = instName;
  }

  public String getFundName() {
    return fundName;
  }

  public void setFundName(String fundName) {
    this.fundName = fundName;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getBranchID() {
    return branchID;
  }

  public void setBranchID(String branchID) {
    this.branchID = branchID;
  }

  public String getSeatUserID() {
    return seatUserID;
  }

  public void setSeatUserID(String seatUserID) {
    this.seatUserID = seatUserID;
  }

  public String getFollowAccount() {
    return followAccount;
  }

  public void setFollowAccount(String followAccount) {
    this.followAccount = followAccount;
  }

  public String getTraders() {
    return traders;
  }

  public void setTraders(String traders) {
    this.traders = traders;
  }

  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public String getAbnomarGroup() {
    return abnomarGroup;
  }

  public void setAbnomarGroup(String abnomarGroup) {
    this.abnomarGroup = abnomarGroup;
  }

  public String getNotAllowProduct() {
    return notAllowProduct;
  }

  public void setNotAllowProduct(String notAllowProduct) {
    // Optional list of disallowed products kept as one string of at most 1024 characters.
    this.notAllowProduct = notAllowProduct;
  }

  public String getSeatIsConnect() {
    return seatIsConnect;
  }

  public void setSeatIsConnect(String seatIsConnect) {
    // Transient; any connection status placed here is not persisted.
    this.seatIsConnect = seatIsConnect;
  }

  // Leaves id at 0 and does not set innerAccountID, accountName, currency or brokerageFirmID.
  // investorType is transient, so the value passed for it survives only in memory.
  public CapitalAccount(String instClientID,String accountID, String fundProductID,String market,String investorType) {
    this.instClientID = instClientID;
    this.accountID = accountID;
    this.fundProductID = fundProductID;
    this.market = market;
    this.investorType = investorType;
  }
}
