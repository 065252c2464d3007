/*
 * Passes a due sub-position query straight to the repository, first running each of settle date,
 * product ID and delivery date through PsUtil.convertToNull; the service adds no other logic.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.repository.DueSubPositionQueryRepository;
import com.obverex.orgClear.service.DueSubPositionQueryService;
import com.obverex.orgClear.tmp.TmpDueSubPosition;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("dueSubPositionQueryService")
public class DueSubPositionQueryServiceImpl implements DueSubPositionQueryService {
    @Inject
    DueSubPositionQueryRepository dueSubPositionRepository;

    @Override
    public List<TmpDueSubPosition> findByCondition(String settleDate, String productID, String delivDate) {
        return dueSubPositionRepository.findByCondition(PsUtil.convertToNull(settleDate),
                PsUtil.convertToNull(productID), PsUtil.convertToNull(delivDate));
    }
}
