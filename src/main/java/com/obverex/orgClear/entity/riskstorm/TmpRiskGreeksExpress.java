package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * 数据存储实体类<p>
 * 该实体对应于 多播地址，多播拓扑获取的数据。数据存储在内存中<p>
 * 结构：客户号-风险度指标类型-风险度指标-手工干预
 */
public class TmpRiskGreeksExpress implements Serializable{

	/**
	 * Serialized instances are read back only when this value matches the one in the reading
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	/** id*/
	private Long id;
	
	/** 客户号*/
	private String instClientID;
	
	/** 客户名称*/
	private String instClientName;
	
	/** 风险度等级*/
	private String riskLevel;
	
	/** 子账户名称*/
	private String idxName;
	
	/** 指标量纲*/
	private String riskRange;
	
	/** 标的物ID*/
	private String riskObjID;
	
	/** 标的名称*/
	private String riskObjName;
	
	/** 交易所代码*/
	private String exchID;
	
	/** 合约代码*/
	private String instrumentID;

	/** 风险度指标ID */
	private String idxId;
	
	/** 风险度指标公式*/
	private String idxExpress;
	
	/** 风险度指标公式2*/
	private String idxExpress2;
	
	/** 风险度指标类型*/
	private String riskType;
	
	/** 连续超标次数*/
	private int conTime;
	
	/** 动作编码*/
	private String actioncode;
	
	/** 指标涉及账户以及对应系数*/
	private Map<String, String> invstMaps;
	
	/** 风险度指标值*/
	private BigDecimal sumidxVal;
	
	/** 标的ID*/
	private String underlying;
	
	/** 缓存时间戳内的风险度指标值*/
	private Map<String, BigDecimal> indexValue;
	
	/**
	 * @return the indexValue
	 */
	public Map<String, BigDecimal> getIndexValue() {
		// Returns the stored map itself, not a copy, so changes made through it show up in this
		// object.
		return indexValue;
	}

	/**
	 * @param indexValue the indexValue to set
	 */
	public void setIndexValue(Map<String, BigDecimal> indexValue) {
		// Keeps the caller's map by reference, so later changes the caller makes to it are seen
		// here.
		this.indexValue = indexValue;
	}

	/**
	 * underlying is set only by the second full constructor or by setUnderlying. The first full
	 * constructor leaves it null.
	 */
	public String getUnderlying() {
		return underlying;
	}

	public void setUnderlying(String underlying) {
		this.underlying = underlying;
	}

	/**
	 * 获取id
	 * @return @return id
	 */
	public Long getId() {
		// id is a Long and is null after the no-arg constructor. Unboxing it to long then throws
		// NullPointerException.
		return id;
	}

	/**
	 * 设置id
	 * @param @param id
	 */
	public void setId(Long id) {
		this.id = id;
	}


	/**
	 * 获取客户号
	 * @return @return instClientID
	 */
	public String getInstClientID() {
		return instClientID;
	}

