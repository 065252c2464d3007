/*
 * Access to per-sub-account risk parameters, with deleteAll listed as forbidden through the
 * framework annotation. Lookups pair a required or optional subAccountID with an optional client
 * filter, and findAllIsActive keeps only parameters whose sub capital account is active.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.SubAccountRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("subAccountRiskParamRepository")
@EntityClass(entityClass = SubAccountRiskParam.class )
@Forbid(forbiddenMethods = {"deleteAll"})
public interface SubAccountRiskParamRepository extends CrudRepository<SubAccountRiskParam, Long> {

    // subAccountID is required; a null instClientID returns that sub account's parameters across
    // clients, hence the list result.
    @Query("from SubAccountRiskParam s where s.subAccountID = :subAccountID and (s.instClientID =:instClientID or :instClientID is Null) ")
    List<SubAccountRiskParam> findOne(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID);

    // All three filters are optional but the result is a single entity: Spring Data returns null
    // for no match and throws when several rows match, so the arguments must narrow to one row.
    @Query("from SubAccountRiskParam s where  (s.subAccountID = :subAccountID or :subAccountID is null) and (s.instClientID =:instClientID or :instClientID is Null)  " +
            "and (s.accParamType = :accParamType or :accParamType is null)")
    SubAccountRiskParam findOne2(@Param("subAccountID") String subAccountID,@Param("instClientID") String instClientID,@Param("accParamType") String accParamType);

    // Active means the SubCapitalAccount has isActive '1'; the same instClientID filters both the
    // parameters and the accounts in the subquery.
    @Query("select s from SubAccountRiskParam s where ( s.instClientID =:instClientID or :instClientID is Null) and " +
            "s.subAccountID in (select c.subAccountID from SubCapitalAccount c where ( c.instClientID =:instClientID or :instClientID is Null) and c.isActive = '1')")
    List<SubAccountRiskParam> findAllIsActive(@Param("instClientID")String instClientID);

    @Query("from SubAccountRiskParam s where  (s.instClientID =:instClientID or :instClientID is Null) ")
    List<SubAccountRiskParam> findAllByInstClientID(@Param("instClientID") String instClientID);
}
