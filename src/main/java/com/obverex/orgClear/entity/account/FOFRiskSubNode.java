/*
 * Maps a row of t_fof_risk_sub_node that binds one fund product and institution client to a FOF
 * institution client, a user ID, a refresh type and an optional address, along with operator audit
 * fields. The unique constraint allows at most one row per pair of fund product and institution
 * client. The password and the FOF client name are held in memory only and are never stored in the
 * table. A no-argument constructor serves the persistence provider, and a full constructor fills
 * every field except the password.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * The database rejects a second row with the same fund_product_id and inst_client_id when it is
 * flushed; the annotation also shapes the schema when the provider generates tables.
 */
@Entity
@Table(name="t_fof_risk_sub_node", uniqueConstraints = @UniqueConstraint(columnNames = { "fund_product_id" , "inst_client_id" }))
public class FOFRiskSubNode  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	
	// @NotBlank already rejects null, empty and whitespace-only strings, so of the other checks
	// only the 100-character maximum adds anything.
	@Column(name = "inst_client_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 100)
	private String instClientID;
	
	@Column(name = "fof_inst_client_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 100)
	private String fofInstClientID;
	
	@Column(name = "fund_product_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 100)
	private String fundProductID;
	
	@Column(name = "fund_product_name", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 100)
	private String fundProductName;
	
	@Column(name = "user_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 100)
	private String userID;
	
	// @Transient keeps the password out of every insert and load, so a loaded entity has it null;
	// it is not Java's transient modifier, so serializing the object still writes it.
	@Transient
	private String password;
	
	// Must be exactly one non-blank character; the code does not restrict which character.
	@Column(name = "refresh_type", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1 , max = 1)
	private String refreshType;
		
	@Column(name = "address", length = 100)
	@Length(min = 0 , max = 100)
	private String address;

	@Column(name= "operator_id", length = 20)
    @Length(min = 0 , max = 20)
	private String operatorID; 
	
	@Column(name= "operate_date", length = 8)
    @Length(min = 0 , max = 8)
	private String operateDate;
	
	@Column(name= "operate_time", length = 8)
    @Length(min = 0 , max = 8)
	private String operateTime;
	
	@Transient
	private String fofInstClientName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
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

	public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getRefreshType() {
		return refreshType;
	}

	public void setRefreshType(String refreshType) {
		this.refreshType = refreshType;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFofInstClientName() {
		return fofInstClientName;
	}

	public void setFofInstClientName(String fofInstClientName) {
		this.fofInstClientName = fofInstClientName;
	}

	public String getFundProductName() {
		return fundProductName;
	}

	public void setFundProductName(String fundProductName) {
		this.fundProductName = fundProductName;
	}

	// JPA instantiates loaded rows through this no-argument constructor, so it has to remain.
	public FOFRiskSubNode() {
		super();
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	// Assigns fields with no validation and leaves password null. The parameter order differs from
	// the field order and puts fundProductName last; since most arguments are Strings, a swapped
	// pair still compiles.
	public FOFRiskSubNode(long id, String instClientID, String fofInstClientID, String fundProductID, String userID,
			String refreshType, String address, String operatorID, String operateDate, String operateTime,
			String fofInstClientName, String fundProductName) {
		super();
		this.id = id;
		this.instClientID = instClientID;
		this.fofInstClientID = fofInstClientID;
		this.fundProductID = fundProductID;
		this.userID = userID;
		this.refreshType = refreshType;
		this.address = address;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.fofInstClientName = fofInstClientName;
		this.fundProductName = fundProductName;
	}
	
}
