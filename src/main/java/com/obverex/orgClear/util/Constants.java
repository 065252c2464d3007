/*
 * Holds the shared codes and names that other classes compare against, as public static final
 * fields with no methods. Most are short string codes for business fields such as direction,
 * status, product kind or exchange, some with a parallel Chinese display label. Others are cache
 * key prefixes, message topic names, configuration keys and a few int sizes, such as
 * EXPIRE_DAYSECONDS, which is 24*60*60 = 86400. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it, and changing one means rebuilding those
 * classes. The same text recurs across groups, so a code means something only together with its
 * field.
 */
package com.obverex.orgClear.util;

/**
 *<p>： 业务常量</p>
 */
public class Constants {
	
	/** 空串*/
	public static final String CONST_BLANK = "";
	/**日期格式*/
	public static final String CONST_DATAFORMAT = "yyyyMMdd";
	/**时间格式*/
	public static final String CONST_TIMEFORMAT = "HHmmss";
	/**执行场景-初始化*/
	public static final String CONST_INIT = "INIT";
	/**执行场景-亏损通知*/
	public static final String CONST_QDP = "QDP";
	/**环境-测试*/
	public static final String CONST_TEST = "test";
	/**字符串常量-默认*/
	public static final String CONST_DEFAULT = "default";
	/**从token获取userId字段名*/
	public final static String USER_ID = "userId";
	/**任务-每次更新的数据量*/
	public final static int FLUSH_SIZE = 500;
	
	/**告警日志异常信息内容长度*/
	public final static int MAJOR_LOG_CONTENT_SIZE = 2000;
	
	/**买*/
	public static final String CN_BUY = "0";
	/** 卖*/
	public static final String CN_SELL = "1";
	/**否*/
	public static final String CN_NO = "0";	
	/**是*/
	public static final String CN_YES = "1";
	/**期货-合约类型*/
	public static final String CN_FUTURES = "1";
	/**期权-合约类型*/
	public static final String CN_OPTIONS = "2";	
	
	/**交易数据源-网点录入*/
	public static final String TRADE_SOURCE_WEB = "1";
	/**交易数据源-网点文件上传*/
	public static final String TRADE_SOURCE_FILE = "0";
	/**交易数据源-网点手工录入*/
	public static final String TRADE_SOURCE_WEB_HAND = "2";	
	
	/**期权类型-期货*/
	public static final String CN_OPTTP_FUTURE = "0";	
	
	/**期权类型-看涨期权*/
	public static final String CN_OPTTP_CALL = "1";
	
	/**期权类型-看跌期权*/
	public static final String CN_OPTTP_PUT = "2";
	/**产品状态-失效*/
	public static final String PRODUCT_STATE_INVALID = "0";
	/**产品状态-正常*/
	public static final String PRODUCT_STATE_NORMAL = "1";
	
	/** 接口配置-domain */
	public final static String CONNECT_CONFIG_DOMAIN = "domain";
	
	/** 接口配置-project */
	public final static String CONNECT_CONFIG_PROJECT = "project";
	
	/** 接口配置-timeout */
	public final static String CONNECT_CONFIG_TIMEOUT = "timeout";
	
	/** 接口配置-authName */
	public final static String CONNECT_CONFIG_AUTHNAME = "authName";
	
	/** 接口配置-authPwd */
	public final static String CONNECT_CONFIG_AUTHPWD = "authPwd";
	
	/** 接口配置-reconnectTimes */
	public final static String CONNECT_CONFIG_RECONNECTTIMES = "reconnectTimes";
	
	/**状态-0 未生效*/
	public static final String ISACTIVE_NO = "0";
	/**状态-1 已生效*/
	public static final String ISACTIVE_YES = "1";
	/**状态-2 取消生效*/
	public static final String ISACTIVE_CANCEL = "2";
	
	/**机构类型-操作员*/
	public static final String USERTYPE_CZY = "0";
	/**机构类型-交易员*/
	public static final String USERTYPE_JYY = "1";
	/**机构类型-风控员*/
	public static final String USERTYPE_FKY = "2";
	
	/**资金账户类型-1内部产品（成立过投资账户，订单才能下过去）*/
	public static final String ACC_TYPE_INN = "1";
	/**资金账户类型-2外部产品*/
	public static final String ACC_TYPE_SUB = "2";
	
