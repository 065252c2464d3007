/*
 * JPA entity holding a fee template's charges per product, optionally scoped to one inst client,
 * with rows unique over client, template, exchange, product, trade type and product type. Six fees
 * (trade, offset, ot, settle, deliv and strike) each carry a required rate and fixed amount,
 * together with a one-character receiveType. @Transient fields such as templateName, the string
 * forms of four rates, saveType, grading and times are never mapped to columns and exist only on
 * the in-memory object. A convenience constructor fills a subset of fields, and the no-arg
 * constructor lets JPA build instances when loading rows.
 */
package com.obverex.orgClear.entity.feeset;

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
 * 
 * 类描述： 模板清单
 *
 */
@Entity
@Table(name = "t_fee_template_product", uniqueConstraints = @UniqueConstraint(columnNames = { "inst_client_id", "template_id", "exch_id", "product_id", "trade_type" ,"product_type"}) )
public class FeeTemplateProduct implements Serializable {
	// Pinned at 1L so Java serialization keeps accepting instances after compatible field changes.
	private static final long serialVersionUID = 1L;

	// Database-assigned through IDENTITY on insert, so new objects leave it null.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; 	//记录序号
	
	// Nullable and allows "", yet it is part of the unique key. Whether two rows with a null
	// client and otherwise equal keys conflict depends on the database's NULL handling.
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID; 	//机构客户代码

