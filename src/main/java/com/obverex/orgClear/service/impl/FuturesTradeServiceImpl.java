/*
 * Imports futures trades from spreadsheet uploads, lists them by instrument and date range, and
 * deletes single trades. uploadFile reads each sheet row after the first into a string array and
 * passes the rows to save in batches. save looks up each instrument's exchange and product, maps
 * the trade-type text through transfer into a direction and offset flag, and stores one
 * FuturesTrade per row, stamped with the session user and the current date. delete removes a trade
 * only when its trade date equals the trading day held in the sync status records.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.FuturesTrade;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.OffsetFlagEnum;
import com.obverex.orgClear.repository.FuturesTradeRepository;
import com.obverex.orgClear.repository.HisPositionReportRepository;
import com.obverex.orgClear.repository.HisPositionRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.service.FuturesTradeService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * 期货成交参数
 */
@Named("futuresTradeService")
public class FuturesTradeServiceImpl implements FuturesTradeService {

    private static Log logger = LogFactory.getLog(FuturesTradeServiceImpl.class);
    /**
     * Keys of the map that transfer returns and save reads.
     */
    private static final String DIRECTION = "direction";
    private static final String OFFSETFLAG = "offsetflag";

    @Inject
    FuturesTradeRepository futuresTradeRepository;

    @Inject
    HisPositionRepository hisPositionRepository;

    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    HisPositionReportRepository hisPositionReportRepository;

    /**
     * Read by save for the operator ID and the instClientID attribute.
     */
    FrameworkSession session;

    @Override
    public List<FuturesTrade> findByCondition(String instrumentID, String beginDate, String endDate)
            throws ServiceException {
        // Every filter goes through PsUtil.convertToNull before logging and querying; the
        // repository takes the dates first and the instrument ID last.
        instrumentID = PsUtil.convertToNull(instrumentID);
        beginDate = PsUtil.convertToNull(beginDate);
        endDate = PsUtil.convertToNull(endDate);
        logger.info("期货成交查询，查询条件：instrumentID=" + instrumentID + ",beginDate=" + beginDate
                + ",endDate=" + endDate);

        return futuresTradeRepository.findByCondition(beginDate, endDate, instrumentID);

    }

    @Override
    public FrameworkPage<FuturesTrade> backPagingHisPositionReport(String instrumentID, String beginDate, String endDate,
            FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay) {

        return null;
    }

    @Override
    public void delete(long id) throws ServiceException {
        logger.info("删除记录id=" + id);
        // 获取当前交易日
        String settleDate = null;
        // The trading day comes from the first record findAll yields. With no records, settleDate
        // stays null, the equality check below fails for every trade, and the delete is refused.
        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            settleDate = syncSystemStatus.getTradingDay();
        }
        // 获取删除的记录
        FuturesTrade futuresTrade = futuresTradeRepository.findOne(id);
        if (null == futuresTrade) {
            throw new ServiceException(2, "删除失败，记录不存在，id=" + id);
        }

        // 只能删除当前交易日的记录
        if (!futuresTrade.getTradeDate().equals(settleDate)) {
            throw new ServiceException(2, "删除失败，当前交易日【" + settleDate + "】，只能对当前交易日的记录进行删除");
        }

