/*
 * Holds an order's frozen amounts: three margin values, a frozen volume and a frozen fee. It is
 * not a JPA entity. The constructor sets frzMrgn, frzVolume and frzFee, while frzMrgn1 and
 * frzMrgn2 stay null until set. All fields are public, so callers can change them without the
 * setters.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.math.BigDecimal;

public class tmpFrzOrder
{
	public tmpFrzOrder(BigDecimal frzMrgn, int frzVolume, BigDecimal frzFee)
	{
		this.frzMrgn = frzMrgn;
		this.frzVolume = frzVolume;
		this.frzFee = frzFee;
	}

	//保证金1
	public BigDecimal getFrzMrgn()
	{
		return frzMrgn;
	}

	public void setFrzMrgn(BigDecimal frzMrgn)
	{
		this.frzMrgn = frzMrgn;
	}

	//保证金2
	public BigDecimal getFrzMrgn1() { return frzMrgn1; }

	public void setFrzMrgn1(BigDecimal frzMrgn1) { this.frzMrgn1 = frzMrgn1; }

	//保证金3
	public BigDecimal getFrzMrgn2() { return frzMrgn2; }

	public void setFrzMrgn2(BigDecimal frzMrgn2) { this.frzMrgn2 = frzMrgn2; }

	//冻结手续费
	public BigDecimal getFrzFee() { return frzFee; }

	public void setFrzFee(BigDecimal frzFee) { this.frzFee = frzFee; }

	public int getFrzVolume()
	{
		return frzVolume;
	}

	public void setFrzVolume(int frzVolume)
	{
		this.frzVolume = frzVolume;
	}

	public BigDecimal frzMrgn,frzMrgn1,frzMrgn2,frzFee;
	public int frzVolume;
}
