package com.obverex.orgClear.service.impl;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.enums.TradeAllocationStatusEnum;
import com.obverex.orgClear.enums.TradeSearchTypeEnum;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.TradeService;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Looks up trades by search type, combining live, history, FOF and imported OTC trades.
 */
@Named("tradeService")
public class TradeServiceImpl implements TradeService {
    @Inject
    TradeRepository tradeRepository;
    @Inject
    OTCTradeRepository otcTradeRepository;
    /**
     * Provides the client ID for every search.
     */
    private FrameworkSession session;

    // 根据类型查询相应成交数据
    @Override
    public List<Trade> findTradeByType(String type, Trade trade) {
        // The session's client ID always replaces whatever the caller put on the trade, so every
        // query below is limited to the session client. The caller's trade object is changed in
        // place, including its times and, for CN_QBBD, its trade date.
        trade.setInstClientID((String) session.getAttribute("instClientID"));
        String settleDate = null;
        // Null or empty means today's system date is used as the settle date. That date is stamped
        // on live trades and passed to the history queries.
        if (null != trade.getTradeDate() && !"".equals(trade.getTradeDate())) {
            settleDate = trade.getTradeDate();
        } else {
            settleDate = getSysDate();
        }
        List<Trade> result = new ArrayList<Trade>();
        // These full-day defaults must be set before any branch runs, because each branch calls
        // compareTo on both times and would fail on null.
        if (PsUtil.convertToNull(trade.getStartTradeingTime()) == null) {
            trade.setStartTradeingTime("00:00:00");
        }
        if (PsUtil.convertToNull(trade.getEndTradeingTime()) == null) {
            trade.setEndTradeingTime("23:59:59");
        }
        // A type that matches none of the branches returns an empty list.
        if (type.equals(TradeSearchTypeEnum.CN_QBBD.getStringValue())) {
            // Sub-capital search receives the date as a "from#to" pair, here a single day, for
            // example "D#D".
            trade.setTradeDate(settleDate + "#" + settleDate);
            result = findTradeBySubCap(trade);
        }
        else if (type.equals(TradeSearchTypeEnum.CN_YJYEJWF.getStringValue())) {
            // All OTC trades are loaded once per call and scanned in full for every type "4"
            // trade.
            List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();// 场外成交数据
            List<Trade> tmpList = new ArrayList<Trade>();
            // Times are compared as "HH:mm:ss" strings, which sort the same as clock times because
            // they are zero-padded. A window such as 21:00:00 to 02:30:00 compares as start > end
            // and goes to the reverse-time query. Every later branch repeats this same check.
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpList = tradeRepository.getOperFOFCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpList = tradeRepository.getOperFOFCapTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (Trade entity : tmpList) {
                // For type "4" trades, the origin trade ID is taken from the OTC trade whose order
                // sys ID equals this order ID. There is no break, so the last match wins. Trades
                // with no match keep their own ID.
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                // The origin trade ID filter is a substring match, not an equality test. A null
                // filter keeps every row, and an empty string matches any non-null ID.
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        // stripTrailingZeros plus toPlainString turns 12.500 into "12.5" and
                        // 100.00 into "100", not "1E+2".
                        entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(entity);
                    }
                } else {
                    entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(entity);
                }
            }