	/** 行权查询-开仓*/
	public static final String CN_OPEN = "0";	
	/** 行权查询-平仓*/
	public static final String CN_CLOSE = "1";	
	/** 行权查询-强行平仓*/
	public static final String CN_FORCECLOSE = "2";	
	/** 行权查询-平今仓*/
	public static final String CN_CLOSETODAY = "3";	
	/** 行权查询-平昨仓*/
	public static final String CN_CLOSEYESTERDAY = "4";	
	/** 出入金表-入金标记*/
	public static final String CN_MONEY_IN = "1";
	/** 出入金表-出金标记*/
	public static final String CN_MONEY_OUT = "2";	
	/** 持仓记录-cacheKey前缀*/
	public static final String CACHE_POSITION_PREFIX = "riskstorm.cache.positiondata:";
	/** 产品内部账户持仓记录-cacheKey前缀*/
	public static final String CACHE_POSITION_PREFIX_INVESTOR = "riskstorm.cache.positiondataofInvestor:";
	/** 账户组合持仓记录-cacheKey前缀*/
	public static final String CACHE_COMBPOSITION_PREFIX_INVESTOR = "riskstorm.cache.combpositiondataofInvestor:";
	/** 账户组合持仓记录-cacheKey前缀*/
	public static final String CACHE_COMBPOSITION_PREFIX_INVESTOR_TMP = "riskstorm.cache.combpositiondataofInvestorTmp:";
	/** 持仓key-cacheKey前缀 */
	public static final String CACHE_POSITIONKEY_PREFIX = "riskstorm.cache.positionKey:";
	/**资金账户记录-cacheKey前缀*/
	public static final String CACHE_ACCOUNTCAPITAL_PREFIX = "riskstorm.cache.accountCapitaldata:";
	
	/**根据基金代码分组的资金账户记录-cacheKey前缀*/
	public static final String CACHE_ACCOUNTCAPITALBYFUND_PREFIX = "riskstorm.cache.accountCapitalByFunddata:";
	
	/**产品基础信息列表-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTLIST_PREFIX = "riskstorm.cache.fundProductListdata:";
	/**产品基础信息-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTINFO_PREFIX = "riskstorm.cache.fundProductInfodata:";
	/**产品净值-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTNET_PREFIX = "riskstorm.cache.fundNetdata:";
	/**产品净值实体-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTSINGLE_PREFIX = "riskstorm.cache.fundSingledata:";
	
	/**产品时序净值-cacheKey前缀*/
	public static final String CACHE_FUNDNETVALUE_PREFIX = "riskstorm.cache.fundNetValuedata:";
	
	
	/**产品实时风险监控指标明细-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTIDXDTL_PREFIX = "riskstorm.cache.fundProductIdxDtldata:";
	
	/**内部产品的实时监控指标明细，product_id 为key-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTIDXDTL_BYKEY_PREFIX = "riskstorm.cache.fundProductIdxDtlByKeydata:";
	/**内部产品的实时监控指标明细，product_id 为key-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTIDXDTL_BYKEY_PREFIX_OLD = "riskstorm.cache.fundProductIdxDtlByKeyOlddata:";
	
	/**实时风险监控指标结果 riskIndexResultDtl-cacheKey前缀*/
	public static final String CACHE_RISKIDXRIGHTDTL_BYKEY_PREFIX_LAST = "riskstorm.cache.riskIdxRightDtlLastdata:";
	/**风险警示结果信息表riskIndexResultDtlWarn-cacheKey前缀*/
	public static final String CACHE_RISKIDXWARNDTL_BYKEY_PREFIX_LAST = "riskstorm.cache.riskIdxWarnDtlLastdata:";
	
	/**特权信息-cacheKey前缀*/
	public static final String CACHE_RIGHTDETAIL_PREFIX = "riskstorm.cache.rightdetaildata:";
	/**特权信息-根据KEY匹配-cacheKey前缀*/
	public static final String CACHE_RIGHTDETAIL_PREFIX_KEY = "riskstorm.cache.rightdetaildataKey:";
	/**操作员特权信息-cacheKey前缀*/
	public static final String CACHE_OPERRIGHTDETAIL_PREFIX = "riskstorm.cache.operRightdetaildata:";
	
	/**持仓-投资品种数据-cacheKey前缀*/ 
	public static final String CACHE_POSIINSTRUMENT_PREFIX = "riskstorm.cache.posiInstrumentdata:";
	/**产品内部账户特权代码对照关系-cacheKey前缀*/
	public static final String CACHE_INVERSTORRIGHT_PREFIX = "riskstorm.cache.inverstorRightdata:";
	/**投资者收益信息表_前日-cacheKey前缀*/
	public static final String CACHE_INVERSTORRIGHT_PREFIX_PRE = "riskstorm.cache.inverstorRightPredata:";
	/**投资者收益原始信息表_前日(汇总)-cacheKey前缀*/
	public static final String CACHE_INVERSTORRIGHT_PREFIX_PRE_SUM = "riskstorm.cache.inverstorRightPreSumdata:";
	/**投资者收益信息表-cacheKey前缀*/
	public static final String CACHE_INVERSTORRIGHT_PREFIX_CURR = "riskstorm.cache.inverstorRightdataCurr:";
	/**账户收益信息表-前日-cacheKey前缀*/
	public static final String CACHE_FUNDRIGHTMSG_PREFIX = "riskstorm.cache.fundRightMsgdata:";
	/**账户收益信息表-当日-cacheKey前缀*/
	public static final String CACHE_FUNDRIGHTMSG_PREFIX_CURR = "riskstorm.cache.fundRightMsgdataCurr:";
	/**净值类监控指标清算临时表-全局-cacheKey前缀*/
	public static final String CACHE_FUNDNETIDXRIGHTDTL_PREFIX_TMP = "riskstorm.cache.fundIdxRightdataTmp:";
	/**净值类监控指标清算临时表-根据清算批次-cacheKey前缀*/
	public static final String CACHE_FUNDNETIDXRIGHTDTL_PREFIX_BATCH_TMP = "riskstorm.cache.fundIdxRightBatchdataTmp:";
	/**用户行为数据-cacheKey前缀*/
	public static final String CACHE_IDXRIGHTDTL_ACTION_PREFIX = "riskstorm.cache.IdxRightActiondataTmp:";
	/**汇总客户权益变化情况-cacheKey前缀*/
	public static final String CACHE_IDXRIGHTTBCOMMSUMCHG_PREFIX = "riskstorm.cache.idxrighttbcommsumchg:";
	
