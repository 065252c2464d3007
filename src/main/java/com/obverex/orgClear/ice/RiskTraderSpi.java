/*
 * Turns each push from the trading core into a CQdpFtdcFieldEntity. Every trade, order and deposit
 * is queued on QueueService.rtnDataqueue with the received object; while pre-risk runs, a clone of
 * it is also brought up to the instrument's cached tick and applied to PreRiskCalcService under
 * PRE_RISK_LOCK. Refusals, instrument status and messages are only logged.
 */
package com.obverex.orgClear.ice;

import com.dev.framework.core.util.ApplicationUtils;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.icetrader.CIceInputOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceInstrumentField;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceMessageNotifyField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderActionField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.iceApi.icetrader._QdamIceTraderSpiDisp;
import com.obverex.orgClear.service.realrisk.PreRiskCalcService;
import com.obverex.orgClear.util.Constants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SPI object the trading core pushes to: trades, orders and deposits become the entities of
 * QueueService.rtnDataqueue for the risk topology and, while the pre-risk servant runs, go to PreRiskCalcService too
 * (after the instrument's tick has reached the pre-risk market table).
 */
public class RiskTraderSpi extends _QdamIceTraderSpiDisp {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(RiskTraderSpi.class);

	@Override
	public void OnRtnTrade(int nRequestId, CIceTradeField trade, Ice.Current current) {
		// The clone gives the pre-risk path its own object, separate from the one placed on the
		// queue.
		rtn(Constants.RTN_TRADE, trade.BrokerID, trade.InvestorID, trade.ExchangeID, trade.InstrumentID, trade.Direction, trade, trade.clone());
	}

	@Override
	public void OnRtnOrder(int nRequestId, CIceOrderField order, Ice.Current current) {
		rtn(Constants.RTN_ORDER, order.BrokerID, order.InvestorID, order.ExchangeID, order.InstrumentID, order.Direction, order, order.clone());
	}

	@Override
	public void OnRtnInvestorAccountDeposit(int nRequestId, CIceInvestorAccountDepositNtfField deposit, Ice.Current current) {
		// A deposit has no exchange, instrument or direction, so empty strings are passed and rtn
		// skips the market refresh.
		rtn(Constants.RTN_MONEYIO, deposit.BrokerID, deposit.InvestorID, "", "", "", deposit, deposit.clone());
	}

	@Override
	public void OnErrRtnOrderInsert(int nRequestId, CIceInputOrderField order, CIceRspInfoField rsp, Ice.Current current) {
		// Refusals are logged only: nothing is queued or sent to pre-risk.
		logger.warn("order insert refused " + order.BrokerID + "/" + order.InvestorID + " " + order.InstrumentID + ": " + rsp.ErrorMsg);
	}

	@Override
	public void OnErrRtnOrderAction(int nRequestId, CIceOrderActionField action, CIceRspInfoField rsp, Ice.Current current) {
		logger.warn("order action refused " + action.BrokerID + "/" + action.InvestorID + ": " + rsp.ErrorMsg);
	}

	@Override
	public void OnRtnInstrumentStatusUpdate(int nRequestId, CIceInstrumentField instrument, Ice.Current current) {
		logger.info("instrument status " + instrument.ExchangeID + ":" + instrument.InstrumentID);
	}

	@Override
	public void OnRtnMessageNotify(int nRequestId, CIceMessageNotifyField message, Ice.Current current) {
		logger.info("trading core message " + message.BrokerID + "/" + message.InvestorID + ": " + message.WarnMsg);
	}

	private void rtn(String type, String broker, String investor, String exchange, String instrument, String direction,
			Object field, Object copy) {
		// The queue entity uses QueueService.tradingday, while the pre-risk entity below uses
		// MemDataStruct.tradingday.
		QueueService.rtnDataqueue.add(new CQdpFtdcFieldEntity<Object>(QueueService.tradingday, type, broker, investor, exchange,
				"", instrument, direction, field));
		// Without the servant, the queue is the only consumer.
		if (!RiskIceService.preRiskStarted) {
			return;
		}
		// The refresh runs before the entity is applied, so pre-risk values it with the current
		// tick; exchange X and instrument Y give the key X#Y.
		if (!instrument.isEmpty()) {
			RiskIceService.rtnMarket(exchange + "#" + instrument); // the instrument's tick, as the Redis engine reads it for this entity
		}
		CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(MemDataStruct.tradingday, type, broker, investor,
				exchange, "", instrument, direction, copy);
		PreRiskCalcService preRisk = ApplicationUtils.getService(PreRiskCalcService.class);
		// rtnMarket takes and releases the lock itself; here the lock keeps the sequence number
		// unique and ascending across the SPI and the servant's pre-orders, and keeps saves from
		// running mid-update.
		synchronized (RiskIceService.PRE_RISK_LOCK) {
			entity.seq = ++MemDataStruct.preSequenceNo;
			// Deposits go to InvestorAccountMoneyIo; trades and orders go to chkPreRiskAction with
			// a fresh result.
			if (Constants.RTN_MONEYIO.equals(type)) {
				preRisk.InvestorAccountMoneyIo(entity);
			} else {
				preRisk.chkPreRiskAction(entity, new RealRiskResult(), "");
			}
		}
	}
}
