/*
 * Holds the margin and position-value figures of one fund product within one exchange and group,
 * with used, long, short, net and combined margins plus a parallel big-prefixed set of the same
 * margins. Every field is a plain value set through the constructor or the setters, and no method
 * computes or cross-checks one field from another. It has no JPA or validation annotations and
 * does not implement java.io.Serializable, so any null, sign or scale rules are left to its
 * callers.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.math.BigDecimal;

/**
 * redis的基金产品保证金对象
 */
public class RedisFundProductGroupMrgn {

	/**
	 * 经纪公司代码
	 */
	private String brokerID;
	/**
	 * 基金产品代码
	 */
	private String fundProductID;

	/**
	 * 基金净值
	 */
	private BigDecimal fundNetValue;

	/**
	 * 基金单位净值
	 */
	private BigDecimal fundUnitNetValue;
	/**
	 * 交易所代码
	 */
	private String exchangeID;

	/**
	 * 合约代码
	 */
	private String groupID;

	/**
	 * 品种代码
	 */
	private String defaultGroupID;

	/**
	 * 合约保证金额
	 */
	private BigDecimal usedMargin;
	/**
	 * 多保证金额
	 */
	private BigDecimal longusedMargin;

	/**
	 * 空保证金额
	 */
	private BigDecimal shortusedMargin;

	/**
	 * 净保证金额
	 */
	private BigDecimal netusedMargin;

	/**
	 * 组保证金额
	 */
	private BigDecimal combUsedMargin;

	/**
	 * 品种持仓总值
	 */
	private BigDecimal positionValue;

	/**
	 * 基金净持仓总值
	 */
	private BigDecimal netpositionValue;

	/**
	 * 品种多持仓总值
	 */
	private BigDecimal longpositionValue;

	/**
	 * 品种空持仓总值
	 */
	private BigDecimal shortpositionValue;

	// ---big 记录
	/**
	 * 合约保证金额(期权用)
	 */
	private BigDecimal bigusedMargin;
	/**
	 * 多保证金额(期权用)
	 */
	private BigDecimal biglongusedMargin;

	/**
	 * 空保证金额(期权用)
	 */
	private BigDecimal bigshortusedMargin;

	/**
	 * 净保证金额(期权用)
	 */
	private BigDecimal bignetusedMargin;

	/**
	 * 组保证金额(期权用)
	 */
	private BigDecimal combBigusedMargin;

	/**
	 * 品种代码集
	 */
	private String groupCodes;

	/**
	 * Leaves every field null, so callers fill them through setters.
	 */
	public RedisFundProductGroupMrgn() {
		super();
	}

	/**
	 * Parameter order does not follow field order: groupCodes comes before defaultGroupID,
	 * fundNetValue sits between netusedMargin and positionValue, and the two comb values come last
	 * after the big group. Because the six leading Strings and the fifteen BigDecimals share
	 * types, swapped arguments still compile. fundUnitNetValue is not a parameter and stays null.
	 */
	public RedisFundProductGroupMrgn(String brokerID, String fundProductID, String exchangeID, String groupID,
			String groupCodes, String defaultGroupID, BigDecimal usedMargin, BigDecimal longusedMargin,
			BigDecimal shortusedMargin, BigDecimal netusedMargin, BigDecimal fundNetValue, BigDecimal positionValue,
			BigDecimal netpositionValue, BigDecimal longpositionValue, BigDecimal shortpositionValue,
			BigDecimal bigusedMargin, BigDecimal biglongusedMargin, BigDecimal bigshortusedMargin,
			BigDecimal bignetusedMargin, BigDecimal combUsedMargin, BigDecimal combBigusedMargin) {
		super();
		this.brokerID = brokerID;
		this.fundProductID = fundProductID;
		this.exchangeID = exchangeID;
		this.groupID = groupID;
		this.groupCodes = groupCodes;
		this.defaultGroupID = defaultGroupID;
		this.usedMargin = usedMargin;
		this.longusedMargin = longusedMargin;
		this.shortusedMargin = shortusedMargin;
		this.netusedMargin = netusedMargin;
		this.fundNetValue = fundNetValue;
		this.positionValue = positionValue;
		this.netpositionValue = netpositionValue;
		this.longpositionValue = longpositionValue;
		this.shortpositionValue = shortpositionValue;
		this.bigusedMargin = bigusedMargin;
		this.biglongusedMargin = biglongusedMargin;
		this.bigshortusedMargin = bigshortusedMargin;
		this.bignetusedMargin = bignetusedMargin;
		this.combUsedMargin = combUsedMargin;
		this.combBigusedMargin = combBigusedMargin;
	}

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

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public BigDecimal getUsedMargin() {
		return usedMargin;
	}

