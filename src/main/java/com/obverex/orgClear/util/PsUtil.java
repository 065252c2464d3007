/*
 * String helpers for null handling: blank input maps to null or "", isNullOrBlank and
 * formatNulltoBlank also treat "null" in any case as blank, and getIsStarted gives "true" only
 * when the flag's text is exactly "true".
 */
package com.obverex.orgClear.util;

import org.apache.commons.lang3.StringUtils;

public class PsUtil {

	public static String convertToNull(String str) {

		if (StringUtils.isBlank(str)) {
			return null;
		}

		return StringUtils.trim(str);
	}
	
	public static boolean isNullOrBlank(String str) {

		if (StringUtils.isBlank(str) || str == null || "null".equalsIgnoreCase(str)) {
			return true;
		}else{
			return false;
		}
	}
	
	public static String formatNulltoBlank(String str) {
		if (StringUtils.isBlank(str) || str == null || "null".equalsIgnoreCase(str)) {
			return "";
		}else{
			return str;
		}
	}
	public static String getIsStarted(Object flg) {
		if(flg==null){
			return "false";
		}else{
			if("true".equals(flg.toString())){
				return "true";
			}else if("false".equals(flg.toString())){
				return "false";
			}else{
				return "false";
			}
		}
	}

}
