/*
 * Maps one row of table t_fof_settle_hedge_strategy through JPA. Each row is keyed by settle date,
 * a one-character statistical type, institution client and fund, and holds two integer position
 * counts and two ratio values. No constructor is declared, so the implicit no-argument one serves
 * JPA, and callers fill fields through setters. Nothing here derives the ratios from the counts;
 * each value is stored as given.
 */
package com.obverex.orgClear.entity.settle;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 对冲策略结算表
 */
@Entity
@Table(name = "t_fof_settle_hedge_strategy")
public class FOFSettleHedgeStrategy implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Database-assigned identity key; keep it null on new objects.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	@Column(name = "settle_date", length = 8)
	@Length(min = 0, max = 8)
	private String settleDate;
	@Column(name = "statistical_type", length = 1)
	@Length(min = 0, max = 1)
	private String statisticalType;
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	@Column(name = "fund_id", length = 50)
	@Length(min = 0, max = 50)
	private String fundID;		
	/**
	 * Boxed types let the counts and ratios be null. The ratio columns have no precision limit and
	 * store floating point values.
	 */
	@Column(name = "hedge_position")
	private Integer hedgePosition;
	@Column(name = "tendency_position")
	private Integer tendencyPosition;
	@Column(name = "hedge_position_ratio")
	private Double hedgePositionRatio;
	@Column(name = "tendency_position_ratio")
	private Double tendencyPositionRatio;
	
	/**
	 * Setters accept any value; the length limits are checked by bean validation or the database,
	 * not here.
	 */
	public String getSettleDate() {
		return settleDate;
	}
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}
	public Integer getHedgePosition() {
		return hedgePosition;
	}
	public void setHedgePosition(Integer hedgePosition) {
		this.hedgePosition = hedgePosition;
	}
	public Integer getTendencyPosition() {
		return tendencyPosition;
	}
	public void setTendencyPosition(Integer tendencyPosition) {
		this.tendencyPosition = tendencyPosition;
	}
	public Double getHedgePositionRatio() {
		return hedgePositionRatio;
	}
	public void setHedgePositionRatio(Double hedgePositionRatio) {
		this.hedgePositionRatio = hedgePositionRatio;
	}
	public Double getTendencyPositionRatio() {
		return tendencyPositionRatio;
	}
	public void setTendencyPositionRatio(Double tendencyPositionRatio) {
		this.tendencyPositionRatio = tendencyPositionRatio;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getStatisticalType() {
		return statisticalType;
	}
	public void setStatisticalType(String statisticalType) {
		this.statisticalType = statisticalType;
	}
	public String getInstClientID() {
		return instClientID;
	}
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
	public String getFundID() {
		return fundID;
	}
	public void setFundID(String fundID) {
		this.fundID = fundID;
	}
	
}
