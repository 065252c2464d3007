/*
 * Persists one risk-control node configuration as a row of t_risk_node through JPA, holding
 * connection details (IP, port, user name, password), the institution, fund, product and client
 * identifiers it belongs to, and settings for how and when its data is updated and sent. The class
 * has no logic beyond plain getters and setters, so every rule lives in the annotations: Bean
 * Validation checks lengths and blanks before persisting, and the database enforces the column
 * limits and a unique key. That key spans IP, port, fof_inst_id, fund_product_id and
 * inst_client_id, so saving a second node with all five equal fails at the database even when
 * validation passes.
 */
package com.obverex.orgClear.entity.fofrisk;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * @Description: 风控节点对象
 */
@Entity
@Table(name = "t_risk_node", uniqueConstraints = {@UniqueConstraint(columnNames = {"fof_risknode_userip", "fof_risknode_userport", "fof_inst_id", "fund_product_id", "inst_client_id"})})
public class RiskNode implements Serializable {
	
	// Kept fixed so serialized instances stay readable; changing it makes earlier serialized forms
	// fail to deserialize.
	private static final long serialVersionUID = 1L;

/**
 * ID
 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
/**
 * 节点名称
 */
	@Column(name = "fof_risknode_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String risknodeName;
	
	
/**
 * 系统定义的客户端ID
 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	
/**
 * 用户IP
 */
	@Column(name = "fof_risknode_userip", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String userIp;
	
/**
 * 用户端口
 */
	@Column(name = "fof_risknode_userport", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String userPort;
/**
 * 投资机构编号
 */
	@Column(name = "fof_risknode_instid", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String fofRiskNodeInstID;
/**
 * 基金编号
 */
	@Column(name = "fof_risknode_fundid", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String fofRiskNodeFundID;
/**
 * 母基金标识
 */
	@Column(name = "fof_inst_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String fofInstID;

/**
 * 用户名称
 */
	@Column(name = "fof_risknode_username", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String userName;

/**
 * 用户密码
 */
	@Column(name = "fof_risknode_userpasswd", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String userPasswd;

/**
 * 数据更新方式
 */
	@Column(name = "fof_risknode_updatestyle", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String updateStyle;

/**
 * 数据更新频率
 */
	@Column(name = "fof_risknode_updatefreq" ,  length = 50)
	@Length(min = 0, max = 50)
	private String updateFreq;

/**
 * 数据发送时间
 */
	@Column(name = "fof_risknode_sendtime",  length = 50)
	@Length(min = 0, max = 50)
	private String sendTime;

/**
 * 投资产品ID
 */
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID;
	
	/**
	 * 最近更新日期
	 */
	@Column(name="fof_risknode_updatedate",length=50)
	@Length(min = 1, max = 50)
	private String updateDate ;

	/**
	 * 最近更新时间
	 */
	@Column(name="fof_risknode_updatetime",length=50)
	@Length(min = 1, max = 50)
	private String updateTime ;
	
	/**
	 * 风控节点状态
	 */
	@Column(name="fof_risknode_status",length=50)
	@Length(min = 1, max = 50)
	private String risknodeStatus ;
	/**
	 * 最大流水条数
	 */
	@Column(name="max_transfer_record")
	private Integer maxTransferRecord ;
	
	/**
	 * 操作人
	 */
	@Column(name ="operator_id",length=20)
	@Length(min =0 ,max = 20)
	private String operatorID ;
	
	/**
	 * 操作日期
	 */
	@Column(name ="operate_date",length=8)
	@Length(min =0 ,max = 8)
	private String operateDate ;
	
	/**
	 * 操作时间
	 */
	@Column(name ="operate_time",length=8)
	@Length(min =0 ,max = 8)
	private String operateTime ;
	
	// Null on a new instance until the insert returns the key generated by the identity column.
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Validation requires a non-blank name of 1 to 100 characters, matching the non-null column of
	// length 100.
	public String getRisknodeName() {
		return this.risknodeName;
	}

	// The date is a 1 to 50 character string with no format check here; null passes because
	// @Length ignores null and there is no @NotNull, but an empty string fails the minimum of 1.
	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	
	// The status follows the same rule as updateDate: null is accepted, an empty string is
	// rejected, and any text up to 50 characters passes since no allowed values are listed here.
	public String getRisknodeStatus() {
		return risknodeStatus;
	}

	public void setRisknodeStatus(String risknodeStatus) {
		this.risknodeStatus = risknodeStatus;
	}

	
	
	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	// Optional and limited to 8 characters by both column and validator, so an empty string is
	// allowed here unlike updateDate.
	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public void setRisknodeName(String risknodeName) {
		this.risknodeName = risknodeName;
	}

	public String getUserIp() {
		return this.userIp;
	}

	// The IP is one of the five columns of the unique key and is kept as free text of up to 30
	// characters.
	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getUserPort() {
		return this.userPort;
	}

	// The port is stored as text, not a number: validation only requires 1 to 8 non-blank
	// characters, so a value like "8080" and a non-numeric one both pass.
	public void setUserPort(String userPort) {
		this.userPort = userPort;
	}

	public String getFofRiskNodeInstID() {
		return this.fofRiskNodeInstID;
	}

	// Maps to fof_risknode_instid, which is not part of the unique key, unlike fofInstID.
	public void setFofRiskNodeInstID(String fofRiskNodeInstID) {
		this.fofRiskNodeInstID = fofRiskNodeInstID;
	}

	public String getFofRiskNodeFundID() {
		return this.fofRiskNodeFundID;
	}

	public void setFofRiskNodeFundID(String fofRiskNodeFundID) {
		this.fofRiskNodeFundID = fofRiskNodeFundID;
	}

	public String getFofInstID() {
		return this.fofInstID;
	}

	// Maps to fof_inst_id, the column that takes part in the unique key together with IP, port,
	// product and client.
	public void setFofInstID(String fofInstID) {
		this.fofInstID = fofInstID;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPasswd() {
		return this.userPasswd;
	}

	// Stored exactly as passed in, in a non-null column limited to 50 characters.
	public void setUserPasswd(String userPasswd) {
		this.userPasswd = userPasswd;
	}

	public String getUpdateStyle() {
		return this.updateStyle;
	}

	public void setUpdateStyle(String updateStyle) {
		this.updateStyle = updateStyle;
	}

	public String getUpdateFreq() {
		return this.updateFreq;
	}

	// Unlike updateStyle, both the frequency and sendTime are optional: null or empty strings
	// pass, with at most 50 characters.
	public void setUpdateFreq(String updateFreq) {
		this.updateFreq = updateFreq;
	}

	public String getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getFundProductID() {
		return this.fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	// One of the unique key columns; it must be non-blank and at most 50 characters.
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public Integer getMaxTransferRecord() {
		return maxTransferRecord;
	}

	// No validation applies, so null or any integer, including zero or negatives, is accepted.
	public void setMaxTransferRecord(Integer maxTransferRecord) {
		this.maxTransferRecord = maxTransferRecord;
	}
	
}
