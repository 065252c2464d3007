package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.feeset.FeeTemplateProduct;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 手续费模板产品细节
 */
@Forbid(forbiddenMethods = { "deleteAll" })
@Repository("FeeTemplateProductRepository")
@EntityClass(entityClass = FeeTemplateProduct.class)
public interface FeeTemplateProductRepository extends CrudRepository<FeeTemplateProduct, Long> {
	/**
	 * 根据条件查询手续费模板详情
	 * 
	 * @param exchID
	 * @param productType //1期货，2期权，3基金，4固收
	 * @param productID
	 * @param templateID
	 * @param receiveType //1开仓加手续费、2开仓手续费不加成本、3手续费自动反冲，默认为2
	 * @param instClientID
	 * @return
	 */
	@Query(
			"select t from FeeTemplateProduct t , Product p where "
			+ "(:exchID Is Null or t.exchID=:exchID) "
			+ "and (:productID Is Null or t.productID = :productID ) "
			+ "and (t.productID = p.productID) and (t.exchID = p.exchID) "
			+ "and (:productType Is Null or t.productType =:productType ) "
			+ "and (:templateID Is Null or t.templateID = :templateID) "
			+ "and (:receiveType Is Null or t.receiveType = :receiveType) "
            + "and ((t.instClientID is null and :instClientID Is Null) or t.instClientID = :instClientID) "
			+ "order by t.templateID asc,t.exchID asc")
	List<FeeTemplateProduct> queryByCondition(@Param("exchID") String exchID, @Param("productType") String productType,
			@Param("productID") String productID, @Param("templateID") String templateID, @Param("receiveType") String receiveType, @Param("instClientID") String instClientID);
	
	/**
	 * 根据条件查询手续费模板详情
	 * 
	 * @param exchID
	 * @param productType //1期货，2期权，3基金，4固收
	 * @param productID
	 * @param templateID
	 * @param receiveType //1开仓加手续费、2开仓手续费不加成本、3手续费自动反冲，默认为2
	 * @param instClientID
	 * @return
	 */
	@Query(
			"select t from FeeTemplateProduct t "
			+ "where (:exchID Is Null or t.exchID=:exchID) "
			+ "and (:productID Is Null or t.productID = :productID ) "
			+ "and (:productType Is Null or t.productType =:productType ) "
			+ "and (:templateID Is Null or t.templateID = :templateID) "
			+ "and (:receiveType Is Null or t.receiveType = :receiveType) "
            + "and ((t.instClientID is null and :instClientID Is Null) or t.instClientID = :instClientID) "
			+ "order by t.templateID asc,t.exchID asc")
	List<FeeTemplateProduct> exportQueryByCondition(@Param("exchID") String exchID, @Param("productType") String productType,
			@Param("productID") String productID, @Param("templateID") String templateID, @Param("receiveType") String receiveType, @Param("instClientID") String instClientID);
	
	/**
	 * 根据条件查询合约级手续费模板详情
	 * 
	 * @param exchID
	 * @param productType //1期货，2期权，3基金，4固收
	 * @param productID
	 * @param templateID
	 * @param receiveType //1开仓加手续费、2开仓手续费不加成本、3手续费自动反冲，默认为2
	 * @param instClientID
	 * @return
	 */
	@Query(
			"select t from FeeTemplateProduct t , Instrument i where "
			+ "(:exchID Is Null or t.exchID=:exchID) "
			+ "and (:productID Is Null or t.productID = :productID ) "
			+ "and (t.productID = i.instrumentID) and (t.exchID = i.exchID) "
			+ "and (t.exchID !='SGE')"
			+ "and (:productType Is Null or t.productType =:productType ) "
			+ "and (:templateID Is Null or t.templateID = :templateID) "
			+ "and (:receiveType Is Null or t.receiveType = :receiveType) "
			+ "and ((t.instClientID is null and :instClientID Is Null) or t.instClientID = :instClientID) "
			+ "order by t.templateID asc,t.exchID asc")
	List<FeeTemplateProduct> queryInsByCondition(@Param("exchID") String exchID, @Param("productType") String productType,
			@Param("productID") String productID, @Param("templateID") String templateID, @Param("receiveType") String receiveType, @Param("instClientID") String instClientID);
	/**
	 * 根据模板号删除手续费
	 * 
	 * @param templateID
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Modifying
	@Query("delete from FeeTemplateProduct t where (t.templateID= :templateID)")
	void deleteByTemplateID(@Param("templateID") String templateID);

	/**
	 * 查询期货公司的所有手续费模板详情
	 *
	 * @param instClientID
	 * @return
	 */
	@Query("select t from FeeTemplateProduct t where  (:instClientID Is Null or t.instClientID = :instClientID) ")
	List<FeeTemplateProduct> findAllFeeTemPro(@Param("instClientID") String instClientID);

	/**
	 * 根据条件导出exportByCondition
	 *
	 * @param exchID
	 * @param productID
	 * @param templateID
	 * @param instClientID
	 * @return
	 */
	@Query("select new com.obverex.orgClear.entity.feeset.FeeTemplateProduct(t.exchID,t.productID," +
			"t.receiveType,t.tradeFeeRate,t.tradeFeeAmt,t.otFeeRate,t.otFeeAmt,ft.templateName,t.productType," +
			"t.strikeFeeRate,t.strikeFeeAmt,t.offsetFeeRate,t.offsetFeeAmt) " +
			" from FeeTemplateProduct t,FeeTemplate ft where t.templateID = ft.templateID " +
			"and (:exchID Is Null or t.exchID=:exchID) " +
			"and (:productID Is Null or t.productID =:productID ) " +
			"and (:templateID Is Null or t.templateID = :templateID) " +
			"and ((t.instClientID is null and :instClientID Is Null) or t.instClientID = :instClientID) " +
			"order by t.templateID asc,t.exchID asc")
	List<FeeTemplateProduct> exportByCondition(@Param("exchID") String exchID, @Param("productID") String productID,
						 					   @Param("templateID") String templateID, @Param("instClientID") String instClientID);

	/**
	 *根据模板ID，品种类型，期货公司删除手续费
	 *
	 * @param templateID
	 * @param productType
	 * @param instClientID
	 */
	@Transactional(propagation=Propagation.REQUIRED)
	@Modifying
	@Query("delete from FeeTemplateProduct t where (t.templateID= :templateID) and (t.productType= :productType) and " +
			" (t.instClientID= :instClientID or (:instClientID is null and t.instClientID is null ) )")
	void deleteFeeTemplateProduct(@Param("templateID") String templateID, @Param("productType") String productType, @Param("instClientID") String instClientID);
}
