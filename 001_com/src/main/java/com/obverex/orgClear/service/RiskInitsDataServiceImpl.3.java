package com.obverex.orgClear.service;
import com.dev.framework.service.systemService.FrameworkCacheService;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.dailysettle.OtherIncome;
import com.obverex.orgClear.entity.databack.LastSInvestorMargin;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.his.HisFundNetValue;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskstorm.MarketDataSnapshot;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.riskstorm.RedisFundProductNet;
import com.obverex.orgClear.entity.riskstorm.RedisInvestorPosition;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOthersFee;
import com.obverex.orgClear.entity.riskstorm.RiskGroup;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplParam;
import com.obverex.orgClear.entity.riskstorm.RiskStromDataDictionary;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SInvestorFee;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncClientFee;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncClientOptionFee;
import com.obverex.orgClear.entity.sync.SyncInvestor;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SysCalendar;
import com.obverex.orgClear.iceApi.GlobalRiskObj;
import com.obverex.orgClear.iceApi.MemDataStruct;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.iceApi.RiskInitsDataService;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.RedisFundProductNetRepository;
import com.obverex.orgClear.repository.RiskBaseParamsRepository;
import com.obverex.orgClear.repository.RiskMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SettleStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.tmp.TmpClientMargin;
import com.obverex.orgClear.tmp.TmpRiskFundProductIdxdtlvalue;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;

@Named("riskInitsDataService")
public class RiskInitsDataServiceImpl implements RiskInitsDataService {

    @Inject
    private transient FrameworkCacheService globalCacheService;

    @Inject
    private transient FundProductService fundProductService;

    @Inject
    private transient CapitalAccountService capitalAccountService;

    @Inject
    private transient OperInstrumentRepository operInstrumentRepository;

    @Inject
    private transient OperInvestorAccountService operInvestorAccountService;

    @Inject
    private transient DataToTradeService dataToTradeService;

    @Inject
    private transient UtilGetRedisDataService utilGetRedisDataService;

    @Inject
    private transient RiskBaseParamsRepository riskBaseParamsRepository;

    @Inject
    private transient RedisFundProductNetRepository fundNetValueRepository;

    @Inject
    private transient RiskStormDataRepository riskStormDataRepository;

    @Inject
    private transient OperInstrumentBackUpRepository operInstrumentBackUpRepository;

    @Inject
    private transient RiskStromDataService riskStromDataService;

    @Inject
    private transient InstClientRepository instClientRepository;

    private BigDecimal bzero = BigDecimal.ZERO;

    private transient Log logger = LogFactory.getLog(RiskInitsDataServiceImpl.class);

    @Inject
    private transient RiskMarketDataRepository riskMarketDataRepository;

    @Inject
    private transient TradeUserRepository tradeUserRepository;

    @Inject
    private transient SysCalendarRepository sysCalendarRepository;

    private String lastTradeDay;

    @Inject
    private HisFundNetValueService hisFundNetValueService;

    @Inject
    private SettleStatusRepository settleStatusRepository;

