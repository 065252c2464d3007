/*
 * Records operation-log rows for risk-control changes and answers the queries behind the log page.
 * The addCompareLog overloads walk the call stack to find the calling class and method, then load
 * config rows keyed by that class. They read each configured field from the entity through its
 * getter and can turn codes into names with dictionary SQL. addLogtoDb then saves a RiskOperLog
 * stamped with the session user and IP and the current date and time. getRiskOperLogList gathers
 * logs by account type, keeps per-account logs only for accounts from getFundProductOrSubAccount2,
 * and sorts newest first. The session attributes and commService's super-risker flag decide whose
 * accounts and brokers each list covers.
 */
package com.obverex.orgClear.service.impl;

import static com.obverex.orgClear.util.PsUtil.convertToNull;
import static com.obverex.orgClear.util.PsUtil.formatNulltoBlank;
import static com.obverex.orgClear.util.PsUtil.isNullOrBlank;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTpl;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.entity.riskstorm.RiskOperLog;
import com.obverex.orgClear.entity.riskstorm.RiskParamsConfig;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.RiskOperLogRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.util.DateUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskOperLogService")
public class RiskOperLogServiceImpl implements RiskOperLogService{
	/**
	 * Source of the instClientID, userId and logonIp attributes read by addLogtoDb,
	 * getAllInstClient and the two account-list methods.
	 */
	private FrameworkSession session;
	/**
	 * Its getIsSuperRisker flag decides whether broker and account lists cover a whole broker or
	 * only what is tied to the session user.
	 */
	@Inject
	CommService commService;
	/**
	 * Runs the native dictionary queries that formatdict builds from config dictSql text.
	 */
	@Inject
	private EntityManager manager;
	
	/**
	 * Supplies the config rows, log queries and account, template and user lists, and saves new
	 * log rows.
	 */
	@Inject
	private RiskOperLogRepository riskOperLogRepository;
	
	/**
	 * Used only by getAllInstClient to fill the broker dropdown.
	 */
	@Inject
	private InstClientRepository instClientRepository;
	
	/**
	 * Keyed by the interface class; receives the failures caught in addLogtoDb and in the two
	 * guarded addCompareLog overloads.
	 */
	public static final Log logger = LogFactory.getLog(RiskOperLogService.class);

	/**
	 * 从调用栈中找出调用addLog/addCompareLog的类名(去掉Impl后缀)和方法名
	 * @return [类名, 方法名]
	 */
	private String[] getLogClassMethod(){
		String arr_rtn[]=new String[2];
		StackTraceElement arr[]= Thread.currentThread().getStackTrace();   

		// Fallback index, used when no frame matches below: the third frame counted from the
		// bottom of the stack.
		int t=(arr.length-3);

		// Every frame is scanned in order. A match of the first test stops the scan at once, while
		// later matches of the second test overwrite earlier ones.
		for(int i=0;i<arr.length;i++){

			String clazz=arr[i].getClassName();

			clazz=clazz.substring(clazz.lastIndexOf('.') + 1);
			// An addLog or addCompareLog frame whose simple class name is not
			// RiskOperLogServiceImpl is treated as the entry point, so the frame just after it is
			// the real caller.
			if(("RiskOperLogServiceImpl".equalsIgnoreCase(clazz)==false && "addLog".equalsIgnoreCase(arr[i].getMethodName())) 
					|| ("RiskOperLogServiceImpl".equalsIgnoreCase(clazz)==false && "addCompareLog".equalsIgnoreCase(arr[i].getMethodName()))){
				t=i+1;
				break;
			}
			// Called directly (no proxy frame): the caller is the frame after the last own log frame.
			if ("RiskOperLogServiceImpl".equalsIgnoreCase(clazz) && ("addLog".equalsIgnoreCase(arr[i].getMethodName()) || "addCompareLog".equalsIgnoreCase(arr[i].getMethodName()))
					&& i + 1 < arr.length && !arr[i + 1].getClassName().endsWith(".RiskOperLogServiceImpl")) {
				t=i+1;
			}
		}

		String clazz=arr[t].getClassName();
		String method=arr[t].getMethodName();
		// The last four characters are cut, so FundServiceImpl becomes FundService, while a name
		// such as FundAction becomes FundAc; this cut name is the key given to
		// getRiskParamsConfigByTable.
		clazz=clazz.substring(clazz.lastIndexOf('.') + 1,clazz.length()-4);

		arr_rtn[0]=clazz;
		arr_rtn[1]=method;
		return arr_rtn;
	}
	
	/**
	 * 获取实体类中的属性名和值，并切分
	 * @param o
	 * @return
	 */
	public String getOperContent(Object o){
		// Starts empty, so an object with no declared fields yields an empty string.
		String operContent="";
		//获取实体类中的属性名
		String fieldNames[]=getFieldName(o);
		for (int i = 0; i < fieldNames.length; i++) {
			// getFieldName leaves null slots where it skipped serialVersionUID, and
			// formatNulltoBlank turns these into blanks so this test drops them. Each kept field
			// adds "name:value; ", for example "id:5; code:null; " when code has no public getter
			// or its getter returns null.
			if(!"serialVersionUID".equalsIgnoreCase(fieldNames[i]) && !"".equalsIgnoreCase(formatNulltoBlank(fieldNames[i]))){
				operContent=operContent.concat(fieldNames[i]+":"+getFieldValueByName(fieldNames[i],o)+"; ");
			}
		}
		return operContent;
	}
	
