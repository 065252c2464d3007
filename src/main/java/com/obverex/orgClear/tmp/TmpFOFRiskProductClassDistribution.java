/*
 * Holds one product-class row with position value, current position value ratio and interval
 * change ratio, all kept as strings rather than numbers. Any rounding or percent formatting is
 * therefore settled before the values are set, and arithmetic on them needs parsing first.
 */
package com.obverex.orgClear.tmp;

public class TmpFOFRiskProductClassDistribution {
	// 产品类别
	private String describeItem;
	private String positionValue;
	private String nowPositionValueRatio;
	private String intervalPositionValueChangeRatio;

	public String getDescribeItem() {
		return describeItem;
	}

	public void setDescribeItem(String describeItem) {
		this.describeItem = describeItem;
	}

	public String getPositionValue() {
		return positionValue;
	}

	public void setPositionValue(String positionValue) {
		this.positionValue = positionValue;
	}

	public String getNowPositionValueRatio() {
		return nowPositionValueRatio;
	}

	public void setNowPositionValueRatio(String nowPositionValueRatio) {
		this.nowPositionValueRatio = nowPositionValueRatio;
	}

	public String getIntervalPositionValueChangeRatio() {
		return intervalPositionValueChangeRatio;
	}

	public void setIntervalPositionValueChangeRatio(String intervalPositionValueChangeRatio) {
		this.intervalPositionValueChangeRatio = intervalPositionValueChangeRatio;
	}
	
	

}
