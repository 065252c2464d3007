/*
 * Declares add and update that each take a SubCapitalAccount plus a list of CapitalAccountSequence
 * yet return one CapitalAccountSequence, along with delete by boxed Long id and a query taking a
 * sequence.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.CapitalAccountSequence;

import java.util.List;
import java.util.Map;

@Gateway
public interface CapitalAccountSequenceService {

	CapitalAccountSequence add(SubCapitalAccount subCapitalAccount,List<CapitalAccountSequence> capitalAccountSequence);

	CapitalAccountSequence update(SubCapitalAccount subCapitalAccount,List<CapitalAccountSequence> capitalAccountSequence);

	void delete(Long id);

	List<CapitalAccountSequence> findByQuery(CapitalAccountSequence Sequence);
	
	/**
	 * Rows come back as String-to-String maps rather than typed entities, so callers read values
	 * by key.
	 */
	List<Map<String, String>> findSequence(SubCapitalAccount subCapitalAccount);
	
}
