/*
 * Holds process-wide shared state for the risk engine as public static fields. It keeps
 * trading-day strings and run flags, six lock-free queues buffering incoming market, order, trade
 * and sync records, and many keyed Hashtable caches of reference data, fees, margins, positions
 * and indicator results. With no methods here, other classes read and write these fields directly
 * and keep any order of loading, reading and clearing themselves. Each Hashtable locks single
 * calls, not sequences such as get then put, and throws NullPointerException on a null key or
 * value. final fixes only the references; contents change freely.
 */
package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskDmsRightDetail;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import jqmarket.struct.CQdFtdcDepthMarketDataField;

/**
 * Every field is static, so all code in one class loader shares a single copy; creating an
 * instance gives access to nothing extra.
 */
public class QueueService {

	/**
	 * Starts as the empty string rather than null, as do the three date and time strings below it,
	 * so calling equals or length on them before the first load cannot throw.
	 */
	public static String tradingday = "";
	public static String lastTradeDay = "";
	public static String lastSettleDay = "";
	public static String begintime = "";
	public static int SessionID = 0;
	/**
	 * The only String flag here with no initializer: it stays null until assigned, so test it as
	 * "true".equals(isStartIce) or similar rather than calling a method on it.
	 */
	public static String isStartIce;
	public static String gzqhCodes = ""; // 增加只启动某家期货公司的信息
	public static int isChageingParam = 0; // 在更新市场信息时不执行风控，风控在监听到交易日更新时标记为使用
	/**
	 * Starts at 1, whereas isChageingParam starts at 0; code reading either before any update sees
	 * these initial values.
	 */
	public static int isChageingDay = 1;
	public static boolean isDebug = false;
	// 发布订阅服务已经启动标识
	public static String IceLogingroupId = "";
	public static int initcombSeq = 0;
	/**
	 * Boolean settings here are held as the strings "true" and "false" (this one and
	 * isCalcPLGreeksByPriceModal), so compare them with equals, never ==. Any other text, such as
	 * "TRUE", matches neither literal.
	 */
	public static String isCheckDbData = "true";
	// 是否使用最新价重新计算持仓及节点
	public static String isCalcPLGreeksByPriceModal = "false";
	// 与行情端交互中,Jqmarket,JqCtpMaket两个程序行情交互原则，只保证一端提供行情，同时只能有一端从Redis读取行情
	// false 表示从直接剧中的行情，不建议风控RiskMarket从Jqmarket读取行情 true 表示提供从Redis中读取行情
	public static boolean syncFlag = true; // true 表示redis存放的从jmarket与风

	/**
	 * Unlike the tables below it is not final, so the whole table may be replaced; code that kept
	 * the old reference keeps reading the old contents.
	 */
	public static Hashtable<String, RiskGroup> riskProdGrpTable = new Hashtable<String, RiskGroup>();

	// 储存实时数据
	public static final Queue rtnDataqueue 									= new ConcurrentLinkedQueue();// 市场(实时数据接收队列)
	/**
	 * Like rtnDataqueue above, these are raw, unbounded ConcurrentLinkedQueues: any Object can be
	 * offered and consumers must cast what they poll. poll returns null on an empty queue instead
	 * of waiting, and size() walks the whole queue.
	 */
	public static final Queue rtnOrderDataToSavequeue 						= new ConcurrentLinkedQueue();// 委托数据接收队列
	public static final Queue rtnTradeDataToSavequeue 						= new ConcurrentLinkedQueue();// 成交数据接收队列
	public static final Queue rtnTradeDataToSavequeueByselfTrade 			= new ConcurrentLinkedQueue();// 自成交数据接收队列
	public static final Queue syncTbComdqueue 								= new ConcurrentLinkedQueue();// 需要重新从DB表取值的命令标识(回写状态)
	public static final Queue syncTbComdqueue_warnInfo 						= new ConcurrentLinkedQueue();// 风险状态

