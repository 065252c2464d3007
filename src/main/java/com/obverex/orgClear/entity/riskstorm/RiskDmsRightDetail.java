/*
 * Maps one row of t_risk_dms_right_detail: trading permissions of an investor for an exchange and
 * an instrument or product class, with separate limits for buy-open, buy-offset, sell-open and
 * sell-offset. Per the field comments, a limit of -1 denies the action, 0 leaves it unrestricted,
 * and any other value caps the quantity of a single order. riskParamType selects default, product
 * or instrument parameters. The rows also carry rightkey, warnKey, remark and action strings, and
 * toString prints every persisted field.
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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 
 * 动态风控权限表
 *
 */
@Entity
@Table(name="t_risk_dms_right_detail")
public class RiskDmsRightDetail implements Serializable{
	
	/**
	 * Fixed serialization version for this Serializable entity.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database-generated identity key. The table annotation declares no extra unique constraint,
	 * so duplicate permission rows for the same investor and instrument are not blocked here.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id")
	private Long id;
	
	/**
	 * 客户端标识
	 */
	@Column(name="inst_client_id",length=50)
	@Length(min=0, max=50)
	private String instClientID;
	
	/**
	 * 投资者代码
	 */
	@Column(name="investorid",length=50)
	@Length(min=0, max=50)
	private String investorID;
	
	/**
	 * 交易所
	 */
	@Column(name="exchid",length=50)
	@Length(min=0, max=50)
	private String exchID;
	
	/**
	 * 品种代码
	 */
	@Column(name="instrumentid",length=50)
	@Length(min=0, max=50)
	private String instrumentID;
	
	/**
	 * 品种类型
	 */
	@Column(name="productclass",length=50)
	@Length(min=0, max=50)
	private String productClass;
	
	/**
	 * 0：默认，1：品种参数，2：合约参数
	 */
	@Column(name="risk_param_type",length=50)
	@Length(min=0, max=50)
	private String riskParamType;
	
	/**
	 * 买开权限:-1无权限，0无限制，单笔不能超过某个数量
	 */
	@Column(name="buy_open",precision=1)
	@Digits(integer=1,fraction=0)
	private BigDecimal buyOpen;
	
	/**
	 * 买平权限:-1无权限，0无限制，单笔不能超过某个数量
	 */
	@Column(name="buy_offset",precision=1)
	@Digits(integer=1,fraction=0)
	private BigDecimal buyOffset;
	
	
	/**
	 * 卖开权限
	 */
	@Column(name="sell_open",precision=1)
	@Digits(integer=1,fraction=0)
	private BigDecimal sellOpen;
	
	/**
	 * 卖平权限
	 */
	@Column(name="sell_offset",precision=1)
	@Digits(integer=1,fraction=0)
	private BigDecimal sellOffset;
	
	/**
	 * 权限标识
	 */
	@Column(name="rightkey",length=100)
	@Length(min=0, max=100)
	private String rightkey;
	
	/**
	 * Stored in column warnkey, up to 100 characters; its getter and setter sit after those of
	 * cfgactions.
	 */
	@Column(name="warnkey",length=100)
	@Length(min=0, max=100)
	private String warnKey;
	
	/**
	 * 备注
	 */
	@Column(name="remark",length=500)
	@Length(min=0, max=500)
	private String remark;
	
	
	/**
	 * Up to 10 characters of text; the entity does not interpret the value.
	 */
	@Column(name="actions",length=10)
	@Length(min=0,max=10)
	private String actions;
	
	/**
	 * Same bounds as actions: up to 10 characters, uninterpreted here.
	 */
	@Column(name="cfgactions",length=10)
	@Length(min=0,max=10)
	private String cfgactions;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	public String getInvestorID() {
		return investorID;
	}
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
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
	public String getProductClass() {
		return productClass;
	}
	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}
	public String getRiskParamType() {
		return riskParamType;
	}
	public void setRiskParamType(String riskParamType) {
		this.riskParamType = riskParamType;
	}
	public BigDecimal getBuyOpen() {
		return buyOpen;
	}
	public void setBuyOpen(BigDecimal buyOpen) {
		this.buyOpen = buyOpen;
	}
	public BigDecimal getBuyOffset() {
		return buyOffset;
	}
	public void setBuyOffset(BigDecimal buyOffset) {
		this.buyOffset = buyOffset;
	}
	public BigDecimal getSellOpen() {
		return sellOpen;
	}
	public void setSellOpen(BigDecimal sellOpen) {
		this.sellOpen = sellOpen;
	}
	public BigDecimal getSellOffset() {
		return sellOffset;
	}
	public void setSellOffset(BigDecimal sellOffset) {
		this.sellOffset = sellOffset;
	}
	/**
	 * The bean property is named rightkey with a lowercase k, unlike warnKey, so anything that
	 * binds fields by property name must use that exact spelling.
	 */
	public String getRightkey() {
		return rightkey;
	}
	public void setRightkey(String rightkey) {
		this.rightkey = rightkey;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getActions() {
		return actions;
	}
	public void setActions(String actions) {
		this.actions = actions;
	}
	
	
	public String getCfgactions() {
		return cfgactions;
	}
	public void setCfgactions(String cfgactions) {
		this.cfgactions = cfgactions;
	}

	public String getWarnKey() {
		return warnKey;
	}

	public void setWarnKey(String warnKey) {
		this.warnKey = warnKey;
	}

	/**
	 * Lists the persisted fields in declaration order, and a null field prints as the text null. A
	 * new entity therefore renders as "RiskDmsRightDetail [id=null, instClientID=null, ...".
	 */
	@Override
	public String toString() {
		return "RiskDmsRightDetail [id=" + id + ", instClientID=" + instClientID + ", investorID=" + investorID
				+ ", exchID=" + exchID + ", instrumentID=" + instrumentID + ", productClass=" + productClass
				+ ", riskParamType=" + riskParamType + ", buyOpen=" + buyOpen + ", buyOffset=" + buyOffset
				+ ", sellOpen=" + sellOpen + ", sellOffset=" + sellOffset + ", rightkey=" + rightkey + ", warnKey="
				+ warnKey + ", remark=" + remark + ", actions=" + actions + ", cfgactions=" + cfgactions + "]";
	}

	
}
