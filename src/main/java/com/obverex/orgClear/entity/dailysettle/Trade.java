/*
 * Maps one clearing trade row of table t_trade to a JPA entity, and also carries per-trade data
 * that is never written to the table. Persisted fields carry column limits plus Bean Validation
 * rules. A row is unique by clearing client, trade date, exchange, trade id and direction, so the
 * same trade id may appear once for each direction. Fields marked @Transient hold looked-up or
 * computed values such as settlement prices, option details and daily fee and profit, and callers
 * fill them through setters. Constructors range from small key-only forms to long positional
 * forms; the int/double forms convert trade id, close-today volume and fees to BigDecimal and trim
 * order and origin ids, and apart from that every accessor only reads or writes its field.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 成交
 * 
 * otFee为平今手续费,otVolume为平今手数
 * 
 */
@Entity
@Table(name = "t_trade",
uniqueConstraints = @UniqueConstraint(columnNames = { "inst_client_id", "trade_date", "exchangeid", "trade_id", "direction" }))
public class Trade implements Serializable {

    // Fixed version id for Java serialization. Keeping it unchanged lets instances serialized
    // before a field change still be read. Changing it makes previously serialized instances fail
    // to deserialize with InvalidClassException.
    private static final long serialVersionUID = 1257029074606774185L;

    // Surrogate key assigned by the persistence provider with its default generation strategy. It
    // is null on a new instance and no constructor sets it. Business uniqueness comes from the
    // table's unique constraint, not from this key.
    @Id
    @Column(name = "id")
    @GeneratedValue
    private Long id;

    /** 清算客户ID */
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;

