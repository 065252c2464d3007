/*
 * Passes settlement position queries through to PositionQueryRepository. Each method runs its
 * filter arguments through PsUtil.convertToNull and returns the repository's list unchanged.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.dailysettle.Position;
import com.obverex.orgClear.repository.PositionQueryRepository;
import com.obverex.orgClear.service.PositionQueryService;
import com.obverex.orgClear.tmp.TmpPositionQuery;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("positionQueryService")
public class PositionQueryServiceImpl implements PositionQueryService {

	@Inject
	PositionQueryRepository positionRepository;

	@Override
	public List<Position> findByCondition(String settleDate, String innerAccountID, String exchID, String productID, String instrumentID) {

		// Each filter is normalized on its own and passed in the repository's parameter order, so
		// how a blank filter acts depends on convertToNull and the repository query.
		return positionRepository.findByCondition(
				PsUtil.convertToNull(settleDate),
				PsUtil.convertToNull(innerAccountID),
				PsUtil.convertToNull(exchID),
				PsUtil.convertToNull(productID),
				PsUtil.convertToNull(instrumentID)
				);

	}

	@Override
	public List<TmpPositionQuery> findByQueryCondition(String settleDate, String accountID, String currency) {
		return positionRepository.findByQueryCondition(
				PsUtil.convertToNull(settleDate),
				PsUtil.convertToNull(accountID),
				PsUtil.convertToNull(currency)
				);
	}

}
