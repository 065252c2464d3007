package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Gateway
public interface BusAuditService {

	List<Map<String, Object>> auditAfterToTrade();

	List<Map<String, Object>> auditBeforeOpen();

	List<Map<String, Object>> auditIntraDay();

	/**
	 * Only this audit takes an argument: an IsNotEnum yes/no flag; yes means the outside audit.
	 */
	List<Map<String, Object>> auditAfterDailySettle(String flag);

	/**
	 * Each String key maps to a BigDecimal array. Its length is not fixed by the signature.
	 */
	Map<String, BigDecimal[]> capitalAuditAfterDailySettle();

	/**
	 * Only these two methods allow anonymous calls. Neither takes an argument.
	 */
	@AllowAnonymous
	List<Map<String, Object>> anonymousAuditAfterToTrade();

	@AllowAnonymous
	List<Map<String, Object>> anonymousAuditAfterDailySettle();

}
