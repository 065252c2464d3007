/*
 * Maps one row of the t_oper_sysstatus table to a JPA entity with four required text values, each
 * capped at 32 characters by both the column definition and bean validation. The database assigns
 * the key on insert. The other fields come from the four-argument constructor or the setters, and
 * the persistence provider uses the empty constructor.
 */
package com.obverex.orgClear.entity.sysstatus;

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

@Entity
@Table(name = "t_oper_sysstatus", uniqueConstraints = @UniqueConstraint(columnNames = "id"))
public class SysStatus {

	/**
	 * Primitive long, so it reads 0 on a new object until the identity column supplies a value at
	 * insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long ID;
	/**
	 * NotBlank rejects null, empty and whitespace-only text, so "  " fails even though its length
	 * is inside the 1 to 32 range; the three fields below follow the same rule.
	 */
	@Column(name = "sobject", nullable = false, length = 32)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 32)
	private String sobject;
	@Column(name = "statustype", nullable = false, length = 32)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 32)
	private String statusType;
	@Column(name = "smodule", nullable = false, length = 32)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 32)
	private String smodule;
	@Column(name = "statusmsg", nullable = false, length = 32)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 32)
	private String statusMsg;

	public SysStatus() {

	}

	/**
	 * Assigns the arguments as given and does no checks of its own, so the annotations only take
	 * effect when a validator runs.
	 */
	public SysStatus(@NotNull String sobject, @NotNull String statusType, @NotNull String smodule,
			@NotNull String statusMsg) {
		this.sobject = sobject;
		this.statusType = statusType;
		this.smodule = smodule;
		this.statusMsg = statusMsg;
	}

	@NotNull
	public String getSobject() {
		return sobject;
	}

	public void setSobject(@NotNull String sobject) {
		this.sobject = sobject;
	}

	@NotNull
	public String getStatusType() {
		return statusType;
	}

	public void setStatusType(@NotNull String statusType) {
		this.statusType = statusType;
	}

	@NotNull
	public String getSmodule() {
		return smodule;
	}

	public void setSmodule(@NotNull String smodule) {
		this.smodule = smodule;
	}

	@NotNull
	public String getStatusMsg() {
		return statusMsg;
	}

	public void setStatusMsg(@NotNull String statusMsg) {
		this.statusMsg = statusMsg;
	}

}
