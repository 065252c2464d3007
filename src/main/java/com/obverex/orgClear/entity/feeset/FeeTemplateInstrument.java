/*
 * JPA entity holding one fee template's charges for a single instrument, unique per template,
 * exchange, product, instrument and trade type. The trade, ot, settle and deliv fees are each
 * stored as a rate plus a fixed amount. Bean Validation annotations bound every string length and
 * decimal size before a row is written. Because @Id sits on a field, JPA reads and writes the
 * fields directly, while other code goes through the plain accessors.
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
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 
 * 类描述： 模板标准
 *
 */
@Entity
@Table(name = "t_fee_template_instrument", uniqueConstraints = @UniqueConstraint(columnNames = { "template_id", "exch_id", "product_id", "instrument_id", "trade_type"}))
public class FeeTemplateInstrument implements Serializable {
	// Pinned at 1L so Java serialization keeps accepting instances after compatible field changes.
	private static final long serialVersionUID = 1L;

	// Leave null on new objects: with IDENTITY the database assigns the value during the insert,
	// so it is only readable after the row has been written.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id; 			//记录序号
	
	// @NotBlank already rejects null and whitespace-only values such as "  ". The 1–10 length
	// matches the column length, so any value that passes validation also fits the column.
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

	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String productID; 	//产品代码

	@Column(name = "instrument_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID; //合约代码

	// The only key column allowed to be null; null, "" and any single character all pass. Whether
	// several rows with a null trade_type clash under the unique constraint depends on how the
	// database treats NULLs.
	@Column(name = "trade_type", length = 1)
	@Length(min = 0, max = 1)
	private String tradeType; 	//交易类别

	// Precision 22, scale 8 matches @Digits 14 + 8. For example, 0.00005 passes, but 0.000000005
	// has 9 fraction digits and fails validation before reaching the database.
	@Column(name = "trade_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal tradeFeeRate; 	//交易手续费比例

	// Precision 19, scale 3 matches @Digits 16 + 3, and the ot, settle and deliv amount fields
	// below follow the same pattern. For example, 12.5 passes but 12.3456 is rejected.
	@Column(name = "trade_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal tradeFeeAmt; 	//交易手续费金额

	@Column(name = "ot_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal otFeeRate; 		//行权手续费比例

	@Column(name = "ot_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal otFeeAmt; 		//行权手续费金额

	@Column(name = "settle_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal settleFeeRate; 	//结算手续费比例

	@Column(name = "settle_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal settleFeeAmt; 	//结算手续费金额

	@Column(name = "deliv_fee_rate", nullable = false, precision = 22, scale = 8)
	@NotNull
	@Digits(integer = 14, fraction = 8)
	private BigDecimal delivFeeRate; 	//交割手续费比例

	@Column(name = "deliv_fee_amt", nullable = false, precision = 19, scale = 3)
	@NotNull
	@Digits(integer = 16, fraction = 3)
	private BigDecimal delivFeeAmt; 	//交割手续费金额

	// Audit fields are optional because @Length treats null as valid, but an empty operatorID
	// fails min = 1.
	@Column(name = "operator_id", length = 20)
	@Length(min = 1, max = 20)
	private String operatorID; 	//操作员

	// When present, the date must be exactly 8 characters, while operateTime below accepts 6 to 8,
	// so both a 6-character and an 8-character time pass.
	@Column(name = "operate_date", length = 8)
	@Length(min = 8, max = 8)
	private String operateDate; 	//操作日期

	@Column(name = "operate_time", length = 8)
	@Length(min = 6, max = 8)
	private String operateTime; 	//操作时间
	
	//-------------------------------getter and setter---------------------------------------

	public Long getId() {
		return id;
	}

	// Setters store values as given; the constraints apply only when Bean Validation runs, for
	// example on persist when it is enabled.
	public void setId(Long id) {
		this.id = id;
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

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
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

}
