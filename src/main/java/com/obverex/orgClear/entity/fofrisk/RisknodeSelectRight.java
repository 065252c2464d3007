/*
 * JPA entity for table t_risknode_select_right, linking a risk node id to a right id, with the
 * operator and change time. The right id is required and non-blank when validation runs; the node
 * id is a plain number with no validation annotation.
 */
package com.obverex.orgClear.entity.fofrisk;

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
 * 风控节点可选数据权限
 */
@Entity
@Table(name = "t_risknode_select_right")
public class RisknodeSelectRight implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Primitive long, not Long: an unset instance holds 0 rather than null, so a node id that was
	 * never set would be written as 0. Loading a row whose column is NULL fails, because null
	 * cannot be assigned to a primitive.
	 */
	@Column(name = "risknode_id")
	private long risknodeId; // 风控节点id

	/**
	 * Required: 1 to 20 non-blank characters.
	 */
	@Column(name = "right_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String rightId; // 权限id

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

	public long getRisknodeId() {
		return risknodeId;
	}

	public void setRisknodeId(long risknodeId) {
		this.risknodeId = risknodeId;
	}

	public String getRightId() {
		return rightId;
	}

	public void setRightId(String rightId) {
		this.rightId = rightId;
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
