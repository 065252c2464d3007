/*
 * Reply callback for asynchronous ReqQryInstrument; it returns an instrument array plus error
 * info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface AMD_QdamIceTraderApi_ReqQryInstrument extends Ice.AMDCallback
{
    void ice_response(CIceInstrumentField[] instrumentList, CIceRspInfoField errRspInfo);
}
