/*
 * JPA entity for table t_user_lockinfo recording, per user, the count of consecutive failed
 * logins, when the lock was set and how long it lasts. The column mappings drive persistence,
 * while the Bean Validation annotations take effect only when a validator checks the object.
 */
package com.obverex.orgClear.tmp;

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
 * 用户登录失败锁定信息
 */
@Entity
@Table(name = "t_user_lockinfo")
public class UserLockInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves id null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "user_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userId; // 用户ID

	@Column(name = "invalid_times", precision = 8, scale = 0)
	@Digits(integer = 8, fraction = 0)
	private BigDecimal invalidTimes; // 连续失败次数

	@Column(name = "locked_time", length = 30)
	@Length(min = 0, max = 30)
	private String lockedTime; // 锁定时间

	@Column(name = "set_lock_time", precision = 13, scale = 0)
	@Digits(integer = 13, fraction = 0)
	private BigDecimal setLockTime; // 锁定时长（秒）

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public BigDecimal getInvalidTimes() {
		return invalidTimes;
	}

	public void setInvalidTimes(BigDecimal invalidTimes) {
		this.invalidTimes = invalidTimes;
	}

	public String getLockedTime() {
		return lockedTime;
	}

	public void setLockedTime(String lockedTime) {
		this.lockedTime = lockedTime;
	}

	public BigDecimal getSetLockTime() {
		return setLockTime;
	}

	public void setSetLockTime(BigDecimal setLockTime) {
		this.setLockTime = setLockTime;
	}
}
