/*
 * Holds one computed risk indicator result as a JPA entity row of t_risk_plgreeks_result. Each row
 * has a database-generated id and is tagged with the risk level, client, risk object, exchange,
 * product and instrument it was computed for. A producer builds it with one of the two field
 * constructors, or with the no-argument constructor plus setters. It then sets the second value,
 * date, time and flag through setters before persisting, since no constructor fills them. Each
 * string column's @Length maximum equals its column length and the decimal @Digits bounds equal
 * the column precision, but these are checked only when Bean Validation runs, never on assignment.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * The only unique constraint is on id, which is already the primary key, so the schema lets
 * several rows share the same risk object, instrument, indicator type and date.
 */
@Entity
@Table(name = "t_risk_plgreeks_result", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskPLGreeksIdxResult implements Serializable {

	private static final long serialVersionUID = 1L;
	// 主键id
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// 账户/账户组/客户/客户组等级{ORG：机构，USER：用户}
	@Column(name = "risk_level", length = 10)
	@Length(min = 0, max = 10)
	private String riskLevel;
	// 投资者/投资者组{USER／GROUP}
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	// 风控对象 {账户ID／账户组ID／客户ID／客户组ID}
	@Column(name = "risk_obj_id", length = 50)
	@Length(min = 0, max = 50)
	private String riskObjID;
	// 交易所ID
	@Column(name = "exch_id", length = 50)
	@Length(min = 0, max = 50)
	private String exchID;
	// 交易所产品ID
	@Column(name = "product_id", length = 50)
	@Length(min = 0, max = 50)
	private String productID;
	// 合约
	@Column(name = "instrument_id", length = 50)
	@Length(min = 0, max = 50)
	private String instrumentID;
	// 指标类型{HOLDINGSR：持仓盈亏率，DELTA／GAMMA／VEGA，FLOATPL：浮动盈亏}
	@Column(name = "idx_type", length = 50)
	@Length(min = 0, max = 50)
	private String idxType;
	// 指标值
	@Column(name = "idx_value", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal idxValue;

	// 指标值2
	@Column(name = "idx_value2", precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal idxValue2;

	// 计算结果日期
	@Column(name = "curr_date", length = 8)
	@Length(min = 0, max = 8)
	private String currDate;
	// 计算结果时间
	@Column(name = "curr_time", length = 8)
	@Length(min = 0, max = 8)
	private String currTime;
	// 状态标记{SCH:计划任务，LAST:实时}
	@Column(name = "flag", length = 8)
	@Length(min = 0, max = 8)
	private String flag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getRiskObjID() {
		return riskObjID;
	}

	public void setRiskObjID(String riskObjID) {
		this.riskObjID = riskObjID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getIdxType() {
		return idxType;
	}

	public void setIdxType(String idxType) {
		this.idxType = idxType;
	}

	public BigDecimal getIdxValue() {
		return idxValue;
	}

	// No range check happens here; @Digits allows at most 16 integer and 6 fraction digits,
	// matching precision 22 and scale 6, so 1234567890123456.5 passes while 12345678901234567 (17
	// integer digits) fails validation.
	public void setIdxValue(BigDecimal idxValue) {
		this.idxValue = idxValue;
	}

	public String getCurrDate() {
		return currDate;
	}

	public void setCurrDate(String currDate) {
		this.currDate = currDate;
	}

	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public BigDecimal getIdxValue2() {
		return idxValue2;
	}

	public void setIdxValue2(BigDecimal idxValue2) {
		this.idxValue2 = idxValue2;
	}

	// JPA needs this no-argument constructor to create instances when loading rows; all fields
	// start null.
	public RiskPLGreeksIdxResult() {
	}

	// Leaves productID, idxValue2, currDate, currTime, flag and id null; use the next constructor
	// when the product is known.
	public RiskPLGreeksIdxResult(String riskLevel, String instClientID, String riskObjID, String exchID,
			String instrumentID, String idxType, BigDecimal idxValue) {
		this.riskLevel = riskLevel;
		this.instClientID = instClientID;
		this.riskObjID = riskObjID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.idxType = idxType;
		this.idxValue = idxValue;
	}

	// productID comes before instrumentID here and both are String, so swapped arguments compile
	// without error; id, idxValue2, currDate, currTime and flag stay null.
	public RiskPLGreeksIdxResult(String riskLevel, String instClientID, String riskObjID, String exchID,
			String productID, String instrumentID, String idxType, BigDecimal idxValue) {
		this.riskLevel = riskLevel;
		this.instClientID = instClientID;
		this.riskObjID = riskObjID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.productID = productID;
		this.idxType = idxType;
		this.idxValue = idxValue;
	}

}
