package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionIndex;
import com.obverex.orgClear.entity.riskstorm.UnitNetvalueStop;

import java.util.List;
import java.util.Map;

/**
 * @description: 产品风控指标查询
 */

@Gateway
public interface ProductRiskParamsQueryService {
    /**
     * 报单回撤
     * @param riskExchangeOrderControlEntity
     * @return
     */
    List<RiskExchangeOrderControlEntity> findRiskExchangeOrderControlByQuery(RiskExchangeOrderControlEntity riskExchangeOrderControlEntity);
    /**
     * 持仓风控 （最大亏损预警比例、最大亏损平仓比例、多空净持仓比例）
     * @param riskFutureVolumeControlEntity
     * @return
     */
    List<RiskFutureVolumeControlEntity> findRiskFutureVolumeControlByQuery(RiskFutureVolumeControlEntity riskFutureVolumeControlEntity);
    /**
     * 持仓风控 （统计方式）
     * @param riskDirectionControlEntity
     * @return
     */
    List<RiskDirectionControlEntity> findRiskDirectionControlByQuery(RiskDirectionControlEntity riskDirectionControlEntity);
    /**
     * 品种限制  证券
     * @param stockTradingVarietiesRestrictionIndex
     * @return
     */
    List<Map<String,Object>> findStockTradingVarietiesRestrictionIndexByQuery(StockTradingVarietiesRestrictionIndex stockTradingVarietiesRestrictionIndex);
    /**
     * 品种限制 期货
     * @param futureVarietiesRestrictionIndex
     * @return
     */
    List<Map<String,Object>> findFutureVarietiesRestrictionIndexByQuery(FutureVarietiesRestrictionIndex futureVarietiesRestrictionIndex);
    /**
     * 组合风控
     * @param riskIndexSet
     * @return
     */
    List<RiskIndexSet> findRiskIndexSetByQuery(RiskIndexSet riskIndexSet);
    /**
     * 行情接入 (流动性回撤)
     * @param indicatorThreshold
     * @return
     */
    List<Map<String,Object>> findIndicatorThresholdByQuery(IndicatorThreshold indicatorThreshold);
    /**
     * 行情接入  （单交易日最大回撤）
     * @param riskFundProductIdx
     * @return
     */
    List<Map<String,Object>> findRiskFundProductIdxByQuery(RiskFundProductIdx riskFundProductIdx);
    /**
     * 持仓市值占比
     * @param unitNetvalueStop
     * @return
     */
    List<Map<String,Object>> findUnitNetValueStopByQuery(UnitNetvalueStop unitNetvalueStop);
    /**
     * 资金账户单日最大回撤
     * @param riskFundProductIdx
     * @return
     */
    List<Map<String,Object>> findDayMaxRetraceByQuery(RiskFundProductIdx riskFundProductIdx);
    /**
     * 入金及出金单日最大净值占比
     * @param riskFundProductIdx
     * @return
     */
    List<Map<String,Object>> findNetValueRatiosByQuery(RiskFundProductIdx riskFundProductIdx);
}
