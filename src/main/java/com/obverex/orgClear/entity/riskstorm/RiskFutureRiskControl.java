/*
 * Maps one row of t_risk_future_risk_control through JPA, holding a net-buy risk limit for a
 * broker and investor pair, plus two display names that live only in memory. The database assigns
 * the key on insert. When validation runs, the validator annotations check the string lengths and
 * the limit's digits before the row is written.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * @ClassName RiskFutureRiskControl
 * 期货的净买风险控制配置实体
 **/
@Entity
@Table(name = "t_risk_future_risk_control", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "id" }) })
public class RiskFutureRiskControl implements Serializable {

	private static final long serialVersionUID = 1L;

	//主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)// 指定主键的生成规则
	@Column(name = "id")
	private Long id;

	// 公司ID
	@Column(name = "broker_id", length = 50)
	@Length(min = 0, max = 50)
	private String brokerID;

	// 投资者ID
	@Column(name = "investor_id", length = 50)
	@Length(min = 0, max = 50)
	private String investorID;

	//净买风险控制额度
	@Column(name = "risk", precision = 20, scale = 2)
	@Digits(integer = 18, fraction = 2)
	private BigDecimal risk;

	//公司名称
	@Transient
	private String brokerName;

	//投资者名称
	@Transient
	private String investorName;


	// JPA needs this no-argument constructor to create instances for loaded rows; every field
	// starts null.
	public RiskFutureRiskControl() {
	}

	// Sets every field, including id and the two transient names. Pass a null id for a row not yet
	// saved, because the IDENTITY strategy expects the database to supply the key.
	public RiskFutureRiskControl(Long id, String brokerID, String investorID,
								 BigDecimal risk, String brokerName, String investorName) {
		this.id = id;
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.risk = risk;
		this.brokerName = brokerName;
		this.investorName = investorName;
	}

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

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	// The limit allows at most 18 integer and 2 fractional digits: 1234567.89 passes @Digits,
	// while 1.234 fails it. The column itself holds 20 digits at scale 2.
	public BigDecimal getRisk() {
		return risk;
	}

	public void setRisk(BigDecimal risk) {
		this.risk = risk;
	}

	// brokerName and investorName are @Transient, so values set here are not stored and read null
	// on any reloaded row until the caller looks them up again.
	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getInvestorName() {
		return investorName;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}
}
