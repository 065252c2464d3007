/*
 * Imports one sheet of an Excel workbook of share, fund-unit or bond issue figures into the stored
 * issue records, and reads those records back for display. holdExcelImport picks the workbook
 * format, and the two read overloads open the first sheet. The header's third column must agree
 * with the chosen asset type; each data row is then turned into an entity, and the matching save
 * method deletes stored rows with the same key before merging the new ones in batches. Each
 * failing step writes an "errorMes" entry into the caller's result map rather than throwing, and
 * the save methods also mark the surrounding transaction rollback-only. The find methods turn
 * stored exchange IDs back into exchange codes and look up instrument names for display.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.datahub.hsSecurities.entity.SecuritisIssueInfo;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.SecuritisIssueInfoRepository;
import com.obverex.orgClear.service.StockAddInformationImportService;
import com.obverex.orgClear.tmp.TmpSecuritisIssueInfo;
import com.obverex.orgClear.util.PsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Registered as a named bean, so callers reach the transactional import through the container
 * proxy rather than a direct call.
 */
@Named("stockAddInformationImportService")
public class StockAddInformationImportImpl implements StockAddInformationImportService {
    /**
     * Used only by the three save methods, which merge entities through it directly and flush and
     * clear it in batches.
     */
    @Inject
    private EntityManager em;

    /**
     * Holds the stored issue records: the save methods read and delete them, and the find methods
     * read them, each time selecting by stored capital type.
     */
    @Inject
    SecuritisIssueInfoRepository securitisIssueInfoEntityRepository;

    /**
     * Supplies exchange/instrument/name triples that both the import and the find methods index by
     * the key "exchange:instrument".
     */
    @Inject
    OperInstrumentRepository operInstrumentRepository;

    @Inject
    InstClientRepository instClientRepository;

    @Inject
    ExchangeRepository exchangeRepository;

    /**
     * 日志对象
     */
    private final Log logger = LogFactory.getLog(getClass());

    // 校验表头第三列与所选资产类型是否一致，不一致时写入错误信息
    @Changeable
    private void checkCapitalTypeHeader(Row row, Map<String, String> resultMap, String capitalType) throws ServiceException {
        // Header text maps to the selection IDs "1" (share capital), "3" (fund units) and "4"
        // (bond issue), which differ from the capital types later stored on the entities.
        String capitalTypeID;
        // A missing third cell is concatenated as the text "null", which matches none of the three
        // headers, so the check then fails for any selected type.
        if (PsUtil.formatNulltoBlank(row.getCell(2) + "").equalsIgnoreCase(
                "股票总股本")) {
            capitalTypeID = "1";
        } else if (PsUtil.formatNulltoBlank(row.getCell(2) + "")
                .equalsIgnoreCase("基金最新份额")) {
            capitalTypeID = "3";
        } else if (PsUtil.formatNulltoBlank(row.getCell(2) + "")
                .equalsIgnoreCase("债券发行量")) {
            capitalTypeID = "4";
        } else {
            capitalTypeID = "";
        }
        // For example, choosing "3" for a sheet headed 股票总股本 compares "1" with "3" and records the
        // mismatch. A null capitalType also fails here, because equals(null) is false.
        if (!(capitalTypeID.equals(capitalType))) {
            resultMap.put("errorMes", "导入的数据和选择的类型不匹配");
        }
    }

