package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.StockAddInformationImport_BondEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 债券追加资金导入表
 */
@Repository("stockAddInformationImport_BondEntityRepository")
@EntityClass(entityClass = StockAddInformationImport_BondEntity.class)
public interface StockAddInformationImport_BondEntityRepository extends
		CrudRepository<StockAddInformationImport_BondEntity, Long> {

	/**
	 * 获得债券追加资金导入表所有信息
	 * @return 返回 债券追加资金导入表列表
	 */
	@Query("select t from StockAddInformationImport_BondEntity t ")
	List<StockAddInformationImport_BondEntity> getAllStockAddInformationImport_BondEntity();
	
	/**
	 * 根据记录id删除债券追加资金导入表信息
	 * @param id 记录的id
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from StockAddInformationImport_BondEntity a  where a.id = :id")
	public void deleteByID(@Param("id") Long id);
}
