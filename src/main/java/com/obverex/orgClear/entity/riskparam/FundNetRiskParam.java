/*
 * Maps one row of t_fund_net_risk_param to a JPA entity. It ties a fundProductID and instClientID
 * to a window given by startDate, endDate, startTime and endTime, each an optional string of at
 * most eight characters, and records who last changed the row and when. The unique constraint
 * spans the client, the fund and all four window bounds, so one client may have several rows for
 * the same fund as long as the windows differ. shortProductName is @Transient and is never stored.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * 基金价格参数
 * 
 */
@Entity
@Table(name = "t_fund_net_risk_param", uniqueConstraints = @UniqueConstraint(columnNames = {
        "inst_client_id", "fund_product_id", "start_date", "end_date", "start_time", "end_time" }))
public class FundNetRiskParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * 主键 自增长
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	
	/**
	 * 基金产品ID
	 */
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min=1, max=100)
	private String fundProductID;
	
	/**
     * 实际客户编码
     */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1, max=50)
	private String instClientID;

	/**
	 * 起始日期
	 */
	@Column(name = "start_date", length = 8)
	@Length(min=0, max=8)
	private String startDate;

	/**
	 * 截止日期
	 */
	@Column(name = "end_date", length = 8)
	@Length(min=0, max=8)
	private String endDate;

	/**
	 * 起始时间
	 */
	@Column(name = "start_time", length = 8)
	@Length(min=0, max=8)
	private String startTime;

	/**
	 * 截止时间
	 */
	@Column(name = "end_time", length = 8)
	@Length(min=0, max=8)
	private String endTime;

	/**
	 * 操作人ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min=0, max=20)
	private String operatorID;

	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min=0, max=8)
	private String operateDate;

	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min=0, max=8)
	private String operateTime;
	
	/**
     * 基金产品简称
     */
	@Transient
    private String shortProductName;

	// Null until insert, when IDENTITY generation has the database assign it.
	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    // May be null: the column is nullable, and @Length accepts null, checking only that a value
    // has at most eight characters.
    public String getStartDate() {
		return startDate;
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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	// Changing any window bound on a stored row changes its unique key, and an update that makes
	// it equal another row's key fails in the database.
	public void setEndTime(String endTime) {
		this.endTime = endTime;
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

	// Comes back null on rows loaded by JPA because the field is @Transient. Only the all-field
	// constructor or this setter fills it.
	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}
	
	// Takes id first and instClientID last, after shortProductName. Every argument except id is a
	// String, so a misordered call still compiles but puts values in the wrong fields.
	public FundNetRiskParam(Long id, String fundProductID, String startDate, String endDate, String startTime, 
		     String endTime, String operatorID, String operateDate, String operateTime, String shortProductName,
		     String instClientID) {
		 this.id = id;
		 this.fundProductID = fundProductID;
		 this.startDate = startDate;
		 this.endDate = endDate;
		 this.startTime = startTime;
		 this.endTime = endTime;
		 this.operatorID = operatorID;
		 this.operateDate = operateDate;
		 this.operateTime = operateTime;
		 this.shortProductName = shortProductName;
		 this.instClientID = instClientID;
	 }
	
	 // JPA uses this no-argument constructor to instantiate the rows it loads, so keep it when
	 // adding other constructors.
	 public FundNetRiskParam() {
	}

}
