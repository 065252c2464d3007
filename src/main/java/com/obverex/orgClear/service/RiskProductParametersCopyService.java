/*
 * Declares two lookups that take no argument and one void copy that takes a
 * TmpRiskProductParametersCopy, the same type getPointList returns.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.tmp.TmpRiskProductParametersCopy;

import java.util.List;

@Gateway
public interface RiskProductParametersCopyService {
	
	//查出t_exchange_param表上的所有商品ID
	List<TmpRiskProductParametersCopy> getPointList();

	//查出t_exchange_param表上的所有商品ID
	List<RiskIndexTplDict> getAllPoint();

	//复制新信的新增
	void copyParameters(TmpRiskProductParametersCopy entity);

}
