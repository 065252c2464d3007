package com.obverex.orgClear.entity.riskstorm;

import java.util.Map;

/**
 * <p>类描述：指标分组方案实体类</p>
 */
public class TmpRiskIdxGrp {
	
	/**
	 * 经纪公司代码
	 */
	private String brokerID;
	
	/**
	 * 资金账户id
	 */
	private String fundId;
	
	/**
	 * 指标分组方案id
	 */
	private String groupID;
	
	/**
	 * 指标分组方案编号
	 */
	private String groupCodes;
	
	/**
	 * 默认指标分组方案id
	 */
	private String defaultgroupID;
	
	/**
	 * 默认指标分组方案编号
	 */
	private String defaultgroupCodes;
	
	/**
	 * 该资金帐号属于这个方案内的默认指标对应的指标id
	 */
	private Map<String, String> invstMap;
	
	/**
	 * 该资金账号是否发送给ctp
	 */
	private boolean isSend;

	/**
	 * 获取经纪公司代码
	 * @return brokerID
	 */
	public String getBrokerID() {
		return brokerID;
	}

	/**
	 * 设置经纪公司代码
	 * @param brokerID
	 */
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	/**
	 * 获取资金账户id
	 * @return fundId
	 */
	public String getFundId() {
		return fundId;
	}

	/**
	 * 设置资金账户id
	 * @param fundId
	 */
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	/**
	 * 获取指标分组方案id
	 * @return groupID
	 */
	public String getGroupID() {
		return groupID;
	}

	/**
	 * 设置指标分组方案id
	 * @param groupID
	 */
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	/**
	 * 获取指标分组方案编号
	 * @return groupCodes
	 */
	public String getGroupCodes() {
		return groupCodes;
	}

	/**
	 * 设置指标分组方案编号
	 * @param groupCodes
	 */
	public void setGroupCodes(String groupCodes) {
		this.groupCodes = groupCodes;
	}
	
	/**
	 * 获取默认指标分组方案
	 * @return defaultgroupID
	 */
	public String getDefaultgroupID() {
		return defaultgroupID;
	}

	/**
	 * 设置默认指标分组方案
	 * @param defaultgroupID
	 */
	public void setDefaultgroupID(String defaultgroupID) {
		this.defaultgroupID = defaultgroupID;
	}

	/**
	 * 获取默认指标分组方案编号
	 * @return defaultgroupCodes
	 */
	public String getDefaultgroupCodes() {
		return defaultgroupCodes;
	}

	/**
	 * 设置默认指标分组方案编号
	 * @param defaultgroupCodes
	 */
	public void setDefaultgroupCodes(String defaultgroupCodes) {
		this.defaultgroupCodes = defaultgroupCodes;
	}

	/**
	 * 获取资金账户对应默认指标map
	 * @return invstMap
	 */
	public Map<String, String> getInvstMap() {
		// Returns the live map, or null if it was never set.
		return invstMap;
	}

	/**
	 * 设置资金账户对应默认指标map
	 * @param invstMap
	 */
	public void setInvstMap(Map<String, String> invstMap) {
		// Stored by reference, so the caller's later changes to the map are visible here.
		this.invstMap = invstMap;
	}

	/**
	 * 是否发送给ctp
	 * @return isSend
	 */
	public boolean isSend() {
		// These accessors follow the JavaBeans boolean naming rule, so bean tools see a property
		// called send, not isSend.
		return isSend;
	}

	/**
	 * 设置是否发送给ctp
	 * @param isSend
	 */
	public void setSend(boolean isSend) {
		this.isSend = isSend;
	}

	/**
	 * Unlike the other entities in this package, this class is not Serializable. All references
	 * start null and isSend starts false.
	 */
	public TmpRiskIdxGrp() {
		super();
	}

	/**
	 * 构造函数
	 * @param brokerID
	 * @param fundId
	 * @param groupID
	 * @param groupCodes
	 * @param defaultgroupID
	 * @param defaultgroupCodes
	 * @param isSend
	 */
	public TmpRiskIdxGrp(String brokerID, String fundId, String groupID, String groupCodes, String defaultgroupID,
			String defaultgroupCodes, boolean isSend) {
		// invstMap is not a constructor argument, so it stays null until setInvstMap is called.
		super();
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.groupID = groupID;
		this.groupCodes = groupCodes;
		this.defaultgroupID = defaultgroupID;
		this.defaultgroupCodes = defaultgroupCodes;
		this.isSend = isSend;
	}
	
	
	
}
