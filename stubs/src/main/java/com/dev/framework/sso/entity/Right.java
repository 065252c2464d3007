// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** A right: content "service:Iface.method" or "menu:field". Entity name avoids the JPQL keyword RIGHT. */
@Entity(name = "SsoRight")
@Table(name = "t_right")
public class Right implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Column(name = "right_name", length = 128)
	private String rightName;

	@Column(name = "right_content", length = 255)
	private String rightContent;

	public Right() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRightName() {
		return rightName;
	}

	public void setRightName(String rightName) {
		this.rightName = rightName;
	}

	public String getRightContent() {
		return rightContent;
	}

	public void setRightContent(String rightContent) {
		this.rightContent = rightContent;
	}
}
