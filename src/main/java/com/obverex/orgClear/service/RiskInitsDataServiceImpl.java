/*
 * Rebuilds the risk engine's in-memory state at startup or after a client restart, and in global
 * mode also the shared cache and the persisted intraday tables. initsAllRedisData first runs
 * initCheckDbData and clears every "riskstorm" cache key, then calls initsAllData(true);
 * initsAllMemoData calls initsAllData(false), which skips the cache and database writes for market
 * data, positions, capital and fund net values. initsAllData empties the static tables on
 * QueueService through clearData and reads the configuration switches. It then loads, in
 * dependency order: the trading day, exchange rates, instruments and products, fee and margin
 * parameters, accounts with their margin, positions, combination legs, fund net values, and
 * finally the index, Greeks, P&L, stock and anomaly tables. Most loads drop rows whose broker
 * fails isLoginBrokerId, so only brokers of the current login reach the tables.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskBrokerUser;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.AccountSelfTradeControlRepository;
import com.obverex.orgClear.repository.AnomalyExchInfoRepository;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.DefaultStockProductFeeSetRepository;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.RedisAccountCapitalRepository;
import com.obverex.orgClear.repository.RedisFundProductNetRepository;
import com.obverex.orgClear.repository.RedisInvestorPositionRepository;
import com.obverex.orgClear.repository.RiskActionDetailRepository;
import com.obverex.orgClear.repository.RiskBaseParamsRepository;
import com.obverex.orgClear.repository.RiskCombPositionDetailRepository;
import com.obverex.orgClear.repository.RiskDmsRightDetailRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskInvestorOrderFieldRepository;
import com.obverex.orgClear.repository.RiskInvestorPositionPrftRepository;
import com.obverex.orgClear.repository.RiskInvestorTradeFieldRepository;
import com.obverex.orgClear.repository.RiskMarketDataRepository;
import com.obverex.orgClear.repository.RiskPLGreeksIdxResultRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.RiskSubAccParamRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.StockProductFeeSetRepository;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.entity.databack.LastSInvestorMargin;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;
import com.obverex.orgClear.entity.his.HisFundNetValue;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskparam.AnomalyExchInfo;
import com.obverex.orgClear.entity.riskparam.RiskSubAccParamEntity;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskActionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskCombPositionDetail;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLGreeksIdxResult;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.settleparam.SubMoneyIO;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SInvestorFee;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncClientFee;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SysCalendar;
import com.obverex.orgClear.enums.AbnormalTypeEnum;
import com.obverex.orgClear.enums.AccActionEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.RiskControlTypeEnum;
import com.obverex.orgClear.enums.RiskGreeksEnum;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.NumberUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * Loads risk, fee and index data into the shared QueueService maps and the framework cache. Only
 * brokers that pass isLoginBrokerId are loaded.
 *
 * Loads supplementary market data, last-day account and position history, and the anomaly check
 * tables into the QueueService tables and the lists passed in.
 *
 * Loads initial risk data: currency rates, risk parameters, and the yearly fee,
 * money-in/out and trade totals that feed the P&L results.
 *
 * Loads the current trading day's money, fee and prior-year position data into the shared cache
 * and the static maps on QueueService.
 */
