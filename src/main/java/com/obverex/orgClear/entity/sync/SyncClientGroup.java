/*
 * Maps one row of t_sync_clientgroup, assigning a trader under a broker to a client group id. The
 * class comment calls this a self-trade control group. Broker and trader are required and the
 * group id is optional.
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
 * 客户分组（自成交控制组）
 */
@Entity
@Table(name = "t_sync_clientgroup")
public class SyncClientGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation; the three-argument constructor leaves id null for the database to fill
	 * on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	@Column(name = "clientgroupid", length = 20)
	@Length(min = 0, max = 20)
	private String clientGroupID;

	public SyncClientGroup() {
	}

	/**
	 * Takes the three data columns only, with no validation at construction. Constraint checks
	 * apply only when a validator runs, for example on persist.
	 */
	public SyncClientGroup(String brokerageFirmID, String traderID, String clientGroupID) {
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.clientGroupID = clientGroupID;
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

	public String getClientGroupID() {
		return clientGroupID;
	}

	public void setClientGroupID(String clientGroupID) {
		this.clientGroupID = clientGroupID;
	}

}