    /**
     * Rebuilds every QueueService table from the database for the trading day. Global init also
     * writes market data, positions, capital and fund net values to the repositories and Redis.
     * Order matters: instruments before currency and margin, capital before positions, and
     * positions before the recompute.
     */
    private void initsAllData(boolean isGlobal) {
        // Runs before any loading. The loops below only put into the shared tables and never
        // remove, so keys from an earlier run survive unless removed here.
        clearData();

        if (isGlobal) {
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ initGlobalData...");
        } else {
            logger.info("【sysinfo】" + DateUtils.currentDatetime() + " ------ initMemoData...");
        }

        initsGetConfigList();

        String futuresInstr = "";
        String gzqhInstr = "";

        // An empty trading day falls back to today. It must be set before the year substring at
        // 167 and the last-trade-day lookup.
        QueueService.tradingday = getTradingday();
        if ("".equalsIgnoreCase(QueueService.tradingday)) {
            QueueService.tradingday = DateUtils.currentDate();
        }
        this.lastTradeDay = sysCalendarRepository.getLastTradeDate(QueueService.tradingday);
        QueueService.lastTradeDay = this.lastTradeDay;

        // 获取最后一次清算日
        QueueService.lastSettleDay = settleStatusRepository.findBigestDate();

        initRiskUserInfo();

        initCurrency();

        /* 当年交易日列表 */
        List<SysCalendar> currYearList = riskStormDataRepository
            .getCurrTradeYearList(QueueService.tradingday.substring(0, 4));
        for (SysCalendar cal : currYearList) {
            QueueService.currYearTradeDayList.add(cal.getFullDate());
        }

        /* 固定收益 风控指标 字典 */
        List<RiskStromDataDictionary> riskDictlist = riskStormDataRepository.getAllRiskStromDataDictionary();
        for (RiskStromDataDictionary dict : riskDictlist) {
            QueueService.riskDictTable.put(dict.getDictId() + "#" + dict.getGroupId() + "#" + dict.getGroupScope()
                + "#" + dict.getTplID() + "#" + dict.getDictType(), dict);
        }

        /* 所有期货交易所列表 */
        List<Exchange> fuexchList = riskStormDataRepository.findAllFuExchangeList();
        for (Exchange exch : fuexchList) {
            QueueService.fuexchTable.put(exch.getExchID(), exch);
        }

        /* 中间业务机构 */
        List<InstClient> instClientlist = instClientRepository.findByQueryAll();
        for (InstClient instClient : instClientlist) {
            // Only institutions accepted by isLoginBrokerId are kept. The same filter is applied
            // to nearly every broker-scoped table below.
            if (!utilGetRedisDataService.isLoginBrokerId(instClient.getInstClientID())) {
                continue;
            }
            QueueService.instClientTable.put(instClient.getInstClientID(), instClient);
        }

        /* 所有交易用户及明细 */
        List<TradeUser> TradeUserList = IteratorUtils.toArrayList(tradeUserRepository.findAll().iterator(), 0);
        if (TradeUserList != null) {
            for (TradeUser trdusr : TradeUserList) {
                QueueService.tradeUserTable.put(trdusr.getInstClientID() + "#" + trdusr.getUserID(), trdusr);
            }
        }

        /* 子账户可用资金构成Group */
        List<SubAccountGroup> subGrpList = riskStormDataRepository.getSubAccountGroupList();
        for (SubAccountGroup subgrp : subGrpList) {
            QueueService.subAccountGroupTable.put(subgrp.getSubAccountGroupID(), subgrp.getSubAccountGroupName());
        }

        /* 产品初始净值提取 */
        List<FundProduct> fundprodlist = fundProductService.findAll();
        // A product is skipped when it has a non-blank end date that sorts before the trading day.
        // This is a string comparison, so both values must use the same fixed-width date format.
        for (FundProduct fundProduct : fundprodlist) {
            if (!PsUtil.isNullOrBlank(fundProduct.getEndDate())
                && fundProduct.getEndDate().compareTo(QueueService.tradingday) < 0) {
                continue;
            }
            if (!utilGetRedisDataService.isLoginBrokerId(fundProduct.getInstClientID())) {
                continue;
            }
            String objKey = fundProduct.getInstClientID() + "#" + fundProduct.getFundProductID();
            QueueService.fundProductTable.put(objKey, fundProduct);
            globalCacheService.put("riskstorm.cache.fundProductInfodata:" + objKey,
                GlobalRiskObj.gson.toJson(fundProduct));

            // A missing month-end or week-earlier history value becomes zero.
            BigDecimal hisMFundNetValue = hisFundNetValueService.findByDate(DateUtils.getLastMonthDay(),
                fundProduct.getInstClientID(), fundProduct.getFundProductID());

            if (hisMFundNetValue == null) {
                hisMFundNetValue = BigDecimal.ZERO;
            }

            BigDecimal hisWFundNetValue = hisFundNetValueService.findByDate(DateUtils.getDayByLastWeek(),
                fundProduct.getInstClientID(), fundProduct.getFundProductID());

            if (hisWFundNetValue == null) {
                hisWFundNetValue = BigDecimal.ZERO;
            }

            // 缓存产品净值类
            if (!utilGetRedisDataService.isHaveRedisFundProductNet(fundProduct.getInstClientID(),
                fundProduct.getFundProductID())) {
                utilGetRedisDataService.saveRedisFundProductNet(fundProduct.getInstClientID(),
                    fundProduct.getFundProductID(), new RedisFundProductNet(fundProduct.getInstClientID(),
                        fundProduct.getFundProductID(), fundProduct.getShortProductName(), bzero, bzero, bzero, bzero,
                        bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
                        hisMFundNetValue, hisWFundNetValue, bzero, bzero));
            }
        }

        /* 提取静态数据库【风控投资者信息数据库】 */
        List<SyncInvestor> operInvestorList = dataToTradeService.getInvestor();
        for (SyncInvestor syncInvestor : operInvestorList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncInvestor.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorTable.put(syncInvestor.getBrokerageFirmID() + "#" + syncInvestor.getTraderID(),
                syncInvestor);
        }

        /* 提取资金账户 */
        /* 提取原始数据库【客户账户数据】 */
        List<CapitalAccount> capAcclist = capitalAccountService.findAll();
        for (CapitalAccount capitalAccount : capAcclist) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(capitalAccount.getInstClientID())) {
                continue;
            }
            // Main accounts are type "1" and sub accounts type "0". The market list is wrapped in
            // commas so that a ",code," search matches whole codes only. For example, "SHFE,DCE"
            // becomes ",SHFE,DCE,".
            capitalAccount.setInvestorType("1");
            capitalAccount.setMarket("," + capitalAccount.getMarket() + ",");
            QueueService.capitalAccountTable.put(
                capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
            // capitalAccountGroupTable maps client#fundProduct to an inner table keyed by
            // client#account. The inner table is created on first use.
            @SuppressWarnings("unchecked")
            Hashtable<String, CapitalAccount> tmp = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable
                .get(capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID());
            if (tmp == null) {
                Hashtable<String, CapitalAccount> subtmp = new Hashtable<String, CapitalAccount>();
                subtmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
                QueueService.capitalAccountGroupTable.put(
                    capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID(), subtmp);
            } else {
                tmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
            }
        }
        /* 提取原始数据库【子账户资金数据】 */
        List<CapitalAccount> subcapAcclist = riskStromDataService.getSubCapitalAccount();
        for (CapitalAccount capitalAccount : subcapAcclist) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(capitalAccount.getInstClientID())) {
                continue;
            }
            // Sub accounts load after main accounts. One with the same client#account key replaces
            // the main entry in capitalAccountTable. Sub accounts without a fund product are kept
            // but not grouped.
            capitalAccount.setInvestorType("0");
            QueueService.capitalAccountTable.put(
                capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
            if (!PsUtil.isNullOrBlank(capitalAccount.getFundProductID())) {
                @SuppressWarnings("unchecked")
                Hashtable<String, CapitalAccount> tmp = (Hashtable<String, CapitalAccount>) QueueService.capitalAccountGroupTable
                    .get(capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID());
                if (tmp == null) {
                    Hashtable<String, CapitalAccount> subtmp = new Hashtable<String, CapitalAccount>();
                    subtmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
                    QueueService.capitalAccountGroupTable.put(
                        capitalAccount.getInstClientID() + "#" + capitalAccount.getFundProductID(), subtmp);
                } else {
                    tmp.put(capitalAccount.getInstClientID() + "#" + capitalAccount.getAccountID(), capitalAccount);
                }
            }
        }

        // 获取有效的分组信息
        String gzqhCodes_OfProduct = "";
        // 获取其他产品分组定义
        List<RiskGroup> tmpriskGrpList = riskStromDataService.getTmpRiskIdxGroupInstrList();
        // 获取指定产品下的合约作为产品分组
        List<RiskGroup> tmpProductGrpList = riskStromDataService.tieldInstrumentByProductID();
        // Product-derived groups are appended to the list returned for the other groups, so that
        // list must accept add().
        for (RiskGroup grp : tmpProductGrpList) {
            tmpriskGrpList.add(grp);
        }
        for (RiskGroup grp : tmpriskGrpList) {
            // The login check runs before the blank test. A group with a blank broker reaches the
            // fan-out only if isLoginBrokerId accepts a blank ID. The fan-out then copies the
            // group once per logged-in institution under that institution's key.
            if (!utilGetRedisDataService.isLoginBrokerId(grp.getBrokerID())) {
                continue;
            }
            if (PsUtil.isNullOrBlank(grp.getBrokerID())) {
                for (InstClient ins : instClientlist) {
                    if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID())) {
                        continue;
                    }
                    QueueService.riskProdGrpTable.put(ins.getInstClientID() + "#" + grp.getGroupID(),
                        new RiskGroup(ins.getInstClientID(), grp.getGroupID(), grp.getGroupName(), grp.getGroupType(),
                            grp.getCodeID(), grp.getGroupKind(), grp.getExchangeids(), grp.getProductids(),
                            grp.getGroupScope(), grp.getMainGroupScope()));
                }
            } else {
                QueueService.riskProdGrpTable.put(grp.getBrokerID() + "#" + grp.getGroupID(), grp);
            }
            // Only one gzqh code string is kept. If several groups have ID gzqh, the last one
            // loaded decides which products count as treasury futures below.
            if ("gzqh".equalsIgnoreCase(grp.getGroupID())) {
                gzqhCodes_OfProduct = "," + grp.getCodeID() + ",";
            }
        }

        /* 提取操作合约表 LastTradeDay */
        List<Instrument> tmpinslist = operInstrumentBackUpRepository.getInstrument();
        // Instruments come from three sources, loaded in this order: backup Instrument rows,
        // OperInstrumentBackUp rows, then live OperInstrument rows. All put under the same
        // exch#instrument key and the same bare-instrument key, so a later source overwrites an
        // earlier one and the live table wins.
        for (Instrument instr : tmpinslist) {
            OperInstrument instrument = new OperInstrument();
            instrument.setExchID(instr.getExchID());
            instrument.setProductID(instr.getProductID());
            instrument.setInstrumentID(instr.getInstrumentID());
            instrument.setInstrumentName(instr.getInstrumentName());
            instrument.setStartDelivDate(instr.getStartDelivDate());
            instrument.setEndDelivDate(instr.getDelivDate());
            instrument.setProductClass(instr.getProductType());
            instrument.setOpenDate(instr.getOpenDate());
            instrument.setOptionsType(instr.getOptionType());
            instrument.setStrikePrice(instr.getStrikePrice());
            // 乘数
            instrument.setVolumeMultiple(new BigDecimal(instr.getVolumeMultiple().doubleValue()));

            instrument.setProductName(instr.getProductName());
            instrument.setCurrency(instr.getCurrency());
            instrument.setExpireDate(instr.getEndTradeDate());
            String instrumentId = "";
            // 获取期权合约对应的标的合约代码,标的合约代码=期权合约代码去掉最后的C或P及其后的部分
            if (PsUtil.formatNulltoBlank(instr.getProductType()).equals("2")) {
                instrumentId = PsUtil.formatNulltoBlank(instr.getInstrumentID().replace("-", ""));
                int c = instrumentId.lastIndexOf('C');
                int p = instrumentId.lastIndexOf('P');
                if (c > p) {
                    instrumentId = instrumentId.substring(0, instrumentId.lastIndexOf('C'));
                } else {
                    instrumentId = instrumentId.substring(0, instrumentId.lastIndexOf('P'));
                }
            }
            // Non-option instruments get an empty underlying, never null.
            instrument.setUnderlyingInstrID(PsUtil.formatNulltoBlank(instrumentId));
            QueueService.instrumentTable.put(instr.getExchID() + "#" + instr.getInstrumentID(), instrument);
            QueueService.instrumentTableNoExchId.put(instr.getInstrumentID(), instrument);
        }

        List<OperInstrumentBackUp> last_instr_list = operInstrumentBackUpRepository.getOperInstrumentBackUp();
        for (OperInstrumentBackUp bkInstr : last_instr_list) {
            OperInstrument instrument = new OperInstrument();
            BeanUtils.copyProperties(bkInstr, instrument);
            QueueService.instrumentTable.put(bkInstr.getExchID() + "#" + bkInstr.getInstrumentID(), instrument);
            QueueService.instrumentTableNoExchId.put(bkInstr.getInstrumentID(), instrument);
        }

        Iterable<OperInstrument> operInstrumiter = riskStormDataRepository.getInstrument();
        Iterator<OperInstrument> operInstrumiterdimiterator = operInstrumiter.iterator();
        String nogzqhInstr = "";
        while (operInstrumiterdimiterator.hasNext()) {
            OperInstrument instrument = operInstrumiterdimiterator.next();
            instrument.setStrikePrice(NumberUtils.formatBigDecimalNullTo0(instrument.getStrikePrice()));
            QueueService.instrumentTable.put(instrument.getExchID() + "#" + instrument.getInstrumentID(), instrument);
            QueueService.instrumentTableNoExchId.put(instrument.getInstrumentID(), instrument);
            // 合约所属产品属于国债期货分组
            if (gzqhCodes_OfProduct.indexOf("," + instrument.getProductID() + ",") != -1) {
                // 国债期货业务合约
                QueueService.gzqhCodes = QueueService.gzqhCodes + instrument.getInstrumentID() + ",";
                gzqhInstr = instrument.getExchID() + "-" + instrument.getInstrumentID();
            } else {
                futuresInstr = instrument.getExchID() + "-" + instrument.getInstrumentID();
                nogzqhInstr = nogzqhInstr + instrument.getInstrumentID() + ",";
            }
        }

        /* 期权合约按标的合约分组 */
        QueueService.opTioninstrumentTable.clear();
        List<OperInstrument> tmpoplist = riskStormDataRepository.getOptionInstrument();
        for (OperInstrument opinstr : tmpoplist) {
            String unskey = opinstr.getExchID() + "#" + opinstr.getUnderlyingInstrID();
            String skey = opinstr.getExchID() + "#" + opinstr.getInstrumentID();
            @SuppressWarnings("unchecked")
            Hashtable<String, Object> tmptab = (Hashtable<String, Object>) QueueService.opTioninstrumentTable
                .get(unskey);
            if (tmptab == null) {
                tmptab = new Hashtable<String, Object>();
                tmptab.put(skey, opinstr);
                QueueService.opTioninstrumentTable.put(unskey, tmptab);
            } else {
                tmptab.put(skey, opinstr);
            }
        }

        /* 产品主数据表 Product-Tbl */
        List<Product> prodlist = riskStormDataRepository.getProduct();
        if (prodlist != null) {
            for (Product prod : prodlist) {
                QueueService.productTable.put(prod.getExchID() + "#" + prod.getProductID(), prod);
            }
        }

        /* 业务合约对应币种 */
        for (String key : QueueService.instrumentTable.keySet()) {
            OperInstrument operInstr = (OperInstrument) QueueService.instrumentTable.get(key);
            String tradeCurrency = "";
            if (operInstr == null || "3".equals(operInstr.getProductClass())) {
                continue;
            }

            Product prod = (Product) QueueService.productTable
                .get(operInstr.getExchID() + "#" + operInstr.getProductID());
            if (prod != null) {
                tradeCurrency = prod.getTradeCurrency();
                operInstr.setCurrency(tradeCurrency);
            }
            // 若没有币种为CNY
            if ("".equals(operInstr.getCurrency())) {
                operInstr.setCurrency("CNY");
                String warnInfo = "RiskStorm启动初始化异常：" + operInstr.getExchID() + "#" + operInstr.getInstrumentID()
                    + "的币种为空,系统已设置该合约为CNY币种.";
                logger.info("缺少币种数据：" + warnInfo);
            }
        }

        for (String key : QueueService.instrumentTableNoExchId.keySet()) {
            OperInstrument operInstr = (OperInstrument) QueueService.instrumentTableNoExchId.get(key);
            String tradeCurrency = "";
            if (operInstr == null || "3".equals(operInstr.getProductClass())) {
                continue;
            }

            Product prod = (Product) QueueService.productTable
                .get(operInstr.getExchID() + "#" + operInstr.getProductID());
            if (prod != null) {
                tradeCurrency = prod.getTradeCurrency();
                operInstr.setCurrency(tradeCurrency);
            }
            // 若没有币种为CNY
            if ("".equals(operInstr.getCurrency())) {
                operInstr.setCurrency("CNY");
                String warnInfo = "RiskStorm启动初始化异常：" + operInstr.getExchID() + "#" + operInstr.getInstrumentID()
                    + "的币种为空,系统已设置该合约为CNY币种.";
                logger.info("缺少币种数据：" + warnInfo);
            }
        }

        // 记录币种异常信息
        Hashtable<String, String> currencyInfoMap = new Hashtable<String, String>();

        /* 符合结算要求的判断 */
        Iterator<String> it2 = QueueService.capitalAccountTable.keySet().iterator();
        while (it2.hasNext()) {
            String key = it2.next();
            CapitalAccount tmpcapit = (CapitalAccount) QueueService.capitalAccountTable.get(key);
            String tmp = "";
            Iterator<String> inst = QueueService.instrumentTable.keySet().iterator();
            while (inst.hasNext()) {
                String instKey = inst.next();
                OperInstrument operInstr = (OperInstrument) QueueService.instrumentTable.get(instKey);
                if (operInstr == null || "3".equals(operInstr.getProductClass())) {
                    continue;
                }
                ExchangeRate exchangeRate = (ExchangeRate) QueueService.exchangeRateList
                    .get(operInstr.getCurrency() + "#" + tmpcapit.getCurrency());
                // 如果合约结算币种与对应的资金帐号币种不同且缺少汇率, 则提示
                if (!operInstr.getCurrency().equals(tmpcapit.getCurrency())
                    && (exchangeRate == null || exchangeRate.getExchangeRate() == null
                    && !tmp.equalsIgnoreCase(PsUtil.formatNulltoBlank(operInstr.getCurrency()) + "#"
                        + PsUtil.formatNulltoBlank(tmpcapit.getCurrency())))) {
                    tmp = PsUtil.formatNulltoBlank(operInstr.getCurrency()) + "#"
                        + PsUtil.formatNulltoBlank(tmpcapit.getCurrency());
                    String warnInfo1 = "RiskStorm启动初始化异常：缺少" + PsUtil.formatNulltoBlank(operInstr.getCurrency()) + "币种转换"
                        + PsUtil.formatNulltoBlank(tmpcapit.getCurrency()) + "币种的汇率信息";
                    currencyInfoMap.put(tmp, warnInfo1);
                    String warnInfo = "RiskStorm启动初始化异常：缺少币种转换汇率信息：合约" + operInstr.getInstrumentID() + "币种为"
                        + operInstr.getCurrency() + "转资金账号" + tmpcapit.getAccountID() + "的币种为"
                        + tmpcapit.getCurrency();
                    logger.error(warnInfo);
                }

            }
        }
        Iterator<String> it3 = currencyInfoMap.keySet().iterator();
        while (it3.hasNext()) {
            String key = it3.next();
            riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), currencyInfoMap.get(key), "3", "0",
                "", "insert");
        }

        // The leading comma is added only when at least one gzqh instrument was found. For
        // example, "T2406,TF2406," becomes ",T2406,TF2406,", so ",id," lookups also work for the
        // first entry. An empty list stays empty.
        if (!"".equalsIgnoreCase(QueueService.gzqhCodes)) {
            QueueService.gzqhCodes = "," + QueueService.gzqhCodes;
        }
        // 获取 后台配置合约分组信息
        for (InstClient ins : instClientlist) {
            if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID())) {
                continue;
            }
            utilGetRedisDataService.setInstrumentsByGroupId(ins.getInstClientID(), "gzqh", QueueService.gzqhCodes);
            utilGetRedisDataService.setInstrumentsByGroupId(ins.getInstClientID(), "signproductid", nogzqhInstr);
        }

        /* 合约前收行情 */
        Hashtable<String, MarketDataSnapshot> markethashtable = new Hashtable<String, MarketDataSnapshot>();
        // Null prices and volume become zero. A zero or missing open interest falls back to the
        // previous open interest, and a zero last price falls back to the previous close.
        // Instrument metadata is copied only when the instrument is known.
        List<OperMarketData> listinstrumentPrePriceList = operInstrumentRepository.getAllOperMarketData();
        for (OperMarketData operMarketData : listinstrumentPrePriceList) {
            QueueService.instrumentPrePriceTable.put(operMarketData.getExchID() + "#"
                + operMarketData.getInstrumentID(), operMarketData);

            // 需要把主信息表中提取的数据拷贝到行情表中（行情接口没有返回的合约需要从主信息表中取收盘价）
            MarketDataSnapshot mdsEntity = new MarketDataSnapshot();
            mdsEntity.setInstrumentID(operMarketData.getInstrumentID());
            if (operMarketData.getLastPrice() != null) {
                mdsEntity.setLastPrice(operMarketData.getLastPrice());
            } else {
                mdsEntity.setLastPrice(BigDecimal.ZERO);
            }
            if (operMarketData.getPreClosePrice() != null) {
                mdsEntity.setPreClosePrice(operMarketData.getPreClosePrice());
            } else {
                mdsEntity.setPreClosePrice(BigDecimal.ZERO);
            }
            if (operMarketData.getPreSettlementPrice() != null) {
                mdsEntity.setPreSettlementPrice(operMarketData.getPreSettlementPrice());
            } else {
                mdsEntity.setPreSettlementPrice(BigDecimal.ZERO);
            }
            if (operMarketData.getPreOpenInterest() != null) {
                mdsEntity.setPreOpenInterest(operMarketData.getPreOpenInterest());
            } else {
                mdsEntity.setPreOpenInterest(BigDecimal.ZERO);
            }
            // 持仓量为空或为0时取前一日持仓量
            if (operMarketData.getOpenInterest() != null
                && operMarketData.getOpenInterest().compareTo(BigDecimal.ZERO) != 0) {
                mdsEntity.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(operMarketData.getOpenInterest()));
            } else {
                mdsEntity.setOpenInterest(NumberUtils.formatBigDecimalNullTo0(operMarketData.getPreOpenInterest()));
            }
            mdsEntity.setExchID(operMarketData.getExchID());
            if (operMarketData.getVolume() != null) {
                mdsEntity.setVolume(operMarketData.getVolume().intValue());
            } else {
                mdsEntity.setVolume(0);
            }
            if (mdsEntity.getLastPrice().compareTo(BigDecimal.ZERO) == 0 || mdsEntity.getLastPrice() == null) {
                mdsEntity.setLastPrice(mdsEntity.getPreClosePrice());
            }
            OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(operMarketData.getExchID() + "#"
                + operMarketData.getInstrumentID());
            if (instr != null) {
                mdsEntity.setProductID(instr.getProductID());
                mdsEntity.setProductClass(instr.getProductClass());
                mdsEntity.setInstrumentName(instr.getInstrumentName());
            }
            mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
            mdsEntity.setTradingDay(QueueService.tradingday);
            markethashtable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
        }

        // Only on global init do instruments with no previous-close row get an all-zero snapshot,
        // so every instrument has a market row.
        if (isGlobal) {
            for (String key : QueueService.instrumentTable.keySet()) {
                if (QueueService.instrumentPrePriceTable.containsKey(key)) {
                    continue;
                }
                OperInstrument operInstr = (OperInstrument) QueueService.instrumentTable.get(key);
                // 没有前收数据的合约以零价格补入行情表
                MarketDataSnapshot mdsEntity = new MarketDataSnapshot();
                mdsEntity.setInstrumentID(operInstr.getInstrumentID());
                mdsEntity.setLastPrice(BigDecimal.ZERO);
                mdsEntity.setPreClosePrice(BigDecimal.ZERO);
                mdsEntity.setPreSettlementPrice(BigDecimal.ZERO);
                mdsEntity.setPreOpenInterest(BigDecimal.ZERO);
                mdsEntity.setOpenInterest(BigDecimal.ZERO);
                mdsEntity.setExchID(operInstr.getExchID());
                mdsEntity.setVolume(0);
                mdsEntity.setTurnover(BigDecimal.ZERO);
                mdsEntity.setProductID(operInstr.getProductID());
                mdsEntity.setTradingDay(QueueService.tradingday);
                if (operInstr != null) {
                    mdsEntity.setProductID(operInstr.getProductID());
                    mdsEntity.setProductClass(operInstr.getProductClass());
                    mdsEntity.setInstrumentName(operInstr.getInstrumentName());
                }
                mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
                markethashtable.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
            }

            // 行情补漏
            initMarketPatch(markethashtable);

            // 插入盘中行情表
            List<MarketDataSnapshot> marketList = new ArrayList<MarketDataSnapshot>();
            marketList.addAll(markethashtable.values());
            // Rows are saved in batches of 200. The counter counts only the rows kept, not the
            // skipped ones. The last save flushes the remainder, which may be empty. A failure is
            // logged and initialisation goes on with whatever was saved.
            try {
                int i = 1;
                List<MarketDataSnapshot> currmarketList = new ArrayList<MarketDataSnapshot>();
                for (MarketDataSnapshot mdsEntity : marketList) {
                    // Snapshots without an exchange or a product are never stored. Because the
                    // cache below is filled by reading the repository back, they are also missing
                    // from the Redis market data.
                    if (PsUtil.isNullOrBlank(mdsEntity.getExchID()) || PsUtil.isNullOrBlank(mdsEntity.getProductID())) {
                        continue;
                    }
                    currmarketList.add(mdsEntity);
                    if (i % 200 == 0) {
                        riskMarketDataRepository.save(currmarketList);
                        currmarketList.clear();
                    }
                    i++;
                }
                riskMarketDataRepository.save(currmarketList);
            } catch (Exception e) {
                logger.error(e);
                logger.error("【sysinfo】" + DateUtils.currentDatetime() + " ------ SaveMarketDbData is Failed."
                    + e.getMessage());
            }

            // 再写入行情缓存
            List<MarketDataSnapshot> savemarketList = IteratorUtils.toArrayList(riskMarketDataRepository.findAll()
                .iterator(), 0);
            for (MarketDataSnapshot mdsEntity : savemarketList) {
                OperInstrument instr = (OperInstrument) QueueService.instrumentTable.get(mdsEntity.getExchID() + "#"
                    + mdsEntity.getInstrumentID());
                if (instr != null) {
                    mdsEntity.setProductID(instr.getProductID());
                    mdsEntity.setProductClass(instr.getProductClass());
                    mdsEntity.setInstrumentName(instr.getInstrumentName());
                }
                mdsEntity.setFustrus(utilGetRedisDataService.isFutures(mdsEntity.getProductClass()));
                utilGetRedisDataService.savemarketdata(mdsEntity);

                // exchIdproduct is set only after the Redis write. It must be set before the
                // groupingBy below, which uses it as the key. Concatenation never yields null, so
                // grouping cannot fail on a null key.
                mdsEntity.setExchIdproduct(mdsEntity.getExchID() + "#" + mdsEntity.getProductID());
            }

            // 添加合约行情到产品
            Map<String, List<MarketDataSnapshot>> productGrpList = savemarketList.parallelStream().collect(
                Collectors.groupingBy(MarketDataSnapshot::getExchIdproduct));

            Iterator it5 = productGrpList.entrySet().iterator();
            while (it5.hasNext()) {
                Map.Entry entry = (Map.Entry) it5.next();
                String exchProductId = (String) entry.getKey();
                List<MarketDataSnapshot> instrMarketlist = (List<MarketDataSnapshot>) entry.getValue();

                Hashtable<String, MarketDataSnapshot> tmpMarketDataSnapshot = new Hashtable<String, MarketDataSnapshot>();
                for (MarketDataSnapshot mdsEntity : instrMarketlist) {
                    tmpMarketDataSnapshot.put(mdsEntity.getExchID() + "#" + mdsEntity.getInstrumentID(), mdsEntity);
                }
                globalCacheService.put("riskstorm.cache.marketdataProduct:" + exchProductId,
                    GlobalRiskObj.gson.toJson(tmpMarketDataSnapshot), -1);
            }
        }

        /* 提取手续费参数表(工作表) */
        List<SInvestorFee> syncClientFeeList_s = riskStormDataRepository.getSInvestorFee_s();
        for (SInvestorFee syncClientFee : syncClientFeeList_s) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientFee.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorfeeTable_s.put(syncClientFee.getBrokerageFirmID() + "#"
                + syncClientFee.getClientID() + "#" + syncClientFee.getExchID() + "#"
                + syncClientFee.getInstrumentID(), syncClientFee);
        }
        /* 提取默认合约手续费配置【配资平台】 */
        List<DefaultFeeSet> syncClientFeeList_d = riskStormDataRepository.getDefaultFee_s();
        for (DefaultFeeSet syncClientFee : syncClientFeeList_d) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientFee.getInstClientID())) {
                continue;
            }
            // Default tables leave the investor part empty, giving keys like
            // "client##exch#product".
            QueueService.investorfeeTable_d.put(syncClientFee.getInstClientID() + "#" + "" + "#"
                + syncClientFee.getExchID() + "#" + syncClientFee.getProductID(), syncClientFee);
        }
        /* 提取保证金参数表(工作表)，同行数据只装载最后一条 */
        List<LastSInvestorMargin> LastSInvestorMargin_list = riskStormDataRepository.getLastSInvestorMarginList();
        for (LastSInvestorMargin lmrgn : LastSInvestorMargin_list) {
            if (!utilGetRedisDataService.isLoginBrokerId(lmrgn.getBrokerID())) {
                continue;
            }
            QueueService.investormarginTable_s.put(lmrgn.getBrokerID() + "#" + lmrgn.getInvestorID() + "#"
                + lmrgn.getExchID() + "#" + lmrgn.getInstrumentID() + "#" + lmrgn.getHedgeFlag(), new SInvestorMargin(
                lmrgn.getBrokerID(), lmrgn.getExchID(), lmrgn.getInvestorID(), lmrgn.getInstrumentID(),
                lmrgn.getHedgeFlag(), lmrgn.getLongMarginRate(), lmrgn.getLongMarginAmt(), lmrgn.getShortMarginRate(),
                lmrgn.getShortMarginAmt()));
        }
        /* 提取保证金参数表(工作表) */
        List<SInvestorMargin> syncClientMarginList_s = riskStormDataRepository.getInvestorMargin_s();
        for (SInvestorMargin syncClientMargin : syncClientMarginList_s) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientMargin.getBrokerID())) {
                continue;
            }
            QueueService.investormarginTable_s.put(syncClientMargin.getBrokerID() + "#"
                + syncClientMargin.getInvestorID() + "#" + syncClientMargin.getExchID() + "#"
                + syncClientMargin.getInstrumentID() + "#" + syncClientMargin.getHedgeFlag(), syncClientMargin);
        }
        /* 提取默认合约保证金配置【配资平台】 */
        List<DefaultMarginSet> syncClientMarginList_d = riskStormDataRepository.getDefaultMargin_s();
        for (DefaultMarginSet syncClientMargin : syncClientMarginList_d) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientMargin.getInstClientID())) {
                continue;
            }
            QueueService.investormarginTable_d.put(syncClientMargin.getInstClientID() + "#" + "" + "#"
                + syncClientMargin.getExchID() + "#" + syncClientMargin.getProductID() + "#"
                + syncClientMargin.getTradeType(), syncClientMargin);
        }
        /* 提取手续费参数表(工作表) */
        List<SyncClientFee> syncClientFeeList = dataToTradeService.getClientFee();
        for (SyncClientFee syncClientFee : syncClientFeeList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientFee.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorfeeTable.put(syncClientFee.getBrokerageFirmID() + "#" + syncClientFee.getClientID()
                + "#" + syncClientFee.getExchID() + "#" + syncClientFee.getInstrumentID(), syncClientFee);

            // Each synced client fee is also copied into investorfeeTable_s under the same key,
            // replacing the row loaded at 685.
            SInvestorFee syncFee = new SInvestorFee(syncClientFee.getBrokerageFirmID(), syncClientFee.getExchID(),
                syncClientFee.getClientID(), syncClientFee.getInstrumentID(),
                Double.valueOf(syncClientFee.getOpenFeeRate().doubleValue()),
                Double.valueOf(syncClientFee.getOpenFeeAmt().doubleValue()),
                Double.valueOf(syncClientFee.getOffsetFeeRate().doubleValue()),
                Double.valueOf(syncClientFee.getOffsetFeeAmt().doubleValue()),
                Double.valueOf(syncClientFee.getOtFeeRate().doubleValue()),
                Double.valueOf(syncClientFee.getOtFeeAmt().doubleValue()));
            QueueService.investorfeeTable_s.put(syncFee.getBrokerageFirmID() + "#" + syncFee.getClientID() + "#"
                + syncFee.getExchID() + "#" + syncFee.getInstrumentID(), syncFee);
        }
        /* 提取期权手续费参数表(工作表) */
        List<SyncClientOptionFee> syncClientOptionFeeList = dataToTradeService.getClientOptionFee();
        for (SyncClientOptionFee syncClientOptionFee : syncClientOptionFeeList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientOptionFee.getBrokerageFirmID())) {
                continue;
            }
            QueueService.investorOptionfeeTable.put(syncClientOptionFee.getBrokerageFirmID() + "#"
                + syncClientOptionFee.getClientID() + "#" + syncClientOptionFee.getExchID() + "#"
                + syncClientOptionFee.getInstrumentID(), syncClientOptionFee);
        }
        /* 提取保证金参数表(工作表) */
        List<SyncClientMargin> syncClientMarginList = dataToTradeService.getClientMargin();
        for (SyncClientMargin syncClientMargin : syncClientMarginList) {
            if (!utilGetRedisDataService.isLoginBrokerId(syncClientMargin.getBrokerageFirmID())) {
                continue;
            }

            QueueService.investormarginTable.put(syncClientMargin.getBrokerageFirmID() + "#"
                + syncClientMargin.getClientID() + "#" + syncClientMargin.getExchID() + "#"
                + syncClientMargin.getInstrumentID() + "#" + syncClientMargin.getHedgeFlag(), syncClientMargin);

            SInvestorMargin syncMargin = new SInvestorMargin(syncClientMargin.getBrokerageFirmID(),
                syncClientMargin.getExchID(), syncClientMargin.getClientID(), syncClientMargin.getInstrumentID(),
                syncClientMargin.getHedgeFlag(),
                NumberUtils.formatdouble(syncClientMargin.getLongMarginRate().doubleValue(), 8),
                NumberUtils.formatdouble(syncClientMargin.getLongMarginAmt().doubleValue(), 8),
                NumberUtils.formatdouble(syncClientMargin.getShortMarginRate().doubleValue(), 8),
                NumberUtils.formatdouble(syncClientMargin.getShortMarginAmt().doubleValue(), 8));
            QueueService.investormarginTable_s.put(syncMargin.getBrokerID() + "#" + syncMargin.getInvestorID() + "#"
                + syncMargin.getExchID() + "#" + syncMargin.getInstrumentID() + "#" + syncMargin.getHedgeFlag(),
                syncMargin);
        }

        // 更新同步公共表
        riskStromDataService.UpdSyncTbCommdOfMrgnFee();

        /* 初始化资金账户 */
        List<OperClientPosition> operCliPosilist = riskStormDataRepository.getOperClientPosition();
        RedisAccountCapital capitalField = null;

        /* 提取客户权益数据库 */
        List<OperInvestorAccount> operInvAcclist = operInvestorAccountService.findAll();

        // 初始化历史资金持仓补丁
        initHisAccountPositionPatch(operInvAcclist, operCliPosilist, isGlobal);

        // 初始化大边分组
        if (Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            initBigEdgeGroup(operInvAcclist);
        }

        // For each account, margin and position value come from overnight positions only.
        // Positions must be futures, have a yesterday volume above zero, and match the account's
        // broker and trader ignoring case. Every position is scanned for every account.
        for (OperInvestorAccount accountCapital : operInvAcclist) {
            if (!utilGetRedisDataService.isLoginBrokerId(accountCapital.getBrokerageFirmID())) {
                continue;
            }

            /* 组织资金账户 */
            SyncInvestor ivtmp = (SyncInvestor) QueueService.investorTable.get(accountCapital.getBrokerageFirmID()
                + "#" + accountCapital.getTraderID());
            BigDecimal usedMargin = BigDecimal.ZERO;
            BigDecimal longusedMargin = BigDecimal.ZERO, shortusedMargin = BigDecimal.ZERO, positionValue = BigDecimal.ZERO;

            // 组织期货可用资金和保证金占用
            for (OperClientPosition position : operCliPosilist) {
                // 非期货
                if (!utilGetRedisDataService.isFuturesByKey(position.getExchID(), position.getInstrumentID())) {
                    continue;
                }
                // 隔夜持仓有效
                if (!(position.getYdPosition() > 0 && accountCapital.getBrokerageFirmID().equalsIgnoreCase(
                    position.getBrokerageFirmID()) && accountCapital.getTraderID().equalsIgnoreCase(
                    position.getTraderID()))) {
                    continue;
                }
                OperInstrument inst = (OperInstrument) QueueService.instrumentTable.get(position.getExchID() + "#"
                    + position.getInstrumentID());
                if (inst == null) {
                    String warnInfo = "RiskStorm启动初始化异常：缺少合约信息：" + position.getExchID() + "#"
                        + position.getInstrumentID();
                    riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), warnInfo, "3", "0", "",
                        "insert");
                    logger.error(warnInfo);
                    // A position on an unknown instrument is recorded, logged, and ends the whole
                    // process with status -1. Later code can therefore dereference inst without a
                    // check.
                    System.exit(-1);
                }
                Long VolumeMultiple = new Long(0);
                if (inst != null) {
                    VolumeMultiple = inst.getVolumeMultiple().longValue();
                }
                BigDecimal usedMarginTmp = BigDecimal.ZERO;
                BigDecimal longusedMarginTmp = BigDecimal.ZERO, shortusedMarginTmp = BigDecimal.ZERO;

                BigDecimal marketLastPrice = BigDecimal.ZERO;

                // The yesterday position is truncated to an int before margin is computed.
                int YdPosition = new Double(position.getYdPosition()).intValue();
                TmpClientMargin margin = utilGetRedisDataService.getMargin(position.getBrokerageFirmID(),
                    position.getTraderID(), position.getExchID(), position.getProductID(), position.getInstrumentID(),
                    position.getHedgeFlag(), inst);
                BigDecimal PreSettlementPrice = BigDecimal.ZERO;

                MarketDataSnapshot mrkdata = utilGetRedisDataService.getmarketdata(position.getExchID(), position
                    .getInstrumentID());
                if (mrkdata != null) {
                    PreSettlementPrice = mrkdata.getPreSettlementPrice();

                    marketLastPrice = NumberUtils.formatBigDecimalNullTo0(mrkdata.getLastPrice());
                }
                if (margin != null) {
                    // Direction "0" uses the long rate and amount; any other direction uses the
                    // short ones. Options (class "2") on CZCE and DCE go through the option margin
                    // formula instead.
                    if ("0".equalsIgnoreCase(position.getDirection())) {

                        // 郑商所、大商所期权单独计算保证金
                        if ("2".equals(inst.getProductClass())
                            && ("CZCE".equals(position.getExchID()) || "DCE".equals(position.getExchID()))) {
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(),
                                inst.getUnderlyingInstrID());
                            usedMarginTmp = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, mrkdata,
                                underlymarket, inst, position.getDirection(), YdPosition, accountCapital.getCurrency());
                        } else {
                            usedMarginTmp = RiskInvestorCapitalCalc.caclUsedMarginTmp(YdPosition, VolumeMultiple,
                                PreSettlementPrice, margin.getLongMarginRate(), margin.getLongMarginAmt(), inst,
                                accountCapital.getCurrency());
                        }
                        longusedMarginTmp = usedMarginTmp;

                    } else {
                        // 郑商所、大商所期权单独计算保证金
                        if ("2".equals(inst.getProductClass())
                            && ("CZCE".equals(position.getExchID()) || "DCE".equals(position.getExchID()))) {
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(),
                                inst.getUnderlyingInstrID());
                            usedMarginTmp = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, mrkdata,
                                underlymarket, inst, position.getDirection(), YdPosition, accountCapital.getCurrency());
                        } else {
                            usedMarginTmp = RiskInvestorCapitalCalc.caclUsedMarginTmp(YdPosition, VolumeMultiple,
                                PreSettlementPrice, margin.getShortMarginRate(), margin.getShortMarginAmt(), inst,
                                accountCapital.getCurrency());
                        }
                        shortusedMarginTmp = usedMarginTmp;
                    }
                }

                // Position value is added even when no margin row exists, in which case the margin
                // stays zero.
                positionValue = positionValue.add(RiskInvestorCapitalCalc.caclPositionValue(marketLastPrice,
                    position.getDirection(), VolumeMultiple, position.getYdPosition(), inst, accountCapital
                        .getCurrency()));

                usedMargin = usedMargin.add(usedMarginTmp);

                longusedMargin = longusedMargin.add(longusedMarginTmp);
                shortusedMargin = shortusedMargin.add(shortusedMarginTmp);
            }

            // Available is preBalance minus manual frozen, and net margin is long minus short. For
            // example, pre-balance 1,000 with 50 frozen gives 950, and long margin 300 with short
            // 100 gives a net of 200.
            capitalField = new RedisAccountCapital(accountCapital.getBrokerageFirmID(),
                accountCapital.getTraderID(), accountCapital.getAccountID(), NumberUtils.formatdouble(accountCapital
                    .getPreBalance()), NumberUtils.formatdouble(accountCapital.getPreBalance()
                    - accountCapital.getManualfrozen()), NumberUtils.formatdouble(accountCapital.getPreBalance()),
                NumberUtils.formatdouble(usedMargin), NumberUtils.formatdouble(longusedMargin
                    .subtract(shortusedMargin)), NumberUtils.formatdouble(longusedMargin), NumberUtils
                    .formatdouble(shortusedMargin), bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero, bzero,
                bzero, bzero, bzero, bzero, bzero, NumberUtils.formatdouble(accountCapital.getManualfrozen()), 0, bzero,
                bzero, bzero);
            String fundId = getInverstorIdOfFundId(accountCapital.getBrokerageFirmID(), accountCapital.getTraderID(),
                accountCapital.getAccountID(), capAcclist, subcapAcclist);
            capitalField.setFundProductID(fundId);
            capitalField.setCurrency(accountCapital.getCurrency());
            capitalField.setPositionValue(positionValue);
            if (ivtmp != null) {
                capitalField.setInvestorType(ivtmp.getInvestorType());
            }

            QueueService.accountCapitalTable.put(accountCapital.getBrokerageFirmID() + "#"
                + accountCapital.getTraderID() + "#" + accountCapital.getAccountID(), capitalField);
            // Only one account per broker#trader is kept here. A trader with several accounts maps
            // to the last one loaded, and positions take their AccountId from this table.
            QueueService.investorAccountTable.put(accountCapital.getBrokerageFirmID() + "#"
                + accountCapital.getTraderID(), accountCapital.getAccountID());
        }

        // Positions are built only on global init with ICE started. Otherwise the table holds only
        // the placeholders added below.
        if (isGlobal && Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            /* 组织持仓 */
            RedisInvestorPosition posfield = null;
            for (OperClientPosition position : operCliPosilist) {
                boolean isFutures = utilGetRedisDataService.isFuturesByKey(position.getExchID(),
                    position.getInstrumentID());
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(position.getBrokerageFirmID())) {
                    continue;
                }

                String AccountId = (String) QueueService.investorAccountTable.get(position.getBrokerageFirmID() + "#"
                    + position.getTraderID());
                RedisAccountCapital redcaptAcc = (RedisAccountCapital) QueueService.accountCapitalTable.get(position
                    .getBrokerageFirmID()
                    + "#" + position.getTraderID() + "#" + position.getAccountID());
                // 设置持仓共同非业务属性
                posfield = new RedisInvestorPosition(position.getBrokerageFirmID(), position.getTraderID(),
                    position.getExchID(), position.getProductID(), position.getInstrumentID(), position
                        .getDirection(), position.getHedgeFlag(), 0, bzero, bzero, bzero, bzero, AccountId, 0, 0,
                    BigDecimal.ZERO, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);

                String poskey = position.getBrokerageFirmID() + "#" + position.getTraderID() + "#"
                    + position.getExchID() + "#" + position.getProductID() + "#" + position.getInstrumentID() + "#"
                    + position.getDirection() + "#" + position.getHedgeFlag();

                OperInstrument inst = (OperInstrument) QueueService.instrumentTable.get(position.getExchID() + "#"
                    + position.getInstrumentID());
                if (inst == null) {
                    String warnInfo = "RiskStorm启动初始化异常：缺少合约信息：" + position.getExchID() + "#"
                        + position.getInstrumentID();
                    riskStromDataService.saveIceConnectInfo(DateUtils.currentDatetime(), warnInfo, "3", "0", "",
                        "insert");
                    logger.error(warnInfo);
                    System.exit(-1);
                }

                // 合约属性赋值
                if (inst != null) {
                    posfield.setVolumeMultiple(inst.getVolumeMultiple().longValue());
                } else {
                    posfield.setVolumeMultiple(new Long(0));
                }

                // 计算保证金
                if (position.getYdPosition() > 0) {
                    int YdPosition = new Double(position.getYdPosition()).intValue();
                    String AccCurrency = "";

                    if (redcaptAcc != null) {
                        AccCurrency = redcaptAcc.getCurrency();
                    }
                    BigDecimal usedMargin = BigDecimal.ZERO;
                    TmpClientMargin margin = utilGetRedisDataService.getMargin(position.getBrokerageFirmID(),
                        position.getTraderID(), position.getExchID(), position.getProductID(), position
                            .getInstrumentID(), position.getHedgeFlag(), inst);

                    BigDecimal PreSettlementPrice = BigDecimal.ZERO;
                    BigDecimal marketLastPrice = BigDecimal.ZERO;
                    MarketDataSnapshot mrkdata = utilGetRedisDataService.getmarketdata(position.getExchID(), position
                        .getInstrumentID());
                    if (mrkdata != null) {

                        PreSettlementPrice = NumberUtils.formatBigDecimalNullTo0(mrkdata.getPreSettlementPrice());

                        marketLastPrice = NumberUtils.formatBigDecimalNullTo0(mrkdata.getLastPrice());
                    }
                    if (margin != null) {
                        // 期权单独计算保证金
                        if ("2".equals(inst.getProductClass())) {
                            MarketDataSnapshot underlymarket = utilGetRedisDataService.getmarketdata(inst.getExchID(),
                                inst.getUnderlyingInstrID());

                            usedMargin = RiskInvestorCapitalCalc.caclOptionPositionMarginOfTrade(margin, mrkdata,
                                underlymarket, inst, posfield.getDirection(), posfield.getYdposition(), AccCurrency);

                        } else {
                            usedMargin = RiskInvestorCapitalCalc.caclUsedMargin(position.getDirection(), YdPosition,
                                posfield, PreSettlementPrice, margin, inst, AccCurrency, position.getExchID());

                        }
                    }

                    // 持仓成本
                    posfield.setPositionCost(RiskInvestorCapitalCalc.caclYDPositionCost(position.getYdPositionCost(),
                        posfield.getVolumeMultiple(), position.getYdPosition(), inst, AccCurrency));

                    // Used margin is stored only for futures. Other products keep zero even when a
                    // margin was computed.
                    if (isFutures) {
                        posfield.setUsedMargin(usedMargin);
                    }
                    posfield.setPosition(new Double(position.getYdPosition()).intValue());
                    // 盘初持仓 赋值
                    posfield.setYdpositionCost(posfield.getPositionCost());
                    posfield.setYdposition(posfield.getPosition());
                    posfield.setMarketLastPrice(marketLastPrice);
                    posfield.setPositionValue(RiskInvestorCapitalCalc.caclPositionValue(marketLastPrice,
                        position.getDirection(), posfield.getVolumeMultiple(), position.getYdPosition(), inst,
                        AccCurrency));
                }
                posfield.setProductClass(inst.getProductClass());
                posfield.setProductGroupID(inst.getProductGroupID());
                posfield.setProductID(inst.getProductID());
                posfield.setComb_position(0);
                // Before combinations are initialised, the whole position counts as leg position
                // and leg margin.
                posfield.setLeg_position(posfield.getPosition());
                posfield.setLegUsedMargin(posfield.getUsedMargin());
                QueueService.positionTable.put(poskey, (RedisInvestorPosition) posfield);
            }
        }
        // 无持仓客户插入一条默认合约的多头空持仓

        Iterator<Object> it_account = QueueService.accountCapitalTable.values().iterator();
        while (it_account.hasNext()) {
            boolean positionFlg = true;
            RedisAccountCapital value = (RedisAccountCapital) it_account.next();
            Iterator<Object> it_position = QueueService.positionTable.values().iterator();
            while (it_position.hasNext()) {
                RedisInvestorPosition position = (RedisInvestorPosition) it_position.next();
                if (value.getInvestorID().equals(position.getInvestorID())
                    && value.getBrokerID().equals(position.getBrokerID())) {
                    positionFlg = false;
                    break;
                }
            }

            if (QueueService.positionTable.size() == 0 || positionFlg) {
                // 默认插入合约,多头持仓为0
                OperInstrument tmp_OperInstrument = getTmpOperInstrument();
                if (tmp_OperInstrument != null) {
                    String poskey = value.getBrokerID() + "#" + value.getInvestorID() + "#"
                        + tmp_OperInstrument.getExchID() + "#" + tmp_OperInstrument.getProductID() + "#"
                        + tmp_OperInstrument.getInstrumentID() + "#" + "0" + "#" + "1";

                    RedisInvestorPosition tmp_posfield = new RedisInvestorPosition(value.getBrokerID(), value
                        .getInvestorID(), tmp_OperInstrument.getExchID(), tmp_OperInstrument.getProductID(),
                        tmp_OperInstrument.getInstrumentID(), "0", "1", 0, bzero, bzero, bzero, bzero, value
                            .getAccountID(), 0, 0, BigDecimal.ZERO, 0, 0, BigDecimal.ZERO, BigDecimal.ZERO,
                        BigDecimal.ZERO);

                    tmp_posfield.setVolumeMultiple(tmp_OperInstrument.getVolumeMultiple().longValue());
                    tmp_posfield.setProductClass(tmp_OperInstrument.getProductClass());
                    tmp_posfield.setProductGroupID(tmp_OperInstrument.getProductGroupID());
                    tmp_posfield.setProductID(tmp_OperInstrument.getProductID());

                    // 插入标记1
                    tmp_posfield.setPosisrc("1");
                    tmp_posfield.setMarketLastPrice(BigDecimal.ZERO);
                    QueueService.positionTable.put(poskey, (RedisInvestorPosition) tmp_posfield);
                }
            }
        }

        // 初始组合持仓
        if (Boolean.TRUE.toString().equals(QueueService.isStartIce)) {
            initCombPosition(isGlobal);
        }

        if (isGlobal) {
            /* 初始固定收益远 期货处置费用的计提和摊销 */
            List<Object[]> fixedIncomeList = riskBaseParamsRepository.findFixedIncomeAll(QueueService.tradingday);
            // Each row holds client, fund product, final interest and other fees in positions 0 to
            // 3. A null interest or fee leaves the Redis value as it was. The Redis net record is
            // fetched before the login check, so it must exist for every row.
            for (int i = 0; i < fixedIncomeList.size(); i++) {
                Object[] obj = fixedIncomeList.get(i);
                RedisFundProductNet funnet = utilGetRedisDataService.getRedisFundProductNet(obj[0].toString(), obj[1]
                    .toString());

                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(funnet.getInstClientID())) {
                    continue;
                }
                if (obj[2] != null) {
                    funnet.setFinalInterest(NumberUtils.strToDecimal(obj[2].toString()));
                }
                if (obj[3] != null) {
                    funnet.setOthersfee(NumberUtils.strToDecimal(obj[3].toString()));
                }
                utilGetRedisDataService.saveRedisFundProductNet(obj[0].toString(), obj[1].toString(), funnet);
            }
            /* 固定收益 其它业务收入 */
            List<OtherIncome> fixedOthersIncomeList = riskBaseParamsRepository.getOtherIncome(QueueService.tradingday);
            for (OtherIncome oincome : fixedOthersIncomeList) {
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(oincome.getInstClientID())) {
                    continue;
                }
                utilGetRedisDataService.savefixedOthersIncome(oincome);
            }

            Hashtable<String, RedisFundProductNet> tmpriskNetTable = new Hashtable<String, RedisFundProductNet>();

            List<RedisFundProductNet> fundnetList = fundNetValueRepository.findAll();
            for (RedisFundProductNet fundnet : fundnetList) {
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(fundnet.getInstClientID())) {
                    continue;
                }
                utilGetRedisDataService.updFundNetValue(fundnet);
                tmpriskNetTable.put(fundnet.getInstClientID() + "#" + fundnet.getFundProductID(), fundnet);
            }

            /* 上一交易日产品历史净值 */
            List<HisFundNetValue> hisFundNetValueList = riskStormDataRepository.getHisFundNetValueList(this.lastTradeDay);
            Iterator<?> it_fund = QueueService.fundProductTable.keySet().iterator();
            while (it_fund.hasNext()) {
                String key_fund = (String) it_fund.next();
                FundProduct fundProduct = (FundProduct) QueueService.fundProductTable.get(key_fund);

                String BrokerID = fundProduct.getInstClientID();
                String FundProductId = fundProduct.getFundProductID();
                // 判断ClientId跟当前登录是否相符
                if (!utilGetRedisDataService.isLoginBrokerId(BrokerID)) {
                    continue;
                }
                RedisFundProductNet fundNetValue = utilGetRedisDataService.getRedisFundProductNet(BrokerID,
                    FundProductId);
                // Balance is rebuilt from zero on each run. It is the sum of the balances of every
                // account whose broker and fund product match, compared ignoring case. Net value =
                // balance + finalInterest - othersfee, rounded by formatdouble4. The unit net
                // value divides that by the quota to 4 places with rounding mode 4
                // (ROUND_HALF_UP). For example, balance 1,000,000 + interest 2,000 - fees 500
                // gives 1,001,500; with a quota of 1,000,000 the unit value is 1.0015.
                fundNetValue.setBalance(bzero);

                Iterator<?> it4 = QueueService.accountCapitalTable.keySet().iterator();
                while (it4.hasNext()) {
                    String tmpkey = (String) it4.next();
                    RedisAccountCapital redcaptAcc = (RedisAccountCapital) QueueService.accountCapitalTable
                        .get(tmpkey);
                    if (BrokerID.equalsIgnoreCase(redcaptAcc.getBrokerID())
                        && FundProductId.equalsIgnoreCase(redcaptAcc.getFundProductID())) {
                        fundNetValue.setBalance(fundNetValue.getBalance().add(redcaptAcc.getBalance()));
                    }
                }

                fundNetValue.setFundNetValue(NumberUtils.formatdouble4(fundNetValue.getBalance().add(
                    fundNetValue.getFinalInterest()).subtract(fundNetValue.getOthersfee())));

                fundNetValue.setFundUnitNetValue(fundNetValue.getFundNetValue());
                BigDecimal fundProductQuota = BigDecimal.ONE;
                if (fundProduct.getFundProductQuota() != null) {
                    fundProductQuota = NumberUtils.formatdouble0to1(fundProduct.getFundProductQuota());
                }
                fundNetValue.setFundUnitNetValue(NumberUtils.formatdouble4(fundNetValue.getFundNetValue().divide(
                    NumberUtils.formatdouble0to1(fundProductQuota), 4, 4)));
                fundNetValue.setNetDate(QueueService.tradingday);
                fundNetValue.setNetTime(DateUtils.currentTime());

                try {
                    RedisFundProductNet tmpObj = fundNetValueRepository.findByFundProductID(fundNetValue
                        .getInstClientID(), fundNetValue.getFundProductID());
                    // Margins and position values are kept from the stored row, not recomputed
                    // here. Max, min and drawdown carry over only if the stored row has today's
                    // net date. On a new date they restart from the current values with a drawdown
                    // of zero. With no stored row they keep whatever the Redis object held, and
                    // null maxima become zero below.
                    if (tmpObj != null) {
                        fundNetValue.setId(tmpObj.getId());

                        fundNetValue.setUsedMargin(tmpObj.getUsedMargin());
                        fundNetValue.setNetusedMargin(tmpObj.getNetusedMargin());
                        fundNetValue.setLongMargin(tmpObj.getLongMargin());
                        fundNetValue.setShortMargin(tmpObj.getShortMargin());
                        fundNetValue.setPositionValue(tmpObj.getPositionValue());
                        fundNetValue.setNetpositionValue(tmpObj.getNetpositionValue());
                        fundNetValue.setLongpositionValue(tmpObj.getLongpositionValue());
                        fundNetValue.setShortpositionValue(tmpObj.getShortpositionValue());

                        // 计算最大回撤率
                        if (fundNetValue.getNetDate().equalsIgnoreCase(tmpObj.getNetDate())) {
                            // 最大净值
                            fundNetValue.setMaxfundNetValue(tmpObj.getMaxfundNetValue());
                            // 最大单位净值
                            fundNetValue.setMaxfundUnitNetValue(tmpObj.getMaxfundUnitNetValue());
                            // 最小净值
                            fundNetValue.setMinfundNetValue(tmpObj.getMinfundNetValue());
                            // 当前最大净值回撤率
                            fundNetValue.setMaxRetRatio(tmpObj.getMaxRetRatio());
                        } else {
                            // 新净值日期重新初始化
                            fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
                            fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
                            fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
                            fundNetValue.setMaxRetRatio(BigDecimal.ZERO);
                        }
                    }

                    // Pre-market values come from the last trading day's history. The first
                    // matching row wins.
                    for (HisFundNetValue hisfund : hisFundNetValueList) {
                        // 更新盘前净值、单位净值
                        if (BrokerID.equals(hisfund.getInstClientID())
                            && FundProductId.equalsIgnoreCase(hisfund.getFundProductID())) {
                            fundNetValue.setPrefundNetValue(hisfund.getFundNetValue());
                            fundNetValue.setPrefundUnitNetValue(hisfund.getUnitNetValue());
                            break;
                        }
                    }
                    if (fundNetValue.getMaxfundNetValue() == null) {
                        fundNetValue.setMaxfundNetValue(BigDecimal.ZERO);
                    }
                    if (fundNetValue.getMaxfundUnitNetValue() == null) {
                        fundNetValue.setMaxfundUnitNetValue(BigDecimal.ZERO);
                    }
                    // 计算最大单位净值、最大净值、最小净值
                    if (fundNetValue.getFundNetValue().compareTo(fundNetValue.getMaxfundNetValue()) > 0) {
                        fundNetValue.setMaxfundNetValue(fundNetValue.getFundNetValue());
                    }
                    if (fundNetValue.getFundUnitNetValue().compareTo(fundNetValue.getMaxfundUnitNetValue()) > 0) {
                        fundNetValue.setMaxfundUnitNetValue(fundNetValue.getFundUnitNetValue());
                    }
                    if (fundNetValue.getFundNetValue().compareTo(fundNetValue.getMinfundNetValue()) < 0) {
                        fundNetValue.setMinfundNetValue(fundNetValue.getFundNetValue());
                    }

                    // 计算当前最大净值回撤率
                    BigDecimal cuRetValue = BigDecimal.ZERO;
                    if (fundNetValue.getMaxfundNetValue() != null
                        && fundNetValue.getMaxfundNetValue().compareTo(BigDecimal.ZERO) != 0
                        && fundNetValue.getFundNetValue() != null) {
                        cuRetValue = fundNetValue.getMaxfundNetValue().subtract(fundNetValue.getFundNetValue()).divide(
                            fundNetValue.getMaxfundNetValue(), 6, 4);
                    }
                    if (cuRetValue.compareTo(fundNetValue.getMaxRetRatio()) > 0) {
                        fundNetValue.setMaxRetRatio(cuRetValue);
                    }

                    // System.nanoTime is not a wall-clock time; it only orders writes within this
                    // JVM.
                    fundNetValue.setTimestamp(System.nanoTime());

                    utilGetRedisDataService.formateRedisFundProductNet(fundNetValue);

                    // The database row is written only when StartAfterRisk is set; Redis is
                    // written on every path.
                    if (MemDataStruct.StartAfterRisk) {
                        fundNetValueRepository.save(fundNetValue);
                    }

                } catch (Exception e) {
                    logger.error(e);
                }
                utilGetRedisDataService.saveRedisFundProductNet(BrokerID, FundProductId, fundNetValue);
            }
            tmpriskNetTable.clear();
        }

        List<RiskIndexTplParam> RiskIndexTplParamList = riskStormDataRepository.getAllIndexTplParams();
        for (RiskIndexTplParam data : RiskIndexTplParamList) {
            QueueService.RiskIndexTplParamList.put(data.getTplId() + "#" + data.getParamId(), data);
        }

        List<TmpRiskFundProductIdxdtlvalue> tmpRiskFundProductIdxdtlvalueList = riskStromDataService
            .getTmpRiskFundProductIdxdtlvalueList(null, null);
        for (TmpRiskFundProductIdxdtlvalue tmpDtlval : tmpRiskFundProductIdxdtlvalueList) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(tmpDtlval.getBrokerID())) {
                continue;
            }

            // gzqh instruments come from the group cache filled at 525, so this must run after
            // that step.
            if ("gzqh".equalsIgnoreCase(tmpDtlval.getGroupID())) {
                String gropCodes = utilGetRedisDataService.getInstrumentsByGroupId(tmpDtlval.getBrokerID(),
                    tmpDtlval.getGroupID());
                tmpDtlval.setInstruments(gropCodes);
            }
            utilGetRedisDataService.resetIdxParamsName(tmpDtlval);
            // 风险指标 投资者业务参数 (期货业务)
            if (",8,9,".indexOf(tmpDtlval.getTplID()) != -1) {
                Hashtable<String, TmpRiskFundProductIdxdtlvalue> tmpidxdtl = utilGetRedisDataService
                    .getRiskIndexParamDtlTableOfPostion(tmpDtlval.getBrokerID(), tmpDtlval.getFundId());
                tmpidxdtl.put(tmpDtlval.getBrokerID() + "#" + tmpDtlval.getFundId() + "#" + tmpDtlval.getTplID() + "#"
                    + tmpDtlval.getMarket() + "#" + tmpDtlval.getGroupID() + "#" + tmpDtlval.getParticlesize() + "#"
                    + tmpDtlval.getNumerator() + "#" + tmpDtlval.getDenominator(), tmpDtlval);
                utilGetRedisDataService.saveRiskIndexParamDtlTableOfPostion(tmpDtlval.getBrokerID(), tmpDtlval
                    .getFundId(), tmpidxdtl);
            }
            RiskGroup tmpgrp = (RiskGroup) QueueService.riskProdGrpTable.get(tmpDtlval.getBrokerID() + "#"
                + tmpDtlval.getGroupID());
            // A group with no codes takes its instruments from the first parameter row that fills
            // it; later rows see the codes already set.
            if (tmpgrp != null) {
                // 分组未定义合约时取指标参数中的合约
                if (PsUtil.isNullOrBlank(tmpgrp.getCodeID())) {
                    tmpgrp.setCodeID(tmpDtlval.getInstruments());
                }
            }
        }
        List<RiskExchangeOthersFee> RiskExchangeOthersFeeList = riskStormDataRepository.getRiskExchangeOthersFeeAll();
        for (RiskExchangeOthersFee otherfee : RiskExchangeOthersFeeList) {
            // 判断ClientId跟当前登录是否相符
            if (!utilGetRedisDataService.isLoginBrokerId(otherfee.getBrokerageFirmID())) {
                continue;
            }
            // A blank broker fans out to every logged-in institution, the same way as risk groups.
            if (PsUtil.isNullOrBlank(otherfee.getBrokerageFirmID())) {
                for (InstClient ins : instClientlist) {
                    if (!utilGetRedisDataService.isLoginBrokerId(ins.getInstClientID())) {
                        continue;
                    }
                    QueueService.exchOtherFeeTable.put(ins.getInstClientID() + "#" + otherfee.getExchID() + "#"
                        + otherfee.getInstrumentID() + "#" + otherfee.getTradetype(), otherfee);
                }
            } else {
                QueueService.exchOtherFeeTable.put(otherfee.getBrokerageFirmID() + "#" + otherfee.getExchID() + "#"
                    + otherfee.getInstrumentID() + "#" + otherfee.getTradetype(), otherfee);
            }
        }

        // Positions go to Redis first because the margin pass below reads them back per investor
        // with getPositionHashtableByInvestorID. Capital is written only after that pass (1340),
        // so the cached capital already holds the recomputed margin.
        if (isGlobal) {
            /* 初始化持仓到缓存 */
            initDataSaveRedis_Position();

            /* 重新计算保证金 */
            Iterator<String> it_capit = QueueService.accountCapitalTable.keySet().iterator();
            while (it_capit.hasNext()) {
                String capitkey = it_capit.next();
                RedisAccountCapital currCapit = (RedisAccountCapital) QueueService.accountCapitalTable.get(capitkey);

                String BrokerID = currCapit.getBrokerID();
                String InvestorID = currCapit.getInvestorID();
                Hashtable<String, RedisInvestorPosition> MyPosiTable = utilGetRedisDataService
                    .getPositionHashtableByInvestorID(BrokerID, InvestorID);
                if (MyPosiTable != null) {
                    Iterator<String> it_posi = MyPosiTable.keySet().iterator();

                    while (it_posi.hasNext()) {
                        String posikey = it_posi.next();
                        RedisInvestorPosition currPosi = (RedisInvestorPosition) MyPosiTable.get(posikey);
                        // 组合保证金调整
                        utilGetRedisDataService.reCalBigMarginByPosition(currCapit, currPosi, MyPosiTable);
                        utilGetRedisDataService.saveRedisPosition(posikey, currPosi);
                    }
                }
                utilGetRedisDataService.reCalCapitByPosition(currCapit, MyPosiTable);
            }
        }

        if (isGlobal) {
            /* 初始化资金到缓存 */
            initDataSaveRedis_Capit();
        }

        /* 初始化内存风险指标参数表（控制类指标） */
        riskStromDataService.GetRiskFundIndexParam(null, null, 0, "", "");
        /* 初始化内存风险指标参数表（补充类指标） */
        riskStromDataService.GetRiskFundIndexParam(null, null, 1, ",1,2,3,4,5,6,7,15,16,", "");
        /* 初始化内存风险指标参数表（投资者业务指标--期货类指标） */
        riskStromDataService.GetRiskFundIndexParam(null, null, 2, ",8,9,", "");

        /* 初始化市场数据行情数据（期货业务）、标记行情 */
        initRiskMarketPosition();

        /* 初始化最新持仓成本价格 */
        initRiskPositionCostPrice();

        /* 初始化子账户相关数据 */
        initSubAccountMIO();

        // 初始欧式行权费用保证金信息
        initCurrExercisefee();

        /* 初始化交易所/交易商指标相关数据 */
        initCurrTraderFee();

        /* 初始化希腊字母指标参数 */
        initRiskGreeksParam();

        /* 初始化希腊字母限额指标参数 */
        initRiskGreeksIndexParam();

        if (isGlobal) {
            /* 初始化模拟发送成交回报 */
            initMonisendTrade(futuresInstr, gzqhInstr);
        }

        /* 初始化日最大回撤止损指标 */
        initRiskDayMaxDrawdowStopLoss();

        /* 初始化客户维度-风控账户参数指标 */
        initRiskAccountParameterList();

        /* 初始化个股融资融券 */
        initStocksInfo(instClientlist);

        // 初始化风险指标
        initRiskIndex();

        // 初始化自成交控制数据
        initSelfTradeControl();

        /* 初始化大额异常撤单数据 */
        initLargeAndCancleOrderInfo();

        // Debug dumps only on global init, after all tables are final.
        if (QueueService.isDebug && isGlobal) {
            logger.info("investorTable:" + GlobalRiskObj.gson.toJson(QueueService.investorTable));
            logger.info("accountCapitalTable:" + GlobalRiskObj.gson.toJson(QueueService.accountCapitalTable));
            logger.info("investorAccountTable:" + GlobalRiskObj.gson.toJson(QueueService.investorAccountTable));
            logger.info("capitalAccountTable:" + GlobalRiskObj.gson.toJson(QueueService.capitalAccountTable));
            logger.info("positionTable:" + GlobalRiskObj.gson.toJson(QueueService.positionTable));
            writeLog("investorfeeTable", QueueService.investorfeeTable_s);
            writeLog("investormarginTable", QueueService.investormarginTable_s);
            writeLog("instrumentPrePriceTable", QueueService.instrumentPrePriceTable);
        }
    }

}
