/*
 * Box for a QdamIcePreRiskApi reference that Ice fills in through patch.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public final class QdamIcePreRiskApiHolder extends Ice.ObjectHolderBase<QdamIcePreRiskApi>
{
    public QdamIcePreRiskApiHolder()
    {
    }

    public QdamIcePreRiskApiHolder(QdamIcePreRiskApi value)
    {
        this.value = value;
    }

    public void
    patch(Ice.Object v)
    {
        // Null or a matching object is stored. Any other type goes to IceInternal.Ex.throwUOE,
        // with type() as the expected id.
        if(v == null || v instanceof QdamIcePreRiskApi)
        {
            value = (QdamIcePreRiskApi)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    public String
    type()
    {
        return _QdamIcePreRiskApiDisp.ice_staticId();
    }
}
