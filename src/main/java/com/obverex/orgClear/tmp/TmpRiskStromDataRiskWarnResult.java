package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 风险预警结果实体
 */
public class TmpRiskStromDataRiskWarnResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fundProductID;//产品编号
	private String brokerID;//经纪公司编号
	
	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	private String warnDate;//预警日期
	
	private String warnTime;//预警时间
	
	private String riskIndexName;//风险指标名称
	
	private String warnInfo;//预警信息
	
	/**
	 * isHandled is a String rather than a boolean, and its values are not checked here.
	 */
	private String isHandled;//预警信息是否已经处理
	
	private String shortProductName;
	
	/**
	 * 获取风险类型
	 * @return riskType 风险类型
	 */
	public String getRiskType() {
		return riskType;
	}

	/**
	 * 设置风险类型
	 * @param   riskType 风险类型
	 */
	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	/**
	 * 获取风险等级
	 * @return warnLevel 风险等级
	 */
	public String getWarnLevel() {
		return warnLevel;
	}

	/**
	 * 设置风险等级
	 * @param   warnLevel 风险等级
	 */
	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	/**
	 * 获取基金产品类别
	 * @return fundProductType 基金产品类别
	 */
	public String getFundProductType() {
		return fundProductType;
	}

	/**
	 * 设置基金产品类别
	 * @param   fundProductType 基金产品类别
	 */
	public void setFundProductType(String fundProductType) {
		this.fundProductType = fundProductType;
	}

	/**
	 * These fields are declared below the accessors that use them. Their place in the source has
	 * no effect on behaviour.
	 */
	private String riskType;//风险类型
	
	private String warnLevel;//风险等级
	
	private String fundProductType;//基金产品类别
	/**
	 * 获取预警日期
	 * @return warnDate 预警日期
	 */
	public String getWarnDate() {
		return warnDate;
	}

	/**
	 * 设置预警日期
	 * @param   warnDate 预警日期
	 */
	public void setWarnDate(String warnDate) {
		this.warnDate = warnDate;
	}

	/**
	 * 获取预警时间
	 * @return warnTime 预警时间
	 */
	public String getWarnTime() {
		return warnTime;
	}

	/**
	 * 设置预警时间
	 * @param   warnTime 预警时间
	 */
	public void setWarnTime(String warnTime) {
		this.warnTime = warnTime;
	}

	/**
	 * 获取风险指标名称
	 * @return riskIndexName 风险指标名称
	 */
	public String getRiskIndexName() {
		return riskIndexName;
	}

	/**
	 * 设置风险指标名称
	 * @param   riskIndexName 风险指标名称
	 */
	public void setRiskIndexName(String riskIndexName) {
		this.riskIndexName = riskIndexName;
	}

	/**
	 * 获取预警信息
	 * @return warnInfo 预警信息
	 */
	public String getWarnInfo() {
		return warnInfo;
	}

	/**
	 * 设置预警信息
	 * @param   warnInfo 预警信息
	 */
	public void setWarnInfo(String warnInfo) {
		this.warnInfo = warnInfo;
	}

	/**
	 * 获取预警信息是否已经处理
	 * @return isHandled 预警信息是否已经处理
	 */
	public String getIsHandled() {
		return isHandled;
	}

	/**
	 * 设置预警信息是否已经处理
	 * @param   isHandled 预警信息是否已经处理
	 */
	public void setIsHandled(String isHandled) {
		this.isHandled = isHandled;
	}

	/**
	 * 获取serialversionuid
	 * @return serialVersionUID serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 获取产品名称
	 * @return shortProductName 产品名称
	 */
	public String getShortProductName() {
		return shortProductName;
	}

	/**
	 * 设置产品名称
	 * @param   shortProductName 产品名称
	 */
	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	/**
	 * All ten arguments are Strings, so two passed in the wrong order still compile and are stored
	 * as given. The order is ID, name, date, time, index name, info, handled flag, risk type,
	 * level, product type. brokerID stays null.
	 */
	public TmpRiskStromDataRiskWarnResult(String fundProductID, String shortProductName, String warnDate, String warnTime,
			String riskIndexName, String warnInfo, String isHandled, String riskType, String warnLevel,
			String fundProductType) {
		super();
		this.fundProductID = fundProductID;
		this.shortProductName = shortProductName;
		this.warnDate = warnDate;
		this.warnTime = warnTime;
		this.riskIndexName = riskIndexName;
		this.warnInfo = warnInfo;
		this.isHandled = isHandled;
		this.riskType = riskType;
		this.warnLevel = warnLevel;
		this.fundProductType = fundProductType;
	}
	/**
	 * Same order as the ten-argument form, with brokerID added at the end. No no-arg constructor
	 * exists.
	 */
	public TmpRiskStromDataRiskWarnResult(String fundProductID, String shortProductName, String warnDate, String warnTime,
			String riskIndexName, String warnInfo, String isHandled, String riskType, String warnLevel,
			String fundProductType, String brokerID) {
		super();
		this.fundProductID = fundProductID;
		this.shortProductName = shortProductName;
		this.warnDate = warnDate;
		this.warnTime = warnTime;
		this.riskIndexName = riskIndexName;
		this.warnInfo = warnInfo;
		this.isHandled = isHandled;
		this.riskType = riskType;
		this.warnLevel = warnLevel;
		this.fundProductType = fundProductType;
		this.brokerID = brokerID;
	}
	
	
}
