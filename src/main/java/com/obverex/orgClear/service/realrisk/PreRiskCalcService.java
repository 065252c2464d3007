/*
 * Pre-trade risk checks driven by fields received from the trading interface. Each check takes the
 * received field and a caller-owned RealRiskResult and returns nothing, so any outcome is written
 * into that result. The first four methods take an extra flag argument: a String for parameter
 * changes, and an int isCtp for order input, response and error. The Ctp-suffixed group has the
 * same four events without that flag. The last method takes only the field.
 */
package com.obverex.orgClear.service.realrisk;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.DisabledValid;
import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;
import com.obverex.orgClear.iceApi.RealRiskResult;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;

@DisabledLog
@DisabledValid
public interface PreRiskCalcService {
	/* 事前风险检查-开盘参数变更 */
	void chkPreRiskAction(CQdpFtdcFieldEntity<Object> rtnField, RealRiskResult result, String isSaveOrder);
	
	/* 事前风险检查-投资者报单 */
	void chkPreRiskActionByInput(CQdpFtdcFieldEntity<Object> rtnField, RealRiskResult result, int isCtp);
	
	/* 事前风险检查-投资者报单响应 */
	void chkPreRiskActionByInputRsp(CIceInputOrderField rtnField, RealRiskResult result, int isCtp);
	
	/* 事前风险检查-投资者报单错误 */
	void chkPreRiskActionByInputErr(String rspInfo, CIceInputOrderField rtnField, RealRiskResult result, int isCtp);
	
	/******************************CTP demo******************************/
	/* 事前风险检查-开盘参数变更 */
    void chkPreRiskActionByCtp(CQdpFtdcFieldEntity<Object> rtnField, RealRiskResult result);

    /* 事前风险检查-投资者报单 */
    void chkPreRiskActionByInputCtp(CQdpFtdcFieldEntity<Object> rtnField, RealRiskResult result);

    /* 事前风险检查-投资者报单响应 */
    void chkPreRiskActionByInputRspCtp(CIceInputOrderField rtnField, RealRiskResult result);

    /* 事前风险检查-投资者报单错误 */
    void chkPreRiskActionByInputErrCtp(String rspInfo, CIceInputOrderField rtnField, RealRiskResult result);
   
    /*******************************CTP demo********************************/
    /* 增减资 */
	void InvestorAccountMoneyIo(CQdpFtdcFieldEntity<Object> rtnField);
}
