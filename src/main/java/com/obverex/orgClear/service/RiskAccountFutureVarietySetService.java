/*
 * Gateway contract for TmpFutureVarietySet records keyed by riskAccount and brokerID. Save and
 * update report success as a boolean, and deletion goes by Integer id or all at once. Two further
 * lookups return sub-accounts and nested contract lists.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetContract;
import com.obverex.orgClear.tmp.TmpFutureVarietySet;

import java.util.List;

@Gateway
public interface RiskAccountFutureVarietySetService {

    boolean saveRiskAccountFutureVarietySet(TmpFutureVarietySet tmpFutureVarietySet);
    List<TmpFutureVarietySet> findRiskAccountSetByBrokerIDAndRiskAccount(String riskAccount, String brokerID);
    boolean deleteRiskAccountFutureSet(Integer id) throws ServiceException;
    boolean updateRiskAccountFutureVarietySet(TmpFutureVarietySet tmpFutureVarietySet) throws ServiceException;
    /**
     * Returns a list of lists, with one inner RiskAccountFutureVarietySetContract list per outer
     * entry.
     */
    List<List<RiskAccountFutureVarietySetContract>> tieldAllFutureGroup2ContractList() throws ServiceException;
    List<SubCapitalAccount> findAllSubAccount();
    void deleteAll();
}
