/*
 * Maps one row of t_sub_capital_account_trading_limit, a trading restriction tied to a sub account
 * and a contract, with one row allowed per combination of client, sub account, exchange, product
 * and instrument. Validation annotations repeat the column lengths, and the class has only
 * accessors and the implicit no-argument constructor.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 子资金账户交易限制实体
 * </p>
 * 基于子资金账户对具体期货合约的交易限制设置。<br/>
 *
 */
@Entity
@Table(name = "t_sub_capital_account_trading_limit", uniqueConstraints = @UniqueConstraint(columnNames = {
		"inst_client_id", "sub_account_id", "exch_id", "product_id", "instrument_id" }))
public class SubCapitalAccountTradingLimit implements Serializable {
	private static final long serialVersionUID = 1L;
	// Primitive long, so the value is 0 until the row is inserted and the database fills it in.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	// 记录编号，自增ID
	private long id;
	// Together with subAccountID, this names the account whose key SubCapitalAccount holds, but no
	// JPA relation in this class maps that link.
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	// 机构客户号，必填
	private String instClientID;
	@Column(name = "sub_account_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	// 子资金账号，必填
	private String subAccountID;
	// Exchange and product are both required, so every limit names at least a product even when no
	// single instrument is given.
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	// 交易所代码，必填
	private String exchID;
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	// 品种编号，必填
	private String productID;
	// Nullable in the table and for validation, since Length passes null, but min 1 rejects an
	// empty string, so an absent instrument must be null rather than blank.
	@Column(name = "instrument_id", length = 30)
	@Length(min = 1, max = 30)
	// 合约代码
	private String instrumentID;
	/** 限仓方式 */
	@Column(name = "limit_type", length = 1)
	@Length(min = 0, max = 1)
	private String limitType;
	// The operator fields are optional audit data, and nothing in this class fills them
	// automatically.
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	// 操作人员
	private String operatorID;
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	// 最后操作日期
	private String operateDate;
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	// 最后操作时间
	private String operateTime;

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return this.instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getSubAccountID() {
		return this.subAccountID;
	}

	public void setSubAccountID(String subAccountID) {
		this.subAccountID = subAccountID;
	}

	public String getExchID() {
		return this.exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return this.productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getInstrumentID() {
		return this.instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public String getOperatorID() {
		return this.operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return this.operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return this.operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	// Returns the one-character limit-type code as stored, or null when it was never set.
	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}
	
}
