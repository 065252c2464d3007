/*
 * Serves historical trade queries: it resolves an institution client ID, sends filters through
 * PsUtil.convertToNull to a repository or mapper, and returns TmpHisTrade lists or a paged list of
 * maps. Each query method first reads "instClientID" from the session. Only when that is absent
 * does it fall back to the firm or broker ID on the request object, so a session value overrides
 * what the caller sends. Raw rows arrive as Object arrays and are mapped by index into TmpHisTrade
 * constructor arguments, with columns 9, 10 and 14 parsed as BigDecimal. The Excel export also
 * sums those three columns into a closing "合计" row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.mapper.HisTradeMapper;
import com.obverex.orgClear.repository.HisTradeRepository;
import com.obverex.orgClear.service.HisTradeService;
import com.obverex.orgClear.tmp.TmpHisTrade;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 历史成交的逻辑处理实现
 *
 */
@Named("hisTradeService")
public class HisTradeServiceImpl implements HisTradeService {
    /**
     * Source of the Object-array row queries used by every method here except
     * findAllHisByQueryInMapper.
     */
    @Inject
    HisTradeRepository hisTradeRepository;

    /**
     * Used only by findAllHisByQueryInMapper, which receives map rows and forwards the pageable
     * and ordering arguments to it.
     */
    @Inject
    private HisTradeMapper hisTradeMapper;

    /**
     * Read by each query method for the "instClientID" attribute; the cast to String means any
     * other stored type raises ClassCastException.
     */
    private FrameworkSession session;

