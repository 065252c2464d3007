/*
 * A plain serializable bean with no persistence or validation annotations. It holds a domain, a
 * price, a click count, an update string and a status.
 */
package com.obverex.orgClear.entity.test;

import java.io.Serializable;

/**
 * Test row read by TestService.getAllTestEntity from its JSON sample.
 */
public class TestEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String domain;
	/**
	 * Integer is boxed, so a missing price or clicks value stays null rather than becoming 0.
	 */
	private Integer price;
	private Integer clicks;
	private String update;
	private String status;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getClicks() {
		return clicks;
	}

	public void setClicks(Integer clicks) {
		this.clicks = clicks;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
