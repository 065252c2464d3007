/*
 * Writes operation audit records. Callers either pass every log field explicitly or pass an object
 * whose declared fields are turned into "name:value; " text through public getters. In the
 * object-based overloads, the function name is taken from the call stack: the class and method of
 * the code that called addLog. All paths end in addLogtoDb, which adds operator identity from the
 * session and the current date and time, then saves one OperLog row.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.OperLog;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.repository.OperLogRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * 
 *  操作日志服务类
 *
 */
@Named("operLogService")
public class OperLogServiceImpl implements OperLogService {
    /**
     * When null or lacking "userId", records are attributed to member "0000" with empty operator
     * ID and IP.
     */
    private FrameworkSession session;
    @Inject
    EntityManager manager;
    @Inject
    private OperLogRepository operLogRepository;

    /**
     * 保存日志
     * 
     * @param logLevel (字典)日志级别
     * @param operFunc 操作类/功能
     * @param operFuncDesc 操作功能描述
     * @param operContent 操作内容集合
     * @param operContentDesc 操作内容描述
     * @param operType (字典)操作类型
     * @param OperClass 是否通过反射类获取
     */
    public void addLogtoDb(String logLevel, String operFunc, String operFuncDesc, String operContent, String operContentDesc, String operType,String OperClass) {
    	
    	//获取登录信息
        String userId = "";
        String logonIp = "";
        // 构建日志对象参数
        OperLog operLog = new OperLog();
        // An anonymous or absent session stamps the fixed member code "0000".
        if (session == null || session.getAttribute("userId") == null) {
        	
        	
        	//如果是未登录做查询时 操作会员号录0000
        	operLog.setInstClientID("0000");
        	
        	
        } else {
        	//获取登录机构内部编号
        	String instClientID = (String) session.getAttribute("instClientID");
        	
        	//获取操作人id
            userId = session.getAttribute("userId").toString();
            // A logged-in session must also carry "logonIp", because its toString would fail on
            // null.
            operLog.setInstClientID(instClientID);
            //获取操作人ip
            logonIp = session.getAttribute("logonIp").toString();
        }
        operLog.setLogLevel(logLevel);
        operLog.setOperFunc(operFunc);
        operLog.setOperFuncDesc(operFuncDesc);
        operLog.setOperContent(operContent);
        operLog.setOperContentDesc(operContentDesc);
        operLog.setOperType(operType);
        operLog.setOperatorID(userId);
        operLog.setOperatorIP(logonIp);
        operLog.setOperateDate(DateUtils.currentDate());
        operLog.setOperateTime(DateUtils.currentTime());
        // OperClass is "0" when the caller supplied the function name and "1" when it was derived
        // from the stack.
        operLog.setOperClass(OperClass);
        operLogRepository.save(operLog);
    }

    @Override
    public void addLog(String logLevel, String operFunc, String operFuncDesc, String operContent, String operContentDesc, String operType) {
    	 // Explicit-field overload; it marks the record as not stack-derived.
    	 addLogtoDb(logLevel,operFunc,operFuncDesc,operContent,operContentDesc,operType,"0");
    }

    
    /**
   	 * 获取操作动作类方法Top1级 上一级（同级）
   	 *
   	 * @return 数组[类名，方法名]
   	 */
   	private String[] getLogClassMethod() {
   		// Frames run from innermost outward: getStackTrace, this method, the service's addLog,
   		// then callers.
   		String[] arr_rtn = new String[2];
   		StackTraceElement[] arr = Thread.currentThread().getStackTrace();
   		//默认方法取Top1
   		int t=arr.length-3;
           // Looks for the first addLog or addCompareLog frame belonging to a class other than
           // this one. Class names are compared by simple name, ignoring case. If none is found,
           // the fallback index is length-3.
           for (int i = 0; i < arr.length; i++) {
               String clazz = arr[i].getClassName();
   			clazz = clazz.substring(clazz.lastIndexOf('.') + 1);
   			System.out.println(clazz + ":" + arr[i].getMethodName());
   			//上一级(通用)
   			if((!"OperLogServiceImpl".equalsIgnoreCase(clazz)&&"addLog".equalsIgnoreCase(arr[i].getMethodName()))||
   					(!"OperLogServiceImpl".equalsIgnoreCase(clazz)&&"addCompareLog".equalsIgnoreCase(arr[i].getMethodName()))){
   				
   				// i+1 is the frame just outside that call, so its class and method name the code
   				// that asked for the log.
   				t=i+1;
   				break;
   			}
           }
   		//取方法+类名（上一级）
   		String clazz = arr[t].getClassName();
   		String method = arr[t].getMethodName();
   		// Drops the package and the last four characters of the simple name. For example,
   		// "OperInvestorOptionFeeServiceImpl" becomes "OperInvestorOptionFeeService".
   		clazz = clazz.substring(clazz.lastIndexOf('.') + 1,
   				clazz.length() - 4);
   		arr_rtn[0] = clazz;
   		arr_rtn[1] = method;
   		return arr_rtn;
   	}
    
