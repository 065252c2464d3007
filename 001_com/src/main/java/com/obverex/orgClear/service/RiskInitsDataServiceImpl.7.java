package com.obverex.orgClear.service;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.riskstorm.RiskGreeksParam;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.entity.riskstorm.RiskPLGreeksIdxResult;
import com.obverex.orgClear.entity.riskstorm.RiskPLLastPriceParam;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.enums.RiskGreeksEnum;
import com.obverex.orgClear.enums.RiskLevelEnum;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.RiskPLGreeksIdxResultRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.tmp.TmpSubAccountCapital;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Loads initial risk data: currency rates, risk parameters, and the yearly fee,
 * money-in/out and trade totals that feed the P&L results.
 */
@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {

    @Inject
    private transient FrameworkCacheService globalCacheService;

    @Inject
    private transient UtilGetRedisDataService utilGetRedisDataService;

    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;

    @Inject
    private RiskPLGreeksIdxResultRepository riskPLGreeksIdxResultRepository;

    /**
     * 汇率
     */
    public void initCurrency() {
        List<ExchangeRate> exchangeRateList = riskStormDataRepository.getExchangeRateByCurrency();
        if (exchangeRateList != null) {
            for (ExchangeRate ex : exchangeRateList) {
                // The whole rate map is serialised under each pair key, so every entry holds all
                // rates loaded so far; with three rates the first key holds one and the last key
                // holds all three.
                QueueService.exchangeRateList.put(ex.getCurrency()+"#"+ex.getExchangeCurrency(), ex);
                globalCacheService.put(ex.getCurrency()+"#"+ex.getExchangeCurrency(), GlobalRiskObj.gson.toJson(QueueService.exchangeRateList),
                		-1);
            }
        }
    }


    /**
     * Returns the first instrument the table's iteration gives, or null when the table is empty.
     */
    private OperInstrument getTmpOperInstrument() {
        OperInstrument operInstrument = null;
        for (Iterator<Object> it_instrument = QueueService.instrumentTable.values().iterator(); it_instrument.hasNext(); ) {
            operInstrument = (OperInstrument) it_instrument.next();
            break;
        }
        return operInstrument;
    }


    /**
     * 风险参数
     */
    public void initRiskGreeksParam() {
        // 缓存期权risk参数
        QueueService.riskGreeksParamTable.clear();
        List<RiskGreeksParam> list = riskStormDataRepository.getRiskGreeksParamList();
        for (RiskGreeksParam param : list) {
            QueueService.riskGreeksParamTable.put(param.getExchID() + "#" + param.getProductID(), param);
        }

        // 缓存PL计算保证金参数条件
        QueueService.riskPLLastPriceTable.clear();
        QueueService.riskPLLastPriceTable_curr.clear();
        List<RiskPLLastPriceParam> pllplist = riskStormDataRepository.getRiskPLLastPriceParamList();
        for (RiskPLLastPriceParam param : pllplist) {
            // Every part goes through formatNulltoBlank, so the key always has four "#"-separated
            // positions.
            String key = PsUtil.formatNulltoBlank(param.getBrokerID()) + "#"
                    + PsUtil.formatNulltoBlank(param.getExchangeID()) + "#"
                    + PsUtil.formatNulltoBlank(param.getProductID()) + "#"
                    + PsUtil.formatNulltoBlank(param.getInstrumentId());
            // The same object is stored in both tables, so changes through one show in the other.
            QueueService.riskPLLastPriceTable.put(key, param);
            QueueService.riskPLLastPriceTable_curr.put(key, param);
        }
        globalCacheService.put("riskstorm.cache.RiskPLLastPrice:", GlobalRiskObj.gson.toJson(QueueService.riskPLLastPriceTable), -1);
        globalCacheService.put("riskstorm.cache.RiskPLLastPrice_curr:", GlobalRiskObj.gson.toJson(QueueService.riskPLLastPriceTable_curr), -1);

    }

    /**
     * 初始化risk计算参数
     */
    public void initRiskGreeksIndexParam() {
        List<RiskGroupParam> params = riskStormDataRepository.getRiskParams();
        List<RiskGroupExpression> exps = riskStormDataRepository.getRiskExpressions();
        // If either list is null or empty, the index tables and their caches are left as they
        // were, but the yearly totals and P&L below still run.
        if (params != null && params.size() > 0 && exps != null && exps.size() > 0) {
            // groupingBy throws NullPointerException if any expression has a null index id.
            Map<Long, List<RiskGroupExpression>> expsMap = exps.parallelStream().collect(Collectors.groupingBy(RiskGroupExpression::getIdxId));
            for (RiskGroupParam idx : params) {
                // Indices of companies that are not logged-in brokers are skipped.
                if(!utilGetRedisDataService.isLoginBrokerId(idx.getCompanyID())) {
                    continue;
                }
                // A blank duration is stored as "0".
                if (PsUtil.isNullOrBlank(idx.getTimeOfDuration())) {
                    idx.setTimeOfDuration("0");
                }
                List<RiskGroupExpression> expsList = expsMap.get(idx.getId());
                // Indices with no expressions are neither given a list nor cached.
                if (expsList != null && expsList.size() > 0) {
                    idx.setRiskExpressionList(expsList);

                    // invstMaps值初始化
                    Map<String, String> invstMaps = new HashMap<String, String>();
                    // 根据风险指标类型获取投资者信息
                    if (RiskLevelEnum.INST.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {// 机构
                        for (Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
                            // Only investor type "0" accounts whose institution client ID matches
                            // the target, ignoring case, are included.
                            if ("0".equalsIgnoreCase(capt.getInvestorType())
                                    && idx.getRiskTarget().equalsIgnoreCase(capt.getInstClientID())) {
                                invstMaps.put(idx.getCompanyID() + "#"
                                        + capt.getInnerAccountID(), "1");
                            }
                        }
                    } else if (RiskLevelEnum.DESK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {// 交易组
                        for (Iterator<String> it = QueueService.capitalAccountTable.keySet().iterator(); it.hasNext(); ) {
                            String key = it.next();
                            CapitalAccount capt = (CapitalAccount) QueueService.capitalAccountTable.get(key);
                            // Wrapping the comma-separated group list in commas matches whole IDs
                            // only: target "3" matches ",12,3," but target "1" does not match
                            // ",12,".
                            String grpIds = "," + PsUtil.formatNulltoBlank(capt.getAccountGroupID()) + ",";
                            if ("0".equalsIgnoreCase(capt.getInvestorType()) && grpIds.indexOf("," + idx.getRiskTarget() + ",") != -1) {
                                invstMaps.put(idx.getCompanyID() + "#"
                                        + capt.getInnerAccountID(), "1");
                            }
                        }
                    } else if (RiskLevelEnum.BOOK.getStringValue().equalsIgnoreCase(idx.getRiskLevel())) {// 资管单元
                        invstMaps.put(idx.getCompanyID() + "#"
                                + idx.getRiskTarget(), "1");
                    } else if (RiskLevelEnum.INVES.getStringValue().equals(idx.getRiskLevel())) {
                        // 交易员此处不缓存
                        continue;
                    }
                    idx.setInvstMaps(invstMaps);

                    // The index id ends the key so two indices with the same name on the same
                    // target do not overwrite each other.
                    String key = idx.getCompanyID() + "#" + idx.getRiskLevel() + "#" + idx.getRiskTarget() + "#" + idx.getIdxName() + "#" + idx.getId();
                    // The same object goes into both tables, so a change made through one is seen
                    // in the other; neither table is cleared here, so keys from earlier calls
                    // remain.
                    QueueService.riskGreeksIdxParamsTable.put(key, idx);
                    QueueService.riskGreeksIdxParamsTable_Curr.put(key, idx);
                }
            }
            globalCacheService.put("riskstorm.cache.RiskGreeksIdx:", GlobalRiskObj.gson.toJson(QueueService.riskGreeksIdxParamsTable), -1);
            globalCacheService.put("riskstorm.cache.RiskGreeksIdx_curr:", GlobalRiskObj.gson.toJson(QueueService.riskGreeksIdxParamsTable_Curr), -1);
        }

        // The year's start is the first four characters of the trading day followed by "0101"; a
        // trading day shorter than four characters makes substring throw, and every query below
        // covers that start through the trading day.
        String beginyear = QueueService.tradingday.substring(0, 4) + "0101";
        // Used as a set of broker#investor#exchange#instrument keys from fees, money moves and
        // trades; only these keys get a P&L row below.
        Map<String, String> hisTradeMap = new Hashtable<String, String>();
        // 计算期权行权费用
        List<Object[]> feelist = riskStormDataRepository.getSubAccAndInstExerciseFeeList(beginyear, QueueService.tradingday);
        if (feelist != null) {
            for (int i = 0; i < feelist.size(); i++) {
                String brokerId = PsUtil.formatNulltoBlank((String) feelist.get(i)[0]);
                String inverstorId = PsUtil.formatNulltoBlank((String) feelist.get(i)[1]);
                String exchId = PsUtil.formatNulltoBlank((String) feelist.get(i)[2]);
                String instrumentIdTmp = PsUtil.formatNulltoBlank((String) feelist.get(i)[3]);

                // Fee rows whose instrument is not in the instrument table are dropped and add no
                // P&L key.
                OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(exchId + "#" + instrumentIdTmp);
                if (instr != null) {
                    // 如果是期权取标的合约
                    String instrumentId = instrumentIdTmp;
                    // Option fees (product class "2") are totalled under the underlying so they
                    // share a key with the underlying's trades.
                    if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
                        instrumentId = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
                    }
                    String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
                    hisTradeMap.put(key, "1");

                    BigDecimal exercisefee = BigDecimal.ZERO;
                    if (feelist.get(i)[4] != null) {
                        exercisefee = NumberUtils.formatDataToBigdecimal(feelist.get(i)[4].toString());
                    }
                    // Amounts add to what the table already holds; it is not cleared in this
                    // method.
                    if (QueueService.hisMioFeeTable.containsKey(key)) {
                        TmpSubAccountCapital capt = (TmpSubAccountCapital) QueueService.hisMioFeeTable.get(key);
                        capt.setExerciseFee(capt.getExerciseFee().add(exercisefee));
                    } else {
                        TmpSubAccountCapital capt = new TmpSubAccountCapital(brokerId, inverstorId,
                                exchId, instrumentId, BigDecimal.ZERO,
                                BigDecimal.ZERO, BigDecimal.ZERO, exercisefee);
                        QueueService.hisMioFeeTable.put(key, capt);
                    }
                }
            }
        }
        // 计算当前初始资金，入金，出金
        List<Object[]> miolist = riskStormDataRepository.getSubAccMioList(beginyear, QueueService.tradingday);
        // Money rows are not looked up or filtered by broker login, and their instrument is used
        // as given; index 4 is money in, index 5 money out.
        if (miolist != null) {
            for (int i = 0; i < miolist.size(); i++) {
                String brokerId = PsUtil.formatNulltoBlank((String) miolist.get(i)[0]);
                String inverstorId = PsUtil.formatNulltoBlank((String) miolist.get(i)[1]);
                String exchId = PsUtil.formatNulltoBlank((String) miolist.get(i)[2]);
                String instrumentId = PsUtil.formatNulltoBlank((String) miolist.get(i)[3]);

                BigDecimal moneyin = BigDecimal.ZERO;
                BigDecimal moneyout = BigDecimal.ZERO;
                if (miolist.get(i)[4] != null) {
                    moneyin = NumberUtils.formatDataToBigdecimal(miolist.get(i)[4].toString());
                }
                if (miolist.get(i)[5] != null) {
                    moneyout = NumberUtils.formatDataToBigdecimal(miolist.get(i)[5].toString());
                }
                String key = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentId;
                hisTradeMap.put(key, "1");
                if (QueueService.hisMioFeeTable.containsKey(key)) {
                    TmpSubAccountCapital capt = (TmpSubAccountCapital) QueueService.hisMioFeeTable.get(key);
                    capt.setMoneyIn(capt.getMoneyIn().add(moneyin));
                    capt.setMoneyOut(capt.getMoneyOut().add(moneyout));
                } else {
                    TmpSubAccountCapital capt = new TmpSubAccountCapital(brokerId, inverstorId,
                            exchId, instrumentId, moneyin,
                            moneyout, BigDecimal.ZERO, BigDecimal.ZERO);
                    QueueService.hisMioFeeTable.put(key, capt);
                }
            }
        }
        // 计算当年交易金额和交易费用
        List<HisTrade> trdlist = riskStormDataRepository.getHisTradeYearSum(beginyear, QueueService.tradingday);
        if (trdlist != null && trdlist.size() > 0) {
            for (HisTrade trd : trdlist) {
                // Only trades of logged-in broker companies are totalled.
                if(!utilGetRedisDataService.isLoginBrokerId(trd.getBrokerageFirmID())) {
                    continue;
                }
                String brokerId = trd.getBrokerageFirmID();
                String inverstorId = trd.getInvestorID();
                String exchId = trd.getExchID();
                String instrumentIdTmp = trd.getInstrumentID();
                String InstrumentID = instrumentIdTmp;// 标的指数
                OperInstrument instr = (OperInstrument) QueueService.instrumentTable
                        .get(trd.getExchID() + "#" + trd.getInstrumentID());
                if(instr == null) {
                	continue;
                }
              //期权取标的指数
                if ("2".equals(PsUtil.formatNulltoBlank(instr.getProductClass()))) {
                    InstrumentID = PsUtil.formatNulltoBlank(instr.getUnderlyingInstrID());
                }

                String key = brokerId + "#" + inverstorId + "#" + exchId + "#"
                        + InstrumentID;
                hisTradeMap.put(key, "1");

                // 计算这一年来所有交易总金额
                BigDecimal mutlv = BigDecimal.ONE;
                // A multiplier of zero or below is treated as 1; an amount of 3500 with multiplier
                // 10 adds 35000.
                if (instr != null
                        && instr.getVolumeMultiple().compareTo(BigDecimal.ZERO) > 0) {
                    mutlv = instr.getVolumeMultiple();
                }
                BigDecimal tradePrice = trd.getTradeAmnt() == null ? BigDecimal.ZERO : trd.getTradeAmnt();
                BigDecimal tdamt = tradePrice.multiply(mutlv);
                // Totals are kept per direction; the P&L step reads direction "0" as buy and "1"
                // as sell.
                HisTrade mtrdtmp = (HisTrade) QueueService.hisTradeTable.get(key + "#" + trd.getDirection());
                if (mtrdtmp == null) {
                    mtrdtmp = new HisTrade(trd.getBrokerageFirmID(), trd.getInvestorID(), trd.getExchID(),InstrumentID, trd.getDirection(), BigDecimal.ZERO, BigDecimal.ZERO);
                }
                mtrdtmp.setTradeAmnt(mtrdtmp.getTradeAmnt().add(tdamt));
                // The aggregate keeps no fee; trade fees are summed into the fee table instead.
                mtrdtmp.setUsedFee(BigDecimal.ZERO);
                QueueService.hisTradeTable.put(key + "#" + trd.getDirection(), mtrdtmp);

                if (QueueService.hisMioFeeTable.containsKey(key)) {
                    TmpSubAccountCapital capt = (TmpSubAccountCapital) QueueService.hisMioFeeTable.get(key);
                    capt.setTradeFee(capt.getTradeFee().add(trd.getUsedFee()));
                } else {
                    TmpSubAccountCapital capt = new TmpSubAccountCapital(brokerId,
                            inverstorId, exchId, InstrumentID, BigDecimal.ZERO,
                            BigDecimal.ZERO, trd.getUsedFee(), BigDecimal.ZERO);
                    QueueService.hisMioFeeTable.put(key, capt);
                }
                // This key keeps the traded instrument ID, not the underlying, so options are
                // recorded under their own ID.
                String tradeKey = brokerId + "#" + inverstorId + "#" + exchId + "#" + instrumentIdTmp;
                QueueService.riskPLAndGreeksTradekey.put(tradeKey, "1");
            }
        }
        // 计算历史PL值
        calcPLYearData();
        // 将结算结果写入数据库
        int dataCount = 1;
        List<RiskPLGreeksIdxResult> plDatas = new ArrayList<RiskPLGreeksIdxResult>();
        List<RiskPLGreeksIdxResult> rstlist = riskPLGreeksIdxResultRepository.findAll();
        Map<String, RiskPLGreeksIdxResult> oldPlMap = new Hashtable<String, RiskPLGreeksIdxResult>();
        if (rstlist != null) {
            for (RiskPLGreeksIdxResult obj : rstlist) {
                // Field order must match the lookup key built for each P&L row: client, risk
                // object, exchange, instrument, index type, risk level.
                String key = obj.getInstClientID() + "#" + obj.getRiskObjID() + "#"
                        + obj.getExchID() + "#" + obj.getInstrumentID()
                        + "#" + obj.getIdxType() + "#" + obj.getRiskLevel();
                oldPlMap.put(key, obj);
            }
        }

        for (Iterator<String> it = hisTradeMap.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            // 计算某年总交易金额(清理计算结果重新入库数据)根据下面逻辑计算
            BigDecimal buyAmt = BigDecimal.ZERO;
            HisTrade buyHisTrade = (HisTrade) QueueService.hisTradeTable.get(key + "#"
                    + "0");
            if (buyHisTrade != null && buyHisTrade.getTradeAmnt() != null) {
                buyAmt = buyHisTrade.getTradeAmnt();
            }
            BigDecimal sellAmt = BigDecimal.ZERO;
            HisTrade sellHisTrade = (HisTrade) QueueService.hisTradeTable.get(key + "#"
                    + "1");
            if (sellHisTrade != null && sellHisTrade.getTradeAmnt() != null) {
                sellAmt = sellHisTrade.getTradeAmnt();
            }
            // historpl 计算历史PL中的初始化交易金额补充到sellAmt和buyAmt
            BigDecimal preYearLastBuyMonery = QueueService.preYearLastTradingDayMonery.get(key
                    + "#" + "0") == null ? BigDecimal.ZERO
                    : (BigDecimal) QueueService.preYearLastTradingDayMonery.get(key + "#"
                    + "0");
            BigDecimal preYearLastSellMonery = QueueService.preYearLastTradingDayMonery
                    .get(key + "#" + "1") == null ? BigDecimal.ZERO
                    : (BigDecimal) QueueService.preYearLastTradingDayMonery.get(key + "#"
                    + "1");
            sellAmt = sellAmt.add(preYearLastSellMonery);
            buyAmt = buyAmt.add(preYearLastBuyMonery);

            // 计算当年入金，出金，资金已用，行权费用
            TmpSubAccountCapital capt = (TmpSubAccountCapital) QueueService.hisMioFeeTable.get(key);
            BigDecimal minFee = BigDecimal.ZERO;
            BigDecimal moutFee = BigDecimal.ZERO;
            BigDecimal tradeFee = BigDecimal.ZERO;
            BigDecimal exercisefee = BigDecimal.ZERO;
            if (capt != null) {
                minFee = capt.getMoneyIn() == null ? BigDecimal.ZERO : capt
                        .getMoneyIn();// 入金
                moutFee = capt.getMoneyOut() == null ? BigDecimal.ZERO
                        : capt.getMoneyOut();// 出金
                tradeFee = capt.getTradeFee() == null ? BigDecimal.ZERO : capt
                        .getTradeFee();// 已使用手续费
                exercisefee = capt.getExerciseFee() == null ? BigDecimal.ZERO
                        : capt.getExerciseFee();// 行权费用
            }
            BigDecimal fee = minFee.subtract(moutFee).subtract(tradeFee)
                    .subtract(exercisefee);
            // 计算PL
            BigDecimal plValue = sellAmt.subtract(buyAmt).add(fee)
                    .setScale(6, BigDecimal.ROUND_HALF_UP);

            // split drops trailing empty parts, so each index is checked
            String[] keyStr = key.split("#");
            String instClientId = keyStr.length > 0 ? keyStr[0] : "";// 经纪公司
            String investoriId = keyStr.length > 1 ? keyStr[1] : "";// 资金账户ID
            String exchId = keyStr.length > 2 ? keyStr[2] : "";// 交易所代码
            String instrumentId = keyStr.length > 3 ? keyStr[3] : "";// 合约标的指数
            // Keys whose instrument is not in the instrument table get no row; with a blank
            // exchange or instrument the lookup key still has its "#".
            OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(exchId + "#"
                    + instrumentId);
            if (instr == null) {
                continue;
            }

            String productId = PsUtil.formatNulltoBlank(instr.getProductID());// 品种
            // 统计到book级别
            String oldKey = instClientId + "#" + investoriId + "#" + exchId
                    + "#" + instrumentId + "#" + RiskGreeksEnum.PL.getStringValue()
                    + "#" + RiskLevelEnum.BOOK.getStringValue();
            RiskPLGreeksIdxResult tmpValue = null;
            // Only a new row takes the computed P&L; an existing row is saved again as found, with
            // just its flag set to "1".
            if (oldPlMap.get(oldKey) == null) {
                tmpValue = new RiskPLGreeksIdxResult(RiskLevelEnum.BOOK.getStringValue(),
                        instClientId, investoriId, exchId, productId,
                        instrumentId, RiskGreeksEnum.PL.getStringValue(), plValue);
            } else {
                tmpValue = oldPlMap.get(oldKey);
            }
            if (tmpValue != null) {
                tmpValue.setFlag("1");
                plDatas.add(tmpValue);
            }
            // Rows are saved in batches of 100; dataCount counts only rows added, so each batch
            // holds exactly 100.
            if (dataCount % 100 == 0) {
                riskPLGreeksIdxResultRepository.save(plDatas);
                plDatas.clear();
            }
            dataCount++;
        }
        // Saves the last partial batch, which may be empty.
        riskPLGreeksIdxResultRepository.save(plDatas);

        // Fixed codes for display labels; each call writes the same values again.
        QueueService.riskGreeksDictMapTable.put("ipl", "P&L");
        QueueService.riskGreeksDictMapTable.put("id", "Greeks-Delta");
        QueueService.riskGreeksDictMapTable.put("ig", "Greeks-Gamma");
        QueueService.riskGreeksDictMapTable.put("it", "Greeks-Theta");
        QueueService.riskGreeksDictMapTable.put("iv", "Greeks-Vega");
        QueueService.riskGreeksDictMapTable.put("ir", "Greeks-Rho");

        QueueService.riskGreeksDictMapTable.put("g0", "机构");
        QueueService.riskGreeksDictMapTable.put("g1", "业务组");
        QueueService.riskGreeksDictMapTable.put("g2", "资产单元");
        QueueService.riskGreeksDictMapTable.put("g3", "交易员");
        QueueService.riskGreeksDictMapTable.put("g4", "资金账户");

    }

}
