/*
 * Maps one row of table t_fof_risk_fund_product to a JPA entity describing a fund product held
 * under an institution client and a FOF institution client. The database generates the identity
 * key on insert. Every other field is a plain column read and written through its getter and
 * setter, with no logic or cross-field checks. Bean Validation annotations repeat each column's
 * size, so the validator rejects an oversized value before it reaches the table. Dates and times
 * are fixed-length strings, and amounts are BigDecimal with eight decimal places.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;

/**
 * Persisted as a flat row: no field references another entity, so loading a product never loads
 * related rows.
 */
@Entity
@Table(name="t_fof_risk_fund_product")
public class FOFRiskFundProduct  implements Serializable {

	/**
	 * Java serialization checks this value; changing it makes previously serialized instances fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * As a primitive long the key reads 0 until the row is inserted; IDENTITY lets the database
	 * assign the value on insert, after which the provider writes it back into this field.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	
	@Column(name = "inst_client_id", length = 50)
    @Length(min = 0 , max = 50)
	private String instClientID;
	
	@Column(name = "fof_inst_client_id", length = 50)
    @Length(min = 0 , max = 50)
	private String fofInstClientID;
	
	@Column(name = "fund_product_id", length = 100)
     @Length(min = 0 , max = 100)
	private String fundProductID;
    
    @Column(name = "short_fund_product_name", length = 100)
     @Length(min = 0 , max = 100)
	private String shortProductName;

	@Column(name = "fund_product_name", length = 100)
     @Length(min = 0 , max = 100)
	private String fundProductName;
	
	@Column(name = "fund_product_type", length = 1)
     @Length(min = 0 , max = 1)
	private String fundProductType;	
	
	/**
	 * Only the length of the date strings is checked: an eight-character value passes and a
	 * nine-character one fails, but nothing here enforces a format or that the end date follows
	 * the start date.
	 */
	@Column(name = "start_date", length = 8)
    @Length(min = 0 , max = 8)
	private String startDate;
	
	@Column(name = "end_date", length = 8)
     @Length(min = 0 , max = 8)
	private String endDate;
	
	@Column(name = "not_open_date", length = 8)
    @Length(min = 0 , max = 8)
	private String notOpenDate;
	
	@Column(name = "fund_product_manage", length = 40)
	@Length(min = 0 , max = 40)
	private String productManage;
	
	@Column(name = "fund_product_admin", length = 40)
	@Length(min = 0 , max = 40)
	private String productAdmin;
	
	@Column(name = "product_admin_telephone", length = 50)
	@Length(min = 0 , max = 50)
	private String productAdminTelephone;
	
	@Column(name = "fund_product_deposit", length = 40)
	@Length(min = 0 , max = 40)
	private String productDeposit;
	
	@Column(name = "fund_product_consultant", length = 40)
	@Length(min = 0 , max = 40)
	private String productConsultant;
	
	@Column(name = "product_consultant_telephone", length = 50)
	@Length(min = 0 , max = 50)
	private String productConsultantTelephone;
	
    @Column(name = "product_admin_fee", precision = 22, scale = 8)
    @Digits(fraction = 8,integer = 14)
    @Min(0)
	private BigDecimal productAdminFee;
    
    @Column(name = "product_deposit_fee", precision = 22, scale = 8)
    @Digits(fraction = 8,integer = 14)
    @Min(0)
	private BigDecimal productDepositFee;
		
	/**
	 * Same bounds as the fees, so validation rejects a negative quota or one with more than eight
	 * decimals.
	 */
	@Column(name = "fund_product_quota", precision = 22, scale = 8)
    @Digits(fraction = 8,integer = 14)
    @Min(0)
	private BigDecimal fundProductQuota;
	
	/**
	 * One-character flag; the code keeps no list of accepted values, so any single character or an
	 * empty string passes.
	 */
	@Column(name = "is_active", length = 1)
	@Length(min = 0 , max = 1)
	private String isActive;
	
	@Column(name = "creator", length = 20)
	@Length(min = 0 , max = 20)
	private String creator;
	
	@Column(name = "create_date", length = 8)
	@Length(min = 0 , max = 8)
	private String createDate;
	
	@Column(name = "default_mode", length = 1)
	@Length(min = 0 , max = 1)
	private String defaultMode;
	
	@Column(name = "warn_level", precision = 22, scale = 8)
    @Digits(fraction = 8,integer = 14)
	private BigDecimal warnLevel;
	
	@Column(name = "stop_loss_level", precision = 22, scale = 8)
    @Digits(fraction = 8,integer = 14)
	private BigDecimal stopLossLevel;
	
	@Column(name = "product_receiver", length = 100)
    @Length(min = 0 , max = 100)
	private String productReceiver;
    
    @Column(name= "product_receiver_telephone", length = 50)
    @Length(min = 0 , max = 50)
	private String productReceiverTelephone;	
	
	@Column(name= "remark", length = 255)
    @Length(min = 0 , max = 255)
	private String remark;	

	@Column(name= "operator_id", length = 20)
    @Length(min = 0 , max = 20)
	private String operatorID; 
	
	@Column(name= "operate_date", length = 8)
    @Length(min = 0 , max = 8)
	private String operateDate;
	
	@Column(name= "operate_time", length = 8)
    @Length(min = 0 , max = 8)
	private String operateTime;
	
	/**
	 * Boxed Long without validation, so the column may hold null; getSrcID then returns null, and
	 * unboxing that into a long throws NullPointerException.
	 */
	@Column(name= "src_id")
	private Long srcID;
	
	/**
	 * Accessors below store and return field values directly, with no conversion, trimming or
	 * validation; constraints are checked only when Bean Validation runs on the object.
	 */
	public String getFundProductType() {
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

	/**
	 * BigDecimal is immutable, so handing out the stored reference lets no caller alter the quota
	 * without calling the setter.
	 */
	public BigDecimal getFundProductQuota() {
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
		return startDate;
	}
	
	public BigDecimal getProductAdminFee() {
		return productAdminFee;
	}

	public void setProductAdminFee(BigDecimal productAdminFee) {
		this.productAdminFee = productAdminFee;
	}

	public BigDecimal getProductDepositFee() {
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

	/**
	 * Returns 0 for a product that has not yet been inserted, since the primitive field cannot be
	 * null.
	 */
	public long getId() {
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

	/**
	 * Returns the one-character flag as stored; nothing here converts it to a boolean, so callers
	 * compare it as a string.
	 */
	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getProductConsultant() {
		return productConsultant;
	}

	public void setProductConsultant(String productConsultant) {
		this.productConsultant = productConsultant;
	}

	public Long getSrcID() {
		return srcID;
	}

	public void setSrcID(Long srcID) {
		this.srcID = srcID;
	}

	public String getDefaultMode() {
		return defaultMode;
	}

	public void setDefaultMode(String defaultMode) {
		this.defaultMode = defaultMode;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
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

	public BigDecimal getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(BigDecimal warnLevel) {
		this.warnLevel = warnLevel;
	}

	public BigDecimal getStopLossLevel() {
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

	public String getProductReceiverTelephone() {
		return productReceiverTelephone;
	}

	public void setProductReceiverTelephone(String productReceiverTelephone) {
		this.productReceiverTelephone = productReceiverTelephone;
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
