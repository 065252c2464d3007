/*
 * Maps a row of t_trader, identifying a trader by traderID within an institution client, with a
 * name, an active flag and audit stamps. The three-argument constructor fills only the identifying
 * fields and the name. It leaves id, isActive and the audit fields null for the caller or the
 * database to supply. subAccountGroupID is transient and exists only in memory.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Trader entity. 资产单元（交易员）
 */
@Entity
@Table(name = "t_trader")
public class Trader implements Serializable {
	private static final long serialVersionUID = 1L;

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
	 * Required, 1 to 20 characters. It is declared non-nullable in the column mapping as well as
	 * by validation.
	 */
	@Column(name = "trader_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	@Column(name = "trader_name", length = 100)
	@Length(min = 0, max = 100)
	private String traderName;
	/**
	 * A single optional character that the three-argument constructor leaves null. Validation
	 * checks only its length.
	 */
	@Column(name = "is_active", length = 1)
	@Length(min = 0, max = 1)
	private String isActive;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	/**
	 * Not a column, so it is never saved and is null on every loaded row until set.
	 */
	@Transient
	private String subAccountGroupID;

	/**
	 * Required by JPA, because the three-argument constructor below removes the implicit default
	 * constructor.
	 */
	public Trader() {
	}

	public Trader(String instClientID, String traderID, String traderName) {
		this.instClientID = instClientID;
		this.traderID = traderID;
		this.traderName = traderName;
	}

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

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getTraderName() {
		return traderName;
	}

	public void setTraderName(String traderName) {
		this.traderName = traderName;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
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

	public String getSubAccountGroupID() {
		return subAccountGroupID;
	}

	public void setSubAccountGroupID(String subAccountGroupID) {
		this.subAccountGroupID = subAccountGroupID;
	}

}
