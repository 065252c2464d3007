/*
 * Stores and queries fund product records for an institution client, and suggests the next free
 * four-digit product ID. When the caller gives no institution ID, the session's "instClientID"
 * attribute fills it. add and update turn blank date strings into null, stamp operator info
 * through operInfo.setInfo, save through FundProductRepository and write an operation log via
 * OperLogService. The read methods pass filters, run through PsUtil.convertToNull, into the
 * repository queries. findFundProduct first calls OtherIncomeSetService.generateHisData and uses
 * its result as the end-date filter. findAvaliableFundProductID and isInstClientSelect share one
 * gap search over an institution's existing IDs, built on fillNumberLength.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.service.FundProductService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.OtherIncomeSetService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

@Named("fundProductService")
public class FundProductServiceImpl implements FundProductService{
	
	@Inject
	FundProductRepository fundProductRepository;
	
	@Inject
	OtherIncomeSetService otherIncomeSetService;
	
	/**
	 * Source of the "instClientID" and "userId" attributes that the methods fall back on.
	 */
	private FrameworkSession session ; 

	@Inject
	OperInfo operInfo;
	
	@Inject
	OperLogService operLogService;
	

	@Override
	public FundProduct add(FundProduct fundProduct) {
		// An empty end date string is stored as null rather than as an empty value; a null end
		// date is left as it is.
		String endDate=fundProduct.getEndDate();
		if(endDate!=null&&endDate.length()<1){
			fundProduct.setEndDate(null);
		}
		
		// setInfo runs first, so the creator and create date set below always overwrite what it
		// put there, while the institution ID is only filled from the session when it is still
		// null afterwards.
		fundProduct=operInfo.setInfo(session, fundProduct);
		if(fundProduct.getInstClientID()==null){
			fundProduct.setInstClientID((String)session.getAttribute("instClientID"));
		}
		fundProduct.setCreator((String)session.getAttribute("userId"));
		fundProduct.setCreateDate(DateUtils.currentDate());
		
		// The log message takes the product ID from the entity returned by save, not from the
		// argument.
		FundProduct fundProductResult = fundProductRepository.save(fundProduct);
		
		//记录操作日志begin
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"FundProductService.add","设置产品基础信息",operLogService.getOperContent(fundProductResult),
				"基金产品【"+fundProductResult.getFundProductID()+"】新增成功！",OperTypeEnum.CN_INSERT.getStringValue() );
		//记录操作日志end
		return fundProductResult;
	}

	@Override
	public FundProduct update(FundProduct fundProduct) {
		// Unlike add, update also turns an empty not-open date into null.
		String endDate=fundProduct.getEndDate();
		if(endDate!=null&&endDate.length()<1){
			fundProduct.setEndDate(null);
		}
		
		String notOpenDate=fundProduct.getNotOpenDate();
		if(notOpenDate!=null&&notOpenDate.length()<1){
			fundProduct.setNotOpenDate(null);
		}
		
		// The log below is built from this entity before save is called, so it records the values
		// as submitted.
		fundProduct=operInfo.setInfo(session,fundProduct);

		//记录操作日志begin
		operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(),"FundProductService.update","设置产品基础信息",operLogService.getOperContent(fundProduct),
				"基金产品【"+fundProduct.getFundProductID()+"】更新成功！",OperTypeEnum.CN_UPDATE.getStringValue() );
		//记录操作日志end
		return fundProductRepository.save(fundProduct);
	}

	@Override
	public List<FundProduct> findAll() {
		// Defaults to an empty string when there is no session or the session holds no
		// institution, and then goes through PsUtil.convertToNull.
		String instClientID="";
		if(session!=null&&session.getAttribute("instClientID")!=null){
			instClientID = (String)session.getAttribute("instClientID") ;
		}
		return fundProductRepository.queryByCondition(null, null, PsUtil.convertToNull(instClientID));
	}

	@Override
	public List<FundProduct> findByCondition(FundProduct fundProduct) {
		// The session value is passed as is, without PsUtil.convertToNull, and a null argument
		// queries by institution alone.
		String instClientID = (String)session.getAttribute("instClientID") ;
		if(null==fundProduct){
			//带券商参数查询
			return fundProductRepository.queryByCondition(null, null, instClientID);
		}
		return fundProductRepository.queryByCondition(
				PsUtil.convertToNull(fundProduct.getFundProductID()), PsUtil.convertToNull(fundProduct.getFundProductName()), instClientID);
	}

	@Override
	public List<FundProduct> findFundProduct(FundProduct fundProduct) {
		// generateHisData is called on every request, even when the argument is null, and its
		// return value becomes the end-date filter.
		String endDate = otherIncomeSetService.generateHisData(); 
		if(fundProduct==null){
			fundProduct = new FundProduct();
		}
		String instClientID;
		// An institution ID on the argument wins; the session attribute is used only when it is
		// null, so an empty string still counts as given.
		if(null!= fundProduct.getInstClientID()){
			instClientID = fundProduct.getInstClientID();
		}else{
			instClientID = (String)session.getAttribute("instClientID") ;
		}
		
		List<FundProduct> list = fundProductRepository.findFundProduct(PsUtil.convertToNull(fundProduct.getFundProductID()),
				PsUtil.convertToNull(instClientID),PsUtil.convertToNull(fundProduct.getLinkAccountType()),PsUtil.convertToNull(endDate));
		
		return list;
	}

	@Override
	public List<FundProduct> findFundProductByConts(FundProduct fundProduct) {
		// A null argument is replaced by an empty product, so the lookup runs on institution only.
		if(fundProduct==null){
			fundProduct = new FundProduct();
		}
		String instClientID;
		if(null!= fundProduct.getInstClientID()){
			instClientID = fundProduct.getInstClientID();
		}else{
			instClientID = (String)session.getAttribute("instClientID") ;
		}
		
		List<FundProduct> list = fundProductRepository.findFundProductByConts(PsUtil.convertToNull(fundProduct.getFundProductID()),
				PsUtil.convertToNull(instClientID));
		
		return list;
	}
	
	@Override
	public List<FundProduct> findByFundProductPM(FundProduct fundProduct) {
		// The argument must be non-null; only its product ID is read, and the institution always
		// comes from the session.
		String instClientID = (String)session.getAttribute("instClientID") ;
		return fundProductRepository.findByFundProductPM(
				PsUtil.convertToNull(fundProduct.getFundProductID()),instClientID);
	}

	
	@Override
	public List<CapitalAccount> isConnectedwithCapitalAccount(FundProduct fundProduct) {
		String instClientID;
		// fundProduct must not be null; its own institution ID overrides the session's.
		if(null!= fundProduct.getInstClientID()){
			instClientID = fundProduct.getInstClientID();
		}else{
			instClientID = (String)session.getAttribute("instClientID") ;
		}
		
		return fundProductRepository.queryCapitalByCondition(
				PsUtil.convertToNull(fundProduct.getFundProductID()), PsUtil.convertToNull(instClientID));
	}

    @Override
	public  String findAvaliableFundProductID() {
		String instClientID = (String)session.getAttribute("instClientID") ;
		// Without an institution in the session no ID is proposed and null is returned.
		if(StringUtils.isEmpty(instClientID)){
			return null;
		}
		List<FundProduct> tmp = fundProductRepository.queryByCondition(null, null, PsUtil.convertToNull(instClientID));
	    if(tmp!=null&&tmp.size()>0){
	    	// Returns the smallest number from 1 to 9999, padded to four digits, that no existing
	    	// product ID equals. For each candidate the inner loop breaks on the first match and
	    	// moves to the next number; reaching the last entry with no match returns the
	    	// candidate. Example: existing IDs "0001" and "0003" give "0002", since 1 matches and
	    	// breaks, while 2 passes both entries. List order does not matter. When all 9999 are
	    	// taken, the loops end and null is returned.
	    	for(int i=1;i<10000;i++){
	    		for(int j=0;j<tmp.size();j++){
	    			if(j==tmp.size()-1&&!fillNumberLength(i,4).equals(tmp.get(j).getFundProductID())){
	    				return fillNumberLength(i,4);
	    			}else if (fillNumberLength(i,4).equals(tmp.get(j).getFundProductID())){
	    				break;
	    			}
	    		}
	    	}
	    }else{
	        // An institution with no products starts at "0001".
	        return "0001";
	    }
	    return null;
	}
	
	/** 
	 * 数字按位数自动补零 
	 * 
	 * @param i 要格式的数字 
	 * @param scale 位数 
	 * @return 将要格式后的字符串 返回 
	 */ 
	public   String fillNumberLength(int i, int scale) { 
		// Pads the digits with zeros on the left up to scale characters, not counting a minus
		// sign: (7, 4) gives "0007", (-7, 4) gives "-0007", and (12345, 4) gives "12345"
		// unchanged.
		String result = "";
		if (i >= 0) { // 如果为非负数 // 
			String tmp = String.valueOf(i);
			if (tmp.length() < scale) {
				for (int j = 0; j < scale - tmp.length(); j++) {
					result += "0";
				}
				result += tmp;
			} else {
				result = tmp;
			}
		} else { // 如果为负数 // 
			String tmp = String.valueOf(i * -1);// 去除负号后的数字 // 
			result += "-";
			if (tmp.length() < scale) {
				for (int j = 0; j < scale - tmp.length(); j++) {
					result += "0";
				}
				result += tmp;
			} else {
				result += tmp;
			}
		}
		return result;
	}

	@Override
	public String isInstClientSelect(String instClientId) {
		// Same gap search as findAvaliableFundProductID, but for the given institution and without
		// the empty-ID check.
		List<FundProduct> tmp = fundProductRepository.queryByCondition(null, null, PsUtil.convertToNull(instClientId));
		if(tmp!=null&&tmp.size()>0){
	    	for(int i=1;i<10000;i++){
	    		for(int j=0;j<tmp.size();j++){
	    			if(j==tmp.size()-1&&!fillNumberLength(i,4).equals(tmp.get(j).getFundProductID())){
	    				return fillNumberLength(i,4);
	    			}else if (fillNumberLength(i,4).equals(tmp.get(j).getFundProductID())){
	    				break;
	    			}
	    		}
	    	}
	    }else{
	        return "0001";
	    }
	    return null;
	}

	@Override
	public List<FundProduct> getByCondition(FundProduct fundProduct) {
		// The session's institution takes precedence; the argument's is used only when the session
		// value is null or empty, so fundProduct must then be non-null.
		String instClientID =(String)session.getAttribute("instClientID");
		if(null==instClientID|| "".equals(instClientID)) {
			instClientID = fundProduct.getInstClientID();
		}
		return fundProductRepository.queryByCondition(null, null, PsUtil.convertToNull(instClientID));
	}
}
