/*
 * Holds one market-data snapshot for a single instrument: prior-day reference values, the current
 * prices and volumes, five bid and five ask levels, and the trading day and update time. It has no
 * logic and only the implicit constructor, so every field starts null and is filled through
 * setters; readers must handle null on any field. It defines no equals or hashCode, so two
 * snapshots with identical values are still unequal unless they are the same object.
 */
package com.obverex.exanterisk.vo;

import java.io.Serializable;

public class MarketData implements Serializable {
    /**
     * A fixed serialVersionUID ties serialized snapshots to this class shape; changing it makes
     * previously written streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6176641053622644293L;
    private String instrumentName;
    /**
     * Instrument code, the same field name used by the risk entities and results, so snapshots can
     * be matched to limits by this value; nothing here requires it to be set.
     */
    private String instrumentID;
    /**
     * Prices are Double, so arithmetic on them carries binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004, so compare with a tolerance.
     */
    private Double preSettlementPrice;
    private Double preClosePrice;
    /**
     * Counts such as open interest and volumes are Long while prices are Double; mixing them in
     * arithmetic unboxes both and promotes the result to double.
     */
    private Long preOpenInterest;
    private Double openPrice;
    private Double highestPrice;
    private Double lowestPrice;
    /**
     * Comparing two Double getters with == tests object identity, so equal prices such as 3500.0
     * from two snapshots can compare false; use equals, or compare unboxed values after a null
     * check.
     */
    private Double lastPrice;
    private Double closePrice;
    /**
     * lastVolume and volume are separate fields; neither is derived from the other here, so code
     * that needs one must read it rather than compute it.
     */
    private Long lastVolume;
    private Long openInterest;
    private Double settlementPrice;
    /**
     * turnover is Double while volume is Long; dividing turnover by a volume of 0 in double
     * arithmetic gives Infinity or NaN rather than throwing.
     */
    private Double turnover;
    private Long volume;
    /**
     * upperLowerPercent and upperLowerPrice are stored independently; setting one does not update
     * the other.
     */
    private Double upperLowerPercent;
    private Double upperLowerPrice;
    /**
     * Bid depth is five numbered price-volume pairs: level n is read from bidPriceN together with
     * bidVolumeN, and an unset level leaves both null.
     */
    private Double bidPrice1;
    private Long bidVolume1;
    private Double bidPrice2;
    private Long bidVolume2;
    private Double bidPrice3;
    private Long bidVolume3;
    private Double bidPrice4;
    private Long bidVolume4;
    private Double bidPrice5;
    private Long bidVolume5;
    /**
     * Ask depth follows the same five-pair layout as the bid side, so code walking the book reads
     * each level through its own getters, with no array or list to loop over.
     */
    private Double askPrice1;
    private Long askVolume1;
    private Double askPrice2;
    private Long askVolume2;
    private Double askPrice3;
    private Long askVolume3;
    private Double askPrice4;
    private Long askVolume4;
    private Double askPrice5;
    private Long askVolume5;
    /**
     * insideVolume and outsideVolume are plain Long counts with no link to the bid or ask fields
     * in this class.
     */
    private Long insideVolume;
    private Long outsideVolume;
    /**
     * tradingDay and updateTime are text in whatever form the producer wrote. updateMillisec is
     * held apart as a Long, so code building one time value must combine the two fields itself.
     */
    private String tradingDay;
    private String updateTime;
    private Long updateMillisec;
    /**
     * launchAmt is a Long with plain accessors and no other use in this class.
     */
    private Long launchAmt;
    /**
     * exchangeId is text with no check against any list of exchanges.
     */
    private String exchangeId;


