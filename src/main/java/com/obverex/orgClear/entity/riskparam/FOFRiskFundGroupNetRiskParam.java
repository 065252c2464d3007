/*
 * Maps one row of t_fof_risk_fundgroup_net_risk_param through JPA: a warning type and a provision
 * flag tied to a fund group and a client for a window bounded by start and end date and time
 * strings. The Bean Validation annotations restate the column limits, so a validator rejects blank
 * or oversized values before they reach the database. A table-level unique key covers the client,
 * the group and the four window bounds. The fund group name travels on the object but is not
 * mapped to any column.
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
 * The unique key spans six columns, so two rows for the same client and group can coexist only
 * when some date or time differs. The four date and time columns are nullable, so whether rows
 * holding NULL there clash depends on how the database treats NULL in unique keys.
 */
@Entity
@Table(name = "t_fof_risk_fundgroup_net_risk_param", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "inst_client_id", "fund_group_id", "start_date", "end_date", "start_time",
				"end_time" }) })
public class FOFRiskFundGroupNetRiskParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	// IDENTITY means the database assigns the key on insert, so a new object keeps a null id until
	// it is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 产品分组id
	 */
	@Column(name = "fund_group_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundGroupID;

	/**
	 * 产品代码
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	/**
	 * 净值风控参数生效日期
	 */
	@Column(name = "start_date", length = 8)
	@Length(min = 0, max = 8)
	private String startDate;

	/**
	 * 净值风控参数失效日期
	 */
	@Column(name = "end_date", length = 8)
	@Length(min = 0, max = 8)
	private String endDate;

	/**
	 * 净值风控参数生效时间
	 */
	@Column(name = "start_time", length = 8)
	@Length(min = 0, max = 8)
	private String startTime;

	/**
	 * 净值风控参数失效时间
	 */
	@Column(name = "end_time", length = 8)
	@Length(min = 0, max = 8)
	private String endTime;

	/**
	 * 预警类型
	 */
	@Column(name = "warn_type", nullable = false, length = 1)
	@NotBlank
	@NotNull
	@Length(min = 1, max = 1)
	private String warnType;

	/**
	 * 是否计提
	 */
	@Column(name = "is_provision", nullable = false, length = 1)
	@NotBlank
	@NotNull
	@Length(min = 1, max = 1)
	private String isProvision;

	/**
	 * 操作员id
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	/**
	 * 最近一次操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	/**
	 * 最近一次操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	// This is JPA's @Transient, not the Java keyword. Persistence skips the field and leaves it
	// null on loaded rows, but Java serialization still writes it because the class is
	// Serializable.
	@Transient
	private String fundGroupName;

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getInstClientID()
	{
		return instClientID;
	}

	public void setInstClientID(String instClientID)
	{
		this.instClientID = instClientID;
	}

	public String getStartDate()
	{
		return startDate;
	}

	// No format is checked on any of the four window strings. The only rule is a maximum of 8
	// characters, and an empty string passes because the minimum length is 0.
	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getOperatorID()
	{
		return operatorID;
	}

	public void setOperatorID(String operatorID)
	{
		this.operatorID = operatorID;
	}

	public String getOperateDate()
	{
		return operateDate;
	}

	public void setOperateDate(String operateDate)
	{
		this.operateDate = operateDate;
	}

	public String getOperateTime()
	{
		return operateTime;
	}

	public void setOperateTime(String operateTime)
	{
		this.operateTime = operateTime;
	}

	public String getFundGroupName()
	{
		return fundGroupName;
	}

	public void setFundGroupName(String fundGroupName)
	{
		this.fundGroupName = fundGroupName;
	}

	public String getFundGroupID()
	{
		return fundGroupID;
	}

	// The value must be non-blank and at most 100 characters, which matches the width of the
	// fund_group_id column.
	public void setFundGroupID(String fundGroupID)
	{
		this.fundGroupID = fundGroupID;
	}

	public String getWarnType()
	{
		return warnType;
	}

	// Validation requires exactly one character here and in the provision flag (min and max length
	// are both 1). The setter itself accepts any value; the rule applies only when a validator
	// checks the object.
	public void setWarnType(String warnType)
	{
		this.warnType = warnType;
	}

	public String getIsProvision()
	{
		return isProvision;
	}

	public void setIsProvision(String isProvision)
	{
		this.isProvision = isProvision;
	}
}
