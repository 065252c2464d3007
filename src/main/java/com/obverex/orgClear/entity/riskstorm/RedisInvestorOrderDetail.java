package com.obverex.orgClear.entity.riskstorm;

import java.math.BigDecimal;

/**
 *@Description : 报单表.
 */
public class RedisInvestorOrderDetail {
    /**
     * This is a plain class with no JPA mapping, and it is not Serializable. Fields are
     * capitalized while accessors use bean names such as getBrokerID. Anything binding through
     * accessors sees the property brokerID, and anything reading fields directly sees BrokerID, so
     * rename both together.
     */
    private String BrokerID;

    private String InvestorID;

    private String UserID;

    private String UserOrderLocalID;

    private String UserCustom;

    private String ExchangeID;

    private String OrderSysID;

    private String ProductID;

    private String InstrumentID;

    private String OrderPriceType;

    private String Direction;
    private String OffsetFlag;

    private String HedgeFlag;

    /**
     * Compare prices with compareTo, not equals. BigDecimal equals also checks scale, so 2.0 and
     * 2.00 are unequal under equals.
     */
    private BigDecimal LimitPrice;

    /**
     * The volume counts are primitive ints, so a value never set reads 0 and cannot be told apart
     * from a real zero. Nothing here ties Volume, VolumeTraded, VolumeRemain and VolumeIncCancled
     * together, so any such relation must be kept by whoever fills them.
     */
    private int Volume;

    private String ForceCloseReason;

    /**
     * Times are kept as plain strings, and this class does no parsing or format check on them.
     */
    private String InsertTime;
    private String OrderSource;

    private String OrderStatus;
    private String CancelTime;

    private String CancelUserID;

    private int VolumeTraded;

    private int VolumeRemain;

    private int VolumeIncCancled;

    /**
     * @return brokerID
     */
    public String getBrokerID() {
        return BrokerID;
    }

    /**
     * @param brokerID the brokerID to set
     */
    public void setBrokerID(String brokerID) {
        BrokerID = brokerID;
    }

    /**
     * @return investorID
     */
    public String getInvestorID() {
        return InvestorID;
    }

    /**
     * @param investorID the investorID to set
     */
    public void setInvestorID(String investorID) {
        InvestorID = investorID;
    }

    /**
     * @return userID
     */
    public String getUserID() {
        return UserID;
    }

    /**
     * @param userID the userID to set
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * @return userOrderLocalID
     */
    public String getUserOrderLocalID() {
        return UserOrderLocalID;
    }

    /**
     * @param userOrderLocalID the userOrderLocalID to set
     */
    public void setUserOrderLocalID(String userOrderLocalID) {
        UserOrderLocalID = userOrderLocalID;
    }

    /**
     * @return userCustom
     */
    public String getUserCustom() {
        return UserCustom;
    }

    /**
     * @param userCustom the userCustom to set
     */
    public void setUserCustom(String userCustom) {
        UserCustom = userCustom;
    }

    /**
     * @return exchangeID
     */
    public String getExchangeID() {
        return ExchangeID;
    }

    /**
     * @param exchangeID the exchangeID to set
     */
    public void setExchangeID(String exchangeID) {
        ExchangeID = exchangeID;
    }

    /**
     * @return orderSysID
     */
    public String getOrderSysID() {
        return OrderSysID;
    }

    /**
     * @param orderSysID the orderSysID to set
     */
    public void setOrderSysID(String orderSysID) {
        OrderSysID = orderSysID;
    }

    /**
     * @return productID
     */
    public String getProductID() {
        return ProductID;
    }

    /**
     * @param productID the productID to set
     */
    public void setProductID(String productID) {
        ProductID = productID;
    }

    /**
     * @return instrumentID
     */
    public String getInstrumentID() {
        return InstrumentID;
    }

    /**
     * @param instrumentID the instrumentID to set
     */
    public void setInstrumentID(String instrumentID) {
        InstrumentID = instrumentID;
    }

    /**
     * @return orderPriceType
     */
    public String getOrderPriceType() {
        return OrderPriceType;
    }

    /**
     * @param orderPriceType the orderPriceType to set
     */
    public void setOrderPriceType(String orderPriceType) {
        OrderPriceType = orderPriceType;
    }

    /**
     * @return direction
     */
    public String getDirection() {
        return Direction;
    }

    /**
     * @param direction the direction to set
     */
    public void setDirection(String direction) {
        Direction = direction;
    }

    /**
     * @return offsetFlag
     */
    public String getOffsetFlag() {
        return OffsetFlag;
    }

    /**
     * @param offsetFlag the offsetFlag to set
     */
    public void setOffsetFlag(String offsetFlag) {
        OffsetFlag = offsetFlag;
    }

    /**
     * @return hedgeFlag
     */
    public String getHedgeFlag() {
        return HedgeFlag;
    }

    /**
     * @param hedgeFlag the hedgeFlag to set
     */
    public void setHedgeFlag(String hedgeFlag) {
        HedgeFlag = hedgeFlag;
    }

