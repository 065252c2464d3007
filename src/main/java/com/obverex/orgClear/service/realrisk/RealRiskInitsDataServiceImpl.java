/*
 * Builds the risk engine's in-memory state (the static tables of MemDataStruct and GlobalRiskObj)
 * from configuration and repositories, then recalculates margins, account capital and fund net
 * values and writes the results back to storage. initsAllMemoData is the entry point: it checks
 * data consistency, tries to take a framework lock, empties the real-risk tables when the lock is
 * held, and calls initsAllData(true). initsAllData clears memory and reloads it in a fixed order
 * in which later steps read tables filled by earlier ones. Every repository write or delete after
 * the lock step is guarded by GlobalRiskObj.bgLockMutex, so an instance without the lock only
 * builds memory. initMonisendTrade separately queues zero-volume trades into
 * MemDataStruct.rtnDataqueue.
 */
package com.obverex.orgClear.service.realrisk;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.service.systemService.FrameworkLockService;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.DefaultStockProductFeeSet;
import com.obverex.orgClear.entity.feeset.StockProductFeeSet;
import com.obverex.orgClear.entity.his.HisFundNetValue;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RiskBrokerUser;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplParam;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskCombPositionDetail;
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
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskClientMargin;
import com.obverex.orgClear.entity.riskstorm.real.TmpRiskGroup;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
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
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SysCalendar;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.DefaultStockProductFeeSetRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.RiskBaseParamsRepository;
import com.obverex.orgClear.repository.RiskMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.StockProductFeeSetRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskAccountCapitalRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskCombPositionDetailRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskFundNetValueRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorInputOrderRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorOrderRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorPositionRepository;
import com.obverex.orgClear.repository.realrisk.RealRiskInvestorTradeRepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.DataToTradeService;
import com.obverex.orgClear.service.FundProductService;
import com.obverex.orgClear.service.HisFundNetValueService;
import com.obverex.orgClear.service.OperInvestorAccountService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.service.StockAddInformationImportService;
import com.obverex.orgClear.service.SubAccountRiskParamService;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

/**
 * Registered under the name realRiskInitsDataService for injection. Almost every dependency is
 * declared transient, so these references are not part of the object's Java serialized form. The
 * class keeps almost no state of its own; results go into the static MemDataStruct and
 * GlobalRiskObj tables, which other services read after initialization.
 */
@Named("realRiskInitsDataService")
public class RealRiskInitsDataServiceImpl implements RealRiskInitsDataService {

	private transient Log logger = LogFactory.getLog(RealRiskInitsDataServiceImpl.class);
	@Inject
	private transient FundProductService fundProductService;
	@Inject
	private transient CapitalAccountService capitalAccountService;
	@Inject
	private transient OperInstrumentRepository operInstrumentRepository;
	@Inject
	private transient OperInvestorAccountService operInvestorAccountService;
	@Inject
	private transient DataToTradeService dataToTradeService;
	@Inject
	private transient RiskBaseParamsRepository riskBaseParamsRepository;
	@Inject
	private transient RealRiskFundNetValueRepository realRiskFundNetValueRepository;
	@Inject
	private transient RiskStormDataRepository riskStormDataRepository;
	@Inject
	private transient RiskStromDataService riskStromDataService;
	@Inject
	private transient RealRiskStromDataService realRiskStromDataService;
	@Inject
	private transient InstClientRepository instClientRepository;
	@Inject
	private transient RealRiskInvestorPositionRepository realRiskInvestorPositionRepository;
	@Inject
	private transient RealRiskAccountCapitalRepository realRiskAccountCapitalRepository;
	@Inject
    private transient RealRiskInvestorTradeRepository realRiskInvestorTradeRepository;
	@Inject
    private transient RealRiskInvestorOrderRepository realRiskInvestorOrderRepository;
	@Inject
	private transient RealRiskCombPositionDetailRepository realRiskCombPositionDetailRepository;
	@Inject
	private transient SubAccountRiskParamService subAccountRiskParamService;
	@Inject
	private transient StockAddInformationImportService stockAddInformationImportService;
	@Inject
	private transient DefaultStockProductFeeSetRepository defaultStockProductFeeSetRepository;
	@Inject
	private transient StockProductFeeSetRepository stockProductFeeSetRepository;
	@Inject
	private transient ConfigureProperties configureProperties;
	@Inject
	private transient RiskMarketDataRepository riskMarketDataRepository;
	@Inject
	private transient TradeUserRepository tradeUserRepository;
	@Inject
	private transient SysCalendarRepository sysCalendarRepository;
	@Inject
	private transient BackUpOperMarketDataRepository backUpOperMarketDataRepository;
	/**
	 * Previous trading day before MemDataStruct.tradingday, looked up from the system calendar in
	 * initsAllData. It is read later in the same run by initHisAccountPositionPatch and by the
	 * fund net value history query, and both of those run after it is assigned.
	 */
	private String lastTradeDay;
	@Inject
	private transient RiskUtilCommDataService riskUtilCommDataService;
	@Inject
	private transient FrameworkLockService globalLockService;
	@Inject
	private transient OperInstrumentBackUpRepository operInstrumentBackUpRepository;
	@Inject
	private HisFundNetValueService hisFundNetValueService;

	@Inject
	private transient RealRiskInvestorInputOrderRepository realRiskInvestorInputOrderRepository;

	/**
	 * Zero used to fill the many numeric constructor slots of RealRiskFundProductNet and
	 * RealRiskAccountCapital that must start at zero.
	 */
	private double bzero = 0;
	/**
	 * Returns the trading day of the first SyncSystemStatus row, or an empty string when the
	 * repository returns no rows; any rows after the first are ignored. initsAllData treats the
	 * empty result as "no status" and falls back to the current date.
	 */
	public String getTradingday(){
		String tradingday = "";//获取当前交易日
		List<SyncSystemStatus> SyncSystemStatuslist = riskStormDataRepository.getSyncSystemStatus();
		Iterator<SyncSystemStatus> iterator = SyncSystemStatuslist.iterator();
		if (iterator.hasNext()) {
			SyncSystemStatus syncStatus = iterator.next();
			tradingday = syncStatus.getTradingDay();
		}
		return tradingday;
	}
	/**
	 * Finds the fund product of one capital account by matching broker, inner account id and
	 * account id, all case-insensitively. Main accounts are searched first and sub accounts only
	 * when that search leaves the empty string. A main account that matches but has a null fund
	 * product id returns null, because the empty-string test below is then false and sub accounts
	 * are not searched.
	 */
	private String getInverstorIdOfFundId(String brokerID, String investorID, String accountID,
			List<CapitalAccount> capAcclist,List<CapitalAccount> subcapAcclist) {
		String fundId="";
		for (CapitalAccount acc : capAcclist) {
			if(brokerID.equalsIgnoreCase(acc.getInstClientID()) && investorID.equalsIgnoreCase(acc.getInnerAccountID()) && accountID.equalsIgnoreCase(acc.getAccountID()) ) {
				fundId = acc.getFundProductID();
				break;
			}
		}
		// Constant first, so the comparison itself cannot throw when fundId is null; a null result
		// simply skips the sub account search.
		if(("").equalsIgnoreCase(fundId)) {
			for (CapitalAccount acc : subcapAcclist) {
				if(brokerID.equalsIgnoreCase(acc.getInstClientID()) && investorID.equalsIgnoreCase(acc.getInnerAccountID()) && accountID.equalsIgnoreCase(acc.getAccountID()) ) {
					fundId = acc.getFundProductID();
					break;
				}
			}
		}
		return fundId;
	}

	/**
	 * Scans every entry of capitalAccountTable for the first account whose broker and inner
	 * account id equal the combination row's, ignoring case. HashMap iteration order is
	 * unspecified, so when several accounts share a broker and inner account id the chosen one is
	 * not defined by load order. Returns null when nothing matches, and initCombPosition then
	 * skips that combination row.
	 */
	private CapitalAccount getCapitalAccountByAccountId(CombPositionDetail comb) {
		CapitalAccount capit = null;
		Iterator<String> it = MemDataStruct.capitalAccountTable.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			CapitalAccount tmpcapit = MemDataStruct.capitalAccountTable.get(key);
			if(tmpcapit.getInstClientID().equalsIgnoreCase(comb.getBrokerID()) && tmpcapit.getInnerAccountID().equalsIgnoreCase(comb.getInnerAccountID())) {
				capit = tmpcapit;
				break;
			}
		}