    /** 交易日 */
    @Column(name = "trade_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String tradeDate;

    /** 交易所代码 */
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchangeId;

    /** 成交编号 */
    @Column(name = "trade_id", nullable = false, precision = 20, scale = 0)
    @NotNull
    @Digits(integer = 20, fraction = 0)
    private BigDecimal tradeId;

    /** 买卖方向 */
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;

    /** 投资者子账号 */
    @Column(name = "sub_account_id", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String subAccountId;

    /** 经纪公司代码 */
    @Column(name = "brokerid", length = 10)
    private String brokerId;

    /** 会员代码 */
    @Column(name = "participantid", length = 10)
    private String participantId;

    /** 客户代码 */
    @Column(name = "client_id", length = 20)
    private String clientId;

    /** 投资者代码 */
    @Column(name = "investor_id", length = 20)
    private String investorId;

    /** 委托编号 */
    @Column(name = "order_id", length = 30)
    private String orderId;

    /** 报单本地号*/
    @Column(name = "orderlocalid", length = 30)
    private String orderLocalId;

    /** 内部账户号 */
    @Column(name = "inner_account_id", length = 50)
    private String innerAccountID;

    /** 产品Id */
    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String productID;

    /** 合约代码 */
    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentId;

    /** 开平标志 */
    @Column(name = "offsetflag", length = 1)
    private String offsetFlag;

    /** 投机套保标志 */
    @Column(name = "hedgeflag", length = 1)
    private String hedgeFlag;

    /** 成交来源 */
    @Column(name = "trade_src", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String tradeSrc;

    /** 成交价格 */
    @Column(name = "trade_price", nullable = false, precision = 22, scale = 8)
    @NotNull
    @Digits(integer = 14, fraction = 8)
    @Min(0)
    private BigDecimal tradePrice;

    /** 成交数量 */
    @Column(name = "volume", nullable = false, precision = 19, scale = 6)
    @NotNull
    @Digits(integer = 13, fraction = 6)
    @Min(0)
    private BigDecimal volume;

    /**
     * 平今仓手数
     */
    @Column(name = "ot_volume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal otVolume;

    /** 成交组号/原始成交编号 */
    @Column(name = "origin_trade_id", length = 64)
    @Length(min = 0, max = 64)
    private String originTradeID;

    /** 交易日 */
    @Column(name = "trading_date", length = 8)
    @Length(min = 8, max = 8)
    private String tradeingDate;

    /** 成交时间 */
    @Column(name = "trading_time", length = 8)
    @Length(min = 6, max = 8)
    private String tradeingTime;

    /** 交易手续费 */
    @Column(name = "trade_fee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    @Min(0)
    private BigDecimal tradeFee;

    /**
     * 平今手续费
     */
    @Column(name = "ot_fee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal otFee;

    /** 经纪公司交易手续费 */
    @Column(name = "broker_trade_fee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    @Min(0)
    private BigDecimal brokerTradeFee;

    /** 经纪公司平今手续费 */
    @Column(name = "broker_ot_fee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal brokerOtFee;

    /** 平今标识 */
    @Column(name = "ot_flag", length = 1)
    @Length(min = 0, max = 1)
    private String otFlag;

    /** 附加费1 */
    @Column(name = "extra_fee1", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    @Min(0)
    private String extraFee1;

    /** 附加费2 */
    @Column(name = "extra_fee2", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    @Min(0)
    private String extraFee2;

    /** 其他费用 */
    @Column(name = "other_fee", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    @Min(0)
    private String otherFee;

    /** 是否强制减仓 */
    @Column(name = "is_force", length = 1)
    @Length(min = 0, max = 1)
    private String isForce;

    /** 产品类型 */
    @Column(name = "product_flag", length = 1)
    @Length(min = 0, max = 1)
    private String productFlag;

    // Optional operator id: the column is nullable and Length treats null as valid, but a set
    // value must be 1 to 20 characters, so an empty string fails. No constructor fills this field
    // or the two below; only their setters do.
    @Column(name = "operate_id", length = 20)
    @Length(min = 1, max = 20)
    private String operateId;

    // Optional, but when set it must be exactly 8 characters, the same width as tradeDate.
    @Column(name = "operate_date", length = 8)
    @Length(min = 8, max = 8)
    private String operateDate;

    // When set, it accepts 6 to 8 characters, so a 6-character and an 8-character time text both
    // pass, while 5 or 9 characters fail.
    @Column(name = "operate_time", length = 8)
    @Length(min = 6, max = 8)
    private String operateTime;

    /** 策略代码*/
    @Column(name = "strategy_id", length = 50)
    @Length(min = 0, max = 50)
    private String strategyID;

    /** 策略批次*/
    @Column(name = "strategy_batch", length = 20)
    @Length(min = 0, max = 20)
    private String strategyBatch;
    
    /**
     * 跟踪执行到的合约代码
     */
    @Column(name = "exercise_follow", length = 30)
    @Length(min = 0, max = 30)
    private String exerciseFollow;
    
    /**
     * 用户ID
     */
    @Column(name = "user_id", length = 20)
    @Length(min = 0, max = 20)
    private String userID;

    /** 当日分仓状态 */
    @Transient
    private String allocationStatus;
    
    /** 成交价--String*/
    @Transient
    private String tradePriceStr;

    /** 手续费 */
    @Transient
    private BigDecimal dailyFee;

    /** 总盈亏 */
    @Transient
    private BigDecimal dailyProfitloss;

    /** 清算客户名称 */
    @Transient
    private String instClientName;

    /** 清算客户简称 */
    @Transient
    private String instClientAbbrName;

    /** 报单价格类型 */
    @Transient
    private String orderPriceType;

    /** 合约数量乘数 */
    @Transient
    private Long volumeMultiple;

    /** 品种类型 */
    @Transient
    private String productType;

    /** 结算价 */
    @Transient
    private BigDecimal settlePrice;

    /** 上次结算价 */
    @Transient
    private BigDecimal lastSettlePrice;

    /** 期权系列代码 */
    @Transient
    private String optionSeriesID;

    /** 期权类型 看涨/看跌 */
    @Transient
    private String optionType;

    /** 行权价 */
    @Transient
    private BigDecimal strikePrice;

    /** 币种 */
    @Transient
    private String currency;

    /** 头寸方向 */
    @Transient
    private String positionType;

    /** 交易员 */
    @Transient
    private String traderID;

    /** 交割日期 */
    @Transient
    private String delivDate;

    /** 报单错误代码 */
    @Transient
    private BigDecimal errorCode;

    /** 报单错误信息 */
    @Transient
    private String errorMsg;

    // Kept in memory only. As a Boolean wrapper it has three states, and it stays null until
    // setIsOtcTrade is called, because no constructor sets it.
    @Transient
    private Boolean isOtcTrade;

    // In-memory only. Among the constructors, only the one taking both userID and tradeType fills
    // it.
    @Transient
    private String tradeType;

    /**
     * 起始成交时间
     */
    @Transient
    private String startTradeingTime;

    /**
     * 截止成交时间
     */
    @Transient
    private String endTradeingTime;

    // Like the other @Transient fields, the provider neither reads nor writes it. It is still part
    // of Java serialization, because it is not declared with the transient keyword.
    @Transient
    private String endDate;

    // No-argument constructor the JPA provider uses to create instances before filling fields.
    // Every field, including the @NotNull ones, starts null.
    public Trade() {
        super();
    }

    /**
     * @param exchangeId
     *            交易所
     * @param productID
     *            产品Id
     * @param instrumentId
     *            合约
     * @param productType
     *            产品类型
     */
    public Trade(String exchangeId, String productID, String instrumentId, String productType) {
        super();
        // Builds an object from exchange, product, instrument and product type only, assigning
        // fields directly; productType is in-memory only. The @NotNull fields it leaves empty,
        // such as instClientID, tradeDate and tradeId, fail validation if the object is checked as
        // is.
        this.exchangeId = exchangeId;
        this.productID = productID;
        this.instrumentId = instrumentId;
        this.productType = productType;
    }

    /**
     * @param instClientID
     *            清算客户ID
     * @param exchangeId
     *            交易所代码
     * @param direction
     *            买卖方向
     * @param investorId
     *            投资者ID
     * @param instrumentId
     *            合约ID
     * @param volume
     *            成交数量
     */
    public Trade(String instClientID, String exchangeId, String direction, String investorId, String instrumentId, BigDecimal volume) {
        super();
        // Fills client, exchange, direction, investor, instrument and volume. tradeDate, tradeId,
        // subAccountId, productID, tradeSrc and tradePrice stay null, so an instance built only
        // this way fails the @NotNull checks if validated.
        this.instClientID = instClientID;
        this.exchangeId = exchangeId;
        this.direction = direction;
        this.investorId = investorId;
        this.instrumentId = instrumentId;
        this.volume = volume;
    }

    // Takes tradeId as BigDecimal, so 20-digit ids keep every digit. String ids are stored
    // untrimmed, and otVolume, otFee, brokerOtFee, userID and tradeType stay null. Because every
    // setter only assigns, the order of the calls below has no effect.
    public Trade(String tradeDate, String instClientID, String exchangeId, BigDecimal tradeId, String direction, String subAccountId, String brokerId, String participantId,
                 String clientId, String investorId, String orderId, String orderLocalId, String innerAccountID, String productID, String instrumentId, String offsetFlag, String hedgeFlag, String tradeSrc,
                 BigDecimal tradePrice, BigDecimal volume, String originTradeID, String tradeingDate, String tradeingTime, BigDecimal tradeFee, BigDecimal brokerTradeFee, Long volumeMultiple, String productType,
                 BigDecimal settlePrice, BigDecimal lastSettlePrice, String optionSeriesID, String optionType, BigDecimal strikePrice, String currency, String positionType) {
        super();
        setTradeDate(tradeDate);
        setInstClientID(instClientID);
        setExchangeId(exchangeId);
        setTradeId(tradeId);
        setDirection(direction);
        setSubAccountId(subAccountId);
        setBrokerId(brokerId);
        setParticipantId(participantId);
        setClientId(clientId);
        setInvestorId(investorId);
        setOrderId(orderId);
        setOrderLocalId(orderLocalId);
        setInnerAccountID(innerAccountID);
        setProductID(productID);
        setInstrumentId(instrumentId);
        setOffsetFlag(offsetFlag);
        setHedgeFlag(hedgeFlag);
        setTradeSrc(tradeSrc);
        setTradePrice(tradePrice);
        setVolume(volume);
        setOriginTradeID(originTradeID);
        setTradeingDate(tradeingDate);
        setTradeingTime(tradeingTime);
        setTradeFee(tradeFee);
        setBrokerTradeFee(brokerTradeFee);
        // volumeMultiple and the values set after it are in-memory only: they travel with the
        // trade but are never written to t_trade.
        setVolumeMultiple(volumeMultiple);
        setProductType(productType);
        setSettlePrice(settlePrice);
        setLastSettlePrice(lastSettlePrice);
        setOptionSeriesID(optionSeriesID);
        setOptionType(optionType);
        setStrikePrice(strikePrice);
        setCurrency(currency);
        setPositionType(positionType);
    }

    // Variant for primitive inputs: tradeId, otVolume and the two close-today fees arrive as int
    // and double and are converted, so those three close-today fields are never null here.
    // instClientID comes last in this parameter list, while the BigDecimal-based constructor takes
    // it second.
    public Trade(String tradeDate, String exchangeId, int tradeId, String direction, String subAccountId, String brokerId, String participantId, String clientId, String investorId, String orderId,
                 String orderLocalId, String innerAccountID, String productID, String instrumentId, String offsetFlag, String hedgeFlag, String tradeSrc, BigDecimal tradePrice, BigDecimal volume,
                 String originTradeID, String tradeingDate, String tradeingTime, BigDecimal tradeFee, BigDecimal brokerTradeFee, Long volumeMultiple, String productType, BigDecimal settlePrice,
                 BigDecimal lastSettlePrice, String optionSeriesID, String optionType, BigDecimal strikePrice, String currency, String positionType, int otVolume, double otFee, double brokerOtFee,
                 String instClientID) {
        super();
        setTradeDate(tradeDate);
        setExchangeId(exchangeId);
        // new BigDecimal(int) gives scale 0, so 1024 becomes 1024. Ids are limited to the int
        // range, at most 2147483647 (10 digits), well below the column's 20 digits.
        setTradeId(new BigDecimal(tradeId));
        setDirection(direction);
        setSubAccountId(subAccountId);
        setBrokerId(brokerId);
        setParticipantId(participantId);
        setClientId(clientId);
        setInvestorId(investorId);
        // orderId, orderLocalId and originTradeID must be non-null, since each is trimmed and
        // calling trim on null throws NullPointerException. Trimming strips leading and trailing
        // spaces, so "  A1 " is stored as "A1".
        setOrderId(orderId.trim());
        setOrderLocalId(orderLocalId.trim());
        setInnerAccountID(innerAccountID);
        setProductID(productID);
        setInstrumentId(instrumentId);
        setOffsetFlag(offsetFlag);
        setHedgeFlag(hedgeFlag);
        setTradeSrc(tradeSrc);
        setTradePrice(tradePrice);
        setVolume(volume);
        // A value made only of spaces becomes the empty string, which the origin id's Length(min =
        // 0) still accepts.
        setOriginTradeID(originTradeID.trim());
        setTradeingDate(tradeingDate);
        setTradeingTime(tradeingTime);
        setTradeFee(tradeFee);
        setBrokerTradeFee(brokerTradeFee);
        setVolumeMultiple(volumeMultiple);
        setProductType(productType);
        setSettlePrice(settlePrice);
        setLastSettlePrice(lastSettlePrice);
        setOptionSeriesID(optionSeriesID);
        setOptionType(optionType);
        setStrikePrice(strikePrice);
        setCurrency(currency);
        setPositionType(positionType);
        // An int volume such as 3 becomes BigDecimal 3 with scale 0, well inside the 13 integer
        // and 6 fraction digits allowed.
        setOtVolume(new BigDecimal(otVolume));
        // BigDecimal.valueOf(double) uses the double's shortest decimal text, so 1.5 stays 1.5
        // and 0.1 stays 0.1.
        setOtFee(BigDecimal.valueOf(otFee));
        // Converted from double the same way as otFee.
        setBrokerOtFee(BigDecimal.valueOf(brokerOtFee));
        setInstClientID(instClientID);
    }

    // Same conversions and trims as the constructor above, plus userID and tradeType. It is the
    // only constructor that fills tradeType, which stays in memory only, while userID is persisted
    // to user_id.
    public Trade(String tradeDate, String exchangeId, int tradeId, String direction, String subAccountId, String brokerId, String participantId, String clientId, String investorId, String orderId,
                 String orderLocalId, String innerAccountID, String productID, String instrumentId, String offsetFlag, String hedgeFlag, String tradeSrc, BigDecimal tradePrice, BigDecimal volume,
                 String originTradeID, String tradeingDate, String tradeingTime, BigDecimal tradeFee, BigDecimal brokerTradeFee, Long volumeMultiple, String productType, BigDecimal settlePrice,
                 BigDecimal lastSettlePrice, String optionSeriesID, String optionType, BigDecimal strikePrice, String currency, String positionType, int otVolume, double otFee, double brokerOtFee,
                 String instClientID, String userID, String tradeType) {
        super();
        setTradeDate(tradeDate);
        setExchangeId(exchangeId);
        setTradeId(new BigDecimal(tradeId));
        setDirection(direction);
        setSubAccountId(subAccountId);
        setBrokerId(brokerId);
        setParticipantId(participantId);
        setClientId(clientId);
        setInvestorId(investorId);
        setOrderId(orderId.trim());
        setOrderLocalId(orderLocalId.trim());
        setInnerAccountID(innerAccountID);
        setProductID(productID);
        setInstrumentId(instrumentId);
        setOffsetFlag(offsetFlag);
        setHedgeFlag(hedgeFlag);
        setTradeSrc(tradeSrc);
        setTradePrice(tradePrice);
        setVolume(volume);
        setOriginTradeID(originTradeID.trim());
        setTradeingDate(tradeingDate);
        setTradeingTime(tradeingTime);
        setTradeFee(tradeFee);
        setBrokerTradeFee(brokerTradeFee);
        setVolumeMultiple(volumeMultiple);
        setProductType(productType);
        setSettlePrice(settlePrice);
        setLastSettlePrice(lastSettlePrice);
        setOptionSeriesID(optionSeriesID);
        setOptionType(optionType);
        setStrikePrice(strikePrice);
        setCurrency(currency);
        setPositionType(positionType);
        setOtVolume(new BigDecimal(otVolume));
        // Same double conversion as in the other primitive-fee constructors.
        setOtFee(BigDecimal.valueOf(otFee));
        // A NaN or infinite double makes BigDecimal.valueOf throw NumberFormatException. The
        // constructor then fails before instClientID, userID and tradeType are set.
        setBrokerOtFee(BigDecimal.valueOf(brokerOtFee));
        setInstClientID(instClientID);
        setUserID(userID);
        setTradeType(tradeType);
    }

    // Same as the previous constructor without the tradeType parameter, so tradeType stays null.
    public Trade(String tradeDate, String exchangeId, int tradeId, String direction, String subAccountId, String brokerId, String participantId, String clientId, String investorId, String orderId,
                 String orderLocalId, String innerAccountID, String productID, String instrumentId, String offsetFlag, String hedgeFlag, String tradeSrc, BigDecimal tradePrice, BigDecimal volume,
                 String originTradeID, String tradeingDate, String tradeingTime, BigDecimal tradeFee, BigDecimal brokerTradeFee, Long volumeMultiple, String productType, BigDecimal settlePrice,
                 BigDecimal lastSettlePrice, String optionSeriesID, String optionType, BigDecimal strikePrice, String currency, String positionType, int otVolume, double otFee, double brokerOtFee,
                 String instClientID, String userID) {
        super();
        setTradeDate(tradeDate);
        setExchangeId(exchangeId);
        setTradeId(new BigDecimal(tradeId));
        setDirection(direction);
        setSubAccountId(subAccountId);
        setBrokerId(brokerId);
        setParticipantId(participantId);
        setClientId(clientId);
        setInvestorId(investorId);
        setOrderId(orderId.trim());
        setOrderLocalId(orderLocalId.trim());
        setInnerAccountID(innerAccountID);
        setProductID(productID);
        setInstrumentId(instrumentId);
        setOffsetFlag(offsetFlag);
        setHedgeFlag(hedgeFlag);
        setTradeSrc(tradeSrc);
        setTradePrice(tradePrice);
        setVolume(volume);
        setOriginTradeID(originTradeID.trim());
        setTradeingDate(tradeingDate);
        setTradeingTime(tradeingTime);
        setTradeFee(tradeFee);
        setBrokerTradeFee(brokerTradeFee);
        setVolumeMultiple(volumeMultiple);
        setProductType(productType);
        setSettlePrice(settlePrice);
        setLastSettlePrice(lastSettlePrice);
        setOptionSeriesID(optionSeriesID);
        setOptionType(optionType);
        setStrikePrice(strikePrice);
        setCurrency(currency);
        setPositionType(positionType);
        setOtVolume(new BigDecimal(otVolume));
        // For example, otFee 2.25 becomes 2.25 with scale 2, within the 3 fraction digits the
        // column keeps.
        setOtFee(BigDecimal.valueOf(otFee));
        setBrokerOtFee(BigDecimal.valueOf(brokerOtFee));
        setInstClientID(instClientID);
        setUserID(userID);
    }

    // Returns null unless setEndDate was called, since no constructor sets this in-memory value.
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    // In-memory fee figure, not read from t_trade. Entities loaded by the provider have null here
    // until a caller sets it.
    public BigDecimal getDailyFee() {
        return dailyFee;
    }

    public void setDailyFee(BigDecimal dailyFee) {
        this.dailyFee = dailyFee;
    }

    // In-memory profit and loss figure. It is null until setDailyProfitloss is called, and the
    // provider never loads it.
    public BigDecimal getDailyProfitloss() {
        return dailyProfitloss;
    }

    public void setDailyProfitloss(BigDecimal dailyProfitloss) {
        this.dailyProfitloss = dailyProfitloss;
    }

    public String getInstClientName() {
        return instClientName;
    }

    public void setInstClientName(String instClientName) {
        this.instClientName = instClientName;
    }

    public String getStrategyID() {
        return strategyID;
    }

    public void setStrategyID(String strategyID) {
        this.strategyID = strategyID;
    }

    public String getStrategyBatch() {
        return strategyBatch;
    }

    public void setStrategyBatch(String strategyBatch) {
        this.strategyBatch = strategyBatch;
    }

    // Returns the stored BigDecimal itself. BigDecimal is immutable, so a caller holding it cannot
    // change this trade's id.
    public BigDecimal getTradeId() {
        return tradeId;
    }

    // The column allows up to 20 integer digits with scale 0, one digit more than a long can hold
    // (9223372036854775807 has 19), so the id is a BigDecimal. A fractional value such as 12.5
    // breaks @Digits(fraction = 0) and fails validation.
    public void setTradeId(BigDecimal tradeId) {
        this.tradeId = tradeId;
    }

    // First column of the unique key. An empty value or one longer than 50 characters fails
    // validation.
    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    // Null until the provider assigns a key or one of the setId overloads is called.
    public Long getId() {
        return this.id;
    }

    // Part of the unique key and must be exactly 8 characters. tradeingDate is a separate nullable
    // field with the same 8-character limit.
    public String getTradeDate() {
        return this.tradeDate;
    }

    public String getExchangeId() {
        return this.exchangeId;
    }

    // Exactly one character. As part of the unique key, it lets the same trade id be stored once
    // per direction.
    public String getDirection() {
        return this.direction;
    }

    public String getSubAccountId() {
        return this.subAccountId;
    }

    public String getBrokerId() {
        return this.brokerId;
    }

    public String getParticipantId() {
        return this.participantId;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getInvestorId() {
        return this.investorId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderLocalId() {
        return orderLocalId;
    }

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public String getProductID() {
        return this.productID;
    }

    public String getInstrumentId() {
        return this.instrumentId;
    }

    public String getOffsetFlag() {
        return this.offsetFlag;
    }

    public String getHedgeFlag() {
        return this.hedgeFlag;
    }

    public BigDecimal getTradePrice() {
        return this.tradePrice;
    }

    public BigDecimal getVolume() {
        return this.volume;
    }

    public String getTradeingDate() {
        return this.tradeingDate;
    }

    public String getTradeingTime() {
        return this.tradeingTime;
    }

    public String getOperateId() {
        return this.operateId;
    }

    public String getOperateDate() {
        return this.operateDate;
    }

    public String getOperateTime() {
        return this.operateTime;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    // Assigns the value as given without trimming; only the int-based constructors trim it first.
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderLocalId(String orderLocalId) {
        this.orderLocalId = orderLocalId;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    // No rounding happens here. Validation and the column allow 14 integer and 8 fraction digits,
    // 14 + 8 = 22 in total, so 123.123456789 (9 fraction digits) fails @Digits. @Min(0) rejects
    // any negative price, while 0 itself passes.
    public void setTradePrice(BigDecimal tradePrice) {
        this.tradePrice = tradePrice;
    }

    // Volume may be fractional: the column holds 19 digits with 6 after the point, matching
    // @Digits(13, 6). @Min(0) rejects negatives, and a null passed here is caught only by @NotNull
    // at validation.
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setTradeingDate(String tradeingDate) {
        this.tradeingDate = tradeingDate;
    }

    public void setTradeingTime(String tradeingTime) {
        this.tradeingTime = tradeingTime;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    // Overload for a primitive id; the value is boxed into the Long field. A call such as setId(5)
    // picks this method, because widening int to long is preferred over boxing.
    public void setId(long id) {
        this.id = id;
    }

    // Required single character; a blank value fails validation.
    public String getTradeSrc() {
        return tradeSrc;
    }

    public void setTradeSrc(String tradeSrc) {
        this.tradeSrc = tradeSrc;
    }

    // Up to 64 characters. The int-based constructors store it trimmed, and the BigDecimal-based
    // one stores it as passed.
    public String getOriginTradeID() {
        return originTradeID;
    }

    public void setOriginTradeID(String originTradeID) {
        this.originTradeID = originTradeID;
    }

    public BigDecimal getTradeFee() {
        return tradeFee;
    }

    // Fees allow 16 integer and 3 fraction digits (19 in total), so 10.1234 fails @Digits.
    // tradeFee and brokerTradeFee carry @Min(0), but otFee and brokerOtFee do not, so only the
    // latter two may be negative and still pass.
    public void setTradeFee(BigDecimal tradeFee) {
        this.tradeFee = tradeFee;
    }

    public BigDecimal getBrokerTradeFee() {
        return brokerTradeFee;
    }

    public void setBrokerTradeFee(BigDecimal brokerTradeFee) {
        this.brokerTradeFee = brokerTradeFee;
    }

    // Boxed overload, the one that can clear the id: setId(null) resolves here, because null
    // cannot become a primitive long.
    public void setId(Long id) {
        this.id = id;
    }

    // Long wrapper that is null when not provided. Unboxing it in arithmetic then throws
    // NullPointerException.
    public Long getVolumeMultiple() {
        return volumeMultiple;
    }

    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getLastSettlePrice() {
        return lastSettlePrice;
    }

    public void setLastSettlePrice(BigDecimal lastSettlePrice) {
        this.lastSettlePrice = lastSettlePrice;
    }

    public String getOptionSeriesID() {
        return optionSeriesID;
    }

    public void setOptionSeriesID(String optionSeriesID) {
        this.optionSeriesID = optionSeriesID;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public BigDecimal getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(BigDecimal strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    // Zero or one character when set; Length(min = 0) allows the empty string.
    public String getOtFlag() {
        return otFlag;
    }

    public void setOtFlag(String otFlag) {
        this.otFlag = otFlag;
    }

    // Returns the extra fee as the text that was set, or null if none was stored. Callers that
    // need a number must parse it themselves; extraFee2 and otherFee follow the same pattern.
    public String getExtraFee1() {
        return extraFee1;
    }

    public void setExtraFee1(String extraFee1) {
        this.extraFee1 = extraFee1;
    }

    public String getExtraFee2() {
        return extraFee2;
    }

    public void setExtraFee2(String extraFee2) {
        this.extraFee2 = extraFee2;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getProductFlag() {
        return productFlag;
    }

    public void setProductFlag(String productFlag) {
        this.productFlag = productFlag;
    }

    public BigDecimal getOtVolume() {
        return otVolume;
    }

    // Nullable companion of volume with the same 13+6 digit limit but no @Min, so a negative value
    // passes validation. The int constructors always fill it, and the other constructors leave it
    // null.
    public void setOtVolume(BigDecimal otVolume) {
        this.otVolume = otVolume;
    }

    public BigDecimal getOtFee() {
        return otFee;
    }

    // Plain assignment with no scale change. From the double constructors, 0.1 keeps scale 1 and
    // fits the 3-digit fraction limit, while BigDecimal.valueOf(0.0001) has scale 5 and fails
    // @Digits.
    public void setOtFee(BigDecimal otFee) {
        this.otFee = otFee;
    }

    public BigDecimal getBrokerOtFee() {
        return brokerOtFee;
    }

    public void setBrokerOtFee(BigDecimal brokerOtFee) {
        this.brokerOtFee = brokerOtFee;
    }

    public String getDelivDate() {
        return delivDate;
    }

    public void setDelivDate(String delivDate) {
        this.delivDate = delivDate;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getOrderPriceType() {
        return orderPriceType;
    }

    public void setOrderPriceType(String orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    // In-memory error code held as BigDecimal, null unless set.
    public BigDecimal getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(BigDecimal errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    // May return null. Unboxing it, as in if (trade.getIsOtcTrade()), throws NullPointerException
    // when the value was never set.
    public Boolean getIsOtcTrade() {
        return isOtcTrade;
    }

    public void setIsOtcTrade(Boolean isOtcTrade) {
        this.isOtcTrade = isOtcTrade;
    }

    public String getExerciseFollow() {
        return exerciseFollow;
    }

    public void setExerciseFollow(String exerciseFollow) {
        this.exerciseFollow = exerciseFollow;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    // Text form of the price, kept apart from tradePrice; setting one does not update the other.
    public String getTradePriceStr() {
        return tradePriceStr;
    }

    public void setTradePriceStr(String tradePriceStr) {
        this.tradePriceStr = tradePriceStr;
    }

    public String getInstClientAbbrName() {
        return instClientAbbrName;
    }

    public void setInstClientAbbrName(String instClientAbbrName) {
        this.instClientAbbrName = instClientAbbrName;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    // In-memory start of a time range, paired with endTradeingTime; no constructor sets either
    // one.
    public String getStartTradeingTime() {
        return startTradeingTime;
    }

    public void setStartTradeingTime(String startTradeingTime) {
        this.startTradeingTime = startTradeingTime;
    }

    public String getEndTradeingTime() {
        return endTradeingTime;
    }

    public void setEndTradeingTime(String endTradeingTime) {
        this.endTradeingTime = endTradeingTime;
    }

    // In-memory status, null until setAllocationStatus is called, since no constructor sets it.
    public String getAllocationStatus() {
        return allocationStatus;
    }

    public void setAllocationStatus(String allocationStatus) {
        this.allocationStatus = allocationStatus;
    }
}
