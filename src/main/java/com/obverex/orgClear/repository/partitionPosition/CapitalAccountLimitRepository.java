/*
 * Reads capital account limit rows and the history account records that go with them.
 * getCurrCapitalAccountLimit returns every row and findById returns null for an unknown id.
 * findByQuery treats a null instClientID or innerAccountID as no filter and sorts by those two
 * fields.
 */
package com.obverex.orgClear.repository.partitionPosition;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisInvestorAccount;
import com.obverex.orgClear.entity.riskparam.CapitalAccountLimit;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findAccount queries HisInvestorAccount, not the limit entity, and matches instClientID against
 * brokerageFirmID and innerAccountID against traderID. Both arguments are required, since a null
 * compared with = matches no row. The newest settleDate comes first, so element zero is the latest
 * record.
 */
@Repository("capitalAccountLimitRepository")
@EntityClass(entityClass = CapitalAccountLimit.class)
public interface CapitalAccountLimitRepository extends CrudRepository<CapitalAccountLimit, Long> {
    /**
     * 获取当前资金账户限额
     * 
     * @return
     */
    @Query("select c from CapitalAccountLimit c ")
    List<CapitalAccountLimit> getCurrCapitalAccountLimit();

    /**
     * 根据ID获取资金账户限额
     * 
     * @param id
     * @return
     */
    @Query("select c from CapitalAccountLimit c where (c.id = :id) ")
    CapitalAccountLimit findById(@Param("id") Long id);

    /**
     * 通过交易账户、资金账号进行查询
     * 
     * @param instClientID
     * @param innerAccountID
     * @return
     */
    @Query("select c from CapitalAccountLimit c where (c.instClientID = :instClientID or :instClientID is null) "
            + " and (c.innerAccountID = :innerAccountID or :innerAccountID is null) " + " order by c.instClientID,c.innerAccountID")
    List<CapitalAccountLimit> findByQuery(@Param("instClientID") String instClientID,
            @Param("innerAccountID") String innerAccountID);

    /**
     * 由交易账户和资金账户查询资金账户信息
     * 
     * @param instClientID
     * @param innerAccountID
     * @return
     */
    @Query("select h from HisInvestorAccount h where (h.brokerageFirmID = :instClientID) and (h.traderID = :innerAccountID) "
            + " order by h.settleDate desc")
    List<HisInvestorAccount> findAccount(@Param("instClientID") String instClientID,
            @Param("innerAccountID") String innerAccountID);
}
