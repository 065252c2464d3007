/*
 * Manages trading-user records: creating, updating, deactivating, restoring, deleting and querying
 * them through TradeUserRepository, and copying entities into response objects. Most methods read
 * the "instClientID" attribute from the session on each call, so lookups and writes are scoped to
 * one institution; a few take the institution from their argument or from UserUtils instead. Each
 * write is followed by an OperLogService entry built from the saved or loaded record. For users
 * whose type equals the administrator value, creation, password change and deletion also go
 * through QueryPermissionService, and a failure there becomes a ServiceException before the local
 * record is saved or deleted.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.service.QueryPermissionService;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserTrader;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.model.request.TradeUserRequest;
import com.obverex.orgClear.model.response.TradeUserResponse;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.UserTraderRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TradeUserService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.MD5Utils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.util.StringUtils;

/**
 * <p>
 * Service - 交易用户
 * </p>
 *
 */
@Named("tradeUserService")
public class TradeUserServiceImpl implements TradeUserService {

	/**
	 * Holds TradeUser rows, looked up by numeric id in delete and by userID plus institution
	 * elsewhere.
	 */
	@Inject
	TradeUserRepository tradeUserRepository;

	/**
	 * Holds the UserTrader links between a trading user and a trader; add creates one and cancel
	 * removes them for user type "1".
	 */
	@Inject
	UserTraderRepository userTraderRepository;

	@Inject
	@Lazy
	QueryPermissionService queryPermissionService;

	@Inject
	OperLogService operLogService;

	/**
	 * Source of the "instClientID" attribute; each method reads it fresh per call instead of
	 * caching it.
	 */
	private FrameworkSession session;

	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Fills operator details from the session onto an entity; used by update1 and save.
	 */
	@Inject
	OperInfo operInfo;
	
	/**
	 * Copies matching request properties into a new entity, stamps institution, operator, date and
	 * time, and saves it. Only after that save does it create and save the UserTrader link for
	 * traderID and the saved userID, logging each step; the response is built from the saved user.
	 */
	@Override
	public TradeUserResponse add(String traderID, TradeUserRequest request) {
		
		TradeUser tradeUser = new TradeUser();
		BeanUtils.copyProperties(request, tradeUser);

		String instClientID = (String) session.getAttribute("instClientID");
		tradeUser.setInstClientID(instClientID);
		
		tradeUser.setOperatorID(UserUtils.getUserName());
		tradeUser.setOperateDate(DateUtils.currentDate());
		tradeUser.setOperateTime(DateUtils.currentTime());
		
		// Spring's isEmpty is true only for null or ""; a password of spaces is kept as given.
		if(StringUtils.isEmpty(tradeUser.getPassword())){
			tradeUser.setPassword("123456");
		}
		
		setPassword(tradeUser);
		
		// Reassigned so the log, the link and the response use the instance the repository
		// returned.
		tradeUser = tradeUserRepository.save(tradeUser);
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.add", 
				"交易用户管理", 
				operLogService.getOperContent(tradeUser), 
				"机构【"+tradeUser.getInstClientID()+"】"
				+"交易用户【"+tradeUser.getUserID()+"】新增成功！", 
				OperTypeEnum.CN_INSERT.getStringValue()
		);
		
