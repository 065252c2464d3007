/*
 * Maps one row of the table t_fof_risk_oper_order to a JPA entity. Each field is bound to a column
 * by its own @Column name. The fields hold an order's identifiers, instrument and side flags,
 * volume counters, per-order cost figures, client network details and sync bookkeeping. The
 * getters and setters only read or write their field, with no derived values and no checks.
 * @Length and @Digits limits are applied only when a Bean Validation provider validates an
 * instance. Null passes every one of these constraints, so any field may stay null.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * FOF-风控操作报单.
 *
 */
@Entity
@Table(name = "t_fof_risk_oper_order")
public class FOFRiskOperOrder implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances stay readable across builds; changing it makes
	 * previously serialized objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation means the database assigns the key on insert, so a new instance has a
	 * null id until the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY) 
	@Column(name = "id")
	private Long id;
	
	/**
	 * 经纪公司代码
	 */
	@Length(min = 0, max = 10)
	@Column(name = "brokerid", length = 10)
	private String brokerID;

	/**
	 * FOF机构客户代码
	 */
	@Length(min = 0, max = 50)
	@Column(name = "fof_inst_client_id", length = 50)
	private String fofInstClientID;

	/**
	 * FOF产品代码
	 */
	@Length(min = 0, max = 50)
	@Column(name = "fof_fund_id", length = 50)
	private String fofFundID;

	/**
	 * 用户代码
	 */
	@Length(min = 0, max = 20)
	@Column(name = "userid", length = 20)
	private String userID;

	/**
	 * 用户本地代码
	 */
	@Length(min = 0, max = 22)
	@Column(name = "userorderlocalid", length = 22)
	private String userOrderLocalID;

	/**
	 * 用户自定义域
	 */
	@Length(min = 0, max = 64)
	@Column(name = "usercustom", length = 64)
	private String userCustom;

	/**
	 * 交易所代码
	 */
	@Length(min = 0, max = 10)
	@Column(name = "exchangeid", length = 10)
	private String exchID;

	/**
	 * 投资者代码
	 */
	@Length(min = 0, max = 18)
	@Column(name = "investorid", length = 18)
	private String investorID;

	/**
	 * 报单编号（系统编号）
	 */
	@Length(min = 0, max = 64)
	@Column(name = "ordersysid", length = 64)
	private String orderSysID;

	/**
	 * 合约代码
	 */
	@Length(min = 0, max = 30)
	@Column(name = "instrumentid", length = 30)
	private String instrumentID;

	/**
	 * 报单价格类型
	 */
	@Length(min = 0, max = 1)
	@Column(name = "orderpricetype", length = 1)
	private String orderPriceType;

	/**
	 * 买卖方向
	 */
	@Length(min = 0, max = 1)
	@Column(name = "direction", length = 1)
	private String direction;

	/**
	 * 开平标志
	 */
	@Length(min = 0, max = 1)
	@Column(name = "offsetflag", length = 1)
	private String offsetFlag;

	/**
	 * 投保标志
	 */
	@Length(min = 0, max = 1)
	@Column(name = "hedgeflag", length = 1)
	private String hedgeFlag;

	/**
	 * 数量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volume", precision = 13)
	private Integer volume;

	/**
	 * 有效期类型
	 */
	@Length(min = 0, max = 1)
	@Column(name = "timecondition", length = 1)
	private String timeCondition;

	/**
	 * GTD日期
	 */
	@Length(min = 0, max = 8)
	@Column(name = "gtddate", length = 8)
	private String gtdDate;

	/**
	 * 成交量类型
	 */
	@Length(min = 0, max = 1)
	@Column(name = "volumecondition", length = 1)
	private String volumeCondition;

	/**
	 * 最小成交量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "minvolume", precision = 13)
	private Integer minVolume;

	/**
	 * 止损价
	 */
	@Digits(integer = 22, fraction = 6)
	@Column(name = "stopprice", precision = 22, scale = 6)
	private Double stopPrice;

	/**
	 * 强平原因
	 */
	@Length(min = 0, max = 1)
	@Column(name = "forceclosereason", length = 1)
	private String forceCloseReason;

	/**
	 * 自动挂起标志
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "isAutoSuspend", precision = 13)
	private Integer isAutoSuspend;

	/**
	 * 业务单元
	 */
	@Length(min = 0, max = 20)
	@Column(name = "businessunit", length = 20)
	private String businessUnit;

	/**
	 * 业务类型
	 */
	@Length(min = 0, max = 1)
	@Column(name = "businesstype", length = 1)
	private String businessType;

	/**
	 * 申报日期
	 */
	@Length(min = 0, max = 8)
	@Column(name = "tradingday", length = 8)
	private String tradingDay;

	/**
	 * 申报时间
	 */
	@Length(min = 0, max = 8)
	@Column(name = "inserttime", length = 8)
	private String insertTime;

	/**
	 * 委托来源
	 */
	@Length(min = 0, max = 1)
	@Column(name = "ordersource", length = 1)
	private String orderSource;

	/**
	 * 报单状态
	 */
	@Length(min = 0, max = 1)
	@Column(name = "orderstatus", length = 1)
	private String orderStatus;

	/**
	 * 撤销时间
	 */
	@Length(min = 0, max = 8)
	@Column(name = "canceltime", length = 8)
	private String cancelTime;

	/**
	 * 撤销用户代码
	 */
	@Length(min = 0, max = 20)
	@Column(name = "cancelUserid", length = 20)
	private String cancelUserID;

	/**
	 * 成交数量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumetraded", precision = 13)
	private Integer volumeTraded;

	/**
	 * 剩余数量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumeremain", precision = 13)
	private Integer volumeRemain;

	/**
	 * 已撤单数量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumecancled", precision = 13)
	private Integer volumeCancled;

	/**
	 * 本次撤销数量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumeinccancled", precision = 13)
	private Integer volumeIncCancled;

	/**
	 * 本次成交数量
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "volumeinctraded", precision = 13)
	private Integer volumeIncTraded;

	/**
	 * 错误代码
	 */
	@Digits(integer = 8, fraction = 0)
	@Column(name = "errorid", precision = 8)
	private Integer errorID;

	/**
	 * 错误信息
	 */
	@Length(min = 0, max = 256)
	@Column(name = "errormsg", length = 256)
	private String errorMsg;

	/**
	 * 资金账号
	 */
	@Length(min = 0, max = 20)
	@Column(name = "accountid", length = 20)
	private String accountID;

	/**
	 * 前置编号
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "frontid", length = 13)
	private Integer frontID;

	/**
	 * 会话编号
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "sessionid", length = 13)
	private Integer sessionID;

	/**
	 * 请求编号
	 */
    @Digits(integer = 13, fraction = 0)
	@Column(name = "requestid", length = 13)
	private Integer requestID;

	/**
	 * 手续费
	 */
	@Digits(integer = 19, fraction = 6)
	@Column(name = "eachfee", precision = 22, scale = 6)
	private Double eachFee;

	/**
	 * 保证金
	 */
	@Digits(integer = 19, fraction = 6)
	@Column(name = "eachmargin", precision = 22, scale = 6)
	private Double eachMargin;

	/**
	 * 权利金
	 */
	@Digits(integer = 19, fraction = 6)
	@Column(name = "eachpremium", precision = 19, scale = 3)
	private Double eachPremium;

	/**
	 * ip地址
	 */
	@Length(min = 0, max = 20)
	@Column(name = "ipaddress", length = 20)
	private String ipAddress;

	/**
	 * 客户端的mac地址
	 */
	@Length(min = 0, max = 20)
	@Column(name = "macaddress", length = 20)
	private String macAddress;

	/**
	 * 经纪公司分支代码
	 */
	@Length(min = 0, max = 6)
	@Column(name = "branchid", length = 6)
	private String branchID;

	/**
	 * 记录序号
	 */
	@Digits(integer = 13, fraction = 0)
	@Column(name = "recnum", precision = 13)
	private Integer recNum;

	/**
	 * 更新日期
	 */
	@Length(min = 0, max = 8)
	@Column(name = "update_date", length = 8)
	private String updateDate;

	/**
	 * 更新时间
	 */
	@Length(min = 0, max = 8)
	@Column(name = "update_time", length = 8)
	private String updateTime;

	/**
	 * 原记录ID
	 */
	@Column(name = "src_id")
	private Long srcID;
	
	/**
	 * 时间戳
	 */
	@Column(name = "timestamp")
	private Long timestamp;

	/**
	 * Returns null for an instance that has not yet been inserted, because the value only arrives
	 * from the identity column.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * srcID is a plain Long column with no constraint and no relation mapping. Nothing in this
	 * class ties it to another row or checks that the referenced record exists.
	 */
	public Long getSrcID() {
		return srcID;
	}

	public void setSrcID(Long srcID) {
		this.srcID = srcID;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	/**
	 * exchID is mapped to the column exchangeid, so queries written in SQL use that column name
	 * rather than the field name.
	 */
	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInvestorID() {
		return investorID;
	}

	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	/**
	 * direction, offsetFlag, hedgeFlag, orderPriceType and the other one-character flags are
	 * limited to a single character only. Nothing here checks the value against a set of allowed
	 * codes.
	 */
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

	/**
	 * tradingDay, updateDate and gtdDate are plain strings of up to 8 characters with no format
	 * check. Sorting or comparing them as text matches numeric order only when every value has the
	 * same length and digit layout.
	 */
	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}

	public String getFofFundID() {
		return fofFundID;
	}

	public void setFofFundID(String fofFundID) {
		this.fofFundID = fofFundID;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * updateTime, insertTime and cancelTime share the same 8-character string limit. They are
	 * stored exactly as given, with no parsing or normalisation.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * userOrderLocalID allows up to 22 characters. It is not declared unique, so duplicate values
	 * are accepted by this mapping.
	 */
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

	public String getOrderSysID() {
		return orderSysID;
	}

	public void setOrderSysID(String orderSysID) {
		this.orderSysID = orderSysID;
	}

	public String getOrderPriceType() {
		return orderPriceType;
	}

	public void setOrderPriceType(String orderPriceType) {
		this.orderPriceType = orderPriceType;
	}

	public Integer getVolume() {
		return volume;
	}

	public void setVolume(Integer volume) {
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

	public Integer getMinVolume() {
		return minVolume;
	}

	public void setMinVolume(Integer minVolume) {
		this.minVolume = minVolume;
	}

	/**
	 * stopPrice is a Double mapped to a column of precision 22 and scale 6. The database rounds
	 * the stored value to six decimal places.
	 */
	public Double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(Double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public String getForceCloseReason() {
		return forceCloseReason;
	}

	public void setForceCloseReason(String forceCloseReason) {
		this.forceCloseReason = forceCloseReason;
	}

	/**
	 * isAutoSuspend is an Integer rather than a boolean. Any whole number of up to 13 digits is
	 * accepted, and null is kept as null.
	 */
	public Integer getIsAutoSuspend() {
		return isAutoSuspend;
	}

	public void setIsAutoSuspend(Integer isAutoSuspend) {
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

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getCancelUserID() {
		return cancelUserID;
	}

	public void setCancelUserID(String cancelUserID) {
		this.cancelUserID = cancelUserID;
	}

	/**
	 * volumeTraded, volumeRemain and volumeCancled are independent fields. Each setter stores its
	 * value alone, so this class does not keep traded plus remaining plus cancelled equal to
	 * volume; callers must keep those counts consistent.
	 */
	public Integer getVolumeTraded() {
		return volumeTraded;
	}

	public void setVolumeTraded(Integer volumeTraded) {
		this.volumeTraded = volumeTraded;
	}

	public Integer getVolumeRemain() {
		return volumeRemain;
	}

	public void setVolumeRemain(Integer volumeRemain) {
		this.volumeRemain = volumeRemain;
	}

	public Integer getVolumeCancled() {
		return volumeCancled;
	}

	public void setVolumeCancled(Integer volumeCancled) {
		this.volumeCancled = volumeCancled;
	}

	/**
	 * The incremental counts volumeIncCancled and volumeIncTraded are stored separately from the
	 * running totals. Setting one does not update the matching total.
	 */
	public Integer getVolumeIncCancled() {
		return volumeIncCancled;
	}

	public void setVolumeIncCancled(Integer volumeIncCancled) {
		this.volumeIncCancled = volumeIncCancled;
	}

	public Integer getVolumeIncTraded() {
		return volumeIncTraded;
	}

	public void setVolumeIncTraded(Integer volumeIncTraded) {
		this.volumeIncTraded = volumeIncTraded;
	}

	/**
	 * errorID accepts at most 8 integer digits. For example, 99999999 passes and 100000000 fails
	 * validation, while 0 and null both pass.
	 */
	public Integer getErrorID() {
		return errorID;
	}

	public void setErrorID(Integer errorID) {
		this.errorID = errorID;
	}

	/**
	 * errorMsg is limited to 256 characters. Longer messages fail validation rather than being
	 * truncated by this class.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	/**
	 * frontID, sessionID and requestID are independent Integer fields. No combination of them is
	 * declared unique or used as a key here.
	 */
	public Integer getFrontID() {
		return frontID;
	}

	public void setFrontID(Integer frontID) {
		this.frontID = frontID;
	}

	public Integer getSessionID() {
		return sessionID;
	}

	public void setSessionID(Integer sessionID) {
		this.sessionID = sessionID;
	}

	public Integer getRequestID() {
		return requestID;
	}

	public void setRequestID(Integer requestID) {
		this.requestID = requestID;
	}

	/**
	 * eachFee and eachMargin are Doubles with up to 19 integer digits and 6 fraction digits. They
	 * are stored in columns of precision 22 and scale 6.
	 */
	public Double getEachFee() {
		return eachFee;
	}

	public void setEachFee(Double eachFee) {
		this.eachFee = eachFee;
	}

	public Double getEachMargin() {
		return eachMargin;
	}

	public void setEachMargin(Double eachMargin) {
		this.eachMargin = eachMargin;
	}

	public Double getEachPremium() {
		return eachPremium;
	}

	public void setEachPremium(Double eachPremium) {
		this.eachPremium = eachPremium;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * macAddress allows 20 characters, which fits the 17-character colon-separated form of six
	 * byte pairs.
	 */
	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * branchID is the shortest code field, capped at 6 characters.
	 */
	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public Integer getRecNum() {
		return recNum;
	}

	public void setRecNum(Integer recNum) {
		this.recNum = recNum;
	}

	/**
	 * timestamp is a plain Long column with no unit, generation or version semantics declared. It
	 * changes only when this setter is called, and the stored value is whatever the caller
	 * supplies.
	 */
	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	
}
