/*
 * Reads investor sub-accounts in several shapes: a request/response query, Map-keyed lookups with
 * separate risk-side variants, filters by OperInvestorAccount, a paged query ordered by orderType
 * and orderWay, and an export list. The Map-based methods take loosely typed keys, so callers must
 * supply the key names the implementation reads, and a wrong key still compiles. Only one of these
 * methods documents its keys (investStatus and investorID).
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.model.request.OperInvestorAccountRequest;
import com.obverex.orgClear.model.response.OperInvestorAccountResponse;

import java.util.List;
import java.util.Map;

@Gateway
public interface OperInvestorAccountService {

    /**
     * 投资者子账户查询
     *
     * @param request 前端传递的查询条件
     * @return 对应返回的结果集合
     */
    List<OperInvestorAccountResponse> findByCondition(OperInvestorAccountRequest request);

    /**
     * 投资者查询子账户使用
     *
     * @param accountMap investStatus:投资状态、investorID:查询条件
     * @return 可用的账户列表
     */
    List<OperInvestorAccount> findBySubAccountIdAndAccountId(Map<String, Object> accountMap);

    /**
     * 按经纪公司和账户查询投资者子账户
     *
     * @param query 查询条件
     * @return 对应返回的结果集合
     */
    List<OperInvestorAccount> findInvestorAccountByBroAndAccountID(OperInvestorAccount query);

    /**
     * Takes the same OperInvestorAccount filter type as findInvestorAccountByBroAndAccountID and
     * exportExcelRTA.
     */
    List<OperInvestorAccount> findAvailableByCondition(OperInvestorAccount operInvestorAccount);

    List<OperInvestorAccount> findAll();

    @DisabledLog
    List<OperInvestorAccount> findBySubAccountIdAndAccountIdOfRisk(Map<String, Object> condition);

    /**
     * 风控端按基金查询子账户
     * @param condition
     * @return
     */
    @DisabledLog
    List<OperInvestorAccount> findBySubAccountIdAndAccountIdOfRiskByFundId(Map<String, Object> condition);

    /**
     * 查询所有DB查询实时账户
     *
     * @param tmpOperInvestorAccount
     * @return
     */
    FrameworkPage<OperInvestorAccount> findAllRealAccountByQueryInMapper(OperInvestorAccount tmpOperInvestorAccount,
                                                                         FrameworkPageable pageable,Integer orderType,Integer orderWay);

    /**
     * 导出实时账户数据Excel
     *
     * @param operInvestorAccount
     * @return
     */
    List<OperInvestorAccount> exportExcelRTA(OperInvestorAccount operInvestorAccount);

}
