/*
 * Maps rows of t_fund_product_idxed, linking a fund ID to an index dictionary ID and optionally a
 * broker ID, with operator audit fields. The class declares only fields and a no-argument
 * constructor, and JPA reads and writes those fields directly because @Id sits on a field.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "t_fund_product_idxed", uniqueConstraints = {
		@UniqueConstraint(columnNames = "id") })
public class Fund_Product_Indexed implements Serializable {

	private static final long serialVersionUID = 1L;

	// Fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Non-null column of up to 10 characters. Validation rejects the empty string, but null passes
	// validation and is stopped only by the column's not-null constraint.
	@Column(name = "fund_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String fundId;
	@Column(name = "idx_dict_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String idxDictId;
	// Nullable, but a non-null value must be 1 to 20 characters, so an empty string fails
	// validation.
	@Column(name = "broker_id", length = 20)
	@Length(min = 1, max = 20)
	private String brokerID;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;// 操作者ID
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;// 操作日期
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;// 操作时间

	// Constructors
	/** default constructor */
	public Fund_Product_Indexed() {
	}

}
