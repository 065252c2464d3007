/*
 * Maps one row of table t_risk_idx_tpl_dict to a serializable bean, with id generated by an
 * identity column on insert. Besides the idxDict fields it stores the int orderId and the strings
 * controller, href, partial and menuSpell, each string but remark bounded by a Hibernate Validator
 * @Length check. idxDictId, idxDictpId, idxDictType and orderId are declared nullable = false, so
 * a new instance needs them set before it is saved.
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

/**
 * 类 名：RiskIndexTplDict<br>
 * 描 述：风控指标类别配置<br>
 */
@Entity
// 这表明这是一个实体bean
@Table(name = "t_risk_idx_tpl_dict", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskIndexTplDict implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "idx_dict_id", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String idxDictId;

	// The column accepts null, but min = 1 rejects an empty name; null passes Hibernate
	// Validator's @Length.
	@Column(name = "idx_dict_name", length = 30)
	@Length(min = 1, max = 30)
	private String idxDictName;
	
	@Column(name = "idx_dict_pid", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String idxDictpId;
	
	@Column(name = "idx_dict_type", nullable = false, length = 10)
	@Length(min = 1, max = 10)
	private String idxDictType;
	
	// No @Length here, so only the 255-character column length bounds remark.
	@Column(name = "remark", length = 255)
	private String remark;
	
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	// A primitive int, so it is never null and defaults to 0 on a new instance; the length
	// attribute does not apply to numeric columns.
	@Column(name = "order_id", nullable = false, length = 10)
	private int orderId;
	
	// controller and partial allow 500 characters, href 200 and menuSpell 100; the menuSpell
	// column name is used with its mixed case as written.
	@Column(name="controller" ,length=500)
	@Length(min = 0, max = 500)
	private String controller;
	
	@Column(name="href" ,length=200)
	@Length(min = 0, max = 200)
	private String href;
	
	@Column(name="partial" ,length=500)
	@Length(min = 0, max = 500)
	private String partial;
	
	@Column(name="menuSpell" ,length=100)
	@Length(min = 0, max = 100)
	private String menuSpell;
	


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIdxDictId() {
		return idxDictId;
	}

	public void setIdxDictId(String idxDictId) {
		this.idxDictId = idxDictId;
	}

	public String getIdxDictName() {
		return idxDictName;
	}

	public void setIdxDictName(String idxDictName) {
		this.idxDictName = idxDictName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	// Required by JPA to instantiate rows on load, since the explicit constructor below removes
	// the implicit one.
	public RiskIndexTplDict() {
	}

	public String getIdxDictpId() {
		return idxDictpId;
	}

	public void setIdxDictpId(String idxDictpId) {
		this.idxDictpId = idxDictpId;
	}

	public String getIdxDictType() {
		return idxDictType;
	}

	public void setIdxDictType(String idxDictType) {
		this.idxDictType = idxDictType;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}



	// Fills id, the dictionary id and name, remark and the operator fields; idxDictpId and
	// idxDictType stay null and orderId stays 0, so the nullable = false columns need their
	// setters called before saving.
	public RiskIndexTplDict(Long id, String idxDictId, String idxDictName, String remark, String operatorID,
			String operateDate, String operateTime) {
		super();
		this.id = id;
		this.idxDictId = idxDictId;
		this.idxDictName = idxDictName;
		this.remark = remark;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
	}

	public String getController() {
		return controller;
	}

	public void setController(String controller) {
		this.controller = controller;
	}

	public String getPartial() {
		return partial;
	}

	public void setPartial(String partial) {
		this.partial = partial;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getMenuSpell() {
		return menuSpell;
	}

	public void setMenuSpell(String menuSpell) {
		this.menuSpell = menuSpell;
	}
	
	
}
