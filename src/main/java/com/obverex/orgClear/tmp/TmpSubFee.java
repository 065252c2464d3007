/*
 * Holds one fee setting for a client's sub-account on one exchange, product and instrument, with a
 * product type. Four kinds of fee are kept: trade, offset, ot and strike. Each kind has three
 * fields: a BigDecimal rate, a String copy of that rate and a BigDecimal per-lot amount. The full
 * constructor fills only the identifying strings and the eight BigDecimal values; each String rate
 * field is set only through its own setter, and nothing here keeps it in step with its BigDecimal
 * rate. This class does not implement Serializable.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

/**
 * 交易费用表
 * 
 *
 */
public class TmpSubFee {
	
    /** 客户 */
    private String instClientID;
    
    /** 交易子账号 */
    private String subAccountID;
    
    /** 交易所代码 */
    private String exchID;
    
    /** 品种代码 */
    private String productID;
    
    /** 合约代码 */
    private String instrumentID;
    
    /** 品种类型 */
    private String productType;
    

    
    /** 交易费率，按比例 */
    private BigDecimal tradeFeeRate;
    
    /** 交易费率，按比例 */
    private String tradeFeeRateStr;
    
    /** 交易费率，按手金额 */
    private BigDecimal tradeFeeAmt;
    
    
    /** 平仓费率，按比例 */
    private BigDecimal offsetFeeRate;
    
    /** 平仓费率，按比例 */
    private String offsetFeeRateStr;
    
    /** 平仓费率，按手金额 */
    private BigDecimal offsetFeeAmt;
    
    
    /** 平今费率，按比例 */
    private BigDecimal otFeeRate;
    
    /** 平今费率，按比例 */
    private String otFeeRateStr;
    
    /** 平今费率，按手金额 */
    private BigDecimal otFeeAmt;
    
    
    /** 执行费率，按比例 */
    private BigDecimal strikeFeeRate;
    
    /** 执行费率，按比例 */
    private String strikeFeeRateStr;
    
    /** 执行费率，按手金额 */
    private BigDecimal strikeFeeAmt;
    
    /**
     * Leaves every field null, for code that fills an instance through setters.
     */
    public TmpSubFee() {
    }
    
    /**
     * After productType come eight BigDecimals in pairs, rate then per-lot amount, in the order
     * trade, offset, ot, strike. Because they share one type, a misordered pair compiles but
     * stores the wrong fee: passing (tradeFeeAmt, tradeFeeRate) puts the per-lot amount into
     * tradeFeeRate. The four String rate fields are not parameters and stay null.
     */
    public TmpSubFee(String instClientID, String subAccountID, String exchID, String productID, String instrumentID,
            String productType, BigDecimal tradeFeeRate, BigDecimal tradeFeeAmt,
            BigDecimal offsetFeeRate, BigDecimal offsetFeeAmt, BigDecimal otFeeRate, BigDecimal otFeeAmt,
            BigDecimal strikeFeeRate, BigDecimal strikeFeeAmt) {
        super();
        this.instClientID = instClientID;
        this.subAccountID = subAccountID;
        this.exchID = exchID;
        this.productID = productID;
        this.instrumentID = instrumentID;
        this.productType = productType;
        this.tradeFeeRate = tradeFeeRate;
        this.tradeFeeAmt = tradeFeeAmt;
        this.offsetFeeRate = offsetFeeRate;
        this.offsetFeeAmt = offsetFeeAmt;
        this.otFeeRate = otFeeRate;
        this.otFeeAmt = otFeeAmt;
        this.strikeFeeRate = strikeFeeRate;
        this.strikeFeeAmt = strikeFeeAmt;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getSubAccountID() {
        return subAccountID;
    }

    public void setSubAccountID(String subAccountID) {
        this.subAccountID = subAccountID;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public BigDecimal getTradeFeeRate() {
        return tradeFeeRate;
    }

    public void setTradeFeeRate(BigDecimal tradeFeeRate) {
        this.tradeFeeRate = tradeFeeRate;
    }

    public BigDecimal getTradeFeeAmt() {
        return tradeFeeAmt;
    }

    public void setTradeFeeAmt(BigDecimal tradeFeeAmt) {
        this.tradeFeeAmt = tradeFeeAmt;
    }

    public BigDecimal getOffsetFeeRate() {
        return offsetFeeRate;
    }

    public void setOffsetFeeRate(BigDecimal offsetFeeRate) {
        this.offsetFeeRate = offsetFeeRate;
    }

    public BigDecimal getOffsetFeeAmt() {
        return offsetFeeAmt;
    }

    public void setOffsetFeeAmt(BigDecimal offsetFeeAmt) {
        this.offsetFeeAmt = offsetFeeAmt;
    }

    public BigDecimal getOtFeeRate() {
        return otFeeRate;
    }

    public void setOtFeeRate(BigDecimal otFeeRate) {
        this.otFeeRate = otFeeRate;
    }

    public BigDecimal getOtFeeAmt() {
        return otFeeAmt;
    }

    public void setOtFeeAmt(BigDecimal otFeeAmt) {
        this.otFeeAmt = otFeeAmt;
    }

    public BigDecimal getStrikeFeeRate() {
        return strikeFeeRate;
    }

    /**
     * The argument is stored in strikeFeeRate; no other field, including strikeFeeRateStr,
     * changes.
     */
    public void setStrikeFeeRate(BigDecimal exerciseFeeRate) {
        this.strikeFeeRate = exerciseFeeRate;
    }

    public BigDecimal getStrikeFeeAmt() {
        return strikeFeeAmt;
    }

    public void setStrikeFeeAmt(BigDecimal strikeFeeAmt) {
        this.strikeFeeAmt = strikeFeeAmt;
    }

    /**
     * Text form of the trade rate, kept apart from tradeFeeRate, so setting one does not update
     * the other.
     */
    public String getTradeFeeRateStr() {
		return tradeFeeRateStr;
	}

	public void setTradeFeeRateStr(String tradeFeeRateStr) {
		this.tradeFeeRateStr = tradeFeeRateStr;
	}

	public String getOffsetFeeRateStr() {
		return offsetFeeRateStr;
	}

	public void setOffsetFeeRateStr(String offsetFeeRateStr) {
		this.offsetFeeRateStr = offsetFeeRateStr;
	}

	public String getOtFeeRateStr() {
		return otFeeRateStr;
	}

	/**
	 * Assigns the field without this, which works because the parameter name differs in case from
	 * the field name.
	 */
	public void setOtFeeRateStr(String oTFeeRateStr) {
		otFeeRateStr = oTFeeRateStr;
	}

	public String getStrikeFeeRateStr() {
		return strikeFeeRateStr;
	}

	public void setStrikeFeeRateStr(String strikeFeeStr) {
		this.strikeFeeRateStr = strikeFeeStr;
	}
    
}
