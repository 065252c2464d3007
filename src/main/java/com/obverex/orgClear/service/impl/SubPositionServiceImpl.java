/*
 * Thin service over SubPositionRepository that lists every sub position or forwards query filters
 * to the repository.
 */
package com.obverex.orgClear.service.impl;

import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.dailysettle.SubPosition;
import com.obverex.orgClear.repository.SubPositionRepository;
import com.obverex.orgClear.service.SubPositionService;
import com.obverex.orgClear.tmp.TmpSubPositionQuery;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("SubPositionService")
public class SubPositionServiceImpl implements SubPositionService {

	@Inject
	private SubPositionRepository subPositionRepository;
	
	/**
	 * Copies the repository's Iterable into an ArrayList by walking its iterator.
	 */
	public List<SubPosition> findAll() {
		Iterable<SubPosition> iter = subPositionRepository.findAll();
		Iterator<SubPosition> iterator = iter.iterator();
		return IteratorUtils.toArrayList(iterator, 0);
	}

	/**
	 * Each filter passes through PsUtil.convertToNull before it reaches the repository query.
	 */
	public List<TmpSubPositionQuery> findByQuery(String settleDate, String traderID, String accountID, String currency) {
		return subPositionRepository.findByQuery(PsUtil.convertToNull(settleDate),PsUtil.convertToNull(traderID), PsUtil.convertToNull(accountID),
				PsUtil.convertToNull(currency));
	}
}