    /**
     * @return limitPrice
     */
    public BigDecimal getLimitPrice() {
        return LimitPrice;
    }

    /**
     * @param limitPrice the limitPrice to set
     */
    public void setLimitPrice(BigDecimal limitPrice) {
        LimitPrice = limitPrice;
    }

    /**
     * @return volume
     */
    public int getVolume() {
        return Volume;
    }

    /**
     * @param volume the volume to set
     */
    public void setVolume(int volume) {
        Volume = volume;
    }

    /**
     * @return forceCloseReason
     */
    public String getForceCloseReason() {
        return ForceCloseReason;
    }

    /**
     * @param forceCloseReason the forceCloseReason to set
     */
    public void setForceCloseReason(String forceCloseReason) {
        ForceCloseReason = forceCloseReason;
    }

    /**
     * @return insertTime
     */
    public String getInsertTime() {
        return InsertTime;
    }

    /**
     * @param insertTime the insertTime to set
     */
    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    /**
     * @return orderSource
     */
    public String getOrderSource() {
        return OrderSource;
    }

    /**
     * @param orderSource the orderSource to set
     */
    public void setOrderSource(String orderSource) {
        OrderSource = orderSource;
    }

    /**
     * @return orderStatus
     */
    public String getOrderStatus() {
        return OrderStatus;
    }

    /**
     * @param orderStatus the orderStatus to set
     */
    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    /**
     * @return cancelTime
     */
    public String getCancelTime() {
        return CancelTime;
    }

    /**
     * @param cancelTime the cancelTime to set
     */
    public void setCancelTime(String cancelTime) {
        CancelTime = cancelTime;
    }

    /**
     * @return cancelUserID
     */
    public String getCancelUserID() {
        return CancelUserID;
    }

    /**
     * @param cancelUserID the cancelUserID to set
     */
    public void setCancelUserID(String cancelUserID) {
        CancelUserID = cancelUserID;
    }

    /**
     * @return volumeTraded
     */
    public int getVolumeTraded() {
        return VolumeTraded;
    }

    /**
     * @param volumeTraded the volumeTraded to set
     */
    public void setVolumeTraded(int volumeTraded) {
        VolumeTraded = volumeTraded;
    }

    /**
     * @return volumeRemain
     */
    public int getVolumeRemain() {
        return VolumeRemain;
    }

    /**
     * @param volumeRemain the volumeRemain to set
     */
    public void setVolumeRemain(int volumeRemain) {
        VolumeRemain = volumeRemain;
    }

    /**
     * @return volumeIncCancled
     */
    public int getVolumeIncCancled() {
        return VolumeIncCancled;
    }

    /**
     * @param volumeIncCancled the volumeIncCancled to set
     */
    public void setVolumeIncCancled(int volumeIncCancled) {
        VolumeIncCancled = volumeIncCancled;
    }

    /**
     * This leaves every String and LimitPrice null and the four int fields at 0.
     */
    public RedisInvestorOrderDetail() {
        super();

    }

    /**
     * @param brokerID
     * @param investorID
     * @param userID
     * @param userOrderLocalID
     * @param userCustom
     * @param exchangeID
     * @param orderSysID
     * @param instrumentID
     * @param orderPriceType
     * @param direction
     * @param offsetFlag
     * @param hedgeFlag
     * @param limitPrice
     * @param volume
     * @param forceCloseReason
     * @param insertTime
     * @param orderSource
     * @param orderStatus
     * @param cancelTime
     * @param cancelUserID
     * @param volumeTraded
     * @param volumeRemain
     * @param volumeIncCancled
     */
    public RedisInvestorOrderDetail(String brokerID, String investorID, String userID, String userOrderLocalID, String userCustom,
            String exchangeID, String orderSysID, String instrumentID, String orderPriceType, String direction,
            String offsetFlag, String hedgeFlag, BigDecimal limitPrice, int volume, String forceCloseReason,
            String insertTime, String orderSource, String orderStatus, String cancelTime, String cancelUserID,
            int volumeTraded, int volumeRemain, int volumeIncCancled) {
        // ProductID is not a parameter, so it stays null after this constructor unless
        // setProductID is called. volume and the three trailing ints are positional, and swapping
        // any of them still compiles.
        super();
        BrokerID = brokerID;
        InvestorID = investorID;
        UserID = userID;
        UserOrderLocalID = userOrderLocalID;
        UserCustom = userCustom;
        ExchangeID = exchangeID;
        OrderSysID = orderSysID;
        InstrumentID = instrumentID;
        OrderPriceType = orderPriceType;
        Direction = direction;
        OffsetFlag = offsetFlag;
        HedgeFlag = hedgeFlag;
        LimitPrice = limitPrice;
        Volume = volume;
        ForceCloseReason = forceCloseReason;
        InsertTime = insertTime;
        OrderSource = orderSource;
        OrderStatus = orderStatus;
        CancelTime = cancelTime;
        CancelUserID = cancelUserID;
        VolumeTraded = volumeTraded;
        VolumeRemain = volumeRemain;
        VolumeIncCancled = volumeIncCancled;
    }

}
