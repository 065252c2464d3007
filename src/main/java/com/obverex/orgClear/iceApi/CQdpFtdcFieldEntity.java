/*
 * Carries one trading-context message: trading day, broker, investor, exchange, product,
 * instrument and direction, plus up to three payloads of type T. Every field is public and
 * mutable, so callers read and set them directly rather than through accessors. The three
 * constructors differ only in how many payloads they fill; any payload not passed stays null.
 * Cloneable is declared but clone is not overridden, so the inherited Object clone gives a shallow
 * copy that shares the payload objects.
 */
package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.iceApi.iceprerisk.AMD_QdamIcePreRiskApi_ReqOrderInsert;

import java.io.Serializable;

public class CQdpFtdcFieldEntity<T> implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	public String	TradingDay;				///交易日
	public String   type;
	public String	BrokerID;				///经纪公司代码
	public String	InvestorID;				///投资者代码
	public String	ExchangeID;				///交易所ID
	public String   ProductID;              ///产品ID
	public String   InstrumentID;           ///合约ID
	public String   Direct;                 ///方向
	public T object;
	public T object2;
	public T object3;
	
	/**
	 * Starts at 0 for every instance because no constructor sets it.
	 */
	public int seq=0;
	public String remark;
	/**
	 * No constructor sets this, so it stays null unless assigned afterwards.
	 */
	public AMD_QdamIcePreRiskApi_ReqOrderInsert  reqOrderRspCallBack;
	
	/**
	 * ProductID, InstrumentID and Direct are filled from the lower-case-named parameters in the
	 * same order.
	 */
	public CQdpFtdcFieldEntity(String TradingDay, String type, String BrokerID, String InvestorID, String ExchangeID,
			String productID, String instrumentID, String direct, T object) {
		super();
		this.TradingDay = TradingDay;
		this.type = type;
		this.BrokerID = BrokerID;
		this.InvestorID = InvestorID;
		this.ExchangeID = ExchangeID;
		this.ProductID = productID;
		this.InstrumentID = instrumentID;
		this.Direct = direct;
		this.object = object;
	}
	
	public CQdpFtdcFieldEntity(String TradingDay, String type, String BrokerID, String InvestorID, String ExchangeID,
			String productID, String instrumentID, String direct, T object, T object2) {
		super();
		this.TradingDay = TradingDay;
		this.type = type;
		this.BrokerID = BrokerID;
		this.InvestorID = InvestorID;
		this.ExchangeID = ExchangeID;
		this.ProductID = productID;
		this.InstrumentID = instrumentID;
		this.Direct = direct;
		this.object = object;
		this.object2 = object2;
	}
	
	public CQdpFtdcFieldEntity(String TradingDay, String type, String BrokerID, String InvestorID, String ExchangeID,
			String productID, String instrumentID, String direct, T object, T object2, T object3) {
		super();
		this.TradingDay = TradingDay;
		this.type = type;
		this.BrokerID = BrokerID;
		this.InvestorID = InvestorID;
		this.ExchangeID = ExchangeID;
		this.ProductID = productID;
		this.InstrumentID = instrumentID;
		this.Direct = direct;
		this.object = object;
		this.object2 = object2;
		this.object3 = object3;
	}

}
