/*
 * Persists one risk warning as a row of t_risk_warn_result through JPA. A row records the fund
 * product and institution client it concerns, when it was raised, its risk and parameter types,
 * its level and status flags, and optional template, group and key links. Bean Validation
 * annotations guard the stored columns. The @Transient fields hold display values such as names,
 * an action and a count, which Hibernate never reads from or writes to the table. Five
 * constructors fill different subsets of fields, from a full row with display names to a new row
 * without an id.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 
* @ClassName: RiskWarnResult
* @Description: 风控预警信息表(RiskWarnResult)
* 
 */
@Entity
@Table(name = "t_risk_warn_result")
public class RiskWarnResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert, so it stays null on a new object until
	 * Hibernate flushes it; the constructors that take no id rely on this.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	
	//基金产品代码
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID;
	
	//机构客户号
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	
	//预警日期
	@Column(name = "warn_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String warnDate;
	
	//预警时间
	@Column(name = "warn_time", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String warnTime;
	
	//风控类型
	@Column(name = "risk_type", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String riskType;
	
	//风控参数类型
	@Column(name = "risk_param_type", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String riskParamType;
	
	//模板ID
	@Column(name = "tpl_id", length = 10)
	@Length(min = 1, max = 10)
	private String tplID;
	
	//预警对象ID
	@Column(name = "group_id", length = 100)
	@Length(min = 0, max = 100)
	private String groupID;

	//下单关联键值
	@Column(name = "key_id", length = 200)
	@Length(min = 0, max = 200)
	private String keyID;

	//预警信息
	@Column(name = "warn_info", length = 2048)
	@Length(min = 0, max = 2048)
	private String warnInfo;
	
	//预警级别
	@Column(name = "warn_level", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String warnLevel;
	
	//是否已经处置(0:未处置;１:已处置)
	@Column(name = "is_handled", nullable = false, length = 1)
	@NotNull
	@NotBlank
	private String isHandled;
	
	//是否当前有效(0:无效,1:有效)
	@Column(name = "is_active", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;
	
	//是否允许自动恢复(0:不允许;１:允许)
	@Column(name = "is_auto_recover", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isAutoRecover;
	
	//预警止损类型
	@Column(name = "cfg_action", nullable = true, length = 1)
	private String cfgAction;

	@Column(name = "riskObj_type", length = 10)
	@Length(min = 0, max = 10)
	private String riskObjType;

	/**
	 * Optional detail id of up to 20 characters; only the 21-argument constructor or the setter
	 * fills it.
	 */
	@Column(name = "fund_dtl_id", length = 20)
	@Length(min = 0, max = 20)
	private String fundDtlId;

	/**
	 * From here down the fields are not columns. Hibernate neither loads nor saves them, so they
	 * hold only what a constructor or setter put into this object.
	 */
	@Transient
	private String shortProductName;	
	
	@Transient
	private String instClientAbbrName;
	
	@Transient
	private String indexName;
	
	/**
	 * Separate from the stored cfgAction column; no constructor sets action, only its setter does.
	 */
	@Transient
	private String action;
	
	/**
	 * rightStr and rightisChg, like action, are set by no constructor, only by their setters.
	 */
	@Transient
	private String rightStr;
	
	@Transient
	private String rightisChg;
	
	/**
	 * A boxed Long, so a missing count is null rather than 0; only the eight-argument constructor
	 * and setWarncount set it.
	 */
	@Transient
	private Long warncount;
	
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCfgAction() {
		return cfgAction;
	}

	public void setCfgAction(String cfgAction) {
		this.cfgAction = cfgAction;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getWarnDate() {
		return warnDate;
	}

	/**
	 * warnDate and warnTime are required strings of one to eight characters; nothing in this class
	 * parses or checks their format.
	 */
	public void setWarnDate(String warnDate) {
		this.warnDate = warnDate;
	}

	public String getWarnTime() {
		return warnTime;
	}

	public void setWarnTime(String warnTime) {
		this.warnTime = warnTime;
	}

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getRiskParamType() {
		return riskParamType;
	}

	public void setRiskParamType(String riskParamType) {
		this.riskParamType = riskParamType;
	}

	public String getWarnInfo() {
		return warnInfo;
	}

	public void setWarnInfo(String warnInfo) {
		this.warnInfo = warnInfo;
	}

	public String getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	public String getIsHandled() {
		return isHandled;
	}

	public void setIsHandled(String isHandled) {
		this.isHandled = isHandled;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getIsAutoRecover() {
		return isAutoRecover;
	}

	public void setIsAutoRecover(String isAutoRecover) {
		this.isAutoRecover = isAutoRecover;
	}

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}
	
	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public String getGroupID() {
		return groupID;
	}

	/**
	 * groupID, keyID and warnInfo use min 0, so both null and empty strings pass validation.
	 */
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	public String getRightStr() {
		return rightStr;
	}

	public void setRightStr(String rightStr) {
		this.rightStr = rightStr;
	}	
	
	public String getRightisChg() {
		return rightisChg;
	}

	public void setRightisChg(String rightisChg) {
		this.rightisChg = rightisChg;
	}	

	public Long getWarncount() {
		return warncount;
	}

	public void setWarncount(Long warncount) {
		this.warncount = warncount;
	}

	public String getKeyID() {
		return keyID;
	}

	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	public String getRiskObjType() {
		return riskObjType;
	}

	public void setRiskObjType(String riskObjType) {
		this.riskObjType = riskObjType;
	}

	/**
	 * JPA needs a no-argument constructor to create instances when loading rows; it leaves every
	 * field null.
	 */
	public RiskWarnResult() {
	}

	public String getFundDtlId() {
		return fundDtlId;
	}

	public void setFundDtlId(String fundDtlId) {
		this.fundDtlId = fundDtlId;
	}

	/**
	 * Sets every stored column except keyID and fundDtlId, which stay null, plus the three
	 * transient name fields. All parameters after id are Strings, so swapped arguments still
	 * compile. Callers must match this exact order, which differs from that of the 14-argument
	 * constructor.
	 */
	public RiskWarnResult(Long id, String fundProductID, String instClientID, String warnDate,
						  String warnTime, String riskType, String riskParamType,
						  String warnInfo, String warnLevel, String isHandled, String isActive,
						  String isAutoRecover, String cfgAction,String shortProductName,String indexName,
						  String instClientAbbrName, String tplID, String groupID, String riskObjType) {
		this.id = id;
		this.fundProductID = fundProductID;
		this.instClientID = instClientID;
		this.warnDate = warnDate;
		this.warnTime = warnTime;
		this.riskType = riskType;
		this.riskParamType = riskParamType;
		this.warnInfo = warnInfo;
		this.warnLevel = warnLevel;
		this.isHandled = isHandled;
		this.isActive = isActive;
		this.isAutoRecover = isAutoRecover;
		this.shortProductName = shortProductName;
		this.indexName = indexName;
		this.cfgAction = cfgAction;
		this.instClientAbbrName = instClientAbbrName;
		this.tplID = tplID;
		this.groupID = groupID;
		this.riskObjType = riskObjType;
	}

	/**
	 * Same as the constructor above plus keyID; fundDtlId still stays null.
	 */
	public RiskWarnResult(Long id, String fundProductID, String instClientID, String warnDate,
						  String warnTime, String riskType, String riskParamType,
						  String warnInfo, String warnLevel, String isHandled, String isActive,
						  String isAutoRecover, String cfgAction,String shortProductName,String indexName,
						  String instClientAbbrName, String tplID, String groupID, String riskObjType,String keyID) {
		this.id = id;
		this.fundProductID = fundProductID;
		this.instClientID = instClientID;
		this.warnDate = warnDate;
		this.warnTime = warnTime;
		this.riskType = riskType;
		this.riskParamType = riskParamType;
		this.warnInfo = warnInfo;
		this.warnLevel = warnLevel;
		this.isHandled = isHandled;
		this.isActive = isActive;
		this.isAutoRecover = isAutoRecover;
		this.shortProductName = shortProductName;
		this.indexName = indexName;
		this.cfgAction = cfgAction;
		this.instClientAbbrName = instClientAbbrName;
		this.tplID = tplID;
		this.groupID = groupID;
		this.riskObjType = riskObjType;
		this.keyID = keyID;
	}

	/**
	 * The widest variant: sets all eighteen stored columns and the three transient names, while
	 * action, rightStr, rightisChg and warncount stay null.
	 */
	public RiskWarnResult(Long id, String fundProductID, String instClientID, String warnDate,
						  String warnTime, String riskType, String riskParamType,
						  String warnInfo, String warnLevel, String isHandled, String isActive,
						  String isAutoRecover, String cfgAction,String shortProductName,String indexName,
						  String instClientAbbrName, String tplID, String groupID, String riskObjType,String keyID,String fundDtlId) {
		this.id = id;
		this.fundProductID = fundProductID;
		this.instClientID = instClientID;
		this.warnDate = warnDate;
		this.warnTime = warnTime;
		this.riskType = riskType;
		this.riskParamType = riskParamType;
		this.warnInfo = warnInfo;
		this.warnLevel = warnLevel;
		this.isHandled = isHandled;
		this.isActive = isActive;
		this.isAutoRecover = isAutoRecover;
		this.shortProductName = shortProductName;
		this.indexName = indexName;
		this.cfgAction = cfgAction;
		this.instClientAbbrName = instClientAbbrName;
		this.tplID = tplID;
		this.groupID = groupID;
		this.riskObjType = riskObjType;
		this.keyID = keyID;
		this.fundDtlId = fundDtlId;
	}

	public RiskWarnResult(String instClientID,String fundProductID,  String tplID, String warnDate,
                          String instClientAbbrName,String shortProductName,String indexName,Long warncount) {
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.tplID = tplID;
		this.warnDate = warnDate;
		this.instClientAbbrName = instClientAbbrName;
		this.shortProductName = shortProductName;
		this.indexName = indexName;
		this.warncount = warncount;
	}

	/**
	 * Builds an unsaved warning with no id, which the identity column supplies on insert, and no
	 * transient fields. Here tplID and groupID come before warnInfo, and keyID, riskObjType and
	 * fundDtlId stay null.
	 */
	public RiskWarnResult(String fundProductID, String instClientID, String warnDate, String warnTime, 
			String riskType, String riskParamType, String tplID,
			String groupID, String warnInfo, String warnLevel, String isHandled, 
			String isActive, String isAutoRecover, String cfgAction) {
		super();
		this.fundProductID = fundProductID;
		this.instClientID = instClientID;
		this.warnDate = warnDate;
		this.warnTime = warnTime;
		this.riskType = riskType;
		this.riskParamType = riskParamType;
		this.tplID = tplID;
		this.groupID = groupID;
		this.warnInfo = warnInfo;
		this.warnLevel = warnLevel;
		this.isHandled = isHandled;
		this.isActive = isActive;
		this.isAutoRecover = isAutoRecover;
		this.cfgAction = cfgAction;
	}
}
