/*
 * Persistent row linking an index template id to a parameter id, with an optional full name and
 * short name. Both ids are required, and the key is generated by the database.
 */
package com.obverex.orgClear.entity.riskstorm;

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
 * 风控指标模板参数
 */
@Entity
@Table(name = "t_risk_idx_tpl_param")
public class RiskIndexTplParam implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * tplId and paramId must be non-blank; tplId allows 1 to 20 characters and paramId 1 to 50. No
	 * annotation here declares the pair unique, so one parameter id may appear twice under the
	 * same template.
	 */
	@Column(name = "tpl_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String tplId; // 模板id

	@Column(name = "param_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String paramId; // 参数id

	@Column(name = "param_name", length = 100)
	@Length(min = 0, max = 100)
	private String paramName; // 参数名称

	@Column(name = "short_name", length = 50)
	@Length(min = 0, max = 50)
	private String shortName; // 参数简称

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTplId() {
		return tplId;
	}

	public void setTplId(String tplId) {
		this.tplId = tplId;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
