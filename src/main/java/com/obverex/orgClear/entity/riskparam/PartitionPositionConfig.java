/*
 * Maps one row of t_partition_position_config, which holds a one-character status for an
 * institution client ID and a limit option; the table allows at most one row per (inst_client_id,
 * limit_options) pair.
 */
package com.obverex.orgClear.entity.riskparam;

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
 * The database schema enforces the unique pair, not JPA, so saving a second config with the same
 * client and limit option surfaces as a constraint error at flush rather than updating the
 * existing row.
 */
@Entity
@Table(name = "t_partition_position_config", uniqueConstraints = { 
		@UniqueConstraint(columnNames = { "inst_client_id", "limit_options" }) })
public class PartitionPositionConfig implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "inst_client_id", nullable = false, length = 50)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 50)
    private String instClientID;
    
    @Column(name = "limit_options", nullable = false, length = 20)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 20)
    private String limitOptions;
    
    @Column(name = "status", nullable = false, length = 1)
    @NotNull
    @NotBlank
    @Length(min = 1, max = 1)
    private String status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getInstClientID() {
		return instClientID;
	}

	public void setInstClientID(String instClientID) {
		this.instClientID = instClientID;
	}

	public String getLimitOptions() {
		return limitOptions;
	}

	public void setLimitOptions(String limitOptions) {
		this.limitOptions = limitOptions;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public PartitionPositionConfig() {
		
	}

	// Leaves id null so the identity column can assign it on insert; all three arguments must be
	// non-blank, and status exactly one character, to pass validation.
	public PartitionPositionConfig(String instClientID, String limitOptions,
			String status) {
		super();
		this.instClientID = instClientID;
		this.limitOptions = limitOptions;
		this.status = status;
	}

}
