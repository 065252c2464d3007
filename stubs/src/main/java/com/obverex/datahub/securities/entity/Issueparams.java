// Stands in for the data hub's Shenzhen issue parameters table t_sz_issueparams, read by the native SQL of
// InstrumentRepository.findAllIssueparams (column names kept).
package com.obverex.datahub.securities.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_sz_issueparams")
public class Issueparams {

	@Id
	@Column(name = "security_id", length = 20)
	private String securityID;

	@Column(name = "symbol", length = 64)
	private String symbol;

	@Column(name = "price_lower_limit", precision = 20, scale = 4)
	private BigDecimal priceLowerLimit;

	/** yyyyMMdd */
	@Column(name = "start_date", length = 8)
	private String startDate;

	/** yyyyMMdd */
	@Column(name = "end_date", length = 8)
	private String endDate;
}
