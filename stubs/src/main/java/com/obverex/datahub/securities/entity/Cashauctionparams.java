// Stands in for the data hub's com.obverex.datahub.securities.entity.Cashauctionparams (written from its caller
// InstrumentServiceImpl.insertSzSecurities and the native SQL of InstrumentRepository.findBySecurityID, whose column
// names it keeps): the Shenzhen cash auction parameters table.
package com.obverex.datahub.securities.entity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_sz_cashauctionparams")
public class Cashauctionparams {

	@Id
	@Column(name = "security_id", length = 20)
	private String securityID;

	@Column(name = "price_tick", precision = 20, scale = 4)
	private BigDecimal priceTick;

	@Column(name = "buy_qtyupper_limit", precision = 20, scale = 0)
	private BigDecimal buyQtyUpperLimit;

	@Column(name = "sell_qtyupper_imit", precision = 20, scale = 0)
	private BigDecimal sellQtyUpperLimit;

	@Column(name = "buy_qty_unit", precision = 20, scale = 0)
	private BigDecimal buyQtyUnit;

	@Column(name = "sell_qty_unit", precision = 20, scale = 0)
	private BigDecimal sellQtyUnit;

	public BigDecimal getPriceTick() {
		return priceTick;
	}

	public void setPriceTick(BigDecimal priceTick) {
		this.priceTick = priceTick;
	}

	public void setBuyQtyUpperLimit(BigDecimal buyQtyUpperLimit) {
		this.buyQtyUpperLimit = buyQtyUpperLimit;
	}

	public void setSellQtyUpperLimit(BigDecimal sellQtyUpperLimit) {
		this.sellQtyUpperLimit = sellQtyUpperLimit;
	}

	public void setBuyQtyUnit(BigDecimal buyQtyUnit) {
		this.buyQtyUnit = buyQtyUnit;
	}

	public void setSellQtyUnit(BigDecimal sellQtyUnit) {
		this.sellQtyUnit = sellQtyUnit;
	}
}
