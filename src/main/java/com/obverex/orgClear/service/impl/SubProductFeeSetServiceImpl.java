/*
 * Maintains per-account fee settings for either a product or a single contract, with each row tied
 * to the instClientID held in the session. Each write first asks CheckSubProductFeeByProductId
 * whether the exchange/code pair names a contract, a product or neither. add refuses the "neither"
 * case. Each successful add, update and delete writes an operation-log entry whose wording follows
 * that result. Reads fill the four rate string fields rounded to eight places. uploadExcel parses
 * an .xls sheet and validates every data row before writing any, then updates or adds each row;
 * copy replaces a target account's settings with the source account's.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.feeset.SubProductFeeSet;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SubProductFeeSetRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubProductFeeSetService;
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
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.util.NumberToTextConverter;

/**
 * @description SubProductFeeSet接口实现
 */
@Named("subProductFeeSetService")
public class SubProductFeeSetServiceImpl implements SubProductFeeSetService{

	/**
	 * All fee-setting rows are read, saved and deleted through this repository.
	 */
	@Inject
	private SubProductFeeSetRepository subProductFeeSetRepository;
	/**
	 * The instrument and product lookups classify a code as a contract or a product, both in
	 * CheckSubProductFeeByProductId and inline in uploadExcel.
	 */
	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	ProductRepository productRepository;
	/**
	 * Its setInfo(session, entity) result replaces the entity before each save in add and update.
	 */
	@Inject
	OperInfo operInfo;
	/**
	 * Holds the instClientID attribute that the query, save and import methods read to scope their
	 * data.
	 */
	FrameworkSession session;
	/**
	 * Receives one entry for each add, update and delete, with content built by getOperContent
	 * from the entity.
	 */
	@Inject
	OperLogService operLogService;
	/**
	 * Checks an imported row's instance, exchange, code and account before anything is saved; a
	 * null return means the row passed.
	 */
	@Inject
    ExcelImportCheckUtil excelImportCheckUtil;
	
