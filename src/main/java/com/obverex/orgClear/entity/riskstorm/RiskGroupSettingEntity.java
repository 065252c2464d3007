/*
 * Maps one row of table t_risk_group_params to a serializable bean through JPA annotations. The
 * persistence provider reads and writes each non-transient instance field as a column, and fills
 * id from an identity column on insert. The persisted columns are all strings, bounded by
 * Hibernate Validator @Length checks that equal their column lengths. The @Transient fields, such
 * as the display names, conval and invstMaps, are never stored or loaded, so they stay null until
 * a caller sets them.
 */
package com.obverex.orgClear.entity.riskstorm;

import com.obverex.orgClear.tmp.TmpRiskGroupSetting;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.validator.constraints.Length;

/**
 * @ClassName: 风控set集合信息
 * @Description: 风控set集合信息
 */
@Entity
// 这表明这是一个实体bean
@Table(name = "t_risk_group_params", uniqueConstraints = { @UniqueConstraint(columnNames = "id") })
public class RiskGroupSettingEntity implements Serializable {
    // Fixed version number keeps Java serialization of this entity compatible across recompiles as
    // long as the fields stay compatible.
    private static final long serialVersionUID = 1L;

    // With IDENTITY the database generates the key during insert, so a new instance has a null id
    // until it is persisted and the provider reads the key back.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    // min = 0 accepts the empty string and Hibernate Validator treats null as valid, so only a
    // value longer than 10 characters fails; the limit matches the column length, so a value that
    // passes fits the column.
    @Column(name = "risk_level", length = 10)
    @Length(min = 0, max = 10)
    private String riskLevel;

    @Column(name = "inst_client_id", length = 50)
    @Length(min = 0, max = 50)
    private String instClientID;

    @Column(name = "risk_obj_id", length = 50)
    @Length(min = 0, max = 50)
    private String riskObjID;

    @Column(name = "exch_id", length = 50)
    @Length(min = 0, max = 50)
    private String exchID;

    @Column(name = "instrument_id", length = 50)
    @Length(min = 0, max = 50)
    private String instrumentID;

    // lconval, lconunit, lcontag, condfield, rcontag, rconval and rconunit are all plain strings:
    // no numeric type or allowed value is enforced here, only the same 50-character bound as the
    // other columns.
    @Column(name = "lconval", length = 50)
    @Length(min = 0, max = 50)
    private String lconval;

    @Column(name = "lconunit", length = 50)
    @Length(min = 0, max = 50)
    private String lconunit;

    @Column(name = "lcontag", length = 50)
    @Length(min = 0, max = 50)
    private String lcontag;

    @Column(name = "condfield", length = 50)
    @Length(min = 0, max = 50)
    private String condfield;

    @Column(name = "rcontag", length = 50)
    @Length(min = 0, max = 50)
    private String rcontag;

    @Column(name = "rconval", length = 50)
    @Length(min = 0, max = 50)
    private String rconval;

    @Column(name = "rconunit", length = 50)
    @Length(min = 0, max = 50)
    private String rconunit;

    // The column name is lower-case contime while the field is conTime; @Column decides the
    // column, so renaming the field does not change the mapping.
    @Column(name = "contime", length = 50)
    @Length(min = 0, max = 50)
    private String conTime;

    @Column(name = "risk_type", length = 50)
    @Length(min = 0, max = 50)
    private String riskType;

    // @Transient fields are skipped by the provider on both insert and load, so setting them never
    // changes the table.
    @Transient
    private String instClientName;

    @Transient
    private String riskObjName;

    @Transient
    private String tplDescr;

    @Transient
    private String riskTypeName;

    @Transient
    private String riskLevelName;

    @Transient
    private String condfieldName;

    @Transient
    private String biaoDi;

    // The getter and setter hand out and keep the same list reference, so a caller that changes
    // the returned list changes this entity's list too.
    @Transient
    private List<TmpRiskGroupSetting> conval;

