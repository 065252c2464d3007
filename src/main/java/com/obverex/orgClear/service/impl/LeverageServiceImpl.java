/*
 * Maintains leverage base records for the institution client whose ID is held in the session
 * attribute "instClientID". Single records are added, updated and deleted through the repository,
 * and each change writes an operation-log entry. The query methods turn blank filters into null
 * before calling the repository. uploadExcel imports a workbook with a domestic sheet and a
 * foreign sheet. It first validates account or group IDs in column A from row 7, product codes in
 * row 1 from column C, and duplicates, returning code "0" with a message at the first failure.
 * Only after every check passes does it replace that client's domestic and/or foreign records,
 * inserting each nonzero cell through add().
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Leverage;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.AccountGroupRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.LeverageRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.service.LeverageService;
import com.obverex.orgClear.service.OperLogService;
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

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 杠杆基数管理Service实现
 * 
 */
@Named("leverageService")
public class LeverageServiceImpl implements LeverageService {

	@Inject
	LeverageRepository leverageRepository;
	
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	
	@Inject
	AccountGroupRepository accountGroupRepository;
	
	@Inject
	ProductRepository productRepository;
	/**
	 * add and update both hand the entity and session to this before saving, and continue with the
	 * object it returns.
	 */
	@Inject
	OperInfo operInfo;
	
	@Inject
	OperLogService operLogService;
	
