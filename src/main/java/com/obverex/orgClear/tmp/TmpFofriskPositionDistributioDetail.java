/*
 * Holds one detail row of a fund group's position: group, fund product, account, exchange,
 * instrument and product. The position is held either as a direction plus an Integer quantity, or
 * as separate buy, sell and net doubles. The full constructor fills the direction-and-quantity
 * form and leaves position_buy, position_sale and position_net at 0.0; only their setters change
 * them. The detail list in TmpFofriskPositionDistributio is made of rows of this type.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpFofriskPositionDistributioDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    private String brokerID;              //应用单元
    private String fundGroupID;           //集合id
    private String fundGroupName;         //集合名称
    private String fundGroupType;         //集合类型
    private String fundProductID;         //基金产品代码
    private String shortProductName;      //基金后四位
    private String accountID;             //交易账号
    private String accountName;           //客户名称
    private String exchID;                //交易所
    private String instrumentID;          //合约
    /**
     * These primitive doubles default to 0.0, so a row built by either constructor shows zero buy,
     * sell and net until the setters run. Nothing here derives net from buy and sell, or any of
     * the three from direction and position.
     */
    private double position_buy;          //买
    private double position_sale;         //卖
    private double position_net;          //净
    private String productID;              //品种
    private String direction;             //买卖方向
    /**
     * A boxed Integer, so null means no quantity was supplied; the per-side doubles above cannot
     * be null.
     */
    private Integer position;             //持仓
    private String fofInstClientID;             //FOF实例id

    /**
     * Leaves every object field null and the three double fields at 0.0.
     */
    public TmpFofriskPositionDistributioDetail() {
        super();
    }

    /**
     * The arguments follow field order up to instrumentID, then take direction and position, and
     * put productID and fofInstClientID last, so the order does not match the field order. Most
     * parameters are Strings, so swapping two of them still compiles and stores each value in the
     * other's field.
     */
    public TmpFofriskPositionDistributioDetail(String brokerID, String fundGroupID, String fundGroupName, String fundGroupType, String fundProductID, String shortProductName, String accountID, String accountName, String exchID, String instrumentID, String direction, Integer position, String productID,String fofInstClientID) {
        this.brokerID = brokerID;
        this.fundGroupID = fundGroupID;
        this.fundGroupName = fundGroupName;
        this.fundGroupType = fundGroupType;
        this.fundProductID = fundProductID;
        this.shortProductName = shortProductName;
        this.accountID = accountID;
        this.accountName = accountName;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.direction = direction;
        this.position = position;
        this.productID = productID;
        this.fofInstClientID = fofInstClientID;
    }

    public String getFofInstClientID() {
        return fofInstClientID;
    }

    public void setFofInstClientID(String fofInstClientID) {
        this.fofInstClientID = fofInstClientID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getFundGroupID() {
        return fundGroupID;
    }

    public void setFundGroupID(String fundGroupID) {
        this.fundGroupID = fundGroupID;
    }

    public String getFundGroupName() {
        return fundGroupName;
    }

    public void setFundGroupName(String fundGroupName) {
        this.fundGroupName = fundGroupName;
    }

    public String getFundGroupType() {
        return fundGroupType;
    }

    public void setFundGroupType(String fundGroupType) {
        this.fundGroupType = fundGroupType;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    public String getShortProductName() {
        return shortProductName;
    }

    public void setShortProductName(String shortProductName) {
        this.shortProductName = shortProductName;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    /**
     * Under JavaBeans naming the property name keeps the underscore, as in position_buy.
     */
    public double getPosition_buy() {
        return position_buy;
    }

    public void setPosition_buy(double position_buy) {
        this.position_buy = position_buy;
    }

    public double getPosition_sale() {
        return position_sale;
    }

    public void setPosition_sale(double position_sale) {
        this.position_sale = position_sale;
    }

    public double getPosition_net() {
        return position_net;
    }

    public void setPosition_net(double position_net) {
        this.position_net = position_net;
    }

    /**
     * This method is static and only returns the serialization id.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
