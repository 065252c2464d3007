// Stands in for com.obverex.jni.struct.CQdamFtdcReqUserLoginField of the trading system's native user API (a host not
// rebuilt here; written from its caller JniTradeServer): the login request.
package com.obverex.jni.struct;

public class CQdamFtdcReqUserLoginField {
	public String userId;
	public String password;
	public String brokerId;
}
