package com.obverex.qdinstrulist.service.impl;

import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.repository.ExchangeInfoRepository;
import com.obverex.qdinstrulist.entity.ExchangeInfo;
import com.obverex.qdinstrulist.service.ExchangeInfoService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Exchanges of the unified instrument list (t_exchange_info). The unified-list services take the caller's request
 * stamp in their last three text parameters: CopyInsListServiceImpl passes the request time, the client
 * insListInstClient and its signature insListInstClientAutograph there. The tables have no such columns, so those
 * parameters filter nothing.
 */
@Named("exchangeInfoService")
@Singleton
public class ExchangeInfoServiceImpl implements ExchangeInfoService {
	@Inject
	private ExchangeInfoRepository exchangeInfoRepository;

	/** All three parameters are the request stamp: every exchange of the list. */
	@Override
	@SuppressWarnings("unchecked")
	public List<ExchangeInfo> queryExchangeRule(String exchangeId, String exchangeName, String exchangeRemark) {
		return IteratorUtils.toArrayList(exchangeInfoRepository.findAll().iterator(), 0);
	}
}
