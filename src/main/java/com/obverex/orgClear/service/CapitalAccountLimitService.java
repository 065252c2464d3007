/*
 * Declares add, update, query and delete for CapitalAccountLimit; delete takes a boxed Long, and
 * no method declares a checked exception.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskparam.CapitalAccountLimit;

import java.util.List;

@Gateway
public interface CapitalAccountLimitService {

	CapitalAccountLimit add(CapitalAccountLimit param);

	CapitalAccountLimit update(CapitalAccountLimit param);

	void delete(Long id);

	List<CapitalAccountLimit> findByQuery(CapitalAccountLimit param);

}
