/*
 * Maps one row of t_sync_clienttradingid to a JPA entity describing a client trading code
 * (clientID) for a broker, trader, account and exchange, with optional member name and fund
 * product details. Fields are set only through the implicit no-argument constructor and the
 * setters, without conversion. Bean Validation enforces the required and length rules declared on
 * each field. Several field names differ from their columns: traderID is investorid, exchID is
 * exchangeid, memberID is participantid and fundProductID is productid. JPQL therefore uses the
 * field names, while native SQL uses the column names.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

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

@Entity
@Table(name="t_sync_clienttradingid")
public class SyncClientTradingID implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Identity generation means the database assigns id on insert, so a new instance has a null id
     * until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /** 期货公司代码 */
    @Column(name = "brokerid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String brokerageFirmID;
    /** 交易者代码 */
    @Column(name = "investorid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String traderID;
    /** 账户代码 */
    @Column(name = "accountid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String accountID;
    /** 交易所代码 */
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;
    /** 会员代码 */
    @Column(name = "participantid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String memberID;
    /** 会员名称 */
    @Column(name = "participantname", length = 100)
    @Length(min = 0, max = 100)
    private String participantName;
    /** 交易编码 */
    @Column(name = "clientid", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String clientID;
    /** 交易权限 */
    @Column(name = "clientright", length = 1)
    @Length(min = 0, max = 1)
    private String clientRight;
    /** 交易编码类型 */
    @Column(name = "clienttype", length = 1)
    @Length(min = 0, max = 1)
    private String clientType;
    /** 投资类型 */
    @Column(name = "clienthedgeflag", length = 1)
    @Length(min = 0, max = 1)
    private String clientHedgeFlag;
    /** 是否激活 */
    @Column(name = "isactive", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String isActive;
    /** 基金产品代码 */
    @Column(name = "productid", length = 100)
    @Length(min = 0, max = 100)
    private String fundProductID;
    /** 基金产品名称 */
    @Column(name = "productname", length = 100)
    @Length(min = 0, max = 100)
    private String fundProductName;
    /** ApiID */
    @Column(name = "apiid", precision = 13)
    @Digits(integer = 13, fraction = 0)
    private Long apiID;

    /**
     * Returns null before the first insert.
     */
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

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getMemberID() {
        return memberID;
    }

    /**
     * memberID is stored in the participantid column and must be non-blank and at most 10
     * characters.
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getClientID() {
        return clientID;
    }

    /**
     * clientID is required, so a blank value fails validation even though its setter accepts
     * anything.
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientRight() {
        return clientRight;
    }

    public void setClientRight(String clientRight) {
        this.clientRight = clientRight;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientHedgeFlag() {
        return clientHedgeFlag;
    }

    public void setClientHedgeFlag(String clientHedgeFlag) {
        this.clientHedgeFlag = clientHedgeFlag;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * Requires exactly one non-blank character; an empty string or two characters fail validation.
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    /**
     * fundProductID is stored in the productid column and is optional, up to 100 characters.
     */
    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    public String getFundProductName() {
        return fundProductName;
    }

    public void setFundProductName(String fundProductName) {
        this.fundProductName = fundProductName;
    }

    public Long getApiID() {
        return apiID;
    }

    public void setApiID(Long apiID) {
        this.apiID = apiID;
    }

}