	/**
	 * Most tables below map String to Object, so the stored class is fixed only by whoever puts
	 * values in. Each get must be cast to that class, and a mismatch fails with ClassCastException
	 * at the cast, not at the put.
	 */
	public static final Hashtable<String, Object> RiskIndexTplParamList 	= new Hashtable<String, Object>();// 风控指标参数主表 模型参数(国家对应的数据)
	public static final Hashtable<String, Object> instClientTable 			= new Hashtable<String, Object>();// 机构table金钱类
	public static final Hashtable<String, Object> investorTable 			= new Hashtable<String, Object>();// 投资者与投资者账号对应表
	public static final Hashtable<String, String> investorAccountTable 		= new Hashtable<String, String>();// 投资者与账号对应表 投资者&账号 --- obj
	public static final Hashtable<String, Object> accountCapitalTable 		= new Hashtable<String, Object>();// 投资者账号与产品账号对应表 账号&机构ID --- obj
	public static final Hashtable<String, Object> fundProductTable 			= new Hashtable<String, Object>();// 产品table
	public static final Hashtable<String, Object> capitalAccountTable 		= new Hashtable<String, Object>();// 资金帐号table
	public static final Hashtable<String, Object> tradeUserTable 			= new Hashtable<String, Object>();// 制单员与资金账号对应关系
	public static final Hashtable<String, Object> capitalAccountGroupTable 	= new Hashtable<String, Object>();// 资金账号与子账号对应table
	public static final Hashtable<String, Object> inverstorRightGroupTable 	= new Hashtable<String, Object>();// 投资者所开通的品种所在交易所收取费用权利组数据
	public static final Hashtable<String, Object> exchOtherFeeTable 		= new Hashtable<String, Object>();// 交易所其它收费权利组数据
	public static final Hashtable<String, Object> productTable 				= new Hashtable<String, Object>();// 品种table
	public static final Hashtable<String, Object> instrumentTable 			= new Hashtable<String, Object>();// 合约
	/**
	 * Second index over instruments keyed without the exchange id; if two exchanges list the same
	 * instrument id, the later put replaces the earlier one here.
	 */
	public static final Hashtable<String, Object> instrumentTableNoExchId 	= new Hashtable<String, Object>();// 合约 instrumentId hash不带交易所id
	/**
	 * Two-level table: the outer Hashtable's lock does not cover the inner tables, so reading an
	 * inner table while another thread fills it relies only on that inner table's own per-call
	 * locking.
	 */
	public static final Hashtable<String, Hashtable<String, Object>> opTioninstrumentTable = new Hashtable<String, Hashtable<String, Object>>(); // 期权信息
	public static final Hashtable<String, Object> positionTable 			= new Hashtable<String, Object>();// 持仓
	public static final Hashtable<String, String> instrumentGroupTable 		= new Hashtable<String, String>();// key 品种 --- value 品种代码对应的组合
	public static final Hashtable<String, String> instrumentGroupTable_No 	= new Hashtable<String, String>();// key 品种代码 --- value 品种代码对应的组合
	public static final Hashtable<String, Object> exchangeRateTable 		= new Hashtable<String, Object>();// 汇率数据
	public static final Hashtable<String, Object> instrumentPrePriceTable 	= new Hashtable<String, Object>();// kye为合约对应的昨日结算价
	public static final Hashtable<String, Object> tmpriskIndexParamTable_Curr = new Hashtable<String, Object>();// 风控指标参数主表(指标参数)
	public static final Hashtable<String, Object> tmpriskIndexParamDtlTable_Curr = new Hashtable<String, Object>();// 风控指标参数子表(指标参数)
	public static final Hashtable<String, Object> tmpriskIndexParamTable_Curr_Mrkt = new Hashtable<String, Object>();// 风控指标参数主表(指标参数)从关系库中市场参数获取 market_type对应的参数
	public static final Hashtable<String, Object> tmpriskIndexParamDtlTable_Curr_Mrkt = new Hashtable<String, Object>();// 风控指标参数子表(指标参数)从关系库中市场参数获取
																		// ruleId,market_type,riskIndex
	// 与IRiskResult 对像一致但包含指标名称,公式等其它信息
	public static final Hashtable<String, Object> riskDictTable 				= new Hashtable<String, Object>();// 通用字典
	/**
	 * Typed values: a get returns an Exchange with no cast, unlike the Object tables around it.
	 */
	public static final Hashtable<String, Exchange> fuexchTable 				= new Hashtable<String, Exchange>();// 交易所数据
	// 设置品种与保证金对应表
	public static final Hashtable<String, Object> investorfeeTable 			= new Hashtable<String, Object>();// 投资者交易费用绝对值
	public static final Hashtable<String, Object> investormarginTable 		= new Hashtable<String, Object>();// 投资者保证金绝对值
	public static final Hashtable<String, Object> investorfeeTable_s 		= new Hashtable<String, Object>();// 投资者交易费用比率
	public static final Hashtable<String, Object> investormarginTable_s 	= new Hashtable<String, Object>();// 投资者保证金比率table
	/**
	 * Carries the same description as investorfeeTable; which of the plain, _s and _d fee and
	 * margin tables a lookup uses is chosen by the calling code, not here.
	 */
	public static final Hashtable<String, Object> investorfeeTable_d 		= new Hashtable<String, Object>();// 投资者交易费用绝对值
	public static final Hashtable<String, Object> investormarginTable_d 	= new Hashtable<String, Object>();// 投资者保证金绝对值
	public static final Hashtable<String, Object> investorOptionfeeTable 	= new Hashtable<String, Object>();// 期权行权费用