		return capit;
	}

	/**
	 * Copies the risk broker users of the configured ICE login group into three index-aligned
	 * arrays, so index i of each array describes the same user. It reads
	 * MemDataStruct.IceLogingroupId, so it must run after initsGetConfigList has set that value.
	 */
	private void initRiskUserInfo() {
		List<RiskBrokerUser> riskuserlist = riskStormDataRepository.getAllRiskBrokerUser(PsUtil.convertToNull(MemDataStruct.IceLogingroupId));
		GlobalRiskObj.ice_brokerID = new String[riskuserlist.size()];
		GlobalRiskObj.ice_userid = new String[riskuserlist.size()];
		GlobalRiskObj.ice_userpwd = new String[riskuserlist.size()];
		for (int i = 0; i < riskuserlist.size(); i++) {
			GlobalRiskObj.ice_brokerID[i] = riskuserlist.get(i).getBrokerID();
			GlobalRiskObj.ice_userid[i] = riskuserlist.get(i).getUserID();
			GlobalRiskObj.ice_userpwd[i] = riskuserlist.get(i).getPassword();
		}
		// The broker list is built with a comma before and after every id; for brokers A and B it
		// ends as ",A,B,".
		GlobalRiskObj.ice_brokerIDS = ",";
		for (int i = 0; i < GlobalRiskObj.ice_brokerID.length; i++) {
			GlobalRiskObj.ice_brokerIDS += GlobalRiskObj.ice_brokerID[i] + ",";
			// When a user id equals CN_ICE_FIX_LOGIN_UID, the whole list is replaced by that user
			// id alone, without surrounding commas, and the loop stops, so brokers after it are
			// never appended.
			if(GlobalRiskObj.CN_ICE_FIX_LOGIN_UID.equalsIgnoreCase(GlobalRiskObj.ice_userid[i])) {
				GlobalRiskObj.ice_brokerIDS =  GlobalRiskObj.ice_userid[i];
				break;
			}
		}
	}
	/**
	 * Copies configuration properties into MemDataStruct flags. Each boolean flag is set only when
	 * its property is exactly the string "true"; "TRUE", "yes" or a missing property all give
	 * false. isStartIce and isCheckDbData are kept as raw strings, and later code compares them
	 * against "true" or "false".
	 */
	private void initsGetConfigList() {
		String isDebug = configureProperties.getProperty("RiskStormTopology.isDebug");
		MemDataStruct.isStartIce = configureProperties.getProperty("RiskIceService.isStart");

		MemDataStruct.isCheckDbData = configureProperties.getProperty("RiskStorm.isCheckDbData");
		String isPreDebugTime = PsUtil.formatNulltoBlank(configureProperties.getProperty("PreRiskDeBugTime.isDebug"));
		// If reading the login group property throws, the group id becomes the empty string, and
		// initRiskUserInfo passes that on through PsUtil.convertToNull.
		try {
			MemDataStruct.IceLogingroupId =configureProperties.getProperty("IceLogin.groupId");
		} catch (Exception e) {
			MemDataStruct.IceLogingroupId ="";
		}
		if (Boolean.TRUE.toString().equals(isDebug)) {
			MemDataStruct.isDebug = true;
		} else {
			MemDataStruct.isDebug = false;
		}

		String isCtpCalStart = configureProperties.getProperty("RiskCtpCalService.isStart");
		if (Boolean.TRUE.toString().equals(isCtpCalStart)) {
			MemDataStruct.isCtpStarted = true;
		} else {
			MemDataStruct.isCtpStarted = false;
		}

		if (Boolean.TRUE.toString().equals(isPreDebugTime)) {
			MemDataStruct.preRiskIsDeBugTime = true;
		} else {
			MemDataStruct.preRiskIsDeBugTime = false;
		}

	}
	/**
	 * Runs six consistency queries (accounts without capital, and positions without an account,
	 * instrument, quote, margin parameters or fee parameters) and builds one report line for each
	 * query that returned rows. Everything found is logged at info level. It reads
	 * RiskStorm.isCheckDbData itself because it runs before initsGetConfigList. It returns false
	 * only when that flag is "true" and the report is non-empty, so with the flag off,
	 * initialization continues despite the findings.
	 */
	private boolean initCheckDbData() {
		MemDataStruct.isCheckDbData = configureProperties.getProperty("RiskStorm.isCheckDbData");
		logger.info("【sysinfo】" + DateUtils.currentDatetime()+" ------ CheckDbData...");
		boolean b=true;
		StringBuffer strResult =new  StringBuffer();
		// Each row is an Object array whose first two columns are printed with toString; a null
		// column throws, and because initsAllMemoData calls this method outside any try block,
		// that exception leaves initsAllMemoData.
		List<Object[]> accNotHaveCapitList = riskStormDataRepository.getAccNotHaveCapitList();
		if (accNotHaveCapitList != null ) {
			StringBuffer strtmp=new  StringBuffer();
			for (int i = 0; i < accNotHaveCapitList.size(); i++) {
				strtmp.append( "inst_client_id:"+accNotHaveCapitList.get(i)[0].toString()+",account_id:"+accNotHaveCapitList.get(i)[1].toString()+";");
			}
			// The section header is added only when at least one row was appended, so queries with
			// no rows leave no trace in the report.
			if(strtmp.length()>0) {
				strResult.append("有账号没有资金列表：").append(strtmp).append("\n");
			}
		}

		List<Object[]> positionNotHaveAccList = riskStormDataRepository.getPositionNotHaveAccList();
		if (positionNotHaveAccList != null ) {
			StringBuffer strtmp=new  StringBuffer();
			for (int i = 0; i < positionNotHaveAccList.size(); i++) {
				strtmp.append( "机构代码:"+positionNotHaveAccList.get(i)[0].toString()+",投资者账号:"+positionNotHaveAccList.get(i)[1].toString()+";");
			}
			if(strtmp.length()>0) {
				strResult.append("有持仓没有资金账号列表：").append(strtmp).append("\n");
			}
		}

		List<Object[]> positionNotHaveInstruList = riskStormDataRepository.getPositionNotHaveInstruList();
		if (positionNotHaveInstruList != null ) {
			StringBuffer strtmp=new  StringBuffer();
			for (int i = 0; i < positionNotHaveInstruList.size(); i++) {
				strtmp.append( "exchangeid:"+positionNotHaveInstruList.get(i)[0].toString()+",instrumentid:"+positionNotHaveInstruList.get(i)[1].toString()+";");
			}
			if(strtmp.length()>0) {
				strResult.append("有持仓没合约信息列表：").append(strtmp).append("\n");
			}
		}

		List<Object[]> positionNotHaveMarketList = riskStormDataRepository.getPositionNotHaveMarketList();
		if (positionNotHaveMarketList != null ) {
			StringBuffer strtmp=new  StringBuffer();
			for (int i = 0; i < positionNotHaveMarketList.size(); i++) {
				strtmp.append( "exchangeid:"+positionNotHaveMarketList.get(i)[0].toString()+",instrumentid:"+positionNotHaveMarketList.get(i)[1].toString()+";");
			}
			if(strtmp.length()>0) {
				strResult.append("有持仓没有行情数据列表：").append(strtmp).append("\n");
			}
		}

		// The margin and fee checks print four columns per row: broker, investor, exchange and
		// instrument.
		List<Object[]> positionNotHaveMrgnParamsList = riskStormDataRepository.getPositionNotHaveMrgnParamsList();
		if (positionNotHaveMrgnParamsList != null ) {
			StringBuffer strtmp=new  StringBuffer();
			for (int i = 0; i < positionNotHaveMrgnParamsList.size(); i++) {
				strtmp.append( "brokerid:"+positionNotHaveMrgnParamsList.get(i)[0].toString()+",investorid:"+positionNotHaveMrgnParamsList.get(i)[1].toString()
						+",exchangeid:"+positionNotHaveMrgnParamsList.get(i)[2].toString()+",instrumentid:"+positionNotHaveMrgnParamsList.get(i)[3].toString()+";");
			}
			if(strtmp.length()>0) {
				strResult.append("有持仓没有保证金参数列表：").append(strtmp).append("\n");
			}
		}

		List<Object[]> positionNotHaveFeeParamsList = riskStormDataRepository.getPositionNotHaveFeeParamsList();
		if (positionNotHaveFeeParamsList != null ) {
			StringBuffer strtmp=new  StringBuffer();
			for (int i = 0; i < positionNotHaveFeeParamsList.size(); i++) {
				strtmp.append( "brokerid:"+positionNotHaveFeeParamsList.get(i)[0].toString()+",investorid:"+positionNotHaveFeeParamsList.get(i)[1].toString()
						+",exchangeid:"+positionNotHaveFeeParamsList.get(i)[2].toString()+",instrumentid:"+positionNotHaveFeeParamsList.get(i)[3].toString()+";");
			}
			if(strtmp.length()>0) {
				strResult.append("有持仓没有手续费参数列表：").append(strtmp).append("\n");
			}
		}

		if(strResult.length()>0) {
			logger.info(strResult.toString());
		}
		// Both conditions are needed: the check flag alone does not fail an empty report, and a
		// non-empty report alone only logs.
		if (Boolean.TRUE.toString().equals(MemDataStruct.isCheckDbData) && strResult.length()>0) {
			logger.error("【sysinfo】" + DateUtils.currentDatetime()+" ------ 数据检查不通过！");
			b=false;
		}
		return b;
	}

	/**
	 * Empties the five real-risk repositories for orders, trades, positions, capital and
	 * combination details. initsAllMemoData calls it only while holding the lock, so at most the
	 * lock owner clears shared storage.
	 */
	private void clearDataBase_Pre(){ //清除表
		realRiskInvestorOrderRepository.deleteAll();
		realRiskInvestorTradeRepository.deleteAll();
		realRiskInvestorPositionRepository.deleteAll();
		realRiskAccountCapitalRepository.deleteAll();
		realRiskCombPositionDetailRepository.deleteAll();

	}

	//初始化所有内存数据，包含统计数据
	@Override
	public void initsAllMemoData() {

		// A failed check returns before the lock is requested and before memory is cleared, so the
		// tables from any earlier run stay as they were.
		if(!initCheckDbData()) {
			return;
		}
		logger.info("【sysinfo】" + DateUtils.currentDatetime()+" ------ clearDBData...");
		// The lock must be decided before the clear step, because the clear step reads
		// bgLockMutex.
		initLockMutexInputOrder();
		//清空所有原始表
		try {
			if(GlobalRiskObj.bgLockMutex) {
				clearDataBase_Pre();
			}
		} catch (Exception e) {
			// A failure while clearing is only logged, and loading proceeds even if old rows
			// remain in the repositories.
			logger.error(e);
		}

		// 初始化内存数据
		try {
			// Global build. An exception stops loading at the step where it occurs and is only
			// logged, so the memory tables can be left partly filled.
			initsAllData(true);
		} catch (Exception e) {
			logger.error(e);
		}

	}

	//还原内存数据
	public void clearMemData() {
		// Resets the scalar settings and empties most MemDataStruct tables so that a reload starts
		// from empty maps. Tables that initsAllData fills but that are not cleared here, such as
		// instClientTable, the _s and _d fee and margin tables and CurrencyExchRateTable, are
		// overwritten key by key instead, so keys that vanished from the source stay in memory.
		MemDataStruct.tradingday = "";
		MemDataStruct.SessionID = 0;
		MemDataStruct.isStartIce = "false";
		MemDataStruct.isChageingDay = 1;
		MemDataStruct.isDebug = false;
		MemDataStruct.IceLogingroupId="";
		MemDataStruct.initcombSeq=0;
		MemDataStruct.investorTable.clear();
		MemDataStruct.accountCapitalTable.clear();
		MemDataStruct.investorAccountTable.clear();
		MemDataStruct.capitalAccountTable.clear();
		MemDataStruct.capitalAccountGroupTable.clear();
		MemDataStruct.instrumentGroupTable.clear();
		MemDataStruct.fundProductTable.clear();
		MemDataStruct.productTable.clear();
		MemDataStruct.instrumentTable.clear();
		MemDataStruct.instrumentTableNoExchId.clear();
		MemDataStruct.positionListTable.clear();
		MemDataStruct.investorfeeTable.clear();
		MemDataStruct.investormarginTable.clear();
		MemDataStruct.marketdataTable.clear();
		MemDataStruct.RiskIndexTplParamList.clear();
		MemDataStruct.riskProdGrpTable.clear();
		MemDataStruct.currAllSumRightTable.clear();
		MemDataStruct.exchOtherFeeTable.clear();
		MemDataStruct.riskDayMaxDrawdowStopLoss.clear();
		MemDataStruct.riskAccountParameterList.clear();
		MemDataStruct.investorfeeTable_Stocks.clear();
		MemDataStruct.investorfeeTable_Stocks_d.clear();
		MemDataStruct.stock_gp_additions.clear();
		MemDataStruct.stock_zq_additions.clear();
		MemDataStruct.stock_jj_additions.clear();
		MemDataStruct.riskDictTable.clear();
		MemDataStruct.riskIndexSexList.clear();
		MemDataStruct.riskIndexCalculationFormulaList.clear();
		MemDataStruct.riskIndicatorThresholdList.clear();
		MemDataStruct.tradeUserTable.clear();

	}

	/**
	 * Decides whether this instance owns writes to shared storage. Deploy model "1" sets the flag
	 * without asking for a lock; otherwise the flag is the result of acquiring the framework mutex
	 * at /risk/preRiskLock, waiting at most one minute.
	 */
	private void initLockMutexInputOrder() {
		if("1".equals(MemDataStruct.preRiskDeployModel)) {
			GlobalRiskObj.bgLockMutex = true;
		}else {
			// If acquisition throws, the flag keeps whatever value it already had, which on a
			// first run is its initial value from GlobalRiskObj.
			try {
				GlobalRiskObj.bgLockMutex = globalLockService.getFrameworkLockMutex("/risk/preRiskLock").acquire(1, TimeUnit.MINUTES);
			} catch (Exception e) {
				logger.error(e);
			}
		}
		logger.info("【sysinfo】" + " ------ bgLockMutexStatus..."+GlobalRiskObj.bgLockMutex);
	}
	/**
	 * Rebuilds all memory tables; isGlobal switches on the steps that build positions, fill
	 * missing quotes, compute fund net values and persist results. The order of steps matters:
	 * configuration before users, currencies and products before the instrument currency checks,
	 * instruments and quotes before margins, capital accounts before positions, and account
	 * capital before fund balances.
	 */
	private void initsAllData(boolean isGlobal) {
		// Memory is cleared first so that every put below lands in freshly emptied tables, apart
		// from the tables clearMemData leaves in place.
		clearMemData();
		if(isGlobal) {
			logger.info("【sysinfo】" + DateUtils.currentDatetime()+" ------ initGlobalData...");
		}else {
			logger.info("【sysinfo】" + DateUtils.currentDatetime()+" ------ initMemoData...");
		}
		// Configuration must be loaded before initRiskUserInfo, which reads the login group id set
		// here.
		initsGetConfigList();
		MemDataStruct.tradingday = getTradingday();
		// An empty trading day from the status table is replaced by the current date from
		// DateUtils.
		if(("").equalsIgnoreCase(MemDataStruct.tradingday)) {
			MemDataStruct.tradingday =  DateUtils.currentDate();
		}
		// The previous trading day is stored both on this object and in MemDataStruct so that
		// later steps and other services can query the prior day's history.
		lastTradeDay=sysCalendarRepository.getLastTradeDate(MemDataStruct.tradingday);
		MemDataStruct.lastTradeDay =lastTradeDay;
		initRiskUserInfo();
		// The lock is requested again during each build; with deploy model "1" the flag is simply
		// set to true again.
		initLockMutexInputOrder();
		// Today's input orders are deleted whether or not this instance holds the lock, unlike the
		// other repository writes.
		realRiskInvestorInputOrderRepository.deleteRiskInvestorInputOrderByDay(MemDataStruct.tradingday);

		// Dictionary entries are keyed by five fields joined with "#"; entries sharing all five
		// overwrite one another, and the last one loaded wins.
		List<RiskStromDataDictionary> riskDictlist = riskStormDataRepository.getAllRiskStromDataDictionary();
		for (RiskStromDataDictionary dict : riskDictlist) {
			//key=DictId#GroupID#GroupScope#TplID#DictType
			MemDataStruct.riskDictTable.put(dict.getDictId()+"#"+dict.getGroupId()+"#"+dict.getGroupScope()+"#"+dict.getTplID()+"#"+dict.getDictType(), dict);
		}
		// Exchange rates must be in memory before the currency check further below looks up
		// instrument-to-account rates.
		initCurrency();
		// The client list is kept for the whole method: rows with a blank broker id (risk groups,
		// exchange fees and stock fees) are copied once for each client that passes the login
		// filter.
		List<InstClient> instClientlist = instClientRepository.findByQueryAll();
		for (InstClient instClient : instClientlist) {
			// isLoginBrokerId filters almost every loop in this class; rows for brokers it rejects
			// never reach memory or storage.
			if(!riskUtilCommDataService.isLoginBrokerId(instClient.getInstClientID())) {
				continue;
			}
			MemDataStruct.instClientTable.put(instClient.getInstClientID(),instClient);
		}

		//初始交易员
		List<TradeUser> TradeUserList= IteratorUtils.toArrayList(tradeUserRepository.findAll().iterator(),0);
		if (TradeUserList != null ) {
			for (TradeUser trdusr : TradeUserList) {
				MemDataStruct.tradeUserTable.put(trdusr.getInstClientID()+"#"+trdusr.getUserID(),trdusr);
			}
		}
		// Fund products are loaded for all clients, then skipped when their end date is before the
		// trading day or their client fails the login filter.
		List<FundProduct> fundprodlist = fundProductService.findAll();
		for (FundProduct fundProduct : fundprodlist) {
			// The end date is compared as a string, so it orders like a date only when it has the
			// same fixed-width digit format as the trading day; a blank end date never skips the
			// product.
			if(!PsUtil.isNullOrBlank(fundProduct.getEndDate()) ) {
				if(fundProduct.getEndDate().compareTo(MemDataStruct.tradingday)<0) {
					continue;
				}
			}
			if(!riskUtilCommDataService.isLoginBrokerId(fundProduct.getInstClientID())) {
				continue;
			}
			String objKey=fundProduct.getInstClientID()+"#"+fundProduct.getFundProductID();
			MemDataStruct.fundProductTable.put(objKey,fundProduct);
			// Quota defaults to 1 and is replaced only by a positive value, so a null, zero or
			// negative quota is stored as 1.
			double fundProductQuota=1;
			if((fundProduct!=null) && (fundProduct.getFundProductQuota() != null) ) {
				if(fundProduct.getFundProductQuota().doubleValue() >0) {
					fundProductQuota=fundProduct.getFundProductQuota().doubleValue();
				}
			}
			// Month-end and week-ago net values default to zero when history has no row for that
			// day.
			BigDecimal hisMFundNetValue = hisFundNetValueService.findByDate(DateUtils.getLastMonthDay(),fundProduct.getInstClientID(),fundProduct.getFundProductID()) ;
			if(hisMFundNetValue == null) {
				hisMFundNetValue = BigDecimal.ZERO;
			}
			BigDecimal hisWFundNetValue = hisFundNetValueService.findByDate(DateUtils.getDayByLastWeek(),fundProduct.getInstClientID(),fundProduct.getFundProductID()) ;
			if(hisWFundNetValue == null) {
				hisWFundNetValue = BigDecimal.ZERO;
			}
			// The zeroed net value record is created only when none exists, so a record already
			// held by riskUtilCommDataService keeps its values across reloads.
			if(!riskUtilCommDataService.isHaveRiskFundProductNet(fundProduct.getInstClientID(),fundProduct.getFundProductID())) { //查询是否存在
				riskUtilCommDataService.saveRiskFundProductNet(fundProduct.getInstClientID(),fundProduct.getFundProductID(),new RealRiskFundProductNet(fundProduct.getInstClientID(),fundProduct.getFundProductID(),fundProduct.getShortProductName(),
						bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,bzero,
						fundProductQuota,hisMFundNetValue.doubleValue(),hisWFundNetValue.doubleValue(),bzero));

			}
		}

		// Investors are keyed by brokerage firm id and trader id, the same key used later to find
		// an investor for each investor account.
		List<SyncInvestor> operInvestorList = dataToTradeService.getInvestor();
		for (SyncInvestor syncInvestor : operInvestorList) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncInvestor.getBrokerageFirmID())) {
				continue;
			}
			//key=BrokerageFirmID#InvestorID
			MemDataStruct.investorTable.put(syncInvestor.getBrokerageFirmID()+"#"+syncInvestor.getTraderID(), syncInvestor);
		}

		// Main capital accounts get investor type "1", and their market string is wrapped in
		// commas, so "A,B" becomes ",A,B,"; a null market becomes ",null," through string
		// concatenation.
		List<CapitalAccount> capAcclist = capitalAccountService.findAll();
		for (CapitalAccount capitalAccount : capAcclist) {
			if(!riskUtilCommDataService.isLoginBrokerId(capitalAccount.getInstClientID())) {
				continue;
			}
			// Each account is placed in the account table, in a group map under broker and fund
			// product id (which holds a nested map keyed by broker and account id), and given an
			// empty position map. The position map must exist before positions are saved, as the
			// existing note warns.
			capitalAccount.setInvestorType("1");
			capitalAccount.setMarket(","+capitalAccount.getMarket()+",");
			MemDataStruct.capitalAccountTable.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getAccountID(), capitalAccount);
			HashMap<String, CapitalAccount> tmp = MemDataStruct.capitalAccountGroupTable.get(capitalAccount.getInstClientID()+"#"+capitalAccount.getFundProductID());
			if(tmp == null) {
				HashMap<String, CapitalAccount> subtmp = new HashMap<String,CapitalAccount>();
				subtmp.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getAccountID(), capitalAccount);
				MemDataStruct.capitalAccountGroupTable.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getFundProductID(),subtmp);
			}else {
				HashMap<String, CapitalAccount> subtmp = tmp;
				subtmp.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getAccountID(), capitalAccount);
			}
			// 初始化持仓列表为了直接更新账户持仓信息 数据顺序 需要 1、set账户持仓信息2、set持仓信息  否则为空指针
			MemDataStruct.positionListTable.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getInnerAccountID(), new HashMap<String, RealRiskInvestorPosition>());
		}

		// Sub accounts are loaded after main accounts under the same key format, so a sub account
		// with the same broker and account id replaces the main account entry in
		// capitalAccountTable. They get investor type "0", keep their market string unwrapped, and
		// join a fund group only when they have a fund product id.
		List<CapitalAccount> subcapAcclist = riskStromDataService.getSubCapitalAccount();
		for (CapitalAccount capitalAccount : subcapAcclist) {
			if(!riskUtilCommDataService.isLoginBrokerId(capitalAccount.getInstClientID())) {
				continue;
			}
			capitalAccount.setInvestorType("0");
			//key=BrokerID#AccountID
			MemDataStruct.capitalAccountTable.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getAccountID(), capitalAccount);
			if(!PsUtil.isNullOrBlank(capitalAccount.getFundProductID())) {//存在基金组时才加入分组
				HashMap<String, CapitalAccount> tmp = MemDataStruct.capitalAccountGroupTable.get(capitalAccount.getInstClientID()+"#"+capitalAccount.getFundProductID());
				if(tmp == null) {
					HashMap<String, CapitalAccount> subtmp = new HashMap<String,CapitalAccount>();
					subtmp.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getAccountID(), capitalAccount);
					MemDataStruct.capitalAccountGroupTable.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getFundProductID(),subtmp);
				}else {
					HashMap<String, CapitalAccount> subtmp = tmp;
					subtmp.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getAccountID(), capitalAccount);
				}
			}

			// 初始化持仓列表为了直接更新账户持仓信息 数据顺序 需要 1、set账户持仓信息2、set持仓信息  否则为空指针
			MemDataStruct.positionListTable.put(capitalAccount.getInstClientID()+"#"+capitalAccount.getInnerAccountID(), new HashMap<String, RealRiskInvestorPosition>());
		}

		// Holds the product codes of the group with id gzqh, wrapped in commas, and stays empty
		// when no such group exists.
		String gzqhCodes_OfProduct = "";
		List<RiskGroup> tmpriskGrpList = riskStromDataService.getTmpRiskIdxGroupInstrList();
		// Product-based groups are appended to the returned index group list, and both kinds are
		// then processed by one loop.
		List<RiskGroup> tmpProductGrpList = riskStromDataService.tieldInstrumentByProductID();
		for (RiskGroup grp : tmpProductGrpList) {
			tmpriskGrpList.add(grp);
		}

		// For each group, its instrument, product and exchange code strings are turned into lookup
		// maps before the group is stored.
		for (RiskGroup grp : tmpriskGrpList) {
			if(!riskUtilCommDataService.isLoginBrokerId(grp.getBrokerID())) {
				continue;
			}
			HashMap<String,String> instrGrpMap = riskUtilCommDataService.gethashMapGrpBYGrpCodes(grp.getCodeID());
			HashMap<String,String> prodGrpMap = riskUtilCommDataService.gethashMapGrpBYGrpCodes(grp.getProductids());
			HashMap<String,String> exchGrpMap = riskUtilCommDataService.gethashMapGrpBYGrpCodes(grp.getExchangeids());
			//key=BrokerID#GroupID
			if(PsUtil.isNullOrBlank(grp.getBrokerID()) ) { //如果机构为空 为全局配置 需要将每个机构都加进去
				// A group with a blank broker id is copied under every client that passes the
				// login filter, so a broker-specific group with the same group id overwrites or is
				// overwritten depending on load order.
				for (InstClient ins : instClientlist) {
					if(!riskUtilCommDataService.isLoginBrokerId(ins.getInstClientID())) {
						continue;
					}
					MemDataStruct.riskProdGrpTable.put(ins.getInstClientID()+"#"+grp.getGroupID(), new TmpRiskGroup(ins.getInstClientID(),grp.getGroupID(),grp.getGroupName(),grp.getGroupType(),instrGrpMap,grp.getGroupKind(),exchGrpMap,prodGrpMap,grp.getGroupScope(),grp.getMainGroupScope()));
				}
			}else {
				MemDataStruct.riskProdGrpTable.put(grp.getBrokerID()+"#"+grp.getGroupID(), new TmpRiskGroup(grp.getBrokerID(),grp.getGroupID(),grp.getGroupName(),grp.getGroupType(),instrGrpMap,grp.getGroupKind(),exchGrpMap,prodGrpMap,grp.getGroupScope(),grp.getMainGroupScope()));
			}
			// If several loaded groups have the id gzqh, the codes of the last one are kept.
			if("gzqh".equalsIgnoreCase(grp.getGroupID())) {//取出国债期货合约
				gzqhCodes_OfProduct= ","+grp.getCodeID()+",";
			}
		}

		//初始化合约备份数据，如果取不到实际的数据，就取备份的最后一份数据
		List<OperInstrumentBackUp> last_instr_list=operInstrumentBackUpRepository.getOperInstrumentBackUp();
		// Backup instruments are loaded first so that live instruments loaded next overwrite the
		// same keys; backups remain only for instruments the live source lacks.
		for (OperInstrumentBackUp bkInstr : last_instr_list) {
			RiskInstrument riskinstr = new RiskInstrument();
			riskUtilCommDataService.copyProperties(bkInstr, riskinstr);
			//key=ExchID#InstrumentID
			MemDataStruct.instrumentTable.put(bkInstr.getExchID()+"#"+bkInstr.getInstrumentID(), riskinstr);
			MemDataStruct.instrumentTableNoExchId.put(bkInstr.getInstrumentID(), riskinstr);
		}//end for

		// Live instruments are also sorted into two comma-wrapped code maps, gzqh and non-gzqh,
		// that are applied to every client below.
		Iterable<OperInstrument> operInstrumiter = riskStormDataRepository.getInstrument();
		Iterator<OperInstrument> operInstrumiterdimiterator = operInstrumiter.iterator();
		HashMap<String,String> nogzqhInstr = new HashMap<String,String>();
		HashMap<String,String> gzqhCodes = new HashMap<String,String>();

		while (operInstrumiterdimiterator.hasNext()) {
			OperInstrument	instrument = operInstrumiterdimiterator.next();
			// A null strike price becomes zero before the properties are copied.
			instrument.setStrikePrice(NumberUtils.formatBigDecimalNullTo0(instrument.getStrikePrice()));
			RiskInstrument instr = new RiskInstrument();
			riskUtilCommDataService.copyProperties(instrument, instr);
			//key=ExchID#InstrumentID
			MemDataStruct.instrumentTable.put(instrument.getExchID()+"#"+instrument.getInstrumentID(), instr);
			// The second map is keyed by instrument id only, so when two exchanges list the same
			// id the one loaded last wins there.
			MemDataStruct.instrumentTableNoExchId.put(instrument.getInstrumentID(), instr);

			// An instrument belongs to gzqh when its product id, wrapped in commas, occurs in the
			// gzqh code string; with codes ",P1,P2," product P2 is searched as ",P2," and found.
			// Instruments known only from the backup are never classified.
			if(gzqhCodes_OfProduct.indexOf(","+instrument.getProductID()+",")!=-1) {
				gzqhCodes.put(","+instrument.getInstrumentID()+",", ","+instrument.getInstrumentID()+",");
			}else {
				nogzqhInstr.put(","+instrument.getInstrumentID()+",", ","+instrument.getInstrumentID()+",");
			}
		}

		// Every client that passes the login filter gets the same two instrument maps, under group
		// ids gzqh and signproductid.
		for (InstClient ins : instClientlist) { // 机构与组
			if(!riskUtilCommDataService.isLoginBrokerId(ins.getInstClientID())) {
				continue;
			}
			riskUtilCommDataService.setInstrumentsByGroupId(ins.getInstClientID(),"gzqh", gzqhCodes);
			riskUtilCommDataService.setInstrumentsByGroupId(ins.getInstClientID(),"signproductid", nogzqhInstr);
		}

		// Products are keyed by exchange and product id, matching the key the currency pass builds
		// from an instrument.
		List<Product> prodList = riskStormDataRepository.getProduct();
		if (prodList != null) {
			for (Product prod : prodList) {
				MemDataStruct.productTable.put(prod.getExchID() + "#" + prod.getProductID(), prod);
			}
		}

		//设置合约的币种，从产品中取，如果为空就取默认CNY
		Iterator<String> it = MemDataStruct.instrumentTable.keySet().iterator();
		// Instruments of product class "3" are skipped. Others take the trade currency of their
		// product when one is found; an instrument whose currency is still exactly "" is set to
		// CNY and logged, while a null currency is left as it is.
		while (it.hasNext()) {
			String key = it.next();
			RiskInstrument operInstr = MemDataStruct.instrumentTable.get(key);
			String tradeCurrency = "";
			if(operInstr == null) {
				continue;
			}
			if ("3".equals(operInstr.getProductClass())) {
				continue;
			}
			Product prod = MemDataStruct.productTable.get(operInstr.getExchID() + "#" + operInstr.getProductID());
			if(prod!=null) {
				tradeCurrency=prod.getTradeCurrency();
				operInstr.setCurrency(tradeCurrency);
			}
			if ("".equals(operInstr.getCurrency())) {
				operInstr.setCurrency("CNY");
				logger.error("缺少币种数据："+operInstr.getExchID() + "#"+operInstr.getInstrumentID()+"的币种为空,系统已设置该合约为CNY币种.");
			}
		}

		//设置合约的币种，从产品中取，如果为空就取默认CNY
		Iterator<String> it1 = MemDataStruct.instrumentTableNoExchId.keySet().iterator();
		// Runs the same currency rule over the map keyed by instrument id only.
		while (it1.hasNext()) {
			String key = it1.next();
			RiskInstrument operInstr = MemDataStruct.instrumentTableNoExchId.get(key);
			String tradeCurrency = "";
			if(operInstr == null) {
				continue;
			}
			if ("3".equals(operInstr.getProductClass())) {
				continue;
			}
			Product prod = MemDataStruct.productTable.get(operInstr.getExchID() + "#" + operInstr.getProductID());
			if(prod!=null) {
				tradeCurrency=prod.getTradeCurrency();
				operInstr.setCurrency(tradeCurrency);
			}
			if ("".equals(operInstr.getCurrency())) {
				operInstr.setCurrency("CNY");
				logger.error("缺少币种数据："+operInstr.getExchID() + "#"+operInstr.getInstrumentID()+"的币种为空,系统已设置该合约为CNY币种.");
			}
		}

		//判断合约的币种在币种转换中是否存在
		Iterator<String> it2 = MemDataStruct.capitalAccountTable.keySet().iterator();
		// For every account and every non-class-"3" instrument with a different currency, it
		// checks for a non-zero rate keyed instrument currency then account currency; a USD
		// instrument against a CNY account needs the key "USD#CNY". A missing rate is only logged
		// and nothing else changes. The work grows with accounts times instruments.
		while (it2.hasNext()) {
			String key = it2.next();
			CapitalAccount tmpcapit = MemDataStruct.capitalAccountTable.get(key);
			Iterator<String> inst = MemDataStruct.instrumentTable.keySet().iterator();
			while (inst.hasNext()) {
				String instKey = inst.next();
				RiskInstrument operInstr = MemDataStruct.instrumentTable.get(instKey);

				if(operInstr == null) {
					continue;
				}

				if ("3".equals(operInstr.getProductClass())) {
					continue;
				}
				// Instruments with no currency or the account's own currency need no conversion
				// and are skipped.
				if(operInstr.getCurrency() == null || operInstr.getCurrency().equals(tmpcapit.getCurrency())) {
					continue;
				}

				RiskExchangeRate exchangeRate = MemDataStruct.CurrencyExchRateTable.get(operInstr.getCurrency()+"#"+tmpcapit.getCurrency());

				if (!operInstr.getCurrency().equals(tmpcapit.getCurrency())
						&& (!(exchangeRate!=null &&exchangeRate.getExchangeRate() != 0))) {
					logger.error("缺少币种转换汇率信息：合约"+operInstr.getInstrumentID()+"币种为"+operInstr.getCurrency()+"转资金账号"+ tmpcapit.getAccountID()+ "的币种为" + tmpcapit.getCurrency());
				}
			}
		}
		// Each raw quote becomes a RealRiskMarketData with null numbers replaced by zero.
		List<OperMarketData> listinstrumentPrePriceList = operInstrumentRepository.getAllOperMarketData();
		for (OperMarketData operMarketData : listinstrumentPrePriceList) {
			RealRiskMarketData mdsEntity = new RealRiskMarketData();
			mdsEntity.setInstrumentID(operMarketData.getInstrumentID());
			if (operMarketData.getLastPrice() != null) {
				mdsEntity.setLastPrice(operMarketData.getLastPrice().doubleValue());
			} else {
				mdsEntity.setLastPrice(0d);
			}
			if (operMarketData.getPreClosePrice() != null) {
				mdsEntity.setPreClosePrice(operMarketData.getPreClosePrice().doubleValue());
			} else {
				mdsEntity.setPreClosePrice(0d);
			}
			if (operMarketData.getPreSettlementPrice() != null) {
				mdsEntity.setPreSettlementPrice(operMarketData.getPreSettlementPrice().doubleValue());
			} else {
				mdsEntity.setPreSettlementPrice(0d);
			}
			if (operMarketData.getPreOpenInterest() != null) {
				mdsEntity.setPreOpenInterest(operMarketData.getPreOpenInterest().doubleValue());
			} else {
				mdsEntity.setPreOpenInterest(0d);
			}
			// Open interest uses the current value only when it is present and non-zero, and
			// otherwise falls back to the previous open interest.
			if (operMarketData.getOpenInterest() != null && operMarketData.getOpenInterest().compareTo(BigDecimal.ZERO)!=0) {
				mdsEntity.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(operMarketData.getOpenInterest()).doubleValue());
			} else {
				mdsEntity.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(operMarketData.getPreOpenInterest()).doubleValue());
			}
			mdsEntity.setExchID(operMarketData.getExchID());
			if (operMarketData.getVolume() != null) {
				mdsEntity.setVolume(operMarketData.getVolume().intValue());
			} else {
				mdsEntity.setVolume(0);
			}
			// A zero last price falls back to the previous close; a quote with last null and
			// previous close 101.5 ends with last 101.5.
			if (mdsEntity.getLastPrice() == 0) {
				mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
			}
			// Product id, class and name come from the instrument table; without an instrument
			// they stay unset, and isFutures receives that unset class.
			RiskInstrument instr = MemDataStruct.instrumentTable.get(operMarketData.getExchID() + "#" + operMarketData.getInstrumentID());
			if(instr!=null) {
				mdsEntity.setProductID(instr.getProductID());
				mdsEntity.setProductClass(instr.getProductClass());
				mdsEntity.setInstrumentName(instr.getInstrumentName());
			}
			mdsEntity.setFustrus(riskUtilCommDataService.isFutures(mdsEntity.getProductClass()));
			mdsEntity.setTradingDay(MemDataStruct.tradingday);
			MemDataStruct.marketdataTable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
		}
		// Only the global build fills in missing quotes, applies saved and backup quotes, and
		// builds the product-grouped quote table.
		if(isGlobal) {
			// 没有行情的合约补一条价格为0的行情
			Iterator<String> it3 = MemDataStruct.instrumentTable.keySet().iterator();
			// Every instrument without a quote gets one with all prices zero. Because every
			// instrument then has a quote, initMarketPatch below takes its update branch for these
			// instruments and fills their zero prices from saved data.
			while (it3.hasNext()) {
				String key = it3.next();
				if (!MemDataStruct.marketdataTable.containsKey(key)) {
					RiskInstrument operInstr = MemDataStruct.instrumentTable.get(key);
					RealRiskMarketData mdsEntity = new RealRiskMarketData();
					mdsEntity.setInstrumentID(operInstr.getInstrumentID());
					mdsEntity.setLastPrice(0d);
					mdsEntity.setPreClosePrice(0d);
					mdsEntity.setPreSettlementPrice(0d);
					mdsEntity.setPreOpenInterest(0d);
					mdsEntity.setOpenInterest(0d);
					mdsEntity.setExchID(operInstr.getExchID());
					mdsEntity.setVolume(0);
					mdsEntity.setTurnover(0d);
					mdsEntity.setProductID(operInstr.getProductID());
					mdsEntity.setTradingDay(MemDataStruct.tradingday);
					if(operInstr!=null) {
						mdsEntity.setProductID(operInstr.getProductID());
						mdsEntity.setProductClass(operInstr.getProductClass());
						mdsEntity.setInstrumentName(operInstr.getInstrumentName());
					}
					mdsEntity.setFustrus(riskUtilCommDataService.isFutures(mdsEntity.getProductClass()));
					MemDataStruct.marketdataTable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
				}
			}// end while

			// A failure in the quote patch is only logged, and loading continues with the quotes
			// already in memory.
			try {
				initMarketPatch();
			} catch (Exception e) {
				logger.error(e);
			}
			// Saved quote snapshots are copied over the in-memory quotes for the same exchange and
			// instrument, replacing them entirely.
			List<MarketDataSnapshot> savemarketList = IteratorUtils.toArrayList(riskMarketDataRepository.findAll().iterator(), 0);
			List<RealRiskMarketData> riskmarketList = new ArrayList<>();
			for (MarketDataSnapshot mdsEntity : savemarketList) {
				RealRiskMarketData tmpObj = new RealRiskMarketData();
				riskUtilCommDataService.copyProperties(mdsEntity,tmpObj);
				RiskInstrument instr = MemDataStruct.instrumentTable.get(tmpObj.getExchID()+"#"+tmpObj.getInstrumentID());
				if (instr != null) {
					tmpObj.setProductID(instr.getProductID());
					tmpObj.setProductClass(instr.getProductClass());
					tmpObj.setInstrumentName(instr.getInstrumentName());
				}
				tmpObj.setFustrus(riskUtilCommDataService.isFutures(tmpObj.getProductClass()));// 是否期货
				MemDataStruct.marketdataTable.put(tmpObj.getExchID()+"#"+tmpObj.getInstrumentID(),tmpObj);
				// The grouping key uses the snapshot's own product id, not the instrument table's.
				tmpObj.setExchIdproduct(mdsEntity.getExchID() + "#"+ mdsEntity.getProductID());
				riskmarketList.add(tmpObj);
			}
			// Snapshot quotes are grouped by exchange and product, and each group is stored as a
			// map keyed by exchange and instrument; the grouping key is never null because it is
			// built by concatenation.
			Map<String, List<RealRiskMarketData>> productGrpList = riskmarketList.parallelStream()
					.collect(Collectors.groupingBy(RealRiskMarketData::getExchIdproduct));
			Iterator it4 = productGrpList.entrySet().iterator();
			while (it4.hasNext()) {
				Map.Entry entry = (Map.Entry) it4.next(); // entrySet循环获取每条记录，记录是一个键值对象
				String exchProductId = (String) entry.getKey(); // 获取到键
				List<RealRiskMarketData> instrMarketlist = (List<RealRiskMarketData>) entry.getValue();
				HashMap<String, RealRiskMarketData> tmpMarketDataSnapshot = new HashMap<String, RealRiskMarketData>();
				for (RealRiskMarketData mdsEntity : instrMarketlist) {
					tmpMarketDataSnapshot.put(mdsEntity.getExchID() + "#"+ mdsEntity.getInstrumentID(),mdsEntity);
				}
				MemDataStruct.marketGrpdataTable.put(exchProductId, tmpMarketDataSnapshot);
			}
		}

		// Fee rows are keyed by brokerage firm, client, exchange and instrument; rows sharing a
		// key overwrite one another.
		List<SInvestorFee> syncClientFeeList_s = riskStormDataRepository.getSInvestorFee_s();
		for (SInvestorFee syncClientFee : syncClientFeeList_s) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientFee.getBrokerageFirmID())) {
				continue;
			}
			RiskSInvestorFee tagObj = new RiskSInvestorFee();
			riskUtilCommDataService.copyProperties(syncClientFee, tagObj);
			//key=BrokerageFirmID#InvestorID#ExchID#InstrumentID
			MemDataStruct.investorfeeTable_s.put(tagObj.getBrokerageFirmID()+"#"+tagObj.getClientID()+"#"
					+tagObj.getExchID()+"#"+tagObj.getInstrumentID(), tagObj);
		}

		// Default fee rows have an empty investor slot in their key, so broker B, exchange E and
		// product P give "B##E#P".
		List<DefaultFeeSet> syncClientFeeList_d = riskStormDataRepository.getDefaultFee_s();
		for (DefaultFeeSet syncClientFee : syncClientFeeList_d) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientFee.getInstClientID())) {
				continue;
			}
			RiskDefaultFeeSet tagObj = new RiskDefaultFeeSet();
			riskUtilCommDataService.copyProperties(syncClientFee, tagObj);
			//key=BrokerID##ExchID#ProductID
			MemDataStruct.investorfeeTable_d.put(tagObj.getInstClientID()+"#"+""+"#"+tagObj.getExchID()+"#"+tagObj.getProductID(), tagObj);
		}

		// Margin rows add the hedge flag to the key, so one instrument can carry different margins
		// for each hedge flag.
		List<SInvestorMargin> syncClientMarginList_s = riskStormDataRepository.getInvestorMargin_s();
		for (SInvestorMargin syncClientMargin : syncClientMarginList_s) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientMargin.getBrokerID())) {
				continue;
			}
			RiskSInvestorMargin tagObj = new RiskSInvestorMargin();
			riskUtilCommDataService.copyProperties(syncClientMargin, tagObj);
			//key=BrokerID#InvestorID#ExchID#InstrumentID#HedgeFlag
			MemDataStruct.investormarginTable_s.put(tagObj.getBrokerID()+"#"+tagObj.getInvestorID()+"#"
					+tagObj.getExchID()+"#"+tagObj.getInstrumentID()+"#"+tagObj.getHedgeFlag(), tagObj);
		}

		// Default margin rows use the same empty investor slot and add the trade type as the fifth
		// field.
		List<DefaultMarginSet> syncClientMarginList_d = riskStormDataRepository.getDefaultMargin_s();
		for (DefaultMarginSet syncClientMargin : syncClientMarginList_d) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientMargin.getInstClientID())) {
				continue;
			}
			RiskDefaultMarginSet tagObj = new RiskDefaultMarginSet();
			riskUtilCommDataService.copyProperties(syncClientMargin, tagObj);
			//key=BrokerID##ExchID#ProductID#TradeType
			MemDataStruct.investormarginTable_d.put(tagObj.getInstClientID()+"#"+""+"#"+
					tagObj.getExchID()+"#"+tagObj.getProductID()+"#"+tagObj.getTradeType(), tagObj);
		}

		// Synchronized client fees are stored in their own table and also copied into the _s
		// table, overwriting any _s row with the same key, so these values win over the rows
		// loaded earlier.
		List<SyncClientFee> syncClientFeeList = dataToTradeService.getClientFee();
		for (SyncClientFee syncClientFee : syncClientFeeList) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientFee.getBrokerageFirmID())) {
				continue;
			}
			RiskSyncClientFee tagObj = new RiskSyncClientFee();
			riskUtilCommDataService.copyProperties(syncClientFee, tagObj);
			//key=BrokerageFirmID#InvestorID#ExchID#InstrumentID
			MemDataStruct.investorfeeTable.put(tagObj.getBrokerageFirmID()+"#"+tagObj.getClientID()+"#"
					+tagObj.getExchID()+"#"+tagObj.getInstrumentID(), tagObj);
			// The mirrored fee takes six rate and amount values as doubles, for open, offset and
			// ot fees.
			RiskSInvestorFee syncFee = new RiskSInvestorFee(syncClientFee.getBrokerageFirmID(),syncClientFee.getExchID(),syncClientFee.getClientID(),syncClientFee.getInstrumentID(),
					syncClientFee.getOpenFeeRate().doubleValue(),syncClientFee.getOpenFeeAmt().doubleValue(),syncClientFee.getOffsetFeeRate().doubleValue(),syncClientFee.getOffsetFeeAmt().doubleValue(),
					syncClientFee.getOtFeeRate().doubleValue(),syncClientFee.getOtFeeAmt().doubleValue());
			//key=BrokerageFirmID#InvestorID#ExchID#InstrumentID
			MemDataStruct.investorfeeTable_s.put(syncFee.getBrokerageFirmID()+"#"+syncFee.getClientID()+"#"
					+syncFee.getExchID()+"#"+syncFee.getInstrumentID(), syncFee);
		}

		// Option fees go to a separate table under the same four-part key as the other fees.
		List<SyncClientOptionFee> syncClientOptionFeeList = dataToTradeService.getClientOptionFee();
		for (SyncClientOptionFee syncClientOptionFee : syncClientOptionFeeList) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientOptionFee.getBrokerageFirmID())) {
				continue;
			}
			RiskSClientOptionFee tagObj = new RiskSClientOptionFee();
			riskUtilCommDataService.copyProperties(syncClientOptionFee, tagObj);
			//key=BrokerageFirmID#InvestorID#ExchID#InstrumentID
			MemDataStruct.investorOptionfeeTable.put(tagObj.getBrokerageFirmID()+"#"+tagObj.getClientID()+"#"
					+tagObj.getExchID()+"#"+tagObj.getInstrumentID(), tagObj);
		}

		// Synchronized client margins are likewise mirrored into the _s margin table, overwriting
		// earlier rows with the same five-part key.
		List<SyncClientMargin> syncClientMarginList = dataToTradeService.getClientMargin();
		for (SyncClientMargin syncClientMargin : syncClientMarginList) {
			if(!riskUtilCommDataService.isLoginBrokerId(syncClientMargin.getBrokerageFirmID())) {
				continue;
			}
			RiskSyncClientMargin tagObj = new RiskSyncClientMargin();
			riskUtilCommDataService.copyProperties(syncClientMargin, tagObj);
			//key=BrokerageFirmID#InvestorID#ExchID#InstrumentID#HedgeFlag
			MemDataStruct.investormarginTable.put(tagObj.getBrokerageFirmID()+"#"+tagObj.getClientID()+"#"
					+tagObj.getExchID()+"#"+tagObj.getInstrumentID()+"#"+tagObj.getHedgeFlag(), tagObj);
			RiskSInvestorMargin syncMargin = new RiskSInvestorMargin(syncClientMargin.getBrokerageFirmID(),syncClientMargin.getExchID(),syncClientMargin.getClientID(),syncClientMargin.getInstrumentID(),syncClientMargin.getHedgeFlag(),
					tagObj.getLongMarginRate(),tagObj.getLongMarginAmt(),tagObj.getShortMarginRate(),tagObj.getShortMarginAmt());
			//key=BrokerID#InvestorID#ExchID#InstrumentID#HedgeFlag
			MemDataStruct.investormarginTable_s.put(syncMargin.getBrokerID()+"#"+syncMargin.getInvestorID()+"#"
					+syncMargin.getExchID()+"#"+syncMargin.getInstrumentID()+"#"+syncMargin.getHedgeFlag(), syncMargin);
		}
		// Runs after every fee and margin table above has been filled.
		riskUtilCommDataService.UpdSyncTbCommdOfMrgnFee();

		//初始化持仓列表
		List<OperClientPosition> operCliPosilist = riskStormDataRepository.getOperClientPosition();
		// Holds the capital record being built for the current account in the loop below.
		RealRiskAccountCapital capitalField=null;
		// Positions and investor accounts are fetched once; the patch call below changes both
		// lists in place before they are used.
		List<OperInvestorAccount> operInvAcclist =operInvestorAccountService.findAll();
		initHisAccountPositionPatch(operInvAcclist,operCliPosilist,isGlobal);//处理上一交易日持仓未下场资金账号的情况补资金跟持仓
		// Product and instrument group tables are built only when RiskIceService.isStart is
		// exactly "true".
		if(Boolean.TRUE.toString().equals(MemDataStruct.isStartIce)){
			initBigEdgeGroup(operInvAcclist);
		}
		// For each investor account, margin and position value are summed over yesterday's futures
		// positions that belong to the same broker and trader. The loop visits accounts times
		// positions.
		for (OperInvestorAccount accountCapital : operInvAcclist) {
			if(!riskUtilCommDataService.isLoginBrokerId(accountCapital.getBrokerageFirmID())) {
				continue;
			}
			double usedMargin = 0.0;
			double longusedMargin = 0.0;
			double shortusedMargin = 0.0;
			double positionValue = 0.0;
			// The investor lookup supplies the investor type copied onto the capital record
			// further below; it can be null.
			SyncInvestor ivtmp = MemDataStruct.investorTable.get(accountCapital.getBrokerageFirmID() + "#" + accountCapital.getTraderID());
			for (OperClientPosition position : operCliPosilist) {
				// Positions that isFuturesByKey rejects add nothing to margin or position value.
				if(!riskUtilCommDataService.isFuturesByKey(position.getExchID(),position.getInstrumentID())) {
					continue;
				}
				// Only positions with a positive yesterday volume count; today's volume plays no
				// part at this stage.
				if (position.getYdPosition() > 0
						&& accountCapital.getBrokerageFirmID().equalsIgnoreCase(position.getBrokerageFirmID())
						&& accountCapital.getTraderID().equalsIgnoreCase(position.getTraderID())
						) {
					double VolumeMultiple = 0.0;
					RiskInstrument inst = MemDataStruct.instrumentTable.get(position.getExchID() + "#" + position.getInstrumentID());
					// A position whose instrument is missing ends the whole process through
					// System.exit(-1) after logging.
					if(inst == null) {
						logger.error("缺少合约信息："+position.getExchID() + "#" + position.getInstrumentID());
						System.exit(-1);
					}
					if(inst !=null) {
						VolumeMultiple = inst.getVolumeMultiple();
					}
					double usedMarginTmp =0;
					double longusedMarginTmp =0;
					double shortusedMarginTmp =0;
					// The yesterday volume is a double truncated to int, so 3.0 becomes 3.
					int YdPosition = new Double(position.getYdPosition()).intValue();
					// Margin parameters are looked up with the instrument, and a null result
					// leaves this position's margin at zero.
					TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(position.getBrokerageFirmID(), position.getTraderID(), position.getExchID(),position.getProductID(), position.getInstrumentID(),position.getHedgeFlag(),inst);
					double PreSettlementPrice =0;
					double marketLastPrice =0;
					RealRiskMarketData mrkdata = riskUtilCommDataService.getmarketdata(position.getExchID(), position.getInstrumentID());
					if (mrkdata != null) {
						PreSettlementPrice = mrkdata.getPreSettlementPrice();
						marketLastPrice = mrkdata.getLastPrice();
					}
					if (margin != null) {
						// Product class "2" on CZCE or DCE is margined with the option formula,
						// which also needs the underlying instrument's quote; every other position
						// uses the trade margin at the previous settlement price.
						if("2".equals(inst.getProductClass()) && ("CZCE".equals(position.getExchID()) || "DCE".equals(position.getExchID()))) {
							RealRiskMarketData underlymarket = riskUtilCommDataService.getmarketdata(inst.getExchID(), inst.getUnderlyingInstrID());
							usedMarginTmp = RealRiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin,mrkdata,underlymarket,inst,position.getDirection(),YdPosition,accountCapital.getCurrency());
						}else {
							usedMarginTmp = RealRiskInvestorCapitalCalc.getTradeMargin(margin,PreSettlementPrice,VolumeMultiple,position.getDirection(),YdPosition,inst,accountCapital.getCurrency());
						}

						// Direction "0" counts toward long margin and any other value toward short
						// margin.
						if ("0".equals(position.getDirection())) { //多头
							longusedMarginTmp = usedMarginTmp;
						} else { //空头
							shortusedMarginTmp = usedMarginTmp;
						}
					}
					// Position value uses the last price and is added even when no margin
					// parameters were found.
					positionValue += RealRiskInvestorCapitalCalc.caclPositionValue(marketLastPrice, position.getDirection(), VolumeMultiple, position.getYdPosition(),inst,accountCapital.getCurrency());
					usedMargin += usedMarginTmp;
					longusedMargin += longusedMarginTmp;
					shortusedMargin += shortusedMarginTmp;
				}
			}
			// Available starts as previous balance minus manual freeze; 1,000,000 with 50,000
			// frozen gives 950,000. Net margin is long minus short, so 30,000 long and 12,000
			// short give 18,000. Balance starts at the previous balance.
			capitalField = new RealRiskAccountCapital(accountCapital.getBrokerageFirmID(), accountCapital.getTraderID(),
					accountCapital.getAccountID(), // 账号ID
					NumberUtils.formatdouble(accountCapital.getPreBalance()).doubleValue(),  //昨净资产  账户原始历史权益
					NumberUtils.formatdouble(accountCapital.getPreBalance()
							-accountCapital.getManualfrozen()).doubleValue(),  //可用 初始为昨净资产-人工冻结
					NumberUtils.formatdouble(accountCapital.getPreBalance()).doubleValue(),  //实时权益
					NumberUtils.formatdouble(usedMargin).doubleValue(),  // 持仓保证金
					NumberUtils.formatdouble(longusedMargin-shortusedMargin).doubleValue(),      		// 净持仓保证金 多头保证金-空头保证金
					NumberUtils.formatdouble(longusedMargin).doubleValue(),        // 多头保证金
					NumberUtils.formatdouble(shortusedMargin).doubleValue(),        // 空头保证金
					bzero,
					bzero, // 冻结资产
					bzero,// 当前权益
					bzero,// 最大权益
					bzero,// 资金变更-现金
					bzero,// 外汇占用保证金
					bzero, bzero, bzero, bzero,
					bzero,
					bzero,
					bzero,                 //开仓冻结资产
					bzero, // 平仓冻结资产
					NumberUtils.formatdouble(accountCapital.getManualfrozen()).doubleValue(),// 人工冻结
					0 ,//警告比例
					bzero,bzero,bzero);
			// The fund product comes from the main and sub account lists fetched earlier, not from
			// the in-memory account table.
			String fundId=getInverstorIdOfFundId(accountCapital.getBrokerageFirmID(), accountCapital.getTraderID(), accountCapital.getAccountID(), capAcclist, subcapAcclist);
			capitalField.setFundProductID(fundId);// 补充基金组ID
			capitalField.setCurrency(accountCapital.getCurrency()); // 币种
			capitalField.setPositionValue(positionValue);
			// The market string is taken from the in-memory account, so main accounts carry the
			// comma-wrapped form.
			CapitalAccount captAcc = MemDataStruct.capitalAccountTable.get(accountCapital.getBrokerageFirmID()+"#"+accountCapital.getAccountID());//取机构账号类型
			if (captAcc != null) {
				capitalField.setMarket(captAcc.getMarket());
			}
			if (ivtmp !=null) {
				capitalField.setInvestorType(ivtmp.getInvestorType()); // 资金账号类型
			}
			// After recalculation the record is stored under broker, trader and account; the
			// trader-to-account map keeps one account per trader, so for a trader with several
			// accounts the last one wins.
			RealRiskInvestorCapitalCalc.recalcAccountCapital(capitalField);
			MemDataStruct.accountCapitalTable.put(accountCapital.getBrokerageFirmID()+"#"+accountCapital.getTraderID()+"#"+accountCapital.getAccountID(), capitalField);
			// 投资者账号对应的资金账号的关系Table
			MemDataStruct.investorAccountTable.put(accountCapital.getBrokerageFirmID()+"#"+accountCapital.getTraderID(), accountCapital.getAccountID());
		}

		// Positions are built in memory only for a global build with ICE started, so otherwise the
		// position maps stay empty.
		if(isGlobal) {
			if(Boolean.TRUE.toString().equals(MemDataStruct.isStartIce)) {//ICE未启动时不同步持仓信息
				RealRiskInvestorPosition posfield =null;
				for (OperClientPosition position : operCliPosilist) {
					// isFuturesByKey decides below whether the computed margin is stored on the
					// position.
					boolean isFutures = riskUtilCommDataService.isFuturesByKey(position.getExchID(),position.getInstrumentID());
					if(!riskUtilCommDataService.isLoginBrokerId(position.getBrokerageFirmID())) {
						continue;
					}
					// A missing instrument ends the process here too, so every position that
					// passes the login filter is guaranteed an instrument below.
					RiskInstrument inst = MemDataStruct.instrumentTable.get(position.getExchID()+"#"+position.getInstrumentID());
					if (inst == null) {
						logger.error("缺少合约信息："+position.getExchID() + "#" + position.getInstrumentID());
						System.exit(-1);
					}
					// Capital is found by the position's own account id; without it the fund
					// product id and account currency stay empty.
					RealRiskAccountCapital capitalAcc = MemDataStruct.accountCapitalTable.get(position.getBrokerageFirmID()+"#"+position.getTraderID()+"#"+position.getAccountID());
					String fundProductId="";
					if(capitalAcc!=null) {
						fundProductId=capitalAcc.getFundProductID();
					}
					// The trade account comes from the trader-to-account map, which may name a
					// different account than the position row when a trader has several.
					String AccountId =MemDataStruct.investorAccountTable.get(position.getBrokerageFirmID()+"#"+position.getTraderID()); // 根据原始持仓数据里面的机构跟交易员编号 获取交易帐号

					// The position starts with zero volume, cost and margin; only yesterday's
					// volume is filled in below.
					posfield = new RealRiskInvestorPosition(position.getBrokerageFirmID(),
							position.getTraderID(), // 投资者帐号
							position.getExchID(), // 交易所
							position.getProductID(), // 产品代码
							position.getInstrumentID(), // 合约代码
							position.getDirection(), // 方向
							position.getHedgeFlag(), // 投机套保
							0,// 持仓成本
							bzero,// 今日持仓成本
							bzero,// 必须 昨仓初始成本
							bzero, bzero,// 初始保证金占用
							AccountId, // 交易帐号
							0,//份额
							0,// 委托锁定持仓数量：平仓的时候增加  不需要保存 是委托平仓锁定
							0.0,// 保证金率
							0,//今仓
							0,//昨仓
							0.0,//净持仓
							0.0,//持仓合计价值
							inst.getCurrency(),//合约币种
							fundProductId);
					// Position key of broker, investor, exchange, product, instrument, direction
					// and hedge flag; initCombPosition rebuilds keys in the same order to find
					// legs.
					String poskey=position.getBrokerageFirmID()+"#"+position.getTraderID()+"#"
							+position.getExchID()+"#"+position.getProductID()+"#"
							+position.getInstrumentID()+"#"+position.getDirection()+"#"
							+position.getHedgeFlag();
					if(inst !=null) {
						posfield.setVolumeMultiple(inst.getVolumeMultiple());
					}else {
						posfield.setVolumeMultiple(0);
					}
					// Positions without a positive yesterday volume are stored with zero volume
					// and zero margin.
					if (position.getYdPosition() > 0) {
						int YdPosition = new Double(position.getYdPosition()).intValue();
						String AccCurrency ="";
						if(capitalAcc != null) {
							AccCurrency =capitalAcc.getCurrency();
						}
						double usedMargin = 0.0;
						// Margin is computed the same way as for the account totals, but with the
						// account's currency, which is empty when no capital record was found.
						TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(position.getBrokerageFirmID(), position.getTraderID(), position.getExchID(),position.getProductID(), position.getInstrumentID(),position.getHedgeFlag(),inst);
						double PreSettlementPrice =0;
						double marketLastPrice =0;
						RealRiskMarketData mrkdata = riskUtilCommDataService.getmarketdata(position.getExchID(), position.getInstrumentID());
						if (mrkdata != null) {
							PreSettlementPrice = mrkdata.getPreSettlementPrice();
							marketLastPrice = mrkdata.getLastPrice();
						}
						if (margin != null) {
							//郑商所和大商所的期权按期权保证金计算
							if("2".equals(inst.getProductClass()) && ("CZCE".equals(position.getExchID()) || "DCE".equals(position.getExchID()))) {
								RealRiskMarketData underlymarket = riskUtilCommDataService.getmarketdata(inst.getExchID(), inst.getUnderlyingInstrID());
								usedMargin = RealRiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin,mrkdata,underlymarket,inst,position.getDirection(),YdPosition,AccCurrency);
							}else {
								usedMargin = RealRiskInvestorCapitalCalc.getTradeMargin(margin,PreSettlementPrice,posfield.getVolumeMultiple(),position.getDirection(),YdPosition,inst,AccCurrency);
							}
						}
						// Cost comes from yesterday's cost scaled by the volume multiple and
						// volume, and it also becomes yesterday's cost.
						posfield.setPositionCost(RealRiskInvestorCapitalCalc.caclYDPositionCost(position.getYdPositionCost(), posfield.getVolumeMultiple(), position.getYdPosition(),inst,AccCurrency));// 存放原始持仓成本
						// Non-futures positions keep zero margin.
						if (isFutures) {
							posfield.setUsedMargin(usedMargin); // 如果是期货就去计算保证金 不是期货保证金为0
						}
						posfield.setPosition(new Double(position.getYdPosition()).intValue());
						posfield.setYdpositionCost(posfield.getPositionCost());
						posfield.setYdposition(posfield.getPosition());
						posfield.setMarketLastPrice(marketLastPrice);
						posfield.setPositionValue(RealRiskInvestorCapitalCalc.caclPositionValue(marketLastPrice, posfield,AccCurrency));
					}
					// Product fields are refreshed from the instrument for every position,
					// including those with zero volume.
					posfield.setProductClass(inst.getProductClass());//产品类型
					posfield.setProductGroupID(inst.getProductGroupID());//产品组ID
					posfield.setProductID(inst.getProductID());//品种ID
					// Each position starts entirely as leg position; initCombPosition then moves
					// combined volume out of the leg and reduces leg margin.
					posfield.setComb_position(0);
					posfield.setLeg_position(posfield.getPosition());
					posfield.setLegUsedMargin(posfield.getUsedMargin());
					riskUtilCommDataService.savePositionListTable(posfield.getBrokerID(), posfield.getInvestorID(), poskey, posfield);
				}
			}
		}
		// Combination positions are applied after single positions exist, because they change
		// those positions in place.
		if(Boolean.TRUE.toString().equals(MemDataStruct.isStartIce)) {//ICE未启动时不同步持仓信息
			initCombPosition(isGlobal);
		}

		if(isGlobal) {
			// Fixed income rows carry client, fund product, interest and other fees in columns
			// zero to three; null amounts leave the current values untouched.
			List<Object[]> fixedIncomeList = riskBaseParamsRepository.findFixedIncomeAll(MemDataStruct.tradingday);
			for (int i = 0; i < fixedIncomeList.size(); i++) {
				Object[] obj = fixedIncomeList.get(i);
				RealRiskFundProductNet funnet = riskUtilCommDataService.getRiskFundProductNet(obj[0].toString(),obj[1].toString());
				if (funnet == null) {
					continue;
				}
				if(!riskUtilCommDataService.isLoginBrokerId(funnet.getInstClientID())) {
					continue;
				}
				if(obj[2]!=null) {
					funnet.setFinalInterest(NumberUtils.strToDecimal(obj[2].toString()).doubleValue());
				}
				if(obj[3]!=null) {
					funnet.setOthersfee(NumberUtils.strToDecimal(obj[3].toString()).doubleValue());
				}
				riskUtilCommDataService.saveRiskFundProductNet(obj[0].toString(),obj[1].toString(),funnet);
			}

			// Other income rows are copied into risk objects and saved through
			// riskUtilCommDataService.
			List<OtherIncome> fixedOthersIncomeList = riskBaseParamsRepository.getOtherIncome(MemDataStruct.tradingday);
			for (OtherIncome oincome : fixedOthersIncomeList) {
				if(!riskUtilCommDataService.isLoginBrokerId(oincome.getInstClientID())) {
					continue;
				}
				RiskOtherIncome tagObj = new RiskOtherIncome();
				riskUtilCommDataService.copyProperties(oincome, tagObj);
				riskUtilCommDataService.savefixedOthersIncome(tagObj);
			}
			// Stored net value rows are fed to updFundNetValue before the per-fund recomputation
			// below.
			List<RealRiskFundProductNet> fundnetList = realRiskFundNetValueRepository.findAll();
			for (RealRiskFundProductNet fundnet : fundnetList) {
				if(!riskUtilCommDataService.isLoginBrokerId(fundnet.getInstClientID())) {
					continue;
				}
				riskUtilCommDataService.updFundNetValue(fundnet);
			}
			// The previous day's history provides the previous net and unit values for each fund.
			List<HisFundNetValue> hisFundNetValueList = riskStormDataRepository.getHisFundNetValueList(lastTradeDay);

			// For each fund product in memory, net value is rebuilt from the balances of its
			// accounts.
			Iterator<?> it_fund = MemDataStruct.fundProductTable.keySet().iterator();
			// 更新基金组基础信息
			while (it_fund.hasNext()) {
				String key_fund = (String)it_fund.next();
				FundProduct fundProduct = MemDataStruct.fundProductTable.get(key_fund);
				String BrokerID = fundProduct.getInstClientID();
				String FundProductId = fundProduct.getFundProductID();
				if(!riskUtilCommDataService.isLoginBrokerId(BrokerID)) {
					continue;
				}
				// The record was created or refreshed earlier in this method for every fund that
				// passed the same filters.
				RealRiskFundProductNet fundNetValue = riskUtilCommDataService.getRiskFundProductNet(BrokerID, FundProductId);

				// Balance is reset and then summed over every in-memory account with the same
				// broker and fund product id.
				fundNetValue.setBalance(bzero);// 权益
				Iterator<?> it3 =MemDataStruct.accountCapitalTable.keySet().iterator();// 计算内存运行的账户权益总和
				while (it3.hasNext()) {// 资金帐号遍历
					String tmpkey =(String) it3.next();
					RealRiskAccountCapital redcaptAcc = MemDataStruct.accountCapitalTable.get(tmpkey);
					if(BrokerID.equalsIgnoreCase(redcaptAcc.getBrokerID()) && FundProductId.equalsIgnoreCase(redcaptAcc.getFundProductID())) {
						fundNetValue.setBalance(fundNetValue.getBalance()+redcaptAcc.getBalance());
					}
				}
				// Net value is balance plus interest minus fees; 2,000,000 plus 10,000 minus 4,000
				// gives 2,006,000. With a quota of 1,000,000 the unit value is 2.006.
				fundNetValue.setFundNetValue(fundNetValue.getBalance()+fundNetValue.getFinalInterest()-fundNetValue.getOthersfee());	// 基金资产净值=权益+利息-费用
				fundNetValue.setFundUnitNetValue(fundNetValue.getFundNetValue());
				// A null quota means 1, so the unit value then equals the net value.
				double fundProductQuota=1;
				if(fundProduct.getFundProductQuota()!=null) {
					fundProductQuota=NumberUtils.formatdouble0to1(fundProduct.getFundProductQuota()).doubleValue();
				}
				fundNetValue.setFundUnitNetValue(fundNetValue.getFundNetValue()/fundProductQuota);
				fundNetValue.setFundProductQuota(fundProductQuota);
				fundNetValue.setNetDate(MemDataStruct.tradingday);
				fundNetValue.setNetTime(DateUtils.currentTime());

				// Only the storage round-trip is inside the try; the in-memory record is saved
				// after it even when this part throws.
				try {
					// 获取最大值、 最小值
					RealRiskFundProductNet tmpObj = realRiskFundNetValueRepository.findByFundProductID(fundNetValue.getInstClientID(),fundNetValue.getFundProductID());
					// A stored record lends its id, margins and position values. Its maxima and
					// minimum carry over only when it is dated the current trading day; otherwise
					// they restart from the current values.
					if(tmpObj!=null) {
						fundNetValue.setId(tmpObj.getId());
						fundNetValue.setUsedMargin(tmpObj.getUsedMargin());
						fundNetValue.setNetusedMargin(tmpObj.getNetusedMargin());
						fundNetValue.setLongMargin(tmpObj.getLongMargin());
						fundNetValue.setShortMargin(tmpObj.getShortMargin());
						fundNetValue.setPositionValue(tmpObj.getPositionValue());
						fundNetValue.setNetpositionValue(tmpObj.getNetpositionValue());
						fundNetValue.setLongpositionValue(tmpObj.getLongpositionValue());
						fundNetValue.setShortpositionValue(tmpObj.getShortpositionValue());

						if(fundNetValue.getNetDate().equalsIgnoreCase(tmpObj.getNetDate())) {
							fundNetValue.setMaxfundNetValue(tmpObj.getMaxfundNetValue());
							fundNetValue.setMaxfundUnitNetValue(tmpObj.getMaxfundUnitNetValue());
							fundNetValue.setMinfundNetValue(tmpObj.getMinfundNetValue());
						}else {
							fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
							fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
							fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
						}
					}

					// The first history row for this fund supplies the previous values; the broker
					// is compared case-sensitively and the fund product id case-insensitively.
					for (HisFundNetValue hisfund : hisFundNetValueList) {
						if(BrokerID.equals(hisfund.getInstClientID()) && FundProductId.equalsIgnoreCase(hisfund.getFundProductID())) {
							fundNetValue.setPrefundNetValue(hisfund.getFundNetValue().doubleValue());
							fundNetValue.setPrefundUnitNetValue(hisfund.getUnitNetValue().doubleValue());
							break;
						}
					}

					// The maxima and minimum are widened with the current values, so for a new day
					// they simply equal the current values.
					if (fundNetValue.getFundNetValue() > fundNetValue.getMaxfundNetValue()) {
						fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
					}

					if (fundNetValue.getFundUnitNetValue() > fundNetValue.getMaxfundUnitNetValue()) {
						fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
					}

					if (fundNetValue.getFundNetValue() < fundNetValue.getMinfundNetValue() ) {
						fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
					}

					// System.nanoTime is a relative counter, not wall-clock time, so the timestamp
					// only orders updates within one running JVM.
					fundNetValue.setTimestamp(System.nanoTime());

					// The copy, not the in-memory record, is formatted and saved, so memory keeps
					// the values unformatted.
					RealRiskFundProductNet saveObj = new RealRiskFundProductNet();
					BeanUtils.copyProperties(fundNetValue, saveObj);

					riskUtilCommDataService.formateRiskFundProductNet(saveObj);
					if(GlobalRiskObj.bgLockMutex) {
						realRiskFundNetValueRepository.save(saveObj);
					}
				} catch (Exception e) {
					logger.error(e);
				}
				// Runs even when the storage part threw, so memory always gets the recomputed
				// value.
				riskUtilCommDataService.saveRiskFundProductNet(BrokerID,FundProductId,fundNetValue);
			}//end while fund
		}

		// Template parameters are keyed by template id and parameter id.
		List<RiskIndexTplParam> RiskIndexTplParamList = riskStormDataRepository.getAllIndexTplParams();
		for (RiskIndexTplParam data : RiskIndexTplParamList) {
			//key=TplId#ParamId
			MemDataStruct.RiskIndexTplParamList.put(data.getTplId()+"#"+data.getParamId(), data);
		}

		// Exchange fees with a blank broker are copied under every client, using the same key as
		// broker-specific fees, so the two overwrite each other in load order.
		List<RiskExchangeOthersFee> RiskExchangeOthersFeeList = riskStormDataRepository.getRiskExchangeOthersFeeAll();
		for (RiskExchangeOthersFee otherfee : RiskExchangeOthersFeeList) {
			if(!riskUtilCommDataService.isLoginBrokerId(otherfee.getBrokerageFirmID())) {
				continue;
			}
			if (PsUtil.isNullOrBlank(otherfee.getBrokerageFirmID())) {// 如果为全局的 机构编号就为空
				for (InstClient ins : instClientlist) {
					if(!riskUtilCommDataService.isLoginBrokerId(ins.getInstClientID())) {
						continue;
					}
					MemDataStruct.exchOtherFeeTable.put(ins.getInstClientID()+"#"+otherfee.getExchID()+"#"
							+otherfee.getInstrumentID()+"#"+otherfee.getTradetype(), otherfee);
				}
			}else {
				//key=BrokerID#ExchID#InstrumentID#TradeType
				MemDataStruct.exchOtherFeeTable.put(otherfee.getBrokerageFirmID()+"#"+otherfee.getExchID()+"#"
						+otherfee.getInstrumentID()+"#"+otherfee.getTradetype(), otherfee);
			}
		}
		// 按持仓重算保证金与账户资金
		if(isGlobal) {
			//Key=BrokerID#InvestorID#AccountID
			Iterator<String> iterator = MemDataStruct.accountCapitalTable.keySet().iterator();
			// Global build only: for each account, every position's margin is recalculated against
			// that investor's whole position map, and then the account capital is rebuilt from the
			// positions.
			while (iterator.hasNext()) {
				String capitkey = iterator.next();
				RealRiskAccountCapital currCapit = MemDataStruct.accountCapitalTable.get(capitkey);
				String BrokerID=currCapit.getBrokerID();
				String InvestorID=currCapit.getInvestorID();
				// The map is found by broker and investor id, so every account of one investor
				// recalculates against the same positions.
				HashMap<String,RealRiskInvestorPosition> MyPosiTable = riskUtilCommDataService.getPositionHashtableByInvestorID(BrokerID, InvestorID);
				if (MyPosiTable != null) {
					Iterator<String> it_posi = MyPosiTable.keySet().iterator();
					while (it_posi.hasNext()) {
						String posikey=it_posi.next();
						RealRiskInvestorPosition currPosi=MyPosiTable.get(posikey);
						// Each position is saved back as soon as it is recalculated, so later
						// positions in the same loop see the updated value.
						riskUtilCommDataService.reCalBigMarginByPosition(currPosi,MyPosiTable);
						//	更新持仓信息
						riskUtilCommDataService.savePositionListTable(currPosi.getBrokerID(), currPosi.getInvestorID(), posikey, currPosi);
					}
				}
				// Capital is recomputed from the positions and then passes through the standard
				// account recalculation.
				riskUtilCommDataService.reCalCapitByPosition(currCapit, MyPosiTable);
				RealRiskInvestorCapitalCalc.recalcAccountCapital(currCapit);
			}
		}
		// Positions and capital are persisted only after every recalculation above has finished.
		if(isGlobal) {
			initDataSaveRedis_Position();
		}
		if(isGlobal) {
			initDataSaveRedis_Capit();
		}
		// These four calls receive null and 0 and run after capital and positions are complete in
		// memory.
		realRiskStromDataService.getRiskFuntnetParamIsNewParam(null,0);
		realRiskStromDataService.getRiskMrktPosiParamIsNewParam(null,0);
		realRiskStromDataService.getTmpRiskDayStopLossEntity(null,0);
		realRiskStromDataService.getTmpRiskAccountParameterCalcu(null,0);

		// Stock, bond and fund data and stock fees are loaded after the futures data.
		initStocksInfo(instClientlist);

		// The portfolio index step runs after the stock tables, with null and 0.
		realRiskStromDataService.getTmpRiskPortfolioIndex(null,0);

		// Only the lock holder in a global build, with the CTP service enabled, sets up empty CTP
		// tables.
		if(GlobalRiskObj.bgLockMutex && isGlobal) {
			//主要是初始化ctp账户的权益与资金
			if (MemDataStruct.isCtpStarted) {
				// Empty CTP maps are created for each account, keyed by broker and investor, so
				// several accounts of one investor share one set.
				Iterator<?> it_acc = MemDataStruct.accountCapitalTable.keySet().iterator();
				while (it_acc.hasNext()) {// 资金帐号遍历
					String key_acc = (String) it_acc.next();
					RealRiskAccountCapital acc = MemDataStruct.accountCapitalTable.get(key_acc);
					String accKey = acc.getBrokerID()+"#"+acc.getInvestorID();
					MemDataStruct.tmpOrderTradeTable_Ctp.put(accKey, new HashMap<>());
					// 基准账户信息
					MemDataStruct.accountCapitalTable_Ctp.put(accKey, new RealRiskAccountCapital());
					MemDataStruct.operpositionListTable_Ctp.put(accKey, new HashMap<>());
					MemDataStruct.inputpositionListTable_Ctp.put(accKey, new HashMap<>());
				}

			}
		}
		// In debug mode the main tables are written to the log as JSON; the largest three go
		// through writeLog in chunks.
		if(MemDataStruct.isDebug && isGlobal) {
			logger.info("investorTable:" + GlobalRiskObj.gson.toJson(MemDataStruct.investorTable));
			logger.info("accountCapitalTable:" + GlobalRiskObj.gson.toJson(MemDataStruct.accountCapitalTable));
			logger.info("investorAccountTable:" + GlobalRiskObj.gson.toJson(MemDataStruct.investorAccountTable));
			logger.info("capitalAccountTable:" + GlobalRiskObj.gson.toJson(MemDataStruct.capitalAccountTable));
			logger.info("positionTable:" + GlobalRiskObj.gson.toJson(MemDataStruct.positionListTable));
			writeLog("investorfeeTable",MemDataStruct.investorfeeTable_s);
			writeLog("investormarginTable",MemDataStruct.investormarginTable_s);
			writeLog("instrumentPrePriceTable",MemDataStruct.marketdataTable);
		}
	}

	/**
	 * Logs a table as JSON in chunks. cnt starts at 1 and rises after each add, so a chunk is
	 * written when it holds 99 values; 250 values give chunks of 99, 99 and 52. Any exception is
	 * swallowed, so logging never interrupts initialization.
	 */
	private void writeLog(String logType,HashMap<String , ?> objTabs) {
		try {
			List<Object> list = new ArrayList<Object>();
			int cnt=1;
			int rowcnt=1;
			Iterator<String> it = objTabs.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				Object value = objTabs.get(key);
				list.add(value);
				cnt++;
				if(cnt>=100) {
					logger.info(logType+"_"+rowcnt+"_"+objTabs.size() +":" + GlobalRiskObj.gson.toJson(list));
					list.clear();
					cnt=1;
					rowcnt++;
				}
			}
			if(list.size()>0) {
				logger.info(logType+"_"+rowcnt+"_"+objTabs.size() +":" + GlobalRiskObj.gson.toJson(list));
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Applies the previous trading day's combination positions. The calendar supplies the previous
	 * day, falling back to the current trading day when no row comes back. Records are built only
	 * for a global build; the sequence counter is set in both cases.
	 */
	public void initCombPosition(boolean isGlobal) {
		double marginBacl1 = 0.0;
		double marginBacl2 = 0.0;
		String pretradingday = MemDataStruct.tradingday;
		List<SysCalendar> prelist=riskStormDataRepository.getPreTradingday(MemDataStruct.tradingday);
		if(prelist!=null && prelist.size()>0) {
			pretradingday = prelist.get(0).getFullDate();
		}
		List<CombPositionDetail> comblist = riskStormDataRepository.getCurrCombPositionDetail(pretradingday);

		// The dtlId sequence counts only rows whose account was found, starting at 1; skipped rows
		// take no number.
		if(isGlobal) {
			int i=0;
			for (CombPositionDetail comb : comblist) {
				RealRiskCombPositionDetail riskComb = new RealRiskCombPositionDetail();
				marginBacl1 = 0.0;
				marginBacl2 = 0.0;
				// Rows whose broker and inner account match no in-memory account are skipped
				// completely.
				CapitalAccount capit = getCapitalAccountByAccountId(comb);
				if(capit == null) {
					continue;
				}
				i++;
				riskComb.setDtlId(new Long(i));
				riskComb.setTradingDay(MemDataStruct.tradingday);
				riskComb.setBrokerID(capit.getInstClientID());
				riskComb.setInvestorID(capit.getInnerAccountID());
				riskComb.setAccountID(capit.getAccountID());
				riskComb.setExchID(comb.getExchID());
				riskComb.setHedgeFlag(comb.getHedgeFlag());
				riskComb.setCombInstrumentID(comb.getCombInstrumentID());

				riskComb.setInstrumentID1(comb.getInstrumentID1());
				riskComb.setDirection1(comb.getDirection1());
				riskComb.setPositionPrice1(comb.getPositionPrice1().doubleValue());
				riskComb.setInstrumentID2(comb.getInstrumentID2());
				riskComb.setDirection2(comb.getDirection2());
				riskComb.setPositionPrice2(comb.getPositionPrice2().doubleValue());
				// The position is cast to int and applies to both legs.
				riskComb.setPosition((int)comb.getPosition());
				String ProductID1="";
				String ProductID2="";
				// Each leg's margin is computed only when its instrument is known; otherwise it
				// stays 0.0 and its product id stays empty.
				RiskInstrument inst = riskUtilCommDataService.getInstrument(riskComb.getExchID(), riskComb.getInstrumentID1());
				if(inst != null) {
					RealRiskMarketData market = riskUtilCommDataService.getmarketdata(riskComb.getExchID(), riskComb.getInstrumentID1());
					TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(riskComb.getBrokerID(), riskComb.getInvestorID(), riskComb.getExchID(),inst.getProductID(), riskComb.getInstrumentID1(),riskComb.getHedgeFlag(),inst);
					marginBacl1 = RealRiskInvestorCapitalCalc.caclPositionMarginOfPositionDetail(margin,market,inst,riskComb.getPosition(),riskComb.getDirection1(),capit.getCurrency());
					ProductID1=inst.getProductID();
				}
				inst = riskUtilCommDataService.getInstrument(riskComb.getExchID(), riskComb.getInstrumentID2());
				if(inst != null) {
					RealRiskMarketData market = riskUtilCommDataService.getmarketdata(riskComb.getExchID(), riskComb.getInstrumentID2());
					TmpRiskClientMargin margin = riskUtilCommDataService.getMargin(riskComb.getBrokerID(), riskComb.getInvestorID(), riskComb.getExchID(),inst.getProductID(), riskComb.getInstrumentID2(),riskComb.getHedgeFlag(),inst);
					marginBacl2 = RealRiskInvestorCapitalCalc.caclPositionMarginOfPositionDetail(margin,market,inst,riskComb.getPosition(),riskComb.getDirection2(),capit.getCurrency());
					ProductID2=inst.getProductID();
				}
				riskComb.setMargin1(marginBacl1);
				riskComb.setMargin2(marginBacl2);
				// The combination is charged the larger leg margin; legs of 8,000 and 6,500 give
				// 8,000, and equal legs take the second one.
				if(marginBacl1>marginBacl2) {
					riskComb.setMargin(marginBacl1);
				}else {
					riskComb.setMargin(marginBacl2);
				}
				// This key must match the one built in initsAllData. When the product id is empty
				// the key matches no position, and that leg's position is left unchanged.
				String poskey1=riskComb.getBrokerID()+"#"+riskComb.getInvestorID()+"#"
						+riskComb.getExchID()+"#"+ProductID1+"#"
						+riskComb.getInstrumentID1()+"#"+riskComb.getDirection1()+"#"
						+riskComb.getHedgeFlag();
				//设置组合保证金
				RealRiskInvestorPosition posi1=riskUtilCommDataService.getPosition(riskComb.getBrokerID(), riskComb.getInvestorID(), poskey1);
				// The leg position becomes position minus combined volume; position 10 with 4
				// combined leaves 6. Leg margin drops by this leg's margin.
				if(posi1!=null) {
					posi1.setComb_position(riskComb.getPosition());
					posi1.setLeg_position(posi1.getPosition()-posi1.getComb_position());
					posi1.setLegUsedMargin(posi1.getLegUsedMargin()-riskComb.getMargin1());
					//更新持仓信息
					riskUtilCommDataService.savePositionListTable(posi1.getBrokerID(), posi1.getInvestorID(), poskey1, posi1);
				}

				String poskey2=riskComb.getBrokerID()+"#"+riskComb.getInvestorID()+"#"
						+riskComb.getExchID()+"#"+ProductID2+"#"
						+riskComb.getInstrumentID2()+"#"+riskComb.getDirection2()+"#"
						+riskComb.getHedgeFlag();
				//设置组合保证金
				RealRiskInvestorPosition posi2=riskUtilCommDataService.getPosition(riskComb.getBrokerID(), riskComb.getInvestorID(), poskey2);
				// The second leg is adjusted the same way with its own margin.
				if(posi2!=null) {
					posi2.setComb_position(riskComb.getPosition());
					posi2.setLeg_position(posi2.getPosition()-posi2.getComb_position());
					posi2.setLegUsedMargin(posi2.getLegUsedMargin()-riskComb.getMargin2());
					//更新持仓信息
					riskUtilCommDataService.savePositionListTable(posi2.getBrokerID(), posi2.getInvestorID(), poskey2, posi2);
				}

				// The combination is saved for the investor after both legs are updated.
				riskUtilCommDataService.saveRiskCombPositionOfInvestor(riskComb);
			}
		}
		// The sequence counter is set to the full row count, including rows skipped for a missing
		// account and even when no records were built.
		MemDataStruct.initcombSeq=comblist.size();
	}

	/**
	 * Builds two lookup tables from group queries: exchange and group to a list of product codes,
	 * and exchange and instrument to instrument id.
	 */
	public void initBigEdgeGroup(List<OperInvestorAccount> operInvAcclist) {
		//初始化产品与组信息
		List<Object[]> bigGroupList = riskStormDataRepository.getRiskProductInstrumentGroup();
		// Columns zero to two of each row are exchange, group and product.
		for (int i = 0; i < bigGroupList.size(); i++) {
			String exchID = bigGroupList.get(i)[0].toString();
			String groupId = bigGroupList.get(i)[1].toString();
			String productId = bigGroupList.get(i)[2].toString();

			String skey=exchID+"#"+groupId;
			// Products are appended with a trailing comma only; two products P1 and P2 give
			// "P1,P2,".
			String ProductCodes=MemDataStruct.instrumentGroupTable.get(skey);//产品代码，如果有多个用,分割
			ProductCodes=PsUtil.formatNulltoBlank(ProductCodes)+productId+",";
			MemDataStruct.instrumentGroupTable.put(skey, ProductCodes);
		}
		//初始化合约与组信息
		List<Object[]> bigGroupList_No = riskStormDataRepository.getRiskProductInstrumentGroup_No();
		// Column two supplies the instrument id, which forms part of the key and is also the
		// value.
		for (int i = 0; i < bigGroupList_No.size(); i++) {
			String exchID = bigGroupList_No.get(i)[0].toString();
			String instrumentId = bigGroupList_No.get(i)[2].toString();
			MemDataStruct.instrumentGroupTable_No.put(exchID+"#"+instrumentId,instrumentId);
		}
	}

	/**
	 * Saves every in-memory position of the served brokers with a fresh timestamp. A failed save
	 * is logged with the broker, investor and account and does not stop the other saves.
	 */
	private void initDataSaveRedis_Position() {
		Iterator<String> it= MemDataStruct.positionListTable.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			HashMap<String,RealRiskInvestorPosition> valuelist = MemDataStruct.positionListTable.get(key);
			//保存一份到持仓里面
			Iterator<String> itdtl = valuelist.keySet().iterator();
			while(itdtl.hasNext()){
				String posikey = itdtl.next();
				RealRiskInvestorPosition value= valuelist.get(posikey);
				// The login filter is applied per position, although whole maps are keyed by
				// broker.
				if(!riskUtilCommDataService.isLoginBrokerId(value.getBrokerID())) {
					continue;
				}
				// The timestamp and formatting apply to the in-memory object itself, unlike the
				// capital and fund saves, which format a copy.
				value.setTimestamp(System.nanoTime());
				riskUtilCommDataService.formateRiskInverstorPosition(value);
				try {
					if(GlobalRiskObj.bgLockMutex) {
						realRiskInvestorPositionRepository.save(value);
					}
				} catch (Exception e) {
					logger.error("保存持仓信息失败："+ value.getBrokerID()+"#"+value.getInvestorID()+"#"
							+value.getAccountID()+"#" + e.getMessage());
				}
			}
		}
	}

	//保存资金账户数据
	private void initDataSaveRedis_Capit() {
		// Saves each account's capital and registers it with riskUtilCommDataService. An existing
		// stored record supplies its id so the save targets the same record.
		Iterator<?> it= MemDataStruct.accountCapitalTable.keySet().iterator();
		while(it.hasNext()){
			String key = (String)it.next();
			RealRiskAccountCapital value= MemDataStruct.accountCapitalTable.get(key);
			if(!riskUtilCommDataService.isLoginBrokerId(value.getBrokerID())) {
				continue;
			}
			RealRiskAccountCapital capittmp = realRiskAccountCapitalRepository.findByByKeyID(value.getBrokerID(), value.getInvestorID(), value.getAccountID());
			if(capittmp!=null) {
				value.setId(capittmp.getId());
			}
			value.setTimestamp(System.nanoTime());
			// A formatted copy is saved, and only the id the save returns is copied back into the
			// in-memory object.
			RealRiskAccountCapital saveObj = new RealRiskAccountCapital();
			BeanUtils.copyProperties(value, saveObj);
			riskUtilCommDataService.formateRiskAccountCapital(saveObj);

			if(GlobalRiskObj.bgLockMutex) {
				RealRiskAccountCapital rtnRedisAcc = realRiskAccountCapitalRepository.save(saveObj);
				value.setId(rtnRedisAcc.getId());
			}
			// The in-memory capital is registered whether or not this instance holds the lock.
			riskUtilCommDataService.saveRiskCapital(key, value);
		}
	}

	/**
	 * Queues one zero-volume trade message for each investor row found, so downstream processing
	 * runs once per investor. It returns at once only when isStartIce is exactly "false"; any
	 * other value, including null, continues. Any exception ends the method silently and drops the
	 * rows not yet queued.
	 */
	public void initMonisendTrade(String futuresInstr, String gzqhInstr) {
		if (Boolean.FALSE.toString().equals(MemDataStruct.isStartIce)) {//ICE未启动时不同步持仓信息
			return;
		}
		try {
			String currdate=MemDataStruct.tradingday;
			String trade = "";
			String brokerid = "";
			String investorid = "";
			String exchangeID = "";
			String instrumentID = "";
			// When investors have position instruments, those rows drive the messages; otherwise
			// group instrument rows and system group rows are used.
			List<Object[]> investorPositionInstrlist = riskStormDataRepository.getinvestorPositionInstrToCaclIdx();
			if(investorPositionInstrlist==null || investorPositionInstrlist.size()==0) {
				List<Object[]> investorGrpInstrlist = riskStormDataRepository.getinvestorGrpInstrlist(currdate);
				for (int i = 0; i < investorGrpInstrlist.size(); i++) {
					brokerid = investorGrpInstrlist.get(i)[0].toString();
					investorid = investorGrpInstrlist.get(i)[1].toString();
					exchangeID = investorGrpInstrlist.get(i)[3].toString();
					instrumentID = investorGrpInstrlist.get(i)[4].toString();
					if(!riskUtilCommDataService.isLoginBrokerId(brokerid)) {
						continue;
					}
					// In this branch the message always carries instrument "default", so only
					// broker, investor and exchange come from the row.
					instrumentID="default";
					if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid) && !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
						// The message is built as JSON text and parsed by Gson; an id containing a
						// double quote breaks the parse, and the outer catch then ends the whole
						// method.
						trade = "{\"TradingDay\":\""+ currdate+ "\",\"BrokerID\":\""+ brokerid+ "\",\"InvestorID\":\""
								+ investorid+ "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
								+exchangeID+ "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
								+instrumentID+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
						CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade, CIceTradeField.class);
						MemDataStruct.rtnDataqueue.add(new CQdpFtdcFieldEntity(MemDataStruct.tradingday, "riskRtnTrade",Trade.BrokerID,Trade.InvestorID,"","","","",Trade));
					}
				}
				// System group rows take their exchange from the futuresInstr or gzqhInstr
				// argument, chosen by group id.
				List<Object[]> investorGrpInstrlistOfSys = riskStormDataRepository.getinvestorGrpInstrlistOfsys(currdate);
				for (int i = 0; i < investorGrpInstrlistOfSys.size(); i++) {
					brokerid = investorGrpInstrlistOfSys.get(i)[0].toString();
					investorid = investorGrpInstrlistOfSys.get(i)[1].toString();
					String groupId = PsUtil.formatNulltoBlank(investorGrpInstrlistOfSys.get(i)[2].toString());
					// Group ids other than futures or gzqh, compared ignoring case, are ignored.
					if("futures".equalsIgnoreCase(groupId) || "gzqh".equalsIgnoreCase(groupId)) {
						if(!riskUtilCommDataService.isLoginBrokerId(brokerid)) {
							continue;
						}
						exchangeID="";
						instrumentID = "";
						if("futures".equalsIgnoreCase(groupId)) {
							// futuresInstr and gzqhInstr have the form exchange-instrument; an empty
							// one gives a blank exchange, and that row is skipped below.
							exchangeID=futuresInstr.split("-")[0];
						}else if("gzqh".equalsIgnoreCase(groupId)) {
							exchangeID=gzqhInstr.split("-")[0];
						}
						instrumentID="default";
						if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid) && !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
							trade = "{\"TradingDay\":\""+ currdate+ "\",\"BrokerID\":\""+ brokerid+ "\",\"InvestorID\":\""
									+ investorid+ "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
									+exchangeID+ "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
									+instrumentID+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
							CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade, CIceTradeField.class);
							MemDataStruct.rtnDataqueue.add(new CQdpFtdcFieldEntity(MemDataStruct.tradingday, "riskRtnTrade",Trade.BrokerID,Trade.InvestorID,"","","","",Trade));
						}
					}
				}
			}else {
				for (int i = 0; i < investorPositionInstrlist.size(); i++) {
					brokerid = investorPositionInstrlist.get(i)[0].toString();
					investorid = investorPositionInstrlist.get(i)[1].toString();
					exchangeID = investorPositionInstrlist.get(i)[2].toString();
					// Position rows supply broker, investor, exchange and instrument from columns
					// zero, one, two and four.
					instrumentID = investorPositionInstrlist.get(i)[4].toString();
					if(!riskUtilCommDataService.isLoginBrokerId(brokerid)) {
						continue;
					}
					if (!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid) && !PsUtil.isNullOrBlank(exchangeID) && !PsUtil.isNullOrBlank(instrumentID)) {
						trade = "{\"TradingDay\":\""+ currdate+ "\",\"BrokerID\":\""+ brokerid+ "\",\"InvestorID\":\""
								+ investorid+ "\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""
								+exchangeID+ "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""
								+instrumentID+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
						CIceTradeField Trade = GlobalRiskObj.gson.fromJson(trade, CIceTradeField.class);
						MemDataStruct.rtnDataqueue.add(new CQdpFtdcFieldEntity(MemDataStruct.tradingday, "riskRtnTrade",Trade.BrokerID,Trade.InvestorID,"","","","",Trade));
					}
				}
			}
			// 子账户风控参数：为每个子账户模拟一笔空成交
			List<SubAccountRiskParam> tempParameterList = subAccountRiskParamService.findAll();
			// Without sub account parameters the method ends after the investor messages.
			if(tempParameterList==null || tempParameterList.size()==0) {
				return;
			}
			for (SubAccountRiskParam subAccountRiskParam : tempParameterList) {
				brokerid = subAccountRiskParam.getInstClientID();
				investorid = subAccountRiskParam.getSubAccountID();
				if(!riskUtilCommDataService.isLoginBrokerId(brokerid)) {
					continue;
				}
				if(!PsUtil.isNullOrBlank(brokerid) && !PsUtil.isNullOrBlank(investorid)){
					// Sub account messages use "default" for both exchange and instrument.
					trade = "{\"TradingDay\":\""+ currdate+ "\",\"BrokerID\":\""+ brokerid+ "\",\"InvestorID\":\""+ investorid
							+"\",\"UserID\":\"\",\"UserOrderLocalID\":\"0\",\"UserCustom\":\"\",\"ExchangeID\":\""+ "default"
							+ "\",\"TradeID\":\"0\",\"OrderSysID\":\"0\",\"InstrumentID\":\""+"default"
							+ "\",\"Direction\":\"0\",\"OffsetFlag\":\"0\",\"HedgeFlag\":\"1\",\"TradePrice\":0,\"TradeVolume\":0,\"TradeTime\":\"\",\"ClearingPartID\":\"\",\"BusinessType\":\"1\",\"TradeAmnt\":0,\"RecNum\":0}";
					CIceTradeField Trade =GlobalRiskObj.gson.fromJson(trade,CIceTradeField.class);
					MemDataStruct.rtnDataqueue.add(new CQdpFtdcFieldEntity(MemDataStruct.tradingday, "riskRtnTrade",Trade.BrokerID,Trade.InvestorID,"","","","",Trade));
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 初始化股票债券基金信息
	 */
	private void initStocksInfo(List<InstClient> instClientlist) {
		// Bond, stock and fund reference data are keyed by trade market and security id, each type
		// in its own table.
		List<TmpSecuritisIssueInfo> tempParameterList1 = stockAddInformationImportService.findBond("3");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList1) {
			MemDataStruct.stock_zq_additions.put(stockRiskParam.getTradeMarket()+"#"+stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<TmpSecuritisIssueInfo> tempParameterList2 = stockAddInformationImportService.findStock("2");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList2) {
			MemDataStruct.stock_gp_additions.put(stockRiskParam.getTradeMarket()+"#"+stockRiskParam.getSecurityID(), stockRiskParam);
		}
		List<TmpSecuritisIssueInfo> tempParameterList3 = stockAddInformationImportService.findfund("4");
		for (TmpSecuritisIssueInfo stockRiskParam : tempParameterList3) {
			MemDataStruct.stock_jj_additions.put(stockRiskParam.getTradeMarket()+"#"+stockRiskParam.getSecurityID(), stockRiskParam);
		}
		//初始化机构合约手续费
		List<DefaultStockProductFeeSet> tempParameterList4 = defaultStockProductFeeSetRepository.findAllList();
		// Default stock fees are keyed by broker, exchange, market and stock type; a row with a
		// blank broker is copied under every client.
		for (DefaultStockProductFeeSet stockRiskParam : tempParameterList4) {
			if(!riskUtilCommDataService.isLoginBrokerId(stockRiskParam.getBrokerID())) {
				continue;
			}
			if (PsUtil.isNullOrBlank(stockRiskParam.getBrokerID())) { //如果机构编号为空 全体处理
				for (InstClient ins : instClientlist) {
					if(!riskUtilCommDataService.isLoginBrokerId(ins.getInstClientID())) {
						continue;
					}
					MemDataStruct.investorfeeTable_Stocks_d.put(ins.getInstClientID()+"#"+stockRiskParam.getExchID()+"#"
							+stockRiskParam.getMarketID()+"#"+stockRiskParam.getStockTypeID(), stockRiskParam);
				}
			}else {
				MemDataStruct.investorfeeTable_Stocks_d.put(stockRiskParam.getBrokerID()+"#"+stockRiskParam.getExchID()+"#"
						+stockRiskParam.getMarketID()+"#"+stockRiskParam.getStockTypeID(), stockRiskParam);
			}
		}
		//初始化机构投资人合约手续费参数
		List<StockProductFeeSet> tempParameterList5 = stockProductFeeSetRepository.findAllList();
		// Per-account stock fees add the account id as the second key field, with the same
		// blank-broker expansion.
		for (StockProductFeeSet stockRiskParam : tempParameterList5) {
			if(!riskUtilCommDataService.isLoginBrokerId(stockRiskParam.getBrokerID())) {
				continue;
			}
			if (PsUtil.isNullOrBlank(stockRiskParam.getBrokerID())) { //如果机构编号为空 全体处理
				for (InstClient ins : instClientlist) {
					if(!riskUtilCommDataService.isLoginBrokerId(ins.getInstClientID())) {
						continue;
					}
					MemDataStruct.investorfeeTable_Stocks.put(ins.getInstClientID()+"#"+stockRiskParam.getAccountID()+"#"
							+stockRiskParam.getExchID()+"#"+stockRiskParam.getMarketID()+"#"
							+stockRiskParam.getStockTypeID(), stockRiskParam);
				}
			}else {
				MemDataStruct.investorfeeTable_Stocks.put(stockRiskParam.getBrokerID()+"#"+stockRiskParam.getAccountID()+"#"
						+stockRiskParam.getExchID()+"#"+stockRiskParam.getMarketID()+"#"
						+stockRiskParam.getStockTypeID(), stockRiskParam);
			}
		}
	}
	/**
	 * Fills in-memory quotes from two stored sources in turn: saved snapshots first, then backup
	 * quotes. A key with no quote gets a new one built from the source. An existing quote is
	 * changed only where its last or previous close price is zero. Because snapshots run first,
	 * backups only fill prices that are still zero. The snapshot repository is emptied afterwards
	 * by the lock holder.
	 */
	private void initMarketPatch() {
		List<MarketDataSnapshot> riskmarketList_old = IteratorUtils.toArrayList(riskMarketDataRepository.findAll().iterator(), 0);
		List<BackUpOperMarketData> backOperMarketlist = backUpOperMarketDataRepository.getBackUpOperMarketData(); //取备份的行情数据
		// Null or empty lists skip their pass.
		if(riskmarketList_old !=null && riskmarketList_old.size()>0) {
			for (MarketDataSnapshot mrkt : riskmarketList_old) {
				String key = mrkt.getExchID() + "#" + mrkt.getInstrumentID();
				RealRiskMarketData tmp_mrkt = MemDataStruct.marketdataTable.get(key);
				// A new quote starts from the source's values with nulls turned into zero and its
				// product fields taken from the instrument when known.
				if(tmp_mrkt == null) {
					RealRiskMarketData mdsEntity = new RealRiskMarketData();
					mdsEntity.setTradingDay(MemDataStruct.tradingday);
					mdsEntity.setExchID(mrkt.getExchID());
					mdsEntity.setProductID(mrkt.getProductID());
					mdsEntity.setInstrumentID(mrkt.getInstrumentID());
					if (mrkt.getPreClosePrice() != null) {
						mdsEntity.setPreClosePrice(mrkt.getPreClosePrice().doubleValue());
					} else {
						mdsEntity.setPreClosePrice(0d);
					}
					if (mrkt.getPreSettlementPrice() != null) {
						mdsEntity.setPreSettlementPrice(mrkt.getPreSettlementPrice().doubleValue());
					} else {
						mdsEntity.setPreSettlementPrice(0d);
					}
					if (mrkt.getPreOpenInterest() != null) {
						mdsEntity.setPreOpenInterest(mrkt.getPreOpenInterest().doubleValue());
					} else {
						mdsEntity.setPreOpenInterest(0d);
					}
					if (mrkt.getOpenPrice() != null) {
						mdsEntity.setOpenPrice(mrkt.getOpenPrice().doubleValue());
					} else {
						mdsEntity.setOpenPrice(0d);
					}
					if (mrkt.getLastPrice() != null) {
						mdsEntity.setLastPrice(mrkt.getLastPrice().doubleValue());
					} else {
						mdsEntity.setLastPrice(0d);
					}
					if (mrkt.getVolume() != null) {
						mdsEntity.setVolume(mrkt.getVolume());
					} else {
						mdsEntity.setVolume(0);
					}
					if (mrkt.getTurnover() != null) {
						mdsEntity.setTurnover(mrkt.getTurnover().doubleValue());
					} else {
						mdsEntity.setTurnover(0d);
					}
					if (mrkt.getOpenInterest() != null) {
						mdsEntity.setOpenInterest(mrkt.getOpenInterest().doubleValue());
					} else {
						mdsEntity.setOpenInterest(0d);
					}

					// A zero last price again falls back to the previous close.
					if (mdsEntity.getLastPrice() == 0) {
						mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
					}
					RiskInstrument instr = MemDataStruct.instrumentTable.get(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID());
					if (instr != null) {
						mdsEntity.setProductID(instr.getProductID());
						mdsEntity.setProductClass(instr.getProductClass());
						mdsEntity.setInstrumentName(instr.getInstrumentName());
					}
					mdsEntity.setFustrus(riskUtilCommDataService.isFutures(mdsEntity.getProductClass()));
					logger.info("1_add:ExchId:" +mdsEntity.getExchID()+",InstrumentId:"+mdsEntity.getInstrumentID()+":LastPrice:"+mdsEntity.getLastPrice());
					MemDataStruct.marketdataTable.put(key,mdsEntity);
				}else {
					// Memory last 0 and snapshot last 98.2 give 98.2. If both are 0 and the
					// previous close is 97, the last price becomes 97.
					if(tmp_mrkt.getLastPrice() == 0 && mrkt.getLastPrice() != null) {
						tmp_mrkt.setLastPrice(mrkt.getLastPrice().doubleValue());
						logger.info("1_upd:ExchId:" +mrkt.getExchID()+",InstrumentId:"+mrkt.getInstrumentID()+":LastPrice:"+mrkt.getLastPrice());
					}
					if(tmp_mrkt.getPreClosePrice() == 0 && mrkt.getPreClosePrice() != null) {
						tmp_mrkt.setPreClosePrice(mrkt.getPreClosePrice().doubleValue());
						logger.info("1_upd:ExchId:" +mrkt.getExchID()+",InstrumentId:"+mrkt.getInstrumentID()+":PreClosePrice:"+mrkt.getPreClosePrice());
					}
					// Runs after both fills, so the previous close used here may itself have just
					// come from the snapshot.
					if(tmp_mrkt.getLastPrice() == 0) {
						tmp_mrkt.setLastPrice(tmp_mrkt.getPreClosePrice());
					}
					MemDataStruct.marketdataTable.put(key, tmp_mrkt);
				}
			}
		}

		// The backup pass repeats the same rules, and its log lines use the prefix 2 instead of 1.
		if(backOperMarketlist !=null && backOperMarketlist.size()>0) {
			for (BackUpOperMarketData mrkt : backOperMarketlist) {
				String key = mrkt.getExchID() + "#" + mrkt.getInstrumentID();

				RealRiskMarketData tmp_mrkt = MemDataStruct.marketdataTable.get(key);
				// Backup volume is converted with intValue, while the snapshot pass stores its
				// volume directly.
				if(tmp_mrkt == null) {
					RealRiskMarketData mdsEntity = new RealRiskMarketData();
					mdsEntity.setTradingDay(MemDataStruct.tradingday);
					mdsEntity.setExchID(mrkt.getExchID());
					mdsEntity.setProductID(mrkt.getProductID());
					mdsEntity.setInstrumentID(mrkt.getInstrumentID());
					if (mrkt.getPreClosePrice() != null) {
						mdsEntity.setPreClosePrice(mrkt.getPreClosePrice().doubleValue());
					} else {
						mdsEntity.setPreClosePrice(0d);
					}
					if (mrkt.getPreSettlementPrice() != null) {
						mdsEntity.setPreSettlementPrice(mrkt.getPreSettlementPrice().doubleValue());
					} else {
						mdsEntity.setPreSettlementPrice(0d);
					}

					if (mrkt.getPreOpenInterest() != null) {
						mdsEntity.setPreOpenInterest(mrkt.getPreOpenInterest().doubleValue());
					} else {
						mdsEntity.setPreOpenInterest(0d);
					}

					if (mrkt.getOpenPrice() != null) {
						mdsEntity.setOpenPrice(mrkt.getOpenPrice().doubleValue());
					} else {
						mdsEntity.setOpenPrice(0d);
					}
					if (mrkt.getLastPrice() != null) {
						mdsEntity.setLastPrice(mrkt.getLastPrice().doubleValue());
					} else {
						mdsEntity.setLastPrice(0d);
					}
					if (mrkt.getVolume() != null) {
						mdsEntity.setVolume(mrkt.getVolume().intValue());
					} else {
						mdsEntity.setVolume(0);
					}
					if (mrkt.getTurnover() != null) {
						mdsEntity.setTurnover(mrkt.getTurnover().doubleValue());
					} else {
						mdsEntity.setTurnover(0d);
					}
					if (mrkt.getOpenInterest() != null) {
						mdsEntity.setOpenInterest(mrkt.getOpenInterest().doubleValue());
					} else {
						mdsEntity.setOpenInterest(0d);
					}

					if (mdsEntity.getLastPrice() == 0) {
						mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
					}
					RiskInstrument instr = MemDataStruct.instrumentTable.get(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID());
					if (instr != null) {
						mdsEntity.setProductID(instr.getProductID());
						mdsEntity.setProductClass(instr.getProductClass());
						mdsEntity.setInstrumentName(instr.getInstrumentName());
					}
					mdsEntity.setFustrus(riskUtilCommDataService.isFutures(mdsEntity.getProductClass()));
					logger.info("2_add:ExchId:" +mdsEntity.getExchID()+",InstrumentId:"+mdsEntity.getInstrumentID()+":LastPrice:"+mdsEntity.getLastPrice());
					MemDataStruct.marketdataTable.put(key,mdsEntity);
				}else {
					if(tmp_mrkt.getLastPrice() == 0 && mrkt.getLastPrice() != null) {
						tmp_mrkt.setLastPrice(mrkt.getLastPrice().doubleValue());
						logger.info("2_upd:ExchId:" +mrkt.getExchID()+",InstrumentId:"+mrkt.getInstrumentID()+":LastPrice:"+mrkt.getLastPrice());
					}
					if(tmp_mrkt.getPreClosePrice() == 0 && mrkt.getPreClosePrice() != null) {
						tmp_mrkt.setPreClosePrice(mrkt.getPreClosePrice().doubleValue());
						logger.info("2_upd:ExchId:" +mrkt.getExchID()+",InstrumentId:"+mrkt.getInstrumentID()+":PreClosePrice:"+mrkt.getPreClosePrice());
					}
					if(tmp_mrkt.getLastPrice() == 0) {
						tmp_mrkt.setLastPrice(tmp_mrkt.getPreClosePrice());
					}
					MemDataStruct.marketdataTable.put(key, tmp_mrkt);
				}
			}
		}
		// The snapshot table is cleared only by the lock holder and only after both passes.
		if(GlobalRiskObj.bgLockMutex) {
			riskMarketDataRepository.deleteAll();
		}
	}

	/**
	 * Accounts that the capital check reports by broker and account id are dropped from the
	 * investor account and position lists. Their accounts and positions are then rebuilt from the
	 * previous trading day's data. Both lists are changed in place, and the caller uses the
	 * changed lists.
	 */
	private void initHisAccountPositionPatch(List<OperInvestorAccount> operInvAcclist,List<OperClientPosition> operCliPosilist,boolean isGlobal) {
		HashMap<String,String> noAccMapList = new HashMap<String,String>();
		// This is the same query that initCheckDbData reports as accounts without capital; keys
		// are broker and account id joined with "#".
		List<Object[]> accNotHaveCapitList = riskStormDataRepository.getAccNotHaveCapitList();
		if (accNotHaveCapitList != null ) {
			for (int i = 0; i < accNotHaveCapitList.size(); i++) {
				noAccMapList.put(accNotHaveCapitList.get(i)[0].toString()+"#"+accNotHaveCapitList.get(i)[1].toString(),"1");
			}
		}
		// Removal uses the iterator, so the list can shrink safely while it is being walked.
		Iterator<OperInvestorAccount> it1=operInvAcclist.iterator();
		while (it1.hasNext()) {
			OperInvestorAccount x=it1.next();
			if (noAccMapList.containsKey(x.getBrokerageFirmID()+"#"+x.getAccountID())) {
				it1.remove();
			}
		}
		Iterator<OperClientPosition> it2=operCliPosilist.iterator();
		while (it2.hasNext()) {
			OperClientPosition x=it2.next();
			if (noAccMapList.containsKey(x.getBrokerageFirmID()+"#"+x.getAccountID())) {
				it2.remove();
			}
		}
		// Previous-day data is fetched only when at least one account was dropped.
		if(noAccMapList.size()>0) {
			List<Object[]> preAccLlist =riskStormDataRepository.getPreDayAccCapit(lastTradeDay);
			List<Object[]>  preAccPosiLlist=riskStormDataRepository.getPreDatAccPosition(lastTradeDay);
			try {
				if (preAccLlist != null ) {
					if(MemDataStruct.isDebug && isGlobal) {
						if(preAccLlist.size()>0) {
							logger.error("initHisAccountPositionPatch-acc:" + GlobalRiskObj.gson.toJson(noAccMapList));
						}
					}
					// Columns zero to six are broker, investor, account, currency, previous
					// balance, manual freeze and previous available; null amounts stay zero.
					for (int i = 0; i < preAccLlist.size(); i++) {
						String brokerid=preAccLlist.get(i)[0].toString();
						String investorid=preAccLlist.get(i)[1].toString();
						String accountid=preAccLlist.get(i)[2].toString();
						String currency=preAccLlist.get(i)[3].toString();
						if (noAccMapList.containsKey(brokerid+"#"+accountid)) {
							BigDecimal prebalance = BigDecimal.ZERO;
							BigDecimal manualfrozen = BigDecimal.ZERO;
							BigDecimal preavailable = BigDecimal.ZERO;
							if(preAccLlist.get(i)[4]!=null) {
								prebalance = NumberUtils.strToDecimal(preAccLlist.get(i)[4].toString());
							}
							if(preAccLlist.get(i)[5]!=null) {
								manualfrozen = NumberUtils.strToDecimal(preAccLlist.get(i)[5].toString());
							}
							if(preAccLlist.get(i)[6]!=null) {
								preavailable = NumberUtils.strToDecimal(preAccLlist.get(i)[6].toString());
							}

							// The rebuilt account is appended and then processed like any other
							// account.
							OperInvestorAccount accCapit=new OperInvestorAccount();
							accCapit.setBrokerageFirmID(brokerid);
							accCapit.setTraderID(investorid);
							accCapit.setAccountID(accountid);
							accCapit.setCurrency(currency);
							accCapit.setPreBalance(prebalance.doubleValue());
							accCapit.setPreAvailable(preavailable.doubleValue());
							accCapit.setManualfrozen(manualfrozen.doubleValue());
							operInvAcclist.add(accCapit);
							// 删除该投资者当天的持仓，改用上个交易日的持仓
							if(operCliPosilist !=null) {
								// Walking backwards keeps indexes valid while removing. Positions
								// are removed by broker and trader, so a trader's positions under
								// other accounts are removed too.
								for (int j=operCliPosilist.size()-1;j>=0;j--) {
									if(brokerid.equalsIgnoreCase(operCliPosilist.get(j).getBrokerageFirmID()) && investorid.equalsIgnoreCase(operCliPosilist.get(j).getTraderID())) {
										operCliPosilist.remove(j);
									}
								}
							}
						}
					}

				}

				if(preAccPosiLlist !=null) {
					for (int i = 0; i < preAccPosiLlist.size(); i++) {
						String brokerid=preAccPosiLlist.get(i)[0].toString();
						String investorid=preAccPosiLlist.get(i)[1].toString();
						String accountid=preAccPosiLlist.get(i)[2].toString();
						// Previous-day positions are added only for dropped accounts, carrying
						// yesterday's volume and cost in columns eight and nine.
						if (noAccMapList.containsKey(brokerid+"#"+accountid)) {
							String exchangeid=preAccPosiLlist.get(i)[3].toString();
							String productid=preAccPosiLlist.get(i)[4].toString();
							String instrumentid=preAccPosiLlist.get(i)[5].toString();
							String hedgeflag=preAccPosiLlist.get(i)[6].toString();
							String direction=preAccPosiLlist.get(i)[7].toString();
							// A missing volume or cost stays zero, and a zero volume gets no
							// margin later.
							double ydposition = 0;
							double ydpositioncost = 0;
							if(preAccPosiLlist.get(i)[8]!=null){
								ydposition = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[8].toString()).doubleValue();
							}
							if(preAccPosiLlist.get(i)[9]!=null){
								ydpositioncost = NumberUtils.strToDecimal(preAccPosiLlist.get(i)[9].toString()).doubleValue();
							}
							OperClientPosition posi= new OperClientPosition();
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
				}
			} catch (Exception e) {
				// A failure during the rebuild is logged, and the lists keep whatever was added
				// before it.
				logger.error(e);
				logger.error("【sysinfo】" + DateUtils.currentDatetime()+" ------ 取上个交易日的数据补当天未下场的资金账号的资金，持仓，！");
			}
		}
	}

	/**
	 * Loads exchange rates into CurrencyExchRateTable, keyed by currency then target currency and
	 * stored as doubles; a null list leaves the table as it was, and clearMemData does not empty
	 * it.
	 */
	public void initCurrency() {
		List<ExchangeRate> exChangeRateList = riskStormDataRepository.getExchangeRateByCurrency();
		if (exChangeRateList != null) {
			for (ExchangeRate ex : exChangeRateList) {
				//key=Currency#ExchangeCurrency
				MemDataStruct.CurrencyExchRateTable.put(ex.getCurrency()+"#"+ex.getExchangeCurrency(),
						new RiskExchangeRate(ex.getCurrency(), ex.getExchangeCurrency(), ex.getExchangeRate().doubleValue()));
			}
		}
	}
}