	/**
	 * No null, sign or scale check is made, so whatever value the caller passes is kept as is.
	 */
	public void setUsedMargin(BigDecimal usedMargin) {
		this.usedMargin = usedMargin;
	}

	public BigDecimal getLongusedMargin() {
		return longusedMargin;
	}

	public void setLongusedMargin(BigDecimal longusedMargin) {
		this.longusedMargin = longusedMargin;
	}

	public BigDecimal getShortusedMargin() {
		return shortusedMargin;
	}

	public void setShortusedMargin(BigDecimal shortusedMargin) {
		this.shortusedMargin = shortusedMargin;
	}

	public BigDecimal getNetusedMargin() {
		return netusedMargin;
	}

	public void setNetusedMargin(BigDecimal netusedMargin) {
		this.netusedMargin = netusedMargin;
	}

	public BigDecimal getBigusedMargin() {
		return bigusedMargin;
	}

	/**
	 * Each big-prefixed field is independent of its unprefixed twin, so setting one leaves the
	 * other unchanged.
	 */
	public void setBigusedMargin(BigDecimal bigusedMargin) {
		this.bigusedMargin = bigusedMargin;
	}

	public BigDecimal getBiglongusedMargin() {
		return biglongusedMargin;
	}

	public void setBiglongusedMargin(BigDecimal biglongusedMargin) {
		this.biglongusedMargin = biglongusedMargin;
	}

	public BigDecimal getBigshortusedMargin() {
		return bigshortusedMargin;
	}

	public void setBigshortusedMargin(BigDecimal bigshortusedMargin) {
		this.bigshortusedMargin = bigshortusedMargin;
	}

	public BigDecimal getBignetusedMargin() {
		return bignetusedMargin;
	}

	public void setBignetusedMargin(BigDecimal bignetusedMargin) {
		this.bignetusedMargin = bignetusedMargin;
	}

	public BigDecimal getFundNetValue() {
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal fundNetValue) {
		this.fundNetValue = fundNetValue;
	}

	public BigDecimal getFundUnitNetValue() {
		return fundUnitNetValue;
	}

	/**
	 * This setter is the only way to fill this field, because the constructor never takes it.
	 */
	public void setFundUnitNetValue(BigDecimal fundUnitNetValue) {
		this.fundUnitNetValue = fundUnitNetValue;
	}

	public BigDecimal getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(BigDecimal positionValue) {
		this.positionValue = positionValue;
	}

	public BigDecimal getNetpositionValue() {
		return netpositionValue;
	}

	public void setNetpositionValue(BigDecimal netpositionValue) {
		this.netpositionValue = netpositionValue;
	}

	public BigDecimal getLongpositionValue() {
		return longpositionValue;
	}

	public void setLongpositionValue(BigDecimal longpositionValue) {
		this.longpositionValue = longpositionValue;
	}

	public BigDecimal getShortpositionValue() {
		return shortpositionValue;
	}

	public void setShortpositionValue(BigDecimal shortpositionValue) {
		this.shortpositionValue = shortpositionValue;
	}

	public String getGroupCodes() {
		return groupCodes;
	}

	/**
	 * Stored as a single String that this class never splits or checks, so its separator format is
	 * up to the callers that build and read it.
	 */
	public void setGroupCodes(String groupCodes) {
		this.groupCodes = groupCodes;
	}

	public String getDefaultGroupID() {
		return defaultGroupID;
	}

	public void setDefaultGroupID(String defaultGroupID) {
		this.defaultGroupID = defaultGroupID;
	}

	public BigDecimal getCombUsedMargin() {
		return combUsedMargin;
	}

	/**
	 * Stored as given rather than derived from the long, short or net margins, so it can disagree
	 * with them if the callers do.
	 */
	public void setCombUsedMargin(BigDecimal combUsedMargin) {
		this.combUsedMargin = combUsedMargin;
	}

	public BigDecimal getCombBigusedMargin() {
		return combBigusedMargin;
	}

	public void setCombBigusedMargin(BigDecimal combBigusedMargin) {
		this.combBigusedMargin = combBigusedMargin;
	}

}
