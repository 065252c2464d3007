/*
 * Groups two lists into one serializable object, one of TmpProductRiskFundIdAndSetData and one of
 * TmpProductRiskPublicSetData. Both lists are null until set, and the accessors pass the
 * references straight through.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName 公共设置与全编码基金设置对象
 * @Description 用於保存公共，与个人基金公共设置信息，
 */
public class TmpProductRiskSetMainScreenData  implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields have no access modifier, so they are package-private and other classes in this
	 * package can read or replace them without going through the setters.
	 */
	List<TmpProductRiskFundIdAndSetData> fundIdAndSetData; // 基金风险设置对象
	List<TmpProductRiskPublicSetData> publicSetData;       // 公共设置对象
	
	public List<TmpProductRiskFundIdAndSetData> getFundIdAndSetData() {
		return fundIdAndSetData;
	}
	public void setFundIdAndSetData(
			List<TmpProductRiskFundIdAndSetData> fundIdAndSetData) {
		this.fundIdAndSetData = fundIdAndSetData;
	}
	public List<TmpProductRiskPublicSetData> getPublicSetData() {
		return publicSetData;
	}
	public void setPublicSetData( List<TmpProductRiskPublicSetData> publicSetData) {
		this.publicSetData = publicSetData;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
