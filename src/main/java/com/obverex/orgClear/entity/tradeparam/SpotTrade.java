/*
 * Maps one row of t_spot_trade, a spot transfer ledger entry for a client batch, to a JPA entity
 * whose validation annotations mirror the column sizes. A row is unique per trade date and batch
 * number, so a batch number can recur only on a different date. The entity only stores values.
 * Nothing here derives the final price from the pricing price and premium or discount, or the
 * deliverable and hedged quantities from the batch quantity, so code that sets these fields keeps
 * those relations. Product name, operation type and business date are transient and exist only in
 * memory.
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
 * 现货中转台账表
 * </p>
 *
 */
@Entity
@Table(name = "t_spot_trade", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"trade_date","batch_number"}) })
public class SpotTrade implements Serializable {
    // Kept constant so Java serialization treats instances as the same class version after
    // compatible field changes.
    private static final long serialVersionUID = 1L;

	// A boxed Long, so a new ledger entry has a null id until the database assigns the IDENTITY
	// value on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	/**
	 * 日期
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
	 * 产品ID
	 */
	@Column(name = "product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String productID;
	/**
	 * 品牌
	 */
	@Column(name = "brand", length = 50)
	@Length(min = 0, max = 50)
	private String brand;
	/**
	 * 合同类型
	 */
	@Column(name = "contract_type", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String contractType;
	/**
	 * 公司抬头
	 */
	@Column(name = "company_title", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String companyTitle;
	/**
	 * 合同确认人
	 */
	@Column(name = "trader", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String trader;
	/**
	 * 货物状态
	 */
	@Column(name = "goods_status", length = 1)
	@Length(min = 0, max = 1)
	private String goodsStatus;
	/**
	 * 票据状态
	 */
	@Column(name = "ticket_status", length = 1)
	@Length(min = 0, max = 1)
	private String ticketStatus;
	/**
	 * 理货状态
	 */
	@Column(name = "tally_status", length = 1)
	@Length(min = 0, max = 1)
	private String tallyStatus;
	/**
	 * 对冲状态
	 */
	@Column(name = "hedge_status", length = 1)
	@Length(min = 0, max = 1)
	private String hedgeStatus;
	/**
	 * 资金状态
	 */
	@Column(name = "capital_status", length = 1)
	@Length(min = 0, max = 1)
	private String capitalStatus;
	/**
	 * 批次号
	 */
	@Column(name = "batch_number", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String batchNumber;
	/**
	 * 客户名称
	 */
	@Column(name = "customer_name", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 100)
	private String customerName;
	/**
	 * 批次量
	 */
	@Column(name = "batch_amount", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal batchAmount;
	/**
	 * 可交收量
	 */
	@Column(name = "deliver_amount", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal deliverAmount;
	/**
	 * 已对冲量
	 */
	@Column(name = "already_hedge", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal alreadyHedge;
	
	/**
	 * 定价数量
	 */
	@Column(name = "pricing_amount", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal pricingAmount;
	/**
	 * 定价 参考价
	 */
	@Column(name = "pricing_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal pricingPrice;
	/**
	 * 升贴水
	 */
	@Column(name = "premium_discount", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal premiumDiscount;
	/**
	 * 最终成交价
	 */
	@Column(name = "final_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal finalPrice;
	/**
	 * 批价
	 */
	@Column(name = "batch_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal batchPrice;
	/**
	 * 到货价
	 */
	@Column(name = "arrival_price", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal arrivalPrice;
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
	 * 品种名称
	 */
	@Transient
	private String productName;
	
	/**
	 * 操作类型
	 */
	@Transient
	private String operType;
	
	/**
	 * 业务日期
	 */
	@Transient
	private String businessDate;
	
	// Transient and separate from the persisted trade date. It is null on every loaded row until a
	// caller sets it.
	public String getBusinessDate() {
		return businessDate;
	}

	public void setBusinessDate(String businessDate) {
		this.businessDate = businessDate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	// Required. @NotBlank rejects values made only of spaces, and @Length allows up to 100
	// characters.
	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	// Exactly one non-blank character is required. Null, an empty string or a longer code fails
	// validation.
	public String getContractType() {
		return contractType;
	}

	public void setContractType(String contractType) {
		this.contractType = contractType;
	}

	public String getCompanyTitle() {
		return companyTitle;
	}

	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
	}

	public String getTrader() {
		return trader;
	}

	public void setTrader(String trader) {
		this.trader = trader;
	}

	// An optional one-character code. @Length(min = 0, max = 1) lets null, an empty string or a
	// single character through. The ticket, tally, hedge and capital statuses follow the same
	// rule.
	public String getGoodsStatus() {
		return goodsStatus;
	}

	public void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public String getTicketStatus() {
		return ticketStatus;
	}

	public void setTicketStatus(String ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

	public String getTallyStatus() {
		return tallyStatus;
	}

	public void setTallyStatus(String tallyStatus) {
		this.tallyStatus = tallyStatus;
	}

	public String getHedgeStatus() {
		return hedgeStatus;
	}

	public void setHedgeStatus(String hedgeStatus) {
		this.hedgeStatus = hedgeStatus;
	}

	public String getCapitalStatus() {
		return capitalStatus;
	}

	public void setCapitalStatus(String capitalStatus) {
		this.capitalStatus = capitalStatus;
	}

	// Required and at most 50 characters. Together with the trade date, it forms the table's
	// unique key.
	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	// All quantity and price fields use precision 22 and scale 8, and @Digits(integer = 14,
	// fraction = 8) matches that. A value like 1.123456789 fails because of its ninth decimal
	// place.
	public BigDecimal getBatchAmount() {
		return batchAmount;
	}

	public void setBatchAmount(BigDecimal batchAmount) {
		this.batchAmount = batchAmount;
	}

	public BigDecimal getDeliverAmount() {
		return deliverAmount;
	}

	public void setDeliverAmount(BigDecimal deliverAmount) {
		this.deliverAmount = deliverAmount;
	}

	public BigDecimal getAlreadyHedge() {
		return alreadyHedge;
	}

	public void setAlreadyHedge(BigDecimal alreadyHedge) {
		this.alreadyHedge = alreadyHedge;
	}

	public BigDecimal getPricingPrice() {
		return pricingPrice;
	}

	public void setPricingPrice(BigDecimal pricingPrice) {
		this.pricingPrice = pricingPrice;
	}

	public BigDecimal getPremiumDiscount() {
		return premiumDiscount;
	}

	public void setPremiumDiscount(BigDecimal premiumDiscount) {
		this.premiumDiscount = premiumDiscount;
	}

	// The column has no @NotNull, so an entry can be saved with no final price. The value is
	// stored exactly as given.
	public BigDecimal getFinalPrice() {
		return finalPrice;
	}

	public void setFinalPrice(BigDecimal finalPrice) {
		this.finalPrice = finalPrice;
	}

	public BigDecimal getBatchPrice() {
		return batchPrice;
	}

	public void setBatchPrice(BigDecimal batchPrice) {
		this.batchPrice = batchPrice;
	}

	public BigDecimal getArrivalPrice() {
		return arrivalPrice;
	}

	public void setArrivalPrice(BigDecimal arrivalPrice) {
		this.arrivalPrice = arrivalPrice;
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

	// Transient and never loaded from the table. Unlike productID, it has no validation limits.
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public BigDecimal getPricingAmount() {
		return pricingAmount;
	}

	public void setPricingAmount(BigDecimal pricingAmount) {
		this.pricingAmount = pricingAmount;
	}

	// Transient and unvalidated, so any value set here is gone once the entity is saved and read
	// back.
	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

}