    /**
     * 保存日志，实体类
     * 
     * @param o 日志内容实体
     * @param operType (字典)操作类型
     * @param funcName 操作功能名称
     * @param operContentDesc 操作内容描述
     * @param logLevel (字典)日志级别
     */
    public void addLog(Object o, String operType, String funcName, String operContentDesc, String logLevel){
    	String[] arr_LogClassMethod = getLogClassMethod();
    	
    	// Stack-derived overload with a caller-chosen log level. The function recorded is
    	// "Class.method" from getLogClassMethod.
    	addLogtoDb(logLevel,arr_LogClassMethod[0]+"."+arr_LogClassMethod[1],funcName,getOperContent(o),operContentDesc,operType,"1");
    }
    
    
    /**
     * 保存日志，实体类
     * 
     * @param o 日志内容实体
     * @param operType (字典)操作类型
     * @param funcName 操作功能名称
     * @param operContentDesc 操作内容描述
     */
    @Override
    public void addLog(Object o, String operType, String funcName, String operContentDesc) {
    	String[] arr_LogClassMethod = getLogClassMethod();
    	
    	// Same as the five-argument overload with the level fixed to info.
    	addLogtoDb(LogLevelEnum.CN_INFO.getStringValue(),arr_LogClassMethod[0]+"."+arr_LogClassMethod[1],funcName,getOperContent(o),operContentDesc,operType,"1");
    }

    /**
     * 内容细节
     * 
     * @param o 日志内容实体
     */
    @Override
    public String getOperContent(Object o) {
        // Each declared field contributes one "name:value; " segment. For example, a field
        // openFeeRate holding 0.0001 adds "openFeeRate:0.0001; ". An object with no declared
        // fields yields "".
        String operContent = "";
        String[] fieldNames = getFieldName(o);
        for (int i = 0; i < fieldNames.length; i++) {
            operContent = operContent.concat(fieldNames[i] + ":" + getFieldValueByName(fieldNames[i], o) + "; ");
        }
        return operContent;
    }

    /**
     * 根据方法体中属性的名字获取属性名字
     * 
     * @param o 日志内容实体
     * @return (String[]) 属性名字集合
     */
    private String[] getFieldName(Object o) {
        // getDeclaredFields covers only the runtime class itself, not inherited fields, in the
        // order reflection returns them.
        Field[] fields = o.getClass().getDeclaredFields();
        String[] fieldNames = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fieldNames[i] = fields[i].getName();
        }
        return fieldNames;
    }

    /**
     * 根据属性名获取属性值
     */
    private Object getFieldValueByName(String fieldName, Object o) {
        try {
            // Builds a JavaBean getter name: "brokerID" becomes "getBrokerID". Fields served only
            // by an "is" getter, or by none at all, are not found.
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            Method method = o.getClass().getMethod(getter);
            // getMethod finds public methods only. Any lookup or invocation failure yields null,
            // which getOperContent prints as "null".
            return method.invoke(o);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据数据字典编码转换
     */
    private String formatdict(String dictval, String dictSql) {
        String dictname = dictval;
        try {
            // dictSql must take exactly one positional parameter, bound to the code being
            // translated.
            final Query query = manager.createNativeQuery(dictSql);
            query.setParameter(1, dictval);
            List<Object[]> queryResult = query.getResultList();
            // The first column of the first row replaces the code. An empty result, or any
            // exception, returns the original code unchanged.
            if (queryResult != null && queryResult.size() > 0) {
                dictname = (String) ((queryResult.get(0))[0]);
            }
        } catch (final Exception e) {
        }
        return dictname;
    }
}