    /**
     * Maps each repository row into a TmpHisTrade whose first two constructor arguments are
     * columns 20 and 19, followed by columns 0 through 18 in order. Columns 9, 10 and 14 go
     * through new BigDecimal, so a null there throws NullPointerException and non-numeric text
     * throws NumberFormatException, failing the whole call.
     */
    @Override
    public List<TmpHisTrade> findByQuery(HisTrade operTrade, String startDate, String endDate) {
        // The session value wins; the request's brokerage firm ID is used only when the session
        // holds nothing under this key.
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operTrade.getBrokerageFirmID();
        }
        // Arguments are positional: investor, instrument, start date, end date, institution
        // client, each passed through PsUtil.convertToNull.
        List<Object[]> tmp = hisTradeRepository.findCapitalInfosByQuery(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID));
        List<TmpHisTrade> result = new ArrayList<TmpHisTrade>();

        // A null or empty row list yields an empty result list, never null.
        if (tmp != null && tmp.size() > 0) {

            for (Object[] objs : tmp) {
                TmpHisTrade entity = new TmpHisTrade(
                        toString(objs[20]),
                        toString(objs[19]),
                        toString(objs[0]),
                        toString(objs[1]),
                        toString(objs[2]),
                        toString(objs[3]),
                        toString(objs[4]),
                        toString(objs[5]),
                        toString(objs[6]),
                        toString(objs[7]),
                        toString(objs[8]),
                        new BigDecimal(toString(objs[9])),
                        new BigDecimal(toString(objs[10])),
                        toString(objs[11]),
                        toString(objs[12]),
                        toString(objs[13]),
                        new BigDecimal(toString(objs[14])),
                        toString(objs[15]),
                        toString(objs[16]),
                        toString(objs[17]),
                        toString(objs[18])
                );

                result.add(entity);
            }
        }
        return result;
    }


    /**
     * Makes the same repository call and the same row mapping as findByQuery, so both return equal
     * lists for equal input; a change to one column mapping has to be made in both.
     */
    @Override
    public List<TmpHisTrade> findAllCapitalByQuery(HisTrade operTrade, String startDate, String endDate) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operTrade.getBrokerageFirmID();
        }
        List<Object[]> tmp = hisTradeRepository.findCapitalInfosByQuery(PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID));
        List<TmpHisTrade> result = new ArrayList<TmpHisTrade>();

        if (tmp != null && tmp.size() > 0) {

            for (Object[] objs : tmp) {
                TmpHisTrade entity = new TmpHisTrade(
                        toString(objs[20]),
                        toString(objs[19]),
                        toString(objs[0]),
                        toString(objs[1]),
                        toString(objs[2]),
                        toString(objs[3]),
                        toString(objs[4]),
                        toString(objs[5]),
                        toString(objs[6]),
                        toString(objs[7]),
                        toString(objs[8]),
                        new BigDecimal(toString(objs[9])),
                        new BigDecimal(toString(objs[10])),
                        toString(objs[11]),
                        toString(objs[12]),
                        toString(objs[13]),
                        new BigDecimal(toString(objs[14])),
                        toString(objs[15]),
                        toString(objs[16]),
                        toString(objs[17]),
                        toString(objs[18])
                );

                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Returns the repository's TmpHisTrade list without conversion, filtered by instrument, date
     * range and institution client; the request's investor ID is not passed.
     */
    @Override
    public List<TmpHisTrade> findAllTraderByQuery(HisTrade operTrade, String startDate, String endDate) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operTrade.getBrokerageFirmID();
        }

        return hisTradeRepository.findAllTraderByQuery(PsUtil.convertToNull(PsUtil.convertToNull(operTrade.getInstrumentID())), PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID));
    }

    /**
     * Like findAllTraderByQuery but also filters by account and investor ID, again returning the
     * repository list as it comes.
     */
    @Override
    public List<TmpHisTrade> findHisTradeBySubQuery(HisTrade operTrade, String startDate, String endDate) {
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = operTrade.getBrokerageFirmID();
        }
        return hisTradeRepository.findHisTradeBySubQuery(PsUtil.convertToNull(operTrade.getAccountID()), PsUtil.convertToNull(operTrade.getInvestorID()), PsUtil.convertToNull(operTrade.getInstrumentID()), PsUtil.convertToNull(startDate), PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID));
    }


    /**
     * Null-safe conversion used by the row mappers: null stays null rather than becoming the text
     * "null", so absent text columns remain null in TmpHisTrade.
     */
    public String toString(Object o) {

        if (o == null) {
            return null;
        }
        return o.toString();
    }

    /**
     * Chooses one of two mapper queries by searchType, forwards orderType and orderWay to it
     * unchanged, and hands the returned map rows and the pageable to
     * FrameworkPage.getFrameworkPage.
     */
    public FrameworkPage<Map<String, Object>> findAllHisByQueryInMapper(TmpHisTrade tmpOper, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {

        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            // Here the fallback is the broker ID on the TmpHisTrade request rather than a
            // brokerage firm field.
            instClientID = tmpOper.getBrokerid();
        }

        List<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();

        // Only the exact string "1" selects the capital-account query; any other value takes the
        // sub-account query, and a null searchType throws NullPointerException on equals.
        if (tmpOper.getSearchType().equals("1")) {
            tmp = hisTradeMapper.findHisTradeByCapQuery(PsUtil.convertToNull(tmpOper.getBeginDate()), PsUtil.convertToNull(tmpOper.getEndDate()), PsUtil.convertToNull(tmpOper.getAccountID()), PsUtil.convertToNull(tmpOper.getInstrumentID()), PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
        } else {
            tmp = hisTradeMapper.findHisTradeBySubCapQuery(PsUtil.convertToNull(tmpOper.getBeginDate()), PsUtil.convertToNull(tmpOper.getEndDate()), PsUtil.convertToNull(tmpOper.getAccountID()), PsUtil.convertToNull(tmpOper.getInstrumentID()), PsUtil.convertToNull(instClientID), frameworkPageable, orderType, orderWay);
        }
        return FrameworkPage.getFrameworkPage(frameworkPageable, tmp);
    }


    /**
     * Builds export rows with constructor arguments in plain column order 0 through 20, unlike
     * findByQuery which moves columns 20 and 19 to the front. Column 13 is replaced by an empty
     * string, and one summary row is appended.
     */
    @Override
    public List<TmpHisTrade> exportExcelHT(TmpHisTrade tmpOper) {

        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID) {
            instClientID = tmpOper.getBrokerid();
        }

        List<Object[]> tmp = new ArrayList<Object[]>();

        if (tmpOper.getSearchType().equals("1")) {
            tmp = hisTradeRepository.findTradeInfoByCap(PsUtil.convertToNull(tmpOper.getBeginDate()), PsUtil.convertToNull(tmpOper.getEndDate()), PsUtil.convertToNull(tmpOper.getAccountID()), PsUtil.convertToNull(tmpOper.getInstrumentID()), PsUtil.convertToNull(instClientID));
        } else {
            tmp = hisTradeRepository.findTradeInfoBySubCap(PsUtil.convertToNull(tmpOper.getBeginDate()), PsUtil.convertToNull(tmpOper.getEndDate()), PsUtil.convertToNull(tmpOper.getAccountID()), PsUtil.convertToNull(tmpOper.getInstrumentID()), PsUtil.convertToNull(instClientID));
        }

        List<TmpHisTrade> result = new ArrayList<TmpHisTrade>();

        // Running totals for columns 9, 10 and 14; with no rows they stay at plain 0, and the
        // summary row shows that.
        BigDecimal tradeVolume = new BigDecimal("0");
        BigDecimal tradePrice = new BigDecimal("0");
        BigDecimal fee = new BigDecimal("0");

        if (tmp != null && tmp.size() > 0) {
            for (Object[] objs : tmp) {
                // Rounding to 3 places happens after every addition, so a total can differ from
                // rounding the exact sum: adding 0.0005 twice gives 0.001, then 0.0015 rounded to
                // 0.002, while the exact 0.0010 would give 0.001. These reads call toString
                // directly, so a null column throws NullPointerException before the row is built.
                tradeVolume = tradeVolume.add(new BigDecimal(objs[9].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
                tradePrice = tradePrice.add(new BigDecimal(objs[10].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
                fee = fee.add(new BigDecimal(objs[14].toString())).setScale(3, BigDecimal.ROUND_HALF_UP);
                TmpHisTrade entity = new TmpHisTrade(
                        toString(objs[0]),
                        toString(objs[1]),
                        toString(objs[2]),
                        toString(objs[3]),
                        toString(objs[4]),
                        toString(objs[5]),
                        toString(objs[6]),
                        toString(objs[7]),
                        toString(objs[8]),
                        new BigDecimal(toString(objs[9])),
                        new BigDecimal(toString(objs[10])),
                        toString(objs[11]),
                        toString(objs[12]),
                        "",
                        new BigDecimal(toString(objs[14])),
                        toString(objs[15]),
                        toString(objs[16]),
                        toString(objs[17]),
                        toString(objs[18]),
                        toString(objs[19]),
                        toString(objs[20])
                );

                result.add(entity);
            }
        }
        // The summary row is appended even when there are no data rows, so the export always holds
        // at least one entry. "--" fills each text position, the three totals take the positions
        // of columns 9, 10 and 14, and the last argument carries the "合计" label.
        TmpHisTrade temps = new TmpHisTrade(
                "--",
                "--",
                "--",
                "--",
                "--",
                "--",
                "--",
                "--",
                "--",
                tradeVolume,
                tradePrice,
                "--",
                "--",
                "--",
                fee,
                "--",
                "--",
                "--",
                "--",
                "--",
                "合计"
        );
        result.add(temps);
        return result;
    }
}
