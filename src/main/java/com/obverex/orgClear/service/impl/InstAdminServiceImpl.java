/*
 * Manages an institution's administrator account: it looks up an institution code from an admin
 * account, reads an institution's amType, lists the admin row, and creates or updates the admin.
 * Both add and update first run a captcha check against the session, switched by configuration,
 * and then a password-pattern check, before any data is read or written. add registers the login
 * with the SSO user service under a role chosen from amType, then saves the trade user with its
 * hashed password and finally the InstAdmin row. update rewrites the stored trade user, saves
 * InstAdmin, renames the SSO user and changes the password through the permission service. Each
 * method writes an operation log entry right after saving the trade user.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.entity.UserManager;
import com.dev.framework.sso.enums.UserStateEnum;
import com.dev.framework.sso.enums.userManagerTypeEnum;
import com.dev.framework.sso.service.QueryPermissionService;
import com.dev.framework.sso.service.SSOUserService;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.entity.account.InstAdmin;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.enums.AmTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.RoleEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.InstAdminRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.InstAdminService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.MD5Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

/**
 * <b>功能描述：机构账户管理服务实现类</b><br/>
 */
@Named("instAdminService")
public class InstAdminServiceImpl implements InstAdminService {
    /**账户管理Repository*/
    @Inject
    private InstAdminRepository instAdminRepository;
    /**机构客户端Repository*/
    @Inject
    private InstClientRepository instClientRepository;
    /**交易用户Repository*/
    @Inject
    TradeUserRepository tradeUserRepository;
    /**查询权限服务类*/
    @Inject @Lazy
    QueryPermissionService queryPermissionService;
    /**操作日志接口*/
    @Inject
    OperLogService operLogService;
    /**用户登录服务*/
    @Inject
    SSOUserService ssoUserService;
    /**操作信息*/
    @Inject
    OperInfo operInfo;
    
    /**
     * Supplies the instClientIdentifyCheck switch that add and update read to decide whether the
     * captcha is checked.
     */
    @Inject
    private ConfigureProperties configure;
    
    /**
     * SSO用户服务接口
     */
    @Inject
    UserService userService;

    /**会话*/
    FrameworkSession session;
    private final Log logger = LogFactory.getLog(getClass());
    
    /** 
     * 根据管理员账号返回机构代码
     * <b>功能描述：</b><br/>
     * @param adminID
     * @return
     */
    @Override
    public String getInstAdmin(String adminID) {
        // Gives null both when no admin has this account and when the admin row holds no
        // institution code.
        InstAdmin instAdmin = instAdminRepository.findByAdminID(adminID);
        if (instAdmin != null) {
            return instAdmin.getInstClientID();
        } else {
        return null;
        }
    }
    
    /** 
     * 机构的amType信息
     * <b>功能描述：</b><br/>
     * @param instClientID
     * @return
     */
    public String getAmType(String instClientID) {
        // A null result means the institution is unknown, and the role choice in add and update
        // then falls through to the non-FOF administrator role.
        InstClient instClient = instClientRepository.findByInstClientID(instClientID);
        if (instClient != null) {
            return instClient.getAmType();
        } else {
        return null;
        }
    }

    /** 
     * 根据机构代码查询实体对象
     * <b>功能描述：</b><br/>
     * @param instAdmin
     * @return
     */
    public Map<String, Object> findEntityByInstClientID(InstAdmin instAdmin) {
        
        Map<String, Object> result = new HashMap<String, Object>();
        
        //按机构代码查询机构下面所有的管理员，由于1机构最多只对应1个管理员，故通过instAdmin的get(0)获取
        List<?> admins = instAdminRepository.findAdminInfoByInstClientID(instAdmin.getInstClientID());
        // Each row is an Object[] whose first four columns are read, in order, as id, adminID,
        // instClientID and adminName. Only the first row is used, and an institution with no admin
        // gives an empty map, not null.
        Object[] tmp = admins.isEmpty() ? null : (Object[])admins.get(0);
        if (tmp != null) {
            result.put("id", tmp[0]);
            result.put("adminID", tmp[1]);
            result.put("instClientID", tmp[2]);
            result.put("adminName", tmp[3]);
        }
        return result;
    }
    
