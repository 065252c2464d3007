/*
 * Declares add, update, delete and query operations for AccountTradeCompliance; delete takes a
 * boxed Long marked @NotNull, and no method declares a checked exception.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.AccountTradeCompliance;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
public interface AccountTradeComplianceService {

	AccountTradeCompliance add(AccountTradeCompliance AccountTradeCompliance);

	void delete(@NotNull Long id);

	AccountTradeCompliance update(@NotNull AccountTradeCompliance AccountTradeCompliance);

	/**
	 * Unlike findByQuery, this returns untyped rows as String-keyed maps, so callers read values
	 * by key and cast them.
	 */
	List<Map<String, Object>> findByAccountID(String accountId);

	List<AccountTradeCompliance> findByQuery(AccountTradeCompliance AccountTradeCompliance);

}
