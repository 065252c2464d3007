/*
 * Maps one risk indicator group from t_risk_idx_group: a named set of exchange and product codes
 * for a broker, with its type, scope, kind and the operator who last changed it. Two further
 * fields carry the group's bound product and exchange ids in memory only; they are never written
 * to the table and must be filled by whoever builds the object. There are three constructors that
 * build partial groups. None of them sets the key or the operator fields, which are left to the
 * setters and the database.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * 风险指标分组实体
 */

@Entity
@Table(name = "t_risk_idx_group", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "id" }) })
public class RiskGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	// The key comes from the database's IDENTITY column on insert, so objects built by the
	// constructors hold a null id until saved.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)// 指定主键的生成规则
	@Column(name = "id")
	private Long id;

	// 公司ID
	@Column(name = "broker_id", length = 20)
	@Length(min = 0, max = 20)
	private String brokerID;

	// 组ID
	@Column(name = "group_id", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String groupID;

	// 组名
	@Column(name = "group_name", nullable = false, length = 50)
	@Length(min = 1, max = 50)
	private String groupName;
	
	//   适用主范围
	@Column(name = "main_group_scope", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String mainGroupScope;
	
	// 组范围
	@Column(name = "group_scope", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String groupScope;

	// 组类型
	@Column(name = "group_type", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String groupType;

	// 标的：交易所+品种的集合
	@Column(name = "code_id", nullable = false, length = 500)
	@Length(min = 0, max = 500)
	private String codeID;
	
	// 期权合约类型 01-委托合约（期货内） 02-期权合约（期货外）
	@Column(name = "group_kind", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String groupKind;
	
	// 操作员id
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	// 操作日期
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	// 操作时间
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	//绑定的所有产品id
	@Transient
	private String productids;
	
	//绑定的所有交易所id
	@Transient
	private String exchangeids;
	
	// productids and exchangeids are @Transient. Values set through these accessors exist only in
	// memory and read null on any row loaded from the table.
	public String getProductids() {
		return productids;
	}

	public void setProductids(String productids) {
		this.productids = productids;
	}

	public String getExchangeids() {
		return exchangeids;
	}

	public void setExchangeids(String exchangeids) {
		this.exchangeids = exchangeids;
	}

	// JPA needs this constructor to create instances for loaded rows; all fields start null.
	public RiskGroup() {
		super();
	}

	public String getMainGroupScope() {
		return mainGroupScope;
	}

	public void setMainGroupScope(String mainGroupScope) {
		this.mainGroupScope = mainGroupScope;
	}

	public String getGroupScope() {
		return groupScope;
	}

	public void setGroupScope(String groupScope) {
		this.groupScope = groupScope;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	// The groupID column is declared not null, yet @Length permits length 0. An empty string
	// therefore passes validation, and no validator here checks for null.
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

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	// codeID holds the group's whole exchange-and-product set as one string of up to 500
	// characters, and @Length accepts it empty.
	public String getCodeID() {
		return codeID;
	}

	public void setCodeID(String codeID) {
		this.codeID = codeID;
	}

	public String getGroupKind() {
		return groupKind;
	}

	public void setGroupKind(String groupKind) {
		this.groupKind = groupKind;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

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

	// The parameter order differs from the field order: exchangeids comes before productids, and
	// groupScope before mainGroupScope. Callers passing strings by position must follow this
	// signature. id, operatorID, operateDate and operateTime stay null.
	public RiskGroup(String brokerID, String groupID, String groupName, String groupType, String codeID,
			String groupKind, String exchangeids, String productids, String groupScope, String mainGroupScope) {
		super();
		this.brokerID = brokerID;
		this.groupID = groupID;
		this.groupName = groupName;
		this.groupType = groupType;
		this.codeID = codeID;
		this.groupKind = groupKind;
		this.exchangeids = exchangeids;
		this.productids = productids;
		this.groupScope = groupScope;
		this.mainGroupScope = mainGroupScope;
	}

	// Sets only the group id, name and scope. Every other field stays null, including groupType,
	// codeID and groupKind, whose columns are declared not null.
	public RiskGroup(String groupID, String groupName, String groupScope) {
		super();
		this.groupID = groupID;
		this.groupName = groupName;
		this.groupScope = groupScope;
	}

	// Same as the three-argument form, but it also sets mainGroupScope.
	public RiskGroup(String groupID, String groupName, String groupScope, String mainGroupScope) {
		super();
		this.groupID = groupID;
		this.groupName = groupName;
		this.groupScope = groupScope;
		this.mainGroupScope = mainGroupScope;
	}
}
