/*
 * JPA entity mapped to the t_volatility_surface_view table, holding one row per stored surface:
 * instrument and exchange keys, a volatility type and file type, an import number, operator audit
 * fields and the surface itself as a raw byte array. It is a plain field-per-column mapping with
 * no logic, so the persistence provider reads and writes each annotated field directly.
 */
package com.obverex.orgClear.view;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "t_volatility_surface_view", uniqueConstraints = @UniqueConstraint(columnNames = "id"))
public class TVolatilitySurfaceView {
    
    private static final long serialVersionUID = 1L;

    /**
     * The database identity column assigns the key on insert, so id stays null on a new instance
     * until it is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    
    @Column(name = "Instrument_ID")
    private String instrumentId;
    
    @Column(name = "Exch_ID")
    private String exchId;
    
    @Column(name = "Create_DateTime")
    private Date createDatetime;
    
    @Column(name = "Volatility_Type")
    private String volatilityType;
    
    /**
     * A primitive long, so an instance not yet filled reports 0 rather than null, and a NULL in
     * this column cannot be held.
     */
    @Column(name = "Import_ID")
    private long importId;
    
    @Column(name = "Operator_ID")
    private String operatorId;
    
    @Column(name = "Operate_Date")
    private String operateDate;
    
    @Column(name = "Operate_Time")
    private String operateTime;
    
    /**
     * The surface is kept as opaque bytes; this class neither parses nor checks them, and their
     * layout is up to whatever writes them.
     */
    @Column(name = "Volatility_Surface")
    private byte[] volatilitySurface;
    
    @Column(name = "Volatility_File_Type")
    private String volatilityFileType;


    
    public Long getId() {
        return id;
    }

    
    public void setId(Long id) {
        this.id = id;
    }

    
    public String getInstrumentId() {
        return instrumentId;
    }

    
    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    
    public String getExchId() {
        return exchId;
    }

    
    public void setExchId(String exchId) {
        this.exchId = exchId;
    }

    
    public Date getCreateDatetime() {
        return createDatetime;
    }

    
    public void setCreateDatetime(Date createDatetime) {
        this.createDatetime = createDatetime;
    }

    
    public String getVolatilityType() {
        return volatilityType;
    }

    
    public void setVolatilityType(String volatilityType) {
        this.volatilityType = volatilityType;
    }

    
    public long getImportId() {
        return importId;
    }

    
    public void setImportId(long importId) {
        this.importId = importId;
    }

    
    public String getOperatorId() {
        return operatorId;
    }

    
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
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
     * Returns the stored array itself, so changing its elements changes this entity's persistent
     * state.
     */
    public byte[] getVolatilitySurface() {
        return volatilitySurface;
    }

    
    public void setVolatilitySurface(byte[] volatilitySurface) {
        // Keeps the caller's array reference without copying, so later changes to that array also
        // reach this entity.
        this.volatilitySurface = volatilitySurface;
    }

    
    public String getVolatilityFileType() {
        return volatilityFileType;
    }

    
    public void setVolatilityFileType(String volatilityFileType) {
        this.volatilityFileType = volatilityFileType;
    }

    
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
