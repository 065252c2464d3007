/*
 * Maps one row of t_mortgage, a collateral record for a client contract on a trade date, to a JPA
 * entity whose validation annotations match the column sizes. The class only stores values through
 * plain accessors. Any derived figure, such as the latest market value, capital ratio or warning
 * message, is computed elsewhere and placed in fields that JPA never writes. The unique constraint
 * allows one row per trade date, client ID and contract ID, so the database rejects a second
 * collateral row for the same contract on the same date, whatever its mortgage ID.
 */
package com.obverex.orgClear.entity.tradeparam;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * <p>
 * 抵押物信息表
 * </p>
 *
 */
@Entity
@Table(name = "t_mortgage", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"trade_date","inst_client_id","contract_id"}) })
public class Mortgage implements Serializable {

    // Kept constant so Java serialization treats instances as the same class version after
    // compatible field changes.
    private static final long serialVersionUID = 1L;

	// A boxed Long, so a new entity has a null id until the database assigns the IDENTITY value on
	// insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * 交易日期
	 */
	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 8)
	private String tradeDate;
	/**
	 * 机构客户ID
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	/**
	 * 合同号
	 */
	@Column(name = "contract_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String contractID;
	/**
	 * 抵押物ID
	 */
	@Column(name = "mortgage_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String mortgageID;
	/**
	 * 抵押物类型
	 */
	@Column(name = "mortgage_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String mortgageType;
	/**
	 * 单位值
	 */
	@Column(name = "mortgage_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal mortgageValue;
	/**
	 * 抵押物总值
	 */
	@Column(name = "mortgage_amount", precision = 22, scale = 0)
	@Digits(integer = 22, fraction = 0)
	private BigDecimal mortgageAmount;
	/**
	 * 预警线
	 */
	@Column(name = "pre_warn_line", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal preWarnLine;
	/**
	 * 止损线
	 */
	@Column(name = "stop_loss_line", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal stopLossLine;
	/**
	 * 抵押物状态
	 */
	@Column(name = "mortgage_status", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String mortgageStatus;
	/**
	 * 备注
	 */
	@Column(name = "remarks", length = 255)
	@Length(min = 0, max = 255)
	private String remarks;
	/**
	 * 操作者ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;
	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;
	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;
	
	/**
	 * 抵押物名称
	 */
	@Transient
	private String mortgageName;
	/**
	 * 最新价格
	 */
	@Transient
	private BigDecimal lastPrice;
	
	/**
	 * 最新抵押物总值
	 */
	@Transient
	private BigDecimal lastMarketValue;
	
	/**
	 * 资金占用比例
	 */
	@Transient
	private BigDecimal capitalRatio;
	
	/**
	 * 预警信息
	 */
	@Transient
	private String warnMsg;
	
	/**
	 * 预警比例
	 */
	private String warnLevel;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Required and at most eight characters. @NotBlank also rejects a value made only of spaces.
	// Together with the client ID and contract ID, it forms the table's unique key.
	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getContractID() {
		return contractID;
	}

	public void setContractID(String contractID) {
		this.contractID = contractID;
	}

	public String getMortgageID() {
		return mortgageID;
	}

	public void setMortgageID(String mortgageID) {
		this.mortgageID = mortgageID;
	}

	// A one-character code. @Length(min = 1, max = 1) with @NotBlank accepts exactly one non-space
	// character, so null, an empty string or a two-character code fails validation. The status
	// field follows the same rule.
	public String getMortgageType() {
		return mortgageType;
	}

	public void setMortgageType(String mortgageType) {
		this.mortgageType = mortgageType;
	}

	// Optional. @Digits(integer = 14, fraction = 8) matches precision 22 and scale 8, so
	// 12345678901234.12345678 passes, but a 15-digit integer part or a ninth decimal place fails.
	// The stop-loss line and unit value use the same limits.
	public BigDecimal getPreWarnLine() {
		return preWarnLine;
	}

	public void setPreWarnLine(BigDecimal preWarnLine) {
		this.preWarnLine = preWarnLine;
	}

	public BigDecimal getStopLossLine() {
		return stopLossLine;
	}

	public void setStopLossLine(BigDecimal stopLossLine) {
		this.stopLossLine = stopLossLine;
	}

	public BigDecimal getMortgageValue() {
		return mortgageValue;
	}

	public void setMortgageValue(BigDecimal mortgageValue) {
		this.mortgageValue = mortgageValue;
	}

	// Unlike the unit value, this column has scale 0 and @Digits(fraction = 0). An amount such as
	// 100.5 fails validation, and only whole numbers of up to 22 digits pass.
	public BigDecimal getMortgageAmount() {
		return mortgageAmount;
	}

	public void setMortgageAmount(BigDecimal mortgageAmount) {
		this.mortgageAmount = mortgageAmount;
	}

	public String getMortgageStatus() {
		return mortgageStatus;
	}

	public void setMortgageStatus(String mortgageStatus) {
		this.mortgageStatus = mortgageStatus;
	}

	// Optional. @Length(min = 0) lets null and an empty string through, with a cap of 255
	// characters.
	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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

	public String getMortgageName() {
		return mortgageName;
	}

	public void setMortgageName(String mortgageName) {
		this.mortgageName = mortgageName;
	}

	public BigDecimal getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		this.lastPrice = lastPrice;
	}

	// Transient, like the name, latest price, capital ratio and warning message. It is never
	// loaded or saved, so it is null on every entity read from the table until a caller sets it.
	public BigDecimal getLastMarketValue() {
		return lastMarketValue;
	}

	public void setLastMarketValue(BigDecimal lastMarketValue) {
		this.lastMarketValue = lastMarketValue;
	}

	public BigDecimal getCapitalRatio() {
		return capitalRatio;
	}

	public void setCapitalRatio(BigDecimal capitalRatio) {
		this.capitalRatio = capitalRatio;
	}

	public String getWarnMsg() {
		return warnMsg;
	}

	public void setWarnMsg(String warnMsg) {
		this.warnMsg = warnMsg;
	}

	// Unlike the warning message, this field has no @Transient. JPA therefore maps it as a
	// persistent column named by the configured naming strategy, and it carries no validation
	// limits.
	public String getWarnLevel() {
		return warnLevel;
	}

	public void setWarnLevel(String warnLevel) {
		this.warnLevel = warnLevel;
	}

	
}
