/*
 * Mutable result holder carrying an int risk flag with a full and an abbreviated message; the
 * no-argument constructor leaves the flag at 0 and both strings null until setters run.
 */
package com.obverex.orgClear.iceApi;

public class RealRiskResult {
	
	private int riskFlag;
	private String riskInfo;
	private String riskInfoAbbr;
	
	
	public int getRiskFlag() {
		return riskFlag;
	}
	public void setRiskFlag(int riskFlag) {
		this.riskFlag = riskFlag;
	}
	public String getRiskInfo() {
		return riskInfo;
	}
	public void setRiskInfo(String riskInfo) {
		this.riskInfo = riskInfo;
	}
	public String getRiskInfoAbbr() {
		return riskInfoAbbr;
	}
	public void setRiskInfoAbbr(String riskInfoAbbr) {
		this.riskInfoAbbr = riskInfoAbbr;
	}
	public RealRiskResult(){
		
	}
	public RealRiskResult(int riskFlag,String riskInfo,String riskInfoAbbr){
		this.riskFlag = riskFlag;
		this.riskInfo = riskInfo;
		this.riskInfoAbbr = riskInfoAbbr;
	}
}