	/**
	 * 获取实体类中的属性名
	 * @param o
	 * @return
	 */
	private  String[] getFieldName(Object o) {
		// getDeclaredFields lists only the object's own class, so fields inherited from a
		// superclass are not dumped.
		Field[] fields=o.getClass().getDeclaredFields();
		// The array has one slot per declared field, so skipped names stay null rather than
		// shrinking the array.
		String[] fieldNames=new String[fields.length];
		for(int i=0;i<fields.length;i++){
			if(!"serialVersionUID".equalsIgnoreCase(fields[i].getName()) && !"".equalsIgnoreCase(formatNulltoBlank(fields[i].getName()))){
				fieldNames[i]=fields[i].getName();
			}
		}
		return fieldNames;
	}

	/**
	 * 根据属性名获取属性值
	 * 
	 * @param fieldName 属性名
	 * @param o 属性名所在的类
	 * @return
	 */
	private  Object getFieldValueByName(String fieldName, Object o) {
		try {
			// The getter name is built from the field name, so accId gives getAccId. An empty or
			// null name throws here and ends up in the catch.
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = "get" + firstLetter + fieldName.substring(1);
			// getMethod finds only public no-argument methods, including inherited ones.
			Method method = o.getClass().getMethod(getter);
			return method.invoke(o);
		} catch (Exception e) {
			// A missing getter, an access failure or an exception thrown inside the getter all
			// give null, which callers treat as no value.
			return null;
		}
	}
	
	/**
	 * 根据sql 得到字典值 
	 * @param dictfield 字段名
	 * @param dictSql 字典sql
	 * @param dictval 字段值
	 * @param fieldvalTab 其他字段值
	 * @return
	 */
	private String formatdict(String dictfield,String dictSql,String dictval,Hashtable<String,String> fieldvalTab) {
		// Falls back to the raw code, so a failed query or an empty result leaves the value as it
		// was.
		String dictname=dictval;
		
		try{
			// The :field placeholder is replaced by the quoted value with single quotes doubled.
			// For example, "select name from t where code=:status" with value O'K becomes
			// code='O''K'.
			dictSql=dictSql.replace(":"+dictfield, "'"+dictval.replace("'", "''")+"'");
			// The other fields of the same object then fill their own :name placeholders. A field
			// that had no value is absent from the table, so its placeholder stays in the SQL as
			// written.
			Iterator<String> fieldval=fieldvalTab.keySet().iterator();
			while (fieldval.hasNext()) {
				String key=fieldval.next();
				// Values are non-null here because a Hashtable cannot hold null values.
				String val=fieldvalTab.get(key);
				dictSql=dictSql.replace(":"+key, "'"+val.replace("'", "''")+"'");	
			}	
						
			// The first element of the result is taken as the name. A result that is not a String
			// fails on assignment, and the catch then returns the raw code.
			Query query = manager.createNativeQuery(dictSql);
			@SuppressWarnings("unchecked")
			List<String> queryResult = query.getResultList();
			if (queryResult!=null&&queryResult.size()>0) {
				dictname=queryResult.get(0);	
			}
		}catch(Exception e){
		}	

		return dictname;
	}

	/**
	 * A failed save is only logged, never rethrown. logonIp is read whenever userId is present, so
	 * both attributes are expected together.
	 */
	public void addLogtoDb(String accInstClientID,String logLevel, String operFunc, String operFuncDesc, String operContent, String operContentDesc, String operType,	String accType, String accId, String menuId){
		
		try{
			RiskOperLog operLog=null;
			String userId="";
			String logonIp="";
			// Two broker ids end up on the row: the session's instClientID and the accInstClientID
			// passed in by the caller.
			String instClientID=(String)session.getAttribute("instClientID");
			// Without a session userId, the operator id and IP are saved as empty strings rather
			// than null.
			if (session!=null&&session.getAttribute("userId")!=null) {
				userId=session.getAttribute("userId").toString();
				logonIp=session.getAttribute("logonIp").toString();
			}

			operLog=new RiskOperLog();
			operLog.setInstClientID(instClientID);
			operLog.setLogLevel(logLevel);
			operLog.setOperFunc(operFunc);
			operLog.setOperFuncDesc(operFuncDesc);
			operLog.setOperContent(operContent);
			operLog.setOperContentDesc(operContentDesc);
			operLog.setOperType(operType);
			operLog.setOperatorID(userId);
			operLog.setOperatorIP(logonIp);
			// Date and time are stored in separate fields; getRiskOperLogList joins them with a
			// space to sort.
			operLog.setOperateDate(DateUtils.currentDate());
			operLog.setOperateTime(DateUtils.currentTime());
			operLog.setAccType(accType);
			operLog.setAccInstClientID(accInstClientID);
			operLog.setAccId(accId);
			operLog.setMenuId(menuId);

			// A failure in the save drops into the catch below, so no caller sees it.
			riskOperLogRepository.save(operLog);	
			
		}catch(Exception e){
			logger.error("addLogtoDb:"+e.toString());
		}
		
	}

	@Override
	public void addCompareLog(String accInstClientID, String accId,Object new_o,Object old_o) {
		// This delegates with a null menu id, so the config lookup ignores the menu.
		addCompareLog(accInstClientID,accId,new_o,old_o,null);
	}

	/**
	 * Delegates to the five-argument single-object overload with a null menu id.
	 */
	@Override
	public void addCompareLog(String accInstClientID, String accId,Object o,String operType) {
		addCompareLog(accInstClientID,accId,o,operType,null);
	}
	
	/**
	 * Delegates to the seven-argument overload, which ignores the menu argument anyway.
	 */
	@Override
	public void addCompareLog(String accInstClientID,String accId,String operType, String operFuncDesc, String operContent, String operContentDesc){
		addCompareLog(accInstClientID,accId,operType,operFuncDesc,operContent,operContentDesc,null);
	}
	
