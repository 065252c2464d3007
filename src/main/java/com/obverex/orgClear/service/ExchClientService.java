/*
 * Manages exchange client records. add, update and the condition query take an ExchClientRequest
 * and return ExchClientResponse, while findByPk and the exchange-based lookups take the ExchClient
 * entity directly.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.ExchClient;
import com.obverex.orgClear.entity.account.Member;
import com.obverex.orgClear.model.request.ExchClientRequest;
import com.obverex.orgClear.model.response.ExchClientResponse;

import java.util.List;

/**
 *  交易所 — 会员，service层
 */
@Gateway
public interface ExchClientService {

	public ExchClientResponse add(ExchClientRequest exchClient);
	
	public void delete(long id);
	
	/**
	 * update is the only method here that declares ServiceException.
	 */
	public ExchClientResponse update(ExchClientRequest exchClient) throws ServiceException;
	
	public List<ExchClientResponse> findAll();
	
	public List<ExchClientResponse> findByCondition(ExchClientRequest exchClient);
	
	/**
	 * Looks up Member entries by an exchange id together with an inner account id string.
	 */
	public List<Member> getAllMemberByExchId(String exchId, String inntAccId);
	
	/**
	 * findByPk returns a list, not a single response.
	 */
	public List<ExchClientResponse> findByPk(ExchClient exchClient);
	/**
	 * 交易所成交类型参照交易所的成交类型数据
	 * */
	public List<ExchClient> findByExchAndTradeType(ExchClient exchClient);
	
	public List<ExchClient> findByExchAndClient(ExchClient exchClient);
	
}
