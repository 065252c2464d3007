package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 风险参数实体(风险预警)
 */
public class TmpRiskStromDataIndexParamter implements Serializable {
	/**
	 * The UID is fixed, so serialized copies stay readable after fields are added or removed.
	 * Changing a field's type still breaks them.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;//风险参数编号
	
	private String indexName;//指标名称
	
	/**
	 * BigDecimal equals also compares scale, so 1.0 and 1.00 differ under equals. compareTo treats
	 * them as equal.
	 */
	private BigDecimal threshold;//预警阈值
	
	
	
	private String indexTplId;//指标模版ID
	
	/**
	 * Each of the two warning conditions is held as five strings: left value, left tag, comparison
	 * tag, right tag and right value, as the accessor comments describe. Nothing here checks that
	 * a condition is complete, so any part may be null.
	 */
	private String lconval1;
	
	private String lcontag1;
	
	private String condfield1;
	
	private String rcontag1;
	
	private String rconval1;
	
	private String lconval2;
	
	private String lcontag2;
	
	private String condfield2;
	
	private String rcontag2;
	
	private String rconval2;
	
	private String riskLevel;//预警等级
	
	private String isRecovery;//是否归还保证金

	/**
	 * 获取指标模版ID
	 * @return indexTplId 指标模版ID
	 */
	public String getIndexTplId() {
		return indexTplId;
	}

	/**
	 * 设置指标模版ID
	 * @param   indexTplId 指标模版ID
	 */
	public void setIndexTplId(String indexTplId) {
		this.indexTplId = indexTplId;
	}

	/**
	 * 获取预警条件1左表达式
	 * @return lconval1 预警条件1左表达式
	 */
	public String getLconval1() {
		return lconval1;
	}

	/**
	 * 设置预警条件1左表达式
	 * @param   lconval1 预警条件1左表达式
	 */
	public void setLconval1(String lconval1) {
		this.lconval1 = lconval1;
	}

	/**
	 * 获取预警条件1左表达式标记
	 * @return lcontag1 预警条件1左表达式标记
	 */
	public String getLcontag1() {
		return lcontag1;
	}

	/**
	 * 设置预警条件1左表达式标记
	 * @param   lcontag1 预警条件1左表达式标记
	 */
	public void setLcontag1(String lcontag1) {
		this.lcontag1 = lcontag1;
	}

	/**
	 * 获取预警条件1比较符标记
	 * @return condfield1 预警条件1比较符标记
	 */
	public String getCondfield1() {
		return condfield1;
	}

	/**
	 * 设置预警条件1比较符标记
	 * @param   condfield1 预警条件1比较符标记
	 */
	public void setCondfield1(String condfield1) {
		this.condfield1 = condfield1;
	}

	/**
	 * 获取预警条件1右表达式标记
	 * @return rcontag1 预警条件1右表达式标记
	 */
	public String getRcontag1() {
		return rcontag1;
	}

	/**
	 * 设置预警条件1右表达式标记
	 * @param   rcontag1 预警条件1右表达式标记
	 */
	public void setRcontag1(String rcontag1) {
		this.rcontag1 = rcontag1;
	}

	/**
	 * 获取预警条件1右表达式
	 * @return rconval1 预警条件1右表达式
	 */
	public String getRconval1() {
		return rconval1;
	}

	/**
	 * 设置预警条件1右表达式
	 * @param   rconval1 预警条件1右表达式
	 */
	public void setRconval1(String rconval1) {
		this.rconval1 = rconval1;
	}

	/**
	 * 获取预警条件2左表达式
	 * @return lconval2 预警条件2左表达式
	 */
	public String getLconval2() {
		return lconval2;
	}

	/**
	 * 设置预警条件2左表达式
	 * @param   lconval2 预警条件2左表达式
	 */
	public void setLconval2(String lconval2) {
		this.lconval2 = lconval2;
	}

	/**
	 * 获取预警条件2左表达式标记
	 * @return lcontag2 预警条件2左表达式标记
	 */
	public String getLcontag2() {
		return lcontag2;
	}

	/**
	 * 设置预警条件2左表达式标记
	 * @param   lcontag2 预警条件2左表达式标记
	 */
	public void setLcontag2(String lcontag2) {
		this.lcontag2 = lcontag2;
	}

