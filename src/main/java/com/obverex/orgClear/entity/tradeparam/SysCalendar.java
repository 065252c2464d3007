/*
 * JPA entity for one day of t_sys_calendar: the date as text, a one-character trading-day flag,
 * and the year as text. Only fullDate is required, and the table declares no unique constraint, so
 * the mapping itself does not stop two rows for one date.
 */
package com.obverex.orgClear.entity.tradeparam;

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
 * 系统日历
 */
@Entity
@Table(name = "t_sys_calendar")
public class SysCalendar implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "full_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String fullDate; // 日期

	/**
	 * A one-character flag whose values are not set here; null and empty are allowed.
	 */
	@Column(name = "is_trade", length = 1)
	@Length(min = 0, max = 1)
	private String isTrade; // 是否交易日

	@Column(name = "s_year", length = 4)
	@Length(min = 0, max = 4)
	private String sYear; // 年份

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFullDate() {
		return fullDate;
	}

	public void setFullDate(String fullDate) {
		this.fullDate = fullDate;
	}

	public String getIsTrade() {
		return isTrade;
	}

	public void setIsTrade(String isTrade) {
		this.isTrade = isTrade;
	}

	public String getSYear() {
		return sYear;
	}

	public void setSYear(String sYear) {
		this.sYear = sYear;
	}
}
