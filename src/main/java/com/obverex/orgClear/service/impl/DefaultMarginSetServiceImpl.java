/*
 * Maintains default per-product margin settings scoped to the instClientID held in the framework
 * session, and records an operation log for each add, update and delete. Finder methods copy each
 * stored long and short margin rate into a string field at eight decimals for display. The Excel
 * import reads an .xls sheet and parses and validates every data row into memory first. Only then
 * does it upsert each row by exchange, product and trade type through add or update, so those
 * methods' session scoping and logging apply to imported rows too.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.DefaultMarginSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.DefaultMarginSetRepository;
import com.obverex.orgClear.service.DefaultMarginSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.ExcelImportCheckUtil;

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
import org.apache.poi.ss.usermodel.Cell;

@Named(value = "defaultMarginSetService")
public class DefaultMarginSetServiceImpl implements DefaultMarginSetService {

	@Inject
	private DefaultMarginSetRepository defaultMarginSetRepository;
	
	@Inject
	OperLogService operLogService;
	
	@Inject
	ExcelImportCheckUtil excelImportCheckUtil;
	
    /**
     * Source of the instClientID attribute that add, the finders and the import read to scope
     * queries and new records; it is also handed to operInfo.setInfo on add and update.
     */
    private FrameworkSession session;
    
    @Inject
	OperInfo operInfo;
	
	@Override
	public DefaultMarginSet add(DefaultMarginSet defaultMarginSet) {
		// The client id comes from the session, not from the caller, so a new record is tied to
		// the current session's client.
		defaultMarginSet.setInstClientID((String)session.getAttribute("instClientID"));
		defaultMarginSet = operInfo.setInfo(session, defaultMarginSet);
		DefaultMarginSet defaultMarginSetResult = defaultMarginSetRepository.save(defaultMarginSet);	
		// The log is written after the save, so the logged content and product id come from the
		// saved result.
		this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultMarginSetService.add",
				"默认品种保证金率设置", this.operLogService.getOperContent(defaultMarginSetResult),
				"品种【" + defaultMarginSetResult.getProductID() + "】默认保证金新增成功！",
				OperTypeEnum.CN_INSERT.getStringValue());
		// Unlike the finders, these strings are not rescaled and keep whatever scale the saved
		// value has: a rate of scale 2 such as 0.05 gives "0.05", while an imported rate of scale
		// 8 gives "0.05000000".
		defaultMarginSetResult.setLongMarginRateStr(defaultMarginSetResult.getLongMarginRate().toPlainString());
		defaultMarginSetResult.setShortMarginRateStr(defaultMarginSetResult.getShortMarginRate().toPlainString());
		return defaultMarginSetResult;
	}

	@Override
	public void delete(long id) {
		// Loaded before deleting so the log can still report the removed row's product id and
		// content.
		DefaultMarginSet defaultMarginSetResult = defaultMarginSetRepository.findOne(id);
		defaultMarginSetRepository.delete(id);
		this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultMarginSetService.delete",
				"默认品种保证金率设置", this.operLogService.getOperContent(defaultMarginSetResult),
				"品种【" + defaultMarginSetResult.getProductID() + "】默认保证金删除成功！",
				OperTypeEnum.CN_DELETE.getStringValue());
	}

	@Override
	public void update(DefaultMarginSet defaultMarginSet) {
		// The log entry is built from the entity as the caller passed it, before setInfo runs and
		// before the save.
		this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultMarginSetService.update",
				"默认品种保证金率设置", this.operLogService.getOperContent(defaultMarginSet),
				"品种【" + defaultMarginSet.getProductID() + "】默认保证金更新成功！",
				OperTypeEnum.CN_UPDATE.getStringValue());
		defaultMarginSet = operInfo.setInfo(session, defaultMarginSet);
		defaultMarginSetRepository.save(defaultMarginSet);		
	}

	@Override
	public DefaultMarginSet findById(long id) {
		// Looks up by primary key alone, without the session client filter or the rate-string
		// formatting the other finders apply.
		return defaultMarginSetRepository.findOne(id);
	}

	@Override
	public DefaultMarginSet findByPK(String exchID, String productID, String tradeType) {
		String instClientID = (String)session.getAttribute("instClientID");
		DefaultMarginSet defaultMarginSet = defaultMarginSetRepository.findByExchIDAndProductIDAndTradeType(exchID, productID, tradeType, instClientID);
		if (defaultMarginSet == null) {
			return null;
		}
		// HALF_UP to eight decimals: 0.123456789 becomes "0.12345679" and 0.1 becomes
		// "0.10000000"; toPlainString avoids exponent notation for small rates.
		defaultMarginSet.setLongMarginRateStr(defaultMarginSet.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		defaultMarginSet.setShortMarginRateStr(defaultMarginSet.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		return defaultMarginSet;
	}

	@Override
	public List<DefaultMarginSet> findByQuery(String exchID, String productID, String tradeType) {
		String instClientID = (String)session.getAttribute("instClientID");
		List<DefaultMarginSet> result = defaultMarginSetRepository.
				findByQuery(exchID,productID,tradeType,instClientID);	
		// The repository's entities are modified in place and then collected into a new list.
		List<DefaultMarginSet> resultList = new ArrayList<>();
		for (DefaultMarginSet defaultMarginSet : result) {
			defaultMarginSet.setLongMarginRateStr(defaultMarginSet.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultMarginSet.setShortMarginRateStr(defaultMarginSet.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			resultList.add(defaultMarginSet);
		}	
		return resultList;
	}

	@Override
	public List<DefaultMarginSet> findAll() {
		String instClientID = (String)session.getAttribute("instClientID");
		List<DefaultMarginSet> resultList = new ArrayList<>();
		// The session's instClientID is the only filter argument passed here.
		List<DefaultMarginSet> result = defaultMarginSetRepository.findByProductId(instClientID);		
		for (DefaultMarginSet defaultMarginSet : result) {
			defaultMarginSet.setLongMarginRateStr(defaultMarginSet.getLongMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultMarginSet.setShortMarginRateStr(defaultMarginSet.getShortMarginRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			resultList.add(defaultMarginSet);
		}	
		return resultList;
	}

	@SuppressWarnings({ "deprecation", "resource" })
	@Changeable
	@Override
	public Map<String,String> uploadExcel(InputStream in ) throws ServiceException,IOException{
		HSSFWorkbook hssfWorkbook = null;
		int count = 0;
		Map<String,String> result = new HashMap<>();	
		String instClientID = (String)session.getAttribute("instClientID");
		List<DefaultMarginSet> importDatas = new ArrayList<>();	
		try {
		// Only the legacy .xls format is read, and only the first sheet.
		hssfWorkbook = new HSSFWorkbook(in);
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
     		return result;
		}
		
		// Row index 1, the sheet's second row, must carry the template title in its first cell,
		// which rejects sheets built from other templates.
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		if (hssfFirstRow ==null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
     		return result;
		}
		HSSFCell cell = hssfFirstRow.getCell(0);//只判断sheet第二行的第一个单元格
		if (cell == null || cell.getStringCellValue().isEmpty()
				|| !cell.getStringCellValue().contains("默认品种保证金率")) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "导入文件非默认品种保证金率对应文件");
			return result;
		}
		
		// Data starts at index 4, the fifth row, so rows 0 to 3 are never read as data; a wholly
		// missing row is skipped, but a present row with a blank required cell aborts the import.
		for (int i = 4; i <= hssfSheet.getLastRowNum(); i++) {	
			//空行判断
 			if (hssfSheet.getRow(i) == null) {
				continue;
			}
 			HSSFRow row = hssfSheet.getRow(i);
 			BigDecimal longMarginRate = null;
 			BigDecimal longMarginAmt = null;
 			BigDecimal shortMarginRate = null;
 			BigDecimal shortMarginAmt = null;
 			
 			//excel各字段校验-begin
 			//交易所代码
 			if (null == row.getCell(0) || row.getCell(0).getStringCellValue().trim().equals("")) {
 				// Any invalid row aborts the whole import with code "0" and a message; nothing has
 				// been saved yet, because persistence starts only after every row has passed.
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "交易所代码为空，导入失败");
 				return result;
			}
 			String exchID = row.getCell(0).getStringCellValue().trim();
 			//品种代码
 			if (null == row.getCell(1) || row.getCell(1).getStringCellValue().trim().equals("")) {
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "品种代码为空，导入失败");
 				return result;
			}
 			String productID = row.getCell(1).getStringCellValue().trim();	
 			//投保标志
 			if (null == row.getCell(2) || row.getCell(2).getStringCellValue().trim().equals("")) {
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "投保标志为空，导入失败");
 				return result;
			}
 			String tradeType = row.getCell(2).getStringCellValue().trim();
 			// The label is mapped to its code before validation; an unrecognised label becomes
 			// "1".
 			tradeType = transTradeType(tradeType);
 			// Only the exchange and product are passed for checking here; a non-null return is the
 			// error text, which is sent back unchanged as info.
 			String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, 
 					  exchID, productID, null, null, null,
 					  false, false, 0);
 			if (validateStr != null) {
 				hssfWorkbook.close();
				result.put("code", "0");
 				result.put("info", validateStr);
 				return result;
			}
 			//多头按金额
 			if (null == row.getCell(3)) {
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "多头按金额为空，导入失败");
 				return result;
			}else {
				if (row.getCell(3).getCellType() == Cell.CELL_TYPE_STRING) {
					if (row.getCell(3).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
	 					result.put("code", "0");
	 					result.put("info", "多头按金额为空，导入失败");
	 					return result;
					}else {
						// Rates are truncated to eight decimals, so "0.123456789" becomes
						// 0.12345678; text that is not a number makes the BigDecimal constructor
						// throw NumberFormatException, which leaves the method after the finally
						// block closes the streams.
						longMarginRate = new BigDecimal(row.getCell(3).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
					}
				}else if(row.getCell(3).getCellType() == Cell.CELL_TYPE_NUMERIC){
					// Going through String.valueOf keeps the double's short decimal form, so 0.07
					// becomes "0.07" and then 0.07000000, rather than the long binary expansion
					// that new BigDecimal(double) would give.
					longMarginRate = new BigDecimal(String.valueOf(row.getCell(3).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
				}else {
					hssfWorkbook.close();
 					result.put("code", "0");
 					result.put("info", "多头按金额为空，导入失败");
 					return result;
				}
			}
 			//多头按手数
 			if (null == row.getCell(4)) {
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "多头按手数为空，导入失败");
 				return result;
			}else {
				if (row.getCell(4).getCellType() == Cell.CELL_TYPE_STRING) {
					if (row.getCell(4).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
	 					result.put("code", "0");
	 					result.put("info", "多头按手数为空，导入失败");
	 					return result;
					}else {
						// Per-lot amounts are truncated to two decimals: 12.349 becomes 12.34.
						longMarginAmt = new BigDecimal(row.getCell(4).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
					}
				}else if(row.getCell(4).getCellType() == Cell.CELL_TYPE_NUMERIC){
					longMarginAmt = new BigDecimal(String.valueOf(row.getCell(4).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
				}
			}
 			//空头按金额
 			if (null == row.getCell(5)) {
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "空头按金额为空，导入失败");
 				return result;
			}else {
				if (row.getCell(5).getCellType() == Cell.CELL_TYPE_STRING) {
					if (row.getCell(5).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
	 					result.put("code", "0");
	 					result.put("info", "空头按金额为空，导入失败");
	 					return result;
					}else {
						shortMarginRate = new BigDecimal(row.getCell(5).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
					}
				}else if(row.getCell(5).getCellType() == Cell.CELL_TYPE_NUMERIC){
					shortMarginRate = new BigDecimal(String.valueOf(row.getCell(5).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
				}else {
					hssfWorkbook.close();
 					result.put("code", "0");
 					result.put("info", "空头按金额为空，导入失败");
 					return result;
				}
			}
 			//空头按手数
 			if (null == row.getCell(6)) {
 				hssfWorkbook.close();
 				result.put("code", "0");
 				result.put("info", "空头按手数为空，导入失败");
 				return result;
			}else {
				if (row.getCell(6).getCellType() == Cell.CELL_TYPE_STRING) {
					if (row.getCell(6).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
	 					result.put("code", "0");
	 					result.put("info", "空头按手数为空，导入失败");
	 					return result;
					}else {
						shortMarginAmt = new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
					}
				}else if(row.getCell(6).getCellType() == Cell.CELL_TYPE_NUMERIC){
					shortMarginAmt = new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
				}
			}
 			//excel各字段校验-end
 			
 			//每行数据合法，装入集合
 			DefaultMarginSet data =new DefaultMarginSet();
 			data.setExchID(exchID);
 			data.setProductID(productID);
 			data.setTradeType(tradeType);
 			data.setLongMarginRate(longMarginRate);
 			data.setLongMarginAmt(longMarginAmt);
 			data.setShortMarginRate(shortMarginRate);
 			data.setShortMarginAmt(shortMarginAmt);
 			// Each imported new row gets isLockMargin "0"; an existing row matched below keeps its
 			// own value, because only the four margin fields are copied onto it.
 			data.setIsLockMargin("0");
 			importDatas.add(data);
 		}
		for (int i = 0; i < importDatas.size(); i++) {
			DefaultMarginSet entity = importDatas.get(i);
			// The upsert key is exchange, product, trade type and the session client, and only the
			// first match is updated.
			List<DefaultMarginSet> tmpList = defaultMarginSetRepository.findByQuery(entity.getExchID(), entity.getProductID(), entity.getTradeType(), instClientID);
			if (null != tmpList && tmpList.size() > 0) {
				DefaultMarginSet data = tmpList.get(0);
				data.setLongMarginRate(entity.getLongMarginRate());
				data.setLongMarginAmt(entity.getLongMarginAmt());
				data.setShortMarginRate(entity.getShortMarginRate());
				data.setShortMarginAmt(entity.getShortMarginAmt());
				// Going through update and add gives each row setInfo and its own log entry, and
				// add also stamps the session client id.
				update(data);
			} else {
				add(entity);				
			}
			// Every parsed row is counted, whether inserted or updated; if two sheet rows share a
			// key, the first is added and the second finds it and updates it, so the later values
			// win and both are counted.
			count += 1;
		}
		result.put("code", "1");
		// Success is code "1" with the number of processed rows as the info string.
		result.put("info", String.valueOf(count));
		return result;
		} finally {
			//关闭流
			if (hssfWorkbook != null) {
				// The workbook and the caller's stream are closed on every exit, including the
				// early returns and any exception from POI or the repository.
				hssfWorkbook.close();
			}
			in.close();
		}
	}
	/**
	 * 将投保标志的中文转化为对应码
	 * @param tradeType 投保标志中文
	 * @return 投保标志对应码，无法识别时为"1"
	 */
	private String transTradeType(String tradeType) {
		String resultString = "1";
		// A null or empty label also falls through to the default "1".
		if (StringUtils.isNotEmpty(tradeType)) {
			if (tradeType.trim().equals("投机")) {
				resultString = TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
			}else if (tradeType.trim().equals("套利")){
				resultString = TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
			}else if (tradeType.trim().equals("套保")) {
				resultString = TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
			}else if (tradeType.trim().equals("做市商")) {
				resultString = TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue();
			}
		}
		return resultString;
	}
}
