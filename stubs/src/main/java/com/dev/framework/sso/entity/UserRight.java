// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/** Rights given to one user directly (the user's own menu choice). */
@Entity(name = "UserRight")
@Table(name = "t_ref_user_right")
@IdClass(UserRight.Key.class)
public class UserRight implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "user_id")
	private Long userId;

	@Id
	@Column(name = "right_id")
	private Long rightId;

	public UserRight() {
	}

	public UserRight(Long userId, Long rightId) {
		this.userId = userId;
		this.rightId = rightId;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getRightId() {
		return rightId;
	}

	public static class Key implements Serializable {
		private static final long serialVersionUID = 1L;

		private Long userId;
		private Long rightId;

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Key)) {
				return false;
			}
			Key k = (Key) o;
			return Objects.equals(userId, k.userId) && Objects.equals(rightId, k.rightId);
		}

		@Override
		public int hashCode() {
			return Objects.hash(userId, rightId);
		}
	}
}
