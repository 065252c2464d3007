/*
 * Finds margin templates by name and client and computes the largest template ID so far. A null
 * instClientID selects only templates with no client, not all templates; findAllMarginTemplate is
 * the query that spans every client.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.marginset.MarginTemplate;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * getMaxMarginTemplateID multiplies templateID by 1 so the maximum is numeric rather than textual:
 * with IDs "9" and "10" it yields 10, not 9. The case expression makes the result 0 for an empty
 * table. findByTemplateName returns one object, so two templates sharing a name within one client
 * make Spring Data throw.
 */
@Repository("marginTemplateRepository")
@EntityClass(entityClass = MarginTemplate.class)
public interface MarginTemplateRepository  extends CrudRepository<MarginTemplate,Long> {

    /**
     * 获取所有保证金模板信息
     *
     * @return
     */
    @Query("select m from MarginTemplate m where (m.templateName like CONCAT('%',:templateName,'%') or :templateName Is Null)" +
            " and (m.instClientID = :instClientID or (:instClientID is null and m.instClientID is null)) order by m.templateID")
    List<MarginTemplate> findByMarginTemplate(@Param("templateName") String templateName,
                                              @Param("instClientID") String instClientID);

    /**
     * 根据保证金模板名称查询保证金模板
     *
     * @param templateName
     * @return
     */
    @Query("select m from MarginTemplate m where m.templateName = :templateName and (m.instClientID = :instClientID or (:instClientID is null and m.instClientID is null) ) ")
    MarginTemplate findByTemplateName(@Param("templateName") String templateName, @Param("instClientID") String instClientID);

    /**
     * 根据当前实例查询保证金参数
     *
     * @param instClientID
     * @return
     */
    @Query("select m from MarginTemplate m where (m.instClientID = :instClientID or (:instClientID is null and m.instClientID is null)) ")
    List<MarginTemplate> findMarginTemplateByInst(@Param("instClientID") String instClientID);

    // 获得最大的保证金模板ID
    @Query("select case when max(t.templateID*1) is null then 0 else max(t.templateID*1) end from MarginTemplate t")
    public int getMaxMarginTemplateID();
    
    /**
     * Ignores instClientID and returns every template.
     */
    @Query("select m from MarginTemplate m ")
	List<MarginTemplate> findAllMarginTemplate();
}
