/*
 * Holds the risk engine's shared in-memory state as static fields: trading-day strings, mode and
 * startup flags, five queues, and many string-keyed HashMaps caching accounts, instruments, market
 * data, orders, trades, positions, fees, margins and risk-index settings. Nothing in this class
 * loads or changes the data; other code fills and reads these fields directly. The queues are
 * ConcurrentLinkedQueue, which supports concurrent offer and poll without locks, while the maps
 * are plain HashMaps with no locking here, so threads sharing a map have to coordinate outside
 * this class.
 */
package com.obverex.orgClear.iceApi;

import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplParam;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.riskstorm.TmpRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskMarketData;
import com.obverex.orgClear.entity.riskstorm.real.RiskDefaultFeeSet;
import com.obverex.orgClear.entity.riskstorm.real.RiskDefaultMarginSet;
import com.obverex.orgClear.entity.riskstorm.real.RiskExchangeRate;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.RiskOtherIncome;
import com.obverex.orgClear.entity.riskstorm.real.RiskSClientOptionFee;
import com.obverex.orgClear.entity.riskstorm.real.RiskSInvestorFee;
import com.obverex.orgClear.entity.riskstorm.real.RiskSInvestorMargin;
import com.obverex.orgClear.entity.riskstorm.real.RiskSyncClientFee;
import com.obverex.orgClear.entity.riskstorm.real.RiskSyncClientMargin;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.entity.riskstorm.real.TmpRealRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskGroup;
import com.obverex.orgClear.entity.riskstorm.real.tmpRealFrzOrder;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdx;

import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Has no constructor or methods of its own; every member is static, so a single copy exists per
 * class loader.
 */
public class MemDataStruct {
	/**
	 * These three start as empty strings rather than null, so string methods called on them before
	 * assignment do not throw NullPointerException.
	 */
	public static  String 							tradingday="";
	public static  String 							lastTradeDay="";
	public static  String 							begintime="";
	/**
	 * A separate static int, unrelated to the SessionID array in GlobalRiskObj.
	 */
	public static int SessionID;    
	
	/**
	 * Has no initial value, so it is null until assigned, unlike the other string flags here,
	 * which start with a value.
	 */
	public static  String  isStartIce;                      //-- 是否实行Ice风控 1.运行  0.否
	public static  int  isChageingParam = 0;                //--0.否1.是  0:否|1:是  
	/**
	 * Starts at 1, the opposite default from isChageingParam, so by its noted encoding no common
	 * initialization is in progress at startup.
	 */
	public static  int  isChageingDay = 1;                  // 0:否|1:是  0:正在初始化公共操作|1:非  
	public static  boolean isDebug = false;                            //false:否|true:是 是否调试模式 
	public static  String  IceLogingroupId="";    			//ice组名ID
	public static  int      initcombSeq = 0;                 // 初始化 组合序号
	/**
	 * Holds the text "true" rather than a boolean, so a check on it has to compare strings.
	 */
	public static  String  isCheckDbData="true"; //-- 接到ctp接口后检查数据库是否存在要处理的订单数据  
	
	public static  boolean StartBeforeRisk = false;        //当前时间是否-->>事前风控计算
	public static  boolean StartAfterRisk = false;         //当前时间是否-->>事后风控计算
	
	public static  boolean isIceStarted = false;           //ice前置是否启动
	public static  boolean isCtpStarted = false;           //ctp前置是否启动
	/**
	 * These four startup flags are separate from StartBeforeRisk and StartAfterRisk; this class
	 * never sets one from another.
	 */
	public static  boolean isStartBeforeRisked = false;    //事前是否启动
	public static  boolean isStartAfterRisked = false;     //事后是否启动
	
	/**
	 * Of all the boolean flags in this class, only this one starts true, so any check on it passes
	 * until it is set false.
	 */
	public static  boolean calcBalance = true;
	
	public static  boolean preRiskIsDeBugTime = false;   
	/**
	 * A plain int starting at 0; after Integer.MAX_VALUE increments it wraps to a negative value.
	 */
	public static  int preSequenceNo=0 ;                              //整数的顺序编号     
	/**
	 * Stored as the string "1", not as a number.
	 */
	public static  String preRiskDeployModel = "1"; 
	
	//--------------------------------------队列---------------------------------------------------------
	public final static Queue                                     rtnDataqueue = new ConcurrentLinkedQueue();
	/**
	 * The queues use the raw Queue type, so elements come out as Object and need a cast; final
	 * fixes only the reference, so each queue lives as long as the class.
	 */
	public final static Queue                                     inputOrderDataToSavequeue = new ConcurrentLinkedQueue();//->报单保存队列
	public final static Queue                                     rtnOrderDataToSavequeue = new ConcurrentLinkedQueue();  //->委托保存队列
	public final static Queue 							          rtnTradeDataToSavequeue = new ConcurrentLinkedQueue();  //->成交保存队列
	/**
	 * A separate queue from rtnDataqueue; an item offered to one does not appear in the other.
	 */
	public final static Queue                                     rtnDataqueue_kafka = new ConcurrentLinkedQueue(); 
	//--------------------------------------队列---------------------------------------------------------
	
