/*
 * Checks, as a daily-settlement step, that every non-web trade of the settlement date has a fee
 * rate and that each traded or still-held position has a margin rate set up at some level. Each
 * check first rebuilds static lookup maps in SettleDataService from the repositories, keyed by
 * '#'-joined strings. It then probes those maps from the most specific level (sub-account contract
 * or product), through the sub-account's template, down to per-client defaults. Each missing
 * combination is logged once at error level and SettleDataService.EXECUTE_PROGRESS is stepped
 * towards 100. Both checks return true when at least one problem was found, and they rebuild the
 * maps they read before reading them.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.dailysettle.SettleStepDetail;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.AmTypeEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.enums.ReceiveTypeEnum;
import com.obverex.orgClear.enums.TemplateTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.DefaultFeeSetRepository;
import com.obverex.orgClear.repository.DefaultInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.DefaultMarginSetRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MarginTemplateProductRepository;
import com.obverex.orgClear.repository.SettleStepDetailRepository;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.repository.SubInstrumentMarginSetRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.SubProductMarginSetRepository;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;
import com.obverex.orgClear.service.SettleFeeAndMarginCheckService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

/**
 * 手续费费率和保证金率检查服务接口实现类
 * 
 */
@Named("settleFeeAndMarginCheckService")
public class SettleFeeAndMarginCheckServiceImpl implements SettleFeeAndMarginCheckService {

	private static Logger logger = Logger.getLogger(SettleFeeAndMarginCheckServiceImpl.class);

	@Inject
	private DefaultMarginSetRepository defaultMarginSetRepository;

	@Inject
	private DefaultFeeSetRepository defaultFeeSetRepository;

	@Inject
	private InstClientRepository instClientRepository;

	/**
	 * Supplies the trades of the settlement date and the sub-account and template fee settings
	 * that fill the fee maps.
	 */
	@Inject
	private DailySettleRepository dailySettleRepository;

	/**
	 * Queried once per unmatched trade to find the fee or margin template bound to a sub-account,
	 * so template lookups hit storage instead of a cached map.
	 */
	@Inject
	private SubAccountTemplateRepository subAccountTemplateRepository;

	@Inject
	private DefaultInstrumentMarginSetRepository defaultInstrumentMarginSetRepository;

	@Inject
	private SubInstrumentMarginSetRepository subInstrumentMarginSetRepository;

	@Inject
	private SubProductMarginSetRepository subProductMarginSetRepository;

	@Inject
	private MarginTemplateProductRepository marginTemplateProductRepository;

	@Inject
	private SubPositionDetailRepository subPositionDetailRepository;

	/**
	 * Receives the start and end entries and one error entry per missing combination; this log is
	 * the only detailed report of which rates are missing.
	 */
	@Inject
	private MajorLogService majorLogService;

	@Inject
	private InstrumentRepository instrumentRepository;

	/**
	 * Persists the step detail after its remark is set by updateSeteDeail.
	 */
	@Inject
	private SettleStepDetailRepository settleStepDetailRepository;

	/**
	 * Returns true if any trade refers to an unknown contract or has no fee rate at any level, and
	 * false when all are covered. An empty trade list yields false.
	 */
	@Override
	public boolean checkFeeInfo(String settleDate, SettleStepDetail detail) {
		// Rebuilds instrmentMap first, because the lookup inside the loop reads it and a stale map
		// would report contracts as missing.
		getInstrumentID();
		// 设置手续费进度
		SettleDataService.EXECUTE_PROGRESS = 0;
		boolean flag = false;
		String message = "【手续费率检查】 开始";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
				message);
		// 获取手续费率
		getFeeRate();
		// 设置手续费进度
		SettleDataService.EXECUTE_PROGRESS = 20;

		// 查询当天成交信息
		List<Trade> list = dailySettleRepository.getCurrTrade(settleDate);
		// Shared de-duplication set for both kinds of error, so each unknown contract and each
		// client/sub-account/exchange/contract without a fee is logged only once, however many
		// trades it has.
		Map<String, String> validMap = new HashMap<String, String>();

