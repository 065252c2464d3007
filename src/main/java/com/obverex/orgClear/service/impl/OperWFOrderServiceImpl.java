/*
 * Builds order listings for capital accounts and sub-accounts as paged results, Excel export rows
 * and volume totals. Each order query takes instClientID from the session, falling back to the
 * request's brokerage firm ID, and passes it with the request's filters to the repository or
 * mapper. The raw rows, positional arrays or column-keyed maps, are copied into OperOrder objects.
 * These are then filled in from lookup maps that the five lookup methods rebuild from the mapper
 * on every call. A searchType of "1" selects the capital-account queries; any other value selects
 * the sub-account ones.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.sync.OperOrder;
import com.obverex.orgClear.mapper.OperWFOrderMapper;
import com.obverex.orgClear.repository.OperWFOrderRepository;
import com.obverex.orgClear.service.OperWFOrderService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.transaction.annotation.Transactional;

/**
 * Registered for injection under the name operWFOrderService; the only state kept between calls is
 * the three collaborators below, and every lookup map is local to the call that builds it.
 */
@Named("operWFOrderService")
public class OperWFOrderServiceImpl implements OperWFOrderService {

    private static final String ONE = "1";

    /**
     * Supplies the export and totals queries, whose rows come back as Object arrays read by
     * position, so column order in those queries must match the indexes used below.
     */
    @Inject
    OperWFOrderRepository operWFOrderRepository;
    /**
     * Supplies the paged queries, returning maps keyed by column label, their row counts, and the
     * raw tables behind the name and advisor lookups.
     */
    @Inject
    OperWFOrderMapper operWFOrderMapper;

    /**
     * Read only for the instClientID attribute; when that attribute is present it takes priority
     * over any brokerage firm ID sent in the request.
     */
    private FrameworkSession session;

