/*
 * Lists the native trade API requests, each pairing the exact method name to call with a Chinese
 * description. If a funName is passed to JniServer.request, the reflective lookup is exact and
 * case-sensitive. A misspelled or renamed name therefore fails at call time with ServiceException
 * 101 rather than at compile time.
 */
package com.obverex.orgClear.configure;

/**
 * 交易接口方法名及说明
 */
public enum JniTradeFunctionEnum {
	/**
	 * Session requests: login and logout of the trading user.
	 */
	REQUSERLOGIN("ReqUserLogin","用户登录请求"),
	REQUSERLOGOUT("ReqUserLogout","用户退出请求"),
	/**
	 * Order and quote entry requests, each followed by its matching action request.
	 */
	REQORDERINSERT("ReqOrderInsert","报单录入请求"),
	REQORDERACTION("ReqOrderAction","报单操作请求"),
	REQQUOTEINSERT("ReqQuoteInsert","报价录入请求"),
	REQQUOTEACTION("ReqQuoteAction","报价操作请求"),
	REQOTCORDERINSERT("ReqOTCOrderInsert","OTC报单录入请求"),
	REQUSERPASSWORDUPDATE("ReqUserPasswordUpdate","用户密码修改请求"),
	REQEXECORDERINSERT("ReqExecOrderInsert","执行宣告录入请求"),
	REQEXECORDERACTION("ReqExecOrderAction","执行宣告操作请求"),
	REQADMINORDERINSERT("ReqAdminOrderInsert","管理报单录入请求"),
	REQCOMBORDERINSERT("ReqCombOrderInsert","非标组合报单录入请求"),
	REQSUBSCRIBETOPIC("ReqSubscribeTopic","订阅主题请求"),
	REQBULLETIN("ReqBulletin","交易所公告请求"),
	REQINFORMATION("ReqInformation","交易所信息请求"),
	REQINSTRUMENTSTATUSUPDATE("ReqInstrumentStatusUpdate","合约交易状态改变请求"),
	REQFORCEUSEREXIT("ReqForceUserExit","强制用户退出请求"),
	REQFORCEUSERLOGOUT("ReqForceUserLogout","用户会话删除请求"),
	REQEXCHANGEDATASYNCSTATUSUPDATE("ReqExchangeDataSyncStatusUpdate","交易所数据同步状态改变请求"),
	REQSGDATASYNCSTATUSUPDATE("ReqSGDataSyncStatusUpdate","结算组数据同步状态改变请求"),
	REQTBCOMMAND("ReqTBCommand","实时上场请求"),
	/**
	 * The ReqQry entries from here through ReqQryClientPositionDetail are, per their descriptions,
	 * queries for funds, orders, trades, positions, instruments, users and market data.
	 */
	REQQRYPARTACCOUNT("ReqQryPartAccount","会员资金查询请求"),
	REQQRYORDER("ReqQryOrder","报单查询请求"),
	REQQRYQUOTE("ReqQryQuote","报价查询请求"),
	REQQRYTRADE("ReqQryTrade","成交单查询请求"),
	REQQRYCLIENT("ReqQryClient","会员客户查询请求"),
	REQQRYPARTPOSITION("ReqQryPartPosition","会员持仓查询请求"),
	REQQRYCLIENTPOSITION("ReqQryClientPosition","客户持仓查询请求"),
	REQQRYINSTRUMENT("ReqQryInstrument","合约查询请求"),
	REQQRYINSTRUMENTSTATUS("ReqQryInstrumentStatus","合约交易状态查询请求"),
	REQQRYSGDATASYNCSTATUS("ReqQrySGDataSyncStatus","结算组状态查询请求"),
	REQQRYHEDGEVOLUME("ReqQryHedgeVolume","保值额度查询"),
	REQQRYCREDITLIMIT("ReqQryCreditLimit","信用限额查询请求"),
	REQQRYCOMBORDER("ReqQryCombOrder","非标组合报单查询请求"),
	REQQRYMARKETDATA("ReqQryMarketData","普通行情查询请求"),
	REQQRYBULLETIN("ReqQryBulletin","交易所公告查询请求"),
	REQQRYTOPIC("ReqQryTopic","主题查询请求"),
	REQQRYUSERSESSION("ReqQryUserSession","用户在线查询请求"),
	REQQRYUSER("ReqQryUser","用户查询请求"),
	REQQRYPARTICIPANT("ReqQryParticipant","会员查询请求"),
	REQQRYMBLMARKETDATA("ReqQryMBLMarketData","合约价位查询"),
	REQQRYINFORMATION("ReqQryInformation","信息查询"),
	REQQRYCLIENTPOSITIONDETAIL("ReqQryClientPositionDetail","客户持仓明细查询"),
	REQFORQUOTE("ReqForQuote","询价请求"),
	REQDUMPMEMTABLE("ReqDumpMemTable","导出内存表请求"),
	/**
	 * IPO entry, query and action requests, grouped by their descriptions.
	 */
	REQIPOINSERT("ReqIPOInsert","IPO订单录入"),
	REQQRYIPOINSTRUMENT("ReqQryIPOInstrument","IPO产品信息查询"),
	REQIPOACTION("ReqIPOAction","IPO订单修改请求"),
	REQIPOINSTACTION("ReqIPOInstAction","IPO合约修改请求"),
	REQQRYIPOORDER("ReqQryIPOOrder","IPO报单查询请求"),
	REQCHECKUSERLOGIN("ReqCheckUserLogin","用户登录检查请求"),
	REQACCOUNTDEPOSIT("ReqAccountDeposit","用户出入金请求"),
	REQOTCTRADEINSERT("ReqOTCTradeInsert","场外成交对申报"),
	REQPOSITIONCHANGE("ReqPositionChange","持仓划转请求"),
	/**
	 * Warehouse-receipt requests: registration, pick-up actions, transfer and query.
	 */
	REQPICKREQUESTINSERT("ReqPickRequestInsert","注册仓单请求"),
	REQPICKREQUESTACTION("ReqPickRequestAction","提货单撤销、自提、在线配送、确认配送等请求"),
	REQDEPOTTRANS("ReqDepotTrans","仓单过户"),
	REQQRYPICKREQUEST("ReqQryPickRequest","仓单查询请求"),
	REQQRYPOSITIONCHANGE("ReqQryPositionChange","持仓划转查询请求"),
	REQQRYOTCTRADE("ReqQryOTCTrade","大宗交易、持仓过户查询请求"),
	REQQRYACCOUNTDEPOSITDETAIL("ReqQryAccountDepositDetail","出入金查询请求"),
	REQUSERACTION("ReqUserAction","交易用户修改请求"),
	REQQRYOTHERTRADE("ReqQryOtherTrade","大宗交易、持仓过户普通投资者查询请求"),
	REQQRYPARTCLIENTFEE("ReqQryPartClientFee","客户手续费查询"),
	/**
	 * The semicolon ends the constant list; a new request is added as another constant before it.
	 */
	REQCHANGESEATSTATUS("ReqChangeSeatStatus","断开连接席位");


	/**
	 * Set only by the constructor and never changed, since the enum has no setters.
	 */
	private String funName;
	
	private String funMsg;
	
	private JniTradeFunctionEnum(String funName,String funMsg) {
		this.funName = funName;
		this.funMsg = funMsg;
	}

	/**
	 * Returns the native method name, for example "ReqUserLogin" for REQUSERLOGIN.
	 */
	public String getFunName() {
		return funName;
	}

	public String getFunMsg() {
		return funMsg;
	}
	
}
