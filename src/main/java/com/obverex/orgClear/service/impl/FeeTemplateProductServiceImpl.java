/*
 * Stores per-product and per-instrument fee rates for fee templates, scoped to the institution
 * client held in the session attribute "instClientID". Every add, update and delete classifies the
 * code through CheckTemplateFeeByProductId so the operation log can label it as a product or an
 * instrument. Every query fills the string forms of four rate fields at 8 decimals. uploadExcel
 * parses an .xls sheet into entities, checking all rows before it writes any, then sends each row
 * to update when a matching row exists and to add otherwise. copyFeeTemplateProduct also reuses
 * add.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.feeset.DefaultFeeSet;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.DefaultFeeSetRepository;
import com.obverex.orgClear.repository.FeeTemplateProductRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.service.FeeTemplateProductService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.Constants;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
* 功能：服务接口实现类 ，FeeTemplateProductServiceImpl
**/
@Named("feeTemplateProductService")
public class FeeTemplateProductServiceImpl implements FeeTemplateProductService {
	
	/**
	 * Data access for fee template rows: save, delete and the condition queries that every method
	 * here relies on.
	 */
	@Inject
	FeeTemplateProductRepository feeTemplateProductRepository;
	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	ProductRepository productRepository;
	
	/**
	 * Supplies "instClientID", which scopes every query and write, and is handed to
	 * operInfo.setInfo before entities are saved.
	 */
	private FrameworkSession session;
	/**
	 * Its setInfo(session, entity) result replaces the entity before the saves in add and update,
	 * so fields it sets reach the database.
	 */
	@Inject
	OperInfo operInfo;
	@Inject
	OperLogService operLogService;
	@Inject
	DefaultFeeSetRepository defaultFeeSetRepository;
	/**
	 * Row validator for imports; a null return means the row passed, and any other string is shown
	 * to the user as the failure message.
	 */
	@Inject
	ExcelImportCheckUtil excelImportCheckUtil;
	
    /**
	 * 日志对象
	 */
	private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Returns 2 when any instrument matches the exchange and code, 1 when only a product matches,
	 * and 0 when neither does. For example, a code found in both tables yields 2. Callers use 0 to
	 * reject input and 1 or 2 only to pick the log wording.
	 */
	@Override
	public int CheckTemplateFeeByProductId(FeeTemplateProduct feeTemplateProduct){
		int result = 0;//默认，合约与品种都不存在  0:不存在 1：品种存在 2：合约存在
		//合约存在
		List<Instrument>  instrument = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(feeTemplateProduct.getExchID()),PsUtil.convertToNull(feeTemplateProduct.getProductID()),null);
		//品种存在
		List<Product>  product = productRepository.getProductByProductID(PsUtil.convertToNull(feeTemplateProduct.getExchID()),PsUtil.convertToNull(feeTemplateProduct.getProductID()));
		//同IF001 IF05同时存在的异常数据，没有处理 （脏数据）
		if(instrument.size()!=0){
			result = 2;
		}else if(product.size()!=0){
		    result = 1;
		}
		
