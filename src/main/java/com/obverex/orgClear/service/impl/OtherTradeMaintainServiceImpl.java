/*
 * Maintains manually entered trades for two capital types, stock and currency forward, each kept
 * in its own repository. Add, update and delete all read the current trading date from the sync
 * status repository and stop if there is none. They then dispatch on the capital type, persist the
 * entity, queue a sync command through TbCommandService and write an operation log entry, in that
 * order. An update skips all three steps when the compared fields are unchanged. New trade IDs are
 * built from a type prefix, the trading date and a three-digit sequence, while queries only read.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.dailysettle.TradeForwardInfo;
import com.obverex.orgClear.entity.dailysettle.TradeStockInfo;
import com.obverex.orgClear.enums.CapitalTypeEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.OtherTradeMaintainRequest;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.TradeForwardInfoRepository;
import com.obverex.orgClear.repository.TradeStockInfoRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.OtherTradeMaintainService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

@Named("otherTradeMaintainService")
public class OtherTradeMaintainServiceImpl implements OtherTradeMaintainService {
	private static Logger logger = Logger.getLogger(OtherTradeMaintainServiceImpl.class);

	@Inject
	private TradeStockInfoRepository tradeStockInfoRepository;

	@Inject
	private TradeForwardInfoRepository tradeForwardInfoRepository;

	@Inject
	OperLogService operLogService;

	@Inject
	private TbCommandService tbCommandService;

	/**
	 * Supplies the current trading date that add, update and delete all require before any write.
	 */
	@Inject
	private SyncSystemStatusRepository syncSystemStatusRepository;

	@Override
	public List<OtherTradeMaintainRequest> queryByCondition(OtherTradeMaintainRequest request) throws ServiceException {

		// This empty list is never returned: each path either replaces it with a repository result
		// or throws.
		List<OtherTradeMaintainRequest> resultList = new ArrayList<OtherTradeMaintainRequest>();

		if (null == request) {
			throw new ServiceException(1, "查询条件无效");
		}

		// Every filter passes through PsUtil.convertToNull before reaching the repository; both
		// repositories take the same nine arguments, with userID placed before exchID in the call.
		String instClientID = PsUtil.convertToNull(request.getInstClientID());
		String tradeDate = PsUtil.convertToNull(request.getTradeingDate());
		String accountID = PsUtil.convertToNull(request.getAccountID());
		String subAccountID = PsUtil.convertToNull(request.getSubAccountID());
		String exchID = PsUtil.convertToNull(request.getExchID());
		String userID = PsUtil.convertToNull(request.getUserID());
		String direction = PsUtil.convertToNull(request.getDirection());
		String instrumentID = PsUtil.convertToNull(request.getInstrumentID());
		String tradeID = PsUtil.convertToNull(request.getTradeID());

		// The capital type is matched against the enum's string value, so a null or unknown type
		// throws instead of returning an empty list.
		if (CapitalTypeEnum.CN_STOCK.getStringValue().equals(request.getCapitalType())) {
			resultList = tradeStockInfoRepository.findByCondtion(instClientID, tradeDate, accountID, subAccountID,
					userID, exchID, direction, instrumentID, tradeID);
		} else if (CapitalTypeEnum.CN_FORWARD.getStringValue().equals(request.getCapitalType())) {
			resultList = tradeForwardInfoRepository.findByCondtion(instClientID, tradeDate, accountID, subAccountID,
					userID, exchID, direction, instrumentID, tradeID);
		} else {
			throw new ServiceException(1, "无法找到对应的资产类型进行查询操作！");
		}
		return resultList;
	}

	/**
	 * Synchronized so that, within this instance, reading the current maximum in generateTradeID
	 * and saving the new row happen under one lock; otherwise two concurrent adds could read the
	 * same maximum and build the same ID.
	 */
	@Override
	public synchronized void addTradeInfo(OtherTradeMaintainRequest request) throws ServiceException {
		if (null == request) {
			throw new ServiceException(1, "新增信息为空无效");
		}

		// The trading date comes from sync status, not from the request, and drives both the
		// settle date and the ID sequence; a null or empty value stops the add before anything is
		// written.
		String tradingDate = syncSystemStatusRepository.getSyncSystemStatus();
		if (null == tradingDate || "".equals(tradingDate)) {
			throw new ServiceException(1, "获取当前交易日信息无效");
		}

		// Set on the request before copyProperties so the copy can carry it onto the new entity.
		request.setSettleDate(tradingDate);

		// 根据资产类型生成新的成交编号
		String maxTradeID = generateTradeID(request.getCapitalType(), tradingDate);

		if (CapitalTypeEnum.CN_STOCK.getStringValue().equals(request.getCapitalType())) {
			TradeStockInfo tradeStock = new TradeStockInfo();
			// Same-named properties are copied from the request, excluding the forward-only
			// fields; tradePrice and commission are then set explicitly because they are converted
			// to BigDecimal.
			BeanUtils.copyProperties(request, tradeStock, new String[] { "forwardPrice", "expirationDate", "currency" });

			tradeStock.setTradeID(maxTradeID);
			// The price is stored at scale 8 with HALF_UP, e.g. 12.345678905 becomes 12.34567891,
			// while commission is stored without rescaling.
			tradeStock.setTradePrice(new BigDecimal(request.getTradePrice()).setScale(8, RoundingMode.HALF_UP));
			tradeStock.setCommission(new BigDecimal(request.getCommission()));

			// The entity returned by save feeds the sync command and the log, so both see the
			// persisted values.
			tradeStock = tradeStockInfoRepository.save(tradeStock);

			// 向tbCommand表中插入对应数据
			toSendTradeStockToTbCommand(tradeStock, Constants.SYNC_DB_INS_OTC_TRADE, tradingDate);

			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubMoneyIOService.add", "其他资产类型成交维护",
					operLogService.getOperContent(tradeStock),
					"其他资产类型成交维护【股票】【" + maxTradeID + "】新增成功！",
					OperTypeEnum.CN_INSERT.getStringValue());
		} else if (CapitalTypeEnum.CN_FORWARD.getStringValue().equals(request.getCapitalType())) {
			TradeForwardInfo tradeForward = new TradeForwardInfo();
			// The stock-only price and commission are excluded; the forward price is converted and
			// scaled below, while currency and expiration date arrive through the copy.
			BeanUtils.copyProperties(request, tradeForward, new String[] { "tradePrice", "commission" });

			tradeForward.setTradeID(maxTradeID);
			tradeForward.setForwardPrice(new BigDecimal(request.getForwardPrice()).setScale(8, RoundingMode.HALF_UP));
			tradeForward = tradeForwardInfoRepository.save(tradeForward);

			// 向tbCommand表中插入对应数据
			toSendTradeForwardToTbCommand(tradeForward, Constants.SYNC_DB_INS_OTC_TRADE, tradingDate);

			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubMoneyIOService.add", "其他资产类型成交维护",
					operLogService.getOperContent(tradeForward),
					"其他资产类型成交维护【汇率远期】【" + maxTradeID
							+ "】新增成功！",
					OperTypeEnum.CN_INSERT.getStringValue());
		} else {
			throw new ServiceException(1, "无法找到对应的资产类型进行新增操作！");
		}
	}

	@Override
	public void updateTradeInfo(OtherTradeMaintainRequest request) throws ServiceException {
		if (null == request) {
			throw new ServiceException(1, "修改信息为空无效");
		}

		// 获取当前交易日信息
		String tradingDate = syncSystemStatusRepository.getSyncSystemStatus();
		if (null == tradingDate || "".equals(tradingDate)) {
			throw new ServiceException(1, "获取当前交易日信息无效");
		}

		if (CapitalTypeEnum.CN_STOCK.getStringValue().equals(request.getCapitalType())) {

			// Only price, volume and commission are compared and rewritten; every other field in
			// the request is ignored by a stock update.
			TradeStockInfo stockInfo = tradeStockInfoRepository.findByTradeID(request.getTradeID());
			if (null == stockInfo) {
				throw new ServiceException(1, "无法找到成交编号【" + request.getTradeID() + "】对应的股票成交信息");
			}

			// compareTo ignores scale, so a request price of 10.5 matches a stored 10.50000000 and
			// counts as unchanged; when all three values match, nothing is saved, no command is
			// queued and no log is written.
			if (new BigDecimal(request.getTradePrice()).compareTo(stockInfo.getTradePrice()) == 0
					&& request.getVolume().compareTo(stockInfo.getVolume()) == 0
					&& new BigDecimal(request.getCommission()).compareTo(stockInfo.getCommission()) == 0) {
				logger.info(stockInfo.getTradeID() + "成交信息比对后无修改项，不进行保存");
			} else {
				// The price is written as parsed, without the scale-8 rounding used on add; the
				// command builder rounds its own copy.
				stockInfo.setTradePrice(new BigDecimal(request.getTradePrice()));
				stockInfo.setVolume(request.getVolume());
				stockInfo.setCommission(new BigDecimal(request.getCommission()));

				// Saving comes before queuing the update command, so the command is built from the
				// persisted row.
				stockInfo = tradeStockInfoRepository.save(stockInfo);

				// 向tbCommand表中插入对应数据
				toSendTradeStockToTbCommand(stockInfo, Constants.SYNC_DB_UPD_OTC_TRADE, tradingDate);

				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubMoneyIOService.add", "其他资产类型成交维护",
						operLogService.getOperContent(stockInfo), "其他资产类型成交维护【股票】【"
								+ stockInfo.getTradeID() + "】修改成功！",
						OperTypeEnum.CN_UPDATE.getStringValue());
			}

		} else if (CapitalTypeEnum.CN_FORWARD.getStringValue().equals(request.getCapitalType())) {

			TradeForwardInfo forwardInfo = tradeForwardInfoRepository.findByTradeID(request.getTradeID());
			if (null == forwardInfo) {
				throw new ServiceException(1, "无法找到成交编号【" + request.getTradeID() + "】对应的汇率远期成交信息");
			}

			// Currency and expiration date are compared with equals on the request's values, so a
			// null in either throws NullPointerException rather than counting as a change.
			if (request.getCurrency().equals(forwardInfo.getCurrency())
					&& request.getExpirationDate().equals(forwardInfo.getExpirationDate())
					&& new BigDecimal(request.getForwardPrice()).compareTo(forwardInfo.getForwardPrice()) == 0
					&& request.getVolume().compareTo(forwardInfo.getVolume()) == 0) {
				logger.info(forwardInfo.getTradeID() + "成交信息比对后无修改项，不进行保存");
			} else {
				forwardInfo.setCurrency(request.getCurrency());
				forwardInfo.setExpirationDate(request.getExpirationDate());
				forwardInfo.setForwardPrice(new BigDecimal(request.getForwardPrice()));
				forwardInfo.setVolume(request.getVolume());

				forwardInfo = tradeForwardInfoRepository.save(forwardInfo);

				// 向tbCommand表中插入对应数据
				toSendTradeForwardToTbCommand(forwardInfo, Constants.SYNC_DB_UPD_OTC_TRADE, tradingDate);

				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubMoneyIOService.add", "其他资产类型成交维护",
						operLogService.getOperContent(forwardInfo), "其他资产类型成交维护【汇率远期】【"
								+ forwardInfo.getTradeID() + "】修改成功！",
						OperTypeEnum.CN_UPDATE.getStringValue());
			}

		} else {
			throw new ServiceException(1, "无法找到对应的资产类型进行修改操作！");
		}
	}

	@Override
	public void deleteTradeInfo(String capitalType, String tradeID) throws ServiceException {

		// 获取当前交易日信息
		String tradingDate = syncSystemStatusRepository.getSyncSystemStatus();
		// Deletion also requires a valid trading date before any row is removed.
		if (null == tradingDate || "".equals(tradingDate)) {
			throw new ServiceException(1, "获取当前交易日信息无效");
		}

		if (null != capitalType && CapitalTypeEnum.CN_STOCK.getStringValue().equals(capitalType)) {

			TradeStockInfo tradeStock = tradeStockInfoRepository.findByTradeID(tradeID);

			// A missing row means it is already gone, so the user is told to refresh instead of
			// the delete silently succeeding.
			if (null == tradeStock) {
				throw new ServiceException(1, "成交编号【" + tradeID + "】对应股票成交信息已不存在，请刷新页面重新操作！");
			}

			// The row is deleted first, and the in-memory entity still supplies every field for
			// the delete command and the log.
			tradeStockInfoRepository.delete(tradeStock);

			// 向tbCommand表中插入对应数据
			toSendTradeStockToTbCommand(tradeStock, Constants.SYNC_DB_DEL_OTC_TRADE, tradingDate);

			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubMoneyIOService.add", "其他资产类型成交维护",
					operLogService.getOperContent(tradeStock), "其他资产类型成交维护【股票】【"
							+ tradeID + "】删除成功！",
					OperTypeEnum.CN_DELETE.getStringValue());

		} else if (null != capitalType && CapitalTypeEnum.CN_FORWARD.getStringValue().equals(capitalType)) {

			TradeForwardInfo tradeForward = tradeForwardInfoRepository.findByTradeID(tradeID);

			if (null == tradeForward) {
				throw new ServiceException(1, "成交编号【" + tradeID + "】对应汇率远期成交信息已不存在，请刷新页面重新操作！");
			}

			tradeForwardInfoRepository.delete(tradeForward);

			// 向tbCommand表中插入对应数据
			toSendTradeForwardToTbCommand(tradeForward, Constants.SYNC_DB_DEL_OTC_TRADE, tradingDate);

			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubMoneyIOService.add", "其他资产类型成交维护",
					operLogService.getOperContent(tradeForward), "其他资产类型成交维护【汇率远期】【"
							+ tradeID + "】删除成功！",
					OperTypeEnum.CN_DELETE.getStringValue());

		} else {
			throw new ServiceException(1, "无法找到对应的资产类型进行新增操作！");
		}
	}

	/**
	 * 根据资产类型生成新的成交编号
	 * 
	 * @param capitalType
	 *            资产类型
	 * @param tradeDate
	 *            交易日
	 */
	private synchronized String generateTradeID(String capitalType, String tradeDate) throws ServiceException {

		String tradeID = "";
		String maxTradeID = null;
		// 获取最大的成交编号
		if (CapitalTypeEnum.CN_STOCK.getStringValue().equals(capitalType)) {
			// The maximum is looked up per trading date, so each day and each type has its own
			// sequence starting at 001; the prefix is EQUITY or FWD followed by the date.
			maxTradeID = tradeStockInfoRepository.getMaxTradeID(tradeDate);
			tradeID = "EQUITY" + tradeDate;
		} else if (CapitalTypeEnum.CN_FORWARD.getStringValue().equals(capitalType)) {
			maxTradeID = tradeForwardInfoRepository.getMaxTradeID(tradeDate);
			tradeID = "FWD" + tradeDate;
		} else {
			throw new ServiceException(1, "无法找到对应的资产类型进行操作！");
		}

		// No existing trade for the date starts the sequence at 001.
		if (null == maxTradeID || "".equals(maxTradeID)) {
			return tradeID + "001";
		} else {
			// The repository value is parsed as an integer, so a non-numeric value throws
			// NumberFormatException; it is incremented and left-padded to three digits, e.g. 7
			// gives 8 and "000".substring(1) + "8" = 008, 41 gives 042, while 999 gives 1000 with
			// no padding, so the suffix can grow past three digits.
			String yetNumber = String.valueOf(new Integer(maxTradeID) + 1);
			if (yetNumber.length() < 3) {
				yetNumber = "000".substring(yetNumber.length()) + yetNumber;
			}
			tradeID = tradeID + yetNumber;
			return tradeID;
		}
	}

	/**
	 * 向tbCommand表中插入注入命令
	 */
	private void toSendTradeForwardToTbCommand(TradeForwardInfo tradeForward, String operType, String tradeDate) {
		// Builds a fixed-position array of 21 strings: client, sub-account, user, exchange,
		// capital type, trade ID and instrument, then constants, the forward price at scale 8,
		// volume rounded to a whole number (1500.5 becomes 1501), the trading date, the current
		// time, currency and expiration date. Positions are not named, so reordering changes what
		// the command receives.
		String[] fields = new String[] { tradeForward.getInstClientID(), tradeForward.getSubAccountID(),
				tradeForward.getUserID(), tradeForward.getExchID(), CapitalTypeEnum.CN_FORWARD.getStringValue(),
				tradeForward.getTradeID(), tradeForward.getInstrumentID(), "2", tradeForward.getDirection(), "0", "1",
				String.valueOf(tradeForward.getForwardPrice().setScale(8, RoundingMode.HALF_UP)),
				String.valueOf(tradeForward.getVolume().setScale(0, RoundingMode.HALF_UP)),
				tradeForward.getTradeingDate(), DateUtils.currentTime(), "1", "0", tradeForward.getCurrency(),
				tradeForward.getExpirationDate(), "", "" };

		// Callers pass the insert, update or delete constant as operType with the same array shape
		// in every case.
		tbCommandService.dealWithSyncTbCommandData(fields, operType);
	}

	/**
	 * 向tbCommand表中插入注入命令
	 */
	private void toSendTradeStockToTbCommand(TradeStockInfo tradeStock, String operType, String tradeDate) {
		// Same 21-slot layout as the forward command up to the time field; the slot holding "0"
		// there holds commission at scale 8 here, and the currency and expiration slots are empty
		// strings.
		String[] fields = new String[] { tradeStock.getInstClientID(), tradeStock.getSubAccountID(),
				tradeStock.getUserID(), tradeStock.getExchID(), CapitalTypeEnum.CN_STOCK.getStringValue(),
				tradeStock.getTradeID(), tradeStock.getInstrumentID(), "2", tradeStock.getDirection(), "0", "1",
				String.valueOf(tradeStock.getTradePrice().setScale(8, RoundingMode.HALF_UP)),
				String.valueOf(tradeStock.getVolume().setScale(0, RoundingMode.HALF_UP)), tradeStock.getTradeingDate(),
				DateUtils.currentTime(), "1", String.valueOf(tradeStock.getCommission().setScale(8, RoundingMode.HALF_UP)), "", "", "", ""};

		tbCommandService.dealWithSyncTbCommandData(fields, operType);
	}

}
