package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.DisabledLog;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;

/**
 * 机构端数据库功能，
 *
 */
@Gateway
@DisabledLog
public interface DhDbCommandService {

    /**
     * 添加到交易数据
     * save_financing_apply_order   ：  融资申请
     * save_margin_repayment        ：  保证金额度归还
     * save_frozen_amount_order     ：  资金账户冻结
     * save_withdraw_credit_amount_order    ：  冻结额度
     * 以及冻结金额解冻单
     *
     */
    public void addToTrade() throws ServiceException;

    /*****
     * 检查并重新计算保证金配置
     * @throws ServiceException
     */
    public  void checkReCalculateMargin() throws ServiceException;

    /****
     * 上下文，修改对应的期权对象市场合约价值，用于计算期权盘中的保证金
     * isatm - at the money       平价
     * isoutm - out the money     虚值
     * isinm - in the money       实值
     * insmargin - 标准合约保证金
     * * @throws ServiceException
     */
    public void calcPriceValue() throws ServiceException;
}
