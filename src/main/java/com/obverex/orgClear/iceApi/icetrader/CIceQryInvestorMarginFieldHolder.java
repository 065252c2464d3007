/*
 * Wraps a CIceQryInvestorMarginField in an Ice Holder so a call can pass the value back through
 * it.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceQryInvestorMarginFieldHolder extends Holder<CIceQryInvestorMarginField>
{
    public CIceQryInvestorMarginFieldHolder()
    {
    }

    public CIceQryInvestorMarginFieldHolder(CIceQryInvestorMarginField value)
    {
        super(value);
    }
}
