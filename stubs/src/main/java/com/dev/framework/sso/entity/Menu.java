// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.sso.entity;

import java.io.Serializable;

/** A menu entry (a "menu:" right) and whether the role/user holds it; only travels as gateway JSON. */
public class Menu implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String menuName;
	private String menuContent;
	private Boolean checked;

	public Menu() {
	}

	public Menu(Long id, String menuName, String menuContent, Boolean checked) {
		this.id = id;
		this.menuName = menuName;
		this.menuContent = menuContent;
		this.checked = checked;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuContent() {
		return menuContent;
	}

	public void setMenuContent(String menuContent) {
		this.menuContent = menuContent;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
}
