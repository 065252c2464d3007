/*
 * Maps one internal capital account row of a FOF client to t_fof_risk_capital_account. Every
 * column apart from the key is optional. Each string field carries @Length(min = 0) with a maximum
 * equal to its column length, so null and empty values pass validation and only overlong values
 * are rejected. Links to other records (upper account, account group, fund product, source row)
 * are plain string or Long columns with no JPA relationship, so nothing is joined or loaded
 * through them.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/** 
 * FOF内部资金账户表
 */
@Entity
@Table(name = "t_fof_risk_capital_account")
public class FOFRiskCapitalAccount implements Serializable {

    /**
     * Constant serialization version; changing it breaks deserialization of instances serialized
     * before the change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @Id // 主键标识
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * FOF基金客户号
     */
    @Column(name = "inst_client_id", length = 50)
    @Length(min = 0, max = 50)
    private String instClientID;

    /**
     * FOF客户号
     */
    @Column(name = "fof_inst_client_id", length = 50)
    @Length(min = 0, max = 50)
    private String fofInstClientID;

    /**
     * 内部资金账户
     */
    @Column(name = "inner_account_id", length = 50)
    @Length(min = 0, max = 50)
    private String innerAccountID;

    /**
     * 期货公司
     */
    @Column(name = "brokerage_firm_id", length = 10)
    @Length(min = 0, max = 10)
    private String brokerageFirmID;

    /**
     * 资金账号
     */
    @Column(name = "account_id", length = 20)
    @Length(min = 0, max = 20)
    private String accountID;

    /**
     * 账户名称
     */
    @Column(name = "account_name", length = 100)
    @Length(min = 0, max = 100)
    private String accountName;

    /**
     * 子基金产品号
     */
    @Column(name = "fund_product_id", length = 100)
    @Length(min = 0, max = 100)
    private String fundProductID;

    /**
     * 币种
     */
    @Column(name = "currency", length = 4)
    @Length(min = 0, max = 4)
    private String currency;

    /**
     * 投资市场
     */
    @Column(name = "market", length = 1)
    @Length(min = 0, max = 1)
    private String market;

    /**
     * 上级账户
     */
    @Column(name = "upper_account_id", length = 20)
    @Length(min = 0, max = 20)
    private String upperAccountID;

    /**
     * 交易权限
     */
    @Column(name = "trade_right", length = 1)
    @Length(min = 0, max = 1)
    private String tradeRight;

    /**
     * 账户组ID
     */
    @Column(name = "account_group_id", length = 50)
    @Length(min = 0, max = 50)
    private String accountGroupID;

    /**
     * 持仓类型
     */
    @Column(name = "position_type", length = 1)
    @Length(min = 0, max = 1)
    private String positionType;

    /**
     * 是否有效
     */
    @Column(name = "is_active", length = 1)
    @Length(min = 0, max = 1)
    private String isActive;
    
    /**
     * 修改人ID
     */
    @Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
    
    /**
     * 修改日期
     */
    @Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	/** 
	 * 修改时间
	 */
    @Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
    
    /**
     * 来源ID
     */
    @Column(name = "src_id")
    private Long srcID;


    /**
     * Returns a primitive long, so an instance not yet inserted reports 0 rather than null, and
     * code that tells new entities from saved ones cannot test for null here.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * innerAccountID may hold up to 50 characters, while accountID beside it is limited to 20, so
     * values are not interchangeable between the two fields.
     */
    public String getInnerAccountID() {
        return innerAccountID;
    }

    public void setInnerAccountID(String innerAccountID) {
        this.innerAccountID = innerAccountID;
    }

    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    /**
     * Validated to at most 20 characters, matching the column; brokerageFirmID, stored separately,
     * allows only 10.
     */
    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getFundProductID() {
        return fundProductID;
    }

    public void setFundProductID(String fundProductID) {
        this.fundProductID = fundProductID;
    }

    /**
     * Capped at 4 characters by both the column and the validator; no list of codes is checked
     * here, so any string of that length is accepted.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * upperAccountID is a free string of up to 20 characters; nothing here checks that it names an
     * existing account.
     */
    public String getUpperAccountID() {
        return upperAccountID;
    }

    public void setUpperAccountID(String upperAccountID) {
        this.upperAccountID = upperAccountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * isActive, tradeRight, positionType and market are each a string of 0 or 1 characters; no
     * boolean or enum conversion happens here, so callers compare the stored character themselves.
     */
    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getTradeRight() {
        return tradeRight;
    }

    public void setTradeRight(String tradeRight) {
        this.tradeRight = tradeRight;
    }

    public String getAccountGroupID() {
        return accountGroupID;
    }

    public void setAccountGroupID(String accountGroupID) {
        this.accountGroupID = accountGroupID;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    /**
     * srcID is a boxed Long with no range check, so it stays null when unset, unlike id, which
     * defaults to 0.
     */
    public Long getSrcID() {
        return srcID;
    }

    public void setSrcID(Long srcID) {
        this.srcID = srcID;
    }

    /**
     * fofInstClientID has its own fof_inst_client_id column alongside instClientID; both allow up
     * to 50 characters and neither is required.
     */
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

    /**
     * JPA builds instances from rows through this constructor; id starts at 0 and every other
     * field starts null.
     */
    public FOFRiskCapitalAccount() {
        super();
    }

    /**
     * Sets only these five fields; id stays 0, and the broker, account, currency, status, group
     * and operator fields stay null until set.
     */
    public FOFRiskCapitalAccount(String instClientID, String innerAccountID, String accountName, String fundProductID,
    String market) {
    	super();
    	this.instClientID = instClientID;
    	this.innerAccountID = innerAccountID;
    	this.accountName = accountName;
    	this.fundProductID = fundProductID;
    	this.market = market;
    }
}
