/*
 * Links a sub-account to a template of a given type for a client, with one row of
 * t_sub_account_template per combination. The four-column unique key stops the same link being
 * stored twice. The four-argument constructor fills every field but id, which the database assigns
 * on insert.
 */
package com.obverex.orgClear.entity.account;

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
 * SubAccountTemplate entity. 分账户模板关联Entity
 */
@Entity
@Table(name = "t_sub_account_template", uniqueConstraints = { @UniqueConstraint(columnNames = { "inst_client_id", "sub_account_id", "template_id","template_type" }) })
public class SubAccountTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Unlike the other entities that carry a client ID, this one is optional and may be null or
	// empty, although it is still part of the unique key.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	@Column(name = "sub_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String subAccountID;
	@Column(name = "template_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String templateID;
	@Column(name = "template_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String templateType;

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

	public String getSubAccountID() {
		return subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	// Sets the four link fields without validating them; checks run only when Bean Validation
	// later handles the entity.
	public SubAccountTemplate(String instClientID, String subAccountID, String templateID, String templateType) {
		super();
		this.instClientID = instClientID;
		this.subAccountID = subAccountID;
		this.templateID = templateID;
		this.templateType = templateType;
	}

	// Needed because declaring the four-argument constructor removes the implicit default one, and
	// JPA instantiates entities through a no-argument constructor.
	public SubAccountTemplate() {
		super();
	}
}
