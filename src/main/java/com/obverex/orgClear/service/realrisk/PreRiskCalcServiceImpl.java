/*
 * Runs pre-trade risk checks on incoming order events and keeps the in-memory capital, position
 * and fund-net figures in step with order, trade, cancel and error returns. chkPreRiskAction
 * dispatches on the entity's type string and chains capital, market and fund-net calculations,
 * then margin-rate, portfolio-index and drawdown checks for pre-orders, each later check running
 * only while the risk flag is still 0. The Ctp-suffixed methods follow a second path:
 * chkPreRiskActionByCtp takes a per-investor framework lock and recomputes over a per-investor
 * temp table of pending input orders, which the RSP and error paths add to and remove from. All
 * shared state lives in MemDataStruct static tables, and riskResult is reset at the start of each
 * check and read by callers afterwards. Results reach the client through the entity's
 * reqOrderRspCallBack.
 */
package com.obverex.orgClear.service.realrisk;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.service.systemService.FrameworkLockService;
import com.dev.framework.service.systemService.local.FrameworkLockServiceImpl;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskAccountCapital;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductNet;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.real.RiskInstrument;
import com.obverex.orgClear.entity.riskstorm.real.TmpPreRiskTrade;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named("preRiskCalcService")
public class PreRiskCalcServiceImpl implements PreRiskCalcService {
	private transient Log logger = LogFactory.getLog(PreRiskCalcServiceImpl.class);

	/**
	 * Collaborators are created with new rather than injected, so each instance of this class
	 * holds its own set of calculation services.
	 */
	private transient RealRiskRtnDataService realRiskRtnDataService = new RealRiskRtnDataServiceImpl();
	private transient RealRiskFundProductCalcService realRiskFundNetCalcService = new RealRiskFundProductCalcServiceImpl();
	private transient RealRiskFundProductCalcRateService realRiskFundNetCalcRateService = new RealRiskFundProductCalcRateServiceImpl();
	private transient RealRiskPortfolioIndexCalService realRiskPortfolioIndexCalService = new RealRiskPortfolioIndexCalServiceImpl();
	private transient RealRiskDayMaxDrawdowStopLossService realRiskDayMaxDrawdowStopLossService = new RealRiskDayMaxDrawdowStopLossServiceImpl();
	private transient RiskUtilCommDataService riskUtilCommDataService = new RiskUtilCommDataServiceImpl();

	/**
	 * Supplies the mutexes whose ids are built as "/risk/preRiskLock/<broker>/<investor>" in the
	 * Ctp methods.
	 */
	private transient FrameworkLockService lockService = new FrameworkLockServiceImpl();

	/**
	 * Builds the Chinese direction and offset label used in refusal messages: Direction "0" gives
	 * 买, anything else 卖; OffsetFlag "0" appends 开, anything else 平. For example ("1", "0") gives
	 * "卖开", and null values fall to the second branch of each test.
	 */
	private String trsfMapDirOff(String Direction, String OffsetFlag) {
		String str = "";
		if ("0".equals(Direction)) {
			str = "买";
		} else {
			str = "卖";
		}
		if ("0".equals(OffsetFlag)) {
			str = str + "开";
		} else {
			str = str + "平";
		}
		return str;
	}

