/*
 * Builds the home-page statistics for the logged-in user and offers a few session helpers. The
 * counts come from repository queries scoped by the session's userId and instClientID, and are
 * copied into a ComIndexShowResponse. The other methods read the session too: one parses the role
 * JSON for the first role id, one writes a logout entry to the operation log, and one returns a
 * raw configuration value.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.SystemConfigProperties;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.entity.Role;
import com.dev.framework.sso.entity.User;
import com.dev.framework.sso.service.UserService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.MarketEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.RoleEnum;
import com.obverex.orgClear.model.response.ComIndexShowResponse;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.SeatRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.ComIndexShowService;
import com.obverex.orgClear.service.OperLogService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.context.annotation.Lazy;

@Named("comIndexShowService")
public class ComIndexShowServiceImpl implements ComIndexShowService{
	
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	FundProductRepository fundProductRepository;
	@Inject
	TradeUserRepository tradeUserRepository;
	@Inject
	SeatRepository seatRepository;
	@Inject
	OperLogService operLogService;
	@Inject 
	@Lazy
	private	UserService userService;
	@Inject
	Gson gson ;
	
	private FrameworkSession session;
	
	/**
	 * 查询首页账户、产品及人员统计信息
	 */
	public ComIndexShowResponse findAllPersonInfor() {
		// userId is read with toString(), so a missing attribute throws NullPointerException,
		// while instClientID is only cast and may be null.
		String userName = session.getAttribute("userId").toString();
		String instClientID = (String)session.getAttribute("instClientID");
		ComIndexShowResponse result = new ComIndexShowResponse();
		// The same capital-account count query runs three times, changing only the market code, to
		// get the futures, stock and credit account counts.
		int futureAcc =  capitalAccountRepository.findAllPersonInfor(userName,MarketEnum.CN_FUTURE.getStringValue(),instClientID);
		result.setFutureAcc(futureAcc);
		int shareAcc =  capitalAccountRepository.findAllPersonInfor(userName,MarketEnum.CN_SHARE.getStringValue(),instClientID);
		result.setShareAcc(shareAcc);
		int creditAcc =  capitalAccountRepository.findAllPersonInfor(userName,MarketEnum.CN_CREDIT.getStringValue(),instClientID);
		result.setCreditAcc(creditAcc);
		int productNum = fundProductRepository.findAllPersonInfor(userName,instClientID);
		result.setProductNum(productNum);
		// Each row is passed to the loop below, which reads index 1 with equals(), so a row whose
		// code is null throws NullPointerException.
		List<Object[]> objectList = tradeUserRepository.findAllPersonInfor(userName,instClientID);
		result.setProductNum(productNum);
		// Each row is read as [count, code]. Codes not listed here are ignored, and a repeated
		// code keeps the count of its last row; rows with "5" and "15" are added together into
		// riskPerson.
		int riskPerson = 0;
		for(int i = 0 ; i< objectList.size() ; i++){
			Object[] row = objectList.get(i);
			if(row[1].equals(RoleEnum.CN_MOMRISKADM.getStringValue())||row[1].equals(RoleEnum.CN_FOFRISKADM.getStringValue())){
				// The count is parsed from its string form, so it works whatever numeric type the
				// query returns; a non-numeric value throws NumberFormatException.
				riskPerson += Integer.valueOf(row[0].toString());
				// The setter is called again after each risk row, so the response holds the
				// running total. If there are no risk rows it is never called.
				result.setRiskPerson(riskPerson);
			}else if(row[1].equals(RoleEnum.CN_TZGWADM.getStringValue())){
				result.setInvestAdvis(Integer.valueOf(row[0].toString()));
			}else if(row[1].equals(RoleEnum.CN_TZADM.getStringValue())){
				result.setInvestAdmin(Integer.valueOf(row[0].toString()));
			}else if(row[1].equals(RoleEnum.CN_JYY.getStringValue())){
				result.setTransPerson(Integer.valueOf(row[0].toString()));
			}
		}
		// Unlike the other counts, the seat count is scoped only by user name, not by
		// instClientID.
		int interfaceNum = seatRepository.findAllPersonInfor(userName);
		result.setInterfaceNum(interfaceNum);
		// These five figures have no query behind them and are always reported as 0.
		result.setIndepInvest(0);
		result.setSearchPerson(0);
		result.setUnwindPerson(0);
		result.setOrdersPerson(0);
		result.setApiNum(0);
		return result;
	}
	/**
	 * 根据session中保存的roles解析出第一个角色的id
	 * @return
	 */
	public Long findRoleId(){
		String roles = session.getAttribute("roles").toString();
		List<Role> list = null;
		if (roles != null || !"".equals(roles)) {
			 // The anonymous TypeToken subclass keeps the generic type List<Role>, so Gson builds
			 // Role objects rather than generic maps.
			 list = gson.fromJson(roles, new TypeToken<List<Role>>() {
			}.getType());
		}
		// An empty JSON array makes get(0) throw IndexOutOfBoundsException.
		return list.get(0).getId();
	}
	/**
	 * 退出登录之后插入操作日志信息
	 */
	public void logOutInsertLog() {
		String userId = session.getAttribute("userId").toString();
		// The session userId is used as the login id to load the User whose id and name go into
		// the log message.
		User user = userService.getUserByLoginId(userId);
	    operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "LoginService.login", "登录管理", operLogService.getOperContent(user), 
				"操作员代码【"+user.getLoginId()+"】名称【"+user.getUserName()+"】 登出系统成功！", OperTypeEnum.CN_OUT.getStringValue());
	
	}
	/**
	 * 获取系统配置中的checkPassword参数
	 */
	public String checkPassword() {
		// The value is returned as stored, with no default or parsing.
		String checkPassword = SystemConfigProperties.getProperty("checkPassword");
		return checkPassword;
	}

}
