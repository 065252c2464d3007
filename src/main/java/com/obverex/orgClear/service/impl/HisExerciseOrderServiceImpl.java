/*
 * Queries historical exercise orders. findByQuery pages through mapper results returned as maps,
 * working out the offset and page count itself. exportExcelHisExerciseOrder returns all matching
 * entities with each one's client abbreviation filled in. Both use the session's instClientID as
 * the broker filter, fall back to the brokerage firm ID from the query object, and pass every
 * filter through PsUtil.convertToNull.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.his.HisExecOrder;
import com.obverex.orgClear.mapper.HisExerciseOrderMapper;
import com.obverex.orgClear.repository.HisExerciseOrderRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.service.HisExerciseOrderService;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("hisExerciseOrderService")
public class HisExerciseOrderServiceImpl implements HisExerciseOrderService {

    @Inject
    HisExerciseOrderMapper hisExerciseOrderMapper;
    @Inject
    HisExerciseOrderRepository hisExerciseOrderRepository;
    @Inject
    InstClientRepository instClientRepository;

    private final Log logger = LogFactory.getLog(getClass());

    private FrameworkSession session;

    @Override
    public FrameworkPage<Map<String, Object>> findByQuery(HisExecOrder hisExecOrder, String beginDate, String endDate,
            FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        //从Session中获取到结算用户（普通结算用户，特殊的是管理员）
        String instClientID = (String) session.getAttribute("instClientID");
        // A session value always wins, so the brokerage firm ID in the query applies only when the
        // session has none.
        if (instClientID == null) {
            instClientID = hisExecOrder.getBrokerageFirmID();
        }
        //查询时的起始记录数
        int recordNum = (frameworkPageable.getPageNo() * frameworkPageable.getPageSize())
                - frameworkPageable.getPageSize();
        //分页查询
        List<Map<String, Object>> result = hisExerciseOrderMapper.findByQuery(PsUtil.convertToNull(beginDate),
                PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID),
                PsUtil.convertToNull(hisExecOrder.getInvestorID()), PsUtil.convertToNull(hisExecOrder.getExchID()),
                PsUtil.convertToNull(hisExecOrder.getInstrumentID()),
                PsUtil.convertToNull(hisExecOrder.getActionType()), PsUtil.convertToNull(hisExecOrder.getHedgeFlag()),
                PsUtil.convertToNull(hisExecOrder.getExecResultType()), frameworkPageable.getPageSize(), recordNum);

        //查询数据的条目
        Long totalRecord = hisExerciseOrderMapper.countFindByQuery(PsUtil.convertToNull(beginDate),
                PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID),
                PsUtil.convertToNull(hisExecOrder.getInvestorID()), PsUtil.convertToNull(hisExecOrder.getExchID()),
                PsUtil.convertToNull(hisExecOrder.getInstrumentID()),
                PsUtil.convertToNull(hisExecOrder.getActionType()), PsUtil.convertToNull(hisExecOrder.getHedgeFlag()),
                PsUtil.convertToNull(hisExecOrder.getExecResultType()));

        //分页设置，不满一页的剩余记录也算一页
        int totalPage = (totalRecord.intValue() + frameworkPageable.getPageSize() - 1) / frameworkPageable.getPageSize();
        // The offset given to the mapper is (pageNo - 1) * pageSize, so page 3 at 20 per page
        // starts at row 40, with pages counted from 1. Total pages round up: 41 records at 20 per
        // page give (41 + 19) / 20 = 3, and 0 records give 0. A pageSize of 0 divides by zero. The
        // caller's pageable is updated in place with these totals before being wrapped.
        frameworkPageable.setTotalPage(totalPage);
        frameworkPageable.setTotalRecord(totalRecord);
        return FrameworkPage.getFrameworkPage(frameworkPageable, result);

    }

    @Override
    public List<HisExecOrder> exportExcelHisExerciseOrder(HisExecOrder hisExecOrder, String beginDate, String endDate) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (instClientID == null) {
            instClientID = hisExecOrder.getBrokerageFirmID();
        }

        // Runs the unpaged repository query with the same filters, returning entities instead of
        // maps.
        List<HisExecOrder> result = hisExerciseOrderRepository.findByQuery(PsUtil.convertToNull(beginDate),
                PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID),
                PsUtil.convertToNull(hisExecOrder.getInvestorID()), PsUtil.convertToNull(hisExecOrder.getExchID()),
                PsUtil.convertToNull(hisExecOrder.getInstrumentID()),
                PsUtil.convertToNull(hisExecOrder.getActionType()), PsUtil.convertToNull(hisExecOrder.getHedgeFlag()),
                PsUtil.convertToNull(hisExecOrder.getExecResultType()));
        // Loads every client, using empty filters, into an ID-to-abbreviation map; a duplicate
        // client ID keeps the entry put last.
        List<InstClient> instClientList = instClientRepository.findByQuery(null, null, null);
        Map<String, String> instClientAbbrNameMap = new HashMap<String, String>();
        for (InstClient entity : instClientList) {
            instClientAbbrNameMap.put(entity.getInstClientID(), entity.getInstClientAbbrName());
        }
        // An order whose brokerage firm ID matches no client gets a null abbreviation.
        for (HisExecOrder entity : result) {
            entity.setInstClientAbbrName(instClientAbbrNameMap.get(entity.getBrokerageFirmID()));
        }

        return result;

    }

}
