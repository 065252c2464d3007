/*
 * Stores margin settings (long and short rate and amount) per sub-account, exchange, product,
 * instrument and trade type through the repository, and writes an operation-log entry for each
 * add, update, delete and copy. The read methods choose a broker-wide query when the session's
 * instClientID is empty and a client-scoped query otherwise. Most of them then fill string forms
 * of both rates, rounded half-up to 8 places. uploadExcel parses an .xls sheet in two phases: it
 * validates every data row before saving any, then inserts or updates each row through add and
 * update, so each imported row is also stamped and logged. Almost every method reads instClientID
 * from the shared session field; delete reaches it only through nothing, and deleteLists only
 * through getfindAll.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.SubInstrumentMarginSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubInstrumentMarginSetService;
import com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet;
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
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.NumberToTextConverter;

/**
 * Registered under this bean name so callers can inject it by name.
 */
@Named("subInstrumentMarginSetService")
public class SubInstrumentMarginSetServiceImpl implements SubInstrumentMarginSetService {
    /**
     * Handles all persistence and the custom queries; every read and write in this class goes
     * through it.
     */
    @Inject
    private  SubInstrumentMarginSetRepository  marginSetRepository;
    /**
     * Stamps operator information taken from the session onto an entity before add and update save
     * it.
     */
    @Inject
    OperInfo operInfo;
    /**
     * Supplies the instClientID attribute that scopes queries and stamps saved rows; an empty or
     * missing value selects the broker branch in the read methods.
     */
    FrameworkSession session;
    /**
     * Writes audit entries; getOperContent renders an entity as the log's content text.
     */
    @Inject
    OperLogService operLogService;

    /**
     * Checks an import row's identifiers for the client; a null result means the row passed,
     * otherwise the string is the error shown to the user.
     */
    @Inject
    ExcelImportCheckUtil excelImportCheckUtil;
    /**
     * Applies operator info first, then sets instClientID from the session so the saved row
     * belongs to the caller's client. It saves, fills the rate strings on the returned entity and
     * logs an insert.
     */
    @Override
    public SubInstrumentMarginSet add(SubInstrumentMarginSet instrumentMarginSet) {
        instrumentMarginSet = operInfo.setInfo(session, instrumentMarginSet);
        instrumentMarginSet.setInstClientID((String)session.getAttribute("instClientID"));
        SubInstrumentMarginSet tmp= marginSetRepository.save(instrumentMarginSet);
        // toPlainString keeps the saved scale and avoids exponent form; for example 1E-7 becomes
        // "0.0000001". Both rates must be non-null here or this throws NullPointerException.
        tmp.setLongMarginRateStr( tmp.getLongMarginRate().toPlainString());
        tmp.setShortMarginRateStr( tmp.getShortMarginRate().toPlainString());
        // Logs only after the save, so the content reflects the entity the repository returned.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubInstrumentMarginSetService.add", "合约保证金率设置",operLogService.getOperContent(tmp), "合约【" + tmp.getInstrumentID() + "】保证金率新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return tmp;
    }

    /**
     * Same stamping and logging as add, but the rate strings are not filled. This relies on the
     * repository's save to overwrite the stored row matching the entity.
     */
    @Override
    public SubInstrumentMarginSet update(SubInstrumentMarginSet instrumentMarginSet) {

        instrumentMarginSet.setInstClientID((String)session.getAttribute("instClientID"));
        instrumentMarginSet = operInfo.setInfo(session, instrumentMarginSet);
        SubInstrumentMarginSet  tmp= marginSetRepository.save(instrumentMarginSet);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubInstrumentMarginSetService.update", "合约保证金率设置",operLogService.getOperContent(tmp), "合约【" + tmp.getInstrumentID() + "】保证金率更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return tmp;
    }

