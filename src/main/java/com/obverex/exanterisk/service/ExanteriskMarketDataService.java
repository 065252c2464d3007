package com.obverex.exanterisk.service;

import com.obverex.exanterisk.vo.MarketData;
import com.obverex.exanterisk.vo.MarketDataCatalog;

import javax.validation.constraints.NotNull;

/**
 * 【风控接口】提供获取实时行情数据接口定义 方法getMarketData根据key提供对应模块的行情数据
 */
public interface ExanteriskMarketDataService {

    /**
     * 【风控接口】提供获取实时行情数据
     */
    MarketData getMarketData(@NotNull(message = "1|参数不能为空") String instrumentID);
    
    /**
     * 【风控配置】提供获取行情指标和行情指标公式信息
     * @param instrumentID  合约代码
     */
    MarketDataCatalog getMarketDataCatalog(String instrumentID);

}