	/**
	 * Entry point of the non-Ctp path. A blank isSaveOrder means the input order is queued for
	 * saving; the error path passes "1" so it is not queued a second time.
	 */
	public void chkPreRiskAction(CQdpFtdcFieldEntity<Object> sobj, RealRiskResult riskResult, String isSaveOrder) {
		long begintime = 0;
		long endtime = 0;
		String timelog = "";

		// Timing is recorded only when preRiskIsDeBugTime is on; begintime stays 0 otherwise.
		if (MemDataStruct.preRiskIsDeBugTime) {
			begintime = System.nanoTime();
		}

		// Reset so that a flag or message left over from an earlier call on the same result object
		// cannot leak into this one, since callers reuse riskResult across calls.
		riskResult.setRiskFlag(0);
		riskResult.setRiskInfo("");
		riskResult.setRiskInfoAbbr(""); // 提示给交易员的信息，出现异常或风控限制则显示提示信息

		String otype = sobj.type;
		String remark = sobj.remark;
		try {
			String ProductId = "";
			// Instruments are keyed "ExchangeID#InstrumentID"; an unknown instrument ends the call
			// with the flag still 0 and no callback response.
			RiskInstrument instr = MemDataStruct.instrumentTable.get(sobj.ExchangeID + "#" + sobj.InstrumentID);
			if (instr == null) {
				return;
			}
			ProductId = instr.getProductID();

			// 异步落库启动，需要先放消息队列
			if (GlobalRiskObj.bgLockMutex && MemDataStruct.StartBeforeRisk && ("riskRtnPreOrder".equals(otype)
					|| "riskRtnPreOrderRsp".equals(otype) || "riskRtnErrOrder".equals(otype) || "riskRtnCancelOrder".equals(otype))) {
				// Only when both global flags are set are the four input-order types pushed onto
				// the Kafka queue, and this happens before any calculation.
				riskUtilCommDataService.insertrtnDataToKafkaQueue(sobj);
			}

			// Pre-order, pre-order RSP, error order and cancel order all carry a
			// CIceInputOrderField and share this branch.
			if ("riskRtnPreOrder".equals(otype) || "riskRtnPreOrderRsp".equals(otype) || "riskRtnErrOrder".equals(otype) || "riskRtnCancelOrder".equals(otype)) {
				CIceInputOrderField order = (CIceInputOrderField) sobj.object;
				if ("riskRtnErrOrder".equals(otype)) {
					// An error order takes the rejection text from the entity's remark so that the
					// queued record carries the reason.
					order.remark = remark;
				}
				if (PsUtil.isNullOrBlank(isSaveOrder)) {
					riskUtilCommDataService.insertInputOrderOfQueue(order, otype);
				}
				// An RSP is only recorded; it does not change capital or positions.
				if ("riskRtnPreOrderRsp".equals(otype)) {
					return;
				}
				// The input order is turned into a trade-shaped record so the same capital
				// calculation used for real trades can be applied to it.
				CIceTradeField trade = riskUtilCommDataService.getTradeForInputOrder(instr, order, sobj.seq, otype);

				// Applies the order to capital and positions, returns the account capital object
				// used below, and may set the risk flag.
				RealRiskAccountCapital captObj = realRiskRtnDataService.calcRiskBaseOfrtnTrade(null, instr,
						sobj.BrokerID, sobj.InvestorID, trade, otype, riskResult);
				// 风控提示信息直接何回报文一起返回，不走返回码
				if (riskResult.getRiskFlag() != 0 && sobj.reqOrderRspCallBack != null) {
					// As the note above says, code 0 is sent with the message, so the client sees
					// the text but not a refusal code, and no later check runs.
					sobj.reqOrderRspCallBack.ice_response(new CIceRspInfoField(0, riskResult.getRiskInfoAbbr()));
					return;
				}
				realRiskRtnDataService.calcRiskBaseOfrtnMarket(null, sobj.BrokerID, sobj.InvestorID, captObj);

				// Pre-orders pass 0 to the fund-net calculation; every other type in this branch
				// passes 1.
				int isCalMrgn = 0;
				if (!"riskRtnPreOrder".equals(otype)) {
					isCalMrgn = 1;
				}
				// fundNet may be null, which is why each later check tests it before running.
				RealRiskFundProductNet fundNet = realRiskFundNetCalcService.calcRiskFundNet(null, sobj.BrokerID,
						sobj.InvestorID, captObj.getAccountID(), sobj.ExchangeID, ProductId, sobj.InstrumentID, captObj,
						isCalMrgn);
				// 只有预报单才需要进行风控指标校验并返回客户端风控提示
				if ("riskRtnPreOrder".equals(otype)) {
					// The order key is built only in debug mode and is otherwise passed on empty.
					String ordKey = "";
					if (MemDataStruct.isDebug) {
						ordKey = trade.BrokerID + "#" + trade.UserID + "#" + trade.FrontID + "#" + trade.SessionID
								+ "#" + trade.UserOrderLocalID;
					}
					if (fundNet != null) {
						realRiskFundNetCalcRateService.calcRiskFundProductMrgnRate(null, sobj.BrokerID, sobj.InvestorID,
								captObj.getAccountID(), sobj.ExchangeID, ProductId, sobj.InstrumentID, trade.Direction,
								trade.OffsetFlag, fundNet, riskResult, ordKey);
					}
					// Each check runs only while the previous ones left the flag at 0, so the
					// first failing check decides the message returned.
					if (riskResult.getRiskFlag() == 0 && fundNet != null) {
						realRiskPortfolioIndexCalService.calcRiskPortfolioIndex(null, sobj.BrokerID, sobj.InvestorID,
								trade.Direction, trade.OffsetFlag, trade.ExchangeID, fundNet, riskResult);
					}
					if (riskResult.getRiskFlag() == 0 && fundNet != null) {
						realRiskDayMaxDrawdowStopLossService.calcRiskDayMaxDrawdowStopLoss(null, sobj.BrokerID,
								fundNet.getFundProductID(), fundNet.getMaxfundNetValue(), fundNet.getFundNetValue(),
								trade.Direction, trade.OffsetFlag, riskResult);
					}

					if (MemDataStruct.preRiskIsDeBugTime) {
						endtime = System.nanoTime();
						// Elapsed microseconds up to the end of the checks: 1,250,000 ns gives
						// "1250".
						timelog = ((endtime - begintime) / 1000) + "";
					}

					if (sobj.reqOrderRspCallBack != null) {
						// Unlike the early reply above, this response carries the real risk flag.
						sobj.reqOrderRspCallBack.ice_response(
								new CIceRspInfoField(riskResult.getRiskFlag(), riskResult.getRiskInfoAbbr()));
					}

					if (MemDataStruct.preRiskIsDeBugTime) {
						endtime = System.nanoTime();
						// The second stamp, taken after the response, is appended, e.g.
						// "1250-1300", and stored under "riskRtnPreOrder-<seq>".
						timelog = timelog + "-" + ((endtime - begintime) / 1000) + "";
						MemDataStruct.preTimeLog.put(otype + "-" + sobj.seq, timelog);
					}

					if (riskResult.getRiskFlag() != 0) {
						// Prefixes the refusal with order details. Instrument "X", Direction "0",
						// OffsetFlag "1", volume 2, price 10.5 gives "X买平2手价格10.5失败:" followed by
						// the check's own message.
						riskResult.setRiskInfo(sobj.InstrumentID
								+ trsfMapDirOff(trade.Direction, trade.OffsetFlag) + trade.TradeVolume
								+ "手价格" + trade.TradePrice + "失败:" + riskResult.getRiskInfo());
						String objKey = trade.BrokerID + "#" + trade.UserID + "#" + trade.FrontID + "#" + trade.SessionID
								+ "#" + trade.UserOrderLocalID;
						logger.info("事前风控：" + objKey + ":" + riskResult.getRiskInfo());
						// Dumps the investor's positions, the capital object and the fund net as
						// JSON so that a refusal can be diagnosed from the log.
						logger.info("position：" + GlobalRiskObj.gson
								.toJson(riskUtilCommDataService.getPositionHashtableByInvestorID(sobj.BrokerID, sobj.InvestorID)));
						logger.info("captObj：" + GlobalRiskObj.gson.toJson(captObj));
						logger.info("fundNet：" + GlobalRiskObj.gson.toJson(fundNet));
					}
				}
			} else if ("riskRtnOrder".equals(otype)) {
				CIceOrderField order = (CIceOrderField) sobj.object;
				String orderKey = riskUtilCommDataService.getOrderTradeKeyByOrder(order);

				// A return is treated as a cancel only when the order was seen before,
				// VolumeIncCancled is non-zero and the temp table holds the order key; otype is
				// relabelled so the services below treat it as a cancel.
				CIceOrderField ordInfo_old = riskUtilCommDataService.getOrderInfoByOrderByHash(order);
				if (ordInfo_old != null && order.VolumeIncCancled != 0
						&& MemDataStruct.tmpOrderTradeTable.containsKey(orderKey)) {// 撤单回报处理
					otype = "riskRtnCancelOrder";
					// Builds a trade from the cancelled order and reruns the capital, market and
					// fund-net calculations with margin flag 1.
					CIceTradeField trade = riskUtilCommDataService.getTradeForCancelOrder(instr, order, sobj.seq,
							otype);

					RealRiskAccountCapital captObj = realRiskRtnDataService.calcRiskBaseOfrtnTrade(null, instr,
							sobj.BrokerID, sobj.InvestorID, trade, otype, riskResult);
					realRiskRtnDataService.calcRiskBaseOfrtnMarket(null, sobj.BrokerID, sobj.InvestorID, captObj);
					realRiskFundNetCalcService.calcRiskFundNet(null, sobj.BrokerID, sobj.InvestorID,
							captObj.getAccountID(), sobj.ExchangeID, ProductId, sobj.InstrumentID, captObj, 1);
					// 保存历史撤单数据明细
					riskUtilCommDataService.saveRiskOrderDtlByHash(order, ProductId);
					riskUtilCommDataService.insertOrderOfQueue(order);
				} else {
					// Both branches save the order detail and queue the order; only a cancel
					// recalculates first.
					riskUtilCommDataService.saveRiskOrderDtlByHash(order, ProductId);
					riskUtilCommDataService.insertOrderOfQueue(order);
				}
			} else if ("riskRtnTrade".equals(otype)) {
				CIceTradeField trade = (CIceTradeField) sobj.object;
				String orderKey = riskUtilCommDataService.getOrderTradeKeyByTrade(trade);
				// The temp record exists when a pre-order RSP linked it to this order key.
				TmpPreRiskTrade tmpTrade = MemDataStruct.tmpOrderTradeTable.get(orderKey);
				// Without a linked pre-order record the trade is applied in full, followed by a
				// market recalculation.
				if (tmpTrade == null) {// tmpTrade==null时需要进行一次资金和持仓的计算
					RealRiskAccountCapital captObj = realRiskRtnDataService.calcRiskBaseOfrtnTrade(null, instr,
							sobj.BrokerID, sobj.InvestorID, trade, otype, riskResult);
					realRiskRtnDataService.calcRiskBaseOfrtnMarket(null, sobj.BrokerID, sobj.InvestorID, captObj);
				} else {
					// With a linked record the position and capital adjustment is based on what
					// the pre-order already applied.
					realRiskRtnDataService.calcRiskPosiCapitByTrade(tmpTrade, instr, sobj.BrokerID, sobj.InvestorID,
							trade);
				}

			}

		} catch (Exception e) {
			// Exceptions are logged with the type and entity JSON and then swallowed, so
			// riskResult keeps whatever was set before the failure.
			logger.error(e);
			logger.error("chkPreRiskAction:" + otype + ":" + GlobalRiskObj.gson.toJson(sobj) + ":" + e.getMessage());
		}
	}

