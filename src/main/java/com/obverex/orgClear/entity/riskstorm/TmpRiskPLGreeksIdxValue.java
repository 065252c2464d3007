package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpRiskPLGreeksIdxValue implements Serializable{
	
	/**
	 * Serialized instances are read back only when this value matches the one in the reading
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 经纪公司代码*/
	private String brokerID;
	
	/** 经纪公司名称*/
	private String brokerName;
	
	/** 组ID*/
	private String groupId;
	
	/** 组名称*/
	private String groupName;
	
	/** 投资者帐号*/
	private String investorID;
	
	/** 投资者名称*/
	private String investorName;
	
	/** 交易所代码*/
	private String exchangeID;
	
	/** 品种代码*/
	private String productID;
	
	/** 合约代码*/
	private String instrumentID;
	
	/** 盈亏*/
	private BigDecimal pl;
	
	/** delta*/
	private BigDecimal d;
	
	/** gamma*/
	private BigDecimal g;
	
	/** theta*/
	private BigDecimal t;
	
	/** vega*/
	private BigDecimal v;
	
	/** rho*/
	private BigDecimal r;
	
	/** 风险度指标类型*/
	private String idxType;
	
	/** 风险度指标值*/
	private BigDecimal idxVal;
	
	/**
	* 获取经纪公司代码
	* @return @return brokerID
	*/
	public String getBrokerID() {
		return brokerID;
	}

	/**
	* 设置经纪公司代码
	* @param @param brokerID
	*/
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}


	/**
	* 获取经纪公司名称
	* @return @return brokerName
	*/
	public String getBrokerName() {
		return brokerName;
	}

	/**
	* 设置经纪公司名称
	* @param @param brokerName
	*/
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}


	/**
	* 获取组ID
	* @return @return groupId
	*/
	public String getGroupId() {
		return groupId;
	}

	/**
	* 设置组ID
	* @param @param groupId
	*/
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


	/**
	* 获取组名称
	* @return @return groupName
	*/
	public String getGroupName() {
		return groupName;
	}

	/**
	* 设置组名称
	* @param @param groupName
	*/
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}


	/**
	* 获取投资者帐号
	* @return @return investorID
	*/
	public String getInvestorID() {
		return investorID;
	}

	/**
	* 设置投资者帐号
	* @param @param investorID
	*/
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}


	/**
	* 获取投资者名称
	* @return @return investorName
	*/
	public String getInvestorName() {
		return investorName;
	}

	/**
	* 设置投资者名称
	* @param @param investorName
	*/
	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}


	/**
	* 获取交易所代码
	* @return @return exchangeID
	*/
	public String getExchangeID() {
		return exchangeID;
	}

	/**
	* 设置交易所代码
	* @param @param exchangeID
	*/
	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}


	/**
	* 获取品种代码
	* @return @return productID
	*/
	public String getProductID() {
		return productID;
	}

	/**
	* 设置品种代码
	* @param @param productID
	*/
	public void setProductID(String productID) {
		this.productID = productID;
	}


	/**
	* 获取合约代码
	* @return @return instrumentID
	*/
	
	public String getInstrumentID() {
		return instrumentID;
	}

	/**
	* 设置合约代码
	* @param @param instrumentID
	*/
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}


	/**
	* 获取盈亏
	* @return @return pl
	*/
	public BigDecimal getPl() {
		return pl;
	}

	/**
	* 设置盈亏
	* @param @param pl
	*/
	public void setPl(BigDecimal pl) {
		// The value is stored as given, scale included. BigDecimal.equals treats 1.0 and 1.00 as
		// different, so compare these amounts with compareTo.
		this.pl = pl;
	}


	/**
	* 获取delta
	* @return @return d
	*/
	public BigDecimal getD() {
		return d;
	}

	/**
	* 设置delta
	* @param @param d
	*/
	public void setD(BigDecimal d) {
		this.d = d;
	}


	/**
	* 获取gamma
	* @return @return g
	*/
	public BigDecimal getG() {
		return g;
	}

	/**
	* 设置gamma
	* @param @param g
	*/
	public void setG(BigDecimal g) {
		this.g = g;
	}


	/**
	* 获取theta
	* @return @return t
	*/
	public BigDecimal getT() {
		return t;
	}

	/**
	* 设置theta
	* @param @param t
	*/
	public void setT(BigDecimal t) {
		this.t = t;
	}


	/**
	* 获取vega
	* @return @return v
	*/
	public BigDecimal getV() {
		return v;
	}

	/**
	* 设置vega
	* @param @param v
	*/
	public void setV(BigDecimal v) {
		this.v = v;
	}


	/**
	* 获取rho
	* @return @return r
	*/
	public BigDecimal getR() {
		return r;
	}

	/**
	* 设置rho
	* @param @param r
	*/
	public void setR(BigDecimal r) {
		this.r = r;
	}


	/**
	* 获取风险度指标类型
	* @return @return idxType
	*/
	public String getIdxType() {
		return idxType;
	}

	/**
	* 设置风险度指标类型
	* @param @param idxType
	*/
	public void setIdxType(String idxType) {
		this.idxType = idxType;
	}


	/**
	* 获取风险度指标值
	* @return @return idxVal
	*/
	public BigDecimal getIdxVal() {
		// idxVal is null unless setIdxVal was called, because neither constructor sets it.
		return idxVal;
	}

	/**
	* 设置风险度指标值
	* @param @param idxVal
	*/
	public void setIdxVal(BigDecimal idxVal) {
		this.idxVal = idxVal;
	}


	/**
	 * 构造函数
	 */
	public TmpRiskPLGreeksIdxValue() {
		// Every field starts null, including all BigDecimal amounts, so each value read needs a
		// null check before arithmetic.
		super();
	}

	/**
	 * 构造函数
	 * @param brokerID
	 * @param brokerName
	 * @param groupId
	 * @param groupName
	 * @param investorID
	 * @param investorName
	 * @param exchangeID
	 * @param productID
	 * @param instrumentID
	 * @param pl
	 * @param d
	 * @param g
	 * @param t
	 * @param v
	 * @param r
	 */
	public TmpRiskPLGreeksIdxValue(String brokerID, String brokerName, String groupId, String groupName,
			String investorID, String investorName, String exchangeID, String productID, String instrumentID,
			BigDecimal pl, BigDecimal d, BigDecimal g, BigDecimal t, BigDecimal v, BigDecimal r) {
		// This constructor fills the identity fields and the six BigDecimal amounts. idxType and
		// idxVal are left null for a later setter.
		super();
		this.brokerID = brokerID;
		this.brokerName = brokerName;
		this.groupId = groupId;
		this.groupName = groupName;
		this.investorID = investorID;
		this.investorName = investorName;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.pl = pl;
		// The argument order d, g, t, v, r matches the field order. All five share one type, so a
		// swapped pair compiles unnoticed.
		this.d = d;
		this.g = g;
		this.t = t;
		this.v = v;
		this.r = r;
	}

	

}
