package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * 指标计算公式map关系
 * @ClassName: IndexCalculationFormula 
 * 
 */
@Entity
@Table(name="t_index_calculation_formula",uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class IndexCalculationFormula implements Serializable {
	// Fixed version id; changing it makes previously serialized instances fail to deserialize.
	private static final long serialVersionUID = 1L;
	// The database assigns the key on insert, so id stays null until the entity is persisted.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	//组合ID
	@Column(name="group_id",nullable=false,length=50)
	@Length(min = 0, max = 50)
	private String groupID;
	
	//组合名称
	@Transient
	private String groupName;
	
	//资产指标
	@Column(name="asset_indicators",nullable=false,length=100)
    @Length(min = 0, max = 100)
	private String assetIndicators;
	
	//权重
	@Column(name="weight",nullable=false,length=10)
    @Length(min = 0, max = 10)
	private String weight;
	
	//公式
	@Column(name="denominator",length=50)
    @Length(min = 0, max = 50)
	private String denominator;
	
	// Required column: an entity with mId null cannot be persisted.
	@Column(name = "m_id", nullable = false)
	private Long mId;
	
	// Unlike the other text fields, these two carry no @Length, so only the 50-character column
	// limit bounds them.
	@Column(name = "calcutagleft",length=50)
	private String calcuTagLeft;
	
	@Column(name = "calcutagright",length=50)
	private String calcuTagRight;
	
	// Not persisted. It starts as an empty list, so the getter returns non-null unless the setter
	// is given null.
	@Transient
	private List<String> groupInstrumentIDList = new ArrayList<String>();

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the groupID
	 */
	public String getGroupID() {
		return groupID;
	}

	/**
	 * @param groupID the groupID to set
	 */
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the assetIndicators
	 */
	public String getAssetIndicators() {
		return assetIndicators;
	}

	/**
	 * @param assetIndicators the assetIndicators to set
	 */
	public void setAssetIndicators(String assetIndicators) {
		this.assetIndicators = assetIndicators;
	}

	/**
	 * @return the weight
	 */
	public String getWeight() {
		return weight;
	}

	/**
	 * @param weight the weight to set
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * @return the denominator
	 */
	public String getDenominator() {
		return denominator;
	}

	/**
	 * @param denominator the denominator to set
	 */
	public void setDenominator(String denominator) {
		this.denominator = denominator;
	}

	/**
	 * @return the mId
	 */
	public Long getmId() {
		return mId;
	}

	/**
	 * @param mId the mId to set
	 */
	public void setmId(Long mId) {
		this.mId = mId;
	}


	/**
	 * @return the groupInstrumentIDList
	 */
	public List<String> getGroupInstrumentIDList() {
		// Returns the held list itself, so changes the caller makes show up in this entity.
		return groupInstrumentIDList;
	}

	/**
	 * @param groupInstrumentIDList the groupInstrumentIDList to set
	 */
	public void setGroupInstrumentIDList(List<String> groupInstrumentIDList) {
		// Stores the given reference as is; passing null makes the getter return null.
		this.groupInstrumentIDList = groupInstrumentIDList;
	}

	/**
	 * @return the calcuTagLeft
	 */
	public String getCalcuTagLeft() {
		return calcuTagLeft;
	}

	/**
	 * @param calcuTagLeft the calcuTagLeft to set
	 */
	public void setCalcuTagLeft(String calcuTagLeft) {
		this.calcuTagLeft = calcuTagLeft;
	}

	/**
	 * @return the calcuTagRight
	 */
	public String getCalcuTagRight() {
		return calcuTagRight;
	}

	/**
	 * @param calcuTagRight the calcuTagRight to set
	 */
	public void setCalcuTagRight(String calcuTagRight) {
		this.calcuTagRight = calcuTagRight;
	}
	
	
	
}
