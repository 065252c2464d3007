/*
 * Maps one row of table t_sync_seat to a JPA entity for a trading seat: broker, API, exchange,
 * member and seat identifiers, plus connection and query settings kept as short code strings.
 * Because @Id sits on a field, the provider uses field access, so it fills persisted fields
 * directly after calling the no-argument constructor. Bean Validation annotations bound each
 * field's length or digit count whenever the entity is validated. Five @Transient fields live on
 * the object only and are never read from or written to the table. The long constructor builds an
 * unsaved seat from all-string input, parsing the API id and leaving the id for the database to
 * generate.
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

/**
 * ff2 管理端交易员席位表
 */
@Entity
@Table(name = "t_sync_seat")
public class SyncSeat implements Serializable {
	/**
	 * Pinned so Java serialization does not derive a version id from the class shape, which
	 * changes whenever fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键 ID 
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * 期货公司编号
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;
	
	/**
	 * 主键API
	 */
	@Column(name = "apiid", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private Long apiID;
	
	/**
	 * 交易所代码
	 */
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;
	
	/**
	 * 经纪公司代码
	 */
	@Column(name = "participantid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String memberID;
	
	/**
	 * 交易席位号
	 */
	@Column(name = "seatid", nullable = false, length = 128)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 128)
	private String seatID;
	
	/**
	 * 交易席位密码
	 */
	@Column(name = "seatpassword", length = 50)
	@Length(min = 0, max = 50)
	private String seatPassword;
	
	/**
	 * 接口链接类型    T_Ctp_ApiLinkType
	 */
	@Column(name = "apilinktype", length = 1)
	@Length(min = 1, max = 1)
	private String apiLinkType;
	
	/**
	 * 推送的报单回报内容  T_DF_RECVRTN
	 */
	@Column(name = "recvrtn", length = 1)
	@Length(min = 1, max = 1)
	private String recvRtn;
	
	
	/**
	 * 是否参与接收API自动登录  T_DF_BOOL
	 */
	@Column(name = "mainseat", length = 1)
	@Length(min = 1, max = 1)
	private String mainSeat;
	
	/**
	 * 是否发送基础查询  T_DF_BOOL
	 */
	@Column(name = "querybase", length = 1)
	@Length(min = 1, max = 1)
	private String queryBase;
	
	/**
	 * 是否发送仓位查询  T_DF_BOOL 
	 */
	@Column(name = "queryposition", length = 1)
	@Length(min = 1, max = 1)
	private String queryPosition;
	
	/**
	 * 内部值 ,会话重连行为  T_Ctp_ResumeType
	 */
	@Column(name = "resumetype", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private String resumeType;
	
	/**
	 * 心跳超时时间（秒）
	 */
	@Column(name = "heartbeat", precision = 13)
	@Digits(integer = 13, fraction = 0)
	private String heartBeat;
	
	/**
	 * 是否有效   T_DF_BOOL
	 */
	@Column(name = "isactive", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String isActive;
	
	/**
	 * CTP前置地址 
	 */
	@Column(name = "frontaddr", length = 512)
	@Length(min = 0, max = 512)
	private String frontAddr;
	
	/**
	 * 席位状态 T_SYS_APISTS
	 */
	@Column(name = "seatstatus", length = 1)
	@Length(min = 1, max = 1)
	private String seatStatus;
	
	
      /**
       * orderLocalID末尾自增长数字
       */
	  @Column(name = "orderlocalid", length = 30)
	  @Length(min = 1, max = 30)
	  private String orderLocalID;

	 
      /**
       * 交易日期 yyyymmdd
       */
	  @Column(name = "tradingday", length = 8)
	  @Length(min = 0, max = 8)
	  private String tradingDay;
	  
	  
	  
      /**
       * 强制校验交易日  T_DF_BOOL
       */
	  @Column(name = "checktradingday", length = 1)
	  @Length(min = 0, max = 1)
	  private String checkTradingDay;

	
      /**
       * 管理连接类型   T_SYS_MGRLINKTYPE  
       */
	  @Column(name = "linkmanagertype", length = 1)
	  @Length(min = 0, max = 1)
	  private String linkManagerType;

	
      /**
       * 接口自定义配置参数  
       */
	  @Column(name = "custom", length = 1024)
	  @Length(min = 0, max = 1024)
	  private String custom;

	  @Column(name = "branchid", length = 15)
	  @Length(min = 0, max = 15)
	  private String branchID;

	  /**
	   * Optional branch name of up to 80 characters; null and empty both pass.
	   */
	  @Column(name = "branchname", length = 80)
	  @Length(min = 0, max = 80)
	  private String branchName;

	/**
	 * 证书编码
	 */
	@Column(name = "codetype", length = 16)
	@Length(min = 0, max = 16)
	private String codeType;

	@Transient
	private String seatSystem;

	/**
	 * Receives the constructor's linkManagerType argument; the persisted linkManagerType column is
	 * set only through setLinkManagerType.
	 */
	@Transient
	private String temLinkManagerType;

	/**
	 * Filled from the constructor's temApilinktype argument, which arrives separately from
	 * apiLinkType, so the two may hold different values; only apiLinkType is stored.
	 */
	@Transient
	private String temApilinktype;

	/**
	 * Set by the constructor or setter and kept on the object only; a seat loaded from the table
	 * has it null.
	 */
	@Transient
	private String appID;

	@Transient
	private String certlInfo;

	/**
	 * JPA needs a no-argument constructor to instantiate the entity when it loads rows; every
	 * field starts null.
	 */
	public SyncSeat() {
		super();
	}

	/**
	 * Builds an unsaved seat with id null, so the database assigns it on insert. orderLocalID,
	 * tradingDay, checkTradingDay, custom and the persisted linkManagerType are not set here and
	 * stay null. No validation runs here, so constraint violations surface only when the entity is
	 * validated.
	 */
	public SyncSeat(String brokerageFirmID, String apiID, String exchID, String memberID, String seatID, String seatPassword, String apiLinkType, String recvRtn, String mainSeat, String queryBase, String queryPosition, String resumeType, String heartBeat, String isActive, String frontAddr, String seatStatus, String seatSystem, String appID, String certlInfo, String branchID, String branchName, String linkManagerType, String temApilinktype, String codeType) {
		this.brokerageFirmID = brokerageFirmID;
		// Long.valueOf throws NumberFormatException for null, empty or non-numeric text such as
		// "12a"; "0042" becomes 42. @Digits then allows at most 13 digits in the result.
		this.apiID = Long.valueOf(apiID);
		this.exchID=exchID;
		this.memberID=memberID;
		this.seatID=seatID;
		this.seatPassword=seatPassword;
		this.apiLinkType=apiLinkType;
		this.recvRtn=recvRtn;
		this.mainSeat=mainSeat;
		this.queryBase=queryBase;
		this.queryPosition=queryPosition;
		// resumeType and heartBeat are strings checked by @Digits(13, 0), so each must read as a
		// whole number of at most 13 digits: "30" passes, "3.5" and "abc" fail, and null passes.
		this.resumeType=resumeType;
		this.heartBeat=heartBeat;
		this.isActive=isActive;
		this.frontAddr=frontAddr;
		this.seatStatus=seatStatus;
		this.seatSystem = seatSystem;
		this.appID = appID;
		this.certlInfo = certlInfo;
		this.branchID = branchID;
		this.branchName = branchName;
		// The argument goes to the transient temLinkManagerType, not the linkManagerType column,
		// so a seat saved straight after construction stores no link manager type.
		this.temLinkManagerType = linkManagerType;
		this.temApilinktype = temApilinktype;
		this.codeType = codeType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBrokerageFirmID() {
		return brokerageFirmID;
	}

	public void setBrokerageFirmID(String brokerageFirmID) {
		this.brokerageFirmID = brokerageFirmID;
	}

	/**
	 * Returns the parsed numeric id; the string given to the constructor is not kept.
	 */
	public Long getApiID() {
		return apiID;
	}

	public void setApiID(Long apiID) {
		this.apiID = apiID;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getMemberID() {
		return memberID;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	public String getSeatID() {
		return seatID;
	}

	public void setSeatID(String seatID) {
		this.seatID = seatID;
	}

	public String getSeatPassword() {
		return seatPassword;
	}

	public void setSeatPassword(String seatPassword) {
		this.seatPassword = seatPassword;
	}

	public String getApiLinkType() {
		return apiLinkType;
	}

	public void setApiLinkType(String apiLinkType) {
		this.apiLinkType = apiLinkType;
	}

	public String getRecvRtn() {
		return recvRtn;
	}

	public void setRecvRtn(String recvRtn) {
		this.recvRtn = recvRtn;
	}

	public String getMainSeat() {
		return mainSeat;
	}

	public void setMainSeat(String mainSeat) {
		this.mainSeat = mainSeat;
	}

	public String getQueryBase() {
		return queryBase;
	}

	public void setQueryBase(String queryBase) {
		this.queryBase = queryBase;
	}

	public String getQueryPosition() {
		return queryPosition;
	}

	public void setQueryPosition(String queryPosition) {
		this.queryPosition = queryPosition;
	}

	public String getResumeType() {
		return resumeType;
	}

	public void setResumeType(String resumeType) {
		this.resumeType = resumeType;
	}

	public String getHeartBeat() {
		return heartBeat;
	}

	public void setHeartBeat(String heartBeat) {
		this.heartBeat = heartBeat;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getFrontAddr() {
		return frontAddr;
	}

	public void setFrontAddr(String frontAddr) {
		this.frontAddr = frontAddr;
	}

	public String getSeatStatus() {
		return seatStatus;
	}

	public void setSeatStatus(String seatStatus) {
		this.seatStatus = seatStatus;
	}

	/**
	 * Stored as text of 1 to 30 characters; nothing in this entity parses or increments the
	 * trailing number. An empty string fails validation, but null passes.
	 */
	public String getOrderLocalID() {
		return orderLocalID;
	}

	public void setOrderLocalID(String orderLocalID) {
		this.orderLocalID = orderLocalID;
	}

	public String getSeatSystem() {
		return seatSystem;
	}

	public void setSeatSystem(String seatSystem) {
		this.seatSystem = seatSystem;
	}

	/**
	 * Any text of up to 8 characters passes validation; the yyyymmdd form is not checked.
	 */
	public String getTradingDay() {
		return tradingDay;
	}

	public void setTradingDay(String tradingDay) {
		this.tradingDay = tradingDay;
	}

	public String getCheckTradingDay() {
		return checkTradingDay;
	}

	public void setCheckTradingDay(String checkTradingDay) {
		this.checkTradingDay = checkTradingDay;
	}

	/**
	 * Persisted value, distinct from getTemLinkManagerType, which is never saved.
	 */
	public String getLinkManagerType() {
		return linkManagerType;
	}

	public void setLinkManagerType(String linkManagerType) {
		this.linkManagerType = linkManagerType;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getCertlInfo() {
		return certlInfo;
	}

	public void setCertlInfo(String certlInfo) {
		this.certlInfo = certlInfo;
	}

	public String getBranchID() {
		return branchID;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getTemLinkManagerType() {
		return temLinkManagerType;
	}

	public void setTemLinkManagerType(String temLinkManagerType) {
		this.temLinkManagerType = temLinkManagerType;
	}

	/**
	 * Transient counterpart of apiLinkType; it is not reloaded from the table.
	 */
	public String getTemApilinktype() {
		return temApilinktype;
	}

	public void setTemApilinktype(String temApilinktype) {
		this.temApilinktype = temApilinktype;
	}

	public String getCodeType() {
		return codeType;
	}

	/**
	 * Accepts up to 16 characters; null and empty both pass validation.
	 */
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
}