		int i = 0;
		// 开始校验费率信息
		for (Trade trade : list) {
			i++;
			// Integer division makes this true while i is above a third and at most half of the
			// list size, e.g. with 10 trades it holds at i = 4 (10/4 = 2) and i = 5, and never
			// with a single trade.
			if(list.size() / i == 2){
				// 设置手续费进度
				SettleDataService.EXECUTE_PROGRESS = 60;
			}
			// Web-sourced trades are excluded from the fee check entirely, including the
			// contract-existence test below.
			if (trade.getTradeSrc().compareTo(TradeSourceEnum.TRADE_SOURCE_WEB.sourceValue() + "") == 0) {
				// 来源为WEB的成交 不检查手续费率
				continue;
			}
			// The cache key is exchange id and contract id joined with no separator, the same form
			// getInstrumentID() uses when filling the map.
			Instrument instrument = SettleDataService.instrmentMap.get(trade.getExchangeId() + trade.getInstrumentId());
			String instrumentKey = trade.getExchangeId() + "#" + trade.getInstrumentId();

			if (null == instrument) {
				if (!validMap.containsKey(instrumentKey)) {
					validMap.put(instrumentKey, "");
					message = "【手续费率检查】 交易所代码【" + trade.getExchangeId() + "】  合约【" + trade.getInstrumentId()
							+ "】信息不存在！";
					// 获取合约信息失败，记录极重要事件中
					majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
							OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
					// A missing contract counts as a failure, and the trade skips the fee check
					// because the product type needed for the fee keys comes from the contract.
					flag = true;
				}
				continue;
			}

			boolean validFeeFlag = true;

			// Trades on this exchange are checked against futures-type fee settings whatever
			// product type the contract itself carries; elsewhere the contract's product type is
			// used.
			if (ExchEnum.CN_SGE.getStringValue().equals(trade.getExchangeId())) {
				// 如果交易所为上海黄金交易所，则验证是否有该品种的期货手续费
				validFeeFlag = validSettleFee(trade, ProductTypeEnum.CN_FUTURES.getStringValue());
			} else {
				// 其他交易所验证对应的品种类型下是否存在手续费
				validFeeFlag = validSettleFee(trade, instrument.getProductType());
			}

			String feeKey = trade.getInstClientID() + "#" + trade.getSubAccountId() + "#" + trade.getExchangeId() + "#"
					+ trade.getInstrumentId();

			if (!validFeeFlag && !validMap.containsKey(feeKey)) {
				validMap.put(feeKey, "");
				message = "【手续费率检查】  机构代码【" + trade.getInstClientID() + "】  资产单元账号【" + trade.getSubAccountId() + "】  "
						+ "交易所代码【" + trade.getExchangeId() + "】 品种代码【" + trade.getProductID() + "】  合约代码【"
						+ trade.getInstrumentId() + "】" + "未设置对应手续费信息！";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
						message);
				// Marks the whole check as failed while still continuing, so every missing fee is
				// logged in one pass.
				flag = true;
			}

		}

		message = "【手续费率检查】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
				message);

		// 设置手续费进度为结束
		SettleDataService.EXECUTE_PROGRESS = 100;
		String resultMessage = "手续费率检查完毕";
		// Only the remark changes; null result and status leave those fields as they were before
		// the detail is saved.
		updateSeteDeail(detail, null, null, resultMessage);

		return flag;
	}

	/**
	 * Returns true if any combination of client, sub-account, exchange, product, contract and
	 * hedge flag, from today's trades or carried positions, has no margin rate. Trades are checked
	 * first, then positions not already covered by a trade.
	 */
	@Override
	public boolean checkMarginInfo(String settleDate, SettleStepDetail stepDetail) {
		// 设置保证金检查进度为开始
		SettleDataService.EXECUTE_PROGRESS = 0;
		String message = "【保证金率检查】 开始";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
				message);

		boolean flag = false;

		// 获取保证金费率信息
		getMarginRate();

		// 查询当天成交信息
		List<Trade> tradeList = dailySettleRepository.getTradeDetail(settleDate);
		if (null == tradeList || tradeList.isEmpty()) {
			tradeList = new ArrayList<Trade>();
		}

		// 设置保证金检查进度
		SettleDataService.EXECUTE_PROGRESS = 10;

		// 查询商品期货成交信息
		List<Trade> goodsTradeList = dailySettleRepository.getGoodsTradeDetail(settleDate);
		if (null != goodsTradeList && !goodsTradeList.isEmpty()) {
			tradeList.addAll(goodsTradeList);
		}

		// 设置保证金检查进度
		SettleDataService.EXECUTE_PROGRESS = 20;

		// 记录已经验证的机构+资产单元+交易所+品种+合约+投保标志
		Map<String, String> validMap = new HashMap<String, String>();
		// 记录不存在保证金的账号
		Map<String, String> exitsMap = new HashMap<String, String>();
		for (Trade trade : tradeList) {
			// 以资金账号+交易所+品种+投保标志+合约代码  判断当前合约是否存在
			String instrumentId = getInstrumentID(trade.getProductType(), trade.getInstrumentId());

			boolean vlidMarginFlag = validMarginInfo(trade.getInstClientID(), trade.getSubAccountId(), trade.getExchangeId(),
					trade.getProductID(), instrumentId, trade.getHedgeFlag());
			// The same six-part key is built from positions below, so a trade and a position with
			// equal fields share one entry.
			String key = trade.getInstClientID() + "#" + trade.getSubAccountId() + "#" + trade.getExchangeId() + "#"
					+ trade.getProductID() + "#" + instrumentId + "#" + trade.getHedgeFlag();
			// Every combination seen in trades is recorded whether or not its margin was found, so
			// the position pass does not check it again.
			if (!validMap.containsKey(key)) {
				validMap.put(key, "");
			}
			// exitsMap holds combinations already reported missing; it is shared with the position
			// pass so each missing combination is logged once across both.
			if (!vlidMarginFlag && !exitsMap.containsKey(key)) {
				exitsMap.put(key, "");
				flag = true;
				// The message names the hedge flag in words only for the three known flag values;
				// an empty or null flag produces a message without it.
				if (null != trade.getHedgeFlag() && !"".equals(trade.getHedgeFlag())) {
					if (TradeTypeEnum.CN_SPECTRADETYPE.getStringValue().equals(trade.getHedgeFlag())) {
						// 投机
						message = "【保证金率检查】 机构代码【" + trade.getInstClientID() + "】 资产单元【" + trade.getSubAccountId()
								+ "】未设置交易所代码【" + trade.getExchangeId() + "】 品种代码【" + trade.getProductID() + "】 合约代码【"
								+ trade.getInstrumentId() + "】 投保标志【投机】对应保证金信息";
					} else if (TradeTypeEnum.CN_ARBITRADETYPE.getStringValue().equals(trade.getHedgeFlag())) {
						// 套利
						message = "【保证金率检查】 机构代码【" + trade.getInstClientID() + "】 资产单元【" + trade.getSubAccountId()
								+ "】未设置交易所代码【" + trade.getExchangeId() + "】 品种代码【" + trade.getProductID() + "】 合约代码【"
								+ trade.getInstrumentId() + "】 投保标志【套利】对应保证金信息";
					} else if (TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue().equals(trade.getHedgeFlag())) {
						// 套保
						message = "【保证金率检查】 机构代码【" + trade.getInstClientID() + "】 资产单元【" + trade.getSubAccountId()
								+ "】未设置交易所代码【" + trade.getExchangeId() + "】 品种代码【" + trade.getProductID() + "】 合约代码【"
								+ trade.getInstrumentId() + "】 投保标志【套保】对应保证金信息";
					}
				} else {
					message = "【保证金率检查】 机构代码【" + trade.getInstClientID() + "】 资产单元【" + trade.getSubAccountId() + "】未设置交易所代码【"
							+ trade.getExchangeId() + "】 品种代码【" + trade.getProductID() + "】 合约代码【" + trade.getInstrumentId()
							+ "】  对应保证金信息";
				}
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
						OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
			}
		}

		// 设置保证金检查进度
		SettleDataService.EXECUTE_PROGRESS = 50;

		// 查询持仓中存在的非今日交易数据
		List<SubPositionDetail> detailList = subPositionDetailRepository.getLastTradeDateDetail(settleDate);
		if (null == detailList || detailList.isEmpty()) {
			// With no such positions the method returns here, so the end log entry, progress
			// 90/100 and the step-detail remark and save are not done.
			return flag;
		}

		// 逐一判断统计持仓明细中的非今日交易数据保证金率信息是否存在
		for (SubPositionDetail detail : detailList) {
			String instrumentId = getInstrumentID(detail.getProductType(), detail.getInstrumentID());
			// The position's trade type plays the role of the trade's hedge flag, giving the same
			// key shape as the trade loop.
			String key = detail.getInstClientID() + "#" + detail.getSubAccountID() + "#" + detail.getExchID() + "#"
					+ detail.getProductID() + "#" + instrumentId + "#" + detail.getTradeType();
			// 判断资金账号、交易所、品种、投保类型、合约代码这个维度的记录否存在于tradeList中，如果不存在再去判断其保证金情况
			if (validMap.containsKey(key)) {
				continue;
			} else {
				boolean vlidMarginFlag = validMarginInfo(detail.getInstClientID(), detail.getSubAccountID(),
						detail.getExchID(), detail.getProductID(), instrumentId, detail.getTradeType());
				if (!vlidMarginFlag && !exitsMap.containsKey(key)) {
					exitsMap.put(key, "");
					flag = true;
					if (null != detail.getTradeType() && !"".equals(detail.getTradeType())) {
						if (TradeTypeEnum.CN_SPECTRADETYPE.getStringValue().equals(detail.getTradeType())) {
							// 投机
							message = "【保证金率检查】 机构代码【" + detail.getInstClientID() + "】 资产单元【" + detail.getSubAccountID()
									+ "】未设置交易所代码【" + detail.getExchID() + "】 品种代码【" + detail.getProductID() + " 】 合约【"
									+ detail.getInstrumentID() + "】 投保标志【投机】对应保证金信息";
						} else if (TradeTypeEnum.CN_ARBITRADETYPE.getStringValue().equals(detail.getTradeType())) {
							// 套利
							message = "【保证金率检查】 机构代码【" + detail.getInstClientID() + "】 资产单元【" + detail.getSubAccountID()
									+ "】未设置交易所代码【" + detail.getExchID() + "】 品种代码【" + detail.getProductID() + " 】 合约【"
									+ detail.getInstrumentID() + "】 投保标志【套利】对应保证金信息";
						} else if (TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue().equals(detail.getTradeType())) {
							// 套保
							message = "【保证金率检查】 机构代码【" + detail.getInstClientID() + "】 资产单元【" + detail.getSubAccountID()
									+ "】未设置交易所代码【" + detail.getExchID() + "】 品种代码【" + detail.getProductID() + " 】 合约【"
									+ detail.getInstrumentID() + "】 投保标志【套保】对应保证金信息";
						}
					} else {
						message = "【保证金率检查】 机构代码【" + detail.getInstClientID() + "】 资产单元【" + detail.getSubAccountID()
								+ "】未设置交易所代码【" + detail.getExchID() + "】 品种代码【" + detail.getProductID() + " 】 合约【"
								+ detail.getInstrumentID() + "】" + "对应保证金信息";
					}
					majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(),
							OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				}
			}
		}

		// 设置保证金检查进度
		SettleDataService.EXECUTE_PROGRESS = 90;

		message = "【保证金率检查】 结束";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),
				message);

		// 设置保证金检查进度
		SettleDataService.EXECUTE_PROGRESS = 100;
		String resultMessage = "保证金率检查完毕";
		updateSeteDeail(stepDetail, null, null, resultMessage);
		return flag;
	}

	/**
	 * 获取手续费费率信息
	 */
	@Override
	public void getFeeRate() {
		// 1-默认手续费率设置，品种级别
		getDefaultFee();
		// 2-机构资产单元手续费率，品种级别
		getSubProductFee();
		// 3-机构手续费率模板产品设置
		getTemplateFee();
	}

	/**
	 * 获取默认手续费 品种级别
	 */
	private void getDefaultFee() {
		// Clears the map so deleted settings do not survive the rebuild.
		SettleDataService.defaultFeeMap.clear();
		List<InstClient> instClientList = instClientRepository.findByQuery(null, null,
				AmTypeEnum.CN_MOM.getStringValue());
		List<DefaultFeeSet> defaultFeeSetList = defaultFeeSetRepository.findAllDefaultFeeSet(null);
		for (DefaultFeeSet defaultFeeSet : defaultFeeSetList) {
			// The key is "client#exchange#product#productType#" with the client id prepended per
			// client, e.g. client A, exchange EX, product P, type 1 gives "A#EX#P#1#".
			String key = "#" + defaultFeeSet.getExchID() + "#" + defaultFeeSet.getProductID() + "#"
					+ defaultFeeSet.getProductType() + "#";
			// The same default setting is copied under each client returned for the MOM
			// asset-management type, so lookups by client id succeed.
			for (InstClient instClient : instClientList) {
				String tmp = new StringBuilder(key).insert(0, instClient.getInstClientID()).toString();
				SettleDataService.defaultFeeMap.put(tmp, defaultFeeSet);
			}
		}

		// Client-specific defaults are put after the shared ones, so with an equal key they
		// replace the shared entry.
		List<DefaultFeeSet> momFeeSetList = defaultFeeSetRepository.findMoMDefProductFeeSet();
		for (DefaultFeeSet defaultFeeSet : momFeeSetList) {
			StringBuilder key = new StringBuilder(defaultFeeSet.getInstClientID() + "#" + defaultFeeSet.getExchID() + "#"
					+ defaultFeeSet.getProductID() + "#" + defaultFeeSet.getProductType() + "#");
			SettleDataService.defaultFeeMap.put(key.toString(), defaultFeeSet);
		}
	}

	/**
	 * 获取账户手续费率
	 */
	@Override
	public void getSubProductFee() {
		// Key is "client#subAccount#exchange#product#productType#" plus the trade type when set;
		// validSettleFee probes keys ending in '#', so only entries with a null trade type can
		// match it.
		SettleDataService.subProductFeeMap.clear();
		String subProFeeKey = null;
		List<SubProductFeeSet> subProductFeeList = dailySettleRepository.getSubProductFeeSet();
		for (SubProductFeeSet subProductFeeSet : subProductFeeList) {
			// Rows without a client id are skipped since every lookup key begins with one.
			if (subProductFeeSet.getInstClientID() == null) {
				continue;
			}
			subProFeeKey = subProductFeeSet.getInstClientID() + "#" + subProductFeeSet.getSubAccountID() + "#"
					+ subProductFeeSet.getExchID() + "#" + subProductFeeSet.getProductID() + "#"
					+ subProductFeeSet.getProductType() + "#";
			if (subProductFeeSet.getTradeType() != null) {
				subProFeeKey = subProFeeKey + subProductFeeSet.getTradeType();
			}
			SettleDataService.subProductFeeMap.put(subProFeeKey, subProductFeeSet);
		}
	}

	/**
	 * 获取模板内的手续费
	 */
	private void getTemplateFee() {
		// Key is "client#template#exchange#product#productType#" plus the trade type when set,
		// matched against the template id bound to the trade's sub-account.
		SettleDataService.templateProductFeeMap.clear();
		List<FeeTemplateProduct> templateProductFeeList = dailySettleRepository.findAllFeeTemplate();
		for (FeeTemplateProduct templateProductFee : templateProductFeeList) {
			if (templateProductFee.getInstClientID() == null) {
				continue;
			}
			String key = templateProductFee.getInstClientID() + "#" + templateProductFee.getTemplateID() + "#"
					+ templateProductFee.getExchID() + "#" + templateProductFee.getProductID() + "#"
					+ templateProductFee.getProductType() + "#";

			if (templateProductFee.getTradeType() != null) {
				key = key + templateProductFee.getTradeType();
			}
			SettleDataService.templateProductFeeMap.put(key, templateProductFee);
		}
	}

	/**
	 * 检查交易信息里面手续费率是否存在
	 * 
	 * @param trade
	 *            成交信息
	 */
	private boolean validSettleFee(Trade trade, String productType) {
		// Returns true as soon as a fee exists at the first matching level: sub-account, then the
		// sub-account's fee template, then client default. At each level a contract-id key is
		// tried before a product-id key.
		boolean flag = false;

		String instrumentId = getInstrumentID(trade.getProductType(), trade.getInstrumentId());

		// 1、机构资产单元手续费率
		String subInstrKey = trade.getInstClientID() + "#" + trade.getSubAccountId() + "#" + trade.getExchangeId() + "#"
				+ instrumentId + "#" + productType + "#";
		String subProKey = trade.getInstClientID() + "#" + trade.getSubAccountId() + "#" + trade.getExchangeId() + "#"
				+ trade.getProductID() + "#" + productType + "#";
		if (SettleDataService.subProductFeeMap.containsKey(subInstrKey)) {
			flag = true;
		} else if (SettleDataService.subProductFeeMap.containsKey(subProKey)) {
			flag = true;
		} else {
			// 2、机构手续费模板产品设置
			SubAccountTemplate subAccountTemplate = subAccountTemplateRepository.findBySubAccountIDAndTemplateType(
					trade.getSubAccountId(), TemplateTypeEnum.CN_FEETEMPLATE.getStringValue(), trade.getInstClientID());
			if (null != subAccountTemplate) {
				String instrTmpKey = trade.getInstClientID() + "#" + subAccountTemplate.getTemplateID() + "#"
						+ trade.getExchangeId() + "#" + instrumentId + "#" + productType + "#";
				String productTmpKey = trade.getInstClientID() + "#" + subAccountTemplate.getTemplateID() + "#"
						+ trade.getExchangeId() + "#" + trade.getProductID() + "#" + productType + "#";
				if (SettleDataService.templateProductFeeMap.containsKey(instrTmpKey)) {
					flag = true;
				} else if (SettleDataService.templateProductFeeMap.containsKey(productTmpKey)) {
					flag = true;
				}
			}
		}

		if (flag == true) {
			// 已存在，直接返回
			return flag;
		}

		// 3、默认手续费率(品种级别)
		String defaultInstrKey = trade.getInstClientID() + "#" + trade.getExchangeId() + "#" + instrumentId + "#"
				+ productType + "#";
		String defaultProKey = trade.getInstClientID() + "#" + trade.getExchangeId() + "#" + trade.getProductID() + "#"
				+ productType + "#";
		if (SettleDataService.defaultFeeMap.containsKey(defaultInstrKey)) {
			flag = true;
		} else if (SettleDataService.defaultFeeMap.containsKey(defaultProKey)) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 获取保证金率信息
	 */
	@Override
	public void getMarginRate() {
		// 1、品种级别默认保证金率信息
		getDefaultProductMargin();
		// 2、合约级别默认保证金率信息
		getDefaultInstrumentMargin();
		// 3、资产单元账号品种级别保证金率设置
		getSubAccProductMargin();
		// 4、资产单元账号合约级别保证金设置
		getSubAccInstrumentMargin();
		// 5、保证金率模板产品设置
		getTemplateMargin();
	}

	/**
	 * 获取品种级别默认保证金信息
	 */
	private void getDefaultProductMargin() {
		// Key is "client#exchange#product#tradeType" with no trailing '#', e.g. "A#EX#P#1"; rows
		// without a trade type are dropped because the key requires one.
		SettleDataService.defaultMarginMap.clear();
		List<InstClient> instClientList = instClientRepository.findByQuery(null, null,
				AmTypeEnum.CN_MOM.getStringValue());
		List<DefaultMarginSet> defaultMarginSetList = defaultMarginSetRepository.findByQuery(null, null, null, null);
		for (DefaultMarginSet defaultMarginSet : defaultMarginSetList) {
			if (defaultMarginSet.getTradeType() == null) {
				continue;
			}
			String key = "#" + defaultMarginSet.getExchID() + "#" + defaultMarginSet.getProductID() + "#"
					+ defaultMarginSet.getTradeType();
			// As with fees, each shared default is copied under every MOM-type client, and
			// client-specific rows put later replace them.
			for (InstClient instClient : instClientList) {
				String tmp = new StringBuilder(key).insert(0, instClient.getInstClientID()).toString();
				SettleDataService.defaultMarginMap.put(tmp, defaultMarginSet);
			}
		}

		// 针对经纪管理子机构，绑定默认的保证金率
		List<DefaultMarginSet> momMarginSetList = defaultMarginSetRepository.findMoMDefProductMarginSet();
		for (DefaultMarginSet defaultMarginSet : momMarginSetList) {
			if (defaultMarginSet.getTradeType() == null) {
				continue;
			}
			StringBuilder key = new StringBuilder(defaultMarginSet.getInstClientID() + "#"
					+ defaultMarginSet.getExchID() + "#" + defaultMarginSet.getProductID() + "#"
					+ defaultMarginSet.getTradeType());
			SettleDataService.defaultMarginMap.put(key.toString(), defaultMarginSet);
		}
	}

	/**
	 * 获取合约级别默认保证金信息
	 */
	private void getDefaultInstrumentMargin() {
		// Key adds the contract id: "client#exchange#product#contract#tradeType", e.g.
		// "A#EX#P#C1#1".
		SettleDataService.defaultInstrumentMarginMap.clear();
		List<InstClient> instClientList = instClientRepository.findByQuery(null, null,
				AmTypeEnum.CN_MOM.getStringValue());
		List<DefaultInstrumentMarginSet> defaultInstrumentMarginSetList = defaultInstrumentMarginSetRepository
				.findAllDefInstMarginSet(null);
		for (DefaultInstrumentMarginSet defaultInstrumentMarginSet : defaultInstrumentMarginSetList) {
			if (defaultInstrumentMarginSet.getTradeType() == null) {
				continue;
			}
			String key = "#" + defaultInstrumentMarginSet.getExchID() + "#"
					+ defaultInstrumentMarginSet.getProductID() + "#"
					+ defaultInstrumentMarginSet.getInstrumentID() + "#"
					+ defaultInstrumentMarginSet.getTradeType();
			for (InstClient instClient : instClientList) {
				String tmp = new StringBuilder(key).insert(0, instClient.getInstClientID()).toString();
				SettleDataService.defaultInstrumentMarginMap.put(tmp, defaultInstrumentMarginSet);
			}
		}

		// 针对经纪管理子机构，绑定默认的保证金率
		List<DefaultInstrumentMarginSet> momInstrumentMarginSetList = defaultInstrumentMarginSetRepository
				.findMoMDefInstruMarginSet();
		for (DefaultInstrumentMarginSet defaultInstrumentMarginSet : momInstrumentMarginSetList) {
			if (defaultInstrumentMarginSet.getTradeType() == null) {
				continue;
			}

			StringBuilder key = new StringBuilder(defaultInstrumentMarginSet.getInstClientID() + "#"
					+ defaultInstrumentMarginSet.getExchID() + "#" + defaultInstrumentMarginSet.getProductID() + "#"
					+ defaultInstrumentMarginSet.getInstrumentID() + "#" + defaultInstrumentMarginSet.getTradeType());
			SettleDataService.defaultInstrumentMarginMap.put(key.toString(), defaultInstrumentMarginSet);
		}
	}

	/**
	 * 获取账户品种级别保证金信息
	 */
	private void getSubAccProductMargin() {
		// Key is "client#subAccount#exchange#product#" followed by the trade type; with a null
		// trade type it ends in '#' and only matches a lookup whose trade type is an empty string.
		SettleDataService.subProductMarginMap.clear();
		Iterable<SubProductMarginSet> spmiter = subProductMarginSetRepository.findAll();
		Iterator<SubProductMarginSet> spmiterator = spmiter.iterator();
		while (spmiterator.hasNext()) {
			SubProductMarginSet subProductMarginSet = spmiterator.next();
			if (subProductMarginSet.getInstClientID() == null) {
				continue;
			}
			String key = subProductMarginSet.getInstClientID() + "#" + subProductMarginSet.getSubAccountID() + "#"
					+ subProductMarginSet.getExchID() + "#" + subProductMarginSet.getProductID() + "#";
			if (subProductMarginSet.getTradeType() != null) {
				key = key + subProductMarginSet.getTradeType();
			}
			SettleDataService.subProductMarginMap.put(key, subProductMarginSet);
		}
	}

	/**
	 * 获取账户合约级别保证金信息
	 */
	@Override
	public void getSubAccInstrumentMargin() {
		// Key is "client#subAccount#exchange#product#contract#" plus the trade type, matching the
		// contract-level probe in validMarginInfo.
		SettleDataService.subInstrumentMarginMap.clear();
		Iterable<SubInstrumentMarginSet> simiter = subInstrumentMarginSetRepository.findAll();
		Iterator<SubInstrumentMarginSet> simiterator = simiter.iterator();
		while (simiterator.hasNext()) {
			SubInstrumentMarginSet subInstrumentMarginSet = simiterator.next();
			if (subInstrumentMarginSet.getInstClientID() == null) {
				continue;
			}
			String subAccInstMarginKey = subInstrumentMarginSet.getInstClientID() + "#"
					+ subInstrumentMarginSet.getSubAccountID() + "#" + subInstrumentMarginSet.getExchID() + "#"
					+ subInstrumentMarginSet.getProductID() + "#" + subInstrumentMarginSet.getInstrumentID() + "#";
			if (subInstrumentMarginSet.getTradeType() != null) {
				subAccInstMarginKey = subAccInstMarginKey + subInstrumentMarginSet.getTradeType();
			}
			SettleDataService.subInstrumentMarginMap.put(subAccInstMarginKey, subInstrumentMarginSet);
		}
	}

	/**
	 * 获取模板保证金信息
	 */
	private void getTemplateMargin() {
		// Key is "client#template#exchange#product#" plus the trade type; the whole template row
		// is kept because validMarginInfo reads its receive type.
		SettleDataService.templateProductMarginMap.clear();
		Iterable<MarginTemplateProduct> tpmiter = marginTemplateProductRepository.findAll();
		Iterator<MarginTemplateProduct> tpmiterator = tpmiter.iterator();
		while (tpmiterator.hasNext()) {
			MarginTemplateProduct marginTemplateProduct = tpmiterator.next();
			if (marginTemplateProduct.getInstClientID() == null)
				continue;

			String key = marginTemplateProduct.getInstClientID() + "#" + marginTemplateProduct.getTemplateID() + "#"
					+ marginTemplateProduct.getExchID() + "#" + marginTemplateProduct.getProductID() + "#";
			if (marginTemplateProduct.getTradeType() != null) {
				key = key + marginTemplateProduct.getTradeType();
			}
			SettleDataService.templateProductMarginMap.put(key, marginTemplateProduct);
		}
	}

	/**
	 * 查看指定维度下是否存在保证金率信息
	 * 
	 * @param instClientID
	 *            机构代码
	 * @param subAccountID
	 *            资产单元
	 * @param exchID
	 *            交易所代码
	 * @param productID
	 *            品种代码
	 * @param instrumentID
	 *            合约ID
	 * @param tradeType
	 *            投保标志
	 * @return 查询成功，true，其他失败
	 */
	private boolean validMarginInfo(String instClientID, String subAccountID, String exchID, String productID,
			String instrumentID, String tradeType) {
		// Returns true when a margin rate exists for the given combination. Sub-account contract
		// level is tried first, then sub-account product level, then the margin template, then
		// client defaults at contract then product level.
		boolean flag = false;

		// 资产单元合约级别
		String subInstrMarginKey = instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#"
				+ instrumentID + "#" + tradeType;
		// 资产单元品种级别
		String subProduMarginKey = instClientID + "#" + subAccountID + "#" + exchID + "#" + productID + "#" + tradeType;
		// 首先判断资产单元合约级别和品种级别
		if (SettleDataService.subInstrumentMarginMap.containsKey(subInstrMarginKey)) {
			flag = true;
		} else if (SettleDataService.subProductMarginMap.containsKey(subProduMarginKey)) {
			flag = true;
		} else {
			// 获取资产单元对应模板
			SubAccountTemplate subAccountTemplate = subAccountTemplateRepository.findBySubAccountIDAndTemplateType(
					subAccountID, TemplateTypeEnum.CN_MARGINTEMPLATE.getStringValue(), instClientID);
			if (null != subAccountTemplate) {
				String tempMarginKey = instClientID + "#" + subAccountTemplate.getTemplateID() + "#" + exchID + "#"
						+ productID + "#" + tradeType;
				// 判断模板是否存在
				if (SettleDataService.templateProductMarginMap.containsKey(tempMarginKey)) {
					// 判断模板产品信息的收取类型
					MarginTemplateProduct marginTemplateProduct = SettleDataService.templateProductMarginMap
							.get(tempMarginKey);
					// An absolute template entry is enough on its own. Any other receive type
					// still needs a default contract- or product-level rate, so a template entry
					// alone does not pass.
					if (marginTemplateProduct.getReceiveType().compareTo(ReceiveTypeEnum.Absolute.getStringValue()) == 0) {
						// 如果是绝对收取，则不需要验证，直接返回成功
						return true;
					} else {
						// 非绝对收取时，需要判断默认的合约级别和品种级别保证金率
						if (SettleDataService.defaultInstrumentMarginMap.containsKey(instClientID + "#" + exchID + "#"
								+ productID + "#" + instrumentID + "#" + tradeType)) {
							flag = true;
						} else if (SettleDataService.defaultMarginMap
								.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + tradeType)) {
							flag = true;
						}
					}
				}
			}
		}

		if (flag) {
			return flag;
		}

		// 判断默认的合约级别和品种级别保证金率
		if (SettleDataService.defaultInstrumentMarginMap.containsKey(instClientID + "#" + exchID + "#" + productID + "#"
				+ instrumentID + "#" + tradeType)) {
			flag = true;
		} else if (SettleDataService.defaultMarginMap
				.containsKey(instClientID + "#" + exchID + "#" + productID + "#" + tradeType)) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 获取合约信息
	 */
	@Override
	public void getInstrumentID() {
		List<Instrument> temIns = instrumentRepository.findInstrumentID();
		// The cache is rebuilt on every call, so an instrument that replaced another is found even
		// when the count is unchanged.
		SettleDataService.instrmentMap.clear();// 清空所有的合约
		for (Instrument temInstrument : temIns) {
			// Key is exchange id directly followed by contract id, e.g. "EX" and "AB01" give
			// "EXAB01", the form checkFeeInfo looks up.
			SettleDataService.instrmentMap.put(temInstrument.getExchID() + temInstrument.getInstrumentID(),
					temInstrument);
		}
	}

	/**
	 * 更新步骤明细信息
	 */
	private void updateSeteDeail(SettleStepDetail detail, String executeResult, String executeStatus, String remark) {
		// Each non-null argument overwrites its field; the detail is saved in every case, even
		// when all three are null.
		if (null != executeResult) {
			detail.setExecuteResult(executeResult);
		}
		if (null != executeStatus) {
			detail.setExecuteStatus(executeStatus);
		}
		if (null != remark) {
			detail.setRemark(remark);
		}
		settleStepDetailRepository.save(detail);
	}

	/**
	 * 期权合约去掉"-"，并截去最后一个C或P及其后的部分；其他品种类型原样返回
	 */
	private String getInstrumentID(String productType, String instrumentID) {
		if (ProductTypeEnum.CN_OPTIONS.getStringValue().equals(productType)) {
			instrumentID = instrumentID.replace("-", "");
			// Example: "AB2401-C-3000" becomes "AB2401C3000"; the last C is at index 6 and there
			// is no P, so the result is "AB2401". The later of the two letters is used, so digits
			// after it are treated as the strike.
			int c = instrumentID.lastIndexOf('C');
			int p = instrumentID.lastIndexOf('P');
			if (c > p) {
				instrumentID = instrumentID.substring(0, instrumentID.lastIndexOf('C'));
			} else {
				// If the id contains neither letter, both indexes are -1 and substring(0, -1)
				// throws StringIndexOutOfBoundsException.
				instrumentID = instrumentID.substring(0, instrumentID.lastIndexOf('P'));
			}
		}
		return instrumentID;
	}
}
