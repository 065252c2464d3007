/*
 * JPA entity for table t_single_edge_product_group. It links an exchange and a product code to a
 * product group, with an optional group name and a one-character margin combination type, plus the
 * operator and time of the last change. Exchange, product and group codes must be present and
 * non-blank when validation runs; the other fields may be null or empty. The getters and setters
 * hold no logic, so every rule lives in the annotations.
 */
package com.obverex.orgClear.entity.combmargin;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 单边大边保证金产品组
 */
@Entity
@Table(name = "t_single_edge_product_group")
public class SingleEdgeProductGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID; // 交易所

	/**
	 * Here the product code is mandatory: 1 to 30 non-blank characters in a NOT NULL column.
	 */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID; // 品种代码

	/**
	 * Required group code. The 30-character limit appears both in the column definition and in the
	 * validator, so raising only one of them makes either validation or the insert reject longer
	 * values.
	 */
	@Column(name = "product_group_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productGroupID; // 产品组代码

	@Column(name = "product_group_name", length = 100)
	@Length(min = 0, max = 100)
	private String productGroupName; // 产品组名称

	/**
	 * One character at most; an empty string passes validation because min is 0.
	 */
	@Column(name = "margin_comb_type", length = 1)
	@Length(min = 0, max = 1)
	private String marginCombType; // 保证金组合类型

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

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

	public String getProductGroupID() {
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	public String getProductGroupName() {
		return productGroupName;
	}

	public void setProductGroupName(String productGroupName) {
		this.productGroupName = productGroupName;
	}

	public String getMarginCombType() {
		return marginCombType;
	}

	public void setMarginCombType(String marginCombType) {
		this.marginCombType = marginCombType;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
}
