/*
 * Carries a position record in memory: the account identity (broker, investor, account), the
 * contract (exchange, product, instrument), the long/short direction and a quantity. It is not a
 * JPA entity or Serializable. It defines no equals or hashCode, so two instances with identical
 * fields are still different keys in hash-based collections.
 */
package com.obverex.orgClear.entity.riskstorm;

public class RiskPosProductInstrumentTmp {

    // 经纪公司代码
    private String brokerID;
    // 投资者账号
    private String investorID;
    // 资金账户
    private String accountID;
    // 交易所代码
    private String exchangeID;
    // 产品ID
    private String productID;
    // 合约ID
    private String instrumentID;
    // 持仓多空方向{LONG:多头；SHORT:空头}
    private String direct;

    /**
     * Primitive int, so it defaults to 0 and can never be null; neither field constructor sets it.
     */
    private int position;

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * All strings start null and position starts at 0.
     */
    public RiskPosProductInstrumentTmp() {
    }

    /**
     * Fills only the contract and direction; broker, investor and account stay null.
     */
    public RiskPosProductInstrumentTmp(String exchangeID, String productID, String instrumentID, String direct) {
        this.exchangeID = exchangeID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.direct = direct;
    }

    /**
     * Fills the account and contract but not direct, which stays null.
     */
    public RiskPosProductInstrumentTmp(String brokerID, String investorID, String accountID, String exchangeID,
                                       String productID, String instrumentID) {
        this.brokerID = brokerID;
        this.investorID = investorID;
        this.accountID = accountID;
        this.exchangeID = exchangeID;
        this.productID = productID;
        this.instrumentID = instrumentID;
    }
}
