/*
 * Declares read-only lookups for securities capital, stock positions, futures capital, futures
 * positions and fixed-income settings. All five methods share the same six string parameters:
 * fof_ID, fundName, cAM_Name, cAMInst, secret and investorNo. A caller can therefore build one set
 * of filter values and pass it to each lookup in turn.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.FOFRiskFuturesCapital;
import com.obverex.orgClear.entity.account.FOFRiskFuturesPositon;
import com.obverex.orgClear.entity.account.FOFRiskSecuritiesCapital;
import com.obverex.orgClear.entity.account.FOFRiskStockPositions;
import com.obverex.orgClear.entity.account.TmpFOFRiskFixedIncomeSet;

import java.util.List;

/**
 * Description:资金账户，持仓查询
 */
@Gateway
public interface FOFRiskCapitalAccountListService {
    public List<FOFRiskSecuritiesCapital> findSecuritiesCapitalList(String fof_ID, String fundName, String cAM_Name,String cAMInst,String secret,String investorNo);

    public List<FOFRiskStockPositions> findStockPositions(String fof_ID, String fundName, String cAM_Name,String cAMInst,String secret,String investorNo);

    public List<FOFRiskFuturesCapital> findFuturesCapitalList(String fof_ID, String fundName, String cAM_Name,String cAMInst,String secret,String investorNo);

    /**
     * The method name and its return type keep the spelling Positon as declared in
     * FOFRiskFuturesPositon, so callers must match it exactly.
     */
    public List<FOFRiskFuturesPositon> findFuturesPositonList(String fof_ID, String fundName, String cAM_Name,String cAMInst,String secret,String investorNo);
    
    public List<TmpFOFRiskFixedIncomeSet> findFixedIncomeSetList(String fof_ID, String fundName, String cAM_Name, String cAMInst, String secret, String investorNo);
}
