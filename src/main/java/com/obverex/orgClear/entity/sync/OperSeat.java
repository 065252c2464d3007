/*
 * Maps one row of t_oper_seat: a broker's connection seat on an exchange, with its login, link and
 * query options. The class also carries several transient helper values that are never stored.
 * Lombok supplies accessors for all fields. Because the class declares its own constructor,
 * NoArgsConstructor is what gives JPA the no-argument constructor it needs. The long constructor
 * fills most columns from strings, parses apiID into a Long, and routes the link manager type into
 * a transient field rather than the persisted column.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "t_oper_seat")
@Getter
@Setter
@NoArgsConstructor
public class OperSeat implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	@Setter
	@Getter
	private Long id;// 主键

	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	
	@Transient
	private String instClientName;
	
	/**
	 * Stored as a Long with at most 13 whole digits; the string constructor converts it with
	 * Long.valueOf.
	 */
	@Column(name = "apiid", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private Long apiID;

	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	@Column(name = "participantid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String memberID;

	@Column(name = "seatid", nullable = false, length = 128)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 128)
	private String seatID;

	@Column(name = "seatpassword", length = 50)
	@Length(min = 0, max = 50)
	private String seatPassword;

	/**
	 * Length(min = 1) rejects an empty string but accepts null, since no NotNull is set. The same
	 * holds for the other optional one-character flags below and for orderLocalID.
	 */
	@Column(name = "apilinktype", length = 1)
	@Length(min = 1, max = 1)
	private String apiLinkType;

	@Column(name = "recvrtn", length = 1)
	@Length(min = 1, max = 1)
	private String recvRtn;

	@Column(name = "mainseat", length = 1)
	@Length(min = 1, max = 1)
	private String mainSeat;

	@Column(name = "querybase", length = 1)
	@Length(min = 1, max = 1)
	private String queryBase;

	@Column(name = "queryposition", length = 1)
	@Length(min = 1, max = 1)
	private String queryPosition;

	/**
	 * Digits on a String requires the text to be a whole number of up to 13 digits when validated,
	 * and null passes. heartBeat follows the same rule.
	 */
	@Column(name = "resumetype", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private String resumeType;

	@Column(name = "heartbeat", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private String heartBeat;

	@Column(name = "isactive", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;

	@Column(name = "frontaddr", length = 512)
	@Length(min = 0, max = 512)
	private String frontAddr;

	@Column(name = "seatstatus", length = 1)
	@Length(min = 1, max = 1)
	private String seatStatus;

	@Column(name = "orderlocalid", length = 30)
	@Length(min = 1, max = 30)
	private String orderLocalID;
	
	@Column(name = "tradingday", length = 8)
	@Length(min = 0, max = 8)
	private String tradingDay;

	@Column(name = "checktradingday", length = 1)
	@Length(min = 0, max = 1)
	private String checkTradingDay;

	@Column(name = "linkmanagertype", length = 1)
	@Length(min = 0, max = 1)
	private String linkManagerType;

	@Column(name = "custom", length = 1024)
	@Length(min = 0, max = 1024)
	private String custom;
	
	@Column(name = "branchid", length = 15)
	@Length(min = 0, max = 15)
	private String branchID;
	
	@Column(name = "branchname", length = 80)
	@Length(min = 0, max = 80)
	private String branchName;
	
	@Column(name = "codetype", length = 16)
	@Length(min = 0, max = 16)
	private String codeType;
	
	/**
	 * 临时存放查询结果
	 */
	@Transient
	private String seatSystem;
	/**
	 * These are transient copies of link settings and are not saved. The constructor writes its
	 * linkManagerType argument here rather than to the persisted linkManagerType, which therefore
	 * stays null. The constructor fills temApilinktype the same way.
	 */
	@Setter
	@Getter
	@Transient
	private String temLinkManagerType;
	@Setter
	@Getter
	@Transient
	private String temApilinktype;
	
	@Transient
	private String appID;
	
	@Transient
	private String certlInfo;

	/**
	 * Long.valueOf throws NumberFormatException for a null or non-numeric apiID: "123" becomes
	 * 123L, but "" fails. orderLocalID, tradingDay, checkTradingDay, custom and codeType are not
	 * parameters, so they stay null after construction.
	 */
	public OperSeat(String brokerageFirmID, String apiID, String exchID,
			String memberID, String seatID, String seatPassword,
			String apiLinkType, String recvRtn, String mainSeat,
			String queryBase, String queryPosition, String resumeType,
			String heartBeat, String isActive, String frontAddr,
			String seatStatus, String seatSystem, String appID,
			String certlInfo,String branchID , String branchName,String linkManagerType,String temApilinktype) {
		super();
		this.brokerageFirmID = brokerageFirmID;
		this.apiID = Long.valueOf(apiID);
		this.exchID = exchID;
		this.memberID = memberID;
		this.seatID = seatID;
		this.seatPassword = seatPassword;
		this.apiLinkType = apiLinkType;
		this.recvRtn = recvRtn;
		this.mainSeat = mainSeat;
		this.queryBase = queryBase;
		this.queryPosition = queryPosition;
		this.resumeType = resumeType;
		this.heartBeat = heartBeat;
		this.isActive = isActive;
		this.frontAddr = frontAddr;
		this.seatStatus = seatStatus;
		this.seatSystem = seatSystem;
		this.appID = appID;
		this.certlInfo = certlInfo;
		this.branchID = branchID;
		this.branchName = branchName;
		this.temLinkManagerType = linkManagerType;
		this.temApilinktype = temApilinktype;
	}

}
