/*
 * Links a broker and a fund ID, each with a name, to a list of public set data entries, all
 * through plain accessors.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpProductRiskFundIdAndSetData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field name is capitalized, but the accessors expose it as brokerID. The setter can
     * assign without this because the parameter name differs in case.
     */
    private String BrokerID;
    private String fundID;
    private String shortProductName;
    /**
     * No access modifier, so classes in the same package can read or replace this list directly as
     * well as through the accessors. The accessors pass the reference without copying.
     */
    List<TmpProductRiskPublicSetData> fundIDSetData;
    private String brokerName;

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getShortProductName() {
        return shortProductName;
    }

    public void setShortProductName(String shortProductName) {
        this.shortProductName = shortProductName;
    }

    public String getFundID() {
        return fundID;
    }

    public void setFundID(String fundID) {
        this.fundID = fundID;
    }

    public List<TmpProductRiskPublicSetData> getFundIDSetData() {
        return fundIDSetData;
    }

    public void setFundIDSetData(List<TmpProductRiskPublicSetData> fundIDSetData) {
        this.fundIDSetData = fundIDSetData;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBrokerID() {
        return BrokerID;
    }

    public void setBrokerID(String brokerID) {
        BrokerID = brokerID;
    }


}
