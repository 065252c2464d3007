/*
 * Holder for CIceQryInvestorRelationField, letting an Ice call return the value through a
 * parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.Holder;

public final class CIceQryInvestorRelationFieldHolder extends Holder<CIceQryInvestorRelationField>
{
    public CIceQryInvestorRelationFieldHolder()
    {
    }

    public CIceQryInvestorRelationFieldHolder(CIceQryInvestorRelationField value)
    {
        super(value);
    }
}
