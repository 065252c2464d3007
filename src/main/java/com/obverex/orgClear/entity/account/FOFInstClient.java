/*
 * JPA entity for t_fof_inst_client that links an institution client ID to an FOF institution
 * client ID, with an optional name for the latter. Both IDs are required and capped at 50
 * characters, matching their columns, and the id is generated by the database.
 */
package com.obverex.orgClear.entity.account;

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

/**
 * FOF机构（子基金所属机构）
 */
@Entity
@Table(name = "t_fof_inst_client")
public class FOFInstClient implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the row is inserted, when the IDENTITY column supplies the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long id;
	@Column(name = "inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String instClientID;
	@Column(name = "fof_inst_client_id", nullable = false, length = 50)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 50)
	private String fofInstClientID;
	@Column(name = "fof_inst_client_name", length = 100)
	@Length(min = 0, max = 100)
	private String fofInstClientName;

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

	public String getFofInstClientID() {
		return fofInstClientID;
	}

	public void setFofInstClientID(String fofInstClientID) {
		this.fofInstClientID = fofInstClientID;
	}

	public String getFofInstClientName() {
		return fofInstClientName;
	}

	public void setFofInstClientName(String fofInstClientName) {
		this.fofInstClientName = fofInstClientName;
	}

}
