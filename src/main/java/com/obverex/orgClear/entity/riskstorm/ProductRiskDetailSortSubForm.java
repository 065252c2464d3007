/*
 * Maps each row of t_risk_detail_sort_sub_form to a JPA entity that pairs a contract code and an
 * exchange code with the key of a row in the grouping master table. That key is held as a string
 * of up to 100 characters, not as a mapped relation, so queries must do the join back to the
 * master row themselves.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * 品种级别数据分组数据从表
 */
@Entity
@Table(name = "t_risk_detail_sort_sub_form", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class ProductRiskDetailSortSubForm implements Serializable {
	private static final long serialVersionUID = 1L;
	// 数据表主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	//品种归集主表ID
	@Column(name = "detail_sort_master_id", length = 100)
	@Length(min=0, max=100)
	private String detailSortMasterID;
	//标的合约代码
	@Column(name = "instrument_id", length = 50)
	@Length(min=0, max=50)
	private String instrumentID;
	//交易所ID
	@Column(name = "exchage_id", length = 50)
	@Length(min=0, max=50)
	private String exchangeID;
	
	
	// No constructor is declared, so Java supplies the public no-argument one that JPA requires;
	// the id stays null until the database assigns it on insert.
	public Long getId() {
		return id;
	}
	
	// The backing field maps to the column named exchage_id, and native SQL has to use that
	// spelling.
	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDetailSortMasterID() {
		return detailSortMasterID;
	}

	public void setDetailSortMasterID(String detailSortMasterID) {
		this.detailSortMasterID = detailSortMasterID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
