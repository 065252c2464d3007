/*
 * Serves historical position data in two shapes: single-contract positions and two-leg combination
 * positions, each offered as a paged lookup, an export list and a totals-only summary. Every query
 * method first takes the client id from the session attribute "instClientID" and falls back to the
 * broker id on the request object. It then picks a cap or sub-cap query from searchType. Paged
 * lookups go through the mapper, whose rows are maps keyed by column alias. Exports and totals go
 * through the repository, whose rows are positional Object arrays. Exports append a summary row
 * labelled 合计, and the totals methods return only that summary.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.mapper.HisPositionMapper;
import com.obverex.orgClear.repository.HisPositionRepository;
import com.obverex.orgClear.service.HisPositionService;
import com.obverex.orgClear.tmp.TmpComOperClientPosition;
import com.obverex.orgClear.tmp.TmpHisPosition;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("hisPositionService")
public class HisPositionServiceImpl implements HisPositionService {

    /**
     * Read at the start of each query method for "instClientID". When that attribute is absent,
     * the request's broker id is used instead.
     */
    private FrameworkSession session;
    /**
     * Used only by the two paged lookups, which pass it the pageable and ordering arguments and
     * read columns by alias.
     */
    @Inject
    private HisPositionMapper hisPositionMapper;
    /**
     * Used by the exports and totals. Its rows are Object arrays read by index, so the indexes
     * below depend on the column order of these queries.
     */
    @Inject
    private HisPositionRepository hisPositionRepository;

    /**
     * 查询历史持仓
     */
    @SuppressWarnings("unchecked")
    @Override
    public FrameworkPage<TmpHisPosition> findAllHisPositionByQueryInMapper(TmpHisPosition hisPosition, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        List<Map<String, Object>> tmp = new ArrayList();
        // The session value takes precedence. The fallback broker id is used as given, not passed
        // through PsUtil.convertToNull as in the export and total methods.
        String brokerID = (String) session.getAttribute("instClientID");
        if (null == brokerID) {
            brokerID = hisPosition.getBrokerid();
        }
        //	根据期货公司还是子公司来定
        String searchType = hisPosition.getSearchType();
        // A null or "1" searchType selects the cap query. Any other value, including "2" or an
        // empty string, selects the sub-cap query.
        if (null != searchType && !searchType.equals("1")) {
            // Settle dates, account and instrument are passed unchanged; only the product type is
            // normalised with convertToNull.
            tmp = this.hisPositionMapper.findHisPositionBySubCap(brokerID,
                    hisPosition.getSettleStartDate(), hisPosition.getSettleEndDate(), hisPosition.getAccountID(),
                    hisPosition.getInstrumentID(),
                    PsUtil.convertToNull(hisPosition.getProductType()),
                    frameworkPageable, orderType, orderWay);
        } else {
            tmp = this.hisPositionMapper.findHisPositionByCap(brokerID,
                    hisPosition.getSettleStartDate(), hisPosition.getSettleEndDate(), hisPosition.getAccountID(),
                    hisPosition.getInstrumentID(),
                    PsUtil.convertToNull(hisPosition.getProductType()),
                    frameworkPageable, orderType, orderWay);
        }
        List<TmpHisPosition> result = new ArrayList();
        TmpHisPosition entry;
        // A null or empty query result leaves the list empty, and a page is still built from it.
        if (tmp != null && tmp.size() > 0) {
            for (Map<String, Object> obj : tmp) {
                // Five numeric columns go through Double.parseDouble, which throws if the
                // converted text is not a parseable number. Each row therefore needs numeric text
                // in position, usedMargin, positionProfit, lastPrice and positionAvg.
                entry = new TmpHisPosition(
                        StringUtils.convertToString(obj.get("settleDate")),
                        StringUtils.convertToString(obj.get("accountID")),
                        StringUtils.convertToString(obj.get("accountName")),
                        StringUtils.convertToString(obj.get("brokerid")),
                        StringUtils.convertToString(obj.get("exchID")),
                        StringUtils.convertToString(obj.get("instrumentID")),
                        StringUtils.convertToString(obj.get("direction")),
                        StringUtils.convertToString(obj.get("hedgeFlag")),
                        Double.parseDouble(StringUtils.convertToString(obj.get("position"))),
                        Double.parseDouble(StringUtils.convertToString(obj.get("usedMargin"))),
                        Double.parseDouble(StringUtils.convertToString(obj.get("positionProfit"))),
                        Double.parseDouble(StringUtils.convertToString(obj.get("lastPrice"))),
                        Double.parseDouble(StringUtils.convertToString(obj.get("positionAvg"))),
                        StringUtils.convertToString(obj.get("instClientName"))
                );
                result.add(entry);
            }
        }

        // The page is built from the caller's pageable and the converted rows; the mapper query
        // already received the same pageable and ordering.
        return FrameworkPage.getFrameworkPage(frameworkPageable, result);
    }

    /**
     * 导出历史持仓
     *
     * @param hisPosition
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TmpHisPosition> exportExcelHip(TmpHisPosition hisPosition) {
        List<Object[]> tmp = new ArrayList();
        String instClientID;
        // Same lookup as the paged query, except a fallback broker id is normalised with
        // convertToNull here.
        instClientID = (String) this.session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = PsUtil.convertToNull(hisPosition.getBrokerid());
        }
        //	根据期货公司还是子公司来定
        String settleStartDate = hisPosition.getSettleStartDate();
        // Turns an empty filter into null while keeping null as null and any other text unchanged,
        // so "" and null reach the repository alike. The next four filters get the same treatment.
        settleStartDate = null == settleStartDate ? null : settleStartDate.equals("") ? null : settleStartDate;
        String settleEndDate = hisPosition.getSettleEndDate();
        settleEndDate = null == settleEndDate ? null : settleEndDate.equals("") ? null : settleEndDate;
        String account = hisPosition.getAccountID();
        account = null == account ? null : account.equals("") ? null : account;
        String instrumentID = hisPosition.getInstrumentID();
        instrumentID = null == instrumentID ? null : instrumentID.equals("") ? null : instrumentID;
        String productType = hisPosition.getProductType();
        productType = null == productType ? null : productType.equals("") ? null : productType;

        String searchType = hisPosition.getSearchType();
        // Same branching rule as the paged lookup: null or "1" picks the cap query, anything else
        // the sub-cap one.
        if (null != searchType && !searchType.equals("1")) {
            // The repository takes the client id last, after the five filters.
            tmp = this.hisPositionRepository.getHisPositionBySubCap(settleStartDate,
                    settleEndDate, account, instrumentID,
                    productType,
                    instClientID);
        } else {
            tmp = this.hisPositionRepository.getHisPositionByCap(settleStartDate,
                    settleEndDate, account, instrumentID,
                    productType,
                    instClientID);
        }


        List<TmpHisPosition> result = new ArrayList();
        TmpHisPosition entry;
        // Running total of column 8 over every row, built from the raw values rather than the
        // rounded ones shown per row.
        BigDecimal positionBig = BigDecimal.ZERO;
        BigDecimal marginBig = BigDecimal.ZERO;
        if (tmp != null && tmp.size() > 0) {
            for (Object[] obj : tmp) {
                // new BigDecimal needs numeric text in columns 8 and 10 of every row, or the
                // export fails with NumberFormatException.
                positionBig = positionBig.add(new BigDecimal(StringUtils.convertToString(obj[8])));
                marginBig = marginBig.add(new BigDecimal(StringUtils.convertToString(obj[10])));
                // Columns 0 to 13 are copied as strings into the constructor's fourteen slots in
                // index order.
                entry = new TmpHisPosition(
                        StringUtils.convertToString(obj[0]),
                        StringUtils.convertToString(obj[1]),
                        StringUtils.convertToString(obj[2]),
                        StringUtils.convertToString(obj[3]),
                        StringUtils.convertToString(obj[4]),
                        StringUtils.convertToString(obj[5]),
                        StringUtils.convertToString(obj[6]),
                        StringUtils.convertToString(obj[7]),
                        StringUtils.convertToString(obj[8]),
                        StringUtils.convertToString(obj[9]),
                        StringUtils.convertToString(obj[10]),
                        StringUtils.convertToString(obj[11]),
                        StringUtils.convertToString(obj[12]),
                        StringUtils.convertToString(obj[13])
                );
                // Position is shown as a whole number with half-up rounding: "12.5" becomes "13"
                // and "12.49" becomes "12".
                entry.setPositionStr(new BigDecimal(entry.getPositionStr()).setScale(0,
                        BigDecimal.ROUND_HALF_UP).toString());
                // Average price and, below, last price are shown to three decimals: "3.14159"
                // becomes "3.142".
                entry.setPositionAvgStr(new BigDecimal(entry.getPositionAvgStr()).setScale(3,
                        BigDecimal.ROUND_HALF_UP).toString());
                // Margin and profit are not exported per row and read "--".
                entry.setUsedMarginStr("--");
                entry.setPositionProfitStr("--");
                entry.setLastPriceStr(new BigDecimal(entry.getLastPriceStr()).setScale(3,
                        BigDecimal.ROUND_HALF_UP).toString());
                result.add(entry);
            }
        }
        // The summary row is appended even when there are no rows, so the list always has at least
        // one element. Its position total is rounded once at the end: rows of 1.4 and 1.4 show "1"
        // each, but the total 2.8 shows "3".
        TmpHisPosition entityTmp = new TmpHisPosition("合计", "--", "--", "--", "--", "--", "--", "--",
                positionBig.setScale(
                        0, BigDecimal.ROUND_HALF_UP).toString(), "--", "--", "--", "--", "--");
        result.add(entityTmp);

        return result;
    }

    /**
     * 查询历史持仓的合计
     *
     * @param hisPosition
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public TmpHisPosition totalHisClientPos(TmpHisPosition hisPosition) {
        String instClientID;
        instClientID = (String) this.session.getAttribute("instClientID");
        // Unlike the paged lookups, the fallback broker id is normalised with convertToNull.
        if (null == instClientID) {
            instClientID = PsUtil.convertToNull(hisPosition.getBrokerid());
        }
        List<Object[]> tmp = new ArrayList<Object[]>();
        String searchType = hisPosition.getSearchType();
        if (null != searchType && !searchType.equals("1")) {
            // Every filter is normalised here with convertToNull, whereas the export does the same
            // by hand with empty-string checks.
            tmp = this.hisPositionRepository.getHisPositionBySubCap(PsUtil.convertToNull(hisPosition.getSettleStartDate()),
                    PsUtil.convertToNull(hisPosition.getSettleEndDate()),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(hisPosition.getProductType()),
                    instClientID);
        } else {
            tmp = this.hisPositionRepository.getHisPositionByCap(PsUtil.convertToNull(hisPosition.getSettleStartDate()),
                    PsUtil.convertToNull(hisPosition.getSettleEndDate()),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(hisPosition.getProductType()),
                    instClientID);
        }
        BigDecimal positionBig = new BigDecimal("0");
        BigDecimal marginBig = new BigDecimal("0");
        if (tmp != null && tmp.size() > 0) {
            for (Object[] obj : tmp) {


                //累计持仓和保证金
                positionBig = positionBig.add(new BigDecimal(obj[8].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                marginBig = marginBig.add(new BigDecimal(obj[10].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

            }
        }
        // Only the ninth and eleventh slots carry data, the position and margin sums; every other
        // field is an empty string. With no rows both sums read "0.00".
        TmpHisPosition entityTmp = new TmpHisPosition("", "", "", "", "", "", "",
                "", positionBig.setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                "", marginBig.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString(), "", "", "");

        return entityTmp;
    }

    /**
     * 查询组合持仓
     *
     * @param hisPosition
     * @param frameworkPageable
     * @param orderType
     * @param orderWay
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public FrameworkPage<TmpComOperClientPosition> findComByCondition(TmpHisPosition hisPosition,
            FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            // The fallback is taken raw; it is normalised with convertToNull when passed to the
            // mapper below.
            instClientID = hisPosition.getBrokerid();
        }
        List<Map<String, Object>> tmp = new ArrayList();
        //	根据期货公司还是子公司来定
        String searchType = hisPosition.getSearchType();
        if (null != searchType && !searchType.equals("1")) {
            // The combination queries take the dates first, the client id fifth and the product
            // type sixth.
            tmp = this.hisPositionMapper.findComClientPosBySubCapQuery(hisPosition.getSettleStartDate(),
                    hisPosition.getSettleEndDate(),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(instClientID),
                    PsUtil.convertToNull(hisPosition.getProductType()),
                    frameworkPageable, orderType, orderWay);
        } else {
            tmp = this.hisPositionMapper.findComClientPosByCapQuery(hisPosition.getSettleStartDate(),
                    hisPosition.getSettleEndDate(),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(instClientID),
                    PsUtil.convertToNull(hisPosition.getProductType()),
                    frameworkPageable, orderType, orderWay);
        }

        TmpComOperClientPosition entity;
        List<TmpComOperClientPosition> result = new ArrayList();
        if (tmp != null && tmp.size() > 0) {
            for (Map<String, Object> objs : tmp) {
                // Keys are the lower-case aliases returned by the mapper. Numeric columns go
                // through toString then new BigDecimal, and a missing or null value makes new
                // BigDecimal(null) throw NullPointerException.
                entity = new TmpComOperClientPosition(
                        toString(objs.get("investorid")),
                        toString(objs.get("instClientName")),
                        toString(objs.get("exchangeid")),
                        toString(objs.get("combinstrumentid")),
                        toString(objs.get("leg1instrumentid")),
                        new BigDecimal(toString(objs.get("leg1margin"))),
                        new BigDecimal(toString(objs.get("leg1position"))),
                        toString(objs.get("leg2instrumentid")),
                        new BigDecimal(toString(objs.get("leg2margin"))),
                        new BigDecimal(toString(objs.get("leg2position"))),
                        toString(objs.get("leg1direction")),
                        new BigDecimal(toString(objs.get("position"))),
                        toString(objs.get("accountName")),
                        toString(objs.get("settleDate"))
                );
                result.add(entity);
            }
        }
        return FrameworkPage.getFrameworkPage(frameworkPageable, result);
    }

    /**
     * 将obj转成String 避免抛空指针
     *
     * @param o
     * @return
     */
    public String toString(Object o) {
        if (o == null) {
            return null;
        }
        return o.toString();
    }

    /**
     * 导出历史组合持仓
     *
     * @param hisPosition
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TmpComOperClientPosition> exportExcelHCOCP(TmpHisPosition hisPosition) {
        String instClientID;
        instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            // Taken raw here, then normalised with convertToNull in the repository call.
            instClientID = hisPosition.getBrokerid();
        }
        List<Object[]> tmp = new ArrayList();
        //	根据期货公司还是子公司来定
        String searchType = hisPosition.getSearchType();
        if (null != searchType && !searchType.equals("1")) {
            // Only dates, account, instrument and client id are passed; the combination exports
            // take no product-type filter.
            tmp = this.hisPositionRepository.findComClientPosExpBySubCapQuery(PsUtil.convertToNull(hisPosition.getSettleStartDate()),
                    PsUtil.convertToNull(hisPosition.getSettleEndDate()),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(instClientID));
        } else {
            tmp = this.hisPositionRepository.findComClientPosExpByCapQuery(PsUtil.convertToNull(hisPosition.getSettleStartDate()),
                    PsUtil.convertToNull(hisPosition.getSettleEndDate()),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(instClientID));
        }

        TmpComOperClientPosition entity;
        List<TmpComOperClientPosition> result = new ArrayList();
        // One accumulator per numeric column: 5 is leg-one margin, 6 leg-one position, 8 leg-two
        // margin, 9 leg-two position and 11 total position. These match the slots the paged lookup
        // fills from leg1margin through position.
        BigDecimal position1Big = new BigDecimal("0");
        BigDecimal margin1Big = new BigDecimal("0");
        BigDecimal position2Big = new BigDecimal("0");
        BigDecimal margin2Big = new BigDecimal("0");
        BigDecimal positionBig = new BigDecimal("0");
        DecimalFormat df = new DecimalFormat(",##0.00");  //df格式需要保留两位小数

        if (tmp != null && tmp.size() > 0) {
            for (Object[] obj : tmp) {


                // Sums use the raw column text, rounded to three places at each step and to two at
                // the end. Rows of 0.005 and 0.005 each display "0.01" but total 0.010, which
                // displays "0.01", not "0.02".
                positionBig = positionBig.add(new BigDecimal(obj[11].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                margin1Big = margin1Big.add(new BigDecimal(obj[5].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                position1Big = position1Big.add(new BigDecimal(obj[6].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                margin2Big = margin2Big.add(new BigDecimal(obj[8].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                position2Big = position2Big.add(new BigDecimal(obj[9].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);


                // Each numeric value is shown to two decimals with half-up rounding. The
                // obj[n].toString() calls above already need these columns non-null, so the
                // null-safe helper changes nothing for them.
                entity = new TmpComOperClientPosition(
                        toString(obj[0]),
                        toString(obj[1]),
                        toString(obj[2]),
                        toString(obj[3]),
                        toString(obj[4]),
                        new BigDecimal(toString(obj[5])).setScale(2,
                                BigDecimal.ROUND_HALF_UP),
                        new BigDecimal(toString(obj[6])).setScale(2,
                                BigDecimal.ROUND_HALF_UP),
                        toString(obj[7]),
                        new BigDecimal(toString(obj[8])).setScale(2,
                                BigDecimal.ROUND_HALF_UP),
                        new BigDecimal(toString(obj[9])).setScale(2,
                                BigDecimal.ROUND_HALF_UP),
                        toString(obj[10]),
                        new BigDecimal(toString(obj[11])).setScale(2, BigDecimal.ROUND_HALF_UP),
                        toString(obj[12]),
                        toString(obj[13])
                );
                result.add(entity);
            }
        }
        // The summary row puts "--" in the text slots and 合计 in the last slot, the one the paged
        // lookup fills from settleDate. It is appended even when no rows came back.
        TmpComOperClientPosition entityTmp
                = new TmpComOperClientPosition("--", "--", "--", "--", "--",
                        margin1Big.setScale(2, BigDecimal.ROUND_HALF_UP), position1Big.setScale(2,
                                BigDecimal.ROUND_HALF_UP), "--",
                        margin2Big.setScale(2, BigDecimal.ROUND_HALF_UP), position2Big.setScale(2, BigDecimal.ROUND_HALF_UP),
                        "--", positionBig.setScale(2, BigDecimal.ROUND_HALF_UP), "--", "合计");
        result.add(entityTmp);
        return result;
    }

    /**
     * 查询历史组合持仓的合计
     *
     * @param hisPosition
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public TmpComOperClientPosition totalComHisClientPos(TmpHisPosition hisPosition) {
        String instClientID;
        instClientID = (String) this.session.getAttribute("instClientID");
        if (null == instClientID) {
            // Same client resolution as the history-position totals, with the fallback normalised.
            instClientID = PsUtil.convertToNull(hisPosition.getBrokerid());
        }
        List<Object[]> tmp = new ArrayList<Object[]>();
        //	根据期货公司还是子公司来定
        String searchType = hisPosition.getSearchType();
        if (null != searchType && !searchType.equals("1")) {
            // Uses the non-export combination queries. The index reads below expect columns 5, 6,
            // 8, 9 and 11 to carry the same numbers as in the export queries.
            tmp = this.hisPositionRepository.findComClientPosBySubCapQuery(PsUtil.convertToNull(hisPosition.getSettleStartDate()),
                    PsUtil.convertToNull(hisPosition.getSettleEndDate()),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(instClientID));
        } else {
            tmp = this.hisPositionRepository.findComClientPosByCapQuery(PsUtil.convertToNull(hisPosition.getSettleStartDate()),
                    PsUtil.convertToNull(hisPosition.getSettleEndDate()),
                    PsUtil.convertToNull(hisPosition.getAccountID()),
                    PsUtil.convertToNull(hisPosition.getInstrumentID()),
                    PsUtil.convertToNull(instClientID));
        }
        BigDecimal position1Big = new BigDecimal("0");
        BigDecimal margin1Big = new BigDecimal("0");
        BigDecimal position2Big = new BigDecimal("0");
        BigDecimal margin2Big = new BigDecimal("0");
        BigDecimal positionBig = new BigDecimal("0");

        if (tmp != null && tmp.size() > 0) {
            for (Object[] obj : tmp) {


                // Same accumulation as the combination export, including three-place rounding at
                // each step and a null column throwing NullPointerException.
                positionBig = positionBig.add(new BigDecimal(obj[11].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                margin1Big = margin1Big.add(new BigDecimal(obj[5].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                position1Big = position1Big.add(new BigDecimal(obj[6].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                margin2Big = margin2Big.add(new BigDecimal(obj[8].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);

                position2Big = position2Big.add(new BigDecimal(obj[9].toString())).setScale(3,
                        BigDecimal.ROUND_HALF_UP);


            }
        }
        // Returns only the summary row, built exactly like the export's last row. With no rows,
        // all five sums read "0.00".
        TmpComOperClientPosition entityTmp
                = new TmpComOperClientPosition("--", "--", "--", "--", "--",
                        margin1Big.setScale(2, BigDecimal.ROUND_HALF_UP), position1Big.setScale(2,
                                BigDecimal.ROUND_HALF_UP), "--",
                        margin2Big.setScale(2, BigDecimal.ROUND_HALF_UP), position2Big.setScale(2, BigDecimal.ROUND_HALF_UP),
                        "--", positionBig.setScale(2, BigDecimal.ROUND_HALF_UP), "--", "合计");

        return entityTmp;
    }
}
