package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 行情快照
 */
@Entity 
@Table(name = "t_risk_market_data"
, uniqueConstraints = @UniqueConstraint(columnNames = { 
"exchangeid", "instrumentid" }))
public class MarketDataSnapshot implements  Serializable
{
 // Left at 1. Changing it makes previously serialized instances fail to deserialize.
 private static final long serialVersionUID = 1L;
 // Because @Id sits on a field, JPA reads and writes the fields directly, so the getters and
 // setters below are not called when rows are loaded or saved. The database assigns the id on
 // insert, and it stays null until the row is flushed.
 @Id 
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
 private Long id;
 /**
 * 交易所代码
 */
 @Column(name ="exchangeid", length = 10, nullable = false)
 @NotNull
 @NotBlank
 @Length(min = 1, max = 10)
 private String exchID;
 
 // This field is not validated as required. An empty string passes @Length, and null gets past
 // validation and is left to the column's NOT NULL declaration.
 @Column(name = "productid", length = 30, nullable = false)
 @Length(min = 0, max = 30)
 private String productID;
 
 /**
 * 最新行情中的合约代码
 */
 @Column(name = "instrumentid", length = 30, nullable = false)
 @NotNull
 @NotBlank
 @Length(min = 1, max = 30)
 private String instrumentID;
 /**
 * 合约名称
 */
 @Column(name ="instrumentname", length = 100)
 @Length(min = 0, max = 100)
 private String instrumentName;


