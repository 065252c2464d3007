/*
 * Maps one row of t_risk_fund_productdtl_result, holding, per broker, fund, template, indicator,
 * dimension and instrument, the threshold, the actual ratio, the unit and fund net values, and the
 * net value date and time. The annotations sit on fields, so the persistence provider reads and
 * writes the fields directly. The database generates the id on insert. The length and digit limits
 * are checked only when Bean Validation runs, because the setters accept any value.
 */
package com.obverex.orgClear.tmp;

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
 * Rows are unique by broker, fund, template, index, detail index and instrument; group_id,
 * netvalue_level and the net date and time are outside the key, so two results that differ only
 * there violate the constraint on insert.
 */
@Entity
@Table(name = "t_risk_fund_productdtl_result", uniqueConstraints = { @UniqueConstraint(columnNames = { "broker_id", "fund_id", "tpl_id", "index_id", "dtlindex_id", "instrument_id" }) })
public class TmpRiskFundProductIndexDtlResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	/**主键*/
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; 
	
	/**经纪公司代码*/
	@Column(name = "broker_id", nullable = false, length = 50)
	@Length(min = 1, max = 50)
	private String brokerID;
	
	/**资金产品id*/
	@Column(name = "fund_id", nullable = false, length = 50)
	@Length(min = 1, max = 50)
	private String fundId;
	
	/**模板编号*/
	@Column(name = "tpl_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String tplID;
	
	/**风险组编号*/
	@Column(name = "group_id", nullable = false, length = 20)
	@Length(min = 0, max = 20)
	private String groupId;
	
	/**大类*/
	@Column(name = "index_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String indexid;
	
	/**计算维度*/
	@Column(name = "dtlindex_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String dtlindexid;
	
	/**净值层级*/
	@Column(name = "netvalue_level", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String netValueLevel;
	
	/**仓位代码*/
	@Column(name = "instrument_id", nullable = false, length = 20)
	@Length(min = 1, max = 20)
	private String instrumentID;
	
	/**阈值*/
    @Column(name="threshold",precision=10,scale=4)
    @Digits(integer=6, fraction=4)
	private BigDecimal Threshold;
    
   /**实际值*/
    @Column(name="ratio",precision=10,scale=4)
    @Digits(integer=6, fraction=4)
	private BigDecimal Ratio;
	
   /**单位净值*/
    @Column(name="unit_net_value",precision=22,scale=8)
    @Digits(integer=14, fraction=8)
	private BigDecimal unitNetValue;
    
    /**基金净值*/
    @Column(name="net_value",precision=22,scale=8)
    @Digits(integer=14, fraction=8)
	private BigDecimal fundNetValue;
    
  /**净值日期*/
    @Column(name = "net_date", length = 8)
   	@Length(min = 0, max = 8)
    private String netDate;
    
  /**净值时间*/
    @Column(name = "net_time", length = 8)
   	@Length(min = 0, max = 8)
    private String netTime;
	
	// Null until the entity is persisted, because the identity column assigns it.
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
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	public String getTplID() {
		return tplID;
	}
	public void setTplID(String tplID) {
		this.tplID = tplID;
	}
	// The group_id column is declared non-null, yet @Length here has a minimum of 0, so an empty
	// group string passes validation.
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	// indexid and dtlindexid are each limited to 1 to 10 characters, and both belong to the unique
	// key.
	public String getIndexid() {
		return indexid;
	}
	public void setIndexid(String indexid) {
		this.indexid = indexid;
	}	
	
	public String getDtlindexid() {
		return dtlindexid;
	}
	public void setDtlindexid(String dtlindexid) {
		this.dtlindexid = dtlindexid;
	}
	public String getNetValueLevel() {
		return netValueLevel;
	}
	public void setNetValueLevel(String netValueLevel) {
		this.netValueLevel = netValueLevel;
	}
	// Unit and fund net values use precision 22 and scale 8, matching @Digits of 14 integer and 8
	// fraction digits; 12345678901234.12345678 fits, and a fifteenth integer digit does not.
	public BigDecimal getUnitNetValue() {
		return unitNetValue;
	}
	public void setUnitNetValue(BigDecimal unitNetValue) {
		this.unitNetValue = unitNetValue;
	}
	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}
	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}
	public String getInstrumentID() {
		return instrumentID;
	}
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}
	// The backing field is spelled Threshold with a capital letter, and with field access that
	// spelling is the persistent attribute name used in queries. Column precision 10, scale 4
	// matches @Digits 6 plus 4, so 123456.1234 fits and 1234567 does not.
	public BigDecimal getThreshold() {
		return Threshold;
	}
	public void setThreshold(BigDecimal threshold) {
		Threshold = threshold;
	}
	// Ratio uses the same capitalized field naming and the same 10,4 limits as Threshold.
	public BigDecimal getRatio() {
		return Ratio;
	}
	public void setRatio(BigDecimal ratio) {
		Ratio = ratio;
	}
	public TmpRiskFundProductIndexDtlResult() {
	}
	// netDate and netTime are nullable and capped at 8 characters each.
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
	// Parameter order differs from field order: fundNetValue comes before unitNetValue, and tplID
	// and groupId follow near the end, so swapping the two net values or any two string arguments
	// compiles without error. The id is left unset for the database to fill.
	public TmpRiskFundProductIndexDtlResult(String brokerID, String fundId, String indexid, String dtlindexid,
			String netValueLevel,
			String instrumentID, BigDecimal threshold, BigDecimal ratio,
			BigDecimal fundNetValue, BigDecimal unitNetValue, String tplID, String groupId, String netDate, String netTime) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.indexid = indexid;
		this.dtlindexid = dtlindexid;
		this.netValueLevel = netValueLevel;
		this.instrumentID = instrumentID;
		Threshold = threshold;
		Ratio = ratio;
		this.unitNetValue = unitNetValue;
		this.fundNetValue = fundNetValue;
		this.tplID = tplID;
		this.groupId = groupId;
		this.netDate = netDate;
		this.netTime = netTime;
	}	
	
	
}
