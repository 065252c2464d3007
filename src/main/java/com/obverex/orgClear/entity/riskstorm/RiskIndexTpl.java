/*
 * Maps one row of table t_risk_idx_tpl to a serializable bean through JPA annotations; every
 * instance field but tplID is a stored column. Unlike the identity-keyed entities beside it, id
 * has no @GeneratedValue, so the caller must assign it before persisting, and an id already in the
 * table clashes with that row's primary key. Bounds come from Hibernate Validator @Length checks
 * plus nullable = false on id, idxType and name.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * @ClassName: 风控指标模版
 * @Description: 风控指标模版
 */
@Entity
// 这表明这是一个实体bean
@Table(name = "t_risk_idx_tpl", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskIndexTpl implements Serializable {
	private static final long serialVersionUID = 1L;

	// JPA applies the length attribute only to string columns, so on this Long key only nullable =
	// false has effect.
	@Id
	@Column(name = "id", nullable = false, length = 10)
	private Long id;

	// Hibernate Validator treats null as valid, so min = 1 rejects only the empty string; a
	// missing value is stopped by nullable = false, which name also has.
	@Column(name = "idx_type", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String idxType;

	// The column allows null but min = 1 rejects an empty string, so an unset idxKind must be null
	// rather than blank.
	@Column(name = "idx_kind", length = 10)
	@Length(min = 1, max = 10)
	private String idxKind;

	@Column(name = "name", nullable = false, length = 50)
	@Length(min = 1, max = 50)
	private String name;
	
	// particlesize, expression, numerator and denominator are free-form strings up to 100
	// characters; nothing here parses or checks them.
	@Column(name = "particlesize",length = 100)
    @Length(min = 0, max = 100)
	private String  particlesize;//粒度

	@Column(name = "expression", length = 100)
	@Length(min = 0, max = 100)
	private String expression;

	@Column(name = "numerator", length = 100)
	@Length(min = 0, max = 100)
	private String numerator; //分子

	@Column(name = "denominator", length = 100)
	@Length(min = 0, max = 100)
	private String denominator;//分母

	@Column(name = "descr", length = 100)
	@Length(min = 0, max = 100)
	private String descr;

	// Limited to one character here, whereas the group setting entity allows ten for its
	// riskLevel, so a longer value fails validation.
	@Column(name = "risk_level", length = 1)
	@Length(min = 0, max = 1)
	private String riskLevel;

	@Column(name = "is_auto_recv", length = 1)
	@Length(min = 0, max = 1)
	private String isautorecv;

	@Column(name = "group_id", length = 20)
	@Length(min = 0, max = 20)
	private String groupID;
	
	@Column(name = "bolt_id", length = 100)
	@Length(min = 0, max = 100)
	private String boltID;
	
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	// operateDate and operateTime are 8-character strings; no format is enforced, only the length.
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	// Not stored: a String distinct from the persisted Long id, kept only on the in-memory object
	// and null after a load.
	@Transient
	private String tplID;

	public String getParticlesize() {
		return particlesize;
	}

	public void setParticlesize(String particlesize) {
		this.particlesize = particlesize;
	}

	public String getNumerator() {
		return numerator;
	}

	public void setNumerator(String numerator) {
		this.numerator = numerator;
	}

	public String getDenominator() {
		return denominator;
	}

	public void setDenominator(String denominator) {
		this.denominator = denominator;
	}
	
	public String getTplID() {
		return tplID;
	}

	public void setTplID(String tplID) {
		this.tplID = tplID;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIdxType() {
		return idxType;
	}

	public void setIdxType(String idxType) {
		this.idxType = idxType;
	}

	public String getIdxKind() {
		return idxKind;
	}

	public void setIdxKind(String idxKind) {
		this.idxKind = idxKind;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getIsautorecv() {
		return isautorecv;
	}

	public void setIsautorecv(String isautorecv) {
		this.isautorecv = isautorecv;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getBoltID() {
		return boltID;
	}

	public void setBoltID(String boltID) {
		this.boltID = boltID;
	}
	
	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

}