	/**
	 * 风控初始化添加Input报单
	 *
	 * @param entity
	 */
	@Override
	public void chkPreRiskActionByInput(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult, int isInit) {
		if (MemDataStruct.isDebug) {
			logger.info("chkPreRiskActionByInput:" + GlobalRiskObj.gson.toJson(entity.object));
		}
		// The first pass runs the order as given and queues it for saving, because isSaveOrder is
		// blank.
		chkPreRiskAction(entity, riskResult, "");

		// Only during initialisation (isInit 1) is a refused order fed back as an error order, so
		// its effects are recorded through the error path.
		if (riskResult.getRiskFlag() != 0 && isInit == 1) {
			// The follow-up gets its own sequence number from the shared counter.
			MemDataStruct.preSequenceNo++;
			CQdpFtdcFieldEntity<Object> entityBack = new CQdpFtdcFieldEntity<Object>(
					MemDataStruct.tradingday, "riskRtnErrOrder", entity.BrokerID, entity.InvestorID,
					entity.ExchangeID, "", entity.InstrumentID, entity.Direct, entity.object);
			// No callback, so the client receives no second response for the same order.
			entityBack.reqOrderRspCallBack = null;
			entityBack.seq = MemDataStruct.preSequenceNo;
			// The short risk text becomes the remark, which chkPreRiskAction copies onto the order
			// for error types.
			entityBack.remark = riskResult.getRiskInfoAbbr();
			chkPreRiskAction(entityBack, riskResult, "");
		}
	}

