/*
 * Declares the client-side Ice proxy for a remote trading service, covering login and logout,
 * password change, order entry and order actions, a run of query operations, and a heartbeat. Each
 * operation is offered in the usual Ice Java shapes: a blocking call, begin_ methods that start
 * the request and return an Ice.AsyncResult, and a matching end_ method that takes that
 * AsyncResult, waits for the reply, fills caller-supplied holders or returns a value, and rethrows
 * SessionError. Apart from ReqUserLogin, each operation takes an int sessionId as its first
 * argument. Query replies carry an array of records plus a CIceRspInfoField. The other operations
 * reply with only a CIceRspInfoField, a boolean, or, for login, three values.
 */
package com.obverex.orgClear.iceApi.icetrader;

import Ice.AsyncResult;
import Ice.Callback;
import Ice.Identity;
import Ice.IntHolder;
import Ice.ObjectPrx;
import Ice.UserException;

import IceInternal.Functional_BoolCallback;
import IceInternal.Functional_GenericCallback1;

import java.util.Map;

/**
 * Extending Ice.ObjectPrx makes the standard Ice proxy methods available next to these operations.
 * Each remote operation appears as a group of thirteen methods: two blocking calls (with and
 * without a request context), ten begin_ variants, and one end_ method.
 */
public interface QdamIceTraderApiPrx extends ObjectPrx {
    /**
     * Blocks until the server replies, then writes the three reply values into the holders' value
     * fields: a CIceUserLoginField, a CIceRspInfoField and an int. The caller creates the holders.
     * As Ice out parameters, their previous contents are not sent and are overwritten. Unlike
     * every later operation, it takes no sessionId. It sends the login field, an Ice Identity and
     * the caller's nRequestID. A SessionError raised by the server is thrown from here. Transport
     * failures arrive as unchecked Ice run-time exceptions, which this signature does not list.
     */
    void ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, CIceUserLoginFieldHolder cIceUserLoginFieldHolder, CIceRspInfoFieldHolder cIceRspInfoFieldHolder, IntHolder intHolder) throws SessionError;

    /**
     * Same call as above, but the string map is sent as the Ice request context for this
     * invocation only, instead of the proxy's default context. Every blocking operation in this
     * interface has such an overload, with the map as the last argument.
     */
    void ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, CIceUserLoginFieldHolder cIceUserLoginFieldHolder, CIceRspInfoFieldHolder cIceRspInfoFieldHolder, IntHolder intHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the login and returns without waiting for the reply. The returned AsyncResult must
     * later be passed to end_ReqUserLogin, which blocks if the reply has not arrived yet and is
     * where a SessionError surfaces. The begin_ methods declare no checked exception.
     */
    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID);

    /**
     * In overloads that take both a context and callbacks, the context map always comes right
     * after the operation's own arguments and before any callback. The same ordering holds in
     * every begin_ group below.
     */
    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Map<String, String> context);

    /**
     * Ice calls the generic Callback once the request completes, handing it the AsyncResult.
     * Because that callback has no typed result arguments, its handler must call end_ReqUserLogin
     * with the AsyncResult to read the three values or to receive the SessionError.
     */
    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Callback callback);

    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Map<String, String> context, Callback callback);

    /**
     * Takes the callback type that is specific to ReqUserLogin. The compiler therefore rejects
     * passing it to another operation's begin_ method, which the generic Callback overload would
     * accept.
     */
    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Callback_QdamIceTraderApi_ReqUserLogin callback);

    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Map<String, String> context, Callback_QdamIceTraderApi_ReqUserLogin callback);

    /**
     * Lambda-friendly form, where no end_ call is made by the caller. response receives the login
     * field, the response info and the int, in that order. exception receives user exceptions,
     * which for this operation means SessionError delivered as UserException, so a cast is needed
     * to read its fields. iceException receives Ice run-time failures such as connection or
     * timeout errors.
     */
    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    /**
     * The extra sent callback fires once the request has been handed to the transport. Its boolean
     * is true when that happened synchronously inside this begin_ call. Otherwise it, like the
     * response and exception callbacks, runs later on an Ice thread rather than the caller's
     * thread.
     */
    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqUserLogin(CIceUserLoginField iceUserLoginField, Identity identity, int nRequestID, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Accepts only an AsyncResult obtained from begin_ReqUserLogin. It waits for completion, fills
     * the three holders in the same order as the blocking call, and throws SessionError if the
     * server raised one. Holders come first and the AsyncResult last, matching the other end_
     * methods.
     */
    void end_ReqUserLogin(CIceUserLoginFieldHolder cIceUserLoginFieldHolder, CIceRspInfoFieldHolder cIceRspInfoFieldHolder, IntHolder intHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Sends a CIceUserLogoutField under sessionId. The only output is the CIceRspInfoField written
     * to rspInfoHolder, so a caller that needs the server's verdict reads it from that holder
     * after the call returns, rather than from a return value.
     */
    void ReqUserLogout(int sessionId, CIceUserLogoutField field, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqUserLogout(int sessionId, CIceUserLogoutField field, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * The arguments are marshaled while this call runs. Changing the field object after
     * begin_ReqUserLogout returns therefore does not alter the request already in flight.
     */
    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field);

    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Map<String, String> context);

    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Callback callback);

    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Map<String, String> context, Callback callback);

    /**
     * Typed callback bound to ReqUserLogout. Like the generic form, it is invoked once per started
     * request.
     */
    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Callback_QdamIceTraderApi_ReqUserLogout callback);

    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqUserLogout callback);

    /**
     * Because logout has a single output, the response lambda is the library's one-argument
     * generic callback taking CIceRspInfoField, not an operation-specific interface.
     * ReqUserPasswordUpdate, ReqOrderInsert and ReqOrderAction use the same shape.
     */
    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    /**
     * Adds the sent notification. When the boolean is true, the request had already been written
     * before this method returned.
     */
    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqUserLogout(int sessionId, CIceUserLogoutField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Takes only rspInfoHolder and the AsyncResult, since logout has no other outputs. A
     * SessionError recorded for the request is thrown here, not from begin_ReqUserLogout.
     */
    void end_ReqUserLogout(CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Sends a CIceUserPasswordUpdateField under sessionId and returns the server's
     * CIceRspInfoField through rspInfoHolder. The shape is the same as logout: one input record
     * and one output.
     */
    void ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    /**
     * Context overload. The map travels only with this request and does not change the proxy for
     * later calls.
     */
    void ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * The returned AsyncResult can be polled with isCompleted, or waited on with waitForCompleted
     * or waitForSent. This lets a caller avoid blocking inside end_ReqUserPasswordUpdate until the
     * reply is known to be there.
     */
    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Map<String, String> context);

    /**
     * If the generic Callback's handler never calls end_ReqUserPasswordUpdate, a SessionError from
     * the server is never thrown anywhere and so goes unnoticed.
     */
    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Callback callback);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Callback_QdamIceTraderApi_ReqUserPasswordUpdate callback);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqUserPasswordUpdate callback);

    /**
     * response gets the CIceRspInfoField on success. On failure, exactly one of exception (for
     * SessionError) or iceException (for run-time failures) is called instead.
     */
    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqUserPasswordUpdate(int sessionId, CIceUserPasswordUpdateField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes a begin_ReqUserPasswordUpdate request and fills rspInfoHolder. It blocks until the
     * reply arrives if the request is still outstanding.
     */
    void end_ReqUserPasswordUpdate(CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Sends a CIceInputOrderField under sessionId. The reply contains no order record, only the
     * response info in rspInfoHolder. If an Ice run-time exception is thrown after sending, that
     * exception alone does not show whether the server acted on the request.
     */
    void ReqOrderInsert(int sessionId, CIceInputOrderField field, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqOrderInsert(int sessionId, CIceInputOrderField field, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Non-blocking order submission. The request is marshaled immediately, and the AsyncResult is
     * the only handle for collecting the reply through end_ReqOrderInsert.
     */
    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field);

    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Map<String, String> context);

    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Callback callback);

    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Map<String, String> context, Callback callback);

    /**
     * Typed callback bound to ReqOrderInsert, so it cannot be mixed up with the callback of
     * ReqOrderAction, which has the same argument shape.
     */
    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Callback_QdamIceTraderApi_ReqOrderInsert callback);

    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqOrderInsert callback);

    /**
     * The functional callbacks replace the end_ call. The response lambda receives the same
     * CIceRspInfoField that end_ReqOrderInsert would place in its holder.
     */
    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    /**
     * With sent supplied, the caller learns when the order left the client as well as when the
     * reply came back. These are two separate events, and the sent notification comes first.
     */
    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqOrderInsert(int sessionId, CIceInputOrderField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Must be given the AsyncResult from begin_ReqOrderInsert. It writes the response info into
     * rspInfoHolder or throws SessionError.
     */
    void end_ReqOrderInsert(CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Sends a CIceOrderActionField under sessionId. The signature is identical in form to
     * ReqOrderInsert apart from the input record type, and the outcome again comes back only as a
     * CIceRspInfoField.
     */
    void ReqOrderAction(int sessionId, CIceOrderActionField field, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqOrderAction(int sessionId, CIceOrderActionField field, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the action request without waiting. The result stays available in the AsyncResult
     * until end_ReqOrderAction collects it.
     */
    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Map<String, String> context);

    /**
     * Generic callback form. Its completion handler is where end_ReqOrderAction is called to fill
     * the holder or to catch SessionError.
     */
    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Callback callback);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Callback_QdamIceTraderApi_ReqOrderAction callback);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqOrderAction callback);

    /**
     * Functional form. exception receives UserException instances, and since only SessionError is
     * declared for this operation, that is the type to cast to.
     */
    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqOrderAction(int sessionId, CIceOrderActionField field, Map<String, String> context, Functional_GenericCallback1<CIceRspInfoField> response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes ReqOrderAction. Calling it with an AsyncResult from a different operation is not
     * the intended use, because the holder and result types are specific to this one.
     */
    void end_ReqOrderAction(CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Query operation: sends a CIceQryInvestorAccountField filter under sessionId. The whole
     * result arrives in one reply, as an array in seqHolder.value plus the response info in
     * rspInfoHolder, rather than as one callback per record.
     */
    void ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, CIceInvestorAccountSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    /**
     * Context overload of the account query, otherwise identical to the one above.
     */
    void ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, CIceInvestorAccountSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the account query. end_ReqQryInvestorAccount later returns both the array and the
     * response info from the same reply.
     */
    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Map<String, String> context);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Callback callback);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Map<String, String> context, Callback callback);

    /**
     * Typed callback for the account query. The callback types differ per operation, so it cannot
     * be passed to the other query operations' begin_ methods.
     */
    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Callback_QdamIceTraderApi_ReqQryInvestorAccount callback);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInvestorAccount callback);

    /**
     * response is the nested FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response.
     * It receives the record array and the response info together, in the same order as the
     * holders in the blocking call.
     */
    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorAccount(int sessionId, CIceQryInvestorAccountField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Holder order is sequence first, then response info, then the AsyncResult. Every query end_
     * method in this interface keeps that order.
     */
    void end_ReqQryInvestorAccount(CIceInvestorAccountSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries orders matching a CIceQryOrderField. The records come back as CIceOrderField
     * elements in seqHolder, and the outcome of the request is in rspInfoHolder.
     */
    void ReqQryOrder(int sessionId, CIceQryOrderField field, CIceOrderSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryOrder(int sessionId, CIceQryOrderField field, CIceOrderSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Non-blocking order query. Several such queries can be outstanding at once, each tracked by
     * its own AsyncResult.
     */
    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Map<String, String> context);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Callback callback);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Callback_QdamIceTraderApi_ReqQryOrder callback);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryOrder callback);

    /**
     * The functional response receives a CIceOrderField array and the response info. A
     * SessionError goes to exception, not to response.
     */
    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryOrder(int sessionId, CIceQryOrderField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Collects the order query's reply into both holders. It blocks until the request completes.
     */
    void end_ReqQryOrder(CIceOrderSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries trades matching a CIceQryTradeField. Results arrive as CIceTradeField elements in
     * seqHolder, and the response info in rspInfoHolder.
     */
    void ReqQryTrade(int sessionId, CIceQryTradeField field, CIceTradeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryTrade(int sessionId, CIceQryTradeField field, CIceTradeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the trade query. The matching end_ReqQryTrade must be called to obtain the data when
     * no callback is supplied.
     */
    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Map<String, String> context);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Callback callback);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Callback_QdamIceTraderApi_ReqQryTrade callback);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryTrade callback);

    /**
     * Functional form of the trade query. The lambda receives the CIceTradeField array and the
     * response info.
     */
    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryTrade(int sessionId, CIceQryTradeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the trade query and fills seqHolder and rspInfoHolder.
     */
    void end_ReqQryTrade(CIceTradeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries investor records using a CIceQryInvestorField filter. The reply array holds
     * CIceInvestorField elements.
     */
    void ReqQryInvestor(int sessionId, CIceQryInvestorField field, CIceInvestorSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryInvestor(int sessionId, CIceQryInvestorField field, CIceInvestorSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the investor query and returns an AsyncResult for end_ReqQryInvestor.
     */
    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Map<String, String> context);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Callback callback);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Callback_QdamIceTraderApi_ReqQryInvestor callback);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInvestor callback);

    /**
     * The lambda receives the CIceInvestorField array and the response info in a single
     * invocation.
     */
    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestor(int sessionId, CIceQryInvestorField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the investor query. It throws SessionError if the server raised one for this
     * request.
     */
    void end_ReqQryInvestor(CIceInvestorSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries instruments with a CIceQryInstrumentField filter. The results come back as
     * CIceInstrumentField elements together with the response info.
     */
    void ReqQryInstrument(int sessionId, CIceQryInstrumentField field, CIceInstrumentSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryInstrument(int sessionId, CIceQryInstrumentField field, CIceInstrumentSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the instrument query without blocking.
     */
    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Map<String, String> context);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Callback callback);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Callback_QdamIceTraderApi_ReqQryInstrument callback);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInstrument callback);

    /**
     * Functional form of the instrument query. The array and the response info are delivered
     * together to one lambda.
     */
    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInstrument(int sessionId, CIceQryInstrumentField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the instrument query into the two holders.
     */
    void end_ReqQryInstrument(CIceInstrumentSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries user records using a CIceQryUserField filter. The reply array holds CIceUserField
     * elements.
     */
    void ReqQryUser(int sessionId, CIceQryUserField field, CIceUserSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryUser(int sessionId, CIceQryUserField field, CIceUserSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the user query. end_ReqQryUser collects its reply.
     */
    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Map<String, String> context);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Callback callback);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Callback_QdamIceTraderApi_ReqQryUser callback);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryUser callback);

    /**
     * The lambda receives the CIceUserField array and the response info.
     */
    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryUser(int sessionId, CIceQryUserField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the user query and fills seqHolder and rspInfoHolder.
     */
    void end_ReqQryUser(CIceUserSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries exchanges with a CIceQryExchangeField filter. The results arrive as
     * CIceExchangeField elements plus the response info.
     */
    void ReqQryExchange(int sessionId, CIceQryExchangeField field, CIceExchangeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryExchange(int sessionId, CIceQryExchangeField field, CIceExchangeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the exchange query without waiting for the reply.
     */
    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Map<String, String> context);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Callback callback);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Callback_QdamIceTraderApi_ReqQryExchange callback);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryExchange callback);

    /**
     * The lambda receives the CIceExchangeField array and the response info.
     */
    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryExchange(int sessionId, CIceQryExchangeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the exchange query. It blocks if the reply is still pending.
     */
    void end_ReqQryExchange(CIceExchangeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries user-investor records with a CIceQryUserInvestorField filter. The reply array holds
     * CIceUserInvestorField elements.
     */
    void ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, CIceUserInvestorSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, CIceUserInvestorSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the user-investor query and returns its AsyncResult.
     */
    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Map<String, String> context);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Callback callback);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Callback_QdamIceTraderApi_ReqQryUserInvestor callback);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryUserInvestor callback);

    /**
     * The lambda receives the CIceUserInvestorField array and the response info.
     */
    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryUserInvestor(int sessionId, CIceQryUserInvestorField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the user-investor query into both holders.
     */
    void end_ReqQryUserInvestor(CIceUserInvestorSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries positions with a CIceQryInvestorPositionField filter. The results arrive as
     * CIceInvestorPositionField elements plus the response info.
     */
    void ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, CIceInvestorPositionSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, CIceInvestorPositionSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the position query without blocking.
     */
    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Map<String, String> context);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Callback callback);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Callback_QdamIceTraderApi_ReqQryInvestorPosition callback);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInvestorPosition callback);

    /**
     * The lambda receives the CIceInvestorPositionField array and the response info.
     */
    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorPosition(int sessionId, CIceQryInvestorPositionField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the position query and fills the two holders or throws SessionError.
     */
    void end_ReqQryInvestorPosition(CIceInvestorPositionSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries fee records with a CIceQryInvestorFeeField filter. The reply array holds
     * CIceInvestorFeeField elements.
     */
    void ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, CIceInvestorFeeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, CIceInvestorFeeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the fee query. The data is read later through end_ReqQryInvestorFee.
     */
    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Map<String, String> context);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Callback callback);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Callback_QdamIceTraderApi_ReqQryInvestorFee callback);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInvestorFee callback);

    /**
     * The lambda receives the CIceInvestorFeeField array and the response info.
     */
    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorFee(int sessionId, CIceQryInvestorFeeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the fee query into seqHolder and rspInfoHolder.
     */
    void end_ReqQryInvestorFee(CIceInvestorFeeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries margin records with a CIceQryInvestorMarginField filter. The results arrive as
     * CIceInvestorMarginField elements plus the response info.
     */
    void ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, CIceInvestorMarginSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, CIceInvestorMarginSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the margin query without waiting.
     */
    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Map<String, String> context);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Callback callback);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Callback_QdamIceTraderApi_ReqQryInvestorMargin callback);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInvestorMargin callback);

    /**
     * The lambda receives the CIceInvestorMarginField array and the response info.
     */
    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorMargin(int sessionId, CIceQryInvestorMarginField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the margin query into both holders.
     */
    void end_ReqQryInvestorMargin(CIceInvestorMarginSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries investor relation records with a CIceQryInvestorRelationField filter. The reply
     * array holds CIceInvestorRelationField elements.
     */
    void ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, CIceInvestorRelationSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, CIceInvestorRelationSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the relation query and returns the handle for end_ReqQryInvestorRelation.
     */
    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Map<String, String> context);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Callback callback);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Callback_QdamIceTraderApi_ReqQryInvestorRelation callback);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryInvestorRelation callback);

    /**
     * The lambda receives the CIceInvestorRelationField array and the response info.
     */
    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryInvestorRelation(int sessionId, CIceQryInvestorRelationField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the relation query. It throws SessionError when the server reported one.
     */
    void end_ReqQryInvestorRelation(CIceInvestorRelationSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries account risk records with a CIceQryAccountRiskField filter. The results arrive as
     * CIceAccountRiskField elements plus the response info.
     */
    void ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, CIceAccountRiskSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, CIceAccountRiskSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the risk query without blocking.
     */
    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Map<String, String> context);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Callback callback);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Callback_QdamIceTraderApi_ReqQryAccountRisk callback);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryAccountRisk callback);

    /**
     * The lambda receives the CIceAccountRiskField array and the response info.
     */
    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryAccountRisk(int sessionId, CIceQryAccountRiskField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the risk query into seqHolder and rspInfoHolder.
     */
    void end_ReqQryAccountRisk(CIceAccountRiskSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * Queries max-volume records with a CIceQryMaxVolumeField filter. Even this result comes back
     * as an array of CIceMaxVolumeField elements rather than a single value.
     */
    void ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, CIceMaxVolumeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder) throws SessionError;

    void ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, CIceMaxVolumeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, Map<String, String> context) throws SessionError;

    /**
     * Starts the max-volume query. end_ReqQryMaxVolume collects the array and the response info.
     */
    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Map<String, String> context);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Callback callback);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Map<String, String> context, Callback callback);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Callback_QdamIceTraderApi_ReqQryMaxVolume callback);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Map<String, String> context, Callback_QdamIceTraderApi_ReqQryMaxVolume callback);

    /**
     * The lambda receives the CIceMaxVolumeField array and the response info.
     */
    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_ReqQryMaxVolume(int sessionId, CIceQryMaxVolumeField field, Map<String, String> context, FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Completes the max-volume query into both holders.
     */
    void end_ReqQryMaxVolume(CIceMaxVolumeSeqHolder seqHolder, CIceRspInfoFieldHolder rspInfoHolder, AsyncResult asyncResult) throws SessionError;

    /**
     * The only operation that returns its result directly, as a boolean, with no holders and no
     * CIceRspInfoField. It still takes the sessionId and can throw SessionError. The interface
     * attaches no meaning to true versus false.
     */
    boolean HeartBeat(int sessionId) throws SessionError;

    /**
     * Context overload of the heartbeat. The map is sent with this single request.
     */
    boolean HeartBeat(int sessionId, Map<String, String> context) throws SessionError;

    /**
     * Lets a heartbeat be issued without blocking the calling thread. The boolean is read
     * afterwards through end_HeartBeat.
     */
    AsyncResult begin_HeartBeat(int sessionId);

    AsyncResult begin_HeartBeat(int sessionId, Map<String, String> context);

    /**
     * Generic callback form. The handler calls end_HeartBeat with the AsyncResult to obtain the
     * boolean.
     */
    AsyncResult begin_HeartBeat(int sessionId, Callback callback);

    AsyncResult begin_HeartBeat(int sessionId, Map<String, String> context, Callback callback);

    AsyncResult begin_HeartBeat(int sessionId, Callback_QdamIceTraderApi_HeartBeat callback);

    AsyncResult begin_HeartBeat(int sessionId, Map<String, String> context, Callback_QdamIceTraderApi_HeartBeat callback);

    /**
     * response and sent share the type Functional_BoolCallback. Here response receives the
     * heartbeat's boolean result.
     */
    AsyncResult begin_HeartBeat(int sessionId, Functional_BoolCallback response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    /**
     * The first Functional_BoolCallback is the response and the last is the sent notification.
     * Because the types match, swapping them still compiles but silently exchanges the two
     * meanings, so argument position is the only guard.
     */
    AsyncResult begin_HeartBeat(int sessionId, Functional_BoolCallback response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    AsyncResult begin_HeartBeat(int sessionId, Map<String, String> context, Functional_BoolCallback response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException);

    AsyncResult begin_HeartBeat(int sessionId, Map<String, String> context, Functional_BoolCallback response, Functional_GenericCallback1<UserException> exception, Functional_GenericCallback1<Ice.Exception> iceException, Functional_BoolCallback sent);

    /**
     * Returns the heartbeat's boolean for the given AsyncResult. It blocks until the reply arrives
     * and throws SessionError if the server raised one.
     */
    boolean end_HeartBeat(AsyncResult asyncResult) throws SessionError;

    /**
     * Single-method interface, so a lambda can be passed to begin_ReqQryMaxVolume. It receives
     * that query's record array and response info together.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryMaxVolume_Response {
        void apply(CIceMaxVolumeField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryAccountRisk. The parameter order is array then response info,
     * as in the end_ holders.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryAccountRisk_Response {
        void apply(CIceAccountRiskField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInvestorRelation, receiving its record array and response
     * info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInvestorRelation_Response {
        void apply(CIceInvestorRelationField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInvestorMargin, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInvestorMargin_Response {
        void apply(CIceInvestorMarginField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInvestorFee, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInvestorFee_Response {
        void apply(CIceInvestorFeeField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInvestorPosition, receiving its record array and response
     * info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInvestorPosition_Response {
        void apply(CIceInvestorPositionField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryUserInvestor, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryUserInvestor_Response {
        void apply(CIceUserInvestorField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryExchange, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryExchange_Response {
        void apply(CIceExchangeField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryUser, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryUser_Response {
        void apply(CIceUserField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInstrument, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInstrument_Response {
        void apply(CIceInstrumentField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInvestor, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInvestor_Response {
        void apply(CIceInvestorField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryTrade, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryTrade_Response {
        void apply(CIceTradeField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryOrder, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryOrder_Response {
        void apply(CIceOrderField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Lambda target for begin_ReqQryInvestorAccount, receiving its record array and response info.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqQryInvestorAccount_Response {
        void apply(CIceInvestorAccountField[] fields, CIceRspInfoField rspInfo);
    }

    /**
     * Takes three values, mirroring the three holders of end_ReqUserLogin in the same order: the
     * login field, the response info, then the int that the blocking call would put in its
     * IntHolder.
     */
    interface FunctionalCallback_QdamIceTraderApi_ReqUserLogin_Response {
        void apply(CIceUserLoginField loginField, CIceRspInfoField rspInfo, int intValue);
    }
}
