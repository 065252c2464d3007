/*
 * JPA entity for one fund product row in t_fund_product, unique per institution and fund product
 * id. Money and quantity fields are BigDecimal columns with precision 22 and scale 8. Validation
 * caps them at 14 integer digits and 8 fraction digits, so any accepted value fits the column.
 * Fees and quota are required and must not be negative, while the warning and stop-loss levels are
 * optional and have no lower bound. The class declares no constructor, so JPA uses the implicit
 * no-argument one, and every accessor only reads or writes its field.
 */
package com.obverex.orgClear.entity.account;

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
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * @Description     基金产品表
 */
@Entity
@Table(name = "t_fund_product", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"inst_client_id", "fund_product_id"})})
public class FundProduct implements Serializable {

  // Fixed serialization version; change it only when old serialized instances should stop
  // deserializing.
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
    * 基金产品id
  */
  @Column(name = "fund_product_id", nullable = false, length = 100)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 100)
  private String fundProductID;
  /**
    * 基金产品简称
  */
  @Column(name = "short_fund_product_name", nullable = false, length = 100)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 100)
  private String shortProductName;
  /**
    * 基金产品名称
  */
  @Column(name = "fund_product_name", nullable = false, length = 100)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 100)
  private String fundProductName;
  /**
    * 基金产品类型
  */
  @Column(name = "fund_product_type", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String fundProductType;
  /**
    * 开始日期
  */
  @Column(name = "start_date", length = 8)
  @Length(min = 0, max = 8)
  private String startDate;
  /**
    * 结束日期
  */
  @Column(name = "end_date", length = 8)
  @Length(min = 0, max = 8)
  private String endDate;
  /**
    * 不开放日期
  */
  @Column(name = "not_open_date", length = 8)
  @Length(min = 0, max = 8)
  private String notOpenDate;
  /**
    * 产品经理
  */
  @Column(name = "fund_product_manage", length = 40)
  @Length(min = 0, max = 40)
  private String productManage;
  /**
    * 产品管理人
  */
  @Column(name = "fund_product_admin", length = 40)
  @Length(min = 0, max = 40)
  private String productAdmin;
  /**
    * 产品管理人联系电话
  */
  @Column(name = "product_admin_telephone", length = 50)
  @Length(min = 0, max = 50)
  private String productAdminTelephone;
   /**
    * 产品保管人
  */
  @Column(name = "fund_product_deposit", length = 40)
  @Length(min = 0, max = 40)
  private String productDeposit;
  /**
    * 产品顾问
  */
  @Column(name = "fund_product_consultant", length = 40)
  @Length(min = 0, max = 40)
  private String productConsultant;
  /**
    * 产品顾问联系电话
  */
  @Column(name = "product_consultant_telephone", length = 50)
  @Length(min = 0, max = 50)
  private String productConsultantTelephone;
  /**
    * 管理费
  */
  @Column(name = "product_admin_fee", nullable = false,precision = 22, scale = 8)
  @NotNull
  @Digits(integer = 14, fraction = 8)
  @Min(value = 0)
  private BigDecimal productAdminFee;
  /**
    * 保管费
  */
  @Column(name = "product_deposit_fee", nullable = false ,precision = 22, scale = 8)
  @NotNull
  @Digits(integer = 14, fraction = 8)
  @Min(value = 0)
  private BigDecimal productDepositFee;
  /**
    * 产品份额
  */
  @Column(name = "fund_product_quota", nullable = false,precision = 22, scale = 8)
  @NotNull
  @Digits(integer = 14, fraction = 8)
  @Min(value = 0)
  private BigDecimal fundProductQuota;
  /**
    * 生效状态
  */
  @Column(name = "is_active", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String isActive;
  /**
    * 操作员id
  */
  @Column(name = "operator_id", length = 20)
  @Length(min = 0, max = 20)
  private String operatorID;
  /**
   *  操作日期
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
    * 创建人
  */
  @Column(name = "creator", length = 20)
  @Length(min = 0, max = 20)
  private String creator;
  /**
    * 创建日期
  */
  @Column(name = "create_date", length = 8)
  @Length(min = 0, max = 8)
  private String createDate;
   /**
    *  预设方式
  */
  @Column(name = "default_mode", length = 1)
  @Length(min = 0, max = 1)
  private String defaultMode;
  /**
    * 预警线
  */
  @Column(name = "warn_level",precision = 22, scale = 8)
  @Digits(integer = 14, fraction = 8)
  private BigDecimal warnLevel;
  /**
    * 止损线
  */
  @Column(name = "stop_loss_level",precision = 22, scale = 8)
  @Digits(integer = 14, fraction = 8)
  private BigDecimal stopLossLevel;
  /**
    * 公司抬头
  */
  @Column(name = "product_receiver", length = 100)
  @Length(min = 0, max = 100)
  private String productReceiver;
  /**
    * 公司联系电话
  */
  @Column(name = "product_receiver_telephone", length = 50)
  @Length(min = 0, max = 50)
  private String productReceiverTelephone;
  /**
   * 关联账户类型
   */
  @Column(name = "link_account_type", nullable = false, length = 1)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String linkAccountType;
  /**
    * 备注
  */
  @Column(name = "remark", length = 255)
  @Length(min = 0, max = 255)
  private String remark;

  /********************************************** get and set **************************************************/
  public String getFundProductType() {
    // Required one-character type code; blank or longer values fail validation.
    return fundProductType;
  }

  public void setFundProductType(String fundProductType) {
    this.fundProductType = fundProductType;
  }

  public String getProductManage() {
    return productManage;
  }

  public void setProductManage(String productManage) {
    this.productManage = productManage;
  }

  public String getProductAdmin() {
    return productAdmin;
  }

  public void setProductAdmin(String productAdmin) {
    this.productAdmin = productAdmin;
  }

  public String getProductDeposit() {
    return productDeposit;
  }

  public void setProductDeposit(String productDeposit) {
    this.productDeposit = productDeposit;
  }

  public BigDecimal getFundProductQuota() {
    // Required and at least 0. For example, 12345678901234.12345678 has 14 integer and 8 fraction
    // digits and fits exactly in precision 22, while 123456789012345 has 15 integer digits and is
    // rejected by @Digits.
    return fundProductQuota;
  }

  public void setFundProductQuota(BigDecimal fundProductQuota) {
    this.fundProductQuota = fundProductQuota;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public String getShortProductName() {
    return shortProductName;
  }

  public void setShortProductName(String shortProductName) {
    this.shortProductName = shortProductName;
  }

  public String getStartDate() {
    // Start, end and not-open dates are optional strings of at most 8 characters; only their
    // length is checked, and this class does not compare them with each other.
    return startDate;
  }

  public BigDecimal getProductAdminFee() {
    // Required and checked with @Min(0): 0 and 0.00000001 pass, while -0.01 fails. More than 8
    // fraction digits, such as 0.123456789, fails @Digits.
    return productAdminFee;
  }

  public void setProductAdminFee(BigDecimal productAdminFee) {
    this.productAdminFee = productAdminFee;
  }

  public BigDecimal getProductDepositFee() {
    // Same rules as the admin fee: required, not negative, at most 14 integer and 8 fraction
    // digits.
    return productDepositFee;
  }

  public void setProductDepositFee(BigDecimal productDepositFee) {
    this.productDepositFee = productDepositFee;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public long getId() {
    // A primitive long, so it is 0 until the identity column assigns a value on insert.
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getInstClientID() {
    return instClientID;
  }

  public void setInstClientID(String instClientID) {
    this.instClientID = instClientID;
  }

  public String getFundProductID() {
    // Half of the unique key together with instClientID; it must be 1 to 100 non-blank characters.
    // Capital accounts hold a fundProductID string of the same 100-character length, but no JPA
    // association links the two entities here.
    return fundProductID;
  }

  public void setFundProductID(String fundProductID) {
    this.fundProductID = fundProductID;
  }

  public String getFundProductName() {
    return fundProductName;
  }

  public void setFundProductName(String fundProductName) {
    this.fundProductName = fundProductName;
  }

  public String getNotOpenDate() {
    return notOpenDate;
  }

  public void setNotOpenDate(String notOpenDate) {
    this.notOpenDate = notOpenDate;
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
    this.operateDate = operateDate;
  }

  public String getOperateTime() {
    return operateTime;
  }

  public void setOperateTime(String operateTime) {
    this.operateTime = operateTime;
  }

  public String getProductConsultant() {
    return productConsultant;
  }

  public void setProductConsultant(String productConsultant) {
    this.productConsultant = productConsultant;
  }

  public String getDefaultMode() {
    return defaultMode;
  }

  public void setDefaultMode(String defaultMode) {
    // Optional one-character mode code; it may be null or empty.
    this.defaultMode = defaultMode;
  }

  public BigDecimal getWarnLevel() {
    // Optional, with no @Min, so negative values pass validation; only the digit counts are
    // limited.
    return warnLevel;
  }

  public void setWarnLevel(BigDecimal warnLevel) {
    this.warnLevel = warnLevel;
  }

  public BigDecimal getStopLossLevel() {
    // Same constraints as the warning level: nullable, unbounded below, 14 integer and 8 fraction
    // digits at most.
    return stopLossLevel;
  }

  public void setStopLossLevel(BigDecimal stopLossLevel) {
    this.stopLossLevel = stopLossLevel;
  }

  public String getProductReceiver() {
    return productReceiver;
  }

  public void setProductReceiver(String productReceiver) {
    this.productReceiver = productReceiver;
  }

  public String getProductAdminTelephone() {
    return productAdminTelephone;
  }

  public void setProductAdminTelephone(String productAdminTelephone) {
    this.productAdminTelephone = productAdminTelephone;
  }

  public String getProductConsultantTelephone() {
    return productConsultantTelephone;
  }

  public void setProductConsultantTelephone(String productConsultantTelephone) {
    this.productConsultantTelephone = productConsultantTelephone;
  }

  public String getProductReceiverTelephone() {
    return productReceiverTelephone;
  }

  public void setProductReceiverTelephone(String productReceiverTelephone) {
    // Telephone numbers are free-form strings of up to 50 characters with no format check.
    this.productReceiverTelephone = productReceiverTelephone;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    // Optional free text of up to 255 characters.
    this.remark = remark;
  }

  public String getLinkAccountType() {
    return linkAccountType;
  }

  public void setLinkAccountType(String linkAccountType) {
    // Required one-character code; the column is not nullable, so an insert without it fails.
    this.linkAccountType = linkAccountType;
  }
}
