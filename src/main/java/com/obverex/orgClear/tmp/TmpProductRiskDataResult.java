/*
 * Carries a fund's risk index result. It has the same window, action, recovery, risk level and
 * suffix-1 fields as the add-index data, plus a unit net value, and a list of detail objects in
 * place of an update entity. Every member is a plain accessor without checks. The list is handed
 * over by reference in both directions.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpProductRiskDataResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String brokerID;
    private String fundId;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    /**
     * Held as a string, not a number, so no rounding or parsing happens here; a caller that needs
     * arithmetic must convert it.
     */
    private String unitNetValue;
    private String actionCode;
    private String isRecovery;
    /**
     * The getter returns this same list, so edits made through it change this object, and null
     * stays null. Serialization writes each element and fails if an element's class is not
     * serializable.
     */
    private List<TmpRiskIndexDetailObj> myParameters;
    private String lconval1;
    private String lcontag1;
    private String condfield1;
    private String rcontag1;
    private String rconval1;
    /**
     * Kept as a string with no range check; any value set is returned unchanged.
     */
    private String riskLevel;

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }


    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUnitNetValue() {
        return unitNetValue;
    }

    public void setUnitNetValue(String unitNetValue) {
        this.unitNetValue = unitNetValue;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getIsRecovery() {
        return isRecovery;
    }

    public void setIsRecovery(String isRecovery) {
        this.isRecovery = isRecovery;
    }

    public List<TmpRiskIndexDetailObj> getMyParameters() {
        return myParameters;
    }

    public void setMyParameters(List<TmpRiskIndexDetailObj> myParameters) {
        this.myParameters = myParameters;
    }

    /**
     * Static, so it can be called without an instance; it only returns the constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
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
}
