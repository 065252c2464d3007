/*
 * Maps t_offset_discount_config, pairing an exchange code (column exch_id, up to 10 characters)
 * with a product code (column product_id, up to 30 characters). The entity holds no numeric
 * discount field.
 */
package com.obverex.orgClear.entity.system;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 平今手续费折扣配置（交易所+品种）
 */
@Entity
@Table(name = "t_offset_discount_config")
public class OffsetDiscountConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * Neither code is required, so a row with only an id passes validation.
	 */
	@Column(name = "exch_id", length = 10)
	@Length(min = 0, max = 10)
	private String exchID;
	@Column(name = "product_id", length = 30)
	@Length(min = 0, max = 30)
	private String productID;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

}
