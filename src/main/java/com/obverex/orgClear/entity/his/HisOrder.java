/*
 * Maps one row of the t_his_order table, a stored order record, to a JPA entity, and also carries
 * extra values that are not stored. Fields without @Transient become columns, with length,
 * precision and required-value rules enforced by Bean Validation. The @Transient fields hold
 * resolved names, numbers kept as text, and query criteria such as the date and time ranges. Seven
 * constructors fill different subsets of fields: the no-argument one JPA uses, a full one, an
 * all-String one, and four that differ only by whether id and the branch fields are included.
 * Accessors copy values as given, with no conversion, checking or syncing between related fields.
 */
package com.obverex.orgClear.entity.his;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_his_order")
public class HisOrder implements Serializable {
    /**
     * The serial version is fixed at 1, so serialized instances stay readable after fields are
     * added or removed. A field missing from the stream comes back as null or 0.0.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 唯一标识ID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * vchar(8)
     * 结算日期格式：yyyyMMdd
     */
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    @Column(name = "settle_date", length = 8, nullable = false)
    private String settleDate;

    /**
     * vchar(10)
     * 经纪公司ID
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    @Column(name = "brokerid", nullable = false, length = 10)
    private String brokerageFirmID;

    /**
     * vchar(10)
     * 交易所ID
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    @Column(name = "exchangeid", length = 10, nullable = false)
    private String exchID;

    /**
     * vchar(64)
     * 报单系统编号
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 64)
    @Column(name = "ordersysid", length = 64, nullable = false)
    private String orderSysID;

    /**
     * vchar(18)
     * 投资者ID
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 18)
    @Column(name = "investorid", length = 18, nullable = false)
    private String investorID;

    /**
     * vchar(20)
     * 用户ID
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    @Column(name = "userid", length = 20, nullable = false)
    private String userID;

    /**
     * vchar(30)
     * 合约ID
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    @Column(name = "instrumentid", length = 30, nullable = false)
    private String instrumentID;

    /**
     * vchar(22)
     * 用户本地报单编号
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 22)
    @Column(name = "userorderlocalid", length = 22, nullable = false)
    private String userOrderLocalID;

    /**
     * char(1)
     * 报单价格条件
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    @Column(name = "orderpricetype", length = 1, nullable = false)
    private String orderPriceType;

    /**
     * char(1)
     * 买卖方向
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    @Column(name = "direction", length = 1, nullable = false)
    private String direction;

    /**
     * 开平标志
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    @Column(name = "offsetflag", length = 1, nullable = false)
    private String offsetFlag;

    /**
     * char(1)
     * 投机套保标志
     */
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    @Column(name = "hedgeflag", length = 1, nullable = false)
    private String hedgeFlag;

    /**
     * double
     * 价格
     */
    @Column(name = "limitprice", precision = 22, scale = 8)
    @Digits(integer = 22, fraction = 8)
    private double limitPrice;

