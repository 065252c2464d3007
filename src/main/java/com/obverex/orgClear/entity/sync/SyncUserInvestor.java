/*
 * Maps one row of t_sync_userinvestor to a JPA entity that links a user code to an investor code
 * within a broker, with optional next-user, order mode, run mode and advice switch values. Broker,
 * user and investor codes must be non-blank and at most 10, 20 and 20 characters long. The other
 * fields accept null or empty. The database generates the id on insert.
 */
package com.obverex.orgClear.entity.sync;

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
 *用户客户关联表 
 */
@Entity
@Table(name = "t_sync_userinvestor")
public class SyncUserInvestor implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 主键ID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 期货公司编号
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	
	/**
	 * 用户代码
	 */
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;
	
	/**
	 * 内部客户代码
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	
	/**
	 * 下一内部用户编号
	 */
	@Column(name = "nextuserid", length = 20)
	@Length(min = 0, max = 20)
	private String nextUserID;
	
	/**
	 * 委托模式  T_Mode  
	 */
	@Column(name = "ordermode", length = 1)
	@Length(min = 0, max = 1)
	private String orderMode;
	
	/**
	 * 客户状态   T_UMS_Investor_RunMode 
	 */
	@Column(name = "runmode", length = 1)
	@Length(min = 0, max = 1)
	private String runMode;

	/**
	 * Optional one-character flag; null and empty both pass validation.
	 */
	@Column(name = "adviceswitchflag", length = 1)
	@Length(min = 0, max = 1)
	private String adviceSwitchFlag;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * traderID reads and writes the investorid column, so native SQL must use investorid while
	 * JPQL uses the attribute name traderID.
	 */
	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getNextUserID() {
		return nextUserID;
	}

	/**
	 * Optional value of up to 20 characters; nothing here derives it from userID.
	 */
	public void setNextUserID(String nextUserID) {
		this.nextUserID = nextUserID;
	}

	public String getOrderMode() {
		return orderMode;
	}

	/**
	 * orderMode and runMode each take at most one character, and null or empty are accepted.
	 */
	public void setOrderMode(String orderMode) {
		this.orderMode = orderMode;
	}

	public String getRunMode() {
		return runMode;
	}

	public void setRunMode(String runMode) {
		this.runMode = runMode;
	}

	public String getAdviceSwitchFlag() {
		return adviceSwitchFlag;
	}

	/**
	 * Stores the value as given; its length is checked only when the entity is validated.
	 */
	public void setAdviceSwitchFlag(String adviceSwitchFlag) {
		this.adviceSwitchFlag = adviceSwitchFlag;
	}
}
