/*
 * A mutable Ice holder for one CIceMessageNotifyField, used for out-parameter passing.
 */
package com.obverex.orgClear.iceApi.icetrader;

public final class CIceMessageNotifyFieldHolder extends Ice.Holder<CIceMessageNotifyField>
{
    public CIceMessageNotifyFieldHolder()
    {
    }

    public CIceMessageNotifyFieldHolder(CIceMessageNotifyField value)
    {
        super(value);
    }
}
