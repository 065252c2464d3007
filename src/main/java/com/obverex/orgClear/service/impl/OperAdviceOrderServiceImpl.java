/*
 * Reads advice order data for one client. It returns either a page of maps from a mapper query or
 * a full list of TmpOperAdviceOrder rows from a repository query for export. Both methods resolve
 * the client ID the same way: they take the request's value when convertToNull leaves it non-null,
 * and otherwise fall back to the session attribute instClientID. Both apply the same fund product
 * and order status filters.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.mapper.OperAdviceOrderMapper;
import com.obverex.orgClear.repository.OperAdviceOrderRepository;
import com.obverex.orgClear.service.OperAdviceOrderService;
import com.obverex.orgClear.tmp.TmpOperAdviceOrder;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("operAdviceOrderService")
public class OperAdviceOrderServiceImpl implements OperAdviceOrderService {

    @Inject
    OperAdviceOrderRepository operAdviceOrderRepository;

    @Inject
    OperAdviceOrderMapper operAdviceOrderMapper;

    /**
     * Read only for its instClientID attribute, and only when the request carries no usable client
     * ID.
     */
    private FrameworkSession session;

    @Override
    public FrameworkPage<Map<String, Object>> findOperAdviceOrderByQuery(TmpOperAdviceOrder tmpOper, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        String instClientID = "";
        if (PsUtil.convertToNull(tmpOper.getInstClientID()) != null) {
            instClientID = tmpOper.getInstClientID();
        } else {
            // The session attribute is cast to String, so the value stored under instClientID must
            // be a String or null.
            instClientID = (String) session.getAttribute("instClientID");

        }
        List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
        // orderType and orderWay are passed to the mapper unchanged together with the pageable.
        // The page wrapper is then built from that same pageable and the returned rows.
        tmp = operAdviceOrderMapper.findOperAdviceOrderByQuery(PsUtil.convertToNull(instClientID), PsUtil
                .convertToNull(tmpOper.getFundProductID()),PsUtil.convertToNull(tmpOper.getOrderStatus()),
                                    frameworkPageable, orderType,orderWay);
        return FrameworkPage.getFrameworkPage(frameworkPageable, tmp);
    }

    @Override
    public List<TmpOperAdviceOrder> exportExcelOperAdviceOrder(TmpOperAdviceOrder tmpOperAdviceOrder) {
        String instClientID = "";
        if (PsUtil.convertToNull(tmpOperAdviceOrder.getInstClientID()) != null) {
            instClientID = tmpOperAdviceOrder.getInstClientID();
        } else {
            instClientID = (String) session.getAttribute("instClientID");
        }
        List<Object[]> tmp = new ArrayList<Object[]>();
        tmp = operAdviceOrderRepository.findOrderInfoByCap(PsUtil.convertToNull(instClientID), PsUtil.convertToNull(tmpOperAdviceOrder.getFundProductID()),PsUtil.convertToNull(tmpOperAdviceOrder.getOrderStatus()));
        List<TmpOperAdviceOrder> result = new ArrayList<TmpOperAdviceOrder>();
        // A null or empty query result leaves the list empty instead of failing.
        if (tmp != null && tmp.size() > 0) {
            for (Object[] objs : tmp) {
                // Each row needs at least eighteen columns, in the constructor's parameter order.
                // Every column is converted with toString, so a null value in any of them throws.
                TmpOperAdviceOrder entity = new TmpOperAdviceOrder(objs[0].toString(), objs[1].toString(),
                        objs[2].toString(), objs[3].toString(), objs[4].toString(), objs[5].toString(),
                        objs[6].toString(), objs[7].toString(), objs[8].toString(), objs[9].toString(),
                        objs[10].toString(), objs[11].toString(), objs[12].toString(),
                        objs[13].toString(), objs[14].toString(), objs[15].toString(),
                        objs[16].toString(), objs[17].toString());
                result.add(entity);
            }
        }
        return result;
    }
}
