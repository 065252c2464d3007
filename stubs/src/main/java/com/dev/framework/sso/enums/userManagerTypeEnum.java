// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.enums;

/** SSO user type. */
public enum userManagerTypeEnum {
	USER_COMM(1);

	private final Integer value;

	userManagerTypeEnum(Integer value) {
		this.value = value;
	}

	public Integer getValue() {
		return value;
	}
}
