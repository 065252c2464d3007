// Stands in for com.obverex.jni.struct.JNIResponse of the trading system's native user API (a host not rebuilt here;
// named by JniServer): the answer info of a request, errorID 0 meaning success.
package com.obverex.jni.struct;

public class JNIResponse {
	public int errorID;
	public String errorMsg;

	public JNIResponse(int errorID, String errorMsg) {
		this.errorID = errorID;
		this.errorMsg = errorMsg;
	}
}
