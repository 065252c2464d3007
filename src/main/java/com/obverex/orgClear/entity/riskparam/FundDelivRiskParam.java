/*
 * Maps one row of t_fund_deliv_risk_param to a JPA entity. For a fundProductID, productID and
 * instClientID it holds a whole-number beforeDelivMonths and a one-character tradeRight, with who
 * last changed the row and when. The table declares no unique constraint, so nothing in the
 * database stops two rows for the same fund, product and client. shortProductName is @Transient:
 * it exists only on the object and never in the table.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * 基金限制参数
 * 
 */
@Entity
@Table(name = "t_fund_deliv_risk_param")
public class FundDelivRiskParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * 主键 自增长
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
	
	/**
	 * 基金产品
	 */
	@Column(name = "fund_product_id", nullable = false, length = 100)
	@NotNull
	@NotBlank
	@Length(min=1, max=100)
	private String fundProductID;
	
	/**
     * 品种
     */
	@Column(name = "product_id", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min=1, max=30)
	private String productID;
	
	/**
	 * 实际客户编码
	 */
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min=1, max=50)
	private String instClientID;

	/**
	 * 交收前月份
	 */
	@Column(name = "before_deliv_months", nullable = false, precision = 13)
	@NotNull
	@Digits(integer = 13, fraction = 0)
	private BigDecimal beforeDelivMonths;

	/**
	 * 交易权限
	 */
	@Column(name = "trade_right", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min=1,max=1)
	private String tradeRight;

	/**
	 * 操作人ID
	 */
	@Column(name = "operator_id", length = 20)
	@Length(min=0, max=20)
	private String operatorID;

	/**
	 * 操作日期
	 */
	@Column(name = "operate_date", length = 8)
	@Length(min=0, max=8)
	private String operateDate;

	/**
	 * 操作时间
	 */
	@Column(name = "operate_time", length = 8)
	@Length(min=0, max=8)
	private String operateTime;
	
	/**
     * 基金产品简称
     */
	@Transient
    private String shortProductName;

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFundProductID() {
		return fundProductID;
	}

	public void setFundProductID(String fundProductID) {
		this.fundProductID = fundProductID;
	}

	public String getProductID() {
		return productID;
	}

	public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    /**
     * productID has its own 30-character limit, far shorter than the 100 characters allowed for
     * fundProductID.
     */
    public void setProductID(String productID) {
		this.productID = productID;
	}

	public BigDecimal getBeforeDelivMonths() {
		return beforeDelivMonths;
	}

	public void setBeforeDelivMonths(BigDecimal beforeDelivMonths) {
		this.beforeDelivMonths = beforeDelivMonths;
	}

	public String getTradeRight() {
		return tradeRight;
	}

	public void setTradeRight(String tradeRight) {
		this.tradeRight = tradeRight;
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
	 * Filled only by the all-field constructor or this setter, so a row loaded through JPA comes
	 * back with it null.
	 */
	public String getShortProductName() {
		return shortProductName;
	}

	public void setShortProductName(String shortProductName) {
		this.shortProductName = shortProductName;
	}

	/**
	 * JPA requires this no-argument constructor to create instances when reading rows.
	 */
	public FundDelivRiskParam() {
	}
	
	/**
	 * Takes id and instClientID last, after the transient shortProductName, so callers must match
	 * this order. Swapping two String arguments, such as productID and fundProductID, compiles but
	 * stores them in the wrong fields.
	 */
	public FundDelivRiskParam(String fundProductID, String productID, BigDecimal beforeDelivMonths, String tradeRight, 
				String operatorID, String operateDate, String operateTime, String shortProductName, Long id, String instClientID) {
		this.fundProductID = fundProductID;
		this.productID = productID;
		this.beforeDelivMonths = beforeDelivMonths;
		this.tradeRight = tradeRight;
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
		this.shortProductName = shortProductName;
		this.id = id;
		this.instClientID = instClientID;
	}
}
