/*
 * Maps one row of t_oper_optionselfclose, an option self-close record. Each row is identified by
 * broker, investor, exchange, instrument and hedge flag, and carries a volume plus request,
 * session and client details. Lombok generates every getter and setter, along with the no-argument
 * constructor JPA uses to build instances when loading rows. Fields marked NotBlank must be
 * present and non-empty; the others may be null or empty, up to their maximum length.
 */
package com.obverex.orgClear.entity.sync;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "t_oper_optionselfclose")
@Getter
@Setter
@NoArgsConstructor
public class OperOptionSelfClose implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	@Setter
	@Getter
	private Long id;// 主键

	/**
	 * Named brokerageFirmID in Java but stored in the brokerid column, so JPQL uses the field name
	 * and native SQL uses brokerid.
	 */
	@Column(name = "brokerid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String brokerageFirmID;

	@Column(name = "investorid", nullable = false, length = 18)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 18)
	private String investorID;
	
	@Column(name = "exchangeid", nullable = false, length = 10)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 10)
	private String exchID;

	@Column(name = "instrumentid", nullable = false, length = 30)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 30)
	private String instrumentID;

	/**
	 * Length(min = 1, max = 1) together with NotBlank means exactly one non-blank character.
	 */
	@Column(name = "hedgeflag", nullable = false, length = 1)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 1)
	private String hedgeFlag;

	/**
	 * Column precision 19 with scale 6 matches Digits 13 plus 6. For example, 1234567890123.123456
	 * fits, while a 14-digit integer part or a seventh decimal place fails validation.
	 */
	@Column(name = "volume",  precision = 19, scale = 6)
	@Digits(integer = 13, fraction = 6)
	private BigDecimal volume;

	@Column(name = "orderlocalid", length = 32)
	@Length(min = 0, max = 32)
	private String orderLocalID;

	@Column(name = "apiid", length = 8)
	@Length(min = 0, max = 8)
	private String apiID;

	@Column(name = "frontid", length = 6)
	@Length(min = 0, max = 6)
	private String frontID;

	@Column(name = "sessionid", length = 11)
	@Length(min = 0, max = 11)
	private String sessionID;

	@Column(name = "optionselfcloseref", length = 13)
	@Length(min = 0, max = 13)
	private String optionSelfCloseRef;

	@Column(name = "userid", nullable = false, length = 20)
	@NotNull
	@NotBlank
	@Length(min = 1, max = 20)
	private String userID;

	@Column(name = "requestid", length = 11)
	@Length(min = 0, max = 11)
	private String requestID;

	@Column(name = "businessunit", length = 31)
	@Length(min = 0, max = 31)
	private String businessUnit;

	@Column(name = "optselfcloseflag", length = 1)
	@Length(min = 0, max = 1)
	private String optSelfCloseFlag;

	@Column(name = "investunitid", length = 128)
	@Length(min = 0, max = 128)
	private String investUnitID;

	@Column(name = "accountid", length = 20)
	@Length(min = 0, max = 20)
	private String accountID;

	@Column(name = "currency", length = 4)
	@Length(min = 0, max = 4)
	private String currency;

	@Column(name = "clientid", length = 18)
	@Length(min = 0, max = 18)
	private String clientID;

	@Column(name = "ipaddress", length = 20)
	@Length(min = 0, max = 20)
	private String ipAddress;

	@Column(name = "macaddress", length = 20)
	@Length(min = 0, max = 20)
	private String macAddress;

	/**
	 * Not persisted, so it is null after loading until a caller sets it.
	 */
	@Transient
	private String instClientAbbrName;

}
