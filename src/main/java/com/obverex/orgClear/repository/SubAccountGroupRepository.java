/*
 * Queries sub-account groups of institutional clients, mostly limited to type '0', plus lookups of
 * InstClient and SubCapitalAccount. Null parameters disable their filters. findByCons searches
 * group names by substring while findByName matches them exactly, and findByInst builds option
 * entries whose value packs client and group IDs together.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("subAccountGroupRepository")
@EntityClass(entityClass = SubAccountGroup.class )
public interface SubAccountGroupRepository extends CrudRepository<SubAccountGroup, Long> {

    /**
     * No client or type filter here, unlike the type '0' queries; ID and name match exactly when
     * given.
     */
    @Query("select s from SubAccountGroup s where (:subAccountGroupID Is Null or s.subAccountGroupID=:subAccountGroupID) " +
            "and (:subAccountGroupName Is Null or s.subAccountGroupName=:subAccountGroupName)")
    List<SubAccountGroup> findAccountGroupByQuery(@Param("subAccountGroupID")String subAccountGroupID,@Param(
            "subAccountGroupName")String subAccountGroupName);

    @Query("select a from InstClient a where (a.instClientID = :instClientID or :instClientID is null)")
    List<InstClient> findInstClients(@Param("instClientID") String instClientID);

    /**
     * Only type '0' groups, sorted by client ID so each client's groups come together.
     */
    @Query("select a from SubAccountGroup a where (a.instClientID = :instClientID or :instClientID is null) and a.type = '0' order by a.instClientID asc")
    List<SubAccountGroup> findByInstClientID(@Param("instClientID") String instClientID);

    /**
     * Highest subAccountGroupID among type '0' groups in the column's own ordering; with no
     * matching group the aggregate yields null.
     */
    @Query("select max(a.subAccountGroupID)  from SubAccountGroup a where (a.instClientID = :instClientID or :instClientID is null)  and a.type = '0'")
    String getMaxGroupID(@Param("instClientID") String instClientID);

    /**
     * The name matches as a substring through CONCAT('%', name, '%'), so 'ab' also finds 'xabc'.
     */
    @Query("select a from SubAccountGroup a where (a.instClientID = :instClientID or :instClientID is null) and (a.subAccountGroupID = :subAccountGroupID or :subAccountGroupID is null)" +
            " and (a.subAccountGroupName like CONCAT('%',:subAccountGroupName,'%') or :subAccountGroupName is null) and a.type = '0'")
    List<SubAccountGroup> findByCons(@Param("instClientID") String instClientID,
                               @Param("subAccountGroupID") String subAccountGroupID,
                               @Param("subAccountGroupName") String subAccountGroupName);

    /**
     * Same filters as findByCons, but the name must equal subAccountGroupName exactly.
     */
    @Query("select a from SubAccountGroup a where (a.instClientID = :instClientID or :instClientID is null) and (a.subAccountGroupID = :subAccountGroupID or :subAccountGroupID is null)" +
            " and (a.subAccountGroupName = :subAccountGroupName or :subAccountGroupName is null) and a.type = '0'")
    List<SubAccountGroup> findByName(@Param("instClientID") String instClientID,
                               @Param("subAccountGroupID") String subAccountGroupID,
                               @Param("subAccountGroupName") String subAccountGroupName);

    /**
     * Unfiltered read of every SubCapitalAccount row.
     */
    @Query("select a from SubCapitalAccount a")
    List<SubCapitalAccount> findAllSubAccount();

    /**
     * Each group becomes a TmpSelectTwoEntity of instClientID + '#' + subAccountGroupID, the
     * client abbreviation + '_' + group name, and the constant '1'; client 'C1' with group 'G7'
     * gives the key 'C1#G7'. Groups of every type are included.
     */
    @Query("select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(i.instClientID || '#' || i.subAccountGroupID,a.instClientAbbrName || '_' || i.subAccountGroupName,'1')" +
            "  from SubAccountGroup i ,InstClient a where i.instClientID = a.instClientID and (i.instClientID = :instClientID or :instClientID is null)")
    List<TmpSelectTwoEntity> findByInst(@Param("instClientID")String instClientID);
}
