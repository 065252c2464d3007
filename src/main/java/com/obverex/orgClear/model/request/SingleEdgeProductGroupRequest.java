/*
 * Carries one exchange product's link to a product group, with the group's name and margin
 * combination type, as serializable properties stored unchanged.
 */
package com.obverex.orgClear.model.request;

import java.io.Serializable;

/**
 * 单方向品种组
 */
public class SingleEdgeProductGroupRequest implements Serializable {
    /**
     * Java serialization compares this constant, so while it stays 1L, older streams still read
     * back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null until assigned; the String fields are likewise null by default.
     */
    private Long id;
    private String exchID;// 交易所
    private String productID;// 品种代码
    private String productGroupID;// 产品组代码
    private String productGroupName;// 产品组名称
    /**
     * Held as free text, and no allowed set of values is checked when it is set.
     */
    private String marginCombType;// 保证金组合类型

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
}
