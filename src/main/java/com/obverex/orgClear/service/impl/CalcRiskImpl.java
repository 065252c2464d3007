/*
 * Runs the periodic fund risk pass. calcRiskValue takes the trading day from the first system
 * status row and stops unless risk config "1" is on. It then rewrites the temp position margins
 * and, for each active product, derives the net value, the unit net value and six ratios, storing
 * them on that product's reused net value record. A risk parameter is matched on three levels and
 * then by unit net value band; its thresholds decide, per indicator, whether
 * generateRiskWarnResult raises a warning or cancelRiskWarn lifts one. Under risk way "1" a raised
 * warning also writes RiskRightDetail rows per sub capital account, and lifting an auto-recover
 * warning sets them back to allowed. After all products, updateInvestorRight rebuilds the temp
 * right table and sends insert and delete commands, while warning messages are saved as
 * DbAddMessageNotify command rows.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.OtherIncomeSet;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;
import com.obverex.orgClear.entity.riskparam.FundNetValue;
import com.obverex.orgClear.entity.riskparam.RiskConfig;
import com.obverex.orgClear.entity.riskparam.RiskProductGroup;
import com.obverex.orgClear.entity.riskparam.RiskRightDetail;
import com.obverex.orgClear.entity.riskparam.RiskWarnResult;
import com.obverex.orgClear.entity.riskparam.UnitNetRiskParam;
import com.obverex.orgClear.entity.sync.OperInvestorTradingRightRisk;
import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.entity.sync.SyncClientMargin;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.OtherIncomeTypeEnum;
import com.obverex.orgClear.repository.CalcRiskRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.FundNetValueRepository;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.RiskRightDetailRepository;
import com.obverex.orgClear.repository.RiskWarnResultRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.TmpOperInvestorPositionRepository;
import com.obverex.orgClear.service.CalcRisk;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.tmp.TmpOperInvestorPosition;
import com.obverex.orgClear.tmp.TmpProductRiskValue;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.springframework.stereotype.Component;

/**
 * Computes the net value and risk ratios for each active fund product, then raises or lifts
 * warnings. While a warning holds, it writes trading-right rows per sub capital account and pushes
 * the resulting rights and messages to the trade side as sync commands.
 */
@Component
@Named("calcRisk")
@Singleton
public class CalcRiskImpl implements CalcRisk {

    /**
     * Only the first row of this table is used. calcRiskValue takes the trading day from it,
     * riskMessageToTrade dates and numbers commands with it, and riskRightToTrade sends nothing
     * while the table is empty. Each of them calls findAll again, so a changed row is picked up on
     * the next call.
     */
    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    /**
     * Receives trading-right insert and delete commands as a one-element list of field-name and
     * field-content maps plus the command type. Warning messages do not go through it; they are
     * saved to syncTbCommandRepository directly.
     */
    @Inject
    private TbCommandService tbCommandService;

    /**
     * Supplies the products active on the trading day. A product outside that list gets no new net
     * value in this run and keeps whatever warnings and right rows it already had.
     */
    @Inject
    private FundProductRepository fundProductRepository;

    /**
     * Supplies most inputs of the risk pass: the config switch, interest, incomes and fees,
     * margins, position costs, the three levels of risk parameters, warning lookups, and the temp
     * position and right tables.
     */
    @Inject
    private CalcRiskRepository calcRiskRepository;

    /**
     * Holds one net value record per product and client, looked up by those two keys, so each run
     * overwrites the same row rather than adding one per run.
     */
    @Inject
    private FundNetValueRepository fundNetValueRepository;

    /**
     * Every write path looks a right row up by investor, exchange, instrument, risk parameter type
     * and client before creating one, so each combination of these keys has at most one row from
     * this code.
     */
    @Inject
    private RiskRightDetailRepository riskRightDetailRepository;

    /**
     * Lists the sub capital accounts of a product. Warning messages, lift messages and right rows
     * are all issued once per account from this list.
     */
    @Inject
    private CapitalAccountRepository capitalAccountRepository;

    /**
     * Stores both raised warnings (level "1", unhandled) and the level "0" records that mark a
     * warning as lifted.
     */
    @Inject
    private RiskWarnResultRepository riskWarnResultRepository;

    /**
     * Message commands are saved here directly; findMaxNo gives the highest command number of a
     * trading day, from which the next number is derived.
     */
    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;

    /**
     * Receives each temp position back after calcPositionMargin has set its used margin.
     */
    @Inject
    private TmpOperInvestorPositionRepository tmpOperInvestorPositionRepository;


    FrameworkSession session;

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Hour and minute only; used to match time windows in the risk parameters.
     */
    SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
    /**
     * Hours, minutes and seconds; stamped on net value records and warnings.
     */
    SimpleDateFormat tsf = new SimpleDateFormat(DateUtils.TIME_PATTERN);

    //参数方式是L1/L2/L3的匹配方式
    //单一产品保证金（轧差）占比 定义为以商品为单位的风控参数
    //股指期货保证金（轧差）占比 也属于以产品群为单位的风控参数，但是是特殊处理的方式

    static final String GZQH = "gzqh";

    /**
     * The separator subZeroAndDot looks for before it trims trailing zeros.
     */
    private static final char POINT = '.';

