/*
 * Holds one serializable id and name pair for a drop-down option.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * @ClassName 风险分类下拉框筛选条件
 */
public class TmpProductRiskSortPullDownData  implements Serializable{
	private static final long serialVersionUID = 1L;
	private String pullDownid;   // 关键字
	private String PullDownname; // 相应的名称
	
	
	public String getPullDownid() {
		return pullDownid;
	}


	public void setPullDownid(String pullDownid) {
		this.pullDownid = pullDownid;
	}


	public String getPullDownname() {
		return PullDownname;
	}


	/**
	 * The field name differs from the parameter only in case, so the assignment needs no this
	 * prefix; the bean property is still pullDownname.
	 */
	public void setPullDownname(String pullDownname) {
		PullDownname = pullDownname;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
