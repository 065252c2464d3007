/*
 * Links a broker, a fund, a template id and its name to a group id and group name, all held as
 * Strings. An instance is either built empty and filled through setters, or filled at once through
 * the six-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpGroupIDAndTplID implements Serializable {
    private static final long serialVersionUID = 1L;
	//机构代码
	private String brokerID;
	//基金公司ID
	private String fundID;
	//模板id
	private String tplID;
	//名称
    private String name;
	//分组id
    private String groupID;
    //分组名称
    private String groupName;

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getFundID() {
		return fundID;
	}

	public void setFundID(String fundID) {
		this.fundID = fundID;
	}

	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * This static accessor returns the constant serial id 1L and is not part of the bean's
	 * instance properties.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public TmpGroupIDAndTplID() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The arguments follow the order brokerID, fundID, tplID, name, groupID, groupName. Because
	 * all six are Strings, a swapped pair compiles and is stored in the wrong fields.
	 */
	public TmpGroupIDAndTplID(String brokerID, String fundID, String tplID, String name, String groupID, String groupName) {

		this.brokerID = brokerID;
		this.fundID = fundID;
		this.tplID = tplID;
		this.name = name;
		this.groupID = groupID;
		this.groupName = groupName;
	}
}
