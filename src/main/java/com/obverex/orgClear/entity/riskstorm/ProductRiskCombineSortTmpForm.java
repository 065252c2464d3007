/*
 * Maps one row of t_risk_combine_sort_tmp_form, linking a master ID string to a capital account
 * code and an instrument code. All three are optional strings bounded by their column lengths. As
 * in the sub-form, the master link is an unmapped string, so there is no join, lazy load or
 * cascade. Validation allows null or empty values throughout.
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
 * 交易所风控-组合逻辑处理临时表
 */
@Entity
@Table(name = "t_risk_combine_sort_tmp_form", uniqueConstraints = @UniqueConstraint(columnNames = {"id"} ))
public class ProductRiskCombineSortTmpForm implements Serializable{

    private static final long serialVersionUID = 1L;
    // The database fills this on insert through IDENTITY, so it is null on any instance not yet
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    
    /**
     * 组合处理主表
     */
    @Column(name = "combine_sort_master_id", length = 100)
    @Length(min = 0, max = 100)
    private String combineSortMasterID;
    
    /**
     * 资金账户 
     */
    @Column(name = "capital_type_id", length = 50)
    @Length(min = 0, max = 50)
    private String capitalTypeID;
    
    /**
     * 合约代码
     */
    @Column(name = "instrument_id", length = 50)
    @Length(min = 0, max = 50)
    private String instrumentID;

    
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the combineSortMasterID
	 */
	public String getCombineSortMasterID() {
		return combineSortMasterID;
	}

	/**
	 * @param combineSortMasterID the combineSortMasterID to set
	 */
	public void setCombineSortMasterID(String combineSortMasterID) {
		this.combineSortMasterID = combineSortMasterID;
	}

	/**
	 * @return the capitalTypeID
	 */
	public String getCapitalTypeID() {
		return capitalTypeID;
	}

	/**
	 * @param capitalTypeID the capitalTypeID to set
	 */
	public void setCapitalTypeID(String capitalTypeID) {
		this.capitalTypeID = capitalTypeID;
	}

	/**
	 * @return the instrumentID
	 */
	public String getInstrumentID() {
		return instrumentID;
	}

	/**
	 * @param instrumentID the instrumentID to set
	 */
	public void setInstrumentID(String instrumentID) {
		// This column allows up to 50 characters and null, unlike the market data snapshot's
		// instrument column, which is limited to 30 characters and must not be blank.
		this.instrumentID = instrumentID;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}



}