	public static HashMap<String,tmpRealFrzOrder> 					tmpRealFrzOrderTable = new HashMap();                                         //--未成交冻结表  
	/**
	 * Non-final, like tmpRealFrzOrderTable, so the whole map can be replaced; code still holding
	 * the old reference keeps seeing the old contents.
	 */
	public static HashMap<String,TmpRiskGroup>                      riskProdGrpTable = new HashMap();     
	/**
	 * From here on the maps are final: the reference cannot change, but entries can still be
	 * added, replaced or removed.
	 */
	public final static HashMap<String, RiskIndexTplParam>          RiskIndexTplParamList = new HashMap();
	public final static HashMap<String,InstClient>                  instClientTable = new HashMap();
    public final static HashMap<String,SyncInvestor>                investorTable = new HashMap();                                        		  //--客户信息
    public final static HashMap<String, String>                     investorAccountTable = new HashMap();                                         //--客户信息_AccountID
    public final static HashMap<String,FundProduct>                 fundProductTable = new HashMap();                                        	  //--产品信息表
    public final static HashMap<String,CapitalAccount>              capitalAccountTable = new HashMap();                                          //--资金账号信息表
    public final static HashMap<String,TradeUser>                   tradeUserTable = new HashMap();                                          	  //--登录用户信息表
    /**
     * Two-level map; get on an absent outer key returns null, not an empty inner map, so the inner
     * map has to be created before its first entry is put.
     */
    public final static HashMap<String,HashMap<String,CapitalAccount>>  capitalAccountGroupTable = new HashMap();                                  //--用户对应的资金账号列表,Key=账号ID
    public final static HashMap<String,RiskExchangeOthersFee>       exchOtherFeeTable = new HashMap();
    public final static HashMap<String,Product>                     productTable = new HashMap();                                        		  //--商品信息
    public final static HashMap<String,RiskInstrument>              instrumentTable = new HashMap();                                              //--合约信息
    /**
     * Holds the same RiskInstrument type as instrumentTable, but the two are independent maps, so
     * putting an entry in one does not mirror it into the other.
     */
    public final static HashMap<String,RiskInstrument>  			instrumentTableNoExchId = new HashMap();                                              //--合约信息
   	public final static HashMap<String,String>                      instrumentGroupTable = new HashMap();                                         //--合约风控组信息
    /**
     * Independent of instrumentGroupTable; a key present in one need not exist in the other.
     */
    public final static HashMap<String,String>           			instrumentGroupTable_No = new HashMap();                                         
    public final static HashMap<String,RiskStromDataDictionary>     riskDictTable = new HashMap();                                                //--风控数据字典
    public final static HashMap<String,RiskExchangeRate>            CurrencyExchRateTable = new HashMap();
    public final static HashMap<String,RealRiskMarketData>          marketdataTable = new HashMap();                                              //--全局行情指针
    public final static HashMap<String,HashMap<String, RealRiskMarketData>> marketGrpdataTable = new HashMap();                                   //--全局行情指针
    /**
     * Stores prices as strings, so a value needs parsing before any arithmetic or comparison.
     */
    public final static HashMap<String,String>                      oldmarketpriceTable = new HashMap();                                          //--全局行情指针
    /**
     * A map, not a queue: a second put under the same key replaces the first entry, and HashMap
     * iteration order is unspecified.
     */
    public final static HashMap<String, String >                    errInputOrderTable = new HashMap();                                           //--错误报单队列  
    public final static HashMap<String, TmpPreRiskTrade >           tmpOrderTradeTable = new HashMap();                                           //--委托列表
    public final static HashMap<String, CIceOrderField >            orderTable = new HashMap();                                           		  //--委托列表
    public final static HashMap<String, CIceTradeField>             tradeTable = new HashMap();                                           		  //--成交列表
    public final static HashMap<String,RealRiskAccountCapital>      accountCapitalTable = new HashMap();                                          //--用户资金账号市值（用户资金账号资金）
    public final static HashMap<String,HashMap<String,RealRiskInvestorPosition>>  positionListTable = new HashMap();                                //--客户持仓列表
    /**
     * Each key maps to a List, and get on an absent key returns null, so a list must exist for
     * that key before the first append.
     */
    public final static HashMap<String,List<RealRiskCombPositionDetail>>  combpositionTable = new HashMap();                                  //--持仓逐笔明细  
    public final static HashMap<String,TmpRiskCombPositionDetail>   tmpRealRiskCombPositionDtlTable = new HashMap();                           //--持仓逐笔明细  
    public final static HashMap<String,RealRiskFundProductNet>      fundnetTable = new HashMap();                                                 //--产品净值   
    public final static HashMap<String,RiskOtherIncome>             fundOtherIncomeTable = new HashMap();
    public final static HashMap<String,String>                       investorMioTable = new HashMap();                                            //--客户对应的MIO,InvestorID
    public final static HashMap<String,HashMap<String, CIceInputOrderField>>  tmpOrderTradeTable_Ctp = new HashMap();                             //--委托列表 <OrderRef, CIceInputOrderField>
    public final static HashMap<String,RealRiskAccountCapital>					 accountCapitalTable_Ctp = new HashMap();                                          //--用户资金账号市值（用户资金账号资金）
    public final static HashMap<String,HashMap<String,RealRiskInvestorPosition>>  operpositionListTable_Ctp = new HashMap();                      //--客户操作的持仓变量列表
    public final static HashMap<String,HashMap<String,RealRiskInvestorPosition>>  inputpositionListTable_Ctp = new HashMap();                      //--客户录入的持仓变量列表
    public final static HashMap<String,HashMap<String, RealRiskFundProductGroupMrgn>>  fundPrdGroupMrgnTable = new HashMap();                      //--组合保证金计算公共对象

