/*
 * Servant-side type that joins Ice.Object with both operation interfaces; ice_staticId is its Ice
 * type id.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

public interface QdamIcePreRiskApi extends Ice.Object, _QdamIcePreRiskApiOperations, _QdamIcePreRiskApiOperationsNC
{
    public static final String ice_staticId = "::QdamIcePreRisk::QdamIcePreRiskApi";

    public static final long serialVersionUID = -967860059L;
}
