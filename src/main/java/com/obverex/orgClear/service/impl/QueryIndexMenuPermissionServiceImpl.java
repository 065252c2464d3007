/*
 * Builds the home-page menu flags for a login: it parses the role list JSON with Gson, collects
 * the role IDs, asks RightService for the permissions of those roles in the given system, then for
 * each permission row drops the first five characters of the third column and switches on, by
 * reflection, the boolean field of that exact name. The other methods read amType, instClientID
 * and userId from the framework session, and look up the institution short name for the session's
 * client ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.core.util.ServiceUtils;
import com.dev.framework.sso.entity.Role;
import com.dev.framework.sso.service.RightService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obverex.orgClear.entity.menu.IndexMenuPermission;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.service.QueryIndexMenuPermissionService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

@Named("queryIndexMenuPermissionService")
public class QueryIndexMenuPermissionServiceImpl implements QueryIndexMenuPermissionService
{
	@Inject
	@Lazy
	RightService rightService;
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	Gson gson; 
	
	FrameworkSession session;
	public static final Log logger = LogFactory.getLog(ServiceUtils.class);
	/**
	 * desc:根据当前登录用户的角色和systemId查询系统的菜单权限
	 */
	public IndexMenuPermission getMenuPermission(String roles,String systemId)
	{
		List<Role> list =null;
		if(roles!=null || !"".equals(roles)){
			// The TypeToken subclass keeps the generic List<Role> type so Gson builds Role objects
			// rather than maps.
			list =gson.fromJson(roles, new TypeToken<List<Role>>() {}.getType());
		}
		List<Long> roleIds =new ArrayList<Long>();
		IndexMenuPermission menuPermission = new IndexMenuPermission();
		if(list != null && list.size()>0){
			for(Role r:list){
				roleIds.add(r.getId());
			}
		}
		// With no role IDs the new, untouched permission object is returned and RightService is
		// never called.
		if(roleIds.size() ==0){
			logger.info("当前登录用户角色信息查询失败！");
			return menuPermission;
		}
		// systemId must be numeric; otherwise Long.parseLong throws NumberFormatException.
		List rights = rightService.getPermission(roleIds,Long.parseLong(systemId));
		// An empty rights list returns early, and a null list skips the loop below; either way no
		// flag is set.
		if(rights!=null && rights.size()==0){
			logger.info("根据角色和系统编号查询权限失败");
			return menuPermission;
		}
		if(rights != null){
		for(int i=0;i<rights.size();i++){
			Object[] obj  =(Object[]) rights.get(i);
			// Column 2 must be a String of at least five characters; for example "abcdeXyz" gives
			// menu name "Xyz".
			String menu = (String) obj[2];
			setPermission(menuPermission,menu.substring(5));
		}
		}
		return menuPermission;
	}
	
	/**
	 * desc:设置菜单权限!
	 * @param menuPermission
	 * @param menu 菜单名称
	 */
    private void setPermission(IndexMenuPermission menuPermission,String menu){
    	Class tCls = menuPermission.getClass();          //获得对象所对应的类
        Field[] fields = tCls.getDeclaredFields();      //获得对象所对应的类中所有的属性字段
        for (int i = 0; i < fields.length; i++)
        {
            Field field = fields[i];
            String fieldName = field.getName();
            if (fieldName.equals("serialVersionUID")){
				continue;
			}
            // Matching is exact and case-sensitive; a menu name with no matching field sets
            // nothing.
            if(fieldName.equals(menu)){
            	// A field "tradeQuery" gives setter name "setTradeQuery".
            	String setMethod = "set" +fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);
                try
                {
                	
                    // getMethod finds only a public setter taking a primitive boolean; a failure
                    // is logged and the loop goes on with the remaining fields.
                    Method method = tCls.getMethod(setMethod, boolean.class);
                    method.invoke(menuPermission, true);
                   
                }
                catch (Exception e)
                {
                    logger.error("设置菜单权限失败！", e);
                    logger.error(e);
                }
            }
        }
    }
    /**
	 * desc:测试方法
	 */
	private void setAllPermissions(IndexMenuPermission menuPermission){
		// Unlike setPermission, every declared field except serialVersionUID is set to true, with
		// each failing setter logged and skipped.
		Class tCls = menuPermission.getClass();          //获得对象所对应的类
        Field[] fields = tCls.getDeclaredFields();      //获得对象所对应的类中所有的属性字段
        for (int i = 0; i < fields.length; i++) 
        {
            Field field = fields[i];
            String fieldName = field.getName();
            if (fieldName.equals("serialVersionUID"))
			{
				continue;
			}
            String setMethod = "set" +fieldName.substring(0,1).toUpperCase() + fieldName.substring(1);
            try
            {
                Method method = tCls.getMethod(setMethod, boolean.class);
                method.invoke(menuPermission, true);
                
            }
            catch (Exception e)
            {
               
                logger.error(e);
            }
            
        }
	}

	public String queryAmType() {
		// The session attributes are cast to String, so a value stored as another type throws
		// ClassCastException.
		return (String)session.getAttribute("amType");
	}

	public String queryInstClientID() {
		return (String)session.getAttribute("instClientID");
	}
	/**
	 * desc: 根据机构ID查询机构简称
	 */
	public String queryInstShortName(){
		String instClientID = (String)session.getAttribute("instClientID");
		return instClientRepository.queryInstShortNameByInstClientID(instClientID);
	}

	/* 获取当前登录用户名
	 * @see com.obverex.orgClear.service.QueryIndexMenuPermissionService#getUserName()
	 */
	@Override
	public String getUserName() {
		// toString means a missing userId attribute throws NullPointerException instead of
		// returning null.
		return session.getAttribute("userId").toString();
	}
	
    
}
