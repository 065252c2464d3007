/*
 * Manages per-account, per-product margin settings for the institution client whose ID the session
 * holds under "instClientID". It covers single and batch saves and deletes, filtered listings, a
 * copy to another sub-account, and bulk import from an .xls sheet. add and update stamp the entity
 * through operInfo and the session client ID before saving. Each add, update, delete, batch delete
 * and copy writes an operation log through operLogService. Most listings use main-broker queries
 * when the client ID is empty and client-scoped queries otherwise, then fill the string forms of
 * both margin rates. The import validates every row first and only then upserts them through add
 * and update, so their stamping and logging apply to imported rows too.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.SubProductMarginSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.SubProductMarginSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubProductMarginSetService;
import com.obverex.orgClear.tmp.TmpSubProductMarginSet;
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
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.NumberToTextConverter;

/**
 * 账户品种保证金设置
 *
 */

@Named("subProductMarginSetService")
public class SubProductMarginSetServiceImpl implements SubProductMarginSetService {

	@Inject
	private SubProductMarginSetRepository subProductMarginSetRepository;

	@Inject
	OperInfo operInfo;

	/**
	 * Source of the "instClientID" attribute that every method reads to scope its queries or stamp
	 * its records; an empty value selects the main-broker queries.
	 */
	FrameworkSession session;

    @Inject
    OperLogService operLogService;
    
    @Inject
    ExcelImportCheckUtil excelImportCheckUtil;
    
	@Override
	public SubProductMarginSet add(SubProductMarginSet subProductMarginSet) {
		// Stamps the entity through operInfo first, then overwrites its client ID with the session
		// value, so the saved row carries the current session's client.
		subProductMarginSet = operInfo.setInfo(session, subProductMarginSet);
		String instClientID = (String) session.getAttribute("instClientID");
		subProductMarginSet.setInstClientID(instClientID);
		SubProductMarginSet tmp = subProductMarginSetRepository.save(subProductMarginSet);
		// Both rates must be non-null on the saved entity; their string forms are filled with
		// toPlainString unscaled, unlike the listings, which round to eight places first.
		tmp.setLongMarginRateStr(tmp.getLongMarginRate().toPlainString());
		tmp.setShortMarginRateStr(tmp.getShortMarginRate().toPlainString());
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductMarginSetService.add", "品种保证金率设置", operLogService.getOperContent(tmp),
                "品种【"+tmp.getProductID()+"】保证金率新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		return tmp;
	}

	@Override
	public SubProductMarginSet update(SubProductMarginSet marginSet) {
		marginSet = operInfo.setInfo(session, marginSet);
		String instClientID = (String) session.getAttribute("instClientID");
		marginSet.setInstClientID(instClientID);
		SubProductMarginSet tmp = subProductMarginSetRepository.save(marginSet);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductMarginSetService.update", "品种保证金率设置", operLogService.getOperContent(tmp),
				"品种【"+tmp.getProductID()+"】保证金率更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return tmp;
	}

