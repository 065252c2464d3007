/*
 * Wraps a single CIceInvestorAccountDepositNtfField in an Ice.Holder, letting a method pass the
 * value back to its caller through a parameter.
 */
package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder for QdamIceTrader.CIceInvestorAccountDepositNtfField.
 */
public final class CIceInvestorAccountDepositNtfFieldHolder extends Ice.Holder<CIceInvestorAccountDepositNtfField>
{
    public
    CIceInvestorAccountDepositNtfFieldHolder()
    {
    }

    public
    CIceInvestorAccountDepositNtfFieldHolder(CIceInvestorAccountDepositNtfField value)
    {
        super(value);
    }
}
