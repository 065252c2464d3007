/*
 * Carries one position record as a serializable bean of six String identifiers and eleven
 * BigDecimal amounts, filled either by the full constructor or by the empty constructor plus
 * setters and read back through getters. Nothing here computes, validates or cross-checks values,
 * so any relation between the amounts is up to the code that fills the object.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * There is no equals, hashCode or toString, so two instances holding the same values compare
 * unequal and print as default object identities.
 */
public class PositionDataRsp implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the field list, so
     * adding a field keeps older streams readable, while changing a field's type can still break
     * them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The six String identifiers come first, in the same order the full constructor takes them,
     * and none is checked for null or format.
     */
    private String				investorId;
    private String				brokerageFirmID;
    private String				exchangeId;
    private String				instrumentId;
    private String				userId;
    /**
     * setDirection stores any string, so any limit on allowed values is kept only by callers.
     */
    private String				direction;
    /**
     * The amounts are BigDecimal, so their decimal digits stay exact; each starts null, and
     * calling arithmetic on an unset one throws NullPointerException.
     */
    private BigDecimal          position;
    private BigDecimal          positionCost;
    private BigDecimal          ydPosition;
    private BigDecimal          ydPositionCost;
    private BigDecimal          frozenPosition;
    private BigDecimal          frozenClosing;
    private BigDecimal          positionClose;
    private BigDecimal          ydPositionClose;
    private BigDecimal          price;
    private BigDecimal          positionProfit;
    private BigDecimal          ydFrozenclosing;

    /**
     * Leaves every field null.
     */
    public PositionDataRsp() {
    }

    /**
     * This constructor takes 17 arguments, six Strings then eleven BigDecimals, in field order;
     * swapping two arguments of the same type still compiles, e.g. passing positionCost in
     * position's slot silently stores the cost value in position.
     */
    public PositionDataRsp(String investorId, String brokerageFirmID, String exchangeId, String instrumentId, String userId, String direction,
                           BigDecimal position, BigDecimal positionCost, BigDecimal ydPosition, BigDecimal ydPositionCost, BigDecimal frozenPosition,
                           BigDecimal frozenClosing, BigDecimal positionClose, BigDecimal ydPositionClose, BigDecimal price, BigDecimal positionProfit,
                           BigDecimal ydFrozenclosing) {
        // Arguments are stored without copying, which needs no defensive copy because String and
        // BigDecimal are immutable.
        this.investorId = investorId;
        this.brokerageFirmID = brokerageFirmID;
        this.exchangeId = exchangeId;
        this.instrumentId = instrumentId;
        this.userId = userId;
        this.direction = direction;
        this.position = position;
        this.positionCost = positionCost;
        this.ydPosition = ydPosition;
        this.ydPositionCost = ydPositionCost;
        this.frozenPosition = frozenPosition;
        this.frozenClosing = frozenClosing;
        this.positionClose = positionClose;
        this.ydPositionClose = ydPositionClose;
        this.price = price;
        this.positionProfit = positionProfit;
        this.ydFrozenclosing = ydFrozenclosing;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPositionProfit() {
        return positionProfit;
    }

    public void setPositionProfit(BigDecimal positionProfit) {
        this.positionProfit = positionProfit;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    /**
     * These accessors end in upper-case ID, so JavaBeans introspection names the property
     * brokerageFirmID, unlike the Id spelling of the other identifiers.
     */
    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    public BigDecimal getPosition() {
        return position;
    }

    public void setPosition(BigDecimal position) {
        this.position = position;
    }

    public BigDecimal getPositionCost() {
        return positionCost;
    }

    public void setPositionCost(BigDecimal positionCost) {
        this.positionCost = positionCost;
    }

    public BigDecimal getYdPosition() {
        return ydPosition;
    }

    public void setYdPosition(BigDecimal ydPosition) {
        this.ydPosition = ydPosition;
    }

    public BigDecimal getYdPositionCost() {
        return ydPositionCost;
    }

    public void setYdPositionCost(BigDecimal ydPositionCost) {
        this.ydPositionCost = ydPositionCost;
    }

    public BigDecimal getFrozenPosition() {
        return frozenPosition;
    }

    public void setFrozenPosition(BigDecimal frozenPosition) {
        this.frozenPosition = frozenPosition;
    }

    public BigDecimal getFrozenClosing() {
        return frozenClosing;
    }

    public void setFrozenClosing(BigDecimal frozenClosing) {
        this.frozenClosing = frozenClosing;
    }

    public BigDecimal getPositionClose() {
        return positionClose;
    }

    public void setPositionClose(BigDecimal positionClose) {
        this.positionClose = positionClose;
    }

    public BigDecimal getYdPositionClose() {
        return ydPositionClose;
    }

    public void setYdPositionClose(BigDecimal ydPositionClose) {
        this.ydPositionClose = ydPositionClose;
    }

    public String getInvestorId() {
        return investorId;
    }

    public void setInvestorId(String investorId) {
        this.investorId = investorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getYdFrozenclosing() {
        return ydFrozenclosing;
    }

    public void setYdFrozenclosing(BigDecimal ydFrozenclosing) {
        this.ydFrozenclosing = ydFrozenclosing;
    }
}
