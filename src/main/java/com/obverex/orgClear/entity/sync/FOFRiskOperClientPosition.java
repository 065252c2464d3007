/*
 * Maps one position row for a sub-fund account, as pushed for FOF risk, to
 * t_fof_risk_oper_clientposition for JPA. Lombok generates a getter and setter for each non-static
 * field, so serialVersionUID gets none. There are no validation annotations, and counts, amounts
 * and ids use wrapper types, so every column may be null. Readers must check for null before
 * unboxing a value for arithmetic.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * FOF-风控投顾客户持仓（子基金节点推送的实时持仓）。brokerID 为FOF风控中数据所属客户号，
 * fofInstClientID 为子基金所属机构，fofFundID 为FOF风控中的子基金产品。
 */
@Entity
@Table(name = "t_fof_risk_oper_clientposition")
@Getter
@Setter
public class FOFRiskOperClientPosition implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "brokerid", length = 50)
	private String brokerID;
	@Column(name = "fof_inst_client_id", length = 50)
	private String fofInstClientID;
	@Column(name = "fof_fund_id", length = 100)
	private String fofFundID;
	@Column(name = "investorid", length = 50)
	private String investorID;
	@Column(name = "accountid", length = 50)
	private String accountID;
	@Column(name = "exchangeid", length = 10)
	private String exchangeID;
	@Column(name = "productid", length = 30)
	private String productID;
	@Column(name = "instrumentid", length = 30)
	private String instrumentID;
	@Column(name = "product_class", length = 1)
	private String productClass;
	@Column(name = "direction", length = 1)
	private String direction;
	@Column(name = "hedgeflag", length = 1)
	private String hedgeFlag;
	/**
	 * Integer wrappers, so an unsent position stays null rather than 0.
	 */
	@Column(name = "position")
	private Integer position;
	@Column(name = "ydposition")
	private Integer ydPosition;
	@Column(name = "position_cost", precision = 22, scale = 6)
	private BigDecimal positionCost;
	@Column(name = "used_margin", precision = 22, scale = 6)
	private BigDecimal usedMargin;
	@Column(name = "position_value", precision = 22, scale = 6)
	private BigDecimal positionValue;
	@Column(name = "position_profit", precision = 22, scale = 6)
	private BigDecimal positionProfit;
	@Column(name = "volume_multiple")
	private Long volumeMultiple;
	/**
	 * The field is marketLastPrice while its column is last_price, so queries by field name and
	 * SQL by column name use different names.
	 */
	@Column(name = "last_price", precision = 22, scale = 6)
	private BigDecimal marketLastPrice;
	@Column(name = "currency", length = 4)
	private String currency;
	@Column(name = "update_date", length = 8)
	private String updateDate;
	@Column(name = "update_time", length = 8)
	private String updateTime;
	/**
	 * Timestamp and srcID are nullable Longs; nothing here fills or checks them.
	 */
	@Column(name = "timestamp")
	private Long timestamp;
	@Column(name = "src_id")
	private Long srcID;
}
