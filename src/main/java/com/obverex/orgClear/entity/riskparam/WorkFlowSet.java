/*
 * Maps one row of t_work_flow_set, which names the advisory firm, investment manager and traders
 * for one fund product of one client. The client and product are required; the people fields and
 * the audit fields are optional text. shortProductName is transient display data, filled either
 * through the ten-argument constructor or its setter.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 工作流设置
 */
@Entity
@Table(name = "t_work_flow_set")
public class WorkFlowSet implements Serializable {

	/**
	 * Fixed so earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database identity value, null until inserted; the full constructor can also set it directly.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Required, non-blank, at most 50 characters.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	/**
	 * Required and non-blank, at most 100 characters.
	 */
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID; // 资金账号

	/**
	 * Allows 200 characters, while investManager allows only 20.
	 */
	@Column(name = "invest_adviser", length = 200)
	@Length(min = 0, max = 200)
	private String investAdviser; // 投顾机构

	@Column(name = "invest_manager", length = 20)
	@Length(min = 0, max = 20)
	private String investManager; // 投资经理

	/**
	 * Up to 200 characters in one string; the class imposes no separator or structure on it.
	 */
	@Column(name = "trade_user", length = 200)
	@Length(min = 0, max = 200)
	private String tradeUser; // 交易员

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * Transient, so it is never written to the table and is null on a loaded entity unless set.
	 */
	@Transient
	private String shortProductName; // 管理人用于前端显示

	/**
	 * Needed by JPA, which builds entities through a no-argument constructor; declaring the
	 * ten-argument one removes the implicit default, so deleting this breaks loading.
	 */
	public WorkFlowSet() {
	}

	/**
	 * Parameter order differs from field order: instClientID comes last, after the transient
	 * shortProductName. Positional callers must follow this signature exactly, since swapping two
	 * String arguments still compiles.
	 */
	public WorkFlowSet(Long id, String fundProductID, String investAdviser, String investManager,
			String tradeUser, String operatorID, String operateDate, String operateTime,
			String shortProductName, String instClientID) {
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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
}
