/*
 * Holds one row of sub-account position detail as a mutable, serializable bean. The row carries
 * identifying keys (settlement date, accounts, trader, exchange, product, instrument, trade id),
 * trade side and type, quantity and prices, two kinds of profit and loss, current and original
 * margin, and option attributes. Values enter through the 23-argument constructor or one setter at
 * a time, and the getters return them unchanged; nothing is computed, rounded or validated here.
 * The multiplier, the four option fields and the two string columns are filled only by their
 * setters, so a row built by the constructor alone holds null in all seven.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpSubPositionDetail implements Serializable {
    /**
     * Fixed at 1 so Java serialization does not derive the identifier from the class shape;
     * streams stay readable after fields are added or removed, with unmatched fields read back as
     * defaults.
     */
    private static final long serialVersionUID = 1L;

    private String settleDate;// 清算日期

    private String subAccountID;// 子账号

    private String instClientID;// 内部客户名称

    private String traderID;// 交易员ID

    private String exchID;// 交易所ID

    private String productID;// 品种ID

    private String instrumentID;// 合约标识

    private String innerAccountID;// 内部资金账号

    /**
     * Held as a BigDecimal, not a string key, so id comparisons should use compareTo.
     * BigDecimal.equals also compares scale, which makes 5 and 5.0 unequal.
     */
    private BigDecimal tradeID;// 成交编号

    private String direction;// 买卖方向

    private String tradeType;// 成交类型

    private BigDecimal position;// 成交数量

    private BigDecimal openPrice;// 成交价格

    private BigDecimal settlePrice;// 今结算价

    private BigDecimal lastSettlePrice;// 昨结算价

    private BigDecimal profitlossByDate;// 逐日盯市盈亏

    private BigDecimal profitlossByTrade;// 逐笔对冲盈亏

    private String clientID;// 成交客户号

    private BigDecimal margin;// 持仓保证金

    private BigDecimal originMargin;// 原始持仓保证金

    private String currency;// 币种

    private String tradeDate;// 成交日期
    
    /**
     * Free text; no value is checked or interpreted in this class.
     */
    private String isToday;
    
    /**
     * Boxed Long that the constructor never sets, so code that unboxes it to long before
     * setVolumeMultiple has run gets a NullPointerException.
     */
    private Long volumeMultiple;//合约乘数

    private String productType; //合约类型

    private String optionSeriesID; //期权序列号(期权标识)

    private String optionType; //期权类型

    private BigDecimal strikePrice; //执行价 

    /**
     * Kept apart from profitlossByDate: neither the constructor nor setProfitlossByDate fills or
     * updates it, so the two agree only if callers set both.
     */
    private String profitlossByDateStr; //保存盯市盈亏列
    
    /**
     * Same arrangement as the profit-and-loss string. Nothing derives it from margin, and changing
     * margin leaves it as it was.
     */
    private String marginStr; // 保存保证金
    
    /**
     * Leaves every field null, for callers that fill the row through setters.
     */
    public TmpSubPositionDetail() {
    }

    /**
     * Parameter order differs from field order: instClientID comes last although its field is
     * declared third, and tradeDate and isToday sit between currency and it, so positional callers
     * must follow this signature. Values are assigned straight to fields, not through the setters,
     * with no rounding or null checks; a position of 10 and an openPrice of 3500.5 are stored
     * exactly as 10 and 3500.5.
     */
    public TmpSubPositionDetail(String settleDate, String subAccountID, String traderID, String exchID, String productID,
                                String instrumentID, String innerAccountID, BigDecimal tradeID, String direction, String tradeType,
                                BigDecimal position, BigDecimal openPrice, BigDecimal settlePrice, BigDecimal lastSettlePrice,
                                BigDecimal profitlossByDate, BigDecimal profitlossByTrade, String clientID, BigDecimal margin,
                                BigDecimal originMargin, String currency,String tradeDate, String isToday, String instClientID) {
        this.settleDate = settleDate;
        this.subAccountID = subAccountID;
        this.traderID = traderID;
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.innerAccountID = innerAccountID;
        this.tradeID = tradeID;
        this.direction = direction;
        this.tradeType = tradeType;
        this.position = position;
        this.openPrice = openPrice;
        this.settlePrice = settlePrice;
        this.lastSettlePrice = lastSettlePrice;
        this.profitlossByDate = profitlossByDate;
        this.profitlossByTrade = profitlossByTrade;
        this.clientID = clientID;
        this.margin = margin;
        this.originMargin = originMargin;
        this.currency = currency;

        this.tradeDate = tradeDate;

        this.isToday = isToday;
        this.instClientID = instClientID;
    }

    public String getMarginStr() {
		return marginStr;
	}

	public void setMarginStr(String marginStr) {
		this.marginStr = marginStr;
	}

	public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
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

    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public BigDecimal getTradeID() {
        return tradeID;
    }

    public void setTradeID(BigDecimal tradeID) {
        this.tradeID = tradeID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public BigDecimal getPosition() {
        return position;
    }

    public void setPosition(BigDecimal position) {
        this.position = position;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getLastSettlePrice() {
        return lastSettlePrice;
    }

    public void setLastSettlePrice(BigDecimal lastSettlePrice) {
        this.lastSettlePrice = lastSettlePrice;
    }

    /**
     * Returned at whatever scale it was stored with. Unlike the profit-and-loss summary
     * constructor in this package, nothing here rounds to two decimals.
     */
    public BigDecimal getProfitlossByDate() {
        return profitlossByDate;
    }

    public void setProfitlossByDate(BigDecimal profitlossByDate) {
        this.profitlossByDate = profitlossByDate;
    }

    public BigDecimal getProfitlossByTrade() {
        return profitlossByTrade;
    }

    public void setProfitlossByTrade(BigDecimal profitlossByTrade) {
        this.profitlossByTrade = profitlossByTrade;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * margin and originMargin are independent fields; nothing here derives either one from the
     * other or from the prices and position.
     */
    public BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public BigDecimal getOriginMargin() {
        return originMargin;
    }

    public void setOriginMargin(BigDecimal originMargin) {
        this.originMargin = originMargin;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }
	/**
	 * @return the volumeMultiple
	 */
	public Long getVolumeMultiple() {
		// Returns null for any row built only by a constructor, since neither constructor takes a
		// multiplier.
		return volumeMultiple;
	}

	/**
	 * @param volumeMultiple the volumeMultiple to set
	 */
	public void setVolumeMultiple(Long volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}

	/**
	 * @param productType the productType to set
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * @return the optionSeriesID
	 */
	public String getOptionSeriesID() {
		return optionSeriesID;
	}

	/**
	 * @param optionSeriesID the optionSeriesID to set
	 */
	public void setOptionSeriesID(String optionSeriesID) {
		this.optionSeriesID = optionSeriesID;
	}

	/**
	 * @return the optionType
	 */
	public String getOptionType() {
		return optionType;
	}

	/**
	 * @param optionType the optionType to set
	 */
	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	/**
	 * @return the strikePrice
	 */
	public BigDecimal getStrikePrice() {
		// Null unless setStrikePrice has run; the constructor takes no option attributes.
		return strikePrice;
	}

	/**
	 * @param strikePrice the strikePrice to set
	 */
	public void setStrikePrice(BigDecimal strikePrice) {
		this.strikePrice = strikePrice;
	}

	/**
	 * @return the profitlossByDateStr
	 */
	public String getProfitlossByDateStr() {
		return profitlossByDateStr;
	}

	/**
	 * @param profitlossByDateStr the profitlossByDateStr to set
	 */
	public void setProfitlossByDateStr(String profitlossByDateStr) {
		this.profitlossByDateStr = profitlossByDateStr;
	}

	/**
	 * Filled either by the constructor's last argument or by the setter below.
	 */
	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

}
