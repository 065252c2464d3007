/*
 * JPA entity for t_fof_risk_fundgroup_with_fundproduct, one row per pairing of a fund group with a
 * fund product under an institution client. The institution, group and product IDs are each
 * required and up to 100 characters, while the FOF institution client ID is optional and up to 50.
 * The id comes from the database identity column.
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
 * FOF基金分组与基金产品的关联
 */
@Entity
@Table(name = "t_fof_risk_fundgroup_with_fundproduct")
public class FOFRiskFundGroupWithFundProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Required key: null, empty and whitespace-only values fail validation, as does anything over
	 * 100 characters.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String instClientID;
	@Column(name = "fund_group_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundGroupID;
	/**
	 * Optional, so validation passes null, and a non-null value may be up to 50 characters, half
	 * the limit of the other IDs.
	 */
	@Column(name = "fof_inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String fofInstClientID;
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID;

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

	public String getFundGroupID() {
		return fundGroupID;
	}

	public void setFundGroupID(String fundGroupID) {
		this.fundGroupID = fundGroupID;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

}
