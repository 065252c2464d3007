/*
 * Looks up brokerage firm records: a derived exact match on firm ID, a search where each of ID and
 * name can be left null to skip it, and a filter on the main-broker flag. It also holds one query
 * that returns CapitalAccount rows for a firm, not BrokerageFirm rows. In findByCondition the name
 * matches as a substring, so "abc" also finds "xabcx".
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.CapitalAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 期货公司信息
 * 
 */
@Repository("brokerageFirmRepository")
@EntityClass(entityClass = BrokerageFirm.class)
public interface BrokerageFirmRepository extends CrudRepository<BrokerageFirm, Long> {

    /**
     * 通过期货公司代码调找到期货公司实体信息
     * 
     * @param brokerageFirmID
     * @return
     */
    BrokerageFirm findByBrokerageFirmID(String brokerageFirmID);

    /**
     * 期货公司查询
     *
     * @param brokerageFirmID
     * @param brokerageFirmName
     * @return
     */
    @Query("select c from BrokerageFirm c where (c.brokerageFirmID = :id or :id is null) and (c.brokerageFirmName like CONCAT('%',:name,'%') or :name is null)")
    List<BrokerageFirm> findByCondition(@Param("id") String brokerageFirmID, @Param("name") String brokerageFirmName);

    /**
     * Returns capital accounts rather than firms; the JPQL names CapitalAccount itself, so this
     * repository's entity type does not limit it. A null brokerageFirmID makes the condition
     * always true and returns every capital account.
     */
    @Query("select c from CapitalAccount c where (c.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null)")
    List<CapitalAccount> findCapAccByBrokerId(@Param("brokerageFirmID") String brokerageFirmID);

    /**
     * 根据是否主经纪商查询期货公司
     * @param isMainBroker
     * @return
     */
    @Query("select c from BrokerageFirm c where (c.isMainBroker = :isMainBroker or :isMainBroker is null)")
    List<BrokerageFirm> queryBkIdByBrkIsMainBroker(@Param("isMainBroker") String isMainBroker);

}
