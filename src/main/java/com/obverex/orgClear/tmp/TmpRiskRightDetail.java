/*
 * Maps one row of tmp_risk_right_detail: for an investor, client number, exchange and instrument,
 * four single-digit numbers for buy open, buy offset, sell open and sell offset. The annotations
 * are on fields, so the persistence provider reads them directly, and the database assigns the id
 * on insert. Every column except id is declared non-null. The @NotNull, @NotBlank, @Length and
 * @Digits limits apply only when Bean Validation runs, because the constructor and setters check
 * nothing.
 */
package com.obverex.orgClear.tmp;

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
 * Uniqueness covers investorid, exchangeid and instrumentid only, so a second row for the same
 * triple still violates the constraint even when its inst_client_id differs.
 */
@Entity
@Table(name = "tmp_risk_right_detail", uniqueConstraints = { @UniqueConstraint(columnNames = { "investorid", "exchangeid", "instrumentid" }) })
public class TmpRiskRightDetail implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**id*/
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id; 
    
    /**投资者代码*/
    @Column(name = "investorid", nullable = false, length = 20)
    @NotNull    
    @NotBlank
    @Length(min = 1, max = 20)
    private String investorID;  
    
    /**客户号*/
    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull    
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;
    
    /**交易所编号*/
    @Column(name = "exchangeid", nullable = false, length = 10)
    @NotNull    
    @NotBlank
    @Length(min = 1, max = 10)
    private String exchID;
    
    /**合约编号*/
    @Column(name = "instrumentid", nullable = false, length = 30)
    @NotNull    
    @NotBlank
    @Length(min = 1, max = 30)
    private String instrumentID;
    
    /**多头开仓*/
    @Column(name = "buy_open", nullable = false, precision = 1)
    @NotNull    
    @Digits(integer = 1, fraction = 0)
    private BigDecimal buyOpen;
    
    /**多头平仓*/
    @Column(name = "buy_offset", nullable = false, precision = 1)
    @NotNull
    @Digits(integer = 1, fraction = 0)
    private BigDecimal buyOffset;
    
    /**空头开仓*/
    @Column(name = "sell_open", nullable = false, precision = 1)
    @NotNull
    @Digits(integer = 1, fraction = 0)
    private BigDecimal sellOpen;
    
    /**空头平仓*/
    @Column(name = "sell_offset", nullable = false, precision = 1)
    @NotNull
    @Digits(integer = 1, fraction = 0)
    private BigDecimal sellOffset;
    
    public TmpRiskRightDetail() {
        // super() runs Object's constructor and changes nothing; all fields stay null.
        super();
    }
    
    // instClientID is the last parameter although it is second among the fields. The four numbers
    // come in buy open, buy offset, sell open, sell offset order, and the id is left for the
    // database.
    public TmpRiskRightDetail(String investorID, String exchID, String instrumentID, BigDecimal buyOpen, BigDecimal buyOffset, BigDecimal sellOpen, BigDecimal sellOffset,String instClientID) {
        super();
        this.investorID = investorID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.buyOpen = buyOpen;
        this.buyOffset = buyOffset;
        this.sellOpen = sellOpen;
        this.sellOffset = sellOffset;
        this.instClientID=instClientID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInvestorID() {
        return investorID;
    }

    public void setInvestorID(String investorID) {
        this.investorID = investorID;
    }

    // exchID is stored in column exchangeid, the name used by the unique constraint.
    public String getExchID() {
        return exchID;
    }

    public void setExchID(String exchID) {
        this.exchID = exchID;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    // The four open and offset values have precision 1 and no fraction, so @Digits accepts whole
    // numbers from -9 to 9; 10 or 0.5 fail validation.
    public BigDecimal getBuyOpen() {
        return buyOpen;
    }

    public void setBuyOpen(BigDecimal buyOpen) {
        this.buyOpen = buyOpen;
    }

    public BigDecimal getBuyOffset() {
        return buyOffset;
    }

    public void setBuyOffset(BigDecimal buyOffset) {
        this.buyOffset = buyOffset;
    }

    public BigDecimal getSellOpen() {
        return sellOpen;
    }

    public void setSellOpen(BigDecimal sellOpen) {
        this.sellOpen = sellOpen;
    }

    public BigDecimal getSellOffset() {
        return sellOffset;
    }

    public void setSellOffset(BigDecimal sellOffset) {
        this.sellOffset = sellOffset;
    }
    
    public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}
}