    public InstAdmin add(InstAdmin instAdmin, String captchaCode, TradeUser tradeUser) throws ServiceException {
        //validate验证码验证
    	String instClientIdentifyCheck = configure.getProperty("instClientIdentifyCheck");
        // The property is compared with equals on the fetched value, so it must be set; any value
        // other than "true" skips the captcha step entirely.
        if (instClientIdentifyCheck.equals("true")) {
        // The match ignores case, so an entered "ab3x" passes against a stored "AB3X". The code is
        // removed from the session only after a match, so each captcha can be used once.
        if (captchaCode == null || session == null
                || !captchaCode.equalsIgnoreCase((String)session.getAttribute("captcha"))) {
            throw new ServiceException(6, "验证码不正确");
        }
        // 首先清空Session中的验证码字符串
        session.removeAttribute("captcha");
        }
        
        //密码强度配置检查
        String checkPassword = SystemConfigProperties.getProperty("checkPassword");
        // matches() must cover the whole password, not just part of it; the checkPassword and
        // pwdRegex properties must both be present when the check is on.
        if (checkPassword.equals("true")) {
            String pwdRegex = SystemConfigProperties.getProperty("pwdRegex");
            Pattern pattern = Pattern.compile(pwdRegex);
            Matcher matcher = pattern.matcher(tradeUser.getPassword());
            if (!matcher.matches()) {
                throw new ServiceException(1, "密码必须大于等于8位字符且包含数字、字母、特殊字符！");
            }
        }
        

        String instClientID = instAdmin.getInstClientID();
        String amType = getAmType(instClientID);
        // 判断该机构的管理员代码是否被使用过
        TradeUser t = tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID);
        if (null != t) {
            throw new ServiceException(1, "该用户代码已被使用！");
        }

        // 新增机构管理员，必须同步新增SSO里的用户，不然该账号就无法登录了
        try {
            // Every failure in this block is caught below and reported as "code already used".
            // That includes the duplicate-login exception thrown here, a failed SSO save and a
            // role that cannot be parsed in addUser.
            User checkUser = userService.getUserByLoginId(tradeUser.getUserID());
            //判断是否有这个账号
            if (checkUser != null) {
                throw new ServiceException(1, "该机构管理员代码已使用，请重新输入！");
            }
            //再根据不同的amType给予不一样的机构权限
            if (amType != null && amType.equals(AmTypeEnum.CN_FOF.getStringValue())) {
                tradeUser.setRole(RoleEnum.CN_FOFINADMINISTRATOR.getStringValue());
            } else {
                tradeUser.setRole(RoleEnum.CN_MOMINADMINISTRATOR.getStringValue());
            }
            
            addUser(tradeUser);
        } catch (Exception e) {
            logger.error(e);
            throw new ServiceException(1, "该机构管理员代码已使用，请重新输入！");
        }

