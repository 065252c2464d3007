/*
 * Manages spot storage records through four paths: single add, update and delete calls, a filtered
 * query, and a bulk import from the first sheet of an .xls workbook. Add, update and delete each
 * save through the repository and write an operation log entry, and the query rebuilds entities
 * from raw column arrays. The import runs in two phases: it parses and checks every data row,
 * including trader and product lookups, and writes only when all rows pass, sending each entity
 * through add or update so imported rows get the same operator stamping and logging as manual
 * edits. The session's "instClientID" attribute scopes both the query and the import. Import rows
 * that match an existing record of that institution by storage date and order number replace it
 * instead of creating a second one, and the result map carries "code" "0" with a message on
 * failure or "1" with the saved row count.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SpotStorage;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.repository.SpotStorageRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductService;
import com.obverex.orgClear.service.SpotStorageService;
import com.obverex.orgClear.service.TradeUserService;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.DateUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
import org.apache.poi.ss.usermodel.DateUtil;

/**
 * 现货库存Service实现
 *
 */


@Named("spotStorageService")
public class SpotStorageServiceImpl implements SpotStorageService {

    /**
     * Backs all reads and writes; findByQuery returns raw Object[] rows, while
     * findByStorageDateAndOrderNum returns entities used for the import's match-or-insert
     * decision.
     */
    @Inject
    private SpotStorageRepository spotStorageRepository;

    /**
     * Source of the "instClientID" attribute that limits queries and tags imported rows; it is
     * also handed to operInfo.setInfo on every add and update.
     */
    FrameworkSession session;

    /**
     * Applied to each entity, together with the session, just before it is saved in add and
     * update.
     */
    @Inject
    OperInfo operInfo;

    /**
     * Receives one entry per add, update and delete, including those made row by row during an
     * import.
     */
    @Inject
    OperLogService operLogService;

    /**
     * Used during import to confirm that the trader named in column 18 is an active account of the
     * current institution.
     */
    @Inject
    TradeUserService tradeUserService;

    /**
     * Used during import to turn the product name typed in column 0 into the stored product ID.
     */
    @Inject
    ProductService productService;

    /**
     * Only transDate writes to it, when a slash-separated date string cannot be parsed.
     */
    private final Log logger = LogFactory.getLog(this.getClass());

    /**
     * 新增现货库存
     */
    @Override
    public SpotStorage add(SpotStorage spotStorage) {
        // The entity passes through operInfo.setInfo before saving so the stored row carries the
        // session-based operator fields; the instance returned by save replaces the argument and
        // is the one logged and returned.
        spotStorage = operInfo.setInfo(session, spotStorage);
        spotStorage = spotStorageRepository.save(spotStorage);
        // The log text is built from the saved entity's storage date, institution and order
        // number, so those fields should already be set when this is called.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SpotStorageService.add", "现货库存管理",
                operLogService.getOperContent(spotStorage), "入库日期【" + spotStorage.getStorageDate() + "】所属机构【"
                        + spotStorage.getInstClientID() + "】订单号【" + spotStorage.getOrderNumber() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        return spotStorage;
    }

    /**
     * 编辑现货库存
     */
    @Override
    public SpotStorage update(SpotStorage spotStorage) {
        // Same sequence as add, differing only in the log method name, message and operation type;
        // the import sets the id of the matched record before calling this so the save targets
        // that record.
        spotStorage = operInfo.setInfo(session, spotStorage);
        spotStorage = spotStorageRepository.save(spotStorage);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SpotStorageService.update", "现货库存管理",
                operLogService.getOperContent(spotStorage), "入库日期【" + spotStorage.getStorageDate() + "】所属机构【"
                        + spotStorage.getInstClientID() + "】订单号【" + spotStorage.getOrderNumber() + "】修改成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());
        return spotStorage;
    }

