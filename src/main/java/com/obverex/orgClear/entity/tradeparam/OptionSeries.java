/*
 * JPA entity for one row of t_option_series: an option series named within an exchange and a
 * product, plus who last changed the row and when. The table's unique constraint covers exch_id,
 * product_id and option_series_id together, so two rows may share any one or two of these values
 * but not all three. Bean Validation requires the three key strings to be non-blank and keeps
 * every string within its column's width.
 */
package com.obverex.orgClear.entity.tradeparam;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 期权系列
 */
@Entity
@Table(name = "t_option_series", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"exch_id","product_id","option_series_id"}) })
public class OptionSeries implements Serializable {

	private static final long serialVersionUID = 1L;

	// Filled from the database's identity column when the row is inserted; null on a new, unsaved
	// object.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	// @NotBlank also rejects whitespace-only text, and the @Length bounds match the column length,
	// so a value over 10 characters fails validation instead of reaching the column.
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID; // 交易所

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID; // 产品

	@Column(name = "option_series_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String optionSeriesID; // 期权系列

	// The three operator fields are optional: there is no @NotNull, and min = 0 lets an empty
	// string pass.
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

	public String getOptionSeriesID() {
		return optionSeriesID;
	}

	public void setOptionSeriesID(String optionSeriesID) {
		this.optionSeriesID = optionSeriesID;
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
