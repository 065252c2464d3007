package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资金账户表(报盘账户信息)
 */
@Entity
@Table(name = "t_sync_accountrisk")
public class SyncAccountRisk implements Serializable{
    /**
     * Fixed at 1, so serialized copies stay readable after fields are added. A type change to an
     * existing field breaks that.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * id 
     */
    @Id 
    @GeneratedValue(strategy=GenerationType.IDENTITY)  
    @Column(name = "id")
    private Long id;
    /**
     * 期货公司代码    
     */ 
    @Column(name = "brokerid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min=1, max=10)
    private String brokerID;
    /**
     * 交易帐号
     */
    @Column(name = "investorid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min=1, max=20)
    private String traderID;
    /**
     * 资金帐号 
     */
    @Column(name = "accountid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min=1, max=20)
    private String accountID;

    /**
     * 入金金额
     */
    @Column(name = "setbalance", precision = 19, scale = 3, nullable = false)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal setBalance;
    /**
     * 开仓可用金额
     */
    @Column(name = "openavailable", precision = 19, scale = 3, nullable = false)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal openAvailable;
    /**
     * 平仓可用金额
     */
    @Column(name = "offsetavailable", precision = 19, scale = 3, nullable = false)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal offsetAvailable;
    /**
     * 帐号状态        
     */
    @Column(name = "accountstatus", length = 1)
    @Length(min=0, max=1)
    private String accountStatus;
    /**
     * 动态权益
     */
    @Column(name = "dynamicrights", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal dynamicRights;
    /**
     * 权限
     */
    @Column(name = "tradingright", length = 1)
    @Length(min=0, max=1)
    private String tradingRight;
    

    /**
     * JPA uses this constructor to create rows on load. It leaves brokerID, traderID, accountID
     * and the three amount fields null, and all six must be set before a validated persist.
     */
    public SyncAccountRisk() {
    
    }
    
    /**
     * 
     * @param brokerID
     * @param traderID
     * @param accountID
     * @param setBalance
     * @param openAvailable
     * @param offsetAvailable
     * @param accountStatus
     * @param tradingRight
     */
    public SyncAccountRisk(String brokerID, String traderID, String accountID, BigDecimal setBalance, 
            BigDecimal openAvailable, BigDecimal offsetAvailable, String accountStatus, String tradingRight) {
        
        // Arguments are stored as given, with no null or range check. NotNull and Digits are
        // enforced only when the entity is validated. id and dynamicRights stay null.
        this.brokerID = brokerID;
        this.traderID = traderID;
        this.accountID = accountID;
        this.setBalance = setBalance;
        this.openAvailable = openAvailable;
        this.offsetAvailable = offsetAvailable;
        this.accountStatus = accountStatus;
        this.tradingRight =tradingRight;
    }
    
    
    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * @return the brokerID
     */
    public String getBrokerID() {
        return brokerID;
    }
    /**
     * @param brokerID the brokerID to set
     */
    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }
    /**
     * @return the traderID
     */
    public String getTraderID() {
        // Stored in column investorid. It is required, with 1 to 20 characters.
        return traderID;
    }
    /**
     * @param traderID the traderID to set
     */
    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }
    /**
     * @return the accountID
     */
    public String getAccountID() {
        return accountID;
    }
    /**
     * @param accountID the accountID to set
     */
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }
    /**
     * @return the accountStatus
     */
    public String getAccountStatus() {
        // A single character, and it may be null or empty.
        return accountStatus;
    }
    /**
     * @param accountStatus the accountStatus to set
     */
    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
    /**
     * @return the setBalance
     */
    public BigDecimal getSetBalance() {
        // Required, with scale 3: at most 16 integer digits and 3 decimals. For example 1234.5
        // fits, while 1.2345 fails Digits.
        return setBalance;
    }
    /**
     * @param setBalance the setBalance to set
     */
    public void setSetBalance(BigDecimal setBalance) {
        this.setBalance = setBalance;
    }
    /**
     * @return the openAvailable
     */
    public BigDecimal getOpenAvailable() {
        // Required, with the same 3-decimal range as setBalance. offsetAvailable follows the same
        // rule.
        return openAvailable;
    }
    /**
     * @param openAvailable the openAvailable to set
     */
    public void setOpenAvailable(BigDecimal openAvailable) {
        this.openAvailable = openAvailable;
    }
    /**
     * @return the offsetAvailable
     */
    public BigDecimal getOffsetAvailable() {
        return offsetAvailable;
    }
    /**
     * @param offsetAvailable the offsetAvailable to set
     */
    public void setOffsetAvailable(BigDecimal offsetAvailable) {
        this.offsetAvailable = offsetAvailable;
    }
    /**
     * @return dynamicRights
     */
    public BigDecimal getDynamicRights() {
        // Optional, unlike the other amounts, and not set by either constructor.
        return dynamicRights;
    }
    /**
     * @param dynamicRights
     */
    public void setDynamicRights(BigDecimal dynamicRights) {
        this.dynamicRights = dynamicRights;
    }
    /**
     * @return the tradingRight
     */
    public String getTradingRight() {
        // A single character, and it may be null or empty.
        return tradingRight;
    }
    /**
     * @param tradingRight the tradingRight to set
     */
    public void setTradingRight(String tradingRight) {
        this.tradingRight = tradingRight;
    }
   
    
}