    public String getInstrumentName() {
        return instrumentName;
    }


    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }


    public String getInstrumentID() {
        return instrumentID;
    }


    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }


    public Double getPreSettlementPrice() {
        return preSettlementPrice;
    }


    public void setPreSettlementPrice(Double preSettlementPrice) {
        this.preSettlementPrice = preSettlementPrice;
    }


    public Double getPreClosePrice() {
        return preClosePrice;
    }


    public void setPreClosePrice(Double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }


    public Long getPreOpenInterest() {
        return preOpenInterest;
    }


    public void setPreOpenInterest(Long preOpenInterest) {
        this.preOpenInterest = preOpenInterest;
    }


    public Double getOpenPrice() {
        return openPrice;
    }


    public void setOpenPrice(Double openPrice) {
        this.openPrice = openPrice;
    }


    public Double getHighestPrice() {
        return highestPrice;
    }


    public void setHighestPrice(Double highestPrice) {
        this.highestPrice = highestPrice;
    }


    public Double getLowestPrice() {
        return lowestPrice;
    }


    public void setLowestPrice(Double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }


    public Double getLastPrice() {
        return lastPrice;
    }


    public void setLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
    }


    public Long getLastVolume() {
        return lastVolume;
    }


    public void setLastVolume(Long lastVolume) {
        this.lastVolume = lastVolume;
    }


    public Long getOpenInterest() {
        return openInterest;
    }


    public void setOpenInterest(Long openInterest) {
        this.openInterest = openInterest;
    }


    public Double getSettlementPrice() {
        return settlementPrice;
    }


    public void setSettlementPrice(Double settlementPrice) {
        this.settlementPrice = settlementPrice;
    }


    public Double getTurnover() {
        return turnover;
    }


    public void setTurnover(Double turnover) {
        this.turnover = turnover;
    }


    public Long getVolume() {
        return volume;
    }


    public void setVolume(Long volume) {
        this.volume = volume;
    }


    public Double getUpperLowerPercent() {
        return upperLowerPercent;
    }


    public void setUpperLowerPercent(Double upperLowerPercent) {
        this.upperLowerPercent = upperLowerPercent;
    }


    public Double getBidPrice1() {
        return bidPrice1;
    }


    public void setBidPrice1(Double bidPrice1) {
        this.bidPrice1 = bidPrice1;
    }


    public Long getBidVolume1() {
        return bidVolume1;
    }


    public void setBidVolume1(Long bidVolume1) {
        this.bidVolume1 = bidVolume1;
    }


    public Double getBidPrice2() {
        return bidPrice2;
    }


    public void setBidPrice2(Double bidPrice2) {
        this.bidPrice2 = bidPrice2;
    }


    public Long getBidVolume2() {
        return bidVolume2;
    }


    public void setBidVolume2(Long bidVolume2) {
        this.bidVolume2 = bidVolume2;
    }


    public Double getBidPrice3() {
        return bidPrice3;
    }


    public void setBidPrice3(Double bidPrice3) {
        this.bidPrice3 = bidPrice3;
    }


    public Long getBidVolume3() {
        return bidVolume3;
    }


    public void setBidVolume3(Long bidVolume3) {
        this.bidVolume3 = bidVolume3;
    }


    public Double getBidPrice4() {
        return bidPrice4;
    }


    public void setBidPrice4(Double bidPrice4) {
        this.bidPrice4 = bidPrice4;
    }


    public Long getBidVolume4() {
        return bidVolume4;
    }


    public void setBidVolume4(Long bidVolume4) {
        this.bidVolume4 = bidVolume4;
    }


    public Double getBidPrice5() {
        return bidPrice5;
    }


    public void setBidPrice5(Double bidPrice5) {
        this.bidPrice5 = bidPrice5;
    }


    public Long getBidVolume5() {
        return bidVolume5;
    }


    public void setBidVolume5(Long bidVolume5) {
        this.bidVolume5 = bidVolume5;
    }


    public Double getAskPrice1() {
        return askPrice1;
    }


    public void setAskPrice1(Double askPrice1) {
        this.askPrice1 = askPrice1;
    }


    public Long getAskVolume1() {
        return askVolume1;
    }


    public void setAskVolume1(Long askVolume1) {
        this.askVolume1 = askVolume1;
    }


    public Double getAskPrice2() {
        return askPrice2;
    }


    public void setAskPrice2(Double askPrice2) {
        this.askPrice2 = askPrice2;
    }


    public Long getAskVolume2() {
        return askVolume2;
    }


    public void setAskVolume2(Long askVolume2) {
        this.askVolume2 = askVolume2;
    }


    public Double getAskPrice3() {
        return askPrice3;
    }


    public void setAskPrice3(Double askPrice3) {
        this.askPrice3 = askPrice3;
    }


    public Long getAskVolume3() {
        return askVolume3;
    }


    public void setAskVolume3(Long askVolume3) {
        this.askVolume3 = askVolume3;
    }


    public Double getAskPrice4() {
        return askPrice4;
    }


    public void setAskPrice4(Double askPrice4) {
        this.askPrice4 = askPrice4;
    }


    public Long getAskVolume4() {
        return askVolume4;
    }


    public void setAskVolume4(Long askVolume4) {
        this.askVolume4 = askVolume4;
    }


    public Double getAskPrice5() {
        return askPrice5;
    }


    public void setAskPrice5(Double askPrice5) {
        this.askPrice5 = askPrice5;
    }


    public Long getAskVolume5() {
        return askVolume5;
    }


    public void setAskVolume5(Long askVolume5) {
        this.askVolume5 = askVolume5;
    }


    public Long getInsideVolume() {
        return insideVolume;
    }


    public void setInsideVolume(Long insideVolume) {
        this.insideVolume = insideVolume;
    }


    public Long getOutsideVolume() {
        return outsideVolume;
    }


    public void setOutsideVolume(Long outsideVolume) {
        this.outsideVolume = outsideVolume;
    }


    public String getTradingDay() {
        return tradingDay;
    }


    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }


    public String getUpdateTime() {
        return updateTime;
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public Long getUpdateMillisec() {
        return updateMillisec;
    }


    public void setUpdateMillisec(Long updateMillisec) {
        this.updateMillisec = updateMillisec;
    }


    public Long getLaunchAmt() {
        return launchAmt;
    }

    public void setLaunchAmt(Long launchAmt) {
        this.launchAmt = launchAmt;
    }

    /**
     * Accessors for closePrice, upperLowerPrice and exchangeId follow launchAmt rather than field
     * order; bean property mapping goes by method name, so the placement does not matter.
     */
    public Double getClosePrice() {
        return closePrice;
    }


    public void setClosePrice(Double closePrice) {
        this.closePrice = closePrice;
    }


    public Double getUpperLowerPrice() {
        return upperLowerPrice;
    }


    public void setUpperLowerPrice(Double upperLowerPrice) {
        this.upperLowerPrice = upperLowerPrice;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }
}
