/*
 * Holds one investor's position in one instrument and maps it to the t_risk_investor_position
 * table through JPA annotations on the fields, with one row per broker, investor, exchange,
 * product, instrument, direction and hedge flag. Persistent columns are mixed with @Transient
 * fields (trade volumes, trade amount, product class and group, position source), which live only
 * on the in-memory object and are lost on a save and reload. The two populating constructors fill
 * different subsets of fields, and everything else goes through plain setters that do no checking.
 * The validation annotations take effect only when a bean validator runs on the object.
 */
package com.obverex.orgClear.entity.riskstorm;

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
 * @ClassName: RedisInvestorPosition
 * @Description: 投资者持仓
 */
@Entity
@Table(name = "t_risk_investor_position", uniqueConstraints = {@UniqueConstraint(columnNames = {"broker_id","investorid","exchange_id","product_id","instrument_id", "direction","hedge_flag"})})
public class RedisInvestorPosition implements Serializable {

    // Pinned explicitly, so serialized copies still deserialize after fields are added or removed.
    private static final long serialVersionUID = 1L;

    // Assigned by the database on insert as an identity column, so it is null on a freshly built
    // object until that object has been persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // The key column names here must match the names listed in the table's unique constraint
    // above, so renaming a column means updating both places.
    @Column(name = "broker_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String brokerID;

    // Mapped to investorid without an underscore, unlike the other key columns, and the unique
    // constraint refers to that exact spelling.
    @Column(name = "investorid", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String investorID;
    
    // Required, but not part of the unique key, so two rows that differ only in account ID count
    // as the same position and would collide on insert.
    @Column(name = "account_id", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String accountID;

    @Column(name = "exchange_id", nullable = false, length = 10)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchangeID;
    
    @Column(name = "product_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String productID;

    @Column(name = "instrument_id", nullable = false, length = 30)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;

    // Must be exactly one character, and an empty string fails both @NotBlank and the minimum
    // length.
    @Column(name = "direction", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String direction;
    
    // Optional and allowed to be empty, yet still one of the unique-key columns, so the same
    // instrument and direction can hold one row per hedge flag value.
    @Column(name = "hedge_flag", length = 1)
    @Length(min = 0, max = 1)
    private String hedgeFlag;

    // A primitive int, so an unset position reads as 0 rather than null, and its value can never
    // leave int range, well inside the 16-digit bound.
    @Column(name = "position", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private int position;

    // The money amounts share precision 22 and scale 6, and @Digits allows at most 16 digits
    // before the point and 6 after. For example, 1234567890123456.123456 passes, while a 17-digit
    // integer part or a seventh decimal place is rejected by validation.
    @Column(name = "position_cost", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal positionCost;

    @Column(name = "used_margin", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal usedMargin;

    @Column(name = "position_value", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal positionValue;

    @Column(name = "position_profit", nullable = false, precision = 22, scale = 6)
    @NotNull
    @Digits(integer = 16, fraction = 6)
    private BigDecimal positionProfit;

    // A nullable wrapper, so an unknown multiple stays null instead of defaulting to 0.
    @Column(name = "volumemultiple", nullable = true)
    private Long volumeMultiple;

    // Stored in the last_price column, so queries written against the table must use that name
    // rather than the field name.
    @Column(name = "last_price", nullable = true, precision = 22, scale = 6)
    private BigDecimal marketLastPrice;
    
    // Carries no mapping annotation but is not @Transient, so JPA persists both this field and the
    // next one under default column names.
    private int ydposition;
    
    private BigDecimal ydpositionCost;
    
    // The leg and combination counts are primitive ints, so although the column allows NULL, an
    // entity with no value set still writes 0.
    @Column(name = "leg_position", nullable = true, precision = 22, scale = 6)
    @Digits(integer = 16, fraction = 6)
	private int leg_position;
	
	@Column(name = "comb_position", nullable = true, precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private int comb_position;
	
	@Column(name = "leg_used_margin", nullable = true, precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal legUsedMargin;
	
	// Stored in big_leg_margin, not a name derived from the field, and the full constructor takes
	// it before legUsedMargin.
	@Column(name = "big_leg_margin", nullable = true, precision = 22, scale = 6)
	@Digits(integer = 16, fraction = 6)
	private BigDecimal bigLegUsedMargin;
    
    
    
    // 交易量(某合约成交的总量)
    @Transient
    private int tradeVol;
    // 交易量(某合约买方向持仓)
    @Transient
    private int buytradeVol;
    // 交易量(某合约卖方向持仓)
    @Transient
    private int selltradeVol;
    
    // 成交金额
    @Transient
    private BigDecimal tradeAmt;
    
    // 产品类型
    @Transient
    private String productClass;
    // 产品组ID
    @Transient
    private String productGroupID;
    
    // Transient like the trade fields above, and neither constructor sets it, so it stays null
    // until setPosisrc is called.
    @Transient
    private String posisrc; // 持仓来源
	
    // A primitive long, so a position built by either constructor carries timestamp 0 until
    // setTimestamp is called.
    @Column(name = "timestamp", nullable = true)
	private long timestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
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

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getHedgeFlag() {
        return hedgeFlag;
    }

    public void setHedgeFlag(String hedgeFlag) {
        this.hedgeFlag = hedgeFlag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BigDecimal getPositionCost() {
        return positionCost;
    }

    // Does no null check even though the column is NOT NULL, so a null cost passes through and is
    // rejected only where @NotNull validation runs.
    public void setPositionCost(BigDecimal positionCost) {
        this.positionCost = positionCost;
    }

    public BigDecimal getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(BigDecimal usedMargin) {
        this.usedMargin = usedMargin;
    }

    public BigDecimal getPositionValue() {
        return positionValue;
    }

    public void setPositionValue(BigDecimal positionValue) {
        this.positionValue = positionValue;
    }

    public BigDecimal getPositionProfit() {
        return positionProfit;
    }

    public void setPositionProfit(BigDecimal positionProfit) {
        this.positionProfit = positionProfit;
    }

    public Long getVolumeMultiple() {
        return volumeMultiple;
    }

    public void setVolumeMultiple(Long volumeMultiple) {
        this.volumeMultiple = volumeMultiple;
    }

    public int getTradeVol() {
        return tradeVol;
    }

    public void setTradeVol(int tradeVol) {
        this.tradeVol = tradeVol;
    }

    public int getBuytradeVol() {
        return buytradeVol;
    }

    public void setBuytradeVol(int buytradeVol) {
        this.buytradeVol = buytradeVol;
    }

    public int getSelltradeVol() {
        return selltradeVol;
    }

    public void setSelltradeVol(int selltradeVol) {
        this.selltradeVol = selltradeVol;
    }

    public BigDecimal getMarketLastPrice() {
        return marketLastPrice;
    }

    public void setMarketLastPrice(BigDecimal marketLastPrice) {
        this.marketLastPrice = marketLastPrice;
    }

	public int getYdposition() {
		return ydposition;
	}

	public void setYdposition(int ydposition) {
		this.ydposition = ydposition;
	}

	public BigDecimal getYdpositionCost() {
		return ydpositionCost;
	}

	public void setYdpositionCost(BigDecimal ydpositionCost) {
		this.ydpositionCost = ydpositionCost;
	}

	public String getProductClass() {
		return productClass;
	}

	public void setProductClass(String productClass) {
		this.productClass = productClass;
	}

	public String getProductGroupID() {
		return productGroupID;
	}

	public void setProductGroupID(String productGroupID) {
		this.productGroupID = productGroupID;
	}

	// Bean tooling derives the property name leg_position from this underscored accessor pair,
	// which matches the field name.
	public int getLeg_position() {
		return leg_position;
	}

	public void setLeg_position(int leg_position) {
		this.leg_position = leg_position;
	}

	public int getComb_position() {
		return comb_position;
	}

	public void setComb_position(int comb_position) {
		this.comb_position = comb_position;
	}
	
	public BigDecimal getBigLegUsedMargin() {
		return bigLegUsedMargin;
	}

	public void setBigLegUsedMargin(BigDecimal bigLegUsedMargin) {
		this.bigLegUsedMargin = bigLegUsedMargin;
	}

	public BigDecimal getLegUsedMargin() {
		return legUsedMargin;
	}

	public void setLegUsedMargin(BigDecimal legUsedMargin) {
		this.legUsedMargin = legUsedMargin;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getPosisrc() {
		return posisrc;
	}

	public void setPosisrc(String posisrc) {
		this.posisrc = posisrc;
	}

	public BigDecimal getTradeAmt() {
		return tradeAmt;
	}

	public void setTradeAmt(BigDecimal tradeAmt) {
		this.tradeAmt = tradeAmt;
	}

	// Fills only position, used margin, value, profit and trade volume. The key strings stay null,
	// so an object built this way would fail the @NotNull checks if validated and is not ready to
	// persist as is.
	public RedisInvestorPosition(int position, BigDecimal usedMargin, BigDecimal positionValue,
            BigDecimal positionProfit, int tradeVol) {
        super();
        this.position = position;
        this.usedMargin = usedMargin;
        this.positionValue = positionValue;
        this.positionProfit = positionProfit;
        this.tradeVol = tradeVol;
    }
	
	// This no-argument constructor is what JPA uses to instantiate the entity when loading rows.
	public RedisInvestorPosition() {
		
	}

	// Sets 21 fields and leaves id, volumeMultiple, marketLastPrice, leg_position, comb_position,
	// productClass, productGroupID, posisrc and timestamp at their defaults. Argument order
	// differs from field order: accountID comes after positionProfit, and bigLegUsedMargin
	// precedes legUsedMargin. Both of those margins are BigDecimal, so swapping them still
	// compiles.
	public RedisInvestorPosition(String brokerID, String investorID, String exchangeID, String productID, String instrumentID,
			String direction, String hedgeFlag, int position, BigDecimal positionCost, BigDecimal usedMargin,
			BigDecimal positionValue, BigDecimal positionProfit, String accountID, int tradeVol, int ydposition,
			BigDecimal ydpositionCost, int buytradeVol, int selltradeVol, BigDecimal bigLegUsedMargin, BigDecimal legUsedMargin, BigDecimal tradeAmt) {
		super();
		this.brokerID = brokerID;
		this.investorID = investorID;
		this.exchangeID = exchangeID;
		this.productID = productID;
		this.instrumentID = instrumentID;
		this.direction = direction;
		this.hedgeFlag = hedgeFlag;
		this.position = position;
		this.positionCost = positionCost;
		this.usedMargin = usedMargin;
		this.positionValue = positionValue;
		this.positionProfit = positionProfit;
        this.accountID = accountID;
        this.tradeVol = tradeVol;
        this.ydposition=ydposition;
        this.ydpositionCost=ydpositionCost;
        this.buytradeVol = buytradeVol;
        this.selltradeVol = selltradeVol;
        this.bigLegUsedMargin=bigLegUsedMargin;
        this.legUsedMargin= legUsedMargin;
        this.tradeAmt = tradeAmt;
	}

}
