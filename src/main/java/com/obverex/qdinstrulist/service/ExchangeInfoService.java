/*
 * Declares one lookup returning ExchangeInfo records matched by exchange id, name and remark,
 * which may fail with ServiceException.
 */
package com.obverex.qdinstrulist.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.qdinstrulist.entity.ExchangeInfo;

import java.util.List;

@Gateway
public interface ExchangeInfoService {
	List<ExchangeInfo> queryExchangeRule(String exchangeId,String exchangeName,String exchangeRemark) throws ServiceException;
}
