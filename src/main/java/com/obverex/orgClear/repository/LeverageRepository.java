/*
 * Finds margin-tier Leverage rows by account, product, instrument and client, where a null
 * argument drops that filter, and bulk-deletes a client's rows by leverageType. Every finder sorts
 * by account, leverageType, product and instrument, so callers get a stable order. The deletes are
 * JPQL bulk statements that bypass the persistence context, so Leverage entities already loaded in
 * the same session keep their old state. Each delete joins the caller's transaction or starts its
 * own.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.Leverage;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@EntityClass(entityClass = Leverage.class)
public interface LeverageRepository extends CrudRepository<Leverage,Long> {

    /**
     * All filters match exactly. With instrumentID null, both product-level and instrument-level
     * rows are returned.
     */
    @Query("select s from Leverage s where (:accountID Is Null or s.accountID = :accountID) "
                    + "and (:productID Is Null or s.productID = :productID) "
                    + "and (:instrumentID Is Null or s.instrumentID = :instrumentID)"
                    + " and (:instClientID Is Null or s.instClientID = :instClientID)"
                    + " order by s.accountID asc,s.leverageType asc,s.productID asc,instrumentID asc")
    List<Leverage> findLeverageByCondition(@Param("accountID") String accountID, @Param("productID") String productID,
                    @Param("instrumentID") String instrumentID,@Param("instClientID") String instClientID);

    /**
     * Unlike findLeverageByCondition, rows that carry an instrumentID are always excluded, so only
     * product-level settings come back.
     */
    @Query("select s from Leverage s where (:accountID Is Null or s.accountID = :accountID) "
                    + "and (:productID Is Null or s.productID = :productID) "
                    + "and s.instrumentID is null"
                    + " and (:instClientID Is Null or s.instClientID = :instClientID)"
                    + " order by s.accountID asc,s.leverageType asc,s.productID asc,instrumentID asc")
    List<Leverage> findLeverageByProductID(@Param("accountID") String accountID, @Param("productID") String productID,
                                             @Param("instClientID") String instClientID);
    
    /**
     * Product and instrument match as substrings, so productID "cu" also matches "cux". accountID
     * and instClientID still match exactly.
     */
    @Query("select s from Leverage s where (:accountID Is Null or s.accountID = :accountID) "
                    + "and (:productID Is Null or s.productID like concat('%',:productID,'%')) "
                    + "and (:instrumentID Is Null or s.instrumentID like concat('%',:instrumentID,'%'))"
                    + " and (:instClientID Is Null or s.instClientID = :instClientID)"
                    + " order by s.accountID asc,s.leverageType asc,s.productID asc,instrumentID asc")
    List<Leverage> searchLeverageByCondition(@Param("accountID") String accountID, @Param("productID") String productID,
                    @Param("instrumentID") String instrumentID,@Param("instClientID") String instClientID);

    /**
     * 擦除境内所有的保证金分档参数设置定义 
     * 
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from Leverage f where f.leverageType = '1' and f.instClientID = :instClientID")
    void deleteDomestic(@Param("instClientID") String instClientID);

    /**
     * 擦除境外所有的保证金分档参数设置定义 
     * 
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query("delete from Leverage f where f.leverageType = '0' and f.instClientID = :instClientID")
    void deleteAbroad(@Param("instClientID") String instClientID);
}
