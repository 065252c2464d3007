/*
 * Evaluates rule expressions against data objects, and compares or filters objects through their
 * getter methods. Expressions hold $F{field} placeholders that are replaced with getter values.
 * The text is then evaluated either by the shared JEXL engine (calExpressValue) or by the class's
 * own splitter, which cuts on " and ", then on one comparison operator per part, and compares the
 * two sides as BigDecimals. The margin-ratio methods skip parsing and match a fixed set of
 * expression strings. Comparison and filtering walk only the fields declared by an object's own
 * class, so inherited fields are never visited.
 */
package com.obverex.orgClear.util;

import com.obverex.orgClear.entity.riskstorm.RedisFundProductGroupMrgn;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.entity.riskstorm.real.RealRiskFundProductGroupMrgn;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectReflectUtil {
    
    /**
     * One engine shared by every call; only getExpressValue builds and evaluates expressions with
     * it.
     */
    private static JexlEngine jexl = new JexlBuilder().create(); 
    /**
     * Shared context that nothing here fills, so an expression must hold only literals by the time
     * it is evaluated.
     */
    private static JexlContext jctxt = new MapContext();
    private final static Log logger = LogFactory.getLog(ObjectReflectUtil.class);
    	
    class condExpress{
    	private String prefix;
    	private String compare;
    	private String suffix;
    	
    	public condExpress(String prefix,String compare,String suffix){
    		this.prefix = prefix;
    		this.compare = compare;
    		this.suffix = suffix;
    	}
     }
	/**
	 * Builds the getter name by upper-casing the first letter, e.g. "usedMargin" gives
	 * "getUsedMargin", and invokes it with no arguments. Any failure gives null: no public getter,
	 * a null model, an empty name or a throwing getter. Callers therefore cannot tell a missing
	 * getter from a null value.
	 */
	public static Object getFieldValueByName(Object model, String fieldName) {
		try {
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = "get" + firstLetter + fieldName.substring(1);
			Method method = model.getClass().getMethod(getter);
			return method.invoke(model);
		} catch (Exception e) {
			return null;
		}

	}
	
	/**
	 * Replaces each $F{name} placeholder whose name is a declared field of model with that field's
	 * getter value as text. The check looks only for "{name}", then the full "$F{name}" form is
	 * substituted by regex. A field whose value is null leaves its placeholder in place. The
	 * result is "" unless some declared field name appeared, e.g. "$F{usedMargin}*2" with
	 * usedMargin 3 gives "3*2".
	 */
	public static String getExpressStr(Object model,String express){
		String value = "";
		try{
		Field[] field = model.getClass().getDeclaredFields();
		Object oval = null;
		for (int j = 0; j < field.length; j++) { // 遍历所有属性
			String fieldname = field[j].getName();// 获得属性的名字
			if(express.indexOf("{"+fieldname+"}")!=-1){
			    oval = getFieldValueByName(model, fieldname); 
			    if(oval!=null){
				express = express.replaceAll("\\$F\\{"+fieldname+"\\}", oval.toString());
			    }
			    value = express;
			  }
			}
		}catch(Exception e){
			logger.error(e);
			 // A null model or null express fails inside the try and gives "" rather than a
			 // partial substitution.
			 return "";
		}
		return value;
	}
	/**
	 * Evaluates the text with JEXL against the empty shared context and returns the result's
	 * toString, so "10/1*100>10" gives "true". A parse or evaluation error, or a null result,
	 * gives "".
	 */
	public static String getExpressValue(String express){
		String val = "";
		try{
		    JexlExpression e = jexl.createExpression( express );
		    Object obj = e.evaluate(jctxt);
		    if(obj!=null){
		    val = obj.toString();
		    }
		}catch(Exception e){}
		return val;
	}
	
	/**
	 * Reflection substitution followed by JEXL evaluation; if no placeholder named a declared
	 * field, JEXL receives "".
	 */
	public static String calExpressValue(Object model,String express){
		return getExpressValue(getExpressStr(model, express));
	}
	/**
	 * Only these eight exact strings are recognised, and spaces count; any other string returns
	 * "". The divide uses scale 6 with rounding mode HALF_UP. With usedMargin 2 and a divisor
	 * of 3 the result is "66.666700". A null margin field throws, since nothing here catches it.
	 */
	public static String calExpressValueByMrgnCal(RedisFundProductGroupMrgn model,String express){
		String value = "";
		if(express.equals("$F{bigusedMargin}/$F{fundNetValue}*100")){
			value = model.getBigusedMargin().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{usedMargin}/$F{fundNetValue}*100")){
			value = model.getUsedMargin().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{netusedMargin}/$F{fundNetValue}*100")){
			value = model.getNetusedMargin().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{bignetusedMargin}/$F{fundNetValue}*100")){
	        value = model.getBignetusedMargin().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{positionValue}/$F{fundNetValue}*100")){
			value = model.getPositionValue().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{netpositionValue}/$F{fundNetValue}*100")){
			value = model.getNetpositionValue().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{combBigusedMargin}/$F{fundNetValue}*100")){
			value = model.getCombBigusedMargin().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}else if(express.equals("$F{combUsedMargin}/$F{fundNetValue}*100")){
			value = model.getCombUsedMargin().divide(NumberUtils.formatdouble0to1(model.getFundNetValue()), 6, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))   +"";
		}
		return value;		
	}
	/**
	 * Double counterpart of the BigDecimal overload. A zero fund net value is replaced by 1, so
	 * usedMargin 2 over a net value of 0 gives 200.0. An unmatched expression gives 0.0, and
	 * nothing is rounded.
	 */
	public static double calExpressValueByMrgnCal(RealRiskFundProductGroupMrgn model,String express){
		double value = 0d;
		double fundnetval = model.getFundNetValue();
		if(fundnetval==0){fundnetval=1;};
		if(express.equals("$F{bigusedMargin}/$F{fundNetValue}*100")){
			value = model.getBigusedMargin()/fundnetval*100;
		}else if(express.equals("$F{netusedMargin}/$F{fundNetValue}*100")){
			value = model.getNetusedMargin()/fundnetval*100;
		}else if(express.equals("$F{positionValue}/$F{fundNetValue}*100")){
			value = model.getPositionValue()/fundnetval*100;
		}else if(express.equals("$F{netpositionValue}/$F{fundNetValue}*100")){
			value = model.getNetpositionValue()/fundnetval*100;
		}else if(express.equals("$F{bignetusedMargin}/$F{fundNetValue}*100")){
	        value = model.getBignetusedMargin()/fundnetval*100;
		}else if(express.equals("$F{usedMargin}/$F{fundNetValue}*100")){
			value = model.getUsedMargin()/fundnetval*100;
		}else if(express.equals("$F{combBigusedMargin}/$F{fundNetValue}*100")){
			value = model.getCombBigusedMargin()/fundnetval*100;
		}else if(express.equals("$F{combUsedMargin}/$F{fundNetValue}*100")){
			value = model.getCombUsedMargin()/fundnetval*100;
		}
		return value;		
	}
	/**
	 * Checks fundUnitNetValue against an optional lower bound (lconval1 lcontag1 x) and an
	 * optional upper bound (x rcontag1 rconval1). A side whose value or operator is "" counts as
	 * satisfied, and an operator other than "<=", "<" or "=" makes that side fail. With lower
	 * "1.0" "<=" and upper "1.2" "<", a value of 1.1 is in scope and 1.2 is not. A null value or
	 * operator is not treated as blank and throws.
	 */
	public static boolean calFundNetValueIsInScope(RiskFundProductIdxDtl idxDtl,RealRiskFundProductGroupMrgn model,String express){
		double fundUnitNetValue = model.getFundUnitNetValue();
		boolean b1 = false;
		boolean b2 = false;
		if(!"".equals(idxDtl.getLconval1()) && !"".equals(idxDtl.getLcontag1())){
			double lv = formatdouble4string(idxDtl.getLconval1());
			String lcontag1 = idxDtl.getLcontag1();
			if((lcontag1.equals("<=")&&lv<=fundUnitNetValue) ||(lcontag1.equals("<")&&lv<fundUnitNetValue)  || (lcontag1.equals("=")&&lv==fundUnitNetValue)   ){
				b1 = true;
			}
		}else{
			b1 = true;
		}
		if(!"".equals(idxDtl.getRcontag1()) && !"".equals(idxDtl.getRconval1())){
			double rv = formatdouble4string(idxDtl.getRconval1());
			String rcontag1 = idxDtl.getRcontag1();
			if((rcontag1.equals("<=")&&fundUnitNetValue<=rv) ||(rcontag1.equals("<")&&fundUnitNetValue<rv)  || (rcontag1.equals("=")&&fundUnitNetValue==rv)  ){
				b2 = true;
			}
		}else{
			b2 = true;
		}
		return b1 && b2;	
	}
	
	/**
	 * Substitutes every known placeholder with the BigDecimal's toString and passes the text to
	 * the string evaluator, not to JEXL. No placeholder is a substring of another, so the order of
	 * replacements does not matter. A null value in any of the ten fields throws, even when its
	 * placeholder is absent. Example: "$F{usedMargin}>10" with usedMargin 2 becomes "2>10" and
	 * yields "false".
	 */
	public static String calExpressValueByMrgn(RedisFundProductGroupMrgn model,String express){
		String expresscopy = express;
		expresscopy = expresscopy.replace("$F{fundNetValue}", model.getFundNetValue().toString());
		expresscopy = expresscopy.replace("$F{usedMargin}", model.getUsedMargin().toString());
		expresscopy = expresscopy.replace("$F{bigusedMargin}", model.getBigusedMargin().toString());
		expresscopy = expresscopy.replace("$F{netusedMargin}", model.getNetusedMargin().toString());
		expresscopy = expresscopy.replace("$F{bignetusedMargin}", model.getBignetusedMargin().toString());
		expresscopy = expresscopy.replace("$F{positionValue}", model.getPositionValue().toString());
		expresscopy = expresscopy.replace("$F{netpositionValue}", model.getNetpositionValue().toString());
		expresscopy = expresscopy.replace("$F{fundUnitNetValue}", model.getFundUnitNetValue().toString());
		expresscopy = expresscopy.replace("$F{combBigusedMargin}", model.getCombBigusedMargin().toString());
		expresscopy = expresscopy.replace("$F{combUsedMargin}", model.getCombUsedMargin().toString());
		return calExpressValueByMrgn(expresscopy);
	}
	
	/**
	 * Only fundUnitNetValue is substituted. Any other placeholder stays in the text, fails to
	 * parse in calExpress and makes the whole result "false".
	 */
	public static String calExpressValueByMrgnNo(RedisFundProductGroupMrgn model,String express){
		express = express.replace("$F{fundUnitNetValue}", model.getFundUnitNetValue().toString());
		return calExpressValueByMrgn(express);
	}
	
	/**
	 * "" maps to zero. Otherwise the trimmed text is parsed and rounded half-up to four decimals,
	 * so "1.23456" becomes 1.2346 and " 2 " becomes 2.0000. Non-numeric text throws
	 * NumberFormatException, which calExpress turns into false.
	 */
	public  static BigDecimal formatdouble(String val){
		if("".equals(val)){
			return BigDecimal.ZERO;
		}
		return new BigDecimal(val.trim()).setScale(4, BigDecimal.ROUND_HALF_UP);
	}
	
	/**
	 * Parses with Double.parseDouble and returns 0.0 only for ""; null or non-numeric text throws.
	 */
	public  static double formatdouble4string(String val){
		double vval = 0d;
		if(!"".equals(val)){
			vval = Double.parseDouble(val);
			return vval;
		}
		return vval;
	}
	/**
	 * Evaluates one "left op right" comparison. Two-character operators are tested first, so
	 * "a>=b" is split on ">=" and never on ">" alone. Both sides pass through formatdouble and are
	 * compared with compareTo, which ignores scale, so "10.0=10" is true. Sides equal after
	 * four-decimal rounding also match, so "1.00001=1" is true. No operator, a missing side such
	 * as "3>", or a non-numeric side gives false.
	 */
	public static boolean calExpress(String conds){
		boolean b = false;
		try{	
			 String[] array_cond = new String[2];
		        if(conds.indexOf(">=")!=-1){
		        	array_cond = conds.split(">=");
		        	if(formatdouble(array_cond[0]).compareTo(formatdouble(array_cond[1]))>=0){
		        		b = true;
		        	}
		        }else if(conds.indexOf("<=")!=-1){
		        	array_cond = conds.split("<=");
		        	if(formatdouble(array_cond[0]).compareTo(formatdouble(array_cond[1]))<=0){
		        		b = true;
		        	}
		        }else if(conds.indexOf('>')!=-1){
		        	array_cond = conds.split(">");
		        	if(formatdouble(array_cond[0]).compareTo(formatdouble(array_cond[1]))>0){
		        		b = true;
		        	}
		        }else if(conds.indexOf('<')!=-1){
		        	array_cond = conds.split("<");
		        	if(formatdouble(array_cond[0]).compareTo(formatdouble(array_cond[1]))<0){
		        		b = true;
		        	}
		        }else if(conds.indexOf('=')!=-1){
		        	array_cond = conds.split("=");
		        	if(formatdouble(array_cond[0]).compareTo(formatdouble(array_cond[1]))==0){
		        		b = true;
		        	}
		        }	        
		}catch(Exception e){
			
		}

		return b;
	}
	/**
	 * Splits on the exact text " and ", lower case with single spaces, and ANDs the parts. The &&
	 * short-circuits, so parts after the first false one are not evaluated. An empty string yields
	 * one empty part, which calExpress rejects, so the result is "false".
	 */
	public static String calExpressValueByMrgn(String express){
		boolean b = true;
		String[] array_cond = express.split(" and ");
		int len = array_cond.length;
		for(int i=0;i<len;i++){
			b = b && calExpress(array_cond[i]);
		}
		if(b){
			return "true";
		}else{
			return "false";
		}
	}
	/**
	 * Same evaluation as the String overload above, returning a boolean instead of "true"/"false";
	 * "3>2 and 1<=1" gives true.
	 */
	public static boolean calExpressValueByExpress(String express){
		boolean b = true;
		String[] array_cond = express.split(" and ");
		int len = array_cond.length;
		for(int i=0;i<len;i++){
			b = b && calExpress(array_cond[i]);
		}
		return b;
	}
	
	/**
	 * Reads both objects through getters using model1's declared field names and compares the
	 * toString text, with null read as "". A field without a getter reads null on both sides, so
	 * it never causes a difference. The first difference ends the loop with false. An exception,
	 * such as one from a null model1, is logged and reported as equal.
	 */
	public static boolean chkeckObjIsEqual(Object model1,Object model2){
		boolean value = true;
		try{
			Field[] field = model1.getClass().getDeclaredFields();
			Object oval1 = null;
			Object oval2 = null;
			for (int j = 0; j < field.length; j++) { // 遍历所有属性
				String fieldname = field[j].getName();// 获得属性的名字
				//忽略不参与比较的字段
				if("riskvalue".equals(fieldname) || "netDate".equals(fieldname) || "netTime".equals(fieldname)
						 || "tag".equals(fieldname)|| "serialVersionUID".equals(fieldname)){
					continue;
				}
			    oval1 = getFieldValueByName(model1, fieldname); 
			    oval2 = getFieldValueByName(model2, fieldname); 
			    String sval1 = "";
			    String sval2 = "";
			    if(oval1!=null){
			    	sval1 =oval1.toString();
			    }
			    if(oval2!=null){
			    	sval2 =oval2.toString();
			    }
			    if(!sval1.equals(sval2)){
			    	value = false;
			    	break;
			    }
			}
		}catch(Exception e){
			logger.error(e);
			return true;
		}
		return value;
	}
	/**
	 * Like chkeckObjIsEqual, except ArrayList fields other than indexCalculationFormulaList are
	 * compared element by element through recursion, after checking that the sizes match. The loop
	 * does not stop at the first difference. An ArrayList on model1 facing null on model2 returns
	 * false at once, and any exception returns true.
	 */
	public static boolean chkeckListObjIsEqual(Object model1,Object model2){
		boolean value = true;
		boolean flag = false;
		try{
			Field[] field = model1.getClass().getDeclaredFields();
			Object oval1 = null;
			Object oval2 = null;
			for (int j = 0; j < field.length; j++) { // 遍历所有属性
				String fieldname = field[j].getName();// 获得属性的名字
				//忽略不参与比较的字段
				if("riskvalue".equals(fieldname) || "netDate".equals(fieldname) || "netTime".equals(fieldname)
						 || "tag".equals(fieldname)){
					continue;
				}
			    oval1 = getFieldValueByName(model1, fieldname); 
			    oval2 = getFieldValueByName(model2, fieldname); 
			    flag = false;
			    if(oval1 instanceof ArrayList){
			    	if(!"indexCalculationFormulaList".equals(fieldname)){
			    		//先判断长度
			    		if(oval2==null || oval1==null){
			    			return false;
			    		}
					    if(((ArrayList<Object>) oval1).size()==((ArrayList<Object>) oval2).size()){
					        for(int i=0;i<((ArrayList<Object>) oval1).size();i++){
							    // The recursive call comes before value in the &&, so every
							    // element is still compared, and once value is false it stays
							    // false.
							    value = chkeckListObjIsEqual(((ArrayList<Object>) oval1).get(i), ((ArrayList<Object>) oval2).get(i)) && value;
							}
					    	// flag marks a list that matched, so the toString fallback below is
					    	// skipped; a list that differed is also compared by toString, which
					    	// cannot make value true again.
					    	if(value){
					    		flag = true;
					    	}
					    }else{
					    	value = false;
					    }
			    	}
			    }
			    if(!flag){
				    String sval1 = "";
				    String sval2 = "";
				    if(oval1!=null){
				    	sval1 =oval1.toString();
				    }
				    if(oval2!=null){
				    	sval2 =oval2.toString();
				    }
				    if(!sval1.equals(sval2)){
				    	value = false;
				    }
			    }
			}
		}catch(Exception e){
			return true;
		}
		return value;
	}

	/**
	 * 公共函数，对List数据进行过滤
	 */

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<Object> commListDataFilter(List<?> modelList,String fieldName,Hashtable<String, String> fieldvalueList)
	{
		// Keeps items whose fieldName value, via toString, is a key of fieldvalueList. Only
		// fieldName needs a public getter; if it is missing the whole call returns null. Items
		// whose value is null are skipped.
		List<Object> FilteredDataList = new ArrayList<Object>();
		try{
			Iterator iterator = modelList.iterator();
			while (iterator.hasNext())
			{
				Object object = iterator.next();
				 /**要查询的class*/
		        Class<? extends Object> clazz = object.getClass(); 
		        /**获取模型自身声明的属性*/
		        Field[] fds = clazz.getDeclaredFields(); 
		        // Only fields declared by the item's own class are searched, so a fieldName
		        // inherited from a superclass never matches and the item is dropped.
		        for(Field field: fds)
	            { 
	                 // 如果是常量，不处理
	                 if("serialVersionUID".equals(field.getName())) 
	                     continue;
	                 String fdname = field.getName(); 
	                 String firstLetter = fdname.substring(0, 1).toUpperCase();
	                 String getter = "get" + firstLetter + fdname.substring(1);
	                if (fdname.equals(fieldName)) {
	                 Method metd = clazz.getMethod(getter, null); 
		   			Object value=metd.invoke(object, null);
		   			if (value != null && fieldvalueList.containsKey(value.toString()))
					{
						FilteredDataList.add(object);
						// Stops scanning this item's fields once it is kept, so each item is added
						// at most once.
						break;
					}
				}
			 }	            
		}
	}catch(Exception e){
    	return null;
    }
	return FilteredDataList;
}
	
	/**
	 * 根据多个字段获取Key值进行过滤
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List<Object> commFilterDataByKey(List<?> modelList,String[] fieldNames,
			Hashtable<String, String> fieldvalueList)
	{
		// Builds a key for each item from the values of fieldNames in that order, joined by "#",
		// and keeps the item when that key is in fieldvalueList; fieldNames {"a","b"} with values
		// "X" and "Y" gives "X#Y".
		List<Object> FilteredDataList = new ArrayList<Object>();
		try{			
			Iterator iterator = modelList.iterator();
			while (iterator.hasNext())
			{
				Object object = iterator.next();
				 /**要查询的class*/
		        Class<? extends Object> clazz = object.getClass(); 
		        /**获取模型自身声明的属性*/
		        Field[] fds = clazz.getDeclaredFields(); 
		        String[] valueArr = new String[fieldNames.length];
		        for(Field field: fds)
	            { 
	                 // 如果是常量，不处理
	                 if("serialVersionUID".equals(field.getName())) 
	                     continue;
	                 String fdname = field.getName(); 
	                 String firstLetter = fdname.substring(0, 1).toUpperCase();
	                 String getter = "get" + firstLetter + fdname.substring(1);
	                 // The getter is looked up for every declared field, not just the requested
	                 // ones, so any field without a public no-argument getter makes the whole call
	                 // return null.
	                 Method metd = clazz.getMethod(getter, null); 
	                 for(int i=0 ; i<fieldNames.length ; i++)
	                 {
	                	 String fieldName = fieldNames[i];
	                	 if (fdname.equals(fieldName)) {
	                		 // The getter result is cast to String, so a requested field of
	                		 // another type throws and the call returns null. Null, blank or
	                		 // "null" values become "".
	                		 String value=PsUtil.formatNulltoBlank((String)metd.invoke(object, null));
	                		 valueArr[i] = value;
	                	 }
	                 }
			 }
		     String key = "";
		     for (int i = 0; i < valueArr.length; i++)
			 {
		    	 // While key is still "", the next value is taken without a separator, so values
		    	 // "" and "Y" give "Y", not "#Y".
		    	 key = key.equals("") ? valueArr[i] : key+"#"+valueArr[i];
			 }
		     if (fieldvalueList.containsKey(key))
			{
				FilteredDataList.add(object);
			}
		    }
		}catch(Exception e){
	    	return null;
	    }
		return FilteredDataList;

	}
	
	/**
	 * Reads the parameter type from the last public method named set+Name in the getMethods list,
	 * then fetches that exact method and invokes it. getMethods lists methods in no fixed order,
	 * so with overloaded setters the chosen one can vary. Every failure, including a missing
	 * setter or a value of the wrong type, is ignored without notice.
	 */
	@SuppressWarnings("unchecked")
	public static void setParam(String paramName, Object o, Object paramValue) {
		try {
			Method[] methods = o.getClass().getMethods();
			String firstLetter = paramName.substring(0, 1).toUpperCase();
	    	String methodName = "set" + firstLetter + paramName.substring(1);
			Class type = null;
			for (Method m : methods) {
				String mn = m.getName();
				if (mn.equals(methodName)) {
					type = m.getParameters()[0].getType();
				}
			}
			Method m = o.getClass().getMethod(methodName, type);
			m.invoke(o, paramValue);
		} catch (NoSuchMethodException e) {

		} catch (Exception e) {}
		
	}
	/**
	 * Manual timing check that prints DateUtils.getsysid() around 100 JEXL evaluations and 10
	 * evaluator runs, discarding every result. In the second loop usedMargin is 2, so the first
	 * part "2>10" is false and each run yields "false" without evaluating the second part.
	 */
	public static void main(String[] args) {
		BigDecimal o = BigDecimal.ZERO;
		String express = "$F{combBigusedMargin}/$F{fundNetValue}*100";
		RedisFundProductGroupMrgn mrgn = new RedisFundProductGroupMrgn("", "", "", "",
				"", "", o, o, o, o, o, o, o, o, o, o, o, o, o, o, o);
		mrgn.setBrokerID("1");
		mrgn.setUsedMargin(new BigDecimal(2));
		mrgn.setFundNetValue(new BigDecimal(3));
		mrgn.setNetusedMargin(new BigDecimal(3));
		mrgn.setPositionValue(new BigDecimal(3));
		mrgn.setNetpositionValue(new BigDecimal(3));
		mrgn.setFundUnitNetValue(new BigDecimal(3));
		mrgn.setCombBigusedMargin(new BigDecimal(10));
		getExpressValue("10/1*100>10");
		
		System.out.println(DateUtils.getsysid());
		for(int i=0;i<100;i++){
			calExpressValue(mrgn, express);
		}
		System.out.println(DateUtils.getsysid());
		
		express = "$F{usedMargin}>10 and $F{bigUsedMargin}<=10";
		
		for(int i=0;i<10;i++){
			calExpressValueByMrgn(mrgn,express);	
		}

		System.out.println(DateUtils.getsysid());
	}

}
