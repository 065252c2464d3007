/*
 * Repository for InstClient institutions. It offers optional-filter searches, single-value name
 * lookups, and count queries against CapitalAccount, FundProduct and TradeUser that report whether
 * an institution still has dependent records. findByInst builds select-option objects.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered by name, with no forbidden methods.
 */
@Repository(value = "instClientRepository")
@EntityClass(entityClass = InstClient.class)
public interface InstClientRepository extends
        CrudRepository<InstClient, Long> {
    /**
     * Spring Data derives this query from the method name, matching instClientID exactly. It
     * returns null when no row matches.
     */
    InstClient findByInstClientID(String instClientID);

    /**
     * Any null argument drops its filter. The abbreviation is a substring match, so "Cap" matches
     * "NewCap". Results are sorted by instClientID.
     */
    @Query(value = "select i from InstClient i " +
            "where (i.instClientID = :instClientID or :instClientID is null)" +
            " and (i.instClientAbbrName like " +
            "concat('%',:instClientAbbrName,'%') or :instClientAbbrName is null)" +
            " and (i.amType = :amType or :amType is null)" +
            "order by i.instClientID")
    List<InstClient> findByQuery(@Param(value = "instClientID") String instClientID,
                                 @Param(value = "instClientAbbrName") String instClientAbbrName,
                                 @Param(value = "amType") String amType);

    /**
     * Returns only the abbreviated name, or null when the ID is unknown.
     */
    @Query(value = "select i.instClientAbbrName from InstClient i " +
            "where (i.instClientID = :instClientID) ")
    String queryInstShortNameByInstClientID(@Param(value = "instClientID") String instClientID);

    /**
     * Returns only the full name, or null when the ID is unknown.
     */
    @Query(value = "select i.instClientName from InstClient i " +
            "where (i.instClientID = :instClientID) ")
    String queryInstNameByInstClientID(@Param(value = "instClientID") String instClientID);



    /**
     * Returns every institution, with no filter or ordering.
     */
    @Query(value = "select i from InstClient i" )
    List<InstClient> findByQueryAll();


    /**
     * Same query as findByBrokerID, but it returns a single entity, so it fails when the ID
     * appears more than once.
     */
    @Query(value = "select i from InstClient i where i.instClientID = :instClientID")
    InstClient findEntityByInstClientID(@Param("instClientID") String instClientID);

    /**
     * List form of the instClientID lookup, which returns an empty list rather than null when
     * there is no match.
     */
    @Query(value = "select i from InstClient i where i.instClientID = :instClientID")
     List<InstClient> findByBrokerID(@Param("instClientID") String instClientID);

     /**
      * Grouping by instClientID is meant to give one entity per ID, and the result is sorted
      * ascending by ID.
      */
     @Query(value = "select i from InstClient i group by i.instClientID order by i.instClientID asc")
     List<InstClient> findMainBrokerInstClient();

    /**
     * Counts capital accounts under the institution; 0 means none exist.
     */
    @Query(value = "select  count(t)  from CapitalAccount t where t.instClientID = :instClientID")
    int checkAccByQuery(@Param(value = "instClientID") String instClientID);

    /**
     * Counts fund products under the institution.
     */
    @Query(value = "select  count(i) from FundProduct i" +
            " where i.instClientID = :instClientID")
    int checkProdByQuery(@Param(value = "instClientID") String instClientID);

    /**
     * Counts users of the institution with role 2 or 14.
     */
    @Query(value = "select  count(i) from TradeUser i" +
            " where i.instClientID = :instClientID and i.role in (2,14)")
    int checkInstManagerByQuery(@Param(value = "instClientID") String instClientID);

    /**
     * Each option's key is the ID joined to itself with '#', so "A01" gives "A01#A01". Its label
     * is the abbreviation, and its third value is the constant '0'. A null instClientID returns
     * options for all institutions.
     */
    @Query(value = "select new com.obverex.orgClear.tmp.TmpSelectTwoEntity(i.instClientID || '#' || i.instClientID,i.instClientAbbrName,'0')  from InstClient i " +
            " where (i.instClientID = :instClientID or :instClientID is null)")
    List<TmpSelectTwoEntity> findByInst(@Param(value = "instClientID") String instClientID);

    /**
     * Returns institutions whose amType is the string '2'.
     */
    @Query(value = "select i from InstClient i where i.amType = '2'")
    List<InstClient> findMOM();


    /**
     * Exact match on the arithmetic column; a null argument matches nothing.
     */
    @Query(value = "select i from InstClient i where i.arithmetic = :arithmetic")
    List<InstClient> findQDArithmetic(@Param("arithmetic") String arithmetic);
}
