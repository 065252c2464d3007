/*
 * Holds a version string of up to 50 characters in its own row, with a database-generated key;
 * version may be null, since no constraint requires it.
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
 * 风控版本信息
 */
@Entity
@Table(name = "t_risk_version_data")
public class RiskVersionData implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Nothing here limits the table to one row, so a reader that expects a single version must
	 * choose among rows itself.
	 */
	@Column(name = "version", length = 50)
	@Length(min = 0, max = 50)
	private String version; // 版本

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
