/*
 * Declares settle-price operations: create, read, update and delete by a Long id, search by an
 * example object, Excel import, lookups of the previous settle date and price, and steps that fill
 * the current settle price and return an int. setCurrSettlePrice and setCurrSettlePriceAuto share
 * the same boolean isCheckDate signature.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.AllowAnonymous;
import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.settleparam.SettlePrice;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
public interface SettlePriceService {

    public SettlePrice add(SettlePrice settlePrice);

    /**
     * The id is a boxed Long, unlike SettleStatusService.delete, so a null id can be passed unless
     * the NotNull constraint is enforced.
     */
    public void delete(@NotNull Long id);

    public SettlePrice findOne(@NotNull Long id);

    public SettlePrice update(@NotNull SettlePrice settlePrice);

    public List<SettlePrice> findAll();

    /**
     * Takes a whole SettlePrice as the filter object rather than separate field arguments.
     */
    public List<SettlePrice> findByCondition(SettlePrice cond);

    // Excel文件导入临时表
    public int uploadFile(List<File> files) throws ServiceException;

    // 获取上一结算日期
    public String getDate(String tradingDay);

    // 获取上一结算价
    public BigDecimal getLastPrice(String exchID, String productID, String instrumentID);

    // 复制上一结算价到当前结算价
    public int copyCurrSettlePrice() throws ServiceException;

    // 根据结算价+涨跌停板信息获取最新结算价
    public int setCurrSettlePrice(boolean isCheckDate) throws ServiceException;

    // 获取结算状态对应的控件（日终结算界面使用）
    public List<Map<String, Object>> getAddItems(String settleDate);

    // 自动日终 生成最新结算价
    @AllowAnonymous
    public int setCurrSettlePriceAuto(boolean isCheckDate) throws ServiceException;
}