		UserTrader tmpUserTrader=userTraderRepository.save(getUserTrader(traderID,tradeUser.getUserID()));
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.add", 
				"交易用户管理", 
				operLogService.getOperContent(tmpUserTrader), 
				"交易用户【"+tmpUserTrader.getUserID()+"】"
				+"交易员【"+tmpUserTrader.getTraderID()+"】"
				+"关系新增成功！", 
				OperTypeEnum.CN_INSERT.getStringValue()
		);
		
		return trans(tradeUser);
	}
	
	/**
	 * For an administrator, the permission-service account is removed first; if that throws, the
	 * error is logged and a ServiceException is raised, so the row is neither logged nor deleted.
	 * The log entry is written before the delete so it still has the record's content.
	 */
	@Override
	public void delete(long id) throws ServiceException {
		
		TradeUser tradeUser = tradeUserRepository.findOne(id);
		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
			try {
				queryPermissionService.removeUser(tradeUser.getUserID());
			} catch (Exception e) {
				logger.error(e);
				throw new ServiceException(1, "该操作员注销失败！");
			}
		}
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.delete", 
				"交易用户管理", 
				operLogService.getOperContent(tradeUser), 
				"机构【"+tradeUser.getInstClientID()+"】"
				+"交易用户【"+tradeUser.getUserID()+"】"
				+"删除成功！", 
				OperTypeEnum.CN_DELETE.getStringValue()
		);
		
		tradeUserRepository.delete(id);
	}

	/**
	 * Saves the entity as passed, after operInfo fills operator fields, with no existence check,
	 * then logs the update.
	 */
	@Override
	public TradeUser update1(TradeUser traderUser) {
		traderUser = operInfo.setInfo(session, traderUser);
		TradeUser tmp = tradeUserRepository.save(traderUser);
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.update1", 
				"交易用户管理", 
				operLogService.getOperContent(tmp), 
				"机构【"+tmp.getInstClientID()+"】"
				+"交易用户【"+tmp.getUserID()+"】"
				+"修改成功！", 
				OperTypeEnum.CN_UPDATE.getStringValue()
		);
		
		return tmp;
	}

	/**
	 * Maps each user of the session institution to a response; a null repository result yields an
	 * empty list.
	 */
	@Override
	public List<TradeUserResponse> findAll() {
		
		String instClientID = (String) session.getAttribute("instClientID");
		List<TradeUser> tuList = tradeUserRepository.findAllTradeUser(instClientID);
		List<TradeUserResponse> resultList = new ArrayList<>();
		if (tuList != null) {
			for (TradeUser tradeUser : tuList) {
				resultList.add(trans(tradeUser));
			}
		}

		return resultList;
	}
	

	/**
	 * Returns null when the userID has no record in the session institution.
	 */
	@Override
	public TradeUserResponse findByUserID(TradeUserRequest request) {
		
		String instClientID = (String) session.getAttribute("instClientID");
		
		TradeUser tradeUser = tradeUserRepository.findByPK(request.getUserID(), instClientID);
		if (null == tradeUser) {
			return null;
		}
		return trans(tradeUser);
	}

	@Override
	public List<TradeUserResponse> findByCondition(TradeUserRequest request) {
		
		String instClientID = (String) session.getAttribute("instClientID");
		// Both filters pass through PsUtil.convertToNull before the repository query; the
		// institution always comes from the session.
		List<TradeUser> tuList = tradeUserRepository.findByCondition(PsUtil.convertToNull(request.getUserID()), PsUtil.convertToNull(request.getUserName()),instClientID);
		List<TradeUserResponse> resultList = new ArrayList<>();
		if (tuList != null) {
			for (TradeUser tradeUser : tuList) {
				resultList.add(trans(tradeUser));
			}
		}

		return resultList;
	}
	
	/**
	 * Same flow as findByCondition, but through the repository's active-user query.
	 */
	@Override
	public List<TradeUserResponse> findActiveUserByCondition(TradeUserRequest request) {
		
		String instClientID = (String) session.getAttribute("instClientID");
		List<TradeUser> tuList = tradeUserRepository.findActiveUserByCondition(PsUtil.convertToNull(request.getUserID()), PsUtil.convertToNull(request.getUserName()),instClientID);
		List<TradeUserResponse> resultList = new ArrayList<>();
		if (tuList != null) {
			for (TradeUser tradeUser : tuList) {
				resultList.add(trans(tradeUser));
			}
		}

		return resultList;
	}

	/**
	 * Takes the institution from the request rather than the session and passes null for the
	 * userID and userName filters.
	 */
	@Override
	public List<TradeUserResponse> findActiveUserByInstClientID(TradeUserRequest request) {
		
		List<TradeUser> tuList = tradeUserRepository.findActiveUserByCondition(null,null,request.getInstClientID());
		List<TradeUserResponse> resultList = new ArrayList<>();
		if (tuList != null) {
			for (TradeUser tradeUser : tuList) {
				resultList.add(trans(tradeUser));
			}
		}

		return resultList;
	}

	@Override
	public List<TradeUserResponse> findRiskActiveUserByInstClientID(TradeUserRequest request) {
		// Same as findActiveUserByInstClientID but through the risk active-user query.
		List<TradeUser> tuList = tradeUserRepository.findRiskActiveUserByInstClientID(null,null,request.getInstClientID());
		List<TradeUserResponse> resultList = new ArrayList<>();
		if (tuList != null) {
			for (TradeUser tradeUser : tuList) {
				resultList.add(trans(tradeUser));
			}
		}

		return resultList;
	}
	
	
	/**
	 * Spring BeanUtils copies each property with a matching name and type; properties missing on
	 * either side are ignored.
	 */
	private TradeUserResponse trans(TradeUser tradeUser) {
		TradeUserResponse response = new TradeUserResponse();
		BeanUtils.copyProperties(tradeUser, response);

		return response;
	}

	/**
	 * Replaces an empty or null password with null and leaves any other value unchanged.
	 */
	private void setPassword(TradeUser tradeUser) {
		if (StringUtils.isEmpty(tradeUser.getPassword())) {
			tradeUser.setPassword(null);
			return;
		}

	}

	/**
	 * Builds the link with operator, date and time stamps but does not save it; add saves it.
	 */
	private UserTrader getUserTrader(String traderID, String userID) {
		UserTrader uTrader = new UserTrader();
		uTrader.setTraderID(traderID);
		uTrader.setUserID(userID);
		uTrader.setOperatorID(UserUtils.getUserName());
		uTrader.setOperateDate(DateUtils.currentDate());
		uTrader.setOperateTime(DateUtils.currentTime());
		return uTrader;
	}

	/**
	 * Returns entities rather than responses; any repository exception is logged and rethrown
	 * wrapped in a RuntimeException.
	 */
	@Override
	public List<TradeUser> findByCondition1(TradeUser tradeUser) {
		List<TradeUser> tuList = new ArrayList<>();
		String instClientID = (String) session.getAttribute("instClientID");
		try {
			tuList = tradeUserRepository.findByCondition(PsUtil.convertToNull(tradeUser.getUserID()), PsUtil.convertToNull(tradeUser.getUserName()),instClientID);
			
		} catch (Exception e) {
			logger.error(e);
			throw new RuntimeException(e);
		}
		return tuList;
	}

	@Override
	public List<TradeUser> findAllTradeUser() {
		String instClientID = (String) session.getAttribute("instClientID");
		return tradeUserRepository.findAllTradeUser(instClientID);
	}

	/**
	 * Rejects a userID that already exists in the session institution when the new user's type is
	 * administrator, risk or trader, each with its own message; if the type matches none of the
	 * three, an existing record does not stop the save here.
	 */
	@Override
	public TradeUser save(TradeUser tradeUser) throws ServiceException {

		String instClientID = (String) session.getAttribute("instClientID");
		TradeUser t = tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID);
		if (null != t) {
			if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
				throw new ServiceException(1, "操作员代码已存在！");
			}
			if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_RISKER.getStringValue())) {
				throw new ServiceException(1, "风控员员代码已存在！");
			}
			if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_TRADER.getStringValue())) {
				throw new ServiceException(1, "交易员代码已存在！");
			}
		}

		// For administrators the account is created in the permission service with the trimmed
		// password; a non-zero result throws inside the try, is caught, and is rethrown with the
		// same message, as is a NullPointerException from a null password.
		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
			int i;

			try {
				i = queryPermissionService.createMember((long) 9, tradeUser.getUserID(), tradeUser.getUserName(), tradeUser.getPassword().trim());
				if (i != 0) {
					throw new ServiceException(1, "操作员新增失败！");
				}
			} catch (Exception e) {
				logger.error(e);
				throw new ServiceException(1, "操作员新增失败！");
			}
			// After the permission service has the real password, the locally stored administrator
			// password becomes the fixed string.
			tradeUser.setPassword("123456");
		}

		// Non-administrators store the trimmed, lowercased output of MD5Utils.MD5 over userID
		// followed by password, so userID "T01" with password "abc" hashes the text "T01abc"; a
		// null password is concatenated as "null".
		if (!org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
			String md5password = MD5Utils.MD5(tradeUser.getUserID() + tradeUser.getPassword()).trim().toLowerCase();
			tradeUser.setPassword(md5password);
		}
		// Date, time, active flag and institution are set after setInfo, so these values win over
		// any it sets.
		tradeUser = operInfo.setInfo(session, tradeUser);
		tradeUser.setOperateDate(DateUtils.currentDate());
		tradeUser.setOperateTime(DateUtils.currentTime());
		tradeUser.setIsActive(IsNotEnum.CN_YES.getStringValue());
		tradeUser.setInstClientID(instClientID);
		TradeUser tmp = tradeUserRepository.save(tradeUser);
		
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.save", 
				"交易用户管理", 
				operLogService.getOperContent(tmp), 
				"机构【"+tmp.getInstClientID()+"】"
				+"交易用户【"+tmp.getUserID()+"】"
				+"新增成功！", 
				OperTypeEnum.CN_INSERT.getStringValue()
		);
		
		return tmp;
	}

	/**
	 * With a null argument returns every record in the repository, for all institutions; otherwise
	 * a fixed-size one-element list whose element is null when the userID is not found.
	 */
	@Override
	public List<TradeUser> findTradeUserByUserId(TradeUser tradeUser) {

		String instClientID = (String) session.getAttribute("instClientID");
		if (null == tradeUser) {
			return IteratorUtils.toArrayList(tradeUserRepository.findAll().iterator(), 0);
		} 
		return Arrays.asList(tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID));
	}

	/**
	 * Loads the stored record by userID and session institution and changes only its name, remark,
	 * date and time; other fields of the argument are ignored. Any inactive user is rejected, with
	 * the message chosen by type and the third check covering every remaining type.
	 */
	@Override
	public TradeUser updateByEntity(TradeUser tradeUser) throws ServiceException {

		String instClientID = (String) session.getAttribute("instClientID");
		TradeUser t = tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID);
		if (t == null) {
			throw new ServiceException(1, "该用户代码不存在！");
		}
		if (org.apache.commons.lang3.StringUtils.equals(t.getIsActive(),IsNotEnum.CN_NO.getStringValue()) && org.apache.commons.lang3.StringUtils.equals(t.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
			throw new ServiceException(1, "该操作员已经被注销！");
		}
		if (org.apache.commons.lang3.StringUtils.equals(t.getIsActive(),IsNotEnum.CN_NO.getStringValue()) && org.apache.commons.lang3.StringUtils.equals(t.getUserType(),UserTypeEnum.CN_RISKER.getStringValue())) {
			throw new ServiceException(1, "该风控员已经被注销！");
		}
		if (org.apache.commons.lang3.StringUtils.equals(t.getIsActive(),IsNotEnum.CN_NO.getStringValue())) {
			throw new ServiceException(1, "该交易员已经被注销！");
		}
		// StringUtils.equals(null, null) is true, so a null name is caught before trim is called.
		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserName(), null)
				|| org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserName().trim(), "")) {
			throw new ServiceException(1, "用户名不能为空！");
		}
		// For administrators the given password goes to the permission service; it is not written
		// to the local record.
		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
			try {
				queryPermissionService.changePwd(tradeUser.getUserID(), tradeUser.getPassword());
			} catch (Exception e) {
				logger.error(e);
				throw new ServiceException(1, "密码重置失败！");
			}
		}

		t.setOperateDate(DateUtils.currentDate());
		t.setOperateTime(DateUtils.currentTime());
		t.setUserName(tradeUser.getUserName());
		t.setRemark(tradeUser.getRemark());
		TradeUser tmp = tradeUserRepository.save(t);
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.updateByEntity", 
				"交易用户管理", 
				operLogService.getOperContent(tmp), 
				"机构【"+tmp.getInstClientID()+"】"
				+"交易用户【"+tmp.getUserID()+"】"
						+ "修改成功！", 
				OperTypeEnum.CN_UPDATE.getStringValue()
		);
		return tmp;
	}

	/**
	 * Reloads the user by userID and session institution, discarding the rest of the argument, and
	 * rejects an unknown or already inactive user. For user type "1" every UserTrader link is
	 * logged and then deleted by userID before the user is marked inactive and saved.
	 */
	@Override
	public void cancel(TradeUser tradeUser) throws ServiceException {

		String instClientID = (String) session.getAttribute("instClientID");
		tradeUser = tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID);

		if (null == tradeUser) {
			throw new ServiceException(1, "该用户代码不存在！");
		}

		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getIsActive(),IsNotEnum.CN_NO.getStringValue()) && org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_ADMINISTRATOR.getStringValue())) {
			throw new ServiceException(1, "该操作员已经被注销！");
		}
		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getIsActive(),IsNotEnum.CN_NO.getStringValue()) && org.apache.commons.lang3.StringUtils.equals(tradeUser.getUserType(),UserTypeEnum.CN_RISKER.getStringValue())) {
			throw new ServiceException(1, "该风控员已经被注销！");
		}
		if (org.apache.commons.lang3.StringUtils.equals(tradeUser.getIsActive(),IsNotEnum.CN_NO.getStringValue())) {
			throw new ServiceException(1, "该交易员已经被注销！");
		}

		// Switching on a String throws NullPointerException if the stored user type is null.
		switch (tradeUser.getUserType()) {
		case "1":
			List<UserTrader> tmpList=userTraderRepository.findByuserID(tradeUser.getUserID());
			for(UserTrader tmp:tmpList){
				operLogService.addLog(
						LogLevelEnum.CN_INFO.getStringValue(), 
						"TradeUserService.cancel", 
						"交易用户管理", 
						operLogService.getOperContent(tmp), 
						"交易用户【"+tmp.getUserID()+"】"
						+"交易员【"+tmp.getTraderID()+"】"
						+"关系删除成功！", 
						OperTypeEnum.CN_DELETE.getStringValue()
				);
			}
			userTraderRepository.delete(tradeUser.getUserID());
			break;
		default:
			break;
		}
		tradeUser.setIsActive(IsNotEnum.CN_NO.getStringValue());
		tradeUser = tradeUserRepository.save(tradeUser);
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.cancel", 
				"交易用户管理", 
				operLogService.getOperContent(tradeUser), 
				"机构【"+tradeUser.getInstClientID()+"】"
				+"交易用户【"+tradeUser.getUserID()+"】"
						+ "修改成功！", 
				OperTypeEnum.CN_UPDATE.getStringValue()
		);
		
	}

	/**
	 * Reactivates the stored user without checking whether it is already active; the log uses the
	 * same instance that was saved.
	 */
	@Override
	public TradeUser cancelRestore(TradeUser tradeUser) throws ServiceException {

		String instClientID = (String) session.getAttribute("instClientID");
		tradeUser = tradeUserRepository.findByPK(tradeUser.getUserID(), instClientID);

		if (null == tradeUser) {
			throw new ServiceException(1, "该用户代码不存在！");
		}

		tradeUser.setIsActive(IsNotEnum.CN_YES.getStringValue());
		
		TradeUser tmp = tradeUserRepository.save(tradeUser);
		
		operLogService.addLog(
				LogLevelEnum.CN_INFO.getStringValue(), 
				"TradeUserService.cancelRestore", 
				"交易用户管理", 
				operLogService.getOperContent(tradeUser), 
				"机构【"+tradeUser.getInstClientID()+"】"
				+"交易用户【"+tradeUser.getUserID()+"】"
						+ "修改成功！", 
				OperTypeEnum.CN_UPDATE.getStringValue()
		);
		
		return tmp;
	}

	/**
	 * The numeric type is converted to its decimal string; a null argument throws
	 * NullPointerException.
	 */
	@Override
	public List<TradeUser> findByUserType(Long userType) {
		String instClientID = (String) session.getAttribute("instClientID");
		return tradeUserRepository.findByUserType(userType.toString(),instClientID);
	}

	@Override
	public TradeUser findEntityByUserID(String userID) {
		String instClientID = (String) session.getAttribute("instClientID");
		return tradeUserRepository.findEntityByUserID(userID, instClientID);
	}

	@Override
	public List<TradeUser> findActiveTradeUserByRole(String role) {
		String instClientID = (String) session.getAttribute("instClientID");
		return tradeUserRepository.findActiveTradeUserByRole(PsUtil.convertToNull(role),instClientID);
	}

	/**
	 * Uses the argument's institution when set, otherwise the session's; returns null, not an
	 * empty list, when userIDList is null or empty.
	 */
	@Override
	public List<TradeUser> findByUserIDListAndInstID(TradeUser tradeUser, String[] userIDList) {
		final String instClientID;
		if(tradeUser.getInstClientID() == null){
			instClientID = (String) session.getAttribute("instClientID");
		}else{
			instClientID = tradeUser.getInstClientID();
		}
		if (userIDList != null && userIDList.length > 0) {
			return tradeUserRepository.findByUserIDListAndInstID(
					PsUtil.convertToNull(tradeUser.getRole()), userIDList, instClientID);
		}
		return null;
	}
	
	/**
	 * Takes the institution from UserUtils instead of the session and queries users of the trader
	 * type. Each returned entity has its password set to "" before the list is returned.
	 */
	@Override
	public List<TradeUser> findByFkadmin() {
		String instClientID = UserUtils.getInstClientID();
		String userType = UserTypeEnum.CN_TRADER.getStringValue();
		List<TradeUser> tuList = tradeUserRepository.findByUserType(userType,PsUtil.convertToNull(instClientID));
		
		if (tuList != null) {
			for (TradeUser tradeUser : tuList) {
				tradeUser.setPassword("");
			}
		}
		
		return tuList;
	}
	
	/**
	 * Passes the given institution straight to the repository, with no session fallback.
	 */
	public List<TradeUser> findAllByFkadmin(String instClientID){
		return tradeUserRepository.findTaderAndRisker(instClientID);
	}

	@Override
	public TradeUser getRiskUser(String userID) {
		return tradeUserRepository.getRiskUser(userID);
	}

	/**
	 * Queries with the trader type value and the given institution.
	 */
	@Override
	public List<TradeUser> findAllOrSuperTrade(String instClientID) {
		String userType = UserTypeEnum.CN_TRADER.getStringValue();
		return tradeUserRepository.findAllOrSuperTrade(userType,instClientID);
	}

	/**
	 * All four filters pass through PsUtil.convertToNull before the query.
	 */
	@Override
	public List<TradeUser> findByRoleAndUserID(TradeUser tradeUser) {
		return tradeUserRepository.findByRoleAndUserID(
				PsUtil.convertToNull(tradeUser.getRole()),
				PsUtil.convertToNull(tradeUser.getUserID()),
				PsUtil.convertToNull(tradeUser.getInstClientID()),
				PsUtil.convertToNull(tradeUser.getIsActive()));
	}

	/**
	 * Both arguments pass through PsUtil.convertToNull; the session institution is not used.
	 */
	@Override
	public List<TradeUser> findAllActiveTradeUser(String instClientID,String subAccountID) {
		return tradeUserRepository.findAllActiveTradeUser(PsUtil.convertToNull(instClientID),PsUtil.convertToNull(subAccountID));
	}
}
