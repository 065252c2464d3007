/*
 * Maps one row of t_sync_clientmargincombtype, which attaches a one-character margin combination
 * type to a trader and an instrument group under a broker. Only broker and trader are required.
 * There is no explicit constructor, so callers build an instance with the default constructor and
 * fill it through the setters.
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
 * 客户保证金组合类型
 */
@Entity
@Table(name = "t_sync_clientmargincombtype")
public class SyncClientMarginCombType implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation; id is null until the row is inserted.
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
	/**
	 * Optional instrument group of up to 30 characters.
	 */
	@Column(name = "instrumentgroupid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentGroupID;
	@Column(name = "margincombtype", length = 1)
	@Length(min = 0, max = 1)
	private String marginCombType;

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

	public String getInstrumentGroupID() {
		return instrumentGroupID;
	}

	public void setInstrumentGroupID(String instrumentGroupID) {
		this.instrumentGroupID = instrumentGroupID;
	}

	public String getMarginCombType() {
		return marginCombType;
	}

	public void setMarginCombType(String marginCombType) {
		this.marginCombType = marginCombType;
	}

}
