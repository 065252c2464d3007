/*
 * Maps one uploaded futures trade record to a row of t_futures_trade_upload through JPA. Each
 * field pairs its column length, precision and nullability with Bean Validation constraints, which
 * are checked only when a validator is run on the object. The class holds state only: every field
 * is read and written through plain getters and setters that do no checking. Dates and times are
 * kept as length-bounded strings rather than temporal types, and amounts are kept as BigDecimal
 * with a fixed scale.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 期货持仓成交查询上传
 */
@Entity
@Table(name = "t_futures_trade_upload")
public class FuturesTradeUpload implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until insert; the database assigns it by identity.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * Optional: null or empty passes, up to 50 characters.
	 */
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;// 结算客户编号
	/**
	 * Required, 1 to 20 characters, and not only whitespace.
	 */
	@Column(name = "account_id", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String accountID;// 账户编号
	@Column(name = "trade_date", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 8)
	private String tradeDate;// 成交日期
	/**
	 * Between 1 and 12 characters; both validation and the column definition reject null.
	 */
	@Column(name = "deal_id", nullable = false, length = 12)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 12)
	private String dealID;// 成交编号
	/**
	 * Exactly one character, because the length rule sets both bounds to 1, so a two-character
	 * value fails validation.
	 */
	@Column(name = "direction", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String direction;// 买卖标志
	@Column(name = "volume", nullable = false, precision = 19, scale = 6)
	@NotNull
	@Digits(integer = 13, fraction = 6)
	@Min(0)
	private BigDecimal volume;//成交数量
	/**
	 * Required text of 1 to 10 characters.
	 */
	@Column(name = "unit", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String unit;//成交单位
	/**
	 * Required, 1 to 50 non-blank characters.
	 */
	@Column(name = "market", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String market;//品种
	@Column(name = "prompt", nullable = false, length = 8)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 8)
	private String prompt;//交收日期
	/**
	 * Precision 22 with scale 8 leaves 14 whole digits, so 12345678901234.12345678 fits; there is
	 * no lower bound, so negative prices pass.
	 */
	@Column(name = "price", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal price;//成交价格
	/**
	 * At most 4 characters; commissionCurrency uses the same bounds, and nothing in this class
	 * ties the two together.
	 */
	@Column(name = "currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String currency;//币种
	/**
	 * Same 14 whole and 8 fractional digits as price, with no sign restriction.
	 */
	@Column(name = "commission_amount", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal commissionAmount;//佣金金额
	/**
	 * Required text of 1 to 10 characters, stored in a column named type.
	 */
	@Column(name = "type", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String type;//交易类型
	/**
	 * The field name differs from its column name exchangeid, so native SQL must use exchangeid
	 * while JPQL uses exchID.
	 */
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;//交易所
	/**
	 * The column itself accepts null; only validation makes this required.
	 */
	@Column(name = "productid", length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID;//合约代码
	/**
	 * Required, 1 to 24 non-blank characters.
	 */
	@Column(name = "commission_sub_type", nullable = false, length = 24)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 24)
	private String commissionSubType;// 佣金类型
	/**
	 * Stored with 8 decimals, so a rate such as 0.00012500 keeps all its digits.
	 */
	@Column(name = "commission_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal commissionRate;//佣金利率
	/**
	 * Required, 1 to 4 characters, checked independently of currency.
	 */
	@Column(name = "commission_currency", nullable = false, length = 4)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 4)
	private String commissionCurrency;//佣金币种
	/**
	 * The column allows null, but validation requires a non-blank value.
	 */
	@Column(name = "commission_payment_date", length = 8)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 8)
	private String commissionPaymentDate;// 佣金交收日期
	/**
	 * Kept as text of at most 20 characters, not as a timestamp type; validation requires it.
	 */
	@Column(name = "update_time", length = 20)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 20)
	private String updateTime;//更新时间
	/**
	 * The three operator fields are optional and may be null or empty.
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;//操作人员编号
	/**
	 * Optional, at most 8 characters, so null and empty text both pass.
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;//业务日期
	/**
	 * Optional like operateDate, with the same 8-character limit.
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;//操作时间

	public Long getId() {
		return id;
	}

	/**
	 * Stores the key as given; with identity generation the database supplies it on insert, so new
	 * objects normally leave it null.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getAccountID() {
		return accountID;
	}

	/**
	 * The parameter name differs from the field, but the value is stored unchanged, with no
	 * trimming or length check.
	 */
	public void setAccountID(String account) {
		this.accountID = account;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getDealID() {
		return dealID;
	}

	public void setDealID(String dealID) {
		this.dealID = dealID;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	/**
	 * BigDecimal is immutable, so keeping the caller's reference is harmless; the scale is not
	 * adjusted here, so a seventh fractional digit is caught only by validation.
	 */
	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getCommissionAmount() {
		return commissionAmount;
	}

	public void setCommissionAmount(BigDecimal commissionAmount) {
		this.commissionAmount = commissionAmount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExchID() {
		return exchID;
	}

	public void setExchID(String exchID) {
		this.exchID = exchID;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getCommissionSubType() {
		return commissionSubType;
	}

	public void setCommissionSubType(String commissionSubType) {
		this.commissionSubType = commissionSubType;
	}

	public BigDecimal getCommissionRate() {
		return commissionRate;
	}

	/**
	 * The rate is stored as given; nothing here derives it from commissionAmount or checks it
	 * against that amount.
	 */
	public void setCommissionRate(BigDecimal commissionRate) {
		this.commissionRate = commissionRate;
	}

	public String getCommissionCurrency() {
		return commissionCurrency;
	}

	public void setCommissionCurrency(String commissionCurrency) {
		this.commissionCurrency = commissionCurrency;
	}

	public String getCommissionPaymentDate() {
		return commissionPaymentDate;
	}

	public void setCommissionPaymentDate(String commissionPaymentDate) {
		this.commissionPaymentDate = commissionPaymentDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * Takes text, not a timestamp, so any non-blank string of up to 20 characters passes
	 * validation whatever its format.
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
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

	public String getInstClientID() {
		return instClientID;
	}

	/**
	 * Null and empty are both valid for this field, so callers may clear it with either.
	 */
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

}
