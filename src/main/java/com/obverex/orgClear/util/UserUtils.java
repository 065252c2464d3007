/*
 * Reads values from the framework session bound to the current call; every method returns null
 * when there is no current session.
 */
package com.obverex.orgClear.util;

import com.dev.framework.core.session.CurrentSessionStoreFactory;
import com.dev.framework.core.session.FrameworkSession;

/**
 * 获取当前登录用户公共类
 */
public class UserUtils {

	public static String getUserName(){
		String userName = null;
        FrameworkSession session = CurrentSessionStoreFactory.getCurrentSessionStore().getCurrentSession();
        if (session != null) {
            // Both getUserName and getUserId return the session's user id.
            userName = session.getUserId() ;
        }
        return userName ;
	}
	public static String getUserId() {
		String userId = null;
		FrameworkSession session = CurrentSessionStoreFactory
				.getCurrentSessionStore().getCurrentSession();
		if (session != null) {
			userId = session.getUserId();
		}
		return userId;
	}
	public static String getInstClientID(){
		String instClientID = null;
        FrameworkSession session = CurrentSessionStoreFactory.getCurrentSessionStore().getCurrentSession();
        if (session != null) {
            // The instClientID attribute is cast to String, so a value of another type throws
            // ClassCastException.
            instClientID = (String) session.getAttribute("instClientID");
        }
        return instClientID ;
	}
}