    /**
     * @param isXlxs        是否是excel
     * @param capitalTypeID 上传的文件资产类型
     * @param in            上传的文件
     * @throws Exception
     * @Title: holdExcelImport
     * @Description: excel导入
     */
    @Changeable
    @Transactional(propagation = Propagation.REQUIRED)
    public Map holdExcelImport(String isXlxs, String capitalTypeID, InputStream in) throws Exception {
        // Always returned, even on failure: the caller tells success from failure by an "errorMes"
        // entry, and "totNum" is added only when no exception escaped.
        Map resultMap = new HashMap();
        int totNum = 0;
        InputStream is = null;
        try {
            // The flag "true" selects the older .xls format (HSSF) and "false" selects .xlsx
            // (XSSF). Any other value stops the import, and a null flag throws here and is
            // reported by the catch below.
            boolean isExcelxls = false;
            // 判断是excel2003，还是excel2007
            if (isXlxs.equals("true")) {
                isExcelxls = true;
            } else if (isXlxs.equals("false")) {
                isExcelxls = false;
            } else {
                resultMap.put("errorMes", "导入失败");
                return resultMap;
            }
            is = in;
            // read may already have written "errorMes" (empty file, wrong header, bad row, failed
            // save) and still returns a count, so "totNum" is set below alongside that error.
            totNum = read(is, isExcelxls, resultMap, capitalTypeID);
        } catch (Exception e) {
            resultMap.put("errorMes", "导入失败");
            logger.error(e);
            return resultMap;
        } finally {
            // Closes the caller's stream once the workbook has been read from it or the read has
            // failed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                logger.error(e);
            }
        }
        resultMap.put("totNum", String.valueOf(totNum));
        return resultMap;
    }

    /**
     * 取得单元格的值
     */
    private String getValue(Cell cell) {
        // A null cell yields "", which the row builders treat as a blank field.
        String cellValue = "";
        if (null != cell) {
            switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC://数字
                    // Numeric cells come back in double form, such as "600000.0", which is why the
                    // row builders cut the instrument code at the first dot.
                    cellValue = cell.getNumericCellValue() + "";
                    break;
                case Cell.CELL_TYPE_STRING://字符串
                    cellValue = cell.getStringCellValue();
                    break;
                // A formula cell yields its cached number or text; any other result yields the formula text.
                case Cell.CELL_TYPE_FORMULA://公式
                    cellValue = cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC ? cell.getNumericCellValue() + ""
                            : cell.getCachedFormulaResultType() == Cell.CELL_TYPE_STRING ? cell.getStringCellValue() : cell.getCellFormula() + "";
                    break;
                case Cell.CELL_TYPE_BLANK://空
                    cellValue = "";
                    break;
                case Cell.CELL_TYPE_BOOLEAN://Boolean
                    cellValue = cell.getBooleanCellValue() + "";
                    break;
                case Cell.CELL_TYPE_ERROR://故障
                    // Error cells and unknown types become fixed texts that are neither blank nor
                    // an exchange code, so as an exchange cell they make the row builders drop the
                    // row.
                    cellValue = "非法字符";
                    break;
                default:
                    cellValue = "未知类型";
                    break;
            }
        }
        return cellValue;
    }

    @Changeable
    public int read(InputStream inputStream, boolean isExcelxls, Map resultMap, String capitalTypeID) throws ServiceException {
        // Opening the workbook is the only step here that can raise IOException. Any other failure
        // is reported inside the delegated read.
        Workbook wb = null;
        int intNum = 0;
        try {
            if (isExcelxls) {
                wb = new HSSFWorkbook(inputStream);
            } else {
                wb = new XSSFWorkbook(inputStream);
            }
            intNum = read(wb, resultMap, capitalTypeID);
            return intNum;
        } catch (IOException e) {
            resultMap.put("errorMes", "导入失败");
            logger.error(e);
            return intNum;
        }
    }

    /**
     * @param wb
     * @param resultMap
     * @param capitalTypeID 上传的文件资产类型
     * @return
     * @throws ServiceException
     */
    @Changeable
    public int read(Workbook wb, Map resultMap, String capitalTypeID) throws ServiceException {
        // Holds the number of records merged by the save method. It stays 0 on every early return
        // and on any caught failure.
        int succNum = 0;// 成功的条数
        // Only the list for the selected type ever gets entries, yet all three lists are put into
        // the result map at the end.
        List<SecuritisIssueInfo> stockList = new ArrayList<SecuritisIssueInfo>();
        List<SecuritisIssueInfo> fundList = new ArrayList<SecuritisIssueInfo>();
        List<SecuritisIssueInfo> bondList = new ArrayList<SecuritisIssueInfo>();


        try {
            // Only the first sheet is imported. The physical row count excludes rows that were
            // never created, so a sheet with no rows at all is reported as empty.
            Sheet sheet = wb.getSheetAt(0);
            int totalRows = sheet.getPhysicalNumberOfRows();
            if (totalRows == 0) {
                resultMap.put("errorMes", "所选文件为空");
                return succNum;
            }
            if (totalRows >= 1 && sheet.getRow(0) != null) {
                // totalCells holds the header row's cell count for getTotalCells. It is an
                // instance field, overwritten by each read.
                totalCells = sheet.getRow(0).getPhysicalNumberOfCells();
            }

            //获取OperInstrument
            HashMap<String, String> instrumentMap = new HashMap<String, String>();
            // Keys are built from the exchange code as written in the sheet, such as "SSE:600000",
            // not the numeric exchange ID stored on the entity.
            List<Object[]> oiList = operInstrumentRepository.getinstrumentNameByProductclass();
            if (oiList != null) {
                for (int i = 0; i < oiList.size(); i++) {
                    String exhangeID = PsUtil.formatNulltoBlank((String) oiList.get(i)[0]);
                    String instrumentID = PsUtil.formatNulltoBlank((String) oiList.get(i)[1]);
                    String instrumentName = PsUtil.formatNulltoBlank((String) oiList.get(i)[2]);
                    String key = exhangeID + ":" + instrumentID;
                    instrumentMap.put(key, instrumentName);
                }
            }

            //获取交易所信息
            List<Exchange> exchList = exchangeRepository.findAllExchange();
            // Maps exchange ID to exchange name for all exchanges. The row builders receive it as
            // a parameter.
            HashMap<String, String> exchMap = new HashMap<String, String>();
            for (Exchange tmp : exchList) {
                String key = PsUtil.formatNulltoBlank(tmp.getExchID());
                String value = PsUtil.formatNulltoBlank(tmp.getExchName());
                exchMap.put(key, value);
            }

            // Rows are addressed by index from 0 to the last row index, and a null
            // row at an index is skipped. Row 0 is the header and is checked before any data row.
            // A type mismatch therefore returns before anything is deleted or saved.
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                // If the header row is missing, the check throws, and the outer catch reports a
                // general import failure.
                if (r == 0) {
                    Row row = sheet.getRow(r);
                    checkCapitalTypeHeader(row, resultMap, capitalTypeID);
                    if (resultMap.get("errorMes") != null) {
                        return succNum;
                    }
                } else {
                    Row row = sheet.getRow(r);
                    if (row != null) {
                        //股票
                        if (capitalTypeID.equals("1")) {
                            // A builder returns null for a skipped or failed row. A failed row
                            // also leaves "errorMes" set, yet the loop carries on and the valid
                            // rows are still saved.
                            SecuritisIssueInfo stock = saveStockEntity(row, instrumentMap, exchMap, resultMap);
                            if (stock != null) {
                                stockList.add(stock);
                            }
                        }
                        //基金
                        if (capitalTypeID.equals("3")) {
                            SecuritisIssueInfo fund = saveFundEntity(row, instrumentMap, exchMap, resultMap);
                            if (fund != null) {
                                fundList.add(fund);
                            }
                        }
                        //债券
                        if (capitalTypeID.equals("4")) {
                            SecuritisIssueInfo bond = saveBondEntity(row, instrumentMap, exchMap, resultMap);
                            if (bond != null) {
                                bondList.add(bond);
                            }
                        }
                    }
                }
            }
            // The save step runs only after every row has been parsed, so deleting old records and
            // merging new ones happen together in the one transaction.
            if (capitalTypeID.equals("1")) {
                succNum = saveStock(stockList, resultMap);
            }//股票
            if (capitalTypeID.equals("3")) {
                succNum = saveFund(fundList, resultMap);
            }//基金
            if (capitalTypeID.equals("4")) {
                succNum = saveBond(bondList, resultMap);
            }//债券
            // The parsed entities go back to the caller under fixed keys, for all three types
            // regardless of the selection.
            resultMap.put("stock", stockList);
            resultMap.put("fund", fundList);
            resultMap.put("bond", bondList);
        } catch (Exception e) {
            resultMap.put("errorMes", "导入失败");
            logger.error(e);
            return succNum;
        }
        return succNum;
    }

    /**
     * read works with a local variable of the same name, so nothing in this class assigns this
     * field.
     */
    private int totalRows = 0;
    /**
     * Shared instance state: it holds the header row cell count from the most recent read and is
     * returned by getTotalCells.
     */
    private int totalCells = 0;

    /**
     * The (?i) flag makes only the extension case-insensitive, so "a.XLS" matches. At least one
     * character is required before the dot, so ".xls" does not match.
     */
    @Changeable
    public static boolean isExcelxls(String filePath) {
        return filePath.matches("^.+\\.(?i)(xls)$");
    }

    @Changeable
    public static boolean isExcelxlsx(String filePath) {
        // With no dot, lastIndexOf gives -1 and the whole string becomes the suffix, so a bare
        // "xlsx" also returns true.
        String suffix = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (suffix.equalsIgnoreCase("xlsx")) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 until a workbook whose first row exists has been read.
     */
    @Changeable
    public int getTotalCells() {
        return this.totalCells;
    }

    /**
     * Description: 获取开户方信息
     */
    public List<InstClient> getBrokerIDDatas() {
        // Returns every client row the repository query yields, with no filtering done here.
        return instClientRepository.findByQueryAll();
    }

    /**
     * Uses cells 0 to 3: exchange code, instrument code, total share capital and circulating
     * capital. It returns null to skip the row, and also returns null, after recording "errorMes",
     * when parsing fails.
     */
    @SuppressWarnings("unchecked")
    @Changeable
    private SecuritisIssueInfo saveStockEntity(Row row, Map<String, String> instrumentMap, HashMap<String, String> exchMap, Map resultMap) throws ServiceException {
        SecuritisIssueInfo back = new SecuritisIssueInfo();
        try {
            //交易所代码
            String exchangeID = PsUtil.formatNulltoBlank(getValue(row.getCell(0)));
            // Blank rows and rows without an exchange or code are dropped without any error
            // message.
            if (exchangeID.equals("")) {
                return null;
            }

            //产品代码
            String instrumentID = PsUtil.formatNulltoBlank(getValue(row.getCell(1)));
            if (instrumentID.equals("")) {
                return null;
            }

            //去除小数点及其后的部分
            if (instrumentID.indexOf('.') > 0) {
                // The cut is made only when the dot is after the first character. For example,
                // "600000.0" becomes "600000".
                instrumentID = instrumentID.substring(0, instrumentID.indexOf('.'));
            }

            //交易所名称转换为交易所代码
            String exchTmp = PsUtil.formatNulltoBlank(convertExchangeNameToId(exchangeID));
            // Only SSE and SZSE convert, to "1" and "2". Any other exchange text leaves no ID, and
            // the row is not kept.
            if (exchTmp.equals("")) {
                return null;
            }

            //股票总股本
            String stockTotalCapital = PsUtil.formatNulltoBlank(getValue(row.getCell(2)));

            //流通股本
            String stockCirculationCapital = PsUtil.formatNulltoBlank(getValue(row.getCell(3)));

            //判断产品代码是否存在于OperInstrument表
            String key = exchangeID + ":" + instrumentID;
            // The raw exchange code, not the converted ID, must match the instrument list. Codes
            // absent from the list are skipped without an error.
            String value = instrumentMap.get(key);
            if (value == null) {
                return null;
            }

            //股票信息
            back.setSecurityID(instrumentID);
            // setScale(0) with no rounding mode accepts only whole amounts. "1000.0" gives 1000,
            // but "1000.5" or a blank cell throws and is caught below as an import failure.
            back.setTotalEquity(new BigDecimal(stockTotalCapital).setScale(0));
            back.setFlowEquity(new BigDecimal(stockCirculationCapital).setScale(0));
            back.setTradeMarket(exchTmp);
            // Imported shares are stored with capital type "2". saveStock deletes and findStock
            // reads records under the same value.
            back.setSecurityType("F");
            back.setCapitalType("2");
        } catch (Exception e) {
            resultMap.put("errorMes", "导入失败");
            logger.error(e);
            return null;
        }
        return back;
    }

    /**
     * Same checks as the share builder, but the single issue-size column from cell 2 fills both
     * total and circulating amounts. Bonds are stored with capital type "3".
     */
    @Changeable
    @SuppressWarnings("unchecked")
    private SecuritisIssueInfo saveBondEntity(Row row, HashMap<String, String> instrumentMap, HashMap<String, String> exchMap, Map resultMap) throws ServiceException {
        SecuritisIssueInfo back = new SecuritisIssueInfo();
        try {
            //交易所代码
            String exchangeID = PsUtil.formatNulltoBlank(getValue(row.getCell(0)));
            if (exchangeID.equals("")) {
                return null;
            }

            //产品代码
            String instrumentID = PsUtil.formatNulltoBlank(getValue(row.getCell(1)));
            if (instrumentID.equals("")) {
                return null;
            }

            //去除小数点及其后的部分
            if (instrumentID.indexOf('.') > 0) {
                instrumentID = instrumentID.substring(0, instrumentID.indexOf('.'));
            }

            //交易所名称转换为交易所代码
            String exchTmp = PsUtil.formatNulltoBlank(convertExchangeNameToId(exchangeID));
            if (exchTmp.equals("")) {
                return null;
            }

            //债券发行量
            String bondCirculation = PsUtil.formatNulltoBlank(getValue(row.getCell(2)));

            //判断产品代码是否存在于OperInstrument表
            String key = exchangeID + ":" + instrumentID;
            String value = instrumentMap.get(key);
            if (value == null) {
                return null;
            }

            back.setSecurityID(instrumentID);
            back.setCapitalType("3");
            back.setFlowEquity(new BigDecimal(bondCirculation).setScale(0));
            back.setTotalEquity(new BigDecimal(bondCirculation).setScale(0));
            back.setTradeMarket(exchTmp);
            back.setSecurityType("F");
        } catch (Exception e) {
            resultMap.put("errorMes", "导入失败");
            logger.error(e);
            return null;
        }
        return back;
    }

    /**
     * Same checks as the share builder, with the latest fund units from cell 2 filling both
     * amounts. Funds are stored with capital type "4", not the selection ID "3".
     */
    @SuppressWarnings("unchecked")
    @Changeable
    private SecuritisIssueInfo saveFundEntity(Row row, HashMap<String, String> instrumentMap, HashMap<String, String> exchMap, Map resultMap) throws ServiceException {
        SecuritisIssueInfo back = new SecuritisIssueInfo();
        try {
            //交易所代码
            String exchangeID = PsUtil.formatNulltoBlank(getValue(row.getCell(0)));
            if (exchangeID.equals("")) {
                return null;
            }

            //产品代码
            String instrumentID = PsUtil.formatNulltoBlank(getValue(row.getCell(1)));
            if (instrumentID.equals("")) {
                return null;
            }

            //去除小数点及其后的部分
            if (instrumentID.indexOf('.') > 0) {
                instrumentID = instrumentID.substring(0, instrumentID.indexOf('.'));
            }

            //交易所名称转换为交易所代码
            String exchTmp = PsUtil.formatNulltoBlank(convertExchangeNameToId(exchangeID));
            if (exchTmp.equals("")) {
                return null;
            }

            //基金最新份额
            String newestFundCapital = PsUtil.formatNulltoBlank(getValue(row.getCell(2)));

            //判断产品代码是否存在于OperInstrument表
            String key = exchangeID + ":" + instrumentID;
            String value = instrumentMap.get(key);
            if (value == null) {
                return null;
            }

            back.setSecurityID(instrumentID);
            back.setTradeMarket(exchTmp);
            back.setTotalEquity(new BigDecimal(newestFundCapital).setScale(0));
            back.setFlowEquity(new BigDecimal(newestFundCapital).setScale(0));
            back.setCapitalType("4");
            back.setSecurityType("F");
        } catch (Exception e) {
            resultMap.put("errorMes", "导入失败");
            logger.error(e);
            return null;
        }
        return back;
    }

    /**
     * Replaces only stored share records whose capital type, exchange ID and code all match an
     * imported row. Stored records with no matching row are kept. It returns how many entities
     * were merged.
     */
    @SuppressWarnings("unchecked")
    @Changeable
    private int saveStock(List<SecuritisIssueInfo> stockList, Map result) {
        int num = 0;
        try {
            //第一步:删除已有数据
            HashMap<String, SecuritisIssueInfo> getMap = new HashMap<String, SecuritisIssueInfo>();
            // Indexes the stored records by the key "capitalType:tradeMarket:securityID". The
            // imported entities build the same key from the same fields, for example "2:1:600000".
            List<SecuritisIssueInfo> getList = securitisIssueInfoEntityRepository.getSecuritisIssueInfo("2", null);
            for (SecuritisIssueInfo tmp : getList) {
                String capitalTypeID_Get = PsUtil.formatNulltoBlank(tmp.getCapitalType());
                String exhangeID_Get = PsUtil.formatNulltoBlank(tmp.getTradeMarket());
                String instrumentID_Get = PsUtil.formatNulltoBlank(tmp.getSecurityID());
                String key_Get = capitalTypeID_Get + ":" + exhangeID_Get + ":" + instrumentID_Get;
                getMap.put(key_Get, tmp);
            }

            List<SecuritisIssueInfo> idList = new ArrayList<SecuritisIssueInfo>();
            for (SecuritisIssueInfo tmp : stockList) {
                String key_Tmp = PsUtil.formatNulltoBlank(tmp.getCapitalType()) + ":"
                        + PsUtil.formatNulltoBlank(tmp.getTradeMarket()) + ":"
                        + PsUtil.formatNulltoBlank(tmp.getSecurityID());
                SecuritisIssueInfo value_Tmp = getMap.get(key_Tmp);
                if (value_Tmp != null) {
                    idList.add(value_Tmp);
                }
            }
            // The delete runs even for an empty list, before the empty-list check below.
            securitisIssueInfoEntityRepository.delete(idList);

            // An empty import returns 0 here. No error is set, so the caller sees a total of 0.
            if (stockList == null || stockList.size() == 0) {
                return 0;
            }
            int count = 0;
            for (SecuritisIssueInfo obj : stockList) {
                em.merge(obj);
                count++;
                // Flushing and clearing every 1000 merges writes pending changes and detaches
                // them, which keeps the persistence context small. For example, 2500 rows flush at
                // 1000 and 2000, and the rest flush after the loop.
                if (count % 1000 == 0) {
                    em.flush();
                    em.clear();
                }
                num++;
            }
            em.flush();
            em.clear();
        } catch (Exception e) {
            logger.error(e);
            // Rollback-only is set only when a real transaction is active. The deletes made
            // earlier in this method are then rolled back together with the merges.
            if (TransactionSynchronizationManager.isActualTransactionActive()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            }
            // Uses a different message from the parse failures, and the returned 0 replaces any
            // partial count.
            result.put("errorMes", "上传文件失败");
            return 0;
        }
        return num;
    }

    @SuppressWarnings("unchecked")
    @Changeable
    private int saveFund(List<SecuritisIssueInfo> fundList, Map result) {
        int num = 0;
        try {
            //第一步:删除已有数据
            HashMap<String, SecuritisIssueInfo> getMap = new HashMap<String, SecuritisIssueInfo>();
            // Same replace-by-key steps as saveStock, applied to records stored with fund capital
            // type "4".
            List<SecuritisIssueInfo> getList = securitisIssueInfoEntityRepository.getSecuritisIssueInfo("4", null);
            for (SecuritisIssueInfo tmp : getList) {
                String capitalTypeID_Get = PsUtil.formatNulltoBlank(tmp.getCapitalType());
                String exhangeID_Get = PsUtil.formatNulltoBlank(tmp.getTradeMarket());
                String instrumentID_Get = PsUtil.formatNulltoBlank(tmp.getSecurityID());
                String key_Get = capitalTypeID_Get + ":" + exhangeID_Get + ":" + instrumentID_Get;
                getMap.put(key_Get, tmp);
            }

            List<SecuritisIssueInfo> idList = new ArrayList<SecuritisIssueInfo>();
            for (SecuritisIssueInfo tmp : fundList) {
                String key_Tmp = PsUtil.formatNulltoBlank(tmp.getCapitalType()) + ":"
                        + PsUtil.formatNulltoBlank(tmp.getTradeMarket()) + ":"
                        + PsUtil.formatNulltoBlank(tmp.getSecurityID());
                SecuritisIssueInfo value_Tmp = getMap.get(key_Tmp);
                if (value_Tmp != null) {
                    idList.add(value_Tmp);
                }
            }
            securitisIssueInfoEntityRepository.delete(idList);

            if (fundList == null || fundList.size() == 0) {
                return 0;
            }
            int count = 0;
            for (SecuritisIssueInfo obj : fundList) {
                em.merge(obj);
                count++;
                if (count % 1000 == 0) {
                    em.flush();
                    em.clear();
                }
                num++;
            }
            em.flush();
            em.clear();
        } catch (Exception e) {
            logger.error(e);
            if (TransactionSynchronizationManager.isActualTransactionActive()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            }
            result.put("errorMes", "上传文件失败");
            return 0;
        }
        return num;
    }

    @SuppressWarnings("unchecked")
    @Changeable
    private int saveBond(List<SecuritisIssueInfo> bondList, Map result) {
        int num = 0;
        try {
            //第一步:删除已有数据
            HashMap<String, SecuritisIssueInfo> getMap = new HashMap<String, SecuritisIssueInfo>();
            // Same replace-by-key steps as saveStock, applied to records stored with bond capital
            // type "3".
            List<SecuritisIssueInfo> getList = securitisIssueInfoEntityRepository.getSecuritisIssueInfo("3", null);
            for (SecuritisIssueInfo tmp : getList) {
                String capitalTypeID_Get = PsUtil.formatNulltoBlank(tmp.getCapitalType());
                String exhangeID_Get = PsUtil.formatNulltoBlank(tmp.getTradeMarket());
                String instrumentID_Get = PsUtil.formatNulltoBlank(tmp.getSecurityID());
                String key_Get = capitalTypeID_Get + ":" + exhangeID_Get + ":" + instrumentID_Get;
                getMap.put(key_Get, tmp);
            }

            List<SecuritisIssueInfo> idList = new ArrayList<SecuritisIssueInfo>();
            for (SecuritisIssueInfo tmp : bondList) {
                String key_Tmp = PsUtil.formatNulltoBlank(tmp.getCapitalType()) + ":"
                        + PsUtil.formatNulltoBlank(tmp.getTradeMarket()) + ":"
                        + PsUtil.formatNulltoBlank(tmp.getSecurityID());
                SecuritisIssueInfo value_Tmp = getMap.get(key_Tmp);
                if (value_Tmp != null) {
                    idList.add(value_Tmp);
                }
            }
            securitisIssueInfoEntityRepository.delete(idList);

            if (bondList == null || bondList.size() == 0) {
                return 0;
            }
            int count = 0;
            for (SecuritisIssueInfo obj : bondList) {
                em.merge(obj);
                count++;
                if (count % 1000 == 0) {
                    em.flush();
                    em.clear();
                }
                num++;
            }
            em.flush();
            em.clear();
        } catch (Exception e) {
            logger.error(e);
            if (TransactionSynchronizationManager.isActualTransactionActive()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            }
            result.put("errorMes", "上传文件失败");
            return 0;
        }
        return num;
    }

    /**
     * Description: 获取股票数据
     *
     * @param capitalTypeID
     * @return java.util.List<TmpSecuritisIssueInfo>
     */
    @Override
    public List<TmpSecuritisIssueInfo> findStock(String capitalTypeID) {
        // The capitalTypeID argument is not read. The stored type "2" is always queried.
        List<TmpSecuritisIssueInfo> tmpBackList = new ArrayList<TmpSecuritisIssueInfo>();
        HashMap<String, String> instrumentMap = new HashMap<String, String>();
        List<Object[]> oiList = operInstrumentRepository.getinstrumentNameByProductclass();
        if (oiList != null) {
            for (int i = 0; i < oiList.size(); i++) {
                String exhangeID = PsUtil.formatNulltoBlank((String) oiList.get(i)[0]);
                String instrumentID = PsUtil.formatNulltoBlank((String) oiList.get(i)[1]);
                String instrumentName = PsUtil.formatNulltoBlank((String) oiList.get(i)[2]);
                String key = exhangeID + ":" + instrumentID;
                instrumentMap.put(key, instrumentName);
            }
        }
        List<Exchange> exchList = exchangeRepository.findAllExchange();
        HashMap<String, String> exchMap = new HashMap<String, String>();
        for (Exchange tmp : exchList) {
            String key = PsUtil.formatNulltoBlank(tmp.getExchID());
            String value = PsUtil.formatNulltoBlank(tmp.getExchName());
            exchMap.put(key, value);
        }
        // Stored share records are read by capital type "2", the value the share import writes.
        List<SecuritisIssueInfo> backList = securitisIssueInfoEntityRepository.getSecuritisIssueInfo("2", null);
        for (SecuritisIssueInfo stock : backList) {
            // Converts the stored exchange ID back to its code, such as "1" to "SSE", so the name
            // lookup uses the same key as the import. An unknown ID gives no code, and then the
            // name lookup finds nothing.
            String exchID = PsUtil.formatNulltoBlank(ExchangeNameById(stock.getTradeMarket()));
            String instrumentID = PsUtil.formatNulltoBlank(stock.getSecurityID());
            String exchNameTmp = PsUtil.formatNulltoBlank(exchMap.get(exchID));

            String key = exchID + ":" + instrumentID;
            // An instrument missing from the list yields a blank name rather than leaving the
            // record out.
            String instrumentName = PsUtil.formatNulltoBlank(instrumentMap.get(key));
            TmpSecuritisIssueInfo tmp = new TmpSecuritisIssueInfo();
            // The result is labelled "1", the upload selection ID for shares, not the stored "2".
            tmp.setCapitalType("1");
            tmp.setFlowEquity(stock.getFlowEquity());
            tmp.setId(stock.getId());
            tmp.setSecurityID(stock.getSecurityID());
            tmp.setSecurityName(instrumentName);
            tmp.setSecurityType(stock.getSecurityType());
            tmp.setTotalEquity(stock.getTotalEquity());
            // The result carries the exchange code such as "SSE", not the stored numeric ID.
            tmp.setTradeMarket(exchID);
            tmpBackList.add(tmp);
        }
        return tmpBackList;
    }

    /**
     * Description: 获取基金数据
     *
     * @param capitalTypeID
     * @return java.util.List<TmpSecuritisIssueInfo>
     */
    @Override
    public List<TmpSecuritisIssueInfo> findfund(String capitalTypeID) {
        List<TmpSecuritisIssueInfo> tmpBackList = new ArrayList<TmpSecuritisIssueInfo>();
        HashMap<String, String> instrumentMap = new HashMap<String, String>();
        List<Object[]> oiList = operInstrumentRepository.getinstrumentNameByProductclass();
        if (oiList != null) {
            for (int i = 0; i < oiList.size(); i++) {
                String exhangeID = PsUtil.formatNulltoBlank((String) oiList.get(i)[0]);
                String instrumentID = PsUtil.formatNulltoBlank((String) oiList.get(i)[1]);
                String instrumentName = PsUtil.formatNulltoBlank((String) oiList.get(i)[2]);
                String key = exhangeID + ":" + instrumentID;
                instrumentMap.put(key, instrumentName);
            }
        }
        List<Exchange> exchList = exchangeRepository.findAllExchange();
        HashMap<String, String> exchMap = new HashMap<String, String>();
        for (Exchange tmp : exchList) {
            String key = PsUtil.formatNulltoBlank(tmp.getExchID());
            String value = PsUtil.formatNulltoBlank(tmp.getExchName());
            exchMap.put(key, value);
        }
        // Fund records are read by stored capital type "4", and the result below is also labelled
        // "4".
        List<SecuritisIssueInfo> backList = securitisIssueInfoEntityRepository.getSecuritisIssueInfo("4", null);
        for (SecuritisIssueInfo fund : backList) {
            String exchID = PsUtil.formatNulltoBlank(ExchangeNameById(fund.getTradeMarket()));
            String instrumentID = PsUtil.formatNulltoBlank(fund.getSecurityID());
            String exchNameTmp = PsUtil.formatNulltoBlank(exchMap.get(exchID));
            String key = exchID + ":" + instrumentID;
            String instrumentName = PsUtil.formatNulltoBlank(instrumentMap.get(key));
            TmpSecuritisIssueInfo tmp = new TmpSecuritisIssueInfo();
            tmp.setCapitalType("4");
            tmp.setFlowEquity(fund.getFlowEquity());
            tmp.setId(fund.getId());
            tmp.setSecurityID(fund.getSecurityID());
            tmp.setSecurityName(instrumentName);
            tmp.setSecurityType(fund.getSecurityType());
            tmp.setTotalEquity(fund.getTotalEquity());
            tmp.setTradeMarket(exchID);
            tmpBackList.add(tmp);
        }
        return tmpBackList;
    }

    /**
     * Description: 获取债券数据
     *
     * @param capitalTypeID
     * @return java.util.List<TmpSecuritisIssueInfo>
     */
    @Override
    public List<TmpSecuritisIssueInfo> findBond(String capitalTypeID) {
        List<TmpSecuritisIssueInfo> tmpBackList = new ArrayList<TmpSecuritisIssueInfo>();
        HashMap<String, String> instrumentMap = new HashMap<String, String>();
        List<Object[]> oiList = operInstrumentRepository.getinstrumentNameByProductclass();
        if (oiList != null) {
            for (int i = 0; i < oiList.size(); i++) {
                String exhangeID = PsUtil.formatNulltoBlank((String) oiList.get(i)[0]);
                String instrumentID = PsUtil.formatNulltoBlank((String) oiList.get(i)[1]);
                String instrumentName = PsUtil.formatNulltoBlank((String) oiList.get(i)[2]);
                String key = exhangeID + ":" + instrumentID;
                instrumentMap.put(key, instrumentName);
            }
        }
        List<Exchange> exchList = exchangeRepository.findAllExchange();
        HashMap<String, String> exchMap = new HashMap<String, String>();
        for (Exchange tmp : exchList) {
            String key = PsUtil.formatNulltoBlank(tmp.getExchID());
            String value = PsUtil.formatNulltoBlank(tmp.getExchName());
            exchMap.put(key, value);
        }
        // Bond records are read by stored capital type "3", and the result below is also labelled
        // "3".
        List<SecuritisIssueInfo> backList = securitisIssueInfoEntityRepository.getSecuritisIssueInfo("3", null);
        for (SecuritisIssueInfo bond : backList) {
            String exchID = PsUtil.formatNulltoBlank(ExchangeNameById(bond.getTradeMarket()));
            String instrumentID = PsUtil.formatNulltoBlank(bond.getSecurityID());
            String exchNameTmp = PsUtil.formatNulltoBlank(exchMap.get(exchID));
            String key = exchID + ":" + instrumentID;
            String instrumentName = PsUtil.formatNulltoBlank(instrumentMap.get(key));
            TmpSecuritisIssueInfo tmp = new TmpSecuritisIssueInfo();
            tmp.setCapitalType("3");
            tmp.setFlowEquity(bond.getFlowEquity());
            tmp.setId(bond.getId());
            tmp.setSecurityID(bond.getSecurityID());
            tmp.setSecurityName(instrumentName);
            tmp.setSecurityType(bond.getSecurityType());
            tmp.setTotalEquity(bond.getTotalEquity());
            tmp.setTradeMarket(exchID);
            tmpBackList.add(tmp);
        }
        return tmpBackList;
    }


    /**
     * 方法用途: 交易所名称转换为交易所ID<br>
     * 实现步骤: 转换<br>
     *
     * @param key
     */
    private String convertExchangeNameToId(String key) {
        // Only "SSE" maps to "1" and "SZSE" to "2". The lookup is case-sensitive, and any other
        // key returns null.
        HashMap<String, String> tmp = new HashMap<String, String>();
        tmp.put("SSE", "1");
        tmp.put("SZSE", "2");
        return tmp.get(key);
    }

    /**
     * 方法用途: 交易所Id转换为交易所名称<br>
     * 实现步骤: 转换<br>
     *
     * @param key
     */
    private String ExchangeNameById(String key) {
        // The inverse of convertExchangeNameToId. Any ID other than "1" or "2" returns null.
        HashMap<String, String> tmp = new HashMap<String, String>();
        tmp.put("1", "SSE");
        tmp.put("2", "SZSE");
        return tmp.get(key);
    }
}