	/**时序资金账户风险度指标（当日）-cacheKey前缀*/
	public static final String CACHE_FUNDPRODUCTMRGNRATIO_PREFIX_CURR = "riskstorm.cache.fundMrgnRatiodataCurr:";
	
	
	/**最新行情价格（当日）-cacheKey前缀*/
	public static final String CACHE_POSITMARKETLASTPRICE_PREFIX_CURR = "riskstorm.cache.PosiMrkLastPricedataCurr:";
	/**实时风险监控指标实际值存放当日-cacheKey前缀（账户持仓表）*/
	public static final String CACHE_RiskMarktIndexParamDtlOfPosition = "riskstorm.cache.riskIndexParamDtlTableOfPostionCurrData:";

	/**实时风险监控净值指标实际值存放参数表-当日-cacheKey前缀*/
	public static final String CACHE_RiskFundNetIndexParamCurr = "riskstorm.cache.riskfundnetindexparamcurrData:";
	/**实时风险监控净值指标实际值存放参数明细表-当日-cacheKey前缀*/
	public static final String CACHE_RiskFundNetIndexParamDtlCurr = "riskstorm.cache.riskfundnetindexparamdtlcurrData:";
	
	/**实时风险监控净值指标实际值存放参数表-当日-cacheKey前缀 根据产品代码分组*/
	public static final String CACHE_RiskFundNetIndexParamCurrByFund = "riskstorm.cache.riskfundnetindexparamcurrDataByfund:";
	/**实时风险监控净值指标实际值存放参数明细表-当日-cacheKey前缀 根据产品代码分组*/
	public static final String CACHE_RiskFundNetIndexParamDtlCurrByFund = "riskstorm.cache.riskfundnetindexparamdtlcurrDataByfund:";
	
	/**账户净值其他损益当日-cacheKey前缀 */
	public static final String CACHE_FUNDOTHERSINCOME_CURR = "riskstorm.Cache_Fundothersincome_Curr:";
	
	/**周转指标*当日-cacheKey前缀 */
	public static final String CN_FUNPOSITION_MARKETRATIO = "riskstorm.cache.funposition_marketratio:";
	
	/**投资收益率*当日-cacheKey前缀 */
	public static final String CN_FUNPOSITION_COSTPRICERATIO = "riskstorm.cache.funposition_CostPriceratio:";
	
	
	/**成交记录-cacheKey前缀*/
	public static final String CACHE_TRADE_PREFIX = "riskstorm.cache.tradedata:";
	/**委托记录-cacheKey前缀*/
	public static final String CACHE_ORDER_PREFIX = "riskstorm.cache.orderdata:";
	/**出入金记录-cacheKey前缀*/
	public static final String CACHE_MONEYIO_PREFIX = "riskstorm.cache.moneyiodata:";
	
	/**委托记录-cacheKey前缀 key为报盘时间+合约代码*/
	public static final String CACHE_ORDER_PREFIX_PRMKEY = "riskstorm.cache.orderprmKeydata:";
	
	/**成交股票记录-cacheKey前缀 key为报盘时间+合约代码*/
	public static final String CACHE_TRADE_STOCK_PREFIX_PRMKEY = "riskstorm.cache.tradeStockprmKeydata:";
	
	/**冻结委托记录-cacheKey前缀*/
	public static final String CACHE_FRZORDER_PREFIX = "riskstorm.cache.frzorderdata:";
	
	
		
	/**专用资产流水-cacheKey前缀*/
	public static final String CACHE_SUBACCMIO_PREFIX = "riskstorm.cache.SubAccMioKey:";
	/**专用资产-使用的手续费-cacheKey前缀*/
	public static final String CACHE_SUBACCUSEFEE_PREFIX = "riskstorm.cache.SubAccUseFeeKey:";
	
	//greeks
	/**combinfo-Greeks计算数据-cacheKey前缀*/
	public static final String CACHE_GREEKS_PREFIX = "riskstorm.cache.greeksIdxKey:";
	
	/**模拟标的数据-cacheKey前缀*/
	public static final String CACHE_GREEKS_NOPARAM_PREFIX = "riskstorm.cache.greeksNoParamIdxKey:";
	
	/**riskidx-Greeks计算数据-cacheKey前缀*/
	public static final String CACHE_RISK_GREEKS_PREFIX = "riskstorm.cache.RiskGreeksIdx:";
	
