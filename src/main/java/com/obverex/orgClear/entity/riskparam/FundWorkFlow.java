/*
 * Maps one row of t_fund_work_flow, a workflow setting identified by the combination of
 * instClientID, fundProductID, innerAccountID and modelType. The unique constraint keeps each such
 * combination to one row, so a duplicate insert fails at the database. JPA maps every field except
 * shortProductName, and the validation annotations bound string lengths to the declared column
 * sizes. Accessors and both constructors assign fields directly, with no checks of their own.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 资金账户工作流设置
 *
 */
@Entity
@Table(name = "t_fund_work_flow", uniqueConstraints = @UniqueConstraint(columnNames = {
		"inst_client_id", "fund_product_id",
		"inner_account_id", "model_type" }))
public class FundWorkFlow implements Serializable {

	private static final long serialVersionUID = 1L;

	// Generated by the database on insert; it is null on a new instance until then.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; // 主键id

	// Required. @NotBlank also rejects whitespace-only names, and the 50-character maximum matches
	// the column.
	@Column(name = "work_flow_name", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String workFlowName; // 工作流名称

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID; // 资金账号

	// Part of the four-column unique key, so two rows for the same instClientID and fundProductID
	// may coexist only if innerAccountID or modelType differs.
	@Column(name = "inner_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String innerAccountID; // 内部账号

	// Minimum and maximum length are both 1, so exactly one character is accepted; for example,
	// "AB" fails validation.
	@Column(name = "model_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String modelType; // 模式类型

	// Optional. Its minimum of 0 allows an empty string, unlike the required fields, which use a
	// minimum of 1.
	@Column(name = "invest_adviser", length = 200)
	@Length(min = 0, max = 200)
	private String investAdviser; // 投顾机构

	@Column(name = "invest_manager", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String investManager; // 投资经理

	// Required and up to 200 characters, much wider than the 20 allowed for defaultTradeUser.
	@Column(name = "trade_user", nullable = false, length = 200)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 200)
	private String tradeUser; // 交易员

	@Column(name = "default_trade_user", length = 20)
	@Length(min = 0, max = 20)
	private String defaultTradeUser; // 默认交易员

	// Optional single character: the same width as modelType, but null and empty are allowed.
	@Column(name = "default_mode", length = 1)
	@Length(min = 0, max = 1)
	private String defaultMode; // 默认模式

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID; // 操作员

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate; // 操作日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime; // 操作时间

	// Not persisted, so it is null on loaded rows until a caller sets it.
	@Transient
	private String shortProductName; // 管理人用于前端显示

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getInvestAdviser() {
		return investAdviser;
	}

	public void setInvestAdviser(String investAdviser) {
		this.investAdviser = investAdviser;
	}

	public String getInvestManager() {
		return investManager;
	}

	public void setInvestManager(String investManager) {
		this.investManager = investManager;
	}

	public String getTradeUser() {
		return tradeUser;
	}

	public void setTradeUser(String tradeUser) {
		this.tradeUser = tradeUser;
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

	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}

	public String getInnerAccountID() {
		return innerAccountID;
	}

	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}

	public String getModelType() {
		return modelType;
	}

	public String getDefaultTradeUser() {
		return defaultTradeUser;
	}

	public void setDefaultTradeUser(String defaultTradeUser) {
		this.defaultTradeUser = defaultTradeUser;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getDefaultMode() {
		return defaultMode;
	}

	public void setDefaultMode(String defaultMode) {
		this.defaultMode = defaultMode;
	}

	// Leaves workFlowName, innerAccountID, modelType, defaultTradeUser and defaultMode null. The
	// first three are @NotNull columns, so they must be set through setters before the object
	// passes validation or can be inserted.
	public FundWorkFlow(Long id, String fundProductID, String investAdviser, String investManager, String tradeUser,
			String operatorID, String operateDate, String operateTime, String shortProductName, String instClientID) {
		super();
		this.id = id;
		this.fundProductID = fundProductID;
		this.investAdviser = investAdviser;
		this.investManager = investManager;
		this.tradeUser = tradeUser;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.shortProductName = shortProductName;
		this.instClientID = instClientID;
	}

	// No-argument constructor needed by JPA to create instances when reading rows.
	public FundWorkFlow() {
		super();
	}
}
