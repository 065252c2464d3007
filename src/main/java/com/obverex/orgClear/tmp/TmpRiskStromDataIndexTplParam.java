/*
 * Holds one template parameter or dictionary entry, made of a numeric id, a String paramId, its
 * name and a short name, as a serializable bean with three constructors.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 指标模板参数 / 字典项
 */
public class TmpRiskStromDataIndexTplParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String paramId;

	private String paramName;

	private String shortName;

	public TmpRiskStromDataIndexTplParam() {
	}

	/**
	 * Fills only the code-and-name pair; id and shortName stay null, so code that reads them must
	 * handle null.
	 */
	public TmpRiskStromDataIndexTplParam(String paramId, String paramName) {
		this.paramId = paramId;
		this.paramName = paramName;
	}

	/**
	 * Full form; id is the Long key, while paramId is a separate String code.
	 */
	public TmpRiskStromDataIndexTplParam(Long id, String paramId, String paramName, String shortName) {
		this.id = id;
		this.paramId = paramId;
		this.paramName = paramName;
		this.shortName = shortName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
