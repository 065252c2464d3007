/*
 * Stamps an object with the current user ID from the session and with the current date and time.
 * It does this by calling the object's setOperatorID, setOperateDate and setOperateTime setters
 * through reflection, each taking a String.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.util.DateUtils;

import java.lang.reflect.Method;

import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 记录操作人ID、操作时间等信息
 */
@Named("operInfo")
@Singleton
public class OperInfo {

	/** 用户session */
	public static final String USERID = "userId";

	Log logger = LogFactory.getLog(OperInfo.class);

	/**
	 * 设置操作人ID、操作日期和操作时间
	 */
	public <T> T setInfo(FrameworkSession session, T o) {
		// A null object is logged and returned as null; no exception reaches the caller.
		if (null == o) {
			try {
				throw new ServiceException(1, "Object can not be null");
			} catch (ServiceException e) {
				logger.error("获取操作员信息失败", e);
				logger.error(e);
			}
			return o;
		}
		Class clazz = o.getClass();
		try {
			// getDeclaredMethod finds only methods declared on the runtime class itself, not
			// inherited ones. If a setter is missing, the exception is logged, setters already
			// invoked stay applied, and the object is still returned.
			Method operatorIdMethod = clazz.getDeclaredMethod("setOperatorID", new Class[] { String.class });
			operatorIdMethod.invoke(o, new Object[] { session.getAttribute(USERID) });
			Method operateDateMethod = clazz.getDeclaredMethod("setOperateDate", new Class[] { String.class });
			operateDateMethod.invoke(o, new Object[] { DateUtils.currentDate() });
			Method operateTimeMethod = clazz.getDeclaredMethod("setOperateTime", new Class[] { String.class });
			operateTimeMethod.invoke(o, new Object[] { DateUtils.currentTime() });
		} catch (Exception e) {
			logger.error("获取操作员信息失败", e);
			logger.error(e);
		}

		return o;
	}

}
