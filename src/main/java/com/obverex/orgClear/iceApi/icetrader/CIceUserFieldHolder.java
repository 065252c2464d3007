/*
 * Mutable box whose inherited value field holds one CIceUserField, optionally set by the
 * constructor.
 */
package com.obverex.orgClear.iceApi.icetrader;

/** 
 * Holder for instances of CIceUserField.
 **/
public final class CIceUserFieldHolder extends Ice.Holder<CIceUserField>
{

    public CIceUserFieldHolder()
    {
    }

    public CIceUserFieldHolder(CIceUserField value)
    {
        super(value);
    }

}
