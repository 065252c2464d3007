/*
 * Serves historical order queries: a paged listing, an unpaged export and a totals row. All three
 * build the same filters and call findHisAdviceOrderByCondition. The broker ID comes from the
 * session's instClientID attribute when present and from the query object otherwise. The export
 * appends the totals row, which totalHisAdviceOrder computes by running the same query again
 * without paging.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.mapper.HisAdviceOrderMapper;
import com.obverex.orgClear.service.HisAdviceOrderService;
import com.obverex.orgClear.tmp.TmpHisAdviceOrder;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 历史报单
 */
@Named("hisAdviceOrderService")
public class HisAdviceOrderServiceImpl implements HisAdviceOrderService {

    private FrameworkSession session;

    @Inject
    private HisAdviceOrderMapper hisAdviceOrderMapper;

    @Override
    public FrameworkPage<TmpHisAdviceOrder> findHisAdviceOrderInMapper(TmpHisAdviceOrder hisAdviceOrder,
            FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {

        List<TmpHisAdviceOrder> result = new ArrayList<TmpHisAdviceOrder>();
        // A session broker ID is used as is and overrides the one in the query object; only the
        // fallback passes through convertToNull.
        String brokerID = (String) session.getAttribute("instClientID");
        if (null == brokerID) {
            brokerID = PsUtil.convertToNull(hisAdviceOrder.getBrokerID());
        }
        String orderstatus = PsUtil.convertToNull(hisAdviceOrder.getOrderstatus());
        String productID = PsUtil.convertToNull(hisAdviceOrder.getProductID());
        String settleStartDate = PsUtil.convertToNull(hisAdviceOrder.getSettleStartDate());
        String settleEndDate = PsUtil.convertToNull(hisAdviceOrder.getSettleEndDate());

        result = hisAdviceOrderMapper.findHisAdviceOrderByCondition(brokerID, settleStartDate, settleEndDate,
                orderstatus, productID, frameworkPageable, orderType, orderWay);
        // The mapper receives the pageable and ordering, and FrameworkPage.getFrameworkPage wraps
        // the returned list with that same pageable.
        return FrameworkPage.getFrameworkPage(frameworkPageable, result);
    }

    @Override
    public List<TmpHisAdviceOrder> exportExcel(TmpHisAdviceOrder hisAdviceOrder) {
        List<TmpHisAdviceOrder> result = new ArrayList<TmpHisAdviceOrder>();
        String brokerID = (String) session.getAttribute("instClientID");
        if (null == brokerID) {
            brokerID = PsUtil.convertToNull(hisAdviceOrder.getBrokerID());
        }
        String orderstatus = PsUtil.convertToNull(hisAdviceOrder.getOrderstatus());
        String productID = PsUtil.convertToNull(hisAdviceOrder.getProductID());
        String settleStartDate = PsUtil.convertToNull(hisAdviceOrder.getSettleStartDate());
        String settleEndDate = PsUtil.convertToNull(hisAdviceOrder.getSettleEndDate());

        // Null pageable and ordering fetch every matching row. The totals row is added last, so
        // the export list holds one more entry than there are matches.
        result = hisAdviceOrderMapper.findHisAdviceOrderByCondition(brokerID, settleStartDate, settleEndDate,
                orderstatus, productID, null, null, null);
        result.add(totalHisAdviceOrder(hisAdviceOrder));
        return result;
    }

    @Override
    public TmpHisAdviceOrder totalHisAdviceOrder(TmpHisAdviceOrder hisAdviceOrder) {

        List<TmpHisAdviceOrder> result = new ArrayList<TmpHisAdviceOrder>();
        String brokerID = (String) session.getAttribute("instClientID");
        if (null == brokerID) {
            brokerID = PsUtil.convertToNull(hisAdviceOrder.getBrokerID());
        }

        // Running sums for the four volume fields, starting at zero, so no matches give a totals
        // row of all zeros.
        BigDecimal totalVolum = BigDecimal.ZERO;
        BigDecimal totalRemain = BigDecimal.ZERO;
        BigDecimal totalFrozen = BigDecimal.ZERO;
        BigDecimal totalTraded = BigDecimal.ZERO;
        String orderstatus = PsUtil.convertToNull(hisAdviceOrder.getOrderstatus());
        String productID = PsUtil.convertToNull(hisAdviceOrder.getProductID());
        String settleStartDate = PsUtil.convertToNull(hisAdviceOrder.getSettleStartDate());
        String settleEndDate = PsUtil.convertToNull(hisAdviceOrder.getSettleEndDate());

        result = hisAdviceOrderMapper.findHisAdviceOrderByCondition(brokerID, settleStartDate, settleEndDate,
                orderstatus, productID, null, null, null);

        for (TmpHisAdviceOrder tmp : result) {
            // Each field goes through stirng2BigDecimal, so blank values count as zero; volumes
            // "10", "" and "5" sum to 15. The sums reach forTotal as BigDecimal strings.
            totalVolum = totalVolum.add(stirng2BigDecimal(tmp.getVolume()));
            totalRemain = totalRemain.add(stirng2BigDecimal(tmp.getVolumeRemain()));
            totalFrozen = totalFrozen.add(stirng2BigDecimal(tmp.getVolumeFrozen()));
            totalTraded = totalTraded.add(stirng2BigDecimal(tmp.getVolumeTraded()));
        }
        return new TmpHisAdviceOrder().forTotal(String.valueOf(totalVolum), String.valueOf(totalRemain),
                String.valueOf(totalFrozen), String.valueOf(totalTraded));
    }

    /**
     * Input that convertToNull turns into null gives zero. Any other text must be a decimal
     * number, or new BigDecimal throws NumberFormatException.
     */
    BigDecimal stirng2BigDecimal(String str) {
        if (null == PsUtil.convertToNull(str)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(str);
    }
}
