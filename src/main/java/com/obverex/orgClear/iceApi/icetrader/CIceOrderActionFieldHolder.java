/*
 * A mutable Ice holder for one CIceOrderActionField, used for out-parameter passing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceOrderActionFieldHolder extends Ice.Holder<CIceOrderActionField>
{
    public CIceOrderActionFieldHolder()
    {
    }

    public CIceOrderActionFieldHolder(CIceOrderActionField value)
    {
        super(value);
    }
}
