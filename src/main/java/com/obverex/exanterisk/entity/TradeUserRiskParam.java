/*
 * Persists one user's account-level limits at one broker, a total capital limit and a floating
 * profit-and-loss limit, as a JPA entity. Like the per-instrument entity, it carries text audit
 * fields and a sequence-generated id. The two entities are tied together only by sharing the same
 * broker and user code values.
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
 * A generated schema allows only one row per broker and user pair, so saving a second limit set
 * for the same user must reuse the existing row's id.
 */
@Entity
@Table(name = "t_exanterisk_tradeuserriskparam", uniqueConstraints = {@UniqueConstraint(columnNames = {"brokerid", "userid"})})
public class TradeUserRiskParam implements Serializable {

    private static final long serialVersionUID = 1L;

    // Assigned by the provider from the named database sequence when the row is first persisted;
    // it stays null until then.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "sequence")
    @SequenceGenerator(name = "sequence", sequenceName = "t_exanterisk_tradeuserriskpara")
    @Column(name = "id")
    private Long id;
    //经纪公司代码
    @Column(name = "brokerid", length = 10)
    private String brokerid;
    //用户代码
    @Column(name = "userid", length = 20)
    private String userid;
    //总资金限制
    @Column(name = "capital")
    private Double capital;
    //浮动盈亏限制
    @Column(name = "profitLoss")
    private Double profitLoss;
    @Column(name = "createuserid", length = 20)
    private String createuserid;
    // Audit dates are plain text capped at 19 characters.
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

    // Both limits are nullable Double wrappers; unboxing an unset limit into a double throws
    // NullPointerException, so check for null first.
    public Double getCapital() {
        return capital;
    }

    public void setCapital(Double capital) {
        this.capital = capital;
    }

    public Double getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(Double profitLoss) {
        this.profitLoss = profitLoss;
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