	/**riskidx-Greeks计算当日数据-cacheKey前缀*/
	public static final String CACHE_RISK_GREEKS_PREFIX_CURR = "riskstorm.cache.RiskGreeksIdx_curr:";

	/**greeks-结构化数据更新时间-cacheKey前缀*/
	public static final String CACHE_GREEKS_RIGHT_TIME_PREFIX = "riskstorm.cache.greeksIdxRightTimeKey:";

	/**riskidx-最新价-cacheKey前缀*/
	public static final String CACHE_RISK_PL_LASTPRICE_PREFIX = "riskstorm.cache.RiskPLLastPrice:";
	
	/**riskidx-最新价-当日-cacheKey前缀*/
	public static final String CACHE_RISK_PL_LASTPRICE_PREFIX_CURR = "riskstorm.cache.RiskPLLastPrice_curr:";
	
	
	/**品种1-单品种 */
	public static final String CN_PRODTYPE_SING =  "1";
	/**品种2-股指*/
	public static final String CN_PRODTYPE_IF =  "2";
	/**股指代码*/
	public static final String CN_IFPRODS =  "gzqh";
	/**指标类型-1：警示*/
	public static final String CN_RIGHTTYPE = "1";
	/**指标类型-2：预警*/
	public static final String CN_WARNTYPE = "2";
	
	/**Market Data-cacheKey前缀*/
	public static final String CACHE_MD_PREFIX = "riskstorm.cache.marketdata:";
	/**Marketdata装换成Product之后放入redis 响应用户行情订阅的请求-cacheKey前缀*/
	public static final String CACHE_MD_PREFIX_PRODUCT = "riskstorm.cache.marketdataProduct:";
	/**最大系统编号 定时任务bReturn 跑期货数据  出入金-cacheKey前缀*/
	public static final String CACHE_SEQUENCENO = "riskstorm.cache.SequenceNodata:";
	/**kafka预委托簿-cacheKey前缀*/
	public static final String CACHE_KAFKA_PREORDER = "riskstorm.Cache_Kafka_PreOrder";
	
	//KAFKA confluent
	/**成交回报发送topic*/
	public static final String RTN_TRADE = "riskRtnTrade";
	/**委托回报发送topic*/	
	public static final String RTN_ORDER = "riskRtnOrder";
	/**(撤销订单)委托回报发送topic*/	
	public static final String RTN_CANCELORDER = "riskRtnCancelOrder";
	
	/**(错误订单)委托回报发送topic*/	
	public static final String RTN_ERRORORDER = "riskRtnErrOrder";
	
	/**预委托发送topic */
	public static final String RTN_PREORDER = "riskRtnPreOrder";
	
	/**预委托返回主机topic */
	public static final String RTN_PREORDERRSP = "riskRtnPreOrderRsp";
	
	/**出入金回报发送topic*/	
	public static final String RTN_MONEYIO = "riskInvestorMoneyIO";
	/**行情回报发送topic*/	
	public static final String RTN_MARKET = "riskMarket";
	/**权益、委托、成交回报list*/	
	public static final String RTN_ALL = "riskRtnAll";
	// CAPITAL 平台
	/** 成交订阅topic */	
	public static final String CACHE_CAPITAL_TRADE = "riskCapitalTrade";
	/** 委托订阅topic */	
	public static final String CACHE_CAPITAL_ORDER = "riskCapitalOrder";
	/** 出入金订阅topic */	
	public static final String CACHE_CAPITAL_MONEYIO = "riskCapitalMoneyIO";
	/** 行情订阅topic */	
	public static final String CACHE_CAPITAL_MARKET = "riskCapitalMarket";
	/** 头仓行情订阅topic */	
	public static final String CACHE_CAPITAL_MARKET_POS = "riskCapitalMarketPos";
	/** 风控参数订阅topic */	
	public static final String CACHE_CAPITAL_RISKPARAM = "riskCapitalParam";
	/** 本方成交订阅topic */	
	public static final String CACHE_CAPITAL_SELF_TRADE = "riskCapitalSelfTrade";
	/** 投资者风险值订阅topic */	
	public static final String CACHE_INVESTOR_RISK_VALUE = "riskInvestorRiskValue";
	/** 基金净值订阅topic */	
	public static final String CACHE_FUNDNET = "riskFundNet";
	
	/** 净值类监控指标计算用特权类型*/
	public static final String CN_FUNDNETTPLIDS =  ",1,2,3,4,5,6,7,15,16,";
	/** 净值计算用-合约持仓类监控指标计算用特权类型*/
	public static final String CN_MRKTPOSITPLIDS =  ",8,9,";
	
	/**日后1*/
	public static final String CN_ACTIONCODE_AFTER = "1";
	/**日前2*/
	public static final String CN_ACTIONCODE_PRE = "2";
	/**限制买入 限制操作动作 1*/
	public static final String CN_ACTION_BAN = "1";
	/**限制买入 限制操作动作 0*/
	public static final String CN_ACTION_RESTORE = "0";
	
	/**日内止损指标特权ID*/
	public static final String CN_DAYSTOPLOSSTPLID =  "10";
	
