/*
 * Unwraps an encoded password before handing the login to the framework LogonService. tmpLogin
 * decodes the password with deBase64, drops a prefix the length of the user name and a trailing
 * "Qdo", then passes it with every other argument unchanged to logonService.login. Any failure
 * while unwrapping becomes a ServiceException with code 1.
 */
package com.obverex.orgClear.tmpLogon;

import com.dev.framework.core.authenticate.LogonService;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;

import java.io.IOException;
import java.util.Map;

import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Base64;

@Named
public class TmpLogonServiceImpl implements TmpLogonService {
    @Autowired
    private LogonService logonService;
    private static final Log logger = LogFactory.getLog(TmpLogonServiceImpl.class);


    @Override
    public FrameworkSession tmpLogin(String userName, String password, String type, String host, String ip, Map<String, String> params,
                                     String captchaCode) throws ServiceException {
        try {
            password = deBase64(password);
            // Removes as many leading characters as userName has; for user "bob", decoded
            // "bobsecretQdo" becomes "secretQdo". A shorter decoded value or a null userName
            // throws, which the catch below handles.
            password = password.substring(userName.length(), password.length());
            // The suffix is removed only when present, so "secretQdo" becomes "secret" and
            // "secret" is left as it is.
            if(password.endsWith("Qdo")){
                password = password.substring(0, password.length() - 3);
            }
        } catch (Exception e) {
            logger.error(e);
            throw new ServiceException(1, "非法登录", e);
        }
        return logonService.login(userName, password, type, host, ip, params, captchaCode);
    }

    /**
     * The MIME decoder skips line breaks and other characters outside the Base64 alphabet rather
     * than failing on them. The bytes become a String in the platform default charset, and a null
     * str throws NullPointerException, which is not caught here.
     */
    public static String deBase64(String str) throws ServiceException {
        String pwd = null;
        try {
            pwd = new String(Base64.getMimeDecoder().decode(str));
        } catch (IllegalArgumentException e) {
            logger.error(e);
            throw new ServiceException(1, "非法登录", e);
        }
        return pwd;
    }
}
