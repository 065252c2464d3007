/*
 * Manages institution user accounts: searching, adding, updating, soft-deleting, and changing
 * passwords and menus. Each account is kept in three places that must agree: the local TradeUser
 * table, InstAdmin records for institution-bound users, and the framework user service, which
 * holds the login account and its numeric role. Password changes for trader and risk users are
 * also pushed to the trading system as a DbUpdUser sync command built from the matching OperUser
 * row. Most operations read the operator's userId, instClientID or captcha from the shared session
 * field, and write an operation-log entry through OperLogService.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.Menu;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.entity.UserManager;
import com.dev.framework.sso.enums.UserStateEnum;
import com.dev.framework.sso.enums.userManagerTypeEnum;
import com.dev.framework.sso.service.QueryPermissionService;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.entity.account.InstAdmin;
import com.obverex.orgClear.entity.account.InstParameter;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.sync.OperUser;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.RoleEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.InstAdminRepository;
import com.obverex.orgClear.repository.InstParameterRepository;
import com.obverex.orgClear.repository.OperUserRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.service.UserManageService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.MD5Utils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registered under the bean name "userManageService". Collaborators are field-injected; the
 * session field is the one field without an injection annotation.
 */
@Named("userManageService")
public class UserManageServiceImpl implements UserManageService {
	private Log logger = LogFactory.getLog(UserManageServiceImpl.class);
	
	/**
	 * Value of the "result" key when add rejects a request because the captcha check failed.
	 */
	private static final String ZERO ="0";
	
	/**
	 * Value of the "result" key when add rejects a request for a duplicate user code or a full
	 * trader quota; the reason goes under "info".
	 */
	private static final String TWO ="2";
	
	@Inject
	private ConfigureProperties configure;
	
	@Inject
	private TbCommandService tbCommandService;
	
	@Inject
	QueryPermissionService queryPermissionService;
	
	@Inject
	InstAdminRepository instAdminRepository;
	
	@Inject
	TradeUserRepository tradeUserRepository;
	
	@Inject
	OperInfo operInfo;
	
	@Inject
	UserAccountRepository userAccountRepository;
	
	@Inject
	UserAccountGroupRepository userAccountGroupRepository;
	
	@Inject
	OperLogService operLogService;
	
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	
	@Inject
	SyncTbCommandRepository syncTbCommandRepository;
	
	@Inject
	InstParameterRepository instParameterRepository;
	
	/**
	 * Source of the "captcha", "userId" (operator) and "instClientID" attributes that add,
	 * updatePwd, findByUserID, removeUserAccAndGrup and indexChangePwd read.
	 */
	private FrameworkSession session;
	
	@Inject
	OperUserRepository operUserRepository;

	@Inject
	UserService userService;
	
	/**
	 * Filters trade users by institution, user ID, role, active flag and user type. Each criterion
	 * goes through PsUtil.convertToNull before the query; a null filter object queries with all
	 * criteria null.
	 */
	public List<TradeUser> findByCondition(TradeUser tradeUser, String userId) {
		List<TradeUser> tradeUsers = null;
		if(tradeUser != null){
			tradeUsers = tradeUserRepository.findByQuery(PsUtil.convertToNull(tradeUser.getInstClientID()),
					PsUtil.convertToNull(tradeUser.getUserID()), PsUtil.convertToNull(tradeUser.getRole()),
					PsUtil.convertToNull(tradeUser.getIsActive()), PsUtil.convertToNull(tradeUser.getUserType()));
		}else{
			tradeUsers = tradeUserRepository.findByQuery(null, null, null, null, null);
		}
		// Builds a lookup of inactive (institution, user) pairs from the raw rows, keyed by column
		// 0 and column 3 joined with "-". For example, a row holding "I01" in column 0 and "T7" in
		// column 3 gives the key "I01-T7".
		List<Object[]> tmpList = tradeUserRepository.findAllTradeUserByIsActive(IsNotEnum.CN_NO.getStringValue());
		Map<String,Object> map = new HashMap<String,Object>();
		for(Object[] o : tmpList){
			map.put(o[0].toString()+"-"+o[3].toString(), o[0].toString());
		}

		// A returned user that has an institution, is not itself marked inactive, and whose pair
		// appears in the inactive lookup is relabelled with active state "2". Only the returned
		// objects change; nothing is saved.
		for(TradeUser user: tradeUsers){
			if(user.getInstClientID()!=null && !IsNotEnum.CN_NO.getStringValue().equals(user.getIsActive())){
				if(map.containsKey(user.getInstClientID()+"-"+user.getUserID())){
					user.setIsActive("2");
				}
			}
		}
		return tradeUsers;
	}

