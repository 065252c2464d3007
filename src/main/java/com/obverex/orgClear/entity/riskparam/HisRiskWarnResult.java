/*
 * Holds one stored risk warning row of t_his_risk_warn_result, mapped through JPA, plus
 * display-only fields that are never written to the table. Every column marked nullable = false is
 * also checked by Bean Validation with @NotNull and @NotBlank, so a row needs non-blank values in
 * all of them before it can be saved. The @Transient fields, such as shortProductName, indexName
 * and warncount, are filled by whatever builds the object and are lost when the row is reloaded.
 * There are three constructors: a wide one for a stored warning, and two narrow ones that carry a
 * count per client and product together with display names.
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

@Entity
@Table(name = "t_his_risk_warn_result")
public class HisRiskWarnResult implements Serializable {

	/**
	 * Fixed, so Java serialization does not derive an ID from the class shape; adding or removing
	 * fields keeps the same ID unless this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert, so it stays null on a new object until
	 * the object is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;

	/**
	 * Stored as text of at most 8 characters rather than as a date type, so sorting or range
	 * filters on it compare strings, which follow time order only while every value keeps the same
	 * fixed-width format.
	 */
	@Column(name = "warn_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String warnDate;

	@Column(name = "warn_time", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String warnTime;

	// 0-资产风控 ，1-经纪风控，2-前置层风控
	@Column(name = "risk_type", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String riskType;

	// 风险参数ID
	@Column(name = "risk_param_type", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String riskParamType;

	// 策略ID
	@Column(name = "tpl_id", length = 10)
	@Length(min = 1, max = 10)
	private String tplID;

	// 分组ID
	@Column(name = "group_id", length = 100)
	@Length(min = 0, max = 100)
	private String groupID;

	@Column(name = "warn_info", length = 2048)
	@Length(min = 0, max = 2048)
	private String warnInfo;

	@Column(name = "warn_level", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String warnLevel;

	@Column(name = "is_handled", nullable = false, length = 1)
	@NotNull
	@NotBlank
	private String isHandled;

	// 0-未解除，1-已解除
	@Column(name = "is_active", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;

	// 是否自动解除 0-不自动解除，1-自动解除
	@Column(name = "is_auto_recover", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isAutoRecover;

	// 1报警,2禁止开仓,3禁止平仓,4发送邮件,5强平 6向下穿透 7向上穿透
	@Column(name = "cfg_action", nullable = true, length = 1)
	private String cfgAction;
	
	//预警对象类型 1-产品，2-结构化单元，3-交易单元，4-资金明细
	@Column(name = "riskObj_type", length = 10)
	@Length(min = 0, max = 10)
	private String riskObjType;

	@Transient
	private String shortProductName;

	@Transient
	private String instClientAbbrName;
	
	@Transient
	private String indexName;
	
	@Transient
	private String action;
	
	//右侧公式
	@Transient
	private String rightStr;
	
	//右侧是否有变更
	@Transient
	private String rightisChg;
	
	
	/**
	 * Primitive int, so it reads 0 rather than null when the instance is built without one of the
	 * count constructors.
	 */
	@Transient
	private int warncount;
	
	@Transient
	private String accType;

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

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

	public int getWarncount() {
		return warncount;
	}

	public void setWarncount(int warncount) {
		this.warncount = warncount;
	}

	public String getRiskObjType() {
		return riskObjType;
	}

	public void setRiskObjType(String riskObjType) {
		this.riskObjType = riskObjType;
	}

	/**
	 * No-argument constructor that JPA needs to create instances when loading rows; it leaves
	 * every field unset.
	 */
	public HisRiskWarnResult() {
		
	}

	/**
	 * Sets every persisted column except riskObjType, plus three display names; action, rightStr,
	 * rightisChg, accType and warncount keep their defaults. The parameter order differs from the
	 * field order (cfgAction comes after isAutoRecover, and the names come before tplID), and all
	 * the arguments are Strings, so a swap still compiles.
	 */
	public HisRiskWarnResult(Long id, String fundProductID, String instClientID,
			String warnDate, String warnTime, String riskType,
			String riskParamType, String warnInfo, String warnLevel,
			String isHandled, String isActive, String isAutoRecover,
			String cfgAction, String shortProductName, String indexName,
			String instClientAbbrName, String tplID, String groupID) {
		super();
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
	}

	/**
	 * Takes instClientID before fundProductID, the reverse of the 18-argument constructor, and
	 * fills only the IDs, the date, the display names and warncount. Required columns such as
	 * riskType and warnLevel stay null, so an instance built this way fails validation if it is
	 * persisted unchanged.
	 */
	public HisRiskWarnResult(String instClientID, String fundProductID,
			String tplID, String warnDate, String instClientAbbrName,
			String shortProductName, String indexName, int warncount) {
		super();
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
	 * Same as the 8-argument constructor, with accType added last; neither constructor calls the
	 * other, so their assignments must be kept in step when a field is added.
	 */
	public HisRiskWarnResult(String instClientID, String fundProductID,
			String tplID, String warnDate, String instClientAbbrName,
			String shortProductName, String indexName, int warncount,
			String accType) {
		super();
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.tplID = tplID;
		this.warnDate = warnDate;
		this.instClientAbbrName = instClientAbbrName;
		this.shortProductName = shortProductName;
		this.indexName = indexName;
		this.warncount = warncount;
		this.accType = accType;
	}
}
