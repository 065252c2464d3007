/*
 * Mutable container for a QdamIcePreRiskApiPrx, so a proxy can be passed as an out parameter.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public final class QdamIcePreRiskApiPrxHolder
{
	public QdamIcePreRiskApiPrxHolder()
	{
	}

	public QdamIcePreRiskApiPrxHolder(QdamIcePreRiskApiPrx value)
	{
		this.value = value;
	}

	public QdamIcePreRiskApiPrx value;
}
