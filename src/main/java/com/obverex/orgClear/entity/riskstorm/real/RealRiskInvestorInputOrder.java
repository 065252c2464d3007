/*
 * Persists one incoming order request for pre-trade risk checks. It records who sent it (broker,
 * investor, user, front, session and request numbers), what it asks for (exchange, instrument,
 * price type, direction, offset and hedge flags, price, volume and conditions), and a processing
 * status with a remark and a timestamp. Only brokerID and investorID are required by validation.
 * Numeric fields are Java primitives, so an unset value reads as 0 rather than null. The long
 * constructor copies every argument but leaves id, remark and timestamp for the database or later
 * setters.
 */
package com.obverex.orgClear.entity.riskstorm.real;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 事前风控输入委托（待处理委托落库，启动时按交易日重放）
 */
@Entity
@Table(name = "t_risk_investor_input_order_pre")
public class RealRiskInvestorInputOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * A primitive int, so new objects hold 0 here until set, and a NULL in this column cannot be
	 * loaded into it; the same holds for every primitive column in this class.
	 */
	@Column(name = "seqno")
	private int seqno; // 前序号

	/**
	 * brokerID allows 1 to 10 characters and investorID 1 to 18; both reject blank text, so a
	 * whitespace-only code passes the length check but still fails validation.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID; // 经纪公司代码

	@Column(name = "investorid", nullable = false, length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID; // 投资者代码

	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userID; // 用户代码

	@Column(name = "userorderlocalid", length = 22)
	@Length(min = 0, max = 22)
	private String userOrderLocalID; // 用户本地报单号

	@Column(name = "usercustom", length = 64)
	@Length(min = 0, max = 64)
	private String userCustom; // 用户自定义域

	@Column(name = "exchangeid", length = 10)
	@Length(min = 0, max = 10)
	private String exchID; // 交易所代码

	/**
	 * Optional text; null passes validation, so lookups by this code must allow for rows without
	 * it.
	 */
	@Column(name = "ordersysid", length = 64)
	@Length(min = 0, max = 64)
	private String orderSysID; // 系统报单号

	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约代码

	@Column(name = "orderpricetype", length = 1)
	@Length(min = 0, max = 1)
	private String orderPriceType; // 报单价格条件

	@Column(name = "direction", length = 1)
	@Length(min = 0, max = 1)
	private String direction; // 买卖方向

	@Column(name = "offsetflag", length = 1)
	@Length(min = 0, max = 1)
	private String offsetFlag; // 开平标志

	@Column(name = "hedgeflag", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeFlag; // 投机套保标志

	/**
	 * limitPrice and stopPrice are doubles and volume and minVolume are ints, all 0 when not
	 * given, so a stored 0 cannot be told apart from an omitted value.
	 */
	@Column(name = "limitprice")
	private double limitPrice; // 价格

	@Column(name = "volume")
	private int volume; // 数量

	@Column(name = "timecondition", length = 1)
	@Length(min = 0, max = 1)
	private String timeCondition; // 有效期类型

	@Column(name = "gtddate", length = 8)
	@Length(min = 0, max = 8)
	private String gtdDate; // GTD日期

	@Column(name = "volumecondition", length = 1)
	@Length(min = 0, max = 1)
	private String volumeCondition; // 成交量类型

	@Column(name = "minvolume")
	private int minVolume; // 最小成交量

	@Column(name = "stopprice")
	private double stopPrice; // 止损价

	@Column(name = "forceclosereason", length = 1)
	@Length(min = 0, max = 1)
	private String forceCloseReason; // 强平原因

	/**
	 * An int rather than a boolean, so any integer is accepted; this class gives no meaning to its
	 * values.
	 */
	@Column(name = "isautosuspend")
	private int isAutoSuspend; // 自动挂起标志

	@Column(name = "businessunit", length = 31)
	@Length(min = 0, max = 31)
	private String businessUnit; // 业务单元

	@Column(name = "businesstype", length = 1)
	@Length(min = 0, max = 1)
	private String businessType; // 业务类型

	/**
	 * tradingDay and insertTime are stored as text of up to 8 characters, so filtering or ordering
	 * by them compares characters.
	 */
	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay; // 交易日

	@Column(name = "inserttime", length = 8)
	@Length(min = 0, max = 8)
	private String insertTime; // 插入时间

	/**
	 * frontID, sessionID and requestID are the constructor's last three int arguments, just before
	 * status, and are separate from seqno, which is its first argument.
	 */
	@Column(name = "frontid")
	private int frontID; // 前置编号

	@Column(name = "sessionid")
	private int sessionID; // 会话编号

	@Column(name = "requestid")
	private int requestID; // 请求编号

	/**
	 * At most two characters, so a minus sign and one digit use the whole width, and a code such
	 * as -10 would exceed it.
	 */
	@Column(name = "status", length = 2)
	@Length(min = 0, max = 2)
	private String status; // 状态：-1待处理 -2预委托回报 -3错误回报 5撤单

	@Column(name = "remark", length = 500)
	@Length(min = 0, max = 500)
	private String remark; // 备注

	/**
	 * A primitive long set only through setTimestamp; orders built with the long constructor keep
	 * 0 here until then.
	 */
	@Column(name = "timestamp")
	private long timestamp; // 时间戳

	/**
	 * No-argument constructor that JPA needs to build objects for loaded rows.
	 */
	public RealRiskInvestorInputOrder() {
	}

	/**
	 * Copies its thirty arguments into the fields of the same names; id, remark and timestamp are
	 * not parameters. Runs of String, int and double parameters sit side by side, so swapping two
	 * of one type compiles and stores each value in the other's column. A null or blank brokerID
	 * or investorID is accepted here and rejected only when validation runs.
	 */
	public RealRiskInvestorInputOrder(int seqno, String brokerID, String investorID, String userID, String userOrderLocalID,
			String userCustom, String exchID, String orderSysID, String instrumentID,
			String orderPriceType, String direction, String offsetFlag, String hedgeFlag,
			double limitPrice, int volume, String timeCondition, String gtdDate,
			String volumeCondition, int minVolume, double stopPrice, String forceCloseReason,
			int isAutoSuspend, String businessUnit, String businessType, String tradingDay,
			String insertTime, int frontID, int sessionID, int requestID, String status) {
		this.seqno = seqno;
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.userID = userID;
		this.userOrderLocalID = userOrderLocalID;
		this.userCustom = userCustom;
		this.exchID = exchID;
		this.orderSysID = orderSysID;
		this.instrumentID = instrumentID;
		this.orderPriceType = orderPriceType;
		this.direction = direction;
		this.offsetFlag = offsetFlag;
		this.hedgeFlag = hedgeFlag;
		this.limitPrice = limitPrice;
		this.volume = volume;
		this.timeCondition = timeCondition;
		this.gtdDate = gtdDate;
		this.volumeCondition = volumeCondition;
		this.minVolume = minVolume;
		this.stopPrice = stopPrice;
		this.forceCloseReason = forceCloseReason;
		this.isAutoSuspend = isAutoSuspend;
		this.businessUnit = businessUnit;
		this.businessType = businessType;
		this.tradingDay = tradingDay;
		this.insertTime = insertTime;
		this.frontID = frontID;
		this.sessionID = sessionID;
		this.requestID = requestID;
		// status is the last parameter, so the caller picks the initial processing state at
		// construction.
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getSeqno() {
		return seqno;
	}

	public void setSeqno(int seqno) {
		this.seqno = seqno;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserOrderLocalID() {
		return userOrderLocalID;
	}

	public void setUserOrderLocalID(String userOrderLocalID) {
		this.userOrderLocalID = userOrderLocalID;
	}

	public String getUserCustom() {
		return userCustom;
	}

	public void setUserCustom(String userCustom) {
		this.userCustom = userCustom;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getOffsetFlag() {
		return offsetFlag;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public String getTimeCondition() {
		return timeCondition;
	}

	public void setTimeCondition(String timeCondition) {
		this.timeCondition = timeCondition;
	}

	public String getGtdDate() {
		return gtdDate;
	}

	public void setGtdDate(String gtdDate) {
		this.gtdDate = gtdDate;
	}

	public String getVolumeCondition() {
		return volumeCondition;
	}

	public void setVolumeCondition(String volumeCondition) {
		this.volumeCondition = volumeCondition;
	}

	public int getMinVolume() {
		return minVolume;
	}

	public void setMinVolume(int minVolume) {
		this.minVolume = minVolume;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public String getForceCloseReason() {
		return forceCloseReason;
	}

	public void setForceCloseReason(String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}

	public int getIsAutoSuspend() {
		return isAutoSuspend;
	}

	public void setIsAutoSuspend(int isAutoSuspend) {
		this.isAutoSuspend = isAutoSuspend;
	}

	public String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public int getFrontID() {
		return frontID;
	}

	public void setFrontID(int frontID) {
		this.frontID = frontID;
	}

	public int getSessionID() {
		return sessionID;
	}

	public void setSessionID(int sessionID) {
		this.sessionID = sessionID;
	}

	public int getRequestID() {
		return requestID;
	}

	public void setRequestID(int requestID) {
		this.requestID = requestID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
