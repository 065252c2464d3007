/*
 * Manages spot trade records for the institution held in the session. Single add, update and
 * delete each write an operation log entry, and a filtered search rebuilds entities from raw query
 * rows. A bulk import reads the first sheet of an .xls workbook. The import parses and validates
 * every data row into memory first and stops at the first bad row with a code "0" map, so nothing
 * is saved unless all rows pass. It then upserts each row through add or update, matching on trade
 * date, batch number and institution. Delete and import refuse trade dates where DiffDays against
 * today exceeds 10, and both clear sub position report rows for the affected trade date.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.entity.tradeparam.SpotTrade;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.repository.SpotTradeRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubPositionReportRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SysCalendarRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.ProductService;
import com.obverex.orgClear.service.SpotTradeService;
import com.obverex.orgClear.util.Constants;
import com.obverex.orgClear.util.DiffDays;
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
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Bean named spotTradeService; per-call data comes from the session and method arguments, and the
 * import builds its row list locally, so calls share only the injected collaborators and the
 * session.
 */
@Named("spotTradeService")
public class SpotTradeServiceImpl implements SpotTradeService {

	@Inject
	private SpotTradeRepository spotTradeRepository;
	
	/**
	 * Read for its instClientID attribute, which scopes searches and imports; add and update also
	 * hand it to OperInfo.setInfo.
	 */
	FrameworkSession session;
	
	@Inject
	SysCalendarRepository sysCalendarRepository;
	
	@Inject
	OperInfo operInfo;
	
	@Inject
	SyncSystemStatusRepository syncSystemStatusRepository;
	
	@Inject
	SubPositionReportRepository  subPositionReportRepository;
	
	@Inject
	TradeUserRepository tradeUserRepository;
	
	@Inject
	OperLogService operLogService;
	
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	
	@Inject
	ProductService productService;
	
