/*
 * Callback a servant calls through ice_response to finish an OnRspReqOrderInsert dispatch, with no
 * value returned.
 */
package com.obverex.orgClear.iceApi.iceprerisk;

import Ice.AMDCallback;

public interface AMD_QdamIcePreRiskApi_OnRspReqOrderInsert extends AMDCallback
{
    void ice_response();
}
