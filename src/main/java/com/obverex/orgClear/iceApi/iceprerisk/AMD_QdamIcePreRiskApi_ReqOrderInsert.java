/*
 * Callback a servant calls through ice_response, passing a CIceRspInfoField, to answer a
 * ReqOrderInsert dispatch.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import Ice.AMDCallback;

public interface AMD_QdamIcePreRiskApi_ReqOrderInsert extends AMDCallback
{
    void ice_response(CIceRspInfoField rspInfo);
}
