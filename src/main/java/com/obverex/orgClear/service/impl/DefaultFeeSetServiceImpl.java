/*
 * Manages per-client default fee settings that are keyed by exchange and by a product or
 * instrument code. It creates, updates, deletes, lists and queries these settings, and it
 * bulk-imports them from an .xls sheet. Each write path first looks the code up as an instrument
 * and then as a product. The result decides whether an add is rejected and which wording the
 * operation-log entry uses. Reads, adds and imports are scoped by the session's "instClientID"
 * attribute. The import reads every data row into memory and only then writes, so a row that fails
 * the sheet checks stops the import before anything is saved.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.DefaultFeeSetRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.service.DefaultFeeSetService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.ExcelImportCheckUtil;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;

/**
 * 默认收费设置服务实现类
 */
@Named("defaultFeeSetService")
public class DefaultFeeSetServiceImpl implements DefaultFeeSetService {
	@Inject
	DefaultFeeSetRepository defaultFeeSetRepository;
	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	ProductRepository productRepository;
	@Inject
	OperLogService operLogService;
	
	/**
	 * Session whose "instClientID" attribute scopes add, findAll, queryByConOnProTyp and
	 * uploadExcel; it is also passed to operInfo.setInfo before each save.
	 */
	private FrameworkSession session;
	/**
	 * Stamps operator information onto an entity before it is saved; callers keep the returned
	 * object and discard the one they passed in.
	 */
	@Inject
	OperInfo operInfo;
	/**
	 * Validates the codes of each imported row; a non-null return is the error message shown to
	 * the user.
	 */
	@Inject
	ExcelImportCheckUtil excelImportCheckUtil;
	/**
	 * 校验输入的证券代码是否属于品种（返回1），还是合约（返回2）
	 */
	public int CheckDefaultFeeByProductId(DefaultFeeSet defaultFeeSet){
		// Instrument matches take priority: a code found in both tables yields 2, a code found
		// only among products yields 1, and a code found in neither yields 0.
		int result = 0;
		// The instrument lookup also filters on product type, while the product lookup below uses
		// only the exchange and the code.
		List<Instrument> instrument = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(defaultFeeSet.getExchID()),PsUtil.convertToNull(defaultFeeSet.getProductID()),PsUtil.convertToNull(defaultFeeSet.getProductType()));
		List<Product> product = productRepository.getProductByProductID(PsUtil.convertToNull(defaultFeeSet.getExchID()),PsUtil.convertToNull(defaultFeeSet.getProductID()));
		if(instrument.size()!=0){//输入证券代码是合约
			result = 2;
		}else if(product.size()!=0){
			result = 1;
		}
		return result;
	}
	@Override
	public DefaultFeeSet add(DefaultFeeSet defaultFeeSet) throws ServiceException {
		// Read before saving so the stored row belongs to the client of the current session.
		String instClientID = (String) session.getAttribute("instClientID");
		defaultFeeSet.getProductType();
		int type = CheckDefaultFeeByProductId(defaultFeeSet);//校验输入的证券代码是合约还是品种 
		// An unknown code stops the add with error code 3 before anything is stamped or saved.
		if(type==0){
			throw new ServiceException(3,"品种/合约代码有误！");
		}
		// The object returned by setInfo replaces the argument, so the client ID and the save
		// below apply to the stamped entity.
		defaultFeeSet = operInfo.setInfo(session, defaultFeeSet);
		defaultFeeSet.setInstClientID(instClientID);
		DefaultFeeSet defaultFeeSetResult = defaultFeeSetRepository.save(defaultFeeSet);
		
		// The rate strings are not rescaled here, unlike in findAll; toPlainString still avoids
		// exponent form, e.g. a rate of 5E-5 becomes "0.00005".
		defaultFeeSetResult.setTradeFeeRateStr(defaultFeeSetResult.getTradeFeeRate().toPlainString());
		defaultFeeSetResult.setOffsetFeeRateStr(defaultFeeSetResult.getOffsetFeeRate().toPlainString());
		defaultFeeSetResult.setOtFeeRateStr(defaultFeeSetResult.getOtFeeRate().toPlainString());
		defaultFeeSetResult.setStrikeFeeRateStr(defaultFeeSetResult.getStrikeFeeRate().toPlainString());
		// Type 1 logs with product wording; any other value uses instrument wording.
		if(type==1) {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultFeeSetService.add"
					, "默认手续费率设置", operLogService.getOperContent(defaultFeeSetResult), "品种【" 
					+ defaultFeeSetResult.getProductID()+ "】默认手续费率新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		}else{
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultFeeSetService.add"
					, "默认手续费率设置", operLogService.getOperContent(defaultFeeSetResult), "合约【" 
					+ defaultFeeSetResult.getProductID()+ "】默认手续费率新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		}
		return defaultFeeSetResult;
	}

	@Override
	public void delete(Long id) {
		// The record is loaded before it is removed so that its fields are still available to
		// classify and log afterwards.
		DefaultFeeSet defaultFeeSetResult = defaultFeeSetRepository.findOne(id);
		defaultFeeSetRepository.delete(id);
		// Classification uses the current instrument and product tables. A code missing from both
		// gives 0 and is logged with the instrument wording.
		int type = CheckDefaultFeeByProductId(defaultFeeSetResult);//校验输入的证券代码是合约还是品种
		if(type==1) {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultFeeSetService.delete"
					, "默认手续费率设置", operLogService.getOperContent(defaultFeeSetResult), "品种【" 
					+ defaultFeeSetResult.getProductID()+ "】默认手续费率删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
		}else{
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultFeeSetService.delete"
					, "默认手续费率设置", operLogService.getOperContent(defaultFeeSetResult), "合约【" 
					+ defaultFeeSetResult.getProductID()+ "】默认手续费率删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
		}
	}

	@Override
	public DefaultFeeSet findOne(Long id) {
		// Returns the entity as stored, without filling the formatted rate strings.
		return defaultFeeSetRepository.findOne(id);
	}

	@Override
	public void update(DefaultFeeSet defaultFeeSet) {
		// Unlike add, update does not reject type 0. The log entry is built from the entity as it
		// was passed in, before setInfo stamps it.
		int type = CheckDefaultFeeByProductId(defaultFeeSet);//校验输入的证券代码是合约还是品种
		if(type==1) {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultFeeSetService.update"
					, "默认手续费率设置", operLogService.getOperContent(defaultFeeSet), "品种【" 
					+ defaultFeeSet.getProductID()+ "】默认手续费率更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
		}else{
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultFeeSetService.update"
					, "默认手续费率设置", operLogService.getOperContent(defaultFeeSet), "合约【" 
					+ defaultFeeSet.getProductID()+ "】默认手续费率更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
		}
		// The client ID is not set here, so the saved entity keeps whatever instClientID it
		// already carries.
		defaultFeeSet = operInfo.setInfo(session, defaultFeeSet);
		defaultFeeSetRepository.save(defaultFeeSet);
	}

	@Override
	public List<DefaultFeeSet> findAll() {
		// Only rows of the session's client are listed.
		String instClientID = (String) session.getAttribute("instClientID");
		List<DefaultFeeSet> result = defaultFeeSetRepository.findAllDefaultFeeSet(instClientID);
		List<DefaultFeeSet> resultList = new ArrayList<DefaultFeeSet>();
		for (DefaultFeeSet defaultFeeSetResult : result) {// 对浮点数进行处理
			// Each of the four rates is rounded half-up to 8 decimals and rendered without an
			// exponent, e.g. 0.000123456789 becomes "0.00012346" and 1E-7 becomes "0.00000010".
			// The amount fields get no string form.
			defaultFeeSetResult.setTradeFeeRateStr(defaultFeeSetResult.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultFeeSetResult.setOffsetFeeRateStr(defaultFeeSetResult.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultFeeSetResult.setOtFeeRateStr(defaultFeeSetResult.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultFeeSetResult.setStrikeFeeRateStr(defaultFeeSetResult.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			resultList.add(defaultFeeSetResult);
		}
		return resultList;
	}
	@Override
	public List<DefaultFeeSet> queryByConOnProTyp(String exchID,String productType,String productID,String tradeType,String grading){
		String instClientID = (String) session.getAttribute("instClientID");
		// grading picks the source. "1" returns product-level rows and "2" returns
		// instrument-level rows. Null or "" returns both lists joined, product rows first, and any
		// other value returns an empty list. Null is turned into "" so that the equals checks
		// below cannot fail on it.
		if(grading==null){
			grading = "";
		}
		if(grading.equals("1")){
			List<DefaultFeeSet> result = defaultFeeSetRepository.queryByConOnProTyp(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), PsUtil.convertToNull(tradeType),instClientID);
			List<DefaultFeeSet> resultList = new ArrayList<DefaultFeeSet>();
			for (DefaultFeeSet defaultFeeSetResult : result) {// 对浮点数进行处理
				defaultFeeSetResult.setTradeFeeRateStr(defaultFeeSetResult.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOffsetFeeRateStr(defaultFeeSetResult.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOtFeeRateStr(defaultFeeSetResult.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setStrikeFeeRateStr(defaultFeeSetResult.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(defaultFeeSetResult);
			}
			return resultList;
		}else if(grading.equals("2")){
			List<DefaultFeeSet> result = defaultFeeSetRepository.queryByConOnInsTyp(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), PsUtil.convertToNull(tradeType),instClientID);
			List<DefaultFeeSet> resultList = new ArrayList<DefaultFeeSet>();
			for (DefaultFeeSet defaultFeeSetResult : result) {// 对浮点数进行处理
				defaultFeeSetResult.setTradeFeeRateStr(defaultFeeSetResult.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOffsetFeeRateStr(defaultFeeSetResult.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOtFeeRateStr(defaultFeeSetResult.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setStrikeFeeRateStr(defaultFeeSetResult.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(defaultFeeSetResult);
			}
			return resultList;
		}else if(grading.equals("")){
			List<DefaultFeeSet> result = defaultFeeSetRepository.queryByConOnProTyp(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), PsUtil.convertToNull(tradeType),instClientID);
			List<DefaultFeeSet> resultList = new ArrayList<DefaultFeeSet>();
			for (DefaultFeeSet defaultFeeSetResult : result) {// 对浮点数进行处理
				defaultFeeSetResult.setTradeFeeRateStr(defaultFeeSetResult.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOffsetFeeRateStr(defaultFeeSetResult.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOtFeeRateStr(defaultFeeSetResult.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setStrikeFeeRateStr(defaultFeeSetResult.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(defaultFeeSetResult);
			}
			// Instrument-level rows are appended after the product-level rows already in
			// resultList, with no de-duplication between the two queries.
			result = defaultFeeSetRepository.queryByConOnInsTyp(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), PsUtil.convertToNull(tradeType),instClientID);
			for (DefaultFeeSet defaultFeeSetResult : result) {// 对浮点数进行处理
				defaultFeeSetResult.setTradeFeeRateStr(defaultFeeSetResult.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOffsetFeeRateStr(defaultFeeSetResult.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setOtFeeRateStr(defaultFeeSetResult.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				defaultFeeSetResult.setStrikeFeeRateStr(defaultFeeSetResult.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(defaultFeeSetResult);
			}
			return resultList;
		}else{
			return new ArrayList<DefaultFeeSet>();
		}
		
	}
	/**
	 * Returns "code" "0" with an "info" message when a sheet or row check fails. On success it
	 * returns "code" "1" with "info" holding the number of rows written.
	 */
	@Override
	@Changeable
	public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
		HSSFWorkbook hssfWorkbook = null;
		int count=0;
		Map<String, String> result = new HashMap<String, String>();
		String instClientID = (String) session.getAttribute("instClientID");
		List<DefaultFeeSet> importDatas = new ArrayList<DefaultFeeSet>();
		
		// HSSFWorkbook reads only the binary .xls format; an .xlsx stream makes this constructor
		// throw.
		hssfWorkbook = new HSSFWorkbook(in);
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		// Row index 1 acts as the file marker: its first cell must contain the text 默认手续费率, or the
		// file is refused.
		HSSFRow hssfFirstRow = hssfSheet.getRow(1); // 取到第二行，判断是不是导入对应的默认手续费率文件
		if (hssfFirstRow == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		HSSFCell cell = hssfFirstRow.getCell(0); // 取到该行第一列
		// The if body is empty on purpose; a matching marker simply falls through to the row loop.
		if ((cell != null && !cell.getStringCellValue().isEmpty()) && cell.getStringCellValue().contains("默认手续费率")) {// 判断是不是导入对应的默认手续费率文件
		}else{
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "导入文件非默认手续费率对应文件");
			return result;
		}
		// Data starts at row index 4, and getLastRowNum is a zero-based inclusive index, hence <=.
		// Missing rows are skipped, but an existing row with a blank first cell fails the import.
		for(int i=4; i<=hssfSheet.getLastRowNum();i++) {
			if (hssfSheet.getRow(i) != null) {
				HSSFRow row = hssfSheet.getRow(i);
				// Declared inside the loop so that no value carries over from the previous row.
				BigDecimal tradeFeeRate = null, tradeFeeAmt = null, offsetFeeRate = null, offsetFeeAmt = null, otFeeRate = null, otFeeAmt = null
						, strikeFeeRate = null, strikeFeeAmt = null;
				// Numeric code cells in columns 0–2 are switched to string type so that the
				// getStringCellValue calls below can read them as text.
				for (int c = 0; c <= 2; c++) {
					if (row.getCell(c) != null && row.getCell(c).getCellType() == Cell.CELL_TYPE_NUMERIC) {
						row.getCell(c).setCellType(Cell.CELL_TYPE_STRING);
					}
				}
				if(row.getCell(0)==null || (row.getCell(0).getStringCellValue().trim()).equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","交易所代码为空，导入失败");
					return result;
				}
				String exchID = row.getCell(0).getStringCellValue().trim();
				if(row.getCell(1)==null || (row.getCell(1).getStringCellValue().trim()).equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","是否为期权为空，导入失败");
					return result;
				}
				// The stored product type is the value converted by transProductTypeFee, not the
				// raw cell text.
				String productType = StringUtils.transProductTypeFee(row.getCell(1).getStringCellValue().trim());// 是否为期权
				if(row.getCell(2)==null || (row.getCell(2).getStringCellValue().trim()).equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","品种/合约代码为空，导入失败");
					return result;
				}
				String productID = row.getCell(2).getStringCellValue().trim(); //品种/合约代码
				//校验输入的证券代码是合约还是品种
				List<Instrument> instrument = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(exchID),PsUtil.convertToNull(productID),PsUtil.convertToNull(productType));
				List<Product> product = productRepository.getProductByProductID(PsUtil.convertToNull(exchID),PsUtil.convertToNull(productID));
				// Same instrument-first classification as CheckDefaultFeeByProductId. For an
				// instrument, its parent product ID and the code are both passed to the check. A
				// code that matches neither table gets no check here; add rejects it later during
				// the write loop.
				if(instrument.size()!=0){//输入证券代码是合约
					//导入的合约值校验
					String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, instrument.get(0).getProductID(), productID, null, null, false, false,1);
					// Null means the row passed, and any other value is the message to return.
					if(validateStr != null ) {
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", validateStr);
						return result;
					}
				}else if(product.size()!=0){
					//导入的品种值校验
					String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, productID, null, null, null, false, false,1);
					if(validateStr != null ) {
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", validateStr);
						return result;
					}
				}
				
				// cellType resolves formula cells to their cached result type, so formulas that
				// yield text or numbers are accepted. Blank, boolean and error cells are reported
				// as empty.
				if(row.getCell(3)==null || (cellType(row.getCell(3)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(3)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","开仓按金额为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(3)) == Cell.CELL_TYPE_STRING) {
					if((row.getCell(3).getStringCellValue().trim()).equals("")){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","开仓按金额为空，导入失败");
						return result;
					}
					// Text is parsed as BigDecimal, so text that is not a number throws
					// NumberFormatException out of the method. Rates are truncated to 8 decimals,
					// e.g. "0.000123456789" becomes 0.00012345.
					tradeFeeRate = new BigDecimal(row.getCell(3).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);// 开仓按金额
				} else if (cellType(row.getCell(3)) == Cell.CELL_TYPE_NUMERIC) {
					// Going through String.valueOf(double) gives the short decimal form, e.g.
					// 0.0001 becomes "1.0E-4" and then 0.00010000, rather than the double's full
					// binary expansion.
					tradeFeeRate = new BigDecimal(String.valueOf(row.getCell(3).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);// 开仓按金额
				}
				// Columns 4 to 10 repeat the column-3 pattern and alternate per-amount rates
				// (scale 8) with per-lot amounts (scale 3), for close, close-today and exercise
				// fees in turn.
				if(row.getCell(4)==null || (cellType(row.getCell(4)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(4)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","开仓按手数为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(4)) == Cell.CELL_TYPE_STRING) {
					if((row.getCell(4).getStringCellValue().trim()).equals("")){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","开仓按手数为空，导入失败");
						return result;
					}
					// Per-lot amounts are truncated to 3 decimals, e.g. 2.34567 becomes 2.345.
					tradeFeeAmt = new BigDecimal(row.getCell(4).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);// 开仓按手数
				} else if (cellType(row.getCell(4)) == Cell.CELL_TYPE_NUMERIC) {
					tradeFeeAmt = new BigDecimal(String.valueOf(row.getCell(4).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);// 开仓按手数
				}
				if(row.getCell(5)==null || (cellType(row.getCell(5)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(5)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","平仓按金额为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(5)) == Cell.CELL_TYPE_STRING) {
					if((row.getCell(5).getStringCellValue().trim()).equals("")){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","平仓按金额为空，导入失败");
						return result;
					}
					offsetFeeRate = new BigDecimal(row.getCell(5).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);// 平仓按金额
				} else if (cellType(row.getCell(5)) == Cell.CELL_TYPE_NUMERIC) {
					offsetFeeRate = new BigDecimal(String.valueOf(row.getCell(5).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);// 平仓按金额
				}
				// Close per-lot amount, handled like column 4.
				if(row.getCell(6)==null || (cellType(row.getCell(6)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(6)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","平仓按手数为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(6)) == Cell.CELL_TYPE_STRING) {
					if((row.getCell(6).getStringCellValue().trim()).equals("")){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","平仓按手数为空，导入失败");
						return result;
					}
					offsetFeeAmt = new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);// 平仓按手数
				} else if (cellType(row.getCell(6)) == Cell.CELL_TYPE_NUMERIC) {
					offsetFeeAmt = new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);// 平仓按手数
				}
				if(row.getCell(7)==null || (cellType(row.getCell(7)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(7)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","平今按金额为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(7)) == Cell.CELL_TYPE_STRING) {
					if((row.getCell(7).getStringCellValue().trim()).equals("")){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","平今按金额为空，导入失败");
						return result;
					}
					otFeeRate = new BigDecimal(row.getCell(7).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);// 平今按金额
				} else if (cellType(row.getCell(7)) == Cell.CELL_TYPE_NUMERIC) {
					otFeeRate = new BigDecimal(String.valueOf(row.getCell(7).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);// 平今按金额
				}
				// Close-today per-lot amount, handled like column 4.
				if(row.getCell(8)==null || (cellType(row.getCell(8)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(8)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","平今按手数为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(8)) == Cell.CELL_TYPE_STRING) {
					if((row.getCell(8).getStringCellValue().trim()).equals("")){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","平今按手数为空，导入失败");
						return result;
					}
					otFeeAmt = new BigDecimal(row.getCell(8).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);// 平今按手数
				} else if (cellType(row.getCell(8)) == Cell.CELL_TYPE_NUMERIC) {
					otFeeAmt = new BigDecimal(String.valueOf(row.getCell(8).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);// 平今按手数
				}
				if(row.getCell(9)==null || (cellType(row.getCell(9)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(9)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","行权按金额为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(9)) == Cell.CELL_TYPE_STRING) {
					if(("").equals((row.getCell(9).getStringCellValue().trim()))){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","行权按金额为空，导入失败");
						return result;
					}
					strikeFeeRate = new BigDecimal(row.getCell(9).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);// 行权按金额
				} else if (cellType(row.getCell(9)) == Cell.CELL_TYPE_NUMERIC) {
					strikeFeeRate = new BigDecimal(String.valueOf(row.getCell(9).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);// 行权按金额
				}
				// Exercise per-lot amount; this is the last column read from the sheet.
				if(row.getCell(10)==null || (cellType(row.getCell(10)) != Cell.CELL_TYPE_STRING && cellType(row.getCell(10)) != Cell.CELL_TYPE_NUMERIC)){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info","行权按手数为空，导入失败");
					return result;
				}
				if (cellType(row.getCell(10)) == Cell.CELL_TYPE_STRING) {
					if(("").equals(row.getCell(10).getStringCellValue().trim())){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info","行权按手数为空，导入失败");
						return result;
					}
					strikeFeeAmt = new BigDecimal(row.getCell(10).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);// 行权按手数
				} else if (cellType(row.getCell(10)) == Cell.CELL_TYPE_NUMERIC) {
					strikeFeeAmt = new BigDecimal(String.valueOf(row.getCell(10).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);// 行权按手数
				}
				// The settlement and delivery fees are not in the sheet, so they are set to zero
				// and will overwrite existing values on update.
				DefaultFeeSet data = new DefaultFeeSet();
				data.setExchID(exchID);
				data.setProductID(productID);
				data.setProductType(productType);
				data.setTradeFeeRate(tradeFeeRate);
				data.setTradeFeeAmt(tradeFeeAmt);
				data.setOffsetFeeRate(offsetFeeRate);
				data.setOffsetFeeAmt(offsetFeeAmt);
				data.setOtFeeRate(otFeeRate);
				data.setOtFeeAmt(otFeeAmt);
				data.setStrikeFeeRate(strikeFeeRate);
				data.setStrikeFeeAmt(strikeFeeAmt);
				data.setSettleFeeRate(new BigDecimal("0"));// 结算按金额
				data.setSettleFeeAmt(new BigDecimal("0"));// 结算按手数
				data.setDelivFeeRate(new BigDecimal("0"));// 交割按金额
				data.setDelivFeeAmt(new BigDecimal("0"));// 交割按手数
				
				importDatas.add(data);
			}
		}
		//更新或新增到数据库。
		for (int i = 0; i < importDatas.size(); i++) {
			DefaultFeeSet entity = importDatas.get(i);
			// The match key is exchange, code, product type and client, with trade type left null.
			// Only the first match is updated.
			List<DefaultFeeSet> tmpList = defaultFeeSetRepository.queryByCondition(entity.getExchID(), entity.getProductID(), entity.getProductType(), null, instClientID);
			if (tmpList != null && tmpList.size() > 0) {//更新
				// The existing entity keeps its identity and other fields; only the twelve fee
				// fields are copied from the imported row.
				DefaultFeeSet data = tmpList.get(0);
				data.setTradeFeeRate(entity.getTradeFeeRate());
				data.setTradeFeeAmt(entity.getTradeFeeAmt());
				data.setOffsetFeeRate(entity.getOffsetFeeRate());
				data.setOffsetFeeAmt(entity.getOffsetFeeAmt());
				data.setOtFeeRate(entity.getOtFeeRate());
				data.setOtFeeAmt(entity.getOtFeeAmt());
				data.setStrikeFeeRate(entity.getStrikeFeeRate());
				data.setStrikeFeeAmt(entity.getStrikeFeeAmt());
				data.setSettleFeeRate(entity.getSettleFeeRate());// 结算按金额
				data.setSettleFeeAmt(entity.getSettleFeeAmt());// 结算按手数
				data.setDelivFeeRate(entity.getDelivFeeRate());// 交割按金额
				data.setDelivFeeAmt(entity.getDelivFeeAmt());// 交割按手数

				// Going through update and add gives imported rows the same stamping and logging
				// as manual edits. add can still throw ServiceException code 3 for a code found in
				// neither table.
				update(data);
			} else {//新增
				add(entity);
			}
			// Counts both updated and newly added rows.
			count++;
		}
		// The workbook and the input stream are closed here only after all rows have been written.
		hssfWorkbook.close();
		in.close();
		result.put("code", "1");
		result.put("info", String.valueOf(count));
		return result;
	}

	private int cellType(Cell cell) {
		// For a formula cell this returns the type of its cached result, which depends on the
		// result saved in the file; any other cell reports its own type.
		return cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
	}
}
