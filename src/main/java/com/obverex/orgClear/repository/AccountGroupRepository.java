/*
 * Looks up account groups, and the capital accounts and sub capital accounts linked to a group
 * through their `accountGroupID`. Most parameters are optional, written as `(:p is null or field =
 * :p)` so a null argument drops that condition. `instClientID` works this way throughout, scoping
 * results to one institutional client only when given.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.AccountGroup;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubCapitalAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Repository for AccountGroup, whose methods also return CapitalAccount and SubCapitalAccount
 * rows.
 */
@Repository
@EntityClass(entityClass = AccountGroup.class)
public interface AccountGroupRepository extends CrudRepository<AccountGroup, Long> {

    /**
     * Name is matched as a substring with `%` on both sides, and only groups with type '1' are
     * returned. Results are sorted by `accountGroupID` in string order.
     */
    @Query("select s from AccountGroup s "
            + "where (:accountGroupID Is Null or s.accountGroupID=:accountGroupID) "
            + "and (:accountGroupName Is Null or s.accountGroupName like CONCAT('%',:accountGroupName,'%')) "
            + "and (:instClientID Is Null or s.instClientID=:instClientID) "
            + "and s.accountGroupType = '1' order by accountGroupID asc  ")
    List<AccountGroup> findAccountGroupByQuery(
            @Param("accountGroupID") String accountGroupID,
            @Param("accountGroupName") String accountGroupName,
            @Param("instClientID") String instClientID);

    /**
     * `accountGroupID` has no null escape, so a null argument matches nothing. With a null
     * `instClientID`, the same group ID under two clients gives two rows and the single-result
     * call throws.
     */
    @Query("select a from AccountGroup a where accountGroupID=:accountGroupID " + "and (a" +
            ".instClientID=:instClientID or :instClientID Is Null)")
    AccountGroup findByAccountGroupID(@Param("accountGroupID") String accountGroupID, @Param("instClientID") String instClientID);

    /**
     * With both arguments null, every capital account is returned.
     */
    @Query("select c from CapitalAccount c where " +
            "(:accountGroupID Is Null or c.accountGroupID=:accountGroupID) "
    		+ "and (c.instClientID=:instClientID or :instClientID Is Null) ")
    List<CapitalAccount> findByCapitalAccountGroupID(@Param("accountGroupID") String accountGroupID, @Param("instClientID") String instClientID);

    /**
     * Unlike `findAccountGroupByQuery`, this does not filter on group type.
     */
    @Query("select a from AccountGroup a "
            + "where (a.instClientID=:instClientID or :instClientID Is Null) order by accountGroupID asc ")
    List<AccountGroup> findAllAccountGroup(
        @Param("instClientID") String instClientID);    

    /**
     * Only groups whose `isActive` is '1'.
     */
    @Query("select a from AccountGroup a where (a.instClientID=:instClientID or :instClientID Is Null) " +
            "and a.isActive = '1'")
    List<AccountGroup> findActiveAccountGroup(@Param("instClientID") String instClientID);

    /**
     * Returns the `accountGroupID` of the row with the largest surrogate id, not the largest group
     * ID string. The result is null when the table is empty.
     */
    @Query("select a.accountGroupID from AccountGroup a where " +
            "id = (select max(g.id) from AccountGroup g)")
    String getMaxAccountGroupID();

    /**
     * Single result; null when no group has this `innerAccountID`.
     */
    @Query("select a from AccountGroup a where a.innerAccountID = :innerAccountID")
    AccountGroup findByInnerAccountID(@Param(value = "innerAccountID") String innerAccountID);

    /**
     * `accountGroupID` is required: a null argument matches no rows.
     */
    @Query("select s from SubCapitalAccount s "
            + "where (s.instClientID=:instClientID or :instClientID Is Null) "
            + "and s.accountGroupID = :accountGroupID ")
    List<SubCapitalAccount> findSubByAccountGroupID(
            @Param("instClientID") String instClientID,
            @Param("accountGroupID") String accountGroupID);
}
