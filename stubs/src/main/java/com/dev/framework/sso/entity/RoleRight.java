// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/** Role-to-right link (t_ref_role_right, named by SSOUserRepository's native SQL). */
@Entity(name = "RoleRight")
@Table(name = "t_ref_role_right")
@IdClass(RoleRight.Key.class)
public class RoleRight implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "role_id")
	private Long roleId;

	@Id
	@Column(name = "right_id")
	private Long rightId;

	public RoleRight() {
	}

	public RoleRight(Long roleId, Long rightId) {
		this.roleId = roleId;
		this.rightId = rightId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public Long getRightId() {
		return rightId;
	}

	public static class Key implements Serializable {
		private static final long serialVersionUID = 1L;

		private Long roleId;
		private Long rightId;

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Key)) {
				return false;
			}
			Key k = (Key) o;
			return Objects.equals(roleId, k.roleId) && Objects.equals(rightId, k.rightId);
		}

		@Override
		public int hashCode() {
			return Objects.hash(roleId, rightId);
		}
	}
}