	// @NotBlank rejects null and whitespace-only values, and the 1–10 length matches the column,
	// so a valid value always fits.
	@Column(name = "template_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String templateID; 	//模板代码
	
	@Column(name = "exch_id", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID; 		//交易所代码标识

	// The blank line between the annotations and the field changes nothing; the annotations still
	// apply to productID.
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)

	private String productID; 	//产品代码
	
	// Optional key column: null, "" or one character.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType; 	//交易类别
	
	// @NotBlank rejects "" and whitespace, so min = 0 never decides anything. Combined with max =
	// 1, the value must be exactly one non-whitespace character: "1" passes, while "" and "12"
	// fail.
	@Column(name = "receive_Type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 0, max = 1)
	private String receiveType; 		// 费用轧差收取

	// Rates use precision 22, scale 8, matching @Digits 14 + 8, the same as
	// FeeTemplateInstrument's rates.
	@Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradeFeeRate; 	//交易手续费比例

	// Amounts here use precision 22, scale 6 (16 + 6), unlike FeeTemplateInstrument's 19/3. A
	// value like 0.123456 passes here but has too many fraction digits for the instrument entity's
	// @Digits, so copying amounts across can fail validation there.
	@Column(name = "trade_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal tradeFeeAmt; 	//交易手续费金额
	
	// The offset and strike fee pairs exist only on this entity, not on FeeTemplateInstrument.
	@Column(name = "offset_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal offsetFeeRate; 	// 平仓手续费比例

	@Column(name = "offset_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal offsetFeeAmt; 	// 平仓手续费金额
	
	@Column(name = "ot_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate; 	//行权手续费比例

	@Column(name = "ot_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal otFeeAmt; 	//行权手续费金额

	@Column(name = "settle_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settleFeeRate; 	//结算手续费比例

	@Column(name = "settle_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal settleFeeAmt; 	//结算手续费金额

	@Column(name = "deliv_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal delivFeeRate; 	//交割手续费比例

	@Column(name = "deliv_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal delivFeeAmt; 	//交割手续费金额
	
	// Both strike values are @NotNull, so every persisted product row needs them even when no
	// strike fee applies.
	@Column(name = "strike_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal strikeFeeRate; 	// 履约手续费比例

	@Column(name = "strike_fee_amt", nullable = false, precision = 22, scale = 6)
	@NotNull
	@Digits(integer = 16, fraction = 6)
	private BigDecimal strikeFeeAmt; 	//履约手续费金额 
	
	// Nullable, but any non-null value must be exactly one character since min = 1. It is also
	// part of the unique key.
	@Column(name = "product_type", length = 1)
	@Length(min = 1, max = 1)
	private String productType; 		// 产品类型
	
	// The audit fields accept null, because @Length skips null, but when set they must meet the
	// stated lengths.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID; 	//操作员

	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate; 	//操作日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime; 	//操作时间
	
	// Not mapped, so values are lost on save and left at defaults (null or false) after a load.
	// They are not Java-transient, though, so Java serialization still carries them.
	@Transient
	private String templateName;
	
	// Nothing in the class converts between these strings and the matching BigDecimal rates; each
	// is set on its own and the two can disagree.
	@Transient
	private String tradeFeeRateStr;
	
	@Transient
	private String offsetFeeRateStr;
	
	@Transient
	private String strikeFeeRateStr;
	
	@Transient
	private String otFeeRateStr;
	
	// A primitive that defaults to false on every loaded or newly built instance.
	@Transient
	private boolean saveType;
	
	@Transient
	private String grading;
	
	// Null unless set explicitly.
	@Transient
	private BigDecimal times;
	//-------------------------------getter and setter---------------------------------------

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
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

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public BigDecimal getTradeFeeRate() {
		return tradeFeeRate;
	}

	public void setTradeFeeRate(BigDecimal tradeFeeRate) {
		this.tradeFeeRate = tradeFeeRate;
	}

	public BigDecimal getTradeFeeAmt() {
		return tradeFeeAmt;
	}

	public void setTradeFeeAmt(BigDecimal tradeFeeAmt) {
		this.tradeFeeAmt = tradeFeeAmt;
	}

	public BigDecimal getOffsetFeeRate() {
		return offsetFeeRate;
	}

	public void setOffsetFeeRate(BigDecimal offsetFeeRate) {
		this.offsetFeeRate = offsetFeeRate;
	}

	public BigDecimal getOffsetFeeAmt() {
		return offsetFeeAmt;
	}

	public void setOffsetFeeAmt(BigDecimal offsetFeeAmt) {
		this.offsetFeeAmt = offsetFeeAmt;
	}

	public BigDecimal getOtFeeRate() {
		return otFeeRate;
	}

	public void setOtFeeRate(BigDecimal otFeeRate) {
		this.otFeeRate = otFeeRate;
	}

	public BigDecimal getOtFeeAmt() {
		return otFeeAmt;
	}

	public void setOtFeeAmt(BigDecimal otFeeAmt) {
		this.otFeeAmt = otFeeAmt;
	}

	public BigDecimal getSettleFeeRate() {
		return settleFeeRate;
	}

	public void setSettleFeeRate(BigDecimal settleFeeRate) {
		this.settleFeeRate = settleFeeRate;
	}

	public BigDecimal getSettleFeeAmt() {
		return settleFeeAmt;
	}

	public void setSettleFeeAmt(BigDecimal settleFeeAmt) {
		this.settleFeeAmt = settleFeeAmt;
	}

	public BigDecimal getDelivFeeRate() {
		return delivFeeRate;
	}

	public void setDelivFeeRate(BigDecimal delivFeeRate) {
		this.delivFeeRate = delivFeeRate;
	}

	public BigDecimal getDelivFeeAmt() {
		return delivFeeAmt;
	}

	public void setDelivFeeAmt(BigDecimal delivFeeAmt) {
		this.delivFeeAmt = delivFeeAmt;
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

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}

	public String getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(String receiveType) {
		this.receiveType = receiveType;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public String getTradeFeeRateStr() {
		return tradeFeeRateStr;
	}

	public void setTradeFeeRateStr(String tradeFeeRateStr) {
		this.tradeFeeRateStr = tradeFeeRateStr;
	}

	public String getOtFeeRateStr() {
		return otFeeRateStr;
	}

	public void setOtFeeRateStr(String otFeeRateStr) {
		this.otFeeRateStr = otFeeRateStr;
	}

	public BigDecimal getStrikeFeeRate() {
		return strikeFeeRate;
	}

	public void setStrikeFeeRate(BigDecimal strikeFeeRate) {
		this.strikeFeeRate = strikeFeeRate;
	}

	public BigDecimal getStrikeFeeAmt() {
		return strikeFeeAmt;
	}

	public void setStrikeFeeAmt(BigDecimal strikeFeeAmt) {
		this.strikeFeeAmt = strikeFeeAmt;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getStrikeFeeRateStr() {
		return strikeFeeRateStr;
	}

	public void setStrikeFeeRateStr(String strikeFeeRateStr) {
		this.strikeFeeRateStr = strikeFeeRateStr;
	}

	// Named with get rather than is; JavaBeans introspection accepts either prefix for a boolean
	// property.
	public boolean getSaveType() {
		return saveType;
	}

	public void setSaveType(boolean saveType) {
		this.saveType = saveType;
	}

	public BigDecimal getTimes() {
		return times;
	}

	public void setTimes(BigDecimal times) {
		this.times = times;
	}

	public String getGrading() {
		return grading;
	}

	public void setGrading(String grading) {
		this.grading = grading;
	}

	public String getOffsetFeeRateStr() {
		return offsetFeeRateStr;
	}

	public void setOffsetFeeRateStr(String offsetFeeRateStr) {
		this.offsetFeeRateStr = offsetFeeRateStr;
	}

	// Sets 13 fields and leaves id, instClientID, templateID, tradeType, the settle and deliv
	// pairs, and the audit fields null. The @NotNull ones among them must be set before the object
	// can pass validation. Eight BigDecimal parameters are positional, so swapping, for example,
	// the strike and offset arguments still compiles and stores the wrong fees.
	public FeeTemplateProduct(String exchID, String productID, String receiveType,
			BigDecimal tradeFeeRate, BigDecimal tradeFeeAmt, BigDecimal otFeeRate, BigDecimal otFeeAmt,
			String templateName, String productType,BigDecimal strikeFeeRate,BigDecimal strikeFeeAmt,
			BigDecimal offsetFeeRate,BigDecimal offsetFeeAmt) {
		super();
		this.exchID = exchID;
		this.productID = productID;
		this.receiveType = receiveType;
		this.tradeFeeRate = tradeFeeRate;
		this.tradeFeeAmt = tradeFeeAmt;
		this.otFeeRate = otFeeRate;
		this.otFeeAmt = otFeeAmt;
		this.templateName = templateName;
		this.strikeFeeRate = strikeFeeRate;
		this.productType = productType;
		this.strikeFeeAmt = strikeFeeAmt;
		this.offsetFeeRate = offsetFeeRate;
		this.offsetFeeAmt = offsetFeeAmt;
	}

	// JPA needs a no-arg constructor to instantiate loaded rows. Since the constructor above
	// removes Java's implicit default constructor, this one must stay.
	public FeeTemplateProduct() {
	}
	
}