	@Override
	public void addCompareLog(String accInstClientID, String accId,Object new_o,Object old_o, String currMenuId){
		
		// A two-object comparison is always recorded as an update.
		String operType=OperTypeEnum.CN_UPDATE.getStringValue();
		
		try{
			// Because of the stack walk, this method has to be entered under the name
			// addCompareLog from the caller; func_code then looks like FundService.updateFund.
			String arr_LogClassMethod[]=getLogClassMethod();
			String func_code=arr_LogClassMethod[0]+"."+arr_LogClassMethod[1];
			
			// Config rows are looked up by the caller's class name without Impl and by menu; a
			// blank menu id becomes null. If there are no rows, nothing is logged.
			List<RiskParamsConfig> list=riskOperLogRepository.getRiskParamsConfigByTable(arr_LogClassMethod[0], convertToNull(currMenuId));
			// The log level is fixed at info for every entry written by this overload.
			String logLevel=LogLevelEnum.CN_INFO.getStringValue();
			if (list==null||list.size()==0) {
				return;
				}
			
			// Full "name:value; " dumps of both objects go into operContent. Only configured,
			// non-hidden fields go into operContentDesc.
			String updContent_new=getOperContent(new_o);
			String updContentDesc_new="";
			
			String updContent_old=getOperContent(old_o);
			String updContentDesc_old="";
			
			//功能描述、账户类型、菜单ID由paramsconfig表提供
			String operFuncDesc="";
			String accType="";
			String menuId="";
			
			//日志记录的敏感字段及标题在paramsconfig表，具体字段值在各个需要记录的表，此处进行关联
			
			Hashtable<String,String> fieldvalTab_new=new Hashtable<String,String>();
			// Every config row is filled from new_o and described before the next loop overwrites
			// the same operFieldValue with old_o values, so this loop order must be kept. The
			// collected field values let dictSql refer to other fields of the same object by
			// :name.
			for (RiskParamsConfig parConf : list) {
				Object new_val=getFieldValueByName(parConf.getOperField(),new_o);
				if (new_val!=null) {
					parConf.setOperFieldValue(new_val.toString());
					// Only non-null values are collected, so dictSql placeholders for fields
					// without a new value stay unreplaced.
					fieldvalTab_new.put(parConf.getOperField(), parConf.getOperFieldValue());
				}
			}
			
			// Rows with a non-blank hidden flag are left out. Rows with a blank value add nothing,
			// but they still set the descriptive fields below.
			for (RiskParamsConfig parConf : list) {
				//若设置为隐藏就不记录
				if (isNullOrBlank(parConf.getOperFieldHidden())==false) continue;
				if (isNullOrBlank(parConf.getOperFieldValue())==false) {
					if (isNullOrBlank(parConf.getDictSql())) {
						updContentDesc_new+=parConf.getOperFieldName()+":"+parConf.getOperFieldValue()+",";	
					}else {
						// With rows named A and B holding values 1 and 2 and no dictSql, the text
						// grows to "A:1,B:2,". With dictSql, the name returned by formatdict
						// stands in for the value.
						updContentDesc_new+=parConf.getOperFieldName()+":"+formatdict(parConf.getOperField(),parConf.getDictSql(),parConf.getOperFieldValue(),fieldvalTab_new)+",";
					}
				}	
				// Function description, account type and menu id end up taken from the last config
				// row in the list.
				operFuncDesc=parConf.getOperFuncDesc();
				accType=parConf.getAccType();
				menuId=parConf.getMenuId();	
			}	
			
			Hashtable<String,String> fieldvalTab_old=new Hashtable<String,String>();
			// Old values overwrite operFieldValue, and a null old value clears it.
			for (RiskParamsConfig parConf : list) {
				Object old_val=getFieldValueByName(parConf.getOperField(),old_o);
				parConf.setOperFieldValue(old_val!=null?old_val.toString():null);
				if (old_val!=null) {
					fieldvalTab_old.put(parConf.getOperField(), parConf.getOperFieldValue());
				}
			}			
			
			for (RiskParamsConfig parConf : list) {	
				//若设置为隐藏就不记录
				if (isNullOrBlank(parConf.getOperFieldHidden())==false || isNullOrBlank(parConf.getOperFieldValue())) continue;
				if (isNullOrBlank(parConf.getDictSql())) {
					updContentDesc_old+=parConf.getOperFieldName()+":"+parConf.getOperFieldValue()+",";
				}else {
					updContentDesc_old+=parConf.getOperFieldName()+":"+formatdict(parConf.getOperField(),parConf.getDictSql(),parConf.getOperFieldValue(),fieldvalTab_old)+",";
				}
			}
			
			// This drops the trailing comma left by the loops above.
			if (updContentDesc_new.length()>0) {
				// For example, "A:1,B:2," becomes "A:1,B:2". An empty text is left as it is.
				updContentDesc_new=updContentDesc_new.substring(0,updContentDesc_new.length()-1);
			}
			
			if (updContentDesc_old.length()>0) {
				updContentDesc_old=updContentDesc_old.substring(0,updContentDesc_old.length()-1);
			}
			
			// The result looks like "[修改前]:a:1; \n[修改后]：a:2; ".
			String operContent="[修改前]:"+updContent_old+"\n[修改后]："+updContent_new;
			
			// With one row A changed from 1 to 2, the description reads "[修改前]：A:1" then a newline
			// and "[修改后]：A:2".
			String operContentDesc="[修改前]："+updContentDesc_old+"\n[修改后]："+updContentDesc_new;


			// addLogtoDb has its own catch, so a failed save is logged there and not in the catch
			// below.
			addLogtoDb(accInstClientID,logLevel, func_code, operFuncDesc, operContent, operContentDesc, operType, accType, accId, menuId);
		}catch(Exception e){
			// Failures in the reflection, the config lookup or the stack walk are only logged, so
			// the caller's own operation carries on.
			logger.error("addCompareLog:"+e.toString());
		}
	}

