// Stands in for com.obverex.jni.struct.CQdamFtdcUserApi, the trading system's native user API (the trading system is a
// host not rebuilt here; written from its callers JniTradeServer and JniServer): pure Java, no native library. Requests
// return 0 when sent and are answered on the API's own callback thread through the registered CQdamFtdcUserSpi.
package com.obverex.jni.struct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CQdamFtdcUserApi {

	private CQdamFtdcUserSpi spi;
	private String frontAddr;
	private ExecutorService callbackThread;
	private volatile boolean loggedIn;

	/** flowPath: where the native API kept its flow files; nothing is written there by this stand-in. */
	public static CQdamFtdcUserApi CreateFtdcUserApi(String flowPath) {
		return new CQdamFtdcUserApi();
	}

	public void RegisterSpi(CQdamFtdcUserSpi spi) {
		this.spi = spi;
	}

	/** No private topic flow is replayed by this stand-in. */
	public void SubscribeUserTopic(int resumeType) {
	}

	/** No public topic flow is replayed by this stand-in. */
	public void SubscribePublicTopic(int resumeType) {
	}

	public void RegisterFront(String frontAddr) {
		this.frontAddr = frontAddr;
	}

	/** There is no network link to watch here. */
	public void SetHeartbeatTimeout(int timeout) {
	}

	/** Starts the callback thread and, once a front is registered, reports the front as connected. */
	public synchronized void Init(int param) {
		if (callbackThread == null) {
			callbackThread = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "CQdamFtdcUserApi-spi");
				t.setDaemon(true);
				return t;
			});
		}
		if (frontAddr != null && spi != null) {
			callbackThread.execute(spi::OnFrontConnected);
		}
	}

	/** Stops the callback thread; the API answers no request afterwards. */
	public synchronized void Release() {
		if (callbackThread != null) {
			callbackThread.shutdownNow();
			callbackThread = null;
		}
		loggedIn = false;
	}

	/** No native object stands behind this API; its identity stands for the pointer. */
	public long getNativePtr() {
		return System.identityHashCode(this);
	}

	/** Returns -1 before Init, else 0; the answer comes through OnRspUserLogin. */
	public int ReqUserLogin(CQdamFtdcReqUserLoginField field, int requestID) {
		if (callbackThread == null) {
			return -1;
		}
		callbackThread.execute(() -> {
			JNIResponse rsp;
			if (field == null || field.userId == null || field.userId.trim().isEmpty()) {
				rsp = new JNIResponse(1, "user id is empty");
			} else {
				loggedIn = true;
				rsp = new JNIResponse(0, "");
			}
			spi.OnRspUserLogin(field, rsp, requestID);
		});
		return 0;
	}

	/** Returns -1 before Init, else 0; the answer comes through OnRspChangeSeatStatus. */
	public int ReqChangeSeatStatus(CQdamFtdcChangeSeatStatusField field, int requestID) {
		if (callbackThread == null) {
			return -1;
		}
		callbackThread.execute(() -> {
			JNIResponse rsp;
			if (!loggedIn) {
				rsp = new JNIResponse(2, "not logged in");
			} else if (field.seatId == null || field.seatId.trim().isEmpty()) {
				rsp = new JNIResponse(3, "seat id is empty");
			} else {
				rsp = new JNIResponse(0, "");
			}
			spi.OnRspChangeSeatStatus(field, rsp, requestID);
		});
		return 0;
	}
}
