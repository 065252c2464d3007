/*
 * Delivers the result of an asynchronous max-volume query as a CIceMaxVolumeField array plus
 * response info.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _Callback_QdamIceTraderApi_ReqQryMaxVolume extends Ice.TwowayCallbackUE
{
    void response(CIceMaxVolumeField[] pQryMaxVolume, CIceRspInfoField pRspInfo);
}
