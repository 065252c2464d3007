/*
 * Fills and queries the margin combination type of each institution for each instrument group,
 * seeded from SingleEdgeProductGroup.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncClientMarginCombType;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 同步客户保证金组合类型repository
 */
@Repository("syncClientMarginCombTypeRepository")
@EntityClass(entityClass = SyncClientMarginCombType.class)
public interface SyncClientMarginCombTypeRepository extends CrudRepository<SyncClientMarginCombType, Long> {


    /**
     * Inserts one row for each pair of InstClient and productGroupID from a cross join, with
     * traderID fixed to '00000000' and the largest marginCombType of that group. For example, 3
     * institutions and 4 groups give 12 rows. Existing rows are left in place.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("insert into SyncClientMarginCombType(brokerageFirmID, traderID, instrumentGroupID, marginCombType) " +
            "select i.instClientID, '00000000', s.productGroupID, MAX(s.marginCombType) from SingleEdgeProductGroup s, InstClient i group by i.instClientID, s.productGroupID")
    int insertInvestorMarginCombType();

    /**
     * Returns the rows of one firm and trader whose marginCombType is '4' or '5'.
     */
    @Query("SELECT s from SyncClientMarginCombType s where s.brokerageFirmID = :brokerageFirmID and s.traderID = :traderID and s.marginCombType in ('4','5')")
    List<SyncClientMarginCombType> findCombTypeCondition(@Param("brokerageFirmID") String brokerageFirmID,@Param("traderID") String traderID);

    /**
     * Single-result form for one instrument group. It returns null when no row matches and throws
     * when more than one does.
     */
    @Query("SELECT s from SyncClientMarginCombType s where s.brokerageFirmID = :brokerageFirmID and s.traderID = :traderID  and s.instrumentGroupID = :instrumentGroupID and s.marginCombType in ('4','5')")
    SyncClientMarginCombType getCombTypeByCondition(@Param("brokerageFirmID") String brokerageFirmID,@Param("traderID") String traderID,@Param("instrumentGroupID") String instrumentGroupID);
}