	/**
	 * Used only by copy, to record rows that add refused.
	 */
	private final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * Classifies the entity's exchange and code. It returns 2 when an instrument matches exchange,
	 * code and product type, else 1 when a product matches exchange and code, else 0. Both lookups
	 * always run, and the instrument check comes first, so a code that matches both an instrument
	 * and a product still yields 2.
	 */
	public int CheckSubProductFeeByProductId(SubProductFeeSet subProductFeeSet) {
		int result = 0;
		List<Instrument> instrument = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(subProductFeeSet.getExchID()), PsUtil.convertToNull(subProductFeeSet.getProductID()),PsUtil.convertToNull(subProductFeeSet.getProductType()) );
		List<Product> product = productRepository.getProductByProductID(PsUtil.convertToNull(subProductFeeSet.getExchID()), PsUtil.convertToNull(subProductFeeSet.getProductID()));
		if (instrument.size() != 0) {
			result = 2;
		} else if (product.size() != 0) {
			result = 1;
		}
		return result;
	}

	/**
	 * 保存SubProductFeeSet信息
	 * @param subProductFeeSet
	 * @return SubProductFeeSet
	 * @throws ServiceException
	 */
	public SubProductFeeSet add(SubProductFeeSet subProductFeeSet) throws ServiceException {
		
		
		// Read before validation but applied only after setInfo, so the saved row carries the
		// session's instance ID whatever setInfo leaves in that field.
		String instClientID  = (String)this.session.getAttribute("instClientID");

		
		subProductFeeSet.getProductType();
		int type = CheckSubProductFeeByProductId(subProductFeeSet);
		// Type 0 means neither a contract nor a product matched, and the save is refused with
		// error code 3. copy and uploadExcel both meet this exception through add.
		if(type == 0){
			throw new ServiceException(3,"品种/合约代码有误！");
		}else{
		
		// setInfo's return value replaces the argument, so the rest of the method works on
		// whatever object it hands back.
		subProductFeeSet = this.operInfo.setInfo(this.session,subProductFeeSet);
		
		subProductFeeSet.setInstClientID(instClientID);
		
		// The row is saved before logging, so the log content is built from the saved entity.
		SubProductFeeSet tmp = subProductFeeSetRepository.save(subProductFeeSet);
		
		// These string forms are the plain text of the stored scale, not the 8-place half-up
		// rounding the read methods apply. For example, a rate of 0.0003 shows as 0.0003 here but
		// as 0.00030000 from findAll.
		tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().toPlainString());
		tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().toPlainString());
		tmp.setOtFeeRateStr(tmp.getOtFeeRate().toPlainString());
		tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().toPlainString());

		// Only the log wording depends on the type: 1 logs the code as a product (品种), 2 as a
		// contract (合约).
		if(type == 1){
			this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.add", "手续费设置", this.operLogService.getOperContent(tmp)
					,"品种【"+tmp.getProductID()+"】手续费新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		}else{
			this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.add", "手续费设置", this.operLogService.getOperContent(tmp)
					,"合约【"+tmp.getProductID()+"】手续费新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
		}
		return tmp;
		}
	}

	/**
	 * Loads the row first so its exchange and code can be classified and logged. If the lookup
	 * yields null, CheckSubProductFeeByProductId fails on it before anything is deleted.
	 */
	public void delete(long id) {
		SubProductFeeSet tmp = subProductFeeSetRepository.findOne(id);
		
		
		// Unlike add, no type is rejected here: 0 and 2 both take the else branch and are logged
		// as a contract. Each branch writes the log entry before deleting.
		int type = CheckSubProductFeeByProductId(tmp);
		if (type == 1) {
			this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.delete", "手续费设置", this.operLogService.getOperContent(tmp) 
					,"品种【"+tmp.getProductID()+"】手续费删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
				subProductFeeSetRepository.delete(Long.valueOf(id));	
		
		} else {
			this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.delete", "手续费设置", this.operLogService.getOperContent(tmp) 
					,"合约【"+tmp.getProductID()+"】手续费删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			subProductFeeSetRepository.delete(Long.valueOf(id));
		}
	}

	/**
	 * 更新或修改SubProductFeeSet信息
	 * @param subProductFeeSet
	 * @return  SubProductFeeSet
	 */
	public SubProductFeeSet update(SubProductFeeSet subProductFeeSet) {

		// Unlike add, update does not classify before saving. The row is saved even when neither a
		// product nor a contract matches, and the classification afterwards only picks the log
		// wording, with 0 falling into the contract message.
		subProductFeeSet = this.operInfo.setInfo(this.session,subProductFeeSet);
		// The session's instance ID overwrites the field on every update, so the saved row carries
		// the caller's instance ID.
		subProductFeeSet.setInstClientID((String)this.session.getAttribute("instClientID"));
		
		SubProductFeeSet tmp = subProductFeeSetRepository.save(subProductFeeSet);
		int type = CheckSubProductFeeByProductId(tmp);
		if (type == 1) {
			this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.update", "手续费设置", this.operLogService.getOperContent(tmp)
					,"品种【"+tmp.getProductID()+"】手续费更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
				
		} else {
			this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.update", "手续费设置", this.operLogService.getOperContent(tmp)
					,"合约【"+tmp.getProductID()+"】手续费更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
			
		}

		return tmp;
	}

	/**
	 * 根据id获取SubProductFeeSet信息
	 * @param id
	 * @return SubProductFeeSet
	 */
	public SubProductFeeSet findById(long id) {
		// Not scoped by instClientID, and no rate strings are filled.
		return subProductFeeSetRepository.findOne(id);
	}

	/**
	 * 根据SubAccountID,ExchID,ProductID,ProductType,TradeType获取SubProductFeeSet信息
	 */
	@Override
	public SubProductFeeSet findByPK(String subAccountID, String exchID, String productID, String productType,
			String tradeType) {
		// The session's instance ID is passed as an extra key alongside the five arguments.
		String instClientId = (String)this.session.getAttribute("instClientID");
		SubProductFeeSet entity = subProductFeeSetRepository.findByPk(subAccountID, exchID, productID, productType, tradeType,instClientId);
		// Returns null for no match before the rate formatting, which would otherwise dereference
		// the entity.
		if (entity == null) {
			return null;
		}
		// Each rate string is rounded half-up to 8 places; for example, 0.000123456789 becomes
		// 0.00012346 and 0.0003 becomes 0.00030000.
		entity.setTradeFeeRateStr(entity.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		
		return entity;
	}

	/**
     * 查询当前实例下的所有SubProductFeeSet信息
     * @return
     */
	public List<SubProductFeeSet> findAll() {
		String instClientId = (String)this.session.getAttribute("instClientID");
		List<SubProductFeeSet> result = new ArrayList<SubProductFeeSet>();
		List<SubProductFeeSet> resultList = new ArrayList<SubProductFeeSet> ();
		
		// isEmpty is true for null or an empty string, so a session without an instance ID uses
		// getMainBrok rather than the instance-filtered query.
		if(StringUtils.isEmpty(instClientId)){
			result =  subProductFeeSetRepository.getMainBrok();
		}else{
			result = subProductFeeSetRepository.findAllSubProductFeeSet(instClientId);
		}
		// Entities are formatted in place and collected into a new list rather than returning the
		// repository's list.
		for(SubProductFeeSet tmp : result) {
			tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			resultList.add(tmp);
		}
		return resultList;
	}
	
	/**
	 * 根据条件查询SubProductFeeSet信息
	 * @param subAccountID
	 * @param exchID
	 * @param productType
	 * @param productID
	 * @param tradeType
	 * @param grading
	 * @return
	 */
	public List<SubProductFeeSet> findByQuery(String subAccountID, String exchID, String productType, String productID,
			String tradeType, String grading) {
		String instClientId = (String)this.session.getAttribute("instClientID");
		List<SubProductFeeSet> result = new ArrayList<SubProductFeeSet>();
		List<SubProductFeeSet> resultList = new ArrayList<SubProductFeeSet> ();
		// A null grading is treated as empty, which selects the combined product-plus-contract
		// listing below.
		if(grading==null){
			grading = "";
		}
		// Grading 1 uses the product-level queries and 2 the findIns* contract-level queries.
		// Empty runs both and appends contract rows after product rows; any other value falls
		// through to an empty list.
		if(grading.equals("1")){//查询品种手续费
			// As in findAll, a null or empty instance ID selects the NoInst variants, which take
			// no instance argument.
			if(StringUtils.isEmpty(instClientId)){
				result = subProductFeeSetRepository.findNoInstByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType));
			}else{
				result = subProductFeeSetRepository.findByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType),instClientId);
			}
			for(SubProductFeeSet tmp : result) {
				tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				resultList.add(tmp);
			}		
			return resultList;
		}else if(grading.equals("2")){//查询合约手续费
			// Same instance switch as grading 1, using the contract-level query pair.
			if(StringUtils.isEmpty(instClientId)){
				result = subProductFeeSetRepository.findInsNoInstByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType));
			}else{
				result = subProductFeeSetRepository.findInsByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType),instClientId);
			}
				for(SubProductFeeSet tmp : result) {
				tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
				tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					resultList.add(tmp);
			}		
			return resultList;
		}else if(grading.equals("")){
			// Two queries fill one list with the same filters: product rows first, then contract
			// rows.
			if(StringUtils.isEmpty(instClientId)){
				result = subProductFeeSetRepository.findNoInstByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType));
				for(SubProductFeeSet tmp : result) {
					tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					resultList.add(tmp);
				}		
				result = subProductFeeSetRepository.findInsNoInstByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType));
					for(SubProductFeeSet tmp : result) {
					tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
						resultList.add(tmp);
				}		
				
			}else{
				// Same two-step fill as the branch above, through the instance-filtered queries.
				result = subProductFeeSetRepository.findByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType),instClientId);
				for(SubProductFeeSet tmp : result) {
					tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					resultList.add(tmp);
				}		
				result = subProductFeeSetRepository.findInsByQuery(PsUtil.convertToNull(subAccountID), PsUtil.convertToNull(exchID),
						PsUtil.convertToNull(productType), PsUtil.convertToNull(productID), 
						PsUtil.convertToNull(tradeType),instClientId);
					for(SubProductFeeSet tmp : result) {
					tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
					tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
						resultList.add(tmp);
				}		
			}
			return resultList;
		}
		// Reached only for a grading other than empty, 1 or 2, and resultList is still empty at
		// that point.
		return resultList;
	}
	
	/**
	 * 根据条件查询SubProductFeeSet信息，不查询交易类型
	 * @param subAccountID
	 * @param exchID
	 * @param productID
	 * @param productType
	 * @return
	 */
	public SubProductFeeSet findByPK(String subAccountID, String exchID, String productID, String productType){
		
		String instClientId = (String)this.session.getAttribute("instClientID");
		
		// No trade type is given, so several rows can match; only the first in the repository's
		// order is returned.
		List<SubProductFeeSet> list = subProductFeeSetRepository.findByPrmKey(subAccountID, exchID, productID, productType,instClientId);
		// An empty list yields null before any formatting.
		if (list.isEmpty()) {
			return null;
		}
		SubProductFeeSet entity = list.get(0);
		entity.setTradeFeeRateStr(entity.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		entity.setOtFeeRateStr(entity.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());		
		return entity;
	}

	/**
	 * 根据条件删除SubProductFeeSet信息
	 * @param subProductFeeSets
	 * @return
	 */
	public List<SubProductFeeSet> deleteLists(List<SubProductFeeSet> subProductFeeSets) {
		// Writes one log entry per row, worded as product or contract by that row's
		// classification; types 0 and 2 both log as a contract.
		for (SubProductFeeSet tmp : subProductFeeSets) {
			int type = CheckSubProductFeeByProductId(tmp);
			if (type == 1) {
				this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.deleteLists", "手续费设置", this.operLogService.getOperContent(tmp)
						,"品种【"+tmp.getProductID()+"】手续费率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			} else {
				this.operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "SubProductFeeSetService.deleteLists", "手续费设置", this.operLogService.getOperContent(tmp)
						,"合约【"+tmp.getProductID()+"】手续费率删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
			}
		}
		
		// All rows are removed in a single repository call, after every entry has been logged.
		subProductFeeSetRepository.delete(subProductFeeSets);
		
		// Returns findAll's list for the session's instance, not the deleted rows.
		return this.findAll();
	}
	
	/**
	 * 根据当前会员ID查询所有
	 * @return 
	 */
	public List<SubProductFeeSet> findBySubProductFeeAccountID() {
		String instClientID = (String)this.session.getAttribute("instClientID");
		List<SubProductFeeSet> iterator = new ArrayList<SubProductFeeSet>();
		// A null or empty instance ID switches to findByCapProductFeeAccountID.
		if(StringUtils.isEmpty(instClientID)){
			iterator = subProductFeeSetRepository.findByCapProductFeeAccountID();
		}else{
			iterator = subProductFeeSetRepository.findBySubProductFeeAccountID(instClientID);
		}
		
		// Formatting mutates the entities in the repository's list, and that same list is
		// returned.
		for (SubProductFeeSet tmp : iterator) {
			tmp.setTradeFeeRateStr(tmp.getTradeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			tmp.setOffsetFeeRateStr(tmp.getOffsetFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			tmp.setOtFeeRateStr(tmp.getOtFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
			tmp.setStrikeFeeRateStr(tmp.getStrikeFeeRate().setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		return iterator;
	}
	
	/**
	 * 复制手续费设置信息
	 * @param srcAccountID
	 * @param desAccountID
	 * @return
	 */
	public List<SubProductFeeSet> copy(String srcAccountID, String desAccountID) {
		// Both the removal of target rows and the source lookup are limited to the session's
		// instance.
		String instClientID = (String)this.session.getAttribute("instClientID");
		//删除目标客户原有手续费
		List<SubProductFeeSet> desList = subProductFeeSetRepository.findBySubAccountIDAndInstClientID(desAccountID,instClientID);

		// Target rows are removed first, through deleteLists so each removal is logged; the source
		// rows are read only afterwards.
		deleteLists(desList);
		//查询源客户手续费并保存至目标客户
		List<SubProductFeeSet> srcList = subProductFeeSetRepository.findBySubAccountIDAndInstClientID(srcAccountID,instClientID);
		for (SubProductFeeSet entity : srcList) {
			// The id is cleared and the account swapped before add, so each row reaches save as a
			// target-account record without the source row's id.
			entity.setId(null);
			entity.setSubAccountID(desAccountID);
			// add can refuse a row whose exchange and code match neither a contract nor a product.
			// That row is logged and skipped, and the rest are still copied.
			try {
				add(entity);
			} catch (ServiceException e) { 
				logger.error(e);
			}
		}
		// Returns the whole instance list, not just the copied rows.
		return this.findAll();
	}

	/**
	 * 批量导入
	 */
	@Changeable
	public Map<String, String> uploadExcel(InputStream in) throws ServiceException, IOException {
		// 读取Excel文件
		HSSFWorkbook hssfWorkbook = null;
		// Counts the rows written; on success it is returned as the info text.
		int count = 0;//导入条数
		// The result carries code 0 with an error message on any validation failure, or code 1
		// with the row count on success.
		Map<String, String> result = new HashMap<String, String>();
		String instClientID = (String) this.session.getAttribute("instClientID");//获取当前登录用户实例ID
		List<SubProductFeeSet> importDatas = new ArrayList<SubProductFeeSet>();	
		// HSSFWorkbook reads only the binary .xls format.
		hssfWorkbook = new HSSFWorkbook(in);
		// Only the first sheet is read.
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		// Row index 1, the second row, holds the file title.
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		if(hssfFirstRow==null){
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "excel文件为空");
			return result;
		}
		// The title cell is read as text and must contain 账号手续费率; otherwise the file is rejected
		// as the wrong template.
		HSSFCell cell = hssfFirstRow.getCell(0);
		if(cell==null||cell.getStringCellValue().isEmpty()||!cell.getStringCellValue().contains("账号手续费率")){
			hssfWorkbook.close();
			result.put("code", "0");
			result.put("info", "导入文件非账号手续费率对应文件");
			return result;
		}
		
		// Data starts at row index 4, the fifth row, and getLastRowNum is zero-based and
		// inclusive, so the last row is read. Missing rows are skipped, but any present row with
		// an empty required cell aborts the whole import.
		for (int i = 4; i <= hssfSheet.getLastRowNum(); i++) {
			if (hssfSheet.getRow(i) == null) {
				continue;
			}
			HSSFRow row = hssfSheet.getRow(i);
			String subAccountID = null;
			BigDecimal tradeFeeRate = null;
			BigDecimal tradeFeeAmt = null;
			BigDecimal offsetFeeRate = null; 
			BigDecimal offsetFeeAmt = null;
			BigDecimal otFeeRate = null; 
			BigDecimal otFeeAmt = null; 
			BigDecimal strikeFeeRate = null; 
			BigDecimal strikeFeeAmt = null;
			//账号ID-String
			if(row.getCell(0)==null||row.getCell(0).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "账号ID为空，导入失败");
				return result;
			}
			// Text account IDs are trimmed. Numeric ones lose the trailing .0, so 12345.0 becomes
			// 12345 through stripTrailingZeros. Other cell types, such as a formula, leave
			// subAccountID null.
			if(row.getCell(0).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(0).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "账号ID为空，导入失败");
					return result;
				}
				subAccountID = row.getCell(0).getStringCellValue().trim();				
			}else if(row.getCell(0).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				subAccountID = BigDecimal.valueOf(row.getCell(0).getNumericCellValue()).stripTrailingZeros().toPlainString();
			}
		
			//交易所ID-String
			if(row.getCell(2)==null||cellText(row.getCell(2)).trim().equals("")){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "交易所代码为空，导入失败");
				return result;
			}
			// cellText turns a numeric cell into text, so an exchange typed as a number still
			// passes.
			String exchID = cellText(row.getCell(2)).trim();
			
			//是否为期权
			if(row.getCell(3)==null||row.getCell(3).getStringCellValue().trim().equals("")){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "是否为期权为空，导入失败");
				return result;
			}
			// Column 3 is read only as a text cell, and transProductTypeFee translates its value
			// into the stored product type.
			String productType = com.obverex.orgClear.util.StringUtils.transProductTypeFee(row.getCell(3).getStringCellValue().trim());	//String  是否为期权
			
			//品种代码
			if(row.getCell(4)==null||cellText(row.getCell(4)).trim().equals("")){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "品种/合约代码为空，导入失败");
				return result;
			}
			String productID = cellText(row.getCell(4)).trim();
			
			
		      // Same classification as CheckSubProductFeeByProductId, done inline so the pair can
		      // be validated before anything is saved. A code matching neither passes this step
		      // unchecked; add later throws ServiceException code 3 for it in the save loop, and
		      // uploadExcel passes that exception on.
		      List<Instrument> instrument = this.instrumentRepository.findByinstrumentID(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID),PsUtil.convertToNull(productType) );
		      List<Product> product = this.productRepository.getProductByProductID(PsUtil.convertToNull(exchID), PsUtil.convertToNull(productID));
		      if (instrument.size() != 0) {
		          // For a contract, the instrument's own product ID is passed together with the
		          // contract code. A non-null return is an error message that aborts the import.
		          String validateStr = this.excelImportCheckUtil.checkImportExcelContent(instClientID, 
		        		  exchID, instrument.get(0).getProductID(), productID, 
		        		  subAccountID, null, false, false, 1);
		          if(validateStr != null){
						hssfWorkbook.close();
						result.put("code", "0");
						result.put("info", validateStr);
						return result;
		        	  
		          }
		      } else if (product.size() != 0) {
			          // For a product, the code is passed as the product and no contract is given.
			          String validateStr = this.excelImportCheckUtil.checkImportExcelContent(instClientID, 
			        		  exchID, productID, null,subAccountID, null, false, false, 1);
			          if(validateStr != null){
							hssfWorkbook.close();
							result.put("code", "0");
							result.put("info", validateStr);
							return result;
			        	  
			          }
		      }

			//开仓按金额
			if(row.getCell(5)==null||row.getCell(5).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "开仓按金额为空，导入失败");
				return result;
			}
			// Rates in columns 5, 7, 9 and 11 are cut to 8 places, and per-lot amounts in columns
			// 6, 8, 10 and 12 to 3 places, both with ROUND_DOWN; 2.5678 becomes 2.567. A cell of
			// another type, such as a formula, leaves the value null.
			if(row.getCell(5).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(5).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "开仓按金额为空，导入失败");
					return result;
				}
				// Text that is not a number makes the BigDecimal constructor throw
				// NumberFormatException, and it is not caught here.
				tradeFeeRate = new BigDecimal(row.getCell(5).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(5).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				// String.valueOf keeps the short decimal form of the double, whereas new
				// BigDecimal(double) would carry its binary expansion. For example, 0.000123456789
				// becomes "1.23456789E-4", which parses and cuts to 0.00012345.
				tradeFeeRate = new BigDecimal(String.valueOf(row.getCell(5).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);				
			}
			
			//开仓按手数
			if(row.getCell(6)==null||row.getCell(6).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "开仓按手数为空，导入失败");
				return result;
			}
			if(row.getCell(6).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(6).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "开仓按手数为空，导入失败");
					return result;
				}
				tradeFeeAmt = new BigDecimal(row.getCell(6).getStringCellValue().trim()).setScale(3, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(6).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				tradeFeeAmt = new BigDecimal(String.valueOf(row.getCell(6).getNumericCellValue())).setScale(3, BigDecimal.ROUND_DOWN);				
			}
			
			//平仓按金额
			if(row.getCell(7)==null||row.getCell(7).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "平仓按金额为空，导入失败");
				return result;
			}
			if(row.getCell(7).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(7).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平仓按金额为空，导入失败");
					return result;
				}			
				offsetFeeRate = new BigDecimal(row.getCell(7).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(7).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				offsetFeeRate = new BigDecimal(String.valueOf(row.getCell(7).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);				
			}
			
			//平仓按手数
			if(row.getCell(8)==null||row.getCell(8).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "平仓按手数为空，导入失败");
				return result;
			}
			if(row.getCell(8).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(8).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平仓按手数为空，导入失败");
					return result;
				}
				offsetFeeAmt = new BigDecimal(row.getCell(8).getStringCellValue().trim()).setScale(3, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(8).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				offsetFeeAmt = new BigDecimal(String.valueOf(row.getCell(8).getNumericCellValue())).setScale(3, BigDecimal.ROUND_DOWN);				
			}
			
			//平今按金额
			if(row.getCell(9)==null||row.getCell(9).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "平今按金额为空，导入失败");
				return result;
			}
			if(row.getCell(9).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(9).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平今按金额为空，导入失败");
					return result;
				}			
				otFeeRate = new BigDecimal(row.getCell(9).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(9).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				otFeeRate = new BigDecimal(String.valueOf(row.getCell(9).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);				
			}
			
			//平今按手数
			if(row.getCell(10)==null||row.getCell(10).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "平今按手数为空，导入失败");
				return result;
			}
			if(row.getCell(10).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if(row.getCell(10).getStringCellValue().trim().equals("")){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "平今按手数为空，导入失败");
					return result;
				}
				otFeeAmt = new BigDecimal(row.getCell(10).getStringCellValue().trim()).setScale(3, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(10).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				otFeeAmt = new BigDecimal(String.valueOf(row.getCell(10).getNumericCellValue())).setScale(3, BigDecimal.ROUND_DOWN);				
			}
			
			//行权按金额
			if(row.getCell(11)==null||row.getCell(11).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "行权按金额为空，导入失败");
				return result;
			}
			if(row.getCell(11).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if("".equals(row.getCell(11).getStringCellValue().trim())){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "行权按金额为空，导入失败");
					return result;
				}			
				strikeFeeRate = new BigDecimal(row.getCell(11).getStringCellValue().trim()).setScale(8, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(11).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				strikeFeeRate = new BigDecimal(String.valueOf(row.getCell(11).getNumericCellValue())).setScale(8, BigDecimal.ROUND_DOWN);				
			}
			
			//行权按手数
			if(row.getCell(12)==null||row.getCell(12).getCellType()==Cell.CELL_TYPE_BLANK){
				hssfWorkbook.close();
				result.put("code", "0");
				result.put("info", "行权按手数为空，导入失败");
				return result;
			}
			if(row.getCell(12).getCellType()==Cell.CELL_TYPE_STRING){			//StringCellValue
				if("".equals(row.getCell(12).getStringCellValue().trim())){
					hssfWorkbook.close();
					result.put("code", "0");
					result.put("info", "行权按手数为空，导入失败");
					return result;
				}
				strikeFeeAmt = new BigDecimal(row.getCell(12).getStringCellValue().trim()).setScale(3, BigDecimal.ROUND_DOWN);				
			}else if(row.getCell(12).getCellType()==Cell.CELL_TYPE_NUMERIC){						//NumericCellValue
				strikeFeeAmt = new BigDecimal(String.valueOf(row.getCell(12).getNumericCellValue())).setScale(3, BigDecimal.ROUND_DOWN);				
			}
			
			// Settlement and delivery fees are not in the sheet and are set to zero on every
			// imported row.
			SubProductFeeSet data = new SubProductFeeSet();
			data.setSubAccountID(subAccountID);
			data.setExchID(exchID);
			data.setProductType(productType);
			data.setProductID(productID);
			data.setTradeFeeRate(tradeFeeRate);
			data.setTradeFeeAmt(tradeFeeAmt);
			data.setOffsetFeeRate(offsetFeeRate);
			data.setOffsetFeeAmt(offsetFeeAmt);
			data.setOtFeeRate(otFeeRate);
			data.setOtFeeAmt(otFeeAmt);
			data.setStrikeFeeRate(strikeFeeRate);
			data.setStrikeFeeAmt(strikeFeeAmt);
			data.setSettleFeeRate(new BigDecimal("0"));
			data.setSettleFeeAmt(new BigDecimal("0"));
			data.setDelivFeeRate(new BigDecimal("0"));
			data.setDelivFeeAmt(new BigDecimal("0"));
			
			importDatas.add(data);
			
		}
	
		
		// Writing starts only after all rows have parsed and validated, so a file rejected in the
		// loop above saves nothing.
		for(int j=0; j<importDatas.size(); j++){
			
			SubProductFeeSet entity = importDatas.get(j);
			
			//如果该客户账号已经存在，将信息覆盖，否则，新增
			SubProductFeeSet tmpEntity = subProductFeeSetRepository.findByPk(PsUtil.convertToNull(entity.getSubAccountID()),
					PsUtil.convertToNull(entity.getExchID()),PsUtil.convertToNull(entity.getProductID()),PsUtil.convertToNull(entity.getProductType()),
                    null,PsUtil.convertToNull(instClientID));
			// The lookup passes a null trade type with the account, exchange, code, product type
			// and instance. A match gets all twelve fee values overwritten, which resets
			// settlement and delivery to zero, and goes through update, which stamps and logs it.
			if(tmpEntity != null){
				tmpEntity.setTradeFeeRate(entity.getTradeFeeRate());
				tmpEntity.setTradeFeeAmt(entity.getTradeFeeAmt());
				tmpEntity.setOffsetFeeRate(entity.getOffsetFeeRate());
				tmpEntity.setOffsetFeeAmt(entity.getOffsetFeeAmt());
				tmpEntity.setOtFeeRate(entity.getOtFeeRate());
				tmpEntity.setOtFeeAmt(entity.getOtFeeAmt());
				tmpEntity.setStrikeFeeRate(entity.getStrikeFeeRate());
				tmpEntity.setStrikeFeeAmt(entity.getStrikeFeeAmt());
				tmpEntity.setSettleFeeRate(entity.getSettleFeeRate());
				tmpEntity.setSettleFeeAmt(entity.getSettleFeeAmt());
				tmpEntity.setDelivFeeRate(entity.getDelivFeeRate());
				tmpEntity.setDelivFeeAmt(entity.getDelivFeeAmt());
				
				this.update(tmpEntity);
			}else{
				// A row with no match is added. add classifies it again and can throw
				// ServiceException code 3 for an unknown code.
				this.add(entity);	
			}
			// count covers updates and adds alike.
			count++;
		}
		// The input stream is closed here on success; the early failure returns above close only
		// the workbook.
		hssfWorkbook.close();
		in.close();
		result.put("code", "1");
		result.put("info", String.valueOf(count));
		return result;
	}

	/**
	 * Renders numeric cells as Excel would display them, so 600000.0 becomes 600000 and 1.5 stays
	 * 1.5. Every other cell type is read with getStringCellValue.
	 */
	private String cellText(HSSFCell cell) {
		if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			return NumberToTextConverter.toText(cell.getNumericCellValue());
		}
		return cell.getStringCellValue();
	}
}
