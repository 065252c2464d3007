/*
 * Declares Trader operations: Long-id CRUD and condition queries returning entities or
 * TmpSubCapitalAccountDetail rows. It also covers name or entity lookup by trader ID, and active
 * traders for a broker.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.Trader;
import com.obverex.orgClear.entity.account.TraderInfo;
import com.obverex.orgClear.entity.account.UserTrader;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;
import com.obverex.orgClear.tmp.TmpSubCapitalAccountDetail;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
@SuppressWarnings("all")
public interface TraderService {
    public Trader add(Trader trader);

    public void delete(@NotNull Long id);

    public Trader findOne(@NotNull Long id);

    public Trader update(@NotNull Trader trader);

    public List<Trader> findAll();

    public List<Trader> findByCondition(Trader trader);

    public List<TmpSubCapitalAccountDetail> findDetailByCondition(Trader condition);

    public String findTraderNameByTraderID(@NotNull String traderId);

    public Trader findEntityByTraderID(@NotNull String traderId);

    List<Trader> findAllActiveTrader(String brokerID);

    /**
     * Receives a boolean status with a Trader and its TraderInfo, TradeUser, UserTrader,
     * SubCapitalAccount, SubAccountRiskParam and template list in one call, and may throw
     * ServiceException.
     */
    public Trader traderReg(boolean status,Trader trader, TraderInfo traderInfo, TradeUser tradeUser,UserTrader userTrader,SubCapitalAccount subCapitalAccount,SubAccountRiskParam subAccountRiskParam,List<SubAccountTemplate> subAccountTemplates)throws ServiceException;


}
