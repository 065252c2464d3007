/*
 * Runs the daily FOF risk settlement. It settles profit from one trade at a time, settles fund net
 * values against settle fund products, and builds stock industry position, hedge strategy and
 * group records. It also returns Brinson and VaR results for an institution. Every method except
 * settleStart declares ServiceException.
 */
package com.obverex.orgClear.service.fofSettle;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskparam.FOFRiskFundNetValue;
import com.obverex.orgClear.entity.settle.FOFSettleBrinsonResult;
import com.obverex.orgClear.entity.settle.FOFSettleFundProduct;
import com.obverex.orgClear.entity.settle.FOFSettleVarResult;
import com.obverex.orgClear.entity.sync.FOFRiskOperTrade;

import java.util.List;

/**
 * Description:FOF风控日结算服务
 */
@Gateway
public interface RiskDailySettleService {
    /**
     * Takes a single trade per call, so settling several trades for one date needs one call per
     * trade.
     */
    public void profitSettleByTrades(FOFRiskOperTrade trade, String settleDate)throws ServiceException;
    public void fundNetValueSettle(List<FOFRiskFundNetValue> fundNetValues, List<FOFSettleFundProduct> settleFundProductList, String settleDate)throws ServiceException;
    public void generateStockIndustryPositionRecords(String beginDate, String endDate, String fofInstNo)throws ServiceException;
    /**
     * Brinson results also need a fund id, alongside the date range and institution number used by
     * the record-generating calls.
     */
    public List<FOFSettleBrinsonResult> getBrinsonResult(String beginDate, String endDate, String fofInstNo, String fundId)throws ServiceException;
    public List<FOFSettleVarResult> getVarResult(String fofInstNo, String settleDate)throws ServiceException;
    public void generateHedgeStrategy(String beginDate, String endDate, String fofInstNo)throws ServiceException;
    public void generateGroupInfo(String fofInstNo) throws ServiceException;
    /**
     * Takes only a settle date string and, unlike the other methods, declares no ServiceException.
     */
    public void settleStart(String settleDate);
}
