/*
 * Maps one row of t_risk_exch_order_control. For a broker, fund account and exchange, it records
 * whether order limiting is on, the maximum number of orders in one submission, and whether orders
 * beyond that count are cancelled. Every setting, including the numeric maximum, is stored as a
 * string of up to 10 characters, so any numeric use needs parsing. The entity holds data only.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * 风控指令信息，交易所报单风控
 */
@Entity
@Table(name = "t_risk_exch_order_control", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskExchangeOrderControlEntity implements Serializable {

	// Fixed serialization version for this Serializable entity.
	private static final long serialVersionUID = 1L;
	// Database-generated identity key; null until the row is inserted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * 期货公司
	 */
	@Column(name = "broker_id", length = 10)
	@Length(min = 0, max = 10)
	private String brokerID;
	/**
	 * 资金账户
	 */
	@Column(name = "fund_id", length = 20)
	@Length(min = 0, max = 20)
	private String fundID;
	/**
	 * 交易所
	 */
	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID;
	/**
	 * 启用报单限制
	 */
	@Column(name = "use_limit", length = 10)
	@Length(min = 0, max = 10)
	private String useLimit;
	/**
	 * 单次最大报单笔数
	 */
	@Column(name = "max_order_num", length = 10)
	@Length(min = 0, max = 10)
	private String maxOrderNum;
	/**
	 * 超过指定报单量是否撤单
	 */
	@Column(name = "use_kill_order", length = 10)
	@Length(min = 0, max = 10)
	private String useKillOrder;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getUseLimit() {
		return useLimit;
	}

	public void setUseLimit(String useLimit) {
		// useLimit is free text of up to 10 characters; the entity does not define which values
		// switch the limit on.
		this.useLimit = useLimit;
	}

	public String getMaxOrderNum() {
		return maxOrderNum;
	}

	// Accepts any text of up to 10 characters, with no check that it is numeric. Parsing it with
	// Integer.parseInt throws NumberFormatException for "abc", and also for "9999999999", which
	// fits the 10-character limit but exceeds 2147483647.
	public void setMaxOrderNum(String maxOrderNum) {
		this.maxOrderNum = maxOrderNum;
	}

	public String getUseKillOrder() {
		return useKillOrder;
	}

	// useKillOrder is stored as plain text like useLimit, with no values enforced here.
	public void setUseKillOrder(String useKillOrder) {
		this.useKillOrder = useKillOrder;
	}

	// Static accessor for the serialization constant. Introspection ignores static methods, so it
	// is not an instance property.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
