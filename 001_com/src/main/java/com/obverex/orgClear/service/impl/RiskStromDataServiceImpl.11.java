package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.ProductRiskDataUpLoadTmpEntity;
import com.obverex.orgClear.entity.riskstorm.ProductRiskFundIdTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.ProductRiskFundIdTplDictRepository;
import com.obverex.orgClear.repository.RiskStormDataAddDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.TmpRiskFundProductIndexDtlResultRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskDataResult;
import com.obverex.orgClear.tmp.TmpProductRiskFundIdAndSetData;
import com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData;
import com.obverex.orgClear.tmp.TmpProductRiskPublicSetData;
import com.obverex.orgClear.tmp.TmpProductRiskSetMainScreenData;
import com.obverex.orgClear.tmp.TmpRiskStromDataFundIdAndName;
import com.obverex.orgClear.util.PsUtil;

import java.io.File;
import java.io.FileInputStream;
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

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {
    @Inject
    FundProductRepository fundProductRepository;
    @Inject
    TmpRiskFundProductIndexDtlResultRepository tmpRiskFundProductIndexDtlResultRepository;
    @Inject
    OperInstrumentRepository operInstrumentRepository;
    @Inject
    InstClientRepository instClientRepository;
    @Inject
    RiskStormDataRepository riskStormDataRepository;
    @Inject
    RiskStormDataAddDataRepository riskStormDataAddDataRepository;
    @Inject
    ProductRiskFundIdTplDictRepository productRiskFundIdTplDictRepository;
    private FrameworkSession session;
    @Inject
    private EntityManager em;
    @Inject
    RiskOperLogService riskOperLogService;
    @Inject
    private CommService commService;

    private final Log logger = LogFactory.getLog(getClass());

    /**
     * Deletes the detail rows whose key fields match the entity, drops each master row left
     * without detail, and writes a compare log for single deletes.
     */
    public TmpProductRiskDataResult deleteProductRiskDataIndexData(
            TmpProductRiskDataResult entity, String instClientID,
            String isDelete) {
        try {
            // 找到机构名称
            List<InstClient> brokerList = instClientRepository.findByQueryAll();
            HashMap<String, String> BrokerMap = new HashMap<String, String>();
            for (InstClient obj : brokerList) {
                String key = PsUtil.formatNulltoBlank(obj.getInstClientID());
                String value = PsUtil.formatNulltoBlank(obj
                        .getInstClientAbbrName());
                BrokerMap.put(key, value);
            }
            // 找到基金产品名称
            List<FundProduct> fundList = fundProductRepository
                    .findAllFundProduct();
            HashMap<String, String> fundMap = new HashMap<String, String>();
            for (FundProduct obj : fundList) {
                String key = PsUtil.formatNulltoBlank(obj.getFundProductID());
                String value = PsUtil
                        .formatNulltoBlank(obj.getShortProductName());
                fundMap.put(key, value);
            }
            // Read the settings before anything is deleted, so the log can still describe what was
            // removed; a "NaN" from the caller is stripped to blank.
            List<RiskFundProductIdx> oldParamers = riskStormDataRepository
                    .getTplIDAndGroupID(instClientID,
                            PsUtil.formatNulltoBlank(entity.getFundId()),
                            PsUtil.formatNulltoBlank(entity.getStartDate())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getEndDate())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getStartTime())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getEndTime())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getLconval1())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getLcontag1())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getRcontag1())
                                    .replace("NaN", ""),
                            PsUtil.formatNulltoBlank(entity.getRconval1())
                                    .replace("NaN", ""));

            List<TmpProductRiskIndexPublicData> tmp = riskStormDataRepository
                    .getProductRiskIndexDeleteData(instClientID,
                            entity.getFundId());
            String fundId = PsUtil.formatNulltoBlank(entity.getFundId());
            String brokerId = PsUtil.formatNulltoBlank(entity.getBrokerID());
            String startDate = PsUtil.formatNulltoBlank(entity.getStartDate());
            String startTime = PsUtil.formatNulltoBlank(entity.getStartTime());
            String endDate = PsUtil.formatNulltoBlank(entity.getEndTime());
            String endTime = PsUtil.formatNulltoBlank(entity.getEndTime());
            String rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1())
                    .replace("NaN", "");
            String rcontag1 = PsUtil.formatNulltoBlank(entity.getRcontag1());
            String lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1())
                    .replace("NaN", "");
            String lcontag1 = PsUtil.formatNulltoBlank(entity.getLcontag1());

            // Values are rescaled to four places so that "5" and "5.00000" both become "5.0000"
            // and compare equal; a non-numeric value throws here, the outer catch takes it, and
            // nothing is deleted or logged.
            if (lconval1 != null && !"".equalsIgnoreCase(lconval1)) {
                lconval1 = (new BigDecimal(lconval1).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
            }
            if (rconval1 != null && !"".equalsIgnoreCase(rconval1)) {
                rconval1 = (new BigDecimal(rconval1).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
            }
            // A comparison tag without its value is blanked, so the key holds no stray operator
            // when the bound is absent.
            if (lconval1.equals("")) {
                lcontag1 = "";
            }
            if (rconval1.equals("")) {
                rcontag1 = "";
            }
            // The key is a plain concatenation with no separators; its field order must stay the
            // same as str2 below or no row will ever match.
            String str1 = fundId + brokerId + startDate + startTime + endDate
                    + endTime + rconval1 + rcontag1 + lcontag1 + lconval1;
            for (TmpProductRiskIndexPublicData b : tmp) {
                String fundId2 = PsUtil.formatNulltoBlank(b.getFundId());
                String brokerId2 = PsUtil.formatNulltoBlank(b.getBrokerID());
                String startDate2 = PsUtil.formatNulltoBlank(b.getStartDate());
                String startTime2 = PsUtil.formatNulltoBlank(b.getStartTime());
                String endDate2 = PsUtil.formatNulltoBlank(b.getEndTime());
                String endTime2 = PsUtil.formatNulltoBlank(b.getEndTime());
                String rconval12 = PsUtil.formatNulltoBlank(b.getRconval1())
                        .replace("NaN", "");
                String rcontag12 = PsUtil.formatNulltoBlank(b.getRcontag1());
                String lconval12 = PsUtil.formatNulltoBlank(b.getLconval1())
                        .replace("NaN", "");
                String lcontag12 = PsUtil.formatNulltoBlank(b.getLcontag1());

                if (lconval12 != null && !"".equalsIgnoreCase(lconval12)) {
                    lconval12 = (new BigDecimal(lconval12).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
                }
                if (rconval12 != null && !"".equalsIgnoreCase(rconval12)) {
                    rconval12 = (new BigDecimal(rconval12).setScale(4, BigDecimal.ROUND_HALF_UP)).toString();
                }

                if (lconval12.equals("")) {
                    lcontag12 = "";
                }
                if (rconval12.equals("")) {
                    rcontag12 = "";
                }
                String str2 = fundId2 + brokerId2 + startDate2 + startTime2
                        + endDate2 + endTime2 + rconval12 + rcontag12
                        + lcontag12 + lconval12;
                // For each matching row, the temp result goes first, then the detail, then the
                // master row once it has no detail left.
                if (str1.equalsIgnoreCase(str2)) {
                    Long indexId = b.getIndexId();
                    Long dtlId = b.getDtlid();
                    // 删除临时表；
                    tmpRiskFundProductIndexDtlResultRepository.deleteBymidAndDtlID(
                            indexId.toString(), dtlId.toString());
                    RiskFundProductIdxDtl riskfpdtl = new RiskFundProductIdxDtl(); // 删除明细数据
                    riskfpdtl.setId(dtlId);
                    riskStormDataAddDataRepository.delete(riskfpdtl);
                    // 查询删除后剩余数据
                    List<TmpProductRiskIndexPublicData> tmpList = riskStormDataRepository
                            .getProductRiskIndexDeleteData(instClientID,
                                    entity.getFundId());
                    // boan is set when any remaining row still points at this master; only then is
                    // the master kept.
                    boolean boan = false;
                    for (TmpProductRiskIndexPublicData t : tmpList) {
                        if (t.getIndexId().equals(indexId)) {
                            boan = true;
                        }
                    }
                    // 主表已无明细时一并删除
                    if (!boan) {
                        RiskFundProductIdx riskPi = new RiskFundProductIdx(); // 删除主表数据
                        riskPi.setId(indexId);
                        riskStormDataRepository.delete(riskPi);
                    }

                }
            }

            // 记录操作日志
            String indexOld = "";
            String isRecovery = "";
            String actionCode = "";
            for (RiskFundProductIdx tmp1 : oldParamers) {
                String threshold = PsUtil
                        .formatNulltoBlank(tmp1.getThreshold() + ""); // 控制阈值
                String gropuName = tmp1.getGroupName();
                String tplName = tmp1.getTplName();
                if (PsUtil.formatNulltoBlank(tmp1.getIsautorecv()).equals("1")) {
                    isRecovery = "是";
                } else {
                    isRecovery = "否";
                }
                if (PsUtil.formatNulltoBlank(tmp1.getActionCode())
                        .equals("1")) {
                    actionCode = "事中控制权限";
                }
                if (PsUtil.formatNulltoBlank(tmp1.getActionCode())
                        .equals("2")) {
                    actionCode = "事前控制权限";
                }
                if (PsUtil.formatNulltoBlank(tmp1.getActionCode())
                        .equals("3")) {
                    actionCode = "预警";
                }

                // Each setting adds groupName+tplName, a colon, the threshold at four places and a
                // percent sign, e.g. 12.5 gives "…:12.5000%;".
                indexOld += gropuName + tplName  + ":"
                        + (new BigDecimal(threshold).setScale(4, BigDecimal.ROUND_HALF_UP)).toString() + "%" + ";";
            }
            String operContent = "brokerID:"
                    + instClientID
                    + ";fundID:"
                    + entity.getFundId()
                    + ";"
                    + "startDate:"
                    + entity.getStartDate()
                    + ";"
                    + "endDate:"
                    + entity.getEndDate()
                    + ";"
                    + "startTime:"
                    + entity.getStartTime()
                    + ";"
                    + "endTime:"
                    + entity.getEndTime()
                    + ";"
                    + "actionCode:"
                    + actionCode
                    + ";"
                    + "isautorecv:"
                    + isRecovery
                    + ";"
                    + "descr:"
                    + PsUtil.formatNulltoBlank(entity.getLconval1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getLcontag1())
                            .replaceAll("NaN", "")
                    + "p"
                    + PsUtil.formatNulltoBlank(entity.getRcontag1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getRconval1())
                            .replaceAll("NaN", "") + ";" + "expression:"
                    + indexOld;
            // Readable form of the same log; an unknown broker or fund id gives a blank name, not
            // an error.
            String operContentDesc = "机构:" + PsUtil.formatNulltoBlank(BrokerMap.get(instClientID)) + ",基金产品:"
                    + PsUtil.formatNulltoBlank(fundMap.get(entity.getFundId())) + ","
                    + "生效开始日期:" + entity.getStartDate() + ","
                    + "生效结束日期:" + entity.getEndDate() + ","
                    + "生效开始时间:" + entity.getStartTime() + ","
                    + "生效结束时间:" + entity.getEndTime() + ","
                    + "风控方式:" + actionCode + ","
                    + "是否自动恢复:" + isRecovery + ","
                    + "条件:"
                    + PsUtil.formatNulltoBlank(entity.getLconval1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getLcontag1())
                            .replaceAll("NaN", "")
                    + "p"
                    + PsUtil.formatNulltoBlank(entity.getRcontag1())
                            .replaceAll("NaN", "")
                    + PsUtil.formatNulltoBlank(entity.getRconval1())
                            .replaceAll("NaN", "")
                    + ","
                    + "风险指标:"
                    + indexOld;

            // 只有单个删除才进行记录日志
            if (isDelete.equals("true")) {
                riskOperLogService.addCompareLog(instClientID, entity.getFundId(),
                        OperTypeEnum.CN_DELETE.getStringValue(),
                        "净值分档占比设置", operContent, operContentDesc);
            }

        } catch (Exception e) {
            logger.error(e);
        }
        return entity;

    }

    /**
     * The brokerID argument is replaced by the session's instClientID; a blank session value
     * becomes null.
     */
    public TmpProductRiskSetMainScreenData getProductRiskMainScreenData(
            String brokerID) {
        brokerID = PsUtil.formatNulltoBlank((String) session
                .getAttribute("instClientID"));
        if (brokerID.equalsIgnoreCase("")) {
            brokerID = null;
        }
        String userId = (String) session.getAttribute("userId");

        // 超级用户（产品）
        if (commService.getIsSuperRisker())
            userId = null;

        TmpProductRiskSetMainScreenData back = new TmpProductRiskSetMainScreenData();
        try {
            List<TmpProductRiskFundIdAndSetData> fundIdAndSetData = new ArrayList<TmpProductRiskFundIdAndSetData>();
            List<TmpRiskStromDataFundIdAndName> fundIdByBrokerID = new ArrayList<TmpRiskStromDataFundIdAndName>();
            // A super risker sees every fund, whatever the broker or user.
            if (commService.getIsSuperRisker()) {
                fundIdByBrokerID = riskStormDataRepository
                        .getAllFundIdCjfky();
            } else {
                fundIdByBrokerID = riskStormDataRepository
                        .getAllFundId(PsUtil.convertToNull(userId), PsUtil.convertToNull(brokerID), null);
            }
            // 公共设置内容
            List<TmpProductRiskPublicSetData> publicSetData = riskStormDataRepository
                    .getProductRiskPublicSetData();

            // One settings query runs per fund, so the query count grows with the number of funds.
            for (TmpRiskStromDataFundIdAndName TmpfundID : fundIdByBrokerID) {
                // 某一基金已经的设置
                List<TmpProductRiskPublicSetData> FundIdSetData = riskStormDataRepository
                        .getFundIdTplDictByBrokerId(brokerID,
                                TmpfundID.getFundId());
                TmpProductRiskFundIdAndSetData tmpSetData = new TmpProductRiskFundIdAndSetData();
                tmpSetData.setBrokerID(TmpfundID.getBrokerID());
                tmpSetData.setBrokerName(TmpfundID.getInstClientAbbrName());
                tmpSetData.setFundID(TmpfundID.getFundId());
                tmpSetData.setShortProductName(TmpfundID.getShortProductName());
                tmpSetData.setFundIDSetData(FundIdSetData);
                fundIdAndSetData.add(tmpSetData);
            }

            back.setFundIdAndSetData(fundIdAndSetData);
            back.setPublicSetData(publicSetData);
        } catch (Exception e) {
            logger.error(e);
        }
        return back;
    }

    /**
     * Saves the fund/index/broker link only when no stored row has the same three ids; the input
     * entity is returned, not the saved row.
     */
    public ProductRiskFundIdTplDict saveFundIDAndSetData(
            ProductRiskFundIdTplDict entity) {
        String fundID = PsUtil.formatNulltoBlank(entity.getFundProductID());
        String idxDictID = PsUtil.formatNulltoBlank(entity.getIdxDictId());
        String brokerID = PsUtil.formatNulltoBlank(entity.getInstClientID());
        // Ids are compared as one concatenated string, and null ids are stored as blank strings,
        // not as null.
        String str1 = fundID + idxDictID + brokerID;
        boolean b = false;
        List<ProductRiskFundIdTplDict> allTplDict = productRiskFundIdTplDictRepository
                .getAllTplDict();
        for (ProductRiskFundIdTplDict tmpTplDict : allTplDict) {
            String fundID2 = PsUtil.formatNulltoBlank(tmpTplDict
                    .getFundProductID());
            String idxDictID2 = PsUtil.formatNulltoBlank(tmpTplDict
                    .getIdxDictId());
            String brokerID2 = PsUtil.formatNulltoBlank(tmpTplDict
                    .getInstClientID());
            String str2 = fundID2 + idxDictID2 + brokerID2;
            if (str1.equals(str2)) {
                b = true;
                break;
            }
        }
        // 不存在相同设置时才保存
        if (!b) {
            ProductRiskFundIdTplDict tmp = new ProductRiskFundIdTplDict();
            tmp.setFundProductID(fundID);
            tmp.setIdxDictId(idxDictID);
            tmp.setInstClientID(brokerID);
            productRiskFundIdTplDictRepository.save(tmp);
        }
        return entity;
    }

    /**
     * 根据传入的excel文件 向数据库导入品种数据
     */

    @Transactional(propagation = Propagation.REQUIRED)
    public Map<String, String> holdExcelImport(List<File> file) throws Exception {
        Map<String, String> resultMap = new HashMap<String, String>();
        int totNum = 0; // 总条数
        InputStream is = null;
        try {

            String filePath = file.get(0).getPath(); // 文件路径
            boolean isExcelxls = true;
            // Only a .xlsx suffix, in any case, is opened with XSSF; every other suffix, including
            // none, is treated as .xls.
            if (isExcelxlsx(filePath)) {
                isExcelxls = false;
            }
            is = new FileInputStream(file.get(0));
            // 获得导入的总数
            totNum = read(is, isExcelxls);
        } catch (Exception e) {
            resultMap.put("errorMes", "Excel文件为空！");
            throw e;
        } finally {
            try {
                if (null != is) {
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
     * The case numbers are POI's legacy cell type codes: 0 numeric, 1 string, 2 formula, 3 blank,
     * 4 boolean, 5 error.
     */
    private String getValue(Cell cell) {
        String cellValue = "";
        if (null != cell) {
            switch (cell.getCellType()) {
                case 0:
                    // Numbers come back as double text, so a cell holding 5 yields "5.0".
                    cellValue = cell.getNumericCellValue() + "";
                    break;
                case 1:
                    cellValue = cell.getStringCellValue();
                    break;
                case 2:
                    // A formula cell yields the formula text, not its computed result.
                    cellValue = cell.getCellFormula() + "";
                    break;
                case 3:
                    cellValue = "";
                    break;
                case 4:
                    cellValue = cell.getBooleanCellValue() + "";
                    break;
                case 5:
                    cellValue = "非法字符";
                    break;
                default:
                    cellValue = "未知类型";
                    break;
            }
        }
        return cellValue;
    }

    /**
     * Builds one upload row from columns 0 to 2; returns null when any of them is blank or the
     * exchange:instrument pair is not in the map.
     */
    private ProductRiskDataUpLoadTmpEntity getProductRiskDataUpLoadTmpEntity(Row row,
            HashMap<String, String> instrumentMap)
            throws ServiceException {
        ProductRiskDataUpLoadTmpEntity tmp = new ProductRiskDataUpLoadTmpEntity();
        String sortName = PsUtil.formatNulltoBlank(getValue(row.getCell(0)));
        if (sortName.equals("")) {
            return null;
        }
        String exchangeID = PsUtil.formatNulltoBlank(getValue(row.getCell(1)));
        if (exchangeID.equals("")) {
            return null;
        }

        String instrumentID = PsUtil.formatNulltoBlank(getValue(row.getCell(2)));
        if (instrumentID.equals("")) {
            return null;
        }
        String instrumentName = "";
        // The key must be built the same way as in read(Workbook), e.g. exchange "A" and
        // instrument "B" give "A:B".
        String key = exchangeID + ":" + instrumentID;
        String value = instrumentMap.get(key);
        if (value != null) {
            instrumentName = value;
            tmp.setExchangeID(exchangeID);
            tmp.setInstrumentID(instrumentID);
            tmp.setInstrumentName(instrumentName);
            tmp.setSortName(sortName);
        } else {
            return null;
        }
        return tmp;
    }

    // EXCEL文档读取处理
    public int read(InputStream inputStream, boolean isExcelxls) throws ServiceException {
        int intNum = 0;
        try {
            Workbook wb = null;
            if (isExcelxls) {
                wb = new HSSFWorkbook(inputStream);
            } else {
                wb = new XSSFWorkbook(inputStream);
            }
            intNum = read(wb); // 遍历表格
        } catch (IOException e) {
            logger.error(e);
        }
        return intNum;
    }

    /**
     * Both counts are instance state and are overwritten by every read(Workbook) call.
     */
    private int totalRows = 0;
    private int totalCells = 0;

    public static boolean isExcelxls(String filePath) {
        return filePath.matches("^.+\\.(?i)(xls)$");
    }

    public static boolean isExcelxlsx(String filePath) {
        String suffix = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (suffix.equalsIgnoreCase("xlsx")) {
            return true;
        }
        return false;
    }

    public int getTotalCells() {
        return totalCells;
    }

    /**
     * Reads only the first sheet, treats row 0 as the header, and persists every data row that
     * maps to a known instrument; returns how many were persisted.
     */
    public int read(Workbook wb) throws ServiceException {

        Sheet sheet = wb.getSheetAt(0);

        this.totalRows = sheet.getPhysicalNumberOfRows();
        // 得到表头列数
        if (this.totalRows >= 1 && sheet.getRow(0) != null) {
            this.totalCells = sheet.getRow(0).getPhysicalNumberOfCells();
        }
        // 找到品种简称
        HashMap<String, String> instrumentMap = new HashMap<String, String>();
        List<Object[]> oiList = operInstrumentRepository.getinstrumentNameByProductclass();
        if (oiList != null) {
            for (int i = 0; i < oiList.size(); i++) {
                String exhangeID = PsUtil.formatNulltoBlank((String) oiList.get(i)[0]);
                String instrumentID = PsUtil.formatNulltoBlank((String) oiList.get(i)[1]);
                String instrumentName = PsUtil.formatNulltoBlank((String) oiList
                        .get(i)[2]);
                // When the same exchange:instrument pair appears more than once, the last name
                // read wins.
                String key = exhangeID + ":" + instrumentID;
                String value = instrumentName;
                instrumentMap.put(key, value);
            }
        }

        // 默认第二行开始为数据行
        int succNum = 0;
        // Starting at 1 skips the header; rows that do not exist are skipped rather than counted.
        for (int r = 1; r < totalRows; r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            ProductRiskDataUpLoadTmpEntity tmp = getProductRiskDataUpLoadTmpEntity(row, instrumentMap);

            if (tmp != null) {
                em.persist(tmp);
                succNum++;
            }

        }
        // Flushing writes all persisted rows at once, and clearing detaches them so the
        // persistence context does not keep every imported row.
        em.flush();
        em.clear();
        return succNum;
    }
}
