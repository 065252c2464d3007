/*
 * Maps one row of t_anomaly_exch_info to a JPA entity. It pairs an instClientID and exchID with an
 * abnormalGroup and abnormalType, a controlType and an optional whole-number controlValue, along
 * with who last changed the row and when. Four fields, accountGroups, accountGroupName,
 * innerAccountID and groupType, are @Transient, so they travel with the object but are never
 * written to or read from the table. The table declares no unique constraint, so the database does
 * not reject duplicate combinations.
 */
package com.obverex.orgClear.entity.riskparam;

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

@Entity
@Table(name = "t_anomaly_exch_info")
public class AnomalyExchInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * JPA instantiates the entity through this no-argument constructor when loading rows, so it
	 * has to remain when other constructors change.
	 */
	public AnomalyExchInfo() {

	}
	
	/**
	 * Sets every persisted column plus the transient accountGroupName. The transient
	 * innerAccountID, groupType and accountGroups stay null.
	 */
	public AnomalyExchInfo(Long id, String instClientID, String exchID, String abnormalGroup, String abnormalType,
        String controlType, BigDecimal controlValue, String operatorID, String operateDate, String operateTime, String accountGroupName) {
	    
	    this.id = id;
	    this.instClientID = instClientID;
	    this.exchID = exchID;
	    this.abnormalGroup = abnormalGroup;
	    this.abnormalType = abnormalType;
	    this.controlType = controlType;
	    this.controlValue = controlValue;
	    this.operatorID = operatorID;
	    this.operateDate = operateDate;
	    this.operateTime = operateTime;
	    this.accountGroupName = accountGroupName;
	}
	
	public AnomalyExchInfo(String instClientID, String exchID, String abnormalGroup, String abnormalType,
	        String innerAccountID, BigDecimal controlValue) {
	    
	    this.instClientID = instClientID;
	    this.exchID = exchID;
	    this.abnormalGroup = abnormalGroup;
	    this.abnormalType = abnormalType;
	    this.innerAccountID = innerAccountID;
	    this.controlValue = controlValue;
	}
	
	/**
	 * Works like the six-argument form but also takes id, the transient groupType and
	 * accountGroupName. controlType and the operator fields are again left null.
	 */
	public AnomalyExchInfo(Long id, String instClientID, String exchID, String abnormalGroup, String abnormalType,
	        String innerAccountID, BigDecimal controlValue, String groupType, String accountGroupName) {
	    
	    this.id = id;
	    this.instClientID = instClientID;
	    this.exchID = exchID;
	    this.abnormalGroup = abnormalGroup;
	    this.abnormalType = abnormalType;
	    this.innerAccountID = innerAccountID;
	    this.controlValue = controlValue;
	    this.groupType = groupType;
	    this.accountGroupName = accountGroupName;
	}

	/**
	 * 主键 自增长
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 客户号
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1,max=50)
	private String instClientID;
	
	/**
	 * 交易所
	 */
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min=1,max=10)
	private String exchID;
	
	/**
	 * 异常操作组 
	 */
	@Column(name = "abnormal_group", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min=1,max=10)
	private String abnormalGroup;
	
	/**
     * 异常操作类型 
     */
    @Column(name = "abnormal_type", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min=1,max=10)
    private String abnormalType;


	/**
	 * 管理类型
	 */
	@Column(name = "control_type", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min=1,max=10)
	private String controlType;

	/**
	 * 管理限制
	 */
	@Column(name = "control_value", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal controlValue;

	/**
	 * 操作人ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(max=20)
	private String operatorID;

	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(max=8)
	private String operateDate;

	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(max=8)
	private String operateTime;
	
	/**
     * 账户组
     */
	@Transient
    private String accountGroups;
	
	/**
     * 账户组名称
     */
	@Transient
	private String accountGroupName;
	
	/**
     * 资金账号
     */
	@Transient
    private String innerAccountID;
	
	/**
     * 账户类型
     */
    @Transient
    private String groupType;

	public Long getId() {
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

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getAbnormalType() {
		return abnormalType;
	}

	public void setAbnormalType(String abnormalType) {
		this.abnormalType = abnormalType;
	}

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public BigDecimal getControlValue() {
		return controlValue;
	}

	public void setControlValue(BigDecimal controlValue) {
		this.controlValue = controlValue;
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

	/**
	 * Not loaded from the table, and none of the constructors sets it, so it is null on any entity
	 * until a caller uses the setter.
	 */
	public String getAccountGroups() {
        return accountGroups;
    }

    public void setAccountGroups(String accountGroups) {
        this.accountGroups = accountGroups;
    }

    public String getAbnormalGroup() {
        return abnormalGroup;
    }

    public void setAbnormalGroup(String abnormalGroup) {
        this.abnormalGroup = abnormalGroup;
    }

    /**
     * Only the eleven- and nine-argument constructors or this setter fill it, and its value is not
     * saved when the entity is persisted.
     */
    public String getAccountGroupName() {
        return accountGroupName;
    }

    public void setAccountGroupName(String accountGroupName) {
        this.accountGroupName = accountGroupName;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
