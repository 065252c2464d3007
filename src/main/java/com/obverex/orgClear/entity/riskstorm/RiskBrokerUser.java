/*
 * Persistent broker user row holding a login group, a broker code, a user code and a password,
 * with a database-generated key. Validation annotations bound the length of every text field, and
 * the class holds no logic beyond plain field access.
 */
package com.obverex.orgClear.entity.riskstorm;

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
 * 风控登录交易核心的经纪商用户
 */
@Entity
@Table(name = "t_risk_broker_user")
public class RiskBrokerUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null on new objects until the entity is persisted, when the value generated by the
	 * database identity column is filled in.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "group_id", length = 20)
	@Length(min = 0, max = 20)
	private String groupId; // 登录组

	@Column(name = "broker_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String brokerID; // 经纪公司代码

	@Column(name = "user_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID; // 用户代码

	@Column(name = "password", length = 100)
	@Length(min = 0, max = 100)
	private String password; // 密码

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
