/*
 * JPA entity for table t_settle_status, holding a settlement status code for a settlement date
 * together with the time the status last changed. Both the date and the status are required and
 * non-blank; the change time is free text of up to 20 characters.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 日终结算状态
 */
@Entity
@Table(name = "t_settle_status")
public class SettleStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "settle_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String settleDate; // 清算日期

	/**
	 * Status code of one or two non-blank characters. The allowed codes are not enforced here, so
	 * any string of that length passes validation.
	 */
	@Column(name = "settle_status", nullable = false, length = 2)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 2)
	private String settleStatus; // 结算状态

	/**
	 * Kept as a string, not a date type, so nothing here checks its format.
	 */
	@Column(name = "change_time", length = 20)
	@Length(min = 0, max = 20)
	private String changeTime; // 状态变更时间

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

	public String getSettleStatus() {
		return settleStatus;
	}

	public void setSettleStatus(String settleStatus) {
		this.settleStatus = settleStatus;
	}

	public String getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}
}