		return result;
	}

	/**
	 * Rejects codes classified 0 with ServiceException code 3, then stamps the session's
	 * instClientID. When saveType is true, it replaces every row of this template and product type
	 * with one row per default fee set. Otherwise it saves the given entity as is.
	 */
	@Override
	public FeeTemplateProduct add(FeeTemplateProduct feeTemplateProduct) throws ServiceException {
		String instClientID = (String) session.getAttribute("instClientID");
		String productType = feeTemplateProduct.getProductType();
		int  type = CheckTemplateFeeByProductId(feeTemplateProduct);
		if(type==0){
			throw new ServiceException(3,"品种/合约代码有误！");
		}else{
			/**
			 * 如果是全品种新增，则根据品种类型从默认费用表中查询当前品种下的所有合约和品种，
			 * 先将当前品种下的所有手续费费率删除，再新增相应合约和品种的手续费信息
			 */
			feeTemplateProduct.setInstClientID(instClientID);
			// True means bulk mode: the existing rows for templateID, productType and instClientID
			// are deleted before the default fee sets are expanded, so there are no duplicate rows
			// afterwards.
			boolean saveType = feeTemplateProduct.getSaveType();
			//全品种标示，全品种为true
			if(saveType){
				//先将当前品种下的所有手续费费率删除
				feeTemplateProductRepository.deleteFeeTemplateProduct(feeTemplateProduct.getTemplateID(),
						feeTemplateProduct.getProductType(),feeTemplateProduct.getInstClientID());
				//根据品种类型查询当前品种下的所有合约和品种定义
				List<DefaultFeeSet> defaultFeeList = defaultFeeSetRepository.findByProductTypeAndInstClientID(feeTemplateProduct.getProductType() , feeTemplateProduct.getInstClientID());
				//更新当前品种类型下所有合约和品种的手续费信息
				for(DefaultFeeSet defaultFeeSet :defaultFeeList){
					// Each default fee set becomes a fresh entity. Exchange and product code come
					// from the default set; the trade, offset, ot and strike rates and amounts
					// come from the request. Delivery and settle fees are forced to zero.
					FeeTemplateProduct tem = new FeeTemplateProduct();
					tem = operInfo.setInfo(session, tem);
					tem.setInstClientID(instClientID);
					tem.setDelivFeeRate(new BigDecimal(0));
					tem.setDelivFeeAmt(new BigDecimal(0));
					tem.setSettleFeeAmt(new BigDecimal(0));
					tem.setSettleFeeRate(new BigDecimal(0));
					tem.setExchID(defaultFeeSet.getExchID());
					tem.setOtFeeAmt(feeTemplateProduct.getOtFeeAmt());
					tem.setOtFeeRate(feeTemplateProduct.getOtFeeRate());
					tem.setProductID(defaultFeeSet.getProductID());
					tem.setProductType(feeTemplateProduct.getProductType());
					// Every bulk row gets receive type "3", whatever receiveType the request
					// carried.
					tem.setReceiveType("3");
					tem.setStrikeFeeAmt(feeTemplateProduct.getStrikeFeeAmt());
					tem.setStrikeFeeRate(feeTemplateProduct.getStrikeFeeRate());
					tem.setTemplateID(feeTemplateProduct.getTemplateID());
					tem.setTradeFeeAmt(feeTemplateProduct.getTradeFeeAmt());
					tem.setTradeFeeRate(feeTemplateProduct.getTradeFeeRate());
					tem.setOffsetFeeAmt(feeTemplateProduct.getOffsetFeeAmt());
					tem.setOffsetFeeRate(feeTemplateProduct.getOffsetFeeRate());
					
					FeeTemplateProduct temResult=feeTemplateProductRepository.save(tem);
					// The label uses type, the classification of the request's own code, so every
					// row in one bulk run is logged with the same word, product or instrument.
					if(type==1){
						//品种
						operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.add", "手续费模板设置", operLogService.getOperContent(temResult), "手续费模板【"+temResult.getTemplateID()+"】品种【"+ temResult.getProductID()+"】 信息新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
					}else{
						//合约
						operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.add", "手续费模板设置", operLogService.getOperContent(temResult), "手续费模板【"+temResult.getTemplateID()+"】合约【"+ temResult.getProductID()+"】 信息新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
					}
				}
				// Bulk mode returns the caller's object, not one of the saved rows.
				return feeTemplateProduct;
			}else{
				// Single mode saves the request itself and returns the repository's result, which
				// is the object later used for logging.
				feeTemplateProduct = operInfo.setInfo(session, feeTemplateProduct);
				FeeTemplateProduct tem = feeTemplateProductRepository.save(feeTemplateProduct);//操作成功
				if(type==1){
					//品种
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.add", "手续费模板设置", operLogService.getOperContent(tem), "手续费模板【"+tem.getTemplateID()+"】品种【"+ tem.getProductID()+"】 信息新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
				}else{
					//合约
					operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.add", "手续费模板设置", operLogService.getOperContent(tem), "手续费模板【"+tem.getTemplateID()+"】合约【"+ tem.getProductID()+"】 信息新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
				}
				return tem;
			} 
		}
		
	}

	/**
	 * No existence check happens here: a code classified 0 falls into the else branch and is
	 * logged as an instrument. The log entry is written before save runs, and it records the
	 * entity as stamped by setInfo.
	 */
	@Override
	public FeeTemplateProduct update(FeeTemplateProduct feeTemplateProduct) {
		
		feeTemplateProduct = operInfo.setInfo(session, feeTemplateProduct);
		int  type = CheckTemplateFeeByProductId(feeTemplateProduct);
		if(type==1){
			//品种
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.update", "手续费模板设置", operLogService.getOperContent(feeTemplateProduct), "手续费模板 【"+feeTemplateProduct.getTemplateID()+"】品种【"+ feeTemplateProduct.getProductID()+"】信息更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		}else{
			//合约
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.update", "手续费模板设置", operLogService.getOperContent(feeTemplateProduct), "手续费模板 【"+feeTemplateProduct.getTemplateID()+"】合约【"+ feeTemplateProduct.getProductID()+"】信息更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
		}
		return feeTemplateProductRepository.save(feeTemplateProduct);
	}


	
	/**
	 * Loads all rows for the session's client and fills each display string with setScale(8,
	 * HALF_UP).toPlainString(). For example, a trade rate of 0.000025 becomes "0.00002500" and
	 * 0.000000004 becomes "0.00000000". All four rate fields must be non-null.
	 */
	@Override
	public List<FeeTemplateProduct> findAll() {
		String instClientID = (String) session.getAttribute("instClientID");
		List<FeeTemplateProduct> list =  feeTemplateProductRepository.findAllFeeTemPro(instClientID);
		for(FeeTemplateProduct feeTemplateProduct:list){
			feeTemplateProduct.setTradeFeeRateStr(feeTemplateProduct.getTradeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			feeTemplateProduct.setOffsetFeeRateStr(feeTemplateProduct.getOffsetFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			feeTemplateProduct.setOtFeeRateStr(feeTemplateProduct.getOtFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			feeTemplateProduct.setStrikeFeeRateStr(feeTemplateProduct.getStrikeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return list;
	}

	

	/**
	 * Picks the query by grading. "1" uses queryByCondition, "2" uses queryInsByCondition, and an
	 * empty grading returns both result lists concatenated, queryByCondition rows first. Any other
	 * grading returns an empty list, and a null argument falls back to findAll.
	 */
	@Override
	public List<FeeTemplateProduct> findByCondition(FeeTemplateProduct feeTemplateProduct) {
		if(null==feeTemplateProduct){
			return findAll();
		}
		// Writes into the caller's object, so a null grading is treated as the empty grading that
		// runs both queries.
		if(feeTemplateProduct.getGrading()==null){
			feeTemplateProduct.setGrading("");
		}
		String instClientID = (String) session.getAttribute("instClientID");
		List<FeeTemplateProduct> list = null;
		if("1".equals(feeTemplateProduct.getGrading())){
			list = feeTemplateProductRepository.queryByCondition(PsUtil.convertToNull(feeTemplateProduct.getExchID()),
					PsUtil.convertToNull(feeTemplateProduct.getProductType()), 
					PsUtil.convertToNull(feeTemplateProduct.getProductID()), 
					PsUtil.convertToNull(feeTemplateProduct.getTemplateID()), 
					PsUtil.convertToNull(feeTemplateProduct.getReceiveType()),instClientID);
			for(FeeTemplateProduct entity:list){
				entity.setTradeFeeRateStr(entity.getTradeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			}
		}else if("2".equals(feeTemplateProduct.getGrading())){
			list = feeTemplateProductRepository.queryInsByCondition(PsUtil.convertToNull(feeTemplateProduct.getExchID()),
					PsUtil.convertToNull(feeTemplateProduct.getProductType()), 
					PsUtil.convertToNull(feeTemplateProduct.getProductID()), 
					PsUtil.convertToNull(feeTemplateProduct.getTemplateID()), 
					PsUtil.convertToNull(feeTemplateProduct.getReceiveType()),instClientID);
			for(FeeTemplateProduct entity:list){
				entity.setTradeFeeRateStr(entity.getTradeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			}
		}else if("".equals(feeTemplateProduct.getGrading())){
			// A separate accumulator is needed because list is reassigned to the second query's
			// result below.
			List<FeeTemplateProduct> resultList = new ArrayList<FeeTemplateProduct>();
			list = feeTemplateProductRepository.queryByCondition(PsUtil.convertToNull(feeTemplateProduct.getExchID()),
					PsUtil.convertToNull(feeTemplateProduct.getProductType()), 
					PsUtil.convertToNull(feeTemplateProduct.getProductID()), 
					PsUtil.convertToNull(feeTemplateProduct.getTemplateID()), 
					PsUtil.convertToNull(feeTemplateProduct.getReceiveType()),instClientID);
			for(FeeTemplateProduct tmp:list){
				tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(tmp);
			}
			list = feeTemplateProductRepository.queryInsByCondition(PsUtil.convertToNull(feeTemplateProduct.getExchID()),
					PsUtil.convertToNull(feeTemplateProduct.getProductType()), 
					PsUtil.convertToNull(feeTemplateProduct.getProductID()), 
					PsUtil.convertToNull(feeTemplateProduct.getTemplateID()), 
					PsUtil.convertToNull(feeTemplateProduct.getReceiveType()),instClientID);
			for(FeeTemplateProduct tmp:list){
				tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(tmp);
			}
			return resultList;
		}else{
			// An unrecognised grading returns a new, empty list and runs no query.
			return new ArrayList<FeeTemplateProduct>();
		}
		
		return list;
	}

	/**
	 * Deletes each row and logs it, then returns the remaining rows of the first element's
	 * template. The classification runs after the delete but reads the instrument and product
	 * tables, so the delete does not affect it. The list must be non-empty, because get(0) is
	 * called at the end.
	 */
	@Override
	public List<FeeTemplateProduct> delList(List<FeeTemplateProduct> delList) {
		for(int i=0;i<delList.size();i++){
			//删除手续费模板
			feeTemplateProductRepository.delete(delList.get(i));
			int  type = CheckTemplateFeeByProductId(delList.get(i));
			if(type==1){
				//品种
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.delete", "手续费模板设置", operLogService.getOperContent(delList.get(i)), "手续费模板【"+delList.get(i).getTemplateID()+"】品种【"+ delList.get(i).getProductID()+"】 信息删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			}else{
				//合约
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.delete", "手续费模板设置", operLogService.getOperContent(delList.get(i)), "手续费模板【"+delList.get(i).getTemplateID()+"】合约【"+ delList.get(i).getProductID()+"】 信息删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			}
		}
		// Only templateID is set and grading stays null, so findByCondition runs both queries and
		// filters by template alone.
		FeeTemplateProduct tmpP = new FeeTemplateProduct();
		tmpP.setTemplateID(delList.get(0).getTemplateID());
		return findByCondition(tmpP);
	}

	/**
	 * Same per-row delete-and-log loop as delList, without re-querying afterwards.
	 */
	@Override
	public void delByTemplateID(List<FeeTemplateProduct> delList) {
		for(int i=0;i<delList.size();i++){
			//删除手续费模板
			feeTemplateProductRepository.delete(delList.get(i));
			int  type = CheckTemplateFeeByProductId(delList.get(i));
			if(type==1){
				//品种
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.delete", "手续费模板设置", operLogService.getOperContent(delList.get(i)), "手续费模板【"+delList.get(i).getTemplateID()+"】品种【"+ delList.get(i).getProductID()+"】 信息删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			}else{
				//合约
				operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "FeeTemplateProductService.delete", "手续费模板设置", operLogService.getOperContent(delList.get(i)), "手续费模板【"+delList.get(i).getTemplateID()+"】合约【"+ delList.get(i).getProductID()+"】 信息删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			}
		}
	}

	/**
	 * Copies every row of the source template, from both queries, into the destination template by
	 * passing each one through add. Rows are changed in place before add sees them. Returns 1 when
	 * all rows succeed and 0 on the first exception of any kind.
	 */
	@Override
	public int copyFeeTemplateProduct(String srcTemplateID, String desTemplateID) {
		String instClientID = (String) session.getAttribute("instClientID");
		try{
			List<FeeTemplateProduct> srcListP = feeTemplateProductRepository.queryByCondition(null, null, null, srcTemplateID, null,instClientID);
			List<FeeTemplateProduct> srcListI = feeTemplateProductRepository.queryInsByCondition(null, null, null, srcTemplateID, null,instClientID);
			for(FeeTemplateProduct entity:srcListP){
				// Clearing the id and swapping the templateID turns the loaded source row into a
				// destination row before add saves it.
				entity.setId(null);
				entity.setTemplateID(desTemplateID);
				this.add(entity);
			}
			for(FeeTemplateProduct entity:srcListI){
				entity.setId(null);
				entity.setTemplateID(desTemplateID);
				this.add(entity);
			}
			
			
		}catch(Exception e){
			// Any failure, including add's ServiceException for an unknown code, is only logged
			// and reported as 0; rows copied before it are not removed here.
			logger.error(e);
			return 0;
		}
		
		
		return 1;
	}

	/**
	 * Filters only by exchange, code and template for the session's client, and formats the four
	 * rate strings the same way as findAll.
	 */
	@Override
	public List<FeeTemplateProduct> exportByCondition(FeeTemplateProduct feeTemplateProduct){
		String instClientID = (String) session.getAttribute("instClientID");
		List<FeeTemplateProduct> list = feeTemplateProductRepository.exportByCondition(PsUtil.convertToNull(feeTemplateProduct.getExchID()),
				PsUtil.convertToNull(feeTemplateProduct.getProductID()), 
				PsUtil.convertToNull(feeTemplateProduct.getTemplateID()),instClientID);
		for(FeeTemplateProduct entity:list){
			entity.setTradeFeeRateStr(entity.getTradeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
			entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8,BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return list;
	}
	
	/**
	 * Returns a map whose "code" is "0" with an "info" message on the first bad row, or "1" with
	 * the row count in "info". The parse phase fills importDatas and returns before any write if a
	 * row fails. Only a fully valid sheet reaches the persist loop.
	 */
	@Changeable
	@Override
	public  Map<String, String> uploadExcel(String templateID, String templateName, InputStream in) throws ServiceException, IOException {

		HSSFWorkbook hssfWorkbook = null;
		int count = 0;
		Map<String, String> result = new HashMap<String, String>();
		String instClientID = (String) session.getAttribute("instClientID");
		List<FeeTemplateProduct> importDatas = new ArrayList<FeeTemplateProduct>();
		
		// A blank template name is rejected before the stream is read, so no workbook is opened.
		if(templateName==null || templateName.trim().equals("")){
			result.put("code", "0");
			result.put("info", "模板未选择");
			return result;
		}
		
		// Built outside the try, so an unreadable stream throws IOException straight to the
		// caller.
		hssfWorkbook = new HSSFWorkbook(in);
		try{
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		} 
		
		// Row index 1, the second sheet row, must carry the marker text in its first cell.
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		if (hssfFirstRow == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		//校验该导入excel文件是否为手续费模板费率对应excel文件
		HSSFCell cell = hssfFirstRow.getCell((short)0);
		// If the marker cell is numeric, POI's getStringCellValue throws; the catch below closes
		// the workbook and rethrows.
		if(cell==null||cell.getStringCellValue().isEmpty()||!cell.getStringCellValue().contains("手续费模板费率")){
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "导入文件非手续费模板费率对应文件");
			return result;
		}
		// Data starts at row index 4 and runs to getLastRowNum inclusive, both zero-based. Missing
		// rows are skipped and raise no error.
		for(int i = 4; i <= hssfSheet.getLastRowNum(); i++){
			if(hssfSheet.getRow(i) != null){
				HSSFRow row = hssfSheet.getRow(i);
				//index 1表示交易所代码
				String tempName = null;
				BigDecimal tradeFeeRate = null;
				BigDecimal tradeFeeAmt = null;
				BigDecimal offsetFeeRate = null;
				BigDecimal offsetFeeAmt = null;
				BigDecimal otFeeRate = null;
				BigDecimal otFeeAmt = null;
				BigDecimal strFeeRate = null;
				BigDecimal strFeeAmt = null;
				// Column 0 must match the selected templateName. Cell types other than text or
				// number leave tempName null, and the row continues.
				if(row.getCell((short)0) == null ){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "模板名称为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)0).getCellType() == HSSFCell.CELL_TYPE_STRING){
						//字符串
						if(row.getCell((short)0).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "模板名称为空，导入失败");
							return result;
						}
						tempName = row.getCell((short)0).getStringCellValue();
						if(!tempName.equals(templateName)){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "模板名称"+tempName+"与所选模板不一致，导入失败");
							return result;
						}
					}else if(row.getCell((short)0).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						//数字
						tempName = new BigDecimal(String.valueOf(row.getCell((short)0).getNumericCellValue())).stripTrailingZeros().toPlainString();
						if(!tempName.equals(templateName)){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "模板名称"+tempName+"与所选模板不一致，导入失败");
							return result;
						}
					}
				}
				// Columns 1 to 4 are read only as text, so a numeric cell there makes POI throw
				// rather than return the empty-value message.
				if(row.getCell((short)1) == null || row.getCell((short)1).getStringCellValue().trim().equals("") ){
					//交易所代码
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "交易所代码为空，导入失败");
					return result;
				}
				String exchID = row.getCell((short)1).getStringCellValue().trim();
				if(row.getCell((short)2) == null || row.getCell((short)2).getStringCellValue().trim().equals("") ){
					//是否为期权
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "是否为期权为空，导入失败");
					return result;
				}
				// Column 2 is converted with StringUtils.transProductTypeFee, and the result is
				// used both as a lookup filter and as the stored productType.
				String productType = StringUtils.transProductTypeFee(row.getCell((short)2).getStringCellValue().trim());
				//表示品种/合约代码
				if(row.getCell((short)3) == null || row.getCell((short)3).getStringCellValue().trim().equals("") ){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "品种/合约代码为空，导入失败");
					return result;
				}
				String productID = row.getCell((short)3).getStringCellValue().trim();
				if(row.getCell((short)4) == null || row.getCell((short)4).getStringCellValue().trim().equals("") ){
					//收取方式
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "收取方式为空，导入失败");
					return result;
				}
				String receiveType = "";
				String receiveTypeStr = row.getCell((short)4).getStringCellValue().trim();
				// The display text must equal one of the three Constants strings exactly, after
				// trimming; anything else aborts the import.
				if(receiveTypeStr.equals(Constants.RELATIVE_STR)){
					receiveType = Constants.RELATIVE;
				}else if(receiveTypeStr.equals(Constants.ABSOLUTE_STR)){
					receiveType = Constants.ABSOLUTE;
				}else if(receiveTypeStr.equals(Constants.TIMES_STR)){
					receiveType = Constants.TIMES;
				}else{
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "收取方式出错，导入失败");
					return result;
				}
				//开始校验品种代码与合约代码
				List<Instrument>  instrument = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(exchID),PsUtil.convertToNull(productID),PsUtil.convertToNull(productType));
				List<Product>  product = productRepository.getProductByProductID(PsUtil.convertToNull(exchID),PsUtil.convertToNull(productID));
				if(instrument.size()!=0){
					//合约品种
					String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, instrument.get(0).getProductID(), productID, null, tempName, false, true, 1);
					if(validateStr != null){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", validateStr);
						return result;
					}
				}else if(product.size()!=0){
					//品种校验
					String validateStr = excelImportCheckUtil.checkImportExcelContent(instClientID, exchID, productID, null, null, tempName, false, true, 1);
					if(validateStr != null){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", validateStr);
						return result;
					}
				}
				// Columns 5 to 12 alternate between a rate (odd columns, scale 8) and an amount
				// (even columns, scale 3), truncated with ROUND_DOWN. Both text and numeric cells
				// are accepted, and text that is not a number throws NumberFormatException to the
				// catch below.
				if(row.getCell((short)5) == null){
					//开仓按金额
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "开仓按金额为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)5).getCellType() == HSSFCell.CELL_TYPE_STRING){					
						if(row.getCell((short)5).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "开仓按金额为空，导入失败");
							return result;
						}else{
							tradeFeeRate = new BigDecimal(row.getCell((short)5).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}
					}else if(row.getCell((short)5).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						// A numeric 0.000123456789 becomes "1.23456789E-4" via String.valueOf, and
						// setScale(8, DOWN) turns it into 0.00012345.
						tradeFeeRate = new BigDecimal(String.valueOf(row.getCell((short)5).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}else{
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "开仓按金额出错，导入失败");
						return result;
					}
				}
				if(row.getCell((short)6) == null){
					//开仓按手数
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "开仓按手数为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)6).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if(row.getCell((short)6).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "开仓按手数为空，导入失败");
							return result;
						}else{
							tradeFeeAmt = new BigDecimal(row.getCell((short)6).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);
						}					
					}else if(row.getCell((short)6).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						// Amounts keep three decimals: 2.5678 becomes 2.567. Unlike the rate
						// columns, a cell that is neither text nor number leaves the amount null
						// without an error.
						tradeFeeAmt = new BigDecimal(String.valueOf(row.getCell((short)6).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);
					}
				}
				if(row.getCell((short)7) == null){
					//平仓按金额
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平仓按金额为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)7).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if(row.getCell((short)7).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "平仓按金额为空，导入失败");
							return result;
						}else{	
							offsetFeeRate = new BigDecimal(row.getCell((short)7).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}					
					}else if(row.getCell((short)7).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						offsetFeeRate = new BigDecimal(String.valueOf(row.getCell((short)7).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}else{
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "平仓按金额出错，导入失败");
						return result;
					}
				}
				if(row.getCell((short)8) == null){
					//平仓按手数
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平仓按手数为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)8).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if(row.getCell((short)8).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "平仓按手数为空，导入失败");
							return result;
						}else{
							offsetFeeAmt = new BigDecimal(row.getCell((short)8).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);
						}					
					}else if(row.getCell((short)8).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						offsetFeeAmt = new BigDecimal(String.valueOf(row.getCell((short)8).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);
					}
				}
				if(row.getCell((short)9) == null){
					//平今按金额
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平今按金额为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)9).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if(row.getCell((short)9).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "平今按金额为空，导入失败");
							return result;
						}else{
							otFeeRate = new BigDecimal(row.getCell((short)9).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);						
						}					
					}else if(row.getCell((short)9).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						otFeeRate = new BigDecimal(String.valueOf(row.getCell((short)9).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}else{
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "平今按金额出错，导入失败");
						return result;
					}
				}
				if(row.getCell((short)10) == null){
					//平今按手数
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平今按手数为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)10).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if(row.getCell((short)10).getStringCellValue().trim().equals("")){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "平今按手数为空，导入失败");
							return result;
						}else{
							otFeeAmt = new BigDecimal(row.getCell((short)10).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);
						}					
					}else if(row.getCell((short)10).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						otFeeAmt = new BigDecimal(String.valueOf(row.getCell((short)10).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);
					}
				}
				if(row.getCell((short)11) == null){
					//行权按金额
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "行权按金额为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)11).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if("".equals(row.getCell((short)11).getStringCellValue().trim())){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "行权按金额为空，导入失败");
							return result;
						}else{
							strFeeRate = new BigDecimal(row.getCell((short)11).getStringCellValue().trim()).setScale(8,BigDecimal.ROUND_DOWN);
						}				
					}else if(row.getCell((short)11).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						strFeeRate = new BigDecimal(String.valueOf(row.getCell((short)11).getNumericCellValue())).setScale(8,BigDecimal.ROUND_DOWN);
					}else{
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", "行权按金额出错，导入失败");
						return result;
					}
				}
				if(row.getCell((short)12) == null){
					//行权按手数
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "行权按手数为空，导入失败");
					return result;
				}else{
					if(row.getCell((short)12).getCellType() == HSSFCell.CELL_TYPE_STRING){
						if("".equals(row.getCell((short)12).getStringCellValue().trim())){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", "行权按手数为空，导入失败");
							return result;
						}else{
							strFeeAmt = new BigDecimal(row.getCell((short)12).getStringCellValue().trim()).setScale(3,BigDecimal.ROUND_DOWN);
						}				
					}else if(row.getCell((short)12).getCellType() == HSSFCell.CELL_TYPE_NUMERIC){
						strFeeAmt = new BigDecimal(String.valueOf(row.getCell((short)12).getNumericCellValue())).setScale(3,BigDecimal.ROUND_DOWN);
					}
				}
				// Settle and delivery fees are always imported as zero, whatever the sheet holds.
				FeeTemplateProduct data = new FeeTemplateProduct();
				data.setTemplateID(templateID);
				data.setExchID(exchID);
				data.setProductID(productID);
				data.setProductType(productType);
				data.setReceiveType(receiveType);
				data.setTradeFeeRate(tradeFeeRate);
				data.setTradeFeeAmt(tradeFeeAmt);
				data.setOffsetFeeRate(offsetFeeRate);
				data.setOffsetFeeAmt(offsetFeeAmt);
				data.setOtFeeRate(otFeeRate);
				data.setOtFeeAmt(otFeeAmt);
				data.setStrikeFeeRate(strFeeRate);
				data.setStrikeFeeAmt(strFeeAmt);
				data.setSettleFeeRate(new BigDecimal("0"));
				data.setSettleFeeAmt(new BigDecimal("0"));
				data.setDelivFeeRate(new BigDecimal("0"));
				data.setDelivFeeAmt(new BigDecimal("0"));
				importDatas.add(data);
			}
		}
		}catch(RuntimeException e){
			// The workbook is closed before the runtime failure propagates; checked exceptions are
			// not caught here.
			hssfWorkbook.close();
			throw e;
		}
		
		// Looks each row up by exchange, product type, code and template for the client. The first
		// match has its fee fields and receive type overwritten and goes through update; with no
		// match, the row goes through add, which throws ServiceException for an unknown code.
		for(int i = 0; i < importDatas.size(); i++){
			FeeTemplateProduct entity = importDatas.get(i);
			List<FeeTemplateProduct> feeTemplateProducts = feeTemplateProductRepository.exportQueryByCondition(entity.getExchID(),entity.getProductType(),entity.getProductID(),entity.getTemplateID(), null,instClientID);
			if(feeTemplateProducts != null && feeTemplateProducts.size()>0){
				FeeTemplateProduct data = feeTemplateProducts.get(0);
				data.setReceiveType(entity.getReceiveType());
				data.setTradeFeeRate(entity.getTradeFeeRate());
				data.setTradeFeeAmt(entity.getTradeFeeAmt());
				data.setOffsetFeeRate(entity.getOffsetFeeRate());
				data.setOffsetFeeAmt(entity.getOffsetFeeAmt());
				data.setOtFeeRate(entity.getOtFeeRate());
				data.setOtFeeAmt(entity.getOtFeeAmt());
				data.setStrikeFeeRate(entity.getStrikeFeeRate());
				data.setStrikeFeeAmt(entity.getStrikeFeeAmt());
				data.setSettleFeeRate(entity.getSettleFeeRate());
				data.setSettleFeeAmt(entity.getSettleFeeAmt());
				data.setDelivFeeRate(entity.getDelivFeeRate());
				data.setDelivFeeAmt(entity.getDelivFeeAmt());
				update(data);
			}else{
				add(entity);
			}
			// Counts every persisted row, so on success it equals importDatas.size().
			count++;
		}
		// The workbook and the caller's stream are both closed only on this success path.
		hssfWorkbook.close();
		in.close();
		result.put("code", "1");
		result.put("info", String.valueOf(count));
		return result;
	}
	
}
