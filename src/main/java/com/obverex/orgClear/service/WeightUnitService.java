package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.tradeparam.WeightUnit;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * CRUD for asset-component units. The WeightUnit given to findByCondition acts as a filter on
 * portfolio ID and weight type.
 */
@Gateway
public interface WeightUnitService {
	/**
	 * 添加资产成分单元
	 * 
	 * @param weightUnit
	 * @return
	 */
	WeightUnit add(@NotNull WeightUnit weightUnit);

	/**
	 * 删除资产成分单元
	 * 
	 * @param id
	 */
	void delete(@NotNull long id);

	/**
	 * 更新资产成分单元
	 * 
	 * @param weightUnit
	 * @return
	 */
	WeightUnit update(@NotNull WeightUnit weightUnit);

	/**
	 * 资产成分单元查询（全部）
	 * 
	 * @return
	 */
	List<WeightUnit> findAll();
	
	/**
	 * 资产成分单元查询（根据组合ID/权重类型）
	 * @param weightUnit
	 * @return
	 */
	List<WeightUnit> findByCondition(WeightUnit weightUnit);

	List<WeightUnit> findByQuery(String exchID, String productID);

}
