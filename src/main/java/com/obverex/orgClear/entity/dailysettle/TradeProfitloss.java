/*
 * JPA entity for one row of t_trade_profitloss, which holds the profit or loss of a single trade
 * together with the client, trade date, exchange, sub-account, product, instrument and optional
 * strategy fields. No unique constraint is declared on the table, so duplicate trades are not
 * rejected by this mapping. The class has only the implicit no-argument constructor, so callers
 * fill every field through the setters. Bean Validation annotations mark which fields are required
 * and set their length and digit limits.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 投资者成交盈亏表(t_trade_profitloss)
 */

@Entity
@Table(name = "t_trade_profitloss")
public class TradeProfitloss implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id")
    @GeneratedValue
    private Long id;

    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;

    @Column(name = "trade_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length(min = 8, max = 8)
    private String tradeDate;

    /**
     * This field maps to the column exchangeid; queries written against the column need that exact
     * name.
     */
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchangeId;

    /**
     * A scale-0 BigDecimal holds whole numbers of up to 20 digits, which is more than a long can
     * hold. For example, 12345678901234567890 fits here, while 1.5 fails validation.
     */
    @Column(name = "trade_id", nullable = false, precision = 20, scale = 0)
    @NotNull
    @Digits(integer = 20, fraction = 0)
    private BigDecimal tradeId;

    /**
     * This field is limited to 20 characters, while the sub-account field in SubUnduePosition
     * allows 50. A 30-character ID that is valid there fails validation here.
     */
    @Column(name = "sub_account_id", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String subAccountId;

    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String productID;

    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentId;

    @Column(name = "trade_profitloss", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private BigDecimal tradeProfitloss;

    /**
     * Both strategy fields are optional and accept null or an empty string (min = 0).
     */
    @Column(name = "strategy_id", length = 50)
    @Length(min = 0, max = 50)
    private String strategyID;

    @Column(name = "strategy_batch", length = 20)
    @Length(min = 0, max = 20)
    private String strategyBatch;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public BigDecimal getTradeId() {
        return tradeId;
    }

    public void setTradeId(BigDecimal tradeId) {
        this.tradeId = tradeId;
    }

    public String getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public BigDecimal getTradeProfitloss() {
        return tradeProfitloss;
    }

    public void setTradeProfitloss(BigDecimal tradeProfitloss) {
        this.tradeProfitloss = tradeProfitloss;
    }

    public String getStrategyID() {
        return strategyID;
    }

    public void setStrategyID(String strategyID) {
        this.strategyID = strategyID;
    }

    public String getStrategyBatch() {
        return strategyBatch;
    }

    public void setStrategyBatch(String strategyBatch) {
        this.strategyBatch = strategyBatch;
    }
}
