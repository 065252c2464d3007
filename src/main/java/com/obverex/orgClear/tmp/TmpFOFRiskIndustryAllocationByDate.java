/*
 * Holds, for one settlement date, up to five industries each paired with its BigDecimal position
 * value ratio, in slots numbered top1 to top5. The class neither sorts nor checks these slots:
 * which industry lands in which slot, and whether the ratios fall in order, is left to the caller.
 * Any slot not set reads as null, so fewer than five industries leaves the remaining slots empty.
 */
package com.obverex.orgClear.tmp;

import java.math.BigDecimal;

public class TmpFOFRiskIndustryAllocationByDate {

	private String settleDate;
	/**
	 * Each topN Industry field goes with the topN PositionValueRatio field of the same N; set both
	 * together so the pair stays aligned.
	 */
	private String top1Industry;
	private BigDecimal top1PositionValueRatio;
	private String top2Industry;
	private BigDecimal top2PositionValueRatio;
	private String top3Industry;
	private BigDecimal top3PositionValueRatio;
	private String top4Industry;
	private BigDecimal top4PositionValueRatio;
	private String top5Industry;
	/**
	 * Last slot; capacity is fixed at five, so a sixth industry has no field to go in.
	 */
	private BigDecimal top5PositionValueRatio;
	
	public String getSettleDate() {
		return settleDate;
	}
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	public String getTop1Industry() {
		return top1Industry;
	}
	public void setTop1Industry(String top1Industry) {
		this.top1Industry = top1Industry;
	}
	public BigDecimal getTop1PositionValueRatio() {
		return top1PositionValueRatio;
	}
	public void setTop1PositionValueRatio(BigDecimal top1PositionValueRatio) {
		this.top1PositionValueRatio = top1PositionValueRatio;
	}
	public String getTop2Industry() {
		return top2Industry;
	}
	public void setTop2Industry(String top2Industry) {
		this.top2Industry = top2Industry;
	}
	public BigDecimal getTop2PositionValueRatio() {
		return top2PositionValueRatio;
	}
	public void setTop2PositionValueRatio(BigDecimal top2PositionValueRatio) {
		this.top2PositionValueRatio = top2PositionValueRatio;
	}
	public String getTop3Industry() {
		return top3Industry;
	}
	public void setTop3Industry(String top3Industry) {
		this.top3Industry = top3Industry;
	}
	public BigDecimal getTop3PositionValueRatio() {
		return top3PositionValueRatio;
	}
	public void setTop3PositionValueRatio(BigDecimal top3PositionValueRatio) {
		this.top3PositionValueRatio = top3PositionValueRatio;
	}
	public String getTop4Industry() {
		return top4Industry;
	}
	public void setTop4Industry(String top4Industry) {
		this.top4Industry = top4Industry;
	}
	public BigDecimal getTop4PositionValueRatio() {
		return top4PositionValueRatio;
	}
	public void setTop4PositionValueRatio(BigDecimal top4PositionValueRatio) {
		this.top4PositionValueRatio = top4PositionValueRatio;
	}
	public String getTop5Industry() {
		return top5Industry;
	}
	public void setTop5Industry(String top5Industry) {
		this.top5Industry = top5Industry;
	}
	public BigDecimal getTop5PositionValueRatio() {
		return top5PositionValueRatio;
	}
	public void setTop5PositionValueRatio(BigDecimal top5PositionValueRatio) {
		this.top5PositionValueRatio = top5PositionValueRatio;
	}
	
	
	
}
