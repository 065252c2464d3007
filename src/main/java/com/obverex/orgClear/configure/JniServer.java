/*
 * Base for native API wrappers: holds the native API object, its listener and its login data, and
 * sends requests by reflectively calling a named method on CQdamFtdcUserApi with a payload and a
 * request ID. A caller takes an ID from getRequestId, passes it to request, and gets it back on
 * success. Otherwise it gets a ServiceException with code 101 when the method cannot be found or
 * invoked, and 102 when the method returns nonzero. The request-flag and response maps are static,
 * so every instance shares them.
 */
package com.obverex.orgClear.configure;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.jni.struct.CQdamFtdcUserApi;
import com.obverex.jni.struct.JNIResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public class JniServer  {
	private static final Logger logger = Logger.getLogger(JniServer.class);
	private Lock   lock = new ReentrantLock();
	private Object jniListener = null;
	private Object api = null;
	private Object userLoginField = null;
	
	/**
	 * 用户可重写此方法以初始化Api,注册Spi到Api/
	 */
	public void init(){};
	
	/**
	 * Static and incremented under lock in getRequestId. Starting at 1000000000, IDs climb to
	 * 2147483647, after which int overflow wraps the next one to -2147483648.
	 */
	private static int requestId = 1000000000;
	private static Map<Integer, Boolean> requestFlagMap = new ConcurrentHashMap<Integer, Boolean>();
	private static Map<Integer, JNIResponse> responseMap = new ConcurrentHashMap<Integer, JNIResponse>();
	
	/**
	 * 封装请求方法。
	 * @param funName
	 * @param obj
	 * @param requestID
	 * @return 返回的是requestID;
	 * @throws ServiceException 
	 */
	public  int request(String funName, Object obj, int requestID) throws ServiceException {
		logger.info("********JNI开始发送请求，方法名："+funName  +"*********");
		int result = nativeRequest(funName, obj, requestID);
		// nativeRequest either returns 0 or throws, so a successful call hands back the caller's
		// requestID.
		return result == -1 ? result : requestID;
	}
	
	/**
	 * 通过反射调用api中的方法
	 * @param funName 方法名
	 * @param obj  方法中接收的参数
	 * @param requestId 请求ID
	 * @return
	 * @throws ServiceException 
	 */
	private int nativeRequest(String funName, Object obj,int requestId) throws ServiceException
	{
		int result = -1;
		try {
			// The lookup uses the payload's exact runtime class and only methods declared on
			// CQdamFtdcUserApi, so a subclass payload gives NoSuchMethodException. A null obj
			// throws NullPointerException here, which is not caught.
			Method m = CQdamFtdcUserApi.class.getDeclaredMethod(funName, obj.getClass(), int.class);
			result = (int) m.invoke(api, obj, requestId);
		} catch (NoSuchMethodException | SecurityException |IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			logger.info("C服务调用方法未找到:"+result+"  funName:"+funName);
			logger.error("日了狗，卧槽！",e);
			throw new ServiceException(101,"C服务调用方法未找到");
		}
		if (result != 0)
		{
			logger.info("C服务调用错误，错误码:"+result+",FunName:"+funName);
			throw new ServiceException(102,"C服务调用错误，错误码:"+result+",FunName:"+funName);
		}else{
			logger.info("********JNI请求发送成功，方法名："+funName  + "， requestID=" +requestId+"*********");
		}
		return result;
	}
	/**
	 * 获取request的ID
	 * @return
	 */
	public int getRequestId(){
		lock.lock();
		try{
			return requestId++;
		}finally{
			lock.unlock();
		}
	}
	
	public Object getApi() {
		return api;
	}
	public void setApi(Object api) {
		this.api = api;
	}

	public Map<Integer, Boolean> getRequestFlagMap() {
		return requestFlagMap;
	}

	public Map<Integer, JNIResponse> getResponseMap() {
		return responseMap;
	}

	public Object getUserLoginField() {
		return userLoginField;
	}

	public void setUserLoginField(Object userLoginField) {
		this.userLoginField = userLoginField;
	}

	public Object getJniListener() {
		return jniListener;
	}

	public void setJniListener(Object jniListener) {
		this.jniListener = jniListener;
	}

}
