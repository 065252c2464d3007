/*
 * Maps one row of table t_his_tempoutsideposition through JPA. Each persistent field is bound to a
 * column and carries Bean Validation bounds that match the column size, while three @Transient
 * fields hold data that other code attaches and that is never stored. The class has no logic
 * beyond accessors and constructors: callers build an instance with a constructor, fill the rest
 * through setters, and hand it to the persistence layer. Most quantities are primitive doubles,
 * which read 0.0 until set, while the BigDecimal fields stay null until set.
 */
package com.obverex.orgClear.entity.his;

import com.obverex.orgClear.entity.dailysettle.PositionAuditInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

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

@Entity
@Table(name = "t_his_tempoutsideposition")
public class HisTempOutsidePosition implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back, so keeping it
	 * unchanged lets older serialized forms load after fields change, and altering it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

    
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    
    /**
     * 经纪公司代码
     */
    @Column(name = "brokerid", nullable = false,  length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String brokerageFirmID;

    /**
     * 交易所代码
     */
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;
    
    /**
     * 投资者代码
     */
    @Column(name = "investorid",  length = 20)
    @Length(min = 0, max = 20)
    private String traderID;

    /**
     * 合约代码
     */
    @Column(name = "instrumentid", nullable = false,  length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;
    
    /**
     * 方向
     */
    @Column(name = "direction", nullable = false,  length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;

    /**
     * 投机套保标志
     */
    @Column(name = "hedgeflag", nullable = false,  length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String hedgeFlag;

    
    /**
     * 持仓保证金
     */
    @Column(name = "usedmargin", precision = 19, scale = 3) 
    @Digits(integer = 16, fraction = 3)
    private double usedMargin;
    
    /**
     * 总现有仓位汇总
     */
    @Column(name = "position", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double position;
    
    /**
     * 总现有仓位持仓均价
     */
    @Column(name = "positioncost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double positionCost;
   
    /**
     * 昨日持仓
     */
    @Column(name = "ydposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydPosition;
    
    /**
     * 昨仓均价
     */
    @Column(name = "ydpositioncost", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private double ydPositionCost;
    
    /**
     * 冻结保证金
     */
    @Column(name = "frozenmargin", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double frozenMargin;
    
    /**
     * 冻结持仓
     */
    @Column(name = "frozenposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double frozenPosition;
    
    /**
     * 冻结平仓
     */
    @Column(name = "frozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double frozenClosing;
    
    /**
     * 持仓盈亏
     */
    @Column(name = "positionprofit", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double positionProfit;
    
    /**
     * 冻结权利金
     */
    @Column(name = "frozenpremium", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double frozenPremium;

    /**
     * 上次成交编号
     */
    @Column(name = "lasttradeid",  length = 20)
    @Length(min = 0, max = 20)
    private String lastTradeID;
    
    /**
     * 上次委托编号
     */
    @Column(name = "lastorderlocalid",  length = 32)
    @Length(min = 0, max = 32)
    private String lastOrderLocalID;
    
    /**
     * 持仓平仓数量
     */
    @Column(name = "positionclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double positionClose;
    
    /**
     * 昨仓平仓数量
     */
    @Column(name = "ydpositionclose", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydPositionClose;
    
    /**
     * 昨仓冻结平仓数量
     */
    @Column(name = "ydFrozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double ydFrozenClosing;
    
    /**
     * 开仓量
     */
    @Column(name = "openvolume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double openVolume;
    
    /**
     * 平仓量
     */
    @Column(name = "closevolume", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private double closeVolume;
    
    /**
     * 平仓盈亏
     */
    @Column(name = "closeprofit", precision = 19, scale = 3)
    @Digits(integer = 16, fraction = 3)
    private double closeProfit;
    
    /**
     * 帐号
     */
    @Column(name = "accountid",  length = 20)
    @Length(min = 0, max = 20)
    private String accountID;

    /**
     * 会员代码
     */
    @Column(name = "participantid",  length = 20)
    @Length(min = 0, max = 20)
    private String participantID;

    /**
     * 客户代码
     */
    @Column(name = "clientid",  length = 20)
    @Length(min = 0, max = 20)
    private String clientID;
    /**
     * 最新价
     */
    @Column(name = "lastprice", precision = 22, scale = 8)
    @Digits(integer = 14, fraction = 8)
    private BigDecimal lastPrice;

    /**
     * 品种代码
     */
    @Column(name = "productid",  length = 30)
    @Length(min = 0, max = 30)
    private String productID;
    
    /**
     * 行权冻结持仓
     */
    @Column(name = "strikefrozenposition", precision = 8, scale = 0)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal strikeFrozenPosition;
   
    /**
     * 弃权冻结持仓
     */
    @Column(name = "abandonfrozenposition", precision = 8, scale = 0)
    @Digits(integer = 8, fraction = 0)
    private BigDecimal abandonFrozenPosition;
    
    /**
     * 今日持仓
     */
    @Column(name = "todayposition", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal todayPosition;
    
    /**
     * 今日冻结平仓数量
     */
    @Column(name = "todayfrozenclosing", precision = 19, scale = 6)
    @Digits(integer = 13, fraction = 6)
    private BigDecimal todayFrozenClosing;
    
    /**
     * 审核结果
     */
    @Column(name = "audit_result",  length = 1)
    @Length(min = 0, max = 1)
    private String auditResult;

    /**
     * 期货公司客户简称
     */
    @Transient
    private String instClientAbbrName;
    
    /**
     * Like instClientAbbrName and subPositionDetails, groupID has no column. It is neither saved
     * nor loaded, so it is null on any instance read from the database until code sets it.
     */
    @Transient
    private String groupID;
    /**
     * 所有明细
     */
    @Transient
    private List<PositionAuditInfo> subPositionDetails;
    
    public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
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


	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getHedgeFlag() {
		return hedgeFlag;
	}

	public void setHedgeFlag(String hedgeFlag) {
		this.hedgeFlag = hedgeFlag;
	}

	

	public double getUsedMargin() {
		return usedMargin;
	}

	/**
	 * Unlike the four frozen quantities, usedMargin has only a primitive setter, so passing a null
	 * Double here unboxes it and throws NullPointerException.
	 */
	public void setUsedMargin(double usedMargin) {
		this.usedMargin = usedMargin;
	}

	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	public double getPositionCost() {
		return positionCost;
	}

	public void setPositionCost(double positionCost) {
		this.positionCost = positionCost;
	}

	public double getYdPosition() {
		return ydPosition;
	}

	public void setYdPosition(double ydPosition) {
		this.ydPosition = ydPosition;
	}

	public double getYdPositionCost() {
		return ydPositionCost;
	}

	public void setYdPositionCost(double ydPositionCost) {
		this.ydPositionCost = ydPositionCost;
	}

	public double getFrozenMargin() {
		return frozenMargin;
	}

	/**
	 * Boxed overload that turns null into 0, so a nullable Double can be passed safely from query
	 * results or maps. Java picks this overload for a Double argument or a null literal, e.g.
	 * setFrozenMargin(null) leaves frozenMargin at 0.0.
	 */
	public void setFrozenMargin(Double frozenMargin) {
		if(null == frozenMargin){
			this.frozenMargin = 0D;
		}else{
			this.frozenMargin = frozenMargin;
		}
	}

	public double getFrozenPosition() {
		return frozenPosition;
	}

	/**
	 * Same null-to-zero rule as setFrozenMargin(Double): a null Double stores 0.0, any other value
	 * is unboxed and stored.
	 */
	public void setFrozenPosition(Double frozenPosition) {
		if(null == frozenPosition){
			this.frozenPosition = 0D;
		}else{
			this.frozenPosition = frozenPosition;
		}
	}

	public double getFrozenClosing() {
		return frozenClosing;
	}

	/**
	 * Null-to-zero overload for frozenClosing; it is chosen whenever the argument's static type is
	 * Double.
	 */
	public void setFrozenClosing(Double frozenClosing) {
		if(null == frozenClosing){
			this.frozenClosing = 0D;
		}else{
			this.frozenClosing = frozenClosing;
		}
	}

	public double getFrozenPremium() {
		return frozenPremium;
	}

	/**
	 * Null-to-zero overload for frozenPremium; the primitive overload further down handles double
	 * arguments.
	 */
	public void setFrozenPremium(Double frozenPremium) {
		if(null == frozenPremium){
			this.frozenPremium = 0D;
		}else{
			this.frozenPremium = frozenPremium;
		}
	}

	public String getLastTradeID() {
		return lastTradeID;
	}

	public void setLastTradeID(String lastTradeID) {
		this.lastTradeID = lastTradeID;
	}

	public String getLastOrderLocalID() {
		return lastOrderLocalID;
	}

	public void setLastOrderLocalID(String lastOrderLocalID) {
		this.lastOrderLocalID = lastOrderLocalID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String traderID) {
		this.traderID = traderID;
	}

	public String getParticipantID() {
		return participantID;
	}

	public void setParticipantID(String participantID) {
		this.participantID = participantID;
	}

	public double getYdFrozenClosing() {
		return ydFrozenClosing;
	}

	public void setYdFrozenClosing(double ydFrozenClosing) {
		// Only a primitive setter exists for ydFrozenClosing, so unlike frozenClosing a null
		// Double passed here throws on unboxing.
		this.ydFrozenClosing = ydFrozenClosing;
	}

	public double getPositionProfit() {
		return positionProfit;
	}

	public void setPositionProfit(double positionProfit) {
		this.positionProfit = positionProfit;
	}
	
	/**
	 * Primitive overload, chosen for double arguments, e.g. setFrozenMargin(12.5) stores 12.5 with
	 * no null check, since a double cannot be null.
	 */
	public void setFrozenMargin(double frozenMargin){
		this.frozenMargin = frozenMargin;
	}
	
	/**
	 * Primitive counterpart of setFrozenPosition(Double).
	 */
	public void setFrozenPosition(double frozenPosition){
		this.frozenPosition = frozenPosition;
	}
	
	/**
	 * Primitive counterpart of setFrozenClosing(Double).
	 */
	public void setFrozenClosing(double frozenClosing){
		this.frozenClosing = frozenClosing;
	}
	
	/**
	 * Primitive counterpart of setFrozenPremium(Double).
	 */
	public void setFrozenPremium(double frozenPremium){
		this.frozenPremium = frozenPremium;
	}

	/**
	 * Returns null when never set, unlike the double fields, so callers doing arithmetic must
	 * check first. Validation rejects more than 14 integer or 8 fraction digits, e.g.
	 * 123.123456789 fails with 9 decimals.
	 */
	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	
    public double getPositionClose() {
		return positionClose;
	}

	public void setPositionClose(double positionClose) {
		this.positionClose = positionClose;
	}

	public double getYdPositionClose() {
		return ydPositionClose;
	}

	public void setYdPositionClose(double ydPositionClose) {
		this.ydPositionClose = ydPositionClose;
	}

	public double getOpenVolume() {
		return openVolume;
	}

	public void setOpenVolume(double openVolume) {
		this.openVolume = openVolume;
	}

	public double getCloseVolume() {
		return closeVolume;
	}

	public void setCloseVolume(double closeVolume) {
		this.closeVolume = closeVolume;
	}

	public double getCloseProfit() {
		return closeProfit;
	}

	public void setCloseProfit(double closeProfit) {
		this.closeProfit = closeProfit;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	
	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}

	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}

	
	public BigDecimal getStrikeFrozenPosition() {
		return strikeFrozenPosition;
	}

	public void setStrikeFrozenPosition(BigDecimal strikeFrozenPosition) {
		this.strikeFrozenPosition = strikeFrozenPosition;
	}

	public BigDecimal getAbandonFrozenPosition() {
		return abandonFrozenPosition;
	}

	public void setAbandonFrozenPosition(BigDecimal abandonFrozenPosition) {
		this.abandonFrozenPosition = abandonFrozenPosition;
	}

	/**
	 * Held as BigDecimal while position and ydPosition are doubles. Nothing in this class derives
	 * one from the other, so keeping them consistent is up to callers.
	 */
	public BigDecimal getTodayPosition() {
		return todayPosition;
	}

	public void setTodayPosition(BigDecimal todayPosition) {
		this.todayPosition = todayPosition;
	}

	public BigDecimal getTodayFrozenClosing() {
		return todayFrozenClosing;
	}

	public void setTodayFrozenClosing(BigDecimal todayFrozenClosing) {
		this.todayFrozenClosing = todayFrozenClosing;
	}

	/**
	 * Public no-argument constructor that JPA uses to create instances when loading rows. It
	 * leaves every String and BigDecimal null and every double 0.0.
	 */
	public HisTempOutsidePosition() {
	}
	
	public String getAuditResult() {
		return auditResult;
	}

	public void setAuditResult(String auditResult) {
		this.auditResult = auditResult;
	}

	/**
	 * Returns the held reference itself, so changes through it affect this entity. It is null
	 * after loading, because the field is not persisted.
	 */
	public List<PositionAuditInfo> getSubPositionDetails() {
		return subPositionDetails;
	}

	public void setSubPositionDetails(List<PositionAuditInfo> subPositionDetails) {
		this.subPositionDetails = subPositionDetails;
	}

	public HisTempOutsidePosition(String brokerageFirmID,
			String instClientAbbrName, String exchID, String instrumentID,
			String direction, double position) {
		super();
		this.brokerageFirmID = brokerageFirmID;
		this.instClientAbbrName = instClientAbbrName;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.position = position;
	}

	/**
	 * Takes traderID second and position before direction, so a call such as new
	 * HisTempOutsidePosition(b, t, e, i, 10.0, d) resolves here. hedgeFlag is left null and must
	 * be set before validation passes.
	 */
	public HisTempOutsidePosition(String brokerageFirmID, String traderID,
			String exchID, String instrumentID, double position,
			String direction) {
		super();
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.position = position;
		this.direction = direction;
	}

	/**
	 * Same as the preceding constructor plus auditResult, which is stored without a length check
	 * until Bean Validation runs.
	 */
	public HisTempOutsidePosition(String brokerageFirmID, String traderID,
			String exchID, String instrumentID, double position,
			String direction, String auditResult) {
		super();
		this.brokerageFirmID = brokerageFirmID;
		this.traderID = traderID;
		this.exchID = exchID;
		this.instrumentID = instrumentID;
		this.position = position;
		this.direction = direction;
		this.auditResult = auditResult;
	}



}
