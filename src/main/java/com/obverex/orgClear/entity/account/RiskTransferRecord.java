/*
 * Maps a row of t_risk_transfer_record that records, for a named table, the type and description
 * of its last update. It also carries optional institution, FOF institution and FOF fund
 * identifiers and the operate date and time. The class holds only fields with plain accessors. The
 * three required columns are enforced both by NOT NULL and by validation annotations.
 */
package com.obverex.orgClear.entity.account;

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

@Entity
@Table(name = "t_risk_transfer_record")
public class RiskTransferRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long key, so a new record reads null rather than 0 until the database assigns the
	 * identity value on insert.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	@Column(name = "tbl_name", nullable = false, length = 200)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 200)
	private String tableName;
	
	/**
	 * Exactly one character, matching length = 1 on the column; which characters are meaningful is
	 * not set here.
	 */
	@Column(name = "last_update_type", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 1)
	private String lastUpdateType;
	
	@Column(name = "last_update_info", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 100)
	private String lastUpdateInfo;
	
	/**
	 * The identifier columns are optional: null or empty values pass, and only lengths beyond the
	 * column size fail.
	 */
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0 , max = 50)
	private String instClientID;

	@Column(name = "fof_inst_client_id", length = 50)
	@Length(min = 0 , max = 50)
	private String fofInstClientID;
	
	@Column(name = "fof_fund_id", length = 100)
	@Length(min = 0 , max = 100)
	private String fofFundID;
	
	@Column(name= "operate_date", length = 8)
    @Length(min = 0 , max = 8)
	private String operateDate;
	
	@Column(name= "operate_time", length = 8)
    @Length(min = 0 , max = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getLastUpdateType() {
		return lastUpdateType;
	}

	public void setLastUpdateType(String lastUpdateType) {
		this.lastUpdateType = lastUpdateType;
	}

	public String getLastUpdateInfo() {
		return lastUpdateInfo;
	}

	public void setLastUpdateInfo(String lastUpdateInfo) {
		this.lastUpdateInfo = lastUpdateInfo;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}

	public String getFofFundID() {
		return fofFundID;
	}

	public void setFofFundID(String fofFundID) {
		this.fofFundID = fofFundID;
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
