/*
 * JPA entity for one row of t_settle_step, describing one daily settlement step by its code and
 * name, with a flag for whether the step is skipped and an optional menu code. The step code is
 * unique across the table.
 */
package com.obverex.orgClear.entity.dailysettle;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * 日终结算步骤表，一行代表一个结算步骤。
 *
 */
@Entity
@Table(name = "t_settle_step", uniqueConstraints = { @UniqueConstraint(columnNames = "step_code"), })
public class SettleStep implements Serializable {

    // Java serialization compares this value when reading an instance back.
    private static final long serialVersionUID = 1L;

    // A primitive long, so an unsaved instance holds 0 rather than null until the database
    // identity column assigns a value on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private long id;

    /**
     * 步骤代码
     */
    @Column(name = "step_code", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String stepCode;

    /**
     * 步骤名称
     */
    @Column(name = "step_name", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String stepName;

    /**
     * 是否跳过（0：不跳过；1：跳过）
     */
    @Column(name = "is_skipped", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String isSkipped;

    /**
     * 菜单Code
     */
    @Column(name = "handle_menu", length = 500)
    @Length(min = 0, max = 500)
    private String handleMenu;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStepCode() {
        return stepCode;
    }

    // The unique constraint on step_code means a second row with the same code fails at the
    // database.
    public void setStepCode(String stepCode) {
        this.stepCode = stepCode;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getIsSkipped() {
        return isSkipped;
    }

    // Validation checks only for one non-blank character, so values other than the documented 0
    // and 1 still pass.
    public void setIsSkipped(String isSkipped) {
        this.isSkipped = isSkipped;
    }

    public String getHandleMenu() {
        return handleMenu;
    }

    // Optional, may be null or empty, with at most 500 characters.
    public void setHandleMenu(String handleMenu) {
        this.handleMenu = handleMenu;
    }
}
