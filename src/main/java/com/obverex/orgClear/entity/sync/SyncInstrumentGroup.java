/*
 * Maps table t_sync_instrumentgroup, where each row links an instrument on an exchange, for one
 * broker, to an instrument group code; all four data columns are required and non-blank.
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
 * brokerageFirmID is stored in column brokerid, so queries that work on the column must use that
 * name rather than the field's.
 */
@Entity
@Table(name = "t_sync_instrumentgroup")
public class SyncInstrumentGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 交易所编码
	 */
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	/**
	 * 机构代码
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	/**
	 * Instrument codes accept 1 to 30 characters, the same width as the leg instrument columns in
	 * the combination-position entity.
	 */
	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/**
	 * Group codes accept up to 50 characters, and nothing in this class keeps an instrument in
	 * only one group.
	 */
	@Column(name = "instrumentgroupid", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instrumentGroupID;

	/**
	 * Null until insert, when the IDENTITY strategy lets the database assign it.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getInstrumentGroupID() {
		return instrumentGroupID;
	}

	public void setInstrumentGroupID(String instrumentGroupID) {
		this.instrumentGroupID = instrumentGroupID;
	}

}
