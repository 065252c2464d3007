/*
 * Declares reads and an update of fund net values, a delete and a save per trading day, and a list
 * query and an Excel export that return TmpFundNetValue rows.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.tmp.TmpFundNetValue;

import java.util.List;

@Gateway
public interface FundNetValueService {

    List<RedisFundProductNet> findQuery(String fundProductID);

    RedisFundProductNet update(RedisFundProductNet fundProductNet);

    /**
     * Delete and save each take only a trading-day string and return nothing.
     */
    void delFundNetValueByTradingday(String tradingday);

    void saveFundNetValueByTradingday(String tradingday);

    /**
     * 查询所有FundNetValue表数据
     */
    List<TmpFundNetValue> queryAllFundNet(TmpFundNetValue tmpFundNetValue);

    /**
     *FundNetValue表导出excel
     */
    List<TmpFundNetValue> exportExcelFN(RedisFundProductNet fundProductNet);


}
