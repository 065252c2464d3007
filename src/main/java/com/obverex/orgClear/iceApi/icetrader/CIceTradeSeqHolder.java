/*
 * Mutable box whose inherited value field holds one CIceTradeField array, optionally set by the
 * constructor.
 */
package com.obverex.orgClear.iceApi.icetrader;

/** 
 * Holder for instances of CIceTradeField[].
 **/
public final class CIceTradeSeqHolder extends Ice.Holder<CIceTradeField[]>
{

    public CIceTradeSeqHolder()
    {
    }

    public CIceTradeSeqHolder(CIceTradeField[] value)
    {
        super(value);
    }

}