	/**
	 * 风险联动模式添加报单RSP
	 *
	 * @param InputOrder
	 * @param riskResult
	 */
	@Override
	public void chkPreRiskActionByInputRsp(CIceInputOrderField InputOrder, RealRiskResult riskResult, int isInit) {
		if (MemDataStruct.isDebug) {
			logger.info("chkPreRiskActionByInputRsp:" + GlobalRiskObj.gson.toJson(InputOrder));
		}

		// Two keys: the input-order key under which the pre-order record was stored, and the
		// order/trade key used by later order and trade returns.
		String inputorderKey = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder);
		String orderKey = riskUtilCommDataService.getOrderTradeKeyByInputOrder(InputOrder);
		// 将预报单的临时记录关联到报单键
		TmpPreRiskTrade pretrd = MemDataStruct.tmpOrderTradeTable.get(inputorderKey);
		// Stores the same record under the order key so that riskRtnOrder and riskRtnTrade lookups
		// find the pre-order.
		MemDataStruct.tmpOrderTradeTable.put(orderKey, pretrd);

		CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(
				MemDataStruct.tradingday, "riskRtnPreOrderRsp", InputOrder.BrokerID,
				InputOrder.InvestorID, InputOrder.ExchangeID, "", InputOrder.InstrumentID, InputOrder.Direction,
				InputOrder);
		// The current sequence number is reused without being incremented.
		entity.seq = MemDataStruct.preSequenceNo;
		chkPreRiskAction(entity, riskResult, "");
	}

	/**
	 * 保存拒绝的报单数据
	 *
	 * @param RspInfo
	 * @param InputOrder
	 * @param riskResult
	 */
	public void chkPreRiskActionByInputErr(String RspInfo, CIceInputOrderField InputOrder,
			RealRiskResult riskResult, int isInit) {

		if (MemDataStruct.isDebug) {
			logger.info("chkPreRiskActionByInputErr:" + RspInfo + ":" + GlobalRiskObj.gson.toJson(InputOrder));
		}

		// Once an input order is in errInputOrderTable, later error returns for it are ignored, so
		// one order with several error returns is processed once.
		if (MemDataStruct.errInputOrderTable
				.containsKey(riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder))) {
			// 处理单个报单返回多个报单回报数据
			return;
		}
		CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(
				MemDataStruct.tradingday, "riskRtnErrOrder", InputOrder.BrokerID,
				InputOrder.InvestorID, InputOrder.ExchangeID, "", InputOrder.InstrumentID, InputOrder.Direction,
				InputOrder);
		entity.seq = MemDataStruct.preSequenceNo;
		// "1" stops chkPreRiskAction from queuing the order again.
		chkPreRiskAction(entity, riskResult, "1");
		// The mark is set after processing, and is set even when processing hit an exception,
		// because chkPreRiskAction swallows it.
		MemDataStruct.errInputOrderTable
		.put(riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder), "1");
	}

	/**
	 * 风控初始化添加Input报单
	 */
	public void chkPreRiskActionByInputCtp(CQdpFtdcFieldEntity<Object> entity, RealRiskResult riskResult) {
		if (MemDataStruct.isDebug) {
			logger.info("chkPreRiskActionByInput:" + GlobalRiskObj.gson.toJson(entity.object));
		}

		// The check takes and releases the investor lock itself; the removal below acquires it
		// again separately.
		chkPreRiskActionByCtp(entity, riskResult);
		if (riskResult.getRiskFlag() != 0) {
			CIceInputOrderField InputOrder = (CIceInputOrderField) entity.object;
			RiskInstrument instr = MemDataStruct.instrumentTable
					.get(InputOrder.ExchangeID + "#" + InputOrder.InstrumentID);

			// The temp table of pending input orders is keyed "BrokerID#InvestorID".
			HashMap<String, CIceInputOrderField> tmpTradeTbale = MemDataStruct.tmpOrderTradeTable_Ctp
					.get(InputOrder.BrokerID + "#" + InputOrder.InvestorID);
			// The short risk text is stored as the remark so that the queued error order carries
			// the reason.
			InputOrder.remark = riskResult.getRiskInfoAbbr();

			// On rejection, the order (or both legs) added during the check is taken back out of
			// the per-investor temp table once the lock is held. "1" also queues it as an error order.
			String lockId = "/risk/preRiskLock/" + InputOrder.BrokerID + "/" + InputOrder.InvestorID;
			boolean locked = false;
			try {
				// If the lock is not obtained within 5 seconds, the removal is skipped and the
				// refused order stays in the temp table.
				locked = lockService.getFrameworkLockMutex(lockId).acquire(5, TimeUnit.SECONDS);
				if (locked) {
					delPreRiskOrder(tmpTradeTbale, InputOrder, instr, riskResult, "1");
				}
			} catch (ServiceException e) {
				logger.error(e);
			} finally {
				try {
					if (locked) {
						lockService.getFrameworkLockMutex(lockId).release();
					}
				} catch (ServiceException e) {
					logger.error(e);
				}
			}
		}
	}

	/**
	 * 风险联动模式添加报单RSP
	 */
	public void chkPreRiskActionByInputRspCtp(CIceInputOrderField InputOrder, RealRiskResult riskResult) {
		if (MemDataStruct.isDebug) {
			logger.info("chkPreRiskActionByInputRsp:" + GlobalRiskObj.gson.toJson(InputOrder));
		}

		CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(
				MemDataStruct.tradingday, "riskRtnPreOrderRsp", InputOrder.BrokerID,
				InputOrder.InvestorID, InputOrder.ExchangeID, "", InputOrder.InstrumentID, InputOrder.Direction,
				InputOrder);
		entity.seq = MemDataStruct.preSequenceNo;
		// For a Ctp RSP, chkPreRiskActionByCtp only adds the order to the temp table.
		chkPreRiskActionByCtp(entity, riskResult);
	}

	/**
	 * 保存拒绝的报单数据
	 *
	 * @param RspInfo
	 */
	public void chkPreRiskActionByInputErrCtp(String RspInfo, CIceInputOrderField InputOrder,
			RealRiskResult riskResult) {
		if (MemDataStruct.isDebug) {
			logger.info("chkPreRiskActionByInputErr:" + RspInfo + ":" + GlobalRiskObj.gson.toJson(InputOrder));
		}

		// The rejection text is put on the order; the Ctp error branch then removes it from the
		// temp table without queuing it.
		InputOrder.remark = RspInfo;
		CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(
				MemDataStruct.tradingday, "riskRtnErrOrder", InputOrder.BrokerID,
				InputOrder.InvestorID, InputOrder.ExchangeID, "", InputOrder.InstrumentID, InputOrder.Direction,
				InputOrder);
		entity.seq = MemDataStruct.preSequenceNo;
		chkPreRiskActionByCtp(entity, riskResult);
	}

	/**
	 * 从临时报单表中删除报单（组合合约删除拆分后的两腿）
	 *
	 * @param tmpTradeTbale
	 * @param InputOrder
	 * @param instr
	 */
	private void delPreRiskOrder(HashMap<String, CIceInputOrderField> tmpTradeTbale, CIceInputOrderField InputOrder,
			RiskInstrument instr, RealRiskResult riskResult, String isSaveOrder) {
		// A non-blank isSaveOrder queues the order as riskRtnErrOrder before removal; the Ctp
		// error path passes "" and skips this.
		if (!PsUtil.isNullOrBlank(isSaveOrder)) {
			riskUtilCommDataService.insertInputOrderOfQueue(InputOrder, "riskRtnErrOrder");
		}

		String inputorderKey1 = "";
		String inputorderKey2 = "";
		// Product class "3" orders are keyed as two legs, built exactly as settmpTradeTbale builds
		// them, so the keys match. The first leg keeps the direction and the second takes the
		// opposite ("0" becomes "1", anything else becomes "0"). Local ID "17" with direction "0"
		// gives legs "z117"/"0" and "z217"/"1".
		if ("3".equals(instr.getProductClass())) {
			CIceInputOrderField InputOrder1 = new CIceInputOrderField();
			CIceInputOrderField InputOrder2 = new CIceInputOrderField();
			String Direction1 = InputOrder.Direction;
			String Direction2 = "0";
			if ("0".equals(InputOrder.Direction)) {
				Direction2 = "1";
			}
			BeanUtils.copyProperties(InputOrder, InputOrder1);
			BeanUtils.copyProperties(InputOrder, InputOrder2);
			InputOrder1.Direction = Direction1;
			InputOrder2.Direction = Direction2;
			InputOrder1.UserOrderLocalID = "z1" + InputOrder1.UserOrderLocalID;
			InputOrder2.UserOrderLocalID = "z2" + InputOrder2.UserOrderLocalID;
			inputorderKey1 = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder1);
			inputorderKey2 = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder2);
		} else {
			inputorderKey1 = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder);
		}

		// 从map集合中删除
		Iterator<String> itm = tmpTradeTbale.keySet().iterator();
		while (itm.hasNext()) {
			String mkey = itm.next();
			if (inputorderKey1.equals(mkey) || inputorderKey2.equals(mkey)) {
				itm.remove();
			}
		}
	}

	/**
	 * 将报单加入临时报单表（组合合约拆分为两腿分别加入）
	 *
	 * @param tmpTradeTbale
	 * @param InputOrder
	 * @param instr
	 */
	private void settmpTradeTbale(HashMap<String, CIceInputOrderField> tmpTradeTbale, CIceInputOrderField InputOrder,
			RiskInstrument instr) {
		// put replaces an existing key, so adding the same order at pre-order time and again at
		// RSP leaves one entry per key. Two-leg orders are stored as separate copies, while other
		// orders are stored as the same object.
		String inputorderKey = "";
		if ("3".equals(instr.getProductClass())) {
			CIceInputOrderField InputOrder1 = new CIceInputOrderField();
			CIceInputOrderField InputOrder2 = new CIceInputOrderField();
			String Direction1 = InputOrder.Direction;
			String Direction2 = "0";
			if ("0".equals(InputOrder.Direction)) {
				Direction2 = "1";
			}
			BeanUtils.copyProperties(InputOrder, InputOrder1);
			BeanUtils.copyProperties(InputOrder, InputOrder2);
			InputOrder1.Direction = Direction1;
			InputOrder2.Direction = Direction2;

			InputOrder1.UserOrderLocalID = "z1" + InputOrder1.UserOrderLocalID;
			InputOrder2.UserOrderLocalID = "z2" + InputOrder2.UserOrderLocalID;
			inputorderKey = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder1);
			tmpTradeTbale.put(inputorderKey, InputOrder1);
			inputorderKey = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder2);
			tmpTradeTbale.put(inputorderKey, InputOrder2);
		} else {
			inputorderKey = riskUtilCommDataService.getInputOrderKeyByInputOrder(InputOrder);
			tmpTradeTbale.put(inputorderKey, InputOrder);
		}
	}

	/**
	 * Ctp check path. All three handled types run under the per-investor lock, so changes to the
	 * temp table and the capital tables for one investor are serialised.
	 */
	public void chkPreRiskActionByCtp(CQdpFtdcFieldEntity<Object> sobj, RealRiskResult riskResult) {

		// Reset for the same reason as in chkPreRiskAction; an unknown instrument below leaves it
		// at 0 and sends no response.
		riskResult.setRiskFlag(0);
		riskResult.setRiskInfo("");
		riskResult.setRiskInfoAbbr("");

		String otype = sobj.type;
		CIceInputOrderField InputOrder = (CIceInputOrderField) sobj.object;
		String ProductId = "";
		RiskInstrument instr = MemDataStruct.instrumentTable
				.get(InputOrder.ExchangeID + "#" + InputOrder.InstrumentID);
		if (instr != null) {
			ProductId = instr.getProductID();

			// The lock is per broker and investor, so orders from the same investor are checked
			// one at a time. Acquisition waits up to 5 seconds; without the lock the check does not
			// run and a pre-order is refused.
			String lockId = "/risk/preRiskLock/" + InputOrder.BrokerID + "/" + InputOrder.InvestorID;
			boolean locked = false;
			try {
				locked = lockService.getFrameworkLockMutex(lockId).acquire(5, TimeUnit.SECONDS);
				// On timeout the order is refused with flag 1 and that message is sent back.
				if (!locked) {
					riskResult.setRiskFlag(1);
					riskResult.setRiskInfoAbbr("风控检查超时!");
					if (sobj.reqOrderRspCallBack != null) {
						sobj.reqOrderRspCallBack.ice_response(
								new CIceRspInfoField(riskResult.getRiskFlag(), riskResult.getRiskInfoAbbr()));
					}
					return;
				}

				HashMap<String, CIceInputOrderField> tmpTradeTbale = MemDataStruct.tmpOrderTradeTable_Ctp
						.get(InputOrder.BrokerID + "#" + InputOrder.InvestorID);

				if ("riskRtnPreOrder".equals(otype)) {
					String AccountID = riskUtilCommDataService.getInvestorAccountId(InputOrder.BrokerID,
							InputOrder.InvestorID);
					String AccKey = InputOrder.BrokerID + "#" + InputOrder.InvestorID + "#" + AccountID;
					// The Ctp capital snapshot is the input; without it the method returns with no
					// response, and the finally block still releases the lock.
					RealRiskAccountCapital captObj_Ctp = MemDataStruct.accountCapitalTable_Ctp.get(AccKey);

					if (captObj_Ctp == null) {
						return;
					}
					// Puts the Ctp capital object into the main table so that the shared
					// calculation services read it.
					MemDataStruct.accountCapitalTable.put(AccKey, captObj_Ctp);

					// 将当前操作的持仓汇总来用于做风控计算操作
					HashMap<String, RealRiskInvestorPosition> invPosiList_Ctp = MemDataStruct.operpositionListTable_Ctp
							.get(InputOrder.BrokerID + "#" + InputOrder.InvestorID);

					HashMap<String, RealRiskInvestorPosition> invPosiList = MemDataStruct.positionListTable
							.get(InputOrder.BrokerID + "#" + InputOrder.InvestorID);
					// Merges the Ctp operation positions into the main position map, overwriting
					// entries with the same key.
					invPosiList.putAll(invPosiList_Ctp);

					RealRiskAccountCapital captObj = new RealRiskAccountCapital();
					InputOrder.BusinessType = "";

					// The current order is added before the loop so that it is included in the
					// recalculation.
					settmpTradeTbale(tmpTradeTbale, InputOrder, instr);

					// 合约报单循环计算，委托前的计算
					for (CIceInputOrderField tmpinput : tmpTradeTbale.values()) {
						RiskInstrument tmpInstr = MemDataStruct.instrumentTable
								.get(tmpinput.ExchangeID + "#" + tmpinput.InstrumentID);
						CIceTradeField trade = riskUtilCommDataService.getTradeForInputOrder(tmpInstr, tmpinput,
								sobj.seq, otype);

						captObj = realRiskRtnDataService.calcRiskBaseOfrtnTrade(null, tmpInstr, tmpinput.BrokerID,
								tmpinput.InvestorID, trade, otype, riskResult);
						// 风控提示信息直接何回报文一起返回，不走返回码
						if (riskResult.getRiskFlag() != 0 && sobj.reqOrderRspCallBack != null) {
							// Same flag-0 reply as in chkPreRiskAction, ending the check before
							// the fund-net stage.
							sobj.reqOrderRspCallBack.ice_response(new CIceRspInfoField(0, riskResult.getRiskInfoAbbr()));
							return;
						}
					}

					// Margin flag 0, as for pre-orders in chkPreRiskAction.
					RealRiskFundProductNet fundNet = realRiskFundNetCalcService.calcRiskFundNet(null, sobj.BrokerID,
							sobj.InvestorID, captObj.getAccountID(), sobj.ExchangeID, ProductId, sobj.InstrumentID,
							captObj, 0);

					String inptKey = "";
					if (MemDataStruct.isDebug) {
						inptKey = InputOrder.BrokerID + "#" + InputOrder.UserID + "#" + InputOrder.FrontID + "#"
								+ InputOrder.SessionID + "#" + InputOrder.UserOrderLocalID;
					}

					if (fundNet != null) {
						realRiskFundNetCalcRateService.calcRiskFundProductMrgnRate(null, sobj.BrokerID,
								sobj.InvestorID, captObj.getAccountID(), sobj.ExchangeID, ProductId,
								sobj.InstrumentID, InputOrder.Direction, InputOrder.OffsetFlag, fundNet, riskResult,
								inptKey);
					}

					// Same chain as the non-Ctp path: each check runs only while the flag is still
					// 0.
					if (riskResult.getRiskFlag() == 0 && fundNet != null) {
						realRiskPortfolioIndexCalService.calcRiskPortfolioIndex(null, sobj.BrokerID, sobj.InvestorID,
								InputOrder.Direction, InputOrder.OffsetFlag, InputOrder.ExchangeID, fundNet,
								riskResult);
					}
					if (riskResult.getRiskFlag() == 0 && fundNet != null) {
						realRiskDayMaxDrawdowStopLossService.calcRiskDayMaxDrawdowStopLoss(null, sobj.BrokerID,
								fundNet.getFundProductID(), fundNet.getMaxfundNetValue(), fundNet.getFundNetValue(),
								InputOrder.Direction, InputOrder.OffsetFlag, riskResult);
					}
					if (sobj.reqOrderRspCallBack != null) {
						sobj.reqOrderRspCallBack.ice_response(
								new CIceRspInfoField(riskResult.getRiskFlag(), riskResult.getRiskInfoAbbr()));
					}
					if (riskResult.getRiskFlag() != 0) {
						// The message uses the order's Volume and LimitPrice, because no single
						// trade record exists here.
						riskResult.setRiskInfo(sobj.InstrumentID
								+ trsfMapDirOff(InputOrder.Direction, InputOrder.OffsetFlag) + InputOrder.Volume
								+ "手价格" + InputOrder.LimitPrice + "失败:" + riskResult.getRiskInfo());
						String objKey = InputOrder.BrokerID + "#" + InputOrder.UserID + "#" + InputOrder.FrontID + "#"
								+ InputOrder.SessionID + "#" + InputOrder.UserOrderLocalID;
						logger.info("事前风控：" + objKey + ":" + riskResult.getRiskInfo());
						logger.info("position：" + GlobalRiskObj.gson.toJson(riskUtilCommDataService
								.getPositionHashtableByInvestorID(sobj.BrokerID, sobj.InvestorID)));
						logger.info("captObj：" + GlobalRiskObj.gson.toJson(captObj));
						logger.info("fundNet：" + GlobalRiskObj.gson.toJson(fundNet));
					}
				} else if ("riskRtnErrOrder".equals(otype)) {
					// 从map集合中删除
					delPreRiskOrder(tmpTradeTbale, InputOrder, instr, riskResult, "");

				} else if ("riskRtnPreOrderRsp".equals(otype)) {

					settmpTradeTbale(tmpTradeTbale, InputOrder, instr);
				}

			} catch (ServiceException e) {
				// Only ServiceException is caught; other exceptions propagate once the finally
				// block has released the lock.
				logger.error(e);
			} finally {
				try {
					// Released in finally so that the early returns inside the try also free the
					// lock, but only when it was obtained.
					if (locked) {
						lockService.getFrameworkLockMutex(lockId).release();
					}
				} catch (ServiceException e) {
					logger.error(e);
				}
			}
		}
	}

	public void InvestorAccountMoneyIo(CQdpFtdcFieldEntity<Object> entity) {
		// Deposits and withdrawals are passed straight to the capital service with the entity
		// itself as the payload.
		realRiskRtnDataService.calcRiskBaseOfrtnMoneyIO(null, entity.BrokerID, entity.InvestorID, entity);
	}
}
