/*
 * Maps t_data_to_trade_check. Each row records a settle date string, an operation type of up to
 * two characters and free text of up to 255 characters, under a database-assigned id.
 */
package com.obverex.orgClear.entity.system;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 数据同步到交易的检查记录
 */
@Entity
@Table(name = "t_data_to_trade_check")
public class DataToTradeCheck implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Optional and capped at eight characters. Nothing here checks its format, so any string up to
	 * that length passes.
	 */
	@Column(name = "settle_date", length = 8)
	@Length(min = 0, max = 8)
	private String settleDate;
	/**
	 * At most two characters; null and empty values are allowed.
	 */
	@Column(name = "operate_type", length = 2)
	@Length(min = 0, max = 2)
	private String operateType;
	@Column(name = "operate_info", length = 255)
	@Length(min = 0, max = 255)
	private String operateInfo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperateInfo() {
		return operateInfo;
	}

	public void setOperateInfo(String operateInfo) {
		this.operateInfo = operateInfo;
	}

}
