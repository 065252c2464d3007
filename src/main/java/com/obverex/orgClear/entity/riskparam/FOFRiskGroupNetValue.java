/*
 * Maps one row of t_fof_risk_group_net_value: a fund product group and a client paired with the
 * group's unit net value before and after provision, stamped with a net date and time. The group
 * id, client id and both unit values are required by both the column and the validator, while the
 * date and time may be null or empty.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * No unique key is declared, so this mapping allows several rows for the same group, client, date
 * and time.
 */
@Entity
@Table(name = "t_fof_risk_group_net_value")
public class FOFRiskGroupNetValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 分组代码
	 */
	@Column(name = "fof_fund_product_group_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fOFfundProductGroupID;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	/**
	 * 产品分组单位净值
	 */
	@Column(name = "group_unit_net_value", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal groupUnitNetValue;

	/**
	 * 计提后产品分组单位净值
	 */
	@Column(name = "group_unit_net_value_after_provision", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal groupUnitNetValueAfterProvision;

	/**
	 * 净值日期
	 */
	@Column(name = "net_date", length = 8)
	@Length(min = 0, max = 8)
	private String netDate;

	/**
	 * 净值时间。示例：”11:01:43”
	 */
	@Column(name = "net_time", length = 8)
	@Length(min = 0, max = 8)
	private String netTime;

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * Under JavaBeans rules this getter exposes a property named fOFfundProductGroupID, and tools
	 * that bind by property name will see that spelling.
	 */
	public String getfOFfundProductGroupID()
	{
		return fOFfundProductGroupID;
	}

	public void setfOFfundProductGroupID(String fOFfundProductGroupID)
	{
		this.fOFfundProductGroupID = fOFfundProductGroupID;
	}

	public String getInstClientID()
	{
		return instClientID;
	}

	public void setInstClientID(String instClientID)
	{
		this.instClientID = instClientID;
	}

	public BigDecimal getGroupUnitNetValue()
	{
		return groupUnitNetValue;
	}

	public void setGroupUnitNetValue(BigDecimal groupUnitNetValue)
	{
		this.groupUnitNetValue = groupUnitNetValue;
	}

	public BigDecimal getGroupUnitNetValueAfterProvision()
	{
		return groupUnitNetValueAfterProvision;
	}

	public void setGroupUnitNetValueAfterProvision(BigDecimal groupUnitNetValueAfterProvision)
	{
		this.groupUnitNetValueAfterProvision = groupUnitNetValueAfterProvision;
	}

	public String getNetDate()
	{
		return netDate;
	}

	public void setNetDate(String netDate)
	{
		this.netDate = netDate;
	}

	public String getNetTime()
	{
		return netTime;
	}

	/**
	 * The column holds 8 characters, which is exactly the length of a time written as hh:mm:ss.
	 * The validator checks only the length, not the format.
	 */
	public void setNetTime(String netTime)
	{
		this.netTime = netTime;
	}
}
