/*
 * Holds one stop-loss update request as a mutable bean: two Long ids, broker, fund and template
 * ids, a start/end date and time window, one condition group (lconval1, lcontag1, condfield1,
 * rcontag1, rconval1) and an action code. Every value is stored and returned unchanged. Nothing
 * parses the dates, checks that the window's start precedes its end, or validates the codes, so
 * those rules belong to the code that fills or reads the object.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 更新止损
 */
public class TmpStopLossUpdateEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long              mID;
    private Long              idxID;
    private String            brokerID;
    private String            fundID;
    private String            tplID;
    /**
     * Dates and times are plain strings, so comparing them as text orders them correctly only when
     * every caller uses one fixed-width, zero-padded format.
     */
    private String            startDate;
    private String            endDate;
    private String            startTime;
    private String            endTime;
    /**
     * The condition group is five independent strings; nothing ties them together, so setting one
     * leaves the others as they were, including null.
     */
    private String            lconval1;
    private String            lcontag1;
    private String            condfield1;
    private String            rcontag1;
    private String            rconval1;
    private String            actionCode;
    /**
     * The accessors keep the field's lowercase m (getmID, setmID), so tools that derive property
     * names from accessor names see the property as mID.
     */
    public Long getmID() {
        return mID;
    }
    public void setmID(Long mID) {
        this.mID = mID;
    }
    public Long getIdxID() {
        return idxID;
    }
    public void setIdxID(Long idxID) {
        this.idxID = idxID;
    }
    public String getBrokerID() {
        return brokerID;
    }
    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }
    public String getFundID() {
        return fundID;
    }
    public void setFundID(String fundID) {
        this.fundID = fundID;
    }
    public String getTplID() {
        return tplID;
    }
    public void setTplID(String tplID) {
        this.tplID = tplID;
    }
    public String getStartDate() {
        return startDate;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getLconval1() {
        return lconval1;
    }
    public void setLconval1(String lconval1) {
        this.lconval1 = lconval1;
    }
    public String getLcontag1() {
        return lcontag1;
    }
    public void setLcontag1(String lcontag1) {
        this.lcontag1 = lcontag1;
    }
    public String getCondfield1() {
        return condfield1;
    }
    public void setCondfield1(String condfield1) {
        this.condfield1 = condfield1;
    }
    public String getRcontag1() {
        return rcontag1;
    }
    public void setRcontag1(String rcontag1) {
        this.rcontag1 = rcontag1;
    }
    public String getRconval1() {
        return rconval1;
    }
    public void setRconval1(String rconval1) {
        this.rconval1 = rconval1;
    }
    public String getActionCode() {
        return actionCode;
    }
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
    /**
     * Static accessor for the serialization constant; it belongs to the class, not to any
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
