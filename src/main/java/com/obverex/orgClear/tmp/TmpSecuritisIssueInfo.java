/*
 * Declares the shared fields of an issuer's securities record: a generated id, the security code
 * and name, classification, total and floating share capital, and trading market. Because the
 * class is a JPA @MappedSuperclass, these fields are mapped into the table of each entity that
 * extends it rather than into a table of their own.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 发行人基础信息(风险指标-现券持仓)
 */
@MappedSuperclass
public class TmpSecuritisIssueInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/** id */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	
	/**
	 * 证券编码
	 */
	private String securityID;
	
	/**
	 * 证券名称
	 */
	private String securityName;
	
	/**
	 * 资金类型
	 */
	private String capitalType;
	
	/**
	 * 券种分类
	 */
	private String securityType;
	
	/**
	 * 总股本
	 */
	private BigDecimal totalEquity;
	
	/**
	 * 流通股本
	 */
	private BigDecimal flowEquity;
	
	/**
	 * 交易市场
	 */
	private String tradeMarket;

	/**
	 * id is a primitive long, so an instance not yet saved reads 0 rather than null; the database
	 * assigns the real value on insert through IDENTITY generation.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSecurityID() {
		return securityID;
	}

	public void setSecurityID(String securityID) {
		this.securityID = securityID;
	}

	public String getSecurityName() {
		return securityName;
	}

	public void setSecurityName(String securityName) {
		this.securityName = securityName;
	}

	public String getCapitalType() {
		return capitalType;
	}

	public void setCapitalType(String capitalType) {
		this.capitalType = capitalType;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	/**
	 * No relation between totalEquity and flowEquity is enforced here, and either may be null.
	 */
	public BigDecimal getTotalEquity() {
		return totalEquity;
	}

	public void setTotalEquity(BigDecimal totalEquity) {
		this.totalEquity = totalEquity;
	}

	public BigDecimal getFlowEquity() {
		return flowEquity;
	}

	public void setFlowEquity(BigDecimal flowEquity) {
		this.flowEquity = flowEquity;
	}

	public String getTradeMarket() {
		return tradeMarket;
	}

	public void setTradeMarket(String tradeMarket) {
		this.tradeMarket = tradeMarket;
	}
}