	/**
	 * 设置客户号
	 * @param @param instClientID
	 */
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}


	/**
	 * 获取客户名称
	 * @return @return instClientName
	 */
	public String getInstClientName() {
		return instClientName;
	}

	/**
	 * 设置客户名称
	 * @param @param instClientName
	 */
	public void setInstClientName(String instClientName) {
		this.instClientName = instClientName;
	}


	/**
	 * 获取风险度等级
	 * @return @return riskLevel
	 */
	public String getRiskLevel() {
		return riskLevel;
	}

	/**
	 * 设置风险度等级
	 * @param @param riskLevel
	 */
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}


	/**
	 * 获取标的物ID
	 * @return @return riskObjID
	 */
	public String getRiskObjID() {
		return riskObjID;
	}

	/**
	 * 设置标的物ID
	 * @param @param riskObjID
	 */
	public void setRiskObjID(String riskObjID) {
		this.riskObjID = riskObjID;
	}


	/**
	 * 获取标的名称
	 * @return @return riskObjName
	 */
	public String getRiskObjName() {
		return riskObjName;
	}

	/**
	 * 设置标的名称
	 * @param @param riskObjName
	 */
	public void setRiskObjName(String riskObjName) {
		this.riskObjName = riskObjName;
	}


	/**
	 * 获取交易所代码
	 * @return @return exchID
	 */
	public String getExchID() {
		return exchID;
	}

	/**
	 * 设置交易所代码
	 * @param @param exchID
	 */
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}


	/**
	 * 获取合约代码
	 * @return @return instrumentID
	 */
	public String getInstrumentID() {
		return instrumentID;
	}

	/**
	 * 设置合约代码
	 * @param @param instrumentID
	 */
	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}


	

	/**
	 * @return the idxId
	 */
	public String getIdxId() {
		return idxId;
	}

	/**
	 * @param idxId the idxId to set
	 */
	public void setIdxId(String idxId) {
		this.idxId = idxId;
	}

	/**
	 * 获取风险度指标公式
	 * @return @return idxExpress
	 */
	public String getIdxExpress() {
		return idxExpress;
	}

	/**
	 * 设置风险度指标公式
	 * @param @param idxExpress
	 */
	public void setIdxExpress(String idxExpress) {
		this.idxExpress = idxExpress;
	}


	/**
	 * 获取风险度指标类型
	 * @return @return riskType
	 */
	public String getRiskType() {
		return riskType;
	}

	/**
	 * 设置风险度指标类型
	 * @param @param riskType
	 */
	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}


	/**
	 * 获取连续超标次数
	 * @return @return conTime
	 */
	public int getConTime() {
		return conTime;
	}

	/**
	 * 设置连续超标次数
	 * @param @param conTime
	 */
	public void setConTime(int conTime) {
		this.conTime = conTime;
	}


	/**
	 * 获取动作编码
	 * @return @return actioncode
	 */
	public String getActioncode() {
		return actioncode;
	}

	/**
	 * 设置动作编码
	 * @param @param actioncode
	 */
	public void setActioncode(String actioncode) {
		this.actioncode = actioncode;
	}


	/**
	 * 获取指标涉及账户以及对应系数
	 * @return @return invstMaps
	 */
	public Map<String, String> getInvstMaps() {
		// This is the same map object that was passed in, because neither the constructors nor the
		// setter copy it.
		return invstMaps;
	}

	/**
	 * 设置指标涉及账户以及对应系数
	 * @param @param invstMaps
	 */
	public void setInvstMaps(Map<String, String> invstMaps) {
		this.invstMaps = invstMaps;
	}


	

	/**
	 * @return the idxExpress2
	 */
	public String getIdxExpress2() {
		return idxExpress2;
	}

	/**
	 * @param idxExpress2 the idxExpress2 to set
	 */
	public void setIdxExpress2(String idxExpress2) {
		this.idxExpress2 = idxExpress2;
	}

	/**
	 * @return the sumidxVal
	 */
	public BigDecimal getSumidxVal() {
		// sumidxVal is null unless set by the first full constructor or by this setter. The second
		// full constructor never sets it, so check it before arithmetic.
		return sumidxVal;
	}

	/**
	 * @param sumidxVal the sumidxVal to set
	 */
	public void setSumidxVal(BigDecimal sumidxVal) {
		this.sumidxVal = sumidxVal;
	}

	/**
	 * @return the idxName
	 */
	public String getIdxName() {
		return idxName;
	}

	/**
	 * @param idxName the idxName to set
	 */
	public void setIdxName(String idxName) {
		this.idxName = idxName;
	}

	/**
	 * @return the riskRange
	 */
	public String getRiskRange() {
		return riskRange;
	}

	/**
	 * @param riskRange the riskRange to set
	 */
	public void setRiskRange(String riskRange) {
		this.riskRange = riskRange;
	}

	/**
	 * 构造函数
	 */
	public TmpRiskGreeksExpress() {
		// All references start null and conTime starts at 0, so callers must set every field they
		// later read.
		super();
	}

	/**
	 * @param id
	 * @param instClientID
	 * @param instClientName
	 * @param riskLevel
	 * @param riskObjID
	 * @param riskObjName
	 * @param exchID
	 * @param instrumentID
	 * @param idxId
	 * @param idxExpress
	 * @param idxExpress2
	 * @param riskType
	 * @param conTime
	 * @param invstMaps
	 * @param actioncode
	 * @param sumidxVal
	 */
	public TmpRiskGreeksExpress(Long id, String instClientID, String instClientName, String riskLevel,
			String riskObjID, String riskObjName, String exchID, String instrumentID, String idxId, String idxExpress,
			String idxExpress2, String riskType, int conTime, Map<String, String> invstMaps, String actioncode,
			BigDecimal sumidxVal) {
		// This constructor sets sumidxVal, instrumentID and idxId, but leaves idxName, riskRange,
		// underlying and indexValue null.
		super();
		this.id = id;
		this.instClientID = instClientID;
		this.instClientName = instClientName;
		this.riskLevel = riskLevel;
		this.riskObjID = riskObjID;
		this.riskObjName = riskObjName;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.idxId = idxId;
		this.idxExpress = idxExpress;
		this.idxExpress2 = idxExpress2;
		this.riskType = riskType;
		this.conTime = conTime;
		this.invstMaps = invstMaps;
		this.actioncode = actioncode;
		this.sumidxVal = sumidxVal;
	}

	/**
	 * 构造函数
	 * @param id
	 * @param instClientID
	 * @param instClientName
	 * @param idxName
	 * @param riskLevel
	 * @param riskObjID
	 * @param riskObjName
	 * @param riskRange
	 * @param exchID
	 * @param underlying
	 * @param actioncode
	 * @param riskType
	 * @param conTime
	 * @param idxExpress
	 * @param idxExpress2
	 * @param invstMaps
	 * @param indexValue
	 */
	public TmpRiskGreeksExpress(Long id, String instClientID, String instClientName, String idxName, String riskLevel,
			String riskObjID, String riskObjName, String riskRange, String exchID, String underlying, String actioncode,
			String riskType, int conTime, String idxExpress, String idxExpress2, Map<String, String> invstMaps,
			Map<String, BigDecimal> indexValue) {
		// This constructor leaves instrumentID, idxId and sumidxVal null. Its argument order
		// differs from the other full constructor: actioncode comes before riskType here, but
		// after invstMaps there. Most arguments are Strings, so a swapped pair still compiles.
		super();
		this.id = id;
		this.instClientID = instClientID;
		this.instClientName = instClientName;
		this.idxName = idxName;
		this.riskLevel = riskLevel;
		this.riskObjID = riskObjID;
		this.riskObjName = riskObjName;
		this.riskRange = riskRange;
		this.exchID = exchID;
		this.underlying = underlying;
		this.actioncode = actioncode;
		this.riskType = riskType;
		this.conTime = conTime;
		this.idxExpress = idxExpress;
		this.idxExpress2 = idxExpress2;
		this.invstMaps = invstMaps;
		this.indexValue = indexValue;
	}



	
	
}
