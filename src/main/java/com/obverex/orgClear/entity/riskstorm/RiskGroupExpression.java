/*
 * Maps one row of t_risk_param_set_expression, a single condition inside a risk parameter's
 * expression. Each condition has a left side, a connector held in logicalSymbols, and a right
 * side, and each side is carried as a value, a tag and a type id. Rows point back to their
 * parameter through idxId, the key of t_risk_param_set, which RiskGroupParam maps. That entity
 * keeps its expressions in a transient list, so JPA does not load or link these rows on its own.
 * No validator annotations are present, so the column definitions are the only length limits.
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

/**
 * 参数设置，表达式拼凑规则
 */
@Entity
@Table(name = "t_risk_param_set_expression", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "id" }) })
public class RiskGroupExpression implements Serializable{

	private static final long serialVersionUID = 1L;
	
	// The database's IDENTITY column assigns the key on insert. The class has only the implicit
	// constructor, so rows are built through the setters.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)// 指定主键的生成规则
	@Column(name = "id")
	private Long id;

	//t_risk_param_set的主键
	@Column(name = "idx_id", length = 10)
	private Long idxId;
	
	//t_risk_idx_group主键分组id
	@Column(name = "lconval", length = 20)
	private String lconval;
	
	//左标签
	@Column(name = "lcontag", length = 10)
	private String lcontag;
	
	//左标签id
	//第1段表达式的左侧 指投资者: 前端页面点击查询投资者返回投资者数组
	//第2段表达式的左侧 指分组：前端页面点 击查询分组返回投资者数组
	@Column(name = "ltypeid", length = 10)
	private String ltypeid;
	
	//左闭合条件字段 01分组  02投资者（对应上面的left_tag)
	@Column(name = "condfield", length = 10)
	private String condfield;
	
	//右标签id
	@Column(name = "rtypeid", length = 10)
	private String rtypeid;
	
	//t_risk_idx_group主键分组id
	@Column(name = "rconval", length = 20)
	private String rconval;
	
	//右标签
	@Column(name = "rcontag", length = 10)
	private String rcontag;
	
	//连接符  >  <  >=  <=  including  in  not in  CONTAINS
	@Column(name = "logical_symbols", length = 10)
	private String logicalSymbols;
	
	// 操作员id
	@Column(name = "operator_id", length = 30)
	private String operatorId;

	// 操作日期
	@Column(name = "operate_date", length = 8)
	private String operateDate;

	// 操作时间
	@Column(name = "operate_time", length = 8)
	private String operateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// idxId links this condition to one parameter record. Nothing here makes idxId unique, so
	// several condition rows can share one parameter.
	public Long getIdxId() {
		return idxId;
	}

	public void setIdxId(Long idxId) {
		this.idxId = idxId;
	}

	public String getLconval() {
		return lconval;
	}

	public void setLconval(String lconval) {
		this.lconval = lconval;
	}

	public String getLcontag() {
		return lcontag;
	}

	public void setLcontag(String lcontag) {
		this.lcontag = lcontag;
	}

	public String getLtypeid() {
		return ltypeid;
	}

	public void setLtypeid(String ltypeid) {
		this.ltypeid = ltypeid;
	}

	public String getCondfield() {
		return condfield;
	}

	public void setCondfield(String condfield) {
		this.condfield = condfield;
	}

	public String getRtypeid() {
		return rtypeid;
	}

	public void setRtypeid(String rtypeid) {
		this.rtypeid = rtypeid;
	}

	public String getRconval() {
		return rconval;
	}

	public void setRconval(String rconval) {
		this.rconval = rconval;
	}

	public String getRcontag() {
		return rcontag;
	}

	public void setRcontag(String rcontag) {
		this.rcontag = rcontag;
	}

	// The connector set mixes comparison operators with words such as in, not in and CONTAINS. The
	// 10-character column is enough for every listed connector; the longest, including, has 9
	// characters.
	public String getLogicalSymbols() {
		return logicalSymbols;
	}

	public void setLogicalSymbols(String logicalSymbols) {
		this.logicalSymbols = logicalSymbols;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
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