    /**
     * 删除现货库存
     */
    @Override
    public void delete(long id) {
        // The record is read before deletion because the log message and operation content are
        // built from its fields, which can no longer be read once it is removed.
        SpotStorage spotStorage = spotStorageRepository.findOne(id);
        spotStorageRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SpotStorageService.delete", "现货库存管理",
                operLogService.getOperContent(spotStorage), "入库日期【" + spotStorage.getStorageDate() + "】所属机构【"
                        + spotStorage.getInstClientID() + "】订单号【" + spotStorage.getOrderNumber() + "】删除成功！",
                OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * Builds the filter from the probe entity's fields plus the date range, scoped to the session
     * institution, and maps each raw result row back into a SpotStorage by fixed column position.
     */
    @Override
    public List<SpotStorage> findByQuery(SpotStorage spotStorage, String startDate, String endDate) {
        // The institution filter comes from the session, so any instClientID set on the probe
        // entity is ignored.
        String instClientID = (String) session.getAttribute("instClientID");
        // Every filter value passes through PsUtil.convertToNull first, and the argument order
        // here must match the repository method's parameter order.
        List<Object[]> tmpList = spotStorageRepository.findByQuery(PsUtil.convertToNull(startDate),
                PsUtil.convertToNull(endDate), PsUtil.convertToNull(instClientID),
                PsUtil.convertToNull(spotStorage.getTrader()), PsUtil.convertToNull(spotStorage.getProductID()),
                PsUtil.convertToNull(spotStorage.getStatus()), PsUtil.convertToNull(spotStorage.getCompanyTitle()),
                PsUtil.convertToNull(spotStorage.getWarehouseName()), PsUtil.convertToNull(spotStorage.getOrderNumber()),
                PsUtil.convertToNull(spotStorage.getTicketStatus()), PsUtil.convertToNull(spotStorage.getSupplyName()));

        List<SpotStorage> result = new ArrayList<SpotStorage>();

        // Positions o[0] through o[19] must follow the column order of the repository query;
        // changing that query's select list means updating these indexes.
        for (Object[] o : tmpList) {
            SpotStorage entity = new SpotStorage();
            // The id column is converted with toString directly, so unlike the other columns it
            // must be non-null; a numeric 42 becomes "42" and then Long 42.
            entity.setId(Long.valueOf(o[0].toString()));
            // Text columns go through formString, so a null column becomes an empty string rather
            // than null.
            entity.setStorageDate(formString(o[1]));
            entity.setProductID(formString(o[2]));
            entity.setStatus(formString(o[3]));
            entity.setTrader(formString(o[4]));
            entity.setTicketStatus(formString(o[5]));
            entity.setSpecification(formString(o[6]));
            entity.setBrand(formString(o[7]));
            entity.setGrade(formString(o[8]));
            entity.setProjectName(formString(o[9]));
            entity.setOrderNumber(formString(o[10]));
            entity.setWarehouseName(formString(o[11]));
            // Amount columns go through formBigDecimal, which keeps null for a missing value
            // instead of turning it into zero.
            entity.setOrderAmount(formBigDecimal(o[12]));
            entity.setFactoryNetAmount(formBigDecimal(o[13]));
            entity.setSupplyName(formString(o[14]));
            entity.setCompanyTitle(formString(o[15]));
            entity.setOperatorID(formString(o[16]));
            entity.setOperateDate(formString(o[17]));
            entity.setOperateTime(formString(o[18]));
            entity.setProductName(formString(o[19]));

            result.add(entity);
        }

        return result;
    }

    /**
     * Returns "" for null and toString() otherwise, so findByQuery never hands back null text
     * fields.
     */
    private String formString(Object o) {
        if (o == null) {
            return "";
        } else {
            return o.toString();
        }
    }

    /**
     * Trims the value's text and parses it; null or blank text yields null, so " 12.50 " becomes
     * 12.50 and "" becomes null. Text that is not a number throws NumberFormatException to the
     * caller.
     */
    private BigDecimal formBigDecimal(Object o) {
        if (o == null || o.toString().trim().equals("")) {
            return null;
        } else {
            return new BigDecimal(o.toString().trim());
        }
    }

    /**
     * Parses the first sheet, validates every row, and saves nothing unless all rows pass; any
     * failed check returns at once with "code" "0" and a message naming the failing column.
     */
    @Override
    public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
        HSSFWorkbook hssfWorkbook = null;
        // Counts entities saved in the write phase and is reported as the success "info" value.
        int count = 0;

        Map<String, String> result = new HashMap<String, String>();
        // Read once and reused for the trader check, for tagging each new entity and for choosing
        // which existing record to update.
        String instClientID = (String) session.getAttribute("instClientID");
        // Holds parsed rows until the whole sheet has been checked, which is what lets a bad row
        // abort the import before any write.
        List<SpotStorage> importDatas = new ArrayList<SpotStorage>();
        // The outer finally closes the workbook and the input stream on every path out, including
        // early returns and exceptions thrown while saving.
        try {
        hssfWorkbook = new HSSFWorkbook(in);

        //只针对sheet1进行导入操作
        HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);

        //sheet页不能为空
        if (hssfSheet == null) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }

