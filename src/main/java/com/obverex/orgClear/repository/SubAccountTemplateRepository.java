/*
 * Manages links between sub accounts and templates, each carrying a templateType and templateID,
 * with lookups, a joined report and a per-account delete. Most filters drop out when their
 * parameter is null, but findByCondition and getDistinctSubAccountID treat a null instClientID as
 * matching only links with no client. getAllInfo joins each link to its margin and fee templates
 * for display.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.tmp.TmpSubAccountTemplate;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("subAccountTemplateRepository")
@EntityClass(entityClass = SubAccountTemplate.class )
public interface SubAccountTemplateRepository extends CrudRepository<SubAccountTemplate, Long> {

    /**
     * instClientID differs from the other three optional filters: null selects only rows whose
     * instClientID is null, not every row.
     */
    @Query("select st from SubAccountTemplate st where (st.subAccountID = :subAccountID or :subAccountID is null) " +
            "and (st.templateType = :templateType or :templateType is null) and (st.instClientID = :instClientID or (:instClientID is null and st.instClientID  is null)) and (st.templateID = :templateID or :templateID is null)")
    List<SubAccountTemplate> findByCondition(@Param("subAccountID") String subAccountID,
                                @Param("templateType") String templateType,
                                @Param("templateID") String templateID,
                                @Param("instClientID") String instClientID);

    /**
     * Single-entity result over optional filters; Spring Data returns null for no match and throws
     * when several rows match, so callers must pass enough arguments to reach one row.
     */
    @Query("select st from SubAccountTemplate st where (st.subAccountID = :subAccountID or :subAccountID is null) " +
            "and (st.templateType = :templateType or :templateType is null) and (st.instClientID = :instClientID or :instClientID is null) ")
    SubAccountTemplate findBySubAccountIDAndTemplateType(@Param("subAccountID") String subAccountID,
                                                         @Param("templateType") String templateType,@Param("instClientID") String instClientID);

    /**
     * The link's templateID must exist both as a MarginTemplate and as a FeeTemplate of the same
     * client, or the link drops out of the join. Grouping by subAccountID leaves one row per sub
     * account, ordered by that ID.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSubAccountTemplate(st.id as id," +
            "sc.subAccountID as subAccountID," +
            "sc.subAccountName as subAccountName," +
            "mt.templateID as marginTemplateID," +
            "mt.templateName as marginTemplateName," +
            "ft.templateID as feeTemplateID," +
            "ft.templateName as feeTemplateName," +
            "st.templateType as templateType)" +
            " from SubAccountTemplate st,SubCapitalAccount sc,MarginTemplate mt,FeeTemplate ft where st" +
            ".subAccountID=sc.subAccountID and st.templateID=mt.templateID and st.templateID=ft.templateID and " +
            "st.instClientID=ft.instClientID and st.instClientID=mt.instClientID and (st.instClientID=:instClientID or :instClientID Is Null)" +
            " and (sc.subAccountID=:subAccountID or :subAccountID Is Null) and (mt.templateID=:marginTemplateID or :marginTemplateID Is Null) and (ft.templateID=:feeTemplateID or " +
            ":feeTemplateID Is Null) group by sc.subAccountID order by sc.subAccountID ")
    List<TmpSubAccountTemplate> getAllInfo(@Param("subAccountID") String subAccountID,
                                           @Param("marginTemplateID") String marginTemplateID,
                                           @Param("feeTemplateID") String feeTemplateID,
                                           @Param("instClientID") String instClientID);

    /**
     * Native SQL returning distinct sub account IDs in ascending order; a null instClientID
     * matches only links without a client, as in findByCondition.
     */
    @Query(value = "SELECT DISTINCT(ft.sub_account_id) FROM t_sub_account_template ft where (ft.sub_account_id = :subAccountID " +
            "or :subAccountID is null) and ( ft.inst_client_id = :instClientID or( :instClientID is null and ft.inst_client_id  is null)) order by ft.sub_account_id asc", nativeQuery = true)
    List<String> getDistinctSubAccountID(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);

    /**
     * Bulk delete of every template link of one sub account; a null instClientID removes them
     * across all clients. REQUIRED propagation joins the caller's transaction or starts one.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from SubAccountTemplate s where s.subAccountID=:subAccountID and (s.instClientID=:instClientID or :instClientID Is Null) ")
    void deleteSubAccountTemplate(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);

    /**
     * A null templateType returns every template link; there is no client filter.
     */
    @Query("select st from SubAccountTemplate st where st.templateType = :templateType or :templateType is null ")
    List<SubAccountTemplate> findAccountTemplateByType(@Param("templateType") String templateType);
}
