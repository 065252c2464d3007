/*
 * Holds the filters of a trade query as eight strings: a begin date, an end date, a search type,
 * and IDs or types for the instrument, product, brokerage firm and investor. The one constructor
 * sets all eight together, and the setters can replace them one at a time. Nothing here parses,
 * checks or converts a value.
 */
package com.obverex.orgClear.tmp;

public class ParameterTrade {
	/**
	 * Dates are kept as text in whatever format the caller passes.
	 */
	private String beginDate;
    private String endDate;
    private String searchType;
    private String instrumentID;
    private String productType;
    private String brokerageFirmID;
    private String investorType;
    private String investorID;
    
    
    /**
     * Every parameter is a String, so passing two of them in the wrong order still compiles.
     * Callers must follow this exact order, with investorID last even though its getter appears
     * first. There is no no-argument constructor, so each field starts from a value given here.
     */
    public ParameterTrade(String beginDate, String endDate, String searchType,
			String instrumentID, String productType,
			String brokerageFirmID, String investorType,String investorID) {
		super();
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.searchType = searchType;
		this.instrumentID = instrumentID;
		this.productType = productType;
		this.brokerageFirmID = brokerageFirmID;
		this.investorType = investorType;
		this.investorID = investorID;		
	}

	
	public String getInvestorID() {
		return investorID;
	}
	public void setInvestorID(String investorID) {
		this.investorID = investorID;
	}


	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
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
	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}
	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}
	public String getInvestorType() {
		return investorType;
	}
	public void setInvestorType(String investorType) {
		this.investorType = investorType;
	}
}
