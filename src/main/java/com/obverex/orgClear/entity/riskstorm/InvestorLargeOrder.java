package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

/**
 * 客户大额单笔参数实体类
 * @ClassName: InvestorLargeOrder 
 *
 */
@Entity
@Table(name="t_risk_investor_large_order_control")
public class InvestorLargeOrder implements Serializable{

	/**
	 * Fixed version id; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The database assigns the key on insert, so id is null before persisting. This table declares
	 * no extra unique constraint.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	
	/**
	 * Client, account and exchange ids are all optional, each limited to 50 characters.
	 */
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;
	
	@Column(name = "inner_account_id", length = 50)
	@Length(min = 0, max = 50)
	private String innerAccountID;
	
	@Column(name = "exch_id", length = 50)
	@Length(min = 0, max = 50)
	private String exchID;
	
	@Column(name = "product_id", nullable = false, length = 50)
	@Length(min = 0, max = 50)
	private String productID;
	
	/**
	 * At most 10 characters; optional.
	 */
	@Column(name = "type", length = 10)
	@Length(min = 0, max = 10)
	private String type;
	
	/**
	 * Both limits are stored as text, so nothing here checks that they are numeric or how one
	 * relates to the other.
	 */
	@Column(name = "order_limit1", length = 50)
	@Length(min = 0, max = 50)
	private String orderLimit1;
	
	@Column(name = "order_limit2", length = 50)
	@Length(min = 0, max = 50)
	private String orderLimit2;
	
	
	/**
	 * Neither name is stored; both stay null after loading until the caller fills them.
	 */
	@Transient
	private String instClientAbbrName;
	
	@Transient
	private String accountName;


	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}


	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}


	/**
	 * @return the instClientID
	 */
	public String getInstClientID() {
		return instClientID;
	}


	/**
	 * @param instClientID the instClientID to set
	 */
	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}


	/**
	 * @return the innerAccountID
	 */
	public String getInnerAccountID() {
		return innerAccountID;
	}


	/**
	 * @param innerAccountID the innerAccountID to set
	 */
	public void setInnerAccountID(String innerAccountID) {
		this.innerAccountID = innerAccountID;
	}


	/**
	 * @return the exchID
	 */
	public String getExchID() {
		return exchID;
	}


	/**
	 * @param exchID the exchID to set
	 */
	public void setExchID(String exchID) {
		this.exchID = exchID;
	}


	/**
	 * @return the productID
	 */
	public String getProductID() {
		return productID;
	}


	/**
	 * @param productID the productID to set
	 */
	public void setProductID(String productID) {
		this.productID = productID;
	}


	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}


	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}


	/**
	 * @return the orderLimit1
	 */
	public String getOrderLimit1() {
		return orderLimit1;
	}


	/**
	 * @param orderLimit1 the orderLimit1 to set
	 */
	public void setOrderLimit1(String orderLimit1) {
		this.orderLimit1 = orderLimit1;
	}


	/**
	 * @return the orderLimit2
	 */
	public String getOrderLimit2() {
		return orderLimit2;
	}


	/**
	 * @param orderLimit2 the orderLimit2 to set
	 */
	public void setOrderLimit2(String orderLimit2) {
		this.orderLimit2 = orderLimit2;
	}


	/**
	 * @return the instClientAbbrName
	 */
	public String getInstClientAbbrName() {
		return instClientAbbrName;
	}


	/**
	 * @param instClientAbbrName the instClientAbbrName to set
	 */
	public void setInstClientAbbrName(String instClientAbbrName) {
		this.instClientAbbrName = instClientAbbrName;
	}


	/**
	 * @return the accountName
	 */
	public String getAccountName() {
		return accountName;
	}


	/**
	 * @param accountName the accountName to set
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}



	
	
}
