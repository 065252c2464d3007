/*
 * Declares the queries behind the combined-margin position view: brokers as InstClient and inner
 * accounts filtered by a SubCapitalAccount example for the dropdowns, the position search, and an
 * exchange list.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.combmargin.SubCombPositionDetail;

import java.util.List;

@Gateway
public interface SubCombPositionDetailService {
    /**
     * 查询下拉框数据：经纪公司
     * @return
     */
    List<InstClient> findInstClients();

    /**
     * 查询下拉框数据：内部账户
     * @param subCapitalAccount
     * @return
     */
    List<SubCapitalAccount> findInnerAccount(SubCapitalAccount subCapitalAccount);

    /**
     * 查询组合保证金持仓
     * @param subCombPositionDetail
     * @return
     */
    List<SubCombPositionDetail> findByQuery(SubCombPositionDetail subCombPositionDetail);

    /**
     * Returns Exchange entities, not SubCombPositionDetail rows.
     */
    List<Exchange> findAll();

}