	/**股票品种-期权*/	
	public static final String CN_STOCKPRODUCT_IDS_QH =  "1";
	
	/**股票品种-货币ETF*/	
	public static final String CN_STOCKPRODUCT_IDS_ZH =  "3";
	
	/**股票品种-货币ETF*/	
	public static final String CN_ORDER_BUSITYPE_ZH_HH =  "f";
	
	/**成交记录-交易类型 7-转股 */
	public static final String CN_STOCKPRODUCT_IDS_ZQ =  "7";
	
	/**153-股票 */
	public static final String CN_STOCKPRODUCT_IDS_GP =  ",0,";
	/**153-股债*/	
	public static final String CN_STOCKPRODUCT_IDS_GZ =  ",1,2,3,4,5,";
	/**153-基金*/	
	public static final String CN_STOCKPRODUCT_IDS_JJ =  ",6,7,8,";
	/**153-逆回购*/	
	public static final String CN_STOCKPRODUCT_IDS_NHG =  ",9,";
	/**153-新股申购 */	
	public static final String CN_STOCKPRODUCT_IDS_XGSG =  ",22,";
	
	/**5-上证A */
	public static final String CNEXCH_SSEA =  "1";
	/**6-深证A */	
	public static final String CNEXCH_SZSEA =  "2";
	/**12-上证B*/	
	public static final String CNEXCH_SSEB =  "3";
	/**13-深证B */
	public static final String CNEXCH_SZSEB =  "4";	
	
	//0-期货 1股票
	/**企业公司-风险指标-市场*/ 
	public static final String CN_ACCOUNT_MARKET_FUTURES = "0";
	/**企业公司-风险指标-市场*/
	public static final String CN_ACCOUNT_MARKET_STOCK = "1";	
	
	/** 日内最大回撤指标-Greeks监管规则 ：各个账户一天内最大回撤止损率  (旧)cacheKey前缀*/
	public static final String CACHE_RISK_DAYMAXDRAWDOWSTOPLOSS_OLD = "riskstorm.cache.RiskDayMaxDrawdowStopLoss_old:";
	/** 日内最大回撤指标-Greeks监管规则 ：各个账户一天内最大回撤止损率  (当日) cacheKey前缀*/
	public static final String CACHE_RISK_DAYMAXDRAWDOWSTOPLOSS_CURR = "riskstorm.cache.RiskDayMaxDrawdowStopLoss_curr:";
	
	/**账户监控参数设置(旧)-cacheKey前缀 key 账户id  */
	public static final String CACHE_RISK_ACCOUNTPARAMETERS_OLD = "riskstorm.cache.RiskAccountParameterList_old:";
	/**账户监控参数设置(当日)-cacheKey前缀 key 账户id  */
	public static final String CACHE_RISK_ACCOUNTPARAMETERS = "riskstorm.cache.RiskAccountParameterList:";
	
	/**组合指标表-Greeks监管规则 ：组合具体指标(旧)-key:投资品种+账户id,value:Greeks指标  */
	public static final String CACHE_RISK_PORTFOLIOINDEXS = "riskstorm.cache.RiskPortfolioIndexAction:";
	/**组合指标表-Greeks监管规则 ：组合具体指标(当日)-key:投资品种+账户id,value:Greeks指标  */
	public static final String CACHE_RISK_PORTFOLIOINDEXS_CURR = "riskstorm.cache.RiskPortfolioIndexAction_curr:";
	
	/**同步risk to pl数据到分析 队列-cacheKey前缀 */
	public static final String CACHE_SYNC_TBCOMDQUEUE = "riskstorm.cache.syncTbComdqueue";
	
	/**同步分析警示综合信息 队列-cacheKey前缀 */
	public static final String CACHE_SYNC_TBCOMDQUEUE_WARNINFO = "riskstorm.cache.syncTbComdqueue_warnInfo";
	
	/** ice长连接是否成功-cacheKey前缀 */
	public static final String CACHE_ISICESTARTED = "riskstorm.cache.isIceStarted";
	