        // 登录密码的加密
        String md5password = MD5Utils.MD5(tradeUser.getUserID() + tradeUser.getPassword()).trim()
                .toLowerCase();
        // The stored value is the lowercase MD5 hex of user ID followed by password; for example,
        // user "adm1" with password "p@ss" hashes the string "adm1p@ss". addUser above received
        // the password before this step.
        tradeUser.setPassword(md5password);
        tradeUser.setUserType(UserTypeEnum.CN_ADMINISTRATOR.getStringValue());
        //再根据不同的amType给予不一样的机构权限
        if (amType != null && amType.equals(AmTypeEnum.CN_FOF.getStringValue())) {
            // The role is assigned again with the same amType rule, so the saved trade user
            // carries the role that was sent to SSO.
            tradeUser.setRole(RoleEnum.CN_FOFINADMINISTRATOR.getStringValue());
        } else {
            tradeUser.setRole(RoleEnum.CN_MOMINADMINISTRATOR.getStringValue());
        }
        tradeUser.setInstClientID(instClientID);
        tradeUser = operInfo.setInfo(session, tradeUser);
        /** 机构管理员一般是启用状态 */
        tradeUser.setIsActive(IsNotEnum.CN_YES.getStringValue());
        tradeUser.setCreateDate(DateUtils.currentDate());
        // The session must hold a "userId" attribute; the stored creator is its string form.
        tradeUser.setCreator(session.getAttribute("userId").toString());
        // The IP/MAC check, product check, login-error limit and online limit all start at zero
        // for a new administrator.
        tradeUser.setCheckIPMacAddr(new BigDecimal(0));
        tradeUser.setCheckProductInfo(new BigDecimal(0));
        tradeUser.setLoginErrorLimit(new BigDecimal(0));
        tradeUser.setMaxOnline(new BigDecimal(0));
        // The log entry is built from the saved entity, so the logged content reflects what was
        // stored.
        TradeUser tmp = tradeUserRepository.save(tradeUser);
        
        
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstAdminService.add",
                "机构设置",  operLogService.getOperContent(tmp),
                "机构【" + tmp.getInstClientID() + "】管理员【" + tmp.getUserID() + "】新增成功！", 
                OperTypeEnum.CN_INSERT.getStringValue());
        
        instAdmin = operInfo.setInfo(session, instAdmin);
        // The InstAdmin row is saved last; by this point the SSO user and the trade user already
        // exist.
        instAdmin = instAdminRepository.save(instAdmin);
        return instAdmin;
    }
    
    public InstAdmin update(InstAdmin instAdmin, String captchaCode, TradeUser tradeUser) throws ServiceException {
        //validate验证码验证
    	String instClientIdentifyCheck = configure.getProperty("instClientIdentifyCheck");
        if (instClientIdentifyCheck.equals("true")) {
        if (captchaCode == null || session == null
                || !captchaCode.equalsIgnoreCase((String)session.getAttribute("captcha"))) {
            throw new ServiceException(6, "验证码不正确");
        }
        // 首先清空Session中的验证码字符串
        session.removeAttribute("captcha");
        }
        
      //密码强度配置检查
        String checkPassword = SystemConfigProperties.getProperty("checkPassword");
        if (checkPassword.equals("true")) {
            String pwdRegex = SystemConfigProperties.getProperty("pwdRegex");
            Pattern pattern = Pattern.compile(pwdRegex);
            Matcher matcher = pattern.matcher(tradeUser.getPassword());
            if (!matcher.matches()) {
                throw new ServiceException(1, "密码必须大于等于8位字符且包含数字、字母、特殊字符！");
            }
        }
        
        // 更新用户代码不允许修改
        String instClientID = instAdmin.getInstClientID();
        // Only an existing admin can be updated; the user ID is the lookup key and is never
        // changed.
        TradeUser t = tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID);
        if (t == null) {
            throw new ServiceException(1, "该机构管理员不存在！");
        }
        // An admin whose isActive flag is NO counts as deregistered and cannot be edited.
        if(StringUtils.equals(t.getIsActive(), IsNotEnum.CN_NO.getStringValue())) {
            throw new ServiceException(1, "该机构管理员已经被注销！");
        }
        // The null test comes first so trim() never runs on a null name; a name that is all spaces
        // is rejected as well.
        if(StringUtils.equals(tradeUser.getUserName(),null) || 
                StringUtils.equals(tradeUser.getUserName().trim(),"")) {
            throw new ServiceException(1, "用户名不能为空！");
        }
        // 登录密码加密后保存至DB
        String md5password = MD5Utils.MD5(tradeUser.getUserID() + tradeUser.getPassword()).trim()
                .toLowerCase();
        // Changes are applied to the loaded row t, not to the incoming object. Only operate
        // date/time, password, type, role, institution, name and remark are overwritten.
        t.setOperateDate(DateUtils.currentDate());
        t.setOperateTime(DateUtils.currentTime());
        t.setPassword(md5password);
        t.setUserType(UserTypeEnum.CN_ADMINISTRATOR.getStringValue());
        String amType = getAmType(instClientID);
        //再根据不同的amType给予不一样的机构权限
        if (amType != null && amType.equals(AmTypeEnum.CN_FOF.getStringValue())) {
            t.setRole(RoleEnum.CN_FOFINADMINISTRATOR.getStringValue());
        } else {
            t.setRole(RoleEnum.CN_MOMINADMINISTRATOR.getStringValue());
        }
        t.setInstClientID(instClientID);
        t.setUserName(tradeUser.getUserName());  
        t.setRemark(tradeUser.getRemark());  
        TradeUser tmp = tradeUserRepository.save(t);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstAdminService.update",
                "机构设置",  operLogService.getOperContent(tmp), 
                "机构【" + tmp.getInstClientID() + "】管理员【" + tmp.getUserID() + "】修改成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        instAdmin = operInfo.setInfo(session, instAdmin);
        instAdmin = instAdminRepository.save(instAdmin);
        
        // The SSO user is found by login ID and only its display name is changed here. The
        // password goes through changePwd below.
        User user = ssoUserService.findByLoginID(tradeUser.getUserID());
        user.setUserName(tradeUser.getUserName());
        ssoUserService.update(user);
        
        try {
            // changePwd is given the unhashed password. Any failure is reported as "password
            // change failed" after both database rows and the SSO name have already been saved.
            queryPermissionService.changePwd(tradeUser.getUserID(),tradeUser.getPassword());
        } catch (Exception e) {
            logger.error(e);
            throw new ServiceException(1, "密码修改失败！");
        }
        return instAdmin;
    }
    
    /**
     * <b>功能描述：</b>添加机构管理员</br>
     * @param tradeUser
     */
    private void addUser(TradeUser tradeUser) {
        // Builds the SSO user with an empty third field, the normal user state and the common
        // manager type; the password is set separately below.
        UserManager user = new UserManager(tradeUser.getUserID(), tradeUser.getUserName(), "",
                UserStateEnum.USER_STATE_NORML.getValue(), null, userManagerTypeEnum.USER_COMM.getValue());
        user.setPassword(tradeUser.getPassword());
        try{
            // A failed save is wrapped in IllegalStateException, which the catch in add turns into
            // its "code already used" error.
            user = userService.saveUser(null, user);
        }catch(Exception e){
            logger.error(e);
            throw new IllegalStateException(e);
        }
        List<Long> roleIds = new ArrayList<Long>();
        // The role string must parse as a long; a non-numeric role throws NumberFormatException,
        // which the catch in add also reports as "code already used".
        Long roleId = Long.parseLong(tradeUser.getRole());
        roleIds.add(roleId);
            
        // The role link is written only when the save returned a user with an ID.
        if (user != null && user.getUserId() != null) {
            userService.saveUserRoles(user.getUserId(), roleIds);
        }
    }

}
