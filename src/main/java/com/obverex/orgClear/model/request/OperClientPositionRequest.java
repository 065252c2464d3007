/*
 * Carries one client position row: identity keys (firm, exchange, client, instrument, direction,
 * hedge flag) plus margin, position, cost and frozen amounts. Every amount is a primitive double,
 * so an unset field reads as 0.0 and cannot be told apart from a real zero. The accessors store
 * and return values unchanged, with no sign, range or consistency checks between fields.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

public class OperClientPositionRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so unlike the amounts below it reads null when never set.
     */
    private Long id;

    private String brokerageFirmID;

    private String exchID;

    private String clientID;

    private String instrumentID;

    /**
     * direction and hedgeFlag are free Strings; no set of allowed codes is enforced here, so any
     * text passed to a setter is kept.
     */
    private String direction;

    private String hedgeFlag;

    private double usedMargin;

    /**
     * Quantities are doubles, so fractional volumes are accepted. Nothing ties position to
     * ydPosition or frozenPosition; for example, position 10 with ydPosition 15 is stored exactly
     * as given.
     */
    private double position;

    private double positionCost;

    private double ydPosition;

    private double ydPositionCost;

    /**
     * The four frozen amounts are independent fields, and none is derived from usedMargin or
     * position.
     */
    private double frozenMargin;

    private double frozenPosition;

    private double frozenClosing;

    private double frozenPremium;

    /**
     * Kept as a String, and no numeric parsing happens here.
     */
    private String lastTradeID;

    /**
     * One currency field covers the whole row, and nothing here converts amounts between
     * currencies.
     */
    private String currency;

    private String tradeType;

    /**
     * The accessors are getAccountid and setAccountid, so the JavaBeans property name is accountid
     * in lower case, which matters to any mapping done by property name.
     */
    private String accountid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public double getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getPositionCost() {
        return positionCost;
    }

    public void setPositionCost(double positionCost) {
        this.positionCost = positionCost;
    }

    public double getYdPosition() {
        return ydPosition;
    }

    public void setYdPosition(double ydPosition) {
        this.ydPosition = ydPosition;
    }

    public double getYdPositionCost() {
        return ydPositionCost;
    }

    public void setYdPositionCost(double ydPositionCost) {
        this.ydPositionCost = ydPositionCost;
    }

    public double getFrozenMargin() {
        return frozenMargin;
    }

    public void setFrozenMargin(double frozenMargin) {
        this.frozenMargin = frozenMargin;
    }

    public double getFrozenPosition() {
        return frozenPosition;
    }

    public void setFrozenPosition(double frozenPosition) {
        this.frozenPosition = frozenPosition;
    }

    public double getFrozenClosing() {
        return frozenClosing;
    }

    public void setFrozenClosing(double frozenClosing) {
        this.frozenClosing = frozenClosing;
    }

    public double getFrozenPremium() {
        return frozenPremium;
    }

    public void setFrozenPremium(double frozenPremium) {
        this.frozenPremium = frozenPremium;
    }

    public String getLastTradeID() {
        return lastTradeID;
    }

    public void setLastTradeID(String lastTradeID) {
        this.lastTradeID = lastTradeID;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
}
