/*
 * A generic tree node with two String identifiers, a name and an alternative name, a type, and an
 * open map of extra attributes. Nodes hold no references to one another, so any hierarchy exists
 * only through the values in tree_id and tree_fid.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.util.Map;

/**
 * 树节点
 */
public class Tree implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String tree_id;

	private String tree_fid;

	private String name;

	private String anotherName;

	private String type;

	private Map<String,Object> att;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTree_id() {
		return tree_id;
	}

	public void setTree_id(String tree_id) {
		this.tree_id = tree_id;
	}

	public String getTree_fid() {
		return tree_fid;
	}

	public void setTree_fid(String tree_fid) {
		this.tree_fid = tree_fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnotherName() {
		return anotherName;
	}

	public void setAnotherName(String anotherName) {
		this.anotherName = anotherName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the stored map itself, so a caller that modifies it changes this node.
	 */
	public Map<String,Object> getAtt() {
		return att;
	}

	public void setAtt(Map<String,Object> att) {
		this.att = att;
	}
}
