package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.StockAddInformationImport_StockEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 股票追加资金导入表
 */
@Repository("stockAddInformationImport_StockEntityRepository")
@EntityClass(entityClass = StockAddInformationImport_StockEntity.class)
public interface StockAddInformationImport_StockEntityRepository extends CrudRepository<StockAddInformationImport_StockEntity, Long> {
	
	/**
	 * 获得股票追加资金导入表所有信息
	 * @return 返回 股票追加资金导入表列表
	 */
	@Query("select t from StockAddInformationImport_StockEntity t ")
	List<StockAddInformationImport_StockEntity> getAllStockAddInformationImport_StockEntity();
	
	/**
	 * 根据记录id删除股票追加资金导入表信息
	 * @param id 记录的id
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from StockAddInformationImport_StockEntity a  where a.id = :id")
	public void deleteByID(@Param("id") Long id);

}