	@Override
	public void addCompareLog(String accInstClientID, String accId,Object o,String operType, String currMenuId){

		try{
			// The caller is found the same way as in the comparison overload and keys the config
			// lookup.
			String arr_LogClassMethod[]=getLogClassMethod();
			String func_code=arr_LogClassMethod[0]+"."+arr_LogClassMethod[1];
			
			List<RiskParamsConfig> list=riskOperLogRepository.getRiskParamsConfigByTable(arr_LogClassMethod[0], convertToNull(currMenuId));
			String logLevel=LogLevelEnum.CN_INFO.getStringValue();
			if (list==null||list.size()==0) {
				return;
				}
			
			// operContent holds the full "name:value; " dump of the object, whatever the config
			// says.
			String operContent=getOperContent(o);
			String operContentDesc="";
			
			//功能描述、账户类型、菜单ID由paramsconfig表提供
			String operFuncDesc="";
			String accType="";
			String menuId="";
			
			//日志记录的敏感字段及标题在paramsconfig表，具体字段值在各个需要记录的表，此处进行关联
			
			Hashtable<String,String> fieldvalTab=new Hashtable<String,String>();
			// Collects the same per-row values as the new-object pass of the comparison overload;
			// there is no old-object pass here.
			for (RiskParamsConfig parConf : list) {
				Object new_val=getFieldValueByName(parConf.getOperField(),o);
				if (new_val!=null) {
					parConf.setOperFieldValue(new_val.toString());
					fieldvalTab.put(parConf.getOperField(), parConf.getOperFieldValue());
				}
			}
			
			for (RiskParamsConfig parConf : list) {
				//若设置为隐藏就不记录
				if (isNullOrBlank(parConf.getOperFieldHidden())==false) continue;
				if (isNullOrBlank(parConf.getOperFieldValue())==false) {
					if (isNullOrBlank(parConf.getDictSql())) {
						operContentDesc+=parConf.getOperFieldName()+":"+parConf.getOperFieldValue()+",";	
					}else {
						operContentDesc+=parConf.getOperFieldName()+":"+formatdict(parConf.getOperField(),parConf.getDictSql(),parConf.getOperFieldValue(),fieldvalTab)+",";
					}
				}	
				// Function description, account type and menu id come from the last non-hidden row
				// in the list.
				operFuncDesc=parConf.getOperFuncDesc();
				accType=parConf.getAccType();
				menuId=parConf.getMenuId();	
			}							
			
			// Drops the trailing comma, so "A:1,B:2," becomes "A:1,B:2".
			if (operContentDesc.length()>0) {
				operContentDesc=operContentDesc.substring(0,operContentDesc.length()-1);
			}
			
			// operType is saved as the caller gave it, while the comparison overload always uses
			// the update type.
			addLogtoDb(accInstClientID,logLevel, func_code, operFuncDesc, operContent, operContentDesc, operType, accType, accId, menuId);
		}catch(Exception e){
			logger.error("addCompareLog:"+e.toString());
		}
	}

	/**
	 * This overload has no try block, so a failure in the caller lookup or the config query
	 * reaches the caller. The menu used for the lookup is always null, and accType/menuId come
	 * from the first config row.
	 */
	public void addCompareLog(String accInstClientID,String accId,String operType, String operFuncDesc, String operContent, String operContentDesc, String currMenuId){

		// The stack walk works the same way here, so this method must itself be reached under the
		// name addCompareLog.
		String arr_LogClassMethod[]=getLogClassMethod();
		String func_code=arr_LogClassMethod[0]+"."+arr_LogClassMethod[1];
		
		// Field-level settings on the rows are not used here; operFuncDesc and both content texts
		// are saved exactly as passed.
		List<RiskParamsConfig> list=riskOperLogRepository.getRiskParamsConfigByTable(arr_LogClassMethod[0], null);
		if (list==null||list.size()==0) {
			return;
			}
	
		String logLevel=LogLevelEnum.CN_INFO.getStringValue();
		String accType=list.get(0).getAccType();
		String menuId=list.get(0).getMenuId();

		addLogtoDb(accInstClientID,logLevel, func_code, operFuncDesc, operContent, operContentDesc, operType, accType, accId, menuId);
	}

