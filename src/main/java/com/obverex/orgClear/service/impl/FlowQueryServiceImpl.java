/*
 * Runs the order-flow query for a broker and turns each returned row into a map with six named
 * keys. The session's client ID is the default broker filter. Keys missing from the parameter map
 * get default values before the repository is called.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.repository.OperOrderRepository;
import com.obverex.orgClear.service.FlowQueryService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("flowQueryService")
public class FlowQueryServiceImpl implements FlowQueryService {

    /**
     * Read for the "instClientID" attribute, which is the default broker filter.
     */
    FrameworkSession session;
    /**
     * 流水查询操作类
     */
    @Inject
    private OperOrderRepository operRepository;

    /**
     * 流水查询
     */
    @Override
    public List<Map<String, Object>> flowQuery(Map<String, Object> params) {
        List<Map<String, Object>> resultMap = new ArrayList<Map<String, Object>>();

        String brokerageFirmID = (String) session.getAttribute("instClientID");

        List<Object[]> resultList = new ArrayList<Object[]>();
        if (params == null) {
            // With no parameters, the session's client ID is passed without PsUtil.convertToNull,
            // the investor and instrument filters are null, and both count arguments are "0".
            resultList = operRepository.flowQuery(brokerageFirmID, null, null, "0", "0");
        } else {
            // Missing keys are written into the caller's map, so the toString calls below never
            // see null.
            if (params.get("investorid") == null) {
                params.put("investorid", "");
            }
            if (params.get("instrumentid") == null) {
                params.put("instrumentid", "");
            }
            if (params.get("orderNum") == null) {
                params.put("orderNum", "0");
            }
            if (params.get("failNum") == null) {
                params.put("failNum", "0");
            }

            // A missing or blank "instClientID" falls back to the session value. Otherwise the
            // parameter is converted with StringUtils.convertToString.
            if(params.get("instClientID") == null || params.get("instClientID").toString().trim().equals("")){
                brokerageFirmID = (String) session.getAttribute("instClientID");
            }else{
                brokerageFirmID = StringUtils.convertToString(params.get("instClientID"));
            }
            resultList = operRepository.flowQuery(PsUtil.convertToNull(brokerageFirmID), PsUtil.convertToNull(params.get("investorid").toString()),
                    PsUtil.convertToNull(params.get("instrumentid").toString()), params.get("orderNum").toString(), params.get("failNum").toString());
        }

        // Columns are read by position, for example row[4] becomes "orderNum", so the query's
        // column order must match these six keys.
        for (Object[] row : resultList) {
            Map<String, Object> tmp = new HashMap<>();
            tmp.put("brokerageName", row[0]);
            tmp.put("instName", row[1]);
            tmp.put("investorid", row[2]);
            tmp.put("instrumentid", row[3]);
            tmp.put("orderNum", row[4]);
            tmp.put("failNum", row[5]);

            resultMap.add(tmp);
        }

        return resultMap;
    }

}
