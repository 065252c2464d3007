/*
 * JPA entity mapped to t_data_to_trade_config, where each row holds a database-generated id and
 * one required task string.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "t_data_to_trade_config")
public class DataToTradeConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The identity column fills this on insert, so it is null on a new object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long              id;

    @Column(name = "config_task", nullable = false, length = 100)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 100)
    private String            configTask;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfigTask() {
        return configTask;
    }

    public void setConfigTask(String configTask) {
        this.configTask = configTask;
    }

}
