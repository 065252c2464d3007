/*
 * Manages capital account sequence rows keyed by the pair of instClientID and subAccountID, and
 * reads the SubCapitalAccount and AccountRelation records that share that pair. The search methods
 * treat a null instClientID or subAccountID as no filter. findByQuery lists each pair's rows in
 * sequenceNumber order, while findByQueryGroupBy groups the same filter by pair.
 * findSubCapitalAccount and findAccountRelation require both values: the first returns one account
 * or null, and the second returns the relations in accountSequence order.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.riskparam.CapitalAccountSequence;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * findById returns null for an unknown id rather than failing, while findSubCapitalAccount fails
 * when more than one SubCapitalAccount shares the pair.
 */
@Repository("capitalAccountSequenceRepository")
@EntityClass(entityClass = CapitalAccountSequence.class)
public interface CapitalAccountSequenceRepository extends CrudRepository<CapitalAccountSequence, Long> {

    /**
     * 根据ID获取资金账户序列配置
     * 
     * @param id
     * @return
     */
    @Query("select s from CapitalAccountSequence s where (s.id = :id) ")
    CapitalAccountSequence findById(@Param("id") Long id);

    /**
     * Deletes every sequence row of one instClientID and subAccountID pair in a single native
     * statement, joining the caller's transaction or opening one, and returns the number of rows
     * removed. Null arguments delete nothing, since = never matches null. The delete bypasses the
     * persistence context, so CapitalAccountSequence entities already loaded in it still look
     * present until they are reloaded.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from t_capital_account_sequence where inst_client_id = :instClientID "
            + "and sub_account_id = :subAccountID", nativeQuery = true)
    int deleteCapitalAccountSequence(@Param("instClientID") String instClientID,
            @Param("subAccountID") String subAccountID);

    /**
     * 根据交易账号和子账号分组查询
     * 
     * @param instClientID
     * @param subAccountID
     * @return
     */
    @Query("select s from CapitalAccountSequence s where (s.instClientID = :instClientID or :instClientID is null) "
            + " and (s.subAccountID = :subAccountID or :subAccountID is null)" + " group by s.instClientID,s.subAccountID"
            + " order by s.instClientID,s.subAccountID")
    List<CapitalAccountSequence> findByQueryGroupBy(@Param("instClientID") String instClientID,
            @Param("subAccountID") String subAccountID);

    /**
     * 根据交易账号和子账号查询
     * 
     * @param instClientID
     * @param subAccountID
     * @return
     */
    @Query("select s from CapitalAccountSequence s where (s.instClientID = :instClientID or :instClientID is null) "
            + " and (s.subAccountID = :subAccountID or :subAccountID is null)"
            + " order by s.instClientID,s.subAccountID,s.sequenceNumber")
    List<CapitalAccountSequence> findByQuery(@Param("instClientID") String instClientID,
            @Param("subAccountID") String subAccountID);

    /**
     * 根据交易账号和子账号查询子资金账户
     * 
     * @param instClientID
     * @param subAccountID
     * @return
     */
    @Query("select s from SubCapitalAccount s where (s.instClientID = :instClientID ) "
            + " and (s.subAccountID = :subAccountID ) ")
    SubCapitalAccount findSubCapitalAccount(@Param("instClientID") String instClientID,
            @Param("subAccountID") String subAccountID);

    /**
     * 根据交易账号和子账号查询账户关系
     * 
     * @param instClientID
     * @param subAccountID
     * @return
     */
    @Query("select a from AccountRelation a where (a.instClientID = :instClientID ) "
            + " and (a.subAccountID = :subAccountID ) " + " order by a.accountSequence")
    List<AccountRelation> findAccountRelation(@Param("instClientID") String instClientID,
            @Param("subAccountID") String subAccountID);
}
