/*
 * Maps the assignment of a seat user ID to a seat, per client, to a row of t_seat_user. The pair
 * of seat ID and seat user ID is unique, so one user ID can be assigned to several seats but only
 * once per seat. Four @Transient fields (password, seatIsConnect, apiId, isTrade) travel with the
 * row in memory without being stored.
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
 * SeatUser entity. 席位用户分配实体类Entity
 */
@Entity
@Table(name = "t_seat_user", uniqueConstraints = { @UniqueConstraint(columnNames = { "seat_id", "seat_user_id" }) })
public class SeatUser implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	// Not part of the unique key, so a given seat and user pair can belong to only one client.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	// Same column name and length as Seat.seatID, but no JPA relationship is declared, so the link
	// to a seat holds only through matching values.
	@Column(name = "seat_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String seatID;
	// Up to 128 characters, much wider than the 30-character seat_user column in Seat.
	@Column(name = "seat_user_id", nullable = false, length = 128)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 128)
	private String seatUserID;
	@Column(name = "seat_password", length = 50)
	@Length(min = 0, max = 50)
	private String seatPassword;
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	// Not mapped to any column, unlike seatPassword above, so a value set here is lost when the
	// entity is reloaded from the database.
	@Transient
	private String password;
	@Transient
	private String seatIsConnect;
	// An object Long, so it stays null until a caller sets it.
	@Transient
	private Long apiId;
	@Transient
	private String isTrade;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSeatUserID() {
		return seatUserID;
	}

	public void setSeatUserID(String seatUserID) {
		this.seatUserID = seatUserID;
	}

	public String getSeatPassword() {
		return seatPassword;
	}

	public void setSeatPassword(String seatPassword) {
		this.seatPassword = seatPassword;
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

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getIsTrade() {
		return isTrade;
	}

	public void setIsTrade(String isTrade) {
		this.isTrade = isTrade;
	}

	public String getSeatIsConnect() {
		return seatIsConnect;
	}

	public void setSeatIsConnect(String seatIsConnect) {
		this.seatIsConnect = seatIsConnect;
	}

	public Long getApiId() {
		return apiId;
	}

	public void setApiId(Long apiId) {
		this.apiId = apiId;
	}

}
