/*
 * JPA entity for one row of t_remain_futures_income, recording a futures income amount for an
 * institutional client, a fund product and a date. The unique constraint allows only one row for
 * each client, date and fund product combination, so a second insert with the same three values
 * fails at the database.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 留存的期货损益表
 * 
 */
@Entity
@Table(name = "t_remain_futures_income", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id", "income_date", "fund_product_id" }) })
public class RemainFuturesIncome implements Serializable {

    // Java serialization compares this value when reading an instance back.
    private static final long serialVersionUID = 1L;

    // The database identity column assigns this on insert, so it is null on a new object until it
    // is saved.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * 损益日期
     */
    @Column(name = "income_date", nullable = false, length = 8)
    @NotNull
    @NotBlank
    @Length
    private String incomeDate;

    /**
     * 机构客户号
     */
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;

    /**
     * 基金产品号
     */
    @Column(name = "fund_product_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String fundProductID;

    /**
     * 期货损益
     */
    @Column(name = "futures_income", nullable = false, precision = 19, scale = 3)
    @NotNull
    @Digits(integer = 16, fraction = 3)
    private BigDecimal futuresIncome;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    // The bare @Length uses its default bounds of 0 to Integer.MAX_VALUE, so validation sets no
    // length limit here beyond rejecting blank values; only the 8-wide column restricts it.
    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public BigDecimal getFuturesIncome() {
        return futuresIncome;
    }

    // May be negative for a loss, with at most 16 integer and 3 fractional digits; for example
    // -50.125 passes and 1.0001 fails.
    public void setFuturesIncome(BigDecimal futuresIncome) {
        this.futuresIncome = futuresIncome;
    }

}
