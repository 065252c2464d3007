/*
 * Persists per-instrument open-lot limits for one user at one broker as a JPA entity, one row per
 * broker, user and instrument. It is a plain data holder. The persistence provider fills in the id
 * on insert. Callers set the key codes, the two limits and the create/modify audit text directly
 * through the accessors. No relationship annotation links it to the account-level entity, so any
 * pairing is done by matching broker and user codes.
 */
package com.obverex.exanterisk.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint means a generated schema rejects a second row with the same brokerid,
 * userid and instrumentID. To change a limit, load and update the existing row rather than
 * inserting a new one.
 */
@Entity
@Table(name = "t_exanterisk_instrumentriskparam", uniqueConstraints = {@UniqueConstraint(columnNames = {"brokerid", "userid", "instrumentID"})})
public class InstrumentRiskParam implements Serializable {

    // Kept fixed at 1L so serialized copies still deserialize after compatible field changes;
    // change it only on purpose.
    private static final long serialVersionUID = 1L;

    // Left null on new objects; on persist the provider takes the next value from the named
    // database sequence.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "sequence")
    @SequenceGenerator(name = "sequence", sequenceName = "t_exanterisk_instrumentriskpar")
    @Column(name = "id")
    private Long id;
    //经纪公司代码
    @Column(name = "brokerid", length = 10)
    private String brokerid;
    //用户代码
    @Column(name = "userid", length = 20)
    private String userid;
    //合约代码
    @Column(name = "instrumentID", length = 30)
    private String instrumentID;
    //合约名称
    @Column(name = "instrumentName", length = 100)
    private String instrumentName;
    //买开 手数限制
    @Column(name = "buyTicket")
    private Integer buyTicket;
    //卖开 手数限制
    @Column(name = "sellTicket")
    private Integer sellTicket;
    @Column(name = "createuserid", length = 20)
    private String createuserid;
    // Create and modify dates are stored as text of up to 19 characters, not as date types, so
    // queries sort and compare them as strings.
    @Column(name = "createDate", length = 19)
    private String createDate;
    @Column(name = "modifyUserid", length = 20)
    private String modifyUserid;
    @Column(name = "modifyDate", length = 19)
    private String modifyDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getInstrumentID() {
        return instrumentID;
    }

    public void setInstrumentID(String instrumentID) {
        this.instrumentID = instrumentID;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public Integer getBuyTicket() {
        return buyTicket;
    }

    public void setBuyTicket(Integer buyTicket) {
        this.buyTicket = buyTicket;
    }

    public Integer getSellTicket() {
        return sellTicket;
    }

    public void setSellTicket(Integer sellTicket) {
        this.sellTicket = sellTicket;
    }

    public String getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyUserid() {
        return modifyUserid;
    }

    public void setModifyUserid(String modifyUserid) {
        this.modifyUserid = modifyUserid;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }
}
