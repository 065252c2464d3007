/*
 * JPA entity for the t_code_map table, each row pairing an internal exchange, product and
 * instrument code with an optional external counterpart, plus code type, product class and type,
 * delivery year and month, and operator audit fields. Column annotations fix lengths and
 * nullability in the mapping, while Hibernate Validator @Length rules bound the same strings when
 * validation runs. Two field-assigning constructors fill different subsets: one carries an
 * explicit id, the other leaves id for the database and adds product class and type; neither sets
 * the operator, date or time fields, which only the setters fill.
 */
package com.obverex.qdinstrulist.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Length;

/**
 * @Description 期转换关系 实体。
 */
@Entity
@Table(name = "t_code_map")
public class CodeMap implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id comes from a database identity column, so a row built without one receives its key on
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /** 交易所ID **/
    @Column(name = "exchange_id", length = 10)
    @Length(min = 1, max = 10)
    private String exchangeId;
    /** 品种ID **/
    @Column(name = "product_id", length = 30)
    @Length(min = 1, max = 30)
    private String productId;
    /** 合约ID **/
    @Column(name = "instrument_id", nullable = false, length = 30)
    @Length(min = 1, max = 30)
    private String instrumentId;
    /** 合约类型 **/
    @Column(name = "code_type", nullable = false, length = 10)
    @Length(min = 1, max = 10)
    private String codeType;
    /** 外部交易所ID **/
    @Column(name = "ex_exchange_id", length = 10)
    @Length(min = 0, max = 10)
    private String exExchangeId;
    /** 外部品种ID **/
    @Column(name = "ex_product_id", length = 30)
    @Length(min = 0, max = 30)
    private String exProductId;
    /** 外部合约ID **/
    @Column(name = "ex_instrument_id", length = 30)
    @Length(min = 0, max = 30)
    private String exInstrumentId;
    /** 操作员ID **/
    @Column(name = "operator_id", length = 30)
    private String operatorID;
    /** 操作日期 **/
    @Column(name = "operate_date", length = 8)
    private String operateDate;
    /** 操作时间 **/
    @Column(name = "operate_time", length = 8)
    private String operateTime;
    /** 品种类型 **/
    @Column(name = "product_class", length = 8)
    private String productClass;
    /** 内部产品类型：区分广大交易所内部产品类型目 **/
    @Column(name = "product_type", length = 2)
    private String productType;
    /** 到期年份 **/
    @Column(name = "delivery_year", length = 2)
    private String deliveryYear;
    /** 到期月份 **/
    @Column(name = "delivery_month", length = 2)
    private String deliveryMonth;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the exchangeId
     */
    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * @param exchangeId the exchangeId to set
     */
    public void setExchangeId(String exchangeId) {
        // Setters store values without checks; the 1 to 10 character @Length bound is enforced
        // only when a validator runs, and @Length accepts null, so a null exchangeId passes
        // validation and its nullable column takes it.
        this.exchangeId = exchangeId;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the instrumentId
     */
    public String getInstrumentId() {
        return instrumentId;
    }

    /**
     * @param instrumentId the instrumentId to set
     */
    public void setInstrumentId(String instrumentId) {
        // @Length alone does not reject null, so the requirement that instrumentId be present
        // rests on the nullable = false column mapping, not on the validator or this setter.
        this.instrumentId = instrumentId;
    }

    /**
     * @return the codeType
     */
    public String getCodeType() {
        return codeType;
    }

    /**
     * @param codeType the codeType to set
     */
    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    /**
     * @return the exExchangeId
     */
    public String getExExchangeId() {
        return exExchangeId;
    }

    /**
     * @param exExchangeId the exExchangeId to set
     */
    public void setExExchangeId(String exExchangeId) {
        // External ids use @Length min 0, so an empty string passes validation, whereas the
        // internal exchange, product and instrument ids need at least one character.
        this.exExchangeId = exExchangeId;
    }

    /**
     * @return the exProductId
     */
    public String getExProductId() {
        return exProductId;
    }

    /**
     * @param exProductId the exProductId to set
     */
    public void setExProductId(String exProductId) {
        this.exProductId = exProductId;
    }

    /**
     * @return the exInstrumentId
     */
    public String getExInstrumentId() {
        return exInstrumentId;
    }

    /**
     * @param exInstrumentId the exInstrumentId to set
     */
    public void setExInstrumentId(String exInstrumentId) {
        this.exInstrumentId = exInstrumentId;
    }

    /**
     * @return the operatorID
     */
    public String getOperatorID() {
        return operatorID;
    }

    /**
     * @param operatorID the operatorID to set
     */
    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    /**
     * @return the operateDate
     */
    public String getOperateDate() {
        return operateDate;
    }

    /**
     * @param operateDate the operateDate to set
     */
    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    /**
     * @return the operateTime
     */
    public String getOperateTime() {
        return operateTime;
    }

    /**
     * @param operateTime the operateTime to set
     */
    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        // Besides this setter, only the second constructor fills productClass; the id-taking
        // constructor leaves it null.
        this.productClass = productClass;
    }

    public String getDeliveryYear() {
        return deliveryYear;
    }

    public void setDeliveryYear(String deliveryYear) {
        // delivery_year is declared with length 2, so only two-character year values fit the
        // column.
        this.deliveryYear = deliveryYear;
    }

    public String getDeliveryMonth() {
        return deliveryMonth;
    }

    public void setDeliveryMonth(String deliveryMonth) {
        this.deliveryMonth = deliveryMonth;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * JPA needs a no-argument constructor to instantiate rows it loads; all fields start null.
     */
    public CodeMap() {
        super();
    }

    /**
     * Arguments follow the internal-then-external field order; productClass, productType and the
     * operator fields stay null.
     */
    public CodeMap(Long id, String exchangeId, String productId, String instrumentId, String codeType,
            String exExchangeId, String exProductId, String exInstrumentId, String deliveryYear,String deliveryMonth) {
        super();
        // With an explicit id the instance carries that key; passing null leaves assignment to the
        // identity column on insert.
        this.id = id;
        this.exchangeId = exchangeId;
        this.productId = productId;
        this.instrumentId = instrumentId;
        this.codeType = codeType;
        this.exExchangeId = exExchangeId;
        this.exProductId = exProductId;
        this.exInstrumentId = exInstrumentId;
        this.deliveryYear = deliveryYear;
        this.deliveryMonth = deliveryMonth;
    }

    /**
     * Parameter order differs from the other constructor: code type and external ids come first,
     * then internal ids in exchange, instrument, product order, and deliveryMonth precedes
     * deliveryYear; e.g. passing "06", "25" as the last two sets deliveryMonth to "06" and
     * deliveryYear to "25". id is left null for the database to fill.
     */
    public CodeMap(String codeType, String exExchangeId, String exInstrumentId, String exProductId, String exchangeId,
            String instrumentId, String productId, String productClass, String productType, String deliveryMonth,
            String deliveryYear) {
        super();
        this.exchangeId = exchangeId;
        this.productId = productId;
        this.instrumentId = instrumentId;
        this.codeType = codeType;
        this.exExchangeId = exExchangeId;
        this.exProductId = exProductId;
        this.exInstrumentId = exInstrumentId;
        this.productClass = productClass;
        this.productType = productType;
        // Assignment order here has no effect; only the parameter positions above decide which
        // argument lands in which field.
        this.deliveryYear = deliveryYear;
        this.deliveryMonth = deliveryMonth;
    }
}
