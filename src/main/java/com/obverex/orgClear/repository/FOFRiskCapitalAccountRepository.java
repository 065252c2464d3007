/*
 * Spring Data repository for sub-fund capital accounts, adding one client-number lookup to the
 * CRUD methods it inherits.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFRiskCapitalAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控中的子基金资金账户（子基金节点推送）
 */
@Repository("fOFRiskCapitalAccountRepository")
@EntityClass(entityClass = FOFRiskCapitalAccount.class)
public interface FOFRiskCapitalAccountRepository extends CrudRepository<FOFRiskCapitalAccount, Long> {

    /**
     * Exact match with no ordering, so row order is up to the database; unlike the optional
     * filters elsewhere, a null client number does not mean "no limit".
     */
    @Query("select c from FOFRiskCapitalAccount c where c.instClientID = :instClientID")
    List<FOFRiskCapitalAccount> findByInstClientID(@Param("instClientID") String instClientID);
}
