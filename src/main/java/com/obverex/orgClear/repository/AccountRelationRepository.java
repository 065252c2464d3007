/*
 * Maintains AccountRelation rows, which tie an institutional client and a sub account to an inner
 * account ID. Rows are deleted by that client and sub-account pair. `findCondition` searches them
 * with optional filters. The native `findCapAcc` joins each relation to the capital account with
 * the same inner account and client to read its position type. `deleteAll` is listed in `@Forbid`.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.AccountRelation;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * `deleteByInstAndSubAccount` needs both arguments: a null one matches nothing, and being void it
 * reports no row count. `findByCondition` with all three arguments null returns every relation.
 * `findCapAcc` takes `subAccountID` before `instClientID`, the reverse of the other methods. Its
 * `instClientID` has no null escape, so it must be given, while a null `subAccountID` returns all
 * of that client's relations. A relation with no matching capital account for the same client is
 * left out of its rows.
 */
@Repository(value = "accountRelationRepository")
@EntityClass(entityClass = AccountRelation.class)
@Forbid(forbiddenMethods = "deleteAll")
public interface AccountRelationRepository extends CrudRepository<AccountRelation, Long> {

    /**
     * 根据机构客户和子账户删除账户关系
     * 
     * @param instClientID
     * @param subAccountID
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from AccountRelation r where r.instClientID = :instClientID and "
            + "r.subAccountID = :subAccountID")
    void deleteByInstAndSubAccount(@Param("instClientID") String instClientID, @Param("subAccountID") String subAccountID);

    /**
     * 根据条件进行查询
     * 
     * @param instClientID
     * @param subAccountID
     * @param innerAccountID
     * @return 账户关系集合
     */
    @Query("select r from AccountRelation r where (r.instClientID = :instClientID or " +
            ":instClientID is null) "
            + "and (r.subAccountID = :subAccountID or :subAccountID is null) "
            + "and (r.innerAccountID = :innerAccountID or :innerAccountID is null)")
    List<AccountRelation> findByCondition(@Param("instClientID") String instClientID,
            @Param("subAccountID") String subAccountID,
            @Param("innerAccountID") String innerAccountID);

    /**
     * 查询机构客户代码、内部资金账户和持仓类型
     * 
     * @return 每行依次为机构客户代码、内部资金账户、持仓类型
     */
    @Query(value = " select t.inst_client_id, t.inner_account_id ,ca.position_type from t_account_relation t, "
            + "t_capital_account ca "
            + " where t.inst_client_id =:instClientID  and (t.sub_account_id = :subAccountID or :subAccountID is null)  "
            + "and ca.inner_account_id =t.inner_account_id and t.inst_client_id = ca.inst_client_id "
            + " ", nativeQuery = true)
    List<Object[]> findCapAcc(@Param("subAccountID") String subAccountID, @Param("instClientID"
            ) String instClientID);

}
