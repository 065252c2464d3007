/*
 * Repository for InstAdmin entities, which lets callers look up administrators by admin ID or by
 * institution client.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstAdmin;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered by name, with no forbidden methods.
 */
@Repository(value = "instAdminRepository")
@EntityClass(entityClass = InstAdmin.class)
public interface InstAdminRepository extends
        CrudRepository<InstAdmin, Long> {
    /**
     * Returns null when no admin has this adminID, and fails when more than one does.
     */
    @Query(value = "select a from InstAdmin a where a.adminID = :adminID ")
    InstAdmin findByAdminID(@Param(value = "adminID") String adminID);

    /**
     * The filter is applied to TradeUser.instClientID with role 2 or 14, and admins are matched by
     * adminID against userID. A null instClientID returns admins for every such user.
     */
    @Query(value = "select a from InstAdmin a " +
            "where  a.adminID in (select tu.userID from TradeUser tu " +
            "where (tu.instClientID = :instClientID or :instClientID is null) " +
            "and  tu.role in (2,14) )")
    List<InstAdmin> findEntityByInstClientID(@Param(value = "instClientID") String instClientID);

    /**
     * Unlike findEntityByInstClientID, this query filters on InstAdmin.instClientID. Each row is
     * [id, adminID, instClientID, userName], joined to a TradeUser with role 2 or 14.
     */
    @Query(value = "select a.id,a.adminID,a.instClientID,t.userName from InstAdmin a,TradeUser t " +
            "where a.adminID = t.userID and t.role  in (2,14) and (a.instClientID = " +
            ":instClientID or :instClientID is null)")
    List<Object[]> findAdminInfoByInstClientID(@Param(value = "instClientID") String instClientID);

}