	/**
	 * Every method except delete reads the "instClientID" attribute from this session or passes
	 * the session on, so records and queries are scoped to the current client.
	 */
	private FrameworkSession session;
	/*
	 * @see com.obverex.orgClear.service.LeverageService#add
	 */
	@Override
	public Leverage add(Leverage leverage) {
		//获取当前机构客户编号
		String instClientID = (String) session.getAttribute("instClientID");
		// The client ID from the session overwrites any value the caller set, so a new record is
		// created under the current client. uploadExcel relies on this because it never sets the
		// ID itself.
		leverage.setInstClientID(instClientID);		
		// The returned object replaces the argument, so later steps work on whatever setInfo
		// produced.
		leverage = operInfo.setInfo(session, leverage);	
		//set the null
		leverage.setInstrumentID(PsUtil.convertToNull(leverage.getInstrumentID()));		
		
		// The entity the repository returns is the one that is logged and returned to the caller.
		leverage = leverageRepository.save(leverage);
		//写入日志
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"LeverageService.add",
				"杠杆基数管理",operLogService.getOperContent(leverage),
				"机构客户【"+leverage.getInstClientID()+"】杠杆基数新增成功！",OperTypeEnum.CN_INSERT.getStringValue());
		return leverage;
	}

	/*
	 * @see com.obverex.orgClear.service.LeverageService#update
	 */
	@Override
	public Leverage update(Leverage leverage) {
		// Unlike add, update does not reset instClientID, so the record keeps the client ID
		// carried by the incoming entity.
		leverage = operInfo.setInfo(session, leverage);	
		//set the null
		leverage.setInstrumentID(PsUtil.convertToNull(leverage.getInstrumentID()));
		leverage = leverageRepository.save(leverage);
		//写入日志
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"LeverageService.update",
				"杠杆基数管理",operLogService.getOperContent(leverage),
				"机构客户【"+leverage.getInstClientID()+"】杠杆基数更新成功！",OperTypeEnum.CN_UPDATE.getStringValue());
		return leverage;
	}
	
	/*
	 * @see com.obverex.orgClear.service.LeverageService#delete
	 */
	@Override
	public void delete(long id) {
		//查询当前信息,转入日志信息
		Leverage tmp = leverageRepository.findOne(id);
		// The record is loaded and logged before the delete because its content is needed for the
		// log text and could not be read afterwards.
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"LeverageService.delete",
				"杠杆基数管理",operLogService.getOperContent(tmp),
				"机构客户【"+tmp.getInstClientID()+"】杠杆基数删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
		leverageRepository.delete(id);
	}
	
	/*
	 * @see com.obverex.orgClear.service.LeverageService#findLeverageByCondition
	 */
	@Override
	public List<Leverage> findLeverageByCondition(Leverage entity) {
		// Unset filters reach the repository as null rather than as empty strings. The client ID
		// is passed as read from the session.
		String instClientID = (String) session.getAttribute("instClientID");
		return leverageRepository.findLeverageByCondition(
				PsUtil.convertToNull(entity.getAccountID()),
				PsUtil.convertToNull(entity.getProductID()),
				PsUtil.convertToNull(entity.getInstrumentID()),
				instClientID);
	}

	/*
	 * @see com.obverex.orgClear.service.LeverageService#searchLeverageByCondition
	 */
	@Override
	public List<Leverage> searchLeverageByCondition(Leverage entity) {
		String instClientID = (String) session.getAttribute("instClientID");
		// Takes the same filters and client scoping as findLeverageByCondition; only the
		// repository query differs.
		return leverageRepository.searchLeverageByCondition(
				PsUtil.convertToNull(entity.getAccountID()),
				PsUtil.convertToNull(entity.getProductID()),
				PsUtil.convertToNull(entity.getInstrumentID()),
				instClientID);
	}

	/*
	 * @see com.obverex.orgClear.service.LeverageService#findLeverageByProductID
	 */
	@Override
	public List<Leverage> findLeverageByProductID(Leverage entity) {
		String instClientID = (String) session.getAttribute("instClientID");
		// Filters by account and product only, and ignores the instrument field of the argument.
		return leverageRepository.findLeverageByProductID(
				PsUtil.convertToNull(entity.getAccountID()),
				PsUtil.convertToNull(entity.getProductID()),
				instClientID);
	}
	
	/*
	 * @see com.obverex.orgClear.service.LeverageService#uploadExcel
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
		// Read once, then used for account and group validation, for the bulk deletes, and
		// indirectly through add() for every inserted record.
		String instClientID = (String) session.getAttribute("instClientID");
		XSSFWorkbook xssfWorkbook = null;
		// Counts the inserted records, and is reported as the "info" value on success.
		int count=0;
		boolean innerEmpty = false;
		boolean outerEmpty = false;
		Map<String,String> result = new HashMap<>();
		
		// The workbook is opened before the try, so the catch below only covers failures after the
		// workbook exists.
		xssfWorkbook = new XSSFWorkbook(in);
		try {
		// 内盘杠杆基数			
		XSSFSheet innerSheet = xssfWorkbook.getSheet("内盘熵一杠杆基数");		
		// 外盘杠杆基数
		XSSFSheet outerSheet = xssfWorkbook.getSheet("外盘熵一杠杆基数");
		//如果内外盘sheet都为空，即excel表为空
		if(innerSheet == null && outerSheet == null){
			// Neither sheet name exists in the workbook, so nothing is imported and nothing is
			// deleted.
			xssfWorkbook.close();	
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;			
		}
		
		//判断内盘||外盘sheet是否为空
		if(innerSheet == null || innerSheet.getRow(0) == null || innerSheet.getRow(0).getCell(2) == null){
			// A sheet counts as empty when it is missing, has no first row, or has no cell in
			// column C (index 2), which is the first product column.
			innerEmpty = true;
		}else{
			innerEmpty = false;			
		}
		if(outerSheet == null || outerSheet.getRow(0) == null || outerSheet.getRow(0).getCell(2) == null){
			outerEmpty = true;
		}else{
			outerEmpty = false;			
		}
		//内、外盘sheet为空，即excel表为空
		if(innerEmpty && outerEmpty){
			// Both sheets are empty, so the existing records of both kinds stay untouched.
			xssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;			
		}
		
		// The account list and the row list are always appended together, so index j in one
		// matches index j in the other. The insert loops use this pairing to find the data row for
		// each account.
		List<String> innerAccountIDList = new ArrayList<String>();// 内盘组数
		List<Integer> innerRowList = new ArrayList<Integer>();// 内盘组所在行
		List<String> outerAccountIDList = new ArrayList<String>();// 外盘组数
		List<Integer> outerRowList = new ArrayList<Integer>();// 外盘组所在行
		
		// Domestic validation covers the account and group IDs down column A and the product codes
		// across row 1.
		if(innerEmpty == false){
			// 校验内盘data，遍历的从第七行开始，到excel表最后一行数据,即6到innerSheet.getLastRowNum()
			for (int i = 6; i <= innerSheet.getLastRowNum(); i++) {				
				// Indexes 0 to 5 are header rows, so data starts at index 6. A row that does not
				// exist is skipped, but an existing row with no column-A cell fails the import.
				XSSFRow row = innerSheet.getRow(i);
				if(row != null && row.getCell(0) != null){
					String accountIDStr = "";//内盘资金账号/组
					// Cell type 0 is POI's numeric type. The value is cast to int, so 1001.0
					// becomes "1001" and any fractional part is dropped.
					if(row.getCell(0).getCellType()==0){
						innerAccountIDList.add(String.valueOf((int) row.getCell(0).getNumericCellValue()));
						accountIDStr = String.valueOf((int) row.getCell(0).getNumericCellValue());
					}else{
						// A non-numeric cell is read as text and trimmed. A blank value fails the
						// whole import.
						if(row.getCell(0).getStringCellValue() == null || row.getCell(0).getStringCellValue().trim().equals("")){
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "内盘资金账号/组数据格有空，导入失败");
							return result;
						}else{
							innerAccountIDList.add(row.getCell(0).getStringCellValue().trim());
							accountIDStr = row.getCell(0).getStringCellValue().trim();
						}
					}				
					// The row index is recorded only for rows whose ID was accepted, keeping it
					// aligned with innerAccountIDList.
					innerRowList.add(i);
					//1.校验内盘资金账号组是否有效,判断资金帐号是否存在、组是否存在
					//通过accInnerID查询，返回活跃（非注销状态）的Account
					CapitalAccount ca = capitalAccountRepository.findActiveByInnerID(accountIDStr,instClientID);
					if(ca == null){
						//根据groupID,返回未注销的AccountGroup
						AccountGroup ag = accountGroupRepository.findByAccountGroupID(accountIDStr, instClientID);
						if(ag == null){
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "内盘sheet,资金账号/组" + accountIDStr + "无效");
							return result;
						}
					}
				}else if(row != null && row.getCell(0) == null){
					// The row exists but column A has no cell.
					xssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "内盘资金账号/组数据格有空，导入失败");
					return result;
				}				
			}	
	
			// 校验内盘sheet,第一行第三列开始，为品种列表
			for (int i = 2; i < innerSheet.getRow(0).getLastCellNum(); i++) {
				//如果品种列为空
				if(innerSheet.getRow(0).getCell(i) == null || innerSheet.getRow(0).getCell(i).getStringCellValue() == null
						|| innerSheet.getRow(0).getCell(i).getStringCellValue().trim().equals("")){
					// Every header cell from column C up to getLastCellNum() - 1 must be a
					// non-blank string. getLastCellNum() is one past the last cell index.
					xssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "内盘品种数据格有空，导入失败");
					return result;
				}else{
					// 2.校验品种是否有效
					List<Product> p = productRepository.findByActiveProductID(innerSheet.getRow(0).getCell(i).getStringCellValue().trim());
					if(p == null || p.size() < 1){
						xssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "内盘sheet,品种" + innerSheet.getRow(0).getCell(i).getStringCellValue() + "无效");
						return result;
					}
				}
			}
		}
		
		// Applies the same row and product checks as the domestic block, using the foreign sheet
		// and foreign lists.
		if(outerEmpty == false){
			// 校验外盘data，遍历的从第七行开始，到excel表最后一行数据,即6到outerSheet.getLastRowNum()
			for (int i = 6; i <= outerSheet.getLastRowNum(); i++) {
				// Data starts at index 6, as on the domestic sheet.
				XSSFRow row = outerSheet.getRow(i);
				if(row != null && row.getCell(0) != null){
					String accountIDStr = "";//外盘资金账号/组
					// Numeric IDs are truncated to int text, as on the domestic sheet.
					if(row.getCell(0).getCellType()==0){
						outerAccountIDList.add(String.valueOf((int) row.getCell(0).getNumericCellValue()));
						accountIDStr = String.valueOf((int) row.getCell(0).getNumericCellValue());
					}else{
						if(row.getCell(0).getStringCellValue() == null || row.getCell(0).getStringCellValue().trim().equals("")){
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "外盘资金账号/组数据格有空，导入失败");
							return result;
						}else{
							outerAccountIDList.add(row.getCell(0).getStringCellValue().trim());
							accountIDStr = row.getCell(0).getStringCellValue().trim();
						}
					}				
					// Kept aligned with outerAccountIDList for the insert loop.
					outerRowList.add(i);
					//1.校验外盘资金账号组是否有效,判断资金帐号是否存在、组是否存在
					//通过accInnerID查询，返回活跃（非注销状态）的Account
					CapitalAccount ca = capitalAccountRepository.findActiveByInnerID(accountIDStr,instClientID);
					if(ca == null){
						//根据groupID,返回未注销的AccountGroup
						AccountGroup ag = accountGroupRepository.findByAccountGroupID(accountIDStr, instClientID);
						if(ag == null){
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "外盘sheet,资金账号/组" + accountIDStr + "无效");
							return result;
						}
					}
				}else if(row != null && row.getCell(0) == null){
					xssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "外盘资金账号/组数据格有空，导入失败");
					return result;
				}	
			}
			
			// 校验外盘sheet,第一行第三列开始，为品种列表
			for (int i = 2; i < outerSheet.getRow(0).getLastCellNum(); i++) {
				//如果品种列为空
				if(outerSheet.getRow(0).getCell(i) == null || outerSheet.getRow(0).getCell(i).getStringCellValue() == null 
						|| outerSheet.getRow(0).getCell(i).getStringCellValue().trim().equals("")){
					// A blank product header cell on the foreign sheet fails the import.
					xssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "外盘品种数据格有空，导入失败");
					return result;
				}else{
					// 2.校验品种是否有效
					List<Product> p = productRepository.findByActiveProductID(outerSheet.getRow(0).getCell(i).getStringCellValue().trim());
					if(p == null || p.size() < 1){
						xssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "外盘sheet,品种" + outerSheet.getRow(0).getCell(i).getStringCellValue() + "无效");
						return result;
					}
				}
			}
		}
		
		// 3.校验内盘资金账号组是否有重复
		if(innerEmpty == false && innerAccountIDList.size() > 1){
			// Compares every pair, case-insensitively. For example "ab01" and "AB01" clash, and a
			// numeric 1001 clashes with the text "1001" because both became "1001".
			for(int i = 0; i < innerAccountIDList.size();i++){
				for(int j = i + 1; j < innerAccountIDList.size();j++){
					if(innerAccountIDList.get(i).toUpperCase().equals(innerAccountIDList.get(j).toUpperCase())){
						xssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "内盘资金账号/组有重复数据，导入失败");
						return result;
					}
				}
			}
		}
		
		// 4.校验内盘品种/合约是否有重复
		if(innerEmpty == false && innerSheet.getRow(0).getLastCellNum() > 2){
			// 第一行第三列开始，为品种列表
			for (int i = 2; i < innerSheet.getRow(0).getLastCellNum(); i++) {
				// 第二行表示各品种对应的合约
				for (int j = i + 1; j < innerSheet.getRow(0).getLastCellNum(); j++) {
					// Two columns whose product codes match case-insensitively are checked against
					// their instrument cells in row 2 (index 1).
					if(innerSheet.getRow(0).getCell(i).getStringCellValue().trim().toUpperCase()	//品种toUpper是否相等
						.equals(innerSheet.getRow(0).getCell(j).getStringCellValue().trim().toUpperCase())){
					//品种相同时：1.2/.../.../K3情况或者2.2/.../.../3情况或者3.2/K1/.../K3情况
						if(innerSheet.getRow(1) == null || (innerSheet.getRow(1).getCell(i) == null || innerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals(""))
						&& (innerSheet.getRow(1).getCell(j) == null || innerSheet.getRow(1).getCell(j).getStringCellValue().trim().equals(""))){
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "内盘品种/合约有重复数据，导入失败");
							return result;
						}						
						//品种相同时：4.3/K2/.../K3情况
						else if(innerSheet.getRow(1).getCell(i) != null && innerSheet.getRow(1).getCell(j) != null 
								&& !innerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals("") 		
								&& !innerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals("")			
								&& innerSheet.getRow(1).getCell(i).getStringCellValue().trim().toUpperCase()		
									.equals(innerSheet.getRow(1).getCell(j).getStringCellValue().trim().toUpperCase())){	
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "内盘品种/合约有重复数据，导入失败");
							return result;
						}
					}
					//以下情况不需要判断：
					//品种不同时：1.1/K1/K2/K3情况或者2.1/V/K1/K2/K3情况或者2.1/.../.../3情况或者2.1/.../.../K3情况
					//品种不同时：2.G/K1/K2/K3情况或者3.G/K1/.../K3情况
					//品种不同时：3.7/K3/.../.../情况或者3.7/K3/.../K3情况
				}
			}
		}
		
		// 5.校验外盘资金账号组是否有重复
		if(outerEmpty == false && outerAccountIDList.size() > 1){
			// Applies the same pairwise, case-insensitive ID check to the foreign sheet.
			for(int i = 0; i < outerAccountIDList.size();i++){
				for(int j = i + 1; j < outerAccountIDList.size();j++){
					if(outerAccountIDList.get(i).toUpperCase().equals(outerAccountIDList.get(j).toUpperCase())){
						xssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "外盘资金账号/组有重复数据，导入失败");
						return result;
					}
				}
			}
		}
		
		// 6.校验外盘品种/合约是否有重复
		if(outerEmpty == false && outerSheet.getRow(0).getLastCellNum() > 2){
			// 第一行第三列开始，为品种列表
			for (int i = 2; i < outerSheet.getRow(0).getLastCellNum(); i++) {
				// 第二行表示各品种对应的合约
				for (int j = i + 1; j < outerSheet.getRow(0).getLastCellNum(); j++) {
					// The same product and instrument duplicate rules apply to the foreign sheet.
					if(outerSheet.getRow(0).getCell(i).getStringCellValue().trim().toUpperCase()	//品种toUpper是否相等
						.equals(outerSheet.getRow(0).getCell(j).getStringCellValue().trim().toUpperCase())){
					//品种相同时：1.2/.../.../K3情况或者2.2/.../.../3情况或者3.2/K1/.../K3情况
						if(outerSheet.getRow(1) == null || (outerSheet.getRow(1).getCell(i) == null || outerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals(""))
							&& (outerSheet.getRow(1).getCell(j) == null || outerSheet.getRow(1).getCell(j).getStringCellValue().trim().equals(""))){
							// A repeated product with no instrument in either column, or with no
							// row 2 at all, fails.
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "外盘品种/合约有重复数据，导入失败");
							return result;
						}						
						//品种相同时：4.3/K2/.../K3情况
						else if(outerSheet.getRow(1).getCell(i) != null && outerSheet.getRow(1).getCell(j) != null 
								&& !outerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals("")
								&& !outerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals("")
								&& outerSheet.getRow(1).getCell(i).getStringCellValue().trim().toUpperCase()
									.equals(outerSheet.getRow(1).getCell(j).getStringCellValue().trim().toUpperCase())){	
							xssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "外盘品种/合约有重复数据，导入失败");
							return result;
						}
					}
					//以下情况不需要判断：
					//品种不同时：1.1/K1/K2/K3情况或者2.1/V/K1/K2/K3情况或者2.1/.../.../3情况或者2.1/.../.../K3情况
					//品种不同时：2.G/K1/K2/K3情况或者3.G/K1/.../K3情况
					//品种不同时：3.7/K3/.../.../情况或者3.7/K3/.../K3情况
				}
			}
		}
		
		//校验通过后，先删除内盘||外盘所有杠杆基数，然后插入excel中的杠杆基数
		if(innerEmpty == false){	
			// The delete is reached only after both sheets have passed validation. A sheet judged
			// empty leaves its existing records in place.
			leverageRepository.deleteDomestic(instClientID);	
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"LeverageService.uploadExcel",
					"杠杆基数管理",operLogService.getOperContent(instClientID),
					"内盘机构客户【"+instClientID+"】杠杆基数删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
			// 遍历第一行第三列开始，为品种列表
			for (int i = 2; i < innerSheet.getRow(0).getLastCellNum(); i++) {
				// 遍历各资金账号/组所在行
				for (int j = 0; j < innerAccountIDList.size();j++) {
					// Each cell yields at most one record, and a record is created only for a
					// nonzero value.
					Leverage entity = new Leverage();
					// 判断杠杆基数是否非零，非零后再添加到数据库
					XSSFRow dataRow = innerSheet.getRow(innerRowList.get(j));
					// A missing cell counts as 0, so zero or empty cells are skipped and no
					// zero-valued record is ever imported.
					double leverageBase = dataRow.getCell(i) == null ? 0 : dataRow.getCell(i).getNumericCellValue();
					if(leverageBase != 0){
						// Built from the double, then rounded half-up to 3 places. For example 2.5
						// becomes 2.500 and 1.23456 becomes 1.235.
						entity.setLeverageBase(new BigDecimal(leverageBase).setScale(3,BigDecimal.ROUND_HALF_UP));
						entity.setAccountID(innerAccountIDList.get(j));
						entity.setProductID(innerSheet.getRow(0).getCell(i).getStringCellValue().trim());
						// The instrument comes from row 2 of the same column. A blank or missing
						// cell stores null.
						if(innerSheet.getRow(1) != null && innerSheet.getRow(1).getCell(i) != null && !innerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals("")){
							entity.setInstrumentID(innerSheet.getRow(1).getCell(i).getStringCellValue().trim());
						}else{
							entity.setInstrumentID(null);
						}
						// Domestic records are typed "1". The foreign block below uses "0".
						entity.setLeverageType("1");
						// add
						add(entity);
						count ++;
					}
				}
			}
		}
		
		if(outerEmpty == false){	
			// Only the foreign records of this client are removed, after all validation has
			// passed.
			leverageRepository.deleteAbroad(instClientID);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"LeverageService.uploadExcel",
					"杠杆基数管理",operLogService.getOperContent(instClientID),
					"外盘机构客户【"+instClientID+"】杠杆基数删除成功！",OperTypeEnum.CN_DELETE.getStringValue());
			// 遍历第一行第三列开始，为品种列表
			for (int i = 2; i < outerSheet.getRow(0).getLastCellNum(); i++) {
				// 遍历各资金账号/组所在行
				for (int j = 0; j < outerAccountIDList.size();j++) {
					Leverage entity = new Leverage();
					// 判断杠杆基数是否非零，非零后再添加到数据库
					XSSFRow dataRow = outerSheet.getRow(outerRowList.get(j));
					// A missing cell counts as zero and produces no record.
					double leverageBase = dataRow.getCell(i) == null ? 0 : dataRow.getCell(i).getNumericCellValue();
					if(leverageBase != 0){
						// Uses the same half-up rounding to 3 places as the domestic import.
						entity.setLeverageBase(new BigDecimal(leverageBase).setScale(3,BigDecimal.ROUND_HALF_UP));
						entity.setAccountID(outerAccountIDList.get(j));
						entity.setProductID(outerSheet.getRow(0).getCell(i).getStringCellValue().trim());
						if(outerSheet.getRow(1) != null && outerSheet.getRow(1).getCell(i) != null && !outerSheet.getRow(1).getCell(i).getStringCellValue().trim().equals("")){
							// A non-blank row-2 cell becomes the instrument; otherwise null is
							// stored.
							entity.setInstrumentID(outerSheet.getRow(1).getCell(i).getStringCellValue().trim());
						}else{
							entity.setInstrumentID(null);
						}
						// Foreign records are typed "0".
						entity.setLeverageType("0");
						// add
						add(entity);
						count ++;
					}
				}
			}
		}
		} catch (RuntimeException e) {
			// Closes the workbook on any runtime failure after it was opened, then rethrows.
			// Validation failures close it themselves before returning.
			xssfWorkbook.close();
			throw e;
		}
		xssfWorkbook.close();
		// The input stream is closed only on this success path.
		in.close();
		result.put("code", "1");
		// On success "code" is "1" and "info" is the number of inserted records as text, for
		// example "12".
		result.put("info", String.valueOf(count));
		return result;
	}
			
	
}
