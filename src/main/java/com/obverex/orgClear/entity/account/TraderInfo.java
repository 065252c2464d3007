/*
 * Maps a row of t_trader_info carrying details for a trader identified by instClientID and
 * traderID: a type code, telephone, identity document type and number, and address. Unlike the
 * other entities in this package it has no operator or operate-date fields and no transient
 * fields. Values pass through the getters and setters unchanged.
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

/**
 * TraderInfo entity. 资产单元（交易员）详细信息
 */
@Entity
@Table(name = "t_trader_info")
public class TraderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "trader_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String traderID;
	/**
	 * One optional character, checked only for length.
	 */
	@Column(name = "trader_type", length = 1)
	@Length(min = 0, max = 1)
	private String traderType;
	@Column(name = "telephone", length = 50)
	@Length(min = 0, max = 50)
	private String telephone;
	/**
	 * idType (up to 2 characters) and idNumber (up to 50) are plain text with no format check.
	 */
	@Column(name = "id_type", length = 2)
	@Length(min = 0, max = 2)
	private String idType;
	@Column(name = "id_number", length = 50)
	@Length(min = 0, max = 50)
	private String idNumber;
	@Column(name = "address", length = 255)
	@Length(min = 0, max = 255)
	private String address;

	/**
	 * Kept for JPA, which needs a no-argument constructor once the four-argument one exists.
	 */
	public TraderInfo() {
	}

	/**
	 * Parameter order puts address before telephone, the reverse of the field order. new
	 * TraderInfo(c, t, "North Road 1", "555") stores "North Road 1" as the address, while swapping
	 * the last two arguments silently stores each value in the other column.
	 */
	public TraderInfo(String instClientID, String traderID, String address, String telephone) {
		this.instClientID = instClientID;
		this.traderID = traderID;
		this.address = address;
		this.telephone = telephone;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getTraderType() {
		return traderType;
	}

	public void setTraderType(String traderType) {
		this.traderType = traderType;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
