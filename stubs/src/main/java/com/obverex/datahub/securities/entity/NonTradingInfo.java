// Stands in for the data hub's Shanghai non-trading info table t_sh_non_trading_info, read by the native SQL of
// InstrumentRepository.findAllNonTradingInfos (column names kept).
package com.obverex.datahub.securities.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_sh_non_trading_info")
public class NonTradingInfo {

	@Id
	@Column(name = "security_code", length = 20)
	private String securityCode;

	@Column(name = "security_name", length = 64)
	private String securityName;

	@Column(name = "non_trading_price", precision = 20, scale = 4)
	private BigDecimal nonTradingPrice;

	/** yyyyMMdd */
	@Column(name = "start_date", length = 8)
	private String startDate;

	/** yyyyMMdd */
	@Column(name = "end_date", length = 8)
	private String endDate;

	/** mapped to a product by InstrumentServiceImpl */
	@Column(name = "operation_type", length = 8)
	private String operationType;
}