	@Override
	public void delete(long id) {
		// The record is loaded before deletion so the log can carry its content and product ID;
		// the id must exist, since the product ID is read from the loaded row.
		SubProductMarginSet tmp = subProductMarginSetRepository.findOne(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductMarginSetService.delete", "品种保证金率设置", operLogService.getOperContent(tmp),
                "品种【"+tmp.getProductID()+"】保证金率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		subProductMarginSetRepository.delete(id);
	}

	@Override
	public SubProductMarginSet findById(long id) {
		return subProductMarginSetRepository.findOne(id);
	}

	@Override
	public List<TmpSubProductMarginSet> getfindAll() {
		String instClientID = (String) session.getAttribute("instClientID");
		List<TmpSubProductMarginSet> result =new ArrayList<TmpSubProductMarginSet>();
		List<TmpSubProductMarginSet> resultList=new ArrayList<TmpSubProductMarginSet>();
		// An empty client ID (null or "") selects getMainBrok; otherwise only rows for this client
		// are read.
		if(StringUtils.isEmpty(instClientID)) {
			result = subProductMarginSetRepository.getMainBrok();
		}else {
			result = subProductMarginSetRepository.getfindAll(instClientID);
		}
		for(TmpSubProductMarginSet tmp:result) {
			// setScale(8, 4) rounds half-up to eight decimals (4 is BigDecimal.ROUND_HALF_UP), and
			// toPlainString avoids exponent notation: 0.000000125 becomes "0.00000013", and
			// 0.0000001 prints "0.00000010" rather than "1.0E-7".
			tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8, 4).toPlainString());
			tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8, 4).toPlainString());
			resultList.add(tmp);
		}
		return resultList;
	}

	@Override
	public List<TmpSubProductMarginSet> findByQuery(SubProductMarginSet tmp1) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<TmpSubProductMarginSet> result = new ArrayList<TmpSubProductMarginSet>();
		List<TmpSubProductMarginSet> resultList = new ArrayList<TmpSubProductMarginSet>();
		if(StringUtils.isEmpty(instClientID)) {
			// A null filter returns the same unfiltered listing as getfindAll; otherwise each of
			// the four filter fields goes through PsUtil.convertToNull before the query.
			if(tmp1==null) {
				result = subProductMarginSetRepository.getMainBrok();
			}else {
				result = subProductMarginSetRepository.findMainByQuery(PsUtil.convertToNull(tmp1.getSubAccountID()),
								PsUtil.convertToNull(tmp1.getExchID()),PsUtil.convertToNull(tmp1.getProductID()),PsUtil.convertToNull(tmp1.getTradeType()));
			}
		}else {
			if(tmp1==null) {
				result = subProductMarginSetRepository.getfindAll(instClientID);
			}else {
				result = subProductMarginSetRepository.findByQuery(PsUtil.convertToNull(tmp1.getSubAccountID()),
						PsUtil.convertToNull(tmp1.getExchID()),PsUtil.convertToNull(tmp1.getProductID()),PsUtil.convertToNull(tmp1.getTradeType()),instClientID);
			}
		}
		for(TmpSubProductMarginSet tmp:result) {
			tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8, 4).toPlainString());
			tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8, 4).toPlainString());
			resultList.add(tmp);
		}
		return resultList;
	}

	@Override
	public List<TmpSubProductMarginSet> deleteLists(List<SubProductMarginSet> list) {
		// Each entity is logged before the batch delete, using the values passed in rather than
		// rows reloaded from the repository.
		for (SubProductMarginSet tmp : list) {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductMarginSetService.deleteLists", "品种保证金率设置", operLogService.getOperContent(tmp),
					"品种【"+tmp.getProductID()+"】保证金率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		}
		subProductMarginSetRepository.delete(list);
		// Returns the refreshed listing for the session scope, formatted as getfindAll formats it.
		return getfindAll();
	}

	@Override
	public int copyBySubProductMarginSet(SubProductMarginSet marginSet, String subAccountID) {
		String instClientID = (String) session.getAttribute("instClientID");
		// Passes the exchange, product, trade type, rate, amount and lock fields of marginSet,
		// together with the target subAccountID and the session client ID, to the repository copy
		// query; its int result is returned unchanged.
		int result = subProductMarginSetRepository.copyBySubProductMarginSet(marginSet.getExchID(),marginSet.getProductID(),
				marginSet.getTradeType(),marginSet.getLongMarginRate(),marginSet.getLongMarginAmt(),marginSet.getShortMarginRate(),
				marginSet.getShortMarginAmt(),marginSet.getIsLockMargin(),subAccountID,instClientID);
		// The row is re-read by subAccountID only for the log entry, so a row must exist for that
		// account after the copy.
		SubProductMarginSet tmp = subProductMarginSetRepository.findBySubAccountID(subAccountID,instClientID);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductMarginSetService.copyBySubProductMarginSet", "品种保证金率设置", operLogService.getOperContent(tmp),
								"品种【"+tmp.getProductID()+"】保证金率更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		return result;
	}

	@Override
	public SubProductMarginSet findBySubAccountID(String subAccountID) {
		String instClientID = (String) session.getAttribute("instClientID");
		SubProductMarginSet tmp = subProductMarginSetRepository.findBySubAccountID(subAccountID, instClientID);
		// The repository must return a row with both rates set; their string forms are rounded to
		// eight places half-up, as in the listings.
		tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8, 4).toPlainString());
		tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8, 4).toPlainString());
		return tmp;
	}

	@Override
	public List<SubProductMarginSet> findBySubProductAccountID() {
		String instClientID = (String) session.getAttribute("instClientID");
		List<SubProductMarginSet> marginSets =new ArrayList<SubProductMarginSet>();
		if(StringUtils.isEmpty(instClientID)) {
			// An empty client ID selects findByCapProductAccountID; the entities are formatted in
			// place and the same list is returned.
			marginSets = subProductMarginSetRepository.findByCapProductAccountID();
		}else {
			marginSets = subProductMarginSetRepository.findBySubProductAccountID(instClientID);
		}
		for(SubProductMarginSet tmp:marginSets) {
			tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8, 4).toPlainString());
			tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8, 4).toPlainString());
		}
		return marginSets;
	}

	@Override
	public List<SubProductMarginSet> findBySubProductAccountIDList(SubProductMarginSet marginSet) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<SubProductMarginSet> marginSets = new ArrayList<SubProductMarginSet>();
		List<SubProductMarginSet> result = new ArrayList<SubProductMarginSet>();
		if(StringUtils.isEmpty(instClientID)) {
			// marginSet must be non-null, since its sub-account ID selects the rows in both
			// branches.
			marginSets = subProductMarginSetRepository.findByCapProductAccountIDList(marginSet.getSubAccountID());
		}else {
			marginSets = subProductMarginSetRepository.findBySubProductAccountIDList(marginSet.getSubAccountID(),instClientID);
		}
		for(SubProductMarginSet tmp:marginSets) {
			tmp.setLongMarginRateStr(tmp.getLongMarginRate().setScale(8, 4).toPlainString());
			tmp.setShortMarginRateStr(tmp.getShortMarginRate().setScale(8, 4).toPlainString());
			result.add(tmp);
		}
		return result;
	}
	@Changeable
	@Override
	public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
		HSSFWorkbook hssfWorkbook = null;
		int count = 0;//有效数据记录数
		Map<String, String> result = new HashMap<>();
		String instClientID = (String) session.getAttribute("instClientID");
		List<SubProductMarginSet> importDatas = new ArrayList<SubProductMarginSet>();
		// 读取的excel文档对象
		hssfWorkbook = new HSSFWorkbook(in);
		// 取第一个sheet
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		// Every early return closes the workbook and returns code "0" with a message in "info";
		// code "1" is returned only after all rows are saved.
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		// Row index 1, the second sheet row, must hold the title cell; a missing row is reported
		// the same way as a missing sheet.
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		if(hssfFirstRow==null){
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		// The title check is a substring match, so extra text around 账号品种保证金率 in that cell still
		// passes.
		HSSFCell cell = hssfFirstRow.getCell(0);
		if (cell==null||cell.getStringCellValue().isEmpty()||
			!(cell.getStringCellValue().contains("账号品种保证金率")))
		{
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "导入文件非账号品种保证金率对应文件");
			return result;
		}
		//从第五行读取表格信息
		for(int i=4;i<=hssfSheet.getLastRowNum();i++){
			if (hssfSheet.getRow(i)==null) {
				continue;
			}
			HSSFRow row = hssfSheet.getRow(i);
			String subAccountID = null,exchID = null,productID = null,tradeType = null;
			BigDecimal longMarginRate = null;
			BigDecimal longMarginAmt = null;
			BigDecimal shortMarginRate = null;
			BigDecimal shortMarginAmt = null;
			if(row.getCell(0) == null) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "账号ID为空，导入失败");
				return result;
			}
			//账号ID,必填
			if (row.getCell(0).getCellType()== Cell.CELL_TYPE_STRING) {
				if(row.getCell(0).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "账号ID为空，导入失败");
					return result;
				}
				subAccountID = row.getCell(0).getStringCellValue().trim();
			} else if (row.getCell(0).getCellType() == Cell.CELL_TYPE_NUMERIC) {
				// A numeric account cell is read as a double and printed without a fractional part
				// or exponent: 12345.0 becomes "12345", and 1.0E7 becomes "10000000".
				subAccountID = BigDecimal.valueOf(row.getCell(0).getNumericCellValue()).stripTrailingZeros().toPlainString();
			}
			//交易所代码
			if(row.getCell(2) == null||"".equals(cellText(row.getCell(2)).trim())) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "交易所代码为空，导入失败");
				return result;
			}else {
				// Columns 2 and 3 go through cellText, so a numeric code such as 600000 is kept as
				// "600000" rather than "600000.0"; column 1 is never read.
				exchID = cellText(row.getCell(2)).trim();
			}
			//品种代码
			if(row.getCell(3) == null||"".equals(cellText(row.getCell(3)).trim())) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "品种代码为空，导入失败");
				return result;
			}else {
				productID = cellText(row.getCell(3)).trim();
			}
			//投保标志
			if(row.getCell(4) == null||"".equals(row.getCell(4).getStringCellValue().trim())) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "投保标志为空，导入失败");
				return result;
			}else {
				tradeType = row.getCell(4).getStringCellValue().trim();
				// Column 4 holds a label such as 投机, which transTradeType turns into a
				// TradeTypeEnum value; labels it does not know fall back to "1".
				tradeType = transTradeType(tradeType);
			}
			//校验账号品种是否存在
			String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, productID, null, subAccountID, null, true, false,0);
			if(validateStr != null) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", validateStr);
				return result;
			}
			//多头按金额
			if(row.getCell(5) == null) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "多头按金额为空，导入失败");
				return result;
			}else {
				if (row.getCell(5).getCellType() == Cell.CELL_TYPE_STRING) {
					if(row.getCell(5).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "多头按金额为空，导入失败");
						return result;
					}else {
						// Rates keep eight decimals and are truncated, not rounded: "0.123456789"
						// becomes 0.12345678.
						longMarginRate = new BigDecimal(row.getCell(5).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
					}
				} else if (row.getCell(5).getCellType() == Cell.CELL_TYPE_NUMERIC) {
					// A numeric cell goes through String.valueOf, so the BigDecimal takes the
					// double's shortest decimal form, and 0.1 stays 0.1 instead of its exact
					// binary expansion.
					longMarginRate = new BigDecimal(String.valueOf(row.getCell(5).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
				} else {
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "多头按金额为空，导入失败");
					return result;
				}
			}
			//多头按手数
			if(row.getCell(6) == null) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "多头按手数为空，导入失败");
				return result;
			}else {
				if (row.getCell(6).getCellType() == Cell.CELL_TYPE_STRING) {
					if(row.getCell(6).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "多头按手数为空，导入失败");
						return result;
					}else {
						// Amounts keep two decimals and are truncated: "12.349" becomes 12.34.
						longMarginAmt = new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
					}
				} else if (row.getCell(6).getCellType() == Cell.CELL_TYPE_NUMERIC) {
					// In the amount columns, other cell types leave the amount null instead of
					// aborting, unlike the rate columns.
					longMarginAmt = new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
				}
			}
			//空头按金额
			if(row.getCell(7) == null) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "空头按金额为空，导入失败");
				return result;
			}else {
				if (row.getCell(7).getCellType() == Cell.CELL_TYPE_STRING) {
					if(row.getCell(7).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "空头按金额为空，导入失败");
						return result;
					}else {
						shortMarginRate = new BigDecimal(row.getCell(7).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
					}
				} else if (row.getCell(7).getCellType() == Cell.CELL_TYPE_NUMERIC) {
					shortMarginRate = new BigDecimal(String.valueOf(row.getCell(7).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
				} else {
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "空头按金额为空，导入失败");
					return result;
				}
			}
			//空头按手数
			if(row.getCell(8) == null) {
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "空头按手数为空，导入失败");
				return result;
			}else {
				if (row.getCell(8).getCellType() == Cell.CELL_TYPE_STRING) {
					if(row.getCell(8).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "空头按手数为空，导入失败");
						return result;
					}else {
						shortMarginAmt = new BigDecimal(row.getCell(8).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
					}
				} else if (row.getCell(8).getCellType() == Cell.CELL_TYPE_NUMERIC) {
					shortMarginAmt = new BigDecimal(String.valueOf(row.getCell(8).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
				}
			}
			SubProductMarginSet data = new SubProductMarginSet();
			data.setSubAccountID(subAccountID);
			data.setExchID(exchID);
			data.setTradeType(tradeType);
			data.setProductID(productID);
			data.setLongMarginRate(longMarginRate);
			data.setLongMarginAmt(longMarginAmt);
			data.setShortMarginRate(shortMarginRate);
			data.setShortMarginAmt(shortMarginAmt);
			// Imported new rows are created with lock flag "0"; existing rows keep their stored
			// flag, since only the four margin values are copied onto them.
			data.setIsLockMargin("0");
			importDatas.add(data);
		}
		//保存账号品种数据
		for(int i = 0;i<importDatas.size();i++) {
			SubProductMarginSet entity = importDatas.get(i);
			List<SubProductMarginSet> tmpList=  subProductMarginSetRepository.findEntityByQuery(entity.getSubAccountID(), entity.getExchID(),
					entity.getProductID(), entity.getTradeType(), instClientID);
			if(tmpList != null&&tmpList.size()>0) {
				SubProductMarginSet data = tmpList.get(0);
				data.setLongMarginRate(entity.getLongMarginRate());
				data.setLongMarginAmt(entity.getLongMarginAmt());
				data.setShortMarginRate(entity.getShortMarginRate());
				data.setShortMarginAmt(entity.getShortMarginAmt());
				// Saving through update and add means each row is stamped, scoped to the session
				// client and logged like a manual edit.
				update(data);
			}else {
				add(entity);
			}
			count++;
		}
		hssfWorkbook.close();
		in.close();
		result.put("code", "1");
		// On success "info" carries the number of rows saved, e.g. "3" for three data rows; since
		// every validated row is saved, this equals the count of rows present from the fifth row
		// on.
		result.put("info", String.valueOf(count));
		return result;
	}

	/**
	 * 投保类型转换数字
	 * @param tradeType
	 * @return
	 */
	private String transTradeType(String tradeType) {
		// An empty or unrecognised label yields "1"; matches are exact after trimming, so a label
		// with extra characters also falls back to "1".
		String resultString = "1";
		if(StringUtils.isNotEmpty(tradeType)) {
			if(tradeType.trim().equals("投机")) {
				resultString = TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
			}else if(tradeType.trim().equals("套利")) {
				resultString = TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
			}else if(tradeType.trim().equals("套保")) {
				resultString = TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
			}else if(tradeType.trim().equals("做市商")) {
				resultString = TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue();
			}
		}
		return resultString;
	}

	private String cellText(HSSFCell cell) {
		// Numeric cells are rendered the way Excel displays them, so 600000.0 gives "600000"; any
		// other type is read as a string.
		if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			return NumberToTextConverter.toText(cell.getNumericCellValue());
		}
		return cell.getStringCellValue();
	}
}
