/*
 * Maps one row of t_fof_risk_group_net_value_record, which holds, for a fund product group and a
 * client, the highest unit net value of the day and of all history, each with a provision
 * counterpart, plus the day's initial values and a trade date. Only the group id, client id and
 * the two plain maxima are required; the provision and initial values may be null. The group id
 * and client id use the same 100- and 50-character limits as the other group tables, so ids move
 * between them without exceeding a column.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 分组净值记录
 */
@Entity
@Table(name = "t_fof_risk_group_net_value_record")
public class FOFRiskGroupNetValueRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates this key on insert. There is no unique key on group, client and trade
	 * date, so this mapping does not stop two records from existing for the same day.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 分组id
	 */
	@Column(name = "fund_product_group_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductGroupID;
	
	/**
	 * 客户代码
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	
	/**
	 * 当日最高净值
	 */
	@Column(name = "today_max_unit_net_value", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal todayMaxUnitNetValue;
	
	/**
	 * 当日最高计提单位净值
	 */
	@Column(name = "today_max_provision_unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal todayMaxProvisionUnitNetValue;
	
	/**
	 * 历史最高净值
	 */
	@Column(name = "his_max_unit_net_value", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal hisMaxUnitNetValue;
	
	/**
	 * 历史最高计提单位净值
	 */
	@Column(name = "his_max_provision_unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal hisMaxProvisionUnitNetValue;
	
	/**
	 * 交易日期
	 */
	@Column(name = "trade_date", length = 8)
	@Length(min = 0, max = 8)
	private String tradeDate;
	
	
	/**
	 * 当日初始净值
	 */
	@Column(name = "today_init_unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal todayInitUnitNetValue;
	
	/**
	 * 当日初始计提单位净值
	 */
	@Column(name = "today_init_provision_unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal todayInitProvisionUnitNetValue;
	
	//	get,set
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundProductGroupID() {
		return fundProductGroupID;
	}

	public void setFundProductGroupID(String fundProductGroupID) {
		this.fundProductGroupID = fundProductGroupID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public BigDecimal getTodayMaxUnitNetValue() {
		// The daily maximum is required by both @NotNull and the NOT NULL column, so a record
		// cannot be saved until it is known. Its provision counterpart has no such rule and may
		// stay null.
		return todayMaxUnitNetValue;
	}

	public void setTodayMaxUnitNetValue(BigDecimal todayMaxUnitNetValue) {
		this.todayMaxUnitNetValue = todayMaxUnitNetValue;
	}

	public BigDecimal getHisMaxUnitNetValue() {
		return hisMaxUnitNetValue;
	}

	public void setHisMaxUnitNetValue(BigDecimal hisMaxUnitNetValue) {
		// The value is stored as given; nothing here keeps the historical maximum at or above the
		// daily maximum.
		this.hisMaxUnitNetValue = hisMaxUnitNetValue;
	}

	public BigDecimal getTodayInitUnitNetValue() {
		return todayInitUnitNetValue;
	}

	public void setTodayInitUnitNetValue(BigDecimal todayInitUnitNetValue) {
		// Unlike the two plain maxima, the initial value may be null.
		this.todayInitUnitNetValue = todayInitUnitNetValue;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		// The trade date allows at most 8 characters, an empty string passes, and no date format
		// is checked.
		this.tradeDate = tradeDate;
	}

	public BigDecimal getTodayMaxProvisionUnitNetValue() {
		return todayMaxProvisionUnitNetValue;
	}

	public void setTodayMaxProvisionUnitNetValue(BigDecimal todayMaxProvisionUnitNetValue) {
		this.todayMaxProvisionUnitNetValue = todayMaxProvisionUnitNetValue;
	}

	public BigDecimal getHisMaxProvisionUnitNetValue() {
		return hisMaxProvisionUnitNetValue;
	}

	public void setHisMaxProvisionUnitNetValue(BigDecimal hisMaxProvisionUnitNetValue) {
		this.hisMaxProvisionUnitNetValue = hisMaxProvisionUnitNetValue;
	}

	public BigDecimal getTodayInitProvisionUnitNetValue() {
		return todayInitProvisionUnitNetValue;
	}

	public void setTodayInitProvisionUnitNetValue(BigDecimal todayInitProvisionUnitNetValue) {
		// This has the same DECIMAL(22,8) bounds as the other values here: up to 14 integer digits
		// and 8 fraction digits, with no rounding at validation time.
		this.todayInitProvisionUnitNetValue = todayInitProvisionUnitNetValue;
	}
}
