/*
 * Lists and exports historical option self-close records filtered by date range, client, investor,
 * exchange, instrument, self-close flag and hedge flag. The paged listing makes two mapper calls
 * with the same filters, one for the page of rows and one for the total count. It writes the page
 * count and record count back into the caller's FrameworkPageable before wrapping the rows. The
 * export reads full entities from the repository and fills each one's client abbreviated name from
 * a lookup over InstClient records. Both methods take the client ID from the session and fall back
 * to the filter's brokerage firm ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.his.HisOptionSelfClose;
import com.obverex.orgClear.mapper.HisOptionSelfCloseMapper;
import com.obverex.orgClear.repository.HisOptionSelfCloseRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.service.HisOptionSelfCloseService;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("hisOptionSelfCloseService")
public class HisOptionSelfCloseServiceImpl implements HisOptionSelfCloseService {

    @Inject
    HisOptionSelfCloseMapper hisOptionSelfCloseMapper;

    @Inject
    HisOptionSelfCloseRepository hisOptionSelfCloseRepository;

    @Inject
    InstClientRepository instClientRepository;

    private final Log logger = LogFactory.getLog(getClass());

    private FrameworkSession session;

    public FrameworkPage<Map<String, Object>> findByQuery(HisOptionSelfClose hisOptionSelfClose, String beginDate, String endDate,
                                                          FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        // 从会话获取机构客户ID，没有则取查询条件中的
        String instClientID = (String) session.getAttribute("instClientID");
        if (instClientID == null) {
            instClientID = hisOptionSelfClose.getBrokerageFirmID();
        }
        // Row offset of the page: (pageNo - 1) * pageSize, so page 3 at 20 per page starts at row
        // 40. pageNo is thus treated as 1-based.
        int recordNum = frameworkPageable.getPageNo() * frameworkPageable.getPageSize() - frameworkPageable.getPageSize();
        // The row query here and the count query below must receive the same eight filters, or the
        // page count will not agree with the rows.
        List<Map<String, Object>> result = hisOptionSelfCloseMapper
                .findByQuery(PsUtil.convertToNull(beginDate), PsUtil.convertToNull(endDate),
                        PsUtil.convertToNull(instClientID), PsUtil.convertToNull(hisOptionSelfClose.getInvestorID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getExchID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getInstrumentID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getOptSelfCloseFlag()),
                        PsUtil.convertToNull(hisOptionSelfClose.getHedgeFlag()),
                        frameworkPageable.getPageSize(), recordNum);
        // 计算最大页数，返回
        Long totalRecord = hisOptionSelfCloseMapper
                .countFindByQuery(PsUtil.convertToNull(beginDate),
                        PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID), PsUtil.convertToNull(hisOptionSelfClose.getInvestorID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getExchID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getInstrumentID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getOptSelfCloseFlag()),
                        PsUtil.convertToNull(hisOptionSelfClose.getHedgeFlag()));
        // Ceiling division: 45 records at 20 per page gives (45 + 19) / 20 = 3 pages, and 0
        // records gives 0 pages. A page size of 0 throws ArithmeticException.
        int totalPage = (totalRecord.intValue() + frameworkPageable.getPageSize() - 1) / frameworkPageable.getPageSize();
        // The totals are written into the caller's pageable before wrapping, so
        // FrameworkPage.getFrameworkPage sees them.
        frameworkPageable.setTotalPage(totalPage);
        frameworkPageable.setTotalRecord(totalRecord);
        return FrameworkPage.getFrameworkPage(frameworkPageable, result);
    }

    public List<HisOptionSelfClose> exportExcelHisOptionSelfClose(HisOptionSelfClose hisOptionSelfClose,
                                                                  String beginDate, String endDate) {
        // 从会话获取机构客户ID，没有则取查询条件中的
        String instClientID = (String) session.getAttribute("instClientID");
        if (instClientID == null) {
            instClientID = hisOptionSelfClose.getBrokerageFirmID();
        }
        // Unpaged: every matching record comes back as a HisOptionSelfClose entity.
        List<HisOptionSelfClose> result = hisOptionSelfCloseRepository
                .findByQuery(PsUtil.convertToNull(beginDate), PsUtil.convertToNull(endDate),
                        PsUtil.convertToNull(instClientID), PsUtil.convertToNull(hisOptionSelfClose.getInvestorID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getExchID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getInstrumentID()),
                        PsUtil.convertToNull(hisOptionSelfClose.getOptSelfCloseFlag()),
                        PsUtil.convertToNull(hisOptionSelfClose.getHedgeFlag()));
        
        // Clients are loaded with all three filters null to build an ID-to-abbreviated-name map;
        // if two share an ID, the later one wins.
        List<InstClient> instClientList = instClientRepository.findByQuery(null, null, null);
		Map<String, String> instClientAbbrNameMap = new HashMap<String, String>();
		for (InstClient entity : instClientList) {
			instClientAbbrNameMap.put(entity.getInstClientID(), entity.getInstClientAbbrName());
		}
		// A record whose brokerage firm ID has no matching client gets a null abbreviated name.
		// The entities in the result are modified in place.
		for (HisOptionSelfClose entity : result) {
			entity.setInstClientAbbrName(instClientAbbrNameMap.get(entity.getBrokerageFirmID()));
		}
        return result;
    }

}
