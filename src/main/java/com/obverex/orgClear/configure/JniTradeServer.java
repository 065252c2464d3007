/*
 * Provides the lazily created trade-server singleton, which builds the native CQdamFtdcUserApi
 * from configuration, prepares its login fields and starts it. init stores the API and a
 * UserApiListener in JniServer, so later requests go through the inherited request method. destory
 * releases whatever API was stored. A static log switch is shared through getSetLogFlag.
 */
package com.obverex.orgClear.configure;

import com.dev.framework.core.configure.ConfigureProperties;
import com.obverex.jni.struct.CQdamFtdcReqUserLoginField;
import com.obverex.jni.struct.CQdamFtdcUserApi;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.model.response.UserApiJniResponse;
import com.obverex.orgClear.util.Constants;

import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JniTradeServer extends JniServer {
	private static JniTradeServer jniServer = null;
	private static boolean isLogOn = false;
	public Map<String, UserApiJniResponse> jniMap = new Hashtable<>();
	public static synchronized JniTradeServer getInstance() {
		if (jniServer == null) {
			jniServer = new JniTradeServer();

		}
		return jniServer;
	}
	/**
	 * A null flag only reads the switch. The IsNotEnum.CN_NO string turns it off, and any other
	 * non-null value turns it on.
	 */
	public static synchronized boolean getSetLogFlag(String flag){
		if (null == flag){
			return isLogOn;
		}
		if(IsNotEnum.CN_NO.getStringValue().equals(flag)){
			isLogOn = false;
		}else{
			isLogOn = true;
		}
		return isLogOn;
	}
	
	private static final Log log = LogFactory.getLog(JniTradeServer.class);
	private ConfigureProperties configureProperties = new ConfigureProperties();
	private String userId = "";
	@Override
	public void init() {
		
		
		String frontAddr = configureProperties.getProperty(Constants.JNI_TRADE_FONTADDR, null);
		// With a blank or missing front address nothing is created, so getApi stays null and
		// userId stays empty.
		if(!StringUtils.isBlank(frontAddr)){
			CQdamFtdcUserApi api = CQdamFtdcUserApi.CreateFtdcUserApi("./con_files/trade");
			if (api == null)
			{
				log.info("tradejni init error !");
				return;
			}
			super.setApi(api);
			
			super.setJniListener(new UserApiListener(api));
			
			CQdamFtdcReqUserLoginField userLoginField = new CQdamFtdcReqUserLoginField();
			userLoginField.userId = configureProperties.getProperty(Constants.JNI_TRADE_USERID,null);
			userLoginField.password = configureProperties.getProperty(Constants.JNI_TRADE_PASSWORD,null);
			userLoginField.brokerId = configureProperties.getProperty(Constants.JNI_TRADE_BROKERID,null);
			super.setUserLoginField(userLoginField);
			userId = userLoginField.userId;
			
			// The listener, the user and public topic subscriptions, the front address and the
			// heartbeat are all set before Init, which is called last.
			api.RegisterSpi((UserApiListener)super.getJniListener());
			api.SubscribeUserTopic(1);
			api.SubscribePublicTopic(1);
			api.RegisterFront(frontAddr);
			api.SetHeartbeatTimeout(60000);
			api.Init(100);
			
			log.info("tradejni init ! ptr:"+api.getNativePtr());
		}else{
			log.info("tradejni front address error !");
		}
	}

	// 销毁
	public void destory(){
		// Does nothing when init never stored an API.
		if (getApi() != null) ((CQdamFtdcUserApi) getApi()).Release();
	}
	public String getUserId() {
		return userId;
	}
}
