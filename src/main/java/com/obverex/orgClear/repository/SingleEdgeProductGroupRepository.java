package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.combmargin.SingleEdgeProductGroup;
import com.obverex.orgClear.entity.sync.SyncInstrumentGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 单边商品组管理
 */
@Repository
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = SingleEdgeProductGroup.class)
public interface SingleEdgeProductGroupRepository extends
		CrudRepository<SingleEdgeProductGroup, Long> {

	/**
	 * 条件查询单边商品组
	 * 
	 * @param exchID
	 *            交易所ID 
	 * @param productID
	 *            商品ID 
	 * @param productGroupID
	 *            商品组ID
	 * @return 返回单边商品组集合
	 */
	@Query("select p from SingleEdgeProductGroup p where "
			+ "(p.exchID = :exchID or :exchID is null) "
			+ " and (p.productID = :productID or :productID is null) "
			+ " and (p.productGroupID like CONCAT('%',:productGroupID,'%') or :productGroupID is null) ")
	List<SingleEdgeProductGroup> findByCondition(
			@Param("exchID") String exchID,
			@Param("productID") String productID,
			@Param("productGroupID") String productGroupID);

	/**
	 * 获取产品、商品组等信息
	 * 
	 * @return
	 */
	@Query("select p from SyncInstrumentGroup p ")
	List<SyncInstrumentGroup> findAllInstrumentGroup();
}
