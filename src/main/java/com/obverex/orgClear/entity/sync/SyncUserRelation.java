/*
 * Maps t_sync_userrelation, linking a user to a next user under a broker and an investor. The
 * broker, investor and user identifiers are required and non-blank, while nextUserID may be null
 * or empty.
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
 * 同步到交易的用户关系（投顾/投资经理与下一级用户）
 */
@Entity
@Table(name = "t_sync_userrelation")
public class SyncUserRelation implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	/**
	 * The field traderID is stored in column investorid, so JPQL and native SQL use different
	 * names.
	 */
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;
	@Column(name = "nextuserid", length = 20)
	@Length(min = 0, max = 20)
	private String nextUserID;

	/**
	 * JPA needs this because the four-argument constructor removes the implicit one.
	 */
	public SyncUserRelation() {
	}

	/**
	 * Takes identifiers in the order broker, investor, user, next user. All four are strings, so
	 * swapped arguments still compile. id stays null until the insert.
	 */
	public SyncUserRelation(String brokerageFirmID, String traderID, String userID, String nextUserID) {
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.userID = userID;
		this.nextUserID = nextUserID;
	}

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

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getNextUserID() {
		return nextUserID;
	}

	public void setNextUserID(String nextUserID) {
		this.nextUserID = nextUserID;
	}

}