@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {

    /** 公共缓存服务 */
    @Inject
    private transient FrameworkCacheService globalCacheService;

    /**
     * Supplies every fund product; each one still running on the trading day seeds
     * QueueService.fundProductTable and, when absent, a zeroed net-value record in Redis.
     */
    @Inject
    private transient FundProductService fundProductService;

    /** 资金帐号Service接口 */
    @Inject
    private transient CapitalAccountService capitalAccountService;

    /** 合约 持久层接口 */
    @Inject
    private transient OperInstrumentRepository operInstrumentRepository;

    /** 投资人账户 */
    @Inject
    private transient OperInvestorAccountService operInvestorAccountService;

    /** 风控数据处理到交易程序 接口 */
    @Inject
    private transient DataToTradeService dataToTradeService;

    /**
     * Serves two roles in this class: the isLoginBrokerId filter applied to almost every loaded
     * row, and the read/write gateway for cached positions, market data, margins and capital.
     */
    @Inject  /** 用于redis获取数据的接口 **/
    private transient UtilGetRedisDataService utilGetRedisDataService;

    /**
     * Provides the fixed-income interest and fee rows and the other-income rows that are applied
     * to fund net values in global mode only.
     */
    @Inject  /** 风控基础参数设置持久层接口 **/
    private transient RiskBaseParamsRepository riskBaseParamsRepository;

    /**
     * Persisted fund net-value rows; they are read back so that running maximum, minimum and
     * drawdown values survive a restart on the same net date.
     */
    @Inject
    private transient RedisFundProductNetRepository fundNetValueRepository;

    /**
     * Main query source for this class: trading day, calendar, dictionaries, instruments, fee and
     * margin parameters, positions, consistency checks and history.
     */
    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;

    /**
     * Supplies two backup instrument sources that are loaded before the live instrument table, so
     * live rows replace them whenever the key matches.
     */
    @Inject
    private transient OperInstrumentBackUpRepository operInstrumentBackUpRepository;
    /**
     * Writes the startup warning records through saveIceConnectInfo and supplies sub-account
     * capital, risk groups and index parameter details.
     */
    @Inject
    private transient RiskStromDataService riskStromDataService;

    /**
     * Only clients that pass isLoginBrokerId enter QueueService.instClientTable, but the full list
     * is kept and reused to expand rows that carry no broker ID.
     */
    @Inject
    private transient InstClientRepository instClientRepository;//机构--客户注册信息

    /**
     * Emptied by initsAllRedisData when after-risk processing is on; positions are saved again by
     * initDataSaveRedis_Position.
     */
    @Inject
    private transient RedisInvestorPositionRepository redisInvestorPositionRepository;

    /**
     * Emptied at startup like the position store; initDataSaveRedis_Capit looks up existing rows
     * by broker, investor and account to reuse their IDs.
     */
    @Inject
    private transient RedisAccountCapitalRepository redisAccountCapitalRepository;

    /**
     * Cleared with the other intraday stores when after-risk processing is on, so trades from a
     * previous run do not remain.
     */
    @Inject
    private transient RiskInvestorTradeFieldRepository riskInvestorTradeFieldRepository;

    /**
     * Cleared with the other intraday stores when after-risk processing is on, so orders from a
     * previous run do not remain.
     */
    @Inject
    private transient RiskInvestorOrderFieldRepository riskInvestorOrderFieldRepository;
    
    /**
     * Cleared at startup; initCombPosition rebuilds combination legs from the previous day's
     * combination details.
     */
    @Inject
    private transient RiskCombPositionDetailRepository riskCombPositionDetailRepository;

    /**
     * Shared zero used to fill the many BigDecimal constructor arguments of cache entities that
     * start out empty.
     */
    private BigDecimal bzero = BigDecimal.ZERO;

    /**
     * Logs startup progress, check results and failures; most loading errors are logged here and
     * not rethrown.
     */
    private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);

    /**
     * Read by initMonisendTrade, which queues one zero-volume placeholder trade for each sub
     * account of a login broker.
     */
    @Inject
    private transient SubAccountRiskParamService subAccountRiskParamService;   // 子账户&组合基础参数设置

    @Inject
    private transient StockAddInformationImportService stockAddInformationImportService;   // 个股附加信息导入

    /**
     * Default stock fee sets, keyed without an account; a row with a blank broker is copied once
     * for every login client.
     */
    @Inject
    private transient DefaultStockProductFeeSetRepository defaultStockProductFeeSetRepository;

    /**
     * Account-level stock fee sets, keyed with the account ID; a row with a blank broker is copied
     * once for every login client.
     */
    @Inject
    private transient StockProductFeeSetRepository stockProductFeeSetRepository;

    /**
     * Index definitions read by initRiskIndex with the current date and time, together with their
     * formulas and thresholds.
     */
    @Inject
    private transient RiskIndexSetRepository riskIndexSetRepository;// 风险指标设定

    @Inject
    private transient IndexCalculationFormulaRepository indexCalculationFormulaRepository;// 指标计算公式

    @Inject
    private transient IndicatorThresholdRepository indicatorThresholdRepository;// 指标阈值

    /**
     * Source of the string switches read by initsGetConfigList and initCheckDbData.
     */
    @Inject
    private transient ConfigureProperties configureProperties;

    /**
     * Intraday market table: initMarketPatch reads its old rows as patch data and then empties it,
     * and initsAllData refills it in batches.
     */
    @Inject
    private transient RiskMarketDataRepository riskMarketDataRepository;//行情数据

    /**
     * Action details: deleteAction runs first, and the remaining rows of right type "2" are cached
     * by their right key.
     */
    @Inject
    private transient RiskActionDetailRepository riskActionDetailRepository;

    /**
     * Every trade user is kept in QueueService.tradeUserTable under client#user, with no broker
     * filter.
     */
    @Inject
    private transient TradeUserRepository tradeUserRepository;

    /**
     * Calendar used for the trading day before the current one and for the last trading day of the
     * previous year.
     */
    @Inject
    private transient SysCalendarRepository sysCalendarRepository;

	/**
	 * Backup market rows, applied by initMarketPatch after the old intraday rows to fill gaps that
	 * are still empty.
	 */
	@Inject
	private transient BackUpOperMarketDataRepository backUpOperMarketDataRepository; // 备份行情补充数据

    /**
     * Trading day before the current one, set in initsAllData before initHisAccountPositionPatch
     * and the fund net-value step read it.
     */
    private String lastTradeDay;

    /**
     * Supplies the day stop-loss rows loaded by initRiskDayMaxDrawdowStopLoss.
     */
    @Inject
    private transient RiskFundProductIdxRepository riskFundProductIdxRepository;

    @Inject
    private AccountSelfTradeControlRepository accountSelfTradeControlRepository;

    @Inject
    private AccountSelfTradeControlService accountSelfTradeControlService;

    /**
     * Supplies the fund net value at the last month-end and one week back, both defaulting to zero
     * when missing.
     */
    @Inject
    private HisFundNetValueService hisFundNetValueService;

    /**
     * Emptied at startup when after-risk processing is on.
     */
    @Inject
    private RiskInvestorPositionPrftRepository riskInvestorPositionPrftRepository;   // 止盈退出止损退出

    /**
     * Emptied at startup when after-risk processing is on; initRiskGreeksIndexParam then writes
     * the book-level P&L rows again.
     */
    @Inject
    private RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;//实时计算结果
    
    /**
     * Sub-account parameter rows loaded by initRiskAccountParameterList, with one action code
     * excluded.
     */
    @Inject
    private RiskSubAccParamRepository riskSubAccParamRepository;	//风险参数设置
    
    @Inject
    private transient RiskDmsRightDetailRepository riskDmsRightDetailRepository;	// 动态权益明细
    
    /**
     * Supplies the previous year's last-day sub-account positions that calcPLYearData values at
     * the settlement price.
     */
    @Inject
	private SubPositionRepository subPositionRepository;		// 子账户持仓
    
    /**
     * Supplies the previous year's last-day settlement prices, keyed by exchange, product and
     * instrument.
     */
    @Inject
    private SettlePriceRepository settlePriceRepository;
    
    /**
     * Its latest date becomes QueueService.lastSettleDay.
     */
    @Inject
    private SettleStatusRepository settleStatusRepository;
    
    /**
     * Anomaly rows by abnormal type and control type, loaded for self-trade and for large and
     * frequent cancel checks.
     */
    @Inject
    private AnomalyExchInfoRepository anomalyExchInfoRepository;
    
    /**
     * Source of the main broker capital accounts that enter the self-trade account table.
     */
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    
    /**
     * Supplies the dictionary entries that expand anomaly rows whose exchange is "default".
     */
    @Inject
    private AnomalyExchInfoService anomalyExchInfoService;


    /**
     * Returns the trading day of the first SyncSystemStatus row, or an empty string when there is
     * none; every caller then falls back to the current date.
     */
    public String getTradingday() {
        String tradingday = "";
        List<SyncSystemStatus> SyncSystemStatuslist = riskStormDataRepository.getSyncSystemStatus();
        for(Iterator<SyncSystemStatus> iterator = SyncSystemStatuslist.iterator(); iterator.hasNext();){
            SyncSystemStatus syncStatus = iterator.next();
            // Only the first row matters: the loop breaks straight after reading it.
            tradingday = syncStatus.getTradingDay();
            break;
        }
        return tradingday;
    }

    /**
     * 根据经纪公司、投资者账号、资金账号，先在资金账号列表、再在子账户列表中查找所属的基金产品id
     */
    private String getInverstorIdOfFundId(String brokerID, String investorID, String accountID, List<CapitalAccount> capAcclist, List<CapitalAccount> subcapAcclist){
        CapitalAccount acc;
        String fundId = "";
        // Looks for the fund product ID first among main accounts, matching broker, inner account
        // and account ID without regard to case; sub accounts are searched only when no main
        // account matched.
        for(Iterator<CapitalAccount> iterator = capAcclist.iterator(); iterator.hasNext();){
            acc = iterator.next();
            if(brokerID.equalsIgnoreCase(acc.getInstClientID()) && investorID.equalsIgnoreCase(acc.getInnerAccountID()) && accountID.equalsIgnoreCase(acc.getAccountID())){
                fundId = acc.getFundProductID();
                break;
            }
        }
        // An empty fundId means nothing matched yet; the method returns "" when neither list has a
        // match.
        if("".equalsIgnoreCase(fundId)){
            for(Iterator<CapitalAccount> iterator = subcapAcclist.iterator(); iterator.hasNext();){
                acc = iterator.next();
                if(brokerID.equalsIgnoreCase(acc.getInstClientID()) && investorID.equalsIgnoreCase(acc.getInnerAccountID()) && accountID.equalsIgnoreCase(acc.getAccountID())){
                    fundId = acc.getFundProductID();
                    break;
                }
            }
        }
        return fundId;
    }



    /**
     * Finds the first account in capitalAccountTable whose client and inner account match the
     * combination's broker and inner account; the account ID itself is not compared. Which entry
     * comes first depends on Hashtable order, and null makes initCombPosition skip the
     * combination.
     */
    private CapitalAccount getCapitalAccountByAccountId(CombPositionDetail comb){
        CapitalAccount capit = null;
        Iterator<String> it= QueueService.capitalAccountTable.keySet().iterator();

        while (it.hasNext())
        {
            String key = it.next();
            CapitalAccount tmpcapit=(CapitalAccount)QueueService.capitalAccountTable.get(key);

            if( tmpcapit.getInstClientID().equalsIgnoreCase( comb.getBrokerID() ) && tmpcapit.getInnerAccountID().equalsIgnoreCase( comb.getInnerAccountID())){
                capit = tmpcapit;
                break;
            }
        }
        return capit;
    }

    /*
     * 用户（竟为交易用户）
     */
    private void initRiskUserInfo(){
        // Reads the risk broker users of the configured login group, so initsGetConfigList must
        // already have set IceLogingroupId.
        List<RiskBrokerUser> riskuserlist = riskStormDataRepository.getAllRiskBrokerUser(PsUtil.convertToNull(QueueService.IceLogingroupId) );
        // The three arrays share one index: entry i of broker, user and credential all come from
        // the i-th user row.
        GlobalRiskObj.ice_brokerID = new String[riskuserlist.size()];
        GlobalRiskObj.ice_userid = new String[riskuserlist.size()];
        GlobalRiskObj.ice_userpwd = new String[riskuserlist.size()];

        for(int i=0;i<riskuserlist.size();i++) {
            GlobalRiskObj.ice_brokerID[i] = riskuserlist.get(i).getBrokerID();
            GlobalRiskObj.ice_userid[i] = riskuserlist.get(i).getUserID();
            GlobalRiskObj.ice_userpwd[i] = riskuserlist.get(i).getPassword();
        }
        // The broker list starts and ends with a comma, e.g. brokers A and B give ",A,B,", so a
        // member can be found by searching for ",A,".
        GlobalRiskObj.ice_brokerIDS = ",";

        for(int i=0;i<GlobalRiskObj.ice_brokerID.length;i++) {
            GlobalRiskObj.ice_brokerIDS = GlobalRiskObj.ice_brokerIDS + GlobalRiskObj.ice_brokerID[i] + ",";
            // When a user ID equals CN_ICE_FIX_LOGIN_UID, the whole list is replaced by that user
            // ID and the loop stops, as the existing comment says.
            if (GlobalRiskObj.CN_ICE_FIX_LOGIN_UID.equalsIgnoreCase(GlobalRiskObj.ice_userid[i])) {
                GlobalRiskObj.ice_brokerIDS = GlobalRiskObj.ice_userid[i];	// 只读取 '核心'的'投资者账户'
                break;
            }
        }

    }

    /**
     * Copies the configured switches into static state on QueueService and MemDataStruct;
     * initsAllData calls it before anything reads those switches.
     */
    private void initsGetConfigList()
    {
        // Only the exact text "true" turns the debug, before-risk and after-risk flags on; "TRUE",
        // "yes" or a missing property all give false.
        String isDebug = configureProperties.getProperty("RiskStormTopology.isDebug");
        QueueService.isStartIce = configureProperties.getProperty("RiskIceService.isStart");
        QueueService.isCheckDbData = configureProperties.getProperty("RiskStorm.isCheckDbData");
        QueueService.isCalcPLGreeksByPriceModal = configureProperties.getProperty("RiskStorm.isCalcPLGreeksByPriceModal");
        // A failed property read leaves the group ID empty, and initRiskUserInfo then queries with
        // it converted by PsUtil.convertToNull.
        try
        {
            QueueService.IceLogingroupId = configureProperties.getProperty("IceLogin.groupId");
        }
        catch (Exception e)
        {
            QueueService.IceLogingroupId = "";
        }
        if(Boolean.TRUE.toString().equals(isDebug)){
            QueueService.isDebug = true;
        }else
        {
            QueueService.isDebug = false;
        }

        // 事前/事后风控开关
        String isStartBeforeRisk = configureProperties.getProperty("RiskStorm.isStartBeforeRisk");
        String isStartAfterRisk = configureProperties.getProperty("RiskStorm.isStartAfterRisk");

        //获取预风控模块部署模式
        String preRiskDeployModel = configureProperties.getProperty("PreRisk.deployModel");
        // The deploy model is overwritten only by a non-blank value, so an existing value stays
        // when the property is missing.
        if (!PsUtil.isNullOrBlank(preRiskDeployModel)){
            MemDataStruct.preRiskDeployModel = preRiskDeployModel;
        }

        if(Boolean.TRUE.toString().equals(isStartBeforeRisk)){
            MemDataStruct.StartBeforeRisk = true;
        }else {
            MemDataStruct.StartBeforeRisk = false;
        }
        if (Boolean.TRUE.toString().equals(isStartAfterRisk)){
            MemDataStruct.StartAfterRisk = true;
        }else {
            MemDataStruct.StartAfterRisk = false;
        }

    }


    /*
     * 检查数据库表数据
     */
    private boolean initCheckDbData() {

        // Reads the switch itself because initsAllRedisData runs this check before initsAllData
        // loads the configuration.
        QueueService.isCheckDbData = configureProperties.getProperty("RiskStorm.isCheckDbData");

        logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ CheckDbData...");

        // Stays true unless a finding is made while the strict check switch is on.
        boolean b = true;
        String warnInfo = "";	// 告警信息

        StringBuffer strResult = new StringBuffer();	// 检查结果

        // 检查认为是异常的情况
        // 判断是否有账号没有资金列表的
        List<Object[]> accNotHaveCapitList = riskStormDataRepository.getAccNotHaveCapitList();
        // Each query returns rows whose first columns identify the gap; every row is added to one
        // line of text, e.g. "机构代码:X,资金账号:Y;".
        if(accNotHaveCapitList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<accNotHaveCapitList.size(); i++){
                strtmp.append("机构代码:"+accNotHaveCapitList.get(i)[0].toString()
                                + ",资金账号:"+accNotHaveCapitList.get(i)[1].toString() + ";"
                );
            }
            // Accounts without capital rows, positions without accounts and positions without
            // instruments each also save a warning record; the market, margin and fee gaps below
            // are only logged.
            if(strtmp.length() > 0){
                strResult.append("有账号没有资金列表：").append(strtmp).append("\n");

                warnInfo = "RiskStorm启动初始化异常：有账号没有资金列表--" + strtmp.toString();
                riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), warnInfo, "3", "0", "", "insert");
            }
        }

        // 判断是否有持仓但是没有资金账号列表的
        List<Object[]> positionNotHaveAccList = riskStormDataRepository.getPositionNotHaveAccList();
        if(positionNotHaveAccList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<positionNotHaveAccList.size(); i++){
                strtmp.append("机构代码:"+positionNotHaveAccList.get(i)[0].toString()
                                + ",投资者账号:"+positionNotHaveAccList.get(i)[1].toString() + ";"
                );
            }
            if(strtmp.length() > 0){
                strResult.append("有持仓没有资金账号列表：").append(strtmp).append("\n");

                warnInfo = "RiskStorm启动初始化异常：有持仓没有资金账号列表--" + strtmp.toString();

                riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(),
                        warnInfo, "3", "0", "", "insert");
            }
        }

        // 判断是否有持仓但是没有合约信息列表的
        List<Object[]> positionNotHaveInstruList = riskStormDataRepository.getPositionNotHaveInstruList();
        if(positionNotHaveInstruList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<positionNotHaveInstruList.size(); i++){
                strtmp.append("交易所:"+positionNotHaveInstruList.get(i)[0].toString()
                                + ",合约:"+positionNotHaveInstruList.get(i)[1].toString() + ";"
                );
            }
            if(strtmp.length() > 0){
                strResult.append("有持仓没合约信息列表：").append(strtmp).append("\n");

                warnInfo = "RiskStorm启动初始化异常：有持仓没合约信息列表--" + strtmp.toString();

                riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(),
                        warnInfo, "3", "0", "", "insert");
            }
        }

        // 判断是否有持仓但是没有行情数据列表的
        List<Object[]> positionNotHaveMarketList = riskStormDataRepository.getPositionNotHaveMarketList();
        // Positions without market data are only reported in strResult and never written as a
        // warning record.
        if(positionNotHaveMarketList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<positionNotHaveMarketList.size(); i++){
                strtmp.append("exchangeid:"+positionNotHaveMarketList.get(i)[0].toString()
                        + ",instrumentid:"+positionNotHaveMarketList.get(i)[1].toString() + ";"
                );
            }
            if(strtmp.length() > 0){
                strResult.append("有持仓没有行情数据列表：").append(strtmp).append("\n");

            }
        }

        // 判断持仓合约是否有保证金参数
        List<Object[]> positionNotHaveMrgnParamsList = riskStormDataRepository.getPositionNotHaveMrgnParamsList();
        // Margin and fee gaps report four columns: broker, investor, exchange and instrument.
        if(positionNotHaveMrgnParamsList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<positionNotHaveMrgnParamsList.size(); i++){
                strtmp.append("brokerid:"+positionNotHaveMrgnParamsList.get(i)[0].toString()
                                + ",investorid:"+positionNotHaveMrgnParamsList.get(i)[1].toString()
                                + ",exchangeid:"+positionNotHaveMrgnParamsList.get(i)[2].toString()
                                + ",instrumentid:"+positionNotHaveMrgnParamsList.get(i)[3].toString() + ";"
                );
            }
            if(strtmp.length() > 0){
                strResult.append("有持仓没有保证金参数列表：").append(strtmp).append("\n");
            }
        }

        // 判断持仓合约是否有手续费参数
        List<Object[]> positionNotHaveFeeParamsList = riskStormDataRepository.getPositionNotHaveFeeParamsList();
        if(positionNotHaveFeeParamsList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<positionNotHaveFeeParamsList.size(); i++){
                strtmp.append("brokerid:"+positionNotHaveFeeParamsList.get(i)[0].toString()
                                + ",investorid:"+positionNotHaveFeeParamsList.get(i)[1].toString()
                                + ",exchangeid:"+positionNotHaveFeeParamsList.get(i)[2].toString()
                                + ",instrumentid:"+positionNotHaveFeeParamsList.get(i)[3].toString() + ";"
                );
            }
            if(strtmp.length() > 0){
                strResult.append("有持仓没有手续费参数列表：").append(strtmp).append("\n");
            }
        }

        // All findings are logged together at info level, whether or not the strict check is on.
        if(strResult.length() > 0){
            logger.info(strResult.toString());
        }

        // Only when isCheckDbData is exactly "true" do findings fail startup; otherwise the method
        // returns true even after reporting gaps.
        if(Boolean.TRUE.toString().equals(QueueService.isCheckDbData)){
            if(strResult.length() > 0){
                logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ 数据检查不通过！");

                b = false;
            }
        }

        return b;
    }

    /**
     * Global startup: returns false only when the data check fails; any exception after that is
     * logged and the method still returns true.
     */
    public boolean initsAllRedisData() {

        try {
            // A failed check returns before any cache key or table is cleared, so the previous
            // state stays untouched.
            if(!initCheckDbData()){
                //查询默认结算后台是否正常
                return false;
            }

            // Removes every cache key that starts with "riskstorm" so entries from an earlier run
            // cannot mix with the data loaded next.
            globalCacheService.delByPattern("riskstorm*");
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ clearDBData...");

            // With after-risk processing on, the persisted intraday stores are emptied and today's
            // index detail results deleted before being rebuilt.
            if(MemDataStruct.StartAfterRisk){
                QueueService.tradingday = this.getTradingday();
                if(  "".equalsIgnoreCase(QueueService.tradingday))
                    QueueService.tradingday= DateUtils.currentDate();
                riskStormDataRepository.deleteRiskFundProductIndexDtlResultOfCurrDate(DateUtils.currentDate(),null);

                // Each deleteAll empties a whole store; later steps save positions, capital and
                // P&L results again.
                redisInvestorPositionRepository.deleteAll();
                redisAccountCapitalRepository.deleteAll();
                riskInvestorTradeFieldRepository.deleteAll();
                riskCombPositionDetailRepository.deleteAll();
                riskInvestorOrderFieldRepository.deleteAll();
                riskInvestorPositionPrftRepository.deleteAll();
                riskPLGreeksIdxResultRepository.deleteAll();
            }

            // deleteAction runs before findAll, so only the rows it keeps are read back.
            riskActionDetailRepository.deleteAction();
            List<RiskActionDetail> riskActionDetail = riskActionDetailRepository.findAll();
            // Only rows of right type "2" are cached, keyed by their right key, holding their
            // right string.
            for (RiskActionDetail obj:riskActionDetail){
                if("2".equalsIgnoreCase(obj.getRightType())){
                    globalCacheService.put("riskstorm.cache.fundRightMsgdata:"+obj.getRightKey(),obj.getRightStr());
                }
            }
            // Runs the full load in global mode, which also writes market data, positions, capital
            // and fund values to the cache and stores.
            initsAllData(true);
        }

        catch (Exception e) {
            logger.error(e);
        }
        return true;
    }

    /**
     * 客户端重启初始数据
     */
    public void initsAllMemoData() {

        // Memory-only rebuild for a client restart: tables are reloaded but market, position and
        // capital data are not written back; exceptions are logged and swallowed.
        try {
            initsAllData(false);
        }
        catch (Exception e) {
            logger.error(e);
        }

    }

    /**
     * 清理运算对象内数据
     */
    public void clearData(){

        // Resets scalar state to its startup values and empties the tables listed below;
        // initsAllData calls it first so no entry survives from an earlier load.
        QueueService.tradingday = "";
        QueueService.SessionID = 0;
        QueueService.isStartIce = "false";
        QueueService.isChageingDay = 1;
        QueueService.isDebug = false;
        QueueService.IceLogingroupId = "";
        QueueService.initcombSeq = 0;
        QueueService.gzqhCodes = "";

        // Tables not listed, such as fuexchTable, instClientTable, exchangeRateList and
        // instrumentGroupTable_No, are not emptied here; reloading replaces their entries key by
        // key.
        QueueService.investorTable.clear();
        QueueService.accountCapitalTable.clear();
        QueueService.investorAccountTable.clear();
        QueueService.capitalAccountTable.clear();
        QueueService.capitalAccountGroupTable.clear();
        QueueService.instrumentGroupTable.clear();
        QueueService.fundProductTable.clear();
        QueueService.productTable.clear();
        QueueService.instrumentTable.clear();
        QueueService.instrumentTableNoExchId.clear();
        QueueService.positionTable.clear();
        QueueService.investorfeeTable.clear();
        QueueService.investormarginTable.clear();
        QueueService.investorfeeTable_s.clear();
        QueueService.investorfeeTable_d.clear();
        QueueService.investormarginTable_s.clear();
        QueueService.investormarginTable_d.clear();
        QueueService.investorOptionfeeTable.clear();
        QueueService.instrumentPrePriceTable.clear();
        QueueService.RiskIndexTplParamList.clear();
        QueueService.riskProdGrpTable.clear();
        QueueService.currAllSumRightTable.clear();
        QueueService.RiskMarketPosition_fundPositiontable.clear();
        QueueService.exchOtherFeeTable.clear();
        QueueService.riskDayMaxDrawdowStopLoss.clear();
        QueueService.riskDayMaxDrawdowStopLoss_old.clear();
        QueueService.riskAccountParameterList.clear();
        QueueService.riskAccountParameterList_old.clear();
        QueueService.investorfeeTable_Stocks.clear();
        QueueService.investorfeeTable_Stocks_d.clear();
        QueueService.stock_gp_additions.clear();
        QueueService.stock_zq_additions.clear();
        QueueService.stock_jj_additions.clear();
        QueueService.riskDictTable.clear();
        QueueService.riskIndexSexList.clear();
        QueueService.riskIndexSexList_old.clear();
        QueueService.riskIndexCalculationFormulaList.clear();
        QueueService.riskIndicatorThresholdList.clear();
        QueueService.tradeUserTable.clear();
        QueueService.tmpRiskSelfTradeCount.clear();
        QueueService.tmpRiskSelfTradeCount_all.clear();
        QueueService.currYearTradeDayList.clear();
        QueueService.riskGreeksParamTable.clear();
        QueueService.riskPLLastPriceTable.clear();
        QueueService.riskPLLastPriceTable_curr.clear();
        QueueService.subAccountGroupTable.clear();
        QueueService.hisTradeTable.clear();
        QueueService.hisMioFeeTable.clear();
        QueueService.riskPLAndGreeksTradekey.clear();
    }

    private void initsAllData(boolean isGlobal) {
        // Everything below assumes empty tables, because most loads only add entries.
        clearData();

        if (isGlobal) {
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ initGlobalData...");
        } else {
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ initMemoData...");
        }

        // Must run before the switches isStartIce, isDebug and StartAfterRisk are read further
        // down.
        initsGetConfigList();

        String futuresInstr = "";
        String gzqhInstr = "";

        // Same fallback as in initsAllRedisData: an empty trading day becomes the current date.
        QueueService.tradingday = getTradingday();
        if ("".equalsIgnoreCase(QueueService.tradingday)) {
            QueueService.tradingday = DateUtils.currentDate();
        }
        // Set before initHisAccountPositionPatch and the previous-net-value lookup, which both
        // read this field.
        this.lastTradeDay = sysCalendarRepository.getLastTradeDate(QueueService.tradingday);
        QueueService.lastTradeDay = this.lastTradeDay;

        // 获取最后一次清算日
        QueueService.lastSettleDay = settleStatusRepository.findBigestDate();

        // Runs after the configuration load because the user query depends on IceLogingroupId.
        initRiskUserInfo();

        // Fills exchangeRateList before the currency check further down compares instrument and
        // account currencies.
        initCurrency();

        /* 当年交易日列表 */
        List<SysCalendar> currYearList = riskStormDataRepository
            .getCurrTradeYearList(QueueService.tradingday.substring(0, 4));
        // The year comes from the first four characters of the trading day, which assumes a
        // yyyyMMdd day.
        for (SysCalendar cal : currYearList) {
            QueueService.currYearTradeDayList.add(cal.getFullDate());
        }

        /* 固定收益 风控指标 字典 */
        List<RiskStromDataDictionary> riskDictlist = riskStormDataRepository.getAllRiskStromDataDictionary();
        // Dictionary entries are keyed by dict ID, group ID, group scope, template ID and dict
        // type joined with "#".
        for (RiskStromDataDictionary dict : riskDictlist) {
            QueueService.riskDictTable.put(dict.getDictId() + "#" + dict.getGroupId() + "#" + dict.getGroupScope()
                + "#" + dict.getTplID() + "#" + dict.getDictType(), dict);
        }

        /* 所有期货交易所列表 */
        List<Exchange> fuexchList = riskStormDataRepository.findAllFuExchangeList();
        // Futures exchanges are keyed by exchange ID and loaded without a broker filter.
        for (Exchange exch : fuexchList) {
            QueueService.fuexchTable.put(exch.getExchID(), exch);
        }

        /* 中间业务机构 */
        List<InstClient> instClientlist = instClientRepository.findByQueryAll();
        // The table receives only login clients, while instClientlist keeps every client for the
        // later per-client expansions, which apply the filter again.
        for (InstClient instClient : instClientlist) {
            if (!utilGetRedisDataService.isLoginBrokerId(instClient.getInstClientID())) {
                continue;
            }
            QueueService.instClientTable.put(instClient.getInstClientID(), instClient);
        }

        /* 所有交易用户及明细 */
        List<TradeUser> TradeUserList = IteratorUtils.toArrayList(tradeUserRepository.findAll().iterator(), 0);
        if (TradeUserList != null) {
            for (TradeUser trdusr : TradeUserList) {
                QueueService.tradeUserTable.put(trdusr.getInstClientID() + "#" + trdusr.getUserID(), trdusr);
            }
        }

        /* 子账户可用资金构成Group */
        List<SubAccountGroup> subGrpList = riskStormDataRepository.getSubAccountGroupList();
        // Maps each sub-account group ID to its name.
        for (SubAccountGroup subgrp : subGrpList) {
            QueueService.subAccountGroupTable.put(subgrp.getSubAccountGroupID(), subgrp.getSubAccountGroupName());
        }

        /* 产品初始净值提取 */
        List<FundProduct> fundprodlist = fundProductService.findAll();
        // A product whose non-blank end date sorts before the trading day is skipped; the string
        // comparison works because both dates share one fixed-width format.
        for (FundProduct fundProduct : fundprodlist) {
            if (!PsUtil.isNullOrBlank(fundProduct.getEndDate())
                && fundProduct.getEndDate().compareTo(QueueService.tradingday) < 0) {
                continue;
            }
            if (!utilGetRedisDataService.isLoginBrokerId(fundProduct.getInstClientID())) {
                continue;
            }
            // The key is client#product; the product is also cached as JSON under
            // fundProductInfodata plus that key.
            String objKey = fundProduct.getInstClientID() + "#" + fundProduct.getFundProductID();
            QueueService.fundProductTable.put(objKey, fundProduct);
            globalCacheService.put("riskstorm.cache.fundProductInfodata:" + objKey,
                GlobalRiskObj.gson.toJson(fundProduct));

            // A missing month-end or week-back value becomes zero before it is placed into a new
            // net-value record.
            BigDecimal hisMFundNetValue = hisFundNetValueService.findByDate(DateUtils.getLastMonthDay(),
                fundProduct.getInstClientID(), fundProduct.getFundProductID());

            if (hisMFundNetValue == null) {
                hisMFundNetValue = BigDecimal.ZERO;
            }

            BigDecimal hisWFundNetValue = hisFundNetValueService.findByDate(DateUtils.getDayByLastWeek(),
                fundProduct.getInstClientID(), fundProduct.getFundProductID());

            if (hisWFundNetValue == null) {
                hisWFundNetValue = BigDecimal.ZERO;
            }

            // 缓存产品净值类
            if (!utilGetRedisDataService.isHaveRedisFundProductNet(fundProduct.getInstClientID(),
                fundProduct.getFundProductID())) {
                // Created only when Redis has no record for this client and product, so a record
                // kept from a previous run keeps its running values; a new record is zero apart
                // from the two historical values.
                utilGetRedisDataService.saveRedisFundProductNet(fundProduct.getInstClientID(),
                    fundProduct.getFundProductID(), new RedisFundProductNet(fundProduct.getInstClientID(),
                        fundProduct.getFundProductID(), fundProduct.getShortProductName(), bzero, bzero, bzero, bzero,
                        bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
                        hisMFundNetValue, hisWFundNetValue, bzero, bzero));
            }
        }

        /* 提取静态数据库【风控投资者信息数据库】 */
        List<SyncInvestor> operInvestorList = dataToTradeService.getInvestor();
        // Investors are keyed broker#trader; capital building reads them later to set the investor
        // type.
        for (SyncInvestor syncInvestor : operInvestorList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncInvestor.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorTable.put(syncInvestor.getBrokerageFirmID() + "#" + syncInvestor.getTraderID(),
                syncInvestor);
        }

        /* 提取资金账户 */
        /* 提取原始数据库【客户账户数据】 */
        List<CapitalAccount> capAcclist = capitalAccountService.findAll();
        // Main accounts are marked with investor type "1" and keyed client#account; each one is
        // also grouped by fund product.
        for (CapitalAccount capitalAccount : capAcclist) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(capitalAccount.getInstClientID())) {
                continue;
            }
            capitalAccount.setInvestorType("1");
            // Wraps the market list in commas, e.g. "A,B" becomes ",A,B,", so a market can be
            // tested with ",A,".
            capitalAccount.setMarket("," + capitalAccount.getMarket() + ",");
            QueueService.capitalAccountTable.put(
                capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
            // Get-or-create: the first account of a client#fund key creates the inner table and
            // later ones are added to it.
            @SuppressWarnings("unchecked")
            Hashtable<String, CapitalAccount> tmp = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable
                .get(capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID());
            if (tmp == null) {
                Hashtable<String, CapitalAccount> subtmp = new Hashtable<String, CapitalAccount>();
                subtmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
                QueueService.capitalAccountGroupTable.put(
                    capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID(), subtmp);
            } else {
                tmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
            }
        }
        /* 提取原始数据库【子账户资金数据】 */
        List<CapitalAccount> subcapAcclist = riskStromDataService.getSubCapitalAccount();
        // Sub accounts are marked with investor type "0" and share the client#account key space,
        // so a sub account with the same key replaces a main account entry.
        for (CapitalAccount capitalAccount : subcapAcclist) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(capitalAccount.getInstClientID())) {
                continue;
            }
            capitalAccount.setInvestorType("0");
            QueueService.capitalAccountTable.put(
                capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
            // Sub accounts without a fund product stay out of capitalAccountGroupTable.
            if (!PsUtil.isNullOrBlank(capitalAccount.getFundProductID())) {
                @SuppressWarnings("unchecked")
                Hashtable<String, CapitalAccount> tmp = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable
                    .get(capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID());
                if (tmp == null) {
                    Hashtable<String, CapitalAccount> subtmp = new Hashtable<String, CapitalAccount>();
                    subtmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
                    QueueService.capitalAccountGroupTable.put(
                        capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID(), subtmp);
                } else {
                    tmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
                }
            }
        }

        // 获取有效的分组信息
        String gzqhCodes_OfProduct = "";
        // 获取其他产品分组定义
        List<RiskGroup> tmpriskGrpList = riskStromDataService.getTmpRiskIdxGroupInstrList();
        // 获取指定产品下的合约作为产品分组
        List<RiskGroup> tmpProductGrpList = riskStromDataService.tieldInstrumentByProductID();
        // Groups built from product instruments are added to the other group definitions, and both
        // are processed by the same loop.
        for (RiskGroup grp : tmpProductGrpList) {
            tmpriskGrpList.add(grp);
        }
        // Filters by broker first, so a group with a blank broker reaches the expansion below only
        // when isLoginBrokerId accepts the blank value.
        for (RiskGroup grp : tmpriskGrpList) {
            if (!utilGetRedisDataService.isLoginBrokerId(grp.getBrokerID())) {
                continue;
            }
            // A blank-broker group becomes one new RiskGroup per login client, keyed client#group;
            // otherwise the group is stored under its own broker.
            if (PsUtil.isNullOrBlank(grp.getBrokerID())) {
                for (InstClient ins : instClientlist) {
                    if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID())) {
                        continue;
                    }
                    QueueService.riskProdGrpTable.put(ins.getInstClientID() + "#" + grp.getGroupID(),
                        new RiskGroup(ins.getInstClientID(), grp.getGroupID(), grp.getGroupName(), grp.getGroupType(),
                            grp.getCodeID(), grp.getGroupKind(), grp.getExchangeids(), grp.getProductids(),
                            grp.getGroupScope(), grp.getMainGroupScope()));
                }
            } else {
                QueueService.riskProdGrpTable.put(grp.getBrokerID() + "#" + grp.getGroupID(), grp);
            }
            // The codes of a "gzqh" group are wrapped in commas for membership tests; when several
            // such groups exist, the last one read is used.
            if ("gzqh".equalsIgnoreCase(grp.getGroupID())) {
                gzqhCodes_OfProduct = "," + grp.getCodeID() + ",";
            }
        }

        /* 提取操作合约表 LastTradeDay */
        List<Instrument> tmpinslist = operInstrumentBackUpRepository.getInstrument();
        // Instruments are loaded from three sources in a fixed order: this backup table, the
        // backup instrument copies and then the live table, so later sources replace earlier ones
        // with the same key.
        for (Instrument instr : tmpinslist) {
            OperInstrument instrument = new OperInstrument();
            instrument.setExchID(instr.getExchID());
            instrument.setProductID(instr.getProductID());
            instrument.setInstrumentID(instr.getInstrumentID());
            instrument.setInstrumentName(instr.getInstrumentName());
            instrument.setStartDelivDate(instr.getStartDelivDate());
            instrument.setEndDelivDate(instr.getDelivDate());
            instrument.setProductClass(instr.getProductType());
            instrument.setOpenDate(instr.getOpenDate());
            instrument.setOptionsType(instr.getOptionType());
            instrument.setStrikePrice(instr.getStrikePrice());
            // 乘数
            instrument.setVolumeMultiple(new BigDecimal(instr.getVolumeMultiple().doubleValue()));

            instrument.setProductName(instr.getProductName());
            instrument.setCurrency(instr.getCurrency());
            instrument.setExpireDate(instr.getEndTradeDate());
            String instrumentId = "";
            // 获取期权合约对应的标的合约代码,标的合约代码=期权合约代码去掉最后的C或P及其后的部分
            if (PsUtil.formatNulltoBlank(instr.getProductType()).equals("2")) {
                instrumentId = PsUtil.formatNulltoBlank(instr.getInstrumentID().replace("-", ""));
                int c = instrumentId.lastIndexOf('C');
                int p = instrumentId.lastIndexOf('P');
                if (c > p) {
                    instrumentId = instrumentId.substring(0, instrumentId.lastIndexOf('C'));
                } else {
                    instrumentId = instrumentId.substring(0, instrumentId.lastIndexOf('P'));
                }
            }
            // Instruments of other product types get a blank underlying ID.
            instrument.setUnderlyingInstrID(PsUtil.formatNulltoBlank(instrumentId));
            QueueService.instrumentTable.put(instr.getExchID() + "#" + instr.getInstrumentID(), instrument);
            // Also indexed by instrument ID alone; when one ID exists on two exchanges, the later
            // put decides this entry.
            QueueService.instrumentTableNoExchId.put(instr.getInstrumentID(), instrument);
        }

        List<OperInstrumentBackUp> last_instr_list = operInstrumentBackUpRepository.getOperInstrumentBackUp();
        for (OperInstrumentBackUp bkInstr : last_instr_list) {
            OperInstrument instrument = new OperInstrument();
            // Spring BeanUtils copies the properties with matching names and types into the new
            // instrument.
            BeanUtils.copyProperties(bkInstr, instrument);
            QueueService.instrumentTable.put(bkInstr.getExchID() + "#" + bkInstr.getInstrumentID(), instrument);
            QueueService.instrumentTableNoExchId.put(bkInstr.getInstrumentID(), instrument);
        }

        // The live instruments are stored last, so they replace any backup entry with the same
        // exchange and instrument.
        Iterable<OperInstrument> operInstrumiter = riskStormDataRepository.getInstrument();
        Iterator<OperInstrument> operInstrumiterdimiterator = operInstrumiter.iterator();
        String nogzqhInstr = "";
        while (operInstrumiterdimiterator.hasNext()) {
            OperInstrument instrument = operInstrumiterdimiterator.next();
            // A null strike price becomes zero before the instrument is stored.
            instrument.setStrikePrice(NumberUtils.formatBigDecimalNullTo0(instrument.getStrikePrice()));
            QueueService.instrumentTable.put(instrument.getExchID() + "#" + instrument.getInstrumentID(), instrument);
            QueueService.instrumentTableNoExchId.put(instrument.getInstrumentID(), instrument);
            // 合约所属产品属于国债期货分组
            if (gzqhCodes_OfProduct.indexOf("," + instrument.getProductID() + ",") != -1) {
                // 国债期货业务合约
                QueueService.gzqhCodes = QueueService.gzqhCodes + instrument.getInstrumentID() + ",";
                // A product matches the gzqh codes only as a whole item: codes ",A,B," match
                // product "B" but not "AB"; gzqhInstr and futuresInstr keep only the last
                // instrument of each kind, as "exchange-instrument".
                gzqhInstr = instrument.getExchID() + "-" + instrument.getInstrumentID();
            } else {
                // Non-gzqh instruments are added to nogzqhInstr, which is later cached as the
                // "signproductid" group for each login client.
                futuresInstr = instrument.getExchID() + "-" + instrument.getInstrumentID();
                nogzqhInstr = nogzqhInstr + instrument.getInstrumentID() + ",";
            }
        }

        /* 期权合约按标的合约分组 */
        QueueService.opTioninstrumentTable.clear();
        // The table is emptied just before this because clearData does not empty it; option
        // instruments are grouped by exchange#underlying into inner tables keyed
        // exchange#instrument.
        List<OperInstrument> tmpoplist = riskStormDataRepository.getOptionInstrument();
        for (OperInstrument opinstr : tmpoplist) {
            String unskey = opinstr.getExchID() + "#" + opinstr.getUnderlyingInstrID();
            String skey = opinstr.getExchID() + "#" + opinstr.getInstrumentID();
            @SuppressWarnings("unchecked")
            Hashtable<String, Object> tmptab = QueueService.opTioninstrumentTable
                .get(unskey);
            // Get-or-create: the first option of an underlying creates the inner table.
            if (tmptab == null) {
                tmptab = new Hashtable<String, Object>();
                tmptab.put(skey, opinstr);
                QueueService.opTioninstrumentTable.put(unskey, tmptab);
            } else {
                tmptab.put(skey, opinstr);
            }
        }

        /* 产品主数据表 Product-Tbl */
        List<Product> prodlist = riskStormDataRepository.getProduct();
        // Products are keyed exchange#product and later supply each instrument's trade currency.
        if (prodlist != null) {
            for (Product prod : prodlist) {
                QueueService.productTable.put(prod.getExchID() + "#" + prod.getProductID(), prod);
            }
        }

        /* 业务合约对应币种 */
        for (String key : QueueService.instrumentTable.keySet()) {
            OperInstrument operInstr = (OperInstrument) QueueService.instrumentTable.get(key);
            String tradeCurrency = "";
            // Null entries and product class "3" are left with their currency unchanged.
            if (operInstr == null || "3".equals(operInstr.getProductClass())) {
                continue;
            }

            // When the product is known its trade currency replaces the instrument's currency,
            // even when that currency is blank.
            Product prod = (Product) QueueService.productTable
                .get(operInstr.getExchID() + "#" + operInstr.getProductID());
            if (prod != null) {
                tradeCurrency = prod.getTradeCurrency();
                operInstr.setCurrency(tradeCurrency);
            }
            // 若没有币种为CNY
            if (PsUtil.isNullOrBlank(operInstr.getCurrency())) {
                // A blank currency becomes "CNY" and is logged, so every instrument checked below
                // has a currency.
                operInstr.setCurrency("CNY");
                String warnInfo = "RiskStorm启动初始化异常：" + operInstr.getExchID() + "#" + operInstr.getInstrumentID()
                    + "的币种为空,系统已设置该合约为CNY币种.";
                logger.info("缺少币种数据：" + warnInfo);
            }
        }

        // Repeats the step for instrumentTableNoExchId, whose entries can be other objects when
        // one instrument ID appears on two exchanges.
        for (String key : QueueService.instrumentTableNoExchId.keySet()) {
            OperInstrument operInstr = (OperInstrument) QueueService.instrumentTableNoExchId.get(key);
            String tradeCurrency = "";
            if (operInstr == null || "3".equals(operInstr.getProductClass())) {
                continue;
            }

            Product prod = (Product) QueueService.productTable
                .get(operInstr.getExchID() + "#" + operInstr.getProductID());
            if (prod != null) {
                tradeCurrency = prod.getTradeCurrency();
                operInstr.setCurrency(tradeCurrency);
            }
            // 若没有币种为CNY
            if (PsUtil.isNullOrBlank(operInstr.getCurrency())) {
                operInstr.setCurrency("CNY");
                String warnInfo = "RiskStorm启动初始化异常：" + operInstr.getExchID() + "#" + operInstr.getInstrumentID()
                    + "的币种为空,系统已设置该合约为CNY币种.";
                logger.info("缺少币种数据：" + warnInfo);
            }
        }

        // 记录币种异常信息
        Hashtable<String, String> currencyInfoMap = new Hashtable<String, String>();

        /* 符合结算要求的判断 */
        Iterator<String> it2 = QueueService.capitalAccountTable.keySet().iterator();
        // Compares every account with every instrument, so the work grows as accounts times
        // instruments.
        while (it2.hasNext()) {
            String key = it2.next();
            CapitalAccount tmpcapit = (CapitalAccount) QueueService.capitalAccountTable.get(key);
            String tmp = "";
            Iterator<String> inst = QueueService.instrumentTable.keySet().iterator();
            while (inst.hasNext()) {
                String instKey = inst.next();
                OperInstrument operInstr = (OperInstrument) QueueService.instrumentTable.get(instKey);
                if (operInstr == null || "3".equals(operInstr.getProductClass())) {
                    continue;
                }
                // Rates are keyed "from#to", e.g. a USD instrument and a CNY account look up
                // "USD#CNY".
                ExchangeRate exchangeRate = QueueService.exchangeRateList
                    .get(operInstr.getCurrency() + "#" + tmpcapit.getCurrency());
                // 如果合约结算币种与对应的资金帐号币种不同且缺少汇率, 则提示
                if (!operInstr.getCurrency().equals(tmpcapit.getCurrency())
                    && (exchangeRate == null || exchangeRate.getExchangeRate() == null
                    && !tmp.equalsIgnoreCase(PsUtil.formatNulltoBlank(operInstr.getCurrency()) + "#"
                        + PsUtil.formatNulltoBlank(tmpcapit.getCurrency())))) {
                    tmp = PsUtil.formatNulltoBlank(operInstr.getCurrency()) + "#"
                        + PsUtil.formatNulltoBlank(tmpcapit.getCurrency());
                    String warnInfo1 = "RiskStorm启动初始化异常：缺少" + PsUtil.formatNulltoBlank(operInstr.getCurrency()) + "币种转换"
                        + PsUtil.formatNulltoBlank(tmpcapit.getCurrency()) + "币种的汇率信息";
                    // Keyed by currency pair, so many accounts missing the same rate produce one
                    // warning record, while every account and instrument pair is still logged.
                    currencyInfoMap.put(tmp, warnInfo1);
                    String warnInfo = "RiskStorm启动初始化异常：缺少币种转换汇率信息：合约" + operInstr.getInstrumentID() + "币种为"
                        + operInstr.getCurrency() + "转资金账号" + tmpcapit.getAccountID() + "的币种为"
                        + tmpcapit.getCurrency();
                    logger.error(warnInfo);
                }

            }
        }
        // Saves one warning record per missing currency pair.
        Iterator<String> it3 = currencyInfoMap.keySet().iterator();
        while (it3.hasNext()) {
            String key = it3.next();
            riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), currencyInfoMap.get(key), "3", "0",
                "", "insert");
        }

        // Adds the leading comma so the list reads ",a,b," once non-empty; an empty list stays
        // empty.
        if (!"".equalsIgnoreCase(QueueService.gzqhCodes)) {
            QueueService.gzqhCodes = "," + QueueService.gzqhCodes;
        }
        // 获取 后台配置合约分组信息
        for (InstClient ins : instClientlist) {
            // Each login client gets the gzqh instrument list and the list of the other
            // instruments as its cached groups.
            if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID())) {
                continue;
            }
            utilGetRedisDataService.setInstrumentsByGroupId(ins.getInstClientID(), "gzqh", QueueService.gzqhCodes);
            utilGetRedisDataService.setInstrumentsByGroupId(ins.getInstClientID(), "signproductid", nogzqhInstr);
        }

        /* 合约前收行情 */
        Hashtable<String, MarketDataSnapshot> markethashtable = new Hashtable<String, MarketDataSnapshot>();
        // Each pre-price row is kept raw in instrumentPrePriceTable and copied into a snapshot
        // whose null fields become zero.
        List<OperMarketData> listinstrumentPrePriceList = operInstrumentRepository.getAllOperMarketData();
        for (OperMarketData operMarketData : listinstrumentPrePriceList) {
            QueueService.instrumentPrePriceTable.put(operMarketData.getExchID() + "#"
                + operMarketData.getInstrumentID(), operMarketData);

            // 需要把主信息表中提取的数据拷贝到行情表中（行情接口没有返回的合约需要从主信息表中取收盘价）
            MarketDataSnapshot mdsEntity = new MarketDataSnapshot();
            // Instruments without live quotes later take their closing values from this copy.
            mdsEntity.setInstrumentID(operMarketData.getInstrumentID());
            if (operMarketData.getLastPrice() != null) {
                mdsEntity.setLastPrice(operMarketData.getLastPrice());
            } else {
                mdsEntity.setLastPrice(BigDecimal.ZERO);
            }
            if (operMarketData.getPreClosePrice() != null) {
                mdsEntity.setPreClosePrice(operMarketData.getPreClosePrice());
            } else {
                mdsEntity.setPreClosePrice(BigDecimal.ZERO);
            }
            if (operMarketData.getPreSettlementPrice() != null) {
                mdsEntity.setPreSettlementPrice(operMarketData.getPreSettlementPrice());
            } else {
                mdsEntity.setPreSettlementPrice(BigDecimal.ZERO);
            }
            if (operMarketData.getPreOpenInterest() != null) {
                mdsEntity.setPreOpenInterest(operMarketData.getPreOpenInterest());
            } else {
                mdsEntity.setPreOpenInterest(BigDecimal.ZERO);
            }
            // 持仓量为空或为0时取前一日持仓量
            if (operMarketData.getOpenInterest() != null
                && operMarketData.getOpenInterest().compareTo(BigDecimal.ZERO) != 0) {
                // Open interest falls back to the previous open interest when it is null or zero.
                mdsEntity.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(operMarketData.getOpenInterest()));
            } else {
                mdsEntity.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(operMarketData.getPreOpenInterest()));
            }
            mdsEntity.setExchID(operMarketData.getExchID());
            if (operMarketData.getVolume() != null) {
                mdsEntity.setVolume(operMarketData.getVolume().intValue());
            } else {
                mdsEntity.setVolume(0);
            }
            // A zero last price is replaced by the previous close, e.g. last 0 and previous close
            // 3,500 give 3,500.
            if (mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0 || mdsEntity.getLastPrice() == null) {
                mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
            }
            // Product ID, class and name come from the instrument table when the instrument is
            // known.
            OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(operMarketData.getExchID() + "#"
                + operMarketData.getInstrumentID());
            if (instr != null) {
                mdsEntity.setProductID(instr.getProductID());
                mdsEntity.setProductClass(instr.getProductClass());
                mdsEntity.setInstrumentName(instr.getInstrumentName());
            }
            // The futures flag is derived from the product class, which stays null for unknown
            // instruments.
            mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
            mdsEntity.setTradingDay(QueueService.tradingday);
            markethashtable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
        }

        // Global mode only: the market table and market cache are rebuilt here, and memory-only
        // reloads skip this block.
        if (isGlobal) {
            // Every instrument without a pre-price row gets a snapshot with zero prices, so every
            // known instrument has market data.
            for (String key : QueueService.instrumentTable.keySet()) {
                if (QueueService.instrumentPrePriceTable.containsKey(key)) {
                    continue;
                }
                OperInstrument operInstr = (OperInstrument) QueueService.instrumentTable.get(key);
                // 没有前收数据的合约以零价格补入行情表
                MarketDataSnapshot mdsEntity = new MarketDataSnapshot();
                mdsEntity.setInstrumentID(operInstr.getInstrumentID());
                mdsEntity.setLastPrice(BigDecimal.ZERO);
                mdsEntity.setPreClosePrice(BigDecimal.ZERO);
                mdsEntity.setPreSettlementPrice(BigDecimal.ZERO);
                mdsEntity.setPreOpenInterest(BigDecimal.ZERO);
                mdsEntity.setOpenInterest(BigDecimal.ZERO);
                mdsEntity.setExchID(operInstr.getExchID());
                mdsEntity.setVolume(0);
                mdsEntity.setTurnover(BigDecimal.ZERO);
                mdsEntity.setProductID(operInstr.getProductID());
                mdsEntity.setTradingDay(QueueService.tradingday);
                if (operInstr != null) {
                    mdsEntity.setProductID(operInstr.getProductID());
                    mdsEntity.setProductClass(operInstr.getProductClass());
                    mdsEntity.setInstrumentName(operInstr.getInstrumentName());
                }
                mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
                markethashtable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
            }

            // 行情补漏
            initMarketPatch(markethashtable);

            // 插入盘中行情表
            List<MarketDataSnapshot> marketList = new ArrayList<MarketDataSnapshot>();
            // Saved in batches of 200; i counts only the rows that are kept, e.g. 450 kept rows
            // give saves of 200, 200 and a final 50.
            marketList.addAll(markethashtable.values());
            try {
                int i = 1;
                List<MarketDataSnapshot> currmarketList = new ArrayList<MarketDataSnapshot>();
                for (MarketDataSnapshot mdsEntity : marketList) {
                    // Rows without an exchange or product ID are not saved.
                    if (PsUtil.isNullOrBlank(mdsEntity.getExchID()) || PsUtil.isNullOrBlank(mdsEntity.getProductID())) {
                        continue;
                    }
                    currmarketList.add(mdsEntity);
                    // Clearing the batch after each save keeps memory use bounded.
                    if (i % 200 == 0) {
                        riskMarketDataRepository.save(currmarketList);
                        currmarketList.clear();
                    }
                    i++;
                }
                // Saves the remaining rows; a failure is logged and startup goes on with whatever
                // was saved.
                riskMarketDataRepository.save(currmarketList);
            } catch (Exception e) {
                logger.error(e);
                logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ SaveMarketDbData is Failed."
                    + e.getMessage());
            }

            // 再写入行情缓存
            List<MarketDataSnapshot> savemarketList = IteratorUtils.toArrayList(riskMarketDataRepository.findAll()
                .iterator(), 0);
            // The rows read back from the table are enriched again from the instrument table and
            // written one by one to the market cache.
            for (MarketDataSnapshot mdsEntity : savemarketList) {
                OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(mdsEntity.getExchID() + "#"
                    + mdsEntity.getInstrumentID());
                if (instr != null) {
                    mdsEntity.setProductID(instr.getProductID());
                    mdsEntity.setProductClass(instr.getProductClass());
                    mdsEntity.setInstrumentName(instr.getInstrumentName());
                }
                mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
                utilGetRedisDataService.savemarketdata(mdsEntity);

                // The exchange#product key set here is what the grouping below uses.
                mdsEntity.setExchIdproduct(mdsEntity.getExchID() + "#" + mdsEntity.getProductID());
            }

            // 添加合约行情到产品
            Map<String, List<MarketDataSnapshot>> productGrpList = savemarketList.parallelStream().collect(
                Collectors.groupingBy(MarketDataSnapshot::getExchIdproduct));

            // Each exchange#product group is cached as one JSON table keyed exchange#instrument,
            // under marketdataProduct plus that key.
            Iterator it5 = productGrpList.entrySet().iterator();
            while (it5.hasNext()) {
                Map.Entry entry = (Map.Entry) it5.next();
                String exchProductId = (String) entry.getKey();
                List<MarketDataSnapshot> instrMarketlist = (List<MarketDataSnapshot>) entry.getValue();

                Hashtable<String, MarketDataSnapshot> tmpMarketDataSnapshot = new Hashtable<String, MarketDataSnapshot>();
                for (MarketDataSnapshot mdsEntity : instrMarketlist) {
                    tmpMarketDataSnapshot.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
                }
                // Written with -1 as the third argument, like the other long-lived entries in this
                // class.
                globalCacheService.put("riskstorm.cache.marketdataProduct:" + exchProductId,
                    GlobalRiskObj.gson.toJson(tmpMarketDataSnapshot), -1);
            }
        }

        /* 提取手续费参数表(工作表) */
        List<SInvestorFee> syncClientFeeList_s = riskStormDataRepository.getSInvestorFee_s();
        // Working fee rows are keyed broker#client#exchange#instrument.
        for (SInvestorFee syncClientFee : syncClientFeeList_s) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientFee.getBrokerageFirmID())) {
                continue;
            }
            // The client fee load further down replaces entries with the same key.
            QueueService.investorfeeTable_s.put(syncClientFee.getBrokerageFirmID() + "#"
                + syncClientFee.getClientID() + "#" + syncClientFee.getExchID() + "#"
                + syncClientFee.getInstrumentID(), syncClientFee);
        }
        /* 提取默认合约手续费配置【配资平台】 */
        List<DefaultFeeSet> syncClientFeeList_d = riskStormDataRepository.getDefaultFee_s();
        // Default fee rows leave the client part of the key empty, giving
        // "broker##exchange#product".
        for (DefaultFeeSet syncClientFee : syncClientFeeList_d) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientFee.getInstClientID())) {
                continue;
            }
            // The empty middle part keeps the key shape of the client fee tables.
            QueueService.investorfeeTable_d.put(syncClientFee.getInstClientID() + "#" + "" + "#"
                + syncClientFee.getExchID() + "#" + syncClientFee.getProductID(), syncClientFee);
        }
        /* 提取保证金参数表(工作表)，同行数据只装载最后一条 */
        List<LastSInvestorMargin> LastSInvestorMargin_list = riskStormDataRepository.getLastSInvestorMarginList();
        // Three margin sources fill investormarginTable_s in order: the last-row table, the
        // working table and the client margins, so each later source replaces the same key.
        for (LastSInvestorMargin lmrgn : LastSInvestorMargin_list) {
            if (!utilGetRedisDataService.isLoginBrokerId(lmrgn.getBrokerID())) {
                continue;
            }
            // Each last-margin row is converted to an SInvestorMargin with its hedge flag as the
            // fifth key part.
            QueueService.investormarginTable_s.put(lmrgn.getBrokerID() + "#" + lmrgn.getInvestorID() + "#"
                + lmrgn.getExchID() + "#" + lmrgn.getInstrumentID() + "#" + lmrgn.getHedgeFlag(), new SInvestorMargin(
                lmrgn.getBrokerID(), lmrgn.getExchID(), lmrgn.getInvestorID(), lmrgn.getInstrumentID(),
                lmrgn.getHedgeFlag(), lmrgn.getLongMarginRate(), lmrgn.getLongMarginAmt(), lmrgn.getShortMarginRate(),
                lmrgn.getShortMarginAmt()));
        }
        /* 提取保证金参数表(工作表) */
        List<SInvestorMargin> syncClientMarginList_s = riskStormDataRepository.getInvestorMargin_s();
        // Working margin rows replace last-margin entries that share the same five-part key.
        for (SInvestorMargin syncClientMargin : syncClientMarginList_s) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientMargin.getBrokerID())) {
                continue;
            }
            QueueService.investormarginTable_s.put(syncClientMargin.getBrokerID() + "#"
                + syncClientMargin.getInvestorID() + "#" + syncClientMargin.getExchID() + "#"
                + syncClientMargin.getInstrumentID() + "#" + syncClientMargin.getHedgeFlag(), syncClientMargin);
        }
        /* 提取默认合约保证金配置【配资平台】 */
        List<DefaultMarginSet> syncClientMarginList_d = riskStormDataRepository.getDefaultMargin_s();
        // Default margin keys have an empty client part and end with the trade type.
        for (DefaultMarginSet syncClientMargin : syncClientMarginList_d) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientMargin.getInstClientID())) {
                continue;
            }
            // Key shape: "broker##exchange#product#tradeType".
            QueueService.investormarginTable_d.put(syncClientMargin.getInstClientID() + "#" + "" + "#"
                + syncClientMargin.getExchID() + "#" + syncClientMargin.getProductID() + "#"
                + syncClientMargin.getTradeType(), syncClientMargin);
        }
        /* 提取手续费参数表(工作表) */
        List<SyncClientFee> syncClientFeeList = dataToTradeService.getClientFee();
        // Client fees are kept in investorfeeTable and also converted, through doubles, into
        // investorfeeTable_s, replacing the working row with the same key.
        for (SyncClientFee syncClientFee : syncClientFeeList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientFee.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorfeeTable.put(syncClientFee.getBrokerageFirmID() + "#" + syncClientFee.getClientID()
                + "#" + syncClientFee.getExchID() + "#" + syncClientFee.getInstrumentID(), syncClientFee);

            // The six rates and amounts are copied as open, offset and close-today pairs, in the
            // order of the SInvestorFee constructor.
            SInvestorFee syncFee = new SInvestorFee(syncClientFee.getBrokerageFirmID(), syncClientFee.getExchID(),
                syncClientFee.getClientID(), syncClientFee.getInstrumentID(),
                Double.valueOf(syncClientFee.getOpenFeeRate().doubleValue()),
                Double.valueOf(syncClientFee.getOpenFeeAmt().doubleValue()),
                Double.valueOf(syncClientFee.getOffsetFeeRate().doubleValue()),
                Double.valueOf(syncClientFee.getOffsetFeeAmt().doubleValue()),
                Double.valueOf(syncClientFee.getOtFeeRate().doubleValue()),
                Double.valueOf(syncClientFee.getOtFeeAmt().doubleValue()));
            QueueService.investorfeeTable_s.put(syncFee.getBrokerageFirmID() + "#" + syncFee.getClientID() + "#"
                + syncFee.getExchID() + "#" + syncFee.getInstrumentID(), syncFee);
        }
        /* 提取期权手续费参数表(工作表) */
        List<SyncClientOptionFee> syncClientOptionFeeList = dataToTradeService.getClientOptionFee();
        // Option fees are kept only in investorOptionfeeTable, keyed
        // broker#client#exchange#instrument.
        for (SyncClientOptionFee syncClientOptionFee : syncClientOptionFeeList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientOptionFee.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorOptionfeeTable.put(syncClientOptionFee.getBrokerageFirmID() + "#"
                + syncClientOptionFee.getClientID() + "#" + syncClientOptionFee.getExchID() + "#"
                + syncClientOptionFee.getInstrumentID(), syncClientOptionFee);
        }
        /* 提取保证金参数表(工作表) */
        List<SyncClientMargin> syncClientMarginList = dataToTradeService.getClientMargin();
        // Client margins go into investormarginTable and, rounded to eight decimals, into
        // investormarginTable_s.
        for (SyncClientMargin syncClientMargin : syncClientMarginList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientMargin.getBrokerageFirmID())) {
                continue;
            }

            QueueService.investormarginTable.put(syncClientMargin.getBrokerageFirmID() + "#"
                + syncClientMargin.getClientID() + "#" + syncClientMargin.getExchID() + "#"
                + syncClientMargin.getInstrumentID() + "#" + syncClientMargin.getHedgeFlag(), syncClientMargin);

            // formatdouble with 8 digits rounds each rate and amount before they replace the
            // working row.
            SInvestorMargin syncMargin = new SInvestorMargin(syncClientMargin.getBrokerageFirmID(),
                syncClientMargin.getExchID(), syncClientMargin.getClientID(), syncClientMargin.getInstrumentID(),
                syncClientMargin.getHedgeFlag(),
                NumberUtils.formatdouble(syncClientMargin.getLongMarginRate().doubleValue(), 8),
                NumberUtils.formatdouble(syncClientMargin.getLongMarginAmt().doubleValue(), 8),
                NumberUtils.formatdouble(syncClientMargin.getShortMarginRate().doubleValue(), 8),
                NumberUtils.formatdouble(syncClientMargin.getShortMarginAmt().doubleValue(), 8));
            QueueService.investormarginTable_s.put(syncMargin.getBrokerID() + "#" + syncMargin.getInvestorID() + "#"
                + syncMargin.getExchID() + "#" + syncMargin.getInstrumentID() + "#" + syncMargin.getHedgeFlag(),
                syncMargin);
        }

        // 更新同步公共表
        riskStromDataService.UpdSyncTbCommdOfMrgnFee();

        /* 初始化资金账户 */
        List<OperClientPosition> operCliPosilist = riskStormDataRepository.getOperClientPosition();
        // Reused for every account built below.
        RedisAccountCapital capitalField = null;

        /* 提取客户权益数据库 */
        List<OperInvestorAccount> operInvAcclist = operInvestorAccountService.findAll();

        // 初始化历史资金持仓补丁
        initHisAccountPositionPatch(operInvAcclist, operCliPosilist, isGlobal);

        // 初始化大边分组
        if (Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            // Big-edge groups are loaded only when the ICE service switch is "true".
            initBigEdgeGroup(operInvAcclist);
        }

        // Builds each account's opening capital from its own overnight futures positions; the
        // positions are scanned once per account.
        for (OperInvestorAccount accountCapital : operInvAcclist) {
            if (!utilGetRedisDataService.isLoginBrokerId(accountCapital.getBrokerageFirmID())) {
                continue;
            }

            /* 组织资金账户 */
            SyncInvestor ivtmp = (SyncInvestor) QueueService.investorTable.get(accountCapital.getBrokerageFirmID()
                + "#" + accountCapital.getTraderID());
            // The totals start at zero for every account.
            BigDecimal usedMargin = BigDecimal.ZERO;
            BigDecimal longusedMargin = BigDecimal.ZERO, shortusedMargin = BigDecimal.ZERO, positionValue = BigDecimal.ZERO;

            // 组织期货可用资金和保证金占用
            for (OperClientPosition position : operCliPosilist) {
                // 非期货
                if (!utilGetRedisDataService.isFuturesByKey(position.getExchID(), position.getInstrumentID())) {
                    // Non-futures positions add nothing to margin or position value.
                    continue;
                }
                // 隔夜持仓有效
                if (!(position.getYdPosition() > 0 && accountCapital.getBrokerageFirmID().equalsIgnoreCase(
                    position.getBrokerageFirmID()) && accountCapital.getTraderID().equalsIgnoreCase(
                    position.getTraderID()))) {
                    continue;
                }
                // Only positions with overnight volume above zero that belong to this broker and
                // trader reach this point.
                OperInstrument inst = (OperInstrument) QueueService.instrumentTable.get(position.getExchID() + "#"
                    + position.getInstrumentID());
                // A position whose instrument is unknown is treated as fatal.
                if (inst == null) {
                    String warnInfo = "RiskStorm启动初始化异常：缺少合约信息：" + position.getExchID() + "#"
                        + position.getInstrumentID();
                    riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), warnInfo, "3", "0", "",
                        "insert");
                    logger.error(warnInfo);
                    // Stops the whole process with status -1 after the warning record and the log
                    // entry.
                    System.exit(-1);
                }
                // Stays zero only when there is no instrument, a case that already ended the
                // process.
                Long VolumeMultiple = new Long(0);
                if (inst != null) {
                    VolumeMultiple = inst.getVolumeMultiple().longValue();
                }
                BigDecimal usedMarginTmp = BigDecimal.ZERO;
                BigDecimal longusedMarginTmp = BigDecimal.ZERO, shortusedMarginTmp = BigDecimal.ZERO;

                BigDecimal marketLastPrice = BigDecimal.ZERO;

                // The overnight volume is truncated to an int, e.g. 12.0 gives 12.
                int YdPosition = new Double(position.getYdPosition()).intValue();
                // Margin parameters are looked up by broker, trader, exchange, product, instrument
                // and hedge flag.
                TmpClientMargin margin = utilGetRedisDataService.getMargin(position.getBrokerageFirmID(),
                    position.getTraderID(), position.getExchID(), position.getProductID(), position.getInstrumentID(),
                    position.getHedgeFlag(), inst);
                BigDecimal PreSettlementPrice = BigDecimal.ZERO;

                // Prices come from the market cache; memory-only reloads do not rewrite that
                // cache, so they read what the last global load stored.
                MarketDataSnapshot mrkdata = utilGetRedisDataService.getmarketdata(position.getExchID(), position
                    .getInstrumentID());
                if (mrkdata != null) {
                    PreSettlementPrice = mrkdata.getPreSettlementPrice();

                    marketLastPrice = NumberUtils.formatBigDecimalNullTo0(mrkdata.getLastPrice());
                }
                // Without margin parameters a position adds only its position value.
                if (margin != null) {
                    // Direction "0" uses the long rate and amount and adds to the long total; any
                    // other direction uses the short side.
                    if ("0".equalsIgnoreCase(position.getDirection())) {

                        // 郑商所、大商所期权单独计算保证金
                        if ("2".equals(inst.getProductClass())
                            && ("CZCE".equals(position.getExchID()) || "DCE".equals(position.getExchID()))) {
                            // Options of product class "2" on CZCE or DCE use the option formula
                            // with the underlying's market data.
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(),
                                inst.getUnderlyingInstrID());
                            usedMarginTmp = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, mrkdata,
                                underlymarket, inst, position.getDirection(), YdPosition, accountCapital.getCurrency());
                        } else {
                            // Other positions use the overnight volume, the multiplier and the
                            // previous settlement price with the long rate and amount.
                            usedMarginTmp = RiskInvestorCapitalCalc.caclUsedMarginTmp(YdPosition, VolumeMultiple,
                                PreSettlementPrice, margin.getLongMarginRate(), margin.getLongMarginAmt(), inst,
                                accountCapital.getCurrency());
                        }
                        longusedMarginTmp = usedMarginTmp;

                    } else {
                        // 郑商所、大商所期权单独计算保证金
                        if ("2".equals(inst.getProductClass())
                            && ("CZCE".equals(position.getExchID()) || "DCE".equals(position.getExchID()))) {
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(),
                                inst.getUnderlyingInstrID());
                            usedMarginTmp = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, mrkdata,
                                underlymarket, inst, position.getDirection(), YdPosition, accountCapital.getCurrency());
                        } else {
                            // Same calculation with the short rate and amount.
                            usedMarginTmp = RiskInvestorCapitalCalc.caclUsedMarginTmp(YdPosition, VolumeMultiple,
                                PreSettlementPrice, margin.getShortMarginRate(), margin.getShortMarginAmt(), inst,
                                accountCapital.getCurrency());
                        }
                        shortusedMarginTmp = usedMarginTmp;
                    }
                }

                // Position value uses the last price, so it can differ from the margin, which is
                // based on previous settlement.
                positionValue = positionValue.add(RiskInvestorCapitalCalc.caclPositionValue(marketLastPrice,
                    position.getDirection(), VolumeMultiple, position.getYdPosition(), inst, accountCapital
                        .getCurrency()));

                // Margin adds up over all of the account's positions.
                usedMargin = usedMargin.add(usedMarginTmp);

                longusedMargin = longusedMargin.add(longusedMarginTmp);
                shortusedMargin = shortusedMargin.add(shortusedMarginTmp);
            }

            // Pre-balance is passed three times, the second time minus the manual freeze; e.g.
            // 1,000,000 and 50,000 give 950,000; net margin is long minus short, e.g. 30,000 and
            // 10,000 give 20,000.
            capitalField = new RedisAccountCapital(accountCapital.getBrokerageFirmID(),
                accountCapital.getTraderID(), accountCapital.getAccountID(), NumberUtils.formatdouble(accountCapital
                    .getPreBalance()), NumberUtils.formatdouble(accountCapital.getPreBalance()
                    - accountCapital.getManualfrozen()), NumberUtils.formatdouble(accountCapital.getPreBalance()),
                NumberUtils.formatdouble(usedMargin), NumberUtils.formatdouble(longusedMargin
                    .subtract(shortusedMargin)), NumberUtils.formatdouble(longusedMargin), NumberUtils
                    .formatdouble(shortusedMargin), bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
                bzero, bzero, bzero, bzero, bzero, NumberUtils.formatdouble(accountCapital.getManualfrozen()), 0, bzero,
                bzero, bzero);
            // The fund ID comes from the main accounts first and then the sub accounts; it is ""
            // when neither matches.
            String fundId = getInverstorIdOfFundId(accountCapital.getBrokerageFirmID(), accountCapital.getTraderID(),
                accountCapital.getAccountID(), capAcclist, subcapAcclist);
            capitalField.setFundProductID(fundId);
            capitalField.setCurrency(accountCapital.getCurrency());
            capitalField.setPositionValue(positionValue);
            // The investor type is set only when the investor is known.
            if (ivtmp != null) {
                capitalField.setInvestorType(ivtmp.getInvestorType());
            }

            // Capital is keyed broker#trader#account.
            QueueService.accountCapitalTable.put(accountCapital.getBrokerageFirmID() + "#"
                + accountCapital.getTraderID() + "#" + accountCapital.getAccountID(), capitalField);
            // One account per broker#trader; when a trader has several accounts, the last one wins
            // here.
            QueueService.investorAccountTable.put(accountCapital.getBrokerageFirmID() + "#"
                + accountCapital.getTraderID(), accountCapital.getAccountID());
        }

        // Position entries are built only in global mode with ICE on; otherwise the table gets
        // only the placeholders added below.
        if (isGlobal && Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            /* 组织持仓 */
            RedisInvestorPosition posfield = null;
            // Unlike the capital loop, every position is kept here, including non-futures and
            // those without overnight volume.
            for (OperClientPosition position : operCliPosilist) {
                boolean isFutures = utilGetRedisDataService.isFuturesByKey(position.getExchID(),
                    position.getInstrumentID());
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(position.getBrokerageFirmID())) {
                    continue;
                }

                // The account taken from investorAccountTable goes into the position, while the
                // capital lookup uses the position's own account ID.
                String AccountId = QueueService.investorAccountTable.get(position.getBrokerageFirmID() + "#"
                    + position.getTraderID());
                // The capital entry supplies the account currency; a missing entry leaves it
                // blank.
                RedisAccountCapital redcaptAcc = (RedisAccountCapital) QueueService.accountCapitalTable.get(position
                    .getBrokerageFirmID()
                    + "#" + position.getTraderID() + "#" + position.getAccountID());
                // 设置持仓共同非业务属性
                posfield = new RedisInvestorPosition(position.getBrokerageFirmID(), position.getTraderID(),
                    position.getExchID(), position.getProductID(), position.getInstrumentID(), position
                        .getDirection(), position.getHedgeFlag(), 0, bzero, bzero, bzero, bzero, AccountId, 0, 0,
                    BigDecimal.ZERO, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);

                // Seven-part key: broker#trader#exchange#product#instrument#direction#hedge.
                String poskey = position.getBrokerageFirmID() + "#" + position.getTraderID() + "#"
                    + position.getExchID() + "#" + position.getProductID() + "#" + position.getInstrumentID() + "#"
                    + position.getDirection() + "#" + position.getHedgeFlag();

                OperInstrument inst = (OperInstrument) QueueService.instrumentTable.get(position.getExchID() + "#"
                    + position.getInstrumentID());
                // Same fatal handling as the capital loop: a missing instrument ends the process.
                if (inst == null) {
                    String warnInfo = "RiskStorm启动初始化异常：缺少合约信息：" + position.getExchID() + "#"
                        + position.getInstrumentID();
                    riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), warnInfo, "3", "0", "",
                        "insert");
                    logger.error(warnInfo);
                    System.exit(-1);
                }

                // 合约属性赋值
                if (inst != null) {
                    // Stores the multiplier, later used by the cost and value calculations.
                    posfield.setVolumeMultiple(inst.getVolumeMultiple().longValue());
                } else {
                    posfield.setVolumeMultiple(new Long(0));
                }

                // 计算保证金
                if (position.getYdPosition() > 0) {
                    // Positions without overnight volume keep zero position, cost, margin and
                    // value.
                    int YdPosition = new Double(position.getYdPosition()).intValue();
                    String AccCurrency = "";

                    if (redcaptAcc != null) {
                        AccCurrency = redcaptAcc.getCurrency();
                    }
                    BigDecimal usedMargin = BigDecimal.ZERO;
                    // The same margin parameter lookup as in the capital loop.
                    TmpClientMargin margin = utilGetRedisDataService.getMargin(position.getBrokerageFirmID(),
                        position.getTraderID(), position.getExchID(), position.getProductID(), position
                            .getInstrumentID(), position.getHedgeFlag(), inst);

                    BigDecimal PreSettlementPrice = BigDecimal.ZERO;
                    BigDecimal marketLastPrice = BigDecimal.ZERO;
                    MarketDataSnapshot mrkdata = utilGetRedisDataService.getmarketdata(position.getExchID(), position
                        .getInstrumentID());
                    if (mrkdata != null) {

                        PreSettlementPrice = NumberUtils.formatBigDecimalNullTo0(mrkdata.getPreSettlementPrice());

                        marketLastPrice = NumberUtils.formatBigDecimalNullTo0(mrkdata.getLastPrice());
                    }
                    if (margin != null) {
                        // 期权单独计算保证金
                        if ("2".equals(inst.getProductClass())) {
                            // Here every product class "2" instrument uses the option formula, not
                            // only CZCE and DCE as in the capital loop.
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(),
                                inst.getUnderlyingInstrID());

                            usedMargin = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, mrkdata,
                                underlymarket, inst, posfield.getDirection(), posfield.getYdposition(), AccCurrency);

                        } else {
                            // Other positions use caclUsedMargin, which receives the direction,
                            // the position entry and the exchange.
                            usedMargin = RiskInvestorCapitalCalc.caclUsedMargin(position.getDirection(), YdPosition,
                                posfield, PreSettlementPrice, margin, inst, AccCurrency, position.getExchID());

                        }
                    }

                    // 持仓成本
                    posfield.setPositionCost(RiskInvestorCapitalCalc.caclYDPositionCost(position.getYdPositionCost(),
                        posfield.getVolumeMultiple(), position.getYdPosition(), inst, AccCurrency));

                    // The computed margin is stored only for futures.
                    if (isFutures) {
                        posfield.setUsedMargin(usedMargin);
                    }
                    // Position and overnight fields are set after the margin step.
                    posfield.setPosition(new Double(position.getYdPosition()).intValue());
                    // 盘初持仓 赋值
                    posfield.setYdpositionCost(posfield.getPositionCost());
                    // Opening volume equals the overnight volume at startup.
                    posfield.setYdposition(posfield.getPosition());
                    posfield.setMarketLastPrice(marketLastPrice);
                    posfield.setPositionValue(RiskInvestorCapitalCalc.caclPositionValue(marketLastPrice,
                        position.getDirection(), posfield.getVolumeMultiple(), position.getYdPosition(), inst,
                        AccCurrency));
                }
                // inst is non-null here, because a missing instrument already ended the process.
                posfield.setProductClass(inst.getProductClass());
                posfield.setProductGroupID(inst.getProductGroupID());
                posfield.setProductID(inst.getProductID());
                // No combination volume yet: leg position and leg margin equal the totals until
                // initCombPosition subtracts the combination legs.
                posfield.setComb_position(0);
                posfield.setLeg_position(posfield.getPosition());
                posfield.setLegUsedMargin(posfield.getUsedMargin());
                // Replaces any earlier entry with the same seven-part key.
                QueueService.positionTable.put(poskey, posfield);
            }
        }
        // 无持仓客户插入一条默认合约的多头空持仓

        Iterator<Object> it_account = QueueService.accountCapitalTable.values().iterator();
        // Gives every account that has no position a placeholder zero position, matched by broker
        // and investor, so later per-investor steps find at least one entry.
        while (it_account.hasNext()) {
            // Stays true until some position of this broker and investor is found.
            boolean positionFlg = true;
            RedisAccountCapital value = (RedisAccountCapital) it_account.next();
            // Scans the whole position table for each account, so the cost grows as accounts times
            // positions.
            Iterator<Object> it_position = QueueService.positionTable.values().iterator();
            while (it_position.hasNext()) {
                RedisInvestorPosition position = (RedisInvestorPosition) it_position.next();
                if (value.getInvestorID().equals(position.getInvestorID())
                    && value.getBrokerID().equals(position.getBrokerID())) {
                    positionFlg = false;
                    break;
                }
            }

            // An empty position table means every account needs a placeholder; in memory-only
            // reloads every account gets one.
            if (QueueService.positionTable.size() == 0 || positionFlg) {
                // 默认插入合约,多头持仓为0
                OperInstrument tmp_OperInstrument = getTmpOperInstrument();
                // A null means the instrument table is empty, and then no placeholder is added.
                if (tmp_OperInstrument != null) {
                    // Direction "0" and hedge flag "1" complete the seven-part key of the
                    // placeholder.
                    String poskey = value.getBrokerID() + "#" + value.getInvestorID() + "#"
                        + tmp_OperInstrument.getExchID() + "#" + tmp_OperInstrument.getProductID() + "#"
                        + tmp_OperInstrument.getInstrumentID() + "#" + "0" + "#" + "1";

                    RedisInvestorPosition tmp_posfield = new RedisInvestorPosition(value.getBrokerID(), value
                        .getInvestorID(), tmp_OperInstrument.getExchID(), tmp_OperInstrument.getProductID(),
                        tmp_OperInstrument.getInstrumentID(), "0", "1", 0, bzero, bzero, bzero, bzero, value
                            .getAccountID(), 0, 0, BigDecimal.ZERO, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO,
                        BigDecimal.ZERO);

                    // The multiplier and product fields come from the chosen instrument.
                    tmp_posfield.setVolumeMultiple(tmp_OperInstrument.getVolumeMultiple().longValue());
                    tmp_posfield.setProductClass(tmp_OperInstrument.getProductClass());
                    tmp_posfield.setProductGroupID(tmp_OperInstrument.getProductGroupID());
                    tmp_posfield.setProductID(tmp_OperInstrument.getProductID());

                    // 插入标记1
                    tmp_posfield.setPosisrc("1");
                    // The placeholder carries no price; its non-blank posisrc keeps
                    // initDataSaveRedis_Position from persisting it.
                    tmp_posfield.setMarketLastPrice(BigDecimal.ZERO);
                    // Stored with the other positions, so the cache writes and the per-investor
                    // margin loop see it.
                    QueueService.positionTable.put(poskey, tmp_posfield);
                }
            }
        }

        // 初始组合持仓
        if (Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            // In memory-only mode initCombPosition only resets initcombSeq.
            initCombPosition(isGlobal);
        }

        // Global only: fixed-income amounts, other income and fund net values are recomputed and
        // written back.
        if (isGlobal) {
            /* 初始固定收益远 期货处置费用的计提和摊销 */
            List<Object[]> fixedIncomeList = riskBaseParamsRepository.findFixedIncomeAll(QueueService.tradingday);
            // Row columns: 0 client, 1 fund product, 2 final interest, 3 other fees.
            for (int i = 0; i < fixedIncomeList.size(); i++) {
                Object[] obj = fixedIncomeList.get(i);
                // Reads the Redis net record that was created or kept during the product load.
                RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(obj[0].toString(), obj[1]
                    .toString());

                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(funnet.getInstClientID())) {
                    continue;
                }
                // A null interest or fee leaves the stored value unchanged.
                if (obj[2] != null) {
                    funnet.setFinalInterest(NumberUtils.strToDecimal(obj[2].toString()));
                }
                if (obj[3] != null) {
                    funnet.setOthersfee(NumberUtils.strToDecimal(obj[3].toString()));
                }
                utilGetRedisDataService.saveRedisFundProductNet(obj[0].toString(), obj[1].toString(), funnet);
            }
            /* 固定收益 其它业务收入 */
            List<OtherIncome> fixedOthersIncomeList = riskBaseParamsRepository.getOtherIncome(QueueService.tradingday);
            // Each login-client other-income row is written through savefixedOthersIncome.
            for (OtherIncome oincome : fixedOthersIncomeList) {
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(oincome.getInstClientID())) {
                    continue;
                }
                utilGetRedisDataService.savefixedOthersIncome(oincome);
            }

            Hashtable<String, RedisFundProductNet> tmpriskNetTable = new Hashtable<String, RedisFundProductNet>();

            // Every persisted net row of a login client is passed to updFundNetValue.
            List<RedisFundProductNet> fundnetList = fundNetValueRepository.findAll();
            for (RedisFundProductNet fundnet : fundnetList) {
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(fundnet.getInstClientID())) {
                    continue;
                }
                utilGetRedisDataService.updFundNetValue(fundnet);
                tmpriskNetTable.put(fundnet.getInstClientID() + "#" + fundnet.getFundProductID(), fundnet);
            }

            /* 上一交易日产品历史净值 */
            List<HisFundNetValue> hisFundNetValueList = riskStormDataRepository.getHisFundNetValueList(this.lastTradeDay);
            // Recomputes each product's net value from the capital of its accounts.
            Iterator<?> it_fund = QueueService.fundProductTable.keySet().iterator();
            while (it_fund.hasNext()) {
                String key_fund = (String) it_fund.next();
                FundProduct fundProduct = (FundProduct) QueueService.fundProductTable.get(key_fund);

                String BrokerID = fundProduct.getInstClientID();
                String FundProductId = fundProduct.getFundProductID();
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(BrokerID)) {
                    continue;
                }
                RedisFundProductNet fundNetValue = utilGetRedisDataService.getRedisFundProductNet(BrokerID,
                    FundProductId);
                // Balance restarts at zero and adds the balance of every account with the same
                // broker and fund product.
                fundNetValue.setBalance(bzero);

                Iterator<?> it4 = QueueService.accountCapitalTable.keySet().iterator();
                while (it4.hasNext()) {
                    String tmpkey = (String) it4.next();
                    RedisAccountCapital redcaptAcc = (RedisAccountCapital) QueueService.accountCapitalTable
                        .get(tmpkey);
                    if (BrokerID.equalsIgnoreCase(redcaptAcc.getBrokerID())
                        && FundProductId.equalsIgnoreCase(redcaptAcc.getFundProductID())) {
                        fundNetValue.setBalance(fundNetValue.getBalance().add(redcaptAcc.getBalance()));
                    }
                }

                // Net value is balance plus final interest minus other fees, to four decimals,
                // e.g. 2,000,000 + 10,000 - 5,000 = 2,005,000.
                fundNetValue.setFundNetValue(NumberUtils.formatdouble4(fundNetValue.getBalance().add(
                    fundNetValue.getFinalInterest()).subtract(fundNetValue.getOthersfee())));

                fundNetValue.setFundUnitNetValue(fundNetValue.getFundNetValue());
                // Quota defaults to one, so a product without a quota has unit value equal to net
                // value.
                BigDecimal fundProductQuota = BigDecimal.ONE;
                if (fundProduct.getFundProductQuota() != null) {
                    fundProductQuota = NumberUtils.formatdouble0to1(fundProduct.getFundProductQuota());
                }
                // Divides with scale 4 and rounding mode 4 (HALF_UP), e.g. 2,005,000 / 1,000,000 =
                // 2.0050.
                fundNetValue.setFundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getFundNetValue().divide(
                    NumberUtils.formatdouble0to1(fundProductQuota), 4, 4)));
                fundNetValue.setNetDate(QueueService.tradingday);
                fundNetValue.setNetTime(DateUtils.currentTime());

                try {
                    // A persisted row supplies its ID, so the save below updates it instead of
                    // inserting a new row.
                    RedisFundProductNet tmpObj = fundNetValueRepository.findByFundProductID(fundNetValue
                        .getInstClientID(), fundNetValue.getFundProductID());
                    if (tmpObj != null) {
                        // Margins and position values are carried over from the stored row.
                        fundNetValue.setId(tmpObj.getId());

                        // Copied unchanged; the opening values here come only from the persisted
                        // row.
                        fundNetValue.setUsedMargin(tmpObj.getUsedMargin());
                        fundNetValue.setNetusedMargin(tmpObj.getNetusedMargin());
                        fundNetValue.setLongMargin(tmpObj.getLongMargin());
                        fundNetValue.setShortMargin(tmpObj.getShortMargin());
                        fundNetValue.setPositionValue(tmpObj.getPositionValue());
                        fundNetValue.setNetpositionValue(tmpObj.getNetpositionValue());
                        fundNetValue.setLongpositionValue(tmpObj.getLongpositionValue());
                        fundNetValue.setShortpositionValue(tmpObj.getShortpositionValue());

                        // 计算最大回撤率
                        if (fundNetValue.getNetDate().equalsIgnoreCase(tmpObj.getNetDate())) {
                            // 最大净值
                            fundNetValue.setMaxfundNetValue(tmpObj.getMaxfundNetValue());
                            // 最大单位净值
                            fundNetValue.setMaxfundUnitNetValue(tmpObj.getMaxfundUnitNetValue());
                            // 最小净值
                            fundNetValue.setMinfundNetValue(tmpObj.getMinfundNetValue());
                            // 当前最大净值回撤率
                            fundNetValue.setMaxRetRatio(tmpObj.getMaxRetRatio());
                        } else {
                            // 新净值日期重新初始化
                            fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
                            // On a new net date the maximum and minimum restart at the current
                            // value and the drawdown at zero.
                            fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
                            fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
                            fundNetValue.setMaxRetRatio(BigDecimal.ZERO);
                        }
                    }

                    // Previous net and unit values come from the first history row of the previous
                    // trading day that matches this product.
                    for (HisFundNetValue hisfund : hisFundNetValueList) {
                        // 更新盘前净值、单位净值
                        if (BrokerID.equals(hisfund.getInstClientID())
                            && FundProductId.equalsIgnoreCase(hisfund.getFundProductID())) {
                            fundNetValue.setPrefundNetValue(hisfund.getFundNetValue());
                            fundNetValue.setPrefundUnitNetValue(hisfund.getUnitNetValue());
                            break;
                        }
                    }
                    // Null maximums become zero, so the comparisons below can replace them.
                    if (fundNetValue.getMaxfundNetValue() == null) {
                        fundNetValue.setMaxfundNetValue(BigDecimal.ZERO);
                    }
                    if (fundNetValue.getMaxfundUnitNetValue() == null) {
                        fundNetValue.setMaxfundUnitNetValue(BigDecimal.ZERO);
                    }
                    // 计算最大单位净值、最大净值、最小净值
                    if (fundNetValue.getFundNetValue().compareTo(fundNetValue.getMaxfundNetValue()) > 0) {
                        // The maximum and minimum track the current values.
                        fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
                    }
                    if (fundNetValue.getFundUnitNetValue().compareTo(fundNetValue.getMaxfundUnitNetValue()) > 0) {
                        fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
                    }
                    if (fundNetValue.getFundNetValue().compareTo(fundNetValue.getMinfundNetValue()) < 0) {
                        fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
                    }

                    // 计算当前最大净值回撤率
                    BigDecimal cuRetValue = BigDecimal.ZERO;
                    // Drawdown is (maximum - current) / maximum to six decimals, e.g. (2,100,000 -
                    // 2,005,000) / 2,100,000 = 0.045238; it is skipped when the maximum is zero.
                    if (fundNetValue.getMaxfundNetValue() != null
                        && fundNetValue.getMaxfundNetValue().compareTo(BigDecimal.ZERO) != 0
                        && fundNetValue.getFundNetValue() != null) {
                        cuRetValue = fundNetValue.getMaxfundNetValue().subtract(fundNetValue.getFundNetValue()).divide(
                            fundNetValue.getMaxfundNetValue(), 6, 4);
                    }
                    // The stored drawdown only grows during the net date.
                    if (cuRetValue.compareTo(fundNetValue.getMaxRetRatio()) > 0) {
                        fundNetValue.setMaxRetRatio(cuRetValue);
                    }

                    // nanoTime timestamps mark the write order.
                    fundNetValue.setTimestamp(System.nanoTime());

                    // Formats the record before it is saved.
                    utilGetRedisDataService.formateRedisFundProductNet(fundNetValue);

                    // Persisted only when after-risk processing is on; Redis is written below in
                    // any case.
                    if (MemDataStruct.StartAfterRisk) {
                        fundNetValueRepository.save(fundNetValue);
                    }

                } catch (Exception e) {
                    logger.error(e);
                }
                // Runs after the try block, so Redis receives the record even when an exception
                // stopped the calculation part way.
                utilGetRedisDataService.saveRedisFundProductNet(BrokerID, FundProductId, fundNetValue);
            }
            tmpriskNetTable.clear();
        }

        // Template parameters are keyed template#parameter.
        List<RiskIndexTplParam> RiskIndexTplParamList = riskStormDataRepository.getAllIndexTplParams();
        for (RiskIndexTplParam data : RiskIndexTplParamList) {
            QueueService.RiskIndexTplParamList.put(data.getTplId() + "#" + data.getParamId(), data);
        }

        // Passing null client and fund loads index detail values for every client and fund.
        List<TmpRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList = riskStromDataService
            .getTmpRiskFundProductIdxdtlvalueList(null, null);
        // Each detail row is filtered by broker before it is used.
        for (TmpRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(tmpDtlval.getBrokerID())) {
                continue;
            }

            // A "gzqh" group takes its instrument list from the cache written during the
            // instrument load.
            if ("gzqh".equalsIgnoreCase(tmpDtlval.getGroupID())) {
                String gropCodes = utilGetRedisDataService.getInstrumentsByGroupId(tmpDtlval.getBrokerID(),
                    tmpDtlval.getGroupID());
                tmpDtlval.setInstruments(gropCodes);
            }
            // Sets the parameter names on the detail before it is stored.
            utilGetRedisDataService.resetIdxParamsName(tmpDtlval);
            // 风险指标 投资者业务参数 (期货业务)
            if (Constants.CN_MRKTPOSITPLIDS.indexOf(tmpDtlval.getTplID()) != -1) {
                // Position-type templates are found by a substring test on CN_MRKTPOSITPLIDS and
                // stored in the per broker#fund table under an eight-part key.
                Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpidxdtl = utilGetRedisDataService
                    .getRiskIndexParamDtlTableOfPostion(tmpDtlval.getBrokerID(), tmpDtlval.getFundId());
                // Key: broker#fund#template#market#group#granularity#numerator#denominator.
                tmpidxdtl.put(tmpDtlval.getBrokerID() + "#" + tmpDtlval.getFundId() + "#" + tmpDtlval.getTplID() + "#"
                    + tmpDtlval.getMarket() + "#" + tmpDtlval.getGroupID() + "#" + tmpDtlval.getParticlesize() + "#"
                    + tmpDtlval.getNumerator() + "#" + tmpDtlval.getDenominator(), tmpDtlval);
                utilGetRedisDataService.saveRiskIndexParamDtlTableOfPostion(tmpDtlval.getBrokerID(), tmpDtlval
                    .getFundId(), tmpidxdtl);
            }
            // The group's code list is completed from the detail only when the group has none.
            RiskGroup tmpgrp = QueueService.riskProdGrpTable.get(tmpDtlval.getBrokerID() + "#"
                + tmpDtlval.getGroupID());
            if (tmpgrp != null) {
                // 分组未定义合约时取指标参数中的合约
                if (PsUtil.isNullOrBlank(tmpgrp.getCodeID())) {
                    // Groups without codes take the detail's instruments, so the first matching
                    // detail decides them.
                    tmpgrp.setCodeID(tmpDtlval.getInstruments());
                }
            }
        }
        // Exchange fees without a broker are copied for every login client; the key is
        // broker#exchange#instrument#tradeType.
        List<RiskExchangeOthersFee> RiskExchangeOthersFeeList = riskStormDataRepository.getRiskExchangeOthersFeeAll();
        for (RiskExchangeOthersFee otherfee : RiskExchangeOthersFeeList) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(otherfee.getBrokerageFirmID())) {
                continue;
            }
            // The blank-broker expansion runs only when isLoginBrokerId accepted the blank value
            // above.
            if (PsUtil.isNullOrBlank(otherfee.getBrokerageFirmID())) {
                for (InstClient ins : instClientlist) {
                    if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID())) {
                        continue;
                    }
                    // Each copy refers to the same fee object.
                    QueueService.exchOtherFeeTable.put(ins.getInstClientID() + "#" + otherfee.getExchID() + "#"
                        + otherfee.getInstrumentID() + "#" + otherfee.getTradetype(), otherfee);
                }
            } else {
                QueueService.exchOtherFeeTable.put(otherfee.getBrokerageFirmID() + "#" + otherfee.getExchID() + "#"
                    + otherfee.getInstrumentID() + "#" + otherfee.getTradetype(), otherfee);
            }
        }

        // Positions must be cached first, because the margin recalculation reads them back per
        // investor from the cache.
        if (isGlobal) {
            /* 初始化持仓到缓存 */
            initDataSaveRedis_Position();

            /* 重新计算保证金 */
            Iterator<String> it_capit = QueueService.accountCapitalTable.keySet().iterator();
            // For each account, every cached position is adjusted for combination margin and
            // saved, then the account capital is recalculated from the adjusted positions.
            while (it_capit.hasNext()) {
                String capitkey = it_capit.next();
                RedisAccountCapital currCapit = (RedisAccountCapital) QueueService.accountCapitalTable.get(capitkey);

                String BrokerID = currCapit.getBrokerID();
                String InvestorID = currCapit.getInvestorID();
                // The position table comes from the cache, keyed by position key.
                Hashtable<String, RedisInvestorPosition> MyPosiTable = utilGetRedisDataService
                    .getPositionHashtableByInvestorID(BrokerID, InvestorID);
                if (MyPosiTable != null) {
                    Iterator<String> it_posi = MyPosiTable.keySet().iterator();

                    while (it_posi.hasNext()) {
                        String posikey = it_posi.next();
                        RedisInvestorPosition currPosi = MyPosiTable.get(posikey);
                        // 组合保证金调整
                        utilGetRedisDataService.reCalBigMarginByPosition(currCapit, currPosi, MyPosiTable);
                        // Each adjusted position is written back right after its adjustment.
                        utilGetRedisDataService.saveRedisPosition(posikey, currPosi);
                    }
                }
                // Runs after all of the investor's positions are adjusted, including when the
                // table is null.
                utilGetRedisDataService.reCalCapitByPosition(currCapit, MyPosiTable);
            }
        }

        // Capital is cached after the margin recalculation, so the cached values include its
        // adjustments.
        if (isGlobal) {
            /* 初始化资金到缓存 */
            initDataSaveRedis_Capit();
        }

        /* 初始化内存风险指标参数表（控制类指标） */
        riskStromDataService.GetRiskFundIndexParam(null, null, 0, "", "");
        /* 初始化内存风险指标参数表（补充类指标） */
        riskStromDataService.GetRiskFundIndexParam(null, null, 1, Constants.CN_FUNDNETTPLIDS, "");
        /* 初始化内存风险指标参数表（投资者业务指标--期货类指标） */
        riskStromDataService.GetRiskFundIndexParam(null, null, 2, Constants.CN_MRKTPOSITPLIDS, "");

        /* 初始化市场数据行情数据（期货业务）、标记行情 */
        initRiskMarketPosition();

        /* 初始化最新持仓成本价格 */
        initRiskPositionCostPrice();

        /* 初始化子账户相关数据 */
        initSubAccountMIO();

        // 初始欧式行权费用保证金信息
        initCurrExercisefee();

        /* 初始化交易所/交易商指标相关数据 */
        initCurrTraderFee();

        /* 初始化希腊字母指标参数 */
        initRiskGreeksParam();

        /* 初始化希腊字母限额指标参数 */
        initRiskGreeksIndexParam();

        // Placeholder trades are queued only in global mode, using the last futures and gzqh
        // instruments recorded during the instrument load.
        if (isGlobal) {
            /* 初始化模拟发送成交回报 */
            initMonisendTrade(futuresInstr, gzqhInstr);
        }

        /* 初始化日最大回撤止损指标 */
        initRiskDayMaxDrawdowStopLoss();

        /* 初始化客户维度-风控账户参数指标 */
        initRiskAccountParameterList();

        /* 初始化个股融资融券 */
        initStocksInfo(instClientlist);

        // 初始化风险指标
        initRiskIndex();

        // 初始化自成交控制数据
        initSelfTradeControl();

        /* 初始化大额异常撤单数据 */
        initLargeAndCancleOrderInfo();

        // Debug dump of the main tables, global mode only; the large tables go through writeLog in
        // chunks.
        if (QueueService.isDebug && isGlobal) {
            logger.info("investorTable:" + GlobalRiskObj.gson.toJson(QueueService.investorTable));
            logger.info("accountCapitalTable:" + GlobalRiskObj.gson.toJson(QueueService.accountCapitalTable));
            logger.info("investorAccountTable:" + GlobalRiskObj.gson.toJson(QueueService.investorAccountTable));
            logger.info("capitalAccountTable:" + GlobalRiskObj.gson.toJson(QueueService.capitalAccountTable));
            logger.info("positionTable:" + GlobalRiskObj.gson.toJson(QueueService.positionTable));
            // The fee and margin tables logged are the "_s" working tables.
            writeLog("investorfeeTable", QueueService.investorfeeTable_s);
            writeLog("investormarginTable", QueueService.investormarginTable_s);
            writeLog("instrumentPrePriceTable", QueueService.instrumentPrePriceTable);
        }
    }

	
	/**
	 * Logs a table's values as JSON in chunks; each line is prefixed with type, chunk number and
	 * total size, and any exception is swallowed.
	 */
	private void writeLog(String logType, Hashtable<String, Object> objTabs) {
		try {
			// cnt starts at 1 and is incremented after each add, so a chunk is logged after 99
			// values, e.g. 250 values give chunks of 99, 99 and 52.
			int cnt = 1;
			int rowcnt = 1;
			List<Object> list = new ArrayList<Object>();
			Iterator<String> it = objTabs.keySet().iterator();
			while (it.hasNext()) {
				Object value = objTabs.get(it.next());
				list.add(value);
				// After logging, the chunk is emptied and the chunk number advanced.
				if (++cnt >= 100) {
					this.logger.info(logType + "_" + rowcnt + "_" + objTabs.size() + ":" + GlobalRiskObj.gson.toJson(list));
					list.clear();
					cnt = 1;
					++rowcnt;
				}
			}
			// Logs the last partial chunk.
			if (list.size() > 0) {
				this.logger.info(logType + "_" + rowcnt + "_" + objTabs.size() + ":" + GlobalRiskObj.gson.toJson(list));
			}
		} catch (Exception e) {
		}
	}

	 /**
     * 启动时初始化组保证金
     */
	public void initCombPosition(boolean isGlobal) {
		// Turns the previous trading day's combination details into cached combination records and
		// takes the combined legs out of the single-leg position figures.
		BigDecimal marginBacl1 = BigDecimal.ZERO;
		BigDecimal marginBacl2 = BigDecimal.ZERO;
		// Falls back to the current trading day when the calendar gives no previous day.
		String pretradingday = QueueService.tradingday;
		List<SysCalendar> prelist = riskStormDataRepository.getPreTradingday(QueueService.tradingday);
		if (prelist != null && prelist.size() > 0) {
			pretradingday = prelist.get(0).getFullDate();
		}
		// The details are read even in memory-only mode, because initcombSeq is set from their
		// count.
		List<CombPositionDetail> comblist = riskStormDataRepository.getCurrCombPositionDetail(pretradingday);
		// Only global mode builds the records and changes positions.
		if (isGlobal) {
			int i = 0;
			for (CombPositionDetail comb : comblist) {
				RiskCombPositionDetail riskComb = new RiskCombPositionDetail();
				// A combination without a matching account is skipped and uses no ID.
				CapitalAccount capit  = getCapitalAccountByAccountId(comb);
				if (capit == null) {
					continue;
				}
				// IDs run 1, 2, 3 and so on over the combinations that are kept.
				i++;
				// each combination starts without the previous combination's leg margins
				marginBacl1 = BigDecimal.ZERO;
				marginBacl2 = BigDecimal.ZERO;
				// The ID is the count of combinations kept so far.
				riskComb.setDtlId(new Long(i));
				riskComb.setTradingDay(QueueService.tradingday);
				riskComb.setBrokerID(capit.getInstClientID());
				riskComb.setInvestorID(capit.getInnerAccountID());
				riskComb.setAccountID(capit.getAccountID());
				riskComb.setExchID(comb.getExchID());
				riskComb.setHedgeFlag(comb.getHedgeFlag());
				riskComb.setCombInstrumentID(comb.getCombInstrumentID());
				riskComb.setInstrumentID1(comb.getInstrumentID1());
				riskComb.setDirection1(comb.getDirection1());
				riskComb.setPositionPrice1(comb.getPositionPrice1());
				riskComb.setInstrumentID2(comb.getInstrumentID2());
				riskComb.setDirection2(comb.getDirection2());
				riskComb.setPositionPrice2(comb.getPositionPrice2());
				riskComb.setPosition((int) comb.getPosition());
				String ProductID1 = "";
				String ProductID2 = "";
				// Each leg's margin uses that leg's own market data and margin parameters with the
				// combination volume.
				OperInstrument inst = utilGetRedisDataService.getInstrument(riskComb.getExchID(),riskComb.getInstrumentID1());
				if (inst != null) {
					MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(riskComb.getExchID(),riskComb.getInstrumentID1());
					TmpClientMargin margin = utilGetRedisDataService.getMargin(riskComb.getBrokerID(),riskComb.getInvestorID(), riskComb.getExchID(),inst.getProductID(), riskComb.getInstrumentID1(),riskComb.getHedgeFlag(), inst);
					// A missing instrument leaves the leg margin at zero and the product ID blank.
					marginBacl1 = RiskInvestorCapitalCalc.caclPositionMarginOfPositionDetail(margin, market, inst,riskComb.getPosition(), riskComb.getDirection1(),capit.getCurrency());
					ProductID1 = inst.getProductID();
				}
				inst = utilGetRedisDataService.getInstrument(riskComb.getExchID(),riskComb.getInstrumentID2());
				if (inst != null) {
					MarketDataSnapshot market = utilGetRedisDataService.getmarketdata(riskComb.getExchID(),riskComb.getInstrumentID2());
					TmpClientMargin margin = utilGetRedisDataService.getMargin(riskComb.getBrokerID(),riskComb.getInvestorID(), riskComb.getExchID(), inst.getProductID(),riskComb.getInstrumentID2(),riskComb.getHedgeFlag(), inst);
					marginBacl2 = RiskInvestorCapitalCalc.caclPositionMarginOfPositionDetail(margin, market, inst,riskComb.getPosition(), riskComb.getDirection2(),capit.getCurrency());
					ProductID2 = inst.getProductID();
				}
				riskComb.setMargin1(marginBacl1);
				riskComb.setMargin2(marginBacl2);
				// The combination margin is the larger leg margin, e.g. 12,000 and 9,000 give
				// 12,000.
				if (marginBacl1.compareTo(marginBacl2) > 0) {
					riskComb.setMargin(marginBacl1);
				} else {
					riskComb.setMargin(marginBacl2);
				}
				// The leg key uses the product ID from the instrument table to build the
				// seven-part position key.
				String poskey1 = riskComb.getBrokerID() + "#" + riskComb.getInvestorID() + "#" + riskComb.getExchID()+ "#" + ProductID1 + "#" + riskComb.getInstrumentID1() + "#" + riskComb.getDirection1()+ "#" + riskComb.getHedgeFlag();
				RedisInvestorPosition posi1 = (RedisInvestorPosition) QueueService.positionTable.get(poskey1);
				if (posi1 != null) {
					// The combined volume is removed from the leg's single position, e.g. position
					// 10 and combination 4 give leg position 6.
					posi1.setComb_position(riskComb.getPosition());
					posi1.setLeg_position(posi1.getPosition() - posi1.getComb_position());
					// That leg's margin is removed from the leg margin.
					posi1.setLegUsedMargin(posi1.getLegUsedMargin().subtract(riskComb.getMargin1()));
					QueueService.positionTable.put(poskey1, posi1);
				}

				String poskey2 = riskComb.getBrokerID() + "#" + riskComb.getInvestorID() + "#" + riskComb.getExchID()+ "#" + ProductID2 + "#" + riskComb.getInstrumentID2() + "#" + riskComb.getDirection2()+ "#" + riskComb.getHedgeFlag();
				RedisInvestorPosition posi2 = (RedisInvestorPosition) QueueService.positionTable.get(poskey2);
				if (posi2 != null) {
					posi2.setComb_position(riskComb.getPosition());
					posi2.setLeg_position(posi2.getPosition() - posi2.getComb_position());
					posi2.setLegUsedMargin(posi2.getLegUsedMargin().subtract(riskComb.getMargin2()));
					QueueService.positionTable.put(poskey2, posi2);
				}
				// Cached as a combination of the investor.
				utilGetRedisDataService.saveRedisCombPositionOfInvestor(riskComb);
			}
		}
		// Counts every detail row read, including skipped ones.
		QueueService.initcombSeq = comblist.size();
		
	}

	
	/**
	 * Builds the big-edge product lists per exchange#group and the instruments excluded from
	 * grouping.
	 */
	public void initBigEdgeGroup(List<OperInvestorAccount> operInvAcclist) {

		// Row columns: 0 exchange, 1 group, 2 product.
		List<Object[]> bigGroupList = riskStormDataRepository.getRiskProductInstrumentGroup();
		for (int i = 0; i < bigGroupList.size(); i++) {
			String exchID = bigGroupList.get(i)[0].toString();
			String groupId = bigGroupList.get(i)[1].toString();
			String productId = bigGroupList.get(i)[2].toString();
			String skey = exchID + "#" + groupId;
			String ProductCodes = QueueService.instrumentGroupTable.get(skey);
			// Appends "product,", e.g. rows (X,G,a) and (X,G,b) give "a,b," under "X#G".
			ProductCodes = PsUtil.formatNulltoBlank(ProductCodes) + productId + ",";
			QueueService.instrumentGroupTable.put(skey, ProductCodes);
		}

		// Excluded instruments are keyed exchange#instrument with the instrument ID as value,
		// taken from column 2.
		List<Object[]> bigGroupList_No = riskStormDataRepository.getRiskProductInstrumentGroup_No();
		for (int i = 0; i < bigGroupList_No.size(); i++) {
			String exchID = bigGroupList_No.get(i)[0].toString();
			String instrumentId = bigGroupList_No.get(i)[2].toString();
			QueueService.instrumentGroupTable_No.put(exchID + "#" + instrumentId, instrumentId);
		}

	}

	/**
	 * Adds one position key to the broker's key set kept as JSON in the cache.
	 */
	public void savePosiKey(String brokerID ,String posikey)
	{
		Hashtable<String ,String> posiKeyTable = null;
		// Read-modify-write: the whole set is read, changed and written back on each call.
		String posikeystr = globalCacheService.get("riskstorm.cache.positionKey:" + brokerID);
		if (!StringUtils.isEmpty(posikeystr)) {
			posiKeyTable = GlobalRiskObj.gson.fromJson(posikeystr, Hashtable.class);	
		}
		// A missing or empty entry starts a new set.
		if (posiKeyTable==null)
		{
			posiKeyTable = new Hashtable<String ,String>();
		}
		// The value is always "1"; only the key matters.
		posiKeyTable.put(posikey,"1");		
		// One call per position, so n positions cost n full reads and writes of the set.
		globalCacheService.put("riskstorm.cache.positionKey:" + brokerID, GlobalRiskObj.gson.toJson(posiKeyTable));		
	}

	
	/***
	 * 程序启动时将SQL数据保存到Redis
	 */
	private void initDataSaveRedis_Position() {
		// Caches every login-broker position, registers its key and records which instruments have
		// positions.
		Hashtable<String ,String> posinstrumentTable = new Hashtable<String ,String>();
		Iterator<String> it = QueueService.positionTable.keySet().iterator();
	    	while (it.hasNext()) {
	    		String key = it.next();
	    		RedisInvestorPosition value =(RedisInvestorPosition) QueueService.positionTable.get(key);
	    		// Positions of other brokers stay only in memory.
	    		if (!utilGetRedisDataService.isLoginBrokerId(value.getBrokerID()))
	    		{
	    			continue;
	    		}
	    		// nanoTime timestamps mark the write order.
	    		value.setTimestamp(System.nanoTime());
			utilGetRedisDataService.saveRedisPosition(key, value);

			// Registering the key lets later steps find the position through
			// getPositionKeyByBrokerID.
			savePosiKey(value.getBrokerID(),key);

			String posistr = value.getExchangeID() + "#" +  value.getInstrumentID();
			// Collects exchange#instrument pairs; the set is cached as one entry at the end.
			posinstrumentTable.put(posistr, "1");
			// Only positions with a blank posisrc are persisted, so placeholders are not, and only
			// when after-risk processing is on.
			if (PsUtil.isNullOrBlank(value.getPosisrc()) && MemDataStruct.StartAfterRisk) {
				try {
					redisInvestorPositionRepository.save(value);
				}
				catch (Exception ex) {
					logger.error("保存持仓信息失败：" + value.getBrokerID() +"#" +	 value.getInvestorID() + "#" + value.getAccountID() + "#" + ex.getMessage());
				}
			}		

		}
	     
	    // A failed save is logged and the next position is handled.
	    globalCacheService.put("riskstorm.cache.posiInstrumentdata:", GlobalRiskObj.gson.toJson(posinstrumentTable));
	    
	}
	
	/***
	 * 程序启动时将SQL数据保存到Redis
	 */
	private void initDataSaveRedis_Capit() {
		// Saves each login-broker account's capital to the store and the cache, reusing the ID of
		// an existing stored row.
		Iterator<?> it = QueueService.accountCapitalTable.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			RedisAccountCapital value = (RedisAccountCapital) QueueService.accountCapitalTable.get(key);
			// Entries without an investor ID are skipped.
			if (PsUtil.isNullOrBlank(value.getInvestorID()))
			{
				continue;
			}

			if (!utilGetRedisDataService.isLoginBrokerId(value.getBrokerID()))
			{
				continue;
			}

			// Looking up the stored row by broker, investor and account lets the save update it.
			RedisAccountCapital capittmp = redisAccountCapitalRepository.findByByKeyID(value.getBrokerID(), value.getInvestorID(), value.getAccountID());
			if (capittmp!=null)
			{
				value.setId(capittmp.getId());
			}
			// nanoTime timestamps mark the write order.
			value.setTimestamp(System.nanoTime());
			
			  // The store gets the row only when after-risk processing is on; the ID the store
			  // returns goes back into the entry, and the cache is written in either case.
			  if (MemDataStruct.StartAfterRisk) {
				  RedisAccountCapital rtnRedisAcc = redisAccountCapitalRepository.save(value);
				  value.setId(rtnRedisAcc.getId());/// 保存完毕，更新ID
			  }utilGetRedisDataService.saveRedisCapital(key, value);
		}
	     
	    // Each entry of inverstorRightGroupTable is cached as JSON under inverstorRightdata plus
	    // its key.
	    Iterator<?> it1 = QueueService.inverstorRightGroupTable.keySet().iterator();
	    while (it1.hasNext()) {
			String key = (String)it1.next();
			Object value = QueueService.inverstorRightGroupTable.get(key);
			globalCacheService.put("riskstorm.cache.inverstorRightdata:" + key, GlobalRiskObj.gson.toJson(value));
		}

	    // The whole fund product table is cached as one JSON entry.
	    globalCacheService.put("riskstorm.cache.fundProductListdata:", GlobalRiskObj.gson.toJson(QueueService.fundProductTable));

	}
	
	/**
	 * 初始化市场组合持仓风险度（直接操作Redis格式）
	 * 存储：fundPositiontable.put(key, position)
	 */
	public void initRiskMarketPosition()
	{
		// Sums position volumes from the cached positions per broker#fund#product and per
		// broker#fund#product#instrument.
		Iterator<String> it = QueueService.instClientTable.keySet().iterator();
		while (it.hasNext()) {
			String keytmp = it.next();
			InstClient instClient = (InstClient) QueueService.instClientTable.get(keytmp);
			String BrokerID = instClient.getInstClientID();

			if (!utilGetRedisDataService.isLoginBrokerId(BrokerID))
			{
				continue;
			}

			// Reads the key set written by savePosiKey; memory-only reloads read what the last
			// global load stored.
			Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			if (posiKeyTable!=null)
			{
				Set<String> keysPosition = posiKeyTable.keySet();
				for (String key : keysPosition) {
					// A key without a cached position is skipped.
					RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
					if (PosObj == null)
					{
						continue;
					}

					if (!utilGetRedisDataService.isLoginBrokerId(PosObj.getBrokerID()))
					{
						continue;
					}

					// The fund comes from the position's account.
					String FundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
					// The table is emptied by clearData, so the sums start from zero.
					Long prdLongval = QueueService.RiskMarketPosition_fundPositiontable.get("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID());
					Long insLongval = QueueService.RiskMarketPosition_fundPositiontable.get("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID() +"#" + PosObj.getInstrumentID());
					// Adds the volume, e.g. instrument I1 with 5 and I2 with 3 in product P give 8
					// for P, 5 for I1 and 3 for I2.
					QueueService.RiskMarketPosition_fundPositiontable.put("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID(), PosObj.getPosition() + NumberUtils.formatNullOrBlankTo0(prdLongval));
					QueueService.RiskMarketPosition_fundPositiontable.put("riskstorm.cache.funposition_marketratio:#" + BrokerID + "#" + FundProductId + "#" +  PosObj.getProductID() +"#"+ PosObj.getInstrumentID(), PosObj.getPosition() + NumberUtils.formatNullOrBlankTo0(insLongval));
				}
			}
		}

	}
	
	/**
	 * 初始化持仓金额组合持仓风险度（直接操作Redis格式）
	 * 存储：fundPositiontable.put(key, position)
	 */
	public void initRiskPositionCostPrice()
	{
		// Sums position cost and value per index group for index details of template "8"; both
		// tables are emptied here first.
		QueueService.RiskPositionCostPrice_fundPositiontable.clear();
		QueueService.RiskPositionCostPrice_fundPositiontable_Old.clear();
		Iterator<String> it = QueueService.instClientTable.keySet().iterator();
		while (it.hasNext()) {
			String keytmp = it.next();
			InstClient instClient = (InstClient) QueueService.instClientTable.get(keytmp);
			String BrokerID = instClient.getInstClientID();

			if (!utilGetRedisDataService.isLoginBrokerId(BrokerID))
			{
				continue;
			}

			// Position keys and positions come from the cache, as in initRiskMarketPosition.
			Hashtable<String, String> posiKeyTable = utilGetRedisDataService.getPositionKeyByBrokerID(BrokerID);
			if (posiKeyTable!=null)
			{
				Set<String> keysPosition = posiKeyTable.keySet();
				for (String key : keysPosition) {
					RedisInvestorPosition PosObj = utilGetRedisDataService.getPosition(key);
					if (PosObj == null)
					{
						continue;
					}

					if (!utilGetRedisDataService.isLoginBrokerId(PosObj.getBrokerID()))
					{
						continue;
					}

					String FundProductId = utilGetRedisDataService.getFundProductId(BrokerID, PosObj.getAccountID());
					// The position-type index details of the position's broker and fund.
					Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpPosIdxTable= utilGetRedisDataService.getRiskIndexParamDtlTableOfPostion(BrokerID, FundProductId);
					if (tmpPosIdxTable!=null)
					{
						Iterator<String> itIdx = tmpPosIdxTable.keySet().iterator();
						while (itIdx.hasNext()) {
							String keyIdx = itIdx.next();
							TmpRiskFundProductIdxdtlvalue valueIdx = tmpPosIdxTable.get(keyIdx);
							// Only template "8" details are used.
							if ("8".equalsIgnoreCase(valueIdx.getTplID()))
							{
								// Wraps the instruments in commas for whole-item matching.
								String groupCodes ="," + valueIdx.getInstruments()+",";
								String groupId = valueIdx.getGroupID();
								// A "futures" group matches every position; other groups match
								// when chkExchangeInstrumentIsInGroup accepts the exchange and
								// instrument.
								if ("futures".equalsIgnoreCase(groupId) ||  utilGetRedisDataService.chkExchangeInstrumentIsInGroup(groupId, groupId, groupCodes, PosObj.getExchangeID(), PosObj.getInstrumentID()))
								{									
									// Keeps the original position under its position key.
									QueueService.RiskPositionCostPrice_fundPositiontable_Old.put(key, PosObj);

									// Per-instrument key: broker#fund#group#product#instrument.
									RedisInvestorPosition oldPosSignInstr = QueueService.RiskPositionCostPrice_fundPositiontable.get("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId + "#" + PosObj.getProductID()+ "#" + PosObj.getInstrumentID());
									if (oldPosSignInstr==null)
									{									
										// A copy of the first matching position is stored. Later
										// positions add their cost and value into that stored
										// copy.
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId + "#" + PosObj.getProductID()+ "#" + PosObj.getInstrumentID() ,copyPosition(PosObj));
									}
									else
									{
										// Adds cost and value to the stored copy.
										oldPosSignInstr.setPositionCost(oldPosSignInstr.getPositionCost().add(PosObj.getPositionCost()));
										oldPosSignInstr.setPositionValue(oldPosSignInstr.getPositionValue().add(PosObj.getPositionValue()));
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId + "#" + PosObj.getProductID()+ "#" + PosObj.getInstrumentID() , oldPosSignInstr);
									}  
									
									
									// Group total under broker#fund#group, built the same way,
									// e.g. costs 100,000 and 60,000 give 160,000.
									RedisInvestorPosition oldPosSumGrp = QueueService.RiskPositionCostPrice_fundPositiontable.get("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId);
									if (oldPosSumGrp==null)
									{									
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId ,copyPosition(PosObj));
									}
									else
									{
										// Adds to the group copy, never to the original position.
										oldPosSumGrp.setPositionCost(oldPosSumGrp.getPositionCost().add(PosObj.getPositionCost()));
										oldPosSumGrp.setPositionValue(oldPosSumGrp.getPositionValue().add(PosObj.getPositionValue()));
										QueueService.RiskPositionCostPrice_fundPositiontable.put("riskstorm.cache.funposition_CostPriceratio:#" + BrokerID + "#" +  FundProductId +"#" + groupId , oldPosSumGrp);
									}  
								}
							}
						}
					}
				}
			}
		}
	}	

	/** Returns a separate copy of a position so that running totals do not change the original. */
	private RedisInvestorPosition copyPosition(RedisInvestorPosition posObj) {
		// A Gson round trip gives an object that shares no references with the original; fields
		// Gson leaves out, such as transient ones, are not copied.
		return GlobalRiskObj.gson.fromJson(GlobalRiskObj.gson.toJson(posObj), RedisInvestorPosition.class);
	}

	/**
	 * Queues zero-volume placeholder trades so each investor and sub account gets a first trade
	 * event; any exception ends the method silently.
	 */
	public void initMonisendTrade(String futuresInstr, String gzqhInstr) {
		// Only the exact text "false" stops here; other values, including null, go on.
		if (Boolean.FALSE.toString().equals(QueueService.isStartIce)) {
			return;
		}
		String trade = "";
		try {
			String currdate = QueueService.tradingday;
			// With position instruments the per-position branch runs; otherwise trades are built
			// from the group lists.
			List<Object[]> investorPositionInstrlist = riskStormDataRepository.getinvestorPositionInstrToCaclIdx();
			// A null or empty list selects the group-based branch.
			if (investorPositionInstrlist == null || investorPositionInstrlist.size() == 0) {
				List<Object[]> investorGrpInstrlist = riskStormDataRepository
						.getinvestorGrpInstrlist(currdate);
				for (int i = 0; i < investorGrpInstrlist.size(); i++) {
					String brokerid = investorGrpInstrlist.get(i)[0].toString();
					String investorid = investorGrpInstrlist.get(i)[1].toString();
					String exchangeID = investorGrpInstrlist.get(i)[3].toString();
					String instrumentID = investorGrpInstrlist.get(i)[4].toString();
					if(utilGetRedisDataService.isLoginBrokerId(brokerid)){
						// The row's instrument is replaced by "default"; only the exchange comes
						// from the row.
						instrumentID = "default";
						if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid)
								&& !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
							// The trade has direction "0", offset "0", hedge flag "1" and zero
							// price, volume and amount.
							trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid
									+ "\",\"InvestorID\":\"" + investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
									+ exchangeID + "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
									+ instrumentID
									+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
							// Parsing the JSON gives the CIceTradeField placed in the queued
							// entity.
							CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
							// Queued as "riskRtnTrade" for the trading day with the trade's broker
							// and investor.
							QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday,
									"riskRtnTrade", Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
						}
					}
				}
				// The second group list keeps only "futures" and "gzqh" rows.
				List<Object[]> investorGrpInstrlistOfSys = riskStormDataRepository
						.getinvestorGrpInstrlistOfsys(currdate);
				for (int i = 0; i < investorGrpInstrlistOfSys.size(); i++) {
					String brokerid = investorGrpInstrlistOfSys.get(i)[0].toString();
					String investorid = investorGrpInstrlistOfSys.get(i)[1].toString();
					String groupId = PsUtil.formatNulltoBlank(investorGrpInstrlistOfSys.get(i)[2].toString());
					// The exchange comes from the last instrument of that kind recorded during the
					// instrument load.
					if ("futures".equalsIgnoreCase(groupId) || "gzqh".equalsIgnoreCase(groupId)) {
						if(utilGetRedisDataService.isLoginBrokerId(brokerid)){
							String exchangeID = "";
							String instrumentID = "";
							if ("futures".equalsIgnoreCase(groupId)) {
								// futuresInstr and gzqhInstr have the form
								// "exchange-instrument"; an empty one gives a blank exchange,
								// and that row is skipped below.
								exchangeID = futuresInstr.split("-")[0];
							} else if ("gzqh".equalsIgnoreCase(groupId)) {
								exchangeID = gzqhInstr.split("-")[0];
							}
							// Only the exchange part reaches the trade.
							instrumentID = "default";
							// Rows whose exchange came out blank are skipped.
							if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid)
									&& !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
								trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid
										+ "\",\"InvestorID\":\"" + investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
										+ exchangeID + "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
										+ instrumentID
										+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
								CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
								QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday,
										"riskRtnTrade", Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
							}
						}
					}
				}
			} else {
				// Row columns used: 0 broker, 1 investor, 2 exchange, 4 instrument.
				for (int i = 0; i < investorPositionInstrlist.size(); i++) {
					String brokerid = investorPositionInstrlist.get(i)[0].toString();
					String investorid = investorPositionInstrlist.get(i)[1].toString();
					String exchangeID = investorPositionInstrlist.get(i)[2].toString();
					String instrumentID = investorPositionInstrlist.get(i)[4].toString();
					if (!utilGetRedisDataService.isLoginBrokerId(brokerid))
						continue;
					// Rows with any blank field are skipped.
					if (PsUtil.isNullOrBlank(brokerid) || PsUtil.isNullOrBlank(investorid)
							|| PsUtil.isNullOrBlank(exchangeID) || PsUtil.isNullOrBlank(instrumentID)) {
						continue;
					}
					trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid
							+ "\",\"InvestorID\":\"" + investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
							+ exchangeID + "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
							+ instrumentID
							+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
					CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
					QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday,
							"riskRtnTrade", Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
				}
			}
			// Sub-account placeholders run after either branch; with no parameters the method
			// returns.
			List<SubAccountRiskParam> tempParameterList = subAccountRiskParamService.findAll();
			if (tempParameterList == null || tempParameterList.size() == 0) {
				return;
			}
			for (SubAccountRiskParam subAccountRiskParam : tempParameterList) {
				String brokerid = subAccountRiskParam.getInstClientID();
				String investorid = subAccountRiskParam.getSubAccountID();
				if (!utilGetRedisDataService.isLoginBrokerId(brokerid))
					continue;
				if (PsUtil.isNullOrBlank(brokerid) || PsUtil.isNullOrBlank(investorid)) {
					continue;
				}
				// Sub-account trades use "default" for both exchange and instrument.
				trade = "{\"TradingDay\":\"" + currdate + "\",\"BrokerID\":\"" + brokerid + "\",\"InvestorID\":\""
						+ investorid + "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\"" + "default"
						+ "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\"" + "default"
						+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
				CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade, CIceTradeField.class);
				QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity(QueueService.tradingday, "riskRtnTrade",
						Trade.BrokerID, Trade.InvestorID, "", "", "", "", Trade));
			}
		} catch (Exception ignored) {
		}
	}



	/**
	 * Loads the stop-loss rows valid at the current date and time into the current and old tables
	 * and caches both.
	 */
	public void initRiskDayMaxDrawdowStopLoss() {
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		// The "10" argument is passed through to the repository unchanged.
		List<TmpRiskDayStopLossEntity> tmpRiskDayStopLossEntity = riskFundProductIdxRepository.getAllRiskDayStopLossDataByDateTime(PsUtil.convertToNull(null),PsUtil.convertToNull(null),"10",currdate,currtime);
		for(TmpRiskDayStopLossEntity tmpRiskEntity : tmpRiskDayStopLossEntity) {
			if (!utilGetRedisDataService.isLoginBrokerId(tmpRiskEntity.getBrokerID()))
				continue;
			// Key: broker#fund#template#index.
			String key = tmpRiskEntity.getBrokerID() + "#" + tmpRiskEntity.getFundID() + "#" + tmpRiskEntity.getTplID() + "#" + tmpRiskEntity.getIdxID();
			QueueService.riskDayMaxDrawdowStopLoss.put(key, tmpRiskEntity);
			QueueService.riskDayMaxDrawdowStopLoss_old.put(key, tmpRiskEntity);
		}
		// Both caches hold the same content at startup.
		globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_curr:", GlobalRiskObj.gson.toJson(QueueService.riskDayMaxDrawdowStopLoss), -1);
		globalCacheService.put("riskstorm.cache.RiskDayMaxDrawdowStopLoss_old:", GlobalRiskObj.gson.toJson(QueueService.riskDayMaxDrawdowStopLoss_old), -1);
	}

	/**
	 * Loads the sub-account parameters into the current and old tables, leaving out rows whose
	 * action code is ACC_BEFORE.
	 */
	public void initRiskAccountParameterList() {
		List<RiskSubAccParamEntity> subAccParams = (List<RiskSubAccParamEntity>) riskSubAccParamRepository.findAll();
		if (subAccParams != null) {
			for (RiskSubAccParamEntity obj : subAccParams) {
				// The action code is compared without regard to case after null becomes blank.
				if(!AccActionEnum.ACC_BEFORE.getStringValue().equalsIgnoreCase(PsUtil.formatNulltoBlank(obj.getActionCode()))) {
					if (!utilGetRedisDataService.isLoginBrokerId(obj.getInstClientID()))
						continue;
					// The key ends with the row ID, so every row has its own entry.
					String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) + "#" + PsUtil.formatNulltoBlank(obj.getSubAccountID()) + "#" + PsUtil.formatNulltoBlank(obj.getRiskIndex()) + "#" + PsUtil.formatNulltoBlank(obj.getActionCode()) + "#" + PsUtil.formatNulltoBlank(obj.getId().toString());
					QueueService.riskAccountParameterList.put(key,obj);
					QueueService.riskAccountParameterList_old.put(key,obj);
				}
			}
		}
		// Both caches hold the same content at startup.
		globalCacheService.put("riskstorm.cache.RiskAccountParameterList:", GlobalRiskObj.gson.toJson(QueueService.riskAccountParameterList), -1);
		globalCacheService.put("riskstorm.cache.RiskAccountParameterList_old:", GlobalRiskObj.gson.toJson(QueueService.riskAccountParameterList_old), -1);
	}

	/**
	 * Loads the bond, stock and fund additions and the stock fee sets.
	 */
	private void initStocksInfo(List<InstClient> instClientlist){
		// The additions are keyed market#security and loaded without a broker filter.
		List<TmpSecuritisIssueInfo> tempParameterList1 = stockAddInformationImportService.findBond("3");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList1) {
			QueueService.stock_zq_additions.put(stockRiskParam.getTradeMarket() + "#" + stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<TmpSecuritisIssueInfo> tempParameterList2 = stockAddInformationImportService.findStock("2");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList2) {
			QueueService.stock_gp_additions.put(stockRiskParam.getTradeMarket() + "#" + stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<TmpSecuritisIssueInfo> tempParameterList3 = stockAddInformationImportService.findfund("4");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList3) {
			QueueService.stock_jj_additions.put(stockRiskParam.getTradeMarket() + "#" + stockRiskParam.getSecurityID(), stockRiskParam);
		}
		// Default stock fees are keyed broker#exchange#market#stockType.
		List<DefaultStockProductFeeSet> tempParameterList4 = defaultStockProductFeeSetRepository.findAllList();
		for (DefaultStockProductFeeSet stockRiskParam : tempParameterList4) {
			if (!utilGetRedisDataService.isLoginBrokerId(stockRiskParam.getBrokerID()))
				continue;
			// Blank-broker rows are copied for every login client.
			if(PsUtil.isNullOrBlank(stockRiskParam.getBrokerID())){
				for(InstClient ins : instClientlist){
					if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID()))
						continue;
					QueueService.investorfeeTable_Stocks_d.put(ins.getInstClientID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
				}
			}else {
				QueueService.investorfeeTable_Stocks_d.put(stockRiskParam.getBrokerID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
			}
		}
		// Account-level stock fees add the account between broker and exchange.
		List<StockProductFeeSet> tempParameterList5 = stockProductFeeSetRepository.findAllList();
		for (StockProductFeeSet stockRiskParam : tempParameterList5) {
			if (!utilGetRedisDataService.isLoginBrokerId(stockRiskParam.getBrokerID()))
				continue;
			if(PsUtil.isNullOrBlank(stockRiskParam.getBrokerID())){
				for(InstClient ins : instClientlist){
					if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID()))
						continue;
					QueueService.investorfeeTable_Stocks.put(ins.getInstClientID() + "#" + stockRiskParam.getAccountID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
				}
			}else {
				QueueService.investorfeeTable_Stocks.put(stockRiskParam.getBrokerID() + "#" + stockRiskParam.getAccountID() + "#" + stockRiskParam.getExchID() + "#" + stockRiskParam.getMarketID() + "#" + stockRiskParam.getStockTypeID(), stockRiskParam);
			}
		}
	}

	/**
	 * 初始化风控指标数据
	 * 获取所有的风控指标数据
	 */
	private void initRiskIndex() {
		// Loads index definitions valid now with their formulas and thresholds, keyed
		// broker#fund#index name.
		String currdate = DateUtils.currentDate();
		String currtime = DateUtils.currentTime();
		//风指标数据
		List<RiskIndexSet> riskIndexList = riskIndexSetRepository.findByBrokerId(PsUtil.convertToNull(null),
				currdate, currtime);
		// Nothing is cached when no definition is found.
		if (riskIndexList != null && riskIndexList.size() > 0) {
			for (RiskIndexSet riskIndexSet : riskIndexList) {
				if (!utilGetRedisDataService.isLoginBrokerId(riskIndexSet.getBrokerID()))
					continue;
				//指标计算公式数据
				List<IndexCalculationFormula> indexCalculationFormulaList = indexCalculationFormulaRepository.
						queryFormulaByMId(riskIndexSet.getId());
				// The thresholds and the definition entry are written inside the formula loop, so
				// a definition without formulas does not reach riskIndexSexList.
				for(IndexCalculationFormula indexCalculationFormula : indexCalculationFormulaList){
					String key = indexCalculationFormula.getmId()+"#"+indexCalculationFormula.getGroupName()+"#"+indexCalculationFormula.getId();
					QueueService.riskIndexCalculationFormulaList.put(key, indexCalculationFormula);
					// The full formula list is attached to the definition.
					if(indexCalculationFormulaList != null && indexCalculationFormulaList.size() > 0){
						riskIndexSet.setIndexCalculationFormulaList(indexCalculationFormulaList);
					}
					//指标参数阈值数据
					List<IndicatorThreshold> indicatorThresholdList = indicatorThresholdRepository.queryThresholdByMIdAndDateTime(riskIndexSet.getId(),currdate,currtime);
					// Thresholds are keyed mId#id and attached as one list.
					for(IndicatorThreshold indicatorThreshold : indicatorThresholdList) {
						String key1 = indicatorThreshold.getmId() + "#" + indicatorThreshold.getId();
						QueueService.riskIndicatorThresholdList.put(key1, indicatorThreshold);
						if(indicatorThresholdList != null && indicatorThresholdList.size() > 0){
							riskIndexSet.setIndicatorThresholdList(indicatorThresholdList);
						}
					}
					//指标最基础的信息数据
					QueueService.riskIndexSexList.put(riskIndexSet.getBrokerID() + "#" + riskIndexSet.getFundId() + "#" + riskIndexSet.getIndexName(), riskIndexSet);
					// The current and old tables hold the same definition objects.
					QueueService.riskIndexSexList_old.put(riskIndexSet.getBrokerID() + "#" + riskIndexSet.getFundId() + "#" + riskIndexSet.getIndexName(), riskIndexSet);
				}
			}
			// The old table is cached as RiskPortfolioIndexAction and the current one with the
			// "_curr" suffix.
			globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction:", GlobalRiskObj.gson.toJson(QueueService.riskIndexSexList_old), -1);
			globalCacheService.put("riskstorm.cache.RiskPortfolioIndexAction_curr:", GlobalRiskObj.gson.toJson(QueueService.riskIndexSexList), -1);
		}
	}

	/**
	 * 获取行情补充数据，合并到总行情里
	 * 
	 * @param markethashtable 总行情
	 * @return void
	 */
	private void initMarketPatch(Hashtable<String, MarketDataSnapshot> markethashtable) {
		// Fills gaps in the loaded snapshots, first from the old intraday table and then from the
		// backup rows, and finally empties the intraday table.
		List<MarketDataSnapshot> riskmarketList_old = IteratorUtils.toArrayList(riskMarketDataRepository.findAll().iterator(), 0);
		List<BackUpOperMarketData> backOperMarketlist = backUpOperMarketDataRepository.getBackUpOperMarketData();
		String key;
		MarketDataSnapshot mdsEntity;
		MarketDataSnapshot tmp_mrkt;
		OperInstrument instr;
		// Old intraday rows come first, so the backup rows only fill what is still missing.
		if (riskmarketList_old != null && riskmarketList_old.size() > 0) {
			for (MarketDataSnapshot mrkt : riskmarketList_old) {
				key = mrkt.getExchID() + "#" + mrkt.getInstrumentID();
				tmp_mrkt = markethashtable.get(key);
				// Unknown instruments are added as new snapshots dated to the current trading day.
				if (tmp_mrkt == null) {
					mdsEntity = new MarketDataSnapshot();
					mdsEntity.setTradingDay(QueueService.tradingday);
					mdsEntity.setExchID(mrkt.getExchID());
					mdsEntity.setProductID(mrkt.getProductID());
					mdsEntity.setInstrumentID(mrkt.getInstrumentID());
					mdsEntity.setPreClosePrice(mrkt.getPreClosePrice());
					mdsEntity.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					mdsEntity.setPreOpenInterest(mrkt.getPreOpenInterest());
					mdsEntity.setOpenPrice(mrkt.getOpenPrice());
					mdsEntity.setLastPrice(mrkt.getLastPrice());
					mdsEntity.setVolume(mrkt.getVolume());
					mdsEntity.setTurnover(mrkt.getTurnover());
					mdsEntity.setOpenInterest(mrkt.getOpenInterest());
					// 如果最新价为0,取昨收
					if (mdsEntity.getLastPrice() == null || mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
					logger.info("1_add:ExchId:" + mdsEntity.getExchID() + ",InstrumentId:" + mdsEntity.getInstrumentID() + ":LastPrice:" + mdsEntity.getLastPrice());

					// Product info comes from the instrument table when the instrument is known.
					instr = (OperInstrument) QueueService.instrumentTable.get(mrkt.getExchID() + "#" + mrkt.getInstrumentID());
					if (instr != null) {
						mdsEntity.setProductID(instr.getProductID());
						mdsEntity.setProductClass(instr.getProductClass());
						mdsEntity.setInstrumentName(instr.getInstrumentName());
					}
					mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
					markethashtable.put(key, mdsEntity);
				} else {
					// Only empty or zero fields are filled; values already present are kept.
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setLastPrice(mrkt.getLastPrice());
						logger.info("1_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":LastPrice:" + mrkt.getLastPrice());
					}
					// 昨收为0,取补充行情
					if (tmp_mrkt.getPreClosePrice() == null || tmp_mrkt.getPreClosePrice().compareTo(BigDecimal.ZERO) == 0) {
						// Preclose is filled before the last price falls back to it, e.g. last 0
						// and preclose 0 with a patch preclose of 3,500 give a last price of
						// 3,500.
						tmp_mrkt.setPreClosePrice(mrkt.getPreClosePrice());
						logger.info("1_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":PreClosePrice:" + mrkt.getPreClosePrice());
					}
					// 如果最新价为0,取昨收
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						tmp_mrkt.setLastPrice(tmp_mrkt.getPreClosePrice());

					// 昨结为0，取补充行情
					if (tmp_mrkt.getPreSettlementPrice() == null || tmp_mrkt.getPreSettlementPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					}
					// 昨持仓量为0,取补充行情
					if (tmp_mrkt.getPreOpenInterest() == null || tmp_mrkt.getPreOpenInterest().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreOpenInterest(mrkt.getPreOpenInterest());
					}
					// Put back under the same key.
					markethashtable.put(key, tmp_mrkt);
				}
			}
		}
		// 用备份的行情作为补充数据
		if (backOperMarketlist != null && backOperMarketlist.size() > 0) {
			// Backup rows follow the same rules as the old intraday rows.
			for (BackUpOperMarketData mrkt : backOperMarketlist) {
				key = mrkt.getExchID() + "#" + mrkt.getInstrumentID();
				tmp_mrkt = markethashtable.get(key);
				if (tmp_mrkt == null) {
					mdsEntity = new MarketDataSnapshot();
					mdsEntity.setTradingDay(QueueService.tradingday);
					mdsEntity.setExchID(mrkt.getExchID());
					mdsEntity.setProductID(mrkt.getProductID());
					mdsEntity.setInstrumentID(mrkt.getInstrumentID());
					mdsEntity.setPreClosePrice(mrkt.getPreClosePrice());
					mdsEntity.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					mdsEntity.setPreOpenInterest(mrkt.getPreOpenInterest());
					mdsEntity.setOpenPrice(mrkt.getOpenPrice());
					mdsEntity.setLastPrice(mrkt.getLastPrice());
					mdsEntity.setVolume(mrkt.getVolume().intValue());
					mdsEntity.setTurnover(mrkt.getTurnover());
					mdsEntity.setOpenInterest(mrkt.getOpenInterest());
					// 如果最新价为0,取昨收
					if (mdsEntity.getLastPrice() == null || mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());

					instr = (OperInstrument) QueueService.instrumentTable.get(mrkt.getExchID() + "#" + mrkt.getInstrumentID());
					if (instr != null) {
						mdsEntity.setProductID(instr.getProductID());
						mdsEntity.setProductClass(instr.getProductClass());
						mdsEntity.setInstrumentName(instr.getInstrumentName());
					}
					mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
					logger.info("2_add:ExchId:" + mdsEntity.getExchID() + ",InstrumentId:" + mdsEntity.getInstrumentID() + ":LastPrice:" + mdsEntity.getLastPrice());

					markethashtable.put(key, mdsEntity);
				} else {
					// Same gap-filling order as above.
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setLastPrice(mrkt.getLastPrice());
						logger.info("2_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":LastPrice:" + mrkt.getLastPrice());
					}
					// 昨收为0,取补充行情
					if (tmp_mrkt.getPreClosePrice() == null || tmp_mrkt.getPreClosePrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreClosePrice(mrkt.getPreClosePrice());
						logger.info("2_upd:ExchId:" + mrkt.getExchID() + ",InstrumentId:" + mrkt.getInstrumentID() + ":PreClosePrice:" + mrkt.getPreClosePrice());

					}
					// 如果最新价为0,取昨收
					if (tmp_mrkt.getLastPrice() == null || tmp_mrkt.getLastPrice().compareTo(BigDecimal.ZERO) == 0)
						tmp_mrkt.setLastPrice(tmp_mrkt.getPreClosePrice());

					// 昨结为0，取补充行情
					if (tmp_mrkt.getPreSettlementPrice() == null || tmp_mrkt.getPreSettlementPrice().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreSettlementPrice(mrkt.getPreSettlementPrice());
					}
					// 昨持仓量为0,取补充行情
					if (tmp_mrkt.getPreOpenInterest() == null || tmp_mrkt.getPreOpenInterest().compareTo(BigDecimal.ZERO) == 0) {
						tmp_mrkt.setPreOpenInterest(mrkt.getPreOpenInterest());
					}
					markethashtable.put(key, tmp_mrkt);
				}
			}
		}
		// The table is emptied so the caller's batched saves write a full new set.
		riskMarketDataRepository.deleteAll();
	}

	/**
	 * 获取上个交易日的期末账户和持仓补充当天未下场的集合
	 * 
	 * @param operInvAcclist 资金账户集合
	 * @param operCliPosilist 持仓集合
	 * @param isGlobal
	 *            调试模式下为true时记录未下场账号
	 * @return void
	 */
	private void initHisAccountPositionPatch(List<OperInvestorAccount> operInvAcclist, List<OperClientPosition> operCliPosilist, boolean isGlobal) {
		// Replaces the accounts without today's capital rows, and their positions, with the
		// previous trading day's closing data.
		Hashtable<String, String> noAccMapList = new Hashtable<String, String>();
		// The same query as the startup check; keys are broker#account.
		List<Object[]> accNotHaveCapitList = this.riskStormDataRepository.getAccNotHaveCapitList();
		if (accNotHaveCapitList != null) {
			for (int i = 0; i < accNotHaveCapitList.size(); i++) {
				noAccMapList.put(accNotHaveCapitList.get(i)[0].toString() + "#" + accNotHaveCapitList.get(i)[1].toString(), "1");
			}
		}
		// 先清除未下场资金账号的当日资金和持仓，再用上一交易日期末数据补充
		Iterator<OperInvestorAccount> it1 = operInvAcclist.iterator();
		// Removes the rows in place, so the lists must be modifiable.
		while (it1.hasNext()) {
			OperInvestorAccount x = it1.next();
			if (noAccMapList.containsKey(x.getBrokerageFirmID() + "#" + x.getAccountID())) {
				it1.remove();
			}
		}

		// Today's positions of those accounts are removed too.
		Iterator<OperClientPosition> it2 = operCliPosilist.iterator();
		while (it2.hasNext()) {
			OperClientPosition x = it2.next();
			if (noAccMapList.containsKey(x.getBrokerageFirmID() + "#" + x.getAccountID())) {
				it2.remove();
			}
		}

		// Previous-day data is read only when at least one account is missing.
		if (noAccMapList.size() > 0) {

			// lastTradeDay must already be set; initsAllData sets it before calling this method.
			List<Object[]> preAccLlist = this.riskStormDataRepository.getPreDayAccCapit(lastTradeDay);
			List<Object[]> preAccPosiLlist = this.riskStormDataRepository.getPreDatAccPosition(lastTradeDay);
			try {
				if (preAccLlist != null) {
					if (QueueService.isDebug && isGlobal && preAccLlist.size() > 0) {
						logger.error("initHisAccountPositionPatch-acc:" + GlobalRiskObj.gson.toJson(noAccMapList));
					}
					// Account columns: 0 broker, 1 investor, 2 account, 3 currency, 4 pre-balance,
					// 5 manual freeze, 6 pre-available.
					for (int i = 0; i < preAccLlist.size(); i++) {
						String brokerid = preAccLlist.get(i)[0].toString();
						String investorid = preAccLlist.get(i)[1].toString();
						String accountid = preAccLlist.get(i)[2].toString();
						String currency = preAccLlist.get(i)[3].toString();
						// Only accounts found missing are restored.
						if (!noAccMapList.containsKey(brokerid + "#" + accountid)) {
							continue;
						}
						BigDecimal prebalance = BigDecimal.ZERO;
						BigDecimal manualfrozen = BigDecimal.ZERO;
						BigDecimal preavailable = BigDecimal.ZERO;
						// Null amounts stay zero.
						if (preAccLlist.get(i)[4] != null) {
							prebalance = NumberUtils.strToDecimal(preAccLlist.get(i)[4].toString());
						}
						if (preAccLlist.get(i)[5] != null) {
							manualfrozen = NumberUtils.strToDecimal(preAccLlist.get(i)[5].toString());
						}
						if (preAccLlist.get(i)[6] != null) {
							preavailable = NumberUtils.strToDecimal(preAccLlist.get(i)[6].toString());
						}

						// The restored account joins the list that the capital loop reads.
						OperInvestorAccount accCapit = new OperInvestorAccount();
						accCapit.setBrokerageFirmID(brokerid);
						accCapit.setTraderID(investorid);
						accCapit.setAccountID(accountid);
						accCapit.setCurrency(currency);
						accCapit.setPreBalance(prebalance.doubleValue());
						accCapit.setPreAvailable(preavailable.doubleValue());
						accCapit.setManualfrozen(manualfrozen.doubleValue());
						operInvAcclist.add(accCapit);

						if (operCliPosilist != null) {
							// Iterates backwards so removing index j does not shift entries not
							// yet visited; removal matches broker and trader.
							for (int j = operCliPosilist.size() - 1; j >= 0; j--) {
								if (brokerid.equalsIgnoreCase(operCliPosilist.get(j).getBrokerageFirmID()) && investorid.equalsIgnoreCase(operCliPosilist.get(j).getTraderID())) {
									operCliPosilist.remove(j);
								}
							}
						}
					}
				}

				// Position columns: 0 broker, 1 investor, 2 account, 3 exchange, 4 product, 5
				// instrument, 6 hedge, 7 direction, 8 overnight volume, 9 overnight cost.
				if (preAccPosiLlist != null) {
					for (int i = 0; i < preAccPosiLlist.size(); i++) {
						String brokerid = preAccPosiLlist.get(i)[0].toString();
						String investorid = preAccPosiLlist.get(i)[1].toString();
						String accountid = preAccPosiLlist.get(i)[2].toString();
						if (!noAccMapList.containsKey(brokerid + "#" + accountid)) {
							continue;
						}
						String exchangeid = preAccPosiLlist.get(i)[3].toString();
						String productid = preAccPosiLlist.get(i)[4].toString();
						String instrumentid = preAccPosiLlist.get(i)[5].toString();
						String hedgeflag = preAccPosiLlist.get(i)[6].toString();
						String direction = preAccPosiLlist.get(i)[7].toString();
						double ydposition = 0;
						double ydpositioncost = 0;
						// Null volume or cost stays zero.
						if (preAccPosiLlist.get(i)[8] != null) {
							ydposition = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[8].toString()).doubleValue();
						}
						if (preAccPosiLlist.get(i)[9] != null) {
							ydpositioncost = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[9].toString()).doubleValue();
						}
						// The rebuilt position is appended to the list that the capital and
						// position loops read.
						OperClientPosition posi = new OperClientPosition();
						posi.setBrokerageFirmID(brokerid);
						posi.setTraderID(investorid);
						posi.setAccountID(accountid);
						posi.setExchID(exchangeid);
						posi.setProductID(productid);
						posi.setInstrumentID(instrumentid);
						posi.setHedgeFlag(hedgeflag);
						posi.setDirection(direction);
						posi.setYdPosition(ydposition);
						posi.setYdPositionCost(ydpositioncost);
						operCliPosilist.add(posi);
					}
				}

			} catch (Exception e) {
				// A failure is logged; rows added before it stay.
				logger.error(e);
				logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ 取上个交易日的数据补当天未下场的资金账号的资金，持仓，！");
			}
		}

	}

	/** 补充大额撤单/频繁撤单信息到核对表 */
	private void initLargeAndCancleOrderInfo() {
		// 大额撤单
		Map<String, RiskStromDataDictionary> largeMap = anomalyExchInfoService.getTradeDict(Constants.LARGE_DICT_NUM);
		// Large cancels: real-exchange rows keep their exchange and "default" rows are expanded
		// with the large-cancel dictionary.
		getLargeAndFreqAnomalyMap(AbnormalTypeEnum.ACC_TRADE_LARGE.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue(), QueueService.riskLargeCancleOrderAnomaly, largeMap);
		// 频繁撤单
		Map<String, RiskStromDataDictionary> frequentMap = anomalyExchInfoService.getTradeDict(Constants.FREQUENT_DICT_NUM);
		// Frequent cancels are loaded the same way with their own dictionary.
		getLargeAndFreqAnomalyMap(AbnormalTypeEnum.ACC_TRADE_FREQUENT.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue(), QueueService.riskFrequentCancleOrderAnomaly, frequentMap);
	}

	/** 自成交风控表 */
	private void initSelfTradeControl() {
		// 获取所有自成交数据
		getSelfAnomalyInfo(AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue(), RiskControlTypeEnum.CN_RISKING_WARN.getStringValue(), QueueService.riskSelfTradeAnomaly);

		// 自成交风控核对表
		QueueService.riskSelfTradeAccount.clear();
		// Main broker capital accounts are keyed client#inner account; the table is emptied first.
		List<CapitalAccount> accountList = capitalAccountRepository.findMainBroCapsByInst(null, IsNotEnum.CN_YES.getStringValue());
		if (null != accountList && !accountList.isEmpty()) {
			for (CapitalAccount account : accountList) {
				// A later account with the same key replaces an earlier one.
				final String key = account.getInstClientID() + "#" + account.getInnerAccountID();
				QueueService.riskSelfTradeAccount.put(key, account);
			}
		}
	}

	/** 自成交数据 */
	private Hashtable<String, AnomalyExchInfo> getSelfAnomalyInfo(String abnormalType, String controlType, Hashtable<String, AnomalyExchInfo> table) {
		// The table is emptied first, so it holds exactly the rows of this load.
		table.clear();
		List<AnomalyExchInfo> anomalyList = this.anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(abnormalType, controlType);
		if (null != anomalyList && !anomalyList.isEmpty()) {
			for (AnomalyExchInfo anomaly : anomalyList) {
				// The test depends only on the abnormal type argument, so either every row is kept
				// or none is; ACC_TRADE_SELF keeps them all.
				if (!AbnormalTypeEnum.ACC_TRADE_SELF.getStringValue().equals(abnormalType)) {
					continue;
				}
				// Key: client#inner account.
				final String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID();
				table.put(key, anomaly);
			}
		}
		return table;
	}

	/**
	 * 大额撤单/频繁撤单核对数据
	 * 
	 * @param abnormalType
	 *            异常类型
	 * @param controlType
	 *            风控类型
	 * @param table
	 *            接收数据的Hashtable
	 * @param dictMap
	 *            数据字典，交易所为default的记录按其中的字典ID展开
	 * @return Map<String, AnomalyExchInfo>
	 */
	private Map<String, AnomalyExchInfo> getLargeAndFreqAnomalyMap(final String abnormalType, String controlType, Hashtable<String, AnomalyExchInfo> table, Map<String, RiskStromDataDictionary> dictMap) {
		table.clear();
		// The table passed in is filled in place and also returned.
		List<AnomalyExchInfo> anomalyList = this.anomalyExchInfoRepository.getDataByAbnormalTypeAndControlType(abnormalType, controlType);
		if (null != anomalyList && !anomalyList.isEmpty()) {
			for (AnomalyExchInfo anomaly : anomalyList) {
				// Records with a real exchange are keyed client#account#exchange. A "default"
				// record gets one copy per dictionary entry, each with that dictionary ID as its
				// exchange ID.
				if (!"default".equals(anomaly.getExchID())) {
					final String key = anomaly.getInstClientID() + "#" + anomaly.getInnerAccountID() + "#"
							+ anomaly.getExchID();
					table.put(key, anomaly);
				} else {
					// E.g. a "default" row with dictionary IDs X and Y gives copies keyed
					// client#account#X and client#account#Y.
					for (Map.Entry<String, RiskStromDataDictionary> dict : dictMap.entrySet()) {
						AnomalyExchInfo dictAnomaly = new AnomalyExchInfo();
						BeanUtils.copyProperties(anomaly, dictAnomaly);
						dictAnomaly.setExchID(dict.getValue().getDictId());
						final String key = dictAnomaly.getInstClientID() + "#" + dictAnomaly.getInnerAccountID() + "#"
								+ dictAnomaly.getExchID();
						table.put(key, dictAnomaly);
					}
				}
			}
		}
		return table;
	}

    /**
     * 汇率
     */
    public void initCurrency() {
        // Exchange rates are keyed from#to; the table is not emptied by clearData, so rates from
        // an earlier load stay unless replaced.
        List<ExchangeRate> exchangeRateList = riskStormDataRepository.getExchangeRateByCurrency();
        if (exchangeRateList != null) {
            for (ExchangeRate ex : exchangeRateList) {
                // Loaded before the currency check in initsAllData.
                QueueService.exchangeRateList.put(ex.getCurrency()+"#"+ex.getExchangeCurrency(), ex);
                // Each rate causes one cache write under its own key, holding the JSON of the
                // whole rate table at that point.
                globalCacheService.put(ex.getCurrency()+"#"+ex.getExchangeCurrency(), GlobalRiskObj.gson.toJson(QueueService.exchangeRateList),
                		-1);
            }
        }
    }


    /**
     * Returns the first value in Hashtable iteration order, so which instrument is picked is
     * unspecified; it returns null when the table is empty.
     */
    private OperInstrument getTmpOperInstrument() {
        OperInstrument operInstrument = null;
        for (Iterator<Object> it_instrument = QueueService.instrumentTable.values().iterator(); it_instrument.hasNext(); ) {
            operInstrument = (OperInstrument) it_instrument.next();
            break;
        }
        return operInstrument;
    }


    /**
     * 风险参数
     */
    public void initRiskGreeksParam() {
        // 缓存期权risk参数
        QueueService.riskGreeksParamTable.clear();
        // Greeks parameters are keyed exchange#product.
        List<RiskGreeksParam> list = riskStormDataRepository.getRiskGreeksParamList();
        for (RiskGreeksParam param : list) {
            QueueService.riskGreeksParamTable.put(param.getExchID() + "#" + param.getProductID(), param);
        }

        // 缓存PL计算保证金参数条件
        QueueService.riskPLLastPriceTable.clear();
        QueueService.riskPLLastPriceTable_curr.clear();
        // The PL last-price parameters go into both tables as the same objects.
        List<RiskPLLastPriceParam> pllplist = riskStormDataRepository.getRiskPLLastPriceParamList();
        for (RiskPLLastPriceParam param : pllplist) {
            // Null key parts become blank, so a row without a broker has a key starting with "#".
            String key = PsUtil.formatNulltoBlank(param.getBrokerID()) + "#"
                    + PsUtil.formatNulltoBlank(param.getExchangeID()) + "#"
                    + PsUtil.formatNulltoBlank(param.getProductID()) + "#"
                    + PsUtil.formatNulltoBlank(param.getInstrumentId());
            QueueService.riskPLLastPriceTable.put(key, param);
            QueueService.riskPLLastPriceTable_curr.put(key, param);
        }
        // The current and "_curr" caches hold the same content at startup.
        globalCacheService.put("riskstorm.cache.RiskPLLastPrice:", GlobalRiskObj.gson.toJson(QueueService.riskPLLastPriceTable), -1);
        globalCacheService.put("riskstorm.cache.RiskPLLastPrice_curr:", GlobalRiskObj.gson.toJson(QueueService.riskPLLastPriceTable_curr), -1);

    }

    /**
     * 初始化risk计算参数
     */
    public void initRiskGreeksIndexParam() {
        // Loads the Greeks limit indices with their expressions and the investors they cover, then
        // rebuilds yearly trade, fee and money totals and the book-level P&L rows.
        List<RiskGroupParam> params = riskStormDataRepository.getRiskParams();
        List<RiskGroupExpression> exps = riskStormDataRepository.getRiskExpressions();
        // The index step runs only when both parameters and expressions exist; the yearly totals
        // below run in any case.
        if (params != null && params.size() > 0 && exps != null && exps.size() > 0) {
            // Expressions are grouped by index ID.
            Map<Long, List<RiskGroupExpression>> expsMap = exps.parallelStream().collect(Collectors.groupingBy(RiskGroupExpression::getIdxId));
            for (RiskGroupParam idx : params) {
                if(!utilGetRedisDataService.isLoginBrokerId(idx.getCompanyID())) {
                    continue;
                }
                // A blank duration becomes "0".
                if (PsUtil.isNullOrBlank(idx.getTimeOfDuration())) {
                    idx.setTimeOfDuration("0");
                }
                // An index without expressions is not stored.
                List<RiskGroupExpression> expsList = expsMap.get(idx.getId());
                if (expsList != null && expsList.size() > 0) {
                    idx.setRiskExpressionList(expsList);

                    // invstMaps值初始化
                    Map<String, String> invstMaps = new HashMap<String, String>();
                    // 根据风险指标类型获取投资者信息
                    if (RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {// 机构
                        // Institution level: every sub account (investor type "0") of the target
                        // client.
                        for (Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
                            if ("0".equalsIgnoreCase(capt.getInvestorType())
                                    && idx.getRiskTarget().equalsIgnoreCase(capt.getInstClientID())) {
                                invstMaps.put(idx.getCompanyID() + "#"
                                        + capt.getInnerAccountID(), "1");
                            }
                        }
                    } else if (RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {// 交易组
                        // Desk level: sub accounts whose comma-wrapped group list contains the
                        // target, e.g. "g1,g2" gives ",g1,g2," and matches target "g2".
                        for (Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
                            String grpIds = "," + PsUtil.formatNulltoBlank(capt.getAccountGroupID()) + ",";
                            if ("0".equalsIgnoreCase(capt.getInvestorType()) && grpIds.indexOf("," + idx.getRiskTarget() + ",") != -1) {
                                invstMaps.put(idx.getCompanyID() + "#"
                                        + capt.getInnerAccountID(), "1");
                            }
                        }
                    } else if (RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {// 资管单元
                        // Book level: the target itself is the only investor.
                        invstMaps.put(idx.getCompanyID() + "#"
                                + idx.getRiskTarget(), "1");
                    } else if (RiskLevelEnum.INVES.getStringValue().equals(idx.getRiskLevel())) {
                        // 交易员此处不缓存
                        continue;
                    }
                    // Other levels are stored with an empty investor map; investor-level indices
                    // are skipped by the continue above.
                    idx.setInvstMaps(invstMaps);

                    // Key: company#level#target#index name#ID.
                    String key = idx.getCompanyID() + "#" + idx.getRiskLevel() + "#" + idx.getRiskTarget() + "#" + idx.getIdxName() + "#" + idx.getId();
                    QueueService.riskGreeksIdxParamsTable.put(key, idx);
                    QueueService.riskGreeksIdxParamsTable_Curr.put(key, idx);
                }
            }
            // The current and "_curr" caches hold the same content at startup.
            globalCacheService.put("riskstorm.cache.RiskGreeksIdx:", GlobalRiskObj.gson.toJson(QueueService.riskGreeksIdxParamsTable), -1);
            globalCacheService.put("riskstorm.cache.RiskGreeksIdx_curr:", GlobalRiskObj.gson.toJson(QueueService.riskGreeksIdxParamsTable_Curr), -1);
        }

        // The year starts at "0101" of the trading day's year; every key seen below enters
        // hisTradeMap.
        String beginyear = QueueService.tradingday.substring(0, 4) + "0101";
        Map<String, String> hisTradeMap = new Hashtable<String, String>();
        // 计算期权行权费用
        List<Object[]> feelist = riskStormDataRepository.getSubAccAndInstExerciseFeeList(beginyear, QueueService.tradingday);
        if (feelist != null) {
            // Exercise fee columns: 0 broker, 1 investor, 2 exchange, 3 instrument, 4 fee.
            for (int i = 0; i < feelist.size(); i++) {
                String brokerId = PsUtil.formatNulltoBlank((String) feelist.get(i)[0]);
                String inverstorId = PsUtil.formatNulltoBlank((String) feelist.get(i)[1]);
                String exchId = PsUtil.formatNulltoBlank((String) feelist.get(i)[2]);
                String instrumentIdTmp = PsUtil.formatNulltoBlank((String) feelist.get(i)[3]);

                // Fees of unknown instruments are ignored.
                OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(exchId + "#" + instrumentIdTmp);
                if (instr != null) {
                    // 如果是期权取标的合约
                    String instrumentId = instrumentIdTmp;
                    // Options of class "2" are counted under their underlying.
                    if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
                        instrumentId = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
                    }
                    String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
                    // The key is broker#investor#exchange#underlying or instrument.
                    hisTradeMap.put(key, "1");

                    BigDecimal exercisefee = BigDecimal.ZERO;
                    if (feelist.get(i)[4] != null) {
                        exercisefee = NumberUtils.formatDataToBigdecimal(feelist.get(i)[4].toString());
                    }
                    // Fees add up into hisMioFeeTable per key.
                    if (QueueService.hisMioFeeTable.containsKey(key)) {
                        TmpSubAccountCapital capt = QueueService.hisMioFeeTable.get(key);
                        capt.setExerciseFee(capt.getExerciseFee().add(exercisefee));
                    } else {
                        TmpSubAccountCapital capt = new TmpSubAccountCapital(brokerId, inverstorId,
                                exchId, instrumentId, BigDecimal.ZERO,
                                BigDecimal.ZERO, BigDecimal.ZERO, exercisefee);
                        QueueService.hisMioFeeTable.put(key, capt);
                    }
                }
            }
        }
        // 计算当前初始资金，入金，出金
        List<Object[]> miolist = riskStormDataRepository.getSubAccMioList(beginyear, QueueService.tradingday);
        if (miolist != null) {
            // Money in and out are keyed by the row's own instrument, without the
            // option-to-underlying mapping.
            for (int i = 0; i < miolist.size(); i++) {
                String brokerId = PsUtil.formatNulltoBlank((String) miolist.get(i)[0]);
                String inverstorId = PsUtil.formatNulltoBlank((String) miolist.get(i)[1]);
                String exchId = PsUtil.formatNulltoBlank((String) miolist.get(i)[2]);
                String instrumentId = PsUtil.formatNulltoBlank((String) miolist.get(i)[3]);

                BigDecimal moneyin = BigDecimal.ZERO;
                BigDecimal moneyout = BigDecimal.ZERO;
                if (miolist.get(i)[4] != null) {
                    moneyin = NumberUtils.formatDataToBigdecimal(miolist.get(i)[4].toString());
                }
                if (miolist.get(i)[5] != null) {
                    moneyout = NumberUtils.formatDataToBigdecimal(miolist.get(i)[5].toString());
                }
                String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
                hisTradeMap.put(key, "1");
                // Money in and out add up per key.
                if (QueueService.hisMioFeeTable.containsKey(key)) {
                    TmpSubAccountCapital capt = QueueService.hisMioFeeTable.get(key);
                    capt.setMoneyIn(capt.getMoneyIn().add(moneyin));
                    capt.setMoneyOut(capt.getMoneyOut().add(moneyout));
                } else {
                    TmpSubAccountCapital capt = new TmpSubAccountCapital(brokerId, inverstorId,
                            exchId, instrumentId, moneyin,
                            moneyout, BigDecimal.ZERO, BigDecimal.ZERO);
                    QueueService.hisMioFeeTable.put(key, capt);
                }
            }
        }
        // 计算当年交易金额和交易费用
        List<HisTrade> trdlist = riskStormDataRepository.getHisTradeYearSum(beginyear, QueueService.tradingday);
        // Trades of unknown instruments are skipped.
        if (trdlist != null && trdlist.size() > 0) {
            for (HisTrade trd : trdlist) {
                if(!utilGetRedisDataService.isLoginBrokerId(trd.getBrokerageFirmID())) {
                    continue;
                }
                String brokerId = trd.getBrokerageFirmID();
                String inverstorId = trd.getInvestorID();
                String exchId = trd.getExchID();
                String instrumentIdTmp = trd.getInstrumentID();
                String InstrumentID = instrumentIdTmp;// 标的指数
                OperInstrument instr = (OperInstrument) QueueService.instrumentTable
                        .get(trd.getExchID() + "#" + trd.getInstrumentID());
                if(instr == null) {
                	continue;
                }
              //期权取标的指数
                if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
                    InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
                }

                String key = brokerId + "#" + inverstorId + "#" + exchId + "#"
                        + InstrumentID;
                hisTradeMap.put(key, "1");

                // 计算这一年来所有交易总金额
                BigDecimal mutlv = BigDecimal.ONE;
                // A multiplier of zero or less counts as one.
                if (instr != null
                        && instr.getVolumeMultiple().compareTo(BigDecimal.ZERO) > 0) {
                    mutlv = instr.getVolumeMultiple();
                }
                // Amount times multiplier, e.g. 4,000 and 10 give 40,000.
                BigDecimal tradePrice = trd.getTradeAmnt() == null ? BigDecimal.ZERO : trd.getTradeAmnt();
                BigDecimal tdamt = tradePrice.multiply(mutlv);
                // Kept per key and direction, so buys end in "#0" and sells in "#1".
                HisTrade mtrdtmp = QueueService.hisTradeTable.get(key + "#" + trd.getDirection());
                if (mtrdtmp == null) {
                    mtrdtmp = new HisTrade(trd.getBrokerageFirmID(), trd.getInvestorID(), trd.getExchID(),InstrumentID, trd.getDirection(), BigDecimal.ZERO, BigDecimal.ZERO);
                }
                mtrdtmp.setTradeAmnt(mtrdtmp.getTradeAmnt().add(tdamt));
                // Fees are not kept here; they go into hisMioFeeTable below.
                mtrdtmp.setUsedFee(BigDecimal.ZERO);
                QueueService.hisTradeTable.put(key + "#" + trd.getDirection(), mtrdtmp);

                // Trade fees add up per key.
                if (QueueService.hisMioFeeTable.containsKey(key)) {
                    TmpSubAccountCapital capt = QueueService.hisMioFeeTable.get(key);
                    capt.setTradeFee(capt.getTradeFee().add(trd.getUsedFee()));
                } else {
                    TmpSubAccountCapital capt = new TmpSubAccountCapital(brokerId,
                            inverstorId, exchId, InstrumentID, BigDecimal.ZERO,
                            BigDecimal.ZERO, trd.getUsedFee(), BigDecimal.ZERO);
                    QueueService.hisMioFeeTable.put(key, capt);
                }
                // This key uses the trade's own instrument, not the underlying.
                String tradeKey = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentIdTmp;
                QueueService.riskPLAndGreeksTradekey.put(tradeKey, "1");
            }
        }
        // 计算历史PL值
        calcPLYearData();
        // 将结算结果写入数据库
        int dataCount = 1;
        // Book-level P&L rows are saved in batches of 100.
        List<RiskPLGreeksIdxResult> plDatas = new ArrayList<RiskPLGreeksIdxResult>();
        // Stored rows are keyed like the book key so that existing rows are found.
        List<RiskPLGreeksIdxResult> rstlist = riskPLGreeksIdxResultRepository.findAll();
        Map<String, RiskPLGreeksIdxResult> oldPlMap = new Hashtable<String, RiskPLGreeksIdxResult>();
        if (rstlist != null) {
            for (RiskPLGreeksIdxResult obj : rstlist) {
                String key = obj.getInstClientID() + "#" + obj.getRiskObjID() + "#"
                        + obj.getExchID() + "#" + obj.getInstrumentID()
                        + "#" + obj.getIdxType() + "#" + obj.getRiskLevel();
                oldPlMap.put(key, obj);
            }
        }

        // PL = (sell + last year's sell value) - (buy + last year's buy value) + money in - money
        // out - trade fee - exercise fee.
        for (Iterator<String> it = hisTradeMap.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            // 计算某年总交易金额(清理计算结果重新入库数据)根据下面逻辑计算
            BigDecimal buyAmt = BigDecimal.ZERO;
            HisTrade buyHisTrade = QueueService.hisTradeTable.get(key + "#"
                    + "0");
            if (buyHisTrade != null && buyHisTrade.getTradeAmnt() != null) {
                buyAmt = buyHisTrade.getTradeAmnt();
            }
            BigDecimal sellAmt = BigDecimal.ZERO;
            HisTrade sellHisTrade = QueueService.hisTradeTable.get(key + "#"
                    + "1");
            if (sellHisTrade != null && sellHisTrade.getTradeAmnt() != null) {
                sellAmt = sellHisTrade.getTradeAmnt();
            }
            // historpl 计算历史PL中的初始化交易金额补充到sellAmt和buyAmt
            BigDecimal preYearLastBuyMonery = QueueService.preYearLastTradingDayMonery.get(key
                    + "#" + "0") == null ? BigDecimal.ZERO
                    : QueueService.preYearLastTradingDayMonery.get(key + "#"
                    + "0");
            BigDecimal preYearLastSellMonery = QueueService.preYearLastTradingDayMonery
                    .get(key + "#" + "1") == null ? BigDecimal.ZERO
                    : QueueService.preYearLastTradingDayMonery.get(key + "#"
                    + "1");
            // Adds the previous year's closing position values from calcPLYearData.
            sellAmt = sellAmt.add(preYearLastSellMonery);
            buyAmt = buyAmt.add(preYearLastBuyMonery);

            // 计算当年入金，出金，资金已用，行权费用
            TmpSubAccountCapital capt = QueueService.hisMioFeeTable.get(key);
            BigDecimal minFee = BigDecimal.ZERO;
            BigDecimal moutFee = BigDecimal.ZERO;
            BigDecimal tradeFee = BigDecimal.ZERO;
            BigDecimal exercisefee = BigDecimal.ZERO;
            if (capt != null) {
                minFee = capt.getMoneyIn() == null ? BigDecimal.ZERO : capt
                        .getMoneyIn();// 入金
                moutFee = capt.getMoneyOut() == null ? BigDecimal.ZERO
                        : capt.getMoneyOut();// 出金
                tradeFee = capt.getTradeFee() == null ? BigDecimal.ZERO : capt
                        .getTradeFee();// 已使用手续费
                exercisefee = capt.getExerciseFee() == null ? BigDecimal.ZERO
                        : capt.getExerciseFee();// 行权费用
            }
            // E.g. money in 100,000, out 30,000, fee 1,200 and exercise 300 give 68,500; with sell
            // 500,000 and buy 470,000, PL is 98,500.000000.
            BigDecimal fee = minFee.subtract(moutFee).subtract(tradeFee)
                    .subtract(exercisefee);
            // 计算PL
            BigDecimal plValue = sellAmt.subtract(buyAmt).add(fee)
                    .setScale(6, BigDecimal.ROUND_HALF_UP);

            // split drops trailing empty parts, so each index is checked
            String[] keyStr = key.split("#");
            String instClientId = keyStr.length > 0 ? keyStr[0] : "";// 经纪公司
            String investoriId = keyStr.length > 1 ? keyStr[1] : "";// 资金账户ID
            String exchId = keyStr.length > 2 ? keyStr[2] : "";// 交易所代码
            String instrumentId = keyStr.length > 3 ? keyStr[3] : "";// 合约标的指数
            OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(exchId + "#"
                    + instrumentId);
            // Keys whose exchange#instrument is not in the table are skipped and do not count
            // toward the batch.
            if (instr == null) {
                continue;
            }

            String productId = PsUtil.formatNulltoBlank(instr.getProductID());// 品种
            // 统计到book级别
            String oldKey = instClientId + "#" + investoriId + "#" + exchId
                    + "#" + instrumentId + "#" + RiskGreeksEnum.PL.getStringValue()
                    + "#" + RiskLevelEnum.BOOK.getStringValue();
            RiskPLGreeksIdxResult tmpValue = null;
            // A new row gets the computed PL; an existing stored row is saved again with its
            // stored values.
            if (oldPlMap.get(oldKey) == null) {
                tmpValue = new RiskPLGreeksIdxResult(RiskLevelEnum.BOOK.getStringValue(),
                        instClientId, investoriId, exchId, productId,
                        instrumentId, RiskGreeksEnum.PL.getStringValue(), plValue);
            } else {
                tmpValue = oldPlMap.get(oldKey);
            }
            if (tmpValue != null) {
                // Flag "1" is set on every row saved here.
                tmpValue.setFlag("1");
                plDatas.add(tmpValue);
            }
            // Saves after every 100 rows added.
            if (dataCount % 100 == 0) {
                riskPLGreeksIdxResultRepository.save(plDatas);
                plDatas.clear();
            }
            dataCount++;
        }
        // Saves the remaining rows.
        riskPLGreeksIdxResultRepository.save(plDatas);

        // Labels for the index type codes.
        QueueService.riskGreeksDictMapTable.put("ipl", "P&L");
        QueueService.riskGreeksDictMapTable.put("id", "Greeks-Delta");
        QueueService.riskGreeksDictMapTable.put("ig", "Greeks-Gamma");
        QueueService.riskGreeksDictMapTable.put("it", "Greeks-Theta");
        QueueService.riskGreeksDictMapTable.put("iv", "Greeks-Vega");
        QueueService.riskGreeksDictMapTable.put("ir", "Greeks-Rho");

        // Labels for the risk level codes.
        QueueService.riskGreeksDictMapTable.put("g0", "机构");
        QueueService.riskGreeksDictMapTable.put("g1", "业务组");
        QueueService.riskGreeksDictMapTable.put("g2", "资产单元");
        QueueService.riskGreeksDictMapTable.put("g3", "交易员");
        QueueService.riskGreeksDictMapTable.put("g4", "资金账户");

    }

	// 将当日子账户出入金汇总写入缓存
	private void initSubAccountMIO() {
		// Caches today's money in/out totals per sub account, exchange and instrument.
		List<SubMoneyIO> list = riskStormDataRepository.getSubMoneyIOSumBySubAccount(QueueService.tradingday);
		for (SubMoneyIO mio : list) {
			// Key: SubAccMioKey:#client#subAccount#exchange#instrument.
			globalCacheService.put(
					"riskstorm.cache.SubAccMioKey:#" + mio.getInstClientID() + "#" + mio.getSubAccountID() + "#"
							+ mio.getExchID() + "#" + mio.getInstrumentID(),
					GlobalRiskObj.gson.toJson(mio));
		}
	}

	private void initCurrExercisefee() {
		// Writes today's exercise fee per key into the SubAccUseFeeKey cache entries.
		List<Object[]> feelist = riskStormDataRepository.getSubAccAndInstExerciseFeeListNow(QueueService.tradingday);
		if (feelist != null) {
			for (int i = 0; i < feelist.size(); i++) {
				String brokerId = PsUtil.formatNulltoBlank((String) feelist.get(i)[0]);
				String inverstorId = PsUtil.formatNulltoBlank((String) feelist.get(i)[1]);
				String exchId = PsUtil.formatNulltoBlank((String) feelist.get(i)[2]);
				String instrumentIdTmp = PsUtil.formatNulltoBlank((String) feelist.get(i)[3]);

				OperInstrument instr = (OperInstrument) QueueService.instrumentTable
						.get(exchId + "#" + instrumentIdTmp);
				if (instr == null) {
					continue;
				}

				String instrumentId = instrumentIdTmp;

				// 期权（产品类型 2）按标的合约归集
				if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
					instrumentId = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
				}

				// Options of class "2" are keyed by their underlying, as in the yearly totals.
				String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
				BigDecimal exercisefee = BigDecimal.ZERO;
				if (feelist.get(i)[4] != null) {
					exercisefee = NumberUtils.formatDataToBigdecimal(feelist.get(i)[4].toString());
				}
				// An existing cache entry keeps its other fields and only its exercise fee is
				// replaced, not added to.
				String jstr = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#" + key);
				TmpSubAccountCapital capt = null;
				if (!PsUtil.isNullOrBlank(jstr)) {
					capt = GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
					capt.setExerciseFee(exercisefee);
				} else {
					capt = new TmpSubAccountCapital(brokerId, inverstorId, exchId, instrumentId, BigDecimal.ZERO, BigDecimal.ZERO,
							BigDecimal.ZERO, exercisefee);
				}
				// Writes the entry back as JSON.
				globalCacheService.put("riskstorm.cache.SubAccUseFeeKey:#" + key, GlobalRiskObj.gson.toJson(capt));
			}
		}
	}

	private void initCurrTraderFee() {
		// Sums today's trade fees from two trade sources and writes them into the same cache
		// entries.
		List<HisTrade> trades = new ArrayList<HisTrade>();
		Map<String, TmpSubAccountCapital> feeValue = new Hashtable<String, TmpSubAccountCapital>();

		List<HisTrade> trdlist = riskStormDataRepository.getTradeNowSum(QueueService.tradingday);
		List<HisTrade> operTrdlist = riskStormDataRepository.getOperTradeNowSum(QueueService.tradingday);

		// A null source adds nothing.
		if (trdlist != null) {
			trades.addAll(trdlist);
		}

		if (operTrdlist != null) {
			trades.addAll(operTrdlist);
		}

		// Unknown instruments are skipped; options are keyed by their underlying.
		for (HisTrade trd : trades) {
			String brokerId = trd.getBrokerageFirmID();
			String inverstorId = trd.getInvestorID();
			String exchId = trd.getExchID();
			String instrumentIdTmp = trd.getInstrumentID();
			OperInstrument instr = (OperInstrument) QueueService.instrumentTable
					.get(trd.getExchID() + "#" + trd.getInstrumentID());
			if (instr == null) {
				continue;
			}
			String InstrumentID = instrumentIdTmp;

			// 期权（产品类型 2）按标的合约归集
			if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
				InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
			}

			String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + InstrumentID;
			// Fees add up per key, e.g. 12.5 and 7.5 give 20.
			if (feeValue.get(key) == null) {
				TmpSubAccountCapital fee = new TmpSubAccountCapital(brokerId, inverstorId, exchId, InstrumentID, BigDecimal.ZERO,
						BigDecimal.ZERO, trd.getUsedFee(), BigDecimal.ZERO);
				feeValue.put(key, fee);
			} else {
				TmpSubAccountCapital fee = feeValue.get(key);
				fee.setTradeFee(fee.getTradeFee().add(trd.getUsedFee()));
				feeValue.put(key, fee);
			}
		}

		// Runs after initCurrExercisefee, so the exercise fee written there stays while the trade
		// fee is replaced.
		Iterator<String> it = feeValue.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			TmpSubAccountCapital ht = feeValue.get(key);
			String vaKey = ht.getInstClientID() + "#" + ht.getTraderID() + "#" + ht.getExchId() + "#" + ht.getInstrumentId();
			String jstr = globalCacheService.get("riskstorm.cache.SubAccUseFeeKey:#" + vaKey);
			TmpSubAccountCapital capt = null;
			if (!PsUtil.isNullOrBlank(jstr)) {
				capt = GlobalRiskObj.gson.fromJson(jstr, TmpSubAccountCapital.class);
				// Replaces the trade fee of an existing entry; otherwise the summed entry itself
				// is stored.
				capt.setTradeFee(ht.getTradeFee());
			} else {
				capt = ht;
			}
			globalCacheService.put("riskstorm.cache.SubAccUseFeeKey:#" + key, GlobalRiskObj.gson.toJson(capt));
		}

	}

	// 计算盈亏需要的元数据：去年最后一个交易日的持仓市值
	private void calcPLYearData() {
		// 清理盈亏计算的上年最后一个交易日的资金数据
		QueueService.preYearLastTradingDayMonery.clear();
		// 获取当前的交易日
		String tradingDay = getTradingday();
		// A blank day or one shorter than four characters only logs, leaving the value table
		// empty.
		if(PsUtil.isNullOrBlank(tradingDay) || tradingDay.length()<4) {
			logger.error("获取交易日错误：tradingDay:"+tradingDay);
			return;
		}
		String currYear = tradingDay.substring(0, 4);
		// 计算前一个年
		String preYear = (Integer.valueOf(currYear) - 1) + "";
		// The previous year is the trading day's year minus one.
		String lastYearTradingDay = sysCalendarRepository.findLastTradingDayByYear(preYear);
		// A blank result is only logged; the queries below still run with it.
		if (PsUtil.isNullOrBlank(lastYearTradingDay)) {
			logger.error("【P&L初始化】获取前一年最后一个交易日为：tradingDay:"+tradingDay);
		}
		// 获取去年最后一个交易日的持仓
		List<SubPosition> postions = subPositionRepository.findBySettleDay4Risk(lastYearTradingDay);
		// Empty positions are logged and the method goes on.
		if (postions == null || postions.size() <= 0) {
			logger.error("【P&L初始化】获取前一年最后一个交易日结算后的持仓为空，不影响正常计算");
		}
		// 获取去年最后一个交易日的结算价
		List<SettlePrice> settlePrices = settlePriceRepository.findBySettleDay4Risk(lastYearTradingDay);
		if (settlePrices == null || settlePrices.size() <= 0) {
			logger.error("【P&L初始化】获取前一年最后一个交易日的结算价为空，不影响正常计算");
		}
		// Settlement prices are keyed exchange#product#instrument, with null prices stored as
		// zero.
		Map<String, BigDecimal> settlePriceMap = new Hashtable<String, BigDecimal>();
		if (settlePrices != null) {
			for (SettlePrice obj : settlePrices) {
				String exchId = PsUtil.formatNulltoBlank(obj.getExchID());
				String productId = PsUtil.formatNulltoBlank(obj.getProductID());
				String instrumentId = PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal settlePrice = obj.getSettlePrice() == null ? BigDecimal.ZERO : obj.getSettlePrice();

				settlePriceMap.put(exchId + "#" + productId + "#" + instrumentId, settlePrice);
			}
		}

		if (postions != null) {
			// Values each position at the previous year's settlement price, under
			// broker#subAccount#exchange#underlying plus "#0" long or "#1" short.
			for (SubPosition obj : postions) {
				String obj_brokerId = PsUtil.formatNulltoBlank(obj.getInstClientID());
				String obj_subAccountiD = PsUtil.formatNulltoBlank(obj.getSubAccountID());
				String obj_exchId = PsUtil.formatNulltoBlank(obj.getExchID());
				String obj_productId = PsUtil.formatNulltoBlank(obj.getProductID());
				String obj_instrumentId = PsUtil.formatNulltoBlank(obj.getInstrumentID());
				BigDecimal obj_LongPosition = obj.getLongPosition() == null ? BigDecimal.ZERO : obj.getLongPosition();
				BigDecimal obj_shortPosition = obj.getShortPosition() == null ? BigDecimal.ZERO : obj.getShortPosition();
				// 获取合约信息
				OperInstrument instr = (OperInstrument) QueueService.instrumentTable
						.get(obj_exchId + "#" + obj_instrumentId);
				// Positions of unknown instruments are skipped.
				if (instr == null) {
					continue;
				}
				String InstrumentID = obj_instrumentId;

				if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
					InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
				}
				// A null multiplier counts as zero and so gives a zero value.
				BigDecimal volumeMu = instr.getVolumeMultiple() == null ? BigDecimal.ZERO : instr.getVolumeMultiple();
				// A missing settlement price counts as zero.
				BigDecimal settlePrice = settlePriceMap
						.get(obj_exchId + "#" + obj_productId + "#" + obj_instrumentId) == null ? BigDecimal.ZERO
								: settlePriceMap.get(obj_exchId + "#" + obj_productId + "#" + obj_instrumentId);

				// Computed in double and then converted through its string, e.g. 3 lots,
				// multiplier 10 and price 4,000 give 120,000.
				BigDecimal buyMonery = new BigDecimal(
						obj_LongPosition.doubleValue() * volumeMu.doubleValue() * settlePrice.doubleValue() + "");
				BigDecimal sellMonery = new BigDecimal(
						obj_shortPosition.doubleValue() * volumeMu.doubleValue() * settlePrice.doubleValue() + "");

				// Options are added under their underlying, matching the keys of the yearly
				// totals.
				String key = obj_brokerId + "#" + obj_subAccountiD + "#" + obj_exchId + "#" + InstrumentID;
				// 多仓市值
				BigDecimal sumBuyMonery = QueueService.preYearLastTradingDayMonery
						.get(key + "#" + "0") == null ? BigDecimal.ZERO
								: QueueService.preYearLastTradingDayMonery
										.get(key + "#" + "0");
				// Long values add up under "#0".
				QueueService.preYearLastTradingDayMonery.put(key + "#" + "0",
						sumBuyMonery.add(buyMonery));
				// 空仓市值
				BigDecimal sumSellMonery = QueueService.preYearLastTradingDayMonery
						.get(key + "#" + "1") == null ? BigDecimal.ZERO
								: QueueService.preYearLastTradingDayMonery
										.get(key + "#" + "1");
				// Short values add up under "#1".
				QueueService.preYearLastTradingDayMonery.put(key + "#" + "1",
						sumSellMonery.add(sellMonery));
			}
		}

	}
}
