/*
 * Converts objects to strings and maps the Chinese product-type labels used in imported data to
 * ProductTypeEnum string values, returning an empty string for any label that is not matched.
 */
package com.obverex.orgClear.util;

import com.obverex.orgClear.enums.ProductTypeEnum;

/**
 * 
* @ClassName: StringUtils 
* @Description: 字符串引用类
 */
public class StringUtils {
	
	/**
	 * 转换为字符串
	 * @param obj
	 * @return
	 */
    public static String convertToString(Object obj){
    	// Null input, or a toString that throws, both give an empty string.
    	String ret = "";
    	try{
    		if(obj != null){
    			ret = obj.toString();
    		}
    	}catch(Exception e){
    	}
    	return ret;
    }	
    
    public static String transProductType(String productType){
    	String result = "";
    	// productType must not be null, since equals is called on it; matching is exact, with no
    	// trimming.
    	if(productType.equals("期货")){
    		result = ProductTypeEnum.CN_FUTURES.getStringValue();
    	} else if(productType.equals("期权")){
    		result = ProductTypeEnum.CN_OPTIONS.getStringValue();
    	} else if(productType.equals("组合")){
    		result = ProductTypeEnum.CN_COMBINATION.getStringValue();
    	} else if(productType.equals("即期")){
    		result = ProductTypeEnum.CN_SPOT.getStringValue();
    	} else if(productType.equals("期转现")){
    		result = ProductTypeEnum.CN_EFP.getStringValue();
    	} else if(productType.equals("未知类型")){
    		result = ProductTypeEnum.CN_UNKNOWN.getStringValue();
    	} else if(productType.equals("证券")){
    		result = ProductTypeEnum.CN_STOCKS.getStringValue();
    	} else if(productType.equals("股票期权")){
    		result = ProductTypeEnum.CN_STOCKOPTIONS.getStringValue();
    	} else if(productType.equals("金交所现货")){
    		result = ProductTypeEnum.CN_SGE_SPOT.getStringValue();
    	} else if(productType.equals("金交所递延")){
    		result = ProductTypeEnum.CN_SGE_DEFER.getStringValue();
    	} else if(productType.equals("金交所远期")){
    		result = ProductTypeEnum.CN_SGE_FOWARD.getStringValue();
    	}
    	return result;
    }
    
    public static String transProductTypeFee(String productType){
    	String result = "";
    	// This maps a yes/no label rather than a type name: 否 gives the futures value and 是 the
    	// options value.
    	if(productType.equals("否")){
    		result = ProductTypeEnum.CN_FUTURES.getStringValue();
    	} else if(productType.equals("是")){
    		result = ProductTypeEnum.CN_OPTIONS.getStringValue();
    	}
    	return result;
    }
}
