/*
 * Maps one snapshot row of t_fof_risk_fund_net_value: fund product and client ids, unit and total
 * net values with their previous values, account balances, margin and position-value breakdowns,
 * two level labels, the net date and time, and the day's maximum and minimum net value. Every
 * column is nullable, so partially filled rows are accepted. Amounts are DECIMAL(22,8) checked by
 * @Digits(14, 8), except the daily maximum and minimum, which widen to (24,8) and (16, 8). Objects
 * are created either empty for JPA or through the seven-argument constructor.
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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 子基金净值风控参数相关的子基金净值
 */
@Entity
@Table(name = "t_fof_risk_fund_net_value")
public class FOFRiskFundNetValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert, and the seven-argument constructor leaves it null,
	 * so each object built that way becomes a new row when persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;

	/**
	 * 产品代码
	 */
	@Column(name = "fund_product_id", length = 100)
	@Length(min = 0, max = 100)
	private String fundProductID;

	/**
	 * This has the same 50-character width as the inst_client_id columns of the other risk tables,
	 * so a client id taken from one of them fits here.
	 */
	@Column(name = "inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String instClientID;

	/**
	 * 主基金的代码
	 */
	@Column(name = "fof_inst_client_id", length = 50)
	@Length(min = 0, max = 50)
	private String fofInstClientID;

	/**
	 * 产品名称
	 */
	@Column(name = "short_fund_product_name", length = 100)
	@Length(min = 0, max = 100)
	private String shortProductName;

	/**
	 * 子基金单位净值
	 */
	@Column(name = "fund_unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal fundUnitNetValue;

	/**
	 * 子基金净值
	 */
	@Column(name = "fund_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal fundNetValue;

	/**
	 * 前子基金净值
	 */
	@Column(name = "pre_fund_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal prefundNetValue;

	/**
	 * 前子基金单位净值
	 */
	@Column(name = "pre_fund_unit_net_value", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal prefundUnitNetValue;

	/**
	 * 账号结余
	 */
	@Column(name = "balance", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal balance;

	/**
	 * 可用资金
	 */
	@Column(name = "avail_money", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal availMoney;

	/**
	 * 平仓盈亏
	 */
	@Column(name = "final_interest", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal finalInterest;

	/**
	 * 其他费用
	 */
	@Column(name = "others_fee", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal othersfee;

	/**
	 * 保证金占用
	 */
	@Column(name = "used_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal usedMargin;

	/**
	 * 轧差后保证金
	 */
	@Column(name = "net_used_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netusedMargin;

	/**
	 * 多头保证金
	 */
	@Column(name = "long_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longMargin;

	/**
	 * 空头保证金
	 */
	@Column(name = "short_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortMargin;

	/**
	 * 总市值
	 */
	@Column(name = "position_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal positionValue;

	/**
	 * 净头寸市值
	 */
	@Column(name = "net_position_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal netpositionValue;

	/**
	 * 多头市值
	 */
	@Column(name = "long_position_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal longpositionValue;

	/**
	 * 空头市值
	 */
	@Column(name = "short_position_margin", precision = 22, scale = 8)
	@Digits(integer = 14, fraction = 8)
	private BigDecimal shortpositionValue;

	/**
	 * 净值级别
	 */
	@Column(name = "net_value_level", length = 40)
	@Length(min = 0, max = 40)
	private String netValueLevel;
	/**
	 * The second level label has the same 40-character limit as the first, and nothing in this
	 * class links the two.
	 */
	@Column(name = "net_value_level2", length = 40)
	@Length(min = 0, max = 40)
	private String netValueLevel2;

	/**
	 * 净值日期
	 */
	@Column(name = "net_date", length = 8)
	@Length(min = 0, max = 8)
	private String netDate;

	/**
	 * 净值时间
	 */
	@Column(name = "net_time", length = 8)
	@Length(min = 0, max = 8)
	private String netTime;

	/**
	 * 单日最大子基金净值
	 */
	@Column(name = "max_fund_net_value", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal maxfundNetValue;

	/**
	 * 单日最小子基金净值
	 */
	@Column(name = "min_fund_net_value", precision = 24, scale = 8)
	@Digits(integer = 16, fraction = 8)
	private BigDecimal minfundNetValue;

	/**
	 * 字段描述：来源id，外部系统每条记录的一个唯一Id
	 */
	@Column(name = "src_id")
	private Long srcID;

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getFundProductID()
	{
		return fundProductID;
	}

	public void setFundProductID(String fundproductID)
	{
		this.fundProductID = fundproductID;
	}

	public String getInstClientID()
	{
		return instClientID;
	}

	public void setInstClientID(String instClientID)
	{
		this.instClientID = instClientID;
	}

	public String getShortProductName()
	{
		return shortProductName;
	}

	public void setShortProductName(String shortproductName)
	{
		this.shortProductName = shortproductName;
	}

	public BigDecimal getFundUnitNetValue()
	{
		return fundUnitNetValue;
	}

	public void setFundUnitNetValue(BigDecimal fundunitnetValue)
	{
		this.fundUnitNetValue = fundunitnetValue;
	}

	public BigDecimal getFundNetValue()
	{
		return fundNetValue;
	}

	public void setFundNetValue(BigDecimal funddnetValue)
	{
		this.fundNetValue = funddnetValue;
	}

	public String getNetDate()
	{
		return netDate;
	}

	public void setNetDate(String netdate)
	{
		this.netDate = netdate;
	}

	public String getNetTime()
	{
		return netTime;
	}

	public void setNetTime(String nettime)
	{
		this.netTime = nettime;
	}

	/**
	 * The source id is a plain nullable Long, with no validation and no unique key in this
	 * mapping.
	 */
	public Long getSrcID()
	{
		return srcID;
	}

	public void setSrcID(Long srcID)
	{
		this.srcID = srcID;
	}

	/**
	 * This holds the previous net value exactly as the caller set it; nothing in this class
	 * derives it from fundNetValue.
	 */
	public BigDecimal getPrefundNetValue()
	{
		return prefundNetValue;
	}

	public void setPrefundNetValue(BigDecimal prefundnetValue)
	{
		this.prefundNetValue = prefundnetValue;
	}

	public BigDecimal getPrefundUnitNetValue()
	{
		return prefundUnitNetValue;
	}

	public void setPrefundUnitNetValue(BigDecimal prefundunitnetValue)
	{
		this.prefundUnitNetValue = prefundunitnetValue;
	}

	public String getFofInstClientID()
	{
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID)
	{
		this.fofInstClientID = fofInstClientID;
	}

	public BigDecimal getBalance()
	{
		return balance;
	}

	public void setBalance(BigDecimal balance)
	{
		this.balance = balance;
	}

	public BigDecimal getAvailMoney()
	{
		return availMoney;
	}

	public void setAvailMoney(BigDecimal availmoney)
	{
		this.availMoney = availmoney;
	}

	public BigDecimal getFinalInterest()
	{
		return finalInterest;
	}

	public void setFinalInterest(BigDecimal finalinterest)
	{
		this.finalInterest = finalinterest;
	}

	public BigDecimal getOthersfee()
	{
		return othersfee;
	}

	public void setOthersfee(BigDecimal othersfee)
	{
		this.othersfee = othersfee;
	}

	public BigDecimal getUsedMargin()
	{
		return usedMargin;
	}

	public void setUsedMargin(BigDecimal usedmargin)
	{
		this.usedMargin = usedmargin;
	}

	public BigDecimal getNetusedMargin()
	{
		return netusedMargin;
	}

	public void setNetusedMargin(BigDecimal netusedmargin)
	{
		this.netusedMargin = netusedmargin;
	}

	public BigDecimal getLongMargin()
	{
		return longMargin;
	}

	public void setLongMargin(BigDecimal longmargin)
	{
		this.longMargin = longmargin;
	}

	public BigDecimal getShortMargin()
	{
		return shortMargin;
	}

	public void setShortMargin(BigDecimal shortMargin)
	{
		this.shortMargin = shortMargin;
	}

	/**
	 * The field is named positionValue but maps to the column position_margin. JPQL queries use
	 * the field name and native SQL uses the column name, and the net, long and short variants
	 * follow the same split.
	 */
	public BigDecimal getPositionValue()
	{
		return positionValue;
	}

	public void setPositionValue(BigDecimal positionValue)
	{
		this.positionValue = positionValue;
	}

	public BigDecimal getNetpositionValue()
	{
		return netpositionValue;
	}

	public void setNetpositionValue(BigDecimal netpositionValue)
	{
		this.netpositionValue = netpositionValue;
	}

	public BigDecimal getLongpositionValue()
	{
		return longpositionValue;
	}

	public void setLongpositionValue(BigDecimal longpositionValue)
	{
		this.longpositionValue = longpositionValue;
	}

	public BigDecimal getShortpositionValue()
	{
		return shortpositionValue;
	}

	public void setShortpositionValue(BigDecimal shortpositionValue)
	{
		this.shortpositionValue = shortpositionValue;
	}

	public String getNetValueLevel()
	{
		return netValueLevel;
	}

	public void setNetValueLevel(String netValueLevel)
	{
		this.netValueLevel = netValueLevel;
	}

	public String getNetValueLevel2()
	{
		return netValueLevel2;
	}

	public void setNetValueLevel2(String netValueLevel2)
	{
		this.netValueLevel2 = netValueLevel2;
	}

	public BigDecimal getMaxfundNetValue()
	{
		return maxfundNetValue;
	}

	public void setMaxfundNetValue(BigDecimal maxfundnetvalue)
	{
		this.maxfundNetValue = maxfundnetvalue;
	}

	public BigDecimal getMinfundNetValue()
	{
		return minfundNetValue;
	}

	public void setMinfundNetValue(BigDecimal minfundnetvalue)
	{
		this.minfundNetValue = minfundnetvalue;
	}

	/**
	 * JPA needs a no-argument constructor, and declaring the seven-argument constructor removes
	 * the implicit default, so this one must stay.
	 */
	public FOFRiskFundNetValue()
	{
	}

	/**
	 * This sets only the product and client ids, unit and total net value, net date, and the daily
	 * maximum and minimum; every other field, including id, netTime and fofInstClientID, stays
	 * null. Neighbouring parameters share a type (unit value then total value, maximum then
	 * minimum), so swapped arguments still compile.
	 */
	public FOFRiskFundNetValue(String fundproductID, String instclientID, BigDecimal fundunitNetValue,
			BigDecimal fundnetValue, String netdate, BigDecimal maxfundnetvalue, BigDecimal minfundnetvalue)
	{
		super();
		this.fundProductID = fundproductID;
		this.instClientID = instclientID;
		this.fundUnitNetValue = fundunitNetValue;
		this.fundNetValue = fundnetValue;
		this.netDate = netdate;
		// The maximum and minimum are stored as given. Nothing checks that the minimum does not
		// exceed the maximum or that the net value lies between them.
		this.maxfundNetValue = maxfundnetvalue;
		this.minfundNetValue = minfundnetvalue;
	}

}