        futuresTradeRepository.delete(id);

    }

    @Override
    public Map<String, String> uploadFile(InputStream in) throws ServiceException, IOException {
        List<String[]> arryList = new ArrayList<String[]>();
        // Rows are flushed to save every 1000 rows, and count tracks the full batches. For
        // example, 2500 data rows give flushes at 1000 and 2000, then a final save of 500,
        // reported as 2*1000+500=2500.
        int maxRowNumber = 1000;
        int count = 0;
        Map<String, String> result = new HashMap<String, String>();
        Workbook workbook = null;
        try {
            workbook = WorkbookFactory.create(in);

            String[] array = null;

            for (int numSheet = 0; numSheet < workbook.getNumberOfSheets(); numSheet++) {

                Sheet sheet = workbook.getSheetAt(numSheet);
                if (sheet == null) {
                    continue;
                }
                // Starts at index 1, so the first row of each sheet is treated as a header and
                // skipped; rows POI reports as missing are skipped too.
                for (int rowNum = 1; rowNum <= sheet.getLastRowNum(); rowNum++) {
                    Row row = sheet.getRow(rowNum);
                    if (null == row) {
                        continue;
                    }
                    // The length follows getLastCellNum, which is one past the last cell index,
                    // clamped to 0 because POI returns -1 for a row with no cells. Slots before
                    // getFirstCellNum stay null, and missing cells become empty strings. save
                    // reads column 0 as instrument, 1 as trade type, 2 as volume and 3 as price.
                    array = new String[Math.max(row.getLastCellNum(), 0)];
                    for (int j = row.getFirstCellNum(); j < row.getLastCellNum(); j++) {

                        array[j] = row.getCell(j) == null ? "" : row.getCell(j).toString();

                    }
                    arryList.add(array);
                    // Because the list is cleared after each flush, its size reaches a multiple of
                    // 1000 only at exactly 1000.
                    if (arryList.size() % maxRowNumber == 0) {
                        count++;
                        save(arryList);
                        arryList.clear();
                    }

                }
            }
            // Saves the leftover rows, possibly none. The list is not cleared here, so its size
            // still feeds the totals below.
            save(arryList);
            logger.info("共保存了" + (count * maxRowNumber + arryList.size()) + "条记录");
        } catch (Exception e) {
            // Any failure, including number parsing errors thrown from save or a null trade type
            // reaching transfer, ends here and is reported through errorMsg rather than rethrown.
            // Only the workbook close in finally can still throw IOException.
            logger.error("导入失败，原因：" + e.getMessage());

            result.put("errorCode", "0");
            result.put("errorMsg", e.getMessage());
            logger.error(e);
            return result;
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
        result.put("errorCode", "0");
        // The total counts rows handed to save, including rows that save skipped for unknown
        // instruments.
        result.put("totalRecord", String.valueOf((count * maxRowNumber + arryList.size())));
        return result;
    }

    /**
     * 保存数据 解析文件
     * 
     * @param list
     */
    public int save(List<String[]> list) {
        // Operator ID, trader ID and the operate date and time are read once per call, so every
        // row in a batch shares them. traderID falls back to "admin" when convertToNull yields
        // null for the session attribute.
        logger.info("保存数据");
        String operateID = session.getUserId();
        String traderID = (String) session.getAttribute("instClientID");
        if (null == PsUtil.convertToNull(traderID)) {
            traderID = "admin";
        }

        String operateDate = DateUtils.currentDate();

        String operateTime = DateUtils.currentTime();

        Map<String, String> map = null;

        for (String[] arr : list) {
            FuturesTrade ft = new FuturesTrade();
            // An instrument ID with no matching Instrument is logged and its row skipped without
            // stopping the batch; a row shorter than four cells throws
            // ArrayIndexOutOfBoundsException.
            String instrumentID = arr[0];
            ft.setInstrumentID(instrumentID);

            // 插入合约所属交易所
            Instrument instrument = futuresTradeRepository.findByInstrumentID(arr[0]);
            if (null == instrument) {
                logger.info("找不到该合约【" + arr[0] + "】");
                continue;
            }
            String exchID = instrument.getExchID();
            String productID = instrument.getProductID();

            map = new HashMap<String, String>();
            // An unrecognised trade type leaves both direction and offset flag null on the saved
            // trade.
            map = transfer(arr[1]);
            String direction = null;
            String offsetFlag = null;
            if (!map.isEmpty()) {
                direction = map.get(DIRECTION);
                offsetFlag = map.get(OFFSETFLAG);
            }

            ft.setProductID(productID);
            ft.setDirection(direction);
            ft.setOffsetFlag(offsetFlag);
            // Volume is stored as an absolute value, so a cell reading -5.0 saves 5.0. Text that
            // is not a number throws NumberFormatException, which ends the upload through
            // uploadFile's catch.
            ft.setVolume(Math.abs(Double.valueOf(arr[2])));
            ft.setPrice(Double.valueOf(arr[3]));
            ft.setOperatorID(operateID);
            ft.setOperateDate(operateDate);
            ft.setOperateTime(operateTime);
            ft.setTraderID(traderID);
            ft.setExchID(exchID);
            // The trade date is the current date, and this is the value delete compares with the
            // trading day.
            ft.setTradeDate(operateDate);
            futuresTradeRepository.save(ft);

        }
        // Returns 0 whatever was saved or skipped.
        return 0;
    }

    /**
     * Maps trade-type text to a direction and offset flag. 销售 and 卖开 give sell/open, 采购 and 买开
     * give buy/open, 买平 gives buy/offset and 卖平 gives sell/offset. Both keys are always put, with
     * null values for unmatched text, and a null argument throws from the string switch.
     */
    public Map<String, String> transfer(String str) {
        Map<String, String> returnMap = new HashMap<String, String>();
        String direction = null;
        String offsetflag = null;
        switch (str) {
            case "销售":
                direction = DirectionEnum.CN_SELL.getStringValue();
                offsetflag = OffsetFlagEnum.CN_OPEN.getStringValue();
                break;
            case "采购":
                direction = DirectionEnum.CN_BUY.getStringValue();
                offsetflag = OffsetFlagEnum.CN_OPEN.getStringValue();
                break;
            case "买开":
                direction = DirectionEnum.CN_BUY.getStringValue();
                offsetflag = OffsetFlagEnum.CN_OPEN.getStringValue();
                break;
            case "买平":
                direction = DirectionEnum.CN_BUY.getStringValue();
                offsetflag = OffsetFlagEnum.CN_OFFSET.getStringValue();
                break;
            case "卖开":
                direction = DirectionEnum.CN_SELL.getStringValue();
                offsetflag = OffsetFlagEnum.CN_OPEN.getStringValue();
                break;
            case "卖平":
                direction = DirectionEnum.CN_SELL.getStringValue();
                offsetflag = OffsetFlagEnum.CN_OFFSET.getStringValue();
                break;
            default:
                break;
        }
        returnMap.put(DIRECTION, direction);
        returnMap.put(OFFSETFLAG, offsetflag);
        return returnMap;
    }

}
