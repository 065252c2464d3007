/*
 * Serves option self-close settings. One query runs filtered by member, investor, exchange,
 * instrument, self-close flag and hedge flag. An export variant reuses that query and labels each
 * row with its member's short name. The session member code takes precedence over the member given
 * in the filter.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.OperOptionSelfClose;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperOptionSelfCloseRepository;
import com.obverex.orgClear.service.OperOptionSelfCloseService;
import com.obverex.orgClear.util.PsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 期权自对冲运营服务
 *
 */
@Named("operOptionSelfCloseService")
public class OperOptionSelfCloseServiceImpl implements OperOptionSelfCloseService {
    @Inject
    OperOptionSelfCloseRepository operOptionSelfCloseRepository;

    @Inject
    InstClientRepository instClientRepository;

    private final Log logger = LogFactory.getLog(getClass());
    /**
     * Supplies "instClientID"; a null value lets the filter's brokerage firm ID choose the member.
     */
    private FrameworkSession session;

    /**
     * 根据条件查询
     *
     * @param operOptionSelfClose 查询条件
     * @return 期权自对冲对象
     */
    public List<OperOptionSelfClose> findByQuery(OperOptionSelfClose operOptionSelfClose) {
        String instClientID = (String) session.getAttribute("instClientID");
        // Only a null session value falls back to the filter. An empty string is passed on to
        // convertToNull as is.
        if (instClientID == null) {
            instClientID = operOptionSelfClose.getBrokerageFirmID();
        }
        return operOptionSelfCloseRepository.findByQuery(
                PsUtil.convertToNull(instClientID),
                PsUtil.convertToNull(operOptionSelfClose.getInvestorID()),
                PsUtil.convertToNull(operOptionSelfClose.getExchID()),
                PsUtil.convertToNull(operOptionSelfClose.getInstrumentID()),
                PsUtil.convertToNull(operOptionSelfClose.getOptSelfCloseFlag()),
                PsUtil.convertToNull(operOptionSelfClose.getHedgeFlag()));
    }

    /**
     * 根据条件查询导出OperOptionSelfClose
     *
     * @param operOptionSelfClose 查询条件
     * @return 结果类型
     */
    public List<OperOptionSelfClose> exportExcelOperOptionSelfClose(OperOptionSelfClose operOptionSelfClose) {
        List<OperOptionSelfClose> result = findByQuery(operOptionSelfClose);
        // Loads every member with no filters, so the export can label rows regardless of which
        // member they belong to.
        List<InstClient> instClientList = instClientRepository.findByQuery(null, null, null);
        Map<String, String> instClientAbbrNameMap = new HashMap<String, String>();
        for (InstClient entity : instClientList) {
            // Maps member ID to short name. A repeated ID keeps the last name read.
            instClientAbbrNameMap.put(entity.getInstClientID(), entity.getInstClientAbbrName());
        }
        for (OperOptionSelfClose entity : result) {
            // Rows whose brokerage firm ID matches no member get a null short name.
            entity.setInstClientAbbrName(instClientAbbrNameMap.get(entity.getBrokerageFirmID()));
        }
        return result;
    }

}
