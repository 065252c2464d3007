/*
 * Maps one strategy record, identified by an institution client and a strategy code, to t_strategy
 * for JPA. Both codes are required and non-blank, while the active flag, the creator pair and the
 * operator audit fields are optional. The mapping declares no unique constraint, so the same
 * client and strategy code can be stored twice unless the database schema forbids it.
 */
package com.obverex.orgClear.entity.strategy;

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
 * Strategy entity. 策略
 */
@Entity
@Table(name = "t_strategy")
public class Strategy implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned on insert; null on a new instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	/**
	 * Up to 50 characters and non-blank; nothing here makes it unique within a client.
	 */
	@Column(name = "strategy_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String strategyID;
	/**
	 * One optional character; its values are not checked here, so an unset flag is null rather
	 * than any default.
	 */
	@Column(name = "is_active", length = 1)
	@Length(min = 0, max = 1)
	private String isActive;
	/**
	 * Creator and create date are columns separate from the operator fields, so setting one pair
	 * leaves the other untouched.
	 */
	@Column(name = "creator", length = 20)
	@Length(min = 0, max = 20)
	private String creator;
	@Column(name = "create_date", length = 8)
	@Length(min = 0, max = 8)
	private String createDate;
	/**
	 * Operator audit fields, optional and length-limited only.
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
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

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getStrategyID() {
		return strategyID;
	}

	public void setStrategyID(String strategyID) {
		this.strategyID = strategyID;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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