	/**
	 * 根据账户说明类型、账户ID获取操作日志
	 * @param instClientID 账户所属期货公司代码
	 * @param menuId 操作菜单ID
	 * @param accType 账户说明类型
	 * @param accId 账户ID
	 * @param operUserId 操作员ID
	 * @param begindate 操作开始时间
	 * @param enddate 操作结束时间
	 * @return
	 */
	public List<RiskOperLog> getRiskOperLogList(String instClientID,String menuId,String accType,String accId,String operUserId,String begindate,String enddate){

		// A non-blank accId other than "4" must contain '#'. "B01#F123" sets instClientID to B01
		// and accId to F123, and the broker part always wins over the passed instClientID.
		if (formatNulltoBlank(accId).equals("") == false && formatNulltoBlank(accId).equals("4") == false) {
			// Only the first two '#' parts are used.
			String accs[] = formatNulltoBlank(accId).split("#");
			String brokerID = accs[0];
			String fundOrinvOrSubID = accs[1];
			if (!formatNulltoBlank(brokerID).equalsIgnoreCase(formatNulltoBlank(instClientID))) {
				instClientID = brokerID;
			}
			accId = formatNulltoBlank(fundOrinvOrSubID);
		}
		// backList is the result, list1 gathers per-account logs that are filtered next, and list2
		// gathers whole-institution logs that are added as they are.
		List<RiskOperLog> backList = new ArrayList<RiskOperLog>();
		List<RiskOperLog> list1 = new ArrayList<RiskOperLog>();
		List<RiskOperLog> list2 = new ArrayList<RiskOperLog>();
		
		List<RiskOperLog> listfund = new ArrayList<RiskOperLog>();
		List<RiskOperLog> listacc = new ArrayList<RiskOperLog>();
		List<RiskOperLog> listinv = new ArrayList<RiskOperLog>();
		
		List<RiskOperLog> listwhole1 = new ArrayList<RiskOperLog>();
		
		List<RiskOperLog> listwhole2 = new ArrayList<RiskOperLog>();
		
		// A null accType becomes blank and so falls to the all-types branch. "1" reads fund logs,
		// "2" account logs, "3" investor logs and "4" whole-institution logs.
		accType = formatNulltoBlank(accType);
		if ("1".equalsIgnoreCase(accType)) {
			listfund = riskOperLogRepository.getRiskOperLogByFundId(convertToNull(instClientID), convertToNull(menuId), convertToNull(accId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
		}else if ("2".equalsIgnoreCase(accType)) {
			listacc = riskOperLogRepository.getRiskOperLogByAccId(convertToNull(instClientID), convertToNull(menuId), convertToNull(accId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
		}else if ("3".equalsIgnoreCase(accType)) {
			listinv = riskOperLogRepository.getRiskOperLogByInvID(convertToNull(instClientID), convertToNull(menuId), convertToNull(accId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));		
		}else if ("4".equalsIgnoreCase(accType)) {
			// Whole-institution queries take no accId; a filter on accId does not narrow them.
			listwhole1 = riskOperLogRepository.getRiskOperLogByWhole1(convertToNull(instClientID), convertToNull(menuId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
			// Logs from getRiskOperLogByWhole2 are fetched only when no broker is selected.
			if (formatNulltoBlank(instClientID).equalsIgnoreCase("")) {
				listwhole2 = riskOperLogRepository.getRiskOperLogByWhole2(convertToNull(menuId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
			}	
		}else {//全部类型
			listfund = riskOperLogRepository.getRiskOperLogByFundId(convertToNull(instClientID), convertToNull(menuId), convertToNull(accId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
			
			listacc = riskOperLogRepository.getRiskOperLogByAccId(convertToNull(instClientID), convertToNull(menuId), convertToNull(accId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
			
			listinv = riskOperLogRepository.getRiskOperLogByInvID(convertToNull(instClientID), convertToNull(menuId), convertToNull(accId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
			// Whole-institution logs are included in the all-types query only when no account is
			// chosen.
			if (formatNulltoBlank(accId).equals("")) {					
				listwhole1 = riskOperLogRepository.getRiskOperLogByWhole1(convertToNull(instClientID), convertToNull(menuId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
				if (formatNulltoBlank(instClientID).equalsIgnoreCase("")) {
					listwhole2 = riskOperLogRepository.getRiskOperLogByWhole2(convertToNull(menuId), convertToNull(operUserId), convertToNull(begindate), convertToNull(enddate));
				}
			}
			
		}
		list1.addAll(listfund);
		list1.addAll(listacc);
		list1.addAll(listinv);
		
		list2.addAll(listwhole1);
		list2.addAll(listwhole2);
		
		// Permitted accounts are keyed by instClientID#accId, while logs are keyed below by
		// accInstClientID#accId.
		List<RiskOperLog> fundProductAndSubAccountList = getFundProductOrSubAccount2(instClientID, accType);
		HashMap<String, RiskOperLog> fundProductAndSubAccountMap = new HashMap<String, RiskOperLog>();
		for (RiskOperLog obj : fundProductAndSubAccountList) {
			// For example, a permitted fund F123 under broker B01 gives the key "B01#F123".
			String key = formatNulltoBlank(obj.getInstClientID()) + "#" + formatNulltoBlank(obj.getAccId());
			fundProductAndSubAccountMap.put(key, obj);
		}
		
		// Per-account logs are kept only when accInstClientID#accId is one of the accounts the
		// current user may see. When accId is given, the key must also match it exactly.
		for (RiskOperLog obj : list1) {
			String key = formatNulltoBlank(obj.getAccInstClientID()) + "#" + formatNulltoBlank(obj.getAccId());
			// For accId "B01#F123", the split above yields instAndAccId "B01#F123", so only logs
			// with that exact key pass, and only if the key is also in the permitted map.
			String instAndAccId = formatNulltoBlank(instClientID) + "#" + formatNulltoBlank(accId);
			if (formatNulltoBlank(accId).equals("") || instAndAccId.equals(key)) {
				if (fundProductAndSubAccountMap.get(key) != null) {
					backList.add(obj);
				}
			}
		}
		
		// Whole-institution logs are added without the permission filter.
		backList.addAll(list2);
		//按日期排序
		backList = backList.parallelStream().sorted((p, p2) -> (p2.getOperateDate() + " " + p2.getOperateTime()).compareTo(p.getOperateDate() + " " + p.getOperateTime())).collect(Collectors.toList());
		return backList;
		
	}
	
	/**
	 * 获取所有期货公司编码和名称，构成日志页面下拉框
	 * @return
	 */
	public Map<String, List<InstClient>> getAllInstClient(){
		
		// The map holds exactly one key: "cjfky" with every broker for a super risker, or "fky"
		// with only the session's broker.
		Map<String, List<InstClient>> backMap = new HashMap<String, List<InstClient>>();
		String instClientID=(String)session.getAttribute("instClientID");
		List<InstClient> backList = new ArrayList<InstClient>();
		
		if (commService.getIsSuperRisker()) {//超级风控
			backList = instClientRepository.findByQueryAll();
			backMap.put("cjfky", backList);
		}else {//普通风控
			backList = instClientRepository.findByBrokerID(instClientID);
			backMap.put("fky", backList);
		}
		
		return backMap;
		
	}
	
	
	/**
	 * 根据经纪商获取所有基金/子账号/投资账号/策略组/机构组合/风控级别/业务组
	 * @param brokerID
	 * @param accType
	 * @return
	 */
	private List<RiskOperLog> getFundProductOrSubAccountByBroker(String brokerID, String accType){
		
		List<RiskOperLog> backList = new ArrayList<RiskOperLog>();
				
		List<RiskOperLog> subAccountList = new ArrayList<RiskOperLog>();//子账号
		List<RiskOperLog> fundProductList = new ArrayList<RiskOperLog>();//基金
		List<RiskOperLog> investorList = new ArrayList<RiskOperLog>();//投资账号
		List<RiskOperLog> igroupList = new ArrayList<RiskOperLog>();//策略组
		List<RiskOperLog> iceList = new ArrayList<RiskOperLog>();//机构组合
		List<RiskOperLog> brokerList = new ArrayList<RiskOperLog>();//风控级别
		List<RiskOperLog> bussinessList = new ArrayList<RiskOperLog>();//业务组
		
		// A null or blank accType loads every category except the ice placeholder; each other code
		// loads one category, and an unknown code returns an empty list.
		if (convertToNull(accType)==null) {
			subAccountList = riskOperLogRepository.getRiskAccountBybrokerId(convertToNull(brokerID));
			fundProductList = riskOperLogRepository.getFundProductBybrokerId(convertToNull(brokerID));
			investorList = riskOperLogRepository.getInvestorIDBybrokerId4super(convertToNull(brokerID));
			igroupList = riskOperLogRepository.getIgroupList(convertToNull(brokerID));
			brokerList = riskOperLogRepository.getBrokerList(convertToNull(brokerID));
			bussinessList = riskOperLogRepository.getBusinessGroup(convertToNull(brokerID));	
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("12")) {
			fundProductList = riskOperLogRepository.getFundProductBybrokerId(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("11")) {
			subAccountList = riskOperLogRepository.getRiskAccountBybrokerId(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("investor")) {
			investorList = riskOperLogRepository.getInvestorIDBybrokerId4super(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("igroup")) {
			igroupList = riskOperLogRepository.getIgroupList(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("ice")) {
			// ice has no query behind it; a single RiskOperLog built from "", "ice" and "[-]" is
			// returned.
			RiskOperLog ro1 = new RiskOperLog("","ice","[-]");
			iceList.add(ro1);
		}else if (formatNulltoBlank(accType).equals("jg")) {
			brokerList = riskOperLogRepository.getBrokerList(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equals("bg")) {
			bussinessList = riskOperLogRepository.getBusinessGroup(convertToNull(brokerID));	
		}

		// The result order is fixed: 风控级别, 业务组, 子账号, 基金, 投资账号, 策略组, 机构组合.
		backList.addAll(brokerList);//风控级别
		backList.addAll(bussinessList);//业务组
		backList.addAll(subAccountList);
		backList.addAll(fundProductList);
		backList.addAll(investorList);//投资账号
		backList.addAll(igroupList);//策略组
		backList.addAll(iceList);
		
		return backList;
		
	}
	
	/**
	 * 获取所有基金/子账号/投资账号/策略组/机构组合/风控级别/业务组
	 * @param accInstClientID
	 * @param accType
	 * @return
	 */
	@Override
	public List<RiskOperLog> getFundProductOrSubAccount(String accInstClientID, String accType){
		
		List<RiskOperLog> backList = new ArrayList<RiskOperLog>();
		
		// A super risker gets every account of the broker. Others get sub-accounts, funds and
		// investors limited by the session userId, while strategy groups, risk levels and business
		// groups are still listed for the whole broker.
		if (commService.getIsSuperRisker()) {
			backList = getFundProductOrSubAccountByBroker( accInstClientID, accType);
		}else {
			// userId comes from the session, so a missing attribute reaches the repository as null
			// through convertToNull.
			String userId=(String)session.getAttribute("userId");
			
			List<RiskOperLog> subAccountList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> fundProductList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> investorList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> igroupList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> iceList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> brokerList = new ArrayList<RiskOperLog>();//风控级别
			List<RiskOperLog> bussinessList = new ArrayList<RiskOperLog>();//业务组

			if (convertToNull(accType)==null) {
				subAccountList = riskOperLogRepository.getRiskAccountBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
				fundProductList = riskOperLogRepository.getFundProductBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
				investorList = riskOperLogRepository.getInvestorIDBybrokerId(convertToNull(accInstClientID), convertToNull(userId));
				igroupList = riskOperLogRepository.getIgroupList(convertToNull(accInstClientID));
				brokerList = riskOperLogRepository.getBrokerList(convertToNull(accInstClientID));
				bussinessList = riskOperLogRepository.getBusinessGroup(convertToNull(accInstClientID));	
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("12")) {
				fundProductList = riskOperLogRepository.getFundProductBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("11")) {
				subAccountList = riskOperLogRepository.getRiskAccountBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("investor")) {
				investorList = riskOperLogRepository.getInvestorIDBybrokerId(convertToNull(accInstClientID), convertToNull(userId));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("igroup")) {
				igroupList = riskOperLogRepository.getIgroupList(convertToNull(accInstClientID));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("ice")) {
				RiskOperLog ro1 = new RiskOperLog("","ice","[-]");
				iceList.add(ro1);
			}else if (formatNulltoBlank(accType).equals("jg")) {
				brokerList = riskOperLogRepository.getBrokerList(convertToNull(accInstClientID));
			}else if (formatNulltoBlank(accType).equals("bg")) {
				bussinessList = riskOperLogRepository.getBusinessGroup(convertToNull(accInstClientID));	
			}
			
			// Same category order as getFundProductOrSubAccountByBroker.
			backList.addAll(brokerList);//风控级别
			backList.addAll(bussinessList);//业务组
			backList.addAll(subAccountList);
			backList.addAll(fundProductList);
			backList.addAll(investorList);//投资账号
			backList.addAll(igroupList);//策略组
			backList.addAll(iceList);
			
		}
		
		return backList;
		
	}
	
	/**
	 * 根据经纪商获取所有基金(1)/子账号(2)/投资账号(3)/机构组合(4)
	 * @param brokerID
	 * @param accType
	 * @return
	 */
	private List<RiskOperLog> getFundProductOrSubAccountByBroker2(String brokerID, String accType){
		
		List<RiskOperLog> backList = new ArrayList<RiskOperLog>();
				
		List<RiskOperLog> subAccountList = new ArrayList<RiskOperLog>();//子账号
		List<RiskOperLog> fundProductList = new ArrayList<RiskOperLog>();//基金
		List<RiskOperLog> invList = new ArrayList<RiskOperLog>();//投资账号
		List<RiskOperLog> wholeList = new ArrayList<RiskOperLog>();//机构组合

		
		// Codes "1" to "3" each load one category and "4" adds a placeholder; a null or blank code
		// loads the first three. Order of the result is sub-accounts, funds, investors,
		// placeholder.
		if (convertToNull(accType)==null) {
			subAccountList = riskOperLogRepository.getRiskAccountBybrokerId(convertToNull(brokerID));
			fundProductList = riskOperLogRepository.getFundProductBybrokerId(convertToNull(brokerID));
			invList = riskOperLogRepository.getInvestorIDBybrokerId4super(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("1")) {
			fundProductList = riskOperLogRepository.getFundProductBybrokerId(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("2")) {
			subAccountList = riskOperLogRepository.getRiskAccountBybrokerId(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("3")) {
			invList = riskOperLogRepository.getInvestorIDBybrokerId4super(convertToNull(brokerID));
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("4")) {
			// The placeholder is built from "", "4" and "-"; in getRiskOperLogList it only enters
			// the permission map, which whole-institution logs bypass.
			RiskOperLog tmp = new RiskOperLog("","4","-");
			wholeList.add(tmp);
		}
		
		backList.addAll(subAccountList);
		backList.addAll(fundProductList);
		backList.addAll(invList);
		backList.addAll(wholeList);
		
		return backList;
		
	}
	
	/**
	 * 获取所有基金(1)/子账号(2)/投资账号(3)/机构组合(4)
	 * @param accInstClientID
	 * @param accType
	 * @return
	 */
	public List<RiskOperLog> getFundProductOrSubAccount2(String accInstClientID, String accType){
		
		List<RiskOperLog> backList = new ArrayList<RiskOperLog>();
		
		// getRiskOperLogList uses this list as the permission set, keyed there by
		// instClientID#accId.
		if (commService.getIsSuperRisker()) {
			backList = getFundProductOrSubAccountByBroker2( accInstClientID, accType);
		}else {
			// For a user who is not a super risker, all three account queries are limited by the
			// session userId as well as by broker.
			String userId=(String)session.getAttribute("userId");
			
			List<RiskOperLog> subAccountList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> fundProductList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> invList = new ArrayList<RiskOperLog>();
			List<RiskOperLog> wholeList = new ArrayList<RiskOperLog>();
			
			if (convertToNull(accType)==null) {
				subAccountList = riskOperLogRepository.getRiskAccountBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
				fundProductList = riskOperLogRepository.getFundProductBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
				invList = riskOperLogRepository.getInvestorIDBybrokerId(convertToNull(accInstClientID), convertToNull(userId));	
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("1")) {
				fundProductList = riskOperLogRepository.getFundProductBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("2")) {
				subAccountList = riskOperLogRepository.getRiskAccountBybrokerIdAndUserID(convertToNull(accInstClientID), convertToNull(userId));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("3")) {
				invList = riskOperLogRepository.getInvestorIDBybrokerId(convertToNull(accInstClientID), convertToNull(userId));
			}else if (formatNulltoBlank(accType).equalsIgnoreCase("4")) {
				RiskOperLog tmp = new RiskOperLog("","4","-");
				wholeList.add(tmp);
			}

			backList.addAll(subAccountList);
			backList.addAll(fundProductList);
			backList.addAll(invList);
			backList.addAll(wholeList);
		}
		
		return backList;
		
	}
	
	/**
	 * 获取所有日志操作范围，并根据账户说明类型进行分类
	 * @param accType 账户说明类型：1基金产品、2子账号、3投资账号、4机构组合、空为全部
	 * @return
	 */
	public List<RiskIndexTplDict> getRiskIndexTplDict(String accType){
		List<RiskIndexTplDict> backList = new ArrayList<RiskIndexTplDict>();
		
		// The full dictionary is loaded on each call and filtered in memory by numeric id range.
		List<RiskIndexTplDict> getBackList = riskOperLogRepository.getRiskIndexTplDict();
		
		// A blank accType returns the repository's list itself rather than a filtered copy.
		if (formatNulltoBlank(accType).equals("")) {//全部类型
			backList = getBackList;
		}else if (formatNulltoBlank(accType).equals("1")) {//基金产品
			
			for (RiskIndexTplDict obj : getBackList) {
				
				// Every idxDictId must parse as an int, or NumberFormatException ends the whole
				// call.
				int dictID = Integer.parseInt(formatNulltoBlank(obj.getIdxDictId()));
				// The fund range is every id below 20000, negatives included; for example 15001 is
				// kept and 20000 is not.
				if (dictID < 20000) {
					backList.add(obj);
				}
				
			}
			
		}else if (formatNulltoBlank(accType).equals("2")) {//子账号
		
			for (RiskIndexTplDict obj : getBackList) {
				
				int dictID = Integer.parseInt(formatNulltoBlank(obj.getIdxDictId()));
				// Sub-account range is 20000 to 29999; for example 25000 is kept and 30000 is not.
				if (dictID >= 20000 && dictID < 30000) {
					backList.add(obj);
				}
				
			}

		}else if (formatNulltoBlank(accType).equals("3")) {//投资账号
			
			for (RiskIndexTplDict obj : getBackList) {
				
				int dictID = Integer.parseInt(formatNulltoBlank(obj.getIdxDictId()));
				// Investor range is 60000 to 69999 except 60005, which is listed under the
				// whole-institution code instead.
				if (dictID >= 60000 && dictID < 70000 && dictID != 60005) {
					backList.add(obj);
				}
				
			}

		}else if (formatNulltoBlank(accType).equals("4")) {//机构组合
			
			for (RiskIndexTplDict obj : getBackList) {
				
				int dictID = Integer.parseInt(formatNulltoBlank(obj.getIdxDictId()));
				// Whole-institution range is 70000 to 89999 plus 60005. Ids from 30000 to 59999
				// and from 90000 up show only in the unfiltered list.
				if ((dictID >= 70000 && dictID < 90000)||(dictID == 60005)) {
					backList.add(obj);
				}
				
			}

		}
		
		// Any accType other than blank or "1" to "4" returns an empty list.
		return backList;		
	}
	
	/**
	 * 获取经纪商下所有用户，构成日志页面下拉框
	 * @param brokerID
	 * @return
	 */
	public List<TradeUser> getAllUser(String brokerID){
		
		List<TradeUser> backList = new ArrayList<TradeUser>();
				
		// The empty list above is replaced by the repository result; a blank brokerID reaches the
		// query as null.
		backList = riskOperLogRepository.getAllUser(convertToNull(brokerID));
	
		return backList;
		
	}
	
	/**
	 * 获取所有模板，构成日志页面下拉框
	 * @return
	 */
	public List<RiskIndexTpl> getAllTpl(String accType){
	
		List<RiskIndexTpl> backList = new ArrayList<RiskIndexTpl>();
		List<RiskIndexTpl> getBackList = riskOperLogRepository.getAllTpl();
		
		// tplID is overwritten with the numeric id first, so the filters below compare against
		// that id as text.
		for (RiskIndexTpl obj : getBackList) {
			obj.setTplID(obj.getId()+"");
		}
			
		// A blank accType returns every template, each with tplID already replaced by its id.
		if (formatNulltoBlank(accType).equals("")) {//全部类型
			backList = getBackList;
		}else if (formatNulltoBlank(accType).equals("11")) {//子账号
			
			for (RiskIndexTpl obj : getBackList) {
				
				String tplID = formatNulltoBlank(obj.getTplID());
				// For "11", templates 11 and 17 are kept.
				if (tplID.equals("11")) {
					backList.add(obj);
				}
				if (tplID.equals("17")) {
					backList.add(obj);
				}
				
			}
			
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("ice")) {//指定机构组合
			
			// For "ice", a single synthetic template is returned and no stored template is
			// included.
			RiskIndexTpl tplObj = new RiskIndexTpl();
			tplObj.setTplID("ice");
			tplObj.setName("[-]");

			backList.add(tplObj);
			
		}else if (formatNulltoBlank(accType).equalsIgnoreCase("igroup")||formatNulltoBlank(accType).equalsIgnoreCase("investor")) {//策略组与投资账号
			
			for (RiskIndexTpl obj : getBackList) {
				
				String tplID = formatNulltoBlank(obj.getTplID());
				// igroup and investor both keep only template 13; these codes ignore case.
				if (tplID.equals("13")) {
					backList.add(obj);
				}
				
			}
			
		}else if (formatNulltoBlank(accType).equals("jg")||formatNulltoBlank(accType).equals("bg")) {//风控级别与业务组
			
			for (RiskIndexTpl obj : getBackList) {
				
				String tplID = formatNulltoBlank(obj.getTplID());
				// jg and bg keep only template 17, and unlike the other codes they are matched
				// case-sensitively.
				if (tplID.equals("17")) {
					backList.add(obj);
				}
				
			}
			
		}else {//其他类型
			
			for (RiskIndexTpl obj : getBackList) {
				
				String tplID = formatNulltoBlank(obj.getTplID());
				// Any other code, such as "12", keeps every template except 11 and 17; with ids
				// 11, 13 and 17 only 13 is returned.
				if (!tplID.equals("11") && !tplID.equals("17")) {
					backList.add(obj);
				}
				
			}
			
		}
		
		return backList;
		
	}
	
}
