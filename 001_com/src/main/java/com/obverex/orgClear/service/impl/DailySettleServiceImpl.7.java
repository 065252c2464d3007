package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.MajorLog;
import com.obverex.orgClear.entity.dailysettle.SubPositionDetail;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.dailysettle.TradeProfitloss;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.ArithmeticEnum;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ExchEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.enums.OperateModelEnum;
import com.obverex.orgClear.enums.PositionTypeEnum;
import com.obverex.orgClear.enums.TradeSourceEnum;
import com.obverex.orgClear.repository.DailySettleRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.MajorLogRepository;
import com.obverex.orgClear.repository.SubPositionDetailRepository;
import com.obverex.orgClear.repository.TradeProfitlossRepository;
import com.obverex.orgClear.service.DailySettleService;
import com.obverex.orgClear.service.MajorLogService;
import com.obverex.orgClear.service.SettleDataService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

@Named("dailySettleService")
public class DailySettleServiceImpl implements DailySettleService {
	@Lazy
	@Inject
	private DailySettleRepository dailySettleRepository;
	@Lazy
	@Inject
	private MajorLogRepository majorLogRepository;
	@Lazy
	@Inject
	private InstClientRepository instClientRepository;
	@Lazy
	@Inject
	private InstrumentRepository instrumentRepository;
	@Lazy
	@Inject
	private SubPositionDetailRepository subPositionDetailRepository;
	@Lazy
	@Inject
	private TradeProfitlossRepository tradeProfitlossRepository;
	@Inject
	private MajorLogService majorLogService;

	private Log logger = LogFactory.getLog(DailySettleServiceImpl.class);
	private static Map<String, Instrument> instrumentMap = new HashMap<>(); // 当日交易品种信息

	/**
	 * 计算子账号持仓明细与平仓明细
	 * 
	 * @param settleDate 结算日
	 * @throws ServiceException
	 */
	private void calcSubDetails(String settleDate) throws ServiceException {
		String message = "【清算过账】 开始计算子账号持仓明细与平仓明细";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		List<SubPositionDetail> tmpPosDetailList = null;
		List<MajorLog> majorLogList = new ArrayList<MajorLog>();// 平仓记录日志
		// The map is static, so it is shared by all instances. It is rebuilt on every run and
		// keyed as exchID + "-" + instrumentID.
		instrumentMap = new HashMap<>();// 当日交易品种信息

		List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);
		for (Instrument entity : instrumentList) {
			instrumentMap.put(entity.getExchID() + "-" + entity.getInstrumentID(), entity);
		}

		// Carried positions must be in sub_position_detail before the trades are replayed, or the
		// lookups below find nothing to close.
		subPositionDetailRepository.insertNewPositionDetail(settleDate);// 把持仓明细保存到sub_position_detail

		List<Trade> tradeList = dailySettleRepository.getTradeDetail(settleDate); // 当天成交数据
		List<Trade> goodsTradeList = dailySettleRepository.getGoodsTradeDetail(settleDate);// 获取现货的成交记录并将其加入待处理交易列表tradeList中
		// Spot trades are appended, so they are processed after all other trades of the day.
		tradeList.addAll(goodsTradeList);
		message = "【清算过账】 待计算成交数据共【" + tradeList.size() + "】条！";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		
		/** 获取当前交易日算法为钱多的机构客户. */
		List<InstClient> instClientList = instClientRepository.findQDArithmetic(ArithmeticEnum.CN_QD.getStringValue());
		List<String> instClientIDList = new ArrayList<String>();
		for (InstClient instClient : instClientList) {
			instClientIDList.add(instClient.getInstClientID());
		}
		
