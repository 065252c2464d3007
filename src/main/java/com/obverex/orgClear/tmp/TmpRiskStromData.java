/*
 * Holds one row of String-valued data for a fund: its identifiers, a planned start date and time,
 * and the actual start and end dates and times. It also holds a status and condition, six numbered
 * tplIdN NameOrValue and Tag pairs, and rowTag and updateTag markers. Every field is a plain
 * String with no parsing or validation, so date and time formats are whatever the caller supplies.
 * The empty constructor keeps each Tag at its default of "1", while the full constructor
 * overwrites every field, tags included.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

public class TmpRiskStromData implements Serializable {

	/**
	 * Fixed at 1; changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String fundId;
	private String shortProductName;
	/**
	 * Planned start, kept separate from realStartDate and realStartTime below; the constructor and
	 * setters fill the two pairs independently and nothing ties them together.
	 */
	private String startDate;
	private String startTime;
	private String realStartDate;
	private String realStartTime;
	private String realEndDate;
	private String realEndTime;
	private String status;
	private String condition;
	private String tplId1NameOrValue;
	/**
	 * Each of the six Tag fields starts as "1" when the no-arg constructor and setters are used;
	 * the full constructor replaces it, even with null.
	 */
	private String tplId1Tag = "1";
	private String tplId2NameOrValue;
	private String tplId2Tag = "1";
	private String tplId3NameOrValue;
	private String tplId3Tag = "1";
	private String tplId4NameOrValue;
	private String tplId4Tag = "1";
	private String tplId5NameOrValue;
	private String tplId5Tag = "1";
	private String tplId6NameOrValue;
	private String tplId6Tag = "1";
	private String rowTag;
	private String updateTag;
	/**
	 * Used when fields are filled one by one; every field stays null except the six Tag fields,
	 * which keep "1".
	 */
	public TmpRiskStromData(){}
	
	/**
	 * Parameter order differs from field order: the six NameOrValue/Tag pairs come right after
	 * condition, and the four real* values follow them before rowTag and updateTag. Callers
	 * passing positional arguments must follow this signature, not the field list.
	 */
	public TmpRiskStromData(String id, String fundId, String shortProductName,
			String startDate, String startTime, String status,
			String condition, String tplId1NameOrValue, String tplId1Tag,
			String tplId2NameOrValue, String tplId2Tag,
			String tplId3NameOrValue, String tplId3Tag,
			String tplId4NameOrValue, String tplId4Tag,
			String tplId5NameOrValue, String tplId5Tag,
			String tplId6NameOrValue, String tplId6Tag, String realStartDate,
			String realStartTime, String realEndDate, String realEndTime,
			String rowTag, String updateTag) {
		super();
		this.id = id;
		this.fundId = fundId;
		this.shortProductName = shortProductName;
		this.startDate = startDate;
		this.startTime = startTime;
		this.status = status;
		this.condition = condition;
		this.tplId1NameOrValue = tplId1NameOrValue;
		// Field initializers have already run before this body, so this assignment wins; passing
		// null here leaves tplId1Tag null rather than "1", and the same holds for the other five
		// tags.
		this.tplId1Tag = tplId1Tag;
		this.tplId2NameOrValue = tplId2NameOrValue;
		this.tplId2Tag = tplId2Tag;
		this.tplId3NameOrValue = tplId3NameOrValue;
		this.tplId3Tag = tplId3Tag;
		this.tplId4NameOrValue = tplId4NameOrValue;
		this.tplId4Tag = tplId4Tag;
		this.tplId5NameOrValue = tplId5NameOrValue;
		this.tplId5Tag = tplId5Tag;
		this.tplId6NameOrValue = tplId6NameOrValue;
		this.tplId6Tag = tplId6Tag;
		// The real* values are not compared with startDate or startTime; an end earlier than a
		// start is stored as given.
		this.realStartDate = realStartDate;
		this.realStartTime = realStartTime;
		this.realEndDate = realEndDate;
		this.realEndTime = realEndTime;
		this.rowTag = rowTag;
		this.updateTag = updateTag;
	}
	
	public String getUpdateTag() {
		return updateTag;
	}
	public void setUpdateTag(String updateTag) {
		this.updateTag = updateTag;
	}
	public String getRowTag() {
		return rowTag;
	}
	public void setRowTag(String rowTag) {
		this.rowTag = rowTag;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFundId() {
		return fundId;
	}
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	public String getShortProductName() {
		return shortProductName;
	}
	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public String getTplId1NameOrValue() {
		return tplId1NameOrValue;
	}
	public void setTplId1NameOrValue(String tplId1NameOrValue) {
		this.tplId1NameOrValue = tplId1NameOrValue;
	}
	public String getTplId1Tag() {
		return tplId1Tag;
	}
	/**
	 * Overwrites the default "1"; a later getTplId1Tag returns exactly this value, null included.
	 */
	public void setTplId1Tag(String tplId1Tag) {
		this.tplId1Tag = tplId1Tag;
	}
	public String getTplId2NameOrValue() {
		return tplId2NameOrValue;
	}
	public void setTplId2NameOrValue(String tplId2NameOrValue) {
		this.tplId2NameOrValue = tplId2NameOrValue;
	}
	public String getTplId2Tag() {
		return tplId2Tag;
	}
	public void setTplId2Tag(String tplId2Tag) {
		this.tplId2Tag = tplId2Tag;
	}
	public String getTplId3NameOrValue() {
		return tplId3NameOrValue;
	}
	public void setTplId3NameOrValue(String tplId3NameOrValue) {
		this.tplId3NameOrValue = tplId3NameOrValue;
	}
	public String getTplId3Tag() {
		return tplId3Tag;
	}
	public void setTplId3Tag(String tplId3Tag) {
		this.tplId3Tag = tplId3Tag;
	}
	public String getTplId4NameOrValue() {
		return tplId4NameOrValue;
	}
	public void setTplId4NameOrValue(String tplId4NameOrValue) {
		this.tplId4NameOrValue = tplId4NameOrValue;
	}
	public String getTplId4Tag() {
		return tplId4Tag;
	}
	public void setTplId4Tag(String tplId4Tag) {
		this.tplId4Tag = tplId4Tag;
	}
	public String getTplId5NameOrValue() {
		return tplId5NameOrValue;
	}
	public void setTplId5NameOrValue(String tplId5NameOrValue) {
		this.tplId5NameOrValue = tplId5NameOrValue;
	}
	public String getTplId5Tag() {
		return tplId5Tag;
	}
	public void setTplId5Tag(String tplId5Tag) {
		this.tplId5Tag = tplId5Tag;
	}
	public String getTplId6NameOrValue() {
		return tplId6NameOrValue;
	}
	public void setTplId6NameOrValue(String tplId6NameOrValue) {
		this.tplId6NameOrValue = tplId6NameOrValue;
	}
	public String getTplId6Tag() {
		return tplId6Tag;
	}
	public void setTplId6Tag(String tplId6Tag) {
		this.tplId6Tag = tplId6Tag;
	}
	/**
	 * Static accessor for the serialVersionUID constant; it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getRealStartDate() {
		return realStartDate;
	}

	public void setRealStartDate(String realStartDate) {
		this.realStartDate = realStartDate;
	}

	public String getRealStartTime() {
		return realStartTime;
	}

	public void setRealStartTime(String realStartTime) {
		this.realStartTime = realStartTime;
	}

	public String getRealEndDate() {
		return realEndDate;
	}

	public void setRealEndDate(String realEndDate) {
		this.realEndDate = realEndDate;
	}

	public String getRealEndTime() {
		return realEndTime;
	}

	public void setRealEndTime(String realEndTime) {
		this.realEndTime = realEndTime;
	}

}