 // This is not part of the (exchangeid, instrumentid) unique key, so each instrument keeps one row
 // whatever the trading day. A later day's snapshot has to replace that row, because inserting a
 // second row for the same pair fails the constraint.
 @Column(name = "tradingday", length = 8, nullable = false)
 @NotNull
 @NotBlank
 @Length(min = 1, max = 8)
 private String tradingDay;
 // @Transient keeps this field and settlementID out of the table, so both are null after a reload.
 // It does not affect Java serialization, which still carries them.
 @Transient
 private String settlementGroupID;
 @Transient
 private Integer settlementID;
 /** 
 * 上次结算价
 */
 @Column(name = "presettlementprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal preSettlementPrice;
 /**
 * 昨收盘 
 */
 @Column(name = "precloseprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal preClosePrice;
 /**
 * 昨持仓量
 */
 @Column(name = "preopeninterest", precision = 13)
 @Digits(integer = 13, fraction = 0)
 private BigDecimal preOpenInterest;
 /**
 * 昨虚实度
 */
 @Column(name = "predelta", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal preDelta;
 /**
 * 开盘价
 */
 @Column(name = "openprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal openPrice;
 /**
 * 最高价 
 */
 @Column(name = "highestprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal highestPrice;
 /**
 * 最低价
 */
 @Column(name = "lowestprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal lowestPrice;
 /**
 * 收盘价
 */
 @Column(name = "closeprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal closePrice;
 /**
 * 本次涨停价格 
 */
 @Column(name = "upperlimitprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal upperLimitPrice;
 /**
 * 本次跌停价格
 */
 @Column(name = "lowerlimitprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal lowerLimitPrice;
 /**
 * 本次结算价
 */
 @Column(name = "settlementprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal settlementPrice;
 /**
 * 虚实度
 */
 @Column(name = "currdelta", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal currDelta;
 /**
 * 最新价
 */
 @Column(name = "lastprice", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal lastPrice;
 /**
 * 数量 
 */
 @Column(name = "volume", precision = 13)
 @Digits(integer = 13, fraction = 0)
 private Integer volume;
 /**
 * 成交金额 
 */
 @Column(name = "turnover", precision = 19, scale = 3)
 @Digits(integer = 16, fraction = 3)
 private BigDecimal turnover;
 /**
 * 持仓量
 */
 @Column(name = "openinterest", precision = 13)
 @Digits(integer = 13, fraction = 0)
 private BigDecimal openInterest;
 /**
 * 申买价一
 */
 @Column(name = "bidprice1", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal bidPrice1;
 /**
 * 申买量一
 */
 @Column(name = "bidvolume1", precision = 13)
 @Digits(integer = 13, fraction = 0)
 private Integer bidVolume1;
 /**
 * 申买价二 
 */
 @Transient
 private BigDecimal bidPrice2;
 /**
 * 申买量二
 */
 @Transient
 private Integer bidVolume2;
 /**
 * 申买价三
 */
 @Transient
 private BigDecimal bidPrice3;
 /**
 * 申买量三
 */
 @Transient
 private Integer bidVolume3;
 /**
 * 申买价四 
 */
 @Transient
 private BigDecimal bidPrice4;
 /**
 * 申买量四 
 */
 @Transient
 private Integer bidVolume4;
 /**
 * 申买价五 
 */
 @Transient
 private BigDecimal bidPrice5;
 /**
 * 申买量五 
 */
 @Transient
 private Integer bidVolume5;
 /**
 * 申卖价一
 */
 @Column(name = "askprice1", precision = 22, scale = 8)
 @Digits(integer = 14, fraction = 8)
 private BigDecimal askPrice1;
 /**
 * 申卖量一 
 */
 @Column(name = "askvolume1", precision = 13)
 @Digits(integer = 13, fraction = 0)
 private Integer askVolume1;
 /**
 * 申卖价二
 */
 @Transient
 private BigDecimal askPrice2;
 /**
 * 申卖量二 
 */
 @Transient
 private Integer askVolume2;
 /**
 * 申卖价三
 */
 @Transient
 private BigDecimal askPrice3;
 /**
 * 申卖量三
 */
 @Transient
 private Integer askVolume3;
 /**
 * 申卖价四
 */
 @Transient
 private BigDecimal askPrice4;
 /**
 * 申卖量四
 */
 @Transient
 private Integer askVolume4;
 /**
 * 申卖价五
 */
 @Transient
 private BigDecimal askPrice5;
 /**
 * 申卖量五
 */
 @Transient
 private Integer askVolume5;
 /**
 * 最后修改时间
 */
 @Column(name = "updatetime", length = 8)
 @Length(min = 0, max = 8)
 private String updateTime;
 /**
 * 最后修改毫秒
 */
 @Column(name = "updatemillisec", precision = 8)
 @Digits(integer = 8, fraction = 0)
 private Integer updateMillisec;
 
 // Text of up to 30 characters. Null and empty both pass validation, and the column accepts null.
 @Column(name = "receivetime", length = 30)
 @Length(min = 0, max = 30)
 private String receiveTime;
 
 // This field and the two below are held in memory only. isFustrus is a primitive, so it reads
 // false rather than null after loading.
 @Transient
 private String productClass;
 /**
 * 是否仿真
 */
 @Transient
 private boolean isFustrus;
 /**
 * 判断是否为期权用的交易所以及产品
 */
 @Transient
  private String exchIdproduct;
 // JPA needs this no-argument constructor to instantiate rows. Every field starts null, and
 // isFustrus starts false.
 public MarketDataSnapshot()
 {
 }
 /**
 * Gets the 交易所代码 .
 *
 * @return the 交易所代码
 */
 public String getExchID()
 {
 // Once validated this is never blank and holds 1 to 10 characters, the column length.
 return this.exchID;
 }
 /**
 * Sets the 交易所代码 .
 *
 * @param exchID
 * 交易所代码
 */
 public void setExchID(String exchID)
 {
 this.exchID = exchID;
 }
 /**
 * Gets the 最新行情中的合约代码 .
 *
 * @return the 最新行情中的合约代码
 */
 public String getInstrumentID()
 {
 // Together with exchID this forms the unique key. Once validated it is never blank and holds 1 to
 // 30 characters, matching the column length.
 return this.instrumentID;
 }
 /**
 * Sets the 最新行情中的合约代码 .
 *
 * @param instrumentID
 * 最新行情中的合约代码
 */
 public void setInstrumentID(String instrumentID)
 {
 this.instrumentID = instrumentID;
 }
 /**
 * Gets the 合约名称 .
 *
 * @return the 合约名称
 */
 public String getInstrumentName()
 {
 return this.instrumentName;
 }
 /**
 * Sets the 合约名称 .
 *
 * @param instrumentName
 * 合约名称
 */
 public void setInstrumentName(String instrumentName)
 {
 this.instrumentName = instrumentName;
 }
 /**
 * Gets the tradingDay.
 *
 * @return the tradingDay
 */
 public String getTradingDay()
 {
 return this.tradingDay;
 }
 /**
 * Sets the tradingDay.
 *
 * @param tradingDay
 * the tradingDay to set
 */
 public void setTradingDay(String tradingDay)
 {
 this.tradingDay = tradingDay;
 }
 /**
 * Gets the settlementGroupID.
 *
 * @return the settlementGroupID
 */
 public String getSettlementGroupID()
 {
 return this.settlementGroupID;
 }
 /**
 * Sets the settlementGroupID.
 *
 * @param settlementGroupID
 * the settlementGroupID to set
 */
 public void setSettlementGroupID(String settlementGroupID)
 {
 this.settlementGroupID = settlementGroupID;
 }
 /**
 * Gets the settlementID.
 *
 * @return the settlementID
 */
 public Integer getSettlementID()
 {
 return this.settlementID;
 }
 /**
 * Sets the settlementID.
 *
 * @param settlementID
 * the settlementID to set
 */
 public void setSettlementID(Integer settlementID)
 {
 this.settlementID = settlementID;
 }
 /**
 * Gets the 上次结算价 .
 *
 * @return the 上次结算价
 */
 public BigDecimal getPreSettlementPrice()
 {
 return this.preSettlementPrice;
 }
 /**
 * Sets the 上次结算价 .
 *
 * @param preSettlementPrice
 * 上次结算价
 */
 public void setPreSettlementPrice(BigDecimal preSettlementPrice)
 {
 // Like the other price fields, @Digits(14, 8) mirrors precision 22, scale 8, since 14 + 8 = 22.
 // The largest accepted value is 99999999999999.99999999, and a ninth decimal place fails
 // validation instead of being rounded.
 this.preSettlementPrice = preSettlementPrice;
 }
 /**
 * Gets the 昨收盘 .
 *
 * @return the 昨收盘
 */
 public BigDecimal getPreClosePrice()
 {
 return this.preClosePrice;
 }
 /**
 * Sets the 昨收盘 .
 *
 * @param preClosePrice
 * 昨收盘
 */
 public void setPreClosePrice(BigDecimal preClosePrice)
 {
 this.preClosePrice = preClosePrice;
 }
 /**
 * Gets the 昨持仓量 .
 *
 * @return the 昨持仓量
 */
 public BigDecimal getPreOpenInterest()
 {
 return this.preOpenInterest;
 }
 /**
 * Sets the 昨持仓量 .
 *
 * @param preOpenInterest
 * 昨持仓量
 */
 public void setPreOpenInterest(BigDecimal preOpenInterest)
 {
 // Only whole numbers of up to 13 digits are accepted here, and the same holds for openInterest. A
 // nonzero fractional part fails @Digits.
 this.preOpenInterest = preOpenInterest;
 }
 /**
 * Gets the 昨虚实度 .
 *
 * @return the 昨虚实度
 */
 public BigDecimal getPreDelta()
 {
 return this.preDelta;
 }
 /**
 * Sets the 昨虚实度 .
 *
 * @param preDelta
 * 昨虚实度
 */
 public void setPreDelta(BigDecimal preDelta)
 {
 this.preDelta = preDelta;
 }
 /**
 * Gets the 开盘价 .
 *
 * @return the 开盘价
 */
 public BigDecimal getOpenPrice()
 {
 return this.openPrice;
 }
 /**
 * Sets the 开盘价 .
 *
 * @param openPrice
 * 开盘价
 */
 public void setOpenPrice(BigDecimal openPrice)
 {
 this.openPrice = openPrice;
 }
 /**
 * Gets the 最高价 .
 *
 * @return the 最高价
 */
 public BigDecimal getHighestPrice()
 {
 return this.highestPrice;
 }
 /**
 * Sets the 最高价 .
 *
 * @param highestPrice
 * 最高价
 */
 public void setHighestPrice(BigDecimal highestPrice)
 {
 this.highestPrice = highestPrice;
 }
 /**
 * Gets the 最低价 .
 *
 * @return the 最低价
 */
 public BigDecimal getLowestPrice()
 {
 return this.lowestPrice;
 }
 /**
 * Sets the 最低价 .
 *
 * @param lowestPrice
 * 最低价
 */
 public void setLowestPrice(BigDecimal lowestPrice)
 {
 this.lowestPrice = lowestPrice;
 }
 /**
 * Gets the 收盘价 .
 *
 * @return the 收盘价
 */
 public BigDecimal getClosePrice()
 {
 return this.closePrice;
 }
 /**
 * Sets the 收盘价 .
 *
 * @param closePrice
 * 收盘价
 */
 public void setClosePrice(BigDecimal closePrice)
 {
 this.closePrice = closePrice;
 }
 /**
 * Gets the 本次涨停价格 .
 *
 * @return the 本次涨停价格
 */
 public BigDecimal getUpperLimitPrice()
 {
 return this.upperLimitPrice;
 }
 /**
 * Sets the 本次涨停价格 .
 *
 * @param upperLimitPrice
 * 本次涨停价格
 */
 public void setUpperLimitPrice(BigDecimal upperLimitPrice)
 {
 this.upperLimitPrice = upperLimitPrice;
 }
 /**
 * Gets the 本次跌停价格 .
 *
 * @return the 本次跌停价格
 */
 public BigDecimal getLowerLimitPrice()
 {
 return this.lowerLimitPrice;
 }
 /**
 * Sets the 本次跌停价格 .
 *
 * @param lowerLimitPrice
 * 本次跌停价格
 */
 public void setLowerLimitPrice(BigDecimal lowerLimitPrice)
 {
 this.lowerLimitPrice = lowerLimitPrice;
 }
 /**
 * Gets the 本次结算价 .
 *
 * @return the 本次结算价
 */
 public BigDecimal getSettlementPrice()
 {
 return this.settlementPrice;
 }
 /**
 * Sets the 本次结算价 .
 *
 * @param settlementPrice
 * 本次结算价
 */
 public void setSettlementPrice(BigDecimal settlementPrice)
 {
 this.settlementPrice = settlementPrice;
 }
 /**
 * Gets the 虚实度 .
 *
 * @return the 虚实度
 */
 public BigDecimal getCurrDelta()
 {
 return this.currDelta;
 }
 /**
 * Sets the 虚实度 .
 *
 * @param currDelta
 * 虚实度
 */
 public void setCurrDelta(BigDecimal currDelta)
 {
 this.currDelta = currDelta;
 }
 /**
 * Gets the 最新价 .
 *
 * @return the 最新价
 */
 public BigDecimal getLastPrice()
 {
 return this.lastPrice;
 }
 /**
 * Sets the 最新价 .
 *
 * @param lastPrice
 * 最新价
 */
 public void setLastPrice(BigDecimal lastPrice)
 {
 this.lastPrice = lastPrice;
 }
 /**
 * Gets the 数量 .
 *
 * @return the 数量
 */
 public Integer getVolume()
 {
 return this.volume;
 }
 /**
 * Sets the 数量 .
 *
 * @param volume
 * 数量
 */
 public void setVolume(Integer volume)
 {
 // Held as Integer, so the largest value is 2147483647 (10 digits), whatever the 13 digits in the
 // annotations allow.
 this.volume = volume;
 }
 /**
 * Gets the 成交金额 .
 *
 * @return the 成交金额
 */
 public BigDecimal getTurnover()
 {
 return this.turnover;
 }
 /**
 * Sets the 成交金额 .
 *
 * @param turnover
 * 成交金额
 */
 public void setTurnover(BigDecimal turnover)
 {
 this.turnover = turnover;
 }
 /**
 * Gets the 持仓量 .
 *
 * @return the 持仓量
 */
 public BigDecimal getOpenInterest()
 {
 return this.openInterest;
 }
 /**
 * Sets the 持仓量 .
 *
 * @param openInterest
 * 持仓量
 */
 public void setOpenInterest(BigDecimal openInterest)
 {
 this.openInterest = openInterest;
 }
 /**
 * Gets the 申买价一 .
 *
 * @return the 申买价一
 */
 public BigDecimal getBidPrice1()
 {
 return this.bidPrice1;
 }
 /**
 * Sets the 申买价一 .
 *
 * @param bidPrice1
 * 申买价一
 */
 public void setBidPrice1(BigDecimal bidPrice1)
 {
 this.bidPrice1 = bidPrice1;
 }
 /**
 * Gets the 申买量一 .
 *
 * @return the 申买量一
 */
 public Integer getBidVolume1()
 {
 return this.bidVolume1;
 }
 /**
 * Sets the 申买量一 .
 *
 * @param bidVolume1
 * 申买量一
 */
 public void setBidVolume1(Integer bidVolume1)
 {
 this.bidVolume1 = bidVolume1;
 }
 /**
 * Gets the 申买价二 .
 *
 * @return the 申买价二
 */
 public BigDecimal getBidPrice2()
 {
 // Only level 1 of the bids and asks is stored. Levels 2 to 5 exist only on the in-memory object
 // and read as null after loading from the table.
 return this.bidPrice2;
 }
 /**
 * Sets the 申买价二 .
 *
 * @param bidPrice2
 * 申买价二
 */
 public void setBidPrice2(BigDecimal bidPrice2)
 {
 this.bidPrice2 = bidPrice2;
 }
 /**
 * Gets the 申买量二 .
 *
 * @return the 申买量二
 */
 public Integer getBidVolume2()
 {
 return this.bidVolume2;
 }
 /**
 * Sets the 申买量二 .
 *
 * @param bidVolume2
 * 申买量二
 */
 public void setBidVolume2(Integer bidVolume2)
 {
 this.bidVolume2 = bidVolume2;
 }
 /**
 * Gets the 申买价三 .
 *
 * @return the 申买价三
 */
 public BigDecimal getBidPrice3()
 {
 return this.bidPrice3;
 }
 /**
 * Sets the 申买价三 .
 *
 * @param bidPrice3
 * 申买价三
 */
 public void setBidPrice3(BigDecimal bidPrice3)
 {
 this.bidPrice3 = bidPrice3;
 }
 /**
 * Gets the 申买量三 .
 *
 * @return the 申买量三
 */
 public Integer getBidVolume3()
 {
 return this.bidVolume3;
 }
 /**
 * Sets the 申买量三 .
 *
 * @param bidVolume3
 * 申买量三
 */
 public void setBidVolume3(Integer bidVolume3)
 {
 this.bidVolume3 = bidVolume3;
 }
 /**
 * Gets the 申买价四 .
 *
 * @return the 申买价四
 */
 public BigDecimal getBidPrice4()
 {
 return this.bidPrice4;
 }
 /**
 * Sets the 申买价四 .
 *
 * @param bidPrice4
 * 申买价四
 */
 public void setBidPrice4(BigDecimal bidPrice4)
 {
 this.bidPrice4 = bidPrice4;
 }
 /**
 * Gets the 申买量四 .
 *
 * @return the 申买量四
 */
 public Integer getBidVolume4()
 {
 return this.bidVolume4;
 }
 /**
 * Sets the 申买量四 .
 *
 * @param bidVolume4
 * 申买量四
 */
 public void setBidVolume4(Integer bidVolume4)
 {
 this.bidVolume4 = bidVolume4;
 }
 /**
 * Gets the 申买价五 .
 *
 * @return the 申买价五
 */
 public BigDecimal getBidPrice5()
 {
 return this.bidPrice5;
 }
 /**
 * Sets the 申买价五 .
 *
 * @param bidPrice5
 * 申买价五
 */
 public void setBidPrice5(BigDecimal bidPrice5)
 {
 this.bidPrice5 = bidPrice5;
 }
 /**
 * Gets the 申买量五 .
 *
 * @return the 申买量五
 */
 public Integer getBidVolume5()
 {
 return this.bidVolume5;
 }
 /**
 * Sets the 申买量五 .
 *
 * @param bidVolume5
 * 申买量五
 */
 public void setBidVolume5(Integer bidVolume5)
 {
 this.bidVolume5 = bidVolume5;
 }
 /**
 * Gets the 申卖价一 .
 *
 * @return the 申卖价一
 */
 public BigDecimal getAskPrice1()
 {
 return this.askPrice1;
 }
 /**
 * Sets the 申卖价一 .
 *
 * @param askPrice1
 * 申卖价一
 */
 public void setAskPrice1(BigDecimal askPrice1)
 {
 this.askPrice1 = askPrice1;
 }
 /**
 * Gets the 申卖量一 .
 *
 * @return the 申卖量一
 */
 public Integer getAskVolume1()
 {
 return this.askVolume1;
 }
 /**
 * Sets the 申卖量一 .
 *
 * @param askVolume1
 * 申卖量一
 */
 public void setAskVolume1(Integer askVolume1)
 {
 this.askVolume1 = askVolume1;
 }
 /**
 * Gets the 申卖价二 .
 *
 * @return the 申卖价二
 */
 public BigDecimal getAskPrice2()
 {
 // As with the bids, ask levels 2 to 5 are not stored.
 return this.askPrice2;
 }
 /**
 * Sets the 申卖价二 .
 *
 * @param askPrice2
 * 申卖价二
 */
 public void setAskPrice2(BigDecimal askPrice2)
 {
 this.askPrice2 = askPrice2;
 }
 /**
 * Gets the 申卖量二 .
 *
 * @return the 申卖量二
 */
 public Integer getAskVolume2()
 {
 return this.askVolume2;
 }
 /**
 * Sets the 申卖量二 .
 *
 * @param askVolume2
 * 申卖量二
 */
 public void setAskVolume2(Integer askVolume2)
 {
 this.askVolume2 = askVolume2;
 }
 /**
 * Gets the 申卖价三 .
 *
 * @return the 申卖价三
 */
 public BigDecimal getAskPrice3()
 {
 return this.askPrice3;
 }
 /**
 * Sets the 申卖价三 .
 *
 * @param askPrice3
 * 申卖价三
 */
 public void setAskPrice3(BigDecimal askPrice3)
 {
 this.askPrice3 = askPrice3;
 }
 /**
 * Gets the 申卖量三 .
 *
 * @return the 申卖量三
 */
 public Integer getAskVolume3()
 {
 return this.askVolume3;
 }
 /**
 * Sets the 申卖量三 .
 *
 * @param askVolume3
 * 申卖量三
 */
 public void setAskVolume3(Integer askVolume3)
 {
 this.askVolume3 = askVolume3;
 }
 /**
 * Gets the 申卖价四 .
 *
 * @return the 申卖价四
 */
 public BigDecimal getAskPrice4()
 {
 return this.askPrice4;
 }
 /**
 * Sets the 申卖价四 .
 *
 * @param askPrice4
 * 申卖价四
 */
 public void setAskPrice4(BigDecimal askPrice4)
 {
 this.askPrice4 = askPrice4;
 }
 /**
 * Gets the 申卖量四 .
 *
 * @return the 申卖量四
 */
 public Integer getAskVolume4()
 {
 return this.askVolume4;
 }
 /**
 * Sets the 申卖量四 .
 *
 * @param askVolume4
 * 申卖量四
 */
 public void setAskVolume4(Integer askVolume4)
 {
 this.askVolume4 = askVolume4;
 }
 /**
 * Gets the 申卖价五 .
 *
 * @return the 申卖价五
 */
 public BigDecimal getAskPrice5()
 {
 return this.askPrice5;
 }
 /**
 * Sets the 申卖价五 .
 *
 * @param askPrice5
 * 申卖价五
 */
 public void setAskPrice5(BigDecimal askPrice5)
 {
 this.askPrice5 = askPrice5;
 }
 /**
 * Gets the 申卖量五 .
 *
 * @return the 申卖量五
 */
 public Integer getAskVolume5()
 {
 return this.askVolume5;
 }
 /**
 * Sets the 申卖量五 .
 *
 * @param askVolume5
 * 申卖量五
 */
 public void setAskVolume5(Integer askVolume5)
 {
 this.askVolume5 = askVolume5;
 }
 /**
 * Gets the 最后修改时间 .
 *
 * @return the 最后修改时间
 */
 public String getUpdateTime()
 {
 // Stored as text of at most 8 characters, with the milliseconds kept separately in
 // updateMillisec. Ordering two snapshots by time needs both fields.
 return this.updateTime;
 }
 /**
 * Sets the 最后修改时间 .
 *
 * @param updateTime
 * 最后修改时间
 */
 public void setUpdateTime(String updateTime)
 {
 this.updateTime = updateTime;
 }
 /**
 * Gets the 最后修改毫秒 .
 *
 * @return the 最后修改毫秒
 */
 public Integer getUpdateMillisec()
 {
 return this.updateMillisec;
 }
 /**
 * Sets the 最后修改毫秒 .
 *
 * @param updateMillisec
 * 最后修改毫秒
 */
 public void setUpdateMillisec(Integer updateMillisec)
 {
 // Whole number of at most 8 digits. Null is allowed.
 this.updateMillisec = updateMillisec;
 }
 /**
 * Gets the productID.
 * 
 * @return the productID
 */
 public String getProductID() {
 return productID;
 }
 /**
 * Sets the productID.
 * 
 * @param productID the productID to set
 */
 public void setProductID(String productID) {
 this.productID = productID;
 }
 /**
 * Gets the productClass.
 * 
 * @return the productClass
 */
 public String getProductClass() {
 return productClass;
 }
 /**
 * Sets the productClass.
 * 
 * @param productClass the productClass to set
 */
 public void setProductClass(String productClass) {
 this.productClass = productClass;
 }
 /**
 * Gets the isFustrus.
 * 
 * @return the isFustrus
 */
 public boolean isFustrus() {
 // JavaBeans naming turns isFustrus()/setFustrus() into a property called fustrus, not isFustrus.
 // Anything that binds by property name needs that spelling.
 return isFustrus;
 }
 /**
 * Sets the isFustrus.
 * 
 * @param isFustrus the isFustrus to set
 */
 public void setFustrus(boolean isFustrus) {
 this.isFustrus = isFustrus;
 }
 /**
 * Gets the id.
 * 
 * @return the id
 */
 public Long getId() {
 return id;
 }
 /**
 * Sets the id.
 * 
 * @param id the id to set
 */
 public void setId(Long id) {
 // New entities leave the id null, and the database fills it in on insert.
 this.id = id;
 }
public String getReceiveTime() {
	return receiveTime;
}
public void setReceiveTime(String receiveTime) {
	this.receiveTime = receiveTime;
}
public String getExchIdproduct() {
// Not persisted, so this is null after loading.
return exchIdproduct;
}
public void setExchIdproduct(String exchIdproduct) {
this.exchIdproduct = exchIdproduct;
}
}
