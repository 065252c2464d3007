package com.obverex.orgClear.ice;

import com.dev.framework.core.util.ApplicationUtils;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.AMD_QdamIcePreRiskApi_OnRspReqOrderInsert;
import com.obverex.orgClear.iceApi.iceprerisk.AMD_QdamIcePreRiskApi_ReqOrderInsert;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.iceprerisk._QdamIcePreRiskApiDisp;
import com.obverex.orgClear.service.realrisk.PreRiskCalcService;
import com.obverex.orgClear.util.Constants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The pre-risk servant the trading core asks before it inserts an order: ReqOrderInsert runs the order through
 * PreRiskCalcService, which answers through the AMD callback; OnRspReqOrderInsert reports the trading core's own
 * answer back (accepted, or refused with ErrorID), which keeps or undoes the order's effect.
 */
public class PreRiskServant extends _QdamIcePreRiskApiDisp {
	private static final long serialVersionUID = 1L;
	private static final Log logger = LogFactory.getLog(PreRiskServant.class);

	@Override
	public void ReqOrderInsert_async(AMD_QdamIcePreRiskApi_ReqOrderInsert cb, int FrontID, int SessionID, int RequestID,
			CIceInputOrderField order, Ice.Current current) {
		Answer answer = new Answer(cb);
		RealRiskResult result = new RealRiskResult();
		try {
			ids(order, FrontID, SessionID, RequestID);
			synchronized (RiskIceService.PRE_RISK_LOCK) {
				order.preSequenceNo = ++MemDataStruct.preSequenceNo;
				CQdpFtdcFieldEntity<Object> entity = new CQdpFtdcFieldEntity<Object>(MemDataStruct.tradingday, Constants.RTN_PREORDER,
						order.BrokerID, order.InvestorID, order.ExchangeID, "", order.InstrumentID, order.Direction, order);
				entity.seq = order.preSequenceNo;
				entity.reqOrderRspCallBack = answer;
				preRisk().chkPreRiskActionByInput(entity, result, 1);
			}
		} catch (RuntimeException e) {
			logger.error("pre-risk check " + order.BrokerID + "/" + order.InvestorID, e);
			answer.ice_exception(e);
			return;
		}
		// Paths of the check that end without an answer (e.g. an unknown instrument) pass with the result so far.
		answer.ice_response(new CIceRspInfoField(result.getRiskFlag(), result.getRiskInfoAbbr()));
	}

	@Override
	public void OnRspReqOrderInsert_async(AMD_QdamIcePreRiskApi_OnRspReqOrderInsert cb, int FrontID, int SessionID,
			int RequestID, CIceInputOrderField order, CIceRspInfoField rsp, Ice.Current current) {
		try {
			ids(order, FrontID, SessionID, RequestID);
			synchronized (RiskIceService.PRE_RISK_LOCK) {
				if (rsp == null || rsp.ErrorID == 0) {
					preRisk().chkPreRiskActionByInputRsp(order, new RealRiskResult(), 1);
				} else {
					preRisk().chkPreRiskActionByInputErr(rsp.ErrorMsg, order, new RealRiskResult(), 1);
				}
			}
		} catch (RuntimeException e) {
			logger.error("pre-risk order answer " + order.BrokerID + "/" + order.InvestorID, e);
		}
		cb.ice_response();
	}

	private static void ids(CIceInputOrderField order, int FrontID, int SessionID, int RequestID) {
		order.FrontID = FrontID;
		order.SessionID = SessionID;
		order.RequestID = RequestID;
	}

	private static PreRiskCalcService preRisk() {
		return ApplicationUtils.getService(PreRiskCalcService.class);
	}

	/** Passes on only the first answer; transient so that logging the entity as JSON skips it. */
	private static final class Answer implements AMD_QdamIcePreRiskApi_ReqOrderInsert {
		private final transient AMD_QdamIcePreRiskApi_ReqOrderInsert cb;
		private transient boolean sent;

		Answer(AMD_QdamIcePreRiskApi_ReqOrderInsert cb) {
			this.cb = cb;
		}

		@Override
		public synchronized void ice_response(CIceRspInfoField rspInfo) {
			if (!sent) {
				sent = true;
				cb.ice_response(rspInfo);
			}
		}

		@Override
		public synchronized void ice_exception(Exception ex) {
			if (!sent) {
				sent = true;
				cb.ice_exception(ex);
			}
		}
	}
}
