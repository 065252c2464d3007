/*
 * Holds one row describing a combined-instrument position for an account: the combined instrument,
 * its two component instruments with a margin and a position for each, and an overall direction
 * and position. It only stores values, so nothing here derives position from position1 or
 * position2 or checks them against each other. An instance is built empty for code that fills it
 * through the setters, or in one call through either full constructor; the two differ only in
 * whether settleDate is supplied. searchType can be set only through its setter.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpComOperClientPosition implements Serializable{

    /**
     * Fixed at 1, so Java serialization does not reject data written by an earlier build of this
     * class when fields are only added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String accountID;    //交易账号
    private String brokerID;     //应用单元
    private String exchID;       //交易所
    private String combInstrumentID; //组合合约
    private String instrumentID1;    //合约1
    /**
     * The margin and position of each component are BigDecimal and may be null, because this class
     * applies no default of zero.
     */
    private BigDecimal margin1;      //保证金1
    private BigDecimal position1;    //持仓1
    private String instrumentID2;    //合约2
    private BigDecimal margin2;      //保证金2
    private BigDecimal position2;    //持仓2
    private String direction;        //方向
    private BigDecimal position;     //持仓
    private String accountName;      //客户名称
    /**
     * Neither constructor sets this, so it stays null unless setSearchType is called.
     */
    private String searchType;       //查询类型
    private String settleDate;       //结算日期
    /**
     * Leaves every field null, for code that fills the object through the setters.
     */
    public TmpComOperClientPosition() {
        super();
    }

    /**
     * Sets thirteen fields in declaration order and leaves settleDate and searchType null. Each
     * leg's arguments must come in the order instrument id, margin, position. The compiler cannot
     * catch a swapped margin and position because both are BigDecimal.
     */
    public TmpComOperClientPosition(String accountID, String brokerID, String exchID,
                                    String combInstrumentID, String instrumentID1, BigDecimal margin1,
                                    BigDecimal position1, String instrumentID2, BigDecimal margin2,
                                    BigDecimal position2, String direction, BigDecimal position,
                                    String accountName) {
        this.accountID = accountID;
        this.brokerID = brokerID;
        this.exchID = exchID;
        this.combInstrumentID = combInstrumentID;
        this.instrumentID1 = instrumentID1;
        this.margin1 = margin1;
        this.position1 = position1;
        this.instrumentID2 = instrumentID2;
        this.margin2 = margin2;
        this.position2 = position2;
        this.direction = direction;
        this.position = position;
        this.accountName = accountName;
    }

    /**
     * Does the same as the thirteen-argument constructor and also takes settleDate as the last
     * argument. searchType is still left null. A field added to the class is set by neither
     * constructor until it is added to both.
     */
    public TmpComOperClientPosition(String accountID, String brokerID, String exchID,
                                    String combInstrumentID, String instrumentID1, BigDecimal margin1,
                                    BigDecimal position1, String instrumentID2, BigDecimal margin2,
                                    BigDecimal position2, String direction, BigDecimal position,
                                    String accountName, String settleDate) {
        this.accountID = accountID;
        this.brokerID = brokerID;
        this.exchID = exchID;
        this.combInstrumentID = combInstrumentID;
        this.instrumentID1 = instrumentID1;
        this.margin1 = margin1;
        this.position1 = position1;
        this.instrumentID2 = instrumentID2;
        this.margin2 = margin2;
        this.position2 = position2;
        this.direction = direction;
        this.position = position;
        this.accountName = accountName;
        this.settleDate = settleDate;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getCombInstrumentID() {
        return combInstrumentID;
    }

    public void setCombInstrumentID(String combInstrumentID) {
        this.combInstrumentID = combInstrumentID;
    }

    public String getInstrumentID1() {
        return instrumentID1;
    }

    public void setInstrumentID1(String instrumentID1) {
        this.instrumentID1 = instrumentID1;
    }

    public BigDecimal getMargin1() {
        return margin1;
    }

    public void setMargin1(BigDecimal margin1) {
        this.margin1 = margin1;
    }

    public BigDecimal getPosition1() {
        return position1;
    }

    public void setPosition1(BigDecimal position1) {
        this.position1 = position1;
    }

    public String getInstrumentID2() {
        return instrumentID2;
    }

    public void setInstrumentID2(String instrumentID2) {
        this.instrumentID2 = instrumentID2;
    }

    public BigDecimal getMargin2() {
        return margin2;
    }

    public void setMargin2(BigDecimal margin2) {
        this.margin2 = margin2;
    }

    public BigDecimal getPosition2() {
        return position2;
    }

    public void setPosition2(BigDecimal position2) {
        this.position2 = position2;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public BigDecimal getPosition() {
        return position;
    }

    public void setPosition(BigDecimal position) {
        this.position = position;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Null for objects built with the thirteen-argument or no-argument constructor unless
     * setSettleDate was called.
     */
    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
