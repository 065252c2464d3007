/*
 * Maps a row of t_fof_risk_systemstatus to a JPA entity that records a trading day for an
 * institution client and fund, along with update date and time strings; the database generates id
 * on insert.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 系统状态信息
 */
@Entity
@Table(name = "t_fof_risk_systemstatus")
public class FOFRiskSystemStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name = "tradingday",length=8)
	@Length(min = 0, max = 8)
	private String tradingDay;
	
	@Column(name = "inst_client_id",length=10)
	@Length(min = 0, max = 10)
	private String instClientID;
	
	@Column(name = "fof_inst_client_id",length=50)
	@Length(min = 0, max = 50)
	private String fofInstClientID;
	
	@Column(name = "fof_fund_id",length=50)
	@Length(min = 0, max = 50)
	private String fofFundID;
	
	/**
	 * Update date and time are each capped at 8 characters, and no constructor here sets them.
	 */
	@Column(name = "update_date",length=8)
	@Length(min = 0, max = 8)
	private String updateDate;
	
	@Column(name = "update_time",length=8)
	@Length(min = 0, max = 8)
	private String updateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}

	public String getFofFundID() {
		return fofFundID;
	}

	public void setFofFundID(String fofFundID) {
		this.fofFundID = fofFundID;
	}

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

	/**
	 * Sets only the day and the three identifiers; id stays null until insert, and the update
	 * fields stay null unless set afterwards.
	 */
	public FOFRiskSystemStatus(String tradingDay, String instClientID,
			String fofInstClientID, String fofFundID) {
		super();
		this.tradingDay = tradingDay;
		this.instClientID = instClientID;
		this.fofInstClientID = fofInstClientID;
		this.fofFundID = fofFundID;
	}

	/**
	 * JPA uses this no-argument constructor to build instances when it loads rows.
	 */
	public FOFRiskSystemStatus() {
		super();
	}
	
	
	
	
	
}
