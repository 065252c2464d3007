package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.StockAddInformationImport_FundEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基金追加资金导入表
 */
@Repository("stockAddInformationImport_FundEntityRepository")
@EntityClass(entityClass = StockAddInformationImport_FundEntity.class)
public interface StockAddInformationImport_FundEntityRepository extends CrudRepository<StockAddInformationImport_FundEntity, Long>{
	/**
	 * 获得基金追加资金导入表所有信息
	 * @return 返回 基金追加资金导入表列表
	 */
	@Query("select t from StockAddInformationImport_FundEntity t ")
	List<StockAddInformationImport_FundEntity> getAllStockAddInformationImport_FundEntity();
	
	/**
	 * 根据记录id删除基金追加资金导入表信息
	 * @param id 记录id
	 */
	@Modifying
	@Transactional(propagation = Propagation.REQUIRED)
	@Query("delete from StockAddInformationImport_FundEntity a  where a.id = :id")
	public void deleteByID(@Param("id") Long id);
}
