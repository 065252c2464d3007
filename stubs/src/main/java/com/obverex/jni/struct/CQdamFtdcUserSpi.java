// Stands in for the callback (SPI) side of the trading system's native user API (a host not rebuilt here): what
// CQdamFtdcUserApi.RegisterSpi takes; the project's configure.UserApiListener implements it.
package com.obverex.jni.struct;

public interface CQdamFtdcUserSpi {

	/** The front is reached (after Init). */
	void OnFrontConnected();

	/** Answer to ReqUserLogin. */
	void OnRspUserLogin(CQdamFtdcReqUserLoginField field, JNIResponse rspInfo, int requestID);

	/** Answer to ReqChangeSeatStatus. */
	void OnRspChangeSeatStatus(CQdamFtdcChangeSeatStatusField field, JNIResponse rspInfo, int requestID);
}
