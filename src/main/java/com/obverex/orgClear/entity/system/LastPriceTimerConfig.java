/*
 * Maps t_last_price_timer_config: a one-character time type and a fixed time, plus the operator
 * who changed the row and the date and time of that change. All five strings are optional and
 * limited to their column widths. The database identity column supplies id.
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
 * 定时取价时间配置
 */
@Entity
@Table(name = "t_last_price_timer_config")
public class LastPriceTimerConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * At most one character; nothing in this class restricts which character.
	 */
	@Column(name = "time_type", length = 1)
	@Length(min = 0, max = 1)
	private String timeType;
	/**
	 * Stored as text of up to eight characters rather than as a temporal type, so nothing at this
	 * layer parses it or checks its range.
	 */
	@Column(name = "fixed_time", length = 8)
	@Length(min = 0, max = 8)
	private String fixedTime;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * operateDate and operateTime are plain strings of at most eight characters. Nothing here sets
	 * them automatically.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTimeType() {
		return timeType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public String getFixedTime() {
		return fixedTime;
	}

	public void setFixedTime(String fixedTime) {
		this.fixedTime = fixedTime;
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

}
