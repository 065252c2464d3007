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
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {

    /** 公共缓存服务 */
    @Inject
    private transient FrameworkCacheService globalCacheService;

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

    @Inject  /** 用于redis获取数据的接口 **/
    private transient UtilGetRedisDataService utilGetRedisDataService;

    @Inject  /** 风控基础参数设置持久层接口 **/
    private transient RiskBaseParamsRepository riskBaseParamsRepository;

    @Inject
    private transient RedisFundProductNetRepository fundNetValueRepository;

    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;

    @Inject
    private transient OperInstrumentBackUpRepository operInstrumentBackUpRepository;
    @Inject
    private transient RiskStromDataService riskStromDataService;

    @Inject
    private transient InstClientRepository instClientRepository;//机构--客户注册信息

    @Inject
    private transient RedisInvestorPositionRepository redisInvestorPositionRepository;

    @Inject
    private transient RedisAccountCapitalRepository redisAccountCapitalRepository;

    @Inject
    private transient RiskInvestorTradeFieldRepository riskInvestorTradeFieldRepository;

    @Inject
    private transient RiskInvestorOrderFieldRepository riskInvestorOrderFieldRepository;
    
    @Inject
    private transient RiskCombPositionDetailRepository riskCombPositionDetailRepository;

    private BigDecimal bzero = BigDecimal.ZERO;

    private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);

    @Inject
    private transient SubAccountRiskParamService subAccountRiskParamService;   // 子账户&组合基础参数设置

    @Inject
    private transient StockAddInformationImportService stockAddInformationImportService;   // 个股附加信息导入

    @Inject
    private transient DefaultStockProductFeeSetRepository defaultStockProductFeeSetRepository;

    @Inject
    private transient StockProductFeeSetRepository stockProductFeeSetRepository;

    @Inject
    private transient RiskIndexSetRepository riskIndexSetRepository;// 风险指标设定

    @Inject
    private transient IndexCalculationFormulaRepository indexCalculationFormulaRepository;// 指标计算公式

    @Inject
    private transient IndicatorThresholdRepository indicatorThresholdRepository;// 指标阈值

    @Inject
    private transient ConfigureProperties configureProperties;

    @Inject
    private transient RiskMarketDataRepository riskMarketDataRepository;//行情数据

    @Inject
    private transient RiskActionDetailRepository riskActionDetailRepository;

    @Inject
    private transient TradeUserRepository tradeUserRepository;

    @Inject
    private transient SysCalendarRepository sysCalendarRepository;

    @Inject
    private transient BackUpOperMarketDataRepository backUpOperMarketDataRepository;

    private String lastTradeDay;

    @Inject
    private transient RiskFundProductIdxRepository riskFundProductIdxRepository;

    @Inject
    private AccountSelfTradeControlRepository accountSelfTradeControlRepository;

    @Inject
    private AccountSelfTradeControlService accountSelfTradeControlService;

    @Inject
    private HisFundNetValueService hisFundNetValueService;

    @Inject
    private RiskInvestorPositionPrftRepository riskInvestorPositionPrftRepository;   // 止盈退出止损退出

    @Inject
    private RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;//实时计算结果
    
    @Inject
    private RiskSubAccParamRepository riskSubAccParamRepository;	//风险参数设置
    
    @Inject
    private transient RiskDmsRightDetailRepository riskDmsRightDetailRepository;	// 动态权益明细
    
    @Inject
	private SubPositionRepository subPositionRepository;		// 子账户持仓
    
    @Inject
    private SettlePriceRepository settlePriceRepository;
    
    @Inject
    private SettleStatusRepository settleStatusRepository;
    
    @Inject
    private AnomalyExchInfoRepository anomalyExchInfoRepository;
    
    @Inject
    private CapitalAccountRepository capitalAccountRepository;
    
    @Inject
    private AnomalyExchInfoService anomalyExchInfoService;


    /**
     * Returns the trading day of the first SyncSystemStatus row only, and "" when the list is
     * empty. The loop exits after one iteration.
     */
    public String getTradingday() {
        String tradingday = "";
        List<SyncSystemStatus> SyncSystemStatuslist = riskStormDataRepository.getSyncSystemStatus();
        for(Iterator<SyncSystemStatus> iterator = SyncSystemStatuslist.iterator(); iterator.hasNext();){
            SyncSystemStatus syncStatus = iterator.next();
            tradingday = syncStatus.getTradingDay();
            break;
        }
        return tradingday;
    }

    /**
     * 根据经纪公司、投资者账号、资金账号，先在资金账号列表、再在子账户列表中查找所属的基金产品id
     */
    private String getInverstorIdOfFundId(String brokerID, String investorID, String accountID, List<CapitalAccount> capAcclist, List<CapitalAccount> subcapAcclist){
        // Returns "" when neither list has a matching account.
        CapitalAccount acc;
        String fundId = "";
        // The main account list is searched first, and the first case-insensitive match on broker,
        // investor and account wins. The sub-account list is consulted only when that search
        // leaves the result as the empty string. A match whose fund product ID is null also skips
        // the second search, and null is returned. brokerID, investorID and accountID must be
        // non-null.
        for(Iterator<CapitalAccount> iterator = capAcclist.iterator(); iterator.hasNext();){
            acc = iterator.next();
            if(brokerID.equalsIgnoreCase(acc.getInstClientID()) && investorID.equalsIgnoreCase(acc.getInnerAccountID()) && accountID.equalsIgnoreCase(acc.getAccountID())){
                fundId = acc.getFundProductID();
                break;
            }
        }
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
     * Looks up the capital account that owns a combined-position row by its broker and inner
     * account.
     */
    private CapitalAccount getCapitalAccountByAccountId(CombPositionDetail comb){
        CapitalAccount capit = null;
        // Linear scan over every entry of QueueService.capitalAccountTable, matching broker and
        // inner account case-insensitively; the account ID is not compared. With several matches,
        // the first one the key iteration yields is returned; with none, null. A null entry, or
        // one whose InstClientID or InnerAccountID is null, throws NullPointerException.
        Iterator<String> it= QueueService.capitalAccountTable.keySet().iterator();

        while (it.hasNext())
        {
            String key = (String) it.next();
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
        // Reads QueueService.IceLogingroupId, which initsGetConfigList sets, so that method must
        // run first for the group filter to apply.
        List<RiskBrokerUser> riskuserlist = riskStormDataRepository.getAllRiskBrokerUser(PsUtil.convertToNull(QueueService.IceLogingroupId) );
        // The three arrays are parallel: index i holds the broker, user and password of the same
        // RiskBrokerUser row. An empty list yields zero-length arrays, and ice_brokerIDS then
        // stays ",".
        GlobalRiskObj.ice_brokerID = new String[riskuserlist.size()];
        GlobalRiskObj.ice_userid = new String[riskuserlist.size()];
        GlobalRiskObj.ice_userpwd = new String[riskuserlist.size()];

        for(int i=0;i<riskuserlist.size();i++) {
            GlobalRiskObj.ice_brokerID[i] = riskuserlist.get(i).getBrokerID();
            GlobalRiskObj.ice_userid[i] = riskuserlist.get(i).getUserID();
            GlobalRiskObj.ice_userpwd[i] = riskuserlist.get(i).getPassword();
        }
        GlobalRiskObj.ice_brokerIDS = ",";

        // ice_brokerIDS begins and ends with a comma, so brokers B1 and B2 give ",B1,B2,". If a
        // user ID equals GlobalRiskObj.CN_ICE_FIX_LOGIN_UID, the whole string is replaced by that
        // user ID rather than a broker ID, and later rows are not appended.
        for(int i=0;i<GlobalRiskObj.ice_brokerID.length;i++) {
            GlobalRiskObj.ice_brokerIDS = GlobalRiskObj.ice_brokerIDS + GlobalRiskObj.ice_brokerID[i] + ",";
            if (GlobalRiskObj.CN_ICE_FIX_LOGIN_UID.equalsIgnoreCase(GlobalRiskObj.ice_userid[i])) {
                GlobalRiskObj.ice_brokerIDS = GlobalRiskObj.ice_userid[i];	// 只读取 '核心'的'投资者账户'
                break;
            }
        }

    }

    private void initsGetConfigList()
    {
        String isDebug = configureProperties.getProperty("RiskStormTopology.isDebug");
        // These values are stored as raw strings. isCheckDbData is compared against "true" later,
        // in initCheckDbData.
        QueueService.isStartIce = configureProperties.getProperty("RiskIceService.isStart");
        QueueService.isCheckDbData = configureProperties.getProperty("RiskStorm.isCheckDbData");
        QueueService.isCalcPLGreeksByPriceModal = configureProperties.getProperty("RiskStorm.isCalcPLGreeksByPriceModal");
        // If reading the group ID throws, the group ID falls back to "" instead of aborting the
        // rest of the configuration load.
        try
        {
            QueueService.IceLogingroupId = configureProperties.getProperty("IceLogin.groupId");
        }
        catch (Exception e)
        {
            QueueService.IceLogingroupId = "";
        }
        // Only the exact, case-sensitive string "true" turns a switch on. A missing property,
        // "TRUE" or any other value leaves it off. The before/after risk switches below follow the
        // same rule.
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
        // A blank or missing deploy model keeps whatever MemDataStruct.preRiskDeployModel already
        // holds.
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

        // Read again here rather than relying on the value set by initsGetConfigList, so the
        // pass/fail switch at the end reflects the configuration at the time of the check.
        QueueService.isCheckDbData = configureProperties.getProperty("RiskStorm.isCheckDbData");

        logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ CheckDbData...");

        // b starts true and is cleared only by the check at the end of the method.
        boolean b = true;
        String warnInfo = "";	// 告警信息

        StringBuffer strResult = new StringBuffer();	// 检查结果

        // 检查认为是异常的情况
        // 判断是否有账号没有资金列表的
        List<Object[]> accNotHaveCapitList = riskStormDataRepository.getAccNotHaveCapitList();
        // A null result list is skipped. Each row is read by position and converted with
        // toString(), so a null column throws NullPointerException. Two rows give two entries,
        // each in the form "label:col0,label:col1;". The same layout applies to the checks below,
        // which use four columns where listed.
        if(accNotHaveCapitList != null){
            StringBuffer strtmp = new StringBuffer();
            for(int i=0; i<accNotHaveCapitList.size(); i++){
                strtmp.append("机构代码:"+accNotHaveCapitList.get(i)[0].toString()
                                + ",资金账号:"+accNotHaveCapitList.get(i)[1].toString() + ";"
                );
            }
            // An empty list leaves strtmp empty, so neither the summary line nor the warning
            // record is produced.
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
        // From here on, findings go only into strResult and the log. Unlike the three checks
        // above, no warning record is saved through saveIceConnectInfo.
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

        // The combined findings are always logged at info level, whatever the isCheckDbData switch
        // says.
        if(strResult.length() > 0){
            logger.info(strResult.toString());
        }

        // The result turns false only when RiskStorm.isCheckDbData is exactly "true" and at least
        // one check found rows. With the switch off, every finding is still logged and the method
        // returns true.
        if(Boolean.TRUE.toString().equals(QueueService.isCheckDbData)){
            if(strResult.length() > 0){
                logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ 数据检查不通过！");

                b = false;
            }
        }

        return b;
    }

}