    public final static HashMap<String,TmpRiskFundProductIdx>       riskFundNetIndexParamTable = new HashMap();                               //--风控指标阀值设置

    public final static HashMap<String,RiskFundProductIdxDtl>       riskFundNetIndexParamDtlTable = new HashMap();                            //-- CTP返回来需要存储的，预先存储的指标计算数据
    public final static HashMap<String,HashMap<String,TmpRealRiskFundProductIdxdtlvalue>>       PosiMrktIdxdtlTable = new HashMap();               //-- CTP返回来需要存储的，预先存储的指标计算数据
    
    /**
     * Fee and margin data sit in three independent map pairs, one per entity type: sync client,
     * S-prefixed investor, and default set; a key found in one pair says nothing about the others.
     */
    public final static HashMap<String,RiskSyncClientFee>           investorfeeTable = new HashMap();                                          //--投资者手续费
    public final static HashMap<String,RiskSyncClientMargin>        investormarginTable = new HashMap();                                       //--投资者保证金
    
    public final static HashMap<String,RiskSInvestorFee>          	investorfeeTable_s = new HashMap();                                          //--投资者手续费
    public final static HashMap<String,RiskSInvestorMargin>        	investormarginTable_s = new HashMap();                                       //--投资者保证金
    
    public final static HashMap<String,RiskDefaultFeeSet>          	investorfeeTable_d = new HashMap();                                          //--投资者手续费
    public final static HashMap<String,RiskDefaultMarginSet>        investormarginTable_d = new HashMap();                                       //--投资者保证金
    
    public final static HashMap<String,RiskSClientOptionFee>        investorOptionfeeTable = new HashMap();                                    //--投资者期权手续费
    /**
     * Values are typed as Object, so readers must cast to the type that was stored; a wrong cast
     * fails with ClassCastException only at read time.
     */
    public final static HashMap<String,Object>       				investorfeeTable_Stocks = new HashMap();
    public final static HashMap<String,Object>       				investorfeeTable_Stocks_d = new HashMap();     
    public final static HashMap<String,Object>                      stock_gp_additions = new HashMap();
    public final static HashMap<String,Object>                      stock_zq_additions = new HashMap();
    public final static HashMap<String,Object>                      stock_jj_additions = new HashMap();
    /**
     * The only map here built with the diamond operator; the others use raw new HashMap(), which
     * compiles with an unchecked-conversion warning.
     */
    public final static HashMap<String,RiskRightDetail>             currAllSumRightTable = new HashMap<>();
	
    public final static HashMap<String, Object >                    riskPortfolioList = new HashMap();                                             //-- 投资组合 
    
    /**
     * Two-level map: the outer key selects an inner map of stop-loss entries keyed by a second
     * string, and the outer get returns null for a key never added.
     */
    public final static HashMap<String, HashMap<String,TmpRiskDayStopLossEntity> > riskDayMaxDrawdowStopLoss = new HashMap();   //--最大回撤率，用来保存日止损数据
    public final static HashMap<String, SubAccountRiskParam >                      riskAccountParameterList = new HashMap();   //--账号风控参数
    public final static HashMap<String, HashMap<String,RiskIndexSet> >            riskIndexSexList = new HashMap();                   //--风控指标设置
    public final static HashMap<String, IndicatorThreshold >                      riskIndicatorThresholdList = new HashMap();         //--指标阀值
    public final static HashMap<String, IndexCalculationFormula >                 riskIndexCalculationFormulaList = new HashMap();   //--指标公式配置
    
    public final static HashMap<String, SyncTbCommand >                            SyncTbCommand_Old = new HashMap();                 //--错误的风控
    public final static HashMap<String, String >                                   preTimeLog = new HashMap();                        //--切换预风控模式
    
    /**
     * Starts at 0 and has no bound set here; as an int it wraps to a negative value past
     * Integer.MAX_VALUE.
     */
    public static int currSaveSeq = 0;
    
}
