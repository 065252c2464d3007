package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.feeset.FeeTemplate;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 手续费模板
 */
@Forbid(forbiddenMethods = { "deleteAll" })
@Repository("FeeTemplateRepository")
@EntityClass(entityClass = FeeTemplate.class)
public interface FeeTemplateRepository extends CrudRepository<FeeTemplate, Long> {
	/**
	 * 手续费模板管理查询手续费模板
	 * 
	 * @param templateID
	 * @param templateName
	 * @param instClientID
	 * @return
	 */
	@Query("select t from FeeTemplate t " + "where (:templateID Is Null or t.templateID=:templateID) "
			+ "and (:templateName Is Null or t.templateName like CONCAT('%',:templateName,'%')) "
            + "and ((t.instClientID is null and :instClientID Is Null) or t.instClientID=:instClientID) "
			+ "order by t.templateID asc ")
	List<FeeTemplate> queryByCondition(@Param("templateID") String templateID, @Param("templateName") String templateName, @Param("instClientID") String instClientID);

	/**
	 * 获取最大的 templateID
	 * @return
     */
	@Query("select case when max(t.templateID*1) is null then 0 else max(t.templateID*1) end from FeeTemplate t")
	int getMaxFeeTemplateID();

	/**
	 * 按模板ID和模板名称精确查询手续费模板
	 *
	 * @param templateID
	 * @param templateName
	 * @param instClientID
	 * @return
	 */
	@Query("select t from FeeTemplate t " + "where (:templateID Is Null or t.templateID=:templateID) "
			+ "and (:templateName Is Null or t.templateName =:templateName) "
			+ "and ((t.instClientID is null and :instClientID Is Null) or t.instClientID=:instClientID) "
			+ "order by t.templateID asc ")
	List<FeeTemplate> checkFeeTemplate(@Param("templateID") String templateID, @Param("templateName") String templateName, @Param("instClientID") String instClientID);

	/**
	 * 所有手续费模板
	 * @return
     */
	@Query("select t from FeeTemplate t ")
	List<FeeTemplate> findAllFeeTemplate();
}
