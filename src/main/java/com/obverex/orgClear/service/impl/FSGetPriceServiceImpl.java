/*
 * Maintains fixed-time market prices and the timer that sets when the last price is taken. Add and
 * update parse the price from its text field, and findByCondition fills that text field back in
 * for callers. Update and delete first clear sub-position report rows for the price's settle date
 * and for the next trade date, and only then change the price row. Every write ends with an
 * operation log entry.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.his.HisFixedTimeMarketData;
import com.obverex.orgClear.entity.system.LastPriceTimerConfig;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TimeTypeEnum;
import com.obverex.orgClear.repository.FSGetPriceRepository;
import com.obverex.orgClear.repository.LastPriceTimerConfigRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.service.FSGetPriceService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("fSGetPriceService")
public class FSGetPriceServiceImpl implements FSGetPriceService {
    @Inject
    FSGetPriceRepository fSGetPriceRepository;

    @Inject
    SubPositionReportRepository subPositionReportRepository;

    @Inject
    SysCalendarRepository sysCalendarRepository;

    @Inject
    LastPriceTimerConfigRepository lastPriceTimerConfigRepository;

    @Inject
    OperInfo operInfo;

    FrameworkSession session;

    @Inject
    OperLogService operLogService;


    @Override
    public HisFixedTimeMarketData add(HisFixedTimeMarketData hisFixedTimeMarketData) {
        // The price arrives as text in lastPriceStr. For example, "3125.5" becomes the BigDecimal
        // 3125.5, and a malformed string throws NumberFormatException before anything is saved.
        hisFixedTimeMarketData.setLastPrice(new BigDecimal(hisFixedTimeMarketData.getLastPriceStr()));
        // On add, the trading day is always set equal to the settle date.
        hisFixedTimeMarketData.setTradingDay(hisFixedTimeMarketData.getSettleDate());
        HisFixedTimeMarketData hisFixedTimeMarketDataResult = fSGetPriceRepository.save(hisFixedTimeMarketData);
        // The log uses the saved result, so it describes the row as persisted.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "fSGetPriceRepository.add", "期现价格维护", operLogService.getOperContent(hisFixedTimeMarketDataResult), "合约【" + hisFixedTimeMarketDataResult.getInstrumentID() + "】价格新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return hisFixedTimeMarketDataResult;
    }

    @Override
    public void delete(Long id) {
        // The row is read before it is deleted so that its settle date and instrument stay
        // available for clearing reports and for the log.
        HisFixedTimeMarketData hisFixedTimeMarketData = fSGetPriceRepository.findOne(id);

        subPositionReportRepository.deleteBySettleDate(hisFixedTimeMarketData.getSettleDate(), null, null, null);
        // For a price on trade date D, reports for D and for the following trade date are cleared.
        // When the calendar has no later trade date, only D's reports are affected.
        String nextDate = sysCalendarRepository.getNextTradeDate(hisFixedTimeMarketData.getSettleDate());
        if (nextDate == null) {
            subPositionReportRepository.deleteBySettleDate(hisFixedTimeMarketData.getSettleDate(), null, null, null);
        } else {
            subPositionReportRepository.deleteBySettleDate(nextDate, null, null, null);
        }

        // The price row is removed only after the dependent report rows are cleared.
        fSGetPriceRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "fSGetPriceRepository.delete", "期现价格维护", operLogService.getOperContent(hisFixedTimeMarketData), "合约【" + hisFixedTimeMarketData.getInstrumentID() + "】价格删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public HisFixedTimeMarketData update(HisFixedTimeMarketData hisFixedTimeMarketData) {
        hisFixedTimeMarketData.setLastPrice(new BigDecimal(hisFixedTimeMarketData.getLastPriceStr()));
        // Later steps work on the object returned by setInfo, not on the argument.
        hisFixedTimeMarketData = operInfo.setInfo(session, hisFixedTimeMarketData);

        // This clears reports in the same way as delete, so reports for the changed date and the
        // next trade date are removed.
        subPositionReportRepository.deleteBySettleDate(hisFixedTimeMarketData.getSettleDate(), null, null, null);
        String nextDate = sysCalendarRepository.getNextTradeDate(hisFixedTimeMarketData.getSettleDate());
        if (nextDate == null) {
            subPositionReportRepository.deleteBySettleDate(hisFixedTimeMarketData.getSettleDate(), null, null, null);
        } else {
            subPositionReportRepository.deleteBySettleDate(nextDate, null, null, null);
        }

        // The return value of save is not used, and the method returns the entity that was passed
        // in.
        fSGetPriceRepository.save(hisFixedTimeMarketData);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "fSGetPriceRepository.update", "期现价格维护", operLogService.getOperContent(hisFixedTimeMarketData), "合约【" + hisFixedTimeMarketData.getInstrumentID() + "】价格更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return hisFixedTimeMarketData;
    }

    @Override
    public List<HisFixedTimeMarketData> findByCondition(HisFixedTimeMarketData hisFixedTimeMarketData) {
        // Each filter value is passed through PsUtil.convertToNull before it goes to the
        // repository query.
        List<HisFixedTimeMarketData> result = fSGetPriceRepository.findByCondition(
                PsUtil.convertToNull(hisFixedTimeMarketData.getSettleDate()),
                PsUtil.convertToNull(hisFixedTimeMarketData.getExchID()),
                PsUtil.convertToNull(hisFixedTimeMarketData.getProductID()),
                PsUtil.convertToNull(hisFixedTimeMarketData.getInstrumentID()));

        for (HisFixedTimeMarketData entity : result) {
            // This fills the text field that add and update read, so a returned row can be edited
            // and sent back. For example, a stored 3125.50 yields "3125.50".
            entity.setLastPriceStr(entity.getLastPrice().toString());
        }

        return result;
    }

    @Override
    public List<Map<String, Object>> getAddItems(String settleDate) {
        // Rows from getAddItems1 come first, followed by rows from getAddItems2, with no removal
        // of duplicates between them. In each row, columns 0, 1 and 2 become exchID, productID and
        // instrumentID, and the requested settleDate is copied into every map. If both queries
        // return nothing, the result is an empty list.
        List<Object[]> objs1 = fSGetPriceRepository.getAddItems1(settleDate);
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < objs1.size(); i++) {
            Object[] obj = objs1.get(i);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("settleDate", settleDate);
            dataMap.put("exchID", obj[0]);
            dataMap.put("productID", obj[1]);
            dataMap.put("instrumentID", obj[2]);
            listMap.add(dataMap);
        }

        List<Object[]> objs2 = fSGetPriceRepository.getAddItems2(settleDate);
        for (int i = 0; i < objs2.size(); i++) {
            Object[] obj = objs2.get(i);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("settleDate", settleDate);
            dataMap.put("exchID", obj[0]);
            dataMap.put("productID", obj[1]);
            dataMap.put("instrumentID", obj[2]);
            listMap.add(dataMap);
        }

        return listMap;
    }

    @Override
    public String getTime() {
        // Assumes a last-price (type 1) timer configuration row exists.
        return lastPriceTimerConfigRepository.getLastPriceTimerByTimeType(TimeTypeEnum.CN_LASTPRICE.getStringValue()).getFixedTime();
    }

    @Override
    public String setTime(String fixedTime) {
        // This is the same last-price timer row that getTime reads, so the new value is what
        // getTime returns afterwards. fixedTime is stored as given, without a format check.
        LastPriceTimerConfig result = lastPriceTimerConfigRepository.getLastPriceTimerByTimeType(TimeTypeEnum.CN_LASTPRICE.getStringValue());
        result.setFixedTime(fixedTime);
        result = operInfo.setInfo(session, result);
        lastPriceTimerConfigRepository.save(result);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "lastPriceTimerConfigRepository.setTime", "期现价格维护", operLogService.getOperContent(result), "获取时间【" + result.getFixedTime() + "】修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());

        // Returns the value read back from the entity after setInfo and save, not the argument.
        return result.getFixedTime();
    }

}