	public static final Hashtable<String, Object> investorfeeTable_Stocks 	= new Hashtable<String, Object>();
	public static final Hashtable<String, Object> investorfeeTable_Stocks_d = new Hashtable<String, Object>();
	public static final Hashtable<String, Object> stock_gp_additions 		= new Hashtable<String, Object>();
	public static final Hashtable<String, Object> stock_zq_additions 		= new Hashtable<String, Object>();
	public static final Hashtable<String, Object> stock_jj_additions 		= new Hashtable<String, Object>();

	// 用于统计终端成交额，持仓额用
	public static final Hashtable<String, RiskRightDetail> currAllSumRightTable = new Hashtable<String, RiskRightDetail>(); // 资金账号对应的汇总信息

	// 每次更新费率信息需要从数据库中查询最新当前数结算的资金、保证金、平仓盈亏信息，情况是根据所给投资者清算指定的那些数据
	public static final Hashtable<String, Object> tmpriskFunnetDetailTable 	= new Hashtable<String, Object>(); // 风控单位净值信息Map_昨日投资者社保
	public static final Hashtable<String, Object> tmpriskFunnetDetailTable_curr = new Hashtable<String, Object>(); // 风控单位净值信息Map_当日投资者规

	// 市场风险监控 (1,6)
	public static final Hashtable<String, Object> RiskMarketPosition_riskIndexParamDtlList = new Hashtable<String, Object>();// 风控指标参数子表(指标参数)
	/**
	 * Values are boxed Long; get returns null for a missing key, so unboxing that result straight
	 * into a long throws NullPointerException.
	 */
	public static final Hashtable<String, Long> RiskMarketPosition_fundPositiontable = new Hashtable<String, Long>(); // 当前持仓量
																		// key =
																		// 交易日期_投资者_合约ID_买卖方向
	public static final Hashtable<String, Long> RiskMarketPosition_fundTradetable = new Hashtable<String, Long>(); // 当天成交量

	// 计算剩余头寸风控用，持仓成本、当日成交的入出、历史成交的出入金的汇总
	// table key=交易日期_投资者_合约代码_买卖方向
	public static final Hashtable<String, RedisInvestorPosition> RiskPositionCostPrice_fundPositiontable = new Hashtable<String, RedisInvestorPosition>();
	// 此Map只能容纳当前持仓表，因为历史持仓是已变化持久化到数据库了，用历史存储就与数据库报错产生区别。 保证当前Map与历史Map数据一致。
	public static final Hashtable<String, RedisInvestorPosition> RiskPositionCostPrice_fundPositiontable_Old = new Hashtable<String, RedisInvestorPosition>();

