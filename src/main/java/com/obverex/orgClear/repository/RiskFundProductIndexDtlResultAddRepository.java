/*
 * JPA repository for per-instrument result rows of fund product index details
 * (TmpRiskFundProductIndexDtlResult). It looks up a single row by its full key or all rows of a
 * broker. It deletes rows by index id, by a surviving net value level, or by a key that includes
 * the detail index id.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.tmp.TmpRiskFundProductIndexDtlResult;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository("riskFundProductIndexDtlResultAddRepository")
@EntityClass(entityClass = TmpRiskFundProductIndexDtlResult.class)
public interface RiskFundProductIndexDtlResultAddRepository extends JpaRepository<TmpRiskFundProductIndexDtlResult,Long> {

    /**
     * Matches on six fields, and all six must be non-null to match anything. It returns null when
     * no row matches, and Spring throws IncorrectResultSizeDataAccessException when more than one
     * does.
     */
    @Query("select t from TmpRiskFundProductIndexDtlResult t where t.brokerID=:brokerID and t.fundId=:fundId and t.indexid=:indexid  and t.netValueLevel=:netValueLevel and t.instrumentID=:instrumentID and t.groupId=:groupId")
    TmpRiskFundProductIndexDtlResult getTmpRiskFundProductIndexDtlResult(@Param("brokerID") String brokerID, @Param("fundId") String fundId, @Param("indexid") String indexid
            , @Param("netValueLevel") String netValueLevel,@Param("instrumentID") String instrumentID,@Param("groupId") String groupId);

    @Query("select t from TmpRiskFundProductIndexDtlResult t where t.brokerID=:brokerID")
    List<TmpRiskFundProductIndexDtlResult> getAllTmpRiskFundProductIndexDtlResult(@Param("brokerID") String brokerID);

    /**
     * Bulk delete of every result row that belongs to one index.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from TmpRiskFundProductIndexDtlResult a where a.indexid = :indexid")
    void deleteTmpRiskFundProductIndexDtlResultById(@Param("indexid") Long id);

    /**
     * Keeps only the given net value level for one broker and fund and deletes the other levels.
     * Rows whose netValueLevel is null survive, because SQL `<>` against null is never true.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "delete from TmpRiskFundProductIndexDtlResult a where a.brokerID=:brokerID and a.fundId=:fundId and a.netValueLevel<>:netValueLevel")
    void deleteTmpRiskFundProductIndexDtlResultBynetValueLevel(@Param("brokerID") String brokerID, @Param("fundId") String fundId, @Param("netValueLevel") String netValueLevel);

    /**
     * Unlike the lookup above, this delete keys on dtlindexid and instrumentID and ignores
     * netValueLevel and groupId. It can therefore remove rows across several levels and groups.
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from TmpRiskFundProductIndexDtlResult t where t.brokerID=:brokerID and t.fundId=:fundId and t.indexid=:indexid  and t.dtlindexid=:dtlindexid and t.instrumentID=:instrumentID")
    void delTmpRiskFundProductIndexDtlResultByKeys(@Param("brokerID") String brokerID, @Param("fundId") String fundId, @Param("indexid") String indexid
            , @Param("dtlindexid") String dtlindexid,@Param("instrumentID") String instrumentID);
}
