/*
 * Manages SelfTradeControlGroup rows and finds which capital accounts belong to them. A capital
 * account belongs to a group when its `abnomarGroup` holds the group's id and both share
 * `instClientID`. The group queries filter by name, client and group type, with null arguments
 * dropping a condition. The native `queryByCondition` uses an inner join with `GROUP_CONCAT`
 * (MySQL syntax), so groups with no accounts do not appear in its rows. The two `accountList`
 * queries check a batch of inner account IDs against existing group membership.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.riskparam.SelfTradeControlGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@EntityClass(entityClass = SelfTradeControlGroup.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface AccountSelfTradeControlRepository extends CrudRepository<SelfTradeControlGroup, Long> {

    // Name is matched exactly here, unlike the substring match in `queryByCondition`. Results are
    // sorted by client, then by name.
    @Query("select s from SelfTradeControlGroup s "
            + "where (:groupName Is Null or s.groupName = :groupName) "
            + "and (:instClientID Is Null or s.instClientID = :instClientID) "
            + "and (s.groupType = :groupType or :groupType is null) "
            + "order by s.instClientID asc,s.groupName asc ")
    List<SelfTradeControlGroup> findByQuery(
            @Param("groupName") String groupName,
            @Param("instClientID") String instClientID,
            @Param("groupType") String groupType);

    // 按分组汇总所属的内部资金账户，以逗号拼接
    @Query(value = "select s.id, s.group_name, s.inst_client_id, s.inner_account_id, "
            + "s.operator_id, s.operate_date, s.operate_time, s.group_type, "
            + "GROUP_CONCAT(c.inner_account_id ORDER BY c.inner_account_id separator ',')"
            + "from t_self_trade_control_group s inner join  t_capital_account c ON s.id = c.abnomar_group "
            + "WHERE (s.group_name like CONCAT('%',:groupName,'%') or :groupName is null) "
            + "  AND (s.inst_client_id = :instClientID OR :instClientID IS NULL) "
            + "  AND (s.group_type = :groupType or :groupType is null) "
            + "group by s.id "
            + "order by s.inst_client_id asc,s.group_name asc ", nativeQuery = true)
    List<Object[]> queryByCondition(@Param("groupName") String groupName,
            @Param("instClientID") String instClientID,
            @Param("groupType") String groupType);

    // Returns type '0' groups that match the name and client but have a different id. An empty
    // list means no other such group shares the name. `id` has no null escape: a null id makes
    // `<>` unknown and returns nothing.
    @Query("select s from SelfTradeControlGroup s "
            + "where (:groupName Is Null or s.groupName = :groupName) "
            + "and (:instClientID Is Null or s.instClientID = :instClientID) "
            + "and s.id <> :id and s.groupType = '0'")
    List<SelfTradeControlGroup> findByQueryNotSelf(
            @Param("groupName") String groupName,
            @Param("instClientID") String instClientID,
            @Param("id") Long id);

    // Of the given inner account IDs, returns the capital accounts that already sit in a group of
    // `groupType` for this client. IDs with no group, or in a group of another type, are absent.
    @Query("select c from SelfTradeControlGroup s, CapitalAccount c "
            + "where s.instClientID = c.instClientID "
            + "and s.id = c.abnomarGroup "
            + "and c.instClientID = :instClientID "
            + "and c.innerAccountID IN (:accountList) "
            + "and s.groupType = :groupType ")
    List<CapitalAccount> getSetGroupAccountInfo(@Param("instClientID") String instClientID,
            @Param("accountList") List<String> accountList,
            @Param("groupType") String groupType);

    // Same join as `getSetGroupAccountInfo` but selects the groups. Without `distinct`, a group
    // appears once for each listed account that belongs to it.
    @Query("select s from SelfTradeControlGroup s, CapitalAccount c "
            + "where s.instClientID = c.instClientID "
            + "and s.id = c.abnomarGroup "
            + "and c.instClientID = :instClientID "
            + "and c.innerAccountID IN (:accountList) "
            + "and s.groupType = :groupType ")
    List<SelfTradeControlGroup> getNotSetGroupInfo(@Param("instClientID") String instClientID,
            @Param("accountList") List<String> accountList,
            @Param("groupType") String groupType);
}
