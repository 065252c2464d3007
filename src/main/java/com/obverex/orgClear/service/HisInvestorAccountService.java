/*
 * Declares reads of historical investor accounts: a map-based lookup, a paged joined query, an
 * Excel export and a totals row.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.his.HisInvestorAccount;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 历史资金账户 服务类
 * </p>
 *
 */
@Gateway
public interface HisInvestorAccountService {

    /**
     * The filter comes as an untyped parameter map, and the signature does not fix its keys.
     */
    List<HisInvestorAccount> findBySubAccountIdAndAccountId(Map<String, Object> params);

    /**
     * 多表联查
     *
     * @param sysHisInvestorAccount
     * @return
     */

    FrameworkPage<Map<String, Object>> findAllHisAccountByQueryInMapper(HisInvestorAccount sysHisInvestorAccount, FrameworkPageable pageable, Integer orderType, Integer orderWay);

    List<HisInvestorAccount> exportExcelHIA(HisInvestorAccount hisInvestorAccount);

    /**
     * Returns one HisInvestorAccount holding totals rather than a list.
     */
    HisInvestorAccount totalHisCapitalReport(HisInvestorAccount hisInvestorAccount);


}
