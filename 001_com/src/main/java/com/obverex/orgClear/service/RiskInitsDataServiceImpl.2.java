package com.obverex.orgClear.service;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.riskstorm.RiskActionDetail;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.repository.RedisAccountCapitalRepository;
import com.obverex.orgClear.repository.RedisInvestorPositionRepository;
import com.obverex.orgClear.repository.RiskActionDetailRepository;
import com.obverex.orgClear.repository.RiskCombPositionDetailRepository;
import com.obverex.orgClear.repository.RiskInvestorOrderFieldRepository;
import com.obverex.orgClear.repository.RiskInvestorPositionPrftRepository;
import com.obverex.orgClear.repository.RiskInvestorTradeFieldRepository;
import com.obverex.orgClear.repository.RiskPLGreeksIdxResultRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.util.DateUtils;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService
{
    @Inject
    private transient FrameworkCacheService globalCacheService;

    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;

    @Inject
    private transient RedisInvestorPositionRepository redisInvestorPositionRepository;

    @Inject
    private transient RedisAccountCapitalRepository redisAccountCapitalRepository;

    @Inject
    private transient RiskInvestorTradeFieldRepository riskInvestorTradeFieldRepository;

    @Inject
    private transient RiskInvestorOrderFieldRepository riskInvestorOrderFieldRepository;

    @Inject
    private transient RiskCombPositionDetailRepository riskCombPositionDetailRepository;

    private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);

    @Inject
    private transient RiskActionDetailRepository riskActionDetailRepository;

    @Inject
    private RiskInvestorPositionPrftRepository riskInvestorPositionPrftRepository;

    @Inject
    private RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;

    /**
     * Clears the riskstorm cache and, only when MemDataStruct.StartAfterRisk is set, also wipes
     * the stored risk tables before reloading. Returns false only when initCheckDbData fails; an
     * exception in any later step is logged and true is still returned.
     */
    public boolean initsAllRedisData() {

        try {
            if(!initCheckDbData()){
                //查询默认结算后台是否正常
                return false;
            }

            // Must run before the fundRightMsgdata puts below, because their keys also start with
            // "riskstorm" and would be deleted if this ran afterwards.
            globalCacheService.delByPattern("riskstorm*");
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ clearDBData...");

            if(MemDataStruct.StartAfterRisk){
                // An empty trading day falls back to today's date, so tradingday is never left
                // empty on this path.
                QueueService.tradingday = this.getTradingday();
                if(  "".equalsIgnoreCase(QueueService.tradingday))
                    QueueService.tradingday= DateUtils.currentDate();
                riskStormDataRepository.deleteRiskFundProductIndexDtlResultOfCurrDate(DateUtils.currentDate(),null);

                // These deletes run only on the StartAfterRisk path; on other starts the stored
                // positions, capital, trades and orders are kept.
                redisInvestorPositionRepository.deleteAll();
                redisAccountCapitalRepository.deleteAll();
                riskInvestorTradeFieldRepository.deleteAll();
                riskCombPositionDetailRepository.deleteAll();
                riskInvestorOrderFieldRepository.deleteAll();
                riskInvestorPositionPrftRepository.deleteAll();
                riskPLGreeksIdxResultRepository.deleteAll();
            }

            // Runs before findAll so the loop below only sees the rows left after deleteAction.
            riskActionDetailRepository.deleteAction();
            List<RiskActionDetail> riskActionDetail = riskActionDetailRepository.findAll();
            for (RiskActionDetail obj:riskActionDetail){
                // Only right type "2" is cached, keyed by rightKey; for example rightKey "F1"
                // gives the key "riskstorm.cache.fundRightMsgdata:F1".
                if("2".equalsIgnoreCase(obj.getRightType())){
                    globalCacheService.put("riskstorm.cache.fundRightMsgdata:"+obj.getRightKey(),obj.getRightStr());
                }
            }
            // Passes true here; initsAllMemoData passes false and skips all the cache and table
            // cleanup above.
            initsAllData(true);
        }

        catch (Exception e) {
            logger.error(e);
        }
        return true;
    }

    /**
     * 客户端重启初始数据
     */
    public void initsAllMemoData() {

        try {
            // Errors are only logged, so the caller gets no sign of a failed load.
            initsAllData(false);
        }
        catch (Exception e) {
            logger.error(e);
        }

    }

    /**
     * 清理运算对象内数据
     */
    public void clearData(){

        // Resets the shared static state in QueueService; nothing in Redis or the database is
        // touched. isChageingDay goes back to 1, not 0, and isStartIce is the string "false".
        QueueService.tradingday = "";
        QueueService.SessionID = 0;
        QueueService.isStartIce = "false";
        QueueService.isChageingDay = 1;
        QueueService.isDebug = false;
        QueueService.IceLogingroupId = "";
        QueueService.initcombSeq = 0;

        // Both the current and the _old tables are cleared, so no earlier snapshot survives.
        QueueService.investorTable.clear();
        QueueService.accountCapitalTable.clear();
        QueueService.investorAccountTable.clear();
        QueueService.capitalAccountTable.clear();
        QueueService.capitalAccountGroupTable.clear();
        QueueService.instrumentGroupTable.clear();
        QueueService.fundProductTable.clear();
        QueueService.productTable.clear();
        QueueService.instrumentTable.clear();
        QueueService.instrumentTableNoExchId.clear();
        QueueService.positionTable.clear();
        QueueService.investorfeeTable.clear();
        QueueService.investormarginTable.clear();
        QueueService.instrumentPrePriceTable.clear();
        QueueService.RiskIndexTplParamList.clear();
        QueueService.riskProdGrpTable.clear();
        QueueService.currAllSumRightTable.clear();
        QueueService.RiskMarketPosition_fundPositiontable.clear();
        QueueService.exchOtherFeeTable.clear();
        QueueService.riskDayMaxDrawdowStopLoss.clear();
        QueueService.riskDayMaxDrawdowStopLoss_old.clear();
        QueueService.riskAccountParameterList.clear();
        QueueService.riskAccountParameterList_old.clear();
        QueueService.investorfeeTable_Stocks.clear();
        QueueService.investorfeeTable_Stocks_d.clear();
        QueueService.stock_gp_additions.clear();
        QueueService.stock_zq_additions.clear();
        QueueService.stock_jj_additions.clear();
        QueueService.riskDictTable.clear();
        QueueService.riskIndexSexList.clear();
        QueueService.riskIndexSexList_old.clear();
        QueueService.riskIndexCalculationFormulaList.clear();
        QueueService.riskIndicatorThresholdList.clear();
        QueueService.tradeUserTable.clear();
        QueueService.tmpRiskSelfTradeCount.clear();
        QueueService.tmpRiskSelfTradeCount_all.clear();
        QueueService.currYearTradeDayList.clear();
        QueueService.riskGreeksParamTable.clear();
        QueueService.riskPLLastPriceTable.clear();
        QueueService.riskPLLastPriceTable_curr.clear();
        QueueService.subAccountGroupTable.clear();
        QueueService.hisTradeTable.clear();
        QueueService.hisMioFeeTable.clear();
        QueueService.riskPLAndGreeksTradekey.clear();
    }

}
