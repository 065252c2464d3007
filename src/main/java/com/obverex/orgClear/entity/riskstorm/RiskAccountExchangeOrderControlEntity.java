/*
 * Stores order control settings per broker, exchange and sub-account (use_limit, max_order_num,
 * use_kill_order) in t_risk_account_exch_order_control, plus two @Transient name fields that are
 * never saved.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * Only id is declared unique, so this mapping does not prevent several rows for the same broker,
 * exchange and sub-account.
 */
@Entity
@Table(name = "t_risk_account_exch_order_control", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class RiskAccountExchangeOrderControlEntity implements Serializable
{

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "broker_id", length = 10)
	@Length(min = 0, max = 10)
	private String brokerID;
	
	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID;

	// The column is NOT NULL, yet @Length allows length 0, so an empty string passes validation
	// and no annotation here checks for null.
	@Column(name = "sub_account_id", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String subAccountID;

	@Column(name = "use_limit", length = 10)
	@Length(min = 0, max = 10)
	private String useLimit;

	// Kept as text of up to 10 characters, so any numeric use requires the reader to parse it.
	@Column(name = "max_order_num", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderNum;

	@Column(name = "use_kill_order", length = 10)
	@Length(min = 0, max = 10)
	private String useKillOrder;

	// Transient, so it is filled only through its setter and lost when the entity is saved and
	// reloaded.
	@Transient
	private String brokerName;

	@Transient
	private String subAccountName;

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getBrokerID()
	{
		return brokerID;
	}

	public void setBrokerID(String brokerID)
	{
		this.brokerID = brokerID;
	}

	public String getExchangeID()
	{
		return exchangeID;
	}

	public void setExchangeID(String exchangeID)
	{
		this.exchangeID = exchangeID;
	}
	
	public String getUseLimit()
	{
		return useLimit;
	}

	public void setUseLimit(String useLimit)
	{
		this.useLimit = useLimit;
	}

	public String getMaxOrderNum()
	{
		return maxOrderNum;
	}

	public void setMaxOrderNum(String maxOrderNum)
	{
		this.maxOrderNum = maxOrderNum;
	}

	public String getUseKillOrder()
	{
		return useKillOrder;
	}

	public void setUseKillOrder(String useKillOrder)
	{
		this.useKillOrder = useKillOrder;
	}

	// A static accessor for the serial version constant, so it is not a bean property of
	// instances.
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getBrokerName()
	{
		return brokerName;
	}

	public void setBrokerName(String brokerName)
	{
		this.brokerName = brokerName;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

}