            List<HisTrade> tmpCapList = new ArrayList<HisTrade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpCapList = tradeRepository.findFOFHisTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpCapList = tradeRepository.findFOFHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (HisTrade hisTrade : tmpCapList) {
                // Converted history trades do not get the OTC origin patch or the trade date
                // overwrite that live trades get.
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                if (trade.getOriginTradeID() != null) {
                    if (tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(tmpTrade);
                    }
                } else {
                    tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(tmpTrade);
                }
            }
        }
        else if (type.equals(TradeSearchTypeEnum.CN_YJYEJWM.getStringValue())) {
            // Bulk trade search is handled entirely by findBulkTrade.
            result=findBulkTrade(trade);
        } else if (type.equals(TradeSearchTypeEnum.CN_EJYYJW.getStringValue())) {
            Map<String, Trade> capTradeMap = new HashMap<String, Trade>();
            // The OTC list is used to patch origin IDs on both the cap and the sub side.
            List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();// 场外成交数据
            List<Trade> capList = new ArrayList<Trade>();
            // The cap side is loaded for the whole day with no filters, so a sub trade is kept
            // only if no cap trade of any account matches it, not just one within the user's
            // filters.
            capList = tradeRepository.getOperCapTrade(null, null, null, null,
                    null, null, null, "00:00:00", "23:59:59");
            for (Trade entity : capList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
            }
            // 历史成交查询
            List<HisTrade> tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, null, null,
                    null, null, null, null, null, "00:00:00", "23:59:59");
            // History trades go into the same cap list used as the exclusion set.
            for (HisTrade hisTrade : tmpCapList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                capList.add(tmpTrade);
            }
            for (Trade entity : capList) {
                // Keys are built by string concatenation, so a null field becomes "null" inside
                // the key. Duplicate keys overwrite each other, which is harmless because only
                // presence is checked. The settleDate part is the same for every entry.
                capTradeMap.put(entity.getInstClientID() + "-" + settleDate
                        + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection(), entity);
            }

            // 获取所有二级成交，包括场外跟场内，二级接收到的场外成交
            List<Trade> subList = new ArrayList<Trade>();
            List<Trade> tmpList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                // Sub-level queries filter on the trader ID where cap-level queries use the inner
                // account ID.
                tmpList = tradeRepository.getOperSubTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpList = tradeRepository.getOperSubTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            // Live sub trades get the same origin patch, so their keys line up with the cap side.
            for (Trade entity : tmpList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        subList.add(entity);
                    }
                } else {
                    subList.add(entity);
                }
            }

           List<Trade> tmpSubList = new ArrayList<Trade>();
            // Imported OTC sub trades are looked up by settle date and the same filters.
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpSubList = tradeRepository.findTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpSubList = tradeRepository.findTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getTraderID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (Trade entity : tmpSubList) {
                // Imported OTC trades are flagged as OTC and skip both the origin ID patch and the
                // trade date overwrite.
                entity.setIsOtcTrade(true);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        subList.add(entity);
                    }
                } else {
                    subList.add(entity);
                }
            }
            // 收集结果
            for (Trade entity : subList) {
                // The result is only the sub trades whose client-date-origin-exchange-direction
                // key has no cap trade, live or history, for the settle date. The price string is
                // set only on trades that are returned.
                if (!capTradeMap.containsKey(entity.getInstClientID()
                        + "-" + settleDate + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection())) {
                    entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(entity);
                }
            }
        } else if (type.equals(TradeSearchTypeEnum.CN_QBXS.getStringValue())) {
            // The sub side here is also unfiltered and covers the full day, so the allocation
            // check sees every sub trade regardless of the user's filters.
            Map<String, Trade> subTradeMap = new HashMap<String, Trade>();
            List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();// 场外成交数据
            List<Trade> subList = tradeRepository.getOperSubTrade(null, null, null, null, null,
                    null, null, "00:00:00", "23:59:59");
            for (Trade entity : subList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
            }
            // 导入的分配完毕的场外成交数据
            List<Trade> tmpSubList = tradeRepository.findTradeBySrc(settleDate, null, null, null,
                    null, null, null, null, "00:00:00", "23:59:59");
            // Imported trades join the live sub trades without any type "4" patching.
            subList.addAll(tmpSubList);
            for (Trade entity : subList) {
                subTradeMap.put(entity.getInstClientID() + "-" + settleDate
                        + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection(), entity);
            }

            // 已接收二级的成交，在路由中心
            List<Trade> capList = new ArrayList<Trade>();
            List<Trade> tmpList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpList = tradeRepository.getOperCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()),PsUtil.convertToNull(trade.getInstrumentId()),
                        PsUtil.convertToNull(trade.getDirection()),PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpList = tradeRepository.getOperCapTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }

            // Cap trades in the user's filter range are the rows whose allocation is reported.
            for (Trade entity : tmpList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        capList.add(entity);
                    }
                } else {
                    capList.add(entity);
                }
            }

            // 历史成交查询
            List<HisTrade> tmpCapList = new ArrayList<HisTrade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpCapList = tradeRepository.findHisTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }else {
                tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            // Filtered history trades are added to the same list and rated in the same way.
            for (HisTrade hisTrade : tmpCapList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                if (trade.getOriginTradeID() != null) {
                    if (tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        capList.add(tmpTrade);
                    }
                } else {
                    capList.add(tmpTrade);
                }
            }

            for (Trade entity : capList) {
                if (!subTradeMap.containsKey(entity.getInstClientID() + "-" + settleDate
                        + "-" + entity.getOriginTradeID() + "-"
                        + entity.getExchangeId() + "-" + entity.getDirection())) {
                    // Allocation status compares each live or history trade against the unfiltered
                    // day-wide sub trades. With no key match it is not allocated. Otherwise the
                    // matching sub volumes are subtracted from its volume: 10 minus 4 and 6 leaves
                    // 0, which is allocated; 10 minus 4 leaves 6, which is partly allocated. A
                    // negative remainder also counts as allocated.
                    entity.setAllocationStatus(TradeAllocationStatusEnum.CN_NOTALLOCATED.getStringValue());
                }else {
                    // The count starts from the cap trade's own volume.
                    BigDecimal volume= entity.getVolume();
                    // The list starts empty and is extended with "id," for each matching sub
                    // trade.
                    String subAccountID= "";
                    for (Trade subTrade : subList) {
                        if (subTrade.getInstClientID().equals(entity.getInstClientID())
                                && subTrade.getOriginTradeID().equals(entity.getOriginTradeID())
                                && subTrade.getExchangeId().equals(entity.getExchangeId())
                                && subTrade.getDirection().equals(entity.getDirection())){
                            subAccountID=subAccountID+subTrade.getSubAccountId()+",";
                            volume=volume.subtract(subTrade.getVolume());
                        }
                    }
                    // The sub account IDs are joined with a trailing comma, which is cut here, so
                    // "A1,B2," becomes "A1,B2". This assumes the loop found at least one sub trade
                    // for a key that was found in the map.
                    subAccountID=subAccountID.substring(0,subAccountID.length()-1);
                    entity.setSubAccountId( subAccountID);
                    // The investor ID gets the same comma-joined sub account list as the sub
                    // account ID.
                    entity.setInvestorId(subAccountID);
                    if (volume.compareTo(BigDecimal.ZERO)>0){
                        entity.setAllocationStatus(TradeAllocationStatusEnum.CN_PARTALLOCATED.getStringValue());
                    }else {
                        entity.setAllocationStatus(TradeAllocationStatusEnum.CN_ISALLOCATED.getStringValue());
                    }
                }
                // 去掉价格末尾多余的0
                entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                // Every cap trade is returned, whatever its allocation status.
                result.add(entity);
            }

            // FOF live trades are appended after the rated cap trades.
            List<Trade> tmpFOFList = new ArrayList<Trade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpFOFList = tradeRepository.getOperFOFCapTradeReverseTime(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpFOFList = tradeRepository.getOperFOFCapTrade(PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (Trade entity : tmpFOFList) {
                if (entity.getTradeType().equals("4")) {
                    for (OTCTrade OTCTrade1 : OTCTradeList) {
                        if (OTCTrade1.getOrderSysID().equals(entity.getOrderId())) {
                            entity.setOriginTradeID(OTCTrade1.getOriginTradeID());
                        }
                    }
                }
                // FOF trades are always marked as allocated and are never checked against sub
                // trades.
                entity.setAllocationStatus(TradeAllocationStatusEnum.CN_ISALLOCATED.getStringValue());
                // 设置实际成交日期
                entity.setTradeDate(settleDate);
                if (trade.getOriginTradeID() != null) {
                    if (entity.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(entity);
                    }
                } else {
                    entity.setTradePriceStr(entity.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(entity);
                }
            }

            // FOF history trades come last.
            List<HisTrade> tmpCapFOFList = new ArrayList<HisTrade>();
            if (trade.getStartTradeingTime().compareTo(trade.getEndTradeingTime()) > 0) {
                tmpCapFOFList = tradeRepository.findFOFHisTradeBySrcReverseTime(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            } else {
                tmpCapFOFList = tradeRepository.findFOFHisTradeBySrc(settleDate, PsUtil.convertToNull(trade.getInstClientID()), PsUtil.convertToNull(trade.getInnerAccountID()),
                        PsUtil.convertToNull(trade.getExchangeId()), PsUtil.convertToNull(trade.getProductID()), PsUtil.convertToNull(trade.getInstrumentId()), PsUtil.convertToNull(trade.getDirection()),
                        PsUtil.convertToNull(trade.getOffsetFlag()), PsUtil.convertToNull(trade.getStartTradeingTime()), PsUtil.convertToNull(trade.getEndTradeingTime()));
            }
            for (HisTrade hisTrade : tmpCapFOFList) {
                Trade tmpTrade = changeHisTradeToTrade(hisTrade);
                // FOF history trades are likewise always marked as allocated.
                tmpTrade.setAllocationStatus(TradeAllocationStatusEnum.CN_ISALLOCATED.getStringValue());
                if (trade.getOriginTradeID() != null) {
                    if (tmpTrade.getOriginTradeID().contains(trade.getOriginTradeID())) {
                        tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                        result.add(tmpTrade);
                    }
                } else {
                    tmpTrade.setTradePriceStr(tmpTrade.getTradePrice().stripTrailingZeros().toPlainString());
                    result.add(tmpTrade);
                }
            }
        }
        // Rows come back in query order, live trades before history trades within each group, with
        // no sorting.
        return result;
    }

}
