/*
 * Serializable holder for self-trade control settings: a warning-recovery cancel count kept as a
 * string and a Hashtable of SelfTradeControlGroup entries keyed by string, read and replaced
 * through plain accessors.
 */
package com.obverex.orgClear.entity.riskstorm;

import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;

import java.io.Serializable;
import java.util.Hashtable;

public class TmpRiskSelfTradeControl implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 恢复自成交预警的撤单笔数*/
	private String prewarnCount;
	
	/** 自成交管控分组*/
	private Hashtable<String, SelfTradeControlGroup> selfTradeControlGroupList;

	/**
	 * Returns the stored table itself, not a copy, so edits through it are seen by every holder of
	 * this object; Hashtable rejects null keys and values.
	 */
	public Hashtable<String, SelfTradeControlGroup> getSelfTradeControlGroupList() {
		return selfTradeControlGroupList;
	}

	public void setSelfTradeControlGroupList(Hashtable<String, SelfTradeControlGroup> selfTradeControlGroupList) {
		this.selfTradeControlGroupList = selfTradeControlGroupList;
	}

	public String getPrewarnCount() {
		return prewarnCount;
	}

	public void setPrewarnCount(String prewarnCount) {
		this.prewarnCount = prewarnCount;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
	
}