	/** ctp长连接是否成功-cacheKey前缀 */
	public static final String CACHE_ISCTPSTARTED = "riskstorm.cache.isCtpStarted";
	
	
	/** 本方(账户)同轨交易预警条数（方向相反，成交、投资品种相同，量比较为预警值）(旧) cacheKey前缀*/
	public static final String CACHE_RISK_SELFTRADEPREWARNCOUNT = "riskstorm.cache.RiskSelfTradePrewarnCount";
	/** 本方(账户)同轨交易预警条数（方向相反，成交、投资品种相同，量比较为预警值）(当日) cacheKey前缀*/
	public static final String CACHE_RISK_SELFTRADEPREWARNCOUNT_curr = "riskstorm.cache.RiskSelfTradePrewarnCount_curr";
	
	
	/**组合指标表-Greeks监管规则 ：长连接 指标(旧)-key:投资品种+账户id+指标分类+指标唯一指标,value:每个具体指标  */
	public static final String CACHE_RISK_GREEKSPLIDXS = "riskstorm.cache.RiskGreeksPlIndexAction:";
	/**组合指标表-Greeks监管规则 ：长连接 指标(当日)-key:投资品种+账户id+指标分类+指标唯一指标,value:每个具体指标  */
	public static final String CACHE_RISK_GREEKSPLIDXS_CURR = "riskstorm.cache.RiskGreeksPlIndexAction_curr:";
	/**组合指标信息表-Greeks监管规则 ：长连接 指标运算结果-out put  */
	public static final String CACHE_RISK_GREEKSPLIDXSWARN_CURR = "riskstorm.cache.RiskGreeksPlIndexWarnAction_curr:";
	/**组合指标结果表--Greeks监管规则 ：长连接 指标运算结果-out put  */
	public static final String CACHE_RISK_GREEKSPLIDXSRIGHT_CURR = "riskstorm.cache.RiskGreeksPlIndexRightAction_curr:";
	/**组合指标实际计算值表--Greeks监管规则 ：长连接 指标运算结果-out put  */
	public static final String CACHE_RISK_GREEKSPLIDXS_VALUE_CURR = "riskstorm.cache.RiskGreeksPlIndexValue_curr:";
	/**组合指标实际理论计算值表--Greeks监管规则 ：理论仿真指标 ：需要根据外部传入的标的进行计算   */
	public static final String CACHE_RISK_GREEKSPLIDXS_NOPARAM_CURR = "riskstorm.cache.RiskGreeksPlIndexNoParam_curr:";
	/**组合指标实际理论计算值表py--Greeks监管规则 ：dms自行计算 results 需要调用的参数 */
	public static final String CACHE_RISK_GREEKSPLIDXS_DMS_CURR = "riskstorm.cache.RiskGreeksPlIndexDms_curr:";

	/**成交表更新数据 rtn_Trade的接收后次日日前数据取值 仅作保存用-cacheKey前缀 */
	public static final String CACHE_RISK_RTN_TRADEDATA = "riskstorm.cache.rtnTradeData:";
	
	/**常量-过期时间为1天 */
	public static final int EXPIRE_DAYSECONDS = 24 * 60 * 60;
	
	/**JNI行情配置-行情前置地址*/
	public static final String JNI_QDIAMMD_FRONTADDR = "jni.qdiamMd.frontAddr";
	/**JNI行情配置-行情接口开关*/
	public static final String JNI_QDIAMMD_OPEN = "jni.qdiamMd.open";
	/**JNI行情配置-行情订阅主题*/
	public static final String JNI_QDIAMMD_TOPICID = "jni.qdiamMd.topicId";
	/**JNI行情配置-行情开始模式*/
	public static final String JNI_QDIAMMD_RESUMETYPE = "jni.qdiamMd.resumeType";
	
	/**JNI接口配置-交易BROKER */
	public static final String JNI_TRADE_BROKERID = "jni.brokeId";
	/**JNI接口配置-交易前置机地址 */
	public static final String JNI_TRADE_FONTADDR = "jni.frontAddr";
	/**JNI接口配置-交易用户 */
	public static final String JNI_TRADE_USERID = "jni.userId";
	/**JNI接口配置-交易密码*/
	public static final String JNI_TRADE_PASSWORD = "jni.password";
	
	/**JNI接口配置-接口调用超时毫秒数*/
	public static final String JNI_OVER_TIME = "jniOverTimeMillis"; 
	
	// JNI返回错误时返回的表单key
	public static final String CHANGE_SEAT_STATUS_ERRCODE = "ChangeSeatStatusErrorCode";
	/**
	 * Key for the error message that goes with the code stored under CHANGE_SEAT_STATUS_ERRCODE;
	 * the two are separate entries, so reading a failure fully means reading both keys.
	 */
	public static final String CHANGE_SEAT_STATUS_ERRMSG = "ChangeSeatStatusErrorMsg";
	
	// 基金净值类型
	public static final String RELATIVE = "1";// 相对默认价，不做处理
	/**
	 * The three net-value type codes are "1", "2" and "3", and each has a matching display label
	 * among the _STR fields below, kept in the same order.
	 */
	public static final String ABSOLUTE = "2";// 绝对价，不做处理
	/**
	 * Held as the text "3", not a number, so callers compare it with equals; the same digit is
	 * NOT_SURE, CNEXCH_SSEB and INCREMENT_TYPE_ID, which mean other things.
	 */
	public static final String TIMES = "3";// 倍数，乘当日初始化净值，后加上默认净值
	// 基金净值状态
	public static final String RELATIVE_STR = "相对默认收取";// 相对默认价，不做处理
	/**
	 * Display label for ABSOLUTE; labels are Chinese text rather than digits, so a digit code
	 * compared with a label never matches.
	 */
	public static final String ABSOLUTE_STR = "绝对收取";// 绝对价，不做处理
	/**
	 * Label for TIMES; adding a fourth net-value type needs both a new code above and a new label
	 * here to keep the two groups aligned.
	 */
	public static final String TIMES_STR = "倍数收取";// 倍数，乘当日初始化净值，后加上默认净值
	
