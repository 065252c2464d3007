// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.enums;

/** SSO user state. */
public enum UserStateEnum {
	USER_STATE_NORML(1);

	private final Integer value;

	UserStateEnum(Integer value) {
		this.value = value;
	}

	public Integer getValue() {
		return value;
	}
}
