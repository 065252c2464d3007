/*
 * Mirrors the trader API request methods with the same parameters but without the trailing
 * Ice.Current, so an implementation written against it never sees the dispatch context. Each
 * request still hands back its result through the AMD callback and may throw SessionError.
 * HeartBeat still answers synchronously with a boolean.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _QdamIceTraderApiOperationsNC
{
    /**
     * As in the variant that takes Ice.Current, login alone takes an Ice.Identity and places the
     * request id after the login record. Callers and implementers must keep that order.
     */
    void ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin __cb, CIceUserLoginField pReqestUserLogin, Ice.Identity spi, int nRequestId)
        throws SessionError;

    void ReqUserLogout_async(AMD_QdamIceTraderApi_ReqUserLogout __cb, int nRequestId, CIceUserLogoutField pUserLogout)
        throws SessionError;

    /**
     * Password update, like every request except login, takes the request id before its record.
     */
    void ReqUserPasswordUpdate_async(AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb, int nRequestId, CIceUserPasswordUpdateField pIceUserPasswordUpdate)
        throws SessionError;

    void ReqOrderInsert_async(AMD_QdamIceTraderApi_ReqOrderInsert __cb, int nRequestId, CIceInputOrderField pIceInputOrderField)
        throws SessionError;

    void ReqOrderAction_async(AMD_QdamIceTraderApi_ReqOrderAction __cb, int nRequestId, CIceOrderActionField pIceOrderActionField)
        throws SessionError;

    void ReqQryInvestorAccount_async(AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb, int nRequestId, CIceQryInvestorAccountField pQryInvestorAccount)
        throws SessionError;

    void ReqQryOrder_async(AMD_QdamIceTraderApi_ReqQryOrder __cb, int nRequestId, CIceQryOrderField pQryOrder)
        throws SessionError;

    void ReqQryTrade_async(AMD_QdamIceTraderApi_ReqQryTrade __cb, int nRequestId, CIceQryTradeField pQryTrade)
        throws SessionError;

    void ReqQryInvestor_async(AMD_QdamIceTraderApi_ReqQryInvestor __cb, int nRequestId, CIceQryInvestorField pQryInvestor)
        throws SessionError;

    void ReqQryInstrument_async(AMD_QdamIceTraderApi_ReqQryInstrument __cb, int nRequestId, CIceQryInstrumentField pIceQryInstrumentField)
        throws SessionError;

    void ReqQryUser_async(AMD_QdamIceTraderApi_ReqQryUser __cb, int nRequestId, CIceQryUserField pQryUser)
        throws SessionError;

    void ReqQryExchange_async(AMD_QdamIceTraderApi_ReqQryExchange __cb, int nRequestId, CIceQryExchangeField pQryExchange)
        throws SessionError;

    void ReqQryUserInvestor_async(AMD_QdamIceTraderApi_ReqQryUserInvestor __cb, int nRequestId, CIceQryUserInvestorField pQryUserInvestor)
        throws SessionError;

    void ReqQryInvestorPosition_async(AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb, int nRequestId, CIceQryInvestorPositionField pQryInvestorPosition)
        throws SessionError;

    void ReqQryInvestorFee_async(AMD_QdamIceTraderApi_ReqQryInvestorFee __cb, int nRequestId, CIceQryInvestorFeeField pQryInvestorFee)
        throws SessionError;

    void ReqQryInvestorMargin_async(AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb, int nRequestId, CIceQryInvestorMarginField pQryInvestorMargin)
        throws SessionError;

    void ReqQryInvestorRelation_async(AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb, int nRequestId, CIceQryInvestorRelationField pQryInvestorRelation)
        throws SessionError;

    void ReqQryAccountRisk_async(AMD_QdamIceTraderApi_ReqQryAccountRisk __cb, int nRequestId, CIceQryAccountRiskField pQryAccountRisk)
        throws SessionError;

    void ReqQryMaxVolume_async(AMD_QdamIceTraderApi_ReqQryMaxVolume __cb, int nRequestId, CIceQryMaxVolumeField pQryMaxVolume)
        throws SessionError;

    /**
     * HeartBeat takes only the request id and returns its answer directly instead of through a
     * callback.
     */
    boolean HeartBeat(int nRequestId)
        throws SessionError;
}