    /**
     * A null filter returns every row in the caller's scope. Otherwise the four filter fields each
     * go through PsUtil.convertToNull before reaching the query.
     */
    @Override
    public List<TmpSubInstrumentMarginSet> findByQuery(SubInstrumentMarginSet instrumentMarginSet) {
        String instClientID=(String)session.getAttribute("instClientID");
        List<TmpSubInstrumentMarginSet> result =new ArrayList<>();
        List<TmpSubInstrumentMarginSet> resultList =new ArrayList<>();
        // A null or "" instClientID takes the broker branch, whose queries take no client
        // argument.
        if(StringUtils.isEmpty(instClientID))//经纪商
        {
            if(instrumentMarginSet==null)
                result=marginSetRepository.getMainBrok();
            else
                result= marginSetRepository.findMainByQuery(PsUtil.convertToNull(instrumentMarginSet.getSubAccountID()),PsUtil.convertToNull(instrumentMarginSet.getProductID()),
                    PsUtil.convertToNull(instrumentMarginSet.getInstrumentID()), PsUtil.convertToNull(instrumentMarginSet.getTradeType()));
        }
        else
        {

            if(instrumentMarginSet==null)
                result=marginSetRepository.getfindAll(instClientID);
            else
                result=marginSetRepository.findByQuery(PsUtil.convertToNull(instrumentMarginSet.getSubAccountID()),PsUtil.convertToNull(instrumentMarginSet.getProductID()),
                        PsUtil.convertToNull(instrumentMarginSet.getInstrumentID()), PsUtil.convertToNull(instrumentMarginSet.getTradeType()),instClientID);

        }
       // Example: a stored rate of 0.123456785 is rounded by setScale(8, HALF_UP) to 0.12345679,
       // and 0.05 becomes "0.05000000". resultList ends up holding the same elements as result.
       for(TmpSubInstrumentMarginSet tmp:result)
       {
           tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
           tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
           resultList.add(tmp);
       }
        return resultList;
    }

