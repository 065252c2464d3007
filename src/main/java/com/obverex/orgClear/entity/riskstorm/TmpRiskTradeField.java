/*
 * Mutable record of one order with its volumes, fees and tax amounts, exposed as public
 * capitalized fields with no accessors; the single constructor takes all 23 values positionally
 * and stores each as given, with no checks or defaults.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.math.BigDecimal;

public class TmpRiskTradeField {

	public String BrokerID;

	public String InvestorID;

	public String ExchangeID;

	public String OrderSysID;

	public String InstrumentID;

	public String Direction;

	public String OffsetFlag;

	public String HedgeFlag;

	/**
	 * Price is a double while every fee amount is BigDecimal, so arithmetic mixing them needs an
	 * explicit conversion.
	 */
	public double LimitPrice;

	public int VolumeOrder;

	public BigDecimal Freezenfee;// 冻结费用

	public BigDecimal UnFreezenedfee;// 所需解除冻结费用

	public int VolumeTraded;

	public BigDecimal Tradedfee;// 成交费用

	public BigDecimal yjFee;

	public BigDecimal minyjFee;

	public BigDecimal Tax;

	public BigDecimal minTax;

	public BigDecimal TransferFee;

	public BigDecimal minTransferFee;

	public BigDecimal yjFee_sj;

	public BigDecimal Tax_sj;

	public BigDecimal TransferFee_sj;

	/**
	 * Many neighbouring arguments share the type BigDecimal or String, so a swapped pair still
	 * compiles; callers must keep this exact order.
	 */
	public TmpRiskTradeField(String brokerID, String investorID, String exchangeID, String orderSysID,
			String instrumentID, String direction, String offsetFlag, String hedgeFlag, double limitPrice,
			int volumeOrder, BigDecimal freezenfee, BigDecimal unFreezenedfee, int volumeTraded, BigDecimal tradedfee,
			BigDecimal yjFee, BigDecimal minyjFee, BigDecimal tax, BigDecimal minTax, BigDecimal transferFee,
			BigDecimal minTransferFee, BigDecimal yjFee_sj, BigDecimal tax_sj, BigDecimal transferFee_sj) {
		super();
		BrokerID = brokerID;
		InvestorID = investorID;
		ExchangeID = exchangeID;
		OrderSysID = orderSysID;
		InstrumentID = instrumentID;
		Direction = direction;
		OffsetFlag = offsetFlag;
		HedgeFlag = hedgeFlag;
		LimitPrice = limitPrice;
		VolumeOrder = volumeOrder;
		Freezenfee = freezenfee;
		UnFreezenedfee = unFreezenedfee;
		VolumeTraded = volumeTraded;
		Tradedfee = tradedfee;

		// These parameters have the same names as their fields, so this. is required here; without
		// it the parameter would be assigned to itself and the field would stay null.
		this.yjFee = yjFee;
		this.minyjFee = minyjFee;

		Tax = tax;
		this.minTax = minTax;

		TransferFee = transferFee;
		this.minTransferFee = minTransferFee;

		this.yjFee_sj = yjFee_sj;
		Tax_sj = tax_sj;
		TransferFee_sj = transferFee_sj;
	}
}
