/*
 * JPA entity for one row of t_spot_storage: a spot goods intake record tied to a client account,
 * with descriptive text about the goods, order and parties, two decimal quantities, and who last
 * changed it. Only instClientID is required besides the generated id; every other column may be
 * null or empty. Each @Length or @Digits bound matches its column's declared size, so an object
 * that passes validation fits the table. productName travels with the record but is never stored.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 现货入库
 */
@Entity
@Table(name = "t_spot_storage")
public class SpotStorage implements Serializable {

	/**
	 * Fixed so that serialized objects stay readable across recompiles as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database's identity column on insert; null until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID; // 户号

	/**
	 * Kept as text of at most 8 characters; nothing here checks that it is a valid date.
	 */
	@Column(name = "storage_date", length = 8)
	@Length(min = 0, max = 8)
	private String storageDate; // 入库日期

	@Column(name = "product_id", length = 30)
	@Length(min = 0, max = 30)
	private String productID; // 品种

	@Column(name = "status", length = 1)
	@Length(min = 0, max = 1)
	private String status; // 状态

	@Column(name = "trader", length = 50)
	@Length(min = 0, max = 50)
	private String trader; // 交易员

	/**
	 * Another one-character code, bounded like status.
	 */
	@Column(name = "ticket_status", length = 1)
	@Length(min = 0, max = 1)
	private String ticketStatus; // 发票状态

	@Column(name = "specification", length = 100)
	@Length(min = 0, max = 100)
	private String specification; // 规格

	@Column(name = "brand", length = 100)
	@Length(min = 0, max = 100)
	private String brand; // 品牌

	@Column(name = "grade", length = 100)
	@Length(min = 0, max = 100)
	private String grade; // 等级

	@Column(name = "project_name", length = 100)
	@Length(min = 0, max = 100)
	private String projectName; // 项目名称

	@Column(name = "order_number", length = 50)
	@Length(min = 0, max = 50)
	private String orderNumber; // 订单号

	@Column(name = "warehouse_name", length = 100)
	@Length(min = 0, max = 100)
	private String warehouseName; // 仓库名称

	@Column(name = "order_amount", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal orderAmount; // 订单数量

	/**
	 * Same bounds as orderAmount; the two quantities are independent, and nothing here compares
	 * them.
	 */
	@Column(name = "factory_net_amount", precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal factoryNetAmount; // 出厂净重

	@Column(name = "supply_name", length = 100)
	@Length(min = 0, max = 100)
	private String supplyName; // 供货方

	@Column(name = "company_title", length = 100)
	@Length(min = 0, max = 100)
	private String companyTitle; // 公司抬头

	@Column(name = "operator_id", length = 20)
	@Length(min = 0, max = 20)
	private String operatorID;

	@Column(name = "operate_date", length = 8)
	@Length(min = 0, max = 8)
	private String operateDate;

	@Column(name = "operate_time", length = 8)
	@Length(min = 0, max = 8)
	private String operateTime;

	/**
	 * Not mapped to any column, so it is neither written on save nor read back on load and stays
	 * null until code sets it.
	 */
	@Transient
	private String productName; // 品种名称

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

	public String getStorageDate() {
		return storageDate;
	}

	public void setStorageDate(String storageDate) {
		this.storageDate = storageDate;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTrader() {
		return trader;
	}

	public void setTrader(String trader) {
		this.trader = trader;
	}

	public String getTicketStatus() {
		return ticketStatus;
	}

	public void setTicketStatus(String ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public BigDecimal getFactoryNetAmount() {
		return factoryNetAmount;
	}

	public void setFactoryNetAmount(BigDecimal factoryNetAmount) {
		this.factoryNetAmount = factoryNetAmount;
	}

	public String getSupplyName() {
		return supplyName;
	}

	public void setSupplyName(String supplyName) {
		this.supplyName = supplyName;
	}

	public String getCompanyTitle() {
		return companyTitle;
	}

	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
