/*
 * Maps one row of t_risk_direction_control, which records whether direction risk control is
 * enabled for a broker, fund account and exchange. All four values are optional strings bounded by
 * @Length and the column lengths. The entity holds data only.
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
 * 风控指令信息，是否开启方向风控
 */
@Entity
@Table(name = "t_risk_direction_control", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskDirectionControlEntity implements Serializable {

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
	 * 是否启用方向风控功能
	 */
	@Column(name = "use_direction_control", length = 10)
	@Length(min = 0, max = 10)
	private String useDirectionControl;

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
		// brokerID here allows only 10 characters, so a longer value fails @Length validation.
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

	public String getUseDirectionControl() {
		return useDirectionControl;
	}

	public void setUseDirectionControl(String useDirectionControl) {
		// useDirectionControl is stored as text of up to 10 characters; the entity does not fix
		// which values mean enabled or disabled.
		this.useDirectionControl = useDirectionControl;
	}

	// Static accessor for the serialization constant. JavaBean introspection ignores static
	// methods, so it does not show up as a property of instances.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