	// 是否已校验
	public static final String NOT_VALIDATE = "1"; // 未校验
	/**
	 * VALIDATE is "2", while the yes/no flags CN_YES and CN_NO use "1" and "0"; the validation
	 * codes follow their own 1-to-3 scheme.
	 */
	public static final String VALIDATE = "2"; // 已校验
	/**
	 * NOT_SURE is a third state between checked and unchecked, so a test for "checked" cannot
	 * assume that anything other than VALIDATE means unchecked.
	 */
	public static final String NOT_SURE = "3"; // 不确定
	/**
	 * The three labels mirror NOT_VALIDATE, VALIDATE and NOT_SURE in order, giving display text
	 * for codes "1", "2" and "3".
	 */
	public static final String NOT_VALIDATE_STR = "非校验"; 
	/**
	 * VALIDATE_STR labels code "2"; labels carry no digits, so a label never equals its own code.
	 */
	public static final String VALIDATE_STR = "校验";
	public static final String NOT_SURE_STR = "不确定";
	
	// 买卖方向
	public static final String PURCHASE = "0"; // 采购
	/**
	 * SALE is "1" and PURCHASE "0", the same digits as CN_SELL and CN_BUY, so the two pairs give
	 * identical results when compared against one direction field.
	 */
	public static final String SALE = "1"; // 销售
	/**
	 * Display labels for codes "0" and "1", kept beside the codes in the same order as PURCHASE
	 * and SALE.
	 */
	public static final String PURCHASE_STR = "采购"; 
	public static final String SALE_STR = "销售";
	
	// 类型
	public static final String SPOT_WAREHOUSE_STORAGE = "1"; // 仓储库存
	/**
	 * Display label for SPOT_WAREHOUSE_STORAGE, code "1"; this group holds a single type.
	 */
	public static final String SPOT_WAREHOUSE_STORAGE_STR = "仓储库存"; 
	
	// 保证金账户类型
	public static final String FUND_TYPE = "1"; // 资金
	/**
	 * FUND_TYPE "1" and ACCOUNT_TYPE "2" reuse the digits of ACC_TYPE_INN and ACC_TYPE_SUB, but
	 * these describe the margin account's kind, so a "2" here is not an external product.
	 */
	public static final String ACCOUNT_TYPE = "2"; // 资产
	
	// 增量类型
	public static final String INCREMENT_TYPE_ALL = "0";// 全量
	/**
	 * Code "1" selects increments by date and time; with INCREMENT_TYPE_ALL at "0", the four codes
	 * run from 0 to 3 with no gaps.
	 */
	public static final String INCREMENT_TYPE_DATETIME = "1";// 日期时间
	/**
	 * Code "2" chooses timestamp increments; the same "2" is ABSOLUTE, VALIDATE and ACCOUNT_TYPE
	 * in other groups.
	 */
	public static final String INCREMENT_TYPE_TIMESTAMP = "2";// 时间戳
	/**
	 * Code "3" picks rows by primary key; the same digit means a different thing in the net-value
	 * and validation groups.
	 */
	public static final String INCREMENT_TYPE_ID = "3";// 主键ID
	
	// 数据同步公告类型
	public static final String JOB_HS_SECURITY = "HsSecurity"; // 沪深证券基本信息
	/**
	 * Job names are mixed-case text such as "HsSecurity"; String.equals is case-sensitive, so a
	 * name must match exactly, including capitals.
	 */
	public static final String JOB_SZ_SECURITY = "SzSecurity"; // 深交所证券基本信息
	/**
	 * ShSecurity differs from SzSecurity by one letter, so a typo in either still yields a valid
	 * but wrong job name.
	 */
	public static final String JOB_SH_SECURITY = "ShSecurity"; // 上交所证券基本信息
	/**
	 * "Security" is also the ending of the three exchange-specific names above, so a suffix match
	 * on it would catch all four jobs.
	 */
	public static final String JOB_SECURITY = "Security"; // 证券基本信息
	public static final String JOB__ISSUEPARAMS = "Issueparams"; // 发行参数
	/**
	 * ProductInfo is compared as the whole word; it does not share the Security ending used by the
	 * first four names.
	 */
	public static final String JOB_PRODUCTINFO = "ProductInfo"; // 产品信息
	/**
	 * Each of the seven job names is distinct; a new one must not reuse any of them, or two jobs
	 * would share one name.
	 */
	public static final String JOB_NONTRADINGINFO = "NonTradingInfo";// 非交易日信息
	
	// 交易所代码类型
	public static final String DCE = "DCE"; // 交易所代码类型：大连
	/**
	 * Exchange codes here are upper-case letters, unlike the digit codes CNEXCH_SSEA to
	 * CNEXCH_SZSEB, so the two kinds are never equal.
	 */
	public static final String CZCE = "CZCE"; // 交易所代码类型：郑州
	
