/*
 * Carries one risk-rule record for a product account as plain serializable data: the broker and
 * fund it applies to, a start and end date and time, a condition made of the lconval1, lcontag1,
 * condfield1, rcontag1 and rconval1 strings, the action and recovery flags, and the template,
 * threshold, level, group and index identifiers. Each constructor fills a different subset of
 * these fields and leaves the rest null, so callers pick the one that matches what they have and
 * use setters for the rest. Nothing here validates, parses or compares the values, and no method
 * reads another field.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @ClassName 公共设置风险设置规则基础数据
 * @Description 产品账户的风险设置
 */
public class TmpProductRiskIndexPublicData  implements Serializable{

	/**
	 * Java serialization rejects a stream whose serialVersionUID differs from this one, so
	 * changing 1L makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String brokerID   ;         //  期货公司
	private String fundId     ;			//  基金账号
	/**
	 * The dates and times are four separate strings: nothing here parses them or checks that the
	 * start comes before the end.
	 */
	private String startDate  ;			//	日期开始
	private String startTime  ;			//	时间开始
	private String endDate    ;			//	日期结束
	private String endTime    ;			//	时间结束
   	private String lconval1   ;			//	指标类别
	private String lcontag1   ;			//	是否错单
	private String condfield1 ;			//	阈值类别
	private String rcontag1   ;			//	条件
	private String rconval1   ;			// 	数值
	private String actionCode ;			//	风控类别
	private String isRecovery ;			//	是否自行恢复
	private String tplID  ;            //	 监控类别
	/**
	 * The threshold is a BigDecimal, while rconval1 is kept as a String, so any numeric comparison
	 * with rconval1 has to convert it first.
	 */
	private BigDecimal threshold  ;     //	 监控数值
	private String riskLevel ;         //   风险等级
	private String groupID ;            //  风险组
	private Long indexId ;                 // 指标ID
	private Long Dtlid ;                // 具体指标ID
	/**
	 * Only the ten-argument constructor that ends with tag, or setTag, ever sets this field.
	 */
	private String tag;
	/**
	 * 这个用来表示是否公共参数还是 个人参数
	 */
	
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * Leaves every field null, for filling through setters.
	 */
	public TmpProductRiskIndexPublicData(){
		super();
	}
	/**
	 * Sets only the index id, account, time window, tplID and groupID, and leaves the condition
	 * fields, threshold, riskLevel, Dtlid and tag null; indexId comes first here but near the end
	 * in the constructors that also take dtlid.
	 */
	public TmpProductRiskIndexPublicData( Long indexId, String brokerID, String fundId,
			String startDate,String startTime,String endDate, String endTime, String tplID, String groupID) {
		this.indexId = indexId;
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.tplID = tplID;
		this.groupID = groupID;
	}
	/**
	 * The only constructor that sets tag; apart from tag it fills the same fields as the
	 * nine-argument one.
	 */
	public TmpProductRiskIndexPublicData( Long indexId,String brokerID, String fundId,
			String startDate,String startTime,String endDate, String endTime, String tplID, String groupID,String tag) {
		this.indexId = indexId;
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.tplID = tplID;
		this.groupID = groupID;
		this.tag = tag;
	}
	/**
	 * Sets the account, time window and the full condition with actionCode and isRecovery, and
	 * leaves tplID, threshold, riskLevel, groupID, indexId, Dtlid and tag null.
	 */
	public TmpProductRiskIndexPublicData(String brokerID, String fundId,
			String startDate,String startTime,String endDate, String endTime,String lconval1, 
			String lcontag1, String condfield1, String rcontag1, String rconval1,
			String actionCode, String isRecovery) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.actionCode = actionCode;
		this.isRecovery = isRecovery;
	}
	/**
	 * Same fields as the thirteen-string constructor plus riskLevel.
	 */
	public TmpProductRiskIndexPublicData(String brokerID, String fundId,
			String startDate,String startTime,String endDate, String endTime,String lconval1, 
			String lcontag1, String condfield1, String rcontag1, String rconval1,
			String actionCode, String isRecovery ,String riskLevel) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.actionCode = actionCode;
		this.isRecovery = isRecovery;
		this.riskLevel = riskLevel;
	}
	/**
	 * Adds tplID, threshold, riskLevel and groupID to the condition fields but leaves indexId and
	 * Dtlid null; because the other seventeen-argument constructor differs only in its last two
	 * parameters (Long instead of String), a call passing two null literals there does not compile
	 * unless they are cast.
	 */
	public TmpProductRiskIndexPublicData(String brokerID, String fundId, String startDate,
			String startTime, String endDate, String endTime, String lconval1,
			String lcontag1, String condfield1, String rcontag1,
			String rconval1, String actionCode, String isRecovery,
			String tplID, BigDecimal threshold ,String riskLevel, String groupID) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.actionCode = actionCode;
		this.isRecovery = isRecovery;
		this.tplID = tplID;
		this.threshold = threshold;
		this.riskLevel = riskLevel;
		this.groupID = groupID;
	}
	/**
	 * Sets indexId and Dtlid but leaves riskLevel and groupID null; no constructor sets both
	 * riskLevel and indexId, so a record needing both must use setters.
	 */
	public TmpProductRiskIndexPublicData(String brokerID, String fundId, String startDate,
			String startTime, String endDate, String endTime, String lconval1,
			String lcontag1, String condfield1, String rcontag1,
			String rconval1, String actionCode, String isRecovery,
			String tplID, BigDecimal threshold ,Long indexId, Long dtlid) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.actionCode = actionCode;
		this.isRecovery = isRecovery;
		this.tplID = tplID;
		this.threshold = threshold;
		this.indexId = indexId;
		this.Dtlid = dtlid;
	}
	
	/**
	 * Same as the seventeen-argument constructor with indexId and dtlid, plus groupID.
	 */
	public TmpProductRiskIndexPublicData(String brokerID, String fundId, String startDate,
			String startTime, String endDate, String endTime, String lconval1,
			String lcontag1, String condfield1, String rcontag1,
			String rconval1, String actionCode, String isRecovery,
			String tplID, BigDecimal threshold ,Long indexId, Long dtlid, String groupID) {
		this.brokerID = brokerID;
		this.fundId = fundId;
		this.startDate = startDate;
		this.startTime = startTime;
		this.endDate = endDate;
		this.endTime = endTime;
		this.lconval1 = lconval1;
		this.lcontag1 = lcontag1;
		this.condfield1 = condfield1;
		this.rcontag1 = rcontag1;
		this.rconval1 = rconval1;
		this.actionCode = actionCode;
		this.isRecovery = isRecovery;
		this.tplID = tplID;
		this.threshold = threshold;
		this.indexId = indexId;
		this.Dtlid = dtlid;
		this.groupID = groupID;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getRiskLevel() {
		return riskLevel;
	}
	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}
	public Long getIndexId() {
		return indexId;
	}
	public void setIndexId(Long indexId) {
		this.indexId = indexId;
	}
	/**
	 * Under JavaBeans naming this getter and setDtlid expose the field Dtlid as the property
	 * dtlid.
	 */
	public Long getDtlid() {
		return Dtlid;
	}
	public void setDtlid(Long dtlid) {
		this.Dtlid = dtlid;
	}
	public String getTplID() {
		return tplID;
	}
	public void setTplID(String tplID) {
		this.tplID = tplID;
	}
	public BigDecimal getThreshold() {
		return threshold;
	}
	public void setThreshold(BigDecimal threshold) {
		this.threshold = threshold;
	}
	public String getBrokerID() {
		return brokerID;
	}
	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getLconval1() {
		return lconval1;
	}
	public void setLconval1(String lconval1) {
		this.lconval1 = lconval1;
	}
	public String getLcontag1() {
		return lcontag1;
	}
	public void setLcontag1(String lcontag1) {
		this.lcontag1 = lcontag1;
	}
	public String getCondfield1() {
		return condfield1;
	}
	public void setCondfield1(String condfield1) {
		this.condfield1 = condfield1;
	}
	public String getRcontag1() {
		return rcontag1;
	}
	public void setRcontag1(String rcontag1) {
		this.rcontag1 = rcontag1;
	}
	public String getRconval1() {
		return rconval1;
	}
	public void setRconval1(String rconval1) {
		this.rconval1 = rconval1;
	}
	public String getActionCode() {
		return actionCode;
	}
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}
	public String getIsRecovery() {
		return isRecovery;
	}
	public void setIsRecovery(String isRecovery) {
		this.isRecovery = isRecovery;
	}
	/**
	 * Static, so bean tools do not treat it as a property; it just returns the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
