/*
 * Maps one row of t_volatility_surface as a JPA entity. Each row holds a surface's instrument and
 * exchange keys, its type, operator stamps, a raw byte payload and three text columns. The mapping
 * annotations sit on the fields, so the provider reads and writes the fields directly and the
 * accessors below play no part in persistence. Each accessor only returns or replaces one field.
 */
package com.obverex.orgClear.dms;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "t_volatility_surface", uniqueConstraints = {
                                                        @UniqueConstraint(columnNames = "id") })
public class TVolatilitySurface {

    // The key comes from the database sequence seq_t_volatility_surface through the generator
    // named sequence, so it stays null on a new object until the provider assigns it at persist
    // time.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO,generator="sequence")
    @SequenceGenerator(name="sequence",sequenceName="seq_t_volatility_surface")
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
    
    // This is a primitive long, so a new object carries 0 here rather than null, and a row whose
    // Import_ID is null cannot be loaded into this field.
    @Column(name = "Import_ID")
    private long importId;
    
    @Column(name = "Operator_ID")
    private String operatorId;
    
    // Operation date and time are kept as two separate free strings, and nothing here checks their
    // format.
    @Column(name = "Operate_Date")
    private String operateDate;
    
    @Column(name = "Operate_Time")
    private String operateTime;
    
    // The byte payload is stored as given; this class neither builds nor reads its contents.
    @Column(name = "Volatility_Surface")
    private byte[] volatilitySurface;
    
    @Column(name = "Volatility_File_Type")
    private String volatilityFileType;
    
    // These three strings are stored untouched; this class does not parse them into the numeric
    // arrays that VolatilitySurface holds under similar names.
    @Column(name = "kValsString")
    private String kValsString;
    
    @Column(name = "tValsString")
    private String tValsString;
    
    @Column(name = "BSIVString")
    private String BSIVString;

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

    public byte[] getVolatilitySurface() {
        return volatilitySurface;
    }

    public void setVolatilitySurface(byte[] volatilitySurface) {
        this.volatilitySurface = volatilitySurface;
    }

    public String getVolatilityFileType() {
        return volatilityFileType;
    }

    public void setVolatilityFileType(String volatilityFileType) {
        this.volatilityFileType = volatilityFileType;
    }

    // The lowercase letter after get keeps these accessor names in line with the fields
    // kValsString and tValsString. Because the mapping is field-based, renaming the accessors
    // would not change the columns.
    public String getkValsString() {
        return kValsString;
    }

    public void setkValsString(String kValsString) {
        this.kValsString = kValsString;
    }

    public String gettValsString() {
        return tValsString;
    }

    public void settValsString(String tValsString) {
        this.tValsString = tValsString;
    }

    public String getBSIVString() {
        return BSIVString;
    }

    // The field is assigned without this because the parameter bSIVString differs from BSIVString
    // only in the case of its first letter.
    public void setBSIVString(String bSIVString) {
        BSIVString = bSIVString;
    }

}
