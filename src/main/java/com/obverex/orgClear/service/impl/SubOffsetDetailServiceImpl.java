/*
 * Fetches close-out detail rows for a sub-account's bill on a trade date, choosing one of two
 * repository queries by type.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.dailysettle.SubOffsetDetail;
import com.obverex.orgClear.repository.SubOffsetDetailRepository;
import com.obverex.orgClear.service.SubOffsetDetailService;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

@Named("subOffsetDetailService")
public class SubOffsetDetailServiceImpl implements SubOffsetDetailService {

    @Inject
    SubOffsetDetailRepository subOffsetDetailRepository;
    /**
     * 账单平仓明细查询
     * @param subAccountID
     * @param tradeDate
     * @param instClientID
     * @param type
     * @return List<SubOffsetDetail>
     */
    @Override
    public List<SubOffsetDetail> billQuerySubOffset(String subAccountID, String tradeDate, String instClientID, String type) {
        // Type "2" selects billQuerySubOffsetByTrade, and any other value, including null, selects
        // billQuerySubOffset. In both cases only instClientID goes through PsUtil.convertToNull.
        if (StringUtils.equals(type, "2")) {
            return subOffsetDetailRepository.billQuerySubOffsetByTrade(subAccountID, tradeDate, PsUtil.convertToNull(instClientID));
        }
        return subOffsetDetailRepository.billQuerySubOffset(subAccountID, tradeDate,PsUtil.convertToNull(instClientID));
    }
}
