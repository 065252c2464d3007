/*
 * Holds one sub account's position and trade summary for one instrument. It carries identifiers,
 * buy and sell volumes and amounts, offset and closing volumes and amounts, long and short
 * positions and amounts, fees, margins, profit and loss, option premiums, and the contract's
 * option and settle price attributes. It has no logic of its own; the no-argument constructor
 * leaves everything null and each of the other four fills a different subset of fields. The one
 * taking positions and contract attributes sets the volume, amount, fee, margin, profitloss and
 * premium fields to zero, giving a starting record whose BigDecimal fields can be added to at
 * once.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

public class TmpSubPosition implements Serializable { 
	
	/**
	 * Fixed value that Java serialization compares on load; changing it makes previously
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String settleDate; 		 	//结算日期
	
	/**
	 * Set by the first three argument constructors and left null by the last.
	 */
	private String instClientID;
	
	private String subAccountID; 		//子资金账号
	
	private String exchID; 		 		//交易所
	
	private String productID; 		 	//品种
	
	private String instrumentID; 		//合约
	
	private String innerAccountID; 	 	//交易账号

	/**
	 * This and the following volume and amount fields are never constructor arguments; they are
	 * zero after the last constructor, null after the others, and otherwise change only through
	 * setters.
	 */
	private BigDecimal buyVolume;    	//买入数量
	
	private BigDecimal sellVolume;    	//卖出数量
	
	private BigDecimal buyMoney;    	//买入金额
	
	private BigDecimal sellMoney;    	//卖出金额
	
	private BigDecimal buyOffsetVolume;    	//开买对冲数量
	
	private BigDecimal buyOffsetMoney;    	//开买对冲金额
	
	private BigDecimal sellOffsetVolume;    //开卖对冲数量
	
	private BigDecimal sellOffsetMoney;    	//开卖对冲金额
	
	private BigDecimal buyOtVolume;    		//平买数量
	
	private BigDecimal buyOtMoney;    		//平买金额
	
	private BigDecimal sellOtVolume;    	//平卖数量
	
	private BigDecimal sellOtMoney;    		//平卖金额
	
	/**
	 * Stored as given; the class does not compute it, so for 5 held yesterday, 3 opened and 2
	 * closed the caller must store 6 itself.
	 */
	private BigDecimal longPosition;    	//多单持仓数量 昨持仓+今多开-平多单
	
	private BigDecimal longMoney;    		//多单持仓金额
	
	private BigDecimal shortPosition;    	//空单持仓数量  昨持仓+今空开-平空
	
	private BigDecimal shortMoney;    		//空单持仓金额
	
	/**
	 * Fees, like the trade amounts, are zeroed by the last constructor and otherwise null until
	 * set.
	 */
	private BigDecimal tradeFee;    	  	//交易费用
	
	private BigDecimal settleFee;    		//结算费
	
	private BigDecimal delivFee;    		//交割费
	
	private BigDecimal longMargin;			//多头保证金
	
	private BigDecimal shortMargin;			//空头保证金
	
	/**
	 * Set by the first, third and last constructors (zero in the last); the second leaves it null.
	 */
	private BigDecimal profitloss;    	  	//盈亏
	
	/**
	 * Only the third constructor or the setter fills it; the last constructor, unlike its other
	 * amounts, leaves it null.
	 */
	private BigDecimal profitlossByTrade;	//订单盈亏（只计算当日平仓的盈亏，其他所有的成交金额计算总金额算）
	
	/**
	 * premiumIn and premiumOut are passed in by the second and third constructors, zeroed by the
	 * last, and null after the first.
	 */
	private BigDecimal premiumIn;         //权利金收入
	
	private BigDecimal premiumOut;        //权利金付出
	
	/**
	 * A boxed Long, so it can be null, and unboxing a null value throws NullPointerException.
	 */
	private Long volumeMultiple;		  //合约乘数
	
	/**
	 * productType and the option fields below are filled only by the last constructor or their
	 * setters; null arguments are stored as is.
	 */
	private String productType;			  //品种类型
	
	private String optionSeriesID;		  //期权系列号
	
	private String optionType;			  //期权类型
	
	private BigDecimal strikePrice;			  //行权价
	
	private String underlyingID;		  //对应期货合约号
	
	/**
	 * settlePrice and lastSettlePrice come only from the last constructor or their setters; the
	 * class does no price arithmetic with them.
	 */
	private BigDecimal settlePrice;		  //最新结算价
	
	private BigDecimal lastSettlePrice;		  //上日结算价
	
	/**
	 * Set by the first three argument constructors; the last leaves it null along with settleDate
	 * and instClientID.
	 */
	private String tradeType;			  //交易方式
	
	
	/**
	 * Leaves every field null, including all amounts, so nothing can be added to until set.
	 */
	public TmpSubPosition() {}
	
	/**
	 * Fills the identifiers, profitloss and tradeType only; every volume, amount, fee, margin and
	 * premium stays null, so a caller must set them before doing arithmetic on them.
	 */
	public TmpSubPosition(String settleDate, String instClientID,
			String subAccountID, String exchID, String productID,
			String instrumentID, String innerAccountID,
			BigDecimal profitloss,String tradeType) {
		super();
		this.setSettleDate(settleDate);
		this.setInstClientID(instClientID);
		this.setSubAccountID(subAccountID);
		this.setExchID(exchID);
		this.setProductID(productID);
		this.setInstrumentID(instrumentID);
		this.setInnerAccountID(innerAccountID);
		this.setProfitloss(profitloss);
		this.setTradeType(tradeType);
	}
	
	/**
	 * Like the constructor above but with premiums instead of profitloss, which stays null.
	 */
	public TmpSubPosition(String settleDate, String instClientID,
			String subAccountID, String exchID, String productID,
			String instrumentID, String innerAccountID,String tradeType,
			BigDecimal premiumIn, BigDecimal premiumOut) {
		super();
		this.setSettleDate(settleDate);
		this.setInstClientID(instClientID);
		this.setSubAccountID(subAccountID);
		this.setExchID(exchID);
		this.setProductID(productID);
		this.setInstrumentID(instrumentID);
		this.setInnerAccountID(innerAccountID);
		this.setTradeType(tradeType);
		
		// Assigns the fields directly rather than through setPremiumIn and setPremiumOut, so
		// anything later added to those setters does not run here.
		this.premiumIn = premiumIn;
		this.premiumOut = premiumOut;
	}
	
	/**
	 * Combines the two constructors above and also takes profitlossByTrade.
	 */
	public TmpSubPosition(String settleDate, String instClientID,
			String subAccountID, String exchID, String productID,
			String instrumentID, String innerAccountID,
			BigDecimal profitloss,BigDecimal profitlossByTrade,String tradeType,
			BigDecimal premiumIn, BigDecimal premiumOut) {
		super();
		this.setSettleDate(settleDate);
		this.setInstClientID(instClientID);
		this.setSubAccountID(subAccountID);
		this.setExchID(exchID);
		this.setProductID(productID);
		this.setInstrumentID(instrumentID);
		this.setInnerAccountID(innerAccountID);
		this.setProfitloss(profitloss);
		this.setProfitlossByTrade(profitlossByTrade);
		this.setTradeType(tradeType);
		
		this.premiumIn = premiumIn;
		this.premiumOut = premiumOut;
	}

	/**
	 * Builds a record from a position and its contract attributes; settleDate, instClientID,
	 * tradeType and profitlossByTrade are not set and remain null.
	 */
	public TmpSubPosition(String subAccountID,
			String exchID, String productID, String instrumentID,
			String innerAccountID,BigDecimal longPosition,
			BigDecimal shortPosition,Long volumeMultiple, String productType,
			String optionSeriesID, String optionType, BigDecimal strikePrice,
			String underlyingID, BigDecimal settlePrice,BigDecimal lastSettlePrice) {
		super();
		this.setSubAccountID(subAccountID);
		this.setExchID(exchID);
		this.setProductID(productID);
		this.setInstrumentID(instrumentID);
		this.setInnerAccountID(innerAccountID);
		// new BigDecimal(0) has scale 0, so these zeros equal BigDecimal.ZERO and a sum built on
		// one takes the larger scale of the added values; starting at zero rather than null lets
		// BigDecimal.add work on them at once.
		this.setBuyVolume(new BigDecimal(0));
		this.setSellVolume(new BigDecimal(0));
		this.setBuyMoney(new BigDecimal(0));
		this.setSellMoney(new BigDecimal(0));
		this.setBuyOffsetVolume(new BigDecimal(0));
		this.setSellOffsetVolume(new BigDecimal(0));
		this.setBuyOffsetMoney(new BigDecimal(0));
		this.setSellOffsetMoney(new BigDecimal(0));
		this.setBuyOtVolume(new BigDecimal(0));
		this.setSellOtVolume(new BigDecimal(0));
		this.setBuyOtMoney(new BigDecimal(0));
		this.setSellOtMoney(new BigDecimal(0));
		// Positions come from the arguments, not zero, and stay null if passed as null; their
		// matching amounts are still zeroed below.
		this.setLongPosition(longPosition);
		this.setShortPosition(shortPosition);
		this.setLongMoney(new BigDecimal(0));
		this.setShortMoney(new BigDecimal(0));
		this.setTradeFee(new BigDecimal(0));
		this.setSettleFee(new BigDecimal(0));
		this.setDelivFee(new BigDecimal(0));
		this.setLongMargin(new BigDecimal(0));
		this.setShortMargin(new BigDecimal(0));
		this.setProfitloss(new BigDecimal(0));
		this.setPremiumIn(new BigDecimal(0));
		this.setPremiumOut(new BigDecimal(0));
		this.setVolumeMultiple(volumeMultiple);
		this.setProductType(productType);
		this.setOptionSeriesID(optionSeriesID);
		this.setOptionType(optionType);
		this.setStrikePrice(strikePrice);
		this.setUnderlyingID(underlyingID);
		this.setSettlePrice(settlePrice);
		this.setLastSettlePrice(lastSettlePrice);
	}
	
	/**获取结算日期
	 */
	public String getSettleDate() {
		return settleDate;
	}

	/**设置结算日期
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	
	/**获取一级账号
	 */
	public String getInstClientID() {
		return instClientID;
	}

	/**设置一级账号
	 */
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	/**获取子资金账号
	 */
	public String getSubAccountID() {
		return subAccountID;
	}

	/**设置子资金账号
	 */
	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	/**获取交易所
	 */
	public String getExchID() {
		return exchID;
	}

	/**设置交易所
	 */
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}
	
	/**获取品种
	 */
	public String getProductID() {
		return productID;
	}

	/**设置品种
	 */
	public void setProductID(String productID) {
		this.productID = productID;
	}

	/**获取合约
	 */
	public String getInstrumentID() {
		return instrumentID;
	}

	/**设置合约
	 */
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	/**获取交易账号
	 */
	public String getInnerAccountID() {
		return innerAccountID;
	}

	/**设置交易账号
	 */
	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	/**获取买入数量
	 */
	public BigDecimal getBuyVolume() {
		// Returns the stored reference; BigDecimal is immutable, so callers cannot change this
		// record's value through it.
		return buyVolume;
	}

	/**设置买入数量
	 */
	public void setBuyVolume(BigDecimal buyVolume) {
		this.buyVolume = buyVolume;
	}

	/**获取卖出数量
	 */
	public BigDecimal getSellVolume() {
		return sellVolume;
	}

	/**设置卖出数量
	 */
	public void setSellVolume(BigDecimal sellVolume) {
		this.sellVolume = sellVolume;
	}

	/**获取买入金额
	 */
	public BigDecimal getBuyMoney() {
		return buyMoney;
	}

	/**设置买入金额
	 */
	public void setBuyMoney(BigDecimal buyMoney) {
		this.buyMoney = buyMoney;
	}

	/**获取卖出金额
	 */
	public BigDecimal getSellMoney() {
		return sellMoney;
	}

	/**设置卖出金额
	 */
	public void setSellMoney(BigDecimal sellMoney) {
		this.sellMoney = sellMoney;
	}

	/**获取开买对冲数量
	 */
	public BigDecimal getBuyOffsetVolume() {
		return buyOffsetVolume;
	}

	/**设置开买对冲数量
	 */
	public void setBuyOffsetVolume(BigDecimal buyOffsetVolume) {
		this.buyOffsetVolume = buyOffsetVolume;
	}

	/**获取开买对冲金额
	 */
	public BigDecimal getBuyOffsetMoney() {
		return buyOffsetMoney;
	}

	/**设置开买对冲金额
	 */
	public void setBuyOffsetMoney(BigDecimal buyOffsetMoney) {
		this.buyOffsetMoney = buyOffsetMoney;
	}

	/**获取开卖对冲数量
	 */
	public BigDecimal getSellOffsetVolume() {
		return sellOffsetVolume;
	}

	/**设置开卖对冲数量
	 */
	public void setSellOffsetVolume(BigDecimal sellOffsetVolume) {
		this.sellOffsetVolume = sellOffsetVolume;
	}

	/**获取开卖对冲金额
	 */
	public BigDecimal getSellOffsetMoney() {
		return sellOffsetMoney;
	}

	/**设置开卖对冲金额
	 */
	public void setSellOffsetMoney(BigDecimal sellOffsetMoney) {
		this.sellOffsetMoney = sellOffsetMoney;
	}

	/**获取平买数量
	 */
	public BigDecimal getBuyOtVolume() {
		return buyOtVolume;
	}

	/**设置平买数量
	 */
	public void setBuyOtVolume(BigDecimal buyOtVolume) {
		this.buyOtVolume = buyOtVolume;
	}

	/**获取平买金额
	 */
	public BigDecimal getBuyOtMoney() {
		return buyOtMoney;
	}

	/**设置平买金额
	 */
	public void setBuyOtMoney(BigDecimal buyOtMoney) {
		this.buyOtMoney = buyOtMoney;
	}

	/**获取平卖数量
	 */
	public BigDecimal getSellOtVolume() {
		return sellOtVolume;
	}

	/**设置平卖数量
	 */
	public void setSellOtVolume(BigDecimal sellOtVolume) {
		this.sellOtVolume = sellOtVolume;
	}

	/**获取平卖金额
	 */
	public BigDecimal getSellOtMoney() {
		return sellOtMoney;
	}

	/**设置平卖金额
	 */
	public void setSellOtMoney(BigDecimal sellOtMoney) {
		this.sellOtMoney = sellOtMoney;
	}

	/**获取多单持仓数量
	 */
	public BigDecimal getLongPosition() {
		return longPosition;
	}

	/**设置多单持仓数量
	 */
	public void setLongPosition(BigDecimal longPosition) {
		this.longPosition = longPosition;
	}

	/**获取多单持仓金额
	 */
	public BigDecimal getLongMoney() {
		return longMoney;
	}

	/**设置多单持仓金额
	 */
	public void setLongMoney(BigDecimal longMoney) {
		this.longMoney = longMoney;
	}

	/**获取空单持仓数量
	 */
	public BigDecimal getShortPosition() {
		return shortPosition;
	}

	/**设置空单持仓数量
	 */
	public void setShortPosition(BigDecimal shortPosition) {
		this.shortPosition = shortPosition;
	}

	/**获取空单持仓金额
	 */
	public BigDecimal getShortMoney() {
		return shortMoney;
	}

	/**设置空单持仓金额
	 */
	public void setShortMoney(BigDecimal shortMoney) {
		this.shortMoney = shortMoney;
	}

	/**获取交易费用
	 */
	public BigDecimal getTradeFee() {
		return tradeFee;
	}

	/**设置交易费用
	 */
	public void setTradeFee(BigDecimal tradeFee) {
		this.tradeFee = tradeFee;
	}

	/**获取结算费
	 */
	public BigDecimal getSettleFee() {
		return settleFee;
	}

	/**设置结算费
	 */
	public void setSettleFee(BigDecimal settleFee) {
		this.settleFee = settleFee;
	}

	/**获取交割费
	 */
	public BigDecimal getDelivFee() {
		return delivFee;
	}

	/**设置交割费
	 */
	public void setDelivFee(BigDecimal delivFee) {
		this.delivFee = delivFee;
	}
	
	/**
	 * longMargin and shortMargin are zero after the last constructor and null after the others.
	 */
	public BigDecimal getLongMargin() {
		return longMargin;
	}

	public void setLongMargin(BigDecimal longMargin) {
		this.longMargin = longMargin;
	}

	public BigDecimal getShortMargin() {
		return shortMargin;
	}

	public void setShortMargin(BigDecimal shortMargin) {
		this.shortMargin = shortMargin;
	}

	/**获取盈亏
	 */
	public BigDecimal getProfitloss() {
		return profitloss;
	}

	/**设置盈亏
	 */
	public void setProfitloss(BigDecimal profitloss) {
		// Replaces rather than adds; to accumulate, a caller passes getProfitloss().add(x) back
		// in, which fails with NullPointerException if the field is still null.
		this.profitloss = profitloss;
	}
	
	/**
	 * @return premiumIn
	 */
	public BigDecimal getPremiumIn() {
		return premiumIn;
	}

	/**
	 * @param premiumIn 要设置的 premiumIn
	 */
	public void setPremiumIn(BigDecimal premiumIn) {
		this.premiumIn = premiumIn;
	}

	/**
	 * @return premiumOut
	 */
	public BigDecimal getPremiumOut() {
		return premiumOut;
	}

	/**
	 * @param premiumOut 要设置的 premiumOut
	 */
	public void setPremiumOut(BigDecimal premiumOut) {
		this.premiumOut = premiumOut;
	}

	/**获取volumeMultiple
	 */
	public Long getVolumeMultiple() {
		return volumeMultiple;
	}

	/**设置volumeMultiple
	 */
	public void setVolumeMultiple(Long volumeMultiple) {
		this.volumeMultiple = volumeMultiple;
	}

	/**获取productType
	 */
	public String getProductType() {
		return productType;
	}

	/**设置productType
	 */
	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**获取optionSeriesID
	 */
	public String getOptionSeriesID() {
		return optionSeriesID;
	}

	/**设置optionSeriesID
	 */
	public void setOptionSeriesID(String optionSeriesID) {
		this.optionSeriesID = optionSeriesID;
	}

	/**获取optionType
	 */
	public String getOptionType() {
		return optionType;
	}

	/**设置optionType
	 */
	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	/**获取strikePrice
	 */
	public BigDecimal getStrikePrice() {
		return strikePrice;
	}

	/**设置strikePrice
	 */
	public void setStrikePrice(BigDecimal strikePrice) {
		this.strikePrice = strikePrice;
	}

	/**获取underlyingID
	 */
	public String getUnderlyingID() {
		return underlyingID;
	}

	/**设置underlyingID
	 */
	public void setUnderlyingID(String underlyingID) {
		this.underlyingID = underlyingID;
	}

	/**获取settlePrice
	 */
	public BigDecimal getSettlePrice() {
		return settlePrice;
	}

	/**设置settlePrice
	 */
	public void setSettlePrice(BigDecimal settlePrice) {
		this.settlePrice = settlePrice;
	}

	/**获取lastSettlePrice
	 */
	public BigDecimal getLastSettlePrice() {
		return lastSettlePrice;
	}

	/**设置lastSettlePrice
	 */
	public void setLastSettlePrice(BigDecimal lastSettlePrice) {
		this.lastSettlePrice = lastSettlePrice;
	}

	/**
	 * @return tradeType
	 */
	public String getTradeType() {
		return tradeType;
	}

	/**
	 * @param tradeType 要设置的 tradeType
	 */
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/**
	 * @return profitlossByTrade
	 */
	public BigDecimal getProfitlossByTrade() {
		return profitlossByTrade;
	}

	/**
	 * @param profitlossByTrade 要设置的 profitlossByTrade
	 */
	public void setProfitlossByTrade(BigDecimal profitlossByTrade) {
		// The last constructor leaves this null, so on such a record this setter is the only way
		// to give it a value before adding to it.
		this.profitlossByTrade = profitlossByTrade;
	}

	
	
}
