// Stands in for the trading system (trading core), a host that is not rebuilt here: its pre-risk call to the
// risk engine's QdamIcePreRiskApi before it inserts an order.
package com.obverex.tradingcore;

import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrx;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrxHelper;

/**
 * Sends one order (args[0], a CIceInputOrderField as JSON) to the pre-risk check at args[1] (default
 * QdamIcePreRiskApi:tcp -h 127.0.0.1 -p 10002) and prints the answer; an order that passes is then reported back
 * as accepted by the trading core (OnRspReqOrderInsert with ErrorID 0), as the trading core does after inserting it.
 */
public class PreRiskOrderClient {
	public static void main(String[] args) {
		Ice.Communicator ic = Ice.Util.initialize();
		try {
			QdamIcePreRiskApiPrx api = QdamIcePreRiskApiPrxHelper.checkedCast(
					ic.stringToProxy(args.length > 1 ? args[1] : "QdamIcePreRiskApi:tcp -h 127.0.0.1 -p 10002"));
			CIceInputOrderField order = new Gson().fromJson(args[0], CIceInputOrderField.class);
			CIceRspInfoFieldHolder rsp = new CIceRspInfoFieldHolder();
			api.ReqOrderInsert(order.FrontID, order.SessionID, order.RequestID, order, rsp);
			System.out.println("pre-risk answer: ErrorID=" + rsp.value.ErrorID + " ErrorMsg=" + rsp.value.ErrorMsg);
			if (rsp.value.ErrorID == 0) {
				api.OnRspReqOrderInsert(order.FrontID, order.SessionID, order.RequestID, order, new CIceRspInfoField(0, ""));
			}
		} finally {
			ic.destroy();
		}
	}
}
