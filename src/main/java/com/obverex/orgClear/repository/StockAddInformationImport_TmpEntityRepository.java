package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.StockAddInformationImport_TmpEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * 股票追加资金导入初始表
 */
@Repository("stockAddInformationImport_TmpEntityRepository")
@EntityClass(entityClass = StockAddInformationImport_TmpEntity.class)
public interface StockAddInformationImport_TmpEntityRepository extends CrudRepository<StockAddInformationImport_TmpEntity, Long> {
	
	/**
	 * 获得股票追加资金导入初始表所有信息
	 * @return 返回 股票追加资金导入初始表列表
	 */
	@Query("select t from StockAddInformationImport_TmpEntity t ")
	List<StockAddInformationImport_TmpEntity> getAllStockAddInformationImport_TmpEntity();
	
}
