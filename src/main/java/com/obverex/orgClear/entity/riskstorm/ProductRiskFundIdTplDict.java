/*
 * Maps each row of t_risk_fundid_tpldict to a JPA entity that links a client ID and a sub-account
 * ID to an indicator ID, all held as strings beside a database-generated key. The two account IDs
 * must be present and non-blank to pass bean validation, and the indicator ID is limited to 1 to
 * 10 characters.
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
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 风险计算控制字典指标表
 */
@Entity
@Table(name = "t_risk_fundid_tpldict", uniqueConstraints = {@UniqueConstraint(columnNames = "id")})
public class ProductRiskFundIdTplDict implements Serializable {
	// Fixed version for Java serialization; changing it breaks deserialization of instances
	// written under the old value.
	private static final long serialVersionUID = 1L;
	// 数据表主键
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// 客户ID
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1, max=50)
	private String instClientID;
	// 子账户ID
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min=1, max=100)
	private String fundProductID;
	//指标ID
	@Column(name = "idx_dict_id", nullable = false, length = 10)
	@Length(min=1, max=10)
	private String idxDictId;
	

	// No-argument constructor the JPA provider needs; all three required strings start null and
	// must be set before saving.
	public ProductRiskFundIdTplDict() {}


	// The key is left out, so it stays null until the database assigns it on insert.
	public ProductRiskFundIdTplDict(String instClientID, String fundProductID,
			String idxDictId) {
		super();
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.idxDictId = idxDictId;
	}


	public ProductRiskFundIdTplDict(Long id, String instClientID,
			String fundProductID, String idxDictId) {
		super();
		this.id = id;
		this.instClientID = instClientID;
		this.fundProductID = fundProductID;
		this.idxDictId = idxDictId;
	}


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// @NotBlank rejects a whitespace-only value such as two spaces, which @Length alone would
	// accept because its length is 2.
	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	// No @NotNull is declared here, and @Length accepts null, so a null indicator passes bean
	// validation and only the nullable=false mapping stops it; an empty string fails the minimum
	// of 1.
	public String getIdxDictId() {
		return idxDictId;
	}

	public void setIdxDictId(String idxDictId) {
		this.idxDictId = idxDictId;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
