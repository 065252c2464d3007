/*
 * JPA entity holding the count limits set for an institution in t_inst_parameter, with audit
 * fields recording who created and last changed the row. The counts are BigDecimal columns with
 * scale 0, so they hold whole numbers limited to 3, 4 and 6 digits. No unique constraint is
 * declared, so the mapping alone does not stop two rows for the same institution. One transient
 * field carries an abbreviated institution name for display and is never stored.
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
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * @Description     机构参数表
 */
@Entity
@Table(name = "t_inst_parameter")
public class InstParameter implements Serializable {

  /**
   * Fixed serialization version, matching the other account entities.
   */
  private static final long serialVersionUID = 1L;

  /**
   * id （唯一标识）
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private Long id;
  /**
    * 机构id
  */
  @Column(name = "inst_client_id", nullable = false, length = 50)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 50)
  private String instClientID;
  /**
    * 资金账号数
  */
  @Column(name = "account_number", nullable = false,precision = 3, scale = 0)
  @NotNull
  @Digits(integer = 3, fraction = 0)
  private BigDecimal accountNumber;
  /**
    * 可用资金账号子帐号个数
  */
  @Column(name = "sub_account_number", nullable = false, precision = 4, scale = 0)
  @NotNull
  @Digits(integer = 4, fraction = 0)
  private BigDecimal subAccountNumber;
  /**
    * 可用交易员个数
  */
  @Column(name = "trader_number", nullable = false, precision = 6, scale = 0)
  @NotNull
  @Digits(integer = 6, fraction = 0)
  private BigDecimal traderNumber;
  /**
    * 备注
  */
  @Column(name = "remark", length = 255)
  @Length(min = 0, max = 255)
  private String remark;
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

  @Transient
  private String instClientAbbrName;
  
/********************************************** get and set **************************************************/
  
  public Long getId() {
    // Boxed Long, unlike the primitive id of the other entities, so an unsaved instance reports
    // null rather than 0.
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
  
  public BigDecimal getAccountNumber() {
    // Required whole number of at most 3 digits: 999 passes, while 1000 and 1.5 fail @Digits. With
    // no @Min, negative values such as -5 also pass.
    return accountNumber;
  }
  
  public void setAccountNumber(BigDecimal accountNumber) {
    this.accountNumber = accountNumber;
  }
  
  public BigDecimal getSubAccountNumber() {
    // Required whole number of at most 4 digits, so 9999 is the largest accepted value.
    return subAccountNumber;
  }
  
  public void setSubAccountNumber(BigDecimal subAccountNumber) {
    this.subAccountNumber = subAccountNumber;
  }
  
  public BigDecimal getTraderNumber() {
    // Required whole number of at most 6 digits; 999999 passes and 1000000 fails.
    return traderNumber;
  }
  
  public void setTraderNumber(BigDecimal traderNumber) {
    this.traderNumber = traderNumber;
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

  public String getInstClientAbbrName() {
    // Transient, so it is null after every load until code fills it in.
    return instClientAbbrName;
  }

  public void setInstClientAbbrName(String instClientAbbrName) {
    // Setting this changes only the in-memory object; saving the entity writes nothing for it.
    this.instClientAbbrName = instClientAbbrName;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public String getCreateDate() {
    // Creation date is kept as a string of at most 8 characters, with only its length validated.
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }
}
