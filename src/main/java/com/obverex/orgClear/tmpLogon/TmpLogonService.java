/*
 * Declares one login step that turns credentials, client address, extra parameters and a captcha
 * code into a framework session.
 */
package com.obverex.orgClear.tmpLogon;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;

import java.util.Map;

public interface TmpLogonService {
    public FrameworkSession tmpLogin(String userName, String password, String type, String host, String ip, Map<String, String> params,
            String captchaCode) throws ServiceException ;
}
