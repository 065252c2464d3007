/*
 * Handles POST /tmpLogon. It takes credentials either from a JSON "params" request parameter or
 * from separate userName, password and type parameters, adds the client host and IP, and calls
 * TmpLogonService.tmpLogin. On success it sets session cookies and returns a serialized
 * ResponseResult. When no credentials arrive at all, it returns a result with error code 1 without
 * calling the service. Exceptions from the service propagate unchanged.
 */
package com.obverex.orgClear.tmpLogon.controller;

import com.dev.framework.core.bean.ResponseResult;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.json.FrameworkJsonService;
import com.dev.framework.core.json.FrameworkTypeToken;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.web.util.HttpHelper;
import com.dev.framework.web.util.SessionCookieUtils;
import com.obverex.orgClear.tmpLogon.TmpLogonService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class TmpLogonController {
    private static final Log logger = LogFactory.getLog(TmpLogonController.class);

    @Autowired(required = true)
    private FrameworkJsonService frameworkJsonService = null;

    @Autowired
    private TmpLogonService tmpLogonService;

    @RequestMapping(value = "/tmpLogon", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    @ResponseBody
    public String login(HttpServletRequest request, HttpServletResponse response) throws JSONException, ServiceException {
        ResponseResult result = new ResponseResult();


        String params = request.getParameter("params");

        String userName = request.getParameter("userName");
        String password = request.getParameter("password");
        String type = request.getParameter("type");

        Map<String, String> paramsExtends = new HashMap<String, String>();
        String verificationCode = null;

        // The early error applies only when all three are absent; a request with just type, for
        // example, still reaches tmpLogin with null credentials. The error body is sent with the
        // error_code header set to "200".
        if (params == null && userName == null && password == null) {//未传入有效的用户名密码
            logger.info("未传入有效的用户名密码");
            result.setErrorCode(1);
            result.setErrorMsg("用户名或密码错误");
            response.setHeader("error_code", "200");
            return frameworkJsonService.toJson(result);
        }
        // When params is present, its userName and password replace the separate parameters, and
        // getString throws JSONException if either key is missing.
        if (params != null) {
            JSONObject jsonObject = new JSONObject(params);
            userName = jsonObject.getString("userName");
            password = jsonObject.getString("password");
            if (jsonObject.has("verification_code")) {
                verificationCode = jsonObject.getString("verification_code");
            }
            String extendsParamsLogonStr = null;
            if (jsonObject.has("extends")) {
                extendsParamsLogonStr = jsonObject.getString("extends");
            }
            // "extends" holds a JSON string that must decode to a string-to-string map; when it is
            // absent or empty, paramsExtends stays an empty map.
            if (extendsParamsLogonStr != null && !"".equals(extendsParamsLogonStr)) {
                paramsExtends = frameworkJsonService.fromJson(extendsParamsLogonStr, new FrameworkTypeToken<Map<String, String>>() {
                }.getType());
            }
            // isNull is true for a missing key as well as for JSON null, so in both cases the type
            // request parameter is kept.
            if (!jsonObject.isNull("type")) {
                type = jsonObject.getString("type");
            }

        } else if (request.getParameterNames() != null && request.getParameterNames().hasMoreElements()) {
            Enumeration<String> enumList = request.getParameterNames();
            String paramName = null;
            String value = null;
            while (enumList.hasMoreElements()) {
                paramName = enumList.nextElement();
                value = request.getParameter(paramName);
                // For a repeated parameter, getParameter gives only its first value.
                paramsExtends.put(paramName, value);
            }
        }

        String host = request.getRemoteHost();
        String ip = HttpHelper.getRemortIP(request);

        FrameworkSession session;
        try {
            session = this.tmpLogonService.tmpLogin(userName, password, type, host, ip, paramsExtends, verificationCode);
            // Cookies are set only after tmpLogin returns a session, so a failed login sets none.
            SessionCookieUtils.setSessionCookies(request, response, session);
            logger.info("用户 : " + userName + " 登陆成功。 sessionId : " + session.getSessionId());
            response.setHeader("error_code", "200");
            // The success body is the untouched ResponseResult created at the start.
            return frameworkJsonService.toJson(result);
        } catch (Throwable t) {
            throw t;
        }
    }


}