	// 模块七 投资者持仓组合的风控明细, 模块八
	public static final Hashtable<String, Object> riskPortfolioList = new Hashtable<String, Object>();
	// 增加所有账号权利的单日最大回撤止损合计相关数据
	public static final Hashtable<String, TmpRiskDayStopLossEntity> riskDayMaxDrawdowStopLoss = new Hashtable<String, TmpRiskDayStopLossEntity>(); // 昨日数据
	/**
	 * Many caches come as separate objects suffixed plain, _old and _curr, here and in the
	 * account-parameter, index-set, threshold, formula and last-price tables. An entry put in one
	 * is not visible in the others unless code copies it across.
	 */
	public static final Hashtable<String, TmpRiskDayStopLossEntity> riskDayMaxDrawdowStopLoss_old = new Hashtable<String, TmpRiskDayStopLossEntity>(); // 昨日数据_历史
	public static final Hashtable<String, TmpRiskDayStopLossEntity> riskDayMaxDrawdowStopLoss_curr = new Hashtable<String, TmpRiskDayStopLossEntity>(); // 当日数据

	// 设置子账号的信息，用来关联rightDetailTable中的净值和黄金分割率
	// tRiskAccountParameter
	public static final Hashtable<String, RiskSubAccParamEntity> riskAccountParameterList = new Hashtable<String, RiskSubAccParamEntity>();
	public static final Hashtable<String, RiskSubAccParamEntity> riskAccountParameterList_curr = new Hashtable<String, RiskSubAccParamEntity>();
	public static final Hashtable<String, RiskSubAccParamEntity> riskAccountParameterList_old = new Hashtable<String, RiskSubAccParamEntity>();

	// 日内成交金额
	// tRiskDmsRightDetail
	public static final Hashtable<String, RiskDmsRightDetail> riskDmsRightDetailList = new Hashtable<String, RiskDmsRightDetail>();
	public static final Hashtable<String, RiskDmsRightDetail> riskDmsRightDetailList_curr = new Hashtable<String, RiskDmsRightDetail>();
	// 账号风控性状处理
	// tRiskIndexSet
	public static final Hashtable<String, RiskIndexSet> riskIndexSexList = new Hashtable<String, RiskIndexSet>();
	public static final Hashtable<String, RiskIndexSet> riskIndexSexList_old = new Hashtable<String, RiskIndexSet>();
	public static final Hashtable<String, RiskIndexSet> riskIndexSexList_curr = new Hashtable<String, RiskIndexSet>();
	// 风控指标阀值表
	// tRiskIndicatorThreshold
	public static final Hashtable<String, IndicatorThreshold> riskIndicatorThresholdList = new Hashtable<String, IndicatorThreshold>();
	public static final Hashtable<String, IndicatorThreshold> riskIndicatorThresholdList_curr = new Hashtable<String, IndicatorThreshold>();
	// 风控指标计算公式表
	// tRiskIndexCalculationFormula
	public static final Hashtable<String, IndexCalculationFormula> riskIndexCalculationFormulaList = new Hashtable<String, IndexCalculationFormula>();
	public static final Hashtable<String, IndexCalculationFormula> riskIndexCalculationFormulaList_curr = new Hashtable<String, IndexCalculationFormula>();

	// 已处理的同步命令记录
	public static final Hashtable<String, SyncTbCommand> SyncTbCommand_Old 	= new Hashtable<String, SyncTbCommand>(); 
	// 大额撤单异常数据
	public static final Hashtable<String, AnomalyExchInfo> riskLargeCancleOrderAnomaly 		= new Hashtable<String, AnomalyExchInfo>();
	// 频繁撤单异常数据
	public static final Hashtable<String, AnomalyExchInfo> riskFrequentCancleOrderAnomaly 	= new Hashtable<String, AnomalyExchInfo>();
	// riskSelfTradeAnomaly
	public static final Hashtable<String, AnomalyExchInfo> riskSelfTradeAnomaly 			= new Hashtable<String, AnomalyExchInfo>();
	public static final Hashtable<String, CapitalAccount> riskSelfTradeAccount 				= new Hashtable<String, CapitalAccount>();

