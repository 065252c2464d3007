package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisFundNetValue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * HisFundNetValue服务接口
 */
@Gateway
public interface HisFundNetValueService {

    /*Redis动静态表HisFundNetValue相关*/
    List<HisFundNetValue> findQuery(String fundProductID,String beginTime, String endTime);

    HisFundNetValue update(HisFundNetValue fundProductNet);

    /**
     * Delete and save are keyed on one trading day, whereas findQuery takes a product ID, a start
     * day and an end day.
     */
    void delHisFundNetValueByTradingday(String tradingday);

    void saveHisFundNetValueByTradingday(String tradingday);

    FrameworkPage<Map<String, Object>> queryAllHisFundNet(HisFundNetValue tmpFundNetValue, FrameworkPageable pageable,Integer orderType, Integer orderWay);

    List<HisFundNetValue> exportExcelHFN(HisFundNetValue hisFundNetValue);

    /**
     * Returns a BigDecimal, so comparisons should use compareTo where scales may differ, since
     * equals also compares scale.
     */
    BigDecimal findByDate(String dateStr, String instClientID, String fundProductID);
}
