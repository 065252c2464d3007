/*
 * Keeps the margin-rate rows that tie a margin template to an exchange product and trade type,
 * scoped to the instClientID read from the session. Add, update and the delete methods each write
 * to the repository and record an operation-log entry through operLogService. The read methods
 * return TmpMarginTemplateProduct views and also render both decimal rates as 8-place strings.
 * copyMarginTemplateProduct and uploadExcel build entities and pass them back through add and
 * update, so copied and imported rows get the same session fields and log entries as manual edits.
 * uploadExcel parses and checks every data row of an .xls sheet before it writes anything, then
 * inserts or updates each row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.MarginTemplateProduct;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.MarginTemplateProductRepository;
import com.obverex.orgClear.service.MarginTemplateProductService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.tmp.TmpMarginTemplateProduct;
import com.obverex.orgClear.util.ExcelImportCheckUtil;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

@Named("marginTemplateProductService")
public class MarginTemplateProductServiceImpl implements MarginTemplateProductService {

    @Inject
    OperInfo operInfo;

    /**
     * Every read and write path takes the instClientID attribute from this session, and add and
     * update also pass it to operInfo.setInfo.
     */
    FrameworkSession session;

    @Inject
    MarginTemplateProductRepository templateProductRepository;

    @Inject
    OperLogService operLogService;

    @Inject
    ExcelImportCheckUtil excelImportCheckUtil;

    private final Log logger = LogFactory.getLog(this.getClass());

    @Override
    public MarginTemplateProduct add(MarginTemplateProduct templateProduct) {
        // setInfo returns the entity that is used from here on. instClientID is set after it from
        // the session, replacing any value the caller supplied.
        templateProduct = operInfo.setInfo(session, templateProduct);
        // instClientID :是否需要动态获取,是否加在配置文件里
        templateProduct.setInstClientID((String) session.getAttribute("instClientID"));
        // The log text is built from the saved entity tem, not from the argument.
        MarginTemplateProduct tem = templateProductRepository.save(templateProduct);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateProductService.add", "保证金模板设置",
                operLogService.getOperContent(tem), "保证金模板【" + tem.getTemplateID() + "】品种【" + tem.getProductID() + "】保证金率新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        return tem;
    }

    @Override
    public MarginTemplateProduct update(MarginTemplateProduct templateProduct) {
        // instClientID :是否需要动态获取,是否加在配置文件里
        templateProduct.setInstClientID((String) session.getAttribute("instClientID"));
        // The order here is the reverse of add: the session instClientID is set first, then
        // operInfo.setInfo runs on the result.
        templateProduct = operInfo.setInfo(session, templateProduct);
        // The log entry is written before the save, and the caller gets back the entity returned
        // by save, not the argument.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateProductService.update", "保证金模板设置",
                operLogService.getOperContent(templateProduct),
                "保证金模板【" + templateProduct.getTemplateID() + "】品种【" + templateProduct.getProductID() + "】保证金率修改成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        return templateProductRepository.save(templateProduct);
    }

    @Override
    public void delete(MarginTemplateProduct templateProduct) {
        templateProductRepository.delete(templateProduct);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateProductService.delete", "保证金模板设置",
                operLogService.getOperContent(templateProduct),
                "保证金模板【" + templateProduct.getTemplateID() + "】品种【" + templateProduct.getProductID() + "】保证金率删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());
        getFindAll();
    }

    @Override
    public void deleteList(List<MarginTemplateProduct> templateProducts) {
        // The whole list goes to the repository in one call, then one log entry is written per
        // element; an empty list writes no log entries.
        templateProductRepository.delete(templateProducts);
        for (MarginTemplateProduct marginTemplateProduct : templateProducts) {
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateProductService.delete", "保证金模板设置",
                    operLogService.getOperContent(marginTemplateProduct),
                    "保证金模板【" + marginTemplateProduct.getTemplateID() + "】品种【" + marginTemplateProduct.getProductID() + "】保证金率删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    @Override
    public List<TmpMarginTemplateProduct> getFindAll() {
        // Rows are limited to the client taken from the session, so two clients never see each
        // other's template rates.
        String instClientID = (String) session.getAttribute("instClientID");
        List<TmpMarginTemplateProduct> result = templateProductRepository.getFindAll(instClientID);
        for (TmpMarginTemplateProduct entity : result) {
            // Rates are rounded half-up to 8 places for display, e.g. 0.000000005 becomes
            // "0.00000001" and 0.1 becomes "0.10000000"; toPlainString keeps small values out of
            // exponent form.
            entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    @Override
    public List<TmpMarginTemplateProduct> findByQuery(MarginTemplateProduct templateProduct) {
        // A null query returns the client's full list rather than an empty one.
        if(templateProduct==null){
            return getFindAll();
        }
        String instClientID = (String) session.getAttribute("instClientID");
        // Each of the four filters is passed through PsUtil.convertToNull before the repository
        // query, and the session client is added as a fifth condition.
        List<TmpMarginTemplateProduct> result = templateProductRepository.findByQuery(
                PsUtil.convertToNull(templateProduct.getExchID()),PsUtil.convertToNull(templateProduct.getProductID()),
                PsUtil.convertToNull(templateProduct.getTradeType()),
                PsUtil.convertToNull(templateProduct.getTemplateID()), instClientID);
        for (TmpMarginTemplateProduct entity : result) {
            entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    @Override
    public List<TmpMarginTemplateProduct> findSubAccTemByTemplateID(MarginTemplateProduct templateProduct) {
        // As in findByQuery, a null argument falls back to getFindAll.
        if (templateProduct == null) {
            return getFindAll();
        }
        String instClientID = (String) session.getAttribute("instClientID");
        // Only the template ID from the argument is used as a filter; its other fields are
        // ignored.
        List<TmpMarginTemplateProduct> result = templateProductRepository.findSubAccTemByTemplateID(PsUtil.convertToNull(templateProduct.getTemplateID()), instClientID);
        for (TmpMarginTemplateProduct entity : result) {
            entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    @Override
    public void deleteTemplateProductByTemplateID(String templateID) {
        // 先查出待删除记录，用于记录操作日志
        List<TmpMarginTemplateProduct> list = templateProductRepository.findTemplateProductByTemplateID(templateID);
        // The rows are fetched before this delete because they are gone afterwards; the log loop
        // below works from that earlier snapshot.
        templateProductRepository.deleteTemplateProductByTemplateID(templateID);
        for (TmpMarginTemplateProduct t : list) {
            // The log message uses the templateID argument, while the product comes from each
            // fetched row.
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateProductService.delete", "保证金模板设置",
                    operLogService.getOperContent(t),
                    "保证金模板【" + templateID + "】品种【" + t.getProductID() + "】保证金率删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    @Override
    public void delByTemplateProductID(List<MarginTemplateProduct> delList) {
        // Each entity is deleted and logged in turn, so log entries match the deletes that have
        // already run if a later delete throws.
        for (int i = 0; i < delList.size(); i++) {
            templateProductRepository.delete(delList.get(i));
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "MarginTemplateProductService.delete", "保证金模板设置",
                    operLogService.getOperContent(delList.get(i)),
                    "保证金模板【" + delList.get(i).getTemplateID() + "】品种【" + delList.get(i).getProductID() + "】保证金率删除成功！",
                    OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    @Override
    public int copyMarginTemplateProduct(String srcTemplateID,String desTemplateID) {
        String instClientID = (String) session.getAttribute("instClientID");

        try {
            // Null exchange, product and trade type leave those conditions open, so this fetches
            // every row of the source template for the current client.
            List<MarginTemplateProduct> srcList = templateProductRepository.queryByCondition(null,null,null,srcTemplateID,instClientID);
            //循环对模板下的保证金对应关系进行处理
            for (MarginTemplateProduct entity : srcList) {
                //复制到目标模板下
                entity.setId(null);
                // The id is cleared and the template ID is switched to the target. add then fills
                // in the session fields and the log entry for the copy.
                entity.setTemplateID(desTemplateID);
                this.add(entity);
            }

        } catch (Exception e) {
            // Any failure is logged and reported as 0 instead of being thrown. Rows copied before
            // the failure are not removed here.
            logger.error(e);
            return 0;
        }
        // 1 means every source row went through add; an empty source template also returns 1.
        return 1;
    }

    @Override
    public List<MarginTemplateProduct> exportByCondition(MarginTemplateProduct marginTemplateProduct) {
        String instClientID = (String) session.getAttribute("instClientID");
        // Same filters as findByQuery, but full MarginTemplateProduct entities are returned, and
        // the rate strings are formatted the same way.
        List<MarginTemplateProduct> list = templateProductRepository.exportByCondition(
                PsUtil.convertToNull(marginTemplateProduct.getExchID()),
                PsUtil.convertToNull(marginTemplateProduct.getProductID()),
                PsUtil.convertToNull(marginTemplateProduct.getTradeType()),
                PsUtil.convertToNull(marginTemplateProduct.getTemplateID()), instClientID);
        for (MarginTemplateProduct entity : list) {
            entity.setLongMarginRateStr(entity.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            entity.setShortMarginRateStr(entity.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return list;
    }

    /**
     * 上传excel
     */
    @Override
    @Changeable
    public Map<String, String> uploadExcel(String templateID, String templateName, InputStream in) throws ServiceException, IOException {
        // The result map always has a "code" entry ("1" on success, "0" on a rejected file) and an
        // "info" entry holding either the number of rows written or the rejection message.
        HSSFWorkbook hssfWorkbook = null;
        int count = 0;
        Map<String, String> result = new HashMap<String, String>();
        String instClientID = (String) session.getAttribute("instClientID");
        List<MarginTemplateProduct> importDatas = new ArrayList<>();
        // The template name is checked before the stream is read. Rows are stored under
        // templateID, and templateName is only compared with column 0 of each row.
        if (templateName == null || templateName.trim().equals("")) {
            result.put("code", "0");
            result.put("info", "模板未选择");
            return result;
        }
        // HSSFWorkbook reads the binary .xls format only. This constructor is outside the try
        // block, so a parse failure here skips the close calls in the handler.
        hssfWorkbook = new HSSFWorkbook(in);
        try {
        // 此处为Excel的第一个Sheet，这里是从零开始算的
        HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
        if (hssfSheet == null) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }
        // Index 1 is the second sheet row, whose first cell must contain the margin-template-rate
        // title; any other file is rejected before the data rows are read.
        HSSFRow hssfFirstRow = hssfSheet.getRow(1);
        if (hssfFirstRow == null) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        } else {
            HSSFCell cell = hssfFirstRow.getCell(0);
            if (cell == null || cell.getStringCellValue().isEmpty() || !cell.getStringCellValue().contains("保证金模板费率")) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "导入文件非保证金模板费率对应文件");
                return result;
            }
        }

        // Data starts at index 4, the fifth row, and getLastRowNum is an inclusive 0-based index.
        // Rows that are entirely missing are skipped, but a present row with a bad cell rejects
        // the whole file.
        for (int i = 4; i <= hssfSheet.getLastRowNum(); i++) {
            HSSFRow row;
            // 处理当前行,跳过空行
            if (hssfSheet.getRow(i) != null) {
                row = hssfSheet.getRow(i);
            } else {
                continue;
            }
            String tempName = null;
            String exchID = null;
            String productID = null;
            String tradeType = null;
            BigDecimal longMarginRate = null;
            BigDecimal longMarginAmt = null;
            BigDecimal shortMarginRate = null;
            BigDecimal shortMarginAmt = null;
            // Column 0 must hold the selected template name. A text cell is compared after the
            // blank check, and a numeric cell is turned into text first; a cell of any other type
            // leaves tempName null and skips the comparison.
            if (row.getCell(0) == null) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "模板名称为空，导入失败");
                return result;
            } else {
                if (row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                    if (row.getCell(0).getStringCellValue().trim().equals("")) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "模板名称为空，导入失败");
                        return result;
                    }
                    tempName = row.getCell(0).getStringCellValue();
                    if (!tempName.equals(templateName)) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "模板名称" + tempName + "与所选模板不一致，导入失败");
                        return result;
                    }
                } else if (row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                    // A cell holding 12 reads as "12", so it matches a template named "12".
                    tempName = new BigDecimal(String.valueOf(row.getCell(0).getNumericCellValue())).stripTrailingZeros().toPlainString();
                    if (!tempName.equals(templateName)) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "模板名称" + tempName + "与所选模板不一致，导入失败");
                        return result;
                    }
                }
            }

            // Columns 1 to 3 are read with getStringCellValue, which in POI throws
            // IllegalStateException for a numeric cell. That exception reaches the
            // RuntimeException handler below, which closes the workbook and stream and rethrows
            // it.
            if ((row.getCell(1) == null) || row.getCell(1).getStringCellValue().trim().equals("")) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "交易所代码为空，导入失败");
                return result;
            } else {
                exchID = row.getCell(1).getStringCellValue().trim();
            }
            if (row.getCell(2) == null || row.getCell(2).getStringCellValue().trim().equals("")) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "品种代码为空，导入失败");
                return result;
            } else {
                productID = row.getCell(2).getStringCellValue().trim();
            }

            if (row.getCell(3) == null || row.getCell(3).getStringCellValue().trim().equals("")) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "投保标志为空，导入失败");
                return result;
            } else {
                tradeType = row.getCell(3).getStringCellValue().trim();
                // The trade-type label in column 3 becomes its enum value; see transTradeType for
                // the default.
                tradeType = transTradeType(tradeType);
            }

            // A null return means the row passed the check; any other value is used as the
            // rejection message. Nothing has been written at this point, so a rejection leaves the
            // database unchanged.
            String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, productID, null, null, tempName, false,
                    true, 2);
            if (validateStr != null) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", validateStr);
                return result;
            }

            // Column 4 is never read. Columns 5 and 7 hold the long and short rates, and columns 6
            // and 8 hold the long and short amounts.
            if (row.getCell(5) == null) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "多头按金额为空，导入失败");
                return result;
            } else {
                if (row.getCell(5).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                    if (row.getCell(5).getStringCellValue().trim().equals("")) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "多头按金额为空，导入失败");
                        return result;
                    }
                    // Text rates are truncated, not rounded, to 8 places, e.g. "0.123456789"
                    // becomes 0.12345678; text that is not a number makes the BigDecimal
                    // constructor throw NumberFormatException.
                    longMarginRate = new BigDecimal(row.getCell(5).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
                } else if (row.getCell(5).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                    // Going through String.valueOf keeps the double's short decimal form, so 0.05
                    // stays 0.05 and does not become the long binary expansion that new
                    // BigDecimal(double) would give.
                    longMarginRate = new BigDecimal(String.valueOf(row.getCell(5).getNumericCellValue()))
                            .setScale(8, BigDecimal.ROUND_DOWN);
                } else {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "多头按金额出错，导入失败");
                    return result;
                }
            }

            // Unlike the rate columns, a cell here that is neither text nor numeric has no error
            // branch and leaves longMarginAmt null.
            if (row.getCell(6) == null) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "多头按手数为空，导入失败");
                return result;
            } else {
                if (row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                    if (row.getCell(6).getStringCellValue().trim().equals("")) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "多头按手数为空，导入失败");
                        return result;
                    }
                    // Amounts are truncated to 2 places, e.g. "1234.567" becomes 1234.56.
                    longMarginAmt = new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
                } else if (row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                    longMarginAmt = new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue()))
                            .setScale(2, BigDecimal.ROUND_DOWN);
                }
            }

            // The short rate follows the same rules as the long rate in column 5, including the
            // error for cell types other than text or numeric.
            if (row.getCell(7) == null) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "空头按金额为空，导入失败");
                return result;
            } else {
                if (row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                    if (row.getCell(7).getStringCellValue().trim().equals("")) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "空头按金额为空，导入失败");
                        return result;
                    }
                    shortMarginRate = new BigDecimal(row.getCell(7).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
                } else if (row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                    shortMarginRate = new BigDecimal(String.valueOf(row.getCell(7).getNumericCellValue()))
                            .setScale(8, BigDecimal.ROUND_DOWN);
                } else {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "空头按金额出错，导入失败");
                    return result;
                }
            }

            // The short amount follows the long amount rules in column 6, so an unsupported cell
            // type leaves it null.
            if (row.getCell(8) == null) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "空头按手数为空，导入失败");
                return result;
            } else {
                if (row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                    if (row.getCell(8).getStringCellValue().trim().equals("")) {
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "空头按手数为空，导入失败");
                        return result;
                    }
                    shortMarginAmt = new BigDecimal(row.getCell(8).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
                } else if (row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                    shortMarginAmt = new BigDecimal(String.valueOf(row.getCell(8).getNumericCellValue()))
                            .setScale(2, BigDecimal.ROUND_DOWN);
                }
            }

            // Each imported row gets receiveType "1" and lock flag "0" no matter what the sheet
            // holds; only the rates and amounts come from the file.
            MarginTemplateProduct data = new MarginTemplateProduct();
            data.setTemplateID(templateID);
            data.setExchID(exchID);
            data.setProductID(productID);
            data.setTradeType(tradeType);
            data.setReceiveType("1");
            data.setLongMarginRate(longMarginRate);
            data.setLongMarginAmt(longMarginAmt);
            data.setShortMarginRate(shortMarginRate);
            data.setShortMarginAmt(shortMarginAmt);
            data.setIsLockMargin("0");// 保证金锁定标志
            importDatas.add(data);

        } // end for循环体

        // Writing starts only after every row has passed parsing and validation. Each row is
        // looked up by exchange, product, trade type, template and client, updated if a match is
        // found and added otherwise.
        for (int i = 0; i < importDatas.size(); i++) {
            MarginTemplateProduct entity = importDatas.get(i);
            List<MarginTemplateProduct> marginTemplateProducts = templateProductRepository.queryByCondition(entity.getExchID(),
                    entity.getProductID(), entity.getTradeType(), entity.getTemplateID(), instClientID);
            if (marginTemplateProducts != null && marginTemplateProducts.size() > 0) {
                // Only the first match is changed. Its id and other fields stay as they are, and
                // only the two rates and two amounts are replaced before update logs and saves it.
                MarginTemplateProduct data = marginTemplateProducts.get(0);
                data.setLongMarginRate(entity.getLongMarginRate());
                data.setLongMarginAmt(entity.getLongMarginAmt());
                data.setShortMarginRate(entity.getShortMarginRate());
                data.setShortMarginAmt(entity.getShortMarginAmt());
                this.update(data);
            }else {
                this.add(entity);
            }
            // count includes both updated and newly added rows, and it becomes the "info" value on
            // success.
            count++;
        }
        } catch (RuntimeException e) {
            // The workbook and the stream are closed on this path before the exception is
            // rethrown.
            hssfWorkbook.close();
            in.close();
            throw e;
        }
        hssfWorkbook.close();
        in.close();
        // On success the input stream is closed here. The early-return paths above close only the
        // workbook.
        result.put("code", "1");
        result.put("info", String.valueOf(count));
        return result;
    }

    /**
     * 投保标识枚举类型转换
     *
     * @param tradeType 投保标识中文
     * @return 投保标识枚举值
     */
    private String transTradeType(String tradeType) {
        // Empty or unknown labels fall back to "1". The four labels speculation, arbitrage, hedge
        // and market maker map to their TradeTypeEnum values, and each label is trimmed before it
        // is compared.
        String resultString = "1";
        if (StringUtils.isNotEmpty(tradeType)) {
            if (tradeType.trim().equals("投机")) {
                resultString = TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
            } else if (tradeType.trim().equals("套利")) {
                resultString = TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
            } else if (tradeType.trim().equals("套保")) {
                resultString = TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
            } else if (tradeType.trim().equals("做市商")) {
                resultString = TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue();
            }
        }
        return resultString;
    }
}