	public InstAdmin getInstAdmin(String userId){
		return instAdminRepository.findByAdminID(userId);
	}
	
	/**
	 * Validates in a fixed order, then branches on role and user type. The captcha is checked
	 * first, then password complexity, then the trader quota and duplicates. Only after that are
	 * InstAdmin and framework-user records created and the TradeUser saved. The returned map holds
	 * "result" ("0", "2" or "1") and "info" (a message, or the saved entity on success). An
	 * invalid password throws instead of returning a code.
	 */
	public Map<String,Object> add(TradeUser tradeUser, String captchaCode) throws ServiceException{
		Map<String,Object> result = new HashMap<String,Object>();
		/*
		 * 判断验证码
		 */
		String userManageAddIdentifyCheck = configure.getProperty("userManageAddIdentifyCheck");
		// The check runs only when the configured flag is exactly "true". The match against the
		// session captcha ignores case, and the attribute is removed after a match so each captcha
		// works once. A missing session or code also returns ZERO.
		if(userManageAddIdentifyCheck.equals("true")){
			if(!(captchaCode!=null && session!=null && 
					captchaCode.equalsIgnoreCase((String)session.getAttribute("captcha")))){
				result.put("result",ZERO);
				return result;
				}
			session.removeAttribute("captcha");
		}
		
		/*
		 * 判断密码复杂性
		 */
		String checkPassword = SystemConfigProperties.getProperty("checkPassword");
		// matches() tests the whole password against the configured regex, not a substring. A
		// mismatch throws ServiceException with code 1.
		if(checkPassword.equals("true")){
			String pwdRegex = SystemConfigProperties.getProperty("pwdRegex");
			Pattern pattern = Pattern.compile(pwdRegex);
			Matcher matcher = pattern.matcher(tradeUser.getPassword());
			if (!matcher.matches()) {
				throw new ServiceException(1, "密码必须大于等于8位字符且包含数字、字母、特殊字符！");
			}
		}
		
		/*
		 * 交易员添加（受机构交易员数量上限限制）
		 */
		if(tradeUser.getRole().equals(RoleEnum.CN_JYY.getStringValue())){	
			// The quota is the traderNumber of the first InstParameter row. A value of zero or
			// less means no cap. For example, a cap of 5 with 5 active traders already gives 5 >=
			// 5, so the add is rejected with TWO.
			List<InstParameter> tmp = instParameterRepository.findByQuery(tradeUser.getInstClientID());
			if(tmp.size()>0) {
				int number = tmp.get(0).getTraderNumber().intValue();
				if(number>0) {
					int tnumber = tradeUserRepository.countActiveTraderByInstClientID(tradeUser.getInstClientID());
					if(tnumber>=number) {
						result.put("result",TWO);
						result.put("info", "该机构下交易员数量已达上限，新增失败!");
						return result;
					}
				}
			}
			// For traders, the user code must be absent from InstAdmin, from framework users, and
			// from TradeUser for this institution before anything is written.
			InstAdmin instAdmin = instAdminRepository.findByAdminID(tradeUser.getUserID());
			User checkUser = userService.getUserByLoginId(tradeUser.getUserID());
			TradeUser user = tradeUserRepository.findByPK(tradeUser.getUserID(), tradeUser.getInstClientID());
			if(null != instAdmin ||	null != checkUser || null != user){
				return getStringObjectMap(result);
			}
			// The trader gets an InstAdmin row stamped with the session operator and the current
			// date and time. addTradeUser then creates the framework login with the password still
			// in plain form, since hashing happens later in add.
			InstAdmin instAdminAdd = new InstAdmin();
			instAdminAdd.setAdminID(tradeUser.getUserID());
			instAdminAdd.setInstClientID(tradeUser.getInstClientID());
			instAdminAdd.setOperatorID(session.getAttribute("userId").toString());
			instAdminAdd.setOperateDate(DateUtils.currentDate());
			instAdminAdd.setOperateTime(DateUtils.currentTime());
			instAdminRepository.save(instAdminAdd);
			addTradeUser(tradeUser);
		}
		
		// Risk users with the CN_SHRISKADM role have their institution cleared, so the later
		// duplicate check and save use a null institution. Other risk roles get an InstAdmin row
		// and a log entry.
		if(tradeUser.getUserType().equals(UserTypeEnum.CN_RISKER.getStringValue())){
			/*
			 * 判断是否是 通管机构用户或机构用户
			 */
			if(tradeUser.getRole().equals(RoleEnum.CN_SHRISKADM.getStringValue())){
				/*
				 * 通管
				 */
				tradeUser.setInstClientID(null);
			}else{
				InstAdmin instAdmin =  instAdminRepository.findByAdminID(tradeUser.getUserID());
				if(instAdmin != null){
					result.put("result",TWO);
					result.put("info", "用户代码已存在，请重新输入!");
					return result;
				}
				/*
				 * 新增机构管理员记录
				 */
				InstAdmin instAdminAdd = new InstAdmin();

				instAdminAdd.setAdminID(tradeUser.getUserID());
				instAdminAdd.setInstClientID(tradeUser.getInstClientID());
				instAdminAdd.setOperatorID(session.getAttribute("userId").toString());
				instAdminAdd.setOperateDate(DateUtils.currentDate());
				instAdminAdd.setOperateTime(DateUtils.currentTime());
				instAdminRepository.save(instAdminAdd);
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.add", "用户设置", operLogService.getOperContent(instAdminAdd), "机构【"+instAdminAdd.getInstClientID()+"】用户管理员【"+instAdminAdd.getAdminID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
			}
			
			// Any exception from the lookup or from addUser, including a failed save or a
			// non-numeric role, is reported as the same "user code already exists" rejection.
			try {
				User checkUser = userService.getUserByLoginId(tradeUser.getUserID());
				if(checkUser != null){
					result.put("result",TWO);
					result.put("info", "用户代码已存在，请重新输入!");
					return result;
				}
				addUser(tradeUser);
			} catch (Exception e) {
				logger.error(e);
				result.put("result",TWO);
				result.put("info", "用户代码已存在，请重新输入!");
				return result;
			}		
		}
		
		// Among administrators, only the FOF and MOM institution-admin roles get an InstAdmin row.
		// Every other admin role is saved without an institution.
		if(tradeUser.getUserType().equals(UserTypeEnum.CN_ADMINISTRATOR.getStringValue())){
			/*
			 * 判断是否是 通管机构用户或机构用户
			 */
			if(tradeUser.getRole().equals(RoleEnum.CN_FOFINADMINISTRATOR.getStringValue()) 
					|| tradeUser.getRole().equals(RoleEnum.CN_MOMINADMINISTRATOR.getStringValue())
			){
				InstAdmin instAdmin =  instAdminRepository.findByAdminID(tradeUser.getUserID());
				if(instAdmin != null){
					result.put("result",TWO);
					result.put("info", "用户代码已存在，请重新输入!");
					return result;
				}
				/*
				 * 新增机构管理员记录
				 */
				InstAdmin instAdminAdd = new InstAdmin();

				instAdminAdd.setAdminID(tradeUser.getUserID());
				instAdminAdd.setInstClientID(tradeUser.getInstClientID());
				instAdminAdd.setOperatorID(session.getAttribute("userId").toString());
				instAdminAdd.setOperateDate(DateUtils.currentDate());
				instAdminAdd.setOperateTime(DateUtils.currentTime());
				instAdminRepository.save(instAdminAdd);
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.add", "用户设置", operLogService.getOperContent(instAdminAdd), "机构【"+instAdminAdd.getInstClientID()+"】用户管理员【"+instAdminAdd.getAdminID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
			}else{
				tradeUser.setInstClientID(null);
			}
			
			// Follows the same pattern as the risk branch: a failing lookup or addUser becomes a
			// TWO rejection rather than an exception.
			try {
				User checkUser = userService.getUserByLoginId(tradeUser.getUserID());
				if(checkUser != null){
					result.put("result",TWO);
					result.put("info", "用户代码已存在，请重新输入!");
					return result;
				}
				addUser(tradeUser);
			} catch (Exception e) {
				logger.error(e);
				result.put("result",TWO);
				result.put("info", "用户代码已存在，请重新输入!");
				return result;
			}		
		}
		
		
		// A final duplicate check on (userID, instClientID). It runs after the institution may
		// have been cleared above, so centrally managed users are compared under a null
		// institution.
		TradeUser user = tradeUserRepository.findByPK(tradeUser.getUserID(), tradeUser.getInstClientID());
		if(user != null){
			result.put("result",TWO);
			result.put("info", "用户代码已存在，请重新输入!");
			return result;
		}
		
		// New accounts start active with a login error count of zero. The creator is the session
		// operator, and the copy returned by operInfo.setInfo replaces tradeUser.
		tradeUser.setIsActive(IsNotEnum.CN_YES.getStringValue());
		tradeUser.setLoginErrorCount(new BigDecimal(0));
		tradeUser.setCreateDate(DateUtils.currentDate());
		tradeUser.setCreator(session.getAttribute("userId").toString());
		tradeUser=operInfo.setInfo(session,tradeUser);
		
		// MD5加密
		String md5password = MD5Utils.MD5(tradeUser.getUserID() + tradeUser.getPassword()).trim().toLowerCase();
		tradeUser.setPassword(md5password);
		
		TradeUser temTradeUser = tradeUserRepository.save(tradeUser);
		judgeTradeUser(temTradeUser);
		// judgeTradeUser supplies the type label ("管理", "交易" or "风控") used in the log message.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.add", "用户设置", operLogService.getOperContent(temTradeUser), "机构【"+temTradeUser.getInstClientID()+"】"+judgeTradeUser(temTradeUser)+"用户【"+temTradeUser.getUserID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());			
		result.put("result","1");
		result.put("info",temTradeUser);
		return result;
	}

