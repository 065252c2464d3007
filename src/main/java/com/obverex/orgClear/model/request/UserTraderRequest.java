/*
 * Carries one link between a user and a trader within a brokerage firm, with the functions granted
 * to it, as properties stored and returned unchanged.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

/**
 * 用户交易员关联
 */
public class UserTraderRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String brokerageFirmID;// 经纪公司代码
    private String userID;// 用户id
    private String traderID;// 交易员id
    /**
     * A single String that this class neither splits nor checks, so any structure in the granted
     * set is left to whoever reads it.
     */
    private String grantFuncSet;// 授权功能集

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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getGrantFuncSet() {
        return grantFuncSet;
    }

    public void setGrantFuncSet(String grantFuncSet) {
        this.grantFuncSet = grantFuncSet;
    }
}
