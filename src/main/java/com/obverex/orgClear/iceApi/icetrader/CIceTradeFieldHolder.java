/*
 * Mutable box whose inherited value field holds one CIceTradeField, optionally set by the
 * constructor.
 */
package com.obverex.orgClear.iceApi.icetrader;

/** 
 * Holder for instances of CIceTradeField.
 **/
public final class CIceTradeFieldHolder extends Ice.Holder<CIceTradeField>
{

    public CIceTradeFieldHolder()
    {
    }

    public CIceTradeFieldHolder(CIceTradeField value)
    {
        super(value);
    }

}
