/*
 * Maps one row of t_fof_risk_params_title, a category heading for risk indicators that a child
 * node sends, identified by product code, client number and parent-company id. Menus link to each
 * other only through the frontMenuID string, so any tree is built by matching ids rather than
 * through JPA associations. paramsTitle keeps the column titles as one comma-separated string. All
 * columns are optional and length-checked.
 */
package com.obverex.orgClear.entity.riskparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 风控指标大类标题（子节点传来）
 */
@Entity
@Table(name = "t_fof_risk_params_title")
public class FOFRiskParamsTitle implements Serializable {

	/**
	 * Fixed so earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Database identity value, null until inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Set on receipt, per its comment; optional and capped at 100 characters.
	 */
	@Column(name = "fund_product_id", length = 100)
	@Length(min = 0, max = 100)
	private String fundProductID; // 子基金节点产品代码（接收时写入）

	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID; // 子基金节点户号（接收时写入）

	@Column(name = "fof_inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String fofInstClientID; // FOF公司ID（接收时写入）

	/**
	 * Up to 20 characters; it has the same width as frontMenuID, so one row's menuID can be stored
	 * as another row's frontMenuID.
	 */
	@Column(name = "menu_id", length = 20)
	@Length(min = 0, max = 20)
	private String menuID; // 指标菜单id

	/**
	 * Nullable, and nothing checks that a row with this menuID exists or that the links form no
	 * cycle.
	 */
	@Column(name = "front_menu_id", length = 20)
	@Length(min = 0, max = 20)
	private String frontMenuID; // 上级菜单id

	@Column(name = "menu_name", length = 100)
	@Length(min = 0, max = 100)
	private String menuName; // 菜单名称

	/**
	 * All titles joined into one string of at most 500 characters; splitting on commas is left to
	 * callers, so a title that itself contains a comma would split into two.
	 */
	@Column(name = "params_title", length = 500)
	@Length(min = 0, max = 500)
	private String paramsTitle; // 标题，逗号分隔

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}

	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	public String getFrontMenuID() {
		return frontMenuID;
	}

	public void setFrontMenuID(String frontMenuID) {
		this.frontMenuID = frontMenuID;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getParamsTitle() {
		return paramsTitle;
	}

	public void setParamsTitle(String paramsTitle) {
		this.paramsTitle = paramsTitle;
	}
}
