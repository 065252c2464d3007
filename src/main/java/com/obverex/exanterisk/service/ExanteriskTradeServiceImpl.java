/*
 * Answers read-only queries about the current broker's trading: paged orders for today, per-user
 * holdings, and per-instrument totals of closed profit/loss. The broker id comes from
 * instAdminService for the logged-in user, and positions come from ExanteriskIndexService.
 * getInstrumentName fills in instrument names from the market data catalog. totalHoldingQuery
 * builds on holdingQuery(null), so it covers every user that tradeUserService.findByFkadmin
 * returns.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.obverex.exanterisk.entity.TodayOrder;
import com.obverex.exanterisk.mapper.ExanteriskTodayOrderMapper;
import com.obverex.exanterisk.vo.MarketDataCatalog;
import com.obverex.exanterisk.vo.TradeUserPosition;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.service.InstAdminService;
import com.obverex.orgClear.service.TradeUserService;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.springframework.util.StringUtils;

@Named("exanteriskTradeService")
@Singleton
public class ExanteriskTradeServiceImpl implements ExanteriskTradeService {
    @Inject
    private ExanteriskTodayOrderMapper exanteriskTodayOrderMapper;

    @Inject
    private InstAdminService instAdminService;

    @Inject
    private TradeUserService tradeUserService;

    @Inject
    private ExanteriskMarketDataService exanteriskMarketDataService;

    @Inject
    private ExanteriskIndexService exanteriskIndexService;


    public FrameworkPage<TodayOrder> todayOrderQuery(String userid, FrameworkPageable frameworkPageable) {
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);
        // The mapper receives the pageable, and the same pageable plus the fetched list build the
        // returned page. Names are filled in after the query, so they play no part in filtering.
        List<TodayOrder> list = this.exanteriskTodayOrderMapper.todayOrderQuery(brokerid, userid, frameworkPageable);
        if (list != null) {
            for (TodayOrder todayOrder : list) {
                todayOrder.setInstrumentName(getInstrumentName(todayOrder.getInstrumentID()));
            }
        }

        return FrameworkPage.getFrameworkPage(frameworkPageable, list);
    }

    public List<TradeUserPosition> holdingQuery(String userid) {
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);

        List<String> userList = new ArrayList();
        // A null or empty userid means every trade user returned by findByFkadmin; otherwise only
        // the given user is queried.
        if (StringUtils.isEmpty(userid)) {
            List<TradeUser> tmpList = this.tradeUserService.findByFkadmin();
            if (tmpList != null) {
                for (TradeUser tu : tmpList) {
                    userList.add(tu.getUserID());
                }
            }
        } else {
            userList.add(userid);
        }

        List<TradeUserPosition> positionList = new ArrayList();
        for (String tmpuserid : userList) {
            // Positions are fetched per user under the current broker; a null result for a user
            // adds nothing.
            List<TradeUserPosition> tmpList = this.exanteriskIndexService.holdingQuery(brokerid, tmpuserid);
            if (tmpList != null) {
                positionList.addAll(tmpList);
            }
        }

        if (positionList != null && positionList.size() > 0) {
            // Sorts by user id, then by instrument id within a user, so totalHoldingQuery sees
            // positions in that order.
            Collections.sort(positionList, (o1, o2) -> {
                int compareResult = o1.getUserid().compareTo(o2.getUserid());
                if (o1.getUserid().equals(o2.getUserid())) {
                    compareResult = o1.getInstrumentID().compareTo(o2.getInstrumentID());
                }

                return compareResult;

            });
        }

        if (positionList != null && positionList.size() > 0) {
            for (TradeUserPosition tradeUserPosition : positionList) {
                // Names are looked up once per position, and an instrument missing from the
                // catalog keeps a null name.
                tradeUserPosition.setInstrumentName(getInstrumentName(tradeUserPosition.getInstrumentID()));
            }
        }

        return positionList;
    }

    public List<TradeUserPosition> totalHoldingQuery() {
        // Passing null takes the all-users branch of holdingQuery.
        List<TradeUserPosition> sourceList = this.holdingQuery(null);
        List<TradeUserPosition> totalList = new ArrayList();
        if (sourceList != null) {
            TradeUserPosition totalPosition = null;
            for (TradeUserPosition tradeUserPosition : sourceList) {
                // Totals are keyed only by instrument id. Example: user A holding X with a closing
                // profit of 100 and user B holding X with -30 give a single X entry of 70. Totals
                // appear in the order of each instrument's first occurrence in the sorted source
                // list.
                totalPosition = findTradeUserPositionByInstrumentID(totalList, tradeUserPosition.getInstrumentID());
                if (totalPosition == null) {
                    totalPosition = new TradeUserPosition();
                    totalPosition.setInstrumentID(tradeUserPosition.getInstrumentID());
                    totalPosition.setInstrumentName(tradeUserPosition.getInstrumentName());
                    // The running total starts at zero before the first position is added through
                    // NumberUtils.add.
                    totalPosition.setCloseProfitLoss(0D);
                    totalList.add(totalPosition);
                }
                totalPosition.setCloseProfitLoss(NumberUtils.add(totalPosition.getCloseProfitLoss(), tradeUserPosition.getCloseProfitLoss()));
            }
        }

        return totalList;
    }

    /**
     * Linear search over the totals built so far; returns the first entry with this instrument id,
     * or null.
     */
    private TradeUserPosition findTradeUserPositionByInstrumentID(List<TradeUserPosition> positionList, String instrumentID) {
        TradeUserPosition result = null;
        for (TradeUserPosition tradeUserPosition : positionList) {
            if (instrumentID.equals(tradeUserPosition.getInstrumentID())) {
                result = tradeUserPosition;
                break;
            }
        }

        return result;
    }

    private String getInstrumentName(String instrumentID) {
        String instrumentName = null;
        // The name stays null when the catalog has no entry for the instrument.
        MarketDataCatalog marketDataCatalog = this.exanteriskMarketDataService.getMarketDataCatalog(instrumentID);
        if (marketDataCatalog != null) {
            instrumentName = marketDataCatalog.getInstrumentName();
        }

        return instrumentName;
    }
}
