/*
 * Narrows lists of records to what the logged-in user may see, and answers role and client lookups
 * from session data. Each filter builds a Hashtable whose keys are permitted values, each mapped
 * to the marker "1", and hands it with the input list and field name(s) to ObjectReflectUtil. The
 * permitted keys come from the user's inner and sub-capital accounts, account groups, funds, the
 * accounts of a given fund, or instClientID#subAccountID pairs. The session attributes
 * instClientID, userId and roles drive every method except getInstClient and the fund-id overload.
 * commFilterDataBySubAcc skips all filtering for users with role id 11, using getIsSuperRisker.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.util.ApplicationUtils;
import com.dev.framework.sso.entity.Role;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.account.UserAccountGroup;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.UserAccountGroupRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.util.ObjectReflectUtil;
import com.obverex.orgClear.util.PsUtil;

import java.util.Hashtable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("commService")
public class CommServiceImpl implements CommService {

	private FrameworkSession session;
	@Inject
	private UserAccountRepository userAccountRepository;
	@Inject
	private UserAccountGroupRepository userAccountGroupRepository;
	@Inject
	private CapitalAccountService capitalAccountService;
	@Inject
	private RiskStormDataRepository riskStormDataRepository;
	@Inject
	private SubCapitalAccountRepository subCapitalAccountRepository;
	
	/**
	 * Gson is fetched from ApplicationUtils when the instance is created rather than injected.
	 */
	private Gson gson = ApplicationUtils.getService(Gson.class); 
	
	/**
	 * 获得当前登录用户拥有权限的账户
	 */
	public Hashtable<String, UserAccount> getInverstoIds() {
		String instClientID = (String) session.getAttribute("instClientID");
		String userId = (String) session.getAttribute("userId");
		// Inner accounts use the CN_INN account type. The sub-capital query passes null for the
		// type.
		List<UserAccount> resultList = userAccountRepository.findByUserId(userId, AccountTypeEnum.CN_INN.getStringValue(), instClientID);
		List<UserAccount> SubresultList = userAccountRepository.findSubCapByUserId(userId, null, instClientID);
		Hashtable<String, UserAccount> accountByInnerAccountID = new Hashtable<String, UserAccount>();
		for(UserAccount acc1:resultList){
			accountByInnerAccountID.put(acc1.getInnerAccountID(), acc1);
		}
		// Sub-accounts are inserted second, so an innerAccountID present in both lists maps to the
		// sub-account's UserAccount.
		for(UserAccount acc2:SubresultList){
			accountByInnerAccountID.put(acc2.getInnerAccountID(), acc2);
		}
		return accountByInnerAccountID;
	}

	/**
	 * 获得当前登录用户拥有权限 账户过滤
	 */
	@Override
	public List<Object> CommQryDataFilterFuncByInverstoId(List<Object> input, String fieldName) {
		List<Object> rtnlist = null;
		String instClientID = (String) session.getAttribute("instClientID");
		String userId = (String) session.getAttribute("userId");
		List<UserAccount> resultList = userAccountRepository.findByUserId(userId, AccountTypeEnum.CN_INN.getStringValue(), instClientID);
		List<UserAccount> SubresultList = userAccountRepository.findSubCapByUserId(userId, null, instClientID);
		// Every key maps to the same "1", so only the set of keys carries meaning: the inner
		// account IDs from both queries, deduplicated.
		Hashtable<String, String> fieldvalueList = new Hashtable<String, String>();
		for(UserAccount acc1:resultList){
			fieldvalueList.put(acc1.getInnerAccountID(), "1");
		}
		for(UserAccount acc2:SubresultList){
			fieldvalueList.put(acc2.getInnerAccountID(), "1");
		}
		rtnlist = ObjectReflectUtil.commListDataFilter(input, fieldName, fieldvalueList);
		return rtnlist;
	}

	/**
	 * 获得当前登录用户拥有权限 分组过滤
	 */
	@Override
	public List<Object> CommQryDataFilterFuncByAccGroupId(List<Object> input, String fieldName) {
		List<Object> rtnlist = null;
		String instClientID = (String) session.getAttribute("instClientID");
		String userId = (String) session.getAttribute("userId");
		// 分组
		List<UserAccountGroup> resultList = userAccountGroupRepository.findByUserId(userId, instClientID);
		Hashtable<String, String> fieldvalueList = new Hashtable<String, String>();
		for(UserAccountGroup acc1:resultList){
			// Keys are the account group IDs linked to the user within the session's instClientID.
			fieldvalueList.put(acc1.getAccountGroupID(), "1");
		}
		rtnlist = ObjectReflectUtil.commListDataFilter(input, fieldName, fieldvalueList);
		return rtnlist;
	}

	/**
	 * 获得当前登录用户拥有权限 基金过滤
	 */
	@Override
	public List<Object> CommQryDataFilterFuncByFundId(List<Object> input, String fieldName) {
		List<Object> rtnlist = null;
		String instClientID = (String) session.getAttribute("instClientID");
		String userId = (String) session.getAttribute("userId");
		// The third argument is passed as null. Keys are the fund IDs returned for the user and
		// client.
		List<TmpRiskStromDataFundIdAndName>  fundlist = riskStormDataRepository.getAllFundId(userId, instClientID, null);
		Hashtable<String, String> fieldvalueList = new Hashtable<String, String>();
		for(TmpRiskStromDataFundIdAndName fund:fundlist){
			fieldvalueList.put(fund.getFundId(), "1");
		}
		rtnlist = ObjectReflectUtil.commListDataFilter(input, fieldName, fieldvalueList);
		return rtnlist;
	}

	/**
	 * This overload reads nothing from the session. Keys are the inner account IDs of every
	 * capital account found for the given FundId.
	 */
	public List<Object> CommQryDataFilterFuncByFundId(List<Object> input, String fieldName, String FundId) {
		List<Object> rtnlist = null;
		Hashtable<String, String> fieldvalueList = new Hashtable<String, String>();
		// 获取基金下所有帐号
		List<CapitalAccount> resultList = capitalAccountService.findAccountByFund(FundId);
		for(CapitalAccount acc1:resultList){
			fieldvalueList.put(acc1.getInnerAccountID(), "1");
		}
		rtnlist = ObjectReflectUtil.commListDataFilter(input, fieldName, fieldvalueList);
		return rtnlist;
	}

	/**
	 * 根据当前登录用户所拥有角色，判断该用户是否是风控岗
	 * @return boolean
	 */
	@Override
	public boolean getIsSuperRisker() {
		boolean b = false;
		
		String roles = (String) session.getAttribute("roles");
		// An empty roles array yields false, since the loop never runs.
		List<Role> rolelist = gson.fromJson(roles, new TypeToken<List<Role>>(){}.getType());
		for (Role role : rolelist) {
			// getId() returns Long, which is unboxed for the comparison with 11L, so values are
			// compared, not object identity.
			if(role.getId() == 11L) {
				b = true;
				break;
			}
		}
		return b;
	}

	/**
	 * 获得期货公司信息
	 */
	@Override
	public Hashtable<String, InstClient> getInstClient() {
		Hashtable<String, InstClient> InstClientTabs = new Hashtable<String, InstClient>();
		List<InstClient> list = riskStormDataRepository.getInstClient();
		for(InstClient acc1:list){
			// A later client with the same instClientID replaces the earlier one.
			InstClientTabs.put(acc1.getInstClientID(), acc1);
		}
		return InstClientTabs;
	}

	/**
	 * 根据当前登录用户拥有的子账户进行数据过滤
	 * @param input，原始数据，list对象需要携带fieldNames中的属性，否者进行过滤时无法获得属性值
	 * @param fieldNames，用于拼接过滤键（instClientID#subAccountID）的属性名
	 * @return List<Object> 返回过滤后的list数据，若当前登录用户为风控岗或参数为空，则原样返回
	 */
	@Override
	public List<Object> commFilterDataBySubAcc(List<Object> input, String[] fieldNames) {
		//风控岗是免验证的
		//信息为空时不校验
		if(getIsSuperRisker() || input == null || fieldNames == null || fieldNames.length <= 0){
			// getIsSuperRisker runs first in the condition, so the roles JSON is parsed even when
			// input or fieldNames is null.
			return input;
		}else{
			Hashtable<String, String> fieldvalueList = new Hashtable<String, String>();
			String instClientID = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
			//获取用户拥有的子账户信息
			List<SubCapitalAccount> subAccs= subCapitalAccountRepository
					.findAllIsActiveAndByBrokerAndUser(instClientID, userId);
			// A null result leaves the table empty, and the filter is still called with it.
			if(subAccs != null){
				for (SubCapitalAccount obj : subAccs) {
					// Each half goes through PsUtil.formatNulltoBlank before joining. For example,
					// client "A1" and sub-account "S9" give the key "A1#S9".
					String key = PsUtil.formatNulltoBlank(obj.getInstClientID()) +"#"+
							PsUtil.formatNulltoBlank(obj.getSubAccountID());
					fieldvalueList.put(key, "1");
				}
			}
			//进行数据过滤
			return ObjectReflectUtil.commFilterDataByKey(input, fieldNames, fieldvalueList);
		}
		
	}

}
