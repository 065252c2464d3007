/*
 * Maps a row of t_risk_action_detail, which ties an action to a right identified by the pair
 * rightType and rightKey, together with a longer text held in rightStr.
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
 * 动作设置细节表
 * 
 * @Table: t_risk_action_detail
 */
@Entity
@Table(name = "t_risk_action_detail", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "rightType", "rightkey" }) })
public class RiskActionDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// nullable = false shapes only the column definition. @Length accepts null, so a null value
	// passes validation and is left to the not-null column rule.
	@Column(name = "action", nullable = false, length = 10)
	@Length(min = 0, max = 10)
	private String action;

	// The table-level unique constraint names rightType and rightkey exactly as these @Column
	// names spell them, so renaming either column means updating the constraint as well. Where the
	// schema carries that constraint, the database rejects a second row with the same pair.
	@Column(name = "rightType", nullable = false, length = 10)
	@Length(min = 0, max = 10)
	private String rightType;

	@Column(name = "rightkey", nullable = false, length = 200)
	@Length(min = 0, max = 200)
	private String rightKey;

	@Column(name = "rightStr", nullable = false, length = 1000)
	@Length(min = 0, max = 1000)
	private String rightStr;
	

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getRightType() {
		return rightType;
	}

	public void setRightType(String rightType) {
		this.rightType = rightType;
	}

	public String getRightKey() {
		return rightKey;
	}

	public void setRightKey(String rightKey) {
		this.rightKey = rightKey;
	}

	public String getRightStr() {
		return rightStr;
	}

	public void setRightStr(String rightStr) {
		this.rightStr = rightStr;
	}

}
