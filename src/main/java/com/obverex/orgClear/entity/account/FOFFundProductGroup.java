/*
 * Maps one fund group of an institution client to the t_fof_fund_product_group table, with a
 * declared unique constraint so that each (inst_client_id, fund_group_id) pair appears at most
 * once. The id, client, group and operator fields are persisted. productNum, groupQuota, products
 * and instName are @Transient, so JPA neither reads nor writes them, and they hold values only
 * when set through their setters or the eight-argument constructor. Bean Validation requires the
 * client id, group id and group name to be non-blank and 1 to 100 characters long, matching their
 * non-null 100-character columns.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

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
 * FOF子基金分组
 *
 */
@Entity
@Table(name = "t_fof_fund_product_group", 
uniqueConstraints = @UniqueConstraint(columnNames = {"inst_client_id","fund_group_id"}))
public class FOFFundProductGroup implements Serializable {

	// Kept constant so Java serialization does not derive a version id from the class shape;
	// changing it makes instances serialized earlier fail to deserialize.
	private static final long serialVersionUID = 1L;
	
	/**
	 * 主键
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
	private Long id;

	/**
	 * 客户机构号
	 */
	@Column(name = "inst_client_id", length = 100, nullable = false)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String instClientID;
	
	/**
	 * 基金组id
	 */
	@Column(name = "fund_group_id", length = 100, nullable = false)
	@NotNull
	@NotBlank
    @Length(min = 1, max = 100)
	private String fundGroupID;
	
	/**
	 * 基金组名称
	 */
	@Column(name = "fund_group_name", length = 100, nullable = false)
	@NotNull
	@NotBlank
    @Length(min = 1, max = 100)
	private String fundGroupName;

	/**
	 * 修改人ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	/**
	 * 修改日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	/**
	 * 修改时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	/** 
	 * 产品个数
	 */
	@Transient
	private Integer productNum;
	
	/**
	 * 分组额度
	 */
	@Transient
	private BigDecimal groupQuota;
	
	/**
	 * 分组包含子基金产品
	 */
	@Transient
	private String products;
	
	/**
	 * 机构名称
	 */
	@Transient
	private String instName;
	
	// Boxed Long, so it is null until the database assigns the IDENTITY key when the row is
	// inserted.
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundGroupID() {
		return fundGroupID;
	}

	public void setFundGroupID(String fundGroupID) {
		this.fundGroupID = fundGroupID;
	}

	public String getFundGroupName() {
		return fundGroupName;
	}

	public void setFundGroupName(String fundGroupName) {
		this.fundGroupName = fundGroupName;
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

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	
	// Transient value that is never loaded from the table, so it is null on fetched entities
	// unless the constructor or setter filled it.
	public Integer getProductNum() {
		return productNum;
	}

	public void setProductNum(Integer productNum) {
		this.productNum = productNum;
	}

	public BigDecimal getGroupQuota() {
		return groupQuota;
	}

	public void setGroupQuota(BigDecimal groupQuota) {
		this.groupQuota = groupQuota;
	}
	

	public String getProducts() {
		return products;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public String getInstName() {
		return instName;
	}

	public void setInstName(String instName) {
		this.instName = instName;
	}
	

	// No-argument constructor that JPA uses to instantiate rows; every field starts null.
	public FOFFundProductGroup() {
		super();
	}
	
	

	// Fills the persisted keys and the transient summary fields in one call and leaves the
	// operator fields null. productNum arrives as a BigInteger and is narrowed with intValue(), so
	// a null argument throws NullPointerException. A value beyond int range keeps only its low 32
	// bits: for example, 4294967301 (2^32 + 5) becomes 5.
	public FOFFundProductGroup(Long id, String instClientID, String fundGroupID, String fundGroupName,
			BigInteger productNum, BigDecimal groupQuota, String products, String instName) {
		super();
		this.id = id;
		this.instClientID = instClientID;
		this.fundGroupID = fundGroupID;
		this.fundGroupName = fundGroupName;
		this.productNum = productNum.intValue();
		this.groupQuota = groupQuota;
		this.products = products;
		this.instName = instName;
	}
	

}
