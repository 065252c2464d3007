/*
 * Maps one row of t_fof_risk_product_provision_param, which ties a fund product to a client number
 * for warning purposes. It holds only those two required keys plus optional operator, date and
 * time audit fields; the warning values themselves are not stored in this class.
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
 * 风控管理产品预警参数
 */
@Entity
@Table(name = "t_fof_risk_product_provision_param")
public class FOFRiskProductProvisionParam implements Serializable {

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
	 * Required and non-blank with a 100-character cap, the same width as fundProductID on
	 * WorkFlowSet and the FOF parameter tables.
	 */
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String fundProductID; // 资金账号

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	/**
	 * Date and time are separate 8-character strings; only their length is validated.
	 */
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

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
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