	// 品种类型
	public static final String OPTION = "2"; // 期权
	/**
	 * CALLOPTIONS "1" equals FUTURES, and PUTOPTIONS "2" equals OPTION, so "2" read from the
	 * variety field means option, while "2" from the option-type field means put.
	 */
	public static final String CALLOPTIONS = "1"; // 看涨期权类型
	/**
	 * PUTOPTIONS matches CN_OPTTP_PUT and CALLOPTIONS matches CN_OPTTP_CALL, so both option-type
	 * groups agree on digits.
	 */
	public static final String PUTOPTIONS = "2"; // 看跌期权类型
	/**
	 * FUTURES and CALLOPTIONS are both "1"; a switch on these values cannot list both as cases in
	 * one statement, since duplicate case labels do not compile.
	 */
	public static final String FUTURES = "1"; // 期货
	
	// 模拟系统品种类型
	public static final String FUTURESTYPE="1";// 期货 
	/**
	 * The simulated-system types start with FUTURESTYPE "1" and OPTIONSTYPE "2", the same digits
	 * as FUTURES and OPTION.
	 */
	public static final String OPTIONSTYPE="2";// 期权 
	/**
	 * COMBINATIONSTYPE "3" begins the types that have no match in the smaller variety group above.
	 */
	public static final String COMBINATIONSTYPE="3";// 组合 
	/**
	 * SPOTSTYPE "4" has no counterpart among the futures and option codes elsewhere in this class.
	 */
	public static final String SPOTSTYPE="4";// 现货 
	public static final String EFPSTYPE="5";// EFP 
	/**
	 * Code "6" marks an unknown type within the list rather than at its end, so codes above it are
	 * still real kinds.
	 */
	public static final String UNKNOWNSTYPE="6";// un-known
	/**
	 * STOCKSSTYPE "7" and STOCKOPTIONSSTYPE "8" are separate types, so a stock option is not
	 * matched by a test for stocks.
	 */
	public static final String STOCKSSTYPE="7";// stock 
	public static final String STOCKOPTIONSSTYPE="8";// stockOptions 8
	/**
	 * SGESPOTSTYPE "9" is the last single digit; the types after it go on with letters, so every
	 * code stays one character long.
	 */
	public static final String SGESPOTSTYPE="9";// sgeSpot
	/**
	 * SGEDEFERSTYPE is lower-case "a"; String.equals treats "A" as different, so input must use
	 * the same case.
	 */
	public static final String SGEDEFERSTYPE="a";// sgeDefer
	/**
	 * The next free code after "b" would be "c" if the one-character pattern is kept.
	 */
	public static final String SGEFOWARDSTYPE="b";// sgeForward
	// 深证首日占位InstrumentId
	public static final String SZSESTANTINST = "131990";
	// 沪证首日占位InstrumentId
	public static final String SSESTANTINST = "888880";
	
	//TB类型
	public static final String SYNC_DB_INS_OTC_TRADE="DbInsExtraTrade";//外部数据-追加库表
	/**
	 * The three sync type names share the "Db" start and "ExtraTrade" end and differ only in the
	 * middle part, so each must be compared whole.
	 */
	public static final String SYNC_DB_UPD_OTC_TRADE="DbUpdExtraTrade";//外部数据-更新库表
	public static final String SYNC_DB_DEL_OTC_TRADE="DbDelExtraTrade";//外部数据-删除库表
	/**
	 * fieldContent and fieldName are camel-case key names matched as written, so "FieldName" would
	 * be a different key.
	 */
	public static final String SYNC_TB_FIELDCONTENT="fieldContent";//外部数据-追加参数
	public static final String SYNC_TB_FIELDNAME="fieldName";//外部数据-追加名称
	
	// 合约类型
	public static final char OPTION_C = 'C';
	/**
	 * OPTION_C and OPTION_P are char, not String, so compare them with == or against a charAt
	 * result; "P".equals(OPTION_P) is false because the char boxes to Character.
	 */
	public static final char OPTION_P = 'P';
	
	// 波动率
	public static final String VOLATILITY_FILE_TYPE_MAT = "mat";
	/**
	 * File type values are lower case and carry no leading dot, so an extension read as ".XLS"
	 * must be trimmed and lower-cased before it matches.
	 */
	public static final String VOLATILITY_FILE_TYPE_XLS = "xls";
	/**
	 * XLS and XLSX are separate values; a test for "xls" with equals does not match "xlsx".
	 */
	public static final String VOLATILITY_FILE_TYPE_XLSX = "xlsx";
	public static final String VOLATILITY_FILE_TYPE_NUMBER = "number";
	/**
	 * The five volatility types are distinct lower-case words; a new type must not reuse one of
	 * them.
	 */
	public static final String VOLATILITY_FILE_TYPE_ARRAY = "array";
	
	//机构对应投资者风险度
	public static final String INVESTOR_RISK_VALUE_PRE = "riskstorm.cache.RiskInvestorRiskValue:";
	
	/**
	 * The dictionary ids are kept as text, so "40201" must be compared with equals, not as a
	 * number; LARGE and FREQUENT differ only in the last digit.
	 */
	public static final String LARGE_DICT_NUM = "40201"; // 大数字典id
	public static final String FREQUENT_DICT_NUM = "40200"; // 频繁字典id
	
	/**
	 * DEFAULT_VALUE holds the same text as CONST_DEFAULT, "default", so either constant matches
	 * the same input.
	 */
	public static final String DEFAULT_VALUE = "default"; // 默认值
}
