/*
 * Stores one status entry of the risk engine as text: a type, a kind code and name, an update
 * time, content of up to 500 characters and a trading day. No field is required by validation, and
 * the database generates the key. The five-argument constructor builds a new entry ready for
 * insertion.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 风控引擎最新状态（委托、成交回报等）
 */
@Entity
@Table(name = "t_risk_storm_status")
public class RiskStormStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "type", length = 10)
	@Length(min = 0, max = 10)
	private String type; // 类型

	@Column(name = "kindcode", length = 20)
	@Length(min = 0, max = 20)
	private String kindcode; // 种类代码

	@Column(name = "kindname", length = 50)
	@Length(min = 0, max = 50)
	private String kindname; // 种类名称

	/**
	 * Kept as a string of up to 30 characters, so sorting by it orders by characters, not by time.
	 */
	@Column(name = "update_time", length = 30)
	@Length(min = 0, max = 30)
	private String updateTime; // 更新时间

	@Column(name = "content", length = 500)
	@Length(min = 0, max = 500)
	private String content; // 内容

	@Column(name = "trading_day", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay; // 交易日

	public RiskStormStatus() {
	}

	/**
	 * Sets everything except id and tradingDay, and tradingDay stays null unless setTradingDay is
	 * called before saving. All five parameters are Strings, so argument order alone decides which
	 * column gets which value.
	 */
	public RiskStormStatus(String type, String kindcode, String kindname, String updateTime, String content) {
		this.type = type;
		this.kindcode = kindcode;
		this.kindname = kindname;
		this.updateTime = updateTime;
		this.content = content;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKindcode() {
		return kindcode;
	}

	public void setKindcode(String kindcode) {
		this.kindcode = kindcode;
	}

	public String getKindname() {
		return kindname;
	}

	public void setKindname(String kindname) {
		this.kindname = kindname;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}
}
