/*
 * Maps one row of a broker-and-exchange order-control table to a JPA entity. It holds a limit
 * flag, a maximum order count and an automatic one-sided kill flag, all stored as text. The
 * database assigns the key on insert, and a display-only broker name travels with the row without
 * being stored.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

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
 * The unique constraint on id is used only when the schema is generated from this mapping; at
 * runtime the primary key already identifies the row.
 */
@Entity
@Table(name = "t_risk_whole_exch_order_control", uniqueConstraints = @UniqueConstraint(columnNames = "id"))
public class RiskWholeExchangeOrderControlEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With IDENTITY the key stays null until the row is inserted, so Hibernate runs the insert as
     * soon as persist is called in order to read the generated value back.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    //期货公司代码
    @Column(name = "broker_id", length = 20)
    @Length(min = 0, max = 20)
    private String brokerID;

    //交易所代码
    @Column(name = "exchange_id", length = 10)
    @Length(min = 0, max = 10)
    private String exchangeID;

    //是否启用报撤单总量限制
    @Column(name = "use_limit", length = 10)
    @Length(min = 0, max = 10)
    private String useLimit;

    //最大可报单数
    @Column(name = "max_order_num", length = 10)
    @Length(min = 0, max = 10)
    private String maxOrderNum;

    //是否启用自动单边撤单
    @Column(name = "use_kill_order", length = 10)
    @Length(min = 0, max = 10)
    private String useKillOrder;

    /**
     * Being transient, brokerName is left out of every insert, update and select, so a freshly
     * loaded entity has it null until something sets it.
     */
    @Transient
    private String brokerName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    /**
     * The count comes back as text, for example "500", not as a number; the length rule accepts an
     * empty string and treats null as valid, so code that enforces the limit must parse it and
     * handle both cases.
     */
    public String getMaxOrderNum() {
        return maxOrderNum;
    }

    public void setMaxOrderNum(String maxOrderNum) {
        this.maxOrderNum = maxOrderNum;
    }

    public String getUseKillOrder() {
        return useKillOrder;
    }

    public void setUseKillOrder(String useKillOrder) {
        this.useKillOrder = useKillOrder;
    }

    public String getBrokerID() {
        return brokerID;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setBrokerID(String brokerID) {
        this.brokerID = brokerID;
    }
}