	// map key表示交易日期+组合代码+子账号+方向+合约ID，以key作为累计
	public static final Hashtable<String, Integer> tmpRiskSelfTradeCount 		= new Hashtable<String, Integer>();
	/**
	 * Integer counters: an increment written as get then put is two separately locked calls, so
	 * two threads can both read 3 and both store 4. Holding synchronized on the table (Hashtable
	 * locks on itself) across both steps keeps counts exact, and the first get of a key returns
	 * null.
	 */
	public static final Hashtable<String, Integer> tmpRiskSelfTradeCount_all 	= new Hashtable<String, Integer>();

	// 汇率数据记录
	public static final Hashtable<String, ExchangeRate> exchangeRateList 		= new Hashtable<String, ExchangeRate>();
	// 行情数据始终记录最新的
	public static final Hashtable<String, CQdFtdcDepthMarketDataField> marketDataFieldList = new Hashtable<String, CQdFtdcDepthMarketDataField>();

	// 希腊字母参数修改后，采用内存集合缓存
	public static final Hashtable<String, RiskGreeksParam> riskGreeksParamTable = new Hashtable<String, RiskGreeksParam>();
	public static final Hashtable<String, RiskGroupParam> riskGreeksIdxParamsTable = new Hashtable<String, RiskGroupParam>(); // PJ风控指标结果表--用于统计同方向合约的成交额汇总
	/**
	 * Same key and value types as riskGreeksIdxParamsTable, so entries can be copied between the
	 * two without conversion.
	 */
	public static final Hashtable<String, RiskGroupParam> riskGreeksIdxParamsTable_Curr = new Hashtable<String, RiskGroupParam>(); // PJ风控指标结果表--当日

	/**
	 * Typed HisTrade values; Hashtable rejects null, so a lookup that found nothing must not be
	 * put here as null.
	 */
	public static final Hashtable<String, HisTrade> hisTradeTable = new Hashtable<String, HisTrade>(); // 从redis中根据投资者取值用于和引入成交对比
	public static final Hashtable<String, TmpSubAccountCapital> hisMioFeeTable = new Hashtable<String, TmpSubAccountCapital>(); // 从redis中根据投资者取值用于和引入成交对比

	// 当前年度所有交易日数据
	public static final List<String> currYearTradeDayList = new ArrayList<String>();

	public static final Hashtable<String, RiskPLLastPriceParam> riskPLLastPriceTable = new Hashtable<String, RiskPLLastPriceParam>();
	public static final Hashtable<String, RiskPLLastPriceParam> riskPLLastPriceTable_curr = new Hashtable<String, RiskPLLastPriceParam>();
	// 重新设计存储模型
	public static final Hashtable<String, String> riskGreeksDictMapTable = new Hashtable<String, String>();
	public static final Hashtable<String, String> subAccountGroupTable = new Hashtable<String, String>(); // 子账号与组合对应关系

	// map key表示:交易日期+组合ID+品种+合约ID。从drools返回公式进行判断
	public static final Hashtable<String, String> riskPLAndGreeksTradekey = new Hashtable<String, String>();
	/**
	 * BigDecimal values: equals also compares scale, so 2.0 and 2.00 differ under equals but are
	 * equal under compareTo, which is the test to use for amounts.
	 */
	public static final Hashtable<String, BigDecimal> preYearLastTradingDayMonery 	= new Hashtable<String, BigDecimal>();
	/**
	 * BigDecimals are immutable, so accumulating an amount means putting the result of add back
	 * under the same key.
	 */
	public static final Hashtable<String, BigDecimal> PlTradAmt 					= new Hashtable<String, BigDecimal>();
}
