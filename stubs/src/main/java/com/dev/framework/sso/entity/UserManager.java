// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;

/** Data for creating an SSO user; password is the plain text, userId is filled in once saved. */
public class UserManager implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long userId;
	private String loginId;
	private String userName;
	private String email;
	private Integer state;
	private String mobile;
	private Integer type;
	private String password;

	public UserManager() {
	}

	public UserManager(String loginId, String userName, String email, Integer state, String mobile, Integer type) {
		this.loginId = loginId;
		this.userName = userName;
		this.email = email;
		this.state = state;
		this.mobile = mobile;
		this.type = type;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getUserName() {
		return userName;
	}

	public String getEmail() {
		return email;
	}

	public Integer getState() {
		return state;
	}

	public String getMobile() {
		return mobile;
	}

	public Integer getType() {
		return type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
