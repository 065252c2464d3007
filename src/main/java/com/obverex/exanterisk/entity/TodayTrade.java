/*
 * Maps one row of t_exanterisk_todaytrade. It holds a database-generated id and the broker, user
 * and instrument codes of a trade. Each column length is repeated in a @Length bound, so
 * validation and schema give the same limits.
 */
package com.obverex.exanterisk.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * 事前风控当日成交
 */
@Entity
@Table(name = "t_exanterisk_todaytrade")
public class TodayTrade implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the database identity column, so it stays null on a new object until the
	 * insert runs.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", length = 10)
	@Length(min = 0, max = 10)
	private String brokerid;
	@Column(name = "userid", length = 20)
	@Length(min = 0, max = 20)
	private String userid;
	/**
	 * Uses the same 30-character instrument code as TodayOrder.instrumentID. Unlike TodayOrder,
	 * this class has no transient instrument name.
	 */
	@Column(name = "instrumentid", length = 30)
	@Length(min = 0, max = 30)
	private String instrumentID;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerid() {
		return brokerid;
	}

	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

}
