/*
 * Maps one uploaded row of a product risk classification: a category name linked to an exchange,
 * an instrument code and its name. No constructor is declared, so Java supplies the public
 * no-argument one that JPA uses, and fields are filled only through setters.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 产品风险分类上传临时表
 */
@Entity
@Table(name = "t_product_risk_data_upload_tmp")
public class ProductRiskDataUpLoadTmpEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert, and it stays null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "sort_name", length = 200)
	@Length(min = 0, max = 200)
	private String sortName; // 分类名称

	@Column(name = "exchange_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchangeID; // 交易所

	@Column(name = "instrument_id", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID; // 合约

	@Column(name = "instrument_name", length = 100)
	@Length(min = 0, max = 100)
	private String instrumentName; // 合约名称

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getExchangeID() {
		return exchangeID;
	}

	public void setExchangeID(String exchangeID) {
		this.exchangeID = exchangeID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}
}