    /**
     * double
     * 报单数量
     */
    @Column(name = "volume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double volume;

    /**
     * char
     * 有效期类型
     */
    @Column(name = "timecondition", length = 1)
    @Length(min = 0, max = 1)
    private String timeCondition;

    /**
     * vchar8
     * GTD日期
     */
    @Column(name = "gtddate", length = 8)
    @Length(min = 0, max = 8)
    private String gtdDate;

    /**
     * char
     * 成交量类型
     */
    @Column(name = "volumecondition", length = 1)
    @Length(min = 0, max = 1)
    private String volumeCondition;

    /**
     * bigdecimal
     * 最小成交量
     */
    @Column(name = "minvolume", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal minVolume;

    /**
     * double
     * 止损价
     */
    @Column(name = "stopprice", precision = 22, scale = 8)
    @Digits(integer = 22, fraction = 8)
    private double stopPrice;

    /**
     * char
     * 强平原因
     */
    @Column(name = "forceclosereason", length = 1)
    @Length(min = 0, max = 1)
    private String forceCloseReason;

    /**
     * char
     * 自动挂起标志
     */
    @Column(name = "isAutoSuspend", length = 1)
    @Length(min = 0, max = 1)
    private String isAutoSuspend;

    /**
     * vchar20
     * 业务单元
     */
    @Column(name = "businessunit", length = 20)
    @Length(min = 0, max = 20)
    private String businessUnit;

    /**
     * vchar64
     * 用户自定义域
     */
    @Column(name = "usercustom", length = 64)
    @Length(min = 0, max = 64)
    private String userCustom;

    /**
     * vchar15
     * 营业部编号
     */
    @Column(name = "branchid", length = 15)
    @Length(min = 0, max = 15)
    private String branchID;

    /**
     * vchar80
     * 营业部名称
     */
    @Column(name = "branchname", length = 80)
    @Length(min = 0, max = 80)
    private String branchName;

    /**
     * vchar8
     * 经济人
     */
    @Column(name = "recnum", length = 8)
    @Length(min = 0, max = 8)
    private String recNum;

    /**
     * char
     * 业务类型
     */
    @Column(name = "businesstype", length = 1)
    @Length(min = 0, max = 1)
    private String businessType;

    /**
     * vchar64
     * 止损报单号
     */
    @Column(name = "adviceordersysid", length = 64)
    @Length(min = 0, max = 64)
    private String adviceOrderSysID;

    /**
     * vchar8
     * 交易日
     */
    @Column(name = "tradingday", length = 8)
    @Length(min = 0, max = 8)
    private String tradingDay;

    /**
     * vchar8
     * 报单时间
     */
    @Column(name = "inserttime", length = 8)
    @Length(min = 0, max = 8)
    private String insertTime;

    /**
     * char(1)
     * 报单来源
     */
    @Column(name = "ordersource", length = 1)
    @Length(min = 0, max = 1)
    private String orderSource;

    /**
     * char(1)
     * 报单状态
     */
    @Column(name = "orderstatus", length = 1)
    @Length(min = 0, max = 1)
    private String orderStatus;

    /**
     * vchar(8)
     * 撤销时间
     */
    @Column(name = "canceltime", length = 8)
    @Length(min = 0, max = 8)
    private String cancelTime;

    /**
     * vchar(20) 撤单用户
     */
    @Column(name = "cancelUserid", length = 20)
    @Length(min = 0, max = 20)
    private String cancelUserID;

    /**
     * 成交数量
     */
    @Column(name = "volumetraded", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double volumeTraded;

    /**
     * 剩余数量
     */
    @Column(name = "volumeremain", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double volumeRemain;

    /**
     * 会员代码
     */
    @Column(name = "participantid", length = 10)
    @Length(min = 0, max = 10)
    private String participantID;

    /**
     * 交易编码
     */
    @Column(name = "clientid", length = 18)
    @Length(min = 0, max = 18)
    private String clientID;

    /**
     * 交易席位
     */
    @Column(name = "seatid", length = 12)
    @Length(min = 0, max = 12)
    private String seatID;

    /**
     * 报单本地编号
     */
    @Column(name = "orderlocalid", length = 64)
    @Length(min = 0, max = 64)
    private String orderLocalID;

    /**
     * The fee is a primitive double, so an unset value is 0.0 rather than null, and an unset fee
     * looks the same as a zero fee. A NULL in this column cannot be placed in a primitive, so
     * loading such a row fails; the same holds for every double field here. The column keeps three
     * decimal places, and digits beyond the third are not kept.
     */
    @Column(name = "eachfee", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
    private double eachFee;

    /**
     * Same rules as eachFee: a primitive that defaults to 0.0, with three decimal places kept by
     * the column.
     */
    @Column(name = "eachmargin", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
    private double eachMargin;

    /**
     * Only the full constructor and the setter assign this field. Every other constructor leaves
     * it at 0.0.
     */
    @Column(name = "eachpremium", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
    private double eachPremium;

    /**
     * Up to 20 characters. It is optional in the table, and every constructor except the first
     * full one takes it as an argument.
     */
    @Column(name = "accountid", length = 20)
    @Length(min = 0, max = 20)
    private String accountID;

    /**
     * Up to 20 characters. Only the full constructor and the setter assign it.
     */
    @Column(name = "subAccountid", length = 20)
    @Length(min = 0, max = 20)
    private String subAccountID;

    /**
     * 报单操作用户
     */
    @Column(name = "orderuserid", length = 20)
    @Length(min = 0, max = 20)
    private String orderUserID;

    /**
     * A single-character column. Only the full constructor and the setter assign it.
     */
    @Column(name = "tradetype", length = 1)
    @Length(min = 0, max = 1)
    private String tradeType;

    /**
     * 成交标志
     */
    @Column(name = "dealflag", length = 1)
    @Length(min = 0, max = 1)
    private String dealFlag;

    /**
     * Only the full constructor and the setter assign this field. Every other constructor leaves
     * it at 0.0, and the column keeps three decimal places.
     */
    @Column(name = "tradecommision", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
    private double tradeCommision;

    /**
     * Like tradeCommision, this is assigned only by the full constructor and the setter, and it
     * defaults to 0.0.
     */
    @Column(name = "tradeamnt", precision = 19, scale = 3)
    @Digits(integer = 19, fraction = 3)
    private double tradeAmnt;

    /**
     * A nullable whole number of up to 13 digits. Only the full constructor and the setter assign
     * it, so it stays null on instances built any other way.
     */
    @Column(name = "volumecancled", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal volumeCancled;

    /**
     * Holds a whole number of up to 13 digits. Only the full constructor and the setter assign it.
     */
    @Column(name = "volumeinccancled", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal volumeIncCancled;

    /**
     * Holds a whole number of up to 13 digits. Only the full constructor and the setter assign it.
     */
    @Column(name = "volumeinctraded", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal volumeIncTraded;

    /**
     * 子投资者代码
     */
    @Column(name = "subinvestorid", length = 18)
    @Length(min = 0, max = 18)
    private String subInvestorID;

    /**
     * 分级基金所属投资者代码
     */
    @Column(name = "investortype", length = 1)
    @Length(min = 0, max = 1)
    private String investorType;

    /**
     * Stored as text of at most 6 characters. Only the full constructor and the setter assign it.
     */
    @Column(name = "frontid", length = 6)
    @Length(min = 0, max = 6)
    private String frontID;

    /**
     * Stored as text of up to 11 characters. That width holds any signed 32-bit integer in decimal
     * form; for example, -2147483648 is exactly 11 characters.
     */
    @Column(name = "sessionid", length = 11)
    @Length(min = 0, max = 11)
    private String sessionID;

    /**
     * Uses the same 11-character width as sessionID.
     */
    @Column(name = "requestid", length = 11)
    @Length(min = 0, max = 11)
    private String requestID;

    /**
     * Holds up to 30 characters, narrower than the 64 allowed for orderSysID. Every constructor
     * that takes arguments assigns it.
     */
    @Column(name = "subordersysid", length = 30)
    @Length(min = 0, max = 30)
    private String subOrderSysID;

    /**
     * A single-character column; null and empty both pass validation.
     */
    @Column(name = "parentinvestorcode", length = 1)
    @Length(min = 0, max = 1)
    private String parentInvestorCode;

    /**
     * Up to 8 characters. Only the full constructor and the setter assign it.
     */
    @Column(name = "apiid", length = 8)
    @Length(min = 0, max = 8)
    private String apiID;

    /**
     * Holds up to 20 characters, which fits a dotted IPv4 address of at most 15 characters. Every
     * constructor that takes arguments assigns it.
     */
    @Column(name = "ipaddress", length = 20)
    @Length(min = 0, max = 20)
    private String ipAddress;

    /**
     * Twenty characters are enough for a MAC address written as six hex pairs with separators,
     * which is 17 characters.
     */
    @Column(name = "macaddress", length = 20)
    @Length(min = 0, max = 20)
    private String macAddress;

    /**
     * Holds a whole-number quantity of up to 13 digits and can be null. It is set by the full
     * constructor and by every constructor that takes frozenMoney.
     */
    @Column(name = "volumefrozenclosing", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal volumeFrozenClosing;

    /**
     * Holds a whole-number quantity of up to 13 digits and can be null, like volumeFrozenClosing.
     */
    @Column(name = "volumefrozen", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private BigDecimal volumeFrozen;

    /**
     * Holds a whole number of up to 8 digits. Being a BigDecimal, it can be null, unlike the
     * primitive fields.
     */
    @Column(name = "errorid", precision = 8)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal errorID;

    /**
     * Holds up to 256 characters. Under Bean Validation, longer text is reported as a violation
     * rather than cut short. Every constructor that takes arguments assigns it.
     */
    @Column(name = "errormsg", length = 256)
    @Length(min = 0, max = 256)
    private String errorMsg;

    @Column(name = "frozenmoney", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal frozenMoney;

    /**
     * 批次请求报单编号
     */
    @Column(name = "orderbatchno", length = 64)
    @Length(min = 0, max = 64)
    private String orderBatchNo;

    /**
     * 币种
     */
    @Column(name = "currency", length = 4)
    @Length(min = 0, max = 4)
    private String currency;

    /**
     * 投资者客户名称
     */
    @Transient
    private String instClientName;

    /**
     * 账户名称
     */
    @Transient
    private String accountName;

    /**
     * 投资经理
     */
    @Transient
    private String investorAdvisor;
    
    /**
     * 投资经理名称
     */
    @Transient
    private String investorAdvisorName;

    /**
     * 投资顾问
     */
    @Transient
    private String investorManager;
    
    /**
     * 投资顾问名称
     */
    @Transient
    private String investorManagerName;

    /**
     * 每手保证金（未乘数量）
     */
    @Transient
    private String eachMarginStr;

    /**
     * 每次交易费用（未乘数量）
     */
    @Transient
    private String eachFeeStr;

    /**
     * 已成交数量
     */
    @Transient
    private String volumeTradedStr;

    /**
     * 委托数量
     */
    @Transient
    private String volumeStr;

    /**
     * 委托价格
     */
    @Transient
    private String limitPriceStr;

    /**
     * 交易员ID
     */
    @Transient
    private String userTrader;
    
    /**
     * 交易员名称
     */
    @Transient
    private String userTraderName;

    /**
     * 查询类型 0：根据投资账号ID查询 1：根据账户ID查询 2：根据科目ID查询
     */
    @Transient
    private String searchType;

    /**
     * 查询开始日期
     */
    @Transient
    private String beginDate;

    /**
     * 查询结束日期
     */
    @Transient
    private String endDate;
    
    /**
     * 内部账户
     */
    @Transient
    private String inneraccountID;

    /**
     * 内部账户名称
     */
    @Transient
    private String inneraccountName;

    /**
     * 投资顾问IP地址
     */
    @Transient
    private String advIpAddr;

    /**
     * 投资顾问MAC地址
     */
    @Transient
    private String advMacAddr;

    /**
     * 投资经理IP地址
     */
    @Transient
    private String mngIpAddr;

    /**
     * 投资经理MAC地址
     */
    @Transient
    private String mngMacAddr;
    
    /**
     * 产品类别
     */
    @Transient
    private String productType;
    
    /**
     * 开始时间
     */
    @Transient
    private String beginTime;
    
    /**
     * 结束时间
     */
    @Transient
    private String endTime;
    
    

    /**
     * @return the beginTime
     */
    public String getBeginTime() {
        // A @Transient query bound, so JPA neither stores nor loads it. No constructor sets it, so
        // only setBeginTime fills it. It is separate from beginDate.
        return beginTime;
    }

    /**
     * @param beginTime the beginTime to set
     */
    public void setBeginTime(String beginTime) {
        // Stored as given. Nothing here compares it with endTime or checks its format.
        this.beginTime = beginTime;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        // Like beginTime, this @Transient value is filled only through its setter.
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(String endTime) {
        // Stored as given. Nothing here checks that it falls after beginTime.
        this.endTime = endTime;
    }

    public String getCurrency() {
        // Up to 4 characters and optional in the table. No constructor assigns it, so it comes
        // from the setter or from a loaded row.
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns null until the row is inserted and the database assigns the IDENTITY value.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Copied as given. With IDENTITY generation the database assigns the value on insert, so a
        // new row built with an id-less constructor keeps null here until then.
        this.id = id;
    }

    public String getSettleDate() {
        // Required and exactly 8 characters long, following the yyyyMMdd pattern in its field
        // comment. Every constructor that takes arguments assigns it.
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        // No length or format check happens here. The @Length(min = 8, max = 8) and @NotBlank
        // rules apply only when Bean Validation runs on the entity, so a 7-character value is
        // accepted now and rejected then.
        this.settleDate = settleDate;
    }

    public String getBrokerageFirmID() {
        // Required, 1 to 10 characters. The all-String constructor does not set it, so it is null
        // on those instances.
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    public String getExchID() {
        // Required, 1 to 10 characters, and assigned by every constructor that takes arguments.
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getOrderSysID() {
        // Required, 1 to 64 characters, and assigned by every constructor that takes arguments.
        return orderSysID;
    }

    public void setOrderSysID(String orderSysID) {
        this.orderSysID = orderSysID;
    }

    public String getInvestorID() {
        // Required, 1 to 18 characters. The full constructor and the four id and branch variants
        // set it, but the all-String constructor does not.
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getUserID() {
        // Required, 1 to 20 characters, and assigned by every constructor that takes arguments.
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getInstrumentID() {
        // Required, 1 to 30 characters, and assigned by every constructor that takes arguments.
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getUserOrderLocalID() {
        // Required, 1 to 22 characters, yet only the full constructor and this field's setter
        // assign it. Instances from the other constructors carry null here until
        // setUserOrderLocalID is called.
        return userOrderLocalID;
    }

    public void setUserOrderLocalID(String userOrderLocalID) {
        this.userOrderLocalID = userOrderLocalID;
    }

    public String getOrderPriceType() {
        // Required and exactly one character. The all-String constructor leaves it null.
        return orderPriceType;
    }

    public void setOrderPriceType(String orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public String getDirection() {
        // Required and exactly one character, since @Length has min 1 and max 1. Every constructor
        // that takes arguments assigns it.
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOffsetFlag() {
        // Same one-character rule as direction, and also assigned by every constructor that takes
        // arguments.
        return offsetFlag;
    }

    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public String getHedgeFlag() {
        // Same one-character rule, assigned by every constructor that takes arguments.
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    /**
     * Returns 0.0 on an instance built by the all-String constructor, which keeps the price in
     * limitPriceStr.
     */
    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        // Updates only the numeric field. limitPriceStr keeps its old text, so the two can
        // disagree after this call.
        this.limitPrice = limitPrice;
    }

    /**
     * Returns 0.0 on an instance built by the all-String constructor, because that constructor
     * puts the quantity in volumeStr instead.
     */
    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        // Only volume changes, with no effect on volumeStr, volumeTraded or volumeRemain. The
        // column's scale of 6 keeps six fraction digits, so 1.0000005 has one digit too many for
        // the @Digits rule.
        this.volume = volume;
    }

    public String getTimeCondition() {
        // Optional, at most one character. Only the full constructor and the setter assign it.
        return timeCondition;
    }

    public void setTimeCondition(String timeCondition) {
        this.timeCondition = timeCondition;
    }

    public String getGtdDate() {
        // Optional, up to 8 characters. Only the full constructor and the setter assign it.
        return gtdDate;
    }

    public void setGtdDate(String gtdDate) {
        this.gtdDate = gtdDate;
    }

    public String getVolumeCondition() {
        // Optional, at most one character. Only the full constructor and the setter assign it.
        return volumeCondition;
    }

    public void setVolumeCondition(String volumeCondition) {
        this.volumeCondition = volumeCondition;
    }

    /**
     * Can return null, since the field is a BigDecimal and only the full constructor and the
     * setter assign it.
     */
    public BigDecimal getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(BigDecimal minVolume) {
        this.minVolume = minVolume;
    }

    public double getStopPrice() {
        // A primitive, so an unset stop price reads as 0.0. Only the full constructor and the
        // setter assign it.
        return stopPrice;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public String getForceCloseReason() {
        // Optional single character. Only the full constructor and the setter assign it.
        return forceCloseReason;
    }

    public void setForceCloseReason(String forceCloseReason) {
        this.forceCloseReason = forceCloseReason;
    }

    /**
     * The field name already starts with "is", so the accessors are getIsAutoSuspend and
     * setIsAutoSuspend. Bean tools see the property as isAutoSuspend, and the column mapping stays
     * on the field.
     */
    public String getIsAutoSuspend() {
        return isAutoSuspend;
    }

    public void setIsAutoSuspend(String isAutoSuspend) {
        this.isAutoSuspend = isAutoSuspend;
    }

    public String getBusinessUnit() {
        // Up to 20 characters. Only the full constructor and the setter assign it.
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getUserCustom() {
        // Up to 64 characters. Only the full constructor and the setter assign it.
        return userCustom;
    }

    public void setUserCustom(String userCustom) {
        this.userCustom = userCustom;
    }

    public String getBranchID() {
        // Up to 15 characters. It is set by the full constructor and by the two constructors that
        // end with branchID and branchName; the other constructors leave it null.
        return branchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public String getBranchName() {
        // Up to 80 characters. It is set only by the two branch-aware constructors and by the
        // setter, not by the full constructor, so a fully built instance can have branchID without
        // branchName.
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getRecNum() {
        // Up to 8 characters. Only the full constructor and the setter assign it.
        return recNum;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    public String getBusinessType() {
        // Optional single character. Only the full constructor and the setter assign it.
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getAdviceOrderSysID() {
        // Up to 64 characters, the same width as orderSysID. Only the full constructor and the
        // setter assign it.
        return adviceOrderSysID;
    }

    public void setAdviceOrderSysID(String adviceOrderSysID) {
        this.adviceOrderSysID = adviceOrderSysID;
    }

    public String getTradingDay() {
        // Up to 8 characters, and assigned by every constructor that takes arguments.
        return tradingDay;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public String getInsertTime() {
        // Up to 8 characters, and assigned by every constructor that takes arguments.
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getOrderSource() {
        // Optional single character. Only the full constructor and the setter assign it.
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderStatus() {
        // Optional single character, assigned by every constructor that takes arguments. Nothing
        // here checks which characters are allowed.
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCancelTime() {
        // Up to 8 characters, and assigned by every constructor that takes arguments.
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancelUserID() {
        // Up to 20 characters, and assigned by every constructor that takes arguments.
        return cancelUserID;
    }

    public void setCancelUserID(String cancelUserID) {
        this.cancelUserID = cancelUserID;
    }

    /**
     * Returns 0.0 on an instance built by the all-String constructor, which keeps this value in
     * volumeTradedStr.
     */
    public double getVolumeTraded() {
        return volumeTraded;
    }

    public void setVolumeTraded(double volumeTraded) {
        this.volumeTraded = volumeTraded;
    }

    public double getVolumeRemain() {
        // Nothing here ties volume, volumeTraded and volumeRemain together. For example, calling
        // setVolumeTraded(3) on an order of 10 leaves volumeRemain at whatever it held before. The
        // all-String constructor leaves this at 0.0.
        return volumeRemain;
    }

    public void setVolumeRemain(double volumeRemain) {
        this.volumeRemain = volumeRemain;
    }

    public String getParticipantID() {
        // Up to 10 characters. Only the full constructor and the setter assign it.
        return participantID;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    public String getClientID() {
        // Up to 18 characters. Only the full constructor and the setter assign it.
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getSeatID() {
        // Up to 12 characters, and assigned by every constructor that takes arguments.
        return seatID;
    }

    public void setSeatID(String seatID) {
        this.seatID = seatID;
    }

    public String getOrderLocalID() {
        // Up to 64 characters. Only the full constructor and the setter assign it.
        return orderLocalID;
    }

    public void setOrderLocalID(String orderLocalID) {
        this.orderLocalID = orderLocalID;
    }

    public double getEachFee() {
        // Set by the full constructor and by the four id and branch variants. The all-String
        // constructor fills eachFeeStr instead, leaving this at 0.0.
        return eachFee;
    }

    public void setEachFee(double eachFee) {
        this.eachFee = eachFee;
    }

    public double getEachMargin() {
        // Filled the same way as eachFee. On all-String instances the value sits in eachMarginStr,
        // and this returns 0.0.
        return eachMargin;
    }

    public void setEachMargin(double eachMargin) {
        this.eachMargin = eachMargin;
    }

    public double getEachPremium() {
        return eachPremium;
    }

    public void setEachPremium(double eachPremium) {
        this.eachPremium = eachPremium;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getOrderUserID() {
        // Up to 20 characters. Only the full constructor and the setter assign it.
        return orderUserID;
    }

    public void setOrderUserID(String orderUserID) {
        this.orderUserID = orderUserID;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getDealFlag() {
        // Optional single character. Only the full constructor and the setter assign it.
        return dealFlag;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public double getTradeCommision() {
        return tradeCommision;
    }

    public void setTradeCommision(double tradeCommision) {
        this.tradeCommision = tradeCommision;
    }

    public double getTradeAmnt() {
        return tradeAmnt;
    }

    public void setTradeAmnt(double tradeAmnt) {
        this.tradeAmnt = tradeAmnt;
    }

    public BigDecimal getVolumeCancled() {
        return volumeCancled;
    }

    public void setVolumeCancled(BigDecimal volumeCancled) {
        this.volumeCancled = volumeCancled;
    }

    public BigDecimal getVolumeIncCancled() {
        return volumeIncCancled;
    }

    public void setVolumeIncCancled(BigDecimal volumeIncCancled) {
        this.volumeIncCancled = volumeIncCancled;
    }

    public BigDecimal getVolumeIncTraded() {
        return volumeIncTraded;
    }

    public void setVolumeIncTraded(BigDecimal volumeIncTraded) {
        this.volumeIncTraded = volumeIncTraded;
    }

    public String getSubInvestorID() {
        // Up to 18 characters, the same width as investorID. Only the full constructor and the
        // setter assign it.
        return subInvestorID;
    }

    public void setSubInvestorID(String subInvestorID) {
        this.subInvestorID = subInvestorID;
    }

    public String getInvestorType() {
        // Optional single character. Only the full constructor and the setter assign it.
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getFrontID() {
        return frontID;
    }

    public void setFrontID(String frontID) {
        this.frontID = frontID;
    }

    public String getSessionID() {
        // Kept as text, so the caller converts any numeric session value to a string before
        // setting it. Only the full constructor and the setter assign it.
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getSubOrderSysID() {
        return subOrderSysID;
    }

    public void setSubOrderSysID(String subOrderSysID) {
        this.subOrderSysID = subOrderSysID;
    }

    public String getParentInvestorCode() {
        // Only the full constructor and the setter assign this single-character value.
        return parentInvestorCode;
    }

    public void setParentInvestorCode(String parentInvestorCode) {
        this.parentInvestorCode = parentInvestorCode;
    }

    public String getApiID() {
        return apiID;
    }

    public void setApiID(String apiID) {
        this.apiID = apiID;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public BigDecimal getVolumeFrozenClosing() {
        return volumeFrozenClosing;
    }

    public void setVolumeFrozenClosing(BigDecimal volumeFrozenClosing) {
        this.volumeFrozenClosing = volumeFrozenClosing;
    }

    public BigDecimal getVolumeFrozen() {
        return volumeFrozen;
    }

    public void setVolumeFrozen(BigDecimal volumeFrozen) {
        this.volumeFrozen = volumeFrozen;
    }

    public BigDecimal getErrorID() {
        // Can return null. Only the full constructor and the setter assign it, and a value needs
        // at most 8 digits and no fraction to pass @Digits.
        return errorID;
    }

    public void setErrorID(BigDecimal errorID) {
        this.errorID = errorID;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Can return null. The all-String constructor never sets this field.
     */
    public BigDecimal getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(BigDecimal frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public String getInstClientName() {
        // @Transient, so a row loaded from the table leaves it null until the caller sets it.
        // Every constructor that takes arguments assigns it.
        return instClientName;
    }

    public void setInstClientName(String instClientName) {
        this.instClientName = instClientName;
    }

    public String getAccountName() {
        // @Transient and filled by every constructor that takes arguments. A loaded row leaves it
        // null.
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getInvestorAdvisor() {
        // @Transient. It is set by the full constructor and by the four id and branch variants,
        // but not by the all-String constructor.
        return investorAdvisor;
    }

    public void setInvestorAdvisor(String investorAdvisor) {
        this.investorAdvisor = investorAdvisor;
    }

    public String getInvestorManager() {
        // @Transient. The all-String constructor fills it from its investManager parameter; the
        // full constructor and the four variants take it by this name.
        return investorManager;
    }

    public void setInvestorManager(String investorManager) {
        this.investorManager = investorManager;
    }

    public String getUserTrader() {
        // @Transient. The all-String constructor fills it from its tradeUser parameter.
        return userTrader;
    }

    public void setUserTrader(String userTrader) {
        this.userTrader = userTrader;
    }

    public String getSearchType() {
        // @Transient query selector. Its field comment lists the values 0, 1 and 2, but no code
        // here reads or checks it, and no constructor sets it.
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getBeginDate() {
        // @Transient query bound that no constructor sets. It is independent of settleDate and
        // tradingDay.
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        // @Transient, set only through its setter. Nothing here checks it against beginDate.
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Filled only by the all-String constructor or by the setter, and never computed from
     * eachMargin. Per its field comment, it is not multiplied by the quantity.
     */
    public String getEachMarginStr() {
        return eachMarginStr;
    }

    public void setEachMarginStr(String eachMarginStr) {
        this.eachMarginStr = eachMarginStr;
    }

    /**
     * Filled only by the all-String constructor or by the setter, and never computed from eachFee.
     * Per its field comment, it is not multiplied by the quantity.
     */
    public String getEachFeeStr() {
        return eachFeeStr;
    }

    public void setEachFeeStr(String eachFeeStr) {
        this.eachFeeStr = eachFeeStr;
    }

    /**
     * Filled only by the all-String constructor or by the setter, and never computed from
     * volumeTraded.
     */
    public String getVolumeTradedStr() {
        return volumeTradedStr;
    }

    public void setVolumeTradedStr(String volumeTradedStr) {
        this.volumeTradedStr = volumeTradedStr;
    }

    /**
     * Filled only by the all-String constructor or by the setter. Every other constructor, and a
     * load from the table, leaves it null.
     */
    public String getVolumeStr() {
        return volumeStr;
    }

    public void setVolumeStr(String volumeStr) {
        this.volumeStr = volumeStr;
    }

    /**
     * Filled only by the all-String constructor or by the setter. It is not derived from
     * limitPrice.
     */
    public String getLimitPriceStr() {
        return limitPriceStr;
    }

    public void setLimitPriceStr(String limitPriceStr) {
        this.limitPriceStr = limitPriceStr;
    }

    /**
     * JPA needs a no-argument constructor to create instances when it loads rows. Every field
     * starts at null or 0.0.
     */
    public HisOrder() {
    }

    public String getInneraccountID() {
        // @Transient. Among the constructors, only the full one sets it.
        return inneraccountID;
    }

    public void setInneraccountID(String inneraccountID) {
        this.inneraccountID = inneraccountID;
    }

    public String getInneraccountName() {
        // @Transient. Among the constructors, only the full one sets it.
        return inneraccountName;
    }

    public void setInneraccountName(String inneraccountName) {
        this.inneraccountName = inneraccountName;
    }

    public String getAdvIpAddr() {
        // @Transient. Only the four id and branch constructors and the setter assign it, and a
        // loaded row leaves it null.
        return advIpAddr;
    }

    public void setAdvIpAddr(String advIpAddr) {
        this.advIpAddr = advIpAddr;
    }

    public String getAdvMacAddr() {
        // Filled in the same way as advIpAddr.
        return advMacAddr;
    }

    public void setAdvMacAddr(String advMacAddr) {
        this.advMacAddr = advMacAddr;
    }

    public String getMngIpAddr() {
        // @Transient. Only the four id and branch constructors and the setter assign it.
        return mngIpAddr;
    }

    public void setMngIpAddr(String mngIpAddr) {
        this.mngIpAddr = mngIpAddr;
    }

    public String getMngMacAddr() {
        // Filled in the same way as mngIpAddr.
        return mngMacAddr;
    }

    public void setMngMacAddr(String mngMacAddr) {
        this.mngMacAddr = mngMacAddr;
    }

    public String getOrderBatchNo() {
        // Up to 64 characters. No constructor assigns it, so it comes only from the setter or a
        // loaded row.
        return orderBatchNo;
    }

    public void setOrderBatchNo(String orderBatchNo) {
        this.orderBatchNo = orderBatchNo;
    }

    /**
     * @return the investorAdvisorName
     */
    public String getInvestorAdvisorName() {
        // @Transient. Only the four id and branch constructors and the setter assign it.
        return investorAdvisorName;
    }

    /**
     * @param investorAdvisorName the investorAdvisorName to set
     */
    public void setInvestorAdvisorName(String investorAdvisorName) {
        this.investorAdvisorName = investorAdvisorName;
    }

    /**
     * @return the investorManagerName
     */
    public String getInvestorManagerName() {
        // @Transient. Filled the same way as investorAdvisorName.
        return investorManagerName;
    }

    /**
     * @param investorManagerName the investorManagerName to set
     */
    public void setInvestorManagerName(String investorManagerName) {
        this.investorManagerName = investorManagerName;
    }

    /**
     * @return the userTraderName
     */
    public String getUserTraderName() {
        // @Transient. Only the four id and branch constructors and the setter assign it; the
        // all-String constructor sets userTrader but not this name.
        return userTraderName;
    }

    /**
     * @param userTraderName the userTraderName to set
     */
    public void setUserTraderName(String userTraderName) {
        this.userTraderName = userTraderName;
    }

    /**
     * @return the productType
     */
    public String getProductType() {
        // @Transient. No constructor sets it, so it is null until setProductType is called.
        return productType;
    }

    /**
     * @param productType the productType to set
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Full constructor over the persistent columns plus some transient ones. The parameter order
     * does not follow the field order: investorAdvisor, investorManager and userTrader come right
     * after businessType, and instClientName, accountName, inneraccountID and inneraccountName
     * come last. Many adjacent parameters are String, so a swapped argument still compiles and
     * lands in the wrong field. Callers must match this order exactly. Not set here, and so left
     * null: branchName, orderBatchNo, currency, the resolved name fields, the Str fields, the
     * query range fields and the advisor and manager address fields.
     */
    public HisOrder(Long id, String settleDate, String brokerageFirmID,
            String exchID, String orderSysID, String investorID, String userID,
            String instrumentID, String userOrderLocalID,
            String orderPriceType, String direction, String offsetFlag,
            String hedgeFlag, double limitPrice, double volume,
            String timeCondition, String gtdDate, String volumeCondition,
            BigDecimal minVolume, double stopPrice, String forceCloseReason,
            String isAutoSuspend, String businessUnit, String userCustom,
            String branchID, String recNum, String businessType,
            String investorAdvisor, String investorManager, String userTrader,
            String adviceOrderSysID, String tradingDay, String insertTime,
            String orderSource, String orderStatus, String cancelTime,
            String cancelUserID, double volumeTraded, double volumeRemain,
            String participantID, String clientID, String seatID,
            String orderLocalID, double eachFee, double eachMargin,
            double eachPremium, String accountID, String subAccountID,
            String orderUserID, String tradeType, String dealFlag,
            double tradeCommision, double tradeAmnt, BigDecimal volumeCancled,
            BigDecimal volumeIncCancled, BigDecimal volumeIncTraded,
            String subInvestorID, String investorType, String frontID,
            String sessionID, String requestID, String subOrderSysID,
            String parentInvestorCode, String apiID, String ipAddress,
            String macAddress, BigDecimal volumeFrozenClosing,
            BigDecimal volumeFrozen, BigDecimal errorID, String errorMsg,
            BigDecimal frozenMoney, String instClientName, String accountName,
            String inneraccountID, String inneraccountName) {
        // Calling Object's constructor explicitly has the same effect as leaving it implicit; the
        // body after it only copies parameters into fields.
        super();
        // Copied as given. A caller building a row that is not yet inserted passes null here,
        // because the IDENTITY column supplies the value.
        this.id = id;
        this.settleDate = settleDate;
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.orderSysID = orderSysID;
        this.investorID = investorID;
        this.userID = userID;
        this.instrumentID = instrumentID;
        this.userOrderLocalID = userOrderLocalID;
        this.orderPriceType = orderPriceType;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        // Both primitives are copied directly, and limitPriceStr and volumeStr stay null. So
        // getLimitPrice returns the number while getLimitPriceStr returns null on this instance.
        this.limitPrice = limitPrice;
        this.volume = volume;
        this.timeCondition = timeCondition;
        this.gtdDate = gtdDate;
        this.volumeCondition = volumeCondition;
        // BigDecimal values are immutable, so sharing the caller's reference here cannot change
        // this field later.
        this.minVolume = minVolume;
        this.stopPrice = stopPrice;
        this.forceCloseReason = forceCloseReason;
        this.isAutoSuspend = isAutoSuspend;
        this.businessUnit = businessUnit;
        this.userCustom = userCustom;
        this.branchID = branchID;
        this.recNum = recNum;
        this.businessType = businessType;
        // These three @Transient values sit between businessType and adviceOrderSysID in the
        // parameter list, so they are assigned at this point and not with the other transient
        // fields at the end.
        this.investorAdvisor = investorAdvisor;
        this.investorManager = investorManager;
        this.userTrader = userTrader;
        this.adviceOrderSysID = adviceOrderSysID;
        this.tradingDay = tradingDay;
        this.insertTime = insertTime;
        this.orderSource = orderSource;
        this.orderStatus = orderStatus;
        this.cancelTime = cancelTime;
        this.cancelUserID = cancelUserID;
        this.volumeTraded = volumeTraded;
        this.volumeRemain = volumeRemain;
        this.participantID = participantID;
        this.clientID = clientID;
        this.seatID = seatID;
        this.orderLocalID = orderLocalID;
        this.eachFee = eachFee;
        this.eachMargin = eachMargin;
        this.eachPremium = eachPremium;
        this.accountID = accountID;
        this.subAccountID = subAccountID;
        this.orderUserID = orderUserID;
        this.tradeType = tradeType;
        this.dealFlag = dealFlag;
        this.tradeCommision = tradeCommision;
        this.tradeAmnt = tradeAmnt;
        this.volumeCancled = volumeCancled;
        this.volumeIncCancled = volumeIncCancled;
        this.volumeIncTraded = volumeIncTraded;
        this.subInvestorID = subInvestorID;
        this.investorType = investorType;
        this.frontID = frontID;
        this.sessionID = sessionID;
        this.requestID = requestID;
        this.subOrderSysID = subOrderSysID;
        this.parentInvestorCode = parentInvestorCode;
        this.apiID = apiID;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.volumeFrozenClosing = volumeFrozenClosing;
        this.volumeFrozen = volumeFrozen;
        this.errorID = errorID;
        this.errorMsg = errorMsg;
        this.frozenMoney = frozenMoney;
        // The last four assignments fill @Transient fields only, so JPA does not store them even
        // though this constructor takes them.
        this.instClientName = instClientName;
        this.accountName = accountName;
        this.inneraccountID = inneraccountID;
        this.inneraccountName = inneraccountName;
    }

    public HisOrder(String orderSysID, String insertTime, String accountID,
            String accountName, String instClientName, String instrumentID,
            String direction, String offsetFlag, String limitPrice,
            String volume, String volumeTraded, String orderStatus,
            String exchID, String hedgeFlag, String eachFee, String eachMargin,
            String tradeUser, String investManager, String userID,
            String subOrderSysID, String cancelUserID, String cancelTime,
            String seatID, String ipAddress, String macAddress,
            String errorMsg, String tradingDay, String settleDate) {
        // This constructor has no super() call, which is the same as the implicit one.
        this.orderSysID = orderSysID;
        this.insertTime = insertTime;
        this.accountID = accountID;
        this.accountName = accountName;
        this.instrumentID = instrumentID;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        // The limitPrice parameter is a String and goes to limitPriceStr as given. For example,
        // "12.5" is stored as that text, while the double field limitPrice stays 0.0.
        this.limitPriceStr = limitPrice;
        this.volumeStr = volume;
        this.volumeTradedStr = volumeTraded;
        this.orderStatus = orderStatus;
        this.exchID = exchID;
        this.hedgeFlag = hedgeFlag;
        this.eachFeeStr = eachFee;
        this.eachMarginStr = eachMargin;
        // The tradeUser parameter fills userTrader; the parameter and field names differ.
        this.userTrader = tradeUser;
        // The investManager parameter goes to investorManager, not investorAdvisor, and
        // investorAdvisor stays null here.
        this.investorManager = investManager;
        this.userID = userID;
        this.subOrderSysID = subOrderSysID;
        this.cancelUserID = cancelUserID;
        this.cancelTime = cancelTime;
        this.seatID = seatID;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.errorMsg = errorMsg;
        // instClientName is the fifth parameter but is assigned here. Assignment order has no
        // effect because each line sets a different field.
        this.instClientName = instClientName;
        this.tradingDay = tradingDay;
        this.settleDate = settleDate;
    }
    
    /**
     * Takes 44 arguments, with id first and three resolved names last. The four related
     * constructors differ only by arity: 43 without id, 44 with id, 45 without id but with branch
     * fields, and 46 with both. Among the required columns, userOrderLocalID is not set here and
     * stays null. The fields assigned only by the full constructor, such as timeCondition,
     * stopPrice and errorID, also keep their defaults.
     */
    public HisOrder(Long id, String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
            String instrumentID, String orderPriceType, String direction, String offsetFlag, String hedgeFlag, 
            double limitPrice, double volume, String investorAdvisor, String investorManager, 
            String userTrader, String tradingDay, String insertTime, String orderStatus, 
            double volumeTraded, double volumeRemain, String seatID, double eachFee, 
            double eachMargin, String subOrderSysID, String ipAddress, String macAddress, 
            BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen, 
            String errorMsg, BigDecimal frozenMoney, String cancelUserID, String cancelTime,
            String instClientName, String accountName, String accountID, String advIpAddr, 
            String advMacAddr, String mngIpAddr, String mngMacAddr, String settleDate,
            String userTraderName, String investorAdvisorName, String investorManagerName) {
        // Calling Object's constructor explicitly has the same effect as leaving it implicit.
        super();
        this.id = id;
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.orderSysID = orderSysID;
        this.investorID = investorID;
        this.userID = userID;
        this.instrumentID = instrumentID;
        this.orderPriceType = orderPriceType;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.limitPrice = limitPrice;
        this.volume = volume;
        this.investorAdvisor = investorAdvisor;
        this.investorManager = investorManager;
        this.userTrader = userTrader;
        this.tradingDay = tradingDay;
        this.insertTime = insertTime;
        this.orderStatus = orderStatus;
        // cancelTime is assigned before cancelUserID, but callers must pass cancelUserID first, as
        // the parameter list declares. Both are String, so swapped arguments still compile.
        this.cancelTime = cancelTime;
        this.cancelUserID = cancelUserID;
        this.volumeTraded = volumeTraded;
        this.volumeRemain = volumeRemain;
        this.seatID = seatID;
        this.eachFee = eachFee;
        this.eachMargin = eachMargin;
        this.subOrderSysID = subOrderSysID;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.volumeFrozenClosing = volumeFrozenClosing;
        this.volumeFrozen = volumeFrozen;
        this.errorMsg = errorMsg;
        this.frozenMoney = frozenMoney;
        this.instClientName = instClientName;
        this.accountName = accountName;
        this.accountID = accountID;
        this.advIpAddr = advIpAddr;
        this.advMacAddr = advMacAddr;
        this.mngIpAddr = mngIpAddr;
        this.mngMacAddr = mngMacAddr;
        // The required settleDate comes 41st in the parameter list, after the four advisor and
        // manager address strings, so its position must be counted with care.
        this.settleDate = settleDate;
        this.userTraderName = userTraderName;
        this.investorAdvisorName = investorAdvisorName;
        this.investorManagerName = investorManagerName;
    }

    /**
     * Same as the previous constructor with branchID and branchName appended last. The leading 44
     * parameters keep the same order in both forms. userOrderLocalID is again left null.
     */
    public HisOrder(Long id, String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
            String instrumentID, String orderPriceType, String direction, String offsetFlag, String hedgeFlag, 
            double limitPrice, double volume, String investorAdvisor, String investorManager, 
            String userTrader, String tradingDay, String insertTime, String orderStatus, 
            double volumeTraded, double volumeRemain, String seatID, double eachFee, 
            double eachMargin, String subOrderSysID, String ipAddress, String macAddress, 
            BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen, 
            String errorMsg, BigDecimal frozenMoney, String cancelUserID, String cancelTime,
            String instClientName, String accountName, String accountID, String advIpAddr, 
            String advMacAddr, String mngIpAddr, String mngMacAddr, String settleDate,
            String userTraderName, String investorAdvisorName, String investorManagerName,
            String branchID, String branchName) {
        // Calling Object's constructor explicitly has the same effect as leaving it implicit.
        super();
        this.id = id;
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.orderSysID = orderSysID;
        this.investorID = investorID;
        this.userID = userID;
        this.instrumentID = instrumentID;
        this.orderPriceType = orderPriceType;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.limitPrice = limitPrice;
        this.volume = volume;
        this.investorAdvisor = investorAdvisor;
        this.investorManager = investorManager;
        this.userTrader = userTrader;
        this.tradingDay = tradingDay;
        this.insertTime = insertTime;
        this.orderStatus = orderStatus;
        this.cancelTime = cancelTime;
        this.cancelUserID = cancelUserID;
        this.volumeTraded = volumeTraded;
        this.volumeRemain = volumeRemain;
        this.seatID = seatID;
        this.eachFee = eachFee;
        this.eachMargin = eachMargin;
        this.subOrderSysID = subOrderSysID;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.volumeFrozenClosing = volumeFrozenClosing;
        this.volumeFrozen = volumeFrozen;
        this.errorMsg = errorMsg;
        this.frozenMoney = frozenMoney;
        this.instClientName = instClientName;
        this.accountName = accountName;
        this.accountID = accountID;
        this.advIpAddr = advIpAddr;
        this.advMacAddr = advMacAddr;
        this.mngIpAddr = mngIpAddr;
        this.mngMacAddr = mngMacAddr;
        this.settleDate = settleDate;
        this.userTraderName = userTraderName;
        this.investorAdvisorName = investorAdvisorName;
        this.investorManagerName = investorManagerName;
        // These two assignments are the only difference from the 44-argument constructor.
        this.branchID = branchID;
        this.branchName = branchName;
    }
    
    /**
     * Branch-aware form without an id. id stays null until the IDENTITY column assigns it on
     * insert. All other assignments match the id-taking branch form, including leaving
     * userOrderLocalID null.
     */
    public HisOrder(String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
            String instrumentID, String orderPriceType, String direction, String offsetFlag, String hedgeFlag, 
            double limitPrice, double volume, String investorAdvisor, String investorManager, 
            String userTrader, String tradingDay, String insertTime, String orderStatus, 
            double volumeTraded, double volumeRemain, String seatID, double eachFee, 
            double eachMargin, String subOrderSysID, String ipAddress, String macAddress, 
            BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen, 
            String errorMsg, BigDecimal frozenMoney, String cancelUserID, String cancelTime,
            String instClientName, String accountName, String accountID, String advIpAddr, 
            String advMacAddr, String mngIpAddr, String mngMacAddr, String settleDate,
            String userTraderName, String investorAdvisorName, String investorManagerName,
            String branchID, String branchName) {
        // id is not assigned, so it stays null until the IDENTITY column supplies it on insert.
        super();
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.orderSysID = orderSysID;
        this.investorID = investorID;
        this.userID = userID;
        this.instrumentID = instrumentID;
        this.orderPriceType = orderPriceType;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.limitPrice = limitPrice;
        this.volume = volume;
        this.investorAdvisor = investorAdvisor;
        this.investorManager = investorManager;
        this.userTrader = userTrader;
        this.tradingDay = tradingDay;
        this.insertTime = insertTime;
        this.orderStatus = orderStatus;
        this.cancelTime = cancelTime;
        this.cancelUserID = cancelUserID;
        this.volumeTraded = volumeTraded;
        this.volumeRemain = volumeRemain;
        this.seatID = seatID;
        this.eachFee = eachFee;
        this.eachMargin = eachMargin;
        this.subOrderSysID = subOrderSysID;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.volumeFrozenClosing = volumeFrozenClosing;
        this.volumeFrozen = volumeFrozen;
        this.errorMsg = errorMsg;
        this.frozenMoney = frozenMoney;
        this.instClientName = instClientName;
        this.accountName = accountName;
        this.accountID = accountID;
        this.advIpAddr = advIpAddr;
        this.advMacAddr = advMacAddr;
        this.mngIpAddr = mngIpAddr;
        this.mngMacAddr = mngMacAddr;
        this.settleDate = settleDate;
        this.userTraderName = userTraderName;
        this.investorAdvisorName = investorAdvisorName;
        this.investorManagerName = investorManagerName;
        // branchID and branchName are the last two parameters, after investorManagerName, in both
        // branch-aware forms.
        this.branchID = branchID;
        this.branchName = branchName;
    }
    
    /**
     * Id-less form without branch fields. id, branchID and branchName stay null, and every other
     * field matches the 44-argument constructor.
     */
    public HisOrder(String brokerageFirmID, String exchID, String orderSysID, String investorID, String userID,
            String instrumentID, String orderPriceType, String direction, String offsetFlag, String hedgeFlag, 
            double limitPrice, double volume, String investorAdvisor, String investorManager, 
            String userTrader, String tradingDay, String insertTime, String orderStatus, 
            double volumeTraded, double volumeRemain, String seatID, double eachFee, 
            double eachMargin, String subOrderSysID, String ipAddress, String macAddress, 
            BigDecimal volumeFrozenClosing, BigDecimal volumeFrozen, 
            String errorMsg, BigDecimal frozenMoney, String cancelUserID, String cancelTime,
            String instClientName, String accountName, String accountID, String advIpAddr, 
            String advMacAddr, String mngIpAddr, String mngMacAddr, String settleDate,
            String userTraderName, String investorAdvisorName, String investorManagerName) {
        // Like the other id-less form, this leaves id null; branchID and branchName also stay
        // null.
        super();
        this.brokerageFirmID = brokerageFirmID;
        this.exchID = exchID;
        this.orderSysID = orderSysID;
        this.investorID = investorID;
        this.userID = userID;
        this.instrumentID = instrumentID;
        this.orderPriceType = orderPriceType;
        this.direction = direction;
        this.offsetFlag = offsetFlag;
        this.hedgeFlag = hedgeFlag;
        this.limitPrice = limitPrice;
        this.volume = volume;
        this.investorAdvisor = investorAdvisor;
        this.investorManager = investorManager;
        this.userTrader = userTrader;
        this.tradingDay = tradingDay;
        this.insertTime = insertTime;
        this.orderStatus = orderStatus;
        this.cancelTime = cancelTime;
        this.cancelUserID = cancelUserID;
        this.volumeTraded = volumeTraded;
        this.volumeRemain = volumeRemain;
        this.seatID = seatID;
        this.eachFee = eachFee;
        this.eachMargin = eachMargin;
        this.subOrderSysID = subOrderSysID;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.volumeFrozenClosing = volumeFrozenClosing;
        this.volumeFrozen = volumeFrozen;
        this.errorMsg = errorMsg;
        this.frozenMoney = frozenMoney;
        this.instClientName = instClientName;
        this.accountName = accountName;
        this.accountID = accountID;
        this.advIpAddr = advIpAddr;
        this.advMacAddr = advMacAddr;
        this.mngIpAddr = mngIpAddr;
        this.mngMacAddr = mngMacAddr;
        this.settleDate = settleDate;
        this.userTraderName = userTraderName;
        this.investorAdvisorName = investorAdvisorName;
        this.investorManagerName = investorManagerName;
    }
}
