/*
 * JPA entity recording money moved out of or into a client's trading sub-account on a settle date,
 * mapped to t_sub_money_io. Only the client ID, settle date and sub-account ID are required; the
 * bank, currency, exchange, instrument and amount fields may stay null. The two shorthand
 * constructors fill the amounts plus the client and sub-account, and the longer one also sets the
 * exchange and instrument. Neither sets settleDate, so it must be set before the object passes
 * validation or is inserted into the non-null column.
 */
package com.obverex.orgClear.entity.settleparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * No unique constraint is declared, so several rows for the same client, sub-account and settle
 * date can coexist.
 */
@Entity
@Table(name = "t_sub_money_io")
public class SubMoneyIO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this on insert, and it is null before that; the constructors never set
     * it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long              id;

    /* 实体客户ID */
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String            instClientID;

    /* 结算日 */
    @Column(name = "settle_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String            settleDate;

    /* 交易子账号 */
    @Column(name = "sub_account_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String            subAccountID;

    /* 银行ID */
    @Column(name = "bank_id", length = 10)
    @Length(min = 0, max = 10)
    private String            bankID;

    /* 银行账户 */
    @Column(name = "bank_account", length = 20)
    @Length(min = 0, max = 20)
    private String            bankAccount;

    /* 币种类型 */
    @Column(name = "money_type", length = 2)
    @Length(min = 0, max = 2)
    private String            moneyType;

    /* 子账号出金金额 */
    @Column(name = "money_out", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal        moneyOut;

    /* 子账号入金金额 */
    @Column(name = "money_in", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal        moneyIn;

    @Column(name = "type", length = 1)
    @Length(min = 0, max = 1)
    private String            type;

    /* 交易所 */
    @Column(name = "exch_id", length = 10)
    @Length(min = 0, max = 10)
    private String            exchID;

    /* 合约ID */
    @Column(name = "instrument_id", length = 30)
    @Length(min = 0, max = 30)
    private String            instrumentID;

    /* 币种 */
    @Column(name = "currency", length = 4)
    @Length(min = 0, max = 4)
    private String            currency;

    /* 是否转账 */
    @Column(name = "is_trade", length = 1)
    @Length(min = 0, max = 1)
    private String            isTrade;

    /* 备注 */
    @Column(name = "remark", length = 255)
    @Length(min = 0, max = 255)
    private String            remark;

    /* 操作员 */
    @Column(name = "operator_id", length = 20)
    @Length(min = 1, max = 20)
    private String            operatorID;

    /* 操作日期 */
    @Column(name = "operate_date", length = 8)
    @Length(min = 8, max = 8)
    private String            operateDate;

    /* 操作时间 */
    @Column(name = "operate_time", length = 8)
    @Length(min = 6, max = 8)
    private String            operateTime;

    /**
     * Transient, so it is never stored or loaded and exists only on the in-memory object.
     */
    @Transient
    private String            isNotData;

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

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getSettleDate() {
        return settleDate;
    }

    /**
     * Exactly 8 characters are required at validation; the constructors leave this null, so call
     * this setter before persisting.
     */
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getBankID() {
        return bankID;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public BigDecimal getMoneyOut() {
        return moneyOut;
    }

    /**
     * Amounts allow 16 integer and 3 fraction digits, matching precision 19 and scale 3. For
     * example, 1234567890123456.789 passes, while 0.0001 has four fraction digits and fails
     * validation.
     */
    public void setMoneyOut(BigDecimal moneyOut) {
        this.moneyOut = moneyOut;
    }

    public BigDecimal getMoneyIn() {
        return moneyIn;
    }

    /**
     * Kept separate from moneyOut; nothing here nets the two or requires one of them to be zero.
     */
    public void setMoneyIn(BigDecimal moneyIn) {
        this.moneyIn = moneyIn;
    }

    public String getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(String isTrade) {
        this.isTrade = isTrade;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperatorID() {
        return operatorID;
    }

    /**
     * Null passes validation, but an empty string fails the minimum length of 1, unlike remark or
     * bankID, which accept empty strings.
     */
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

    /**
     * Accepts 6 to 8 characters, so "123456" passes and "12345" fails; null is allowed.
     */
    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIsNotData() {
        return isNotData;
    }

    public void setIsNotData(String isNotData) {
        this.isNotData = isNotData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    /**
     * JPA uses this to build instances when loading rows; it leaves every field null.
     */
    public SubMoneyIO() {
    }

    /**
     * Sets only the client, the sub-account and the two amounts, leaving exchID, instrumentID and
     * settleDate null. For example, new SubMoneyIO("c1", "s1", null, amount) records an inflow
     * with no outflow amount.
     */
    public SubMoneyIO(String instClientID, String subAccountID, BigDecimal moneyOut, BigDecimal moneyIn) {
        this.instClientID = instClientID;
        this.subAccountID = subAccountID;
        this.moneyOut = moneyOut;
        this.moneyIn = moneyIn;
    }

    /**
     * Same as the four-argument form plus the exchange and instrument; settleDate still has to be
     * set separately.
     */
    public SubMoneyIO(String instClientID, String subAccountID, String exchID, String instrumentID, BigDecimal moneyOut,
            BigDecimal moneyIn) {
        this.instClientID = instClientID;
        this.subAccountID = subAccountID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.moneyOut = moneyOut;
        this.moneyIn = moneyIn;
    }
}