	/**
	 * 获取预警条件2比较符标记
	 * @return condfield2 预警条件2比较符标记
	 */
	public String getCondfield2() {
		return condfield2;
	}

	/**
	 * 设置预警条件2比较符标记
	 * @param   condfield2 预警条件2比较符标记
	 */
	public void setCondfield2(String condfield2) {
		this.condfield2 = condfield2;
	}

	/**
	 * 获取预警条件2右表达式标记
	 * @return rcontag2 预警条件2右表达式标记
	 */
	public String getRcontag2() {
		return rcontag2;
	}

	/**
	 * 设置预警条件2右表达式标记
	 * @param   rcontag2 预警条件2右表达式标记
	 */
	public void setRcontag2(String rcontag2) {
		this.rcontag2 = rcontag2;
	}

	/**
	 * 获取预警条件2右表达式
	 * @return rconval2 预警条件2右表达式
	 */
	public String getRconval2() {
		return rconval2;
	}

	/**
	 * 设置预警条件2右表达式
	 * @param   rconval2 预警条件2右表达式
	 */
	public void setRconval2(String rconval2) {
		this.rconval2 = rconval2;
	}

	/**
	 * 获取预警等级
	 * @return riskLevel 预警等级
	 */
	public String getRiskLevel() {
		return riskLevel;
	}

	/**
	 * 设置预警等级
	 * @param   riskLevel 预警等级
	 */
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	/**
	 * Sets only the id, and every other field stays null until a setter runs. The class has no
	 * no-arg constructor, so every instance comes from one of these constructors.
	 */
	public TmpRiskStromDataIndexParamter(Long id) {
		this.id =id ;
	}

	
	/**
	 * The template ID, both conditions, the risk level and the recovery flag stay null.
	 */
	public TmpRiskStromDataIndexParamter(Long id, String indexName, BigDecimal threshold) {
		super();
		this.id = id;
		this.indexName = indexName;
		this.threshold = threshold;
	}

	/**
	 * 简化构造器
	 * @param id
	 * @param indexName
	 * @param threshold
	 * @param indexTplId	指标模版ID
	 */
	public TmpRiskStromDataIndexParamter(Long id, String indexName, BigDecimal threshold, String indexTplId) {
		// Same as the three-field constructor plus the template ID. The conditions, risk level and
		// recovery flag stay null.
		super();
		this.id = id;
		this.indexName = indexName;
		this.threshold = threshold;
		this.indexTplId = indexTplId;
	}

	/**
	 * Fills both conditions but leaves the template ID, risk level and recovery flag null. All ten
	 * condition arguments are Strings, so a swapped pair compiles and is stored as given.
	 */
	public TmpRiskStromDataIndexParamter(Long id, String indexName, BigDecimal threshold, String lconval1,
			String lcontag1, String condfield1, String rcontag1, String rconval1, String lconval2, String lcontag2,
			String condfield2, String rcontag2, String rconval2) {
		super();
		this.id = id;
		this.indexName = indexName;
		this.threshold = threshold;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.lconval2 = lconval2;
		this.lcontag2 = lcontag2;
		this.condfield2 = condfield2;
		this.rcontag2 = rcontag2;
		this.rconval2 = rconval2;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public BigDecimal getThreshold() {
		return threshold;
	}

	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}

	/**
	 * 获取是否归还保证金
	 * @return isRecovery 是否归还保证金
	 */
	public String getIsRecovery() {
		return isRecovery;
	}

	/**
	 * 设置是否归还保证金
	 * @param   isRecovery 是否归还保证金
	 */
	public void setIsRecovery(String isRecovery) {
		this.isRecovery = isRecovery;
	}

	/**
	 * Leaves id, indexName, threshold and the template ID null. The condition arguments come in
	 * the same order as in the other condition constructor, and the String arguments are not
	 * checked against each other.
	 */
	public TmpRiskStromDataIndexParamter(String lconval1, String lcontag1, String condfield1, String rcontag1,
			String rconval1, String lconval2, String lcontag2, String condfield2, String rcontag2, String rconval2,
			String riskLevel, String isRecovery) {
		super();
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.lconval2 = lconval2;
		this.lcontag2 = lcontag2;
		this.condfield2 = condfield2;
		this.rcontag2 = rcontag2;
		this.rconval2 = rconval2;
		this.riskLevel = riskLevel;
		this.isRecovery = isRecovery;
	}

}
