/*
 * Stores, queries and imports default long/short margin settings per instrument, scoped by the
 * session attribute "instClientID". add and update stamp operator details through
 * operInfo.setInfo, save through the repository and write an operation log; the delete methods log
 * after removing. The query methods render both rates as 8-decimal plain strings for display.
 * uploadExcel parses the first sheet of an .xls workbook, checks its title cell and reads data
 * rows from the fifth row on. It returns code "0" with a message at the first invalid row, so
 * nothing is saved unless every row passes. Then it upserts each row, keyed by exchange, product,
 * instrument and trade type, through add or update.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.TradeTypeEnum;
import com.obverex.orgClear.repository.DefaultInstrumentMarginSetRepository;
import com.obverex.orgClear.service.DefaultInstrumentMarginSetService;
import com.obverex.orgClear.service.OperLogService;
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

/**
 * 
 * 类描述：默认合约保证金率设置业务处理
 */
@Named("defaultInstrumentMarginSetService")
public class DefaultInstrumentMarginSetServiceImpl implements
		DefaultInstrumentMarginSetService {

	/**
	 * Holds the persisted settings; findByQuery on it is used both for searches and for the upsert
	 * lookup during import.
	 */
	@Inject
	DefaultInstrumentMarginSetRepository defaultInstrumentMarginSetRepository;
	
	@Inject
	OperInfo operInfo;//自动获取操作信息
	
	/**
	 * Supplies the instClientID attribute that scopes queries and imports, and is passed to
	 * operInfo.setInfo when stamping operator details.
	 */
	private FrameworkSession session;

	@Inject
	OperLogService					operLogService;
	
	/**
	 * Validates exchange, product and instrument codes for the client during import, returning
	 * null when valid or a message otherwise.
	 */
	@Inject
    ExcelImportCheckUtil excelImportCheckUtil;
	/*
	 * (non-Javadoc)
	 * @see com.obverex.orgClear.service.DefaultInstrumentMarginSetService#add(com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet)
	 */
	@Override
	public DefaultInstrumentMarginSet add(DefaultInstrumentMarginSet defaultInstrumentMarginSet) {
		// setInfo's return value replaces the argument. instClientID is then taken from the
		// session, not from the caller's object.
		defaultInstrumentMarginSet=operInfo.setInfo(session, defaultInstrumentMarginSet);
		defaultInstrumentMarginSet.setInstClientID((String) session.getAttribute("instClientID"));
		// The saved instance is returned and logged. Its rate strings come from toPlainString with
		// no rescaling, so a rate of scale 1 such as 0.1 shows as "0.1" here but as "0.10000000"
		// from findAll.
		DefaultInstrumentMarginSet tem=defaultInstrumentMarginSetRepository.save(defaultInstrumentMarginSet);
		tem.setLongMarginRateStr(tem.getLongMarginRate().toPlainString());
		tem.setShortMarginRateStr(tem.getShortMarginRate().toPlainString());

		// The log is written after the save, so a failing save leaves no log entry.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultInstrumentMarginSetService.add", "默认合约保证金率设置", operLogService.getOperContent(tem),
				"合约【" + tem.getInstrumentID() + "】默认保证金新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		
		return tem;
	}

	/*
	 * (non-Javadoc)
	 * @see com.obverex.orgClear.service.DefaultInstrumentMarginSetService#update(com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet)
	 */
	@Override
	public DefaultInstrumentMarginSet update(DefaultInstrumentMarginSet defaultInstrumentMarginSet) {
		// Unlike add, this does not reset instClientID, so the entity keeps whatever client ID it
		// already carries.
		defaultInstrumentMarginSet=operInfo.setInfo(session, defaultInstrumentMarginSet);

		// The log is written before the save, so an exception from save comes after a log entry
		// has already been written.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultInstrumentMarginSetService.update", "默认合约保证金率设置",operLogService.getOperContent(defaultInstrumentMarginSet),
				"合约【" +defaultInstrumentMarginSet.getInstrumentID()  + "】默认保证金更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		
		return defaultInstrumentMarginSetRepository.save(defaultInstrumentMarginSet);
	}

	/*
	 * (non-Javadoc)
	 * @see com.obverex.orgClear.service.DefaultInstrumentMarginSetService#findAll()
	 */
	@Override
	public List<DefaultInstrumentMarginSet> findAll() {
		// Only rows of the session's client are read.
		String instClientID=(String) session.getAttribute("instClientID");
		List<DefaultInstrumentMarginSet> resultList=new ArrayList<DefaultInstrumentMarginSet>();
		List<DefaultInstrumentMarginSet> result=defaultInstrumentMarginSetRepository.findAllDefInstMarginSet(instClientID);
		for (DefaultInstrumentMarginSet defaultInstrumentMarginSet : result) {
			// Rates are rounded half-up to 8 places for display; e.g. 0.123456785 becomes
			// "0.12345679" and 0.05 becomes "0.05000000".
			defaultInstrumentMarginSet.setLongMarginRateStr(defaultInstrumentMarginSet.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultInstrumentMarginSet.setShortMarginRateStr(defaultInstrumentMarginSet.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			resultList.add(defaultInstrumentMarginSet);
		}
		return resultList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.obverex.orgClear.service.DefaultInstrumentMarginSetService#findByQuery(com.obverex.orgClear.entity.marginset.DefaultInstrumentMarginSet)
	 */
	@Override
	public List<DefaultInstrumentMarginSet> findByQuery(DefaultInstrumentMarginSet defaultInstrumentMarginSet) {
		// A null query object means no filters, so the call falls back to findAll.
		if(null==defaultInstrumentMarginSet){
			return findAll();
		}
		String instClientID=(String) session.getAttribute("instClientID");
		// Each of the four filters passes through PsUtil.convertToNull; the client filter is
		// always applied.
		List<DefaultInstrumentMarginSet> result=defaultInstrumentMarginSetRepository.
				findByQuery(PsUtil.convertToNull(defaultInstrumentMarginSet.getExchID()),PsUtil.convertToNull(defaultInstrumentMarginSet.getProductID()),
						PsUtil.convertToNull(defaultInstrumentMarginSet.getInstrumentID()),PsUtil.convertToNull(defaultInstrumentMarginSet.getTradeType()),instClientID);
		List<DefaultInstrumentMarginSet> resultList=new ArrayList<DefaultInstrumentMarginSet>();
		for (DefaultInstrumentMarginSet defaultInstMarginSet : result) {
			defaultInstMarginSet.setLongMarginRateStr(defaultInstMarginSet.getLongMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			defaultInstMarginSet.setShortMarginRateStr(defaultInstMarginSet.getShortMarginRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			resultList.add(defaultInstMarginSet);
		}
		return resultList;
	}

	/*
	 * (non-Javadoc)
	 * @see com.obverex.orgClear.service.DefaultInstrumentMarginSetService#delete(long)
	 */
	@Override
	public void delete(long id) {
		// The entity is loaded before the delete so its contents and instrument ID can still be
		// logged afterwards.
		DefaultInstrumentMarginSet defaultInstrumentMarginSet=defaultInstrumentMarginSetRepository.findOne(id);
		defaultInstrumentMarginSetRepository.delete(id);
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultInstrumentMarginSetService.delete", "默认合约保证金率设置", operLogService.getOperContent(defaultInstrumentMarginSet),
				"合约【" + defaultInstrumentMarginSet.getInstrumentID() + "】默认保证金删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
	}

	/*
	 * (non-Javadoc)
	 * @see com.obverex.orgClear.service.DefaultInstrumentMarginSetService#deleteLists(java.util.List)
	 */
	@Override
	public void deleteLists(List<DefaultInstrumentMarginSet> dims) {
		// Deletes the batch in one call, then writes one log per element, using the objects as the
		// caller passed them.
		defaultInstrumentMarginSetRepository.delete(dims);
		for (DefaultInstrumentMarginSet defaultInstrumentMarginSet : dims) {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "DefaultInstrumentMarginSetService.deleteLists", "默认合约保证金率设置", operLogService.getOperContent(defaultInstrumentMarginSet),
					"合约【" + defaultInstrumentMarginSet.getInstrumentID() + "】默认保证金删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
		}		

	}
	

	/**
	 * 
	 * @param in    上传的文件
	 * @throws ServiceException
	 * @throws IOException
	 */
	@Override
	@Changeable
	public Map<String,String> uploadExcel(InputStream in) throws ServiceException, IOException{
		HSSFWorkbook hssfWorkbook = null;
		int count=0;
		Map<String,String> result=new HashMap<String, String>();
		// The same client ID scopes both the code validation and the existing-row lookup below.
		String instClientID=(String)session.getAttribute("instClientID");
		
		//默认合约保证金存放  
		List<DefaultInstrumentMarginSet> importDatas = new ArrayList<DefaultInstrumentMarginSet>();
		
		// HSSFWorkbook reads only the binary .xls format. A parse failure is thrown to the caller
		// rather than returned as a code "0" map.
		hssfWorkbook = new HSSFWorkbook(in);//解析excel  
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);//获取第一个sheet表
		
		if(hssfSheet == null){//没有sheet
			hssfWorkbook.close();
			result.put("code","0");
			result.put("info","excel文件为空");
			return result;
		}
		//Excel 第二行 做为校验sheet是否符合要求
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		//无首行
		if(hssfFirstRow == null){
			hssfWorkbook.close();
			result.put("code","0");
			result.put("info","excel文件为空");
			return result;
		}
		//校验必须存在首行
        HSSFCell cell = hssfFirstRow.getCell(0);
        // getStringCellValue throws on a numeric cell, so a number in this title cell ends the
        // import with an exception rather than the "not a margin file" message.
        if (cell == null || cell.getStringCellValue().isEmpty() || !cell.getStringCellValue().contains("默认合约保证金率")) {//不符合
        	hssfWorkbook.close();
        	 result.put("code","0");
			 result.put("info","导入文件非默认合约保证金率对应文件");
			 return result;
		}else{//校验没有问题，开始遍历excel 行
			// rowNum is zero-based, so 4 is the fifth sheet row, and getLastRowNum is inclusive.
			// Null rows are skipped without error.
			for (int rowNum=4; rowNum <= hssfSheet.getLastRowNum();rowNum++) {//从第五行开始遍历
				if(hssfSheet.getRow(rowNum) != null){
					HSSFRow row = hssfSheet.getRow(rowNum);
					BigDecimal longMarginRate=null;
					BigDecimal longMarginAmt=null;
					BigDecimal shortMarginRate=null;
					BigDecimal shortMarginAmt=null;
					// Columns A to C (exchange, product, instrument) must hold non-blank text.
					// Each early return closes the workbook and names the empty column in info.
					if (row.getCell(0)==null || "".equals(row.getCell(0).getStringCellValue().trim())) {
						hssfWorkbook.close();
						result.put("code","0");
						result.put("info","交易所代码为空，导入失败");
						return result;
					}else {
						String exchID=row.getCell(0).getStringCellValue().trim();
						if (row.getCell(1)==null || "".equals(row.getCell(1).getStringCellValue().trim())) {
							hssfWorkbook.close();
							result.put("code","0");
							result.put("info","品种代码为空，导入失败");
							return result;
						}else {
							String productID=row.getCell(1).getStringCellValue().trim();
							if (row.getCell(2)==null || "".equals(row.getCell(2).getStringCellValue().trim())) {
								hssfWorkbook.close();
								result.put("code","0");
								result.put("info","合约代码为空，导入失败");
								return result;
							}else {
								String instrumentID=row.getCell(2).getStringCellValue().trim();
								// A non-null return is the validation message and becomes info for
								// the failed import.
								String validateStr=excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, productID, instrumentID, null, null, false, false, 0);
								if(validateStr != null){
									hssfWorkbook.close();
									result.put("code","0");
									result.put("info",validateStr);
									return result;
								}
								
								if (row.getCell(3)==null || row.getCell(3).getStringCellValue().trim().equals("")) {
									hssfWorkbook.close();
									result.put("code","0");
									result.put("info","投保标志为空，导入失败");
									return result;
								}else {
									String tradeType=row.getCell(3).getStringCellValue().trim();                        //投机 套利 套保 做市商
									// Exact labels (after trimming) map to TradeTypeEnum values;
									// any other text becomes "1".
									tradeType=transTradeType(tradeType);										
									if (row.getCell(4)==null ) {
										hssfWorkbook.close();
										result.put("code","0");
										result.put("info","多头按金额为空，导入失败");
										return result;
									}else {
										// Rate columns (E and G) accept text or numeric cells; any
										// other cell type fails. Text that is not a number throws
										// NumberFormatException from the BigDecimal constructor.
										if (row.getCell(4).getCellType()==Cell.CELL_TYPE_STRING) {//字符串类型  判断非空
											if (row.getCell(4).getStringCellValue().trim().equals("")) { //空输入
												hssfWorkbook.close();
												result.put("code","0");
												result.put("info","多头按金额为空，导入失败");
												return result;
											}else {
												longMarginRate=new BigDecimal(row.getCell(4).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
											}
										}else if (row.getCell(4).getCellType()==Cell.CELL_TYPE_NUMERIC) {//数字类型
											// Going through String.valueOf(double) keeps a value
											// like 0.1 as "0.1" rather than its binary expansion.
											// ROUND_DOWN to 8 places turns 0.123456789 into
											// 0.12345678.
											longMarginRate=new BigDecimal(String.valueOf(row.getCell(4).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
										}else {
											hssfWorkbook.close();
											result.put("code","0");
											result.put("info","多头按金额为空，导入失败");
											return result;
										}
									}
									if (row.getCell(5)==null) {
										hssfWorkbook.close();
										result.put("code","0");
										result.put("info","多头按手数为空，导入失败");
										return result;
									}else {
										if (row.getCell(5).getCellType()==Cell.CELL_TYPE_STRING) {//字符串类型  判断非空
											if (row.getCell(5).getStringCellValue().trim().equals("")) { //空输入
												hssfWorkbook.close();
												result.put("code","0");
												result.put("info","多头按手数为空，导入失败");
												return result;
											}else {
												// Amount columns (F and H) are cut to 2 places with
												// ROUND_DOWN, e.g. 1234.567 becomes 1234.56.
												longMarginAmt=new BigDecimal(row.getCell(5).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
											}
										}else if (row.getCell(5).getCellType()==Cell.CELL_TYPE_NUMERIC) {//数字类型
											// Unlike the rate columns, a blank or other non-text,
											// non-numeric cell here leaves the amount null instead
											// of failing the row.
											longMarginAmt=new BigDecimal(String.valueOf(row.getCell(5).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
										}
									}
									if (row.getCell(6)==null) {
										hssfWorkbook.close();
										result.put("code","0");
										result.put("info","空头按金额为空，导入失败");
										return result;
									}else {
										if (row.getCell(6).getCellType()==Cell.CELL_TYPE_STRING) {//字符串类型  判断非空
											if (row.getCell(6).getStringCellValue().trim().equals("")) { //空输入
												hssfWorkbook.close();
												result.put("code","0");
												result.put("info","空头按金额为空，导入失败");
												return result;
											}else {
												shortMarginRate=new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);
											}
										}else if (row.getCell(6).getCellType()==Cell.CELL_TYPE_NUMERIC) {//数字类型
											shortMarginRate=new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);
										}else {
											hssfWorkbook.close();
											result.put("code","0");
											result.put("info","空头按金额为空，导入失败");
											return result;
										}
									}
									if (row.getCell(7)==null) {
										hssfWorkbook.close();
										result.put("code","0");
										result.put("info","空头按手数为空，导入失败");
										return result;
									}else {
										if (row.getCell(7).getCellType()==Cell.CELL_TYPE_STRING) {//字符串类型  判断非空
											if (row.getCell(7).getStringCellValue().trim().equals("")) { //空输入
												hssfWorkbook.close();
												result.put("code","0");
												result.put("info","空头按手数为空，导入失败");
												return result;
											}else {
												shortMarginAmt=new BigDecimal(row.getCell(7).getStringCellValue().trim()).setScale(2, BigDecimal.ROUND_DOWN);
											}
										}else if (row.getCell(7).getCellType()==Cell.CELL_TYPE_NUMERIC) {//数字类型
											shortMarginAmt=new BigDecimal(String.valueOf(row.getCell(7).getNumericCellValue())).setScale(2, BigDecimal.ROUND_DOWN);
										}
									}
									DefaultInstrumentMarginSet data=new DefaultInstrumentMarginSet();
									data.setExchID(exchID);    
									data.setProductID(productID);
									data.setInstrumentID(instrumentID);
									data.setTradeType(tradeType);
									data.setLongMarginRate(longMarginRate);
									data.setLongMarginAmt(longMarginAmt);
									data.setShortMarginRate(shortMarginRate);
									data.setShortMarginAmt(shortMarginAmt);
									// New rows start unlocked. The update branch below copies only
									// rates and amounts, so an existing row keeps its own lock
									// flag.
									data.setIsLockMargin("0");
									importDatas.add(data);
								}
							}
						}
					}
				}
			
			}				
		}
		for (int i = 0; i < importDatas.size(); i++) {
			DefaultInstrumentMarginSet entity=importDatas.get(i);
			// The lookup uses the same four keys plus the client, and the first match is the one
			// updated.
			List<DefaultInstrumentMarginSet> tmpList = defaultInstrumentMarginSetRepository.findByQuery
					(entity.getExchID(), entity.getProductID(), entity.getInstrumentID(), entity.getTradeType(), instClientID);
			if (tmpList!= null && tmpList.size() > 0) {
				DefaultInstrumentMarginSet data=tmpList.get(0);
				//已存在则只更新保证金率与保证金额
				data.setLongMarginRate(entity.getLongMarginRate());
				data.setLongMarginAmt(entity.getLongMarginAmt());
				data.setShortMarginRate(entity.getShortMarginRate());
				data.setShortMarginAmt(entity.getShortMarginAmt());
				// Both branches go through this class's update and add, so every imported row is
				// stamped with operator details and logged like a manual edit.
				this.update(data);
			}else{
				//不存在则新增
				this.add(entity);
			}
			// count covers both updated and newly added rows.
			count++;
		}
		hssfWorkbook.close();
		// The caller's stream is closed here on success; the early returns above close only the
		// workbook.
		in.close();
		result.put("code", "1");
		// info carries the number of rows saved as text, e.g. "3" after three rows.
		result.put("info", String.valueOf(count));
		return result;
	}

	
	/**
     * 将中文交易类型转换为对应码值
     *
     * @param tradeType 中文交易类型
     * @return resultString
     */
    private String transTradeType(String tradeType) {
        // The default "1" is kept for empty input and for any label not matched below.
        String resultString = "1";
        if (StringUtils.isNotEmpty(tradeType)) {
            if(tradeType.trim().equals("投机")){
        	   resultString = TradeTypeEnum.CN_SPECTRADETYPE.getStringValue();
            }else if(tradeType.trim().equals("套利")){
        	   resultString = TradeTypeEnum.CN_ARBITRADETYPE.getStringValue();
            }else if(tradeType.trim().equals("套保")){
        	   resultString = TradeTypeEnum.CN_HEDGETRADETYPE.getStringValue();
            }else if(tradeType.trim().equals("做市商")){
        	   resultString = TradeTypeEnum.CN_MARKETMAKERTYPE.getStringValue();
            }
        }
        return resultString;
    }
}
