/*
 * Carries nine values of one product-group record as a mutable serializable bean, with a getter
 * and a setter per field and no logic beyond storing and returning them.
 */
package com.obverex.orgClear.model.response;

import java.io.Serializable;

/**
 * A single-edge (combined-margin) product group, filled by property copy from the entity.
 */
public class SingleEdgeProductGroupResponse implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so a missing identifier reads as null, not zero.
     */
    private Long id;
    private String exchID;
    private String productID;
    /**
     * Group ID and group name are separate strings; nothing in this class ties productID to
     * productGroupID or makes either of them unique.
     */
    private String productGroupID;
    private String productGroupName;
    /**
     * A text code, not an enum, so any string is accepted; its meaning is not defined in this
     * class.
     */
    private String marginCombType;
    /**
     * Operator, date and time are plain strings with no format check.
     */
    private String operatorID;
    private String operateDate;
    private String operateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductGroupID() {
        return productGroupID;
    }

    public void setProductGroupID(String productGroupID) {
        this.productGroupID = productGroupID;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public String getMarginCombType() {
        return marginCombType;
    }

    public void setMarginCombType(String marginCombType) {
        this.marginCombType = marginCombType;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