    /**
     * riskParamType is either one of the fixed indicator codes or a product ID, and any value that
     * matches no code falls into the single-product text at the end. direction is a compareTo
     * result whose sign tells long from short, and only the texts of types "3", gzqh, "5" and the
     * product branch read it.
     */
    private void generateRiskWarnResult(String settleDate, FundProduct fundProduct, FundNetValue fundNetValue, UnitNetRiskParam unitNetRiskParam, String riskParamType, BigDecimal marginRatio, int direction) {
        // Creates a warning only when getLastWarnResult finds none for this date, product, type
        // and client. It then messages every capital account of the product. While the warning
        // stays in the list, repeat calls do nothing.
        List<RiskWarnResult> list = calcRiskRepository.getLastWarnResult(settleDate, fundProduct.getFundProductID(), riskParamType, fundProduct.getInstClientID());
        // Loaded before the existence check, but used only after a new warning is saved, to send
        // one message per account.
        List<CapitalAccount> caList = capitalAccountRepository.findAccountByFund(fundProduct.getFundProductID(), fundProduct.getInstClientID());
        // The lookup and the stored warning are both scoped by the product's client ID, not by
        // each account's client ID.
        if (list.isEmpty()) {
            //首次加入预警
            RiskWarnResult riskWarnResult = new RiskWarnResult();
            // The warning is keyed by product and client, the same keys getLastWarnResult and
            // getLastErrorWarn are queried with.
            riskWarnResult.setFundProductID(fundProduct.getFundProductID());
            riskWarnResult.setInstClientID(fundProduct.getInstClientID());

            // The warn date is the trading day passed in, not the calendar date; only the time
            // comes from the clock.
            riskWarnResult.setWarnDate(settleDate);
            // tsf gives hours, minutes and seconds only, so the stored time has no date part of
            // its own.
            riskWarnResult.setWarnTime(tsf.format(new Date()));
            // Risk type "1" is also set on lift records, so raised and lifted entries share it and
            // differ by warn level.
            riskWarnResult.setRiskType("1");
            riskWarnResult.setRiskParamType(riskParamType);
            // Level "1" marks a raised warning; cancelRiskWarn saves level "0" for the lift.
            riskWarnResult.setWarnLevel("1");
            // Uses the same CN_YES value that callers later compare the auto-recover flag against.
            riskWarnResult.setIsActive(IsNotEnum.CN_YES.getStringValue());
            // Saved unhandled ("0"); the matching lift record is saved already handled ("1").
            riskWarnResult.setIsHandled("0");
            // Copied from the matched band. cancelRiskWarn later hands back this stored record,
            // and callers restore right rows only when this value equals the CN_YES value.
            riskWarnResult.setIsAutoRecover(unitNetRiskParam.getIsRecovery());

            // warnInfo becomes the stored text and, for the ratio types, carries the computed
            // value and the threshold.
            String warnInfo;
            // clientWarnInfo is the shorter text sent to each account; it names the product by its
            // short name and carries no numbers.
            String clientWarnInfo;
            // Risk way "1" adds a trading restriction to the text, "2" marks a clearance line, and
            // any other way gives plain text. Direction >= 0 forbids buying and a negative
            // direction forbids selling.
            if (riskParamType.compareTo("0") == 0) {
                // Type "0" is raised only from the risk level "1" branch of calcRiskValue. Its
                // text carries no ratio because the current unit net value is prefixed to every
                // stored text.
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    // Under way "1" the caller also writes close-only rows under type "0", which
                    // this text announces.
                    warnInfo = "单位净值触发预警，所有品种只可平仓";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "单位净值超过阈值，所有品种只可平仓";
                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    // Way "2" names a clearance line; the caller writes no rows for it.
                    warnInfo = "单位净值触发清仓预警";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "单位净值超过清仓阈值";
                } else {
                    // Any other way only informs and writes no rows.
                    warnInfo = "单位净值触发预警";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "单位净值超过阈值";
                }

            } else if (riskParamType.compareTo("2") == 0) {
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    // Ratios are shown as percentages with two decimals, for example 0.2534 as
                    // 25.34%. Callers pass a type only when its threshold is non-null, which these
                    // lines read.
                    warnInfo = "触发期货保证金占比指标预警，实时计算值为" + fundNetValue.getMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，所有品种只可平仓";
                    // Under way "1" the caller writes default rows for type "2" that allow only
                    // closing on both sides, which this suffix states.
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货保证金占比超过阈值，所有品种只可平仓";
                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    // Clearance texts for the ratio types carry no trading restriction, since the
                    // caller writes rows only under way "1".
                    warnInfo = "触发期货保证金占比指标清仓预警，实时计算值为" + fundNetValue.getMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货保证金占比超过清仓阈值";
                } else {
                    // Fallback text for any way other than "1" or "2"; it reports value and
                    // threshold only.
                    warnInfo = "触发期货保证金占比指标预警，实时计算值为" + fundNetValue.getMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货保证金占比超过阈值";
                }
            } else if (riskParamType.compareTo("3") == 0) {
                // Type "3" texts depend on direction as well as way, because its rows forbid one
                // side only.
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    // Both texts end in a full-width comma, so the direction phrase below can be
                    // appended without an ASCII comma reaching the message command.
                    warnInfo = "触发净头寸保证金占比指标预警，实时计算值为" + fundNetValue.getNetMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getNetMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的净头寸保证金占比超过阈值，";
                    // direction here is netMargin.compareTo(0.0). A net margin of exactly zero
                    // gives 0 and so states a buy ban, matching the long branch used when the rows
                    // are written.
                    if (direction >= 0) {
                        warnInfo += "所有品种禁止买入";
                        clientWarnInfo += "所有品种禁止买入";
                    } else {
                        warnInfo += "所有品种禁止卖出";
                        clientWarnInfo += "所有品种禁止卖出";
                    }

                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    warnInfo = "触发净头寸保证金占比指标清仓预警，实时计算值为" + fundNetValue.getNetMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getNetMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的净头寸保证金占比超过清仓阈值";
                } else {
                    warnInfo = "触发净头寸保证金占比指标预警，实时计算值为" + fundNetValue.getNetMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getNetMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的净头寸保证金占比超过阈值";
                }
            } else if (riskParamType.compareTo(GZQH) == 0) {
                // The gzqh type reads the product group ratio and its threshold from fundNetValue.
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    warnInfo = "触发股指期货保证金（轧差）占比指标预警，实时计算值为" + fundNetValue.getProductGroupMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getProductGroupMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的股指期货保证金（轧差）占比超过阈值，";
                    // direction is the sign of the group margin; the phrase names only the index
                    // futures products, matching rows written only for the gzqh group's products.
                    if (direction >= 0) {
                        warnInfo += "股指期货品种禁止买入";
                        clientWarnInfo += "股指期货品种禁止买入";
                    } else {
                        warnInfo += "股指期货品种禁止卖出";
                        clientWarnInfo += "股指期货品种禁止卖出";
                    }
                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    warnInfo = "触发股指期货保证金（轧差）占比指标清仓预警，实时计算值为" + fundNetValue.getProductGroupMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getProductGroupMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的股指期货保证金（轧差）占比超过阈值";
                } else {
                    warnInfo = "触发股指期货保证金（轧差）占比指标预警，实时计算值为" + fundNetValue.getProductGroupMarginRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getProductGroupMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的股指期货保证金（轧差）占比超过阈值";
                }
            } else if (riskParamType.compareTo("4") == 0) {
                // Type "4" has no direction; under way "1" its rows allow only closing on both
                // sides, so the caller passes 0.
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    warnInfo = "触发期货合约价值占比指标预警，实时计算值为" + fundNetValue.getPositionCostRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getPositionCostRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，所有品种只可平仓";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货合约价值占比超过阈值，所有品种只可平仓";
                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    warnInfo = "触发期货合约价值占比指标清仓预警，实时计算值为" + fundNetValue.getPositionCostRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getPositionCostRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，所有品种只可平仓";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货合约价值占比超过清仓阈值";
                } else {
                    warnInfo = "触发期货合约价值占比指标预警，实时计算值为" + fundNetValue.getPositionCostRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getPositionCostRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货合约价值占比超过阈值";
                }
            } else if (riskParamType.compareTo("5") == 0) {
                // For type "5" direction is longPositionCost.compareTo(shortPositionCost), so
                // equal long and short costs read as a buy ban.
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    warnInfo = "触发合约价值多空轧差占比指标预警，实时计算值为" + fundNetValue.getNetPosCostRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getNetPosCostRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的合约价值多空轧差占比超过阈值，";
                    // A non-negative direction forbids buying and a negative one selling, the same
                    // split the right rows use.
                    if (direction >= 0) {
                        warnInfo += "所有品种禁止买入";
                        clientWarnInfo += "所有品种禁止买入";
                    } else {
                        warnInfo += "所有品种禁止卖出";
                        clientWarnInfo += "所有品种禁止卖出";
                    }

                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    warnInfo = "触发合约价值多空轧差占比指标清仓预警，实时计算值为" + fundNetValue.getNetPosCostRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getNetPosCostRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的合约价值多空轧差占比超过清仓阈值";
                } else {
                    warnInfo = "触发合约价值多空轧差占比指标预警，实时计算值为" + fundNetValue.getNetPosCostRatio().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getNetPosCostRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的合约价值多空轧差占比超过阈值";
                }
            } else {
                //单品种保证金预警
                if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                    // Only the product branch uses the marginRatio argument. The other types read
                    // their values from fundNetValue.
                    warnInfo = "触发单品种（" + riskParamType + "）保证金（轧差）占比指标预警，实时计算值为" + marginRatio.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getSingleMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，品种（" + riskParamType + "）";
                    // The product ID appears in both texts twice, once as the indicator name and
                    // once as the product being restricted.
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的单品种（" + riskParamType + "）保证金（轧差）占比超过阈值，品种（" + riskParamType + "）";
                    // direction is the sign of that product's own net margin; zero counts as long.
                    if (direction >= 0) {
                        warnInfo += "禁止买入";
                        clientWarnInfo += "禁止买入";
                    } else {
                        warnInfo += "禁止卖出";
                        clientWarnInfo += "禁止卖出";
                    }
                } else if (unitNetRiskParam.getRiskWay().compareTo("2") == 0) {
                    warnInfo = "触发单品种（" + riskParamType + "）保证金（轧差）占比指标清仓预警，实时计算值为" + marginRatio.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getSingleMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的单品种（" + riskParamType + "）保证金（轧差）占比超过清仓阈值";
                } else {
                    warnInfo = "触发单品种（" + riskParamType + "）保证金（轧差）占比指标预警，实时计算值为" + marginRatio.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%，阈值为" + fundNetValue.getSingleMarginRatioThreshold().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
                    clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的单品种（" + riskParamType + "）保证金（轧差）占比超过阈值";
                }
            }
            // Every stored warning text starts with the current unit net value.
            riskWarnResult.setWarnInfo("当前净值：" + fundNetValue.getUnitNetValue() + ", " + warnInfo);
            // Saved once; the messages below reuse the same client text for every account.
            riskWarnResultRepository.save(riskWarnResult);
            //发送预警消息
            for (CapitalAccount capitalAccount : caList) {
                // Warn level "1" in the message marks a raise; each account's inner ID fills both
                // the user and investor fields, and its own client ID the broker field.
                riskMessageToTrade("1", capitalAccount.getInnerAccountID(), clientWarnInfo, capitalAccount.getInstClientID());
            }
        } else {
            //此产品的同一种风控指标已经预警，不必再生成新的预警
        }
    }

    /**
     * Returns the most recent error warning as read before recoverErrorWarn runs, or null when
     * there is none. The caller checks its auto-recover flag to decide whether to restore rights.
     * Each cancellation stores a level "0" result already marked handled.
     */
    private RiskWarnResult cancelRiskWarn(String settleDate, FundProduct fundProduct, FundNetValue fundNetValue, String riskParamType) {
        // Only the first element of the result is used, as the latest error warning of this type.
        List<RiskWarnResult> list = calcRiskRepository.getLastErrorWarn(settleDate, fundProduct.getFundProductID(), riskParamType, fundProduct.getInstClientID());
        // Loaded even when nothing is lifted; the accounts are used only for lift messages.
        List<CapitalAccount> caList = capitalAccountRepository.findAccountByFund(fundProduct.getFundProductID(), fundProduct.getInstClientID());
        // With no error warning nothing is written or sent and null comes back, so callers skip
        // right restoration.
        if (!list.isEmpty()) {
            RiskWarnResult lastErrorWarn = list.get(0);
            // Runs with the same four keys as the lookup; the lift record below is added on top of
            // whatever this update changes.
            calcRiskRepository.recoverErrorWarn(settleDate, fundProduct.getFundProductID(), riskParamType, fundProduct.getInstClientID());
            //加入一条解除预警的预警结果
            RiskWarnResult riskWarnResult = new RiskWarnResult();
            // The lift record carries the same product, client, date and type as the warning it
            // ends.
            riskWarnResult.setFundProductID(fundProduct.getFundProductID());
            riskWarnResult.setInstClientID(fundProduct.getInstClientID());
            riskWarnResult.setWarnDate(settleDate);
            riskWarnResult.setWarnTime(tsf.format(new Date()));
            riskWarnResult.setRiskType("1");
            riskWarnResult.setRiskParamType(riskParamType);
            // Level "0" tells lift records apart from raised warnings at level "1".
            riskWarnResult.setWarnLevel("0");
            riskWarnResult.setIsActive(IsNotEnum.CN_YES.getStringValue());
            riskWarnResult.setIsHandled("1");
            // Lift records are stored with auto-recover off.
            riskWarnResult.setIsAutoRecover("0");

            String warnInfo;
            String clientWarnInfo;
            // Fixed codes are checked first and anything else is treated as a product ID, as in
            // generateRiskWarnResult, so the two texts for one type stay paired.
            if (riskParamType.compareTo("0") == 0) {
                warnInfo = "单位净值指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "单位净值恢复合理范围";
            } else if (riskParamType.compareTo("2") == 0) {
                warnInfo = "期货保证金占比指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货保证金占比恢复合理范围";
            } else if (riskParamType.compareTo("3") == 0) {
                warnInfo = "净头寸保证金占比指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的净头寸保证金占比恢复合理范围";
            } else if (riskParamType.compareTo(GZQH) == 0) {
                warnInfo = "股指期货保证金（轧差）占比指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的股指期货保证金（轧差）占比恢复合理范围";
            } else if (riskParamType.compareTo("4") == 0) {
                warnInfo = "期货合约价值占比指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的期货合约价值占比指标恢复合理范围";
            } else if (riskParamType.compareTo("5") == 0) {
                warnInfo = "合约价值多空轧差占比指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的合约价值多空轧差占比指标恢复合理范围";
            } else {
                // The product ID is put into the text as the indicator name.
                warnInfo = "单品种（" + riskParamType + "）保证金（轧差）占比指标恢复合理范围";
                clientWarnInfo = "产品" + fundProduct.getShortProductName() + "的单品种（" + riskParamType + "）保证金（轧差）占比恢复合理范围";
            }
            // Unlike raised warnings, the stored lift text has no current net value prefix.
            riskWarnResult.setWarnInfo(warnInfo);
            riskWarnResultRepository.save(riskWarnResult);
            //发送解除预警消息
            for (CapitalAccount capitalAccount : caList) {
                // The message goes out under the product's client ID, while raised warnings use
                // each account's own client ID.
                riskMessageToTrade("0", capitalAccount.getInnerAccountID(), clientWarnInfo, fundProduct.getInstClientID());
            }
            // The caller reads isAutoRecover from this record to decide whether to set the rows
            // back to allowed.
            return lastErrorWarn;
        } else {
            // Null also covers a type that was never raised, so calling this on every
            // below-threshold run is harmless.
            return null;
        }

    }

    /**
     * 风控参数生成
     */
    public void calcRiskValue() {
        // Read fresh on each call; the repository's iteration order decides which row counts as
        // first.
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        // Only the first status row is read, for the trading day. With no rows nothing runs at
        // all.
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            // The trading day drives the active product list, the incomes and fees queried, the L1
            // parameter match and the net and warn dates.
            String settleDate = syncSystemStatus.getTradingDay();

            //查询是否要进行风控指标计算
            RiskConfig riskConfig = calcRiskRepository.getRiskConfig("1");
            // Unless config "1" has the value "1", the method returns before margins are
            // recomputed, net values are written or rights are pushed.
            if (riskConfig == null || riskConfig.getConfigValue().compareTo("1") != 0) {
                return;
            }

            //计算最新持仓保证金，并更新到中间表中
            calcPositionMargin();

            //查询当前交易日的所有处于有效期内的产品
            List<FundProduct> fundList = fundProductRepository.findActiveFund(settleDate);
            //逐一计算风控指标
            for (FundProduct fundProduct : fundList) {
                // A product with no account interest is skipped entirely. It gets no ratios and no
                // warnings, and no net value record is saved for it in this run.
                Double balance = calcRiskRepository.getAccountInterest(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                // Only null skips the product; a zero balance continues and can still give a
                // nonzero net value from incomes and fees.
                if (balance == null) {
                    balance = 0.0;
                    continue;
                }
                //固定比例收入
                BigDecimal fixIncome = calcRiskRepository.getFixedIncome(settleDate, fundProduct.getFundProductID(), fundProduct.getInstClientID());
                // Incomes and fees are read for the settle date; a missing fixed income counts as
                // zero.
                if (fixIncome == null) {
                    fixIncome = BigDecimal.ZERO;
                }
                //其他总收入
                BigDecimal otherAdjust = calcRiskRepository.getOtherIncome(settleDate, fundProduct.getFundProductID(), OtherIncomeTypeEnum.CN_ADJUST.getStringValue(), fundProduct.getInstClientID());
                // The other adjustment is read with the CN_ADJUST income type; null counts as
                // zero.
                if (otherAdjust == null) {
                    otherAdjust = BigDecimal.ZERO;
                }
                //其他总费用
                BigDecimal fee = BigDecimal.ZERO;
                // getFeeType is called with the same CN_ADJUST value, and each income type it
                // returns is queried separately for the settle date and summed as a fee. An empty
                // list leaves the fee at zero.
                List<OtherIncomeSet> feeTypeList = calcRiskRepository.getFeeType(fundProduct.getFundProductID(), OtherIncomeTypeEnum.CN_ADJUST.getStringValue(), fundProduct.getInstClientID());
                for (OtherIncomeSet otherIncomeSet : feeTypeList) {
                    BigDecimal otherFee = calcRiskRepository.getOtherIncome(settleDate, fundProduct.getFundProductID(), otherIncomeSet.getIncomeType(), fundProduct.getInstClientID());
                    // A type with no amount on the date adds nothing to the fee.
                    if (otherFee != null) {
                        fee = fee.add(otherFee);
                    }
                }
                // Starts at zero and is built from the four parts in one chain.
                BigDecimal fundNetValue = BigDecimal.ZERO;
                // Net value = balance + fixed income + other adjustment − the summed fees.
                // Example: 1,000,000 + 20,000 + 5,000 − 25,000 = 1,000,000. new BigDecimal(double)
                // keeps the full binary expansion of the balance. Rounding to two places happens
                // only when the value is stored, so the ratios below divide by the unrounded
                // figure.
                fundNetValue = fundNetValue.add(new BigDecimal(balance)).add(fixIncome).add(otherAdjust).subtract(fee);

                //当前单位净值=当前账户本位币净值/产品份额
                BigDecimal unitNetValue = fundNetValue.divide(fundProduct.getFundProductQuota(), 4, BigDecimal.ROUND_HALF_UP);


                // An existing record for this product and client is reused; its old ratios, level
                // and thresholds are all overwritten below before the save.
                FundNetValue fundNetValueRecord = fundNetValueRepository.findByFundProductIDAndInstClientID(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                if (fundNetValueRecord == null) {
                    // A product's first run creates the record with its two keys set once.
                    fundNetValueRecord = new FundNetValue();
                    fundNetValueRecord.setFundProductID(fundProduct.getFundProductID());
                    fundNetValueRecord.setInstClientID(fundProduct.getInstClientID());
                }
                // Two-decimal rounding affects only the stored net value. unitNetValue was divided
                // from the unrounded figure with four decimals; for example 1,000,000 over a quota
                // of 800,000 gives 1.2500. A zero quota makes that divide throw
                // ArithmeticException, which ends the pass before later products and
                // updateInvestorRight run.
                fundNetValueRecord.setFundNetValue(fundNetValue.setScale(2, BigDecimal.ROUND_HALF_UP));
                // This unit net value is what selects the band in getUnitNetRiskParam below and
                // what prefixes each raised warning text.
                fundNetValueRecord.setUnitNetValue(unitNetValue);


                // Total margin for the product; null counts as zero, which gives a ratio of
                // 0.0000.
                Double margin = calcRiskRepository.getAccountMargin(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                if (margin == null) {
                    margin = 0.0;
                }
                //净值为0时，保证金占比为1
                if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                    // A ratio of 1 reaches any threshold at or below 1, that is 100%.
                    fundNetValueRecord.setMarginRatio(BigDecimal.ONE);
                } else {
                    // Example: margin 300,000 over net value 1,200,000 gives 0.2500, shown in
                    // warnings as 25.00%.
                    fundNetValueRecord.setMarginRatio(new BigDecimal(margin).divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                }


                // The net margin keeps its sign here; the ratio uses its absolute value, and the
                // sign later picks which side to ban.
                Double netMargin = calcRiskRepository.getNetMargin(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                if (netMargin == null) {
                    netMargin = 0.0;
                }
                if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                    fundNetValueRecord.setNetMarginRatio(BigDecimal.ONE);
                } else {
                    // Example: a net margin of −400,000 over 1,000,000 gives 0.4000, tested the
                    // same way as +400,000.
                    fundNetValueRecord.setNetMarginRatio(BigDecimal.valueOf(Math.abs(netMargin)).divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                }

                //单品种保证金（轧差）占比，取多个品种保证金（轧差）占比中的较大值
                List<TmpProductRiskValue> tmpProductRiskList = calcRiskRepository.getProductRiskValue(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                // Starting at zero makes an empty product list give a single-product ratio of 0,
                // or 1 when the net value is zero.
                Double maxNetMargin = 0.0;
                // Each product's ratio is set on the object in the list; the list stays in memory
                // for the single-product check below and is not saved here.
                for (TmpProductRiskValue tmpProductRiskValue : tmpProductRiskList) {
                    // Net margins are compared by absolute value. Example: products at +30,000 and
                    // −50,000 give a maximum of 50,000, which over a net value of 1,000,000 is
                    // 0.0500.
                    if (new Double(Math.abs(tmpProductRiskValue.getNetMargin())).compareTo(maxNetMargin) > 0) {
                        maxNetMargin = new Double(Math.abs(tmpProductRiskValue.getNetMargin()));
                    }
                    if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                        // With a zero net value every product gets a ratio of 1, like the
                        // fund-level ratios.
                        tmpProductRiskValue.setNetMarginRatio(BigDecimal.ONE);
                    } else {
                        tmpProductRiskValue.setNetMarginRatio(new BigDecimal(Math.abs(tmpProductRiskValue.getNetMargin())).divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                    }
                }
                if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                    fundNetValueRecord.setSingleMarginRatio(BigDecimal.ONE);
                } else {
                    // The fund-level single ratio is stored on the record, but the warning check
                    // compares each product's own ratio instead.
                    fundNetValueRecord.setSingleMarginRatio(new BigDecimal(maxNetMargin).divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                }

                //股指期货保证金（轧差）占比
                List<Double> pgMarginList = calcRiskRepository.getProductGroupMargin(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                Double productGroupMargin;
                // Only the first element is used; null or empty counts as zero, which gives ratio
                // 0 and the long direction.
                if (pgMarginList == null || pgMarginList.isEmpty()) {
                    productGroupMargin = 0.0;
                } else {
                    productGroupMargin = pgMarginList.get(0);
                }

                if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                    fundNetValueRecord.setProductGroupMarginRatio(BigDecimal.ONE);
                } else {
                    // Absolute value, so long and short group margins are tested alike; for
                    // example −150,000 over 1,000,000 gives 0.1500.
                    fundNetValueRecord.setProductGroupMarginRatio(BigDecimal.valueOf(Math.abs(productGroupMargin)).divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                }

                // "0" selects long position cost and "1" short. Example: long 800,000 and short
                // 300,000 give a total of 1,100,000 and a net of 500,000. Over a net value of
                // 1,000,000 that is 1.1000 and 0.5000.
                Double longPositionCost = calcRiskRepository.getPositionCost(fundProduct.getFundProductID(), "0", fundProduct.getInstClientID());
                Double shortPositionCost = calcRiskRepository.getPositionCost(fundProduct.getFundProductID(), "1", fundProduct.getInstClientID());
                // A missing long or short cost counts as zero, so one side alone then equals both
                // the total and the net.
                if (longPositionCost == null) {
                    longPositionCost = 0.0;
                }
                if (shortPositionCost == null) {
                    shortPositionCost = 0.0;
                }
                // Summed as doubles before conversion, so the BigDecimal carries the double result
                // of the sum.
                BigDecimal positionCost = BigDecimal.valueOf(longPositionCost + shortPositionCost);
                BigDecimal netPositionCost = BigDecimal.valueOf(longPositionCost - shortPositionCost).abs();
                // Both cost ratios fall back to 1 on a zero net value, like the margin ratios.
                if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                    fundNetValueRecord.setPositionCostRatio(BigDecimal.ONE);
                } else {
                    fundNetValueRecord.setPositionCostRatio(positionCost.divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                }
                if (fundNetValue.compareTo(BigDecimal.ZERO) == 0) {
                    fundNetValueRecord.setNetPosCostRatio(BigDecimal.ONE);
                } else {
                    fundNetValueRecord.setNetPosCostRatio(netPositionCost.divide(fundNetValue, 4, BigDecimal.ROUND_HALF_UP));
                }

                // Hour and minute only, so time-window matching for the L1 and L2 parameters works
                // at minute granularity.
                String currTime = tf.format(new Date());

                // Thresholds and the level are reset on every run because the record is reused
                // from the previous save. If no parameter matches this time, the nulls make every
                // check below skip, instead of leaving old thresholds on the record.
                fundNetValueRecord.setMarginRatioThreshold(null);
                // The date is the trading day; the time stamp comes from the clock.
                fundNetValueRecord.setNetDate(settleDate);
                fundNetValueRecord.setNetTime(tsf.format(new Date()));
                fundNetValueRecord.setNetValueLevel(null);
                fundNetValueRecord.setNetMarginRatioThreshold(null);//净头寸保证金占比阈值
                fundNetValueRecord.setProductGroupMarginRatioThreshold(null);
                fundNetValueRecord.setSingleMarginRatioThreshold(null);
                fundNetValueRecord.setPositionCostRatioThreshold(null);
                fundNetValueRecord.setNetPosCostRatioThreshold(null);//合约价值多空轧差占比阈值
                //根据结算日和当前时间从风控参数中匹配L1层参数配置
                FundNetRiskParam fundNetRiskParam = calcRiskRepository.getFundRiskParamL1(fundProduct.getFundProductID(), settleDate, currTime, fundProduct.getInstClientID());
                // L1 matches by settle date and current minute, L2 by minute alone, L3 by product
                // alone; each later level is asked only when the earlier one found nothing.
                if (fundNetRiskParam == null) {
                    //三级风控参数的匹配 第二层
                    fundNetRiskParam = calcRiskRepository.getFundRiskParamL2(fundProduct.getFundProductID(), currTime, fundProduct.getInstClientID());
                }
                if (fundNetRiskParam == null) {
                    //三级风控参数的匹配 第三层
                    fundNetRiskParam = calcRiskRepository.getFundRiskParamL3(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                }
                //根据单位净值和L层参数匹配: 当前单位净值大于下限，小于或等于上限
                if (fundNetRiskParam != null) {
                    // The band is looked up by the matched parameter's ID and the unit net value.
                    UnitNetRiskParam unitNetRiskParam = calcRiskRepository.getUnitNetRiskParam(fundNetRiskParam.getId(), unitNetValue);
                    // A null band leaves the record with a null level and null thresholds, so it
                    // is saved with ratios only and no indicator is checked or lifted.
                    if (unitNetRiskParam != null) {
                        // Empty defaults let a missing bound drop out of the level text.
                        String lower, upper;
                        lower = "";
                        upper = "";

                        if (unitNetRiskParam.getLowerUnitNet() != null) {
                            // toPlainString avoids exponent notation, so trailing zeros can be
                            // trimmed. Example: bounds 0.8000 and 1.0000 give "0.8 < P <= 1". A
                            // missing bound drops its side, for example "P <= 0.8".
                            lower = subZeroAndDot(unitNetRiskParam.getLowerUnitNet().toPlainString() + "");
                            lower = lower + " < ";
                        }
                        if (unitNetRiskParam.getUpperUnitNet() != null) {
                            upper = subZeroAndDot(unitNetRiskParam.getUpperUnitNet().toPlainString() + "");
                            upper = " <= " + upper;
                        }
                        // Example with both bounds present: "0.8 < P <= 1.2".
                        fundNetValueRecord.setNetValueLevel(lower + "P" + upper);
                        // Copied as given; a null threshold switches its indicator off for this
                        // run, including the lift path.
                        fundNetValueRecord.setMarginRatioThreshold(unitNetRiskParam.getMarginRatio());
                        fundNetValueRecord.setNetMarginRatioThreshold(unitNetRiskParam.getNetMarginRatio());
                        fundNetValueRecord.setProductGroupMarginRatioThreshold(unitNetRiskParam.getProductGroupMarginRatio());
                        fundNetValueRecord.setSingleMarginRatioThreshold(unitNetRiskParam.getSingleMarginRatio());
                        fundNetValueRecord.setPositionCostRatioThreshold(unitNetRiskParam.getPositionCostRatio());
                        // Thresholds are stored whatever the risk level. Only level "0" compares
                        // the ratios with them, level "1" raises a unit net value warning instead,
                        // and any other level only records them.
                        fundNetValueRecord.setNetPosCostRatioThreshold(unitNetRiskParam.getNetPosCostRatio());

                        //查找产品下的子资金账户，以子资金账户作为风控实施单位
                        List<CapitalAccount> caList = capitalAccountRepository.findAccountByFund(fundProduct.getFundProductID(), fundProduct.getInstClientID());
                        //单位净值指标逻辑处理
                        if (unitNetRiskParam.getRiskLevel().compareTo("0") == 0) {
                            //预警处理
                            //0-单位净值 2-期货保证金占比 3-净头寸保证金占比 gzqh-股指期货保证金（轧差）占比 4-期货合约价值占比 5-合约价值多空轧差占比 商品-单个商品保证金（轧差）占比
                            if (fundNetValueRecord.getMarginRatioThreshold() != null) {
                                // The comparison is >=, so a ratio equal to the threshold
                                // triggers. The warning is created only once while it is active,
                                // but the right rows below are rewritten on every run.
                                if (fundNetValueRecord.getMarginRatio().compareTo(fundNetValueRecord.getMarginRatioThreshold()) >= 0) {
                                    //触发期货保证金占比预警
                                    generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, "2", fundNetValueRecord.getMarginRatio(), 0);
                                    //如果是轧差预警方式，进行子账户的控制
                                    if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                        // Only risk way "1" writes restriction rows; other ways
                                        // only warn. In these rows 1 allows and 0 forbids, so here
                                        // only closing is allowed on both sides. The "default"
                                        // exchange and instrument make the row apply to the whole
                                        // account.
                                        for (CapitalAccount capitalAccount : caList) {
                                            // Looked up per account with the default exchange and
                                            // instrument under type "2", so repeated triggers
                                            // update one row instead of adding rows.
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "2", capitalAccount.getInstClientID());
                                            // An account's first trigger creates the row; its five
                                            // keys are set only here.
                                            if (riskRightDetail == null) {
                                                riskRightDetail = new RiskRightDetail();
                                                riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                                riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                                riskRightDetail.setExchID("default");
                                                riskRightDetail.setInstrumentID("default");
                                                riskRightDetail.setRiskParamType("2");
                                            }
                                            riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                            riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                            riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                            riskRightDetail.setSellOffset(BigDecimal.ONE);
                                            // Saved on every run while the ratio stays at or over
                                            // the threshold, even when the flags are already set.
                                            riskRightDetailRepository.save(riskRightDetail);
                                        }
                                    }
                                } else {
                                    // Below the threshold the active warning is cancelled. Rights
                                    // are restored only when that warning was marked auto-recover;
                                    // otherwise the restriction rows stay as written.
                                    RiskWarnResult lastErrorWarn = cancelRiskWarn(settleDate, fundProduct, fundNetValueRecord, "2");
                                    if (lastErrorWarn != null && lastErrorWarn.getIsAutoRecover().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
                                        for (CapitalAccount capitalAccount : caList) {
                                            // Recovery updates only rows that already exist and
                                            // never creates one.
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "2", capitalAccount.getInstClientID());
                                            if (riskRightDetail != null) {
                                                // All four flags go back to 1, so both sides may
                                                // open and close again.
                                                riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                riskRightDetailRepository.save(riskRightDetail);
                                            }
                                        }
                                    }
                                }
                            }
                            if (fundNetValueRecord.getNetMarginRatioThreshold() != null) {
                                // Compared with >= against the absolute net margin ratio, so long
                                // and short positions are tested alike.
                                if (fundNetValueRecord.getNetMarginRatio().compareTo(fundNetValueRecord.getNetMarginRatioThreshold()) >= 0) {
                                    //触发净头寸保证金占比预警
                                    generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, "3", fundNetValueRecord.getNetMarginRatio(), netMargin.compareTo(0.0));
                                    //如果是轧差预警方式，根据保证金轧差的方向进行子账户控制
                                    if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                        // Rows are per account with the default exchange and
                                        // instrument under type "3".
                                        for (CapitalAccount capitalAccount : caList) {
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "3", capitalAccount.getInstClientID());
                                            if (riskRightDetail == null) {
                                                riskRightDetail = new RiskRightDetail();
                                                riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                                riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                                riskRightDetail.setExchID("default");
                                                riskRightDetail.setInstrumentID("default");
                                                riskRightDetail.setRiskParamType("3");
                                            }
                                            // Long risk forbids buy open and buy close and allows
                                            // both sell flags. Short risk is the mirror image.
                                            if (netMargin.compareTo(0.0) >= 0) {
                                                //多头风险，只能卖出平仓
                                                riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                                riskRightDetail.setBuyOffset(BigDecimal.ZERO);
                                                riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                riskRightDetail.setSellOffset(BigDecimal.ONE);
                                            } else {
                                                //空头风险，只能买入平仓
                                                riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                                riskRightDetail.setSellOffset(BigDecimal.ZERO);
                                            }
                                            // Saved on each run while the ratio stays at or over
                                            // the threshold, so a sign change of the net margin
                                            // flips the banned side.
                                            riskRightDetailRepository.save(riskRightDetail);
                                        }
                                    }
                                } else {
                                    // Lifts type "3"; row restoration below works as for type "2".
                                    RiskWarnResult lastErrorWarn = cancelRiskWarn(settleDate, fundProduct, fundNetValueRecord, "3");
                                    // The restore is skipped when the lifted warning was not
                                    // auto-recover, so its ban rows stay until changed elsewhere.
                                    if (lastErrorWarn != null && lastErrorWarn.getIsAutoRecover().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
                                        for (CapitalAccount capitalAccount : caList) {
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "3", capitalAccount.getInstClientID());
                                            if (riskRightDetail != null) {
                                                riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                riskRightDetailRepository.save(riskRightDetail);
                                            }
                                        }
                                    }
                                }
                            }
                            if (fundNetValueRecord.getSingleMarginRatioThreshold() != null) {
                                // Each product is judged on its own. One product over the
                                // threshold does not cancel or block another, and products under
                                // it cancel only their own warning.
                                for (TmpProductRiskValue tmpProductRiskValue : tmpProductRiskList) {
                                    //如果某个商品超过单个商品的风控参数，则控制(如果控制方式为轧差)该商品，仍然生成单一产品保证金占比指标
                                    if (tmpProductRiskValue.getNetMarginRatio().compareTo(fundNetValueRecord.getSingleMarginRatioThreshold()) >= 0) {
                                        //单一品种保证金占比超标
                                        //查找该商品的净持仓方向，轧差控制该方向的持仓开仓
                                        generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, tmpProductRiskValue.getProductID(), tmpProductRiskValue.getNetMarginRatio(), tmpProductRiskValue.getNetMargin().compareTo(0.0));
                                        //如果控制方式为轧差，进行风控控制
                                        if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                            // Only products whose own ratio reaches the threshold
                                            // get rows; rows of other products are left unchanged
                                            // by this branch.
                                            for (CapitalAccount capitalAccount : caList) {
                                                // The single-product row is keyed by the product ID
                                                // twice, once as instrument ID and once as risk
                                                // parameter type. The recovery lookup below must
                                                // pass the same pair to find this row. Product IDs
                                                // share the risk parameter type space with the codes
                                                // "0", "2", "3", "4", "5" and gzqh, so a product
                                                // whose ID equals one of those codes shares warnings
                                                // and right rows with that indicator.
                                                RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), tmpProductRiskValue.getExchID(), tmpProductRiskValue.getProductID(), tmpProductRiskValue.getProductID(), capitalAccount.getInstClientID());
                                                // Keyed by the product's exchange and ID; created on
                                                // the first trigger for the account.
                                                if (riskRightDetail == null) {
                                                    riskRightDetail = new RiskRightDetail();
                                                    riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                                    riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                                    riskRightDetail.setExchID(tmpProductRiskValue.getExchID());
                                                    riskRightDetail.setInstrumentID(tmpProductRiskValue.getProductID());
                                                    riskRightDetail.setRiskParamType(tmpProductRiskValue.getProductID());
                                                }
                                                // A net margin of exactly zero counts as long and
                                                // bans buying.
                                                if (tmpProductRiskValue.getNetMargin().compareTo(0.0) >= 0) {
                                                    //多头风险，只能卖出平仓
                                                    riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                                    riskRightDetail.setBuyOffset(BigDecimal.ZERO);
                                                    riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                    riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                } else {
                                                    //空头风险，只能买入平仓
                                                    riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                    riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                    riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                                    riskRightDetail.setSellOffset(BigDecimal.ZERO);
                                                }
                                                // Saved on each run while the product stays over the
                                                // threshold.
                                                riskRightDetailRepository.save(riskRightDetail);
                                            }
                                        }
                                    } else {
                                        //单一产品保证金恢复正常线以内，解除预警风控
                                        RiskWarnResult lastErrorWarn = cancelRiskWarn(settleDate, fundProduct, fundNetValueRecord, tmpProductRiskValue.getProductID());
                                        // Each product's lift depends on that product's own last
                                        // warning and its auto-recover flag. Only products in this
                                        // run's list are visited, so a product that drops out of
                                        // the list keeps its warning and rows.
                                        if (lastErrorWarn != null && lastErrorWarn.getIsAutoRecover().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
                                            for (CapitalAccount capitalAccount : caList) {
                                                // Found only with the same product ID pair that was
                                                // used when the row was written.
                                                RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), tmpProductRiskValue.getExchID(), tmpProductRiskValue.getProductID(), tmpProductRiskValue.getProductID(), capitalAccount.getInstClientID());
                                                if (riskRightDetail != null) {
                                                    riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                    riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                    riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                    riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                    riskRightDetailRepository.save(riskRightDetail);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //产品层面只会有代码gzqh,其它都通过商品进行风控
                            if (fundNetValueRecord.getProductGroupMarginRatioThreshold() != null) {

                                // The gzqh group lists the products one right row is written for,
                                // per account. An empty group still raises the warning but writes
                                // no rows.
                                List<RiskProductGroup> productList = calcRiskRepository.getRiskProduct(GZQH);
                                // Compared with >= against the absolute group ratio.
                                if (fundNetValueRecord.getProductGroupMarginRatio().compareTo(fundNetValueRecord.getProductGroupMarginRatioThreshold()) >= 0) {
                                    //触发股指期货保证金（轧差）占比风险预警
                                    generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, GZQH, fundNetValueRecord.getProductGroupMarginRatio(), productGroupMargin.compareTo(0.0));
                                    //如果控制方式为轧差，进行风控控制
                                    if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                        // Rows are written per account per group product; 3
                                        // accounts and 2 group products give 6 rows, all under
                                        // type gzqh.
                                        for (CapitalAccount capitalAccount : caList) {
                                            for (RiskProductGroup product : productList) {
                                                // Keyed by the group product's exchange and ID with
                                                // type gzqh, so these rows stay apart from
                                                // single-product rows for the same product, which
                                                // use the product ID as the type.
                                                RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), product.getExchID(), product.getProductID(), GZQH, capitalAccount.getInstClientID());
                                                if (riskRightDetail == null) {
                                                    riskRightDetail = new RiskRightDetail();
                                                    riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                                    riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                                    riskRightDetail.setExchID(product.getExchID());
                                                    riskRightDetail.setInstrumentID(product.getProductID());
                                                    riskRightDetail.setRiskParamType(GZQH);
                                                }
                                                // A zero group margin counts as long and bans
                                                // buying.
                                                if (productGroupMargin.compareTo(0.0) >= 0) {
                                                    //多头风险，只能卖出平仓
                                                    riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                                    riskRightDetail.setBuyOffset(BigDecimal.ZERO);
                                                    riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                    riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                } else {
                                                    //空头风险，只能买入平仓
                                                    riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                    riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                    riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                                    riskRightDetail.setSellOffset(BigDecimal.ZERO);
                                                }
                                                riskRightDetailRepository.save(riskRightDetail);
                                            }
                                        }
                                    }
                                } else {
                                    // The lift reuses the group list read above, so only rows for
                                    // products still in the group are restored.
                                    RiskWarnResult lastErrorWarn = cancelRiskWarn(settleDate, fundProduct, fundNetValueRecord, GZQH);
                                    if (lastErrorWarn != null && lastErrorWarn.getIsAutoRecover().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
                                        for (CapitalAccount capitalAccount : caList) {
                                            for (RiskProductGroup product : productList) {
                                                RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), product.getExchID(), product.getProductID(), GZQH, capitalAccount.getInstClientID());
                                                if (riskRightDetail != null) {
                                                    riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                    riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                    riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                    riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                    riskRightDetailRepository.save(riskRightDetail);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The position cost ratio compares the total of long and short cost
                            // with the net value.
                            if (fundNetValueRecord.getPositionCostRatioThreshold() != null) {
                                //期货合约价值预警
                                if (fundNetValueRecord.getPositionCostRatio().compareTo(fundNetValueRecord.getPositionCostRatioThreshold()) >= 0) {
                                    //触发期货合约价值占比风险预警
                                    generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, "4", fundNetValueRecord.getPositionCostRatio(), 0);
                                    //如果是轧差预警方式，进行子账户的控制
                                    if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                        // Rows under type "4" allow only closing on both sides,
                                        // whatever the direction.
                                        for (CapitalAccount capitalAccount : caList) {
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "4", capitalAccount.getInstClientID());
                                            if (riskRightDetail == null) {
                                                riskRightDetail = new RiskRightDetail();
                                                riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                                riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                                riskRightDetail.setExchID("default");
                                                riskRightDetail.setInstrumentID("default");
                                                riskRightDetail.setRiskParamType("4");
                                            }
                                            riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                            riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                            riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                            riskRightDetail.setSellOffset(BigDecimal.ONE);
                                            riskRightDetailRepository.save(riskRightDetail);
                                        }
                                    }
                                } else {
                                    // Lifts type "4"; rows go back to all allowed only for an
                                    // auto-recover warning.
                                    RiskWarnResult lastErrorWarn = cancelRiskWarn(settleDate, fundProduct, fundNetValueRecord, "4");
                                    if (lastErrorWarn != null && lastErrorWarn.getIsAutoRecover().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
                                        for (CapitalAccount capitalAccount : caList) {
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "4", capitalAccount.getInstClientID());
                                            if (riskRightDetail != null) {
                                                riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                riskRightDetailRepository.save(riskRightDetail);
                                            }
                                        }
                                    }
                                }
                            }
                            // Uses the absolute long minus short cost over the net value; for
                            // example 800,000 and 300,000 over 1,000,000 give 0.5000.
                            if (fundNetValueRecord.getNetPosCostRatioThreshold() != null) {
                                //合约价值多空轧差占比
                                if (fundNetValueRecord.getNetPosCostRatio().compareTo(fundNetValueRecord.getNetPosCostRatioThreshold()) >= 0) {
                                    //触发合约价值多空轧差占比风险预警
                                    generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, "5", fundNetValueRecord.getNetPosCostRatio(), longPositionCost.compareTo(shortPositionCost));
                                    //如果是轧差预警方式，根据合约价值轧差的方向进行子账户控制
                                    if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                        for (CapitalAccount capitalAccount : caList) {
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "5", capitalAccount.getInstClientID());
                                            if (riskRightDetail == null) {
                                                riskRightDetail = new RiskRightDetail();
                                                riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                                riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                                riskRightDetail.setExchID("default");
                                                riskRightDetail.setInstrumentID("default");
                                                riskRightDetail.setRiskParamType("5");
                                            }
                                            // Equal costs count as long and ban buying.
                                            if (longPositionCost.compareTo(shortPositionCost) >= 0) {
                                                //多头风险，只能卖出平仓
                                                riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                                riskRightDetail.setBuyOffset(BigDecimal.ZERO);
                                                riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                riskRightDetail.setSellOffset(BigDecimal.ONE);
                                            } else {
                                                //空头风险，只能买入平仓
                                                riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                                riskRightDetail.setSellOffset(BigDecimal.ZERO);
                                            }
                                            riskRightDetailRepository.save(riskRightDetail);
                                        }
                                    }
                                } else {
                                    // Lifts type "5"; restoration works as for the other default
                                    // rows.
                                    RiskWarnResult lastErrorWarn = cancelRiskWarn(settleDate, fundProduct, fundNetValueRecord, "5");
                                    if (lastErrorWarn != null && lastErrorWarn.getIsAutoRecover().compareTo(IsNotEnum.CN_YES.getStringValue()) == 0) {
                                        for (CapitalAccount capitalAccount : caList) {
                                            RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "5", capitalAccount.getInstClientID());
                                            if (riskRightDetail != null) {
                                                riskRightDetail.setBuyOpen(BigDecimal.ONE);
                                                riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                                riskRightDetail.setSellOpen(BigDecimal.ONE);
                                                riskRightDetail.setSellOffset(BigDecimal.ONE);
                                                riskRightDetailRepository.save(riskRightDetail);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (unitNetRiskParam.getRiskLevel().compareTo("1") == 0) {
                            //单位净值触及清仓线
                            generateRiskWarnResult(settleDate, fundProduct, fundNetValueRecord, unitNetRiskParam, "0", BigDecimal.ZERO, 0);
                            //如果是轧差预警方式，进行子账户的控制
                            if (unitNetRiskParam.getRiskWay().compareTo("1") == 0) {
                                // The warning above is raised whenever the band has level "1",
                                // with no ratio compared; level "1" then writes close-only rows
                                // under type "0", and the ratio indicators are not checked in this
                                // branch.
                                for (CapitalAccount capitalAccount : caList) {
                                    RiskRightDetail riskRightDetail = riskRightDetailRepository.findByInvestorIDAndExchIDAndInstrumentIDAndRiskParamTypeAndInstClientID(capitalAccount.getInnerAccountID(), "default", "default", "0", capitalAccount.getInstClientID());
                                    if (riskRightDetail == null) {
                                        riskRightDetail = new RiskRightDetail();
                                        riskRightDetail.setInvestorID(capitalAccount.getInnerAccountID());
                                        riskRightDetail.setInstClientID(capitalAccount.getInstClientID());
                                        riskRightDetail.setExchID("default");
                                        riskRightDetail.setInstrumentID("default");
                                        riskRightDetail.setRiskParamType("0");
                                    }
                                    riskRightDetail.setBuyOpen(BigDecimal.ZERO);
                                    riskRightDetail.setBuyOffset(BigDecimal.ONE);
                                    riskRightDetail.setSellOpen(BigDecimal.ZERO);
                                    riskRightDetail.setSellOffset(BigDecimal.ONE);
                                    riskRightDetailRepository.save(riskRightDetail);
                                }
                            }
                        }
                    }
                }

                // Saved whether or not a parameter matched, so every evaluated product gets a
                // fresh net value, ratios and time.
                fundNetValueRepository.save(fundNetValueRecord);

            }
            // Rights are pushed once, after all products have been evaluated.
            updateInvestorRight();
        }
    }


    /**
     * The temp rights table is rebuilt first, then the new set and the old set are read from it.
     * Insert commands for new rights are sent before delete commands for old ones.
     */
    public void updateInvestorRight() {
        // Cleared before it is filled, so each call rebuilds the temp right table from scratch.
        calcRiskRepository.deleteTmpRiskRight();
        calcRiskRepository.insertTmpRiskRight();
        // Both lists are read after the rebuild.
        List<OperInvestorTradingRightRisk> newList = calcRiskRepository.getNewRiskRight();
        List<OperInvestorTradingRightRisk> oldList = calcRiskRepository.getOldRiskRight();
        // Flag "0" becomes a DbInsInvestorTradingRightRisk command.
        for (OperInvestorTradingRightRisk riskRight : newList) {
            riskRightToTrade(riskRight, "0");
        }
        // Flag "1" becomes a DbDelInvestorTradingRightRisk command; all deletes follow all
        // inserts.
        for (OperInvestorTradingRightRisk riskRight : oldList) {
            riskRightToTrade(riskRight, "1");
        }
    }

    /**
     * isDelete "1" sends a delete command; any other value sends an insert. The command is handed
     * straight to the command service and is not saved here. Nothing is sent when there is no
     * status row.
     */
    private void riskRightToTrade(OperInvestorTradingRightRisk riskRight, String isDelete) {
        //生成command指令
        SyncTbCommand syncTbCommand = new SyncTbCommand();

        // The status row is only checked for presence here; none of its content is read.
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            if (isDelete.compareTo("1") == 0) {
                syncTbCommand.setCommandType("DbDelInvestorTradingRightRisk");
            } else {
                syncTbCommand.setCommandType("DbInsInvestorTradingRightRisk");
            }
            // Ten field names; the content below supplies eight values and two empty ones.
            syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,InstrumentID,BuyOpen,BuyClose,SellOpen,SellClose,DbmtTopicID,DbmtSequenceID");
            // Values are joined with ASCII commas in the order of the field name list, so none of
            // them may contain an ASCII comma. The trader ID fills the InvestorID slot, and the
            // trailing ",," leaves the last two fields empty.
            syncTbCommand.setFieldContent(riskRight.getBrokerID() + "," + riskRight.getTraderID() + "," + riskRight.getExchID() + "," + riskRight.getInstrumentID() + "," + riskRight.getBuyOpen() + "," + riskRight.getBuyClose() + "," + riskRight.getSellOpen() + "," + riskRight.getSellClose() + ",,");

            // One command is sent per right as a list holding a single map.
            List<Map<String, String>> tmp = new ArrayList<>();
            Map<String, String> tmpMap = new HashMap<>();
            tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
            tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
            tmp.add(tmpMap);
            // The command type is passed separately from the field data.
            tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
        }
    }

    /**
     * warnLevel "1" marks a raise and "0" a lift; investorID fills both UserID and InvestorID.
     */
    private void riskMessageToTrade(String warnLevel, String investorID, String warnInfo, String instClientID) {
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        SimpleDateFormat timeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            // The first status row supplies the trading day for the command date and for the
            // number range.
            SyncSystemStatus syncSystemStatus = iterator.next();
            // Command numbers run per trading day. The first command of a day gets 1, and each
            // later one gets the day's maximum plus 1.
            SyncTbCommand maxCommandNo = syncTbCommandRepository.findMaxNo(syncSystemStatus.getTradingDay());
            // Held as a double to match the command number's type.
            double currCommandNo;
            if (maxCommandNo == null) {
                currCommandNo = 1;
            } else {
                // Example: if the highest number for today is 41, this command gets 42.
                currCommandNo = maxCommandNo.getCommandNo() + 1;
            }
            Date now = new Date();
            // The command date is the trading day, while the time comes from the clock.
            syncTbCommand.setCommandDate(syncSystemStatus.getTradingDay());
            syncTbCommand.setCommandTime(timeFormat.format(now));
            syncTbCommand.setCommandType("DbAddMessageNotify");
            // Right commands are not numbered here; only message commands get a number.
            syncTbCommand.setCommandNo(currCommandNo);
            syncTbCommand.setFieldName("BrokerID,UserID,InvestorID,Nums,WarnLevel,WarnID,WarnMsg,WarnTime,DbmtTopicID,DbmtSequenceID");
            // Fields are joined with ASCII commas in the same order as the field name list above.
            // An ASCII comma inside the product short name or the message would shift every later
            // field, so the built messages use only full-width commas. The two trailing commas
            // leave DbmtTopicID and DbmtSequenceID empty.
            syncTbCommand.setFieldContent(instClientID + "," + investorID + "," + investorID + "," + "1" + "," + warnLevel + "," + "1" + "," + warnInfo + "," + timeFormat.format(now) + ",,");
            // Saved as a command row rather than passed to tbCommandService like the right
            // commands.
            syncTbCommandRepository.save(syncTbCommand);
        }
    }

    /**
     * 计算最新保证金并刷新到中间表中
     */
    private void calcPositionMargin() {
        // The temp positions are cleared first. The list loaded next is then saved back with its
        // used margin, so each run rewrites the table.
        calcRiskRepository.deleteTmpOperInvestorPosition();
        //获取所有的持仓列表
        List<TmpOperInvestorPosition> list = calcRiskRepository.getTmpOperInvestorPosition();
        // Each position tries up to five sources in order: investor margin by instrument, then by
        // product; synced client margin by instrument, then by product; then the default set. The
        // first source found wins.
        for (TmpOperInvestorPosition pos : list) {
            SInvestorMargin margin = null;
            DefaultMarginSet defaultMargin = null;
            SyncClientMargin syncMargin = null;
            //先匹配从Trade中同步的SInvestorMargin，先按合约再按品种
            margin = calcRiskRepository.getInvestorMargin(pos.getBrokerageFirmID(), pos.getExchID(), pos.getTraderID(), pos.getInstrumentID(), pos.getHedgeFlag());
            if (margin == null) {
                margin = calcRiskRepository.getInvestorMargin(pos.getBrokerageFirmID(), pos.getExchID(), pos.getTraderID(), pos.getProductID(), pos.getHedgeFlag());
            }
            // The synced client margin is tried only when neither investor margin lookup found a
            // row.
            if (margin == null) {
                //再匹配同步的客户保证金比例
                syncMargin = calcRiskRepository.getSyncInvestorMargin(pos.getBrokerageFirmID(), pos.getExchID(), pos.getTraderID(), pos.getInstrumentID(), pos.getHedgeFlag());
            }
            if ((margin == null) && (syncMargin == null)) {
                syncMargin = calcRiskRepository.getSyncInvestorMargin(pos.getBrokerageFirmID(), pos.getExchID(), pos.getTraderID(), pos.getProductID(), pos.getHedgeFlag());
            }
            // The default set is looked up by exchange, product and brokerage firm, without trader
            // or hedge flag.
            if ((margin == null) && (syncMargin == null)) {
                //最后匹配默认保证金比例
                defaultMargin = calcRiskRepository.getDefaultMargin(pos.getExchID(), pos.getProductID(), pos.getBrokerageFirmID());
            }
            //持仓成本
            BigDecimal positionCost = new BigDecimal(pos.getPositionCost());
            // Example: cost 1,000,000 × rate 0.10 + 10 lots × 50 per lot = 100,500.00. Direction
            // "0" uses the long rates and anything else the short rates. With no match at all, the
            // used margin keeps whatever the loaded position held.
            if (margin != null) {
                //保证金 = 持仓成本 * 保证金率 + 持仓量 * 每手保证金
                if (pos.getDirection().compareTo("0") == 0) {
                    // Rounded to two places before converting to double, so the stored margin has
                    // cent precision, such as 100,500.00.
                    pos.setUsedMargin(positionCost.multiply(margin.getLongMarginRate()).add(new BigDecimal(pos.getPosition()).multiply(margin.getLongMarginAmt())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else {
                    pos.setUsedMargin(positionCost.multiply(margin.getShortMarginRate()).add(new BigDecimal(pos.getPosition()).multiply(margin.getShortMarginAmt())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            } else if (syncMargin != null) {
                // Same formula with the synced client rates.
                if (pos.getDirection().compareTo("0") == 0) {
                    pos.setUsedMargin(positionCost.multiply(syncMargin.getLongMarginRate()).add(new BigDecimal(pos.getPosition()).multiply(syncMargin.getLongMarginAmt())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else {
                    pos.setUsedMargin(positionCost.multiply(syncMargin.getShortMarginRate()).add(new BigDecimal(pos.getPosition()).multiply(syncMargin.getShortMarginAmt())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            } else if (defaultMargin != null) {
                // Same formula with the default rates.
                if (pos.getDirection().compareTo("0") == 0) {
                    pos.setUsedMargin(positionCost.multiply(defaultMargin.getLongMarginRate()).add(new BigDecimal(pos.getPosition()).multiply(defaultMargin.getLongMarginAmt())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                } else {
                    pos.setUsedMargin(positionCost.multiply(defaultMargin.getShortMarginRate()).add(new BigDecimal(pos.getPosition()).multiply(defaultMargin.getShortMarginAmt())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            //更新到中间表中
            tmpOperInvestorPositionRepository.save(pos);
        }
    }

    /**
     * Trims trailing zeros and then a trailing point, only when a point appears after the first
     * character. Example: "1.2000" gives "1.2" and "2.000" gives "2", while "100" stays unchanged.
     * The lazy quantifier still removes every trailing zero because it is anchored to the end.
     */
    public static String subZeroAndDot(String s) {
        // indexOf > 0 excludes a point at index 0, so ".50" is returned as it is.
        if (s.indexOf(POINT) > 0) {
            // Removes all trailing zeros; "1.2000" becomes "1.2".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            // Then drops a bare trailing point: "3.000" goes to "3." and then "3".
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        // Callers pass toPlainString output, so no exponent part sits after the digits being
        // trimmed.
        return s;
    }

}
