/*
 * Pairs a list of fund products with a list of index objects in one Serializable holder. Its only
 * constructor takes both lists and stores the given references without copying, so later changes
 * to those lists show through the getters.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * 查询参数的时候，包含产品和指标名称的List对象
 */
public class TmpRiskStromDataFundProductAndIndexObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<TmpRiskFundProductObject> fundProductList;

	private List<TmpRiskStromDataIndexObject> indexList;

	
	public TmpRiskStromDataFundProductAndIndexObject(
			List<TmpRiskFundProductObject> fundProductList,
			List<TmpRiskStromDataIndexObject> indexList) {
		super();
		this.fundProductList = fundProductList;
		this.indexList = indexList;
	}

	public List<TmpRiskFundProductObject> getFundProductList() {
		return fundProductList;
	}

	public void setFundProductList(List<TmpRiskFundProductObject> fundProductList) {
		this.fundProductList = fundProductList;
	}

	public List<TmpRiskStromDataIndexObject> getIndexList() {
		return indexList;
	}

	public void setIndexList(List<TmpRiskStromDataIndexObject> indexList) {
		this.indexList = indexList;
	}

	/**
	 * Static accessor for the serialVersionUID constant; it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
