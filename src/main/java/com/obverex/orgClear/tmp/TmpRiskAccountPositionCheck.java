/*
 * Holds one instrument's net-position check for a broker as a mutable, serializable bean, pairing
 * two net-position totals with a list of detail rows. Both totals are Strings, so any numeric
 * comparison or summing happens outside this class, which only stores and returns values.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

public class TmpRiskAccountPositionCheck implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every field here starts null, unlike the detail rows, whose fields default to empty strings.
	 */
	private String brokerID; // 经纪公司代码
	private String brokerName; // 公司名称
	private String exchID; // 交易所ID
	private String exchName; // 交易所名称
	private String instrumentID; // 合约代码
	private String instrumentName; // 合约名称
	private String investorNetPosition; // 投资者净持仓
	private String subAccountNetPosition; // 子账户净持仓合计
	/**
	 * Null until setNetPositionDetailList is called. The setter keeps the caller's list reference,
	 * so later changes to that list show through here. Serializing this object also needs the list
	 * implementation itself to be serializable.
	 */
	private List<TmpRiskAccountPositionCheckDetail> netPositionDetailList; // 子账户净持仓详情列表

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getExchName() {
		return exchName;
	}

	public void setExchName(String exchName) {
		this.exchName = exchName;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public String getInvestorNetPosition() {
		return investorNetPosition;
	}

	public void setInvestorNetPosition(String investorNetPosition) {
		this.investorNetPosition = investorNetPosition;
	}

	public String getSubAccountNetPosition() {
		return subAccountNetPosition;
	}

	public void setSubAccountNetPosition(String subAccountNetPosition) {
		this.subAccountNetPosition = subAccountNetPosition;
	}

	public List<TmpRiskAccountPositionCheckDetail> getNetPositionDetailList() {
		return netPositionDetailList;
	}

	public void setNetPositionDetailList(List<TmpRiskAccountPositionCheckDetail> netPositionDetailList) {
		this.netPositionDetailList = netPositionDetailList;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

}
