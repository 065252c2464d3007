/*
 * Maps one detail row of t_risk_idx_fund_dtl, tied to a master row through mId. A row holds up to
 * two condition groups, lconval, lcontag, condfield, rcontag and rconval with suffix 1 or 2. It
 * also holds a threshold, actionCode, riskLevel, isRecovery, riskvalue and several date and time
 * strings. Only persisted fields reach the database: brokerID, fundId, tplID and express are
 * @Transient and exist only on the in-memory object. The three multi-argument constructors fill
 * growing subsets of the fields, so any field outside the chosen constructor stays null or 0 until
 * a setter runs.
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
 * Rows are unique only by id, so nothing here stops two detail rows with the same mId and
 * identical conditions.
 */
@Entity
@Table(name = "t_risk_idx_fund_dtl", uniqueConstraints = @UniqueConstraint(columnNames = { "id" }))
public class RiskFundProductIdxDtl implements Serializable {

	private static final long serialVersionUID = 1L;

	// A primitive long, so a new instance reports 0 until a value is set; the IDENTITY strategy
	// has the database assign it on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	
	// 主表表id
	@Column(name = "m_id", nullable=false)
	private long mId;

	// Each of the ten condition strings is optional and limited to 50 characters; null and empty
	// strings both pass the @Length check.
	@Column(name = "lconval1", length = 50)
	@Length(min = 0, max = 50)
	private String lconval1;

	@Column(name = "lcontag1", length = 50)
	@Length(min = 0, max = 50)
	private String lcontag1;

	@Column(name = "condfield1", length = 50)
	@Length(min = 0, max = 50)
	private String condfield1;
	
	// Carries neither @Column nor @Transient, so JPA still maps it as a persistent attribute with
	// a default column name and no length check. This sets it apart from the four @Transient
	// fields below.
	private String condfieldShortName1;

	@Column(name = "rcontag1", length = 50)
	@Length(min = 0, max = 50)
	private String rcontag1;

	@Column(name = "rconval1", length = 50)
	@Length(min = 0, max = 50)
	private String rconval1;
	
	// The second condition group mirrors the first but has no short-name field, and only the 20-
	// and 23-argument constructors fill it.
	@Column(name = "lconval2", length = 50)
	@Length(min = 0, max = 50)
	private String lconval2;
	
	@Column(name = "lcontag2", length = 50)
	@Length(min = 0, max = 50)
	private String lcontag2;
	
	@Column(name = "condfield2", length = 50)
	@Length(min = 0, max = 50)
	private String condfield2;
	
	@Column(name = "rcontag2", length = 50)
	@Length(min = 0, max = 50)
	private String rcontag2;
	
	@Column(name = "rconval2", length = 50)
	@Length(min = 0, max = 50)
	private String rconval2;

	// Precision 10 with scale 4 leaves 6 digits before the point, so the largest value that fits
	// is 999999.9999, and 1234567 would fail @Digits.
	@Column(name = "threshold", precision = 10, scale = 4)
	@Digits(integer = 6, fraction = 4)
	private BigDecimal threshold;

	@Column(name = "actioncode", length = 10)
	@Length(min = 0, max = 10)
	private String actionCode;

	// Both riskLevel and isRecovery hold at most one character, and an empty string passes the
	// length check.
	@Column(name = "risk_level", length = 1)
	@Length(min = 0, max = 1)
	private String riskLevel;
	
	@Column(name = "is_recovery", length = 1)
	@Length(min = 0, max = 1)
	private String isRecovery;
	
	// Same 6-plus-4 digit limits as threshold; for example 12.5 fits, while 0.12345 has one
	// decimal too many.
	@Column(name = "riskvalue", precision = 10, scale = 4)
	@Digits(integer = 6, fraction = 4)
	private BigDecimal riskvalue;
	
	// The date and time fields are plain strings of at most 8 characters, and nothing here checks
	// their format.
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	@Column(name = "net_date", length = 8)
	@Length(min = 0, max = 8)
	private String netDate;
	
	@Column(name = "net_time", length = 8)
	@Length(min = 0, max = 8)
	private String netTime;
	
	// No constructor sets tag; only setTag fills it.
	@Column(name = "tag", length = 8)
	@Length(min = 0, max = 8)
	private String tag;
	
	// These four fields are never written to the table, so they are null on any instance loaded
	// from the database until set again.
	@Transient
	private String brokerID;
	
	@Transient
	private String fundId;
	
	@Transient
	private String tplID;
	
	// Only setExpress fills this field; no constructor sets it.
	@Transient
	private String express;
	
	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	// No-argument constructor that JPA needs to create instances when loading rows.
	public RiskFundProductIdxDtl() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getmId() {
		return mId;
	}

	public void setmId(long mId) {
		this.mId = mId;
	}

	public String getLconval1() {
		return lconval1;
	}

	public void setLconval1(String lconval1) {
		this.lconval1 = lconval1;
	}

	public String getLcontag1() {
		return lcontag1;
	}

	public void setLcontag1(String lcontag1) {
		this.lcontag1 = lcontag1;
	}

	public String getCondfield1() {
		return condfield1;
	}

