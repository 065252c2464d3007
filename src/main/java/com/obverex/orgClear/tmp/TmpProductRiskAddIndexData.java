/*
 * Carries the settings of a risk index being added for a fund: start and end dates and times, five
 * fields suffixed 1, an action code, a recovery flag and a risk level. It also holds a parameter
 * list and an update entity. All members are plain accessors with no validation, and every value
 * except the list and the entity is a string. Getters and setters pass the stored references, so
 * changing the list returned by getMyParameters changes the list inside this object.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpProductRiskAddIndexData implements Serializable {

    /**
     * A fixed value stops the runtime from computing one from the class shape. Serializing an
     * instance also writes myParameters with its elements and updateEntity. It fails with
     * NotSerializableException if any of those objects' classes is not serializable.
     */
    private static final long serialVersionUID = 1L;

    private String fundId;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    /**
     * These five suffix-1 fields are held as raw strings; nothing here parses them or checks how
     * they combine.
     */
    private String lconval1;
    private String lcontag1;
    private String condfield1;
    private String rcontag1;
    private String rconval1;
    private String actionCode;
    /**
     * Kept as a string rather than a boolean, so whatever value the caller supplies is stored and
     * returned as is.
     */
    private String isRecovery;
    private String riskLevel;
    private List<TmpRiskStromIndexTplIdAndValue> myParameters;
    private TmpRiskStromUpdateEntity updateEntity;
    private String brokerID;

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public TmpRiskStromUpdateEntity getUpdateEntity() {
        return updateEntity;
    }

    public void setUpdateEntity(TmpRiskStromUpdateEntity updateEntity) {
        this.updateEntity = updateEntity;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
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

    public String getIsRecovery() {
        return isRecovery;
    }

    public void setIsRecovery(String isRecovery) {
        this.isRecovery = isRecovery;
    }

    public List<TmpRiskStromIndexTplIdAndValue> getMyParameters() {
        return myParameters;
    }

    public void setMyParameters(List<TmpRiskStromIndexTplIdAndValue> myParameters) {
        this.myParameters = myParameters;
    }

    /**
     * Static accessor that only returns the constant; it plays no part in serialization itself.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