        // Row 0 is never read, so the sheet's first row is treated as a heading and data must
        // start at row 1.
        HSSFRow hssfFirstRow = hssfSheet.getRow(1);
        if (hssfFirstRow == null) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }

        // Only column 0 of the first data row is checked here; a blank cell there is reported as
        // an empty file rather than as a missing product.
        HSSFCell cell = hssfFirstRow.getCell(0);
        if ((cell == null) || (cell.getCellType() == HSSFCell.CELL_TYPE_BLANK)
                || (cell.getCellType() == HSSFCell.CELL_TYPE_STRING && cell.getStringCellValue().isEmpty() == true)) {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }

        //从excel中读文件
        try {
        // getLastRowNum is zero-based and inclusive, so the loop runs up to and including the last
        // row.
        for (int i = 1; i <= hssfSheet.getLastRowNum(); i++) {
            // Physically absent rows are skipped, but a row that exists with a blank column 0
            // fails the whole import with the product message.
            if (hssfSheet.getRow(i) == null) {
                continue;
            }

            HSSFRow row = hssfSheet.getRow(i);

            //现货库存字段
            String storageDate = null;

            String productID = null;

            String status = null;

            String orderNumber = null;

            String ticketStatus = null;

            String specification = null;

            String brand = null;

            String grade = null;

            String projectName = null;

            String warehouseName = null;

            BigDecimal orderAmount = null;

            BigDecimal factoryNetAmount = null;

            String supplyName = null;

            String trader = null;

            String companyTitle = null;

            // 品种
            if ((row.getCell(0) == null) || (row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "品种为空，导入失败");
                return result;
            } else if (row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(0).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "品种为空，导入失败");
                    return result;
                }
                productID = row.getCell(0).getStringCellValue().trim();
            } else if (row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                // Numeric cells are written without exponent or trailing zeros: 12345.0 gives
                // BigDecimal 12345.0, stripTrailingZeros gives 1.2345E+4, and toPlainString yields
                // "12345". The other text columns use the same conversion, and a cell of any other
                // type, such as a formula, matches no branch and leaves the field null.
                productID = BigDecimal.valueOf(row.getCell(0).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //品牌
            if ((row.getCell(1) == null) || (row.getCell(1).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "品牌为空，导入失败");
                return result;
            } else if (row.getCell(1).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(1).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "品牌为空，导入失败");
                    return result;
                }
                brand = row.getCell(1).getStringCellValue().trim();
            } else if (row.getCell(1).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                brand = BigDecimal.valueOf(row.getCell(1).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //规格
            if ((row.getCell(2) == null) || (row.getCell(2).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "规格为空，导入失败");
                return result;
            } else if (row.getCell(2).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(2).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "规格为空，导入失败");
                    return result;
                }
                specification = row.getCell(2).getStringCellValue().trim();
            } else if (row.getCell(2).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                specification = BigDecimal.valueOf(row.getCell(2).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //品级
            if ((row.getCell(3) == null) || (row.getCell(3).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "品级为空，导入失败");
                return result;
            } else if (row.getCell(3).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(3).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "品级为空，导入失败");
                    return result;
                }
                grade = row.getCell(3).getStringCellValue().trim();
            } else if (row.getCell(3).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                grade = BigDecimal.valueOf(row.getCell(3).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //仓库名称
            if ((row.getCell(4) == null) || (row.getCell(4).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "仓库名称为空，导入失败");
                return result;
            } else if (row.getCell(4).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(4).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "仓库名称为空，导入失败");
                    return result;
                }
                warehouseName = row.getCell(4).getStringCellValue().trim();
            } else if (row.getCell(4).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                warehouseName = BigDecimal.valueOf(row.getCell(4).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //状态，字典解析
            if ((row.getCell(5) == null) || (row.getCell(5).getCellType() == HSSFCell.CELL_TYPE_BLANK)
                    || (row.getCell(5).getStringCellValue().trim().equals("") == true)) {
                // Status, company title and ticket columns are read with getStringCellValue
                // without a type check, so a numeric cell here throws IllegalStateException, which
                // the catch below reports as a cell format error.
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "状态为空，导入失败");
                return result;
            } else {
                // Only the single status label recognised by transSpotStatus is accepted; any
                // other text maps to null and fails the import.
                status = transSpotStatus(row.getCell(5).getStringCellValue().trim());
                if (status == null) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "状态填写有误，导入失败");
                    return result;
                }
            }

            // 项目名称
            if ((row.getCell(6) == null) || (row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "项目名称为空，导入失败");
                return result;
            } else if (row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(6).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "项目名称为空，导入失败");
                    return result;
                }
                projectName = row.getCell(6).getStringCellValue().trim();
            } else if (row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                projectName = BigDecimal.valueOf(row.getCell(6).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //订单号
            if ((row.getCell(7) == null) || (row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "订单号为空，导入失败");
                return result;
            } else if (row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(7).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "订单号为空，导入失败");
                    return result;
                }
                orderNumber = row.getCell(7).getStringCellValue().trim();
            } else if (row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                orderNumber = BigDecimal.valueOf(row.getCell(7).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //件数
            if ((row.getCell(8) == null) || (row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "件数为空，导入失败");
                return result;
            } else if (row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(8).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "件数为空，导入失败");
                    return result;
                }
                // Text amounts are parsed as written and truncated to 8 decimal places, so
                // "1.123456789" becomes 1.12345678; non-numeric text throws NumberFormatException,
                // which is caught below as a value error.
                orderAmount = new BigDecimal(row.getCell(8).getStringCellValue().trim()).setScale(8,
                        BigDecimal.ROUND_DOWN);
            } else if (row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                // Numeric amounts go through String.valueOf first so the BigDecimal follows the
                // double's shortest decimal text; 3.5 gives "3.5" and then 3.50000000 after
                // setScale.
                orderAmount = new BigDecimal(String.valueOf(row.getCell(8).getNumericCellValue()))
                        .setScale(8, BigDecimal.ROUND_DOWN);
            }

            //出厂净量
            if ((row.getCell(9) == null) || (row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "出厂净量为空，导入失败");
                return result;
            } else if (row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(9).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "出厂净量为空，导入失败");
                    return result;
                }
                factoryNetAmount = new BigDecimal(row.getCell(9).getStringCellValue().trim()).setScale(8,
                        BigDecimal.ROUND_DOWN);
            } else if (row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                factoryNetAmount = new BigDecimal(String.valueOf(row.getCell(9).getNumericCellValue()))
                        .setScale(8, BigDecimal.ROUND_DOWN);
            }

            //入库日期
            if ((row.getCell(12) == null) || (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "入库日期为空，导入失败");
                return result;
            } else if (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                // The date comes from column 12, while columns 10, 11 and 13 to 16 are never read.
                // Text dates go through transDate, which reformats only slash-separated text and
                // passes other text through unchanged.
                storageDate = transDate(row.getCell(12).getStringCellValue().trim());
                if (storageDate == null) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "入库日期填写有误，导入失败");
                    return result;
                }
            } else if (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                // A numeric cell holds the spreadsheet's serial day count; DateUtil.getJavaDate
                // turns it into a Date in the default time zone, formatted with
                // DateUtils.DATE_PATTERN so both cell types yield the same string form.
                Date date = DateUtil.getJavaDate(row.getCell(12).getNumericCellValue());
                storageDate = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(date);
            }

            //供应商
            if ((row.getCell(17) == null) || (row.getCell(17).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "供应商为空，导入失败");
                return result;
            } else if (row.getCell(17).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(17).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "供应商为空，导入失败");
                    return result;
                }
                supplyName = row.getCell(17).getStringCellValue().trim();
            } else if (row.getCell(17).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                supplyName = BigDecimal.valueOf(row.getCell(17).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //业务经理
            if ((row.getCell(18) == null) || (row.getCell(18).getCellType() == HSSFCell.CELL_TYPE_BLANK)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "业务经理为空，导入失败");
                return result;
            } else if (row.getCell(18).getCellType() == HSSFCell.CELL_TYPE_STRING) {
                if (row.getCell(18).getStringCellValue().trim().equals("") == true) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "业务经理为空，导入失败");
                    return result;
                }
                trader = row.getCell(18).getStringCellValue().trim();
            } else if (row.getCell(18).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                trader = BigDecimal.valueOf(row.getCell(18).getNumericCellValue()).stripTrailingZeros().toPlainString();
            }

            //公司抬头
            if ((row.getCell(19) == null) || (row.getCell(19).getCellType() == HSSFCell.CELL_TYPE_BLANK) || (row
                    .getCell(19).getStringCellValue().trim().equals("") == true)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "公司抬头为空，导入失败");
                return result;
            } else {
                companyTitle = row.getCell(19).getStringCellValue().trim();
            }

            // 校验情况
            if ((row.getCell(20) == null) || (row.getCell(20).getCellType() == HSSFCell.CELL_TYPE_BLANK) || (row
                    .getCell(20).getStringCellValue().trim().equals("") == true)) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "票为空，导入失败");
                return result;
            } else {
                // Ticket text is mapped by transValidateStatus to one of three stored codes, and
                // unrecognised text fails the import.
                ticketStatus = transValidateStatus(row.getCell(20).getStringCellValue().trim());
                if (ticketStatus == null) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "票填写有误，导入失败");
                    return result;
                }
            }

            // 用户账号检查
            TradeUser queryUser = new TradeUser();
            // The lookup carries the active flag, role "9", the trader text as user ID and the
            // session institution; a null or empty result fails the row.
            queryUser.setIsActive(IsNotEnum.CN_YES.getStringValue());
            queryUser.setRole("9");// 业务经理
            queryUser.setUserID(trader);
            queryUser.setInstClientID(instClientID);
            List<TradeUser> tmpUserList = tradeUserService.findByRoleAndUserID(queryUser);
            if (tmpUserList == null || tmpUserList.size() < 1) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "业务经理" + trader + "系统中不存在，导入失败");
                return result;
            }

            // 品种ID查询
            List<Product> tmpProductList = productService.findByProductName(productID);
            // The product cell holds a name, and the first matching product's ID replaces it, so
            // when several products share a name the list order decides which ID is stored.
            if (tmpProductList == null || tmpProductList.size() < 1) {
                hssfWorkbook.close();
                result.put("code", "0");
                result.put("info", "品种" + productID + "系统中不存在，导入失败");
                return result;
            } else {
                productID = tmpProductList.get(0).getProductID();
            }

            // Only fields read from the sheet and the session institution are set here; operator
            // fields are filled later when add or update calls operInfo.
            SpotStorage data = new SpotStorage();
            data.setBrand(brand);
            data.setCompanyTitle(companyTitle);
            data.setFactoryNetAmount(factoryNetAmount);
            data.setGrade(grade);
            data.setInstClientID(instClientID);
            data.setOrderAmount(orderAmount);
            data.setOrderNumber(orderNumber);
            data.setProductID(productID);
            data.setProjectName(projectName);
            data.setSpecification(specification);
            data.setStatus(status);
            data.setStorageDate(storageDate);
            data.setSupplyName(supplyName);
            data.setTicketStatus(ticketStatus);
            data.setTrader(trader);
            data.setWarehouseName(warehouseName);

            importDatas.add(data);
        }
        } catch (IllegalStateException e) {
            // Wrong-type cell reads inside the loop raise IllegalStateException and land here, and
            // because the write phase has not started the stored data is unchanged.
            result.put("code", "0");
            result.put("info", "单元格格式有误，导入失败");
            return result;
        } catch (NumberFormatException e) {
            // Raised by the BigDecimal constructors when amount text is not a number.
            result.put("code", "0");
            result.put("info", "数值填写有误，导入失败");
            return result;
        }

        // Write phase: each entity is either matched to an existing record and updated or added as
        // new, and each call writes its own log entry.
        for (SpotStorage entity : importDatas) {
            // 入库日期和订单号已存在，更新
            List<SpotStorage> tmpList = spotStorageRepository.findByStorageDateAndOrderNum(entity.getStorageDate(),
                    entity.getOrderNumber());
            // Records with the same storage date and order number may belong to other
            // institutions, so only one whose instClientID equals the session's is reused; if
            // several match, the last in the list wins.
            SpotStorage existing = null;
            for (SpotStorage tmp : tmpList) {
                if (instClientID != null && instClientID.equals(tmp.getInstClientID())) {
                    existing = tmp;
                }
            }
            if (existing != null) {
                // Copying the existing id makes the save inside update overwrite that record
                // instead of inserting another.
                entity.setId(existing.getId());
                this.update(entity);
            } else {
                this.add(entity);
            }
            count++;
        }

        hssfWorkbook.close();
        in.close();
        result.put("code", "1");
        // On success "info" holds the saved row count as text, so three imported rows give "3".
        result.put("info", String.valueOf(count));
        return result;
        } finally {
            if (hssfWorkbook != null) {
                hssfWorkbook.close();
            }
            in.close();
        }
    }

    /**
     * Compares the trimmed cell text exactly and case-sensitively against three Constants labels
     * and returns the matching stored code; any other text returns null, which the import reports
     * as an invalid ticket value.
     */
    private String transValidateStatus(String status) {
        if (status.equals(Constants.NOT_VALIDATE_STR)) {
            return Constants.NOT_VALIDATE;
        } else if (status.equals(Constants.VALIDATE_STR)) {
            return Constants.VALIDATE;
        } else if (status.equals(Constants.NOT_SURE_STR)) {
            return Constants.NOT_SURE;
        } else {
            return null;
        }
    }

    /**
     * Accepts only text equal to Constants.SPOT_WAREHOUSE_STORAGE_STR and returns its code; every
     * other value, including one with different case or inner spacing, returns null.
     */
    private String transSpotStatus(String type) {
        if (type.equals(Constants.SPOT_WAREHOUSE_STORAGE_STR)) {
            return Constants.SPOT_WAREHOUSE_STORAGE;
        } else {
            return null;
        }
    }

    // 日期转换函数，含"/"的日期转为yyyyMMdd
    private String transDate(String date) {

        // Text without "/" is returned as is with no format check, so any other date style is
        // stored exactly as typed.
        if (date.contains("/")) {
            SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_PATTERN);
            try {
                // The Date(String) constructor parses the slash form in the default time zone and
                // throws IllegalArgumentException on text it cannot read, which the catch turns
                // into null.
                return format.format(new Date(date));
            } catch (Exception e) {
                // Logging the error and returning null lets uploadExcel report the bad date as a
                // row failure instead of letting the exception escape.
                logger.error(e);
                return null;
            }

        } else {
            return date;
        }
    }
}
