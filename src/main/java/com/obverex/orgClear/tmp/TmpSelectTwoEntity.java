/*
 * One option for a drop-down list: a String id, its display text and the group it belongs to,
 * built either empty or with all three values in that order.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * 下拉选择项：id、显示文本、分组
 */
public class TmpSelectTwoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String text;

	private String groupID;

	public TmpSelectTwoEntity() {
	}

	/**
	 * All three parameters are Strings, so passing text before id compiles but swaps the two
	 * values.
	 */
	public TmpSelectTwoEntity(String id, String text, String groupID) {
		this.id = id;
		this.text = text;
		this.groupID = groupID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
}
