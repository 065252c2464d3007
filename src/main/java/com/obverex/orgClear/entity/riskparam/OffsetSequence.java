/*
 * Maps one row of t_offset_sequence, which sets an open/close priority type per client, exchange
 * and product type, optionally narrowed to an instrument. The client, exchange, product type and
 * sequence type are required. The instrument and the operator audit fields are optional. The class
 * stores the codes only; applying the order happens elsewhere.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * 开平仓优先顺序设置
 */
@Entity
@Table(name = "t_offset_sequence")
public class OffsetSequence implements Serializable {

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
	 * Required, non-blank, at most 50 characters.
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	/**
	 * Required exchange code of at most 20 characters; NotBlank rejects whitespace-only values
	 * that NotNull alone would accept.
	 */
	@Column(name = "exch_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String exchID; // 交易所

	/**
	 * Unlike the exchange this may be null or "", and the mapping declares no uniqueness over
	 * client, exchange and instrument, so duplicate rows are not rejected here.
	 */
	@Column(name = "instrument_id", length = 50)
	@Length(min = 0, max = 50)
	private String instrumentID; // 品种/合约

	/**
	 * Exactly one non-blank character, because Length min and max are both 1.
	 */
	@Column(name = "product_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String productType; // 产品类型

	/**
	 * Also exactly one character; the meaning of each code is not defined in this class.
	 */
	@Column(name = "sequence_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String sequenceType; // 优先顺序类型

	/**
	 * Optional audit fields capped at their column lengths.
	 */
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

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSequenceType() {
		return sequenceType;
	}

	public void setSequenceType(String sequenceType) {
		this.sequenceType = sequenceType;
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
