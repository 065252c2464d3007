/*
 * Maps one row of t_risk_indicator_threshold to a JPA entity whose getters and setters only read
 * and write fields, with no logic of their own. Besides the generated key and the required m_id,
 * it holds two parallel groups of five strings (lconval, lcontag, condfield, rcontag, rconval,
 * suffixed 1 and 2), an action code, an operate date and time, and start and end dates and times.
 * Each string column is optional and is capped twice: by the column length and by a Hibernate
 * Validator @Length check. Bean validation, when it runs, rejects an overlong value before it
 * reaches the database.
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
 * 
 * @ClassName: IndicatorThreshold 
 * @Description: 指标规则  条件
 * 
 */
@Entity
@Table(name="t_risk_indicator_threshold",uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class IndicatorThreshold implements Serializable{

	private static final long serialVersionUID = 1L;
	//规则id
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id")
	private Long id;
	// The column is NOT NULL, but the field has no bean-validation constraint, so a null mId is
	// only rejected when the row is written.
	@Column(name = "m_id", nullable = false)
	private Long mId;
	
	// lconval1 through rconval1 form the first group of five columns. The second group, from
	// lconval2, mirrors it field for field.
	@Column(name = "lconval1",length=50)
	@Length(min = 0, max = 50)
	private String lconval1;
	
	@Column(name = "lcontag1",length=50)
	@Length(min = 0, max = 50)
	private String lcontag1;
	
	@Column(name = "condfield1",length=50)
	@Length(min = 0, max = 50)
	private  String condfield1;
	
	// This field has no @Column and no @Transient, so under JPA defaults it is still a persistent
	// basic field under its default column name, with no length cap.
	private String condfieldShortName1;
	
	
	@Column(name = "rcontag1",length=50)
	@Length(min = 0, max = 50)
	private String rcontag1;
	
	@Column(name = "rconval1",length=50)
	@Length(min = 0, max = 50)
	private String rconval1;
	
	// The second group has no counterpart to condfieldShortName1.
	@Column(name = "lconval2",length=50)
	@Length(min = 0, max = 50)
	private String lconval2;
	
	@Column(name = "lcontag2",length=50)
	@Length(min = 0, max = 50)
	private String lcontag2;
	
	@Column(name = "condfield2",length=50)
	@Length(min = 0, max = 50)
	private String condfield2;
	
	@Column(name = "rcontag2",length=50)
	@Length(min = 0, max = 50)
	private String rcontag2;
	
	@Column(name = "rconval2",length=50)
	@Length(min = 0, max = 50)
	private String rconval2;
	
	
	// Capped at 10 characters, unlike the 50 allowed for the condition fields.
	@Column(name = "actioncode",length=10)
	@Length(min = 0, max = 10)
	private String actionCode;
	
	// Stored as text of at most eight characters, so nothing here parses the value, checks its
	// format or orders it as a date or time.
	@Column(name = "operate_date",length=8)
	@Length(min = 0, max = 8)
	private String operateDate;
	
	@Column(name = "operate_time",length=8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	// The start and end values are independent strings, and nothing checks that the end comes
	// after the start.
	@Column(name="start_date",length=8)
	@Length(min = 0, max = 8)
	private String startDate;
	
	@Column(name="end_date",length=8)
	@Length(min = 0, max = 8)
	private String endDate;
	
	@Column(name="start_time",length=8)
	@Length(min = 0, max = 8)
	private String startTime;
	
	@Column(name="end_time",length=8)
	@Length(min = 0, max = 8)
	private String endTime;
	
	
	// JPA needs this no-argument constructor to build instances when it loads rows.
	public IndicatorThreshold() {
		super();
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	public Long getmId() {
		return mId;
	}
	public void setmId(Long mId) {
		this.mId = mId;
	}
	public String getLconval1() {
		return lconval1;
	}
	public void setLconval1(String lconval1) {
		this.lconval1 = lconval1;
	}
	public String getLcontag1() {
		return lcontag1;
	}
	public void setLcontag1(String lcontag1) {
		this.lcontag1 = lcontag1;
	}
	public String getCondfield1() {
		return condfield1;
	}
	public void setCondfield1(String condfield1) {
		this.condfield1 = condfield1;
	}
	public String getCondfieldShortName1() {
		return condfieldShortName1;
	}
	public void setCondfieldShortName1(String condfieldShortName1) {
		this.condfieldShortName1 = condfieldShortName1;
	}
	public String getRcontag1() {
		return rcontag1;
	}
	public void setRcontag1(String rcontag1) {
		this.rcontag1 = rcontag1;
	}
	public String getRconval1() {
		return rconval1;
	}
	public void setRconval1(String rconval1) {
		this.rconval1 = rconval1;
	}
	public String getLconval2() {
		return lconval2;
	}
	public void setLconval2(String lconval2) {
		this.lconval2 = lconval2;
	}
	public String getLcontag2() {
		return lcontag2;
	}
	public void setLcontag2(String lcontag2) {
		this.lcontag2 = lcontag2;
	}
	public String getCondfield2() {
		return condfield2;
	}
	public void setCondfield2(String condfield2) {
		this.condfield2 = condfield2;
	}
	public String getRcontag2() {
		return rcontag2;
	}
	public void setRcontag2(String rcontag2) {
		this.rcontag2 = rcontag2;
	}
	public String getRconval2() {
		return rconval2;
	}
	public void setRconval2(String rconval2) {
		this.rconval2 = rconval2;
	}
	public String getActionCode() {
		return actionCode;
	}
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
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
	// Sets only the key and leaves every other field null, including mId. That suits a reference
	// by id, but persisting such an instance needs mId set first because of the NOT NULL column.
	public IndicatorThreshold(Long id) {
		super();
		this.id = id;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
}