	private final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Passes the record through OperInfo.setInfo with the session before saving, and logs and
	 * returns the instance the repository hands back rather than the argument.
	 */
	@Override
	public SpotTrade add(SpotTrade spotTrade) {
		spotTrade = operInfo.setInfo(session,spotTrade);
		spotTrade = spotTradeRepository.save(spotTrade);
		
		// The log text names trade date, institution and batch number, the same three values the
		// import uses to find an existing record.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SpotTradeService.add",
				"现货成交管理" , operLogService.getOperContent(spotTrade), 
				"成交日期【"+spotTrade.getTradeDate()+"】"+"所属机构【"+spotTrade.getInstClientID()+"】批次号【"+spotTrade.getBatchNumber()+"】新增成功！", 
				OperTypeEnum.CN_INSERT.getStringValue());
		return spotTrade;
	}

	/**
	 * Same path as add. The import reaches it after copying a matched record's id onto the entity,
	 * so the save targets that stored row.
	 */
	@Override
	public SpotTrade update(SpotTrade spotTrade) {
		spotTrade = operInfo.setInfo(session,spotTrade);
		spotTrade = spotTradeRepository.save(spotTrade);
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SpotTradeService.update",
				"现货成交管理" , operLogService.getOperContent(spotTrade), 
				"成交日期【"+spotTrade.getTradeDate()+"】"+"所属机构【"+spotTrade.getInstClientID()+"】批次号【"+spotTrade.getBatchNumber()+"】修改成功！", 
				OperTypeEnum.CN_UPDATE.getStringValue());
		return spotTrade;
	}

	/**
	 * Returns 1 when the record was removed and 0 when it does not exist or is too old; the caller
	 * cannot tell those two refusals apart.
	 */
	@Override
	public int delete(long id) {
		SpotTrade spotTrade = spotTradeRepository.findOne(id);
		if(spotTrade == null) {
			return 0;
		}

		Date date1 = new Date();
		String nowDate = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(date1);
		DiffDays diffDays = new DiffDays();
		// DiffDays compares the stored trade date string with today formatted in
		// DateUtils.DATE_PATTERN, so stored dates must use that pattern. A result of 11 returns 0,
		// while 10 lets the delete go ahead.
		long diff = diffDays.getDiffDays(spotTrade.getTradeDate(),nowDate);
		if(diff>10)
		{
			return 0;
		}
		
		spotTradeRepository.delete(id);
		// Removes sub position report rows by settle date equal to this trade date only; no
		// institution or batch filter is passed, so it is not limited to this trade.
		subPositionReportRepository.deleteByOnlySettleDate(spotTrade.getTradeDate());
		
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SpotTradeService.delete",
				"现货成交管理" , operLogService.getOperContent(spotTrade), 
				"成交日期【"+spotTrade.getTradeDate()+"】"+"所属机构【"+spotTrade.getInstClientID()+"】批次号【"+spotTrade.getBatchNumber()+"】删除成功！", 
				OperTypeEnum.CN_DELETE.getStringValue());
		return 1;
	}
	
	/**
	 * The institution always comes from the session, never from the probe object. Each filter goes
	 * through PsUtil.convertToNull, and the repository receives them positionally, so this
	 * argument order must match its query parameters.
	 */
	@Override
	public List<SpotTrade> findByQuery(SpotTrade spotTrade,String startDate,String endDate) {
		String instClientID = (String) session.getAttribute("instClientID");
		List<Object[]> tmpList = spotTradeRepository.findByQuery(PsUtil.convertToNull(startDate),
				PsUtil.convertToNull(endDate),PsUtil.convertToNull(instClientID),
				PsUtil.convertToNull(spotTrade.getTrader()),PsUtil.convertToNull(spotTrade.getProductID()),
				PsUtil.convertToNull(spotTrade.getContractType()),PsUtil.convertToNull(spotTrade.getCompanyTitle()),
				PsUtil.convertToNull(spotTrade.getCustomerName()),PsUtil.convertToNull(spotTrade.getGoodsStatus()),
				PsUtil.convertToNull(spotTrade.getTicketStatus()),PsUtil.convertToNull(spotTrade.getTallyStatus()),
				PsUtil.convertToNull(spotTrade.getHedgeStatus()),PsUtil.convertToNull(spotTrade.getCapitalStatus()));
		List<SpotTrade> result = new ArrayList<>();
        // Each row is mapped by position: index 0 is the id and 1 to 26 follow the query's select
        // list. Adding or reordering a column there means shifting these indexes too.
        for(Object[] o : tmpList){
        	SpotTrade entity = new SpotTrade();
        	// The id column is converted via toString, so a null in o[0] throws
        	// NullPointerException here.
        	entity.setId(Long.valueOf(o[0].toString()));
        	entity.setTradeDate(formString(o[1]));
        	entity.setProductID(formString(o[2]));
        	entity.setContractType(formString(o[3]));
        	entity.setTrader(formString(o[4]));
        	entity.setGoodsStatus(formString(o[5]));
        	entity.setTicketStatus(formString(o[6]));
        	entity.setTallyStatus(formString(o[7]));
        	entity.setHedgeStatus(formString(o[8]));
        	entity.setCapitalStatus(formString(o[9]));
        	entity.setBatchNumber(formString(o[10]));
        	entity.setBatchAmount(formBigDecimal(o[11]));
        	entity.setDeliverAmount(formBigDecimal(o[12]));
        	entity.setAlreadyHedge(formBigDecimal(o[13]));
        	entity.setPricingPrice(formBigDecimal(o[14]));
        	entity.setPremiumDiscount(formBigDecimal(o[15]));
        	entity.setFinalPrice(formBigDecimal(o[16]));
        	entity.setBatchPrice(formBigDecimal(o[17]));
        	entity.setArrivalPrice(formBigDecimal(o[18]));
        	entity.setOperatorID(formString(o[19]));
        	entity.setOperateDate(formString(o[20]));
        	entity.setOperateTime(formString(o[21]));
        	entity.setProductName(formString(o[22]));
        	entity.setCustomerName(formString(o[23]));
        	entity.setCompanyTitle(formString(o[24]));
        	entity.setBrand(formString(o[25]));
        	entity.setPricingAmount(formBigDecimal(o[26]));
        	result.add(entity);
        }
        return result;
	}
	
	/**
	 * Null becomes an empty string, so text fields of search results are never null.
	 */
	private String formString(Object o){
		if(o == null)
			return "";
		else
			return o.toString();
	}
	
	/**
	 * Null or blank becomes null; other text must parse as a decimal, e.g. " 12.50 " gives 12.50,
	 * while non-numeric text throws NumberFormatException.
	 */
	private BigDecimal formBigDecimal(Object o){
		if(o == null || o.toString().trim().equals(""))
			return null;
		else
			return new BigDecimal(o.toString().trim());
	}
	
	/**
	 * Numeric cells are rendered as Excel displays them through DataFormatter, e.g. 1001 gives
	 * "1001" rather than "1001.0". Other cells go to getStringCellValue, which POI accepts only
	 * for text or text-valued formula cells.
	 */
	private String cellText(HSSFCell cell){
		return cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC ? new DataFormatter().formatCellValue(cell) : cell.getStringCellValue();
	}
	
	/**
	 * Returns a map with "code" and "info": "1" with the number of saved rows, or "0" with the
	 * reason for the first rejected row. Reading errors propagate as IOException.
	 */
	@Override
	public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
		HSSFWorkbook hssfWorkbook = null;
		int count = 0;
		Map<String, String> result = new HashMap<>();
		String instClientID = (String) session.getAttribute("instClientID");
		List<SpotTrade> importDatas = new ArrayList<>();
		
		// Loads the whole workbook into memory; input that is not an .xls file fails here with an
		// exception before any result map is built.
		hssfWorkbook = new HSSFWorkbook(in);

		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);// 获取Sheet表
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("code", "0");
            result.put("info", "excel文件为空");
			return result;
		}else{//第一行为抬头
			HSSFRow hssfFirstRow = hssfSheet.getRow(0);
			if(hssfFirstRow == null) {
				hssfWorkbook.close();
				result.put("code", "0");
	            result.put("info", "excel文件为空");
				return result;
			} else {
				// Row 0 is the header, and its column 1 must hold non-empty text or the file
				// counts as empty. A numeric header cell makes getStringCellValue throw instead of
				// producing this message.
				HSSFCell cell = hssfFirstRow.getCell(1);
				if(cell == null  || cell.getCellType() == HSSFCell.CELL_TYPE_BLANK || cell.getStringCellValue().isEmpty()) {
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "excel文件为空");
					return result;
				}
			}
		}
		
		// Data runs from row 1 through getLastRowNum inclusive, skipping missing rows. Columns:
		// 1-5 status flags, 6 batch, 7 contract type, 8 customer, 9 product name, 10 brand, 13
		// batch amount, 14 expected delivery, 15 pricing amount, 16 already hedged, 17 final
		// price, 18 batch price, 19 arrival price, 20 company title, 23 trader, 24 signing date,
		// 27 pricing price, 28 premium or discount.
		for (int i = 1; i <= hssfSheet.getLastRowNum(); i++) {
			if(hssfSheet.getRow(i) != null) {
				HSSFRow row = hssfSheet.getRow(i);

				// Declared inside the loop so an optional cell left blank stays null instead of
				// inheriting the previous row's value.
				String goodsStatus = null;
				String ticketStatus = null;
				String tallyStatus = null;
				String hedgeStatus = null;
				String capitalStatus = null;
				String batchNumber = null;
				String trader = null;
				String productID = null;
				String contractType = null;
				String companyTitle = null;
				String tradeDate = null;
				String customerName = null;
				String brand = null;
				BigDecimal pricingAmount = null;
				BigDecimal batchAmount = null;
				BigDecimal deliverAmount = null;
				BigDecimal alreadyHedge = null;
				BigDecimal pricingPrice = null;
				BigDecimal premiumDiscount = null;
				BigDecimal finalPrice = null;
				BigDecimal batchPrice = null;
				BigDecimal arrivalPrice = null;
				
				//货填写
				if (row.getCell(1) != null && row.getCell(1).getCellType() != HSSFCell.CELL_TYPE_BLANK && !row.getCell(1).getStringCellValue().trim().equals("")) {
					// The five status columns are optional, but filled ones must match one of the
					// three Constants labels exactly. Otherwise transValidateStatus returns "-1"
					// and the whole import stops. These cells are read as text, so a numeric entry
					// throws instead.
					goodsStatus = transValidateStatus(row.getCell(1).getStringCellValue().trim());
					if(goodsStatus.equals("-1")){
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "货填写有误，导入失败");
						return result;
					}
				}else {
					goodsStatus = null;
				}
				//票填写
				if (row.getCell(2) != null && row.getCell(2).getCellType() != HSSFCell.CELL_TYPE_BLANK && !row.getCell(2).getStringCellValue().trim().equals("")) {
					ticketStatus = transValidateStatus(row.getCell(2).getStringCellValue().trim());
					if(ticketStatus.equals("-1")){
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "票填写有误，导入失败");
						return result;
					}
				}else{
					ticketStatus = null;
				}
				//点填写
				if (row.getCell(3) != null && row.getCell(3).getCellType() != HSSFCell.CELL_TYPE_BLANK && !row.getCell(3).getStringCellValue().trim().equals("")) {
					tallyStatus = transValidateStatus(row.getCell(3).getStringCellValue().trim());
					if(tallyStatus.equals("-1")){
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "点填写有误，导入失败");
						return result;
					}
				}else{
					tallyStatus = null;
				}
				//保填写
				if (row.getCell(4) != null && row.getCell(4).getCellType() != HSSFCell.CELL_TYPE_BLANK && !row.getCell(4).getStringCellValue().trim().equals("")) {
					hedgeStatus = transValidateStatus(row.getCell(4).getStringCellValue().trim());
					if(hedgeStatus.equals("-1")){
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "保填写有误，导入失败");
						return result;
					}
				}else{
					hedgeStatus = null;
				}
				//资填写
				if (row.getCell(5) != null && row.getCell(5).getCellType() != HSSFCell.CELL_TYPE_BLANK && !row.getCell(5).getStringCellValue().trim().equals("")) {
					capitalStatus = transValidateStatus(row.getCell(5).getStringCellValue().trim());
					if(capitalStatus.equals("-1")){
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "资填写有误，导入失败");
						return result;
					}
				}else{
					capitalStatus = null;
				}
				//批次号
				if (row.getCell(6) != null && row.getCell(6).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(6).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
				            result.put("info", "批次号为空，导入失败");
							return result;
						}else{
							batchNumber = row.getCell(6).getStringCellValue().trim();
						}
					}else if(row.getCell(6).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						// Numeric batch numbers lose the trailing ".0" and any exponent, e.g.
						// 1001.0 gives "1001" and 1.2E3 gives "1200".
						batchNumber = BigDecimal.valueOf(row.getCell(6).getNumericCellValue()).stripTrailingZeros().toPlainString();
					}
				}else{
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "批次号为空，导入失败");
					return result;
				}
				
				//业务经理
				if (row.getCell(23) != null && row.getCell(23).getCellType() != HSSFCell.CELL_TYPE_BLANK){
						if (row.getCell(23).getCellType() == HSSFCell.CELL_TYPE_STRING) {
							if(row.getCell(23).getStringCellValue().trim().equals("")){
								hssfWorkbook.close();
								result.put("code", "0");
					            result.put("info", "业务经理为空，导入失败");
								return result;
							}else{
								trader = row.getCell(23).getStringCellValue().trim();
							}
						}else if(row.getCell(23).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
							trader = BigDecimal.valueOf(row.getCell(23).getNumericCellValue()).stripTrailingZeros().toPlainString();
						}
					}else{
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "业务经理为空，导入失败");
						return result;
					}
				
				//品种
				if (row.getCell(9) != null && row.getCell(9).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(9).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
				            result.put("info", "品种为空，导入失败");
							return result;
						}else{
							productID = row.getCell(9).getStringCellValue().trim();
						}
					}else if(row.getCell(9).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						// Double.toString keeps the decimal part, so a numeric cell 12 becomes
						// "12.0", and that string is what the product lookup searches for.
						productID = Double.toString(row.getCell(9).getNumericCellValue()).trim();
					}
				}else{
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "品种为空，导入失败");
					return result;
				}
				
				//品牌
				if (row.getCell(10) != null && row.getCell(10).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(10).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(10).getStringCellValue().trim().equals("")){
							brand = null;
						}else{
							brand = row.getCell(10).getStringCellValue().trim();
						}
					}else if(row.getCell(10).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						brand = Double.toString(row.getCell(10).getNumericCellValue()).trim();
					}
				}else{
					brand = null;
				}
				
				
				//合同类型
				if (row.getCell(7) != null && row.getCell(7).getCellType() != HSSFCell.CELL_TYPE_BLANK && !row.getCell(7).getStringCellValue().trim().equals("")) {
					// Contract type is required and must equal the sale or purchase label in
					// Constants; transContractTypes returns null for anything else.
					contractType = transContractTypes(row.getCell(7).getStringCellValue().trim());
					if(contractType == null){
						hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "合同类型填写有误，导入失败");
						return result;
					}
				}else{
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "合同类型为空，导入失败");
					return result;
				}
				//公司抬头
				if (row.getCell(20) != null && row.getCell(20).getCellType() != HSSFCell.CELL_TYPE_BLANK && !cellText(row.getCell(20)).trim().equals("")) {
					companyTitle = cellText(row.getCell(20)).trim();
				}else{
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "公司抬头为空，导入失败");
					return result;
				}
				//签订日期
				
				if (row.getCell(24) != null && row.getCell(24).getCellType() != HSSFCell.CELL_TYPE_BLANK) {
					if(row.getCell(24).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						// Text dates go through transDate, which returns null for anything it
						// cannot normalise to DateUtils.DATE_PATTERN.
						tradeDate = transDate(row.getCell(24).getStringCellValue().trim());
						if(tradeDate == null ){
							hssfWorkbook.close();
							result.put("code", "0");
				            result.put("info", "签订日期填写有误，导入失败");
							return result;
						}
						if(new DiffDays().getDiffDays(tradeDate,new SimpleDateFormat(DateUtils.DATE_PATTERN).format(new Date()))>10){
							hssfWorkbook.close();
							result.put("code", "0");
				            result.put("info", "签订日期早于10天，导入失败");
							return result;
						}
					}else if(row.getCell(24).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
						// Excel stores dates as day serial numbers; POI DateUtil turns the serial
						// into a Date in the default time zone before it is formatted to
						// DATE_PATTERN.
						Date date = DateUtil.getJavaDate(row.getCell(24).getNumericCellValue());
						Date date1 = new Date();
						tradeDate = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(date);
						String nowDate = new SimpleDateFormat(DateUtils.DATE_PATTERN).format(date1);
						DiffDays diffDays = new DiffDays();
						long diff = diffDays.getDiffDays(tradeDate,nowDate);
						if(diff>10){
							hssfWorkbook.close();
							result.put("code", "0");
				            result.put("info", "签订日期早于10天，导入失败");
							return result;
						}
					}
				}else{
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "签订日期为空，导入失败");
					return result;
				}
				
				//客户名称
				if(row.getCell(8) != null && row.getCell(8).getCellType() != HSSFCell.CELL_TYPE_BLANK && !cellText(row.getCell(8)).trim().equals("")) {
					customerName = cellText(row.getCell(8)).trim();
				} else {
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "客户名称为空，导入失败");
					return result;
				}
				
				//批次量
				if (row.getCell(13) != null && row.getCell(13).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(13).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(13).getStringCellValue().trim().equals("")){
							batchAmount = null;
						}else{
							// Values are truncated to 8 decimal places toward zero, e.g.
							// "2.123456789" gives 2.12345678 and "-1.999999999" gives -1.99999999.
							batchAmount = new BigDecimal(row.getCell(13).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(13).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						// Going through String.valueOf keeps the short decimal form: the double
						// 0.1 becomes 0.10000000, whereas new BigDecimal(0.1) would start from
						// 0.1000000000000000055….
						batchAmount = new BigDecimal(String.valueOf(row.getCell(13).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					batchAmount = null;
				}

				//定价量
				if (row.getCell(15) != null && row.getCell(15).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(15).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(15).getStringCellValue().trim().equals("")){
							pricingAmount = null;
						}else{
							pricingAmount = new BigDecimal(row.getCell(15).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(15).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						pricingAmount = new BigDecimal(String.valueOf(row.getCell(15).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					pricingAmount = null;
				}
				
				//预计交货量
				if (row.getCell(14) != null && row.getCell(14).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(14).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(14).getStringCellValue().trim().equals("")){
							deliverAmount = null;
						}else{
							deliverAmount = new BigDecimal(row.getCell(14).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(14).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						deliverAmount = new BigDecimal(String.valueOf(row.getCell(14).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					deliverAmount = null;
				}
				
				//已预套保量
				if (row.getCell(16) != null && row.getCell(16).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(16).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(16).getStringCellValue().trim().equals("")){
							alreadyHedge = null;
						}else{
							alreadyHedge = new BigDecimal(row.getCell(16).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(16).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						alreadyHedge = new BigDecimal(String.valueOf(row.getCell(16).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					alreadyHedge = null;
				}
				
				//定价价格
				if (row.getCell(27) != null && row.getCell(27).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(27).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(27).getStringCellValue().trim().equals("")){
							pricingPrice = null;
						}else{
							pricingPrice = new BigDecimal(row.getCell(27).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(27).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						pricingPrice = new BigDecimal(String.valueOf(row.getCell(27).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					pricingPrice = null;
				}
				
				//升贴水
				if (row.getCell(28) != null && row.getCell(28).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(28).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(28).getStringCellValue().trim().equals("")){
							premiumDiscount = null;
						}else{
							premiumDiscount = new BigDecimal(row.getCell(28).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(28).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						premiumDiscount = new BigDecimal(String.valueOf(row.getCell(28).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					premiumDiscount = null;
				}
				
				//最终价格
				if (row.getCell(17) != null && row.getCell(17).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(17).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(17).getStringCellValue().trim().equals("")){
							finalPrice = null;
						}else{
							finalPrice = new BigDecimal(row.getCell(17).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(17).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						finalPrice = new BigDecimal(String.valueOf(row.getCell(17).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					finalPrice = null;
				}
				
				//批次价格
				if (row.getCell(18) != null && row.getCell(18).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(18).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(18).getStringCellValue().trim().equals("")){
							batchPrice = null;
						}else{
							batchPrice = new BigDecimal(row.getCell(18).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(18).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						batchPrice = new BigDecimal(String.valueOf(row.getCell(18).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					batchPrice = null;
				}
				
				//到货价
				if (row.getCell(19) != null && row.getCell(19).getCellType() != HSSFCell.CELL_TYPE_BLANK){
					if (row.getCell(19).getCellType() == HSSFCell.CELL_TYPE_STRING) {
						if(row.getCell(19).getStringCellValue().trim().equals("")){
							arrivalPrice = null;
						}else{
							arrivalPrice = new BigDecimal(row.getCell(19).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell(19).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						arrivalPrice = new BigDecimal(String.valueOf(row.getCell(19).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}
				}else{
					arrivalPrice = null;
				}
				
				TradeUser queryUser = new TradeUser();

				//资产单元判断
				queryUser.setIsActive(IsNotEnum.CN_YES.getStringValue());
				queryUser.setRole("9");
				queryUser.setUserID(trader);
				queryUser.setInstClientID(instClientID);
				// The trader value must exist as a sub capital account ID within the session
				// institution, or the import stops and names the missing value.
				SubCapitalAccount tmpUserList = subCapitalAccountRepository.getByAccountID(trader,instClientID);
				if(tmpUserList == null ) {
					hssfWorkbook.close();
					result.put("code", "0");
		            result.put("info", "资产单元"+trader+"系统中不存在，导入失败");
					return result;
				}
				//通过品种名称查找品种ID
				 List<Product> tmpProductList = productService.findByProductName(productID);
				 if(tmpProductList == null || tmpProductList.size() <1 ){
					 hssfWorkbook.close();
						result.put("code", "0");
			            result.put("info", "品种"+productID+"系统中不存在，导入失败");
						return result;
				 }
				 // When several products share the name, the first one in the returned list
				 // supplies the ID.
				 productID = tmpProductList.get(0).getProductID();
				
				// The entity gets the institution from the session and no id, so add inserts it
				// unless the matching step below finds a stored record.
				SpotTrade data = new SpotTrade();
				
				data.setAlreadyHedge(alreadyHedge);
				data.setArrivalPrice(arrivalPrice);
				data.setBatchAmount(batchAmount);
				data.setBatchNumber(batchNumber);
				data.setBatchPrice(batchPrice);
				data.setCapitalStatus(capitalStatus);
				data.setCompanyTitle(companyTitle);
				data.setContractType(contractType);
				data.setCustomerName(customerName);
				data.setDeliverAmount(deliverAmount);
				data.setFinalPrice(finalPrice);
				data.setGoodsStatus(goodsStatus);
				data.setHedgeStatus(hedgeStatus);
				data.setInstClientID(instClientID);
				data.setPremiumDiscount(premiumDiscount);
				data.setPricingPrice(pricingPrice);
				data.setProductID(productID);
				data.setTallyStatus(tallyStatus);
				data.setTicketStatus(ticketStatus);
				data.setTradeDate(tradeDate);
				data.setTrader(trader);
				data.setBrand(brand);
				data.setPricingAmount(pricingAmount);
				importDatas.add(data);	
			}
		}

		// Second phase, reached only when every row passed validation. Saving happens row by row,
		// so a failure partway leaves earlier rows saved.
		for (SpotTrade entity : importDatas) {
			// Candidates share trade date and batch number; the institution filter runs in memory,
			// and the first candidate of the same institution wins.
			List<SpotTrade> tmpList = spotTradeRepository.findByTradeDateAndBatchNum(entity.getTradeDate(),entity.getBatchNumber());
			SpotTrade existing = null;
			if(tmpList != null) {
				for(SpotTrade tmp : tmpList) {
					// With no instClientID in the session, nothing matches and every row is added
					// as new.
					if(entity.getInstClientID() != null && entity.getInstClientID().equals(tmp.getInstClientID())) {
						existing = tmp;
						break;
					}
				}
			}
			if(existing != null) {
				// Copying the stored id makes the following save overwrite that record; add and
				// update each also write their own operation log entry.
				entity.setId(existing.getId());
				update(entity);
				// As in delete, sub position report rows for the trade date are cleared after each
				// saved row; several rows on one date clear it repeatedly.
				subPositionReportRepository.deleteByOnlySettleDate(entity.getTradeDate());
			}else{
				add(entity);
				subPositionReportRepository.deleteByOnlySettleDate(entity.getTradeDate());
			}
			// Counts inserts and updates alike, so info reports rows written, not rows created.
			count++;
		}
		
		hssfWorkbook.close();
		in.close();
		result.put("code", "1");
        // On success info carries the count as text; callers must check code before reading info
        // as a number.
        result.put("info", String.valueOf(count));
		return result;
	}
	
	/**
	 * Matching is exact and case sensitive, and the caller trims first. "-1" is the rejection
	 * sentinel checked by the import.
	 */
	private String transValidateStatus( String status ){
		if(status.equals(Constants.NOT_VALIDATE_STR)){
			return Constants.NOT_VALIDATE;
		}else if (status.equals(Constants.VALIDATE_STR)) {
			return Constants.VALIDATE;
		}else if (status.equals(Constants.NOT_SURE_STR)) {
			return Constants.NOT_SURE;
		}else return "-1";
	}
	
	/**
	 * Returns the stored code for the sale or purchase label, or null for any other text, which
	 * the import treats as invalid.
	 */
	private String transContractTypes(String type){
		if(type.equals(Constants.SALE_STR)){
			return Constants.SALE;
		}else if (type.equals(Constants.PURCHASE_STR)) {
			return Constants.PURCHASE;
		}else return null;
	}
	
	/**
	 * Input containing "/" is parsed leniently and reformatted to DATE_PATTERN. Other input must
	 * already be a valid DATE_PATTERN date and is returned unchanged.
	 */
	private String transDate(String date){
		if(date.contains("/")){
			SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_PATTERN);
			try {
				// The Date(String) constructor accepts several slash-separated forms and throws
				// IllegalArgumentException on others, which is logged before null is returned.
				return format.format(new Date(date));
			} catch (Exception e) {
				logger.error(e);
				return null;
			}
		}
		SimpleDateFormat plain = new SimpleDateFormat(DateUtils.DATE_PATTERN);
		// Strict parsing rejects out-of-range fields such as a thirteenth month instead of rolling
		// them into the next year.
		plain.setLenient(false);
		try {
			// The round trip also rejects text that parses but reformats differently, such as
			// trailing characters ignored by parse or different zero padding.
			return plain.format(plain.parse(date)).equals(date) ? date : null;
		} catch (Exception e) {
			return null;
		}
	}
	
}
