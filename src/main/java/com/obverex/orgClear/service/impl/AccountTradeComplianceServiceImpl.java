/*
 * Keeps per-account trading compliance records. Add, update and delete go through the repository,
 * and each writes one operation-log entry naming the fund account. The two queries only read:
 * findByAccountID flattens positional repository rows into maps, and findByQuery hands three
 * optional filters to a repository query.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.obverex.orgClear.entity.riskparam.AccountTradeCompliance;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.AccountTradeComplianceRepository;
import com.obverex.orgClear.service.AccountTradeComplianceService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("accountTradeComplianceService")
public class AccountTradeComplianceServiceImpl implements AccountTradeComplianceService {

    @Inject
    AccountTradeComplianceRepository accountTradeComplianceRepository;

    @Inject
    OperLogService operLogService;

    @Override
    public AccountTradeCompliance add(AccountTradeCompliance accountTradeCompliance) {
        // The log is built from the entity the repository returns, so it reflects what was stored
        // rather than the argument.
        AccountTradeCompliance tem = accountTradeComplianceRepository.save(accountTradeCompliance);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountTradeComplianceService.add","账户交易合规信息",operLogService.getOperContent(tem),"资金账户【"+tem.getAccountID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return tem;
    }

    @Override
    public void delete(Long id) {
        // The record is loaded before deletion because its content and account ID are still needed
        // for the log afterwards.
        AccountTradeCompliance tem = accountTradeComplianceRepository.findOne(id);
        accountTradeComplianceRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountTradeComplianceService.delete","账户交易合规信息",operLogService.getOperContent(tem),"资金账户【"+tem.getAccountID()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public AccountTradeCompliance update(AccountTradeCompliance accountTradeCompliance) {
        // Unlike add, the log is written first, from the argument as passed in, and save runs only
        // after it.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "AccountTradeComplianceService.update","账户交易合规信息",operLogService.getOperContent(accountTradeCompliance),"资金账户【"+accountTradeCompliance.getAccountID()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return accountTradeComplianceRepository.save(accountTradeCompliance);
    }

    @Override
    public List<Map<String,Object>> findByAccountID(String accountID) {
        List<Object[]> objs = accountTradeComplianceRepository.findByAccountID(accountID);
        // No rows gives null rather than an empty list, so callers must check for null.
        if (CollectionUtils.isEmpty(objs)) {
            return null;
        }
        List<Map<String,Object>> result = new ArrayList<>();
        for (int i=0;i<objs.size();i++) {
            Object[] obj = objs.get(i);
            // Keys follow the column order of the repository query: a row {7, "A01", "X", "P1",
            // "Name", 100, 20} becomes id=7, accountID=A01, exchID=X, productID=P1,
            // productName=Name, maxPosiAmt=100, maxCancelAmt=20, and changing the query's select
            // list shifts every key.
            Map<String,Object> map = new HashMap<>();
            map.put("id",obj[0]);
            map.put("accountID",obj[1]);
            map.put("exchID",obj[2]);
            map.put("productID",obj[3]);
            map.put("productName",obj[4]);
            map.put("maxPosiAmt",obj[5]);
            map.put("maxCancelAmt",obj[6]);
            result.add(map);
        }
        return result;
    }

    @Override
    public List<AccountTradeCompliance> findByQuery(AccountTradeCompliance accountTradeCompliance) {
        // Account, exchange and product ID are each passed through PsUtil.convertToNull, in that
        // argument order, before reaching the query.
        return accountTradeComplianceRepository.findByQuery(PsUtil.convertToNull(accountTradeCompliance.getAccountID()), PsUtil.convertToNull(accountTradeCompliance.getExchID()), PsUtil.convertToNull(accountTradeCompliance.getProductID()));
    }
}
