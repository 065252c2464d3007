/*
 * Maintains currency exchange rate records, each against a target currency with an isCurrent flag,
 * and pushes changes to the trading side. Add, update and delete save through the repository,
 * stamp common fields through operInfo, and log through operLogService. When the current rate is
 * affected, each calls exchangeRateToTrade with DbInsExchangeRate, DbUpdExchangeRate or
 * DbDelExchangeRate; a failed push is logged and never undoes the saved change. uploadExcel reads
 * an .xls sheet in two passes, first validating every row and then upserting one USD rate per
 * currency through add or update.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.settleparam.ExchangeRate;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.ExchangeRateRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.ExchangeRateService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

@Named("exchangeRateService")
public class ExchangeRateServiceImpl implements ExchangeRateService {

    @Inject
    private ExchangeRateRepository exchangeRateRepository;

    @Inject
    private SyncSystemStatusRepository syncSystemStatusRepository;

    @Inject
    private SyncTbCommandRepository syncTbCommandRepository;

    @Inject
    private TbCommandService tbCommandService;

    /**
     * Fills the common bookkeeping fields of an entity, using session, just before add and update
     * save it.
     */
    @Inject
    OperInfo operInfo;
    FrameworkSession session;

    @Inject
    OperLogService operLogService;

    /**
     * Receives the push failures that add, delete and update catch and do not rethrow.
     */
    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * Order matters: older records for the currency pair lose their latest flag before the new one
     * is saved, so the pair keeps a single flagged record. Then the stamped entity is saved,
     * pushed as an insert, and logged. The method returns the saved record even when the push
     * fails.
     */
    @Override
    public ExchangeRate add(ExchangeRate exchangeRate) {
        //先置空记录的最新标记
        exchangeRateRepository.updateOldExchangeRate(exchangeRate.getCurrency(), exchangeRate.getExchangeCurrency());
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchangeService.add",
                "汇率管理", operLogService.getOperContent(exchangeRate),
                "币种【" + exchangeRate.getCurrency() + "】转换币种【" + exchangeRate.getExchangeCurrency() + "】汇率更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());

        exchangeRate = operInfo.setInfo(session, exchangeRate);
        ExchangeRate exchangeRateResult = exchangeRateRepository.save(exchangeRate);
        try {
            exchangeRateToTrade(exchangeRateResult, "DbInsExchangeRate");
        } catch (ServiceException e) {
            logger.error(e);
        }
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchangeService.add",
                "汇率管理", operLogService.getOperContent(exchangeRate),
                "币种【" + exchangeRate.getCurrency() + "】转换币种【" + exchangeRate.getExchangeCurrency() + "】汇率新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        return exchangeRateResult;
    }

    /**
     * Does nothing if the id is not found. After deleting, it looks up remaining records for the
     * same currency pair with no date filter. If some remain and the deleted rate was current, the
     * first remaining one becomes current and is pushed as an update. If none remain, a delete is
     * pushed. If some remain but the deleted one was not current, nothing is pushed.
     */
    @Override
    public void delete(ExchangeRate exchangeRate) {
        ExchangeRate temp = exchangeRateRepository.findOne(exchangeRate.getId());
        if (temp != null) {
            exchangeRateRepository.delete(exchangeRate.getId());
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchangeService.delete",
                    "汇率管理", operLogService.getOperContent(exchangeRate),
                    "币种【" + exchangeRate.getCurrency() + "】转换币种【" + exchangeRate.getExchangeCurrency() + "】汇率删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
            List<ExchangeRate> tmpExchangeRate = exchangeRateRepository.findByCondition(null, PsUtil.convertToNull(exchangeRate.getCurrency())
                    , PsUtil.convertToNull(exchangeRate.getExchangeCurrency()));
            if (null != tmpExchangeRate && tmpExchangeRate.size() > 0) {
                // The flag is read from the caller's object, not from the stored record loaded
                // above.
                if (exchangeRate.getIsCurrent().equals("1")) {
                    // Which record becomes current depends on the order the repository query
                    // returns.
                    tmpExchangeRate.get(0).setIsCurrent("1");
                    // The whole list is saved, but only the first element was changed.
                    exchangeRateRepository.save(tmpExchangeRate);
                    try {
                        exchangeRateToTrade(tmpExchangeRate.get(0), "DbUpdExchangeRate");
                    } catch (ServiceException e) {
                        logger.error(e);
                    }
                }
            } else {
                try {
                    // The caller's currency pair is pushed so the trading side drops that pair
                    // entirely.
                    exchangeRateToTrade(exchangeRate, "DbDelExchangeRate");
                } catch (ServiceException e) {
                    logger.error(e);
                }
            }
        }
    }

    /**
     * Only the rate value is taken from the argument; every other field keeps its stored value.
     * The change is pushed only when the stored record is the current one.
     */
    @Override
    public ExchangeRate update(ExchangeRate exchangeRate) {
        ExchangeRate result = exchangeRateRepository.findOne(exchangeRate.getId());
        result.setExchangeRate(exchangeRate.getExchangeRate());
        //公共字段set

        result = operInfo.setInfo(session, result);
        result = exchangeRateRepository.save(result);

        if (result.getIsCurrent().equals("1")) {
            try {
                exchangeRateToTrade(result, "DbUpdExchangeRate");
            } catch (ServiceException e) {
                logger.error(e);
            }
        }
        //公共日志处理
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchangeService.update",
                "汇率管理", operLogService.getOperContent(result),
                "币种【" + result.getCurrency() + "】转换币种【" + result.getExchangeCurrency() + "】汇率更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        return result;
    }

    @Override
    public List<ExchangeRate> findAll() {
        Iterator<ExchangeRate> iterable = exchangeRateRepository.findAll().iterator();
        // Copies the repository iterator into an ArrayList, so callers get a list they can index.
        return IteratorUtils.toArrayList(iterable, 0);
    }

    @Override
    public ExchangeRate findOne(long id) {
        return exchangeRateRepository.findOne(id);
    }

    /**
     * A null argument falls back to returning every record; otherwise date, currency and target
     * currency are the filters.
     */
    @Override
    public List<ExchangeRate> findByCondition(ExchangeRate exchangeRate) {
        return 
                null == exchangeRate ? findAll() : exchangeRateRepository
                        .findByCondition(PsUtil.convertToNull(exchangeRate.getExchangeDate()),
                                PsUtil.convertToNull(exchangeRate.getCurrency()),
                                PsUtil.convertToNull(exchangeRate.getExchangeCurrency()));
    }

    /**
     * Returns code "0" with a message on empty or invalid input, or code "1" with the number of
     * imported rows. Data starts at row index 2; column 0 holds the currency code and column 6 the
     * rate. All validation finishes before the first write, so a bad rate found in the validation
     * pass aborts the import with nothing saved.
     */
    @Override
    public Map<String, String> uploadExcel(String date, InputStream in) throws ServiceException, IOException {
        HSSFWorkbook hssfWorkbook = null;
        int count = 0;
        Map<String, String> result = new HashMap<String, String>();
        try {
        hssfWorkbook = new HSSFWorkbook(in);
        HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
        // The sheet, the first data row and its first cell are each checked, and each failure
        // closes the workbook and reports the file as empty.
        if (hssfSheet == null) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }
        HSSFRow hssfFirstRow = hssfSheet.getRow(2);
        if (hssfFirstRow == null) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }
        HSSFCell hssfFirstCell = hssfFirstRow.getCell(0);
        if (hssfFirstCell == null || hssfFirstCell.getStringCellValue().isEmpty()) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }
        // First pass: validation only. Rows missing, rows without a first cell and rows whose
        // first cell is blank are skipped.
        for (int i = 2; i <= hssfSheet.getLastRowNum(); i++) {
            if (hssfSheet.getRow(i) == null || hssfSheet.getRow(i).getCell(0) == null
                    || hssfSheet.getRow(i).getCell(0).toString().equals("")) {
            } else {
                HSSFRow row = hssfSheet.getRow(i);
                HSSFCell exchangeRate = row.getCell(6);

                // Codes containing "_HK" are exempt from rate checks here and are skipped entirely
                // in the import pass.
                if (!row.getCell(0).getStringCellValue().contains("_HK")) {
                    if (exchangeRate == null) {
                        result.put("code", "0");
                        result.put("info", "币种编号" + row.getCell(0).getStringCellValue() + "汇率为空,导入失败");
                        return result;
                    }
                    // Only an exact zero is rejected; any other number, including a negative one,
                    // passes.
                    if (exchangeRate.getNumericCellValue() == 0) {
                        hssfWorkbook.close();
                        in.close();
                        result.put("code", "0");
                        result.put("info", "币种编号" + row.getCell(0).getStringCellValue() + "汇率为0,导入失败");
                        return result;
                    }
                }
            }
        }
        // Second pass: builds and writes one entity per remaining row, with the same skip rules as
        // the first pass.
        for (int i = 2; i <= hssfSheet.getLastRowNum(); i++) {
            if (hssfSheet.getRow(i) == null || hssfSheet.getRow(i).getCell(0) == null
                    || hssfSheet.getRow(i).getCell(0).toString().equals("")) {
            } else {
                HSSFRow row = hssfSheet.getRow(i);
                HSSFCell currency = row.getCell(0);
                HSSFCell exchangeRate = row.getCell(6);
                ExchangeRate entity = new ExchangeRate();
                // The sheet's RMB code is stored as CNY; every other code is stored as written.
                if (currency.getStringCellValue().equals("RMB")) {
                    entity.setCurrency("CNY");
                } else if (currency.getStringCellValue().contains("_HK")) {
                    continue;
                } else {
                    entity.setCurrency(currency.getStringCellValue());
                }
                // 四舍五入保留8位小数，当小数位后8位为0时，保留后8位小数，其余四舍五入数据
                entity.setExchangeRate(new BigDecimal(exchangeRate.getNumericCellValue()).setScale(8, BigDecimal.ROUND_HALF_UP));
                entity.setExchangeDate(date);
                entity.setExchangeCurrency("USD");
                entity.setIsCurrent("1");
                DateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);
                entity.setExchangeTime(df.format((new Date())));
                // A record already present for this date, currency and USD gets only its rate
                // replaced through update, so re-importing the same date does not add duplicates.
                // Otherwise add stores a new current record and clears the pair's older flag.
                if (findByCondition1(entity).size() > 0) {
                    ExchangeRate tmp = findByCondition1(entity).get(0);
                    tmp.setExchangeRate(entity.getExchangeRate());
                    update(tmp);
                } else {
                    add(entity);
                }
                // Counts both updated and added rows; skipped blank and "_HK" rows are not
                // counted.
                count++;
            }
        }
        } finally {
            // The workbook and the input stream are closed on every exit from the try block,
            // including early returns and exceptions.
            if (hssfWorkbook != null) {
                hssfWorkbook.close();
            }
            in.close();
        }
        result.put("code", "1");
        result.put("info", String.valueOf(count));
        return result;
    }

    /**
     * Filters on the same three fields as findByCondition but uses a separate repository query,
     * and it has no fallback for a null argument.
     */
    @Override
    public List<ExchangeRate> findByCondition1(ExchangeRate exchangeRate) {
        return exchangeRateRepository
                .findByCondition1(PsUtil.convertToNull(exchangeRate.getExchangeDate()),
                        PsUtil.convertToNull(exchangeRate.getCurrency()),
                        PsUtil.convertToNull(exchangeRate.getExchangeCurrency()));
    }

    /**
     * Returns 1 both when the command was sent and when no SyncSystemStatus row exists, and 0 only
     * when building, sending or logging throws. The add, update and delete callers ignore the
     * return value.
     */
    public int exchangeRateToTrade(ExchangeRate exchangeRate, String commandType) throws ServiceException {
        SyncTbCommand syncTbCommand = new SyncTbCommand();

        Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
        Iterator<SyncSystemStatus> iterator = iter.iterator();

        SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);
        if (iterator.hasNext()) {
            SyncSystemStatus syncSystemStatus = iterator.next();
            syncTbCommand.setCommandType(commandType);
            // Five field names against three values plus two empty slots. For example, EUR to USD
            // at 1.08000000 gives "EUR,USD,1.08000000,,", which leaves DbmtTopicID and
            // DbmtSequenceID empty.
            syncTbCommand.setFieldName("InstCurrency,AccCurrency,ExchangeRate,DbmtTopicID,DbmtSequenceID");
            syncTbCommand.setFieldContent(exchangeRate.getCurrency() + "," + exchangeRate.getExchangeCurrency() + "," + exchangeRate.getExchangeRate() + ",,");
            try {
                List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
                Map<String, String> tmpMap = new HashMap<String, String>();
                tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
                tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
                tmp.add(tmpMap);
                tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
                // The success log is written only after dealWithSyncTbCommandData returns without
                // throwing.
                operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "exchangeRateService.addToTrade",
                        "汇率管理", operLogService.getOperContent(syncTbCommand),
                        "汇率 币种【" + exchangeRate.getCurrency() + "】转换币种【" + exchangeRate.getExchangeCurrency() + "】实时上场成功！",
                        OperTypeEnum.CN_INSERT.getStringValue());
            } catch (Exception e) {
                // Every exception is caught here, so the ServiceException that the callers catch
                // is not raised from inside this block.
                logger.error(e);
                return 0;
            }
        }
        return 1;
    }
}
