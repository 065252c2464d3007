// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/** User-to-role link. */
@Entity(name = "UserRole")
@Table(name = "t_ref_user_role")
@IdClass(UserRole.Key.class)
public class UserRole implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "user_id")
	private Long userId;

	@Id
	@Column(name = "role_id")
	private Long roleId;

	public UserRole() {
	}

	public UserRole(Long userId, Long roleId) {
		this.userId = userId;
		this.roleId = roleId;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getRoleId() {
		return roleId;
	}

	public static class Key implements Serializable {
		private static final long serialVersionUID = 1L;

		private Long userId;
		private Long roleId;

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Key)) {
				return false;
			}
			Key k = (Key) o;
			return Objects.equals(userId, k.userId) && Objects.equals(roleId, k.roleId);
		}

		@Override
		public int hashCode() {
			return Objects.hash(userId, roleId);
		}
	}
}
