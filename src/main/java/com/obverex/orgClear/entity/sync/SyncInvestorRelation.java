/*
 * Maps t_sync_investorrelation, linking a trader under a broker to an optional parent trader id.
 * Each row records at most one parent for its trader. The class has no explicit constructor and no
 * logic beyond accessors.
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
 * 同步到交易的客户关系
 */
@Entity
@Table(name = "t_sync_investorrelation")
public class SyncInvestorRelation implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation; id is null until insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Here the field is named brokerID, not brokerageFirmID as in several sibling entities. JPQL
	 * must use brokerID for this entity, while the column is still brokerid.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerID;
	@Column(name = "investorid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	/**
	 * Optional; null or "" passes validation. No check ties the parent to an existing trader or
	 * requires it to differ from traderID.
	 */
	@Column(name = "parentinvestorid", length = 20)
	@Length(min = 0, max = 20)
	private String parentTraderID;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(String brokerID) {
		this.brokerID = brokerID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getParentTraderID() {
		return parentTraderID;
	}

	public void setParentTraderID(String parentTraderID) {
		this.parentTraderID = parentTraderID;
	}

}