	/**
	 * Fills the shared map with the duplicate-user-code rejection and returns the same map.
	 */
	private Map<String, Object> getStringObjectMap(Map<String, Object> result) {
		result.put("result",TWO);
		result.put("info", "用户代码已存在，请重新输入!");
		return result;
	}

	/**
	 * Creates the framework login for a trader and assigns the single role parsed from getRole. A
	 * failed save is rethrown unchecked with its cause. Roles are written only when the save
	 * returns a user with an ID.
	 */
	private void addTradeUser(TradeUser tradeUser) {
		UserManager user = new UserManager(tradeUser.getUserID(), tradeUser.getUserName() ,"" ,
				UserStateEnum.USER_STATE_NORML.getValue(),null,userManagerTypeEnum.USER_COMM.getValue());    		
		user.setPassword(tradeUser.getPassword());
		try {
			user = userService.saveUser(null, user);
		} catch (Exception e) {
			logger.error("用户信息已存在，或有字段重复问题", e);
			throw new RuntimeException("用户信息保存失败", e);
		}
		List<Long> roleIds = new ArrayList<Long>();
		// The role must be a numeric string; otherwise Long.parseLong throws
		// NumberFormatException.
		Long roleId=Long.parseLong(tradeUser.getRole());
		roleIds.add(roleId);
		if(user!=null && user.getUserId()!=null){
			userService.saveUserRoles(user.getUserId(), roleIds);
		}
	}
	
	
	@Override
	public TradeUser update(TradeUser tradeUser) throws Exception {
		// Copies the stored password hash onto the incoming object, so update never changes a
		// password even if one is supplied.
		TradeUser tem = tradeUserRepository.findOne(tradeUser.getId());
		tradeUser.setPassword(tem.getPassword());
		tradeUser=operInfo.setInfo(session,tradeUser);
		// The log entry is written before the save, so it records the update even if the save that
		// follows fails.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.update", "用户设置", operLogService.getOperContent(tradeUser), "机构【"+tradeUser.getInstClientID()+"】"+judgeTradeUser(tradeUser)+"用户【"+tradeUser.getUserID()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		tradeUserRepository.save(tradeUser);
		// Replaces the framework user's roles with the single new role, keyed by getId(). If no
		// framework login exists, only the local record changes.
		User user = userService.getUserByLoginId(tradeUser.getUserID());
		List<Long> roleIds = new ArrayList<Long>();
		roleIds.add(Long.parseLong(tradeUser.getRole()));
		if(user != null){
			userService.saveUserRoles(user.getId(), roleIds);
		}
		return tradeUser;
	}

