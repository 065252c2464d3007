/*
 * Receives the trading JNI callbacks. When the front connects, it sends a login built from
 * JniTradeServer's login field with a request number taken from that server. It records whether
 * the login succeeded through JniTradeServer.getSetLogFlag. On a seat-status reply, it removes the
 * pending entry from jniMap and posts the error message and code to SeatUserServiceImpl.resultMap
 * under keys that end in the request number.
 */
package com.obverex.orgClear.configure;

import com.obverex.jni.struct.CQdamFtdcChangeSeatStatusField;
import com.obverex.jni.struct.CQdamFtdcReqUserLoginField;
import com.obverex.jni.struct.CQdamFtdcUserApi;
import com.obverex.jni.struct.CQdamFtdcUserSpi;
import com.obverex.jni.struct.JNIResponse;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.service.impl.SeatUserServiceImpl;
import com.obverex.orgClear.util.Constants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 交易JNI回调：前置连上后登录，记录登录状态，席位状态变更的应答按请求号写入SeatUserServiceImpl.resultMap
 */
public class UserApiListener implements CQdamFtdcUserSpi {

	private static final Log log = LogFactory.getLog(UserApiListener.class);

	private final CQdamFtdcUserApi api;

	public UserApiListener(CQdamFtdcUserApi api) {
		this.api = api;
	}

	@Override
	public void OnFrontConnected() {
		// This runs on every connect, including a reconnect, so each new front connection sends a
		// fresh login.
		JniTradeServer server = JniTradeServer.getInstance();
		int requestID = server.getRequestId();
		int result = api.ReqUserLogin((CQdamFtdcReqUserLoginField) server.getUserLoginField(), requestID);
		log.info("OnFrontConnected, ReqUserLogin requestID=" + requestID + " result=" + result);
	}

	@Override
	public void OnRspUserLogin(CQdamFtdcReqUserLoginField field, JNIResponse rspInfo, int requestID) {
		// An errorID of 0 sets the flag to the yes value. Any other errorID sets the no value and
		// logs the error.
		if (rspInfo.errorID == 0) {
			JniTradeServer.getSetLogFlag(IsNotEnum.CN_YES.getStringValue());
			log.info("OnRspUserLogin 登录成功 userId=" + field.userId);
		} else {
			JniTradeServer.getSetLogFlag(IsNotEnum.CN_NO.getStringValue());
			log.error("OnRspUserLogin 登录失败 errorID=" + rspInfo.errorID + " errorMsg=" + rspInfo.errorMsg);
		}
	}

	@Override
	public void OnRspChangeSeatStatus(CQdamFtdcChangeSeatStatusField field, JNIResponse rspInfo, int requestID) {
		log.info("OnRspChangeSeatStatus requestID=" + requestID + " seatId=" + field.seatId + " errorID="
				+ rspInfo.errorID + " errorMsg=" + rspInfo.errorMsg);
		// The request number is turned into text to match the jniMap key, and the same number
		// makes the resultMap keys.
		JniTradeServer.getInstance().jniMap.remove(String.valueOf(requestID));
		// 先写错误信息再写错误码：等待方见到错误码即可读错误信息
		SeatUserServiceImpl.resultMap.put(Constants.CHANGE_SEAT_STATUS_ERRMSG + requestID, rspInfo.errorMsg);
		SeatUserServiceImpl.resultMap.put(Constants.CHANGE_SEAT_STATUS_ERRCODE + requestID, String.valueOf(rspInfo.errorID));
	}
}
