/*
 * Maps one row of t_risk_config, a string key-value setting for risk calculation. configType is
 * required, while configValue is optional text of up to 50 characters. Nothing in this mapping
 * makes configType unique, so two rows with the same type are not rejected here.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * 风控计算配置
 */
@Entity
@Table(name = "t_risk_config")
public class RiskConfig implements Serializable {

	/**
	 * Fixed so earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Required and non-blank, 1 to 20 characters.
	 */
	@Column(name = "config_type", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String configType; // 配置类型

	/**
	 * Stored as text whatever it represents, so callers parse numbers or flags themselves; may be
	 * null or "".
	 */
	@Column(name = "config_value", length = 50)
	@Length(min = 0, max = 50)
	private String configValue; // 配置值

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}
}