	/**
	 * A soft delete: the record is reloaded by ID and marked inactive rather than removed. The
	 * return value is the result of removeUser from QueryPermissionService.
	 */
	@Override
	public int delete(TradeUser tradeUser) throws Exception {
		tradeUser = tradeUserRepository.findOne(tradeUser.getId());
		tradeUser.setIsActive(IsNotEnum.CN_NO.getStringValue());
		tradeUserRepository.save(tradeUser);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.delete", "用户设置", operLogService.getOperContent(tradeUser), "机构【"+tradeUser.getInstClientID()+"】"+judgeTradeUser(tradeUser)+"用户【"+tradeUser.getUserID()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());		
		return queryPermissionService.removeUser(tradeUser.getUserID());
	}

	@Override
	public void removeUserAccAndGrup(TradeUser tradeUser) throws Exception {
		String instClientID = (String)session.getAttribute("instClientID");
		userAccountRepository.deleteByUserId(tradeUser.getUserID(),instClientID);
		userAccountGroupRepository.deleteByUserId(tradeUser.getUserID(),instClientID);
	}

	@Override
	public int updatePwd(TradeUser tradeUser, String captchaCode) throws Exception {
		int result =0;
		String userManagePwdUpdateIdentifyCheck = configure.getProperty("userManagePwdUpdateIdentifyCheck");
		if(userManagePwdUpdateIdentifyCheck.equals("true")){
			if(!(captchaCode!=null && session!=null && 
					captchaCode.equalsIgnoreCase((String)session.getAttribute("captcha")))){
				return result;
				}
			session.removeAttribute("captcha");
		}
		
		String checkPassword = SystemConfigProperties.getProperty("checkPassword");
		if(checkPassword.equals("true")){
			String pwdRegex = SystemConfigProperties.getProperty("pwdRegex");
			Pattern pattern = Pattern.compile(pwdRegex);
			Matcher matcher = pattern.matcher(tradeUser.getPassword());
			if (!matcher.matches()) {
				throw new ServiceException(1, "密码必须大于等于8位字符且包含数字、字母、特殊字符！");
			}
		}
		// The record is loaded by ID, but the hash uses the user ID on the argument, so that ID
		// must equal the stored one for the hash to match later logins.
		TradeUser tem = tradeUserRepository.findOne(tradeUser.getId());
		// 执行加密
		String md5password = MD5Utils.MD5(tradeUser.getUserID() + tradeUser.getPassword()).trim().toLowerCase();
		tem.setPassword(md5password);
		
		tradeUserRepository.save(tem);
		
		// Only trader and risk users have their new hash pushed to the trading system.
		if(tem.getUserType().compareTo(UserTypeEnum.CN_TRADER.getStringValue()) == 0
				||tem.getUserType().compareTo(UserTypeEnum.CN_RISKER.getStringValue()) == 0){
			updatePwdToTrade(tem);
		}
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.updatePwd", "用户设置", operLogService.getOperContent(tem), "机构【"+tem.getInstClientID()+"】"+judgeTradeUser(tem)+"用户【"+tem.getUserID()+"】密码修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		// QueryPermissionService receives the plain new password, not the hash.
		queryPermissionService.changePwd(tem.getUserID(), tradeUser.getPassword());
		result =1;
		return result;
	}

