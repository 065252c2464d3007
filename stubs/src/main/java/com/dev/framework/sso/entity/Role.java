// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** SSO role; ids are the project's RoleEnum values (1 system admin, 9 trader, ...), so they are assigned, not generated. */
@Entity(name = "Role")
@Table(name = "t_sso_role")
public class Role implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	@Column(name = "role_name", length = 128)
	private String roleName;

	@Column(name = "system_id")
	private Long systemId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Long getSystemId() {
		return systemId;
	}

	public void setSystemId(Long systemId) {
		this.systemId = systemId;
	}
}
