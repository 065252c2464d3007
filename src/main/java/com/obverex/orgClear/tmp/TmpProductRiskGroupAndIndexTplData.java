/*
 * Serializable id-and-name pair of strings, built either empty and filled by setters or through
 * the two-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 风险组 / 风险指标下拉项
 */
public class TmpProductRiskGroupAndIndexTplData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	public TmpProductRiskGroupAndIndexTplData() {
	}

	/**
	 * Stores both values as given and accepts null.
	 */
	public TmpProductRiskGroupAndIndexTplData(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