	public void setCondfield1(String condfield1) {
		this.condfield1 = condfield1;
	}
	
	

	public String getCondfieldShortName1() {
		return condfieldShortName1;
	}

	public void setCondfieldShortName1(String condfieldShortName1) {
		this.condfieldShortName1 = condfieldShortName1;
	}

	public String getRcontag1() {
		return rcontag1;
	}

	public void setRcontag1(String rcontag1) {
		this.rcontag1 = rcontag1;
	}

	public String getRconval1() {
		return rconval1;
	}

	public void setRconval1(String rconval1) {
		this.rconval1 = rconval1;
	}

	public String getLconval2() {
		return lconval2;
	}

	public void setLconval2(String lconval2) {
		this.lconval2 = lconval2;
	}

	public String getLcontag2() {
		return lcontag2;
	}

	public void setLcontag2(String lcontag2) {
		this.lcontag2 = lcontag2;
	}

	public String getCondfield2() {
		return condfield2;
	}

	public void setCondfield2(String condfield2) {
		this.condfield2 = condfield2;
	}

	public String getRcontag2() {
		return rcontag2;
	}

	public void setRcontag2(String rcontag2) {
		this.rcontag2 = rcontag2;
	}

	public String getRconval2() {
		return rconval2;
	}

	public void setRconval2(String rconval2) {
		this.rconval2 = rconval2;
	}

	public BigDecimal getThreshold() {
		return threshold;
	}

	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public BigDecimal getRiskvalue() {
		return riskvalue;
	}

	public void setRiskvalue(BigDecimal riskvalue) {
		this.riskvalue = riskvalue;
	}

	public String getNetDate() {
		return netDate;
	}

	public void setNetDate(String netDate) {
		this.netDate = netDate;
	}

	public String getNetTime() {
		return netTime;
	}

	public void setNetTime(String netTime) {
		this.netTime = netTime;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getIsRecovery() {
		return isRecovery;
	}

	public void setIsRecovery(String isRecovery) {
		this.isRecovery = isRecovery;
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
	
	// Sets only id, so mId stays 0 and every other field stays null.
	public RiskFundProductIdxDtl(long id) {
		this.id = id;
	}
	
	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	// Fills id, mId, the first condition group without its short name, threshold, actionCode,
	// riskLevel and isRecovery. The second group, riskvalue, the date and time strings, tag and
	// the transient fields stay null.
	public RiskFundProductIdxDtl(long id, long mId, String lconval1, String lcontag1, String condfield1, String rcontag1, String rconval1, BigDecimal threshold,
			String actionCode, String riskLevel, String isRecovery) {
		this.id = id;
		this.mId = mId;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.threshold = threshold;
		this.actionCode = actionCode;
		this.riskLevel = riskLevel;
		this.isRecovery = isRecovery;
	}

	// Adds condfieldShortName1, the second group, riskvalue, netDate and netTime to what the
	// 11-argument constructor sets; operateDate, operateTime, tag and every transient field stay
	// null. Many adjacent String parameters share one type, so a swapped pair compiles and lands
	// in the wrong column.
	public RiskFundProductIdxDtl(long id, long mId, String lconval1, String lcontag1, String condfield1, String condfieldShortName1, 
			String rcontag1, String rconval1, String lconval2, String lcontag2, String condfield2,String rcontag2, 
			String rconval2, BigDecimal threshold, String actionCode, BigDecimal riskvalue, String netDate, String netTime, String riskLevel, String isRecovery) {
		this.id = id;
		this.mId = mId;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.condfieldShortName1 = condfieldShortName1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.lconval2 = lconval2;
		this.lcontag2 = lcontag2;
		this.condfield2 = condfield2;
		this.rcontag2 = rcontag2;
		this.rconval2 = rconval2;
		this.threshold = threshold;
		this.actionCode = actionCode;
		this.riskvalue = riskvalue;
		this.netDate = netDate;
		this.netTime = netTime;
		this.riskLevel = riskLevel;
		this.isRecovery = isRecovery;
	}
	
	// Same as the 20-argument constructor plus brokerID, fundId and tplID, which are not
	// persisted; express is still left null.
	public RiskFundProductIdxDtl(long id, long mId, String lconval1, String lcontag1, String condfield1, String condfieldShortName1, 
			String rcontag1, String rconval1, String lconval2, String lcontag2, String condfield2,String rcontag2, 
			String rconval2, BigDecimal threshold, String actionCode, BigDecimal riskvalue, String netDate, String netTime, 
			String riskLevel, String isRecovery, String brokerID, String fundId, String tplID) {
		this.id = id;
		this.mId = mId;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.condfieldShortName1 = condfieldShortName1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.lconval2 = lconval2;
		this.lcontag2 = lcontag2;
		this.condfield2 = condfield2;
		this.rcontag2 = rcontag2;
		this.rconval2 = rconval2;
		this.threshold = threshold;
		this.actionCode = actionCode;
		this.riskvalue = riskvalue;
		this.netDate = netDate;
		this.netTime = netTime;
		this.riskLevel = riskLevel;
		this.isRecovery = isRecovery;
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.tplID = tplID;
	}
	
}
