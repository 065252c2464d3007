/*
 * Holds one row that pairs a trading sub-account with a margin template and a fee template. It
 * carries the ID and display name of each template, plus a template type string. The only
 * constructor takes every field and stores each one through its setter. The getters return exactly
 * what was stored, with no validation or conversion.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 交易子账户模板
 * 
 *
 */
public class TmpSubAccountTemplate implements Serializable {
	
	/**
	 * Fixed version number for Java serialization; changing it stops previously serialized
	 * instances from deserializing as this class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long, so an instance can carry no id at all, as null.
	 */
	private Long id;
	
	/** 交易子账号 */
	private String subAccountID;
	
	/** 交易子账户名称 */
	private String subAccountName;
	
	/** 保证金模板ID */
	private String marginTemplateID;
	
	/** 保证金模板名称 */
	private String marginTemplateName;
	
	/** 费用模板ID */
	private String feeTemplateID;
	
	/** 费用模板名称 */
	private String feeTemplateName;
	
	/** 应用方式 */
	private String templateType;

	/**
	 * Parameter order matters: the seven values after id are all String, so swapping for example
	 * marginTemplateID and feeTemplateID compiles but stores the wrong IDs. Each value goes
	 * through its setter, so a subclass that overrides a setter sees it called during
	 * construction. There is no no-argument constructor.
	 */
	public TmpSubAccountTemplate(Long id, String subAccountID, String subAccountName, String marginTemplateID,
			String marginTemplateName, String feeTemplateID, String feeTemplateName, String templateType) {
		super();
		this.setId(id);
		this.setSubAccountID(subAccountID);
		this.setSubAccountName(subAccountName);
		this.setMarginTemplateID(marginTemplateID);
		this.setMarginTemplateName(marginTemplateName);
		this.setFeeTemplateID(feeTemplateID);
		this.setFeeTemplateName(feeTemplateName);
		this.setTemplateType(templateType);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getSubAccountName() {
		return subAccountName;
	}

	public void setSubAccountName(String subAccountName) {
		this.subAccountName = subAccountName;
	}

	public String getMarginTemplateID() {
		return marginTemplateID;
	}

	public void setMarginTemplateID(String marginTemplateID) {
		this.marginTemplateID = marginTemplateID;
	}

	public String getMarginTemplateName() {
		return marginTemplateName;
	}

	public void setMarginTemplateName(String marginTemplateName) {
		this.marginTemplateName = marginTemplateName;
	}

	public String getFeeTemplateID() {
		return feeTemplateID;
	}

	public void setFeeTemplateID(String feeTemplateID) {
		this.feeTemplateID = feeTemplateID;
	}

	public String getFeeTemplateName() {
		return feeTemplateName;
	}

	public void setFeeTemplateName(String feeTemplateName) {
		this.feeTemplateName = feeTemplateName;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}
	
}