		int i = 0;
		for (Trade tmpTrade : tradeList) { // 按当日成交数据循环
			i++;
			if (tradeList.size() > 0) {
				// Integer division makes this fire for a range of i, not once: with 10 trades,
				// 10/4 and 10/5 both give 2, so progress is set to 50 at the 4th and 5th trade.
				if (tradeList.size()/i == 2) {// 数据处理过半时
					SettleDataService.EXECUTE_PROGRESS = 50;
				}
			}
			// In a net position, details on the opposite side are offset first, in list order.
			// Reaching a same-direction detail stops offsetting, and whatever volume is left
			// becomes a new detail.
			if (tmpTrade.getPositionType().compareTo(PositionTypeEnum.CN_NET_POS.getStringValue()) == 0) {// 如果成交数据的交易持仓类型是净持仓
				// 1(net position) 对当日持仓明细发生变化的交易数据进行持仓明细的计算
				tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
						tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
						tmpTrade.getProductID(), tmpTrade.getInstrumentId(), null,
						null, tmpTrade.getHedgeFlag());
				// 当日不存在该产品品种的历史持仓记录，则生成新的持仓记录
				if (tmpPosDetailList.isEmpty()) {
					generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);// 生成一条持仓明细
					continue;
				} else {// 当日存在该产品品种的历史持仓记录
					// flag stays 1 unless a partial close or an exact full close consumed the
					// whole trade.
					int flag = 1;
					for (SubPositionDetail lastSubPosDetail : tmpPosDetailList) {
						// 如果持仓和成交数据同向
						if (lastSubPosDetail.getDirection().compareTo(tmpTrade.getDirection()) == 0) {
							// 当日生成新的持仓明细
							break;
						}
						if (tmpTrade.getVolume().compareTo(lastSubPosDetail.getPosition()) < 0) {// 成交数量小于持仓数量，直接平仓
							generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 1);// 生成一条一平明细
							BigDecimal oldPosition = lastSubPosDetail.getPosition();
							BigDecimal residuePosition = oldPosition.subtract(tmpTrade.getVolume());
							// Trade money is pro-rated to the lots left, at 3 decimals. For
							// example 1000.000 over 4 lots with 1 lot closed gives 250.000 × 3 =
							// 750.000.
							lastSubPosDetail.setTradeMoney(lastSubPosDetail.getTradeMoney().divide(oldPosition, 3, BigDecimal.ROUND_HALF_UP).multiply(residuePosition).setScale(3, BigDecimal.ROUND_HALF_UP));
							lastSubPosDetail.setPosition(residuePosition);// 持仓数量=持仓数量-交易数量
							generateSubPosDetail(settleDate, tmpTrade, lastSubPosDetail, 0);
							flag = 0;// 不需要新增持仓
							break;
						} else {
							generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 0);// 生成一条全平明细
							subPositionDetailRepository.delete(lastSubPosDetail);// 删除持仓明细表数据
							// 当日的平仓盈亏清零
							TradeProfitloss temPro = tradeProfitlossRepository.findByQuery(settleDate,
									tmpTrade.getInstClientID(), lastSubPosDetail.getSubAccountID(),
									lastSubPosDetail.getTradeID());
							if (temPro != null) {
								// Closing a detail fully resets the settle-date close profit of
								// the trade that opened it to 0.
								temPro.setTradeProfitloss(new BigDecimal("0"));
								tradeProfitlossRepository.save(temPro);
							}
							// The decrement comes after the offset detail is generated, so that
							// detail sees the volume before this lot was taken. The next loop pass
							// then works only on the remainder.
							tmpTrade.setVolume(tmpTrade.getVolume().subtract(lastSubPosDetail.getPosition()));// 成交数量=成交数量-持仓数量
							if (tmpTrade.getVolume().compareTo(BigDecimal.ZERO) == 0) {// 成交数量等于持仓数量,全部平仓
								flag = 0; // 不需要新增持仓
								break;
							}
						}
					}
					if (flag == 1) {// 生成新的持仓
						// A trade that exactly matched the opposite lots is already caught by the
						// zero check above; this guards against creating a zero-volume detail.
						if (tmpTrade.getVolume().compareTo(new BigDecimal(0)) > 0) {
							generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);// 生成一条持仓明细
						}
					}
					continue; // 跳过后面的循环继续处理下一条交易记录
				}
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OPEN.getStringValue()) == 0) {// 开仓业务
				// 当日生成新的持仓明细
				generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);
				continue;// 跳过后面的循环继续处理下一条交易记录
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OFFSET.getStringValue()) == 0
					|| tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_FORCE.getStringValue()) == 0) {// 平仓或强平业务
				// 上海和能源交易所只取标记为"0"的持仓明细
				if (tmpTrade.getExchangeId().equals(ExchEnum.CN_SHFE.getStringValue())
						|| tmpTrade.getExchangeId().equals(ExchEnum.CN_INE.getStringValue())) {
					tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
							tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
							tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
							.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0 ?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
							"0", tmpTrade.getHedgeFlag());
				} else {
					tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
							tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
							tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
							.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
							null, tmpTrade.getHedgeFlag());
				}
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OY.getStringValue()) == 0) {// 平今
				// Close-today matches only "0" details, and close-yesterday below matches only "1"
				// details.
				tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
						tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
						tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
								.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
								"0", tmpTrade.getHedgeFlag());
			} else if (tmpTrade.getOffsetFlag().compareTo(OffsetFlagEnum.CN_OT.getStringValue()) == 0) {// 平昨
				tmpPosDetailList = subPositionDetailRepository.findSubPosDetail(tmpTrade.getTradeDate(),
						tmpTrade.getInstClientID(), tmpTrade.getSubAccountId(), tmpTrade.getExchangeId(),
						tmpTrade.getProductID(), tmpTrade.getInstrumentId(), tmpTrade.getDirection()
								.compareTo(DirectionEnum.CN_BUY.getStringValue()) == 0 ?DirectionEnum.CN_SELL.getStringValue():DirectionEnum.CN_BUY.getStringValue(), 
								"1", tmpTrade.getHedgeFlag());
			}
			if (tmpPosDetailList == null || tmpPosDetailList.isEmpty()) {// 当日没有可平的持仓记录
				//特殊处理，当算法为钱多且成交来源不是QDP时走开仓逻辑。
				if (!String.valueOf(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()).equals(tmpTrade.getTradeSrc()) && instClientIDList.contains(tmpTrade.getInstClientID())) {
					tmpTrade.setOffsetFlag(OffsetFlagEnum.CN_OPEN.getStringValue());// 开仓业务
					// 当日生成新的持仓明细
					generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);
					message = "【清算过账】 日终结算计算持仓时"+tmpTrade.getInstClientID()+"机构"+tmpTrade.getSubAccountId()+"资产单元"+tmpTrade.getOriginTradeID() +"成交单号由平仓转变为开仓";
					majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),message);
					logger.info(message);
					continue;
				}
				message = "【清算过账】 机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓";
				majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
				throw new ServiceException(21,"机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓");
			} else {
				BigDecimal volume = BigDecimal.ZERO;
				for (SubPositionDetail lastSubPosDetail : tmpPosDetailList) {
					volume = volume.add(lastSubPosDetail.getPosition());
				}
				//平仓数量超过了所有持仓数量的，抛出异常
				if (volume.compareTo(tmpTrade.getVolume()) < 0) {
					//特殊处理，当算法为钱多且成交来源不是QDP时走开仓逻辑。
					if (!String.valueOf(TradeSourceEnum.TRADE_SOURCE_QDP.sourceValue()).equals(tmpTrade.getTradeSrc()) && instClientIDList.contains(tmpTrade.getInstClientID())) {
						tmpTrade.setOffsetFlag(OffsetFlagEnum.CN_OPEN.getStringValue());// 开仓业务
						// 当日生成新的持仓明细
						generateSubPosDetail(settleDate, tmpTrade, new SubPositionDetail(), 1);
						message = "【清算过账】 日终结算计算持仓时"+tmpTrade.getInstClientID()+"机构"+tmpTrade.getSubAccountId()+"资产单元"+tmpTrade.getOriginTradeID() +"成交单号由平仓转变为开仓";
						majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(),message);
						logger.info(message);
						continue;
					}
					message = "【清算过账】 机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓";
					majorLogService.addMajorLog(LogLevelEnum.CN_ERROR.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
					throw new ServiceException(21,"机构：" + tmpTrade.getInstClientID() + "客户账号" + tmpTrade.getSubAccountId() + "对于合约" + tmpTrade.getInstrumentId() + "过平仓");
				}
				// 当日有历史记录，遍历历史记录
				for (SubPositionDetail lastSubPosDetail : tmpPosDetailList) {
					// A detail no larger than the remaining volume is fully closed and deleted. A
					// larger one is partly closed, kept with fewer lots, and ends the loop.
					if (tmpTrade.getVolume().compareTo(lastSubPosDetail.getPosition()) >= 0) {
						generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 0); // 生成一条平仓明细
						subPositionDetailRepository.delete(lastSubPosDetail); // 删除持仓明细表数据
						// 当日的平仓盈亏清零
						TradeProfitloss temPro = tradeProfitlossRepository.findByQuery(settleDate,
								tmpTrade.getInstClientID(), lastSubPosDetail.getSubAccountID(),
								lastSubPosDetail.getTradeID());
						if (temPro != null) {
							temPro.setTradeProfitloss(new BigDecimal("0"));
							tradeProfitlossRepository.save(temPro);
						}
						// The decrement must follow generateSubOffsetDetail, which is handed the
						// trade still carrying its full remaining volume.
						tmpTrade.setVolume(tmpTrade.getVolume().subtract(lastSubPosDetail.getPosition())); // 成交数量=成交数量-持仓数量
						if (tmpTrade.getVolume().compareTo(BigDecimal.ZERO) == 0) { // 成交数量等于持仓数量,全部平仓
							break;
						}
					} else {
						generateSubOffsetDetail(settleDate, tmpTrade, lastSubPosDetail, 1);// 生成一条一平明细
						BigDecimal oldPosition = lastSubPosDetail.getPosition();
						BigDecimal residuePosition = oldPosition.subtract(tmpTrade.getVolume());
						// Same pro-rating as the net-position branch: per-lot money at scale 3
						// times the remaining lots, then rounded half-up to scale 3.
						lastSubPosDetail.setTradeMoney(lastSubPosDetail.getTradeMoney().divide(oldPosition, 3, BigDecimal.ROUND_HALF_UP).multiply(residuePosition).setScale(3, BigDecimal.ROUND_HALF_UP));
						lastSubPosDetail.setPosition(residuePosition);// 持仓数量=持仓数量-交易数量
						generateSubPosDetail(settleDate, tmpTrade, lastSubPosDetail, 0);// 生成新的一条持仓明细
						tmpTrade.setVolume(BigDecimal.ZERO);// 成交数量=0
						break;
					}
				}
			}
		}
		majorLogRepository.save(majorLogList);
		SettleDataService.EXECUTE_PROGRESS = 60;// 数据处理完
		message = "【清算过账】 开始计算当日无成交持仓明细的盈亏和保证金";
		majorLogService.addMajorLog(LogLevelEnum.CN_INFO.getStringValue(), OperateModelEnum.CN_DAILY_SETTLE.getStringValue(), message);
		// This step runs only after every trade has been applied, so it sees the final position
		// details.
		calcRestSubPosDetail(settleDate);// 计算当日无成交持仓明细的盈亏和保证金
		// The margin update comes last, after the untraded details have been recalculated.
		subPositionDetailRepository.updateEndTradeDatePositionMargin(settleDate);// 更新持仓明细初始持仓保证金为结算后持仓保证金
	}

}
