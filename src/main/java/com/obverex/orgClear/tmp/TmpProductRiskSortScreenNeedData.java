/*
 * Collects the option lists for four drop-down filters (broker, data source, capital type and sort
 * type) in one serializable object. Each option is a whole TmpProductRiskSortQuery, so only the
 * fields that whoever fills the list sets carry data.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName  风险分类下拉框筛选条件
 */
public class TmpProductRiskSortScreenNeedData  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Every list is null until its setter runs, and the getters return the stored reference, so
	 * changes through either side are shared.
	 */
	private List<TmpProductRiskSortQuery> brokerIDList;   	// 所属期货公司ID
	private List<TmpProductRiskSortQuery> dataSourceList; 	// 数据来源编码
	private List<TmpProductRiskSortQuery> capitalTypeList; 	// 所属资金类别
	private List<TmpProductRiskSortQuery> sortTypeList;		// 所属风险分类类别
	public List<TmpProductRiskSortQuery> getBrokerIDList() {
		return brokerIDList;
	}
	public void setBrokerIDList(List<TmpProductRiskSortQuery> brokerIDList) {
		this.brokerIDList = brokerIDList;
	}
	public List<TmpProductRiskSortQuery> getDataSourceList() {
		return dataSourceList;
	}
	public void setDataSourceList(List<TmpProductRiskSortQuery> dataSourceList) {
		this.dataSourceList = dataSourceList;
	}
	public List<TmpProductRiskSortQuery> getCapitalTypeList() {
		return capitalTypeList;
	}
	public void setCapitalTypeList(List<TmpProductRiskSortQuery> capitalTypeList) {
		this.capitalTypeList = capitalTypeList;
	}
	public List<TmpProductRiskSortQuery> getSortTypeList() {
		return sortTypeList;
	}
	public void setSortTypeList(
			List<TmpProductRiskSortQuery> sortTypeList) {
		this.sortTypeList = sortTypeList;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
