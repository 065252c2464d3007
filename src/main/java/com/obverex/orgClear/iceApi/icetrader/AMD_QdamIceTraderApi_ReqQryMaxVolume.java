/*
 * Reply callback for asynchronous ReqQryMaxVolume; it returns a max-volume array plus error info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryMaxVolume extends Ice.AMDCallback
{
    void ice_response(CIceMaxVolumeField[] maxVolumeList, CIceRspInfoField errRspInfo);
}
