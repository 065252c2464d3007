package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.FOFRiskOperInvestorAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF风控中的投顾客户资金（子基金节点推送）
 */
@Repository("fOFRiskOperInvestorAccountRepository")
@EntityClass(entityClass = FOFRiskOperInvestorAccount.class)
public interface FOFRiskOperInvestorAccountRepository extends CrudRepository<FOFRiskOperInvestorAccount, Long> {

    /**
     * 按客户号、子基金产品、子基金所属机构、投资者查询（参数为空则不限）
     */
    @Query("select f from FOFRiskOperInvestorAccount f where (:instClientID is null or f.brokerID = :instClientID) "
            + "and (:fundID is null or f.fofFundID = :fundID) and (:fofInstClientID is null or f.fofInstClientID = :fofInstClientID) "
            + "and (:investorID is null or f.investorID = :investorID) order by f.fofFundID, f.investorID, f.investorID, f.id")
    List<FOFRiskOperInvestorAccount> findByCondition(@Param("instClientID") String instClientID, @Param("fundID") String fundID,
            @Param("fofInstClientID") String fofInstClientID, @Param("investorID") String investorID);
}
