// Stands in for the data hub's Shanghai product info entity, named "ProductInfo" in the JPQL of
// InstrumentRepository.updaShInstrument (which needs it mapped) and read as t_sh_product_info by the native SQL of
// InstrumentRepository.findAllProductINfo (column names kept).
package com.obverex.datahub.securities.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_sh_product_info")
public class ProductInfo {

	@Id
	@Column(name = "stock_code", length = 20)
	private String stockCode;

	@Column(name = "stock_name_Ch", length = 64)
	private String stockNameCh;

	@Column(name = "stock_code_base", length = 20)
	private String stockCodeBase;

	@Column(name = "currency_variety", length = 8)
	private String currencyVariety;

	@Column(name = "face_value", precision = 20, scale = 4)
	private BigDecimal faceValue;

	/** yyyyMMdd */
	@Column(name = "into_market_date", length = 8)
	private String intoMarketDate;

	@Column(name = "yesterday_close_price", precision = 20, scale = 4)
	private BigDecimal yesterdayClosePrice;

	/** price tick */
	@Column(name = "price_position", precision = 20, scale = 4)
	private BigDecimal pricePosition;

	@Column(name = "product_status", length = 20)
	private String productStatus;

	@Column(name = "sub_stock_sort", length = 8)
	private String subStockSort;
}
