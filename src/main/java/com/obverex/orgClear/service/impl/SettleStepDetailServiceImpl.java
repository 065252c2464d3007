/*
 * Runs the daily settlement for one settle date as an ordered series of steps, each stored as a
 * SettleStepDetail row whose status, result and remark are updated as the step runs.
 * getSettleDeatil builds the step list for display and marks which steps may be started.
 * autoDailySettle runs the steps in order until one does not succeed, and dailySettle runs one
 * chosen step; both go through settleStepCase. settleStepCase checks the liquidation precondition
 * and the settle status, marks the step as in progress, calls the matching check or posting
 * routine, and records success or failure from the routine's boolean, where true means failure.
 * The routines share static state in SettleDataService: EXECUTE_PROGRESS for progress polling, the
 * OPER_MARKET_DATA cache, and the sync_* maps filled while syncing margin and fee rates.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;
import com.obverex.orgClear.entity.dailysettle.SettleStepDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dh.DhTbCommand;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.CommandTypeEnum;
import com.obverex.orgClear.enums.ExecuteResultEnum;
import com.obverex.orgClear.enums.ExecuteStatusEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.SettleStatusEnum;
import com.obverex.orgClear.enums.SettleStepEnum;
import com.obverex.orgClear.enums.TradeSearchTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.DhTbCommandRepository;
import com.obverex.orgClear.repository.ExchangeRateRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.HisTradeRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.OperTradeRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.repository.SettleStepDetailRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SubProductFeeSetRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.BusAuditService;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.service.SettleFeeAndMarginCheckService;
import com.obverex.orgClear.service.SettleStatusService;
import com.obverex.orgClear.service.SettleStepDetailService;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.tmp.TmpOperTrade;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Lazy;

@Named("settleStepDetailService")
public class SettleStepDetailServiceImpl implements SettleStepDetailService {
	
	private static Logger logger = Logger.getLogger(SettleStepDetailServiceImpl.class);
	
	@Lazy
	@Inject
	private SettleStepDetailRepository settleStepDetailRepository;
	
	@Lazy
	@Inject
	private DailySettleRepository dailySettleRepository;
	
	@Lazy
	@Inject
	private OperTradeRepository operTradeRepository;
	
	@Lazy
	@Inject
	private TradeRepository tradeRepository;
	
	@Lazy
	@Inject
	private HisTradeRepository hisTradeRepository;
	
	@Lazy
	@Inject
	private DhTbCommandRepository dhTbCommandRepository;
	
	@Lazy
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	
	@Lazy
	@Inject
	private SubInstrumentMarginSetRepository subInstrumentMarginSetRepository;
	
	@Lazy
	@Inject
	private SubProductFeeSetRepository subProductFeeSetRepository;
	
	@Lazy
	@Inject
	private ExchangeRateRepository exchangeRateRepository;
	
	@Lazy
	@Inject
	private SettleFeeAndMarginCheckService settleFeeAndMarginCheckService;
	
	@Lazy
	@Inject
	private SubPositionDetailRepository subPositionDetailRepository;
	
	@Lazy
	@Inject
	private TradeService tradeService;
	
	@Lazy
	@Inject
	private MajorLogService majorLogService;
	
	@Lazy
	@Inject
	private SettleStatusService settleStatusService;
	
	@Lazy
	@Inject
	private TradeProfitlossRepository tradeProfitlossRepository;
	
	@Lazy
	@Inject
	private DailySettleService dailySettleService;
	
	@Lazy
	@Inject
	private OperInstrumentRepository operInstrumentRepository;
	
	@Lazy
	@Inject
	private InstrumentRepository instrumentRepository;
	
	@Lazy
	@Inject
	private OperMarketDataRepository operMarketDataRepository;
	
	@Lazy
	@Inject
	private ExchangeRepository exchangeRepository;
	
	@Lazy
	@Inject
	private SettlePriceRepository settlePriceRepository;

	@Lazy
	@Inject
	private BusAuditService busAuditService;
	
	/**
	 * Fills operator details into step rows that getSettleDeatil creates for a date that has no
	 * stored step state yet.
	 */
	@Lazy
	@Inject
	OperInfo operInfo;
	
	/**
	 * Passed to operInfo.setInfo, and read for its userId attribute before last exchange rates and
	 * settings are copied during the history backup step.
	 */
	FrameworkSession session;
	
	/**
	 * Run flags handed to the caller per step. START_EXECUTE is given only to a first step that
	 * has not been executed. CONTINUE_EXECUTE is given to a not-executed step that directly
	 * follows a successful one. RE_EXECUTE is given to a step that has executed with either
	 * success or failure.
	 */
	private static final String START_EXECUTE = "0";
	private static final String CONTINUE_EXECUTE = "1";
	private static final String RE_EXECUTE = "2";
	/**
	 * Key in the result map that tells the caller how a step ended. The CN_NO value means success
	 * and lets autoDailySettle go on; any other value stops it.
	 */
	private static final String RESULT_FLAG = "resultFlag";
	private static final String RESULT_MESSAGE = "resultMessage";
	/**
	 * Operator ID stamped on margin and fee rows written by the sync. An existing row is
	 * overwritten only when its operator is null or INIT, so rows saved under any other operator
	 * are left as they are.
	 */
	private static final String INIT = "INIT";

	@Override
	public Map<String, Object> getSettleDeatil(String settleDate) throws ServiceException {
		// Each row holds the step code at index 0, name at 1, status at 2, result at 3, remark at
		// 4 and handle menu at 6. Index 5 is only tested for null. Example: if the steps hold
		// executed/success, not executed, not executed, the first gets RE_EXECUTE, the second gets
		// CONTINUE_EXECUTE, and the third gets no flag because the step before it has not run.
		List<Object[]> objList = settleStepDetailRepository.findSettleDetail(settleDate, IsNotEnum.CN_NO.getStringValue());
		if(null != objList && !objList.isEmpty()){
			Map<String, Object> resultMap = new HashMap<String, Object>();
			List<SettleStepDetail> resultList = new ArrayList<SettleStepDetail>();
			SettleStepDetail detail = null;
			boolean flag = false;
			String lastStatus = "";
			String lastResult = "";
			for(int i = 0; i < objList.size(); i++){
				Object[] obj = objList.get(i);
				detail = new SettleStepDetail();
				// When columns 2, 3 and 5 are all null, the step has no stored state for this
				// date. It starts as not executed with operator info, and the flag forces a save
				// of the list further down.
				if(null == obj[2] && null == obj[3] && null == obj[5]){
					detail.setExecuteStatus(ExecuteStatusEnum.CN_NOT_EXECUTE.getStringValue());
					detail.setExecuteResult(ExecuteResultEnum.CN_NOT_EXECUTE.getStringValue());
					detail.setSettleDate(settleDate);
					detail = operInfo.setInfo(session, detail);
					flag = true;
				}else{
					detail.setExecuteStatus(StringUtils.convertToString(obj[2]));
					detail.setExecuteResult(StringUtils.convertToString(obj[3]));
					detail.setRemark(StringUtils.convertToString(obj[4]));
					detail.setSettleDate(settleDate);
				}
				// A null handle menu becomes an empty string, so the caller never receives null
				// here.
				detail.setHandleMenu(null == obj[6] ? "" : StringUtils.convertToString(obj[6]));
				detail.setSettleDate(settleDate);
				detail.setStepCode(StringUtils.convertToString(obj[0]));
				detail.setStepName(StringUtils.convertToString(obj[1]));
				// The branches are tried in order. A step that is currently in execution matches
				// none of them and is left without a run flag, so it cannot be started from the
				// list.
				if (i == 0 && ExecuteStatusEnum.CN_NOT_EXECUTE.getStringValue().equals(
						detail.getExecuteStatus())) {
					// 第一步可进行手动执行
					detail.setRunFlag(START_EXECUTE);
				} else if (ExecuteStatusEnum.CN_EXECUTED.getStringValue().equals(detail.getExecuteStatus()) 
						&& (ExecuteResultEnum.CN_SUCCESS.getStringValue().equals(detail.getExecuteResult()) 
								|| ExecuteResultEnum.CN_FAIL.getStringValue().equals(detail.getExecuteResult()))) {
					// 执行过的可重复执行
					detail.setRunFlag(RE_EXECUTE);
				} else if (ExecuteStatusEnum.CN_EXECUTED.getStringValue().equals(lastStatus)
						&& ExecuteResultEnum.CN_SUCCESS.getStringValue().equals(lastResult) 
						&& ExecuteStatusEnum.CN_NOT_EXECUTE.getStringValue().equals(detail.getExecuteStatus())
						&& ExecuteResultEnum.CN_NOT_EXECUTE.getStringValue().equals(detail.getExecuteResult())) {
					// 只允许按顺序执行未执行的流程步骤
					detail.setRunFlag(CONTINUE_EXECUTE);
				}
				// The previous step's status and result are kept so that the next row can test
				// whether its predecessor succeeded.
				resultList.add(detail);
				lastStatus = detail.getExecuteStatus();
				lastResult = detail.getExecuteResult();
			}
			// The list is written back only when at least one step was newly filled. Rows that
			// already existed are saved again along with it.
			if(flag){
				settleStepDetailRepository.save(resultList);
			}
			resultMap.put("RESULT_LIST", resultList);
			// The shared static progress value is returned, so a caller polling this method sees
			// the progress of whichever step is running.
			resultMap.put("RESULT_PROGRESS", SettleDataService.EXECUTE_PROGRESS);
			return resultMap;
		}else{
			// Thrown when findSettleDetail returns null or no rows, because the run flags cannot
			// be derived without step data.
			throw new ServiceException(1, "缺少结算流程初始数据");
		}
	}

	@Override
	public Map<String, String> autoDailySettle(String settleDate, String nextSettleDate, String isContinue) throws ServiceException {
		// Progress and the daily-settle log are reset once for the whole run. Each step routine
		// then resets progress to 0 again when it starts.
		SettleDataService.EXECUTE_PROGRESS = 0;
		Map<String, String> resultMap = new HashMap<String, String>();
		majorLogService.clearMajorLog(OperateModelEnum.CN_DAILY_SETTLE.getStringValue());
		// Takes the steps that getContinueSteps returns for the executed/success pair. Only when
		// that list is null or empty does it fall back to every step of the date.
		List<SettleStepDetail> settleStepList = settleStepDetailRepository.getContinueSteps(
				settleDate, ExecuteStatusEnum.CN_EXECUTED.getStringValue(), ExecuteResultEnum.CN_SUCCESS.getStringValue());
		if (null == settleStepList || settleStepList.isEmpty()) {
			settleStepList = settleStepDetailRepository.findBySettleDate(settleDate);
		}
		for (SettleStepDetail detail : settleStepList) {
			// Every step is run with reExecute set to yes. This means checkSettle runs first and
			// may refuse a step or re-initialise it.
			resultMap = settleStepCase(settleDate, nextSettleDate, resultMap, detail, IsNotEnum.CN_YES.getStringValue());
			// 只有当结算流程执行成功才继续执行后面
			if (!IsNotEnum.CN_NO.getStringValue().equals(resultMap.get(RESULT_FLAG))) {
				break;
			}
		}
		// The same map instance goes through every step, so the returned map holds the flag
		// written by the last step that ran.
		return resultMap;
	}
	
	@Override
	public Map<String, String> dailySettle(String settleStep, String settleDate, String reExecute, String nextSettleDate) throws ServiceException {
		// Runs one step chosen by code. The caller's reExecute value decides whether checkSettle's
		// liquidation guard and step re-initialisation apply.
		SettleDataService.EXECUTE_PROGRESS = 0;
		majorLogService.clearMajorLog(OperateModelEnum.CN_DAILY_SETTLE.getStringValue());
		Map<String, String> resultMap = new HashMap<String, String>();
		SettleStepDetail detail = settleStepDetailRepository.findBySettleDateAndStepCode(settleDate, settleStep);
		resultMap = settleStepCase(settleDate, nextSettleDate, resultMap, detail, reExecute);
		return resultMap;
	}

	/**
	 * 结算步骤处理
	 * @param settleDate
	 * @param nextSettleDate
	 * @param resultMap
	 * @param detail
	 * @param reExecute
	 * @return
	 * @throws ServiceException 
	 */
	private Map<String, String> settleStepCase(String settleDate,
			String nextSettleDate, Map<String, String> resultMap,
			SettleStepDetail detail, String reExecute) throws ServiceException {
		// flag follows the convention of the step routines: true means the step failed.
		boolean flag = false;
		String settleStep = detail.getStepCode();
		// getEnumByValue is called on an arbitrary constant only to look up the step code. A code
		// with no matching constant is rejected before any state changes.
		SettleStepEnum tmpEnum = SettleStepEnum.TransactionDataCheck
				.getEnumByValue(settleStep);
		if (null == tmpEnum) {
			throw new ServiceException(1, "当前结算流程不存在");
		}
		// On a rerun, checkSettle may refuse the step; it then has already filled resultMap, which
		// is returned unchanged. Otherwise checkSettle resets the step row for this run.
		if (IsNotEnum.CN_YES.getStringValue().equals(reExecute)) {
			// 已处理过清算过账重新执行判断
			flag = checkSettle(settleDate, settleStep, resultMap);
			if (flag) {
				return resultMap;
			}
		}
		SettleStatus currSettleStatus = settleStatusService
				.findCurrStatus(settleDate);
		// compareTo equal to 0 means the status strings are equal. While the status is BFS, only
		// TransactionCheck may run, which forces a restart from the first step after a rollback.
		if (currSettleStatus.getSettleStatus().compareTo(
				SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue()) == 0
				&& !tmpEnum.getStringValue().equals(
						SettleStepEnum.TransactionCheck.getStringValue())) {
			resultMap.put(RESULT_FLAG, IsNotEnum.CN_YES.getStringValue());
			resultMap.put(RESULT_MESSAGE, "清算回退后，请从结算流程第一步开始执行！");
			return resultMap;
		}
		// The in-progress state and an empty remark are saved before any work starts. A poller
		// therefore sees the step as running, and a crash partway through leaves it marked in
		// execution.
		detail.setExecuteStatus(ExecuteStatusEnum.CN_IN_EXECUTE
				.getStringValue());
		detail.setExecuteResult(ExecuteResultEnum.CN_NOT_EXECUTE
				.getStringValue());
		detail.setRemark("");
		settleStepDetailRepository.save(detail);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		// Leaving the BFS state adds a new status row with status SNG and an HHmmss change time,
		// rather than editing the current row.
		if (currSettleStatus.getSettleStatus().compareTo(
				SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue()) == 0) {
			// 盘后清算 到 盘后结算中
			SettleStatus settleStatus = new SettleStatus();
			settleStatus.setSettleDate(settleDate);
			settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_SNG
					.getStringValue());
			Date now = new Date();
			settleStatus.setChangeTime(timeFormat.format(now));
			settleStatusService.add(settleStatus);

		}
		switch (tmpEnum) {
		case TransactionCheck:
			// 成交单补录检查
			String resultMessage = transactionCheck(settleDate, detail);
			// TransactionCheck is recorded as a success. Its RESULT_FLAG of CN_OTHER makes
			// autoDailySettle stop so that the counts can be confirmed.
			resultMap.put(RESULT_MESSAGE, "请确认：" + resultMessage);
			// 更新结算流程明细表
			detail.setExecuteResult(ExecuteResultEnum.CN_SUCCESS
					.getStringValue());
			detail.setExecuteStatus(ExecuteStatusEnum.CN_EXECUTED
					.getStringValue());
			settleStepDetailRepository.save(detail);
			// 强制停止结算流程
			resultMap.put(RESULT_FLAG, IsNotEnum.CN_OTHER.getStringValue());
			return resultMap;
		case SyncMarginFee:
			// 同步交易保证金与手续费
			flag = updateFeeRateAndMarginRate(detail);
			break;
		case TransactionDataCheck:
			// 成交数据检查
			flag = checkTradeData(settleDate, detail);
			break;
		case SettlePriceCheck:
			// 结算价检查
			flag = settlePriceCheck(settleDate, detail);
			break;
		case MarginCheck:
			// 保证金检查
			flag = settleFeeAndMarginCheckService.checkMarginInfo(settleDate,detail);
			break;
		case FeeCheck:
			// 手续费检查
			flag = settleFeeAndMarginCheckService.checkFeeInfo(settleDate,detail);
			break;
		case ExchangeRateCheck:
			// 汇率检查
			flag = checkExchangeRate(settleDate, detail);
			break;
		case Liquidation:
			// 清算过账
			flag = dailySettleService.dailySettle(settleDate, nextSettleDate);
			if (!flag) {
				String detailMessage = "清算过账完毕";
				updateSeteDeail(detail, null, null, detailMessage);
			}
			break;
		case PositionAudit:
			// 持仓稽核
			flag = positionAduit(settleDate, detail);
			break;
		case HisDataBackups:
			// 历史数据备份
			copyExchangeRate();			//保存上一次的汇率
			copySingleEdgeProductGroup();			//保存上一次的单边报价和夜盘组设置
			flag = dailySettleService.copyCurrToHisData(settleDate);
			if (!flag) {
				String detailMessage = "历史数据备份完毕";
				updateSeteDeail(detail, null, null, detailMessage);
			}
			break;
		default:
			break;
		}
		// 更新结算流程明细表
		detail.setExecuteStatus(ExecuteStatusEnum.CN_EXECUTED.getStringValue());
		if (flag) {
			detail.setExecuteResult(ExecuteResultEnum.CN_FAIL.getStringValue());
			resultMap.put(RESULT_FLAG, IsNotEnum.CN_YES.getStringValue());
			resultMap.put(RESULT_MESSAGE, "该结算流程异常，具体异常信息请参考结算日志！");
		} else {
			detail.setExecuteResult(ExecuteResultEnum.CN_SUCCESS
					.getStringValue());
			resultMap.put(RESULT_FLAG, IsNotEnum.CN_NO.getStringValue());
		}
		settleStepDetailRepository.save(detail);
		return resultMap;
	}
	
	/**
	 * 保存上一次的单边报价和夜盘组设置
	 */
	private void copySingleEdgeProductGroup(){
		// 获取结算系统当前用户ID
		String userID = (String) session.getAttribute("userId");
		// 删除上次保存的单边报价和夜盘组设置
		dailySettleRepository.deleteLastSingleEdgeProductGroup();
		// 保存上一次的单边报价和夜盘组设置至结算系统
		dailySettleRepository.insertLastSingleEdgeProductGroup(userID);
	}
	
	/**
	 * 保存上一次的外币汇率 
	 */
	private void copyExchangeRate() {
		// 获取结算系统当前用户ID
		String userID = (String) session.getAttribute("userId");
		// 删除上次保存的汇率
		dailySettleRepository.deleteLastExchangeRate();
		// 保存上一次的外币汇率至结算系统
		dailySettleRepository.insertLastExchangeRate(userID);
	}
	
	/**
	 * 成交单补录检查
	 * @param settleDate
	 * @param detail
	 */
	public String transactionCheck(String settleDate, SettleStepDetail detail) {
		// Counts supplementary trades at sub-account level and at capital-account level, logs both
		// counts, and returns a message for the caller to confirm. Progress goes 0, then 10 to 30
		// inside updateInstrument, then 40, 80 and 100.
		SettleDataService.EXECUTE_PROGRESS = 0;
		String message = "【成交单补录检查】 开始";
		// 修改合约表信息
		updateInstrument();
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		// Sums market-maker-type operator trades from an unfiltered sub-account query with the
		// settle date's trades from getTradeBySrc. Example: 3 operator rows plus 2 dated rows
		// gives 5. A null or empty list adds nothing.
		int subAccSuppLength = 0;
		boolean flag = false;
		// 获取子账号补单数据
		List<TmpOperTrade> subRealTradeList = operTradeRepository
				.findOperTradeBySubQuery(null, null, null, null,
						TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue());
		if (null != subRealTradeList && subRealTradeList.size() > 0) {
			subAccSuppLength = subAccSuppLength + subRealTradeList.size();
		}
		// 获取结算日补录成交
		List<Trade> subTradeList = tradeRepository.getTradeBySrc(settleDate,
				null);
		if (null != subTradeList && subTradeList.size() > 0) {
			subAccSuppLength = subAccSuppLength + subTradeList.size();
		}
		message = "【成交单补录检查】 子账号补单：" + subAccSuppLength + "条";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 40;
		// 获取资金账号补单数据
		int supplementSize = hisTradeRepository.getCapSupplement(settleDate);
		List<TmpOperTrade> capRealTradeList = operTradeRepository
				.findAllCapitalByQueryByAccountId(null, null,
						TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue());
		if (null != capRealTradeList && capRealTradeList.size() > 0) {
			supplementSize = supplementSize + capRealTradeList.size();
		}
		message = "【成交单补录检查】 资金账号补单：" + supplementSize + "条";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 80;
		String resultMessage = "子账号成交单补录【"
				+ subAccSuppLength
				+ "】条；资金账户成交单补录【"
				+ supplementSize
				+ "】条";
		// Only the remark is set here. Status and result are written by settleStepCase after this
		// method returns.
		updateSeteDeail(detail, null, null, resultMessage);
		message = "【成交单补录检查】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 100;
		return resultMessage;
	}

	/**
	 * 结算价检查
	 * @param settleDate
	 * @param stepDetail
	 * @return
	 */
	private boolean settlePriceCheck(String settleDate,
			SettleStepDetail stepDetail) {
		// Returns true when any traded or held contract lacked a settle price at the start of the
		// check, even if every missing price is then filled from market data. In that case the
		// step is recorded as failed on this run, and a later run finds the saved prices in
		// settlePriceMap.
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;
		String message = "【结算价检查】 开始";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		// The date's trade profit/loss rows are removed before settle prices are checked.
		tradeProfitlossRepository.deleteBySettleDate(settleDate);
		message = "【结算价检查】 开始获取子账号昨日持仓与当日成交合约所对应行情信息";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		try {
			// Loads the date's market data into the shared OPER_MARKET_DATA cache, which the
			// checks below read by exchange#instrument key.
			int marketDataCount = getOperMarketData(settleDate);
			message = "【结算价检查】 获取子账号昨日持仓与当日成交合约所对应行情信息【" + marketDataCount + "】条";
			majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		} catch (ServiceException e) {
			// Missing market data is only a warning. The checks below then find no market data,
			// since getOperMarketData has cleared OPER_MARKET_DATA.
			logger.info("结算日【" + settleDate + "】没有获得对应日期的行情信息, 原因："
					+ e.getMessage());
			message = "【结算价检查】 结算日【" + settleDate + "】没有获得对应日期的行情信息";
			majorLogService.addMajorLog(LogLevelEnum.CN_WARN.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		}
		// The date's trades are replaced by the operator trades before the query of trades without
		// a settle price runs.
		copyCurrTrade(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 20;
		List<SettlePrice> saveSettlePriceList = new ArrayList<SettlePrice>();
		Exchange exchange = null;
		Map<String, String> existsMap = new HashMap<String, String>();
		List<Trade> checkList = new ArrayList<Trade>();
		List<Trade> subPosList = dailySettleRepository
				.getYetSubPositionWithoutSettlePrice(settleDate);
		// A null position list is replaced by an empty list so that addAll and the loop work when
		// only trades are returned.
		if (null == subPosList) {
			subPosList = new ArrayList<Trade>();
		}
		List<Trade> tradeList = dailySettleRepository
				.getTempTradeWithoutSettlePrice(settleDate);
		if (null != tradeList && !tradeList.isEmpty()) {
			subPosList.addAll(tradeList);
		}
		SettleDataService.EXECUTE_PROGRESS = 40;
		Map<String, SettlePrice> settlePriceMap = new HashMap<String, SettlePrice>();
		List<SettlePrice> settlePriceList = settlePriceRepository.findBySettleDate(settleDate);
		if (null != settlePriceList && !settlePriceList.isEmpty()) {
			for(SettlePrice settlePrice : settlePriceList) {
				// Settle prices already stored for the date are indexed by exchange#instrument,
				// the same key form used for trades and market data.
				String key = settlePrice.getExchID() + "#" + settlePrice.getInstrumentID();
				settlePriceMap.put(key, settlePrice);
			}
		}
		for (Trade trade : subPosList) {
			String key = null;
			if(ProductTypeEnum.CN_OPTIONS.getStringValue().equals(trade.getProductType())) {
				String instrumentID = getInstrumentID(trade.getProductType(), trade.getInstrumentId());
				key = trade.getExchangeId() + "#" + instrumentID;
				if(!settlePriceMap.containsKey(key)) {
					checkList
					.add(new Trade(trade.getExchangeId(), trade.getProductID(), instrumentID, trade.getProductType()));
				}
			}
			key = trade.getExchangeId() + "#" + trade.getInstrumentId();
			if(!settlePriceMap.containsKey(key)) {
				checkList.add(trade);
			}
		}
		SettleDataService.EXECUTE_PROGRESS = 60;
		// checkList can name the same contract many times. existsMap makes sure each key is logged
		// or saved at most once.
		if (!checkList.isEmpty()) {
			flag = true;
			for (Trade trade : checkList) {
				String key = trade.getExchangeId() + "#" + trade.getInstrumentId();
				if (SettleDataService.OPER_MARKET_DATA.containsKey(key)) {
					if(!existsMap.containsKey(key)) {
						OperMarketData operMarketData = SettleDataService.OPER_MARKET_DATA.get(key);
						existsMap.put(key, "");
						// 行情结算价为空或为零视为未发布结算价，否则保存进结算价表中
						if (null == operMarketData.getSettlementPrice()|| operMarketData.getSettlementPrice().compareTo(BigDecimal.ZERO) == 0) {
							flag = true;
							message = "【结算价检查】 【交易所代码：" + trade.getExchangeId()
									+ ", 合约代码：" + trade.getInstrumentId()
									+ "】结算价未发布";
							majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
									OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
						} else {
							// The exchange is looked up for each contract added, because
							// getSettlePriceByDetail needs its domestic flag.
							exchange = exchangeRepository.findByExchID(trade.getExchangeId());
							saveSettlePriceList.add(getSettlePriceByDetail(
									settleDate, exchange, trade.getProductID(), trade.getInstrumentId(), operMarketData));
						}
					}
				} else {
					if(!existsMap.containsKey(key)) {
						existsMap.put(key, "");
						message = "【结算价检查】 【交易所代码：" + trade.getExchangeId()
								+ ", 合约代码：" + trade.getInstrumentId()
								+ "】结算价未发布";
						majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
								OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
					}
				}
			}
		}
		SettleDataService.EXECUTE_PROGRESS = 80;
		// Every price built from market data is saved in one batch after the loop, and the count
		// is logged.
		if (saveSettlePriceList.size() > 0) {
			settlePriceRepository.save(saveSettlePriceList);
			message = "【结算价检查】 获取并保存结算价信息共【" + saveSettlePriceList.size() + "】条";
			majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		}
		message = "【结算价检查】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 100;
		String resultMessage = "结算价检查完毕";
		// The remark is written whether or not prices were missing. Failure is signalled only
		// through the returned flag.
		updateSeteDeail(stepDetail, null, null, resultMessage);
		return flag;
	}
	
	/**
	 * 拷贝当日交易
	 * @param settleDate
	 */
	private void copyCurrTrade(String settleDate) {
		// 先删除结算系统里当日所有成交
		dailySettleRepository.deleteCurrTrade(settleDate);
		// 读取服务器里面保存的成交单列表
		List<Trade> list = dailySettleRepository.getOperTrade();
		// IDs restart at 1 on each copy, after deleteCurrTrade has removed the date's trades, so
		// three copied rows get 1, 2 and 3 in list order, and each gets the settle date as its
		// trade date.
		int tradeID = 1;
		for (Trade trade : list) {
			// 日期设成当前结算日
			trade.setTradeDate(settleDate);
			// 排序ID设成1, 2, 3, ...
			trade.setTradeId(new BigDecimal(tradeID++));
			tradeRepository.save(trade);
		}
	}

	/**
	 * 成交数据检查
	 * @param settleDate
	 * @param detail
	 * @return
	 */
	private boolean checkTradeData(String settleDate, SettleStepDetail detail) {
		// Lists trades of the whole day found by the CN_YJYEJWM search type and logs each with its
		// capital account and origin trade ID. flag is returned as false on every path, so these
		// trades only produce warnings and the step is recorded as a success.
		SettleDataService.EXECUTE_PROGRESS = 0;
		String message = "【成交数据检查】 开始";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		boolean flag = false;
		Trade tradeParam = new Trade();
		// 检索全天成交单
		tradeParam.setStartTradeingTime("00:00");
		tradeParam.setEndTradeingTime("23:59");
		tradeParam.setTradeDate(settleDate);

		List<Trade> tradeList = tradeService.findTradeByType(
				TradeSearchTypeEnum.CN_YJYEJWM.getStringValue(), tradeParam);
		SettleDataService.EXECUTE_PROGRESS = 30;
		// 输出未归属子账号的成交信息
		if (null != tradeList && tradeList.size() > 0) {
			for (Trade trade : tradeList) {
				message = "【成交数据检查】 资金账号【" + trade.getInnerAccountID()
						+ "】成交单号【" + trade.getOriginTradeID()
						+ "】不存在对应的子账号成交信息";
				majorLogService.addMajorLog(LogLevelEnum.CN_WARN.getStringValue(),
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			}
		}
		SettleDataService.EXECUTE_PROGRESS = 80;
		message = "【成交数据检查】 成交数据检查完成";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		message = "【成交数据检查】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		SettleDataService.EXECUTE_PROGRESS = 100;
		int size = 0;
		// A null trade list is reported as 0 unassigned trades in the remark.
		if (tradeList != null) {
			size = tradeList.size();
		}
		String resultMessage = "成交数据检查完毕，资金账号存在【" + size + "】条成交单未做分配处理";
		updateSeteDeail(detail, null, null, resultMessage);
		return flag;
	}

	/**
	 * 汇率检查
	 * @param settleDate
	 * @param detail
	 * @return 
	 */
	private boolean checkExchangeRate(String settleDate, SettleStepDetail detail) {
		// Collects every currency#exchangeCurrency pair that has a current rate, then requires a
		// pair for each trade, each last position and each active sub capital account. Example:
		// with only USD#CNY stored, a USD-to-CNY trade passes, but a CNY sub account needs CNY#CNY
		// and fails unless that rate exists.
		SettleDataService.EXECUTE_PROGRESS = 0;
		String message = "【汇率检查】 开始";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		boolean flag = false;
		// 获取所有现行汇率信息
		HashMap<String, String> rateMap = new HashMap<String, String>();
		List<ExchangeRate> rateList = exchangeRateRepository
				.findCurExchangeRate(null, null);
		if (null != rateList && rateList.size() > 0) {
			for (ExchangeRate rate : rateList) {
				String key = rate.getCurrency() + "#"
						+ rate.getExchangeCurrency();
				// rateMap is used as a set. The value is never read; only the presence of the key
				// matters.
				if (!rateMap.containsKey(key)) {
					rateMap.put(key, "");
				}
			}
		}
		SettleDataService.EXECUTE_PROGRESS = 40;
		// 获取当日交易成交单信息
		List<Object[]> tradeList = tradeRepository.findByConditions(settleDate);
		// obj[1] is read as the source currency and obj[2] as the target, matching how
		// checkExchangeRates builds its key.
		flag = checkExchangeRates(tradeList, rateMap);

		SettleDataService.EXECUTE_PROGRESS = 60;
		// 获取持仓明细中的币种信息
		List<Object[]> lastPositionList = subPositionDetailRepository
				.getLastTradeCurrency(settleDate);
		// checkExchangeRates is called before the || so it always runs and logs every missing pair. With flag
		// on the left, a true flag would skip it.
		flag = checkExchangeRates(lastPositionList, rateMap) || flag;
		SettleDataService.EXECUTE_PROGRESS = 80;
		// Each sub account is checked against the pair of its own currency with itself.
		List<SubCapitalAccount> subCapList = subCapitalAccountRepository
				.findByCondition(null, null, IsNotEnum.CN_YES.getStringValue(),
						null, null);
		if (null != subCapList && !subCapList.isEmpty()) {
			for (SubCapitalAccount subCap : subCapList) {
				if (!rateMap.containsKey(subCap.getCurrency() + "#"
						+ subCap.getCurrency())) {
					flag = true;
					message = "【汇率检查】 源币种【"
							+ subCap.getCurrency()
							+ "】对目标币种【"
							+ subCap.getCurrency()
							+ "】不存在转换汇率信息";
					majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
							OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
					// A missing pair is added after its error is logged, so the next account with
					// the same currency is not logged again.
					rateMap.put(
							subCap.getCurrency() + "#" + subCap.getCurrency(),
							"");
				}
			}
		}
		message = "【汇率检查】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 100;
		String resultMessage = "汇率检查完毕";
		updateSeteDeail(detail, null, null, resultMessage);
		return flag;
	}

	/**
	 * 汇率信息检查
	 * @param objList
	 * @param rateMap
	 * @return
	 */
	private boolean checkExchangeRates(List<Object[]> objList, HashMap<String, String> rateMap) {
		// String.valueOf turns a null currency into the text "null", so a null column looks up a
		// key such as null#CNY instead of throwing.
		String message = null;
		boolean flag = false;
		if (null != objList && objList.size() > 0) {
			for (Object[] obj : objList) {
				if (!rateMap.containsKey(String.valueOf(obj[1]) + "#"
						+ String.valueOf(obj[2]))) {
					flag = true;
					message = "【汇率检查】 源币种【"
							+ String.valueOf(obj[1])
							+ "】对目标币种【"
							+ String.valueOf(obj[2])
							+ "】不存在转换汇率信息";
					majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
							OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
					// Adding the missing pair to the shared map means later rows here, and the
					// later checks in checkExchangeRate, do not log it again.
					rateMap.put(
							String.valueOf(obj[1]) + "#" + String.valueOf(obj[2]),
							"");
				}
			}
		}
		return flag;
	}

	/**
	 * 同步交易保证金与手续费
	 * @param detail
	 * @return
	 */
	private boolean updateFeeRateAndMarginRate(SettleStepDetail detail) {
		// Applies pending margin and fee rate commands to every sub account linked to each
		// command's account. The command types are grouped as margin, futures fee and option fee,
		// each with insert, update and delete. Any exception aborts the whole sync, records
		// failure and returns true before anything is saved.
		String message = "【同步交易保证金手续费】 开始";
		SettleDataService.EXECUTE_PROGRESS = 0;
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		boolean flag = false;
		List<DhTbCommand> returnList = new ArrayList<DhTbCommand>();
		List<String> commandTypeList = new ArrayList<String>();
		commandTypeList.add(CommandTypeEnum.DB_INS_INVESTOR_MARGIN
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_UPD_INVESTOR_MARGIN
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_DEL_INVESTOR_MARGIN
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_INS_INVESTOR_FEE
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_UPD_INVESTOR_FEE
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_DEL_INVESTOR_FEE
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_INS_INVESTOR_OPTION_FEE
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_UPD_INVESTOR_OPTION_FEE
				.getStringValue());
		commandTypeList.add(CommandTypeEnum.DB_DEL_INVESTOR_OPTION_FEE
				.getStringValue());
		returnList = dhTbCommandRepository
				.findByCommandTypeIn(commandTypeList);
		// The four sync maps are static and shared, so they are cleared on every run, before they
		// are filled again.
		SettleDataService.sync_subInstrumentMarginSetMap.clear();
		SettleDataService.sync_del_subInstrumentMarginSetMap.clear();
		SettleDataService.sync_subProductFeeSetMap.clear();
		SettleDataService.sync_del_subProductFeeSetMap.clear();
		// These three calls come before the command loop, whose handlers read
		// SettleDataService.instrmentMap, subInstrumentMarginMap and subProductFeeMap.
		settleFeeAndMarginCheckService.getInstrumentID();
		settleFeeAndMarginCheckService.getSubAccInstrumentMargin();
		settleFeeAndMarginCheckService.getSubProductFee();
		int i = 0;
		for (DhTbCommand dhcomm : returnList) {
			i++;
			// Integer division sets progress to 50 around the middle of the list. Example: with 10
			// commands, i = 4 and i = 5 both give 10 / i == 2.
			if ((returnList.size() / i) == 2) {
				SettleDataService.EXECUTE_PROGRESS = 50;
			}
			String accountID = "";
			String instClientID = "";
			try {
				// Field 0 of the comma-separated content is the institution client ID and field 2
				// is the account ID used to find the sub accounts that follow it.
				String temStr[] = dhcomm.getFieldContent().split(",");
				accountID = temStr[2];
				instClientID = temStr[0];
				List<Object[]> temSubList = subCapitalAccountRepository
						.findSubByInnerAccountIdAndAccountFollow(accountID,
								instClientID);
				for (Object[] objects : temSubList) {
					// Column 1 of each row is the sub account ID. One command therefore yields one
					// margin or fee entry per sub account.
					String subAccountId = objects[1].toString();
					insOctMarFeeInfo(dhcomm, subAccountId);
				}
			} catch (Exception e) {
				message = "【同步交易保证金手续费】 同步子账号费率信息失败，处理异常，请联系管理员！";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				// The failure is saved here at once. settleStepCase then marks the step failed
				// again from the returned true.
				updateSeteDeail(detail, ExecuteResultEnum.CN_FAIL
						.getStringValue(), ExecuteStatusEnum.CN_EXECUTED
						.getStringValue(), "同步子账号费率信息失败");
				logger.error(accountID + "同步子账号费率信息失败，" + e.getMessage());
				return true;
			}

		}
		// 进行交易保证金率与手续费率的删除，新增，修改操作
		List<SubInstrumentMarginSet> subDelInstrumentMarginSetList = new ArrayList<SubInstrumentMarginSet>();
		List<SubProductFeeSet> subDelProductFeeSetList = new ArrayList<SubProductFeeSet>();
		for (Map.Entry<String, SubInstrumentMarginSet> entry : SettleDataService.sync_del_subInstrumentMarginSetMap
				.entrySet()) {
			subDelInstrumentMarginSetList.add(entry.getValue());
		}
		for (Map.Entry<String, SubProductFeeSet> entry : SettleDataService.sync_del_subProductFeeSetMap
				.entrySet()) {
			subDelProductFeeSetList.add(entry.getValue());
		}
		subInstrumentMarginSetRepository.delete(subDelInstrumentMarginSetList);
		subProductFeeSetRepository.delete(subDelProductFeeSetList);

		List<SubInstrumentMarginSet> subInstrumentMarginSetList = new ArrayList<SubInstrumentMarginSet>();
		List<SubProductFeeSet> subProductFeeSetList = new ArrayList<SubProductFeeSet>();
		for (Map.Entry<String, SubInstrumentMarginSet> entry : SettleDataService.sync_subInstrumentMarginSetMap
				.entrySet()) {
			subInstrumentMarginSetList.add(entry.getValue());
		}
		for (Map.Entry<String, SubProductFeeSet> entry : SettleDataService.sync_subProductFeeSetMap
				.entrySet()) {
			subProductFeeSetList.add(entry.getValue());
		}
		SettleDataService.EXECUTE_PROGRESS = 90;
		if (!subInstrumentMarginSetList.isEmpty()) {
			subInstrumentMarginSetRepository.save(subInstrumentMarginSetList);
		}
		// The counts add saved and deleted rows together. Example: 3 margin saves and 1 margin
		// delete are reported as 4.
		message = "更新交易保证金信息【" + (subInstrumentMarginSetList.size()
				+ subDelInstrumentMarginSetList.size()) + "】条;";
		if (!subProductFeeSetList.isEmpty()) {
			subProductFeeSetRepository.save(subProductFeeSetList);
		}
		message = message + "更新交易手续费【" + (subProductFeeSetList.size()
				+ subDelProductFeeSetList.size()) + "】条;";
		// Saves the step as executed with success and the summary remark. settleStepCase then
		// writes the same result from the returned false.
		updateSeteDeail(detail, ExecuteResultEnum.CN_SUCCESS.getStringValue(),
				ExecuteStatusEnum.CN_EXECUTED.getStringValue(), message);
		message = "【同步交易保证金手续费】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 100;
		return flag;
	}

	/**
	 * 同步刷新保证金手续费处理
	 * @param dhcomm
	 * @param accountID
	 */
	private void insOctMarFeeInfo(DhTbCommand dhcomm, String accountID) {
		// getEnumByValue is called on an arbitrary constant only to look up the code. An unknown
		// command type is logged and skipped without failing the sync.
		String commandType = dhcomm.getCommandType();
		CommandTypeEnum tmpEnum = CommandTypeEnum.DB_INS_INVESTOR_MARGIN
				.getEnumByValue(commandType);
		if (null == tmpEnum) {
			logger.info("同步交易保证金手续费commandType【" + commandType + "】无法识别，不参与同步处理");
			return;
		}
		// Insert, update and delete of each kind share one handler, which checks the command type
		// itself to decide between queuing a delete and queuing a save.
		switch (tmpEnum) {
		case DB_INS_INVESTOR_MARGIN:
			syncAddOrUpdOrDelInvestorMargin(dhcomm, accountID);
			break;
		case DB_UPD_INVESTOR_MARGIN:
			syncAddOrUpdOrDelInvestorMargin(dhcomm, accountID);
			break;
		case DB_DEL_INVESTOR_MARGIN:
			syncAddOrUpdOrDelInvestorMargin(dhcomm, accountID);
			break;
		case DB_INS_INVESTOR_FEE:
			syncAddOrUpdOrDelInvestorFee(dhcomm, accountID);
			break;
		case DB_UPD_INVESTOR_FEE:
			syncAddOrUpdOrDelInvestorFee(dhcomm, accountID);
			break;
		case DB_DEL_INVESTOR_FEE:
			syncAddOrUpdOrDelInvestorFee(dhcomm, accountID);
			break;
		case DB_INS_INVESTOR_OPTION_FEE:
			syncAddOrUpdOrDelInvestorOptionFee(dhcomm, accountID);
			break;
		case DB_UPD_INVESTOR_OPTION_FEE:
			syncAddOrUpdOrDelInvestorOptionFee(dhcomm, accountID);
			break;
		case DB_DEL_INVESTOR_OPTION_FEE:
			syncAddOrUpdOrDelInvestorOptionFee(dhcomm, accountID);
			break;
		default:
			break;
		}
	}

	/**
	 * 期货交易保证金率处理
	 * @param dhcomm
	 * @param accountID
	 */
	private void syncAddOrUpdOrDelInvestorMargin(DhTbCommand dhcomm, String accountID) {
		// Field layout: 0 institution client, 1 exchange, 3 instrument, 4 trade type, 5 to 8 long
		// rate, long amount, short rate and short amount. Field 2 is not read here, because the
		// sub account comes from the caller. A non-numeric field makes new BigDecimal throw, which
		// the caller catches.
		SubInstrumentMarginSet tem = new SubInstrumentMarginSet();
		String temStr[] = dhcomm.getFieldContent().split(",");
		tem.setInstClientID(temStr[0]);
		tem.setExchID(temStr[1]);
		tem.setSubAccountID(accountID);
		tem.setInstrumentID(temStr[3]);
		tem.setTradeType(temStr[4]);
		// 多头保证金率
		tem.setLongMarginRate(new BigDecimal(temStr[5]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 多头保证金费
		tem.setLongMarginAmt(new BigDecimal(temStr[6]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 空头保证金率
		tem.setShortMarginRate(new BigDecimal(temStr[7]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 空头保证金费
		tem.setShortMarginAmt(new BigDecimal(temStr[8]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 不存在维持保证金
		tem.setMaintMarginRate(new BigDecimal("0"));
		tem.setOperateDate(DateUtils.currentDate());
		tem.setOperateTime(DateUtils.currentTime());
		tem.setOperatorID(INIT);
		// The instrument cache is keyed by exchange ID and instrument ID joined with no separator.
		// A command for an instrument that is not cached is dropped.
		Instrument ins = SettleDataService.instrmentMap.get(temStr[1]
				+ temStr[3]);
		// 合约不存在时不处理此交易保证金率
		if (null != ins) {
			tem.setProductID(ins.getProductID());
			// Lookup key into the existing margin map: client#sub#exchange#product#instrument#,
			// followed by the trade type only when that type is non-empty.
			String key = tem.getInstClientID() + "#" + tem.getSubAccountID()
					+ "#" + tem.getExchID() + "#" + tem.getProductID() + "#"
					+ tem.getInstrumentID() + "#";
			if (null != tem.getTradeType() && !"".equals(tem.getTradeType())) {
				key += tem.getTradeType();
			}
			if (SettleDataService.subInstrumentMarginMap.containsKey(key)) {
				SubInstrumentMarginSet margin = SettleDataService.subInstrumentMarginMap
						.get(key);
				// Only rows last written by the sync, or with no operator, are replaced. Copying
				// the stored ID makes the later save update that row instead of inserting a new
				// one.
				if (null == margin.getOperatorID()
						|| INIT.equals(margin.getOperatorID())) {
					tem.setId(margin.getId());
					// 更新或删除
					if (dhcomm.getCommandType().equals(
							CommandTypeEnum.DB_DEL_INVESTOR_MARGIN.getStringValue())) {
						// Sync map keys join the fields with no separator. A later command with
						// the same key replaces the earlier entry, so the last command for a key
						// wins.
						SettleDataService.sync_del_subInstrumentMarginSetMap
								.put(tem.getInstClientID()
										+ tem.getSubAccountID() + tem.getExchID() + tem.getInstrumentID() + tem
										.getTradeType(), tem);
					} else {
						SettleDataService.sync_subInstrumentMarginSetMap
								.put(tem.getInstClientID()
										+ tem.getSubAccountID() + tem.getExchID() + tem.getInstrumentID() + tem
										.getTradeType(), tem);
					}
				}
			} else {
				// With no existing row, an insert or update is queued as a new row without an ID,
				// and a delete still goes into the delete map.
				if (dhcomm.getCommandType().equals(
						CommandTypeEnum.DB_DEL_INVESTOR_MARGIN.getStringValue())) {
					SettleDataService.sync_del_subInstrumentMarginSetMap
							.put(tem.getInstClientID() + tem.getSubAccountID()
									+ tem.getExchID() + tem.getInstrumentID() + tem
									.getTradeType(), tem);
				} else {
					SettleDataService.sync_subInstrumentMarginSetMap.put(tem
							.getInstClientID()
							+ tem.getSubAccountID()
							+ tem.getExchID()
							+ tem.getInstrumentID()
							+ tem.getTradeType(), tem);
				}
			}
		}
	}

	/**
	 * 期货交易手续费处理
	 * @param dhcomm
	 * @param accountID
	 */
	private void syncAddOrUpdOrDelInvestorFee(DhTbCommand dhcomm, String accountID) {
		// Field layout: 0 institution client, 1 exchange, 3 product, then 4 to 9 as rate and
		// amount pairs for open, close and close-today. Delivery, settlement and strike fees do
		// not apply to futures and are set to zero.
		SubProductFeeSet tem = new SubProductFeeSet();
		String temStr[] = dhcomm.getFieldContent().split(",");
		tem.setInstClientID(temStr[0]);
		tem.setExchID(temStr[1]);
		tem.setSubAccountID(accountID);
		accountID = temStr[2];
		tem.setProductID(temStr[3]);
		// 产品类型设为期货
		tem.setProductType(ProductTypeEnum.CN_FUTURES.getStringValue());
		// 开仓费率
		tem.setTradeFeeRate(new BigDecimal(temStr[4]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 开仓费用
		tem.setTradeFeeAmt(new BigDecimal(temStr[5]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 平仓费率
		tem.setOffsetFeeRate(new BigDecimal(temStr[6]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 平仓费用
		tem.setOffsetFeeAmt(new BigDecimal(temStr[7]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 平今费率
		tem.setOtFeeRate(new BigDecimal(temStr[8]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 平今费用
		tem.setOtFeeAmt(new BigDecimal(temStr[9]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 以下信息为期权手续费相关，期货手续费不存在相关信息
		// 交割手续费费用
		tem.setDelivFeeAmt(new BigDecimal("0"));
		// 交割手续费率
		tem.setDelivFeeRate(new BigDecimal("0"));
		// 结算手续费费用
		tem.setSettleFeeAmt(new BigDecimal("0"));
		// 结算手续费率
		tem.setSettleFeeRate(new BigDecimal("0"));
		// 行权手续费率
		tem.setStrikeFeeRate(new BigDecimal("0"));
		// 行权费用
		tem.setStrikeFeeAmt(new BigDecimal("0"));
		tem.setOperateDate(DateUtils.currentDate());
		tem.setOperateTime(DateUtils.currentTime());
		tem.setOperatorID(INIT);
		// Existing futures fees are found in subProductFeeMap under
		// client#sub#exchange#product#type#, with the futures type fixed in the key.
		String key = tem.getInstClientID() + "#" + tem.getSubAccountID() + "#"
				+ tem.getExchID() + "#" + tem.getProductID() + "#"
				+ ProductTypeEnum.CN_FUTURES.getStringValue() + "#";
		if (SettleDataService.subProductFeeMap.containsKey(key)) {
			SubProductFeeSet fee = SettleDataService.subProductFeeMap.get(key);
			// Same rule as for margins: only rows with a null or INIT operator are replaced, and
			// their ID is reused so that the save updates them.
			if (null == fee.getOperatorID()
					|| INIT.equals(fee.getOperatorID())) {
				tem.setId(fee.getId());
				// 更新或删除
				if (dhcomm.getCommandType().equals(
						CommandTypeEnum.DB_DEL_INVESTOR_FEE.getStringValue())) {
					SettleDataService.sync_del_subProductFeeSetMap.put(tem
							.getInstClientID()
							+ tem.getSubAccountID()
							+ tem.getExchID()
							+ tem.getProductID()
							+ tem.getProductType(), tem);
				} else {
					SettleDataService.sync_subProductFeeSetMap.put(tem
							.getInstClientID()
							+ tem.getSubAccountID()
							+ tem.getExchID()
							+ tem.getProductID()
							+ tem.getProductType(), tem);
				}
			}
		} else {
			if (dhcomm.getCommandType().equals(
					CommandTypeEnum.DB_DEL_INVESTOR_FEE.getStringValue())) {
				SettleDataService.sync_del_subProductFeeSetMap.put(tem
						.getInstClientID()
						+ tem.getSubAccountID()
						+ tem.getExchID()
						+ tem.getProductID()
						+ tem.getProductType(), tem);
			} else {
				SettleDataService.sync_subProductFeeSetMap.put(tem
						.getInstClientID()
						+ tem.getSubAccountID()
						+ tem.getExchID()
						+ tem.getProductID()
						+ tem.getProductType(), tem);
			}
		}
	}

	/**
	 * 期权交易手续费处理
	 * @param dhcomm
	 * @param accountID
	 */
	private void syncAddOrUpdOrDelInvestorOptionFee(DhTbCommand dhcomm, String accountID) {
		// Same layout as the futures fee, plus field 10 for the strike fee rate and field 11 for
		// the strike fee amount. Delivery and settlement fees are set to zero.
		SubProductFeeSet tem = new SubProductFeeSet();
		String temStr[] = dhcomm.getFieldContent().split(",");
		tem.setInstClientID(temStr[0]);
		tem.setExchID(temStr[1]);
		tem.setSubAccountID(accountID);
		accountID = temStr[2];
		tem.setProductID(temStr[3]);
		tem.setProductType(ProductTypeEnum.CN_OPTIONS.getStringValue());
		// 开仓费率
		tem.setTradeFeeRate(new BigDecimal(temStr[4]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 开仓费用
		tem.setTradeFeeAmt(new BigDecimal(temStr[5]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 平仓费率
		tem.setOffsetFeeRate(new BigDecimal(temStr[6]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 平仓费用
		tem.setOffsetFeeAmt(new BigDecimal(temStr[7]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 平今费率
		tem.setOtFeeRate(new BigDecimal(temStr[8]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 平今费用
		tem.setOtFeeAmt(new BigDecimal(temStr[9]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		// 不存在交割与结算手续费
		// 交割手续费费用
		tem.setDelivFeeAmt(new BigDecimal("0"));
		// 交割手续费率
		tem.setDelivFeeRate(new BigDecimal("0"));
		// 结算手续费费用
		tem.setSettleFeeAmt(new BigDecimal("0"));
		// 结算手续费率
		tem.setSettleFeeRate(new BigDecimal("0"));
		// 行权手续费率
		tem.setStrikeFeeRate(new BigDecimal(temStr[10]).setScale(8,
				BigDecimal.ROUND_HALF_UP));
		// 行权费用
		tem.setStrikeFeeAmt(new BigDecimal(temStr[11]).setScale(3,
				BigDecimal.ROUND_HALF_UP));
		tem.setOperateDate(DateUtils.currentDate());
		tem.setOperateTime(DateUtils.currentTime());
		tem.setOperatorID(INIT);
		// Option fees are looked up in the repository instead of a cached map. Only the first
		// matching row decides whether the entry is an update or a new row.
		List<SubProductFeeSet> temList = subProductFeeSetRepository.findByKey(
				tem.getSubAccountID(), tem.getExchID(), tem.getProductID(),
				ProductTypeEnum.CN_OPTIONS.getStringValue(),
				tem.getInstClientID());
		if (temList.size() > 0) {
			if (null == temList.get(0).getOperatorID()
					|| INIT.equals(temList.get(0).getOperatorID())) {
				tem.setId(temList.get(0).getId());
				// 更新或删除
				if (dhcomm.getCommandType().equals(
						CommandTypeEnum.DB_DEL_INVESTOR_OPTION_FEE
								.getStringValue())) {
					SettleDataService.sync_del_subProductFeeSetMap.put(tem
							.getInstClientID()
							+ tem.getSubAccountID()
							+ tem.getExchID()
							+ tem.getProductID()
							+ tem.getProductType(), tem);
				} else {
					SettleDataService.sync_subProductFeeSetMap.put(tem
							.getInstClientID()
							+ tem.getSubAccountID()
							+ tem.getExchID()
							+ tem.getProductID()
							+ tem.getProductType(), tem);
				}
			}
		} else {
			if (dhcomm.getCommandType().equals(
					CommandTypeEnum.DB_DEL_INVESTOR_OPTION_FEE
							.getStringValue())) {
				SettleDataService.sync_del_subProductFeeSetMap.put(tem
						.getInstClientID()
						+ tem.getSubAccountID()
						+ tem.getExchID()
						+ tem.getProductID()
						+ tem.getProductType(), tem);
			} else {
				SettleDataService.sync_subProductFeeSetMap.put(tem
						.getInstClientID()
						+ tem.getSubAccountID()
						+ tem.getExchID()
						+ tem.getProductID()
						+ tem.getProductType(), tem);
			}
		}
	}

	/**
	 * 更新结算流程状态方法
	 * @param detail 结算流程明细
	 * @param executeResult 执行结果
	 * @param executeStatus 执行状态
	 * @param remark 描述
	 */
	private void updateSeteDeail(SettleStepDetail detail, String executeResult,
			String executeStatus, String remark) {
		// A null argument leaves that field unchanged, and the row is saved in every case.
		// Example: (detail, null, null, "done") changes only the remark.
		if(null != executeResult){
			detail.setExecuteResult(executeResult);
		}
		if(null != executeStatus){
			detail.setExecuteStatus(executeStatus);
		}
		if(null != remark){
			detail.setRemark(remark);
		}
		settleStepDetailRepository.save(detail);
	}

	/**
	 * 先验条件判断
	 * @param settleDate
	 * @param settleStep
	 * @param resultMap
	 * @return
	 */
	private boolean checkSettle(String settleDate, String settleStep, Map<String, String> resultMap) {
		// Refuses a rerun of liquidation or of any earlier step once liquidation has been run,
		// unless the settle status is BFS, meaning it has been rolled back. A smaller or equal row
		// ID counts as coming at or before the liquidation step.
		boolean flag = false;
		String liquidation = SettleStepEnum.Liquidation.getStringValue();
		SettleStepDetail liquidataionDetail = settleStepDetailRepository
				.findBySettleDateAndStepCode(settleDate, liquidation);
		SettleStepDetail currDetail = settleStepDetailRepository
				.findBySettleDateAndStepCode(settleDate, settleStep);
		// Any liquidation result other than not executed counts as run, so a failed liquidation
		// also blocks reruns of earlier steps.
		if (currDetail.getId() <= liquidataionDetail.getId()
				&& !ExecuteResultEnum.CN_NOT_EXECUTE.getStringValue().equals(
						liquidataionDetail.getExecuteResult())) {
			SettleStatus currSettleStatus = settleStatusService
					.findCurrStatus(settleDate);
			if (currSettleStatus.getSettleStatus().compareTo(
					SettleStatusEnum.CN_SETTLESTATUS_BFS.getStringValue()) != 0) {
				resultMap.put(RESULT_FLAG, IsNotEnum.CN_YES.getStringValue());
				resultMap.put(RESULT_MESSAGE, "当前结算流程已处理过清算过账，请先根据调整菜单做清算回退处理！");
				return true;
			}
		}
		// Reached whenever the rerun is allowed. The step is re-initialised before settleStepCase
		// marks it as in execution.
		settleStepDetailRepository.initSettleStep(settleDate, settleStep);
		return flag;
	}
	
	/**
	 * 修改合约表信息
	 */
	private void updateInstrument() {
		// 清空同步表
		operInstrumentRepository.deleteOperInstrument();

		// Read after the sync table has been cleared, then saved to the instrument table before
		// updateInstrument runs. Progress goes 10, 20 and 30, and transactionCheck continues from
		// 40.
		Iterable<Instrument> iter = operInstrumentRepository.getInstrument();
		SettleDataService.EXECUTE_PROGRESS = 10;

		// 同步 instrument
		instrumentRepository.save(iter);
		SettleDataService.EXECUTE_PROGRESS = 20;
		operInstrumentRepository.updateInstrument();
		SettleDataService.EXECUTE_PROGRESS = 30;
	}
	
	/**
	 * 获取行情信息并保存
	 * @param settleDate 结算日期
	 * @return
	 * @throws ServiceException
	 */
	private int getOperMarketData(String settleDate) throws ServiceException {
		// 获取行情信息
		List<OperMarketData> operMarketDataList = operMarketDataRepository
				.findBySettleDate(settleDate);
		
		// The cache is cleared first, so a date without rows keeps no other date's rows, and the
		// exception is thrown. The first row per exchange#instrument wins.
		SettleDataService.OPER_MARKET_DATA.clear();
		// Returns the count of distinct keys, not rows. Example: 5 rows where two share an
		// exchange#instrument key give 4.
		if (null != operMarketDataList && !operMarketDataList.isEmpty()) {
			for(OperMarketData operMarketData: operMarketDataList) {
				String key = operMarketData.getExchID() + "#" + operMarketData.getInstrumentID();
				if(!SettleDataService.OPER_MARKET_DATA.containsKey(key)) {
					SettleDataService.OPER_MARKET_DATA.put(key, operMarketData);
				}
			}
			return SettleDataService.OPER_MARKET_DATA.size();
		} else {
			throw new ServiceException(1, "结算日【" + settleDate
					+ "】没有对应的行情信息");
		}
	}
	
	/**
	 * 获取行情信息中的结算价和昨结算价
	 * @param settleDate 结算日期
	 * @param exchange 交易所信息
	 * @param productID 产品ID
	 * @param instrumentID 合约ID
	 * @param operMarketData 行情信息
	 * @return
	 */
	private SettlePrice getSettlePriceByDetail(String settleDate,
			Exchange exchange, String productID, String instrumentID,
			OperMarketData operMarketData) {
		// Builds one settle price row for the date from the market data and the exchange's
		// domestic flag.
		SettlePrice settlePrice = new SettlePrice();
		// 结算日
		settlePrice.setSettleDate(settleDate);
		// 交易所代码
		settlePrice.setExchID(exchange.getExchID());
		// 产品代码
		settlePrice.setProductID(productID);
		// 合约ID
		settlePrice.setInstrumentID(instrumentID);
		// 国内交易所应获取结算价，国外交易所应获取最新价
		if (exchange.getIsDomestic().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
			settlePrice.setSettlePrice(operMarketData.getSettlementPrice());
		} else {
			settlePrice.setSettlePrice(operMarketData.getLastPrice());
		}

		// 昨结算价
		SettlePrice lastSettlePrice = settlePriceRepository.getLastSettlePrice(
				settleDate, operMarketData.getExchID(),
				operMarketData.getProductID(),
				operMarketData.getInstrumentID());
		// The stored price of the previous settlement is preferred. The market data's previous
		// settlement price is used only when no earlier row is found.
		if (lastSettlePrice == null) {
			settlePrice.setLastSettlePrice(operMarketData
					.getPreSettlementPrice());
		} else {
			settlePrice.setLastSettlePrice(lastSettlePrice.getSettlePrice());
		}

		// Rows from market data get a fixed source value and operator ID, which tell them apart
		// from prices entered by hand.
		settlePrice
				.setPriceSrc(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()
						+ "");
		settlePrice.setOperatorID("QDP");
		settlePrice.setOperateDate(DateUtils.currentDate());
		settlePrice.setOperateTime(DateUtils.currentTime());
		return settlePrice;
	}
	
	/**
	 * 持仓稽核
	 * @param detail
	 * @return
	 */
	public boolean positionAduit(String settleDate, SettleStepDetail detail) {
		// Runs the position audit and logs one line per result: a warning when positions do not
		// match and info when they do. flag is never set, so the step succeeds even when positions
		// are mismatched.
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;
		List<Map<String, Object>> auditResultList = busAuditService
				.auditAfterDailySettle(IsNotEnum.CN_NO.getStringValue());
		if (null != auditResultList && !auditResultList.isEmpty()) {
			SettleDataService.EXECUTE_PROGRESS = 70;
			int i = 0;
			for (Map<String, Object> resultMap : auditResultList) {
				// Only the first entry is skipped. i becomes 1 and stays 1, so the test never
				// passes again.
				if (i == 0) {
					i++;
					continue;
				}
				String result = String.valueOf(resultMap.get("pass"));
				String instrumentID = String.valueOf(resultMap
						.get("instrumentid"));
				// The cap and subCap values are cast to lists of strings without a check, so a
				// value of another type would throw ClassCastException here.
				List<String> capList = (List<String>) resultMap.get("cap");
				String capStr = "";
				if (null != capList && !capList.isEmpty()) {
					// Arrays.toString gives text such as [a, b]. Removing the brackets and spaces
					// leaves a,b, and it also removes any spaces inside the values.
					capStr = Arrays.toString(
							capList.toArray(new String[capList.size()]))
							.replace("[", "").replace("]", "").replace(" ", "");
				}
				List<String> subList = (List<String>) resultMap.get("subCap");
				String subCapStr = "";
				if (null != subList && !subList.isEmpty()) {
					subCapStr = Arrays.toString(
							subList.toArray(new String[subList.size()]))
							.replace("[", "").replace("]", "").replace(" ", "");
				}
				String instClient = String.valueOf(resultMap.get("exch"));
				String message = "";
				// Only the CN_NO value counts as a mismatch. Any other value, including a missing
				// key read as "null", is logged as a match.
				if (IsNotEnum.CN_NO.getStringValue().equals(result)) {
					message = "【持仓稽核】  机构【" + instClient + "】   合约代码【"
							+ instrumentID + "】    资金账号【" + capStr
							+ "】    资产单元【" + subCapStr + "】  持仓不匹配";
					majorLogService.addMajorLog(LogLevelEnum.CN_WARN
							.getStringValue(),
							OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
							message);
				} else {
					message = "【持仓稽核】  机构【" + instClient + "】   合约代码【"
							+ instrumentID + "】    资金账号【" + capStr
							+ "】    资产单元【" + subCapStr + "】  持仓匹配";
					majorLogService.addMajorLog(LogLevelEnum.CN_INFO
							.getStringValue(),
							OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
							message);
				}
			}
			SettleDataService.EXECUTE_PROGRESS = 100;
			String resultMessage = "持仓稽核完毕";
			updateSeteDeail(detail, null, null, resultMessage);
			return flag;
		} else {
			// With no audit data, only a warning is logged. The remark is not updated and the step
			// still returns success.
			String message = "【持仓稽核】  当日无稽核数据！";
			majorLogService.addMajorLog(LogLevelEnum.CN_WARN.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			return flag;
		}
	}
	
	/**
	 * 资金稽核
	 * @param detail
	 * @return
	 */
	private boolean capitalAudit(SettleStepDetail detail) {
		// Logs the capital-account and sub-account totals and their difference for the trade fee,
		// premium and daily profit arrays. Each array holds the two totals at index 0 and 1 and
		// the difference at index 2. Returns false on every path.
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;
		Map<String, BigDecimal[]> resultMap = busAuditService.capitalAuditAfterDailySettle();
		if (null != resultMap && !resultMap.isEmpty()) {
			SettleDataService.EXECUTE_PROGRESS = 80;
			String message = "";
			BigDecimal[] tradeFee = resultMap.get("tradeFee");
			message = "【资金稽核】  资金账号总累计手续费【"
					+ tradeFee[0]
					+ "】    资产单元累计手续费【"
					+ tradeFee[1]
					+ "】    差额【"
					+ tradeFee[2]
					+ "】  ";
			// doubleValue() == 0 treats a difference of 0.00 as zero, which BigDecimal.equals with
			// ZERO would not do because it also compares scale.
			if (tradeFee[2].doubleValue() == 0) {
				majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), 
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			} else {
				majorLogService.addMajorLog(LogLevelEnum.CN_WARN.getStringValue(), 
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			}
			BigDecimal[] premium = resultMap.get("premium");
			message = "【资金稽核】  资金账号累计权利金收支【"
					+ premium[0]
					+ "】    资产单元累计权利金收支【"
					+ premium[1]
					+ "】    差额【"
					+ premium[2]
					+ "】  ";
			if (tradeFee[2].doubleValue() == 0) {
				majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), 
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			} else {
				majorLogService.addMajorLog(LogLevelEnum.CN_WARN.getStringValue(), 
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			}
			BigDecimal[] dailyProfit = resultMap.get("dailyProfit");
			message = "【资金稽核】  资金账号总累计当日盈亏【"
					+ dailyProfit[0]
					+ "】    资产单元累计当日盈亏【"
					+ dailyProfit[1]
					+ "】    差额【"
					+ dailyProfit[2]
					+ "】  ";
			if (tradeFee[2].doubleValue() == 0) {
				majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), 
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			} else {
				majorLogService.addMajorLog(LogLevelEnum.CN_WARN.getStringValue(), 
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			}
			SettleDataService.EXECUTE_PROGRESS = 100;
			String resultMessage = "资金稽核完毕";
			updateSeteDeail(detail, null, null, resultMessage);
			return flag;
		} else {
			return flag;
		}
	}
	
	/**
	 * 获取合约ID
	 * @param productType
	 * @param instrumentID
	 * @return
	 */
	private String getInstrumentID(String productType, String instrumentID) {
		// Only options are changed. Dashes are removed, and the code is cut at the later of the
		// last C and the last P. Example: m2405-C-3000 becomes m2405C3000 and then m2405. A code
		// that has neither letter makes substring(0, -1) throw.
		if (ProductTypeEnum.CN_OPTIONS.getStringValue().equals(productType)) {
			// 从期权合约代码截取标的合约代码
			instrumentID = instrumentID.replace("-", "");
			int c = instrumentID.lastIndexOf('C');
			int p = instrumentID.lastIndexOf('P');
			if (c > p) {
				instrumentID = instrumentID.substring(0,
						instrumentID.lastIndexOf('C'));
			} else {
				instrumentID = instrumentID.substring(0,
						instrumentID.lastIndexOf('P'));
			}
		}
		return instrumentID;
	}
}
