/*
 * Maps one row of t_import_investoraccount onto a JPA entity: a set of money figures for an inner
 * account on a trade date. Nearly every amount is a required BigDecimal column of precision 19 and
 * scale 3, and each carries a matching @Digits(16, 3) bound. Apart from length limits, the text
 * fields are not validated further. The class has no transient fields and no logic, and every
 * member after the fields is a plain getter or setter.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * No unique constraint is declared, so nothing in this mapping stops two rows with the same trade
 * date and inner account.
 */
@Entity
@Table(name = "t_import_investoraccount")
public class ImportInvestoraccount implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The primitive long means a new instance holds 0 rather than null until the database assigns
   * the identity value on insert.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private long id;

  @Column(name = "trade_date", nullable = false, length = 8)
  @NotNull
  @NotBlank
  @Length(min = 8, max = 8)
  private String tradeDate;

  /**
   * Optional and unvalidated, so null or any string up to 50 characters is accepted.
   */
  @Column(name = "inner_account_id", length = 50)
  private String innerAccountID;

  /**
   * Required, with at most 16 integer digits and 3 fraction digits: 1234567890123456.789 fits,
   * while a 17-digit integer part fails.
   */
  @Column(name = "dynamicrights", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal dynamicrights;

  @Column(name = "available", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal available;

  @Column(name = "need_add_margin", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal needAddMargin;

  @Column(name = "risk", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal risk;

  /**
   * The pre-prefixed pair and the daily/number pair that follows use the same 19/3 shape, so
   * values move between them without loss of scale.
   */
  @Column(name = "pre_daily_available", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal preDailyAvailable;

  @Column(name = "pre_number_available", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal preNumberAvailable;

  @Column(name = "daily_available", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal dailyAvailable;

  @Column(name = "number_available", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal numberAvailable;

  @Column(name = "daily_closeprofit", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal dailyCloseProfit;

  @Column(name = "number_closeprofit", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal numberCloseProfit;

  @Column(name = "float_number_closeprofit", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal floatNumberCloseProfit;

  @Column(name = "no_currency_money", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal noCurrencyMoney;

  /**
   * Exactly one character, stored as a String, with no check on which character it holds.
   */
  @Column(name = "is_participant", length = 1, nullable = false)
  @NotNull
  @NotBlank
  @Length(min = 1, max = 1)
  private String isparticipant;

  /**
   * Optional, up to 10 characters, and not validated.
   */
  @Column(name = "currency", length = 10)
  private String currency;

  @Column(name = "available_money", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal availableMoney;

  @Column(name = "currency_money", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal currencyMoney;

  @Column(name = "other_currency_money", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal otherCurrencyMoney;
  
  @Column(name = "currency_margin", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal currencyMargin;

  @Column(name = "premium", precision = 19, scale = 3, nullable = false)
  @NotNull
  @Digits(integer = 16, fraction = 3)
  private BigDecimal premium;

  @Column(name = "frozenmoney", precision = 19, scale = 3)
  @Digits(integer = 16, fraction = 3)
  private BigDecimal frozenMoney;

  /**
   * Returns 0 for an instance that has not yet been inserted.
   */
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getTradeDate() {
    return tradeDate;
  }

  public void setTradeDate(String tradeDate) {
    this.tradeDate = tradeDate;
  }

  public String getInnerAccountID() {
    return innerAccountID;
  }

  public void setInnerAccountID(String innerAccountID) {
    this.innerAccountID = innerAccountID;
  }

  public BigDecimal getDynamicrights() {
    return dynamicrights;
  }

  public void setDynamicrights(BigDecimal dynamicrights) {
    this.dynamicrights = dynamicrights;
  }

  public BigDecimal getAvailable() {
    return available;
  }

  public void setAvailable(BigDecimal available) {
    this.available = available;
  }

  public BigDecimal getNeedAddMargin() {
    return needAddMargin;
  }

  public void setNeedAddMargin(BigDecimal needAddMargin) {
    this.needAddMargin = needAddMargin;
  }

  public BigDecimal getRisk() {
    return risk;
  }

  public void setRisk(BigDecimal risk) {
    this.risk = risk;
  }

  public BigDecimal getPreDailyAvailable() {
    return preDailyAvailable;
  }

  public void setPreDailyAvailable(BigDecimal preDailyAvailable) {
    this.preDailyAvailable = preDailyAvailable;
  }

  public BigDecimal getPreNumberAvailable() {
    return preNumberAvailable;
  }

  public void setPreNumberAvailable(BigDecimal preNumberAvailable) {
    this.preNumberAvailable = preNumberAvailable;
  }

  public BigDecimal getDailyAvailable() {
    return dailyAvailable;
  }

  public void setDailyAvailable(BigDecimal dailyAvailable) {
    this.dailyAvailable = dailyAvailable;
  }

  public BigDecimal getNumberAvailable() {
    return numberAvailable;
  }

  public void setNumberAvailable(BigDecimal numberAvailable) {
    this.numberAvailable = numberAvailable;
  }

  public BigDecimal getDailyCloseProfit() {
    return dailyCloseProfit;
  }

  public void setDailyCloseProfit(BigDecimal dailyCloseProfit) {
    this.dailyCloseProfit = dailyCloseProfit;
  }

  public BigDecimal getNumberCloseProfit() {
    return numberCloseProfit;
  }

  public void setNumberCloseProfit(BigDecimal numberCloseProfit) {
    this.numberCloseProfit = numberCloseProfit;
  }

  public BigDecimal getFloatNumberCloseProfit() {
    return floatNumberCloseProfit;
  }

  public void setFloatNumberCloseProfit(BigDecimal floatNumberCloseProfit) {
    this.floatNumberCloseProfit = floatNumberCloseProfit;
  }

  public BigDecimal getNoCurrencyMoney() {
    return noCurrencyMoney;
  }

  public void setNoCurrencyMoney(BigDecimal noCurrencyMoney) {
    this.noCurrencyMoney = noCurrencyMoney;
  }

  /**
   * Returns the raw one-character String; callers compare it themselves, because no boolean
   * conversion happens here.
   */
  public String getIsparticipant() {
    return isparticipant;
  }

  public void setIsparticipant(String isparticipant) {
    this.isparticipant = isparticipant;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public BigDecimal getAvailableMoney() {
    return availableMoney;
  }

  public void setAvailableMoney(BigDecimal availableMoney) {
    this.availableMoney = availableMoney;
  }

  public BigDecimal getCurrencyMoney() {
    return currencyMoney;
  }

  public void setCurrencyMoney(BigDecimal currencyMoney) {
    this.currencyMoney = currencyMoney;
  }

  public BigDecimal getOtherCurrencyMoney() {
    return otherCurrencyMoney;
  }

  public void setOtherCurrencyMoney(BigDecimal otherCurrencyMoney) {
    this.otherCurrencyMoney = otherCurrencyMoney;
  }

  public BigDecimal getCurrencyMargin() {
    return currencyMargin;
  }

  public void setCurrencyMargin(BigDecimal currencyMargin) {
    this.currencyMargin = currencyMargin;
  }

  public BigDecimal getPremium() {
    return premium;
  }

  public void setPremium(BigDecimal premium) {
    this.premium = premium;
  }

  public BigDecimal getFrozenMoney() {
    return frozenMoney;
  }

  /**
   * Accepts null, unlike the setters for the other amounts, whose fields fail validation when left
   * null.
   */
  public void setFrozenMoney(BigDecimal frozenMoney) {
    this.frozenMoney = frozenMoney;
  }
  
}
