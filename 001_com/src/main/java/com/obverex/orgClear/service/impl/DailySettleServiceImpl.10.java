package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.BaseAccountCapital;
import com.obverex.orgClear.entity.dailysettle.SettleStatus;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.DeferredFeeSet;
import com.obverex.orgClear.entity.his.HisPosition;
import com.obverex.orgClear.entity.sync.OperSGEDeferRate;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.SettleStatusEnum;
import com.obverex.orgClear.repository.BaseAccountCapitalRepository;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.DeferredFeeSetRepository;
import com.obverex.orgClear.repository.HisPositionRepository;
import com.obverex.orgClear.repository.HisRiskWarnResultRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.RiskActionDetailRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.HisFundNetValueService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.service.SettleFeeAndMarginCheckService;
import com.obverex.orgClear.service.SettleStatusService;
import com.obverex.orgClear.util.PBECryptUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

/**
 * Performs the history backup and the daily settlement. Most dependencies are injected lazily, so
 * they are resolved on first use rather than at startup.
 */
@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {

	private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);

	@Lazy
	@Inject
	private DailySettleRepository dailySettleRepository;
	@Lazy
	@Inject
	private TradeRepository tradeRepository;
	@Lazy
	@Inject
	private BaseAccountCapitalRepository baseAccountCapitalRepository;
	@Lazy
	@Inject
	private HisPositionRepository hisPositionRepository;
	@Lazy
	@Inject
	private DeferredFeeSetRepository deferredFeeSetRepository;
	@Lazy
	@Inject
	private SettleStatusService settleStatusService;
	@Lazy
	@Inject
	OperMarketDataRepository operMarketDataRepository;
	@Lazy
	@Inject
	private TradeProfitlossRepository tradeProfitlossRepository;
	@Lazy
	@Inject
	private HisFundNetValueService hisFundNetValueService;
	@Lazy
	@Inject
	private OperLogService operLogService;
	@Lazy
	@Inject
	private HisRiskWarnResultRepository hisRiskWarnResultRepository;
	@Lazy
	@Inject
	private RiskActionDetailRepository riskActionDetailRepository;
	@Inject
	private MajorLogService majorLogService;
	@Lazy
	@Inject
	private SettleFeeAndMarginCheckService settleFeeAndMarginCheckService;

	private void copyCurrTrade(String settleDate) {
		// 先将当前成交表中该日期的成交记录删除
		this.dailySettleRepository.deleteCurrTrade(settleDate);
		// 获取成交数据
		List<Trade> list = this.dailySettleRepository.getOperTrade();
		// Trade IDs restart at 1 on every call, numbered in the order the list is returned.
		int tradeID = 1;
		for (Trade trade : list) {// 把成交记录重新编号后插入到当前成交表
			trade.setTradeDate(settleDate);
			trade.setTradeId(new BigDecimal(tradeID++));
			this.tradeRepository.save(trade);
		}
	}

	/**
	 * 备份当日交易数据至历史数据，清空风控权限临时数据失败时返回true，否则返回false
	 */
	@Override
	public boolean copyCurrToHisData(String settleDate) {
		// EXECUTE_PROGRESS is a shared static percentage, 0 to 100, reset at the start of each run
		// and raised in fixed steps.
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;

		String message = "【历史数据备份】 开始";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		// 删除同交易日的历史数据
		int delCountOrder = this.dailySettleRepository.deleteHisOrder(settleDate);
		// 删除同一交易日的委托数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的委托数据【" + delCountOrder + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 10;
		int delTradeCount = this.dailySettleRepository.deleteHisTrade(settleDate);
		// 删除同一交易日的成交数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的成交数据【" + delTradeCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 20;
		int delPosiCount = this.dailySettleRepository.deleteHisPosition(settleDate);
		// 删除同一交易日的持仓数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的持仓数据【" + delPosiCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		this.dailySettleRepository.deleteHisFundNetValue(settleDate);
		int delAccCount = this.dailySettleRepository.deleteHisInvestorAccount(settleDate);
		// 删除同一交易日的资金数据
		message = "【历史数据备份】 删除【" + settleDate + "】备份的资金数据【" + delAccCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		this.dailySettleRepository.deleteHisAdviceOrder(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 30;
		this.dailySettleRepository.deleteHisAdviceOrderAction(settleDate);
		this.dailySettleRepository.deleteHisOTCTrade(settleDate);
		this.dailySettleRepository.deleteHisUserSession(settleDate);
		this.dailySettleRepository.deleteHisCombPosition(settleDate);
		this.dailySettleRepository.deleteHisExecOrder(settleDate);
		this.dailySettleRepository.deleteHisOptionSelfClose(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 40;
		// HIS_EXECORDERINSERTFAILED
		this.dailySettleRepository.deleteHisExecOrderInsertFailed(settleDate);

		this.hisFundNetValueService.delHisFundNetValueByTradingday(settleDate);
		this.hisRiskWarnResultRepository.deleteHisRiskWarnResultIsHandle(settleDate);
		// 在备份当前数据到历史前，先将风控权限表的临时数据清空
		try {
			// Every row of the risk action table is deleted, not only this date's rows. If this
			// fails, the method returns true before anything is inserted, so this date's history
			// rows deleted above stay deleted.
			this.riskActionDetailRepository.deleteAll();
		} catch (Exception e) {
			message = "【历史数据备份】 清楚风控权限临时数据异常，请联系管理员！原因：" + e.getMessage();
			this.majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

			return true;
		}
		SettleDataService.EXECUTE_PROGRESS = 50;
		
		this.dailySettleRepository.deleteHisOrderInsertFailed(settleDate);

		int saveOrderCount = this.dailySettleRepository.insertCurrOrder(settleDate);
		// 备份委托数据
		message = "【历史数据备份】 备份【" + settleDate + "】的委托数据【" + saveOrderCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		int saveTradeCount = this.dailySettleRepository.insertCurrTrade(settleDate);
		// 备份成交数据
		message = "【历史数据备份】 备份【" + settleDate + "】的成交数据【" + saveTradeCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

		this.dailySettleRepository.insertCurrFundNetValue(settleDate);
		int saveAccCount = this.dailySettleRepository.insertCurrInvestorAccount(settleDate);
		// 备份资金数据
		message = "【历史数据备份】 备份【" + settleDate + "】的资金数据【" + saveAccCount + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		this.dailySettleRepository.insertCurrAdviceOrder(settleDate);
		this.dailySettleRepository.insertCurrAdviceOrderAction(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 60;
		this.dailySettleRepository.insertCurrOTCTrade(settleDate);
		this.dailySettleRepository.insertCurrUserSession(settleDate);
		this.dailySettleRepository.insertCurrCombPosition(settleDate);
		this.dailySettleRepository.insertCurrExecOrder(settleDate);
		this.dailySettleRepository.insertCurrOptionSelfClose(settleDate);
		this.dailySettleRepository.insertCurrExecOrderInsertFailed(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 70;
		this.hisFundNetValueService.saveHisFundNetValueByTradingday(settleDate);
		this.hisRiskWarnResultRepository.saveHisRiskWarnResult(settleDate);
		SettleDataService.EXECUTE_PROGRESS = 80;
		this.dailySettleRepository.insertCurrOrderInsertFailed(settleDate);
		// 获取持仓数据
		List<HisPosition> list = this.dailySettleRepository.getHisPosition();
		SettleDataService.EXECUTE_PROGRESS = 90;
		// 加密持仓并补充最新价后保存
		for (HisPosition hisPosition : list) {
			hisPosition.setSettleDate(settleDate);// 并且修改结算日期
			// A new salt is drawn for each position. An encryption error is only logged, and the
			// position is still saved without an encrypted value.
			try {
				// 加密
				String salt = PBECryptUtil.initSalt();
				String key = "PBE_KEY_PLACEHOLDER";
				String enPos = PBECryptUtil.encrypt(Double.toString(hisPosition.getPosition()), key, salt);
				hisPosition.setEncryptPosition(enPos);
			} catch (Exception e) {
				logger.error(e);
			}

			List<Object[]> priceList = this.operMarketDataRepository.findPrice(hisPosition.getExchID(),
					hisPosition.getInstrumentID());
			// Column 1 of the first price row is preferred and column 0 is the fallback. With no
			// row, or both columns null, lastPrice keeps whatever the position already had.
			if (!priceList.isEmpty()) {
				if (priceList.get(0)[1] != null) {
					hisPosition.setLastPrice(Double.parseDouble(priceList.get(0)[1].toString()));
				} else if (priceList.get(0)[0] != null) {
					hisPosition.setLastPrice(Double.parseDouble(priceList.get(0)[0].toString()));
				}
			}

			this.hisPositionRepository.save(hisPosition);
		}
		// The count is the number of positions read, including any whose encryption failed.
		message = "【历史数据备份】 备份【" + settleDate + "】的持仓数据【" + list.size() + "】条";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

		message = "【历史数据备份】 完成";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		SettleDataService.EXECUTE_PROGRESS = 100;
		return flag;
	}

	// 计算base_account_capital 风险率（保证金/期末权益）
	private void generateSubBaseAccountCapital(String settleDate) {

		List<BaseAccountCapital> list = this.dailySettleRepository.getSubBaseAccountCapital(settleDate);
		for (BaseAccountCapital baseAccountCapital : list) {
			// Risk value is margin divided by final interest, at scale 4 with rounding mode 4
			// (half up); e.g. margin 2500 and interest 10000 give 0.2500. Interest of zero or
			// below gets a fixed 10 instead, which also avoids dividing by zero.
			if (baseAccountCapital.getFinalInterest().compareTo(BigDecimal.ZERO) <= 0) {
				baseAccountCapital.setRiskValue(new BigDecimal(10));
			} else {
				baseAccountCapital.setRiskValue(
						baseAccountCapital.getTotalMargin().divide(baseAccountCapital.getFinalInterest(), 4, 4));
			}
			this.baseAccountCapitalRepository.save(baseAccountCapital);
		}
	}

	// 获取递延费率，并更新到系统中
	private void copyDeferredFeeRate(String settleDate) {

		List<OperSGEDeferRate> list = this.dailySettleRepository.getOperSGEDeferRate(settleDate);
		// The count is logged only when rates were found.
		if (null != list && !list.isEmpty()) {
			String message = "【清算过账】 获取下场递延费率信息【" + list.size() + "】条";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		}
		for (OperSGEDeferRate operDeferRate : list) {
			// An existing rate is matched on the rate's own trade date, exchange and instrument,
			// where the instrument is used as the product. Only the rate and direction are
			// overwritten; a new record is stamped with settleDate.
			DeferredFeeSet deferredFeeSet = this.deferredFeeSetRepository
					.findBySettleDateAndExchIDAndProductID(operDeferRate.getTradeDate(), operDeferRate.getExchID(),
							operDeferRate.getInstrumentID());
			if (deferredFeeSet == null) {
				deferredFeeSet = new DeferredFeeSet();
				deferredFeeSet.setDeferredFeeRate(operDeferRate.getDeferRate());
				deferredFeeSet.setDirection(operDeferRate.getDirection());
				deferredFeeSet.setExchID(operDeferRate.getExchID());
				deferredFeeSet.setProductID(operDeferRate.getInstrumentID());
				deferredFeeSet.setSettleDate(settleDate);
			} else {
				deferredFeeSet.setDeferredFeeRate(operDeferRate.getDeferRate());
				deferredFeeSet.setDirection(operDeferRate.getDirection());
			}
			this.deferredFeeSetRepository.save(deferredFeeSet);
		}
	}

	/**
	 * 执行日终结算 更新系统状态为【已结算】 失败返回true，成功返回false
	 *
	 * @param settleDate
	 * @throws ServiceException
	 */
	@Override
	public boolean dailySettle(String settleDate, String nextSettleDate) throws ServiceException {
		// Returns true on failure and false on success, matching the interface contract.
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;
		try {
			String message = "【清算过账】 开始";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);

			SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
			// 在计算投资者手续费前，先将此次的成交盈亏信息删除
			this.tradeProfitlossRepository.deleteBySettleDate(settleDate);
			message = "【清算过账】 清空当日的成交盈亏信息";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			SettleDataService.EXECUTE_PROGRESS = 5;
			// The three caches are filled before fee and margin calculation so later steps work
			// from this run's rules.
			this.settleFeeAndMarginCheckService.getInstrumentID();// 缓存商品合约

			this.settleFeeAndMarginCheckService.getFeeRate();// 缓存手续费规则数据

			this.settleFeeAndMarginCheckService.getMarginRate(); // 缓存保证金规则数据

			copyDeferredFeeRate(settleDate);// 获取下场递延费率并更新到系统

			SettleDataService.EXECUTE_PROGRESS = 15;

			calcTradeFee(settleDate); // 生成本交易日投资者成交手续费数据


			calcSubDetails(settleDate);// 生成成交明细


			calcSubExercis(settleDate); // 生成行权数据


			calcSubComPosition(settleDate); // 生成组合持仓

			calcSubSingleEdgeMargin(settleDate); // 生成单边保证金


			generateSubPosition(settleDate); // 生成持仓

			subMoneySettle(settleDate, nextSettleDate); // 执行子账户清算

		} catch (ServiceException e) {
			logger.info("清算失败", e);
			String message = "【清算过账】 失败";
			this.majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
					OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			return true;
		}

		// This is reached only when every step above finished without a ServiceException, so a
		// failed run never marks the day as settled.
		initSysteSettleStatus(settleDate);// 更新系统结算状态为：已结算

		this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DailySettleService.dailySettle", "日终结算",
				settleDate, "交易日【" + settleDate + "】日终结算成功！", OperTypeEnum.CN_INSERT.getStringValue());

		SettleDataService.EXECUTE_PROGRESS = 100;
		return flag;
	}

	/**
	 * 更新系统结算状态为：已结算
	 */
	private void initSysteSettleStatus(String settleDate) {
		SettleStatus currSettleStatus = this.settleStatusService.findCurrStatus(settleDate);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
		// SNG adds a new ATS record and ATS only refreshes the change time. Any other status is
		// left unchanged, but the success message is still logged.
		if (currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_SNG.getStringValue()) == 0) {
			// 第一次日终结算
			SettleStatus settleStatus = new SettleStatus();
			settleStatus.setSettleDate(settleDate);
			settleStatus.setSettleStatus(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue());
			Date now = new Date();
			// Change time is stored as HHmmss, e.g. 153045.
			settleStatus.setChangeTime(timeFormat.format(now));
			this.settleStatusService.add(settleStatus);
		} else if (currSettleStatus.getSettleStatus().compareTo(SettleStatusEnum.CN_SETTLESTATUS_ATS.getStringValue()) == 0) {
			// 非第一次日终结算
			Date now = new Date();
			currSettleStatus.setChangeTime(timeFormat.format(now));
			this.settleStatusService.update(currSettleStatus);
		}
		String message = "【清算过账】 【" + settleDate + "】日结算状态已更新为已结算！";
		this.majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(),
				OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
	}

}