    // Like conval, the map is kept by reference, both here and in the seven-argument constructor,
    // so later changes to the caller's map show through this entity.
    @Transient
    private Map<String, String> invstMaps;

    public Map<String, String> getInvstMaps() {
        return invstMaps;
    }

    public void setInvstMaps(Map<String, String> invstMaps) {
        this.invstMaps = invstMaps;
    }

    public String getBiaoDi() {
        return biaoDi;
    }

    public void setBiaoDi(String biaoDi) {
        this.biaoDi = biaoDi;
    }

    public String getCondfieldName() {
        return condfieldName;
    }

    public void setCondfieldName(String condfieldName) {
        this.condfieldName = condfieldName;
    }

    public List<TmpRiskGroupSetting> getConval() {
        return conval;
    }

    public void setConval(List<TmpRiskGroupSetting> conval) {
        this.conval = conval;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    public String getRiskObjID() {
        return riskObjID;
    }

    public void setRiskObjID(String riskObjID) {
        this.riskObjID = riskObjID;
    }

    public String getLconval() {
        return lconval;
    }

    public void setLconval(String lconval) {
        this.lconval = lconval;
    }

    public String getLconunit() {
        return lconunit;
    }

    public void setLconunit(String lconunit) {
        this.lconunit = lconunit;
    }

    public String getLcontag() {
        return lcontag;
    }

    public void setLcontag(String lcontag) {
        this.lcontag = lcontag;
    }

    public String getCondfield() {
        return condfield;
    }

    public void setCondfield(String condfield) {
        this.condfield = condfield;
    }

    public String getRcontag() {
        return rcontag;
    }

    public void setRcontag(String rcontag) {
        this.rcontag = rcontag;
    }

    public String getRconunit() {
        return rconunit;
    }

    public void setRconunit(String rconunit) {
        this.rconunit = rconunit;
    }

    public String getRconval() {
        return rconval;
    }

    public void setRconval(String rconval) {
        this.rconval = rconval;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getInstClientName() {
        return instClientName;
    }

    public void setInstClientName(String instClientName) {
        this.instClientName = instClientName;
    }

    public String getRiskObjName() {
        return riskObjName;
    }

    public void setRiskObjName(String riskObjName) {
        this.riskObjName = riskObjName;
    }

    public String getConTime() {
        return conTime;
    }

    public void setConTime(String conTime) {
        this.conTime = conTime;
    }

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

    public String getTplDescr() {
        return tplDescr;
    }

    public void setTplDescr(String tplDescr) {
        this.tplDescr = tplDescr;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public String getRiskLevelName() {
        return riskLevelName;
    }

    public void setRiskLevelName(String riskLevelName) {
        this.riskLevelName = riskLevelName;
    }

    // JPA needs a no-argument constructor to create instances when loading rows; declaring the
    // other constructors removes the implicit one, so this one must stay.
    public RiskGroupSettingEntity() {

    }

    // Fills the two IDs, their two transient display names and riskLevel; id stays null, so
    // persisting the result inserts a new row, and every other field stays null.
    public RiskGroupSettingEntity(String instClientID, String riskObjID, String instClientName, String riskObjName, String riskLevel) {
        this.instClientID = instClientID;
        this.riskObjID = riskObjID;
        this.instClientName = instClientName;
        this.riskObjName = riskObjName;
        this.riskLevel = riskLevel;
    }

    // Fills the identifying columns, condfield and riskLevel and keeps the given invstMaps
    // reference; lconval through rconunit, conTime, riskType and all display names stay null.
    public RiskGroupSettingEntity(String instClientID, String riskObjID, String exchID, String instrumentID, String condfield, String riskLevel,
                                  Map<String, String> invstMaps  ) {
        this.instClientID = instClientID;
        this.riskObjID = riskObjID;
        this.exchID = exchID;
        this.instrumentID = instrumentID;
        this.condfield = condfield;
        this.riskLevel=riskLevel;
        this.invstMaps=invstMaps ;
    }
    

}
