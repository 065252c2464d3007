/*
 * Pairs a group id with an instrument info string. Both fields are filled only through setters
 * after the implicit no-argument constructor.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpGroupIDAndInstrument implements Serializable {
    private static final long serialVersionUID = 1L;
	//分组id
    private String groupID;
    //合约信息
	private String instrumentINFO;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getInstrumentINFO() {
		return instrumentINFO;
	}

	public void setInstrumentINFO(String instrumentINFO) {
		this.instrumentINFO = instrumentINFO;
	}

	/**
	 * This static accessor returns the constant 1L and is not tied to any instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
