/*
 * Queries deposit and withdrawal records from MoneyIORepository and converts them into response
 * objects by copying bean properties. Both query paths call the same five-criterion repository
 * search over settle date, start date, end date, inner account ID and money type, with each value
 * passed through PsUtil.convertToNull. findByQuery fills only the settle date and the account,
 * passing null for the other three. findByCondition uses all five but searches only when no
 * sub-account is given.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.settleparam.MoneyIO;
import com.obverex.orgClear.model.request.MoneyIORequest;
import com.obverex.orgClear.model.response.MoneyIOResponse;
import com.obverex.orgClear.repository.MoneyIORepository;
import com.obverex.orgClear.repository.SubMoneyIORepository;
import com.obverex.orgClear.service.MoneyIOService;
import com.obverex.orgClear.tmp.TmpSubMoneyIO;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("moneyIOService")
public class MoneyIOServiceImpl implements MoneyIOService {

	@Inject
	private MoneyIORepository moneyIORepository;
	
	@Inject
	private SubMoneyIORepository subMoneyIORepository;

	private FrameworkSession session;

	/**
	 * 查询出入金信息
	 */
	@Override
	public List<MoneyIO> findByQuery(MoneyIO moneyIO) {
		// A null argument becomes an empty MoneyIO so the getters below can be called; its fields
		// then supply the settle date and account criteria.
		if (moneyIO == null) {
			moneyIO = new MoneyIO();
		}
		return moneyIORepository.findByCondition(PsUtil.convertToNull(moneyIO.getSettleDate()), // 结算日期
				null, // 开始时间
				null, // 结束时间
				PsUtil.convertToNull(moneyIO.getInnerAccountID()), 
				null
				);
	}

	@Override
	public List<MoneyIOResponse> findByCondition(MoneyIORequest request) {
		List<MoneyIOResponse> resultList = new ArrayList<MoneyIOResponse>();
		//子账户为空时查询
		if (null == PsUtil.convertToNull(request.getSubAccountID())) {
			List<MoneyIO> tuList = moneyIORepository.findByCondition(PsUtil.convertToNull(request.getSettleDate()), PsUtil.convertToNull(request.getStartDate()),
					PsUtil.convertToNull(request.getEndDate()), PsUtil.convertToNull(request.getInnerAccountID()), PsUtil.convertToNull(request.getMoneyType()));
			// A null repository result leaves the list empty.
			if (tuList != null) {
				for (MoneyIO entity : tuList) {
					resultList.add(trans(entity));
				}
			}
		}
		return resultList;
	}

	/**
	 * 转换函数：把实体类转换为响应类
	 */
	private MoneyIOResponse trans(MoneyIO entity) {
		MoneyIOResponse response = new MoneyIOResponse();
		// Properties are copied by matching names, so response fields with no matching entity
		// property stay unset.
		BeanUtils.copyProperties(entity, response);
		return response;
	}
	
	/**
	 * 转换函数：把临时资金流水表实体转换为出入金流水响应
	 */
	private MoneyIOResponse transTmpSubMoneyIO(TmpSubMoneyIO tmpSubMoneyIO) {
		MoneyIOResponse response = new MoneyIOResponse();
		BeanUtils.copyProperties(tmpSubMoneyIO, response);
		return response;
	}

}
