/*
 * Declares the server side of the trader API using Ice asynchronous method dispatch. Each request
 * method receives an AMD callback object, and the implementation completes that object, possibly
 * after the method has returned, instead of returning a value. Every request method takes an int
 * request id and one request record, and every method may throw SessionError. HeartBeat is the one
 * synchronous call and returns its boolean directly. The trailing Ice.Current carries the dispatch
 * context of the incoming call, such as the target identity and operation name.
 */
package com.obverex.orgClear.iceApi.icetrader;

public interface _QdamIceTraderApiOperations
{
    /**
     * Login is the only method that takes an Ice.Identity. It is also the only one whose request
     * id comes after its record rather than before it, so its argument order differs from every
     * other request here.
     */
    void ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin __cb, CIceUserLoginField pReqestUserLogin, Ice.Identity spi, int nRequestId, Ice.Current __current)
        throws SessionError;

    void ReqUserLogout_async(AMD_QdamIceTraderApi_ReqUserLogout __cb, int nRequestId, CIceUserLogoutField pUserLogout, Ice.Current __current)
        throws SessionError;

    void ReqUserPasswordUpdate_async(AMD_QdamIceTraderApi_ReqUserPasswordUpdate __cb, int nRequestId, CIceUserPasswordUpdateField pIceUserPasswordUpdate, Ice.Current __current)
        throws SessionError;

    void ReqOrderInsert_async(AMD_QdamIceTraderApi_ReqOrderInsert __cb, int nRequestId, CIceInputOrderField pIceInputOrderField, Ice.Current __current)
        throws SessionError;

    void ReqOrderAction_async(AMD_QdamIceTraderApi_ReqOrderAction __cb, int nRequestId, CIceOrderActionField pIceOrderActionField, Ice.Current __current)
        throws SessionError;

    void ReqQryInvestorAccount_async(AMD_QdamIceTraderApi_ReqQryInvestorAccount __cb, int nRequestId, CIceQryInvestorAccountField pQryInvestorAccount, Ice.Current __current)
        throws SessionError;

    /**
     * The query methods from here on share one shape: the callback, then the request id, then a
     * query filter record. The result is handed back through __cb rather than returned.
     */
    void ReqQryOrder_async(AMD_QdamIceTraderApi_ReqQryOrder __cb, int nRequestId, CIceQryOrderField pQryOrder, Ice.Current __current)
        throws SessionError;

    void ReqQryTrade_async(AMD_QdamIceTraderApi_ReqQryTrade __cb, int nRequestId, CIceQryTradeField pQryTrade, Ice.Current __current)
        throws SessionError;

    void ReqQryInvestor_async(AMD_QdamIceTraderApi_ReqQryInvestor __cb, int nRequestId, CIceQryInvestorField pQryInvestor, Ice.Current __current)
        throws SessionError;

    void ReqQryInstrument_async(AMD_QdamIceTraderApi_ReqQryInstrument __cb, int nRequestId, CIceQryInstrumentField pIceQryInstrumentField, Ice.Current __current)
        throws SessionError;

    void ReqQryUser_async(AMD_QdamIceTraderApi_ReqQryUser __cb, int nRequestId, CIceQryUserField pQryUser, Ice.Current __current)
        throws SessionError;

    void ReqQryExchange_async(AMD_QdamIceTraderApi_ReqQryExchange __cb, int nRequestId, CIceQryExchangeField pQryExchange, Ice.Current __current)
        throws SessionError;

    void ReqQryUserInvestor_async(AMD_QdamIceTraderApi_ReqQryUserInvestor __cb, int nRequestId, CIceQryUserInvestorField pQryUserInvestor, Ice.Current __current)
        throws SessionError;

    void ReqQryInvestorPosition_async(AMD_QdamIceTraderApi_ReqQryInvestorPosition __cb, int nRequestId, CIceQryInvestorPositionField pQryInvestorPosition, Ice.Current __current)
        throws SessionError;

    void ReqQryInvestorFee_async(AMD_QdamIceTraderApi_ReqQryInvestorFee __cb, int nRequestId, CIceQryInvestorFeeField pQryInvestorFee, Ice.Current __current)
        throws SessionError;

    void ReqQryInvestorMargin_async(AMD_QdamIceTraderApi_ReqQryInvestorMargin __cb, int nRequestId, CIceQryInvestorMarginField pQryInvestorMargin, Ice.Current __current)
        throws SessionError;

    void ReqQryInvestorRelation_async(AMD_QdamIceTraderApi_ReqQryInvestorRelation __cb, int nRequestId, CIceQryInvestorRelationField pQryInvestorRelation, Ice.Current __current)
        throws SessionError;

    void ReqQryAccountRisk_async(AMD_QdamIceTraderApi_ReqQryAccountRisk __cb, int nRequestId, CIceQryAccountRiskField pQryAccountRisk, Ice.Current __current)
        throws SessionError;

    void ReqQryMaxVolume_async(AMD_QdamIceTraderApi_ReqQryMaxVolume __cb, int nRequestId, CIceQryMaxVolumeField pQryMaxVolume, Ice.Current __current)
        throws SessionError;

    /**
     * HeartBeat takes no callback, so the dispatching thread waits for the boolean and a slow
     * implementation holds that thread for the whole call.
     */
    boolean HeartBeat(int nRequestId, Ice.Current __current)
        throws SessionError;
}
