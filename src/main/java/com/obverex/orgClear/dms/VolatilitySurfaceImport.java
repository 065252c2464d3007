/*
 * Maps one row of t_volatility_surface_import as a JPA entity: an imported surface with its
 * instrument, exchange, name, creation and publish times, byte payload, type codes, status and
 * operator stamps. The annotations are on the fields, so the provider uses field access and each
 * accessor below only gets or sets one field. The isPublish field is declared transient, so it is
 * left out of the mapping. It lives only on the in-memory object and starts null whenever a row is
 * loaded.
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

/**
 * 波动率曲面导入对象
 */
@Entity
@Table(name = "t_volatility_surface_import", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class VolatilitySurfaceImport {

    /**
     * 数据库生成ID
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "sequence")
    @SequenceGenerator(name = "sequence", sequenceName = "seq_t_volatility_surface_import")
    @Column(name = "id")
    private Long id;

    /**
     * Instrument id
     */
    @Column(name = "Instrument_ID")
    private String instrumentId;

    /**
     * Exchange id
     */
    @Column(name = "Exch_ID")
    private String exchId;

    /**
     * 曲面名称
     */
    @Column(name = "Name")
    private String name;

    /**
     * 曲面创建时间
     */
    @Column(name = "Create_DateTime")
    private Date createDatetime;
    
    /**
     * 曲面发布时间
     */
    @Column(name = "Publish_DateTime")
    private Date publishDateTime;

    /**
     * 波动率序列化后的形式存储
     */
    @Column(name = "Volatility_Surface")
    private byte[] volatilitySurface;

    /**
     * 波动率类型
     */
    @Column(name = "Volatility_Type")
    private String volatilityType;

    /**
     * 波动率文件类型
     */
    @Column(name = "Volatility_File_Type")
    private String volatilityFileType;
    
    /**
     * 状态
     */
    @Column(name = "Volatility_Status")
    private String volatilityStatus;

    /**
     * 操作者ID
     */
    @Column(name = "Operator_ID")
    private String operatorId;

    /**
     * 操作日期
     */
    @Column(name = "Operate_Date")
    private String operateDate;

    /**
     * 操作时间
     */
    @Column(name = "Operate_Time")
    private String operateTime;

    /**
     * 用于判断页面是否发布波动率,不保存到数据库中,并且还有获取和设置函数
     */
    private transient String isPublish;

    // The key comes from the database sequence seq_t_volatility_surface_import through the
    // generator named sequence, so it is null until the object is persisted.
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

    // Creation time is a java.util.Date, while operate date and time are strings, so the two kinds
    // of stamp are set independently.
    public void setCreateDatetime(Date createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getVolatilityType() {
        return volatilityType;
    }

    public void setVolatilityType(String volatilityType) {
        this.volatilityType = volatilityType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    // Publish time is a separate column from creation time, and setting one never touches the
    // other.
    public Date getPublishDateTime() {
        return publishDateTime;
    }

    public void setPublishDateTime(Date publishDateTime) {
        this.publishDateTime = publishDateTime;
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

    // The byte array is stored and returned by reference, so editing it after setting changes what
    // will be written.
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

    // Because isPublish is transient, a value set here is lost on reload and never reaches the
    // database.
    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    // Status is a free string column, and this class does not limit it to the codes of
    // VolatilityStatusEnum.
    public String getVolatilityStatus() {
        return volatilityStatus;
    }

    public void setVolatilityStatus(String volatilityStatus) {
        this.volatilityStatus = volatilityStatus;
    }
}