    /**
     * Matches on five key fields plus instClientID. There is no broker branch, so an empty
     * instClientID is passed through as is. The rate strings are filled on the repository's list
     * itself.
     */
    @Override
    public List<TmpSubInstrumentMarginSet> findSubInstrumentMarginSetByPk(SubInstrumentMarginSet instrumentMarginSet) {
        String instClientID=(String)session.getAttribute("instClientID");
        List<TmpSubInstrumentMarginSet> result=marginSetRepository.findSubInstrumentMarginSetByPk(PsUtil.convertToNull(instrumentMarginSet.getSubAccountID()),PsUtil.convertToNull(instrumentMarginSet.getProductID()),
                PsUtil.convertToNull(instrumentMarginSet.getInstrumentID()),PsUtil.convertToNull(instrumentMarginSet.getExchID()),PsUtil.convertToNull(instrumentMarginSet.getTradeType()),instClientID);
        for(TmpSubInstrumentMarginSet tmp:result)
        {
            tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
            tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return result;
    }

    /**
     * Same scope choice and rate formatting as findByQuery with a null filter.
     */
    @Override
    public List<TmpSubInstrumentMarginSet> getfindAll() {
        String instClientID=(String)session.getAttribute("instClientID");
        List<TmpSubInstrumentMarginSet> result =new ArrayList<>();
        List<TmpSubInstrumentMarginSet> resultList =new ArrayList<>();
        if(StringUtils.isEmpty(instClientID))//经纪商
           result=marginSetRepository.getMainBrok();
        else
            result=marginSetRepository.getfindAll(instClientID);
        for(TmpSubInstrumentMarginSet tmp:result)
        {
            tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
            tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
            resultList.add(tmp);
        }
        return resultList;
    }

    /**
     * Loads the row first so the log can describe it before it is gone. The row must exist: a null
     * result would throw at getInstrumentID before the delete runs.
     */
    @Override
    public void delete(long id) {
        SubInstrumentMarginSet tmp= marginSetRepository.findOne(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubInstrumentMarginSetService.delete", "合约保证金率设置",operLogService.getOperContent(tmp), "合约【" + tmp.getInstrumentID() + "】保证金率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        marginSetRepository.delete(id);
    }

    /**
     * Each entity is logged as the caller passed it, without reloading. All are removed in one
     * repository call. The refreshed list for the session's scope is then returned through
     * getfindAll.
     */
    @Override
    public List<TmpSubInstrumentMarginSet> deleteLists(List<SubInstrumentMarginSet> instrumentMarginSets) {
        for(SubInstrumentMarginSet tmp:instrumentMarginSets)
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubInstrumentMarginSetService.deleteLists", "合约保证金率设置",operLogService.getOperContent(tmp), "合约【" + tmp.getInstrumentID() + "】保证金率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        marginSetRepository.delete(instrumentMarginSets);
        return getfindAll();
    }

    /**
     * Only the template's exchange, product, instrument, trade type and four margin values are
     * used. The returned count comes straight from the repository's bulk copy.
     */
    @Override
    public int copyBySubInstrumentMarginSet(SubInstrumentMarginSet marginSet, String subAccountID) {
        String instClientID=(String)session.getAttribute("instClientID");
        int result=marginSetRepository.copyBySubInstrumentMarginSet(marginSet.getExchID(),marginSet.getProductID(),marginSet.getInstrumentID(),marginSet.getTradeType()
                ,marginSet.getLongMarginRate(),marginSet.getLongMarginAmt(),marginSet.getShortMarginRate(),marginSet.getShortMarginAmt(),subAccountID,instClientID);
        // The logged entity is the row then found for the target sub-account, not the template. A
        // null result would throw here, after the copy has already run.
        SubInstrumentMarginSet tmp= marginSetRepository.findBySubAccountID(subAccountID,instClientID);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubInstrumentMarginSetService.copyBySubInstrumentMarginSet", "合约保证金率设置",operLogService.getOperContent(tmp), "合约【" + tmp.getInstrumentID() + "】保证金率更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return result;
    }

    /**
     * Scoped only by instClientID; there is no broker branch here.
     */
    @Override
    public SubInstrumentMarginSet findBySubAccountID(String subAccountID) {
        String instClientID=(String)session.getAttribute("instClientID");
        return marginSetRepository.findBySubAccountID(subAccountID,instClientID);
    }

    /**
     * Only the argument's subAccountID is used. The broker branch queries by that ID alone, while
     * the client branch also passes instClientID.
     */
    @Override
    public List<SubInstrumentMarginSet> findbyEntity(SubInstrumentMarginSet marginSet) {
        String instClientID=(String)session.getAttribute("instClientID");
        List<SubInstrumentMarginSet> iterator=new ArrayList<>();
        List<SubInstrumentMarginSet> resultList=new ArrayList<>();
        if(StringUtils.isEmpty(instClientID))//经纪商
            iterator=marginSetRepository.findByCapAccountIDList(marginSet.getSubAccountID());
        else
            iterator= marginSetRepository.findBySubAccountIDList(marginSet.getSubAccountID(),instClientID);
        for(SubInstrumentMarginSet s:iterator)
        {
            s.setLongMarginRateStr(s.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
            s.setShortMarginRateStr(s.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
            resultList.add(s);
        }
        return  resultList;
    }

    /**
     * Fills the rate strings on the repository's list in place and returns that same list.
     */
    @Override
    public List<SubInstrumentMarginSet> findBySubInstrumentAccountID() {
        String instClientID=(String)session.getAttribute("instClientID");
        List<SubInstrumentMarginSet> iterator=new ArrayList<>();
        if(StringUtils.isEmpty(instClientID))//经纪商
            iterator=marginSetRepository.findByCapInstrumentAccountID();
        else
            iterator= marginSetRepository.findBySubInstrumentAccountID(instClientID);
        for(SubInstrumentMarginSet s:iterator)
        {
            s.setLongMarginRateStr(s.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
            s.setShortMarginRateStr(s.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());

        }
        return  iterator;
    }

    /**
     * Expects the title in row index 1, cell 0, and data from row index 4. Data columns are 0
     * sub-account, 2 exchange, 3 product, 4 instrument, 5 trade-type label, 6 long rate, 7 long
     * amount, 8 short rate and 9 short amount; column 1 is not read. The result map has code "0"
     * with an error message, or code "1" with the saved-row count.
     */
    @Override
    @Changeable
    public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
        HSSFWorkbook hssfWorkbook = null;//excel对象
        int count = 0;//导入多少行数据
        Map<String, String> result = new HashMap<String, String>();
        String instClientID = (String) session.getAttribute("instClientID");
        List<SubInstrumentMarginSet> importDatas = new ArrayList<SubInstrumentMarginSet>();
        // HSSF reads only the binary .xls format; an .xlsx stream fails here with an exception
        // from POI.
        hssfWorkbook = new HSSFWorkbook(in);
        HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
        if(hssfSheet == null){
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }
        HSSFRow hssfFirstRow = hssfSheet.getRow(1);
        if(hssfFirstRow == null){
            //工作表的标题行为空
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "excel文件为空");
            return result;
        }
        HSSFCell cell =hssfFirstRow.getCell(0);
        // The title cell must be a text cell containing the fixed marker text. Otherwise the file
        // is rejected as the wrong template.
        if(cell == null || cell.getStringCellValue().isEmpty()||!cell.getStringCellValue().contains("账号合约保证金率"))
        {
            hssfWorkbook.close();
            result.put("code", "0");
            result.put("info", "导入文件非账号合约保证金率对应文件");
            return result;
        }
        // Rows 0 to 3 are headers. getLastRowNum is the zero-based index of the last row, hence
        // <=. Missing rows are skipped without error.
        for(int i = 4;i<=hssfSheet.getLastRowNum();i++){
            if(hssfSheet.getRow(i) != null){
                HSSFRow row = hssfSheet.getRow(i);
                String subAccountID=null;
                BigDecimal longMarginRate=null;
                BigDecimal longMarginAmt =null;
                BigDecimal shortMarginRate =null;
                BigDecimal shortMarginAmt =null;
                if(row.getCell(0) == null){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "账号ID为空，导入失败");
                    return result;
                }
                // Text and numeric IDs are accepted. Through cellText a numeric 10023 stays
                // "10023" instead of "10023.0". A cell of any other type leaves subAccountID null,
                // and it goes to the check utility that way.
                if(row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_STRING){
                    if(row.getCell(0).getStringCellValue().trim().equals("")){
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "账号ID为空，导入失败");
                        return result;
                    }else{
                        subAccountID=row.getCell(0).getStringCellValue().trim();
                    }
                }else if(row.getCell(0).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
                    subAccountID =cellText(row.getCell(0)).trim();
                }
                // The code columns go through cellText, so numeric codes are accepted too. A blank
                // cell yields "" and is rejected.
                if(row.getCell(2) == null||cellText(row.getCell(2)).trim().equals("")){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "交易所代码为空，导入失败");
                    return result;
                }
                String exchID = cellText(row.getCell(2)).trim();
                if(row.getCell(3) == null||cellText(row.getCell(3)).trim().equals("")){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "品种代码为空，导入失败");
                    return result;
                }
                String productID = cellText(row.getCell(3)).trim();
                if(row.getCell(4) == null||cellText(row.getCell(4)).trim().equals("")){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "合约代码为空，导入失败");
                    return result;
                }
                String instrumentID =cellText(row.getCell(4)).trim();
                // The trade-type column must be a text cell; it is then mapped to its stored code
                // by transTradeType.
                if(row.getCell(5) == null||"".equals(row.getCell(5).getStringCellValue().trim())){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "投保标志为空，导入失败");
                    return result;
                }
                String tradeType =row.getCell(5).getStringCellValue().trim();
                tradeType=transTradeType(tradeType);
                // Identifiers are validated before the margin columns are parsed. The first
                // failing row aborts the whole import, and nothing has been saved by then.
                String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID,exchID,productID,instrumentID,subAccountID,null,true,false,0);
                if (validateStr != null) {
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", validateStr);
                    return result;
                }

                if(row.getCell(6) == null){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "多头按金额为空，导入失败");
                    return result;
                }
                // Rates accept text or numbers and are truncated to 8 places, for example
                // 0.123456789 becomes 0.12345678. Numeric cells go through String.valueOf(double),
                // so 0.1 parses as 0.1 rather than its binary expansion.
                if(row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_STRING){
                    if(row.getCell(6).getStringCellValue().trim().equals("")){
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "多头按金额为空，导入失败");
                        return result;
                    }else{
                        longMarginRate=new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
                    }
                }else if(row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
                    longMarginRate =new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
                }
                if(row.getCell(7) == null){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "多头按手数为空，导入失败");
                    return result;
                }
                if(row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_STRING){
                    if(row.getCell(7).getStringCellValue().trim().equals("")){
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "多头按手数为空，导入失败");
                        return result;
                    }else{
                        // Amounts are truncated to 2 places, for example 12.349 becomes 12.34.
                        // Text that is not a number throws NumberFormatException out of the
                        // method.
                        longMarginAmt=new BigDecimal(row.getCell(7).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
                    }
                }else if(row.getCell(7).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
                    longMarginAmt =new BigDecimal(String.valueOf(row.getCell(7).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
                }
                if(row.getCell(8) == null){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "空头按金额为空，导入失败");
                    return result;
                }
                if(row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_STRING){
                    if(row.getCell(8).getStringCellValue().trim().equals("")){
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "空头按金额为空，导入失败");
                        return result;
                    }else{
                        shortMarginRate=new BigDecimal(row.getCell(8).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);;
                    }
                }else if(row.getCell(8).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
                    shortMarginRate =new BigDecimal(String.valueOf(row.getCell(8).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);;
                }
                if(row.getCell(9) == null){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "空头按手数为空，导入失败");
                    return result;
                }
                if(row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_STRING){
                    if("".equals(row.getCell(9).getStringCellValue().trim())){
                        hssfWorkbook.close();
                        result.put("code", "0");
                        result.put("info", "空头按手数为空，导入失败");
                        return result;
                    }else{
                        shortMarginAmt=new BigDecimal(row.getCell(9).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
                    }
                }else if(row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
                    shortMarginAmt =new BigDecimal(String.valueOf(row.getCell(9).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
                }
                // This catches margin cells that are neither text nor numeric, which leave their
                // value null.
                if(longMarginRate==null||longMarginAmt==null||shortMarginRate==null||shortMarginAmt==null){
                    hssfWorkbook.close();
                    result.put("code", "0");
                    result.put("info", "保证金设置为空，导入失败");
                    return result;
                }
                SubInstrumentMarginSet data=new SubInstrumentMarginSet();
                data.setSubAccountID(subAccountID);
                data.setExchID(exchID);
                data.setProductID(productID);
                data.setTradeType(tradeType);
                data.setInstrumentID(instrumentID);
                data.setLongMarginRate(longMarginRate);
                data.setLongMarginAmt(longMarginAmt);
                data.setShortMarginRate(shortMarginRate);
                data.setShortMarginAmt(shortMarginAmt);
                importDatas.add(data);
            }
        }
        // Second phase: each parsed row is looked up by its five key fields and instClientID. A
        // match is updated, otherwise the row is added. count includes both added and updated
        // rows.
        for(int i=0;i<importDatas.size();i++){
            SubInstrumentMarginSet entity=importDatas.get(i);
            List<SubInstrumentMarginSet> tmpList= marginSetRepository.findEntityByQuery(entity.getSubAccountID(),entity.getExchID(),entity.getProductID(),entity.getInstrumentID(),entity.getTradeType(),instClientID);
            if(tmpList !=null && tmpList.size()>0)
            {
                // Only the first match is changed, and only its four margin values. Its other
                // stored fields are kept, so update saves onto that row.
                SubInstrumentMarginSet data=tmpList.get(0);
                data.setLongMarginRate(entity.getLongMarginRate());
                data.setLongMarginAmt(entity.getLongMarginAmt());
                data.setShortMarginRate(entity.getShortMarginRate());
                data.setShortMarginAmt(entity.getShortMarginAmt());
                update(data);
            }
            else
                add(entity);
            count++;
        }
        // On success both the workbook and the caller's input stream are closed.
        hssfWorkbook.close();
        in.close();
        result.put("code", "1");
        result.put("info", String.valueOf(count));
        return result;
    }
    /**
     * Maps the four recognised trade-type labels to TradeTypeEnum string values; an empty or
     * unrecognised label yields "1".
     */
    private String transTradeType(String tradeType) {
        String resultString = "1";
        if (StringUtils.isNotEmpty(tradeType)) {
            if ("投机".equals(tradeType.trim())) {
                resultString = TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
            } else if ("套利".equals(tradeType.trim())) {
                resultString = TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
            } else if ("套保".equals(tradeType.trim())) {
                resultString = TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
            } else if("做市商".equals(tradeType.trim())) {
                resultString = TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue();
            }

        }
        return resultString;
    }
    /**
     * Numeric cells are rendered the way Excel displays them, so 600000 gives "600000", not
     * "600000.0". Other cells use getStringCellValue: a blank cell gives "", while POI throws for
     * a non-text type such as boolean.
     */
    private String cellText(HSSFCell cell) {
        if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            return NumberToTextConverter.toText(cell.getNumericCellValue());
        }
        return cell.getStringCellValue();
    }
}
