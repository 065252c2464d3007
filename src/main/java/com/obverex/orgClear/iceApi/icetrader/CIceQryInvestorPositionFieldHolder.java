package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

/**
 * Out-parameter wrapper so an Ice call can hand back this struct.
 */
public final class CIceQryInvestorPositionFieldHolder extends Holder<CIceQryInvestorPositionField>
{
    public CIceQryInvestorPositionFieldHolder()
    {
    }

    public CIceQryInvestorPositionFieldHolder(CIceQryInvestorPositionField value)
    {
        super(value);
    }
}
