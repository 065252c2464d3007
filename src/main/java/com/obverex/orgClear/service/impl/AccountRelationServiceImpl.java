/*
 * Looks up account relations for an institution, taking it from the session unless the query
 * object names one, with the sub account and inner account IDs as further filters.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.repository.AccountRelationRepository;
import com.obverex.orgClear.service.AccountRelationService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("accountRelationService")
public class AccountRelationServiceImpl implements AccountRelationService {
	@Inject
	AccountRelationRepository accountRelationRepository;
	private FrameworkSession session;

	@Override
	public List<AccountRelation> findByQuery(AccountRelation accountRelation) {
		// 获取当前登陆用户所在机构信息
		String instClientID = (String) session.getAttribute("instClientID");
		// Any non-null instClientID on the argument, even an empty string, overrides the session
		// value, since only null is checked here.
		if(accountRelation.getInstClientID()!=null)
		{
		  instClientID=accountRelation.getInstClientID();
		}
		return accountRelationRepository.findByCondition(instClientID,
				PsUtil.convertToNull(accountRelation.getSubAccountID()), PsUtil.convertToNull(accountRelation.getInnerAccountID()));
	}
}
