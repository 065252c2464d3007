/*
 * Declares maintenance of RiskGroupParam records. save, update and del each take the entity to
 * write plus a separate condition entity and return a list. copy takes a source, a target and a
 * query entity, while checkCopy takes the same source and target pair and returns a
 * String-to-String map. The out-prefixed add, delete and update each work on a single entity.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;
import java.util.Map;

/**
 * The lookups getInstClients, getRiskObjs, findBiaodi and getDicts return maps and declare no
 * checked exception.
 */
@Gateway
public interface RiskGroupSettingService {
	//获取客户
	List<Map<String, String>> getInstClients();

	//获取风控对象
	List<Map<String, String>> getRiskObjs(Map<String, Object> paramsretrun);
	//查询
	List<RiskGroupParam> query(RiskGroupParam instance) throws ServiceException;
	//获取所有风控下对冲组
	Map<String, List<Map<String, String>>> findBiaodi();
	//获取字典数据
	Map<String, List<TmpSelectTwoEntity>> getDicts();
	//插入数据
	List<RiskGroupParam> save(RiskGroupParam save, RiskGroupParam condition) throws ServiceException;
	//修改
	List<RiskGroupParam> update(RiskGroupParam update, RiskGroupParam condition) throws ServiceException;
	//删除
	List<RiskGroupParam> del(RiskGroupParam delete, RiskGroupParam condition) throws ServiceException;
	//检测复制数据
	Map<String, String> checkCopy(RiskGroupParam source, RiskGroupParam target);
	//复制
	List<RiskGroupParam> copy(RiskGroupParam source, RiskGroupParam target, RiskGroupParam queryEntity)throws ServiceException;
	/**
	 * 风控组外部接口名称新增
	 */
	RiskGroupParam outAdd(RiskGroupParam riskParam) throws ServiceException;
	
	/**
	 * 风控组外部接口名称删除
	 */
	void outDelete(RiskGroupParam entity) throws ServiceException;
	
	/**
	 * 风控组外部接口名称修改
	 */
	RiskGroupParam outUpdate(RiskGroupParam entity)throws ServiceException;

}