    /**
     * Looks up orders by account, source and sub-order system ID within the resolved client, with
     * each filter passed through PsUtil.convertToNull before the repository sees it.
     */
    public List<OperOrder> findByQuerySysID(OperOrder operOrder) {
        // With a session value of "C01" and a request brokerage firm ID of "C02", the query runs
        // for "C01"; the request value is used only when the attribute is missing.
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operOrder.getBrokerageFirmID();
        }
        return operWFOrderRepository.findByQuerySysID(PsUtil.convertToNull(operOrder.getAccountID()),
                PsUtil.convertToNull(operOrder.getOrderSource()),
                PsUtil.convertToNull(operOrder.getSubOrderSysID()),
                PsUtil.convertToNull(instClientID));
    }


    /**
     * Produces the capital-account export: one fully formatted row per order plus a final totals
     * row, using the same filters and name lookups as the paged capital query.
     */
    public List<OperOrder> exportExcelOWFOCap(OperOrder operOrder) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operOrder.getBrokerageFirmID();
        }
        // Detail rows are added here in repository order, and the totals row is appended once the
        // loop ends.
        List<OperOrder> resultss = new ArrayList<OperOrder>();
        List<Object[]> temObject = operWFOrderRepository.findByTrueFlowCapital(
                PsUtil.convertToNull(operOrder
                        .getAccountID()),
                PsUtil
                        .convertToNull(operOrder
                                .getInstrumentID()),
                PsUtil
                        .convertToNull(operOrder
                                .getOrderStatus()),
                PsUtil
                        .convertToNull(operOrder
                                .getInvestorType()),
                PsUtil
                        .convertToNull(operOrder
                                .getProductType()),
                PsUtil
                        .convertToNull(instClientID));
        // Running totals for order volume and traded volume, shown only in the totals row.
        BigDecimal volume = new BigDecimal("0");
        BigDecimal tradeVolume = new BigDecimal("0");
        // The four lookup maps are built once before the loop, so each row does map lookups
        // instead of extra queries.
        Map<String, Object> userName = tradeUserName();
        Map<String, Object> instclientName = getInstclientName();
        Map<String, Object> accountName = getAccountName();
        Map<String, List> adviceorder = getAdviceorder();
        for (Object[] objs : temObject) {
            OperOrder entity = new OperOrder();
            // Array index 0 is never read; columns 1 to 31 map onto the entity fields in the order
            // set below.
            entity.
                    setBrokerageFirmID(toString(objs[1]));
            entity.
                    setExchID(toString(objs[2]));
            entity.
                    setOrderSysID(toString(objs[3]));
            entity.
                    setInvestorID(toString(objs[4]));
            entity.
                    setUserID(toString(toString(objs[5])));
            entity.
                    setInstrumentID(toString(objs[6]));
            entity.
                    setOrderPriceType(toString(objs[7]));
            entity.
                    setDirection(toString(objs[8]));
            entity.
                    setOffsetFlag(toString(objs[9]));
            entity.
                    setHedgeFlag(toString(objs[10]));
            // Numeric columns go through toString first, so a null becomes an empty string, which
            // Double.valueOf rejects with NumberFormatException; these columns must therefore be
            // non-null in every row.
            entity.
                    setLimitPrice(Double.valueOf(toString(objs[11])));
            entity.
                    setVolume(Double.valueOf(toString(objs[12])));
            entity.
                    setUserTrader(toString(objs[13]));
            entity.
                    setTradingDay(toString(objs[14]));
            entity.
                    setInsertTime(toString(objs[15]));
            entity.
                    setOrderStatus(toString(objs[16]));
            entity.
                    setVolumeTraded(Double.valueOf(toString(objs[17])));
            entity.
                    setVolumeRemain(Double.valueOf(toString(objs[18])));
            entity.
                    setSeatID(toString(objs[19]));
            entity.
                    setEachFee(Double.valueOf(toString(objs[20])));
            entity.
                    setEachMargin(Double.valueOf(toString(objs[21])));
            entity.
                    setSubOrderSysID(toString(objs[22]));
            entity.
                    setIpAddress(toString(objs[23]));
            entity.
                    setMacAddress(toString(objs[24]));
            // new BigDecimal also throws NumberFormatException on the empty string a null column
            // produces.
            entity.
                    setVolumeFrozenClosing(new BigDecimal(
                    toString(objs[25])));
            entity.
                    setVolumeFrozen(new BigDecimal(toString(objs[26])));
            entity.
                    setErrorMsg(toString(objs[27]));
            entity.
                    setFrozenMoney(new BigDecimal(toString(objs[28])));
            entity.
                    setCancelUserID(toString(objs[29]));
            entity.
                    setCancelTime(toString(objs[30]));
            entity.
                    setAccountID(toString(objs[31]));

            // Account names are keyed by brokerage firm ID followed by investor ID, so firm "B01"
            // with investor "1001" looks up "B011001", the same form getAccountName builds from
            // instcliendID and innerAccountID.
            if (accountName.containsKey(entity.
                    getBrokerageFirmID() + entity.getInvestorID())) {
                entity.
                        setAccountName(toString(accountName.get(entity.
                                getBrokerageFirmID() + entity.getInvestorID())));
            }

            if (instclientName.containsKey(toString(entity.
                    getBrokerageFirmID()))) {
                entity.setInstClientName(
                        toString(instclientName.get(toString(entity.getBrokerageFirmID()))));
            }
            // The advice list for an order always holds eight strings in the order getAdviceorder
            // adds them: advisor, advisor IP, advisor MAC, advisor name, manager, manager IP,
            // manager MAC, manager name; indexes 0 to 7 here follow that order.
            if (adviceorder.containsKey(toString(entity.
                    getOrderSysID()))) {
                entity.setInvestorAdvisor(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(0)));
                entity.setAdvIpAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(1)));
                entity.setAdvMacAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(2)));
                entity.setInvestorAdvisorName(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(3)));
                entity.setInvestorManager(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(4)));
                entity.setMngIpAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(5)));
                entity.setMngMacAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(6)));
                entity.setInvestorManagerName(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(7)));
            }
            // Trade user names are keyed by brokerage firm ID followed by user ID, matching the
            // instClientID plus userID keys from tradeUserName.
            if (userName.containsKey(toString(entity.getBrokerageFirmID()) + toString(toString(entity.getUserID())))) {
                entity.setUserName(toString(userName.get(toString(entity.getBrokerageFirmID()) + toString(toString(entity.getUserID())))));
            }

            // Volume is shown as a whole number rounded half up, so 12.5 becomes "13" and 12.0
            // becomes "12".
            entity.
                    setVolumeStr(new BigDecimal(entity.getVolume()).
                    setScale(0, BigDecimal.ROUND_HALF_UP).toString());
            // Limit price is shown with three decimals, so 25.5 becomes "25.500".
            entity.
                    setLimitPriceStr(new BigDecimal(entity.getLimitPrice()).
                    setScale(3, BigDecimal.ROUND_HALF_UP).
                    toString());
            // The fee column is the per-unit fee times the remaining volume, rounded to two
            // places; a fee of 1.5 with 4 remaining gives "6.00".
            entity.
                    setEachFeeStr(new BigDecimal(entity.getEachFee() * entity.getVolumeRemain()).
                    setScale(2,
                            BigDecimal.ROUND_HALF_UP).
                    toString());

            entity.
                    setVolumeTradedStr(new BigDecimal(entity.getVolumeTraded()).
                    setScale(0,
                            BigDecimal.ROUND_HALF_UP).
                    toString());
            // Margin works like the fee column: per-unit margin times remaining volume, so 2.25
            // with 4 remaining gives "9.00".
            entity.
                    setEachMarginStr(new BigDecimal(entity.getEachMargin() * entity.getVolumeRemain()).setScale(2,
                    BigDecimal.ROUND_HALF_UP).
                    toString());
            // Rounding is applied after each addition, so the running total stays a whole number;
            // volumes 12 and 8 give a totals-row value of "20".
            volume = volume.add(new BigDecimal(entity.getVolume())).
                    setScale(0, BigDecimal.ROUND_HALF_UP);
            tradeVolume = tradeVolume.add(new BigDecimal(entity.getVolumeTraded())).setScale(0,
                    BigDecimal.ROUND_HALF_UP);
            resultss.add(entity);
        }
        // totals row appended after the detail rows
        OperOrder tepm = new OperOrder();
        // Every display column of the totals row is filled with "--" except the two volume
        // columns, so the export shows no blanks and no misleading per-order values on that row.
        tepm.setAccountID("--");
        tepm.setAccountName("--");
        // This label in the order system ID column is what marks the row as the totals row.
        tepm.setOrderSysID("合计");
        tepm.setInsertTime("--");
        tepm.setInstClientName("--");
        tepm.setBranchID("--");
        tepm.setInstrumentID("--");
        tepm.setDirection("--");
        tepm.setOffsetFlag("--");
        tepm.setLimitPriceStr("--");
        // String.valueOf on the accumulated BigDecimal; with no detail rows it stays at its
        // starting value and prints "0".
        tepm.setVolumeStr(String.valueOf(volume));
        tepm.setVolumeTradedStr(String.valueOf(tradeVolume));
        tepm.setOrderStatus("--");
        tepm.setExchID("--");
        tepm.setHedgeFlag("--");
        tepm.setEachFeeStr("--");
        tepm.setEachMarginStr("--");
        tepm.setUserTrader("--");
        tepm.setInvestorManager("--");
        tepm.setInvestorAdvisor("--");
        tepm.setSubOrderSysID("--");
        tepm.setCancelUserID("--");
        tepm.setCancelTime("--");
        tepm.setSeatID("--");
        tepm.setIpAddress("--");
        tepm.setMacAddress("--");
        tepm.setAdvIpAddr("--");
        tepm.setAdvMacAddr("--");
        tepm.setMngIpAddr("--");
        tepm.setMngMacAddr("--");
        tepm.setErrorMsg("--");
        tepm.setUserName("--");
        tepm.setInvestorAdvisorName("--");
        tepm.setInvestorManagerName("--");
        // The totals row is added even when the query returns nothing, so the result always holds
        // at least one element and its last element is always the totals row.
        resultss.add(tepm);
        return resultss;

    }


    /**
     * Produces the sub-account export; it follows the capital export but also reads branch and
     * inner-account columns and replaces the account with the mapped inner account where one
     * exists.
     */
    public List<OperOrder> exportExcelOWFOSubCap(OperOrder operOrder) {


        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operOrder.getBrokerageFirmID();
        }
        // getAccountID maps an inner account ID to its account ID and name, and is used below with
        // the value in column 34.
        Map<String, List> accountID = getAccountID();
        Map<String, Object> instclientName = getInstclientName();
        Map<String, List> adviceorder = getAdviceorder();
        Map<String, Object> subAccountName = subAccountName();

        Map<String, Object> userName = tradeUserName();
        // The sub-account repository query must return at least 35 columns per row, since indexes
        // up to 34 are read.
        List<Object[]> temObject = operWFOrderRepository.findByTrueFlowSubAccount
                (PsUtil.convertToNull(
                        operOrder.getAccountID()),
                        PsUtil
                                .convertToNull(operOrder.
                                        getInstrumentID()),
                        PsUtil
                                .convertToNull(operOrder.
                                        getOrderStatus()),
                        PsUtil
                                .convertToNull(operOrder.
                                        getInvestorType()),
                        PsUtil
                                .convertToNull(operOrder.
                                        getProductType()),
                        PsUtil
                                .
                                        convertToNull(instClientID));
        List<OperOrder> tep = new ArrayList<OperOrder>();
        BigDecimal volume = new BigDecimal("0");
        BigDecimal tradeVolume = new BigDecimal("0");
        for (Object[] objs : temObject) {
            OperOrder entity = new OperOrder();
            entity.setBrokerageFirmID(toString(objs[1]));
            entity.setExchID(toString(objs[2]));
            entity.setOrderSysID(toString(objs[3]));
            entity.setInvestorID(toString(objs[4]));
            entity.setUserID(toString(toString(objs[5])));
            entity.setInstrumentID(toString(objs[6]));
            entity.setOrderPriceType(toString(objs[7]));
            entity.setDirection(toString(objs[8]));
            entity.setOffsetFlag(toString(objs[9]));
            entity.setHedgeFlag(toString(objs[10]));
            entity.setLimitPrice(Double.valueOf(toString(objs[11])));
            entity.setVolume(Double.valueOf(toString(objs[12])));
            entity.setUserTrader(toString(objs[13]));
            entity.setTradingDay(toString(objs[14]));
            entity.setInsertTime(toString(objs[15]));
            entity.setOrderStatus(toString(objs[16]));
            entity.setVolumeTraded(Double.valueOf(toString(objs[17])));
            entity.setVolumeRemain(Double.valueOf(toString(objs[18])));
            entity.setSeatID(toString(objs[19]));
            entity.setEachFee(Double.valueOf(toString(objs[20])));
            entity.setEachMargin(Double.valueOf(toString(objs[21])));
            entity.setSubOrderSysID(toString(objs[22]));
            entity.setIpAddress(toString(objs[23]));
            entity.setMacAddress(toString(objs[24]));
            entity.setVolumeFrozenClosing(new BigDecimal(toString(objs[25])));
            entity.setVolumeFrozen(new BigDecimal(toString(objs[26])));
            entity.setErrorMsg(toString(objs[27]));
            entity.setFrozenMoney(new BigDecimal(toString(objs[28])));
            entity.setCancelUserID(toString(objs[29]));
            entity.setCancelTime(toString(objs[30]));
            entity.setAccountID(toString(objs[31]));
            // Columns 32 and 33 carry branch ID and name, which the capital export does not read.
            entity.setBranchID(toString(objs[32]));
            entity.setBranchName(toString(objs[33]));

            if (adviceorder.containsKey(entity.getOrderSysID())) {
                entity.setInvestorAdvisor(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(0)));
                entity.setAdvIpAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(1)));
                entity.setAdvMacAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(2)));
                entity.setInvestorAdvisorName(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(3)));
                entity.setInvestorManager(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(4)));
                entity.setMngIpAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(5)));
                entity.setMngMacAddr(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(6)));
                entity.setInvestorManagerName(
                        toString(adviceorder.get(toString(entity.getOrderSysID())).get(7)));
            }

            // Column 34 is the key into the inner-account map; when it matches, the inner account
            // ID and name come from the two-element list built in getAccountID.
            if (accountID.containsKey(toString(objs[34]))) {
                entity.setInneraccountID(
                        toString(accountID.get(toString(toString(objs[34]))).get(0)));
                entity.setInneraccountName(
                        toString(accountID.get(toString(toString(objs[34]))).get(1)));
            }

            if (instclientName.containsKey(toString(entity.getBrokerageFirmID()))) {
                entity.setInstClientName(
                        toString(instclientName.get(toString(entity.getBrokerageFirmID()))));
            }
            // The sub-account name is set first, but the inner-account block below overwrites both
            // account ID and name when column 34 matches, so the inner-account mapping wins
            // whenever both apply.
            if (subAccountName.containsKey(entity.getBrokerageFirmID() + entity.getInvestorID())) {
                entity.setAccountName(toString(subAccountName.get(entity.getBrokerageFirmID() + entity.getInvestorID())));
            }
            // This replaces the account ID read from column 31 with the mapped account ID, so
            // exported rows show the mapped account rather than the raw one.
            if (accountID.containsKey(toString(toString(objs[34])))) {
                entity.setAccountID(toString(accountID.get(toString(toString(objs[34]))).get(0)));
                entity.setAccountName(toString(accountID.get(toString(toString(objs[34]))).get(1)));
            }
            if (userName.containsKey(toString(entity.getBrokerageFirmID()) + toString(toString(entity.getUserID())))) {
                entity.setUserName(toString(userName.get(toString(entity.getBrokerageFirmID()) + toString(toString(entity.getUserID())))));
            }
            // Totals are accumulated before the string columns are formatted; the rounding rule is
            // the same as in the capital export.
            volume = volume.add(new BigDecimal(entity.getVolume())).
                    setScale(0, BigDecimal.ROUND_HALF_UP);
            tradeVolume = tradeVolume.add(new BigDecimal(entity.getVolumeTraded())).
                    setScale(0, BigDecimal.ROUND_HALF_UP);
            entity.
                    setVolumeStr(new BigDecimal(entity.getVolume()).
                    setScale(0, BigDecimal.ROUND_HALF_UP).
                    toString());
            entity.
                    setLimitPriceStr(new BigDecimal(entity.getLimitPrice()).
                    setScale(3, BigDecimal.ROUND_HALF_UP).
                    toString());
            entity.
                    setEachFeeStr(new BigDecimal(entity.getEachFee() * entity.getVolumeRemain()).setScale(2,
                    BigDecimal.ROUND_HALF_UP).
                    toString());
            entity.
                    setVolumeTradedStr(new BigDecimal(entity.getVolumeTraded()).
                    setScale(0, BigDecimal.ROUND_HALF_UP).
                    toString());
            entity.
                    setEachMarginStr(new BigDecimal(entity.getEachMargin() * entity.getVolumeRemain()).setScale(2,
                    BigDecimal.ROUND_HALF_UP).
                    toString());
            tep.add(entity);
        }
        // totals row appended after the detail rows
        OperOrder tepm = new OperOrder();
        // This totals row also puts "--" in the inner account columns, which only this export
        // fills on detail rows.
        tepm.setAccountID("--");
        tepm.setAccountName("--");
        tepm.setInneraccountID("--");
        tepm.setInneraccountName("--");
        tepm.setOrderSysID("合计");
        tepm.setInsertTime("--");
        tepm.setInstClientName("--");
        tepm.setBranchID("--");
        tepm.setInstrumentID("--");
        tepm.setDirection("--");
        tepm.setOffsetFlag("--");
        tepm.setLimitPriceStr("--");
        tepm.setVolumeStr(String.valueOf(volume));
        tepm.setVolumeTradedStr(String.valueOf(tradeVolume));
        tepm.setOrderStatus("--");
        tepm.setExchID("--");
        tepm.setHedgeFlag("--");
        tepm.setEachFeeStr("--");
        tepm.setEachMarginStr("--");
        tepm.setUserTrader("--");
        tepm.setInvestorManager("--");
        tepm.setInvestorAdvisor("--");
        tepm.setSubOrderSysID("--");
        tepm.setCancelUserID("--");
        tepm.setCancelTime("--");
        tepm.setSeatID("--");
        tepm.setIpAddress("--");
        tepm.setMacAddress("--");
        tepm.setAdvIpAddr("--");
        tepm.setAdvMacAddr("--");
        tepm.setMngIpAddr("--");
        tepm.setMngMacAddr("--");
        tepm.setErrorMsg("--");
        tepm.setUserName("--");
        tepm.setInvestorAdvisorName("--");
        tepm.setInvestorManagerName("--");
        tep.add(tepm);
        // As with the capital export, the list always ends with the totals row, even when there
        // are no detail rows.
        return tep;
    }

    // countCapital/countSub read FOUND_ROWS() of the paged select: both on one connection
    @Transactional(readOnly = true)
    public FrameworkPage<OperOrder> findByCapital(OperOrder operOrder, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        // Returns one page of orders: capital-account rows when searchType is "1", otherwise the
        // whole request, filters and paging included, goes to findBySubAccount.
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operOrder.getBrokerageFirmID();
        }
        List<Map<String, Object>> orderMap = new ArrayList<Map<String, Object>>();
        int pageSize = frameworkPageable.getPageSize();
        // This is a row offset, not a page number: page 3 with a page size of 20 skips 40 rows.
        int pageNumber = (frameworkPageable.getPageNo() - 1) * frameworkPageable.getPageSize();
        Long totleRecord = 0L;

        // "1".equals also handles a null searchType, which falls through to the sub-account
        // branch.
        if ("1".equals(operOrder.getSearchType())) {

            orderMap = operWFOrderMapper.findOrderbyCapital(
                    PsUtil.convertToNull(operOrder
                            .getAccountID()), PsUtil
                            .convertToNull(operOrder
                                    .getInstrumentID()),
                    PsUtil
                            .convertToNull(operOrder
                                    .getOrderStatus()),
                    PsUtil
                            .convertToNull(operOrder
                                    .getInvestorType()),
                    PsUtil
                            .convertToNull(operOrder
                                    .getProductType()),
                    PsUtil
                            .convertToNull(instClientID),
                    pageSize, pageNumber);
            // The count must follow the paged select, as the note on the method states; moving it
            // before findOrderbyCapital would count a different query.
            totleRecord = operWFOrderMapper.countCapital();
            // Total pages are rounded up: 45 records at 20 per page gives ceil(2.25) = 3, and 0
            // records gives 0 pages.
            double totalPage = Math.ceil((double) totleRecord / (double) pageSize);
            // Totals are written into the caller's pageable, which getFrameworkPage then wraps
            // with the result list.
            frameworkPageable.setTotalPage((int) totalPage);
            frameworkPageable.setTotalRecord(totleRecord);
            // The lookup maps are built after the count so nothing runs between the paged select
            // and countCapital.
            Map<String, Object> userName = tradeUserName();
            Map<String, Object> instclientName = getInstclientName();
            Map<String, Object> accountName = getAccountName();
            Map<String, List> adviceorder = getAdviceorder();
            List<OperOrder> result = new ArrayList<OperOrder>();
            for (Map<String, Object> map : orderMap) {

                OperOrder entity = new OperOrder();
                // Map keys are the query's column labels and are case-sensitive, so a renamed
                // label reads as null and becomes an empty string.
                entity.
                        setBrokerageFirmID(toString(map.get("brokerid")));
                entity.
                        setExchID(toString(map.get("exchangeid")));
                entity.
                        setOrderSysID(toString(map.get("ordersysid")));
                entity.
                        setInvestorID(toString(map.get("investorid")));
                entity.
                        setUserID(toString(map.get("userid")));
                entity.
                        setInstrumentID(toString(map.get("instrumentid")));

                entity.
                        setDirection(toString(map.get("direction")));
                entity.
                        setOffsetFlag(toString(map.get("offsetFlag")));
                entity.
                        setHedgeFlag(toString(map.get("hedgeFlag")));
                // A missing or null numeric label produces an empty string and a
                // NumberFormatException, as in the exports.
                entity.
                        setLimitPrice(Double.valueOf(toString(map.get("limitPrice"))).
                                doubleValue());
                entity.
                        setVolume(Double.valueOf(toString(map.get("volume"))).
                                doubleValue());
                entity.
                        setUserTrader(toString(map.get("usertrader")));

                entity.
                        setInsertTime(toString(map.get("insertTime")));
                entity.
                        setOrderStatus(toString(map.get("orderStatus")));
                entity.
                        setVolumeTraded(Double.valueOf(toString(map.get("volumeTraded"))).
                                doubleValue());
                entity.
                        setVolumeRemain(Double.valueOf(toString(map.get("volumeRemain"))).
                                doubleValue());
                entity.
                        setSeatID(toString(map.get("seatID")));
                entity.
                        setEachFee(Double.valueOf(toString(map.get("eachFee"))).doubleValue());
                entity.
                        setEachMargin(Double.valueOf(toString(map.get("eachMargin"))).doubleValue());
                entity.
                        setSubOrderSysID(toString(map.get("subOrderSysID")));

                entity.
                        setIpAddress(toString(map.get("ipAddress")));
                entity.
                        setMacAddress(toString(map.get("macAddress")));

                entity.
                        setErrorMsg(toString(map.get("errormsg")));

                entity.
                        setCancelUserID(toString(map.get("cancelUserid")));
                entity.
                        setCancelTime(toString(map.get("canceltime")));
                entity.
                        setAccountID(toString(map.get("accountid")));
                entity.
                        setBranchID(toString(map.get("branchid")));
                entity.
                        setBranchName(toString(map.get("branchname")));
                // Same composite firm-plus-investor key as in the capital export; orders without a
                // match keep whatever account name OperOrder starts with.
                if (accountName.containsKey(entity.
                        getBrokerageFirmID() + entity.getInvestorID())) {
                    entity.
                            setAccountName(toString(accountName.get(entity.
                                    getBrokerageFirmID() + entity.getInvestorID())));
                }

                // The raw brokerid value is used as the key here; it is the same string stored as
                // the brokerage firm ID above.
                if (instclientName.containsKey(toString(map.get("brokerid")))) {
                    entity.setInstClientName(
                            toString(instclientName.get(toString(map.get("brokerid")))));
                }
                if (adviceorder.containsKey(toString(map.get("ordersysid")))) {
                    entity.setInvestorAdvisor(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(0)));
                    entity.setAdvIpAddr(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(1)));
                    entity.setAdvMacAddr(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(2)));
                    entity.setInvestorAdvisorName(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(3)));
                    entity.setInvestorManager(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(4)));
                    entity.setMngIpAddr(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(5)));
                    entity.setMngMacAddr(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(6)));
                    entity.setInvestorManagerName(
                            toString(adviceorder.get(toString(map.get("ordersysid"))).get(7)));
                }
                // Key is brokerid followed by userid, as in tradeUserName; for example "B01" and
                // "U7" give "B01U7".
                if (userName.containsKey(toString(map.get("brokerid")) + toString(toString(map.get("userid"))))) {
                    entity.setUserName(toString(userName.get(toString(map.get("brokerid")) + toString(toString(map.get("userid"))))));
                }
                result.add(entity);
            }
            // The page carries only the rows for this offset, while the pageable holds the totals
            // set above.
            return FrameworkPage.getFrameworkPage(frameworkPageable, result);
        } else {
            // orderType and orderWay are passed along as received.
            return findBySubAccount(operOrder, frameworkPageable, orderType, orderWay);
        }

    }


    /**
     * Turns null into an empty string so that map keys, string fields and concatenated keys never
     * contain null; the number parsers above depend on this mapping.
     */
    private String toString(Object o) {
        if (o == null) {
            return "";
        }
        return o.toString();
    }

    // countCapital/countSub read FOUND_ROWS() of the paged select: both on one connection
    @Transactional(readOnly = true)
    public FrameworkPage<OperOrder> findBySubAccount(OperOrder operOrder, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {
        // Returns one page of sub-account orders, with the same paging arithmetic as the capital
        // path and the same inner-account override as the sub-account export.
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operOrder.getBrokerageFirmID();
        }
        List<Map<String, Object>> orderMap = new ArrayList<Map<String, Object>>();
        int pageSize = frameworkPageable.getPageSize();
        // Same offset rule as above: page 1 with any page size starts at row 0.
        int pageNumber = (frameworkPageable.getPageNo() - 1) * frameworkPageable.getPageSize();
        Long totleRecord = 0L;
        orderMap = operWFOrderMapper.findOrderbySub(
                PsUtil.convertToNull(operOrder
                        .getAccountID()), PsUtil
                        .convertToNull(operOrder
                                .getInstrumentID()),
                PsUtil
                        .convertToNull(operOrder
                                .getOrderStatus()),
                PsUtil
                        .convertToNull(operOrder
                                .getInvestorType()),
                PsUtil
                        .convertToNull(operOrder
                                .getProductType()),
                PsUtil
                        .convertToNull(instClientID),
                pageSize, pageNumber
        );
        // Taken straight after the paged select, before any lookup query runs, as the note on the
        // method requires.
        totleRecord = operWFOrderMapper.countSub();

        List<OperOrder> result = new ArrayList<OperOrder>();
        // Same round-up rule: 41 records at 20 per page gives 3 pages.
        double totalPage = Math.ceil((double) totleRecord / (double) pageSize);
        frameworkPageable.setTotalPage((int) totalPage);
        frameworkPageable.setTotalRecord(totleRecord);

        Map<String, List> accountID = getAccountID();

        Map<String, Object> instclientName = getInstclientName();
        Map<String, List> adviceorder = getAdviceorder();
        Map<String, Object> subAccountName = subAccountName();
        Map<String, Object> userName = tradeUserName();
        for (Map<String, Object> map : orderMap) {
            // The constructor takes its fields by position, so the argument order must track
            // OperOrder's constructor; the null arguments stay null until the lookups below fill
            // the matching fields.
            OperOrder entity = new OperOrder(toString(map.get("brokerid")),
                    toString(map.get("exchangeid")),
                    toString(map.get("ordersysid")),
                    toString(map.get("investorid")),
                    toString(map.get("userid")),
                    toString(map.get("instrumentid")),
                    toString(map.get("orderpricetype")),
                    toString(map.get("direction")),
                    toString(map.get("offsetFlag")),
                    toString(map.get("hedgeFlag")),
                    Double.valueOf(toString(map.get("limitPrice"))).
                            doubleValue(),
                    Double.valueOf(toString(map.get("volume"))).
                            doubleValue(),
                    null,
                    null,
                    toString(map.get("usertrader")),
                    toString(map.get("tradingDay")),
                    toString(map.get("insertTime")),
                    toString(map.get("orderStatus")),
                    Double.valueOf(toString(map.get("volumeTraded"))).
                            doubleValue(),
                    Double.valueOf(toString(map.get("volumeRemain"))).
                            doubleValue(), toString(map.get("seatID")), Double.valueOf(toString(map.get("eachFee"))).
                    doubleValue(), Double.valueOf(toString(map.get("eachMargin"))).
                    doubleValue(), toString(map.get("subOrderSysID")),
                    toString(map.get("ipAddress")),
                    toString(map.get("macAddress")),
                    new BigDecimal(toString(map.get("volumeFrozenClosing"))),
                    new BigDecimal(toString(map.get("volumeFrozen"))),
                    toString(map.get("errormsg")),
                    new BigDecimal(toString(map.get("frozenMoney"))),
                    toString(map.get("cancelUserid")),
                    toString(map.get("canceltime")), null, null, toString(map.get("accountid")), null, null, null, null, null, null, null);

            if (adviceorder.containsKey(toString(map.get("ordersysid")))) {
                entity.setInvestorAdvisor(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(0)));
                entity.setAdvIpAddr(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(1)));
                entity.setAdvMacAddr(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(2)));
                entity.setInvestorAdvisorName(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(3)));
                entity.setInvestorManager(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(4)));
                entity.setMngIpAddr(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(5)));
                entity.setMngMacAddr(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(6)));
                entity.setInvestorManagerName(
                        toString(adviceorder.get(toString(map.get("ordersysid"))).get(7)));
            }

            // Inner accounts are matched on the subinvestorid label, the map counterpart of column
            // 34 in the sub-account export.
            if (accountID.containsKey(toString(map.get("subinvestorid")))) {
                entity.setInneraccountID(
                        toString(accountID.get(toString(map.get("subinvestorid"))).get(0)));
                entity.setInneraccountName(
                        toString(accountID.get(toString(map.get("subinvestorid"))).get(1)));
            }

            if (instclientName.containsKey(toString(map.get("brokerid")))) {
                entity.setInstClientName(
                        toString(instclientName.get(toString(map.get("brokerid")))));
            }
            // The sub-account name comes first and is overwritten by the inner-account block below
            // when subinvestorid matches.
            if (subAccountName.containsKey(entity.getBrokerageFirmID() + entity.getInvestorID())) {
                entity.setAccountName(toString(subAccountName.get(entity.getBrokerageFirmID() + entity.getInvestorID())));
            }
            // A match replaces both the account ID taken from accountid and the account name set
            // just above.
            if (accountID.containsKey(toString(map.get("subinvestorid")))) {
                entity.setAccountID(toString(accountID.get(toString(map.get("subinvestorid"))).get(0)));
                entity.setAccountName(toString(accountID.get(toString(map.get("subinvestorid"))).get(1)));
            }
            if (userName.containsKey(toString(map.get("brokerid")) + toString(toString(map.get("userid"))))) {
                entity.setUserName(toString(userName.get(toString(map.get("brokerid")) + toString(toString(map.get("userid"))))));
            }
            result.add(entity);
        }
        // Same page construction as the capital path, from the pageable updated with this query's
        // totals.
        return FrameworkPage.getFrameworkPage(frameworkPageable, result);
    }

    /**
     * Sums order volume and traded volume over the chosen query, with the same searchType split as
     * findByCapital, and returns them as strings on a fresh OperOrder.
     */
    public OperOrder totleOperOrder(OperOrder operOrder) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operOrder.getBrokerageFirmID();
        }
        List<Object[]> tmpList = new ArrayList<Object[]>();
        // Any searchType other than "1", null included, selects the sub-account totals query.
        if ("1".equals(operOrder.getSearchType())) {
            tmpList = operWFOrderRepository.findtotleByTrueFlowCapital(
                    PsUtil.convertToNull(operOrder
                            .getAccountID()),
                    PsUtil.convertToNull(operOrder
                            .getInstrumentID()),
                    PsUtil
                            .convertToNull(operOrder
                                    .getOrderStatus()),
                    PsUtil
                            .convertToNull(operOrder
                                    .getInvestorType()),
                    PsUtil
                            .convertToNull(operOrder
                                    .getProductType()),
                    PsUtil
                            .convertToNull(
                                    instClientID));
        } else {
            tmpList = operWFOrderRepository.findByTotleTrueFlowSubAccount
                    (PsUtil.convertToNull(
                            operOrder.getAccountID()),
                            PsUtil
                                    .convertToNull(operOrder.
                                            getInstrumentID()),
                            PsUtil
                                    .convertToNull(operOrder.
                                            getOrderStatus()),
                            PsUtil
                                    .convertToNull(operOrder.
                                            getInvestorType()),
                            PsUtil
                                    .convertToNull(operOrder.
                                            getProductType()),
                            PsUtil
                                    .
                                            convertToNull(instClientID));
        }
        OperOrder order = new OperOrder();
        BigDecimal totlevolume = new BigDecimal("0");
        BigDecimal totlevolumeTraded = new BigDecimal("0");
        // Each row gives volume in index 0 and traded volume in index 1; rows 10 and 5 give
        // "15.000", while with no rows setScale never runs and the result stays "0".
        if (tmpList != null && !tmpList.isEmpty()) {
            for (Object[] o : tmpList) {
                totlevolume = totlevolume.add(new BigDecimal(toString(o[0]))).setScale(3, BigDecimal.ROUND_HALF_UP);
                totlevolumeTraded = totlevolumeTraded.add(new BigDecimal(toString(o[1]))).setScale(3, BigDecimal.ROUND_HALF_UP);
            }
        }
        // Only the two volume strings are set; every other field of the returned OperOrder keeps
        // its default.
        order.setVolumeStr(totlevolume.toString());
        order.setVolumeTradedStr(totlevolumeTraded.toString());
        return order;
    }


    /**
     * Maps instcliendID to the client's short name; a null ID becomes the "" key, and on duplicate
     * IDs the last row read wins.
     */
    @Override
    public Map<String, Object> getInstclientName() {
        Map<String, Object> map = new HashMap<String, Object>();
        List<Map<String, Object>> instclientName = operWFOrderMapper.getInstclientName();

        for (Map<String, Object> mapList : instclientName) {
            map.put(toString(mapList.get("instcliendID")), mapList.get("instclientAbbrName"));
        }
        return map;

    }

    /**
     * Maps instcliendID followed by innerAccountID to the account name, the key form the order
     * rows rebuild from brokerage firm ID plus investor ID.
     */
    @Override
    public Map<String, Object> getAccountName() {
        Map<String, Object> map = new HashMap<String, Object>();
        List<Map<String, Object>> accountName = operWFOrderMapper.getAccountName();

        for (Map<String, Object> mapList : accountName) {
            map.put(toString(mapList.get("instcliendID")) + toString(mapList.get("innerAccountID")), mapList.get("accountName"));
        }
        return map;
    }

    /**
     * Reuses the getAccountName query but keys on innerAccountID alone, storing a two-element list
     * of account ID then account name.
     */
    @Override
    public Map<String, List> getAccountID() {
        Map<String, List> adviceOrder = new HashMap<String, List>();
        List<Map<String, Object>> accountID = operWFOrderMapper.getAccountName();


        if (!accountID.isEmpty() && accountID != null) {
            for (Map<String, Object> mapList : accountID) {
                List<String> list = new ArrayList<String>();
                list.add(toString(mapList.get("accountID")));
                list.add(toString(mapList.get("accountName")));
                // HashMap.put replaces earlier entries, so if two rows share an innerAccountID
                // only the last row's list is kept.
                adviceOrder.put(toString(mapList.get("innerAccountID")), list);

            }
        }
        return adviceOrder;
    }


    /**
     * Maps instcliendID followed by subAccountID to the sub-account name, used for the account
     * name on sub-account rows.
     */
    @Override
    public Map<String, Object> subAccountName() {
        Map<String, Object> map = new HashMap<String, Object>();
        List<Map<String, Object>> subAccountName = operWFOrderMapper.getSubAccountName();
        if (!subAccountName.isEmpty() && subAccountName != null) {
            for (Map<String, Object> mapList : subAccountName) {
                map.put(toString(mapList.get("instcliendID")) + toString(mapList.get("subAccountID")), mapList.get("subAccountName"));
            }
        }
        return map;
    }

    /**
     * Maps the instClientID and userID labels, concatenated, to the trade user's name.
     */
    @Override
    public Map<String, Object> tradeUserName() {
        Map<String, Object> map = new HashMap<String, Object>();
        List<Map<String, Object>> userName = operWFOrderMapper.getTradeUserName();
        if (!userName.isEmpty() && userName != null) {
            for (Map<String, Object> mapList : userName) {
                map.put(toString(mapList.get("instClientID")) + toString(mapList.get("userID")), mapList.get("userName"));
            }
        }
        return map;
    }

    /**
     * Maps each ordersysid to an eight-element list of advisor and manager details; readers fetch
     * entries by index 0 to 7, so the add order below must not change.
     */
    @Override
    public Map<String, List> getAdviceorder() {
        Map<String, List> adviceOrder = new HashMap<String, List>();
        List<Map<String, Object>> adviceOrderMap = operWFOrderMapper.getAdviceOrder();
        if (!adviceOrderMap.isEmpty() && adviceOrderMap != null) {
            for (Map<String, Object> mapList : adviceOrderMap) {
                List<String> list = new ArrayList<String>();
                list.add(toString(mapList.get("investoradvicer")));
                list.add(toString(mapList.get("advIpAddr")));
                list.add(toString(mapList.get("advMacAddr")));
                list.add(toString(mapList.get("investorAdvisorName")));
                list.add(toString(mapList.get("investormanager")));
                list.add(toString(mapList.get("mngIpAddr")));
                list.add(toString(mapList.get("mngMacAddr")));
                list.add(toString(mapList.get("investormanagerName")));
                // Duplicate ordersysid rows replace one another, leaving the last one's list.
                adviceOrder.put(toString(mapList.get("ordersysid")), list);

            }
        }
        return adviceOrder;
    }

}