	@Override
	public TradeUser findByUserID(String userId) {
		TradeUser tradeUser = null;
		String instClientID = (String)session.getAttribute("instClientID");
		if(StringUtils.isBlank(userId)){
			userId = (String)session.getAttribute("userId");
			tradeUser = tradeUserRepository.findByPK(userId, instClientID);
		}else{
			tradeUser = tradeUserRepository.findByPK(userId, instClientID);
		}
		return tradeUser;
	}
	
	/*
	 * 向交易系统下发用户密码更新指令（DbUpdUser）
	 */
	private void updatePwdToTrade(TradeUser user){
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		SimpleDateFormat SDF2 = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		if(iterator.hasNext()){

			SyncSystemStatus syncSystemStatus = iterator.next();
			OperUser operUser = operUserRepository.findByUserIDAndBrokerID(user.getUserID(), user.getInstClientID());
			if(operUser != null){
				syncTbCommand.setCommandType("DbUpdUser");
				syncTbCommand.setFieldName("BrokerID,UserID,Password,IsActive,UserName,UserType,Department,GrantFuncSet,MaxOnline,IPAddress,CheckProductInfo,MacAddress,CheckIPMacAddr,LoginErrorLimit,LoginErrorCount,HDSerialID,IsUpdate,DbmtTopicID,DbmtSequenceID");
				// Values are comma-joined in the same order as the field names, 19 each. IsActive
				// is 1, LoginErrorCount and IsUpdate are 0, and the last two values are empty. The
				// positional pairing holds only while no value contains a comma.
				syncTbCommand.setFieldContent(
						operUser.getBrokerageFirmID()  + "," +
						operUser.getUserID()  + "," +
						user.getPassword()  + "," +
						1  + "," +		//IsActive
						operUser.getUserName()  + "," +
						operUser.getUserType()  + "," +
						operUser.getDepartment()  + "," +
						operUser.getGrantFuncSet()  + "," +
						operUser.getMaxOnline()  + "," +
						operUser.getIpAddress()  + "," +
						operUser.getCheckProductInfo()  + "," +
						operUser.getMacAddress()  + "," +
						operUser.getCheckIPMacAddr()  + "," +
						operUser.getLoginErrorLimit()  + "," +
						0  + "," +	//登录错误数,传0
						operUser.getHdSerialID()  + "," +
						0  + "," +
						""  + "," +
						"");
				// Wraps the one command as a single-row list of field-name and field-content maps,
				// the shape dealWithSyncTbCommandData takes together with the command type.
				List<Map<String,String>> tmp = new ArrayList<Map<String,String>>();
				Map<String,String> tmpMap = new HashMap<String,String>();
				tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
				tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
				tmp.add(tmpMap);
				tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());							
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.updatePwdToTrade", "用户设置", operLogService.getOperContent(syncTbCommand), "机构【"+user.getInstClientID()+"】"+judgeTradeUser(user)+"用户【"+user.getUserID()+"】密码修改实时指令上场成功！", OperTypeEnum.CN_INSERT.getStringValue());			
			}
		
		}
	}
	
	/**
	 * Picks the Chinese type label for log messages. Any user type other than administrator or
	 * trader, including null, yields the risk label "风控".
	 */
	public String judgeTradeUser(TradeUser t){
		if(UserTypeEnum.CN_ADMINISTRATOR.getStringValue().equals(t.getUserType())){
			return "管理";
		}else if(UserTypeEnum.CN_TRADER.getStringValue().equals(t.getUserType())){
			return "交易";
		}else{
			return "风控";
		}
	}
	
	@Override
	public int indexChangePwd(String userId,String pwNew) throws ServiceException{
		String instClientID = (String)session.getAttribute("instClientID");
		TradeUser tem = tradeUserRepository.findByPK(userId, instClientID);
		if(tem != null && (tem.getUserType().compareTo(UserTypeEnum.CN_RISKER.getStringValue()) == 0
				||tem.getUserType().compareTo(UserTypeEnum.CN_TRADER.getStringValue()) == 0)){
			// 执行加密
			String md5password = MD5Utils.MD5( tem.getUserID() + pwNew).trim().toLowerCase();
			tem.setPassword(md5password);
			
			tradeUserRepository.save(tem);
			updatePwdToTrade(tem);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserManageService.updatePwdToTrade", "用户设置", operLogService.getOperContent(tem), "机构【"+tem.getInstClientID()+"】"+judgeTradeUser(tem)+"用户【"+tem.getUserID()+"】密码修改成功！", OperTypeEnum.CN_INSERT.getStringValue());			
		}
		return 0;
	}
	
	/**
	 * Creates the framework login for risk and administrator users. The logic matches
	 * addTradeUser, but this error log carries no message text. Callers in add turn any exception
	 * thrown here into a TWO rejection.
	 */
	private void addUser(TradeUser tradeUser) {
		UserManager user = new UserManager(tradeUser.getUserID(), tradeUser.getUserName() ,"" ,
				UserStateEnum.USER_STATE_NORML.getValue(),null,userManagerTypeEnum.USER_COMM.getValue());    		
		user.setPassword(tradeUser.getPassword());
		try {
			user = userService.saveUser(null, user);
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException("用户信息保存失败", e);
		}
		List<Long> roleIds = new ArrayList<Long>();
		Long roleId=Long.parseLong(tradeUser.getRole());
		roleIds.add(roleId);
		if(user!=null && user.getUserId()!=null){
			userService.saveUserRoles(user.getUserId(), roleIds);
		}
	}
	
	@Override
	public List<Menu> findUserMenuList(Long userId) {
		List<Menu> menuList = null;
		try {
			menuList = userService.findUserMenuList(null, userId);
		} catch (ServiceException e) {
			logger.error(e);
			}
		return menuList;
	}

	@Override
	public int saveUserMenuList(Long userId, List<Menu> list) {
		int count = 0;
		try {
			count = userService.saveUserMenuList(null, userId, list);
		} catch (ServiceException e) {
			logger.error(e);
			}
		return count;
	}
	
    @Override
	public User getUserByLoginId(String loginId){
		return userService.getUserByLoginId(loginId);
	}
}
